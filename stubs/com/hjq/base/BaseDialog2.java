// Stand-in for the AndroidProject template's base module (com.hjq.base, as customised by this app; not published):
// the app's second dialog base; same Builder as BaseDialog, whose create()/getDialog() give a BaseDialog2.
package com.hjq.base;

import android.content.Context;

public class BaseDialog2 extends BaseDialog {

    public BaseDialog2(Context context) {
        super(context);
    }

    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public BaseDialog2 create() {
            return (BaseDialog2) super.create();
        }

        @Override
        protected BaseDialog2 createDialog(Context context) {
            return new BaseDialog2(context);
        }

        @Override
        public BaseDialog2 show() {
            return (BaseDialog2) super.show();
        }

        @Override
        public BaseDialog2 getDialog() {
            return (BaseDialog2) super.getDialog();
        }
    }
}
