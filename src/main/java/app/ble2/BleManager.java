/*
 * Wraps the EasyBLE singleton for scanning, connecting, MTU changes, notifications and chunked
 * writes. The class keeps no state besides its log tag, so all shared state lives in EasyBLE. Each
 * scan method stops any running scan and has BleScanManager build and initialize a scanner with
 * the wanted filter. Then, only if EasyBLE reports itself initialized, it starts the scan and
 * registers the caller's observer. Connections use BleScanManager's default configuration, and
 * requests are built with RequestBuilderFactory and executed on the Connection passed in.
 */
package app.ble2;

import callback.ConnectionCallback;
import callback.RawDataCallback;
import callback.StatusCallback;

import android.app.Application;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import cn.wandersnail.ble.Connection;
import cn.wandersnail.ble.ConnectionConfiguration;
import cn.wandersnail.ble.Device;
import cn.wandersnail.ble.EasyBLE;
import cn.wandersnail.ble.EventObserver;
import cn.wandersnail.ble.RequestBuilder;
import cn.wandersnail.ble.RequestBuilderFactory;
import cn.wandersnail.ble.WriteOptions;

import app.ble.LogUtils;

import java.util.List;
import java.util.UUID;

/**
 * @Description: BLE设备管理, 处理设备连接等
 */
public class BleManager {
    public final String tag = "IwallBleManager";

    /**
     * Status code: 3 when isInitialized() is false, otherwise 1 if getConnectedDevices() lists any
     * device and 2 if it lists none.
     */
    public int getConnectedCount(){
        if(EasyBLE.getInstance().isInitialized()){
            List<?> devices = EasyBLE.getInstance().getConnectedDevices();
            LogUtils.info(tag,"蓝牙连接的个数 "+devices.size());
            if(devices.size()>0){
                return 1;
            }else {
                return 2;
            }
        }else {
            return 3;
        }
    }

    /**
     * 打开或关闭特征或描述器通知
     *
     * @param connection         设备连接对象
     * @param serviceUuid        服务UUID
     * @param characteristicUuid 特征UUID
     * @param enable             是否启用通知
     * @param callback           回调
     */
    public void enableNotification(Connection connection, UUID serviceUuid,
                                   UUID characteristicUuid, boolean enable, BluetoothGattCallback callback) {
        // The callback is attached to the connection before the request executes, so it is already
        // in place when the notification change runs.
        connection.setBluetoothGattCallback(callback);
        RequestBuilder builder = new RequestBuilderFactory()
                .getSetNotificationBuilder(serviceUuid, characteristicUuid, enable);
        builder.build().execute(connection);
    }

    /**
     * 释放蓝牙逻辑
     */
    public void releaseConnection(Device device) {
        // The given device goes through disconnectConnection before releaseAllConnections runs.
        // closeConnections calls releaseAllConnections alone.
        LogUtils.info(tag, "开始释放连接 ");
        // 断开连接
        EasyBLE.getInstance().disconnectConnection(device);
        // 释放蓝牙资源
        EasyBLE.getInstance().releaseAllConnections();
    }

    /**
     * 发送请求
     *
     * @param connection 蓝牙连接
     * @param requestId 请求ID
     * @param callback 回调
     */
    public void sendRequest(Connection connection, int requestId, StatusCallback callback) {
        // With a null connection nothing is sent and the callback is never handed to any request.
        if (connection != null) {
            // The MTU requested is requestId minus 10; for example, 33 asks for 23.
            connection.execute(new RequestBuilderFactory()
                    .getChangeMtuBuilder(
                            requestId - 10)
                    .setCallback(callback)
                    .build());
        }
    }

    /**
     * 连接BLE设备
     *
     * @param bleDevice    BLE 设备对象
     * @param connectionCallback BLE设备连接回调
     * @return 连接对象, 设备为空时返回null
     */
    public Connection connect(Device bleDevice, EventObserver connectionCallback) {
        if (bleDevice != null) {
            //清除设备服务缓存
            BleManager.getInstance().clearCache();
            // The default configuration gives a 5000 ms request timeout and a 10000 ms connect
            // timeout.
            ConnectionConfiguration bleConfig = BleScanManager.newInstance().createDefaultConfig();
            Connection connection = EasyBLE.getInstance().connect(bleDevice, bleConfig, connectionCallback);
            return connection;
        } else {
            return null;
        }
    }

    public Connection connectByAddress(String bleDeviceStr, EventObserver connectionCallback) {
        // TextUtils.isEmpty treats null and an empty string alike, so both return null without
        // calling EasyBLE.
        if (!TextUtils.isEmpty(bleDeviceStr)) {
            ConnectionConfiguration bleConfig = BleScanManager.newInstance().createDefaultConfig();
            Connection connection = EasyBLE.getInstance().connect(bleDeviceStr, bleConfig, connectionCallback);
            return connection;
        } else {
            return null;
        }
    }

    public void startScanning(Application application,int scanTime, ConnectionCallback connectionCallback) {
        // Stopping first ends any scan still running before BleScanManager initializes a new
        // scanner. The observer is registered only after startScan, and only when initialization
        // succeeded.
        stopScanning();
        BleScanManager.newInstance().startScan(application,scanTime);
        // 绑定自动连接回调
        if (EasyBLE.getInstance().isInitialized()) {
            EasyBLE.getInstance().h0();
            EasyBLE.getInstance().startScan();
            EasyBLE.getInstance().registerObserver(connectionCallback);
        }

    }
    public void startScanningByAddress(Application application,String address,int scanTime, ConnectionCallback connectionCallback) {
        stopScanning();
        BleScanManager.newInstance().startScanByAddress(application,address,scanTime);
        // 绑定自动连接回调
        if (EasyBLE.getInstance().isInitialized()) {
            EasyBLE.getInstance().h0();
            EasyBLE.getInstance().startScan();
            EasyBLE.getInstance().registerObserver(connectionCallback);
        }

    }
    public void startScanningByName(Application application,String bleName,int scanTime, ConnectionCallback connectionCallback) {
        stopScanning();
        BleScanManager.newInstance().startScanByName(application,bleName,scanTime);
        // 绑定自动连接回调
        if (EasyBLE.getInstance().isInitialized()) {
            EasyBLE.getInstance().h0();
            EasyBLE.getInstance().startScan();
            EasyBLE.getInstance().registerObserver(connectionCallback);
        }

    }
    public void startScanningByManufacturer(Application application,String pinCode, int scanTime, ConnectionCallback connectionCallback) {
        stopScanning();
        BleScanManager.newInstance().startScanByManufacturer(application,pinCode,scanTime);
        // 绑定自动连接回调
        if (EasyBLE.getInstance().isInitialized()) {
            // Unlike the other start methods, h0() is not called before startScan() here.
            EasyBLE.getInstance().startScan();
            EasyBLE.getInstance().registerObserver(connectionCallback);
        }

    }

    /**
     * A null connection throws NullPointerException at hasProperty.
     */
    public void writeData(byte[] data, Connection connection, UUID serviceUuid,
                          UUID characteristicUuid, RawDataCallback rawDataCallback) {
        RequestBuilder builder = new RequestBuilderFactory()
                .getWriteCharacteristicBuilder(serviceUuid, characteristicUuid,
                        data);
        // Writes without response when the characteristic advertises PROPERTY_WRITE_NO_RESPONSE,
        // otherwise with the default write type, which is a write with response.
        boolean hasProperty = connection.hasProperty(serviceUuid,
                characteristicUuid, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        int writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        if (hasProperty) {
            writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
        }
        // The value given to setPackageSize() is three less than connection.getMtu(); for example,
        // 23 gives 20.
        builder.setWriteOptions(new WriteOptions.Builder().setPackageSize(
                connection.getMtu() - 3).setPackageWriteDelayMillis(5)
                .setRequestWriteDelayMillis(10).setWaitWriteResult(true).setWriteType(writeType)
                .build());
        builder.setCallback(rawDataCallback);
        builder.build().execute(connection);
    }

    public static BleManager getInstance() {
        // Returns a fresh object on every call; since the class holds no state, any instance
        // behaves the same.
        return new BleManager();
    }

    public void stopScanning() {
        EasyBLE.getInstance().stopScan();
    }

    public void removeDevice(Device device) {
        // Releases only the given device's connection, whereas closeConnections releases all of
        // them.
        EasyBLE.getInstance().releaseConnection(device);
    }


    public Connection getCurrentConnection() {
        return EasyBLE.getInstance().getCurrentConnection();
    }

    public void stopConnecting() {
        EasyBLE.getInstance().stopConnecting();
    }

    public void closeConnections() {
        EasyBLE.getInstance().releaseAllConnections();
    }

    public void clearCache() {
        EasyBLE.getInstance().clearCache();
    }


}
