/*
 * Screen for attaching a new barcode to an existing goods spec, driven by typed or scanned input.
 * A search or scan runs scanBarcode. It queries either the stock at a warehouse position or the
 * spec list by the chosen field. One hit goes straight to showGoodsInformationView, and several
 * open a picker dialog that feeds the same method. The chosen goods is held in
 * mGoodsOfWaitingForInsertBarcode until onClickConfirm posts the barcode. That field also decides
 * where the next scan lands and what the back key does.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.support.v4.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.SingleGoodsInfoKeyAnaValue;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.api.dto_pure.goods.BarcodeMaintenanceGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.ImageUtils;
import com.telvodor.erp3.utils.Pref;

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
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Fragment holding the search mode, the goods awaiting a barcode and the display mask; the scan
 * receiver, click bindings and UI-thread dispatch are attached by its subclass.
 */
@EFragment(R.layout.fragment_goods_information_maintenance)
public class GoodsBarcodeMaintenanceFragment extends BaseGoodsFragment {
    /**
     * Each of these four values is both the current search mode and, for the non-position modes,
     * the request parameter name that carries the search text.
     */
    private static final String POSITION_WAY = "position";
    private static final String SPEC_NO = "spec_no";
    private static final String GOODS_NO = "goods_no";
    private static final String GOODS_NAME = "goods_name";

    @ViewById(R.id.edt_input)
    ClearEditView editInput;
    @ViewById(R.id.tv_search)
    TextView tvSearch;
    @App
    Erp3Application mApp;
    @ViewById(R.id.rg_choose_way)
    RadioGroup rgChooseWay;
    @ViewById(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @ViewById(R.id.iv_goods)
    ImageView ivGoods;
    @ViewById(R.id.rv_goods_information)
    RecyclerView rvGoodsInformation;
    @ViewById(R.id.et_new_barcode)
    ClearEditView edtNewBarCode;
    @ViewById(R.id.ll_bottom)
    LinearLayout llBottom;
    @ViewById(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @ViewById(R.id.rl_layout)
    RelativeLayout rlLayout;
    /**
     * Warehouse whose stock is queried when searching by position; read once in initView.
     */
    private short mWarehouseId;
    private boolean mGoodsShowImage;
    /**
     * Pixel count equal to 10 dp, used to nudge the scroll view when the keyboard opens.
     */
    private int mOffsetLength;
    private String mSearchWay = SPEC_NO;
    /**
     * Goods selected for the new barcode; null means nothing is pending, which sends scans to the
     * search box and lets back close the screen.
     */
    private BarcodeMaintenanceGoodsInfo mGoodsOfWaitingForInsertBarcode;
    /**
     * Every field of the selected goods with its mask bit, kept so a display-setting change can
     * re-filter it without a new query.
     */
    private List<SingleGoodsInfoKeyAnaValue> mGoodsInformationKeyAndValueList;
    /**
     * Whichever dialog was opened last, picture or goods list; a scan is ignored while it is
     * showing.
     */
    private AlertDialog mBuilder;

    /**
     * Runs once the views are bound, so every widget field is non-null here.
     */
    @AfterViews
    public void initView() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.barcode_maintenance_f_title));
        mWarehouseId = mApp.getWarehouseId();
        mGoodsShowImage = mApp.getBoolean("show_image", true);
        // Default mask 18 is bits 2 and 16, so only the short name and spec name rows show until
        // the user changes the setting.
        mGoodsShowMask = mApp.getInt("goods_info", 18);

        rgChooseWay.setOnCheckedChangeListener(this::chooseSearchWay);
        // Checking spec number also fires chooseSearchWay, so the mode matches the default value
        // of mSearchWay.
        rgChooseWay.check(R.id.rb_spec_no);
        nestedScrollView.setNestedScrollingEnabled(false);

        RelativeLayout root = (RelativeLayout) getView().findViewById(R.id.root_view);
        // Converts 10 dp to pixels, e.g. density 3.0 gives 30.
        mOffsetLength = (int) (Resources.getSystem().getDisplayMetrics().density * 10);

        // When the layout shrinks (soft keyboard shown) while the new barcode field is focused, scroll it into view
        root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A negative difference means the root got shorter, as when the soft keyboard
                // appears.
                if ((bottom - oldBottom) < 0) {
                    if (edtNewBarCode.isFocused()) {
                        nestedScrollView.smoothScrollBy(0, -mOffsetLength);
                    }
                }
            }
        });
    }

    /**
     * Maps the checked radio button to a search mode; an unknown id leaves the previous mode in
     * place.
     */
    public void chooseSearchWay(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_goods_no:
                mSearchWay = GOODS_NO;
                break;
            case R.id.rb_spec_no:
                mSearchWay = SPEC_NO;
                break;
            case R.id.rb_goods_name:
                mSearchWay = GOODS_NAME;
                break;
            case R.id.rb_position_way:
                mSearchWay = POSITION_WAY;
                break;
        }
    }

    @Click(R.id.tv_search)
    public void onClickSearch() {
        // Blank or whitespace-only input is ignored; focus is put on the search box first so
        // onScanBarcode routes the text to a search rather than into the barcode field.
        if (!TextUtils.isEmpty(editInput.getText().toString().trim())) {
            editInput.requestFocus();
            onScanBarcode(editInput.getText().toString().trim());
        }
    }

    /**
     * Posts the typed barcode for the pending goods; nothing is sent if no goods is selected or
     * the field is empty after trimming.
     */
    @Click(R.id.tv_confirm)
    public void onClickConfirm() {
        hideKeyboard();
        if (mGoodsOfWaitingForInsertBarcode == null || edtNewBarCode.getText().toString().trim().length() == 0) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("is_suite", "0");
        // The target is the spec id of the selected goods, not the goods number.
        params.put("target_id", String.valueOf(mGoodsOfWaitingForInsertBarcode.getSpecId()));
        params.put("barcode", edtNewBarCode.getText().toString().trim());
        params.put("target_num", "1");

        api().goods().insertBarcode(params)
                .done(v -> {
                    mGoodsOfWaitingForInsertBarcode = null;
                    llBottom.setVisibility(View.GONE);
                    llGoodsInfo.setVisibility(View.GONE);
                    edtNewBarCode.setVisibility(View.GONE);
                    editInput.requestFocus();
                    editInput.setText("");
                    showAndSpeak(getStringRes(R.string.add_success));
                })
                .fail(e -> {

                });
    }

    /**
     * Shows the selected goods picture in a transparent dialog as wide as the screen and 80% as
     * tall; tapping the image or outside closes it.
     */
    @Click(R.id.iv_goods)
    public void showPic() {
        mBuilder = new AlertDialog.Builder(getActivity()).create();
        mBuilder.show();
        Window window = mBuilder.getWindow();
        mBuilder.setCanceledOnTouchOutside(true); // 外部点击取消
        mBuilder.setCancelable(true);
        if (window != null) {
            // 设置窗口背景
            window.setBackgroundDrawableResource(R.color.color_transparent);
            // 设置窗口宽、高
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            if (metrics.widthPixels > 0) {
                params.width = metrics.widthPixels;
            }
            // Integer math: a 2000-pixel tall screen gives 2000 * 80 / 100 = 1600.
            if (metrics.heightPixels * 80 / 100 > 0) {
                // 限制高度，防止对话框太长
                params.height = metrics.heightPixels * 80 / 100;
            }
            window.setAttributes(params);

            ImageView imageView = new ImageView(window.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            window.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageUtils.load(window.getContext(), mGoodsOfWaitingForInsertBarcode.getImgUrl(), imageView, this, null);
            imageView.setOnClickListener(view1 -> mBuilder.dismiss());
        }
    }


    /**
     * Entry point for both the scanner broadcast and the search button. It checks in order:
     * another request still running, blank input, then an open dialog.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String value) {
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(R.string.net_busying));
            return;
        }
        if (TextUtils.isEmpty(value.trim())) {
            return;
        }

        if (mBuilder != null && mBuilder.isShowing()) {
            return;
        }

        // Routing rule: focus decides first. With neither field focused, a scan searches when
        // nothing is pending and otherwise fills the new barcode field.
        if (editInput.hasFocus()) {
            scanBarcode(value.trim());
            hideKeyboard();
        } else if (edtNewBarCode.hasFocus()) {
            edtNewBarCode.setText(value.trim());
        } else if (mGoodsOfWaitingForInsertBarcode == null) {
            editInput.requestFocus();
            hideKeyboard();
            scanBarcode(value.trim());
        } else {
            edtNewBarCode.requestFocus();
            edtNewBarCode.setText(value.trim());
        }
    }

    /**
     * Sorts in place by spec id and then walks backwards, dropping each entry equal to its left
     * neighbour, so every spec id stays once. Walking backwards keeps the indices still to visit
     * unshifted by the removals. Example: ids 5,3,5 sort to 3,5,5; at i = 2 the 5 matches i = 1
     * and is removed, leaving 3,5.
     */
    private void distinctListBySpecId(List<PositionStockDetail> list){
        Collections.sort(list, (o1, o2) -> o1.getSpecId() - o2.getSpecId());
        for (int i = list.size()-1; i >= 1; i--) {
            if (list.get(i).getSpecId() == list.get(i-1).getSpecId()) {
                list.remove(i);
            }
        }
    }
    /**
     * Runs the query for the current mode; params is used only by the spec-list query and holds a
     * single entry, e.g. spec_no mapped to the scanned text.
     */
    public void scanBarcode(String value) {
        Map<String, String> params = new HashMap<>();
        params.put(mSearchWay, value);
        if (POSITION_WAY.equals(mSearchWay)) {
            api().stock().queryStockDetailByPosition(mWarehouseId, value)
                    .done(iResult -> {
                        if (iResult != null && iResult.getDetails() != null && iResult.getDetails().size() != 0) {
                            // The de-duplication changes the result's own list, so the size check
                            // and copies below see one entry per spec.
                            distinctListBySpecId(iResult.getDetails());
                            edtNewBarCode.setText("");
                            // A single spec at the position goes straight to the detail view;
                            // several are offered in the picker.
                            if (iResult.getDetails().size() == 1) {
                                BarcodeMaintenanceGoodsInfo goodsInfo = new BarcodeMaintenanceGoodsInfo();
                                BeanUtils.copy(iResult.getDetails().get(0), goodsInfo);
                                showGoodsInformationView(goodsInfo);
                            } else {
                                List<BarcodeMaintenanceGoodsInfo> BarcodeMaintenanceGoodsInfos = new ArrayList<>();
                                BarcodeMaintenanceGoodsInfos = BeanUtils.copyList(iResult.getDetails(), (PositionStockDetail obj) -> new BarcodeMaintenanceGoodsInfo());
                                showGoodsListDialog(BarcodeMaintenanceGoodsInfos);
                            }
                        } else {
                            showAndSpeak(getStringRes(R.string.barcode_maintenance_f_no_goods_in_position));
                        }
                    });
        } else {
            api().goods().querySpecListByGoods(params)
                    .done(goodsInfos -> {
                        if (goodsInfos == null || goodsInfos.size() == 0) {
                            showAndSpeak(getStringRes(R.string.goods_f_not_found));
                            return;
                        }
                        DCDBHelper.getInstants(getContext(), mApp).addOp("453");
                        // The previous selection is hidden and cleared before the new result is
                        // shown, so a new search never leaves the old goods pending.
                        llBottom.setVisibility(View.GONE);
                        llGoodsInfo.setVisibility(View.GONE);
                        edtNewBarCode.setVisibility(View.GONE);
                        edtNewBarCode.setText("");
                        mGoodsOfWaitingForInsertBarcode = null;
                        if (goodsInfos.size() == 1) {
                            showGoodsInformationView(goodsInfos.get(0));
                        } else {
                            showGoodsListDialog(goodsInfos);
                        }
                    });
        }
    }

    /**
     * Builds the picker dialog. The cancel icon clears any pending goods, and picking a row shows
     * that goods and closes the dialog.
     */
    @UiThread
    public void showGoodsListDialog(List<BarcodeMaintenanceGoodsInfo> goodsList) {
        mBuilder = new AlertDialog.Builder(getActivity()).create();
        mBuilder.show();
        Window window = mBuilder.getWindow();
        // Only the cancel icon or a row pick closes this dialog, not a tap outside it.
        mBuilder.setCanceledOnTouchOutside(false);
        if (window != null) {
            // 设置窗口背景
            window.setBackgroundDrawableResource(R.color.color_transparent);
            // Allow the soft keyboard to interact with the dialog
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            window.setContentView(R.layout.dialog_goods_list);
            ImageView ivCancelRemark = (ImageView) window.findViewById(R.id.iv_cancel_remark);
            RecyclerView rcvGoodsList = (RecyclerView) window.findViewById(R.id.rcvGoodsList);
            ivCancelRemark.setOnClickListener(v -> {
                mGoodsOfWaitingForInsertBarcode = null;
                mBuilder.dismiss();
            });
            rcvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
            GoodsBarcodeMaintenanceGoodsAdapter mGoodsAdapter = new GoodsBarcodeMaintenanceGoodsAdapter(
                    goodsList, getContext(), mGoodsShowMask, mGoodsShowImage, this);
            mGoodsAdapter.setOnItemClickListener(goodsInfo -> {
                showGoodsInformationView(goodsInfo);
                mBuilder.dismiss();
            });
            rcvGoodsList.setAdapter(mGoodsAdapter);
        }
    }

    /**
     * Makes goodsInfo the pending goods, shows the panel and focuses the new barcode field so the
     * next scan fills it. It then builds the field rows, one mask bit each from 1 to 64, and shows
     * only those whose bit is set in mGoodsShowMask. With mask 18 only the short name (2) and spec
     * name (16) rows remain.
     */
    public void showGoodsInformationView(BarcodeMaintenanceGoodsInfo goodsInfo) {
        mGoodsOfWaitingForInsertBarcode = goodsInfo;
        llGoodsInfo.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
        edtNewBarCode.setVisibility(View.VISIBLE);
        edtNewBarCode.requestFocus();

        mGoodsInformationKeyAndValueList = new ArrayList<>();
        mGoodsInformationKeyAndValueList.add(new SingleGoodsInfoKeyAnaValue(getStringRes(R.string.goods_f_goods),
                goodsInfo.getGoodsName(), 1));
        mGoodsInformationKeyAndValueList.add(new SingleGoodsInfoKeyAnaValue(getStringRes(R.string.goods_f_short_name_tag),
                goodsInfo.getShortName(), 2));
        mGoodsInformationKeyAndValueList.add(new SingleGoodsInfoKeyAnaValue(getStringRes(R.string.goods_f_goods_no_tag),
                goodsInfo.getGoodsNo(), 4));
        mGoodsInformationKeyAndValueList.add(new SingleGoodsInfoKeyAnaValue(getStringRes(R.string.goods_f_spec_no_tag),
                goodsInfo.getSpecNo(), 8));
        mGoodsInformationKeyAndValueList.add(new SingleGoodsInfoKeyAnaValue(getStringRes(R.string.goods_f_spec_name_tag),
                goodsInfo.getSpecName(), 16));
        mGoodsInformationKeyAndValueList.add(new SingleGoodsInfoKeyAnaValue(getStringRes(R.string.goods_f_spec_code_tag),
                goodsInfo.getSpecCode(), 32));
        mGoodsInformationKeyAndValueList.add(new SingleGoodsInfoKeyAnaValue(getStringRes(R.string.goods_f_barcode_tag),
                goodsInfo.getBarcode(), 64));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvGoodsInformation.setLayoutManager(layoutManager);


        InsertNewBarcodeGoodsInforAdapter adapter =
                new InsertNewBarcodeGoodsInforAdapter(getContext(), mGoodsShowMask, StreamSupport.stream(mGoodsInformationKeyAndValueList)
                        .filter(value -> (value.getMask() & mGoodsShowMask) != 0)
                        .collect(Collectors.toList()));
        rvGoodsInformation.setAdapter(adapter);

        if (mGoodsShowImage) {
            ivGoods.setVisibility(View.VISIBLE);
            ImageUtils.load(getContext(), mGoodsOfWaitingForInsertBarcode.getImgUrl(), ivGoods, this, null);
        } else {
            ivGoods.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one overflow item with id 1, which onOptionsItemSelected checks for.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(0, 1, 0, getStringRes(R.string.goods_f_goods_display)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {

            // Request code 18 must match @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING).
            GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);

        }
        // Every item is reported as handled, including ids other than 1.
        return true;
    }

    /**
     * Re-reads both display settings whenever the settings screen returns, whatever its result
     * code. It redraws only if goods are on screen, reusing the stored field list and the same
     * mask filter as showGoodsInformationView.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    public void displayGoodsInformation() {


        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsShowImage = mApp.getBoolean("show_image", true);

        if (mGoodsOfWaitingForInsertBarcode == null || llGoodsInfo.getVisibility() != View.VISIBLE) {
            return;
        }


        InsertNewBarcodeGoodsInforAdapter adapter =
                new InsertNewBarcodeGoodsInforAdapter(getContext(), mGoodsShowMask, StreamSupport.stream(mGoodsInformationKeyAndValueList)
                        .filter(value -> (value.getMask() & mGoodsShowMask) != 0)
                        .collect(Collectors.toList()));
        rvGoodsInformation.setAdapter(adapter);
        if (mGoodsShowImage) {
            ivGoods.setVisibility(View.VISIBLE);
            ImageUtils.load(getContext(), mGoodsOfWaitingForInsertBarcode.getImgUrl(), ivGoods, this, null);
        } else {
            ivGoods.setVisibility(View.GONE);
        }
    }

    /**
     * With nothing pending, back closes this screen through the container and is consumed; with
     * goods pending the base class handles it.
     */
    @Override
    public boolean onBackPressed() {
        if (mGoodsOfWaitingForInsertBarcode == null) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.popupFragment();
            }
            return true;
        } else {
            return super.onBackPressed();
        }

    }
}
