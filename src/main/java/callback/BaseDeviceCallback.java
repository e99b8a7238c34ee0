/*
 * Base device callback built on the BLE request callback; the deprecated legacy hook is a default
 * no-op, so implementers need only write onEvent.
 */
package callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.wandersnail.ble.Request;
import cn.wandersnail.ble.callback.RequestCallback;

public interface BaseDeviceCallback extends RequestCallback {
    @Deprecated
    default void onLegacyEvent(@NonNull Request conn, int event, @Nullable Object obj) {

    }

    void onEvent(@NonNull Request conn, int type, int event, @Nullable Object obj);
}
