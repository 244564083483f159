/*
 * Shows a preview of a chosen cashbook background and saves it when the user confirms. initData
 * reads the cashbook id, image url and page code from the launching intent. Unless the code is
 * "default", it loads the url into the preview image and shows the cover overlay. Tapping confirm
 * sends the same three values to the server. Only after the server succeeds does the activity
 * update the local record database, post a CustomBgEvent on EventBus, set result code 1000 and
 * close, so confirm depends on initData having run first.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.CashbookModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.CashbookUpdateParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.CustomBgEvent;

import com.hjq.demo.glide.ImageLoader;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义皮肤预览
 */
public final class CustomBgPreviewActivity extends MyActivity {
    /**
     * These three fields are filled from the intent extras in initData and reused unchanged by the
     * save request and the posted event.
     */
    private String pageUrl;
    private String pageCode;
    private int cashbookId;

    @BindView(R.id.iv_custom_bg_preview)
    ImageView mIvBg;
    @BindView(R.id.iv_custom_bg_preview_cover)
    ImageView mIvBgCover;

    @OnClick({R.id.tv_confirm})
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            // 保存当前皮肤设置
            CashbookUpdateParams params = new CashbookUpdateParams();
            params.setId(cashbookId);
            params.setPageUrl(pageUrl);
            params.setPageCode(pageCode);

            CashbookModel.saveCashbook(params)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // The local database is updated only after the server accepts the
                            // change, so a failed request leaves the stored page as it was.
                            RecordDbHelper.updateAccountBookPage(cashbookId, params);

                            EventBus.getDefault().post(new CustomBgEvent(cashbookId, pageUrl, pageCode));
                            setResult(1000);
                            finish();
                        }

                        @Override
                        public void onFailure(String message) {

                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_bg_preview;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        cashbookId = getIntent().getIntExtra("id", 0);
        pageUrl = getIntent().getStringExtra("url");
        pageCode = getIntent().getStringExtra("code");
        // With a "default" code the preview image and cover keep whatever state the layout gives
        // them.
        if (!"default".equals(pageCode)) {
            mIvBgCover.setVisibility(View.VISIBLE);
            ImageLoader.with(this)
                    .load(pageUrl)
                    .into(mIvBg);
        }
    }
}
