/*
 * List adapter for activity usage records with two row types: position 0 is a header built from
 * the summary and the record count, and every other position shows one record's mobile number,
 * date and award. getView inflates or reuses a view by type and keeps the matching view holder in
 * its tag, so getViewTypeCount, getItemViewType and the switch cases must agree.
 */
package com.solvilix.mclient.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvilix.mclient.R;
import com.solvilix.mclient.bean.ActivityUseRecord;
import com.solvilix.mclient.bean.ActivityUseRecordP;
import com.solvilix.mclient.utils.StringUtils3;

import java.util.ArrayList;

public class ActivityUseRecordAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ActivityUseRecord> records;
	private ActivityUseRecordP summary;

	/**
	 * The list and summary are kept by reference; the summary is read only by the header row.
	 */
	public ActivityUseRecordAdapter(Context context, ArrayList<ActivityUseRecord> records, ActivityUseRecordP summary) {
		super();
		this.context = context;
		this.records = records;
		this.summary = summary;
	}

	@Override
	public int getCount() {
		return this.records.size();
	}

	@Override
	public Object getItem(int position) {
		return this.records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class HeaderViewHolder {
		TextView countText;
		TextView amountText;
	}

	class ItemViewHolder {
		TextView mobileText;
		TextView dateText;
		TextView awardText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder viewHolder = null;
		HeaderViewHolder headerViewHolder = null;
		// Type depends only on position, so the entry at records index 0 stands behind the header
		// and its own fields are never shown.
		int type = getItemViewType(position);
		Log.i("", position + "========================");
		// A new view is inflated with the layout for its row type and its holder is stored as the
		// tag.
		if (convertView == null) {
			switch (type) {
			case 0:
				headerViewHolder = new HeaderViewHolder();
				convertView = View.inflate(this.context, R.layout.activity_use_record_header, null);
				headerViewHolder.countText = (TextView) convertView.findViewById(R.id.activity_user_count);
				headerViewHolder.amountText = (TextView) convertView.findViewById(R.id.activity_user_amount);
				convertView.setTag(headerViewHolder);
				break;
			case 1:
				convertView = View.inflate(this.context, R.layout.activity_use_record_item, null);
				viewHolder = new ItemViewHolder();
				viewHolder.dateText = (TextView) convertView.findViewById(R.id.use_record_date);
				viewHolder.awardText = (TextView) convertView.findViewById(R.id.use_record_award);
				viewHolder.mobileText = (TextView) convertView.findViewById(R.id.use_record_mobile);
				convertView.setTag(viewHolder);
				break;
			}
		} else {
			// The list recycles views per type, so a recycled view has the holder class for this
			// type and the cast matches.
			switch (type) {
			case 0:
				headerViewHolder = (HeaderViewHolder) convertView.getTag();
				break;
			case 1:
				viewHolder = (ItemViewHolder) convertView.getTag();
				break;
			}
		}
		// This is fetched for the header row too, so index 0 must exist; with an empty list
		// getCount is 0 and no row is requested.
		ActivityUseRecord record = this.records.get(position);
		String countReslt;
		switch (type) {
		case 0:
			// The header count leaves out index 0; for example 6 entries give 5 users.
			countReslt = StringUtils3.join(new String[] { "共有", String.valueOf(this.records.size() - 1), "人成功使用体验金，您的抵扣券为" });
			headerViewHolder.countText.setText(countReslt);
			headerViewHolder.amountText.setText(this.summary.getSumAmount());
			break;
		case 1:
			viewHolder.mobileText.setText(record.getMobile());
			viewHolder.dateText.setText(record.getCdateString());
			String result = StringUtils3.join(new String[] { "使用了体验金，你得到", record.getRegisterAwardLimit(), "元抵扣券" });
			viewHolder.awardText.setText(result);
			break;
		}

		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// Two types numbered 0 and 1, since getItemViewType must return values from 0 to this
		// count minus one.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

}
