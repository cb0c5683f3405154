package com.solvilix.mclient;

/**
 * RechargeActivity's amount field: at most 9 whole digits and 2 decimals, as on the remittance screen.
 */
class RechargeAmountWatcher extends RechargeCashAmountWatcher {

    RechargeAmountWatcher(RechargeActivity activity) {
        super(activity.amountInput);
    }
}
