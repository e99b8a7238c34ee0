/*
 * Device callback that receives a byte array of data for a request.
 */
package callback;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.Request;

public interface DataCallback extends BaseDeviceCallback {
    void onData(@NonNull Request conn, @NonNull byte[] data);
}
