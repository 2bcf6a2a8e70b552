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
    }

    /** A goods row with its stock in the warehouse: total and a detail per position and batch. */
    static JSONObject stockSpec(JSONObject d, int warehouseId, JSONObject goods) {
        JSONObject info = new JSONObject();
        info.putAll(goods);
        info.put("scan_type", 0);
        JSONArray details = new JSONArray();
        int total = 0;
        for (JSONObject row : ErpStubServer.rows(d.getJSONArray("stock"))) {
            if (row.getIntValue("warehouse_id") == warehouseId && row.getIntValue("spec_id") == goods.getIntValue("spec_id")
                    && row.getIntValue("stock_num") > 0) {
                JSONObject detail = new JSONObject();
                detail.put("spec_id", row.get("spec_id"));
                detail.put("position_id", row.get("position_id"));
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

    /** Moves a detail's {spec_id, batch_id, num} from its from_position_id to its to_position_id; too little stock is refused. */
    static void move(JSONObject d, int warehouseId, JSONObject m) {
        int specId = m.getIntValue("spec_id");
        int num = m.getIntValue("num");
        ErpStubStockRequests.positionById(d, m.getIntValue("to_position_id"));
        JSONObject from = stock(d, warehouseId, specId, source(d, warehouseId, m.getIntValue("from_position_id")), m.getIntValue("batch_id"), null);
        if (num <= 0 || from == null || from.getIntValue("stock_num") < num) {
            throw new IllegalArgumentException("库存不足: " + specId);
        }
        from.put("stock_num", from.getIntValue("stock_num") - num);
        JSONObject to = stock(d, warehouseId, specId, m.getIntValue("to_position_id"), m.getIntValue("batch_id"), from);
        to.put("stock_num", to.getIntValue("stock_num") + num);
    }

    /** The stock row of a position, spec and batch; with `like` given, a new row of like's batch when there is none. */
    static JSONObject stock(JSONObject d, int warehouseId, int specId, int positionId, int batchId, JSONObject like) {
        for (JSONObject row : ErpStubServer.rows(d.getJSONArray("stock"))) {
            if (row.getIntValue("warehouse_id") == warehouseId && row.getIntValue("spec_id") == specId
                    && row.getIntValue("position_id") == positionId && row.getIntValue("batch_id") == batchId) {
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
