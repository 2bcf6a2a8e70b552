/*
 * Runs the replenishment step that takes goods down from source-zone positions for a target zone.
 * Picking zones leads to loadSupplyOrder, which fills the shared state's goods list. A first scan
 * picks a source position; later scans, spec-number searches or chooser dialogs pick a line, a
 * quantity dialog follows, and addDownGoods posts the line, whose server record id is stored on
 * the supply order. State is shared through getStateValue(): goods list, down list, position,
 * basket counter and a set of held barcodes. initStateEvent must run first, because it creates the
 * API client. A non-zero record id then blocks zone changes and reloads until the order is
 * cancelled.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_down_zone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.StockQcDetail;
import com.telvodor.erp3.api.dto.StockQcOrder;
import com.telvodor.erp3.api.dto.SupplyOrderDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_inventory_position_stock.InventoryStockDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_new_goods_position_input.InputNewGoodsPositionDialog;
import com.telvodor.erp3.ui.widget.ShowViewUpListPop;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog.InputGoodsNumDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialog;
import com.telvodor.erp3.utils.DialogRouteContainerFragment;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class StepShelveDownZoneViewModel extends RouteFragment.RouteViewModel<StepShelveDownZoneState> {
    /**
     * Set through setFragment; the settings activity (menu 2) and the sort popup both need it to
     * be set before they are used.
     */
    private Fragment fragment;
    /**
     * Created in initStateEvent and bound to the lifecycle given there, so every request in this
     * class depends on that call having happened.
     */
    private ErpServiceApi erpServiceApi;
    /**
     * Keeps the last chosen sort order under "replenishment_order_way", so loadSupplyOrder can
     * apply it again on every load.
     */
    private KVCache cache = KVCache.getInstance();

    /**
     * Empties the visible list before the request so stale lines vanish while loading; on success
     * it stores the whole order, sorts its list in place by the cached order and publishes that
     * list.
     */
    private void loadSupplyOrder() {
        getStateValue().setGoodsList(new ArrayList<>());
        LoadingDialog.setLoading(true);
        erpServiceApi.getShelve().querySupplyOrder(getStateValue().getWarehouseId(), getStateValue().getFromZoneId(), getStateValue().getToZoneId(), getStateValue().getFromDistributeNo(), null)
                .done(dto -> {
                    LoadingDialog.setLoading(false);
                    getStateValue().setSalesSupplyOrder(dto);
                    // -1 means no sort has ever been chosen, since sortGoodsList only writes the
                    // values 0 to 4.
                    int order = cache.getIntWithDefault("replenishment_order_way", -1);
                    if (order != -1) {
                        sortGoodsList(order, dto.getGoodsList());
                    }
                    getStateValue().setGoodsList(dto.getGoodsList());
                });

    }

    /**
     * Sorts in place, sets the label shown for the order and caches the choice; a null list means
     * the state's current list, as used by the sort popup. An order outside 0 to 4 changes nothing
     * and caches nothing.
     */
    private void sortGoodsList(int order, List<SalesSupplyOrderDetail> goodsList) {
        if (goodsList == null) {
            goodsList = getStateValue().getGoodsList();
        }
        switch (order) {
            case 0:
                getStateValue().setOrderName(ResourceUtils.getString2(2131821134));
                // String comparison, so "A10" sorts before "A2" because '1' is less than '2'.
                Collections.sort(goodsList, (lhs, rhs) -> lhs.getFromPositionNo().compareTo(rhs.getFromPositionNo()));
                cache.put("replenishment_order_way", 0);
                break;
            case 1:
                getStateValue().setOrderName(ResourceUtils.getString2(2131821133));
                Collections.sort(goodsList, (lhs, rhs) -> rhs.getFromPositionNo().compareTo(lhs.getFromPositionNo()));
                cache.put("replenishment_order_way", 1);
                break;
            case 2:
                getStateValue().setOrderName(ResourceUtils.getString2(2131820924));
                // Arguments are swapped to sort descending: supply levels 1, 3, 2 end up as 3, 2,
                // 1.
                Collections.sort(goodsList, (lhs, rhs) -> Integer.valueOf(rhs.getSupplyLevel()).compareTo(lhs.getSupplyLevel()));
                cache.put("replenishment_order_way", 2);
                break;
            case 3:
                getStateValue().setOrderName(ResourceUtils.getString2(2131821312));
                Collections.sort(goodsList, (lhs, rhs) -> Integer.valueOf(rhs.getEffectOrderCount()).compareTo(lhs.getEffectOrderCount()));
                cache.put("replenishment_order_way", 3);
                break;
            case 4:
                getStateValue().setOrderName(ResourceUtils.getString2(2131820925));
                // Collections.sort is stable, so three passes make the last key the main one:
                // supply level descending, then expire date ascending, then batch number
                // ascending. Two level-2 lines with the same expire date and batches "B" and "A"
                // end as A, B.
                Collections.sort(goodsList, (lhs, rhs) -> lhs.getBatchNo().compareTo(rhs.getBatchNo()));
                Collections.sort(goodsList, (lhs, rhs) -> lhs.getExpireDate().compareTo(rhs.getExpireDate()));
                Collections.sort(goodsList, (lhs, rhs) -> Integer.valueOf(rhs.getSupplyLevel()).compareTo(lhs.getSupplyLevel()));
                cache.put("replenishment_order_way", 4);
                break;
            default:
                break;
        }
    }

    /**
     * Always returns true, so the back press counts as handled. With a server order open it only
     * asks; confirming voids the order and reloads, and the page stays. The next back press finds
     * a zero record id and pops.
     */
    public boolean confirmExit() {
        if (getStateValue().getSupplyOrder().getRecId() != 0) {
            MessageDialog dialog = new MessageDialog();
            dialog.show(ResourceUtils.getString2(2131821921),
                    ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                    .done(bundle -> {
                        if (bundle.getBoolean("ensure")) {
                            cancelOrder();
                        }
                    });
        } else RouteUtils.pop();
        return true;
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is keyed by this object's hash code and tied to the lifecycle passed in.
        erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        // While the source zone label still equals that resource string, no source zone has been
        // chosen, so the zone picker chain runs; it ends in loadSupplyOrder itself.
        if (getStateValue().getFromZoneNo().equals(ResourceUtils.getString2(2131820648))) {
            openZoneSelect(false);
        } else loadSupplyOrder();
    }

    //重置货位
    public void clearPosition() {
        // With position id 0, the next onScanBarcode call treats the scan as a position barcode
        // again.
        getStateValue().setPositionId(0);
        getStateValue().setPositionNo(null);
    }

    //作废本单
    public void cancelOrder() {
        // Nothing exists on the server to void, so the page is simply left.
        if (getStateValue().getSupplyOrder().getRecId() == 0) {
            RouteUtils.pop();
            return;
        }

        LoadingDialog.setLoading(true);
        erpServiceApi.getShelve().cancelSupplyOrder(getStateValue().getSupplyOrder().getRecId())
                .done(aVoid -> {
                    LoadingDialog.setLoading(false);
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821917));
                    // A zero id unlocks zone selection and the refresh menu again; the reload then
                    // rebuilds the list the down lines had reduced.
                    getStateValue().getSupplyOrder().setRecId(0);
                    getStateValue().refresh();
                    loadSupplyOrder();
                });
    }

    public void openZoneSelect(boolean isToZone) {
        // Zones are fixed once a down order exists, because its lines were posted against them.
        if (getStateValue().getSupplyOrder().getRecId() != 0) return;
        short warehouseId = getStateValue().getWarehouseId();
        if (warehouseId == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820697));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putShort(NewSelectZoneState.WAREHOUSE_ID, warehouseId);
        // Only the source picker offers temporary, distribution and all real zones.
        if (!isToZone) {
            bundle.putBoolean(NewSelectZoneState.SHOW_TEMPORARY, true);
            bundle.putBoolean(NewSelectZoneState.SHOW_DISTRIBUTE, true);
            bundle.putBoolean(NewSelectZoneState.SHOW_ALL_REAL_ZONE, true);
        }
        // 2 asks the picker for a target zone, 3 for a source zone.
        byte type = isToZone ? (byte) 2 : (byte) 3;
        bundle.putByte(NewSelectZoneState.TYPE, type);

        RouteUtils.startPageWithArgs(RouteUtils.Page.SELECT_ZONE, bundle).done(result -> {
            NewZone newZone = (NewZone) result.getSerializable(NewSelectZoneState.ZONE);
            String distributeNo = result.getString(NewSelectZoneState.DISTRIBUTE_NO);
            if (isToZone) {
                getKVCache().put("sales_pick_shelve_to_zone_id", newZone.getZoneId());
                getStateValue().setToZoneId(newZone.getZoneId());
                getStateValue().setToZoneNo(newZone.toString());
                getStateValue().getSupplyOrder().setToZoneId(newZone.getZoneId());
            } else {
                // A source zone id of -7 is not handled on this page: it pops with a
                // "specialZonePush" flag for the caller.
                if (newZone.getZoneId() == -7) {
                    Bundle popResult = new Bundle();
                    popResult.putBoolean("specialZonePush", true);
                    RouteUtils.popWithBundle(popResult);
                    return;
                }
                getKVCache().put("sales_pick_shelve_from_zone_id", newZone.getZoneId());
                getKVCache().put("sales_pick_shelve_from_zone_distribute", distributeNo);
                // For a type-2 zone whose toString is "Z1", with distribution number "D5", the
                // label is 拣, a tab, then "Z1(D5)"; without a distribution number the brackets are
                // left out.
                String zoneType = newZone.getType() == 2 ? "拣\t" : "备\t";
                String fromZone = zoneType + newZone.toString() + (StringUtils.isEmpty(distributeNo) ? "" : "(" + distributeNo + ")");
                getStateValue().setFromZoneId(newZone.getZoneId());
                getStateValue().setFromZoneNo(fromZone);
                getStateValue().setFromDistributeNo(distributeNo);
                getStateValue().getSupplyOrder().setFromZoneId(newZone.getZoneId());
            }

            // After a source pick, an unset target opens the target picker, and that callback
            // comes back here and loads. Picking the target first and then the source loads at
            // once.
            if (getStateValue().getToZoneNo().equals(ResourceUtils.getString2(2131820648)))
                openZoneSelect(true);
            else loadSupplyOrder();
        });
    }

    /**
     * Ids 1 to 8 map to menu actions; unknown ids do nothing. It always returns true.
     */
    public boolean onMenuItemSelected(int id) {
        switch (id) {
            case 1:
                // A reload would replace the lines whose counts were already reduced by posted
                // down lines, so it is refused while an order is open.
                if (getStateValue().getSupplyOrder().getRecId() != 0) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821932));
                } else loadSupplyOrder();
                break;
            case 2:
                GoodsShowSettingActivity_.intent(fragment).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;

            case 3: //关联货位
                // Linking a position is offered only while none is selected.
                if (getStateValue().getPositionId() == 0) {
                    PositionAssociateDialog positionAssociateDialog = new PositionAssociateDialog();
                    positionAssociateDialog.show().done(bundle -> {
                        DialogRouteContainerFragment dialogRouteContainerFragment = new DialogRouteContainerFragment();
                        dialogRouteContainerFragment.clearContent();
                        String barcode = bundle.getString("position_associate");
                        // An empty barcode from the dialog selects nothing.
                        if (!barcode.isEmpty()) loadPositionByNo(barcode);
                    });
                }
                break;
            case 4:
                // The flagged specs are posted with mode 1 here and mode 2 for menu 5; both paths
                // reload the order when done.
                queryFlaggedStock(1);
                break;
            case 5:
                queryFlaggedStock(2);
                break;
            case 6: //添加页面
                // Adds an unplanned line through a dialog for the current zones; a spec already in
                // the list is rejected with a toast, not merged.
                new InputNewGoodsPositionDialog()
                        .showNewGoodsPositionInput(new SalesSupplyOrderDetail(), null, 1,
                                getStateValue().getFromZoneId(), getStateValue().getToZoneId())
                        .done(bundle -> {
                            if (bundle.getSerializable("newDownGoods") != null) {
                                SalesSupplyOrderDetail goods = (SalesSupplyOrderDetail) bundle.getSerializable("newDownGoods");
                                SalesSupplyOrderDetail downGoods = StreamSupport.stream(getStateValue().getGoodsList()).filter(a -> a.getSpecId() == goods.getSpecId()).findFirst().orElse(null);
                                if (downGoods != null) {
                                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822319));
                                    return;
                                }
                                addNewGoods(goods);
                            }
                        });

                break;
            case 7:
                // Menu 7 takes typed text as a barcode scan; menu 8, spec-number search, needs a
                // selected position because it matches on that position.
                showEditDialog(1);
                break;
            case 8:
                if (getStateValue().getPositionId() == 0) {
                    break;
                }
                showEditDialog(2);
                break;
            default:
                break;
        }
        return true;
    }

    public void toggleFlag(int position) {
        // Setting the same list back tells observers it changed. Flags pick the specs sent by
        // queryFlaggedStock.
        getStateValue().getGoodsList().get(position).setFlag(!getStateValue().getGoodsList().get(position).isFlag());
        getStateValue().setGoodsList(getStateValue().getGoodsList());
    }

    //扫描条码
    public void onScanBarcode(String barcode) {
        //如果还没有选货位
        if (getStateValue().getPositionId() == 0) {
            searchByPosition(barcode);
        } else {
            // With a position chosen, a scan is read as a goods barcode matched against lines at
            // that position.
            searchByBarcodeInGoods(barcode);
        }
    }

    //排序商品
    public void sortGoods() {
        // Two stable passes: the final order is supply level descending, then spec id ascending,
        // then source position number. The ascending flag is set to false before sorting.
        if (getStateValue().getGoodsList() == null || getStateValue().getGoodsList().isEmpty())
            return;
        getStateValue().setAscending(false);
        Collections.sort(getStateValue().getGoodsList(), (lhs, rhs) -> {
            int rt = lhs.getSpecId() - rhs.getSpecId();
            if (rt == 0) {
                return lhs.getFromPositionNo().compareTo(rhs.getFromPositionNo());
            }
            return rt;
        });
        // The subtraction is in reverse order, so higher supply levels come first.
        Collections.sort(getStateValue().getGoodsList(), (lhs, rhs) -> (rhs.getSupplyLevel() - lhs.getSupplyLevel()));
        getStateValue().setGoodsList(getStateValue().getGoodsList());
    }

    //排序对话框
    public void showSortPopup(View view) {
        if (getStateValue().getGoodsList() == null || getStateValue().getGoodsList().isEmpty())
            return;

        // Needs setFragment to have been called, because the popup is built on the fragment's
        // activity.
        ShowViewUpListPop viewUpListPop = new ShowViewUpListPop(fragment.getActivity(), true, true, true);
        //弹框显示
        viewUpListPop.showAsViewUp(view);
        viewUpListPop.setOrderCallBack(choose -> {
            // The chosen index goes straight to sortGoodsList as order 0 to 4.
            sortGoodsBy(choose);
        });

    }

    private void sortGoodsBy(int choose) {
        sortGoodsList(choose, null);
        // sortGoodsList sorts in place, so the list is set again to notify observers.
        getStateValue().setGoodsList(getStateValue().getGoodsList());
    }

    /**
     * Needs the user right checked below. It posts a stock-check order for one line at its source
     * position and, on success, writes the counted quantity to that line only; other lines are not
     * updated.
     */
    public void showInventoryDialog(int position) {

        if (!checkUserRight("pda_sales_pick_shelve_qd")) {
            return;
        }
        SalesSupplyOrderDetail goods = getStateValue().getGoodsList().get(position);
        InventoryStockDialog inventoryStockDialog = new InventoryStockDialog();
        inventoryStockDialog.showInventoryStockDialog(goods, getStateValue().getGoodsMask())
                .done(bundle -> {
                    int newNum = bundle.getInt("num");
                    StockQcOrder qcOrder = new StockQcOrder();
                    qcOrder.setWarehouseId(getStateValue().getWarehouseId());
                    qcOrder.setPositionId(goods.getFromPositionId());
                    // A fixed non-batch/expire check with an empty remark; the detail still
                    // carries the line's batch and expire date.
                    qcOrder.setIsBatchExpire(false);
                    qcOrder.setRemark("");
                    StockQcDetail detail = new StockQcDetail();
                    detail.setSpecId(goods.getSpecId());
                    detail.setDefect(goods.getDefect());
                    detail.setBatchId(goods.getBatchId());
                    detail.setExpireDate(goods.getExpireDate());
                    detail.setNewNum(newNum);

                    LoadingDialog.setLoading(true);
                    erpServiceApi.getMove().addQcOrder(qcOrder, Collections.singletonList(detail), false, true)
                            .done(result -> {
                                LoadingDialog.setLoading(false);
                                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822076));
                                // Only this line's stock changes locally; other lines of the same
                                // spec and position keep their old stock until a reload.
                                goods.setStockNum(newNum);
                                getStateValue().refresh();
                            });
                });
    }

    //处理扫描结果
    private void onScanGoodsSelected(byte scanType, String barcode, int panNum, Bundle data) {
        // A null result means the chooser was closed. For a non-zero scan type the barcode is
        // released from the held set so it can be scanned again.
        if (data == null && scanType != 0) {
            getStateValue().getOneToOneBarcodeSet().remove(barcode);
            return;
        }
        if (data == null) return;

        SalesSupplyOrderDetail goods = (SalesSupplyOrderDetail) data.getSerializable("goods");
        goods.setScanType(scanType);
        LoadingDialog.setLoading(true);
        erpServiceApi.getShelve().checkSpecZone(getStateValue().getWarehouseId(), getStateValue().getToZoneId(), goods.getSpecId(), false)
                .done(aVoid -> {
                    LoadingDialog.setLoading(false);
                    // A scan quantity of 0 falls back to the planned down quantity: with 0 and
                    // downNum 12 the dialog starts at 12, with 6 it starts at 6.
                    showNumDialogForScan(goods, barcode, panNum == 0 ? goods.getDownNum() : panNum);
                });
    }

    private void showNumDialogForScan(SalesSupplyOrderDetail goods, String barcode, int planNum) {
        // The scan type is read now so the dialog callback can release the barcode if the dialog
        // is closed.
        byte type = goods.getScanType();
        InputGoodsNumDialog dialog = new InputGoodsNumDialog();
        dialog.show(goods, barcode, planNum).done(bundle -> {
            applyDownNum(type, barcode, goods, bundle);
        });
    }

    private void applyDownNum(int type, String barcode, SalesSupplyOrderDetail goods, Bundle result) {
        if (type != 0 && result == null) {
            getStateValue().getOneToOneBarcodeSet().remove(barcode);
            return;
        }
        int num = result.getInt(InputGoodsNumDialog.NUM);

        // Checked only once part of the line is down. With downNum 10 and alreadyNum 4, 6 remain:
        // entering 7 is refused and 6 is accepted.
        if (goods.getAlreadyNum() > 0 && goods.getDownNum() - goods.getAlreadyNum() < num) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821942));
            return;
        }

        // The basket is assigned before the goods join the down list. assignCartSeat looks the
        // spec up in that list, so adding first would find the goods itself and reuse its unset
        // basket.
        assignCartSeat(goods);
        getStateValue().getDownGoodsList().add(goods);
        SupplyOrderDetail downGoods = new SupplyOrderDetail();
        // The server takes a SupplyOrderDetail, so the line is copied and the entered quantity
        // replaces the planned one.
        ObjectConverter.copyProperties(goods, downGoods);
        downGoods.setDownNum(num);

        LoadingDialog.setLoading(true);
        HashMap<String, Object> map = new HashMap<>();
        erpServiceApi.getShelve().addDownGoods(getStateValue().getSupplyOrder(), downGoods, map)
                .done(recId -> {
                    LoadingDialog.setLoading(false);
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821938));
                    // A non-zero id locks zone changes and refresh, and makes back prompt for
                    // cancelling.
                    getStateValue().getSupplyOrder().setRecId(recId);
                    StreamSupport.stream(getStateValue().getGoodsList()).filter(a -> a.getSpecId() == goods.getSpecId())
                            .forEach(a -> {
                                // Only lines with the same spec, source position, batch and expire
                                // date change. With downNum 10, stock 15, alreadyNum 0 and num 4,
                                // the result is 6, 11 and 4; values never drop below 0.
                                if (a.getFromPositionNo().equals(goods.getFromPositionNo()) &&
                                        a.getBatchId() == goods.getBatchId() &&
                                        goods.getExpireDate().equals(a.getExpireDate())) {
                                    a.setDownNum(Math.max(0, a.getDownNum() - num));
                                    a.setStockNum(Math.max(0, a.getStockNum() - num));
                                    a.setAlreadyNum(goods.getAlreadyNum() + num);
                                }
                            });
                    getStateValue().refresh();

                    // The position is cleared after each posted line, so the next scan must be a
                    // position again.
                    clearPosition();
                });
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    private void onEditTextConfirmed(int type, Bundle data) {
        // Only a confirmed, non-empty entry is searched, and the search runs 500 ms later on the
        // main looper.
        if (data.getBoolean("ensure")) {
            String text = data.getString("text");
            if (!TextUtils.isEmpty(text)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> dispatchSearch(type, text), 500L);
            }
        }
    }

    //弹出输入对话框
    private void showEditDialog(int type) {
        // These defaults equal case 1, so an unknown type shows the barcode prompt.
        String message = ResourceUtils.getString2(2131821845);
        String tip = ResourceUtils.getString2(2131821850);

        switch (type) {
            case 1:
                message = ResourceUtils.getString2(2131821845);
                tip = ResourceUtils.getString2(2131821850);
                break;
            case 2:
                message = ResourceUtils.getString2(2131822161);
                tip = ResourceUtils.getString2(2131821067);
                break;
            default:
                break;
        }

        EditDialog editDialog = new EditDialog();
        editDialog.show(false, message, tip, ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750), true, true)
                .done(data -> onEditTextConfirmed(type, data));
    }

    //选择货位
    public void loadPositionByNo(String barcode) {
        // Sets the position even when it lies outside the source zone; the toast only warns. The
        // typed text, not the server's number, becomes the position number.
        LoadingDialog.setLoading(true);
        erpServiceApi.getBase().getPositionByNo(getStateValue().getWarehouseId(), barcode)
                .done(positionInfo -> {
                    LoadingDialog.setLoading(false);
                    if (positionInfo.getZoneId() != getStateValue().getFromZoneId()) {
                        ToastUtils.showToastAndReport("货位不属于源备货区");
                    }
                    getStateValue().setPositionNo(barcode);
                    getStateValue().setPositionId(positionInfo.getRecId());

                });
    }

    private void queryFlaggedStock(final int type) {
        // An empty list or no flagged line sends nothing. A spec flagged on several lines is
        // listed once per line.
        if (getStateValue().getGoodsList() == null || getStateValue().getGoodsList().size() == 0)
            return;
        // 收集已勾选商品的规格
        List<Integer> specIdList = new ArrayList<Integer>();
        StreamSupport.stream(getStateValue().getGoodsList()).filter(SalesSupplyOrderDetail::isFlag)
                .forEach(flagGood -> specIdList.add(flagGood.getSpecId()));
        if (specIdList.size() <= 0) return;

        LoadingDialog.setLoading(true);
        erpServiceApi.getShelve().updateSupplySpecs(getStateValue().getWarehouseId(), getStateValue().getToZoneId(),
                specIdList, type).done(aVoid -> {
            reloadAfterShelve(aVoid);
        });
    }

    /**
     * Reloading replaces the list with the server's version after the flagged specs were updated.
     */
    private void reloadAfterShelve(Void aVoid) {
        LoadingDialog.setLoading(false);
        loadSupplyOrder();
        getStateValue().refresh();
    }


    //确认
    private void onDownNumEntered(SalesSupplyOrderDetail tempDetail, Bundle bundle) {
        int num = bundle.getInt(InputGoodsNumDialog.NUM);
        // Both checks must pass: the quantity must not exceed stock (stock 8, num 9 is refused),
        // and once part of the line is down it must not exceed downNum minus alreadyNum.
        if (num <= tempDetail.getStockNum() &&
                (tempDetail.getAlreadyNum() <= 0 || tempDetail.getDownNum() - tempDetail.getAlreadyNum() >= num)) {
            assignCartSeat(tempDetail);
            getStateValue().getDownGoodsList().add(tempDetail);
            SupplyOrderDetail downGoods = new SupplyOrderDetail();
            ObjectConverter.copyProperties(tempDetail, downGoods);
            downGoods.setDownNum(num);
            LoadingDialog.setLoading(true);
            // Same posting as applyDownNum, but with a null extra-argument map instead of an empty
            // one.
            erpServiceApi.getShelve().addDownGoods(getStateValue().getSupplyOrder(), downGoods, null).done(integer -> {
                onInventoryDownDone(tempDetail, num, integer);
            });
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821942));
        }
    }

    private void onInventoryDownDone(SalesSupplyOrderDetail detail, int num, Integer integer) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821938));
        // Stores the returned record id and reduces matching lines just as applyDownNum does, then
        // clears the position for the next scan.
        getStateValue().getSupplyOrder().setRecId(integer);
        StreamSupport.stream(getStateValue().getGoodsList()).filter(a -> a.getSpecId() == detail.getSpecId())
                .forEach(a -> {
                    if (a.getFromPositionNo().equals(detail.getFromPositionNo()) &&
                                              a.getBatchId() == detail.getBatchId() &&
                                              detail.getExpireDate().equals(a.getExpireDate())) {
                        a.setDownNum(Math.max(0, a.getDownNum() - num));
                        a.setStockNum(Math.max(0, a.getStockNum() - num));
                        a.setAlreadyNum(detail.getAlreadyNum() + num);
                    }
                });

        getStateValue().refresh();
        clearPosition();
    }

    private void onScanTypeGoodsLoaded(List<SalesSupplyOrderDetail> mixDetail, byte type, String barcode, int num, Void aVoid) {
        LoadingDialog.setLoading(false);
        // Only the first entry is used; callers pass a list with exactly one match. A quantity of
        // 0 presets the planned down number.
        mixDetail.get(0).setScanType(type);
        showNumDialogForScan(mixDetail.get(0), barcode, num == 0 ? mixDetail.get(0).getDownNum() : num);
    }

    //查询非补货清单的区域库存
    private void loadZoneStockForSpec(int specId, String barcode, int num) {
        // Used when the scanned spec is on the order but has no line at the current position; it
        // asks the server for that spec's stock at this position in the source zone.
        LoadingDialog.setLoading(true);
        erpServiceApi.getShelve().queryZoneGoods(getStateValue().getWarehouseId(), getStateValue().getFromZoneId(), getStateValue().getToZoneId(), specId, getStateValue().getPositionNo(), false)
                .done(zoneGoods -> onZoneGoodsLoaded(num, zoneGoods));
    }

    private void onZoneGoodsLoaded(int num, List<SalesSupplyOrderDetail> zoneGoods) {
        LoadingDialog.setLoading(false);
        // Only a single result is handled; zero or several results just hide the loading
        // indicator.
        if (zoneGoods.size() == 1) {
            //保存库存商品到已下架商品列表
            zoneGoods.get(0).setFromPositionId(zoneGoods.get(0).getFromPositionId());
            zoneGoods.get(0).setFromPositionNo(getStateValue().getPositionNo());
            SalesSupplyOrderDetail downGoods = new SalesSupplyOrderDetail();
            ObjectConverter.copyProperties(zoneGoods.get(0), downGoods);
            // The unplanned line starts with stock 0 and the scan's quantity at the current
            // position. It goes into both the down list and the visible list, and the stock-check
            // dialog opens for it so the real stock can be recorded.
            downGoods.setStockNum(0);
            downGoods.setDownNum(num);
            downGoods.setFromPositionId(getStateValue().getPositionId());
            downGoods.setFromPositionNo(getStateValue().getPositionNo());
            assignCartSeat(downGoods);
            getStateValue().getDownGoodsList().add(downGoods);
            //作为计划外新增商品，显示到下架商品列表(直至刷新下架列表)
            getStateValue().getGoodsList().add(downGoods);
            getStateValue().setGoodsList(getStateValue().getGoodsList());
            showInventoryDialog(getStateValue().getGoodsList().indexOf(downGoods));
        }
    }

    private void onMultiSpecSelected(Bundle result) {
        // The chosen line is checked against the target zone before its quantity dialog opens.
        SalesSupplyOrderDetail tempDetail = (SalesSupplyOrderDetail) result.getSerializable("goods");
        LoadingDialog.setLoading(true);
        erpServiceApi.getShelve().checkSpecZone(getStateValue().getWarehouseId(), getStateValue().getToZoneId(), tempDetail.getSpecId(), false)
                .done(aVoid -> {
                    onNewGoodsLoaded(tempDetail, aVoid);
                });
    }

    private void searchBySpecNo(String barcode) {
        // Spec numbers match by substring, and only lines at the current position with a remaining
        // down quantity count.
        List<SalesSupplyOrderDetail> mixDetail = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(a -> a.getSpecNo().contains(barcode) && a.getFromPositionNo().equals(getStateValue().getPositionNo()) && a.getDownNum() != 0)
                .collect(Collectors.toList());

        if (mixDetail != null && mixDetail.size() != 0) {
            // One match goes straight to the quantity dialog after the zone check; several open a
            // chooser; none shows a not-on-order toast.
            if (mixDetail.size() == 1) {
                LoadingDialog.setLoading(true);
                erpServiceApi.getShelve().checkSpecZone(getStateValue().getWarehouseId(), getStateValue().getToZoneId(), mixDetail.get(0).getSpecId(), false)
                        .done(aVoid -> {
                            onSingleSpecMatched(mixDetail, aVoid);
                        });
            } else {
                new MultipleGoodsSelectDialog().show(ResourceUtils.getString2(2131821065), mixDetail, getStateValue().getGoodsMask(), true, true)
                        .done(result -> {
                            onMultiSpecSelected(result);
                        });
            }
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        }
    }

    private void onSingleSpecMatched(List<SalesSupplyOrderDetail> mixDetail, Void aVoid) {
        LoadingDialog.setLoading(false);
        // The list always holds exactly one line here.
        showGoodsNumDialog(mixDetail.get(0));
    }

    private void addNewGoods(SalesSupplyOrderDetail goods) {
        // The planned quantity is read first and sent as the down quantity. The line joins the
        // visible list before the request; it is added to the down list only after assignCartSeat,
        // so its spec lookup does not find the line itself.
        int downNum = goods.getDownNum();
        assignCartSeat(goods);
        getStateValue().getGoodsList().add(goods);
        SupplyOrderDetail downGoods = new SupplyOrderDetail();
        ObjectConverter.copyProperties(goods, downGoods);
        downGoods.setDownNum(downNum);
        LoadingDialog.setLoading(true);
        erpServiceApi.getShelve().addDownGoods(getStateValue().getSupplyOrder(), downGoods, null)
                .done(recId -> onDownResult(goods, downNum, recId));
        getStateValue().getDownGoodsList().add(goods);


        getStateValue().refresh();
    }

    /**
     * The new line is in the list, so it matches itself. With downNum 5, stock 5 and alreadyNum 0
     * it ends with 0, 0 and 5.
     */
    private void onDownResult(SalesSupplyOrderDetail goods, int downNum, Integer recId) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821938));
        getStateValue().getSupplyOrder().setRecId(recId);
        getStateValue().refresh();
        StreamSupport.stream(getStateValue().getGoodsList()).filter(a -> a.getSpecId() == goods.getSpecId())
                .forEach(a -> {
                    if (a.getFromPositionNo().equals(goods.getFromPositionNo()) &&
                            a.getBatchId() == goods.getBatchId() &&
                            goods.getExpireDate().equals(a.getExpireDate())) {
                        a.setDownNum(Math.max(0, a.getDownNum() - downNum));
                        a.setStockNum(Math.max(0, a.getStockNum() - downNum));
                        a.setAlreadyNum(goods.getAlreadyNum() + downNum);
                    }
                });
        getStateValue().refresh();
    }

    private SalesSupplyOrderDetail findDownGoods(SalesSupplyOrderDetail goods) {
        // Returns any down line with the same spec, or null; basket numbers are tracked per spec,
        // not per line.
        return StreamSupport.stream(getStateValue().getDownGoodsList()).filter(a -> goods.getSpecId() == a.getSpecId()).findAny().orElse(null);
    }

    /**
     * One basket per spec: with the counter at 3, spec A gets basket 3 and the counter moves to 4;
     * a later spec A line only shows basket 3 and keeps its own seat unset; spec B then gets 4.
     */
    private void assignCartSeat(SalesSupplyOrderDetail goods) {
        SalesSupplyOrderDetail temp = findDownGoods(goods);
        if (temp == null) {
            ToastUtils.showToastAndReport(getStateValue().getCartSeat() + "号筐");
            goods.setCartSeat(getStateValue().getCartSeat());
            getStateValue().setCartSeat(getStateValue().getCartSeat() + 1);
        } else {
            ToastUtils.showToastAndReport(temp.getCartSeat() + "号筐");
        }
    }

    private boolean matchesSpecAndPosition(SmartGoodsInfo info, SalesSupplyOrderDetail a) {
        // Compares with the current position number, so it only makes sense once a position is
        // selected.
        return a.getSpecId() == info.getSpecId() && a.getFromPositionNo().equals(getStateValue().getPositionNo());
    }

    private void onNewGoodsLoaded(SalesSupplyOrderDetail tempDetail, Void aVoid) {
        LoadingDialog.setLoading(false);
        showGoodsNumDialog(tempDetail);
    }

    //显示商品需要对应的数量输入框
    private void showGoodsNumDialog(SalesSupplyOrderDetail tempDetail) {
        // The dialog starts at the planned down quantity and is also given the line's stock;
        // onDownNumEntered checks the entered number against both.
        InputGoodsNumDialog dialog = new InputGoodsNumDialog();
        dialog.show(tempDetail, tempDetail.getBarcode(), tempDetail.getDownNum(), tempDetail.getStockNum())
                .done(
                        result -> {
                            onDownNumEntered(tempDetail, result);
                        }
                );
    }


    private void onGroupSelected(List<SalesSupplyOrderDetail> detail, Bundle data) {
        // The dialog can return a barcode instead of a choice; a position is set by then, so it is
        // handled as a goods scan.
        if (data.getString("barcode") != null) {
            onScanBarcode(data.getString("barcode"));
            return;
        }

        SalesSupplyOrderDetail temp = (SalesSupplyOrderDetail) data.getSerializable("goods");
        // temp is a merged copy whose stock is the sum over its spec; the original lines are
        // searched for the same spec and position to decide whether a second choice is needed.
        List<SalesSupplyOrderDetail> splitGoods = StreamSupport.stream(detail).filter(a -> a.getSpecId() == temp.getSpecId() && a.getPositionId() == temp.getPositionId()).collect(Collectors.toList());
        if (splitGoods.size() == 1) {
            LoadingDialog.setLoading(true);
            erpServiceApi.getShelve().checkSpecZone(getStateValue().getWarehouseId(), getStateValue().getToZoneId(), temp.getSpecId(), false)
                    .done(aVoid -> {
                        LoadingDialog.setLoading(false);
                        // One match opens the dialog with the merged copy, so the stock limit is
                        // the summed stock.
                        showGoodsNumDialog(temp);
                    });
        } else {
            new MultipleGoodsSelectDialog().show(ResourceUtils.getString2(2131821065), splitGoods, getStateValue().getGoodsMask(), true, true)
                    .done(result -> {
                        SalesSupplyOrderDetail chosenGoods = (SalesSupplyOrderDetail) result.getSerializable("goods");
                        LoadingDialog.setLoading(true);
                        erpServiceApi.getShelve().checkSpecZone(getStateValue().getWarehouseId(), getStateValue().getToZoneId(), chosenGoods.getSpecId(), false)
                                .done(aVoid -> {
                                    LoadingDialog.setLoading(false);
                                    showGoodsNumDialog(chosenGoods);
                                });
                    });
        }
    }

    private void dispatchSearch(int requestCode, String text) {
        // Request code 1 comes from the barcode prompt (menu 7); any other code runs a spec-number
        // search.
        if (requestCode == 1) {
            onScanBarcode(text);
        } else {
            searchBySpecNo(text);
        }
    }

    private void onPositionLoaded(PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        // Unlike loadPositionByNo, a position outside the source zone is refused and stays
        // unselected; the server's position number is stored.
        if (positionInfo.getZoneId() != getStateValue().getFromZoneId()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822331));
            return;
        }
        getStateValue().setPositionId(positionInfo.getRecId());
        getStateValue().setPositionNo(positionInfo.getPositionNo());
    }

    private void searchByPosition(String barcode) {
        LoadingDialog.setLoading(true);

        // Position numbers on lines are compared in upper case, so "a-01" matches "A-01".
        String barcodeUp = barcode.toUpperCase();
        List<SalesSupplyOrderDetail> detail = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(a -> a.getFromPositionNo().equals(barcodeUp) && a.getDownNum() != 0).collect(Collectors.toList());
        // Lines at this position that still need goods select the position at once, using the
        // first line's position id, and no server lookup is made.
        if (!detail.isEmpty()) {
            getStateValue().setPositionId(detail.get(0).getFromPositionId());
            getStateValue().setPositionNo(barcodeUp);
            List<SalesSupplyOrderDetail> goodsList = new ArrayList<>();
            for (SalesSupplyOrderDetail a : detail) {
                SalesSupplyOrderDetail downGoods = new SalesSupplyOrderDetail();
                ObjectConverter.copyProperties(a, downGoods);
                goodsList.add(downGoods);
            }
            // 同一规格合并库存
            if (goodsList.size() >= 2) {
                // After sorting by spec, a backward walk adds each duplicate's stock into the one
                // before it and removes it, which keeps lower indexes valid. Specs [5,5,7] with
                // stock [2,3,4] become 5:5 and 7:4.
                Collections.sort(goodsList, (o1, o2) -> o1.getSpecId() - o2.getSpecId());
                for (int i = goodsList.size() - 1; i >= 1; i--) {
                    if ((goodsList.get(i)).getSpecId() == (goodsList.get(i - 1)).getSpecId()) {
                        goodsList.get(i - 1).setStockNum(goodsList.get(i - 1).getStockNum() + goodsList.get(i).getStockNum());
                        goodsList.remove(i);
                    }
                }
            }
            // Copies are shown, so merging never changes the real lines' stock.
            LoadingDialog.setLoading(false);
            new GroupListDialog()
                    .showGroupListDialog(goodsList, getStateValue().getGoodsMask(), getStateValue().isShowBatch(), getStateValue().isShowExpire(), true)
                    .done(data -> onGroupSelected(detail, data));
        } else {
            // The server lookup uses the barcode as scanned, not upper-cased; onPositionLoaded
            // clears the loading indicator.
            erpServiceApi.getBase().getPositionByNo(getStateValue().getWarehouseId(), barcode)
                    .done(positionInfo -> onPositionLoaded(positionInfo));
        }
    }

    private void onSmartGoodsSelected(String barcode, Bundle data) {
        // A barcode from the chooser starts a fresh scan instead of a selection.
        if (data.getString("barcode") != null) {
            onScanBarcode(data.getString("barcode"));
            return;
        }
        GoodsInfo goodsInfo = (GoodsInfo) data.getSerializable("goods");
        SmartGoodsInfoEx exGoodsInfo = new SmartGoodsInfoEx();
        // The chosen GoodsInfo is copied into the extended type so handleSmartGoods can read its
        // target id.
        ObjectConverter.copyProperties(goodsInfo, exGoodsInfo);
        handleSmartGoods(barcode, exGoodsInfo);
    }

    private void searchByBarcodeInGoods(String barcode) {
        // Barcodes match exactly, and only for lines at the current position with a remaining down
        // quantity.
        List<SalesSupplyOrderDetail> detail = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(a -> a.getBarcode().equals(barcode) && a.getFromPositionNo().equals(getStateValue().getPositionNo()) && a.getDownNum() != 0).collect(Collectors.toList());
        if (!detail.isEmpty()) {
            if (detail.size() == 1) {
                LoadingDialog.setLoading(true);
                erpServiceApi.getShelve().checkSpecZone(getStateValue().getWarehouseId(), getStateValue().getToZoneId(), detail.get(0).getSpecId(), false)
                        .done(aVoid -> {
                            onSingleBarcodeMatched(detail, aVoid);
                        });
            } else {
                new MultipleGoodsSelectDialog().show(ResourceUtils.getString2(2131821065), detail, getStateValue().getGoodsMask(), true, true, true)
                        .done(result -> {
                            onBarcodeGoodsSelected(result);
                        });
            }
        } else {
            LoadingDialog.setLoading(true);
            // Nothing matched on the list, so the barcode is searched in the warehouse's goods and
            // the results are filtered against the order.
            erpServiceApi.getStock().searchGoodsByBarcode(getStateValue().getWarehouseId(), barcode, 3, 0)
                    .done(smartGoodsInfos -> onBarcodeSearchResult(barcode, smartGoodsInfos));
        }
    }

    private void onSingleBarcodeMatched(List<SalesSupplyOrderDetail> detail, Void aVoid) {
        LoadingDialog.setLoading(false);
        showGoodsNumDialog(detail.get(0));
    }

    private void onBarcodeGoodsSelected(Bundle data) {
        // A barcode from the chooser starts a fresh scan.
        if (data.getString("barcode") != null) {
            onScanBarcode(data.getString("barcode"));
            return;
        }
        SalesSupplyOrderDetail tempDetail = (SalesSupplyOrderDetail) data.getSerializable("goods");
        LoadingDialog.setLoading(true);
        erpServiceApi.getShelve().checkSpecZone(getStateValue().getWarehouseId(), getStateValue().getToZoneId(), tempDetail.getSpecId(), false)
                .done(aVoid -> onNewGoodsLoaded(tempDetail, aVoid));
    }

    private void onBarcodeSearchResult(String barcode, List<SmartGoodsInfoEx> smartGoodsInfos) {
        LoadingDialog.setLoading(false);
        if (smartGoodsInfos != null && smartGoodsInfos.size() != 0) {
            // A backward walk removes results whose target spec has no line on the order, so
            // indexes stay valid while removing.
            for (int i = smartGoodsInfos.size() - 1; i >= 0; i--) {
                final int specId = smartGoodsInfos.get(i).getTargetId();
                if (StreamSupport.stream(getStateValue().getGoodsList()).filter(a -> a.getSpecId() == specId).count() == 0) {
                    smartGoodsInfos.remove(i);
                }
            }
            // After filtering, an empty list means the barcode matches no goods on this order.
            if (smartGoodsInfos.isEmpty() || !StreamSupport.stream(getStateValue().getGoodsList()).anyMatch(a -> a.getSpecId() == smartGoodsInfos.get(0).getTargetId())) {
                //扫入商品不在此要货单中
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
                return;
            }
            // One result goes straight on; several open a chooser whose choice comes back through
            // onSmartGoodsSelected.
            if (smartGoodsInfos.size() == 1) {
                handleSmartGoods(barcode, smartGoodsInfos.get(0));
            } else {
                new MultipleGoodsSelectDialog().show(ResourceUtils.getString2(2131821065), smartGoodsInfos, getStateValue().getGoodsMask(), true, true, true)
                        .done(result -> {
                            onSmartGoodsSelected(barcode, result);
                        });
            }
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        }
    }

    private void handleSmartGoods(String barcode, SmartGoodsInfoEx exGoods) {
        SmartGoodsInfo smartGoods = new SmartGoodsInfo();
        ObjectConverter.copyProperties(exGoods, smartGoods);
        // The target id of the search result is used as the spec id for all later matching.
        smartGoods.setSpecId(exGoods.getTargetId());

        // A barcode held in the set is refused; it is held while its scan is in progress and
        // released when a dialog is closed.
        if (getStateValue().getOneToOneBarcodeSet().contains(barcode)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821840));
            return;
        }
        getStateValue().getOneToOneBarcodeSet().add(barcode);

        byte scanType = smartGoods.getScanType();
        String mBarcode = null;
        int num = 0;
        // Scan type 1 keeps the barcode and its contained quantity; type 4 keeps only the
        // quantity; any other type releases the barcode at once, so it never blocks a rescan.
        if (scanType == 1) {
            mBarcode = barcode;
            num = smartGoods.getContainNum();
        } else if (scanType == 4) {
            num = smartGoods.getContainNum();
        } else {
            getStateValue().getOneToOneBarcodeSet().remove(barcode);
        }

        // 1. 要货单中不包含此商品
        if (!StreamSupport.stream(getStateValue().getGoodsList()).anyMatch(a -> a.getSpecId() == smartGoods.getSpecId())) {
            //扫入商品不在此要货单中
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
            return;
        }

        // 2. 筛选，检查此商品是否已在当前货位扫过
        List<SalesSupplyOrderDetail> detail = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(a -> matchesSpecAndPosition(smartGoods, a)).collect(Collectors.toList());

        // No line of this spec at the current position: the zone stock is queried, and that path
        // adds an unplanned line if exactly one stock record returns.
        if (detail.isEmpty()) {
            SalesSupplyOrderDetail temp = StreamSupport.stream(getStateValue().getGoodsList()).filter(a -> a.getSpecId() == smartGoods.getSpecId()).findFirst().orElse(null);
            SalesSupplyOrderDetail tempDetail = new SalesSupplyOrderDetail();
            ObjectConverter.copyProperties(temp, tempDetail);
            tempDetail.setFromPositionNo(getStateValue().getPositionNo());
            tempDetail.setFromPositionId(getStateValue().getPositionId());

            //a. 查询非补货列表商品
            loadZoneStockForSpec(tempDetail.getSpecId(), mBarcode, num);
        } else if (detail.size() == 1) {
            LoadingDialog.setLoading(true);
            int finalNum = num;
            erpServiceApi.getShelve().checkSpecZone(getStateValue().getWarehouseId(), getStateValue().getToZoneId(), detail.get(0).getSpecId(), false)
                    .done(aVoid -> {
                        onScanTypeGoodsLoaded(detail, scanType, barcode, finalNum, aVoid);
                    });
        } else {
            // Several lines, for example different batches: the chooser result goes to
            // onScanGoodsSelected, which releases the barcode if the chooser is closed.
            int finalNum = num;
            new MultipleGoodsSelectDialog().show(ResourceUtils.getString2(2131821065), detail, getStateValue().getGoodsMask(), true, true)
                    .done(data -> {
                        onScanGoodsSelected(scanType, barcode, finalNum, data);
                    });
        }

    }
}
