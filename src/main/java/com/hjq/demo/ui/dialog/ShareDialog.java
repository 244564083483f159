/*
 * Shows a share sheet with five targets in one row: four social platforms and a copy-link item.
 * The Builder fills a ShareAdapter with ShareItem rows and keeps one UmengShare.ShareData object.
 * The share setters write into that object before the dialog is shown. A tap either sends that
 * data to the chosen platform through UmengAnalytics, or copies its URL to the clipboard, and then
 * always closes the dialog.
 */
package com.hjq.demo.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;
import com.hjq.demo.common.MyRecyclerViewAdapter;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.umeng.UmengShare;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 分享对话框
 */
public final class ShareDialog {

    public static final class Builder
            extends AppDialog.Builder<Builder>
            implements BaseRecyclerViewAdapter.OnItemClickListener {

        /**
         * The list and its adapter are fixed at construction. The items themselves never change
         * after that.
         */
        private final RecyclerView recyclerView;
        private final ShareAdapter adapter;

        /** 分享监听 */
        private UmengShare.ShareListener shareListener;

        /** 分享数据 */
        private final UmengShare.ShareData shareData;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_share);

            // 初始化分享列表
            List<ShareItem> data = new ArrayList<>();
            data.add(new ShareItem(getDrawable(R.drawable.fx_wx), getString(R.string.share_platform_wechat), Platform.WECHAT));
            data.add(new ShareItem(getDrawable(R.drawable.fx_pyq), getString(R.string.share_platform_moment), Platform.CIRCLE));
            data.add(new ShareItem(getDrawable(R.drawable.fx_qq), getString(R.string.share_platform_qq), Platform.QQ));
            data.add(new ShareItem(getDrawable(R.drawable.fx_wb), getString(R.string.share_platform_sina), Platform.WEIBO));
            // A null platform marks the copy-link item, and onItemClick branches on exactly that.
            data.add(new ShareItem(getDrawable(R.drawable.fx_ll), getString(R.string.share_platform_link), null));

            recyclerView = findViewById(R.id.rv_share_list);
            adapter = new ShareAdapter(activity);

            adapter.setData(data);
            adapter.setOnItemClickListener(this);
            // The span count equals the item count, so all five items sit in a single row. Adding
            // an item adds a column.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, data.size()));
            recyclerView.setAdapter(adapter);

            shareData = new UmengShare.ShareData(getActivity());
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // The tapped item's platform decides the action: a non-null value shares to that
            // platform, and null copies the link.
            Platform platform = adapter.getItem(position).getPlatform();
            if (platform != null) {
                // 分享到指定平台
                UmengAnalytics.share(getActivity(), platform, shareData, shareListener);
            } else {
                ClipboardManager clipboardManager = getSystemService(ClipboardManager.class);
                // Copies whatever share URL was set; if none was set, the clipboard gets the
                // ShareData's current URL value.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("url", shareData.getShareUrl()));
                toast(R.string.share_platform_copy_hint);
            }
            // The dialog is dismissed after either action, including right after the platform
            // share call returns.
            dismiss();
        }

        public Builder setShareListener(UmengShare.ShareListener listener) {
            shareListener = listener;
            return this;
        }

        /**
         * This URL is used both for platform sharing and for the copy-link item.
         */
        public Builder setShareUrl(String url) {
            shareData.setShareUrl(url);
            return this;
        }

        public Builder setShareImageRes(@DrawableRes int imageRes) {
            shareData.setShareImageRes(imageRes);
            return this;
        }

        public Builder setShareTitle(String title) {
            shareData.setShareTitle(title);
            return this;
        }

        public Builder setShareContent(String content) {
            shareData.setShareContent(content);
            return this;
        }

        public Builder setShareThumbUrl(String url) {
            shareData.setShareThumbUrl(url);
            return this;
        }
    }

    /**
     * One share target: icon, label, and the platform to share to, or null for copy-link. All
     * fields are fixed at construction.
     */
    private static class ShareItem {

        private final Drawable icon;
        private final String text;
        private final Platform platform;

        private Drawable getIcon() {
            return icon;
        }

        private String getText() {
            return text;
        }

        private Platform getPlatform() {
            return platform;
        }

        private ShareItem(Drawable icon, String text, Platform platform) {
            this.icon = icon;
            this.text = text;
            this.platform = platform;
        }
    }

    /**
     * Binds ShareItem rows into the item_share layout, showing each item's icon and label.
     */
    private static class ShareAdapter extends MyRecyclerViewAdapter<ShareItem> {

        private ShareAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ShareAdapter.ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ShareAdapter.ShareViewHolder();
        }

        final class ShareViewHolder extends MyRecyclerViewAdapter<ShareItem>.ItemViewHolder {

            private final ImageView iconView;
            private final TextView textView;

            private ShareViewHolder() {
                super(R.layout.item_share);
                iconView = findViewById(R.id.iv_share_image);
                textView = findViewById(R.id.tv_share_text);
            }

            @Override
            public void onBindView(int position) {
                // Binding only sets the icon and label; the item's platform is read by the
                // dialog's click handler, not by the holder.
                ShareItem item = getItem(position);
                iconView.setImageDrawable(item.getIcon());
                textView.setText(item.getText());
            }
        }
    }
}
