/*
 * Holds the two text views of a dialog list row and fills them from a BoundLabel: its toString
 * goes on the first line and its code on the second.
 */
package com.telvodor.erp3.utils;

import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.function.BoundLabel;

public class ItemViewHolder {
    private TextView primaryText;
    private TextView secondaryText;

    public ItemViewHolder(View listItem) {
        primaryText = (TextView) listItem.findViewById(R.id.text_dialog_item_primary);
        secondaryText = (TextView) listItem.findViewById(R.id.text_dialog_item_secondary);
    }

    public void bind(BoundLabel item) {
        primaryText.setText(item.toString());
        secondaryText.setText(item.code);
    }
}
