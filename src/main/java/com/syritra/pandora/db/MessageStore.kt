package com.syritra.pandora.db

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import cn.jpush.android.api.NotificationMessage
import com.syritra.pandora.AppExecutors
import com.syritra.pandora.AccountManager

class MessageStore {

    companion object {

        @JvmStatic
        fun getUnreadMessages(): LiveData<List<MessageEntity>> {
            val messageDatabase = AppDatabase.getInstance()
            return messageDatabase.messageDao.findByReadFlag(false)
        }

        fun getAllMessages(): LiveData<List<MessageEntity>> {
            val messageDatabase = AppDatabase.getInstance()
            return messageDatabase.messageDao.findAll()
        }

        fun insertMessage(entity: MessageEntity) {
            // Runs on the disk executor, so this returns before the row is written.
            AppExecutors.getDiskIO().execute(InsertMessageTask(entity))
        }

        fun countUnread(entity: MessageEntity): LiveData<Int> {
            // The returned LiveData holds no value until the background count posts one.
            val result = MutableLiveData<Int>()
            AppExecutors.getDiskIO().execute(CountUnreadTask(entity, result))
            return result
        }

        fun clearAll() {
            // Deletes every stored message asynchronously, not only those already read.
            AppExecutors.getDiskIO().execute(ClearMessagesTask())
        }

        @JvmStatic
        fun updateMessage(entity: MessageEntity) {
            AppExecutors.getDiskIO().execute(UpdateMessageTask(entity))
        }

        @JvmStatic
        fun addNotification(notificationMessage: NotificationMessage?) {
            // A null message is ignored, and notifications are stored only while guest mode is on.
            if (notificationMessage == null || !AccountManager.isGuestMode()) {
                return
            }
            val msg = MessageEntity()
            msg.messageId = notificationMessage.msgId
            msg.title = notificationMessage.notificationTitle
            msg.content = notificationMessage.notificationContent
            // Stamped with the device clock at the moment this runs.
            msg.messageTime = System.currentTimeMillis()
            msg.message = notificationMessage.notificationExtras
            updateMessage(msg)
        }

        @JvmStatic
        fun markAsRead(messageId: String) {
            AppExecutors.getDiskIO().execute(MarkReadTask(messageId))
        }
    }

    class CountUnreadTask internal constructor(private val user: MessageEntity, private val result: MutableLiveData<Int>) : Runnable {
        override fun run() {
            val messageDatabase = AppDatabase.getInstance()
            val count = messageDatabase.messageDao.countUnread(user)
            // postValue rather than setValue, because this runs on the disk executor thread.
            result.postValue(count)
        }

    }

    class ClearMessagesTask internal constructor() : Runnable {
        override fun run() {
            val messageDatabase = AppDatabase.getInstance()
            messageDatabase.messageDao.deleteAll()
        }

    }

    class InsertMessageTask internal constructor(private val user: MessageEntity) : Runnable {
        override fun run() {
            val messageDatabase = AppDatabase.getInstance()
            messageDatabase.messageDao.insert(user)
        }

    }

    class UpdateMessageTask internal constructor(private val user: MessageEntity) : Runnable {
        override fun run() {
            // Any exception from the update is swallowed, so callers never learn of a failure.
            try {
                val messageDatabase = AppDatabase.getInstance()
                messageDatabase.messageDao.update(user)
            } catch (e: Exception) {
            }

        }
    }

    class MarkReadTask internal constructor(private val messageId: String) : Runnable {
        override fun run() {
            val messageDatabase = AppDatabase.getInstance()
            messageDatabase.messageDao.updateReadFlag(messageId, true)
        }
    }
}
