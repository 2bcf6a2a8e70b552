/*
 * Stand-in part: the requests of replenishment, patrol, lack count and the sales-return screens, answered by the ERP stand-in (see ErpStubServer) from and into its data set, in the form
 * the app's DTOs read (snake_case).
 */
package erpstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ErpStubOrderSupplyRequests {

    private ErpStubOrderSupplyRequests() {
    }

    static void register(ErpStubServer s) {
        JSONObject d = s.data;
        // args: warehouse id, zone id (0: all), distribution no.: the positions marked lacking stock, with their goods
        s.handle("wms.StockShelve.querySupplyOrderDetails", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject lack : ErpStubServer.rows(d.getJSONArray("lack_marks"))) {
                JSONObject p = ErpStubStockRequests.positionById(d, lack.getIntValue("position_id"));
                if (p.getIntValue("warehouse_id") != args.getIntValue(0) || args.getIntValue(1) != 0 && p.getIntValue("zone_id") != args.getIntValue(1)) {
                    continue;
                }
                JSONObject stock = ErpStubStockRequests.stockRow(d, args.getIntValue(0), lack.getIntValue("spec_id"), p.getIntValue("position_id"), false);
                JSONObject line = new JSONObject();
                line.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", lack.get("spec_id")));
                line.put("position_id", p.get("position_id"));
                line.put("position_no", p.get("position_no"));
                line.put("zone_id", p.get("zone_id"));
                line.put("stock_num", stock == null ? 0 : stock.getIntValue("stock_num"));
                line.put("lack_num", lack.get("lack_num"));
                out.add(line);
            }
            return out;
        });
        // args: warehouse id, barcode or spec no.: the goods it names
        s.handle("wms.StockSpec.searchGoods", (args, session) -> ErpStubStockRequests.goodsByBarcode(d, args.getString(1)));
        // args: {warehouse_id, spec_id, defect, num, zone_id, position_id}: the counted stock of a position marked lacking
        s.handle("wms.StockShelve.positionCheck", (args, session) -> {
            JSONObject c = args.getJSONObject(0);
            JSONObject p = ErpStubStockRequests.positionById(d, c.getIntValue("position_id"));
            JSONObject lack = null;
            for (JSONObject l : ErpStubServer.rows(d.getJSONArray("lack_marks"))) {
                if (l.getIntValue("position_id") == p.getIntValue("position_id") && l.getIntValue("spec_id") == c.getIntValue("spec_id")) {
                    lack = l;
                }
            }
            if (lack == null) {
                throw new IllegalArgumentException("position " + p.getString("position_no") + " is not marked lacking spec " + c.get("spec_id"));
            }
            ErpStubStockRequests.stockRow(d, c.getIntValue("warehouse_id"), c.getIntValue("spec_id"), p.getIntValue("position_id"), true)
                    .put("stock_num", c.getIntValue("num"));
            d.getJSONArray("lack_marks").remove(lack);
            return null;
        });
        // the seller's logistics companies
        s.handle("setting.Logistics.getLogisticsList", (args, session) -> d.getJSONArray("logistics"));
        // args: flag class (stockin, refund_logistics, ...): the flags of that class
        s.handle("setting.CommonFlag.queryByName", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : ErpStubServer.rows(d.getJSONArray("flags"))) {
                if (args.getString(0).equals(f.getString("flag_class"))) {
                    out.add(f);
                }
            }
            return out;
        });
        // args: the parcels to register {logistics_id, logistics_no, stockin_flag, remark}; answers the parcels refused
        s.handle("wms.stockin.RefundLogistics.saveLogistics", (args, session) -> {
            List<JSONObject> errors = new ArrayList<>();
            for (JSONObject p : ErpStubServer.rows(args.getJSONArray(0))) {
                ErpStubServer.find(d.getJSONArray("logistics"), "logistics_id", p.get("logistics_id"));
                boolean registered = false;
                for (JSONObject r : ErpStubServer.rows(d.getJSONArray("refund_logistics"))) {
                    registered |= r.getString("logistics_no").equals(p.getString("logistics_no"));
                }
                if (registered) {
                    JSONObject error = new JSONObject();
                    error.put("no", p.getString("logistics_no"));
                    error.put("error", "logistics no " + p.getString("logistics_no") + " already registered");
                    errors.add(error);
                    continue;
                }
                JSONObject row = new JSONObject();
                row.putAll(p);
                row.put("operator_id", session.get("uid"));
                d.getJSONArray("refund_logistics").add(row);
            }
            return errors;
        });
    }
}
