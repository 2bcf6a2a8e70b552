/*
 * Main screen of a warehouse app. It builds a catalog of category menus and function tiles,
 * overlays the user's saved layout, and shows each category as a collapsible four-column grid.
 * buildMenus fills menuBeanMap (category to allowed tags), menuItemMap (tag to item, including
 * dialog children) and a default menuInfos. onViewsReady then swaps in the JSON layout stored
 * under "new_save_function" when one exists and calls rebuildMenuViews. Tapping a tile checks
 * login and rights before starting FragmentContainerActivity_, or opens a child dialog for
 * expandable tiles. An edit mode lets the user drag tiles and pin them to the first,
 * "common_function" list, and saveMenuState stores the result. A chain of activity results walks
 * the user through login, equipment binding, warehouse choice and first-run introduction, and
 * checkSetupAndIntroduce then starts syncing rights and settings.
 */
package com.telvodor.erp3.ui.pages.page_main.new_main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.City;
import com.telvodor.erp3.local.District;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewWarehouse_Table;
import com.telvodor.erp3.local.Province;
import com.telvodor.erp3.ui.pages.page_common.page_about.AgreementDialog;
import com.telvodor.erp3.ui.pages.page_common.page_activity.AccountInfoActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SelectWarehouseActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.page_introduce.IntroductoryActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.SecondMenuDialog;
import com.telvodor.erp3.ui.pages.page_feed_back.FeedBackActivity_;
import com.telvodor.erp3.ui.pages.page_login.LoginActivity_;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity_;
import com.telvodor.erp3.ui.pages.page_main.MainActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.BarcodeMaintenanceFragment;
import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighFragment;
import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_update_goods_volume.replace_update_goods_volume.UpdateGoodsVolumeVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_select_box_order.SelectBoxCheckOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_batch_check.BatchCheckVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_one_case_check.OneCaseCheckVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quantity_check.QuantityCheckVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check.QuickCheckVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.SingleCheckVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_check_goods_type.CheckGoodsTypeFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.SalesReutrnKindVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_addition_logistics.ShowAllLogisticsFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPickFetchOrderFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPickOrSortTypeFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_dispatch_goods.SalesSortFetchOrderFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_blind_pick.SalesBlindPickSelectFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_block_picking.BlockPickingFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods.DelaySupplyGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.LackGoodsListRouteVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.MakeOrderSelectTypeFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_order_reprint.NewOrderReprintFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_patrol_warehouse.PatrolSelectGoodsFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.SalesByOrderFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.PickReturnBackGoodsFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign.ConsignPageFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_weight.SalesWeightFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.StaffPerfromanceRegisterFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_checker.RegisterCheckerFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_operator.RegisterOperatorFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_packer.RegisterPackerFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_picker.RegisterPickerFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing.BoxingSelectFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesDownPickShelveListFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_forecast_supply.ForecastSupplyFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.ConvertKindChooseVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.QuickMoveOptionFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_position_capacity.PositionCapacityFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_stockout_kind.ChooseStockoutKindOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_select_collection_order.SelectCollectionOrderVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_goods_down_shelve.GoodsDownShelveFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_pre_suppliyment_down_shelve.PreSupplymentDownShelveFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_print_kind_type.SelectPrintKindFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.ShelveKindChooseFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_select_up_order.SelectUpCollectionOrderVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_defect_shelve.DefectGoodsShelveFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_position_shelve.GoodsPositionStockInFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_quick_shelve.StockinShelveFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve.SingleGoodsShelveFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_supply_shelve.SupplyShelveFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.ProcessTypeFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.page_quick_process_scan_order_no.QuickProcessStockoutFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.page_step_process_scan_order_no.ProcessSelectFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.QualityInspectKindVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.AllocationKindChooseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.BatchAllocationFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_step_quick_allocation.StepAllocationOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInWayFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.QuickPurchaseStockInOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrder2Fragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.StockCheckFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_purchase_return_stockout.ReturnStockOutFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_process_list.TuningTallyListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_pick_and_sort.ScCodeUpWallFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.ScCodeQueryVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_pick.page_sc_fetch_order.ScCodeFetchOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_sort_car_scan.ScSortCarScanFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_select.ScWallSelectFragment;
import com.telvodor.erp3.ui.pages.page_setting.SelectEquipmentActivity_;
import com.telvodor.erp3.ui.pages.page_setting.SettingActivity_;
import com.telvodor.erp3.ui.widget.PermissionBg;
import com.telvodor.erp3.utils.ConfigKeys;
import com.telvodor.erp3.utils.CosUploader;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.PermissionDialogs;
import com.telvodor.erp3.utils.PermissionUtils;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ThreadPoolHelper;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.apache.commons.lang3.StringUtils;

@SuppressLint("NonConstantResourceId")
@EActivity(2131492919)
@WindowFeature({Window.FEATURE_NO_TITLE})
public class NewMainActivity extends BaseActivity {

    // Visible only in edit mode. setEditMode swaps it with normalBar, so exactly one of the two
    // bars shows at any time.
    @ViewById(R.id.edit_bar)
    RelativeLayout editBar;

    // Parent of every category block. rebuildMenuViews empties it and then appends one inflated
    // block per category, in menuInfos order.
    @ViewById(R.id.menu_container)
    LinearLayout menuContainer;

    // The bar shown outside edit mode, the counterpart of editBar.
    @ViewById(R.id.normal_bar)
    LinearLayout normalBar;


    // Tapping this row opens warehouse selection. refreshWarehouseName hides it when the current
    // warehouse id has no row in the local NewWarehouse table.
    @ViewById(R.id.warehouse_layout)
    RelativeLayout warehouseLayout;

    // Holds the name found by refreshWarehouseName, or an empty string when the lookup finds
    // nothing.
    @ViewById(R.id.warehouse_name)
    TextView warehouseNameText;

    // Set to the signed-in user name on every onResume, so it picks up logins made in other
    // activities.
    @ViewById(R.id.accent_name)
    TextView accountNameText;

    // Maps a category tag to its MenuBean and is replaced on each buildMenus. Each bean's tag list
    // is the set of tiles that category may show under the current configuration. A saved category
    // whose tag is missing here is skipped when the views are built.
    Map<String, MenuBean> menuBeanMap;

    /**
     * 配置查询结果,包括常用功能和二级菜单
     */
    List<MemoryMenuInfo> menuInfos;

    // Application instance that holds the config map, the warehouse id and cached strings.
    // onViewsReady assigns it before buildMenus runs, because buildMenus reads the stall flag from
    // it.
    private Erp3Application app;

    // Set only by a confirmed double back press. onDestroy then kills the whole process instead of
    // only closing this screen.
    public boolean exitApp = false;

    // Cached rights used by hasRight. checkSetupAndIntroduce clears it, so the next check reloads
    // it from the "fragment_use_right" config entry, which syncMenuData refreshes.
    public List<Right> rights = new ArrayList<>();
    // Categories as currently displayed, in screen order. buildMenus always puts common_function
    // first and saveMenuState keeps the display order, so index 0 is the common list that
    // addToCommon and toggleCommonItem write into. Edits change these lists, never menuInfos.
    List<MenuBean> menuBeans = new ArrayList();

    // Preference store for the saved layout and the old-menu switch. It is assigned in
    // onViewsReady, so key handling and result callbacks rely on that having run.
    private PreferenceStore prefs;
    // Rebuilt on every showSecondMenu call; only the dialog opened most recently is kept here.
    private SecondMenuDialog secondMenuDialog;
    // Explanation overlay shown while the storage permission for feedback is pending.
    // onRequestPermissionsResult hides it if it exists.
    private PermissionBg permissionBg;

    // Runs the Runnable that starts syncMenuData's chain of requests.
    ThreadPoolHelper taskRunner = new ThreadPoolHelper();
    // One adapter per displayed category, added in the same order as menuBeans. adapters.get(0)
    // therefore belongs to the common list, and indexOf(adapter) == 0 identifies a tap inside it.
    List<ItemAdapter> adapters = new ArrayList<>();
    // Static, so the double-press window survives recreating the activity in the same process.
    // Because it starts at 0, the first press always shows the toast.
    private static long lastBackPressTime = 0;

    // While true, plain tiles don't open, long presses don't start drags, and the back key
    // discards edits instead of counting toward exit.
    boolean editMode = false;

    // Flat lookup from tag to item covering every level, top tiles and dialog children alike.
    // buildMenus never clears it: put replaces same-tag entries with new objects, and entries from
    // an earlier call otherwise stay. Saved layouts refer to items only through these tags.
    Map<String, SecondMenuItem> menuItemMap = new HashMap<>();

    // Refreshes rights and settings as a strict sequence: rights, then batch settings for the
    // current warehouse, then the general config. Each later request is issued from inside the
    // previous one's done callback, so they never overlap.
    private void syncMenuData() {
        taskRunner.execute(new Runnable() {
            @Override
            public void run() {
                api().base()
                        .listCurrentRights()
                        .done(userRights -> {
                            onRightsFetched(userRights);
                        });
            }

            private void onRightsFetched(List<Right> userRights) {
                // Rights are stored as JSON in the app config first, so hasRight can rebuild its
                // cleared cache from "fragment_use_right".
                app.putConfig("fragment_use_right", JSON.toJSONString(userRights));
                // Settings are requested for app.getWarehouseId(), so this step only makes sense
                // after a warehouse is chosen. checkSetupAndIntroduce calls syncMenuData only when
                // that id is non-zero.
                api().base()
                        .getBatchSettings(ConfigKeys.settingKeys, app.getWarehouseId())
                        .done(map -> {
                            onConfigFetched(map);
                        });
            }

            // Stores the warehouse settings and redraws the menu if they changed which categories
            // exist, then requests the general config.
            private void onConfigFetched(Map map) {
                // The stall flag is read before and after saving, so the menu is rebuilt only when
                // the flag actually flips. For example, false before and true after adds the
                // "sales_stall" category with its seven tiles.
                boolean isEnabledPre = app.getBooleanParsed("enable_stock_no_sc_code", false);
                app.saveConfigMap(map);
                boolean isEnabledNow = app.getBooleanParsed("enable_stock_no_sc_code", false);
                if(isEnabledPre != isEnabledNow) {
                    // buildMenus resets menuInfos to defaults, so the stored layout is read again
                    // on top of it before the views are redrawn. Without that, a flag change would
                    // wipe the user's order.
                    buildMenus();
                    String gsonMenuData = prefs.getStringWithDefault("new_save_function", "");
                    if (StringUtils.isNotEmpty(gsonMenuData)) {
                        menuInfos = JSON.parseArray(gsonMenuData, MemoryMenuInfo.class);
                    }
                    rebuildMenuViews();
                    menuContainer.invalidate();
                }
                // The general config is requested whether or not the menu was rebuilt.
                api().base()
                        .getConfig()
                        .done(config -> {
                            onConfigSaved(config);
                        });
            }

            // Saves the general config map, then has CosUploader load its configuration, in that
            // order.
            private void onConfigSaved(Map map) {
                app.saveConfigMap(map);
                CosUploader.getInstance().loadConfig();
            }
        });
    }

    /**
     * 构造所有menu
     */
    private void buildMenus() {
        // Each call starts a new category map and a new default layout. The default lists
        // categories in the order added below, and every category starts expanded.
        menuBeanMap = new HashMap<>();
        menuInfos = new ArrayList<>();
        menuBeanMap.put("common_function", new MenuBean("常用功能", "common_function", true));
        // The add tile is the only fixed member of the common list. Its FUNCTION_ADD tag makes
        // openMenuItem enter edit mode instead of opening a page.
        menuItemMap.put("add_function", new SecondMenuItem(SecondMenuItem.SpecialMenuTag.FUNCTION_ADD, "add_function", 2131624189, "添加功能"));
        MemoryMenuInfo commonMemoryMenuInfo = new MemoryMenuInfo();
        commonMemoryMenuInfo.setMenuTag("common_function");
        commonMemoryMenuInfo.setExpend(true);
        List<String> commonSecondList = new ArrayList<>();
        commonSecondList.add("add_function");
        commonMemoryMenuInfo.setSecondMenuList(commonSecondList);
        // Each category is registered twice. setMenuListStr on the MenuBean gives the tiles the
        // category may show, and the MemoryMenuInfo gives the default order. Both share one list
        // object here, so they start out identical.
        menuBeanMap.get("common_function").setMenuListStr(commonSecondList);
        menuInfos.add(commonMemoryMenuInfo);
        //拣货出库
        menuBeanMap.put("sales_stockout", new MenuBean("拣货出库", "sales_stockout", true));

        // An expandable parent. Its expendTag list names children that must also be in
        // menuItemMap, and rebuildMenuViews turns those tags into the child list that
        // showSecondMenu displays. A child tag missing from the map would put a null into that
        // list.
        SecondMenuItem salesPick = new SecondMenuItem(2131624150, "批量分拣", "sales_pick", "pda_sales_batch_pick", SalesPickOrSortTypeFragment_.class, true);
        List<String> salesPickList = new ArrayList<>();
        salesPickList.add("sales_pick_pick");
        menuItemMap.put("sales_pick_pick", new SecondMenuItem(2131624087, "拣货", "sales_pick_pick", "pda_sales_batch_pick_pick", SalesPickFetchOrderFragment_.class));
        salesPickList.add("sales_pick_sort");
        menuItemMap.put("sales_pick_sort", new SecondMenuItem(2131624013, "分货", "sales_pick_sort", "pda_sales_batch_pick_sort", SalesSortFetchOrderFragment_.class));
        salesPick.setExpendTag(salesPickList);
        menuItemMap.put("sales_pick", salesPick);

        menuItemMap.put("sales_by_order", new SecondMenuItem(2131623940, "按单拣货", "sales_by_order", "pda_sales_pick_by_order_first", SalesByOrderFragment_.class));
        menuItemMap.put("sales_quick_blind", new SecondMenuItem(2131624098, "极速盲拣", "sales_quick_blind", "pda_sales_get_order_by_goods", SalesBlindPickSelectFragment_.class));

        // The children here target RouteUtils.Page routes instead of fragment classes. Tapping the
        // expandable parent goes to showSecondMenu, not to the parent's own target.
        SecondMenuItem salesLackPick = new SecondMenuItem(2131624158, "缺货补拣", "sales_lack_pick", "pda_sales_lack_stock_pick", LackGoodsListRouteVmFragment.class, 1, true);
        List<String> salesLackPickList = new ArrayList<>();
        salesLackPickList.add("sales_lack_pick_order");
        menuItemMap.put("sales_lack_pick_order", new SecondMenuItem(2131624007, "单张补拣", "sales_lack_pick_order", "pda_sales_lack_stock_pick_single_supply_pick", RouteUtils.Page.LACK_GOODS_LIST));
        salesLackPickList.add("sales_lack_pick_batch");
        menuItemMap.put("sales_lack_pick_batch", new SecondMenuItem(2131623984, "重组波次", "sales_lack_pick_batch", "pda_sales_lack_stock_pick_rebuilt_pick_order", RouteUtils.Page.LACK_GOODS_REORGANIZATION_WAVE));
        salesLackPick.setExpendTag(salesLackPickList);
        menuItemMap.put("sales_lack_pick", salesLackPick);

        // FUNCTION_SALES_PICK_RETURN, like FUNCTION_SALES_PICK_SHELVE further down, has no case in
        // openMenuItem. It falls to the default branch and opens like an ordinary tile once the
        // right check passes.
        menuItemMap.put("sales_pick_return", new SecondMenuItem(SecondMenuItem.SpecialMenuTag.FUNCTION_SALES_PICK_RETURN, 2131624089, "拣货放回", "sales_pick_return", "pda_sales_case_goods", PickReturnBackGoodsFragment_.class));
        menuItemMap.put("sales_block_pick", new SecondMenuItem(2131624086, "解除拦截", "sales_block_pick", "pda_sales_block_stock_pick", BlockPickingFragment_.class));

        SecondMenuItem salesStockoutCheck = new SecondMenuItem(2131623977, "出库验货", "sales_stockout_check", "pda_sales_stockout_examine", CheckGoodsTypeFragment_.class, true);
        List<String> salesStockoutCheckList = new ArrayList<>();
        salesStockoutCheckList.add("sales_stockout_check_normal");
        menuItemMap.put("sales_stockout_check_normal", new SecondMenuItem(2131624152, "普通验货", "sales_stockout_check_normal", "pda_sales_stockout_normal_examine_first", NormalCheckVMFragment.class, 1));
        salesStockoutCheckList.add("sales_stockout_check_quick");
        menuItemMap.put("sales_stockout_check_quick", new SecondMenuItem(2131624114, "快速验货", "sales_stockout_check_quick", "pda_sales_stockout_fast_examine", QuickCheckVMFragment.class, 1));
        salesStockoutCheckList.add("sales_stockout_check_num");
        menuItemMap.put("sales_stockout_check_num", new SecondMenuItem(2131624184, "数量验货", "sales_stockout_check_num", "pda_sales_stockout_num_examine", QuantityCheckVMFragment.class, 1));
        salesStockoutCheckList.add("sales_stockout_check_single");
        menuItemMap.put("sales_stockout_check_single", new SecondMenuItem(2131624223, "一单一货验货", "sales_stockout_check_single", "pda_sales_stockout_single_examine", SingleCheckVMFragment.class, 1));
        salesStockoutCheckList.add("sales_stockout_check_batch");
        menuItemMap.put("sales_stockout_check_batch", new SecondMenuItem(2131623958, "爆款验货", "sales_stockout_check_batch", "pda_sales_stockout_batch_examine_first", BatchCheckVMFragment.class, 1));
        salesStockoutCheckList.add("sales_stockout_check_one_case");
        menuItemMap.put("sales_stockout_check_one_case", new SecondMenuItem(2131623958, "分筐验货", "sales_stockout_check_one_case", "pda_sales_stockout_basket_examine", OneCaseCheckVmFragment.class, 1));
        salesStockoutCheckList.add("sales_stockout_check_pick");
        menuItemMap.put("sales_stockout_check_pick", new SecondMenuItem(2131624184, "波次验货", "sales_stockout_check_pick", "pda_sales_pick_list_examine_first", PickCheckFragment.class, 1));
        salesStockoutCheckList.add("sales_stockout_box_check");
        menuItemMap.put("sales_stockout_box_check", new SecondMenuItem(2131623965, "装箱验货", "sales_stockout_box_check", "pda_sales_stockout_examine_pack", SelectBoxCheckOrderFragment.class, 1));
        salesStockoutCheck.setExpendTag(salesStockoutCheckList);
        menuItemMap.put("sales_stockout_check", salesStockoutCheck);

        menuItemMap.put("sales_order_consign", new SecondMenuItem(2131623994, "订单发货", "sales_order_consign", "pda_sales_consign_confirm", ConsignPageFragment_.class));
        menuItemMap.put("sales_order_reprint", new SecondMenuItem(2131623997, "单据重打", "sales_order_reprint", "pda_sales_salesout_reprint", NewOrderReprintFragment.class, 1));
        menuItemMap.put("sales_select_goods_order", new SecondMenuItem(2131624215, "选货开单", "sales_select_goods_order", "pda_sales_select_goods_new_order", MakeOrderSelectTypeFragment_.class));
        menuItemMap.put("sales_weight_consign", new SecondMenuItem(2131623986, "称重发货", "sales_weight_consign", "pda_sales_pack_weight", SalesWeightFragment_.class));
        menuItemMap.put("sales_order_search", new SecondMenuItem(2131623998, "单据查询", "sales_order_search", "pda_sales_other_search", OrderQueryFragment.class, 1));

        SecondMenuItem salesRegister = new SecondMenuItem(2131624102, "绩效登记", "sales_register", "pda_sales_register_perform", StaffPerfromanceRegisterFragment_.class, true);
        List<String> salesRegisterList = new ArrayList<>();
        salesRegisterList.add("sales_register_picker");
        menuItemMap.put("sales_register_picker", new SecondMenuItem(2131624088, "拣货登记", "sales_register_picker", "pda_sales_register_picker_first", RegisterPickerFragment_.class));
        salesRegisterList.add("sales_register_packer");
        menuItemMap.put("sales_register_packer", new SecondMenuItem(2131623991, "打包登记", "sales_register_packer", "pda_sales_register_packer_first", RegisterPackerFragment_.class));
        salesRegisterList.add("sales_register_examiner");
        menuItemMap.put("sales_register_examiner", new SecondMenuItem(2131624227, "验货登记", "sales_register_examiner", "pda_sales_register_examiner_first", RegisterCheckerFragment_.class));
        salesRegisterList.add("sales_register_operator");
        menuItemMap.put("sales_register_operator", new SecondMenuItem(2131623985, "操作登记", "sales_register_operator", "pda_sales_register_operator_first", RegisterOperatorFragment_.class));
        salesRegister.setExpendTag(salesRegisterList);
        menuItemMap.put("sales_register", salesRegister);

        menuItemMap.put("sales_add_logistics", new SecondMenuItem(2131624236, "追加物流", "sales_add_logistics", "pda_sales_add_logistics", ShowAllLogisticsFragment_.class));
        menuItemMap.put("sales_quick_match_consign", new SecondMenuItem(2131624099, "极速直发", "sales_quick_match_consign", "pda_sales_fast_check_consign", RouteUtils.Page.QUICK_MATCH_CONSIGN));
        // Default order of the sales_stockout category. The same list is also its allowed set, so
        // a saved layout missing one of these tags gets it appended at the end by
        // rebuildMenuViews.
        MemoryMenuInfo salseStockoutMemoryInfo = new MemoryMenuInfo();
        salseStockoutMemoryInfo.setMenuTag("sales_stockout");
        salseStockoutMemoryInfo.setExpend(true);
        List<String> salseStockoutList = new ArrayList<>();
        salseStockoutList.add("sales_pick");
        salseStockoutList.add("sales_by_order");
        salseStockoutList.add("sales_quick_blind");
        salseStockoutList.add("sales_lack_pick");
        salseStockoutList.add("sales_pick_return");
        salseStockoutList.add("sales_block_pick");
        salseStockoutList.add("sales_stockout_check");
        salseStockoutList.add("sales_order_consign");
        salseStockoutList.add("sales_order_reprint");
        salseStockoutList.add("sales_select_goods_order");
        salseStockoutList.add("sales_weight_consign");
        salseStockoutList.add("sales_order_search");
        salseStockoutList.add("sales_register");
        salseStockoutList.add("sales_add_logistics");
        salseStockoutList.add("sales_quick_match_consign");
        salseStockoutMemoryInfo.setSecondMenuList(salseStockoutList);
        menuBeanMap.get("sales_stockout").setMenuListStr(salseStockoutList);
        menuInfos.add(salseStockoutMemoryInfo);

        //货品补货
        menuBeanMap.put("sales_shelve", new MenuBean("货品补货", "sales_shelve", true));
        MemoryMenuInfo salesShelveMemoryInfo = new MemoryMenuInfo();
        salesShelveMemoryInfo.setMenuTag("sales_shelve");
        salesShelveMemoryInfo.setExpend(true);
        List<String> salesShelveList = new ArrayList<>();

        // A parent can also target a RouteUtils.Page. As with the other parents, a tap shows its
        // two children.
        SecondMenuItem supplyPreShelve = new SecondMenuItem(2131624222, "预补下架", "supply_pre_shelve", "pda_stock_goods_downshelve_pre_supply_shelve", RouteUtils.Page.FORECAST_SUPPLY_SHELVE, true);
        List<String> supplyPreShelveList = new ArrayList<>();
        supplyPreShelveList.add("supply_pre_shelve_order");
        menuItemMap.put("supply_pre_shelve_order", new SecondMenuItem(2131623942, "按单预补", "supply_pre_shelve_order", "pda_stock_goods_downshelve_pre_supply_shelve_order", ForecastSupplyFragment_.class));
        supplyPreShelveList.add("supply_pre_shelve_free");
        menuItemMap.put("supply_pre_shelve_free", new SecondMenuItem(2131624242, "自由预补", "supply_pre_shelve_free", "pda_stock_goods_downshelve_pre_supply_shelve_free", PreSupplymentDownShelveFragment_.class));
        supplyPreShelve.setExpendTag(supplyPreShelveList);
        menuItemMap.put("supply_pre_shelve", supplyPreShelve);
        menuItemMap.put("supply_sales_pick", new SecondMenuItem(SecondMenuItem.SpecialMenuTag.FUNCTION_SALES_PICK_SHELVE, 2131623957, "补货上架", "supply_sales_pick", "pda_sales_pick_shelve_first", SalesDownPickShelveListFragment_.class));
        menuItemMap.put("supply_patrol_warehouse", new SecondMenuItem(2131624214, "巡仓补货", "supply_patrol_warehouse", "pda_sales_patrol_warehouse_shelve_first", PatrolSelectGoodsFragment_.class));
        salesShelveList.add("supply_pre_shelve");
        salesShelveList.add("supply_sales_pick");
        salesShelveList.add("supply_patrol_warehouse");
        salesShelveMemoryInfo.setSecondMenuList(salesShelveList);
        menuBeanMap.get("sales_shelve").setMenuListStr(salesShelveList);
        menuInfos.add(salesShelveMemoryInfo);

        //售后处理
        menuBeanMap.put("sales_return", new MenuBean("售后处理", "sales_return", true));
        MemoryMenuInfo salesReturnMemoryInfo = new MemoryMenuInfo();
        salesReturnMemoryInfo.setMenuTag("sales_return");
        salesReturnMemoryInfo.setExpend(true);
        List<String> salesReturnList = new ArrayList<>();
        SecondMenuItem salesReturnOrder = new SecondMenuItem(2131624218, "销售退货", "sales_return_order", "pda_sales_refund", SalesReutrnKindVMFragment.class, 1, true);
        List<String> salesReturnSubOrderList = new ArrayList<>();
        salesReturnSubOrderList.add("sales_return_order_intelligent");
        menuItemMap.put("sales_return_order_intelligent", new SecondMenuItem(2131624239, "智能退货", "sales_return_order_intelligent", "pda_sales_refund_intelligent_refund", RouteUtils.Page.SALE_SMART_RETURN_ORDER));
        salesReturnSubOrderList.add("sales_return_order_pre_stockin");
        menuItemMap.put("sales_return_order_pre_stockin", new SecondMenuItem(2131624230, "预入库单", "sales_return_order_pre_stockin", "pda_sales_refund_pre_stockin", RouteUtils.Page.SALE_PRE_STOCK_IN_ORDER));
        salesReturnSubOrderList.add("sales_return_order_registe");
        menuItemMap.put("sales_return_order_registe", new SecondMenuItem(2131624188, "退货登记", "sales_return_order_registe", "pda_sales_refund_register_refund", RouteUtils.Page.SALE_RETURN_ORDER_REGISTER));
        salesReturnOrder.setExpendTag(salesReturnSubOrderList);
        menuItemMap.put("sales_return_order", salesReturnOrder);
        salesReturnList.add("sales_return_order");

        // All children of this parent are RouteUtils.Page routes. sales_return_check_add carries
        // FUNCTION_ADD_CASE, so openMenuItem also requires the "stockin_sales_inspect" setting for
        // it.
        SecondMenuItem saleReturnCheck = new SecondMenuItem(2131624220, "销退质检", "sales_return_check", "pda_sales_return_stockin", QualityInspectKindVMFragment.class, 1, true);
        List<String> salesReturnCheckList = new ArrayList<>();
        salesReturnCheckList.add("sales_return_check_fetch");
        menuItemMap.put("sales_return_check_fetch", new SecondMenuItem(2131624118, "领筐", "sales_return_check_fetch", "pda_sales_return_stockin_collar_basket", RouteUtils.Page.INSPECT_FETCH_CASE));
        salesReturnCheckList.add("sales_return_check_invented");
        menuItemMap.put("sales_return_check_invented", new SecondMenuItem(2131623999, "倒筐", "sales_return_check_invented", "pda_sales_return_stockin_inverted_basket", RouteUtils.Page.INSPECT_EXCHANGE_CASE));
        salesReturnCheckList.add("sales_return_check_divide");
        menuItemMap.put("sales_return_check_divide", new SecondMenuItem(2131624015, "分筐", "sales_return_check_divide", "pda_sales_return_stockin_divide_basket", RouteUtils.Page.INSPECT_DISPATCH_CASE));
        salesReturnCheckList.add("sales_return_check_add");
        menuItemMap.put("sales_return_check_add", new SecondMenuItem(SecondMenuItem.SpecialMenuTag.FUNCTION_ADD_CASE, 2131624096, "加筐", "sales_return_check_add", "pda_sales_return_stockin_add_basket", RouteUtils.Page.INSPECT_ADD_CASE));
        salesReturnCheckList.add("sales_return_check_manage");
        menuItemMap.put("sales_return_check_manage", new SecondMenuItem(2131624182, "上架筐管理", "sales_return_check_manage", "pda_sales_return_stockin_up_basket_manage", RouteUtils.Page.INSPECT_CASE_MANAGER));
        saleReturnCheck.setExpendTag(salesReturnCheckList);
        menuItemMap.put("sales_return_check", saleReturnCheck);
        salesReturnList.add("sales_return_check");
        salesReturnMemoryInfo.setSecondMenuList(salesReturnList);
        menuBeanMap.get("sales_return").setMenuListStr(salesReturnList);
        menuInfos.add(salesReturnMemoryInfo);

        //仓内管理
        menuBeanMap.put("warehouse_in_manage", new MenuBean("仓内管理", "warehouse_in_manage", true));
        MemoryMenuInfo warehouseInManageMemoryInfo = new MemoryMenuInfo();
        warehouseInManageMemoryInfo.setMenuTag("warehouse_in_manage");
        warehouseInManageMemoryInfo.setExpend(true);
        List<String> warehouseInManageList = new ArrayList<>();

        // Tiles created with the extra int argument go through the same lookup and launch path as
        // the others. Nothing in this class reads that argument.
        menuItemMap.put("warehouse_quick_move", new SecondMenuItem(2131624116, "快速移位", "warehouse_quick_move", "pda_stock_quick_move", QuickMoveOptionFragment.class, 1));
        menuItemMap.put("warehouse_default_position", new SecondMenuItem(2131624146, "默认货位", "warehouse_default_position", "pda_sales_stock_capacity_first", PositionCapacityFragment.class, 1));
        menuItemMap.put("warehouse_stock_check", new SecondMenuItem(2131624107, "库存清点", "warehouse_stock_check", "pda_stock_stock_qd_first", StockCheckFragment_.class));
        menuItemMap.put("warehouse_after_check", new SecondMenuItem(2131624156, "清点处理", "warehouse_after_check", "pda_stock_position_check", RouteUtils.Page.POSITION_CHECK_MANAGE));
        menuItemMap.put("warehouse_inventory_check", new SecondMenuItem(2131624106, "库存盘点", "warehouse_inventory_check", "pda_stock_pd", StockInventorySelectBillFragment.class, 1));

        warehouseInManageList.add("warehouse_quick_move");
        warehouseInManageList.add("warehouse_default_position");
        warehouseInManageList.add("warehouse_stock_check");
        warehouseInManageList.add("warehouse_after_check");
        warehouseInManageList.add("warehouse_inventory_check");

        SecondMenuItem defectChange = new SecondMenuItem(2131624233, "正残转换", "warehouse_defect_change", "pda_stock_defect_change", ConvertKindChooseVmFragment.class, 1, true);
        List<String> defectChangeList = new ArrayList<>();
        // Extras maps describe one argument as key, value and type. The two children of this
        // parent open the same page and differ only in the boolean under "toDefectFragment": false
        // for the first, true for the second.
        Map<String, Object> defectChangeMap = new HashMap<>();
        defectChangeMap.put("key", "toDefectFragment");
        defectChangeMap.put("value", false);
        defectChangeMap.put("type", "boolean");
        defectChangeList.add("warehouse_defect_change_defect");
        menuItemMap.put("warehouse_defect_change_defect", new SecondMenuItem(2131624243, "正转残", "warehouse_defect_change_defect", "pda_stock_defect_change_defect", RouteUtils.Page.DEFECT_CHANGE_DEFECT, defectChangeMap));
        Map<String, Object> undefectChangeMap = new HashMap<>();
        undefectChangeMap.put("key", "toDefectFragment");
        undefectChangeMap.put("value", true);
        undefectChangeMap.put("type", "boolean");
        defectChangeList.add("warehouse_defect_change_undefect");
        menuItemMap.put("warehouse_defect_change_undefect", new SecondMenuItem(2131623987, "残转正", "warehouse_defect_change_undefect", "pda_stock_defect_change_undefect", RouteUtils.Page.DEFECT_CHANGE_DEFECT, undefectChangeMap));
        defectChange.setExpendTag(defectChangeList);
        menuItemMap.put("warehouse_defect_change", defectChange);
        warehouseInManageList.add("warehouse_defect_change");

        SecondMenuItem optimizeTally = new SecondMenuItem(2131624198, "调优理货", "warehouse_optimize", "pda_stock_optimize_tally", TuningTallyListFragment.class, 1, true);
        List<String> optimizeTallyList = new ArrayList<>();
        optimizeTallyList.add("warehouse_optimize_collect_down");
        menuItemMap.put("warehouse_optimize_collect_down", new SecondMenuItem(2131624022, "归集下架", "warehouse_optimize_collect_down", "pda_stock_optimize_tally_collect_down", SelectCollectionOrderVMFragment.class, 1));
        optimizeTallyList.add("warehouse_optimize_collect_up");
        menuItemMap.put("warehouse_optimize_collect_up", new SecondMenuItem(2131624021, "归集上架", "warehouse_optimize_collect_up", "pda_stock_optimize_tally_collect_up", SelectUpCollectionOrderVMFragment.class, 1));

        // Same pattern: both optimize children open RouteUtils.Page.TALLY_OPTIMIZE and differ only
        // in "shelvesType", false for the down tile and true for the up tile.
        Map<String, Object> optimizeMap = new HashMap<>();
        optimizeMap.put("key", "shelvesType");
        optimizeMap.put("value", false);
        optimizeMap.put("type", "boolean");
        optimizeTallyList.add("warehouse_optimize_tally_down");
        menuItemMap.put("warehouse_optimize_tally_down", new SecondMenuItem(2131624200, "调优下架", "warehouse_optimize_tally_down", "pda_stock_optimize_tally_optimize_down", RouteUtils.Page.TALLY_OPTIMIZE, optimizeMap));
        Map<String, Object> optimizeUpMap = new HashMap<>();
        optimizeUpMap.put("key", "shelvesType");
        optimizeUpMap.put("value", true);
        optimizeUpMap.put("type", "boolean");
        optimizeTallyList.add("warehouse_optimize_tally_up");
        menuItemMap.put("warehouse_optimize_tally_up", new SecondMenuItem(2131624199, "调优上架", "warehouse_optimize_tally_up", "pda_stock_optimize_tally_optimize_up", RouteUtils.Page.TALLY_OPTIMIZE, optimizeUpMap));

        optimizeTally.setExpendTag(optimizeTallyList);
        menuItemMap.put("warehouse_optimize", optimizeTally);

        warehouseInManageList.add("warehouse_optimize");
        warehouseInManageMemoryInfo.setSecondMenuList(warehouseInManageList);
        menuBeanMap.get("warehouse_in_manage").setMenuListStr(warehouseInManageList);
        menuInfos.add(warehouseInManageMemoryInfo);

        //仓间管理
        menuBeanMap.put("warehouse_manage", new MenuBean("仓间管理", "warehouse_manage", true));
        MemoryMenuInfo memoryMenuInfo = new MemoryMenuInfo();
        memoryMenuInfo.setMenuTag("warehouse_manage");
        memoryMenuInfo.setExpend(true);
        List<String> warehouseManageList = new ArrayList<>();
        SecondMenuItem allocation = new SecondMenuItem(2131624035, "货品调拨", "warehouse_allocation", "pda_stock_goods_allocation", AllocationKindChooseFragment.class, 1, true);
        List<String> allocationList = new ArrayList<>();
        allocationList.add("warehouse_allocation_quick");
        menuItemMap.put("warehouse_allocation_quick", new SecondMenuItem(2131624110, "快速单品调拨", "warehouse_allocation_quick", "pda_stock_goods_allocation_quick", BatchAllocationFragment_.class));
        allocationList.add("warehouse_allocation_quick_detail");
        menuItemMap.put("warehouse_allocation_quick_detail", new SecondMenuItem(2131624111, "快速明细调拨", "warehouse_allocation_quick_detail", "pda_stock_goods_allocation_detail", RouteUtils.Page.ALLOCATION_SELECT_WAREHOUSE));
        allocationList.add("warehouse_allocation_step");
        menuItemMap.put("warehouse_allocation_step", new SecondMenuItem(2131624010, "分步调拨", "warehouse_allocation_step", "pda_stock_goods_allocation_step", StepAllocationOrderFragment.class, 1));

        // Several tiles share RouteUtils.Page.STOCK_IN_SELECT_ORDER and differ only in the
        // "storage_type" string passed with it. The transfer, material, product, purchase,
        // pre-order and other stock-in tiles all follow this pattern.
        Map<String, Object> quickStockinTransferExtras = new HashMap<>();
        quickStockinTransferExtras.put("key", "storage_type");
        quickStockinTransferExtras.put("value", "调拨入库");
        quickStockinTransferExtras.put("type", "string");
        allocationList.add("warehouse_allocation_stockin");
        menuItemMap.put("warehouse_allocation_stockin", new SecondMenuItem(2131623992, "调拨入库", "warehouse_allocation_stockin", "pda_stock_sales_stockin_transfer_stockin", RouteUtils.Page.STOCK_IN_SELECT_ORDER, quickStockinTransferExtras));
        Map<String, Object> quickStockoutTransferExtras = new HashMap<>();
        // Stock-out tiles share RouteUtils.Page.SALES_STOCKOUT_BY_ORDER_SELECT_ORDER and pass an
        // int under ChooseStockoutKindOrderFragment.KIND_KEY. Only that int tells them apart.
        quickStockoutTransferExtras.put("key", ChooseStockoutKindOrderFragment.KIND_KEY);
        quickStockoutTransferExtras.put("value", 2);
        quickStockoutTransferExtras.put("type", "int");
        allocationList.add("warehouse_allocation_stockout");
        menuItemMap.put("warehouse_allocation_stockout", new SecondMenuItem(2131623989, "调拨出库", "warehouse_allocation_stockout", "pda_stockout_transfer_stockout", RouteUtils.Page.SALES_STOCKOUT_BY_ORDER_SELECT_ORDER, quickStockoutTransferExtras));
        allocation.setExpendTag(allocationList);
        menuItemMap.put("warehouse_allocation", allocation);
        warehouseManageList.add("warehouse_allocation");

        SecondMenuItem warehouseProduct = new SecondMenuItem(2131624036, "货品生产", "warehouse_goods_product", "pda_stock_goods_process", ProcessTypeFragment_.class, true);
        List<String> warehouseProductList = new ArrayList<>();
        warehouseProductList.add("warehouse_goods_product_quick");
        menuItemMap.put("warehouse_goods_product_quick", new SecondMenuItem(2131624113, "快速生产", "warehouse_goods_product_quick", "pda_stock_goods_process_quick", QuickProcessStockoutFragment_.class));
        warehouseProductList.add("warehouse_goods_product_step");
        menuItemMap.put("warehouse_goods_product_step", new SecondMenuItem(2131624012, "分步生产", "warehouse_goods_product_step", "pda_stock_goods_process_substep", ProcessSelectFragment_.class));
        Map<String, Object> materialStockinExtras = new HashMap<>();
        materialStockinExtras.put("key", "storage_type");
        materialStockinExtras.put("value", "材料入库");
        materialStockinExtras.put("type", "string");
        warehouseProductList.add("warehouse_goods_product_material_stockin");
        menuItemMap.put("warehouse_goods_product_material_stockin", new SecondMenuItem(2131623980, "材料入库", "warehouse_goods_product_material_stockin", "pda_stock_sales_stockin_material_stockin", RouteUtils.Page.STOCK_IN_SELECT_ORDER, materialStockinExtras));
        Map<String, Object> productStockinExtras = new HashMap<>();
        productStockinExtras.put("key", "storage_type");
        productStockinExtras.put("value", "成品入库");
        productStockinExtras.put("type", "string");
        warehouseProductList.add("warehouse_goods_product_stockin");
        menuItemMap.put("warehouse_goods_product_stockin", new SecondMenuItem(2131623981, "成品入库", "warehouse_goods_product_stockin", "pda_stock_sales_stockin_product_stockin", RouteUtils.Page.STOCK_IN_SELECT_ORDER, productStockinExtras));
        Map<String, Object> productStockoutExtras = new HashMap<>();
        productStockoutExtras.put("key", ChooseStockoutKindOrderFragment.KIND_KEY);
        productStockoutExtras.put("value", 25);
        productStockoutExtras.put("type", "int");
        warehouseProductList.add("warehouse_goods_product_stockout");
        menuItemMap.put("warehouse_goods_product_stockout", new SecondMenuItem(2131624176, "生产出库", "warehouse_goods_product_stockout", "pda_stockout_production_stockout", RouteUtils.Page.SALES_STOCKOUT_BY_ORDER_SELECT_ORDER, productStockoutExtras));
        warehouseProduct.setExpendTag(warehouseProductList);
        menuItemMap.put("warehouse_goods_product", warehouseProduct);
        warehouseManageList.add("warehouse_goods_product");
        memoryMenuInfo.setSecondMenuList(warehouseManageList);
        menuBeanMap.get("warehouse_manage").setMenuListStr(warehouseManageList);
        menuInfos.add(memoryMenuInfo);

        //上架下架
        menuBeanMap.put("up_down_shelve", new MenuBean("上架下架", "up_down_shelve", true));
        MemoryMenuInfo upDownShelveMemoryInfo = new MemoryMenuInfo();
        upDownShelveMemoryInfo.setMenuTag("up_down_shelve");
        upDownShelveMemoryInfo.setExpend(true);
        List<String> upDownShelveList = new ArrayList<>();

        // Seven children, all registered in menuItemMap before the parent itself is stored.
        SecondMenuItem shelveGoodsUp = new SecondMenuItem(2131624038, "货品上架", "shelve_goods_up", "pda_stock_stockin_shelve", ShelveKindChooseFragment_.class, true);
        List<String> upShelveList = new ArrayList<>();
        upShelveList.add("shelve_goods_up_plan");
        menuItemMap.put("shelve_goods_up_plan", new SecondMenuItem(2131624019, "规划上架", "shelve_goods_up_plan", "pda_stock_stockin_shelve_plan_shelve", RouteUtils.Page.PLAN_SHELVE_CHOOSE));
        upShelveList.add("shelve_goods_up_quick");
        menuItemMap.put("shelve_goods_up_quick", new SecondMenuItem(2131624108, "快捷上架", "shelve_goods_up_quick", "pda_stock_stockin_shelve_quick_shelve", StockinShelveFragment_.class));
        upShelveList.add("shelve_goods_up_single");
        menuItemMap.put("shelve_goods_up_single", new SecondMenuItem(2131624003, "单品上架", "shelve_goods_up_single", "pda_stock_stockin_shelve_spec_shelve_first", SingleGoodsShelveFragment_.class));
        upShelveList.add("shelve_goods_up_supply");
        menuItemMap.put("shelve_goods_up_supply", new SecondMenuItem(2131624181, "快捷补货上架", "shelve_goods_up_supply", "pda_stock_stockin_shelve_quick_supply_shelve", SupplyShelveFragment_.class));
        upShelveList.add("shelve_goods_up_position");
        menuItemMap.put("shelve_goods_up_position", new SecondMenuItem(2131624005, "定位上架", "shelve_goods_up_position", "pda_stock_stockin_shelve_location_shelve", GoodsPositionStockInFragment_.class));
        upShelveList.add("shelve_goods_up_defect");
        menuItemMap.put("shelve_goods_up_defect", new SecondMenuItem(2131623982, "残品上架", "shelve_goods_up_defect", "pda_stock_stockin_shelve_defect_shelve", DefectGoodsShelveFragment_.class));
        upShelveList.add("shelve_goods_up_by_box");
        menuItemMap.put("shelve_goods_up_by_box", new SecondMenuItem(2131624003, "箱码上架", "shelve_goods_up_by_box", "pda_stock_stockin_shelve_goods_pack_shelve", RouteUtils.Page.BOX_GOODS_SHELVE));

        shelveGoodsUp.setExpendTag(upShelveList);
        menuItemMap.put("shelve_goods_up", shelveGoodsUp);

        // Two plain tiles in this category next to one parent. Only parents get a child list
        // rebuilt in rebuildMenuViews.
        menuItemMap.put("shelve_goods_down", new SecondMenuItem(2131624040, "货品下架", "shelve_goods_down", "pda_stock_goods_downshelve_shelve_move", GoodsDownShelveFragment_.class));
        menuItemMap.put("shelve_lack_check", new SecondMenuItem(2131623968, "标缺清点", "shelve_lack_check", "pda_sales_supply_goods_mark_lack_check", DelaySupplyGoodsFragment.class, 1));

        upDownShelveList.add("shelve_goods_up");
        upDownShelveList.add("shelve_goods_down");
        upDownShelveList.add("shelve_lack_check");
        upDownShelveMemoryInfo.setSecondMenuList(upDownShelveList);
        menuBeanMap.get("up_down_shelve").setMenuListStr(upDownShelveList);
        menuInfos.add(upDownShelveMemoryInfo);

        //jit业务
        menuBeanMap.put("jit_operation", new MenuBean("JIT业务", "jit_operation", true));
        MemoryMenuInfo jitMemoryMenuInfo = new MemoryMenuInfo();
        jitMemoryMenuInfo.setMenuTag("jit_operation");
        jitMemoryMenuInfo.setExpend(true);
        List<String> jitList = new ArrayList<>();
        Map<String, Object> jitStockoutExtras = new HashMap<>();
        jitStockoutExtras.put("key", ChooseStockoutKindOrderFragment.KIND_KEY);
        jitStockoutExtras.put("value", 27);
        jitStockoutExtras.put("type", "int");
        // JIT stock-out reuses the by-order stock-out page and is told apart by its KIND_KEY
        // value.
        menuItemMap.put("jit_stockout_out", new SecondMenuItem(2131624095, "JIT出库", "jit_stockout_out", "pda_stock_sales_stockout_jit_stockout", RouteUtils.Page.SALES_STOCKOUT_BY_ORDER_SELECT_ORDER, jitStockoutExtras));
        menuItemMap.put("jit_stockout_boxing", new SecondMenuItem(2131623978, "出库装箱", "jit_stockout_boxing", "pda_sales_jit_stockout_pack", BoxingSelectFragment_.class));
        jitList.add("jit_stockout_out");
        jitList.add("jit_stockout_boxing");
        jitMemoryMenuInfo.setSecondMenuList(jitList);
        menuBeanMap.get("jit_operation").setMenuListStr(jitList);
        menuInfos.add(jitMemoryMenuInfo);


        //其他流程
        menuBeanMap.put("other_process", new MenuBean("其他流程", "other_process", true));
        MemoryMenuInfo otherProcessMemoryInfo = new MemoryMenuInfo();
        otherProcessMemoryInfo.setMenuTag("other_process");
        otherProcessMemoryInfo.setExpend(true);
        List<String> otherProcessList = new ArrayList<>();

        // This parent's right code is an empty string. Because it is expandable, a tap checks
        // rights on its children in showSecondMenu and never on the parent.
        SecondMenuItem otherPurchase = new SecondMenuItem(2131623974, "采购业务", "other_purchase", "", SalesPickOrSortTypeFragment_.class, true);
        List<String> otherPurchaseList = new ArrayList<>();

        Map<String, Object> purchaseStockinExtras = new HashMap<>();
        purchaseStockinExtras.put("key", "storage_type");
        purchaseStockinExtras.put("value", "采购入库");
        purchaseStockinExtras.put("type", "string");
        otherPurchaseList.add("other_purchase_stockin");
        menuItemMap.put("other_purchase_stockin", new SecondMenuItem(2131623972, "采购入库", "other_purchase_stockin", "pda_stock_sales_stockin_purchase_stockin", RouteUtils.Page.STOCK_IN_SELECT_ORDER, purchaseStockinExtras));
        otherPurchaseList.add("other_purchase_batch_stockin");
        menuItemMap.put("other_purchase_batch_stockin", new SecondMenuItem(2131624149, "批量采购入库", "other_purchase_batch_stockin", "pda_stock_sales_stockin_batch_purchase_stockin", BatchStockInChooseOrderFragment.class, 1));

        otherPurchaseList.add("other_purchase_stockin_intelligent");
        menuItemMap.put("other_purchase_stockin_intelligent", new SecondMenuItem(2131624237, "智能采购入库", "other_purchase_stockin_intelligent", "pda_stock_quick_stockin_intelligent_purchase_stockin", QuickPurchaseStockInOrderFragment.class, 1));

        Map<String, Object> prePurchaseStockinExtras = new HashMap<>();
        prePurchaseStockinExtras.put("key", "storage_type");
        prePurchaseStockinExtras.put("value", "预约入库");
        prePurchaseStockinExtras.put("type", "string");
        otherPurchaseList.add("other_pre_purchase_stockin");
        // This right code is not looked up in the rights list. hasRight answers it from the
        // boolean setting of the same name.
        menuItemMap.put("other_pre_purchase_stockin", new SecondMenuItem(2131623972, "预约入库", "other_pre_purchase_stockin", "purchase_order_stockin_support_use_pre_order", RouteUtils.Page.STOCK_IN_SELECT_ORDER, prePurchaseStockinExtras));
        otherPurchaseList.add("other_purchase_quick_stockout");
        menuItemMap.put("other_purchase_quick_stockout", new SecondMenuItem(2131623971, "采购快退", "other_purchase_quick_stockout", "pda_stock_purchase_stockout", ReturnStockOutFragment_.class));
        Map<String, Object> purchaseRefundStockoutExtras = new HashMap<>();
        purchaseRefundStockoutExtras.put("key", ChooseStockoutKindOrderFragment.KIND_KEY);
        purchaseRefundStockoutExtras.put("value", 14);
        purchaseRefundStockoutExtras.put("type", "int");
        otherPurchaseList.add("other_purchase_stockout");
        menuItemMap.put("other_purchase_stockout", new SecondMenuItem(2131623973, "采购退货出库", "other_purchase_stockout", "pda_stockout_purchase_refund_stockout", RouteUtils.Page.SALES_STOCKOUT_BY_ORDER_SELECT_ORDER, purchaseRefundStockoutExtras));
        otherPurchase.setExpendTag(otherPurchaseList);
        menuItemMap.put("other_purchase", otherPurchase);
        otherProcessList.add("other_purchase");

        // The parent reuses the right code and class of sales_by_order, but as an expandable tile
        // a tap only lists its five children.
        SecondMenuItem otherOperation = new SecondMenuItem(2131624160, "其它出入库", "other_others", "pda_sales_pick_by_order_first", SalesByOrderFragment_.class, true);
        List<String> otherOperationList = new ArrayList<>();

        Map<String, Object> otherStockinExtras = new HashMap<>();
        otherStockinExtras.put("key", "storage_type");
        otherStockinExtras.put("value", "其它入库");
        otherStockinExtras.put("type", "string");
        otherOperationList.add("other_others_stockin");
        menuItemMap.put("other_others_stockin", new SecondMenuItem(2131624162, "其它入库", "other_others_stockin", "pda_stock_sales_stockin_other_stockin", RouteUtils.Page.STOCK_IN_SELECT_ORDER, otherStockinExtras));
        otherOperationList.add("other_others_quick_stockin");
        menuItemMap.put("other_others_quick_stockin", new SecondMenuItem(2131624112, "快速其它入库", "other_others_quick_stockin", "pda_stock_quick_stockin_other_stockin", OtherStockInWayFragment.class, 1));
        otherOperationList.add("other_others_step_stockin");
        menuItemMap.put("other_others_step_stockin", new SecondMenuItem(2131624011, "分步其它入库", "other_others_step_stockin", "pda_stock_quick_stockin_branch_other_stockin", StepStockInOrder2Fragment.class, 1));
        Map<String, Object> otherStockoutExtras = new HashMap<>();
        otherStockoutExtras.put("key", ChooseStockoutKindOrderFragment.KIND_KEY);
        otherStockoutExtras.put("value", 21);
        otherStockoutExtras.put("type", "int");
        otherOperationList.add("other_others_stockout");
        menuItemMap.put("other_others_stockout", new SecondMenuItem(2131624159, "其它出库", "other_others_stockout", "pda_stockout_other_stockout", RouteUtils.Page.SALES_STOCKOUT_BY_ORDER_SELECT_ORDER, otherStockoutExtras));
        otherOperationList.add("other_others_quick_stockout");
        menuItemMap.put("other_others_quick_stockout", new SecondMenuItem(2131624109, "快速出库", "other_others_quick_stockout", "pda_stock_quick_stockout", QuickStockoutInputInfoFragment.class, 1));
        otherOperation.setExpendTag(otherOperationList);
        menuItemMap.put("other_others", otherOperation);
        otherProcessList.add("other_others");
        otherProcessMemoryInfo.setSecondMenuList(otherProcessList);
        menuBeanMap.get("other_process").setMenuListStr(otherProcessList);
        menuInfos.add(otherProcessMemoryInfo);

        //查询与维护
        menuBeanMap.put("search_and_maintain", new MenuBean("查询与维护", "search_and_maintain", true));
        MemoryMenuInfo searchAndMaintainMemoryInfo = new MemoryMenuInfo();
        searchAndMaintainMemoryInfo.setMenuTag("search_and_maintain");
        searchAndMaintainMemoryInfo.setExpend(true);
        List<String> searchAndMaintainList = new ArrayList<>();

        // The query and maintenance tiles are added to the category's list in the order registered
        // here, followed by the print parent.
        menuItemMap.put("query_service_stock_query", new SecondMenuItem(2131624104, "库存查询", "query_service_stock_query", "pda_stock_query_sub", StockQueryBaseFragment.class, 1));
        menuItemMap.put("query_service_goods_weight", new SecondMenuItem(2131624033, "货品称重", "query_service_goods_weight", "pda_basic_info_goods_weight", GoodsWeighFragment.class, 1));
        menuItemMap.put("query_service_barcode_maintain", new SecondMenuItem(2131624193, "条码维护", "query_service_barcode_maintain", "pda_basic_info_barcode", BarcodeMaintenanceFragment.class, 1));
        menuItemMap.put("query_service_volume_maintain", new SecondMenuItem(2131624191, "体积维护", "query_service_volume_maintain", "pda_basic_info_volume", UpdateGoodsVolumeVmFragment.class, 1));

        searchAndMaintainList.add("query_service_stock_query");
        searchAndMaintainList.add("query_service_goods_weight");
        searchAndMaintainList.add("query_service_barcode_maintain");
        searchAndMaintainList.add("query_service_volume_maintain");

        SecondMenuItem printDeal = new SecondMenuItem(2131624006, "打印处理", "query_service_print_deal", "pda_stock_print_barcode", SelectPrintKindFragment.class, 1, true);
        List<String> printDealList = new ArrayList<>();
        printDealList.add("query_service_print_deal_create");
        menuItemMap.put("query_service_print_deal_create", new SecondMenuItem(2131624017, "分装打码", "query_service_print_deal_create", "pda_stock_print_barcode_pack_code", RouteUtils.Page.STOCK_BOX_PACK_PRINT));
        printDealList.add("query_service_print_deal_reprint");
        menuItemMap.put("query_service_print_deal_reprint", new SecondMenuItem(2131624216, "箱码补打", "query_service_print_deal_reprint", "pda_stock_print_barcode_casecode_reprint", RouteUtils.Page.STOCK_BOX_REPRINT));
        printDealList.add("query_service_print_deal_empty");
        menuItemMap.put("query_service_print_deal_empty", new SecondMenuItem(2131624117, "空箱打印", "query_service_print_deal_empty", "pda_stock_print_barcode_empty_print", RouteUtils.Page.STOCK_EMPTY_BOX_PRINT));
        printDealList.add("query_service_print_deal_update");
        menuItemMap.put("query_service_print_deal_update", new SecondMenuItem(2131624217, "箱码更新", "query_service_print_deal_update", "pda_stock_print_barcode_casecode_update", RouteUtils.Page.STOCK_BOX_INFO_REFRESH));
        printDealList.add("query_service_print_deal_tag");
        menuItemMap.put("query_service_print_deal_tag", new SecondMenuItem(2131624192, "条码吊牌", "query_service_print_deal_tag", "pda_stock_print_barcode_hangtag", RouteUtils.Page.STOCK_BARCODE_TAG_PRINT));
        printDealList.add("query_service_print_deal_stock_tag");
        menuItemMap.put("query_service_print_deal_stock_tag", new SecondMenuItem(2131624192, "库存标签", "query_service_print_deal_stock_tag", "pda_stock_print_stock_spec", RouteUtils.Page.STOCK_PRINT_STOCK_TAG));
        printDeal.setExpendTag(printDealList);
        menuItemMap.put("query_service_print_deal", printDeal);
        searchAndMaintainList.add("query_service_print_deal");

        searchAndMaintainMemoryInfo.setSecondMenuList(searchAndMaintainList);
        menuBeanMap.get("search_and_maintain").setMenuListStr(searchAndMaintainList);
        menuInfos.add(searchAndMaintainMemoryInfo);

        //档口
        if (app.getBooleanParsed("enable_stock_no_sc_code", false)) {
            // The stall category exists only while "enable_stock_no_sc_code" is on. It then sits
            // at index 10 of the default layout, just before base_setting, which
            // ensureSalesStallMenu relies on.
            menuBeanMap.put("sales_stall", new MenuBean("档口", "sales_stall", true));
            MemoryMenuInfo salesStallMemoryInfo = new MemoryMenuInfo();
            salesStallMemoryInfo.setMenuTag("sales_stall");
            salesStallMemoryInfo.setExpend(true);
            List<String> salesStallList = new ArrayList<>();
            menuItemMap.put("sales_stall_goods_query", new SecondMenuItem(2131624209, "唯一码查询", "sales_stall_goods_query", "pda_sc_query", ScCodeQueryVmFragment.class, 1));
            menuItemMap.put("sales_stall_stock_in", new SecondMenuItem(2131624211, "唯一码入库", "sales_stall_stock_in", "pda_sc_stockin", ScCodeStockInVmFragment.class, 1));
            menuItemMap.put("sales_stall_dispatch", new SecondMenuItem(2131624210, "唯一码分拣", "sales_stall_dispatch", "pda_sc_pick_sort", ScCodeUpWallFragment.class, 1));
            menuItemMap.put("sales_stall_order_pick", new SecondMenuItem(2131623950, "补充波次拣货", "sales_stall_order_pick", "pda_sc_picklist_pick", ScCodeFetchOrderFragment.class, 1));
            menuItemMap.put("sales_stall_order_dispatch", new SecondMenuItem(2131623949, "补充波次分货", "sales_stall_order_dispatch", "pda_sc_picklist_sort", ScSortCarScanFragment.class, 1));
            menuItemMap.put("sales_stall_wall_query", new SecondMenuItem(2131624014, "分拣墙查询", "sales_stall_wall_query", "pda_sc_wall_query", ScWallSelectFragment.class, 1));
            menuItemMap.put("sales_stall_stock_out", new SecondMenuItem(2131624208, "唯一码出库", "sales_stall_stock_out", "pda_sc_stockout", ScCodeStockOutFragment.class, 1));
            salesStallList.add("sales_stall_goods_query");
            salesStallList.add("sales_stall_stock_in");
            salesStallList.add("sales_stall_dispatch");
            salesStallList.add("sales_stall_order_pick");
            salesStallList.add("sales_stall_order_dispatch");
            salesStallList.add("sales_stall_wall_query");
            salesStallList.add("sales_stall_stock_out");
            salesStallMemoryInfo.setSecondMenuList(salesStallList);
            menuBeanMap.get("sales_stall").setMenuListStr(salesStallList);
            menuInfos.add(salesStallMemoryInfo);
        }

        //基础设置
        menuBeanMap.put("base_setting", new MenuBean("基础设置", "base_setting", true));
        MemoryMenuInfo baseSettingMemoryInfo = new MemoryMenuInfo();
        baseSettingMemoryInfo.setMenuTag("base_setting");
        baseSettingMemoryInfo.setExpend(true);
        List<String> baseSettingList = new ArrayList<>();
        // The three base_setting tiles carry special tags. openMenuItem handles them itself and
        // returns without a right check: the settings page, the feedback page after a storage
        // permission, and the about dialog.
        menuItemMap.put("base_setting_set", new SecondMenuItem(SecondMenuItem.SpecialMenuTag.FUNCTION_SETTING, "base_setting_set", 2131624186, "设置"));
        menuItemMap.put("base_setting_feedback", new SecondMenuItem(SecondMenuItem.SpecialMenuTag.FUNCTION_FEEDBACK, "base_setting_feedback", 2131624228, "意见反馈"));
        menuItemMap.put("base_setting_about", new SecondMenuItem(SecondMenuItem.SpecialMenuTag.FUNCTION_ABOUT, "base_setting_about", 2131624030, "关于"));

        baseSettingList.add("base_setting_set");
        baseSettingList.add("base_setting_feedback");
        baseSettingList.add("base_setting_about");
        baseSettingMemoryInfo.setSecondMenuList(baseSettingList);
        menuBeanMap.get("base_setting").setMenuListStr(baseSettingList);
        menuInfos.add(baseSettingMemoryInfo);
    }

    // Adds the stall category to a saved layout that predates it. Index 10 is where buildMenus
    // places it. A layout saved while the flag was off has base_setting at index 10, so the check
    // fails and "sales_stall" is inserted there, pushing base_setting to 11. The tags inserted
    // match the stall list built in buildMenus.
    private void ensureSalesStallMenu() {
        if (!"sales_stall".equals(menuInfos.get(10).getMenuTag()))  {
            MemoryMenuInfo salesStall = new MemoryMenuInfo();
            salesStall.setMenuTag("sales_stall");
            salesStall.setExpend(true);
            List<String> salesStallMenuTags = new ArrayList<>();
            salesStallMenuTags.add("sales_stall_goods_query");
            salesStallMenuTags.add("sales_stall_stock_in");
            salesStallMenuTags.add("sales_stall_dispatch");
            salesStallMenuTags.add("sales_stall_order_pick");
            salesStallMenuTags.add("sales_stall_order_dispatch");
            salesStallMenuTags.add("sales_stall_wall_query");
            salesStallMenuTags.add("sales_stall_stock_out");
            salesStall.setSecondMenuList(salesStallMenuTags);
            menuInfos.add(10, salesStall);
        }
    }

    /**
     * 条目点击监听
     *
     * @param itemList 子菜单集合
     * @param adapter  分类菜单适配器
     * @param i        二级菜单的点击位置
     */
    private void onItemClick(List<SecondMenuItem> itemList, ItemAdapter adapter, int i) {
        // Login gates every tile, expandable ones included, before anything else happens.
        if (!ErpServiceClient.isLoggedIn()) {
            showLoginPrompt();
            return;
        }
        SecondMenuItem item = itemList.get(i);
        // Expandable tiles open their child dialog even in edit mode, and the dialog is handed the
        // current editMode.
        if (item.isExpend()) {
            showSecondMenu(itemList, i);
        } else {
            // In edit mode a plain tile tap does nothing. Changes come through drags, toggles and
            // the dialog's pin listener.
            if (editMode)
                return;
            // Adapter index 0 is the common list, so only taps there record operation "1272"
            // through DCDBHelper before opening.
            if (adapters != null && adapters.indexOf(adapter) == 0) {
                DCDBHelper.getInstants(NewMainActivity.this, app).addOp("1272");
            }
            openMenuItem(itemList.get(i));
        }
    }


    // A long press starts a drag only outside edit mode, and records operation "1269" first.
    private void onItemLongPress(boolean isCommon, List<SecondMenuItem> itemList, ItemTouchHelper mItemTouchHelper, RecyclerView.ViewHolder vh, int i) {
        if (editMode)
            return;
        DCDBHelper.getInstants(NewMainActivity.this, app).addOp("1269");
        //如果是常用功能那么续保留最后一个节点（添加节点），这样可以防止拖动超出列表范围
        if (isCommon) {
            // The last common row is never dragged. addToCommon inserts at index 0, so the add
            // tile stays last. With four common tiles, positions 0 to 2 can be dragged but 3
            // cannot.
            if (vh.getLayoutPosition() != itemList.size() - 1) {
                mItemTouchHelper.startDrag(vh);
            }
        } else {
            mItemTouchHelper.startDrag(vh);
        }
    }

    // Listener for the second-menu dialog's position clicks. It is ignored in edit mode; otherwise
    // the child goes through the same checks as a tile.
    private void onMenuItemSelected(SecondMenuItem item) {
        if (editMode)
            return;
        openMenuItem(item);
    }

    /**
     * 将功能添加进常用列表
     *
     * @param item
     */
    private void addToCommon(SecondMenuItem item) {
        // The original tile is flagged, but a property copy is what goes into the common list.
        // toggleCommonItem later clears this flag by matching the copy's display text.
        item.setInCommon(true);
        SecondMenuItem commonItem = new SecondMenuItem();
        ObjectConverter.copyProperties(item, commonItem);
        // Inserting at the front keeps the add tile last. Only adapter 0 is notified here.
        menuBeans.get(0).getMenuList().add(0, commonItem);
        adapters.get(0).notifyDataSetChanged();
    }

    // DBFlow query of locally stored warehouses by the current id. With no match the row is hidden
    // and the name is set to empty.
    private void refreshWarehouseName() {
        List<NewWarehouse> aim = SQLite.select().from(NewWarehouse.class)
                .where(NewWarehouse_Table.warehouseId.is(app.getWarehouseId()))
                .queryList();
        String warehouseName = "";
        if (!aim.isEmpty()) {
            warehouseName = aim.get(0).getName();
            warehouseLayout.setVisibility(View.VISIBLE);
        } else {
            warehouseLayout.setVisibility(View.GONE);
        }
        warehouseNameText.setText(warehouseName);
    }

    // Each category gets its own four-column grid, adapter and ItemTouchHelper. The adapter is
    // appended to adapters, so its index stays aligned with menuBeans.
    private void bindMenuRecycler(RecyclerView menuRecycler, List<SecondMenuItem> itemList, boolean isCommon) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        ItemAdapter adapter = new ItemAdapter(getApplicationContext(), itemList, isCommon);
        menuRecycler.setLayoutManager(gridLayoutManager);
        menuRecycler.setAdapter(adapter);
        adapters.add(adapter);

        // The drag callback is built from this category's adapter alone, and each helper is
        // attached to one RecyclerView.
        ItemTouchCallback callback = new ItemTouchCallback(adapter);
        //使用ItemTouchHelper附到recycleView上面去
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(menuRecycler);

        // The listeners capture this category's list and adapter, so positions they receive are
        // relative to that list.
        adapter.setItemClickListener(i -> onItemClick(itemList, adapter, i));
        adapter.setItemLongClickListener((vh, i) -> onItemLongPress(isCommon, itemList, mItemTouchHelper, vh, i));
        // Toggle events from every category go to toggleCommonItem, which always adds to
        // menuBeans.get(0) no matter which category raised them.
        adapter.setToggleListener(this::toggleCommonItem);
    }

    // Builds the visible menu from menuInfos (saved order and expansion), filtered by menuBeanMap
    // (what is allowed now). Views, adapters and menuBeans are dropped first, so it can run again
    // after a cancel or when the stall flag flips.
    private void rebuildMenuViews() {
        menuContainer.removeAllViews();
        adapters.clear();
        menuBeans = new ArrayList<>();

        // The stall category is inserted before the loop, so a layout saved without it still shows
        // it while the flag is on.
        if(app.getBooleanParsed("enable_stock_no_sc_code", false)) {
            ensureSalesStallMenu();
        }

        //循环构建所有的menu
        for (MemoryMenuInfo menuInfo : menuInfos) {
            // A category that is no longer built has no bean and is skipped, for example
            // "sales_stall" after its flag is turned off.
            MenuBean menuBean = menuBeanMap.get(menuInfo.getMenuTag());
            if (menuBean == null) {
                continue;
            }
            // Expansion comes from the saved layout, not from the bean's constructor value.
            menuBean.setExpend(menuInfo.isExpend());
            List<SecondMenuItem> menuObjectList = new ArrayList<>();
            List<String> needSplist = new ArrayList<>();
            // Keeps the saved order of tiles, but outside the common list only tags still allowed
            // for the category survive. needSplist collects the tags that matched. For example,
            // saved ["a","x"] against allowed ["a","b"] shows "a", drops "x", and later appends
            // "b".
            for (String s : menuInfo.getSecondMenuList()) {
                boolean isNeed = false;
                for (String tag : menuBean.getMenuListStr()) {
                    if (tag.equals(s)) {
                        needSplist.add(tag);
                        isNeed = true;
                        break;
                    }
                }
                // The common list accepts any saved tag, because pinned tiles come from other
                // categories. Its allowed list holds only "add_function".
                if (menuBean.getTag().equals("common_function") || isNeed) {
                    //只有在需要显示的menu节点里的内容才添加进去
                    if (menuItemMap.get(s) == null) {
                        // Tags with no entry in menuItemMap are dropped without notice.
                        continue;
                    }
                    // The shared map instance is used, not a copy. A tile pinned to the common
                    // list and the same tile in its home category are therefore one object, and
                    // setInCommon marks both.
                    SecondMenuItem item = menuItemMap.get(s);
                    menuObjectList.add(item);
                    // indexOf(menuInfo) == 0 means the first saved category, which is the common
                    // list in layouts written by buildMenus or saveMenuState.
                    if (menuInfos.indexOf(menuInfo) == 0) {
                        item.setInCommon(true);
                    }
                    // Child lists are cleared and refilled from the tags, so repeated rebuilds
                    // don't pile up duplicate children.
                    if (item.isExpend()) {
                        item.getExpendMenuList().clear();
                        for (String exString : item.getExpendTag()) {
                            item.getExpendMenuList().add(menuItemMap.get(exString));
                        }
                    }
                }
            }

            //配置中有、但保存的菜单里没有的功能追加到末尾
            if (menuBean.getMenuListStr().size() > needSplist.size()) {
                // Appends allowed tiles that are missing from the saved layout, in allowed-list
                // order. For the common list this re-adds "add_function" if the saved copy lost
                // it. The block runs only when more tags are allowed than were matched.
                for (String importMenu : menuBean.getMenuListStr()) {
                    // Linear search through needSplist; findAny gives null when the tag has not
                    // been placed yet.
                    String findEqual = StreamSupport.stream(needSplist).filter(s -> importMenu.equals(s)).findAny().orElse(null);
                    if (findEqual == null) {
                        SecondMenuItem item = menuItemMap.get(importMenu);
                        menuObjectList.add(item);
                        // Unlike the first loop, this item is taken from menuItemMap without a
                        // null check, so every allowed tag needs a matching item.
                        if (menuInfos.indexOf(menuInfo) == 0) {
                            menuItemMap.get(importMenu).setInCommon(true);
                        }
                        if (item.isExpend()) {
                            item.getExpendMenuList().clear();
                            for (String exString : item.getExpendTag()) {
                                item.getExpendMenuList().add(menuItemMap.get(exString));
                            }
                        }
                    }
                }
            }
            // The bean's list is replaced rather than edited, so the grid and the edit handlers
            // all share this new list.
            menuBean.setMenuList(menuObjectList);
            menuBeans.add(menuBean);

            // Each category block is inflated fresh. The common block gets no top margin, and
            // every other block gets a 15-pixel top margin.
            View itemview = LayoutInflater.from(this).inflate(2131493619, null);
            LinearLayout itemLayout = itemview.findViewById(R.id.itemLayout);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!"common_function".equalsIgnoreCase(menuInfo.getMenuTag())) {
                lp.setMargins(0, 15, 0, 0);
            }
            menuContainer.addView(itemLayout, lp);
            TextView menuTitle = itemview.findViewById(R.id.menuTitle);
            RelativeLayout exView = itemview.findViewById(R.id.exView);
            RecyclerView menuRecycler = itemview.findViewById(R.id.menuRecycler);
            ImageView upIcon = itemview.findViewById(R.id.upIcon);
            ImageView downIcon = itemview.findViewById(R.id.downIcon);
            menuTitle.setText(menuBean.getTitle());

            // The common flag passed here makes the long-press handler keep the last row fixed for
            // this list only.
            bindMenuRecycler(menuRecycler, menuBean.getMenuList(), "common_function".equalsIgnoreCase(menuInfo.getMenuTag()));

            // Initial visibility follows the expansion state. The arrow icons are only set later,
            // when the header is tapped.
            menuRecycler.setVisibility(menuBean.isExpend() ? View.VISIBLE : View.GONE);

            // Header taps flip the expansion on the shared MenuBean. saveMenuState stores it, so
            // the next start reopens each block the same way.
            exView.setOnClickListener(event -> {
                menuBean.setExpend(!menuBean.isExpend());
                menuRecycler.setVisibility(menuBean.isExpend() ? View.VISIBLE : View.GONE);
                upIcon.setVisibility(menuBean.isExpend() ? View.INVISIBLE : View.VISIBLE);
                downIcon.setVisibility(menuBean.isExpend() ? View.VISIBLE : View.INVISIBLE);
            });
        }
    }

    // Turns the displayed state back into menuInfos and stores it as JSON under
    // "new_save_function": category order, expansion, and each tile's tag. Pinned copies are saved
    // by tag, so after a reload they resolve to the shared items in menuItemMap.
    private void saveMenuState() {
        menuInfos = new ArrayList<>();
        for (MenuBean menuBean : menuBeans) {
            MemoryMenuInfo menuInfo = new MemoryMenuInfo();
            menuInfo.setMenuTag(menuBean.getTag());
            menuInfo.setExpend(menuBean.isExpend());
            List<String> secondList = new ArrayList<>();
            for (SecondMenuItem menuItem : menuBean.getMenuList()) {
                secondList.add(menuItem.getTag());
            }
            menuInfo.setSecondMenuList(secondList);
            menuInfos.add(menuInfo);
        }
        String gsonString = JSON.toJSONString(menuInfos);
        // onViewsReady, the cancel button, the back key and onConfigFetched all read this key back
        // with JSON.parseArray.
        prefs.put("new_save_function", gsonString);
    }

    // Switches both bars and passes the flag to every adapter, refreshing each so tiles redraw in
    // the new mode.
    private void setEditMode(boolean edit) {
        editMode = edit;
        editBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        normalBar.setVisibility(editMode ? View.GONE : View.VISIBLE);
        for (ItemAdapter it : adapters) {
            it.setEditable(editMode);
            it.notifyDataSetChanged();
        }
    }

    private void openAbout() {
        new AgreementDialog(this);
    }

    // Rights are reloaded from the cached "fragment_use_right" JSON whenever the list is empty,
    // including the first call after checkSetupAndIntroduce clears it. If the cache parses to an
    // empty list, it is reloaded on every call and every lookup fails.
    private boolean hasRight(String rightCode) {
        if (rights == null) {
            rights = new ArrayList<>();
        }
        if (rights.size() == 0) {
            rights = JSON.parseArray(app.getStringCached("fragment_use_right", "[]"), Right.class);
        }
        // This code is a setting switch rather than a granted right, so it is answered from the
        // config and never from the list.
        if (rightCode.equals("purchase_order_stockin_support_use_pre_order")) {
            return Erp3Application.getInstance().getBooleanParsed("purchase_order_stockin_support_use_pre_order", false);
        }
        // A right is held only when some entry's code equals the requested code exactly.
        return StreamSupport.stream(rights)
                .anyMatch(it -> it.getRightCode().equals(rightCode));
    }

    // Special tags are handled first, and most of them return without checking rights. Every other
    // tile, and the add-case tile once its own checks pass, must pass hasRight before
    // FragmentContainerActivity_ is started with the item.
    public void openMenuItem(SecondMenuItem menuItem) {
        if (menuItem.getMenuTag() != null) {
            switch (menuItem.getMenuTag()) {
                // The add tile enters edit mode. Tapping it again while already editing does
                // nothing.
                case FUNCTION_ADD:
                    //显示编辑条
                    if (editMode)
                        return;
                    setEditMode(true);
                    return;
                // The settings result comes back to onSettingResult, which may swap in
                // MainActivity_.
                case FUNCTION_SETTING:
                    //进入设置页面
                    SettingActivity_.intent(this).startForResult(Pref.RESULT_SETTING);
                    return;
                case FUNCTION_FEEDBACK:
                    //进入意见反馈页面
                    if (!PermissionUtils.requestPermissions(this, Arrays.asList(PermissionUtils.STORAGE_PERMISSIONS))) {
                        // If the storage permission is not granted yet, an explanation overlay is
                        // shown. onRequestPermissionsResult hides it and opens feedback once a
                        // grant arrives under request code 100.
                        permissionBg = new PermissionBg(this);
                        permissionBg.show("请仓储助手允许“读写”权限", "该权限用于保存反馈信息，请同意此权限。");
                        return;
                    }
                    FeedBackActivity_.intent(this).startForResult(Pref.RESULT_FEED_BACK);
                    return;
                case FUNCTION_ABOUT:
                    openAbout();
                    return;
                // The add-case tile needs both its right and the "stockin_sales_inspect" setting.
                // After the break, the generic right check below runs once more before the page
                // opens.
                case FUNCTION_ADD_CASE:
                    //加筐权限检测
                    if (!hasRight(menuItem.getRightCode())) {
                        showAndSpeak(getStringRes(2131821806));
                        return;
                    }

                    //加筐模式检测
                    boolean isOk = Erp3Application.getInstance().getBooleanParsed("stockin_sales_inspect", false);
                    if (!isOk) {
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821683));
                        return;
                    }
                    break;
                default:
                    break;
            }
        }

        // Tiles without a special tag, and those in the default branch, come straight to this
        // check.
        if (!hasRight(menuItem.getRightCode())) {
            showAndSpeak(getStringRes(2131821806));
            return;
        }

        FragmentContainerActivity_.intent(this)
                .menuItem(menuItem)
                .start();
    }

    // The dialog opens only if at least one child passes hasRight. If a parent has three children
    // and none are granted, the same message as a failed right check is shown instead. When at
    // least one is granted, the full child list, granted or not, goes to the dialog.
    public void showSecondMenu(List<SecondMenuItem> itemList, int i) {
        int count = 0;
        for (SecondMenuItem ex : itemList.get(i).getExpendMenuList()) {
            if (hasRight(ex.getRightCode())) {
                count++;
            }
        }
        if (count == 0) {
            showAndSpeak(getStringRes(2131821806));
            return;
        }
        // The dialog is 83% of the screen width, truncated to an int: 1080 px gives 896.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.83);
        secondMenuDialog = new SecondMenuDialog(NewMainActivity.this, width);
        secondMenuDialog.setItems(itemList.get(i).getExpendMenuList(), editMode);
        secondMenuDialog.show();

        // Position clicks go through onMenuItemSelected; menu-item clicks pin the child through
        // addToCommon.
        secondMenuDialog.setPositionClickListener(this::onMenuItemSelected);

        secondMenuDialog.setMenuItemClickListener(this::addToCommon);
    }

    // Request 56 is the introduction screen started by checkSetupAndIntroduce. On return, the
    // screen switches to MainActivity_ when "main_menu_use_last" is set, whatever the result code.
    @OnActivityResult(56)
    void onMainMenuResult(int result) {
        boolean isUse = PreferenceStore.getInstance().getBooleanWithDefault("main_menu_use_last", false);
        if (isUse) {
            MainActivity_.intent(NewMainActivity.this).start();
            NewMainActivity.this.finish();
        }
    }

    // Result of the equipment selection started by selectEquipment. With no warehouse yet the user
    // goes on to warehouse selection; otherwise the name is shown and setup checks run.
    @OnActivityResult(Pref.REQUEST_SELECT_EQUIPMENT)
    void onWarehouseResult(int result) {
        if (result != RESULT_OK) {
            return;
        }
        if (app.getWarehouseId() == 0) {
            selectWarehouse();
        } else {
            refreshWarehouseName();
            checkSetupAndIntroduce();
        }
    }

    // After feedback returns RESULT_OK, the setup check and sync run again.
    @OnActivityResult(Pref.RESULT_FEED_BACK)
    void onFeedbackResult(int result) {
        if (result != RESULT_OK) {
            return;
        }

        checkSetupAndIntroduce();
    }

    // prefs and app are set first because everything below reads them. Users who chose the older
    // menu are sent to MainActivity_, and this screen closes before anything is built.
    @AfterViews
    void onViewsReady() {
        prefs = PreferenceStore.init(this);
        app = Erp3Application.getInstance();
        //判断是否取消新功能结构,进入老功能结构
        boolean isUse = prefs.getBooleanWithDefault("main_menu_use_last", false);

        if (isUse) {
            MainActivity_.intent(NewMainActivity.this).start();
            NewMainActivity.this.finish();
            return;
        }

        //删除掉老的Menu数据
        prefs.remove("function_memory");
        // Defaults are built first so menuBeanMap and menuItemMap exist. The saved layout, if any,
        // then replaces only menuInfos.
        buildMenus();
        String gsonMenuData = prefs.getStringWithDefault("new_save_function", "");
        if (StringUtils.isNotEmpty(gsonMenuData)) {
            menuInfos = JSON.parseArray(gsonMenuData, MemoryMenuInfo.class);
        }

        rebuildMenuViews();

        // A zero warehouse id means none has been chosen, so the lookup is skipped.
        if (app.getWarehouseId() != 0) {
            refreshWarehouseName();
        }

        // Logged-out users get the login prompt. Logged-in users go through
        // checkSetupAndIntroduce, which syncs only once both equipment and warehouse are set.
        if (!ErpServiceClient.isLoggedIn()) {
            showLoginPrompt();
        } else {
            checkSetupAndIntroduce();
        }
        // Province, City and District rows are deleted on every start. An SQLiteException during
        // the deletes is ignored so startup continues.
        try {
            SQLite.delete(Province.class).execute();
            SQLite.delete(City.class).execute();
            SQLite.delete(District.class).execute();
        } catch (SQLiteException ignored) {
        }
    }

    // Result of LoginActivity_, started from onLoginResult. After login the next missing step is
    // chosen: no bound equipment barcode opens equipment selection, no warehouse opens warehouse
    // selection, otherwise the warehouse name is refreshed.
    @OnActivityResult(Pref.REQUEST_CODE_LOGIN)
    void onEquipmentResult(int result) {
        if (result != RESULT_OK) {
            return;
        }

        // Runs first but returns early unless both an equipment barcode and a warehouse are set,
        // so a fresh login only syncs here when setup is already complete.
        checkSetupAndIntroduce();
        String barcodes = app.getStringCached("equipment_barcode_info", "");
        if (TextUtils.isEmpty(barcodes)) {
            selectEquipment();
        } else { //如果有绑定设备，检查仓库是否为空
            if (app.getWarehouseId() == 0) {
                selectWarehouse();
            } else {
                //获取仓库
                refreshWarehouseName();
            }
        }
    }

    // Request 57 comes from openAccountInfo. An OK result from the account screen leads to the
    // login screen, whose result arrives under Pref.REQUEST_CODE_LOGIN.
    @OnActivityResult(57)
    void onLoginResult(int result) {
        if (result != RESULT_OK)
            return;
        LoginActivity_.intent(this).startForResult(Pref.REQUEST_CODE_LOGIN);
    }

    // Settings may turn on the older menu, in which case this screen is replaced by MainActivity_.
    // Otherwise the setup check runs and rights and settings are synced again.
    @OnActivityResult(Pref.RESULT_SETTING)
    void onSettingResult(int result) {
        if (result != RESULT_OK)
            return;
        boolean isUse = prefs.getBooleanWithDefault("main_menu_use_last", false);
        if (isUse) {
            MainActivity_.intent(NewMainActivity.this).start();
            NewMainActivity.this.finish();
        } else {
            checkSetupAndIntroduce();
        }
    }

    // A result that leaves the warehouse id at 0 is ignored, and the name row stays as it was.
    @OnActivityResult(Pref.REQUEST_SELECT_WAREHOUSE)
    void onWarehouseSelected(int result) {
        if (result != RESULT_OK) {
            return;
        }
        if (app.getWarehouseId() == 0) {
            return;
        }
        refreshWarehouseName();
        checkSetupAndIntroduce();
    }

    // The result arrives under Pref.REQUEST_SELECT_EQUIPMENT in onWarehouseResult.
    void selectEquipment() {
        SelectEquipmentActivity_.intent(this).startForResult(Pref.REQUEST_SELECT_EQUIPMENT);
    }

    // Also called from onWarehouseResult and onEquipmentResult when no warehouse is set yet.
    @Click(R.id.warehouse_layout)
    void selectWarehouse() {
        SelectWarehouseActivity_.intent(this).startForResult(Pref.REQUEST_SELECT_WAREHOUSE);
    }

    // Guarded by login like the tiles. The account screen is started with request 57, handled by
    // onLoginResult.
    @Click(R.id.accountInfoLayout)
    void openAccountInfo() {
        if (!ErpServiceClient.isLoggedIn()) {
            showLoginPrompt();
            return;
        }
        AccountInfoActivity_.intent(NewMainActivity.this).startForResult(57);
    }

    // The process is killed only after a confirmed double-press exit, which ends the whole app.
    // Other destruction, such as the switch to MainActivity_, leaves the process running.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exitApp) {
            Process.killProcess(Process.myPid());
        }
    }

    // F6 to F9 open four fixed tiles directly. Each is built fresh with the same tag and right
    // code as its menu entry, so it works whether or not that tile is pinned or visible. Login and
    // the right are still required.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SecondMenuItem item = null;
        switch (keyCode) {
            case KeyEvent.KEYCODE_F6:
                item = new SecondMenuItem(2131624087, "拣货", "sales_pick_pick", "pda_sales_batch_pick_pick", SalesPickFetchOrderFragment_.class);
                break;
            case KeyEvent.KEYCODE_F7:
                item = new SecondMenuItem(2131624152, "普通验货", "sales_stockout_check_normal", "pda_sales_stockout_normal_examine_first", NormalCheckVMFragment.class, 1);
                break;
            case KeyEvent.KEYCODE_F8:
                item = new SecondMenuItem(2131624088, "拣货登记", "sales_register_picker", "pda_sales_register_picker_first", RegisterPickerFragment_.class);
                break;
            case KeyEvent.KEYCODE_F9:
                item = new SecondMenuItem(2131624104, "库存查询", "query_service_stock_query", "pda_stock_query_sub", StockQueryBaseFragment.class, 1);
                break;
            // Back in edit mode acts like the cancel button: the saved layout is rebuilt, dropping
            // unsaved edits, and operation "1271" is recorded. Outside edit mode it counts toward
            // the double-press exit. Both branches return false without calling super.onKeyDown,
            // so the default back handling is not started.
            case KeyEvent.KEYCODE_BACK:
                if (editMode) {
                    String gsonMenuData = prefs.getStringWithDefault("new_save_function", "");
                    if (StringUtils.isNotEmpty(gsonMenuData)) {
                        menuInfos = JSON.parseArray(gsonMenuData, MemoryMenuInfo.class);
                    }
                    rebuildMenuViews();
                    DCDBHelper.getInstants(NewMainActivity.this, app).addOp("1271");
                    setEditMode(false);
                    return false;
                } else {
                    handleBackPress();
                    return false;
                }
            default:
                break;
        }
        // After a function-key launch, the event still falls through to super.onKeyDown.
        if (item != null) {
            if (!ErpServiceClient.isLoggedIn()) {
                showLoginPrompt();
                return false;
            }
            if (!hasRight(item.getRightCode())) {
                showAndSpeak(getStringRes(2131821806));
                return false;
            }
            FragmentContainerActivity_.intent(this)
                    .menuItem(item)
                    .start();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 is treated as the feedback permission request. Full grant opens feedback, a
        // permanent denial points to the system settings dialog, and any other denial shows the
        // rationale dialog.
        if (requestCode == 100) {
            if (permissionBg != null) {
                permissionBg.hide();
            }
            if (PermissionUtils.isAllGranted(grantResults)) {
                //跳转意见反馈
                FeedBackActivity_.intent(NewMainActivity.this).startForResult(Pref.RESULT_FEED_BACK);
            } else if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                PermissionDialogs.showSettingsDialog(this, null);
            } else {
                PermissionDialogs.showRationaleDialog(this, Arrays.asList(permissions), "", null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume rather than once, since login happens in other activities.
        accountNameText.setText(ErpServiceClient.getUname());
    }

    // Stores the edited layout first, then records operation "1270" and leaves edit mode.
    @Click(R.id.edit_done)
    public void onEditDoneClick() {

        saveMenuState();
        DCDBHelper.getInstants(NewMainActivity.this, app).addOp("1270");
        setEditMode(false);
    }

    /**
     * @param isDelete 是否是删除操作
     * @param itemList 列表list
     * @param position 编辑的位置position
     */
    public void toggleCommonItem(boolean isDelete, List<SecondMenuItem> itemList, int position) {
        // Delete removes the tile from the given list by position, then clears the pinned flag on
        // its source tile by matching display text, checking dialog children before the tile
        // itself. break leaves only the inner loop, so every category is searched. Add puts a copy
        // at the front of the common list.
        SecondMenuItem item = itemList.get(position);
        if (isDelete) {
            itemList.remove(position);
            for (MenuBean bean : menuBeans) {
                for (SecondMenuItem menuItem : bean.getMenuList()) {
                    if (menuItem.isExpend()) {
                        SecondMenuItem temp = StreamSupport.stream(menuItem.getExpendMenuList()).filter(it -> item.getText().equals(it.getText())).findAny().orElse(null);
                        if (temp != null) {
                            temp.setInCommon(false);
                            break;
                        }
                    }
                    if (item.getText().equals(menuItem.getText())) {
                        menuItem.setInCommon(false);
                        break;
                    }
                }
            }
        } else {
            // An already pinned tile is ignored, so one source tile can't be pinned twice.
            if (item.isInCommon())
                return;
            List<SecondMenuItem> commonList = menuBeans.get(0).getMenuList();
            // Twelve is the cap on the common list, counting the add tile. With the add tile
            // present, eleven pinned tiles fill it and a further add shows the toast.
            if (commonList.size() == 12) {
                ToastUtils.showToastAndReport("常用功能已满，请调整");
                return;
            }
            SecondMenuItem commonItem = new SecondMenuItem();
            ObjectConverter.copyProperties(item, commonItem);
            menuBeans.get(0).getMenuList().add(0, commonItem);
            item.setInCommon(true);
        }
        // Every adapter is refreshed, because the flag change can affect a tile in any category.
        for (ItemAdapter ad : adapters) {
            ad.notifyDataSetChanged();
        }
    }

    // Discards edits by rebuilding from menuInfos, which edits never touch. The stored JSON is
    // re-read first when present, then operation "1271" is recorded.
    @Click(R.id.edit_cancel)
    public void onCancelEditClick() {
        String gsonMenuData = prefs.getStringWithDefault("new_save_function", "");
        if (StringUtils.isNotEmpty(gsonMenuData)) {
            menuInfos = JSON.parseArray(gsonMenuData, MemoryMenuInfo.class);
        }
        rebuildMenuViews();
        DCDBHelper.getInstants(NewMainActivity.this, app).addOp("1271");
        setEditMode(false);
    }

    // Two presses within 2000 ms exit. A first press at t = 10 000 ms shows the toast and records
    // that time. A second at 11 500 ms (gap 1 500) saves the layout and finishes with exitApp set.
    // A second at 12 500 ms would only show the toast again and restart the window.
    public void handleBackPress() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this, 2131821196, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // The layout, including expansion states, is saved before finishing, because onDestroy
            // then kills the process.
            saveMenuState();
            exitApp = true;
            finish();
        }
    }

    // Runs only once both an equipment barcode and a warehouse are set. Rights are cleared so the
    // next hasRight reloads them, and then the sync starts.
    void checkSetupAndIntroduce() {
        String barcodes = app.getStringCached("equipment_barcode_info", "");
        if (TextUtils.isEmpty(barcodes)) {
            return;
        }
        if (app.getWarehouseId() == 0) {
            return;
        }
        rights.clear();
        syncMenuData();

        // The first-run flag lives in a separate SharedPreferences file, and this local shadows
        // the prefs field. "ok" defaults to true and is written false with apply before the
        // introduction starts, so the introduction appears only once while that preference data
        // exists.
        SharedPreferences prefs = getSharedPreferences("name", MODE_PRIVATE);
        boolean isFirst = prefs.getBoolean("ok", true);
        if (isFirst) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("ok", false);
            editor.apply();
            Intent loadIntent = new Intent(this, IntroductoryActivity.class);
            // The result returns under request 56 to onMainMenuResult.
            startActivityForResult(loadIntent, 56);
        }
    }
}
