/*
 * Stores ReportItemInfo objects in the SQLite report table through Room and reads them all back.
 * The constructor builds two reusable pieces on the shared RoomDatabase: an insertion adapter that
 * binds all 43 columns by position, and a shared delete statement. insert and deleteAll each wrap
 * their SQL in a transaction, so a failing batch commits nothing. getAllReports maps each row of
 * SELECT * onto a fresh ReportItemInfo by column name. Booleans are written as 1 or 0 and read
 * back as true for any nonzero value, and null strings are written as SQL NULL.
 */
package app.report.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hc.isee.report.bean.ReportItemInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ReportItemDaoImpl implements ReportItemDao {
  /**
   * Database shared by the adapter, the delete statement and every query; all transactions in this
   * class are opened and closed on it.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert call; its SQL text and its bind
   * indices must stay in step column by column.
   */
  public final EntityInsertionAdapter<ReportItemInfo> __insertionAdapterOfReportItemInfo;

  /**
   * Reusable compiled DELETE; deleteAll must release every statement it acquires from this field.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only stores the database and builds the two statement helpers; no SQL runs here, since both
   * queries are compiled lazily when first used.
   */
  public ReportItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The positional parameters in createQuery map one to one onto the bind indices 1 to 43 below,
    // so adding, removing or reordering a column means changing both places and the read loop in
    // getAllReports.
    this.__insertionAdapterOfReportItemInfo = new EntityInsertionAdapter<ReportItemInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint violation, such as a duplicate key, throw instead of
        // skipping or replacing the row. nullif(?, 0) turns a reportId of 0 into NULL, so an
        // object whose id is still 0 is written with a NULL reportId rather than the value 0.
        return "INSERT OR ABORT INTO `report`(`reportId`,`reportRowId`,`reportName`,`newestDate`,`reportDescription`,`reportViews`,`dataisDone`,`doneTime`,`delayReason`,`showDateIcon`,`cycle`,`pmsReport`,`reportType`,`url`,`biapId`,`favorite`,`hot`,`subscribe`,`aidColumnName`,`dataCdColumnName`,`dataCdFormat`,`tableName`,`createUserRowId`,`createDate`,`status`,`dataError`,`dataErrorPrompt`,`seq`,`newFinishTime`,`hotFinishTime`,`noDisplayDataWhenError`,`isHot`,`allowDown`,`isPublic`,`dataSource`,`lookUp`,`startDate`,`endDate`,`visible`,`picture`,`demander`,`accessId`,`sysModelId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportItemInfo value) {
        // reportId is a primitive and is always bound; the nullif in the SQL decides whether 0
        // reaches the table.
        stmt.bindLong(1, value.getReportId());
        // Each nullable string follows this pattern: a null getter result is bound as SQL NULL,
        // otherwise the text is bound at its fixed index.
        if (value.getReportRowId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReportRowId());
        }
        if (value.getReportName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReportName());
        }
        if (value.getNewestDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNewestDate());
        }
        if (value.getReportDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReportDescription());
        }
        // Numeric fields are bound with no null check, so they always carry a value; 0 is stored
        // as 0 here, unlike the reportId at index 1.
        stmt.bindLong(6, value.getReportViews());
        if (value.getDataisDone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDataisDone());
        }
        if (value.getDoneTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDoneTime());
        }
        if (value.getDelayReason() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDelayReason());
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0, and getAllReports
        // reverses this by testing for nonzero.
        _tmp = value.isShowDateIcon() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getCycle());
        final int _tmp_1;
        _tmp_1 = value.isPmsReport() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        // reportType is held as a boolean, so the column only ever receives 1 or 0 from this
        // adapter.
        _tmp_2 = value.isReportType() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        if (value.getUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUrl());
        }
        if (value.getBiapId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBiapId());
        }
        final int _tmp_3;
        _tmp_3 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isHot() ? 1 : 0;
        // Column hot, at index 17, takes the isHot() getter; the separate isHot column at index 32
        // takes the public isHot field.
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isSubscribe() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        if (value.getAidColumnName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAidColumnName());
        }
        if (value.getDataCdColumnName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDataCdColumnName());
        }
        if (value.getDataCdFormat() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDataCdFormat());
        }
        if (value.getTableName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTableName());
        }
        stmt.bindLong(23, value.getCreateUserRowId());
        // createDate is bound as a long and read back with getLong, so values beyond the int range
        // keep all their digits.
        stmt.bindLong(24, value.getCreateDate());
        stmt.bindLong(25, value.getStatus());
        final int _tmp_6;
        _tmp_6 = value.isDataError() ? 1 : 0;
        stmt.bindLong(26, _tmp_6);
        if (value.getDataErrorPrompt() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDataErrorPrompt());
        }
        stmt.bindLong(28, value.getSeq());
        if (value.getNewFinishTime() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getNewFinishTime());
        }
        if (value.getHotFinishTime() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getHotFinishTime());
        }
        if (value.getNoDisplayDataWhenError() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getNoDisplayDataWhenError());
        }
        final int _tmp_7;
        // The isHot column reads the public field directly, not a getter, and getAllReports writes
        // it back the same way.
        _tmp_7 = value.isHot ? 1 : 0;
        stmt.bindLong(32, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isAllowDown() ? 1 : 0;
        stmt.bindLong(33, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isPublic() ? 1 : 0;
        stmt.bindLong(34, _tmp_9);
        stmt.bindLong(35, value.getDataSource());
        final int _tmp_10;
        _tmp_10 = value.isLookUp() ? 1 : 0;
        stmt.bindLong(36, _tmp_10);
        if (value.getStartDate() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getEndDate());
        }
        final int _tmp_11;
        _tmp_11 = value.isVisible() ? 1 : 0;
        stmt.bindLong(39, _tmp_11);
        if (value.getPicture() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getPicture());
        }
        if (value.getDemander() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getDemander());
        }
        if (value.getAccessId() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getAccessId());
        }
        // Index 43 is the last placeholder in createQuery; the 43 column names and 43 question
        // marks must stay equal in count.
        stmt.bindLong(43, value.getSysModelId());
      }
    };
    // The shared statement is compiled once and handed out by acquire; while one caller holds it,
    // a second caller is given a separate statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in report is removed.
        final String _query = "delete from report";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list as one transaction and returns the new row ids in the same order as
   * infoList. An empty list yields an empty id list.
   */
  @Override
  public List<Long> insert(final List<ReportItemInfo> infoList) {
    // The transaction keeps the batch all or nothing: if any row hits the ABORT rule, the
    // exception skips setTransactionSuccessful and rows written earlier in the same call are
    // rolled back.
    __db.beginTransaction();
    try {
      // The adapter binds and executes one row at a time on its single statement, collecting the
      // row id SQLite reports for each insert.
      List<Long> _result = __insertionAdapterOfReportItemInfo.insertAndReturnIdsList(infoList);
      // Marks the transaction for commit; the actual commit happens in endTransaction in the
      // finally block, after the ids have been gathered.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure alike, committing if the transaction was marked successful
      // and rolling back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Removes every row in one transaction; it returns nothing, so callers cannot see how many rows
   * were deleted.
   */
  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released only after it ends, so
    // it is never handed back while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the affected row count, but that count is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction first, so a failed delete is rolled back before the statement is
      // returned to the pool.
      __db.endTransaction();
      // Releasing in finally returns the shared statement even when the delete throws; skipping it
      // would force later calls to compile new statements instead of reusing this one.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Loads every row of report into a new list, with no transaction and no ordering clause, so row
   * order is whatever SQLite returns. An empty table gives an empty list, never null.
   */
  @Override
  public List<ReportItemInfo> getAllReports() {
    final String _sql = "SELECT * FROM report";
    // The query takes no arguments, which is why acquire is called with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the query directly on the shared database and returns a cursor that this method owns
    // and must close.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Every column index is looked up by name once, before the loop. A missing column throws at
      // this point, before any row is read, so renaming a column in the table breaks this method
      // until the names here match.
      final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
      final int _cursorIndexOfReportRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportRowId");
      final int _cursorIndexOfReportName = CursorUtil.getColumnIndexOrThrow(_cursor, "reportName");
      final int _cursorIndexOfNewestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newestDate");
      final int _cursorIndexOfReportDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "reportDescription");
      final int _cursorIndexOfReportViews = CursorUtil.getColumnIndexOrThrow(_cursor, "reportViews");
      final int _cursorIndexOfDataisDone = CursorUtil.getColumnIndexOrThrow(_cursor, "dataisDone");
      final int _cursorIndexOfDoneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "doneTime");
      final int _cursorIndexOfDelayReason = CursorUtil.getColumnIndexOrThrow(_cursor, "delayReason");
      final int _cursorIndexOfShowDateIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "showDateIcon");
      final int _cursorIndexOfCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle");
      final int _cursorIndexOfPmsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "pmsReport");
      final int _cursorIndexOfReportType = CursorUtil.getColumnIndexOrThrow(_cursor, "reportType");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfBiapId = CursorUtil.getColumnIndexOrThrow(_cursor, "biapId");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
      final int _cursorIndexOfSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribe");
      final int _cursorIndexOfAidColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "aidColumnName");
      final int _cursorIndexOfDataCdColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "dataCdColumnName");
      final int _cursorIndexOfDataCdFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "dataCdFormat");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "tableName");
      final int _cursorIndexOfCreateUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "createUserRowId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDataError = CursorUtil.getColumnIndexOrThrow(_cursor, "dataError");
      final int _cursorIndexOfDataErrorPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "dataErrorPrompt");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfNewFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "newFinishTime");
      final int _cursorIndexOfHotFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hotFinishTime");
      final int _cursorIndexOfNoDisplayDataWhenError = CursorUtil.getColumnIndexOrThrow(_cursor, "noDisplayDataWhenError");
      final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "isHot");
      final int _cursorIndexOfAllowDown = CursorUtil.getColumnIndexOrThrow(_cursor, "allowDown");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final int _cursorIndexOfDataSource = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSource");
      final int _cursorIndexOfLookUp = CursorUtil.getColumnIndexOrThrow(_cursor, "lookUp");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfDemander = CursorUtil.getColumnIndexOrThrow(_cursor, "demander");
      final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessId");
      final int _cursorIndexOfSysModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "sysModelId");
      // The list is sized from the cursor's row count, so it does not need to grow while rows are
      // added.
      final List<ReportItemInfo> _result = new ArrayList<ReportItemInfo>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once and does
      // not run at all when there are none.
      while(_cursor.moveToNext()) {
        final ReportItemInfo _item;
        _item = new ReportItemInfo();
        final int _tmpReportId;
        // reportId is read with getInt even though it is bound with bindLong, so stored ids are
        // truncated to the int range.
        _tmpReportId = _cursor.getInt(_cursorIndexOfReportId);
        _item.setReportId(_tmpReportId);
        final String _tmpReportRowId;
        // getString returns null for a SQL NULL, so strings written as null by the adapter come
        // back as null.
        _tmpReportRowId = _cursor.getString(_cursorIndexOfReportRowId);
        _item.setReportRowId(_tmpReportRowId);
        final String _tmpReportName;
        _tmpReportName = _cursor.getString(_cursorIndexOfReportName);
        _item.setReportName(_tmpReportName);
        final String _tmpNewestDate;
        _tmpNewestDate = _cursor.getString(_cursorIndexOfNewestDate);
        _item.setNewestDate(_tmpNewestDate);
        final String _tmpReportDescription;
        _tmpReportDescription = _cursor.getString(_cursorIndexOfReportDescription);
        _item.setReportDescription(_tmpReportDescription);
        final int _tmpReportViews;
        _tmpReportViews = _cursor.getInt(_cursorIndexOfReportViews);
        _item.setReportViews(_tmpReportViews);
        final String _tmpDataisDone;
        _tmpDataisDone = _cursor.getString(_cursorIndexOfDataisDone);
        _item.setDataisDone(_tmpDataisDone);
        final String _tmpDoneTime;
        _tmpDoneTime = _cursor.getString(_cursorIndexOfDoneTime);
        _item.setDoneTime(_tmpDoneTime);
        final String _tmpDelayReason;
        _tmpDelayReason = _cursor.getString(_cursorIndexOfDelayReason);
        _item.setDelayReason(_tmpDelayReason);
        final boolean _tmpShowDateIcon;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowDateIcon);
        // Any nonzero integer decodes to true; a NULL column reads as 0 from getInt and therefore
        // decodes to false.
        _tmpShowDateIcon = _tmp != 0;
        _item.setShowDateIcon(_tmpShowDateIcon);
        final int _tmpCycle;
        _tmpCycle = _cursor.getInt(_cursorIndexOfCycle);
        _item.setCycle(_tmpCycle);
        final boolean _tmpPmsReport;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPmsReport);
        _tmpPmsReport = _tmp_1 != 0;
        _item.setPmsReport(_tmpPmsReport);
        final boolean _tmpReportType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfReportType);
        _tmpReportType = _tmp_2 != 0;
        _item.setReportType(_tmpReportType);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpBiapId;
        _tmpBiapId = _cursor.getString(_cursorIndexOfBiapId);
        _item.setBiapId(_tmpBiapId);
        final boolean _tmpFavorite;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_3 != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpHot;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHot);
        _tmpHot = _tmp_4 != 0;
        _item.setHot(_tmpHot);
        final boolean _tmpSubscribe;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSubscribe);
        _tmpSubscribe = _tmp_5 != 0;
        _item.setSubscribe(_tmpSubscribe);
        final String _tmpAidColumnName;
        _tmpAidColumnName = _cursor.getString(_cursorIndexOfAidColumnName);
        _item.setAidColumnName(_tmpAidColumnName);
        final String _tmpDataCdColumnName;
        _tmpDataCdColumnName = _cursor.getString(_cursorIndexOfDataCdColumnName);
        _item.setDataCdColumnName(_tmpDataCdColumnName);
        final String _tmpDataCdFormat;
        _tmpDataCdFormat = _cursor.getString(_cursorIndexOfDataCdFormat);
        _item.setDataCdFormat(_tmpDataCdFormat);
        final String _tmpTableName;
        _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        _item.setTableName(_tmpTableName);
        final int _tmpCreateUserRowId;
        // Integer fields read a NULL column as 0, so a missing value cannot be told apart from a
        // stored 0.
        _tmpCreateUserRowId = _cursor.getInt(_cursorIndexOfCreateUserRowId);
        _item.setCreateUserRowId(_tmpCreateUserRowId);
        final long _tmpCreateDate;
        // Read as a long to match how createDate is bound in the adapter.
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final boolean _tmpDataError;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDataError);
        _tmpDataError = _tmp_6 != 0;
        _item.setDataError(_tmpDataError);
        final String _tmpDataErrorPrompt;
        _tmpDataErrorPrompt = _cursor.getString(_cursorIndexOfDataErrorPrompt);
        _item.setDataErrorPrompt(_tmpDataErrorPrompt);
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        _item.setSeq(_tmpSeq);
        final String _tmpNewFinishTime;
        _tmpNewFinishTime = _cursor.getString(_cursorIndexOfNewFinishTime);
        _item.setNewFinishTime(_tmpNewFinishTime);
        final String _tmpHotFinishTime;
        _tmpHotFinishTime = _cursor.getString(_cursorIndexOfHotFinishTime);
        _item.setHotFinishTime(_tmpHotFinishTime);
        final String _tmpNoDisplayDataWhenError;
        _tmpNoDisplayDataWhenError = _cursor.getString(_cursorIndexOfNoDisplayDataWhenError);
        _item.setNoDisplayDataWhenError(_tmpNoDisplayDataWhenError);
        final boolean _tmpIsHot;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsHot);
        _tmpIsHot = _tmp_7 != 0;
        // Sets the public field directly, mirroring how the adapter reads isHot for column 32; the
        // hot column goes through setHot instead.
        _item.isHot = _tmpIsHot;
        final boolean _tmpAllowDown;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfAllowDown);
        _tmpAllowDown = _tmp_8 != 0;
        _item.setAllowDown(_tmpAllowDown);
        final boolean _tmpIsPublic;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp_9 != 0;
        // The isPublic column is passed to setPublic, matching the isPublic() getter the adapter
        // reads for index 34.
        _item.setPublic(_tmpIsPublic);
        final int _tmpDataSource;
        _tmpDataSource = _cursor.getInt(_cursorIndexOfDataSource);
        _item.setDataSource(_tmpDataSource);
        final boolean _tmpLookUp;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfLookUp);
        _tmpLookUp = _tmp_10 != 0;
        _item.setLookUp(_tmpLookUp);
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        _item.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        _item.setEndDate(_tmpEndDate);
        final boolean _tmpVisible;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_11 != 0;
        _item.setVisible(_tmpVisible);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        _item.setPicture(_tmpPicture);
        final String _tmpDemander;
        _tmpDemander = _cursor.getString(_cursorIndexOfDemander);
        _item.setDemander(_tmpDemander);
        final String _tmpAccessId;
        _tmpAccessId = _cursor.getString(_cursorIndexOfAccessId);
        _item.setAccessId(_tmpAccessId);
        final int _tmpSysModelId;
        _tmpSysModelId = _cursor.getInt(_cursorIndexOfSysModelId);
        _item.setSysModelId(_tmpSysModelId);
        _result.add(_item);
      }
      // Returns only after every row has been mapped; a failure partway through throws, and no
      // partial list is returned.
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both resources whether mapping
      // succeeds or throws; release returns the RoomSQLiteQuery to the pool it was acquired from.
      _cursor.close();
      _statement.release();
    }
  }
}
