/*
 * Text watcher that leaves the before and during callbacks empty and hands subclasses the complete
 * text after each change as a String.
 */
package com.telvodor.erp3.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that reports only the text after each change.
 */
public abstract class TextChangeListener implements TextWatcher {
    public abstract void onTextChange(String text);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Reports the whole text, not the changed range, so the subclass gets the full new value each
     * time.
     */
    @Override
    public void afterTextChanged(Editable s) {
        onTextChange(s.toString());
    }
}
