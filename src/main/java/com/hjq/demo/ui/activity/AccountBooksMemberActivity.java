/*
 * Lets the user pick one member from a list, or in settings mode just view the list, and returns
 * the chosen member code to the caller. initView reads the incoming code and mode, then builds an
 * adapter over the members list. initData fills that list from the server when the device is
 * online and a user is logged in, and from the local database otherwise, and updateMembers
 * pre-selects the incoming code. Adding a member through the dialog posts it to the server and
 * reloads the list, and a MemberChangedEvent also reloads it. The confirm button puts the selected
 * code into the result and finishes the activity.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.MemberApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.MemberChangedEvent;
import com.hjq.demo.ui.dialog.InputDialog2;
import com.hjq.demo.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 成员选择
 */
public final class AccountBooksMemberActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_member)
    RecyclerView mRv;
    @BindView(R.id.tv_bottom_right)
    TextView mTvRight;

    /**
     * Backing list shared with the adapter; it is only changed in place and followed by
     * notifyDataSetChanged, so assigning a new list here would cut it off from the adapter.
     */
    private ArrayList<MemberEntity> members = new ArrayList<>();
    private BaseQuickAdapter adapter;
    /**
     * Holds the code from the "code" extra, which the confirm button overwrites with the selected
     * member's code before returning it.
     */
    private String memberCode;
    private boolean isSetting;

    /**
     * Adds a member by that name on the server. On success the list is reloaded and the returned
     * entity is stored locally.
     */
    private void saveMember(String name) {
        MemberApi.addMember(name)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<MemberEntity>() {
                    @Override
                    public void onSuccess(MemberEntity m) {
                        // initData starts a reload while the returned entity is tagged with the
                        // logged-in user's id and a sync flag of 1 and written to the local
                        // database.
                        initData();
                        m.setUserId(CashbookUserCache.getInstance().getUser().getId());
                        m.setIsSync(1);
                        RecordDbHelper.saveMember(m);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    private void updateMembers(List<MemberEntity> list) {
        // The list is cleared before refilling so that repeated loads do not duplicate rows.
        members.clear();
        for (MemberEntity m : list) {
            // Only the first member whose code equals memberCode is flagged. A null memberCode
            // matches none, so nothing is selected, and other members keep whatever select flag
            // they arrived with.
            if (m.getMemberCode().equals(memberCode)) {
                m.setSelect(true);
                break;
            }
        }
        members.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void showAddMemberDialog() {
        new InputDialog2.Builder(this)
                .setTitle("添加成员")
                .setHint("请输入成员名称")
                .setCancel("取消")
                .setConfirm("确定")
                .setListener(new InputDialog2.OnInputListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        // An empty name shows a toast and stops before any request is sent.
                        if (TextUtils.isEmpty(content)) {
                            toast("名字不能为空");
                            return;
                        }
                        saveMember(content);
                    }
                })
                .show();
    }

    @OnClick({R.id.tv_bottom_left, R.id.tv_bottom_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_left:
                showAddMemberDialog();
                break;
            case R.id.tv_bottom_right:
                // The first selected member wins, and with none selected memberCode keeps the
                // value it arrived with, which may be null. Example: the screen opens with code A,
                // the user taps member B, and B is returned.
                for (MemberEntity me : members) {
                    if (me.isSelect()) {
                        memberCode = me.getMemberCode();
                        break;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("code",memberCode);
                // The caller receives result code 0, which equals Activity.RESULT_CANCELED, so it
                // has to read the "code" extra rather than test for RESULT_OK.
                setResult(0,intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_books_member;
    }

    @Override
    protected void initView() {
        memberCode = getIntent().getStringExtra("code");
        // Settings mode renames the title and hides the confirm button, so this screen then
        // returns no selection.
        isSetting = getIntent().getBooleanExtra("isSetting",false);
        if (isSetting) {
            mTitleBar.setTitle("成员设置");
            mTvRight.setVisibility(View.GONE);
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0,
                R.drawable.rv_divider));
        // convert sets each row's icon visibility from isSetting, picks the selected or unselected
        // icon from the member's select flag, and shows the member's name.
        adapter = new BaseQuickAdapter<MemberEntity, BaseViewHolder>(
                R.layout.item_account_books_member, members) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, MemberEntity memberEntity) {
                if (isSetting) {
                    baseViewHolder.setGone(R.id.iv_item_account_books_member, false);
                } else {
                    baseViewHolder.setGone(R.id.iv_item_account_books_member, true);
                }
                if (memberEntity.isSelect()) {
                    baseViewHolder.setImageResource(R.id.iv_item_account_books_member, R.drawable.icon_xz1);
                } else {
                    baseViewHolder.setImageResource(R.id.iv_item_account_books_member, R.drawable.icon_xz2);
                }
                baseViewHolder.setText(R.id.tv_item_account_books_member, memberEntity.getMemberName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // Clearing every flag before setting position i leaves exactly one member
                        // selected after a tap.
                        for (MemberEntity me : members) {
                            me.setSelect(false);
                        }
                        members.get(i).setSelect(true);
                        adapter.notifyDataSetChanged();
                    }
                });
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {

        // When NetworkUtils.isConnected() is false or no user is logged in, the list comes from the local
        // database only.
        if (!NetworkUtils.isConnected() || !CashbookUserCache.getInstance().hasLogin()) {
            List<MemberEntity> list = RecordDbHelper.listMembers();
            updateMembers(list);
            return;
        }

        // When online and logged in, a successful response replaces the list and a failure leaves
        // it as it was.
        MemberApi.getMemberList()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<MemberEntity>>() {
                    @Override
                    public void onSuccess(List<MemberEntity> list) {
                        updateMembers(list);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Runs on the main thread for each MemberChangedEvent delivered to this activity and reloads
     * the list through initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberDeleteEvent(MemberChangedEvent event) {
        initData();
    }

    @Override
    public void onRightClick(View v) {
        // The current members list, select flags included, is handed to SettingMemberActivity as
        // the "list" extra.
        Intent intent = new Intent(this, SettingMemberActivity.class);
        intent.putExtra("list",members);
        startActivity(intent);
    }
}
