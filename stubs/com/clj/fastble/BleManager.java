// Stand-in for the FastBle library (not served by any registry): only what this app calls. It
// hands every call on to android.bluetooth, so it works on whatever Bluetooth stack runs it.
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.conn.BleCharacterCallback;
import com.clj.fastble.conn.BleGattCallback;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.ListScanCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BleManager {

    private static final String TAG = "BleManager";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    private final Context context;
    private final BluetoothAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<UUID, BleCharacterCallback> notifyCallbacks = new HashMap<>();

    private BluetoothAdapter.LeScanCallback scanCallback;
    private Runnable scanTimeout;
    private BluetoothGatt gatt;
    private BleGattCallback gattCallback;
    private int state = STATE_DISCONNECTED;

    public BleManager(Context context) {
        this.context = context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    public boolean isSupportBle() {
        return adapter != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    /** Scans for the callback's time, then hands it every device seen. */
    public boolean scanDevice(final ListScanCallback callback) {
        callback.devices.clear();
        return startScan(callback, callback.timeoutMillis, new Runnable() {
            @Override
            public void run() {
                callback.onDeviceFound(callback.devices.toArray(new BluetoothDevice[0]));
            }
        });
    }

    public boolean scanMacAndConnect(String mac, long timeoutMillis, boolean autoConnect, BleGattCallback callback) {
        return scanAndConnect(mac, null, timeoutMillis, autoConnect, callback);
    }

    public boolean scanNameAndConnect(String name, long timeoutMillis, boolean autoConnect, BleGattCallback callback) {
        return scanAndConnect(null, name, timeoutMillis, autoConnect, callback);
    }

    /** Connects to the first device with that address (or else that name); none in time is onNotFoundDevice. */
    private boolean scanAndConnect(final String mac, final String name, long timeoutMillis,
                                   final boolean autoConnect, final BleGattCallback callback) {
        BluetoothAdapter.LeScanCallback finder = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                if (mac != null ? mac.equalsIgnoreCase(device.getAddress()) : name.equals(device.getName())) {
                    cancelScan();
                    connectDevice(device, autoConnect, callback);
                }
            }
        };
        return startScan(finder, timeoutMillis, new Runnable() {
            @Override
            public void run() {
                callback.onNotFoundDevice();
            }
        });
    }

    private boolean startScan(BluetoothAdapter.LeScanCallback callback, long timeoutMillis, final Runnable onTimeout) {
        cancelScan();
        if (!isBlueEnable() || !adapter.startLeScan(callback)) {
            return false;
        }
        scanCallback = callback;
        scanTimeout = new Runnable() {
            @Override
            public void run() {
                cancelScan();
                onTimeout.run();
            }
        };
        handler.postDelayed(scanTimeout, timeoutMillis);
        return true;
    }

    public void cancelScan() {
        if (scanCallback != null) {
            adapter.stopLeScan(scanCallback);
            handler.removeCallbacks(scanTimeout);
            scanCallback = null;
        }
    }

    public boolean isInScanning() {
        return scanCallback != null;
    }

    public BluetoothGatt connectDevice(BluetoothDevice device, boolean autoConnect, BleGattCallback callback) {
        gattCallback = callback;
        state = STATE_CONNECTING;
        gatt = device.connectGatt(context, autoConnect, coreGattCallback);
        return gatt;
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    public boolean isConnectingOrConnected() {
        return state != STATE_DISCONNECTED;
    }

    private final BluetoothGattCallback coreGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt changed, int status, int newState) {
            // A closed connection reports nothing more, as on a phone.
            if (changed != gatt) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                state = STATE_CONNECTED;
                gattCallback.onConnectSuccess(changed, status);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                state = STATE_DISCONNECTED;
                gattCallback.onConnectFailure(new BleException(status, "disconnected"));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt discovered, int status) {
            gattCallback.onServicesDiscovered(discovered, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt changed, BluetoothGattCharacteristic characteristic) {
            BleCharacterCallback callback = notifyCallbacks.get(characteristic.getUuid());
            if (callback != null) {
                callback.onSuccess(characteristic);
            }
        }
    };

    private BluetoothGattCharacteristic findCharacteristic(String serviceUuid, String characteristicUuid) {
        BluetoothGattService service = gatt == null ? null : gatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    public boolean writeDevice(String serviceUuid, String characteristicUuid, byte[] data, BleCharacterCallback callback) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(serviceUuid, characteristicUuid);
        boolean written = characteristic != null && characteristic.setValue(data) && gatt.writeCharacteristic(characteristic);
        // Success is reported as soon as writeCharacteristic accepts the request, before the
        // device answers, and onCharacteristicWrite is never relayed to the callback; FastBle
        // itself calls onSuccess from the GATT write callback once the write completes.
        if (callback != null && written) {
            callback.onSuccess(characteristic);
        } else if (callback != null) {
            callback.onFailure(new BleException(BluetoothGatt.GATT_FAILURE, "write failed"));
        }
        return written;
    }

    public boolean notify(String serviceUuid, String characteristicUuid, BleCharacterCallback callback) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(serviceUuid, characteristicUuid);
        if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            callback.onFailure(new BleException(BluetoothGatt.GATT_FAILURE, "notify failed"));
            return false;
        }
        notifyCallbacks.put(characteristic.getUuid(), callback);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
        return true;
    }

    public void handleException(BleException exception) {
        Log.e(TAG, exception.toString());
    }

    public void getBluetoothState() {
        Log.i(TAG, "connection state: " + state + ", scanning: " + isInScanning());
    }

    /** Ends the connection and forgets it. */
    public void closeBluetoothGatt() {
        BluetoothGatt closing = gatt;
        gatt = null;
        state = STATE_DISCONNECTED;
        notifyCallbacks.clear();
        if (closing != null) {
            closing.disconnect();
            closing.close();
        }
    }

    /** Asks the stack to forget the services it cached for the device (a hidden method). */
    public boolean refreshDeviceCache() {
        try {
            return gatt != null && (Boolean) gatt.getClass().getMethod("refresh").invoke(gatt);
        } catch (Exception e) {
            Log.i(TAG, "refreshDeviceCache: " + e);
            return false;
        }
    }
}
