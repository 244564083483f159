// Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk, not served by any registry): a content
// (short video) page. Its fragment shows the placeholder; no video plays, so the video listener is
// kept and never told anything.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import standin.ads.Placeholder;

public class KsContentPage {
    private VideoListener videoListener;

    KsContentPage() {
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public Fragment getFragment() {
        return new PageFragment();
    }

    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return Placeholder.view(inflater.getContext(), null, null);
        }
    }

    public static class ContentItem {
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }
}
