// Stand-in for the FastBle library (not served by any registry): only what this app calls.
package com.clj.fastble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the devices a scan sees; when the scan's time is up, BleManager stops it and hands them
 * to onDeviceFound.
 */
public abstract class ListScanCallback implements BluetoothAdapter.LeScanCallback {

    public final long timeoutMillis;
    public final List<BluetoothDevice> devices = new ArrayList<>();

    public ListScanCallback(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (!devices.contains(device)) {
            devices.add(device);
        }
    }

    public abstract void onDeviceFound(BluetoothDevice[] devices);
}
