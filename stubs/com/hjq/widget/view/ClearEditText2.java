// Stand-in for the AndroidProject template's widget module (com.hjq.widget, as customised by this app; not published):
// the app's second clearable input; same behaviour as ClearEditText.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

public class ClearEditText2 extends ClearEditText {

    public ClearEditText2(Context context) {
        super(context);
    }

    public ClearEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
