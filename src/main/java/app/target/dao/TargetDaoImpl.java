/*
 * Implements the target-table contract on a Room database, mapping each TargetItemInfo to the
 * fourteen columns of the target table and back. Inserts go through a reusable insertion adapter,
 * deletes through a shared prepared statement, and reads through a freshly acquired query. The
 * adapter and shared statement are built once in the constructor and kept in final fields. Writes
 * run inside a transaction that commits only if the statement finishes without throwing. Reads map
 * columns by name into new objects and close the cursor in a finally block.
 */
package app.target.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hc.isee.target.bean.TargetItemInfo;

import java.util.ArrayList;
import java.util.List;

public final class TargetDaoImpl implements TargetDao {
    /**
     * Database every statement runs against; the adapter and the shared statement are bound to it
     * in the constructor.
     */
    public final RoomDatabase __db;

    /**
     * Builds the INSERT once and rebinds it for each entity of a batch.
     */
    public final EntityInsertionAdapter __insertionAdapterOfTargetItemInfo;

    /**
     * Reusable DELETE statement; it must be acquired before use and released afterwards so that
     * later calls can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public TargetDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTargetItemInfo = new EntityInsertionAdapter<TargetItemInfo>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind indices below: index 1 is id and 14 is
                // sysModelId. nullif(?, 0) stores an id of 0 as NULL, while any other id is
                // inserted as given. OR ABORT makes a constraint violation throw, which rolls back
                // the surrounding transaction.
                return "INSERT OR ABORT INTO `target`(`id`,`indexId`,`indexTitle`,`indexRate`,`indexValue`,`rateUnit`,`time`,`title`,`valueUnit`,`subscription`,`url`,`counts`,`demander`,`sysModelId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TargetItemInfo value) {
                // Each nullable string is bound as SQL NULL when absent, because bindString
                // rejects null; numeric fields are bound directly.
                stmt.bindLong(1, value.getId());
                if (value.getIndexId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIndexId());
                }
                if (value.getIndexTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getIndexTitle());
                }
                stmt.bindDouble(4, value.getIndexRate());
                if (value.getIndexValue() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIndexValue());
                }
                if (value.getRateUnit() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRateUnit());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTime());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTitle());
                }
                if (value.getValueUnit() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getValueUnit());
                }
                // SQLite has no boolean type, so subscription is stored as 1 or 0, and getAll
                // reads any non-zero value back as true.
                final int _tmp;
                _tmp = value.isSubscription() ? 1 : 0;
                stmt.bindLong(10, _tmp);
                if (value.getUrl() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getUrl());
                }
                if (value.getCounts() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCounts());
                }
                if (value.getDemander() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDemander());
                }
                stmt.bindLong(14, value.getSysModelId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from target";
                return _query;
            }
        };
    }

    @Override
    public List<Long> insert(List<TargetItemInfo> targetItemInfo) {
        // The whole batch goes in one transaction: if any insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back every row, so a failed call leaves the table
        // unchanged. The result holds one id per input item, and an empty list writes nothing and
        // returns an empty list.
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfTargetItemInfo.insertAndReturnIdsList(targetItemInfo);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction and released in finally only after the
        // transaction ends, so it is returned for reuse even when the delete throws.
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
    public List<TargetItemInfo> getAll() {
        // Builds a new object for each row; an empty table yields an empty list, not null.
        final String _sql = "SELECT * FROM target";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Columns are looked up by name once, before the loop, so the order of columns in the
            // SELECT * result does not matter; a missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "indexId");
            final int _cursorIndexOfIndexTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "indexTitle");
            final int _cursorIndexOfIndexRate = CursorUtil.getColumnIndexOrThrow(_cursor, "indexRate");
            final int _cursorIndexOfIndexValue = CursorUtil.getColumnIndexOrThrow(_cursor, "indexValue");
            final int _cursorIndexOfRateUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "rateUnit");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfValueUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "valueUnit");
            final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "counts");
            final int _cursorIndexOfDemander = CursorUtil.getColumnIndexOrThrow(_cursor, "demander");
            final int _cursorIndexOfSysModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "sysModelId");
            // Sized from the row count so the list does not grow while it is being filled.
            final List<TargetItemInfo> _result = new ArrayList<TargetItemInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TargetItemInfo _item;
                _item = new TargetItemInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpIndexId;
                // getString returns null for a NULL column, so absent strings come back as null,
                // just as bind stored them.
                _tmpIndexId = _cursor.getString(_cursorIndexOfIndexId);
                _item.setIndexId(_tmpIndexId);
                final String _tmpIndexTitle;
                _tmpIndexTitle = _cursor.getString(_cursorIndexOfIndexTitle);
                _item.setIndexTitle(_tmpIndexTitle);
                final double _tmpIndexRate;
                _tmpIndexRate = _cursor.getDouble(_cursorIndexOfIndexRate);
                _item.setIndexRate(_tmpIndexRate);
                final String _tmpIndexValue;
                _tmpIndexValue = _cursor.getString(_cursorIndexOfIndexValue);
                _item.setIndexValue(_tmpIndexValue);
                final String _tmpRateUnit;
                _tmpRateUnit = _cursor.getString(_cursorIndexOfRateUnit);
                _item.setRateUnit(_tmpRateUnit);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpValueUnit;
                _tmpValueUnit = _cursor.getString(_cursorIndexOfValueUnit);
                _item.setValueUnit(_tmpValueUnit);
                final boolean _tmpSubscription;
                final int _tmp;
                // Reverses the 1/0 encoding used in bind: 1 becomes true and 0 becomes false.
                _tmp = _cursor.getInt(_cursorIndexOfSubscription);
                _tmpSubscription = _tmp != 0;
                _item.setSubscription(_tmpSubscription);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpCounts;
                _tmpCounts = _cursor.getString(_cursorIndexOfCounts);
                _item.setCounts(_tmpCounts);
                final String _tmpDemander;
                _tmpDemander = _cursor.getString(_cursorIndexOfDemander);
                _item.setDemander(_tmpDemander);
                final int _tmpSysModelId;
                _tmpSysModelId = _cursor.getInt(_cursorIndexOfSysModelId);
                _item.setSysModelId(_tmpSysModelId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally frees both even when mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
