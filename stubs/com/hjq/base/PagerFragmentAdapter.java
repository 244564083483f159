// Stand-in for the AndroidProject template's base module (com.hjq.base, as customised by this app; not published):
// the app's pager adapter over fragments; same behaviour as BaseFragmentAdapter.
package com.hjq.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PagerFragmentAdapter<F extends Fragment> extends BaseFragmentAdapter<F> {

    public PagerFragmentAdapter(FragmentActivity activity) {
        super(activity);
    }

    public PagerFragmentAdapter(Fragment fragment) {
        super(fragment);
    }
}
