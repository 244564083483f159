/*
 * Click listener that opens the ASO task details screen for the wrapped task's id, with the ORDER
 * order type value.
 */
package com.yj.zbsdk.module.aso

import android.view.View
import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.data.zb_task.Zb_NewTaskData
import com.yj.zbsdk.core.constant.OrderType

class OpenTaskDetailsListener(private val data: Zb_NewTaskData) : View.OnClickListener  {
  override fun onClick(v: View?) {
    SDKManager.get().startAsoTaskDetailsWithUI(data.task_id,OrderType.ORDER.value)
  }

}
