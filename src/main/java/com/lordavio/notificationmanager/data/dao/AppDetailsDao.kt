/*
 * Room data access for the app_details table, which holds each package's display name and icon
 * together with its Firestore sync state. Rows are written by package name. A row is flagged as
 * synced when remote data arrives, or gets another attempt recorded when it does not. Unsynced
 * rows are read back in retry order.
 */
package com.lordavio.notificationmanager.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lordavio.notificationmanager.data.models.AppDetailsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AppDetailsDao {

    /**
     * Room re-emits the list whenever app_details changes, so collectors see inserts and sync
     * updates without polling.
     */
    @Query("SELECT * FROM app_details ORDER BY appName ASC")
    fun getAllAppDetails(): Flow<List<AppDetailsEntity>>

    @Query("SELECT * FROM app_details WHERE packageName = :packageName")
    suspend fun getAppDetails(packageName: String): AppDetailsEntity?

    @Query("SELECT * FROM app_details WHERE packageName IN (:packageNames)")
    suspend fun getAppDetailsByPackages(packageNames: List<String>): List<AppDetailsEntity>

    /**
     * With REPLACE, an existing row that has the same key is removed and the new one written in
     * its place, so the insert does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppDetails(appDetails: AppDetailsEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppDetailsList(appDetailsList: List<AppDetailsEntity>)

    @Update
    suspend fun updateAppDetails(appDetails: AppDetailsEntity)

    @Query("DELETE FROM app_details WHERE packageName = :packageName")
    suspend fun deleteAppDetails(packageName: String)

    @Query(
        "UPDATE app_details SET appName = :appName, iconData = :iconData, " +
            "syncedFromFirestore = 1, lastSyncAttempt = :timestamp " +
            "WHERE packageName = :packageName"
    )
    /**
     * Only updates a row that already exists; if no row matches packageName, nothing is written.
     * The default timestamp is taken when the call is made.
     */
    suspend fun updateAppDetailsFromFirebase(
        packageName: String,
        appName: String,
        iconData: ByteArray?,
        timestamp: Long = System.currentTimeMillis()
    )

    @Query(
        "UPDATE app_details SET syncedFromFirestore = 1, lastSyncAttempt = :timestamp " +
            "WHERE packageName = :packageName"
    )
    suspend fun markAppAsSynced(packageName: String, timestamp: Long = System.currentTimeMillis())

    /**
     * SQLite sorts NULLs first in ascending order, so never-attempted or reset rows come first,
     * then the oldest attempts, with ties broken by fewer attempts. For example, A(null,0),
     * B(1000,2) and C(1000,1) come back as A, C, B.
     */
    @Query("SELECT * FROM app_details WHERE syncedFromFirestore = 0 ORDER BY lastSyncAttempt ASC, syncAttemptCount ASC")
    suspend fun getUnsyncedApps(): List<AppDetailsEntity>

    @Query("SELECT * FROM app_details WHERE packageName IN (:packageNames) AND syncedFromFirestore = 0")
    suspend fun getUnsyncedAppsFromList(packageNames: List<String>): List<AppDetailsEntity>

    /**
     * Leaves syncedFromFirestore at 0, so the row stays in getUnsyncedApps but moves behind rows
     * that were attempted earlier.
     */
    @Query("UPDATE app_details SET lastSyncAttempt = :timestamp, syncAttemptCount = syncAttemptCount + 1 WHERE packageName = :packageName")
    suspend fun incrementSyncAttempt(packageName: String, timestamp: Long = System.currentTimeMillis())

    @Query("SELECT * FROM app_details WHERE syncedFromFirestore = 1 ORDER BY appName ASC")
    suspend fun getSyncedApps(): List<AppDetailsEntity>

    @Query("SELECT COUNT(*) FROM app_details WHERE syncedFromFirestore = 0")
    suspend fun getUnsyncedAppsCount(): Int

    @Query("DELETE FROM app_details")
    suspend fun deleteAllAppDetails()

    @Query("SELECT COUNT(*) FROM app_details")
    suspend fun getAppDetailsCount(): Int

    @Query("SELECT packageName FROM app_details")
    suspend fun getAllPackageNames(): List<String>

    /**
     * Setting lastSyncAttempt back to NULL puts the row at the front of getUnsyncedApps again.
     */
    @Query("UPDATE app_details SET syncedFromFirestore = 0, lastSyncAttempt = NULL, syncAttemptCount = 0 WHERE packageName = :packageName")
    suspend fun resetSyncStatus(packageName: String)

    /**
     * The comparison is strict, so a row whose lastUpdated equals beforeTimestamp is kept.
     */
    @Query("DELETE FROM app_details WHERE lastUpdated < :beforeTimestamp")
    suspend fun deleteOldAppDetails(beforeTimestamp: Long)
}
