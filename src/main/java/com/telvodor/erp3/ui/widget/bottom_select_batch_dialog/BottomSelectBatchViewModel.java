/*
 * Handles the batch-selection dialog's actions. It keeps the hosting BaseBottomDialog, closes it
 * with the chosen row index or with no result on cancel, and formats each batch's expiry text for
 * the list.
 */
package com.telvodor.erp3.ui.widget.bottom_select_batch_dialog;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.xuexiang.xutil.display.DensityUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.stockin.SupplyStockInGoodsInfo;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.base.BaseBottomDialog;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.DateShiftUtil;

public class BottomSelectBatchViewModel extends RouteFragment.RouteViewModel<BottomSelectBatchState> {

    private BaseBottomDialog dialog;




    /**
     * 获取item分割线
     */
    public CustomItemDecoration getItemDecoration(int dpValue) {
        return new CustomItemDecoration(DensityUtils.dip2px(Erp3Application.getInstance(), dpValue));
    }

    /**
     * 获取保质期
     */
    public String getProductTime(SupplyStockInGoodsInfo info){
        // The all-zero date and a disabled product setting both return the stored expiry date
        // unchanged; otherwise the date goes to DateShiftUtil.shiftDate together with the validity
        // days and type.
        if ("0000-00-00".equals(info.getExpireDate()) || !getStateValue().isShowProduct()) {
            return info.getExpireDate();
        }

        String shelfLife = DateShiftUtil.shiftDate(info.getExpireDate(),
                info.getValidityDays(), info.getValidityType(), false);
        return shelfLife;
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);

        // dialog stays null when the host is another fragment type, and then both click handlers
        // do nothing.
        if (mFragment instanceof BaseBottomDialog) {
            dialog = (BaseBottomDialog) mFragment;
        }
    }


    /**
     * 点击监听
     */
    public void onItemClick(int position){
        Bundle bundle = new Bundle();
        // The result bundle carries the tapped position under the key index, while cancel closes
        // with a null bundle.
        bundle.putInt("index", position);
        if (dialog != null) {
            dialog.closeAnim(bundle);
        }
    }

    public void onCancelClick(){
        if (dialog != null) {
            dialog.closeAnim(null);
        }
    }
}
