/*
 * Shows the screen that moves one goods spec from its listed source positions to a single scanned
 * target position. The fragment receives the spec and barcode as arguments and hands them to
 * MovePositionViewModel in setVMData. It then observes the view model's move-position list to fill
 * the recycler adapter. The submit button and barcode scans are handled in the view model. Two
 * overflow menu items open the goods display settings and the position association screens for a
 * result.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentMovePositionBdBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.PositionAssociateActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsStockSpecVo;
import com.telvodor.erp3.utils.Pref;

@Route(path = "/main/stock/move_position")
public class MovePositionVMFragment extends BaseVMFragment<MovePositionViewModel, FragmentMovePositionBdBinding> {

    private MovePositionRVAdapter mMovePositionRVAdapter;

    /**
     * The spec's move-position list seeds the view model. Its names and codes build the goods info
     * line.
     */
    @Autowired
    QuickMoveGoodsStockSpecVo mGoodsStockSpec;

    @Autowired
    String mCurrentBarcode;

    @Override
    protected int initView() {
        return R.layout.fragment_move_position_bd;
    }

    @Override
    protected void setVMData() {
        mBinding.setData(mViewModel);

        // Seeding the LiveData here lets the observer fill the adapter. submitMoveOrder later
        // iterates this same list to build the order rows.
        mViewModel.getMovePositionList().setValue(mGoodsStockSpec.getMovePositionList());
        mViewModel.setCurrentBarCode(mCurrentBarcode);
        mViewModel.setGoodsStockSpec(mGoodsStockSpec);
    }

    @Override
    protected void initBindingEvent() {
        // The observer dereferences mMovePositionRVAdapter, which initViewEvent creates, so the
        // adapter must exist before any list value is delivered.
        mViewModel.getMovePositionList().observe(this, list -> {
            mMovePositionRVAdapter.setDataSrc(list);
        });
    }

    @Override
    protected void initViewEvent(View rootView, @Nullable Bundle savedInstanceState) {
        Log.i("===================", mGoodsStockSpec.toString());
        mMovePositionRVAdapter = new MovePositionRVAdapter(getContext(), 0);
        mBinding.positionList.setAdapter(mMovePositionRVAdapter);
        // The button only delegates to the view model, which checks the scanned target position.
        mBinding.btnSubmit.setOnClickListener(v -> mViewModel.submitMoveOrder());
        setGoodsInfo();
    }

    /**
     * Adds two overflow-only items with the literal ids 1 and 2. onOptionsItemSelected matches on
     * the same literals, so changing an id here means changing it there too.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // 在此添加菜单项
        MenuItem menuItem = menu.add(0, 1, 0, getStringRes(R.string.goods_show_setting));
        menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        MenuItem menuItem2 = menu.add(0, 2, 0, getStringRes(R.string.position_associate_input));
        menuItem2.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 1) {
            // Returning true marks the item as consumed. Any other id returns false so other
            // handlers may take it.
            GoodsShowSettingActivity_.intent(this).showBatchExpire(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
            return true;
        } else if (id == 2) {
            PositionAssociateActivity_.intent(this).startForResult(Pref.REQUEST_POSITION_ASSOCIATE);
            return true;
        }
        return false;
    }

    /**
     * Builds the goods info text from the view model's display mask, the spec's names and codes,
     * and the scanned barcode. With no spec, the text view is left as it was.
     */
    private void setGoodsInfo() {
        if (mGoodsStockSpec != null) {
            mBinding.goodsInfo.setText(GoodsInfoUtils.getInfo(
                    mViewModel.getGoodsShowMask(),
                    mGoodsStockSpec.getGoodsName(),
                    mGoodsStockSpec.getShortName(),
                    mGoodsStockSpec.getGoodsNo(),
                    mGoodsStockSpec.getSpecNo(),
                    mGoodsStockSpec.getSpecName(),
                    mGoodsStockSpec.getSpecCode(),
                    mCurrentBarcode));
        }
    }

}
