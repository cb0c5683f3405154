/*
 * Shows a paged list of notifications in an XListView that supports pull-to-refresh and load-more.
 * Views are injected by xUtils in onCreate, after which the first page is loaded. Each load starts
 * a MessageListLoader thread that is given this activity. Results come back through
 * MessageNotifyHandler, using the message codes declared here. onRefresh resets pageNumber to 1
 * and sets isRefresh before loading; onLoadMore loads without changing either.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.bean.MessageInfo;
import com.solvilix.mclient.view.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

//信息通知列表
public class MessageNotifyActivity extends Activity implements OnClickListener,XListView.XListViewListener{

	@ViewInject(R.id.back)
	private LinearLayout backLayout;
	@ViewInject(R.id.notifications_list)
	XListView listView;
	@ViewInject(R.id.notification_title)
	TextView titleView;
	@ViewInject(R.id.loading)
	RelativeLayout loadingLayout;
	
	/**
	 * Backs the adapter; getCount calls size() on it, so it must be assigned before the adapter is
	 * attached to the list.
	 */
	List<MessageInfo> messages;
	MessageAdapter adapter;
	
	int totalRecords = 0;// the server's records total
	/**
	 * One-based page number; a refresh sets it back to 1.
	 */
	int pageNumber = 1;
	Boolean isRefresh = false;
	
	
	Handler handler = new MessageNotifyHandler(this);
	
	protected static final int MSG_REFRESH_DONE = 2;//刷新完
	protected static final int MSG_LOAD_MORE_DONE = 3;//加载完
	protected static final int MSG_LOAD_FAILED = 4;//加载失败
	protected static final int MSG_EMPTY = 5;//数据为空
	protected static final int MSG_DETAIL = 6;//获得详情消息
	
	
	
	@Override
	public void onRefresh() {//刷新
		// Load-more is turned off while a refresh runs, and the next load is marked as a refresh
		// of page 1.
		listView.setPullLoadEnable(false);
		isRefresh = true;
		pageNumber = 1;
		loadMessages();
	}

	@Override
	public void onLoadMore() {//加载更多
		// Ends any refresh animation before loading more; pageNumber is not changed here.
		listView.stopRefresh();
		loadMessages();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			
			// Returns result code 200 with an intent naming HomeActivity to whichever screen
			// started this one.
			setResult(200, new Intent(this, HomeActivity.class));
			finish();
			break;
		default:
			
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notifications);
		// Injection must run before any @ViewInject field is used; without it the listener calls
		// below would hit null views.
		ViewUtils.inject(this);
		listView.setXListViewListener(this);//监听listView
		
		backLayout.setOnClickListener(this);
		
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		
		loadMessages();
	}
	

	/**
	 * load the message of list 
	 */
	private void loadMessages() {
		// Each call starts a new loader thread; nothing here stops two loads from running at once.
		MessageListLoader mll = new MessageListLoader(this);
		mll.start();
	}
	
	/**
	 * 停止刷新和加载更多
	 */
	final void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	/**
	 * Adapter
	 *
	 */
	class MessageAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every item reports id 0, so ids cannot tell rows apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			MessageInfo ms = messages.get(position);
			ViewHolder holder;
			// A recycled row keeps its ViewHolder in its tag, so findViewById runs only when a row
			// is first inflated.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(), R.layout.tx_messagelistview_item, null);
				holder = new ViewHolder();
				holder.titleText = (TextView)convertView.findViewById(R.id.tx_item_news);
				holder.dateText = (TextView)convertView.findViewById(R.id.tx_item_newtime);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.titleText.setText(ms.getTitle());
			holder.dateText.setText(ms.getStrDate());
			
			return convertView;
		}

		class ViewHolder {
			TextView titleText;
			TextView dateText;
		}
		
	}

}
