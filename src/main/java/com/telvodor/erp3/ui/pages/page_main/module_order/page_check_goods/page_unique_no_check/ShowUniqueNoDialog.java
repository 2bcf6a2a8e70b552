/*
 * Alert dialog whose content is a list of unique numbers, built in init from the list given to the
 * constructor through ShowUniqueNoAdapter.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_unique_no_check;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.UniqueNo;

import java.util.List;

public class ShowUniqueNoDialog extends AlertDialog {

    public ShowUniqueNoDialog(Context context, List<UniqueNo> uniqueNoList) {
        super(context);
        init(uniqueNoList);
    }

    public void init(List<UniqueNo> uniqueNoList) {
        // The layout is inflated without a parent because the dialog, not a container, becomes its
        // owner through setView.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_show_unique_no, null);
        ListView mLvUniqueNo = (ListView) contentView.findViewById(R.id.lv_unique_list);
        ShowUniqueNoAdapter uniqueNoAdapter = new ShowUniqueNoAdapter(uniqueNoList);
        mLvUniqueNo.setAdapter(uniqueNoAdapter);
        // The content view has to be set before the dialog is shown for it to take effect.
        setView(contentView);
    }
}
