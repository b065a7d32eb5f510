/*
 * Defines and checks the version-1 SQLite schema behind a Room database of three tables:
 * notifications, subscription and app_details. Room's open helper calls createAllTables on a new
 * database, dropAllTables on a destructive migration, the migration hooks around upgrades, and
 * onValidateSchema to compare the tables on disk with the expected ones. Each lifecycle hook then
 * hands the connection to the matching callback list held by the database object given to the
 * constructor. onOpen also binds that object to the connection and turns on foreign keys, which
 * the cascade from app_details to notifications needs.
 */
package app.database.schema;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lordavio.notificationmanager.data.database.NotificationDatabase_Impl;

public final class NotificationDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * Database object whose callback lists and connection binding these hooks use; set once in the
     * constructor.
     */
    public final NotificationDatabase_Impl database;

    public NotificationDatabaseOpenDelegate(NotificationDatabase_Impl database) {
        // Passes schema version 1 to Room, which compares it with the version stored in the file
        // to decide whether to create, migrate or just open.
        super(1);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // notifications references app_details before that table exists; SQLite allows this
        // because foreign keys are checked only when rows change. ON DELETE CASCADE removes a
        // package's notifications when its app_details row is deleted, but only while foreign keys
        // are on (see onOpen).
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL, `title` TEXT, `content` TEXT, `timestamp` INTEGER NOT NULL, `category` TEXT, `priority` INTEGER NOT NULL, `isStarred` INTEGER NOT NULL, `iconResourceName` TEXT, `smallIconData` BLOB, `groupKey` TEXT, `tag` TEXT, `notificationId` INTEGER NOT NULL, `largeIconData` BLOB, `bigTextContent` TEXT, `subText` TEXT, `actions` TEXT, `extras` TEXT, FOREIGN KEY(`packageName`) REFERENCES `app_details`(`packageName`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The index names, columns and uniqueness must match the set built in onValidateSchema, or
        // validation fails.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_notifications_packageName` ON `notifications` (`packageName`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_notifications_timestamp` ON `notifications` (`timestamp`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_notifications_category` ON `notifications` (`category`)");
        // No foreign keys or indexes; userId is the text primary key, so there is one row per user
        // id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscription` (`userId` TEXT NOT NULL, `planType` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `purchaseDate` INTEGER, `expiryDate` INTEGER, `purchaseToken` TEXT, `orderId` TEXT, `productId` TEXT, `autoRenewing` INTEGER NOT NULL, `lastVerificationDate` INTEGER, `gracePeriodEndDate` INTEGER, `trialPeriod` INTEGER NOT NULL, `originalPurchaseDate` INTEGER, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_details` (`packageName` TEXT NOT NULL, `appName` TEXT NOT NULL, `iconData` BLOB, `lastUpdated` INTEGER NOT NULL, `isSystemApp` INTEGER NOT NULL, `syncedFromFirestore` INTEGER NOT NULL, `lastSyncAttempt` INTEGER, `syncAttemptCount` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        // Created as unique; validation expects this index flagged true.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_app_details_packageName` ON `app_details` (`packageName`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_app_details_appName` ON `app_details` (`appName`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_app_details_syncedFromFirestore` ON `app_details` (`syncedFromFirestore`)");
        // The master table holds Room's schema identity in the row with id 42; INSERT OR REPLACE
        // keeps that one row if this runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e8984340cd0b1ba70ff1a53a4ec692d')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Drops the child table before its parent; with foreign keys on, dropping app_details
        // first would delete its rows and cascade into notifications. IF EXISTS makes each drop a
        // no-op when the table is missing.
        db.execSQL("DROP TABLE IF EXISTS `notifications`");
        db.execSQL("DROP TABLE IF EXISTS `subscription`");
        db.execSQL("DROP TABLE IF EXISTS `app_details`");
        // A null list means no callback runs; otherwise each registered callback gets
        // onDestructiveMigration after the drops, in list order.
        java.util.List callbacks = NotificationDatabase_Impl.getCallbacksForDestructiveMigration(database);
        if (callbacks != null) {
            java.util.Iterator iterator = callbacks.iterator();
            while(iterator.hasNext()) {
                ((androidx.room.RoomDatabase.Callback) iterator.next()).onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // Room runs this after createAllTables, so each create callback sees the new, empty
        // tables.
        java.util.List callbacks = NotificationDatabase_Impl.getCallbacksForCreate(database);
        if (callbacks != null) {
            java.util.Iterator iterator = callbacks.iterator();
            while(iterator.hasNext()) {
                ((androidx.room.RoomDatabase.Callback) iterator.next()).onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // Binds the database object to this connection before anything else, so the tracker and
        // open callbacks below work against it.
        NotificationDatabase_Impl.setDatabase(database, db);
        // SQLite leaves foreign-key enforcement off on each connection unless set; without it the
        // cascade from app_details to notifications does not happen and notification rows can be
        // left pointing at a missing package.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up table-change tracking on this connection before the open callbacks run.
        database.internalInitInvalidationTracker(db);
        java.util.List callbacks = NotificationDatabase_Impl.getCallbacksForOpen(database);
        if (callbacks != null) {
            java.util.Iterator iterator = callbacks.iterator();
            while(iterator.hasNext()) {
                ((androidx.room.RoomDatabase.Callback) iterator.next()).onOpen(db);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's full-text-search sync triggers before any migration step runs;
        // onPostMigrate adds nothing back.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Per table: build the expected columns, foreign keys and indexes, read the real table
        // with TableInfo.read and compare with equals. The first table that differs ends the check
        // with false and an Expected/Found message, so later tables are not read; the order is
        // notifications, subscription, app_details. The capacities 18, 13 and 8 equal the column
        // counts but only size the maps.
        java.util.HashMap notificationColumns = new java.util.HashMap(18);
        // Column arguments: name, declared type, not-null flag, position in the primary key (1 for
        // the single key column, 0 otherwise), no default. Example: if a migration made title NOT
        // NULL, the found column has true where false is expected and the notifications check
        // fails.
        notificationColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        notificationColumns.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
        notificationColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        notificationColumns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        notificationColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        notificationColumns.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        notificationColumns.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
        notificationColumns.put("isStarred", new TableInfo.Column("isStarred", "INTEGER", true, 0, null, 1));
        notificationColumns.put("iconResourceName", new TableInfo.Column("iconResourceName", "TEXT", false, 0, null, 1));
        notificationColumns.put("smallIconData", new TableInfo.Column("smallIconData", "BLOB", false, 0, null, 1));
        notificationColumns.put("groupKey", new TableInfo.Column("groupKey", "TEXT", false, 0, null, 1));
        notificationColumns.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        notificationColumns.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 0, null, 1));
        notificationColumns.put("largeIconData", new TableInfo.Column("largeIconData", "BLOB", false, 0, null, 1));
        notificationColumns.put("bigTextContent", new TableInfo.Column("bigTextContent", "TEXT", false, 0, null, 1));
        notificationColumns.put("subText", new TableInfo.Column("subText", "TEXT", false, 0, null, 1));
        notificationColumns.put("actions", new TableInfo.Column("actions", "TEXT", false, 0, null, 1));
        notificationColumns.put("extras", new TableInfo.Column("extras", "TEXT", false, 0, null, 1));
        java.util.HashSet notificationForeignKeys = new java.util.HashSet(1);
        // packageName points to app_details.packageName, CASCADE on delete and NO ACTION on
        // update, as in the CREATE statement.
        notificationForeignKeys.add(new TableInfo.ForeignKey("app_details", "CASCADE", "NO ACTION", java.util.Arrays.asList("packageName"), java.util.Arrays.asList("packageName")));
        java.util.HashSet notificationIndices = new java.util.HashSet(3);
        // ASC gives the column's order; false marks these three indexes as not unique.
        notificationIndices.add(new TableInfo.Index("index_notifications_packageName", false, java.util.Arrays.asList("packageName"), java.util.Arrays.asList("ASC")));
        notificationIndices.add(new TableInfo.Index("index_notifications_timestamp", false, java.util.Arrays.asList("timestamp"), java.util.Arrays.asList("ASC")));
        notificationIndices.add(new TableInfo.Index("index_notifications_category", false, java.util.Arrays.asList("category"), java.util.Arrays.asList("ASC")));
        TableInfo expectedNotifications = new TableInfo("notifications", notificationColumns, notificationForeignKeys, notificationIndices);
        TableInfo foundNotifications = TableInfo.read(db, "notifications");
        // Any difference in columns, foreign keys or indexes makes the two TableInfo objects
        // unequal.
        if (!expectedNotifications.equals(foundNotifications)) {
            return new RoomOpenHelper.ValidationResult(false, new StringBuilder().append("notifications(com.lordavio.notificationmanager.data.models.NotificationEntity).\n Expected:\n").append(expectedNotifications).append("\n").append(" Found:\n").append(foundNotifications).toString());
        }
        java.util.HashMap subscriptionColumns = new java.util.HashMap(13);
        subscriptionColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        subscriptionColumns.put("planType", new TableInfo.Column("planType", "TEXT", true, 0, null, 1));
        subscriptionColumns.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        subscriptionColumns.put("purchaseDate", new TableInfo.Column("purchaseDate", "INTEGER", false, 0, null, 1));
        subscriptionColumns.put("expiryDate", new TableInfo.Column("expiryDate", "INTEGER", false, 0, null, 1));
        subscriptionColumns.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", false, 0, null, 1));
        subscriptionColumns.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, 1));
        subscriptionColumns.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, 1));
        subscriptionColumns.put("autoRenewing", new TableInfo.Column("autoRenewing", "INTEGER", true, 0, null, 1));
        subscriptionColumns.put("lastVerificationDate", new TableInfo.Column("lastVerificationDate", "INTEGER", false, 0, null, 1));
        subscriptionColumns.put("gracePeriodEndDate", new TableInfo.Column("gracePeriodEndDate", "INTEGER", false, 0, null, 1));
        subscriptionColumns.put("trialPeriod", new TableInfo.Column("trialPeriod", "INTEGER", true, 0, null, 1));
        subscriptionColumns.put("originalPurchaseDate", new TableInfo.Column("originalPurchaseDate", "INTEGER", false, 0, null, 1));
        // Empty sets, so the table on disk must also have no foreign keys or indexes.
        java.util.HashSet subscriptionForeignKeys = new java.util.HashSet(0);
        java.util.HashSet subscriptionIndices = new java.util.HashSet(0);
        TableInfo expectedSubscription = new TableInfo("subscription", subscriptionColumns, subscriptionForeignKeys, subscriptionIndices);
        TableInfo foundSubscription = TableInfo.read(db, "subscription");
        if (!expectedSubscription.equals(foundSubscription)) {
            return new RoomOpenHelper.ValidationResult(false, new StringBuilder().append("subscription(com.lordavio.notificationmanager.data.models.SubscriptionEntity).\n Expected:\n").append(expectedSubscription).append("\n").append(" Found:\n").append(foundSubscription).toString());
        }
        java.util.HashMap appDetailsColumns = new java.util.HashMap(8);
        appDetailsColumns.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
        appDetailsColumns.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1));
        appDetailsColumns.put("iconData", new TableInfo.Column("iconData", "BLOB", false, 0, null, 1));
        appDetailsColumns.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1));
        appDetailsColumns.put("isSystemApp", new TableInfo.Column("isSystemApp", "INTEGER", true, 0, null, 1));
        appDetailsColumns.put("syncedFromFirestore", new TableInfo.Column("syncedFromFirestore", "INTEGER", true, 0, null, 1));
        appDetailsColumns.put("lastSyncAttempt", new TableInfo.Column("lastSyncAttempt", "INTEGER", false, 0, null, 1));
        appDetailsColumns.put("syncAttemptCount", new TableInfo.Column("syncAttemptCount", "INTEGER", true, 0, null, 1));
        java.util.HashSet appDetailsForeignKeys = new java.util.HashSet(0);
        java.util.HashSet appDetailsIndices = new java.util.HashSet(3);
        // The one unique index expected here; true must agree with CREATE UNIQUE INDEX in
        // createAllTables.
        appDetailsIndices.add(new TableInfo.Index("index_app_details_packageName", true, java.util.Arrays.asList("packageName"), java.util.Arrays.asList("ASC")));
        appDetailsIndices.add(new TableInfo.Index("index_app_details_appName", false, java.util.Arrays.asList("appName"), java.util.Arrays.asList("ASC")));
        appDetailsIndices.add(new TableInfo.Index("index_app_details_syncedFromFirestore", false, java.util.Arrays.asList("syncedFromFirestore"), java.util.Arrays.asList("ASC")));
        TableInfo expectedAppDetails = new TableInfo("app_details", appDetailsColumns, appDetailsForeignKeys, appDetailsIndices);
        TableInfo foundAppDetails = TableInfo.read(db, "app_details");
        if (!expectedAppDetails.equals(foundAppDetails)) {
            return new RoomOpenHelper.ValidationResult(false, new StringBuilder().append("app_details(com.lordavio.notificationmanager.data.models.AppDetailsEntity).\n Expected:\n").append(expectedAppDetails).append("\n").append(" Found:\n").append(foundAppDetails).toString());
        }
        // Reached only when all three tables match; the null message means no error.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
