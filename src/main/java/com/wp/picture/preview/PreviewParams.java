/*
 * Carries preview settings from a caller to the preview screen through a static slot rather than
 * through Intent extras. The Builder collects image paths, start index, position, listener and
 * indicator flag. Each public launch method builds a fresh PreviewParams, stores it with
 * setCurrent, and then starts PicturePreviewActivity (plain or for result) or shows a
 * PicturePreviewDialog. The launched Intent carries no extras, so the settings travel only through
 * this shared slot, and a later launch replaces the settings of an earlier one. The image loader
 * is a separate process-wide static that no launch method sets.
 */
package com.wp.picture.preview;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.wp.picture.preview.loader.ImageLoader;

import java.util.ArrayList;

public class PreviewParams {

    /**
     * Single shared slot for the whole process; every launch overwrites it, and it keeps a strong
     * reference to the listener and path list until replaced.
     */
    private static PreviewParams current;

    /**
     * Set on its own via setImageLoader; nothing in the Builder touches it, so it must be set
     * separately from any launch.
     */
    private static ImageLoader imageLoader;
    public PicturePreview.Listener listener;

    /**
     * Stays -1 unless the builder's setStartIndex supplies another value.
     */
    public int startIndex = -1;
    public int position;
    public ArrayList<String> imagePaths;
    public boolean showIndicator;

    public static PreviewParams getCurrent() {
        return current;
    }

    public static void setCurrent(PreviewParams params) {
        current = params;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        PreviewParams.imageLoader = imageLoader;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Created lazily on the first showDialog call and reused by later showDialog calls on the
         * same builder.
         */
        private PicturePreviewDialog dialog;
        private ArrayList<String> imagePaths;
        private int startIndex = -1;
        private int position;
        private PicturePreview.Listener listener;
        public boolean showIndicator;

        /**
         * Copies references, not contents, so the built params share the builder's path list;
         * adding paths to this builder afterwards also changes the already published params.
         */
        private PreviewParams build() {
            PreviewParams picturePreviewParams = new PreviewParams();
            picturePreviewParams.imagePaths = this.imagePaths;
            picturePreviewParams.position = position;
            picturePreviewParams.startIndex = startIndex;
            picturePreviewParams.listener = this.listener;
            picturePreviewParams.showIndicator = showIndicator;
            return picturePreviewParams;
        }

        private void startWithFragment(Fragment fragment) {
            Intent intent = new Intent(fragment.getActivity(), PicturePreviewActivity.class);
            PreviewParams.setCurrent(this.build());
            fragment.startActivity(intent);
        }

        public Builder setShowIndicator(boolean showIndicator) {
            this.showIndicator = showIndicator;
            return this;
        }

        public Builder setListener(PicturePreview.Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setStartIndex(int startIndex) {
            this.startIndex = startIndex;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public void showDialog(AppCompatActivity appCompatActivity) {
            if (dialog == null)
                dialog = new PicturePreviewDialog();

            // The params are published before show is called; the fragment tag passed to show is
            // an empty string.
            PreviewParams.setCurrent(this.build());
            dialog.show(appCompatActivity.getSupportFragmentManager(), "");
        }

        /**
         * Creates the list on first use. Calling setImagePaths afterwards replaces everything
         * added here, and calling this after setImagePaths appends to the caller's own list.
         */
        public Builder addImagePath(String imagePath) {
            if (imagePaths == null)
                imagePaths = new ArrayList<>();
            imagePaths.add(imagePath);
            return this;
        }

        public Builder setImagePaths(ArrayList<String> imagePaths) {
            this.imagePaths = imagePaths;
            return this;
        }

        public void start(final Activity activity) {
            Intent intent = new Intent(activity, PicturePreviewActivity.class);
            PreviewParams.setCurrent(build());
            activity.startActivity(intent);
        }

        /**
         * The request code is passed through unchanged, so the result arrives in the calling
         * activity's onActivityResult under that code.
         */
        public void startForResult(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PicturePreviewActivity.class);
            PreviewParams.setCurrent(build());
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
