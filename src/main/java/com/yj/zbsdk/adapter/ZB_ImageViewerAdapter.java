/*
 * Supplies a ViewPager with one full-size ImageView per URL. A view is built when the pager asks
 * for a page and removed when the pager drops it.
 */
package com.yj.zbsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.yj.zbsdk.core.image.ImageLoader;

import java.util.List;

/**
 * Pages of pictures by URL, one a page.
 */
public class ZB_ImageViewerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> urls;

    public ZB_ImageViewerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so a page matches only its own
        // view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        // FIT_CENTER scales the whole picture to fit inside the page.
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageLoader.getInstance().load(urls.get(position), image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Undoes the addView in instantiateItem, so pages the pager drops leave the container.
        container.removeView((View) object);
    }
}
