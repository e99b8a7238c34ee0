/*
 * Forwards Bluetooth broadcasts to the BleKeyConnector singleton. When the adapter turns on or
 * off, its bleStatusListener, if one is set, gets true or false. A finished bond is passed on as
 * the message "bonded", and a bonding attempt that falls back to none as the warning "bond
 * failed". Other actions are ignored.
 */
package com.nordarex.blekeylib.ble.callback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ble.key.BleKeyConnector;

/**
 * 配对状态广播：配对成功或失败时通知 BleKeyConnector（它等待配对结果后再发送签名）；蓝牙开关变化交给它的 bleStatusListener。
 */
public class BluetoothReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BleKeyConnector connector = BleKeyConnector.getInstance();
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            int on = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            // The TURNING_ON and TURNING_OFF states and the ERROR default are dropped, so the
            // listener sees only on and off.
            if (connector.bleStatusListener != null && (on == BluetoothAdapter.STATE_ON || on == BluetoothAdapter.STATE_OFF)) {
                connector.bleStatusListener.onChanged(on == BluetoothAdapter.STATE_ON);
            }
            return;
        }
        if (!BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
        int previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
        // BOND_NONE counts as failure only when the previous state was BOND_BONDING, so removing
        // an existing bond is not reported.
        if (state == BluetoothDevice.BOND_BONDED) {
            BleKeyConnector.getInstance().onMessage("bonded");
        } else if (state == BluetoothDevice.BOND_NONE && previous == BluetoothDevice.BOND_BONDING) {
            BleKeyConnector.getInstance().onWarning("bond failed");
        }
    }
}
