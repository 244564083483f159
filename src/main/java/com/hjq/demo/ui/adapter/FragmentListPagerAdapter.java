/*
 * Pages a caller-supplied list of fragments through a ViewPager and reuses fragments already held
 * by the FragmentManager under a position tag. instantiateItem and destroyItem only queue add,
 * attach, detach or remove steps on one shared pending transaction, and finishUpdate commits it
 * and clears it, so a page update lands in a single commit. Fragments that implement
 * DetachableFragment are removed and rebuilt from the list after setDetachEnabled(true) and a
 * data-set refresh. The flag switches itself off again once the first such fragment is re-created.
 */
package com.hjq.demo.ui.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends PagerAdapter {

    private static final String TAG = "FragmentPagerAdapter";
    private static final boolean DEBUG = false;

    private FragmentManager fragmentManager;
    private FragmentTransaction curTransaction = null;

    private Fragment curFragment = null;

    private boolean detachEnabled = false;

    ArrayList<Fragment> fragments = new ArrayList<>();

    public FragmentListPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }


    /**
     * Tag under which a page's fragment is stored: container id 5 and position 2 give
     * "android:switcher:5:2".
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    public boolean shouldDetach(Object object) {
        return detachEnabled && object instanceof DetachableFragment;
    }


    public void setFragments(ArrayList fs) {
        if (fragments != null) {
            fragments = fs;
        }
    }

    public void setDetachEnabled(boolean enabled) {
        detachEnabled = enabled;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        if (shouldDetach(object)) {
            curTransaction.remove((Fragment) object);
        } else {
            // A detached fragment stays in the FragmentManager, so instantiateItem can find it
            // again by tag and re-attach it.
            curTransaction.detach((Fragment) object);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            // Allowing state loss means a commit made after the host has saved its state does not
            // throw.
            curTransaction.commitAllowingStateLoss();
            curTransaction = null;
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-instantiate this page on the next
        // refresh, which is how detachable fragments get replaced.
        if (shouldDetach(object)) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);

        // A tagged fragment is reused unless removal is enabled for it; otherwise the list's
        // fragment for this position is added under the same tag.
        if (fragment != null && !shouldDetach(fragment)) {
            curTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            curTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
        }

        // Only the primary page keeps its menu and user-visible hint, and setPrimaryItem moves
        // them when the current page changes.
        if (fragment != curFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        if (shouldDetach(fragment)) {
            // Clearing the flag here limits removal to one refresh cycle, and later refreshes
            // detach and re-attach as usual.
            detachEnabled = false;
        }

        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment)object).getView() == view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position,
                               Object object) {
        Fragment fragment = (Fragment)object;
        if (fragment != curFragment) {
            if (curFragment != null) {
                curFragment.setMenuVisibility(false);
                curFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            curFragment = fragment;
        }
    }

    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Marker interface that is read only by the instanceof check in shouldDetach.
     */
    public interface DetachableFragment {
    }
}
