/*
 * Binding helpers for TextView. They set text only when it differs from what is shown, read the
 * text as a String, and install one combined TextWatcher per view for data binding's before, on
 * and after change events plus an inverse binding listener. Skipping setText for unchanged content
 * also keeps the installed watcher from firing on a no-op update.
 */
package com.syritra.pandora;

import android.databinding.InverseBindingListener;
import android.support.annotation.RestrictTo;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TextViewBindings {

    public static void setTextIfChanged(TextView view, CharSequence text) {
        final CharSequence old = view.getText();
        // The same instance, or null against empty text, counts as unchanged. Null against
        // non-empty text goes on to setText and clears the view.
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        // Spanned text is compared with equals, while plain text is compared character by
        // character. Setting a plain "abc" while a styled "abc" is shown therefore changes nothing
        // and keeps the styling.
        if (text instanceof Spanned) {
            if (text.equals(old)) {
                return;
            }
        } else if (!isTextDifferent(text, old)) {
            return;
        }
        view.setText(text);
    }

    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /**
     * Both null means equal and one null means different. After that, a length mismatch or the
     * first differing character decides: "abc" and "abd" differ at index 2.
     */
    private static boolean isTextDifferent(CharSequence s1, CharSequence s2) {
        final boolean s1Null = s1 == null;
        final boolean s2Null = s2 == null;
        if (s1Null != s2Null) {
            return true;
        }
        if (s1Null) {
            return false;
        }
        final int length = s1.length();
        if (length != s2.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (s1.charAt(i) != s2.charAt(i)) {
                return true;
            }
        }
        return false;
    }

    public static void bindTextWatcher(final TextView view, final BeforeTextChangedListener beforeTextChanged,
            final OnTextChangedListener onTextChanged, final AfterTextChangedListener afterTextChanged,
            final InverseBindingListener textAttrChanged) {
        final TextWatcher newValue;
        // With all four listeners null, no watcher is built, and the call only removes the one
        // previously installed.
        if (beforeTextChanged == null && onTextChanged == null && afterTextChanged == null && textAttrChanged == null) {
            newValue = null;
        } else {
            newValue = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (beforeTextChanged != null) {
                        beforeTextChanged.beforeTextChanged(s, start, count, after);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (onTextChanged != null) {
                        onTextChanged.onTextChanged(s, start, before, count);
                    }
                    if (textAttrChanged != null) {
                        // The inverse binding listener fires on every onTextChanged, after the
                        // user's own listener.
                        textAttrChanged.onChange();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (afterTextChanged != null) {
                        afterTextChanged.afterTextChanged(s);
                    }
                }
            };
        }
        // Swapping the stored watcher under the textWatcher id returns the previous one, which is
        // removed before the new one is added, so rebinding does not stack watchers.
        final TextWatcher oldValue = TextWatcherHelper.swapTextWatcher(view, newValue,
                com.android.databinding.library.baseAdapters.R.id.textWatcher);
        if (oldValue != null) {
            view.removeTextChangedListener(oldValue);
        }
        if (newValue != null) {
            view.addTextChangedListener(newValue);
        }
    }

    public interface BeforeTextChangedListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface AfterTextChangedListener {
        void afterTextChanged(Editable s);
    }
}
