/*
 * Shows one picking item's goods description, built from a display mask, together with its
 * distribution text, in a dialog set to the given width. The constructor stores the item and mask
 * and then runs init, which inflates this dialog's own layout in place of the base quantity
 * layout.
 */
package com.telvodor.erp3.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;

public class ElecPickDialog extends BaseDialog {

    /**
     * Shadows the base's protected screenWidth; the constructor stores the same width in both.
     */
    int screenWidth;
    PickGoodsData goodsDetail;
    int goodsShowMask;

    public ElecPickDialog(Context context, int width, PickGoodsData goodsDetail, int goodsShowMask) {
        super(context, width);
        this.screenWidth = width;
        this.goodsDetail = goodsDetail;
        this.goodsShowMask = goodsShowMask;
        init();
    }

    public ElecPickDialog init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_elec_pick, null);

        TextView right = view.findViewById(R.id.goods_info);
        TextView distribution = view.findViewById(R.id.distribution);

        setContentView(view);


        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = screenWidth;

        getWindow().setAttributes(params);

        // With no item, the info text is cleared and the distribution view keeps whatever its
        // layout defines.
        if (goodsDetail == null) {
            right.setText("");
            return this;
        }

        right.setText(GoodsInfoUtils.getInfo(goodsShowMask,
                goodsDetail.getGoodsName(),
                goodsDetail.getShortName(),
                goodsDetail.getGoodsNo(),
                goodsDetail.getSpecNo(),
                goodsDetail.getSpecName(),
                goodsDetail.getSpecCode(),
                goodsDetail.getBarcode()));
        // The distribution value is shown exactly as the item supplies it.
        distribution.setText(goodsDetail.getDistribute());

        return this;
    }
}
