package com.hjq.demo.ui.fragment;

import com.hjq.demo.R;
import com.hjq.demo.common.LazyFragment;

/**
 * The game pages of the earn screen (its reward and game tabs hand off to the partners' own game
 * lists instead of turning to these pages).
 */
public final class GameFragment extends LazyFragment {

    public static GameFragment newInstance() {
        return new GameFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    protected void initData() {
    }
}
