/*
 * Keeps one app-wide stack of page routes for a fragment host activity and drives navigation
 * through it. Starting a page builds a RouteItem from a fragment, a Page entry or a DialogRoute.
 * It pushes the route, asks the bound FragmentContainerActivity to add or replace the fragment,
 * and returns a promise that settles when that page is popped again. Popping hands an optional
 * result Bundle to the page underneath and resolves that page's deferred, either at once for added
 * pages or once the uncovered page resumes for replaced ones. bindActivity must run before any
 * navigation call, since every push and pop goes through the stored activity; it also subscribes
 * the router to EventBus so the top route can claim scanned barcodes.
 */
package com.telvodor.erp3.utils;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.telvodor.erp3.dc.ErrorHandlingUtil;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse.NewSelectWarehouseFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_update_goods_volume.replace_update_goods_volume.UpdateGoodsVolumeVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign.QuickMatchConsignFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.LackGoodsListRouteVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.LackGoodsReorganizationWaveVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting.SettingVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting.page_setting_order_show.SettingOrderShowVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_pick_goods_single.LackGoodsListFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesDownPickShelveListFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.StepUpShelveFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_by_truck.DownShelveByTruckFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_by_truck.UpShelveByTruckFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_down_zone.StepShelveDownZoneVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.StepShelveUpZoneVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.StepShelveUpZoneSelectVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list.PickArchiveListVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_up_zone.TruckShelveUpZoneVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_box_quick_move.BoxQuickMoveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_order_info.NewStockoutChooseInfoFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInChooseOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_pre_shelve_Route.PreShelveRouteVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.GoodsPackBoxVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box.NewGoodsPackBoxFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_reprint.NewPackBoxReprintFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_print_type.NewSelectPrintTypeFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BxoShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail.NewPositionCheckDetailFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_case.AddCaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.CaseManagerFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case.DispatchCaseSelectCaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case.ExchangeCaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_fetch_case.FetchCaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.StockDetailInventoryFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory.StockDetailAlreadyInventoryFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.StockGoodsInventoryFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_order_list.TuningTallyOrderListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.page_archive_list.ArchiveScCodeListVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.page_stockout_goods_list.ScCodeStockOutListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_sort_car_scan.ScSortCarScanFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_show.ScWallShowFragment;
import com.telvodor.erp3.utils.logging.JournalLogger;
import com.telvodor.erp3.vo.EBBarcodeMessage;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

@SuppressWarnings("unchecked")
public class RouteUtils {

    /**
     * Static, so it is shared by every RouteUtils object: index 0 is the first page opened and
     * lastElement() is the page on screen. Every push, pop, lookup and barcode dispatch below
     * reads or changes this one stack.
     */
    private static final Stack<RouteItem> routeStack = new Stack<>();
    /**
     * Set only by bindActivity; all fragment transactions and finish() calls go through it, so it
     * must be bound before the first push or pop.
     */
    private FragmentContainerActivity activity;
    /**
     * Created lazily by getInstance; the static helpers reach the bound activity through this
     * object.
     */
    private static RouteUtils instance;

    public static RouteUtils getInstance() {
        if (instance == null) {
            instance = new RouteUtils();
        }
        return instance;
    }

    /**
     * Finishes the whole host activity, not just the top page; it needs bindActivity to have run
     * first.
     */
    public static void finishActivity() {
        getInstance().activity.finish();
    }

    /**
     * 返回栈顶路由所绑定的fragment
     */
    public static Fragment getTopFragment() {
        if (routeStack.isEmpty()) {
            return null;
        }
        return routeStack.lastElement().fragment;
    }

    /**
     * 返回栈顶路由。
     */
    public static RouteItem getTopRoute() {
        if (routeStack.isEmpty()) {
            return null;
        }
        return routeStack.lastElement();
    }

    /**
     * 弹出路由至上一页，并完成回调。
     */
    public static void pop() {
        // Same as popWithBundle(null): the page underneath gets a null result when its promise
        // resolves.
        popWithBundle(null);
    }

    /**
     * 弹出路由至上一页，并完成回调，传递页面返回信息。
     */
    public static void popWithBundle(Bundle bundle) {
        // Pops the top route and delivers bundle to the new top route through its resultBundle and
        // its pending deferred. When only one route or none is left, there is nothing to go back
        // to, so the host activity is finished instead, unless it is already gone or finishing.
        JournalLogger.logMessage("RouteUtil: pop");

        if (routeStack.size() <= 1) {
            if (getInstance().activity == null || getInstance().activity.isDestroyed() || getInstance().activity.isFinishing()) {
                return;
            } else {
                getInstance().activity.finish();
                return;
            }
        }
        // After this pop, next is the route that launched the popped page: pushRoute stored the
        // launched page's promise on it as next.deferred.
        RouteItem route = routeStack.pop();
        RouteItem next = routeStack.lastElement();

        // Stored on the receiving route and later read once through takeResult, which clears it,
        // so a result is delivered at most once.
        next.resultBundle = bundle;

        // Routes made with newActivity (forPush and DialogRoute) are added on top, so the page
        // underneath never lost its view and can get its result at once. Replaced pages must first
        // be rebuilt, which is handled in the else branch.
        if (route.newActivity) {
            getInstance().activity.popBackStackOrFinish();
            try {
                // DeferredObject.resolve throws IllegalStateException when the deferred is already
                // resolved or rejected, for example after popToRoute rejected it; that case is
                // only printed.
                next.deferred.resolve(next.takeResult());
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            // For a replaced route, the result waits until the uncovered fragment reaches
            // ON_RESUME, so its handler runs on a visible page. The observer is added before
            // popBackStackOrFinish so that the resume this pop causes is caught, and it removes
            // itself after one event.
            next.lifecycleObserver = new RouteLifecycleObserver() {
                @Override
                public void onResume(LifecycleOwner owner) {
                    // A deferred that is no longer pending cannot take a result, so this page is
                    // left as well and popping goes on down the stack. For example, with A, B, C
                    // stacked and B's deferred already settled, popping C resumes B, which pops
                    // again to A with a null bundle.
                    if (!next.deferred.isPending()) {
                        next.fragment.getLifecycle().removeObserver(next.lifecycleObserver);
                        next.lifecycleObserver = null;
                        popWithBundle(null);
                        return;
                    }
                    try {
                        // Normal case: the launching page's promise resolves with the bundle
                        // passed to popWithBundle, or null.
                        next.deferred.resolve(next.takeResult());
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    // Detaching here keeps later resumes of the same page from resolving again or
                    // cascading pops.
                    next.fragment.getLifecycle().removeObserver(next.lifecycleObserver);
                    next.lifecycleObserver = null;
                }

                @Override
                public void onDestroy(LifecycleOwner owner) {
                    // If the page is destroyed before it ever resumes, the waiting promise is
                    // rejected so callers are not left hanging.
                    if (next.deferred.isPending()) {
                        next.deferred.reject("page was destroy");
                    }
                    next.fragment.getLifecycle().removeObserver(next.lifecycleObserver);
                    next.lifecycleObserver = null;
                }
            };
            next.fragment.getLifecycle().addObserver(next.lifecycleObserver);
            getInstance().activity.popBackStackOrFinish();
        }
    }

    /**
     * 弹栈至指定页面
     *
     * @param page 目标页面
     */
    public static void popTo(Page page) {
        // The lookup key is the enum constant's name, the same tag startPage and startPageWithArgs
        // give a route. A page opened with startFragment gets its class simple name as tag
        // instead, so popTo(Page.MOVE_GOODS) does not find a MoveGoodsFragment opened that way.
        popToRoute(page.name());
    }

    /**
     * 弹栈至指定路由
     *
     * @param tag 路由tag
     */
    public static void popToRoute(String tag) {
        // Unwinds the stack down to the first route whose tag equals tag and shows that route's
        // fragment.
        JournalLogger.logMessage("RouteUtil: popUtil " + tag);

        RouteItem targetRoute = null;
        // The Stack iterator runs from the bottom, so with duplicate tags the oldest match wins.
        // Routes with an empty tag, such as every DialogRoute, are never matched.
        for (RouteItem item : routeStack) {
            if (!TextUtils.isEmpty(item.tag) && item.tag.equals(tag)) {
                targetRoute = item;
                break;
            }
        }
        // An unknown tag is reported through ErrorHandlingUtil, and the whole host activity is
        // then finished rather than left on an unexpected page.
        if (targetRoute == null) {
            ErrorHandlingUtil.uploadNetErrorInfo("route " + tag + " not fund", instance.activity);
            finishActivity();
            return;
        }

        // Each pass drops the top route and rejects the deferred of the route now on top. With A,
        // B, C stacked and target A, C is dropped and B is rejected, then B is dropped and A is
        // rejected, so the target's own waiting promise ends rejected with an empty reason, not
        // resolved.
        while (routeStack.lastElement() != targetRoute) {
            routeStack.pop();
            routeStack.lastElement().deferred.reject("");
        }
        // The route items are already gone at this point; popFragment then brings the activity's
        // fragments back to the target route's fragment.
        getInstance().activity.popFragment(targetRoute.getFragment());
    }

    /**
     * 开启页面
     *
     * @param fragment 目标页面
     * @see #startFragmentWithArgs(Fragment, Bundle)
     */
    public static Promise<Bundle, Object, Object> startFragment(Fragment fragment) {
        // The returned promise resolves with the result Bundle when the started page pops back to
        // the caller.
        return startFragmentWithArgs(fragment, null);
    }

    /**
     * 开启页面，传递启动参数
     *
     * @param fragment 目标页面
     * @param args     启动参数
     * @see #startFragmentWithTag(Fragment, String, Bundle)
     */
    public static Promise<Bundle, Object, Object> startFragmentWithArgs(Fragment fragment, Bundle args) {
        // The fragment's class simple name becomes the route tag, and that name is what popToRoute
        // must be given to return to this page.
        return startFragmentWithTag(fragment, fragment.getClass().getSimpleName(), args);
    }

    /**
     * 开启页面，指定路由tag
     *
     * @param fragment 目标页面
     * @param tag      路由tag
     * @param args     启动参数
     */
    public static Promise<Bundle, Object, Object> startFragmentWithTag(Fragment fragment, String tag, Bundle args) {
        // forReplace sets newActivity false, so pushRoute replaces the current fragment, and a
        // later pop delivers the result only after the uncovered page resumes.
        RouteItem route = RouteItem.forReplace(fragment, tag);
        route.setArguments(args);
        return pushRoute(route);
    }

    /**
     * 根据page开启页面
     *
     * @param page 目标页面
     * @see #startPageWithArgs(Page, Bundle)
     */
    public static Promise<Bundle, Object, Object> startPage(Page page) {
        // The Page entry builds a fresh fragment, and the entry's name is used as the tag.
        return startPageWithArgs(page, null);
    }

    /**
     * 根据page开启页面，传递启动参数
     *
     * @param page 目标页面
     * @param args 启动参数
     * @see #startFragmentWithTag(Fragment, String, Bundle)
     */
    public static Promise<Bundle, Object, Object> startPageWithArgs(Page page, Bundle args) {
        // buildFragment makes a new instance through the class's no-argument constructor, and the
        // enum name is the tag popTo matches against.
        return startFragmentWithTag(page.buildFragment(), page.name(), args);
    }

    /**
     * 开启路由
     *
     * @param route 目标路由
     */
    public static Promise<Bundle, Object, Object> pushRoute(RouteItem route) {
        // Pushes route, shows its fragment through the bound activity, and returns a promise tied
        // to the page that was on top before the push.
        JournalLogger.logMessage("RouteUtil: push " + route.tag);

        // The new deferred belongs to the launching page: it is stored on the current top route,
        // and a later pop of route resolves or rejects it. On an empty stack nothing here keeps
        // it, so the returned promise is settled by nothing in this class.
        DeferredObject<Bundle, Object, Object> deferredObject = new DeferredObject<>();
        if (routeStack.size() != 0) {
            routeStack.lastElement().deferred = deferredObject;
        }
        // The route is pushed before the fragment transaction, so a fragment looking at the top
        // route while it starts already sees its own route.
        routeStack.add(route);
        // Added routes (forPush, DialogRoute) are split by cancelable:
        // DialogRoute.setCancelable(true) picks the transition variant and others are added
        // animated. forReplace routes reach the final replaceFragment branch.
        if (route.newActivity && !route.replace && route.cancelable) {
            getInstance().activity.addFragmentWithTransition(route.fragment);
        } else if (route.newActivity && !route.replace) {
            getInstance().activity.addFragmentAnimated(route.fragment);
        } else if (route.newActivity) {
            getInstance().activity.replaceFragmentInContent(route.fragment);
        } else {
            getInstance().activity.replaceFragment(route.fragment);
        }
        return deferredObject.promise();
    }

    /**
     * Same bookkeeping as pushRoute, but every added route uses addFragmentWithoutTransition,
     * whatever its replace and cancelable flags.
     */
    @Deprecated
    public static Promise<Bundle, Object, Object> pushRouteLegacy(RouteItem route) {
        DeferredObject<Bundle, Object, Object> deferredObject = new DeferredObject<>();
        if (routeStack.size() != 0) {
            routeStack.lastElement().deferred = deferredObject;
        }
        routeStack.add(route);
        if (route.newActivity) {
            getInstance().activity.addFragmentWithoutTransition(route.fragment);
        } else {
            getInstance().activity.replaceFragment(route.fragment);
        }
        return deferredObject.promise();
    }

    /**
     * 清空路由堆栈
     */
    public static void clearStack() {
        // Drops all route items only: fragments, observers and pending deferreds are left as they
        // are.
        routeStack.clear();
    }

    /**
     * 取消EventBus注册
     */
    public void unregister2() {
        // Undoes the EventBus registration made in bindActivity, after which barcodes no longer
        // reach the routes' scan listeners.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 绑定activity
     */
    public void bindActivity(FragmentContainerActivity activity) {
        // Rebinding replaces the activity used by every later static call. EventBus throws when an
        // object that is already registered is registered again, hence the isRegistered check.
        this.activity = activity;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(priority = 2)
    public void onScanBarcode(EBBarcodeMessage message) {
        // Priority 2 makes EventBus hand a barcode to this subscriber before lower-priority ones
        // on the same thread mode. Only the route on top of the stack is asked, and the scan is
        // consumed only when it has a listener; otherwise delivery carries on to other
        // subscribers.
        if (routeStack.lastElement().scanListener != null) {
            //有监听器的，不再向下传递
            EventBus.getDefault().cancelEventDelivery(message);
            // cancelEventDelivery is allowed here because a subscriber with no thread mode given
            // runs in EventBus's posting mode, the only mode where cancelling works.
            routeStack.lastElement().scanListener.onScan(message.getBarcode());
        }
    }

    /**
     * 路由对象
     */
    public static class RouteItem {
        /**
         * One screen on the stack: the fragment shown, the tag popToRoute matches, how pushRoute
         * shows it, and per-page hooks for back presses and barcode scans.
         */
        protected String tag;
        protected Fragment fragment;
        /**
         * True for forPush and DialogRoute routes: the fragment is added over the previous one and
         * pop results are delivered at once. False means replaced, with delivery delayed until
         * resume.
         */
        protected boolean newActivity;
        protected boolean replace;
        /**
         * Only DialogRoute.setCancelable writes this; pushRoute reads it to choose the
         * transition-style add.
         */
        protected boolean cancelable;
        private BackPressListener backPressListener;
        private ScanListener scanListener;

        private Bundle arguments;
        /**
         * The promise handed out when this route's page launched the page above it; popWithBundle
         * resolves it, while popToRoute and the ON_DESTROY observer reject it.
         */
        private DeferredObject<Bundle, Object, Object> deferred;
        /**
         * Written by popWithBundle on the route being returned to, and consumed once by
         * takeResult.
         */
        private Bundle resultBundle;
        /**
         * Set only while a replaced page is waiting to resume; the observer clears it when it
         * fires.
         */
        private RouteLifecycleObserver lifecycleObserver;

        /**
         * Builds a route that pushRoute adds on top of the current fragment.
         */
        public static RouteItem forPush(Fragment fragment, String tag) {
            return new RouteItem(fragment, tag, true, false);
        }

        /**
         * Builds a route that pushRoute shows with replaceFragment; every startFragment and
         * startPage call uses this.
         */
        public static RouteItem forReplace(Fragment fragment, String tag) {
            return new RouteItem(fragment, tag, false, true);
        }

        public Fragment getFragment() {
            return fragment;
        }

        public BackPressListener getBackPressListener() {
            return backPressListener;
        }

        /**
         * Returns the pending result and clears it, so a second call returns null.
         */
        public Bundle takeResult() {
            Bundle bundle = resultBundle;
            resultBundle = null;
            return bundle;
        }

        public Bundle getArguments() {
            return arguments;
        }

        private RouteItem() {
        }

        /**
         * Chainable setter; the start* helpers pass their args through here, with null allowed.
         */
        public RouteItem setArguments(Bundle arguments) {
            this.arguments = arguments;
            return this;
        }

        /**
         * Stored for callers to read through getBackPressListener; nothing in this class calls it.
         */
        public RouteItem setBackPressListener(BackPressListener backPressListener) {
            this.backPressListener = backPressListener;
            return this;
        }

        /**
         * Once set, onScanBarcode gives this listener every barcode that arrives while this route
         * is on top, and no other subscriber sees it.
         */
        public RouteItem setScanListener(ScanListener scanListener) {
            this.scanListener = scanListener;
            return this;
        }

        /**
         * The fragment gets a reference to this route when it is a BaseVMFragment or a
         * RouteFragment, so the page can reach its own route item; other fragment types are not
         * bound.
         */
        private RouteItem(Fragment fragment, String tag, boolean newActivity, boolean replace) {
            this.fragment = fragment;
            this.tag = tag;
            this.newActivity = newActivity;
            this.replace = replace;
            if (fragment instanceof BaseVMFragment) {
                ((BaseVMFragment) fragment).bindRoute(this);
            } else if (fragment instanceof RouteFragment) {
                ((RouteFragment) fragment).bindRoute(this);
            }
        }
    }

    /**
     * A route that shows a fragment inside a DialogRouteContainerFragment, added on top of the
     * current page with an empty tag, so popToRoute never stops on it.
     */
    public static class DialogRoute extends RouteItem {

        public DialogRoute(Fragment fragment) {
            // The superclass stores and binds the container, which is what the activity adds. The
            // lines after this also bind the wrapped fragment to this same route, so the inner
            // page can reach it too.
            super(new DialogRouteContainerFragment(fragment), "", true, false);
            if (fragment instanceof RouteFragment) {
                ((RouteFragment) fragment).bindRoute(this);
            } else if (fragment instanceof BaseVMFragment) {
                ((BaseVMFragment) fragment).bindRoute(this);
            }
        }

        /**
         * Besides setting the flag pushRoute uses to pick the transition-style add, this passes
         * the value on to the container fragment.
         */
        public DialogRoute setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            (((DialogRouteContainerFragment) this.fragment)).setBottomAligned(cancelable);
            return this;
        }

        /**
         * Each of these setters forwards one value to the container fragment and returns this, so
         * they can be chained before pushRoute.
         */
        public DialogRoute setWindowAnimations(int windowAnimations) {
            (((DialogRouteContainerFragment) this.fragment)).setBackgroundColor(windowAnimations);
            return this;
        }

        public DialogRoute setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            (((DialogRouteContainerFragment) this.fragment)).setCancelable(canceledOnTouchOutside);
            return this;
        }

        public DialogRoute setGravity(DialogGravity gravity) {
            (((DialogRouteContainerFragment) this.fragment)).setGravity(gravity);
            return this;
        }

        public DialogRoute setWidth(int width) {
            (((DialogRouteContainerFragment) this.fragment)).setHeight(width);
            return this;
        }

        public DialogRoute setHeight(int height) {
            (((DialogRouteContainerFragment) this.fragment)).setWidth(height);
            return this;
        }
    }

    /**
     * 路由页面生命周期监听器
     */
    public interface RouteLifecycleObserver extends LifecycleObserver {
        /**
         * Lifecycle calls this method for ON_RESUME through the annotation, which is how
         * popWithBundle learns that a replaced page is visible again.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume(LifecycleOwner owner);

        /**
         * Called for ON_DESTROY, so a page that never comes back still settles its waiting
         * promise.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy(LifecycleOwner owner);
    }

    /**
     * Per-route back handler kept on RouteItem; it returns a boolean to whoever calls it outside
     * this class.
     */
    public interface BackPressListener {
        boolean onBackPress();
    }

    /**
     * Gets the raw barcode text from onScanBarcode when its route is on top.
     */
    public interface ScanListener {
        void onScan(String code);
    }

    public enum DialogGravity {
        CENTER(13),
        TOP(10),
        BOTTOM(12),
        RIGHT(11),
        LEFT(9);
        /**
         * Holds the constructor's number and returns it unchanged from getGravity.
         */
        private final int mGravity;

        DialogGravity(int gravity) {
            mGravity = gravity;
        }

        public int getGravity() {
            return mGravity;
        }
    }

    /**
     * Maps each named screen to its fragment class, so a screen can be opened with startPage and
     * reached again with popTo using the same constant name as tag.
     */
    public enum Page {
        STOCK_IN_SELECT_ORDER(StockInChooseOrderFragment.class),
        PURCHASE_STOCKIN_ONLY(PurchaseStockinOnlyVmFragment.class),
        PURCHASE_STOCKIN_SMART_SC_CODE(ScCodeStockInVmFragment.class),
        PURCHASE_STOCKIN_SMART_SC_CODE_ARCHIVE(ArchiveScCodeListVmFragment.class),
        LACK_GOODS_LIST_ROUTE(LackGoodsListRouteVmFragment.class),
        LACK_GOODS_LIST(LackGoodsListFragment_.class),
        LACK_GOODS_REORGANIZATION_WAVE(LackGoodsReorganizationWaveVmFragment.class),
        LACK_GOODS_REORGANIZATION_WAVE_SETTING(SettingVmFragment.class),
        LACK_GOODS_REORGANIZATION_WAVE_SETTING_ORDER_SHOW(SettingOrderShowVmFragment.class),
        MOVE_GOODS(MoveGoodsFragment.class),
        PURCHASE_PACK_BOX_PRINT(GoodsPackBoxVmFragment.class),
        UPDATE_GOODS_VOLUME(UpdateGoodsVolumeVmFragment.class),
        STOCK_INVENTORY_SELECT_BILL(StockInventorySelectBillFragment.class),
        STOCK_DETAIL_INVENTORY(com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.StockDetailInventoryFragment.class),
        STOCK_GOODS_INVENTORY(StockGoodsInventoryFragment.class),
        STOCK_DETAIL_ALREADY_INVENTORY(StockDetailAlreadyInventoryFragment.class),
        STOCK_POSITION_INVENTORY(StockPositionInventoryFragment.class),
        FORECAST_SUPPLY_SHELVE(PreShelveRouteVmFragment.class),
        SELECT_WAREHOUSE(NewSelectWarehouseFragment.class),
        SELECT_ZONE(NewSelectZoneFragment.class),
        SELECT_BOX_PACK(NewSelectPackBoxFragment.class),
        SELECT_PRINT_TYPE(NewSelectPrintTypeFragment.class),
        GOODS_PACK_BOX(NewGoodsPackBoxFragment.class),
        STOCK_BOX_PACK_PRINT(NewPackBoxPrintFragment.class),
        STOCK_BOX_REPRINT(NewPackBoxReprintFragment.class),
        STOCK_EMPTY_BOX_PRINT(EmptyBoxPrintVmFragment.class),
        STOCK_BOX_INFO_REFRESH(BoxInfoRefreshVmFragment.class),
        STOCK_BARCODE_TAG_PRINT(BarcodeTagVmFragment.class),
        STOCK_PRINT_STOCK_TAG(StockTagPrintSelectPositionFragment.class),
        BOX_QUICK_MOVE(BoxQuickMoveFragment.class),
        POSITION_CHECK_MANAGE(NewPositionCheckManageFragment.class),
        POSITION_CHECK_DETAIL(NewPositionCheckDetailFragment.class),
        POSITION_CHECK_SUBMIT(NewPositionCheckSubmitFragment.class),
        STEP_SHELVE_UP_ZONE_SELECT(StepShelveUpZoneSelectVmFragment.class),
        STEP_SHELVE_UP_ZONE_SELECT_ARCHIVE_LIST(PickArchiveListVmFragment.class),
        STEP_SHELVE_UP_ZONE(StepShelveUpZoneVmFragment.class),
        STEP_SHELVE_UP_ZONE_ARCHIVE_LIST(ArchiveListVmFragment.class),
        STEP_SHELVE_UP(StepUpShelveFragment_.class),
        STEP_SHELVE_DOWN_ZONE(StepShelveDownZoneVmFragment.class),
        STEP_SHELVE_DOWN(SalesDownPickShelveListFragment_.class),
        TRUCK_SHELVE_DOWN(DownShelveByTruckFragment_.class),
        TRUCK_SHELVE_UP(UpShelveByTruckFragment_.class),
        TRUCK_SHELVE_DOWN_ZONE(TruckShelveDownZoneVmFragment.class),
        TRUCK_SHELVE_UP_ZONE(TruckShelveUpZoneVmFragment.class),
        STALL_PICK_AND_SORT(ScSortCarScanFragment.class),
        STALL_PICK_SHOW_WALL(ScWallShowFragment.class),
        STALL_PICK_GOODS_DETAIL(ScCodeSortDetailFragment.class),
        STALL_STOCKOUT_SHOW_LIST(ScCodeStockOutListFragment.class),
        SALE_SMART_RETURN_ORDER(SmartReturnOrderVMFragment.class),
        SALE_PRE_STOCK_IN_ORDER(PreStockInOrderVMFragment.class),
        SALE_RETURN_ORDER_REGISTER(ReturnOrderRegisterVMFragment.class),
        BARCODE_TAG_PRINT_TAG(BarcodeTagPrintVmFragment.class),
        SALES_STOCKOUT_BY_ORDER_SELECT_ORDER(NewStockoutChooseInfoFragment.class),
        STOCK_QUERY_BOX_QUERY(StockQueryBaseFragment.class),
        PLAN_SHELVE_CHOOSE(PlanShelveChooseFragment.class),
        INSPECT_FETCH_CASE(FetchCaseFragment.class),
        INSPECT_EXCHANGE_CASE(ExchangeCaseFragment.class),
        INSPECT_DISPATCH_CASE(DispatchCaseSelectCaseFragment.class),
        INSPECT_ADD_CASE(AddCaseFragment.class),
        INSPECT_CASE_MANAGER(CaseManagerFragment.class),
        DEFECT_CHANGE_DEFECT(ConvertGoodsStatusVmFragment.class),
        TALLY_OPTIMIZE(
                TuningTallyOrderListFragment.class),
        ALLOCATION_SELECT_WAREHOUSE(
                BatchSelectWarehouseFragment.class), QUICK_MATCH_CONSIGN(
        QuickMatchConsignFragment.class), BOX_GOODS_SHELVE(
        BxoShelveFragment.class);

        /**
         * Raw Class, so buildFragment has to cast the newly made instance back to Fragment.
         */
        private final Class mFragmentClass;

        Page(Class<? extends Fragment> fragmentClass) {
            mFragmentClass = fragmentClass;
        }

        /**
         * Makes a new instance for each call through Class.newInstance, so the fragment class
         * needs a public no-argument constructor.
         */
        public Fragment buildFragment() {
            try {
                return (Fragment) mFragmentClass.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            // Reached only when instantiation throws IllegalAccessException or
            // InstantiationException; the error is printed and the caller gets null.
            return null;
        }
    }
}
