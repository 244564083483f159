/*
 * Response callback that parses the data object of the JSON body into a Zb_NewTaskData and updates
 * the task-details activity from it. If the task has a positive count_down, it flags the activity,
 * stores the task id, shows the countdown box and starts the countdown. Otherwise it clears the
 * flag and hides the box.
 */
package com.yj.zbsdk.module.aso

import com.yj.zbsdk.core.net.ResponseCallback
import com.yj.zbsdk.core.net.ResponseData
import android.view.View
import com.yj.zbsdk.R
import com.yj.zbsdk.core.utils.JSONObjectInUtils
import com.yj.zbsdk.data.zb_task.Zb_NewTaskData
import org.json.JSONObject

class TaskStatusCallback(private val parent: ASO_TaskDetailsActivity.TaskDetailsCallback): ResponseCallback<String>(){
  override fun onResponse(response: ResponseData<String, String>) {
    val body = response.body().toString()
    // org.json throws JSONException here if the body has no data object.
    val dataJson: JSONObject = org.json.JSONObject(body).getJSONObject("data")
    val task = JSONObjectInUtils.getPublicFiled(dataJson, Zb_NewTaskData::class.java)
      // A count_down of zero or less counts as no running task, even when has is true.
      if (task.has && task.count_down > 0) {
        parent.activity.has = true
        parent.activity.oldTaskId = task.task_id
        parent.activity.findViewById<android.widget.LinearLayout>(R.id.box_down_count).visibility = View.VISIBLE
        parent.activity.startCountDown(task.count_down)
      } else {
        parent.activity.has = false
        parent.activity.findViewById<android.widget.LinearLayout>(R.id.box_down_count).visibility = View.GONE
      }

      // The listener is attached whether the box is shown or hidden, so it always opens the latest
      // parsed task.
      parent.activity.findViewById<android.widget.LinearLayout>(R.id.box_down_count).setOnClickListener(OpenTaskDetailsListener(task))
  }
}
