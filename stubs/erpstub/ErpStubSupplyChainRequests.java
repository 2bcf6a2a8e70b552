/*
 * Stand-in part: the requests of the supply-chain (SC code) screens, answered by the ERP stand-in (see ErpStubServer) from and into its data set, in the form
 * the app's DTOs read (snake_case).
 */
package erpstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The data set's SC codes (`sc_codes`: code, warehouse, spec, provider, status 10 waiting for stock-in / 20 in stock /
 * 30 out of stock, the sales stockout it is bound to), the stall sales stockouts (`sc_stockouts`: wall, basket, details
 * with their code and status 10 waiting / 20 put on the wall) and the pick walls (`sc_walls`, with their baskets).
 */
final class ErpStubSupplyChainRequests {

    private ErpStubSupplyChainRequests() {
    }

    static void register(ErpStubServer s) {
        JSONObject d = s.data;
        // stock-in: a scanned code's base info; the submit stocks in every code listed
        s.handle("wms.sc.StockGoodsScCode.getScCodeBaseInfo", (args, session) -> baseInfo(d, code(d, args.getIntValue(0), args.getString(1))));
        s.handle("wms.stockin.Base.scCodeStockin", (args, session) -> {
            List<JSONObject> codes = new ArrayList<>();
            for (Object c : args.getJSONArray(0)) {
                JSONObject code = ErpStubServer.find(d.getJSONArray("sc_codes"), "sc_code", c);
                if (code.getIntValue("status") != 10 && code.getIntValue("status") != 3) {
                    throw new IllegalArgumentException("唯一码 " + c + " 不是待入库状态");
                }
                codes.add(code);
            }
            JSONArray orders = list(d, "sc_stockin_orders");
            String stockinNo = "RK24" + String.format("%05d", orders.size() + 1);
            for (JSONObject code : codes) {
                code.put("status", 20);
                code.put("stockin_no", stockinNo);
            }
            JSONObject order = new JSONObject();
            order.put("stockin_no", stockinNo);
            order.put("sc_codes", args.getJSONArray(0));
            order.put("remark", args.getString(1));
            order.put("request_id", args.getString(2));
            orders.add(order);
            return null;
        });
        // code query: a code with the stockout it is bound to
        s.handle("wms.sc.StockGoodsScCode.getScCodeOrderInfo", (args, session) -> orderInfo(d, code(d, args.getIntValue(0), args.getString(1))));
        // sort to wall: the scanned code is put into its order's basket on the wall
        s.handle("wms.sc.StockoutScPickWall.getScCodeOrderForUpWall", (args, session) -> {
            JSONObject code = code(d, args.getIntValue(0), args.getString(1));
            JSONObject stockout = stockout(d, code);
            if (stockout == null) {
                throw new IllegalArgumentException("唯一码 " + code.getString("sc_code") + " 没有绑定出库单");
            }
            for (JSONObject detail : ErpStubServer.rows(stockout.getJSONArray("details"))) {
                if (code.getString("sc_code").equals(detail.getString("sc_code")) && detail.getIntValue("status") < 20) {
                    detail.put("status", 20);
                }
            }
            return orderInfo(d, code);
        });
        // wall query: the walls, a wall's baskets and orders, releasing a wall
        s.handle("wms.sc.StockoutScPickWall.getAllWall", (args, session) -> {
            JSONArray out = new JSONArray();
            for (JSONObject wall : ErpStubServer.rows(d.getJSONArray("sc_walls"))) {
                if (wall.getIntValue("warehouse_id") == args.getIntValue(0) && wall.getIntValue("status") != 0) {
                    out.add(wallDto(d, wall, false));
                }
            }
            return out;
        });
        s.handle("wms.sc.StockoutScPickWall.getWallAllDetail", (args, session) ->
                wallDto(d, ErpStubServer.find(d.getJSONArray("sc_walls"), "wall_id", args.getIntValue(0)), true));
        s.handle("wms.sc.StockoutScPickWall.releaseWall", (args, session) -> {
            JSONObject wall = ErpStubServer.find(d.getJSONArray("sc_walls"), "wall_id", args.getIntValue(0));
            JSONArray failures = new JSONArray();
            for (JSONObject stockout : wallOrders(d, wall)) {
                if (!onWall(stockout)) {
                    JSONObject failure = new JSONObject();
                    failure.put("no", stockout.getString("stockout_no"));
                    failure.put("error", "订单未分拣完成");
                    failures.add(failure);
                    continue;
                }
                stockout.put("status", 95);
                stockout.put("wall_id", 0);
            }
            if (failures.isEmpty()) {
                wall.put("status", 0);
            }
            return failures;
        });
        // the wall query's create order: the wall's orders whose goods are not all on it go into a new supplementary wave of the chosen
        // pick zone (warehouse, zone id, wall id), the others are done; the wall is free again
        s.handle("wms.stockout.Sales.releaseWallToZone", (args, session) -> {
            JSONObject zone = ErpStubServer.find(d.getJSONArray("zones"), "zone_id", args.getIntValue(1));
            JSONObject wall = ErpStubServer.find(d.getJSONArray("sc_walls"), "wall_id", args.getIntValue(2));
            JSONArray picks = d.getJSONArray("sales_pick_orders");
            int pickId = 0;
            for (JSONObject pick : ErpStubServer.rows(picks)) {
                pickId = Math.max(pickId, pick.getIntValue("pick_id"));
            }
            JSONObject pick = new JSONObject();
            pick.put("pick_id", pickId + 1);
            pick.put("pick_no", "BC" + (pickId + 1));
            pick.put("warehouse_id", args.getIntValue(0));
            pick.put("pick_type", 1);
            pick.put("trade_ids", new JSONArray());
            pick.put("status", "waiting");
            pick.put("pick_group_id", -6);
            pick.put("zone_id", zone.get("zone_id"));
            for (JSONObject stockout : wallOrders(d, wall)) {
                if (onWall(stockout)) {
                    stockout.put("status", 95);
                } else {
                    stockout.put("pick_id", pick.get("pick_id"));
                }
                stockout.put("wall_id", 0);
            }
            picks.add(pick);
            wall.put("status", 0);
            return null;
        });
        // supplementary wave sort (a wave is a row of sales_pick_orders, its stockouts in sc_stockouts; its end,
        // markPicklistSorted, is ErpStubOrderRequests'): the wave by its number, the sort progress with the codes put
        s.handle("wms.stockout.SalesPick.getSalesPickData", (args, session) -> {
            for (JSONObject pick : ErpStubServer.rows(d.getJSONArray("sales_pick_orders"))) {
                if (pick.getString("pick_no").equalsIgnoreCase(args.getString(1)) && pick.getIntValue("warehouse_id") == args.getIntValue(0)) {
                    return pickData(d, pick);
                }
            }
            throw new IllegalArgumentException("分拣单 " + args.getString(1) + " 不存在");
        });
        // with waybill numbers reused (setting stockout_reuse_logistics_no), args: scanned code, flag: the waves not yet
        // sorted whose stockouts carry that logistics number, for the user to choose from (order_no the wave's number);
        // none when the code is no such number, which the page then loads as a wave number
        s.handle("wms.stockout.Sales.queryReuseLogisticsNo", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject stockout : ErpStubServer.rows(d.getJSONArray("sc_stockouts"))) {
                if (args.getString(0).equals(stockout.getString("logistics_no")) && stockout.getIntValue("pick_id") != 0) {
                    JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", stockout.get("pick_id"));
                    if (!"sorted".equals(pick.getString("status"))) {
                        JSONObject wave = new JSONObject();
                        wave.put("order_id", pick.get("pick_id"));
                        wave.put("order_no", pick.get("pick_no"));
                        wave.put("order_name", stockout.get("stockout_no"));
                        wave.put("no", stockout.get("logistics_no"));
                        out.add(wave);
                    }
                }
            }
            return out;
        });
        s.handle("wms.stockout.Sales.uploadSortProgress", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.getIntValue(0));
            JSONObject codes = args.getJSONObject(2);
            for (JSONObject stockout : pickOrders(d, pick)) {
                for (JSONObject detail : ErpStubServer.rows(stockout.getJSONArray("details"))) {
                    for (String key : codes.keySet()) {
                        if (codes.getJSONArray(key).contains(detail.getString("sc_code")) && detail.getIntValue("status") < 45) {
                            detail.put("status", 45);
                        }
                    }
                }
            }
            pick.put("progress", args.getJSONArray(1));
            return null;
        });
        // supplementary wave pick (a wave of pick group -6 in sales_pick_orders, its zone, its stockouts in sc_stockouts;
        // the goods picked on the way, markGoodsPicked, are ErpStubOrderRequests'): args warehouse id, zone id, cart no.,
        // reverse sort: the zone's next wave waiting to be picked, given to the cart, its goods at their zone positions
        s.handle("wms.stockout.SalesPick.fetchPickList", (args, session) -> {
            for (JSONObject pick : ErpStubServer.rows(d.getJSONArray("sales_pick_orders"))) {
                if (pick.getIntValue("warehouse_id") == args.getIntValue(0) && pick.getIntValue("pick_group_id") == -6
                        && pick.getIntValue("zone_id") == args.getIntValue(1) && "waiting".equals(pick.getString("status"))) {
                    pick.put("status", "picking");
                    pick.put("cart_no", args.getString(2));
                    return wavePick(d, pick, args.getBooleanValue(3));
                }
            }
            throw new IllegalArgumentException("没有待拣货的补充波次");
        });
        // args: pick id, the pick progress not yet sent (spec, position, number, request id each), count of goods picked
        // without barcode: those goods leave their positions (once per request id), the wave and its stockouts are picked
        s.handle("wms.stockout.SalesPick.submitPickComplete", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.getIntValue(0));
            if (!"picking".equals(pick.getString("status"))) {
                throw new IllegalArgumentException("波次 " + pick.getString("pick_no") + " 不在拣货中");
            }
            JSONArray picked = pick.getJSONArray("picked");
            if (picked == null) {
                picked = new JSONArray();
                pick.put("picked", picked);
            }
            for (JSONObject p : ErpStubServer.rows(args.getJSONArray(1))) {
                boolean seen = false;
                for (JSONObject done : ErpStubServer.rows(picked)) {
                    seen |= p.getString("request_id") != null && p.getString("request_id").equals(done.getString("request_id"));
                }
                if (seen) {
                    continue;
                }
                JSONObject from = ErpStubStockRequests.stockRow(d, pick.getIntValue("warehouse_id"), p.getIntValue("spec_id"), p.getIntValue("position_id"), false);
                if (from == null || from.getIntValue("stock_num") < p.getIntValue("num")) {
                    throw new IllegalArgumentException("库存不足: spec " + p.get("spec_id") + " position " + p.get("position_id"));
                }
                from.put("stock_num", from.getIntValue("stock_num") - p.getIntValue("num"));
                picked.add(p);
            }
            pick.put("status", "picked");
            pick.put("no_barcode_num", args.getIntValue(2));
            for (JSONObject stockout : pickOrders(d, pick)) {
                for (JSONObject detail : ErpStubServer.rows(stockout.getJSONArray("details"))) {
                    detail.put("status", Math.max(40, detail.getIntValue("status")));
                }
            }
            JSONObject out = new JSONObject();
            out.put("pick_no", pick.get("pick_no"));
            out.put("status", pick.get("status"));
            return out;
        });
        // the pick and the sort of a supplementary wave: a scanned code that is not the goods the page expects is looked up
        // (warehouse, code[, kind, flag]; the one-argument form takes no warehouse)
        s.handle("goods.Barcode.queryGoodsByBarcode", (args, session) ->
                scannedGoods(d, args.size() == 1 ? 0 : args.getIntValue(0), args.getString(args.size() == 1 ? 0 : 1)));
        s.handle("wms.StockSpec.querySmartGoodsByCode", (args, session) -> scannedGoods(d, args.getIntValue(0), args.getString(1)));
        // stock-out: a scanned code's goods and provider; the submit takes the listed codes out of stock
        s.handle("wms.stockout.Sales.queryScCodeGoodsInfo", (args, session) -> {
            JSONObject code = code(d, args.getIntValue(0), args.getString(1));
            JSONObject out = goods(d, code.getIntValue("spec_id"));
            out.put("target_id", code.get("spec_id"));
            out.put("sc_code", code.get("sc_code"));
            out.put("sc_status", code.get("status"));
            JSONArray providers = new JSONArray();
            providers.add(ErpStubServer.find(d.getJSONArray("sc_providers"), "provider_id", code.get("provider_id")));
            out.put("provider_list", providers);
            return out;
        });
        s.handle("wms.stockout.Sales.submitScCodeStockout", (args, session) -> {
            int warehouseId = args.getJSONObject(0).getIntValue("warehouse_id");
            List<JSONObject> codes = new ArrayList<>();
            for (Object c : args.getJSONArray(3)) {
                JSONObject code = code(d, warehouseId, String.valueOf(c));
                if (code.getIntValue("status") != 20) {
                    throw new IllegalArgumentException("唯一码 " + c + " 不在库");
                }
                codes.add(code);
            }
            JSONArray orders = list(d, "sc_stockout_orders");
            String stockoutNo = "CK24" + String.format("%05d", orders.size() + 1);
            for (JSONObject code : codes) {
                code.put("status", 30);
                code.put("out_no", stockoutNo);
            }
            JSONObject order = new JSONObject();
            order.put("stockout_no", stockoutNo);
            order.put("warehouse_id", warehouseId);
            order.put("items", args.getJSONArray(1));
            order.put("provider_ids", args.getJSONArray(2));
            order.put("sc_codes", args.getJSONArray(3));
            order.put("check", args.getBooleanValue(4));
            orders.add(order);
            return null;
        });
    }

    private static List<JSONObject> pickOrders(JSONObject d, JSONObject pick) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject stockout : ErpStubServer.rows(d.getJSONArray("sc_stockouts"))) {
            if (stockout.getIntValue("pick_id") == pick.getIntValue("pick_id")) {
                out.add(stockout);
            }
        }
        return out;
    }

    /** SalesPickData of a wave: its goods, each with the stockouts (basket, codes, number sorted) that take it. */
    private static JSONObject pickData(JSONObject d, JSONObject pick) {
        JSONObject out = new JSONObject();
        out.put("pick_id", pick.get("pick_id"));
        out.put("pick_no", pick.get("pick_no"));
        out.put("pick_group_id", pick.get("pick_group_id"));
        out.put("zone_id", pick.get("zone_id"));
        JSONObject wall = ErpStubServer.find(d.getJSONArray("sc_walls"), "wall_id", pick.get("wall_id"));
        out.put("wall_id", wall.get("wall_id"));
        out.put("wall_no", wall.get("wall_no"));
        List<JSONObject> goodsList = new ArrayList<>();
        for (JSONObject stockout : pickOrders(d, pick)) {
            JSONObject basket = ErpStubServer.find(wall.getJSONArray("baskets"), "rec_id", stockout.get("basket_id"));
            for (JSONObject detail : ErpStubServer.rows(stockout.getJSONArray("details"))) {
                JSONObject goods = null;
                for (JSONObject g : goodsList) {
                    if (g.getIntValue("spec_id") == detail.getIntValue("spec_id")) {
                        goods = g;
                    }
                }
                if (goods == null) {
                    goods = goods(d, detail.getIntValue("spec_id"));
                    goods.put("num", 0);
                    goods.put("stockout_list", new JSONArray());
                    goodsList.add(goods);
                }
                goods.put("num", goods.getIntValue("num") + detail.getIntValue("num"));
                JSONObject order = null;
                for (JSONObject o : ErpStubServer.rows(goods.getJSONArray("stockout_list"))) {
                    if (o.getIntValue("stockout_id") == stockout.getIntValue("stockout_id")) {
                        order = o;
                    }
                }
                if (order == null) {
                    order = new JSONObject();
                    order.put("stockout_id", stockout.get("stockout_id"));
                    order.put("logistics_no", stockout.get("logistics_no"));
                    order.put("basket_no", basket.get("basket_no"));
                    order.put("basket_seq", basket.get("basket_sep"));
                    order.put("sc_list", new JSONArray());
                    goods.getJSONArray("stockout_list").add(order);
                }
                order.put("num", order.getIntValue("num") + detail.getIntValue("num"));
                if (detail.getIntValue("status") >= 45) {
                    order.put("sort_num", order.getIntValue("sort_num") + detail.getIntValue("num"));
                }
                JSONObject sc = new JSONObject();
                sc.put("sc_code", detail.get("sc_code"));
                sc.put("type", detail.get("type"));
                sc.put("status", detail.get("status"));
                order.getJSONArray("sc_list").add(sc);
            }
        }
        out.put("pick_goods_data_list", goodsList);
        return out;
    }

    /** SalesPickData of a wave to pick: a line per goods at its position of the wave's zone, with the stockouts that take it. */
    private static JSONObject wavePick(JSONObject d, JSONObject pick, boolean reverse) {
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject stockout : pickOrders(d, pick)) {
            for (JSONObject detail : ErpStubServer.rows(stockout.getJSONArray("details"))) {
                JSONObject line = null;
                for (JSONObject l : lines) {
                    if (l.getIntValue("spec_id") == detail.getIntValue("spec_id")) {
                        line = l;
                    }
                }
                if (line == null) {
                    line = goods(d, detail.getIntValue("spec_id"));
                    JSONObject at = zoneStock(d, pick, detail.getIntValue("spec_id"));
                    line.put("position_no", at.get("position_no"));
                    line.put("position_data", at);
                    line.put("stockout_list", new JSONArray());
                    lines.add(line);
                }
                line.put("num", line.getIntValue("num") + detail.getIntValue("num"));
                JSONObject order = new JSONObject();
                order.put("stockout_id", stockout.get("stockout_id"));
                order.put("logistics_no", stockout.get("logistics_no"));
                order.put("num", detail.get("num"));
                line.getJSONArray("stockout_list").add(order);
            }
        }
        lines.sort((a, b) -> (reverse ? -1 : 1) * a.getString("position_no").compareTo(b.getString("position_no")));
        JSONObject out = new JSONObject();
        for (String key : new String[]{"pick_id", "pick_no", "title", "pick_type", "pick_group_id", "zone_id", "cart_no"}) {
            out.put(key, pick.get(key));
        }
        out.put("order_count", pickOrders(d, pick).size());
        out.put("pick_goods_data_list", lines);
        return out;
    }

    /** The position of the wave's zone that holds the most of a goods, with that stock. */
    private static JSONObject zoneStock(JSONObject d, JSONObject pick, int specId) {
        JSONObject best = null;
        for (JSONObject row : ErpStubStockRequests.stockRows(d, pick.getIntValue("warehouse_id"), specId)) {
            if (!row.getBooleanValue("defect")
                    && row.getIntValue("position_id") > 0 && (best == null || row.getIntValue("stock_num") > best.getIntValue("stock_num"))
                    && ErpStubStockRequests.positionById(d, row.getIntValue("position_id")).getIntValue("zone_id") == pick.getIntValue("zone_id")) {
                best = row;
            }
        }
        if (best == null) {
            throw new IllegalArgumentException("货品 " + specId + " 在拣货区无库存");
        }
        JSONObject position = ErpStubStockRequests.positionById(d, best.getIntValue("position_id"));
        JSONObject batch = new JSONObject();
        batch.put("stock_num", best.get("stock_num"));
        batch.put("stock_num_show", best.get("stock_num"));
        JSONObject at = new JSONObject();
        at.put("position_id", position.get("position_id"));
        at.put("position_no", position.get("position_no"));
        at.put("sort_no", position.get("position_no"));
        at.put("zone_id", position.get("zone_id"));
        at.put("stock_detail_list", java.util.Collections.singletonList(batch));
        return at;
    }

    /** A list of the data set, made on first use. */
    private static JSONArray list(JSONObject d, String key) {
        if (!d.containsKey(key)) {
            d.put(key, new JSONArray());
        }
        return d.getJSONArray(key);
    }

    /** The SC code of the warehouse; a code the data set doesn't hold is refused. */
    static JSONObject code(JSONObject d, int warehouseId, String scCode) {
        for (JSONObject code : ErpStubServer.rows(d.getJSONArray("sc_codes"))) {
            if (code.getString("sc_code").equals(scCode) && code.getIntValue("warehouse_id") == warehouseId) {
                return code;
            }
        }
        throw new IllegalArgumentException("唯一码 " + scCode + " 不存在");
    }

    /**
     * The goods of a scanned code: of an SC code of the warehouse (any warehouse for 0) a unique-code goods (scan type
     * 2, SC type 1), else the goods whose barcode or spec no. it is (scan type 0); none when the data set holds neither.
     */
    private static List<JSONObject> scannedGoods(JSONObject d, int warehouseId, String scanned) {
        for (JSONObject code : ErpStubServer.rows(d.getJSONArray("sc_codes"))) {
            if (code.getString("sc_code").equalsIgnoreCase(scanned) && (warehouseId == 0 || code.getIntValue("warehouse_id") == warehouseId)) {
                JSONObject out = goods(d, code.getIntValue("spec_id"));
                out.put("scan_type", 2);
                out.put("sc_type", 1);
                out.put("sc_code", code.get("sc_code"));
                List<JSONObject> list = new ArrayList<>();
                list.add(out);
                return list;
            }
        }
        return ErpStubStockRequests.goodsByBarcode(d, scanned);
    }

    private static JSONObject goods(JSONObject d, int specId) {
        JSONObject out = new JSONObject();
        out.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", specId));
        return out;
    }

    private static JSONObject stockout(JSONObject d, JSONObject code) {
        return code.getIntValue("stockout_id") == 0 ? null : ErpStubServer.find(d.getJSONArray("sc_stockouts"), "stockout_id", code.get("stockout_id"));
    }

    private static String statusText(int status) {
        return status == 10 ? "待入库" : status == 20 ? "已入库" : status == 30 ? "已出库" : String.valueOf(status);
    }

    /** ScCodeStockInBaseDTO: the code, its goods and provider, and the stockout and wall it is bound to. */
    private static JSONObject baseInfo(JSONObject d, JSONObject code) {
        JSONObject out = goods(d, code.getIntValue("spec_id"));
        out.put("sc_code", code.get("sc_code"));
        out.put("status", code.get("status"));
        out.put("status_str", statusText(code.getIntValue("status")));
        out.put("warehouse_id", code.get("warehouse_id"));
        out.put("provider_id", code.get("provider_id"));
        out.put("provider_name", ErpStubServer.find(d.getJSONArray("sc_providers"), "provider_id", code.get("provider_id")).get("provider_name"));
        out.put("purchase_no", code.get("purchase_no"));
        out.put("stockin_no", code.get("stockin_no"));
        JSONObject stockout = stockout(d, code);
        if (stockout == null) {
            out.put("order_count", -1);
        } else {
            out.put("stockout_id", stockout.get("stockout_id"));
            out.put("stockout_no", stockout.get("stockout_no"));
            out.put("stockout_status", stockout.get("status"));
            out.put("trade_no", stockout.get("trade_no"));
            out.put("order_count", stockout.getJSONArray("details").size());
            if (stockout.getIntValue("wall_id") != 0) {
                JSONObject wall = ErpStubServer.find(d.getJSONArray("sc_walls"), "wall_id", stockout.get("wall_id"));
                out.put("wall_id", wall.get("wall_id"));
                out.put("wall_no", wall.get("wall_no"));
                out.put("wall_info", wall.get("wall_no"));
            }
        }
        return out;
    }

    /** ScCodeOrderInfoDTO: the code's info (sc_code_info) and the details of its stockout. */
    private static JSONObject orderInfo(JSONObject d, JSONObject code) {
        JSONObject info = baseInfo(d, code);
        info.put("goods_num", 1);
        JSONArray details = new JSONArray();
        JSONObject stockout = stockout(d, code);
        if (stockout != null) {
            info.put("logistics_no", stockout.get("logistics_no"));
            if (stockout.getIntValue("wall_id") != 0) {
                JSONObject basket = ErpStubServer.find(
                        ErpStubServer.find(d.getJSONArray("sc_walls"), "wall_id", stockout.get("wall_id")).getJSONArray("baskets"),
                        "rec_id", stockout.get("basket_id"));
                info.put("basket_no", basket.get("basket_no"));
                info.put("basket_seq", basket.get("basket_sep"));
            }
            for (JSONObject detail : ErpStubServer.rows(stockout.getJSONArray("details"))) {
                details.add(goodsDetail(d, detail, stockout));
            }
        }
        JSONObject out = new JSONObject();
        out.put("sc_code_info", info);
        out.put("details", details);
        return out;
    }

    /** DetailsVO / StallGoodsDetail of a stockout detail. */
    private static JSONObject goodsDetail(JSONObject d, JSONObject detail, JSONObject stockout) {
        JSONObject goods = goods(d, detail.getIntValue("spec_id"));
        JSONObject out = new JSONObject();
        out.putAll(detail);
        out.put("goods_name", goods.get("goods_name"));
        out.put("spec_no", goods.get("spec_no"));
        out.put("barcode", goods.get("barcode"));
        out.put("stockout_id", stockout.get("stockout_id"));
        out.put("status_str", detail.getIntValue("status") >= 20 ? "已分拣" : "待分拣");
        return out;
    }

    /** Whether every goods of a stockout has been put on its wall. */
    private static boolean onWall(JSONObject stockout) {
        for (JSONObject detail : ErpStubServer.rows(stockout.getJSONArray("details"))) {
            if (detail.getIntValue("status") < 20) {
                return false;
            }
        }
        return true;
    }

    private static List<JSONObject> wallOrders(JSONObject d, JSONObject wall) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject stockout : ErpStubServer.rows(d.getJSONArray("sc_stockouts"))) {
            if (stockout.getIntValue("wall_id") == wall.getIntValue("wall_id")) {
                out.add(stockout);
            }
        }
        return out;
    }

    /** StallPickWallDTO: the wall, with (detail) its baskets and the orders in them. */
    private static JSONObject wallDto(JSONObject d, JSONObject wall, boolean detail) {
        JSONObject out = new JSONObject();
        out.put("rec_id", wall.get("wall_id"));
        out.put("wall_no", wall.get("wall_no"));
        out.put("warehouse_id", wall.get("warehouse_id"));
        out.put("row_count", wall.get("row_count"));
        out.put("column_count", wall.get("column_count"));
        out.put("status", wall.get("status"));
        JSONArray baskets = new JSONArray();
        int goodsSize = 0;
        for (JSONObject b : ErpStubServer.rows(wall.getJSONArray("baskets"))) {
            JSONObject basket = new JSONObject();
            basket.put("rec_id", b.get("rec_id"));
            basket.put("basket_no", b.get("basket_no"));
            basket.put("basket_sep", b.get("basket_sep"));
            JSONArray orders = new JSONArray();
            int goodsCount = 0;
            for (JSONObject stockout : wallOrders(d, wall)) {
                if (stockout.getIntValue("basket_id") != b.getIntValue("rec_id")) {
                    continue;
                }
                JSONObject order = new JSONObject();
                order.put("rec_id", stockout.get("stockout_id"));
                order.put("stockout_id", stockout.get("stockout_id"));
                order.put("basket_id", b.get("rec_id"));
                order.put("basket_no", b.get("basket_no"));
                order.put("sequence", stockout.get("sequence"));
                JSONArray codes = new JSONArray();
                JSONArray lines = new JSONArray();
                for (JSONObject line : ErpStubServer.rows(stockout.getJSONArray("details"))) {
                    codes.add(goodsDetail(d, line, stockout));
                    lines.add(goodsDetail(d, line, stockout));
                    goodsCount += line.getIntValue("num");
                }
                order.put("stock_goods_sc_code_list", codes);
                order.put("stockout_order_detail_list", lines);
                orders.add(order);
            }
            basket.put("order_count", orders.size());
            basket.put("goods_count", goodsCount);
            goodsSize += goodsCount;
            if (detail) {
                basket.put("stockout_sc_pick_basket_detail_list", orders);
            }
            baskets.add(basket);
        }
        out.put("basket_goods_size", goodsSize);
        if (detail) {
            out.put("stockout_sc_pick_basket_list", baskets);
        }
        return out;
    }
}
