/*
 * Shows the registration-success screen with two exits. The close area just finishes the screen.
 * The draw button opens LuckDrawActivity with Flag_Back set to 0, then finishes, so pressing back
 * from the draw screen does not return here.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public class RegisterSuccessActivity extends Activity implements View.OnClickListener{

	private Button luckDrawButton;
	private LinearLayout closeLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register_success);
		
		luckDrawButton = (Button)findViewById(R.id.luck_draw);
		closeLayout = (LinearLayout) findViewById(R.id.close_layout);
		
		luckDrawButton.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_layout:
			finish();
			break;
		case R.id.luck_draw:
			Intent intent = new Intent(RegisterSuccessActivity.this,LuckDrawActivity.class);
			intent.putExtra("Flag_Back", 0);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
		
	}

}
