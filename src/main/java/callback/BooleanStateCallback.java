package callback;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.h0_2;

public interface BooleanStateCallback extends BaseDeviceCallback {
    /**
     * Delivers the connection together with a single enabled or disabled state.
     */
    void onStateChanged(@NonNull h0_2 conn, boolean enabled);
}
