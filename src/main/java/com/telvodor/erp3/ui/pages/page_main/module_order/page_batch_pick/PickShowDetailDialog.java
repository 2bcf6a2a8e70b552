/*
 * Shows one pick goods record in a dialog. The constructor stores the data and the show mask, then
 * calls updateContent, which inflates the detail layout, sets it as content and fills in the goods
 * and distribution text.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BaseDialog;

public class PickShowDetailDialog  extends BaseDialog {

    SalesPickGoodsData goodsData;
    int themeResId;
    int goodsShowMask;
    public PickShowDetailDialog(@NonNull Context context, int themeResId,
                                SalesPickGoodsData goodsData, int goodsShowMask) {
        super(context,themeResId);
        this.themeResId = themeResId;
        this.goodsData = goodsData;
        this.goodsShowMask  =goodsShowMask;
        updateContent();
    }

    /**
     * Each call inflates and installs a new view. It returns this so calls can be chained.
     */
    public PickShowDetailDialog  updateContent(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pick_show_detail_dialog_layout,null);
        TextView goods_info = view.findViewById(R.id.goods_info);
        TextView distribute = view.findViewById(R.id.distribute);
        setContentView(view);
        //设置弹窗大小
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = themeResId;
        getWindow().setAttributes(lp);
        // With no goods data only the goods text is cleared; the distribution text keeps its
        // layout default.
        if (goodsData==null){
            goods_info.setText("");
            return this;
        }
        // Only the show mask is applied here; unlike the sorting adapter and ElecPickDialog, no
        // goods property info is appended.
        goods_info.setText(GoodsInfoUtils.getInfo(goodsShowMask, goodsData.getGoodsName(), goodsData.getShortName(),
                goodsData.getGoodsNo(),goodsData.getSpecNo(), goodsData.getSpecName(), goodsData.getSpecCode(),
                goodsData.getBarcode()));
        distribute.setText(goodsData.getDistribute());
        return  this;
    }
}
