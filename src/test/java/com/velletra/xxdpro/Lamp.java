package com.velletra.xxdpro;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velletra.xxdpro.common.DeviceState;
import com.velletra.xxdpro.ui.LampControlActivity;
import com.velletra.xxdpro.util.ByteFormatter;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the lamp, played through Robolectric's Bluetooth shadows: a named device that
 * advertises to the scan, accepts the connection, holds service FFE0 with characteristic FFE1,
 * records the frames written to it (as hex text) and sends the status bytes it is given.
 */
public class Lamp {

    public final String name;
    public final String address;
    public final List<String> frames = new ArrayList<>();

    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final BluetoothGattCharacteristic ffe1;
    private BluetoothGatt gatt;
    private boolean sending;

    public Lamp(String name, String address) {
        this.name = name;
        this.address = address;
        Context app = RuntimeEnvironment.getApplication();
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        ffe1 = new BluetoothGattCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                if (!sending) {
                    frames.add(ByteFormatter.format(value));
                }
                return super.setValue(value);
            }
        };
        final BluetoothGattService ffe0 = new BluetoothGattService(
                UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        ffe0.addCharacteristic(ffe1);
        shadowOf(device).setGattConnectionInterceptor(newGatt -> {
            gatt = newGatt;
            shadowOf(newGatt).addDiscoverableService(ffe0);
            shadowOf(newGatt).allowCharacteristicNotification(ffe1);
            new Handler(Looper.getMainLooper()).post(() -> shadowOf(newGatt).notifyConnection(address));
        });
    }

    /** Shows itself to every scan that is running. */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            callback.onLeScan(device, -50, new byte[0]);
        }
        idle(Duration.ZERO);
    }

    /** Notifies a status, given as hex text, on FFE1. */
    public void send(String hex) {
        sending = true;
        ffe1.setValue(ByteFormatter.toBytes(hex));
        sending = false;
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, ffe1);
        idle(Duration.ZERO);
    }

    /** Drops the connection from the lamp's side. */
    public void drop() {
        shadowOf(gatt).notifyDisconnection(address);
        idle(Duration.ZERO);
    }

    public String lastFrame() {
        return frames.isEmpty() ? null : frames.get(frames.size() - 1);
    }

    /** Starts the app with this lamp stored, as after an earlier connection, and lets it reconnect. */
    public LampControlActivity startAppConnected() throws Exception {
        Start.phone(true, true);
        DeviceState.setBindDeviceAddress(RuntimeEnvironment.getApplication(), address);
        LampControlActivity activity = (LampControlActivity) Start.launch().get();
        advertise();
        return activity;
    }

    /** Lets the main thread run what is due within the given time. */
    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
