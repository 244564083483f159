/*
 * Lets the user tick which members a filter includes and returns the list with their flags on back
 * press. initView copies the caller's member list and sets up a RecyclerView adapter; initData
 * then either loads every member from the server, all selected, or brings the select-all icon in
 * line with the list it was given. The members list is shared by the adapter and every handler,
 * and allChecked mirrors the select-all icon so the header toggle knows which way to flip.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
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
import com.hjq.demo.model.api.MemberApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

public final class FilterMemberActivity extends MyActivity {

    @BindView(R.id.ll_all_check)
    LinearLayout mLlAllCheck;
    @BindView(R.id.iv_all_check)
    ImageView mIvAllCheck;
    @BindView(R.id.rv_filter_member)
    RecyclerView mRv;

    private BaseQuickAdapter adapter;
    private ArrayList<MemberEntity> members = new ArrayList<>();
    /**
     * Mirrors the select-all icon; OnClick flips it, while row clicks and initData recompute it
     * from the list.
     */
    private boolean allChecked = false;

    // 判断是否全部选中
    private boolean isAllSelected() {
        // Stops at the first unselected member; an empty list counts as all selected, just as
        // isNoneSelected returns true for it.
        for (MemberEntity me : members) {
            if (!me.isSelect()) {
                return false;
        }
        }
        return true;
    }

    // 判断是否全部没选中
    private boolean isNoneSelected() {
        for (MemberEntity me : members) {
            if (me.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The header is a plain layout with an icon rather than a checkbox, so the direction comes
     * from allChecked: false selects everyone, true clears everyone, then the flag flips.
     */
    @OnClick({R.id.ll_all_check})
    public void OnClick(View view) {
        if (view.getId() == R.id.ll_all_check) {
            if (!allChecked) {
                for (MemberEntity me : members) {
                    me.setSelect(true);
                }
                mIvAllCheck.setImageResource(R.drawable.icon_xz1);
            } else {
                for (MemberEntity me : members) {
                    me.setSelect(false);
                }
                mIvAllCheck.setImageResource(R.drawable.icon_xz2);
            }
            allChecked = !allChecked;
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_member;
    }

    @Override
    protected void initView() {
        // The caller must pass a non-null "list", which addAll copies into members; an empty list
        // makes initData fetch members from the server.
        ArrayList<MemberEntity> list = getIntent().getParcelableArrayListExtra("list");
        members.addAll(list);

        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MemberEntity, BaseViewHolder>(R.layout.item_filter_member, members) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, MemberEntity item) {
                if(item.isSelect()) {
                    helper.setImageResource(R.id.iv_item_filter_member, R.drawable.icon_xz1);
                } else{
                    helper.setImageResource(R.id.iv_item_filter_member, R.drawable.icon_xz2);
        }

                helper.setText(R.id.tv_item_filter_member, item.getMemberName());
                // Registers the icon as a child-click target; the child-click handler below
                // forwards to the item-click handler, so tapping the icon or the row toggles the
                // same way.
                helper.addOnClickListener(R.id.iv_item_filter_member);
            }
        };
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles one member, then resets the header icon and allChecked from the whole
                // list; for example, unticking one of five selected members leaves allChecked
                // false.
                MemberEntity member = members.get(position);
                member.setSelect(!member.isSelect());
                FilterMemberActivity.this.adapter.notifyDataSetChanged();
                if (isAllSelected()) {
                    mIvAllCheck.setImageResource(R.drawable.icon_xz1);
                    allChecked = true;
                } else {
                    mIvAllCheck.setImageResource(R.drawable.icon_xz2);
                    allChecked = false;
        }
    }
            });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.getOnItemClickListener().onItemClick(adapter, view, position);
            }
        });
    }

    @Override
    protected void initData() {
        // An empty starting list means no earlier choice, so every fetched member is marked
        // selected before it is shown.
        if (members.size() == 0) {
            MemberApi.getMemberList().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<List<MemberEntity>>() {
                @Override
                public void onSuccess(List<MemberEntity> memberEntities) {
                    for(MemberEntity me : memberEntities) {
                        me.setSelect(true);
                    }
                    mIvAllCheck.setImageResource(R.drawable.icon_xz1);
                    allChecked = true;
                    members.addAll(memberEntities);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String message) {
                    // On failure only a toast appears and the list stays empty.
                    toast(message);
                }
            });
        } else {
            if (isAllSelected()) {
                mIvAllCheck.setImageResource(R.drawable.icon_xz1);
                allChecked = true;
            } else if (isNoneSelected()) {
                for (MemberEntity me : members) {
                    me.setSelect(true);
                }
                mIvAllCheck.setImageResource(R.drawable.icon_xz1);
                allChecked = true;
            } else {
                mIvAllCheck.setImageResource(R.drawable.icon_xz2);
                allChecked = false;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns result code 10004 with "isAll" and the whole members list, selected and unselected
     * alike, each carrying its own flag.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isAll", allChecked);
        intent.putExtra("list", members);
        setResult(10004, intent);
        finish();
    }
}
