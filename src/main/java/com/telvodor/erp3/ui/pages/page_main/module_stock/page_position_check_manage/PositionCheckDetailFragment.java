/*
 * Lets a user recount stock by storage position: the goods passed in as JSON are turned into spec
 * and defect pairs, the server returns every position row holding those specs, and the rows are
 * listed. Scans reach onScanBarcode, which switches on scanPosition between two modes: first a
 * position code is resolved, from the local rows or the server, then a goods barcode is matched to
 * a spec and narrowed to rows at that position, with a batch chooser when several rows match. The
 * entered count goes to makeMoveOrder, which posts a check order and marks the row checked.
 * checkGoodsPositionList is the same list the adapter shows, so sorting or inserting into it
 * changes the display once notifyDataSetChanged runs.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockQcDetail;
import com.telvodor.erp3.api.dto.StockQcOrder;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_position_check_detail)
public class PositionCheckDetailFragment extends BaseGoodsFragment {
    /**
     * Offers a choice when one scanned barcode maps to several specs that are in the list.
     */
    private ABarcodeMultiProductDialog multiProductDialog;

    /**
     * JSON array of PositionCheckGoodsDetail; only spec id and defect flag feed the position
     * lookup, and the string is forwarded unchanged to the submit page.
     */
    @FragmentArg
    String jsonCheckList;
    @ViewById(R.id.lv_check_details)
    ListView lvCheckList;
    @ViewById(R.id.current_position)
    TextView tvCurrentPosition;
    @ViewById(R.id.line_current_position)
    LinearLayout llCurrentPosition;
    @ViewById(R.id.goods_sort)
    Button sortButton;

    @App Erp3Application app;
    /**
     * Not used here except for forwarding to PositionCheckSubmitFragment.
     */
    @FragmentArg int checkType;

    short warehouseId;
    String currentPositionNo;
    int currentPositionId;
    /**
     * True while the next scan is read as a position code; false once a position is chosen, so the
     * next scan is a goods barcode. clickPosCancel sets it back.
     */
    boolean scanPosition=true;
    PositionCheckDetailAdapter mAdapter;
    /**
     * Null until the position request succeeds; while it is null, position-mode scans return
     * early, so goods mode, which streams this list, cannot be reached.
     */
    List<PositionCheckGoodsDetail> checkGoodsPositionList;
    /**
     * Barcodes the server resolved to exactly one listed spec; a later scan of such a barcode is
     * matched locally by barcode, skipping the server call.
     */
    private Set<String> mOneToOneBrcodeSet=new HashSet<>();

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.position_check_f_title));
        warehouseId = app.getWarehouseId();
        mGoodsShowMask = app.getInt("goods_info", 18);

        // The current-position bar stays hidden until a position is scanned.
        llCurrentPosition.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(jsonCheckList)) {
            List<PositionCheckGoodsDetail> checkGoodsDetailList = JSON.parseArray(jsonCheckList, PositionCheckGoodsDetail.class);
            // Each entry becomes a {spec_id, defect} map; with an empty array no request is sent
            // and the list stays null.
            if (checkGoodsDetailList != null && checkGoodsDetailList.size() > 0) {
                List<Map<String, Object>> specs = new ArrayList<>();
                for (PositionCheckGoodsDetail goodsDetail : checkGoodsDetailList) {
                    Map<String, Object> spec = new HashMap<>();
                    spec.put("spec_id", goodsDetail.getSpecId());
                    spec.put("defect", goodsDetail.isDefect());
                    specs.add(spec);
                }
                showGoodsPositionDetail(specs);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        // Menu.FIRST opens the display settings; action_done from menu_submit moves on to the
        // submit page.
        menu.add(0, Menu.FIRST, 0, getStringRes(R.string.goods_f_goods_display)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            GoodsShowSettingActivity_.intent(this).
                    showImage(true).showBatchExpire(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        if (item.getItemId() == R.id.action_done) {
            goFragment();
        }
        // Returns true for every item, including ones not handled above.
        return true;
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        //商品区域展示设置
        mGoodsShowMask = app.getInt("goods_info", 18);
        //设置adapter
        if (mAdapter != null) {
            // Skipped when the adapter does not exist yet; showGoodsPositionDetail applies these
            // settings itself once data arrives.
            mAdapter.setGoodsShowMask(mGoodsShowMask);
            mAdapter.showBatchAndExpireDate(
                    app.getBoolean("batch_key",true),
                    app.getBoolean("expire_key",true));
            mAdapter.setShowImage(app.getBoolean("show_image",true));
        }
    }

    private void showGoodsPositionDetail(List<Map<String, Object>> specs){
        showNetworkRequestDialog(true);
        api().stock().getPositionNumBySpec(warehouseId,specs)
                .done(positionDetailList -> {
                    showNetworkRequestDialog(false);
                    // A null response only hides the progress dialog and keeps whatever list and
                    // adapter were there before.
                    if (positionDetailList == null){
                        return;
                    }
                    checkGoodsPositionList =positionDetailList;
                    mAdapter = new PositionCheckDetailAdapter(positionDetailList,this
                            , app.getBoolean("batch_key",true),
                            app.getBoolean("expire_key",true));
                    lvCheckList.setAdapter(mAdapter);
                    mAdapter.setGoodsShowMask(mGoodsShowMask);
                    mAdapter.setShowImage(app.getBoolean("show_image",true));
                    // Through onGoodsShowSet this also applies the batch and expire flags again
                    // before refreshing the list.
                    setGoodsInfo();
                });
    }

    private void setGoodsInfo(){
        //商品区域展示设置
        onGoodsShowSet();

        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @ItemLongClick(R.id.lv_check_details)
    void onItemLongClick(int position) {
        // Rows whose position id is negative cannot be opened for counting.
        if (checkGoodsPositionList.get(position).getPositionId() < 0) {
            return;
        }

        showCheckDialog(checkGoodsPositionList.get(position));
    }

    @Click(R.id.goods_sort)
    void goodsSort(){
        if(checkGoodsPositionList==null)return;
        // Compares the button text with a fixed label: that label groups rows by spec id and then
        // position number. Any other text sorts by position number only. The button then shows the
        // other mode's label. Example: spec 3 at B1 and spec 5 at A1 give specDiff -2, so spec 3
        // comes first when grouping, but A1 comes first when sorting by position.
        if("货品分组".equals(sortButton.getText())) {
            Collections.sort(checkGoodsPositionList, (o1, o2) -> {
                int specDiff = o1.getSpecId() - o2.getSpecId();
                if (specDiff == 0) {
                    return o1.getPositionNo().compareTo(o2.getPositionNo());
                }
                return specDiff;
            });
            mAdapter.notifyDataSetChanged();
            sortButton.setText(getStringRes(R.string.position_f_position_sort));
        }else{
            // Collections.sort is stable, so rows at the same position keep their earlier relative
            // order.
            Collections.sort(checkGoodsPositionList, (o1, o2) -> o1.getPositionNo().compareTo(o2.getPositionNo()));
            mAdapter.notifyDataSetChanged();
            sortButton.setText(getStringRes(R.string.position_f_position_group));
        }
    }

    @Click(R.id.pos_cancel)
    void clickPosCancel() {
        // Returns to position mode; it is also called after each goods match, so every count needs
        // a fresh position scan.
        llCurrentPosition.setVisibility(View.GONE);
        scanPosition = true;
        currentPositionNo = null;
        currentPositionId = 0;
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are ignored while any dialog is open, so a barcode cannot start a second flow on
        // top of it.
        if (isDialogShown()) {
            return;
        }

        if (scanPosition) {
            //货位产品列表是否为空
            if (checkGoodsPositionList==null){
                return;
            }

            //条码在本地向货位产品列表查询
            PositionCheckGoodsDetail cacheGoods = StreamSupport.stream(checkGoodsPositionList).filter(g -> g.getPositionNo()
                    .equalsIgnoreCase(barcode)).findFirst().orElse(null);

            if (cacheGoods != null) {
                scanPosition = false;
                tvCurrentPosition.setText(getStringRes(R.string.goods_f_cur_position_tag)
                        + barcode);
                currentPositionNo = barcode;
                currentPositionId = cacheGoods.getPositionId();
                llCurrentPosition.setVisibility(View.VISIBLE);
                return;
            }

            // The server lookup lets the user pick a position holding none of the listed goods;
            // counting there adds a zero-stock row in getQcGoodsWithBatchAndExpireDate.
            checkScanPosition(barcode);
        } else {
            // Only goods barcodes are trimmed; position codes are used as received.
            checkScanBarcode(barcode.trim());
        }
    }

    private void checkScanPosition(String barcode) {
        showNetworkRequestDialog(true);
        api().base().getPositionByNo(warehouseId, barcode)
                .done(positionInfo -> {
                    showNetworkRequestDialog(false);

                    currentPositionNo = positionInfo.getPositionNo();
                    currentPositionId = positionInfo.getRecId();
                    scanPosition = false;

                    // The label shows the scanned text, while currentPositionNo takes the server's
                    // position number. On failure the mode stays on position and the user is asked
                    // to scan a position.
                    tvCurrentPosition.setText(getStringRes(R.string.goods_f_cur_position_tag)
                            + barcode);
                    llCurrentPosition.setVisibility(View.VISIBLE);
                })
                .fail(e -> showAndSpeak(getStringRes(R.string.scan_f_scan_position_firstly)));
    }

    private void checkScanBarcode(String barcode) {
        // The local match needs the row barcode to equal the scan, ignoring case, and the barcode
        // to be in the one-to-one set; any other scan goes to smartScanIn.
        PositionCheckGoodsDetail cacheGoods = StreamSupport.stream(checkGoodsPositionList).
                filter(g -> g.getBarcode().equalsIgnoreCase(barcode)
                        && mOneToOneBrcodeSet.contains(barcode)).findFirst().orElse(null);
        if (cacheGoods == null){
            showNetworkRequestDialog(true);
            api().stock().smartScanIn(warehouseId, barcode).done(smartGoodses -> {
                showNetworkRequestDialog(false);
                // An empty or null server result returns silently; results left empty after
                // filtering are reported as not in the list.
                if (smartGoodses == null || smartGoodses.size() == 0) {
                    return;
                }

                filterGoodsInList(smartGoodses);
                if (smartGoodses.size() == 0) {
                    showAndSpeak(getStringRes(R.string.goods_f_goods_not_in_list));
                    return;
                }

                // With several specs the dialog calls checkScanGoods with the chosen spec and the
                // barcode is not recorded; with exactly one it is recorded in the one-to-one set.
                if (smartGoodses.size() > 1) {
                    multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this, mGoodsShowMask,
                            app.getBoolean("show_image",true), smartGoodses, null);
                    multiProductDialog.setOnClickListener(this::checkScanGoods);
                    multiProductDialog.show();
                } else {
                    checkScanGoods(smartGoodses.get(0).getSpecId());
                    if (!mOneToOneBrcodeSet.contains(barcode)){
                        mOneToOneBrcodeSet.add(barcode);
                    }
                }
            });
        }else {
            getQcGoodsWithBatchAndExpireDate(cacheGoods);
        }
    }

    private void filterGoodsInList(List<SmartGoodsInfo> smartGoodses) {
        // Walks backwards so removing index i leaves the unvisited lower indices in place; e.g.
        // with three results, removing index 2 leaves indices 1 and 0 unchanged.
        for (int i = smartGoodses.size()-1; i >=0 ; i--) {
            int specId = smartGoodses.get(i).getSpecId();
            if (StreamSupport.stream(checkGoodsPositionList)
                    .filter(g -> g.getSpecId() == specId).count() == 0){
                smartGoodses.remove(i);
            }
        }
    }

    /**
     * Lists the candidate rows with the position column hidden; picking one resets to position
     * mode, scrolls to the row and opens the count dialog.
     */
    private void showChooseBatchAndExpireDate(List<PositionCheckGoodsDetail> detailList){
        if (isDialogShown()){
            return;
        }
        PositionCheckDetailAdapter adapter = new PositionCheckDetailAdapter(detailList,this
                ,app.getBoolean("batch_key",true),
                app.getBoolean("expire_key",true));
        adapter.setGoodsShowMask(mGoodsShowMask);
        adapter.setShowImage(app.getBoolean("show_image",true));
        adapter.setHidePosition(true);
        showDialog(() ->{
            AlertDialog ret =new AlertDialog.Builder(getContext()).setTitle("选择批次有效期").
                    setAdapter(adapter,(dialog, which) ->{
                dismissDialog();
                clickPosCancel();
                scrollToGoods(detailList.get(which));
                showCheckDialog(detailList.get(which));
            }).create();
             // Sets a 1 dp divider converted to pixels for the current screen density.
             ret.getListView().setDividerHeight((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,1,getContext().getResources().getDisplayMetrics()));
            ret.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.color.border_line));
            return ret;
        });
    }

    private void checkScanGoods(int specId) {
        // Takes the first row of that spec at any position; getQcGoodsWithBatchAndExpireDate uses
        // it as the template or entry point.
        PositionCheckGoodsDetail cacheGoods = StreamSupport.stream(checkGoodsPositionList)
                .filter(g -> g.getSpecId() == specId).findFirst().orElse(null);

        if (cacheGoods == null) {
            showAndSpeak(getStringRes(R.string.goods_f_goods_not_in_list));
            return;
        }

        getQcGoodsWithBatchAndExpireDate(cacheGoods);
    }

    private void getQcGoodsWithBatchAndExpireDate(PositionCheckGoodsDetail cacheGoods) {
        int specId = cacheGoods.getSpecId();

        //在当前选择货位盘下查找货品批次有效期列表
        List<PositionCheckGoodsDetail> detailList = StreamSupport.stream(checkGoodsPositionList).
                filter(g -> g.getPositionNo().equalsIgnoreCase(currentPositionNo)
                        && g.getSpecId() == specId)
                .collect(Collectors.toList());

        if (detailList == null || detailList.size() == 0) {
            PositionCheckGoodsDetail goodsDetail = cacheGoods.clone();
            goodsDetail.setPositionId(currentPositionId);
            goodsDetail.setPositionNo(currentPositionNo);
            goodsDetail.setStockNum(0);
            goodsDetail.setExpireDate("");
            goodsDetail.setBatchId(0);
            // Inserting into the shared list makes the new row visible and includes it in later
            // makeMoveOrder sweeps.
            checkGoodsPositionList.add(0 , goodsDetail);
            clickPosCancel();
            scrollToGoods(goodsDetail);
            showCheckDialog(goodsDetail);
        } else  {
            if (detailList.size() == 1){
                clickPosCancel();
                scrollToGoods(detailList.get(0));
                showCheckDialog(detailList.get(0));
            }else {
               showChooseBatchAndExpireDate(detailList);
            }
        }
    }

    private void showCheckDialog(PositionCheckGoodsDetail detail) {
        // The dialog is 80% of screen width, e.g. 1080 px gives 864.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        showDialog(() -> {
            PositionCheckDialog checkDialog = new PositionCheckDialog(getContext(),
                    width, detail, mGoodsShowMask);

            checkDialog.setOnClickConfirm(trueNum -> {
                // Empty input is rejected with a spoken prompt.
                if (TextUtils.isEmpty(trueNum)) {
                    showAndSpeak(getStringRes(R.string.input_num));
                    return;
                }

                checkPositionStock(trueNum, true, detail);
            });

            return checkDialog;
        });
    }

    private void checkPositionStock(String trueNum, boolean cache, PositionCheckGoodsDetail cacheGoods){
        try {
            // Non-numeric input such as "12a" gives a spoken format error and no order is sent.
            int newNum = Integer.parseInt(trueNum);
            makeMoveOrder(newNum, cacheGoods);
        } catch (NumberFormatException e) {
            showAndSpeak(getStringRes(R.string.number_format_exception));
        }
    }

    /**
     * The first detail carries the entered count. The loop adds every other row of the same spec
     * at the same position, ignoring case, with its current stockNum as the new number. The
     * reference check skips exactly the counted object.
     */
    private void makeMoveOrder(int newNum, PositionCheckGoodsDetail cacheGoods) {
        StockQcOrder order = new StockQcOrder();
        order.setPositionId(cacheGoods.getPositionId());
        order.setWarehouseId(app.getWarehouseId());
        order.setIsBatchExpire(true);
        order.setRemark(getStringRes(R.string.position_check_f_title));
        order.setMask((byte) 2);

        List<StockQcDetail> qcDetails = new ArrayList<>();
        StockQcDetail qcDetail = new StockQcDetail();
        qcDetail.setSpecId(cacheGoods.getSpecId());
        qcDetail.setDefect(cacheGoods.isDefect());
        qcDetail.setBatchId(cacheGoods.getBatchId());
        qcDetail.setExpireDate(cacheGoods.getExpireDate());
        qcDetail.setNewNum(newNum);
        qcDetails.add(qcDetail);

        for (PositionCheckGoodsDetail g : checkGoodsPositionList) {
            if (g == cacheGoods) {
                continue;
            }
            if (g.getSpecId() != cacheGoods.getSpecId()) {
                continue;
            }
            if (!g.getPositionNo().equalsIgnoreCase(cacheGoods.getPositionNo())) {
                continue;
            }

            StockQcDetail detail = new StockQcDetail();
            detail.setSpecId(g.getSpecId());
            detail.setDefect(g.isDefect());
            detail.setBatchId(g.getBatchId());
            detail.setExpireDate(g.getExpireDate());
            detail.setNewNum(g.getStockNum());
            qcDetails.add(detail);
        }

        showNetworkRequestDialog(true);
        api().move().makeQcMoveOrder(order, qcDetails, false, false)
                .done(moveId -> {
                    showNetworkRequestDialog(false);
                    showAndSpeak(getStringRes(R.string.position_check_f_success));
                    // Only after the server accepts is the local row updated with the new count
                    // and marked checked.
                    cacheGoods.setStockNum(newNum);
                    cacheGoods.setChecked(true);
                    mAdapter.notifyDataSetChanged();
                });
    }

    private void scrollToGoods(PositionCheckGoodsDetail checkGoodsDetail){
        // Looks the row up in the adapter's own data, which is checkGoodsPositionList, and scrolls
        // to that index.
        int index = mAdapter.getData().indexOf(checkGoodsDetail);
        lvCheckList.smoothScrollToPosition(index);
        mAdapter.notifyDataSetChanged();

    }
    public void goFragment(){
        // Forwards the original jsonCheckList argument and checkType, then replaces this fragment
        // with the submit page.
        PositionCheckSubmitFragment fragment = PositionCheckSubmitFragment_.builder().checkType(checkType).jsonConfirmGoods(jsonCheckList).build();
        getContainer().replaceFragment(fragment,"PositionCheckSubmitFragment",null);
    }



}
