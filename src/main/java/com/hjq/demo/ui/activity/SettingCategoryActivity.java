/*
 * Menu screen with two entries: the normal entry opens SettingCategoryNormalActivity and the brush
 * entry opens SettingCategoryBrushActivity.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

/**
 * 分类设置
 */
public final class SettingCategoryActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_category;
    }

    /**
     * There are no views or data to prepare; the two entries work only through OnClick.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.sb_setting_category_normal, R.id.sb_setting_category_brush})
    public void OnClick(View v) {
        // Ids outside the two cases are ignored.
        switch (v.getId()) {
            case R.id.sb_setting_category_normal:
                startActivity(SettingCategoryNormalActivity.class);
                break;
            case R.id.sb_setting_category_brush:
                startActivity(SettingCategoryBrushActivity.class);
                break;
        }
    }
}
