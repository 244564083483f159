// Shared helper of the ad SDK stand-ins in stubs/ (belongs to no SDK): builds the plain grey "AD"
// placeholder that every stand-in ad shows, and posts the SDK callbacks on the main thread the way
// the real SDKs deliver them. Nothing is fetched from a network.
package standin.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Placeholder {
    private Placeholder() {
    }

    public static void post(Runnable r) {
        postDelayed(r, 0);
    }

    public static void postDelayed(Runnable r, long ms) {
        new Handler(Looper.getMainLooper()).postDelayed(r, ms);
    }

    /** Runs shown (posted) once view is on screen, i.e. attached to a window. */
    public static void whenShown(View view, Runnable shown) {
        if (view.isAttachedToWindow()) {
            post(shown);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(shown);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** A new grey box reading "AD", see {@link #fill}. */
    public static FrameLayout view(Context context, Runnable onClick, Runnable onClose) {
        return fill(new FrameLayout(context), onClick, onClose);
    }

    /** Makes box a grey "AD" box: a tap runs onClick; when onClose is given, a corner "×" runs it. */
    public static <T extends FrameLayout> T fill(T box, Runnable onClick, Runnable onClose) {
        Context context = box.getContext();
        box.removeAllViews();
        box.setBackgroundColor(Color.LTGRAY);
        box.setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        TextView label = new TextView(context);
        label.setText("AD");
        label.setGravity(Gravity.CENTER);
        box.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onClick != null) {
            box.setOnClickListener(v -> onClick.run());
        }
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setPadding(24, 8, 24, 8);
            close.setOnClickListener(v -> onClose.run());
            box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return box;
    }

    /** Shows the placeholder full screen; its "×" (only when onClose is given) dismisses it and runs onClose. */
    public static Dialog showFull(Activity activity, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(view(activity, onClick, onClose == null ? null : () -> {
            dialog.dismiss();
            onClose.run();
        }));
        dialog.show();
        return dialog;
    }

    /**
     * A video ad: shows the placeholder full screen (when there is an activity), runs shown, and once
     * it has "played" closes it and runs played.
     */
    public static void play(Context context, Runnable shown, Runnable onClick, Runnable played) {
        Dialog dialog = context instanceof Activity ? showFull((Activity) context, onClick, null) : null;
        post(() -> {
            shown.run();
            post(() -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                played.run();
            });
        });
    }
}
