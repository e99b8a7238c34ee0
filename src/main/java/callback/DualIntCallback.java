package callback;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.h0_2;

public interface DualIntCallback extends BaseDeviceCallback {
    /**
     * Delivers two integers for the same connection, primary first, then secondary.
     */
    void onDualValue(@NonNull h0_2 conn, int primary, int secondary);
}
