/*
 * Builds a themed notice dialog and lets callers chain add* calls to fill in title, description,
 * title image and button handlers before show(). Each add* method changes views looked up once in
 * the constructor and returns the same instance, so the calls can come in any order before show().
 * Button handlers run the caller's callback first and then dismiss. The dismiss and cancel hooks
 * use the dialog's own listener slots, and each slot holds a single listener.
 */
package com.yj.zbsdk.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yj.zbsdk.R;
import com.yj.zbsdk.core.annotation.Keep;
import com.yj.zbsdk.core.manager.ThemeStyleManager;
import com.yj.zbsdk.core.utils.DeviceUtils;

/**
 * @desc: 提示信息弹窗
 */
public class NoticeDialog extends AlertDialog {

    /**
     * Kept so addTitleImg can resolve drawable resources later.
     */
    private Context mContext;
    private ImageView mImgTitle;
    private TextView  mTitle;
    private TextView  mDesc;
    private TextView  mConfirmBtn;
    private TextView  mCancelBtn;

    public NoticeDialog(Context context) {
        super(context, R.style.transparent_dialog);
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.zb_dialog_notice, null);
        setCanceledOnTouchOutside(true);
        setView(contentView);

        mImgTitle = contentView.findViewById(R.id.iv_title);
        mTitle = contentView.findViewById(R.id.tv_title);
        mDesc = contentView.findViewById(R.id.tv_desc);
        mConfirmBtn = contentView.findViewById(R.id.tv_confirm);
        mCancelBtn = contentView.findViewById(R.id.tv_cancel);

        // The theme color goes on the confirm text only on API 16 and up; on older devices the
        // button keeps the layout's color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mConfirmBtn.setTextColor(ThemeStyleManager.getInstance().getThemeColor());
        }
        // The title image starts hidden, and only addTitleImg makes it visible again.
        mImgTitle.setVisibility(View.GONE);
        // By default the cancel button just closes the dialog with no callback, until
        // addCancelListener(String, ...) replaces this handler.
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Keep
    public static NoticeDialog builder(Context context) {
        return new NoticeDialog(context);
    }

    /**
     * Replaces the default cancel-button handler, colors the button with the theme color and
     * forces it visible; with a null listener a click still dismisses.
     */
    public NoticeDialog addCancelListener(String text, final CancelListener cancelListener) {
        mCancelBtn.setText(text);
        mCancelBtn.setTextColor(ThemeStyleManager.getInstance().getThemeColor());
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
                                           public void onClick(View view) {
                                               if (cancelListener != null) {
                                                   cancelListener.onCancel();
                                               }
                                               dismiss();
                                           }
                                       }
        );
        mCancelBtn.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Hooks the dialog's cancel event (back key or outside touch), not the cancel button, because
     * a button click calls dismiss(), which does not fire this listener. The listener must be
     * non-null, since it is called without a check.
     */
    public NoticeDialog addCancelListener(final CancelListener cancelListener) {
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelListener.onCancel();
            }
        });
        return this;
    }

    /**
     * Until this runs, this class installs no click handler on the confirm button.
     */
    public NoticeDialog addConfirmListener(ConfirmListener confirmListener) {
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });
        return this;
    }

    public NoticeDialog addConfirmListener(String text, final ConfirmListener confirmListener) {
        mConfirmBtn.setText(text);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });
        return this;
    }

    public NoticeDialog addDesc(CharSequence desc) {
        mDesc.setText(desc);
        mDesc.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * A null listener leaves any existing dismiss listener in place; otherwise it replaces it. It
     * fires on every dismissal, including those made by the button handlers.
     */
    public NoticeDialog addDismissListener(final DismissListener dismissListener) {
        if (dismissListener != null) {
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dismissListener.onDismiss2();
                }
            });
        }
        return this;
    }

    public NoticeDialog addTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }


    public NoticeDialog addTitleImg(int resId) {
        mImgTitle.setImageDrawable(mContext.getResources().getDrawable(resId));
        mImgTitle.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public void show() {
        // The window size is set after super.show(): 300dp wide through DeviceUtils.dip2px, with
        // the height wrapping the content.
        super.show();
        getWindow().setLayout((int) DeviceUtils.dip2px(300f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sets the text after showing. Unlike addDesc, it does not change the description's
     * visibility.
     */
    public void show(String desc) {
        show();
        mDesc.setText(desc);
    }


    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface DismissListener {
        void onDismiss2();
    }

}
