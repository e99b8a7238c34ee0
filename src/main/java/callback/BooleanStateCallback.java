/*
 * Device callback that is told when a request's boolean state changes.
 */
package callback;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.Request;

public interface BooleanStateCallback extends BaseDeviceCallback {
    void onStateChanged(@NonNull Request conn, boolean enabled);
}
