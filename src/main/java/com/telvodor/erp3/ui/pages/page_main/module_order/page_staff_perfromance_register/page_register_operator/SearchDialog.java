/*
 * Shows the items in a plain AlertDialog, each labelled with its String.valueOf text. The tapped
 * item goes to the choose listener when one has been set.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_operator;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * Generic over the item type: lists the items (their toString()) and hands the tapped one to the
 * choose listener.
 */
public class SearchDialog<T> {
    private final Context context;
    private final List<T> items;
    private SearchDialogAdapter.OnItemClickListener<T> chooseListener;

    public SearchDialog(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setTChooseListener(SearchDialogAdapter.OnItemClickListener<T> chooseListener) {
        this.chooseListener = chooseListener;
    }

    public void showDialog() {
        // A null list yields zero labels and an empty dialog; a null item is labelled "null".
        CharSequence[] names = new CharSequence[items == null ? 0 : items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(context).setItems(names, (dialog, which) -> {
            if (chooseListener != null) {
                // which indexes items directly, because the labels were built in the same order.
                chooseListener.onItemSelected(items.get(which));
            }
        }).show();
    }
}
