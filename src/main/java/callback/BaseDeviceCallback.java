package callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.wandersnail.ble.h0_2;

/**
 * onLegacyEvent is deprecated and its default body does nothing, so implementing it is optional.
 */
public interface BaseDeviceCallback extends BleCallback {
    @Deprecated
    default void onLegacyEvent(@NonNull h0_2 conn, int event, @Nullable Object obj) {

    }

    void onEvent(@NonNull h0_2 conn, int type, int event, @Nullable Object obj);
}
