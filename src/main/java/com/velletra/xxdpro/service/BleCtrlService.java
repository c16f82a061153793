/*
 * Bound service that drives a FastBle BleManager to scan for, connect to and exchange bytes with a
 * BLE device. It reports each step as a MessageEvent code on the shared bus. A client binds, takes
 * the instance from LocalBinder, hands it a BleManager with setBleManager, then calls startScan,
 * connect or connectByAddress. Connection callbacks chain into service discovery, which records
 * the device and write characteristic in DeviceState. enableNotification then routes incoming
 * values back as hex text. Results surface only as posted events and DeviceState fields, never as
 * return values.
 */
package com.velletra.xxdpro.service;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.velletra.xxdpro.common.BusProvider;
import com.velletra.xxdpro.common.Commands;
import com.velletra.xxdpro.common.DeviceState;
import com.velletra.xxdpro.common.Logger;
import com.velletra.xxdpro.common.message.MessageEvent;
import com.velletra.xxdpro.util.ByteFormatter;
import com.clj.fastble.BleManager;
import com.clj.fastble.conn.BleCharacterCallback;
import com.clj.fastble.conn.BleGattCallback;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.ListScanCallback;
import com.clj.fastble.utils.HexUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleCtrlService extends Service {

    private static final String TAG = BleCtrlService.class.getSimpleName();

    /**
     * Returned from onBind so clients in the same process can call getService and use this
     * instance directly.
     */
    private final Binder binder = new LocalBinder();

    private BleManager bleManager;

    /**
     * Static, so the list is shared with any reader outside the service. It is cleared whenever a
     * scan starts or the manager is first set.
     */
    public static List<BluetoothDevice> scannedDevices = new ArrayList<>();


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration lasts from onCreate to onDestroy, matching the unregister below.
        BusProvider.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getBus().unregister(this);
    }

    public class LocalBinder extends Binder {
        public BleCtrlService getService() {
            return BleCtrlService.this;
        }
    }

    /**
     * set BLE Manager
     *
     * @param bleManager BLE manager
     */
    public void setBleManager(BleManager bleManager) {
        // Only the first call stores a manager; later calls leave the existing one and the device
        // list untouched. Every scan, connect, send and notify method dereferences bleManager, so
        // this must run first.
        if (this.bleManager == null) {
            this.bleManager = bleManager;
            scannedDevices.clear();
        }
    }

    /**
     * start scan the BLE device
     */
    public void startScan() {
        // Clearing before scanning means code 7 events describe only devices seen in this scan.
        scannedDevices.clear();
        bleManager.scanDevice(scanCallback);
    }

    /**
     * stop scan the BLE device
     */
    public void stopScan() {
        bleManager.cancelScan();
    }

    /**
     * The scan runs for 10000 ms. onLeScan fires for each advertisement, and onDeviceFound fires
     * once with the collected devices.
     */
    private ListScanCallback scanCallback = new ListScanCallback(10000L) {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            super.onLeScan(device, rssi, scanRecord);
            Log.i(TAG, "发现设备：" + device.getName());
            // A device that advertises repeatedly is added and announced with code 7 only once per
            // scan, because contains compares BluetoothDevice by address.
            if (!scannedDevices.contains(device)) {
                scannedDevices.add(device);
                BusProvider.getBus().post(new MessageEvent(7));
            }
        }

        @Override
        public void onDeviceFound(BluetoothDevice[] devices) {
            Logger.info(TAG, "共发现" + devices.length + "台设备");
            for (BluetoothDevice device : devices) {
                Logger.info(TAG, "name:" + device.getName() + "------mac:" + device.getAddress());
            }
            // Code 1 marks the end of the scan. Listeners can then read the full scannedDevices
            // list.
            BusProvider.getBus().post(new MessageEvent(1));
        }
    };

    /**
     * connect the specific device
     *
     * @param device BLE device
     */
    public void connect(BluetoothDevice device) {
        // Connects to a device object taken from the scan results, reporting through the same
        // callback as connectByAddress.
        bleManager.connectDevice(device, true, connectCallback);
    }

    public void connectByAddress(String address) {
        // Scans for the given address for up to 10000 ms before connecting. If the address is not
        // seen, onNotFoundDevice posts code 9.
        bleManager.scanMacAndConnect(address, 10000L, true, connectCallback);
    }

    private BleGattCallback connectCallback = new BleGattCallback() {

        @Override
        public void onNotFoundDevice() {
            Log.i(TAG, "未发现设备！");
            BusProvider.getBus().post(new MessageEvent(9));
        }

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, int status) {
            Log.i(TAG, "连接成功！");
            // Discovery is only started here; its result arrives later in onServicesDiscovered, so
            // code 2 is posted before any characteristic is known.
            gatt.discoverServices();
            BusProvider.getBus().post(new MessageEvent(2));
        }

        @Override
        public void onConnectFailure(BleException exception) {
            Log.i(TAG, "连接失败或连接中断：" + exception.toString());
            // Both a failed attempt and a dropped link post code 9, the same code as a device not
            // being found.
            bleManager.handleException(exception);
            BusProvider.getBus().post(new MessageEvent(9));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.i(TAG, "服务被发现！");
            bleManager.getBluetoothState();
            // The address and name are persisted as soon as services are found, even if the
            // expected characteristic turns out to be missing.
            DeviceState.setBindDeviceAddress(BleCtrlService.this.getApplicationContext(), gatt.getDevice().getAddress());
            DeviceState.setBindDeviceName(BleCtrlService.this.getApplicationContext(), gatt.getDevice().getName());
            DeviceState.connectedDevice = gatt.getDevice();
            BluetoothGattService gattService = gatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
            BluetoothGattCharacteristic gattCharacteristic = null;
            // Both the service and its characteristic must exist. Otherwise writeCharacteristic
            // keeps its previous value and code 4 is not posted.
            if (gattService != null) {
                gattCharacteristic = gattService.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
            }
            if (gattCharacteristic != null) {
                DeviceState.writeCharacteristic = gattCharacteristic;
                // 发现写入特征
                BusProvider.getBus().post(new MessageEvent(4));
            }
        }
    };


    public void sendCommand(byte[] bytes) {
        // The null callback means the outcome of each write is never observed; code 8 is posted
        // whether or not the write succeeds.
        bleManager.writeDevice("0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb", bytes, null);
        // Reference check: only the Commands.frame08 array itself skips the lastSentHex update and
        // event 8.
        if (bytes != Commands.frame08) {
            // lastSentHex is set before code 8 is posted, so handlers, which Otto runs on the
            // posting thread, read the new value.
            DeviceState.lastSentHex = ByteFormatter.format(bytes);
            BusProvider.getBus().post(new MessageEvent(8));
        }
    }

    private BleCharacterCallback notifyCallback = new BleCharacterCallback() {
        @Override
        public void onSuccess(BluetoothGattCharacteristic characteristic) {
            // Each notified value is hex-encoded in full and sent as the data of code 6; nothing
            // is stored in DeviceState.receivedData here.
            String result = String.valueOf(HexUtil.encodeHex(characteristic.getValue()));
            Log.d(TAG, "notify result： " + result);
            BusProvider.getBus().post(new MessageEvent(6, result));
        }

        @Override
        public void onFailure(BleException exception) {
            bleManager.handleException(exception);
        }
    };

    public void enableNotification() {
        // Notifications are subscribed on the same service and characteristic used for writes.
        // notifyCallback runs only after this call on a live connection.
        bleManager.notify("0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb", notifyCallback);
    }

    public void disconnectAll() {
        // Closes the GATT link and posts code 3 but leaves DeviceState untouched, so the persisted
        // binding remains for a later connectByAddress.
        bleManager.closeBluetoothGatt();
        BusProvider.getBus().post(new MessageEvent(3));
    }
}
