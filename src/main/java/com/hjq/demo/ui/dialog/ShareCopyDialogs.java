/*
 * Shows a share dialog whose entries sit in a single-row grid. Tapping an entry either shares the
 * stored bitmap through UmengAnalytics.share or, when the entry has no platform, copies the share
 * URL to the clipboard. ShareItem holds icon, label and platform; ShareAdapter binds each item
 * into item_share; the builder owns the list, the adapter and the click handling. onItemClick
 * reads bitmap and shareListener at tap time, so set them before showing.
 */
package com.hjq.demo.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
public final class ShareCopyDialogs {

    /**
     * Immutable row model of icon, label and target platform; a null platform selects the copy
     * branch in onItemClick.
     */
    private static class ShareItem {

        private final Drawable drawable;
        private final String text;
        private final Platform platform;

        private Drawable getDrawable() {
            return drawable;
        }

        private String getText() {
            return text;
        }

        private Platform getPlatform() {
            return platform;
        }

        private ShareItem(Drawable drawable, String text, Platform platform) {
            this.drawable = drawable;
            this.text = text;
            this.platform = platform;
        }
    }

    /**
     * Uses one view type: each holder inflates item_share and fills icon and label from the item
     * at its bound position.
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

            private ImageView imageView;
            private TextView textView;

            private ShareViewHolder() {
                super(R.layout.item_share);
                imageView = findViewById(R.id.iv_share_image);
                textView = findViewById(R.id.tv_share_text);
            }

            @Override
            public void onBindView(int position) {
                ShareItem item = getItem(position);
                imageView.setImageDrawable(item.getDrawable());
                textView.setText(item.getText());
            }
        }
    }

    /**
     * The builder is also the adapter's item click listener, registered in the constructor.
     */
    public static final class ShareCopyDialogBuilder extends AppDialog.Builder<ShareCopyDialogBuilder>
                                                     implements BaseRecyclerViewAdapter.OnItemClickListener {

        private final RecyclerView recyclerView;
        private final ShareAdapter adapter;

        /**
         * Created from the activity in the constructor; the copy branch reads the share URL from
         * it.
         */
        private final UmengShare.ShareData shareData;
        /**
         * Null unless setShareListener is called; passed unchanged to UmengAnalytics.share.
         */
        private UmengShare.ShareListener shareListener;

        /**
         * Image handed to the share call; null until setBitmap is called.
         */
        private Bitmap bitmap;

        public ShareCopyDialogBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_share);

            List<ShareItem> list = new ArrayList<>();

            list.add(new ShareItem(getDrawable(R.drawable.fx_wx), getString(R.string.share_platform_wechat), Platform.WECHAT));
            list.add(new ShareItem(getDrawable(R.drawable.fx_pyq), getString(R.string.share_platform_moment), Platform.CIRCLE));
            list.add(new ShareItem(getDrawable(R.drawable.fx_qq), getString(R.string.share_platform_qq), Platform.QQ));

            recyclerView = findViewById(R.id.rv_share_list);
            adapter = new ShareAdapter(activity);
            adapter.setData(list);
            adapter.setOnItemClickListener(this);

            // The span count equals the item count, so with three entries the grid has three
            // columns and one row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, list.size());
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);

            shareData = new UmengShare.ShareData(getActivity());

        }

        /**
         * Looks up the tapped item, then shares or copies depending on its platform, and dismisses
         * in both cases right after starting the action.
         */
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            ShareItem item = adapter.getItem(position);
            Platform platform = item.getPlatform();
            if (platform != null) {
                UmengAnalytics.share(getActivity(), platform, bitmap, shareListener);
            } else {
                // The clip is labeled "url" and holds shareData.getShareUrl(); a toast from
                // share_platform_copy_hint confirms the copy.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(ClipboardManager.class);
                ClipData clip = ClipData.newPlainText("url", shareData.getShareUrl());
                clipboard.setPrimaryClip(clip);
                toast(R.string.share_platform_copy_hint);
            }
            dismiss();
        }

        public ShareCopyDialogBuilder setShareListener(UmengShare.ShareListener listener) {
            shareListener = listener;
            return this;
        }

        public ShareCopyDialogBuilder setBitmap(Bitmap bitmap){
            this.bitmap = bitmap;
            return this;
        }


    }
}
