/*
 * Lets a picker start a sales picking task by scanning a cart or pick number, then opens the
 * screen that matches the fetched order. Barcode scans, the unfinished-task banner and the
 * waiting-list dialog all go through getPickOrder, which needs a selected zone before it asks the
 * server for the order. handlePickData then saves the scanned number and user id in KVCache and
 * picks the next fragment by way of the print, retail, label and pick-type branches. The zone id
 * lives in app config and is checked against the local zone table when the views are set up. The
 * fetched flag stops repeat fetches once an order is accepted and is cleared on every resume.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.raizlabs.android.dbflow.StringUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_aislie_pick.AislePickFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_aislie_pick.AislePickFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_electric_pick.ElectricPickingListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_electric_pick.ElectricPickingListFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_more_zone_pick.MoreZonePickListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_more_zone_pick.MoreZonePickListFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_new_pick_type.SalesNewPickTypeFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_new_pick_type.SalesNewPickTypeFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_one_case_one_order.SalesNewOneCaseOrderFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_one_case_one_order.SalesOneCaseOrderFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_and_sort.SalesPickAndSortFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_and_sort.SalesPickAndSortFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_only.SalesPickOnlyFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_only.SalesPickOnlyFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sales_selling.SalesSellingGoodsFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list.SellWaitingListDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_pick_list.ShowPickListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_and_sort.SalesStrongNewPickTypeFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_and_sort.SalesStrongNewPickTypeFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_and_sort.SalesStrongPickAndSortFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_and_sort.SalesStrongPickAndSortFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_only.SalesStrongNewPickOnlyFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_only.SalesStrongNewPickOnlyFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_only.SalesStrongPickOnlyFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_only.SalesStrongPickOnlyFragment_;
import com.telvodor.erp3.utils.ConfigKeys;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_sale_pick)
@SuppressLint("NonConstantResourceId")
public class SalesPickFetchOrderFragment extends BaseFragment {
    @App
    Erp3Application app;
    @ViewById(R.id.tvPickZone)
    TextView tvPickZone;
    @ViewById(R.id.ckPickSort)
    CheckBox ckPickSort;
    @ViewById(R.id.rlUnfinishInfo)
    RelativeLayout rlUnfinishInfo;
    @ViewById(R.id.tvUnfinishInfo)
    TextView tvUnfinishInfo;

    /**
     * Holds the last user id and cart or pick number across visits so onResume can offer to
     * continue an unfinished task; it is created in onInitUI, and onResume reads it.
     */
    KVCache cache;
    /**
     * Set once an order has been accepted, so later scans are ignored until onResume clears it; it
     * stays false after a null result or an empty cart so the user can scan again.
     */
    boolean fetched = false;

    /**
     * Zero means no zone is selected; getPickOrder opens zone selection instead of fetching while
     * it is zero.
     */
    private int zoneId;
    /**
     * Read from the stockout allocation mode setting, defaulting to 1; the value 2 selects the
     * strong pick screens in goPickFragment, and 0 shows the sort checkbox.
     */
    int salesDynamicType = 0;
    private short warehouseId;

    public String TAG = "SALES_PICK_GOODS：";

    /**
     * Checks the zone before the fetched flag, so without a zone every scan opens the selector
     * even if an order was already fetched. The checkbox state is sent as the reverse-sort flag,
     * and the loading dialog is cleared only in the done callback.
     */
    private void getPickOrder(String pickNo) {
        if (zoneId == 0) {
            onClickSelectZone();
            return;
        }
        if (fetched) return;
        LoadingDialog.setLoading(true);
        api().sales().fetchPickOrder(warehouseId, zoneId, pickNo, ckPickSort.isChecked())
                .done(data -> handlePickData(pickNo, data));
    }

    /**
     * Runs when the fetch request completes. pickNo is the raw scanned text, which may be a cart
     * number or a pick number.
     */
    private void handlePickData(String pickNo, SalesPickData data) {
        LoadingDialog.setLoading(false);
        if (data == null) {
            showAndSpeak(getString(R.string.toast_no_order));
            return;
        }
        // The zone is attached to the order here, so every later screen receives it along with the
        // order.
        fetched = true;
        data.setZoneId(zoneId);

        // 打印类型为1时先进入打印页面
        if (data.getPrintType() == 1) {
            SalesPrintFragment fragment = SalesPrintFragment_.builder().lackGoodsOrder(null).pickOrder(data).build();
            getContainer().replaceFragment(fragment, fragment.getClass().getSimpleName(), null);
            return;
        }

        // 除巷道拣货外，小车上无商品则不能进行拣货
        if (data.getPickType() != 3 && (null == data.getPickGoodsDataList() || 0 == data.getPickGoodsDataList().size())) {
            showAndSpeak(getString(R.string.alert_no_pick_goods_on_car));
            fetched = false;
            return;
        }

        // Storing the user id lets onResume throw away these numbers if a different user signs in.
        cache.put("pick_uid", ErpServiceClient.getUid());
        // If the server returns the same number that was scanned, the scan was a pick number. For
        // example, scanning P001 and getting back pick number P001 stores pick_no P001 with an
        // empty cart_no, while scanning cart C5 and getting back P001 stores cart_no C5 with an
        // empty pick_no.
        if (pickNo.equals(data.getPickNo())) {
            cache.put("cart_no", "");
            cache.put("pick_no", pickNo);
        } else {
            cache.put("cart_no", pickNo);
            cache.put("pick_no", "");
        }

        //零售售卖订单
        if (data.getPickGroupId() == -2) {

            // Within retail orders, pick type 2 goes to the one-case-order screen, old or new as
            // set by the pick_old_pick_type setting; all other types go to the selling screen.
            if (data.getPickType() == 2) {
                if (app.getBoolean("pick_old_pick_type", true)) {
                    getContainer().replaceFragment(SalesOneCaseOrderFragment_.builder()
                            .withSalesPickOrder(data)
                            .withCartNo(pickNo)
                            .withIsReverse(ckPickSort.isChecked())
                            .build());
                } else {
                    getContainer().replaceFragment(SalesNewOneCaseOrderFragment_.builder()
                            .withSalesPickOrder(data)
                            .withCartNo(pickNo)
                            .withIsReverse(ckPickSort.isChecked())
                            .build());
                }

            } else {
                getContainer().replaceFragment(SalesSellingGoodsFragment_.builder()
                        .withPickOrder(data)
                        .withCarNo(pickNo)
                        .build());
            }

            return;
        }

        // The label screen comes first when a sales label is requested, or when print time and
        // print type are both 3; otherwise the order goes straight to the picking screen.
        if (data.getPrintSalesLabel() == 1 || (data.getPrintTime() == 3 && data.getPrintType() == 3)) {
            getContainer().replaceFragment(SalesPrintLabelFragment_.builder()
                    .withPickOrder(data)
                    .withCartNo(pickNo)
                    .withReverse(ckPickSort.isChecked())
                    .build());
        } else {
            goPickFragment(data, pickNo);
        }
    }

    /**
     * Receives the Bundle from the waiting-list dialog; a null Bundle means nothing was chosen,
     * and nothing is fetched.
     */
    private void fetchPickOrderFromBundle(Bundle data) {
        if (data == null) {
            return;
        }

        String pickNo = data.getString("pick_no");
        getPickOrder(pickNo);

    }

    @Click(R.id.rlUnfinishInfo)
    void continuePick() {
        // Prefers the cart number over the pick number, matching the banner text that onResume
        // builds from the same two keys.
        String pickNo = StringUtils.isNotNullOrEmpty(cache.getString("cart_no")) ? cache.getString("cart_no") : cache.getString("pick_no");

        JournalLogger.logMessage("点击未完成任务，获取分拣单");
        getPickOrder(pickNo);
    }

    /**
     * Chooses a screen from the pick type: 0 is pick-and-sort, 1 is pick-only, 2 is electric
     * picking, 3 is aisle picking, 4 and 6 are the multi-zone list, and 5 is one-case-order. Any
     * other type opens no screen, and fetched stays true until the next resume.
     */
    public void goPickFragment(SalesPickData data, String pickNo) {
        switch (data.getPickType()) {
            case 0:
                // The strong screens are used only when the allocation mode is 2 and the
                // cancel-order-not-pick setting is off; the old or new variant inside each branch
                // follows pick_old_pick_type.
                if (salesDynamicType == 2 && !app.getBooleanParsed("pda_cancel_order_not_pick", false)) {
                    if (app.getBoolean("pick_old_pick_type", true)) {
                        SalesStrongPickAndSortFragment_.SalesStrongPickAndSortBuilder builder = SalesStrongPickAndSortFragment_.builder();
                        builder.setSalesPickOrder(data);
                        builder.setCartNo(pickNo);
                        builder.setIsReverse(ckPickSort.isChecked());
                        SalesStrongPickAndSortFragment fragment = builder.build();
                        getContainer().replaceFragment(fragment);
                    } else {
                        SalesStrongNewPickTypeFragment_.Builder builder = SalesStrongNewPickTypeFragment_.builder();
                        builder.setSalesPickOrder(data);
                        builder.setCartNo(pickNo);
                        builder.setReverse(ckPickSort.isChecked());
                        SalesStrongNewPickTypeFragment fragment = builder.build();
                        getContainer().replaceFragment(fragment);
                    }
                } else {
                   if (app.getBoolean("pick_old_pick_type", true)) {
                       SalesPickAndSortFragment fragment = SalesPickAndSortFragment_.builder()
                               .withSalesPickOrder(data).withCartNo(pickNo)
                               .withIsReverse(ckPickSort.isChecked()).build();
                       getContainer().replaceFragment(fragment);
                   } else {
                        SalesNewPickTypeFragment fragment = SalesNewPickTypeFragment_.builder()
                                .withSalesPickOrder(data).withCartNo(pickNo)
                                .withIsReverse(ckPickSort.isChecked()).build();
                        getContainer().replaceFragment(fragment);
                    }
                }
                break;
            case 1:
                // Uses the same strong-screen test as type 0, but here the old or new variant
                // follows the separate pick_old_pick_only_type setting.
                if (salesDynamicType == 2 && !app.getBooleanParsed("pda_cancel_order_not_pick", false)) {
                    if (app.getBoolean("pick_old_pick_only_type", true)) {
                        SalesStrongPickOnlyFragment_.FragmentBuilder_ builder = SalesStrongPickOnlyFragment_.builder();
                        builder.salespickOrder(data);
                        builder.mCartNo(pickNo);
                        builder.isReverse(ckPickSort.isChecked());
                        SalesStrongPickOnlyFragment fragment = builder.build();
                        getContainer().replaceFragment(fragment);
                    } else {
                        SalesStrongNewPickOnlyFragment_.SalesStrongNewPickOnlyFragmentBuilder builder = SalesStrongNewPickOnlyFragment_.builder();
                        builder.setSalesPickOrder(data);
                        builder.setCartNo(pickNo);
                        builder.setIsReverse(ckPickSort.isChecked());
                        SalesStrongNewPickOnlyFragment fragment = builder.build();
                        getContainer().replaceFragment(fragment);
                    }
                } else {
                    if (app.getBoolean("pick_old_pick_only_type", true)) {
                        SalesPickOnlyFragment_.SalesPickOnlyFragmentBuilder builder = SalesPickOnlyFragment_.builder();
                        builder.setSalesPickData(data);
                        builder.setCartNo(pickNo);
                        builder.setIsReverse(ckPickSort.isChecked());
                        SalesPickOnlyFragment fragment = builder.build();
                        getContainer().replaceFragment(fragment);
                    } else {
                        SalesStrongNewPickOnlyFragment fragment = SalesStrongNewPickOnlyFragment_.builder()
                                .setSalesPickOrder(data).setCartNo(pickNo)
                                .setIsReverse(ckPickSort.isChecked()).build();
                        getContainer().replaceFragment(fragment);
                    }
                }
                break;
            case 3:
                // Aisle picking is the only branch that passes the zone id instead of the cart
                // number and sort flag, and the only type that handlePickData lets through with an
                // empty goods list.
                AislePickFragment_.AislePickFragmentBuilder builder = AislePickFragment_.builder();
                builder.setSalesPickOrder(data);
                builder.setZoneId(zoneId);
                AislePickFragment aislePickFragment = builder.build();
                getContainer().replaceFragment(aislePickFragment);
                break;
            case 4:
            case 6:
                MoreZonePickListFragment fragment = MoreZonePickListFragment_.builder()
                        .salesPickOrder(data).cartNo(pickNo).pickSort(ckPickSort.isChecked()).build();
                getContainer().replaceFragment(fragment);
                break;
            case 2:
                ElectricPickingListFragment elecFragment = ElectricPickingListFragment_.builder()
                        .withSalesPickOrder(data).withCartNo(pickNo).build();
                getContainer().replaceFragment(elecFragment);
                break;
            case 5:
                if (app.getBoolean("pick_old_pick_type", true)) {
                    getContainer().replaceFragment(SalesOneCaseOrderFragment_.builder()
                            .withSalesPickOrder(data)
                            .withCartNo(pickNo)
                            .withIsReverse(ckPickSort.isChecked())
                            .build());
                } else {
                    getContainer().replaceFragment(SalesNewOneCaseOrderFragment_.builder()
                            .withSalesPickOrder(data)
                            .withCartNo(pickNo)
                            .withIsReverse(ckPickSort.isChecked())
                            .build());
                }
                break;
        }
    }

    @Click(R.id.tvPickZone)
    void onClickSelectZone() {
        JournalLogger.logMessage("FETCH_ORDER_RESUME:点击进入货区选择页面");
        // Request code 3 must match @OnActivityResult(Pref.REQUEST_SELECT_ZONE) on onZoneSelected.
        SelectZoneActivity_.intent(this).startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item ids 1 and 2 are the ones added in onCreateOptionsMenu. The method returns true for
        // every item, so no menu selection is passed on to other handlers.
        if (item.getItemId() == 1) showWaitingList();
        if (item.getItemId() == 2) RouteUtils.startFragment(new ShowPickListFragment());
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(0, 1, 0, getStringRes(R.string.menu_title_sell_waiting_list))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, "显示待办波次").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    public void showWaitingList() {
        SellWaitingListDialog dialog = new SellWaitingListDialog();
        // The dialog's promise resolves with a Bundle whose pick_no is fetched as if it had been
        // scanned.
        dialog.show().done(data -> fetchPickOrderFromBundle(data));
    }

    @AfterViews
    void onInitUI() {
        setTitle(getString(R.string.title_pick_sales_sec));
        setHasOptionsMenu(true);
        // The warehouse is read once here and is sent with every fetch and with the settings
        // request below.
        warehouseId = app.getWarehouseId();
        JournalLogger.logMessage(TAG + "进入扫描小车页面");
        cache = KVCache.init(app.getApplicationContext());
        // Only mode 0 makes the sort checkbox visible; in every other mode it keeps its layout
        // visibility, but its checked state is still read and sent with each fetch.
        salesDynamicType = app.getIntParsed("stockout_order_allocation_position_mode", 1);
        if (salesDynamicType == 0) {
            ckPickSort.setVisibility(View.VISIBLE);
        }
        // The banner is hidden here and shown again by onResume only when the same user has a
        // saved cart or pick number.
        rlUnfinishInfo.setVisibility(View.GONE);

        // A stored zone id that is not in the local NewZone table is reset to 0, so the first scan
        // opens zone selection instead of fetching with an unknown zone.
        zoneId = app.getInt("sales_pick_zone_id", 0);
        List<NewZone> zones = SQLite.select().from(NewZone.class).where(NewZone_Table.zoneId.is(zoneId)).queryList();
        if (zones.isEmpty()) {
            zoneId = 0;
            tvPickZone.setText(getString(R.string.alert_select_pick_zone));
        } else {
            NewZone currentZone = zones.get(0);
            tvPickZone.setText(getString(R.string.prefix_select_pick_zone) + currentZone.toString());
        }

        fetched = false;
        // Reloads the batch settings for this warehouse in the background and saves them into the
        // app config that later getBoolean and getIntParsed calls read.
        api().setting().getBatchSettings(ConfigKeys.batchSettingKeys, warehouseId)
                .done(values -> Erp3Application.getInstance().saveConfigMap(values));

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ckPickSort = view.findViewById(R.id.ckPickSort);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing fetched here lets a new scan work after coming back from a picking screen that
        // replaced this one.
        fetched = false;
        // A different user id from the one stored in handlePickData wipes both numbers, so one
        // user is never shown another user's unfinished task.
        if (cache.getIntWithDefault("pick_uid", 0) != ErpServiceClient.getUid()) {
            cache.put("cart_no", "");
            cache.put("pick_no", "");
        } else {
            if (StringUtils.isNotNullOrEmpty(cache.getString("cart_no")) || StringUtils.isNotNullOrEmpty(cache.getString("pick_no"))) {
                String text = "未完成的拣货任务：" + (StringUtils.isNotNullOrEmpty(cache.getString("cart_no")) ? "小车" + cache.getString("cart_no") : "分拣单" + cache.getString("pick_no"));
                tvUnfinishInfo.setText(text);
                rlUnfinishInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnActivityResult(Pref.REQUEST_SELECT_ZONE)
    void onZoneSelected(int resultCode, @OnActivityResult.Extra("zone_id") int zone_id, @OnActivityResult.Extra("zone_no") String zone_no) {
        // Each failed check breaks out of the do-while(false) block, so a zero warehouse, a zero
        // zone id or an empty zone number leaves the current zone unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        do {
            if (app.getWarehouseId() == 0) break;
            if (zone_id == 0) break;
            if (StringUtils.isNullOrEmpty(zone_no)) break;
            if (tvPickZone == null) {
                return;
            }
            // The zone is saved to config before the field is set, so onInitUI finds it again the
            // next time the page is opened.
            app.putConfig("sales_pick_zone_id", zone_id);
            this.zoneId = zone_id;
            tvPickZone.setText(getString(R.string.prefix_select_pick_zone) + zone_no);
        } while (false);

    }

    /**
     * This receiver is registered in onResume and removed in onPause, so scans only arrive while
     * this page is in the foreground.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", registerAt = Receiver.RegisterAt.OnResumeOnPause, local = true)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans that arrive during a request or while loading are rejected with a spoken prompt;
        // scans while a dialog is open are dropped silently.
        if (ErpServiceClient.hasPendingRequest() || LoadingDialog.isShowing()) {
            showAndSpeak(getString(R.string.prompt_handling));
            return;
        }

        if (isDialogShown()) {
            return;
        }
        getPickOrder(barcode);
    }

}
