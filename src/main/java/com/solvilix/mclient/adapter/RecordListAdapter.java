/*
 * List adapter for bid records that masks each bidder's real name and shows the formatted price,
 * date and a status label. getView binds through a ViewHolder kept in the view's tag, and sets the
 * status text only for codes "1" and "3", so a recycled row with any other code keeps its previous
 * status text.
 */
package com.solvilix.mclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvilix.mclient.R;
import com.solvilix.mclient.bean.RecordList;

import java.util.List;

public class RecordListAdapter extends BaseAdapter {
	private Context context;
	private List<RecordList> records;
	private RecordList currentRecord;

	/**
	 * Masks the start of the name by length: 1 to 3 characters replace the first with one star, 4
	 * to 6 replace the first two with two stars, and 7 or more keep characters 2 to 5 after two
	 * stars and add an ellipsis. For example "abcdefgh" gives "**cdef..." and "abc" gives "*bc";
	 * an empty name gives an empty string.
	 */
	private String maskName(String name) {
		StringBuffer maskStringBuffer = new StringBuffer();
		if (name.length() > 3 && name.length() < 7) {
			maskStringBuffer.append("**").append(name.substring(2, name.length()));
		} else if (name.length() > 6) {
			maskStringBuffer.append("**").append(name.substring(2, 6)).append("...");
		} else if (name.length() > 0) {
			maskStringBuffer.append("*").append(name.substring(1, name.length()));
		}
		return maskStringBuffer.toString();
	}

	class ViewHolder {
		private TextView nameText;
		private TextView priceText;
		private TextView dateText;
		private TextView statusText;
	}

	public RecordListAdapter() {
		super();
	}

	public RecordListAdapter(Context c, List<RecordList> records) {
		super();
		this.context = c;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The current record is kept in a field and read again below while binding.
		this.currentRecord = records.get(position);
		if (this.currentRecord.equals("null") || this.currentRecord.equals("")) {
			return null;
		} else {
			ViewHolder vh;
			if (convertView == null) {
				convertView = View.inflate(this.context, R.layout.activity_record_list_item, null);
				vh = new ViewHolder();
				vh.nameText = (TextView) convertView.findViewById(R.id.record_item_name);
				vh.priceText = (TextView) convertView.findViewById(R.id.record_item_price);
				vh.dateText = (TextView) convertView.findViewById(R.id.record_item_date);
				vh.statusText = (TextView) convertView.findViewById(R.id.record_item_status);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// maskName calls length on the name, so it needs a non-null value.
			vh.nameText.setText(maskName(currentRecord.getRealname()));
			vh.priceText.setText(currentRecord.getFormatAuctionprice());
			vh.dateText.setText(currentRecord.getStrCdate());

			// Codes other than "1" and "3" leave the status text as it was.
			String status = currentRecord.getStatus();
			if (status.equals("1")) {
				vh.statusText.setText("----");
			} else if (status.equals("3")) {
				vh.statusText.setText("失败");
			}
			return convertView;

		}

	}

}
