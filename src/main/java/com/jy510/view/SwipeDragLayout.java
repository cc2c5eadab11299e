/*
 * Swipe-to-reveal row. Its second child slides left under a ViewDragHelper to uncover the first
 * child, a menu pinned to the right edge. Touch events go to the helper; on release the row opens
 * if dragged past openRatio of the menu width, else it closes, and computeScroll drives the
 * animation. A static field tracks the one open instance across all rows, so touching another row
 * closes it. A listener gets the slide fraction and the open, close and click events.
 */
package com.jy510.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jy510.house.R;

/**
 * 滑动的容器
 *
 */
public class SwipeDragLayout extends FrameLayout {

    /**
     * The row now open, shared by every instance; set in open and cleared in close, settle and
     * detach.
     */
    private static SwipeDragLayout openedLayout;

    private ViewDragHelper dragHelper;

    /**
     * 拖动的 View
     */
    View dragView;
    /**
     * 菜单 View
     */
    View menuView;
    /**
     * 滑动的位置
     */
    private Point settledPosition = new Point();

    /**
     * 打开的距离比例
     */
    float openRatio = 0.2F;

    SwipeListener listener;

    /**
     * 是否启动拖拽
     */
    boolean dragEnabled;

    /**
     * 点击时是否自动关闭
     */
    boolean closeOnClick;

    /**
     * 记录 view left 位置
     */
    float lastDragX;

    boolean opened;

    public SwipeDragLayout(Context context) {
        this(context, null);
    }

    public SwipeDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeDragLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        // Attributes are read by index 0, 1 and 2 of the styleable, with defaults 0.2, false and
        // false.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeDragLayout);
        openRatio = a.getFloat(0, 0.2F);
        dragEnabled = a.getBoolean(1, false);
        closeOnClick = a.getBoolean(2, false);

        initDragHelper();
        a.recycle();
    }

    /**
     * 滑动、打开、关闭和点击的监听
     */
    public interface SwipeListener {
        void onSlide(SwipeDragLayout view, float slideOffset);

        void onOpen(SwipeDragLayout view);

        void onClose(SwipeDragLayout view);

        void onClick(SwipeDragLayout view);
    }

    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, 1.0F, new ViewDragHelper.Callback() {

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if (child == dragView) {
                    if (left > settledPosition.x){
                        left = settledPosition.x;
                    }
                    if (left < settledPosition.x - menuView.getWidth()){
                        left = settledPosition.x - menuView.getWidth();
                    }
                }
                return left;
            }

            /**
             * 当捕获到指定的 view 时告知
             */
            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {

            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Returning the current top locks vertical movement.
                return child.getTop();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (dragView == changedView) {
                    // Moves the menu by the same delta so it stays attached to the dragged view.
                    if (menuView != null){
                        // 设置菜单的位置
                        menuView.layout(
                                menuView.getLeft() + dx,
                                menuView.getTop() + dy,
                                menuView.getRight() + dx,
                                menuView.getBottom() + dy);
                    }
                    if (listener != null) {
                        // A left of -100 with a 200-wide menu reports 0.5: 0 is closed and 1 is
                        // fully open.
                        listener.onSlide(SwipeDragLayout.this, - (float) left / menuView.getWidth());
                    }
                }
            }

            /**
             * 当释放点击事件
             *
             * @param releasedChild view
             * @param xvel          x方向上的速率
             * @param yvel          y方向上的速率
             */
            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // With closed x 0, a 200-wide menu and ratio 0.2, a release left of -40 opens the
                // row.
                if (dragView.getLeft() < settledPosition.x - menuView.getWidth() * openRatio) {
                    open();
                } else {
                    close();
                }
            }

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == dragView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A positive range lets the helper take horizontal drags even though the drag view
                // is clickable.
                return menuView.getMeasuredWidth();
            }
        });
    }

    public boolean isOpen() {
        return opened;
    }

    /**
     * Marks this row as the open one; the slide itself continues frame by frame in computeScroll.
     */
    public void open() {
        openedLayout = this;
        dragHelper.smoothSlideViewTo(dragView, settledPosition.x - menuView.getWidth(), settledPosition.y);
        this.postInvalidate();
        opened = true;
        if (listener != null) {
            listener.onOpen(this);
        }
    }

    /**
     * Closes without a listener callback, either animated to the padding origin or placed at once
     * at the closed position.
     */
    final void settle(boolean invalidate) {
        if (invalidate) {
            dragHelper.smoothSlideViewTo(dragView, getPaddingLeft(), getPaddingTop());
            this.postInvalidate();
        } else {
            dragView.layout(
                    settledPosition.x,
                    settledPosition.y,
                    menuView.getRight(),
                    menuView.getBottom());
        }
        opened = false;
        openedLayout = null;
    }

    public void close() {
        dragHelper.smoothSlideViewTo(dragView, settledPosition.x, settledPosition.y);
        this.postInvalidate();
        opened = false;
        openedLayout = null;
        if (listener != null) {
            listener.onClose(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On touch-down, another open row closes with animation, and the parent may not
                // intercept while a row is open.
                if (openedLayout != null) {
                    if (openedLayout != this) {
                        openedLayout.settle(true);
                    }
                    getParent().requestDisallowInterceptTouchEvent(true); // 防止父容器拦截 Touch 事件
                }
                break;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the drag helper.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        settledPosition.x = dragView.getLeft();
        settledPosition.y = dragView.getTop();
    }

    @Override
    public void computeScroll() {
        // Keeps invalidating each frame until the helper's slide finishes.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order matters: index 0 is the menu beneath, and index 1 is the view dragged over
        // it.
        dragView = getChildAt(1);
        menuView = getChildAt(0);

        /**
         * 设置 menuView 的显示位置
         */
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT;
        menuView.setLayoutParams(layoutParams);

        if (dragView != null) {
            dragView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With closeOnClick off, a tap here neither closes the row nor notifies the
                    // listener.
                    if (!closeOnClick) {
                        return;
                    }
                    close();
                    if (listener != null) {
                        listener.onClick(SwipeDragLayout.this);
                    }
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Snaps closed without animation and clears the shared field, so it does not keep a
        // detached row.
        if (openedLayout == this) {
            openedLayout.settle(false);
            openedLayout = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
    }



}
