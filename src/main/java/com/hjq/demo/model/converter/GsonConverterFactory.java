/*
 * Plugs Gson into Retrofit. Request bodies are written by a GsonRequestBodyConverter built from
 * the adapter for the parameter type, and responses go to a GsonResponseBodyConverter that gets
 * the full target type. Instances come only from the static factories, which ensure a non-null
 * Gson.
 */
package com.hjq.demo.model.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory createDefault() {
        // Uses a Gson with default settings; call create to supply a custom configuration.
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is resolved once here and reused for every body this converter writes.
        return new GsonRequestBodyConverter(this.gson, this.gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Fails early if Gson has no adapter for the type
        this.gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter(this.gson, type);
    }
}
