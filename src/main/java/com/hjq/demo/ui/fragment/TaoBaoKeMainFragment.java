/*
 * Builds the main screen: a title bar with a back icon and an add-shortcut action, search and
 * other entry links, a dismissible notice card, and a pager whose tab titles and pages both come
 * from the bar list of the index info. initData sends two requests with the same "index" params,
 * one for the notice and one for the index info. When CashbookUserCache already holds index info,
 * pages are built from it at once and the fresh response only updates the cache; otherwise pages
 * are built when the response arrives, so bindIndexInfo runs once per initData either way. A
 * dismissed notice's text is kept in SPUtils under "TaoBaoKeNotice" so that same text is not shown
 * again. bindIndexInfo needs the pagerAdapter that initView creates.
 */
package com.hjq.demo.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.PagerFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.AppPresenter;
import com.hjq.demo.entity.CommonItemBean;
import com.hjq.demo.entity.TaoBaoKeMainBar;
import com.hjq.demo.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.helper.StatusBarUtil;
import com.hjq.demo.helper.UserManager;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.TaoBaoKeMainIndexParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.TaoBaoKeMainActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineBatchChainActivity;
import com.hjq.demo.ui.activity.TaoBaoKeSearchActivity;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.ui.dialog.TaoBaoKeShortCutDialogs;
import com.hjq.demo.widget.guideview.GuideBuilder;
import com.hjq.demo.widget.guideview.component.ShortCutGuideItem;
import com.hjq.umeng.UmengAnalytics;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public final class TaoBaoKeMainFragment extends AppPresenter<TaoBaoKeMainActivity> {

    /**
     * Only used as the highlight target of the shortcut guide overlay.
     */
    private TextView fakeView;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private PagerFragmentAdapter<AppPresenter> pagerAdapter;

    private CardView noticeCard;
    private TextView noticeText,noticeCheckText;
    private ImageView noticeCloseView;

    /**
     * Filled by the notice response and read by onNoticeClick; both stay null until that response
     * arrives.
     */
    private String noticeUrl,noticeContent;


    /**
     * Creates one clipped title per bar plus a fixed-width underline indicator, and ties the
     * indicator to viewPager so tapping a title or swiping a page keeps both in sync.
     */
    private void setupIndicator(List<TaoBaoKeMainBar> barList) {
        CommonNavigator commonNavigator = new CommonNavigator(getAttachActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            private void selectPage(int index, View view) {
                viewPager.setCurrentItem(index);
            }

            @Override
            public int getCount() {
                // A null bar list yields no titles, so getTitleView is never asked for an index in
                // that case.
                return barList == null ? 0 : barList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(ConvertUtils.dp2px(20.0F));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                TaoBaoKeMainBar item = barList.get(index);
                titleView.setText(item.getTitle());
                titleView.setTextSize(ConvertUtils.dp2px(15.0F));
                titleView.setTextColor(getResources().getColor(R.color.textColorBlack));
                titleView.setClipColor(getResources().getColor(R.color.colorPrimary));
                titleView.setOnClickListener(view -> selectPage(index,view));
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow pager scrolls and selections; title clicks go the
        // other way through selectPage.
        ViewPagerHelper.bind(magicIndicator,viewPager);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers only go between titles, not at the ends, so 3 titles get 2 transparent gaps of
        // 20dp each from the divider's intrinsic width.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable(){
            @Override
            public int getIntrinsicWidth() {
                return net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(getAttachActivity(),20.0);
            }
        });
        magicIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * A null bar list counts as no bars. Page 0 is always the index fragment built from the whole
     * info, and bars 1..n-1 each get a list fragment. So page count equals bar count and lines up
     * with the indicator titles; for example, 4 bars give 1 index page plus 3 list pages. Fragments
     * must be added before setAdapter.
     */
    private void bindIndexInfo(TaoBaoKeMainIndexInfo indexInfo){
        pagerAdapter.addFragment(TaoBaoKeMainIndexFragment.newInstance(indexInfo));
        setupIndicator(indexInfo.getBarList());
        for(int i=1;indexInfo.getBarList()!=null&&i<indexInfo.getBarList().size();i++){
            TaoBaoKeMainBar mainBar = indexInfo.getBarList().get(i);
            pagerAdapter.addFragment(TaoBaoKeMainListFragment.newInstance(mainBar));
        }
        viewPager.setAdapter(pagerAdapter);
    }

    public static TaoBaoKeMainFragment newInstance() {
        return new TaoBaoKeMainFragment();
    }

    @Override
    protected void initData() {

        TaoBaoKeMainIndexParams params1 = new TaoBaoKeMainIndexParams();
        // The same params object, with position code "index", is reused for the notice request and
        // for both index-info loads.
        params1.setPositionCode("index");
        TaoBaoKeRepository.queryCommonItem(params1).as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity())).subscribe(new ApiSingleObserver<CommonItemBean>() {
            @Override
            public void onSuccess(CommonItemBean data) {
                noticeContent = data.content;
                noticeUrl = data.url;
                // Hidden when the content is empty or equals the text last dismissed; any new text
                // shows the card again.
                if(TextUtils.isEmpty(noticeContent) || noticeContent.equals(SPUtils.getInstance().getString("TaoBaoKeNotice"))){ //如果是相同的内容不展示
                    noticeCard.setVisibility(View.GONE);
                }else{
                    noticeCard.setVisibility(View.VISIBLE);
                    noticeText.setText(noticeContent);
                    // With enforce set, the close icon is hidden, so the notice can only be
                    // dismissed by tapping the card itself, which also triggers its link.
                    if(data.enforce){
                        noticeCheckText.setVisibility(View.VISIBLE);
                        noticeCloseView.setVisibility(View.GONE);
                    }else{
                        noticeCheckText.setVisibility(View.GONE);
                        noticeCloseView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String displayMessage) {
            }
        });

        // With no cached info, pages wait for the network; with a cache, the cached pages show at
        // once and the reply only refreshes the cache for the next time this runs.
        if(CashbookUserCache.getInstance().getTbkIndexInfo() == null){
            loadIndex(params1, true);
        }else{
            bindIndexInfo(CashbookUserCache.getInstance().getTbkIndexInfo());
            loadIndex(params1, false);
        }
    }

    private void loadIndex(TaoBaoKeMainIndexParams params1, boolean isFirstTime) {
        TaoBaoKeRepository.queryMainIndexDetail(params1).as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity())).subscribe(new ApiSingleObserver<TaoBaoKeMainIndexInfo>() {
            @Override
            public void onSuccess(TaoBaoKeMainIndexInfo data) {
                // Guards against a second bindIndexInfo, which would add another full set of
                // fragments to pagerAdapter and duplicate every page.
                if(isFirstTime){
                    bindIndexInfo(data);
                }
                // The cache is updated on every success, so a cached launch shows the previous
                // reply and changes appear only on a later initData.
                CashbookUserCache.getInstance().setTbkIndexInfo(data);
            }

            @Override
            public void onFailure(String displayMessage) {

            }
        });
    }

    @Override
    protected void initView() {
        StatusBarUtil.setDefaultStatusBarAlpha(getAttachActivity());
        StatusBarUtil.addStatusBarHeightAndPadding(getAttachActivity(),findViewById(R.id.top_view));
        TitleBar titleBar = findViewById(R.id.title_bar);
        // For user type 1 both the back icon and the right-side shortcut title are cleared.
        if(UserManager.getInstance().getUserType() == 1){
            titleBar.setLeftIcon(null);
            titleBar.setRightTitle(null);
        }
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                TaoBaoKeMainFragment.this.finish();
            }

            @Override
            public void onRightClick(View v) {
                // Logs the event and requests the pinned shortcut first; the explanation dialog
                // shows only while the "isShowAddShortCutDialog" flag is unset or true.
                UmengAnalytics.onEvent(getAttachActivity(),"90001");
                addShortcut();
                if(SPUtils.getInstance().getBoolean("isShowAddShortCutDialog",true)){
                    new TaoBaoKeShortCutDialogs.ShortCutDialogBuilder(getAttachActivity()).show();
                }


            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getAttachActivity(),TaoBaoKeSearchActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.ll_batch_chain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(TaoBaoKeMineBatchChainActivity.class);
            }
        });

        findViewById(R.id.ll_gonglve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the host activity to its second page instead of opening a new screen.
                getAttachActivity().setCurrentItem(1);
            }
        });
        fakeView = findViewById(R.id.tv_fake);
        magicIndicator = findViewById(R.id.mi_taobaoke_main);
        this.viewPager = findViewById(R.id.vp_taobaoke_main);
        this.noticeCard = findViewById(R.id.ll_notice);
        this.noticeText = findViewById(R.id.tv_notice);
        this.noticeCheckText = findViewById(R.id.tv_notice_check);
        this.noticeCloseView = findViewById(R.id.iv_notice_close);
        // The card and the close icon share one handler, which tells them apart by the clicked
        // view.
        setOnClickListener(v-> onNoticeClick(v),R.id.ll_notice,R.id.iv_notice_close);

        // Must exist before bindIndexInfo runs, since that method adds fragments to it.
        this.pagerAdapter = new PagerFragmentAdapter<>(this);
        // Shown on each initView until the guide is dismissed once, when onDismiss stores false
        // for this flag.
        if(SPUtils.getInstance().getBoolean("isShowTaoBaoKeShortCutGuide",true)){
            showShortcutGuide();
        }
    }

    private void showShortcutGuide() {
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(fakeView)
                .setOverlayTarget(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        guideBuilder.setOnVisibilityChangedListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                SPUtils.getInstance().put("isShowTaoBaoKeShortCutGuide",false);
            }
        });
        guideBuilder.addComponent(new ShortCutGuideItem());
        guideBuilder.createGuide().show(getAttachActivity());
    }

    /**
     * Only a tap on the card with a non-empty url follows the link; a tap on the close icon just
     * dismisses. Either way the card hides and the current content is saved, so the same notice
     * stays hidden in later runs.
     */
    private void onNoticeClick(View route){
        // 点击公告时按链接前缀决定处理方式；无论点击公告还是关闭按钮，都隐藏公告并记录已读内容
        if(route == this.noticeCard && !TextUtils.isEmpty(noticeUrl)){
            // Checked in order "http", "text", "req"; "http" also matches "https" urls, and any
            // other url falls through to the system view intent.
            if(this.noticeUrl.startsWith("http")){
                H5Activity.start(getAttachActivity(),noticeUrl);
            }else if(this.noticeUrl.startsWith("text")){
                // The message is the url minus its first 7 characters, so a "text" url must be at
                // least 7 characters long.
                new MessageDialogs.MessageDialog(getAttachActivity())
                        .setConfirmText("我知道了")
                        .setCancelText(null)
                        .setTitle("提示")
                        .setMessage(noticeUrl.substring(7))
                        .show();
            }else if(this.noticeUrl.startsWith("req")){
               // The key is the url minus its first 6 characters; the request is tied to the
               // activity's lifetime like the others.
               MiscApi.fetchStringByKey(noticeUrl.substring(6)).as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity())).subscribe(new ApiSingleObserver<String>() {
                   @Override
                   public void onSuccess(String data) {

                   }

                   @Override
                   public void onFailure(String displayMessage) {

                   }
               });
            }else{
                // Any other scheme is handed to whichever app can view that URI.
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(noticeUrl));
                getAttachActivity().startActivity(intent);
            }
        }
        noticeCard.setVisibility(View.GONE);
        SPUtils.getInstance().put("TaoBaoKeNotice",noticeContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobaoke_main;
    }

    public void addShortcut() {
        // Does nothing on launchers that cannot pin shortcuts.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getAttachActivity())) {
            // Opens TaoBaoKeMainActivity with NEW_TASK and CLEAR_TOP, so launching from the home
            // screen reuses an existing instance instead of stacking a new one on top of it.
            Intent shortcutIntent = new Intent(getAttachActivity(), TaoBaoKeMainActivity.class);
            shortcutIntent.setAction(Intent.ACTION_VIEW);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The fixed id "1" means repeated taps request the same shortcut rather than new ones.
            ShortcutInfoCompat shortcutInfoCompat = new ShortcutInfoCompat.Builder(getAttachActivity(), "1")
                    .setIcon(IconCompat.createWithResource(getAttachActivity(), R.mipmap.fan))
                    .setShortLabel("示例返利")
                    .setIntent(shortcutIntent)
                    .build();
            ShortcutManagerCompat.requestPinShortcut(getAttachActivity(),shortcutInfoCompat, null);
        }
    }
}
