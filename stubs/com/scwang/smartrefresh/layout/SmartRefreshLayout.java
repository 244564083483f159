// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a plain layout around one content view. Pulling
// down at the top starts a refresh, pulling up at the bottom (or scrolling a RecyclerView to its end) starts a load
// more; the RefreshHeader / RefreshFooter children show in front of the content while that runs, and
// finishRefresh / finishLoadMore end it. No drag animation.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    /** The content, or the first view inside it that scrolls. */
    private View mScrollableView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mFooterNoMoreData;
    private RefreshState mState = RefreshState.None;
    private final int mTouchSlop;
    private float mTouchY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RefreshKernel kernel = new RefreshKernel() {
        };
        View content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only children that implement RefreshHeader or RefreshFooter become header or footer
            // here; the library also accepts plain views by their position among the children and
            // wraps them.
            if (child instanceof RefreshHeader || child instanceof RefreshFooter) {
                ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity = child instanceof RefreshHeader ? Gravity.TOP : Gravity.BOTTOM;
                child.setVisibility(GONE);
                if (child instanceof RefreshHeader) {
                    mRefreshHeader = (RefreshHeader) child;
                } else {
                    mRefreshFooter = (RefreshFooter) child;
                }
                ((RefreshInternal) child).onInitialized(kernel, child.getMinimumHeight(), child.getMinimumHeight() * 2);
            } else if (content == null) {
                content = child;
            }
        }
        // With no RefreshHeader child a refresh still runs but nothing is shown; the library would
        // supply a default header instead.
        if (mRefreshHeader != null) {
            bringChildToFront(mRefreshHeader.getView());
        }
        if (mRefreshFooter != null) {
            bringChildToFront(mRefreshFooter.getView());
        }
        mScrollableView = findScrollable(content);
        if (mScrollableView == null) {
            mScrollableView = content;
        }
        if (mScrollableView instanceof RecyclerView) {
            ((RecyclerView) mScrollableView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findScrollable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- pull gestures ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mScrollableView != null) {
            float dy = ev.getY() - mTouchY;
            if (dy > mTouchSlop && canRefresh() && !mScrollableView.canScrollVertically(-1)) {
                return true;
            }
            if (dy < -mTouchSlop && canLoadMore() && !mScrollableView.canScrollVertically(1)) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - mTouchY;
            // A pull just past the touch slop starts a refresh when the finger lifts; the library
            // refreshes only when the header was dragged past its trigger height and otherwise
            // lets it spring back.
            if (dy > mTouchSlop) {
                startRefresh();
            } else if (dy < -mTouchSlop) {
                startLoadMore();
            }
        }
        return true;
    }

    private boolean canRefresh() {
        return mEnableRefresh && mRefreshListener != null && mState == RefreshState.None;
    }

    private boolean canLoadMore() {
        boolean contentFull = mScrollableView != null && (mScrollableView.canScrollVertically(1) || mScrollableView.canScrollVertically(-1));
        return mEnableLoadMore && mLoadMoreListener != null && !mFooterNoMoreData && mState == RefreshState.None && (contentFull || mEnableLoadMoreWhenContentNotFull);
    }

    private void startRefresh() {
        if (!canRefresh()) {
            return;
        }
        start(mRefreshHeader, RefreshState.PullDownToRefresh, RefreshState.ReleaseToRefresh, RefreshState.Refreshing);
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!canLoadMore()) {
            return;
        }
        start(mRefreshFooter, RefreshState.PullUpToLoad, RefreshState.ReleaseToLoad, RefreshState.Loading);
        mLoadMoreListener.onLoadMore(this);
    }

    /**
     * All the pull states are passed in one go, and onMoving gets a single call at full height
     * with isDragging false; in the library these follow the finger step by step.
     */
    private void start(RefreshInternal internal, RefreshState... states) {
        if (internal != null) {
            View view = internal.getView();
            view.setVisibility(VISIBLE);
            int height = Math.max(view.getHeight(), view.getMinimumHeight());
            internal.onMoving(false, 1f, height, height, height * 2);
            internal.onReleased(this, height, height * 2);
            internal.onStartAnimator(this, height, height * 2);
        }
        for (RefreshState state : states) {
            setState(state);
        }
    }

    private void finish(RefreshState running, RefreshInternal internal, RefreshState finished) {
        if (mState != running) {
            return;
        }
        int delay = internal == null ? 0 : internal.onFinish(this, true);
        setState(finished);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (internal != null) {
                    internal.getView().setVisibility(GONE);
                }
                setState(RefreshState.None);
            }
        }, delay);
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (old == state) {
            return;
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout finishRefresh() {
        finish(RefreshState.Refreshing, mRefreshHeader, RefreshState.RefreshFinish);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        finish(RefreshState.Loading, mRefreshFooter, RefreshState.LoadFinish);
        return this;
    }

    /** Ends a load more; the stand-in shows no failure state, so success makes no difference. */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    /** Starts a refresh as a pull would, after the current message; false when one is running. */
    public boolean autoRefresh() {
        post(this::startRefresh);
        return mState == RefreshState.None;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** The footer lies over the content here, so there is nothing to scroll when loading ends. */
    @Override
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }
}
