/*
 * Foreground Android service that finds a BLE peer, connects to it and relays bytes between the
 * link and ProtocolManager. A start intent with type "1" begins a scan whose results come back to
 * this same service as a pending intent. Each result is posted to the main thread, where the
 * connecting flag lets only one connect attempt start at a time. After services are discovered the
 * MTU is requested, and only then are notifications enabled and the VIN handed to ProtocolManager.
 * From that point, incoming notifications go to ProtocolManager.onReceive and bytes it emits are
 * written back out. State codes 1 (ready) and 2 (disconnected or adapter off) go to the listener
 * installed through ServiceBinder.init.
 */
package com.calleza.blekeylib.ble;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import app.ble2.BleManager;
import app.ble2.BleScanManager;

import callback.RawDataCallback;
import callback.StatusCallback;

import cn.wandersnail.ble.Connection;
import cn.wandersnail.ble.Device;
import cn.wandersnail.ble.EasyBLE;
import cn.wandersnail.ble.EventObserver;
import cn.wandersnail.ble.Request;
import cn.wandersnail.commons.observer.Observe;
import cn.wandersnail.commons.poster.RunOn;
import cn.wandersnail.commons.poster.Tag;
import cn.wandersnail.commons.poster.ThreadMode;

import com.calleza.blekeylib.R;

import connection.ConnectionCallback;
import connection.DataListener;

import protocol.ProtocolManager;

import app.ble.BleSettings;
import app.safe.SecurityState;

import codec.HexCodec;
import util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AdvanceBleService extends Service {

    public BluetoothAdapter bluetoothAdapter;

    public Connection connection;

    public String tag = "AdvanceBleService";

    public ServiceBinder binder;

    /**
     * Fixed request code for the scan pending intent; combined with FLAG_UPDATE_CURRENT, each
     * service creation reuses and updates the same system PendingIntent instead of adding a new
     * one.
     */
    public int requestCode = 0x01;

    public NotificationChannel channel;

    /**
     * Created in onCreate and passed both to start and to stop the scan; the platform matches the
     * stop call against this same PendingIntent.
     */
    public PendingIntent scanIntent = null;
    public String channelId;

    public NotificationManager notificationManager = null;

    public Device device;
    /**
     * Main-thread handler; scan results are posted through it so the connecting flag and device
     * field are touched on the same thread as the MAIN-mode connection observer.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // 是否正在连接中
    public boolean connecting = false;

    /**
     * Order matters: the data listener is registered first so outgoing protocol bytes have a
     * writer, the foreground notification is shown next, and then the scan intent and binder are
     * built.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.e(tag,"开启无感蓝牙服务 ");
        registerDataCallback();
        startForegroundNotification();
        try {
            // On Android 12+ the intent must be mutable, because the system fills in the scan
            // results extras when it fires it.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            }
            //广播接收扫描的数据
            scanIntent = PendingIntent.getForegroundService(this, requestCode, new Intent("com.example.advance.BleService").setPackage(getPackageName()), flags);

            binder = new ServiceBinder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles two kinds of intents. Command intents carry a "type" extra and no action.
     * Scan-result intents carry the action set on scanIntent plus the list of results.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.e(tag,"================onStartCommand============");
        if (intent != null) {
            try {
                // "1" starts the scan. "-1" tears down: it removes the foreground notification and
                // stops the service, drops the current device, then stops the scan.
                if ("1".equals(intent.getStringExtra("type"))) {
                    //开始扫描
                    startScan();
                } else if ("-1".equals(intent.getStringExtra("type")) ) {
                    //停止扫描
                    stopForegroundNotification();
                    disconnect();
                    stopScan();
                }

                // Command intents have no action, so they return here and never reach the
                // scan-result handling below.
                if (intent.getAction() == null) {
                    return START_STICKY;
                }
                List<ScanResult> newList = new ArrayList<>();
                List<ScanResult> oldList = (List<ScanResult>) intent.getSerializableExtra("android.bluetooth.le.extra.LIST_SCAN_RESULT");
                Logger.e(tag,"================扫描到的设备个数============" + oldList.size());

                // With a batch of three results, the first posted runnable sets connecting to true
                // and may connect; the other two then find connecting true and do nothing. The
                // flag is set before the connected-count check, so if one link is already open it
                // stays true until a connection state event clears it.
                if (oldList.size() > 0) {
                    for (ScanResult scanResult : oldList) {
                        // Each runnable keeps its own result's device; the field is set only when
                        // a connection is started.
                        final Device scanned = new Device(scanResult.getDevice());

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Logger.e(tag,"================连接状态============" + connecting);
                                Logger.e(tag,"================蓝牙状态============" + BleManager.getInstance().getConnectedCount());

                                if (!connecting) {
                                    // 开启连接
                                    connecting = true;

                                    if (BleManager.getInstance().getConnectedCount() != 1) {
                                        device = scanned;
                                        connect(device);
                                    }
                                }

                            }
                        });


                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // START_STICKY asks the system to recreate the service after it is killed; the redelivered
        // intent can then be null, which the null check above handles.
        return START_STICKY;
    }

    /**
     * Receives state 1 once the MTU step finishes (success or failure) and state 2 on disconnect
     * or when the adapter is found off.
     */
    public ConnectionCallback stateListener = null;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Clearing the listener on unbind means no states are reported until a later bind calls init
     * again.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        stateListener = null;
        return super.onUnbind(intent);
    }

    /**
     * 蓝牙状态监听
     */
    public EventObserver connectionCallback = new EventObserver() {
        @Override
        @Observe
        @RunOn(ThreadMode.MAIN)
        @Tag("onConnectionStateChanged")
        public void onConnectionStateChanged(@NonNull Device device) {
            // Each case moves the connecting flag so that scan results can start a new connect
            // only once a link has dropped, been released or finished discovery.
            switch (device.getConnectionState()) {
                case DISCONNECTED:
                    Logger.e("EasyBLE", "====已断开连接====");
                    // On disconnect, every BleManager connection is closed and connecting is reset
                    // so the next scan result may connect. State 2 is reported and the protocol
                    // state is cleared, but ProtocolManager is not released.
                    BleManager.getInstance().closeConnections();
                    connecting = false;

                    if (stateListener != null) {
                        stateListener.onState(2);
                    }
                    ProtocolManager.getInstance().clearState();
                    break;
                case CONNECTING:
                    Logger.e("EasyBLE", "====正在连接====");
                    connecting = true;
                    break;
                case SCANNING_FOR_RECONNECTION:
                    Logger.e("EasyBLE", "====正在搜索重连====");
                    connecting = true;
                    break;
                // Discovery finished: the device is recorded and MTU is requested on the
                // connection stored by connect(); notification enabling waits for the MTU result.
                case SERVICE_DISCOVERED:
                    Logger.e("EasyBLE", "====已连接成功发现服务====");
                    // 蓝牙已经连接设置MTU
                    connecting = false;
                    setDevice(AdvanceBleService.this, device);
                    requestMtu(connection);
                    break;
                // Release goes further than disconnect: the device field is cleared and
                // ProtocolManager is both cleared and released.
                case RELEASED:
                    Logger.e("EasyBLE", "====连接已释放====");
                    setDevice(AdvanceBleService.this, null);
                    connecting = false;
                    ProtocolManager.getInstance().clearState();
                    ProtocolManager.getInstance().release();

                    break;
            }
        }
    };

    public class ServiceBinder extends Binder {
        /**
         * A null listener leaves any earlier listener in place. The adapter is looked up on every
         * call, and state 2 is reported at once if Bluetooth is off.
         */
        public void init(ConnectionCallback listener) {
            if (listener != null) {
                Logger.e(tag, "初始化服务控制器");
                stateListener = listener;
            }

            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
            // The state is reported only when a listener has been set by this or an earlier init.
            if (!bluetoothAdapter.isEnabled() && stateListener != null) {
                stateListener.onState(2);
            }
        }
    }

    /**
     * Only logs; scanning and the link are stopped only by the "-1" command.
     */
    @Override
    public void onDestroy() {
        Logger.e(tag, "===onDestroy===");
    }

    /**
     * Outgoing path: whatever bytes ProtocolManager produces are written straight to the write
     * characteristic over the current connection.
     */
    public final void registerDataCallback() {
        // 数据回调
        ProtocolManager.getInstance().setDataListener(new DataListener() {
            @Override
            public void onData(byte[] data) {
                Logger.e("EasyBLE", "蓝牙发送到车端的数据 " + HexCodec.toHex(data));
                writeData(data);
            }
        });

    }

    /**
     * Posts notification id 100. Title, text and icon fall back to built-in defaults unless
     * BleSettings supplies a non-empty string or non-zero resource. Any failure is only printed,
     * leaving the service without a foreground notification.
     */
    public final void startForegroundNotification() {
        try {
            if (notificationManager == null) {
                // Fetched lazily because createNotificationChannel, called next, uses this
                // manager.
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            }
            int notificationId = 100;
            int version = Build.VERSION.SDK_INT;
            String channelId = createNotificationChannel();
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            Intent notificationIntent = new Intent(this, AdvanceBleService.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent intent;
            if (version >= Build.VERSION_CODES.S) {
                intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            } else {
                intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            String title = "数字钥匙";
            if (!TextUtils.isEmpty(BleSettings.getInstance().getNotificationTitle())) {
                title = BleSettings.getInstance().getNotificationTitle();
            }

            String content = "蓝牙数字钥匙正在工作";
            if (!TextUtils.isEmpty(BleSettings.getInstance().getNotificationContext())) {
                content = BleSettings.getInstance().getNotificationContext();
            }
            int iconRes = R.mipmap.ic_launcher_round;
            if (BleSettings.getInstance().getNotificationPic() != 0) {
                iconRes = BleSettings.getInstance().getNotificationPic();
            }

            notificationBuilder.setSmallIcon(iconRes).setContentTitle(title).setContentText(content);
            startForeground(notificationId, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final String createNotificationChannel() {
        channelId = "livery_channelID";
        String channelNAME = "livery_channelName";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        channel = new NotificationChannel(channelId, channelNAME, importance);

        channel.enableLights(false);
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        notificationManager.createNotificationChannel(channel);
        return channelId;
    }

    /**
     * 取消前台
     */
    public final void stopForegroundNotification() {
        // Acts only if startForegroundNotification has set the manager. It removes the
        // notification, stops the service and cancels all of this app's notifications.
        if (notificationManager != null) {
            // 结束前台服务
            Logger.e(tag, "====取消前台服务通知框并且停止服务====");
            stopForeground(true);
            stopSelf();
            notificationManager.cancelAll();
        }
    }

    /**
     * 断开蓝牙连接
     */
    public final void disconnect() {
        // Removes the device from BleManager and forgets it; the connection field is left as is.
        Logger.log("调用断开蓝牙连接");
        if (device != null) {
            BleManager.getInstance().removeDevice(device);
            device = null;
        }
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void stopScan() {
        // Lookup and stop errors are only printed, so a failed stop goes unnoticed by callers.
        Logger.e(tag, "=========停止扫描===========");
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = bluetoothManager.getAdapter();

            if (scanIntent != null && adapter.getBluetoothLeScanner() != null) {
                adapter.getBluetoothLeScanner().stopScan(scanIntent);
                Logger.e(tag, "=========已经停止扫描===========");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startScan() {
        // Uses the beacon filter from BleSettings as the scan filter; matching results are
        // delivered to scanIntent and come back through onStartCommand.
        Logger.e(tag, "=========startScanBle=========");
        String mac = BleSettings.getInstance().getBeaconFilter();
        BleScanManager.newInstance().startScanWithIntent(getApplication(), mac, scanIntent);
    }

    /**
     * 连接某个设备
     *
     * @param device 需要连接的设备
     */
    public final void connect(Device device) {
        // Stores the returned connection, which requestMtu and writeData later use; state changes
        // arrive at connectionCallback.
        if (device != null) {
            Logger.e("EasyBLE", "==========蓝牙开始连接=========");
            this.connection = BleManager.getInstance().connect(device, connectionCallback);
        }
    }

    public final void enableNotify(Connection connection, boolean enable) {
        // The UUIDs come from BleSettings as strings; UUID.fromString throws
        // IllegalArgumentException if they are malformed.
        UUID serviceUuid = UUID.fromString(BleSettings.getInstance().getServiceUuid());
        UUID publish = UUID.fromString(BleSettings.getInstance().getReadUuid());
        BleManager.getInstance().enableNotification(connection, serviceUuid, publish, enable, new BluetoothGattCallback() {
            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);
                // Only callbacks that arrive off the main thread are forwarded. The value is read
                // before posting, so the main-thread runnable sees the bytes as they were at
                // callback time.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    final byte[] data = characteristic.getValue();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.e("EasyBLE", "=========CharacteristicChanged========值 " + HexCodec.toHex(data));

                            // 移交给协议层
                            ProtocolManager.getInstance().onReceive(data);
                        }
                    });
                }
            }
        });
    }

    /**
     * MTU 申请
     *
     * @param connection 当前连接的对象
     */
    public final void requestMtu(Connection connection) {
        // Default payload 500 unless BleSettings gives a positive value, and 10 is added on
        // request, e.g. a setting of 247 asks for 257. Success and failure both report state 1,
        // enable notifications and pass the VIN on. Only success also turns off SecurityState
        // verbose output and clears the EasyBLE cache.
        int mtu = 500;
        if (BleSettings.getInstance() != null && BleSettings.getInstance().getValidMtuLength() > 0) {
            mtu = BleSettings.getInstance().getValidMtuLength();
        }
        BleManager.getInstance().sendRequest(connection, mtu + 10, new StatusCallback() {
            @Override
            public void onStatus(@NonNull Request request, int status) {
                // MTU设置成功
                Logger.e("EasyBLE", "MTU修改成功，新值：" + status);

                if (stateListener != null) {
                    stateListener.onState(1);
                }

                SecurityState.getInstance().setVerbose(false);
                EasyBLE.getInstance().clearCache();

                //申请到MTU后在开启通知
                enableNotify(connection, true);
                ProtocolManager.getInstance().setVin(BleSettings.getInstance().getVin());
            }

            @Override
            public void onEvent(@NonNull Request request, int type, int code, @Nullable Object extra) {
                Logger.e("EasyBLE", "=======设置MTU失败=========");
                // 使用默认MTU继续开启通知
                if (stateListener != null) {
                    stateListener.onState(1);
                }
                enableNotify(connection, true);
                ProtocolManager.getInstance().setVin(BleSettings.getInstance().getVin());
            }
        });
    }

    public final void writeData(byte[] data) {
        // Always writes over the connection field, so it depends on connect() having run; write
        // results are only logged.
        UUID serviceUuid = UUID.fromString(BleSettings.getInstance().getServiceUuid());
        UUID charUuid = UUID.fromString(BleSettings.getInstance().getWriteUuid());
        BleManager.getInstance().writeData(data, connection, serviceUuid, charUuid, new RawDataCallback() {
            /**
             * 蓝牙写入成功的回调
             */
            @Override
            public void onRawData(@NonNull Request device, @NonNull byte[] data) {
                Logger.e("EasyBLE", "=========写入成功========值 " + HexCodec.toHex(data));
            }

            /**
             * 蓝牙写入失败的回调
             */
            @Override
            public void onEvent(@NonNull Request device, int target, int type, @Nullable Object extra) {
                Logger.e("EasyBLE", "=========写入失败======== failType" + target);
            }

        });
    }

    /**
     * Static forwarders expose the instance's members by taking the service explicitly; each
     * setter returns the value it assigned.
     */
    public static void sendBytes(AdvanceBleService service, byte[] data) {
        service.writeData(data);
    }

    public static String getTag(AdvanceBleService service) {
        return service.tag;
    }

    public static boolean isConnecting(AdvanceBleService service) {
        return service.connecting;
    }

    public static boolean setConnecting(AdvanceBleService service, boolean connecting) {
        return service.connecting = connecting;
    }

    public static Device getDevice(AdvanceBleService service) {
        return service.device;
    }

    public static Device setDevice(AdvanceBleService service, Device device) {
        return service.device = device;
    }

    public static void connectDevice(AdvanceBleService service, Device device) {
        service.connect(device);
    }

    public static ConnectionCallback getStateListener(AdvanceBleService service) {
        return service.stateListener;
    }

    public static ConnectionCallback setStateListener(AdvanceBleService service, ConnectionCallback stateListener) {
        return service.stateListener = stateListener;
    }

    public static Connection getConnection(AdvanceBleService service) {
        return service.connection;
    }

    public static void requestMtuFor(AdvanceBleService service, Connection connection) {
        service.requestMtu(connection);
    }

    public static void enableNotifyFor(AdvanceBleService service, Connection connection, boolean enable) {
        service.enableNotify(connection, enable);
    }

    public static BluetoothAdapter getBluetoothAdapter(AdvanceBleService service) {
        return service.bluetoothAdapter;
    }

    public static BluetoothAdapter setBluetoothAdapter(AdvanceBleService service, BluetoothAdapter bluetoothAdapter) {
        return service.bluetoothAdapter = bluetoothAdapter;
    }
}
