package com.hjq.demo.model.callback;

import com.google.gson.annotations.SerializedName;

/**
 * BodyTransformer reads code, body and message; ListTransformer reads code, list (or body, for a
 * compressed list) and errorMsg.
 */
public class ApiResponse<T> {
    @SerializedName("result")
    public int code;

    @SerializedName("body")
    public T body;

    @SerializedName("isCompress")
    public int compressFlag;

    @SerializedName("compressData")
    public String compressedData;

    @SerializedName("message")
    public String message;

    @SerializedName("msg")
    public String errorMsg;

    @SerializedName("list")
    public T list;
}
