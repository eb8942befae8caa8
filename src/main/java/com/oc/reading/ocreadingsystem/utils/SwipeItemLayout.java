/*
 * A row view that lays its content out at full width and a menu just past its right edge, then
 * reveals the menu by scrolling the row itself left by up to the menu's width. The nested touch
 * listener is attached to a RecyclerView and tracks one touched row and one open row across a
 * gesture. onInterceptTouchEvent decides on down and move whether to take the gesture;
 * onTouchEvent then drags the touched row and snaps it open or closed on release. A down anywhere
 * except the open row's menu first closes that row and swallows the rest of the gesture.
 */
package com.oc.reading.ocreadingsystem.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑条目：第一个子View为内容，第二个子View为菜单(如删除按钮)，排在内容右侧；
 * 左滑露出菜单。列表需 addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(context))
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Zero when there is no second child, so open() then does nothing and a drag is clamped to
     * zero.
     */
    private int getMenuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    private void open() {
        scrollTo(getMenuWidth(), 0);
    }

    private void close() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At least one child is required; the first child is the content that sizes the row.
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The content is measured once to size the row, then measured again at exactly that size
        // so it fills the row.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // The menu gets the row's height; an exact layout width is used as given, otherwise
            // the menu picks its own width against an unspecified parent.
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        getChildAt(0).layout(0, 0, width, height);
        if (getChildCount() > 1) {
            // The menu starts at x = width, outside the visible area, so a scrollX equal to the
            // menu width shows it exactly. For example, with a row 300 wide and a menu 80 wide,
            // the menu spans 300..380 and scrollTo(80) shows 80..380.
            getChildAt(1).layout(width, 0, width + getMenuWidth(), height);
        }
    }

    /**
     * 列表的侧滑手势：横向拖动条目露出/收起菜单，点其他地方收起已打开的条目
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Distance a finger must move before a horizontal drag is recognised, taken from the
         * platform's scaled touch slop.
         */
        private int touchSlop;
        /**
         * Swipe row under the finger at the last down, or null when the down landed elsewhere.
         */
        private SwipeItemLayout touchItem;
        /**
         * Row currently left open; at most one is tracked.
         */
        private SwipeItemLayout openItem;
        private float downX;
        private float downY;
        /**
         * The touched row's scroll offset at the down, so a drag continues from where the row
         * already sits.
         */
        private int downScrollX;
        /**
         * Set once a move passes the slop horizontally; reset on each down and after a release.
         */
        private boolean dragging;
        /**
         * Set when a down closed the open row; the rest of that gesture is swallowed.
         */
        private boolean consume;
        /**
         * Set when a down hits the open row's visible menu, so the menu still gets the tap and the
         * row closes on release.
         */
        private boolean menuTouched;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    consume = false;
                    menuTouched = false;
                    View child = rv.findChildViewUnder(downX, downY);
                    touchItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (openItem != null) {
                        // The visible menu starts at getRight() minus scrollX in list coordinates.
                        // For example, right 300 and scrollX 80 give 220, so a down at x 250
                        // counts as a menu touch.
                        if (openItem == touchItem && downX >= openItem.getRight() - openItem.getScrollX()) {
                            //点在菜单上，交给菜单处理，抬起后收起
                            menuTouched = true;
                        } else {
                            openItem.close();
                            openItem = null;
                            // Returning true sends this down and every later event of the gesture
                            // to onTouchEvent, which returns at once on consume, so no row
                            // receives the tap.
                            consume = true;
                            return true;
                        }
                    }
                    // With no swipe row under the finger this is 0, and onTouchEvent ignores the
                    // gesture.
                    downScrollX = touchItem == null ? 0 : touchItem.getScrollX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (consume) {
                        return true;
                    }
                    if (touchItem != null && !dragging) {
                        float dx = e.getX() - downX;
                        float dy = e.getY() - downY;
                        // Only a move past the slop that is more horizontal than vertical starts a
                        // drag; other moves fall through so the list can scroll. For example, with
                        // slop 16, dx -20 and dy 5 start a drag, while dx -20 and dy 30 do not.
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                            dragging = true;
                            // Keeps the list's ancestors from taking the gesture back while the
                            // row is being dragged.
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (consume) {
                        return true;
                    }
                    // After a menu tap, the listener never took the gesture, so onTouchEvent will
                    // not run; the row is closed here instead.
                    if (menuTouched && openItem != null) {
                        openItem.close();
                        openItem = null;
                    }
                    break;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // Also skips any gesture that began off a swipe row.
            if (consume || touchItem == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left raises the offset. For example, downScrollX 0, downX
                    // 200 and x 150 give 50. The result is clamped to 0..menu width, so with an
                    // 80-wide menu a pull to 100 stops at 80.
                    int x = (int) (downScrollX + downX - e.getX());
                    x = Math.max(0, Math.min(x, touchItem.getMenuWidth()));
                    touchItem.scrollTo(x, 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Snaps at the halfway point using integer division: an 80-wide menu opens
                    // above scrollX 40 and closes at 40 or less.
                    if (touchItem.getScrollX() > touchItem.getMenuWidth() / 2) {
                        touchItem.open();
                        // openItem now names the row left open, which the next down checks.
                        openItem = touchItem;
                    } else {
                        touchItem.close();
                        openItem = null;
                    }
                    dragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
