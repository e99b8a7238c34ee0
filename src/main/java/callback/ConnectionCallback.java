/*
 * Connection listener for state changes, errors, connect and disconnect; the deprecated
 * onDeviceReady is a default no-op, so implementers may leave it out.
 */
package callback;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.Device;

public interface ConnectionCallback {
    int CODE_0 = 0;
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;

    void onConnectionChanged(@NonNull Device device, boolean state);

    @Deprecated
    default void onDeviceReady(@NonNull Device device) {
    }

    void onError(int status, @NonNull String errorMessage);

    void onConnected();

    void onDisconnected();
}
