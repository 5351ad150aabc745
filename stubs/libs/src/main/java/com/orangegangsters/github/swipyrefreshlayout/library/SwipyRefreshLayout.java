/*
 * Stand-in for the SwipyRefreshLayout library, which no registry serves: a layout that wraps one
 * scrolling child (a ListView in every use in this app) and reports a pull at its top or its
 * bottom. Written from the app's callers; only the members the app calls are here.
 */
package com.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;

/**
 * Wraps one scrolling child, laid out to fill the layout.
 * <p>
 * A pull is a vertical drag that starts when the child cannot scroll further that way:
 * <ul>
 * <li>dragging down while the child cannot scroll up is a pull from {@link SwipyRefreshLayoutDirection#TOP};</li>
 * <li>dragging up while the child cannot scroll down is a pull from {@link SwipyRefreshLayoutDirection#BOTTOM}.</li>
 * </ul>
 * Only the pulls the direction set by {@link #setDirection} allows are taken (TOP by default;
 * BOTH allows both). The drag is taken over once it passes the touch slop; if, on ACTION_UP, it
 * has gone a further {@link #TRIGGER_DISTANCE_DP} dp past the slop, the layout shows its progress
 * indicator at the pulled edge and calls {@link OnRefreshListener#onRefresh} with that edge,
 * synchronously. No pull is taken while refreshing; {@code setRefreshing(false)} ends it.
 * <p>
 * A test can drive a pull by dispatching to this layout: ACTION_DOWN at y, ACTION_MOVE at
 * y&nbsp;+&nbsp;400 (or y&nbsp;-&nbsp;400 for a bottom pull), ACTION_UP at the same place.
 */
public class SwipyRefreshLayout extends ViewGroup {

    /** Pulled distance, beyond the touch slop, that makes a released pull a refresh. */
    public static final int TRIGGER_DISTANCE_DP = 64;

    /** Called when the user has pulled far enough and let go. */
    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    private static final int INVALID_POINTER = -1;

    private final int mTouchSlop;
    private final int mTriggerDistance;

    private OnRefreshListener mListener;
    private SwipyRefreshLayoutDirection mDirection = SwipyRefreshLayoutDirection.TOP;
    private boolean mRefreshing;
    /** The edge the progress indicator shows at. */
    private SwipyRefreshLayoutDirection mRefreshingEdge = SwipyRefreshLayoutDirection.TOP;
    private ProgressBar mProgress;

    private int mActivePointerId = INVALID_POINTER;
    private float mInitialDownY;
    private float mDragStartY;
    private boolean mBeingDragged;
    private SwipyRefreshLayoutDirection mDragEdge;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (TRIGGER_DISTANCE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** Limits the pulls taken: TOP, BOTTOM, or BOTH. */
    public void setDirection(SwipyRefreshLayoutDirection direction) {
        mDirection = direction == null ? SwipyRefreshLayoutDirection.TOP : direction;
    }

    /** Shows (at the last pulled edge, the top at first) or hides the progress indicator. */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (refreshing) {
            if (mProgress == null) {
                mProgress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
                mProgress.setIndeterminate(true);
                addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            mProgress.setVisibility(VISIBLE);
            mProgress.bringToFront();
            requestLayout();
        } else if (mProgress != null) {
            mProgress.setVisibility(GONE);
        }
    }

    /** The wrapped child: the first child that is not the progress indicator. */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mProgress) {
                return child;
            }
        }
        return null;
    }

    /** direction: negative = up (towards the start), positive = down. */
    private boolean canTargetScroll(View target, int direction) {
        if (target instanceof AbsListView) {
            return ((AbsListView) target).canScrollList(direction);
        }
        return target.canScrollVertically(direction);
    }

    private boolean allows(SwipyRefreshLayoutDirection edge) {
        return mDirection == SwipyRefreshLayoutDirection.BOTH || mDirection == edge;
    }

    private boolean canPull() {
        return isEnabled() && !mRefreshing && getTarget() != null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        View target = getTarget();
        if (target != null) {
            target.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
        if (mProgress != null) {
            mProgress.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View target = getTarget();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(),
                    width - getPaddingRight(), height - getPaddingBottom());
        }
        if (mProgress != null) {
            int pw = mProgress.getMeasuredWidth();
            int ph = mProgress.getMeasuredHeight();
            int left = (width - pw) / 2;
            int top = mRefreshingEdge == SwipyRefreshLayoutDirection.BOTTOM
                    ? height - getPaddingBottom() - ph
                    : getPaddingTop();
            mProgress.layout(left, top, left + pw, top + ph);
        }
    }

    /**
     * A ListView asks its parents not to intercept once it scrolls; this layout decides from the
     * list's own scroll position instead, so the request stops here (it still goes further up).
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (getTarget() instanceof AbsListView) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
            }
        } else {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    private void onDown(MotionEvent ev) {
        mActivePointerId = ev.getPointerId(0);
        mInitialDownY = ev.getY();
        mBeingDragged = false;
        mDragEdge = null;
    }

    private void startDragIfNeeded(float y) {
        if (mBeingDragged) {
            return;
        }
        View target = getTarget();
        float dy = y - mInitialDownY;
        if (dy > mTouchSlop && allows(SwipyRefreshLayoutDirection.TOP) && !canTargetScroll(target, -1)) {
            mBeingDragged = true;
            mDragEdge = SwipyRefreshLayoutDirection.TOP;
            mDragStartY = mInitialDownY + mTouchSlop;
        } else if (dy < -mTouchSlop && allows(SwipyRefreshLayoutDirection.BOTTOM) && !canTargetScroll(target, 1)) {
            mBeingDragged = true;
            mDragEdge = SwipyRefreshLayoutDirection.BOTTOM;
            mDragStartY = mInitialDownY - mTouchSlop;
        }
    }

    private float pulledDistance(float y) {
        return mDragEdge == SwipyRefreshLayoutDirection.TOP ? y - mDragStartY : mDragStartY - y;
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        int index = ev.getActionIndex();
        if (ev.getPointerId(index) == mActivePointerId) {
            int newIndex = index == 0 ? 1 : 0;
            float shift = ev.getY(newIndex) - ev.getY(index);
            mInitialDownY += shift;
            mDragStartY += shift;
            mActivePointerId = ev.getPointerId(newIndex);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                startDragIfNeeded(ev.getY(index));
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return true;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                float y = ev.getY(index);
                startDragIfNeeded(y);
                if (mBeingDragged) {
                    // A little visible give while pulling, no more than the trigger distance.
                    float pulled = Math.max(0, Math.min(pulledDistance(y), mTriggerDistance));
                    getTarget().setTranslationY(mDragEdge == SwipyRefreshLayoutDirection.TOP ? pulled / 2 : -pulled / 2);
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                return true;
            case MotionEvent.ACTION_UP: {
                int index = ev.findPointerIndex(mActivePointerId);
                boolean fire = mBeingDragged && index >= 0 && pulledDistance(ev.getY(index)) >= mTriggerDistance;
                finishDrag(fire);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                finishDrag(false);
                return true;
            default:
                return true;
        }
    }

    private void finishDrag(boolean fire) {
        SwipyRefreshLayoutDirection edge = mDragEdge;
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(0);
        }
        mBeingDragged = false;
        mDragEdge = null;
        mActivePointerId = INVALID_POINTER;
        if (fire && edge != null) {
            mRefreshingEdge = edge;
            setRefreshing(true);
            if (mListener != null) {
                mListener.onRefresh(edge);
            }
        }
    }
}
