/*
 * Stand-in part: the requests of stock-in and stock-out without an order and of the return QC baskets, answered by the ERP stand-in (see ErpStubServer) from and into its data set, in the form
 * the app's DTOs read (snake_case).
 */
package erpstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ErpStubStockNoOrderRequests {

    private ErpStubStockNoOrderRequests() {
    }

    static void register(ErpStubServer s) {
        JSONObject d = s.data;
        baskets(s, d);
        quickStockout(s, d);
        purchaseQuickReturn(s, d);
        stepStockin(s, d);
    }

    /** Step other stock-in: open stock-in tasks (stockin_tasks), the goods' positions in a zone, the stock-in (stockin_orders). */
    private static void stepStockin(ErpStubServer s, JSONObject d) {
        // args: warehouse id: its open stock-in tasks
        s.handle("wms.stockin.Base.queryTaskList", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : ErpStubServer.rows(d.getJSONArray("stockin_tasks"))) {
                if (t.getIntValue("warehouse_id") == args.getIntValue(0)) {
                    out.add(t);
                }
            }
            return out;
        });
        // args: warehouse id, barcode, defective, zone id: the goods with each position of the zone that holds them
        s.handle("wms.StockSpec.searchPositionGoods", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubStockRequests.goodsByBarcode(d, args.getString(1))) {
                for (JSONObject row : ErpStubStockRequests.stockRows(d, args.getIntValue(0), g.getIntValue("spec_id"))) {
                    if (row.getBooleanValue("defect") != args.getBooleanValue(2) || row.getIntValue("position_id") <= 0) {
                        continue;
                    }
                    JSONObject p = ErpStubStockRequests.positionById(d, row.getIntValue("position_id"));
                    if (args.getIntValue(3) > 0 && p.getIntValue("zone_id") != args.getIntValue(3)) {
                        continue;
                    }
                    JSONObject line = new JSONObject();
                    line.putAll(g);
                    line.put("position_id", p.get("position_id"));
                    line.put("position_no", p.get("position_no"));
                    line.put("stock_num", row.get("stock_num"));
                    line.put("batch_id", 0);
                    line.put("expire_date", "0000-00-00");
                    out.add(line);
                }
            }
            if (out.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + args.getString(1));
            }
            return out;
        });
        // args: warehouse id, barcode, ?, defective: the goods of the barcode with the positions that hold them (the
        // positions it can go onto)
        s.handle("goods.GoodsSpec.queryStockSpecInfo", (args, session) -> {
            List<JSONObject> out = ErpStubStockRequests.goodsByBarcode(d, args.getString(1));
            if (out.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + args.getString(1));
            }
            for (JSONObject g : out) {
                JSONArray details = new JSONArray();
                for (JSONObject row : ErpStubStockRequests.stockRows(d, args.getIntValue(0), g.getIntValue("spec_id"))) {
                    if (row.getBooleanValue("defect") == args.getBooleanValue(3) && row.getIntValue("position_id") > 0) {
                        JSONObject p = ErpStubStockRequests.positionById(d, row.getIntValue("position_id"));
                        JSONObject detail = new JSONObject();
                        detail.put("position_id", p.get("position_id"));
                        detail.put("position_no", p.get("position_no"));
                        detail.put("zone_id", p.get("zone_id"));
                        detail.put("stock_num", row.get("stock_num"));
                        details.add(detail);
                    }
                }
                g.put("details", details);
            }
            return out;
        });
        // args: order (warehouse, reason, logistics, remark), goods (spec, position, num, defect), ?, boxes, ?, request id
        s.handle("wms.stockin.Base.quickStockin", (args, session) -> stockin(d, args.getJSONObject(0), args.getJSONArray(1), args.getString(5)));
        // args: order (task rec_id, warehouse, remark, reason), goods (spec, position, num, defect), zone id, force, request id
        s.handle("wms.stockin.Base.submitStockIn", (args, session) -> stockin(d, args.getJSONObject(0), args.getJSONArray(1), args.getString(4)));
        // args: order (warehouse, reason, logistics, remark), goods (spec, position, num, defect), zone id, box details, postpone (1/2), request id
        s.handle("wms.stockin.Other.submitOtherStockInOrder", (args, session) -> stockin(d, args.getJSONObject(0), args.getJSONArray(1), args.getString(5)));
    }

    /**
     * Purchase quick return: goods go back to their provider (providers rows; a goods' providers in its provider_ids)
     * without a purchase order; the stock-out is kept in purchase_returns.
     */
    private static void purchaseQuickReturn(ErpStubServer s, JSONObject d) {
        // args: warehouse id, barcode, defective, stock-out position (0 any position, <0 a special shelf)
        s.handle("wms.stockout.PurchaseReturn.scanGoods", (args, session) -> {
            List<JSONObject> found = ErpStubStockRequests.goodsByBarcode(d, args.getString(1));
            if (found.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + args.getString(1));
            }
            JSONObject g = found.get(0);
            JSONArray providers = new JSONArray();
            for (JSONObject p : ErpStubServer.rows(d.getJSONArray("providers"))) {
                if (g.getJSONArray("provider_ids") != null && g.getJSONArray("provider_ids").contains(p.getIntValue("provider_id"))) {
                    providers.add(p);
                }
            }
            JSONArray positions = new JSONArray();
            int total = 0;
            for (JSONObject row : ErpStubStockRequests.stockRows(d, args.getIntValue(0), g.getIntValue("spec_id"))) {
                if (row.getBooleanValue("defect") == args.getBooleanValue(2) && row.getIntValue("stock_num") > 0
                        && (args.getIntValue(3) == 0 ? row.getIntValue("position_id") > 0 : row.getIntValue("position_id") == args.getIntValue(3))) {
                    JSONObject position = new JSONObject();
                    position.put("position_id", row.get("position_id"));
                    position.put("position_no", ErpStubStockRequests.positionById(d, row.getIntValue("position_id")).get("position_no"));
                    position.put("position_num", row.get("stock_num"));
                    position.put("position_available_num", row.get("stock_num"));
                    positions.add(position);
                    total += row.getIntValue("stock_num");
                }
            }
            g.remove("provider_ids");
            g.put("main_contain_num", 1);
            g.put("stock_num", total);
            g.put("available_num", total);
            g.put("provider_list", providers);
            g.put("position_list", positions);
            return g;
        });
        // args: warehouse id, provider id, spec id: {spec id: how many of the goods can still go back to the provider}, what was
        // stocked in from it (purchase_stockins) less what went back (purchase_returns)
        s.handle("wms.stockin.SmartRefund.queryReturnStockOutNum", (args, session) -> {
            ErpStubServer.find(d.getJSONArray("providers"), "provider_id", args.get(1));
            int num = 0;
            for (JSONObject in : ErpStubServer.rows(d.getJSONArray("purchase_stockins"))) {
                if (in.getIntValue("warehouse_id") == args.getIntValue(0) && in.getIntValue("provider_id") == args.getIntValue(1)
                        && in.getIntValue("spec_id") == args.getIntValue(2)) {
                    num += in.getIntValue("num");
                }
            }
            for (JSONObject r : ErpStubServer.rows(d.getJSONArray("purchase_returns"))) {
                for (JSONObject m : ErpStubServer.rows(r.getJSONArray("details"))) {
                    if (r.getJSONObject("order").getIntValue("warehouse_id") == args.getIntValue(0)
                            && m.getIntValue("provider_id") == args.getIntValue(1) && m.getIntValue("spec_id") == args.getIntValue(2)) {
                        num -= m.getIntValue("num");
                    }
                }
            }
            JSONObject out = new JSONObject();
            out.put(args.getString(2), Math.max(num, 0));
            return out;
        });
        // args: order (warehouse, provider, flag, logistics...), goods (spec, num, provider, position, defect), providers, keys,
        // submit and check, force reason: the goods leave the stock (position 0: from the positions that hold them)
        s.handle("wms.stockout.PurchaseReturn.quickCreateMultiple", (args, session) -> {
            JSONObject order = args.getJSONObject(0);
            int warehouseId = order.getIntValue("warehouse_id");
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(1))) {
                ErpStubServer.find(d.getJSONArray("providers"), "provider_id", m.get("provider_id"));
                int left = m.getIntValue("num");
                for (JSONObject row : ErpStubStockRequests.stockRows(d, warehouseId, m.getIntValue("spec_id"))) {
                    if (row.getBooleanValue("defect") == m.getBooleanValue("defect")
                            && (m.getIntValue("position_id") == 0 ? row.getIntValue("position_id") > 0 : row.getIntValue("position_id") == m.getIntValue("position_id"))) {
                        left -= Math.min(left, row.getIntValue("stock_num"));
                    }
                }
                if (left > 0) {
                    throw new IllegalArgumentException("库存不足");
                }
            }
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(1))) {
                int left = m.getIntValue("num");
                for (JSONObject row : ErpStubStockRequests.stockRows(d, warehouseId, m.getIntValue("spec_id"))) {
                    if (left > 0 && row.getBooleanValue("defect") == m.getBooleanValue("defect")
                            && (m.getIntValue("position_id") == 0 ? row.getIntValue("position_id") > 0 : row.getIntValue("position_id") == m.getIntValue("position_id"))) {
                        int take = Math.min(left, row.getIntValue("stock_num"));
                        row.put("stock_num", row.getIntValue("stock_num") - take);
                        left -= take;
                    }
                }
            }
            JSONArray returns = d.getJSONArray("purchase_returns");
            JSONObject saved = new JSONObject();
            saved.put("stockout_id", 22100 + returns.size() + 1);
            saved.put("order", order);
            saved.put("details", args.getJSONArray(1));
            returns.add(saved);
            return null;
        });
    }

    /** Quick stock-out without an order: reasons, the stock of a goods by barcode, the stock-out itself. */
    private static void quickStockout(ErpStubServer s, JSONObject d) {
        // no args: the logistics (quick other stock-in's page, as getLogisticsList)
        s.handle("setting.Logistics.getLogistics", (args, session) -> d.getJSONArray("logistics"));
        // args: {spec_no, defect, sort_pattern}: the goods of that spec no. (quick stock-in and stock-out, entered spec no.)
        s.handle("goods.GoodsSpec.searchGoodsBySpecNo", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubServer.rows(d.getJSONArray("goods"))) {
                if (args.getJSONObject(0).getString("spec_no").equalsIgnoreCase(g.getString("spec_no"))) {
                    out.add(g);
                }
            }
            if (out.isEmpty()) {
                throw new IllegalArgumentException("商家编码不存在: " + args.getJSONObject(0).getString("spec_no"));
            }
            return out;
        });
        // args: operation ("stockin"/"stockout"): the reasons of that operation
        s.handle("setting.OperationReason.queryByClassAdapter", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : ErpStubServer.rows(d.getJSONArray("operation_reasons"))) {
                if (args.getString(0).equals(r.getString("oper_type"))) {
                    out.add(r);
                }
            }
            return out;
        });
        // args: warehouse id, barcode, defective (1/0), with zero stock: the goods with their stock per position
        s.handle("wms.StockSpec.queryStockByBarcode", (args, session) -> {
            List<JSONObject> out = ErpStubStockRequests.goodsByBarcode(d, args.getString(1));
            if (out.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + args.getString(1));
            }
            for (JSONObject g : out) {
                JSONArray details = new JSONArray();
                int total = 0;
                for (JSONObject row : ErpStubStockRequests.stockRows(d, args.getIntValue(0), g.getIntValue("spec_id"))) {
                    if (row.getBooleanValue("defect") == (args.getIntValue(2) == 1) && row.getIntValue("stock_num") > 0) {
                        JSONObject p = ErpStubStockRequests.positionById(d, row.getIntValue("position_id"));
                        JSONObject detail = new JSONObject();
                        detail.put("position_id", p.get("position_id"));
                        detail.put("position_no", p.get("position_no"));
                        detail.put("zone_id", p.get("zone_id"));
                        detail.put("stock_num", row.get("stock_num"));
                        detail.put("avaliable_num", row.get("stock_num"));
                        detail.put("batch_id", row.getIntValue("batch_id"));
                        detail.put("expire_date", row.getString("expire_date") == null ? "" : row.getString("expire_date"));
                        detail.put("defect", row.getBooleanValue("defect"));
                        details.add(detail);
                        total += row.getIntValue("stock_num");
                    }
                }
                g.put("stock_num", total);
                g.put("details", details);
            }
            return out;
        });
        // args: head (warehouse, reason, logistics, remark), details (spec, position, num, defect), mode, request id, force
        s.handle("wms.stockout.Sales.quickStockout", (args, session) -> {
            JSONObject head = args.getJSONObject(0);
            int warehouseId = head.getIntValue("warehouse_id");
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(1))) {
                JSONObject row = ErpStubStockRequests.stockRow(d, warehouseId, m.getIntValue("spec_id"), m.getIntValue("position_id"), m.getIntValue("defect") == 1, false);
                if (row == null || row.getIntValue("stock_num") < m.getIntValue("num")) {
                    throw new IllegalArgumentException("库存不足");
                }
            }
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(1))) {
                JSONObject row = ErpStubStockRequests.stockRow(d, warehouseId, m.getIntValue("spec_id"), m.getIntValue("position_id"), m.getIntValue("defect") == 1, false);
                row.put("stock_num", row.getIntValue("stock_num") - m.getIntValue("num"));
            }
            JSONArray orders = d.getJSONArray("other_stockouts");
            JSONObject order = new JSONObject();
            order.put("stockout_id", 22000 + orders.size() + 1);
            order.put("head", head);
            order.put("details", args.getJSONArray(1));
            order.put("request_id", args.getString(3));
            orders.add(order);
            return order.get("stockout_id");
        });
    }

    /**
     * The return QC baskets (goods_cases rows: case_id, case_no, warehouse_id, use_type, defect, goods [spec_id, num];
     * here also operator_id of the employee who holds it).
     */
    private static void baskets(ErpStubServer s, JSONObject d) {
        // args: employee no.
        s.handle("setting.Employee.getByNo", (args, session) -> {
            JSONObject e = employeeByNo(d, args.getString(0));
            JSONObject out = new JSONObject();
            out.put("employee_id", e.get("employee_id"));
            out.put("employee_no", e.get("employee_no"));
            out.put("short_name", e.get("short_name"));
            out.put("roles_mask", e.getIntValue("roles_mask"));
            return out;
        });
        // args: warehouse id, case no.: the case with its goods
        s.handle("wms.GoodsCase.getDetailByCaseNoForInspect", (args, session) -> inspectCase(d, caseByNo(d, args.getIntValue(0), args.getString(1))));
        s.handle("wms.StockSpec.queryInspectCase", (args, session) -> inspectCase(d, caseByNo(d, args.getIntValue(0), args.getString(1))));
        // args: case id, employee id: the employee takes the case to inspect it
        s.handle("wms.GoodsCase.receiveCaseToInspect", (args, session) -> {
            JSONObject c = caseById(d, args.getIntValue(0));
            JSONObject e = ErpStubServer.find(d.getJSONArray("employees"), "employee_id", args.getIntValue(1));
            c.put("operator_id", e.get("employee_id"));
            c.put("use_type", 3);
            return null;
        });
        // args: warehouse id, case no.
        s.handle("wms.StockSpec.queryCaseShelveInfo", (args, session) -> {
            JSONObject c = caseByNo(d, args.getIntValue(0), args.getString(1));
            JSONObject out = new JSONObject();
            out.put("rec_id", c.get("case_id"));
            out.put("case_no", c.get("case_no"));
            out.put("use_type", c.getIntValue("use_type"));
            out.put("defect", c.getIntValue("defect"));
            out.put("goods_num", goodsNum(c));
            return out;
        });
        // args: case id, target case id, operator id: every goods of the case goes into the (empty) target case
        s.handle("wms.GoodsCase.exchangeCase", (args, session) -> {
            JSONObject from = caseById(d, args.getIntValue(0));
            JSONObject to = caseById(d, args.getIntValue(1));
            JSONObject e = ErpStubServer.find(d.getJSONArray("employees"), "employee_id", args.getIntValue(2));
            if (goodsNum(to) != 0) {
                throw new IllegalArgumentException("case " + to.getString("case_no") + " not empty");
            }
            to.put("goods", from.getJSONArray("goods"));
            to.put("defect", from.getIntValue("defect"));
            to.put("use_type", from.getIntValue("use_type"));
            to.put("operator_id", e.get("employee_id"));
            from.put("goods", new JSONArray());
            from.put("use_type", 0);
            return null;
        });
        // args: case id: the goods in the case with their numbers
        s.handle("wms.GoodsCase.getGoodsList", (args, session) -> inspectCase(d, caseById(d, args.getIntValue(0))).getJSONArray("details"));
        // args: warehouse id: the warehouse's cases
        s.handle("wms.GoodsCase.queryCaseList", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : ErpStubServer.rows(d.getJSONArray("goods_cases"))) {
                if (c.getIntValue("warehouse_id") == args.getIntValue(0)) {
                    JSONObject info = new JSONObject();
                    info.put("rec_id", c.get("case_id"));
                    info.put("case_no", c.get("case_no"));
                    info.put("use_type", c.getIntValue("use_type"));
                    info.put("defect", c.getIntValue("defect"));
                    info.put("goods_num", goodsNum(c));
                    info.put("operator_id", c.getIntValue("operator_id"));
                    if (c.getIntValue("operator_id") != 0) {
                        info.put("operator_name", ErpStubServer.find(d.getJSONArray("employees"), "employee_id", c.get("operator_id")).get("short_name"));
                    }
                    out.add(info);
                }
            }
            return out;
        });
        // args: barcode: the goods of that barcode
        s.handle("setting.GoodsSpec.getGoodsByBarcode", (args, session) -> {
            List<JSONObject> out = ErpStubStockRequests.goodsByBarcode(d, args.getString(0));
            if (out.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + args.getString(0));
            }
            return out;
        });
        // args: case id, employee id, use type, defect, goods (case_id, spec_id, num): the goods go into the case
        s.handle("wms.GoodsCase.submitCaseGoods", (args, session) -> {
            JSONObject c = caseById(d, args.getIntValue(0));
            JSONObject e = ErpStubServer.find(d.getJSONArray("employees"), "employee_id", args.getIntValue(1));
            JSONArray goods = c.getJSONArray("goods");
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(4))) {
                ErpStubServer.find(d.getJSONArray("goods"), "spec_id", m.get("spec_id"));
                JSONObject line = null;
                for (JSONObject g : ErpStubServer.rows(goods)) {
                    line = g.getIntValue("spec_id") == m.getIntValue("spec_id") ? g : line;
                }
                if (line == null) {
                    line = new JSONObject();
                    line.put("spec_id", m.getIntValue("spec_id"));
                    goods.add(line);
                }
                line.put("num", line.getIntValue("num") + m.getIntValue("num"));
            }
            c.put("use_type", args.getIntValue(2));
            c.put("defect", args.getIntValue(3));
            c.put("operator_id", e.get("employee_id"));
            return null;
        });
        // args: warehouse id, zone id, barcode, defective: the goods of that barcode, to be split into shelving cases
        s.handle("wms.StockShelve.queryInspectGoods", (args, session) -> {
            List<JSONObject> found = ErpStubStockRequests.goodsByBarcode(d, args.getString(2));
            if (found.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + args.getString(2));
            }
            JSONObject g = found.get(0);
            g.put("num", 1);
            g.put("prefix", "");
            return g;
        });
        // args: warehouse id, use type, defect (1 good, 2 defective), goods (case_id, spec_id, num), inspected case id, operator id,
        // allow short: the goods go from the inspected case into the shelving cases
        s.handle("wms.GoodsCase.submitDispatchCase", (args, session) -> {
            JSONObject from = caseById(d, args.getIntValue(4));
            JSONArray errors = new JSONArray();
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(3))) {
                JSONObject line = null;
                for (JSONObject g : ErpStubServer.rows(from.getJSONArray("goods"))) {
                    line = g.getIntValue("spec_id") == m.getIntValue("spec_id") ? g : line;
                }
                if (line == null || line.getIntValue("num") < m.getIntValue("num")) {
                    JSONObject error = new JSONObject();
                    error.putAll(m);
                    error.put("num", m.getIntValue("num") - (line == null ? 0 : line.getIntValue("num")));
                    errors.add(error);
                }
            }
            if (!errors.isEmpty()) {
                return errors;
            }
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(3))) {
                for (JSONObject g : ErpStubServer.rows(from.getJSONArray("goods"))) {
                    if (g.getIntValue("spec_id") == m.getIntValue("spec_id")) {
                        g.put("num", g.getIntValue("num") - m.getIntValue("num"));
                    }
                }
                JSONObject to = caseById(d, m.getIntValue("case_id"));
                JSONObject line = new JSONObject();
                line.put("spec_id", m.getIntValue("spec_id"));
                line.put("num", m.getIntValue("num"));
                to.getJSONArray("goods").add(line);
                to.put("use_type", args.getIntValue(1));
                to.put("defect", args.getIntValue(2) == 2 ? 1 : 0);
                to.put("operator_id", args.getIntValue(5));
            }
            from.getJSONArray("goods").removeIf(g -> ((JSONObject) g).getIntValue("num") == 0);
            return errors;
        });
        // args: case id: the case is emptied and free again
        s.handle("wms.GoodsCase.clear", (args, session) -> {
            JSONObject c = caseById(d, args.getIntValue(0));
            c.put("goods", new JSONArray());
            c.put("use_type", 0);
            c.remove("operator_id");
            return null;
        });
    }

    /** A stock-in without an order: the goods go onto their positions; the stock-in is kept in stockin_orders. */
    private static Object stockin(JSONObject d, JSONObject order, JSONArray goods, String requestId) {
        int warehouseId = order.getIntValue("warehouse_id");
        for (JSONObject m : ErpStubServer.rows(goods)) {
            ErpStubServer.find(d.getJSONArray("goods"), "spec_id", m.get("spec_id"));
            ErpStubStockRequests.positionById(d, m.getIntValue("position_id"));
        }
        for (JSONObject m : ErpStubServer.rows(goods)) {
            JSONObject row = ErpStubStockRequests.stockRow(d, warehouseId, m.getIntValue("spec_id"), m.getIntValue("position_id"), m.getBooleanValue("defect"), true);
            row.put("stock_num", row.getIntValue("stock_num") + m.getIntValue("num"));
        }
        JSONArray orders = d.getJSONArray("stockin_orders");
        JSONObject saved = new JSONObject();
        saved.put("stockin_id", 22200 + orders.size() + 1);
        saved.put("order", order);
        saved.put("details", goods);
        saved.put("request_id", requestId);
        orders.add(saved);
        return null;
    }

    static JSONObject employeeByNo(JSONObject d, String no) {
        for (JSONObject e : ErpStubServer.rows(d.getJSONArray("employees"))) {
            if (no.equalsIgnoreCase(e.getString("employee_no"))) {
                return e;
            }
        }
        throw new IllegalArgumentException("员工不存在: " + no);
    }

    static JSONObject caseByNo(JSONObject d, int warehouseId, String no) {
        for (JSONObject c : ErpStubServer.rows(d.getJSONArray("goods_cases"))) {
            if (c.getIntValue("warehouse_id") == warehouseId && no.equalsIgnoreCase(c.getString("case_no"))) {
                return c;
            }
        }
        throw new IllegalArgumentException("筐不存在: " + no);
    }

    static JSONObject caseById(JSONObject d, int caseId) {
        for (JSONObject c : ErpStubServer.rows(d.getJSONArray("goods_cases"))) {
            if (c.getIntValue("case_id") == caseId) {
                return c;
            }
        }
        throw new IllegalArgumentException("筐不存在: " + caseId);
    }

    static int goodsNum(JSONObject c) {
        int n = 0;
        for (JSONObject g : ErpStubServer.rows(c.getJSONArray("goods") == null ? new JSONArray() : c.getJSONArray("goods"))) {
            n += g.getIntValue("num");
        }
        return n;
    }

    /** A case as InspectCaseInfo: its goods with their numbers. */
    private static JSONObject inspectCase(JSONObject d, JSONObject c) {
        JSONArray details = new JSONArray();
        for (JSONObject g : ErpStubServer.rows(c.getJSONArray("goods") == null ? new JSONArray() : c.getJSONArray("goods"))) {
            JSONObject line = new JSONObject();
            line.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", g.get("spec_id")));
            line.put("num", g.get("num"));
            details.add(line);
        }
        JSONObject out = new JSONObject();
        out.put("case_id", c.get("case_id"));
        out.put("case_no", c.get("case_no"));
        out.put("defect", c.getIntValue("defect"));
        out.put("details", details);
        return out;
    }
}
