/*
 * Shows the normal cash book's categories on two swipeable tabs, expense ("pay") and income, each
 * a SettingCategoryNormalFragment. A MagicIndicator tab strip is kept in step with the ViewPager.
 * Page changes set mCategoryType, and that value decides which type the restore screen opens for
 * and which type a newly added top-level category gets. Adding goes through an input dialog, then
 * the server, then the local store and a CategoryChangedEvent2 broadcast.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.CategoryAddParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.CategoryChangedEvent2;
import com.hjq.demo.ui.dialog.InputDialog2;
import com.hjq.demo.ui.fragment.SettingCategoryNormalFragment;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public final class SettingCategoryNormalActivity extends MyActivity {
    /**
     * The order must match the fragments added in initView: index 0 is pay and index 1 is income.
     */
    private static final String[] TAB_TITLES = {"支出", "收入"};

    @BindView(R.id.mi_setting_category_normal)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_setting_category_normal)
    ViewPager mViewPager;
    private BaseFragmentAdapter<TitleBarFragment> mPagerAdapter;
    private List<String> mTitles = Arrays.asList(TAB_TITLES);
    /**
     * Starts as "pay" to match page 0; only onPageSelected changes it.
     */
    private String mCategoryType = "pay";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_category_normal;
    }

    @OnClick({R.id.iv_setting_category_normal_restore, R.id.iv_setting_category_normal_add})
    public void OnClick(View view) {
        int viewId = view.getId();
        // The add icon opens the input dialog, the restore icon opens
        // SettingCategoryResumeActivity for the current tab's type, and any other id is ignored.
        if (viewId != R.id.iv_setting_category_normal_add) {
            if (viewId != R.id.iv_setting_category_normal_restore) {
                return;
            }
            Intent intent = new Intent(this, SettingCategoryResumeActivity.class);
            intent.putExtra("categoryTypeCode", mCategoryType);
            intent.putExtra("cashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());
            intent.putExtra("cashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
            // Top-level categories live under parent code "SYS", the same parent that addCategory
            // uses.
            intent.putExtra("parentCode", "SYS");
            this.startActivity(intent);
        } else {
            this.showAddDialog();
        }
    }

    /**
     * Empty, so the call made after a successful add does not change this screen by itself.
     */
    @Override
    protected void initData() {
    }

    private void showAddDialog() {
        // Offline, only a toast is shown and no dialog opens.
        if (!NetworkUtils.isConnected()) {
            this.toast(R.string.network_unavailable);
        } else {
            new InputDialog2.Builder(this).setTitle("添加大类")
                .setHint("请输入类目名称").setConfirm(this.getString(R.string.common_confirm))
                .setCancel(this.getString(R.string.common_cancel))
                .setListener(new InputDialog2.OnInputListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        // An empty name shows a toast and sends no request.
                        if (TextUtils.isEmpty(content)) {
                            toast("请输入名称");
                        } else {
                            addCategory(content);
                        }
                    }
                }).show();
        }
    }

    private void addCategory(String name) {
        CategoryAddParams params = new CategoryAddParams();
        params.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
        params.setCashbookTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());
        params.setName(name);
        // The new category is created as a top-level entry under the system parent, with the type
        // of the tab currently shown.
        params.setParentCode("SYS");
        params.setParentName("系统类目");
        params.setType(mCategoryType);
        CategoryApi.addCategory(params)
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new ApiSingleObserver<CategoryItem>() {
                @Override
                public void onSuccess(CategoryItem data) {
                    toast("添加成功");
                    // The current user's id is set on the returned item before it is written to
                    // the local store.
                    data.setUserId(CashbookUserCache.getInstance().getUser().getId());
                    RecordDbHelper.insertCategoryIfAbsent(data);
                    EventBus.getDefault().post(new CategoryChangedEvent2());
                    initData();
                }

                @Override
                public void onFailure(String err) {
                    toast(err);
                }
            });
    }

    @Override
    protected void initView() {
        // Offline, the error view is shown and the pager and tab strip are never set up.
        if (!NetworkUtils.isConnected()) {
            this.showError();
        } else {
            mPagerAdapter = new BaseFragmentAdapter<>(this);
            mPagerAdapter.addFragment(SettingCategoryNormalFragment.newInstance("pay"));
            mPagerAdapter.addFragment(SettingCategoryNormalFragment.newInstance("income"));
            mViewPager.setAdapter(mPagerAdapter);
            // The limit equals the page count (2), so switching tabs keeps both fragments alive
            // instead of recreating one.
            mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // A null mTitles yields zero tabs rather than an exception.
                    return mTitles == null ? 0 : mTitles.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    // With MODE_EXACTLY the line is a fixed 20 dp wide, sits 4 dp from the bottom
                    // and has 1 dp rounded corners.
                    indicator.setLineWidth(ConvertUtils.dp2px(20.0F));
                    indicator.setYOffset(ConvertUtils.dp2px(4.0F));
                    indicator.setRoundRadius(ConvertUtils.dp2px(1.0F));
                    indicator.setColors(getResources().getColor(R.color.colorPrimary));
                    return indicator;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                    titleView.setText(mTitles.get(index));
                    titleView.setTextSize(ConvertUtils.dp2px(13.0F));
                    titleView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
                    titleView.setClipColor(getResources().getColor(R.color.textColorBlack));
                    // Tapping a title selects the page with that index; the view argument is not
                    // used.
                    titleView.setOnClickListener(v -> selectPage(index, v));
                    return titleView;
                }

                private void selectPage(int index, View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
            mMagicIndicator.setNavigator(commonNavigator);
            // Scroll events are forwarded so the tab strip follows swipes. Position 0 selects
            // "pay" and any other position selects "income".
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    mMagicIndicator.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    mMagicIndicator.onPageSelected(position);
                    if (position == 0) {
                        mCategoryType = "pay";
                    } else {
                        mCategoryType = "income";
                    }
                }
            });
        }
    }
}
