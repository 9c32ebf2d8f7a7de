/*
 * Turns a TextView's text edits into RxJava Observables. afterTextChangeEvents adds one
 * TextWatcher per subscription and emits on each afterTextChanged. textChanges maps those events
 * to their text and puts the current text first.
 */
package com.syritra.pandora;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observable;

/**
 * 把 TextView 的文字变化变成 Observable，取消订阅时移除监听。
 */
public class RxTextUtils {

    /** One text change, read after it has been applied. */
    public static final class AfterTextChangeEvent {
        /**
         * The Editable object as passed to afterTextChanged, not a copy of its text.
         */
        private final Editable editable;

        AfterTextChangeEvent(Editable editable) {
            this.editable = editable;
        }

        public Editable editable() {
            return editable;
        }
    }

    public static Observable<AfterTextChangeEvent> afterTextChangeEvents(TextView view) {
        return Observable.create(emitter -> {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Checking disposal keeps an edit that races with disposal from emitting after
                    // the subscriber has gone.
                    if (!emitter.isDisposed()) {
                        emitter.onNext(new AfterTextChangeEvent(s));
                    }
                }
            };
            view.addTextChangedListener(watcher);
            // Disposing the subscription removes this watcher, so each watcher lives only as long
            // as its own subscription.
            emitter.setCancellable(() -> view.removeTextChangedListener(watcher));
        });
    }

    /** The view's text now and after each change. */
    public static Observable<CharSequence> textChanges(TextView view) {
        // view.getText() is read when textChanges is called, not on subscription, so a later
        // subscriber first gets the text as it was at the call.
        return afterTextChangeEvents(view).<CharSequence>map(AfterTextChangeEvent::editable).startWith(view.getText());
    }
}
