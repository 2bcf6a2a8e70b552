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
        // args: warehouse id, zone id, pick no., reverse sort: the pick order with the goods to pick in that zone
        s.handle("wms.stockout.Sales.fetchPickOrder", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_no", args.getString(2));
            if (pick.getIntValue("warehouse_id") != args.getIntValue(0)) {
                return null;
            }
            List<JSONObject> goods = new ArrayList<>();
            JSONArray trades = pick.getJSONArray("trade_ids");
            for (int i = 0; i < trades.size(); i++) {
                JSONObject trade = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", trades.get(i));
                for (JSONObject detail : ErpStubServer.rows(trade.getJSONArray("details"))) {
                    JSONObject position = ErpStubServer.find(d.getJSONArray("positions"), "position_id", detail.get("position_id"));
                    if (position.getIntValue("zone_id") != args.getIntValue(1)) {
                        continue;
                    }
                    JSONObject at = new JSONObject();
                    at.put("position_id", position.get("position_id"));
                    at.put("position_no", position.get("position_no"));
                    at.put("sort_no", position.get("position_no"));
                    at.put("zone_id", position.get("zone_id"));
                    at.put("stock_detail_list", new ArrayList<>());
                    for (JSONObject st : ErpStubServer.rows(d.getJSONArray("stock"))) {
                        if (st.get("spec_id").equals(detail.get("spec_id")) && st.get("position_id").equals(detail.get("position_id"))) {
                            at.put("stock_num", st.get("stock_num"));
                            at.put("stock_num_show", st.get("stock_num"));
                        }
                    }
                    JSONObject line = new JSONObject();
                    line.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", detail.get("spec_id")));
                    line.put("num", detail.get("num"));
                    line.put("old_num", detail.get("num"));
                    line.put("position_no", position.get("position_no"));
                    line.put("stock_pick_num", detail.get("num"));
                    line.put("position_data", at);
                    line.put("position_list", java.util.Collections.singletonList(at));
                    JSONObject in = new JSONObject();
                    JSONObject so = stockoutOf(d, trade);
                    in.put("index", i + 1);
                    in.put("sort_num", i + 1);
                    in.put("num", detail.get("num"));
                    if (so != null) {
                        in.put("stockout_id", so.get("stockout_id"));
                        in.put("logistics_no", so.get("logistics_no"));
                    }
                    line.put("stockout_list", java.util.Collections.singletonList(in));
                    goods.add(line);
                }
            }
            JSONObject out = new JSONObject();
            out.put("pick_id", pick.get("pick_id"));
            out.put("pick_no", pick.get("pick_no"));
            out.put("pick_type", pick.get("pick_type"));
            out.put("order_count", trades.size());
            out.put("pick_goods_data_list", goods);
            return out;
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
                    out.put("multi", false);
                    return out;
                }
            }
            throw new IllegalArgumentException("order " + args.getString(0) + " not found");
        });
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
