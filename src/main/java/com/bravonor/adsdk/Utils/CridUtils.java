package com.bravonor.adsdk.Utils;

public class CridUtils {
    /**
     * The numeric creative id, or 0 when it is missing or not a number.
     */
    public static int formatCrid(String crid) {
        try {
            return Integer.parseInt(crid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A non-negative download id made from an ad id.
     */
    public static int generate(String adId) {
        return adId == null ? 0 : adId.hashCode() & Integer.MAX_VALUE;
    }
}
