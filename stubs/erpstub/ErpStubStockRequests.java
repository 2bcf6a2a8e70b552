/*
 * The stock requests the ERP stand-in answers (part of the stand-in, see ErpStubServer): stock of a position, goods by
 * barcode, positions, taking goods down to the warehouse's temporary position, move orders; from and into the data set
 * (snake_case).
 */
package erpstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ErpStubStockRequests {

    private ErpStubStockRequests() {
    }

    static void register(ErpStubServer s) {
        JSONObject d = s.data;
        s.handle("wms.StockSpec.queryStockDetailByPosition", (args, session) -> positionStock(d, args.getIntValue(0), args.getString(1)));
        s.handle("wms.StockSpec.smartScanIn", (args, session) -> goodsByBarcode(d, args.getString(1)));
        s.handle("wms.StockShelve.downGoods", (args, session) -> {
            int warehouseId = args.getIntValue(0);
            int temp = ErpStubServer.find(d.getJSONArray("temp_positions"), "warehouse_id", warehouseId).getIntValue("position_id");
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(1))) {
                JSONObject from = stockRow(d, warehouseId, m.getIntValue("spec_id"), m.getIntValue("from_position_id"), false);
                int num = m.getIntValue("num");
                if (from == null || from.getIntValue("stock_num") < num) {
                    throw new IllegalArgumentException("库存不足");
                }
                from.put("stock_num", from.getIntValue("stock_num") - num);
                JSONObject to = stockRow(d, warehouseId, m.getIntValue("spec_id"), temp, true);
                to.put("stock_num", to.getIntValue("stock_num") + num);
            }
            return null;
        });
        s.handle("wms.StockSpec.queryGoodsStockSpecs", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : goodsByBarcode(d, args.getString(1))) {
                JSONArray details = new JSONArray();
                int total = 0;
                for (JSONObject row : ErpStubServer.rows(d.getJSONArray("stock"))) {
                    if (row.getIntValue("warehouse_id") == args.getIntValue(0) && row.getIntValue("spec_id") == g.getIntValue("spec_id")
                            && row.getIntValue("stock_num") != 0) {
                        JSONObject p = positionById(d, row.getIntValue("position_id"));
                        JSONObject detail = new JSONObject();
                        detail.put("spec_id", row.get("spec_id"));
                        detail.put("position_id", p.get("position_id"));
                        detail.put("position_no", p.get("position_no"));
                        detail.put("zone_id", p.get("zone_id"));
                        detail.put("stock_num", row.get("stock_num"));
                        detail.put("avaliable_num", row.get("stock_num"));
                        details.add(detail);
                        total += row.getIntValue("stock_num");
                    }
                }
                g.put("stock_num", total);
                g.put("details", details);
                out.add(g);
            }
            return out;
        });
        s.handle("setting.WarehousePosition.getPositionByPositionNo", (args, session) -> {
            JSONObject p = position(d, args.getIntValue(0), args.getString(1));
            JSONObject out = new JSONObject();
            out.put("rec_id", p.get("position_id"));
            out.put("warehouse_id", p.get("warehouse_id"));
            out.put("zone_id", p.get("zone_id"));
            out.put("position_no", p.get("position_no"));
            return out;
        });
        s.handle("setting.WarehousePosition.checkZoneBindPosition", (args, session) ->
                ErpStubServer.find(d.getJSONArray("zones"), "zone_id", args.get(0)).getIntValue("bind_position") == 1);
        s.handle("wms.MoveOrder.create", (args, session) -> {
            int warehouseId = args.getJSONObject(0).getIntValue("warehouse_id");
            JSONArray errors = new JSONArray();
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(1))) {
                JSONObject from = stockRow(d, warehouseId, m.getIntValue("spec_id"), m.getIntValue("from_position_id"), false);
                int num = m.getIntValue("num");
                if (from == null || from.getIntValue("stock_num") < num) {
                    JSONObject error = new JSONObject();
                    error.putAll(m);
                    error.put("error_message", "库存不足");
                    errors.add(error);
                    continue;
                }
                from.put("stock_num", from.getIntValue("stock_num") - num);
                JSONObject to = stockRow(d, warehouseId, m.getIntValue("spec_id"), m.getIntValue("to_position_id"), true);
                to.put("stock_num", to.getIntValue("stock_num") + num);
            }
            JSONObject out = new JSONObject();
            out.put("errorList", errors);
            return out;
        });
    }

    static JSONObject position(JSONObject d, int warehouseId, String positionNo) {
        for (String key : new String[]{"positions", "temp_positions"}) {
            for (JSONObject p : ErpStubServer.rows(d.getJSONArray(key))) {
                if (p.getIntValue("warehouse_id") == warehouseId && p.getString("position_no").equalsIgnoreCase(positionNo)) {
                    return p;
                }
            }
        }
        throw new IllegalArgumentException("货位不存在: " + positionNo);
    }

    static JSONObject positionById(JSONObject d, int positionId) {
        for (String key : new String[]{"positions", "temp_positions"}) {
            for (JSONObject p : ErpStubServer.rows(d.getJSONArray(key))) {
                if (p.getIntValue("position_id") == positionId) {
                    return p;
                }
            }
        }
        throw new IllegalArgumentException("货位不存在: " + positionId);
    }

    static JSONObject positionStock(JSONObject d, int warehouseId, String positionNo) {
        JSONObject p = position(d, warehouseId, positionNo);
        JSONArray details = new JSONArray();
        for (JSONObject row : ErpStubServer.rows(d.getJSONArray("stock"))) {
            if (row.getIntValue("warehouse_id") == warehouseId && row.getIntValue("position_id") == p.getIntValue("position_id")
                    && row.getIntValue("stock_num") > 0) {
                JSONObject detail = new JSONObject();
                detail.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", row.get("spec_id")));
                detail.put("stock_num", row.get("stock_num"));
                detail.put("avaliable_num", row.get("stock_num"));
                detail.put("position_id", p.get("position_id"));
                detail.put("position_no", p.get("position_no"));
                details.add(detail);
            }
        }
        JSONObject out = new JSONObject();
        out.put("position_id", p.get("position_id"));
        out.put("position_no", p.get("position_no"));
        out.put("zone_id", p.get("zone_id"));
        out.put("details", details);
        return out;
    }

    static List<JSONObject> goodsByBarcode(JSONObject d, String barcode) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : ErpStubServer.rows(d.getJSONArray("goods"))) {
            if (barcode.equalsIgnoreCase(g.getString("barcode")) || barcode.equalsIgnoreCase(g.getString("spec_no"))) {
                JSONObject info = new JSONObject();
                info.putAll(g);
                info.put("scan_type", 0);
                info.put("contain_num", 1);
                out.add(info);
            }
        }
        return out;
    }

    static JSONObject stockRow(JSONObject d, int warehouseId, int specId, int positionId, boolean add) {
        for (JSONObject row : ErpStubServer.rows(d.getJSONArray("stock"))) {
            if (row.getIntValue("warehouse_id") == warehouseId && row.getIntValue("spec_id") == specId
                    && row.getIntValue("position_id") == positionId) {
                return row;
            }
        }
        if (!add) {
            return null;
        }
        JSONObject row = new JSONObject();
        row.put("warehouse_id", warehouseId);
        row.put("spec_id", specId);
        row.put("position_id", positionId);
        row.put("stock_num", 0);
        d.getJSONArray("stock").add(row);
        return row;
    }
}
