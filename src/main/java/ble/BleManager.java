/*
 * Manages one BLE device link for the protocol layer, as a lazily created singleton whose fields
 * are shared by scanning, connecting and the connection listener. init stores the app and state
 * callback and routes every outgoing protocol frame to writeCharacteristic. startScan connects to
 * the first matching device it finds, connect stores the connection, and the listener reacts to
 * state changes: once services are discovered it requests the MTU, and only after that succeeds
 * does it report connected, enable notifications that feed ProtocolManager.onReceive and send the
 * bind data. state records the last user action (5 connect, 6 disconnect) so that a later
 * DISCONNECTED reaches the matching callback, and RELEASED resets the protocol layer.
 */
package ble;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.safe.SafePreferences;
import app.safe.SecurityState;

import callback.RawDataCallback;
import callback.ScanListener;
import callback.StatusCallback;

import cn.wandersnail.ble.Device;
import cn.wandersnail.ble.b0_2;
import cn.wandersnail.ble.g_2;
import cn.wandersnail.ble.h0_2;
import cn.wandersnail.ble.z_2;
import cn.wandersnail.commons.poster.ThreadMode;

import com.calleza.blekeylib.entity.DKError;

import utils.HexUtils;
import utils.LogUtils;

import observer.Observe;

import poster.RunOn;
import poster.Tag;

import java.util.UUID;

import protocol.ProtocolManager;

import listener.ConnectionCallback;
import listener.DataListener;
import listener.DisconnectCallback;
import listener.ScanCallback;

import wrapper.BleWrapper;

/**
 * BleManager : 基于EasyBLE封装的蓝牙连接管理类
 *
 */
public class BleManager {
    public static final String CONNECT_TRIGGER = "CONNTRIGGER";

    public Application application;

    public ScanCallback scanCallback;

    public ConnectionCallback callback;

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    public volatile static BleManager instance;

    /**
     * Last action that started a link change: connect sets 5 and both disconnect methods set 6.
     * The DISCONNECTED branch reads it to pick which callback fires; the default 0 fires neither.
     */
    public int state;

    public Device device;

    /**
     * True while a scan hit or a connect attempt is in progress. startScan checks it so that only
     * one found device is connected at a time, and the listener clears it from CONNECTED onward
     * and on disconnect or release.
     */
    public boolean connecting = false;

    public final static String DISCONNECT_TRIGGER = "DISCONNTRIGGER";

    public DisconnectCallback disconnectCallback;

    /**
     * Handle returned by connect. requestMtu, enableNotification and writeCharacteristic all use
     * it, so they only work after connect has run.
     */
    public g_2 connection;

    public static BleManager getInstance(){

        if(instance == null){
            synchronized (BleManager.class){
                if(instance == null){
                    instance = new BleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before startScan, which needs application to scan. It also links ProtocolManager's
     * outgoing data to the write characteristic.
     */
    public void init(Application application, ConnectionCallback connectionCallback){
        this.application = application;
        this.callback = connectionCallback;
        registerDataCallback();
    }

    /**
     * 开启通知
     */
    public final void enableNotification(final g_2 connection, boolean enable) {
        // The service and notify UUID strings come from SafePreferences; UUID.fromString throws
        // IllegalArgumentException if either is malformed.
        String serviceUuid = SafePreferences.getInstance().getServiceUuid();
        String characterUuid = SafePreferences.getInstance().getNotifyUuid();

        UUID serviceUUid = UUID.fromString(serviceUuid);
        UUID characterUUid = UUID.fromString(characterUuid);

        BleWrapper.getInstance().setNotification(connection, serviceUUid, characterUUid, enable, new BluetoothGattCallback() {
            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);

                //Notify服务端的消息到达
                if(Looper.myLooper() != Looper.getMainLooper()){
                    // The value is read on the callback thread and handed to ProtocolManager on
                    // the main looper, so protocol parsing runs on the main thread. A callback
                    // that already arrives on the main thread forwards nothing.
                    final byte[] value = characteristic.getValue();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.e("EasyBLE", "=========CharacteristicChanged========" + "值 " + HexUtils.toHexString(value));
                            //将接收到的数据交给协议处理
                            ProtocolManager.getInstance().onReceive(value);
                        }
                    });

                }
            }
        });
    }

    /**
     * 设置mtu
     */
    public final void requestMtu(final g_2 connection) {
        final int mtu = SafePreferences.getInstance().getMtu();

        // Asks for 10 more than the stored MTU; for example, a stored 244 requests 254.
        BleWrapper.getInstance().setMtu(connection, mtu + 10, new StatusCallback() {
            @Override
            public void onEvent(@NonNull h0_2 request, int failType, int value, @Nullable Object args) {
                // On failure the device is dropped and the scan callback receives error 12000014,
                // so the connect attempt ends as failed.
                LogUtils.e("EasyBLE", "=======设置MTU失败=========");
                BleWrapper.getInstance().removeDevice(device);
                DKError error = new DKError(12000014,"MTU设置失败");
                scanCallback.onFailure(error);
            }

            @Override
            public void onStatus(@NonNull h0_2 request, int mtu) {
                LogUtils.e("EasyBLE", "MTU修改成功，新值：" + mtu);

                //连接成功回调
                if(callback != null){
                    // The connected state (1) is reported only after the MTU is set, not when the
                    // link first comes up.
                    callback.onStateChanged(1);
                }

                SecurityState.getInstance().setVerbose(false);

                z_2.G().g0();

                //开启通知
                enableNotification(connection, true);

                // bind runs after notifications are enabled, so a reply delivered by notification
                // reaches ProtocolManager.onReceive.
                ProtocolManager.getInstance().bind(SafePreferences.getInstance().getBindData());
            }
        });
    }

    /**
     * 蓝牙设备侦听器
     */
    public b0_2 connectionListener = new b0_2() {

        // This listener is passed to BleWrapper.connect and is annotated for delivery on the main
        // thread, so it shares a thread with the notification handling.
        @Override
        @Observe
        @RunOn(ThreadMode.MAIN)
        @Tag("onConnectionStateChanged")
        public void l(@NonNull Device device1) {
            // Switches on the state that device1.e() reports.
            switch (device1.e()) {
                case SCANNING_FOR_RECONNECTION: {
                    LogUtils.e("EasyBLE", "====正在搜索重连====");
                    connecting = true;
                    break;
                }

                case CONNECTING: {
                    LogUtils.e("EasyBLE", "====正在连接====");
                    connecting = true;
                    break;
                }

                case CONNECTED: {
                    //已连接
                    connecting = false;
                    break;
                }

                case SERVICE_DISCOVERING: {
                    //正在发现服务
                    connecting = false;
                    break;
                }

                // device is stored here, the first point at which disconnect can remove it;
                // requestMtu then continues the setup chain.
                case SERVICE_DISCOVERED: {
                    LogUtils.e("EasyBLE", "====已连接成功发现服务====");
                    connecting = false;
                    device = device1;

                    requestMtu(connection);
                    break;
                }

                case DISCONNECTED: {
                    LogUtils.e("EasyBLE", "====已断开连接====");

                    // The connection is released on every disconnect, whatever caused it.
                    connecting = false;
                    //释放蓝牙连接
                    BleWrapper.getInstance().releaseConnection(device1);

                    // State 5 means the drop followed connect, so it is reported as connection
                    // failure 12000020. State 6 means it followed a disconnect request, so
                    // disconnectCallback succeeds. state is not reset here, so a later drop is
                    // classified by the same value.
                    if(state == 5){
                        LogUtils.e("EasyBLE", "====连接蓝牙动作，导致断开====");

                        if (scanCallback != null) {
                            DKError error = new DKError(12000020,"蓝牙连接失败");
                            scanCallback.onFailure(error);
                        }
                    }else if(state == 6){
                        LogUtils.e("EasyBLE", "====断开蓝牙动作，导致断开====");
                        if(disconnectCallback != null){
                            disconnectCallback.onSuccess();
                        }
                    }

                    //断开连接回调
                    if(callback != null){
                        // The general disconnected state (2) is reported in every case, after the
                        // action-specific callback.
                        callback.onStateChanged(2);
                    }
                    break;
                }

                case RELEASED: {
                    LogUtils.e("EasyBLE", "====连接已释放====");

                    // Clears the stored device and resets ProtocolManager's state so the next
                    // connection starts fresh.
                    device = null;
                    connecting = false;
                    ProtocolManager.getInstance().release();
                    ProtocolManager.getInstance().clear();
                    ProtocolManager.getInstance().reset();
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * 连接蓝牙
     */
    public final void connect(Device device){
        // A null device is ignored, which leaves state and connection unchanged.
        if(device != null){
            LogUtils.e("EasyBLE", "==========蓝牙开始连接=========");
            // state is set before connecting so that a DISCONNECTED during this attempt is
            // reported as a connection failure.
            state = 5;
            connection = BleWrapper.getInstance().connect(device, connectionListener);
        }
    }

    public void startScan(final int time, ScanCallback callback){
        LogUtils.log("====调用蓝牙扫描====");
        // The callback is kept in a field because connection and MTU failures are reported through
        // it later, not only scan errors.
        this.scanCallback = callback;

        // The scan is filtered by a manufacturer string from SafePreferences; time is passed on to
        // the scan.
        String beaconFilter = SafePreferences.getInstance().getScanFilter();

        BleWrapper.getInstance().startScanningByManufacturer(application, beaconFilter, time, new ScanListener() {

            @Override
            public void onConnectionChanged(@NonNull Device device, boolean isNewDevice) {
                LogUtils.log("====扫描到设备====" + connecting);
                // connecting is set before connect so that further scan hits are ignored until a
                // listener state clears it.
                if (!connecting) {
                    connecting = true;
                    connect(device);
                }
            }

            @Override
            public void onError(int errorCode, @NonNull String msg) {

                // Codes 0 to 4 only choose the log message. Every error, including unlisted codes,
                // reports 12000012.
                if (errorCode == 0) {
                    LogUtils.log("====扫描错误====缺少定位权限" + errorCode);
                } else if (errorCode == 1) {
                    LogUtils.log("====扫描错误====系统位置服务未开启" + errorCode);
                } else if (errorCode == 2) {
                    LogUtils.log("====扫描错误====搜索错误" + errorCode);
                } else if (errorCode == 3) {
                    LogUtils.log("====扫描错误====缺少搜索权限" + errorCode);
                } else if (errorCode == 4) {
                    LogUtils.log("====扫描错误====缺少连接权限" + errorCode);
                }

                //蓝牙扫描错误
                DKError error = new DKError(12000012,"蓝牙扫描错误");
                scanCallback.onFailure(error);
            }

            @Override
            public void onConnected() {
                LogUtils.log("====开启扫描====");
            }

            @Override
            public void onDisconnected() {
                LogUtils.log("====停止扫描====");
            }
        });
    }

    /**
     * 断开蓝牙连接
     *
     */
    public void disconnect(){
        // Marks the action so that the resulting DISCONNECTED reaches disconnectCallback.
        // removeDevice gets the device stored at SERVICE_DISCOVERED, which is null before that
        // point and after RELEASED.
        state = 6;
        LogUtils.log("=====开始断开蓝牙连接====");
        BleWrapper.getInstance().removeDevice(device);
    }

    /**
     * 断开蓝牙连接并回调结果
     *
     * @param callback 断开结果回调
     */
    public void disconnectWithCallback(final DisconnectCallback callback) {

        LogUtils.log("=====开始断开蓝牙连接====");
        state = 6;
        // Replaces any earlier callback. It is invoked from the DISCONNECTED branch while state is
        // 6.
        disconnectCallback = callback;
        BleWrapper.getInstance().removeDevice(device);
    }



    public void release(){
        BleWrapper.getInstance().clearCache();
    }

    /**
     * 蓝牙写入数据
     *
     * @param data 待写入的数据
     */
    public final void writeCharacteristic(byte[] data) {
        String serviceUUID = SafePreferences.getInstance().getServiceUuid();
        String characteristicUUID = SafePreferences.getInstance().getWriteUuid();

        UUID serviceuuid = UUID.fromString(serviceUUID);
        UUID characteristicuuid = UUID.fromString(characteristicUUID);

        // Writes over the stored connection. Success and failure are only logged, so callers get
        // no result.
        BleWrapper.getInstance().writeData(data, connection, serviceuuid, characteristicuuid, new RawDataCallback() {
            @Override
            public void onRawData(@NonNull h0_2 request, @NonNull byte[] value) {
                LogUtils.e("EasyBLE","=========写入成功========" + "值 " + HexUtils.toHexString(value));
            }

            @Override
            public void onEvent(@NonNull h0_2 request, int failType, int value, @Nullable Object args) {
                LogUtils.e("EasyBLE","=========写入失败========" + " failType" + failType);
            }

        });
    }

    /**
     * 注册数据回调
     */
    public final void registerDataCallback() {
        // Every frame that ProtocolManager produces is written unchanged to the write
        // characteristic.
        ProtocolManager.getInstance().setDataListener(new DataListener() {
            @Override
            public void onData(byte[] data) {
                LogUtils.e("EasyBLE", "蓝牙发送到车端的数据 " + HexUtils.toHexString(data));
                //将数据写入蓝牙设备
                writeCharacteristic(data);
            }
        });
    }
}
