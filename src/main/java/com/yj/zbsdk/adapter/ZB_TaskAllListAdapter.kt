/*
 * Binds a mixed list of task objects (ZbTaskInfoData, AsoTaskInfoData and ApiTaskInfoData) into
 * rows that all use the single layout zb_item_zb_task. Callers fill or replace the shared datas
 * list through addData or setList, and both trigger a full notifyDataSetChanged refresh.
 * onBindViewHolder checks each item's runtime class and sets the visibility and text of the shared
 * row views. Rows are recycled, so each branch sets those views explicitly rather than relying on
 * layout defaults. Row clicks open a task details screen through SDKManager, chosen by task type
 * and always passing OrderType.ORDER.
 */
package com.yj.zbsdk.adapter

import com.yj.zbsdk.core.image.ImageLoader
import com.yj.zbsdk.core.constant.OrderType
import com.yj.zbsdk.core.constant.TaskType
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yj.zbsdk.R
import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.core.view.roundedImageView.RoundedImageView
import com.yj.zbsdk.data.ApiTaskInfoData
import com.yj.zbsdk.data.ZbTaskInfoData
import com.yj.zbsdk.data.aso_home.AsoTaskInfoData
import com.yj.zbsdk.dialog.CpaOtherTaskTipsDialog

/**
 * datas is held by reference, so addData and setList change the same list object the caller passed
 * in. context inflates rows and is also the owner of the CPA tips dialog.
 */
class ZB_TaskAllListAdapter(var context: Context, var datas: 
                             MutableList<Any>
                            ) : RecyclerView.Adapter<ZB_TaskAllListAdapter.MyViewHolder>() {

    /**
     * Starts empty and is compared with the id of each ZbTaskInfoData and AsoTaskInfoData item
     * while binding.
     */
    var taskIdIng = ""

    /**
     * Appends the items without removing duplicates, then redraws every row rather than only the
     * inserted range.
     */
    fun addData(datas: List<Any>) {
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return datas.size
    }
    /**
     * clear runs before addAll, so passing the adapter's own datas list here leaves it empty.
     */
    fun setList(datas:List<Any>) {
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }
    /**
     * Only 1 gives the coin unit; 0 and every other value give the yuan unit.
     */
    fun getUnit( is_coin:Int):String{
        var unit = ""
        unit = if (is_coin == 1) "金币" else "元"
        return unit
    }
    /**
     * The three type checks are separate ifs. An item of any other class sets nothing, so its row
     * keeps whatever a recycled view last showed.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        if (datas[position] is ZbTaskInfoData) {
            var mBean: ZbTaskInfoData = datas[position] as ZbTaskInfoData
            var isTask = mBean.id == taskIdIng
            var itemView = holder.itemView
            // Each side sets both views, because a recycled row may still show the other state.
            if(mBean.is_doing) {
                itemView.findViewById<LinearLayout>(R.id.box_rice).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvTaskIng).visibility = View.VISIBLE

            }else{
                itemView.findViewById<TextView>(R.id.tvTaskIng).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.box_rice).visibility = View.VISIBLE
            }
            //需要根据不同的任务显示不同 类型
            if (mBean.type == TaskType.ZB.getValue()) {
                itemView.findViewById<TextView>(R.id.item_app_name).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_residue).apply {
                    visibility =View.GONE
                    textSize=12.0f
                }
                itemView.findViewById<TextView>(R.id.item_balance_count).visibility = View.GONE
            } else if (mBean.type == TaskType.ASO.getValue()) {
                itemView.findViewById<TextView>(R.id.item_app_name).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_residue).apply {
                    visibility =View.VISIBLE
                    text ="剩余"
                    textSize=12.0f
                }
                itemView.findViewById<TextView>(R.id.item_balance_count).visibility = View.VISIBLE
            }else if(mBean.type==TaskType.CPA.getValue()){
                itemView.findViewById<TextView>(R.id.item_app_name).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_residue).apply {
                    visibility =View.VISIBLE
                    // Wraps the market name in literal double quotes, so "Store" is shown with its
                    // quotes.
                    text =  "\"" + mBean.market_name + "\""
                    textSize=10.0f
                }
                itemView.findViewById<TextView>(R.id.item_balance_count).visibility =View.GONE
            }else if(mBean.type==TaskType.CPL.getValue()){
                itemView.findViewById<TextView>(R.id.item_app_name).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_residue).apply {
                    visibility =View.VISIBLE
                    text =  mBean.app_name
                    textSize=10.0f
                }
                itemView.findViewById<TextView>(R.id.item_balance_count).visibility = View.GONE
            }

            ImageLoader.getInstance().load(mBean.head_img, itemView.findViewById<RoundedImageView>(R.id.item_img_head))
            itemView.findViewById<TextView>(R.id.tv_title).setText(mBean.title)
            // ASO gets the fixed search label, ZB its type_name and CPA its app_name. CPL and any
            // unlisted type fall through to the fixed game trial label.
            itemView.findViewById<TextView>(R.id.item_type_name)
                .setText(
                    if(mBean.type == TaskType.ASO.getValue())"搜索"
                    else if (mBean.type == TaskType.ZB.getValue()) mBean.type_name
                    else  if(mBean.type==TaskType.CPA.getValue())mBean.app_name
                    else "游戏试玩")


            // Every non-ASO type gets the duration text here, even CPA and CPL, whose
            // item_app_name was hidden above.
            itemView.findViewById<TextView>(R.id.item_app_name)
                .setText(
                    if(mBean.type == TaskType.ASO.getValue())mBean.market_name
                    else "用时"+mBean.duration
                )
            itemView.findViewById<TextView>(R.id.item_price)
                .setText(mBean.vip_price)
            itemView.findViewById<TextView>(R.id.tv_unit)
                .setText(getUnit(mBean.is_coin))
            // INVISIBLE rather than GONE keeps the VIP badge's space, so rows line up whether or
            // not the employer is VIP.
            itemView.findViewById<RoundedImageView>(R.id.imgVip)
                .visibility =if(mBean.employer_is_vip) View.VISIBLE else  View.INVISIBLE
            itemView.findViewById<ImageView>(R.id.imgVipTag)
                .visibility = if(mBean.employer_is_vip) View.VISIBLE else  View.INVISIBLE
            itemView.findViewById<TextView>(R.id.item_balance_count)
                .setText(mBean.balance_count)

            // A new listener replaces the previous one on each bind. It captures this position's
            // mBean, so a recycled row never opens the item it showed before.
            holder.itemView.run {
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        if(mBean.type==TaskType.ZB.getValue()) {
                            SDKManager.get().startZBaonTaskDetailsWithUI(mBean.id,OrderType.ORDER.getValue())
                        }else if(mBean.type==TaskType.ASO.getValue()){
                            SDKManager.get().startAsoTaskDetailsWithUI(mBean.id,OrderType.ORDER.getValue())
                        }else if(mBean.type==TaskType.CPA.getValue()){
                            // A keepaliveId of "0" opens this task directly. Any other value shows
                            // a tips dialog with keepaliveIcon, and its confirm opens the details
                            // for keepaliveId instead of mBean.id.
                            if(mBean.keepaliveId=="0"){
                                SDKManager.get().startCpaTaskDetailsWithUI(mBean.id,OrderType.ORDER.getValue())
                            }else{
                                CpaOtherTaskTipsDialog(this@ZB_TaskAllListAdapter.context)
                                    .setIcon(mBean.keepaliveIcon)
                                    .addConfirmListener(object:CpaOtherTaskTipsDialog.ConfirmCallback{
                                        override fun onConfirm() {
                                            SDKManager.get().startCpaTaskDetailsWithUI(mBean.keepaliveId,OrderType.ORDER.getValue())
                                        }
                                    })
                                    .show()
                            }

                        }else if(mBean.type==TaskType.CPL.getValue()){
                            SDKManager.get().startCplTaskDetailsWithUI(mBean.id,OrderType.ORDER.getValue())
                        }

                    }

                })
            }

        }
        // ASO items always show the search label and the remaining count, and their VIP badges are
        // always hidden. Clicks go to AsoTaskClickListener built from this item.
        if (datas[position] is AsoTaskInfoData) {
            var mBean: AsoTaskInfoData = datas[position] as AsoTaskInfoData

            var isTask = mBean.id == taskIdIng
            var itemView = holder.itemView
            if(mBean.is_doing) {
                itemView.findViewById<LinearLayout>(R.id.box_rice).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvTaskIng).visibility = View.VISIBLE

            }else{
                itemView.findViewById<TextView>(R.id.tvTaskIng).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.box_rice).visibility = View.VISIBLE
            }
            ImageLoader.getInstance()
                    .load(mBean.head_img, itemView.findViewById<RoundedImageView>(R.id.item_img_head))
            itemView.findViewById<TextView>(R.id.tv_title).setText(mBean.title)
            itemView.findViewById<TextView>(R.id.item_type_name)
                    .setText("搜索")
            itemView.findViewById<TextView>(R.id.item_app_name).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_residue).apply {
                visibility =View.VISIBLE
                text ="剩余"
                textSize=12.0f
            }
            itemView.findViewById<TextView>(R.id.item_balance_count).visibility = View.VISIBLE

            itemView.findViewById<TextView>(R.id.item_app_name)
                    .setText(mBean.market_name)
            itemView.findViewById<TextView>(R.id.item_price)
                    .setText(mBean.vip_price)
            itemView.findViewById<TextView>(R.id.tv_unit)
                    .setText(getUnit(mBean.is_coin))
            itemView.findViewById<RoundedImageView>(R.id.imgVip)
                    .visibility = View.INVISIBLE
            itemView.findViewById<ImageView>(R.id.imgVipTag)
                    .visibility = View.INVISIBLE
            itemView.findViewById<TextView>(R.id.item_balance_count)
                    .setText(mBean.balance_count)

            holder.itemView.run {
                setOnClickListener(AsoTaskClickListener(mBean))
            }

        }
        // ApiTaskInfoData has no in-progress flag, so the in-progress label is always hidden and
        // the other optional views are reset to fixed defaults. is_coin is a Boolean here, not the
        // Int that getUnit takes, so the unit is chosen inline.
        if (datas[position] is ApiTaskInfoData) {
            var mBean: ApiTaskInfoData = datas[position] as ApiTaskInfoData
            // 默认样式
            var itemView = holder.itemView
            // 影藏任务进行中
            itemView.findViewById<TextView>(R.id.tvTaskIng).visibility =View.GONE
            itemView.findViewById<LinearLayout>(R.id.box_rice).visibility = View.VISIBLE
            itemView.findViewById<RoundedImageView>(R.id.imgVip).visibility = View.INVISIBLE
            itemView.findViewById<ImageView>(R.id.imgVipTag).visibility = View.INVISIBLE
            // Clears the type label so text bound for a previous task type does not remain on a
            // recycled row.
            itemView.findViewById<TextView>(R.id.item_type_name).setText("")
            itemView.findViewById<TextView>(R.id.item_app_name).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_residue).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.item_balance_count).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_title).setText(mBean.title)
            if(mBean.is_coin){
                itemView.findViewById<TextView>(R.id.tv_unit).setText("金币")
            }else{
                itemView.findViewById<TextView>(R.id.tv_unit).setText("元")
            }
            itemView.findViewById<TextView>(R.id.item_price).setText(mBean.price)
            // Loads icon into the same head image view that the other branches fill from head_img.
            ImageLoader.getInstance()
                    .load(mBean.icon, itemView.findViewById<RoundedImageView>(R.id.item_img_head))
            holder.itemView.run {
                setOnClickListener(ApiTaskClickListener(mBean))
            }
        }
    }

    /**
     * Each viewType gets the same layout. attachToRoot is false because RecyclerView attaches the
     * row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context)
                .inflate(R.layout.zb_item_zb_task, parent, false)

        return MyViewHolder(view)
    }

    /**
     * The holder caches no child views, so every bind looks each view up again with findViewById.
     */
    inner class MyViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView)

    var listenr:OnItemClickListener? = null

    /**
     * onItemClick declares its own type parameter, so an implementation receives data of whatever
     * type the caller passes, along with its position.
     */
    interface OnItemClickListener{
        fun<T> onItemClick(data:T,position:Int )
    }
}
