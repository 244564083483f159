/*
 * Reads a good from the "data" extra, shows its title and picture, copies its fields plus the
 * "url" extra into TaoBaoKeShareParams, and asks TaoBaoKeRepository for share info on the
 * "platType" platform. A loading dialog covers the request, and both the success and the failure
 * path hide it. shareContent stays null until the request succeeds, so the copy button does
 * nothing before then.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeGoodDetailInfo;
import com.hjq.demo.entity.TaoBaoKeShareInfo;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.TaoBaoKeShareParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.dialog.TaoBaoKeCopySuccessDialogs;

/**
 * Share page of a rebate good ("data"): the server writes the share text for the good's buy link
 * ("url") on its platform ("platType"); copying it offers to open WeChat.
 */
public final class TaoBaoKeShareActivity extends MyActivity {

    private TextView contentView;
    private String shareContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_share;
    }

    @Override
    protected void initView() {
        // Views here are found directly, with no ButterKnife binding; taps on the copy button
        // reach onClick below.
        contentView = findViewById(R.id.tv_taobaoke_share_content);
        setOnClickListener(R.id.tv_taobaoke_share_copy);
    }

    @Override
    protected void initData() {
        TaoBaoKeGoodDetailInfo good = (TaoBaoKeGoodDetailInfo) getIntent().getSerializableExtra("data");
        // Without a good there is nothing to share, so the page closes before any request.
        if (good == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_taobaoke_share_title)).setText(good.getTitle());
        ImageLoader.with(this).load(good.getPictUrl()).into((ImageView) findViewById(R.id.iv_taobaoke_share_pic));
        // Every parameter but url comes from the good; url is a separate extra and may be null.
        TaoBaoKeShareParams params = new TaoBaoKeShareParams();
        params.setTaoId(good.getTaoId());
        params.setTitle(good.getTitle());
        params.setLogo(good.getPictUrl());
        params.setSize(good.getSize());
        params.setQuanhouJiage(good.getQuanhouJiage());
        params.setMaterialId(good.getMaterialId());
        params.setLinkUrl(good.getLinkUrl());
        params.setUrl(getIntent().getStringExtra("url"));
        showDialog();
        TaoBaoKeRepository.getShareInfo(params, getIntent().getStringExtra("platType"))
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<TaoBaoKeShareInfo>() {
                    @Override
                    public void onSuccess(TaoBaoKeShareInfo info) {
                        hideDialog();
                        // Kept in a field because the copy button reads it later.
                        shareContent = info.getShareContent();
                        contentView.setText(shareContent);
                    }

                    @Override
                    public void onFailure(String message) {
                        hideDialog();
                        // On failure the content stays empty and the copy button stays inert.
                        toast(message);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Checked in order with short-circuiting: an empty shareContent means copyText is never
        // called, and the dialog opens only when the copy reports success.
        if (view.getId() == R.id.tv_taobaoke_share_copy && !TextUtils.isEmpty(shareContent)
                && ClipboardHelper.copyText(shareContent)) {
            new TaoBaoKeCopySuccessDialogs.CopySuccessDialogBuilder(this).show();
        }
    }
}
