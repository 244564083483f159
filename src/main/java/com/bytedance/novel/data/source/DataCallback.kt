/*
 * Callback through which a data source hands back a DataResponse.
 */
package com.bytedance.novel.data.source

interface DataCallback {
    /**
     * 返回数据回调
     */
    fun onDataResponse(response: DataResponse)
}
