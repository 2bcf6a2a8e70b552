/*
 * Runs a single-goods check at a fixed printer and packager. A scanned number first loads a pick
 * order, then each scanned barcode is resolved to a goods spec and examined against that pick
 * order. operateType decides which of these two a scan triggers. pickOrderId, stockoutCount and
 * examinedCount track progress, and when the examined count reaches the total the pick order is
 * completed on the server. Stockout ids returned by each examine feed printing, and the last three
 * examined orders are kept for reprinting. A printer must be chosen before any scan is handled,
 * and the packager list loads before a pickNo argument is fetched.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_single_check;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_print_fail.PrintErrorListBean;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto_pure.pick.SingleGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingsActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.PrinterListActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.GuideSettingDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.PrintFailListDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsAdapter;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.ImageUtils;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_single_check)
public class SingleCheckFragment extends BaseGoodsFragment {
    /**
     * Created fresh whenever a scanned barcode resolves to more than one spec; its click callback
     * examines the chosen spec with the original barcode.
     */
    private ABarcodeMultiProductDialog multiProductDialog;

    /**
     * Used for warehouse id and for config read and written under "goods_info", "show_image",
     * "sales_packager" and "pick_current_printer".
     */
    @App
    Erp3Application mApp;


    @ViewById(R.id.ll_input_order_no)
    LinearLayout llInputOrderNo;
    @ViewById(R.id.edt_input_order_no)
    AutoHideXClearEditView edtInputOrderNo;

    @ViewById(R.id.tv_printer_info)
    TextView tvPrinterInfo;
    @ViewById(R.id.sp_packager)
    Spinner spPackager;
    @ViewById(R.id.iv_packager)
    ImageView ivPackager;
    @ViewById(R.id.btn_reprint)
    Button btnReprint;
    @ViewById(R.id.cb_check_and_delivery)
    CheckBox cbCheckAndDelivery;
    @ViewById(R.id.iv_packager_lock)
    ImageView ivPackagerLock;
    @ViewById(R.id.tv_inform_scan_goods)
    TextView tvInformScanGoods;

    /**
     * operate_order treats the next scan as a pick order number, operate_goods as a goods barcode;
     * a successful fetch switches to goods and completion switches back.
     */
    enum OperateType {
        operate_order, operate_goods
    }

    OperateType operateType;
    /**
     * Read instead of the spinner selection once isLockPackager is true.
     */
    EmployeeDTO currentPacker;
    /**
     * Null or empty makes onScanBarcode reject every scan; persisted under "pick_current_printer"
     * so loadPrinterSetting restores it.
     */
    String currentPrinter;

    CheckGoodsAdapter mAdapter;
    PrintFailListDialog mDialog;
    /**
     * Index 0 is a placeholder entry with employee id 0 and server packagers follow it, so spinner
     * positions map directly to list indices.
     */
    List<EmployeeDTO> mPackagerList;

    @ViewById(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;

    @ViewById(R.id.image_view)
    ImageView ivGoodsImg;
    @ViewById(R.id.tv_goods_name)
    TextView goodsName;
    @ViewById(R.id.tv_goods_no)
    TextView goodsNo;
    @ViewById(R.id.tv_spec_no)
    TextView mSpecNo;
    @ViewById(R.id.tv_spec_name)
    TextView specName;
    @ViewById(R.id.tv_spec_code)
    TextView specCode;
    @ViewById(R.id.tv_barcode)
    TextView mBarcode;

    /**
     * Cleared to 0 by refreshView and sent as the only id by singleOrderPrint.
     */
    int stockoutId;
    short warehouseId;
    int pickerId;
    /**
     * When non-empty it is fetched automatically after the packager list loads; when non-null,
     * completion closes this fragment instead of returning to order input.
     */
    @FragmentArg
    String pickNo;
    /**
     * Holds at most three recently examined orders, numbered from "1", for the reprint list;
     * cleared whenever a new pick order is fetched.
     */
    List<ErrorMessage> oldStockoutList;

    /**
     * Set to true by confirmPackager; no shown code sets it back to false.
     */
    private boolean isLockPackager;
    SoundPlayer sounds;

    /**
     * The order matters: mPackagerList must exist before loadPrinterSetting, because that call
     * continues into getPackagerList, which reads its size and may then auto-fetch pickNo.
     */
    @AfterViews
    void onInitUI() {
        setTitle(getString(R.string.check_f_single_check_title));

        getActivity().findViewById(R.id.iv_function_setting).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.iv_rectangle_setting).setVisibility(View.VISIBLE);

        getActivity().findViewById(R.id.iv_function_setting).setOnClickListener(this::onShowFunctionSetting);
        getActivity().findViewById(R.id.iv_rectangle_setting).setOnClickListener(this::onShowSettingPopWindow);

        getActivity().findViewById(R.id.iv_submit).setOnClickListener(v -> printOrder(false));

        mPackagerList = new ArrayList<>();
        // Bit mask tested against GoodsInfoUtils.MASK_* constants in showGoodsInfo; re-read after
        // the settings screen returns.
        mGoodsShowMask = mApp.getInt("goods_info", 18);

        warehouseId = mApp.getWarehouseId();
        // Starts in order mode, so the first scan is treated as a pick order number.
        operateType = OperateType.operate_order;
        sounds = SoundPlayer.getInstance(getActivity());

        oldStockoutList = new ArrayList<>();
        edtInputOrderNo.requestFocus();

        loadPrinterSetting();
        showSettingGuide();
    }

    /**
     * The flag is written before the dialog is shown, so later inits skip the guide whether or not
     * the user finishes it.
     */
    private void showSettingGuide() {
        if (mApp.getBoolean("check_goods_f_single_goods", false)) {
            return;
        }
        mApp.putConfig("check_goods_f_single_goods",true);

        GuideSettingDialog dialog = new GuideSettingDialog(getContext());
        dialog.showDialog();
    }

    /**
     * Progress of the current pick order; checkSingleGoodsComplete completes it once examinedCount
     * reaches stockoutCount and stockoutCount is above zero.
     */
    int examinedCount;
    int stockoutCount;
    /**
     * Zero means no pick order is linked, which blocks goToWaitCheckOrder and
     * checkSingleGoodsComplete.
     */
    int pickOrderId;
    /**
     * ErrorMessage reused as a display record: id is the stockout id and the error field holds the
     * stockout number.
     */
    ErrorMessage currentOrder;
    /**
     * Stockout ids for printOrder; replaced on each examine response or by the ids chosen from the
     * print-fail list.
     */
    List<Integer> currentStockoutList;

    /**
     * The result returns to onGoodsShowSet, which re-reads the display mask.
     */
    public void onShowFunctionSetting(View view) {
        GoodsShowSettingsActivity_.intent(this).showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
    }

    /**
     * Builds a popup with three entries: print history, reprint of failed orders and wait-check
     * orders. The window is dimmed to half alpha while it is shown and restored on dismiss.
     */
    public void onShowSettingPopWindow(View view) {

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_single_check, null);
        PopupWindow popupWindow = new PopupWindow(getActivity());
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(rootView);

        // 单据列表
        rootView.findViewById(R.id.ll_history_pick_order).setOnClickListener(v -> {
            popupWindow.dismiss();

            showNetworkRequestDialog(true);
            // An empty or null record list is spoken instead of opening the history screen; a
            // chosen order comes back through onResultOldPickOrder.
            api().stockout().queryPrintRecord(5).done(list -> {
                showNetworkRequestDialog(false);

                if (list == null || list.size() == 0) {
                    showAndSpeak(getString(R.string.check_f_not_have_old_pick_list));
                    return;
                }

                OldPickOrderActivity_.intent(SingleCheckFragment.this)
                        .extra(OldPickOrderActivity_.M_OLD_PICK_ORDER_INFO_LIST_BEAN_EXTRA, new OldPickOrderInfoListBean(list)).startForResult(Pref.REQUEST_CHECK_OLD_ORDER);
            });
        });

        // 补打失败单列表
        rootView.findViewById(R.id.ll_reprint_order).setOnClickListener(v -> {
            popupWindow.dismiss();
            // Nothing can be reprinted until an examine has added an order through addRePrintList.
            if (oldStockoutList.size() == 0) {
                showAndSpeak(getString(R.string.check_f_have_no_reprint_order));
                return;
            }

            if ((mDialog!=null)&&mDialog.isShowing()){
                return;
            }
            PrintFailListActivity_.intent(this)
                    .mPrintErrorListBean(new PrintErrorListBean(oldStockoutList)).startForResult(Pref.REQUEST_CHECK_PRINT_FAIL_LIST);
        });

        // 待复核单
        rootView.findViewById(R.id.ll_wait_check).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.ll_wait_check).setOnClickListener(v -> {
            goToWaitCheckOrder();
            popupWindow.dismiss();
        });

        setBackgroundAlpha(0.5f);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.color_transparent));
        popupWindow.setFocusable(true);
        ImageView ivSetting = (ImageView) getActivity().findViewById(R.id.iv_rectangle_setting);
        // measure(0, 0) gives the content's unconstrained width before it is shown, so the x
        // offset can right-align the popup with the icon.
        popupWindow.getContentView().measure(0, 0);
        int measuredWidth = popupWindow.getContentView().getMeasuredWidth();
        Rect rect = new Rect();
        ivSetting.getGlobalVisibleRect(rect);
        int width = rect.right - rect.left;

        // Example: popup 300px wide and icon 60px wide give an x offset of -250, so the popup's
        // right edge sits 10px inside the icon's right edge; y drops it 10px below.
        popupWindow.showAsDropDown(ivSetting, -(measuredWidth - width + 10), 10);

        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    /**
     * Needs a chosen printer; the text is also compared with the prompt string that is shown when
     * no printer is set. Also needs a linked pick order.
     */
    private void goToWaitCheckOrder() {
        if (TextUtils.isEmpty(currentPrinter) || getStringRes(R.string.check_f_choose_print_service).equals(currentPrinter)) {
            showAndSpeak(getStringRes(R.string.check_f_choose_print_service));
            return;
        }

        // 没关联订单
        if (pickOrderId == 0) {
            showAndSpeak(getStringRes(R.string.check_f_scan_car_or_pick_order));
            return;
        }

        // Locked packer, else the spinner selection; position 0 yields the placeholder id 0.
        int packagerId = isLockPackager ? currentPacker.getEmployeeId() :
                mPackagerList.get(spPackager.getSelectedItemPosition()).getEmployeeId();

        WaitCheckOrderActivity_.intent(this)
                .pickOrderId(pickOrderId)
                .isConsign(cbCheckAndDelivery.isChecked())
                .currentPrinter(currentPrinter)
                .packagerId(packagerId)
                .startForResult(Pref.REQUEST_WAIT_CHECK_ORDER);
    }

    @OnActivityResult(Pref.REQUEST_WAIT_CHECK_ORDER)
    public void onWaitCheckOrderResult(int resultCode, @OnActivityResult.Extra("order_left") int orderLeft) {
        if (resultCode != Activity.RESULT_OK) return;

        // 没有剩余单据
        if (orderLeft == 0) {
            pickOrderId = 0;
            stockoutCount = 0;
            examinedCount = 0;
            operateType = OperateType.operate_order;
            refreshView();
            sounds.play(SoundPlayer.SOUND_FINISH_GOODS);
        } else {
            // 更新单据数
            examinedCount = stockoutCount - orderLeft;
        }
    }

    /**
     * Changes the whole activity window's alpha; 1f restores full opacity.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getActivity().getWindow().setAttributes(layoutParams);
    }

    /**
     * With no cached printer, currentPrinter stays unset and the prompt text is shown. The
     * packager list loads in either case.
     */
    private void loadPrinterSetting() {
        String printer = mApp.getStringCached("pick_current_printer", "");
        if (!printer.isEmpty()) {
            currentPrinter = printer;
            tvPrinterInfo.setText(currentPrinter);
        } else {
            tvPrinterInfo.setText(getString(R.string.check_f_choose_print_service));
        }

        getPackagerList();
    }

    @OnActivityResult(Pref.REQUEST_CHECK_PRINT_FAIL_LIST)
    void onResultPrintFail(int resultCode, @OnActivityResult.Extra("print_stock_out_id_list_bean") PrintErrorListBean selectStockOutIdListBean) {
        if (resultCode != Activity.RESULT_OK) return;

        if (currentStockoutList == null) {
            currentStockoutList = new ArrayList<>();
        } else {
            currentStockoutList.clear();
        }

        for (ErrorMessage item : selectStockOutIdListBean.getErrorList()) {
            currentStockoutList.add(item.getId());
        }

        printOrder(true);
    }

    @OnActivityResult(Pref.REQUEST_CHECK_OLD_ORDER)
    void onResultOldPickOrder(int resultCode, @OnActivityResult.Extra("order_no") String orderNo) {
        if (resultCode != Activity.RESULT_OK) return;
        fetchSingleGoodsPickOrder(orderNo);
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);

        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(mGoodsShowMask);
            mAdapter.setShowImage(mApp.getBoolean("show_image", true));
        }
        if (llGoodsInfo.getVisibility() == View.VISIBLE) {
            showGoodsInfo();
        }
    }

    /**
     * A local receiver registered on resume and unregistered on pause, so scans are handled only
     * while the fragment is in the foreground.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String value) {
        // Rejects scans while any request is pending, which keeps one fetch or examine from
        // overlapping another.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getText(R.string.net_busy).toString());
            return;
        }

        // 没有选择打印机
        if (StringUtils.isEmpty(currentPrinter)) {
            showAndSpeak(getString(R.string.check_f_choose_print_service));
            return;
        }

        if (operateType == OperateType.operate_order) {
            fetchSingleGoodsPickOrder(value);
        } else {
            solveGoodsBarcode(value);
        }
    }


    /**
     * Populates the list only on the first call; later calls return at the size check. The
     * placeholder and its adapter are set right away so the spinner works before the response
     * arrives. If the server returns no packagers, only the placeholder remains, and since the
     * list is then non-empty later calls still return early. In that case pickNo is not
     * auto-fetched.
     */
    @Click(2131296861)
    public void getPackagerList() {
        if (mPackagerList.size() != 0) {
            return;
        }

        EmployeeDTO temp = new EmployeeDTO();
        temp.setEmployeeId(0);
        temp.setShortName(getString(R.string.nothing));
        temp.setEmployeeNo(getString(R.string.nothing));

        mPackagerList.add(0, temp);
        ArrayAdapter<EmployeeDTO> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_right_alignment, mPackagerList);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spPackager.setAdapter(adapter);

        api().base().getEmployeesByRole("packager").done(list -> {
            if (list == null || list.size() == 0) {
                showAndSpeak(getString(R.string.register_f_packer_loading_failed));
                return;
            }

            // Server packagers are appended after the placeholder, and a new adapter is built over
            // the same list.
            mPackagerList.addAll(list);
            ArrayAdapter<EmployeeDTO> packagerAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_right_alignment, mPackagerList);
            packagerAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            spPackager.setAdapter(packagerAdapter);

            reloadLastPackager();

            // 有单号直接获取
            if (StringUtils.isNotEmpty(pickNo)) {
                fetchSingleGoodsPickOrder(pickNo);
            }
        });
    }

    /**
     * Looks up the stored "sales_packager" id in the list. When no id is stored, the default 0
     * matches the placeholder, so position 0 is selected. An id that is not in the list falls back
     * to the placeholder without moving the spinner.
     */
    private void reloadLastPackager() {
        currentPacker = StreamSupport.stream(mPackagerList)
                .filter(value -> value.getEmployeeId() == mApp.getInt("sales_packager", 0))
                .findAny().orElse(null);

        if (currentPacker != null) {
            spPackager.setSelection(mPackagerList.indexOf(currentPacker));
        } else {
            currentPacker = mPackagerList.get(0);// 包装员
        }
    }


    /**
     * An empty or null service list leaves the choose prompt on screen; otherwise the names are
     * passed as an array to the printer list screen.
     */
    @Click(R.id.ll_printer)
    public void selectPrinter() {
        showNetworkRequestDialog(true);
        api().system().getPrintServiceList(warehouseId, 2).done(result -> {
            showNetworkRequestDialog(false);

            if (result == null || result.size() == 0) {
                showAndSpeak(getString(R.string.check_f_open_print_service));
                tvPrinterInfo.setText(getString(R.string.click_to_choose));
            } else {

                PrinterListActivity_.intent(this).withPrinterList(
                        result.toArray(new String[result.size()])).startForResult(Pref.REQUEST_PRINTER_LIST);
            }
        });
    }

    @OnActivityResult(Pref.REQUEST_PRINTER_LIST)
    void onResultPrinter(int resultCode, @OnActivityResult.Extra("printer") String resultPrinter) {
        if (resultCode == Activity.RESULT_OK) {
            currentPrinter = resultPrinter;
            tvPrinterInfo.setText(currentPrinter);
            mApp.putConfig("pick_current_printer", currentPrinter);
        }
    }

    /**
     * Dialog picker that stores the printer at the tapped index, persisting it the same way as
     * onResultPrinter.
     */
    private void printerChoose(List<String> list) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.print_service))
                .setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.
                        simple_spinner_dropdown_item, list), (d, which) -> {
                    currentPrinter = list.get(which);
                    tvPrinterInfo.setText(currentPrinter);
                    mApp.putConfig("pick_current_printer", currentPrinter);
                }).create().show();
    }

    /**
     * On success it loads the pick order's counters, switches to goods mode and clears both print
     * lists. It then checks for completion right away, so a pick order that is already fully
     * examined (for example total 5, examined 5) completes without any goods scan. No fail handler
     * is attached here.
     */
    private void fetchSingleGoodsPickOrder(String value) {
        showNetworkRequestDialog(true);
        api().stockout()
                .fetchSingleGoodsPickOrderForExamine(warehouseId, value, false)
                .done(result -> {
                    showNetworkRequestDialog(false);
                    // Records an operation entry through DCDBHelper after each successful fetch.
                    DCDBHelper.getInstants(getContext(), mApp).addOp("519");

                    pickOrderId = result.getPickId();
                    stockoutCount = result.getTotalNum();
                    examinedCount = result.getExaminedNum();

                    operateType = OperateType.operate_goods;

                    if (currentStockoutList == null) {
                        currentStockoutList = new ArrayList<>();
                    } else {
                        currentStockoutList.clear();
                    }

                    showAndSpeak(getString(R.string.check_f_start_check_goods));

                    oldStockoutList.clear();

                    llInputOrderNo.setVisibility(View.GONE);
                    tvInformScanGoods.setVisibility(View.VISIBLE);
                    checkSingleGoodsComplete();
                });
    }

    /**
     * Sorts ascending by spec id, then walks backward removing each entry equal to its
     * predecessor; going backward means removals never shift indices still to be visited. Example:
     * [7,3,7,3] sorts to [3,3,7,7], then i=3 removes a 7, i=2 keeps, and i=1 removes a 3, leaving
     * [3,7]. The list is changed in place.
     */
    private void distinctListBySpecId(List<SmartGoodsInfo> list) {
        Collections.sort(list, (t1, t2) -> t1.getSpecId() - t2.getSpecId());

        for (int i = list.size() - 1; i >= 1; i--) {
            if (list.get(i).getSpecId() == list.get(i - 1).getSpecId()) {
                list.remove(i);
            }
        }
    }

    /**
     * Resolves the barcode into specs. A single distinct spec is examined directly; several open a
     * chooser whose selection is examined with the same barcode.
     */
    private void solveGoodsBarcode(String value) {
        showNetworkRequestDialog(true);

        api().stock()
                .smartScanIn(mApp.getWarehouseId(), value)
                .done(goodsInfoList -> {
                    showNetworkRequestDialog(false);

                    if (goodsInfoList == null || goodsInfoList.size() == 0) {
                        showAndSpeak(getStringRes(R.string.goods_f_error_barcode));
                        return;
                    }

                    distinctListBySpecId(goodsInfoList);

                    if (goodsInfoList.size() == 1) {
                        checkSingleGoods(value, goodsInfoList.get(0).getSpecId());
                    } else {
                        // Each result is copied into a GoodsInfo because the chooser dialog takes
                        // GoodsInfo items.
                        List<GoodsInfo> transList = StreamSupport.stream(goodsInfoList)
                                .map(scannedGoods -> {
                                    GoodsInfo goodsInfo = new GoodsInfo();
                                    BeanUtils.copy(scannedGoods, goodsInfo);
                                    return goodsInfo;
                                })
                                .collect(Collectors.toList());

                        multiProductDialog = new ABarcodeMultiProductDialog(getContext(),
                                this, mGoodsShowMask, mApp.getBoolean("show_image", true), transList, null);
                        multiProductDialog.setOnClickListener(specId -> checkSingleGoods(value, specId));
                        multiProductDialog.show();
                    }
                });
    }

    private void checkSingleGoods(String value, int specId) {

        // Same packager rule as goToWaitCheckOrder: locked packer, else the spinner selection.
        int packagerId = isLockPackager ? currentPacker.getEmployeeId() :
                mPackagerList.get(spPackager.getSelectedItemPosition()).getEmployeeId();

        Map<String, Object> params = new HashMap<>();
        params.put("spec_id", specId);
        params.put("barcode", value);

        showNetworkRequestDialog(true);

        api().stockout()
                .examineSingleGoodsInPickOrder(pickOrderId, params, (short) 0, 1,
                        cbCheckAndDelivery.isChecked(), packagerId, currentPrinter)
                .done(examineResult -> {
                    showNetworkRequestDialog(false);

                    // Reset on every response, so printOrder prints only the stockouts returned by
                    // the latest examine.
                    if (currentStockoutList == null) {
                        currentStockoutList = new ArrayList<>();
                    } else {
                        currentStockoutList.clear();
                    }

                    // currentOrder is rebuilt only when the detail is present, so addRePrintList
                    // below records this response's stockout.
                    if (!examineResult.getDetailInfo().toString().isEmpty()) {
                        goodsInfo = examineResult.getDetailInfo();
                        currentOrder = new ErrorMessage();
                        currentOrder.setId(goodsInfo.getStockoutId());
                        currentOrder.setError(goodsInfo.getStockoutNo());
                    }

                    // Counted once per examine response that returns stockout ids.
                    if (examineResult.getStockoutIds().size() > 0) {
                        examinedCount++;
                        currentStockoutList.addAll(examineResult.getStockoutIds());
                        ImageToast.show(getString(R.string.check_f_check_success), R.mipmap.ic_check_mark);
                        ttsUtil.speak(getString(R.string.check_f_check_success));

                        addRePrintList();

                        // The goods panel appears and the order input hides only when the examine
                        // returned stockout ids.
                        llGoodsInfo.setVisibility(View.VISIBLE);
                        llInputOrderNo.setVisibility(View.GONE);
                        tvInformScanGoods.setVisibility(View.VISIBLE);
                        showGoodsInfo();
                    }

                    // The completion check runs only when the response carries no errors.
                    if (examineResult.getErrorList().size() == 0) {
                        checkSingleGoodsComplete();
                    }
                });

    }

    /**
     * Example: 3 of 3 examined triggers completion; 0 of 0 does not, because stockoutCount must be
     * positive.
     */
    private void checkSingleGoodsComplete() {
        if (pickOrderId == 0) {
            return;
        }

        if (examinedCount >= stockoutCount && stockoutCount > 0) {
            competePickList();
        }
    }

    /**
     * Resets the counters only on success. On failure the pick order id is kept, so choosing retry
     * sends the completion request again for the same pick order.
     */
    private void competePickList() {
        showNetworkRequestDialog(true);
        api().stockout()
                .completeSingleGoodsExamine(pickOrderId)
                .done(value -> {
                    showNetworkRequestDialog(false);

                    // With the counters cleared, onBackPressed no longer shows the
                    // unfinished-batch dialog.
                    pickOrderId = 0;
                    stockoutCount = 0;
                    examinedCount = 0;

                    showAndSpeak(getString(R.string.check_f_pick_list_checkd_success));

                    // When opened with a pick order number, the fragment closes instead of
                    // returning to the order input.
                    if (pickNo != null) {
                        FragmentContainerActivity container = getContainer();
                        if (container != null) container.popupFragment();
                        return;
                    }
                    operateType = OperateType.operate_order;
                    refreshView();
                    sounds.play(SoundPlayer.SOUND_FINISH_GOODS);
                })
                .fail(cause -> {
                    // Declining only resets the view; pickOrderId and the counters keep their
                    // values.
                    alert(cause.getMessage() + "," + getString(R.string.check_f_is_retry) + "?", true, stockout -> {
                        if (stockout) {
                            competePickList();
                        } else {
                            refreshView();
                        }
                    });
                });
    }

    /**
     * Does nothing when the list is empty or null. repint is false from the submit icon and true
     * from the fail-list result. If some orders fail to print, the fail list screen opens so the
     * user can select them for another print.
     */
    private void printOrder(boolean repint) {
        if (currentStockoutList == null || currentStockoutList.size() == 0) {
            return;
        }

        showNetworkRequestDialog(true);
        api().system()
                .batchPrintByService(warehouseId, currentPrinter, currentStockoutList, 1, repint)
                .done(errorList -> {
                    showNetworkRequestDialog(false);

                    if (errorList == null || errorList.size() == 0) {
                        showAndSpeak(getString(R.string.print_success));
                        refreshView();
                        return;
                    }

                    if ((mDialog!=null)&&mDialog.isShowing()){
                        return;
                    }

                    PrintFailListActivity_.intent(this).mPrintErrorListBean(
                            new PrintErrorListBean(errorList)).startForResult(Pref.REQUEST_CHECK_PRINT_FAIL_LIST);
                })
                .fail(cause -> {
                    // Shows the submit icon so the user can trigger printOrder(false) by hand;
                    // refreshView hides it again.
                    getActivity().findViewById(R.id.iv_submit).setVisibility(View.VISIBLE);
                    showAndSpeak(getString(R.string.check_f_print_by_hand));
                });
    }

    /**
     * Returns the screen to order input, but it does not touch pickOrderId, the counters or
     * operateType; callers set those themselves.
     */
    private void refreshView() {
        stockoutId = 0;
        pickerId = 0;
        getActivity().findViewById(R.id.iv_submit).setVisibility(View.GONE);

        llInputOrderNo.setVisibility(View.VISIBLE);
        tvInformScanGoods.setVisibility(View.GONE);
        llGoodsInfo.setVisibility(View.GONE);
    }

    @Override
    public boolean onBackPressed() {
        if (stockoutCount > 0 && stockoutCount > examinedCount) {
            SingleCheckSignoutDialog dialog = new SingleCheckSignoutDialog(getContext(),
                    getString(R.string.check_f_not_complete_the_batch_and_finish_it,
                            (stockoutCount - examinedCount)));

            // Confirming sends completion for the current pick order even though some stockouts
            // are still unexamined.
            dialog.setPositiveListener(this::competePickList);

            dialog.setNegativeListener(() -> {
                FragmentContainerActivity container = getContainer();
                if (container != null) container.popupFragment();
            });

            dialog.setGoToWaitCheckListener(this::goToWaitCheckOrder);
            dialog.showDialog();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Click(R.id.btn_confirm_packager)
    public void confirmPackager() {
        if (mPackagerList == null || mPackagerList.size() == 0) {
            showAndSpeak(getString(R.string.register_f_packer_loading_failed));
            return;
        }

        currentPacker = mPackagerList.get(spPackager.getSelectedItemPosition());
        spPackager.setEnabled(false);
        ivPackager.setVisibility(View.GONE);
        ivPackagerLock.setImageResource(R.mipmap.ic_lock);
        ivPackagerLock.setEnabled(false);
        isLockPackager = true;
        mApp.putConfig("sales_packager", currentPacker.getEmployeeId());
    }

    /**
     * Detail of the last examined goods; null until an examine returns one, and showGoodsInfo
     * returns early while it is null.
     */
    SingleGoodsDetail goodsInfo;

    /**
     * Each field is shown only if its mask bit is set and its value is non-blank. For the name,
     * the goods name wins when its bit is set. Otherwise, with the short-name bit set, the short
     * name is shown, falling back to the goods name when the short name is blank.
     */
    public void showGoodsInfo() {
        if (goodsInfo == null) return;

        ivGoodsImg.setVisibility(mApp.getBoolean("show_image", true) ? View.VISIBLE : View.GONE);

        if (((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0) &&
                StringUtils.isNotBlank(goodsInfo.getGoodsName())) {
            goodsName.setVisibility(View.VISIBLE);
            goodsName.setText(goodsInfo.getGoodsName());
        } else if ((mGoodsShowMask & GoodsInfoUtils.MASK_SHORT_NAME) != 0) {// 显示商品简称
            if (StringUtils.isNotBlank(goodsInfo.getShortName())) {
                goodsName.setVisibility(View.VISIBLE);
                goodsName.setText(goodsInfo.getShortName());
            } else {
                goodsName.setVisibility(View.VISIBLE);
                goodsName.setText(goodsInfo.getGoodsName());
            }
        } else {
            goodsName.setVisibility(View.GONE);
        }

        if (((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NO) != 0) && StringUtils.isNotBlank(goodsInfo.getGoodsNo())) {
            goodsNo.setVisibility(View.VISIBLE);
            goodsNo.setText(String.format(getString(R.string.goods_f_goods_no_short), goodsInfo.getGoodsNo()));
        } else {
            goodsNo.setVisibility(View.GONE);
        }

        if (((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_NO) != 0) && StringUtils.isNotBlank(goodsInfo.getSpecNo())) {
            mSpecNo.setVisibility(View.VISIBLE);
            mSpecNo.setText(String.format(getString(R.string.check_f_goods_f_spec_no), goodsInfo.getSpecNo()));
        } else {
            mSpecNo.setVisibility(View.GONE);
        }

        if (((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_NAME) != 0) && StringUtils.isNotBlank(goodsInfo.getSpecName())) {
            specName.setVisibility(View.VISIBLE);
            specName.setText(String.format(getString(R.string.check_f_goods_f_spec_name), goodsInfo.getSpecName()));
        } else {
            specName.setVisibility(View.GONE);
        }

        if (((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_CODE) != 0) && StringUtils.isNotBlank(goodsInfo.getSpecCode())) {
            specCode.setVisibility(View.VISIBLE);
            specCode.setText(String.format(getString(R.string.check_f_goods_f_spec_code), goodsInfo.getSpecCode()));
        } else {
            specCode.setVisibility(View.GONE);
        }

        if (((mGoodsShowMask & GoodsInfoUtils.MASK_BARCODE) != 0) && StringUtils.isNotBlank(goodsInfo.getBarcode())) {
            mBarcode.setVisibility(View.VISIBLE);
            mBarcode.setText(String.format(getString(R.string.check_f_short_goods_barcode), goodsInfo.getBarcode()));
        } else {
            mBarcode.setVisibility(View.GONE);
        }

        // The image is loaded even when show_image has hidden the view.
        ImageUtils.load(getContext(), goodsInfo.getImgUrl(), ivGoodsImg, this, null);
    }

    @Click(R.id.btn_reprint)
    public void onClickReprint() {
        singleOrderPrint(false);
    }

    /**
     * The button stays visible after a failure or a non-empty error list and hides only after a
     * clean print.
     */
    private void singleOrderPrint(boolean repint) {
        List<Integer> stockoutIdList = new ArrayList<>();
        stockoutIdList.add(stockoutId);

        showNetworkRequestDialog(true);
        api().system()
                .batchPrintByService(mApp.getWarehouseId(), currentPrinter, stockoutIdList, 1, repint)
                .done(errorList -> {
                    showNetworkRequestDialog(false);
                    btnReprint.setVisibility(View.VISIBLE);
                    if (errorList == null || errorList.size() == 0) {
                        showAndSpeak(getString(R.string.print_success));
                        btnReprint.setVisibility(View.GONE);
                    }
                })
                .fail(cause -> {
                    btnReprint.setVisibility(View.VISIBLE);
                    showAndSpeak(getString(R.string.check_f_reprint));
                });
    }

    /**
     * Keeps a window of three entries: when full, the oldest is dropped before the new one is
     * added. Every entry is then renumbered from its index. Example: entries 1,2,3 plus a new
     * order drop the first, add the new one and renumber to 1,2,3.
     */
    private void addRePrintList() {
        if (currentOrder == null) return;

        if (oldStockoutList.size() >= 3) {
            oldStockoutList.remove(0);
        }

        currentOrder.setNo(String.valueOf(oldStockoutList.size() + 1));
        oldStockoutList.add(currentOrder);
        StreamSupport.stream(oldStockoutList)
                .forEach(value -> value.setNo(String.valueOf(oldStockoutList.indexOf(value) + 1)));
    }

    @Click(R.id.tv_disabled_spinner_packager)
    public void onClickPackagerSpinner() {
        spPackager.performClick();
    }
}
