/*
 * Shows a chat as rows of a vertical LinearLayout holding a text line and a picture. A row is
 * aligned to the end when the sender id equals the signed-in user id from ConfigManager. The
 * setList and addData overloads that take a NestedScrollView change the list through the base
 * adapter, then post a full scroll down so that it runs after the new rows are laid out. A tap on
 * a picture gives the listener a Zb_MessageImgData with the message id and picture path.
 */
package com.yj.zbsdk.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.yj.zbsdk.core.image.ImageLoader;
import com.yj.zbsdk.core.manager.ConfigManager;
import com.yj.zbsdk.core.net.ApiUrls;
import com.yj.zbsdk.data.zb_my_message.Zb_MessageImgData;
import com.yj.zbsdk.data.zb_my_message.Zb_MessageNewQuestionUserToUserData;

import java.util.List;

/**
 * A chat between the user and another: the user's messages on the right, the other's on the left;
 * a picture is a tap target for the listener. Every change scrolls the chat to its end.
 */
public class ZB_ChatUserToUserAdapter extends ZB_BaseAdapter<Zb_MessageNewQuestionUserToUserData> {

    /**
     * May stay null; picture taps are then ignored.
     */
    private OnItemClickListener listener;

    public ZB_ChatUserToUserAdapter(Context context, List<Zb_MessageNewQuestionUserToUserData> datas) {
        super(context, datas);
    }

    public void setListener2(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<Zb_MessageNewQuestionUserToUserData> list, NestedScrollView scroll) {
        setList(list);
        // Posted to the scroll view's queue so the scroll runs after the changed rows have been
        // laid out.
        scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
    }

    public void addData(List<Zb_MessageNewQuestionUserToUserData> list, NestedScrollView scroll) {
        addData(list);
        scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
    }

    /** Puts older messages at index (0 is the top) without scrolling. */
    public void addData(List<Zb_MessageNewQuestionUserToUserData> list, NestedScrollView scroll, int index) {
        // Inserted before the row at index, so index 0 puts older messages on top; the scroll
        // position is left unchanged.
        getDatas().addAll(index, list);
        notifyDataSetChanged();
    }

    /** After sending: appends and scrolls with the input still focused. */
    public void addData(List<Zb_MessageNewQuestionUserToUserData> list, NestedScrollView scroll, EditText input) {
        addData(list, scroll);
        // Focus is requested after the scroll has been posted, so the input stays focused after
        // sending.
        input.requestFocus();
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        // Borrows full width and wrap-content height from a text row's params. bind expects the
        // text at child 0 and the picture at child 1.
        row.setLayoutParams(textRow(parent).getLayoutParams());
        row.addView(textRow(parent));
        row.addView(imageRow(parent, 120f));
        return row;
    }

    @Override
    protected void bind(View itemView, Zb_MessageNewQuestionUserToUserData item, int position) {
        LinearLayout row = (LinearLayout) itemView;
        // A message is the user's own when its sender id equals the stored user id; the sender id
        // must not be null, since equals is called on it.
        boolean own = item.user.id.equals(ConfigManager.getInstance().getUserId());
        row.setGravity(own ? Gravity.END : Gravity.START);
        TextView text = (TextView) row.getChildAt(0);
        text.setText(item.user.name + "  " + item.created_at + (item.message.isEmpty() ? "" : "\n" + item.message));
        ImageView image = (ImageView) row.getChildAt(1);
        // Visibility is set on every bind, so a recycled row that showed a picture hides it for a
        // message with an empty img.
        image.setVisibility(item.img.isEmpty() ? View.GONE : View.VISIBLE);
        if (!item.img.isEmpty()) {
            // img is a path on the SDK server, so the base URL is added in front.
            ImageLoader.getInstance().load(ApiUrls.getBaseUrl() + item.img, image);
            image.setOnClickListener(v -> {
                if (listener != null) {
                    Zb_MessageImgData picture = new Zb_MessageImgData();
                    picture.id = item.id;
                    picture.img = item.img;
                    listener.onItemClick(picture, position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        <T> void onItemClick(T item, int position);
    }
}
