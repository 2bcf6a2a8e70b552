/*
 * Shows a dialog of a given width with one goods item's descriptive text and a grid of its
 * stockout entries, all drawn in the current-pick colors. The constructor stores the width, goods
 * and display mask before calling init, since init reads all three.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_electric_pick_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BaseDialog;
import com.telvodor.erp3.ui.widget.MGridView;

public class ElecPickShowDialog extends BaseDialog {
    int screenWidth;
    SalesPickGoodsData goodsDetail;
    int goodsShowMask;
    public ElecPickShowDialog(Context context, int width, SalesPickGoodsData goods,int goodsShowMask) {
        super(context, width);
        screenWidth = width;
        goodsDetail = goods;
        this.goodsShowMask = goodsShowMask;
        init();
    }

    public ElecPickShowDialog init() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_elec_show, null);

        TextView tvGoodsInfo = (TextView) v.findViewById(R.id.tv_goods_info);
        MGridView gvDistribution = (MGridView) v.findViewById(R.id.gv_distribution);
        setContentView(v);
        // The window is resized to the width passed in, the same value that went to the base
        // dialog's constructor.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = screenWidth;
        getWindow().setAttributes(layoutParams);

        // With no goods the text is cleared and the grid gets no adapter, so it stays empty.
        if (goodsDetail == null) {
            tvGoodsInfo.setText("");
        } else{
            tvGoodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask,goodsDetail.getGoodsName(),
                    goodsDetail.getShortName(),goodsDetail.getGoodsNo(),
                    goodsDetail.getSpecNo(),goodsDetail.getSpecName(),goodsDetail.getSpecCode(),goodsDetail.getBarcode()));
            EleDistributAdapter adapter = new EleDistributAdapter(getContext(),goodsDetail.getStockoutList());
            // Mode 1 draws every grid cell with the current-pick colors.
            adapter.setSelection(1);
            gvDistribution.setAdapter(adapter);
        }

        return this;
    }
}
