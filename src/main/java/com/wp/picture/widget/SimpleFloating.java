/*
 * Hosts a view in a FrameLayout and slides it partly off one edge and back with short accelerated
 * animations. show() adds the view and, after its first layout, records a resting coordinate and a
 * hidden coordinate on the axis chosen by site. slideAway() and slideBack() animate X or Y from
 * the current position to one of those two values. scheduleSlideBack() queues a delayed message on
 * a lazily created FloatingHandler, which calls slideBack() when the message fires. The showing
 * flag guards each animation method and each animation frame, so nothing moves before show() or
 * after dismiss().
 */
package com.wp.picture.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * @description: 靠边浮动的悬浮按钮
 */
public class SimpleFloating {

    private final String TAG = "SimpleFloating";

    /**
     * This is the only message code the handler acts on; removing it cancels a pending slide-back.
     */
    private static final int MSG_SLIDE_BACK = 99;

    private ViewGroup parent;
    private View floatingView;

    /**
     * 显示的位置
     */
    private Site site = Site.RIGHT;
    private FloatingHandler handler;

    /**
     * Overwritten with the view's real size once show() has laid it out; the WRAP_CONTENT values
     * only serve until then.
     */
    private int viewWidth = ViewGroup.LayoutParams.WRAP_CONTENT, viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean showing = false;
    /**
     * Both values are in milliseconds, since they go to ValueAnimator.setDuration and
     * sendEmptyMessageDelayed.
     */
    private int duration = 200, hideDelay = 500;

    private ValueAnimator slideAwayAnimator;
    private ValueAnimator slideBackAnimator;

    /**
     * Used both to add the view and for the margins that lengthen the hidden offset; show()
     * substitutes WRAP_CONTENT params when this is null.
     */
    private FrameLayout.LayoutParams layoutParams;

    /**
     * 根据Activity中的容器创建默认的LayoutParams
     *
     * @param context
     * @param floatingView
     * @param layoutParams
     */
    public SimpleFloating(Context context, View floatingView, FrameLayout.LayoutParams layoutParams) {
        // Uses the Activity's content frame as the container; findActivity returns null when the
        // context chain holds no Activity.
        parent = findActivity( context ).findViewById( android.R.id.content );
        this.floatingView = floatingView;
        this.layoutParams = layoutParams;
    }

    /**
     * 自定义容器来放置，根据自定义的LayoutParams
     *
     * @param parent
     * @param floatingView
     * @param layoutParams
     */
    public SimpleFloating(FrameLayout parent, View floatingView, FrameLayout.LayoutParams layoutParams) {
        this.parent = parent;
        this.floatingView = floatingView;
        this.layoutParams = layoutParams;
    }

    /**
     * Unwraps ContextWrapper base contexts one level per call until an Activity appears, because a
     * given context may be a wrapper around one.
     */
    private Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            if (context instanceof ContextWrapper) {
                return findActivity( ((ContextWrapper) context).getBaseContext() );
            }
            return null;
        }
    }

    /**
     * 移除悬浮按钮
     */
    public void dismiss() {
        // The pending slide-back and any running animators are stopped before removal, so none of
        // them moves the detached view afterwards.
        if (handler != null && handler.hasMessages( MSG_SLIDE_BACK )) {
            handler.removeMessages( MSG_SLIDE_BACK );
        }

        if (slideBackAnimator != null && slideBackAnimator.isStarted()) {
            slideBackAnimator.cancel();
            slideBackAnimator = null;
        }
        if (slideAwayAnimator != null && slideAwayAnimator.isStarted()) {
            slideAwayAnimator.cancel();
            slideAwayAnimator = null;
        }

        parent.removeView( floatingView );
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * 设置容器靠边的位置
     *
     * @param site
     * @return
     */
    public SimpleFloating setSite(Site site) {
        this.site = site;
        return this;
    }

    /**
     * 设置自动回到原来位置的延迟时间
     *
     * @param hideDelay
     * @return
     */
    public SimpleFloating setHideDelay(int hideDelay) {
        this.hideDelay = hideDelay;
        return this;
    }

    /**
     * 设置动画时间
     *
     * @param duration
     * @return
     */
    public SimpleFloating setDuration2(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Both stay 0 until the runnable posted by show() has run, so calling slideAway() before then
     * animates toward 0.
     */
    float originalPosition;
    float hiddenPosition;

    /**
     * 显示悬浮按钮
     */
    public void show() {
        if (layoutParams == null) layoutParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT );
        parent.addView( floatingView, layoutParams );
        showing = true;
        // The reads are posted so they run after the view has been laid out in the parent; before
        // that, getWidth() and getX() report 0.
        floatingView.post( new Runnable() {
            @Override
            public void run() {
                viewWidth = floatingView.getWidth();
                viewHeight = floatingView.getHeight();
                switch (site) {
                    case LEFT:
                        originalPosition = floatingView.getX();
                        // The view moves by its margin plus 80% of its size along the site's axis,
                        // so part of it stays inside the parent's edge.
                        hiddenPosition = originalPosition - layoutParams.leftMargin - (viewWidth * 0.8f);
                        break;
                    case TOP:
                        originalPosition = floatingView.getY();
                        hiddenPosition = originalPosition - layoutParams.topMargin - (viewHeight * 0.8f);
                        break;
                    case RIGHT:
                        originalPosition = floatingView.getX();
                        // Example: x 900, rightMargin 20 and width 100 give a hidden x of 900 + 20
                        // + 80 = 1000.
                        hiddenPosition = originalPosition + layoutParams.rightMargin + (viewWidth * 0.8f);
                        break;
                    case BOTTOM:
                        originalPosition = floatingView.getY();
                        hiddenPosition = originalPosition + layoutParams.bottomMargin + (viewHeight * 0.8f);
                        break;
                }
            }
        } );
    }

    /**
     * 悬浮按钮隐藏到指定规定的地点动画
     */
    public void slideAway() {
        if (!isShowing()) return;
        // A pending slide-back is dropped so it cannot pull the view back while this animation
        // runs.
        if (handler != null && handler.hasMessages( MSG_SLIDE_BACK )) {
            handler.removeMessages( MSG_SLIDE_BACK );
        }

        if (slideBackAnimator != null && slideBackAnimator.isStarted()) {
            slideBackAnimator.cancel();
        }

        if (slideAwayAnimator != null && slideAwayAnimator.isStarted()) {
            slideAwayAnimator.cancel();
        }

        // Starting from the current coordinate instead of originalPosition lets an interrupted
        // slide-back carry on smoothly from wherever it stopped.
        final float startPosition;
        if (site == Site.LEFT || site == Site.RIGHT) {
            startPosition = floatingView.getX();
        } else if (site == Site.TOP || site == Site.BOTTOM) {
            startPosition = floatingView.getY();
        } else {
            startPosition = 0;
        }

        slideAwayAnimator = ValueAnimator.ofFloat( startPosition, hiddenPosition ).setDuration( duration );
        slideAwayAnimator.setInterpolator( new AccelerateInterpolator() );
        slideAwayAnimator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames that arrive after dismiss() are ignored.
                if (isShowing()) {
                    float currentPos = (float) animation.getAnimatedValue();
                    if (site == Site.LEFT || site == Site.RIGHT) {
                        floatingView.setX( currentPos );
                    } else if (site == Site.TOP || site == Site.BOTTOM) {
                        floatingView.setY( currentPos );
                    }
                }

            }
        } );
        slideAwayAnimator.start();
    }

    /**
     * 安排悬浮按钮延迟后回到原来的位置
     */
    public void scheduleSlideBack() {
        if (!isShowing()) return;

        // Created on first use. The no-argument Handler constructor binds to the calling thread's
        // Looper, so this must be called from a thread that has one, such as the main thread.
        if (handler == null) {
            handler = new FloatingHandler( this );
        }

        // Replacing the pending message restarts the delay, so after repeated calls only the last
        // one counts: the view returns hideDelay ms after it.
        if (handler.hasMessages( MSG_SLIDE_BACK )) {
            handler.removeMessages( MSG_SLIDE_BACK );
        }

        handler.sendEmptyMessageDelayed( MSG_SLIDE_BACK, hideDelay );
    }

    /**
     * 悬浮按钮回到原来的位置
     */
    public void slideBack() {

        if (!isShowing()) return;

        if (slideAwayAnimator != null && slideAwayAnimator.isStarted()) {
            slideAwayAnimator.cancel();
        }

        if (slideBackAnimator != null && slideBackAnimator.isStarted()) {
            slideBackAnimator.cancel();
        }

        final float startPosition;
        if (site == Site.LEFT || site == Site.RIGHT) {
            startPosition = floatingView.getX();
        } else if (site == Site.TOP || site == Site.BOTTOM) {
            startPosition = floatingView.getY();
        } else {
            startPosition = 0;
        }

        // Animates from wherever the view is now back to the coordinate recorded by show().
        slideBackAnimator = ValueAnimator.ofFloat( startPosition, originalPosition ).setDuration( duration );
        slideBackAnimator.setInterpolator( new AccelerateInterpolator() );
        slideBackAnimator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                if (isShowing()) {
                    float currentPos = (float) animation.getAnimatedValue();
                    if (site == Site.LEFT || site == Site.RIGHT) {
                        floatingView.setX( currentPos );
                    } else if (site == Site.TOP || site == Site.BOTTOM) {
                        floatingView.setY( currentPos );
                    }
                }

            }
        } );
        slideBackAnimator.start();
    }

    /**
     * Holds its owner only weakly, so a queued message does not keep the SimpleFloating reachable;
     * if the owner has been collected, the message does nothing.
     */
    public static class FloatingHandler extends Handler {
        private final WeakReference<SimpleFloating> owner;

        FloatingHandler(SimpleFloating owner) {
            this.owner = new WeakReference<>( owner );
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage( msg );
            if (msg.what == MSG_SLIDE_BACK) {
                SimpleFloating floating = owner.get();
                if (floating != null) {
                    floating.slideBack();
                }
            }
        }
    }

    /**
     * 悬浮按钮的散开位置，如果要设置按钮的初始化位置请在注册之前设置Layoutparams的Gravity
     */
    public enum Site {
        /**
         * The site picks both the animated axis (X for LEFT and RIGHT, Y for TOP and BOTTOM) and
         * the direction of the hidden offset.
         */
        LEFT, TOP, RIGHT, BOTTOM
    }
}
