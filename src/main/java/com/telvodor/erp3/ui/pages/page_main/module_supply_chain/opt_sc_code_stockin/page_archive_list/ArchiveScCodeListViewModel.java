/*
 * Drives the archived serial-code list page. It removes whole goods entries or single serial codes
 * after a confirm dialog, opens the display settings, and returns the edited list to the previous
 * route. Both removals mutate the list owned by ArchiveScCodeListState and then call its refresh.
 * Back and submit both go through returnResult, which stores the list under FINAL_DATA. Only on
 * submit does it also add SUBMIT and an optional remark under TEXT, and then it pops the route.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.page_archive_list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;

public class ArchiveScCodeListViewModel extends RouteFragment.RouteViewModel<ArchiveScCodeListState> {


    private Fragment fragment;

    private ErpServiceApi serviceApi;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);

        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
    }

    /**
     * 删除商品
     *
     * @param position 商品位置
     */
    public void confirmRemoveGoods(int position) {
        new MessageDialog()
                .show(ResourceUtils.getString2(R.string.remove_goods),
                        ResourceUtils.getString2(R.string.comm_cancel),
                        ResourceUtils.getString2(R.string.comm_ok))
                .done(data -> removeGoods(position, data));
    }

    private void removeGoods(int position, Bundle data) {
        // The list is changed only when data is non-null and ensure is true. The position must
        // still be valid when the dialog closes.
        if (data != null && data.getBoolean("ensure")) {
            getStateValue().getGoodsList().remove(position);
            getStateValue().refresh();
        }
    }

    /**
     * 删除串码
     *
     * @param goodsPosition 商品位置
     * @param scCodePosition 串码位置
     */
    public void confirmRemoveScCode(int goodsPosition, int scCodePosition) {
        new MessageDialog()
                .show(ResourceUtils.getString2(R.string.remove_sc_code),
                        ResourceUtils.getString2(R.string.comm_cancel),
                        ResourceUtils.getString2(R.string.comm_ok))
                .done(data -> removeScCode(goodsPosition, scCodePosition, data));
    }

    private void removeScCode(int goodsPosition, int scCodePosition, Bundle data) {
        if (data != null && data.getBoolean("ensure")) {
            // Removes the code by index, using the int overload, then lowers the entry's num by
            // one. For example, codes [A, B] with num 2 become [B] with num 1.
            getStateValue().getGoodsList().get(goodsPosition).getScCodeList().remove(scCodePosition);
            getStateValue().getGoodsList().get(goodsPosition).getScCodeStockInBaseDTO().setNum(getStateValue().getGoodsList().get(goodsPosition).getScCodeStockInBaseDTO().getNum() - 1);
            // An entry with no codes left is dropped entirely, which shifts the positions of all
            // later goods down by one.
            if (getStateValue().getGoodsList().get(goodsPosition).getScCodeList().size() == 0) {
                getStateValue().getGoodsList().remove(goodsPosition);
            }
            getStateValue().refresh();
        }
    }
    /**
     * 返回结果
     *
     */
    public void returnResult(boolean submit, String text) {
        ArchiveScCodeListInfo archiveScCodeListInfo = new ArchiveScCodeListInfo();
        archiveScCodeListInfo.setGoodsInfoList(getStateValue().getGoodsList());
        Bundle bundle = new Bundle();
        bundle.putSerializable(ArchiveScCodeListState.FINAL_DATA, archiveScCodeListInfo);
        // A plain back carries only FINAL_DATA, so the receiver can tell it from a submit by
        // checking SUBMIT. A null or empty remark is left out of the Bundle.
        if (submit) {
            bundle.putBoolean(ArchiveScCodeListState.SUBMIT, true);
            if (text != null && !text.isEmpty()) {
                bundle.putString(ArchiveScCodeListState.TEXT, text);
            }
        }
        RouteUtils.popWithBundle(bundle);
    }
    /**
     * Back also returns the edited list, so removals survive leaving the page. The method always
     * reports true.
     */
    public boolean goBack() {
        returnResult(false,"");
        return true;
    }
    /**
     * ArchiveScCodeListVmFragment sets this in onResume. Menu item 1 starts the settings screen
     * from the fragment stored here.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean onMenuItemClick(int menuId) {
        if (menuId == 1) {
            GoodsShowSettingActivity_.intent(fragment).showBatchExpire(true).showProduct(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        } else if (menuId == 2) {
            new EditDialog()
                    .show(true,
                            ResourceUtils.getString2(R.string.query_confirm),
                            "备注",
                            ResourceUtils.getString2(R.string.comm_cancel),
                            ResourceUtils.getString2(R.string.comm_ok))
                    .done(data -> submitWithText(data));
        }
        return true;
    }

    private void submitWithText(Bundle data) {
        // Submits only when ensure is true. The remark comes from the key text, and returnResult
        // leaves it out if it is null or empty.
        if (data.getBoolean("ensure")) {
            returnResult(true, data.getString("text"));
        }
    }

}
