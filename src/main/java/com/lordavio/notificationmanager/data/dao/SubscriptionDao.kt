/*
 * Room access to the subscription table keyed by userId, where every per-user query defaults to
 * the id default_user.
 */
package com.lordavio.notificationmanager.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lordavio.notificationmanager.data.models.SubscriptionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SubscriptionDao {

    /**
     * The Flow emits null while no row exists for userId, and emits again whenever that row
     * changes.
     */
    @Query("SELECT * FROM subscription WHERE userId = :userId")
    fun getSubscription(userId: String = "default_user"): Flow<SubscriptionEntity?>

    @Query("SELECT * FROM subscription WHERE userId = :userId")
    suspend fun getSubscriptionSync(userId: String = "default_user"): SubscriptionEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubscription(subscription: SubscriptionEntity)

    @Update
    suspend fun updateSubscription(subscription: SubscriptionEntity)

    /**
     * Changes only isActive. If no row exists for userId, nothing is inserted.
     */
    @Query("UPDATE subscription SET isActive = :isActive WHERE userId = :userId")
    suspend fun updateSubscriptionStatus(userId: String = "default_user", isActive: Boolean)

    @Query("DELETE FROM subscription WHERE userId = :userId")
    suspend fun deleteSubscription(userId: String = "default_user")

    /**
     * Unlike deleteSubscription, this clears the rows for every userId.
     */
    @Query("DELETE FROM subscription")
    suspend fun deleteAllSubscriptions()
}
