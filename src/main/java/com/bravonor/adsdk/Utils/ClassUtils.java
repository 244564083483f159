package com.bravonor.adsdk.Utils;

public class ClassUtils {
    /**
     * Whether a class is on the class path, which tells if an ad SDK was imported.
     */
    public static boolean hasClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
