/*
 * Shows five guide pages in a ViewPager, built once from five layouts and served by an inline
 * adapter that adds and removes those same page views. Only the last page reacts to a tap: it
 * records that the guide was seen and opens the default account-book selection screen. The
 * adapter's count and page lookups all read the shared pages list, so that list must be filled
 * before the adapter is set.
 */
package com.hjq.demo.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.other.CashbookUserCache;

import java.util.ArrayList;

public final class GuideActivity extends MyActivity{
    @BindView(R.id.vp_guide)
    ViewPager mViewPager;

    /**
     * Holds the five pre-built page views in display order; the adapter indexes this list by
     * position.
     */
    private ArrayList<View> pages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        pages = new ArrayList<>();
        getLayoutInflater();
        LayoutInflater lf = LayoutInflater.from(this);
        View view1 = lf.inflate(R.layout.layout_guide1, null);
        View view2 = lf.inflate(R.layout.layout_guide2, null);
        View view3 = lf.inflate(R.layout.layout_guide3, null);
        View view4 = lf.inflate(R.layout.layout_guide4, null);
        View view5 = lf.inflate(R.layout.layout_guide5, null);
        // Only the fifth page is clickable. The guide flag is saved before the next screen starts,
        // and this activity is not finished here.
        view5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CashbookUserCache.getInstance().setGuideActivity(true);
                startActivity(CashbookDefaultSelectActivity.class);//账本默认用户选择
            }
        });
        pages.add(view1);
        pages.add(view2);
        pages.add(view3);
        pages.add(view4);
        pages.add(view5);

        // The adapter never creates views; it reuses the list's entries, so each page view must be
        // in the container at most once at a time.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The pager removes only views it added, so the view at a position is taken out
                // before it can be added again.
                container.removeView(pages.get(position));
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page view itself is returned as the item key, which is why isViewFromObject
                // can compare by identity.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }

    @Override
    protected void initData() {
    }
}
