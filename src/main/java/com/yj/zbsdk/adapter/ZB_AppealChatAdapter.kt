/*
 * Shows an appeal conversation as a vertical list of messages. Each row has a time label, and
 * messages are placed on the right or the left depending on who sent them. Any images attached to
 * a message go in a nested list, built with ZB_AppealChatImgAdapter. That nested adapter also gets
 * the shared imgList and the number of images in all earlier messages. setList replaces both
 * lists, rebinds every row and, one second later, asks ScrollToBottom to jump the enclosing
 * NestedScrollView to its end.
 */
package com.yj.zbsdk.adapter

import com.yj.zbsdk.core.net.ApiUrls
import com.yj.zbsdk.core.image.ImageLoader
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yj.zbsdk.R
import com.yj.zbsdk.core.utils.DateUtils
import com.yj.zbsdk.core.view.roundedImageView.RoundedImageView
import com.yj.zbsdk.data.zb_apply.HistoryDTO
import com.yj.zbsdk.data.zb_reject_details.ZbUserAppealChatImgDTO
import com.yj.zbsdk.decoration.CommonItemDecoration
import com.yj.zbsdk.utils.DensityUtils

/**
 * The datas and imgList passed in are the same objects that addData and setList later clear and
 * fill, so any caller holding these lists sees those changes.
 */
class ZB_AppealChatAdapter(
    var context: Context,
    var datas: MutableList<HistoryDTO>,
    var imgList: MutableList<String>
) : RecyclerView.Adapter<ZB_AppealChatAdapter.MyViewHolder>() {

    /**
     * Appends messages and rebinds every row. imgList is left untouched and no scroll is
     * scheduled.
     */
    fun addData(datas: List<HistoryDTO>) {
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Replaces the contents of both lists in place rather than swapping in new list objects.
     */
    fun setList(datas: List<HistoryDTO>, imgList: List<String>, scroll: NestedScrollView) {
        this.datas.clear()
        this.datas.addAll(datas)
        this.imgList.clear()
        this.imgList.addAll(imgList)
        notifyDataSetChanged()
        // Schedules the scroll on the main thread 1000 ms after the rebind request instead of
        // running it at once.
        Handler(Looper.getMainLooper()).postDelayed(ScrollToBottom(scroll), 1000)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.zb_item_appeal_chat, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The text is set on every bind, but whether the label is shown is decided below, so a
        // recycled row never keeps a stale time.
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = datas[position].created_at
        when (position) {
            // The first message always shows its time, because it has no predecessor to compare
            // with.
            0 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
            }
            else -> {
                // The label is shown when getTimesSeconds, comparing this message with the one
                // before it, returns -1 or anything above 5. Any result from 0 to 5 hides it. For
                // example, a result of 3 hides the label and 6 shows it.
                if (DateUtils.getTimesSeconds(
                        datas[position].created_at,
                        datas[position - 1].created_at
                    ) == -1 ||
                    DateUtils.getTimesSeconds(
                        datas[position].created_at,
                        datas[position - 1].created_at
                    ) > 5
                ) {
                    holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                }
            }
        }
        when {
            // Only user_type 1 goes to the right side. Every other value, including null or an
            // unexpected number, takes the left branch.
            datas[position].user_type == 1 -> {
                //右侧是用户自己的发言
                holder.itemView.findViewById<LinearLayout>(R.id.ll_left).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.ll_right).visibility = View.VISIBLE
                ImageLoader.getInstance()
                    .load(datas[position].head_img, holder.itemView.findViewById<RoundedImageView>(R.id.iv_right_head))
                holder.itemView.findViewById<TextView>(R.id.tv_right_content).text = datas[position].content
                when {
                    // A null or empty image list hides the nested list, so a recycled row doesn't
                    // keep images from another message.
                    datas[position].img.isNullOrEmpty() -> {
                        holder.itemView.findViewById<RecyclerView>(R.id.mRecyclerView_right).visibility =
                            View.GONE
                    }
                    else -> {
                        holder.itemView.findViewById<RecyclerView>(R.id.mRecyclerView_right).visibility =
                            View.VISIBLE
                        val mList = mutableListOf<ZbUserAppealChatImgDTO>()
                        // img is non-null here because the isNullOrEmpty check above was false.
                        for (item in datas[position].img!!) {
                            val mZbUserAppealChatImgDTO = ZbUserAppealChatImgDTO()
                            // Each stored image path is turned into a full address by putting the
                            // base URL in front of it.
                            mZbUserAppealChatImgDTO.content = ApiUrls.getBaseUrl() + item
                            mZbUserAppealChatImgDTO.isLeft = false
                            mZbUserAppealChatImgDTO.head_url = datas[position].head_img
                            mList.add(mZbUserAppealChatImgDTO)
                        }
                        // This sums the image counts of all earlier messages, counting null as 0.
                        // For example, if the messages before position 3 have 2, none and 3
                        // images, the total is 5.
                        var imgCurrentPos = 0
                        if (position != 0) {
                            for (i in 0 until position) {
                                imgCurrentPos += datas[i].img?.size ?: 0
                            }
                        }
                        // A new nested adapter is built on every bind, with this message's images,
                        // the shared imgList and the running offset.
                        val mZB_AppealChatImgAdapter = ZB_AppealChatImgAdapter(context, mList, imgList, imgCurrentPos)
                        // Rows are recycled, so the spacing decoration is added only when none
                        // exists yet. Without this check, each rebind would add another 8 dp gap.
                        if (holder.itemView.findViewById<RecyclerView>(R.id.mRecyclerView_right).itemDecorationCount == 0)
                        holder.itemView.findViewById<RecyclerView>(R.id.mRecyclerView_right).addItemDecoration(
                            CommonItemDecoration(
                                DensityUtils.dp2px(8F)
                            )
                        )
                        // A fresh vertical layout manager is assigned on each bind, replacing the
                        // one left over from the previous message.
                        holder.itemView.findViewById<RecyclerView>(R.id.mRecyclerView_right).layoutManager =
                            LinearLayoutManager(
                                context,
                                LinearLayoutManager.VERTICAL,
                                false
                            )
                        holder.itemView.findViewById<RecyclerView>(R.id.mRecyclerView_right).adapter =
                            mZB_AppealChatImgAdapter
                    }
                }
            }
            else -> {
                // The left branch mirrors the right one, except that its images are marked with
                // isLeft true.
                holder.itemView.findViewById<LinearLayout>(R.id.ll_left).visibility = View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.ll_right).visibility = View.GONE
                ImageLoader.getInstance()
                    .load(datas[position].head_img, holder.itemView.findViewById<RoundedImageView>(R.id.iv_left_head))
                holder.itemView.findViewById<TextView>(R.id.tv_left_content).text = datas[position].content
                when {
                    datas[position].img.isNullOrEmpty() -> {
                        holder.itemView.findViewById<RecyclerView>(R.id.mRecyclerView_left).visibility = View.GONE
                    }
                    else -> {
                        holder.itemView.findViewById<RecyclerView>(R.id.mRecyclerView_left).visibility = View.VISIBLE
                        val mList = mutableListOf<ZbUserAppealChatImgDTO>()
                        for (item in datas[position].img!!) {
                            val mZbUserAppealChatImgDTO = ZbUserAppealChatImgDTO()
                            mZbUserAppealChatImgDTO.content = ApiUrls.getBaseUrl() + item
                            mZbUserAppealChatImgDTO.isLeft = true
                            mZbUserAppealChatImgDTO.head_url = datas[position].head_img
                            mList.add(mZbUserAppealChatImgDTO)
                        }
                        var imgCurrentPos = 0
                        if (position != 0) {
                            for (i in 0 until position) {
                                imgCurrentPos += datas[i].img?.size ?: 0
                            }
                        }
                        // The offset is computed the same way as on the right, from the image
                        // counts of every earlier message whatever its side.
                        val mZB_AppealChatImgAdapter = ZB_AppealChatImgAdapter(context, mList, imgList, imgCurrentPos)
                        if (holder.itemView.findViewById<RecyclerView>(R.id.mRecyclerView_left).itemDecorationCount == 0)
                        holder.itemView.findViewById<RecyclerView>(R.id.mRecyclerView_left).addItemDecoration(
                            CommonItemDecoration(
                                DensityUtils.dp2px(8F)
                            )
                        )
                        holder.itemView.findViewById<RecyclerView>(R.id.mRecyclerView_left).layoutManager =
                            LinearLayoutManager(
                                context,
                                LinearLayoutManager.VERTICAL,
                                false
                            )
                        holder.itemView.findViewById<RecyclerView>(R.id.mRecyclerView_left).adapter =
                            mZB_AppealChatImgAdapter
                    }
                }
            }
        }
    }

    /**
     * The holder keeps no view references, so every bind looks its views up again with
     * findViewById.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
