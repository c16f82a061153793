/*
 * Global mutable state for the current BLE link, held in static fields shared by every caller: the
 * write characteristic, received and last-sent hex text, seven status byte strings and the
 * connected device. The bound device's name and address live apart from these, in the PREF_MANAGER
 * shared preferences, through savePreference and readPreference. They therefore survive a process
 * restart while the static fields do not. reset clears both layers in one call.
 */
package com.velletra.xxdpro.common;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.SharedPreferences;

public class DeviceState
{
    public static BluetoothGattCharacteristic writeCharacteristic;

    public static String receivedData = "";

    /**
     * Status values are kept as two-character strings that start as "00", and reset puts each back
     * to "00".
     */
    public static String statusByte0 = "00";
    public static String statusByte1 = "00";
    public static String statusByte2 = "00";
    public static String statusByte3 = "00";
    public static String statusByte4 = "00";
    public static String statusByte5 = "00";
    public static String statusByte6 = "00";

    public static String lastSentHex = "";

    public static BluetoothDevice connectedDevice;

    // 设置绑定设备名称
    public static void setBindDeviceName(Context ctx, String devName) {
        savePreference(ctx, "KEY_BIND_DEVICE_NAME", devName);
    }

    // 读取绑定设备名称
    public static String getBindDeviceName(Context ctx) {
        return readPreference(ctx, "KEY_BIND_DEVICE_NAME");
    }

    // 设置绑定设备地址
    public static void setBindDeviceAddress(Context ctx, String devAddress) {
        savePreference(ctx, "KEY_BIND_DEVICE_ADDRESS", devAddress);
    }

    // 读取绑定设备地址
    public static String getBindDeviceAddress(Context ctx) {
        return readPreference(ctx, "KEY_BIND_DEVICE_ADDRESS");
    }

    /**
     * apply() queues the disk write in the background, so a read made straight after this call
     * through the same SharedPreferences object already sees the new value.
     */
    private static void savePreference(Context ctx, String key, String value) {
        SharedPreferences prefs = ctx.getSharedPreferences("PREF_MANAGER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * A key that was never stored reads back as "", which is the same value reset writes.
     */
    private static String readPreference(Context ctx, String key) {
        SharedPreferences prefs = ctx.getSharedPreferences("PREF_MANAGER", Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    /**
     * The binding is cleared by storing empty strings, not by removing the keys, so later getters
     * return "" exactly as on first launch.
     */
    public static void reset(Context context) {
        setBindDeviceAddress(context, "");
        setBindDeviceName(context, "");
        receivedData = "";
        statusByte0 = "00";
        statusByte1 = "00";
        statusByte2 = "00";
        statusByte3 = "00";
        statusByte4 = "00";
        statusByte5 = "00";
        statusByte6 = "00";
        // reset leaves lastSentHex as "00", not the empty string it starts with.
        lastSentHex = "00";
        connectedDevice = null;
        writeCharacteristic = null;
    }
}
