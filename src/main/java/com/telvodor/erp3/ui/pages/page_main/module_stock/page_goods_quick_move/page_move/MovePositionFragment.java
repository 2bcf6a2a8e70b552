/*
 * Lets the user split one goods spec's stock across its source positions and move the chosen
 * quantities to a single scanned target position. onInitUI shows the goods text, builds the row
 * adapter over the spec's position list and checks each typed quantity against that row's stock. A
 * scanned number, or one picked on the association screen, is looked up on the server, and only a
 * successful lookup sets the target id and number and fills the box. On submit the box must still
 * match that looked-up number; the page then sends one move detail per row and closes when the
 * server reports success.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.PositionAssociateActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsPositionStockVo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsStockSpecVo;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_move_position)
public class MovePositionFragment extends BaseGoodsFragment {


    @FragmentArg
    QuickMoveGoodsStockSpecVo mGoodsStockSpec;
    @FragmentArg
    String mCurrentBarcode;

    @App
    Erp3Application mApp;

    @ViewById(R.id.to_position)
    ClearEditView edtToPosition;

    @ViewById(R.id.goods_info)
    TextView tvGoodsInfo;

    @ViewById(R.id.position_list)
    ListView lvPositionList;

    @ViewById(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Warehouse read from the app at init; it is used for the position lookup and sent as
     * warehouse_id on submit.
     */
    private short mWarehouseId;

    /**
     * Id and number of the target from the last successful lookup; they stay 0 and null until a
     * lookup succeeds.
     */
    private int mPositionId;

    private String mPositionNo;

    /**
     * The edit listener writes move numbers into this list, and submit builds its details from the
     * same list.
     */
    private List<QuickMoveGoodsPositionStockVo> mMovePositionList;

    private MovePositionAdapter mMovePositionAdapter;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.move_f_quick_move));
        mWarehouseId = mApp.getWarehouseId();
        // The show mask selects which goods fields GoodsInfoUtils prints; 18 is used when no value
        // is stored.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mMovePositionList = mGoodsStockSpec.getMovePositionList();
        setGoodsInfo();

        btnSubmit.setOnClickListener((view) -> {
            submitMoveOrder();
        });

        setBatchAndExpireFlag(mApp, mMovePositionAdapter);
        mMovePositionAdapter = new MovePositionAdapter(mMovePositionList, flag);

        // Each box edit arrives here as raw text. Empty text stores 0, and text that is not an int
        // (letters, or a value beyond int range) becomes Integer.MAX_VALUE so it fails the stock
        // check. Example: with stock 5, typing "7" gives 7 > 5, so a warning is spoken, the row's
        // move number is reset to 0 and the list redraws; that redraw rebinds with no watcher
        // attached, so writing 0 back does not re-enter here. Typing "3" stores 3.
        mMovePositionAdapter.setNumberEditListener((position, number) -> {
            int iNum = 0;
            if (!number.isEmpty()) {
                try {
                    iNum = Integer.parseInt(number);
                } catch (NumberFormatException e) {
                    iNum = Integer.MAX_VALUE;
                }
                if (iNum > mMovePositionList.get(position).getStockNum()) {
                    showAndSpeak(getStringRes(R.string.move_f_move_num_not_allow_stock_num));
                    mMovePositionList.get(position).setMoveNum(0);
                    mMovePositionAdapter.notifyDataSetChanged();
                    return;
                }
            }
            mMovePositionList.get(position).setMoveNum(iNum);
        });
        lvPositionList.setAdapter(mMovePositionAdapter);

    }

    //region 菜单
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both items go in the overflow menu; their ids, Menu.FIRST and Menu.FIRST + 1, are
        // matched in onOptionsItemSelected.
        MenuItem menuItemSetRecordInfo = menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, getStringRes(R.string.goods_show_setting));
        menuItemSetRecordInfo.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        MenuItem menuItemPositionAssociate = menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE, getStringRes(R.string.position_associate_input));
        menuItemPositionAssociate.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item opens a screen for a result, and its request code routes the answer to the
        // matching @OnActivityResult method; any other id returns false so the host can handle it.
        switch (item.getItemId()) {
            case Menu.FIRST:
                GoodsShowSettingActivity_.intent(MovePositionFragment.this).showBatchExpire(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                return true;
            case Menu.FIRST + 1:
                PositionAssociateActivity_.intent(MovePositionFragment.this).startForResult(Pref.REQUEST_POSITION_ASSOCIATE);
                return true;
        }
        return false;
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // The settings screen stores the new mask in the app, so it is read again here before the
        // goods text is redrawn.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        setGoodsInfo();
    }

    private void setGoodsInfo() {
        if (mGoodsStockSpec != null) {
            tvGoodsInfo.setText(GoodsInfoUtils.getInfo(mGoodsShowMask, mGoodsStockSpec.getGoodsName(), mGoodsStockSpec.getShortName(), mGoodsStockSpec.getGoodsNo(), mGoodsStockSpec.getSpecNo(), mGoodsStockSpec.getSpecName(), mGoodsStockSpec.getSpecCode(), mCurrentBarcode));
            setBatchAndExpireFlag(mApp, mMovePositionAdapter);
        }
    }
    //endregion

    //region 输入目标货位
    @Receiver(actions = "android.intent.action.SCANRESULT", registerAt = Receiver.RegisterAt.OnResumeOnPause, local = true)
    void onScanBarcode(@Receiver.Extra(value = "value") String barcode) {
        // Scans that arrive while a dialog is open are ignored.
        if (isDialogShown())
            return;
        // Only a successful lookup changes the target; if the lookup fails, the previous id,
        // number and box text stay as they were.
        api().base().getPositionByNo(mWarehouseId, barcode)
                .done(responseObject -> {
                    PositionInfo positionInfo = responseObject;
                    mPositionId = positionInfo.getRecId();
                    mPositionNo = barcode;
                    edtToPosition.setText(barcode);
                });
    }

    @OnActivityResult(Pref.REQUEST_POSITION_ASSOCIATE)
    void onScanByNearbyPositionResult(@OnActivityResult.Extra("position_no") String positionNo) {
        // Nothing happens when the association screen returns without a position number.
        if (StringUtils.isEmpty(positionNo)) return;

        // The box shows the number only once the lookup below resolves its id.
        onScanBarcode(positionNo);
    }
    //endregion

    //region 底部控件
    private void submitMoveOrder() {
        // The box text must match the number that the last successful lookup resolved.
        if (edtToPosition.getText().toString().isEmpty() || mPositionId == 0
                || !edtToPosition.getText().toString().equals(mPositionNo)) {
            showAndSpeak(getStringRes(R.string.scan_f_scan_position_firstly));
            return;
        }


        // Only the warehouse goes in the parameter map; all other data travels in the detail list.
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("warehouse_id", mWarehouseId);

        List<MoveOrderDetail> moveOrderDetails = new ArrayList();
        // One detail is built for each row, including rows whose move number is 0. Each moves from
        // its own position to the single target and carries the row's batch, defect flag and
        // expiry along with the spec id.
        for (QuickMoveGoodsPositionStockVo stockVo : mMovePositionList) {
            MoveOrderDetail moveOrderDetail = new MoveOrderDetail();
            moveOrderDetail.setFromPositionId(stockVo.getPositionId());
            moveOrderDetail.setToPositionId(mPositionId);
            moveOrderDetail.setBatchId(stockVo.getBatchId());
            moveOrderDetail.setNum(stockVo.getMoveNum());
            moveOrderDetail.setDefect(stockVo.isDefect());
            moveOrderDetail.setExpireDate(stockVo.getExpireDate());
            moveOrderDetail.setSpecId(mGoodsStockSpec.getSpecId());
            moveOrderDetails.add(moveOrderDetail);
        }

            // On success the operation is logged, a confirmation is spoken and the page is popped
            // if it still has a container.
            api()
                    .move()
                    .createQuickMove(mapParam, moveOrderDetails, true)
                    .done(responseObject -> {
                        //记录操作日志
                        DCDBHelper.getInstants( 	getContext(), mApp).addOp("474");
                        showAndSpeak(getStringRes(R.string.move_f_success));
                        FragmentContainerActivity container = getContainer();
                        if (container != null)
                            container.popupFragment();
                    });
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press; the page closes only if the user confirms giving
        // up in the dialog.
        alert(getStringRes(R.string.move_f_ask_giving_up_moving), true, (val) -> {
            if ((boolean) val)  {
                FragmentContainerActivity container = getContainer();
                if (container != null)
                    container.popupFragment();
            }
        });
        return true;
    }

}
