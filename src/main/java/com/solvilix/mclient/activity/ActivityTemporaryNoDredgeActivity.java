/*
 * Title-less screen that shows the activity_temporary_no_dredge layout and hands taps on the whole
 * no_dredge_layout container to CloseClickListener, which receives this activity.
 */
package com.solvilix.mclient.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;

import com.solvilix.mclient.R;

public class ActivityTemporaryNoDredgeActivity extends Activity {

	private RelativeLayout noDredgeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_temporary_no_dredge);
		noDredgeLayout = (RelativeLayout) findViewById(R.id.no_dredge_layout);
		noDredgeLayout.setOnClickListener(new CloseClickListener(this));
	}

}
