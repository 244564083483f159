/*
 * Keeps two lists of task summaries, collected tasks and viewed history, as JSON arrays persisted
 * through ACache under the companion keys. Each array is read from the cache on first access and
 * then changed in memory; every public mutator writes the whole array back with cache.put
 * afterwards. Both task kinds are flattened by the two converters into one shared shape, so the
 * lists can mix them and removal matches on "id" alone.
 */
package app.appeal

import android.widget.ImageView
import com.yj.zbsdk.R
import com.yj.zbsdk.core.constant.TaskType
import com.yj.zbsdk.core.manager.ActivityStackManager
import com.yj.zbsdk.data.aso_taskdetails.AsoTaskDetailsData
import com.yj.zbsdk.data.zb_taskdetails.ZbTaskDetailsData
import com.yj.zbsdk.utils.ACache
import org.json.JSONArray
import org.json.JSONObject

class TaskCache {

    /**
     * Created lazily on first use, so the application context must be available before any member
     * here is touched.
     */
    val cache by lazy { ACache.get(ActivityStackManager.getApplicationContext()) }

    /**
     * Loaded once per instance; a missing cache entry starts an empty list, and later reads see
     * this in-memory copy.
     */
    val collectArray: JSONArray by lazy { cache.getAsJSONArray(MYCOLLECT) ?: JSONArray() }

    val historyArray: JSONArray by lazy { cache.getAsJSONArray(MYHISTORY) ?: JSONArray() }

    /**
     * The "task_type" and "type" pair tags the entry's source; "count" is filled from
     * balance_count.
     */
    fun zbTaskToJson(mData: ZbTaskDetailsData): JSONObject {
        return JSONObject().apply {
            put("task_type", "zb")
            put("type", TaskType.ZB.value)
            put("app_name", mData.app_name)
            put("balance_count", mData.balance_count)
            put("complete_count", mData.complete_count)
            put("count", mData.balance_count)
            put("head_img", mData.head_img)
            put("id", mData.id)
            put("is_coin", mData.is_coin)
            put("price", mData.price)
            put("task_no", mData.task_no)
            put("task_type_id", mData.task_type_id)
            put("title", mData.title)
            put("type_name", mData.task_type_info.name)
            put("vip_price", mData.vip_price)
            put("no_vip_price", mData.no_vip_price)
            put("is_vip", mData.is_vip)
        }
    }

    fun asoTaskToJson(mData: AsoTaskDetailsData): JSONObject {
        return JSONObject().apply {
            put("task_type", "aso")
            put("type", TaskType.ASO.value)
            put("app_name", mData.app_name)
            put("balance_count", mData.balance_count)
            put("complete_count", mData.complete_count)
            put("count", mData.balance_count)
            put("head_img", mData.head_img)
            put("id", mData.id)
            put("is_coin", mData.is_coin)
            put("price", mData.price)
            put("task_no", mData.task_no)
            put("task_type_id", mData.task_type_id)
            put("title", mData.title)
            // Unlike the zb variant, this stores task_type_info as the value itself rather than a
            // name read from it.
            put("type_name", mData.task_type_info)
            put("vip_price", mData.vip_price)
            put("no_vip_price", mData.no_vip_price)
            put("is_vip", mData.is_vip)
        }
    }

    /** Removes the collected task with the given id; returns true if one was found. */
    fun removeCollectItem(id: String): Boolean {
        // Stops at the first match, so only one entry is removed even if the id appears twice;
        // getString throws if an entry lacks "id".
        val length = collectArray.length()
        for (index in 0 until length) {
            val task = collectArray.getJSONObject(index)
            if (task.getString("id") == id) {
                collectArray.remove(index)
                return true
            }
        }
        return false
    }

    /**
     * Persists even when nothing matched, rewriting the unchanged array.
     */
    fun removeCollect(id: String) {
        removeCollectItem(id)
        cache.put(MYCOLLECT, collectArray)
    }

    /**
     * A found id is removed and the icon reset; otherwise the task is appended at the end and the
     * icon set to collected.
     */
    fun toggleCollect(mData: ZbTaskDetailsData, view: ImageView?) {
        val id = mData.id
        if (removeCollectItem(id)) {
            view?.setImageResource(R.mipmap.zb_icon_collect_def)
        } else {
            view?.setImageResource(R.mipmap.zb_icon_collect_on)
            collectArray.put(zbTaskToJson(mData))
        }
        // keep at most 30 entries
        if (collectArray.length() > 30) {
            // Runs length minus 30 times: with 32 entries, i goes 31 then 30, removing two from
            // the front and leaving 30.
            for (i in collectArray.length() - 1 downTo 30) {
                collectArray.remove(0)
            }
        }
        cache.put(MYCOLLECT, collectArray)
    }

    /**
     * Same toggle as the zb overload, using the aso converter for the appended entry.
     */
    fun toggleCollect(mData: AsoTaskDetailsData, view: ImageView?) {
        val id = mData.id
        if (removeCollectItem(id)) {
            view?.setImageResource(R.mipmap.zb_icon_collect_def)
        } else {
            view?.setImageResource(R.mipmap.zb_icon_collect_on)
            collectArray.put(asoTaskToJson(mData))
        }
        // keep at most 30 entries
        if (collectArray.length() > 30) {
            for (i in collectArray.length() - 1 downTo 30) {
                collectArray.remove(0)
            }
        }
        cache.put(MYCOLLECT, collectArray)
    }

    fun addHistory(mData: ZbTaskDetailsData) {
        // No duplicate check, so viewing a task again adds another entry.
        historyArray.put(zbTaskToJson(mData))
        // keep at most 30 entries
        if (historyArray.length() > 30) {
            for (i in historyArray.length() - 1 downTo 30) {
                historyArray.remove(0)
            }
        }
        cache.put(MYHISTORY, historyArray)
    }

    /**
     * Same as the zb overload, with the same 30-entry trim.
     */
    fun addHistory(mData: AsoTaskDetailsData) {
        historyArray.put(asoTaskToJson(mData))
        // keep at most 30 entries
        if (historyArray.length() > 30) {
            for (i in historyArray.length() - 1 downTo 30) {
                historyArray.remove(0)
            }
        }
        cache.put(MYHISTORY, historyArray)
    }

    companion object {
        const val MYCOLLECT = "myCollect"
        const val MYHISTORY = "myHistory"
    }
}
