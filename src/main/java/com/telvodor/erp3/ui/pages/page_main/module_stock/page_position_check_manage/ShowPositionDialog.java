/*
 * A dialog that lists positions and stock counts at a pixel size chosen by the caller. The
 * constructor stores the size and then calls init, which builds the list and applies that size to
 * the window.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionDetail;

import java.util.List;

public class ShowPositionDialog extends AppCompatDialog {

    private int screenWidth;
    private int screenHeight;

    public ShowPositionDialog(Context context, int screenWidth, int screenHeight, List<PositionDetail> positionDetails) {
        super(context);
        // Both sizes must be stored before init runs, because init copies them into the window
        // layout parameters.
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        init(positionDetails);
    }

    public ShowPositionDialog init(List<PositionDetail> positionDetails) {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_show_position, null);
        ListView listView = (ListView) popView.findViewById(R.id.position_list);
        ShowPositionAdapter stockCheckAdapter = new ShowPositionAdapter(positionDetails);
        listView.setAdapter(stockCheckAdapter);
        setContentView(popView);
        // The size is applied after setContentView. In the submit fragment the values are 80% of
        // the screen.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        getWindow().setAttributes(layoutParams);
        // Returns this for chaining. Calling init again replaces the content with a new list.
        return this;
    }
}
