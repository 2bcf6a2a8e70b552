/*
 * Spinner whose tap opens a searchable list dialog instead of its drop-down. A tap copies the
 * adapter's current items into a new dialog; the chosen item is matched back to its adapter
 * position and selected, then the dialog is dismissed.
 */
package com.telvodor.erp3.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.SpinnerAdapter;

import com.toptoche.searchablespinnerlibrary.SearchableListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner that opens a searchable list dialog instead of its drop-down.
 */
public class SelectSpinner extends CustomSpinner implements SearchableListDialog.SearchableItem {
    /**
     * Starts as an empty dialog so getSearchDialog and onSearchableItemClicked have a non-null
     * dialog before the first tap.
     */
    private SelectSpinnerDialog searchDialog = SelectSpinnerDialog.newInstance(new ArrayList());
    private String title;

    public SelectSpinner(Context context) {
        super(context);
    }

    public SelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SelectSpinnerDialog getSearchDialog() {
        return searchDialog;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        // The dialog needs an Activity's fragment manager; without an adapter or an Activity
        // context the plain spinner behaviour runs instead.
        if (adapter == null || !(getContext() instanceof Activity)) {
            return super.performClick();
        }
        // Rebuilt on every tap so the dialog lists what the adapter holds now.
        List items = new ArrayList();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        searchDialog = SelectSpinnerDialog.newInstance(items);
        searchDialog.setTitle(title);
        searchDialog.setOnSearchableItemClickListener(this);
        searchDialog.show(((Activity) getContext()).getFragmentManager(), "SelectSpinner");
        return true;
    }

    @Override
    public void onSearchableItemClicked(Object item, int position) {
        SpinnerAdapter adapter = getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Compared by reference: only the very object the adapter returned selects a row, and
            // if none matches the selection stays as it was.
            if (adapter.getItem(i) == item) {
                setSelection(i);
                break;
            }
        }
        // Dismisses only when the dialog has a live window.
        if (searchDialog.getDialog() != null) {
            searchDialog.dismiss();
        }
    }
}
