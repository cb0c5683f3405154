/*
 * Shows the user's red bag list, a count of remaining chances and a draggable floating button. On
 * create and on every resume, one AsyncTask fetches the list, parses it with fastjson into the
 * shared bags field and notifies the adapter. Another fetches the chance entries and writes their
 * count into three text views. A touch listener keeps the floating button inside the screen while
 * it is dragged and treats short gestures as taps, and helper methods group bags by status and
 * order each group by end date.
 */
package com.solvilix.mclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.bean.RedBag;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ToastUtils;
import com.solvilix.mclient.view.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class MyRedBagActivity extends Activity {
	private Context context;
	private RelativeLayout loadingView;
	private ListView redBagList;
	private RedBagAdapter redBagAdapter;
	private int selectedIndex;
	private List<RedBag> allBags = new ArrayList<RedBag>();
	private TextView bagCountTop;
	private TextView bagCountMiddle;
	private TextView bagCountBottom;
	private List<String> chanceList;

	RelativeLayout contentLayout;
	/**
	 * Replaced, not mutated, by RedBagListLoader on each load; it starts as an empty list so the
	 * adapter has something to count before the first response.
	 */
	List<RedBag> bags = new ArrayList<RedBag>();
	private LinearLayout listContainer;
	public static String sharedTip;
	private String tip;
	private int initialized;
	Window window;
	private boolean loaded = false;

	// 浮动相关

	private ImageView floatButton;
	private float upRawY;
	private float upRawX;
	/**
	 * Where the current gesture started, compared with the lift point to tell a tap from a drag.
	 */
	private float downRawY;
	private float downRawX;
	/**
	 * Position of the previous event, so each move applies only the change since then rather than
	 * since the press.
	 */
	private float lastRawY;
	private float lastRawX;
	/**
	 * Drag bounds in pixels; the bottom bound is the display height less 70, so on a 1920-pixel
	 * display the button stops at 1850.
	 */
	private int screenHeight;
	private int screenWidth;
	private RelativeLayout tipLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// AsyncTask.execute runs onPreExecute at once on this thread, so the list load below
		// starts before bindViews and its loader must cope with a null loadingView. Its result
		// arrives later, after onCreate returns, when the adapter exists.
		context = this;
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 加载红包页面
		setContentView(R.layout.myredbag_list);
		// 加载红包列表
		loadRedBagList();
		// 绑定界面
		bindViews();
		initialized = 1;
		// 初始窗口大小
		initScreenSize();
		// 浮动按钮监听事件处理
		setupFloatButton();
		// 浮动按钮添加动画效果
		Animation floatButtonAni = AnimationUtils.loadAnimation(this, R.anim.redbag_animation);
		floatButton.startAnimation(floatButtonAni);
	}

	// 浮动按钮监听事件处理
	private void setupFloatButton() {
		floatButton = (ImageView) findViewById(R.id.red_float_button);
		// A clickable view's own touch handling turns a press and release it receives into a
		// click, which the tap branch of DragTouchListener relies on.
		floatButton.setClickable(true);
		// 浮动按钮拖动监听
		floatButton.setOnTouchListener(new DragTouchListener());
	}

	// 初始窗口大小
	private void initScreenSize() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels - 70;
	}

	// 浮动按钮拖动监听
	class DragTouchListener implements View.OnTouchListener {
		final MyRedBagActivity activity = MyRedBagActivity.this;
		// 浮动按钮的拖动监听
		public boolean onTouch(View view, MotionEvent event) {
			switch (event.getAction()) {
			// 按下时记录坐标
			case MotionEvent.ACTION_DOWN:
				// Both pairs start at the press point: last is advanced on each move, while down
				// stays fixed for the tap test on release.
				lastRawX = event.getRawX();
				lastRawY = event.getRawY();
				downRawX = event.getRawX();
				downRawY = event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				// 记录坐标
				upRawX = event.getRawX();
				// Worked example: a press at (100, 200) and a release at (109, 212) give sqrt(81 +
				// 144) = 15, which is not below 15, so that gesture counts as a drag.
				upRawY = event.getRawY();
				// 勾股定理判断距离
				double distance = Math.sqrt((Math
						.abs(downRawX - upRawX) * Math.abs(downRawX - upRawX))
						+ (Math.abs(downRawY - upRawY) * Math.abs(downRawY - upRawY)));
				// 如果小于15则是click
				if (distance < 15) {
					// 设置点击监听
					floatButton.setOnClickListener(new RedBagDialogOpenListener(this));
				} else {
					// Consuming the release keeps the view's own handler from seeing it, so no
					// click follows a drag.
					return true;
				}
				// Reaches return false, so the view's own handler receives this release and fires
				// the click listener installed just above.
				break;
			case MotionEvent.ACTION_MOVE:
				// 移动累计距离
				float dx = event.getRawX() - lastRawX;
				float dy = event.getRawY() - lastRawY;
				// 对比控件原坐标
				float left = view.getLeft() + dx;
				float top = view.getTop() + dy;
				float right = view.getRight() + dx;
				float bottom = view.getBottom() + dy;
				// Each clamp keeps the width or height intact: with width 100 and screenWidth
				// 1080, a left of -12 becomes 0 to 100, and a right of 1090 becomes 980 to 1080.
				if (left < 0) {
					left = 0;
					right = left + view.getWidth();
				}
				if (right > screenWidth) {
					right = screenWidth;
					left = right - view.getWidth();
				}
				if (top < 0) {
					top = 0;
					bottom = top + view.getHeight();
				}
				if (bottom > screenHeight) {
					bottom = screenHeight;
					top = bottom - view.getHeight();
				}
				// 重新定位
				view.layout((int) left, (int) top, (int) right, (int) bottom);
				// layout() alone would be undone at the next layout pass, so the new position is
				// also written into the margins. The rules that anchored the button are cleared (a
				// rule value of 0 removes it) so the margins take effect.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
				params.addRule(RelativeLayout.ABOVE, 0);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				params.leftMargin = (int) left;
				params.topMargin = (int) top;
				view.setLayoutParams(params);
				// 更新坐标
				lastRawX = event.getRawX();
				lastRawY = event.getRawY();
				break;
			}
			// Press and move events are left unconsumed, so the view's own handler keeps tracking
			// the gesture for the click.
			return false;
		}
	}

	// 恢复时刷新
	@Override
	protected void onResume() {
		// Runs after onCreate as well as on each return to this screen, so both the chance count
		// and the list are fetched again every time.
		new RedBagCountLoader()
				.execute(new String[] { ApiEndpoints.apiBaseUrl + "redbag/getMyluckChanceAndResult.action" });
		loadRedBagList();
		super.onResume();
	}

	// 绑定界面
	private void bindViews() {
		// 提示框
		loadingView = (RelativeLayout) findViewById(R.id.loading_layout);

		// contentLayout and tipLayout refer to the same view.
		contentLayout = (RelativeLayout) findViewById(R.id.red_bags_layout);
		tipLayout = (RelativeLayout) findViewById(R.id.red_bags_layout);

		listContainer = (LinearLayout) findViewById(R.id.red_bag_content_layout);

		redBagList = (ListView) findViewById(R.id.red_bag_list);

		// 次数
		bagCountTop = (TextView) findViewById(R.id.red_bag_count_top);
		bagCountMiddle = (TextView) findViewById(R.id.red_bag_count_middleinfo);
		bagCountBottom = (TextView) findViewById(R.id.red_bag_count_bottom);

		// 点击事件
		findViewById(R.id.red_bag_show_fram).setOnClickListener(new RedBagReturnClickListener(this));
		findViewById(R.id.myredbag_close_btn).setOnClickListener(new RedBagCloseClickListener(this));
		findViewById(R.id.bottom_close_btn).setOnClickListener(new RedBagExitClickListener(this));

		// The adapter reads the field bags directly; the list loader tells it of each new list.
		redBagAdapter = new RedBagAdapter();
		redBagList.setAdapter(redBagAdapter);

		redBagList.setOnItemClickListener(new RedBagItemClickListener2(this));

		findViewById(R.id.view_luck_draw_dialog).setOnClickListener(new LuckDrawOpenListener2(this));
		findViewById(R.id.bottom_return_btn).setOnClickListener(new LuckDrawReturnListener(this));
	}

	// 加载红包数据的方法
	private void loadRedBagList() {
		new RedBagListLoader().execute(new String[] { ApiEndpoints.apiBaseUrl
				+ "activity/listActivity.action" });
	}

	/**
	 * 提示使用红包的对话框
	 */
	public void showUnusedDialog() {
		ConfirmDialog dlg = new ConfirmDialog(MyRedBagActivity.this,
				R.style.alert_dialog, MyRedBagActivity.this);
		dlg.setListener(new RedBagDialogCallback(this,dlg));
		dlg.setTitle("再不使用他就飞走了！");
		dlg.setMiddleButtonText("去使用");
		dlg.setLeftButtonText("取消");
		dlg.show();
	}

	/******************* 辅助方法 ***********************/
	// 将红包列表分类排序
	private void sortBagsByStatus(List<RedBag> target, List<RedBag> source) {
		// First splits source into four buckets by exact status text; a bag whose status matches
		// none of the four is not added to target.
		List<RedBag> unusedRedBags = new ArrayList<RedBag>();
		List<RedBag> investingRedBags = new ArrayList<RedBag>();
		List<RedBag> usedRedBags = new ArrayList<RedBag>();
		List<RedBag> expiredRedBags = new ArrayList<RedBag>();
		for (int i = 0; i < source.size(); i++) {
			RedBag bag = source.get(i);
			if (bag.getStatus().equals("未使用")) {
				unusedRedBags.add(bag);
			}
			if (bag.getStatus().equals("投资中")) {
				investingRedBags.add(bag);
			}
			if (bag.getStatus().equals("已使用")) {
				usedRedBags.add(bag);
			}
			if (bag.getStatus().equals("已过期")) {
				expiredRedBags.add(bag);
			}
		}
		// 时间比较
		DateComparator comparator = new DateComparator();
		// Each bucket is ordered by end date, earliest first.
		Collections.sort(unusedRedBags, comparator);
		Collections.sort(investingRedBags, comparator);
		Collections.sort(usedRedBags, comparator);
		Collections.sort(expiredRedBags, comparator);
		// 未使用
		for (int i = 0; i < unusedRedBags.size(); i++) {
			RedBag bag = unusedRedBags.get(i);
			// Inserting at the current count of 未使用 bags places each one after those already
			// placed; with target starting empty, the sorted bucket lands at the front in order.
			int total1 = countStatus(target, "未使用");
			if (bag.getStatus().equals("未使用")) {
				int to = total1;
				target.add(to, bag);
			}
		}
		// 投资中
		for (int i = 0; i < investingRedBags.size(); i++) {
			RedBag bag = investingRedBags.get(i);
			// Each 投资中 bag goes right after the 未使用 and 投资中 bags already in target; the later
			// loops extend the same scheme.
			int to = countStatus(target, "未使用") + countStatus(target, "投资中");
			if (bag.getStatus().equals("投资中")) {
				target.add(to, bag);
			}
		}
		// 已使用
		for (int i = 0; i < usedRedBags.size(); i++) {
			RedBag bag = usedRedBags.get(i);
			int total1 = countStatus(target, "未使用");
			int total2 = countStatus(target, "投资中");
			int to = total1 + countStatus(target, "已使用") + total2;
			if (bag.getStatus().equals("已使用")) {
				target.add(to, bag);
			}
		}
		for (int i = 0; i < expiredRedBags.size(); i++) {
			RedBag bag = expiredRedBags.get(i);
			int total1 = countStatus(target, "未使用");
			int total2 = countStatus(target, "投资中");
			int total3 = countStatus(target, "已使用");
			int to = total1 + countStatus(target, "已过期") + total2 + total3;
			if (bag.getStatus().equals("已过期")) {
				target.add(to, bag);
			}
		}
		// groupByStatus then rebuilds target in the final order, so any bags target held before
		// are regrouped with the new ones. Example: source statuses 已使用, 未使用, 已过期, 未使用 into an
		// empty target end as 未使用, 未使用, 已使用, 已过期.
		groupByStatus(target);
	}

	// 统计指定状态的红包数量
	private int countStatus(List<RedBag> list, String status) {
		int count = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getStatus().equals(status)) {
				count++;
			}
		}
		return count;
	}

	// 按状态重新分组排序
	private void groupByStatus(List<RedBag> source) {
		// Rebuilds source in place as 未使用, then 投资中, then 已使用, then 已过期, each group by ascending
		// end date; bags with any other status are dropped by the clear below.
		List<RedBag> unusedRedBags = new ArrayList<RedBag>();
		List<RedBag> investingRedBags = new ArrayList<RedBag>();
		List<RedBag> usedRedBags = new ArrayList<RedBag>();
		List<RedBag> expiredRedBags = new ArrayList<RedBag>();
		for (int i = 0; i < source.size(); i++) {
			RedBag bag = source.get(i);
			if (bag.getStatus().equals("未使用")) {
				unusedRedBags.add(bag);
			}
			if (bag.getStatus().equals("投资中")) {
				investingRedBags.add(bag);
			}
			if (bag.getStatus().equals("已使用")) {
				usedRedBags.add(bag);
			}
			if (bag.getStatus().equals("已过期")) {
				expiredRedBags.add(bag);
			}
		}
		// 比较时间
		DateComparator comparator = new DateComparator();
		Collections.sort(unusedRedBags, comparator);
		Collections.sort(investingRedBags, comparator);
		Collections.sort(usedRedBags, comparator);
		Collections.sort(expiredRedBags, comparator);

		// Clearing and refilling the same list keeps the caller's reference valid.
		source.clear();
		source.addAll(unusedRedBags);
		source.addAll(investingRedBags);
		source.addAll(usedRedBags);
		source.addAll(expiredRedBags);
	}

	// 解析次数列表
	private List<String> parseChances(String datas) {
		// Strips the brackets and splits on commas. Example: "[3,5,7]" becomes "3,5,7" and then
		// three entries, and "[4]" becomes the single entry "4". Quotes and spaces inside entries
		// are kept.
		List<String> chanceList = new ArrayList<String>();
		datas = datas.replace("[", "").trim();
		datas = datas.replace("]", "").trim();
		if (datas.contains(",")) {
			String[] split = datas.split(",");
			for (int i = 0; i < split.length; i++) {
				chanceList.add(split[i]);
			}
		} else {
			chanceList.add(datas);
		}
		return chanceList;
	}

	// 显示次数
	private void setCountText(String str) {
		bagCountTop.setText(str);
		bagCountMiddle.setText(str);
		bagCountBottom.setText(str);
	}

	/**
	 * 红包列表适配器
	 */
	private class RedBagAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Reads the activity's bags field on each call, so a replaced list is seen after
			// notifyDataSetChanged.
			return bags.size();
		}

		@Override
		public Object getItem(int position) {
			return bags.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled row already carries its ViewHolder as its tag, so view lookups happen
			// only when a row is first inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(MyRedBagActivity.this).inflate(R.layout.redbag_list_item,
						null);
				holder = new ViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.redbag_title);
				holder.timeView = (TextView) convertView.findViewById(R.id.redbag_date);
				holder.moneyView = (TextView) convertView.findViewById(R.id.redbag_money_text);
				holder.statusView = (TextView) convertView.findViewById(R.id.redbag_status);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.titleView.setText(bags.get(position).getName());
			holder.timeView.setText(bags.get(position).getEtime());
			holder.moneyView.setText(bags.get(position).getMoney() + "元");
			// Three statuses get their own label; any other status, 投资中 included, is labelled 投标中
			// in dark red.
			String status = bags.get(position).getStatus();
			if (status.equals("已使用")) {
				holder.statusView.setText("已使用");
				holder.statusView.setTextColor(Color.GRAY);
			} else if (status.equals("未使用")) {
				holder.statusView.setText("未使用");
				holder.statusView.setTextColor(Color.parseColor("#FF944E"));
			} else if (status.equals("已过期")) {
				holder.statusView.setText("已过期");
				holder.statusView.setTextColor(Color.GRAY);
			} else {
				holder.statusView.setText("投标中");
				holder.statusView.setTextColor(Color.parseColor("#A73032"));
			}
			return convertView;
		}
	}

	private class ViewHolder {
		private TextView titleView;
		private TextView timeView;
		private TextView moneyView;
		private TextView statusView;

	}

	/**
	 * 红包列表的异步加载任务
	 */
	class RedBagListLoader extends AsyncTask {
		final MyRedBagActivity activity = MyRedBagActivity.this;
		private int taskId;

		// 异步处理
		@Override
		protected Object doInBackground(Object... params) {
			// execute is given a String[], so the varargs array itself is a String[] and this cast
			// holds; the count loader relies on the same cast.
			return this.fetchRedBags((String[]) params);
		}

		// 完成
		@Override
		protected void onPostExecute(Object result) {
			this.handleListResult((String) result);
		}

		// PRE
		@Override
		protected void onPreExecute() {
			// loadingView is still null for the load started from onCreate, because bindViews has
			// not run yet.
			if (loadingView != null) {
				loadingView.setVisibility(View.VISIBLE);
			}
			super.onPreExecute();
		}

		// READ列表数据
		protected String fetchRedBags(String... params) {
			return new SessionHttpClient().postUrl(params[0]);// 执行红包列表的操作
		}

		// 处理结果
		protected void handleListResult(String result) {
			// 等待隐藏
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
			// bags is reset first, so on a null response or a non-success tip the adapter is left
			// with an empty list.
			bags = new ArrayList<RedBag>();
			if (result != null) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONObject jsondata = jsonObject.getJSONObject("jsonData");
					tip = jsondata.getString("tip");
					if (tip != null && tip.equals("success")) {

						listContainer.setVisibility(View.VISIBLE);
						String redbagsJson = JsonExtractor.getData(result);
						bags = JSON.parseArray(redbagsJson, RedBag.class);
						// A successful but empty list hands the empty-state display to
						// ShowViewRunnable.
						if (bags.size() == 0) {
							runOnUiThread(new ShowViewRunnable(this));// 无红包时的显示
						}
					} else {
						Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception exception) {
					// Errors are only printed, and the list keeps whatever bags holds at that
					// point.
					exception.printStackTrace();
				}
			} else {
				Toast.makeText(context, "获取数据失败，请检查网络", Toast.LENGTH_SHORT).show();
			}
			// Called on every path, so the list redraws from whatever bags now holds.
			redBagAdapter.notifyDataSetChanged();
			super.onPostExecute(result);
		}
	}

	class BagDialog extends Dialog implements View.OnClickListener {
		private TextView closeButton;

		public BagDialog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// 无标题
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// 加载布局
			setContentView(R.layout.myredbag_dialog);
			closeButton = (TextView) findViewById(R.id.my_red_bag_dialog_close_btn);
			closeButton.setOnClickListener(this);

			// 获取和设置窗口的高度与宽度
			WindowManager m = MyRedBagActivity.this.getWindowManager();
			Display d = m.getDefaultDisplay();
			int screenWidth = d.getWidth();
			int screenHeight = d.getHeight();
			Window dialogWindow = getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// Example: on a 1080 by 1920 display the dialog becomes 1040 by 1600 pixels.
			lp.width = screenWidth - 40;
			lp.height = screenHeight - 320;
			dialogWindow.setAttributes(lp);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.my_red_bag_dialog_close_btn:
				this.cancel();
				break;
			}
		}
	}

	/**
	 * 按截止日期比较红包
	 */
	@SuppressLint("SimpleDateFormat")
	private class DateComparator implements Comparator {
		/**
		 * Orders bags by end date, earlier first, as the status sorts above need.
		 */
		public int compare(Object arg0, Object arg1) {
			RedBag bag1 = (RedBag) arg0;
			RedBag bag2 = (RedBag) arg1;
			return compareByEdate(bag1, bag2);
		}

		public int compareByEdate(RedBag bag1, RedBag bag2) {
			int flag = 0;
			try {
				// The end date must match this pattern exactly to be parsed.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date dt1 = simpleDateFormat.parse(bag1.getEdateString());
				Date dt2 = simpleDateFormat.parse(bag2.getEdateString());
				if (dt1.getTime() == dt2.getTime()) {
					flag = 0;
				} else {
					flag = dt1.getTime() > dt2.getTime() ? 1 : -1;
				}
			} catch (Exception exception) {
				// On a parse failure flag stays 0, so the two bags compare as equal and the stable
				// sort keeps their input order.
				exception.printStackTrace();
			}
			return flag;
		}
	}

	/**
	 * @remark 次数统计
	 */
	private class RedBagCountLoader extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return this.fetchCount((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			this.handleCountResult((String) result);
		}

		protected String fetchCount(String... params) {
			return new SessionHttpClient().postUrl(params[0]);
		}

		protected void handleCountResult(String result) {
			// A null response means the request failed and shows a network toast; a non-success
			// tip is shown prefixed with rbcount.
			if (result != null) {
				String tip = JsonExtractor.getTip(result);
				if (tip != null && tip.equals("success")) {
					String datas = JsonExtractor.getData(result);
					// A null or empty data string leaves the three count texts as they were.
					if (datas != null && !datas.equals("")) {
						// An empty array shows 0 without parsing, since parseChances would turn it
						// into one empty entry and a count of 1.
						if (datas.equals("[]")) {
							setCountText("0");
						} else {
							chanceList = parseChances(datas);
							setCountText(chanceList.size() + "");
						}
					}
				} else {
					ToastUtils.show(context,"rbcount:"+ tip);
				}
			} else {
				ToastUtils.show(context,"获取数据失败，请检查网络");
			}
			super.onPostExecute(result);
		}
	}
}
