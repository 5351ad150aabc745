/*
 * Stand-in for the SlideMenu library (me.tangke.slidemenu), which no registry serves: a list row
 * that hides a menu (a Delete button in this app) revealed by swiping the row to the left.
 * Written from the app's callers; only close(boolean) is called by the app.
 */
package me.tangke.slidemenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;

/**
 * A row with a hidden menu on its right.
 * <p>
 * Child convention (layouts must follow it):
 * <ol>
 * <li>the <b>first child</b> is the row content; it is laid out to fill the width of this view;</li>
 * <li>the <b>second child</b> is the menu (for example a Button with id {@code delete}); it is laid
 * out just past the right edge, as wide as its own layout_width says (wrap_content is fine), and
 * as tall as the row.</li>
 * </ol>
 * Further children are ignored.
 * <p>
 * Swiping left scrolls this view (its scrollX) by up to the menu's width, so the content moves
 * left and the menu comes in from the right. A horizontal drag is taken over once it passes the
 * touch slop and is more horizontal than vertical; on release the menu settles open (scrollX =
 * menu width) if more than half of it shows, otherwise closed, animated over
 * {@link #ANIMATION_DURATION_MS} ms. {@link #close(boolean)} hides it again.
 * <p>
 * Inside a ListView: vertical drags are left to the list, clicks on clickable children (the
 * menu's button) go to them. When no child takes a touch, a tap on the row is passed on to the
 * enclosing AdapterView as an item click (and a long press as an item long click), because this
 * view has to take the touch to see a swipe. A tap on the content while the menu is open closes
 * the menu.
 */
public class SlideMenu extends ViewGroup {

    public static final int ANIMATION_DURATION_MS = 150;

    private static final int INVALID_POINTER = -1;

    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    private int mActivePointerId = INVALID_POINTER;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private boolean mUnableToDrag;
    /** The touch began on this view itself (no child took it) and may still be a tap. */
    private boolean mTapCandidate;
    private final Runnable mLongPress = new Runnable() {
        @Override
        public void run() {
            mTapCandidate = false;
            performRowLongClick();
        }
    };

    public SlideMenu(Context context) {
        this(context, null);
    }

    public SlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Hides the menu; with animated false at once (as the adapters do on every bind). */
    public void close(boolean animated) {
        scrollToOffset(0, animated);
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View getMenu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getMenuWidth() {
        View menu = getMenu();
        return menu == null || menu.getVisibility() == GONE ? 0 : menu.getMeasuredWidth();
    }

    private boolean isOpen() {
        return getScrollX() != 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        View content = getContent();
        View menu = getMenu();
        int contentHeight = 0;
        int menuHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, verticalPadding, content.getLayoutParams().height));
            contentHeight = content.getMeasuredHeight();
        }
        if (menu != null && menu.getVisibility() != GONE) {
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.AT_MOST), 0,
                            menu.getLayoutParams().width),
                    getChildMeasureSpec(heightMeasureSpec, verticalPadding, menu.getLayoutParams().height));
            menuHeight = menu.getMeasuredHeight();
        }
        int height = resolveSize(Math.max(getSuggestedMinimumHeight(),
                Math.max(contentHeight, menuHeight) + verticalPadding), heightMeasureSpec);
        int innerHeight = Math.max(0, height - verticalPadding);
        // Both children take the row's height.
        if (content != null && content.getVisibility() != GONE && content.getMeasuredHeight() != innerHeight) {
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        if (menu != null && menu.getVisibility() != GONE) {
            menu.measure(MeasureSpec.makeMeasureSpec(menu.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int top = getPaddingTop();
        View content = getContent();
        View menu = getMenu();
        if (content != null && content.getVisibility() != GONE) {
            content.layout(getPaddingLeft(), top, getPaddingLeft() + content.getMeasuredWidth(),
                    top + content.getMeasuredHeight());
        }
        if (menu != null && menu.getVisibility() != GONE) {
            menu.layout(width, top, width + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
        }
        int max = getMenuWidth();
        if (getScrollX() > max) {
            scrollTo(max, 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        removeCallbacks(mLongPress);
        super.onDetachedFromWindow();
    }

    // ---- scrolling ----

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void scrollToOffset(int target, boolean animated) {
        cancelAnimation();
        if (!animated || getScrollX() == target) {
            scrollTo(target, 0);
            return;
        }
        mAnimator = ValueAnimator.ofInt(getScrollX(), target);
        mAnimator.setDuration(ANIMATION_DURATION_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.start();
    }

    private void dragBy(float dx) {
        int max = getMenuWidth();
        int x = Math.round(getScrollX() - dx);
        scrollTo(Math.max(0, Math.min(max, x)), 0);
    }

    private void settle() {
        int max = getMenuWidth();
        scrollToOffset(max > 0 && getScrollX() > max / 2 ? max : 0, true);
    }

    // ---- touch ----

    private void onDown(MotionEvent ev) {
        mActivePointerId = ev.getPointerId(0);
        mDownX = ev.getX();
        mDownY = ev.getY();
        mLastX = mDownX;
        mDragging = false;
        mUnableToDrag = false;
        mTapCandidate = false;
    }

    private void startDrag() {
        mDragging = true;
        mTapCandidate = false;
        removeCallbacks(mLongPress);
        cancelAnimation();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /** Looks at a move; starts a drag if it is a horizontal one past the slop. */
    private void checkDrag(float x, float y) {
        if (mDragging || mUnableToDrag) {
            return;
        }
        float dx = Math.abs(x - mDownX);
        float dy = Math.abs(y - mDownY);
        if (dx > mTouchSlop && dx > dy) {
            startDrag();
            // The row follows the finger from the point where it passed the slop.
            mLastX = x > mDownX ? mDownX + mTouchSlop : mDownX - mTouchSlop;
        } else if (dy > mTouchSlop) {
            mUnableToDrag = true;
            mTapCandidate = false;
            removeCallbacks(mLongPress);
        }
    }

    private void endGesture() {
        mDragging = false;
        mUnableToDrag = false;
        mTapCandidate = false;
        mActivePointerId = INVALID_POINTER;
        removeCallbacks(mLongPress);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                // A menu that is still settling stops where it is.
                cancelAnimation();
                if (isOpen() && ev.getX() + getScrollX() < getWidth()) {
                    // A touch on the content of an open row is this view's: a tap closes the menu.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index >= 0) {
                    float x = ev.getX(index);
                    checkDrag(x, ev.getY(index));
                    if (mDragging) {
                        // This move is not delivered to onTouchEvent: follow it here.
                        dragBy(x - mLastX);
                        mLastX = x;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    settle();
                }
                endGesture();
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: take it, to see whether it becomes a swipe.
                onDown(ev);
                mTapCandidate = true;
                if (!isOpen()) {
                    postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return true;
                }
                float x = ev.getX(index);
                checkDrag(x, ev.getY(index));
                if (mDragging) {
                    dragBy(x - mLastX);
                    mLastX = x;
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    settle();
                } else if (mTapCandidate) {
                    if (isOpen()) {
                        close(true);
                    } else {
                        performRowClick();
                    }
                }
                endGesture();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    settle();
                }
                endGesture();
                return true;
            default:
                return true;
        }
    }

    // ---- passing taps on to the list ----

    /** The enclosing AdapterView and its direct child holding this view, or null. */
    private View rowOf(AdapterView<?>[] listOut) {
        View row = this;
        ViewParent parent = getParent();
        while (parent instanceof View) {
            if (parent instanceof AdapterView) {
                listOut[0] = (AdapterView<?>) parent;
                return row;
            }
            row = (View) parent;
            parent = parent.getParent();
        }
        return null;
    }

    private void performRowClick() {
        AdapterView<?>[] list = new AdapterView<?>[1];
        View row = rowOf(list);
        if (row != null) {
            int position = list[0].getPositionForView(row);
            if (position != AdapterView.INVALID_POSITION) {
                list[0].performItemClick(row, position, list[0].getItemIdAtPosition(position));
                return;
            }
        }
        performClick();
    }

    private void performRowLongClick() {
        AdapterView<?>[] list = new AdapterView<?>[1];
        View row = rowOf(list);
        if (row != null && list[0].getOnItemLongClickListener() != null) {
            int position = list[0].getPositionForView(row);
            if (position != AdapterView.INVALID_POSITION) {
                list[0].getOnItemLongClickListener().onItemLongClick(list[0], row, position,
                        list[0].getItemIdAtPosition(position));
                return;
            }
        }
        if (isLongClickable()) {
            performLongClick();
        }
    }
}
