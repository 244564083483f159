/*
 * Hosts a tabbed service screen: five tab layouts select among five fragments in a pager, all
 * built once in initView. onClick compares the tapped layout with each tab. For the read, video
 * and clock tabs it restyles the icons and text colors, records the choice in currentTab and then
 * moves the pager to currentTab. The novel and game tabs instead open screens from two third-party
 * SDKs, passing the cached user's id as text, and leave the current page as it was. initData does
 * nothing, so all setup happens in initView.
 */
package com.hjq.demo.ui.activity;

import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.duoyou.task.openapi.DyAdApi;
import com.hjq.base.PagerFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.fragment.ServiceFragment;
import com.hjq.demo.ui.fragment.VideoFragment;
import com.hjq.demo.ui.fragment.TaskHallFragment;
import com.hjq.demo.ui.fragment.GameFragment;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.widget.layout.NoScrollViewPager;
import com.sdk.zqluisdk.g_2;

public class Service2Activity extends MyActivity implements View.OnClickListener {
    private RelativeLayout readLayout, videoLayout, novelLayout, gameLayout, clockLayout;
    private ImageView readIcon, videoIcon, novelIcon, gameIcon, clockIcon;
    private TextView readText, videoText, novelText, gameText, clockText;
    private NoScrollViewPager viewPager;
    private PagerFragmentAdapter<Fragment> fragments;

    /**
     * Index of the pager page being shown, starting at page 0. It matches the fragment order in
     * initView, and tapping the tab that is already current returns early.
     */
    private int currentTab = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_service2;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // An analytics event is recorded each time the view is set up.
        UmengAnalytics.onEvent(this,"100000");

        readLayout = findViewById(R.id.rl_service_read);
        readIcon = findViewById(R.id.iv_service_read);
        readText = findViewById(R.id.tv_service_read);

        videoLayout = findViewById(R.id.rl_service_video);
        videoIcon = findViewById(R.id.iv_service_video);
        videoText = findViewById(R.id.tv_service_video);

        novelLayout = findViewById(R.id.rl_service_xs);
        novelIcon = findViewById(R.id.iv_service_xs);
        novelText = findViewById(R.id.tv_service_xs);

        gameLayout = findViewById(R.id.rl_service_game);
        gameIcon = findViewById(R.id.iv_service_game);
        gameText = findViewById(R.id.tv_service_game);

        clockLayout = findViewById(R.id.rl_service_clock);
        clockIcon = findViewById(R.id.iv_service_clock);
        clockText = findViewById(R.id.tv_service_clock);

        readLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        novelLayout.setOnClickListener(this);
        gameLayout.setOnClickListener(this);
        clockLayout.setOnClickListener(this);

        viewPager = findViewById(R.id.vp_service);

        // The fragments are created once, and getItem hands back these same instances. The third
        // and fourth slots are separate GameFragment instances, and the titles array lines up with
        // this order by index.
        final Fragment fragmentArrays[] = {TaskHallFragment.newInstance(),VideoFragment.newInstance(), GameFragment.newInstance(),GameFragment.newInstance(),ServiceFragment.newInstance()};
        final String titles[] = {"下载赚", "视频", "悬赏赚", "游戏赚", "打卡"};
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentArrays.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentArrays[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Parcelable saveState() {
                return null;
            }
        };
        viewPager.setAdapter(pagerAdapter);

    }


    @Override
    public void onClick(View v) {
        if(v == readLayout){
            // Each branch returns early when its tab is already current, skipping both the restyle
            // and the pager move.
            if(currentTab == 0) return;
            // The chosen tab gets its highlighted icon and colorPrimary text, and the others are
            // set to their plain icons and black text.
            readIcon.setImageResource(R.drawable.fwxsxw1);
            readText.setTextColor(getResources().getColor(R.color.colorPrimary));
            videoIcon.setImageResource(R.drawable.fwsp2);
            videoText.setTextColor(getResources().getColor(R.color.textColorBlack));
            clockIcon.setImageResource(R.drawable.fwdk2);
            clockText.setTextColor(getResources().getColor(R.color.textColorBlack));
            gameIcon.setImageResource(R.drawable.fwsp2);
            gameText.setTextColor(getResources().getColor(R.color.textColorBlack));
            currentTab = 0;
        }else if(v == videoLayout){
            if(currentTab == 1) return;
            readIcon.setImageResource(R.drawable.fwxsxw2);
            readText.setTextColor(getResources().getColor(R.color.textColorBlack));
            videoIcon.setImageResource(R.drawable.fwsp1);
            videoText.setTextColor(getResources().getColor(R.color.colorPrimary));
            clockIcon.setImageResource(R.drawable.fwdk2);
            clockText.setTextColor(getResources().getColor(R.color.textColorBlack));
            gameIcon.setImageResource(R.drawable.fwsp2);
            gameText.setTextColor(getResources().getColor(R.color.textColorBlack));
            currentTab = 1;

        }else if(v == novelLayout){
            // This branch and the game branch leave currentTab and the tab styling unchanged, so
            // the setCurrentItem call at the end keeps the pager where it is.
            if(currentTab == 2) return;
            g_2.a().k(""+CashbookUserCache.getInstance().getUser().getId()).f(this);
        }else if(v == gameLayout){
            if(currentTab == 3) return;
            // The user's id is turned into text by string concatenation. getUser() is called with
            // no null check, so the cached user has to be present before this tab or the novel tab
            // is tapped.
            DyAdApi.getDyAdApi().jumpAdList(this, "" + CashbookUserCache.getInstance().getUser().getId(), 0);
        }else if(v == clockLayout){
            if(currentTab == 4) return;
            readIcon.setImageResource(R.drawable.fwxsxw2);
            readText.setTextColor(getResources().getColor(R.color.textColorBlack));
            videoIcon.setImageResource(R.drawable.fwsp2);
            videoText.setTextColor(getResources().getColor(R.color.textColorBlack));
            // The clock tab maps to the last pager page, index 4.
            clockIcon.setImageResource(R.drawable.fwdk1);
            clockText.setTextColor(getResources().getColor(R.color.colorPrimary));
            currentTab = 4;
        }
        // Runs after every branch that does not return, so the pager follows currentTab.
        viewPager.setCurrentItem(currentTab);

    }


}
