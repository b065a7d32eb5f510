package com.lordavio.notificationmanager.subscription

/**
 * Price and duration are plain strings; nothing here parses amounts or periods.
 */
data class SubscriptionPlan(
    val id: String,
    val name: String,
    val description: String,
    val price: String,
    val duration: String,
    val features: List<String>,
    val isPopular: Boolean,
)
