/*
 * Defines the function menus: each menu id maps to an ordered list of OperationDesc entries, and
 * each entry ties an Operation to an icon, label, right code and the fragment class to open. A
 * static block walks that table once at class load and builds four lookup maps. These give
 * per-menu icon and label lists in display order, an operation for each grid position, and the
 * description for each operation. Everything is static and filled before any method can run, so
 * callers only read, and the returned lists are the very objects held in the maps.
 */
package com.telvodor.erp3.ui;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.fragment.BaseFragment;
import com.telvodor.erp3.ui.fragment.BatchAllocationFragment_;
import com.telvodor.erp3.ui.fragment.BlockPickingFragment_;
import com.telvodor.erp3.ui.fragment.CaseGoodsFragment_;
import com.telvodor.erp3.ui.fragment.CheckGoodsFragment_;
import com.telvodor.erp3.ui.fragment.GoodsDownShelveFragment_;
import com.telvodor.erp3.ui.fragment.GoodsPackBoxFragment_;
import com.telvodor.erp3.ui.fragment.GoodsWeightFragment_;
import com.telvodor.erp3.ui.fragment.LackGoodsListFragment_;
import com.telvodor.erp3.ui.fragment.OtherStockinTypeFragment_;
import com.telvodor.erp3.ui.fragment.PatrolWarehouseShelveFragment_;
import com.telvodor.erp3.ui.fragment.PositionCheckManageFragment_;
import com.telvodor.erp3.ui.fragment.PositionStockCheckFragment_;
import com.telvodor.erp3.ui.fragment.ProcessTypeFragment_;
import com.telvodor.erp3.ui.fragment.QuatilyInspectTypeFragment_;
import com.telvodor.erp3.ui.fragment.QuickMoveFragment_;
import com.telvodor.erp3.ui.fragment.RegisterPickerFragment_;
import com.telvodor.erp3.ui.fragment.ReturnStockOutFragment_;
import com.telvodor.erp3.ui.fragment.SalesBlindPickSelectFragment_;
import com.telvodor.erp3.ui.fragment.SalesByOrderFragment_;
import com.telvodor.erp3.ui.fragment.SalesConsignFragment_;
import com.telvodor.erp3.ui.fragment.SalesDownPickShelveListFragment_;
import com.telvodor.erp3.ui.fragment.SalesPickFetchOrderFragment_;
import com.telvodor.erp3.ui.fragment.SalesPositionCapacityFragment_;
import com.telvodor.erp3.ui.fragment.SalesWeightFragment_;
import com.telvodor.erp3.ui.fragment.StockQueryFragment_;
import com.telvodor.erp3.ui.fragment.StockinSelectOrderFragment_;
import com.telvodor.erp3.ui.fragment.StockinShelveFragment_;
import com.telvodor.erp3.ui.fragment.StockoutByOrderFragment_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OperationDefinition {

    /**
     * Immutable after construction: all fields are private and only getters are exposed.
     */
    public static class OperationDesc {
        private int iconId;
        private String text;
        private Operation operation;
        private String rightCode;
        /**
         * The fragment type opened for this operation; the bound is BaseFragment, so every entry
         * must name a subclass of it.
         */
        private Class<? extends BaseFragment> fragmentClass;

        public OperationDesc(Operation operation, int iconId, String text, String rightCode, Class<? extends BaseFragment> fragmentClass) {
            this.operation = operation;
            this.iconId = iconId;
            this.text = text;
            this.rightCode = rightCode;
            this.fragmentClass = fragmentClass;
        }

        public int getIconId() {
            return iconId;
        }

        public String getText() {
            return text;
        }

        public Operation getOperation() {
            return operation;
        }

        public Class<? extends BaseFragment> getFragmentClass() {
            return fragmentClass;
        }

        public String getRightCode() {
            return rightCode;
        }
    }

    /**
     * Insertion-ordered map built with double-brace initialization, so menus keep the order they
     * are put in and each list keeps its add order; that order becomes the grid index used below.
     */
    static Map<Integer, List<OperationDesc>> menuFunctionMap = new LinkedHashMap<Integer, List<OperationDesc>>() {
        {
            put(R.id.action_sales, new ArrayList<OperationDesc>() {
                {
                    // Each entry's position in this list is its grid index i, and it matches the
                    // order of the icon and label lists built from it.
                    add(new OperationDesc(Operation.SALES_BATCH_PICK, R.mipmap.pljh, "批量分拣", "pda_sales_batch_pick", SalesPickFetchOrderFragment_.class));
                    add(new OperationDesc(Operation.SALES_PICK_BY_ORDER, R.mipmap.ydyj, "按单拣货", "pda_sales_pick_by_order", SalesByOrderFragment_.class));
                    // Carries the same right code string as the entry above, so the two cannot be
                    // told apart by getRightCode.
                    add(new OperationDesc(Operation.SALES_GET_ORDER_BY_GOODS, R.mipmap.jsjh, "极速盲拣", "pda_sales_pick_by_order", SalesBlindPickSelectFragment_.class));
                    add(new OperationDesc(Operation.SALES_LACK_STOCK_PICK, R.mipmap.qhbj, "缺货补拣", "pda_sales_lack_stock_pick", LackGoodsListFragment_.class));
                    add(new OperationDesc(Operation.SALES_CASE_GOODS, R.mipmap.rksj, "拣货放回", "pda_sales_case_goods", CaseGoodsFragment_.class));
                    add(new OperationDesc(Operation.SALES_BLOCK_STOCK_PICK, R.mipmap.jclj, "解除拦截", "pda_sales_block_stock_pick", BlockPickingFragment_.class));
                    add(new OperationDesc(Operation.SALES_CONSIGN_CONFIRM, R.mipmap.ddfh, "订单发货", "pda_sales_consign_confirm", SalesConsignFragment_.class));
                    add(new OperationDesc(Operation.SALES_PICK_SHELVE, R.mipmap.bhsj, "补货上架", "pda_sales_pick_shelve", SalesDownPickShelveListFragment_.class));
                    add(new OperationDesc(Operation.SALES_PATROL_WAREHOUSE_SHELVE, R.mipmap.ckxl, "巡仓补货", "pda_sales_patrol_warehouse_shelve", PatrolWarehouseShelveFragment_.class));
                    // Uses the same icon as the goods weight entry in the stock menu, so icons are
                    // not unique keys.
                    add(new OperationDesc(Operation.SALES_PACK_WEIGHT, R.mipmap.hpcz, "称重发货", "pda_sales_pack_weight", SalesWeightFragment_.class));
                    add(new OperationDesc(Operation.SALES_CHECK_GOODS, R.mipmap.dzfjd, "出库验货", "pda_sales_stockout_examine", CheckGoodsFragment_.class));
                    add(new OperationDesc(Operation.SALES_REGISTER_PICKER, R.mipmap.dbdj, "打包登记", "pda_sales_register_picker", RegisterPickerFragment_.class));
                }
            });

            // Put second, so iteration in the static block visits the stock menu after the sales
            // menu.
            put(R.id.action_stock, new ArrayList<OperationDesc>() {
                {
                    add(new OperationDesc(Operation.STOCK_QUERY, R.mipmap.kccx, "库存查询", "pda_stock_query", StockQueryFragment_.class));
                    add(new OperationDesc(Operation.STOCK_QUICK_MOVE, R.mipmap.ksyw, "快速移位", "pda_stock_quick_move", QuickMoveFragment_.class));
                    add(new OperationDesc(Operation.STOCK_POSITION_QD, R.mipmap.hwqd, "货位清点", "pda_stock_position_qd", PositionStockCheckFragment_.class));
                    add(new OperationDesc(Operation.STOCK_PURCHASE_STOCKIN, R.mipmap.adrk, "按单入库", "pda_stock_purchase_stockin", StockinSelectOrderFragment_.class));
                    add(new OperationDesc(Operation.STOCK_OTHER_STOCKIN, R.mipmap.qtrk1, "快速入库", "pda_stock_other_stockin", OtherStockinTypeFragment_.class));
                    // Menu membership comes from this list, not from the enum name prefix: this
                    // SALES_ operation appears in the stock menu.
                    add(new OperationDesc(Operation.SALES_RETURN_STOCKIN, R.mipmap.xtrk, "销退质检", "pda_sales_return_stockin", QuatilyInspectTypeFragment_.class));
                    add(new OperationDesc(Operation.STOCK_PURCHASE_RETURN, R.mipmap.adck, "按单出库", "pda_stock_purchase_return", StockoutByOrderFragment_.class));
                    add(new OperationDesc(Operation.STOCK_PURCHASE_STOCKOUT, R.mipmap.thck, "采购快退", "pda_stock_purchase_stockout", ReturnStockOutFragment_.class));
                    add(new OperationDesc(Operation.STOCK_QUICK_ALLOCATION, R.mipmap.db, "快速调拨", "pda_stock_quick_allocation", BatchAllocationFragment_.class));
                    add(new OperationDesc(Operation.STOCK_STOCKIN_SHELVE, R.mipmap.hpsj, "货品上架", "pda_stock_stockin_shelve", StockinShelveFragment_.class));
                    add(new OperationDesc(Operation.STOCK_GOODS_DOWNSHELVE, R.mipmap.hpxj, "货品下架", "pda_stock_goods_downshelve", GoodsDownShelveFragment_.class));
                    add(new OperationDesc(Operation.SALES_STOCK_CAPACITY, R.mipmap.jhhw, "拣货货位", "pda_sales_stock_capacity", SalesPositionCapacityFragment_.class));
                    add(new OperationDesc(Operation.STOCK_PRINT_BARCODE, R.mipmap.dzfjd, "分装打码", "pda_stock_print_barcode", GoodsPackBoxFragment_.class));
                    add(new OperationDesc(Operation.STOCK_GOODS_WEIGHT, R.mipmap.hpcz, "货品称重", "pda_stock_goods_weight", GoodsWeightFragment_.class));
                    add(new OperationDesc(Operation.STOCK_POSITION_CHECK, R.mipmap.qdcl, "清点处理", "pda_stock_position_check", PositionCheckManageFragment_.class));
                    add(new OperationDesc(Operation.STOCK_GOODS_PROCESS, R.mipmap.sc, "货品生产", "pda_stock_goods_process", ProcessTypeFragment_.class));
                }
            });
        }
    };

    /**
     * These four maps must be declared before the static block: static initializers run in textual
     * order, so a block placed earlier would fill maps that these initializers then replace with
     * empty ones.
     */
    static Map<Integer, Operation> positionId2OperationMap = new HashMap<>();
    /**
     * Holds one entry per Operation listed in any menu; if an operation were added twice, put
     * would keep only the later description.
     */
    static Map<Operation, OperationDesc> operation2DescMap = new HashMap<>();
    /**
     * For each menu id, icon ids in list order; index i here matches index i in the text list and
     * the position key id * 100 + i.
     */
    static Map<Integer, List<Integer>> menuId2IconMap = new HashMap<>();
    static Map<Integer, List<String>> menuId2TextMap = new HashMap<>();

    static {
        // Runs once at class load, after menuFunctionMap is filled, because that field is declared
        // first.
        for (Map.Entry<Integer, List<OperationDesc>> entry : menuFunctionMap.entrySet()) {
            Integer id = entry.getKey();
            List<OperationDesc> operationDescList = entry.getValue();
            List<Integer> iconIdList = new ArrayList<>();
            List<String> textList = new ArrayList<>();

            // With a menu id of 7, index 2 would give key 702 and icon and text entries at index
            // 2; keys from different menus stay apart only while each list has fewer than 100
            // entries.
            for (int i = 0; i < operationDescList.size(); i++) {
                OperationDesc desc = operationDescList.get(i);
                // position key: menu id * 100 + index in that menu
                positionId2OperationMap.put(id * 100 + i, desc.getOperation());
                // Adding icon and text in the same step keeps the two lists the same length and
                // aligned by index.
                iconIdList.add(desc.getIconId());
                textList.add(desc.getText());
                operation2DescMap.put(desc.getOperation(), desc);
            }

            // Stored once the inner loop ends, so each menu id gets one icon list and one text
            // list.
            menuId2IconMap.put(id, iconIdList);
            menuId2TextMap.put(id, textList);
        }
    }

    /**
     * Returns the stored list itself, in menu order, or null for an id that is not a menu key;
     * changing the returned list changes what later callers see.
     */
    public static List<Integer> getIconList(int id) {
        return menuId2IconMap.get(id);
    }

    /**
     * Same contract as getIconList, for labels; the label at index i belongs to the icon at index
     * i.
     */
    public static List<String> getTextList(int id) {
        return menuId2TextMap.get(id);
    }

    /**
     * Expects the combined key built in the static block, menu id * 100 + index; any key not built
     * there returns null.
     */
    public static Operation getOperationByPosition(int position) {
        return positionId2OperationMap.get(position);
    }

    /**
     * Returns null for operations that no menu lists, such as SALES_PICK_ONE_ORDER or
     * SETTING_REORDER_POSITION.
     */
    public static OperationDesc getDesc(Operation operation) {
        return operation2DescMap.get(operation);
    }

    /**
     * Not every constant has a menu entry; only the 28 listed in menuFunctionMap get an
     * OperationDesc.
     */
    public enum Operation {
        SALES_PICK_SHELVE,
        SALES_BATCH_PICK,
        SALES_PICK_ONE_ORDER,
        SALES_STOCK_CAPACITY,
        SALES_QUERY_DETAIL,
        SALES_CONSIGN_CONFIRM,
        STOCK_QUERY,
        SALES_LACK_STOCK_PICK,
        SALES_BACK_STOCK_PICK,
        STOCK_POSITION_QD,
        STOCK_QUICK_MOVE,
        SALES_BLOCK_STOCK_PICK,
        STOCK_PURCHASE_STOCKIN,
        STOCK_STOCKIN_SHELVE,
        SALES_PATROL_WAREHOUSE_SHELVE,
        SALES_GET_ORDER_BY_GOODS,
        SALES_CASE_GOODS,
        STOCK_PURCHASE_STOCKOUT,
        STOCK_QUICK_ALLOCATION,
        STOCK_OTHER_STOCKIN,
        STOCK_PURCHASE_RETURN,
        STOCK_STEP_STOCKIN,
        SALES_RETURN_STOCKIN,
        STOCK_PRINT_BARCODE,
        STOCK_GOODS_WEIGHT,
        STOCK_GOODS_DOWNSHELVE,
        STOCK_POSITION_CHECK,
        SETTING_REORDER_POSITION,
        SALES_PICK_BY_ORDER,
        STOCK_GOODS_COUNT,
        SALES_PACK_WEIGHT,
        SALES_CHECK_GOODS,
        STOCK_GOODS_PROCESS,
        SALES_REGISTER_PICKER
    }
}
