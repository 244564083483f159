/*
 * Shows a filter screen with an "all" checkbox and two option checkboxes, labels them according to
 * the integer "type" extra, and sends the chosen filter back when the user presses back. initView
 * reads "type" and "value" from the intent, sets the title and labels, and pre-checks boxes from
 * value. OnClick keeps the "all" box and the two options consistent. onBackPressed turns the
 * checked state into 1, 0 or -1 and returns it with type as the result code.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

/**
 * 备注：佣金、垫资是否还款及是否有差额筛选
 */
public final class FilterBrushActivity extends MyActivity {


    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.cb_all)
    CheckBox mCbAll;
    @BindView(R.id.cb_first)
    CheckBox mCbFirst;
    @BindView(R.id.cb_second)
    CheckBox mCbSecond;

    private int value;        //接收值 1：有，0：无，-1：全部
    private int type;         //类型 10005：佣金，10006：垫资，10007：差额，同时作为返回的 resultCode

    /**
     * 更新全部状态
     */
    private void updateAllCheckState() {
        // "All" stays checked only while both options are checked, so unchecking either option
        // clears it.
        if (mCbFirst.isChecked() && mCbSecond.isChecked()) {
            mCbAll.setChecked(true);
        } else {
            mCbAll.setChecked(false);
        }
    }

    @OnClick({R.id.cb_all, R.id.cb_first, R.id.cb_second})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cb_all:
                // The click has already toggled the checkbox when this runs, so isChecked gives
                // its new state, which is copied to both options.
                if (mCbAll.isChecked()) {
                    mCbFirst.setChecked(true);
                    mCbSecond.setChecked(true);
                } else {
                    mCbFirst.setChecked(false);
                    mCbSecond.setChecked(false);
                }
                break;
            case R.id.cb_first:
            case R.id.cb_second:
                updateAllCheckState();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_brush;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        value = getIntent().getIntExtra("value", -1);
        // Any other type, including the default 0, keeps the title and labels from the layout.
        switch (type) {
            case 10005:     //佣金
                mTitleBar.setTitle("佣金是否还款");
                mCbFirst.setText("佣金有还款");
                mCbSecond.setText("佣金无还款");
                break;
            case 10006:     //垫资
                mTitleBar.setTitle("垫资是否还款");
                mCbFirst.setText("垫资有还款");
                mCbSecond.setText("垫资无还款");
                break;
            case 10007:     //差额
                mTitleBar.setTitle("是否有差额");
                mCbFirst.setText("有差额");
                mCbSecond.setText("无差额");
                break;
        }

        if (value == -1) {
            mCbAll.setChecked(true);
            // Calling OnClick directly pushes the checked "all" state down to both options, as a
            // real tap on "all" would.
            OnClick(mCbAll);
        } else if (value == 1) {
            mCbFirst.setChecked(true);
        } else if (value == 0) {
            mCbSecond.setChecked(true);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Order of precedence is "all", then first, then second. Only first checked gives 1. Both
        // checked also checks "all", so that gives -1. Nothing checked leaves the default -1.
        int checkedValue = -1;
        if (mCbAll.isChecked()) {
            checkedValue = -1;
        } else if (mCbFirst.isChecked()) {
            checkedValue = 1;
        } else if (mCbSecond.isChecked()) {
            checkedValue = 0;
        }
        intent.putExtra("value", checkedValue);
        // Because type is used as the result code, the caller can tell which of the three filters
        // answered.
        setResult(type, intent);
        finish();
    }


}
