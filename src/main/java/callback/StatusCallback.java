package callback;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.h0_2;

public interface StatusCallback extends BaseDeviceCallback {
    /**
     * Delivers the connection with an integer status; the status values are not listed here.
     */
    void onStatus(@NonNull h0_2 conn, int status);
}
