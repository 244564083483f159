/*
 * Shows the task SDK's home fragment in a container under a row of shortcut views, each of which
 * opens another screen. initData calls getView(), so the fragment's view must exist before it
 * runs. It places the SDK's home fragment and gives it a callback that maps a task kind to an
 * activity. It then registers this fragment as the click listener of nine views. onClick
 * dispatches on the clicked view's id. Most branches start an SDK activity through its activity
 * stack manager; the rest open a web activity, the IBX page under the configured base URL, or the
 * novel channel.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.common.LazyFragment;
import com.hjq.demo.model.EnvironmentConfig;
import com.bytedance.novel.channel.NovelChannelHost;
import com.bytedance.novel.channel.NovelChannelKtKt;
import com.hjq.demo.ui.activity.IBXFragmentActivity;
import com.telsaria.jtrw.mzqjtrw.activity.MzqJtrwWebActivity;
import com.yj.zbsdk.SDKManager;
import com.yj.zbsdk.core.manager.ActivityStackManager;
import com.yj.zbsdk.module.FeedbackActivity;
import com.yj.zbsdk.module.TaskHomeNewActivity;
import com.yj.zbsdk.module.aso.AsoTaskNewActivity;
import com.yj.zbsdk.module.zb.ZB_BrowsingHistoryActivity;
import com.yj.zbsdk.module.zb.ZB_MessageActivity;
import com.yj.zbsdk.module.zb.ZB_MyAttentionActivity;
import com.yj.zbsdk.module.zb.ZB_MyFansActivity;
import com.yj.zbsdk.module.zb.ZB_TaskHomeFragment;

import app.novel.navigation.NovelRouter;

/**
 * The first page of the earn screen ("下载赚"): the task SDK's home (its task list, search and the user's
 * received tasks) under a row of the SDK's other screens. Its kind buttons open the search (ASO) tasks or the
 * task hall with its tabs. The row also leads to the partners' task pages (MZQ simple tasks, the IBX
 * module) and the novel channel.
 */
public final class TaskHallFragment extends LazyFragment implements View.OnClickListener {

    public static TaskHallFragment newInstance() {
        return new TaskHallFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_hall;
    }

    @Override
    protected void initData() {
        // commitAllowingStateLoss lets the replace go through even after the host's state was
        // saved, at the cost of the change being lost if that state is restored. The callback
        // receives a kind id: the TASKSEARCH id opens AsoTaskNewActivity, and any other id opens
        // TaskHomeNewActivity.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_task_hall, ZB_TaskHomeFragment.newInstance(type ->
                ActivityStackManager.startActivity(type == ZB_TaskHomeFragment.TaskType.TASKSEARCH.getID()
                        ? AsoTaskNewActivity.class : TaskHomeNewActivity.class))).commitAllowingStateLoss();
        // Every id here must exist in fragment_task_hall, because a null result of findViewById
        // would throw in setOnClickListener. A view added to the row needs its id both here and in
        // onClick.
        for (int id : new int[]{R.id.tv_task_hall_history, R.id.tv_task_hall_attention, R.id.tv_task_hall_fans,
                R.id.tv_task_hall_message, R.id.tv_task_hall_vip, R.id.tv_task_hall_feedback, R.id.tv_task_hall_simple, R.id.tv_task_hall_ibx, R.id.tv_task_hall_novel}) {
            getView().findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_task_hall_history) {
            ActivityStackManager.startActivity(ZB_BrowsingHistoryActivity.class);
        } else if (id == R.id.tv_task_hall_attention) {
            ActivityStackManager.startActivity(ZB_MyAttentionActivity.class);
        } else if (id == R.id.tv_task_hall_fans) {
            ActivityStackManager.startActivity(ZB_MyFansActivity.class);
        } else if (id == R.id.tv_task_hall_message) {
            ActivityStackManager.startActivity(ZB_MessageActivity.class);
        } else if (id == R.id.tv_task_hall_vip) {
            // Unlike the other SDK screens, the VIP screen is opened through SDKManager with the
            // host activity rather than by activity class.
            SDKManager.get().openVipAcceptActivity(getActivity());
        } else if (id == R.id.tv_task_hall_feedback) {
            ActivityStackManager.startActivity(FeedbackActivity.class);
        } else if (id == R.id.tv_task_hall_simple) {
            startActivity(new android.content.Intent(getActivity(), MzqJtrwWebActivity.class).putExtra("taskType", 1));
        } else if (id == R.id.tv_task_hall_ibx) {
            IBXFragmentActivity.start(getActivity(), EnvironmentConfig.getBaseUrl() + "ibx/task");
        } else if (id == R.id.tv_task_hall_novel) {
            // The router is attached again on every click, with an empty host and the application
            // context, before openNovelPage runs on it.
            NovelRouter.INSTANCE.attach(new NovelChannelHost() {
            }, getActivity().getApplicationContext());
            NovelChannelKtKt.openNovelPage(NovelRouter.INSTANCE, getActivity());
        }
    }
}
