/*
 * Embeds a KsAdSDK content page in a lazily loaded fragment under a title bar. onViewCreated
 * styles the status bar and wires the back button. initData creates the content page, attaches a
 * video listener and places the page's fragment into the frame layout. contentPage stays null
 * until loadAd runs, so loadAd must come before initVideoListener and the fragment transaction.
 */
package com.hjq.demo.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.LazyFragment;
import com.hjq.demo.helper.StatusBarUtil;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

public final class VideoFragment extends LazyFragment {
    private KsContentPage contentPage;

    private void loadAd() {
        // The scene is built from the fixed id given here and asks for 5 items.
        KsScene scene = new KsScene.Builder(8018000210L)
                .adNum(5).build();
        contentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
    }

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    /**
     * Every callback is empty, so playback events have no effect here.
     */
    protected void initVideoListener() {
        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {

            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setDefaultStatusBarAlpha(getActivity());
        TitleBar titleBar = view.findViewById(R.id.title_bar);
        StatusBarUtil.addStatusBarHeightAndPadding(getActivity(), titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // The left button closes the host activity; the right button and title taps do
                // nothing.
                getActivity().finish();
            }

            @Override
            public void onRightClick(View view) {
            }

            @Override
            public void onTitleClick(View view) {
            }
        });
    }

    @Override
    protected void initData() {
        loadAd();
        initVideoListener();
        // Replaces any fragment already in frame_layout_video. commitAllowingStateLoss commits
        // even after state has been saved instead of throwing, so this change may be lost when the
        // state is restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frame_layout_video, contentPage.getFragment()).commitAllowingStateLoss();
    }
}
