/*
 * Makes the recharge button clickable again on the UI thread after QueryOrderThread has handed the
 * order to the payer.
 */
package com.solvilix.mclient;

class EnableButtonTask implements Runnable {
    final QueryOrderThread owner;


    EnableButtonTask(QueryOrderThread owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.rechargeButton.setClickable(true);
    }
}
