/*
 * Stand-in part: the requests of the shelving screens, answered by the ERP stand-in (see ErpStubServer) from and into its data set, in the form
 * the app's DTOs read (snake_case).
 */
package erpstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ErpStubStockShelveRequests {

    /** The app's source position for goods taken down (下架暂存): the warehouse's temporary position. */
    static final int DOWN_TEMP = -9;

    private ErpStubStockShelveRequests() {
    }

    static void register(ErpStubServer s) {
        JSONObject d = s.data;
        // args: warehouse id, barcode (a box code or a goods barcode), kind, flag: the goods with its stock per position and batch
        s.handle("wms.StockSpec.searchStockSpec", (args, session) -> {
            int warehouseId = args.getIntValue(0);
            String code = args.getString(1);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject box : ErpStubServer.rows(d.getJSONArray("shelve_boxes"))) {
                if (box.getIntValue("warehouse_id") == warehouseId && box.getString("pack_no").equalsIgnoreCase(code)) {
                    if (box.getIntValue("position_id") > 0) {
                        throw new IllegalArgumentException("箱码已上架: " + code);
                    }
                    JSONObject info = stockSpec(d, warehouseId, ErpStubServer.find(d.getJSONArray("goods"), "spec_id", box.get("spec_id")));
                    info.put("scan_type", 1);
                    info.put("pack_batch_id", box.getIntValue("batch_id"));
                    info.put("pack_batch_no", box.getString("batch_no"));
                    info.put("pack_expire_date", box.getString("expire_date"));
                    info.put("pack_contain_num", box.getIntValue("num"));
                    out.add(info);
                }
            }
            if (out.isEmpty()) {
                for (JSONObject g : ErpStubStockRequests.goodsByBarcode(d, code)) {
                    out.add(stockSpec(d, warehouseId, g));
                }
            }
            if (out.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + code);
            }
            return out;
        });
        // args: {warehouse_id}, move details, box details, request id: each detail's goods move to its position, each box with them
        s.handle("wms.StockShelve.upMultiGoods", (args, session) -> {
            int warehouseId = args.getJSONObject(0).getIntValue("warehouse_id");
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(1))) {
                move(d, warehouseId, m);
            }
            for (JSONObject b : ErpStubServer.rows(args.getJSONArray(2))) {
                JSONObject box = ErpStubServer.find(d.getJSONArray("shelve_boxes"), "pack_no", b.getString("pack_no"));
                for (JSONObject m : ErpStubServer.rows(args.getJSONArray(1))) {
                    if (m.getIntValue("spec_id") == box.getIntValue("spec_id") && m.getIntValue("batch_id") == box.getIntValue("batch_id")) {
                        box.put("position_id", m.getIntValue("to_position_id"));
                    }
                }
            }
            return null;
        });
        registerUpShelve(s);
        registerPositionShelve(s);
        registerSingleShelve(s);
        registerPlanShelve(s);
        registerQuickShelve(s);
        registerScanPaths(s);
        registerPlanShelveKinds(s);
    }

    /** Handlers of the up-shelve step of down-shelving (GoodsUpShelveFragment and its GoodsShelveNumDialogActivity). */
    static void registerUpShelve(ErpStubServer s) {
        JSONObject d = s.data;
        // args: warehouse id, zone id, source position, spec ids: a row per spec and batch the source holds, with the spec's position in the zone
        s.handle("wms.StockSpec.getDefaultShelvePositions", (args, session) -> {
            int warehouseId = args.getIntValue(0);
            int zoneId = args.getIntValue(1);
            int from = source(d, warehouseId, args.getIntValue(2));
            List<JSONObject> out = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            for (Integer specId : args.getJSONArray(3).toJavaList(Integer.class)) {
                JSONObject goods = ErpStubServer.find(d.getJSONArray("goods"), "spec_id", specId);
                if (seen.contains(specId)) {
                    continue;
                }
                seen.add(specId);
                out.addAll(waiting(d, warehouseId, zoneId, goods, from));
            }
            return out;
        });
        s.handle("setting.WarehousePosition.isZoneBindPosition", (args, session) ->
                ErpStubServer.find(d.getJSONArray("zones"), "zone_id", args.get(0)).getIntValue("bind_position") == 1);
        // args: warehouse id, zone id, spec id, position no.: the position with the spec's stock and capacity there
        s.handle("wms.StockSpec.queryPositionCapacity", (args, session) -> capacity(d, args.getIntValue(0), args.getIntValue(2), args.getString(3)));
        s.handle("wms.StockSpec.getPositionCapacity", (args, session) -> capacity(d, args.getIntValue(0), args.getIntValue(2), args.getString(3)));
        // args: warehouse id, code, kind, flag: a code not on the up list (a box code or another barcode) named as its goods
        s.handle("goods.GoodsSpec.smartScanGoods", (args, session) -> smartGoods(d, args.getIntValue(0), args.getString(1)));
        // args: warehouse id, code: the same, in the number dialog of the down step
        s.handle("wms.StockSpec.querySmartGoods", (args, session) -> smartGoods(d, args.getIntValue(0), args.getString(1)));
        // args: warehouse id, zone id, move details, pack numbers, shelve options, request id: each detail's goods move to its position
        java.util.function.BiFunction<JSONArray, JSONObject, Object> moveGoods = (args, session) -> {
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(2))) {
                move(d, args.getIntValue(0), m);
            }
            return null;
        };
        s.handle("wms.StockSpec.moveGoods", moveGoods);
        // the same, for the goods of a suite scanned on the up list (a detail per goods of the suite)
        s.handle("wms.StockSpec.submitMoveOrder", moveGoods);
    }

    /** Handlers of located shelving (GoodsPositionStockInFragment): a position, then the goods put on it from a source. */
    static void registerPositionShelve(ErpStubServer s) {
        JSONObject d = s.data;
        // the goods with their stock in the warehouse (located shelving's shelve mode checks the number shelved against it)
        s.handle("goods.Barcode.getGoodsByBarcode", (args, session) -> withStock(d, args.getIntValue(0), ErpStubStockRequests.goodsByBarcode(d, args.getString(1))));
        // args: warehouse id, zone id, spec id, source position: a row per batch of the spec waiting at the source
        s.handle("wms.StockShelve.getShelveGoodsDetails", (args, session) -> waiting(d, args.getIntValue(0), args.getIntValue(1),
                ErpStubServer.find(d.getJSONArray("goods"), "spec_id", args.get(2)), source(d, args.getIntValue(0), args.getIntValue(3))));
        // args: warehouse id, zone id, source position, spec ids: per spec id, in their order, the spec's stock at the (newly chosen) source
        s.handle("wms.StockShelve.getShelveGoodsStock", (args, session) -> {
            int warehouseId = args.getIntValue(0);
            int from = source(d, warehouseId, args.getIntValue(2));
            List<JSONObject> out = new ArrayList<>();
            for (Integer specId : args.getJSONArray(3).toJavaList(Integer.class)) {
                ErpStubServer.find(d.getJSONArray("goods"), "spec_id", specId);
                int num = 0;
                for (JSONObject row : ErpStubStockRequests.stockRows(d, warehouseId, specId)) {
                    if (row.getIntValue("position_id") == from && !row.getBooleanValue("defect")) {
                        num += row.getIntValue("stock_num");
                    }
                }
                JSONObject detail = new JSONObject();
                detail.put("spec_id", specId);
                detail.put("stock_num", num);
                out.add(detail);
            }
            return out;
        });
        // args: warehouse id, position no. (the empty-position finder of the shelving pages): the positions of its aisle that hold no stock
        s.handle("wms.StockSpec.recentEmptyPosition", (args, session) -> {
            JSONObject scanned = ErpStubStockRequests.position(d, args.getIntValue(0), args.getString(1));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : ErpStubServer.rows(d.getJSONArray("positions"))) {
                if (p.getIntValue("warehouse_id") != args.getIntValue(0) || p.getIntValue("zone_id") != scanned.getIntValue("zone_id")
                        || !aisle(p.getString("position_no")).equals(aisle(scanned.getString("position_no")))) {
                    continue;
                }
                boolean empty = true;
                for (JSONObject row : ErpStubServer.rows(d.getJSONArray("stock"))) {
                    if (row.getIntValue("position_id") == p.getIntValue("position_id") && row.getIntValue("stock_num") > 0) {
                        empty = false;
                    }
                }
                if (empty) {
                    JSONObject e = new JSONObject();
                    e.put("position_no", p.get("position_no"));
                    e.put("size_name", p.get("size_name"));
                    out.add(e);
                }
            }
            return out;
        });
        // args: {warehouse_id}, move details, box details, request id
        s.handle("wms.stockin.Base.submitPositionStockIn", (args, session) -> {
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(1))) {
                move(d, args.getJSONObject(0).getIntValue("warehouse_id"), m);
            }
            return null;
        });
    }

    /** Handlers of single goods shelving (SingleGoodsShelveFragment): goods with their stock, then a position and the number. */
    static void registerSingleShelve(ErpStubServer s) {
        JSONObject d = s.data;
        // args: warehouse id, barcode, kind, flag: the goods with its stock per position and batch
        s.handle("goods.Barcode.getStockSpecByBarcode", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubStockRequests.goodsByBarcode(d, args.getString(1))) {
                out.add(stockSpec(d, args.getIntValue(0), g));
            }
            if (out.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + args.getString(1));
            }
            return out;
        });
        // args: warehouse id, barcode, kind, flag: the goods with its defective stock per position and batch (defective goods shelving)
        s.handle("goods.GoodsSpec.searchStockGoods", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubStockRequests.goodsByBarcode(d, args.getString(1))) {
                out.add(stockSpec(d, args.getIntValue(0), g, true));
            }
            if (out.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + args.getString(1));
            }
            return out;
        });
        // args: warehouse id, zone id, move details (defect marks defective goods), pack numbers, shelve options, request id
        s.handle("wms.StockSpec.shelveGoods", (args, session) -> {
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(2))) {
                move(d, args.getIntValue(0), m);
            }
            return null;
        });
        // args: warehouse id, barcode: another code scanned for the goods on the page (a box code or a barcode), named as its goods,
        // with their stock in the warehouse (located shelving's shelved list edits a row with it)
        s.handle("goods.Barcode.getSmartGoodsByBarcode", (args, session) -> withStock(d, args.getIntValue(0), smartGoods(d, args.getIntValue(0), args.getString(1))));
        // args: order (warehouse, type: false to defective, as addDefectChangeOrder reads it), details (spec, batch, from/to position,
        // num), request id: the goods move to the position and change to the other status
        s.handle("wms.StockSpec.submitDefectChange", (args, session) -> {
            JSONObject order = args.getJSONObject(0);
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(1))) {
                move(d, order.getIntValue("warehouse_id"), m, !order.getBooleanValue("type"));
            }
            return null;
        });
    }

    /** Handlers of plan shelving (PlanShelveChooseFragment, PlanShelveGoodsFragment and its ShelveInputDialog). */
    static void registerPlanShelve(ErpStubServer s) {
        JSONObject d = s.data;
        s.handle("setting.WarehousePosition.queryZoneFlag", (args, session) ->
                ErpStubServer.find(d.getJSONArray("zones"), "zone_id", args.get(0)).getIntValue("empty_flag") == 1);
        // args: warehouse id, barcode (, kinds): the goods of the barcode, its spec as target
        s.handle("wms.StockSpec.searchGoodsByBarcode", (args, session) -> {
            List<JSONObject> out = ErpStubStockRequests.goodsByBarcode(d, args.getString(1));
            if (out.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + args.getString(1));
            }
            for (JSONObject g : out) {
                g.put("target_id", g.get("spec_id"));
                g.put("type", g.getIntValue("type") == 2 ? 2 : 1); // 2: a suite (suites)
                g.put("main_contain_num", 1);
            }
            return out;
        });
        // args: warehouse id, zone id, source position, spec ids: the rows waiting at the source with their position in the zone
        s.handle("wms.StockShelve.queryShelvePositions", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            for (Integer specId : args.getJSONArray(3).toJavaList(Integer.class)) {
                if (!seen.contains(specId)) {
                    seen.add(specId);
                    out.addAll(waiting(d, args.getIntValue(0), args.getIntValue(1), ErpStubServer.find(d.getJSONArray("goods"), "spec_id", specId),
                            source(d, args.getIntValue(0), args.getIntValue(2))));
                }
            }
            return out;
        });
        // args: warehouse id, zone id, spec id, source position: a goods scanned that the page does not list, a row per batch waiting at the source
        s.handle("wms.StockShelve.querySpecShelveDetails", (args, session) -> {
            JSONObject goods = ErpStubServer.find(d.getJSONArray("goods"), "spec_id", args.get(2));
            List<JSONObject> out = waiting(d, args.getIntValue(0), args.getIntValue(1), goods, source(d, args.getIntValue(0), args.getIntValue(3)));
            if (out.isEmpty()) {
                throw new IllegalArgumentException("没有待上架的货品: " + goods.getString("spec_no"));
            }
            return out;
        });
        // args: warehouse id, zone id, spec id, position no.
        s.handle("wms.StockShelve.getPositionAndCapacityInfo", (args, session) -> capacity(d, args.getIntValue(0), args.getIntValue(2), args.getString(3)));
        // args: warehouse id, zone id, move details, pack numbers, shelve options, request id
        s.handle("wms.StockShelve.submitShelve", (args, session) -> {
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(2))) {
                move(d, args.getIntValue(0), m);
            }
            return null;
        });
    }

    /** Handlers of quick shelving (StockinShelveFragment, its list of goods waiting and its StockinShelveDialogFragment). */
    static void registerQuickShelve(ErpStubServer s) {
        JSONObject d = s.data;
        // args: warehouse id, zone id, source position: every goods waiting at the source, a row per batch
        s.handle("wms.stockin.Base.getStayShelveGoodsList", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubServer.rows(d.getJSONArray("goods"))) {
                out.addAll(waiting(d, args.getIntValue(0), args.getIntValue(1), g, source(d, args.getIntValue(0), args.getIntValue(2))));
            }
            return out;
        });
        // args: warehouse id, zone id, source position, spec ids: the rows waiting at the source with their position in the zone
        s.handle("wms.stockin.Base.getShelveRecommend", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            for (Integer specId : args.getJSONArray(3).toJavaList(Integer.class)) {
                if (!seen.contains(specId)) {
                    seen.add(specId);
                    out.addAll(waiting(d, args.getIntValue(0), args.getIntValue(1), ErpStubServer.find(d.getJSONArray("goods"), "spec_id", specId),
                            source(d, args.getIntValue(0), args.getIntValue(2))));
                }
            }
            return out;
        });
        // args: warehouse id, zone id, move details, pack numbers, shelve options, request id
        s.handle("wms.StockShelve.stockinShelve", (args, session) -> {
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(2))) {
                move(d, args.getIntValue(0), m);
            }
            return null;
        });
    }

    /**
     * Handlers the scan paths of quick shelving (a scanned goods' rows at the source) and of replenishment shelving
     * (the goods waiting for their positions in a receiving zone) send after the goods look-up, which the data
     * part's goods.Barcode.searchGoodsByBarcode / goods.GoodsSpec.searchGoods answer only in their one-argument form.
     */
    static void registerScanPaths(ErpStubServer s) {
        JSONObject d = s.data;
        // args: warehouse id, zone id, spec id, source position: a row per batch of the spec waiting at the source
        s.handle("wms.stockin.Base.getShelveGoodsBySpec", (args, session) -> waiting(d, args.getIntValue(0), args.getIntValue(1),
                ErpStubServer.find(d.getJSONArray("goods"), "spec_id", args.get(2)), source(d, args.getIntValue(0), args.getIntValue(3))));
        // args: warehouse id, zone id, spec id, position no.
        s.handle("wms.stockin.Base.getPositionCapacity", (args, session) -> capacity(d, args.getIntValue(0), args.getIntValue(2), args.getString(3)));
        s.handle("setting.WarehousePosition.getPositionCapacity", (args, session) -> capacity(d, args.getIntValue(0), args.getIntValue(2), args.getString(3)));
        // args: warehouse id, source position, zone id, filter: per goods and batch waiting at the source, its position in the zone to go up to
        s.handle("wms.StockShelve.fetchSpecialSourceSupplyGoods", (args, session) -> supplyGoods(d, args.getIntValue(0), args.getIntValue(1), args.getIntValue(2)));
        // args: warehouse id, source position, zone id: the same, when replenishment goes by zone (setting sales_stock_supply_goods_by_zone)
        s.handle("wms.StockShelve.fetchSpecialSourceSupplyGoodsByZone", (args, session) -> supplyGoods(d, args.getIntValue(0), args.getIntValue(1), args.getIntValue(2)));
        // args: warehouse id, zone id, move details, pack numbers, shelve options, request id
        s.handle("wms.StockSpec.shelveMoveOrders", (args, session) -> {
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(2))) {
                move(d, args.getIntValue(0), m);
            }
            return null;
        });
    }

    /** Handlers of plan shelving's other ways of choosing the goods: by stock-in order, by case, and into points baskets (cases per aisle). */
    static void registerPlanShelveKinds(ErpStubServer s) {
        JSONObject d = s.data;
        // args: warehouse id, zone id, order numbers (the order prompt gathers scans as "A,B,"): a goods row per spec of the orders
        s.handle("wms.StockShelve.queryShelveOrder", (args, session) -> {
            List<JSONObject> goods = new ArrayList<>();
            for (String no : args.getString(2).split(",")) {
                if (no.trim().isEmpty()) {
                    continue;
                }
                JSONObject order = null;
                for (JSONObject o : ErpStubServer.rows(d.getJSONArray("shelve_orders"))) {
                    if (o.getIntValue("warehouse_id") == args.getIntValue(0) && o.getString("order_no").equalsIgnoreCase(no.trim())) {
                        order = o;
                    }
                }
                if (order == null) {
                    throw new IllegalArgumentException("单据不存在: " + no.trim());
                }
                addGoods(d, goods, order.getJSONArray("details"));
            }
            JSONObject out = new JSONObject();
            out.put("goods_list", goods);
            return out;
        });
        // args: warehouse id, case no. -> the goods rows the case holds; or warehouse id, zone id, goods barcode, flag -> the goods with
        // the aisle (prefix) of its position in the zone, to be put in the basket of that aisle
        s.handle("wms.GoodsCase.queryCaseGoods", (args, session) -> {
            if (args.size() == 2) {
                JSONObject c = ErpStubServer.find(d.getJSONArray("goods_cases"), "case_no", args.getString(1));
                if (c.getIntValue("warehouse_id") != args.getIntValue(0)) {
                    throw new IllegalArgumentException("料箱不存在: " + args.getString(1));
                }
                List<JSONObject> goods = new ArrayList<>();
                addGoods(d, goods, c.getJSONArray("goods"));
                return goods;
            }
            List<JSONObject> found = ErpStubStockRequests.goodsByBarcode(d, args.getString(2));
            JSONObject home = found.isEmpty() ? null : home(d, args.getIntValue(0), args.getIntValue(1), found.get(0).getIntValue("spec_id"));
            if (home == null) {
                throw new IllegalArgumentException("货品在该货区无货位: " + args.getString(2));
            }
            JSONObject out = found.get(0);
            out.put("prefix", aisle(home.getString("position_no")));
            out.put("contain_num", 1);
            return out;
        });
        // args: warehouse id, zone id: the aisles (position no. without its last part) of the zone's positions, in order
        s.handle("wms.StockShelve.queryZoneAisles", (args, session) -> {
            java.util.TreeSet<String> aisles = new java.util.TreeSet<>();
            for (JSONObject p : ErpStubServer.rows(d.getJSONArray("positions"))) {
                if (p.getIntValue("warehouse_id") == args.getIntValue(0) && p.getIntValue("zone_id") == args.getIntValue(1)) {
                    aisles.add(aisle(p.getString("position_no")));
                }
            }
            return new ArrayList<>(aisles);
        });
        // args: user id, [{case_id, spec_id, num}]: each goods goes into its case (basket)
        s.handle("wms.GoodsCase.batchShelve", (args, session) -> {
            for (JSONObject line : ErpStubServer.rows(args.getJSONArray(1))) {
                JSONObject c = ErpStubServer.find(d.getJSONArray("goods_cases"), "case_id", line.get("case_id"));
                ErpStubServer.find(d.getJSONArray("goods"), "spec_id", line.get("spec_id"));
                JSONObject g = new JSONObject();
                g.put("spec_id", line.getIntValue("spec_id"));
                g.put("num", line.getIntValue("num"));
                c.getJSONArray("goods").add(g);
            }
            return null;
        });
    }

    /** Per goods and batch waiting at the source, its position in the zone to go up to (replenishment shelving). */
    static List<JSONObject> supplyGoods(JSONObject d, int warehouseId, int fromPosition, int zoneId) {
        int from = source(d, warehouseId, fromPosition);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : ErpStubServer.rows(d.getJSONArray("stock"))) {
            if (row.getIntValue("warehouse_id") != warehouseId || row.getIntValue("position_id") != from || row.getIntValue("stock_num") <= 0
                    || row.getBooleanValue("defect")) {
                continue;
            }
            JSONObject home = home(d, warehouseId, zoneId, row.getIntValue("spec_id"));
            if (home == null) {
                continue;
            }
            JSONObject goods = new JSONObject();
            goods.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", row.get("spec_id")));
            goods.put("batch_id", row.getIntValue("batch_id"));
            goods.put("expire_date", expire(row));
            goods.put("down_num", row.getIntValue("stock_num"));
            goods.put("source_stock_num", row.getIntValue("stock_num"));
            goods.put("to_position_id", home.get("position_id"));
            goods.put("to_position_no", home.get("position_no"));
            goods.put("max_capacity", home.getIntValue("max_capacity"));
            goods.put("min_capacity", home.getIntValue("min_capacity"));
            out.add(goods);
        }
        return out;
    }

    /** The goods with their sound and defective stock in the warehouse and a main pack of one. */
    static List<JSONObject> withStock(JSONObject d, int warehouseId, List<JSONObject> goods) {
        for (JSONObject g : goods) {
            g.put("main_contain_num", 1);
            for (boolean defect : new boolean[]{false, true}) {
                int total = 0;
                for (JSONObject row : ErpStubStockRequests.stockRows(d, warehouseId, g.getIntValue("spec_id"))) {
                    total += row.getBooleanValue("defect") == defect ? row.getIntValue("stock_num") : 0;
                }
                g.put(defect ? "stock_num_for_defect" : "stock_num", total);
            }
        }
        return goods;
    }

    /**
     * The goods a scanned code names (the smart scans): a box's goods, scan_type 1 with the box's number as contain_num, else the goods of
     * the barcode (scan_type 0, contain_num 1); each a spec (type 1) with its target_id. None for an unknown code.
     */
    static List<JSONObject> smartGoods(JSONObject d, int warehouseId, String code) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject box : ErpStubServer.rows(d.getJSONArray("shelve_boxes"))) {
            if (box.getIntValue("warehouse_id") == warehouseId && box.getString("pack_no").equalsIgnoreCase(code)) {
                JSONObject info = new JSONObject();
                info.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", box.get("spec_id")));
                info.put("scan_type", 1);
                info.put("contain_num", box.getIntValue("num"));
                out.add(info);
            }
        }
        if (out.isEmpty()) {
            out.addAll(ErpStubStockRequests.goodsByBarcode(d, code));
        }
        for (JSONObject info : out) {
            info.put("target_id", info.get("spec_id"));
            info.put("type", info.getIntValue("type") == 2 ? 2 : 1); // 2: a suite (suites), 1: a goods
        }
        return out;
    }

    /** Adds a goods row (the goods with num) per {spec_id, num} line, summing lines of one spec. */
    static void addGoods(JSONObject d, List<JSONObject> goods, JSONArray lines) {
        for (JSONObject line : ErpStubServer.rows(lines)) {
            JSONObject row = null;
            for (JSONObject g : goods) {
                if (g.getIntValue("spec_id") == line.getIntValue("spec_id")) {
                    row = g;
                }
            }
            if (row == null) {
                row = new JSONObject();
                row.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", line.get("spec_id")));
                goods.add(row);
            }
            row.put("num", row.getIntValue("num") + line.getIntValue("num"));
        }
    }

    static String aisle(String positionNo) {
        return positionNo.substring(0, positionNo.lastIndexOf('-'));
    }

    /** A shelve row (goods, batch, num waiting) per batch of the goods at the source position, with the goods' position in the zone. */
    static List<JSONObject> waiting(JSONObject d, int warehouseId, int zoneId, JSONObject goods, int from) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject home = home(d, warehouseId, zoneId, goods.getIntValue("spec_id"));
        for (JSONObject row : ErpStubStockRequests.stockRows(d, warehouseId, goods.getIntValue("spec_id"))) {
            if (row.getIntValue("position_id") == from && row.getIntValue("stock_num") > 0 && !row.getBooleanValue("defect")) {
                JSONObject detail = new JSONObject();
                detail.putAll(goods);
                detail.put("batch_id", row.getIntValue("batch_id"));
                detail.put("expire_date", expire(row));
                detail.put("num", row.getIntValue("stock_num"));
                detail.put("stock_num", row.getIntValue("stock_num"));
                detail.put("contain_num", 1);
                detail.put("position_id", home == null ? 0 : home.get("position_id"));
                detail.put("position_no", home == null ? "" : home.get("position_no"));
                out.add(detail);
            }
        }
        return out;
    }

    /** The spec's position in the zone: the first one holding its stock; null when none does. */
    static JSONObject home(JSONObject d, int warehouseId, int zoneId, int specId) {
        for (JSONObject row : ErpStubStockRequests.stockRows(d, warehouseId, specId)) {
            if (row.getIntValue("position_id") > 0
                    && row.getIntValue("stock_num") > 0) {
                JSONObject p = ErpStubStockRequests.positionById(d, row.getIntValue("position_id"));
                if (p.getIntValue("zone_id") == zoneId) {
                    return p;
                }
            }
        }
        return null;
    }

    /** A position by its number with the spec's stock there and the spec's capacity (max/min) on it. */
    static JSONObject capacity(JSONObject d, int warehouseId, int specId, String positionNo) {
        JSONObject p = ErpStubStockRequests.position(d, warehouseId, positionNo);
        JSONObject out = new JSONObject();
        out.put("position_id", p.get("position_id"));
        out.put("position_no", p.get("position_no"));
        out.put("max_capacity", p.getIntValue("max_capacity"));
        out.put("min_capacity", p.getIntValue("min_capacity"));
        int num = 0;
        for (JSONObject row : ErpStubStockRequests.stockRows(d, warehouseId, specId)) {
            if (row.getIntValue("position_id") == p.getIntValue("position_id")) {
                num += row.getIntValue("stock_num");
            }
        }
        out.put("stock_num", num);
        return out;
    }

    /** A goods row with its stock in the warehouse: total and a detail per position and batch (its barcode holds one piece). */
    static JSONObject stockSpec(JSONObject d, int warehouseId, JSONObject goods) {
        return stockSpec(d, warehouseId, goods, false);
    }

    /** The same, of the defective (defect true) or the sound stock. */
    static JSONObject stockSpec(JSONObject d, int warehouseId, JSONObject goods, boolean defect) {
        JSONObject info = new JSONObject();
        info.putAll(goods);
        info.put("scan_type", 0);
        info.put("main_contain_num", 1);
        JSONArray details = new JSONArray();
        int total = 0;
        for (JSONObject row : ErpStubStockRequests.stockRows(d, warehouseId, goods.getIntValue("spec_id"))) {
            if (row.getIntValue("stock_num") > 0 && row.getBooleanValue("defect") == defect) {
                JSONObject detail = new JSONObject();
                detail.put("spec_id", row.get("spec_id"));
                detail.put("defect", defect);
                detail.put("position_id", row.get("position_id"));
                if (row.getIntValue("position_id") > 0) {
                    JSONObject p = ErpStubStockRequests.positionById(d, row.getIntValue("position_id"));
                    detail.put("position_no", p.get("position_no"));
                    detail.put("zone_id", p.get("zone_id"));
                }
                detail.put("batch_id", row.getIntValue("batch_id"));
                detail.put("expire_date", expire(row));
                detail.put("stock_num", row.get("stock_num"));
                detail.put("avaliable_num", row.get("stock_num"));
                details.add(detail);
                total += row.getIntValue("stock_num");
            }
        }
        info.put("stock_num", total);
        info.put("details", details);
        return info;
    }

    /** Moves a detail's {spec_id, batch_id, defect, num} from its from_position_id to its to_position_id; too little stock is refused. */
    static void move(JSONObject d, int warehouseId, JSONObject m) {
        move(d, warehouseId, m, m.getBooleanValue("defect"));
    }

    /** The same, the goods arriving defective (toDefect true) or sound. */
    static void move(JSONObject d, int warehouseId, JSONObject m, boolean toDefect) {
        int specId = m.getIntValue("spec_id");
        int num = m.getIntValue("num");
        ErpStubStockRequests.positionById(d, m.getIntValue("to_position_id"));
        boolean defect = m.getBooleanValue("defect");
        JSONObject from = stock(d, warehouseId, specId, source(d, warehouseId, m.getIntValue("from_position_id")), m.getIntValue("batch_id"), defect, null);
        if (num <= 0 || from == null || from.getIntValue("stock_num") < num) {
            throw new IllegalArgumentException("库存不足: " + specId);
        }
        from.put("stock_num", from.getIntValue("stock_num") - num);
        JSONObject to = stock(d, warehouseId, specId, m.getIntValue("to_position_id"), m.getIntValue("batch_id"), toDefect, from);
        to.put("stock_num", to.getIntValue("stock_num") + num);
    }

    /** The stock row of a position, spec, batch and defect state; with `like` given, a new row of like's batch when there is none. */
    static JSONObject stock(JSONObject d, int warehouseId, int specId, int positionId, int batchId, boolean defect, JSONObject like) {
        for (JSONObject row : ErpStubStockRequests.stockRows(d, warehouseId, specId)) {
            if (row.getIntValue("position_id") == positionId && row.getIntValue("batch_id") == batchId
                    && row.getBooleanValue("defect") == defect) {
                return row;
            }
        }
        if (like == null) {
            return null;
        }
        JSONObject row = new JSONObject();
        row.put("warehouse_id", warehouseId);
        row.put("spec_id", specId);
        row.put("position_id", positionId);
        if (defect) {
            row.put("defect", true);
        }
        if (like.containsKey("batch_id")) {
            row.put("batch_id", like.get("batch_id"));
            row.put("expire_date", like.get("expire_date"));
        }
        row.put("stock_num", 0);
        d.getJSONArray("stock").add(row);
        return row;
    }

    /** A source position as the app names it: the down-shelve temp (-9) is the warehouse's temporary position. */
    static int source(JSONObject d, int warehouseId, int positionId) {
        if (positionId == DOWN_TEMP) {
            return ErpStubServer.find(d.getJSONArray("temp_positions"), "warehouse_id", warehouseId).getIntValue("position_id");
        }
        return positionId;
    }

    static String expire(JSONObject row) {
        return row.getString("expire_date") == null ? "0000-00-00" : row.getString("expire_date");
    }
}
