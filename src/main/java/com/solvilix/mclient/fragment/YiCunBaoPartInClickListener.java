/*
 * Click listener holding a YiCunBaoPartInFragment; its onClick takes no action, so views using it
 * ignore clicks.
 */
package com.solvilix.mclient.fragment;

import android.view.View;

class YiCunBaoPartInClickListener implements View.OnClickListener {
    final YiCunBaoPartInFragment fragment;

    YiCunBaoPartInClickListener(
	    YiCunBaoPartInFragment yiCunBaoPartInFragment) {
	this.fragment=yiCunBaoPartInFragment;
    }

    @Override
    public void onClick(View v) {


    }

    
}
