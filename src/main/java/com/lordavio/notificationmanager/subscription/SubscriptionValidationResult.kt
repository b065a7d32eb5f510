/*
 * A subscription check ends as either valid with a message or invalid with a reason.
 */
package com.lordavio.notificationmanager.subscription

sealed class SubscriptionValidationResult {
    data class Valid(val message: String) : SubscriptionValidationResult()
    data class Invalid(val reason: String) : SubscriptionValidationResult()
}
