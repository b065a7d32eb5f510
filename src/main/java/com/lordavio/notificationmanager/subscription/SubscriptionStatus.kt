/*
 * Separates free users from premium ones; a premium plan counts as lifetime when its type equals
 * the manager's lifetime plan constant.
 */
package com.lordavio.notificationmanager.subscription

sealed class SubscriptionStatus {
    object Free : SubscriptionStatus()
    data class Premium(
        val planType: String,
        val expiryDate: Long?,
        val autoRenewing: Boolean
    ) : SubscriptionStatus() {
        val isLifetime: Boolean get() = planType == SubscriptionManager.LIFETIME_PLAN
    }
}
