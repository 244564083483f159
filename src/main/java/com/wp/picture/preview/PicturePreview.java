package com.wp.picture.preview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wp.picture.preview.loader.ImageLoader;
import com.wp.picture.preview.overlay.PreviewIndicator;
import com.wp.picture.preview.overlay.indicator.CircleIndicatorOverlay;
import com.wp.picture.preview.overlay.indicator.NumberIndicatorOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture preview both PicturePreviewActivity and PicturePreviewDialog show: the request's
 * images full screen on black, one per page, drawn by the shared ImageLoader.
 */
public class PicturePreview {
    /**
     * Up to this many pages get dots, more get a page number.
     */
    private static final int MAX_DOTS = 9;

    /**
     * Listener an app hands to a preview request through PreviewParams.Builder.
     */
    public interface Listener {
    }

    /**
     * Opens at startIndex, or at position when no start index is set. A tap on a picture calls
     * onTap.
     */
    static View createView(Context context, PreviewParams params, final Runnable onTap) {
        final List<String> paths = params.imagePaths != null ? params.imagePaths : new ArrayList<String>();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader loader = PreviewParams.getImageLoader();
                if (loader != null) {
                    loader.load(imageView, paths.get(position));
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTap.run();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager);
        pager.setCurrentItem(params.startIndex >= 0 ? params.startIndex : params.position);
        if (params.showIndicator) {
            PreviewIndicator indicator = paths.size() > MAX_DOTS ? new NumberIndicatorOverlay() : new CircleIndicatorOverlay();
            indicator.attach(root);
            indicator.bindPager(pager);
        }
        return root;
    }
}
