/*
 * Shows invitation counts and a carousel of invite posters, each stamped with a QR code of the
 * share link, and lets the user share the link or the current poster. initData checks the
 * connection and loads counts only for TYPE_ALL. It then fetches the share URL, and when that
 * succeeds loadBanner fills the carousel. Each decorated poster is cached by banner position in
 * bitmapCache, which the share-picture button reads for the current item. Each request is tied to
 * the activity through RxLifecycleUtils.bindUntilDestroy.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.InviteInfoCount;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.helper.ScreenshotHelper;
import com.hjq.demo.model.api.UserService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.dialog.ShareDialog;
import com.hjq.demo.ui.dialog.ShareDialogs;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.king.zxing.util.CodeUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.HashMap;
import java.util.List;

public final class InviteActivity extends MyActivity {
    /**
     * The bitmap picked for picture sharing; it is assigned only in OnClick.
     */
    private Bitmap shareBitmap;
    @BindView(R.id.ll_invite_all)
    LinearLayout mLlAll;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_active_count)
    TextView mTvActiveCount;
    @BindView(R.id.tv_inactive_count)
    TextView mTvInactiveCount;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Maps banner position to the poster with the QR code drawn on it. showBitmap fills it on the
     * main thread. An entry appears only after decoration finishes, so sharing before then does
     * nothing.
     */
    private HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();
    private String shareUrl;
    /**
     * Holds TYPE_ALL, TYPE_JBH or TYPE_TBK, read from the "type" extra in initView; the default is
     * TYPE_ALL.
     */
    private int type;

    public static final int TYPE_ALL = 0;
    public static final int TYPE_JBH = 1;
    public static final int TYPE_TBK = 2;

    /**
     * Fetches poster image URLs for the current type and puts them in the banner; url is the share
     * link that goes into each poster's QR code.
     */
    private void loadBanner(String url) {
        // This local shadows the field. It stays null for TYPE_ALL or any other value and becomes
        // "jbh" or "tbk" otherwise, and is sent as the request filter.
        String type = null;
        if (this.type == TYPE_JBH) {
            type = "jbh";
        } else if (this.type == TYPE_TBK) {
            type = "tbk";
        }
        UserService.fetchInviteList(type).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> inviteList) {
                        // A null or empty list leaves the banner without an adapter.
                        if (inviteList == null || inviteList.isEmpty()) {
                            return;
                        }
                        banner.setAdapter(new BannerImageAdapter<String>(inviteList) {
                            @Override
                            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                                // Image loads are skipped once the activity is no longer alive, so
                                // no request is made against a dead context.
                                if (ActivityUtils.isActivityAlive(InviteActivity.this)) {
                                    ImageLoader.with(InviteActivity.this).asBitmap().load(data).into(
                                            new SimpleTarget<Bitmap>() {
                                                private void decorateAndShow(Bitmap bitmap, String data, BannerImageHolder holder, int position) {
                                                    // Here data is the share url passed from
                                                    // onResourceReady, not the poster URL. It becomes a
                                                    // 100dp QR code with the launcher icon as its logo,
                                                    // and drawWatermark's result replaces the bitmap.
                                                    bitmap = ScreenshotHelper.drawWatermark(InviteActivity.this, bitmap,
                                                            CodeUtils.createQRCode(data, ConvertUtils.dp2px(100.0F), BitmapFactory.decodeResource(InviteActivity.this.getResources(), R.mipmap.ic_launcher)));
                                                    // The value is copied into an effectively final
                                                    // local so the lambda can capture it.
                                                    Bitmap finalBitmap = bitmap;
                                                    // Moves back to the UI thread, because the ImageView
                                                    // and bitmapCache are touched there.
                                                    InviteActivity.this.post(() -> showBitmap(holder, finalBitmap, position));
                                                }

                                                // Replaces the plain poster with the decorated one
                                                // and records it under its position for sharing.
                                                private void showBitmap(BannerImageHolder holder, Bitmap bitmap, int position) {
                                                    holder.imageView.setImageBitmap(bitmap);
                                                    bitmapCache.put(position, bitmap);
                                                }

                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    // The plain poster is shown at once while the QR
                                                    // code is drawn on a background thread.
                                                    holder.imageView.setAdjustViewBounds(true);
                                                    holder.imageView.setImageBitmap(resource);
                                                    // Add the QR code of the share link off the main thread
                                                    new Thread(() -> decorateAndShow(resource, url, holder, position)).start();
                                                }
                                            });
                                }
                            }
                        }).addBannerLifecycleObserver(InviteActivity.this);
                    }

                    @Override
                    public void onFailure(String tip) {

                    }
                });
    }

    /**
     * Opens the link share dialog with a fixed title, text and icon. shareUrl stays null until
     * getInviteInfo succeeds and is passed on as it is. Toasts report success, failure or cancel.
     */
    private void showShareLinkDialog() {
        ShareDialog.Builder builder = new ShareDialog.Builder(InviteActivity.this);
        builder.setShareTitle("快来一起记账吧！")
                .setShareContent("网赚群体定制化记账，支持快速记账、对账，收支、提现一目了然，支持打卡分享")
                .setShareUrl(shareUrl)
                .setShareImageRes(R.drawable.icon_share_jmq)
                .setShareListener(new UmengShare.ShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {
                        toast("分享成功");
                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {
                        toast("分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform) {
                        toast("分享取消");
                    }
                });
        builder.show();
    }

    /**
     * Shares the given poster image; all three outcomes are ignored.
     */
    private void showSharePicDialog(Bitmap bitmap) {
        ShareDialogs.ShareDialogBuilder builder = new ShareDialogs.ShareDialogBuilder(InviteActivity.this);
        builder.setBitmap(bitmap).setShareListener(new UmengShare.ShareListener() {
            @Override
            public void onSucceed(Platform platform) {
            }

            @Override
            public void onError(Platform platform, Throwable t) {
            }

            @Override
            public void onCancel(Platform platform) {
            }
        });
        builder.show();
    }

    @OnClick({R.id.ll_invite_all, R.id.ll_invite_active, R.id.ll_invite_inactive, R.id.tv_share_link, R.id.tv_share_pic})
    public void OnClick(View view) {
        // The intent is built for every click but is started only by the three list entries.
        Intent intent = new Intent(InviteActivity.this, InviteListActivity.class);
        switch (view.getId()) {
            // The all entry shares the active branch, so it starts InviteListActivity with active
            // set to true.
            case R.id.ll_invite_all:
            case R.id.ll_invite_active:
                intent.putExtra("active", true);
                startActivity(intent);
                break;
            case R.id.ll_invite_inactive:
                intent.putExtra("active", false);
                startActivity(intent);
                break;
            case R.id.tv_share_link:
                showShareLinkDialog();
                break;
            case R.id.tv_share_pic:
                // Takes the decorated poster for the banner's current item; if that position has
                // not finished decoration, the tap does nothing.
                shareBitmap = bitmapCache.get(banner.getCurrentItem());
                if (shareBitmap != null) {
                    showSharePicDialog(shareBitmap);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initData() {
        // Without a connection the error view is shown and no request is made, so counts and
        // banner stay empty.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        // The counts row is shown only for TYPE_ALL; the other types hide it and skip the count
        // request.
        if (type != TYPE_ALL) {
            mLlAll.setVisibility(View.GONE);
        } else {
            mLlAll.setVisibility(View.VISIBLE);
            UserService.fetchInviteInfoCount().as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<InviteInfoCount>() {
                        @Override
                        public void onSuccess(InviteInfoCount count) {
                            if (count != null) {
                                mTvTotalCount.setText(String.valueOf(count.getTotal()));
                                mTvActiveCount.setText(String.valueOf(count.getActive()));
                                mTvInactiveCount.setText(String.valueOf(count.getInactive()));
                            }
                        }

                        @Override
                        public void onFailure(String tip) {

                        }
                    });
        }

        // Banner loading waits on this call because the share URL goes into every poster's QR
        // code. On failure nothing is shown and shareUrl stays null.
        UserService.getInviteInfo().as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String url) {
                        shareUrl = url;
                        loadBanner(url);
                    }

                    @Override
                    public void onFailure(String tip) {

                    }
                });
    }

    @Override
    protected void initView() {
        // initData and loadBanner both branch on this value, so it must be set before they run.
        type = getIntent().getIntExtra("type", TYPE_ALL);
        // With auto-looping off, getCurrentItem changes only when the user swipes, so the
        // share-picture button reads the poster on screen.
        banner.isAutoLoop(false);
        banner.setBannerGalleryEffect(70, 20);
    }
}
