/*
 * Lets the user filter by pay, income or both, starting from the codes in the "value" extra, and
 * returns the chosen codes and display names when Back is pressed. The "all" box and the two type
 * boxes are kept in step: ticking "all" sets both boxes, and ticking either box recomputes "all".
 * The result always holds at least one code, because an empty choice falls back to both. The
 * result code is 10000.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

import java.util.ArrayList;

/**
 * 类型筛选界面
 */
public final class FilterTypeActivity extends MyActivity {
    @BindView(R.id.cb_all)
    CheckBox mCbAll;
    @BindView(R.id.cb_pay)
    CheckBox mCbPay;
    @BindView(R.id.cb_income)
    CheckBox mCbIncome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_type;
    }

    @Override
    protected void initView() {
        // A null list, an empty list or any two-element list selects "all". The two-element case
        // does not check the contents, so only one- or three-element lists reach the contains
        // checks. For example, ["pay"] ticks pay and leaves "all" off.
        ArrayList<String> value = getIntent().getStringArrayListExtra("value");
        if (value == null || value.size() == 2 || value.size() == 0) {
            mCbAll.setChecked(true);
            // setChecked does not fire the click listener, so OnClick is called directly to push
            // the ticked "all" state onto pay and income.
            OnClick(mCbAll);
        }else{
            if (value.contains("pay")){
                mCbPay.setChecked(true);
            }
            if (value.contains("income")){
                mCbIncome.setChecked(true);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.cb_all, R.id.cb_income, R.id.cb_pay})
    public void OnClick(View view) {
        // A CheckBox toggles itself before its click listener runs, so isChecked here already
        // reflects the user's tap.
        switch (view.getId()) {
            case R.id.cb_all:
                if (mCbAll.isChecked()) {
                    mCbPay.setChecked(true);
                    mCbIncome.setChecked(true);
                } else {
                    mCbPay.setChecked(false);
                    mCbIncome.setChecked(false);
                }
                break;
            case R.id.cb_income:
            case R.id.cb_pay:
                updateAllCheckState();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        ArrayList<String> types = new ArrayList<>();
        ArrayList<String> typeNames = new ArrayList<>();
        // When "all" is ticked, both codes are sent with the single "all" label. Otherwise each
        // ticked box adds its code and its own label in the order pay, then income.
        if (mCbAll.isChecked()){
            types.add("pay");
            types.add("income");
            typeNames.add("全部");
        }else {
            if (mCbPay.isChecked()) {
                types.add("pay");
                typeNames.add("支出");
            }
            if (mCbIncome.isChecked()) {
                types.add("income");
                typeNames.add("收入");
            }
        }
        // With nothing ticked, this falls back to both codes and the "all" label, so the caller
        // never gets an empty list.
        if (types.size() == 0){
            types.add("pay");
            types.add("income");
            typeNames.add("全部");
        }
        intent.putExtra("value", types);
        intent.putExtra("name", typeNames);
        // The caller must check for result code 10000. finish() is called directly, without the
        // superclass's back handling.
        setResult(10000, intent);
        finish();
    }

    /**
     * "all" is on only when both pay and income are ticked; any other mix turns it off.
     */
    private void updateAllCheckState() {
        if (mCbPay.isChecked() && mCbIncome.isChecked()) {
            mCbAll.setChecked(true);
        } else {
            mCbAll.setChecked(false);
        }
    }

}
