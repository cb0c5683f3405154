/*
 * Screen listing activity usage records in a pull-to-refresh XListView, with a LoadResultView for
 * reload. Every load starts a new UseRecordLoadTask for the initActivity path. Refresh resets page
 * to 1, load-more increments it, and the reload button sets needReload before loading. Fields
 * without private are reachable from this package; this class itself only sets page and needReload
 * and wires the views and listeners.
 */
package com.solvilix.mclient.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.R;
import com.solvilix.mclient.adapter.ActivityUseRecordAdapter;
import com.solvilix.mclient.bean.ActivityRecord;
import com.solvilix.mclient.bean.ActivityUseRecord;
import com.solvilix.mclient.bean.ActivityUseRecordP;
import com.solvilix.mclient.view.LoadResultView;
import com.solvilix.mclient.view.XListView;

import java.util.ArrayList;

public class ActivityUseRecordActivity extends Activity implements View.OnClickListener,
		LoadResultView.OnReloadResultListener, XListView.XListViewListener {

	private TextView titleText;
	private RelativeLayout backLayout;
	RelativeLayout emptyLayout;
	FrameLayout container;
	RelativeLayout contentLayout;
	LoadResultView loadResultView;
	XListView listView;
	ArrayList<ActivityUseRecord> useRecords;
	ActivityUseRecordAdapter adapter;
	ActivityUseRecordP summary;
	/**
	 * Page number for the next request; starts at 1, is reset to 1 by onRefresh and incremented by
	 * onLoadMore before each load.
	 */
	int page = 1;
	ArrayList<ActivityUseRecord> pageRecords = new ArrayList<ActivityUseRecord>();
	/**
	 * Starts true and is set true again by onReload; this class itself never clears it.
	 */
	boolean needReload = true;
	private ArrayList<ActivityRecord> records;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_use_record);
		this.initViews();
		this.loadRecords();
	}

	private void initViews() {
		this.container = (FrameLayout) findViewById(R.id.show_container);
		this.contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
		this.loadResultView = (LoadResultView) findViewById(R.id.show_load_result_view);
		this.listView = (XListView) findViewById(R.id.activity_use_record_list);
		this.titleText = (TextView) findViewById(R.id.use_record_title);
		this.emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		this.backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		this.backLayout.setOnClickListener(this);
		this.listView.setXListViewListener(this);
		// Zero divider height removes the gaps between rows.
		this.listView.setDividerHeight(0);
		this.loadResultView.setOnReloadResultListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back layout is the only view registered with this listener, so any click closes the
		// screen.
		finish();
	}

	/**
	 * A new AsyncTask is created for each call, because an AsyncTask instance can be executed only
	 * once.
	 */
	final void loadRecords() {
		new UseRecordLoadTask(this).execute(new String[] { "activity/initActivity.action" });
	}

	@Override
	public void onRefresh() {
		page = 1;
		this.loadRecords();
	}

	@Override
	public void onLoadMore() {
		// Page is advanced before the load, so after page 1 a load-more asks for page 2.
		page++;
		this.loadRecords();
	}

	/**
	 * Ends both the refresh and the load-more indicators, whichever of them is running.
	 */
	final void stopXListRefresh() {
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
	}

	@Override
	public void onReload() {
		needReload = true;
		loadRecords();
	}
}
