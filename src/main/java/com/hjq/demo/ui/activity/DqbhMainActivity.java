/*
 * Shows the task centre: a summary header loaded from DqbhApi.getSummary and a two-page ViewPager
 * of task lists. Header clicks open the balance, my-task and invite screens. The two tab labels
 * and page swipes are kept in step through selectTab. Task, withdraw and summary update events all
 * re-run initData, which fetches the summary again and fills the four header counts on success, or
 * toasts the error.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.DqbhSummaryData;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.DqbhMainSummaryUpdateEvent;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.other.event.WithdrawUpdateEvent;
import com.hjq.demo.ui.fragment.DqbhTaskCancelFragment;
import com.hjq.demo.ui.fragment.DqbhTaskListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The task ("Dqbh") centre: balance, own and team task counts on top (each opening its detail
 * screen), and the grabbable and the cancelable task lists on two pages below.
 */
public final class DqbhMainActivity extends MyActivity {

    private TextView balanceView;
    private TextView taskNumView;
    private TextView teamNumView;
    private TextView totalTaskView;
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dqbh_main;
    }

    @Override
    protected void initView() {
        balanceView = findViewById(R.id.tv_dqbh_main_balance);
        taskNumView = findViewById(R.id.tv_dqbh_main_task_num);
        teamNumView = findViewById(R.id.tv_dqbh_main_team_num);
        totalTaskView = findViewById(R.id.tv_dqbh_main_total_task);
        viewPager = findViewById(R.id.vp_dqbh_main);
        // Both pages are created once here, and the adapter returns these same instances for every
        // position.
        Fragment[] pages = {DqbhTaskListFragment.newInstance(), DqbhTaskCancelFragment.newInstance()};
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed; the other
        // stays started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The page listener fires only on changes, so the first tab is marked by hand.
        selectTab(0);
        setOnClickListener(R.id.ll_dqbh_main_balance, R.id.ll_dqbh_main_task, R.id.ll_dqbh_main_team,
                R.id.tv_dqbh_main_tab_list, R.id.tv_dqbh_main_tab_cancel);
    }

    @Override
    protected void initData() {
        // Each call issues a new request; several update events in a row give overlapping
        // requests, and whichever answers last sets the header.
        DqbhApi.getSummary().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<DqbhSummaryData>() {
            @Override
            public void onSuccess(DqbhSummaryData data) {
                balanceView.setText(data.getBalance());
                taskNumView.setText(data.getTaskNum());
                teamNumView.setText(data.getTeamMemberNum());
                totalTaskView.setText(data.getTotalTask());
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }
        });
    }

    private void selectTab(int position) {
        // Exactly one tab is marked selected: the list tab for page 0, the cancel tab for page 1.
        findViewById(R.id.tv_dqbh_main_tab_list).setSelected(position == 0);
        findViewById(R.id.tv_dqbh_main_tab_cancel).setSelected(position == 1);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_dqbh_main_balance) {
            startActivity(DqbhBalanceActivity.class);
        } else if (id == R.id.ll_dqbh_main_task) {
            startActivity(DqbhMyTaskActivity.class);
        } else if (id == R.id.ll_dqbh_main_team) {
            startActivity(DqbhInviteActivity.class);
        } else {
            // Of the registered views, only the two tab ids reach this branch, so anything but the
            // list tab goes to page 1.
            viewPager.setCurrentItem(id == R.id.tv_dqbh_main_tab_list ? 0 : 1);
        }
    }

    /**
     * Delivered on the main thread; a taken, submitted or cancelled task changes the header
     * counts, so the summary is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDqbhTaskUpdateEvent(DqbhTaskUpdateEvent event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawUpdateEvent(WithdrawUpdateEvent event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDqbhMainSummaryUpdateEvent(DqbhMainSummaryUpdateEvent event) {
        initData();
    }
}
