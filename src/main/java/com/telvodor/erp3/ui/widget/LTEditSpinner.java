/*
 * Filters a list of items by the typed text and shows the matches in a ListPopupWindow anchored to
 * the box. Picking a match writes its text into the box and reports the item. Until initData is
 * called there is no popup or watcher, and the box acts as a plain edit text. Items are matched
 * and shown by their String.valueOf text.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit box with a drop-down of the items whose text contains what is typed.
 */
public class LTEditSpinner<T> extends AppCompatEditText {
    /**
     * Kept by reference, so changes the caller makes to the list are seen on the next text change.
     */
    private List<T> items = new ArrayList<>();
    /**
     * The popup's click position indexes this list, so it is rebuilt together with the adapter.
     */
    private final List<T> shown = new ArrayList<>();
    private ListPopupWindow popupWindow;
    private OnESItemClickListener<T> itemClickListener;
    private OnTextChangeListener<T> textChangeListener;
    /**
     * True while this class sets the text itself, so that change does not refilter or reopen the
     * popup.
     */
    private boolean selecting;

    public interface OnESItemClickListener<T> {
        void onItemClick(T item);
    }

    public interface OnTextChangeListener<T> {
        void onTextChanged(String text);
    }

    public LTEditSpinner(Context context) {
        super(context);
    }

    public LTEditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call adds one more text watcher, so later changes are handled once per call.
     */
    public void initData(List<T> data, OnESItemClickListener<T> itemClickListener, OnTextChangeListener<T> textChangeListener) {
        this.items = data == null ? new ArrayList<>() : data;
        this.itemClickListener = itemClickListener;
        this.textChangeListener = textChangeListener;
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAnchorView(this);
        popupWindow.setOnItemClickListener((parent, view, position, id) -> onItemSelected(shown.get(position)));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onTextInput(s.toString());
            }
        });
    }

    private void onTextInput(String text) {
        if (textChangeListener != null) {
            textChangeListener.onTextChanged(text);
        }
        // The text listener hears every change, including those from selection or clearInfo; only
        // the filtering is skipped for those.
        if (selecting || popupWindow == null) {
            return;
        }
        shown.clear();
        for (T item : items) {
            // Empty text matches every item, and matching is case-sensitive, e.g. "ab" keeps "Cab"
            // but not "AB1".
            if (text.isEmpty() || String.valueOf(item).contains(text)) {
                shown.add(item);
            }
        }
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, shown));
        // With no matches the popup is closed rather than shown empty, and show() waits until the
        // box is attached to a window.
        if (shown.isEmpty()) {
            popupWindow.dismiss();
        } else if (isAttachedToWindow()) {
            popupWindow.show();
        }
    }

    private void onItemSelected(T item) {
        // setText calls afterTextChanged at once, which reaches onTextInput while this flag is set
        // and so skips filtering.
        selecting = true;
        setText(String.valueOf(item));
        setSelection(length());
        selecting = false;
        popupWindow.dismiss();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    public void clearInfo() {
        // Clears the box without refiltering; otherwise the empty text would match every item and
        // open the popup.
        selecting = true;
        setText("");
        selecting = false;
    }

    public ListPopupWindow getPopupWindow() {
        return popupWindow;
    }
}
