/*
 * Collects IMEI or MEID values for the first and second SIM slots, choosing a strategy by API
 * level. Below M it calls getImei(int) through reflection. From M through N_MR1 it reads radio
 * system properties, with TelephonyManager.getDeviceId as a backup. On O and later it uses the
 * public getImei and getMeid calls. The map-based paths put results under "imei1" and "imei2",
 * which the two private readers pull out.
 */
package com.valrinix.deviceinfo.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ImeiUtil {
    /*
    获取IMEI，注意返回的可能是 ""
     */
    public static String getImei(Context context) {
        String imei = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //6.0一下
            imei = getImeiBySlot(context, 0);
            // When the slot lookup gives null or "", getDeviceId is used instead; it can return
            // null, so this path can hand null to the caller.
            if (TextUtils.isEmpty(imei)) {
                imei = getDeviceId(context);
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //android 8以下获取IMEI
            Map imeiMapLegacy = getImeiMapLegacy(context);
            // The value comes from the "imei1" key; the "meid" entry stored by the legacy map is
            // not read here.
            imei = getImei1FromMap(imeiMapLegacy);


        } else {
            Map imeiMap = getImeiMap(context);

            imei = getImei1FromMap(imeiMap);
        }

        return imei;
    }

    /*
    通过反射获取指定卡槽（slotId）的IMEI，
    出错时返回 ""
     */
    public static String getImeiBySlot(Context context, int slotId) {
        String imei = "";
        //1. 重新获取TelephoneManager对象
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        //2. 反射获取其getImei方法，其方法有一个int参数，即slot编号
        try {
            // getImei(int) is looked up at run time. If the method is missing or inaccessible, or
            // if it throws, the exception is caught and "" is returned. A null TelephonyManager
            // also ends here through the exception.
            Method getImei = telephonyManager.getClass().getMethod("getImei", int.class);
            imei = (String) getImei.invoke(telephonyManager, slotId);
        } catch (Exception e) {
        }
        return imei;
    }

    public static String getImei2(Context context) {
        String imei2 = "";
        // Unlike getImei, the pre-M path has no getDeviceId fallback for the second slot.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //6.0一下
            imei2 = getImeiBySlot(context, 1);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //android 8以下获取IMEI
            Map imeiMap = getImeiMapLegacy(context);
            imei2 = getImei2FromMap(imeiMap);

        } else {
            Map imeiMap = getImeiMap(context);
            imei2 = getImei2FromMap(imeiMap);
        }

        return imei2;
    }

    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.O)
    public static Map getImeiMap(Context context) {
        Map imeiMap = new HashMap();
        try {

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei1 = telephonyManager.getImei(0);
            String imei2 = telephonyManager.getImei(1);
            // If either slot has a value, both are stored, so one of them can be null. Only when
            // both are empty is the MEID stored under "imei1", with "imei2" left out.
            if (!TextUtils.isEmpty(imei1) || !TextUtils.isEmpty(imei2)) {
                imeiMap.put("imei1", imei1);
                imeiMap.put("imei2", imei2);
            } else {
                String meid = telephonyManager.getMeid();
                imeiMap.put("imei1", meid);
            }
        } catch (Exception ex) {
            // On an exception the map keeps whatever was already put, possibly nothing.
            ex.printStackTrace();
        }

        return imeiMap;
    }

    private static String getImei1FromMap(Map imeiMap) {
        String imei = "";
        // Returns "" when the map lacks the key; a key mapped to null returns null.
        if (imeiMap != null && imeiMap.containsKey("imei1")) {
            imei = (String) imeiMap.get("imei1");
            return imei;
        }

        return imei;

    }

    private static String getImei2FromMap(Map imeiMap) {
        String imei = "";
        if (imeiMap != null && imeiMap.containsKey("imei2")) {
            imei = (String) imeiMap.get("imei2");
            return imei;
        }

        return imei;

    }

    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.M)
    public static Map getImeiMapLegacy(Context context) {
        Map imeiMap = new HashMap();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The four reflection exceptions and a security exception from getDeviceId (phone-state
        // permission not granted) are caught; the map then keeps what was put so far.
        try {
            // SystemProperties is a hidden platform class, so get(String, String) is reached
            // through reflection. The "" default makes a missing property come back empty.
            Class<?> mClassType = Class.forName("android.os.SystemProperties");
            Method mGetMethod = mClassType.getMethod("get", new Class<?>[]{String.class,
                    String.class});
            Object imeiStr = mGetMethod.invoke(null, new Object[]{"ril.gsm.imei",
                    ""});
            Object meidStr = mGetMethod.invoke(null, new Object[]{"ril.cdma.meid", ""});
            // The MEID is kept under "meid" whatever the IMEI result is.
            imeiMap.put("meid", meidStr);
            if (!TextUtils.isEmpty((CharSequence) imeiStr)) {
                // A comma-separated property splits into slots. For example, "A,B" gives imei1 "A"
                // and imei2 "B", while "A" alone takes imei2 from getDeviceId(1).
                String[] imeiArray = ((String) imeiStr).split(",");
                if (null != imeiArray && imeiArray.length > 0) {
                    imeiMap.put("imei1", imeiArray[0]);
                    if (imeiArray.length > 1) {
                        imeiMap.put("imei2", imeiArray[1]);
                    } else {
                        String imei2 = telephonyManager.getDeviceId(1);
                        imeiMap.put("imei2", imei2);
                    }


                } else {
                    // Reached when the split is empty, as with the property ",", because
                    // String.split drops trailing empty parts.
                    String imei1 = telephonyManager.getDeviceId(0);
                    String imei2 = telephonyManager.getDeviceId(1);
                    imeiMap.put("imei2", imei2);
                    imeiMap.put("imei1", imei1);
                }
            } else {
                // An empty property falls back to getDeviceId for both slots.
                String imei1 = telephonyManager.getDeviceId(0);
                String imei2 = telephonyManager.getDeviceId(1);
                imeiMap.put("imei2", imei2);
                imeiMap.put("imei1", imei1);

            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return imeiMap;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        String deviceId = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns null when the telephony service is unavailable.
        if (tm != null) {
            deviceId = tm.getDeviceId();
        }
        return deviceId;
    }
}
