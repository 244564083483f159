/*
 * Wraps the spreadsheet export and import endpoints. Import turns a local path into a multipart
 * file part before making the call.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;

import io.reactivex.Single;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadApi {



    public static Single<String> exportExcel(boolean fileImport,
                                                    long id,
                                                    String cashbookTypeCode,
                                                    long startTime,
                                                    long endTime,
                                                    String email,
                                                    Integer recordType)   {
        // The boolean is sent as an int: true becomes 1 and false becomes 0. recordType is boxed
        // and may be null.
        return ApiManager.getService(ApiService.class).exportExcel(fileImport?1:0,id,cashbookTypeCode,startTime,endTime,email,recordType)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<String> importExcel(boolean fileImport,
                                                int cashbookId,
                                                String type,
                                                String filePath)   {
        // The path is not checked for existence here. OkHttp reads the file only when the request
        // body is written.
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("text/*"), file);
        // The part uses the form field name "file" and the file's last path segment as its
        // filename, so "/sdcard/a/b.xls" gives "b.xls".
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file. getName(), requestFile);
        return ApiManager.getService(ApiService.class).importExcel(fileImport?1:0,cashbookId,type,body)
                .compose(BodyTransformer.forType(String.class));
    }

}
