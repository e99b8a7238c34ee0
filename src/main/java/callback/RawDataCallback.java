/*
 * Device callback that receives raw bytes for a request.
 */
package callback;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.Request;

public interface RawDataCallback extends BaseDeviceCallback {
    void onRawData(@NonNull Request conn, @NonNull byte[] rawData);
}
