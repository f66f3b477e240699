/*
 * Carries out the MessageDao queries on a RoomDatabase. The constructor prepares an insertion
 * adapter that binds the twelve MessageItemInfo fields to the INSERT statement, and a shared
 * statement that deletes every row. insert and deleteAll each run in their own transaction and
 * commit only when the statement finishes without throwing. getMessages reads all rows through a
 * cursor and builds one MessageItemInfo per row. All three share the one database object, and the
 * prepared statements are reused across calls instead of being rebuilt each time.
 */
package com.hc.isee.message.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hc.isee.message.bean.MessageItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation. The column list in the insert SQL, the bind indices and the cursor
 * reads must all stay in the same order as the message table.
 */
public final class MessageDao_Impl implements MessageDao {
    /**
     * Database that every query and transaction in this class runs against.
     */
    public final RoomDatabase __db;

    /**
     * Builds and caches the INSERT statement; bind fills its twelve placeholders for each entity
     * in the batch.
     */
    public final EntityInsertionAdapter<MessageItemInfo> __insertionAdapterOfMessageItemInfo;

    /**
     * Holds the compiled delete statement; acquire hands it out and release returns it for the
     * next call.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public MessageDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageItemInfo = new EntityInsertionAdapter<MessageItemInfo>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) lets the table choose the key for an id of 0.
                return "INSERT OR ABORT INTO `message`(`id`,`badge`,`score`,`messageType`,`src`,`finish`,`time`,`type`,`title`,`url`,`content`,`sysModelId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Parameter indices are 1-based and follow the column list in createQuery: id is 1 and
            // sysModelId is 12, so a new column means renumbering every later index.
            @Override
            public void bind(SupportSQLiteStatement stmt, MessageItemInfo value) {
                // An id of 0 becomes NULL through nullif, so SQLite picks the key. Any other id is
                // used as given, and a clash with an existing key aborts the insert under OR
                // ABORT.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getBadge());
                if (value.getScore() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getScore());
                }
                if (value.getMessageType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMessageType());
                }
                if (value.getSrc() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSrc());
                }
                if (value.getFinish() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFinish());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTime());
                }
                // type is an int, so unlike the string columns it has no null branch.
                stmt.bindLong(8, value.getType());
                if (value.getTitle() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTitle());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUrl());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getContent());
                }
                stmt.bindLong(12, value.getSysModelId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from message";
            }
        };
    }

    /**
     * Returns one row ID per entity in the order of the input list; an empty list inserts nothing.
     */
    @Override
    public List<Long> insert(List<MessageItemInfo> messages) {
        // One transaction: a failing row rolls back the whole batch.
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfMessageItemInfo.insertAndReturnIdsList(messages);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs even when an insert throws. Only a transaction that reached
            // setTransactionSuccessful is committed here; any other is rolled back.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement is handed back even if the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Removes every row; the count of deleted rows is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<MessageItemInfo> getMessages() {
        final String _sql = "SELECT * FROM message";
        // The query has no arguments, hence 0 bind slots; release in finally returns it to Room's
        // pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs the SELECT on the calling thread; the cursor is closed in finally whatever happens
        // while mapping.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Indices are looked up by name once, before the loop, so the mapping does not depend
            // on the column order of SELECT *. A missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
            final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
            final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSysModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "sysModelId");
            // Sized from the row count; an empty table gives an empty list, not null.
            final List<MessageItemInfo> _result = new ArrayList<MessageItemInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MessageItemInfo _item = new MessageItemInfo();
                // Each setter takes the value at its own column index, so this block has to change
                // together with the entity's fields and the bind method above.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setBadge(_cursor.getInt(_cursorIndexOfBadge));
                _item.setScore(_cursor.getString(_cursorIndexOfScore));
                _item.setMessageType(_cursor.getString(_cursorIndexOfMessageType));
                _item.setSrc(_cursor.getString(_cursorIndexOfSrc));
                _item.setFinish(_cursor.getString(_cursorIndexOfFinish));
                _item.setTime(_cursor.getString(_cursorIndexOfTime));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setContent(_cursor.getString(_cursorIndexOfContent));
                _item.setSysModelId(_cursor.getInt(_cursorIndexOfSysModelId));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, on every path, including an
            // exception while a row is mapped.
            _cursor.close();
            _statement.release();
        }
    }
}
