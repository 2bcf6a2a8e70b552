/*
 * Runs one shelving step by zone. The user first picks a target zone, then scans a barcode, types
 * one in, or searches a spec number. Each search looks in the state's goods list first and asks
 * the server only when no row matches. Where several goods match, a selection dialog opens and its
 * result goes back into the same chain. A position dialog then gives the position and quantity,
 * and each shelving is posted to the supply service. On success the row's up count grows, a row
 * that reaches its down count leaves the list, and an empty list finishes the order.
 * initStateEvent must run before any server call, because it creates the API client.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.SupplyOrderDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListVmFragment;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.ui.widget.position_goods_dialog.InputPositionDialog;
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
import java.util.Map;
import java.util.Objects;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class StepShelveUpZoneViewModel extends RouteFragment.RouteViewModel<StepShelveUpZoneState> {

  /**
   * Set by the fragment on each resume. It is used only to start the goods display settings page
   * for a result.
   */
  private Fragment fragment;
  /**
   * Built in initStateEvent and bound to the page lifecycle, so it is null before that runs.
   */
  private ErpServiceApi erpServiceApi;


  /**
   * Always returns true, so the back action counts as handled. The dialog's answer decides what
   * happens next.
   */
  public boolean confirmExit() {
    new MessageDialog().show(ResourceUtils.getString(R.string.prompt), ResourceUtils.getString(R.string.confirm_exit), ResourceUtils.getString(R.string.confirm)).done(this::onExitConfirmed);
    return true;
  }

  /**
   * An answer with "ensure" true finishes the order. Any other answer pops two pages without
   * finishing the order.
   */
  private void onExitConfirmed(Bundle bundle) {
    if (bundle.getBoolean("ensure")) {
      finishShelveUp();
    } else {
      RouteUtils.pop();
      RouteUtils.pop();
    }
  }

  /**
   * Sends the order id with an empty detail list. The success callback hides the loading state and
   * pops with failKey set to true in the result bundle.
   */
  public void finishShelveUp() {
    LoadingDialog.setLoading(true);
    erpServiceApi.supply().finishUpShelve(getStateValue().getUpShelveInfo().getOrderId(), new ArrayList<>())
            .done(aVoid -> {
              LoadingDialog.setLoading(false);
              ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.finish_success));
              Bundle result = new Bundle();
              result.putBoolean(StepShelveUpZoneVmFragment.failKey, true);
              RouteUtils.popWithBundle(result);
            });
  }

  /**
   * A zone id of 0 means no zone is chosen yet; once one is set, this returns at once. A warehouse
   * id of 0 shows a toast instead of opening the zone picker.
   */
  public void selectZone() {
    if (getStateValue().getToZoneId() != 0) {
      return;
    }

    short warehouseId = getStateValue().getWarehouseId();
    if (warehouseId == 0) {
      ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.no_warehouse));
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putShort(NewSelectZoneState.WAREHOUSE_ID, warehouseId);
    bundle.putByte(NewSelectZoneState.TYPE, (byte) 2);
    bundle.putBoolean(NewSelectZoneState.PERSIST, false);
    RouteUtils.startPageWithArgs(RouteUtils.Page.SELECT_ZONE, bundle).done(this::saveSelectedZone);
  }

  /**
   * Stores the picked zone in the key-value cache and in the state. The zone's toString result is
   * used as its number.
   */
  private void saveSelectedZone(Bundle bundle) {
    NewZone value = (NewZone) bundle.getSerializable(NewSelectZoneState.ZONE);
    getKVCache().put("pack_box_zone_id", value.getZoneId());
    getKVCache().put("pack_box_zone_NO", value.toString());
    getStateValue().setToZoneId(value.getZoneId());
    getStateValue().setToZoneNo(value.toString());
  }



  /**
   * Index 1 toggles the sort by each row's first position number. If the current icon is the "up"
   * icon, the list sorts descending and the icon becomes the list icon; otherwise it sorts
   * ascending. Each row needs at least one position. Index 2 opens display settings, and index 3
   * opens the spec number search. The method always returns true.
   */
  public boolean onMenuItemSelected(int index) {
    switch (index) {
      case 1:
        if (getStateValue().getMenuItemList().get(0).icon == R.drawable.actionbar_display_pos_up) {
          getStateValue().getMenuItemList().set(0,
                  new Scaffold.MenuItem(index, ResourceUtils.getString(R.string.action_display_orderDetail), R.drawable.actionbar_list, true));
          Collections.sort(getStateValue().getGoodsList(), (o1, o2) ->
                  o2.getPosition().get(0).getPositionNo().compareTo(o1.getPosition().get(0).getPositionNo()));
        } else {
          getStateValue().getMenuItemList().set(0,
                  new Scaffold.MenuItem(index, ResourceUtils.getString(R.string.action_display_orderDetail), R.drawable.actionbar_display_pos_up, true));
          Collections.sort(getStateValue().getGoodsList(), (o1, o2) ->
                  o1.getPosition().get(0).getPositionNo().compareTo(o2.getPosition().get(0).getPositionNo()));
        }
        // The sorts above work in place, so setting the same lists again publishes the new order.
        getStateValue().setGoodsList(getStateValue().getGoodsList());
        getStateValue().setMenuItemList(getStateValue().getMenuItemList());
        break;
      case 2:
        GoodsShowSettingActivity_.intent(this.fragment).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        break;
      case 3:
        showEditDialog(2);
        break;
    }
    return true;
  }

  /**
   * An empty archive list opens nothing. Otherwise the shelved entries are wrapped and passed to
   * the archive list page.
   */
  public void openArchiveList() {
    if (getStateValue().getArchiveList().size() == 0) {
      return;
    }
    Bundle bundle = new Bundle();
    ArchiveListInfo archiveListInfo = new ArchiveListInfo();
    archiveListInfo.setGoodsInfoList(getStateValue().getArchiveList());
    bundle.putSerializable(ArchiveListVmFragment.archiveListInfoKey, archiveListInfo);
    RouteUtils.startPageWithArgs(RouteUtils.Page.STEP_SHELVE_UP_ZONE_ARCHIVE_LIST, bundle);
  }

  /**
   * A row matches only on spec id, batch id and expire date. The scanned item's expire date is the
   * receiver of equals, so it is assumed to be non-null. The dialog offers the row's remaining
   * quantity, downNum minus upNum.
   */
  public void selectPosition(SmartGoodsInfo smartGoodsInfo) {
    SalesSupplyOrderDetail detail = StreamSupport.stream(getStateValue().getGoodsList()).filter(item -> smartGoodsInfo.getSpecId() == item.getSpecId()
            && smartGoodsInfo.getBatchId() == item.getBatchId()
            && smartGoodsInfo.getExpireDate().equals(item.getExpireDate())).findAny().orElse(null);
    if (detail == null) {
      ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.goods_not_in_list));
      return;
    }
    var dialog = new InputPositionDialog().show(detail, detail.getBarcode(), detail.getDownNum() - detail.getUpNum(), getStateValue().getToZoneId());
    dialog.done((bundle) -> {
      upShelveWithPosition(detail, smartGoodsInfo, bundle);
    });
  }

  /**
   * A barcode typed inside the selection dialog restarts the barcode search. Otherwise the picked
   * row goes straight to position selection.
   */
  private void handleScanResult(Bundle bundle) {
    if (bundle.getString("barcode") != null) {
      onScanBarcode(bundle.getString("barcode"));
      return;
    }
    SalesSupplyOrderDetail goodsInfo = (SalesSupplyOrderDetail) bundle.getSerializable("goods");
    selectPosition(goodsInfo);
  }

  /**
   * A result without a row is ignored.
   */
  private void onGoodsPicked(Bundle bundle) {
    SalesSupplyOrderDetail detail = (SalesSupplyOrderDetail) bundle.getSerializable("goods");
    if (detail != null) {
      selectPosition(detail);
    }
  }

  /**
   * Handles the server matches for a barcode. Specs with no pending row in the local list are
   * dropped first. Exactly one survivor goes straight to selectMatchedSpec; several open a
   * selection dialog. For example, three matches where only the middle spec is fully scanned leave
   * two, so the dialog opens.
   */
  private void handleBarcodeMatches(String barcodes, List<SmartGoodsInfoEx> list) {
    LoadingDialog.setLoading(false);
    if (list == null || list.size() == 0) {
      ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.goods_not_in_list));
    } else {
      // 去除所有全部扫描的商品
      for (int i = list.size() - 1; i >= 0; i--) {
        SmartGoodsInfoEx ex = list.get(i);
        int specId = ex.getTargetId();
        long count = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(item -> item.getSpecId() == specId && item.getDownNum() != item.getAlreadyNum())
                .count();
        // The loop walks from the end, so remove(i) never shifts an item that has not been checked
        // yet.
        if (count == 0) {
          list.remove(i);
        }
      }

      if (list.size() == 0) {
        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.goods_not_in_list));
      } else if (list.size() == 1) {
        selectMatchedSpec(barcodes, list.get(0));
      } else {
        // Each match becomes a GoodsInfo whose spec id is the match's target id. onMultiSpecPicked
        // can then map the pick back to its match.
        List<GoodsInfo> goodsInfos = StreamSupport.stream(list).map(ex -> {
          GoodsInfo item = new GoodsInfo();
          ObjectConverter.copyProperties(ex, item);
          item.setSpecId(ex.getTargetId());
          return item;
        }).toList();
        var dialog = new MultipleGoodsSelectDialog().show(ResourceUtils.getString(R.string.scan_find_goods), goodsInfos, getStateValue().getGoodsMask(), true, true, true);
        dialog.done(
                bundle -> onMultiSpecPicked(list, barcodes, bundle));
      }
    }
  }

  /**
   * Local rows decide first. A barcode whose rows are all done only shows a toast. One pending row
   * goes to position selection, and several open a selection dialog. The server is searched only
   * when no row has this barcode.
   */
  private void searchByBarcode(String barcode) {
    // barcodeRows holds every row with this barcode, ignoring case; pendingRows keeps only those
    // still pending. Rows found but none pending means the goods were all scanned.
    List<SalesSupplyOrderDetail> barcodeRows = StreamSupport.stream(getStateValue().getGoodsList())
            .filter(item -> item.getBarcode().equalsIgnoreCase(barcode))
            .toList();

    List<SalesSupplyOrderDetail> pendingRows = StreamSupport.stream(getStateValue().getGoodsList())
            .filter(item -> (item.getBarcode().equalsIgnoreCase(barcode)) && (item.getDownNum() != item.getAlreadyNum()))
            .toList();

    if (barcodeRows.size() > 0) {
      if (pendingRows.size() == 0) {
        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.goods_scanned_all));
        return;
      }
    }

    // Reached with no pending rows only when no row carries this barcode at all, because the fully
    // scanned case has already returned.
    if (pendingRows.size() == 0) {
      LoadingDialog.setLoading(true);
      erpServiceApi.stock().searchGoodsByBarcode(getStateValue().getWarehouseId(), barcode, 3, 0)
              .done((list) -> handleBarcodeMatches(barcode, list));
    } else if (pendingRows.size() == 1) {
      selectPosition(pendingRows.get(0));
    } else {
      var dialog = new MultipleGoodsSelectDialog().show(ResourceUtils.getString(R.string.scan_find_goods), pendingRows, getStateValue().getGoodsMask(), true, true, true);
      dialog.done(this::handleScanResult);
    }
  }

  /**
   * A single spec found by the server restarts the barcode search with its barcode. Several specs
   * open a dialog, and the pick also goes back through the barcode search.
   */
  private void handleSpecNoMatches(List<GoodsInfo> list) {
    LoadingDialog.setLoading(false);
    if (list == null || list.size() == 0) {
      ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.goods_not_in_list));
    } else if (list.size() == 1) {
      searchByBarcode(list.get(0).getBarcode());
    } else {
      showMultipleGoodsDialog(list);
    }
  }

  /**
   * Matches rows whose spec number contains the text as a case-sensitive substring; for example,
   * "A1" matches both "A10" and "BA1". Like the barcode path, it uses the local rows first and
   * queries the server only when nothing matches.
   */
  private void searchBySpecNo(String spec) {
    List<SalesSupplyOrderDetail> specRows = StreamSupport.stream(getStateValue().getGoodsList())
            .filter(item -> item.getSpecNo().contains(spec))
            .toList();
    List<SalesSupplyOrderDetail> pendingRows = StreamSupport.stream(getStateValue().getGoodsList())
            .filter(item -> item.getSpecNo().contains(spec))
            .filter(item -> item.getDownNum() != item.getAlreadyNum())
            .toList();
    if (specRows.size() > 0) {
      if (pendingRows.size() == 0) {
        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.goods_scanned_all));
        return;
      }
    }
    if (pendingRows.size() != 0) {
      if (pendingRows.size() == 1) {
        selectPosition(pendingRows.get(0));
      } else {
        var dialog = new MultipleGoodsSelectDialog().show(ResourceUtils.getString(R.string.scan_find_goods), pendingRows, getStateValue().getGoodsMask(), true, true, true);
        dialog.done(bundle -> onGoodsPicked(bundle));
      }
    } else {
      Map<String, Object> params = new HashMap<>();
      params.put("spec_no", spec);
      params.put("defect", false);
      params.put("sort_pattern", 0);
      LoadingDialog.setLoading(true);
      erpServiceApi.goods().querySpecsForPda(params)
              .done(list -> handleSpecNoMatches(list));
    }
  }

  /**
   * Scan type value for which a cancelled position dialog leaves the one-to-one barcode set
   * unchanged.
   */
  private final static int NON_EXTEND_BARCOCE_UPSHELVE = 0;

  /**
   * The chosen position is saved to the state before the request. onUpShelveSuccessWithArchive and
   * isSameArchiveItem read it from there. No extended barcode map is sent.
   */
  private void upShelveWithPosition(SalesSupplyOrderDetail detail, SmartGoodsInfo smartGoodsInfo, Bundle bundle) {
    getStateValue().setPositionNo(bundle.getString("positionNo"));
    getStateValue().setPositionId(bundle.getInt("positionId"));
    int num = bundle.getInt("num");
    SupplyOrderDetail supplyOrderDetail = new SupplyOrderDetail();
    ObjectConverter.copyProperties(detail, supplyOrderDetail);
    supplyOrderDetail.setToPositionId(bundle.getInt("positionId"));
    supplyOrderDetail.setUpNum(num);
    LoadingDialog.setLoading(true);
    erpServiceApi.supply().upShelveGoods(getStateValue().getUpShelveInfo().getOrderId(), supplyOrderDetail, null).done(aVoid -> onUpShelveSuccessWithArchive(detail, num, smartGoodsInfo, bundle, aVoid));
  }

  /**
   * The scan type is read before the row lookup, so the dialog callback uses the type that was set
   * on the item passed in.
   */
  public void inputPositionForScan(SmartGoodsInfo smartGoodsInfo, String barcode, int containNum) {
    byte scanType = smartGoodsInfo.getScanType();
    // This prefers a row matching spec, batch and expire date, and otherwise takes the first row
    // with the same spec id.
    SalesSupplyOrderDetail info = StreamSupport.stream(getStateValue().getGoodsList()).filter(item -> smartGoodsInfo.getSpecId() == item.getSpecId()
            && smartGoodsInfo.getBatchId() == item.getBatchId()
            && Objects.equals(smartGoodsInfo.getExpireDate(), item.getExpireDate())).findFirst()
            .orElseGet(() -> StreamSupport.stream(getStateValue().getGoodsList()).filter(item -> smartGoodsInfo.getSpecId() == item.getSpecId()).findFirst().orElse(null));
    if (info != null) {
      // A containNum of 0 falls back to the row's remaining quantity, e.g. a plain barcode on a row
      // with downNum 5 and upNum 2 offers 3.
      var dialog = new InputPositionDialog().show(info, barcode, containNum == 0 ? info.getDownNum() - info.getUpNum() : containNum, getStateValue().getToZoneId());
      dialog.done((bundle) -> {
        upShelveWithInputNum(scanType, barcode, info, bundle);
      });
    } else {
      ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.goods_not_no_list));
    }
  }

  /**
   * A null bundle means the dialog closed without a result. For any scan type other than 0, the
   * barcode is then removed from the one-to-one set so it can be scanned again.
   */
  private void upShelveWithInputNum(int tempTag, String barcodeItemTemp, SalesSupplyOrderDetail info, Bundle bundle) {
    if (bundle == null) {
      if (tempTag != NON_EXTEND_BARCOCE_UPSHELVE) {
        getStateValue().getOneToOneBarcodeSet().remove(barcodeItemTemp);
      }
      return;
    }

    getStateValue().setPositionNo(bundle.getString("positionNo"));
    getStateValue().setPositionId(bundle.getInt("positionId"));
    int num = bundle.getInt("num");

    SupplyOrderDetail supplyOrderDetail = new SupplyOrderDetail();
    ObjectConverter.copyProperties(info, supplyOrderDetail);
    supplyOrderDetail.setToPositionId(bundle.getInt("positionId"));
    supplyOrderDetail.setUpNum(num);

    // An empty extended barcode map is sent with the request.
    HashMap mapExtendBarcode = new HashMap<>();

    LoadingDialog.setLoading(true);
    erpServiceApi.supply().upShelveGoods(getStateValue().getUpShelveInfo().getOrderId(), supplyOrderDetail, mapExtendBarcode)
            .done(aVoid -> onUpShelveSuccess(info, num, aVoid));
  }

  /**
   * An archive entry matches on spec, batch and expire date, and its fromPositionId must equal the
   * position now in the state, which is the one just chosen. Shelving the same goods to the same
   * position therefore adds to one entry.
   */
  private boolean isSameArchiveItem(SmartGoodsInfo smartGoodsInfo, SalesSupplyOrderDetail archive) {
    return smartGoodsInfo.getSpecId() == archive.getSpecId()
            && archive.getFromPositionId() == getStateValue().getPositionId()
            && archive.getBatchId() == smartGoodsInfo.getBatchId()
            && archive.getExpireDate().equals(smartGoodsInfo.getExpireDate());
  }

  /**
   * Adds num to the row and records the position, then merges into the archive list. A new archive
   * entry takes the chosen position as its from-position and holds only this num. For example,
   * shelving 2 and then 3 of the same batch to one position gives a single entry with upNum 5.
   */
  private void onUpShelveSuccessWithArchive(SalesSupplyOrderDetail info, int num, SmartGoodsInfo smartGoodsInfo, Bundle bundle, Void aVoid) {
    LoadingDialog.setLoading(false);
    info.setUpNum(info.getUpNum() + num);
    info.setPositionNo(getStateValue().getPositionNo());

    SalesSupplyOrderDetail upShelveArchive = StreamSupport.stream(getStateValue().getArchiveList())
            .filter(item -> isSameArchiveItem(smartGoodsInfo, item))
            .findFirst().orElse(null);
    if (upShelveArchive == null) {
      SalesSupplyOrderDetail supplyOrderDetail = new SalesSupplyOrderDetail();
      ObjectConverter.copyProperties(info, supplyOrderDetail);
      supplyOrderDetail.setFromPositionId(bundle.getInt("positionId"));
      supplyOrderDetail.setFromPositionNo(bundle.getString("positionNo"));
      supplyOrderDetail.setUpNum(num);
      getStateValue().getArchiveList().add(supplyOrderDetail);
    } else {
      upShelveArchive.setUpNum(upShelveArchive.getUpNum() + num);
    }

    getStateValue().refresh();
    // A row leaves the list only when upNum exactly equals downNum. For example, downNum 5 and
    // upNum 3 plus num 2 removes the row.
    if (info.getUpNum() == info.getDownNum()) {
      getStateValue().getGoodsList().remove(info);
      getStateValue().setGoodsList(getStateValue().getGoodsList());
    }

    // Once no rows remain, the order is finished and the page pops; the success toast below still
    // shows.
    if (getStateValue().getGoodsList().size() == 0) {
      finishShelveUp();
    }

    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.on_shelves_success));
  }

  /**
   * Same bookkeeping as onUpShelveSuccessWithArchive, but without an archive entry. It is used for
   * the scan-type path.
   */
  private void onUpShelveSuccess(SalesSupplyOrderDetail detail, int inputNum, Void aVoid) {
    LoadingDialog.setLoading(false);
    detail.setUpNum(detail.getUpNum() + inputNum);
    detail.setPositionNo(getStateValue().getPositionNo());

    getStateValue().refresh();
    if (detail.getUpNum() == detail.getDownNum()) {
      getStateValue().getGoodsList().remove(detail);
      getStateValue().setGoodsList(getStateValue().getGoodsList());
    }

    if (getStateValue().getGoodsList().size() == 0) {
      finishShelveUp();
    }

    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.on_shelves_success));
  }

  private void showMultipleGoodsDialog(List<GoodsInfo> list) {
    var dialog = new MultipleGoodsSelectDialog().show(list, getStateValue().getGoodsMask());
    dialog.done(bundle -> onBarcodeGoodsPicked(bundle));
  }

  /**
   * The picked goods go back through the barcode search, so the local list is checked again before
   * any position dialog opens.
   */
  private void onBarcodeGoodsPicked(Bundle bundle) {
    GoodsInfo goods = (GoodsInfo) bundle.getSerializable("goods");
    searchByBarcode(goods.getBarcode());
  }

  public void onScanBarcode(String barcode) {
    searchByBarcode(barcode);
  }

  /**
   * Rejects a barcode already in the one-to-one set. Scan types other than 1 and 4 take the
   * barcode back out at once, so only those two types block a repeat scan. Rows are then found by
   * spec id alone, across every batch.
   */
  private void selectMatchedSpec(String barcodeItem, SmartGoodsInfoEx matchedSpec) {
    SmartGoodsInfo smartGoodsInfo = new SmartGoodsInfo();
    ObjectConverter.copyProperties(matchedSpec, smartGoodsInfo);
    smartGoodsInfo.setSpecId(matchedSpec.getTargetId());

    // 检查此条码是否已经扫描
    if (getStateValue().getOneToOneBarcodeSet().contains(barcodeItem)) {
      ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.goods_scan_already));
      return;
    }
    getStateValue().getOneToOneBarcodeSet().add(barcodeItem);

    int containNum = 0;
    byte tempTag = smartGoodsInfo.getScanType();
    // Only scan types 1 and 4 keep the barcode marked as scanned and use the contained quantity
    switch (tempTag) {
      case 1:
        containNum = smartGoodsInfo.getContainNum();
        break;
      case 4:
        containNum = smartGoodsInfo.getContainNum();
        break;
      default:
        getStateValue().getOneToOneBarcodeSet().remove(barcodeItem);
        break;
    }

    List<SalesSupplyOrderDetail> goodsList = StreamSupport.stream(getStateValue().getGoodsList()).filter(item -> smartGoodsInfo.getSpecId() == item.getSpecId()).collect(Collectors.toList());
    if (goodsList.isEmpty()) {
      ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.goods_not_in_list));
    } else if (goodsList.size() == 1) {
      // The scan type is stored on the row because inputPositionForScan reads it from the item it
      // is given.
      goodsList.get(0).setScanType(tempTag);
      inputPositionForScan(goodsList.get(0), barcodeItem, containNum);
    } else {
      // An effectively final copy is needed for the lambda below.
      final int containNumTemp = containNum;
      var dialog = new MultipleGoodsSelectDialog().show(ResourceUtils.getString(R.string.scan_find_goods), goodsList, getStateValue().getGoodsMask(), true, true, true);
      dialog.done((bundleValue -> onScanTypedGoodsPicked(tempTag, barcodeItem, containNumTemp, bundleValue)));
    }
  }

  /**
   * A barcode typed inside the dialog restarts the search. Otherwise the picked row takes the scan
   * type before position input.
   */
  private void onScanTypedGoodsPicked(byte scanType, String barcodeItemTemp, int containNumTemp, Bundle bundle) {
    if (bundle.getString("barcode") != null) {
      onScanBarcode(bundle.getString("barcode"));
      return;
    }
    SalesSupplyOrderDetail info = (SalesSupplyOrderDetail) bundle.getSerializable("goods");
    info.setScanType(scanType);
    inputPositionForScan(info, barcodeItemTemp, containNumTemp);
  }

  /**
   * Maps the picked goods back to the server match with the same target id and continues as a
   * single match.
   */
  private void onMultiSpecPicked(List<SmartGoodsInfoEx> list, String barcodes, Bundle args) {
    if (args.getString("barcode") != null) {
      onScanBarcode(args.getString("barcode"));
      return;
    }
    GoodsInfo goods = (GoodsInfo) args.getSerializable("goods");
    int specId = goods.getSpecId();
    SmartGoodsInfoEx ex = StreamSupport.stream(list)
            .filter(item -> item.getTargetId() == specId)
            .findFirst().orElse(null);
    selectMatchedSpec(barcodes, ex);
  }

  /**
   * A cancelled dialog or empty text does nothing. Otherwise the search runs on the main thread
   * after 500 ms.
   */
  private void onEditDialogConfirm(int tag, Bundle bundle) {
    boolean ensure = bundle.getBoolean("ensure");

    if (!ensure) {
      return;
    }
    String text = bundle.getString("text");
    if (TextUtils.isEmpty(text)) {
      return;
    }
    Handler handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(() -> onDelayedEditResult(tag, text), 500);
  }

  /**
   * Tag 1 searches by barcode; any other tag searches spec numbers.
   */
  private void onDelayedEditResult(int tag, String text) {
    if (tag == 1) {
      onScanBarcode(text);
    } else {
      searchBySpecNo(text);
    }
  }

  /**
   * Defaults to the barcode gun title and hint; tag 2 switches them to a manual spec search.
   */
  private void showEditDialog(int tag) {
    String editHint = ResourceUtils.getString(R.string.input_barcode_auto);
    String title = ResourceUtils.getString(R.string.barcode_gun_input);
    if (tag == 1) {
      title = ResourceUtils.getString(R.string.barcode_gun_input);
      editHint = ResourceUtils.getString(R.string.input_barcode_auto);
    } else if (tag == 2) {
      title = ResourceUtils.getString(R.string.search_spec_manual);
      editHint = ResourceUtils.getString(R.string.input_spec_no);
    }
    var dialog = new EditDialog().show(false, title, editHint, ResourceUtils.getString(R.string.search), ResourceUtils.getString(R.string.cancel), true, true);
    dialog.done((bundle) -> onEditDialogConfirm(tag, bundle));
  }

  public void setFragment(Fragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Creates the lifecycle-bound API client, tagged with this object's hash code. If no zone is
   * chosen yet, the zone picker opens straight away.
   */
  @Override
  protected void initStateEvent(Lifecycle lifecycle) {
    super.initStateEvent(lifecycle);
    erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
    if (getStateValue().getToZoneId() == 0) {
      selectZone();
    }
  }
}
