/*
 * Handles a tap on a red bag in the activity's list and checks it against the investment amount
 * the user entered. Below 500 every bag is refused. From 500 up to, but not including, 10000, the
 * bag's money must not exceed 1% of the amount. At 10000 or more any bag is accepted. An accepted
 * bag closes the dialog and writes its amount and id into the activity.
 */
package com.solvilix.mclient;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class RedBagItemClickListener implements AdapterView.OnItemClickListener {
        final InvestFinalActivity activity;
        
		RedBagItemClickListener(InvestFinalActivity activity) {
        	this.activity=activity;
        }

		@Override
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
			// An amount that does not parse (e.g. "." alone) ignores the tap.
			Double investAmount;
			try {
				investAmount = Double.parseDouble(activity.investAmountInput.getText().toString().trim());
			} catch (NumberFormatException e) {
				return;
			}
			// Below 500 the tap is refused with the 1% message, whatever the bag holds.
			if(investAmount<500){
				Toast toast = Toast.makeText(activity.context,
						"使用红包的金额必须小于等于投标金额的1%", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;		
			}else if(investAmount<10000){
				Double onePercentInvestAmount = investAmount/100;
				// Rows are offset by one from redBags, so position 1 is the first bag. The amount
				// is stored before the check, so a refused bag's money stays in
				// selectedRedBagAmount.
				activity.selectedRedBagAmount = activity.redBags.get(position-1).getMoney();
				// For example, an amount of 2000 allows a bag of up to 20, and a bag of 25 is
				// refused.
				if(Double.valueOf(Double.parseDouble(activity.selectedRedBagAmount))>onePercentInvestAmount){
					Toast toast = Toast.makeText(activity.context,
							"使用红包的金额必须小于等于投标金额的1%", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return;
				}else{
					if (activity.redBagDialog != null) {
						activity.redBagDialog.dismiss();
					}
					if (activity.realRedBagAmountView != null) {
						activity.realRedBagAmountView.setText(activity.redBags.get(position-1).getMoney()+"");
						// The id is set only when the amount view exists.
						activity.selectedRedBagId=Integer.toString(activity.redBags.get(position-1).getId());
					}
				}
			}else{
				if (activity.redBagDialog != null) {
					activity.redBagDialog.dismiss();
				}
				if (activity.realRedBagAmountView != null) {
					activity.realRedBagAmountView.setText(activity.redBags.get(position-1).getMoney()+"");
					activity.selectedRedBagId=Integer.toString(activity.redBags.get(position-1).getId());
				}
			}
        }
}
