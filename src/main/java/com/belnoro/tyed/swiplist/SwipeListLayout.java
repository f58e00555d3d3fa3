/*
 * Touch handling first decides whether a gesture is a horizontal drag: track watches raw events
 * and, once a move passes the slop and outweighs the vertical move, hands the content row to
 * ViewDragHelper. The helper's callback clamps the row and, on release, picks Open or Close
 * through setStatus, which animates or jumps there. computeScroll and the settle runnable advance
 * the slide, and onLayout keeps the row where the status or an ongoing drag puts it.
 */
package com.belnoro.tyed.swiplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 可左滑删除的列表项：第一个子 View 是固定在右边的删除按钮，第二个子 View 是盖在上面的内容行。
 * 横向拖动内容行向左露出删除按钮，松手时超过删除按钮一半宽度就展开，否则收回。
 */
public class SwipeListLayout extends FrameLayout {

    public enum Status {
        Open, Close
    }

    public interface OnSwipeStatusListener {
        void onStatusChanged(Status status);
        void onStartOpenAnimation();
        void onStartCloseAnimation();
    }

    private ViewDragHelper dragHelper;
    private OnSwipeStatusListener listener;
    private Status status = Status.Close;
    private int touchSlop;
    private float downX, downY;
    // 本次手势是否已判定为横向拖动
    private boolean dragging;

    public SwipeListLayout(Context context) {
        this(context, null);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Captures nothing until track has marked the gesture as a horizontal drag, and
                // never the delete button, so taps still reach the children.
                return dragging && child == getFrontView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getDeleteWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // 只能向左拖，最多拖出删除按钮的宽度
                return Math.max(-getDeleteWidth(), Math.min(0, left));
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Velocity is not used, only position: with a 200 px button, left -120 opens
                // because 120 > 100, while left -80 closes.
                boolean open = -releasedChild.getLeft() > getDeleteWidth() / 2f;
                setStatus(open ? Status.Open : Status.Close, true);
            }
        });
    }

    public void setOnSwipeStatusListener(OnSwipeStatusListener listener) {
        this.listener = listener;
    }

    /**
     * 展开或收回；smooth 为 true 时用动画滑过去，否则立即摆到位置上。
     */
    public void setStatus(Status status, boolean smooth) {
        // The new status is stored first so onLayout, once the helper is idle again, places the
        // row at the new target; onStatusChanged fires last and only when the value actually
        // changed.
        Status old = this.status;
        this.status = status;
        View front = getFrontView();
        if (front != null) {
            int left = status == Status.Open ? -getDeleteWidth() : 0;
            if (smooth) {
                // smoothSlideViewTo returns false when the row is already at left, so then no
                // animation callback fires and nothing is posted.
                if (dragHelper.smoothSlideViewTo(front, left, 0)) {
                    if (listener != null && status == Status.Open) {
                        listener.onStartOpenAnimation();
                    } else if (listener != null) {
                        listener.onStartCloseAnimation();
                    }
                    ViewCompat.postOnAnimation(this, settle);
                }
            } else {
                // abort ends any running slide, then the row is shifted by the difference between
                // target and current left, e.g. from -200 to 0 by +200.
                dragHelper.abort();
                front.offsetLeftAndRight(left - front.getLeft());
                invalidate();
            }
        }
        if (old != status && listener != null) {
            listener.onStatusChanged(status);
        }
    }

    // 第一个子 View 是删除按钮，第二个是内容行
    private View getDeleteView() {
        // Needs both children; with fewer than two, both getters return null and onLayout behaves
        // like a plain FrameLayout.
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View getFrontView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getDeleteWidth() {
        View delete = getDeleteView();
        return delete == null ? 0 : delete.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View delete = getDeleteView();
        View front = getFrontView();
        if (front == null) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        int width = r - l;
        delete.layout(width - delete.getMeasuredWidth(), 0, width, delete.getMeasuredHeight());
        // 拖动或动画中保持当前位置，否则按状态摆放
        int left = dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE ? front.getLeft()
                : status == Status.Open ? -delete.getMeasuredWidth() : 0;
        front.layout(left, 0, left + front.getMeasuredWidth(), front.getMeasuredHeight());
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    // 每帧也推进一次动画，没有重绘时（比如 Robolectric 里）也能滑到位
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(SwipeListLayout.this, this);
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        // Returns true once a horizontal drag has begun, taking the remaining events away from the
        // children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Read before track, because track clears dragging on UP and the tap test must know
        // whether this gesture was a drag.
        boolean wasDragging = dragging;
        track(ev);
        if (!wasDragging && ev.getActionMasked() == MotionEvent.ACTION_UP
                && Math.abs(ev.getY() - downY) <= touchSlop) {
            // 没有子 View 接收的点击：展开时收回，点在内容行上就让它获得焦点
            if (status == Status.Open) {
                setStatus(Status.Close, true);
            }
            View front = getFrontView();
            if (front != null && ev.getX() >= front.getLeft() && ev.getX() < front.getRight()
                    && front.isFocusableInTouchMode() && !front.isFocused()) {
                front.requestFocus();
            }
        }
        return true;
    }

    /**
     * 只有横向移动超过 touchSlop 且大于纵向移动时才开始拖动，竖直滑动留给 ListView。
     */
    private void track(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            // DOWN is passed to the helper so it records the initial pointer position; it is not
            // yet treated as a drag.
            dragHelper.shouldInterceptTouchEvent(ev);
            return;
        }
        if (action == MotionEvent.ACTION_MOVE && !dragging && getFrontView() != null) {
            float dx = Math.abs(ev.getX() - downX);
            // With a slop of 8 px, moving 10 px across and 4 down starts a drag; 10 across and 12
            // down does not.
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                dragHelper.captureChildView(getFrontView(), ev.getPointerId(0));
            }
        }
        if (dragging) {
            dragHelper.processTouchEvent(ev);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // On UP or CANCEL the helper has already released the row, which runs
                // onViewReleased; clearing the flag lets the next gesture start undecided.
                dragging = false;
            }
        }
    }
}
