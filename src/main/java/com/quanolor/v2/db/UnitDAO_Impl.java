/*
 * Implements UnitDAO on a RoomDatabase, mapping Unit objects to rows of the `unit` table and back.
 * The constructor builds the insert, delete and update adapters and two shared delete statements
 * once, and every method reuses them. Each write method opens a transaction and marks it
 * successful only after the statement has run, so endTransaction in finally commits on success and
 * rolls back if anything throws. Read methods acquire a pooled RoomSQLiteQuery, map cursor columns
 * to Unit setters by name, and always close the cursor and release the query in finally.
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

import com.quanolor.v2.model.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UnitDAO_Impl implements UnitDAO {
    // The database that every adapter and statement below is tied to, and on which each method
    // opens and ends its own transaction.
    private final RoomDatabase __db;

    // Writes whole Unit rows, and conflicting rows are replaced rather than rejected.
    private final EntityInsertionAdapter<Unit> __insertionAdapterOfUnit;

    private final EntityDeletionOrUpdateAdapter<Unit> __deletionAdapterOfUnit;

    private final EntityDeletionOrUpdateAdapter<Unit> __updateAdapterOfUnit;

    // The two shared statements are compiled on first use and handed out through acquire/release,
    // so each caller must release what it acquired.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllUnit;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public UnitDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUnit = new EntityInsertionAdapter<Unit>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an Id of 0 to the table as NULL, so a Unit built with the
                // no-arg constructor (Id 0) is not stored under Id 0 and the table definition
                // decides its key; OR REPLACE makes a row that collides on a key overwrite the
                // existing one.
                return "INSERT OR REPLACE INTO `unit` (`Id`,`UnitNo`,`Floor`,`PhoneNumber`,`PhoneNumberTwo`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Unit value) {
                // Bind indexes are 1-based and must follow the column order in the INSERT above;
                // Id is parameter 1 because it feeds nullif.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getUnitNo());
                stmt.bindLong(3, value.getFloor());
                // A null phone number is stored as SQL NULL via bindNull instead of being passed
                // to bindString.
                if (value.getPhoneNumber() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPhoneNumber());
                }
                if (value.getPhoneNumberTwo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPhoneNumberTwo());
                }
            }
        };
        this.__deletionAdapterOfUnit = new EntityDeletionOrUpdateAdapter<Unit>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on Id alone, so the other fields of the Unit passed in play no
                // part in what gets deleted.
                return "DELETE FROM `unit` WHERE `Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Unit value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfUnit = new EntityDeletionOrUpdateAdapter<Unit>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw out of the statement, which skips
                // setTransactionSuccessful in the caller and rolls the transaction back.
                return "UPDATE OR ABORT `unit` SET `Id` = ?,`UnitNo` = ?,`Floor` = ?,`PhoneNumber` = ?,`PhoneNumberTwo` = ? WHERE `Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Unit value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getUnitNo());
                stmt.bindLong(3, value.getFloor());
                if (value.getPhoneNumber() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPhoneNumber());
                }
                if (value.getPhoneNumberTwo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPhoneNumberTwo());
                }
                // The WHERE Id comes from the same getId() as parameter 1, so an update never
                // changes a row's Id; a Unit whose Id has no row updates nothing and raises no
                // error.
                stmt.bindLong(6, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAllUnit = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row with no condition.
                final String _query = "delete from unit";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on UnitNo rather than Id, so every row sharing that unit number is
                // removed.
                final String _query = "delete from unit where UnitNo == ?";
                return _query;
            }
        };
    }

    @Override
    public void insertUnit(final Unit unit) {
        // Throws if called from inside a suspending Room transaction, where this blocking
        // transaction must not run.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUnit.insert(unit);
            // Only reaching this line commits; if insert throws, endTransaction below rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAllUnit(final List<Unit> accountList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so either every Unit is written or none is
            // if one insert fails.
            __insertionAdapterOfUnit.insert(accountList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Unit unit) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfUnit.handle(unit);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final List<Unit> unit) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows are updated under one transaction; an abort on any element rolls back the
            // updates already applied to earlier ones.
            __updateAdapterOfUnit.handleMultiple(unit);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final Unit unit) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfUnit.handle(unit);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllUnit() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so the shared statement becomes available again even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUnit.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllUnit.release(_stmt);
        }
    }

    @Override
    public void delete(final int unitNo) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // The unit number is bound before the transaction starts; release in finally clears it for
        // the next caller.
        _stmt.bindLong(1, unitNo);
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
    public List<Unit> getAllUnit() {
        final String _sql = "select * from unit";
        // Acquired from Room's pool with zero bind arguments and returned through release in
        // finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by column name, so the column order of SELECT * does not
            // matter, but a missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfUnitNo = CursorUtil.getColumnIndexOrThrow(_cursor, "UnitNo");
            final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "Floor");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "PhoneNumber");
            final int _cursorIndexOfPhoneNumberTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "PhoneNumberTwo");
            // Sized from the row count up front; an empty table returns an empty list, not null.
            final List<Unit> _result = new ArrayList<Unit>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Unit _item;
                _item = new Unit();
                final int _tmpId;
                // Id, UnitNo and Floor are read as int, matching the int fields of Unit.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpUnitNo;
                _tmpUnitNo = _cursor.getInt(_cursorIndexOfUnitNo);
                _item.setUnitNo(_tmpUnitNo);
                final int _tmpFloor;
                _tmpFloor = _cursor.getInt(_cursorIndexOfFloor);
                _item.setFloor(_tmpFloor);
                final String _tmpPhoneNumber;
                // isNull is checked first so a stored NULL comes back as a null phone number
                // rather than going through getString.
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _tmpPhoneNumber = null;
                } else {
                    _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                _item.setPhoneNumber(_tmpPhoneNumber);
                final String _tmpPhoneNumberTwo;
                if (_cursor.isNull(_cursorIndexOfPhoneNumberTwo)) {
                    _tmpPhoneNumberTwo = null;
                } else {
                    _tmpPhoneNumberTwo = _cursor.getString(_cursorIndexOfPhoneNumberTwo);
                }
                _item.setPhoneNumberTwo(_tmpPhoneNumberTwo);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if mapping throws, so the cursor is closed and the pooled query returned
            // on every path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Unit search(final String search) {
        // The search text is bound as a string and compared to UnitNo; LIMIT 1 keeps at most the
        // first matching row.
        final String _sql = "SELECT * FROM unit WHERE UnitNo = ? Limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null search binds SQL NULL, and UnitNo = NULL is never true, so that case always
        // returns null.
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfUnitNo = CursorUtil.getColumnIndexOrThrow(_cursor, "UnitNo");
            final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "Floor");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "PhoneNumber");
            final int _cursorIndexOfPhoneNumberTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "PhoneNumberTwo");
            final Unit _result;
            // moveToFirst returns false when nothing matched, which makes the method return null
            // instead of throwing.
            if (_cursor.moveToFirst()) {
                _result = new Unit();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpUnitNo;
                _tmpUnitNo = _cursor.getInt(_cursorIndexOfUnitNo);
                _result.setUnitNo(_tmpUnitNo);
                final int _tmpFloor;
                _tmpFloor = _cursor.getInt(_cursorIndexOfFloor);
                _result.setFloor(_tmpFloor);
                final String _tmpPhoneNumber;
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _tmpPhoneNumber = null;
                } else {
                    _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                _result.setPhoneNumber(_tmpPhoneNumber);
                final String _tmpPhoneNumberTwo;
                if (_cursor.isNull(_cursorIndexOfPhoneNumberTwo)) {
                    _tmpPhoneNumberTwo = null;
                } else {
                    _tmpPhoneNumberTwo = _cursor.getString(_cursorIndexOfPhoneNumberTwo);
                }
                _result.setPhoneNumberTwo(_tmpPhoneNumberTwo);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Empty because every column maps straight to int or String, so no type converters are needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
