/*
 * Shows a list of error messages in a dialog. showErrorList inflates the error-list layout, fills
 * its ListView through a BoxedErrorAdapter built on the given errors, sets it as the dialog
 * content, and applies the stored width to the window.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BaseDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign.BoxedErrorAdapter;

import java.util.List;

public class BoxedErrorListDialog extends BaseDialog {

    /**
     * The width goes to the base dialog and is also stored here, because showErrorList later
     * copies it into the window attributes.
     */
    public BoxedErrorListDialog(Context context, int width) {
        super(context, width);
        this.width = width;
    }

    /**
     * Returns this so a caller can chain straight into showing the dialog.
     */
    public BoxedErrorListDialog showErrorList(List<ErrorMessage> errors) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.page_sales_consign_error_list, null);
        ListView listView = (ListView) v.findViewById(R.id.listView);
        BoxedErrorAdapter adapter = new BoxedErrorAdapter(errors);
        listView.setAdapter(adapter);

        setContentView(v);
        // The window width is set after setContentView so that the layout parameters apply to the
        // dialog that now holds the list.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        getWindow().setAttributes(lp);

        return this;
    }
}
