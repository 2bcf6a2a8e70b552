/*
 * Shows a dialog listing PriceTypeInfoDto entries in a plain list. Tapping a row passes that entry
 * to the registered PriceTypeListener and then closes the dialog. The constructor builds the
 * content straight away, so setListener has to be called before the user taps for the choice to be
 * delivered.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDialog;

import com.telvodor.erp3.R;

import java.util.List;

public class MakeOrderSelectPriceTypeDialog extends AppCompatDialog {
    PriceTypeListener listener;

    public MakeOrderSelectPriceTypeDialog(Context context, List<PriceTypeInfoDto> priceTypeInfoList, int width, int height) {
        super(context);
        setupContent(context, priceTypeInfoList, width, height);
    }

    public MakeOrderSelectPriceTypeDialog setupContent(Context context, List<PriceTypeInfoDto> priceTypeInfoList, int width, int height) {
        // The view is inflated with a null parent because setContentView attaches it. It reuses
        // the dialog_type_selector layout and its lv_warehouse list.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_type_selector, null);
        final ListView priceTypeListView = (ListView) contentView.findViewById(R.id.lv_warehouse);
        // ArrayAdapter labels each row with the element's toString.
        ArrayAdapter priceTypeAdapter = new ArrayAdapter(context,
                android.R.layout.simple_list_item_1, priceTypeInfoList);
        priceTypeListView.setAdapter(priceTypeAdapter);
        setContentView(contentView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        // A height of 0 keeps the window's current height, while the width is always applied.
        if (height != 0) {
            params.height = height;
        }
        getWindow().setAttributes(params);
        priceTypeListView.setOnItemClickListener((parent, view, position, id) -> onPriceTypeItemClick(priceTypeInfoList, parent, view, position, id));
        return this;
    }

    public void setListener(PriceTypeListener listener) {
        this.listener = listener;
    }

    private void onPriceTypeItemClick(List priceTypeInfoList, AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // position indexes the same list given to the adapter, so the row tapped maps to the
            // matching entry as long as the list is unchanged.
            listener.onItemClick((PriceTypeInfoDto) priceTypeInfoList.get(position));
        }
        dismiss();
    }

    public interface PriceTypeListener {
        void onItemClick(PriceTypeInfoDto priceTypeInfoDto);
    }

}
