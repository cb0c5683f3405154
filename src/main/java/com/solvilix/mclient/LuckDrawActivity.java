/*
 * Runs the lucky-draw screen: a draw fragment first, swapped for a result fragment when onResult
 * is called back. backFlag holds the state. It starts from the "Flag_Back" extra, becomes 2 while
 * a result is shown, and becomes 1 after going back to the draw. The hardware back key and the
 * back layout both check it: in state 2 they restore the draw fragment, and otherwise the back key
 * closes the screen while the back layout opens MyRedBagActivity and closes.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvilix.mclient.fragment.LuckDrawFragment;
import com.solvilix.mclient.fragment.LuckDrawResultFrament;

/**
 * 幸运大转盘抽奖界面
 */
public class LuckDrawActivity extends FragmentActivity implements ResultCallback {

	private LinearLayout backLayout;
	private TextView closeView;
	private FragmentManager fragmentManager;
	private LuckDrawFragment drawFragment;
	/**
	 * Starts as the intent extra, or -1 when absent; onResult sets 2 and leaving the result sets
	 * 1.
	 */
	private int backFlag;//返回标志

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_luckdraw);
		
		closeView = (TextView) findViewById(R.id.luckdraw_close);

		// The close view's click handling is given to LuckDrawOpenListener along with this
		// activity.
		closeView.setOnClickListener(new LuckDrawOpenListener(this));
		backFlag = getIntent().getIntExtra("Flag_Back", -1);//获取返回标志
		
		initViews();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.luckdraw_back);
		backLayout.setOnClickListener(new RedBagClickListener());
		
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		drawFragment = new LuckDrawFragment();
		// The draw fragment is kept in a field so the same instance can replace the result
		// fragment later.
		transaction.add(R.id.luckdraw_content, drawFragment, "lucknormal");
		transaction.commit();
	}
	
	/**
	 * 手机物理返回键的监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			switch (backFlag){
			case 0:
				finish();
				break;
			case 1:
				finish();
				break;
			case 2:
				// From the result page, back swaps the saved draw fragment in again and sets the
				// flag to 1, so a second back press closes the screen.
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.replace(R.id.luckdraw_content, drawFragment, "lucknormal_1");
				transaction.commit();
				backFlag = 1;
				break;
			default:
				finish();
			}
		}
		
		// Returns false for every key, and super.onKeyDown is never called.
		return false;
	}
	
	/**
	 * 抽奖返回结果回调
	 */
	@Override
	public void onResult(int resultType) {
		// The flag is set before the swap so back from the result page returns to the draw.
		backFlag = 2;
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		LuckDrawResultFrament resultFragment = new LuckDrawResultFrament();
		resultFragment.setResultType(resultType);
		transaction.replace(R.id.luckdraw_content, resultFragment, "result");
		transaction.commit();
	}
	
	/**
	 * 点击返回我的红包，或从结果页返回抽奖页
	 */
	class RedBagClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.luckdraw_back:
				if (backFlag == 0) {
					// Every flag except 2 opens the red-bag screen and closes this one.
					startActivity(new Intent(LuckDrawActivity.this, MyRedBagActivity.class));
					finish();
				}else if(backFlag == 1){
					startActivity(new Intent(LuckDrawActivity.this, MyRedBagActivity.class));
					finish();
				}else if(backFlag == 2){
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					transaction.replace(R.id.luckdraw_content, drawFragment, "lucknormal_1");
					transaction.commit();
					backFlag = 1;
				}else{
					startActivity(new Intent(LuckDrawActivity.this, MyRedBagActivity.class));
					finish();
				}
				break;
			}
		}
	}

}
