/*
 * Reads and writes app_details rows, one per package name, including the Firestore sync
 * bookkeeping: synced flag, last attempt time and attempt count. Entity inserts and updates go
 * through Room adapters wrapped by NotificationDao_Impl.write; single-column updates and deletes
 * are shared statements run by NotificationDao_Impl.execute. Reads build a bound query and run it
 * once as a suspend call, or as a Flow that re-queries whenever app_details changes.
 * readAppDetails maps one cursor row to an entity and is also used by NotificationDao_Impl when it
 * loads apps with their notifications.
 */
package com.lordavio.notificationmanager.data.dao;

import static com.lordavio.notificationmanager.data.dao.NotificationDao_Impl.bindArgs;
import static com.lordavio.notificationmanager.data.dao.NotificationDao_Impl.execute;
import static com.lordavio.notificationmanager.data.dao.NotificationDao_Impl.inQuery;
import static com.lordavio.notificationmanager.data.dao.NotificationDao_Impl.once;
import static com.lordavio.notificationmanager.data.dao.NotificationDao_Impl.query;
import static com.lordavio.notificationmanager.data.dao.NotificationDao_Impl.statement;
import static com.lordavio.notificationmanager.data.dao.NotificationDao_Impl.write;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lordavio.notificationmanager.data.models.AppDetailsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the app_details table, keyed by packageName. Writes run inside a transaction.
 */
public final class AppDetailsDao_Impl implements AppDetailsDao {
   /**
    * Table list handed to the Flow query, so it re-runs after any write to app_details.
    */
   private static final String[] APP_DETAILS = {"app_details"};

   private final RoomDatabase __db;

   /**
    * INSERT OR REPLACE: a row that collides on a unique key is replaced by the new one, so
    * inserting an app again overwrites its stored details, sync fields included.
    */
   private final EntityInsertionAdapter<AppDetailsEntity> __insertionAdapterOfAppDetailsEntity;

   /**
    * Matches the stored row by packageName; with no matching row nothing changes, and OR ABORT
    * makes a constraint violation fail the statement.
    */
   private final EntityDeletionOrUpdateAdapter<AppDetailsEntity> __updateAdapterOfAppDetailsEntity;

   /**
    * Each statement field below is compiled on first use and kept for reuse; execute acquires one,
    * binds the call's arguments and hands it back.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteAppDetails;

   private final SharedSQLiteStatement __preparedStmtOfUpdateAppDetailsFromFirebase;

   private final SharedSQLiteStatement __preparedStmtOfMarkAppAsSynced;

   private final SharedSQLiteStatement __preparedStmtOfIncrementSyncAttempt;

   private final SharedSQLiteStatement __preparedStmtOfDeleteAllAppDetails;

   private final SharedSQLiteStatement __preparedStmtOfResetSyncStatus;

   private final SharedSQLiteStatement __preparedStmtOfDeleteOldAppDetails;

   public AppDetailsDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfAppDetailsEntity = new EntityInsertionAdapter<AppDetailsEntity>(__db) {
            @Override
            public String createQuery() {
               return "INSERT OR REPLACE INTO `app_details` (`packageName`,`appName`,`iconData`,`lastUpdated`,`isSystemApp`,`syncedFromFirestore`,`lastSyncAttempt`,`syncAttemptCount`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final AppDetailsEntity value) {
               bindAppDetails(statement, value);
            }
         };
      this.__updateAdapterOfAppDetailsEntity = new EntityDeletionOrUpdateAdapter<AppDetailsEntity>(__db) {
            @Override
            public String createQuery() {
               // The SET list has eight placeholders in the same order as the insert, plus a ninth
               // for the WHERE key.
               return "UPDATE OR ABORT `app_details` SET `packageName` = ?,`appName` = ?,`iconData` = ?,`lastUpdated` = ?,`isSystemApp` = ?,`syncedFromFirestore` = ?,`lastSyncAttempt` = ?,`syncAttemptCount` = ? WHERE `packageName` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final AppDetailsEntity value) {
               bindAppDetails(statement, value);
               // Position 9 is the WHERE key; position 1 gets the same packageName, so the key
               // column is written with its own value and the update always targets that package's
               // row.
               statement.bindString(9, value.getPackageName());
            }
         };
      this.__preparedStmtOfDeleteAppDetails = statement(__db, "DELETE FROM app_details WHERE packageName = ?");
      // Stores the name and icon fetched from Firestore and marks the row synced in one statement;
      // the call binds appName, iconData, timestamp, packageName to match the placeholders.
      this.__preparedStmtOfUpdateAppDetailsFromFirebase = statement(__db, "UPDATE app_details SET appName = ?, iconData = ?, syncedFromFirestore = 1, lastSyncAttempt = ? WHERE packageName = ?");
      this.__preparedStmtOfMarkAppAsSynced = statement(__db, "UPDATE app_details SET syncedFromFirestore = 1, lastSyncAttempt = ? WHERE packageName = ?");
      // The counter is raised inside SQL, so no read of the old value is needed: a row at count 2
      // goes to 3 and its lastSyncAttempt becomes the given timestamp.
      this.__preparedStmtOfIncrementSyncAttempt = statement(__db, "UPDATE app_details SET lastSyncAttempt = ?, syncAttemptCount = syncAttemptCount + 1 WHERE packageName = ?");
      this.__preparedStmtOfDeleteAllAppDetails = statement(__db, "DELETE FROM app_details");
      // Puts a row back into the never-synced state: flag 0, no attempt time and count 0, which
      // also moves it to the front of getUnsyncedApps.
      this.__preparedStmtOfResetSyncStatus = statement(__db, "UPDATE app_details SET syncedFromFirestore = 0, lastSyncAttempt = NULL, syncAttemptCount = 0 WHERE packageName = ?");
      // Strict less-than: a row whose lastUpdated equals beforeTimestamp is kept.
      this.__preparedStmtOfDeleteOldAppDetails = statement(__db, "DELETE FROM app_details WHERE lastUpdated < ?");
   }

   /**
    * Positions 1 to 8 follow the insert's column list; bindArgs turns the two booleans into 1 or 0
    * and a null iconData or lastSyncAttempt into NULL.
    */
   private static void bindAppDetails(final SupportSQLiteStatement statement, final AppDetailsEntity value) {
      bindArgs(statement, value.getPackageName(), value.getAppName(), value.getIconData(), value.getLastUpdated(),
            value.isSystemApp(), value.getSyncedFromFirestore(), value.getLastSyncAttempt(), value.getSyncAttemptCount());
   }

   @Override
   public Flow<List<AppDetailsEntity>> getAllAppDetails() {
      // Every app ordered by name; each emission is a fresh list built by readAppDetailsList.
      return NotificationDao_Impl.flow(__db, query("SELECT * FROM app_details ORDER BY appName ASC"), false, APP_DETAILS, AppDetailsDao_Impl::readAppDetailsList);
   }

   @Override
   public Object getAppDetails(final String packageName, final Continuation<? super AppDetailsEntity> $completion) {
      // An empty result maps to null, so callers get null for a package that is not stored.
      return once(__db, query("SELECT * FROM app_details WHERE packageName = ?", packageName), false,
            _cursor -> _cursor.moveToFirst() ? readAppDetails(_cursor) : null, $completion);
   }

   @Override
   public Object getAppDetailsByPackages(final List<String> packageNames, final Continuation<? super List<AppDetailsEntity>> $completion) {
      // inQuery writes one placeholder per name and binds them in list order, for example a and b
      // give IN (?,?) bound to a then b.
      return once(__db, inQuery("SELECT * FROM app_details WHERE packageName IN (", packageNames, ")"), false, AppDetailsDao_Impl::readAppDetailsList, $completion);
   }

   @Override
   public Object insertAppDetails(final AppDetailsEntity appDetails, final Continuation<? super Unit> $completion) {
      // Runs in its own transaction through write; an exception undoes the insert and reaches the
      // caller.
      return write(__db, () -> __insertionAdapterOfAppDetailsEntity.insert(appDetails), $completion);
   }

   @Override
   public Object insertAppDetailsList(final List<AppDetailsEntity> appDetailsList, final Continuation<? super Unit> $completion) {
      // The whole list is inserted in one transaction, so either every row is written or, on an
      // exception, none.
      return write(__db, () -> __insertionAdapterOfAppDetailsEntity.insert(appDetailsList), $completion);
   }

   @Override
   public Object updateAppDetails(final AppDetailsEntity appDetails, final Continuation<? super Unit> $completion) {
      // Updates by packageName through the adapter; a package that is not stored leaves the table
      // unchanged.
      return write(__db, () -> __updateAdapterOfAppDetailsEntity.handle(appDetails), $completion);
   }

   @Override
   public Object deleteAppDetails(final String packageName, final Continuation<? super Unit> $completion) {
      return execute(__db, __preparedStmtOfDeleteAppDetails, $completion, packageName);
   }

   @Override
   public Object updateAppDetailsFromFirebase(final String packageName, final String appName, final byte[] iconData, final long timestamp, final Continuation<? super Unit> $completion) {
      return execute(__db, __preparedStmtOfUpdateAppDetailsFromFirebase, $completion, appName, iconData, timestamp, packageName);
   }

   @Override
   public Object markAppAsSynced(final String packageName, final long timestamp, final Continuation<? super Unit> $completion) {
      return execute(__db, __preparedStmtOfMarkAppAsSynced, $completion, timestamp, packageName);
   }

   @Override
   public Object getUnsyncedApps(final Continuation<? super List<AppDetailsEntity>> $completion) {
      // Never-attempted apps come first, since SQLite sorts NULL before any number in ascending
      // order; ties then go to fewer attempts. Example: rows (NULL, 0), (100, 3), (100, 1) come
      // out as (NULL, 0), (100, 1), (100, 3).
      return once(__db, query("SELECT * FROM app_details WHERE syncedFromFirestore = 0 ORDER BY lastSyncAttempt ASC, syncAttemptCount ASC"), false, AppDetailsDao_Impl::readAppDetailsList, $completion);
   }

   @Override
   public Object getUnsyncedAppsFromList(final List<String> packageNames, final Continuation<? super List<AppDetailsEntity>> $completion) {
      // Same placeholder expansion as getAppDetailsByPackages, keeping only rows not yet synced.
      return once(__db, inQuery("SELECT * FROM app_details WHERE packageName IN (", packageNames, ") AND syncedFromFirestore = 0"), false, AppDetailsDao_Impl::readAppDetailsList, $completion);
   }

   @Override
   public Object incrementSyncAttempt(final String packageName, final long timestamp, final Continuation<? super Unit> $completion) {
      return execute(__db, __preparedStmtOfIncrementSyncAttempt, $completion, timestamp, packageName);
   }

   @Override
   public Object getSyncedApps(final Continuation<? super List<AppDetailsEntity>> $completion) {
      // Only rows already marked synced, ordered by name.
      return once(__db, query("SELECT * FROM app_details WHERE syncedFromFirestore = 1 ORDER BY appName ASC"), false, AppDetailsDao_Impl::readAppDetailsList, $completion);
   }

   @Override
   public Object getUnsyncedAppsCount(final Continuation<? super Integer> $completion) {
      // COUNT(*) always yields one row, so readInt returns a number, 0 for an empty table.
      return once(__db, query("SELECT COUNT(*) FROM app_details WHERE syncedFromFirestore = 0"), false, NotificationDao_Impl::readInt, $completion);
   }

   @Override
   public Object deleteAllAppDetails(final Continuation<? super Unit> $completion) {
      return execute(__db, __preparedStmtOfDeleteAllAppDetails, $completion);
   }

   @Override
   public Object getAppDetailsCount(final Continuation<? super Integer> $completion) {
      return once(__db, query("SELECT COUNT(*) FROM app_details"), false, NotificationDao_Impl::readInt, $completion);
   }

   @Override
   public Object getAllPackageNames(final Continuation<? super List<String>> $completion) {
      // readStrings takes column 0 of each row; with no ORDER BY the names come in whatever order
      // SQLite returns.
      return once(__db, query("SELECT packageName FROM app_details"), false, NotificationDao_Impl::readStrings, $completion);
   }

   @Override
   public Object resetSyncStatus(final String packageName, final Continuation<? super Unit> $completion) {
      return execute(__db, __preparedStmtOfResetSyncStatus, $completion, packageName);
   }

   @Override
   public Object deleteOldAppDetails(final long beforeTimestamp, final Continuation<? super Unit> $completion) {
      return execute(__db, __preparedStmtOfDeleteOldAppDetails, $completion, beforeTimestamp);
   }

   /**
    * Looks up each column by name, so it works for any SELECT * column order and throws if a
    * column is missing; the cursor must already be on a row.
    */
   static AppDetailsEntity readAppDetails(final Cursor _cursor) {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfIconData = CursorUtil.getColumnIndexOrThrow(_cursor, "iconData");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfIsSystemApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemApp");
      final int _cursorIndexOfSyncedFromFirestore = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedFromFirestore");
      final int _cursorIndexOfLastSyncAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncAttempt");
      final int _cursorIndexOfSyncAttemptCount = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttemptCount");
      // lastSyncAttempt is the one nullable number here, so it is checked with isNull and kept as
      // null instead of being read as a number.
      final Long _tmpLastSyncAttempt = _cursor.isNull(_cursorIndexOfLastSyncAttempt) ? null : _cursor.getLong(_cursorIndexOfLastSyncAttempt);
      // The two booleans are stored as integers; any nonzero value reads as true.
      return new AppDetailsEntity(_cursor.getString(_cursorIndexOfPackageName), _cursor.getString(_cursorIndexOfAppName),
            _cursor.getBlob(_cursorIndexOfIconData), _cursor.getLong(_cursorIndexOfLastUpdated),
            _cursor.getInt(_cursorIndexOfIsSystemApp) != 0, _cursor.getInt(_cursorIndexOfSyncedFromFirestore) != 0,
            _tmpLastSyncAttempt, _cursor.getInt(_cursorIndexOfSyncAttemptCount));
   }

   static List<AppDetailsEntity> readAppDetailsList(final Cursor _cursor) {
      // The list is sized from the row count, and moveToNext from the starting position walks
      // every row, so the cursor must not have been moved yet.
      final List<AppDetailsEntity> _result = new ArrayList<AppDetailsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
         _result.add(readAppDetails(_cursor));
      }
      return _result;
   }

   public static List<Class<?>> getRequiredConverters() {
      // This DAO needs no type converters, so the list is empty.
      return Collections.emptyList();
   }
}
