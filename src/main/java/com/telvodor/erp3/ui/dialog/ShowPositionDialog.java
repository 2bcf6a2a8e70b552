/*
 * Shows a list of PositionDetail rows, without any tap handling, in a window of the given width
 * and height. The constructor inflates the layout, attaches the adapter and sizes the window.
 */
package com.telvodor.erp3.ui.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionDetail;
import com.telvodor.erp3.ui.adapter.ShowPositionAdapter;

import java.util.List;

public class ShowPositionDialog extends AppCompatDialog {

    private int screenWidth;
    private int screenHeight;

    public ShowPositionDialog(Context context, int screenWidth, int screenHeight, List<PositionDetail> positionDetailList) {
        super(context);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        // Runs after both size fields are set, because init copies them into the window
        // attributes.
        init(positionDetailList);
    }

    public ShowPositionDialog init(List<PositionDetail> positionDetailList) {

        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_show_position, null);
        ListView listView = (ListView) layout.findViewById(R.id.position_list);
        ShowPositionAdapter showPositionAdapter = new ShowPositionAdapter(positionDetailList);
        listView.setAdapter(showPositionAdapter);

        setContentView(layout);

        // The sizes are applied after setContentView so that they act on the window that now holds
        // the layout.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = screenWidth;
        lp.height = screenHeight;
        getWindow().setAttributes(lp);

        return this;
    }
}
