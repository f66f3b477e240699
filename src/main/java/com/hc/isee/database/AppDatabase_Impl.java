/*
 * Concrete Room database for the message, report and target tables. It supplies the open helper
 * whose callback creates, drops, opens and validates those tables, the invalidation tracker that
 * watches them, a routine that empties them, and DAO objects built on first use. Room calls
 * createOpenHelper with its configuration, and the returned helper runs the delegate callbacks
 * when the database file is created, opened or migrated. The three table names and their columns
 * recur in createAllTables, dropAllTables, validateMigration, createInvalidationTracker and
 * clearAllTables, so a schema change must be made consistently in every one of them. All three DAO
 * getters lock on this instance.
 */
package com.hc.isee.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.report.dao.ReportItemDao;
import app.report.dao.ReportItemDaoImpl;
import app.target.dao.TargetDao;
import app.target.dao.TargetDaoImpl;

import com.hc.isee.message.dao.MessageDao;
import com.hc.isee.message.dao.MessageDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each cached DAO is built on first request by its getter. The field is volatile so that a
     * thread reading it outside the lock sees an object fully constructed by another thread.
     */
    public volatile MessageDao _messageDao;

    public volatile ReportItemDao _reportDao;

    public volatile TargetDao _targetDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names, types and NOT NULL flags here must agree with what
                // validateMigration expects for the same table. Because the primary key is an
                // AUTOINCREMENT integer, an insert with no id gets a freshly generated one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `badge` INTEGER NOT NULL, `score` TEXT, `messageType` TEXT, `src` TEXT, `finish` TEXT, `time` TEXT, `type` INTEGER NOT NULL, `title` TEXT, `url` TEXT, `content` TEXT, `sysModelId` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `report` (`reportId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reportRowId` TEXT, `reportName` TEXT, `newestDate` TEXT, `reportDescription` TEXT, `reportViews` INTEGER NOT NULL, `dataisDone` TEXT, `doneTime` TEXT, `delayReason` TEXT, `showDateIcon` INTEGER NOT NULL, `cycle` INTEGER NOT NULL, `pmsReport` INTEGER NOT NULL, `reportType` INTEGER NOT NULL, `url` TEXT, `biapId` TEXT, `favorite` INTEGER NOT NULL, `hot` INTEGER NOT NULL, `subscribe` INTEGER NOT NULL, `aidColumnName` TEXT, `dataCdColumnName` TEXT, `dataCdFormat` TEXT, `tableName` TEXT, `createUserRowId` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `status` INTEGER NOT NULL, `dataError` INTEGER NOT NULL, `dataErrorPrompt` TEXT, `seq` INTEGER NOT NULL, `newFinishTime` TEXT, `hotFinishTime` TEXT, `noDisplayDataWhenError` TEXT, `isHot` INTEGER NOT NULL, `allowDown` INTEGER NOT NULL, `isPublic` INTEGER NOT NULL, `dataSource` INTEGER NOT NULL, `lookUp` INTEGER NOT NULL, `startDate` TEXT, `endDate` TEXT, `visible` INTEGER NOT NULL, `picture` TEXT, `demander` TEXT, `accessId` TEXT, `sysModelId` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `target` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `indexId` TEXT, `indexTitle` TEXT, `indexRate` REAL NOT NULL, `indexValue` TEXT, `rateUnit` TEXT, `time` TEXT, `title` TEXT, `valueUnit` TEXT, `subscription` INTEGER NOT NULL, `url` TEXT, `counts` TEXT, `demander` TEXT, `sysModelId` INTEGER NOT NULL)");
                // room_master_table holds a single row under a fixed id, and INSERT OR REPLACE
                // keeps it at that one row even if this method runs again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5f0976f2eba2f74faf5d3eebb8efa8f7\")");
            }

            // Drops only the three entity tables and leaves room_master_table in place; IF EXISTS
            // makes a missing table harmless. Room calls this when it falls back to a destructive
            // migration, before createAllTables rebuilds the tables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `message`");
                _db.execSQL("DROP TABLE IF EXISTS `report`");
                _db.execSQL("DROP TABLE IF EXISTS `target`");
            }

            // Runs on a newly created database file and notifies each callback registered on the
            // builder, in list order. The null check covers the case where no callback list was
            // supplied.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // The opened handle is stored and the invalidation tracker is initialized on it before
            // any registered callback runs, so the tracker is ready before callbacks touch the
            // database.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Removes FTS content sync triggers before migration steps alter the tables.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // After migrations, reads the actual shape of each table with TableInfo.read and
            // compares it with the expected columns, foreign keys and indices. Any difference
            // throws IllegalStateException showing both shapes, so the database does not open with
            // a mismatched schema.
            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // The map capacity equals the column count, which is 12 here. Each Column takes
                // the name, the SQL type, whether the column is NOT NULL, and its position in the
                // primary key: 1 marks id as the sole key column and 0 means not part of the key.
                final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(12);
                _columnsMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsMessage.put("badge", new TableInfo.Column("badge", "INTEGER", true, 0));
                _columnsMessage.put("score", new TableInfo.Column("score", "TEXT", false, 0));
                _columnsMessage.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0));
                _columnsMessage.put("src", new TableInfo.Column("src", "TEXT", false, 0));
                _columnsMessage.put("finish", new TableInfo.Column("finish", "TEXT", false, 0));
                _columnsMessage.put("time", new TableInfo.Column("time", "TEXT", false, 0));
                _columnsMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsMessage.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsMessage.put("sysModelId", new TableInfo.Column("sysModelId", "INTEGER", true, 0));
                // Both sets are empty because the table is expected to have no foreign keys and no
                // indices. Adding either to the entity also requires matching entries here, or the
                // comparison below fails.
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
                final TableInfo _existingMessage = TableInfo.read(_db, "message");
                // Example: if an existing file had badge as a nullable column, the Column entries
                // would differ, the two TableInfo objects would not be equal, and opening would
                // stop with this exception.
                if (!_infoMessage.equals(_existingMessage)) {
                    throw new IllegalStateException("Migration didn't properly handle message(com.hc.isee.message.bean.MessageItemInfo).\n"
                            + " Expected:\n" + _infoMessage + "\n"
                            + " Found:\n" + _existingMessage);
                }
                // Same check for report, with 43 columns and reportId as the only primary-key
                // column.
                final HashMap<String, TableInfo.Column> _columnsReport = new HashMap<String, TableInfo.Column>(43);
                _columnsReport.put("reportId", new TableInfo.Column("reportId", "INTEGER", true, 1));
                _columnsReport.put("reportRowId", new TableInfo.Column("reportRowId", "TEXT", false, 0));
                _columnsReport.put("reportName", new TableInfo.Column("reportName", "TEXT", false, 0));
                _columnsReport.put("newestDate", new TableInfo.Column("newestDate", "TEXT", false, 0));
                _columnsReport.put("reportDescription", new TableInfo.Column("reportDescription", "TEXT", false, 0));
                _columnsReport.put("reportViews", new TableInfo.Column("reportViews", "INTEGER", true, 0));
                _columnsReport.put("dataisDone", new TableInfo.Column("dataisDone", "TEXT", false, 0));
                _columnsReport.put("doneTime", new TableInfo.Column("doneTime", "TEXT", false, 0));
                _columnsReport.put("delayReason", new TableInfo.Column("delayReason", "TEXT", false, 0));
                _columnsReport.put("showDateIcon", new TableInfo.Column("showDateIcon", "INTEGER", true, 0));
                _columnsReport.put("cycle", new TableInfo.Column("cycle", "INTEGER", true, 0));
                _columnsReport.put("pmsReport", new TableInfo.Column("pmsReport", "INTEGER", true, 0));
                _columnsReport.put("reportType", new TableInfo.Column("reportType", "INTEGER", true, 0));
                _columnsReport.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsReport.put("biapId", new TableInfo.Column("biapId", "TEXT", false, 0));
                _columnsReport.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0));
                _columnsReport.put("hot", new TableInfo.Column("hot", "INTEGER", true, 0));
                _columnsReport.put("subscribe", new TableInfo.Column("subscribe", "INTEGER", true, 0));
                _columnsReport.put("aidColumnName", new TableInfo.Column("aidColumnName", "TEXT", false, 0));
                _columnsReport.put("dataCdColumnName", new TableInfo.Column("dataCdColumnName", "TEXT", false, 0));
                _columnsReport.put("dataCdFormat", new TableInfo.Column("dataCdFormat", "TEXT", false, 0));
                _columnsReport.put("tableName", new TableInfo.Column("tableName", "TEXT", false, 0));
                _columnsReport.put("createUserRowId", new TableInfo.Column("createUserRowId", "INTEGER", true, 0));
                _columnsReport.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0));
                _columnsReport.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsReport.put("dataError", new TableInfo.Column("dataError", "INTEGER", true, 0));
                _columnsReport.put("dataErrorPrompt", new TableInfo.Column("dataErrorPrompt", "TEXT", false, 0));
                _columnsReport.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0));
                _columnsReport.put("newFinishTime", new TableInfo.Column("newFinishTime", "TEXT", false, 0));
                _columnsReport.put("hotFinishTime", new TableInfo.Column("hotFinishTime", "TEXT", false, 0));
                _columnsReport.put("noDisplayDataWhenError", new TableInfo.Column("noDisplayDataWhenError", "TEXT", false, 0));
                _columnsReport.put("isHot", new TableInfo.Column("isHot", "INTEGER", true, 0));
                _columnsReport.put("allowDown", new TableInfo.Column("allowDown", "INTEGER", true, 0));
                _columnsReport.put("isPublic", new TableInfo.Column("isPublic", "INTEGER", true, 0));
                _columnsReport.put("dataSource", new TableInfo.Column("dataSource", "INTEGER", true, 0));
                _columnsReport.put("lookUp", new TableInfo.Column("lookUp", "INTEGER", true, 0));
                _columnsReport.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0));
                _columnsReport.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0));
                _columnsReport.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0));
                _columnsReport.put("picture", new TableInfo.Column("picture", "TEXT", false, 0));
                _columnsReport.put("demander", new TableInfo.Column("demander", "TEXT", false, 0));
                _columnsReport.put("accessId", new TableInfo.Column("accessId", "TEXT", false, 0));
                _columnsReport.put("sysModelId", new TableInfo.Column("sysModelId", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReport = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReport = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReport = new TableInfo("report", _columnsReport, _foreignKeysReport, _indicesReport);
                final TableInfo _existingReport = TableInfo.read(_db, "report");
                if (!_infoReport.equals(_existingReport)) {
                    throw new IllegalStateException("Migration didn't properly handle report(com.hc.isee.report.bean.ReportItemInfo).\n"
                            + " Expected:\n" + _infoReport + "\n"
                            + " Found:\n" + _existingReport);
                }
                // Same check for target, with 14 columns and id as the key.
                final HashMap<String, TableInfo.Column> _columnsTarget = new HashMap<String, TableInfo.Column>(14);
                _columnsTarget.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsTarget.put("indexId", new TableInfo.Column("indexId", "TEXT", false, 0));
                _columnsTarget.put("indexTitle", new TableInfo.Column("indexTitle", "TEXT", false, 0));
                // indexRate is the only REAL column across the three tables, and it is NOT NULL.
                _columnsTarget.put("indexRate", new TableInfo.Column("indexRate", "REAL", true, 0));
                _columnsTarget.put("indexValue", new TableInfo.Column("indexValue", "TEXT", false, 0));
                _columnsTarget.put("rateUnit", new TableInfo.Column("rateUnit", "TEXT", false, 0));
                _columnsTarget.put("time", new TableInfo.Column("time", "TEXT", false, 0));
                _columnsTarget.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsTarget.put("valueUnit", new TableInfo.Column("valueUnit", "TEXT", false, 0));
                _columnsTarget.put("subscription", new TableInfo.Column("subscription", "INTEGER", true, 0));
                _columnsTarget.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsTarget.put("counts", new TableInfo.Column("counts", "TEXT", false, 0));
                _columnsTarget.put("demander", new TableInfo.Column("demander", "TEXT", false, 0));
                _columnsTarget.put("sysModelId", new TableInfo.Column("sysModelId", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTarget = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTarget = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTarget = new TableInfo("target", _columnsTarget, _foreignKeysTarget, _indicesTarget);
                final TableInfo _existingTarget = TableInfo.read(_db, "target");
                if (!_infoTarget.equals(_existingTarget)) {
                    throw new IllegalStateException("Migration didn't properly handle target(com.hc.isee.target.bean.TargetItemInfo).\n"
                            + " Expected:\n" + _infoTarget + "\n"
                            + " Found:\n" + _existingTarget);
                }
            }

            // Nothing runs after migration beyond the validation above.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "5f0976f2eba2f74faf5d3eebb8efa8f7", "b7b77bbc81c7647fc575e49eb0f7557d");
        // The helper gets the context and file name from the configuration plus the callback built
        // above; the configured factory decides which SQLite implementation backs it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Tracks changes to the three tables by name. There are no FTS shadow tables and no views, so
     * both maps are empty.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "message","report","target");
    }

    /**
     * Empties all three tables inside one transaction, so either every DELETE takes effect or none
     * does. Rows are deleted rather than tables dropped, which keeps the schema and
     * room_master_table intact.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // because the deletes, checkpoint and VACUUM can block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `message`");
            _db.execSQL("DELETE FROM `report`");
            _db.execSQL("DELETE FROM `target`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if a DELETE throws, and it rolls back whenever
            // setTransactionSuccessful was not reached.
            super.endTransaction();
            // Forces a full write-ahead-log checkpoint before VACUUM. The returned cursor is
            // closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller had opened an outer
            // transaction, it is still active here, so the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Uses double-checked locking. The unlocked read returns the cached DAO on later calls, and
     * the second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    @Override
    public MessageDao messageDao() {
        if (_messageDao != null) {
            return _messageDao;
        } else {
            synchronized(this) {
                if(_messageDao == null) {
                    _messageDao = new MessageDao_Impl(this);
                }
                return _messageDao;
            }
        }
    }

    /**
     * Same lazy pattern for the report DAO. Because every getter locks on this database, callers
     * contend for the lock only while a DAO is still unbuilt.
     */
    @Override
    public ReportItemDao reportItemInfoDao() {
        if (_reportDao != null) {
            return _reportDao;
        } else {
            synchronized(this) {
                if(_reportDao == null) {
                    _reportDao = new ReportItemDaoImpl(this);
                }
                return _reportDao;
            }
        }
    }

    /**
     * Same lazy pattern for the target DAO, so each database instance creates at most one
     * TargetDaoImpl.
     */
    @Override
    public TargetDao targetDao() {
        if (_targetDao != null) {
            return _targetDao;
        } else {
            synchronized(this) {
                if(_targetDao == null) {
                    _targetDao = new TargetDaoImpl(this);
                }
                return _targetDao;
            }
        }
    }
}
