/*
 * Builds a list of goods to shelve into a chosen warehouse zone, then hands that list to
 * PlanShelveFragment on submit. Rows come from barcode scans, from the goods on stock-in orders,
 * or from a case's contents. All rows sit in the ChooseStockinShelveAdapter's data list, which
 * each handler changes in place before calling notifyDataSetChanged. Each row keeps a settled
 * count (num), at most one open box (packNo with packNum) and a map of closed boxes. Scans close
 * and open boxes, and submit folds everything into num. The zone spinner is filled asynchronously,
 * and the last used zone id is kept in app config.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinShelveOrders;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.helper.DialogUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.ChooseStockinShelveAdapter;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_plan_shelve_choose)
public class PlanShelveChooseGoodsFragment extends BaseGoodsFragment {
    private ABarcodeMultiProductDialog multiProductDialog;
    @ViewById(R.id.lv_shelve_list)
    ListView lvShelveList;
    @ViewById(R.id.tv_empty_view)
    TextView tvEmptyView;
    @ViewById(R.id.sp_stockin_zone)
    Spinner spStockinZone;

    @App
    Erp3Application mApp;

    private ChooseStockinShelveAdapter mChooseStockinAdapter;

    /**
     * Read once in onInitUI; scans and order lookups use this cached id, while getCaseGoods reads
     * the app's warehouse id again.
     */
    private short mWarehouseId;

    /**
     * Null until a zone is picked or restored; menu actions and scans refuse to run while it is
     * null.
     */
    private Zone mCurrentZone;

    private List<Zone> mZoneList;

    // barcodes that resolved to exactly one goods; scanning them again only raises the pack count
    private Set<String> mOneToOneBarcode = new HashSet<>();

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getString(R.string.shelve_up_f_plan_shelve_title));


        lvShelveList.setEmptyView(tvEmptyView);
        // Display mask from app config, 18 when unset; both the adapter and the multi-product
        // dialog receive it.
        mGoodsShowMask = mApp.getInt("goods_info", 18 );
        mChooseStockinAdapter = new ChooseStockinShelveAdapter(null, mGoodsShowMask, this);
        mChooseStockinAdapter.setShowImage(mApp.getBoolean("show_image", true));
        lvShelveList.setAdapter(mChooseStockinAdapter);
        mWarehouseId = mApp.getWarehouseId();

        setAdapterListener();

        // Called after the adapter is set; the spinner selection made once zones arrive is what
        // sets mCurrentZone.
        loadZoneList();
    }

    private void loadZoneList(){
        // The lambda parameter shadows the field, so the list is stored through this before the
        // spinner uses it.
        api().base().getZoneList(mWarehouseId).done(mZoneList -> {
            this.mZoneList = mZoneList;
            spStockinZone.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, mZoneList));
            // Runs after setAdapter so the positions passed to setSelection exist.
            setRemeberZone(mZoneList);
        });
    }

    private void setAdapterListener() {
        // Hands the deleted row's spec id to the adapter's removeUsePackNo.
        mChooseStockinAdapter.setDeleteItemListener(detail -> {
            Integer integer = detail.getSpecId();
            mChooseStockinAdapter.removeUsePackNo(integer);
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        // Ids 1, 3, 4 and 5 added here match the integer cases in onOptionsItemSelected;
        // action_done comes from menu_submit.
        menu.add(0, 1, 0, getString(R.string.goods_show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 3, 0, getString(R.string.shelve_up_f_use_input_order)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 4, 0, getString(R.string.shelve_up_f_goods_dispatch_case)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 5, 0, getString(R.string.shelve_up_f_shelve_by_case)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Checked before the switch, so without a zone every item, display settings included, only
        // shows the error.
        if (mCurrentZone == null) {
            showAndSpeak(getString(R.string.shelve_up_f_get_zone_error));
            return true;
        }
        switch (item.getItemId()) {
            case R.id.action_done:
                if (ErpServiceClient.hasPendingRequest()) {
                    showMessage(getString(R.string.net_busy));
                    // This path returns false; every other path returns true.
                    return false;
                }
                if (mChooseStockinAdapter.getData().size() == 0) {
                    showAndSpeak(getString(R.string.shelve_up_f_choose_goods_first));
                } else {

                    // The cache empties when rows leave this screen, so later scans go to the
                    // server until a barcode again resolves to one goods.
                    mOneToOneBarcode.clear();
                    // Saved so setRemeberZone preselects this zone next time.
                    mApp.putConfig("stockin_shelve_zone", mCurrentZone.getZoneId());

                    StockinShelveOrders orders = new StockinShelveOrders();
                    orders.setGoodsList(mChooseStockinAdapter.getData());
                    // Closes each row's open box into packMap, adds packNum to num, then sets
                    // packNum to that total. Example: num 12, packNo B2, packNum 10 gives packMap
                    // gaining B2→10, packNo null, num 22, packNum 22.
                    for (ShelveGoodsDetail detail : orders.getGoodsList()) {
                        if (detail.getPackNo() != null) {
                            detail.getPackMap().put(detail.getPackNo(), detail.getPackNum());
                            detail.setPackNo(null);
                        }
                        detail.setNum(detail.getNum() + detail.getPackNum());
                        detail.setPackNum(detail.getNum());
                    }
                    // Records an operation code with the helper before the screen is replaced.
                    DCDBHelper.getInstants(getContext(), mApp).addOp("488");
                    PlanShelveFragment stockins = PlanShelveFragment_.builder().mShelveOrders(orders).build();
                    getContainer().replaceFragment(stockins);
                }
                break;

            case 3:
                OrderInputActivity_.intent(this).startForResult(Pref.REQUEST_ORDER_INPUT);
                break;

            case 5:
                CaseInputActivity_
                        .intent(this).startForResult(Pref.REQUEST_CASE_INPUT);
                break;

            case 4:
                // The current zone id goes along so the case distribution screen works in the same
                // zone.
                DistributeGoodsByCaseFragment fragment = DistributeGoodsByCaseFragment_.builder().mZoneId(mCurrentZone.getZoneId()).build();
                getContainer().replaceFragment(fragment);
                break;

            case 1:
                // The result comes back to onGoodsShowSet, which rereads the mask and the image
                // flag.
                GoodsShowSettingActivity_.intent(this).showImage(true).showBatchExpire(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;


        }
        return true;
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Rereads both settings the settings screen can change, then redraws the rows already
        // shown.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        if (mChooseStockinAdapter != null) {
            mChooseStockinAdapter.setGoodsShowMask(mGoodsShowMask);
            mChooseStockinAdapter.setShowImage(mApp.getBoolean("show_image", true));
            mChooseStockinAdapter.notifyDataSetChanged();
        }
    }

    @OnActivityResult(Pref.REQUEST_ORDER_INPUT)
    void inputOrdersNo(@OnActivityResult.Extra("order_list") String orderNo) {
        // Null when the result carried no order_list extra.
        if (orderNo == null) {
            return;
        }
        showNetworkRequestDialog(true);
        api().shelve().fetchGoodsListByStockInOrders(mWarehouseId, mCurrentZone.getZoneId(), orderNo)
                .done(orders -> {
                    showNetworkRequestDialog(false);
                    // The progress dialog is hidden before this check, so it also closes on an
                    // empty result, which leaves the current rows untouched.
                    if (orders == null || orders.getGoodsList() == null || orders.getGoodsList().size() == 0) {
                        return;
                    }

                    // Each row starts with num 0, and the fetched list replaces the current rows
                    // instead of merging with them.
                    StreamSupport.stream(orders.getGoodsList()).forEach(detail -> detail.setNum(0));
                    mChooseStockinAdapter.setData(orders.getGoodsList());
                    mChooseStockinAdapter.notifyDataSetChanged();

                });
    }

    @OnActivityResult(Pref.REQUEST_CASE_INPUT)
    void getCaseGoods(@OnActivityResult.Extra("case_no") String caseNo) {
        if (caseNo == null) {
            return;
        }
        showNetworkRequestDialog(true);
        api().shelve().getAndClearCaseGoods(mApp.getWarehouseId(), caseNo)
                .done(shelveGoods -> {
                    showNetworkRequestDialog(false);
                    // Only a null result counts as an empty case; fetched goods are appended
                    // without merging rows of the same spec.
                    if (shelveGoods == null) {
                        showAndSpeak(getString(R.string.goods_f_none_goods_in_case));
                        return;
                    }
                    // The adapter starts with null data from onInitUI, so an empty list is
                    // installed before appending.
                    if (mChooseStockinAdapter.getData() == null) {
                        mChooseStockinAdapter.setData(new ArrayList<>());
                    }
                    mChooseStockinAdapter.getData().addAll(shelveGoods);
                    mChooseStockinAdapter.notifyDataSetChanged();
                });
    }

    @ItemSelect(R.id.stockin_zone)
    public void onStockinZoneSelected(boolean hasFocus, Zone zone) {
        // Gets the Zone object straight from the spinner's adapter; it is null when nothing is
        // selected.
        mCurrentZone = zone;
    }


    @Receiver(actions = "android.intent.action.SCANRESULT", local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are dropped with a spoken message while a request is pending or no zone is set,
        // and dropped silently while a dialog such as the multi-product chooser is open.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.net_busy));
            return;
        }
        if (mCurrentZone == null) {
            showAndSpeak(getString(R.string.shelve_up_f_get_zone_error));
            return;
        }
        if (isDialogShown()) {
            return;
        }

        // Fast path with no server call: the barcode must already be known to map to one goods and
        // must match a row's barcode, ignoring case.
        ShelveGoodsDetail detail = StreamSupport.stream(mChooseStockinAdapter.getData())
                .filter(detail1 -> barcode.equalsIgnoreCase(detail1.getBarcode()) && mOneToOneBarcode.contains(barcode))
                .findFirst()
                .orElse(null);
        // An open box is closed into packMap first, so the extra piece counts as loose. Example:
        // packNo B1, packNum 5, num 0 gives packMap B1→5, num 5, then packNum 1.
        if (detail != null) {
            if(detail.getPackNo() != null) {
                detail.getPackMap().put(detail.getPackNo(), detail.getPackNum());
                detail.setNum(detail.getNum() + detail.getPackNum());
                detail.setPackNum(0);
                detail.setPackNo(null);
            }
            detail.setPackNum(detail.getPackNum() + 1);
            mChooseStockinAdapter.notifyDataSetChanged();
            return;
        }




        showNetworkRequestDialog(true);
        // Other barcodes go to the server with 6 as the third argument; a single result is applied
        // directly, several open a chooser.
        api().stock().smartScanInEx(mWarehouseId, barcode, 6)
                .done(list -> {
                    showNetworkRequestDialog(false);
                    if (list == null || list.size() == 0) {
                        return;
                    }else if (list.size() == 1) {
                        // Only single-result barcodes are cached; a barcode never enters the set
                        // through the chooser.
                        if(!mOneToOneBarcode.contains(barcode)){
                            mOneToOneBarcode.add(barcode);
                        }
                        solveSmartScanGoods(barcode, list.get(0));

                    } else {
                        // The chooser works on GoodsInfo, so each result is copied with targetId
                        // as specId; the clicked id is matched back against targetId to find the
                        // original entry.
                        List<GoodsInfo> goodsList = StreamSupport.stream(list).map(ex -> {
                            GoodsInfo info = new GoodsInfo();
                            BeanUtils.copy(ex, info);
                            info.setSpecId(ex.getTargetId());
                            return info;
                        })
                                .collect(Collectors.toList());

                        multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this, mGoodsShowMask,
                                mApp.getBoolean("show_image", true), goodsList, null);
                        multiProductDialog.setOnClickListener(id -> {
                            SmartGoodsInfoEx goodsInfoEx = StreamSupport.stream(list)
                                    .filter(ex -> ex.getTargetId() == id)
                                    .findFirst()
                                    .orElse(null);
                            solveSmartScanGoods(barcode, goodsInfoEx);
                        });
                        multiProductDialog.show();

                    }
                })
                .fail(e -> {
                    // Failures go to DialogUtils along with the warehouse and the barcode.
                    DialogUtils.handleUniqueNoStockin(this, e, mWarehouseId, barcode);
                });

    }

    /**
     * Applies one scan result to the rows. boxNo is the scanned barcode and is treated as a box
     * number only when scanType is 1. Non-suite goods find or create their row by spec id equal to
     * targetId, adjust boxes, then add containNum to packNum.
     */
    private void solveSmartScanGoods(String boxNo, SmartGoodsInfoEx goodsInfoEx) {
        List<ShelveGoodsDetail> mShelveGoodsList = mChooseStockinAdapter.getData();
        // type 2 is a suite: ask for the suite count and add its member goods
        if (goodsInfoEx.getType() == 2) {
            // Suite members change num directly and bypass the box fields.
            DialogUtils.inputSuiteNum((BaseActivity) getActivity(), goodsInfoEx.getTargetId(), 0, (num, goodsList) -> {
                for (GoodsNumInfo info : goodsList) {
                    int specId = info.getSpecId();
                    ShelveGoodsDetail shelveGoods = StreamSupport.stream(mShelveGoodsList)
                            .filter(detail -> detail.getSpecId() == specId)
                            .findAny()
                            .orElse(null);
                    // Suite count times member count; for example, 3 suites with a member listed
                    // at 2 adds 6 to that member's row.
                    int stockinNum = num * info.getNum();
                    if (shelveGoods != null) {
                        int newNum = shelveGoods.getNum() + stockinNum;
                        shelveGoods.setNum(newNum);
                    } else {
                        ShelveGoodsDetail newGoods = new ShelveGoodsDetail();
                        BeanUtils.copy(info, newGoods);
                        newGoods.setNum(stockinNum);
                        mShelveGoodsList.add(newGoods);
                    }
                }
                mChooseStockinAdapter.notifyDataSetChanged();
            });
        } else {
            byte scanType = goodsInfoEx.getScanType();
            int targetId = goodsInfoEx.getTargetId();
            ShelveGoodsDetail shelveGoods = StreamSupport.stream(mChooseStockinAdapter.getData()).
                    filter(detail -> detail.getSpecId() == targetId).findFirst().orElse(null);
            if (shelveGoods == null) {
                shelveGoods = new ShelveGoodsDetail();
                BeanUtils.copy(goodsInfoEx, shelveGoods);
                shelveGoods.setSpecId(targetId);
                mChooseStockinAdapter.addData(shelveGoods);
            }
            // scan type 1: the scanned code is a box number
            if (scanType == 1) {
                // The same box number, whether open or already closed for this row, is rejected
                // before any count changes.
                if (boxNo.equalsIgnoreCase(shelveGoods.getPackNo()) || shelveGoods.getPackMap().containsKey(boxNo)) {
                    showAndSpeak(getString(R.string.goods_f_box_no_repeat));
                    return;
                }
                // Whatever the row was counting, an open box or loose pieces, is settled into num
                // before the new box opens. Example: packNo B1, packNum 12, num 0, then box B2
                // with containNum 10 gives packMap B1→12, num 12, packNo B2, packNum 10.
                if (shelveGoods.getPackNo() != null) {
                    shelveGoods.getPackMap().put(shelveGoods.getPackNo(), shelveGoods.getPackNum());
                    shelveGoods.setNum(shelveGoods.getNum() + shelveGoods.getPackNum());
                    shelveGoods.setPackNum(0);
                    shelveGoods.setPackNo(null);
                }else if (shelveGoods.getPackNum() > 0){
                    shelveGoods.setNum(shelveGoods.getNum() + shelveGoods.getPackNum());
                    shelveGoods.setPackNum(0);
                }
                shelveGoods.setPackNo(boxNo);
            }else if(shelveGoods.getPackNo() != null){
                shelveGoods.getPackMap().put(shelveGoods.getPackNo(), shelveGoods.getPackNum());
                shelveGoods.setNum(shelveGoods.getNum() + shelveGoods.getPackNum());
                shelveGoods.setPackNum(0);
                shelveGoods.setPackNo(null);
            }
            // Applies to box and plain scans alike, so a box scan fills the new box with its
            // contained quantity.
            shelveGoods.setPackNum(shelveGoods.getPackNum() + goodsInfoEx.getContainNum());
            mChooseStockinAdapter.notifyDataSetChanged();
        }
    }

    @ItemSelect(R.id.sp_stockin_zone)
    public void onGoodsSourceSelect(boolean selected, int pos) {
        // Ignores selections made before the zone list has loaded.
        if (mZoneList == null || mZoneList.size() == 0) {
            return;
        }
        mCurrentZone = mZoneList.get(pos);
        // Every selection is saved, including the one made by setRemeberZone.
        mApp.putConfig("stockin_shelve_zone", mCurrentZone.getZoneId());

    }

    private void setRemeberZone(List<Zone> zones) {
        if (zones.isEmpty()) {
            return;
        }
        // The stored zone id defaults to 0; when no zone matches it, the first zone is chosen.
        int local_Id = mApp.getInt("stockin_shelve_zone", 0);
        Zone zone = StreamSupport.stream(zones).filter(zone1 -> zone1.getZoneId() == local_Id).findAny().orElse(null);
        if (zone != null) {
            int pos = zones.indexOf(zone);
            spStockinZone.setSelection(pos);
            mCurrentZone = zones.get(pos);
        } else {
            mCurrentZone = zones.get(0);
            spStockinZone.setSelection(0);
        }
    }

    @Override
    public boolean onBackPressed() {
        // With no rows this returns false without asking the parent; otherwise the parent decides.
        if(mChooseStockinAdapter.isEmpty()){
            return false;
        }else{
            return super.onBackPressed();
        }
    }
}
