/*
 * Device callback that receives two integer values for a request.
 */
package callback;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.Request;

public interface DualIntCallback extends BaseDeviceCallback {
    void onDualValue(@NonNull Request conn, int primary, int secondary);
}
