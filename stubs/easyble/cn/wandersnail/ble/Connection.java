package cn.wandersnail.ble;

import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import callback.RawDataCallback;
import callback.StatusCallback;
import standin.StandInVehicle;

/**
 * Stand-in for EasyBLE (library not served). A connection to one device. Its requests reach only the stand-in vehicle: the MTU request
 * answers through StatusCallback, a write hands the frame to the vehicle and its answer arrives
 * through the GATT callback's onCharacteristicChanged; out of reach, requests fail.
 */
public class Connection {
    final Device device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGattCallback gattCallback;
    private boolean notifying;
    private int mtu = 23;

    Connection(Device device) {
        this.device = device;
    }

    public void setBluetoothGattCallback(BluetoothGattCallback callback) {
        gattCallback = callback;
    }

    /** Whether the characteristic has this property; the vehicle's write characteristic writes without response (4). */
    public boolean hasProperty(UUID service, UUID characteristic, int property) {
        return property == BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
    }

    public int getMtu() {
        return mtu;
    }

    public void execute(Request request) {
        boolean up = device.state == ConnectionState.SERVICE_DISCOVERED && StandInVehicle.answersTo(device.getAddress());
        handler.post(() -> {
            if (!up) {
                if (request.callback instanceof StatusCallback) ((StatusCallback) request.callback).onEvent(request, 0, 0, null);
                if (request.callback instanceof RawDataCallback) ((RawDataCallback) request.callback).onEvent(request, 0, 0, null);
                return;
            }
            switch (request.type) {
                case RequestBuilderFactory.MTU:
                    mtu = request.number;
                    if (request.callback instanceof StatusCallback) ((StatusCallback) request.callback).onStatus(request, mtu);
                    break;
                case RequestBuilderFactory.NOTIFY:
                    notifying = request.number == 1;
                    break;
                default:
                    byte[] answer = StandInVehicle.receive(request.value);
                    if (request.callback instanceof RawDataCallback) ((RawDataCallback) request.callback).onRawData(request, request.value);
                    if (notifying && gattCallback != null && answer != null) {
                        BluetoothGattCharacteristic changed = new BluetoothGattCharacteristic(request.characteristic,
                                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
                        changed.setValue(answer);
                        gattCallback.onCharacteristicChanged(null, changed);
                    }
            }
        });
    }
}
