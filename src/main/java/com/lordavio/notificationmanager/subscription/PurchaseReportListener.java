/*
 * Receives a purchases query callback and appends a text account of it to a StringBuilder held
 * from construction, through static SubscriptionManager helpers. Type 0 picks the subscription
 * formatter; every other type picks the in-app one.
 */
package com.lordavio.notificationmanager.subscription;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class PurchaseReportListener implements PurchasesResponseListener {
    public final int type;
    public final StringBuilder builder;

    public PurchaseReportListener(StringBuilder sb, int type) {
        this.type = type;
        this.builder = sb;
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public final void onQueryPurchasesResponse(BillingResult result, List purchases) {
        int type = this.type;
        StringBuilder sb = this.builder;
        switch (type) {
            case 0:
                SubscriptionManager.appendSubscriptionQueryResult(sb, result, purchases);
                return;
            // Every non-zero type, not only 1, uses the in-app formatter.
            default:
                SubscriptionManager.appendInAppQueryResult(sb, result, purchases);
                return;
        }
    }
}
