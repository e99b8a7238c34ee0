/*
 * Stores and reads TeldaRaList rows in SQLite through Room. The constructor builds four statement
 * holders on the shared RoomDatabase: an insert, an update, a delete by id, and a delete of all
 * rows. The insert and update bind all fifteen columns by position, with the permission list
 * turned into text by one PermissionTypeConverter instance. The write methods run those
 * statements; the two queries go the other way, looking up each column index by name once and
 * copying every row into a new entity, turning the stored permission text back into a list of
 * integers through the same converter. The column order in the INSERT and UPDATE text must stay in
 * step with bind indexes 1 to 15 in each bind method.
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

import com.calleza.blekeylib.dk.bean.entity.TeldaRaList;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps TeldaRaList to the TeldaRaList table. Every write runs in its own transaction, and every read
 * closes its cursor and releases its query before returning.
 */
@SuppressWarnings("unchecked")
public final class SharedDKDao_Impl implements SharedDKDao {
  /**
   * Handle shared by every adapter and query below; transactions and cursors are all opened on it.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT once and reuses it for each entity passed to insertSharedDk.
   */
  private final EntityInsertionAdapter<TeldaRaList> __insertionAdapterOfTeldaRaList;

  /**
   * Single converter instance used both when writing permissionList and when reading it back, so
   * the text format produced on write is the one parsed on read.
   */
  private final PermissionTypeConverter __permissionTypeConverter = new PermissionTypeConverter();

  /**
   * Deletes by primary key only; fields other than id play no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<TeldaRaList> __deletionAdapterOfTeldaRaList;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<TeldaRaList> __updateAdapterOfTeldaRaList;

  /**
   * Reusable compiled statement for clearing the whole table; it must be acquired before use and
   * released afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSharedDK;

  public SharedDKDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeldaRaList = new EntityInsertionAdapter<TeldaRaList>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity with id 0 lets SQLite choose the
        // key when id is an integer primary key, while id 7 is stored as 7. If a row with id 7
        // already exists, OR ABORT raises a constraint error and the caller's transaction is
        // rolled back.
        return "INSERT OR ABORT INTO `TeldaRaList` (`id`,`dkId`,`vin`,`mobileId`,`userId`,`phoneNumber`,`startTime`,`endTime`,`requestTime`,`keyType`,`times`,`isDownLoaded`,`status`,`changeStatus`,`permissionList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeldaRaList value) {
        // Bound as a long. The value 0 is replaced by NULL in the SQL, not here.
        stmt.bindLong(1, value.getId());
        // Android statements reject a null string in bindString, so each nullable text field is
        // checked and sent as SQL NULL instead.
        if (value.getDkId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDkId());
        }
        if (value.getVin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVin());
        }
        if (value.getMobileId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobileId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhoneNumber());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEndTime());
        }
        if (value.getRequestTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRequestTime());
        }
        // Primitive int fields are widened to long and cannot be null, so they need no check.
        stmt.bindLong(10, value.getKeyType());
        stmt.bindLong(11, value.getTimes());
        stmt.bindLong(12, value.getIsDownLoaded());
        stmt.bindLong(13, value.getStatus());
        stmt.bindLong(14, value.getChangeStatus());
        // The permission list is stored as one text column. Whatever the converter returns for the
        // list, including null, is what ends up in column 15.
        final String _tmp = __permissionTypeConverter.someObjectListToString(value.getPermissionList());
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp);
        }
      }
    };
    this.__deletionAdapterOfTeldaRaList = new EntityDeletionOrUpdateAdapter<TeldaRaList>(__db) {
      @Override
      public String createQuery() {
        // Only the id is compared, so an entity whose other fields are out of date still deletes
        // the row carrying its id.
        return "DELETE FROM `TeldaRaList` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeldaRaList value) {
        // Single parameter: the id that selects the row to delete.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTeldaRaList = new EntityDeletionOrUpdateAdapter<TeldaRaList>(__db) {
      @Override
      public String createQuery() {
        // id appears both in SET and in WHERE. Both take getId, so the key is rewritten to its own
        // value and never moved.
        return "UPDATE OR ABORT `TeldaRaList` SET `id` = ?,`dkId` = ?,`vin` = ?,`mobileId` = ?,`userId` = ?,`phoneNumber` = ?,`startTime` = ?,`endTime` = ?,`requestTime` = ?,`keyType` = ?,`times` = ?,`isDownLoaded` = ?,`status` = ?,`changeStatus` = ?,`permissionList` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeldaRaList value) {
        // Parameters 1 to 15 follow the same order and null handling as the insert binder above.
        stmt.bindLong(1, value.getId());
        if (value.getDkId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDkId());
        }
        if (value.getVin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVin());
        }
        if (value.getMobileId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobileId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhoneNumber());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEndTime());
        }
        if (value.getRequestTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRequestTime());
        }
        stmt.bindLong(10, value.getKeyType());
        stmt.bindLong(11, value.getTimes());
        stmt.bindLong(12, value.getIsDownLoaded());
        stmt.bindLong(13, value.getStatus());
        stmt.bindLong(14, value.getChangeStatus());
        final String _tmp = __permissionTypeConverter.someObjectListToString(value.getPermissionList());
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp);
        }
        // Parameter 16 fills the WHERE clause. If no row has this id, zero rows change and no
        // error is raised.
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllSharedDK = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed regardless of user.
        final String _query = "DELETE FROM TeldaRaList";
        return _query;
      }
    };
  }

  @Override
  public void insertSharedDk(final TeldaRaList... sharedDkInfos) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the compiled INSERT once per array element. An empty array inserts nothing but still
      // commits an empty transaction.
      __insertionAdapterOfTeldaRaList.insert(sharedDkInfos);
      // Reached only if every insert succeeded. If any element throws, this is skipped and
      // endTransaction rolls back the elements already inserted in this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDk(final TeldaRaList... sharedDkInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows affected, which is discarded here. Entities
      // whose id has no row are skipped silently.
      __deletionAdapterOfTeldaRaList.handleMultiple(sharedDkInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDk(final TeldaRaList... sharedDkInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing rule as the insert: a constraint failure on any element undoes the
      // updates made earlier in the call.
      __updateAdapterOfTeldaRaList.handleMultiple(sharedDkInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSharedDK() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released in the finally block after it ends, so
    // the shared statement is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSharedDK.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored. An empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSharedDK.release(_stmt);
    }
  }

  @Override
  public List<TeldaRaList> getSharedDK(final String userId) {
    // If userId is null, NULL is bound. In SQL, userId = NULL is never true, so that call returns
    // an empty list rather than rows with a null userId.
    final String _sql = "SELECT * FROM TeldaRaList where userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal. The cursor stays live until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop. A column missing from the table makes
      // getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDkId = CursorUtil.getColumnIndexOrThrow(_cursor, "dkId");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestTime");
      final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
      final int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
      final int _cursorIndexOfIsDownLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownLoaded");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfChangeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "changeStatus");
      final int _cursorIndexOfPermissionList = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionList");
      // Sized from the row count, so one row per match lands in the list in cursor order. No
      // matches gives an empty list, never null.
      final List<TeldaRaList> _result = new ArrayList<TeldaRaList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TeldaRaList _item;
        _item = new TeldaRaList();
        final int _tmpId;
        // Integer columns are read with no null check, so a NULL in them reaches the entity as
        // whatever getInt yields for it.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDkId;
        // Text columns are null-checked so that SQL NULL becomes Java null rather than a converted
        // value.
        if (_cursor.isNull(_cursorIndexOfDkId)) {
          _tmpDkId = null;
        } else {
          _tmpDkId = _cursor.getString(_cursorIndexOfDkId);
        }
        _item.setDkId(_tmpDkId);
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        _item.setVin(_tmpVin);
        final String _tmpMobileId;
        if (_cursor.isNull(_cursorIndexOfMobileId)) {
          _tmpMobileId = null;
        } else {
          _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
        }
        _item.setMobileId(_tmpMobileId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        _item.setStartTime(_tmpStartTime);
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        _item.setEndTime(_tmpEndTime);
        final String _tmpRequestTime;
        if (_cursor.isNull(_cursorIndexOfRequestTime)) {
          _tmpRequestTime = null;
        } else {
          _tmpRequestTime = _cursor.getString(_cursorIndexOfRequestTime);
        }
        _item.setRequestTime(_tmpRequestTime);
        final int _tmpKeyType;
        _tmpKeyType = _cursor.getInt(_cursorIndexOfKeyType);
        _item.setKeyType(_tmpKeyType);
        final int _tmpTimes;
        _tmpTimes = _cursor.getInt(_cursorIndexOfTimes);
        _item.setTimes(_tmpTimes);
        final int _tmpIsDownLoaded;
        _tmpIsDownLoaded = _cursor.getInt(_cursorIndexOfIsDownLoaded);
        _item.setIsDownLoaded(_tmpIsDownLoaded);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpChangeStatus;
        _tmpChangeStatus = _cursor.getInt(_cursorIndexOfChangeStatus);
        _item.setChangeStatus(_tmpChangeStatus);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPermissionList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPermissionList);
        }
        final List<Integer> _tmpPermissionList;
        // The converter receives null when the column was NULL. The list set on the entity is
        // whatever it returns for that input.
        _tmpPermissionList = __permissionTypeConverter.stringTOSomeObjectList(_tmp);
        _item.setPermissionList(_tmpPermissionList);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TeldaRaList getSharedDKByDkId(final byte[] dkId) {
    // The query has no ORDER BY, so if several rows share a dkId, which one comes first is up to
    // SQLite.
    final String _sql = "SELECT * FROM TeldaRaList where dkId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The byte array is decoded as UTF-8 to match the text column. For example, bytes 0x41 0x42
      // become "AB", and invalid sequences are decoded to U+FFFD, which changes the string being
      // searched.
      _statement.bindString(_argIndex, new String(dkId, StandardCharsets.UTF_8));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDkId = CursorUtil.getColumnIndexOrThrow(_cursor, "dkId");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestTime");
      final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
      final int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
      final int _cursorIndexOfIsDownLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownLoaded");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfChangeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "changeStatus");
      final int _cursorIndexOfPermissionList = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionList");
      final TeldaRaList _result;
      // Only the first row is read. Any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new TeldaRaList();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpDkId;
        if (_cursor.isNull(_cursorIndexOfDkId)) {
          _tmpDkId = null;
        } else {
          _tmpDkId = _cursor.getString(_cursorIndexOfDkId);
        }
        _result.setDkId(_tmpDkId);
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        _result.setVin(_tmpVin);
        final String _tmpMobileId;
        if (_cursor.isNull(_cursorIndexOfMobileId)) {
          _tmpMobileId = null;
        } else {
          _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
        }
        _result.setMobileId(_tmpMobileId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _result.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        _result.setStartTime(_tmpStartTime);
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        _result.setEndTime(_tmpEndTime);
        final String _tmpRequestTime;
        if (_cursor.isNull(_cursorIndexOfRequestTime)) {
          _tmpRequestTime = null;
        } else {
          _tmpRequestTime = _cursor.getString(_cursorIndexOfRequestTime);
        }
        _result.setRequestTime(_tmpRequestTime);
        final int _tmpKeyType;
        _tmpKeyType = _cursor.getInt(_cursorIndexOfKeyType);
        _result.setKeyType(_tmpKeyType);
        final int _tmpTimes;
        _tmpTimes = _cursor.getInt(_cursorIndexOfTimes);
        _result.setTimes(_tmpTimes);
        final int _tmpIsDownLoaded;
        _tmpIsDownLoaded = _cursor.getInt(_cursorIndexOfIsDownLoaded);
        _result.setIsDownLoaded(_tmpIsDownLoaded);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpChangeStatus;
        _tmpChangeStatus = _cursor.getInt(_cursorIndexOfChangeStatus);
        _result.setChangeStatus(_tmpChangeStatus);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPermissionList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPermissionList);
        }
        final List<Integer> _tmpPermissionList;
        _tmpPermissionList = __permissionTypeConverter.stringTOSomeObjectList(_tmp);
        _result.setPermissionList(_tmpPermissionList);
      } else {
        // No matching row, or a null dkId (which binds NULL and so matches nothing), yields null
        // rather than an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty, because the single converter used here is constructed in a field of this class rather
   * than supplied by the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
