/*
 * Single-type list adapter over MyAccountYiCunBaoDetail items that shows each row's title,
 * effective amount, real earnings and status text. getView inflates activity_account_yicunbao_item
 * only for a new view and keeps its four TextViews in a ViewHolder tag, so a recycled row only has
 * its text replaced.
 */
package com.solvilix.mclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvilix.mclient.R;
import com.solvilix.mclient.bean.MyAccountYiCunBaoDetail;

import java.util.ArrayList;

public class MyAccountYiCunBaoAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Kept by reference, so changes to the caller's list appear after notifyDataSetChanged;
	 * getCount reads its size, so it must not be null.
	 */
	private ArrayList<MyAccountYiCunBaoDetail> items;

	public MyAccountYiCunBaoAdapter(Context context, ArrayList<MyAccountYiCunBaoDetail> items) {
		super();
		this.context = context;
		this.items = items;
	}

	class ViewHolder {
		private TextView titleText;
		private TextView amountText;
		private TextView earnText;
		private TextView statusText;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// Only a new row looks up its views; a recycled row reuses the holder from its tag.
		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.activity_account_yicunbao_item, null);
			vh = new ViewHolder();
			vh.titleText = (TextView) convertView.findViewById(R.id.yicunbao_item_title);
			vh.amountText = (TextView) convertView.findViewById(R.id.yicunbao_item_amount);
			vh.earnText = (TextView) convertView.findViewById(R.id.yicunbao_item_earn);
			vh.statusText = (TextView) convertView.findViewById(R.id.yicunbao_item_status);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Each setter reads items.get(position) again, and the getters' strings are shown exactly
		// as returned.
		vh.titleText.setText(items.get(position).getTitle());
		vh.amountText.setText(items.get(position).getEffectiveamount());

		vh.earnText.setText(items.get(position).getRealEarn());
		vh.statusText.setText(items.get(position).getStrWmpsStatus());

		return convertView;
	}

}
