/*
 * Connects the app to the single BLE key whose address is stored in BleSettings and authenticates
 * with it. scanAndConnect filters a scan on that address; onLeScan stops the scan and connects;
 * onReady subscribes to notifications. Once notifications are on, a worker thread checks bonding,
 * waits on connectLatch if needed (onMessage or onWarning releases it), then writes the signed
 * sha+signature frame. A notification with byte 4 equal to 0x01 sets confirmed and reports
 * onReady. The flags and retry counters are shared by library callbacks, worker threads and
 * main-looper posts, and initialize must run before any other call.
 */
package ble.key;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanFilter;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.ble.BleSettings;
import app.protocol.SignedFrameBuilder;

import ble.scan.BleOptions;
import ble.scan.BleScanCallback;
import ble.scan.StringListener;

import callback.ConnectCallback;
import callback.MtuCallback;
import callback.NotifyCallback;
import callback.ReadRssiCallback;
import callback.ScanCallback;
import callback.StatusCallback;
import callback.WriteCallback;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import codec.HexCodec;
import codec.UuidUtil;

import com.nordarex.blekeylib.Instruct.LocationInstructManager;
import com.nordarex.blekeylib.ble.callback.BluetoothReceiver;

import core.BleManager;
import core.DebugLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import model.ScanRecord;

import util.AppLogger;
import util.BleHelper;
import util.MacAddressUtil;
import util.MacUtils;

/**
 * Implements StringListener so that pairing results arrive through onMessage and onWarning, which
 * release the connection latch.
 */
public class BleKeyConnector implements StringListener {

    /**
     * Created in initialize only if still null, then registered for bond-state, pairing-request
     * and adapter-state broadcasts; release unregisters it.
     */
    @Nullable
    public BluetoothReceiver bluetoothReceiver;
    /**
     * Receives the string that requestLocation builds after a successful RSSI read.
     */
    public interface LocationCallback {
        void onResult(String result);
    }
    /** Hears Bluetooth being switched on (true) or off (false). */
    public interface BleStatusListener {
        void onChanged(boolean isOn);
    }
    public BleStatusListener bleStatusListener;
    /**
     * One-second delay used in three places: before sending the signature, as the signature
     * confirmation timeout, and as the notification-subscribe timeout.
     */
    public static final long SHORT_DELAY_MS = 1000;
    /**
     * Caps both write-failure retries and confirmation-timeout retries, because both increment
     * sendRetries; with 3, one connection sends the frame at most four times.
     */
    public final static int MAX_SEND_RETRIES = 3;
    /**
     * Wait before resending after a failed write, posted on the main looper.
     */
    public final static int RETRY_DELAY_MS = 2000;

    public Context context;
    public BleManager<BleDevice> bleManager;
    public BleDevice device;
    public BleScanCallback callback;
    public BleSettings keyStore;
    public BleHelper bleHelper;
    /**
     * True from the connect request in onLeScan until discovery, ready, cancel, failure or
     * disconnect; scanAndConnect reads it so a pending connection is not interrupted by a new
     * scan.
     */
    public boolean connecting;
    /**
     * Normalized address of the connection in progress, set only in onLeScan; scanAndConnect
     * compares it with the newly requested address to detect a switch of target.
     */
    public String targetMac;
    /**
     * Written by onMessage or onWarning before the latch is counted down, and read by
     * awaitPairingAndSend after await returns.
     */
    public boolean paired;
    /**
     * Becomes true once the key confirms, or on the already-confirmed shortcut in scanAndConnect;
     * until then connection changes are not forwarded.
     */
    public boolean connected;

    /**
     * A new one-count latch is made for each matched device in onLeScan; awaitPairingAndSend
     * blocks on it.
     */
    public CountDownLatch connectLatch;
    public int sendRetries = 0;

    /**
     * Set true only by a confirmation notification; cleared when a connection starts and whenever
     * a confirmation timer is armed.
     */
    public boolean confirmed = false;
    /**
     * Reset in each scanAndConnect; see handleConnectFailed for how it filters reports.
     */
    public int connectFailCount = 0;

    /**
     * Cleared before every scan start; if the scan stops with it still false, onStop reports
     * failure code 2031 to the caller.
     */
    public boolean deviceFound;


    public ScanCallback<BleDevice> scanCallback = new ScanCallback<BleDevice>() {
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            DebugLog.debug("onScanFailed", "扫描失败" + errorCode);
            // Only error code 2023 is passed on to the caller's callback; every other scan failure
            // is just logged.
            if (errorCode == 2023) {
                callback.onScanFailed(errorCode);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            callback.onStart();
            DebugLog.debug("onStart", "开始扫描");

        }

        @Override
        public void onStop() {
            super.onStop();
            callback.onStop();
            DebugLog.debug("onStop", "扫描结束");
            // onLeScan sets deviceFound before calling stopScan, so a stop caused by a match does
            // not report a failure.
            if (!deviceFound) {
                callback.onConnectFailed(null, 2031);
            }
        }

        @Override
        public void onLeScan(BleDevice data, int rssi, byte[] scanRecord) {
            DebugLog.debug("onLeScan", "扫描到设备" + data.getBleName() + data.getBleAddress());
            // The target is re-read and normalized for every result, and matched without regard to
            // letter case.
            String formatMacAddress = MacAddressUtil.normalize(BleSettings.getInstance().getBleMac());
            if (data.getBleAddress().equalsIgnoreCase(formatMacAddress)) {
                callback.onLeScan(data, rssi, scanRecord);
                deviceFound = true;
                device = data;
                bleManager.stopScan();
                // Per-connection state is reset before connecting, so each attempt starts with
                // full retry budgets, a fresh latch and connected false.
                confirmed = false;
                sendRetries = 0;
                notifyRetries = 0;
                connectLatch = new CountDownLatch(1);
                connected = false;
                // Connect is issued after the scan is stopped, and connecting plus targetMac are
                // set right after, which lets scanAndConnect tell a pending connection from an
                // idle one.
                bleManager.connect(data, connectCallback);
                connecting = true;
                targetMac = formatMacAddress;
            }
        }

        @Override
        public void onParsedData(BleDevice device, ScanRecord scanRecord) {
            super.onParsedData(device, scanRecord);
            callback.onParsedData(device, scanRecord);
            DebugLog.debug("onParsedData", device.getBleName() + "");
        }
    };

    /**
     * Connection lifecycle listener; onReady starts the notify, pairing and signature sequence.
     */
    public ConnectCallback<BleDevice> connectCallback = new ConnectCallback<BleDevice>() {
        @Override
        public void onServicesDiscovered(BleDevice device, BluetoothGatt gatt) {
            super.onServicesDiscovered(device, gatt);
            callback.onServicesDiscovered(device, gatt);
            DebugLog.debug("onServicesDiscovered", device.getBleName() + "");
            connecting = false;
        }

        @Override
        public void onConnectCancel(BleDevice device) {
            super.onConnectCancel(device);
            callback.onConnectCancel(device);
            connecting = false;
        }

        @Override
        public void onConnectFailed(BleDevice device, int errorCode) {
            super.onConnectFailed(device, errorCode);
            DebugLog.debug("onConnectFailed", "errorCode==" + errorCode);
            connecting = false;
            handleConnectFailed(device, errorCode);
        }

        @Override
        public void onConnectionChanged(BleDevice device) {
            DebugLog.debug("onConnectionChanged", "isConnected=" + device.isConnected());
            // Changes are forwarded only after the key has confirmed, so drops during setup reach
            // the caller through onConnectFailed instead.
            if (connected) {
                callback.onConnectionChanged(device);
            }
        }

        @Override
        public void onReady(BleDevice device) {
            super.onReady(device);
            DebugLog.debug("onReady", device.getBleName() + "");
            // Starts the chain: notify success leads to handleReadyInThread, then the pairing
            // check, then the signature write.
            subscribeNotify(device);
            connecting = false;
        }
    };

    /**
     * Runs on a worker thread because awaitPairingAndSend can block on the latch; any exception,
     * including interruption, is printed, and connecting is cleared in every case.
     */
    private void handleDeviceReady(BleDevice device) {
        try {
            DebugLog.debug("onReady", "开始onReady发送。。。");
            if (isAlreadyPaired()) {

                sendSignatureInThread(device);
            } else {
                awaitPairingAndSend(device);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            connecting = false;
        }
    }

    /**
     * Spawns a thread that sleeps SHORT_DELAY_MS and then sends the signature frame.
     */
    public final void sendSignatureInThread(BleDevice device) {
        new Thread(this::sendSignatureAfterDelay).start();
    }

    /**
     * Interruption during the sleep is rethrown unchecked, which ends the thread without sending.
     */
    private void sendSignatureAfterDelay() {
        try {
            Thread.sleep(SHORT_DELAY_MS);
            sendSignatureMessage();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Requires connectLatch from onLeScan; blocks until a pairing result arrives, then either
     * sends after a one-second delay or reports code 300 and disconnects.
     */
    public final void awaitPairingAndSend(BleDevice device) throws InterruptedException {
        // 等待配对结果
        connectLatch.await();
        if (paired) {
             new Thread(this::sendSignatureDelayed).start();
        } else {
            callback.onConnectFailed(device, 300);
            disconnect();
        }
    }

    private void sendSignatureDelayed() {
        try {
            Thread.sleep(SHORT_DELAY_MS);
            sendSignatureMessage();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Swallows the first two failures of a scanAndConnect call: counts 1 and 2 return early, and
     * count 3 and later reach the caller.
     */
    public final void handleConnectFailed(BleDevice device, int errorCode) {
        connectFailCount++;
        if (connectFailCount <= 2) {
            return;
        }
        callback.onConnectFailed(device, errorCode);
    }

    public final void handleReadyInThread(BleDevice device) {
        new Thread(() -> handleDeviceReady(device)).start();
    }


    /**
     * True only if an adapter exists, is enabled, BLUETOOTH_CONNECT is granted, and some bonded
     * device's address equals the normalized configured address exactly, using case-sensitive
     * equals.
     */
    public boolean isAlreadyPaired() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // 检查设备是否支持蓝牙
        if (bluetoothAdapter == null) {
            // 不支持蓝牙
            return false;
        }
        // 检查蓝牙是否开启
        if (!bluetoothAdapter.isEnabled()) {
            // 蓝牙未开启
            return false;
        }
        // 检查权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            // 没有权限访问蓝牙设备信息
            return false;
        }

        // 获取已配对设备列表
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        String bleMac = BleSettings.getInstance().getBleMac();
        String formatMacAddress = MacAddressUtil.normalize(bleMac);
        for (BluetoothDevice device : pairedDevices) {
            int bondState = device.getBondState();
            String address = device.getAddress();
            if (address.equals(formatMacAddress)) {
                // The bond state is only logged; being listed among bonded devices is what counts.
                DebugLog.debug("bondState==", bondState + "==isPaired");
                return true;
            }
        }
        return false;
    }

    /**
     * Disconnects with the caller's callback; unlike the no-argument disconnect, it neither stops
     * scanning nor clears the device cache.
     */
    public void disconnect(ConnectCallback connectCallback) {
        if (device == null) return;
        bleManager.disconnect(device, connectCallback);
    }

    /**
     * Stores the formatted address in BleSettings only when formatting returns non-null; the
     * possibly null value is returned either way.
     */
    public String generateMacAddress(Context context) {
        String macAddress = MacUtils.readMacAddress(context);
        String formatMacAddress = MacUtils.formatMacAddress(macAddress);
        DebugLog.debug("generateMacStr==", formatMacAddress);
        if (formatMacAddress != null) {
            BleSettings.getInstance().setMacAddress(formatMacAddress);
        }
        return formatMacAddress;
    }

    private void sendSignatureMessageNow() {
        sendSignatureMessage();
    }

    /**
     * Runs one second after a successful write; with no confirmation yet it resends while the
     * shared budget lasts, and once it is spent it disconnects.
     */
    private void onSignatureTimeout() {
        if (!confirmed && sendRetries < MAX_SEND_RETRIES) {
            sendRetries++;
            Log.e(TAG, "Timeout occurred, retrying sendSignatureMsg (attempt " + sendRetries + ")");
            sendSignatureMessage();
        } else if (!confirmed) {
            Log.e(TAG, "Max retries reached, operation failed.");
            disconnect();
        } else {
            Log.e(TAG, "Signature message sent successfully within timeout.");
        }
    }

    /**
     * Builds the frame from the stored sha and signature and writes it through the shared
     * instance; a failed write leads to retrySignature, a successful one arms the confirmation
     * timer.
     */
    public void sendSignatureMessage() {
        String sha = BleSettings.getInstance().getSha();
        String signature = BleSettings.getInstance().getSignature();
        byte[] data = SignedFrameBuilder.getInstance().buildRequestBytes(sha, signature);
        Log.e(TAG, "开始发送sha+signature。。。。");
        BleKeyConnector.getInstance().sendCommand(data, new WriteCallback() {
            @Override
            public void onWriteFailed(Object device, int failedCode) {
                super.onWriteFailed(device, failedCode);
                Log.e(TAG, "发送sha+signature失败failedCode=" + failedCode);
                confirmed = false;
                retrySignature();
            }

            @Override
            public void onWriteSuccess(Object device, BluetoothGattCharacteristic characteristic) {
                Log.e(TAG, "发送sha+signature成功");
                startSignatureTimeout();
            }
        });
    }


    /**
     * Example: sendRetries 0 becomes 1 and a resend runs after 2000 ms; once it has reached 3, the
     * connection is dropped instead.
     */
    public final void retrySignature() {
        if (sendRetries < MAX_SEND_RETRIES) {
            sendRetries++;
            Log.e(TAG, "Retrying sendSignatureMsg (attempt " + sendRetries + ")");
            new Handler(Looper.getMainLooper()).postDelayed(this::sendSignatureMessageNow, RETRY_DELAY_MS);
        } else {
            Log.e(TAG, "Max retries reached, operation failed.");
            disconnect();
        }
    }

    public void stopScanning() {
        // Stops every manager operation through stopAll, not only the scan.
        bleManager.stopAll();
    }

    /**
     * Returns the manager list entry whose address matches the configured one regardless of case;
     * null when no device has been matched, the list is empty, or nothing matches.
     */
    public BleDevice findConnectedDevice() {
        if (device == null) return null;
        if (bleManager.getDeviceList().isEmpty()) return null;


        String bleMac = BleSettings.getInstance().getBleMac();
        String formatMacAddress = MacAddressUtil.normalize(bleMac);

        for (int i = 0; i < bleManager.getDeviceList().size(); i++) {
            String bleAddress = bleManager.getDeviceList().get(i).getBleAddress();
            if (bleAddress.equalsIgnoreCase(formatMacAddress)) {
                return bleManager.getDeviceList().get(i);
            }
        }
        return null;
    }

    /**
     * The timer is never cancelled; onSignatureTimeout reads confirmed when it fires instead.
     */
    public final void startSignatureTimeout() {
        confirmed = false;
        new Handler(Looper.getMainLooper()).postDelayed(this::onSignatureTimeout, SHORT_DELAY_MS);
    }

    /**
     * Matches the configured address against every device the manager currently lists, regardless
     * of case.
     */
    public boolean isDeviceInList() {
        for (int i = 0; i < bleManager.getDeviceList().size(); i++) {
            DebugLog.debug("getBleAddress", "getBleAddress：" + bleManager.getDeviceList().get(i).getBleAddress());
            DebugLog.debug("formatMacAddress", "formatMacAddress：" + MacAddressUtil.normalize(BleSettings.getInstance().getBleMac()));
            if (bleManager.getDeviceList().get(i).getBleAddress().equalsIgnoreCase(MacAddressUtil.normalize(BleSettings.getInstance().getBleMac()))) {
                return true;
            }
        }
        return false;
    }

    public void setMtu(BleDevice device, MtuCallback callback) {
        AppLogger.log("=========onSetMTU========");
        if (device != null) {
            // Null devices are ignored; the request goes by address with a fixed size of 160.
            bleManager.setMtu(device.getBleAddress(), 160, callback);
        }
    }

    /**
     * Three outcomes: report ready at once, start a filtered scan, or wait for a connection
     * already under way.
     */
    public void scanAndConnect(BleScanCallback mycallback) {
        callback = mycallback;
        connectFailCount = 0;
        // 2️⃣ 已连接 + 已确认：直接 ready（多次扫码/重复触发）
        if (isDeviceInList() && isAlreadyPaired() && confirmed) {
            DebugLog.debug("scanAndConnect", "自动连接已经连上直接返回");
            mycallback.onReady(device);
            connected = true;
            return; // ⭐关键：不扫描、不断开、不来回刷
        }

        String raw = BleSettings.getInstance().getBleMac();
        // Local variable that shadows the field; the field keeps the address of the connection in
        // progress for the comparison below.
        String targetMac = MacAddressUtil.normalize(raw);
        DebugLog.debug("scanAndConnect", "将要扫描的ble_mac=" + targetMac);
        ScanFilter scanFilter = new ScanFilter.Builder()
                .setDeviceAddress(targetMac)      // 固定本次目标
                .build();
        BleManager.getInstance()
                .setScanFilter(scanFilter)
                .apply(context);
        // A scan starts only when none is running and no connection is pending.
        if (!bleManager.isScanning() && !connecting) {
            DebugLog.debug("scanAndConnect", "开始扫描连接");
            deviceFound = false;
            bleManager.startScan(scanCallback);
        } else if (connecting && !TextUtils.equals(this.targetMac, targetMac)) {
            DebugLog.debug("scanAndConnect", "切换了车辆 取消连接");
            bleManager.cancelConnect(device);
            deviceFound = false;
            bleManager.startScan(scanCallback);
        } else {
            DebugLog.debug("scanAndConnect", "等待连接结果");
        }
    }

    /**
     * Does nothing when no matching device is found, so the callback is not called.
     */
    public void readRssi(ReadRssiCallback callback) {
        BleDevice connectedDevice = findConnectedDevice();
        if (connectedDevice != null) {
            bleManager.readRssi(connectedDevice, callback);
        }
    }

    /**
     * Counts resubscribe attempts after failures and timeouts; reset only in onLeScan.
     */
    public int notifyRetries = 0;
    protected final static String TAG = "AndroidBLE";
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The pending notify timeout, kept so cancelTimeout can remove it.
     */
    public Runnable timeoutRunnable;
    public static final int MAX_NOTIFY_RETRIES = 3;

    /**
     * Each attempt arms a one-second timeout; a failure or timeout resubscribes while
     * notifyRetries is below 3, giving at most four attempts, and success cancels the timer and
     * starts ready handling.
     */
    public final void subscribeNotify(BleDevice device) {
        bleManager.enableNotify(device, true, new NotifyCallback<BleDevice>() {

            @Override
            public void onNotifyFailed(BleDevice device, int failedCode) {
                cancelTimeout();
                DebugLog.debug("onNotifyFailed", "Notification failed with error code: " + failedCode);
                if (notifyRetries < MAX_NOTIFY_RETRIES) {
                    notifyRetries++;
                    DebugLog.debug("Retry", "Retrying attempt " + notifyRetries);
                    subscribeNotify(device);  // Attempt to resubscribe
                } else {
                    DebugLog.debug("Retry", "Max retries reached, operation failed.");
                }
            }

            @Override
            public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                onCharacteristicChanged(characteristic);
            }

            @Override
            public void onNotifySuccess(BleDevice device) {
                cancelTimeout();
                DebugLog.debug("onNotifySuccess", "Notification successfully enabled");
                handleReadyInThread(device);
            }
        });
        // startNotifyTimeout first cancels any earlier runnable, so only one timeout is pending at
        // a time.
        startNotifyTimeout(device);
    }

    /**
     * Logs every notification and reacts only to a confirmation frame, which completes the
     * connection for the caller.
     */
    public final void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        UUID uuid = characteristic.getUuid();
        DebugLog.debug(DebugLog.TAG, "onChanged==uuid:" + uuid.toString());
        DebugLog.debug(DebugLog.TAG, "onChanged==data:" + HexCodec.toHex(characteristic.getValue()));
        if (isConfirmation(characteristic)) {
            confirmed = true;
            Log.e(TAG, "Confirmation received within timeout.");
            callback.onReady(this.device);
            connected = true;
        }
    }


    /**
     * Needs at least five bytes: a five-byte value whose last byte is 0x01 gives true, and a
     * four-byte value gives false.
     */
    public final boolean isConfirmation(BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        return data != null && data.length > 4 && data[4] == 0x01;
    }


    public final void startNotifyTimeout(BleDevice device) {
        // Remove any existing timeout runnable
        cancelTimeout();

        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLog.debug("Timeout", "Notification failed to arrive within 3 seconds.");
                if (notifyRetries < MAX_NOTIFY_RETRIES) {
                    notifyRetries++;
                    DebugLog.debug("Retry", "Retrying attempt " + notifyRetries);
                    subscribeNotify(device);  // Attempt to resubscribe
                } else {
                    DebugLog.debug("Retry", "Max retries reached, operation failed.");
                }
            }
        };
        // The timeout fires on the main looper after SHORT_DELAY_MS.
        handler.postDelayed(timeoutRunnable, SHORT_DELAY_MS);
    }

    /**
     * Removes the pending timeout if one was posted; the field is left set.
     */
    public final void cancelTimeout() {
        if (timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Use getInstance; initialize must still be called before anything else.
     */
    public BleKeyConnector() {
    }

    /**
     * No-op when no device is matched; exceptions from write are logged and not rethrown.
     */
    public void sendCommand(byte[] data, WriteCallback writeCallback) {
        System.currentTimeMillis();
        if (device == null) return;
        try {
            bleManager.write(device, data, writeCallback);
        } catch (Exception e) {
            DebugLog.debug("sendMsg", e.getMessage());
        }
    }

    /**
     * The instance is created once, on first access, through JVM class initialization of this
     * holder.
     */
    public static class InstanceHolder {
        public static final BleKeyConnector instance = new BleKeyConnector();

        public static BleKeyConnector getInstance() {
            return instance;
        }
    }

    public static BleKeyConnector getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The scan is stopped before the null check, so it stops even when no device has been matched;
     * the device cache is cleared after disconnecting.
     */
    public void disconnect() {
        connecting = false;
        bleManager.stopScan();
        if(device == null)return;
        bleManager.disconnect(device);
        bleManager.clearDeviceCache(device.getBleAddress());
    }

    /**
     * Example: threshold -70 with rssi -60 passes true, with uid, rssi and tid; the callback never
     * fires if the RSSI read does not succeed.
     */
    public void requestLocation(int threshold, String uid, String tid, LocationCallback callback) {
        readRssi(new ReadRssiCallback() {
            @Override
            public void onReadRssiSuccess(Object device, int rssi) {
                super.onReadRssiSuccess(device, rssi);
                String result = LocationInstructManager.getInstance().requestLocation(rssi > threshold, uid, rssi, tid);
                callback.onResult(result);
            }
        });
    }

    public void enableNotify(NotifyCallback callback) {
        // Uses the currently matched device.
        bleManager.enableNotify(device, true, callback);
    }

    public void setBleStatusListener(BleStatusListener listener) {
        bleStatusListener = listener;
    }

    public void setStatusCallback(StatusCallback callback) {
        bleManager.setStatusCallback(callback);
    }

    /**
     * Must run first: it sets context and bleManager, configures the fixed 16-bit UUIDs, a 10 s
     * scan timeout, a 12 s connect timeout and 3 connect retries, and registers the broadcast
     * receiver.
     */
    public void initialize(Application application) {
        context = application;
        keyStore = BleSettings.getInstance();
        keyStore.init(context);
        bleManager = BleManager.getInstance().setLogEnable(true).setReConnect(true).setLogTag(TAG).setFilterRepeat(false).setDebugMode(false).setConnectRetries(3).setScanTimeout(10000).setConnectTimeout(12000).setMaxConnectCount(7).setServiceUuid(UUID.fromString(UuidUtil.toFullUuid("fef8"))).setReadUuid(UUID.fromString(UuidUtil.toFullUuid("fef9"))).setWriteUuid(UUID.fromString(UuidUtil.toFullUuid("fefa"))).setNotifyUuid(UUID.fromString(UuidUtil.toFullUuid("fff3"))).setBleOptions(new BleOptions()).init(application, new BleManager.BleInitCallback() {
            @Override
            public void onInitSuccess() {
                DebugLog.debug("MainApplication", "初始化成功");
            }

            @Override
            public void onInitFailed(int errorCode) {
                DebugLog.debug("MainApplication", "初始化失败：" + errorCode);
            }
        });
        if (bluetoothReceiver == null) {
            bluetoothReceiver = new BluetoothReceiver();
        }

        // The bond, pairing-request and adapter on/off actions all go to the same receiver.
        IntentFilter filters = new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED");
        filters.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
        filters.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // 绑定广播
        context.registerReceiver(bluetoothReceiver, filters);
    }

    /**
     * Requires a prior initialize, since it uses bleManager, context and the registered receiver.
     */
    public void release() {
        Log.d(DebugLog.TAG,"释放资源");
        bleManager.destroy();
        context.unregisterReceiver(bluetoothReceiver);
    }


    /**
     * paired is written before countDown, and the latch makes that write visible to the thread
     * returning from await.
     */
    @Override
    public void onMessage(String s) {
        Log.d(DebugLog.TAG, "配对成功");
        paired = true;
        if (connectLatch != null) {
            connectLatch.countDown();
        }

    }

    /**
     * Pairing failed; the latch is still released, so the waiting thread reports failure instead
     * of blocking.
     */
    @Override
    public void onWarning(String s) {
        Log.d(DebugLog.TAG, "配对失败");
        paired = false;
        // Signal to continue the process
        if (connectLatch != null) {
            connectLatch.countDown();
        }

    }
    /**
     * Returns at once if already bonded; otherwise it removes bonds of other devices with the same
     * name but a different address, then starts bonding if the state is none.
     */
    @SuppressLint("MissingPermission")
    public final void handleBondState(BluetoothDevice device) {
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            return;
        }
        Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        for (BluetoothDevice bondedDevice : bondedDevices) {
            Log.d(DebugLog.TAG, "onServicesDiscovered: 绑定设备="+bondedDevice.getName());
            // A null bonded name is skipped, so only devices with a matching non-null name are
            // unbonded.
            if(bondedDevice.getName() != null && bondedDevice.getName().equals(device.getName())&&!bondedDevice.getAddress().equals(device.getAddress())){
                removeBond(bondedDevice);
            }
        }
        int bondState = device.getBondState();
        switch (bondState) {
            //未绑定
            case BluetoothDevice.BOND_NONE:{
                Log.d(DebugLog.TAG, "onServicesDiscovered:" + device.getName() + " 未绑定" + "bondState=" + bondState);
                device.createBond();
                break;
            }
            //绑定中
            case BluetoothDevice.BOND_BONDING: {
                Log.d(DebugLog.TAG, "onServicesDiscovered: " + device.getName() + "绑定中" + "bondState=" + bondState);
                break;
            }
            //绑定OK
            case BluetoothDevice.BOND_BONDED:{
                Log.d(DebugLog.TAG, "onServicesDiscovered: " + device.getName() + "已绑定" + "bondState=" + bondState);
                break;
            }

        }

    }
    /**
     * removeBond is not public in the SDK, so it is found by reflection; a missing method is only
     * printed, and invocation or access errors are rethrown unchecked.
     */
    public final void removeBond(BluetoothDevice device) {

        try {
            //获取删除配对的方法
            Method removeBondMethod = BluetoothDevice.class.getMethod("removeBond");
        //执行取消配对
            removeBondMethod.invoke(device);
            Log.d(DebugLog.TAG, "removeBonded");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
