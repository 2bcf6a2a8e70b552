/*
 * Shows a dialog listing plain strings. Tapping one passes that string to TypeSelectListener and
 * closes the dialog, using the same layout and sizing rules as MakeOrderSelectPriceTypeDialog.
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

public class MakeOrderSelectTypeDialog extends AppCompatDialog {
    TypeSelectListener listener;

    public MakeOrderSelectTypeDialog(Context context, List<String> typeList, int width, int height) {
        super(context);
        setupContent(context, typeList, width, height);
    }

    /**
     * This returns this for chaining. Calling it again replaces the content view and binds the
     * click handler to the new list.
     */
    public MakeOrderSelectTypeDialog setupContent(Context context, List<String> typeList, int width, int height) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_type_selector, null);
        final ListView typeListView = (ListView) contentView.findViewById(R.id.lv_warehouse);
        ArrayAdapter adapter = new ArrayAdapter(context,
                android.R.layout.simple_list_item_1, typeList);
        typeListView.setAdapter(adapter);
        setContentView(contentView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        // For example, width 600 with height 0 sets the window to 600 px wide and leaves the
        // height unchanged.
        if (height != 0) {
            params.height = height;
        }
        getWindow().setAttributes(params);
        typeListView.setOnItemClickListener((parent, view, position, id) -> onTypeItemClick(typeList, parent, view, position, id));
        return this;
    }

    public void setListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    private void onTypeItemClick(List typeList, AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The cast to String matches the List<String> passed to the constructor.
            listener.onTypeSelected((String) typeList.get(position));
        }
        // The dialog is dismissed whether or not a listener is set.
        dismiss();
    }


    public interface TypeSelectListener {
        void onTypeSelected(String type);
    }

}
