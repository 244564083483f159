/*
 * Wraps the VIP endpoints: each call sends an HTTP request carrying the ConfigManager token as the
 * authorization header. It then enqueues a callback that parses the response body's "data" object
 * and passes the result to a listener. The vip_id and amount fields are shared state read by
 * createOrder, so callers set them before ordering. Both nested callbacks first map the flat
 * fields of "data" into a record, then fill its nested objects and lists from sub-keys.
 */
package app.appeal

import android.content.Context
import com.yj.zbsdk.core.net.ApiUrls
import com.yj.zbsdk.core.net.Http
import com.yj.zbsdk.core.net.ResponseCallback
import com.yj.zbsdk.core.net.ResponseData
import com.yj.zbsdk.SDKManager.CreateOrderListener
import com.yj.zbsdk.core.manager.ConfigManager
import com.yj.zbsdk.core.utils.JSONObjectInUtils
import com.yj.zbsdk.data.zb_vip.Zb_CreateOrderData
import com.yj.zbsdk.data.zb_vip.Zb_HasVipInfoData
import com.yj.zbsdk.data.zb_vip.Zb_SendPowerData
import com.yj.zbsdk.data.zb_vip.Zb_SendVipData
import com.yj.zbsdk.data.zb_vip.Zb_SendVipRuleData
import com.yj.zbsdk.data.zb_vip.Zb_TryVipData
import com.yj.zbsdk.data.zb_vip.Zb_VipData
import com.yj.zbsdk.data.zb_vip.Zb_VipRuleData
import org.json.JSONObject

class VipApi(private val context: Context) {
    /**
     * Sent unchanged as the vip_id and amount params of createOrder; both start empty until a
     * caller assigns them.
     */
    var vip_id = ""
    var amount = ""

    interface SendVipListener {
        fun onSendVip(data: Zb_SendVipData)
    }

    interface VipListener {
        fun onVip(data: Zb_VipData)
    }

    interface ExpireTimeListener {
        fun onExpireTime(expireTime: Int)
    }

    fun loadSendVipInfo(listener: SendVipListener) {
        Http.get(ApiUrls.sendVipInfoUrl())
            .header("authorization", ConfigManager.getInstance().token)
            .enqueue(SendVipCallback(listener))
    }

    fun loadVipInfo(listener: VipListener) {
        Http.get(ApiUrls.vipInfoUrl())
            .header("authorization", ConfigManager.getInstance().token)
            .enqueue(VipInfoCallback(listener))
    }


    /**
     * Posts to the claim URL and reports data.expire_time; getJSONObject throws if "data" is
     * absent, so the listener is then not called.
     */
    fun loadExpireTime(listener: ExpireTimeListener) {
        Http.post(ApiUrls.claimVipUrl())
            .header("authorization", ConfigManager.getInstance().token)
            .enqueue(object:ResponseCallback<String>(context,"领取中"){
                override fun onResponse(response: ResponseData<String, String>) {
                    val json = response.body().toString();
                    val obj = JSONObject(json)
                    val data = obj.getJSONObject("data");
                    // optInt falls back to 0, so a body of {"data":{}} reports an expire time of
                    // 0.
                    val expireTime = data.optInt("expire_time")
                    listener.onExpireTime(expireTime)
                }

            })
    }

    /**
     * The vip_id and amount values are read when the params are built, so later changes to the
     * fields do not affect a request already queued.
     */
    fun createOrder(type:String,listener: CreateOrderListener) {
        Http.post(ApiUrls.createOrderUrl())
            .param("type",type)
            .param("vip_id",vip_id)
            .param("amount",amount)
            .header("authorization", ConfigManager.getInstance().token)
            .enqueue(object :ResponseCallback<String>(context,"加载中"){
                override fun onResponse(response: ResponseData<String, String>) {
                    val json = response.body().toString()
                    val obj = JSONObject(json)
                    val data = obj.getJSONObject("data")
                    // Maps the data object into a Zb_CreateOrderData through JSONObjectInUtils
                    // before handing it to the listener.
                    val record = JSONObjectInUtils.getPublicFiled(data,Zb_CreateOrderData::class.java)
                    listener.onCreateOrder(record)
                }

            })
    }




    /**
     * Builds a Zb_SendVipData from data, then overwrites has_vip_info, power and vips from the
     * nested object and the two arrays; if any of those keys is missing, org.json throws and
     * onSendVip is not reached.
     */
    class SendVipCallback(val listener: SendVipListener) : ResponseCallback<String>() {
        override fun onResponse(response: ResponseData<String, String>) {
            val json = response.body().toString();
            val obj = JSONObject(json)
            val data = JSONObjectInUtils.getPublicFiled( obj.getJSONObject("data"), Zb_SendVipData::class.java)
            data.has_vip_info = JSONObjectInUtils.getPublicFiled(obj.getJSONObject("data").getJSONObject("has_vip_info"), Zb_HasVipInfoData::class.java)
            data.power = JSONObjectInUtils.getArrayList(obj.getJSONObject("data").getJSONArray("power"), Zb_SendPowerData::class.java)
            data.vips = JSONObjectInUtils.getArrayList(obj.getJSONObject("data").getJSONArray("vips"), Zb_SendVipRuleData::class.java)
            listener.onSendVip(data)

        }

    }

    /**
     * Follows the same pattern as SendVipCallback, but fills has_vip_info, vip_rule and try_vip,
     * all three as nested objects, so each must be present for onVip to run.
     */
    class VipInfoCallback(val listener: VipListener) : ResponseCallback<String>() {
        override fun onResponse(response: ResponseData<String, String>) {
            val json = response.body().toString();
            val obj = JSONObject(json)
            val data = JSONObjectInUtils.getPublicFiled( obj.getJSONObject("data"), Zb_VipData::class.java)
            data.has_vip_info = JSONObjectInUtils.getPublicFiled(obj.getJSONObject("data").getJSONObject("has_vip_info"), Zb_HasVipInfoData::class.java)
            data.vip_rule = JSONObjectInUtils.getPublicFiled(obj.getJSONObject("data").getJSONObject("vip_rule"), Zb_VipRuleData::class.java)
            data.try_vip = JSONObjectInUtils.getPublicFiled(obj.getJSONObject("data").getJSONObject("try_vip"), Zb_TryVipData::class.java)
            listener.onVip(data)

        }

    }
}
