/*
 * Gson target for the decrypted bid response. PengTaiNativeLoader treats a code of exactly "200"
 * as success and reports any other code, with its message, as an error.
 */
package com.bravonor.adsdk.pengtainative;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BidResponse {
    // JSON keys are the short ones the server sends
    @SerializedName("c")
    private List<BidAd> ads;
    @SerializedName("b")
    private String code;
    @SerializedName("a")
    private String message;

    public List<BidAd> getAds() {
        return ads;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
