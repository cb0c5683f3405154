/*
 * Shows the post-investment success page and routes the user from it. The "flag" intent extra,
 * read in onCreate, decides which account screen the main button opens. Each button finishes this
 * activity, so the page does not stay in the back stack.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.fragment.AccountTenderFragmentActivity;
import com.solvilix.mclient.fragment.MyYiCunBaoFragmentActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 投资成功
 */
public class InvestSuccessActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.common_titlebar_left_icon)
	private LinearLayout backLayout;
	@ViewInject(R.id.invest_success_home)
	private TextView homeView;
	@ViewInject(R.id.commit)
	private TextView myInvestView;
	
	/**上一个页面传递过来的标志，yicunbao表示提
	 * 交翼存宝*/
	private String flag;	
	private String tenderTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_invest_success);
		// The flag is read before view injection; only the exact value "yicunbao" changes where
		// the main button leads.
		flag=getIntent().getExtras().getString("flag");
		ViewUtils.inject(this);
		backLayout.setOnClickListener(this);
		homeView.setOnClickListener(this);
		myInvestView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.common_titlebar_left_icon:
			// Back only finishes, returning to the activity below this one.
			intent=new Intent(this,InvestFinalActivity.class);
			finish();
			break;
		case R.id.invest_success_home:
			intent=new Intent(this, HomeActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.commit:
			//判断是普通标还是翼存宝，而确定是从哪里跳来的
			if("yicunbao".equals(flag)){
				intent=new Intent(this, MyYiCunBaoFragmentActivity.class);
			}else{
				intent=new Intent(this, AccountTenderFragmentActivity.class);
			}
			startActivity(intent);
			// Finishing after startActivity keeps the success page out of the back stack.
			finish();
			break;
		}
	}

}
