/*
 * Collects the settings of a guide overlay and hands them to a Guide, which keeps a reference to
 * this builder and reads its fields when showing and while the mask draws and handles touches, so
 * setters called after createGuide still take effect. Guide.show waits until the target is laid
 * out, turns its window position into a padded hole, inflates and positions each component around
 * that hole with place, and adds a full-window MaskView to the decor view. The mask paints the dim
 * layer with the hole cut out and decides from each touch whether to dismiss, which removes it and
 * tells the listener.
 */
package com.hjq.demo.widget.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a guide overlay: the whole window is dimmed except a rounded hole around the target
 * view, and the added components are placed around that hole.
 * <p>
 * A tap dismisses the guide; with {@code setAutoDismiss(false)} only a tap on the target does.
 * With {@code setOverlayTarget(false)} a touch on the target also reaches the target itself.
 */
public class GuideBuilder {

    public interface VisibilityListener {
        void onShown();

        void onDismiss();
    }

    private View target;
    private int alpha = 150;
    private int corner;
    private int padding;
    private boolean autoDismiss = true;
    /**
     * False by default, so a press inside the hole dismisses the guide and lets that press go on
     * to the views underneath; when true the mask keeps the press.
     */
    private boolean overlayTarget;
    private VisibilityListener listener;
    /**
     * Shown in the order added; each is inflated, measured and positioned once per show call.
     */
    private final List<GuideComponent> components = new ArrayList<>();

    public GuideBuilder setTargetView(View target) {
        this.target = target;
        return this;
    }

    /** Darkness of the dimmed area, 0 to 255. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Corner radius of the hole, in px. */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    /** Space between the target and the edge of the hole, in px. */
    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(VisibilityListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(GuideComponent component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    /** One overlay; {@link #show(Activity)} puts it over the activity's window. */
    public static final class Guide {

        private final GuideBuilder builder;
        private MaskView mask;

        private Guide(GuideBuilder builder) {
            this.builder = builder;
        }

        public void show(Activity activity) {
            View target = builder.target;
            if (target == null || activity == null || activity.isFinishing()) {
                return;
            }
            if (!ViewCompat.isLaidOut(target)) {
                // wait for the first layout pass that gives the target its place
                target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (ViewCompat.isLaidOut(target)) {
                            // Removed before re-entering show so this listener triggers the
                            // deferred show only once; show then repeats its own checks, including
                            // whether the activity is finishing.
                            target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            show(activity);
                        }
                    }
                });
                return;
            }
            // The decor view sits at the window origin, so coordinates from getLocationInWindow
            // can be used directly inside the mask that fills it.
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            int[] location = new int[2];
            target.getLocationInWindow(location);
            // Grows the target's bounds by padding on every side: a 200 x 80 target at (40, 300)
            // with padding 10 gives a hole from (30, 290) to (250, 390).
            RectF hole = new RectF(location[0] - builder.padding, location[1] - builder.padding,
                    location[0] + target.getWidth() + builder.padding, location[1] + target.getHeight() + builder.padding);
            mask = new MaskView(activity, hole);
            LayoutInflater inflater = LayoutInflater.from(activity);
            float density = activity.getResources().getDisplayMetrics().density;
            for (GuideComponent component : builder.components) {
                View view = component.createView(inflater);
                // Measured before any layout, bounded by the decor size, because place needs the
                // view's size to put it left of or above the hole.
                view.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.AT_MOST));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                place(params, component, hole, view.getMeasuredWidth(), view.getMeasuredHeight(), density);
                mask.addView(view, params);
            }
            // Added last, so the mask is the top child of the decor and receives touches before
            // the activity's content.
            decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (builder.listener != null) {
                builder.listener.onShown();
            }
        }

        public void dismiss() {
            // The parent check makes a second dismiss, or one before show, do nothing and not call
            // onDismiss again.
            if (mask != null && mask.getParent() != null) {
                ((ViewGroup) mask.getParent()).removeView(mask);
                if (builder.listener != null) {
                    builder.listener.onDismiss();
                }
            }
            mask = null;
        }

        /**
         * Turns a component's side and fit into margins from the mask's top-left corner, where a
         * FrameLayout with default gravity puts a child. Example: hole (100, 400) to (300, 500), a
         * 120 x 60 view, ANCHOR_BOTTOM with FIT_CENTER: x = 200 - 60 = 140, y = 500; an offsetX of
         * 10 dp at density 2 makes the left margin 160.
         */
        private static void place(FrameLayout.LayoutParams params, GuideComponent component, RectF hole, int width, int height, float density) {
            int position = component.getPosition();
            int fit = component.getRadius();
            float x;
            float y;
            // Side anchors put the view beside the hole and apply fit vertically; top, bottom and
            // over apply fit horizontally, and over centres the view vertically on the hole.
            if (position == GuideComponent.ANCHOR_LEFT || position == GuideComponent.ANCHOR_RIGHT) {
                x = position == GuideComponent.ANCHOR_LEFT ? hole.left - width : hole.right;
                y = fit == GuideComponent.FIT_START ? hole.top : fit == GuideComponent.FIT_END ? hole.bottom - height : hole.centerY() - height / 2f;
            } else {
                x = fit == GuideComponent.FIT_START ? hole.left : fit == GuideComponent.FIT_END ? hole.right - width : hole.centerX() - width / 2f;
                y = position == GuideComponent.ANCHOR_TOP ? hole.top - height
                        : position == GuideComponent.ANCHOR_BOTTOM ? hole.bottom : hole.centerY() - height / 2f;
            }
            params.leftMargin = Math.round(x + component.getOffsetX() * density);
            params.topMargin = Math.round(y + component.getOffsetY() * density);
        }

        @SuppressLint("ViewConstructor")
        private final class MaskView extends FrameLayout {

            private final RectF hole;
            private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            MaskView(Context context, RectF hole) {
                super(context);
                this.hole = hole;
                setWillNotDraw(false);
                clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }

            @Override
            protected void onDraw(Canvas canvas) {
                // The offscreen layer limits the CLEAR paint to the dim colour just drawn, so
                // after compositing the hole shows the window content below instead of being wiped
                // out.
                int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
                canvas.drawColor(Color.argb(builder.alpha, 0, 0, 0));
                canvas.drawRoundRect(hole, builder.corner, builder.corner, clearPaint);
                canvas.restoreToCount(save);
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                boolean onTarget = hole.contains(event.getX(), event.getY());
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && onTarget && !builder.overlayTarget) {
                    dismiss();
                    // Returning false leaves the press unclaimed, so the decor goes on dispatching
                    // it to the views below the mask and the target receives it.
                    return false;
                }
                // With autoDismiss off only a release inside the hole closes the guide; every
                // event handled here is consumed so nothing under the mask reacts.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && (builder.autoDismiss || onTarget)) {
                    dismiss();
                }
                return true;
            }
        }
    }
}
