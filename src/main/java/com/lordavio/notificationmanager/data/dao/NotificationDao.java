/*
 * Declares the Room queries and writes for stored notifications and their app details. Methods
 * returning Flow re-run their query and emit a new result whenever the tables they read change.
 * Methods taking a Continuation are Kotlin suspend functions and return once the work is done.
 * Methods with the WithAppDetails suffix and the AppWithNotifications queries use @Transaction, so
 * each parent row and its related rows are read as one consistent snapshot. Nearly every list
 * query returns the newest notifications first.
 */
package com.lordavio.notificationmanager.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.lordavio.notificationmanager.data.models.AppWithNotifications;
import com.lordavio.notificationmanager.data.models.NotificationEntity;
import com.lordavio.notificationmanager.data.models.NotificationWithAppDetails;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Dao
public interface NotificationDao {

    @Query("SELECT * FROM notifications ORDER BY timestamp DESC")
    Flow<List<NotificationEntity>> getAllNotifications();

    @Query("SELECT * FROM notifications ORDER BY timestamp DESC")
    @Transaction
    Flow<List<NotificationWithAppDetails>> getAllNotificationsWithAppDetails();

    @Query("SELECT * FROM notifications WHERE packageName = :packageName ORDER BY timestamp DESC")
    Flow<List<NotificationEntity>> getNotificationsByApp(String packageName);

    @Query("SELECT * FROM notifications WHERE packageName = :packageName ORDER BY timestamp DESC")
    @Transaction
    Flow<List<NotificationWithAppDetails>> getNotificationsByAppWithDetails(String packageName);

    @Query("SELECT * FROM notifications WHERE isStarred = 1 ORDER BY timestamp DESC")
    Flow<List<NotificationEntity>> getStarredNotifications();

    @Query("SELECT * FROM notifications WHERE isStarred = 1 ORDER BY timestamp DESC")
    @Transaction
    Flow<List<NotificationWithAppDetails>> getStarredNotificationsWithAppDetails();

    /**
     * Emits the row count again after each change to the notifications table; getNotificationCount
     * below returns the count once instead.
     */
    @Query("SELECT COUNT(*) FROM notifications")
    Flow<Integer> getNotificationCountFlow();

    @Query("SELECT * FROM notifications ORDER BY timestamp DESC LIMIT :limit")
    Object getRecentNotifications(int limit, Continuation<? super List<NotificationEntity>> $completion) throws Exception;

    @Query("SELECT * FROM notifications ORDER BY timestamp DESC LIMIT :limit")
    @Transaction
    Flow<List<NotificationWithAppDetails>> getRecentNotificationsWithAppDetailsFlow(int limit);

    @Query("SELECT * FROM notifications ORDER BY timestamp DESC LIMIT :limit")
    @Transaction
    Object getRecentNotificationsWithAppDetails(int limit, Continuation<? super List<NotificationWithAppDetails>> $completion) throws Exception;

    /**
     * Matches the query as a substring anywhere in title or content, so an empty query matches
     * every row whose title or content is not null.
     */
    @Query("SELECT * FROM notifications WHERE title LIKE '%' || :query || '%' OR content LIKE '%' || :query || '%' ORDER BY timestamp DESC")
    Object searchNotifications(String query, Continuation<? super List<NotificationEntity>> $completion) throws Exception;

    /**
     * Also matches notifications whose package belongs to an app whose appName contains the query,
     * even when neither title nor content does.
     */
    @Query("\n        SELECT * FROM notifications \n        WHERE title LIKE '%' || :query || '%' \n        OR content LIKE '%' || :query || '%' \n        OR packageName IN (\n            SELECT packageName FROM app_details \n            WHERE appName LIKE '%' || :query || '%'\n        )\n        ORDER BY timestamp DESC\n    ")
    @Transaction
    Object searchNotificationsWithAppDetails(String query, Continuation<? super List<NotificationWithAppDetails>> $completion) throws Exception;

    // Pagination support
    @Query("SELECT * FROM notifications ORDER BY timestamp DESC LIMIT :limit OFFSET :offset")
    Object getNotificationsPaged(int limit, int offset, Continuation<? super List<NotificationEntity>> $completion) throws Exception;

    @Query("SELECT * FROM notifications ORDER BY timestamp DESC LIMIT :limit OFFSET :offset")
    @Transaction
    Object getNotificationsWithAppDetailsPaged(int limit, int offset, Continuation<? super List<NotificationWithAppDetails>> $completion) throws Exception;

    @Query("SELECT COUNT(*) FROM notifications WHERE packageName = :packageName")
    Object getNotificationCountByApp(String packageName, Continuation<? super Integer> $completion) throws Exception;

    @Query("SELECT COUNT(*) FROM notifications")
    Object getNotificationCount(Continuation<? super Integer> $completion) throws Exception;

    @Query("SELECT DISTINCT packageName FROM notifications ORDER BY packageName ASC")
    Flow<List<String>> getDistinctPackageNamesFlow();

    // Date range queries
    @Query("SELECT * FROM notifications WHERE timestamp BETWEEN :startTime AND :endTime ORDER BY timestamp DESC")
    Object getNotificationsByDateRange(long startTime, long endTime, Continuation<? super List<NotificationEntity>> $completion) throws Exception;

    @Query("SELECT * FROM notifications WHERE timestamp BETWEEN :startTime AND :endTime ORDER BY timestamp DESC")
    @Transaction
    Object getNotificationsByDateRangeWithAppDetails(long startTime, long endTime, Continuation<? super List<NotificationWithAppDetails>> $completion) throws Exception;

    // App with notifications relationship queries
    @Query("SELECT * FROM app_details ORDER BY appName ASC")
    @Transaction
    Flow<List<AppWithNotifications>> getAppsWithNotifications();

    @Query("SELECT * FROM app_details WHERE packageName = :packageName")
    @Transaction
    Object getAppWithNotifications(String packageName, Continuation<? super AppWithNotifications> $completion) throws Exception;

    // Insert operations
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertNotification(NotificationEntity notification, Continuation<? super Unit> $completion);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertNotifications(List<NotificationEntity> notifications, Continuation<? super Unit> $completion);

    /**
     * Room finds the row to change by the entity's primary key; if no row matches, nothing
     * changes.
     */
    @Update
    Object updateNotification(NotificationEntity notification, Continuation<? super Unit> $completion);

    @Delete
    Object deleteNotification(NotificationEntity notification, Continuation<? super Unit> $completion);

    @Query("DELETE FROM notifications WHERE id = :id")
    Object deleteNotificationById(long id, Continuation<? super Unit> $completion);

    /**
     * Room binds the boolean as 1 or 0, which is what the isStarred = 1 filter in the starred
     * queries tests for.
     */
    @Query("UPDATE notifications SET isStarred = :isStarred WHERE id = :id")
    Object markAsStarred(long id, boolean isStarred, Continuation<? super Unit> $completion);

    @Query("DELETE FROM notifications")
    Object deleteAllNotifications(Continuation<? super Unit> $completion);

    @Query("DELETE FROM notifications WHERE packageName = :packageName")
    Object deleteNotificationsByApp(String packageName, Continuation<? super Unit> $completion);

    /**
     * The comparison is strict, so a notification stamped exactly at beforeTimestamp is kept.
     */
    @Query("DELETE FROM notifications WHERE timestamp < :beforeTimestamp")
    Object deleteNotificationsOlderThan(long beforeTimestamp, Continuation<? super Unit> $completion);

    @Query("SELECT DISTINCT packageName FROM notifications ORDER BY packageName ASC")
    Object getDistinctPackageNames(Continuation<? super List<String>> $completion) throws Exception;
}
