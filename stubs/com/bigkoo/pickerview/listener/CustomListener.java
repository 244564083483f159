// Stand-in for Android-PickerView 4.x (not served by any registry): handed the inflated custom layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
