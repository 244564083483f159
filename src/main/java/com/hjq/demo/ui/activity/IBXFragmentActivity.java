/*
 * Hosts an IBXFragment for a URL passed in the launching intent and forwards the back key to it.
 * start puts the URL under "url". initData reads that extra back and adds the fragment to
 * flFragment. onKeyDown relies on initData having created the fragment.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.aiyingli.ibxmodule.IBXFragment;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.StatusBarUtil;

public final class IBXFragmentActivity extends MyActivity {
    private IBXFragment ibxFragment;

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, IBXFragmentActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ibx_fragment_activity;
    }

    @Override
    protected void initData() {
        // This is null if the activity was started without the "url" extra; the value is passed to
        // newInstance as it is.
        String url = getIntent().getStringExtra("url");
        ibxFragment = IBXFragment.newInstance(url);

        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.add(R.id.flFragment, ibxFragment);
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, at the cost of it not being restored.
        t.commitAllowingStateLoss();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setDefaultStatusBarAlpha(this);
        StatusBarUtil.addStatusBarHeightAndPadding(this, findViewById(R.id.view_top));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are always consumed here and handed to the fragment; for this key
        // super.onKeyDown is never reached.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ibxFragment.onKeyDown(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
