/*
 * Stand-in part: the requests of consigning, counter sale, weighing, staff registering and extra waybills, answered by the ERP stand-in (see ErpStubServer) from and into its data set, in the form
 * the app's DTOs read (snake_case).
 */
package erpstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ErpStubOrderShipRequests {

    private ErpStubOrderShipRequests() {
    }

    static void register(ErpStubServer s) {
        JSONObject d = s.data;
        // args: role (picker, packager, examiner): the employees holding it
        s.handle("setting.Employee.getByRole", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject e : ErpStubServer.rows(d.getJSONArray("employees"))) {
                if (e.getJSONArray("roles") != null && e.getJSONArray("roles").contains(args.getString(0))) {
                    out.add(employee(e));
                }
            }
            return out;
        });
        s.handle("setting.Employee.allPerson", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject e : ErpStubServer.rows(d.getJSONArray("employees"))) {
                out.add(employee(e));
            }
            return out;
        });
        // args: reason class, two flags: the operation reasons of that class
        s.handle("setting.OperationReason.getOperationReasons", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : ErpStubServer.rows(d.getJSONArray("operation_reasons"))) {
                if (r.getIntValue("class_id") == args.getIntValue(0)) {
                    out.add(r);
                }
            }
            return out;
        });
        // args: order/stock-out/waybill no., picker id, cart no., override, consign after pick, batch
        s.handle("wms.stockout.Sales.registerPicker", (args, session) -> {
            JSONObject so = stockout(d, args.getString(0));
            JSONArray errors = new JSONArray();
            int count = 0;
            int specs = 0;
            if (!registerStaff(so, "picker_id", args.getIntValue(1), args.getBooleanValue(3), errors)) {
                count = 1;
                specs = goodsCount(d, so);
            }
            JSONObject out = new JSONObject();
            out.put("register_count", count);
            out.put("spec_count", specs);
            out.put("error", errors);
            return out;
        });
        // args: waybill no., package info, packer id, override, pick table no., consign, package infos
        s.handle("wms.stockout.Sales.registerPackager", (args, session) -> {
            JSONObject so = stockout(d, args.getString(0));
            JSONArray errors = new JSONArray();
            if (registerStaff(so, "packager_id", args.getIntValue(2), args.getBooleanValue(3), errors)) {
                throw new IllegalArgumentException(errors.getJSONObject(0).getString("error"));
            }
            JSONObject out = new JSONObject();
            out.put("goods_count", goodsCount(d, so));
            return out;
        });
        // args: order/waybill no., examiner id, override, batch, consign after check
        s.handle("wms.stockout.Sales.registerExaminer", (args, session) -> {
            JSONObject so = stockout(d, args.getString(0));
            JSONArray errors = new JSONArray();
            JSONObject out = new JSONObject();
            if (registerStaff(so, "examiner_id", args.getIntValue(1), args.getBooleanValue(2), errors)) {
                out.put("order_error_list", errors);
            } else {
                out.put("order_count", 1);
                out.put("goods_count", goodsCount(d, so));
            }
            return out;
        });
        // args: order/waybill no., operator id, operation reason id, override: a record of who did what on the order
        s.handle("wms.stockout.Sales.registerOperator", (args, session) -> {
            JSONObject so = stockout(d, args.getString(0));
            ErpStubServer.find(d.getJSONArray("employees"), "employee_id", args.get(1));
            ErpStubServer.find(d.getJSONArray("operation_reasons"), "reason_id", args.get(2));
            JSONArray ops = so.getJSONArray("operations");
            if (ops == null) {
                ops = new JSONArray();
                so.put("operations", ops);
            }
            JSONObject op = new JSONObject();
            op.put("employee_id", args.getIntValue(1));
            op.put("reason_id", args.getIntValue(2));
            ops.add(op);
            return ops.size();
        });
        // args: order/waybill no., carrier id (0: keep), packager id, flag: ships the checked order
        s.handle("wms.StockSpec.consignTrade", (args, session) -> {
            JSONObject so = stockout(d, args.getString(0));
            JSONObject t = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id"));
            if (so.getIntValue("status") != 95) {
                throw new IllegalArgumentException("order " + args.getString(0) + " is not ready to ship");
            }
            if (args.getIntValue(1) != 0) {
                JSONObject carrier = ErpStubServer.find(d.getJSONArray("logistics"), "logistics_id", args.get(1));
                so.put("logistics_id", carrier.get("logistics_id"));
                so.put("logistics_name", carrier.get("logistics_name"));
            }
            if (args.getIntValue(2) != 0) {
                so.put("packager_id", args.getIntValue(2));
            }
            so.put("status", 110);
            t.put("status", "consigned");
            JSONObject out = new JSONObject();
            for (String key : new String[]{"stockout_id", "logistics_no", "receiver_name", "receiver_area", "receiver_address", "weight"}) {
                out.put(key, so.get(key));
            }
            out.put("trade_no", t.get("trade_no"));
            return out;
        });
        // args: waybill/order no., package no., weight (kg), packager id, force: weighs the checked order and ships it
        s.handle("wms.stockout.Sales.salesWeight", (args, session) -> {
            JSONObject so = stockout(d, args.getString(0));
            if (so.getIntValue("status") != 95) {
                throw new IllegalArgumentException("order " + args.getString(0) + " is not ready to ship");
            }
            ErpStubServer.find(d.getJSONArray("employees"), "employee_id", args.get(3));
            so.put("weight", args.getBigDecimal(2));
            so.put("packager_id", args.getIntValue(3));
            so.put("status", 110);
            ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id")).put("status", "consigned");
            JSONObject out = new JSONObject();
            out.put("logistics_name", so.get("logistics_name"));
            out.put("logistics_no", so.get("logistics_no"));
            return out;
        });
        // args: stock-out id: its waybills
        s.handle("wms.stockout.Sales.getLogisticsOrderList", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject w : ErpStubServer.rows(d.getJSONArray("logistics_orders"))) {
                if (w.getIntValue("stockout_id") == args.getIntValue(0)) {
                    out.add(w);
                }
            }
            return out;
        });
        // args: stock-out id, carrier id, weight, waybill no., count, two flags, remark, print: new waybills of that carrier
        s.handle("wms.stockout.Sales.addLogistics", (args, session) -> {
            JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", args.get(0));
            JSONObject carrier = ErpStubServer.find(d.getJSONArray("logistics"), "logistics_id", args.get(1));
            JSONArray waybills = d.getJSONArray("logistics_orders");
            for (int i = 0; i < args.getIntValue(4); i++) {
                int id = 17100 + waybills.size();
                JSONObject w = new JSONObject();
                w.put("rec_id", id);
                w.put("stockout_id", so.get("stockout_id"));
                w.put("logistics_id", carrier.get("logistics_id"));
                w.put("logistics_name", carrier.get("logistics_name"));
                w.put("logistics_no", carrier.getString("logistics_name").replaceAll("[^A-Z]", "") + id);
                w.put("tag", 1);
                w.put("logistics_print_status", 0);
                w.put("weight", args.getDoubleValue(2));
                w.put("remark", args.getString(7));
                waybills.add(w);
            }
            return null;
        });
        // args: warehouse id, barcode, -1, flag, arrival kind: the goods with the orders waiting for them
        s.handle("wms.StockSpec.queryQuickMatchGoods", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubStockRequests.goodsByBarcode(d, args.getString(1))) {
                List<JSONObject> waiting = waitingOrders(d, args.getIntValue(0), g.getIntValue("spec_id"));
                JSONArray shops = new JSONArray();
                for (JSONObject t : waiting) {
                    if (!shops.contains(t.getString("shop_name"))) {
                        shops.add(t.getString("shop_name"));
                    }
                }
                g.put("match_order_count", waiting.size());
                g.put("shop_name_list", shops);
                JSONArray details = new JSONArray();
                for (JSONObject row : ErpStubServer.rows(d.getJSONArray("stock"))) {
                    if (row.getIntValue("warehouse_id") == args.getIntValue(0) && row.getIntValue("spec_id") == g.getIntValue("spec_id")) {
                        JSONObject p = ErpStubStockRequests.positionById(d, row.getIntValue("position_id"));
                        JSONObject detail = new JSONObject();
                        detail.put("position_id", p.get("position_id"));
                        detail.put("position_no", p.get("position_no"));
                        detail.put("stock_num", row.get("stock_num"));
                        details.add(detail);
                    }
                }
                g.put("details", details);
                out.add(g);
            }
            if (out.isEmpty()) {
                throw new IllegalArgumentException("barcode " + args.getString(1) + " not found");
            }
            return out;
        });
        // args: warehouse id, spec id, number arrived: ships that many orders waiting for the goods, one piece each
        s.handle("wms.StockSpec.quickMatchConsign", (args, session) -> {
            ErpStubServer.find(d.getJSONArray("goods"), "spec_id", args.get(1));
            int num = args.getIntValue(2);
            int shipped = 0;
            for (JSONObject t : waitingOrders(d, args.getIntValue(0), args.getIntValue(1))) {
                if (shipped == num) {
                    break;
                }
                t.put("status", "consigned");
                stockoutOfTrade(d, t).put("status", 110);
                shipped++;
            }
            JSONObject out = new JSONObject();
            out.put("check_num", shipped);
            out.put("reserve_num", 0);
            out.put("no_match_num", num - shipped);
            return out;
        });
    }

    private static JSONObject employee(JSONObject e) {
        JSONObject out = new JSONObject();
        out.put("employee_id", e.get("employee_id"));
        out.put("employee_no", e.get("employee_no"));
        out.put("short_name", e.get("short_name"));
        return out;
    }

    /** The stock-out of an order no., stock-out no. or waybill no. */
    static JSONObject stockout(JSONObject d, String no) {
        for (JSONObject so : ErpStubServer.rows(d.getJSONArray("sales_stockouts"))) {
            JSONObject t = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id"));
            if (no.equals(so.getString("stockout_no")) || no.equals(so.getString("logistics_no")) || no.equals(t.getString("trade_no"))) {
                return so;
            }
        }
        throw new IllegalArgumentException("order " + no + " not found");
    }

    private static JSONObject stockoutOfTrade(JSONObject d, JSONObject trade) {
        return ErpStubServer.find(d.getJSONArray("sales_stockouts"), "trade_id", trade.get("trade_id"));
    }

    /** Sets the staff member on the stock-out; true (with an error row) when another holds it and override is off. */
    private static boolean registerStaff(JSONObject so, String key, int employeeId, boolean override, JSONArray errors) {
        if (so.containsKey(key) && so.getIntValue(key) != employeeId && !override) {
            JSONObject e = new JSONObject();
            e.put("order_no", so.getString("stockout_no"));
            e.put("error", "already registered to employee " + so.getIntValue(key));
            errors.add(e);
            return true;
        }
        so.put(key, employeeId);
        return false;
    }

    private static int goodsCount(JSONObject d, JSONObject so) {
        int n = 0;
        JSONObject t = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id"));
        for (JSONObject line : ErpStubServer.rows(t.getJSONArray("details"))) {
            n += line.getIntValue("num");
        }
        return n;
    }

    /** The orders of the warehouse waiting for goods of that spec. */
    private static List<JSONObject> waitingOrders(JSONObject d, int warehouseId, int specId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : ErpStubServer.rows(d.getJSONArray("sales_orders"))) {
            if (t.getIntValue("warehouse_id") == warehouseId && "waiting_goods".equals(t.getString("status"))) {
                for (JSONObject line : ErpStubServer.rows(t.getJSONArray("details"))) {
                    if (line.getIntValue("spec_id") == specId) {
                        out.add(t);
                        break;
                    }
                }
            }
        }
        return out;
    }
}
