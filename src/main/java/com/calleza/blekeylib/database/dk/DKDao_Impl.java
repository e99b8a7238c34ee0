/*
 * Room-backed implementation of DKDao for the TeldaRa_DB table, holding one insert adapter, one
 * delete adapter, one update adapter and a shared DELETE-all statement, all built once in the
 * constructor against the same RoomDatabase. Write methods pass their varargs to an adapter, which
 * binds each entity's getters to the statement's parameters and executes it once per entity. Read
 * methods acquire a pooled RoomSQLiteQuery, bind the single key, run it through DBUtil.query and
 * copy only the first row into the return value. Each read then closes the cursor and releases the
 * statement in a finally block, so both are freed even when mapping throws.
 */
package com.calleza.blekeylib.database.dk;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * DAO for table TeldaRa_DB. Each write method runs in its own transaction, so a batch passed in one
 * call is applied fully or, if any statement throws, rolled back as a whole.
 */
public final class DKDao_Impl implements DKDao {
  /**
   * Every adapter, shared statement and query in this class runs against this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TeldaRa_DB> __insertionAdapterOfTeldaRa_DB;

  private final EntityDeletionOrUpdateAdapter<TeldaRa_DB> __deletionAdapterOfTeldaRa_DB;

  private final EntityDeletionOrUpdateAdapter<TeldaRa_DB> __updateAdapterOfTeldaRa_DB;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDK;

  public DKDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Adapter used by insertDk; its query text is compiled once and reused for each entity in a
    // call.
    this.__insertionAdapterOfTeldaRa_DB = new EntityInsertionAdapter<TeldaRa_DB>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so SQLite generates the key; any other id is
        // inserted as given. OR ABORT makes a constraint violation, such as a duplicate id, throw,
        // which then rolls back the enclosing transaction.
        return "INSERT OR ABORT INTO `TeldaRa_DB` (`id`,`userId`,`vin`,`dkId`,`teldara`,`userMKey`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeldaRa_DB value) {
        // Parameter positions follow the column list in the query: 1 id through 7 status.
        stmt.bindLong(1, value.getId());
        // Nullable fields go through bindNull, since the string and blob binders do not accept
        // null.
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
          // The DK id is stored as a BLOB, so the lookups by dkId compare it byte for byte.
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
    // Matches rows by id alone; all other fields of the passed entity are ignored, and an id with
    // no row deletes nothing.
    this.__deletionAdapterOfTeldaRa_DB = new EntityDeletionOrUpdateAdapter<TeldaRa_DB>(__db) {
      @Override
      public String createQuery() {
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
        // Parameter 1 sets id and parameter 8 selects the row by id. Both are bound from getId, so
        // an update never changes a row's id, and an entity whose id matches no row changes
        // nothing.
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
        stmt.bindLong(8, value.getId());
      }
    };
    // One compiled DELETE statement shared across calls through acquire and release.
    this.__preparedStmtOfDeleteAllDK = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TeldaRa_DB";
        return _query;
      }
    };
  }

  @Override
  public void insertDk(final TeldaRa_DB... dkInfos) {
    // Throws if called inside a suspending Room transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Entities are inserted in argument order; the first one that fails throws before
      // setTransactionSuccessful, so none of the earlier rows stay.
      __insertionAdapterOfTeldaRa_DB.insert(dkInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDk(final TeldaRa_DB... dkInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned by handleMultiple is discarded.
      __deletionAdapterOfTeldaRa_DB.handleMultiple(dkInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDk(final TeldaRa_DB... dkInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTeldaRa_DB.handleMultiple(dkInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllDK() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDK.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDK.release(_stmt);
    }
  }

  @Override
  public TeldaRa_DB getdkInfoByDkId(final byte[] dkid) {
    // With a null dkid, NULL is bound and dkId=NULL is never true in SQL, so the method returns
    // null.
    final String _sql = "SELECT * FROM TeldaRa_DB WHERE dkId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dkid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, dkid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved once before reading; a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfDkId = CursorUtil.getColumnIndexOrThrow(_cursor, "dkId");
      final int _cursorIndexOfTeldara = CursorUtil.getColumnIndexOrThrow(_cursor, "teldara");
      final int _cursorIndexOfUserMKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userMKey");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final TeldaRa_DB _result;
      // Only the first matching row is read; no match returns null.
      if(_cursor.moveToFirst()) {
        _result = new TeldaRa_DB();
        // The id is read back with getInt although it was written with bindLong.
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
  public int getstatusByDkId(final byte[] dkId) {
    // Only the status column is selected, so it is read from cursor index 0.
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
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // A missing row returns 0, the same value as a stored status of 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TeldaRa_DB getdkInfoByVin(final String vin) {
    // A null vin binds NULL and matches no row, giving a null result.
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfDkId = CursorUtil.getColumnIndexOrThrow(_cursor, "dkId");
      final int _cursorIndexOfTeldara = CursorUtil.getColumnIndexOrThrow(_cursor, "teldara");
      final int _cursorIndexOfUserMKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userMKey");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final TeldaRa_DB _result;
      // If several rows share the VIN, the first one returned by the query is used.
      if(_cursor.moveToFirst()) {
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
  public String getUserMKeyByDkId(final byte[] dkid) {
    final String _sql = "SELECT userMKey FROM TeldaRa_DB WHERE dkId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dkid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, dkid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Returns null both when no row matches and when the matching row's userMKey is NULL.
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

  /**
   * No type converters are needed, because every field maps to a native SQLite type.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
