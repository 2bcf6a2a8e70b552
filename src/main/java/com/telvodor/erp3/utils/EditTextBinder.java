/*
 * Lets bound code read and write an EditText's text through a holder that the binding adapter
 * wires to the view.
 */
package com.telvodor.erp3.utils;

import android.widget.EditText;

import androidx.databinding.BindingAdapter;

public class EditTextBinder {
    /**
     * Runs on each binding pass; a null binder is ignored.
     */
    @BindingAdapter("edit_text_listener")
    public static void bindEditTextListener(EditText edit_text, EditTextBinder listener) {
        if (listener != null) listener.setEditText(edit_text);
    }

    private EditText editText;

    public String getText() {
        // Until a view is attached, reads give '' and setText does nothing.
        if (editText == null) return "";
        return editText.getText().toString();
    }

    private void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setText(String text) {
        if (editText != null) editText.setText(text);
    }
}
