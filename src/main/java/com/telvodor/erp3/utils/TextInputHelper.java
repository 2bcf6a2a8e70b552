/*
 * Bundles callback slots for an input field. The owner fills the public fields onReset, onClear,
 * textProvider, validator and indexListener, and the helper's methods simply call them. Its
 * TextWatcher passes a text change to the text listener only when the text differs from the last
 * value passed. Apart from the text and error listeners, the callbacks are called without null
 * checks, so each must be set before the method that uses it.
 */
package com.telvodor.erp3.utils;

import android.text.Editable;
import android.text.TextWatcher;

public class TextInputHelper {

    /**
     * Starts empty, so clearing a field that is already empty sends nothing. It changes only when
     * a change is passed to the listener.
     */
    private String lastText = "";

    private ErrorCallback errorListener;

    public interface VoidCallback {
        void call();
    }

    public interface ValueSupplier {
        Object call();
    }

    public interface BoolCallback {
        void onResult(boolean value);

        /**
         * By default a toggle is routed to onResult.
         */
        default void onToggle(boolean value) {
            onResult(value);
        }
    }

    public interface TextCallback {
        void onText(String value);
    }

    public interface IntCallback {
        void onIndex(int value);
    }

    public interface ErrorCallback {
        void onError(String error);
    }

    public VoidCallback onReset;

    private BoolCallback toggleListener;

    public void reset() {
        onReset.call();
    }

    public BoolCallback getToggleListener() {
        return toggleListener;
    }

    public ValueSupplier textProvider;

    /**
     * Calls toString on whatever the supplier returns, so the supplier must not return null.
     */
    public String getText() {
        return textProvider.call().toString();
    }


    public ValueSupplier validator;


    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: replacing a selected "x" with "x" leaves the same string, so it is not
            // sent. Changes made while no text listener is set leave lastText as it was.
            if (textListener != null && !s.toString().equals(lastText)) {
                lastText = s.toString();
                textListener.onText(s.toString());
            }
        }
    };

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    private TextCallback textListener;

    public boolean isValid() {
        // Without a validator the input counts as invalid. The validator must return a Boolean, or
        // the cast throws.
        return validator == null ? false : (boolean) validator.call();
    }

    public VoidCallback onClear;

    public void clear() {
        onClear.call();
    }

    public IntCallback indexListener;

    /**
     * requestFocus, hasFocus and focusNext delegate to onClear, the validator and onReset in that
     * order, not to any view focus.
     */
    public void requestFocus() {
        clear();
    }

    public boolean hasFocus() {
        return isValid();
    }

    public void focusNext() {
        reset();
    }

    public void setIndex(int index) {
        // indexListener must be set before this is called.
        indexListener.onIndex(index);
    }

    public void setTextListener(TextCallback textListener) {
        this.textListener = textListener;
    }


    public void notifyError(String error) {
        // An error is dropped when no error listener is set.
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }

    public void setErrorListener(ErrorCallback errorListener) {
        this.errorListener = errorListener;
    }
}
