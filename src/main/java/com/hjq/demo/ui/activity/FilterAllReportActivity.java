/*
 * Lets the user narrow a report by cashbook and by date, then hands the chosen values back to the
 * caller. initData seeds the state from the launching Intent. Each of the two SettingBar rows
 * opens a picker activity whose result updates that state and the row's label. The confirm view
 * returns every value under the same extra keys initData read and then finishes. Each time
 * updateCashbookText runs, cashbookIds is rebuilt from the select flags of cashbookItems.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.widget.layout.SettingBar;

import java.util.ArrayList;

/**
 *    desc   : 报表筛选条件
 */
public final class FilterAllReportActivity extends MyActivity {

    @BindView(R.id.sb_cashbook)
    SettingBar mSbCashBook;
    @BindView(R.id.sb_date)
    SettingBar mSbDate;

    /**
     * Whether every cashbook is selected. It is set from the Intent and from the picker's isAll
     * extra, and is only passed through, never used for the label.
     */
    private boolean allCashbookChecked;
    /**
     * Ids of the selected cashbooks, brought into step with cashbookItems by updateCashbookText.
     */
    private ArrayList<Integer> cashbookIds;
    private ArrayList<AccountBookItem> cashbookItems;

    /**
     * dateValue is the filter value sent back to the caller; dateName is the text shown on the
     * date row.
     */
    private String dateValue;
    private String dateName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_all_report;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        allCashbookChecked = getIntent().getBooleanExtra("isAllCashbookCheck", false);
        cashbookIds = getIntent().getIntegerArrayListExtra("cashbook");
        cashbookItems =  getIntent().getParcelableArrayListExtra("cashbookName");
        if(cashbookItems.size()!=0){    //总数不为0时才更新界面
            updateCashbookText();
        } else {
            mSbCashBook.setRightText("全部");
        }
        // A null or empty date name falls back to the 全部 label, while dateValue is passed on
        // unchanged.
        dateValue = getIntent().getStringExtra("date");
        dateName = getIntent().getStringExtra("dateName");
        if(!TextUtils.isEmpty(dateName)) {
            mSbDate.setRightText(dateName);
        } else {
            mSbDate.setRightText("全部");
        }
    }

    @OnClick({R.id.sb_cashbook, R.id.sb_date, R.id.tv_confirm})
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.sb_cashbook:
                intent = new Intent(this, FilterCashbookActivity.class);
                intent.putExtra("list", cashbookItems);
                // The picker receives the current item list and returns it with updated select
                // flags; when it returns no Intent, the previous selection stays.
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (data != null) {
                            // The list is refilled in place rather than replaced, so the same
                            // ArrayList object is the one sent back on confirm.
                            cashbookItems.clear();
                            cashbookItems.addAll(data.getParcelableArrayListExtra("list"));
                            allCashbookChecked = data.getBooleanExtra("isAll", false);
                            updateCashbookText();
                        }
                    }
                });
                break;
            case R.id.sb_date:
                intent = new Intent(this, FilterTimeActivity.class);
                intent.putExtra("value", dateValue);
                // Passes the label as currently displayed, which is 全部 when no date name was set,
                // rather than dateName itself.
                intent.putExtra("name", mSbDate.getRightText().toString());
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (data != null) {
                            dateValue = data.getStringExtra("value");
                            dateName = data.getStringExtra("name");
                            // Unlike initData, this does not fall back to 全部 for an empty name
                            // from the picker.
                            mSbDate.setRightText(dateName);
                        }
                    }
                });
                break;
            case R.id.tv_confirm:
                intent = new Intent();
                intent.putExtra("isAllCashbookCheck", allCashbookChecked);
                intent.putExtra("cashbook", cashbookIds);
                intent.putExtra("cashbookName", cashbookItems);
                intent.putExtra("date", dateValue);
                intent.putExtra("dateName", dateName);
                // Sends the state back with result code 0, under the keys initData reads.
                setResult(0, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds cashbookIds from the selected items and sets the cashbook label. The label is 全部
     * when every item or none is selected, otherwise the first three names joined with "，", plus a
     * count suffix when more than three are selected. Example: four of five selected, named A, B,
     * C, D, gives "A，B，C等4个"; three of three gives 全部.
     */
    private void updateCashbookText() {
        cashbookIds.clear();
        final StringBuilder cashbookNameStr = new StringBuilder();
        int selectNum = 0;
        for(AccountBookItem item : cashbookItems){
            if(item.isSelect()){
                // Only the first three selected names go into the label, but every selected id is
                // still collected.
                if(selectNum < 3) {
                    cashbookNameStr.append(item.getName());
                    cashbookNameStr.append("，");
                }
                selectNum++;
                cashbookIds.add(item.getId());
            }
        }
        // An empty builder means no item was selected.
        if(cashbookNameStr.length() != 0) {
            String cashbookStr = cashbookNameStr.toString().substring(0, cashbookNameStr.length() - 1); //去掉"，"
            if(selectNum == cashbookItems.size() || selectNum == 0){
                mSbCashBook.setRightText("全部");
            } else if(selectNum > 3){
                mSbCashBook.setRightText(cashbookStr + "等" + selectNum + "个");
            } else {
                mSbCashBook.setRightText(cashbookStr);
            }
        } else {
            mSbCashBook.setRightText("全部");
        }
    }
}
