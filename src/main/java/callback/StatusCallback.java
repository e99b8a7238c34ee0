/*
 * Device callback that receives an integer status for a request.
 */
package callback;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.Request;

public interface StatusCallback extends BaseDeviceCallback {
    void onStatus(@NonNull Request conn, int status);
}
