package com.hc.isee.message.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.hc.isee.message.bean.MessageItemInfo;

import java.util.List;

/**
 * Room DAO for the message table; insert returns the new row IDs.
 */
@Dao
public interface MessageDao {
    @Insert
    List<Long> insert(List<MessageItemInfo> messages);

    @Query("SELECT * FROM message")
    List<MessageItemInfo> getMessages();

    @Query("delete from message")
    void deleteAll();
}
