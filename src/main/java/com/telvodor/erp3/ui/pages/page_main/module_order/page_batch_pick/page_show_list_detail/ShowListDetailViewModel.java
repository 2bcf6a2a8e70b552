/*
 * Loads a pick list's overview into ShowListDetailState for display, and on request fetches the
 * full pick data and routes to the picking screen that matches it. initStateEvent creates the API
 * client and starts loadPickInfo, and onPickInfoLoaded stores the pick number and the goods list.
 * loadPickList later sends that stored pick number with the state's zone id. openPickPage then
 * chooses a screen from the print type, the pick group id, the pick type and stored boolean
 * preferences. Every screen opened here pops back to the route named SalesPickFetchOrderFragment_
 * once its promise is done.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_list_detail;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_aislie_pick.AislePickFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_electric_pick.ElectricPickingListFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_more_zone_pick.MoreZonePickListFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_new_pick_type.SalesNewPickTypeFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_only.SalesStrongNewPickOnlyFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_one_case_one_order.SalesNewOneCaseOrderFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_one_case_one_order.SalesOneCaseOrderFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_and_sort.SalesPickAndSortFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_only.SalesPickOnlyFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sales_selling.SalesSellingGoodsFragment_;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

public class ShowListDetailViewModel extends RouteFragment.RouteViewModel<ShowListDetailState> {
    /**
     * Created in initStateEvent and null until then, so loadPickInfo and loadPickList depend on
     * that method having run.
     */
    private ErpServiceApi erpServiceApi;
    /**
     * Application singleton, read for the warehouse id and for the boolean and int settings used
     * in routing.
     */
    private Erp3Application application;
    /**
     * Set only from the overview response in onPickInfoLoaded, so it is null until that response
     * arrives. loadPickList sends it, it is saved under the preference key pick_no, and every
     * opened picking screen except the aisle and print screens receives it as the cart number.
     */
    String pickNo;
    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        application = Erp3Application.getInstance();
        loadPickInfo();
    }

    /**
     * Handles the fetchPickList result. It clears the loading indicator first, so every exit,
     * including the early returns, leaves it hidden. It then tests, in order: null data, print
     * type 1, missing goods, pick group id -2, and finally the pick type in navigateByPickType.
     */
    private void openPickPage(SalesPickData data) {
        LoadingDialog.setLoading(false);
        // A null response shows a toast and stays on this page, and no preference is written.
        if (data == null) {
            ToastUtils.showToast(ResourceUtils.getString2(R.string.no_get_data));
            return;
        }

        // Print type 1 takes precedence over every rule below. It opens SalesPrintFragment with a
        // null lack-goods order even when the goods list is empty or the pick group id is -2.
        boolean pickByInvoice = data.getPrintType() == 1;
        if (pickByInvoice) {
            SalesPrintFragment_.SalesPrintFragmentBuilder builder = SalesPrintFragment_.builder();
            builder.lackGoodsOrder(null);
            builder.pickOrder(data);
            SalesPrintFragment salesPrintFragment = builder.build();
            RouteUtils.startFragmentWithTag(salesPrintFragment, salesPrintFragment.getClass().getSimpleName(), null)
                    .done((bundle) ->
                            RouteUtils.popToRoute("SalesPickFetchOrderFragment_"));
            return;
        }
        // Pick type 3 is exempt from this goods check. For example, a type 3 pick with an empty
        // goods list still reaches the aisle screen in navigateByPickType, or
        // SalesSellingGoodsFragment_ if its group id is -2.
        if ((data.getPickType() != 3) && (data.getPickGoodsDataList() == null || data.getPickGoodsDataList().size() == 0)) {
            ToastUtils.showToast(ResourceUtils.getString2(R.string.no_dillled_goods));
            return;
        }

        // The uid and pick number are saved before any navigation, so they are written for every
        // branch below, including when the pick type matches no case.
        PreferenceStore preferenceStore = PreferenceStore.init(application.getApplicationContext());
        preferenceStore.put("pick_uid", ErpServiceClient.getUid());
        preferenceStore.put("pick_no", this.pickNo);

        // Group id -2 overrides the normal pick-type routing. Type 2 opens a one-case-order screen
        // here, whereas navigateByPickType sends type 2 to ElectricPickingListFragment_. Any other
        // type goes to SalesSellingGoodsFragment_.
        if (data.getPickGroupId() == -2) {
            if (data.getPickType() == 2) {
                // The preference is read on each call and defaults to true.
                // SalesOneCaseOrderFragment_ therefore opens unless pick_old_pick_type has been
                // stored as false.
                if (application.getBoolean("pick_old_pick_type", true)) {
                    //走老的拣货页面
                    SalesOneCaseOrderFragment_.SalesOneCaseOrderFragmentBuilder builder = SalesOneCaseOrderFragment_.builder();
                    builder.withSalesPickOrder(data);
                    builder.withCartNo(pickNo);
                    builder.withIsReverse(false);
                    RouteUtils.startFragment(builder.build())
                            .done((bundle) ->
                                    RouteUtils.popToRoute("SalesPickFetchOrderFragment_"));
                } else {
                    //走新的拣货页面
                    SalesNewOneCaseOrderFragment_.SalesNewOneCaseOrderBuilder builder = SalesNewOneCaseOrderFragment_.builder();
                    builder.withSalesPickOrder(data);
                    builder.withCartNo(pickNo);
                    builder.withIsReverse(false);
                    RouteUtils.startFragment(builder.build())
                            .done((bundle) ->
                                    RouteUtils.popToRoute("SalesPickFetchOrderFragment_"));
                }
                return;
            }
            SalesSellingGoodsFragment_.Builder builder = SalesSellingGoodsFragment_.builder();
            builder.withPickOrder(data);
            builder.withCarNo(pickNo);
            RouteUtils.startFragment(builder.build())
                    .done((bundle) ->
                            RouteUtils.popToRoute("SalesPickFetchOrderFragment_"));
            return;
        }
        navigateByPickType(data);
    }

    /**
     * Handles the getPickListOverview response. The pick number kept here is what loadPickList
     * later sends, and the goods list goes to the state, which rewrites each item's position text.
     */
    private void onPickInfoLoaded(SalesPickData pickData) {
        LoadingDialog.setLoading(false);
        pickNo = pickData.getPickNo();
        getStateValue().setGoodsDataList(pickData.getPickGoodsDataList());
    }

    /**
     * Fetches the full pick for the current warehouse, using the zone id from the state (first
     * read from the pick_zone_id argument) and the stored pickNo, with false as the last argument.
     * openPickPage receives the result and switches the loading indicator off.
     */
    public void loadPickList() {
        LoadingDialog.setLoading(true);
        erpServiceApi.getPick()
                .fetchPickList(application.getWarehouseId(),
                        getStateValue().getOrderZoneId(),
                        pickNo,false)
                .done(this::openPickPage);
    }

    /**
     * Returns the same value as getGoodsInfoMask.
     */
    public int getInfoMask() {
        return getGoodsInfoMask();
    }

    /**
     * Reads the goods_info setting with a default of 3. SellWaitingListState reads the same key
     * with a default of 18, so the two fall back to different masks when the key is unset.
     */
    public int getGoodsInfoMask() {
        return application.getInt("goods_info", 3);
    }

    /**
     * Requests the overview using the pick_order_id argument held in the state. On failure it
     * shows a toast asking to retry and pops this page.
     */
    public void loadPickInfo() {
        LoadingDialog.setLoading(true);
        erpServiceApi.getPick()
                .getPickListOverview(getStateValue().getPickOrderId())
                .done(this::onPickInfoLoaded)
                .fail((e)-> {
                    ToastUtils.showToast("获取信息失败，请重试");
                    RouteUtils.pop();
                });
    }

    /**
     * Reads pickNo and the state's zone id from this object, so the overview should already be
     * loaded. Types 0, 1 and 5 choose between an old and a new screen through a boolean preference
     * that defaults to true, which picks the old one. Types 2, 3, 4 and 6 each have a single
     * screen.
     */
    public void navigateByPickType(SalesPickData data) {

        switch (data.getPickType()) {
            // SalesPickAndSortFragment_ opens while pick_old_pick_type is true, which is its
            // default, and SalesNewPickTypeFragment_ opens otherwise.
            case 0:
                //走老的拣货复核页面
                if (application.getBoolean("pick_old_pick_type", true)) {
                    SalesPickAndSortFragment_.SalesPickAndSortFragmentBuilder builder = SalesPickAndSortFragment_.builder();
                    builder.withSalesPickOrder(data);
                    builder.withCartNo(pickNo);
                    builder.withIsReverse(false);

                    RouteUtils.startFragment(builder.build())
                            .done((bundle) ->
                                    RouteUtils.popToRoute("SalesPickFetchOrderFragment_"));
                } else {
                    //走新的
                    SalesNewPickTypeFragment_.SalesNewPickTypeBuilder builder = SalesNewPickTypeFragment_.builder();
                    builder.withSalesPickOrder(data);
                    builder.withCartNo(pickNo);
                    builder.withIsReverse(false);
                    RouteUtils.startFragment(builder.build())
                            .done((bundle) ->
                                    RouteUtils.popToRoute("SalesPickFetchOrderFragment_"));
                }

                break;
            // Type 1 uses its own key, pick_old_pick_only_type, so setting pick_old_pick_type to
            // false leaves this choice unchanged.
            case 1:
                //走老的只拣货页面
                if (application.getBoolean("pick_old_pick_only_type", true)) {
                    SalesPickOnlyFragment_.SalesPickOnlyFragmentBuilder builder = SalesPickOnlyFragment_.builder();
                    builder.setSalesPickData(data);
                    builder.setCartNo(pickNo);
                    builder.setIsReverse(false);
                    RouteUtils.startFragment(builder.build())
                            .done((bundle) ->
                                    RouteUtils.popToRoute("SalesPickFetchOrderFragment_"));
                } else {
                    //走新的只拣货页面
                    SalesStrongNewPickOnlyFragment_.SalesStrongNewPickOnlyFragmentBuilder builder = SalesStrongNewPickOnlyFragment_.builder();
                    builder.setSalesPickOrder(data);
                    builder.setCartNo(pickNo);
                    builder.setIsReverse(false);
                    RouteUtils.startFragment(builder.build())
                            .done((bundle) ->
                                    RouteUtils.popToRoute("SalesPickFetchOrderFragment_"));
                }
                break;
            // Reached only when the pick group id is not -2. With group id -2, a type 2 pick opens
            // a one-case-order screen in openPickPage instead.
            case 2:
                //跳转到电子标签
                ElectricPickingListFragment_.ElectricPickingListFragmentBuilder electricPickBuilder = ElectricPickingListFragment_.builder();
                electricPickBuilder.withSalesPickOrder(data);
                electricPickBuilder.withCartNo(pickNo);
                RouteUtils.startFragment(electricPickBuilder.build())
                        .done((bundle) ->
                                RouteUtils.popToRoute("SalesPickFetchOrderFragment_"));
                break;
            // The aisle screen takes the zone id from the state instead of a cart number. This is
            // the only type that can arrive here with an empty goods list.
            case 3:
                //走巷道页面
                AislePickFragment_.AislePickFragmentBuilder aislePickBuilder = AislePickFragment_.builder();
                aislePickBuilder.setSalesPickOrder(data);
                aislePickBuilder.setZoneId(getStateValue().getOrderZoneId());
                RouteUtils.startFragment(aislePickBuilder.build())
                        .done((bundle) ->
                                RouteUtils.popToRoute("SalesPickFetchOrderFragment_"));
                break;
            // Types 4 and 6 share one screen, with pickSort set to false.
            case 4:
            case 6:
                //走多区单页面
                MoreZonePickListFragment_.ArgsBuilder moreZonePickBuilder = MoreZonePickListFragment_.builder();
                moreZonePickBuilder.salesPickOrder(data);
                moreZonePickBuilder.cartNo(pickNo);
                moreZonePickBuilder.pickSort(false);
                RouteUtils.startFragment(moreZonePickBuilder.build())
                        .done((bundle) ->
                                RouteUtils.popToRoute("SalesPickFetchOrderFragment_"));
                break;
            // Type 5 opens the same pair of screens, under the same preference key, as the group
            // id -2, type 2 branch in openPickPage.
            case 5:
                //走老的拣货复核页面
                if (application.getBoolean("pick_old_pick_type", true)) {
                    SalesOneCaseOrderFragment_.SalesOneCaseOrderFragmentBuilder builder = SalesOneCaseOrderFragment_.builder();
                    builder.withSalesPickOrder(data);
                    builder.withCartNo(pickNo);
                    builder.withIsReverse(false);
                    RouteUtils.startFragment(builder.build())
                            .done((bundle) ->
                                    RouteUtils.popToRoute("SalesPickFetchOrderFragment_"));
                } else {
                    //走新的复核
                    SalesNewOneCaseOrderFragment_.SalesNewOneCaseOrderBuilder builder = SalesNewOneCaseOrderFragment_.builder();
                    builder.withSalesPickOrder(data);
                    builder.withCartNo(pickNo);
                    builder.withIsReverse(false);
                    RouteUtils.startFragment(builder.build())
                            .done((bundle) ->
                                    RouteUtils.popToRoute("SalesPickFetchOrderFragment_"));
                }
                break;
            // Unlisted types open no screen and show no toast, although openPickPage has already
            // written the pick preferences.
            default:
                break;
        }
    }
}
