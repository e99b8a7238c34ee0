package callback;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.h0_2;

public interface PayloadCallback extends BaseDeviceCallback {
    void onPayload(@NonNull h0_2 conn, @NonNull byte[] payload);
}
