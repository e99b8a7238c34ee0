/*
 * Builds and initializes EasyBLE scanners for BleManager's scan methods and supplies the
 * connection configuration its connect methods use. Each scan variant makes a ScanConfiguration
 * with balanced mode, the caller's period and an optional filter. The filter is either absent, a
 * device address, a device name, or manufacturer data built by BleFrameUtils from a hex pinCode.
 * Scanners use the LE scanner type and main-thread callbacks, and initialize(application) is their
 * last step. BleManager starts the actual scan afterwards. startScanWithIntent instead starts a
 * platform scan that reports to a PendingIntent.
 */
package app.ble2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import cn.wandersnail.ble.ConnectionConfiguration;
import cn.wandersnail.ble.EasyBLE;
import cn.wandersnail.ble.ScanConfiguration;
import cn.wandersnail.ble.ScannerType;
import cn.wandersnail.commons.poster.ThreadMode;

import com.calleza.BaseAlgorithm.exception.IWallDkException;

import codec.HexCodec;
import app.ble.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: BLE扫描管理
 */
public class BleScanManager {

    public String tag = "IwallBleConfig";

    /**
     * Both BleManager connect methods take their timeouts from this configuration, and a new
     * object is built on each call.
     */
    public ConnectionConfiguration createDefaultConfig() {
        ConnectionConfiguration configuration = new ConnectionConfiguration();
        configuration.setRequestTimeoutMillis(5000); //设备协议数据读写等待超时时长, 单位毫秒
        configuration.setConnectTimeoutMillis(10000); //连接或绑定超时时长, 单位毫秒
        configuration.b(false); //是否保存发现的服务
        return configuration;
    }

    /**
     * Holds no state besides tag, so a fresh instance per call behaves the same as reuse.
     */
    public static BleScanManager newInstance() {
        return new BleScanManager();
    }

    /**
     * 开始扫描设备
     *
     * @param application 初始化SDK的上下文，通常是应用的Application
     */
    public void startScan(Application application,int scanTime) {
        // Each call builds its own scan configuration and scanner, so nothing carries over between
        // scans. scanTime is passed to setScanPeriodMillis() unchanged.
        ScanConfiguration scanConfig = new ScanConfiguration()
                .setScanSettings(new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_BALANCED) //扫描模式
                        .build()
                )
                .setScanPeriodMillis(scanTime)
                .g(false)
                .i(false); //遇相同设备进行覆盖而不是丢弃

        EasyBLE scanner = EasyBLE.getBuilder()
                .setScanConfiguration(scanConfig) //扫描配置
                .setScannerType(ScannerType.LE) //扫描类型
                .setObserveAnnotationRequired(false) // 绑定到蓝牙服务后是否自动停止扫描
                .setMethodDefaultThreadMode(ThreadMode.MAIN) //回调所在线程
                .build();

        // setLogEnabled is called before initialize. Unlike startScanByManufacturer, there is no null
        // check on application here.
        scanner.setLogEnabled(true); // 没有Application上下文时可通过此配置自动获取
        scanner.initialize(application);
    }
    public void startScanByAddress(Application application,String address,int scanTime){
        List<ScanFilter> filters = new ArrayList<>();
        // ScanFilter.Builder.setDeviceAddress throws IllegalArgumentException for a malformed
        // address, and nothing here catches it.
        ScanFilter filter = new ScanFilter.Builder()
                .setDeviceAddress(address)
                .build();
        filters.add(filter);
        ScanConfiguration scanConfig = new ScanConfiguration()
                .setScanSettings(new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_BALANCED) //扫描模式
                        .build()
                )
                .setScanPeriodMillis(scanTime)
                .g(false)
                .setFilters(filters) //蓝牙地址过滤
                .i(false); //遇相同设备进行覆盖而不是丢弃

        EasyBLE scanner = EasyBLE.getBuilder()
                .setScanConfiguration(scanConfig) //扫描配置
                .setScannerType(ScannerType.LE) //扫描类型
                .setObserveAnnotationRequired(false) // 绑定到蓝牙服务后是否自动停止扫描
                .setMethodDefaultThreadMode(ThreadMode.MAIN) //回调所在线程
                .build();

        scanner.setLogEnabled(true); // 没有Application上下文时可通过此配置自动获取
        scanner.initialize(application);
    }
    public void startScanByName(Application application, String bleName, int scanTime){
        List<ScanFilter> filters = new ArrayList<>();
        // Filters on the advertised device name; unlike the manufacturer variant, no exception
        // here is caught or wrapped.
        ScanFilter filter = new ScanFilter.Builder()
                .setDeviceName(bleName)
                .build();
        filters.add(filter);
        ScanConfiguration scanConfig = new ScanConfiguration()
                .setScanSettings(new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_BALANCED) //扫描模式
                        .build()
                )
                .setScanPeriodMillis(scanTime)
                .g(false)
                .setFilters(filters) //蓝牙名称过滤
                .i(false); //遇相同设备进行覆盖而不是丢弃

        EasyBLE scanner = EasyBLE.getBuilder()
                .setScanConfiguration(scanConfig) //扫描配置
                .setScannerType(ScannerType.LE) //扫描类型
                .setObserveAnnotationRequired(false) // 绑定到蓝牙服务后是否自动停止扫描
                .setMethodDefaultThreadMode(ThreadMode.MAIN) //回调所在线程
                .build();

        scanner.setLogEnabled(true); // 没有Application上下文时可通过此配置自动获取
        scanner.initialize(application);
    }

    /**
     * Any exception raised before initialize is called, including one from a null pinCode, is rethrown to
     * the caller and the scan does not start.
     */
    public void startScanByManufacturer(Application application, String pinCode, int scanTime){
        byte[] buildAdvertisingData = null;
        try {
            // pinCode goes through HexCodec.toBytes, and those bytes become the device id inside
            // the filter value laid out by BleFrameUtils.
            buildAdvertisingData = BleFrameUtils.buildAdvertisingData(HexCodec.toBytes(pinCode));
            LogUtils.info(tag,  "广播数据 " + HexCodec.toHex(
                    buildAdvertisingData));
            List<ScanFilter> filters = new ArrayList<>();
            ScanFilter filter = new ScanFilter.Builder()
                    .setManufacturerData(76, buildAdvertisingData, BleFrameUtils.buildFilterFrame())
                    .build();
            filters.add(filter);
            ScanConfiguration scanConfig = new ScanConfiguration()
                    .setScanSettings(new ScanSettings.Builder()
                            .setScanMode(ScanSettings.SCAN_MODE_BALANCED) //扫描模式
                            .build()
                    )
                    .setScanPeriodMillis(scanTime)
                    .g(false)
                    .setFilters(filters)
                    .i(false); //遇相同设备进行覆盖而不是丢弃

            EasyBLE scanner = EasyBLE.getBuilder()
                    .setScanConfiguration(scanConfig) //扫描配置
                    .setScannerType(ScannerType.LE) //扫描类型
                    .setObserveAnnotationRequired(false) // 绑定到蓝牙服务后是否自动停止扫描
                    .setMethodDefaultThreadMode(ThreadMode.MAIN) //回调所在线程
                    .build();
            scanner.setLogEnabled(true); // 没有Application上下文时可通过此配置自动获取
            // With no application the scanner is still built, but initialize is never called, so no scan
            // starts.
            if (application==null){
                LogUtils.error(tag, "application 为空");
                // Error code 11000007 reaches the caller wrapped in a RuntimeException by the
                // catch below.
                throw new IWallDkException(11000007, "application没有初始化");
            }else {
                scanner.initialize(application);
            }

        } catch (Exception e) {
            // Checked and unchecked exceptions alike are wrapped, so callers see only
            // RuntimeException, with the original as its cause.
            throw new RuntimeException(e);
        }
    }

    @SuppressLint("MissingPermission")
    public void startScanWithIntent(Application application,String pinCode, PendingIntent pendingIntent){
        try{
            // Builds the same data and mask as startScanByManufacturer. Here, though, any
            // exception is printed and swallowed, so a failure at any step skips the remaining
            // steps, including EasyBLE initialization.
            byte[] advertisingData = BleFrameUtils.buildAdvertisingData(HexCodec.toBytes(pinCode));
            LogUtils.print("广播数据 " + HexCodec.toHex(
                    advertisingData));
            List<ScanFilter> filters = new ArrayList<>();
            ScanFilter filter = new ScanFilter.Builder()
                    .setManufacturerData(76, advertisingData, BleFrameUtils.buildFilterFrame())
                    .build();
            filters.add(filter);
            // Low-power mode with sticky matching and a callback for every match; setLegacy(false)
            // makes the scan report extended advertisements as well as legacy ones.
            ScanSettings scanSettings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                    .setMatchMode(ScanSettings.MATCH_MODE_STICKY)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .setLegacy(false)
                    .build();

            BluetoothAdapter bluetoothAdapter = ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            // getBluetoothLeScanner returns null when Bluetooth is off; the scan is then skipped,
            // but EasyBLE is still initialized below.
            if (bluetoothAdapter.getBluetoothLeScanner() != null) {
                LogUtils.print("===开启扫描=== ");
                // Results are delivered through pendingIntent rather than a ScanCallback.
                bluetoothAdapter.getBluetoothLeScanner().startScan(filters, scanSettings, pendingIntent);
            }

            // Initializes the EasyBLE singleton directly instead of building a configured scanner
            // as the other variants do.
            EasyBLE.getInstance().setLogEnabled(true);
            EasyBLE.getInstance().initialize(application);

        }catch( Exception e){
            e.printStackTrace();
        }

    }
}
