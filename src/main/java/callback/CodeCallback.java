/*
 * Device callback that receives an integer code for a request.
 */
package callback;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.Request;

public interface CodeCallback extends BaseDeviceCallback {
    void onCode(@NonNull Request conn, int code);
}
