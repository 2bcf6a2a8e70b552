/*
 * Lets a user take goods off a storage position in one warehouse by scanning. The first scan, made
 * while the empty view shows, is read as a position number and loads that position's stock rows
 * into the list. Later scans are read as goods barcodes, matched against those rows and answered
 * with a quantity dialog (request 13). The confirmed quantity is sent as a single move-order
 * detail to the down-goods call, and on success the row's checked count grows and the row moves to
 * the end. A long press opens a quick QC dialog (request 30) whose result overwrites the row's
 * stock number.
 */
package com.telvodor.erp3.ui.fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.api.dto.stock.PositionStockInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.activity.FastQcDialogActivity_;
import com.telvodor.erp3.ui.activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.activity.GoodsNumDialogActivity_;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.activity.PositionAssociateActivity_;
import com.telvodor.erp3.ui.adapter.GoodsDownShelveListAdapter;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.vo.QcGoodsInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_goods_down_shelve)
public class GoodsDownShelveFragment extends BaseGoodsFragment {

    @App
    Erp3Application app;
    @ViewById(R.id.sw_unbind)
    Switch mSwUnbind;
    @ViewById(R.id.lv_down_goods)
    ListView mLvDownGoods;
    @ViewById(R.id.empty_view)
    TextView emptyView;
    GoodsDownShelveListAdapter mAdapter;
    PositionStockInfo positionStockInfo;//存放发送请求接收的库位信息
    PositionStockDetail currentGoods;//当前选中的某一商品信息
    /**
     * Rows of the loaded position, handed to the adapter; clicks and long presses look rows up
     * here by list position.
     */
    List<PositionStockDetail> details;
    /**
     * Cached once in onInitUI; onInputDownNumResult and the QC dialog read app.getWarehouseId()
     * afresh instead.
     */
    private short warehouseId;

    @AfterViews
    void onInitUI(){
        setHasOptionsMenu(true);
        setTitle("货品下架");
        warehouseId=app.getWarehouseId();
        // Display mask read from config key goods_info with default 18; onGoodsShowSet rereads it
        // when the settings screen returns.
        goodsShowMask=app.getInt("goods_info",18);
        emptyView.setVisibility(View.VISIBLE);
        // With no adapter or an empty one the list shows emptyView, and onScanPosition uses that
        // visibility to decide whether a scan is a position or a barcode.
        mLvDownGoods.setEmptyView(emptyView);
        mLvDownGoods.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        // The switch starts from the saved setting, default true, and its state is passed to
        // downGoods with every removal.
        mSwUnbind.setChecked(app.getBoolean("goods_down_bind_normal_position", true));
    }

    @CheckedChange(R.id.sw_unbind)
    void onSwUnbindChanged() {
        app.putConfig("goods_down_bind_normal_position", mSwUnbind.isChecked());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
        menu.add(Menu.NONE, 1, Menu.NONE, "货品显示")
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, Menu.NONE, "货位联想输入")
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids 1 and 2 match the menu.add calls above; every selection, including items from
        // menu_title, returns true.
        switch (item.getItemId()) {
            case 1:
                GoodsShowSettingActivity_.intent(this)
                        .showBatchExipre(true)
                        .startForResult(18);
                break;
            case 2:
                PositionAssociateActivity_.intent(this).startForResult(11);
                break;
        }
        return true;
    }

    @OnActivityResult(11)
    void onScanByNearbyPositionResult(@OnActivityResult.Extra("position_no")String positionNo) {
        // A cancelled or empty pick does nothing; otherwise the chosen position number takes the
        // same path as a scanned one.
        if (StringUtils.isEmpty(positionNo))
            return;
        onScanPosition(positionNo);
    }

    @OnActivityResult(18)
    void onGoodsShowSet() {
        goodsShowMask = app.getInt("goods_info", 18);
        // Before any position is loaded there is no adapter, so only the mask is stored.
        if (null != mAdapter) {
            setBatchAndExipreFlag(app,mAdapter);
            mAdapter.setGoodsShowMask(goodsShowMask);
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanPosition(@Receiver.Extra("value") String value) {
        // While a server request is pending a scan is dropped with a spoken notice, and while a
        // dialog is shown it is dropped silently, so a second scan cannot start a parallel
        // request.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak("正在等待响应,请稍等");
            return;
        }
        if (isDialogShown()) {
            return;
        }
        // A visible empty view means no position rows are shown yet, so the value is a position
        // number; otherwise it is a goods barcode for the loaded position.
        if (emptyView.getVisibility() == View.VISIBLE) {
            getPositionGoodsInfo(value);
        } else {
            checkDownGoods(value);
        }
    }


    private void getPositionGoodsInfo(String posNo) {
       api().stock().queryStockDetailByPosition(warehouseId, posNo)
               .done(positionDetail -> {
                   positionStockInfo=positionDetail;
                   details = positionStockInfo.getDetails();
                   // An empty position leaves the adapter unset, so the empty view stays and the
                   // next scan is again read as a position.
                   if (details.isEmpty()) {
                       showAndSpeak("该货位为空货位");
                       return;
                   }
                   // Checked counts start at zero for each loaded row; showInputNumDialog
                   // subtracts them from stock to get what can still be removed.
                   for(PositionStockDetail detail:details){
                      detail.setCheckNum(0);
                   }
                    mAdapter = new GoodsDownShelveListAdapter(details, goodsShowMask);
                   mAdapter.setShowImage(showImage);
                   // Applies the batch/expire flags and the current mask to the new adapter before
                   // it is attached.
                   onGoodsShowSet();
                   mLvDownGoods.setAdapter(mAdapter);
               });
    }

    /***
     * 长按QC
     */
    @ItemLongClick(R.id.lv_down_goods)
    public void onItemLongClick(int position) {
        // QC covers the row's full stock number at the loaded position, with batch reset to 0 and
        // a blank expire date.
        currentGoods = details.get(position);
        QcGoodsInfo qcGoodsInfo = new QcGoodsInfo();
        BeanUtils.copy(currentGoods, qcGoodsInfo);
        qcGoodsInfo.setQcPositionId(positionStockInfo.getPositionId());
        qcGoodsInfo.setQcNum(currentGoods.getStockNum());
        qcGoodsInfo.setDefect(false);
        qcGoodsInfo.setBatchId(0);
        qcGoodsInfo.setExpireDate("");
        FastQcDialogActivity_.intent(GoodsDownShelveFragment.this)
                .warehouseId(app.getWarehouseId())
                .qcGoodsInfo(qcGoodsInfo)
                .qcRemark("货品下架")
                .goodsShowMask(goodsShowMask)
                .startForResult(30);

    }

    @OnActivityResult(30)
    void onQcSuccess(
            @OnActivityResult.Extra("spec_id") int specId,
            @OnActivityResult.Extra("num") int num) {
        // specId 0 means no spec came back, because a missing extra reads as 0. Otherwise the
        // row's stock number is replaced by the returned num, not added to.
        if (specId==0 || currentGoods==null) {
            return;
        }
        currentGoods.setStockNum(num);
        mAdapter.notifyDataSetChanged();
    }
    @ItemClick(R.id.lv_down_goods)
    public void onItemSelect(int position) {
        // Like the scan path, a tap pre-fills the stock number less checkNum. The result still
        // goes through request 13.
        currentGoods=details.get(position);
        showInputNumDialog(0, null);
    }


    private void checkDownGoods(String barcode) {
        // First tries a case-insensitive barcode match among rows not yet removed (changeFlag 0);
        // only on a miss is the server asked to resolve the code.
        currentGoods = StreamSupport.stream(details)
                .filter(detail -> barcode.equalsIgnoreCase(detail.getBarcode())&&detail.getChangeFlag()==0)
                .findAny()
                .orElse(null);
        if (currentGoods != null) {
            showInputNumDialog(0,null);
            return;
        }
      api().stock().smartScanIn(warehouseId, barcode)
              .done(scanResult -> {
                  int specId = scanResult.getSpecId();
                  // The resolved spec must match a row at this position that is still open; any
                  // other result rejects the goods.
                  Optional<PositionStockDetail> optional = StreamSupport.stream(details)
                          .filter(detail -> detail.getSpecId() == specId&&detail.getChangeFlag()==0)
                          .findAny();
                  currentGoods = optional.orElse(null);
                  if (currentGoods == null) {
                      showAndSpeak("货品错误");
                      return;
                  }
                  // Scan types 1 and 4 carry a contained quantity, and any other type passes 0,
                  // which pre-fills the full available count. Example: containNum 12 with 10
                  // available pre-fills 10.
                  int goodsNum = 0;
                  String packNo=null;
                  byte scanType = scanResult.getScanType();
                  // 扫描类型1时扫描码即包装号
                  if (scanType == 1) {
                      goodsNum = scanResult.getContainNum();
                      packNo=barcode;
                  } else if (scanType == 4){
                      goodsNum = scanResult.getContainNum();
                  }
                  showInputNumDialog(goodsNum,packNo);
              });
    }
    void showInputNumDialog(int num,String packNo){
        GoodsNumDialogActivity.GoodsStockNumInfo numInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        BeanUtils.copy(currentGoods, numInfo);
        // Available is stock less what was already removed: stock 10 with checkNum 4 gives 6. A
        // positive num is capped at that, so 8 shows 6 and 3 shows 3, while 0 shows 6. Expected
        // and available are both set to 6.
        int availableNum = currentGoods.getStockNum() - currentGoods.getCheckNum();

        numInfo.setNum(num>0 ? Math.min(num,availableNum) :availableNum);
        numInfo.setExpect(availableNum);
        numInfo.setAvailable(availableNum);

        // zeroable(true) allows a zero entry to be confirmed; packNo is non-null only for a
        // package scan.
        GoodsNumDialogActivity_.intent(this)
                .warehouseId(warehouseId)
                .zeroable(true)
                .packNo(packNo)
                .goodsInfo(numInfo)
                .goodsShowMask(goodsShowMask)
                .expectStockName("库存量")
                .startForResult(13);
    }

    @Click(R.id.bt_next_position)
    public void nextPosition() {
        // Once the adapter holds no rows, the list shows the empty view again and the next scan is
        // read as a position.
        if (null != mAdapter) {
            mAdapter.clear();
        }
    }

    @OnActivityResult(13)
    void onInputDownNumResult(@OnActivityResult.Extra("num")int num,@OnActivityResult.Extra("pack_map")HashMap<String,Integer> packMap) {
        // Only a negative num skips the request; zero is still sent.
        if (num < 0) return;
        // One detail built from the current row and the loaded position; packMap and the switch
        // state are sent alongside it.
        MoveOrderDetail moveOrderDetail=new MoveOrderDetail();
        moveOrderDetail.setBatchId(currentGoods.getBatchId());
        moveOrderDetail.setDefect(currentGoods.isDefect()?1:0);
        moveOrderDetail.setExpireDate(currentGoods.getExpireDate());
        moveOrderDetail.setFromPositionId(positionStockInfo.getPositionId());
        moveOrderDetail.setSpecId(currentGoods.getSpecId());
        moveOrderDetail.setNum(num);
        api().shelve().downGoods(app.getWarehouseId(),
                Arrays.asList(moveOrderDetail),
                packMap,
                mSwUnbind.isChecked())
                .done(
                        result->{
                            showAndSpeak("下架成功");
                            // The removed amount accumulates in checkNum, and changeFlag 1
                            // excludes the row from later barcode matches. The row moves to the
                            // end of details so open rows stay first. Example: stock 10 less 4
                            // removed gives checkNum 4, and tapping the row then offers 6.
                            currentGoods.setCheckNum(currentGoods.getCheckNum()+num);
                            currentGoods.setChangeFlag(1);
                            details.remove(currentGoods);
                            details.add(currentGoods);
                            mAdapter.notifyDataSetChanged();
                        }
                );
    }
        @Override
        public boolean onBackPressed(){
            // With rows shown, the base class handles back; with no adapter or no rows it returns
            // false without calling the base class.
            if(mAdapter!=null&&mAdapter.getData()!=null&&mAdapter.getData().size()!=0){
               return super.onBackPressed();
            }
            return false;
        }
}
