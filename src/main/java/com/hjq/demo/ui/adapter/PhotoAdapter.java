/*
 * Shows image paths in a three-column grid. Each cell loads its path into the image through
 * ImageLoader and ticks the check box when the path is in selectedPaths. The holder's two views
 * are filled through @BindView.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyRecyclerViewAdapter;

import com.hjq.demo.glide.ImageLoader;

import java.util.List;

public final class PhotoAdapter extends MyRecyclerViewAdapter<String> {

    /**
     * The list is kept as given and read on every bind, so after the caller changes the selection
     * the adapter must be notified for the ticks to update.
     */
    private final List<String> selectedPaths;

    public PhotoAdapter(Context context, List<String> selectedPaths) {
        super(context);
        this.selectedPaths = selectedPaths;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new GridLayoutManager(context, 3);
    }

    final class ViewHolder extends ItemViewHolder {

        @BindView(R.id.iv_photo_image)
        ImageView mImageView;
        @BindView(R.id.iv_photo_check)
        CheckBox mCheckBox;

        ViewHolder() {
            super(R.layout.item_photo);
        }

        @Override
        public void onBindView(int position) {
            ImageLoader.with(getContext())
                    .load(getItem(position))
                    .into(mImageView);
            // contains compares with equals, so a cell is ticked only when its path string matches
            // a selected entry exactly.
            mCheckBox.setChecked(selectedPaths.contains(getItem(position)));
        }
    }
}
