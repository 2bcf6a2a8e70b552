/*
 * Shows one pick goods record in a dialog. The constructor stores the goods data, the two masks
 * and the image flag, then calls updateContent, which inflates a fresh layout, installs it as the
 * dialog content and fills it. The goods text is built by GoodsInfoUtils.getInfo with
 * goodsShowMask, then extended by returnGoodsPropInfo with goodsProMask.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BaseDialog;
import com.telvodor.erp3.utils.ImageLoadUtils;

public class ElecPickDialog extends BaseDialog {
    SalesPickGoodsData goodsData;
    int themeResId;
    int goodsShowMask;
    int goodsProMask;
    boolean showImage;
    public ElecPickDialog(@NonNull Context context, int themeResId,
                          SalesPickGoodsData goodsData, int goodsShowMask, int goodsProMask, boolean showImage) {
        super(context,themeResId);
        this.themeResId = themeResId;
        this.goodsData = goodsData;
        this.goodsShowMask  =goodsShowMask;
        this.goodsProMask = goodsProMask;
        this.showImage = showImage;
        updateContent();
    }

    /**
     * Each call inflates a new view and replaces the old content rather than editing it. It
     * returns this so calls can be chained.
     */
    public ElecPickDialog updateContent(){
        View view = LayoutInflater.from(getContext()).inflate(2131493001,null);
        TextView goods_info = view.findViewById(R.id.goods_info);
        TextView distribute = view.findViewById(R.id.distribute);
        ImageView imgUrl = view.findViewById(R.id.img_url);
        setContentView(view);
        //设置弹窗大小
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = themeResId;
        getWindow().setAttributes(lp);
        // With no goods data only the goods text is cleared; the distribution text and image keep
        // their layout defaults, and showImage is not applied.
        if (goodsData==null){
            goods_info.setText("");
            return this;
        }
        String goodsInfo = GoodsInfoUtils.getInfo(goodsShowMask, goodsData.getGoodsName(),
                goodsData.getShortName(), goodsData.getGoodsNo(), goodsData.getSpecNo(),
                goodsData.getSpecName(), goodsData.getSpecCode(), goodsData.getBarcode());
        // Property info is added to the text already filtered by the show mask, so the two masks
        // combine in that order.
        goodsInfo = goodsData.returnGoodsPropInfo(goodsInfo,goodsProMask);
        goods_info.setText(goodsInfo);
        distribute.setText(goodsData.getDistribute());
        // The image is requested even when showImage is false; the flag only shows or hides the
        // view afterwards.
        ImageLoadUtils.loadImage(getContext(),goodsData.getImgUrl(),imgUrl);
        imgUrl.setVisibility(showImage?View.VISIBLE:View.GONE);
        return  this;
    }
}
