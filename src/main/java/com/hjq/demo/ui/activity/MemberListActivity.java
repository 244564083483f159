/*
 * Loads every member from MemberApi, decides which ones start checked, and lists them so that a
 * tap toggles one member and the header row toggles all of them. The members list is the single
 * copy of state: the adapter draws from it, both click handlers flip flags on its entries, and
 * onBackPressed reads the checked ones from it. Every change goes through refresh, which redraws
 * the header icon and the whole list. If nothing is checked on back, finish runs without any
 * result being set.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.model.api.MemberApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the members a record is for. The members passed in "list" start checked (or only "SELF"
 * when none is passed); going back returns the checked members, each with an equal share of the
 * "amount" extra, and "isSelf" 1 when that is only SELF, with result code 10004.
 */
public final class MemberListActivity extends MyActivity {

    @BindView(R.id.ll_all_check)
    LinearLayout mLlAllCheck;
    @BindView(R.id.iv_all_check)
    ImageView mIvAllCheck;
    @BindView(R.id.rv_filter_member)
    RecyclerView mRv;

    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place rather
     * than replaced; a new list would leave the adapter showing the old one.
     */
    private final ArrayList<MemberEntity> members = new ArrayList<>();
    private BaseQuickAdapter<MemberEntity, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_member;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MemberEntity, BaseViewHolder>(R.layout.item_filter_member, members) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, MemberEntity item) {
                // A checked member shows icon_xz1 and an unchecked one icon_xz2, the same pair
                // refresh uses for the header icon.
                helper.setImageResource(R.id.iv_item_filter_member, item.isSelect() ? R.drawable.icon_xz1 : R.drawable.icon_xz2);
                helper.setText(R.id.tv_item_filter_member, item.getMemberName());
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Flips the flag on the entry itself; refresh then redraws all rows and also updates
            // the header icon, which may change between checked and unchecked.
            members.get(position).setSelect(!members.get(position).isSelect());
            refresh();
        });
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // May be null when the caller passed no "list" extra.
        ArrayList<MemberEntity> chosen = getIntent().getParcelableArrayListExtra("list");
        MemberApi.getMemberList().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<List<MemberEntity>>() {
            @Override
            public void onSuccess(List<MemberEntity> list) {
                for (MemberEntity member : list) {
                    // With no earlier choice, only the member whose code is "SELF" starts checked;
                    // otherwise a member starts checked when any passed entry has its code, e.g.
                    // passed codes A and B check A and B and leave SELF unchecked.
                    boolean select = (chosen == null || chosen.isEmpty()) && "SELF".equals(member.getMemberCode());
                    for (int i = 0; chosen != null && i < chosen.size(); i++) {
                        select |= chosen.get(i).getMemberCode().equals(member.getMemberCode());
                    }
                    member.setSelect(select);
                }
                // Refilled only after the flags are set, so the first drawing already shows the
                // right checks.
                members.clear();
                members.addAll(list);
                refresh();
            }

            @Override
            public void onFailure(String message) {
                // On failure the list keeps what it had, which is empty on the first load.
                toast(message);
            }
        });
    }

    /**
     * Gives false for an empty list, so the header icon is never shown as checked with no members.
     */
    private boolean allSelected() {
        for (MemberEntity member : members) {
            if (!member.isSelect()) {
                return false;
            }
        }
        return !members.isEmpty();
    }

    private void refresh() {
        mIvAllCheck.setImageResource(allSelected() ? R.drawable.icon_xz1 : R.drawable.icon_xz2);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_all_check})
    public void OnClick(View view) {
        // If every member is checked the tap clears them all; with some or none checked it checks
        // them all.
        boolean select = !allSelected();
        for (MemberEntity member : members) {
            member.setSelect(select);
        }
        refresh();
    }

    @Override
    public void onBackPressed() {
        ArrayList<MemberEntity> selected = new ArrayList<>();
        for (MemberEntity member : members) {
            if (member.isSelect()) {
                selected.add(member);
            }
        }
        // With nothing checked no result is set and the caller gets the activity's default
        // canceled result.
        if (!selected.isEmpty()) {
            String amount = getIntent().getStringExtra("amount");
            // A missing or empty amount counts as "0", giving each a zero share; otherwise amount
            // "100" with 4 checked members gives each member 100 / 4 = 25, rounded to two
            // decimals.
            String share = BigDecimalUtils.roundString(BigDecimalUtils.divideStrings(TextUtils.isEmpty(amount) ? "0" : amount, String.valueOf(selected.size())), 2);
            for (MemberEntity member : selected) {
                member.setAmount(share);
            }
            // isSelf is 1 only when exactly one member is checked and its code is "SELF".
            boolean self = selected.size() == 1 && "SELF".equals(selected.get(0).getMemberCode());
            // The result code is the caller's request constant, not RESULT_OK, so the caller must
            // compare against that constant.
            setResult(KeepAccountsActivity.REQUEST_MEMBER, new Intent().putExtra("isSelf", self ? 1 : 0).putExtra("list", selected));
        }
        finish();
    }
}
