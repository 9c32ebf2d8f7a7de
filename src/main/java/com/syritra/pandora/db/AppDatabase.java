/*
 * A Room database with one entity table, built lazily once per process through double-checked
 * locking on the class. Callers get the DAO through getInstance().getMessageDao().
 */
package com.syritra.pandora.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.syritra.pandora.App;

/**
 * 应用的本地数据库：游客收到的推送通知
 */
@Database(entities = {MessageEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Volatile, so any thread that sees it non-null also sees the fully built database.
    private static volatile AppDatabase instance;

    public abstract MessageDao getMessageDao();

    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getAppContext(), AppDatabase.class, "pandora.db").build();
                }
            }
        }
        return instance;
    }
}
