/*
 * Serves prebuilt fragments to a ViewPager by position, each titled by the entry at the same
 * position in titles, so both lists must have matching order and length.
 */
package com.yj.zbsdk.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragments as tabs of a ViewPager, with their titles; only the page in front is resumed.
 */
public class ZB_TabFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public ZB_TabFragmentAdapter(FragmentManager manager, List<Fragment> fragments, List<String> titles) {
        // With this behaviour only the page in front reaches the resumed state; the others stop at
        // started, so onResume marks the visible tab.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the instance passed in, not a new one; FragmentPagerAdapter asks only when the
        // manager does not already hold the fragment.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
