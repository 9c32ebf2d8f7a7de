/*
 * Tests whether the calendar provider can be queried: check asks for the id and name of every
 * calendar and, when a cursor comes back, hands it to CursorReader.read and answers true.
 */
package com.syritra.pandora;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

class CalendarChecker implements CursorAction {

    private ContentResolver contentResolver;

    CalendarChecker(Context context) {
        this.contentResolver = context.getContentResolver();
    }


    @Override
    public boolean check() throws Throwable {
        String[] projection =
                new String[]{
                        CalendarContract.Calendars._ID,
                        CalendarContract.Calendars.NAME,
                };
        Cursor calendarCursor = contentResolver.
                query(CalendarContract.Calendars.CONTENT_URI,
                        projection,
                        null,
                        null,
                        null);
        // A null cursor gives false; the finally closes a returned cursor even when read throws.
        if (calendarCursor != null) {
            try {
                CursorAction.CursorReader.read(calendarCursor);
                return true;
            } finally {
                calendarCursor.close();
            }
        }
        return false;

    }
}
