/*
 * Runs the order-based stock-in screen. It lists the order's goods lines, raises each line's
 * stock-in quantity from barcode scans or from quantities returned by other screens, and submits
 * the result to the server. A scan is matched against the local lines first and then through a
 * server lookup; the chosen spec is credited to its focused line by scanGoodsSpec, which keeps one
 * open box per line until a later scan or the submit folds it into the line's total. The operate
 * type argument picks both the server call used to submit and the call used to reload the order
 * afterward. Box numbers and unique codes kept on each line are gathered into per-spec maps in
 * submitInfo and sent with the goods list, under a request id that is renewed on each reload.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stockin_purchase_stockin.page_stockin_by_order_list;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.common.Function;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateTimePickDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsPackBoxActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stockin_purchase_stockin.StockinSelectOrderFragment;
import com.telvodor.erp3.ui.widget.ContainsEmojiEditText;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.DateUtils;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.UniqueNoSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Listens to the adapter for date edits, adding and deleting date lines, focus changes and
 * placeholder clicks; whenever mGoodsList is replaced, a new adapter is built and the same
 * listeners are wired again.
 */
@EFragment(R.layout.fragment_stockin_list)
public class StockinListFragment extends BaseGoodsFragment
    implements StockinGoodsListNonePrintAdapter.ChangeDateListener,
    StockinGoodsListNonePrintAdapter.OperateListener,
    StockinGoodsListNonePrintAdapter.ItemPlaceHolderClickListener {
    /**
     * Picker shown when one barcode matches several specs; its click handler passes the chosen
     * spec to solveScanGoodsInfo.
     */
    private ABarcodeMultiProductDialog multiProductDialog;
  @App Erp3Application app;
  @ViewById(R.id.list_view) ListView mListView;
  @FragmentArg StockinOrder stockinOrder;
  @FragmentArg String orderNo;
  @FragmentArg String operateType;
  /**
   * Goods lines of the order. One spec can fill several adjacent lines, because onAddDateListener
   * inserts its copy right after the source line. getCurrentFocusLine,
   * getCompleteStockInGoodsKinds and onDeleteDateListener all depend on lines of one spec being
   * contiguous.
   */
  List<StockinGoodsDetail> mGoodsList;
  StockinGoodsListNonePrintAdapter mNonePrintAdapter;
  final int MENU_SHOW_GOODS_INFO = 1;
  @FragmentArg StockinSelectOrderFragment.PrintType printType = StockinSelectOrderFragment.PrintType.NonePrint;
  /**
   * Non-null only while the submit dialog is open; markLackDialog(...) will not build a second one
   * until this one is dismissed.
   */
  public Dialog markLackDialog;
  DateTimePickDialog dateTimePicKDialog;
  /**
   * Line whose batch is being picked; set in changeBatchInfo and read when the picker returns in
   * onAddGiftResult.
   */
  StockinGoodsDetail mCurrentGoods;

  private boolean showExpire;
  private boolean showBatch;
  private short warehouseId;
  /**
   * Sent with every submit and renewed only in onInitUI and reloadGoodsList, so repeated submits
   * of the same unreloaded state carry the same id.
   */
  private String requestId;
  /**
   * Spec id to a map of box number and quantity. addPackToList fills it from the quantity-input
   * result; submitInfo rebuilds it from the lines' pack maps before sending.
   */
  private Map<Integer, Map<String, Integer>> goodsPackNoNumMap = new HashMap<>();
  /**
   * Unique codes per spec. The quantity-input result adds to it, submitInfo rebuilds it from the
   * lines' own sets, and a non-empty map blocks a submit without review.
   */
  private UniqueNoSet uniqueNoSet = new UniqueNoSet();
  /**
   * When true, a quantity result restarts the line from zero and drops the spec's boxes instead of
   * adding to them.
   */
  private boolean modifyAbsoluteNum = false;

  /**
   * When true, no line may hold more than its expected number. Only purchase stock-in reads this
   * from settings; every other type keeps true.
   */
  boolean isCheckNum = true;

  /**
   * Kept so that scans are ignored while a line remark is being edited.
   */
  private AlertDialog mRemarkDialog;

  @AfterViews
  void onInitUI() {
    setHasOptionsMenu(true);
    setTitle("按单入库");
    // The server scan lookup, pack info and every submit are scoped to this warehouse.
    warehouseId = app.getWarehouseId();
    // The adapter is built over the order's own list, so scans change the order's detail objects
    // directly.
    mGoodsList = stockinOrder.getGoodsList();
    // onGoodsShowSet rereads these same keys after the display settings screen returns.
    mGoodsShowMask = app.getInt("goods_info", 18);
    showExpire = app.getBoolean("expire_key", false);
    showBatch = app.getBoolean("batch_key", false);
    // Request id for the first submit from this screen.
    requestId = UUID.randomUUID().toString();

    // Only purchase stock-in can switch the quantity cap off.
    if(operateType.equals("purchase_stockin")) {
      isCheckNum = app.getBooleanParsed("stockin_purchase_check_num", true);
    }

    // The adapter is built here only once; after a submit, reloadGoodsList builds a fresh one.
    if (mNonePrintAdapter == null) {
      mNonePrintAdapter =
          new StockinGoodsListNonePrintAdapter(mGoodsList, mGoodsShowMask, mListView, isCheckNum, this);
      mNonePrintAdapter.setBatchAndExpire(showExpire, showBatch);
      mNonePrintAdapter.setShowImage(app.getBoolean("show_image", true));
      mNonePrintAdapter.setOperateType(operateType);
      mListView.setAdapter(mNonePrintAdapter);
      mNonePrintAdapter.setListener(this);
      mNonePrintAdapter.setChangeDateListener(this);
      mNonePrintAdapter.setmItemPlaceHolderClickListener(this);
      //设置备注
      mNonePrintAdapter.setItemAddRemarkListener(this::showInputRemarkDialog);
      mNonePrintAdapter.setChangeBatchInfoListener(this::changeBatchInfo);
      // Adds the over-quantity warnings for box and stock-in number edits; reloadGoodsList repeats
      // the same wiring.
      setAdapterListener();
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_submit, menu);
    menu.add(0, MENU_SHOW_GOODS_INFO, Menu.NONE, getStringRes(R.string.goods_f_goods_display))
        .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // action_done starts the submit flow; the display entry opens the settings screen, whose
    // result onGoodsShowSet handles.
    switch (item.getItemId()) {
      case R.id.action_done:
        submitStockInGoods();
        break;
      case MENU_SHOW_GOODS_INFO:
        GoodsShowSettingActivity_.intent(this).
            showImage(true).
            showBatchExpire(true).
            startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        return true;
      default:
        return false;
    }
    return false;
  }

  @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
  void onGoodsShowSet() {
    // Rereads the same settings keys as onInitUI and pushes them into the current adapter before
    // redrawing.
    mGoodsShowMask = app.getInt("goods_info", 18);
    showExpire = app.getBoolean("expire_key", false);
    showBatch = app.getBoolean("batch_key", false);
    if (mNonePrintAdapter != null) {
      mNonePrintAdapter.setGoodsShowMask(mGoodsShowMask);
      mNonePrintAdapter.setShowImage(app.getBoolean("show_image", true));
      mNonePrintAdapter.setBatchAndExpire(showExpire, showBatch);
      mNonePrintAdapter.notifyDataSetChanged();
    }
  }

  @Receiver(actions = "android.intent.action.SCANRESULT", registerAt = Receiver.RegisterAt.OnResumeOnPause, local = true)
  void onScanBarcode(@Receiver.Extra("value") String value) {
    // A scan is dropped while any dialog or the remark editor is open, so no line can change under
    // an open dialog.
    if(isDialogShown()) return;
    if (mRemarkDialog != null && mRemarkDialog.isShowing()) {
      return;
    }
    //扫描查找逻辑 先本地查找 再远程
    List<StockinGoodsDetail> shareGoods = StreamSupport.stream(mGoodsList).filter(
        goods -> value.equalsIgnoreCase(goods.getBarcode()) && !goods.isDefect()
    ).collect(Collectors.toList());

    // Exactly one local match: a line with snType 1 is refused; any other adds one unit to its
    // focused line. The next branch is reached only with two or more matches.
    if (shareGoods != null && shareGoods.size() == 1) {
      if (shareGoods.get(0).getSnType() == 1) {
        showAndSpeak(getStringRes(R.string.goods_f_strong_sn_disable_notify));
        return;
      }
      // getCurrentFocusLine chooses the focused line among this spec's adjacent lines, or else the
      // first, and marks it focused.
      scanGoodsSpec(mGoodsList.get(
          getCurrentFocusLine(shareGoods.get(0).getSpecId())
      ), null, 1);
    } else if (shareGoods != null && shareGoods.size() >= 1) {
      // Several local lines share the barcode, so the user picks a spec; the pick then goes
      // through solveScanGoodsInfo, which applies the server-independent scan type held on the
      // line.
      multiProductDialog  =
          new ABarcodeMultiProductDialog(getContext(), this, mGoodsShowMask, app.getBoolean("show_image", true), shareGoods, null);
      multiProductDialog.setOnClickListener(specId -> {
        SmartGoodsInfo checkedOne = StreamSupport.stream(shareGoods).filter(
            detail -> detail.getSpecId() == specId
        ).findFirst().orElse(null);
        solveScanGoodsInfo(value, checkedOne);
      });

      multiProductDialog.show();
    } else {

      // No local match, so the server is asked what the barcode is within this warehouse.
      showNetworkRequestDialog(true);
      api().stock()
          .smartScanForStockin(warehouseId, value)
          .done(data -> {
            showNetworkRequestDialog(false);
            if (data == null || data.size() == 0) {
              return;
            }

            // Walks backward so that removing an entry does not shift entries still to be checked,
            // and drops specs with no line in this order. Example: data [A, X, B] with X not in
            // the order: i=2 keeps B, i=1 removes X, i=0 keeps A, leaving [A, B].
            for (int i = data.size() - 1; i >= 0; i--) {
              int specId = data.get(i).getSpecId();
              if (StreamSupport.stream(mGoodsList).filter(
                  detail -> detail.getSpecId() == specId
              ).count() == 0) {
                data.remove(i);
              }
            }
            // Nothing left means the barcode only matched goods outside this order.
            if (data.size() == 0) {
              showAndSpeak(getStringRes(R.string.goods_f_goods_not_include_in_order));
            } else if (data.size() == 1) {
              data.get(0).setOneToOneBarcode(true);
              solveScanGoodsInfo(value, data.get(0));
            }
            else {
              // Two or more specs from the order remain, so the user chooses which one the scan
              // means.
              multiProductDialog  =
                  new ABarcodeMultiProductDialog(getContext(), this, mGoodsShowMask, app.getBoolean("show_image", true), data, null);
              multiProductDialog.setOnClickListener(specId -> {
                SmartGoodsInfo checkedOne = StreamSupport.stream(data).filter(
                    detail -> detail.getSpecId() == specId
                ).findFirst().orElse(null);
                solveScanGoodsInfo(value, checkedOne);
              });
              multiProductDialog.show();
            }
          });
    }
  }

  /**
   * Applies a scanned spec to its order line by scan type. Type 0 adds one unit; type 1 opens a
   * box named by the scanned value holding containNum units; type 4 adds containNum units with no
   * box; type 2 records the value as a unique code and adds one unit only if the code is new for
   * the spec. Any other type is announced as unknown, and a null spec or snType 1 stops early.
   */
  private void solveScanGoodsInfo(String value, SmartGoodsInfo data) {
    if (data == null) {
      return;
    }

    if(data.getSnType() == 1) {
      showAndSpeak(getStringRes(R.string.goods_f_strong_sn_disable_notify));
      return;
    }

    int specId = data.getSpecId();
    // Confirms that the spec has a non-defect line in the order; the line that is credited is then
    // chosen by getCurrentFocusLine among all lines of the spec.
    StockinGoodsDetail currentDetail = StreamSupport.stream(mGoodsList)
        .filter(detail -> detail.getSpecId() == specId && !detail.isDefect())
        .findAny().orElse(null);
    if (currentDetail == null) {
      showAndSpeak(getStringRes(R.string.goods_f_goods_not_include_in_order));
      return;
    }

    StockinGoodsDetail detail = mGoodsList.get(getCurrentFocusLine(specId));
    int currentDetailIndex = mGoodsList.indexOf(detail);
    mListView.smoothScrollToPosition(currentDetailIndex);

    switch (data.getScanType()) {
      case 0:
        scanGoodsSpec(detail, null, 1);
        break;
      case 1:
        // The box number is stored upper-cased, so later duplicate checks against pack maps
        // compare the same form.
        scanGoodsSpec(detail, value.toUpperCase(), data.getContainNum());
        break;
      case 4:
        scanGoodsSpec(detail, null, data.getContainNum());
        break;
      case 2:
        // Stored upper-cased, and checkGoodsUniqueNoSet upper-cases the scanned value too, so
        // codes that differ only in case count as the same code.
        if(checkGoodsUniqueNoSet(detail.getSpecId(), value)) {
          int index = getCurrentFocusLine(detail.getSpecId());
          Set<String> uniqueSet = mGoodsList.get(index).getUniqueNoSet();
          // The line's set is created on first use; a LinkedHashSet keeps the codes in scan order.
          if (uniqueSet == null) {
            uniqueSet = new LinkedHashSet<>();
            mGoodsList.get(index).setUniqueNoSet(uniqueSet);
          }
          uniqueSet.add(value.toUpperCase());
        } else {
          // A repeated code has already been announced, and no quantity is added.
          break;
        }

        scanGoodsSpec(detail, null, 1);
        break;
      default:
        showAndSpeak(getStringRes(R.string.scan_f_unkown_barcode));
    }
  }

  /**
   * Both callbacks only warn when the cap is on; neither one changes the line here.
   */
  private void setAdapterListener() {
    mNonePrintAdapter.setChangeBoxNumListener(position -> {
      if(isCheckNum) {
        showAndSpeak(getStringRes(R.string.stockin_f_stockin_num_bigger_than_order_include));
      }
    });

    mNonePrintAdapter.setChangeStockinNumListener(position -> {
      if(isCheckNum) {
        showAndSpeak(getStringRes(R.string.stockin_f_stockin_num_bigger_than_order_include));
      }
    });
  }

  /**
   * 扫描箱码后检测 商品-箱码是否唯一
   *
   * @param specId
   * @param packNo
   */
  private boolean checkGoodsPackNoNumMap(int specId, String packNo) {
    for (StockinGoodsDetail goodsDetail : mGoodsList) {
      if (goodsDetail.getSpecId() == specId) {
        if (goodsDetail.getPackNumMap().containsKey(packNo)) {
          showAndSpeak(getStringRes(R.string.scan_f_box_no_scaned));
          return false;
        }

        if (goodsDetail.getPackNo() != null && goodsDetail.getPackNo().equals(packNo)) {
          showAndSpeak(getStringRes(R.string.scan_f_box_no_scaned));
          return false;
        }
      }

    }
    return true;
  }

  /**
   * Returns false, with an announcement, when any line of the spec already holds the upper-cased
   * code; lines without a set are skipped.
   */
  private boolean checkGoodsUniqueNoSet(int specId, String uniqueNoCode) {
    String upperCaseUniqueNo = uniqueNoCode.toUpperCase();
    for (StockinGoodsDetail goodsDetail : mGoodsList) {
      if(goodsDetail.getSpecId() == specId) {
        Set<String> scanedUniqueSet = goodsDetail.getUniqueNoSet();
        if ((scanedUniqueSet != null) && scanedUniqueSet.contains(upperCaseUniqueNo)) {
          showAndSpeak(getStringRes(R.string.scan_f_unicode_scaned));
          return false;
        }
      }
    }
    return true;
  }

  /**
   * 获取当前扫描的商品所在行号 如果未焦点行则 获取第一行
   *
   * @param specId
   * @return
   */
  private int getCurrentFocusLine(int specId) {
    int currentDetailPos = -1;
    for (int i = 0; i < mGoodsList.size(); i++) {
      if (specId == mGoodsList.get(i).getSpecId()) {
        if (currentDetailPos == -1) {
          currentDetailPos = i;
        }
        if (mGoodsList.get(i).isHasFocus()) {
          currentDetailPos = i;
          break;
        }
      } else {
        if (currentDetailPos != -1) {
          break;
        }
      }
    }
    mGoodsList.get(currentDetailPos).setHasFocus(true);
    return currentDetailPos;
  }

  /**
   * 处理扫码逻辑
   */
  private void scanGoodsSpec(StockinGoodsDetail detail, String packNo, int num) {
    int currentDetailIndex = mGoodsList.indexOf(detail);
    mListView.smoothScrollToPosition(currentDetailIndex);
    if (StringUtils.isEmpty(packNo)) {
      if (StringUtils.isNotEmpty(detail.getPackNo())) {
        // A box with a zero count is not written to the pack map, but its number is still cleared.
        if (detail.getNum() != 0) {
          detail.getPackNumMap().put(detail.getPackNo(), detail.getNum());
        }
        detail.setStockinNum(detail.getStockinNum() + detail.getNum());
        detail.setPackNo(null);
      }
      // change is true only while the line has an open box, and this scan leaves none open.
      detail.setChange(false);
      // The cap is checked after the open box has been folded in, so that box's units count toward
      // the limit.
      if(!afterCheckNum(detail, num)) {
        showAndSpeak(getStringRes(R.string.stockin_f_stockin_num_bigger_than_order_include));
        return;
      }
      detail.setStockinNum(detail.getStockinNum() + num);
      detail.setNum(0);
    } else {
      if (!checkGoodsPackNoNumMap(detail.getSpecId(), packNo)) {
        return;
      }
      if (StringUtils.isNotEmpty(detail.getPackNo())) {
        if (detail.getNum() != 0) {
          detail.getPackNumMap().put(detail.getPackNo(), detail.getNum());
        }
        detail.setStockinNum(detail.getStockinNum() + detail.getNum());
        detail.setPackNo(null);
        detail.setNum(0);
      }
      // On refusal the previous box is already closed into the totals, and no new box is opened.
      if(!afterCheckNum(detail, num)) {
        showAndSpeak(getStringRes(R.string.stockin_f_stockin_num_bigger_than_order_include));
        return;
      }
      detail.setChange(true);
      detail.setPackNo(packNo);
      detail.setNum(num);
    }
    mNonePrintAdapter.notifyDataSetChanged();
    // The scanned row is notified now and again each time scrolling stops, so it is redrawn once
    // the smooth scroll has settled.
    setScrollListener(detail.getSpecId(), currentDetailIndex);
  }

  /**
   * Replaces any earlier scroll listener, so only the most recently scanned row is notified again
   * when scrolling becomes idle (state 0).
   */
  public void setScrollListener(int specId, int position) {
    mNonePrintAdapter.notifyItem(specId, position);
    mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == 0) {
          mNonePrintAdapter.notifyItem(specId, position);
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
          int totalItemCount) {
      }
    });
  }

  /**
   * Records the box for the spec. A box already recorded for the spec is announced
   * as repeated.
   */
  private void addPackToList(StockinGoodsDetail detail, String packNo, Integer num) {
    Integer specId = detail.getSpecId();
    Map<String, Integer> packNoNumMap = goodsPackNoNumMap.get(specId);
    if (packNoNumMap == null) {
      packNoNumMap = new HashMap<>();
      goodsPackNoNumMap.put(specId, packNoNumMap);
    } else if (packNoNumMap.containsKey(packNo)) {
      showAndSpeak(getStringRes(R.string.goods_f_box_no_repeat));
      return;
    }
    packNoNumMap.put(packNo, num);
  }

  /**
   * Handles the quantity-input result: adds num to the first non-defect line of the spec and
   * records any returned boxes and unique codes. The whole result is refused when any returned box
   * is already held for the spec. A zero spec id or a negative num is ignored, while num 0 can
   * still carry boxes or codes.
   */
  @OnActivityResult(13)
  void onInutGoodsNumResult(@OnActivityResult.Extra("spec_id") int specId,
                            @OnActivityResult.Extra("num") int num,
                            @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packNoNums,
                            @OnActivityResult.Extra("unique_no_set") LinkedHashSet<String> keySet) {

    if (specId == 0 || num < 0) {
      return;
    }
    StockinGoodsDetail detail = StreamSupport.stream(mGoodsList)
        .filter(purchaseGoodDetail ->
            purchaseGoodDetail.getSpecId() == specId && !purchaseGoodDetail.isDefect()).
            findAny().orElse(null);
    if (detail == null) {
      showAndSpeak(getStringRes(R.string.goods_f_goods_not_include_in_order));
      return;
    }

    // Boxes are checked before anything is changed, so a repeated box leaves the line untouched.
    if(packNoNums != null && !packNoNums.isEmpty()) {

      //检查每一个箱码时与整个箱码列表中对比
      Map<String, Integer> packNoNumMap = goodsPackNoNumMap.get(specId);
      if(packNoNumMap != null) {
        for(String goodsPackNo : packNoNums.keySet()) {
          if(packNoNumMap.containsKey(goodsPackNo)) {
            showAndSpeak(getStringRes(R.string.goods_f_box_no_repeat));
            return;
          }
        }
      }
    }

    //扫描唯一码又输入
    if (keySet != null && keySet.size() > 0) {
      // These codes go into the fragment-level set, not onto the line itself.
      uniqueNoSet.appendUniqueNoMap(specId, keySet);
    }

    // In absolute mode the line restarts from zero, and the spec's boxes are dropped before the
    // new amount is applied.
    if(modifyAbsoluteNum) {
      detail.setStockinNum(0);
      goodsPackNoNumMap.remove(specId);
    }
    if(num > 0) {
      // Example: expect 10, stock-in 8, num 3 gives 11 > 10, so with the cap on nothing is added.
      if(!afterCheckNum(detail, num)) {
        showAndSpeak(getStringRes(R.string.stockin_f_stockin_num_bigger_than_order_include));
        return;
      }
      detail.setStockinNum(detail.getStockinNum() + num);
    }

    if (packNoNums != null && !packNoNums.isEmpty()) {
      //设置wms箱码逻辑
      for (Map.Entry<String, Integer> entry : packNoNums.entrySet()) {
        addPackToList(detail, entry.getKey(), entry.getValue());
        num = entry.getValue();
      }
    }

    // Redraws the list and scrolls to the credited line.
    refreshList(detail);
  }

  /**
   * Fetches packing info for the spec, using box and zone ids from settings, then opens the
   * pack-box screen and tells it whether the Bluetooth print type is in use.
   */
  private void makePackBox(int specId) {
    int boxId = app.getInt("pack_box_box_id", 0);
    int zoneId = app.getIntWithFallback("pack_box_zone_id", "print_barcode_zone", 0);
    showNetworkRequestDialog(true);
    api().shelve().getGoodsPackInfo(specId, warehouseId, zoneId, boxId)
        .done(goodsInfo -> {
          showNetworkRequestDialog(false);
          Intent intent = new Intent(getActivity(), GoodsPackBoxActivity_.class);
          intent.putExtra("warehouseId", warehouseId);
          intent.putExtra("goodsInfo", goodsInfo);
          intent.putExtra("useBluetoothPrinter",
              printType.equals(StockinSelectOrderFragment.PrintType.PrintByBluetooth));
          intent.putExtra("stockinAndPack", true);
          startActivity(intent);
        });
  }

  /**
   * Counts lines that belong to complete specs. The stock-in numbers of each adjacent run of one
   * spec are summed and compared with the expected number of the run's last line, and every line
   * of a complete run counts. Example: [A:3, A:2, B:1] with A expecting 5 and B expecting 4: A
   * sums to 5 and adds 2, B's 1 < 4 adds 0, giving 2. The submit paths compare this with the list
   * size to decide whether the order is finished.
   */
  private int getCompleteStockInGoodsKinds() {
    int completeKinds = 0;
    int startIndex = 0;
    while (startIndex < mGoodsList.size()) {
      int stockInNum = mGoodsList.get(startIndex).getStockinNum();
      int current = startIndex + 1;
      while (current < mGoodsList.size() &&
          mGoodsList.get(startIndex).getSpecId() == mGoodsList.get(current).getSpecId()) {
        stockInNum = stockInNum + mGoodsList.get(current).getStockinNum();
        current++;
      }
      if (stockInNum >= mGoodsList.get(current - 1).getExpectNum()) {
        completeKinds = completeKinds + (current - startIndex); //处理重复采购商品单(多块)
      }
      startIndex = current;
    }
    return completeKinds;
  }

  /**
   * Closes the open box on each line, builds one goods entry for each line with a positive
   * stock-in number, and opens the remark dialog offering plain submit or submit with review. Both
   * buttons reuse the order info and goods list built here.
   */
  private void submitStockInGoods() {
    final Map<String, Object> orderInfo = new HashMap<>();
    orderInfo.put("src_order_id", stockinOrder.getSrcOrderId());
    orderInfo.put("src_order_no", stockinOrder.getSrcOrderNo());
    orderInfo.put("warehouse_id", warehouseId);
    List<Map<String, Object>> goodsList = new ArrayList<>();
    for (StockinGoodsDetail detail : mGoodsList) {
      Map<String, Object> goods = new HashMap<>();
      // Open boxes are folded in exactly as a plain scan would fold them, so the totals sent
      // include them.
      if (StringUtils.isNotEmpty(detail.getPackNo())) {
        if (detail.getNum() > 0) {
          detail.getPackNumMap().put(detail.getPackNo(), detail.getNum());
        }
        detail.setStockinNum(detail.getStockinNum() + detail.getNum());
        detail.setNum(0);
        detail.setPackNo(null);
        detail.setChange(false);
      }

      // Lines with nothing stocked are left out; date-split lines of one spec each become a
      // separate entry.
      if (detail.getStockinNum() > 0) {
        goods.put("spec_id", detail.getSpecId());
        goods.put("expect_num", detail.getExpectNum());
        goods.put("num", detail.getStockinNum());
        goods.put("defect", false);
        // The all-zero date value is sent as null.
        goods.put("expire_date", "0000-00-00".equals(detail.getExpireDate())
            ? null : detail.getExpireDate());
        goods.put("batch_id", detail.getBatchId());
        goods.put("remark", detail.getRemark());
        goodsList.add(goods);
      }
    }
    if (goodsList.isEmpty()) {
      showAndSpeak(getStringRes(R.string.stockin_f_no_stockin_goods));
      return;
    }

    // Completion is counted from the totals just folded in, before anything is sent.
    int completeStockInGoodsKinds = getCompleteStockInGoodsKinds();
    // If the dialog is already open, markLackDialog returns null and shows nothing new.
    markLackDialog(builder -> {
      LayoutInflater inflater = LayoutInflater.from(getActivity()); // 获取dialog布局
      View view = inflater.inflate(R.layout.dialog_remark, null);
      ContainsEmojiEditText remarks = (ContainsEmojiEditText) view.findViewById(R.id.remarks);
      AlertDialog dialog = builder.create();
      dialog.setView(view);
      Button close = (Button) view.findViewById(R.id.cancel);
      Button determine = (Button) view.findViewById(R.id.submits);
      // An empty remark falls back to the order's remark. Each button recomputes this, so the text
      // typed at click time is the one sent.
      orderInfo.put("remark", String.valueOf(remarks.getText()).isEmpty() ? stockinOrder.getRemark() : String.valueOf(remarks.getText()));

      close.setText(getStringRes(R.string.stockin_f_commit_stockin_order));
      determine.setText(getStringRes(R.string.stockin_f_commit_examine));

      close.setOnClickListener(new View.OnClickListener() { // 提交入库单(不审核)
        @Override
        public void onClick(View v) {
          // A plain submit is refused while unique codes from quantity input are held; only the
          // review button sends them.
          if(uniqueNoSet.getUniqueNoMap() != null && uniqueNoSet.getUniqueNoMap().size() > 0) {
            showAndSpeak(getStringRes(R.string.stockin_f_strong_code_commit_examine));
            return;
          }
          orderInfo.put("remark", String.valueOf(remarks.getText()).isEmpty() ? stockinOrder.getRemark() : String.valueOf(remarks.getText()));
          submitInfo(completeStockInGoodsKinds, orderInfo, goodsList, false);
          // Dismissing fires the listener in markLackDialog(...), which clears the field so the
          // dialog can be opened again.
          markLackDialog.dismiss();
        }
      });

      determine.setOnClickListener(new View.OnClickListener() { // 提交并审核
        @Override
        public void onClick(View v) {
          orderInfo.put("remark", String.valueOf(remarks.getText()).isEmpty() ? stockinOrder.getRemark() : String.valueOf(remarks.getText()));
          submitInfo(completeStockInGoodsKinds, orderInfo, goodsList, true);
          markLackDialog.dismiss();
        }
      });
      dialog.show();
      return dialog;
    });
  }

  /**
   * Maps the review flag to submit type 1 or 2, rebuilds the box and unique-code maps from the
   * lines, and sends through the call for the operate type. On success a fully complete order
   * closes the screen and a partial one is reloaded.
   */
  private void submitInfo(int completeStockInGoodsKinds, Map<String, Object> orderInfo, List<Map<String, Object>> goodsList, boolean isExamine) {
    int submitType = 1;
    if (isExamine) {
      submitType = 2;
    }
    // Both maps are rebuilt from each line's pack map and unique set, so only what the lines hold
    // is sent.
    goodsPackNoNumMap = new HashMap<>();
    uniqueNoSet = new UniqueNoSet();
    for (StockinGoodsDetail detail : mGoodsList) {
      if (!detail.getPackNumMap().isEmpty()) {
        Map<String, Integer> packNoNumMap = goodsPackNoNumMap.get(detail.getSpecId());
        if (packNoNumMap == null) {
          packNoNumMap = new HashMap<>();
          goodsPackNoNumMap.put(detail.getSpecId(), packNoNumMap);
        }
        packNoNumMap.putAll(detail.getPackNumMap());
      }

      if(detail.getUniqueNoSet() != null) {
        for (String s : detail.getUniqueNoSet()) {
          uniqueNoSet.add(detail.getSpecId(), s);
        }
      }
    }
    showNetworkRequestDialog(true);

    final int STRATEGY_PURCHASE_STOCKIN = 0;
    final int STRATEGY_TRANSFER_STOCKIN = 1;
    final int STRATEGY_OTHER_STOCKIN = 2;
    final int STRATEGY_MATERIAL_STOCKIN = 3;
    final int STRATEGY_PROCESS_STOCKIN = 4;
    final int STRATEGY_QUICK_STOCKIN = 5;

    // Maps the operate type string to a strategy; an unknown type stays at -1, and the default
    // case only closes the progress dialog.
    int STRATEGY_INDEX = -1;
    switch (operateType) {
      case "purchase_stockin":
        STRATEGY_INDEX = STRATEGY_PURCHASE_STOCKIN;
        break;
      case "transfer_stockin":
        STRATEGY_INDEX = STRATEGY_TRANSFER_STOCKIN;
        break;
      case "other_stockin":
        STRATEGY_INDEX = STRATEGY_OTHER_STOCKIN;
        break;
      case "material_stockin":
        STRATEGY_INDEX = STRATEGY_MATERIAL_STOCKIN;
        break;
      case "product_stockin":
        STRATEGY_INDEX = STRATEGY_PROCESS_STOCKIN;
        break;
      case "quick_process_stockin":
        STRATEGY_INDEX = STRATEGY_QUICK_STOCKIN;
        break;
    }

    switch (STRATEGY_INDEX) {
      case STRATEGY_PURCHASE_STOCKIN:
        // On success the purchase path also empties the unique-code set.
        api().stockin().createPurchaseIn(orderInfo, goodsList, goodsPackNoNumMap, uniqueNoSet.getUniqueNoMap(), submitType, requestId)
            .done(dto -> {
              showNetworkRequestDialog(false);
              showAndSpeak(getStringRes(R.string.stockin_f_stockin_success));
              if (uniqueNoSet != null) uniqueNoSet.clear();
              // When every line is complete the screen is closed; otherwise refreshView reloads
              // the order from the server.
              if (completeStockInGoodsKinds == mGoodsList.size()) {
                FragmentContainerActivity container =  getContainer();
                if(container != null) container.popupFragment();
              } else {
                refreshView();
              }
            });
        break;
      case STRATEGY_TRANSFER_STOCKIN:
        api().other()
            .createTransferStockinOrder(orderInfo, goodsList, goodsPackNoNumMap, uniqueNoSet.getUniqueNoMap(), submitType, requestId)
            .done(dto -> {
              showNetworkRequestDialog(false);
              showAndSpeak(getStringRes(R.string.stockin_f_stockin_success));
              if (completeStockInGoodsKinds == mGoodsList.size()) {
                FragmentContainerActivity container =  getContainer();
                if(container != null) container.popupFragment();
              } else {
                refreshView();
              }
            });
        break;
      case STRATEGY_OTHER_STOCKIN:
        api().stockin()
            .createOtherStockinOrder(orderInfo, goodsList, goodsPackNoNumMap, uniqueNoSet.getUniqueNoMap(), submitType, requestId)
            .done(dto -> {
              showNetworkRequestDialog(false);
              showAndSpeak(getStringRes(R.string.stockin_f_stockin_success));
              if (completeStockInGoodsKinds == mGoodsList.size()) {
                FragmentContainerActivity container =  getContainer();
                if(container != null) container.popupFragment();
              } else {
                refreshView();
              }
            });
        break;
      case STRATEGY_MATERIAL_STOCKIN:
        // Material stock-in and both process types share one call; only the isStockin flag passed
        // differs.
        submitProductInfo(completeStockInGoodsKinds, orderInfo, goodsList, false, submitType);
        break;
      case STRATEGY_PROCESS_STOCKIN:
      case STRATEGY_QUICK_STOCKIN:
        submitProductInfo(completeStockInGoodsKinds, orderInfo, goodsList, true, submitType);
        break;
      default:
        showNetworkRequestDialog(false);
    }
  }

  /**
   * On success, a complete quick process stock-in returns to the named stock-out fragment, while
   * the other types pop back one level; a partial order is reloaded.
   */
  private void submitProductInfo(int completeStockInGoodsKinds, Map<String, Object> orderInfo, List<Map<String, Object>> goodsList, boolean isStockin, int submitType) {
    api().stockin()
        .createProcessStockinOrder(orderInfo, goodsList, submitType, isStockin, goodsPackNoNumMap)
        .done(dto -> {
          showNetworkRequestDialog(false);
          showAndSpeak(getStringRes(R.string.stockin_f_stockin_success));
          if (completeStockInGoodsKinds == mGoodsList.size()) {
            if (operateType.equals("quick_process_stockin")) {
              FragmentContainerActivity container =  getContainer();
              if(container != null) container.popupFragment("QuickProcessStockoutFragment", 0);
            }  else {
              FragmentContainerActivity container =  getContainer();
              if(container != null) container.popupFragment();
            }
          } else {
            refreshView();
          }
        });
  }

  /**
   * Empties the shown list at once, then fetches the order again for the operate type; each
   * successful path replaces mGoodsList and rebuilds the adapter, and an unknown type only closes
   * the progress dialog.
   */
  private void refreshView() {
    if (mGoodsList != null) {
      mGoodsList.clear();
      mNonePrintAdapter.notifyDataSetChanged();
    }
    showNetworkRequestDialog(true);
    switch (operateType) {
      case "purchase_stockin":
        api().stockin()
            .fetchPurchaseByNo(orderNo, warehouseId)
            .done(dto -> {
              showNetworkRequestDialog(false);
              if (dto != null && dto.getGoodsList() != null) {
                // Purchase results are cast element by element into stock-in lines.
                mGoodsList = StreamSupport.stream(dto.getGoodsList()).map(detail -> (StockinGoodsDetail) detail)
                    .collect(Collectors.toList());
                reloadGoodsList();
              }
            });
        break;
      case "transfer_stockin":
        api().other()
            .getStockinDetailByTransferNo(warehouseId, orderNo)
            .done(dto -> {
              showNetworkRequestDialog(false);
              if (dto != null && dto.getGoodsList() != null) {
                mGoodsList = dto.getGoodsList();
                reloadGoodsList();
              }
            });
        break;
      case "other_stockin":
        api().stockin()
            .fetchOtherStockinDetail(warehouseId, orderNo)
            .done(dto -> {
              showNetworkRequestDialog(false);
              if (dto != null && dto.getGoodsList() != null) {
                mGoodsList = dto.getGoodsList();
                reloadGoodsList();
              }
            });
        break;
      case "material_stockin":
        api().stockin().getProcessDetailByNo(orderNo, 0)
            .done(dto -> {
              showNetworkRequestDialog(false);
              if (dto != null && dto.getGoodsList() != null) {
                mGoodsList = dto.getGoodsList();
                reloadGoodsList();
              }
            });
        break;
      case "product_stockin":
        api().stockin().getProcessDetailByNo(orderNo, 1)
            .done(dto -> {
              showNetworkRequestDialog(false);
              if (dto != null && dto.getGoodsList() != null) {
                mGoodsList = dto.getGoodsList();
                reloadGoodsList();
              }
            });
        break;
      case "quick_process_stockin":
        api().stockin().getProcessDetailByNo(orderNo, 1)
            .done(dto -> {
              showNetworkRequestDialog(false);
              if (dto != null && dto.getGoodsList() != null) {
                mGoodsList = dto.getGoodsList();
                reloadGoodsList();
              }
            });
        break;
      default:
        showNetworkRequestDialog(false);
    }
  }

  /**
   * New adapter over the replaced list, wired the same way as in onInitUI; the next submit gets a
   * fresh request id, and the spec box map starts empty.
   */
  private void reloadGoodsList() {
    mNonePrintAdapter =
        new StockinGoodsListNonePrintAdapter(mGoodsList, mGoodsShowMask, mListView, isCheckNum, this);
    mNonePrintAdapter.setBatchAndExpire(showExpire, showBatch);
    mNonePrintAdapter.setShowImage(app.getBoolean("show_image", true));
    mNonePrintAdapter.setOperateType(operateType);
    mListView.setAdapter(mNonePrintAdapter);
    mNonePrintAdapter.setChangeDateListener(StockinListFragment.this);
    mNonePrintAdapter.setListener(this);
    mNonePrintAdapter.setmItemPlaceHolderClickListener(this);
    mNonePrintAdapter.setItemAddRemarkListener(this::showInputRemarkDialog);
    mNonePrintAdapter.setChangeBatchInfoListener(this::changeBatchInfo);
    setAdapterListener();
    requestId = UUID.randomUUID().toString();
    goodsPackNoNumMap.clear();
  }

  /**
   * Remembers the line and opens the batch picker for its spec with request code 52.
   */
  public void changeBatchInfo(int positon) {
    mCurrentGoods = mGoodsList.get(positon);
    Intent intent = new Intent(getContext(), BatchSelectVmDialogActivity.class);
    intent.putExtra("specId", mCurrentGoods.getSpecId());
    startActivityForResult(intent, 52);
  }

  /**
   * Writes the picked batch onto the remembered line; a cancelled picker changes nothing.
   */
  @OnActivityResult(52)
  void onAddGiftResult(int resultCode, @OnActivityResult.Extra("batchNo") String batchNo, @OnActivityResult.Extra("batchId") int batchId) {
    if (resultCode != Activity.RESULT_OK) return;
    mCurrentGoods.setBatchId(batchId);
    mCurrentGoods.setBatchNo(batchNo);
    mNonePrintAdapter.notifyDataSetChanged();
  }

  /**
   * Returns false, letting back go through, only when no line has a stock-in number. Otherwise it
   * asks for confirmation and consumes the press; quick process stock-in then returns to the
   * stock-out fragment.
   */
  @Override
  public boolean onBackPressed() {
    int num = 0;
    for (StockinGoodsDetail detail : mGoodsList) {
      if (detail.getStockinNum() != 0) {
        num++;
      }
    }
    if (num == 0) {
      return false;
    } else {
      if (operateType.equals("quick_process_stockin")) {
        alert(getStringRes(R.string.stockin_f_check_order_not_commit_if_exit), true,
            b -> {
              if (b) {
                FragmentContainerActivity container =  getContainer();
                if(container != null) container.popupFragment("QuickProcessStockoutFragment", 0);
              }
            }
        );
        return true;
      } else {
        alert(getStringRes(R.string.stockin_f_check_order_not_commit_if_exit), true,
            b -> {
              if (b) {
                FragmentContainerActivity container =  getContainer();
                if(container != null) container.popupFragment();
              }
            }
        );
        return true;
      }
    }
  }

  public void refreshList(StockinGoodsDetail detail) {
    mNonePrintAdapter.notifyDataSetChanged();

    if (detail != null) {
      scrollToGoods(detail);
    }
  }

  /**
   * The index comes from the adapter's data; setItemChecked highlights the row before scrolling to
   * it.
   */
  public void scrollToGoods(StockinGoodsDetail detail) {
    int pos = mNonePrintAdapter.getData().indexOf(detail);
    mListView.setItemChecked(pos, true);

    mListView.smoothScrollToPosition(pos);
  }

  /**
   * Builds a dialog through factory only when none is open. The returned promise resolves with the
   * dialog once it is dismissed, and dismissal clears the field so another dialog can be built.
   */
  protected Promise<AlertDialog, Object, Double> markLackDialog(
      Function<AlertDialog.Builder, AlertDialog> factory) {
    if (markLackDialog != null) return null;
    markLackDialog = factory.apply(new AlertDialog.Builder(getActivity()));

    Deferred<AlertDialog, Object, Double> deffered = new DeferredObject<>();
    markLackDialog.setOnDismissListener(dialog -> {
      deffered.resolve((AlertDialog) markLackDialog);

      markLackDialog = null;
    });
    return deffered.promise();
  }

  @Override public void noneChangeDate(int positon, int which) {
    showDateDialog(positon, which);
  }

  //处理时间转换
  private void showDateDialog(int positon, int which) {
    // Opens a picker only when none is showing; which 0 edits the produce date and any other value
    // edits the expire date.
    if (dateTimePicKDialog == null || !dateTimePicKDialog.isShowing()) {
      dateTimePicKDialog = new DateTimePickDialog(getActivity(), which == 0 ?
          mGoodsList.get(positon).getProduceDate() : mGoodsList.get(positon).getExpireDate());
      dateTimePicKDialog.dateTimePicKDialog();

      dateTimePicKDialog.setOnDateListener(date -> {
        changeDateInfo(date, mGoodsList.get(positon), which);
      });
    }
  }

  /**
   * Normalises the picker text to dash-separated form, stores the edited date, and derives the
   * other one from the line's validity days through DateUtils.dataCom, forward from the produce
   * date or backward from the expire date.
   */
  public void changeDateInfo(String date, StockinGoodsDetail detail, int which) {
    date = date.replaceAll("[年|月]", "-").replaceAll("[日]", "");
    int validityDays = detail.getValidityDays();
    if (which == 0) {
      detail.setProduceDate(date);
      detail.setExpireDate(DateUtils.dataCom(date, validityDays, true));
    } else {
      detail.setExpireDate(date);
      detail.setProduceDate(DateUtils.dataCom(date, validityDays, false));
    }

    mNonePrintAdapter.notifyDataSetChanged();
  }

  @Override
  public void onDeleteDateListener(StockinGoodsDetail detail, int positon) {
    int firstPiosition = positon - 1;
    while (firstPiosition >= 0) {
      if (this.mGoodsList.get(firstPiosition).getSpecId() == detail.getSpecId()) {
        firstPiosition = firstPiosition - 1;
      } else {
        break;
      }
    }

    int lastPosition = positon + 1;
    while (lastPosition < this.mGoodsList.size()) {
      if (this.mGoodsList.get(lastPosition).getSpecId() == detail.getSpecId()) {
        lastPosition = lastPosition + 1;
      } else {
        break;
      }
    }

    firstPiosition = firstPiosition + 1;
    lastPosition = lastPosition - 1;

    // Removing the first line of a run hands its first-item role and its remark to the next line.
    if (firstPiosition == positon) {
      this.mGoodsList.get(firstPiosition + 1).setFirstItem(true);
      this.mGoodsList.get(firstPiosition + 1).setRemark(this.mGoodsList.get(firstPiosition).getRemark());
    }

    // A run of three or more lines before removal still has at least two lines afterward.
    boolean hasDate = lastPosition - firstPiosition > 1 ? true : false;
    for (int i = firstPiosition; i <= lastPosition; i++) {
      this.mGoodsList.get(i).setHasMoreThanOneDate(hasDate);
    }

    this.mGoodsList.remove(positon);
    mNonePrintAdapter.notifyDataSetChanged();
  }

  /**
   * Inserts a copy of the line right after it, resetting dates, box, quantities, codes, batch,
   * focus and remark, and marks both as part of a multi-line run; the copy is never the first
   * item.
   */
  @Override public void onAddDateListener(StockinGoodsDetail detail, int positon) {
    StockinGoodsDetail newDetail = new StockinGoodsDetail();
    detail.setHasMoreThanOneDate(true);
    BeanUtils.copy(detail, newDetail);

    newDetail.setExpireDate(null);
    newDetail.setProduceDate(null);
    newDetail.setPackNo(null);
    newDetail.setNum(0);
    newDetail.setStockinNum(0);
    newDetail.setChange(false);
    newDetail.clearPackNumMap();
    newDetail.clearUniqueNoSet();
    newDetail.setFirstItem(false);
    newDetail.setBatchId(0);
    newDetail.setBatchNo("");
    newDetail.setHasMoreThanOneDate(true);
    newDetail.setHasFocus(false);
    newDetail.setRemark("");
    mGoodsList.add(positon + 1, newDetail);
    mNonePrintAdapter.notifyDataSetChanged();
  }

  //焦点处理
  @Override
  public void onModifyFocusLineData(int specId, int position) {
    Log.e("--->", "" + position);
    for (StockinGoodsDetail detail : mGoodsList) {
      if(detail.isHasFocus()) {
        detail.setHasFocus(false);
        mNonePrintAdapter.notifyItem(detail.getSpecId(), mGoodsList.indexOf(detail));
      }
      detail.setHasFocus(false);
    }
    if (position < mGoodsList.size()) {
      mGoodsList.get(position).setHasFocus(true);
      mNonePrintAdapter.notifyItem(specId, position);
    }
  }

  /**
   * True when the cap is off or when stock-in plus num stays within the expected number; reaching
   * it exactly passes.
   */
  private boolean afterCheckNum(StockinGoodsDetail detail, int num) {
    if(isCheckNum) {
      if ((detail.getStockinNum() + num) > detail.getExpectNum()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Does nothing unless a print type is set. It is refused while a dialog is open or for snType 1
   * lines; otherwise it starts the pack-box flow for the line's spec.
   */
  @Override
  public void itemPlaceHolderClickListener(int position) {
    if(printType == StockinSelectOrderFragment.PrintType.NonePrint) {
      return;
    }

    if(isDialogShown()) {
      return;
    }

    StockinGoodsDetail stockinGoodsDetail = mGoodsList.get(position);
    if(stockinGoodsDetail.getSnType() == 1) {
      showAndSpeak(getStringRes(R.string.goods_f_strong_sn_disable_notify));
      return;
    }
    makePackBox(stockinGoodsDetail.getSpecId());
  }

  //输入备注dialog
  private void showInputRemarkDialog(int position) {
    StockinGoodsDetail detail = mGoodsList.get(position);
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    final EditText etRemark = new EditText(getActivity());
    etRemark.setText(detail.getRemark());
    etRemark.setSelection(TextUtils.isEmpty(detail.getRemark()) ? 0 : detail.getRemark().length());
    etRemark.setPadding(10, 10, 10, 10);
    mRemarkDialog =
        new AlertDialog.Builder(activity).setTitle(getStringRes(R.string.stockin_f_add_remark))
            .setView(etRemark)
            .setPositiveButton(getStringRes(R.string.confirm), null)
            .setNeutralButton(getStringRes(R.string.cancel), null)
            .create();
    mRemarkDialog.show();
    //点击dialog确认按钮
    mRemarkDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
      if (etRemark.getText().toString().length() > 255) {
        showAndSpeak(getStringRes(R.string.stockin_f_warn_remark_too_long));
        return;
      }
      detail.setRemark(etRemark.getText().toString());
      mRemarkDialog.dismiss();
    });
  }
}
