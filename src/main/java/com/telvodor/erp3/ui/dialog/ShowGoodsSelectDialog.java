/*
 * Lists goods in a window of fixed width and height, showing each row according to a display mask.
 * Tapping a row closes the dialog and passes that row's GoodsInfo to the listener. The constructor
 * builds the whole dialog, so it is ready to show once constructed.
 */
package com.telvodor.erp3.ui.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.adapter.ShowGoodsAdapter;

import java.util.List;

public class ShowGoodsSelectDialog extends AppCompatDialog {

    private int screenWidth;
    private int screenHeight;
    /**
     * A bit mask handed to ShowGoodsAdapter to choose which goods fields each row shows.
     */
    int goodsShowMask;

    GoodsSelectListener goodsSelectListener;

    public interface GoodsSelectListener {
        void onGoodsSelect(GoodsInfo goodsInfo);
    }

    public ShowGoodsSelectDialog(Context context, int screenWidth, int screenHeight, int goodsShowMask,
                                 List<GoodsInfo> goodsInfoList, GoodsSelectListener goodsSelectListener) {
        super(context);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.goodsSelectListener = goodsSelectListener;
        this.goodsShowMask = goodsShowMask;
        // Called last, because init reads the size fields and goodsShowMask that are assigned just
        // above.
        init(goodsInfoList);
    }

    public ShowGoodsSelectDialog init(List<GoodsInfo> goodsInfoList) {

        // Reuses the same layout and list id as ShowPositionDialog; only the adapter differs.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_show_position, null);
        ListView listView = (ListView) layout.findViewById(R.id.position_list);
        ShowGoodsAdapter showPositionAdapter = new ShowGoodsAdapter(goodsInfoList, goodsShowMask);
        listView.setAdapter(showPositionAdapter);

        setContentView(layout);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = screenWidth;
        // Both width and height are forced, unlike SuperDialog, which leaves a dimension unchanged
        // when it is zero.
        lp.height = screenHeight;
        getWindow().setAttributes(lp);


        // The dialog closes before the callback runs. The position indexes goodsInfoList, the same
        // list the adapter displays, so that list must not change while the dialog is open.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (goodsSelectListener != null) {
                goodsSelectListener.onGoodsSelect(goodsInfoList.get(position));
            }
        });

        return this;
    }
}
