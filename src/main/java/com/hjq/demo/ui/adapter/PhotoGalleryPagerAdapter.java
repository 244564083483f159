/*
 * Shows one zoomable photo per page by inflating an item layout and loading that page's URL into
 * its PhotoView through ImageLoader. Each page's root view is also the key object returned to the
 * ViewPager, so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.demo.R;

import com.hjq.demo.glide.ImageLoader;

import java.util.List;

public final class PhotoGalleryPagerAdapter extends PagerAdapter {
    private Activity activity;
    private List<String> photoUrls;

    public PhotoGalleryPagerAdapter(Activity activity, List<String> photoUrls) {
        this.activity = activity;
        this.photoUrls = photoUrls;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The stored list reference is read on each call, so changes made to that list show up
        // after a refresh.
        return photoUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The layout is inflated without a parent and attached later by container.addView.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_photo_gallery, null);
        PhotoView photoView = itemView.findViewById(R.id.pv_item_photo_gallery);

        ImageLoader.with(activity)
                .load(photoUrls.get(position))
                .into(photoView);

        container.addView(itemView);
        return itemView;
    }

    /**
     * 刷新整个viewpager
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    //判断视图是不是由创建
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
