/*
 * One shared instance serves every caller. It keeps the last connect callback, which disconnect
 * and cancelConnect use, and the notify callback, through which write delivers the vehicle's
 * answers. Most callbacks are posted to the main looper and run after the call returns; init's
 * callbacks, startScan's onStart and cancelConnect's onConnectCancel run at once.
 */
package core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanFilter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ble.scan.BleOptions;
import callback.ConnectCallback;
import callback.MtuCallback;
import callback.NotifyCallback;
import callback.ReadRssiCallback;
import callback.ScanCallback;
import callback.StatusCallback;
import callback.WriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import model.ScanRecord;
import standin.StandInVehicle;

/**
 * Stand-in for Android-BLE's facade (library not served; the callers name it core.BleManager).
 * There is no radio here: scans and connections reach only the stand-in vehicle
 * ({@link StandInVehicle}). Out of reach, a scan ends after the scan time-out with nothing found
 * and each connect attempt fails after the connect time-out. In reach, the vehicle is found,
 * connects, bonds (a BOND_STATE_CHANGED broadcast), and answers every written frame through the
 * notification callback. Bluetooth switched off ends every link.
 */
public class BleManager<T extends BleDevice> {

    public interface BleInitCallback {
        void onInitSuccess();

        void onInitFailed(int errorCode);
    }

    public static final int SCAN_FAILED = 2023;
    public static final int CONNECT_FAILED = 2032;
    public static final int NOT_CONNECTED = 2033;

    private static final BleManager<BleDevice> INSTANCE = new BleManager<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> devices = new ArrayList<>();
    private final Runnable scanEnd = this::stopScan;
    private Context context;
    private ScanFilter scanFilter;
    private boolean scanning;
    private ScanCallback<T> scanCallback;
    private NotifyCallback<T> notifyCallback;
    private ConnectCallback<T> connectCallback;
    private int connectRetries;
    private long scanTimeout = 10000;
    private long connectTimeout = 10000;
    private UUID writeUuid = UUID.randomUUID();
    private UUID notifyUuid = UUID.randomUUID();

    @SuppressWarnings("unchecked")
    public static <T extends BleDevice> BleManager<T> getInstance() {
        return (BleManager<T>) INSTANCE;
    }

    public BleManager<T> setLogEnable(boolean enable) {
        return this;
    }

    public BleManager<T> setReConnect(boolean reConnect) {
        return this;
    }

    public BleManager<T> setLogTag(String tag) {
        return this;
    }

    public BleManager<T> setFilterRepeat(boolean filterRepeat) {
        return this;
    }

    public BleManager<T> setDebugMode(boolean debugMode) {
        return this;
    }

    public BleManager<T> setConnectRetries(int connectRetries) {
        this.connectRetries = connectRetries;
        return this;
    }

    public BleManager<T> setScanTimeout(long scanTimeout) {
        this.scanTimeout = scanTimeout;
        return this;
    }

    public BleManager<T> setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public BleManager<T> setMaxConnectCount(int maxConnectCount) {
        return this;
    }

    public BleManager<T> setServiceUuid(UUID uuid) {
        return this;
    }

    public BleManager<T> setReadUuid(UUID uuid) {
        return this;
    }

    public BleManager<T> setWriteUuid(UUID uuid) {
        writeUuid = uuid;
        return this;
    }

    public BleManager<T> setNotifyUuid(UUID uuid) {
        notifyUuid = uuid;
        return this;
    }

    public BleManager<T> setBleOptions(BleOptions options) {
        return this;
    }

    public BleManager<T> setScanFilter(ScanFilter scanFilter) {
        this.scanFilter = scanFilter;
        return this;
    }

    public BleManager<T> apply(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public BleManager<T> init(Context context, BleInitCallback callback) {
        this.context = context.getApplicationContext();
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            callback.onInitFailed(2005);
        } else {
            this.context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_OFF) {
                        for (T device : new ArrayList<>(devices)) disconnect(device);
                    }
                }
            }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            callback.onInitSuccess();
        }
        return this;
    }

    public boolean isScanning() {
        return scanning;
    }

    @SuppressWarnings("unchecked")
    public void startScan(ScanCallback<T> callback) {
        scanCallback = callback;
        scanning = true;
        callback.onStart();
        // Only the filter's device address is used in this stub; other ScanFilter fields such as
        // name or service UUID are not read, unlike a platform scan, which matches them.
        String wanted = scanFilter == null ? null : scanFilter.getDeviceAddress();
        if (StandInVehicle.answersTo(wanted)) {
            handler.post(() -> {
                if (!scanning) return;
                T device = (T) new BleDevice(StandInVehicle.getMac(), StandInVehicle.NAME);
                device.setRssi(-60);
                // The record is only the name's bytes, not the length-type-value advertising
                // structures that a real scan delivers.
                byte[] record = StandInVehicle.NAME.getBytes();
                callback.onLeScan(device, -60, record);
                callback.onParsedData(device, new ScanRecord(record, StandInVehicle.NAME));
            });
        }
        handler.postDelayed(scanEnd, scanTimeout);
    }

    public void stopScan() {
        handler.removeCallbacks(scanEnd);
        if (scanning) {
            scanning = false;
            if (scanCallback != null) scanCallback.onStop();
        }
    }

    public void stopAll() {
        stopScan();
    }

    public void connect(T device, ConnectCallback<T> callback) {
        connectCallback = callback;
        attempt(device, callback, 0);
    }

    private void attempt(T device, ConnectCallback<T> callback, int tried) {
        if (StandInVehicle.answersTo(device.getBleAddress())) {
            handler.post(() -> {
                device.setConnected(true);
                if (!devices.contains(device)) devices.add(device);
                callback.onConnectionChanged(device);
                // The gatt is null in this stub, whereas the library passes the connection's
                // BluetoothGatt.
                callback.onServicesDiscovered(device, null);
                callback.onReady(device);
            });
        } else {
            handler.postDelayed(() -> {
                callback.onConnectFailed(device, CONNECT_FAILED);
                if (tried < connectRetries) attempt(device, callback, tried + 1);
            }, connectTimeout);
        }
    }

    public void cancelConnect(T device) {
        if (device != null && connectCallback != null) connectCallback.onConnectCancel(device);
    }

    public void disconnect(T device) {
        disconnect(device, connectCallback);
    }

    public void disconnect(T device, ConnectCallback<T> callback) {
        devices.remove(device);
        if (device.isConnected()) {
            device.setConnected(false);
            if (callback != null) handler.post(() -> callback.onConnectionChanged(device));
        }
    }

    public void clearDeviceCache(String address) {
    }

    public List<T> getDeviceList() {
        return devices;
    }

    /**
     * Reports the requested MTU with status 0 for each listed device at that address; on a real
     * link the callback gives the value the peer agreed to, which can be smaller.
     */
    public void setMtu(String address, int mtu, MtuCallback<T> callback) {
        for (T device : devices) {
            if (device.getBleAddress().equalsIgnoreCase(address)) {
                handler.post(() -> callback.onMtuChanged(device, mtu, 0));
            }
        }
    }

    /**
     * Gives the RSSI stored on the device (-60 for one found by startScan), not a fresh radio
     * reading.
     */
    public void readRssi(T device, ReadRssiCallback<T> callback) {
        if (device.isConnected()) handler.post(() -> callback.onReadRssiSuccess(device, device.getRssi()));
    }

    /**
     * Enabling notifications on the vehicle's encrypted characteristic makes it bond with the
     * phone: the bond state broadcast follows the success callback.
     */
    public void enableNotify(T device, boolean enable, NotifyCallback<T> callback) {
        if (device == null || !device.isConnected()) {
            handler.post(() -> callback.onNotifyFailed(device, NOT_CONNECTED));
            return;
        }
        notifyCallback = enable ? callback : null;
        handler.post(() -> {
            callback.onNotifySuccess(device);
            if (context != null) {
                // The stub sends the bond broadcast itself; on a device this broadcast comes from
                // the system's Bluetooth stack once pairing ends.
                BluetoothDevice remote = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getBleAddress());
                context.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                        .putExtra(BluetoothDevice.EXTRA_DEVICE, remote)
                        .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
            }
        });
    }

    /** Hands the frame to the stand-in vehicle; its answer comes back as a notification. */
    public void write(T device, byte[] data, WriteCallback<T> callback) {
        if (!device.isConnected() || !StandInVehicle.answersTo(device.getBleAddress())) {
            handler.post(() -> callback.onWriteFailed(device, NOT_CONNECTED));
            return;
        }
        byte[] answer = StandInVehicle.receive(data);
        handler.post(() -> {
            callback.onWriteSuccess(device, characteristic(writeUuid, data));
            NotifyCallback<T> notify = notifyCallback;
            if (notify != null && answer != null) notify.onChanged(device, characteristic(notifyUuid, answer));
        });
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.setValue(value);
        return characteristic;
    }

    public void setStatusCallback(StatusCallback callback) {
    }

    public void destroy() {
        stopScan();
        for (T device : new ArrayList<>(devices)) disconnect(device);
    }
}
