package com.syritra.pandora;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;

class SmsReader implements CursorAction {

    private ContentResolver resolver;

    SmsReader(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * 查询系统短信，能拿到cursor则返回true
     */
    @Override
    public boolean readSms() throws Throwable {
        // 查询的列
        String[] projection = new String[]{"_id", "address", "person", "body"};
        String selectionAdd = null;
        String[] selectionArgsAdd = null;

        // A null selection reads every message, and the sort order is the provider default.
        Cursor cur = resolver.query(Telephony.Sms.CONTENT_URI, projection, selectionAdd, selectionArgsAdd, null);

        // A null cursor yields false, and nothing is read.
        if (cur != null) {
            try {
                CursorAction.CursorConsumer.read(cur);
                return true;
            } finally {
                cur.close();
            }
        }
        return false;
    }
}
