package com.hjq.demo.other.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * Result of an upload through OssUploader. Both methods are called on the SDK's worker thread.
 */
public interface OssUploadCallback {

    /**
     * @param url public address of the uploaded file
     */
    void onSuccess(String url);

    void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
}
