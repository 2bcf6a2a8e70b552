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
        // counter sale: the user's offline shops, a shop's warehouses, price types, goods with prices, accounts, receipt template
        s.handle("setting.Shop.mineOffline", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject shop : ErpStubServer.rows(d.getJSONArray("shops"))) {
                if (shop.getIntValue("offline") == 1) {
                    out.add(shop);
                }
            }
            return out;
        });
        // args: shop id
        s.handle("setting.strategy.ShopWarehouse.get", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            JSONArray ids = ErpStubServer.find(d.getJSONArray("shops"), "shop_id", args.get(0)).getJSONArray("warehouses");
            for (JSONObject w : ErpStubServer.rows(d.getJSONArray("warehouses"))) {
                if (ids.contains(w.getIntValue("warehouse_id"))) {
                    out.add(w);
                }
            }
            return out;
        });
        s.handle("wms.stockout.Sales.getPriceTypeList", (args, session) -> d.getJSONArray("price_types"));
        s.handle("setting.Shop.getOnlineShops", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject shop : ErpStubServer.rows(d.getJSONArray("shops"))) {
                if (shop.getIntValue("offline") == 0) {
                    out.add(shop);
                }
            }
            return out;
        });
        // args: text, what it is (1 name, 2 mobile no.): the customers whose name or mobile no. holds it
        s.handle("crm.Customer.queryBySpecificInfo", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : ErpStubServer.rows(d.getJSONArray("customers"))) {
                if (c.getString(args.getIntValue(1) == 2 ? "mobile" : "name").contains(args.getString(0))) {
                    out.add(c);
                }
            }
            return out;
        });
        // args: customer {name, mobile, price type, area, address...}: a new customer, its id
        s.handle("crm.Customer.insertFromPDA", (args, session) -> {
            JSONArray customers = d.getJSONArray("customers");
            JSONObject c = new JSONObject();
            c.putAll(args.getJSONObject(0));
            c.put("customer_id", 17100 + customers.size());
            customers.add(c);
            return c.get("customer_id");
        });
        // args: customer id, shop id, spec ids: each goods' price in the customer's last order that holds it, 0 for a goods the
        // customer never bought (the page takes a price for each goods asked)
        s.handle("wms.stockout.Sales.getCustomerLastBuyPrice", (args, session) -> {
            ErpStubServer.find(d.getJSONArray("customers"), "customer_id", args.get(0));
            JSONObject out = new JSONObject();
            args.getJSONArray(2).forEach(spec -> out.put(String.valueOf(spec), 0));
            for (JSONObject t : ErpStubServer.rows(d.getJSONArray("sales_orders"))) {
                if (t.getIntValue("customer_id") == args.getIntValue(0)) {
                    for (JSONObject line : ErpStubServer.rows(t.getJSONArray("details"))) {
                        if (args.getJSONArray(2).contains(line.getIntValue("spec_id")) && line.containsKey("price")) {
                            out.put(line.getString("spec_id"), line.get("price"));
                        }
                    }
                }
            }
            return out;
        });
        // args: {barcode}, warehouse id, position id, customer id, shop id
        // batch consign with waybill numbers reused (stockout_reuse_logistics_no), args: scanned number, flag: the orders waiting to
        // ship that share that waybill number, for the user to choose from; none when fewer than two do (the number is then taken
        // as a pick list no.)
        s.handle("wms.stockout.Sales.queryStockoutsByLogisticsNo", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject so : ErpStubServer.rows(d.getJSONArray("sales_stockouts"))) {
                if (args.getString(0).equals(so.getString("logistics_no")) && so.getIntValue("status") == 95) {
                    JSONObject order = new JSONObject();
                    order.put("order_id", so.get("stockout_id"));
                    order.put("order_no", so.get("stockout_no"));
                    order.put("error", so.get("stockout_no"));
                    out.add(order);
                }
            }
            return out.size() > 1 ? out : new ArrayList<>();
        });
        s.handle("wms.stockout.Sales.searchGoodsByBarcode", (args, session) ->
                ErpStubStockRequests.goodsByBarcode(d, args.getJSONObject(0).getString("barcode")));
        s.handle("finance.Payment.accountList", (args, session) -> d.getJSONArray("accounts"));
        // args: template type
        s.handle("setting.PrintTemplate.getDefault", (args, session) -> ErpStubServer.find(d.getJSONArray("print_templates"), "type", args.get(0)));
        // args: trade {shop_id, warehouse_id, account_id, customer_id, receivable...}, lines {spec_id, num, price...},
        // positions taken from (or null), request id: a new order, its goods taken from the warehouse's stock
        s.handle("wms.stockout.Sales.createOfflineTrade", (args, session) -> {
            ErpStubServer.find(d.getJSONArray("accounts"), "rec_id", args.getJSONObject(0).get("account_id"));
            JSONArray errors = new JSONArray();
            JSONObject t = newTrade(d, args.getJSONObject(0), args.getJSONArray(1), args.getString(3), true, errors);
            JSONObject out = new JSONObject();
            out.put("errorList", errors);
            out.put("tradeNo", t == null ? null : t.get("trade_no"));
            return out;
        });
        // args: trade (an online shop's, with the receiver and carrier), lines, positions (or null), request id: a new order
        // to ship, the goods' lack of stock refused ({message: lines})
        s.handle("wms.stockout.Sales.createOnlineTrade", (args, session) -> {
            JSONArray errors = new JSONArray();
            JSONObject t = newTrade(d, args.getJSONObject(0), args.getJSONArray(1), args.getString(3), false, errors);
            JSONObject out = new JSONObject();
            if (t == null) {
                out.put("errorList", java.util.Collections.singletonMap("库存不足", errors));
            } else {
                out.put("tradeNo", t.get("trade_no"));
            }
            return out;
        });
        // args: trade (with the customer, receiver and carrier), lines, request id: a new order to ship
        s.handle("wms.stockout.Sales.createTrade", (args, session) -> {
            JSONArray errors = new JSONArray();
            JSONObject t = newTrade(d, args.getJSONObject(0), args.getJSONArray(1), args.getString(2), false, errors);
            JSONObject out = new JSONObject();
            out.put("errorList", t == null ? errors : null);
            out.put("tradeNo", t == null ? null : t.get("trade_no"));
            return out;
        });
        // args: pick list no.: its orders waiting to ship
        s.handle("wms.stockout.Sales.getPickListIfoByNo", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_no", args.getString(0));
            JSONArray ids = new JSONArray();
            JSONArray infos = new JSONArray();
            JSONArray trades = pick.getJSONArray("trade_ids");
            for (int i = 0; i < trades.size(); i++) {
                JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "trade_id", trades.get(i));
                if (so.getIntValue("status") == 95) {
                    ids.add(so.get("stockout_id"));
                    JSONObject info = new JSONObject();
                    info.put("stockout_no", so.get("stockout_no"));
                    info.put("logistics_no", so.get("logistics_no"));
                    info.put("picklist_seq", i + 1);
                    infos.add(info);
                }
            }
            JSONObject out = new JSONObject();
            out.put("pick_no", pick.get("pick_no"));
            out.put("stockout_id_list", ids);
            out.put("stockout_info", infos);
            return out;
        });
        // args: stock-out ids, null: ships each order ready to ship; the others come back with their error
        s.handle("wms.stockout.Sales.batchConsign", (args, session) -> {
            JSONArray errors = new JSONArray();
            for (int i = 0; i < args.getJSONArray(0).size(); i++) {
                JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", args.getJSONArray(0).get(i));
                if (so.getIntValue("status") != 95) {
                    JSONObject e = new JSONObject();
                    e.put("order_id", so.get("stockout_id"));
                    e.put("order_no", so.get("stockout_no"));
                    e.put("error", "not ready to ship");
                    errors.add(e);
                    continue;
                }
                so.put("status", 110);
                ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id")).put("status", "consigned");
            }
            return errors;
        });
        // args: warehouse id, pick list (or order/waybill) no., 1: the orders to ship and their goods
        s.handle("wms.stockout.Sales.getConsignPickInfo", (args, session) -> {
            List<JSONObject> stockouts = new ArrayList<>();
            JSONObject pick = null;
            for (JSONObject p : ErpStubServer.rows(d.getJSONArray("sales_pick_orders"))) {
                if (p.getString("pick_no").equals(args.getString(1)) && p.getIntValue("warehouse_id") == args.getIntValue(0)) {
                    pick = p;
                }
            }
            if (pick != null) {
                for (int i = 0; i < pick.getJSONArray("trade_ids").size(); i++) {
                    stockouts.add(ErpStubServer.find(d.getJSONArray("sales_stockouts"), "trade_id", pick.getJSONArray("trade_ids").get(i)));
                }
            } else {
                stockouts.add(stockout(d, args.getString(1)));
            }
            JSONArray ids = new JSONArray();
            List<JSONObject> lines = new ArrayList<>();
            for (JSONObject so : stockouts) {
                if (so.getIntValue("status") != 95) {
                    continue;
                }
                ids.add(so.get("stockout_id"));
                JSONObject t = ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id"));
                for (JSONObject detail : ErpStubServer.rows(t.getJSONArray("details"))) {
                    JSONObject line = null;
                    for (JSONObject l : lines) {
                        if (l.getIntValue("spec_id") == detail.getIntValue("spec_id")) {
                            line = l;
                        }
                    }
                    if (line == null) {
                        line = new JSONObject();
                        line.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", detail.get("spec_id")));
                        line.put("num", 0);
                        lines.add(line);
                    }
                    line.put("num", line.getIntValue("num") + detail.getIntValue("num"));
                }
            }
            JSONObject out = new JSONObject();
            out.put("order_count", ids.size());
            out.put("status", 95);
            out.put("stockout_id_list", ids);
            out.put("spec_list", lines);
            return out;
        });
        // args: stock-out ids, weight, package spec id, packager id, waybill no., print, password: ships the orders
        s.handle("wms.stockout.Sales.pickListConsign", (args, session) -> {
            ErpStubServer.find(d.getJSONArray("employees"), "employee_id", args.get(3));
            JSONArray errors = new JSONArray();
            for (int i = 0; i < args.getJSONArray(0).size(); i++) {
                JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", args.getJSONArray(0).get(i));
                if (so.getIntValue("status") != 95) {
                    JSONObject e = new JSONObject();
                    e.put("order_id", so.get("stockout_id"));
                    e.put("order_no", so.get("stockout_no"));
                    e.put("error", "not ready to ship");
                    errors.add(e);
                    continue;
                }
                so.put("status", 110);
                so.put("packager_id", args.getIntValue(3));
                so.put("weight", args.getDoubleValue(1) / args.getJSONArray(0).size());
                if (args.getIntValue(2) > 0) {
                    so.put("package_spec_id", args.getIntValue(2));
                }
                ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id")).put("status", "consigned");
            }
            return errors;
        });
        // args: barcode: the packing materials of that barcode
        s.handle("goods.Barcode.getPackage", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubServer.rows(d.getJSONArray("goods"))) {
                if (g.getIntValue("is_package") == 1 && args.getString(0).equals(g.getString("barcode"))) {
                    JSONObject p = new JSONObject();
                    p.putAll(g);
                    p.put("target_id", g.get("spec_id"));
                    out.add(p);
                }
            }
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
        // args: order or waybill no., flag (with the setting stockout_reuse_logistics_no, before consigning or registering):
        // the stock-outs that share that waybill no., for the user to choose; none when one stock-out or none has it
        for (String name : new String[]{"wms.stockout.Sales.checkConsignOrder",
                "wms.stockout.Sales.queryOrdersByLogisticsNo", "wms.stockout.Sales.getOrdersByLogisticsNo",
                "wms.stockout.Sales.checkRegisterOrder"}) {
            s.handle(name, (args, session) -> {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject so : ErpStubServer.rows(d.getJSONArray("sales_stockouts"))) {
                    if (args.getString(0).equals(so.getString("logistics_no"))) {
                        JSONObject order = new JSONObject();
                        order.put("order_id", so.get("stockout_id"));
                        order.put("order_no", so.get("stockout_no"));
                        order.put("order_name", ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id")).get("trade_no"));
                        order.put("error", so.getString("logistics_no") + " is used by more than one order");
                        out.add(order);
                    }
                }
                return out.size() > 1 ? out : new ArrayList<>();
            });
        }
        // args: stock-out id, waybill ids: those extra waybills of the stock-out are dropped (its main one can't be)
        s.handle("wms.stockout.Sales.deleteLogisticsOrder", (args, session) -> {
            JSONArray waybills = d.getJSONArray("logistics_orders");
            for (Object id : args.getJSONArray(1)) {
                JSONObject w = ErpStubServer.find(waybills, "rec_id", id);
                if (w.getIntValue("stockout_id") != args.getIntValue(0) || w.getIntValue("tag") == 0) {
                    throw new IllegalArgumentException("waybill " + w.getString("logistics_no") + " can't be deleted");
                }
                waybills.remove(w);
            }
            return null;
        });
        // args: stock-out id, waybill id: that waybill becomes the stock-out's main one, its others extra ones
        s.handle("wms.stockout.Sales.setMainLogisticsOrder", (args, session) -> {
            JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", args.get(0));
            JSONObject main = ErpStubServer.find(d.getJSONArray("logistics_orders"), "rec_id", args.get(1));
            if (main.getIntValue("stockout_id") != so.getIntValue("stockout_id")) {
                throw new IllegalArgumentException("waybill " + main.getString("logistics_no") + " is not of " + so.getString("stockout_no"));
            }
            for (JSONObject w : ErpStubServer.rows(d.getJSONArray("logistics_orders"))) {
                if (w.getIntValue("stockout_id") == so.getIntValue("stockout_id")) {
                    w.put("tag", w == main ? 0 : 1);
                }
            }
            so.put("logistics_no", main.get("logistics_no"));
            so.put("logistics_order_rec_id", main.get("rec_id"));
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
                g.put("main_contain_num", 1);
                g.put("shop_name_list", shops);
                JSONArray details = new JSONArray();
                for (JSONObject row : ErpStubStockRequests.stockRows(d, args.getIntValue(0), g.getIntValue("spec_id"))) {
                    JSONObject p = ErpStubStockRequests.positionById(d, row.getIntValue("position_id"));
                    JSONObject detail = new JSONObject();
                    detail.put("position_id", p.get("position_id"));
                    detail.put("position_no", p.get("position_no"));
                    detail.put("stock_num", row.get("stock_num"));
                    details.add(detail);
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

    /**
     * A new order of the shop from a trade and its lines, kept by its request id; each line needs the warehouse's stock
     * (taken off its position when the order ships at once, else only checked). Null, with an error row per line short
     * of stock, when it can't be made.
     */
    private static JSONObject newTrade(JSONObject d, JSONObject trade, JSONArray lines, String requestId, boolean consign, JSONArray errors) {
        ErpStubServer.find(d.getJSONArray("shops"), "shop_id", trade.get("shop_id"));
        int warehouseId = trade.getIntValue("warehouse_id");
        for (JSONObject t : ErpStubServer.rows(d.getJSONArray("sales_orders"))) {
            if (requestId.equals(t.getString("request_id"))) {
                throw new IllegalArgumentException("order already created: " + t.getString("trade_no"));
            }
        }
        JSONArray details = new JSONArray();
        List<JSONObject> taken = new ArrayList<>();
        for (JSONObject line : ErpStubServer.rows(lines)) {
            JSONObject from = null;
            for (JSONObject row : ErpStubStockRequests.stockRows(d, warehouseId, line.getIntValue("spec_id"))) {
                if (row.getIntValue("stock_num") >= line.getIntValue("num") && from == null) {
                    from = row;
                }
            }
            if (from == null) {
                JSONObject e = new JSONObject();
                e.put("spec_no", line.get("spec_no"));
                e.put("error", "库存不足");
                errors.add(e);
                continue;
            }
            taken.add(from);
            JSONObject detail = new JSONObject();
            detail.put("spec_id", line.get("spec_id"));
            detail.put("num", line.get("num"));
            detail.put("price", line.get("price"));
            detail.put("share_amount", line.get("share_amount"));
            detail.put("position_id", from.get("position_id"));
            details.add(detail);
        }
        if (!errors.isEmpty()) {
            return null;
        }
        for (int i = 0; consign && i < taken.size(); i++) {
            taken.get(i).put("stock_num", taken.get(i).getIntValue("stock_num") - details.getJSONObject(i).getIntValue("num"));
        }
        JSONArray orders = d.getJSONArray("sales_orders");
        JSONObject t = new JSONObject();
        t.put("trade_id", 17100 + orders.size());
        t.put("trade_no", "XS" + (17100 + orders.size()));
        t.put("warehouse_id", warehouseId);
        for (String key : new String[]{"shop_id", "account_id", "customer_id", "receivable", "logistics_id", "receiver_name",
                "receiver_mobile", "receiver_province", "receiver_city", "receiver_district", "receiver_address"}) {
            t.put(key, trade.get(key));
        }
        t.put("request_id", requestId);
        t.put("status", consign ? "consigned" : "waiting_pick");
        t.put("details", details);
        orders.add(t);
        return t;
    }

    static JSONObject employee(JSONObject e) {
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
