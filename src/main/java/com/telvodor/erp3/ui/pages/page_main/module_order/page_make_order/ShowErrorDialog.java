/*
 * Dialog that lists error messages taken from a list of maps and is closed with its own button.
 * Both constructors build the content at once through showErrors, so the view is set before the
 * dialog is shown. setDismissListener then attaches a callback that runs after that button
 * dismisses the dialog.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvodor.erp3.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ShowErrorDialog extends AlertDialog {


    /**
     * Optional; while null, the dismiss button only closes the dialog.
     */
    ErrorDialogDismissListener dismissListener;

    public interface ErrorDialogDismissListener {
        public void onDismiss();
    }

    protected ShowErrorDialog(Context context, List<Map<String, Object>> errorList) {
        super(context);
        showErrors(errorList, context, null);
    }

    protected ShowErrorDialog(Context context, List<Map<String, Object>> errorList, String title) {
        super(context);
        showErrors(errorList, context, title);
    }

    private void onDismissClicked(View v) {
        dismiss();
        if (dismissListener!=null) {
            dismissListener.onDismiss();
        }
    }

    public void showErrors(List<Map<String,Object>> data, Context context, String title) {
        // Inflated with getContext(), while the adapter below uses the context argument.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_show_error, null) ;

        ListView lv = view.findViewById(R.id.error_list);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title) ;
        // A null or empty title leaves the layout's own title text in place.
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        List<String> list = new ArrayList<>();

        for (Map<String,Object> item : data) {

            // With a non-empty title other than the fixed literal, each row joins "no" and "error"
            // directly. For example, no "T01" and error ": out of stock" give "T01: out of stock".
            // Otherwise only "error" is shown.
            if (!StringUtils.isEmpty(title) && !"手工建单".equals(title)) {
                list.add((String) item.get("no") +  item.get("error"));
            } else {
                list.add((String) item.get("error"));
            }

        }


        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,android.R.layout.simple_list_item_1,list);
        lv.setAdapter(adapter);

        setView(view);

        ((Button) view.findViewById(R.id.btn_dismiss)).setOnClickListener(v-> {onDismissClicked(v);});

    }

    public ShowErrorDialog setDismissListener(ErrorDialogDismissListener listener) {
        dismissListener = listener;
        return this;
    }

}
