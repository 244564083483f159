/*
 * Builds an OkHttp multipart/form-data body from files. Each call to file adds a part under the
 * given field name, carrying the file's own name and an octet-stream type, and build returns the
 * finished body.
 */
package com.yj.zbsdk.core.net;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A multipart form body with files, for uploads.
 */
public final class Multipart {

    private Multipart() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        public Builder file(String name, File file) {
            builder.addFormDataPart(name, file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file));
            return this;
        }

        public RequestBody build() {
            return builder.build();
        }
    }
}
