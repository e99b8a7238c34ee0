/*
 * Device callback that receives a boolean flag for a request.
 */
package callback;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.Request;

public interface FlagCallback extends BaseDeviceCallback {
    void onFlag(@NonNull Request conn, boolean flag);
}
