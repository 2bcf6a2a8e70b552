/*
 * Runs box packing for one stockout order. It loads the order's pack lines by the scanned order
 * barcode, counts each scanned unit or suite against what is still unpacked, then submits those
 * counts as a box and, when enabled, prints it. The working list has one entry with suite id 0
 * that holds the single-spec lines, plus one entry per suite, and the in-progress counts live on
 * those objects. A scan is matched locally when its barcode earlier resolved to exactly one goods,
 * and is otherwise searched on the server; both paths end in checkScanGoods. Each submit or print
 * reloads the order, and initView carries any unsubmitted counts onto the fresh data.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

/**
 * 配货出库箱子包装
 */
@EFragment(R.layout.activity_stockout_order_boxing)
public class StockoutBoxingFragment extends BaseGoodsFragment {
    @App
    Erp3Application mApp;
    /**
     * Order data that the screen shows and submits against. Each successful reload in
     * onOrderInfoLoaded replaces it, and initView reads it on the first call, before any reload
     * has run.
     */
    @FragmentArg
    StockoutBoxingOrderInfo mStockoutOrderInfo;
    /**
     * Barcode passed to getBoxingOrderInfo on every reload of the order.
     */
    @FragmentArg
    String mScanBarcode;

    @ViewById(R.id.ll_print_service)
    LinearLayout llPrintService;
    @ViewById(R.id.tv_print_service_info)
    TextView tvPrinterInfo;
    @ViewById(R.id.tv_pick_no)
    TextView tvPickNo;
    @ViewById(R.id.tv_receive_warehouse)
    TextView tvReceiveWarehouse;
    @ViewById(R.id.tv_boxing_wait)
    TextView tvBoxingWait;
    @ViewById(R.id.tv_boxed_info)
    TextView tvBoxedInfo;
    @ViewById(R.id.tv_order_count)
    TextView tvOrderCount;
    @ViewById(R.id.tv_picked_count)
    TextView tvPickedCount;
    @ViewById(R.id.tv_box_picked)
    TextView tvBoxPicked;

    @ViewById(R.id.rl_goods_info)
    RelativeLayout rlGoodsInfo;
    @ViewById(R.id.tv_goods_name)
    TextView tvGoodsName;
    @ViewById(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @ViewById(R.id.rv_goods)
    RecyclerView rvGoods;

    /**
     * Barcodes whose server search left exactly one goods after filtering. Later scans of these
     * barcodes are matched locally, with no request. The set is emptied after each submitted box.
     */
    private Set<String> mOneToOneBarocdeSet = new HashSet<>();
    /**
     * Working pack data. The entry with suite id 0 holds single-spec lines, each counted by its
     * current packed num; every other entry is a suite, counted by its suite current packed num.
     * It is null before the first load and is set back to null before each reload that follows a
     * submit.
     */
    private List<StockoutBoxingGoodsData> mOperateGoodsList;
    /**
     * Last counted goods, shown in the info panel. At most one of these two is non-null, because
     * checkScanGoods clears the other.
     */
    private StockoutBoxingGoodsData mCurrentSuiteGoods;
    private PackGoodsDataVo mCurrentSpecGoods;
    /**
     * 0 means no printer is chosen; printBox and onClickBoxing both refuse to continue while it is
     * 0.
     */
    int mCurrentPrinterId;
    /**
     * Read from the "printImmediately" setting. When true, each submitted box is printed before
     * the order reloads.
     */
    boolean mPrintImmediately;

    /**
     * Adds one scanned item to a spec line or a suite, and refuses when the line is already full.
     * Spec example: packed 3, current 1, num 5 gives 4 < 5, so current becomes 2; the next scan
     * sees 3 + 2 = 5 and is refused. Suite example: the first component has packed 4, suite num 2,
     * num 8 and the suite current is 1, so 4 + 2 = 6 < 8 and current becomes 2; the next scan sees
     * 4 + 4 = 8 and is refused. Only the first component of a suite is checked.
     */
    private void checkScanGoods(PackGoodsDataVo specGoodsDataVo, StockoutBoxingGoodsData suiteGoodsData) {
        if (specGoodsDataVo != null) {
            if (specGoodsDataVo.getPackedNum() + specGoodsDataVo.getCurrentPackedNum() >= specGoodsDataVo.getNum()) {
                showAndSpeak(getString(R.string.toast_no_goods_unpicked));
                return;
            }

            specGoodsDataVo.setCurrentPackedNum(specGoodsDataVo.getCurrentPackedNum() + 1);
            mCurrentSpecGoods = specGoodsDataVo;
            mCurrentSuiteGoods = null;

        } else if (suiteGoodsData != null) {
            PackGoodsDataDto packGoodData = suiteGoodsData.getPackGoodsDataList().get(0);

            if (packGoodData.getPackedNum() +
                    (suiteGoodsData.getSuitCurrentPackedNum() * packGoodData.getSuiteNum())
                    >= packGoodData.getNum()) {
                showAndSpeak(getString(R.string.toast_no_goods_unpicked));
                return;
            }

            suiteGoodsData.setSuitCurrentPackedNum(suiteGoodsData.getSuitCurrentPackedNum() + 1);
            mCurrentSuiteGoods = suiteGoodsData;
            mCurrentSpecGoods = null;
        }

        // A refused scan returns before reaching this, so the panel that onScanBarcode hid stays
        // hidden and the totals stay as they were.
        onGoodsShowSet();
        setPackedNum();
    }

    /**
     * Matches a single-spec line by barcode, ignoring case, but only for barcodes already in the
     * one-to-one set.
     */
    private boolean isOneToOneBarcodeMatch(String barcode, PackGoodsDataVo packGoodsDataVo) {
        return barcode.equalsIgnoreCase(packGoodsDataVo.getBarcode())
                && mOneToOneBarocdeSet.contains(barcode);
    }

    /**
     * Same test as isOneToOneBarcodeMatch, and it also requires the line to have room for one more
     * unit, using the same rule as checkScanGoods: packed plus current must be below num.
     */
    private boolean isOneToOneUnpackedMatch(String barcode, PackGoodsDataVo packGoodsDataVo) {
        return barcode.equalsIgnoreCase(packGoodsDataVo.getBarcode())
                && mOneToOneBarocdeSet.contains(barcode)
                && packGoodsDataVo.getPackedNum() + packGoodsDataVo.getCurrentPackedNum() < packGoodsDataVo.getNum();
    }

    /**
     * Matches a suite entry by the suite's own barcode. Suite id 0 is excluded because that entry
     * holds the single-spec lines, not a suite.
     */
    private boolean isSuiteOneToOneMatch(String barcode, StockoutBoxingGoodsData suiteDetail) {
        return suiteDetail.getSuiteId() != 0
                && barcode.equalsIgnoreCase(suiteDetail.getBarcode())
                && mOneToOneBarocdeSet.contains(barcode);
    }

    /**
     * Suite version of the room check, computed on the first component as checkScanGoods does.
     * Example: packed 2, suite current 1, suite num 3, num 6 gives 2 + 3 = 5 < 6, so the suite
     * still has room.
     */
    private boolean isSuiteOneToOneUnpackedMatch(String barcode, StockoutBoxingGoodsData suiteDetail) {
        PackGoodsDataDto packGoodsDataDto = suiteDetail.getPackGoodsDataList().get(0);
        boolean hasUnpacked = packGoodsDataDto.getPackedNum()
                + (suiteDetail.getSuitCurrentPackedNum() * packGoodsDataDto.getSuiteNum())
                < packGoodsDataDto.getNum();
        return suiteDetail.getSuiteId() != 0
                && barcode.equalsIgnoreCase(suiteDetail.getBarcode())
                && mOneToOneBarocdeSet.contains(barcode)
                && hasUnpacked;
    }

    /**
     * Used to find the saved printer id in a freshly loaded printer list.
     */
    private boolean isCurrentPrinter(Printer printer) {
        return mCurrentPrinterId == printer.getId();
    }

    /**
     * Removes, in place, the search results that are not on this order. A type 2 result is kept
     * only when its spec id equals a nonzero suite id; any other result is kept only when the
     * suite-id-0 entry has a line with that spec id. Walking from the end means a removal never
     * shifts an index that is still to be visited. A null or empty list is left unchanged.
     */
    private void filterGoodsInList(List<SmartGoodsInfoEx> list) {
        if (list != null && list.size() != 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                boolean exist = false;

                int specId = list.get(i).getSpecId();

                if (list.get(i).getType() == 2) {
                    exist = StreamSupport.stream(mOperateGoodsList)
                            .filter(stockoutBoxingGoodsData ->
                                    stockoutBoxingGoodsData.getSuiteId() == specId
                                            && stockoutBoxingGoodsData.getSuiteId() != 0)
                            .count() != 0;
                } else {
                    StockoutBoxingGoodsData normalGoods = StreamSupport.stream(mOperateGoodsList)
                            .filter(stockoutBoxingGoodsData ->
                                    stockoutBoxingGoodsData.getSuiteId() == 0).findFirst().orElse(null);

                    if (normalGoods != null && normalGoods.getPackGoodsDataList() != null) {

                        long count = StreamSupport.stream(normalGoods.getPackGoodsDataList())
                                .filter(packGoodsDataVo ->
                                        packGoodsDataVo.getSpecId() == specId).count();

                        exist = count != 0;

                    }
                }

                //线上没有的商品不显示
                if (!exist) {
                    list.remove(i);
                }
            }
        }
    }

    /**
     * Shows the loading dialog, which onOrderInfoLoaded clears. The warehouse comes from the app
     * state.
     */
    private void getOrderInfo() {
        LoadingDialog.setLoading(true);
        api().stockout().getBoxingOrderInfo(mScanBarcode, mApp.getWarehouseId())
                .done(stockoutBoxingOrderInfo -> onOrderInfoLoaded(stockoutBoxingOrderInfo));
    }

    /**
     * Routes one chosen search result to checkScanGoods. A type 2 result is looked up among the
     * suites by suite id; any other result is looked up among the lines of the suite-id-0 entry by
     * spec id. A null result, or one with no match, is reported as a missing product.
     */
    private void handleScanGoods(SmartGoodsInfoEx smartGoodsInfo) {
        if (smartGoodsInfo == null) {
            showAndSpeak(getString(R.string.msg_product_not_exist));
            return;
        }

        if (smartGoodsInfo.getType() == 2) {
            StockoutBoxingGoodsData mBoxingGoodsData = StreamSupport.stream(mOperateGoodsList)
                    .filter(stockoutBoxingGoodsData ->
                            smartGoodsInfo.getSpecId() == stockoutBoxingGoodsData.getSuiteId()
                                    && stockoutBoxingGoodsData.getSuiteId() != 0)
                    .findFirst().orElse(null);


            // Prefers a matching suite that still has room. If every match is full, the first
            // match is used anyway, so checkScanGoods reports that nothing is left to pack rather
            // than that the goods is unknown.
            StockoutBoxingGoodsData packedSuiteGoods = StreamSupport.stream(mOperateGoodsList)
                    .filter(stockoutBoxingGoodsData -> {
                        PackGoodsDataDto packGoodsDataDto = stockoutBoxingGoodsData.getPackGoodsDataList().get(0);
                        boolean hasUnpacked = packGoodsDataDto.getPackedNum()
                                + (stockoutBoxingGoodsData.getSuitCurrentPackedNum() * packGoodsDataDto.getSuiteNum())
                                < packGoodsDataDto.getNum();
                        return smartGoodsInfo.getSpecId() == stockoutBoxingGoodsData.getSuiteId()
                                && stockoutBoxingGoodsData.getSuiteId() != 0
                                && hasUnpacked;
                    })
                    .findFirst().orElse(null);

            if (packedSuiteGoods != null) {
                mBoxingGoodsData = packedSuiteGoods;
            }

            if (mBoxingGoodsData != null) {
                checkScanGoods(null, mBoxingGoodsData);
            } else {
                showAndSpeak(getString(R.string.msg_product_not_exist));
            }

        } else {
            StockoutBoxingGoodsData mBoxingGoodsData = StreamSupport.stream(mOperateGoodsList)
                    .filter(stockoutBoxingGoodsData ->
                            stockoutBoxingGoodsData.getSuiteId() == 0)
                    .findFirst().orElse(null);

            if (mBoxingGoodsData == null
                    || mBoxingGoodsData.getPackGoodsDataList() == null) {
                showAndSpeak(getString(R.string.msg_product_not_exist));
                return;
            }

            // Several lines can share one spec id, since initView tells lines apart by spec id
            // together with source order detail id. This first match is only the fallback for when
            // every such line is full.
            PackGoodsDataVo mGoodsData = StreamSupport.stream(mBoxingGoodsData.getPackGoodsDataList())
                    .filter(packGoodsDataVo ->
                            smartGoodsInfo.getSpecId() == packGoodsDataVo.getSpecId())
                    .findFirst().orElse(null);

            // Same preference as for suites: a line with room wins over a full one.
            PackGoodsDataVo containerUnpackedGoods = StreamSupport.stream(mBoxingGoodsData.getPackGoodsDataList())
                    .filter(packGoodsDataVo ->
                            smartGoodsInfo.getSpecId() == packGoodsDataVo.getSpecId()
                                    && packGoodsDataVo.getPackedNum() + packGoodsDataVo.getCurrentPackedNum() < packGoodsDataVo.getNum())
                    .findFirst().orElse(null);

            if (containerUnpackedGoods != null) {
                mGoodsData = containerUnpackedGoods;
            }

            if (mGoodsData != null) {
                checkScanGoods(mGoodsData, null);
            } else {
                showAndSpeak(getString(R.string.msg_product_not_exist));
            }
        }
    }

    /**
     * Fills the header from mStockoutOrderInfo. When a previous working list exists, it copies
     * that list's in-progress counts onto the freshly loaded data before replacing it, so a reload
     * keeps what was scanned but not yet submitted. Single-spec lines are paired by spec id plus
     * source order detail id, and suites by suite id.
     */
    private void initView() {
        if (mPrintImmediately) {
            llPrintService.setVisibility(View.VISIBLE);
            loadPrinterSetting();
        } else {
            llPrintService.setVisibility(View.GONE);
        }

        tvPickNo.setText(getString(R.string.tv_pick_no, mStockoutOrderInfo.getOrderNo()));

        tvReceiveWarehouse.setText(getString(R.string.tv_receive_warehouse, mStockoutOrderInfo.getJitWarehouse()));

        tvOrderCount.setText(String.valueOf(mStockoutOrderInfo.getTotalNum()));

        // Null on the first call from onInitUI and after every submit, so nothing is carried over
        // in those cases.
        if (mOperateGoodsList != null) {
            for (StockoutBoxingGoodsData operateGoods : mOperateGoodsList) {
                for (StockoutBoxingGoodsData serviceGoods : mStockoutOrderInfo.getJitPackDataList()) {
                    if (serviceGoods.getSuiteId() == operateGoods.getSuiteId() && operateGoods.getSuiteId() == 0) {
                        for (PackGoodsDataVo operatePackGoods : operateGoods.getPackGoodsDataList()) {
                            for (PackGoodsDataVo serviceGoodsData : serviceGoods.getPackGoodsDataList()) {
                                if (operatePackGoods.getSpecId() == serviceGoodsData.getSpecId() &&
                                        operatePackGoods.getSrcOrderDetailId() == serviceGoodsData.getSrcOrderDetailId()) {
                                    serviceGoodsData.setCurrentPackedNum(operatePackGoods.getCurrentPackedNum());
                                }
                            }
                        }
                    } else if (serviceGoods.getSuiteId() == operateGoods.getSuiteId()) {
                        serviceGoods.setSuitCurrentPackedNum(operateGoods.getSuitCurrentPackedNum());
                    }
                }
            }
        }

        // Must come after the merge, which still reads the old list; setPackedNum then totals the
        // new one.
        mOperateGoodsList = mStockoutOrderInfo.getJitPackDataList();

        setPackedNum();
    }

    /**
     * Reads the saved printer. An empty saved name forces the id to 0 even if an id was stored, so
     * printing stays blocked until a printer is chosen again.
     */
    private boolean loadPrinterSetting() {
        String printerName = mApp.getStringCached("stockou_boxed_printer_name", "");
        mCurrentPrinterId = mApp.getInt("stockou_boxed_printer_id", 0);
        if (StringUtils.isEmpty(printerName)) {
            tvPrinterInfo.setText("请选择打印服务");
            mCurrentPrinterId = 0;
            return false;
        } else {
            tvPrinterInfo.setText(printerName);
            return true;
        }
    }

    /**
     * Resolves a scan without a server request when the barcode is in the one-to-one set.
     * Single-spec lines are tried first, then suites, and each prefers a line with room, as
     * handleScanGoods does. Returns true whenever a line was found and passed to checkScanGoods,
     * even if that scan was then refused as full, so onScanBarcode does not search the server.
     */
    private boolean localMatchBarcode(String barcode) {
        if (mOperateGoodsList == null) {
            return false;
        }

        boolean matched = false;
        StockoutBoxingGoodsData mBoxingGoodsData = StreamSupport.stream(mOperateGoodsList)
                .filter(stockoutBoxingGoodsData ->
                        stockoutBoxingGoodsData.getSuiteId() == 0)
                .findFirst().orElse(null);

        if (mBoxingGoodsData != null
                && mBoxingGoodsData.getPackGoodsDataList() != null) {
            PackGoodsDataVo mGoodsData = StreamSupport.stream(mBoxingGoodsData.getPackGoodsDataList())
                    .filter(packGoodsDataVo -> isOneToOneBarcodeMatch(barcode, packGoodsDataVo))
                    .findFirst().orElse(null);
            PackGoodsDataVo containerUnpackedGoods = StreamSupport.stream(mBoxingGoodsData.getPackGoodsDataList())
                    .filter(packGoodsDataVo -> isOneToOneUnpackedMatch(barcode, packGoodsDataVo))
                    .findFirst().orElse(null);

            if (containerUnpackedGoods != null) {
                mGoodsData = containerUnpackedGoods;
            }

            if (mGoodsData != null) {
                matched = true;
                checkScanGoods(mGoodsData, null);
                return matched;
            }
        }

        StockoutBoxingGoodsData boxingSuiteData = StreamSupport.stream(mOperateGoodsList)
                .filter(stockoutBoxingGoodsData -> isSuiteOneToOneMatch(barcode, stockoutBoxingGoodsData))
                .findFirst().orElse(null);
        StockoutBoxingGoodsData containerUnpackedGoods = StreamSupport.stream(mOperateGoodsList)
                .filter(stockoutBoxingGoodsData -> isSuiteOneToOneUnpackedMatch(barcode, stockoutBoxingGoodsData))
                .findFirst().orElse(null);

        if (containerUnpackedGoods != null) {
            boxingSuiteData = containerUnpackedGoods;
        }

        if (boxingSuiteData != null) {
            matched = true;
            checkScanGoods(null, boxingSuiteData);
            return matched;
        }
        return matched;
    }

    /**
     * Sends one print job for the saved box. The job is a single parameter group holding the box
     * id and type 0, wrapped in the outer list that the print call takes.
     */
    private void printBox(int boxId) {
        if (mCurrentPrinterId == 0) {
            showAndSpeak(getString(R.string.toast_choose_printer));
            return;
        }

        // 连上打印服务器 直接打印
        // 获取需要打印的 PrintData
        List<List<Map<String, Object>>> requestDataList = new ArrayList<>();
        List<Map<String, Object>> tplParamInfoList = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        params.put("id", boxId);
        params.put("type", 0);
        tplParamInfoList.add(params);
        requestDataList.add(tplParamInfoList);
        LoadingDialog.setLoading(true);
        // onPrintFinished clears the loading dialog and reloads the order.
        api().printer().print(mCurrentPrinterId, requestDataList, 1)
                .done(aVoid -> onPrintFinished(aVoid));
    }

    //region onEvent
    private void onBoxConfirmed(Boolean confirmed) {
        // Callback for the box confirmation alert; only a confirmed alert submits the box.
        if (confirmed) {
            submitBoxInfo();
        }
    }

    /**
     * After a box is saved, the one-to-one set is cleared and the order is reloaded, either
     * directly or after printing. Setting the working list to null first stops initView from
     * carrying the counts that were just submitted onto the reloaded data.
     */
    private void onBoxSubmitted(Integer boxId) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getString(R.string.toast_box_save_success));

        mOneToOneBarocdeSet = new HashSet<>();

        if (mPrintImmediately) {
            printBox(boxId);
        } else {
            mOperateGoodsList = null;
            getOrderInfo();
        }
    }

    private void onMultiProductPicked(List<SmartGoodsInfoEx> list, int specId, byte type) {
        // Finds the result the dialog picked by spec id and type. If none matches, handleScanGoods
        // receives null and reports the goods as missing.
        SmartGoodsInfoEx smartGoodsInfoEx = StreamSupport.stream(list)
                .filter(goodsInfoEx -> goodsInfoEx.getSpecId() == specId && goodsInfoEx.getType() == type)
                .findFirst().orElse(null);
        handleScanGoods(smartGoodsInfoEx);
    }

    /**
     * A missing or empty pack list leaves nothing to box, so the screen warns and goes back.
     * Otherwise the loaded order replaces the fragment argument and the view is rebuilt.
     */
    private void onOrderInfoLoaded(StockoutBoxingOrderInfo stockoutBoxingOrderInfo) {
        LoadingDialog.setLoading(false);
        if (stockoutBoxingOrderInfo == null
                || stockoutBoxingOrderInfo.getJitPackDataList() == null
                || stockoutBoxingOrderInfo.getJitPackDataList().size() == 0) {
            showAndSpeak(getString(R.string.msg_no_order_info));

            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.goBack();
            }
        } else {
            mStockoutOrderInfo = stockoutBoxingOrderInfo;
            initView();
        }
    }

    private void onPrintFinished(Void aVoid) {
        LoadingDialog.setLoading(false);
        // Clearing the list before reloading keeps initView from reapplying the counts of the box
        // just printed.
        mOperateGoodsList = null;
        getOrderInfo();
    }

    /**
     * If the saved printer id is not in the returned list, the saved choice is cleared both in
     * memory and in config. A picker of all returned printers is then shown; the ArrayAdapter
     * shows each Printer's toString text as a row.
     */
    private void onPrinterListLoaded(List<Printer> printers) {
        LoadingDialog.setLoading(false);

        Printer selectPrinter = StreamSupport.stream(printers)
                .filter(printer -> isCurrentPrinter(printer))
                .findAny().orElse(null);
        if (selectPrinter == null) {
            tvPrinterInfo.setText("请选择打印服务");
            mCurrentPrinterId = 0;
            mApp.putConfig("stockou_boxed_printer_name", "");
            mApp.putConfig("stockou_boxed_printer_id", 0);
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("选择打印机")
                .setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, printers), (dialog, which) -> onPrinterSelected(printers, dialog, which))
                .create().show();
    }

    /**
     * Stores the chosen printer in memory and in config, under the same keys that
     * loadPrinterSetting reads.
     */
    private void onPrinterSelected(List<Printer> printers, DialogInterface dialog, int which) {
        tvPrinterInfo.setText(printers.get(which).getName());

        mCurrentPrinterId = printers.get(which).getId();

        mApp.putConfig("stockou_boxed_printer_name", printers.get(which).getName());
        mApp.putConfig("stockou_boxed_printer_id", printers.get(which).getId());
    }

    private void onResetConfirmed(Boolean confirmed) {
        // Reset works by leaving the screen once the alert is confirmed.
        if (confirmed) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.goBack();
            }
        }
    }

    /**
     * Filters the results down to goods on this order. No result gives a not-found message,
     * several results open a picker, and exactly one result is counted at once. In that last case
     * its barcode joins the one-to-one set, so the next scan of it skips the server. Barcodes that
     * led to the picker are never added to the set.
     */
    private void onScanResultLoaded(String barcode, List<SmartGoodsInfoEx> list) {
        LoadingDialog.setLoading(false);
        filterGoodsInList(list);
        if (list == null || list.size() == 0) {
            showAndSpeak(getString(R.string.msg_product_not_exist));
        } else if (list.size() > 1) {
            multiProductDialog = new BarcodeMultiProductDialog(getContext(),
                    mGoodsShowMask,
                    mApp.getBoolean("show_image", true), list);
            multiProductDialog.setActionListener((specId, type)
                    -> onMultiProductPicked(list, specId, type));
            multiProductDialog.show2();
        } else {
            handleScanGoods(list.get(0));
            if (!mOneToOneBarocdeSet.contains(barcode)) {
                mOneToOneBarocdeSet.add(barcode);
            }
        }
    }

    //endregion

    //region onClick
    @Click(R.id.tv_boxed_info)
    public void getBoxedInfo() {
        // Opens the list of boxes already saved for this order, replacing this fragment in the
        // container.
        StockoutBoxedListFragment fragment = StockoutBoxedListFragment_
                .builder()
                .orderId(mStockoutOrderInfo.getOrderId())
                .build();
        getContainer().replaceFragment(fragment);
    }

    @Click(R.id.button_boxing)
    public void onClickBoxing() {
        // With immediate printing on, a box cannot be saved until a printer is chosen, because the
        // saved box would be sent straight to printBox.
        if (mPrintImmediately && mCurrentPrinterId == 0) {
            showAndSpeak(getString(R.string.toast_choose_printer));
            return;
        }

        alert(getString(R.string.confirm_box), true,
                confirmed -> onBoxConfirmed(confirmed));
    }

    @Click(R.id.tv_print_service_info)
    public void refreshPrinterList() {
        // Fetches the warehouse's printers; onPrinterListLoaded then shows the picker.
        LoadingDialog.setLoading(true);
        api().printer().getPrinterList(mApp.getWarehouseId(), 4)
                .done(smartPrinterList -> onPrinterListLoaded(smartPrinterList));
    }

    @Click(R.id.tv_reset)
    public void resetView() {
        // Asks before leaving, since leaving drops the counts on this screen.
        alert(getString(R.string.prompt_reset_data), true,
                confirmed -> onResetConfirmed(confirmed));
    }


    @Click(R.id.tv_boxing_wait)
    public void showAllGoodsList() {
        // Opens the full goods list of the order, passing the current order data.
        StockoutBoxingGoodsListFragment fragment = StockoutBoxingGoodsListFragment_
                .builder()
                .mStockoutOrderInfo(mStockoutOrderInfo)
                .build();
        getContainer().replaceFragment(fragment);
    }

//endregion

    private boolean setPackedNum() {
        // Totals the units counted for the current box and shows both that total and the
        // order-wide packed count. Returns whether the order is fully packed once this box is
        // added. A single-spec line adds its current count; a suite adds, for every component, the
        // suite num times the suite's current count. Example: a suite counted twice with
        // components of suite num 2 and 1 adds 2*2 + 1*2 = 6; with 10 of 16 already packed, 10 + 6
        // = 16 and the result is true.
        int pickNum = 0;
        for (StockoutBoxingGoodsData mBoxingSuiteGoods : mOperateGoodsList) {
            if (mBoxingSuiteGoods.getSuiteId() == 0) {
                for (PackGoodsDataVo mBoxingGoods : mBoxingSuiteGoods.getPackGoodsDataList()) {
                    pickNum += mBoxingGoods.getCurrentPackedNum();
                }
            } else {
                int suitCurrentPackedNum = mBoxingSuiteGoods.getSuitCurrentPackedNum();
                for (PackGoodsDataVo mBoxingGoods : mBoxingSuiteGoods.getPackGoodsDataList()) {
                    pickNum += mBoxingGoods.getSuiteNum() * suitCurrentPackedNum;

                }
            }
        }

        tvBoxPicked.setText(String.valueOf(pickNum));
        tvPickedCount.setText(String.valueOf(pickNum + mStockoutOrderInfo.getTotalPackedNum()));
        return mStockoutOrderInfo.getTotalPackedNum() + pickNum == mStockoutOrderInfo.getTotalNum();
    }

    private void submitBoxInfo() {
        // Builds the box request. The goods count is read back from the on-screen box total, and
        // each line with a positive count becomes one item map. A suite counted n times becomes
        // one item per component, with num equal to n times that component's suite num. Every item
        // goes in as non-defect with batch 0.
        JitBoxInfo boxInfo = new JitBoxInfo();
        boxInfo.setRecId(0);
        boxInfo.setGoodsCount(NumberUtils2.parseInt(tvBoxPicked.getText()));
        boxInfo.setWarehouseId(mApp.getWarehouseId());
        boxInfo.setRemark("");

        List<Map<String, Object>> list = new ArrayList<>();
        for (StockoutBoxingGoodsData data : mOperateGoodsList) {
            if (data.getSuiteId() == 0 && data.getPackGoodsDataList() != null) {
                for (PackGoodsDataVo goodsData : data.getPackGoodsDataList()) {
                    if (goodsData.getCurrentPackedNum() > 0) {
                        Map<String, Object> itemMap = new HashMap<>();
                        itemMap.put("spec_id", goodsData.getSpecId());
                        itemMap.put("num", goodsData.getCurrentPackedNum());
                        itemMap.put("src_order_detail_id", goodsData.getSrcOrderDetailId());
                        itemMap.put("defect", false);
                        itemMap.put("batch_id", 0);
                        list.add(itemMap);
                    }
                }
            } else if (data.getSuiteId() != 0 && data.getPackGoodsDataList() != null && data.getSuitCurrentPackedNum() > 0) {
                int suiteNum = data.getSuitCurrentPackedNum();
                for (PackGoodsDataVo packGoodsDataVo : data.getPackGoodsDataList()) {
                    Map<String, Object> itemMap = new HashMap<>();
                    itemMap.put("spec_id", packGoodsDataVo.getSpecId());
                    itemMap.put("num", suiteNum * packGoodsDataVo.getSuiteNum());
                    itemMap.put("src_order_detail_id", packGoodsDataVo.getSrcOrderDetailId());
                    itemMap.put("defect", false);
                    itemMap.put("batch_id", 0);
                    list.add(itemMap);
                }
            }
        }

        LoadingDialog.setLoading(true);
        // The last argument is setPackedNum(), which tells the server whether this box completes
        // the order; the call also refreshes the totals on screen.
        api().stockout().insertOrUpdateJitOrder(boxInfo, list, null, mStockoutOrderInfo.getOrderId(), setPackedNum())
                .done(integer -> onBoxSubmitted(integer));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The only menu entry; it opens the goods display settings.
        menu.add(0, Menu.FIRST + 0, 0, getString(R.string.goods_show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    /**
     * Runs when the settings screen started with request code 18 returns, and after every counted
     * scan. It re-reads the display and print settings, then shows the last counted goods: a spec
     * as a single info line, a suite with its component list below. When a suite's info text comes
     * out empty, its short name is shown instead.
     */
    @OnActivityResult(18)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mShowImage = mApp.getBoolean("show_image", true);
        mPrintImmediately = mApp.getBoolean("printImmediately", false);

        if (mPrintImmediately) {
            llPrintService.setVisibility(View.VISIBLE);
            loadPrinterSetting();
        } else {
            llPrintService.setVisibility(View.GONE);
        }

        // Until a goods has been counted, only the print panel is refreshed. After that, returning
        // from settings shows the last counted goods again.
        if (mCurrentSpecGoods == null && mCurrentSuiteGoods == null) {
            return;
        }

        rlGoodsInfo.setVisibility(View.VISIBLE);
        ivGoodsImg.setVisibility(mShowImage ? View.VISIBLE : View.GONE);

        if (mCurrentSpecGoods != null) {
            tvGoodsName.setText(GoodsInfoUtils.getInfo(mGoodsShowMask,
                    mCurrentSpecGoods.getGoodsName(),
                    mCurrentSpecGoods.getShortName(),
                    mCurrentSpecGoods.getGoodsNo(),
                    mCurrentSpecGoods.getSpecNo(),
                    mCurrentSpecGoods.getSpecName(),
                    mCurrentSpecGoods.getSpecCode(),
                    mCurrentSpecGoods.getBarcode()));
            ImageLoadUtils.loadImage(getContext(), mCurrentSpecGoods.getImgUrl(), ivGoodsImg);
        } else if (mCurrentSuiteGoods != null) {
            tvGoodsName.setText(GoodsInfoUtils.getInfo(mGoodsShowMask,
                    mCurrentSuiteGoods.getSuiteName(),
                    mCurrentSuiteGoods.getShortName(),
                    null,
                    mCurrentSuiteGoods.getSuiteNo(),
                    null,
                    null,
                    mCurrentSuiteGoods.getBarcode()));
            if (TextUtils.isEmpty(tvGoodsName.getText())) {
                tvGoodsName.setText(mCurrentSuiteGoods.getShortName());
            }
            ImageLoadUtils.loadImage(getContext(), mCurrentSuiteGoods.getImgUrl(), ivGoodsImg);

            rvGoods.setVisibility(View.VISIBLE);
            BoxingSuiteDetailsSpecAdapter suiteDetailAdapter = new BoxingSuiteDetailsSpecAdapter(getContext(),
                    mShowImage, mGoodsShowMask,
                    mCurrentSuiteGoods.getPackGoodsDataList());
            rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
            rvGoods.setAdapter(suiteDetailAdapter);
        }

    }

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getString(R.string.title_stockout_boxing));
        mGoodsShowMask = mApp.getInt("goods_info",
                18);  // 默认18
        mPrintImmediately = mApp.getBoolean("printImmediately", false);

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Starts the settings screen with request code 18, so its result triggers
            // onGoodsShowSet.
            case Menu.FIRST + 0:
                GoodsShowSettingActivity_
                        .intent(this)
                        .startForResult(18);

                return true;
        }
        return true;
    }

    @Override
    public void onResume() {
        // Hides the goods panel and reloads the order every time the screen resumes, for example
        // when coming back from the boxed list or the goods list. initView keeps the counts that
        // were not yet submitted.
        rlGoodsInfo.setVisibility(View.GONE);
        rvGoods.setVisibility(View.GONE);
        super.onResume();
        getOrderInfo();
    }

    /**
     * Registered only between onResume and onPause. While any request is pending, a scan is
     * rejected with a spoken warning, so scans never overlap a load, submit or search. An empty
     * barcode is ignored without a message.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.error_previous_task_not_finished));
        } else if (!StringUtils.isEmpty(barcode)) {
            rlGoodsInfo.setVisibility(View.GONE);
            rvGoods.setVisibility(View.GONE);
            // A local match ends the scan here, even if checkScanGoods refused it as full.
            if (localMatchBarcode(barcode)) {
                return;
            }
            selectScanGoods(barcode);
        }
    }

    private void selectScanGoods(String barcode) {
        LoadingDialog.setLoading(true);
        // Searches the warehouse for the barcode. onScanResultLoaded also receives the barcode, so
        // a unique result can be remembered in the one-to-one set.
        api().goods().searchByBarcode(mApp.getWarehouseId(), barcode, 6, 0)
                .done(smartGoodsInfos -> onScanResultLoaded(barcode, smartGoodsInfos));
    }

}
