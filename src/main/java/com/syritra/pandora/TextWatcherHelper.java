package com.syritra.pandora;

import android.databinding.adapters.ListenerUtil;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the TextWatcher that a binding adapter added to a view under a tag id, so that the next
 * binding pass can take the old one off before it adds the new one.
 */
public class TextWatcherHelper {

    /**
     * Stores newValue on the view under tagId and returns the watcher stored there before, or null.
     * Adding and removing the watchers is left to the caller.
     */
    public static TextWatcher swapTextWatcher(View view, TextWatcher newValue, int tagId) {
        return ListenerUtil.trackListener(view, newValue, tagId);
    }
}
