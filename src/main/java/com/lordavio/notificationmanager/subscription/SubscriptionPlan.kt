/*
 * Describes one purchasable plan and derives its display labels from the duration string.
 */
package com.lordavio.notificationmanager.subscription

data class SubscriptionPlan(
    val id: String,
    val name: String,
    val description: String,
    val price: String,
    val duration: String,
    val features: List<String>,
    val isPopular: Boolean,
) {
    fun getSavingsLabel(): String? = if (isPopular) "Save 50%" else null

    /**
     * Durations other than month, year or lifetime fall back to the plan's name.
     */
    fun getDurationLabel(): String = when (duration) {
        "month" -> "Monthly"
        "year" -> "Yearly"
        "lifetime" -> "Lifetime"
        else -> name
    }

    fun getPriceLabel(): String = price

    /**
     * For example, "month" yields "per month", while "lifetime" yields "one-time".
     */
    fun getBillingCycle(): String = if (duration == "lifetime") "one-time" else "per $duration"
}
