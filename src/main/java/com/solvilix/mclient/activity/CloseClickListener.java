/*
 * Click listener that finishes the activity it was given, closing that screen whenever the
 * attached view is tapped.
 */
package com.solvilix.mclient.activity;

import android.view.View;
import android.view.View.OnClickListener;

/** 关闭 **/
class CloseClickListener implements OnClickListener {

	final ActivityTemporaryNoDredgeActivity activity;

	CloseClickListener(ActivityTemporaryNoDredgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
