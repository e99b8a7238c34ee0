package callback;

import androidx.annotation.NonNull;

import cn.wandersnail.ble.h0_2;

public interface RawDataCallback extends BaseDeviceCallback {
    void onRawData(@NonNull h0_2 conn, @NonNull byte[] rawData);
}
