/*
 * Shows one zoomable photo per page by creating a bare PhotoView, loading the page's URL into it
 * and returning that view as the ViewPager key. The adapter itself is the click listener for every
 * page, so a tap on any photo closes the host activity.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;

import com.hjq.demo.glide.ImageLoader;

import java.util.List;

public final class PhotoViewerPagerAdapter extends PagerAdapter implements View.OnClickListener {
    private final Activity activity;
    private final List<String> photoUrls;

    public PhotoViewerPagerAdapter(Activity activity, List<String> photoUrls) {
        this.activity = activity;
        this.photoUrls = photoUrls;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        PhotoView imageView = new PhotoView(activity);
        imageView.setOnClickListener(this);
        // The image is loaded with the container's context, while the view itself is created with
        // the activity.
        ImageLoader.with(container.getContext())
                .load(photoUrls.get(position))
                .into(imageView);

        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void onClick(View view) {
        // The isFinishing check stops finish from being called again when another tap arrives
        // while the activity is already closing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
