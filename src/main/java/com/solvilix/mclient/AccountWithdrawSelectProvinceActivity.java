/*
 * Lists provinces to pick from when entering withdrawal bank details. onCreate shows the loading
 * layout and starts AccountWithdrawProvinceLoadThread with this activity. The handler that thread
 * can reach is created in the constructor. ProvinceAdapter renders the provinces field, which must
 * hold a list before the adapter is queried. Back only finishes this screen.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.bean.AccountProvince;
import com.solvilix.mclient.utils.DensityUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class AccountWithdrawSelectProvinceActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "AccountWithdrawSelectProvinceActivity";
	@ViewInject(R.id.listview)
	ListView provinceListView;
	@ViewInject(R.id.wd_province_loading_layout)
	RelativeLayout loadingLayout;
	@ViewInject(R.id.wd_error_layout)
	LinearLayout errorLayout;
	@ViewInject(R.id.back_button)
	private LinearLayout backButton;
	ProvinceAdapter provinceAdapter;
	Handler handler;
	List<AccountProvince.JsonData.Data> provinces;
	AccountProvince provinceData;

	public AccountWithdrawSelectProvinceActivity() {
		super();
		// Created before onCreate runs, so it exists by the time loadProvinces starts the thread.
		handler = new AccountWithdrawProvinceHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wa_province_listview_layout);
		ViewUtils.inject(this);

		loadProvinces();

		bindListeners();
	}

	private void loadProvinces() {
		this.loadingLayout.setVisibility(View.VISIBLE);
		new AccountWithdrawProvinceLoadThread(this).start();
	}

	private void bindListeners() {
		this.backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			// Unlike the city screen, back here just finishes, with no explicit navigation to
			// another screen.
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Reads provinces on every call, so a null list fails in getCount.
	 */
	class ProvinceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return provinces.size();
		}

		@Override
		public Object getItem(int position) {
			return provinces.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so the ids carry no information and only the position
			// identifies a province.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Builds a fresh TextView on each call and ignores convertView.
			TextView provinceView = new TextView(AccountWithdrawSelectProvinceActivity.this);
			provinceView.setText(provinces.get(position).provincename);
			provinceView.setTextColor(Color.BLACK);
			int topAndBottom = DensityUtils.dip2px(getApplicationContext(), 15);
			// The size is in sp, so it follows the user's font scale, whereas the city list uses
			// dip.
			provinceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			provinceView.setPadding(DensityUtils.dip2px(getApplicationContext(), 20), topAndBottom, 0, topAndBottom);
			return provinceView;
		}

	}

}
