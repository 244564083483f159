/*
 * Turns a response body into the target type after checking the envelope. The text is first parsed
 * as ApiResponse, and any code other than 0 or 1 becomes an ApiError. A compressed envelope is
 * expanded before the final parse with the full target type.
 */
package com.hjq.demo.model.converter;

import android.util.Base64;

import com.google.gson.Gson;
import com.hjq.demo.model.ApiError;
import com.hjq.demo.model.callback.ApiResponse;
import com.hjq.demo.model.rx.GzipUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Type dataType;
    private final Gson gson;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.dataType = type;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {
        String string = body.string();
        ApiResponse apiResponse = this.gson.fromJson(string, ApiResponse.class);
        int code = apiResponse.code;
        // Example: code 2 closes the body and throws ApiError(2, message), while codes 0 and 1
        // both count as success.
        if (code != 1 && code != 0) {
            body.close();
            throw new ApiError(apiResponse.code, apiResponse.message);
        }
        // Compressed payload: decode, unzip and re-serialize with the real body type
        if (apiResponse.compressFlag == 1) {
            // dataType must be parameterized here: its first type argument is used as the body
            // type, and a plain class would fail the cast.
            apiResponse.body = this.gson.fromJson(GzipUtils.uncompressToString(Base64.decode(apiResponse.compressedData, 0)), ((ParameterizedType) this.dataType).getActualTypeArguments()[0]);
            apiResponse.compressedData = null;
            string = this.gson.toJson(apiResponse);
        }
        try {
            return this.gson.fromJson(string, this.dataType);
        } finally {
            body.close();
        }
    }
}
