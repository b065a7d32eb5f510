/*
 * Declares the Room database for three tables (notifications, subscriptions and app details) at
 * schema version 1, with the schema exported and DatabaseTypeConverters applied to their columns.
 * Callers reach the data through the three abstract DAO getters, which NotificationDatabase_Impl
 * implements. One shared instance is held in the static INSTANCE field, which getInstance and
 * setInstance read and write.
 */
package com.lordavio.notificationmanager.data.database;

import app.database.schema.NotificationDatabaseCompanion;

import com.lordavio.notificationmanager.data.converters.DatabaseTypeConverters;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.lordavio.notificationmanager.data.dao.AppDetailsDao;
import com.lordavio.notificationmanager.data.dao.NotificationDao;
import com.lordavio.notificationmanager.data.dao.SubscriptionDao;
import com.lordavio.notificationmanager.data.models.AppDetailsEntity;
import com.lordavio.notificationmanager.data.models.NotificationEntity;
import com.lordavio.notificationmanager.data.models.SubscriptionEntity;

@Database(
        entities = {NotificationEntity.class, SubscriptionEntity.class, AppDetailsEntity.class},
        version = 1,
        exportSchema = true
)
@TypeConverters(DatabaseTypeConverters.class)
@StabilityInferred(parameters = 1)
public abstract class NotificationDatabase extends RoomDatabase {
    // A single companion object for the whole class, created when the class loads.
    public static final NotificationDatabaseCompanion Companion = new NotificationDatabaseCompanion();
    public static final String DATABASE_NAME = "notification_manager_db";
    // Volatile, so an instance stored by setInstance on one thread is seen by getInstance on every
    // other thread. It stays null until something sets it.
    public static volatile NotificationDatabase INSTANCE;

    // Accessors for the singleton instance, used by the companion
    public static final NotificationDatabase getInstance() {
        return INSTANCE;
    }

    public static final void setInstance(NotificationDatabase instance) {
        INSTANCE = instance;
    }

    // Each getter hands back the implementation's cached DAO, so repeated calls on the same
    // database give the same object.
    public abstract NotificationDao notificationDao();

    public abstract SubscriptionDao subscriptionDao();

    public abstract AppDetailsDao appDetailsDao();

}
