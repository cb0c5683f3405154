/*
 * Main-thread handler that applies list results to YiCunBaoPartInFragment by writing its fields
 * and views directly. Code 1 parses a JSON string into AccountPartInYiCunBao, resets page to 1 and
 * builds a fresh adapter. Codes 2 and 3 take a ready list and refresh the existing adapter. Codes
 * 4 and 5 toast a message. Codes 2 through 5 hide entryLayout first, and stopLoading then ends the
 * list's loading state, though for codes 2 and 3 only when the list is non-null.
 */
package com.solvilix.mclient.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.bean.AccountPartInYiCunBao;
import com.solvilix.mclient.utils.JsonUtils;

import java.util.List;

class YiCunBaoPartInHandler extends Handler {
    final  YiCunBaoPartInFragment fragment;

    YiCunBaoPartInHandler(YiCunBaoPartInFragment yiCunBaoPartInFragment) {
	this.fragment=yiCunBaoPartInFragment;
    }

    @Override
    public void handleMessage(Message message) {

	switch (message.what) {

	case 1:

	    String json = (String) message.obj;
	    if (!TextUtils.isEmpty(json)) {

		AccountPartInYiCunBao data = JsonUtils.fromJson(
			json, AccountPartInYiCunBao.class);

		if (data != null) {

		    // totalCount is fixed by the first response while it is still zero; a total of 0 or 1,
		    // for example 1, disables pull-to-load.
		    if (fragment.totalCount == 0) {
			fragment.totalCount = data.total;
		    }
		    if (fragment.totalCount == 1 || fragment.totalCount == 0){
			fragment.listView.setPullLoadEnable(false);
		    }

		    fragment.page = 1;
		    fragment.itemList = data.data;

		    if (fragment.itemList != null
			    && fragment.itemList.size() > 0) {

			fragment.entryLayout.setVisibility(View.INVISIBLE);

			// Built only when items arrived; an empty list instead shows titleView.
			fragment.adapter = fragment.new PartInAdapter();
			fragment.listView.setAdapter(fragment.adapter);

		    } else {

			fragment.entryLayout.setVisibility(View.INVISIBLE);
			fragment.titleView.setVisibility(View.VISIBLE);

		    }
		}
	    }

	    break;

	case 2:

	    fragment.entryLayout.setVisibility(View.INVISIBLE);

	    // Codes 2 and 3 swap in the list and refresh the adapter built by code 1 rather than
	    // creating one.
	    fragment.itemList = (List) message.obj;

	    if (fragment.itemList != null) {

		fragment.adapter.notifyDataSetChanged();

		fragment.stopLoading();
		
	    }

	    break;

	case 3:

	    fragment.entryLayout.setVisibility(View.INVISIBLE);

	    fragment.itemList = (List) message.obj;

	    if (fragment.itemList != null) {

		fragment.adapter.notifyDataSetChanged();
		
		fragment.stopLoading();
		
	    }

	    break;

	case 4:

	    fragment.entryLayout.setVisibility(View.INVISIBLE);
	    Toast.makeText(fragment.getActivity(), "没有更多的数据了!", Toast.LENGTH_SHORT)
		    .show();
	    
	    fragment.stopLoading();
	    
	    break;

	case 5:

	    fragment.entryLayout.setVisibility(View.INVISIBLE);
	    Toast.makeText(fragment.getActivity(), "请检查您的网络或稍后重试", Toast.LENGTH_SHORT)
		    .show();
	    
	    fragment.stopLoading();
	    
	    break;

	}
    }
}
