package callback;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.h0_2;

public interface CodeCallback extends BaseDeviceCallback {
    /**
     * Delivers a single integer code for the connection; the codes are not listed here.
     */
    void onCode(@NonNull h0_2 conn, int code);
}
