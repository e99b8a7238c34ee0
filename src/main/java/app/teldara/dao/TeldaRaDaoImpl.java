/*
 * Implementation of TeldaRaDao that reads and writes TeldaRaListEntity rows. The constructor
 * prepares an insertion adapter, a delete adapter, an update adapter and a shared DELETE-all
 * statement, all against one RoomDatabase. Every write method wraps its call in a transaction. The
 * two finders bind one argument, run a query and map each row to an entity column by column.
 * permissionList is the one column that passes through PermissionTypeConverter in both directions
 * and is stored as text. Every method first asserts it is not inside a suspending transaction.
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

import com.calleza.BaseAlgorithm.database.dk.Entity.TeldaRaListEntity;
import com.calleza.BaseAlgorithm.database.dk.Entity.PermissionTypeConverter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TeldaRaDaoImpl implements TeldaRaDao {
    /**
     * Database that every statement and transaction in this class runs against; set once at
     * construction.
     */
    public final RoomDatabase __db;

    /**
     * Returns an empty list: nothing has to be supplied from outside, since
     * PermissionTypeConverter is created directly as a field below.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Turns the permission list into one string for binding and back again when reading; used by
     * both writing adapters and both finders.
     */
    public final PermissionTypeConverter permissionTypeConverter = new PermissionTypeConverter();
    /**
     * Binds all fifteen columns of an entity for INSERT OR ABORT; used by insert().
     */
    public final EntityInsertionAdapter<TeldaRaListEntity> __insertionAdapterOfTeldaRaListEntity;

    /**
     * Deletes by id only; the other fields of the passed entity are ignored.
     */
    public final EntityDeletionOrUpdateAdapter<TeldaRaListEntity> __deletionAdapterOfTeldaRaListEntity;

    /**
     * Rewrites every column of the row whose id matches the entity's id.
     */
    public final EntityDeletionOrUpdateAdapter<TeldaRaListEntity> __updateAdapterOfTeldaRaListEntity;

    /**
     * Reused DELETE statement for deleteAll(); it must be acquired and released around each use.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public TeldaRaDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter takes its SQL from createQuery and calls bind once per entity.
        this.__insertionAdapterOfTeldaRaListEntity = new EntityInsertionAdapter<TeldaRaListEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif sends an id of 0 as NULL, so an unsaved entity does not insert an
                // explicit 0. OR ABORT makes a constraint violation abort the statement and
                // surface as an exception. Placeholders run in the same order as the bind indexes
                // below, from 1 for id to 15 for permissionList.
                return "INSERT OR ABORT INTO `TeldaRaListEntity` (`id`,`dkId`,`vin`,`mobileId`,`userId`,`phoneNumber`,`startTime`,`endTime`,`requestTime`,`keyType`,`times`,`isDownLoaded`,`status`,`changeStatus`,`permissionList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TeldaRaListEntity value) {
                // Index 1 is the id; each nullable text field after it binds NULL instead of a
                // string when its getter returns null.
                stmt.bindLong(1, value.getId());
                if (value.getDkId() == null) {
                    stmt.bindNull(2);
                } else {
                    // dkId is bound as text, which is why findByDkId turns its byte array into a
                    // string before matching.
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
                // Indexes 10 to 14 are bound as numbers with no null check.
                stmt.bindLong(10, value.getKeyType());
                stmt.bindLong(11, value.getTimes());
                stmt.bindLong(12, value.getIsDownLoaded());
                stmt.bindLong(13, value.getStatus());
                stmt.bindLong(14, value.getChangeStatus());
                final String _tmp;
                // permissionList is stored as the converter's string; when the converter returns
                // null, the column is bound to NULL.
                _tmp = permissionTypeConverter.someObjectListToString(value.getPermissionList());
                if (_tmp == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp);
                }
            }
        };
        this.__deletionAdapterOfTeldaRaListEntity = new EntityDeletionOrUpdateAdapter<TeldaRaListEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound, so two entities that carry the same id delete the same
                // row.
                return "DELETE FROM `TeldaRaListEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TeldaRaListEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfTeldaRaListEntity = new EntityDeletionOrUpdateAdapter<TeldaRaListEntity>(__db) {
            @Override
            public String createQuery() {
                // Sixteen placeholders: fifteen for the new column values and a sixteenth for the
                // WHERE id. Both take getId(), so update can rewrite fields but cannot move a row
                // to a new id.
                return "UPDATE OR ABORT `TeldaRaListEntity` SET `id` = ?,`dkId` = ?,`vin` = ?,`mobileId` = ?,`userId` = ?,`phoneNumber` = ?,`startTime` = ?,`endTime` = ?,`requestTime` = ?,`keyType` = ?,`times` = ?,`isDownLoaded` = ?,`status` = ?,`changeStatus` = ?,`permissionList` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TeldaRaListEntity value) {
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
                final String _tmp;
                _tmp = permissionTypeConverter.someObjectListToString(value.getPermissionList());
                if (_tmp == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp);
                }
                // The WHERE key; if no row has this id, the statement changes nothing.
                stmt.bindLong(16, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row, since there is no WHERE clause.
                return "DELETE FROM TeldaRaListEntity";
            }
        };
    }

    @Override
    public TeldaRaListEntity findByDkId(byte[] dkId) {
        final String _sql = "SELECT * FROM TeldaRaListEntity where dkId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (dkId == null) {
            _statement.bindNull(_argIndex);
        } else {
            // The byte array is decoded as UTF-8 and matched against the text column. A null array
            // binds NULL, and since 'dkId = NULL' is never true in SQL, that lookup finds no row.
            _statement.bindString(_argIndex, new String(dkId, StandardCharsets.UTF_8));
        }
        // Room check that this blocking call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column is looked up by name once; a missing column throws instead of reading
            // the wrong index.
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
            final TeldaRaListEntity _result;
            // Only the first matching row is read; further rows with the same dkId are ignored.
            if (_cursor.moveToFirst()) {
                // Each text field is null-checked before getString, so a NULL column stays null on
                // the entity.
                _result = new TeldaRaListEntity();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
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
                _result.setKeyType(_cursor.getInt(_cursorIndexOfKeyType));
                _result.setTimes(_cursor.getInt(_cursorIndexOfTimes));
                _result.setIsDownLoaded(_cursor.getInt(_cursorIndexOfIsDownLoaded));
                _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.setChangeStatus(_cursor.getInt(_cursorIndexOfChangeStatus));
                final String _tmpPermissionList;
                if (_cursor.isNull(_cursorIndexOfPermissionList)) {
                    _tmpPermissionList = null;
                } else {
                    _tmpPermissionList = _cursor.getString(_cursorIndexOfPermissionList);
                }
                // The stored string, or null, goes back through the converter to rebuild the
                // permission list.
                _result.setPermissionList(permissionTypeConverter.stringTOSomeObjectList(_tmpPermissionList));
            } else {
                // No match gives null rather than an empty entity.
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every exit, exceptions included, so the cursor is closed and the pooled
            // query object is released for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll() {
        // Acquires the shared statement, runs it inside a transaction and hands it back in
        // finally, so a failure still ends the transaction and frees the statement.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Reached only when the delete succeeds; otherwise endTransaction ends the transaction
            // without marking it successful, so the delete is rolled back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void insert(TeldaRaListEntity... teldaRaListEntity) {
        // All entities go in under one transaction. If any insert aborts, for example on a
        // constraint conflict, setTransactionSuccessful is skipped and none of the batch is kept.
        // An empty array simply commits an empty transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTeldaRaListEntity.insert(teldaRaListEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(TeldaRaListEntity... teldaRaListEntity) {
        // Deletes each entity by id inside one transaction. Ids with no row are passed over
        // without error, and a thrown failure rolls back every deletion in the call.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfTeldaRaListEntity.handleMultiple(teldaRaListEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<TeldaRaListEntity> findByUserId(String userId) {
        // Returns every row for the user, or an empty list when none match. A null userId binds
        // NULL, and 'userId = NULL' is never true in SQL, so it also yields an empty list.
        final String _sql = "SELECT * FROM TeldaRaListEntity where userId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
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
            // Sized to the row count up front so the list need not grow while it fills.
            final List<TeldaRaListEntity> _result = new ArrayList<TeldaRaListEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row once, in
            // query order.
            while (_cursor.moveToNext()) {
                final TeldaRaListEntity _item;
                _item = new TeldaRaListEntity();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpDkId;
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
                _item.setKeyType(_cursor.getInt(_cursorIndexOfKeyType));
                _item.setTimes(_cursor.getInt(_cursorIndexOfTimes));
                _item.setIsDownLoaded(_cursor.getInt(_cursorIndexOfIsDownLoaded));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item.setChangeStatus(_cursor.getInt(_cursorIndexOfChangeStatus));
                final String _tmpPermissionList;
                if (_cursor.isNull(_cursorIndexOfPermissionList)) {
                    _tmpPermissionList = null;
                } else {
                    _tmpPermissionList = _cursor.getString(_cursorIndexOfPermissionList);
                }
                // Same converter round trip as findByDkId for the permission column.
                _item.setPermissionList(permissionTypeConverter.stringTOSomeObjectList(_tmpPermissionList));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and releases the query even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(TeldaRaListEntity... teldaRaListEntity) {
        // Updates each entity by its id inside one transaction; an entity whose id has no row
        // changes nothing, and any thrown failure undoes the whole batch.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfTeldaRaListEntity.handleMultiple(teldaRaListEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
