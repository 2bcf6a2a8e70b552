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
        // args: warehouse id, barcode, spec no. or strong serial number (普通验货's serial-number screen), ...: the goods it names
        s.handle("wms.StockSpec.searchGoods", (args, session) -> ErpStubOrderCheckRequests.goodsByCode(d, args.getIntValue(0), args.getString(1)));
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
        // args: filter {stockout_status: "2,3"}: the JIT orders of those stock-out states that have goods left to box
        s.handle("wms.stockout.JitOrder.queryJitOrdersNeedPackage", (args, session) -> {
            List<String> states = java.util.Arrays.asList(args.getJSONObject(0).getString("stockout_status").split(","));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : ErpStubServer.rows(d.getJSONArray("jit_orders"))) {
                if (states.contains(o.getString("stockout_status")) && jitUnpacked(o) > 0) {
                    JSONObject row = new JSONObject();
                    for (String key : new String[]{"order_no", "po_no_list", "jit_warehouse_name", "stockout_status", "warehouse_id"}) {
                        row.put(key, o.get(key));
                    }
                    out.add(row);
                }
            }
            return out;
        });
        // args: scanned order no. or PO no., warehouse id: the order's goods to box
        s.handle("wms.stockout.JitOrder.getJitPackInfo", (args, session) -> jitPackInfo(d, args.getString(0), args.getIntValue(1)));
        s.handle("wms.stockout.Sales.getBoxingOrderInfo", (args, session) -> jitPackInfo(d, args.getString(0), args.getIntValue(1)));
        // args: warehouse id, barcode[, type, customer]: the goods of that barcode or spec no.
        s.handle("goods.Barcode.searchByBarcode", (args, session) -> ErpStubStockRequests.goodsByBarcode(d, args.getString(args.size() == 1 ? 0 : 1)));
        // args: box {rec_id, goods_count, warehouse_id, remark}, goods [{spec_id, num, src_order_detail_id}], jit stock-out ids,
        // order id, whether the box completes the order: a new box of the order; answers its id
        s.handle("wms.stockout.JitOrder.insertOrUpdate", (args, session) -> {
            JSONObject order = ErpStubServer.find(d.getJSONArray("jit_orders"), "order_id", args.get(3));
            JSONArray goods = args.getJSONArray(1);
            for (JSONObject g : ErpStubServer.rows(goods)) {
                JSONObject detail = ErpStubServer.find(order.getJSONArray("details"), "src_order_detail_id", g.get("src_order_detail_id"));
                if (detail.getIntValue("packed_num") + g.getIntValue("num") > detail.getIntValue("num")) {
                    throw new IllegalArgumentException("spec " + detail.get("spec_id") + ": more than the order holds");
                }
            }
            for (JSONObject g : ErpStubServer.rows(goods)) {
                JSONObject detail = ErpStubServer.find(order.getJSONArray("details"), "src_order_detail_id", g.get("src_order_detail_id"));
                detail.put("packed_num", detail.getIntValue("packed_num") + g.getIntValue("num"));
            }
            JSONArray boxes = d.getJSONArray("jit_boxes");
            JSONObject box = new JSONObject();
            box.put("box_id", 18101 + boxes.size());
            box.put("order_id", order.get("order_id"));
            box.put("goods_count", args.getJSONObject(0).get("goods_count"));
            box.put("goods", goods);
            boxes.add(box);
            if (args.getBooleanValue(4)) {
                order.put("stockout_status", 4);
            }
            return box.get("box_id");
        });
        // the boxed list of the JIT boxing page: args: order id: the boxes packed for the order (rec id = box id)
        s.handle("wms.stockout.JitOrder.getBoxList", (args, session) -> {
            JSONObject order = ErpStubServer.find(d.getJSONArray("jit_orders"), "order_id", args.get(0));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject box : ErpStubServer.rows(d.getJSONArray("jit_boxes"))) {
                if (box.getIntValue("order_id") == order.getIntValue("order_id")) {
                    JSONObject row = new JSONObject();
                    row.put("rec_id", box.get("box_id"));
                    row.put("order_no", order.get("order_no"));
                    row.put("goods_count", box.get("goods_count"));
                    row.put("warehouse_id", order.get("warehouse_id"));
                    out.add(row);
                }
            }
            return out;
        });
        // args: box ids: the boxes are unpacked, their goods go back to the order's goods to box; answers the boxes refused
        s.handle("wms.stockout.JitOrder.returnJitBoxGoods", (args, session) -> {
            for (Object id : args.getJSONArray(0)) {
                JSONObject box = ErpStubServer.find(d.getJSONArray("jit_boxes"), "box_id", id);
                JSONObject order = ErpStubServer.find(d.getJSONArray("jit_orders"), "order_id", box.get("order_id"));
                for (JSONObject g : ErpStubServer.rows(box.getJSONArray("goods"))) {
                    JSONObject detail = ErpStubServer.find(order.getJSONArray("details"), "src_order_detail_id", g.get("src_order_detail_id"));
                    detail.put("packed_num", detail.getIntValue("packed_num") - g.getIntValue("num"));
                }
                d.getJSONArray("jit_boxes").remove(box);
                if (order.getIntValue("stockout_status") == 4) {
                    order.put("stockout_status", 3); // boxed no more: to box again
                }
            }
            return new ArrayList<>();
        });
        // args: warehouse id, device type: the print service's printers of the warehouse
        s.handle("system.Service.getPrinterList", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : ErpStubServer.rows(d.getJSONArray("printers"))) {
                if (p.getIntValue("warehouse_id") == args.getIntValue(0)) {
                    out.add(p);
                }
            }
            return out;
        });
        // args: printer id, templates [[{id: box id, type}]], copies: the box labels go to the printer's queue
        s.handle("system.Service.print", (args, session) -> {
            JSONObject printer = ErpStubServer.find(d.getJSONArray("printers"), "id", args.get(0));
            for (int t = 0; t < args.getJSONArray(1).size(); t++) {
                for (JSONObject params : ErpStubServer.rows(args.getJSONArray(1).getJSONArray(t))) {
                    JSONObject box = ErpStubServer.find(d.getJSONArray("jit_boxes"), "box_id", params.get("id"));
                    JSONObject order = ErpStubServer.find(d.getJSONArray("jit_orders"), "order_id", box.get("order_id"));
                    JSONObject label = new JSONObject();
                    label.put("printer_id", printer.get("id"));
                    label.put("box_id", box.get("box_id"));
                    label.put("order_no", order.get("order_no"));
                    label.put("goods_count", box.get("goods_count"));
                    label.put("copies", args.get(2));
                    label.put("type", params.get("type"));
                    d.getJSONArray("printed_labels").add(label);
                }
            }
            return null;
        });
        // args: barcode: the goods of that barcode, as the pre-stock-in page adds them (target id = spec id)
        s.handle("goods.Barcode.scan", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubStockRequests.goodsByBarcode(d, args.getString(0))) {
                g.put("target_id", g.get("spec_id"));
                g.put("merchant_no", g.get("spec_no"));
                g.put("main_contain_num", 1);
                g.put("unit_ratio", 1);
                out.add(g);
            }
            return out;
        });
        // the pre-stock-in order's customer choice: args: keyword, page (of 20 rows): the customers whose name, nickname or
        // mobile no. holds the keyword
        s.handle("crm.Customer.searchCustomer", (args, session) -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject c : ErpStubServer.rows(d.getJSONArray("customers"))) {
                for (String key : new String[]{"name", "nickname", "mobile"}) {
                    if (c.getString(key) != null && c.getString(key).contains(args.getString(0))) {
                        found.add(c);
                        break;
                    }
                }
            }
            int from = Math.min(found.size(), Math.max(0, args.getIntValue(1) - 1) * 20);
            return found.subList(from, Math.min(found.size(), from + 20));
        });
        // args: order {warehouse_id, logistics_no, logistics_id, flag_id, remark, ...}, goods [{spec_id, num, defect}]:
        // a pre-stock-in order of returned goods waiting to be put away; answers its id
        s.handle("wms.stockin.Base.submitPreStockIn", (args, session) -> {
            JSONObject head = args.getJSONObject(0);
            ErpStubServer.find(d.getJSONArray("warehouses"), "warehouse_id", head.get("warehouse_id"));
            if (args.getJSONArray(1).isEmpty()) {
                throw new IllegalArgumentException("no goods to stock in");
            }
            JSONArray details = new JSONArray();
            for (JSONObject g : ErpStubServer.rows(args.getJSONArray(1))) {
                ErpStubServer.find(d.getJSONArray("goods"), "spec_id", g.get("spec_id"));
                JSONObject detail = new JSONObject();
                detail.put("spec_id", g.get("spec_id"));
                detail.put("num", g.get("num"));
                detail.put("defect", g.getBooleanValue("defect"));
                details.add(detail);
            }
            JSONArray orders = d.getJSONArray("pre_stockin_orders");
            JSONObject order = new JSONObject();
            order.put("stockin_id", 18201 + orders.size());
            for (String key : new String[]{"warehouse_id", "logistics_no", "logistics_id", "flag_id", "remark", "customer_id"}) {
                order.put(key, head.get(key));
            }
            order.put("details", details);
            orders.add(order);
            return order.get("stockin_id");
        });
        // args: returned parcel's waybill no., warehouse id, zone id: the sales returns coming back under that waybill
        s.handle("wms.stockin.SmartRefund.searchReturnByLogisticsNo", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : ErpStubServer.rows(d.getJSONArray("sales_returns"))) {
                if (args.getString(0).equalsIgnoreCase(r.getString("return_logistics_no")) && r.getIntValue("warehouse_id") == args.getIntValue(1)
                        && !"stocked_in".equals(r.getString("status"))) {
                    out.add(returnOrder(d, r));
                }
            }
            return out;
        });
        // the search types 客户网名 and SN码 of the smart return page: args: buyer nick, -, -, warehouse id, zone id, -: the
        // buyer's sales return waiting in the warehouse
        s.handle("wms.stockin.SmartRefund.searchReturnOrder", (args, session) -> {
            for (JSONObject r : ErpStubServer.rows(d.getJSONArray("sales_returns"))) {
                if (args.getString(0).equalsIgnoreCase(r.getString("buyer_nick")) && r.getIntValue("warehouse_id") == args.getIntValue(3)
                        && !"stocked_in".equals(r.getString("status"))) {
                    return returnOrder(d, r);
                }
            }
            throw new IllegalArgumentException("no sales return of buyer " + args.getString(0));
        });
        // args: serial number, warehouse id, -: the sales return waiting in the warehouse whose goods were sold with that
        // serial number
        s.handle("wms.stockin.SmartRefund.getReturnOrder", (args, session) -> {
            for (JSONObject sn : ErpStubServer.rows(d.getJSONArray("sold_sns"))) {
                if (!args.getString(0).equalsIgnoreCase(sn.getString("sn"))) {
                    continue;
                }
                for (JSONObject r : ErpStubServer.rows(d.getJSONArray("sales_returns"))) {
                    if (r.getIntValue("warehouse_id") != args.getIntValue(1) || "stocked_in".equals(r.getString("status"))) {
                        continue;
                    }
                    for (JSONObject line : ErpStubServer.rows(r.getJSONArray("goods"))) {
                        if (line.getIntValue("trade_order_id") == sn.getIntValue("trade_order_id")) {
                            return returnOrder(d, r);
                        }
                    }
                }
            }
            throw new IllegalArgumentException("no sales return with serial number " + args.getString(0));
        });
        // args: trade order ids: the serial numbers sold with them (none in this data set)
        s.handle("wms.stockin.SmartRefund.querySnByTradeOrderIdList", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject sn : ErpStubServer.rows(d.getJSONArray("sold_sns"))) {
                if (args.getJSONArray(0).contains(sn.get("trade_order_id"))) {
                    out.add(sn);
                }
            }
            return out;
        });
        // the batch choice of a smart return's goods row: args: {trade_order_id, spec_id}: the batches the sales order line's
        // goods went out in, with the number of each
        s.handle("wms.stockin.SmartRefund.getBatchList", (args, session) -> {
            JSONObject q = args.getJSONObject(0);
            for (JSONObject r : ErpStubServer.rows(d.getJSONArray("sales_returns"))) {
                for (JSONObject line : ErpStubServer.rows(r.getJSONArray("goods"))) {
                    if (line.getIntValue("trade_order_id") != q.getIntValue("trade_order_id") || line.getIntValue("spec_id") != q.getIntValue("spec_id")) {
                        continue;
                    }
                    List<JSONObject> out = new ArrayList<>();
                    for (JSONObject shipped : ErpStubServer.rows(line.getJSONArray("batches") == null ? new JSONArray() : line.getJSONArray("batches"))) {
                        JSONObject batch = ErpStubServer.find(d.getJSONArray("batches"), "batch_id", shipped.get("batch_id"));
                        JSONObject row = new JSONObject();
                        row.put("batch_id", batch.get("batch_id"));
                        row.put("batch_no", batch.get("batch_no"));
                        row.put("expire_date", batch.get("expire_date"));
                        row.put("num", shipped.get("num"));
                        out.add(row);
                    }
                    return out;
                }
            }
            throw new IllegalArgumentException("trade order " + q.get("trade_order_id") + " holds no spec " + q.get("spec_id"));
        });
        // args: warehouse id, barcode, ...: the goods of that barcode with their stock by position
        s.handle("wms.StockSpec.searchSpecByBarcode", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubStockRequests.goodsByBarcode(d, args.getString(1))) {
                JSONArray details = new JSONArray();
                for (JSONObject row : ErpStubStockRequests.stockRows(d, args.getIntValue(0), g.getIntValue("spec_id"))) {
                    JSONObject p = ErpStubStockRequests.positionById(d, row.getIntValue("position_id"));
                    JSONObject detail = new JSONObject();
                    detail.put("position_id", p.get("position_id"));
                    detail.put("position_no", p.get("position_no"));
                    detail.put("zone_id", p.get("zone_id"));
                    detail.put("stock_num", row.get("stock_num"));
                    detail.put("default_rec_id", 1);
                    details.add(detail);
                }
                g.put("details", details);
                out.add(g);
            }
            return out;
        });
        // args: refund head {return_logistics_no, return_warehouse_id, ...}, params, -, stock-in lines [{spec_id,
        // trade_order_id, stockin_num, position_id, defect}], -, -, short input allowed, serial numbers: the returned goods
        // go into stock at their positions and the returns of the waybill are stocked in
        s.handle("wms.stockin.SmartRefund.submitSmartReturn", (args, session) -> {
            JSONObject head = args.getJSONObject(0);
            int warehouseId = head.getIntValue("return_warehouse_id");
            List<JSONObject> returns = new ArrayList<>();
            for (JSONObject r : ErpStubServer.rows(d.getJSONArray("sales_returns"))) {
                if (r.getString("return_logistics_no").equalsIgnoreCase(head.getString("return_logistics_no")) && r.getIntValue("warehouse_id") == warehouseId) {
                    returns.add(r);
                }
            }
            if (returns.isEmpty()) {
                throw new IllegalArgumentException("no sales return under waybill " + head.getString("return_logistics_no"));
            }
            for (JSONObject line : ErpStubServer.rows(args.getJSONArray(3))) {
                if (line.getIntValue("position_id") <= 0) {
                    throw new IllegalArgumentException("spec " + line.get("spec_id") + " has no position to stock in");
                }
                ErpStubStockRequests.positionById(d, line.getIntValue("position_id"));
            }
            for (JSONObject line : ErpStubServer.rows(args.getJSONArray(3))) {
                JSONObject stock = ErpStubStockRequests.stockRow(d, warehouseId, line.getIntValue("spec_id"), line.getIntValue("position_id"), true);
                stock.put("stock_num", stock.getIntValue("stock_num") + line.getIntValue("stockin_num"));
            }
            for (JSONObject r : returns) {
                r.put("status", "stocked_in");
                r.put("remark_flag", args.getJSONObject(1).getIntValue("remark_flag"));
            }
            return 0;
        });
        // args: warehouse id, zone type (below 0: all): the warehouse's zones
        s.handle("setting.WarehousePosition.queryZoneList", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject z : ErpStubServer.rows(d.getJSONArray("zones"))) {
                if (z.getIntValue("warehouse_id") == args.getIntValue(0) && (args.getIntValue(1) < 0 || z.getIntValue("type") == args.getIntValue(1))) {
                    out.add(z);
                }
            }
            return out;
        });
        // args: warehouse id, zone id (0: all), goods [{spec_id, defect}]: for each goods its position in the zone holding the most stock
        s.handle("wms.StockShelve.queryGoodsPosition", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubServer.rows(args.getJSONArray(2))) {
                JSONObject best = null;
                for (JSONObject row : ErpStubStockRequests.stockRows(d, args.getIntValue(0), g.getIntValue("spec_id"))) {
                    JSONObject p = ErpStubStockRequests.positionById(d, row.getIntValue("position_id"));
                    if ((args.getIntValue(1) == 0 || p.getIntValue("zone_id") == args.getIntValue(1))
                            && (best == null || row.getIntValue("stock_num") > best.getIntValue("stock_num"))) {
                        best = new JSONObject();
                        best.put("spec_id", row.get("spec_id"));
                        best.put("position_id", p.get("position_id"));
                        best.put("position_no", p.get("position_no"));
                        best.put("stock_num", row.get("stock_num"));
                        best.put("is_default", false);
                    }
                }
                if (best != null) {
                    out.add(best);
                }
            }
            return out;
        });
        // args: warehouse id, from (reserve) zone, to (pick) zone, to aisle, from aisle: the goods the pick zone's positions
        // need, at each reserve position of the from zone that holds them
        s.handle("wms.StockSpec.getSupplyGoodsByOrder", (args, session) -> supplyGoods(d, args.getIntValue(0), args.getIntValue(1), args.getIntValue(2), 0, null));
        // args: warehouse id, from zone, to zone, spec id, position no.: that spec's supply line at the position
        s.handle("wms.StockSpec.getSupplyGoodsAtPosition", (args, session) ->
                supplyGoods(d, args.getIntValue(0), args.getIntValue(1), args.getIntValue(2), args.getIntValue(3), args.getString(4)));
        // args: warehouse id, {spec_id, num, from_position_id, zone_id, ...}, pack map: goods taken down from a reserve
        // position onto the warehouse's replenishment cart (its temporary position)
        s.handle("wms.StockSpec.supplyDownShelveByOrder", (args, session) -> {
            int warehouseId = args.getIntValue(0);
            JSONObject m = args.getJSONObject(1);
            JSONObject from = ErpStubStockRequests.stockRow(d, warehouseId, m.getIntValue("spec_id"), m.getIntValue("from_position_id"), false);
            if (from == null || from.getIntValue("stock_num") < m.getIntValue("num")) {
                throw new IllegalArgumentException("库存不足");
            }
            int temp = ErpStubServer.find(d.getJSONArray("temp_positions"), "warehouse_id", warehouseId).getIntValue("position_id");
            from.put("stock_num", from.getIntValue("stock_num") - m.getIntValue("num"));
            JSONObject cart = ErpStubStockRequests.stockRow(d, warehouseId, m.getIntValue("spec_id"), temp, true);
            cart.put("stock_num", cart.getIntValue("stock_num") + m.getIntValue("num"));
            return null;
        });
        // free pre-replenish by zone (setting sales_stock_supply_goods_by_zone): args: warehouse id, from zone, to zone: the
        // zone's needs taken together
        s.handle("wms.StockSpec.getSupplyGoodsByZone", (args, session) -> zoneSupplyGoods(d, args.getIntValue(0), args.getIntValue(1), args.getIntValue(2)));
        // args: warehouse id, {spec_id, num, from_position_id, batch_id, zone_id (the pick zone)}, pack map: by zone there is
        // no put-up step: the goods go from the reserve position straight onto the pick positions of the zone that need them
        s.handle("wms.StockSpec.supplyDownShelveByZone", (args, session) -> {
            int warehouseId = args.getIntValue(0);
            JSONObject m = args.getJSONObject(1);
            int left = m.getIntValue("num");
            for (JSONObject need : ErpStubServer.rows(d.getJSONArray("supply_needs"))) {
                JSONObject to = ErpStubStockRequests.positionById(d, need.getIntValue("to_position_id"));
                if (left > 0 && need.getIntValue("warehouse_id") == warehouseId && need.getIntValue("spec_id") == m.getIntValue("spec_id")
                        && to.getIntValue("zone_id") == m.getIntValue("zone_id") && need.getIntValue("need_num") > 0) {
                    int num = Math.min(left, need.getIntValue("need_num"));
                    JSONObject move = new JSONObject();
                    move.putAll(m);
                    move.put("num", num);
                    move.put("to_position_id", to.get("position_id"));
                    ErpStubStockShelveRequests.move(d, warehouseId, move);
                    need.put("need_num", need.getIntValue("need_num") - num);
                    left -= num;
                }
            }
            if (left == m.getIntValue("num")) {
                throw new IllegalArgumentException("spec " + m.get("spec_id") + " needs no replenishment in zone " + m.get("zone_id"));
            }
            return null;
        });
        // args: warehouse id, barcode, ...: the goods of that barcode as a scan finds them (target id = spec id); the retail
        // pick page asks the same as scanBarcode
        for (String name : new String[]{"goods.Barcode.smartScanBarcode", "goods.Barcode.scanBarcode"}) {
            s.handle(name, (args, session) -> {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject g : ErpStubStockRequests.goodsByBarcode(d, args.getString(1))) {
                    g.put("target_id", g.get("spec_id"));
                    g.put("scan_type", 1);
                    out.add(g);
                }
                return out;
            });
        }
        // args: warehouse id, to zone, moves [{spec_id, num, to_position_id}], pack map, options, request id: goods put up from
        // the replenishment cart onto the pick positions, whose need drops by them
        s.handle("wms.StockSpec.salesSupplyShelveUp", (args, session) -> {
            int warehouseId = args.getIntValue(0);
            int temp = ErpStubServer.find(d.getJSONArray("temp_positions"), "warehouse_id", warehouseId).getIntValue("position_id");
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(2))) {
                JSONObject cart = ErpStubStockRequests.stockRow(d, warehouseId, m.getIntValue("spec_id"), temp, false);
                if (cart == null || cart.getIntValue("stock_num") < m.getIntValue("num")) {
                    throw new IllegalArgumentException("spec " + m.get("spec_id") + ": not that many on the cart");
                }
                cart.put("stock_num", cart.getIntValue("stock_num") - m.getIntValue("num"));
                JSONObject to = ErpStubStockRequests.stockRow(d, warehouseId, m.getIntValue("spec_id"), m.getIntValue("to_position_id"), true);
                to.put("stock_num", to.getIntValue("stock_num") + m.getIntValue("num"));
                for (JSONObject need : ErpStubServer.rows(d.getJSONArray("supply_needs"))) {
                    if (need.getIntValue("spec_id") == m.getIntValue("spec_id") && need.getIntValue("to_position_id") == m.getIntValue("to_position_id")) {
                        need.put("need_num", Math.max(0, need.getIntValue("need_num") - m.getIntValue("num")));
                    }
                }
            }
            return null;
        });
        // args: warehouse id, from zone, to zone, from aisle, to aisle: the supply lines of the replenishment forecast
        s.handle("wms.StockShelve.getSupplyGoods", (args, session) -> supplyGoods(d, args.getIntValue(0), args.getIntValue(1), args.getIntValue(2), 0, null));
        // args: supply order {rec_id (0: a new one), warehouse_id, from_zone_id, to_zone_id}, line {spec_id, down_num,
        // from_position_id, to_position_id}, pack map, from aisle: the goods taken down onto the cart join the supply
        // order; answers its id
        s.handle("wms.StockShelve.addSupplyDetail", (args, session) -> addToSupplyOrder(d, args.getJSONObject(0), args.getJSONObject(1), session));
        // args: supply order, line {spec_id, down_num, from_position_id, to_position_id, cart_seat}, pack map: as addSupplyDetail,
        // for the replenishment's down page
        s.handle("wms.StockShelve.addSupplyOrderDetail", (args, session) -> addToSupplyOrder(d, args.getJSONObject(0), args.getJSONObject(1), session));
        // pre-replenish by order with the settings sales_stock_supply_goods_by_zone (by zone) or stockout_open_batch (by
        // batch): args as getSupplyGoods: the zone's needs taken together, or a line for each batch of the reserve zone
        s.handle("wms.StockShelve.getSupplyGoodsByZone", (args, session) -> zoneSupplyGoods(d, args.getIntValue(0), args.getIntValue(1), args.getIntValue(2)));
        s.handle("wms.StockShelve.getSupplyGoodsByBatch", (args, session) ->
                supplyGoods(d, args.getIntValue(0), args.getIntValue(1), args.getIntValue(2), 0, null, true));
        // args: supply order, line (with its batch), pack map[, from aisle]: as addSupplyDetail; addSupplyOrderDetailByZone as
        // addSupplyOrderDetail, for replenish shelving by zone
        for (String name : new String[]{"wms.StockShelve.addSupplyDetailByZone", "wms.StockShelve.addSupplyDetailByBatch",
                "wms.StockShelve.addSupplyOrderDetailByZone"}) {
            s.handle(name, (args, session) -> addToSupplyOrder(d, args.getJSONObject(0), args.getJSONObject(1), session));
        }
        // goods scanned at a reserve position that the list does not hold them at (pre-replenish by order, replenish
        // shelving, patrol): args: warehouse id, from zone, to zone, spec id, position no., -: the spec's supply lines there,
        // each with the number to take down
        for (String name : new String[]{"wms.StockShelve.getSupplyGoodsBySpec", "wms.StockShelve.getPositionDownGoods",
                "wms.stockout.Sales.getPositionDownGoods"}) {
            s.handle(name, (args, session) ->
                    withDownNum(supplyGoods(d, args.getIntValue(0), args.getIntValue(1), args.getIntValue(2), args.getIntValue(3), args.getString(4))));
        }
        // args: warehouse id, barcode: the goods of the barcode, as a scan finds them (a box code: its goods and number)
        s.handle("wms.StockSpec.getSmartGoodsByBarcode", (args, session) -> {
            List<JSONObject> out = ErpStubStockShelveRequests.smartGoods(d, args.getIntValue(0), args.getString(1));
            if (out.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + args.getString(1));
            }
            return out;
        });
        // the other positions of a goods whose position ran empty while its pick position still needs it (replenish
        // shelving; pre-replenish by order after a count of 0): args: warehouse id, barcode, -, -: the goods with its stock
        // by position and batch
        for (String name : new String[]{"wms.StockSpec.getStockSpecByBarcode", "wms.StockSpec.getStockSpecInfo"}) {
            s.handle(name, (args, session) -> {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject g : ErpStubStockRequests.goodsByBarcode(d, args.getString(1))) {
                    JSONObject info = ErpStubStockShelveRequests.stockSpec(d, args.getIntValue(0), g);
                    for (JSONObject detail : ErpStubServer.rows(info.getJSONArray("details"))) {
                        if (detail.getIntValue("batch_id") != 0) {
                            detail.put("batch_no", ErpStubServer.find(d.getJSONArray("batches"), "batch_id", detail.get("batch_id")).get("batch_no"));
                        }
                    }
                    out.add(info);
                }
                if (out.isEmpty()) {
                    throw new IllegalArgumentException("条码不存在: " + args.getString(1));
                }
                return out;
            });
        }
        // replenish shelving by zone: args: warehouse id, to zone: as getExistSupplyOrder
        s.handle("wms.StockShelve.fetchExistSupplyOrderByZone", (args, session) -> openOrder(d, args.getIntValue(0), args.getIntValue(1), "down_shelving"));
        // replenish shelving with the setting supply_order_size, on leaving: args: employee id: the supply orders the employee
        // left being taken down are no longer held by them (another may go on with them)
        s.handle("wms.StockShelve.resetOperator", (args, session) -> {
            for (JSONObject order : ErpStubServer.rows(d.getJSONArray("supply_orders"))) {
                if (order.getIntValue("operator_id") == args.getIntValue(0) && "down_shelving".equals(order.getString("status"))) {
                    order.put("operator_id", 0);
                }
            }
            return null;
        });
        // args: warehouse id, to zone: the supply order the pick zone has being taken down, none when there is none
        s.handle("wms.StockShelve.getExistSupplyOrder", (args, session) -> openOrder(d, args.getIntValue(0), args.getIntValue(1), "down_shelving"));
        // args: warehouse id, from zone, to zone, from aisle, to aisle: the supply lines, each with the number to take down
        s.handle("wms.StockShelve.getSupplyGoodsInfo", (args, session) -> {
            JSONObject out = new JSONObject();
            out.put("goods_list", withDownNum(supplyGoods(d, args.getIntValue(0), args.getIntValue(1), args.getIntValue(2), 0, null)));
            return out;
        });
        // args: warehouse id, to zone, spec id, -: the pick zone still needs the spec (checkSupplyGoodsByZone: replenishment
        // by zone, the same need)
        for (String name : new String[]{"wms.StockShelve.checkSupplyGoods", "wms.StockShelve.checkSupplyGoodsByZone"}) {
            s.handle(name, (args, session) -> {
                for (JSONObject need : ErpStubServer.rows(d.getJSONArray("supply_needs"))) {
                    JSONObject to = ErpStubStockRequests.positionById(d, need.getIntValue("to_position_id"));
                    if (need.getIntValue("warehouse_id") == args.getIntValue(0) && to.getIntValue("zone_id") == args.getIntValue(1)
                            && need.getIntValue("spec_id") == args.getIntValue(2) && need.getIntValue("need_num") > 0) {
                        return null;
                    }
                }
                throw new IllegalArgumentException("spec " + args.get(2) + " needs no replenishment");
            });
        }
        // args: supply order id: its lines taken down, to put up on their pick positions
        s.handle("wms.StockShelve.getUpShelveOrder", (args, session) ->
                upShelveOrder(d, ErpStubServer.find(d.getJSONArray("supply_orders"), "rec_id", args.get(0))));
        // args: supply order id, line {spec_id, up_num, to_position_id}, pack map: goods put up from the cart onto the pick
        // position, whose need drops by them
        s.handle("wms.StockShelve.addUpShelveDetail", (args, session) -> putUp(d, args));
        // args: supply order id, lines given up: the order is done; answers none left to put up, or, when goods taken down
        // were not put up, the order with those goods, to be put back from the cart (放回). Step shelving (选货上架)
        // args: {warehouse_id, from_zone_id (-7, the cart), to_zone_id}, goods [{spec_id, down_num, ...}]: the goods
        // scanned on the cart make an up order to the pick positions of the to zone that need them; answers it
        s.handle("wms.StockShelve.submitUpShelve", (args, session) -> {
            if (!(args.get(0) instanceof JSONObject)) {
                JSONObject order = ErpStubServer.find(d.getJSONArray("supply_orders"), "rec_id", args.get(0));
                List<JSONObject> left = new ArrayList<>();
                for (JSONObject x : ErpStubServer.rows(order.getJSONArray("details"))) {
                    if (onCart(x) > 0) {
                        JSONObject line = new JSONObject();
                        line.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", x.get("spec_id")));
                        JSONObject from = ErpStubStockRequests.positionById(d, x.getIntValue("from_position_id"));
                        line.put("order_id", order.get("rec_id"));
                        line.put("from_position_id", from.get("position_id"));
                        line.put("from_position_no", from.get("position_no"));
                        line.put("to_position_id", x.get("to_position_id"));
                        line.put("down_num", x.getIntValue("down_num") - x.getIntValue("back_num"));
                        line.put("up_num", x.getIntValue("up_num"));
                        line.put("batch_id", x.getIntValue("batch_id"));
                        line.put("expire_date", "");
                        line.put("unit_ratio", 1);
                        left.add(line);
                    }
                }
                order.put("status", left.isEmpty() ? "done" : "putting_back");
                if (left.isEmpty()) {
                    return null;
                }
                JSONObject out = new JSONObject();
                out.put("order_id", order.get("rec_id"));
                out.put("goods_list", left);
                return out;
            }
            JSONObject head = args.getJSONObject(0);
            int warehouseId = head.getIntValue("warehouse_id");
            JSONArray details = new JSONArray();
            for (JSONObject g : ErpStubServer.rows(args.getJSONArray(1))) {
                if (cartStock(d, warehouseId, g.getIntValue("spec_id")) < g.getIntValue("down_num")) {
                    throw new IllegalArgumentException("spec " + g.get("spec_id") + ": not that many on the cart");
                }
                JSONObject detail = null;
                for (JSONObject need : ErpStubServer.rows(d.getJSONArray("supply_needs"))) {
                    JSONObject to = ErpStubStockRequests.positionById(d, need.getIntValue("to_position_id"));
                    if (detail == null && need.getIntValue("warehouse_id") == warehouseId && need.getIntValue("spec_id") == g.getIntValue("spec_id")
                            && to.getIntValue("zone_id") == head.getIntValue("to_zone_id")) {
                        detail = new JSONObject();
                        detail.put("spec_id", g.get("spec_id"));
                        detail.put("down_num", g.get("down_num"));
                        detail.put("to_position_id", to.get("position_id"));
                        details.add(detail);
                    }
                }
                if (detail == null) {
                    throw new IllegalArgumentException("spec " + g.get("spec_id") + ": no pick position of the zone needs it");
                }
            }
            JSONArray orders = d.getJSONArray("supply_orders");
            JSONObject order = new JSONObject();
            order.put("rec_id", 18401 + orders.size());
            order.put("warehouse_id", warehouseId);
            order.put("from_zone_id", -7);
            order.put("to_zone_id", head.get("to_zone_id"));
            order.put("status", "up_shelving");
            order.put("details", details);
            orders.add(order);
            return upShelveOrder(d, order);
        });
        // args: warehouse id, {to_position_id, from_position_id (-7: the cart), order_id, spec_id, defect, batch_id, num,
        // zone_id}: goods of a supply order put back from the cart onto a position the user scanned
        s.handle("wms.StockSpec.submitShelveReturn", (args, session) -> {
            int warehouseId = args.getIntValue(0);
            JSONObject m = args.getJSONObject(1);
            int num = m.getIntValue("num");
            int fromId = m.getIntValue("from_position_id") == -7
                    ? ErpStubServer.find(d.getJSONArray("temp_positions"), "warehouse_id", warehouseId).getIntValue("position_id")
                    : m.getIntValue("from_position_id");
            JSONObject detail = null;
            if (m.getIntValue("order_id") != 0) {
                for (JSONObject x : ErpStubServer.rows(ErpStubServer.find(d.getJSONArray("supply_orders"), "rec_id", m.get("order_id")).getJSONArray("details"))) {
                    if (x.getIntValue("spec_id") == m.getIntValue("spec_id") && onCart(x) > 0) {
                        detail = x;
                    }
                }
                if (detail == null || onCart(detail) < num) {
                    throw new IllegalArgumentException("spec " + m.get("spec_id") + ": not that many of the order to put back");
                }
            }
            ErpStubStockRequests.positionById(d, m.getIntValue("to_position_id"));
            JSONObject from = ErpStubStockRequests.stockRow(d, warehouseId, m.getIntValue("spec_id"), fromId, m.getBooleanValue("defect"), false);
            if (num <= 0 || from == null || from.getIntValue("stock_num") < num) {
                throw new IllegalArgumentException("库存不足");
            }
            from.put("stock_num", from.getIntValue("stock_num") - num);
            JSONObject to = ErpStubStockRequests.stockRow(d, warehouseId, m.getIntValue("spec_id"), m.getIntValue("to_position_id"), m.getBooleanValue("defect"), true);
            to.put("stock_num", to.getIntValue("stock_num") + num);
            if (detail != null) {
                detail.put("back_num", detail.getIntValue("back_num") + num);
            }
            return null;
        });
        // args: supply order id: the goods of the order still on the cart go back to the positions they were taken down
        // from; the order is done
        s.handle("wms.StockShelve.putBackAll", (args, session) -> {
            JSONObject order = ErpStubServer.find(d.getJSONArray("supply_orders"), "rec_id", args.get(0));
            int warehouseId = order.getIntValue("warehouse_id");
            int temp = ErpStubServer.find(d.getJSONArray("temp_positions"), "warehouse_id", warehouseId).getIntValue("position_id");
            for (JSONObject x : ErpStubServer.rows(order.getJSONArray("details"))) {
                int num = onCart(x);
                if (num > 0) {
                    JSONObject cart = ErpStubStockRequests.stockRow(d, warehouseId, x.getIntValue("spec_id"), temp, true);
                    cart.put("stock_num", cart.getIntValue("stock_num") - num);
                    JSONObject from = ErpStubStockShelveRequests.stock(d, warehouseId, x.getIntValue("spec_id"), x.getIntValue("from_position_id"),
                            x.getIntValue("batch_id"), false, cart);
                    from.put("stock_num", from.getIntValue("stock_num") + num);
                    x.put("back_num", x.getIntValue("back_num") + num);
                }
            }
            order.put("status", "done");
            return null;
        });
        // args: supply order id: its goods are taken down onto the cart, waiting there to be put up (step shelving)
        s.handle("wms.StockShelve.finishDownOrder", (args, session) -> {
            ErpStubServer.find(d.getJSONArray("supply_orders"), "rec_id", args.get(0)).put("status", "on_cart");
            return null;
        });
        // args: warehouse id, barcode: the goods of the barcode on the warehouse's cart, with the number there
        s.handle("wms.StockShelve.searchSupplyGoods", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubStockRequests.goodsByBarcode(d, args.getString(1))) {
                int onCart = cartStock(d, args.getIntValue(0), g.getIntValue("spec_id"));
                if (onCart > 0) {
                    g.put("stock_num", onCart);
                    g.put("batch_id", 0);
                    g.put("expire_date", "");
                    g.put("unit_ratio", 1);
                    out.add(g);
                }
            }
            if (out.isEmpty()) {
                throw new IllegalArgumentException("barcode " + args.getString(1) + ": no goods on the cart");
            }
            return out;
        });
        // step shelving with the goods chosen from a list (setting sales_pick_shelve_step_choose_goods_type): args: warehouse
        // id, -7 (the cart), to zone, aisle: the goods on the cart that pick positions of the zone need, each with the
        // number on the cart (down_num, and source_stock_num, the stock the list shows and the number page allows)
        s.handle("wms.StockShelve.getUpShelveGoods", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubServer.rows(d.getJSONArray("goods"))) {
                int onCart = cartStock(d, args.getIntValue(0), g.getIntValue("spec_id"));
                boolean needed = false;
                for (JSONObject need : ErpStubServer.rows(d.getJSONArray("supply_needs"))) {
                    needed |= need.getIntValue("warehouse_id") == args.getIntValue(0) && need.getIntValue("spec_id") == g.getIntValue("spec_id")
                            && ErpStubStockRequests.positionById(d, need.getIntValue("to_position_id")).getIntValue("zone_id") == args.getIntValue(2);
                }
                if (onCart > 0 && needed) {
                    JSONObject line = new JSONObject();
                    line.putAll(g);
                    line.put("down_num", onCart);
                    line.put("source_stock_num", onCart);
                    line.put("batch_id", 0);
                    line.put("expire_date", "");
                    line.put("unit_ratio", 1);
                    out.add(line);
                }
            }
            return out;
        });
        // args: warehouse id, to zone: the up order of the pick zone not yet put up, none when there is none
        s.handle("wms.StockShelve.getExistUpShelveOrder", (args, session) -> openOrder(d, args.getIntValue(0), args.getIntValue(1), "up_shelving"));
        // args: supply order id: its down-shelving is finished, the order waits to be put up
        s.handle("wms.StockShelve.submitSupplyOrder", (args, session) -> {
            JSONObject order = ErpStubServer.find(d.getJSONArray("supply_orders"), "rec_id", args.get(0));
            order.put("status", "to_up_shelve");
            return null;
        });
        // patrol (巡仓补货): args: warehouse id, to zone: the supply order the pick zone has taken down and not put up, none
        // when there is none
        s.handle("wms.StockShelve.getPatrolShelveOrder", (args, session) -> openOrder(d, args.getIntValue(0), args.getIntValue(1), "down_shelving"));
        // args: warehouse id, to zone, barcode: the goods of the barcode at the pick positions of the to zone that need them
        s.handle("wms.StockShelve.searchPatrolGoods", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubStockRequests.goodsByBarcode(d, args.getString(2))) {
                for (JSONObject need : ErpStubServer.rows(d.getJSONArray("supply_needs"))) {
                    JSONObject to = ErpStubStockRequests.positionById(d, need.getIntValue("to_position_id"));
                    if (need.getIntValue("warehouse_id") == args.getIntValue(0) && to.getIntValue("zone_id") == args.getIntValue(1)
                            && need.getIntValue("spec_id") == g.getIntValue("spec_id")) {
                        JSONObject line = new JSONObject();
                        line.putAll(g);
                        line.put("to_position_id", to.get("position_id"));
                        line.put("to_position_no", to.get("position_no"));
                        line.put("position_no", to.get("position_no"));
                        line.put("need_num", need.get("need_num"));
                        out.add(line);
                    }
                }
            }
            if (out.isEmpty()) {
                throw new IllegalArgumentException("barcode " + args.getString(2) + ": no goods of the pick zone");
            }
            return out;
        });
        // menu choices of the down-shelve pages on the flagged goods: replenish shelving (无需补货 1, 标记缺货 2), patrol (the
        // same two), pre-replenish by order (该商品不补); args: warehouse id, to zone, spec ids, mode
        s.handle("wms.StockShelve.markNotSupply", (args, session) -> markNoSupply(d, args, args.getIntValue(3) == 2));
        s.handle("wms.StockShelve.markSupplyGoods", (args, session) -> markNoSupply(d, args, args.getIntValue(3) == 2));
        s.handle("wms.StockShelve.setNotSupply", (args, session) -> markNoSupply(d, args, false));
        // args: warehouse id, from zone, to zone, pick position id, spec id: the spec's supply line for that pick position
        s.handle("wms.StockShelve.getPatrolSupplyGoods", (args, session) -> {
            for (JSONObject line : supplyGoods(d, args.getIntValue(0), args.getIntValue(1), args.getIntValue(2), args.getIntValue(4), null)) {
                if (line.getIntValue("to_position_id") == args.getIntValue(3)) {
                    return line;
                }
            }
            throw new IllegalArgumentException("spec " + args.get(4) + ": nothing to replenish from the from zone");
        });
        // args: warehouse id, from zone, to zone, chosen spec ids: the supply lines of those specs to take down, each with
        // the number the pick position needs
        s.handle("wms.StockShelve.patrolDownShelve", (args, session) -> {
            List<JSONObject> lines = new ArrayList<>();
            for (Object spec : args.getJSONArray(3)) {
                for (JSONObject line : supplyGoods(d, args.getIntValue(0), args.getIntValue(1), args.getIntValue(2), (Integer) spec, null)) {
                    line.put("down_num", Math.min(line.getIntValue("stock_num"), line.getIntValue("need_num")));
                    lines.add(line);
                }
            }
            JSONObject out = new JSONObject();
            out.put("warehouse_id", args.get(0));
            out.put("from_zone_id", args.get(1));
            out.put("to_zone_id", args.get(2));
            out.put("goods_list", lines);
            return out;
        });
        // args: supply order id: its lines taken down, to put up
        s.handle("wms.StockShelve.getSupplyOrder", (args, session) ->
                upShelveOrder(d, ErpStubServer.find(d.getJSONArray("supply_orders"), "rec_id", args.get(0))));
        // args: supply order id, line {spec_id, up_num, to_position_id}, pack map: as addUpShelveDetail, for the patrol
        s.handle("wms.StockShelve.upShelveSupplyDetail", (args, session) -> putUp(d, args));
        // args: supply order id, lines given up: the order is done; answers none left to put back
        s.handle("wms.StockShelve.checkSupplyOrder", (args, session) -> {
            ErpStubServer.find(d.getJSONArray("supply_orders"), "rec_id", args.get(0)).put("status", "done");
            return null;
        });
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

    /** A sales return as the smart return page reads it: the buyer, the waybill and the goods with their positions. */
    private static JSONObject returnOrder(JSONObject d, JSONObject r) {
        JSONObject order = new JSONObject();
        for (String key : new String[]{"buyer_nick", "customer_id", "return_logistics_name", "receiver_name", "receiver_mobile", "remark"}) {
            order.put(key, r.get(key));
        }
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject line : ErpStubServer.rows(r.getJSONArray("goods"))) {
            JSONObject g = new JSONObject();
            g.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", line.get("spec_id")));
            JSONObject p = ErpStubStockRequests.positionById(d, line.getIntValue("position_id"));
            g.put("trade_order_id", line.get("trade_order_id"));
            g.put("refund_num", line.get("refund_num"));
            g.put("warehouse_id", r.get("warehouse_id"));
            g.put("position_id", p.get("position_id"));
            g.put("position_no", p.get("position_no"));
            goods.add(g);
        }
        order.put("goods_list", goods);
        return order;
    }

    /**
     * The replenishment pages' "no need to supply" and "mark lacking" choices: the pick positions of the to zone (args:
     * warehouse id, to zone, spec ids) need none of those goods any more; marked lacking, each such position joins the
     * positions the lack count (标缺清点) lists, with the number it lacked.
     */
    private static Object markNoSupply(JSONObject d, JSONArray args, boolean lacking) {
        for (JSONObject need : ErpStubServer.rows(d.getJSONArray("supply_needs"))) {
            JSONObject to = ErpStubStockRequests.positionById(d, need.getIntValue("to_position_id"));
            if (need.getIntValue("warehouse_id") == args.getIntValue(0) && to.getIntValue("zone_id") == args.getIntValue(1)
                    && args.getJSONArray(2).contains(need.getIntValue("spec_id")) && need.getIntValue("need_num") > 0) {
                if (lacking) {
                    JSONObject lack = new JSONObject();
                    lack.put("spec_id", need.get("spec_id"));
                    lack.put("position_id", to.get("position_id"));
                    lack.put("lack_num", need.get("need_num"));
                    d.getJSONArray("lack_marks").add(lack);
                }
                need.put("need_num", 0);
            }
        }
        return null;
    }

    private static int jitUnpacked(JSONObject order) {
        int left = 0;
        for (JSONObject detail : ErpStubServer.rows(order.getJSONArray("details"))) {
            left += detail.getIntValue("num") - detail.getIntValue("packed_num");
        }
        return left;
    }

    /** A JIT order of the warehouse by its order no. or PO no., with its goods in one group of single specs. */
    static JSONObject jitPackInfo(JSONObject d, String no, int warehouseId) {
        for (JSONObject o : ErpStubServer.rows(d.getJSONArray("jit_orders"))) {
            if (o.getIntValue("warehouse_id") != warehouseId || !no.equalsIgnoreCase(o.getString("order_no")) && !no.equalsIgnoreCase(o.getString("po_no_list"))) {
                continue;
            }
            List<JSONObject> goods = new ArrayList<>();
            int total = 0;
            int packed = 0;
            for (JSONObject detail : ErpStubServer.rows(o.getJSONArray("details"))) {
                JSONObject line = new JSONObject();
                line.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", detail.get("spec_id")));
                line.put("src_order_detail_id", detail.get("src_order_detail_id"));
                line.put("num", detail.get("num"));
                line.put("packed_num", detail.getIntValue("packed_num"));
                line.put("suite_num", 1);
                goods.add(line);
                total += detail.getIntValue("num");
                packed += detail.getIntValue("packed_num");
            }
            JSONObject group = new JSONObject();
            group.put("suite_id", 0);
            group.put("pack_goods_data_list", goods);
            JSONObject out = new JSONObject();
            out.put("order_id", o.get("order_id"));
            out.put("order_no", o.get("order_no"));
            out.put("jit_warehouse", o.get("jit_warehouse_name"));
            out.put("total_num", total);
            out.put("total_packed_num", packed);
            out.put("jit_pack_data_list", java.util.Collections.singletonList(group));
            return out;
        }
        throw new IllegalArgumentException("JIT order " + no + " not found");
    }

    /**
     * The supply lines of a warehouse: for each pick position of the to zone that needs goods, the position of the from
     * zone holding the most of them (of one spec when given; every batch at the position when a position no. is given).
     */
    static List<JSONObject> supplyGoods(JSONObject d, int warehouseId, int fromZoneId, int toZoneId, int specId, String positionNo) {
        return supplyGoods(d, warehouseId, fromZoneId, toZoneId, specId, positionNo, false);
    }

    /** The same; with eachBatch, a line for every stock row (position and batch) of the from zone holding the goods. */
    static List<JSONObject> supplyGoods(JSONObject d, int warehouseId, int fromZoneId, int toZoneId, int specId, String positionNo, boolean eachBatch) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject need : ErpStubServer.rows(d.getJSONArray("supply_needs"))) {
            JSONObject to = ErpStubStockRequests.positionById(d, need.getIntValue("to_position_id"));
            if (need.getIntValue("warehouse_id") != warehouseId || to.getIntValue("zone_id") != toZoneId || need.getIntValue("need_num") <= 0
                    || specId != 0 && need.getIntValue("spec_id") != specId) {
                continue;
            }
            List<JSONObject> rows = new ArrayList<>();
            JSONObject most = null;
            for (JSONObject row : ErpStubStockRequests.stockRows(d, warehouseId, need.getIntValue("spec_id"))) {
                if (row.getIntValue("stock_num") <= 0) {
                    continue;
                }
                JSONObject from = ErpStubStockRequests.positionById(d, row.getIntValue("position_id"));
                if (from.getIntValue("zone_id") != fromZoneId || positionNo != null && !positionNo.equalsIgnoreCase(from.getString("position_no"))) {
                    continue;
                }
                rows.add(row);
                if (most == null || row.getIntValue("stock_num") > most.getIntValue("stock_num")) {
                    most = row;
                }
            }
            if (!eachBatch && positionNo == null && most != null) {
                rows = java.util.Collections.singletonList(most);
            }
            for (JSONObject row : rows) {
                JSONObject from = ErpStubStockRequests.positionById(d, row.getIntValue("position_id"));
                JSONObject line = new JSONObject();
                line.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", need.get("spec_id")));
                line.put("position_id", from.get("position_id"));
                line.put("position_no", from.get("position_no"));
                line.put("from_position_id", from.get("position_id"));
                line.put("from_position_no", from.get("position_no"));
                line.put("from_sort_no", from.get("position_no")); // the order the pages sort positions in
                line.put("to_position_id", to.get("position_id"));
                line.put("to_position_no", to.get("position_no"));
                line.put("zone_id", fromZoneId);
                line.put("stock_num", row.get("stock_num"));
                line.put("need_num", need.get("need_num"));
                line.put("need_supply_num", need.get("need_num"));
                line.put("batch_id", row.getIntValue("batch_id"));
                line.put("expire_date", row.getString("expire_date") == null ? "" : row.getString("expire_date"));
                if (row.getIntValue("batch_id") != 0) {
                    line.put("batch_no", ErpStubServer.find(d.getJSONArray("batches"), "batch_id", row.get("batch_id")).get("batch_no"));
                }
                line.put("unit_ratio", 1);
                out.add(line);
            }
        }
        return out;
    }

    /** Supply lines, each with the number to take down: what the pick position needs, as far as the stock goes. */
    static List<JSONObject> withDownNum(List<JSONObject> lines) {
        for (JSONObject line : lines) {
            line.put("down_num", Math.min(line.getIntValue("stock_num"), line.getIntValue("need_num")));
        }
        return lines;
    }

    /**
     * Replenishment by zone (setting sales_stock_supply_goods_by_zone): the pick zone's needs of a goods are taken
     * together; a line per goods and reserve position with the zone's whole need, put up where the first need is.
     */
    static List<JSONObject> zoneSupplyGoods(JSONObject d, int warehouseId, int fromZoneId, int toZoneId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject line : supplyGoods(d, warehouseId, fromZoneId, toZoneId, 0, null)) {
            JSONObject same = null;
            for (JSONObject o : out) {
                if (o.getIntValue("spec_id") == line.getIntValue("spec_id") && o.getIntValue("from_position_id") == line.getIntValue("from_position_id")) {
                    same = o;
                }
            }
            if (same == null) {
                out.add(line);
            } else {
                same.put("need_num", same.getIntValue("need_num") + line.getIntValue("need_num"));
                same.put("need_supply_num", same.getIntValue("need_num"));
            }
        }
        return out;
    }

    /**
     * A line taken down onto the cart joins the supply order (a new one when its id is 0, held by the operator who
     * started it); answers the order's id.
     */
    static Object addToSupplyOrder(JSONObject d, JSONObject head, JSONObject line, JSONObject session) {
        int warehouseId = head.getIntValue("warehouse_id");
        JSONObject from = ErpStubStockShelveRequests.stock(d, warehouseId, line.getIntValue("spec_id"), line.getIntValue("from_position_id"),
                line.getIntValue("batch_id"), false, null);
        if (from == null || from.getIntValue("stock_num") < line.getIntValue("down_num")) {
            throw new IllegalArgumentException("库存不足");
        }
        JSONArray orders = d.getJSONArray("supply_orders");
        JSONObject order;
        if (head.getIntValue("rec_id") == 0) {
            order = new JSONObject();
            order.put("rec_id", 18401 + orders.size());
            order.put("warehouse_id", warehouseId);
            order.put("from_zone_id", head.get("from_zone_id"));
            order.put("to_zone_id", head.get("to_zone_id"));
            order.put("status", "down_shelving");
            order.put("operator_id", session.get("uid"));
            order.put("details", new JSONArray());
            orders.add(order);
        } else {
            order = ErpStubServer.find(orders, "rec_id", head.get("rec_id"));
        }
        int temp = ErpStubServer.find(d.getJSONArray("temp_positions"), "warehouse_id", warehouseId).getIntValue("position_id");
        from.put("stock_num", from.getIntValue("stock_num") - line.getIntValue("down_num"));
        JSONObject cart = ErpStubStockRequests.stockRow(d, warehouseId, line.getIntValue("spec_id"), temp, true);
        cart.put("stock_num", cart.getIntValue("stock_num") + line.getIntValue("down_num"));
        JSONObject detail = new JSONObject();
        for (String key : new String[]{"spec_id", "down_num", "from_position_id", "to_position_id", "batch_id"}) {
            detail.put(key, line.get(key));
        }
        order.getJSONArray("details").add(detail);
        return order.get("rec_id");
    }

    /** Goods of a supply order put up from the cart onto their pick position, whose need drops by them. */
    static Object putUp(JSONObject d, JSONArray args) {
        JSONObject order = ErpStubServer.find(d.getJSONArray("supply_orders"), "rec_id", args.get(0));
        JSONObject line = args.getJSONObject(1);
        int warehouseId = order.getIntValue("warehouse_id");
        JSONObject detail = null;
        for (JSONObject x : ErpStubServer.rows(order.getJSONArray("details"))) {
            if (x.getIntValue("spec_id") == line.getIntValue("spec_id") && x.getIntValue("to_position_id") == line.getIntValue("to_position_id")) {
                detail = x;
            }
        }
        if (detail == null || detail.getIntValue("down_num") - detail.getIntValue("up_num") < line.getIntValue("up_num")) {
            throw new IllegalArgumentException("spec " + line.get("spec_id") + ": more than was taken down");
        }
        int temp = ErpStubServer.find(d.getJSONArray("temp_positions"), "warehouse_id", warehouseId).getIntValue("position_id");
        JSONObject cart = ErpStubStockRequests.stockRow(d, warehouseId, line.getIntValue("spec_id"), temp, true);
        cart.put("stock_num", cart.getIntValue("stock_num") - line.getIntValue("up_num"));
        JSONObject to = ErpStubStockRequests.stockRow(d, warehouseId, line.getIntValue("spec_id"), line.getIntValue("to_position_id"), true);
        to.put("stock_num", to.getIntValue("stock_num") + line.getIntValue("up_num"));
        detail.put("up_num", detail.getIntValue("up_num") + line.getIntValue("up_num"));
        for (JSONObject need : ErpStubServer.rows(d.getJSONArray("supply_needs"))) {
            if (need.getIntValue("spec_id") == line.getIntValue("spec_id") && need.getIntValue("to_position_id") == line.getIntValue("to_position_id")) {
                need.put("need_num", Math.max(0, need.getIntValue("need_num") - line.getIntValue("up_num")));
            }
        }
        return null;
    }

    /** The number of a supply order line's goods still on the cart: taken down, neither put up nor put back. */
    static int onCart(JSONObject detail) {
        return detail.getIntValue("down_num") - detail.getIntValue("up_num") - detail.getIntValue("back_num");
    }

    /** The number of a spec on the warehouse's replenishment cart (its temporary position). */
    static int cartStock(JSONObject d, int warehouseId, int specId) {
        int temp = ErpStubServer.find(d.getJSONArray("temp_positions"), "warehouse_id", warehouseId).getIntValue("position_id");
        JSONObject cart = ErpStubStockRequests.stockRow(d, warehouseId, specId, temp, false);
        return cart == null ? 0 : cart.getIntValue("stock_num");
    }

    /** A supply order as the up page reads it: its lines with the goods, their pick position and the number to put up. */
    /** The supply order of a warehouse's pick zone (to zone) in that status, as the pages read it; null when there is none. */
    static JSONObject openOrder(JSONObject d, int warehouseId, int toZoneId, String status) {
        for (JSONObject order : ErpStubServer.rows(d.getJSONArray("supply_orders"))) {
            if (order.getIntValue("warehouse_id") == warehouseId && order.getIntValue("to_zone_id") == toZoneId
                    && status.equals(order.getString("status"))) {
                return upShelveOrder(d, order);
            }
        }
        return null;
    }

    static JSONObject upShelveOrder(JSONObject d, JSONObject order) {
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject x : ErpStubServer.rows(order.getJSONArray("details"))) {
            JSONObject to = ErpStubStockRequests.positionById(d, x.getIntValue("to_position_id"));
            JSONObject stock = ErpStubStockRequests.stockRow(d, order.getIntValue("warehouse_id"), x.getIntValue("spec_id"), to.getIntValue("position_id"), false);
            JSONObject line = new JSONObject();
            line.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", x.get("spec_id")));
            line.put("to_position_id", to.get("position_id"));
            line.put("to_position_no", to.get("position_no"));
            line.put("position_id", to.get("position_id"));
            line.put("position_no", to.get("position_no"));
            line.put("from_sort_no", to.get("position_no")); // the put-up page sorts its lines by the position they go to
            line.put("down_num", x.getIntValue("down_num") - x.getIntValue("up_num"));
            line.put("stock_num", stock == null ? 0 : stock.getIntValue("stock_num"));
            line.put("batch_id", 0);
            line.put("expire_date", "");
            line.put("unit_ratio", 1);
            lines.add(line);
        }
        JSONObject out = new JSONObject();
        out.put("order_id", order.get("rec_id"));
        out.put("status", 0);
        out.put("goods_list", lines);
        return out;
    }
}
