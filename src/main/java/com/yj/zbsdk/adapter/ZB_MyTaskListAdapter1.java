/*
 * Lists the user's received tasks as horizontal rows of a weighted text cell and a give-up cell
 * with id btnGiveUp. Both the row and the give-up cell report through click with the tapped view,
 * so a listener tells a give-up tap from a row tap by the view's id. The give-up cell shows only
 * for tasks with status 1.
 */
package com.yj.zbsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.zbsdk.R;
import com.yj.zbsdk.data.zb_my_tasklist.ZbMyTaskData;

import java.util.List;

/**
 * The user's received tasks, those still to hand in with a give-up button (id btnGiveUp); taps on
 * the row and on the button go to the listener with the view tapped.
 */
public class ZB_MyTaskListAdapter1 extends ZB_BaseAdapter<ZbMyTaskData> {

    private ItemClickListener listener;

    public ZB_MyTaskListAdapter1(Context context, List<ZbMyTaskData> datas) {
        super(context, datas);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(textRow(parent).getLayoutParams());
        TextView text = textRow(parent);
        // Zero width with weight 1 lets the text take all the room the give-up cell leaves.
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView giveUp = textRow(parent);
        // The id is what lets listeners recognise a give-up tap.
        giveUp.setId(R.id.btnGiveUp);
        giveUp.setText("放弃");
        row.addView(giveUp, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    protected void bind(View itemView, ZbMyTaskData item, int position) {
        // The amount's unit is the coin label when is_coin is the string "1", and the money label
        // otherwise.
        LinearLayout row = (LinearLayout) itemView;
        ((TextView) row.getChildAt(0)).setText(item.task.title + "\n" + item.task_type_name + "  " + item.user_amount + ("1".equals(item.is_coin) ? "金币" : "元") + "  " + item.status_name);
        row.setOnClickListener(v -> click(v, item, position));
        // Visibility is set on every bind, so a recycled row hides the button again for any status
        // other than 1.
        row.getChildAt(1).setVisibility(item.status == 1 ? View.VISIBLE : View.GONE);
        row.getChildAt(1).setOnClickListener(v -> click(v, item, position));
    }

    /**
     * Sends nothing while no listener is set.
     */
    private void click(View view, ZbMyTaskData item, int position) {
        if (listener != null) {
            listener.onItemClick(view, item, position);
        }
    }

    public interface ItemClickListener {
        <T> void onItemClick(View view, T item, int position);
    }
}
