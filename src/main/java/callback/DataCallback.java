package callback;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.h0_2;

public interface DataCallback extends BaseDeviceCallback {
    void onData(@NonNull h0_2 conn, @NonNull byte[] data);
}
