/*
 * Reads device and runtime state for reporting. Each status method returns 1 or 0, and falls back
 * to 0 when the lookup throws. getDeviceInfoJson() pairs Build fields with fixed names into a JSON
 * string.
 */
package com.valrinix.deviceinfo.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;

import java.util.Arrays;

import org.json.JSONObject;

public class DeviceStatusUtil {
    /**
     * 是否连接了外部电源（充电器或数据线）。
     */
    public static int getPluggedState(Context context) {
        int statusInt = 0;
        try {
            // Registering a null receiver returns the last sticky battery intent without
            // subscribing to later updates. A null result throws inside the try and yields 0.
            Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

            // Any value other than 0 counts as plugged, including the -1 default used when the
            // extra is absent.
            statusInt = plugged == 0 ? 0 : 1;
        } catch (Exception ex) {

        }


        return statusInt;
    }

    /**
     * 是否打开了调试模式。
     */
    public static int getDebuggableState(Context context) {
        int debuggable = 0;
        try {
            // Masks the application's flags with FLAG_DEBUGGABLE; a set bit gives 1.
            debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) ? 1 : 0;
        } catch (Exception ex) {
        }

        return debuggable;
    }

    /**
     * 是否打开了 adb 调试功能。
     */
    public static int getAdbEnabledState(Context context) {
        int statusInt = 0;
        try {
            // The default of 0 is returned when the setting is missing, so an unset value reads as
            // disabled.
            int adbStatus = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0);
            statusInt = adbStatus > 0 ? 1 : 0;
        } catch (Exception ex) {

        }

        return statusInt;
    }

    /**
     * 调试器是否已连接。
     */
    public static int getDebuggerConnectedState() {
        int connected = 0;
        try {
            connected = Debug.isDebuggerConnected() ? 1 : 0;
        } catch (Exception ex) {

        }

        return connected;
    }


    /**
     * Must stay in the same order and length as the VALUES array below, because entries are paired
     * by index.
     */
    private static final String[] KEYS = new String[]{
            "brand",
            "model",
            "manufacturer",
            "product",
            "device",
            "bootloader",
            "serial",
            "board",
            "display",
            "fingerprint",
            "hardware",
            "host",
            "tags",
            "type",
            "user",
            "sdk_int",
            "supported_64_bit_abis"
    };

    public static String getDeviceInfoJson() {
        final JSONObject jsonObject = new JSONObject();
        try {
            Object[] VALUES = new Object[]{
                    Build.BRAND,
                    Build.MODEL,
                    Build.MANUFACTURER,
                    Build.PRODUCT,
                    Build.DEVICE,
                    Build.BOOTLOADER,
                    Build.SERIAL,
                    Build.BOARD,
                    Build.DISPLAY,
                    Build.FINGERPRINT,
                    Build.HARDWARE,
                    Build.HOST,
                    Build.TAGS,
                    Build.TYPE,
                    Build.USER,
                    Build.VERSION.SDK_INT,
                    Build.SUPPORTED_64_BIT_ABIS};

            // A length mismatch is thrown to the outer catch, which leaves the JSON empty, so the
            // method returns "{}".
            if (VALUES.length != KEYS.length) {
                RuntimeException exception = new RuntimeException("键值长度不一致");
                throw exception;
            }

            int lenght = VALUES.length;
            for (int i = 0; i < lenght; i++) {
                try {
                    // Arrays such as the 64-bit ABI list are stored as their Arrays.toString text,
                    // for example "[arm64-v8a]". SDK_INT goes in as a number.
                    if (VALUES[i] instanceof Object[]) {
                        String myStringArray = Arrays.toString((Object[]) VALUES[i]);
                        jsonObject.put(KEYS[i], myStringArray);
                    } else {
                        jsonObject.put(KEYS[i], VALUES[i]);
                    }
                } catch (Exception innerex) {
                    innerex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return jsonObject.toString();
    }

}
