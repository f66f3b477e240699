/*
 * Room database declaration over the message, report and target entities at schema version 2, with
 * schema export enabled; AppDatabase_Impl implements its three abstract DAO accessors.
 */
package com.hc.isee.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.report.dao.ReportItemDao;
import app.target.dao.TargetDao;

import com.hc.isee.message.bean.MessageItemInfo;
import com.hc.isee.message.dao.MessageDao;
import com.hc.isee.report.bean.ReportItemInfo;
import com.hc.isee.target.bean.TargetItemInfo;

/**
 * 创建数据库
 */
@Database(entities = {MessageItemInfo.class, ReportItemInfo.class, TargetItemInfo.class}, version = 2,exportSchema = true)
public abstract class AppDatabase extends RoomDatabase {
    public abstract MessageDao messageDao();

    public abstract ReportItemDao reportItemInfoDao();

    public abstract TargetDao targetDao();

}
