/*
 * Concrete database on top of RoomDatabase. createOpenHelper wires a RoomOpenHelper to
 * NotificationDatabaseOpenDelegate for creating, checking and opening the schema.
 * createInvalidationTracker names the three tables watched for changes, and clearAllTables empties
 * them. Each DAO getter lazily builds one *_Impl bound to this database and caches it in a
 * volatile field. The static accessors give the open delegate, which sits in another package,
 * access to RoomDatabase's callback list and database handle; all three callback getters return
 * the same mCallbacks list.
 */
package com.lordavio.notificationmanager.data.database;

import app.database.schema.NotificationDatabaseOpenDelegate;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lordavio.notificationmanager.data.dao.AppDetailsDao;
import com.lordavio.notificationmanager.data.dao.AppDetailsDao_Impl;
import com.lordavio.notificationmanager.data.dao.NotificationDao;
import com.lordavio.notificationmanager.data.dao.NotificationDao_Impl;
import com.lordavio.notificationmanager.data.dao.SubscriptionDao;
import com.lordavio.notificationmanager.data.dao.SubscriptionDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NotificationDatabase_Impl extends NotificationDatabase {
    /**
     * Null until notificationDao() first runs. Volatile, so the unlocked read in the getter only
     * sees a fully constructed instance.
     */
    public volatile NotificationDao_Impl notificationDaoCache;

    /**
     * Uses the same lazy, volatile caching as notificationDaoCache, for subscriptionDao().
     */
    public volatile SubscriptionDao_Impl subscriptionDaoCache;

    /**
     * Uses the same lazy, volatile caching, for appDetailsDao().
     */
    public volatile AppDetailsDao_Impl appDetailsDaoCache;

    // Accessors to the protected RoomDatabase state, used by the open delegate
    public static List getCallbacksForDestructiveMigration(NotificationDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForCreate(NotificationDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Lets the delegate store the opened SupportSQLiteDatabase into RoomDatabase's mDatabase
     * field.
     */
    public static void setDatabase(NotificationDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List getCallbacksForOpen(NotificationDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    // Widened to public for the open delegate, which lives in another package.
    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // RoomOpenHelper runs the delegate's create, validate and open steps. It compares the two
        // hash strings with the identity stored in the database file, so they must change together
        // with the schema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new NotificationDatabaseOpenDelegate(this), "0e8984340cd0b1ba70ff1a53a4ec692d", "fb62f22819cb97e22671fc74e6310b27");
        // config.name becomes the database file name, and the factory from the configuration
        // decides which SQLite helper is actually built.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table has a shadow table and no views are declared, so
        // only the three names below are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These strings must match the entity table names, because change notifications for
        // observers are keyed by them.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notifications","subscription","app_details");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since deleting every row and vacuuming block the
        // caller.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Foreign key checks wait until commit, so the three DELETEs can run in this order
            // even if the tables reference one another.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `notifications`");
            _db.execSQL("DELETE FROM `subscription`");
            _db.execSQL("DELETE FROM `app_details`");
            super.setTransactionSuccessful();
        } finally {
            // Commits if setTransactionSuccessful was reached and rolls back otherwise, for
            // example when a DELETE throws. The cleanup below runs in both cases.
            super.endTransaction();
            // Forces a full write-ahead-log checkpoint so the deletions reach the main file. The
            // cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while a caller still holds
            // an outer one. Otherwise it compacts the file.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation asks for, so Room
        // can check that the needed converters were supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SubscriptionDao.class, SubscriptionDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AppDetailsDao.class, AppDetailsDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Left empty because version 1 has no auto migration and so needs no spec class.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list, since there is no earlier version to migrate from.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public NotificationDao notificationDao() {
        // Fast path that skips the lock once the cache is set.
        if (notificationDaoCache != null) {
            return notificationDaoCache;
        } else {
            // Locks on this database and checks again, so two threads racing here still end up
            // sharing one NotificationDao_Impl.
            synchronized(this) {
                if(notificationDaoCache == null) {
                    notificationDaoCache = new NotificationDao_Impl(this);
                }
                return notificationDaoCache;
            }
        }
    }

    @Override
    public SubscriptionDao subscriptionDao() {
        // The same double-checked caching as notificationDao(), giving one SubscriptionDao_Impl
        // per database.
        if (subscriptionDaoCache != null) {
            return subscriptionDaoCache;
        } else {
            synchronized(this) {
                if(subscriptionDaoCache == null) {
                    subscriptionDaoCache = new SubscriptionDao_Impl(this);
                }
                return subscriptionDaoCache;
            }
        }
    }

    @Override
    public AppDetailsDao appDetailsDao() {
        // The same double-checked caching, giving one AppDetailsDao_Impl per database.
        if (appDetailsDaoCache != null) {
            return appDetailsDaoCache;
        } else {
            synchronized(this) {
                if(appDetailsDaoCache == null) {
                    appDetailsDaoCache = new AppDetailsDao_Impl(this);
                }
                return appDetailsDaoCache;
            }
        }
    }
}
