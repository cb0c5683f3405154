/*
 * Shows the cities of one province as a list when entering withdrawal bank details. onCreate reads
 * the province id and name from the launching intent, shows the loading layout and starts
 * AccountWithdrawCityLoadThread with this activity. The handler that thread can reach through the
 * activity is built in the constructor. CityAdapter renders the cities field, so that list has to
 * be filled before the adapter is attached. Back reopens the province list and closes this screen.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.solvilix.mclient.bean.AccountCity;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.DensityUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class AccountWithdrawSelectCityActivity extends Activity implements View.OnClickListener {


	private static final String TAG = "AccountWithdrawSelectCityActivity";
	@ViewInject(R.id.listview)
	ListView cityListView;
	@ViewInject(R.id.wd_city_loading_layout)
	RelativeLayout loadingLayout;
	@ViewInject(R.id.wd_error_layout)
	LinearLayout errorLayout;
	@ViewInject(R.id.back_button)
	private LinearLayout backButton;
	CityAdapter cityAdapter;
	Handler handler;
	List<AccountCity.JsonData.Data> cities;
	AccountCity accountCity;
	String provinceId;
	String provinceName;
	SharedPreferences preferences;

	public AccountWithdrawSelectCityActivity() {
		super();
		// Built in the constructor rather than in onCreate, so it already exists when loadCities
		// starts the load thread.
		handler = new AccountWithdrawCityHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wa_city_listview_layout);
		ViewUtils.inject(this);
		
		// This is the same "withdraw" preferences file that the opening-bank screen writes its
		// open_bank value into.
		preferences=getSharedPreferences("withdraw", MODE_PRIVATE);
		Intent intent=getIntent();
		// Either extra is null if the caller did not put it into the intent.
		this.provinceId=intent.getStringExtra("id");
		this.provinceName=intent.getStringExtra("province_name");
		loadCities();
		bindListeners();
	}

	private void loadCities() {
		this.loadingLayout.setVisibility(View.VISIBLE);
		new  AccountWithdrawCityLoadThread(this).start();
	}

	private void bindListeners() {
		this.backButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) 
		{
		case R.id.back_button:
			// Reopens the province screen explicitly instead of relying on the back stack, then
			// finishes this one.
			ActivityNavigator.open(this, AccountWithdrawSelectProvinceActivity.class);
			finish();
			break;
		default:
			break;
		}
				
	}
	/**
	 * Reads the activity's cities list on every call. getCount dereferences it, so a null list
	 * fails as soon as the adapter is queried.
	 */
	class CityAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public Object getItem(int position) {
			return cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Builds a new TextView for every row and never reuses convertView. The text is 20dip,
			// with 20dip left padding and 15dip top and bottom padding, converted to pixels.
			TextView provinceView = new TextView(AccountWithdrawSelectCityActivity.this);
			provinceView.setText(cities.get(position).cityname);
			provinceView.setTextColor(Color.BLACK);
			int topAndBottom = DensityUtils.dip2px(getApplicationContext() , 15);
			provinceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			provinceView.setPadding(DensityUtils.dip2px(getApplicationContext(), 20), 
					topAndBottom, 0,topAndBottom);
			return provinceView;
		}
		
	}
	
	
	
}
