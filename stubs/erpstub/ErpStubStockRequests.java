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
        positionCapacity(s, d);
        defectChange(s, d);
    }

    /**
     * Good/defective conversion: the defective stock of a goods at a position is a stock row with "defect": true. The
     * app's flag (order type, detail defect, the search's last argument) names the status the stock has: false for
     * 正转残 (good to defective), true for 残转正.
     */
    private static void defectChange(ErpStubServer s, JSONObject d) {
        // args: warehouse id, position id, barcode, defective stock: the goods' stock of that status at the position
        s.handle("goods.GoodsSpec.searchPositionGoods", (args, session) -> {
            JSONObject p = positionById(d, args.getIntValue(1));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : goodsByBarcode(d, args.getString(2))) {
                JSONObject row = stockRow(d, args.getIntValue(0), g.getIntValue("spec_id"), p.getIntValue("position_id"), args.getBooleanValue(3), false);
                g.put("stock_num", row == null ? 0 : row.getIntValue("stock_num"));
                g.put("batch_id", 0);
                g.put("expire_date", "");
                g.put("position_no", p.get("position_no"));
                out.add(g);
            }
            return out;
        });
        // args: order (warehouse, position, defective stock), details (spec, from/to position, num): the stock changes status
        s.handle("wms.StockSpec.addDefectChangeOrder", (args, session) -> {
            JSONObject order = args.getJSONObject(0);
            int warehouseId = order.getIntValue("warehouse_id");
            boolean toDefect = !order.getBooleanValue("type");
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(1))) {
                JSONObject from = stockRow(d, warehouseId, m.getIntValue("spec_id"), m.getIntValue("from_position_id"), !toDefect, false);
                int num = m.getIntValue("num");
                if (from == null || from.getIntValue("stock_num") < num) {
                    throw new IllegalArgumentException("库存不足");
                }
            }
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(1))) {
                JSONObject from = stockRow(d, warehouseId, m.getIntValue("spec_id"), m.getIntValue("from_position_id"), !toDefect, false);
                from.put("stock_num", from.getIntValue("stock_num") - m.getIntValue("num"));
                JSONObject to = stockRow(d, warehouseId, m.getIntValue("spec_id"), m.getIntValue("to_position_id"), toDefect, true);
                to.put("stock_num", to.getIntValue("stock_num") + m.getIntValue("num"));
            }
            JSONArray orders = d.getJSONArray("defect_change_orders");
            JSONObject saved = new JSONObject();
            saved.put("rec_id", 19000 + orders.size() + 1);
            saved.put("order", order);
            saved.put("details", args.getJSONArray(1));
            orders.add(saved);
            return saved.get("rec_id");
        });
    }

    /** Default positions and position capacity (position_capacity rows: spec, position, min, max). */
    private static void positionCapacity(ErpStubServer s, JSONObject d) {
        // args: warehouse id, position no.: the position with the goods it is the default position of, if any
        s.handle("wms.PositionCapacity.getCapacityByPosition", (args, session) -> {
            JSONObject p = position(d, args.getIntValue(0), args.getString(1));
            JSONObject out = new JSONObject();
            for (JSONObject c : ErpStubServer.rows(d.getJSONArray("position_capacity"))) {
                if (c.getIntValue("position_id") == p.getIntValue("position_id")) {
                    out.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", c.get("spec_id")));
                    out.put("min_capacity", c.get("min_capacity"));
                    out.put("max_capacity", c.get("max_capacity"));
                }
            }
            out.put("position_id", p.get("position_id"));
            out.put("position_no", p.get("position_no"));
            out.put("zone_id", p.get("zone_id"));
            return out;
        });
        // args: barcode, position id: the goods of that barcode with their capacity at the position
        s.handle("wms.PositionCapacity.getGoodsCapacityList", (args, session) -> {
            List<JSONObject> out = goodsByBarcode(d, args.getString(0));
            if (out.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + args.getString(0));
            }
            for (JSONObject g : out) {
                JSONObject c = capacity(d, g.getIntValue("spec_id"), args.getIntValue(1), false);
                g.put("min_capacity", c == null ? 0 : c.get("min_capacity"));
                g.put("max_capacity", c == null ? 0 : c.get("max_capacity"));
            }
            return out;
        });
        // args: spec id, position id, min, max, replace another default position
        s.handle("wms.PositionCapacity.updatePositionCapacity", (args, session) -> {
            JSONObject c = defaultPosition(d, args.getIntValue(0), args.getIntValue(1), args.getBooleanValue(4));
            c.put("min_capacity", args.getIntValue(2));
            c.put("max_capacity", args.getIntValue(3));
            return null;
        });
        // args: spec id, position id, replace another default position
        s.handle("wms.StockShelve.updateDefaultPosition", (args, session) -> {
            defaultPosition(d, args.getIntValue(0), args.getIntValue(1), args.getBooleanValue(2));
            return null;
        });
        // args: warehouse id, zone id, spec id, position no.
        s.handle("wms.StockShelve.getPositionStock", (args, session) -> {
            JSONObject p = position(d, args.getIntValue(0), args.getString(3));
            JSONObject row = stockRow(d, args.getIntValue(0), args.getIntValue(2), p.getIntValue("position_id"), false);
            JSONObject c = capacity(d, args.getIntValue(2), p.getIntValue("position_id"), false);
            JSONObject out = new JSONObject();
            out.put("position_id", p.get("position_id"));
            out.put("position_no", p.get("position_no"));
            out.put("stock_num", row == null ? 0 : row.get("stock_num"));
            out.put("min_capacity", c == null ? 0 : c.get("min_capacity"));
            out.put("max_capacity", c == null ? 0 : c.get("max_capacity"));
            return out;
        });
    }

    /** The goods' default position becomes this one; another one it has is an error unless replacing. */
    private static JSONObject defaultPosition(JSONObject d, int specId, int positionId, boolean replace) {
        ErpStubServer.find(d.getJSONArray("goods"), "spec_id", specId);
        positionById(d, positionId);
        for (JSONObject c : ErpStubServer.rows(d.getJSONArray("position_capacity"))) {
            if (c.getIntValue("spec_id") == specId && c.getIntValue("position_id") != positionId) {
                if (!replace) {
                    throw new IllegalArgumentException("wms.stockout.sales.defaultPosition.allocOtherPosition");
                }
                d.getJSONArray("position_capacity").remove(c);
            }
        }
        return capacity(d, specId, positionId, true);
    }

    private static JSONObject capacity(JSONObject d, int specId, int positionId, boolean add) {
        for (JSONObject c : ErpStubServer.rows(d.getJSONArray("position_capacity"))) {
            if (c.getIntValue("spec_id") == specId && c.getIntValue("position_id") == positionId) {
                return c;
            }
        }
        if (!add) {
            return null;
        }
        JSONObject c = new JSONObject();
        c.put("spec_id", specId);
        c.put("position_id", positionId);
        c.put("min_capacity", 0);
        c.put("max_capacity", 0);
        d.getJSONArray("position_capacity").add(c);
        return c;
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
        return stockRow(d, warehouseId, specId, positionId, false, add);
    }

    /** The stock row of a goods at a position, of good (defect false) or defective goods; added when asked and missing. */
    static JSONObject stockRow(JSONObject d, int warehouseId, int specId, int positionId, boolean defect, boolean add) {
        for (JSONObject row : ErpStubServer.rows(d.getJSONArray("stock"))) {
            if (row.getIntValue("warehouse_id") == warehouseId && row.getIntValue("spec_id") == specId
                    && row.getIntValue("position_id") == positionId && row.getBooleanValue("defect") == defect) {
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
        if (defect) {
            row.put("defect", true);
        }
        d.getJSONArray("stock").add(row);
        return row;
    }
}
