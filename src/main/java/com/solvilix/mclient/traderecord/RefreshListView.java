/*
 * Extends ListView with pull-to-refresh at the top and automatic load-more at the bottom,
 * reporting both through an OnRefreshListener. The header and footer are measured, then hidden by
 * a negative top padding equal to their height. Dragging moves the header through normal, pull and
 * refreshing states, which drive the arrow animation and the label. Scroll callbacks record the
 * first visible item and whether the end is reached, which gate the drag and the load-more
 * trigger. The owner must call onRefreshComplete after either callback finishes.
 */
package com.solvilix.mclient.traderecord;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvilix.mclient.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新的listview
 * 
 */
@SuppressLint("SimpleDateFormat") public class RefreshListView extends ListView implements OnScrollListener {
	private View headerView;
	private View footerView;
	private ProgressBar progressBar;
	private ImageView arrowImage;
	private TextView stateText;
	private TextView timeText;
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;

	private final int STATE_NORMAL = 0;// 正常状态
	private final int STATE_PULL = 1;// 下拉状态
	private final int STATE_REFRESHING = 2;// 正在刷新
	private int state = STATE_NORMAL;// 当前状态

	private int downY;
	private int headerHeight;
	private int footerHeight;

	private int firstVisibleItem;/* 第一个可见的item */
	private boolean isAtBottom = false;/* 是否划到底部 */
	private boolean isLoadingMore = false;/* 是否正在加载更多 */

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeaderView();
		initFooterView();
		setOnScrollListener(this);
	}

	/**
	 * 初始化底部布局
	 */
	private void initFooterView() {
		footerView = View.inflate(getContext(), R.layout.listview_footview, null);
		// measure(0, 0) passes unspecified size specs, so the layout reports its natural height
		// before it is attached.
		footerView.measure(0, 0);// 告诉系统的测量模块
		footerHeight = footerView.getMeasuredHeight();

		footerView.setPadding(0, -footerHeight, 0, 0);// 隐藏
		addFooterView(footerView);
	}

	/**
	 * 初始化头部布局
	 */
	private void initHeaderView() {
		headerView = View.inflate(getContext(), R.layout.listview_header, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.arrow_imgv);
		progressBar = (ProgressBar) headerView.findViewById(R.id.progress_pbar);
		stateText = (TextView) headerView.findViewById(R.id.state_tv);
		timeText = (TextView) headerView.findViewById(R.id.time_tv);

		headerView.measure(0, 0);// 告诉系统的测量模块
		headerHeight = headerView.getMeasuredHeight();

		headerView.setPadding(0, -headerHeight, 0, 0);// 隐藏
		addHeaderView(headerView);

		initAnimations();
	}

	/**
	 * 初始化动画
	 */
	private void initAnimations() {
		// Rotates the arrow about its centre from 0 to -180 degrees on entering pull state;
		// flipDownAnimation continues from -180 to -360, so the arrow returns to its first look,
		// and fillAfter keeps the final angle.
		flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setDuration(500);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, -360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setDuration(500);
		flipDownAnimation.setFillAfter(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int moveY = (int) ev.getY();
			// Dividing by three damps the drag: with a 150 px header, a 300 px pull gives offset
			// 100 and padding -50, still normal; a 600 px pull gives offset 200 and padding 50,
			// which switches to pull.
			int offsetY = (moveY - downY) / 3;// 移动的偏移量
			// 当第一个可见的Item是listview上的第一个条目，并且是下拉的时候才处理
			// 如果当前状态是正在刷新中，则不处理滑动
			if (firstVisibleItem == 0 && offsetY > 0 && state != STATE_REFRESHING) {
				int paddingTop = -headerHeight + offsetY;
				if (paddingTop > 0 && state == STATE_NORMAL) {
					// 变为下拉状态
					state = STATE_PULL;
					updateHeaderState();
				} else if (paddingTop < 0 && state == STATE_PULL) {
					// 变为正常状态
					state = STATE_NORMAL;
					updateHeaderState();
				}

				headerView.setPadding(0, paddingTop, 0, 0);
				// Consuming the move keeps the list from scrolling while the header is dragged.
				return true;// 当前处理父控件的条目
			}
			break;
		case MotionEvent.ACTION_UP:
			// Releasing in normal state snaps the header hidden; releasing in pull state pins it
			// fully shown at padding 0 and starts the refresh, which lasts until
			// onRefreshComplete.
			if (state == STATE_NORMAL) {
				headerView.setPadding(0, -headerHeight, 0, 0);
			} else if (state == STATE_PULL) {
				state = STATE_REFRESHING;
				updateHeaderState();
				headerView.setPadding(0, 0, 0, 0);

				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			}
			break;
		default:
			break;
		}

		return super.onTouchEvent(ev);
	}

	/**
	 * 刷新结束
	 */
	public void onRefreshComplete() {
		// When isLoadingMore is set, only the footer is hidden and the header is left as it is;
		// otherwise the header is reset to normal, the arrow comes back and the time is stamped.
		if (isLoadingMore) {
			// 加载更多
			footerView.setPadding(0, -footerHeight, 0, 0);
			isLoadingMore = false;
		} else {
			// 下拉刷新
			headerView.setPadding(0, -headerHeight, 0, 0);
			state = STATE_NORMAL;

			progressBar.setVisibility(View.INVISIBLE);
			arrowImage.setVisibility(View.VISIBLE);
			stateText.setText("下拉刷新");
			timeText.setText("最后刷新时间: " + getCurrentTime());
		}
	}

	/**
	 * 获取当前时间 时分秒
	 * 
	 * @return
	 */
	private String getCurrentTime() {
		// Formats the device's current local time to the second, with a new formatter on each
		// call.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * 根据状态选择相应的动画
	 */
	private void updateHeaderState() {
		switch (state) {
		case STATE_NORMAL:
			arrowImage.startAnimation(flipDownAnimation);
			stateText.setText("下拉刷新");
			break;
		case STATE_PULL:
			arrowImage.startAnimation(flipUpAnimation);
			stateText.setText("释放刷新");
			break;
		case STATE_REFRESHING:
			// The progress bar takes the arrow's place; clearAnimation drops the kept rotation, so
			// the arrow is upright when onRefreshComplete shows it again.
			arrowImage.setVisibility(View.INVISIBLE);// 隐藏原来的箭头
			arrowImage.clearAnimation();
			progressBar.setVisibility(View.VISIBLE);
			stateText.setText("正在刷新中..");
			break;
		default:
			break;
		}
	}

	/**
	 * 当列表滚动时执行
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		// The total includes the header and footer rows, so this is true once the footer row is on
		// screen, or when every row fits.
		if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
			// 部分可见的时候，说明到底
			isAtBottom = true;
		} else {
			isAtBottom = false;
		}
	}

	/**
	 * 滚动状态改变
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// isLoadingMore blocks repeated triggers until onRefreshComplete clears it; setSelection
		// moves to the last row, which is the now visible footer.
		if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING) && isAtBottom) {
			// 滚动到底部，并且处于空闲或惯性滑动状态
			if (!isLoadingMore) {
				isLoadingMore = true;
				footerView.setPadding(0, 0, 0, 0);// 显示出来
				setSelection(getCount() - 1);// 跳到最后一条目
				if (refreshListener != null) {
					refreshListener.onLoadMore();
				}
			}
		}
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	private OnRefreshListener refreshListener;

	public interface OnRefreshListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
