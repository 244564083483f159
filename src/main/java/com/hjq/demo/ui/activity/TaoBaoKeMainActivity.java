/*
 * Hosts TaoBaoKeMainFragment, TaoBaoKeStrategyFragment and TaoBaoKeMineFragment in a non-swipeable
 * pager, switched by a custom bottom bar of three tabs. onClick is the one place that restyles the
 * tabs and moves the pager, and mCurrentPosition records the active tab. setCurrentItem and
 * onNewIntent reuse it by simulating a tab click. On start the activity may open the login screen,
 * saves the patterns from the search-history request into ClipboardHelper, shows a server-driven
 * dialog to logged-in users and passes non-empty clipboard text to ClipboardInfoActivity. It also
 * receives device-identifier callbacks and stores the result in CashbookUserCache.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.hjq.base.PagerFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.AppPresenter;
import com.hjq.demo.entity.DialogFindData;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.helper.UserManager;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.dialog.FindDialogs;
import com.hjq.demo.ui.fragment.TaoBaoKeMainFragment;
import com.hjq.demo.ui.fragment.TaoBaoKeMineFragment;
import com.hjq.demo.ui.fragment.TaoBaoKeStrategyFragment;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.widget.layout.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public final class TaoBaoKeMainActivity extends MyActivity implements View.OnClickListener, IIdentifierListener {

    private PagerFragmentAdapter<AppPresenter> mPagerAdapter;

    private RelativeLayout mRlMain;
    private ImageView mIvMain;
    private TextView mTvMain;
    private RelativeLayout mRlCollect;
    private ImageView mIvCollect;
    private TextView mTvCollect;
    private RelativeLayout mRlMine;
    private ImageView mIvMine;
    private TextView mTvMine;
    private NoScrollViewPager mViewPager;

    /**
     * Index of the selected tab and pager page; 0 matches the pager's first page, so the first tab
     * counts as selected at start.
     */
    private int mCurrentPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke;
    }

    @Override
    protected void initView() {
        // With login mode 1 and no stored login, the login screen opens with isCanBack false;
        // initView still goes on to build this screen underneath.
        if(UserManager.getInstance().getLoginMode() == 1  && !CashbookUserCache.getInstance().hasLogin()) {
            Intent intent = new Intent(TaoBaoKeMainActivity.this, LoginActivity.class);
            intent.putExtra("isCanBack", false);
            startActivity(intent);
        }
        mRlMain = findViewById(R.id.rl_taobaoke_main_bottom_main);
        mIvMain = findViewById(R.id.iv_taobaoke_main_bottom_main);
        mTvMain = findViewById(R.id.tv_taobaoke_main_bottom_main);
        mRlCollect = findViewById(R.id.rl_taobaoke_main_bottom_collect);
        mIvCollect = findViewById(R.id.iv_taobaoke_main_bottom_collect);
        mTvCollect = findViewById(R.id.tv_taobaoke_main_bottom_collect);
        mRlMine = findViewById(R.id.rl_taobaoke_main_bottom_mine);
        mIvMine = findViewById(R.id.iv_taobaoke_main_bottom_mine);
        mTvMine = findViewById(R.id.tv_taobaoke_main_bottom_mine);
        mRlMain.setOnClickListener(this);
        mRlCollect.setOnClickListener(this);
        mRlMine.setOnClickListener(this);

        mViewPager = findViewById(R.id.vp_taobaoke);
        mPagerAdapter = new PagerFragmentAdapter<>(this);
        // The order of addFragment sets the pager indices 0, 1 and 2 that onClick and
        // setCurrentItem rely on.
        mPagerAdapter.addFragment(TaoBaoKeMainFragment.newInstance());
        mPagerAdapter.addFragment(TaoBaoKeStrategyFragment.newInstance());
        mPagerAdapter.addFragment(TaoBaoKeMineFragment.newInstance());
        mViewPager.setAdapter(mPagerAdapter);
    }

    @Override
    protected void initData() {
        UmengAnalytics.onEvent(this, "90000");
        TaoBaoKeRepository.getSearchHistory()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> patternList) {
                        // A failed request leaves ClipboardHelper's patterns untouched, since
                        // onFailure does nothing.
                        ClipboardHelper.saveTklPatterns((ArrayList<String>) patternList);
                    }

                    @Override
                    public void onFailure(String errorMessage) {

                    }
                });
        // 请求发现弹框
        requestDialogFindList();
        // Posted rather than called directly, so the clipboard is read only after the current
        // main-thread work finishes.
        post(() -> checkClipboard());
    }

    private void checkClipboard() {
        String clipboardContent = ClipboardHelper.getClipboardText().toString();
        if (TextUtils.isEmpty(clipboardContent)) return;

        Intent intent = new Intent(this, ClipboardInfoActivity.class);
        intent.putExtra("content", clipboardContent);
        // Started from UserManager's current activity rather than this one, so it opens over
        // whichever screen that reports.
        UserManager.getInstance().getCurrentActivity().startActivity(intent);
    }

    private void requestDialogFindList() {
        // Logged-out users never send this request.
        if (CashbookUserCache.getInstance().hasLogin()) {
            MiscApi.fetchDialogFindData("tbk")
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<DialogFindData>() {
                        @Override
                        public void onSuccess(DialogFindData data) {
                            // The dialog appears only when show equals 1, and it is built with
                            // setCancelable(false).
                            if (data != null && data.getShow().intValue() == 1) {
                                new FindDialogs.FindDialogBuilder(TaoBaoKeMainActivity.this, data.getShowText())
                                        .bindData(data)
                                        .setCancelable(false)
                                        .show();
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mRlMain) {
            // Each branch returns early when its tab is already selected, so a repeated tap
            // neither restyles the tabs nor moves the pager.
            if (mCurrentPosition == 0) return;

            // The selected tab gets its "_1" icon and the primary colour, and the others get "_2"
            // icons and black. All three tabs are set every time, so no earlier styling is left
            // behind.
            mIvMain.setImageResource(R.drawable.shouye_1);
            mTvMain.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCollect.setImageResource(R.drawable.gonglve_2);
            mTvCollect.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvMine.setImageResource(R.drawable.wode_2);
            mTvMine.setTextColor(getResources().getColor(R.color.textColorBlack));
            mCurrentPosition = 0;
        } else if (v == mRlCollect) {
            if (mCurrentPosition == 1) return;

            mIvMain.setImageResource(R.drawable.shouye_2);
            mTvMain.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCollect.setImageResource(R.drawable.gonglve_1);
            mTvCollect.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvMine.setImageResource(R.drawable.wode_2);
            mTvMine.setTextColor(getResources().getColor(R.color.textColorBlack));
            mCurrentPosition = 1;
        } else if (v == mRlMine) {

            if (mCurrentPosition == 2) return;

            mIvMain.setImageResource(R.drawable.shouye_2);
            mTvMain.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCollect.setImageResource(R.drawable.gonglve_2);
            mTvCollect.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvMine.setImageResource(R.drawable.wode_1);
            mTvMine.setTextColor(getResources().getColor(R.color.colorPrimary));
            mCurrentPosition = 2;
        }

        // Reached with mCurrentPosition already updated; a view that matches none of the three
        // tabs falls through and just reselects the current page.
        mViewPager.setCurrentItem(mCurrentPosition);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this activity always returns it to the first tab.
        setCurrentItem(0);
    }

    public void setCurrentItem(int item) {
        // Values other than 0, 1 and 2 fall through the switch and do nothing.
        switch (item) {
            case 0:
                onClick(mRlMain);
                break;
            case 1:
                onClick(mRlCollect);
                break;
            case 2:
                onClick(mRlMine);
                break;
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // Decides with supplier.isSupported() and ignores the isSupport argument; an unsupported
        // device stores an empty id.
        if (supplier.isSupported()) {
            CashbookUserCache.getInstance().setDeviceId(supplier.getOAID());
        } else {
            CashbookUserCache.getInstance().setDeviceId("");
        }
    }
}
