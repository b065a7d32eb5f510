/*
 * Adapts the Play Billing purchases callback to a SubscriptionManager, so one listener class
 * serves two kinds of purchase query. The type code fixed at construction decides which manager
 * handler receives the BillingResult and the purchase list.
 */
package com.lordavio.notificationmanager.subscription;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class PurchaseQueryListener implements PurchasesResponseListener {
    public final int type;
    public final SubscriptionManager manager;

    public PurchaseQueryListener(SubscriptionManager manager, int type) {
        this.type = type;
        this.manager = manager;
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public final void onQueryPurchasesResponse(BillingResult result, List purchases) {
        int type = this.type;
        SubscriptionManager subscriptionManager = this.manager;
        switch (type) {
            case 0:
                // The handlers belong to the manager captured at construction.
                subscriptionManager.handleSubscriptionQueryResult(result, purchases);
                return;
            // Any type other than 0 routes to the in-app handler, so an unexpected code such as 2
            // also lands here.
            default:
                subscriptionManager.handleInAppQueryResult(result, purchases);
                return;
        }
    }
}
