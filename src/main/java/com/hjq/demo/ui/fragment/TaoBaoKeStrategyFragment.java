/*
 * Shows a fixed help web page in a BrowserView inside TaoBaoKeMainActivity, under a title bar
 * whose right button closes the activity. initView binds the title bar and the browser; initData
 * then attaches the lifecycle owner and clients to the browser and loads the page. Because of
 * this, initData relies on initView having run first.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.AppPresenter;
import com.hjq.demo.helper.StatusBarUtil;
import com.hjq.demo.helper.UserManager;
import com.hjq.demo.ui.activity.TaoBaoKeMainActivity;
import com.hjq.demo.widget.BrowserView;

public final class TaoBaoKeStrategyFragment extends AppPresenter<TaoBaoKeMainActivity> {
    private BrowserView browserView;
    private TitleBar titleBar;

    public static TaoBaoKeStrategyFragment newInstance() {
        return new TaoBaoKeStrategyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobaoke_strategy;
    }

    @Override
    protected void initData() {
        // 设置监听器
        browserView.setLifecycleOwner(this);
        browserView.setBrowserViewClient(new BrowserView.BrowserViewClient());
        browserView.setBrowserChromeClient(new BrowserView.BrowserChromeClient(browserView));
        // 加载网页
        browserView.loadUrl("https://help.example/api/help/v1/detail/68");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setDefaultStatusBarAlpha(getAttachActivity());
        StatusBarUtil.addStatusBarHeightAndPadding(getAttachActivity(), findViewById(R.id.top_view));
        titleBar = findViewById(R.id.title_bar);
        // For user type 1 the right title text is removed.
        if (UserManager.getInstance().getType() == 1) {
            titleBar.setRightTitle(null);
        }
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onRightClick(View view) {
                // Finishing the host activity closes this screen; the left button and title taps
                // do nothing.
                getAttachActivity().finish();
            }

            @Override
            public void onLeftClick(View view) {
            }

            @Override
            public void onTitleClick(View view) {
            }
        });
        // Bound last in initView but used only by initData.
        browserView = findViewById(R.id.wv);
    }
}
