/*
 * Shows the members passed in by the starting intent as a list and lets the user delete one. A tap
 * on a row's delete icon opens a confirm dialog. Confirming checks the network and asks MemberApi
 * to delete the member by its code. Only after the server reports success is the member removed
 * from the local database and the shown list, and a MemberChangedEvent posted on the default
 * EventBus. The members list is shared: the adapter shows it, the click listener indexes into it
 * and the success callback removes from it.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.MemberApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.MemberChangedEvent;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.DividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置-成员设置
 *
 */
public final class SettingMemberActivity extends MyActivity {
    @BindView(R.id.rv_setting_member)
    RecyclerView mRv;
    /**
     * Backs the adapter; filled once in initView and shrunk only by a successful delete.
     */
    private ArrayList<MemberEntity> members = new ArrayList<>();
    private MemberAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_member;
    }

    /**
     * Binds each member's name and registers the delete icon as a child click target, which is
     * what makes setOnItemChildClickListener in initView fire for that icon.
     */
    class MemberAdapter extends BaseQuickAdapter<MemberEntity, BaseViewHolder> {

        public MemberAdapter(@Nullable List<MemberEntity> data) {
            super(R.layout.item_setting_member, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, MemberEntity item) {
            helper.setText(R.id.tv_item_setting_member_name, item.getMemberName());
            helper.addOnClickListener(R.id.iv_item_setting_member_delete);
        }
    }

    @Override
    protected void initView() {

        // The starting intent must carry a parcelable list under "list"; ArrayList.addAll throws
        // NullPointerException if the extra is absent.
        this.members.addAll(getIntent().getParcelableArrayListExtra("list"));
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider));
        adapter = new MemberAdapter(members);
        mRv.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter, which was built from members, so it picks the
                // entry whose delete icon was tapped.
                confirmDelete(members.get(position));
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 确认删除成员
     */
    private void confirmDelete(MemberEntity member) {
        new MessageDialogs.MessageDialog(this)
                .setTitle("删除成员")
                .setMessage("是否删除成员")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // deleteMember only starts the request and returns, so the dialog closes
                        // at once; a failure shows up later as a toast.
                        deleteMember(member);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 删除成员
     */
    private void deleteMember(MemberEntity member) {
        // Offline, only the toast is shown and no request is made, so nothing local changes.
        if (!NetworkUtils.isConnected()) {
            toast(R.string.network_unavailable);
            return;
        }
        MemberApi.deleteMember(member.getMemberCode())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Local state changes only after the server confirms, in this order:
                        // database row, then list, then redraw, then the event for any EventBus
                        // subscribers.
                        RecordDbHelper.deleteMember(member);
                        members.remove(member);
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new MemberChangedEvent());
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });
    }
}
