/*
 * Implements TeldaRaDbDao over a RoomDatabase. The constructor builds one adapter for each kind of
 * write (insert, update, delete by id) and a shared statement that clears the table. Each write
 * method wraps its adapter call in a transaction. Each lookup binds its key into a pooled
 * RoomSQLiteQuery, reads at most the first matching row through a Cursor, and maps the columns
 * back to a TeldaRa_DB or to a single value. Cursors and pooled statements are released in finally
 * blocks, so a failed query still returns them.
 */
package app.teldara.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calleza.BaseAlgorithm.database.dk.Entity.TeldaRa_DB;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TeldaRaDbDaoImpl implements TeldaRaDbDao {
  // The database that every adapter and query runs against; it also owns the transactions that the
  // write methods open.
  public final RoomDatabase __db;

  // Each adapter is built once in the constructor and reused on every call: createQuery supplies
  // its SQL and bind copies an entity's fields into the placeholders.
  public final EntityInsertionAdapter<TeldaRa_DB> __insertionAdapterOfTeldaRa_DB;

  public final EntityDeletionOrUpdateAdapter<TeldaRa_DB> __deletionAdapterOfTeldaRa_DB;

  public final EntityDeletionOrUpdateAdapter<TeldaRa_DB> __updateAdapterOfTeldaRa_DB;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TeldaRaDbDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeldaRa_DB = new EntityInsertionAdapter<TeldaRa_DB>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity left at id 0 does not store 0; for
        // an INTEGER PRIMARY KEY column SQLite then picks the key. OR ABORT makes a constraint
        // conflict throw.
        return "INSERT OR ABORT INTO `TeldaRa_DB` (`id`,`userId`,`vin`,`dkId`,`teldara`,`userMKey`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeldaRa_DB value) {
        // Placeholders 1 to 7 follow the column order of the INSERT list. id and status are
        // primitives and are bound directly, while each nullable field binds NULL when it is
        // absent.
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getVin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVin());
        }
        if (value.getDkId() == null) {
          stmt.bindNull(4);
        } else {
          // dkId is stored as a blob, so the dkId lookups later compare raw bytes.
          stmt.bindBlob(4, value.getDkId());
        }
        if (value.getTeldara() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTeldara());
        }
        if (value.getUserMKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserMKey());
        }
        stmt.bindLong(7, value.getStatus());
      }
    };
    this.__deletionAdapterOfTeldaRa_DB = new EntityDeletionOrUpdateAdapter<TeldaRa_DB>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, and the entity's other fields are ignored.
        return "DELETE FROM `TeldaRa_DB` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeldaRa_DB value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTeldaRa_DB = new EntityDeletionOrUpdateAdapter<TeldaRa_DB>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose id matches, setting id to its own value. An
        // entity whose id is not in the table changes nothing.
        return "UPDATE OR ABORT `TeldaRa_DB` SET `id` = ?,`userId` = ?,`vin` = ?,`dkId` = ?,`teldara` = ?,`userMKey` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeldaRa_DB value) {
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getVin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVin());
        }
        if (value.getDkId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getDkId());
        }
        if (value.getTeldara() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTeldara());
        }
        if (value.getUserMKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserMKey());
        }
        stmt.bindLong(7, value.getStatus());
        // Placeholder 8 is the WHERE id, so it takes the same id as placeholder 1; for example, id
        // 5 gives SET `id` = 5 ... WHERE `id` = 5.
        stmt.bindLong(8, value.getId());
      }
    };
    // This statement is shared, so repeated deleteAll calls reuse one statement; it must be
    // acquired before each use and released after it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TeldaRa_DB";
        return _query;
      }
    };
  }

  // Returns an immutable empty list of classes.
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  @Override
  public void insertDKInfos(TeldaRa_DB... teldaRa) {
    // Runs the whole batch in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls back every row. For example, inserting three
    // entities where the second conflicts leaves none of them stored.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTeldaRa_DB.insert(teldaRa);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDKInfos(TeldaRa_DB... teldaRa) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the id-matched DELETE once for each entity inside the same
      // transaction; an empty array deletes nothing.
      __deletionAdapterOfTeldaRa_DB.handleMultiple(teldaRa);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDKInfos(TeldaRa_DB... teldaRa) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same transaction pattern as insertDKInfos, so one failing entity undoes the
      // updates already applied in this call.
      __updateAdapterOfTeldaRa_DB.handleMultiple(teldaRa);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction, so it
    // goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public String getUserMKeyByDkId(byte[] dkId) {
    final String _sql = "SELECT userMKey FROM TeldaRa_DB WHERE dkId=?";
    // A pooled query with one argument slot; the release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null dkId binds NULL, and in SQL dkId = NULL never matches, so the result is then null.
    if (dkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, dkId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal; the cursor is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read, and the query does not fix which row comes first if several
      // rows share the dkId. Null is returned both when there is no row and when the row's
      // userMKey is NULL.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getStatusByDkId(byte[] dkId) {
    final String _sql = "SELECT status FROM TeldaRa_DB WHERE dkId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, dkId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // If no row matches, the result is 0, which looks the same as a stored status of 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TeldaRa_DB getByVin(String vin) {
    final String _sql = "SELECT * FROM TeldaRa_DB WHERE vin=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vin);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any reading; a missing column throws
      // rather than reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfDkId = CursorUtil.getColumnIndexOrThrow(_cursor, "dkId");
      final int _cursorIndexOfTeldara = CursorUtil.getColumnIndexOrThrow(_cursor, "teldara");
      final int _cursorIndexOfUserMKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userMKey");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final TeldaRa_DB _result;
      // The entity is built only when a row exists, otherwise the method returns null. Each
      // nullable column is copied as null rather than read as a default, and any further rows with
      // the same vin are left unread.
      if (_cursor.moveToFirst()) {
        _result = new TeldaRa_DB();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        _result.setVin(_tmpVin);
        final byte[] _tmpDkId;
        if (_cursor.isNull(_cursorIndexOfDkId)) {
          _tmpDkId = null;
        } else {
          _tmpDkId = _cursor.getBlob(_cursorIndexOfDkId);
        }
        _result.setDkId(_tmpDkId);
        final String _tmpTeldara;
        if (_cursor.isNull(_cursorIndexOfTeldara)) {
          _tmpTeldara = null;
        } else {
          _tmpTeldara = _cursor.getString(_cursorIndexOfTeldara);
        }
        _result.setTeldara(_tmpTeldara);
        final String _tmpUserMKey;
        if (_cursor.isNull(_cursorIndexOfUserMKey)) {
          _tmpUserMKey = null;
        } else {
          _tmpUserMKey = _cursor.getString(_cursorIndexOfUserMKey);
        }
        _result.setUserMKey(_tmpUserMKey);
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TeldaRa_DB getByDkId(byte[] dkId) {
    // Maps the row the same way as getByVin but is keyed on the dkId blob. The bytes must match
    // exactly, and a null dkId never matches, so null is returned.
    final String _sql = "SELECT * FROM TeldaRa_DB WHERE dkId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, dkId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfDkId = CursorUtil.getColumnIndexOrThrow(_cursor, "dkId");
      final int _cursorIndexOfTeldara = CursorUtil.getColumnIndexOrThrow(_cursor, "teldara");
      final int _cursorIndexOfUserMKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userMKey");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final TeldaRa_DB _result;
      if (_cursor.moveToFirst()) {
        _result = new TeldaRa_DB();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        _result.setVin(_tmpVin);
        final byte[] _tmpDkId;
        if (_cursor.isNull(_cursorIndexOfDkId)) {
          _tmpDkId = null;
        } else {
          _tmpDkId = _cursor.getBlob(_cursorIndexOfDkId);
        }
        _result.setDkId(_tmpDkId);
        final String _tmpTeldara;
        if (_cursor.isNull(_cursorIndexOfTeldara)) {
          _tmpTeldara = null;
        } else {
          _tmpTeldara = _cursor.getString(_cursorIndexOfTeldara);
        }
        _result.setTeldara(_tmpTeldara);
        final String _tmpUserMKey;
        if (_cursor.isNull(_cursorIndexOfUserMKey)) {
          _tmpUserMKey = null;
        } else {
          _tmpUserMKey = _cursor.getString(_cursorIndexOfUserMKey);
        }
        _result.setUserMKey(_tmpUserMKey);
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
