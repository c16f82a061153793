// Stand-in for the FastBle library (not served by any registry): only what this app calls.
package com.clj.fastble.conn;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import com.clj.fastble.exception.BleException;

/**
 * Told how a connection went; the other GATT callbacks (onServicesDiscovered, ...) are handed on
 * to it as they come.
 */
public abstract class BleGattCallback extends BluetoothGattCallback {

    public abstract void onNotFoundDevice();

    public abstract void onConnectSuccess(BluetoothGatt gatt, int status);

    public abstract void onConnectFailure(BleException exception);
}
