/*
 * Uploads local files to an Alibaba Cloud OSS bucket through one lazily built client. The client
 * gets its temporary credentials from the server's STS path under the environment base URL.
 * uploadFile takes the shared client and sends an asynchronous put of the file under the given
 * key. It hands each result to the caller's OssUploadCallback while holding the class lock, so
 * answers reach callers one at a time.
 */
package com.hjq.demo.other.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.model.EnvironmentConfig;

/**
 * 上传图片到阿里云 OSS。临时凭证由服务端的 STS 接口下发。
 */
public class OssUploader {

    public static String endpoint = "https://oss.example/";
    public static String bucketName = "cashbook";
    /** 服务端下发临时凭证的接口 */
    public static String stsPath = "cb/api/oss/sts";

    private static OSS oss;

    /**
     * Static synchronized, so it locks OssUploader.class, the same monitor the upload callbacks
     * hold. The client is built once, so later changes to endpoint or stsPath do not reach it,
     * while bucketName is read on each upload.
     */
    private static synchronized OSS getClient() {
        if (oss == null) {
            oss = new OSSClient(MyApplication.getAppContext(), endpoint,
                    new OSSAuthCredentialsProvider(EnvironmentConfig.getBaseUrl() + stsPath));
        }
        return oss;
    }

    /**
     * 上传本地文件，成功时回调文件的公开地址
     *
     * @param filePath 本地文件路径
     * @param fileName 保存到 OSS 的文件名
     */
    public static void uploadFile(String filePath, String fileName, final OssUploadCallback callback) {
        final OSS client = getClient();
        PutObjectRequest request = new PutObjectRequest(bucketName, fileName, filePath);
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // OSS answers on its own threads; callers count and collect the answers in plain lists, so one at a time.
                synchronized (OssUploader.class) {
                    // The address is built from the request's own bucket and object key.
                    callback.onSuccess(client.presignPublicObjectURL(request.getBucketName(), request.getObjectKey()));
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                synchronized (OssUploader.class) {
                    callback.onFailure(request, clientException, serviceException);
                }
            }
        });
    }
}
