/*
 * Shows one asset account's monthly history. initData fetches the account's totals and its list of
 * months, and each month becomes a group of an expandable list whose records loadMonthDetail
 * fetches on demand. mMonthList and mDetailLists stay index-aligned, one detail list per month,
 * and ExpandableAssetAdapter reads both directly. Clicking a record opens the matching edit or
 * detail screen. A RecordUpdateEvent or a balance change re-runs initData, with mPendingGroup
 * naming the month to reload after the rebuild.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssetMonthEntity;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.AssetModel;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.AssertRecordUpdateEvent;
import com.hjq.demo.other.event.AssetUpdateEvent;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.dialog.AssetModifyDialogs;
import com.hjq.demo.ui.dialog.InputDialog2;
import com.hjq.demo.widget.MoneyValueFilter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reads three intent extras in initView: "data" (the account), "title" and "typeCode".
 */
public final class AssetControlDetailActivity extends MyActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_history)
    ImageView mIvHistory;
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.tv_asset_control_detail_balance_ps)
    TextView mTvBalancePs;
    @BindView(R.id.tv_asset_control_detail_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_asset_control_detail_income)
    TextView mTvIncome;
    @BindView(R.id.tv_asset_control_detail_pay)
    TextView mTvPay;
    @BindView(R.id.iv_asset_control_detail_balance_edit)
    ImageView mIvEdit;
    @BindView(R.id.expand_list)
    ExpandableListView mList;

    /**
     * Account from the "data" extra. Its id keys every request in this screen, and its name is
     * handed to the history screen.
     */
    private AssertAccountItem mAsset;
    private ExpandableAssetAdapter mAdapter;
    private volatile boolean mSecureEnabled = CashbookUserCache.getInstance().isPlatformIconShow();
    /**
     * Months from the last initData response; a month's index here is its group position in the
     * list.
     */
    private ArrayList<AssetMonthEntity.MonthAccountVoListBean> mMonthList = new ArrayList<>();
    /**
     * Records per month, parallel to mMonthList. An empty list means either not loaded yet or
     * loaded with no records. Every rebuild replaces each list object, so loadMonthDetail can tell
     * when its response belongs to an older rebuild.
     */
    private LinkedList<List<MainNormalSectionItem>> mDetailLists = new LinkedList<>();
    /**
     * Only switches labels between debt and balance wording; it has no effect on the data
     * requested.
     */
    private boolean mIsCreditCard;
    /**
     * Group of the last clicked record; onRecordUpdateEvent reloads that month once an edit
     * elsewhere reports back.
     */
    private int mCurrentGroup;
    /**
     * Month to reload once the month list has been rebuilt, or -1 for none.
     */
    private int mPendingGroup = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_control_detail;
    }

    @Override
    protected void initView() {
        mAsset = getIntent().getParcelableExtra("data");
        mTvTitle.setText(getIntent().getStringExtra("title"));
        // The "typeCode" extra is compared with the credit-card code; any other value, including
        // null, counts as a normal account.
        mIsCreditCard = AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode().equals(getIntent().getStringExtra("typeCode"));
        if (mIsCreditCard) {
            mTvBalancePs.setText("当前欠款");
        } else {
            mTvBalancePs.setText("账户余额");
        }
        mAdapter = new ExpandableAssetAdapter(this);
        mList.setAdapter(mAdapter);
        // Removes the default indicator because getGroupView draws its own arrow according to the
        // expanded state.
        mList.setGroupIndicator(null);
        // Collapses every other month when one opens, so at most one group is expanded at a time.
        mList.setOnGroupExpandListener(groupPosition -> {
            for (int i = 0; i < mMonthList.size(); i++) {
                if (groupPosition != i) {
                    mList.collapseGroup(i);
                }
            }
        });
        // Fetches a month's records only while its list is empty; a month that returned no records
        // is fetched again on each click. Returning false keeps the default expand/collapse
        // toggle.
        mList.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            if (mDetailLists.get(groupPosition).size() == 0) {
                loadMonthDetail(groupPosition);
            }
            return false;
        });
        mList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // Remembered so a later RecordUpdateEvent can reload the same month.
            mCurrentGroup = groupPosition;
            MainNormalSectionItem item = mDetailLists.get(groupPosition).get(childPosition);
            //判断是否为资产变动记录
            if (item.getIsAssetMod() == 1) {
                //转入或转出记录
                if (item.getAction().equals("in") || item.getAction().equals("out")) {
                    // Asset-change records with any other action open nothing.
                    Intent intent = new Intent(this, AssetTransferDetailActivity.class);
                    intent.putExtra("data", item);
                    startActivity(intent);
                }
            } else {
                Intent intent = null;
                // Chooses the target screen by category code first (the two loan groups) and only
                // then by cashbook type, so a loan record in a brush cashbook still goes to the
                // loan screens.
                if ("DEBITIN_INCOME".equals(item.getCategoryCode())
                        || "DEBITOUT_PAY".equals(item.getCategoryCode())) {
                    intent = new Intent(AssetControlDetailActivity.this, DebitListActivity.class);
                    intent.putExtra("cashRecordId", item.getId());
                } else if ("DEBITIN_RECEIVER".equals(item.getCategoryCode())
                        || "DEBITOUT_REFUND".equals(item.getCategoryCode())) {
                    intent = new Intent(this, KeepAccountBorrowEditActivity.class);
                    intent.putExtra("data", item);
                } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(item.getCashbookTypeCode())) {
                    // Mutates the cached record itself, so it carries the task record id from now
                    // on, until the month is reloaded.
                    item.setId(item.getTaskRecordId());
                    intent = new Intent(this, KeepAccountBrushEditActivity.class);
                    intent.putExtra("data", item);
                    intent.putExtra("isMod", true);
                } else {
                    intent = new Intent(this, KeepAccountsActivity.class);
                    intent.putExtra("data", item);
                    intent.putExtra("isMod", true);
                }
                startActivity(intent);
            }
            return false;
        });
    }

    @Override
    protected void initData() {
        // With no connection nothing is requested and the previous lists stay as they are.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        showLoading();
        AssetModel.getAssetMonth(mAsset.getId())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<AssetMonthEntity>() {
                    @Override
                    public void onFailure(String msg) {
                        // Only hides the loading state; the old totals and months stay on screen.
                        showComplete();
                    }

                    @Override
                    public void onSuccess(AssetMonthEntity data) {
                        if (data == null) {
                            showError();
                            return;
                        }
                        String balance = data.getBalance();
                        String income = data.getIncome();
                        String pay = data.getPay();
                        mTvBalance.setText(NumberFormatUtil.formatCountWithUnit(balance));
                        mTvIncome.setText(NumberFormatUtil.formatCountWithUnit(income));
                        mTvPay.setText(NumberFormatUtil.formatCountWithUnit(pay));
                        // Both lists are cleared together and then refilled with one fresh empty
                        // detail list per month. The adapter indexes mDetailLists by group
                        // position, so the two sizes must match before notifyDataSetChanged.
                        mMonthList.clear();
                        mDetailLists.clear();
                        if (data.getMonthAccountVoList() != null) {
                            mMonthList.addAll(data.getMonthAccountVoList());
                            for (int i = 0; i < mMonthList.size(); i++) {
                                List<MainNormalSectionItem> detailList = new ArrayList<>();
                                mDetailLists.add(detailList);
                            }
                            mAdapter.notifyDataSetChanged();
                            showComplete();
                            // Runs only when the pending month still exists in the new list. For
                            // example, with mPendingGroup 2 and only two months returned, nothing
                            // reloads.
                            if (mPendingGroup >= 0 && mPendingGroup < mMonthList.size()) {
                                loadMonthDetail(mPendingGroup);
                            }
                            // Cleared after any successful rebuild with a month list, so a stale
                            // pending month is not reloaded by a later, unrelated refresh.
                            mPendingGroup = -1;
                        } else {
                            // A null month list shows the empty state, but the header totals set
                            // above stay visible.
                            showEmpty();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_history, R.id.iv_setting, R.id.iv_asset_control_detail_balance_edit})
    public void OnClick(View view) {
        if (view.getId() == R.id.iv_history) {
            Intent intent = new Intent(this, AssetControlDetailHistoryActivity.class);
            intent.putExtra("title", mAsset.getName());
            intent.putExtra("id", mAsset.getId());
            startActivity(intent);
        } else if (view.getId() == R.id.iv_setting) {
            Intent intent = new Intent(this, SettingAssetEditActivity.class);
            intent.putExtra("data", mAsset);
            // Result 4096 with an intent updates the title from its "name" extra. Result 4097 is
            // passed on to this screen's caller, and this screen then finishes.
            startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent server) {
                    if (resultCode == 4096) {
                        if (server != null) {
                            mTvTitle.setText(server.getStringExtra("name"));
                        }
                    } else if (resultCode == 4097) {
                        setResult(4097);
                        finish();
                    }
                }
            });
        } else if (view.getId() == R.id.iv_asset_control_detail_balance_edit) {
            // Editing the balance takes two steps: a confirmation dialog, then an amount input.
            showConfirmDialog();
        }
    }

    private void showConfirmDialog() {
        new AssetModifyDialogs.AssetModifyDialogBuilder(this)
                .setListener(new AssetModifyDialogs.AssetModifyListener() {

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        showBalanceEditDialog();
                    }
                })
                .show();
    }

    private void showBalanceEditDialog() {
        // Allows signed decimal numbers, so a negative balance can be typed. MoneyValueFilter
        // further restricts what the field accepts.
        new InputDialog2.Builder(this)
                .setTitle("修改金额")
                .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER)
                .setFilters(new InputFilter[]{new MoneyValueFilter()})
                .setListener(new InputDialog2.OnInputListener() {

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        // Only an empty string is rejected here; any other checking is left to
                        // MoneyValueFilter and to the server's failure message.
                        if (TextUtils.isEmpty(content)) {
                            toast("金额不能为空");
                            return;
                        }
                        updateBalance(content);
                    }
                }).show();
    }

    private void updateBalance(String content) {
        // The new amount is sent as the typed text, stamped with the current time.
        AssetModel.modifyAssetAccountAmount(mAsset.getId(), content, System.currentTimeMillis())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Tells other screens that the account changed before this screen
                        // refreshes itself.
                        EventBus.getDefault().post(new AssetUpdateEvent());
                        // initData's request is asynchronous. Month 0 is reloaded once the month
                        // list is rebuilt; the expand check below uses the list held at this moment.
                        mPendingGroup = 0;
                        initData();
                        if (!mMonthList.isEmpty() && !mDetailLists.isEmpty() && !mList.isGroupExpanded(0)) {
                            mList.expandGroup(0);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Posted before leaving, so screens listening for asset record changes refresh whenever
        // the user backs out of this one.
        EventBus.getDefault().post(new AssertRecordUpdateEvent());
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        // Marks the last clicked month for reload, because initData replaces every detail list
        // with an empty one.
        mPendingGroup = mCurrentGroup;
        initData();
    }

    /**
     * Requests one month's records for this account only and stores them in that month's detail
     * list. The date range and the opening balance are taken from mMonthList.
     */
    private void loadMonthDetail(final int position) {
        showLoading();
        if (mMonthList.isEmpty()) {
            return;
        }
        AssetMonthEntity.MonthAccountVoListBean data = mMonthList.get(position);
        // Uses the balance of the next entry in mMonthList as the opening balance, or "0" for the
        // last entry. With three months, position 0 uses entry 1's balance and position 2 uses
        // "0".
        String lastBalance = (position + 1) < mMonthList.size() ? mMonthList.get(position + 1).getBalance() : "0";
        RecordParams params = new RecordParams();
        // The month is a digit string with the year first. For example, "202403" gives year "2024"
        // and month "03", so the range runs from 1 March 2024 to the end of that month.
        String year = data.getMonth().substring(0, 4);
        String month = data.getMonth().substring(4, 6);
        params.setDateType("custom");
        params.setEventDateBegin(DateHelper2.getMonthStartTimestamp(Integer.parseInt(year), Integer.parseInt(month)));
        params.setEventDateEnd(DateHelper2.getMonthEndTimestamp(Integer.parseInt(year), Integer.parseInt(month)));
        ArrayList<Integer> accountIds = new ArrayList<>();
        accountIds.add(mAsset.getId());
        params.setAssetAccountIds(accountIds);
        params.setLastBalance(lastBalance);
        // Captures the list object that exists now, so the response can check that no rebuild has
        // happened in between.
        final List<MainNormalSectionItem> target = mDetailLists.get(position);
        RecordRequests.listSectionItems(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<MainNormalSectionItem>>() {
                    @Override
                    public void onFailure(String msg) {
                        showComplete();
                    }

                    @Override
                    public void onSuccess(List<MainNormalSectionItem> result) {
                        // If initData has rebuilt the lists since this request started, the slot
                        // holds a different object, or no longer exists, and the result is dropped
                        // rather than written into the wrong month.
                        if (position >= mDetailLists.size() || mDetailLists.get(position) != target) {
                            showComplete();
                            return;
                        }
                        mDetailLists.get(position).clear();
                        mDetailLists.get(position).addAll(result);
                        mAdapter.notifyDataSetChanged();
                        showComplete();
                        // Opens the month after loading, which also covers reloads triggered
                        // through mPendingGroup, where no click opened it.
                        mList.expandGroup(position);
                    }
                });
    }

    /**
     * Views of one month row, looked up once and kept in the row's tag.
     */
    class GroupViewHolder {
        ImageView arrowImage;
        TextView dateText;
        TextView incomeText;
        TextView payText;
        TextView balancePsText;
        TextView balanceText;
    }

    /**
     * Views of one record row, looked up once and kept in the row's tag.
     */
    class ChildViewHolder {
        ImageView imageIcon;
        TextView iconText;
        TextView contentText;
        TextView timeText;
        TextView moneyText;
        TextView moneySignText;
        TextView balanceText;
        TextView principalStateText;
        TextView commissionStateText;
    }

    /**
     * Reads mMonthList and mDetailLists of the enclosing activity directly, so
     * notifyDataSetChanged must follow any change to either list.
     */
    class ExpandableAssetAdapter extends BaseExpandableListAdapter {

        private Activity activity;

        public ExpandableAssetAdapter(Activity context) {
            activity = context;
        }

        @Override
        public int getGroupCount() {
            return mMonthList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Needs a detail list for every group, which the one-list-per-month rebuild in
            // initData provides.
            return mDetailLists.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mMonthList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mDetailLists.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are positions and hasStableIds is false, so the list does not keep row identity
            // across data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            final AssetMonthEntity.MonthAccountVoListBean data = mMonthList.get(groupPosition);
            // Inflates and caches the views only for a new row; a recycled row reuses the holder
            // stored in its tag.
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_expandable_asset_group, null, false);
                holder.arrowImage = convertView.findViewById(R.id.iv_item_expandable_asset_group_arrow);
                holder.dateText = convertView.findViewById(R.id.tv_item_expandable_asset_group_date);
                holder.incomeText = convertView.findViewById(R.id.tv_item_expandable_asset_group_income);
                holder.payText = convertView.findViewById(R.id.tv_item_expandable_asset_group_pay);
                holder.balancePsText = convertView.findViewById(R.id.tv_item_expandable_asset_group_balance_ps);
                holder.balanceText = convertView.findViewById(R.id.tv_item_expandable_asset_group_balance);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            String year = data.getMonth().substring(0, 4);
            String month = data.getMonth().substring(4, 6);
            if (isExpanded) {
                holder.arrowImage.setImageResource(R.drawable.icon_sjhei2);
            } else {
                holder.arrowImage.setImageResource(R.drawable.icon_sjhei1);
            }
            // Shows the month above the year, e.g. "03月" on the first line and "2024" on the
            // second.
            holder.dateText.setText(String.format("%s月\n%s", month, year));
            holder.incomeText.setText(NumberFormatUtil.formatCountWithUnit(data.getIncome()));
            holder.payText.setText(NumberFormatUtil.formatCountWithUnit(data.getPayment()));
            if (mIsCreditCard) {
                holder.balancePsText.setText("欠款");
            } else {
                holder.balancePsText.setText("余额");
            }
            holder.balanceText.setText(NumberFormatUtil.formatCountWithUnit(data.getBalance()));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            MainNormalSectionItem item = mDetailLists.get(groupPosition).get(childPosition);
            if (convertView == null) {
                holder = new ChildViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_expandable_asset_child, null, false);
                holder.imageIcon = (ImageView) convertView.findViewById(R.id.iv_item_main_section_icon);
                holder.iconText = (TextView) convertView.findViewById(R.id.tv_item_main_section_icon);
                holder.contentText = (TextView) convertView.findViewById(R.id.tv_item_main_section_content);
                holder.timeText = (TextView) convertView.findViewById(R.id.tv_item_main_section_time);
                holder.moneyText = (TextView) convertView.findViewById(R.id.tv_item_main_section_money);
                holder.moneySignText = convertView.findViewById(R.id.tv_item_main_section_money_sign);
                holder.balanceText = (TextView) convertView.findViewById(R.id.tv_item_main_section_balance);
                holder.principalStateText = (TextView) convertView.findViewById(R.id.tv_item_main_section_principal_state);
                holder.commissionStateText = (TextView) convertView.findViewById(R.id.tv_item_main_section_commission_state);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            // An empty image code shows the default category drawable. "bigCategory" shows the
            // category name as text. Any other code is looked up as a drawable named after the
            // lower-cased code.
            if (!TextUtils.isEmpty(item.getImgCode())) {
                if ("bigCategory".equals(item.getImgCode())) {
                    holder.imageIcon.setVisibility(View.GONE);
                    holder.iconText.setVisibility(View.VISIBLE);
                    holder.iconText.setText(item.getCategoryCodeName());
                } else {
                    holder.imageIcon.setVisibility(View.VISIBLE);
                    holder.iconText.setVisibility(View.GONE);
                    holder.imageIcon.setImageResource(getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", getPackageName()));
                }
            } else {
                holder.imageIcon.setVisibility(View.VISIBLE);
                holder.iconText.setVisibility(View.GONE);
                holder.imageIcon.setImageResource(R.drawable.bigcategory);
            }

            holder.contentText.setText(item.getCategoryCodeName());
            holder.timeText.setText(TimeUtils.millis2String(item.getEventDate(), "yyyy-MM-dd HH:mm"));
            if (mIsCreditCard) {
                // The same balance field is labelled as debt for credit cards and as balance
                // otherwise.
                holder.balanceText.setText(String.format("欠款：%s", NumberFormatUtil.formatCountWithUnit(item.getAssetAccountBalance())));
            } else {
                holder.balanceText.setText(String.format("余额：%s", NumberFormatUtil.formatCountWithUnit(item.getAssetAccountBalance())));
            }
            // The commission and principal markers apply only to brush cashbook records. Every
            // other record hides both, because recycled rows may still have them visible.
            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(item.getCashbookTypeCode())) {
                if (item.getIsClearCommission() == 1) {
                    holder.commissionStateText.setVisibility(View.VISIBLE);
                } else {
                    holder.commissionStateText.setVisibility(View.GONE);
                }
                if (item.getIsClearPrincipal() == 1) {
                    holder.principalStateText.setVisibility(View.VISIBLE);
                } else {
                    holder.principalStateText.setVisibility(View.GONE);
                }
            } else {
                holder.principalStateText.setVisibility(View.GONE);
                holder.commissionStateText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getCategoryType())) {
                holder.moneySignText.setVisibility(View.VISIBLE);
                // Only "pay" counts as spending and gets a minus prefix. Any other non-empty type
                // is shown as income. An empty type hides the sign and shows the bare amount.
                if (item.getCategoryType().equals("pay")) {
                    holder.moneySignText.setText("支");
                    holder.moneySignText.setTextColor(activity.getResources().getColor(R.color.color_FF6632));
                    holder.moneySignText.setBackgroundResource(R.drawable.bg_circle_ff6632);
                    holder.moneyText.setText(String.format("-%s", NumberFormatUtil.formatCountWithUnit(item.getAmount())));
                } else {
                    holder.moneySignText.setText("收");
                    holder.moneySignText.setTextColor(activity.getResources().getColor(R.color.color_4BD724));
                    holder.moneySignText.setBackgroundResource(R.drawable.bg_circle_4bd724);
                    holder.moneyText.setText(NumberFormatUtil.formatCountWithUnit(item.getAmount()));
                }
            } else {
                holder.moneySignText.setVisibility(View.GONE);
                holder.moneyText.setText(NumberFormatUtil.formatCountWithUnit(item.getAmount()));
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Must return true, or the child click listener set in initView would never fire.
            return true;
        }
    }
}
