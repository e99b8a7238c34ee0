/*
 * Device callback that receives a byte payload for a request.
 */
package callback;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.Request;

public interface PayloadCallback extends BaseDeviceCallback {
    void onPayload(@NonNull Request conn, @NonNull byte[] payload);
}
