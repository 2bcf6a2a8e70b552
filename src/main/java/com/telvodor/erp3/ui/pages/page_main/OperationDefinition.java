/*
 * Holds a fixed table of main-screen menus, keyed by a view id, in which each menu is an ordered
 * list of operation entries. Each entry carries a title resource id, a title string, a route name,
 * and either a fragment class or a route page. When the class is initialized, the static block
 * walks that table once to fill lookups from operation to entry and from menu id to its titles and
 * title resource ids. It then reads a JSON list of operations from preferences and builds a
 * favourites menu from the already registered entries, adding it to the same table. The static
 * accessors hand out these maps and lists directly, with no copying.
 */
package com.telvodor.erp3.ui.pages.page_main;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.BarcodeMaintenanceFragment;
import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighFragment;
import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_update_goods_volume.replace_update_goods_volume.UpdateGoodsVolumeVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_select_box_order.SelectBoxCheckOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_check_goods_type.CheckGoodsTypeFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.SalesReutrnKindVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_addition_logistics.ShowAllLogisticsFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPickOrSortTypeFragment_;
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
import com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing.BoxingSelectFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesDownPickShelveListFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.ConvertKindChooseVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.QuickMoveOptionFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_position_capacity.PositionCapacityFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_stockout_kind.ChooseStockoutKindOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_kind.StockInChooseKindFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.GoodsDownShelveKindFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_print_kind_type.SelectPrintKindFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.ShelveKindChooseFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.ProcessTypeFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.QualityInspectKindVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.AllocationKindChooseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.quick_stock_in_type.QuickStockInTypeFragment;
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
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

/**
 * All state is static and is built once, during class initialization. Nothing here is recomputed
 * later, so changes to the stored favourites preference after that point do not reach these maps
 * through this code.
 */
public class OperationDefinition {
    /**
     * A LinkedHashMap keeps menus in insertion order. Iteration therefore yields the stock, sales,
     * supply chain and information menus in that order, and the favourites menu, which the static
     * block adds afterwards, comes last. An entry's position in its list is the index the static
     * block folds into a numeric code, so reordering rows changes those codes.
     */
    static Map<Integer, List<MenuEntry>> entriesByMenu = new LinkedHashMap<Integer, List<MenuEntry>>() {
        {
            // Rows that end with a 1 use the six-argument constructor, which stores the class as
            // the alternative fragment and enables it. Rows without it must pass a BaseFragment
            // subclass, which is stored as the default fragment. In both cases getFragmentClass
            // returns the class written in the row, and the second argument becomes the entry's
            // titleResId.
            put(R.id.tv_stock_oper, new ArrayList<MenuEntry>() {{
                add(new MenuEntry(Operation.STOCK_QUERY, 2131624103, "库存查询", "pda_stock_query_sub", StockQueryBaseFragment.class, 1));
                add(new MenuEntry(Operation.STOCK_QUICK_MOVE, 2131624115, "快速移位", "pda_stock_quick_move", QuickMoveOptionFragment.class, 1));
                add(new MenuEntry(Operation.STOCK_POSITION_QD, 2131624041, "库存清点", "pda_stock_stock_qd_first", StockCheckFragment_.class));
                add(new MenuEntry(Operation.STOCK_PURCHASE_STOCKIN, 2131623941, "按单入库", "pda_stock_purchase_stockin", StockInChooseKindFragment.class, 1));
                add(new MenuEntry(Operation.STOCK_OTHER_STOCKIN, 2131624161, "快速入库", "pda_stock_other_stockin", QuickStockInTypeFragment.class, 1));
                add(new MenuEntry(Operation.STOCK_QUICK_ALLOCATION, 2131624034, "货品调拨", "pda_stock_goods_allocation", AllocationKindChooseFragment.class, 1));
                add(new MenuEntry(Operation.STOCK_OUT_BY_ORDER, 2131623936, "按单出库", "pda_stock_purchase_return", ChooseStockoutKindOrderFragment.class, 1));
                add(new MenuEntry(Operation.STOCK_PURCHASE_STOCKOUT, 2131624187, "采购快退", "pda_stock_purchase_stockout", ReturnStockOutFragment_.class));
                add(new MenuEntry(Operation.STOCK_QUICK_STOCKOUT, 2131623988, "快速出库", "pda_stock_quick_stockout", QuickStockoutInputInfoFragment.class, 1));
                add(new MenuEntry(Operation.STOCK_STOCKIN_SHELVE, 2131624037, "货品上架", "pda_stock_stockin_shelve", ShelveKindChooseFragment_.class));
                add(new MenuEntry(Operation.STOCK_GOODS_DOWNSHELVE, 2131624039, "货品下架", "pda_stock_goods_downshelve", GoodsDownShelveKindFragment_.class));
                add(new MenuEntry(Operation.SALES_STOCK_CAPACITY, 2131624090, "默认货位", "pda_sales_stock_capacity_first", PositionCapacityFragment.class, 1));
                add(new MenuEntry(Operation.STOCK_PRINT_BARCODE, 2131624008, "打印处理", "pda_stock_print_barcode", SelectPrintKindFragment.class, 1));
                add(new MenuEntry(Operation.STOCK_POSITION_CHECK, 2131624155, "清点处理", "pda_stock_position_check", NewPositionCheckManageFragment.class, 1));
                add(new MenuEntry(Operation.TUNING_TALLY, 2131624197, "调优理货", "pda_stock_optimize_tally", TuningTallyListFragment.class, 1));
                add(new MenuEntry(Operation.STOCK_GOODS_PROCESS, 2131624168, "货品生产", "pda_stock_goods_process", ProcessTypeFragment_.class));
                add(new MenuEntry(Operation.SALES_RETURN_STOCKIN, 2131624219, "销退质检", "pda_sales_return_stockin", QualityInspectKindVMFragment.class, 1));
                add(new MenuEntry(Operation.STOCK_GOODS_CONVERT, 2131624232, "正残转换", "pda_stock_defect_change", ConvertKindChooseVmFragment.class, 1));
                add(new MenuEntry(Operation.STOCK_GOODS_PD, 2131624105, "库存盘点", "pda_stock_pd", StockInventorySelectBillFragment.class, 1));
            }});

            // Resource ids can repeat between rows; 2131623976, for instance, appears on two rows
            // of this menu. Nothing here requires them to be unique, and each row keeps its own
            // position and entry.
            put(R.id.tv_sales_oper, new ArrayList<MenuEntry>() {
                {
                    add(new MenuEntry(Operation.SALES_BATCH_PICK, 2131624151, "批量分拣", "pda_sales_batch_pick", SalesPickOrSortTypeFragment_.class));
                    add(new MenuEntry(Operation.SALES_PICK_BY_ORDER, 2131624224, "按单拣货", "pda_sales_pick_by_order_first", SalesByOrderFragment_.class));
                    add(new MenuEntry(Operation.SALES_GET_ORDER_BY_GOODS, 2131624097, "极速盲拣", "pda_sales_get_order_by_goods", SalesBlindPickSelectFragment_.class));
                    add(new MenuEntry(Operation.SALES_LACK_STOCK_PICK, 2131624157, "缺货补拣", "pda_sales_lack_stock_pick", LackGoodsListRouteVmFragment.class, 1));
                    add(new MenuEntry(Operation.SALES_PICK_RETURN_BACK, 2131624167, "拣货放回", "pda_sales_case_goods", PickReturnBackGoodsFragment_.class));
                    // This is the only row in the table built with a route page instead of a
                    // class. getFragmentClass returns null for it, and getPage carries its target.
                    add(new MenuEntry(Operation.SALES_QUICK_MATCH_CONSIGN, 2131624100, "极速直发", "pda_sales_fast_check_consign", RouteUtils.Page.QUICK_MATCH_CONSIGN));
                    add(new MenuEntry(Operation.SALES_CONSIGN_CONFIRM, 2131623993, "订单发货", "pda_sales_consign_confirm", ConsignPageFragment_.class));
                    add(new MenuEntry(Operation.SALES_PICK_SHELVE, 2131623956, "补货上架", "pda_sales_pick_shelve_first", SalesDownPickShelveListFragment_.class));
                    add(new MenuEntry(Operation.SALES_PATROL_WAREHOUSE_SHELVE, 2131623976, "巡仓补货", "pda_sales_patrol_warehouse_shelve_first", PatrolSelectGoodsFragment_.class));
                    add(new MenuEntry(Operation.SALES_MARK_LACK_GOODS_CHECK, 2131623976, "标缺清点", "pda_sales_supply_goods_mark_lack_check", DelaySupplyGoodsFragment.class, 1));
                    add(new MenuEntry(Operation.SALES_PACK_WEIGHT, 2131624032, "称重发货", "pda_sales_pack_weight", SalesWeightFragment_.class));
                    add(new MenuEntry(Operation.SALES_ORDER_QUERY, 2131624103, "单据查询", "pda_sales_other_search", OrderQueryFragment.class, 1));
                    add(new MenuEntry(Operation.SALES_CHECK_GOODS, 2131624008, "出库验货", "pda_sales_stockout_examine", CheckGoodsTypeFragment_.class));
                    add(new MenuEntry(Operation.SALES_REGISTER_PERFORM, 2131623990, "绩效登记", "pda_sales_register_perform", StaffPerfromanceRegisterFragment_.class));
                    add(new MenuEntry(Operation.SALES_INTELLIGENT_RETURN_GOODS, 2131624238, "销售退货", "pda_sales_refund", SalesReutrnKindVMFragment.class, 1));
                    add(new MenuEntry(Operation.SALES_ADD_LOGISTICS, 2131624235, "追加物流", "pda_sales_add_logistics", ShowAllLogisticsFragment_.class));
                    add(new MenuEntry(Operation.SALES_JIT_STOCKOUT_PACK, 2131623936, "出库装箱", "pda_sales_jit_stockout_pack", BoxingSelectFragment_.class));
                    add(new MenuEntry(Operation.SALES_CHOOSE_GOODS_MAKE_ORDER, 2131623956, "选货开单", "pda_sales_select_goods_new_order", MakeOrderSelectTypeFragment_.class));
                    add(new MenuEntry(Operation.SALES_ORDER_REPRINT, 2131623996, "单据重打", "pda_sales_salesout_reprint", NewOrderReprintFragment.class, 1));
                    add(new MenuEntry(Operation.SALES_BLOCK_STOCK_PICK, 2131624085, "解除拦截", "pda_sales_block_stock_pick", BlockPickingFragment_.class));

                    add(new MenuEntry(Operation.STOKOUT_BOX_CHECK, 2131623965, "装箱验货", "pda_sales_stockout_examine_pack", SelectBoxCheckOrderFragment.class, 1));
                }
            });

            // Every supply chain row uses the six-argument constructor with 1, so each resolves to
            // the class given in its row.
            put(R.id.tv_supply_chain_oper, new ArrayList<MenuEntry>() {
                {
                    add(new MenuEntry(Operation.SC_CODE_STOCK_QUERY, 2131624170, "唯一码查询", "pda_sc_query", ScCodeQueryVmFragment.class, 1));
                    add(new MenuEntry(Operation.SC_CODE_STOCKIN, 2131624171, "唯一码入库", "pda_sc_stockin", ScCodeStockInVmFragment.class, 1));
                    add(new MenuEntry(Operation.SC_CODE_SCAN_DETAIL, 2131624169, "唯一码分拣", "pda_sc_pick_sort", ScCodeUpWallFragment.class, 1));
                    add(new MenuEntry(Operation.SC_CODE_SALES_PICK, 2131624172, "补充波次拣货", "pda_sc_picklist_pick", ScCodeFetchOrderFragment.class, 1));
                    add(new MenuEntry(Operation.SC_CODE_ORDER_SORT, 2131624173, "补充波次分货", "pda_sc_picklist_sort", ScSortCarScanFragment.class, 1));
                    add(new MenuEntry(Operation.SC_CODE_PICK_WALL_QUERY, 2131624174, "分拣墙查询", "pda_sc_wall_query", ScWallSelectFragment.class, 1));
                    add(new MenuEntry(Operation.SC_CODE_STOCKOUT, 2131624187, "唯一码出库", "pda_sc_stockout", ScCodeStockOutFragment.class, 1));
                }
            });

            // All three information rows likewise use the alternative-fragment form.
            put(R.id.tv_information_oper, new ArrayList<MenuEntry>() {
                {
                    add(new MenuEntry(Operation.STOCK_GOODS_WEIGHT, 2131624032, "货品称重", "pda_basic_info_goods_weight", GoodsWeighFragment.class, 1));
                    add(new MenuEntry(Operation.INFORMATION_MAINTENANCE, 2131624221, "条码维护", "pda_basic_info_barcode", BarcodeMaintenanceFragment.class, 1));
                    add(new MenuEntry(Operation.UPDATE_GOODS_VOLUME, 2131624190, "体积维护", "pda_basic_info_volume", UpdateGoodsVolumeVmFragment.class, 1));
                }
            });
        }
    };
    /**
     * Maps the code key*100+index to that row's operation. Only the four fixed menus fill it,
     * because the favourites menu is added after the loop that computes codes.
     */
    static Map<Integer, Operation> operationByCode = new HashMap<>();
    /**
     * Maps each operation to the row that declares it. HashMap.put replaces an existing value, so
     * an operation listed in two menus would map to the row of the menu iterated later. The
     * favourites menu reuses these same objects rather than copies.
     */
    static Map<Operation, MenuEntry> entryByOperation = new HashMap<>();
    /**
     * Holds the titleResId values for each menu in row order. It runs parallel to namesByMenu, so
     * index i in both lists describes the same row.
     */
    static Map<Integer, List<Integer>> idsByMenu = new HashMap<>();
    static Map<Integer, List<String>> namesByMenu = new HashMap<>();

    static {
        // The maps declared above must already be assigned when this block runs. Java runs static
        // initializers in source order, so moving those declarations below this block would make
        // the puts here throw NullPointerException.
        for (Map.Entry<Integer, List<MenuEntry>> entry : OperationDefinition.entriesByMenu.entrySet()) {
            Integer key = entry.getKey();
            List<MenuEntry> value = entry.getValue();
            List<Integer> ids = new ArrayList<>();
            List<String> names = new ArrayList<>();
            // A counted loop is used instead of for-each because the row index is needed for the
            // code.
            for (int index = 0; index < value.size(); index++) {
                MenuEntry menuEntry = value.get(index);
                // Example: the third row (index 2) of a menu whose key is k gets code k*100+2, and
                // the first row gets k*100.
                int code = key * 100 + index;
                operationByCode.put(code, menuEntry.getOperation());
                ids.add(menuEntry.getTitleResId());
                names.add(menuEntry.getTitle());
                entryByOperation.put(menuEntry.getOperation(), menuEntry);
            }

            // The lists are stored after the inner loop, so a menu with no rows still maps to
            // empty lists rather than to nothing.
            idsByMenu.put(key, ids);
            namesByMenu.put(key, names);
        }

        // Favourite menu is rebuilt from the operations stored in preferences
        String storeText = PreferenceStore.getInstance().getString("menu_common_functions");
        // TextUtils.isEmpty is true for null or zero-length text. The "[]" fallback then makes
        // parseArray return an empty list, so an absent preference yields an empty favourites menu
        // instead of an attempt to parse missing text.
        List<Operation> storedOps = JSON.parseArray(TextUtils.isEmpty(storeText) ? "[]" : storeText, Operation.class);
        List<MenuEntry> favoriteMenus = new ArrayList<>();
        // The favourites list is added to entriesByMenu only after the loop over its entry set has
        // finished, so the map is not modified during that iteration. The list is registered
        // empty, and this same object is filled in below.
        OperationDefinition.entriesByMenu.put(R.id.tv_favorite_oper, favoriteMenus);

        List<Integer> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Stored operations are looked up in entryByOperation, which is complete by now because
        // the loop above has run. An operation that no fixed menu declares, or a null element,
        // finds no entry and is dropped. The rest keep their stored order, and duplicates in the
        // stored list are not removed, so such a row appears twice.
        StreamSupport.stream(storedOps).forEach(op -> {
            MenuEntry entry = OperationDefinition.entryByOperation.get(op);
            if (entry != null) {
                favoriteMenus.add(entry);
                ids.add(entry.getTitleResId());
                names.add(entry.getTitle());
            }
        });
        // Favourites get ids and names just like the fixed menus, but no codes in operationByCode.
        idsByMenu.put(R.id.tv_favorite_oper, ids);
        namesByMenu.put(R.id.tv_favorite_oper, names);
    }

    /**
     * Returns the row that declares op. It returns null when op appears in no fixed menu or is
     * null.
     */
    public static MenuEntry findEntry(Operation op) {
        return entryByOperation.get(op);
    }

    /**
     * The int argument is boxed to match the Integer keys. An id that is not a menu key returns
     * null. The returned list is the stored one, so changes made to it are seen by later callers.
     */
    public static List<Integer> getIdsForMenu(int menuId) {
        return idsByMenu.get(menuId);
    }

    /**
     * Returns the live map, favourites included, not a copy. Changes made through it alter later
     * iteration but do not update the operation, id or name lookups built at initialization.
     */
    public static Map<Integer, List<MenuEntry>> getEntriesByMenu() {
        return entriesByMenu;
    }

    /**
     * Works like getIdsForMenu but for titles. The returned list lines up index by index with the
     * ids list of the same menu.
     */
    public static List<String> getNamesForMenu(int menuId) {
        return namesByMenu.get(menuId);
    }

    /**
     * These constants are the keys of the lookup tables and the element type used when the stored
     * favourites JSON is parsed. Changing the constants can therefore change which stored
     * favourites resolve to an entry.
     */
    public enum Operation {
        SALES_PICK_SHELVE,
        SALES_BATCH_PICK,
        SALES_PICK_ONE_ORDER,
        SALES_STOCK_CAPACITY,
        SALES_QUERY_DETAIL,
        SALES_CONSIGN_CONFIRM,

        STOCK_QUERY,

        SC_CODE_STOCK_QUERY,

        SALES_LACK_STOCK_PICK,
        SALES_PICK_RETURN_BACK,
        STOCK_POSITION_QD,
        STOCK_QUICK_MOVE,
        SALES_BLOCK_STOCK_PICK,
        STOCK_PURCHASE_STOCKIN,

        STOCK_STOCKIN_SHELVE,
        SALES_PATROL_WAREHOUSE_SHELVE,
        SALES_MARK_LACK_GOODS_CHECK,
        SALES_GET_ORDER_BY_GOODS,
        STOCK_PURCHASE_STOCKOUT,
        STOCK_QUICK_ALLOCATION,
        STOCK_OTHER_STOCKIN,
        STOCK_OUT_BY_ORDER,
        STOCK_STEP_STOCKIN,

        SC_CODE_STOCKIN,

        SALES_RETURN_STOCKIN,
        STOCK_GOODS_CONVERT,

        STOCK_PRINT_BARCODE,
        STOCK_GOODS_WEIGHT,
        STOCK_GOODS_DOWNSHELVE,
        STOCK_POSITION_CHECK,
        TUNING_TALLY,
        SALES_PICK_BY_ORDER,
        SALES_PACK_WEIGHT,
        SALES_ORDER_QUERY,
        SALES_CHECK_GOODS,
        STOCK_GOODS_PROCESS,
        SALES_REGISTER_PERFORM,
        SALES_INTELLIGENT_RETURN_GOODS,
        STOCK_QUICK_STOCKOUT,
        INFORMATION_MAINTENANCE,
        UPDATE_GOODS_VOLUME,
        SALES_ADD_LOGISTICS,
        SALES_JIT_STOCKOUT_PACK,
        SALES_CHOOSE_GOODS_MAKE_ORDER,
        SALES_ORDER_REPRINT,
        SALES_QUICK_MATCH_CONSIGN,
        STOCK_GOODS_PD,
        STOKOUT_BOX_CHECK,

        SC_CODE_SALES_PICK,
        SC_CODE_SCAN_DETAIL,
        SC_CODE_ORDER_SORT,
        SC_CODE_PICK_WALL_QUERY,
        SC_CODE_STOCKOUT
    }

    /**
     * Describes one menu row. Each constructor fills the operation, the titles and the route name,
     * plus one of three navigation targets: a default fragment class, an alternative fragment
     * class or a route page.
     */
    public static class MenuEntry {
        private Operation operation;
        private int titleResId;
        private String title;
        private String routeName;
        private RouteUtils.Page page;
        /**
         * Only the five-argument class constructor sets this field, and only the six-argument
         * constructor sets altFragmentClass and useAltFragment. As a result, at most one of the
         * two class fields is non-null on an entry.
         */
        private Class<? extends BaseFragment> fragmentClass;
        private Class<? extends Fragment> altFragmentClass;
        private int useAltFragment;

        /**
         * Every field keeps its default value of null or 0, so getFragmentClass returns null and
         * getPage returns null.
         */
        public MenuEntry() {
        }

        /**
         * The flag decides which class is returned: a value of 1 selects altFragmentClass, and any
         * other value selects fragmentClass. Every six-argument row in the table passes 1, and
         * five-argument rows leave the flag at 0, so each returns the class it was built with.
         */
        public Class<? extends Fragment> getFragmentClass() {
            return this.useAltFragment == 1 ? this.altFragmentClass : this.fragmentClass;
        }

        public int getTitleResId() {
            return this.titleResId;
        }

        public Operation getOperation() {
            return this.operation;
        }

        public RouteUtils.Page getPage() {
            return this.page;
        }

        public String getRouteName() {
            return this.routeName;
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * This is the route-page form. Neither class field is set and useAltFragment stays 0, so
         * getFragmentClass returns null for such an entry.
         */
        public MenuEntry(Operation operation, int titleResId, String title, String routeName, RouteUtils.Page page) {
            this.operation = operation;
            this.titleResId = titleResId;
            this.title = title;
            this.routeName = routeName;
            this.page = page;
        }

        /**
         * Accepts only BaseFragment subclasses. useAltFragment stays 0, so getFragmentClass
         * returns this class.
         */
        public MenuEntry(Operation operation, int titleResId, String title, String routeName, Class<? extends BaseFragment> fragmentClass) {
            this.operation = operation;
            this.titleResId = titleResId;
            this.title = title;
            this.routeName = routeName;
            this.fragmentClass = fragmentClass;
        }

        /**
         * Accepts any Fragment subclass, which is wider than the five-argument form. The class is
         * stored in altFragmentClass and is returned by getFragmentClass only when useAltFragment
         * is 1.
         */
        public MenuEntry(Operation operation, int titleResId, String title, String routeName, Class<? extends Fragment> fragmentClass, int useAltFragment) {
            this.operation = operation;
            this.titleResId = titleResId;
            this.title = title;
            this.routeName = routeName;
            this.altFragmentClass = fragmentClass;
            this.useAltFragment = useAltFragment;
        }
    }
}
