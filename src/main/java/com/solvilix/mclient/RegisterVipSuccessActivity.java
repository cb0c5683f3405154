/*
 * Ends the VIP registration flow. The enter button writes have=1 into the flag_activity
 * preferences, opens HomeActivity and finishes, so back from home does not return to this screen.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.solvilix.mclient.activity.HomeActivity;

public class RegisterVipSuccessActivity extends Activity implements View.OnClickListener{

	private Button enterHomeButton ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register_vip_success);
		
		enterHomeButton = (Button)findViewById(R.id.enter_home);
		
		enterHomeButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enter_home:
			SharedPreferences preferences = getSharedPreferences("flag_activity", MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("have", 1);
			// commit() writes synchronously, so the flag is stored before HomeActivity starts;
			// RegisterActivity sets the same flag on its status-2 path.
			editor.commit();
			Intent intent = new Intent(this,HomeActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}

}
