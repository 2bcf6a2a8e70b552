/*
 * Lets a user move stock of one item from its current positions to a single scanned target
 * position. onInitUI shows the item text, zeroes each row's move quantity and binds an adapter
 * whose edit listener checks typed quantities against each row's stock. A target comes from a scan
 * or from the position-association screen (request 11), and both paths go through onScanBarcode,
 * which resolves the number to positionId. submitMoveOrder sends one detail per row to the
 * quick-move call and closes the fragment on success, while backing out asks for confirmation
 * first.
 */
package com.telvodor.erp3.ui.fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.activity.PositionAssociateActivity_;
import com.telvodor.erp3.ui.adapter.MovePositionAdapter;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.ClearEditView;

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

    @App
    Erp3Application app;
    /**
     * Supplied through fragment arguments; stockSpecInfo must be non-null by the time onInitUI
     * runs, since it reads the move list and item fields from it directly.
     */
    @FragmentArg
    String currentBarcode;
    @FragmentArg
    StockSpecInfo stockSpecInfo;
    @ViewById(R.id.to_position)
    ClearEditView mToPosition;
    @ViewById(R.id.goods_info)
    TextView mGoodsInfo;
    @ViewById(R.id.position_list)
    ListView mPositionList;
    @ViewById(R.id.bt_submit)
    Button mBtSubmit;

    MovePositionAdapter mAdapter;
    List<StockDetail> movePositionList;

    /**
     * Set together only by a successful position lookup; positionId 0 means no target has been
     * resolved yet.
     */
    private int positionId;
    private String positionNo;
    private short warehouseId;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("快速移位");
        warehouseId = app.getWarehouseId();
        // Re-read here and again when the display settings screen returns, so the goods text
        // follows the saved mask; 18 is the fallback when nothing is stored.
        goodsShowMask = app.getInt("goods_info",18);
        movePositionList = stockSpecInfo.getMovePositionList();
        setGoodsInfo();
        initPositionList();
        mBtSubmit.setOnClickListener(v -> submitMoveOrder());
        setBatchAndExipreFlag(app,mAdapter);
        mAdapter = new MovePositionAdapter(movePositionList,flag);
        // Empty input means 0. A value above the row's stock shows a warning and resets the row to
        // 0; for example, stock 5 with input "7" ends at 0. Text that does not parse as an int
        // becomes Integer.MAX_VALUE, so it always fails that check and is also reset to 0.
        mAdapter.setNumberEditListener((position, newValue) -> {
            int num = 0;
            if(!newValue.isEmpty()){
                try {
                    num = Integer.parseInt(newValue);
                } catch (NumberFormatException e) {
                    num = Integer.MAX_VALUE;
                }
                if (num > movePositionList.get(position).getStockNum()){
                    showAndSpeak("移位量不可大于货品数量。");
                    movePositionList.get(position).setCheckNum(0);
                    // Redraws the list so the edit box shows the reset 0 rather than the rejected
                    // text.
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
            movePositionList.get(position).setCheckNum(num);
        });
        mPositionList.setAdapter(mAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title,menu);
        // Item ids 1 and 2 start screens for request codes 18 and 11, which onActivityResult
        // routes to onGoodsShowSet and onScanByNearbyPositionResult.
        menu.add(Menu.NONE,1,Menu.NONE,"货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE,2,Menu.NONE,"货位联想输入").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case 1:
                GoodsShowSettingActivity_.intent(this)
                        .showBatchExipre(true).startForResult(18);
                return true;
            case 2:
                PositionAssociateActivity_.intent(this).startForResult(11);
                return true;
            default:
                return false;
        }
    }

    @OnActivityResult(18)
    void onGoodsShowSet(){
        goodsShowMask = app.getInt("goods_info",18);
        if (stockSpecInfo != null){
            setGoodsInfo();
        }
    }

    private void setGoodsInfo(){
        mGoodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask, stockSpecInfo.getGoodsName(), stockSpecInfo.getShortName(), stockSpecInfo.getGoodsNo(), stockSpecInfo.getSpecNo(), stockSpecInfo.getSpecName(), stockSpecInfo.getSpecCode(), currentBarcode));
        setBatchAndExipreFlag(app,mAdapter);
    }

    private void initPositionList() {
        // Each row starts with a move quantity of 0 until the user edits it.
        for (StockDetail stockDetail : movePositionList) {
            stockDetail.setCheckNum(0);
        }
    }


    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode){
        // Scans are ignored while a dialog is showing. The field, positionNo and positionId change
        // only inside the success callback, so a lookup that does not succeed keeps the previous
        // target.
        if (isDialogShown()) {
            return;
        }
        api().base().getPositionByNo(warehouseId, barcode).done(r->{
            positionId = r.getRecId();
            positionNo = barcode;
            mToPosition.setText(barcode);
        });
    }

    @OnActivityResult(11)
    void onScanByNearbyPositionResult(@OnActivityResult.Extra("position_no") String positionNo) {
        // An empty or null result, such as a screen closed without a choice, leaves the current
        // target untouched.
        if (StringUtils.isEmpty(positionNo)) {
            return;
        }
        onScanBarcode(positionNo);
    }

    private void submitMoveOrder() {
        // The field must match the number that the last successful position lookup resolved.
        if (mToPosition.getText().toString().isEmpty() || positionId == 0
                || !mToPosition.getText().toString().equals(positionNo)) {
            showAndSpeak("请先扫描货位");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("warehouse_id", warehouseId);
        List<MoveOrderDetail> details = new ArrayList<>();
        // Every row becomes a detail, including rows whose quantity is still 0. All details share
        // the resolved target position and this item's spec id.
        for (StockDetail movePosition :
                movePositionList) {
            MoveOrderDetail moveOrderDetail = new MoveOrderDetail();
            moveOrderDetail.setFromPositionId(movePosition.getPositionId());
            moveOrderDetail.setToPositionId(positionId);
            moveOrderDetail.setBatchId(movePosition.getBatchId());
            moveOrderDetail.setNum(movePosition.getCheckNum());
            moveOrderDetail.setDefect(movePosition.getDefect());
            moveOrderDetail.setExpireDate(movePosition.getExpireDate());
            moveOrderDetail.setSpecId(stockSpecInfo.getSpecId());
            details.add(moveOrderDetail);
        }
        api().move().createQuickMove(params, details, true).done(r -> {
            showAndSpeak("移位成功。");
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.popupFragment();
            }
        });
    }


    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press; the fragment is popped only if the user
        // confirms.
        alert("是否放弃移位？", true, confirmed -> {
            if (confirmed) {
                FragmentContainerActivity activity = getContainer();
                if (activity != null) {
                    activity.popupFragment();
                }
            }
        });
        return true;
    }
}
