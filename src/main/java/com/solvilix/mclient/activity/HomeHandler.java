/*
 * Main-thread handler for the home screen: what 5 only hides the loading layout, and what 6 takes
 * a Member from the message and spreads it over activity fields, shared preferences and views. The
 * balance is saved under account_balance, the user id under USERID, and the two activity flags
 * under config, each with a blocking commit. The balance and safety-level text are then shown, and
 * the avatar is either the default drawable or fetched by an ImageDownloadThread that is handed
 * this handler and the target view.
 */
package com.solvilix.mclient.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvilix.mclient.R;
import com.solvilix.mclient.bean.Member;
import com.solvilix.mclient.utils.DensityUtils;

class HomeHandler extends Handler {

	final HomeActivity activity;

	HomeHandler(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 5:
			activity.loadingLayout.setVisibility(View.GONE);
			break;
		case 6:
			Member details = (Member) msg.obj;
			String safeLevelDesc = "";
			// Safe levels 0, 1 and 2 map to high, medium and low; any other value leaves the label
			// text empty.
			switch (details.getSafeLevel()) {
			case 0:
				safeLevelDesc = "安全级别：  高";
				break;
			case 1:
				safeLevelDesc = "安全级别：  中";
				break;
			case 2:
				safeLevelDesc = "安全级别：  低";
				break;
			}
			activity.yiCunBaoBalance = details.getBalance();
			activity
					.getSharedPreferences("account_balance",
							Context.MODE_PRIVATE).edit()
					.putString("account_balance", activity.yiCunBaoBalance)
					.commit();

			// vipLevel is read from the activity, not from the Member, so the zuan view is shown
			// only when the activity already holds level 2.
			if (activity.vipLevel == 2) {
				activity.zuan.setVisibility(View.VISIBLE);
			} else {
				activity.zuan.setVisibility(View.GONE);
			}
			SharedPreferences.Editor editorDatas = activity.getSharedPreferences("USERID",
					Context.MODE_PRIVATE).edit();
			activity.userId = details.getId();
			// An id of "null" or an empty string falls back to balance before it is stored
			// as userId.
			if ("null".equals(activity.userId) || "".equals(activity.userId)) {
				activity.userId = activity.balance;
			}
			editorDatas.putString("userId", activity.userId).commit();

			SharedPreferences.Editor editor = activity.getSharedPreferences("config",
					Context.MODE_PRIVATE).edit();

			// Both flags are stored as strings under config; the list screen later compares
			// isActivity with the exact string true to choose its request action.
			activity.isActivity = details.getActivity(); // 翼存宝活动开启状态
			activity.isExperienced = details.getExperienced();

			editor.putString("isActivity", activity.isActivity);

			editor.putString("isExperienced", activity.isExperienced);

			editor.commit();

			TextView accountBalance = (TextView) activity
					.findViewById(R.id.tvAccountBalance);
			TextView securityGrade = (TextView) activity.findViewById(R.id.tvSakeClass);
			ImageView imgUser = (ImageView) activity.findViewById(R.id.imgUser);
			ImageView sign = (ImageView) activity.findViewById(R.id.sign);
			// A null photo gets the default drawable. Otherwise the image size is 65 dp converted
			// to pixels, and avatarUrl is set before the download thread starts.
			if (details.getPhoto() == null) {
				imgUser.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.user_s));
			} else {
				int imageSizePx = DensityUtils.dipToPx(
						activity.getApplicationContext(), 65.0F);
				activity.avatarUrl = "http://upload2.lending.example/downLoadImg.action?imgPath="
						+ details.getPhoto();
				new ImageDownloadThread(this, imageSizePx, imgUser).start();
			}
			// The balance label uses the Member value as given, prefixed with the yuan sign,
			// without any formatting.
			accountBalance.setText("￥" + details.getBalance());
			securityGrade.setText(safeLevelDesc);
			break;
		}
	}
}
