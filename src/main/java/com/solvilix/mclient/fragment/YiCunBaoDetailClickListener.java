/*
 * Click listener bound to a YiCunBaoDetailFragment; its onClick takes no action for any view.
 */
package com.solvilix.mclient.fragment;

import android.view.View;

class YiCunBaoDetailClickListener implements View.OnClickListener {
	
	final YiCunBaoDetailFragment fragment;
	
	YiCunBaoDetailClickListener(YiCunBaoDetailFragment f){
		fragment = f;
	}

	@Override
	public void onClick(View v) {
	}

}
