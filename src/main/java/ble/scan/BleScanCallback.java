/*
 * Abstract base that combines ConnectCallback with BLE scan-event handling, for BleDevice
 * subtypes.
 */
package ble.scan;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import callback.ConnectCallback;

public abstract class BleScanCallback<T extends BleDevice> extends ConnectCallback<T> implements BleScanListener<BleDevice> {

}
