/*
 * Room DAO over the message table. The two finders return LiveData lists with the newest first,
 * and the writes replace any row with the same messageId. The other methods flip a read flag,
 * clear the table or count unread rows.
 */
package com.syritra.pandora.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

/**
 * 手机上保存的推送通知的读写
 */
@Dao
public abstract class MessageDao {

    /**
     * Room reruns this query and posts a new list when the table changes, so observers need not
     * poll.
     */
    @Query("SELECT * FROM message WHERE read = :read ORDER BY messageTime DESC")
    public abstract LiveData<List<MessageEntity>> findByReadFlag(boolean read);

    @Query("SELECT * FROM message ORDER BY messageTime DESC")
    public abstract LiveData<List<MessageEntity>> findAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(MessageEntity entity);

    /** 同一 id 的通知再次到达时覆盖旧的一条，没有时新增 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(MessageEntity entity);

    @Query("UPDATE message SET read = :read WHERE messageId = :messageId")
    public abstract void updateReadFlag(String messageId, boolean read);

    @Query("DELETE FROM message")
    public abstract void deleteAll();

    /**
     * read = 0 matches unread rows because Room stores the boolean as an integer, 0 for false.
     */
    @Query("SELECT COUNT(*) FROM message WHERE read = 0")
    abstract int countUnread();

    /** 未读通知的条数 */
    public int countUnread(MessageEntity entity) {
        return countUnread();
    }
}
