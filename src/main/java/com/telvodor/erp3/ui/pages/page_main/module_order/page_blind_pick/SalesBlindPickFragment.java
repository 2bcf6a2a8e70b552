/*
 * Drives a warehouse blind-pick screen. The user picks a zone from a spinner, and for real zones
 * also a position, then scans a barcode; the server returns the goods and their order count. The
 * user enters a quantity and submits it; the server's pick id is kept for later submits. Each
 * confirmed line is merged into the picked list held by blindPickInfo. When leaving with goods
 * picked, or on resuming an earlier pick id, the pick is marked finished on the server and the
 * screen closes. Zone, position and current goods live in fields that the spinner, scan, result
 * and submit handlers all read and reset.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_blind_pick;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.pick.BlindGoodsInfo;
import com.telvodor.erp3.api.dto.pick.BlindPickInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsSourceActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

/**
 * Fragment whose views and handlers are bound through AndroidAnnotations, so the annotated methods
 * are called by generated code rather than directly.
 */
@EFragment(R.layout.fragment_sales_blind_pick)
public class SalesBlindPickFragment extends BaseGoodsFragment {
    @App
    Erp3Application mApp;
    @FragmentArg
    BlindPickInfo blindPickInfo;
    @ViewById(R.id.tv_goods_source)
    TextView tvGoodsSource;
    @ViewById(R.id.ll_scan_goods_info)
    LinearLayout llScanGoodsInfo;
    @ViewById(R.id.tv_goods_name)
    TextView tvGoodsName;
    @ViewById(R.id.tv_goods_no)
    TextView tvGoodsNo;
    @ViewById(R.id.tv_spec_no)
    TextView tvSpecNo;
    @ViewById(R.id.tv_spec_name)
    TextView tvSpecName;
    @ViewById(R.id.tv_spec_code)
    TextView tvSpecCode;
    @ViewById(R.id.tv_barcode)
    TextView tvBarcode;
    @ViewById(R.id.tv_stock_num)
    TextView tvStockNum;
    @ViewById(R.id.tv_pick_num)
    TextView tvPickNum;
    @ViewById(R.id.tv_order_count)
    TextView tvOrderCount;
    @ViewById(R.id.btn_submit)
    Button btnSubmit;
    @ViewById(R.id.tv_empty_view)
    TextView tvEmptyView;

    /**
     * Goods currently shown in the scan panel. It is set when a barcode lookup succeeds, and
     * cleared when the zone or position changes or after a successful submit.
     */
    BlindGoodsInfo currentGoods;
    @ViewById(R.id.sp_pick_zone)
    Spinner spPickZone;
    /**
     * Spinner data: zones from the local table excluding types 5 and 6, with a virtual stock entry
     * of zone id 0 always at index 0.
     */
    List<NewZone> mZoneList;
    @ViewById(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    /**
     * Whether setGoodsName loads the goods image, read from the "show_image" app setting.
     */
    boolean goodsShowImage;
    // -100 means no position has been chosen
    int positionId = -100;
    /**
     * Pick id sent with each submit. It stays 0 until the server returns one or the user agrees to
     * resume the id in blindPickInfo, and it is the id marked finished by submitPickInfo.
     */
    int pickId;
    /**
     * Eighty percent of the display width in pixels, set once in onInitUI.
     */
    int screenWidth;
    /**
     * Text last shown for the chosen source, restored to tvGoodsSource when the position chooser
     * is cancelled or the fragment resumes.
     */
    String positionNo;
    NewZone currentZone;
    /**
     * Set true only when a zone of type 2 is selected, false for every other selection.
     */
    boolean showDefault;


    /**
     * Opens the position chooser, but not while a scanned goods panel is open, so the position
     * cannot change under goods already being picked.
     */
    @Click(R.id.tv_goods_source)
    public void chooseGoodsSource() {
        if (llScanGoodsInfo.getVisibility() == View.VISIBLE) {
            return;
        }
        GoodsSourceActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SOURCE);
    }

    /**
     * Called with the server zone list when the local zone table was empty. Rows are cleared
     * before saving so stale zones do not stay. The filtered query is appended after the virtual
     * entry already at index 0. An empty or null reply leaves the spinner unbuilt and only warns
     * the user.
     */
    private void loadZoneList(List<NewZone> zones) {
        SQLite.delete(NewZone.class).execute();
        if (zones != null) {
            adapter.saveAll(zones);
        }
        if (zones == null || zones.size() == 0) {
            showAndSpeak(getStringRes(R.string.error_zone_null));
            return;
        }
        mZoneList.addAll(SQLite.select().from(NewZone.class)
                .where(NewZone_Table.type.isNot(5), NewZone_Table.type.isNot(6)).queryList());
        getZones();
    }

    /**
     * Runs after the server marks the pick finished; it leaves the screen through the container.
     */
    private void onPickSubmitted(Void result) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.pick_success));
        FragmentContainerActivity mContainer = getContainer();
        if (mContainer != null) {
            mContainer.goBack();
        }
    }

    /**
     * Moves the submitted goods into blindPickInfo's picked list. A clone is stored so the list
     * entry is independent of currentGoods, which is cleared here. Entries merge by target id:
     * submitting 2 and then 3 of the same target leaves one entry with pickNum 5.
     */
    private void addPickGoods() {
        BlindGoodsInfo goodsInfo = currentGoods.clone();
        currentGoods = null;
        // A null or empty list is replaced by a fresh list holding just this goods.
        if (blindPickInfo.getPickedGoodsInfo() == null || blindPickInfo.getPickedGoodsInfo().size() == 0) {
            blindPickInfo.setPickedGoodsInfo(new ArrayList<>());
            blindPickInfo.getPickedGoodsInfo().add(goodsInfo);
        } else {
            BlindGoodsInfo pickGoodsInfo = StreamSupport.stream(blindPickInfo.getPickedGoodsInfo())
                    .filter(g -> goodsInfo.getTargetId() == g.getTargetId())
                    .findAny().orElse(null);
            if (pickGoodsInfo == null) {
                blindPickInfo.getPickedGoodsInfo().add(goodsInfo);
            } else {
                pickGoodsInfo.setPickNum(pickGoodsInfo.getPickNum() + goodsInfo.getPickNum());
            }
        }
    }

    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.label_sales_blind_pick));
        setHasOptionsMenu(true);
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        setView(true);
        screenWidth = (int) ((double) getResources().getDisplayMetrics().widthPixels * 0.8d);
        goodsShowImage = mApp.getBoolean("show_image", true);
        if (blindPickInfo.getPickId() != 0) {
            alert(getStringRes(R.string.get_last_pick_order), false, this::onPickIdConfirmed);
        }
        setStockoutZone();
    }

    /**
     * Builds the zone list once. If the local table yields no real zones, only the virtual entry
     * is present (size 1), so the list is fetched from the server for the current warehouse.
     * Otherwise the spinner is filled at once.
     */
    private void setStockoutZone() {
        if (mZoneList == null) {
            mZoneList = SQLite.select().from(NewZone.class)
                    .where(NewZone_Table.type.isNot(5), NewZone_Table.type.isNot(6)).queryList();
            NewZone virtual2 = new NewZone();
            virtual2.setZoneId(0);
            virtual2.setZoneNo(getStringRes(R.string.pick_stock));
            mZoneList.add(0, virtual2);
            if (mZoneList.size() == 1) {
                api().base()
                        .getZoneList(mApp.getWarehouseId(), -1)
                        .done(this::loadZoneList);
            } else {
                getZones();
            }
        } else {
            getZones();
        }
    }

    @AfterTextChange(R.id.tv_pick_num)
    public void afterTextChange() {
        if (llScanGoodsInfo.getVisibility() == View.GONE) {
            return;
        }
        currentGoods.setPickNum(NumberUtils2.parseInt(tvPickNum.getText()));
    }

    @ItemSelect(R.id.sp_pick_zone)
    public void onItemSelect(boolean selected, int position) {
        if (currentZone != null && currentZone.getZoneId() != mZoneList.get(position).getZoneId()) {
            llScanGoodsInfo.setVisibility(View.GONE);
            currentGoods = null;
        }
        if (currentZone == mZoneList.get(position)) {
            return;
        }

        // Every new selection starts without a position. Only a type-2 zone supplies one itself
        // (id 0); the stock entry and other zones need a position from the chooser before
        // scanning.
        int previousPositionId = positionId;
        positionId = -100;
        currentZone = mZoneList.get(position);
        if (currentZone.getZoneId() == 0) {
            showDefault = false;
            // The label is reset only if a real position (id 0 or more) had been chosen before
            // switching to the stock entry.
            if (previousPositionId >= 0) {
                tvGoodsSource.setText(getStringRes(R.string.tv_goods_source));
                positionNo = getStringRes(R.string.tv_goods_source);
                positionId = -100;
            }
        } else if (currentZone.getType() == 2) {
            tvGoodsSource.setText(getStringRes(R.string.label_new_zone));
            positionNo = getStringRes(R.string.label_new_zone);
            positionId = 0;
            showDefault = true;
        } else {
            tvGoodsSource.setText(getStringRes(R.string.tv_goods_source));
            positionNo = getStringRes(R.string.tv_goods_source);
            positionId = -100;
            showDefault = false;
        }
    }

    /**
     * Rebuilds the spinner adapter from mZoneList and reselects currentZone by identity, restoring
     * the position label when a position is set.
     */
    public void getZones() {
        ArrayAdapter<NewZone> adapter =
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mZoneList);
        spPickZone.setAdapter(adapter);
        if (currentZone != null) {
            int index = mZoneList.indexOf(currentZone);
            spPickZone.setSelection(index);
            if (positionId != -100) {
                tvGoodsSource.setText(positionNo);
            }
        }
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SOURCE)
    public void goodsSourceRequest(@OnActivityResult.Extra("position_info") PositionInfo positionInfo) {
        if (positionInfo == null) {
            tvGoodsSource.setText(positionNo);
            return;
        }

        if (positionId != positionInfo.getRecId()) {
            llScanGoodsInfo.setVisibility(View.GONE);
            currentGoods = null;
        }

        // The zone is matched by the position's zone id, falling back to the stock entry at index
        // 0. It is assigned before setSelection, so onItemSelect sees the same zone and keeps
        // positionId instead of resetting it to -100.
        currentZone = StreamSupport.stream(mZoneList)
                .filter(z -> positionInfo.getZoneId() == z.getZoneId())
                .findAny()
                .orElse(mZoneList.get(0));
        positionNo = positionInfo.getPositionNo();
        positionId = positionInfo.getRecId();
        tvGoodsSource.setText(positionInfo.getPositionNo());
        spPickZone.setSelection(mZoneList.indexOf(currentZone));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (positionId != -100) {
            tvGoodsSource.setText(positionNo);
        }
        if (currentGoods != null) {
            setGoodsName(currentGoods);
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") String barcode) {
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(R.string.waiting_for_previous_request));
            return;
        }
        if (TextUtils.isEmpty(barcode) || isDialogShown()) {
            return;
        }
        if (currentZone == null || (currentZone.getZoneId() == 0 && positionId == -100)) {
            showAndSpeak(getStringRes(R.string.error_choose_location));
            return;
        }
        if (positionId == -100) {
            showAndSpeak(getStringRes(R.string.dialog_error_no_position));
            return;
        }

        // With goods already shown, a matching scan (case-insensitive) adds one to the pick
        // number; any other barcode is refused rather than replacing the goods.
        if (llScanGoodsInfo.getVisibility() == View.VISIBLE) {
            if (barcode.equalsIgnoreCase(currentGoods.getBarcode())) {
                currentGoods.setPickNum(currentGoods.getPickNum() + 1);
                tvPickNum.setText(String.valueOf(currentGoods.getPickNum()));
            } else {
                showAndSpeak(getStringRes(R.string.goods_and_scan_not_match));
            }
            return;
        }
        getGoodsOrder(barcode.trim());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.goods_pick_menu, menu);
        menu.add(0, 1, 0, getStringRes(R.string.show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, getStringRes(R.string.tv_all_list)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        goodsShowImage = mApp.getBoolean("show_image", true);
        setGoodsName(currentGoods);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        if (item.getItemId() == R.id.menu_order_trash) {
            if (blindPickInfo.getPickedGoodsInfo() != null && blindPickInfo.getPickedGoodsInfo().size() > 0) {
                onBackPressed();
            }
        }

        if (item.getItemId() == 2) {
            showAllPickGoods();
        }
        return true;
    }

    private void showAllPickGoods() {
        SalesBlindGoodsListFragment_.SalesBlindGoodsListBuilder salesBlindGoodsListBuilder = SalesBlindGoodsListFragment_.builder();
        salesBlindGoodsListBuilder.blindPickInfo(blindPickInfo);
        SalesBlindGoodsListFragment appBlindGoodsListFragment = salesBlindGoodsListBuilder.build();
        getContainer().replaceFragment(appBlindGoodsListFragment);
    }

    @Override
    public boolean onBackPressed() {
        if (blindPickInfo.getPickedGoodsInfo() != null && blindPickInfo.getPickedGoodsInfo().size() > 0) {
            alert(getStringRes(R.string.warn_loss_total_order), true, this::onBackConfirmed);
            return true;
        }
        return false;
    }

    /**
     * On confirmation, marks the pick finished and leaves; on refusal the user stays on the
     * screen.
     */
    private void onBackConfirmed(Boolean confirmed) {
        if (confirmed) {
            submitPickInfo();
        }
    }

    /**
     * Resumes the earlier pick id only so that it can be marked finished right away through
     * submitPickInfo.
     */
    private void onPickIdConfirmed(Boolean confrimed) {
        if (confrimed) {
            pickId = blindPickInfo.getPickId();
            submitPickInfo();
        }
    }

    @Click(R.id.btn_submit)
    public void onSubmitClick() {
        if (ErpServiceClient.hasPendingRequest() || currentGoods == null) {
            showAndSpeak(getStringRes(R.string.waiting_for_previous_request));
            return;
        }
        if (currentZone.getZoneId() == 0 && positionId == -100) {
            showAndSpeak(getStringRes(R.string.dialog_error_contribute));
            return;
        }
        if (TextUtils.isEmpty(tvPickNum.getText())) {
            showAndSpeak(getStringRes(R.string.dialog_error_contribute_num));
            return;
        }

        int num = NumberUtils2.parseInt(tvPickNum.getText());
        if (num > currentGoods.getOrderCount()) {
            showAndSpeak(getStringRes(R.string.dialog_error_num_max));
            return;
        }

        LoadingDialog.setLoading(true);
        api().pick()
                .submitBlindPickGoods(
                        mApp.getWarehouseId(),
                        blindPickInfo.getLogisticsId(),
                        blindPickInfo.getCartId(),
                        pickId,
                        currentZone.getZoneId(),
                        positionId,
                        currentGoods.getTargetId(),
                        num)
                .done(e -> onPickSubmitSuccess(num, e))
                .fail(this::onPickSubmitFailed);
    }

    /**
     * The returned pick id replaces the field, so later submits continue the same pick. The
     * quantity is set before addPickGoods because that method copies currentGoods, pickNum
     * included.
     */
    private void onPickSubmitSuccess(int num, Integer pickId) {
        LoadingDialog.setLoading(false);
        this.pickId = pickId;
        currentGoods.setPickNum(num);
        addPickGoods();
        showAndSpeak(getStringRes(R.string.msg_dialog_pick_finish));
        setView(true);
    }

    /**
     * Hides the goods panel after a failed submit.
     */
    private void onPickSubmitFailed(RequestError requestError) {
        setView(true);
    }

    /**
     * true shows the empty view and hides the goods panel and submit button; false does the
     * reverse.
     */
    public void setView(boolean value) {
        llScanGoodsInfo.setVisibility(value ? View.GONE : View.VISIBLE);
        btnSubmit.setVisibility(value ? View.GONE : View.VISIBLE);
        tvEmptyView.setVisibility(value ? View.VISIBLE : View.GONE);
    }


    /**
     * Looks up the barcode within the current zone and position for this logistics id; the result
     * goes to onGoodsOrderLoaded.
     */
    private void getGoodsOrder(String barcode) {
        LoadingDialog.setLoading(true);
        api().pick()
                .getBlindPickGoods(mApp.getWarehouseId(), blindPickInfo.getLogisticsId(), currentZone.getZoneId(), positionId, barcode)
                .done(e -> onGoodsOrderLoaded(barcode, e));
    }

    /**
     * A null result means unknown goods, and an order count of 0 means the goods are in no order.
     * Neither becomes currentGoods, so the panel stays hidden. Operation code "507" is recorded
     * only after the goods are found.
     */
    private void onGoodsOrderLoaded(String barcode, BlindGoodsInfo blindGoodsInfo) {
        LoadingDialog.setLoading(false);
        if (blindGoodsInfo == null) {
            showAndSpeak(getStringRes(R.string.cant_find_this_goods));
            return;
        }

        DCDBHelper.getInstants(getContext(), mApp).addOp("507");

        int count = blindGoodsInfo.getOrderCount();
        if (count == 0) {
            showAndSpeak(getStringRes(R.string.this_goods_not_in_order));
            return;
        }
        currentGoods = blindGoodsInfo;
        // Stores the trimmed scanned barcode so later scans can be compared against it.
        currentGoods.setBarcode(barcode);
        setGoodsName(currentGoods);
    }


    /**
     * Shows the panel and fills each field whose bit is set in mGoodsShowMask, using a placeholder
     * for blank values. The name prefers the full name, falling back to the short name and then to
     * the full name again. Image and counts are read from currentGoods, not the argument, so
     * callers pass currentGoods.
     */
    public void setGoodsName(BlindGoodsInfo goodsInfo) {
        if (goodsInfo == null) {
            return;
        }
        setView(false);
        if ((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0 && StringUtils.isNotBlank(goodsInfo.getGoodsName())) {
            tvGoodsName.setVisibility(View.VISIBLE);
            tvGoodsName.setText(String.valueOf(goodsInfo.getGoodsName()));
        } else if ((mGoodsShowMask & GoodsInfoUtils.MASK_SHORT_NAME) != 0) {
            if (StringUtils.isNotBlank(goodsInfo.getShortName())) {
                tvGoodsName.setVisibility(View.VISIBLE);
                tvGoodsName.setText(String.valueOf(goodsInfo.getShortName()));
            } else {
                tvGoodsName.setVisibility(View.VISIBLE);
                tvGoodsName.setText(String.valueOf(goodsInfo.getGoodsName()));
            }
        } else {
            tvGoodsName.setVisibility(View.GONE);
        }

        if ((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NO) != 0 && StringUtils.isNotBlank(goodsInfo.getGoodsNo())) {
            tvGoodsNo.setVisibility(View.VISIBLE);
            tvGoodsNo.setText(StringUtils.isNotBlank(goodsInfo.getGoodsNo()) ? String.valueOf(goodsInfo.getGoodsNo()) : "无");
        } else {
            tvGoodsNo.setVisibility(View.GONE);
        }

        if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_NO) != 0) {
            tvSpecNo.setVisibility(View.VISIBLE);
            tvSpecNo.setText(StringUtils.isNotBlank(goodsInfo.getMerchantNo()) ? String.valueOf(goodsInfo.getMerchantNo()) : "无");
        } else {
            tvSpecNo.setVisibility(View.GONE);
        }

        if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_NAME) != 0) {
            tvSpecName.setVisibility(View.VISIBLE);
            tvSpecName.setText(StringUtils.isNotBlank(goodsInfo.getSpecName()) ? String.valueOf(goodsInfo.getSpecName()) : "无");
        } else {
            tvSpecName.setVisibility(View.GONE);
        }

        if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_CODE) != 0) {
            tvSpecCode.setVisibility(View.VISIBLE);
            tvSpecCode.setText(StringUtils.isNotBlank(goodsInfo.getSpecCode()) ? String.valueOf(goodsInfo.getSpecCode()) : "无");

        } else {
            tvSpecCode.setVisibility(View.GONE);
        }

        if ((mGoodsShowMask & GoodsInfoUtils.MASK_BARCODE) != 0) {
            tvBarcode.setVisibility(View.VISIBLE);
            tvBarcode.setText(StringUtils.isNotBlank(goodsInfo.getBarcode()) ? String.valueOf(goodsInfo.getBarcode()) : "无");
        } else {
            tvBarcode.setVisibility(View.GONE);
        }
        if (goodsShowImage) {
            ImageLoadUtils.loadImageLegacy(getContext(), currentGoods.getImgUrl(), ivGoodsImg, this, null);
            ivGoodsImg.setVisibility(View.VISIBLE);
        } else {
            ivGoodsImg.setVisibility(View.GONE);
        }
        tvStockNum.setText(String.valueOf(currentGoods.getStockNum()));
        // A pick number of 0 is shown as an empty field, which onSubmitClick rejects until a
        // quantity is entered.
        tvPickNum.setText(currentGoods.getPickNum() == 0 ? "" : String.valueOf(currentGoods.getPickNum()));
        tvOrderCount.setText(String.valueOf(currentGoods.getOrderCount()));
        tvPickNum.requestFocus();
    }

    /**
     * Marks the pick with the current pick id as finished on the server; on success
     * onPickSubmitted leaves the screen.
     */
    public void submitPickInfo() {
        LoadingDialog.setLoading(true);
        api().pick()
                .maskBlindPicked(pickId)
                .done(this::onPickSubmitted);
    }
}
