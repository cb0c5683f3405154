/*
 * Adds an elastic bounce to a vertical ScrollView. When the content sits at its top or bottom
 * scroll limit, drags shift the first child directly, and on release the child slides back to its
 * recorded bounds. onFinishInflate caches the child, and onTouchEvent passes every event to
 * handleTouchEvent before normal scrolling. The shared Rect normal holds the original bounds from
 * the first qualifying move until startBackAnimation restores and clears them.
 * onInterceptTouchEvent lets mostly horizontal gestures pass through to children.
 */
package com.solvilix.mclient.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class VerticalScrollViewT extends ScrollView
{

    /**
     * 重写这个方法，在视图加载完以后回来该方法获取第一个子视图
     */

    protected void onFinishInflate()
        {
            // Only the first child is tracked; with no child, childView stays null and
            // onTouchEvent skips the bounce logic.
            if (getChildCount() > 0)
            {
                childView = getChildAt(0);
            }
        }

    /**
     * 处理滑动，实现回弹效果
     *
     * @param ev 触屏事件
     */

    public void handleTouchEvent(MotionEvent ev)
        {
            float toPanY;
            switch (ev.getAction())
            {
            case MotionEvent.ACTION_DOWN:
                // Records the press position so the first MOVE measures from it.
                y = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // normal is non-empty only after a move recorded bounds, so a tap without dragging
                // at an edge starts no animation.
                if (isNeedAnimation())
                {
                    startBackAnimation();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                final float preY = y;
                float curY = ev.getY();
                // The cast applies to the difference before integer division by FACTOR; e.g. a
                // 30-pixel downward step gives (int)(-30) / 3 = -10 and moves the child down 10,
                // while a 2-pixel step gives 0.
                final int deltaY = (int) (preY - curY) / FACTOR;
                y = curY;
                if (isNeedMove())
                {
                    // The first qualifying move only records the child's bounds, and shifting
                    // starts on the next move, so the snap-back target is the pre-drag layout.
                    if (normal.isEmpty())
                    {
                        normal.set(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());

                    }
                    else
                        {
                            toPanY = childView.getTop() - deltaY;
                            // Top and bottom shift by the same deltaY, so the child keeps its
                            // height.
                            childView.layout(childView.getLeft(), (int) toPanY, childView.getRight(),
                                    childView.getBottom() - deltaY);
                        }
                }
                break;
            default:
                break;
            }
        }

    public boolean onTouchEvent(MotionEvent ev)
        {
            if (childView == null)
            {

                return super.onTouchEvent(ev);
            }
            else
                {
                    handleTouchEvent(ev);
                    return super.onTouchEvent(ev);
                }
        }

    /**
     * 拦截触屏事件，横向滑动距离大于纵向时不拦截
     */

    public boolean onInterceptTouchEvent(MotionEvent ev)
        {
            // Adds up absolute horizontal and vertical travel since DOWN. Once horizontal travel
            // exceeds vertical, the event is not intercepted; e.g. steps of (12, 4) then (10, 3)
            // total 22 against 7 and return false.
            switch (ev.getAction())
            {
            case MotionEvent.ACTION_DOWN:
                xMove = 0;
                yMove = 0;
                xDown = ev.getX();
                yDown = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float xMoved = ev.getX();
                float yMoved = ev.getY();
                xMove += Math.abs(xMoved - xDown);
                yMove += Math.abs(yMoved - yDown);
                xDown = xMoved;
                yDown = yMoved;
                // Otherwise control falls through the empty default to the ScrollView's own
                // decision.
                if (xMove > yMove)
                {
                    return false;
                }
            default:
            }
            return super.onInterceptTouchEvent(ev);
        }

    /**
     * 开启动画移动
     */
    public void startBackAnimation()
        {
            // The 200 ms slide starts before the child is laid back at normal. Emptying normal
            // afterwards marks that no bounce is pending.
            TranslateAnimation ta = new TranslateAnimation(0, 0, childView.getTop(), normal.top);
            ta.setDuration(200);
            childView.startAnimation(ta);
            childView.layout(normal.left, normal.top, normal.right, normal.bottom);
            normal.setEmpty();
        }

    /**
     * 视图是否发生移动
     */
    public boolean isNeedAnimation()
        {
            return !normal.isEmpty();
        }

    /**
     * 是否滚动到顶部或底部
     */
    public boolean isNeedMove()
        {
            // offset is the largest scroll value, so the child moves only at scrollY 0 or exactly
            // offset; e.g. a 1500-pixel child in a 1000-pixel view gives offset 500.
            int offset = childView.getMeasuredHeight() - getHeight();
            int scrollY = getScrollY();
            if (scrollY == 0 || scrollY == offset)
            {
                return true;
            }
            return false;
        }

    /**
     * 默认构造函数
     */
    public VerticalScrollViewT(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }

    /**
     * 上一次触摸的Y坐标
     */
    private float y;
    /**
     * 滚动的视图对象
     */
    private View childView;
    /**
     * 手指抬起，手势终止后，锁定的动画目标位置
     */
    private Rect normal = new Rect();
    /**
     * Running travel totals and the last position for the intercept test; all are reset on each
     * DOWN.
     */
    private float xDown, yDown, xMove, yMove;
    /**
     * Divisor that damps finger travel into child displacement.
     */
    private final static int FACTOR = 3;
}
