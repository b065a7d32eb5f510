/*
 * Reads and writes captured notifications, alone or joined with their app_details rows, and holds
 * the query helpers AppDetailsDao_Impl also calls. A read builds a bound RoomSQLiteQuery and hands
 * it to once, which runs it a single time as a suspend call, or to flow, which re-runs it whenever
 * a listed table changes; both go through run and a cursor mapper. Writes use Room adapters inside
 * write or shared statements inside execute, each in its own transaction. Relation mappers gather
 * parent keys, load the related rows with one IN query per chunk, then pair them.
 */
package com.lordavio.notificationmanager.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lordavio.notificationmanager.data.models.AppDetailsEntity;
import com.lordavio.notificationmanager.data.models.AppWithNotifications;
import com.lordavio.notificationmanager.data.models.NotificationEntity;
import com.lordavio.notificationmanager.data.models.NotificationWithAppDetails;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Function;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the notifications table and its relations to app_details. Writes run inside a
 * transaction; the relation queries read both tables in one transaction.
 */
public final class NotificationDao_Impl implements NotificationDao {
   /**
    * Tables watched by flows that read notifications only; a change to app_details does not re-run
    * them.
    */
   private static final String[] NOTIFICATIONS = {"notifications"};

   /**
    * Relation flows watch both tables, so a change to an app's name or icon also re-emits the
    * joined lists.
    */
   private static final String[] BOTH_TABLES = {"app_details", "notifications"};

   private final RoomDatabase __db;

   /**
    * With the nullif in its query, an entity with id 0 gets a new key and any other id replaces
    * the row holding that id.
    */
   private final EntityInsertionAdapter<NotificationEntity> __insertionAdapterOfNotificationEntity;

   /**
    * Binds only the id, so the rest of the entity passed in plays no part in the delete.
    */
   private final EntityDeletionOrUpdateAdapter<NotificationEntity> __deletionAdapterOfNotificationEntity;

   /**
    * Matches on id and rewrites every column from the entity.
    */
   private final EntityDeletionOrUpdateAdapter<NotificationEntity> __updateAdapterOfNotificationEntity;

   private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationById;

   private final SharedSQLiteStatement __preparedStmtOfMarkAsStarred;

   private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotifications;

   private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationsByApp;

   private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationsOlderThan;

   public NotificationDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(__db) {
            @Override
            public String createQuery() {
               // nullif turns an id of 0 into NULL, so SQLite generates the key.
               return "INSERT OR REPLACE INTO `notifications` (`id`,`packageName`,`title`,`content`,`timestamp`,`category`,`priority`,`isStarred`,`iconResourceName`,`smallIconData`,`groupKey`,`tag`,`notificationId`,`largeIconData`,`bigTextContent`,`subText`,`actions`,`extras`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final NotificationEntity value) {
               bindNotification(statement, value);
            }
         };
      this.__deletionAdapterOfNotificationEntity = new EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
            @Override
            public String createQuery() {
               return "DELETE FROM `notifications` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final NotificationEntity value) {
               statement.bindLong(1, value.getId());
            }
         };
      this.__updateAdapterOfNotificationEntity = new EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
            @Override
            public String createQuery() {
               return "UPDATE OR ABORT `notifications` SET `id` = ?,`packageName` = ?,`title` = ?,`content` = ?,`timestamp` = ?,`category` = ?,`priority` = ?,`isStarred` = ?,`iconResourceName` = ?,`smallIconData` = ?,`groupKey` = ?,`tag` = ?,`notificationId` = ?,`largeIconData` = ?,`bigTextContent` = ?,`subText` = ?,`actions` = ?,`extras` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final NotificationEntity value) {
               bindNotification(statement, value);
               // Position 19 is the WHERE id; position 1 also receives the id, so the key column
               // is written with its own value.
               statement.bindLong(19, value.getId());
            }
         };
      this.__preparedStmtOfDeleteNotificationById = statement(__db, "DELETE FROM notifications WHERE id = ?");
      // The call binds the new flag first and the id second, matching the two placeholders.
      this.__preparedStmtOfMarkAsStarred = statement(__db, "UPDATE notifications SET isStarred = ? WHERE id = ?");
      this.__preparedStmtOfDeleteAllNotifications = statement(__db, "DELETE FROM notifications");
      this.__preparedStmtOfDeleteNotificationsByApp = statement(__db, "DELETE FROM notifications WHERE packageName = ?");
      // Strict less-than: a cutoff of 1000 deletes timestamp 999 and keeps 1000.
      this.__preparedStmtOfDeleteNotificationsOlderThan = statement(__db, "DELETE FROM notifications WHERE timestamp < ?");
   }

   // Positions 1 to 18 follow the column list of the insert and update queries.
   private static void bindNotification(final SupportSQLiteStatement statement, final NotificationEntity value) {
      // Argument order must match the 18 listed columns; bindArgs binds them one to one by
      // position.
      bindArgs(statement, value.getId(), value.getPackageName(), value.getTitle(), value.getContent(),
            value.getTimestamp(), value.getCategory(), value.getPriority(), value.isStarred(),
            value.getIconResourceName(), value.getSmallIconData(), value.getGroupKey(), value.getTag(),
            value.getNotificationId(), value.getLargeIconData(), value.getBigTextContent(),
            value.getSubText(), value.getActions(), value.getExtras());
   }

   @Override
   public Object insertNotification(final NotificationEntity notification, final Continuation<? super Unit> $completion) {
      // Runs in its own transaction through write; an exception reaches the caller and nothing is
      // stored.
      return write(__db, () -> __insertionAdapterOfNotificationEntity.insert(notification), $completion);
   }

   @Override
   public Object insertNotifications(final List<NotificationEntity> notifications, final Continuation<? super Unit> $completion) {
      // All entities go in one transaction, so a failure leaves none of them stored.
      return write(__db, () -> __insertionAdapterOfNotificationEntity.insert(notifications), $completion);
   }

   @Override
   public Object updateNotification(final NotificationEntity notification, final Continuation<? super Unit> $completion) {
      // An entity whose id matches no row changes nothing.
      return write(__db, () -> __updateAdapterOfNotificationEntity.handle(notification), $completion);
   }

   @Override
   public Object deleteNotification(final NotificationEntity notification, final Continuation<? super Unit> $completion) {
      return write(__db, () -> __deletionAdapterOfNotificationEntity.handle(notification), $completion);
   }

   @Override
   public Object deleteNotificationById(final long id, final Continuation<? super Unit> $completion) {
      // Deleting an id that does not exist completes and removes nothing.
      return execute(__db, __preparedStmtOfDeleteNotificationById, $completion, id);
   }

   @Override
   public Object markAsStarred(final long id, final boolean isStarred, final Continuation<? super Unit> $completion) {
      // bindArgs stores the boolean as 1 or 0, the form the isStarred = 1 filters below match.
      return execute(__db, __preparedStmtOfMarkAsStarred, $completion, isStarred, id);
   }

   @Override
   public Object deleteAllNotifications(final Continuation<? super Unit> $completion) {
      return execute(__db, __preparedStmtOfDeleteAllNotifications, $completion);
   }

   @Override
   public Object deleteNotificationsByApp(final String packageName, final Continuation<? super Unit> $completion) {
      return execute(__db, __preparedStmtOfDeleteNotificationsByApp, $completion, packageName);
   }

   @Override
   public Object deleteNotificationsOlderThan(final long beforeTimestamp, final Continuation<? super Unit> $completion) {
      return execute(__db, __preparedStmtOfDeleteNotificationsOlderThan, $completion, beforeTimestamp);
   }

   @Override
   public Flow<List<NotificationEntity>> getAllNotifications() {
      // Newest first; the Flow re-runs the query after every write to notifications and emits the
      // new list.
      return flow(__db, query("SELECT * FROM notifications ORDER BY timestamp DESC"), false, NOTIFICATIONS, NotificationDao_Impl::readNotifications);
   }

   @Override
   public Flow<List<NotificationWithAppDetails>> getAllNotificationsWithAppDetails() {
      // Same rows as getAllNotifications, paired with their app details inside one transaction;
      // readWithAppDetails throws if a notification's package has no app_details row, which fails
      // the Flow.
      return flow(__db, query("SELECT * FROM notifications ORDER BY timestamp DESC"), true, BOTH_TABLES, this::readWithAppDetails);
   }

   @Override
   public Flow<List<NotificationEntity>> getNotificationsByApp(final String packageName) {
      // The package name is bound into the single placeholder; the detailed variant below uses the
      // same SQL.
      return flow(__db, query("SELECT * FROM notifications WHERE packageName = ? ORDER BY timestamp DESC", packageName), false, NOTIFICATIONS, NotificationDao_Impl::readNotifications);
   }

   @Override
   public Flow<List<NotificationWithAppDetails>> getNotificationsByAppWithDetails(final String packageName) {
      return flow(__db, query("SELECT * FROM notifications WHERE packageName = ? ORDER BY timestamp DESC", packageName), true, BOTH_TABLES, this::readWithAppDetails);
   }

   @Override
   public Flow<List<NotificationEntity>> getStarredNotifications() {
      return flow(__db, query("SELECT * FROM notifications WHERE isStarred = 1 ORDER BY timestamp DESC"), false, NOTIFICATIONS, NotificationDao_Impl::readNotifications);
   }

   @Override
   public Flow<List<NotificationWithAppDetails>> getStarredNotificationsWithAppDetails() {
      return flow(__db, query("SELECT * FROM notifications WHERE isStarred = 1 ORDER BY timestamp DESC"), true, BOTH_TABLES, this::readWithAppDetails);
   }

   @Override
   public Flow<Integer> getNotificationCountFlow() {
      // Emits the current count and a new one after each change to notifications; readInt turns
      // the single COUNT row into an Integer.
      return flow(__db, query("SELECT COUNT(*) FROM notifications"), false, NOTIFICATIONS, NotificationDao_Impl::readInt);
   }

   @Override
   public Object getRecentNotifications(final int limit, final Continuation<? super List<NotificationEntity>> $completion) {
      // limit is bound as a number; SQLite treats a negative LIMIT as no limit.
      return once(__db, query("SELECT * FROM notifications ORDER BY timestamp DESC LIMIT ?", limit), false, NotificationDao_Impl::readNotifications, $completion);
   }

   @Override
   public Flow<List<NotificationWithAppDetails>> getRecentNotificationsWithAppDetailsFlow(final int limit) {
      // Live recent list: re-runs on changes to either table and returns at most limit rows each
      // time.
      return flow(__db, query("SELECT * FROM notifications ORDER BY timestamp DESC LIMIT ?", limit), true, BOTH_TABLES, this::readWithAppDetails);
   }

   @Override
   public Object getRecentNotificationsWithAppDetails(final int limit, final Continuation<? super List<NotificationWithAppDetails>> $completion) {
      return once(__db, query("SELECT * FROM notifications ORDER BY timestamp DESC LIMIT ?", limit), true, this::readWithAppDetails, $completion);
   }

   @Override
   public Object searchNotifications(final String query, final Continuation<? super List<NotificationEntity>> $completion) {
      // The search text is bound twice, once per placeholder, and wrapped in % on both sides.
      // SQLite's LIKE ignores ASCII case, so pay matches a title Payment due, and a % or _ in the
      // search text acts as a wildcard.
      return once(__db, query("SELECT * FROM notifications WHERE title LIKE '%' || ? || '%' OR content LIKE '%' || ? || '%' ORDER BY timestamp DESC", query, query), false, NotificationDao_Impl::readNotifications, $completion);
   }

   @Override
   public Object searchNotificationsWithAppDetails(final String query, final Continuation<? super List<NotificationWithAppDetails>> $completion) {
      // The same text is bound three times: title, content, and app name through the subquery, so
      // searching for an app's name returns all its notifications even when neither title nor
      // content contains it.
      final String _sql = "\n        SELECT * FROM notifications \n        WHERE title LIKE '%' || ? || '%' \n        OR content LIKE '%' || ? || '%' \n        OR packageName IN (\n            SELECT packageName FROM app_details \n            WHERE appName LIKE '%' || ? || '%'\n        )\n        ORDER BY timestamp DESC\n    ";
      return once(__db, query(_sql, query, query, query), true, this::readWithAppDetails, $completion);
   }

   @Override
   public Object getNotificationsPaged(final int limit, final int offset, final Continuation<? super List<NotificationEntity>> $completion) {
      // Paging example: limit 20 with offset 40 skips the 40 newest and returns the 41st to 60th,
      // newest first.
      return once(__db, query("SELECT * FROM notifications ORDER BY timestamp DESC LIMIT ? OFFSET ?", limit, offset), false, NotificationDao_Impl::readNotifications, $completion);
   }

   @Override
   public Object getNotificationsWithAppDetailsPaged(final int limit, final int offset, final Continuation<? super List<NotificationWithAppDetails>> $completion) {
      return once(__db, query("SELECT * FROM notifications ORDER BY timestamp DESC LIMIT ? OFFSET ?", limit, offset), true, this::readWithAppDetails, $completion);
   }

   @Override
   public Object getNotificationCountByApp(final String packageName, final Continuation<? super Integer> $completion) {
      return once(__db, query("SELECT COUNT(*) FROM notifications WHERE packageName = ?", packageName), false, NotificationDao_Impl::readInt, $completion);
   }

   @Override
   public Object getNotificationCount(final Continuation<? super Integer> $completion) {
      return once(__db, query("SELECT COUNT(*) FROM notifications"), false, NotificationDao_Impl::readInt, $completion);
   }

   @Override
   public Flow<List<String>> getDistinctPackageNamesFlow() {
      // Each package appears once, sorted by name; the query re-runs on every write to
      // notifications.
      return flow(__db, query("SELECT DISTINCT packageName FROM notifications ORDER BY packageName ASC"), false, NOTIFICATIONS, NotificationDao_Impl::readStrings);
   }

   @Override
   public Object getNotificationsByDateRange(final long startTime, final long endTime, final Continuation<? super List<NotificationEntity>> $completion) {
      // BETWEEN includes both ends: start 100 and end 200 return timestamps 100 and 200 as well as
      // those in between.
      return once(__db, query("SELECT * FROM notifications WHERE timestamp BETWEEN ? AND ? ORDER BY timestamp DESC", startTime, endTime), false, NotificationDao_Impl::readNotifications, $completion);
   }

   @Override
   public Object getNotificationsByDateRangeWithAppDetails(final long startTime, final long endTime, final Continuation<? super List<NotificationWithAppDetails>> $completion) {
      return once(__db, query("SELECT * FROM notifications WHERE timestamp BETWEEN ? AND ? ORDER BY timestamp DESC", startTime, endTime), true, this::readWithAppDetails, $completion);
   }

   @Override
   public Flow<List<AppWithNotifications>> getAppsWithNotifications() {
      // Parent rows are apps ordered by name; each gets its notification list, empty when it has
      // none, so apps without notifications still appear.
      return flow(__db, query("SELECT * FROM app_details ORDER BY appName ASC"), true, BOTH_TABLES, this::readAppsWithNotifications);
   }

   @Override
   public Object getAppWithNotifications(final String packageName, final Continuation<? super AppWithNotifications> $completion) {
      // The parent query yields at most one row; an unknown package gives an empty list and so
      // null.
      return once(__db, query("SELECT * FROM app_details WHERE packageName = ?", packageName), true, _cursor -> {
         final List<AppWithNotifications> _list = readAppsWithNotifications(_cursor);
         return _list.isEmpty() ? null : _list.get(0);
      }, $completion);
   }

   @Override
   public Object getDistinctPackageNames(final Continuation<? super List<String>> $completion) {
      return once(__db, query("SELECT DISTINCT packageName FROM notifications ORDER BY packageName ASC"), false, NotificationDao_Impl::readStrings, $completion);
   }

   private List<NotificationWithAppDetails> readWithAppDetails(final Cursor _cursor) {
      // Collect the keys first, fetch their app_details rows in one query, then pair them up.
      final ArrayMap<String, AppDetailsEntity> _collectionAppDetails = new ArrayMap<String, AppDetailsEntity>();
      while (_cursor.moveToNext()) {
         // Only the key is read here; the value stays null until the fetch fills it, and repeated
         // packages collapse into one map entry.
         _collectionAppDetails.put(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "packageName")), null);
      }
      // Rewinds to before the first row so the second loop starts at row one.
      _cursor.moveToPosition(-1);
      __fetchRelationshipappDetailsAsAppDetailsEntity(_collectionAppDetails);
      final List<NotificationWithAppDetails> _result = new ArrayList<NotificationWithAppDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
         final NotificationEntity _tmpNotification = readNotification(_cursor);
         // One app_details entry serves every notification of the same package.
         final AppDetailsEntity _tmpAppDetails = _collectionAppDetails.get(_tmpNotification.getPackageName());
         // A package with no app_details row leaves null here, and the whole read fails instead of
         // returning a partial list.
         if (_tmpAppDetails == null) {
            throw new IllegalStateException("Relationship item 'appDetails' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'packageName' and entityColumn named 'packageName'.");
         }
         _result.add(new NotificationWithAppDetails(_tmpNotification, _tmpAppDetails));
      }
      return _result;
   }

   /**
    * Same two-pass shape as readWithAppDetails, with apps as parents and notification lists as
    * children.
    */
   private List<AppWithNotifications> readAppsWithNotifications(final Cursor _cursor) {
      final ArrayMap<String, ArrayList<NotificationEntity>> _collectionNotifications = new ArrayMap<String, ArrayList<NotificationEntity>>();
      while (_cursor.moveToNext()) {
         // Each app starts with an empty list, so an app with no notifications ends with an empty
         // list, never null.
         _collectionNotifications.put(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "packageName")), new ArrayList<NotificationEntity>());
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipnotificationsAsNotificationEntity(_collectionNotifications);
      final List<AppWithNotifications> _result = new ArrayList<AppWithNotifications>(_cursor.getCount());
      while (_cursor.moveToNext()) {
         // The parent row is read with AppDetailsDao_Impl's mapper because this cursor holds
         // app_details columns.
         final AppDetailsEntity _tmpAppDetails = AppDetailsDao_Impl.readAppDetails(_cursor);
         _result.add(new AppWithNotifications(_tmpAppDetails, _collectionNotifications.get(_tmpAppDetails.getPackageName())));
      }
      return _result;
   }

   private void __fetchRelationshipappDetailsAsAppDetailsEntity(final ArrayMap<String, AppDetailsEntity> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      // No keys means no query is run, so an empty IN list is never built.
      if (__mapKeySet.isEmpty()) {
         return;
      }
      // Above SQLite's bound-argument limit the map is fetched in chunks through this same method.
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
         RelationUtil.recursiveFetchArrayMap(_map, false, new SuspendDispatcher(this, 1));
         return;
      }
      // One placeholder per collected package name, bound in the key set's order.
      final RoomSQLiteQuery _stmt = inQuery("SELECT * FROM `app_details` WHERE `packageName` IN (", __mapKeySet, ")");
      final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
      try {
         // getColumnIndex gives -1 when the column is absent; the loop then never runs and the map
         // values stay as they were.
         final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "packageName");
         while (_itemKeyIndex != -1 && _cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_itemKeyIndex);
            // Only keys asked for are filled; a row whose key is not in this map is skipped.
            if (_map.containsKey(_tmpKey)) {
               _map.put(_tmpKey, AppDetailsDao_Impl.readAppDetails(_cursor));
            }
         }
      } finally {
         // Closing the cursor and releasing the statement in finally returns them even when
         // mapping throws.
         _cursor.close();
         _stmt.release();
      }
   }

   private void __fetchRelationshipnotificationsAsNotificationEntity(final ArrayMap<String, ArrayList<NotificationEntity>> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
         return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
         RelationUtil.recursiveFetchArrayMap(_map, true, new SuspendDispatcher(this, 0));
         return;
      }
      final RoomSQLiteQuery _stmt = inQuery("SELECT * FROM `notifications` WHERE `packageName` IN (", __mapKeySet, ")");
      final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
      try {
         final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "packageName");
         while (_itemKeyIndex != -1 && _cursor.moveToNext()) {
            // Each row is appended to its package's list, in cursor order, since this query has no
            // ORDER BY; a key not in the map yields null and the row is skipped.
            final ArrayList<NotificationEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
            if (_tmpRelation != null) {
               _tmpRelation.add(readNotification(_cursor));
            }
         }
      } finally {
         _cursor.close();
         _stmt.release();
      }
   }

   // Bodies of the chunked relation fetches, reached through SuspendDispatcher.
   public static Unit invokeNotificationsFetch(final NotificationDao_Impl impl, final ArrayMap map) {
      // Both run the fetch on the map they are given and return Unit.INSTANCE, the value a Kotlin
      // Unit function must produce.
      impl.__fetchRelationshipnotificationsAsNotificationEntity(map);
      return Unit.INSTANCE;
   }

   public static Unit invokeAppDetailsFetch(final NotificationDao_Impl impl, final ArrayMap map) {
      impl.__fetchRelationshipappDetailsAsAppDetailsEntity(map);
      return Unit.INSTANCE;
   }

   /**
    * Columns are found by name, so this mapper fits both SELECT * on notifications and the
    * relation fetch; a missing column throws.
    */
   static NotificationEntity readNotification(final Cursor _cursor) {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfIsStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "isStarred");
      final int _cursorIndexOfIconResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconResourceName");
      final int _cursorIndexOfSmallIconData = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconData");
      final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
      final int _cursorIndexOfLargeIconData = CursorUtil.getColumnIndexOrThrow(_cursor, "largeIconData");
      final int _cursorIndexOfBigTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "bigTextContent");
      final int _cursorIndexOfSubText = CursorUtil.getColumnIndexOrThrow(_cursor, "subText");
      final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
      // Cursor.getString and getBlob give null for a NULL column.
      return new NotificationEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfPackageName),
            _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfContent),
            _cursor.getLong(_cursorIndexOfTimestamp), _cursor.getString(_cursorIndexOfCategory),
            _cursor.getInt(_cursorIndexOfPriority), _cursor.getInt(_cursorIndexOfIsStarred) != 0,
            _cursor.getString(_cursorIndexOfIconResourceName), _cursor.getBlob(_cursorIndexOfSmallIconData),
            _cursor.getString(_cursorIndexOfGroupKey), _cursor.getString(_cursorIndexOfTag),
            _cursor.getInt(_cursorIndexOfNotificationId), _cursor.getBlob(_cursorIndexOfLargeIconData),
            _cursor.getString(_cursorIndexOfBigTextContent), _cursor.getString(_cursorIndexOfSubText),
            _cursor.getString(_cursorIndexOfActions), _cursor.getString(_cursorIndexOfExtras));
   }

   static List<NotificationEntity> readNotifications(final Cursor _cursor) {
      // Starts from the cursor's current position, which must be before the first row for every
      // row to be read.
      final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
         _result.add(readNotification(_cursor));
      }
      return _result;
   }

   static Integer readInt(final Cursor _cursor) {
      // null when there is no row or the value is NULL; COUNT(*) always gives one non-NULL row, so
      // counts come back as numbers, 0 for none.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
   }

   static List<String> readStrings(final Cursor _cursor) {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
         // Column 0 is the single selected column of the queries that use this.
         _result.add(_cursor.getString(0));
      }
      return _result;
   }

   // Helpers shared with AppDetailsDao_Impl.

   static SharedSQLiteStatement statement(final RoomDatabase __db, final String _query) {
      // The SQL is fixed per instance, so Room can compile it once and hand the same statement to
      // each execute call.
      return new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
               return _query;
            }
         };
   }

   // Binds each argument at its position: null, text, blob, boolean as 1 or 0, or a number.
   static void bindArgs(final SupportSQLiteProgram _stmt, final Object... args) {
      for (int _argIndex = 1; _argIndex <= args.length; _argIndex++) {
         // Positions start at 1 while the array starts at 0: bindArgs(stmt, true, 7L) binds 1 at
         // position 1 and 7 at position 2.
         final Object _arg = args[_argIndex - 1];
         if (_arg == null) {
            _stmt.bindNull(_argIndex);
         } else if (_arg instanceof String) {
            _stmt.bindString(_argIndex, (String) _arg);
         } else if (_arg instanceof byte[]) {
            _stmt.bindBlob(_argIndex, (byte[]) _arg);
         } else if (_arg instanceof Boolean) {
            _stmt.bindLong(_argIndex, ((Boolean) _arg) ? 1 : 0);
         } else {
            // Int, Long and other Number types are bound as long; any other type fails with
            // ClassCastException.
            _stmt.bindLong(_argIndex, ((Number) _arg).longValue());
         }
      }
   }

   static RoomSQLiteQuery query(final String _sql, final Object... args) {
      // The query is sized to the argument count, so the SQL must hold exactly that many
      // placeholders.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
      bindArgs(_statement, args);
      return _statement;
   }

   static RoomSQLiteQuery inQuery(final String head, final Collection<String> items, final String tail) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append(head);
      // Example: items a and b with head ending in IN ( and tail ) give IN (?,?), bound to a then
      // b in the collection's iteration order.
      StringUtil.appendPlaceholders(_stringBuilder, items.size());
      _stringBuilder.append(tail);
      return query(_stringBuilder.toString(), items.toArray());
   }

   // Runs the query, in a transaction when it reads relations, and maps the cursor.
   static <R> R run(final RoomDatabase __db, final RoomSQLiteQuery _statement, final boolean inTransaction, final Function<Cursor, R> mapper) {
      if (inTransaction) {
         // The transaction starts before the query, so the main rows and the relation fetches
         // inside the mapper see the same data.
         __db.beginTransaction();
      }
      try {
         final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
         try {
            final R _result = mapper.apply(_cursor);
            if (inTransaction) {
               // Marked successful only after the mapper returns; if the mapper throws,
               // endTransaction runs without this mark.
               __db.setTransactionSuccessful();
            }
            return _result;
         } finally {
            // The cursor is closed before the transaction ends, also when the mapper throws.
            _cursor.close();
         }
      } finally {
         if (inTransaction) {
            __db.endTransaction();
         }
      }
   }

   // The statement serves every re-query for as long as the Flow lives, so it is released in
   // finalize.
   static <R> Flow<R> flow(final RoomDatabase __db, final RoomSQLiteQuery _statement, final boolean inTransaction, final String[] tables, final Function<Cursor, R> mapper) {
      // Room calls the callable when collection starts and again after each invalidation of the
      // listed tables, so the same bound statement runs many times; inTransaction is passed to
      // both Room and run.
      return CoroutinesRoom.createFlow(__db, inTransaction, tables, new Callable<R>() {
         @Override
         public R call() throws Exception {
            return run(__db, _statement, inTransaction, mapper);
         }

         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   static <R> Object once(final RoomDatabase __db, final RoomSQLiteQuery _statement, final boolean inTransaction, final Function<Cursor, R> mapper, final Continuation<? super R> $completion) {
      // The signal lets Room cancel the running query when the calling coroutine is cancelled.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(__db, inTransaction, _cancellationSignal, new Callable<R>() {
         @Override
         public R call() throws Exception {
            try {
               return run(__db, _statement, inTransaction, mapper);
            } finally {
               // A one-shot statement is released after its single run, whether it returned or
               // threw.
               _statement.release();
            }
         }
      }, $completion);
   }

   // Runs an adapter write in a transaction; an exception rolls it back.
   static Object write(final RoomDatabase __db, final Runnable body, final Continuation<? super Unit> $completion) {
      // Room runs this as a transaction call and the callable opens its own transaction too, so an
      // adapter writing a list commits all its rows together.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               body.run();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   // Binds and runs a shared UPDATE or DELETE statement, then hands it back.
   static Object execute(final RoomDatabase __db, final SharedSQLiteStatement shared, final Continuation<? super Unit> $completion, final Object... args) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = shared.acquire();
            // Arguments are bound before the transaction starts, left to right in placeholder
            // order.
            bindArgs(_stmt, args);
            try {
               __db.beginTransaction();
               try {
                  // The count of affected rows is not used, so a statement that matches nothing
                  // still completes normally.
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               // Released in finally so the next call can acquire the statement even after a
               // failure.
               shared.release(_stmt);
            }
         }
      }, $completion);
   }

   public static List<Class<?>> getRequiredConverters() {
      // This DAO needs no type converters either.
      return Collections.emptyList();
   }
}
