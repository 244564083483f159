/*
 * Shows two pages in a ViewPager, system messages at position 0 and private messages at 1, and
 * keeps the page and the tab highlight in step both ways: a swipe calls selectTab through the page
 * listener, a tap on a tab row sets the page. The unread dots come from
 * MessageApi.getUnreadMessages, fetched once at start and again on every MessageChangedEvent,
 * which is handled on the main thread.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.MessageUnreadData;
import com.hjq.demo.model.api.MessageApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.MessageChangedEvent;
import com.hjq.demo.ui.fragment.MessagePrivateFragment;
import com.hjq.demo.ui.fragment.MessageSystemFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Message centre: system messages and private messages on two pages, each tab with a dot while
 * that kind has unread messages.
 */
public final class MessageCenterActivity extends MyActivity {

    @BindView(R.id.tv_message_center_system)
    TextView mTvSystem;
    @BindView(R.id.tv_message_center_system_point)
    TextView mTvSystemPoint;
    @BindView(R.id.tv_message_center_private)
    TextView mTvPrivate;
    @BindView(R.id.tv_message_center_private_point)
    TextView mTvPrivatePoint;
    @BindView(R.id.vp_message_center)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView() {
        // Both fragments are made once and held in this array, so getItem always returns the same
        // two instances; the array's order fixes which page is 0 and which is 1.
        Fragment[] pages = {MessageSystemFragment.newInstance(), MessagePrivateFragment.newInstance()};
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed; the other
        // page's fragment is kept at most started.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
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
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The page listener does not fire for the starting page, so tab 0 is highlighted by hand.
        selectTab(0);
    }

    @Override
    protected void initData() {
        loadUnread();
    }

    private void selectTab(int position) {
        mTvSystem.setSelected(position == 0);
        mTvPrivate.setSelected(position == 1);
    }

    private void loadUnread() {
        MessageApi.getUnreadMessages().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<MessageUnreadData>() {
            @Override
            public void onSuccess(MessageUnreadData data) {
                // A dot shows only for a count above zero; zero hides it with GONE, so it takes no
                // space.
                mTvSystemPoint.setVisibility(data.getSystemCount() > 0 ? View.VISIBLE : View.GONE);
                mTvPrivatePoint.setVisibility(data.getPrivateCount() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @OnClick({R.id.ll_message_center_system, R.id.ll_message_center_private})
    public void OnClick(View view) {
        // Any view other than the system row selects page 1; onPageSelected then updates the tabs.
        mViewPager.setCurrentItem(view.getId() == R.id.ll_message_center_system ? 0 : 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageChangedEvent(MessageChangedEvent event) {
        loadUnread();
    }
}
