package callback;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.h0_2;

public interface FlagCallback extends BaseDeviceCallback {
    /**
     * Delivers one boolean flag for the connection, alongside the inherited event methods.
     */
    void onFlag(@NonNull h0_2 conn, boolean flag);
}
