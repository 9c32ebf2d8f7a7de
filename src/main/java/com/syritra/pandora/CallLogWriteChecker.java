/*
 * Tests whether the app can write to the system call log by inserting an incoming-call row with
 * fixed values and checking the row id it gets back. The finally block deletes rows with the same
 * number whether or not the insert succeeded.
 */
package com.syritra.pandora;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.provider.CallLog;

/**
 * 通话记录检查器
 */
class CallLogWriteChecker implements CursorAction {

    private ContentResolver resolver;

    CallLogWriteChecker(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * 检查是否可写入
     */
    @Override
    public boolean canWriteCallLog() throws Throwable {
        try {
            ContentValues values = new ContentValues();
            values.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
            values.put(CallLog.Calls.NUMBER, "1");
            values.put(CallLog.Calls.DATE, 20080808);
            values.put(CallLog.Calls.NEW, "0");
            // insert returns the new row's URI. A positive id parsed from it counts as a
            // successful write.
            long id = ContentUris.parseId(resolver.insert(CallLog.Calls.CONTENT_URI, values));
            return id > 0;
        } finally {
            resolver.delete(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER
                    + "=?", new String[]{"1"});
        }
    }

}
