/*
 * A row of the message table, with the push id as primary key, plus title, content, time, the
 * extra JSON and a read flag. Room reads and writes it through the getters and setters.
 */
package com.syritra.pandora.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * 保存在手机上的一条推送通知（游客的消息）
 */
@Entity(tableName = "message")
public class MessageEntity {

    /** JPush 的消息 id */
    @PrimaryKey
    @NonNull
    private String messageId = "";
    private String title;
    private String content;
    /**
     * This is the sort key for both MessageDao finders, which list the newest first; a row whose
     * time is never set keeps 0 and sorts last.
     */
    private long messageTime;
    /** 推送的扩展字段（PushAction 的 JSON） */
    private String message;
    /**
     * Defaults to false, so a new row counts as unread until updateReadFlag sets it.
     */
    private boolean read;

    @NonNull
    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(@NonNull String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
