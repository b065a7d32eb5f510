/*
 * Stores, changes, removes and reads rows of the SQLite table `subscription` through Room, with
 * rows matched by their userId column. The constructor builds one insert adapter, one update
 * adapter and three shared statements, all bound to the same RoomDatabase. Each write method runs
 * on a coroutine through CoroutinesRoom.execute inside its own transaction. getSubscription
 * returns a Flow that runs the query again when the table changes, while getSubscriptionSync runs
 * it once. Both readers map the first matching row to a SubscriptionEntity, or to null when none
 * matches, and store booleans as 0/1 integers.
 */
package com.lordavio.notificationmanager.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lordavio.notificationmanager.data.models.SubscriptionEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;


/**
 * Keeps no per-call state beyond the database and five reusable query helpers, so one instance can
 * serve every caller; each helper holds its SQL and reuses the compiled statement across calls.
 */
public final class SubscriptionDao_Impl implements SubscriptionDao {
   /**
    * The database that every adapter and shared statement below is bound to, and on which every
    * transaction in this class begins and ends.
    */
   private final RoomDatabase __db;

   /**
    * Writes all 13 columns with INSERT OR REPLACE, so an entity that conflicts with an existing
    * row on a unique or primary key replaces that row instead of failing.
    */
   private final EntityInsertionAdapter<SubscriptionEntity> __insertionAdapterOfSubscriptionEntity;

   /**
    * Rewrites all 13 columns of the row found by the entity's userId; UPDATE OR ABORT makes a
    * constraint violation abort the statement.
    */
   private final EntityDeletionOrUpdateAdapter<SubscriptionEntity> __updateAdapterOfSubscriptionEntity;

   /**
    * Changes only the isActive column of the rows that have the given userId, leaving the other 12
    * columns as they are.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateSubscriptionStatus;

   private final SharedSQLiteStatement __preparedStmtOfDeleteSubscription;

   private final SharedSQLiteStatement __preparedStmtOfDeleteAllSubscriptions;

   public SubscriptionDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfSubscriptionEntity = new EntityInsertionAdapter<SubscriptionEntity>(__db) {
            @Override
            public String createQuery() {
               // The column order here fixes the bind indices 1 to 13 used in bind below, so
               // adding or reordering a column means changing both places.
               return "INSERT OR REPLACE INTO `subscription` (`userId`,`planType`,`isActive`,`purchaseDate`,`expiryDate`,`purchaseToken`,`orderId`,`productId`,`autoRenewing`,`lastVerificationDate`,`gracePeriodEndDate`,`trialPeriod`,`originalPurchaseDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final SubscriptionEntity value) {
               // Each nullable String or Long field binds SQL NULL when absent, because bindString
               // and bindLong need a value; the same pattern repeats for every nullable column.
               if (value.getUserId() == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindString(1, value.getUserId());
               }
               if (value.getPlanType() == null) {
                  statement.bindNull(2);
               } else {
                  statement.bindString(2, value.getPlanType());
               }
               // Booleans are stored as integers, true as 1 and false as 0; the readers below turn
               // any non-zero value back into true.
               final int _tmp = value.isActive() ? 1 : 0;
               statement.bindLong(3, _tmp);
               // Date fields are boxed Long values, so a missing date is stored as NULL rather
               // than 0 and reads back as null.
               if (value.getPurchaseDate() == null) {
                  statement.bindNull(4);
               } else {
                  statement.bindLong(4, value.getPurchaseDate());
               }
               if (value.getExpiryDate() == null) {
                  statement.bindNull(5);
               } else {
                  statement.bindLong(5, value.getExpiryDate());
               }
               if (value.getPurchaseToken() == null) {
                  statement.bindNull(6);
               } else {
                  statement.bindString(6, value.getPurchaseToken());
               }
               if (value.getOrderId() == null) {
                  statement.bindNull(7);
               } else {
                  statement.bindString(7, value.getOrderId());
               }
               if (value.getProductId() == null) {
                  statement.bindNull(8);
               } else {
                  statement.bindString(8, value.getProductId());
               }
               // autoRenewing and trialPeriod are primitive booleans, so they always bind a 0 or 1
               // and never NULL.
               final int _tmp_1 = value.getAutoRenewing() ? 1 : 0;
               statement.bindLong(9, _tmp_1);
               if (value.getLastVerificationDate() == null) {
                  statement.bindNull(10);
               } else {
                  statement.bindLong(10, value.getLastVerificationDate());
               }
               if (value.getGracePeriodEndDate() == null) {
                  statement.bindNull(11);
               } else {
                  statement.bindLong(11, value.getGracePeriodEndDate());
               }
               final int _tmp_2 = value.getTrialPeriod() ? 1 : 0;
               statement.bindLong(12, _tmp_2);
               if (value.getOriginalPurchaseDate() == null) {
                  statement.bindNull(13);
               } else {
                  statement.bindLong(13, value.getOriginalPurchaseDate());
               }
            }
         };
      // Binds the same 13 values as the insert adapter at indices 1 to 13, then the entity's
      // userId again at 14 for the WHERE clause. The row is therefore found by the userId it
      // already has, so this path cannot move a row to a different userId.
      this.__updateAdapterOfSubscriptionEntity = new EntityDeletionOrUpdateAdapter<SubscriptionEntity>(__db) {
            @Override
            public String createQuery() {
               // When no row has this userId, nothing changes and no row is added, unlike
               // insertSubscription.
               return "UPDATE OR ABORT `subscription` SET `userId` = ?,`planType` = ?,`isActive` = ?,`purchaseDate` = ?,`expiryDate` = ?,`purchaseToken` = ?,`orderId` = ?,`productId` = ?,`autoRenewing` = ?,`lastVerificationDate` = ?,`gracePeriodEndDate` = ?,`trialPeriod` = ?,`originalPurchaseDate` = ? WHERE `userId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final SubscriptionEntity value) {
               if (value.getUserId() == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindString(1, value.getUserId());
               }
               if (value.getPlanType() == null) {
                  statement.bindNull(2);
               } else {
                  statement.bindString(2, value.getPlanType());
               }
               final int _tmp = value.isActive() ? 1 : 0;
               statement.bindLong(3, _tmp);
               if (value.getPurchaseDate() == null) {
                  statement.bindNull(4);
               } else {
                  statement.bindLong(4, value.getPurchaseDate());
               }
               if (value.getExpiryDate() == null) {
                  statement.bindNull(5);
               } else {
                  statement.bindLong(5, value.getExpiryDate());
               }
               if (value.getPurchaseToken() == null) {
                  statement.bindNull(6);
               } else {
                  statement.bindString(6, value.getPurchaseToken());
               }
               if (value.getOrderId() == null) {
                  statement.bindNull(7);
               } else {
                  statement.bindString(7, value.getOrderId());
               }
               if (value.getProductId() == null) {
                  statement.bindNull(8);
               } else {
                  statement.bindString(8, value.getProductId());
               }
               final int _tmp_1 = value.getAutoRenewing() ? 1 : 0;
               statement.bindLong(9, _tmp_1);
               if (value.getLastVerificationDate() == null) {
                  statement.bindNull(10);
               } else {
                  statement.bindLong(10, value.getLastVerificationDate());
               }
               if (value.getGracePeriodEndDate() == null) {
                  statement.bindNull(11);
               } else {
                  statement.bindLong(11, value.getGracePeriodEndDate());
               }
               final int _tmp_2 = value.getTrialPeriod() ? 1 : 0;
               statement.bindLong(12, _tmp_2);
               if (value.getOriginalPurchaseDate() == null) {
                  statement.bindNull(13);
               } else {
                  statement.bindLong(13, value.getOriginalPurchaseDate());
               }
               // key for the WHERE clause
               if (value.getUserId() == null) {
                  // A null userId binds NULL, and in SQL `userId = NULL` is never true, so a null
                  // key updates no row.
                  statement.bindNull(14);
               } else {
                  statement.bindString(14, value.getUserId());
               }
            }
         };
      // acquire hands out the one cached statement while it is free and builds a new one while it
      // is in use; each caller must release what it acquired.
      this.__preparedStmtOfUpdateSubscriptionStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
               final String _query = "UPDATE subscription SET isActive = ? WHERE userId = ?";
               return _query;
            }
         };
      this.__preparedStmtOfDeleteSubscription = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
               // Deleting a userId that has no row changes nothing and raises no error.
               final String _query = "DELETE FROM subscription WHERE userId = ?";
               return _query;
            }
         };
      this.__preparedStmtOfDeleteAllSubscriptions = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
               // Has no WHERE clause, so it empties the whole table.
               final String _query = "DELETE FROM subscription";
               return _query;
            }
         };
   }

   @Override
   public Object insertSubscription(final SubscriptionEntity subscription,
           final Continuation $completion) {
      // The true flag asks CoroutinesRoom to run the callable in a transaction context; the Object
      // returned follows the Kotlin suspend convention and completes with Unit.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the insert back.
            __db.beginTransaction();
            try {
               __insertionAdapterOfSubscriptionEntity.insert(subscription);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object updateSubscription(final SubscriptionEntity subscription,
           final Continuation $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // handle returns the number of rows changed, but that count is dropped here, so a
               // caller cannot tell that no row matched.
               __updateAdapterOfSubscriptionEntity.handle(subscription);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object updateSubscriptionStatus(final String userId, final boolean isActive,
           final Continuation $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The statement is acquired and bound before the transaction opens, and it is released
            // in the outer finally even when executeUpdateDelete throws; without that release,
            // later calls would keep building fresh statements.
            final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubscriptionStatus.acquire();
            int _argIndex = 1;
            // isActive goes to index 1 and userId to index 2, matching the order of the
            // placeholders in `UPDATE subscription SET isActive = ? WHERE userId = ?`.
            final int _tmp = isActive ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            if (userId == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindString(_argIndex, userId);
            }
            try {
               // endTransaction runs before the statement is released, because the inner finally
               // closes first; a failed update rolls back and the statement is still returned.
               __db.beginTransaction();
               try {
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               __preparedStmtOfUpdateSubscriptionStatus.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteSubscription(final String userId, final Continuation $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Follows the same acquire, bind, execute and release order as
            // updateSubscriptionStatus, with userId as the only argument; a null userId deletes
            // nothing.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubscription.acquire();
            int _argIndex = 1;
            if (userId == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindString(_argIndex, userId);
            }
            try {
               __db.beginTransaction();
               try {
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               __preparedStmtOfDeleteSubscription.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteAllSubscriptions(final Continuation $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Binds no arguments, since the DELETE has no placeholders; the transaction and
            // release handling match the other shared statements.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubscriptions.acquire();
            try {
               __db.beginTransaction();
               try {
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               __preparedStmtOfDeleteAllSubscriptions.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Flow<SubscriptionEntity> getSubscription(final String userId) {
      // The argument is bound once, when getSubscription is called, so every emission of the
      // returned Flow runs the query again with that same userId.
      final String _sql = "SELECT * FROM subscription WHERE userId = ?";
      // Takes a query object sized for one bound argument from Room's pool; it goes back to the
      // pool only in finalize below.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (userId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, userId);
      }
      // The false flag means no transaction. The table list makes the Flow run the query again
      // whenever `subscription` is invalidated, including by the write methods above, and each run
      // emits either an entity or null.
      return CoroutinesRoom.createFlow(__db, false, new String[] {"subscription"}, new Callable<SubscriptionEntity>() {
         @Override
         public SubscriptionEntity call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // Column positions are looked up by name on each run; getColumnIndexOrThrow throws
               // if a column is missing, so a renamed column fails here instead of reading the
               // wrong data.
               final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
               final int _cursorIndexOfPlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "planType");
               final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
               final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDate");
               final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
               final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
               final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
               final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
               final int _cursorIndexOfAutoRenewing = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenewing");
               final int _cursorIndexOfLastVerificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVerificationDate");
               final int _cursorIndexOfGracePeriodEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "gracePeriodEndDate");
               final int _cursorIndexOfTrialPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "trialPeriod");
               final int _cursorIndexOfOriginalPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPurchaseDate");
               final SubscriptionEntity _result;
               // Only the first row is read, so any further rows with the same userId are ignored;
               // an empty result gives null.
               if (_cursor.moveToFirst()) {
                  final String _tmpUserId;
                  if (_cursor.isNull(_cursorIndexOfUserId)) {
                     _tmpUserId = null;
                  } else {
                     _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                  }
                  final String _tmpPlanType;
                  if (_cursor.isNull(_cursorIndexOfPlanType)) {
                     _tmpPlanType = null;
                  } else {
                     _tmpPlanType = _cursor.getString(_cursorIndexOfPlanType);
                  }
                  final boolean _tmpIsActive;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                  // Any non-zero stored value maps to true, so 1 reads as true and 0 as false, the
                  // reverse of the 1/0 mapping in bind.
                  _tmpIsActive = _tmp != 0;
                  final Long _tmpPurchaseDate;
                  if (_cursor.isNull(_cursorIndexOfPurchaseDate)) {
                     _tmpPurchaseDate = null;
                  } else {
                     _tmpPurchaseDate = _cursor.getLong(_cursorIndexOfPurchaseDate);
                  }
                  final Long _tmpExpiryDate;
                  if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                     _tmpExpiryDate = null;
                  } else {
                     _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
                  }
                  final String _tmpPurchaseToken;
                  if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
                     _tmpPurchaseToken = null;
                  } else {
                     _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                  }
                  final String _tmpOrderId;
                  if (_cursor.isNull(_cursorIndexOfOrderId)) {
                     _tmpOrderId = null;
                  } else {
                     _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                  }
                  final String _tmpProductId;
                  if (_cursor.isNull(_cursorIndexOfProductId)) {
                     _tmpProductId = null;
                  } else {
                     _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                  }
                  final boolean _tmpAutoRenewing;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfAutoRenewing);
                  _tmpAutoRenewing = _tmp_1 != 0;
                  final Long _tmpLastVerificationDate;
                  if (_cursor.isNull(_cursorIndexOfLastVerificationDate)) {
                     _tmpLastVerificationDate = null;
                  } else {
                     _tmpLastVerificationDate = _cursor.getLong(_cursorIndexOfLastVerificationDate);
                  }
                  final Long _tmpGracePeriodEndDate;
                  if (_cursor.isNull(_cursorIndexOfGracePeriodEndDate)) {
                     _tmpGracePeriodEndDate = null;
                  } else {
                     _tmpGracePeriodEndDate = _cursor.getLong(_cursorIndexOfGracePeriodEndDate);
                  }
                  final boolean _tmpTrialPeriod;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfTrialPeriod);
                  _tmpTrialPeriod = _tmp_2 != 0;
                  final Long _tmpOriginalPurchaseDate;
                  if (_cursor.isNull(_cursorIndexOfOriginalPurchaseDate)) {
                     _tmpOriginalPurchaseDate = null;
                  } else {
                     _tmpOriginalPurchaseDate = _cursor.getLong(_cursorIndexOfOriginalPurchaseDate);
                  }
                  // The constructor arguments follow the table's column order, from userId through
                  // originalPurchaseDate; a column added to the entity must be read above and
                  // passed here in the same position.
                  _result = new SubscriptionEntity(_tmpUserId,_tmpPlanType,_tmpIsActive,_tmpPurchaseDate,_tmpExpiryDate,_tmpPurchaseToken,_tmpOrderId,_tmpProductId,_tmpAutoRenewing,_tmpLastVerificationDate,_tmpGracePeriodEndDate,_tmpTrialPeriod,_tmpOriginalPurchaseDate);
               } else {
                  _result = null;
               }
               return _result;
            } finally {
               // Only the cursor is closed after each run; the query stays acquired because the
               // Flow reuses it on the next invalidation.
               _cursor.close();
            }
         }

         @Override
         public void finalize() {
            // Returns the pooled query when the callable is garbage-collected, since the Flow may
            // run it at any point until then.
            _statement.release();
         }
      });
   }

   @Override
   public Object getSubscriptionSync(final String userId,
           final Continuation $completion) {
      // It suspends like the write methods, but unlike getSubscription it runs the query once and
      // returns a single entity or null.
      final String _sql = "SELECT * FROM subscription WHERE userId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (userId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, userId);
      }
      // The signal is passed to CoroutinesRoom.execute so that cancelling the calling coroutine
      // can cancel the query while it runs.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // The false flag runs the read outside a transaction; the mapping in call repeats the one in
      // getSubscription field for field.
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SubscriptionEntity>() {
         @Override
         public SubscriptionEntity call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
               final int _cursorIndexOfPlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "planType");
               final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
               final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDate");
               final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
               final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
               final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
               final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
               final int _cursorIndexOfAutoRenewing = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenewing");
               final int _cursorIndexOfLastVerificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVerificationDate");
               final int _cursorIndexOfGracePeriodEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "gracePeriodEndDate");
               final int _cursorIndexOfTrialPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "trialPeriod");
               final int _cursorIndexOfOriginalPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPurchaseDate");
               final SubscriptionEntity _result;
               // As in getSubscription, only the first matching row is read, and null is returned
               // when no row has this userId, including when userId is null.
               if (_cursor.moveToFirst()) {
                  final String _tmpUserId;
                  if (_cursor.isNull(_cursorIndexOfUserId)) {
                     _tmpUserId = null;
                  } else {
                     _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                  }
                  final String _tmpPlanType;
                  if (_cursor.isNull(_cursorIndexOfPlanType)) {
                     _tmpPlanType = null;
                  } else {
                     _tmpPlanType = _cursor.getString(_cursorIndexOfPlanType);
                  }
                  final boolean _tmpIsActive;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                  _tmpIsActive = _tmp != 0;
                  final Long _tmpPurchaseDate;
                  if (_cursor.isNull(_cursorIndexOfPurchaseDate)) {
                     _tmpPurchaseDate = null;
                  } else {
                     _tmpPurchaseDate = _cursor.getLong(_cursorIndexOfPurchaseDate);
                  }
                  final Long _tmpExpiryDate;
                  if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                     _tmpExpiryDate = null;
                  } else {
                     _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
                  }
                  final String _tmpPurchaseToken;
                  if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
                     _tmpPurchaseToken = null;
                  } else {
                     _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                  }
                  final String _tmpOrderId;
                  if (_cursor.isNull(_cursorIndexOfOrderId)) {
                     _tmpOrderId = null;
                  } else {
                     _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                  }
                  final String _tmpProductId;
                  if (_cursor.isNull(_cursorIndexOfProductId)) {
                     _tmpProductId = null;
                  } else {
                     _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                  }
                  final boolean _tmpAutoRenewing;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfAutoRenewing);
                  _tmpAutoRenewing = _tmp_1 != 0;
                  final Long _tmpLastVerificationDate;
                  if (_cursor.isNull(_cursorIndexOfLastVerificationDate)) {
                     _tmpLastVerificationDate = null;
                  } else {
                     _tmpLastVerificationDate = _cursor.getLong(_cursorIndexOfLastVerificationDate);
                  }
                  final Long _tmpGracePeriodEndDate;
                  if (_cursor.isNull(_cursorIndexOfGracePeriodEndDate)) {
                     _tmpGracePeriodEndDate = null;
                  } else {
                     _tmpGracePeriodEndDate = _cursor.getLong(_cursorIndexOfGracePeriodEndDate);
                  }
                  final boolean _tmpTrialPeriod;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfTrialPeriod);
                  _tmpTrialPeriod = _tmp_2 != 0;
                  final Long _tmpOriginalPurchaseDate;
                  if (_cursor.isNull(_cursorIndexOfOriginalPurchaseDate)) {
                     _tmpOriginalPurchaseDate = null;
                  } else {
                     _tmpOriginalPurchaseDate = _cursor.getLong(_cursorIndexOfOriginalPurchaseDate);
                  }
                  _result = new SubscriptionEntity(_tmpUserId,_tmpPlanType,_tmpIsActive,_tmpPurchaseDate,_tmpExpiryDate,_tmpPurchaseToken,_tmpOrderId,_tmpProductId,_tmpAutoRenewing,_tmpLastVerificationDate,_tmpGracePeriodEndDate,_tmpTrialPeriod,_tmpOriginalPurchaseDate);
               } else {
                  _result = null;
               }
               return _result;
            } finally {
               _cursor.close();
               // Released right after the single run, unlike getSubscription, because this query
               // is never run again.
               _statement.release();
            }
         }
      }, $completion);
   }

   /**
    * Returns an empty list because every entity field maps directly to String, Long or boolean, so
    * no type converters are needed.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
