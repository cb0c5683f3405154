/*
 * On click, opens MyRedBagActivity from the result fragment and then finishes the hosting
 * activity, so going back does not return to the result screen.
 */
package com.solvilix.mclient.fragment;

import android.content.Intent;
import android.view.View;

import com.solvilix.mclient.MyRedBagActivity;

class LuckDrawResultClickListener implements View.OnClickListener{
	
	final LuckDrawResultFrament resultFragment;
	
	LuckDrawResultClickListener(LuckDrawResultFrament frament){
		resultFragment=frament;
	}

	@Override
	public void onClick(View v) {
		resultFragment.startActivity(new Intent(resultFragment.getActivity(), MyRedBagActivity.class));
		resultFragment.getActivity().finish();
	}
}
