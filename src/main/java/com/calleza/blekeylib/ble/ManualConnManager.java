/*
 * Drives one BLE session: startBleConnect starts a filtered LE scan plus a timeout timer, and the
 * first matching scan result starts a connect. After a successful connect the MTU is requested,
 * then notifications are enabled, and only then is code 1 reported and RSSI polling started.
 * Incoming notification data goes to DKAuthSDK.dealBleData, and outgoing frames arrive through the
 * listener registered in the constructor and are written by sendMsg. mBleDevice and
 * mConnectingStatus are shared by scan, connect, notify and RSSI callbacks, and
 * mServiceMainHandler serializes the scan decision and the RSSI loop. stopBleConnect cancels the
 * timer, disconnects and stops the scan.
 */
package com.calleza.blekeylib.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.calleza.blekeylib.DKAuthSDK;
import com.calleza.blekeylib.callback.ble.BleRSSICallBack;
import com.calleza.blekeylib.callback.ble.BleServiceCallBack;
import com.calleza.blekeylib.callback.ble.SendBleCallBack;
import com.calleza.blekeylib.database.SPUtil;
import com.calleza.blekeylib.util.HexUtil;
import com.calleza.blekeylib.util.TransitionUtil;
import com.calleza.blekeylib.util.jkalman.JKalmanFilter1D;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 提供几个操作方法
 * 1、启动蓝牙扫描连接服务
 * 2、关闭蓝牙扫描连接服务
 */
public class ManualConnManager {
    private String TAG = "ManualConnManager";

    private Context mContext;
    //蓝牙配对设备
    private BleDevice     mBleDevice      = null;
    /**
     * With no Looper argument the Handler binds to the constructing thread's Looper, so this
     * object must be built on a thread that has one, such as the main thread.
     */
    private Handler       mServiceMainHandler = new Handler();
    /**
     * Set when a connect starts and cleared only by connect failure or disconnect; while true,
     * scan results are ignored.
     */
    private boolean       mConnectingStatus   = false;
    //蓝牙监听
    private BleServiceCallBack mBleServiceCallBack = null;

    //rssi
    private BleRSSICallBack mBleRSSICallBack = null;
    //设置默认值
    private int mTimeOut = 10;
    //扫描超时计时器
    private CountDownTimer mScanTimer = null;
    //rssi滤波队列
    private Queue<Double> mRssiQueue = new LinkedList<>();

    public ManualConnManager(Context context, BleServiceCallBack bleServiceCallBack) {
        this.mContext = context;
        this.mBleServiceCallBack = bleServiceCallBack;

        // Registered at construction, so frames the SDK sends are routed to sendMsg before any
        // device is connected.
        initListener();
    }

    //添加信号变化监听器
    public void addRssiListener(BleRSSICallBack bleRSSICallBack) {
        this.mBleRSSICallBack = bleRSSICallBack;
    }

    /**
     * 启动蓝牙扫描连接服务
     * timeOut 为扫描超时时间(秒)
     */
    public void startBleConnect(int timeOut) {
        // Stored before bleScanTime reads it; for example 15 gives a 15000 ms countdown.
        this.mTimeOut = timeOut;

        // Applies autoConnect=false to the BleManager before the later connect call uses it.
        setScanRuleConfig();

        String bleUUId = SPUtil.getInstance().getBleBeaconFilter();

        // With no stored filter, nothing starts: no scan, no timer and no callback.
        if(bleUUId != null && !TextUtils.isEmpty(bleUUId)) {
            //启动蓝牙扫描
            bleStartScan(bleUUId);

            //timeOut，蓝牙扫描时间，超过指定时间没有扫描到蓝牙BLE设备，则回调未扫描到设备
            bleScanTime();
        }
    }

    /**
     * 关闭蓝牙扫描连接
     */
    public void stopBleConnect(BleServiceCallBack bleServiceCallBack) {
        // Replaces the callback given to the constructor, so later reports such as code 2 from
        // onDisConnected go to this one, or nowhere if it is null.
        this.mBleServiceCallBack = bleServiceCallBack;

        // Cancelling first keeps the timer from reporting code 4 after the stop.
        if(mScanTimer != null) {
            mScanTimer.cancel();
            mScanTimer = null;
        }

        //断开蓝牙服务连接
        bleDisConnected();

        //停止扫描
        bleStopScan();
    }

    /**
     * 处理向蓝牙发送数据的通道
     * 提供统一跟提供商的出口
     */
    private void initListener() {
        DKAuthSDK.getInstance().addBleListener(new SendBleCallBack() {
            @Override
            public void sendBleData(byte[] cmdMsg) {
                Log.e("===","蓝牙发送到车端的数据 "+ TransitionUtil.byte2HexStr(cmdMsg));
                // Each frame the SDK hands over is written to the device currently stored in
                // mBleDevice.
                sendMsg(cmdMsg);
            }
        });
    }

    /**
     * 蓝牙启动扫描
     *
     * @param UUId 校验数据
     */
    private void bleStartScan(String UUId) {
        try {
            Log.e(TAG, "==========bleStartScan============");

            //获取过滤数据
            byte[] beacon = filterManuUtil.filterManu(HexUtil.decodeHex(UUId.toCharArray()));

            Log.e("===","蓝牙广播数据 ： "+ TransitionUtil.byte2HexStr(beacon));
            List<ScanFilter> filters = new ArrayList<>();
            // A single manufacturer-data filter: only advertisements whose data match beacon at
            // the bit positions set in the mask are reported.
            filters.add(
                    new ScanFilter.Builder()
                            .setManufacturerData(76, beacon, filterManuUtil.filterManuMask())
                            .build()
            );

            // Below Android O no scan is started, but the timer started by startBleConnect still
            // runs and reports code 4 when it ends.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // setLegacy(false) also admits extended advertisements; CALLBACK_TYPE_ALL_MATCHES
                // delivers every matching advertisement, not only the first.
                ScanSettings settings = new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                        .setMatchMode(ScanSettings.MATCH_MODE_STICKY)
                        .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                        .setLegacy(false)
                        .build();

                // getBluetoothLeScanner returns null when Bluetooth is off, and then no scan
                // starts. Exceptions from decoding or starting the scan are caught here, and the
                // timer still starts afterwards.
                if(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner() != null) {
                    Log.e("===","过滤值长度 "+filters.size());
                    BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().startScan(filters, settings, mScanCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 限定扫描时间
     */
    private void bleScanTime() {
        // Cancels any earlier timer so repeated startBleConnect calls leave only one countdown
        // running.
        if(mScanTimer != null) {
            mScanTimer.cancel();
        }
        // The tick interval is unused; only onFinish matters. The product is int arithmetic, so a
        // timeout above 2147483 seconds overflows.
        mScanTimer = new CountDownTimer(mTimeOut * 1000, 1000){
            @Override
            public void onTick(long l) {

            }
            @Override
            public void onFinish() {
                // Once a scan result has set mBleDevice the timer stays silent, even if that
                // connect later fails; the failure path reports code 3 itself.
                if(mBleDevice == null) {
                    Log.e("===","=======未扫描到蓝牙设备=========");
                    if(mBleServiceCallBack != null) {
                        mBleServiceCallBack.onBleInfo("", 4);
                    }
                }
            }
        }.start();
    }

    /**
     * 停止扫描
     */
    private void bleStopScan() {
        try {
            if(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner() != null) {
                // stopScan must get the same callback object passed to startScan, which is why
                // mScanCallback is a field.
                BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().stopScan(mScanCallback);
            }
            Log.e(TAG, "=========停止扫描===========");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 蓝牙设置
     */
    private void setScanRuleConfig() {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setAutoConnect(false)      // 连接时的autoConnect参数
                .build();                   // 创建扫描规则

        //蓝牙参数
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * 蓝牙连接
     */
    private void bleConnect() {
        Log.e(TAG, "========bleConnect========");
        // mBleDevice was set by the scan handler just before this call.
        if(mBleDevice != null) {
            Log.e("===","mBleDevice "+mBleDevice.getDevice().getAddress());
            //异步连接
            BleManager.getInstance().connect(mBleDevice, new BleGattCallback() {
                @Override
                public void onStartConnect() {
                    //开始连接
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    // Clearing the device and the flag lets the next matching scan result start a
                    // new connect, because the scan is still running.
                    mBleDevice = null;
                    mConnectingStatus = false;

                    if(mBleServiceCallBack != null) {
                        mBleServiceCallBack.onBleInfo("", 3);
                    }

                    //标识蓝牙的连接状态, 1表示蓝牙连接成功, 2表示蓝牙未连接或是没连接到蓝牙设备
                    DKAuthSDK.getInstance();
                    DKAuthSDK.bleConState = 2;
                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    Log.e(TAG, "=========蓝牙ConnectSuccess========");
                    // Keeps the BleDevice instance handed back by BleManager for the later MTU,
                    // notify, write and RSSI calls.
                    mBleDevice = bleDevice;
                    //设置MTU长度
                    setBleMtuChange(mBleDevice);

                    // Success is not reported to the caller here; code 1 is reported only after
                    // notifications are enabled.
                    mConnectingStatus = true;

                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                    Log.e(TAG, "=========蓝牙DisConnected========");
                    // Handles active and remote disconnects alike, since isActiveDisConnected is
                    // not consulted, and frees the flag for a new connect.
                    mBleDevice = null;
                    mConnectingStatus = false;

                    if(mBleServiceCallBack != null) {
                        mBleServiceCallBack.onBleInfo("", 2);
                    }

                    //标识蓝牙的连接状态, 1表示蓝牙连接成功, 2表示蓝牙未连接或是没连接到蓝牙设备
                    DKAuthSDK.getInstance();
                    DKAuthSDK.bleConState = 2;
                }
            });
        }

    }

    /**
     * 设置MTU长度
     */
    private void setBleMtuChange(BleDevice bleDevice) {
        if(bleDevice != null) {
            // Requests the stored valid length plus 10; a stored 180, for example, gives a request
            // of 190.
            int mtu = SPUtil.getInstance().getValidMTULength() + 10;
            // Notifications are only set up from inside these callbacks, so they start after the
            // MTU request finishes, whatever its outcome.
            BleManager.getInstance().setMtu(bleDevice, mtu, new BleMtuChangedCallback() {
                @Override
                public void onSetMTUFailure(BleException exception) {
                    // On failure notify is still enabled with the current MTU.
                    Log.e(TAG, "=========onSetMTUFailure========");
                    notifyMessage(bleDevice);
                }

                @Override
                public void onMtuChanged(int mtu) {
                    // mtu is the value the link settled on, which can be smaller than the value
                    // requested.
                    Log.e(TAG, "=========onMtuChanged========"+mtu);
                    //蓝牙通知接收数据
                    notifyMessage(bleDevice);
                }
            });
        }
    }

    /**
     * 通知
     */
    private void notifyMessage(BleDevice bleDevice) {
        // Service and read characteristic UUIDs are read from SPUtil on every call.
        BleManager.getInstance().notify(bleDevice,
                SPUtil.getInstance().getBleServiceUUID(),//服务UUID
                SPUtil.getInstance().getBleReadUUID(),//读UUID
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.e(TAG, "=========onNotifySuccess========");
                        mBleDevice = bleDevice;

                        if(mBleServiceCallBack != null) {
                            // This is the only place code 1 and the device name are reported.
                            mBleServiceCallBack.onBleInfo(mBleDevice.getName(), 1);
                        }

                        //标识蓝牙的连接状态, 1表示蓝牙连接成功, 2表示蓝牙未连接或是没连接到蓝牙设备
                        DKAuthSDK.getInstance();
                        DKAuthSDK.bleConState = 1;

                        // Starts the RSSI polling loop, which runs while mBleDevice is non-null.
                        startThreadReadRSSI();
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.e(TAG, "=========onNotifyFailure========"+exception.toString());

                        // The link stays open and mConnectingStatus stays true here, so scan
                        // results start no new connect until a disconnect clears it.
                        if(mBleServiceCallBack != null) {
                            mBleServiceCallBack.onBleInfo("", 3);
                        }

                        //标识蓝牙的连接状态, 1表示蓝牙连接成功, 2表示蓝牙未连接或是没连接到蓝牙设备
                        DKAuthSDK.getInstance();
                        DKAuthSDK.bleConState = 2;
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        Log.e(TAG, "=========onCharacteristicChanged========");
                        Log.e("===","蓝牙返回的数据 "+TransitionUtil.byte2HexStr(data));
                        // Every notification payload goes to the SDK; its replies return through
                        // the sendBleData listener registered in initListener.
                        DKAuthSDK.getInstance().dealBleData(data);
                    }
                });
    }


    /**
     * 断开连接
     */
    private void bleDisConnected() {
        Log.e(TAG, "断开蓝牙连接");
        if(mBleDevice != null) {
            BleManager.getInstance().disconnect(mBleDevice);
            // Nulling the device also ends RSSI polling, because mRunnable and readRSSI check it.
            // mConnectingStatus is cleared only when onDisConnected fires.
            mBleDevice = null;
        }
    }

    /**
     * 蓝牙发送数据
     */
    public void sendMsg(byte[] cmdMsg){
        // In fastble's write, true/true/5 mean: split the data into packets, send each packet only
        // after the previous one succeeded, and wait 5 ms between packets.
        BleManager.getInstance().write(mBleDevice,
                SPUtil.getInstance().getBleServiceUUID(),//服务UUID
                SPUtil.getInstance().getBleWriteUUID(),//写UUID
                cmdMsg,
                true,
                true,
                5,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        // Called once per packet: current is the packet number and total the
                        // packet count.
                        Log.e(TAG, "=========onWriteSuccess======== 当前 "+current);
                        Log.e(TAG, "=========onWriteSuccess========总长度 "+total);
                        Log.e(TAG, "=========onWriteSuccess========总长度写入的值 "+TransitionUtil.byte2HexStr(justWrite));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {

                    }
                });
    }



    /********************************* 蓝牙扫描与信号强度 *************************************/
    //扫描回调
    private ScanCallback mScanCallback = new ScanCallback() {
        /**
         * 有扫描结果时回调
         */
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            Log.e("===","扫描回调 "+result.getDevice().getAddress()+" 名称"+result.getDevice().toString());
            // With CALLBACK_TYPE_ALL_MATCHES every matching result arrives here; the current device
            // is replaced only when a connect is started.
            final BleDevice scanned = new BleDevice(result.getDevice());

            // result is wrapped before posting, so each queued task works on its own device
            // object.
            mServiceMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the handler thread, so the flag check and set do not interleave with
                    // the connect callbacks. Only one connect is started until a failure or
                    // disconnect clears the flag.
                    if(!mConnectingStatus) {
                        // The flag is set before bleConnect, so results already queued behind this
                        // task are dropped.
                        mConnectingStatus = true;
                        mBleDevice = scanned;
                        //启动蓝牙连接
                        bleConnect();
                    }
                }
            });
        }

        /**
         * 扫描错误
         */
        @Override
        public void onScanFailed(int errorCode) {
            // A scan failure only logs; if no device was found, the timer still reports code 4
            // when it ends.
            super.onScanFailed(errorCode);
            Log.e("===","停止扫描");
        }
    };


    /**
     * Delay in milliseconds between the end of one RSSI read and the start of the next.
     */
    private int READ_RSSI_DELAY = 200;
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Polling stops on its own once disconnect or failure has cleared mBleDevice.
            if(mBleDevice != null) {
                readRSSI();
            }
        }
    };

    private void startThreadReadRSSI() {
        // Removing pending runs first keeps a repeated notify success from starting a second,
        // parallel polling loop.
        mServiceMainHandler.removeCallbacks(mRunnable);
        mServiceMainHandler.postDelayed(mRunnable, READ_RSSI_DELAY);
    }

    /**
     * 读取rssi
     */
    private void readRSSI() {
        if(mBleDevice != null) {
            // Only onRssiSuccess re-posts mRunnable, so one failed read ends polling until
            // startThreadReadRSSI runs again.
            BleManager.getInstance().readRssi(mBleDevice, new BleRssiCallback() {
                @Override
                public void onRssiFailure(BleException exception) {
                }

                @Override
                public void onRssiSuccess(int rssi) {
                    // The next read is scheduled before processing, so reads come every 200 ms
                    // plus the read latency.
                    mServiceMainHandler.postDelayed(mRunnable, READ_RSSI_DELAY);
                    calcRSSI(rssi);
                }
            });
        }
    }

    /**
     * The first three readings only fill the queue; from the fourth on, each reading reports the
     * average of the three before it. With queue [-60,-62,-64] and a new filtered -66, the average
     * is -62 and 62.0 is reported; the queue then becomes [-62,-64,-66].
     */
    private void calcRSSI(int rssi) {

        // 卡尔曼滤波
        double doubleRssi = JKalmanFilter1D.getInstance().filter(rssi);

        if(mRssiQueue.size() == 3) {
            double avg = 0.0;
            for (Double item: mRssiQueue) {
                avg += item;
            }

            double lastAvg = avg / 3.0;
            mRssiQueue.poll();

            //监听
            if(mBleRSSICallBack != null) {
                // RSSI values are negative dBm, so abs reports a positive number, with larger
                // values meaning a weaker signal.
                mBleRSSICallBack.RSSIResult(Math.abs(lastAvg));
            }
        }
        mRssiQueue.offer(doubleRssi);
    }
}
