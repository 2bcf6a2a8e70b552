/*
 * Filters every text change typed or set into the box. It drops each character that is half of a
 * surrogate pair or of Unicode type OTHER_SYMBOL, and keeps the rest in order.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that drops emoji (surrogate pairs and symbol characters) from what is typed.
 */
public class ContainsEmojiEditText extends AppCompatEditText {
    public ContainsEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // This replaces the whole filter array, so any filter set before this point no longer
        // applies.
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            boolean dropped = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                int type = Character.getType(c);
                // Each half of a surrogate pair is tested on its own, so both halves of a
                // character outside the basic plane are dropped.
                if (Character.isSurrogate(c) || type == Character.OTHER_SYMBOL) {
                    dropped = true;
                } else {
                    kept.append(c);
                }
            }
            // Null keeps the source unchanged; only when something was removed is the shorter text
            // used, e.g. "a☺b" becomes "ab".
            return dropped ? kept.toString() : null;
        }});
    }
}
