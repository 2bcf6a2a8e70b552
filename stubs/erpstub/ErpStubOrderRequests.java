/*
 * Stand-in part: the sales-order requests the ERP stand-in answers (see ErpStubServer), looked up in the data set's
 * sales_orders and sales_stockouts, in the form the app's DTOs read (snake_case).
 */
package erpstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ErpStubOrderRequests {

    private ErpStubOrderRequests() {
    }

    static void register(ErpStubServer s) {
        JSONObject d = s.data;
        // args: warehouse id, scanned no., pathway (1 order no., 2 stock-out no., 3 logistics no.)
        s.handle("wms.stockout.Sales.queryOrderByScanNo", (args, session) -> {
            String key = args.getIntValue(2) == 1 ? "trade_no" : args.getIntValue(2) == 2 ? "stockout_no" : "logistics_no";
            JSONObject stockout = null;
            JSONObject trade = null;
            for (JSONObject t : ErpStubServer.rows(d.getJSONArray("sales_orders"))) {
                JSONObject so = stockoutOf(d, t);
                if (t.getIntValue("warehouse_id") == args.getIntValue(0)
                        && args.getString(1).equals(key.equals("trade_no") ? t.getString(key) : so == null ? null : so.getString(key))) {
                    trade = t;
                    stockout = so;
                }
            }
            if (trade == null) {
                throw new IllegalArgumentException("order " + args.getString(1) + " not found");
            }
            JSONObject order = new JSONObject();
            order.put("src_order_no", trade.getString("trade_no"));
            order.put("status", trade.getString("status"));
            if (stockout != null) {
                order.put("stockout_no", stockout.getString("stockout_no"));
                order.put("logistics_no", stockout.getString("logistics_no"));
            }
            List<JSONObject> lines = new ArrayList<>();
            int count = 0;
            for (JSONObject detail : ErpStubServer.rows(trade.getJSONArray("details"))) {
                JSONObject line = new JSONObject();
                line.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", detail.get("spec_id")));
                line.put("num", detail.get("num"));
                line.put("position_no", ErpStubServer.find(d.getJSONArray("positions"), "position_id", detail.get("position_id")).get("position_no"));
                lines.add(line);
                count += detail.getIntValue("num");
            }
            order.put("goods_count", count);
            JSONObject out = new JSONObject();
            out.put("order", order);
            out.put("order_detail_list", lines);
            return out;
        });
        // args: warehouse id, zone type (below 0: all)
        s.handle("setting.WarehousePosition.getZoneList", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject z : ErpStubServer.rows(d.getJSONArray("zones"))) {
                if (z.getIntValue("warehouse_id") == args.getIntValue(0) && (args.getIntValue(1) < 0 || z.getIntValue("type") == args.getIntValue(1))) {
                    out.add(z);
                }
            }
            return out;
        });
        // args: warehouse id, zone id, pick no., reverse sort: the pick order with the goods to pick in that zone, a line
        // per goods and position with each order's share
        s.handle("wms.stockout.Sales.fetchPickOrder", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_no", args.getString(2));
            if (pick.getIntValue("warehouse_id") != args.getIntValue(0)) {
                return null;
            }
            return pickOrder(d, pick, args.getIntValue(1));
        });
        // args: the pick progress not yet taken (pick id, spec, position, number, request id each): the goods leave their
        // positions; answers the ids of the pick's stockouts that were cancelled meanwhile. The pick-and-sort pages upload
        // the same progress as uploadProgress, the retail pick page as updatePickProgress
        for (String name : new String[]{"wms.stockout.SalesPick.markGoodsPicked", "wms.stockout.SalesPick.uploadProgress",
                "wms.stockout.Sales.updatePickProgress"}) {
            s.handle(name, (args, session) -> {
                List<Integer> cancelled = new ArrayList<>();
                for (JSONObject pick : takePicked(d, args.getJSONArray(0))) {
                    for (Object tradeId : pick.getJSONArray("trade_ids")) {
                        JSONObject so = stockoutOf(d, ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", tradeId));
                        if (so != null && "cancelled".equals(so.getString("pick_status"))) {
                            cancelled.add(so.getIntValue("stockout_id"));
                        }
                    }
                }
                return cancelled;
            });
        }
        // args: pick id, the pick progress not yet taken, the count of goods picked without barcode: the pick list is picked.
        // The spoken pick list page (pick type 2) submits it as submitPickOrder, the retail pick page as submitSalesPick (its
        // progress sent before, null here)
        for (String name : new String[]{"wms.stockout.SalesPick.markPickListPicked", "wms.stockout.SalesPick.submitPickOrder",
                "wms.stockout.Sales.submitSalesPick"}) {
            s.handle(name, (args, session) -> {
                JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.get(0));
                takePicked(d, args.getJSONArray(1));
                pick.put("status", "picked");
                for (Object tradeId : pick.getJSONArray("trade_ids")) {
                    ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", tradeId).put("status", "picked");
                }
                JSONObject out = new JSONObject();
                out.put("status", 1);
                out.put("collaborative_mode", pick.getIntValue("collaborative_mode"));
                return out;
            });
        }
        // args: warehouse id, pick id, the pick progress not yet taken: those goods leave their positions and the pick list is
        // hung up, to be picked on later
        s.handle("wms.stockout.SalesPick.hangPickList", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.get(1));
            if (pick.getString("status") != null || !pick.getBooleanValue("can_hang_up")) {
                throw new IllegalArgumentException("pick order " + pick.getString("pick_no") + " can't be hung up");
            }
            takePicked(d, args.getJSONArray(2));
            pick.put("status", "hung_up");
            return null;
        });
        // pick page, the cart full (a pick list of orders of one goods each): args: warehouse id, pick id, the new cart's no.,
        // the pick progress not yet taken: those goods leave their positions; the orders whose goods are all picked go on
        // the full cart as a new pick list, picked, with their picked goods; the pick list goes on with the others on the new
        // cart. Answers the new pick list and the pick's cancelled stock-outs
        s.handle("wms.stockout.SalesPick.splitFullCart", (args, session) -> {
            JSONArray picks = d.getJSONArray("sales_pick_orders");
            JSONObject pick = ErpStubServer.find(picks, "pick_id", args.get(1));
            if (ErpStubServer.find(d.getJSONArray("pick_carts"), "cart_no", args.getString(2)).getIntValue("warehouse_id") != args.getIntValue(0)) {
                throw new IllegalArgumentException("cart " + args.getString(2) + " not found");
            }
            takePicked(d, args.getJSONArray(3));
            JSONObject split = new JSONObject();
            split.put("pick_id", ErpStubServer.rows(picks).stream().mapToInt(p -> p.getIntValue("pick_id")).max().getAsInt() + 1);
            split.put("pick_no", "JH" + split.get("pick_id"));
            split.put("title", pick.get("title"));
            split.put("warehouse_id", pick.get("warehouse_id"));
            split.put("pick_type", pick.get("pick_type"));
            split.put("status", "picked");
            split.put("cart_no", pick.get("cart_no"));
            split.put("trade_ids", new JSONArray());
            split.put("picked", new JSONArray());
            for (Object tradeId : new ArrayList<>(pick.getJSONArray("trade_ids"))) {
                JSONObject trade = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", tradeId);
                JSONObject goods = trade.getJSONArray("details").getJSONObject(0);
                int left = goods.getIntValue("num");
                if (picked(pick, goods.getIntValue("spec_id"), goods.getIntValue("position_id")) < left) {
                    continue;
                }
                for (JSONObject p : ErpStubServer.rows(pick.getJSONArray("picked"))) {
                    int n = p.getIntValue("spec_id") == goods.getIntValue("spec_id") && p.getIntValue("position_id") == goods.getIntValue("position_id")
                            ? Math.min(left, p.getIntValue("num")) : 0;
                    p.put("num", p.getIntValue("num") - n);
                    left -= n;
                }
                JSONObject moved = new JSONObject();
                moved.put("spec_id", goods.get("spec_id"));
                moved.put("position_id", goods.get("position_id"));
                moved.put("num", goods.get("num"));
                split.getJSONArray("picked").add(moved);
                split.getJSONArray("trade_ids").add(tradeId);
                pick.getJSONArray("trade_ids").remove(tradeId);
                trade.put("status", "picked");
            }
            if (split.getJSONArray("trade_ids").isEmpty()) {
                throw new IllegalArgumentException("no order of pick order " + pick.getString("pick_no") + " is picked in full");
            }
            picks.add(split);
            pick.put("cart_no", args.getString(2));
            JSONObject out = new JSONObject();
            out.put("new_pick_order_id", split.get("pick_id"));
            out.put("new_pick_order_no", split.get("pick_no"));
            out.put("canceled_order_ids", new JSONArray());
            return out;
        });
        // args: warehouse id: the warehouse's pick orders still waiting for their pick, each with its goods (total, picked,
        // still to pick)
        s.handle("wms.stockout.SalesPick.getSellWaitingPickList", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject pick : ErpStubServer.rows(d.getJSONArray("sales_pick_orders"))) {
                if (pick.getIntValue("warehouse_id") != args.getIntValue(0) || pick.getString("status") != null) {
                    continue;
                }
                java.util.Map<Object, JSONObject> goods = new java.util.LinkedHashMap<>();
                for (Object tradeId : pick.getJSONArray("trade_ids")) {
                    for (JSONObject detail : ErpStubServer.rows(ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", tradeId).getJSONArray("details"))) {
                        JSONObject line = goods.get(detail.get("spec_id"));
                        if (line == null) {
                            line = new JSONObject();
                            line.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", detail.get("spec_id")));
                            line.put("pick_id", pick.get("pick_id"));
                            goods.put(detail.get("spec_id"), line);
                        }
                        line.put("total_num", line.getIntValue("total_num") + detail.getIntValue("num"));
                    }
                }
                for (JSONObject done : ErpStubServer.rows(pick.getJSONArray("picked") == null ? new JSONArray() : pick.getJSONArray("picked"))) {
                    JSONObject line = goods.get(done.get("spec_id"));
                    line.put("num", line.getIntValue("num") + done.getIntValue("num"));
                }
                for (JSONObject line : goods.values()) {
                    line.put("need_pick_num", line.getIntValue("total_num") - line.getIntValue("num"));
                }
                JSONObject info = new JSONObject();
                info.put("pick_id", pick.get("pick_id"));
                info.put("pick_no", pick.get("pick_no"));
                info.put("goods_info", new ArrayList<>(goods.values()));
                out.add(info);
            }
            return out;
        });
        // args: search (picker_id, warehouse_id, status): the pick orders given to that picker in the warehouse, still waiting
        // for their pick (status 10)
        s.handle("wms.stockout.Sales.queryPickOrderForPda", (args, session) -> {
            JSONObject search = args.getJSONObject(0);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject pick : ErpStubServer.rows(d.getJSONArray("sales_pick_orders"))) {
                if (pick.getIntValue("picker_id") == search.getIntValue("picker_id") && pick.getIntValue("warehouse_id") == search.getIntValue("warehouse_id")
                        && pick.getString("status") == null && search.getIntValue("status") == 10) {
                    JSONObject info = new JSONObject();
                    info.put("rec_id", pick.get("pick_id"));
                    info.put("pick_no", pick.get("pick_no"));
                    info.put("warehouse_id", pick.get("warehouse_id"));
                    info.put("zone_id", pick.getIntValue("zone_id"));
                    info.put("pick_group_name", pick.getString("pick_group_name"));
                    info.put("order_num", pick.getJSONArray("trade_ids").size());
                    int count = 0;
                    for (Object tradeId : pick.getJSONArray("trade_ids")) {
                        for (JSONObject detail : ErpStubServer.rows(ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", tradeId).getJSONArray("details"))) {
                            count += detail.getIntValue("num");
                        }
                    }
                    info.put("goods_count", count);
                    out.add(info);
                }
            }
            return out;
        });
        // args: pick id: the pick order with its goods (a line per goods and position), all zones
        s.handle("wms.stockout.SalesPick.pickListOverview", (args, session) ->
                pickOrder(d, ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.get(0)), -1));
        // args: warehouse id, order, stock-out or logistics no.: the order's goods still lacking, at their positions
        s.handle("wms.stockout.SalesPick.fetchLackStockoutOrder", (args, session) -> {
            JSONObject so = stockoutByNo(d, args.getIntValue(0), args.getString(1));
            JSONObject trade = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id"));
            List<JSONObject> lines = new ArrayList<>();
            for (JSONObject detail : ErpStubServer.rows(trade.getJSONArray("details"))) {
                if (detail.getIntValue("lack_num") > 0) {
                    JSONObject line = goodsAt(d, trade.getIntValue("warehouse_id"), detail);
                    line.put("num", detail.get("lack_num"));
                    lines.add(line);
                }
            }
            if (lines.isEmpty()) {
                throw new IllegalArgumentException("order " + args.getString(1) + " lacks no goods");
            }
            JSONObject out = stockoutHead(so, trade);
            out.put("goods_detail_list", lines);
            return out;
        });
        // args: stock-out id, the goods picked (spec, from position, number), request id: the lacking goods leave their
        // positions and the order lacks them no more
        s.handle("wms.stockout.SalesPick.markLackStockoutOrderPicked", (args, session) -> {
            JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", args.get(0));
            JSONObject trade = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id"));
            if (args.getString(2) != null && args.getString(2).equals(so.getString("lack_request_id"))) {
                return null;
            }
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(1))) {
                JSONObject detail = null;
                for (JSONObject line : ErpStubServer.rows(trade.getJSONArray("details"))) {
                    if (line.getIntValue("spec_id") == m.getIntValue("spec_id") && line.getIntValue("lack_num") > 0) {
                        detail = line;
                    }
                }
                JSONObject from = ErpStubStockRequests.stockRow(d, trade.getIntValue("warehouse_id"), m.getIntValue("spec_id"), m.getIntValue("from_position_id"), false);
                if (detail == null || detail.getIntValue("lack_num") < m.getIntValue("num")) {
                    throw new IllegalArgumentException("spec " + m.get("spec_id") + " is not lacking in " + so.getString("stockout_no"));
                }
                if (from == null || from.getIntValue("stock_num") < m.getIntValue("num")) {
                    throw new IllegalArgumentException("库存不足");
                }
                from.put("stock_num", from.getIntValue("stock_num") - m.getIntValue("num"));
                detail.put("lack_num", detail.getIntValue("lack_num") - m.getIntValue("num"));
            }
            so.put("lack_request_id", args.getString(2));
            boolean lacking = false;
            for (JSONObject line : ErpStubServer.rows(trade.getJSONArray("details"))) {
                lacking |= line.getIntValue("lack_num") > 0;
            }
            if (!lacking) {
                trade.put("status", "picked");
            }
            return null;
        });
        // args: order, stock-out or logistics no., unused: the orders that share that number (reused logistics numbers), to
        // choose from; none when one order has it, null when no order has it
        s.handle("wms.stockout.Sales.checkOrderNo", (args, session) -> sharedNo(d, args.getString(0)));
        // the same for pick by order
        s.handle("wms.stockout.Sales.checkOrderInfo", (args, session) -> sharedNo(d, args.getString(0)));
        // args: warehouse id, stock-out id, version: the lacking order's pick is undone, the goods it took go back on their
        // positions and it waits for a pick again
        s.handle("wms.stockout.Sales.reverseLackGoodsPick", (args, session) -> {
            JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", args.get(1));
            JSONObject trade = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id"));
            if (!"lack".equals(trade.getString("status"))) {
                throw new IllegalArgumentException(so.getString("stockout_no") + " lacks no goods");
            }
            if (so.getIntValue("version_id") != args.getIntValue(2)) {
                throw new IllegalArgumentException(so.getString("stockout_no") + " was changed, load it again");
            }
            for (JSONObject detail : ErpStubServer.rows(trade.getJSONArray("details"))) {
                JSONObject st = ErpStubStockRequests.stockRow(d, args.getIntValue(0), detail.getIntValue("spec_id"), detail.getIntValue("position_id"), true);
                st.put("stock_num", st.getIntValue("stock_num") + detail.getIntValue("num") - detail.getIntValue("lack_num"));
                detail.remove("lack_num");
            }
            trade.put("status", "waiting_pick");
            so.put("version_id", so.getIntValue("version_id") + 1);
            return null;
        });
        // args: warehouse id, stock-out or logistics no.: the intercepted order with its picked goods
        s.handle("wms.stockout.SalesPick.fetchBlockStockoutOrder", (args, session) -> {
            JSONObject so = stockoutByNo(d, args.getIntValue(0), args.getString(1));
            if (so.getIntValue("block") != 1) {
                throw new IllegalArgumentException("order " + args.getString(1) + " is not intercepted");
            }
            JSONObject trade = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id"));
            List<JSONObject> lines = new ArrayList<>();
            for (JSONObject detail : ErpStubServer.rows(trade.getJSONArray("details"))) {
                JSONObject line = goodsAt(d, trade.getIntValue("warehouse_id"), detail);
                line.put("num", detail.get("num"));
                line.put("refund", detail.getBooleanValue("refund"));
                lines.add(line);
            }
            JSONObject out = stockoutHead(so, trade);
            out.put("goods_detail_list", lines);
            return out;
        });
        // args: warehouse id, stock-out id, case id, version: the interception is released
        s.handle("wms.stockout.SalesPick.cancelBlockStockout", (args, session) -> {
            JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", args.get(1));
            if (so.getIntValue("block") != 1) {
                throw new IllegalArgumentException(so.getString("stockout_no") + " is not intercepted");
            }
            if (so.getIntValue("version_id") != args.getIntValue(3)) {
                throw new IllegalArgumentException(so.getString("stockout_no") + " was changed, load it again");
            }
            so.put("block", 0);
            so.put("case_id", args.getIntValue(2));
            JSONObject trade = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id"));
            // released into a return case: the order's picked goods are put in the case, to go back on the shelves (pick return)
            if (args.getIntValue(2) != 0) {
                JSONObject c = goodsCase(d, "case_id", args.get(2));
                for (JSONObject detail : ErpStubServer.rows(trade.getJSONArray("details"))) {
                    JSONObject g = new JSONObject();
                    g.put("spec_id", detail.get("spec_id"));
                    g.put("num", detail.get("num"));
                    c.getJSONArray("goods").add(g);
                }
                c.put("use_type", 1);
            }
            // an order refunded on every line: its picked goods wait on the refund shelving position (-11) to go back up
            if (ErpStubServer.rows(trade.getJSONArray("details")).stream().allMatch(l -> l.getBooleanValue("refund"))) {
                for (JSONObject detail : ErpStubServer.rows(trade.getJSONArray("details"))) {
                    JSONObject st = ErpStubStockRequests.stockRow(d, trade.getIntValue("warehouse_id"), detail.getIntValue("spec_id"), -11, true);
                    st.put("stock_num", st.getIntValue("stock_num") + detail.getIntValue("num"));
                }
                trade.put("status", "refunded");
            }
            so.put("version_id", so.getIntValue("version_id") + 1);
            return null;
        });
        // args: scanned no., unused: the intercepted orders that use that logistics no. (reused numbers), to choose from
        s.handle("wms.stockout.Sales.queryBlockOrders", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject so : ErpStubServer.rows(d.getJSONArray("sales_stockouts"))) {
                if (so.getIntValue("block") == 1 && args.getString(0).equals(so.getString("logistics_no"))) {
                    JSONObject order = new JSONObject();
                    order.put("order_id", so.get("stockout_id"));
                    order.put("order_no", so.get("stockout_no"));
                    order.put("order_name", ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id")).get("trade_no"));
                    order.put("error", so.getString("logistics_no") + " intercepted");
                    out.add(order);
                }
            }
            return out;
        });
        // args: warehouse id, pick no., or logistics or stock-out no. of one of its orders: the picked pick order to sort,
        // all zones
        s.handle("wms.stockout.SalesPick.getSalesPickOrder", (args, session) -> {
            JSONObject found = null;
            for (JSONObject pick : ErpStubServer.rows(d.getJSONArray("sales_pick_orders"))) {
                boolean match = args.getString(1).equals(pick.getString("pick_no"));
                for (Object tradeId : pick.getJSONArray("trade_ids")) {
                    JSONObject so = stockoutOf(d, ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", tradeId));
                    match |= so != null && (args.getString(1).equals(so.getString("logistics_no")) || args.getString(1).equals(so.getString("stockout_no")));
                }
                if (match && pick.getIntValue("warehouse_id") == args.getIntValue(0)) {
                    found = pick;
                }
            }
            if (found == null) {
                throw new IllegalArgumentException("pick order " + args.getString(1) + " not found");
            }
            if (!"picked".equals(found.getString("status"))) {
                throw new IllegalArgumentException("pick order " + found.getString("pick_no") + " is not picked");
            }
            return pickOrder(d, found, -1);
        });
        // args: unused: the picked pick orders waiting to be sorted, the newest first (sorting's history)
        s.handle("wms.stockout.Sales.getHistoryPickOrders", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject pick : ErpStubServer.rows(d.getJSONArray("sales_pick_orders"))) {
                if ("picked".equals(pick.getString("status"))) {
                    JSONObject order = new JSONObject();
                    order.put("order_no", pick.get("pick_no"));
                    order.put("created", pick.get("created"));
                    out.add(0, order);
                }
            }
            return out;
        });
        // args: pick id, the sort progress (stock-out, spec, number sorted), unused: kept on the pick order
        s.handle("wms.stockout.Sales.saveSortProgress", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.get(0));
            JSONArray progress = pick.getJSONArray("sort_progress");
            if (progress == null) {
                progress = new JSONArray();
                pick.put("sort_progress", progress);
            }
            for (JSONObject p : ErpStubServer.rows(args.getJSONArray(1))) {
                JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", p.get("stockout_id"));
                JSONObject have = null;
                for (JSONObject row : ErpStubServer.rows(progress)) {
                    if (row.getIntValue("stockout_id") == so.getIntValue("stockout_id") && row.getIntValue("spec_id") == p.getIntValue("spec_id")) {
                        have = row;
                    }
                }
                if (have == null) {
                    have = new JSONObject();
                    have.put("stockout_id", so.get("stockout_id"));
                    have.put("spec_id", p.get("spec_id"));
                    progress.add(have);
                }
                have.put("num", p.getIntValue("num"));
            }
            return null;
        });
        // args: pick id, the stock-outs the user chose to finish unsorted: the pick order is sorted
        s.handle("wms.stockout.SalesPick.markPicklistSorted", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.get(0));
            if (!"picked".equals(pick.getString("status"))) {
                throw new IllegalArgumentException("pick order " + pick.getString("pick_no") + " is not picked");
            }
            pick.put("status", "sorted");
            for (Object tradeId : pick.getJSONArray("trade_ids")) {
                ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", tradeId).put("status", "sorted");
            }
            return null;
        });
        // args: warehouse id, device type: the names of the warehouse's network printers
        s.handle("system.Service.getPrintServiceList", (args, session) -> {
            List<String> out = new ArrayList<>();
            for (JSONObject p : ErpStubServer.rows(d.getJSONArray("printers"))) {
                if (p.getIntValue("warehouse_id") == args.getIntValue(0)) {
                    out.add(p.getString("name"));
                }
            }
            return out;
        });
        // args: warehouse id, printer name, pick id: each order of the pick gets its waybill printed on that printer
        s.handle("system.Service.printPickLogistics", (args, session) -> {
            JSONObject printer = printer(d, args.getIntValue(0), args.getString(1));
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.get(2));
            for (Object tradeId : pick.getJSONArray("trade_ids")) {
                printWaybill(stockoutOf(d, ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", tradeId)), printer);
            }
            return new ArrayList<>();
        });
        // args: warehouse id, printer name, stock-out ids (or a map holding them as stockout_id), unused, force reprint, unused:
        // each order's waybill printed on that printer (the orders' stock-outs, and those of the trades a purchase stock-in's
        // quick consign holds)
        s.handle("system.Service.printLogistics", (args, session) -> {
            JSONObject printer = printer(d, args.getIntValue(0), args.getString(1));
            JSONArray ids = args.get(2) instanceof JSONObject ? args.getJSONObject(2).getJSONArray("stockout_id") : args.getJSONArray(2);
            JSONArray stockouts = new JSONArray();
            stockouts.addAll(d.getJSONArray("sales_stockouts"));
            stockouts.addAll(d.getJSONArray("consign_trades"));
            for (Object id : ids) {
                printWaybill(ErpStubServer.find(stockouts, "stockout_id", id), printer);
            }
            return new ArrayList<>();
        });
        // args: warehouse id, printer name, tag printer name, pick id: each order of the pick gets its waybill printed on that
        // printer and its logistics tag on the tag printer
        s.handle("system.Service.printPickLogisticsWithTag", (args, session) -> {
            JSONObject printer = printer(d, args.getIntValue(0), args.getString(1));
            JSONObject tagPrinter = printer(d, args.getIntValue(0), args.getString(2));
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.get(3));
            for (Object tradeId : pick.getJSONArray("trade_ids")) {
                JSONObject so = stockoutOf(d, ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", tradeId));
                printWaybill(so, printer);
                printTag(so, tagPrinter);
            }
            return new ArrayList<>();
        });
        // pick print page (a pick of print type 1, before its pick), and the aisle pick page's print (printPickOrders, pick
        // type 3): args: warehouse id, printer name, pick id, or warehouse id,
        // printer name, tag printer name, pick id: each order of the pick gets its waybill printed on that printer (and its
        // logistics tag on the tag printer); answers the orders that failed (none)
        for (String name : new String[]{"system.Service.printPick", "system.Service.printPickWithTag", "system.Service.printPickOrders"}) {
            s.handle(name, (args, session) -> {
                boolean tag = args.size() == 4;
                JSONObject printer = printer(d, args.getIntValue(0), args.getString(1));
                JSONObject tagPrinter = tag ? printer(d, args.getIntValue(0), args.getString(2)) : null;
                JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.get(tag ? 3 : 2));
                for (Object tradeId : pick.getJSONArray("trade_ids")) {
                    JSONObject so = stockoutOf(d, ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", tradeId));
                    printWaybill(so, printer);
                    if (tag) {
                        printTag(so, tagPrinter);
                    }
                }
                return new ArrayList<>();
            });
        }
        // multi-zone pick page (pick type 4 or 6), another zone chosen on its zone spinner: args: pick id, zone id, reverse
        // sort: the pick order with its goods to pick in that zone
        s.handle("wms.stockout.SalesPick.switchPickZone", (args, session) ->
                pickOrder(d, ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.get(0)), args.getIntValue(1)));
        // aisle pick page (pick type 3, picked from the printed orders): args: pick id, unused, unused: the pick's goods leave
        // the positions its orders were given, the pick list and its orders are picked
        s.handle("wms.stockout.SalesPick.finishPick", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.get(0));
            if (pick.getString("status") != null) {
                throw new IllegalArgumentException("pick order " + pick.getString("pick_no") + " is " + pick.getString("status"));
            }
            JSONArray progress = new JSONArray();
            for (Object tradeId : pick.getJSONArray("trade_ids")) {
                JSONObject trade = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", tradeId);
                for (JSONObject detail : ErpStubServer.rows(trade.getJSONArray("details"))) {
                    JSONObject p = new JSONObject();
                    p.put("pick_id", pick.get("pick_id"));
                    p.put("spec_id", detail.get("spec_id"));
                    p.put("position_id", detail.get("position_id"));
                    p.put("num", detail.get("num"));
                    progress.add(p);
                }
                trade.put("status", "picked");
            }
            takePicked(d, progress);
            pick.put("status", "picked");
            return new JSONObject();
        });
        // pick-and-sort page, marking a goods lacking: args: warehouse id, position id, barcode, defective: the position's
        // stock rows of the goods of that barcode
        s.handle("wms.StockSpec.getPositionStockDetail", (args, session) ->
                ErpStubStockPrintRequests.positionGoods(d, args.getIntValue(0), args.getIntValue(1), args.getString(2)));
        // pick page in allocation mode 2, a goods lacking on its position: args: warehouse id, spec id, unused: the positions
        // of the warehouse holding the goods (good goods, in stock), with their zone and stock; their sort no. the position no.
        s.handle("wms.StockSpec.getGoodsPositions", (args, session) -> {
            ErpStubServer.find(d.getJSONArray("goods"), "spec_id", args.get(1));
            JSONArray out = ErpStubStockTransferRequests.positions(d, args.getIntValue(0), args.getIntValue(1));
            out.forEach(at -> ((JSONObject) at).put("sort_no", ((JSONObject) at).get("position_no")));
            return out;
        });
        // pick page, on to sorting once the pick is done: args: warehouse id, cart no. (or the pick no. scanned): the picked
        // pick order on that cart, to sort, all zones
        s.handle("wms.stockout.SalesPick.getSortOrderByCart", (args, session) -> {
            for (JSONObject pick : ErpStubServer.rows(d.getJSONArray("sales_pick_orders"))) {
                if (pick.getIntValue("warehouse_id") == args.getIntValue(0)
                        && (args.getString(1).equals(pick.getString("pick_no")) || args.getString(1).equals(pick.getString("cart_no")))) {
                    if (!"picked".equals(pick.getString("status"))) {
                        throw new IllegalArgumentException("pick order " + pick.getString("pick_no") + " is not picked");
                    }
                    return pickOrder(d, pick, -1);
                }
            }
            throw new IllegalArgumentException("cart " + args.getString(1) + " holds no pick order");
        });
        // args: warehouse id, printer name, tag printer name, stock-out ids, unused, force reprint, unused: each order's waybill
        // printed on that printer, its logistics tag on the tag printer
        s.handle("system.Service.printLogisticsWithTag", (args, session) -> {
            JSONObject printer = printer(d, args.getIntValue(0), args.getString(1));
            JSONObject tagPrinter = printer(d, args.getIntValue(0), args.getString(2));
            for (Object id : args.getJSONArray(3)) {
                JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", id);
                printWaybill(so, printer);
                printTag(so, tagPrinter);
            }
            return new ArrayList<>();
        });
        // args: stock-out ids, unused: what stops each order from being consigned and printed, an intercepted order (code 106)
        s.handle("wms.stockout.Sales.checkConsignPrint", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object id : args.getJSONArray(0)) {
                JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", id);
                if (so.getIntValue("block") == 1) {
                    JSONObject error = new JSONObject();
                    error.put("order_id", so.get("stockout_id"));
                    error.put("order_no", so.get("stockout_no"));
                    error.put("no", so.get("stockout_no"));
                    error.put("error_code", "106");
                    error.put("error", "intercepted");
                    out.add(error);
                }
            }
            return out;
        });
        // pick-and-sort page, the pick done (stockout_consign_after_sort_pick bit 4): args: pick no., 3: each picked (or
        // sorted) order of the pick list with its waybill printed ships (stock-out 110, order consigned); the others come
        // back with their error
        s.handle("wms.stockout.Sales.batchConsignByPikcList", (args, session) -> {
            List<JSONObject> errors = new ArrayList<>();
            for (Object tradeId : ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_no", args.getString(0)).getJSONArray("trade_ids")) {
                JSONObject trade = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", tradeId);
                JSONObject so = stockoutOf(d, trade);
                JSONArray prints = so.getJSONArray("printed");
                boolean printed = prints != null && ErpStubServer.rows(prints).stream().anyMatch(p -> "waybill".equals(p.getString("print_type")));
                if (!printed || !java.util.Arrays.asList("picked", "sorted").contains(trade.getString("status"))) {
                    JSONObject error = new JSONObject();
                    error.put("order_id", so.get("stockout_id"));
                    error.put("order_no", so.get("stockout_no"));
                    error.put("order_name", trade.get("trade_no"));
                    error.put("error_code", printed ? "" : "SALES_STOCKOUT_LOGISTICS_PRINT_UN");
                    error.put("error", printed ? "not picked" : "waybill not printed");
                    errors.add(error);
                    continue;
                }
                so.put("status", 110);
                trade.put("status", "consigned");
            }
            return errors;
        });
        // pick pages, the print failures reprinted: args: stock-out ids, unused: each order's waybill printed again (on the
        // printer the server keeps for it); answers the orders that failed (none)
        s.handle("wms.stockout.Sales.reprintOrders", (args, session) -> {
            for (Object id : args.getJSONArray(0)) {
                JSONObject printed = new JSONObject();
                printed.put("print_type", "waybill");
                ErpStubOrderCheckRequests.list(ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", id), "printed").add(printed);
            }
            return new ArrayList<>();
        });
        // args: stock-out ids: their interception is cleared (none left: an empty answer), so their documents print again
        // (sorting, wave check)
        s.handle("wms.stockout.Sales.clearBlockForPDA", (args, session) -> {
            for (Object id : args.getJSONArray(0)) {
                ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", id).put("block", 0);
            }
            return new ArrayList<>();
        });
        // args: case id, the goods put back (spec_id, position_id, num, defect): they go from the case onto the position
        s.handle("wms.GoodsCase.returnCaseGoods", (args, session) -> {
            JSONObject c = goodsCase(d, "case_id", args.get(0));
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(1))) {
                JSONObject g = ErpStubServer.find(c.getJSONArray("goods"), "spec_id", m.get("spec_id"));
                if (m.getIntValue("num") <= 0 || m.getIntValue("num") > g.getIntValue("num")) {
                    throw new IllegalArgumentException("case " + c.getString("case_no") + " holds " + g.getIntValue("num") + " of spec " + m.get("spec_id"));
                }
                JSONObject p = ErpStubStockRequests.positionById(d, m.getIntValue("position_id"));
                JSONObject to = ErpStubStockRequests.stockRow(d, c.getIntValue("warehouse_id"), m.getIntValue("spec_id"), p.getIntValue("position_id"), m.getBooleanValue("defect"), true);
                to.put("stock_num", to.getIntValue("stock_num") + m.getIntValue("num"));
                g.put("num", g.getIntValue("num") - m.getIntValue("num"));
                if (g.getIntValue("num") == 0) {
                    c.getJSONArray("goods").remove(g);
                }
            }
            return null;
        });
        // args: warehouse id, stock-out, logistics or order no.: the order (none when no order has that number)
        s.handle("wms.stockout.Sales.searchStockoutOrder", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            JSONObject so;
            try {
                so = stockoutByNo(d, args.getIntValue(0), args.getString(1));
            } catch (IllegalArgumentException e) {
                return out;
            }
            JSONObject trade = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id"));
            JSONObject order = new JSONObject();
            order.put("stockout_id", so.get("stockout_id"));
            order.put("stockout_no", so.get("stockout_no"));
            order.put("logistics_no", so.get("logistics_no"));
            order.put("logistics_name", so.get("logistics_name"));
            int count = 0;
            for (JSONObject detail : ErpStubServer.rows(trade.getJSONArray("details"))) {
                count += detail.getIntValue("num");
            }
            order.put("goods_type_count", trade.getJSONArray("details").size());
            order.put("goods_count", count);
            for (JSONObject pick : ErpStubServer.rows(d.getJSONArray("sales_pick_orders"))) {
                if (pick.getJSONArray("trade_ids").contains(trade.get("trade_id"))) {
                    order.put("picklist_no", pick.get("pick_no"));
                }
            }
            out.add(order);
            return out;
        });
        // args: warehouse id, stock-out ids, picker id, zone id, pick type: a new pick order of the orders that lack goods;
        // the others come back in the error list
        s.handle("wms.stockout.Sales.createdPickOrderForRePick", (args, session) -> {
            JSONArray tradeIds = new JSONArray();
            JSONArray errors = new JSONArray();
            for (Object id : args.getJSONArray(1)) {
                JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", id);
                JSONObject trade = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id"));
                if ("lack".equals(trade.getString("status"))) {
                    tradeIds.add(trade.get("trade_id"));
                } else {
                    JSONObject error = new JSONObject();
                    error.put("id", so.get("stockout_id"));
                    error.put("error", so.getString("stockout_no") + " lacks no goods");
                    errors.add(error);
                }
            }
            if (!tradeIds.isEmpty()) {
                int pickId = 0;
                for (JSONObject pick : ErpStubServer.rows(d.getJSONArray("sales_pick_orders"))) {
                    pickId = Math.max(pickId, pick.getIntValue("pick_id"));
                }
                JSONObject pick = new JSONObject();
                pick.put("pick_id", pickId + 1);
                pick.put("pick_no", "JH" + (pickId + 1));
                pick.put("title", "[Re-pick]");
                pick.put("warehouse_id", args.getIntValue(0));
                pick.put("pick_type", args.getIntValue(4));
                pick.put("picker_id", args.getIntValue(2));
                pick.put("zone_id", args.getIntValue(3));
                pick.put("trade_ids", tradeIds);
                d.getJSONArray("sales_pick_orders").add(pick);
                for (Object tradeId : tradeIds) {
                    ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", tradeId).put("status", "waiting_pick");
                }
            }
            JSONObject out = new JSONObject();
            out.put("error_list", errors);
            return out;
        });
        // args: warehouse id, zone id (0: all), stock-out, logistics or order no.: the order's goods still to pick in the zone
        s.handle("wms.stockout.SalesPick.fetchSingleOrder", (args, session) -> {
            JSONObject so = stockoutByNo(d, args.getIntValue(0), args.getString(2));
            JSONObject trade = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id"));
            if (!"waiting_pick".equals(trade.getString("status"))) {
                throw new IllegalArgumentException("order " + args.getString(2) + " is not waiting for pick");
            }
            List<JSONObject> lines = new ArrayList<>();
            for (JSONObject detail : ErpStubServer.rows(trade.getJSONArray("details"))) {
                JSONObject position = ErpStubServer.find(d.getJSONArray("positions"), "position_id", detail.get("position_id"));
                int left = detail.getIntValue("num") - detail.getIntValue("picked_num");
                if (left <= 0 || (args.getIntValue(1) != 0 && position.getIntValue("zone_id") != args.getIntValue(1))) {
                    continue;
                }
                JSONObject line = goodsAt(d, trade.getIntValue("warehouse_id"), detail);
                JSONObject at = new JSONObject();
                at.put("position_id", position.get("position_id"));
                at.put("position_no", position.get("position_no"));
                at.put("zone_id", position.get("zone_id"));
                at.put("stock_num", line.get("stock_num"));
                at.put("stock_num_show", line.get("stock_num"));
                at.put("sort_no", position.get("position_no"));
                JSONObject batch = new JSONObject();
                batch.put("stock_num", line.get("stock_num"));
                batch.put("stock_num_show", line.get("stock_num"));
                at.put("stock_detail_list", java.util.Collections.singletonList(batch));
                line.put("position_data", at);
                line.put("num", left);
                lines.add(line);
            }
            JSONObject out = stockoutHead(so, trade);
            out.put("no_barcode_pick_every_day_num", -1);
            out.put("pick_goods_data_list", lines);
            return out;
        });
        // args: warehouse id, barcode, scan kinds, unused: the goods of that barcode or spec no.
        s.handle("goods.GoodsSpec.getSmartGoodsInfo", (args, session) -> ErpStubStockRequests.goodsByBarcode(d, args.getString(1)));
        // args: warehouse id, barcode, scan kinds, unused: the goods of that barcode or spec no. (sorting, a barcode not in the pick)
        s.handle("goods.GoodsSpec.queryGoods", (args, session) -> ErpStubStockRequests.goodsByBarcode(d, args.getString(1)));
        // args: barcode: the goods of that barcode or spec no. (pick return, a barcode not in the case)
        s.handle("setting.GoodsSpec.searchGoodsByBarcode", (args, session) -> ErpStubStockRequests.goodsByBarcode(d, args.getString(0)));
        // args: the progress of one order's goods (stock-out, spec, position, number, request id): they leave their positions
        s.handle("wms.stockout.SalesPick.updatePickProgress", (args, session) -> {
            takeForOrder(d, args.getJSONArray(0));
            return null;
        });
        // args: stock-out id, the goods picked not yet reported: the order is picked
        s.handle("wms.stockout.SalesPick.singleOrderPicked", (args, session) -> {
            JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", args.get(0));
            JSONObject trade = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id"));
            takeForOrder(d, args.getJSONArray(1));
            for (JSONObject detail : ErpStubServer.rows(trade.getJSONArray("details"))) {
                if (detail.getIntValue("picked_num") < detail.getIntValue("num")) {
                    throw new IllegalArgumentException(so.getString("stockout_no") + " is not picked whole");
                }
            }
            trade.put("status", "picked");
            return null;
        });
        // args: warehouse id, case no.: the case (its use: 0 empty, 1 odd goods, 2 defect)
        s.handle("wms.GoodsCase.scan", (args, session) -> {
            JSONObject c = goodsCase(d, "case_no", args.getString(1));
            if (c.getIntValue("warehouse_id") != args.getIntValue(0)) {
                throw new IllegalArgumentException("case " + args.getString(1) + " not found");
            }
            JSONObject out = new JSONObject();
            out.put("rec_id", c.get("case_id"));
            out.put("case_no", c.get("case_no"));
            out.put("use_type", c.getJSONArray("goods").isEmpty() ? 0 : c.getIntValue("use_type"));
            out.put("defect", c.getIntValue("defect"));
            out.put("goods_num", c.getJSONArray("goods").size());
            out.put("case_goods_list", new JSONArray());
            return out;
        });
        // args: case id, zone id: the goods the case holds, with the position each goes back to in that zone
        s.handle("wms.GoodsCase.getDetail", (args, session) -> {
            JSONObject c = goodsCase(d, "case_id", args.get(0));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubServer.rows(c.getJSONArray("goods"))) {
                JSONObject line = new JSONObject();
                line.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", g.get("spec_id")));
                line.put("num", g.get("num"));
                line.put("one_to_one_barcode", true);
                for (JSONObject st : ErpStubStockRequests.stockRows(d, c.getIntValue("warehouse_id"), g.getIntValue("spec_id"))) {
                    JSONObject p = ErpStubStockRequests.positionById(d, st.getIntValue("position_id"));
                    if (p.getIntValue("zone_id") == args.getIntValue(1)) {
                        line.put("position_no", p.get("position_no"));
                    }
                }
                out.add(line);
            }
            return out;
        });
        // args: case id, spec id, number, position id: the goods go from the case onto the position
        s.handle("wms.StockSpec.shelveCaseGoods", (args, session) -> {
            JSONObject c = goodsCase(d, "case_id", args.get(0));
            JSONObject g = ErpStubServer.find(c.getJSONArray("goods"), "spec_id", args.get(1));
            int num = args.getIntValue(2);
            if (num <= 0 || num > g.getIntValue("num")) {
                throw new IllegalArgumentException("case " + c.getString("case_no") + " holds " + g.getIntValue("num") + " of spec " + args.get(1));
            }
            JSONObject p = ErpStubStockRequests.positionById(d, args.getIntValue(3));
            JSONObject to = ErpStubStockRequests.stockRow(d, c.getIntValue("warehouse_id"), args.getIntValue(1), p.getIntValue("position_id"), true);
            to.put("stock_num", to.getIntValue("stock_num") + num);
            g.put("num", g.getIntValue("num") - num);
            if (g.getIntValue("num") == 0) {
                c.getJSONArray("goods").remove(g);
            }
            return null;
        });
        // args: warehouse id, cart no.: the cart, with its blind pick still open (pick id 0: none)
        s.handle("wms.stockout.SalesPick.getBlindPickInfo", (args, session) -> {
            JSONObject cart = null;
            for (JSONObject c : ErpStubServer.rows(d.getJSONArray("pick_carts"))) {
                if (c.getString("cart_no").equalsIgnoreCase(args.getString(1)) && c.getIntValue("warehouse_id") == args.getIntValue(0)) {
                    cart = c;
                }
            }
            if (cart == null) {
                throw new IllegalArgumentException("cart " + args.getString(1) + " not found");
            }
            JSONObject out = new JSONObject();
            out.put("cart_id", cart.get("cart_id"));
            out.put("logistics_id", cart.getIntValue("logistics_id"));
            out.put("pick_id", 0);
            for (JSONObject pick : ErpStubServer.rows(d.getJSONArray("blind_picks"))) {
                if (pick.getIntValue("cart_id") == cart.getIntValue("cart_id") && "picking".equals(pick.getString("status"))) {
                    out.put("pick_id", pick.get("pick_id"));
                }
            }
            return out;
        });
        // args: warehouse id, logistics id (0: any), zone id, position id, barcode: the goods, how many of it the waiting
        // orders outside pick lists still need, and the position's stock
        s.handle("wms.stockout.SalesPick.getBlindPickGoods", (args, session) -> {
            List<JSONObject> found = ErpStubStockRequests.goodsByBarcode(d, args.getString(4));
            if (found.isEmpty()) {
                throw new IllegalArgumentException("goods " + args.getString(4) + " not found");
            }
            JSONObject goods = found.get(0);
            JSONObject out = new JSONObject();
            out.putAll(goods);
            out.put("merchant_no", goods.get("spec_no"));
            out.put("target_id", goods.get("spec_id"));
            out.put("order_count", blindNeed(d, args.getIntValue(0), args.getIntValue(1), goods.getIntValue("spec_id")));
            JSONObject st = ErpStubStockRequests.stockRow(d, args.getIntValue(0), goods.getIntValue("spec_id"), args.getIntValue(3), false);
            out.put("stock_num", st == null ? 0 : st.getIntValue("stock_num"));
            out.put("pick_num", 0);
            return out;
        });
        // args: warehouse id, logistics id, cart id, pick id (0: a new blind pick), zone id, position id, spec id, number:
        // the goods go from the position into the cart's blind pick; answers its id
        s.handle("wms.stockout.SalesPick.submitBlindPickGoods", (args, session) -> {
            int warehouseId = args.getIntValue(0);
            int num = args.getIntValue(7);
            if (num <= 0 || num > blindNeed(d, warehouseId, args.getIntValue(1), args.getIntValue(6))) {
                throw new IllegalArgumentException("no waiting order needs " + num + " of spec " + args.get(6));
            }
            JSONObject from = ErpStubStockRequests.stockRow(d, warehouseId, args.getIntValue(6), args.getIntValue(5), false);
            if (from == null || from.getIntValue("stock_num") < num) {
                throw new IllegalArgumentException("库存不足");
            }
            JSONObject pick;
            if (args.getIntValue(3) == 0) {
                int id = 1500;
                for (JSONObject p : ErpStubServer.rows(d.getJSONArray("blind_picks"))) {
                    id = Math.max(id, p.getIntValue("pick_id"));
                }
                pick = new JSONObject();
                pick.put("pick_id", id + 1);
                pick.put("warehouse_id", warehouseId);
                pick.put("cart_id", args.getIntValue(2));
                pick.put("logistics_id", args.getIntValue(1));
                pick.put("status", "picking");
                pick.put("goods", new JSONArray());
                d.getJSONArray("blind_picks").add(pick);
            } else {
                pick = ErpStubServer.find(d.getJSONArray("blind_picks"), "pick_id", args.get(3));
            }
            from.put("stock_num", from.getIntValue("stock_num") - num);
            JSONObject line = new JSONObject();
            line.put("spec_id", args.getIntValue(6));
            line.put("position_id", args.getIntValue(5));
            line.put("num", num);
            pick.getJSONArray("goods").add(line);
            return pick.getIntValue("pick_id");
        });
        // args: blind pick id: picking ends
        s.handle("wms.stockout.SalesPick.maskBlindPicked", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("blind_picks"), "pick_id", args.get(0));
            if (!"picking".equals(pick.getString("status"))) {
                throw new IllegalArgumentException("blind pick " + args.get(0) + " is done");
            }
            pick.put("status", "picked");
            return null;
        });
        // args: warehouse id, position no., spec id, number: the batches of that goods the position holds
        s.handle("wms.stockout.Sales.getBatchStockList", (args, session) -> {
            JSONObject p = ErpStubStockRequests.position(d, args.getIntValue(0), args.getString(1));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : ErpStubServer.rows(d.getJSONArray("stock_batches"))) {
                if (b.getIntValue("position_id") == p.getIntValue("position_id") && b.getIntValue("spec_id") == args.getIntValue(2)
                        && b.getIntValue("stock_num") > 0) {
                    JSONObject batch = new JSONObject();
                    batch.put("batch_id", b.get("batch_id"));
                    batch.put("batch_no", b.get("batch_no"));
                    batch.put("expire_date", b.get("expire_date"));
                    batch.put("position_id", p.get("position_id"));
                    batch.put("total_num", new java.math.BigDecimal(b.getIntValue("stock_num")).setScale(1));
                    out.add(batch);
                }
            }
            return out;
        });
        // args: the order's goods line (stock-out, spec, batch), the batch chosen for it (batch, position): the line now
        // takes that batch
        s.handle("wms.stockout.Sales.changeBatchAndExpire", (args, session) -> {
            JSONObject old = args.getJSONObject(0);
            JSONObject chosen = args.getJSONObject(1);
            JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", old.get("stockout_id"));
            JSONObject trade = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id"));
            JSONObject batch = ErpStubServer.find(d.getJSONArray("stock_batches"), "batch_id", chosen.get("batch_id"));
            if (batch.getIntValue("spec_id") != old.getIntValue("spec_id") || batch.getIntValue("stock_num") < old.getIntValue("num")) {
                throw new IllegalArgumentException("batch " + batch.getString("batch_no") + " can't take " + old.getIntValue("num"));
            }
            JSONObject line = ErpStubServer.find(trade.getJSONArray("details"), "spec_id", old.get("spec_id"));
            line.put("batch_id", batch.get("batch_id"));
            line.put("batch_no", batch.get("batch_no"));
            line.put("expire_date", batch.get("expire_date"));
            line.put("position_id", chosen.getIntValue("position_id"));
            return null;
        });
        // args: order no. or logistics no., show-error flag
        s.handle("wms.stockout.Sales.getTrade", (args, session) -> {
            for (JSONObject t : ErpStubServer.rows(d.getJSONArray("sales_orders"))) {
                JSONObject so = stockoutOf(d, t);
                if (so != null && (args.getString(0).equals(t.getString("trade_no")) || args.getString(0).equals(so.getString("logistics_no")))) {
                    JSONObject out = new JSONObject();
                    out.putAll(so);
                    out.put("trade_no", t.getString("trade_no"));
                    out.put("warehouse_id", t.get("warehouse_id"));
                    // an order of several waybills prints by its waybills
                    out.put("multi", ErpStubServer.rows(d.getJSONArray("logistics_orders")).stream()
                            .filter(w -> w.getIntValue("stockout_id") == so.getIntValue("stockout_id")).count() > 1);
                    return out;
                }
            }
            throw new IllegalArgumentException("order " + args.getString(0) + " not found");
        });
        // args: warehouse id, printer name, stock-out ids, copies, flag, type (1 the stock-out note, 2 the waybill, 3 both):
        // the print is recorded on each stock-out
        s.handle("system.Service.printStockout", (args, session) -> {
            JSONObject printer = printer(d, args.getIntValue(0), args.getString(1));
            for (Object id : args.getJSONArray(2)) {
                printed(ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", id), printer, args.getIntValue(5));
            }
            return new ArrayList<>();
        });
        // args: warehouse id, printer name, {logistics_id, logistics_order_id: waybill ids, stockout_id: stock-out ids}, copies,
        // flag, choice (1 the stock-out note, 4 the waybills, 5 both): the waybills printed are marked so, the print is
        // recorded on each stock-out
        s.handle("system.Service.printByLogistics", (args, session) -> {
            JSONObject printer = printer(d, args.getIntValue(0), args.getString(1));
            JSONObject param = args.getJSONObject(2);
            for (Object id : param.getJSONArray("logistics_order_id")) {
                JSONObject waybill = ErpStubServer.find(d.getJSONArray("logistics_orders"), "rec_id", id);
                if (args.getIntValue(5) != 1) {
                    waybill.put("logistics_print_status", 1);
                }
            }
            for (Object id : param.getJSONArray("stockout_id")) {
                printed(ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", id), printer, args.getIntValue(5));
            }
            return null;
        });
    }

    /** A pick order with its goods (a line per goods and position, with each order's share), in a zone or (below 0) all. */
    private static JSONObject pickOrder(JSONObject d, JSONObject pick, int zoneId) {
        java.util.Map<String, JSONObject> lines = new java.util.LinkedHashMap<>();
        JSONArray trades = pick.getJSONArray("trade_ids");
        for (int i = 0; i < trades.size(); i++) {
            JSONObject trade = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", trades.get(i));
            for (JSONObject detail : ErpStubServer.rows(trade.getJSONArray("details"))) {
                JSONObject position = ErpStubServer.find(d.getJSONArray("positions"), "position_id", detail.get("position_id"));
                if (zoneId >= 0 && position.getIntValue("zone_id") != zoneId) {
                    continue;
                }
                JSONObject line = lines.get(detail.get("spec_id") + "/" + position.get("position_id"));
                if (line == null) {
                    JSONObject at = new JSONObject();
                    at.put("position_id", position.get("position_id"));
                    at.put("position_no", position.get("position_no"));
                    at.put("sort_no", position.get("position_no"));
                    at.put("zone_id", position.get("zone_id"));
                    JSONObject st = ErpStubStockRequests.stockRow(d, pick.getIntValue("warehouse_id"), detail.getIntValue("spec_id"), position.getIntValue("position_id"), false);
                    JSONObject batch = new JSONObject();
                    batch.put("stock_num", st == null ? 0 : st.get("stock_num"));
                    batch.put("stock_num_show", st == null ? 0 : st.get("stock_num"));
                    at.put("stock_detail_list", java.util.Collections.singletonList(batch));
                    line = new JSONObject();
                    line.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", detail.get("spec_id")));
                    line.put("num", 0);
                    for (String key : new String[]{"batch_id", "batch_no", "expire_date"}) {
                        line.put(key, detail.get(key));
                    }
                    // what the pick's progress already took of the goods at that position (a pick picked on after a
                    // hang-up): the pick pages report only what is picked beyond it
                    line.put("old_num", picked(pick, detail.getIntValue("spec_id"), position.getIntValue("position_id")));
                    line.put("position_no", position.get("position_no"));
                    line.put("position_data", at);
                    line.put("position_list", java.util.Collections.singletonList(at));
                    line.put("stockout_list", new JSONArray());
                    lines.put(detail.get("spec_id") + "/" + position.get("position_id"), line);
                }
                line.put("num", line.getIntValue("num") + detail.getIntValue("num"));
                line.put("stock_pick_num", line.get("num"));
                JSONObject in = new JSONObject();
                JSONObject so = stockoutOf(d, trade);
                in.put("index", i + 1);
                in.put("num", detail.get("num"));
                in.put("sort_num", sorted(pick, so, detail.getIntValue("spec_id")));
                if (so != null) {
                    in.put("stockout_id", so.get("stockout_id"));
                    in.put("logistics_no", so.get("logistics_no"));
                }
                line.getJSONArray("stockout_list").add(in);
            }
        }
        JSONObject out = new JSONObject();
        out.put("pick_id", pick.get("pick_id"));
        out.put("pick_no", pick.get("pick_no"));
        out.put("title", pick.get("title"));
        out.put("pick_type", pick.get("pick_type"));
        // -2: a retail pick list, picked on the retail pick page
        out.put("pick_group_id", pick.getIntValue("pick_group_id"));
        out.put("sort_type", pick.getIntValue("sort_type"));
        out.put("sort_mode", pick.getIntValue("sort_mode"));
        out.put("print_type", pick.getIntValue("print_type"));
        out.put("can_hang_up", pick.getBooleanValue("can_hang_up"));
        // the picker's daily allowance of goods picked without their barcode (-1: no limit)
        out.put("no_barcode_pick_every_day_num", pick.getIntValue("no_barcode_pick_every_day_num"));
        out.put("one_type_in_order", pick.getBooleanValue("one_type_in_order"));
        out.put("cart_no", pick.get("cart_no"));
        out.put("order_count", trades.size());
        // the carrier of the pick's orders, when they all ship with one
        java.util.Set<Object> carriers = new java.util.HashSet<>();
        for (Object tradeId : trades) {
            JSONObject so = stockoutOf(d, ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", tradeId));
            carriers.add(so == null ? null : so.get("logistics_name"));
        }
        out.put("logistics_name", carriers.size() == 1 ? carriers.iterator().next() : null);
        out.put("pick_goods_data_list", new ArrayList<>(lines.values()));
        return out;
    }

    /** How many of a goods the pick's progress took from a position. */
    private static int picked(JSONObject pick, int specId, int positionId) {
        int n = 0;
        JSONArray picked = pick.getJSONArray("picked");
        for (JSONObject p : ErpStubServer.rows(picked == null ? new JSONArray() : picked)) {
            if (p.getIntValue("spec_id") == specId && p.getIntValue("position_id") == positionId) {
                n += p.getIntValue("num");
            }
        }
        return n;
    }

    /** How many of a goods the pick's sort progress holds for a stock-out. */
    private static int sorted(JSONObject pick, JSONObject so, int specId) {
        JSONArray progress = pick.getJSONArray("sort_progress");
        for (JSONObject p : ErpStubServer.rows(progress == null ? new JSONArray() : progress)) {
            if (so != null && p.getIntValue("stockout_id") == so.getIntValue("stockout_id") && p.getIntValue("spec_id") == specId) {
                return p.getIntValue("num");
            }
        }
        return 0;
    }

    /**
     * Takes picked goods off their positions, once per request id, and books them on their pick orders' picked list;
     * returns the pick orders.
     */
    private static java.util.Set<JSONObject> takePicked(JSONObject d, JSONArray progress) {
        java.util.Set<JSONObject> picks = new java.util.LinkedHashSet<>();
        for (JSONObject p : ErpStubServer.rows(progress == null ? new JSONArray() : progress)) {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", p.get("pick_id"));
            picks.add(pick);
            JSONArray picked = pick.getJSONArray("picked");
            if (picked == null) {
                picked = new JSONArray();
                pick.put("picked", picked);
            }
            boolean seen = false;
            for (JSONObject done : ErpStubServer.rows(picked)) {
                seen |= done.getString("request_id") != null && done.getString("request_id").equals(p.getString("request_id"));
            }
            if (seen) {
                continue;
            }
            JSONObject from = ErpStubStockRequests.stockRow(d, pick.getIntValue("warehouse_id"), p.getIntValue("spec_id"), p.getIntValue("position_id"), false);
            if (from == null || from.getIntValue("stock_num") < p.getIntValue("num")) {
                throw new IllegalArgumentException("库存不足: spec " + p.get("spec_id") + " position " + p.get("position_id"));
            }
            from.put("stock_num", from.getIntValue("stock_num") - p.getIntValue("num"));
            JSONObject done = new JSONObject();
            done.put("spec_id", p.get("spec_id"));
            done.put("position_id", p.get("position_id"));
            done.put("num", p.get("num"));
            done.put("request_id", p.get("request_id"));
            picked.add(done);
        }
        return picks;
    }

    /** Takes an order's picked goods off their positions, once per request id, and books them on the order's lines. */
    private static void takeForOrder(JSONObject d, JSONArray progress) {
        for (JSONObject p : ErpStubServer.rows(progress == null ? new JSONArray() : progress)) {
            JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", p.get("stockout_id"));
            JSONObject trade = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id"));
            JSONArray done = so.getJSONArray("pick_request_ids");
            if (done == null) {
                done = new JSONArray();
                so.put("pick_request_ids", done);
            }
            if (done.contains(p.getString("request_id"))) {
                continue;
            }
            JSONObject line = null;
            for (JSONObject detail : ErpStubServer.rows(trade.getJSONArray("details"))) {
                if (detail.getIntValue("spec_id") == p.getIntValue("spec_id") && detail.getIntValue("picked_num") < detail.getIntValue("num")) {
                    line = detail;
                }
            }
            if (line == null || line.getIntValue("num") - line.getIntValue("picked_num") < p.getIntValue("num")) {
                throw new IllegalArgumentException("spec " + p.get("spec_id") + " is not to pick in " + so.getString("stockout_no"));
            }
            JSONObject from = ErpStubStockRequests.stockRow(d, trade.getIntValue("warehouse_id"), p.getIntValue("spec_id"), p.getIntValue("position_id"), false);
            if (from == null || from.getIntValue("stock_num") < p.getIntValue("num")) {
                throw new IllegalArgumentException("库存不足");
            }
            from.put("stock_num", from.getIntValue("stock_num") - p.getIntValue("num"));
            line.put("picked_num", line.getIntValue("picked_num") + p.getIntValue("num"));
            done.add(p.getString("request_id"));
        }
    }

    /**
     * How many of a goods the warehouse's waiting orders outside pick lists (of a logistics, 0: any) need, less what open
     * blind picks already hold.
     */
    private static int blindNeed(JSONObject d, int warehouseId, int logisticsId, int specId) {
        java.util.Set<Object> listed = new java.util.HashSet<>();
        for (JSONObject pick : ErpStubServer.rows(d.getJSONArray("sales_pick_orders"))) {
            listed.addAll(pick.getJSONArray("trade_ids"));
        }
        int need = 0;
        for (JSONObject t : ErpStubServer.rows(d.getJSONArray("sales_orders"))) {
            JSONObject so = stockoutOf(d, t);
            if (t.getIntValue("warehouse_id") != warehouseId || !"waiting_pick".equals(t.getString("status")) || listed.contains(t.get("trade_id"))
                    || so == null || (logisticsId != 0 && so.getIntValue("logistics_id") != logisticsId)) {
                continue;
            }
            for (JSONObject detail : ErpStubServer.rows(t.getJSONArray("details"))) {
                if (detail.getIntValue("spec_id") == specId) {
                    need += detail.getIntValue("num") - detail.getIntValue("picked_num");
                }
            }
        }
        for (JSONObject pick : ErpStubServer.rows(d.getJSONArray("blind_picks"))) {
            if ("picking".equals(pick.getString("status")) && pick.getIntValue("warehouse_id") == warehouseId) {
                for (JSONObject line : ErpStubServer.rows(pick.getJSONArray("goods"))) {
                    need -= line.getIntValue("spec_id") == specId ? line.getIntValue("num") : 0;
                }
            }
        }
        return Math.max(need, 0);
    }

    /** The orders that share an order, stock-out or logistics no., to choose from: none for one order, null for none. */
    private static List<JSONObject> sharedNo(JSONObject d, String no) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : ErpStubServer.rows(d.getJSONArray("sales_orders"))) {
            JSONObject so = stockoutOf(d, t);
            if (so != null && (no.equals(so.getString("stockout_no")) || no.equals(so.getString("logistics_no")) || no.equals(t.getString("trade_no")))) {
                JSONObject order = new JSONObject();
                order.put("order_id", so.get("stockout_id"));
                order.put("order_no", so.get("stockout_no"));
                order.put("order_name", t.get("trade_no"));
                order.put("error", no + " is used by more than one order");
                out.add(order);
            }
        }
        return out.isEmpty() ? null : out.size() > 1 ? out : new ArrayList<>();
    }

    private static JSONObject goodsCase(JSONObject d, String key, Object value) {
        try {
            return ErpStubServer.find(d.getJSONArray("goods_cases"), key, value);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("case " + value + " not found");
        }
    }

    /** The stock-out of a warehouse's order by its stock-out, logistics or order no. */
    private static JSONObject stockoutByNo(JSONObject d, int warehouseId, String no) {
        for (JSONObject t : ErpStubServer.rows(d.getJSONArray("sales_orders"))) {
            JSONObject so = stockoutOf(d, t);
            if (so != null && t.getIntValue("warehouse_id") == warehouseId
                    && (no.equals(so.getString("stockout_no")) || no.equals(so.getString("logistics_no")) || no.equals(t.getString("trade_no")))) {
                return so;
            }
        }
        throw new IllegalArgumentException("order " + no + " not found");
    }

    private static JSONObject stockoutHead(JSONObject so, JSONObject trade) {
        JSONObject out = new JSONObject();
        out.put("stockout_id", so.get("stockout_id"));
        out.put("stockout_no", so.get("stockout_no"));
        out.put("logistics_no", so.get("logistics_no"));
        out.put("src_order_no", trade.get("trade_no"));
        out.put("version_id", so.getIntValue("version_id"));
        return out;
    }

    /** An order line's goods with its position and that position's stock. */
    private static JSONObject goodsAt(JSONObject d, int warehouseId, JSONObject detail) {
        JSONObject line = new JSONObject();
        line.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", detail.get("spec_id")));
        JSONObject position = ErpStubServer.find(d.getJSONArray("positions"), "position_id", detail.get("position_id"));
        JSONObject st = ErpStubStockRequests.stockRow(d, warehouseId, detail.getIntValue("spec_id"), detail.getIntValue("position_id"), false);
        line.put("position_id", position.get("position_id"));
        line.put("position_no", position.get("position_no"));
        line.put("stock_num", st == null ? 0 : st.getIntValue("stock_num"));
        line.put("one_to_one_barcode", true);
        line.put("defect", false);
        return line;
    }

    /** A warehouse's printer of that name; refused when the warehouse has none. */
    private static JSONObject printer(JSONObject d, int warehouseId, String name) {
        JSONObject printer = ErpStubServer.find(d.getJSONArray("printers"), "name", name);
        if (printer.getIntValue("warehouse_id") != warehouseId) {
            throw new IllegalArgumentException("printer " + name + " not found");
        }
        return printer;
    }

    /** A stock-out's waybill printed on that printer. */
    private static void printWaybill(JSONObject stockout, JSONObject printer) {
        JSONObject printed = new JSONObject();
        printed.put("printer", printer.get("name"));
        printed.put("print_type", "waybill");
        ErpStubOrderCheckRequests.list(stockout, "printed").add(printed);
    }

    /** A stock-out's logistics tag printed on that printer. */
    private static void printTag(JSONObject stockout, JSONObject printer) {
        JSONObject printed = new JSONObject();
        printed.put("printer", printer.get("name"));
        printed.put("print_type", "logistics_tag");
        ErpStubOrderCheckRequests.list(stockout, "printed").add(printed);
    }

    /** A print of a stock-out's documents on that printer, of the type the request names. */
    private static void printed(JSONObject stockout, JSONObject printer, int type) {
        JSONObject printed = new JSONObject();
        printed.put("printer", printer.get("name"));
        printed.put("print_type", type);
        ErpStubOrderCheckRequests.list(stockout, "printed").add(printed);
    }

    private static JSONObject stockoutOf(JSONObject d, JSONObject trade) {
        JSONArray stockouts = d.getJSONArray("sales_stockouts");
        for (JSONObject so : ErpStubServer.rows(stockouts)) {
            if (so.getIntValue("trade_id") == trade.getIntValue("trade_id")) {
                return so;
            }
        }
        return null;
    }
}
