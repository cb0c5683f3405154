/*
 * Extends ListView with pull-to-refresh at the top and pull- or tap-to-load-more at the bottom.
 * Touch moves stretch an XListViewHeader (its visible height) or an XListViewFooter (its bottom
 * margin) by finger travel divided by MOVEFACTOR. On release, a header past refreshHeight or a
 * footer margin past REFRESHHEIGHT starts a refresh or load through XListViewListener. A single
 * Scroller, advanced in computeScroll, then animates the stretched view back. The list registers
 * itself as its own scroll listener to track totalItemCount and forwards scroll events to any
 * external listener. Callers end each cycle with stopRefresh or stopLoadMore.
 */
package com.solvilix.mclient.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.solvilix.mclient.R;

public class XListView extends ListView implements AbsListView.OnScrollListener
{

    /**
     * The value -1 means no gesture position is stored; it is restored on every action other than
     * DOWN and MOVE.
     */
    private float lastRawY = -1;//上一个MotionEvent原生Y坐标
    //列表总项数
    private int totalItemCount;

    private XListViewHeader headerView;//下拉刷新头部View
    RelativeLayout headerContent;//头部内容显示RelativeLayout布局
    /**
     * Header height threshold: a release above it triggers refresh, and during a refresh the
     * header settles back to this height.
     */
    int refreshHeight;//刷新查看高度
    private TextView refreshTimeText;//刷新提示时间文本字段
    private boolean pullRefreshEnabled = true;//是否下拉刷新可用
    private boolean refreshing = false;//是否处于刷新状态中
    private XListViewListener listener;//监听器对象
    private Scroller scroller;//下滑效果
    private AbsListView.OnScrollListener scrollListener;//滚动
    private XListViewFooter footerView;//上拉加载更多视图
    private boolean pullLoadEnabled;//是否加载更多是可用
    private boolean loading;//是否处于加载状态中
    private boolean footerAdded = false;//是否添加尾View
    /**
     * One Scroller serves both views, so this field tells computeScroll which one to drive; it is
     * set just before each startScroll.
     */
    private int scrollTarget;//滚动目标

    private final static int HEADERCONTENT = 0;//头部查看位置
    private final static int FOOTERCONTENT = 1;//尾部位移位置

    private final static int SCROLLDURATION = 400;//滚动时间

    /**
     * Footer bottom-margin threshold, in pixels, for showing the ready hint and starting a load on
     * release.
     */
    private final static int REFRESHHEIGHT = 50;//默认刷新查看

    /**
     * Finger travel is divided by this; e.g. a 36-pixel drag changes the header by 20 pixels.
     */
    private final static float MOVEFACTOR = 1.8f;//默认移动因子

    /**
     * 初始化上下文
     *
     * @param context 上下文对象
     */
    private void initView(Context context)
        {
            //使用减速插值器初始化Scroller
            scroller = new Scroller(context, new DecelerateInterpolator());
            //listView设置下滑监听
            super.setOnScrollListener(this);

            //初始化头部View
            headerView = new XListViewHeader(context);
            //头部内容显示layout
            headerContent = (RelativeLayout) headerView.findViewById(R.id.list_header_content);
            refreshTimeText = (TextView) headerView.findViewById(R.id.xlistview_header_time);
            // The header is added before any adapter so it sits at row 0, which is what the
            // getFirstVisiblePosition() == 0 checks rely on.
            addHeaderView(headerView);

            //初始化尾View
            footerView = new XListViewFooter(context);

            //布局完成后获取刷新高度
            headerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new HeaderLayoutListener(this));
        }

    public XListView(Context context)
        {
            super(context);
            initView(context);
        }

    public XListView(Context context, AttributeSet attrs)
        {
            super(context, attrs);
            initView(context);
        }

    public XListView(Context context, AttributeSet attrs, int defStyle)
        {
            super(context, attrs, defStyle);
            initView(context);
        }

    @Override
    public void setAdapter(ListAdapter adapter)
        {
            // 在setAdapter前添加尾View，只添加一次
            if (!footerAdded)
            {
                footerAdded = true;
                addFooterView(footerView);
            }
            super.setAdapter(adapter);
        }

    /**
     * 设置是否下拉刷新可用
     *
     * @param pullRefreshEnabled 是否可用
     */
    public void setPullRefreshEnable(boolean pullRefreshEnabled)
        {
            this.pullRefreshEnabled = pullRefreshEnabled;
            // Disabling only hides the header content; the header can still stretch, but it never
            // reaches the ready or refreshing state.
            if (!this.pullRefreshEnabled)
            {
                headerContent.setVisibility(View.INVISIBLE);
            }
            else
                {
                    headerContent.setVisibility(View.VISIBLE);
                }
        }

    /**
     * 设置是否上拉加载可用
     *
     * @param pullLoadEnabled 是否可用
     */
    public void setPullLoadEnable(boolean pullLoadEnabled)
        {
            this.pullLoadEnabled = pullLoadEnabled;
            // Disabling shows the no-more-data hint through showNoMoreData, which also ends any
            // load or refresh, and drops the tap handler. Enabling clears loading, shows the
            // footer in its normal state and attaches a LoadMoreClickListener.
            if (!this.pullLoadEnabled)
            {
                showNoMoreData();
                footerView.setOnClickListener(null);
            }
            else
                {
                    loading = false;
                    footerView.showFooter();
                    footerView.setState(XListViewFooter.STATE_NORMAL);
                    footerView.setOnClickListener(new LoadMoreClickListener(this));
                }
        }

    /**
     * 设置是否上拉加载可用，不可用时隐藏尾View
     *
     * @param pullLoadEnabled true be loadMore enable
     */
    public void setPullLoadEnable2(boolean pullLoadEnabled)
        {
            this.pullLoadEnabled = pullLoadEnabled;
            // Same as setPullLoadEnable, except disabling collapses the footer to zero height
            // instead of showing a hint, and enabling attaches a ReloadClickListener.
            if (!this.pullLoadEnabled)
            {
                footerView.hideFooter();
                footerView.setOnClickListener(null);
            }
            else
                {
                    loading = false;
                    footerView.showFooter();
                    footerView.setState(XListViewFooter.STATE_NORMAL);
                    footerView.setOnClickListener(new ReloadClickListener(this));
                }
        }

    /**
     * 停止刷新
     */
    public void stopRefresh()
        {
            // Acts only while refreshing. Clearing the flag first makes resetHeaderHeight scroll
            // the header all the way to 0.
            if (refreshing)
            {
                refreshing = false;
                resetHeaderHeight();
            }
        }

    /**
     * 停止加载更多
     */
    public void stopLoadMore()
        {
            // Restores the normal footer hint; the bottom margin is left as it is.
            if (loading)
            {
                loading = false;
                footerView.setState(XListViewFooter.STATE_NORMAL);
            }
        }

    public void setRefreshTime(String time)
        {
            refreshTimeText.setText(time);
        }

    /**
     * 滚动改变
     **/
    private void notifyScrollChanged()
        {
            // Only a listener that implements ScrollCallback receives onScrolled. It is called
            // during header drags and on each Scroller step.
            if (scrollListener instanceof ScrollCallback)
            {
                ((ScrollCallback) scrollListener).onScrolled(this);
            }
        }

    /**
     * 更新头部高度
     *
     * @param delta 变化
     */
    private void updateHeaderHeight(float delta)
        {
            //设置移动距离增加或减少delta
            headerView.setVisiableHeight((int) delta + headerView.getVisibleHeight());
            // Outside a refresh, the hint follows whether the header is taller than refreshHeight.
            // During a refresh the state is left untouched, so the refreshing indicator stays.
            if (pullRefreshEnabled && !refreshing)
            {
                if (headerView.getVisibleHeight() > refreshHeight)
                {
                    headerView.setState(XListViewHeader.STATE_READY);
                }
                else
                    {
                        headerView.setState(XListViewHeader.STATE_NORMAL);
                    }
            }
            // scroll to top each time
            setSelection(0);
        }

    /**
     * 重置头部高度
     */
    private void resetHeaderHeight()
        {
            //获取头的高度
            int height = headerView.getVisibleHeight();
            // A fully hidden header has nothing to animate.
            if (height == 0)
                return;
            // While refreshing, a header at or below refreshHeight stays where it is.
            if (refreshing && height <= refreshHeight)
            {
                return;
            }
            // The target is 0 normally, or refreshHeight while refreshing; e.g. when refreshing
            // with height 120 and refreshHeight 60, the header scrolls from 120 by -60 over 400
            // ms.
            int finalHeight = 0;
            if (refreshing && height > refreshHeight)
            {
                finalHeight = refreshHeight;
            }
            // Set before startScroll so computeScroll applies the Scroller's values to the header.
            scrollTarget = HEADERCONTENT;
            scroller.startScroll(0, height, 0, finalHeight - height, SCROLLDURATION);
            // invalidate leads to computeScroll, which keeps posting invalidates until the
            // Scroller finishes.
            invalidate();
        }

    /**
     * 底部高度更新
     *
     * @param delta 变化
     */
    private void updateFooterHeight(float delta)
        {
            // The bottom margin is the footer's stretch. E.g. a margin of 40 plus a delta of 15
            // gives 55, which is above 50, so the footer shows ready. A negative sum is ignored by
            // setBottomMargin, leaving the margin unchanged.
            int height = footerView.getBottomMargin() + (int) delta;
            if (pullLoadEnabled && !loading)
            {
                if (height > REFRESHHEIGHT)
                {
                    footerView.setState(XListViewFooter.STATE_READY);
                }
                else
                    {
                        footerView.setState(XListViewFooter.STATE_NORMAL);
                    }
            }
            footerView.setBottomMargin(height);
        }

    /**
     * 重置底部高度
     */
    private void resetFooterHeight()
        {
            int bottomMargin = footerView.getBottomMargin();
            // Only a stretched footer animates back, from its margin down to 0.
            if (bottomMargin > 0)
            {
                scrollTarget = FOOTERCONTENT;
                scroller.startScroll(0, bottomMargin, 0, -bottomMargin,
                    SCROLLDURATION);
                invalidate();
            }
        }

    /**
     * 开始加载更多
     */
    final void startLoadMore()
        {
            // loading is set before the callback, so later releases cannot start a second load
            // until stopLoadMore or a re-enable clears it.
            loading = true;
            footerView.setState(XListViewFooter.STATE_LOADING);
            if (listener != null)
            {
                listener.onLoadMore();
            }
        }

    public boolean onTouchEvent(MotionEvent ev)
        {
            // With no stored position, the current one is taken so the first MOVE measures a zero
            // delta instead of one from -1.
            if (lastRawY == -1)
            {
                lastRawY = ev.getRawY();
            }

            switch (ev.getAction())
            {
            case MotionEvent.ACTION_DOWN:
                lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved down since the last event.
                final float deltaY = ev.getRawY() - lastRawY;
                lastRawY = ev.getRawY();
                // The header takes the drag when row 0 is visible and the header is already open
                // or the finger moves down. Otherwise the footer takes it when the last row is
                // visible and it is already stretched or the finger moves up; it receives -deltaY
                // so upward drags grow it.
                if (getFirstVisiblePosition() == 0
                        && (headerView.getVisibleHeight() > 0 || deltaY > 0))
                {
                    // the first item is showing, header has shown or pull down.
                    updateHeaderHeight(deltaY / MOVEFACTOR);
                    notifyScrollChanged();
                }
                else if (getLastVisiblePosition() == totalItemCount - 1
                        && (footerView.getBottomMargin() > 0 || deltaY < 0))
                {
                    // last item, already pulled up or want to pull up.
                    updateFooterHeight(-deltaY / MOVEFACTOR);
                }
                break;
            default:
                // UP, CANCEL and any other action end the gesture here.
                lastRawY = -1; // reset
                // A release at the top starts a refresh only if pull refresh is enabled, the
                // header is past refreshHeight and no refresh is running. The header is settled in
                // every case.
                if (getFirstVisiblePosition() == 0)
                {
                    // invoke refresh
                    if (pullRefreshEnabled
                            && headerView.getVisibleHeight() > refreshHeight
                            && !refreshing)
                    {
                        refreshing = true;
                        headerView.setState(XListViewHeader.STATE_REFRESHING);
                        if (listener != null)
                        {
                            listener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                else if (getLastVisiblePosition() == totalItemCount - 1)
                {
                    // invoke load more.
                    if (pullLoadEnabled
                            && footerView.getBottomMargin() > REFRESHHEIGHT
                            && !loading)
                    {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
            }
            // The parent's handling runs for every event, so ordinary list scrolling and item
            // clicks continue alongside the stretch effect.
            return super.onTouchEvent(ev);
        }

    @Override
    public void computeScroll()
        {
            // While the Scroller is running, each frame applies its current value to the view
            // chosen by scrollTarget. postInvalidate schedules the next frame.
            if (scroller.computeScrollOffset())
            {
                if (scrollTarget == HEADERCONTENT)
                {
                    headerView.setVisiableHeight(scroller.getCurrY());
                }
                else
                    {
                        footerView.setBottomMargin(scroller.getCurrY());
                    }
                postInvalidate();
                this.notifyScrollChanged();
            }
            super.computeScroll();
        }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l)
        {
            // The external listener is stored, not registered. The list itself stays registered
            // from initView through super, so onScroll can record totalItemCount before
            // forwarding.
            scrollListener = l;
        }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
        {
            if (scrollListener != null)
            {
                scrollListener.onScrollStateChanged(view, scrollState);
            }
        }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount)
        {
            this.totalItemCount = totalItemCount;
            if (scrollListener != null)
            {
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
            }
        }

    public void setXListViewListener(XListViewListener l)
        {
            listener = l;
        }

    /**
     * 没有更多数据，停止刷新和加载
     */
    public void showNoMoreData()
        {
            // Ends any load and refresh before changing the footer hint text.
            stopLoadMore();
            stopRefresh();
            footerView.setHintText("没有更多数据");
        }

    /**
     * 查看更多
     */
    public void showLoadMore()
        {
            stopLoadMore();
            stopRefresh();
            footerView.setHintText("查看更多");
        }

    /**
     * 设置头部背景为白色
     */
    public void setHeaderBackground()
        {
            headerContent.setBackgroundColor(Color.parseColor("#ffffff"));
        }

    /**
     * A scroll listener whose onScrolled also fires while the header is dragged or either view is
     * animated by the Scroller.
     */
    public static interface ScrollCallback extends AbsListView.OnScrollListener
        {
            public void onScrolled(View view);
        }

    public static interface XListViewListener
        {
            //下拉刷新
            public void onRefresh();
            //上拉加载更多
            public void onLoadMore();
        }

}
