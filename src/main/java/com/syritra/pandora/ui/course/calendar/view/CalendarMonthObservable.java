/*
 * Turns the calendar view's month changes into an RxJava stream of YearMonth values. getValue
 * supplies the year and month currently shown. onPrepare gives each subscriber a
 * MonthChangeObserver, which forwards month changes and clears the view's listener when disposed.
 * The observer is passed to onSubscribe before it is installed, so a subscriber that disposes
 * inside onSubscribe is never registered on the view.
 */
package com.syritra.pandora.ui.course.calendar.view;

import com.haibin.calendarview.CalendarView;
import io.reactivex.android.MainThreadDisposable;
import com.syritra.pandora.ValueObservable;

import io.reactivex.Observer;

public class CalendarMonthObservable extends ValueObservable<YearMonth> {

    private final CalendarView calendarView;

    public CalendarMonthObservable(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    protected void onPrepare(Observer<? super YearMonth> observer) {
        MonthChangeObserver listener = new MonthChangeObserver(observer);
        listener.calendarView = calendarView;
        observer.onSubscribe(listener);
        if (!listener.isDisposed()) {
            calendarView.setOnMonthChangeListener(listener);
        }
    }

    @Override
    protected YearMonth getValue() {
        return new YearMonth(calendarView.getCurYear(), calendarView.getCurMonth());
    }

    /**
     * Serves both as the Disposable handed to the subscriber and as the listener set on the view.
     * MainThreadDisposable runs onDispose on the main thread.
     */
    static final class MonthChangeObserver extends MainThreadDisposable implements CalendarView.OnMonthChangeListener {

        private final Observer<? super YearMonth> emitter;

        CalendarView calendarView;

        MonthChangeObserver(Observer<? super YearMonth> emitter) {
            this.emitter = emitter;
        }

        /**
         * onDispose removes the listener from the view; this check also stops any emission
         * that arrives after disposal.
         */
        @Override
        public void onMonthChange(int year, int month) {
            if (!isDisposed()) {
                emitter.onNext(new YearMonth(year, month));
            }
        }

        @Override
        protected void onDispose() {
            if (calendarView != null) {
                calendarView.setOnMonthChangeListener(null);
            }
        }
    }
}
