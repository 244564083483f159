/*
 * Shows two pages, the user's system messages and the platform's notices, in the layout's
 * ViewPager. setupWithViewPager makes the TabLayout show one tab for each page and keeps the
 * selected tab and the page in step when the user taps or swipes.
 */
package com.yj.zbsdk.module.zb;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.yj.zbsdk.R;
import com.yj.zbsdk.adapter.ZB_TabFragmentAdapter;
import com.yj.zbsdk.core.base.BaseActivity;
import com.yj.zbsdk.module.zb.fragment.Zb_SystemMessageFragment;
import com.yj.zbsdk.module.zb.fragment.Zb_SystemNoticeFragment;

import java.util.Arrays;

/**
 * The SDK's messages: the user's system messages and the platform's notices, as two tabs.
 */
public class ZB_MessageActivity extends BaseActivity {

    @Override
    public int onBindLayout() {
        return R.layout.zb_activity_message;
    }

    @Override
    public void initData() {
        ViewPager pager = findViewById(R.id.viewPager);
        // The fragment list and the title list are matched by position, so the first title names
        // the first fragment.
        pager.setAdapter(new ZB_TabFragmentAdapter(getSupportFragmentManager(),
                Arrays.<Fragment>asList(Zb_SystemMessageFragment.newInstance(), Zb_SystemNoticeFragment.newInstance()),
                Arrays.asList("系统消息", "系统公告")));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(pager);
    }
}
