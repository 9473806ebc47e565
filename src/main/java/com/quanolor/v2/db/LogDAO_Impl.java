/*
 * Implements LogDAO on SQLite through Room's helpers. Writes go through adapters and shared
 * statements built once in the constructor, each in its own transaction. Reads map cursor rows
 * either into LogDTO summaries or into a single Log. The two summary reads return one row per
 * distinct action with its count and differ only in sort order; DbManager filters their output
 * further.
 */
package com.quanolor.v2.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quanolor.v2.model.Log;
import com.quanolor.v2.modelDTO.LogDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDAO_Impl implements LogDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Log> __insertionAdapterOfLog;

  private final EntityDeletionOrUpdateAdapter<Log> __deletionAdapterOfLog;

  private final EntityDeletionOrUpdateAdapter<Log> __updateAdapterOfLog;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLog;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public LogDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLog = new EntityInsertionAdapter<Log>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets a Log with id 0 get a generated key, while any other id overwrites the
        // row with that key.
        return "INSERT OR REPLACE INTO `log` (`id`,`action`,`date`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Log value) {
        stmt.bindLong(1, value.getId());
        if (value.getAction() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAction());
        }
        // date is stored as a plain integer; it is the value that max(date) compares in
        // getAllLogByDate.
        stmt.bindLong(3, value.getDate());
      }
    };
    this.__deletionAdapterOfLog = new EntityDeletionOrUpdateAdapter<Log>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone; the action and date of the passed Log are ignored.
        return "DELETE FROM `log` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Log value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLog = new EntityDeletionOrUpdateAdapter<Log>(__db) {
      @Override
      public String createQuery() {
        // id both sets and selects the row, so an update can't change a Log's id and does nothing
        // when that id is absent.
        return "UPDATE OR ABORT `log` SET `id` = ?,`action` = ?,`date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Log value) {
        stmt.bindLong(1, value.getId());
        if (value.getAction() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAction());
        }
        stmt.bindLong(3, value.getDate());
        // Parameter 4 is the WHERE id, bound after the three SET values.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllLog = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from log";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from log where `action` == ?";
        return _query;
      }
    };
  }

  @Override
  public void insertLog(final Log Log) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLog.insert(Log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllLog(final List<Log> LogList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list commits or rolls back together.
      __insertionAdapterOfLog.insert(LogList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Log Log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLog.handle(Log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<Log> Log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One UPDATE per element, all inside this transaction.
      __updateAdapterOfLog.handleMultiple(Log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Log Log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLog.handle(Log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllLog() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it in finally, so the shared statement is
    // always returned, even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLog.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLog.release(_stmt);
    }
  }

  @Override
  public void delete(final int actionName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, actionName);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<LogDTO> getAllLog() {
    // Groups rows by action and counts each group, largest count first; e.g. rows A, A, B give
    // [A:2, B:1]. Ties have no defined order.
    final String _sql = "select log.`action` , count(*)[count] from log group by log.`action` order by  count desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are read by position: 0 is action, 1 is the count alias.
      final List<LogDTO> _result = new ArrayList<LogDTO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogDTO _item;
        final String _tmpAction;
        // Rows with a NULL action form one group, which is kept with a null action in its LogDTO.
        if (_cursor.isNull(0)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(0);
        }
        final int _tmpCount;
        _tmpCount = _cursor.getInt(1);
        _item = new LogDTO(_tmpAction,_tmpCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LogDTO> getAllLogByDate() {
    // Same grouping, ordered by each action's newest date: rows (A,1), (A,5), (B,9) give [B:1,
    // A:2], where getAllLog gives [A:2, B:1].
    final String _sql = "select log.`action` , count(*)[count] from log group by log.`action` order by max(date) desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LogDTO> _result = new ArrayList<LogDTO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogDTO _item;
        final String _tmpAction;
        if (_cursor.isNull(0)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(0);
        }
        final int _tmpCount;
        _tmpCount = _cursor.getInt(1);
        _item = new LogDTO(_tmpAction,_tmpCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Log search(final String action) {
    // LIMIT 1 with no ORDER BY returns some matching row, not necessarily the oldest or the
    // newest.
    final String _sql = "SELECT * FROM log WHERE `action` = ? Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null action binds NULL, and `action` = NULL is never true in SQL, so search(null) returns
    // null.
    if (action == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, action);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final Log _result;
      // moveToFirst is false when nothing matched, which produces the null result.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final long _tmpDate;
        // date is read as a long, matching how it was bound.
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result = new Log(_tmpId,_tmpAction,_tmpDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converters: id, action and date are integer or text columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
