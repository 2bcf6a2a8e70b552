/*
 * Keeps the box-number page's state: the code input, the list of scanned packs, and the display
 * and warehouse settings that initState reads from the application. The view model reads and
 * changes these fields and calls onRefreshPage after each change.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_box_no;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.stock.GoodsPackInfo;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RecyclerViewController;

import java.util.ArrayList;
import java.util.List;

public class MoveByBoxNoState extends BaseState {
    private final EditTextController mBarCodeController = new EditTextController();
    public RecyclerViewController refreshController = new RecyclerViewController();
    private int mShowMark;
    private boolean mShowImage;
    private short mWarehouseId;
    private List<GoodsPackInfo> mListData = new ArrayList<>();

    public EditTextController getBarCodeController() {
        return mBarCodeController;
    }

    public List<GoodsPackInfo> getListData() {
        // Recreates the list if setListData stored null, so callers can add to the result without
        // a null check.
        if (mListData == null) mListData = new ArrayList<>();
        return mListData;
    }

    public int getShowMark() {
        return mShowMark;
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    @Override
    protected void initState(Bundle bundle) {
        Erp3Application app = Erp3Application.getInstance();

        // This warehouse is used by each pack scan in the view model.
        setWarehouseId(app.getWarehouseId());
        // Defaults are images shown and goods_info mark 18; refreshSettings in the view model
        // reads the same keys again.
        setShowImage(app.getBoolean("show_image", true));
        setShowMark(app.getInt("goods_info", 18));
        onRefreshPage();
    }

    public boolean isShowImage() {
        return mShowImage;
    }

    public void setListData(List<GoodsPackInfo> mGoodsPackInfos) {
        mListData = mGoodsPackInfos;
    }

    public void setShowImage(boolean mShowImage) {
        this.mShowImage = mShowImage;
    }

    public void setShowMark(int mShowMark) {
        this.mShowMark = mShowMark;
    }

    public void setWarehouseId(short mWarehouseId) {
        this.mWarehouseId = mWarehouseId;
    }

    public void onRefreshPage() {
    }
}
