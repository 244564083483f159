package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;

/**
 * The last step of the brush-book home guide: the hint laid over the record list, placed as the
 * asset list's hint is.
 */
public class ListGuideStep extends GuideComponent {
    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.component_wz_list, null);
    }
}
