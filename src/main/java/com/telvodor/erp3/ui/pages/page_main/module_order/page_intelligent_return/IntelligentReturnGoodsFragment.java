/*
 * Receives returned goods in the warehouse against a logistics number and posts them as one refund
 * stock-in. The first non-blank scan, or the search button, loads the return orders for that
 * number. makeGoodsTogether merges their lines by spec into mGoodsTogetherList, which the adapter
 * shows. Later scans count units, either directly through the one-to-one barcode set or by
 * querying specs and letting the user pick one when a barcode matches several. Each counted spec
 * caches its ordered stock positions in mSpecIdToPositionMap for the recommended-position panel.
 * Submitting splits each merged count back across its source trade orders, sends the refund, and
 * on success clears the per-order state so the next scan starts a new lookup.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return;

import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.RefundInfo;
import com.telvodor.erp3.api.dto.RefundOrder;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.stockin.ReturnGoods;
import com.telvodor.erp3.api.dto.stockin.ReturnGoodsOrder;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.local.Zone_Table;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.ImageUtils;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

/**
 * Fragment whose layout, views, clicks and scan receiver are wired by AndroidAnnotations; every
 * handler reads and writes the shared order and goods fields declared below.
 */
@EFragment(R.layout.fragment_intelligent_return_goods)
public class IntelligentReturnGoodsFragment extends BaseGoodsFragment {
    /**
     * Dialog shown by loadGoods when one barcode yields several in-order specs; its click listener
     * routes the chosen spec into solveScanGoods.
     */
    private ABarcodeMultiProductDialog multiProductDialog;

    @App
    Erp3Application mApp;

    @ViewById(R.id.btn_search)
    Button btnSearch;
    @ViewById(R.id.ll_return_reason)
    LinearLayout llReturnSeason;
    @ViewById(R.id.edt_return_reason)
    ClearEditView edtReturnReason;
    @ViewById(R.id.ll_return_remark)
    LinearLayout llReturnRemark;
    @ViewById(R.id.edt_return_remark)
    EditText edtReturnRemark;
    @ViewById(R.id.btn_submit_goods)
    Button btnSubmitGoods;
    @ViewById(R.id.rv_goods)
    RecyclerView rvGoods;
    @ViewById(R.id.rb_gray_flag)
    RadioButton rbGrayFlag;
    @ViewById(R.id.rb_red_flag)
    RadioButton rbRedFlag;
    @ViewById(R.id.rb_yellow_flag)
    RadioButton rbYellowFlag;
    @ViewById(R.id.rb_green_flag)
    RadioButton rbGreenFlag;
    @ViewById(R.id.rb_blue_flag)
    RadioButton rbBlueFlag;
    @ViewById(R.id.rb_purple_flag)
    RadioButton rbPurpleFlag;
    @ViewById(R.id.edt_logistics)
    ClearEditView edtLogistics;
    @ViewById(R.id.rv_exist_position)
    RecyclerView rvExistPosition;
    @ViewById(R.id.ll_recommend_position)
    LinearLayout llRecommendPosition;
    @ViewById(R.id.tv_recommend_position)
    TextView tvRecommendPosition;
    @ViewById(R.id.rg_choose_flag)
    RadioGroup rgChoosFlag;
    @ViewById(R.id.ll_return_flag)
    LinearLayout llReturnFlag;
    @ViewById(R.id.v_shadow_all)
    View vShadowAll;
    @ViewById(R.id.edt_common_input)
    EditText edtCommonInput;
    @ViewById(R.id.iv_show_more_position)
    ImageView ivShowMorePosition;
    @ViewById(R.id.rl_root)
    RelativeLayout rlRoot;
    @ViewById(R.id.tv_submit_flag)
    TextView tvSubmitFlag;

    /**
     * Merged goods lines, one per spec across all loaded orders. It is null until the first order
     * load and cleared after a successful submit, and its size decides button visibility and the
     * back prompt.
     */
    private List<ReturnGoods> mGoodsTogetherList;
    /**
     * Adapter over mGoodsTogetherList, rebuilt by refreshGoodsList on every order load;
     * addGoodsNum and onGoodsShowSet notify it.
     */
    private IntelligentReturnGoodsAdapter mGoodsAdapter;
    /**
     * Orders from the last successful logistics lookup. While this is null or empty, the next scan
     * is a logistics lookup rather than a goods scan. Its first element supplies buyer, receiver,
     * logistics name and refund reason on submit.
     */
    private List<ReturnGoodsOrder> mGoodsOrderList;
    /**
     * Cache keyed by spec id, holding the queried spec with its details already filtered and
     * ordered. Specs enter only through solveScanGoods, and refreshPositionList reads an entry
     * without checking that the key exists.
     */
    private Map<Integer, StockSpecInfo> mSpecIdToPositionMap = new HashMap<>();
    /**
     * Ids of zones with type 2, filled by loadZone, possibly only after an async fetch returns;
     * while it is empty, solveScanGoods drops every position detail.
     */
    private List<Integer> mPickZoneId = new ArrayList<>();
    /**
     * The picture dialog from showPic; onScanBarcode ignores scans while it is showing.
     */
    private AlertDialog mAlertDialog;
    /**
     * Logistics number of the loaded orders. It is sent as the refund's return logistics number
     * and as the search value, and used in the generated remark.
     */
    private String mCurrentLogisticsNo = "";
    /**
     * Barcode that, when scanned with orders loaded, triggers submission; initView reads it only
     * when the remote picking config parses to 1.
     */
    private String mSmartStockInSaveCode = "";
    /**
     * Barcodes that matched exactly one in-order spec in loadGoods. For these, a later scan skips
     * the server query and increments the matching line directly.
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>();

    @AfterViews
    public void initView() {
        // Required so that onCreateOptionsMenu runs and the display-settings entry appears.
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.intelligent_return_f_intelligent_return_title));
        // The save code is read only when this config parses to 1; otherwise it keeps its initial
        // value.
        if (mApp.getIntParsed("smart_stockin_open_remote_picking", 0) == 1) {
            mSmartStockInSaveCode = mApp.getStringValue("smart_stockin_save", "");
        }

        // Display mask and image flag are read here and again in onGoodsShowSet; the adapter
        // receives them when refreshGoodsList builds it.
        mGoodsShowMask = mApp.getInt("goods_info", 0b010010);
        mShowImage = mApp.getBoolean("show_image", true);
        // edtCommonInput is an overlay input shown while the keyboard is open for the remark, and
        // this watcher mirrors its text back into edtReturnRemark.
        edtCommonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 表情符号的Unicode编码范围
                boolean isEmoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE).matcher(s).find();
                // Any match anywhere in the text leaves the remark unchanged, so text containing
                // these characters is not mirrored.
                if (isEmoji) {
                    return;
                }
                // Non-empty overlay text is copied into the remark, and an empty overlay clears
                // it, so deleting everything in the overlay also empties the remark.
                if (!TextUtils.isEmpty(s) && !edtReturnRemark.getText().toString().equals(s)) {
                    edtReturnRemark.setText(s);
                } else if (TextUtils.isEmpty(s)) {
                    edtReturnRemark.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Uses the root's bottom edge as a keyboard signal: the bottom moving down means the
        // keyboard closed, and moving up means it opened.
        rlRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // On leaving input mode, the submit button comes back only if there are goods to
                // submit, and the overlay and shade are hidden.
                if (oldBottom < bottom) {
                    // 从输入态进入到非输入态
                    if (mGoodsTogetherList == null || mGoodsTogetherList.size() == 0) {
                        btnSubmitGoods.setVisibility(View.GONE);
                    } else {
                        btnSubmitGoods.setVisibility(View.VISIBLE);
                    }
                    edtCommonInput.setVisibility(View.GONE);
                    vShadowAll.setVisibility(View.GONE);
                } else if (oldBottom > bottom) {
                    // 从非输入态进入到输入态
                    btnSubmitGoods.setVisibility(View.GONE);
                    // The overlay appears only for the remark field. It copies the current remark,
                    // puts the cursor at its end and takes focus, so the watcher above carries
                    // edits back.
                    if (edtReturnRemark.hasFocus()) {
                        edtCommonInput.setText(edtReturnRemark.getText());
                        edtCommonInput.setSelection(edtReturnRemark.getText().length());
                        edtCommonInput.setVisibility(View.VISIBLE);
                        edtCommonInput.requestFocus();
                        vShadowAll.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Starts the zone load here so that mPickZoneId can be filled before the first goods scan.
        loadZone();

        // Sizes the goods list to about 42% of the screen height, flooring before multiplying. For
        // example, a 1920 px screen gives 1920 / 100 = 19, then 19 * 42 = 798 px.
        final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvGoods.getLayoutParams();
        layoutParams.height = displayMetrics.heightPixels / 100 * 42;
        rvGoods.setLayoutParams(layoutParams);

        resetLayoutHeight();
    }

    /**
     * Makes the six flag radio buttons square and equal, sharing the screen width left after the
     * submit label text and 72 dp. For example, a 1080 px width, a 100 px label and density 3 (72
     * dp = 216 px) give (1080 - 100 - 216) / 6 = 127.33, cast to 127 px per side.
     */
    private void resetLayoutHeight() {
        // 根据右侧“提交”占据的宽度确定单选按钮的大小
        double radioButtonWidth = (getResources().getDisplayMetrics().widthPixels - tvSubmitFlag.getPaint().measureText(tvSubmitFlag.getText().toString()) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics())) / 6;
        LinearLayout.LayoutParams grayLayoutParams = (LinearLayout.LayoutParams) rbGrayFlag.getLayoutParams();
        grayLayoutParams.width = grayLayoutParams.height = (int) radioButtonWidth;
        rbGrayFlag.setLayoutParams(grayLayoutParams);
        LinearLayout.LayoutParams redLayoutParams = (LinearLayout.LayoutParams) rbRedFlag.getLayoutParams();
        redLayoutParams.width = redLayoutParams.height = (int) radioButtonWidth;
        rbRedFlag.setLayoutParams(redLayoutParams);
        LinearLayout.LayoutParams yellowLayoutParams = (LinearLayout.LayoutParams) rbYellowFlag.getLayoutParams();
        yellowLayoutParams.width = yellowLayoutParams.height = (int) radioButtonWidth;
        rbYellowFlag.setLayoutParams(yellowLayoutParams);
        LinearLayout.LayoutParams greenLayoutParams = (LinearLayout.LayoutParams) rbGreenFlag.getLayoutParams();
        greenLayoutParams.width = greenLayoutParams.height = (int) radioButtonWidth;
        rbGreenFlag.setLayoutParams(greenLayoutParams);
        LinearLayout.LayoutParams blueLayoutParams = (LinearLayout.LayoutParams) rbBlueFlag.getLayoutParams();
        blueLayoutParams.width = blueLayoutParams.height = (int) radioButtonWidth;
        rbBlueFlag.setLayoutParams(blueLayoutParams);
        LinearLayout.LayoutParams purpleLayoutParams = (LinearLayout.LayoutParams) rbPurpleFlag.getLayoutParams();
        purpleLayoutParams.width = purpleLayoutParams.height = (int) radioButtonWidth;
        rbPurpleFlag.setLayoutParams(purpleLayoutParams);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds one overflow item with id 1, which onOptionsItemSelected matches to open the
        // display settings.
        menu.add(Menu.NONE, 1, 0, getStringRes(R.string.goods_show_setting))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // Request code 18 must match the @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING) handler below.
            GoodsShowSettingActivity_
                    .intent(this)
                    .showImage(true)
                    .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        // Returns true for every item id, so all menu selections are reported as handled here.
        return true;
    }

    /**
     * Collects pick zone ids from the local Zone table, skipping type 5. Only if that query
     * returns nothing are zones fetched from the server for the current warehouse, and in that
     * case the list fills when the callback runs.
     */
    private void loadZone() {
        List<Zone> list = SQLite.select()
                .from(Zone.class)
                .where(Zone_Table.type.isNot(5))
                .queryList();
        if (list == null || list.size() == 0) {
            api().base().getZoneList(mApp.getWarehouseId()).done(zones -> {
                if (zones != null && zones.size() != 0) {
                    for (Zone zone : zones) {
                        // Both branches keep only type 2 zones.
                        if (zone.getType() == 2) {
                            mPickZoneId.add(zone.getZoneId());
                        }
                    }
                }
            });
        } else {
            for (Zone zone : list) {
                if (zone.getType() == 2) {
                    mPickZoneId.add(zone.getZoneId());
                }
            }
        }
    }

    /**
     * Rereads the display settings when the settings screen returns. They are pushed into the
     * adapter only when goods are listed, because the adapter exists only after a non-empty order
     * load.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    public void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 0b010010);
        mShowImage = mApp.getBoolean("show_image", true);
        if (mGoodsTogetherList != null && mGoodsTogetherList.size() != 0) {
            mGoodsAdapter.setShowGoodsImage(mShowImage);
            mGoodsAdapter.setShowMask(mGoodsShowMask);
            mGoodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives scanner results through a local broadcast registered between onResume and onPause,
     * so scans are handled only while this fragment is resumed.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (barcode == null || TextUtils.isEmpty(barcode.trim())) {
            return;
        }
        // Rejects the scan while another request is pending, so a second lookup or submit does not
        // start before the first callback has updated state.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(R.string.net_busying));
            return;
        }
        // Scans are ignored silently while the picture dialog is open.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            return;
        }

        hideKeyboard();
        // 如果当前没有单据，则开始查询；如果查询到的结果为空，再提示。
        if (mGoodsOrderList == null || mGoodsOrderList.size() == 0) {
            loadReturnGoodsOrderList(barcode.trim());
        } else {
            // Compares against the trimmed barcode; scanning the save code submits through the
            // same zero-count check as the submit button.
            if (mSmartStockInSaveCode.equals(barcode.trim())) {
                // 如果扫到智能引擎入库的标志，则提交入库
                submitReturnGoods();
                return;
            }
            // 若在当前货品列表中找到条码一一对应的货品，则直接加数量；否则，查询条码对应的货品
            final ReturnGoods finalGoods = StreamSupport.stream(mGoodsTogetherList)
                    .filter(goods -> goods.getBarcode().equalsIgnoreCase(barcode.trim()) && mOneToOneBarcodeSet.contains(barcode.trim()))
                    .findFirst()
                    .orElse(null);
            // The direct count needs both a one-to-one barcode match and a cached spec. Otherwise
            // loadGoods queries the server, and a successful match also fills the cache through
            // solveScanGoods.
            if (finalGoods == null || !mSpecIdToPositionMap.containsKey(finalGoods.getSpecId())) {
                loadGoods(barcode.trim());
            } else {
                addGoodsNum(finalGoods);
            }
        }
    }

    /**
     * Queries specs for the barcode in the current warehouse and keeps only specs present in the
     * loaded orders. It then counts the single match or lets the user choose among several. An
     * empty server result returns without any message.
     */
    private void loadGoods(String barcode) {
        showNetworkRequestDialog(true);
        api().stock()
                .queryGoodsSpec(mApp.getWarehouseId(), barcode, false, false)
                .done(stockSpecInfoList -> {
                    showNetworkRequestDialog(false);
                    if (stockSpecInfoList == null || stockSpecInfoList.size() == 0) {
                        return;
                    }
                    // 过滤非单据中的货品
                    filterGoodsInOrder(stockSpecInfoList);
                    if (stockSpecInfoList.size() == 0) {
                        showAndSpeak(getStringRes(R.string.intelligent_return_f_order_not_contain_the_goods));
                        return;
                    }
                    // With several in-order specs the dialog decides, and this branch does not add
                    // the barcode to the one-to-one set. The chosen id is looked up in this list
                    // again, and a miss reaches solveScanGoods as null, which reports the goods as
                    // not in the order.
                    if (stockSpecInfoList.size() > 1) {
                        multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this, mGoodsShowMask,
                                mApp.getBoolean("show_image", true), stockSpecInfoList, null);
                        multiProductDialog.setOnClickListener(specId -> {
                            StockSpecInfo finalSpec = StreamSupport.stream(stockSpecInfoList).filter(spec -> spec.getSpecId() == specId).findFirst().orElse(null);
                            solveScanGoods(finalSpec);
                        });
                        multiProductDialog.show();
                    } else {
                        solveScanGoods(stockSpecInfoList.get(0));
                        // 记录除去一码多货，其他条码与商品的一一对应关系，之后可以直接进行计算数量
                        if (!mOneToOneBarcodeSet.contains(barcode)) {
                            mOneToOneBarcodeSet.add(barcode);
                        }
                    }
                });
    }

    /**
     * Removes in place every spec whose id matches no line in mGoodsTogetherList. For example,
     * specs [3, 8, 5] checked against lines for 3 and 5 leave [3, 5]. Orders must already be
     * loaded, since the merged list is read without a null check.
     */
    private void filterGoodsInOrder(List<StockSpecInfo> stockSpecInfoList) {
        // 从后向前遍历，因为有remove操作
        for (int i = stockSpecInfoList.size() - 1; i >= 0; i--) {
            final StockSpecInfo goods = stockSpecInfoList.get(i);
            int finalSpecId = goods.getSpecId();
            long containCount = StreamSupport.stream(mGoodsTogetherList)
                    .filter(g -> g.getSpecId() == finalSpecId)
                    .count();
            if (containCount == 0) {
                stockSpecInfoList.remove(i);
            }
        }
    }

    /**
     * Counts one unit for a scanned spec after checking it against the merged lines. The first
     * time a spec is seen, its position details are prepared once and cached, and later scans
     * reuse them unchanged.
     */
    private void solveScanGoods(StockSpecInfo stockSpecInfo) {
        if (stockSpecInfo == null) {
            showAndSpeak(getStringRes(R.string.intelligent_return_f_order_not_contain_the_goods));
        } else {
            // 查询货品是否在当前列表中
            final ReturnGoods finalGoods = StreamSupport.stream(mGoodsTogetherList)
                    .filter(goods -> goods.getSpecId() == stockSpecInfo.getSpecId())
                    .findFirst()
                    .orElse(null);
            if (finalGoods == null) {
                showAndSpeak(getStringRes(R.string.intelligent_return_f_order_not_contain_the_goods));
            } else {
                if (!mSpecIdToPositionMap.containsKey(stockSpecInfo.getSpecId())) {
                    if (stockSpecInfo.getDetails() == null) {
                        stockSpecInfo.setDetails(new ArrayList<>());
                    }
                    // 按照库存倒序排列
                    mSpecIdToPositionMap.put(stockSpecInfo.getSpecId(), stockSpecInfo);
                    // Compares stock counts by subtraction, larger first; for example, stocks 5,
                    // 9, 2 come out as 9, 5, 2.
                    Collections.sort(stockSpecInfo.getDetails(), (o1, o2) -> o2.getStockNum() - o1.getStockNum());
                    // 过滤非拣货区的库位
                    for (int i = stockSpecInfo.getDetails().size() - 1; i >= 0; i--) {
                        // A detail survives only if its default record id is not negative and its
                        // zone is in mPickZoneId; iterating backwards keeps the remaining indices
                        // valid during removal.
                        if (stockSpecInfo.getDetails().get(i).getDefaultRecId() < 0 || !mPickZoneId.contains(stockSpecInfo.getDetails().get(i).getZoneId())) {
                            stockSpecInfo.getDetails().remove(i);
                        }
                    }
                    // 把默认库位移置第一位
                    for (int i = 0; i < stockSpecInfo.getDetails().size(); i++) {
                        // The first detail with a positive default record id is inserted at the
                        // front, and its old copy, now shifted one place, is removed. For example,
                        // [P1, P2*] becomes [P2*, P1, P2*], then [P2*, P1]. All other details keep
                        // their stock order.
                        if (stockSpecInfo.getDetails().get(i).getDefaultRecId() > 0) {
                            stockSpecInfo.getDetails().add(0, stockSpecInfo.getDetails().get(i));
                            stockSpecInfo.getDetails().remove(i + 1);
                            break;
                        }
                    }
                    addGoodsNum(finalGoods);
                } else {
                    addGoodsNum(finalGoods);
                }
            }
        }
    }

    /**
     * Adds one unit, scrolls to and redraws that row, and shows the spec's positions. The spec
     * must already be cached, because refreshPositionList reads the map entry directly.
     */
    private void addGoodsNum(ReturnGoods finalGoods) {
        finalGoods.setInputNum(finalGoods.getInputNum() + 1);
        rvGoods.scrollToPosition(mGoodsTogetherList.indexOf(finalGoods));
        mGoodsAdapter.notifyItemChanged(mGoodsTogetherList.indexOf(finalGoods));
        refreshPositionList(finalGoods.getSpecId());
    }

    /**
     * Looks up the return orders for a logistics number. Only a non-empty result replaces the
     * current orders, rebuilds the list and views, writes the number into the search field and
     * prepares the remark. An empty result only shows a message and leaves earlier state as it
     * was.
     */
    private void loadReturnGoodsOrderList(String logisticsNo) {
        showNetworkRequestDialog(true);
        api().stockin()
                .findRefundListByLogisticsNo(logisticsNo, mApp.getWarehouseId(), 0)
                .done(returnGoodsOrderList -> {
                    showNetworkRequestDialog(false);
                    if (returnGoodsOrderList == null || returnGoodsOrderList.size() == 0) {
                        showAndSpeak(getStringRes(R.string.intelligent_return_f_logistics_order_no_goods));
                        return;
                    }
                    mCurrentLogisticsNo = logisticsNo;
                    mGoodsOrderList = returnGoodsOrderList;
                    makeGoodsTogether(mGoodsOrderList);
                    refreshGoodsList();
                    refreshView();
                    edtLogistics.setText(logisticsNo);
                    edtLogistics.setSelection(logisticsNo.length());
                    // Must run after refreshView, which clears the remark field; otherwise the
                    // generated remark would be erased.
                    showAdditionalRemark();
                });
    }

    /**
     * Merges order lines by spec id. For example, order A with spec 7 refund 2 and order B with
     * spec 7 refund 3 give one line (A's object) with refund 5 and per-order counts [(A, 2), (B,
     * 3)]. Orders without a goods list are skipped.
     */
    private void makeGoodsTogether(List<ReturnGoodsOrder> returnGoodsOrderList) {
        Map<Integer, Integer> orderGoodsMap = new HashMap<>(); // 用来记录同一规格的货品在合并之后的列表中的索引
        mGoodsTogetherList = new ArrayList<>();
        // 多个订单的货品合并
        for (ReturnGoodsOrder goodsOrder : returnGoodsOrderList) {
            if (goodsOrder.getGoodsList() == null) {
                continue;
            }
            for (ReturnGoods goods : goodsOrder.getGoodsList()) {
                // Later duplicates update the first occurrence in place, so that ReturnGoods
                // object from the first order carries the combined refund total.
                if (orderGoodsMap.containsKey(goods.getSpecId())) {
                    int listIndex = orderGoodsMap.get(goods.getSpecId());
                    mGoodsTogetherList.get(listIndex).setRefundNum(
                            mGoodsTogetherList.get(listIndex).getRefundNum() + goods.getRefundNum());
                    mGoodsTogetherList.get(listIndex).getOrderContainNumList().add(new ReturnGoods.TradeOrderContainNum(goods.getTradeOrderId(), goods.getRefundNum()));
                } else {
                    // Every line, whether first or merged, records its own trade order and refund
                    // count; completeReturnGoods later uses these to split the scanned amount.
                    goods.getOrderContainNumList().add(new ReturnGoods.TradeOrderContainNum(goods.getTradeOrderId(), goods.getRefundNum()));
                    mGoodsTogetherList.add(goods);
                    orderGoodsMap.put(goods.getSpecId(), mGoodsTogetherList.size() - 1);
                }
            }
        }
    }

    /**
     * Builds a fresh adapter and layout manager for each load. An empty merged list only hides the
     * view and leaves mGoodsAdapter untouched.
     */
    private void refreshGoodsList() {
        if (mGoodsTogetherList == null || mGoodsTogetherList.size() == 0) {
            rvGoods.setVisibility(View.GONE);
            return;
        }
        rvGoods.setVisibility(View.VISIBLE);
        // Clicking a picture in a row opens it through showPic.
        mGoodsAdapter = new IntelligentReturnGoodsAdapter(getContext(), mGoodsTogetherList, mShowImage,
                mGoodsShowMask, this);
        mGoodsAdapter.setClickListener(this::showPic);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvGoods.setLayoutManager(linearLayoutManager);
        rvGoods.setAdapter(mGoodsAdapter);
    }

    /**
     * Shows the first detail as the recommended position and all details in a two-column grid. A
     * spec with no remaining details gets one placeholder detail with the R.string.nothing text,
     * added to the cached list so it stays for later scans.
     */
    private void refreshPositionList(int specId) {
        if (mSpecIdToPositionMap.get(specId).getDetails().size() == 0) {
            StockDetail stockDetail = new StockDetail();
            stockDetail.setPositionNo(getStringRes(R.string.nothing));
            mSpecIdToPositionMap.get(specId).getDetails().add(stockDetail);
        }
        llRecommendPosition.setVisibility(View.VISIBLE);
        tvRecommendPosition.setText(mSpecIdToPositionMap.get(specId).getDetails().get(0).getPositionNo());
        // Whether the grid is expanded is a persisted setting, toggled by onShowMorePosition.
        boolean showMorePosition = mApp.getBoolean("intelligent_return_goods_show_more_position", false);
        rvExistPosition.setVisibility(showMorePosition ? View.VISIBLE : View.GONE);
        ivShowMorePosition.setImageResource(showMorePosition ? R.mipmap.down_arrow : R.mipmap.up_arrow);
        ReturnGoodsPositionAdapter returnGoodsPositionAdapter = new ReturnGoodsPositionAdapter(getContext(), mSpecIdToPositionMap.get(specId).getDetails());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rvExistPosition.setLayoutManager(layoutManager);
        rvExistPosition.setAdapter(returnGoodsPositionAdapter);
        rvExistPosition.setNestedScrollingEnabled(false);
    }

    /**
     * Switches between search mode, which shows only the search button, and order mode, which
     * shows remark, flag and submit. Entering order mode clears the reason and remark text.
     */
    private void refreshView() {
        if (mGoodsTogetherList == null || mGoodsTogetherList.size() == 0) {
            llRecommendPosition.setVisibility(View.GONE);
            llReturnSeason.setVisibility(View.GONE);
            llReturnRemark.setVisibility(View.GONE);
            llReturnFlag.setVisibility(View.GONE);
            btnSubmitGoods.setVisibility(View.GONE);
            btnSearch.setVisibility(View.VISIBLE);
        } else {
            llReturnRemark.setVisibility(View.VISIBLE);
            llReturnFlag.setVisibility(View.VISIBLE);
            showReturnFlag();
            btnSubmitGoods.setVisibility(View.VISIBLE);
            btnSearch.setVisibility(View.GONE);
            edtReturnReason.setText("");
            edtReturnRemark.setText("");
        }
    }

    /**
     * When flag upload is enabled, preselects the configured flag id 0 to 5 in the order gray,
     * red, yellow, green, blue, purple, with any other value falling back to gray. When it is
     * disabled, the flag row is hidden and gray is checked.
     */
    private void showReturnFlag() {
        if (mApp.getIntParsed("sales_return_upload_flag", 0) == 1) {
            switch (mApp.getIntParsed("sales_return_upload_flag_id", 0)) {
                case 0:
                    rgChoosFlag.check(R.id.rb_gray_flag);
                    break;
                case 1:
                    rgChoosFlag.check(R.id.rb_red_flag);
                    break;
                case 2:
                    rgChoosFlag.check(R.id.rb_yellow_flag);
                    break;
                case 3:
                    rgChoosFlag.check(R.id.rb_green_flag);
                    break;
                case 4:
                    rgChoosFlag.check(R.id.rb_blue_flag);
                    break;
                case 5:
                    rgChoosFlag.check(R.id.rb_purple_flag);
                    break;
                default:
                    rgChoosFlag.check(R.id.rb_gray_flag);
                    break;
            }
        } else {
            llReturnFlag.setVisibility(View.GONE);
            rgChoosFlag.check(R.id.rb_gray_flag);
        }
    }

    /**
     * Reverses the mapping in showReturnFlag, turning the checked button back into its id; when no
     * button is checked it returns 0.
     */
    private int getCheckFlag() {
        int flag;
        switch (rgChoosFlag.getCheckedRadioButtonId()) {
            case R.id.rb_blue_flag:
                flag = 4;
                break;
            case R.id.rb_gray_flag:
                flag = 0;
                break;
            case R.id.rb_green_flag:
                flag = 3;
                break;
            case R.id.rb_purple_flag:
                flag = 5;
                break;
            case R.id.rb_red_flag:
                flag = 1;
                break;
            case R.id.rb_yellow_flag:
                flag = 2;
                break;
            default:
                flag = 0;
        }
        return flag;
    }

    /**
     * Builds the starting remark from two switches. For example, number L100 and name N with both
     * switches on give "----L100--[N]"; with both off the remark is empty.
     */
    private void showAdditionalRemark() {
        String remark = "";
        if (mApp.getBoolean("intelligent_return_goods_copy_logistics_no_to_remark", false)) {
            remark += "----" + mCurrentLogisticsNo;
        }
        if (mApp.getBoolean("intelligent_return_goods_copy_logistics_name_to_remark", false)) {
            remark += "--[" + mGoodsOrderList.get(0).getReturnLogisticsName() + "]";
        }
        edtReturnRemark.setText(remark);
        if (!TextUtils.isEmpty(remark)) {
            edtReturnRemark.setSelection(remark.length());
        }
    }

    @Click(R.id.btn_submit_goods)
    public void submitReturnGoods() {
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.net_busy));
            return;
        }
        int zeroNum = 0;
        for (ReturnGoods goods : mGoodsTogetherList) {
            if (goods.getInputNum() == 0) {
                zeroNum++;
            }
        }
        if (zeroNum == 0) {
            completeReturnGoods();
        } else {
            alert(getStringRes(R.string.intelligent_return_f_exist_zero_num_goods_and_continue), true, isConfirmed -> {
                if (isConfirmed) {
                    completeReturnGoods();
                }
            });
        }
    }

    @Click(R.id.btn_search)
    public void onClickSearchLogisticNo() {
        // Blank or whitespace-only input does nothing; the trimmed text is what gets looked up.
        if (TextUtils.isEmpty(edtLogistics.getText().toString().trim())) {
            return;
        }
        hideKeyboard();
        loadReturnGoodsOrderList(edtLogistics.getText().toString().trim());
    }

    /**
     * Builds the refund header from the first loaded order and the form, then one RefundOrder per
     * trade-order share of each line, and posts them in a single request.
     */
    private void completeReturnGoods() {
        if (mGoodsOrderList == null || mGoodsOrderList.size() == 0) {
            return;
        }
        // region 组装单据和货品数据

        // 单据数据
        RefundInfo refundInfo = new RefundInfo();
        refundInfo.setBuyerNick(mGoodsOrderList.get(0).getBuyerNick());
        refundInfo.setCustomerId(mGoodsOrderList.get(0).getCustomerId());
        refundInfo.setRemark(edtReturnRemark.getText().toString());
        refundInfo.setReturnLogisticsName(mGoodsOrderList.get(0).getReturnLogisticsName());
        refundInfo.setReturnLogisticsNo(mCurrentLogisticsNo);
        refundInfo.setReturnMobile(mGoodsOrderList.get(0).getReceiverMobile());
        refundInfo.setReturnName(mGoodsOrderList.get(0).getReceiverName());
        refundInfo.setReturnWarehouseId(mApp.getWarehouseId());
        refundInfo.setReasonId(0); // 固定写死

        Map<String, Object> params = new HashMap<>();
        params.put("search_type", 1);
        params.put("search_value", mCurrentLogisticsNo);
        // The checked flag is sent only when flag upload is enabled; otherwise 0 is sent.
        if (mApp.getIntParsed("sales_return_upload_flag", 0) == 1) {
            params.put("remark_flag", getCheckFlag());
        } else {
            params.put("remark_flag", 0);
        }
        params.put("case_id", 0);
        params.put("refund_reason", mGoodsOrderList.get(0).getRawCsRemark());

        // 以货品为单位
        List<RefundOrder> returnGoodsOrderList = new ArrayList<>();
        // Spreads each line's input count over its source orders in order, filling each up to its
        // refund count and putting any excess on the last. With counts [(A, 2), (B, 3)], input 4
        // gives A 2 and B 2, input 6 gives A 2 and B 4, and input 0 produces no entry. Each entry
        // carries the line's total refund count, not the per-order share.
        for (ReturnGoods returnGoods : mGoodsTogetherList) {
            int goodsNum = returnGoods.getInputNum();
            int orderIndex = 0;
            while (goodsNum > 0) {
                RefundOrder returnGoodsOrder = new RefundOrder();
                returnGoodsOrder.setDefect(false);
                returnGoodsOrder.setRemark("");
                returnGoodsOrder.setRefundNum(returnGoods.getRefundNum());
                returnGoodsOrder.setSpecId(returnGoods.getSpecId());
                returnGoodsOrder.setTradeOrderId(returnGoods.getOrderContainNumList().get(orderIndex).getTradeOrderId());
                // The loop stops as soon as the remainder fits within the current order's count.
                if (goodsNum <= returnGoods.getOrderContainNumList().get(orderIndex).getGoodsNum()) {
                    returnGoodsOrder.setStockinNum(goodsNum);
                    returnGoodsOrderList.add(returnGoodsOrder);
                    break;
                } else {
                    if (orderIndex == returnGoods.getOrderContainNumList().size() - 1) { // 当前订单为最后一个订单，把剩余的货品数量全部添加
                        returnGoodsOrder.setStockinNum(goodsNum);
                        goodsNum = 0;
                    } else {
                        returnGoodsOrder.setStockinNum(returnGoods.getOrderContainNumList().get(orderIndex).getGoodsNum());
                        goodsNum -= returnGoods.getOrderContainNumList().get(orderIndex).getGoodsNum();
                    }
                    returnGoodsOrderList.add(returnGoodsOrder);
                    orderIndex++;
                }
            }
        }
        // Logs this operation code through DCDBHelper before the request is sent.
        DCDBHelper.getInstants(getContext(), mApp).addOp("694");
        // endregion 组装单据和货品数据
        showNetworkRequestDialog(true);
        api().stockin()
                .createSmartRundOrder(refundInfo, params, null, returnGoodsOrderList, null,
                        null, null, false)
                .done(object -> {
                    showNetworkRequestDialog(false);
                    showAndSpeak(getStringRes(R.string.done_successfully));
                    llRecommendPosition.setVisibility(View.GONE);
                    llReturnSeason.setVisibility(View.GONE);
                    llReturnRemark.setVisibility(View.GONE);
                    llReturnFlag.setVisibility(View.GONE);
                    btnSubmitGoods.setVisibility(View.GONE);
                    mOneToOneBarcodeSet = new HashSet<>();
                    mCurrentLogisticsNo = "";
                    mGoodsOrderList.clear();
                    mGoodsTogetherList.clear();
                    mGoodsAdapter.notifyDataSetChanged();
                    edtLogistics.setText("");
                    edtCommonInput.setText("");
                    edtReturnReason.setText("");
                    edtReturnRemark.setText("");
                    btnSearch.setVisibility(View.VISIBLE);
                });
    }

    /**
     * Flips the persisted show-more setting and applies it at once; refreshPositionList reads the
     * same key the next time positions are shown.
     */
    @Click(R.id.ll_show_more_position)
    public void onShowMorePosition() {
        boolean showMorePosition = !mApp.getBoolean("intelligent_return_goods_show_more_position", false);
        ivShowMorePosition.setImageResource(showMorePosition ? R.mipmap.down_arrow : R.mipmap.up_arrow);
        mApp.putConfig("intelligent_return_goods_show_more_position", showMorePosition);
        rvExistPosition.setVisibility(showMorePosition ? View.VISIBLE : View.GONE);
    }


    /**
     * Tapping the shade hides the keyboard, and the layout listener then hides the overlay and the
     * shade.
     */
    @Click(R.id.v_shadow_all)
    public void onClickShadowAll() {
        hideKeyboard();
    }

    /**
     * Returns true to consume Back while goods are listed, leaving the fragment only after the
     * user confirms. With nothing listed it returns false so default handling applies.
     */
    @Override
    public boolean onBackPressed() {
        // 查询后，退出需提示
        if (mGoodsTogetherList != null && mGoodsTogetherList.size() != 0) {
            alert(getStringRes(R.string.exit_query), true, isConfirmed -> {
                if (isConfirmed) {
                    FragmentContainerActivity container = getContainer();
                    if (container != null) {
                        container.popupFragment();
                    }
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the image at full screen width and 80% of screen height in a transparent, cancelable
     * dialog; for example, a 1920 px height gives 1536 px. A tap on the image dismisses it, and
     * keeping it in mAlertDialog lets onScanBarcode ignore scans while it shows.
     */
    public void showPic(String imageUrl) {
        mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.setCancelable(true);
        // The size, background and image view are set only when the dialog has a window.
        if (null != window) {
            window.setBackgroundDrawableResource(R.color.color_transparent);
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            WindowManager.LayoutParams wl = window.getAttributes();
            if (dm.widthPixels > 0) {
                wl.width = dm.widthPixels;
            }
            if (dm.heightPixels * 80 / 100 > 0) {
                //设置窗口高度为屏幕的80%
                wl.height = dm.heightPixels * 80 / 100;
            }
            window.setAttributes(wl);
            ImageView imageView = new ImageView(window.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            window.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageUtils.load(window.getContext(), imageUrl, imageView, this, null);
            imageView.setOnClickListener(v -> mAlertDialog.dismiss());
        }
    }
}
