/*
 * Room table of subscription state, one row per userId; callers that pass no userId all share the
 * single default_user row.
 */
package com.lordavio.notificationmanager.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only planType and isActive have no defaults; the nullable dates and tokens stay null until they
 * are known.
 */
@Entity(tableName = "subscription")
data class SubscriptionEntity(
    @PrimaryKey
    val userId: String = "default_user",
    val planType: String,
    val isActive: Boolean,
    val purchaseDate: Long? = null,
    val expiryDate: Long? = null,
    val purchaseToken: String? = null,
    val orderId: String? = null,
    val productId: String? = null,
    val autoRenewing: Boolean = false,
    val lastVerificationDate: Long? = null,
    val gracePeriodEndDate: Long? = null,
    val trialPeriod: Boolean = false,
    val originalPurchaseDate: Long? = null
)
