/*
 * Shows a bottom-half-screen list of photo album folders and reports which one the user taps. The
 * Builder owns a RecyclerView and an AlbumAdapter whose data list it treats as the selection
 * state: each AlbumItem carries its own checked flag. Callers pass the folders through setAlbums
 * and register a listener with setAlbumListener before showing the dialog. A tap moves the check
 * mark to the tapped row, redraws the list, and after a short pause hands the chosen item to the
 * listener and closes the dialog.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;
import com.hjq.demo.common.MyRecyclerViewAdapter;

import java.util.List;

/**
 *    desc   : 相册选择对话框
 */
public final class AlbumDialog {

    /**
     * 相册选择监听
     */
    public interface AlbumSelectListener {

        /**
         * 选择结果监听
         *
         * @param dialog                对话框对象
         * @param position              Item位置
         * @param albumItem             相册文件夹对象
         */
        void onAlbumSelected(BaseDialog dialog, int position, AlbumItem albumItem);
    }

    /**
     * Builds the album dialog and acts as the adapter's click listener, so tap handling and
     * selection bookkeeping both live here.
     */
    public static final class Builder
            extends AppDialog.Builder<Builder>
            implements BaseRecyclerViewAdapter.OnItemClickListener {

        private final RecyclerView recyclerView;
        private final AlbumAdapter adapter;

        private AlbumSelectListener listener;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_album);
            // The dialog height is half the screen's pixel height; on a 2400 px tall display it is
            // 1200 px.
            setHeight(getResources().getDisplayMetrics().heightPixels / 2);

            recyclerView = findViewById(R.id.rv_album_list);
            adapter = new AlbumAdapter(activity);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // Nothing is set up until setAlbums runs, so a tap with no data list is ignored.
            List<AlbumItem> data = adapter.getData();
            if (data == null) {
                return;
            }
            // Clears only the first checked item found, which keeps a single selection as long as
            // at most one item arrives checked.
            for (AlbumItem albumItem : data) {
                if (albumItem.isChecked()) {
                    albumItem.setChecked(false);
                    break;
                }
            }
            adapter.getItem(position).setChecked(true);
            // A full refresh is used because two rows change at once: the old selection and the
            // new one.
            adapter.notifyDataSetChanged();
            // The 300 ms delay lets the new check mark be drawn before the listener runs and the
            // dialog is dismissed. The item is read again by position inside the Runnable, so the
            // listener receives whatever the adapter holds at that moment.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAlbumSelected(getDialog(), position, adapter.getItem(position));
                    }
                    dismiss();
                }
            }, 300);
        }

        /**
         * Hands the list to the adapter, which then shares these same AlbumItem objects as
         * selection state. It also scrolls so a preselected folder is in view. Because the loop
         * does not stop at a match, the last checked item wins if several are checked.
         */
        public Builder setAlbums(List<AlbumItem> albums) {
            adapter.setData(albums);
            for (int i = 0; i < albums.size(); i++) {
                if (albums.get(i).isChecked()) {
                    recyclerView.scrollToPosition(i);
                }
            }
            return this;
        }

        public Builder setAlbumListener(AlbumSelectListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * 相册文件夹实体类
     */
    public static class AlbumItem {

        /** 文件夹封面图 */
        private String imageUrl;

        /** 文件夹名称 */
        private String name;

        /** 文件夹内照片数量 */
        private int count;

        /** 是否选中 */
        private boolean checked;

        /**
         * One album folder: cover image location, display name, photo count and whether it is the
         * current selection. Only the name and the checked flag can change after construction.
         */
        public AlbumItem(String imageUrl, String name, int count, boolean checked) {
            this.imageUrl = imageUrl;
            this.name = name;
            this.count = count;
            this.checked = checked;
        }

        public int getCount() {
            return count;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Binds AlbumItem rows into the item_album layout. Each row's view references are looked up
     * once, when its holder is created.
     */
    private static final class AlbumAdapter extends MyRecyclerViewAdapter<AlbumItem> {

        private AlbumAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AlbumViewHolder();
        }

        final class AlbumViewHolder extends MyRecyclerViewAdapter<AlbumItem>.ItemViewHolder {

            private final ImageView iconView;
            private final TextView nameView;
            private final TextView countView;
            private final CheckBox checkBox;

            private AlbumViewHolder() {
                super(R.layout.item_album);
                iconView = findViewById(R.id.iv_album_icon);
                nameView = findViewById(R.id.tv_album_name);
                countView = findViewById(R.id.tv_album_count);
                checkBox = findViewById(R.id.rb_album_check);
            }

            @Override
            public void onBindView(int position) {
                AlbumItem item = getItem(position);

                // The cover is loaded asynchronously by Glide from the item's image string into
                // the row's icon.
                com.bumptech.glide.Glide.with(getContext()).load(item.getImageUrl()).into(iconView);
                nameView.setText(item.getName());
                // The count is put into the photo_total format string, so that resource must
                // contain one placeholder that accepts an int.
                countView.setText(String.format(getString(R.string.photo_total), item.getCount()));
                checkBox.setChecked(item.isChecked());
                // Unchecked rows use INVISIBLE rather than GONE, so the checkbox keeps its space
                // and row layouts do not shift when the selection moves.
                checkBox.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
