package app.ble2;

import callback.ConnectionCallback;
import callback.RawDataCallback;
import callback.StatusCallback;

import android.app.Application;
import android.bluetooth.BluetoothGattCallback;
import android.text.TextUtils;

import cn.wandersnail.ble.Device;
import cn.wandersnail.ble.b0_2;
import cn.wandersnail.ble.g_2;
import cn.wandersnail.ble.h_2;
import cn.wandersnail.ble.j0_2;
import cn.wandersnail.ble.m0_2;
import cn.wandersnail.ble.n0_2;
import cn.wandersnail.ble.z_2;

import g5.LogUtils;

import java.util.List;
import java.util.UUID;

/**
 * @Description: BLE设备管理, 处理设备连接等
 */
public class BleManager {
    public final String tag = "IwallBleManager";

    /**
     * Status code: 3 when P() is false, otherwise 1 if K() lists any device and 2 if it lists
     * none.
     */
    public int getConnectedCount(){
        if(z_2.G().P()){
            List<?> devices = z_2.G().K();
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
    public void enableNotification(g_2 connection, UUID serviceUuid,
                                   UUID characteristicUuid, boolean enable, BluetoothGattCallback callback) {
        // The GATT callback is attached before the notification request executes.
        connection.s(callback);
        m0_2 builder = new j0_2()
                .g(serviceUuid, characteristicUuid, enable);
        builder.a().execute(connection);
    }

    /**
     * 释放蓝牙逻辑
     */
    public void releaseConnection(Device device) {
        // The given device goes through a0 before Z runs. closeConnections calls Z alone.
        LogUtils.info(tag, "开始释放连接 ");
        // 断开连接
        z_2.G().a0(device);
        // 释放蓝牙资源
        z_2.G().Z();
    }

    /**
     * 发送请求
     *
     * @param connection 蓝牙连接
     * @param requestId 请求ID
     * @param callback 回调
     */
    public void sendRequest(g_2 connection, int requestId, StatusCallback callback) {
        // A null connection sends nothing and the callback is never invoked. The id sent is
        // requestId - 10, so 15 becomes 5.
        if (connection != null) {
            connection.n(new j0_2()
                    .a(
                            requestId - 10)
                    .b(callback)
                    .a());
        }
    }

    /**
     * 连接BLE设备
     *
     * @param bleDevice    BLE 设备对象
     * @param connectionCallback BLE设备连接回调
     * @return 连接对象, 设备为空时返回null
     */
    public g_2 connect(Device bleDevice, b0_2 connectionCallback) {
        // A null device returns null without clearing the cache.
        if (bleDevice != null) {
            //清除设备服务缓存
            BleManager.getInstance().clearCache();
            h_2 bleConfig = BleScanManager.newInstance().createDefaultConfig();
            g_2 connection = z_2.G().l(bleDevice, bleConfig, connectionCallback);
            return connection;
        } else {
            return null;
        }
    }

    public g_2 connectByAddress(String bleDeviceStr, b0_2 connectionCallback) {
        // TextUtils.isEmpty covers both null and "", so either returns null with no connection
        // attempt.
        if (!TextUtils.isEmpty(bleDeviceStr)) {
            h_2 bleConfig = BleScanManager.newInstance().createDefaultConfig();
            g_2 connection = z_2.G().p(bleDeviceStr, bleConfig, connectionCallback);
            return connection;
        } else {
            return null;
        }
    }

    public void startScanning(Application application,int scanTime, ConnectionCallback connectionCallback) {
        // stopScanning runs first, so the new scan is configured only after the previous one has
        // been stopped.
        stopScanning();
        BleScanManager.newInstance().startScan2(application,scanTime);
        // 绑定自动连接回调
        if (z_2.G().P()) {
            z_2.G().h0();
            z_2.G().f0();
            z_2.G().f(connectionCallback);
        }

    }
    public void startScanningByAddress(Application application,String address,int scanTime, ConnectionCallback connectionCallback) {
        stopScanning();
        BleScanManager.newInstance().startScanByAddress(application,address,scanTime);
        // 绑定自动连接回调
        if (z_2.G().P()) {
            z_2.G().h0();
            z_2.G().f0();
            z_2.G().f(connectionCallback);
        }

    }
    public void startScanningByName(Application application,String bleName,int scanTime, ConnectionCallback connectionCallback) {
        stopScanning();
        BleScanManager.newInstance().startScanByName(application,bleName,scanTime);
        // 绑定自动连接回调
        if (z_2.G().P()) {
            z_2.G().h0();
            z_2.G().f0();
            z_2.G().f(connectionCallback);
        }

    }
    public void startScanningByManufacturer(Application application,String pinCode, int scanTime, ConnectionCallback connectionCallback) {
        stopScanning();
        BleScanManager.newInstance().startScanByManufacturer(application,pinCode,scanTime);
        // 绑定自动连接回调
        if (z_2.G().P()) {
            // Unlike the other start methods, h0() is not called before f0() here.
            z_2.G().f0();
            z_2.G().f(connectionCallback);
        }

    }

    public void writeData(byte[] data, g_2 connection, UUID serviceUuid,
                          UUID characteristicUuid, RawDataCallback rawDataCallback) {
        m0_2 builder = new j0_2()
                .i(serviceUuid, characteristicUuid,
                        data);
        boolean hasProperty = connection.r(serviceUuid,
                characteristicUuid, 4);
        int writeType = 2;
        if (hasProperty) {
            writeType = 1;
        }
        // The value given to i() is three less than connection.d(); for example, 23 gives 20.
        builder.h(new n0_2.b().i(
                connection.d() - 3).j(5)
                .k(10).l(true).m(writeType)
                .g());
        builder.b(rawDataCallback);
        builder.a().execute(connection);
    }

    /**
     * Returns a new BleManager on every call. Instances hold only the constant tag, so separate
     * instances behave alike.
     */
    public static BleManager getInstance() {
        return new BleManager();
    }

    public void stopScanning() {
        z_2.G().s();
    }

    public void removeDevice(Device device) {
        z_2.G().u(device);
    }


    public g_2 getCurrentConnection() {
        return z_2.G().F();
    }

    public void stopConnecting() {
        z_2.G().Y();
    }

    public void closeConnections() {
        z_2.G().Z();
    }

    public void clearCache() {
        z_2.G().g0();
    }


}
