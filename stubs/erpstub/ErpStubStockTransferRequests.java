/*
 * Stand-in part: the requests of transfers, stock-in and stock-out by order and production, answered by the ERP stand-in (see ErpStubServer) from and into its data set, in the form
 * the app's DTOs read (snake_case).
 */
package erpstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ErpStubStockTransferRequests {

    private ErpStubStockTransferRequests() {
    }

    static void register(ErpStubServer s) {
        JSONObject d = s.data;
        // goods of a barcode with their stock in the warehouse, per position
        s.handle("goods.GoodsSpec.searchSmartGoods", (args, session) -> smartGoods(d, args.getIntValue(0), args.getString(1)));
        s.handle("wms.StockSpec.smartSearchGoods", (args, session) -> smartGoods(d, args.getIntValue(0), args.getString(1)));
        // batches (batches): a batch by its number; a goods' batches in a warehouse (the stock-in pages' batch choice)
        s.handle("wms.GoodsBatch.queryBatchByNo", (args, session) -> ErpStubServer.find(d.getJSONArray("batches"), "batch_no", args.getString(0)));
        s.handle("wms.GoodsBatch.getBatchByStockSpecPDA", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : ErpStubServer.rows(d.getJSONArray("batches"))) {
                if (b.getIntValue("spec_id") == args.getJSONObject(0).getIntValue("spec_id") && b.getIntValue("warehouse_id") == args.getJSONObject(0).getIntValue("warehouse_id")) {
                    out.add(b);
                }
            }
            return out;
        });
        // the purchase stock-in's batch of a goods row by its produce date (args produce date): the batch made on that date
        s.handle("wms.GoodsBatch.fetchBatch", (args, session) -> {
            for (JSONObject b : ErpStubServer.rows(d.getJSONArray("batches"))) {
                if (args.getString(0) != null && args.getString(0).equals(b.getString("produce_date"))) {
                    return b;
                }
            }
            throw new IllegalArgumentException("生产日期无批次: " + (args.getString(0) == null ? "" : args.getString(0)));
        });
        // the same, asked by the stock-in and stock-out by order pages for a barcode that their order doesn't hold
        s.handle("wms.StockSpec.queryByBarcode", (args, session) -> smartGoods(d, args.getIntValue(0), args.getString(1)));
        s.handle("wms.StockSpec.smartScan", (args, session) -> smartGoods(d, args.getIntValue(0), args.getString(1)));
        s.handle("wms.StockSpec.scanSmartGoods", (args, session) -> smartGoods(d, args.getIntValue(0), args.getString(1)));
        s.handle("wms.StockSpec.smartScanBarcode", (args, session) -> smartGoods(d, args.getIntValue(0), args.getString(1)));
        s.handle("goods.Barcode.getSmGoodsInfoByBarcode", (args, session) -> smartGoods(d, args.getIntValue(0), args.getString(1)));
        // (a suite's goods, goods.Suite.getDetail and goods.Suite.fetchSuitDetail, are answered by the stock part)
        // quick transfer: the goods leave the source warehouse at once; a transfer order waits for the stock-in
        s.handle("wms.StockSpec.quickTransfer", (args, session) -> quickTransfer(d, args.getJSONObject(0), args.getJSONArray(1)));
        s.handle("wms.stocktransfer.Edit.submitQuickTransfer", (args, session) -> quickTransfer(d, args.getJSONObject(0), args.getJSONArray(1)));
        // detail transfer: the stock of a barcode's goods per position, then the rows chosen sent as a quick transfer
        s.handle("wms.StockSpec.queryStockGoodsByBarcode", (args, session) -> {
            List<JSONObject> out = smartGoods(d, args.getIntValue(0), args.getString(1));
            for (JSONObject g : out) {
                for (JSONObject detail : ErpStubServer.rows(g.getJSONArray("details"))) {
                    detail.put("batch_id", 0);
                    detail.put("batch_no", "");
                    detail.put("expire_date", "");
                    detail.put("avaliable_num", detail.get("stock_num"));
                }
            }
            return out;
        });
        s.handle("wms.stocktransfer.Edit.submitQuickAllocation", (args, session) -> quickTransfer(d, args.getJSONObject(0), args.getJSONArray(1)));
        // quick transfer shelved (shelve mode): args warehouse id, barcode, defect (1) or not (0), flag: the goods with its
        // stock per position in that warehouse (the positions offered in the target warehouse)
        java.util.function.BiFunction<JSONArray, JSONObject, Object> stockSpecs = (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubStockRequests.goodsByBarcode(d, args.getString(1))) {
                out.add(ErpStubStockShelveRequests.stockSpec(d, args.getIntValue(0), g, args.getIntValue(2) == 1));
            }
            if (out.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + args.getString(1));
            }
            return out;
        };
        s.handle("goods.GoodsSpec.getStockSpecInfo", stockSpecs);
        // {from_warehouse_id, to_warehouse_id, remark, mode}, rows {spec_id, num, to_position_id, from_position_id (0: any)}: the
        // goods leave the source warehouse and are shelved at once on the target warehouse's positions
        s.handle("wms.StockSpec.submitAllocation", (args, session) -> shelvedTransfer(d, args.getJSONObject(0), args.getJSONArray(1)));
        // quick transfer by number, positions scanned: the goods with their stock per position in the source warehouse (as above),
        // then {from_warehouse_id, to_warehouse_id, mode, remark}, rows {spec_id, defect, num, from_position_id}, check: 2 the
        // goods leave at once, 1 the transfer order is kept open for the transfer stock-out
        s.handle("wms.StockSpec.queryStockSpecsByBarcode", stockSpecs);
        s.handle("wms.stocktransfer.Edit.submitStockTransfer", (args, session) -> {
            if (args.getIntValue(2) == 2) {
                return quickTransfer(d, args.getJSONObject(0), args.getJSONArray(1));
            }
            JSONObject order = args.getJSONObject(0);
            ErpStubServer.find(d.getJSONArray("warehouses"), "warehouse_id", order.get("to_warehouse_id"));
            JSONArray transfers = d.getJSONArray("transfer_orders");
            JSONArray details = new JSONArray();
            for (JSONObject item : ErpStubServer.rows(args.getJSONArray(1))) {
                ErpStubServer.find(d.getJSONArray("goods"), "spec_id", item.get("spec_id"));
                JSONObject detail = new JSONObject();
                detail.put("spec_id", item.get("spec_id"));
                detail.put("num", item.get("num"));
                detail.put("out_num", 0);
                detail.put("in_num", 0);
                details.add(detail);
            }
            JSONObject transfer = new JSONObject();
            transfer.put("transfer_id", 20001 + transfers.size());
            transfer.put("transfer_no", "TF" + transfer.get("transfer_id"));
            transfer.put("from_warehouse_id", order.get("from_warehouse_id"));
            transfer.put("to_warehouse_id", order.get("to_warehouse_id"));
            transfer.put("mode", order.get("mode"));
            transfer.put("remark", order.getString("remark"));
            transfer.put("status", OPEN);
            transfer.put("stockout_id", 0);
            transfer.put("details", details);
            transfers.add(transfer);
            return transfer.getIntValue("transfer_id");
        });
        s.handle("setting.Warehouse.queryToWarehouses", (args, session) -> d.getJSONArray("warehouses"));
        // stock-out by order: the open orders of a kind, the goods to pick with their positions, the goods taken down, the
        // stock-out confirmed. A kind's orders: transfer_orders (2), process_orders (25), other_stockout_orders (21),
        // purchase_return_orders (14), jit_orders (27); each with its number key, from warehouse and details.
        s.handle("wms.stockout.Transfer.getAllocationOrders", (args, session) -> openOrders(d, "transfer_orders", args.getIntValue(0)));
        s.handle("wms.stockout.Transfer.fetchPickDataByTransferNo", (args, session) -> pickData(d, "transfer_orders", args.getIntValue(0), args.getIntValue(1), args.getString(2)));
        s.handle("wms.stockout.Transfer.transferDownGoods", (args, session) -> downGoods(d, "transfer_orders", args.getIntValue(0), args.getIntValue(1), args.getJSONArray(2)));
        s.handle("wms.stockout.Transfer.checkStockoutOrder", (args, session) -> finishStockout(d, "transfer_orders", args.getIntValue(0)));
        // production: a process order takes its materials out (status 20 -> 50, stock-out by order), is produced (-> 60,
        // the products made recorded) and its products are received (-> 70, stock-in by order)
        s.handle("process.Process.producingByNo", (args, session) -> {
            JSONObject order = ErpStubServer.find(d.getJSONArray("process_orders"), "process_no", args.getString(0));
            if (order.getIntValue("status") != STOCKED_OUT) {
                throw new IllegalArgumentException("加工单不在生产中: " + args.getString(0));
            }
            return processOrder(d, order);
        });
        s.handle("process.Process.producing", (args, session) -> {
            JSONObject order = ErpStubServer.find(d.getJSONArray("process_orders"), "process_id", args.getJSONObject(0).get("process_id"));
            int times = args.getJSONObject(0).getIntValue("reality_count");
            if (order.getIntValue("status") != STOCKED_OUT || times <= 0 || times > order.getIntValue("plan_count")) {
                throw new IllegalArgumentException("加工次数无效: " + times);
            }
            for (JSONObject g : ErpStubServer.rows(args.getJSONArray(1))) {
                if (g.getBooleanValue("is_product")) {
                    JSONObject product = ErpStubServer.find(order.getJSONArray("products"), "rec_id", g.get("rec_id"));
                    product.put("num", g.getIntValue("num"));
                    product.put("bad_num", g.getIntValue("bad_num"));
                }
            }
            order.put("reality_count", times);
            order.put("status", PRODUCED);
            return null;
        });
        s.handle("wms.stockout.Process.fetchUnAllStockOutProcess", (args, session) -> openOrders(d, "process_orders", args.getIntValue(0)));
        s.handle("wms.stockout.Process.fetchProcessPickData", (args, session) -> pickData(d, "process_orders", args.getIntValue(0), args.getIntValue(1), args.getString(2)));
        s.handle("wms.stockout.Process.fetchProductionPickData", (args, session) -> pickData(d, "process_orders", args.getIntValue(0), args.getIntValue(1), args.getString(2)));
        s.handle("wms.stockout.Process.productionDownGoods", (args, session) -> downGoods(d, "process_orders", args.getIntValue(0), args.getIntValue(1), args.getJSONArray(2)));
        s.handle("wms.stockout.Process.submitProductionStockout", (args, session) -> finishStockout(d, "process_orders", args.getIntValue(0)));
        s.handle("wms.stockout.Other.getOtherStockoutOrders", (args, session) -> openOrders(d, "other_stockout_orders", args.getIntValue(0)));
        s.handle("wms.stockout.Other.fetchOtherStockoutPickData", (args, session) -> pickData(d, "other_stockout_orders", args.getIntValue(0), args.getIntValue(1), args.getString(2)));
        s.handle("wms.stockout.Other.fetchOtherPickData", (args, session) -> pickData(d, "other_stockout_orders", args.getIntValue(0), args.getIntValue(1), args.getString(2)));
        s.handle("wms.stockout.Other.otherDownGoods", (args, session) -> downGoods(d, "other_stockout_orders", args.getIntValue(0), args.getIntValue(1), args.getJSONArray(2)));
        s.handle("wms.stockout.Other.checkStockoutOrder", (args, session) -> finishStockout(d, "other_stockout_orders", args.getIntValue(0)));
        // stock-in by order of production: the products made (type 1) or the materials left over (type 0)
        s.handle("wms.stockin.Process.fetchUnAllStockInProcess", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : ErpStubServer.rows(d.getJSONArray("process_orders"))) {
                JSONObject lines = new JSONObject();
                lines.put("details", processStockin(o, args.getIntValue(1)));
                if (o.getIntValue("from_warehouse_id") == args.getIntValue(0) && !received(lines, "expected")) {
                    JSONObject row = new JSONObject();
                    row.put("process_id", o.get("process_id"));
                    row.put("process_no", o.get("process_no"));
                    row.put("remark", o.getString("remark"));
                    row.put("status", o.get("status"));
                    out.add(row);
                }
            }
            return out;
        });
        s.handle("wms.stockin.Process.getDetailByNo", (args, session) -> {
            JSONObject o = ErpStubServer.find(d.getJSONArray("process_orders"), "process_no", args.getString(0));
            JSONObject lines = new JSONObject();
            lines.put("process_id", o.get("process_id"));
            lines.put("process_no", o.get("process_no"));
            lines.put("details", processStockin(o, args.getIntValue(1)));
            JSONObject out = stockinOrder(d, lines, "process_id", "process_no", "expected");
            out.put("process_id", o.get("process_id"));
            out.put("warehouse_id", o.get("from_warehouse_id"));
            return out;
        });
        s.handle("wms.stockin.Process.create", (args, session) -> {
            JSONObject head = args.getJSONObject(0);
            JSONObject o = ErpStubServer.find(d.getJSONArray("process_orders"), "process_id", head.get("src_order_id"));
            int type = args.getBooleanValue(3) ? 1 : 0;
            JSONObject lines = new JSONObject();
            lines.put("process_id", o.get("process_id"));
            lines.put("details", processStockin(o, type));
            int id = receive(d, lines, "process_id", head.getIntValue("warehouse_id"), args.getJSONArray(1), "expected");
            // the numbers received go back to the order's lines
            for (JSONObject row : ErpStubServer.rows(lines.getJSONArray("details"))) {
                ErpStubServer.find(o.getJSONArray(type == 1 ? "products" : "details"), "spec_id", row.get("spec_id")).put("in_num", row.get("in_num"));
            }
            return id;
        });
        // stock-in by order of other stock-in orders
        s.handle("wms.stockin.Other.fetchUnAllInStockOtherIns", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : ErpStubServer.rows(d.getJSONArray("other_stockin_orders"))) {
                if (o.getIntValue("warehouse_id") == args.getIntValue(0) && !received(o, "num")) {
                    JSONObject row = new JSONObject();
                    row.put("rec_id", o.get("rec_id"));
                    row.put("other_in_no", o.get("other_in_no"));
                    row.put("remark", o.getString("remark"));
                    row.put("status", o.get("status"));
                    out.add(row);
                }
            }
            return out;
        });
        s.handle("wms.stockin.Other.fetchDetailByOtherNo", (args, session) -> {
            JSONObject o = ErpStubServer.find(d.getJSONArray("other_stockin_orders"), "other_in_no", args.getString(1));
            if (o.getIntValue("warehouse_id") != args.getIntValue(0) || received(o, "num")) {
                throw new IllegalArgumentException("入库单不可入库: " + args.getString(1));
            }
            return stockinOrder(d, o, "rec_id", "other_in_no", "num");
        });
        // a goods scanned at a position its order's pick data doesn't give (args warehouse id, position id, spec id, defect,
        // batch id (0: any), expire date): its stock there
        java.util.function.BiFunction<JSONArray, JSONObject, Object> positionStock = (args, session) -> {
            ErpStubStockRequests.positionById(d, args.getIntValue(1));
            int num = 0;
            for (JSONObject row : ErpStubStockRequests.stockRows(d, args.getIntValue(0), args.getIntValue(2))) {
                if (row.getIntValue("position_id") == args.getIntValue(1) && row.getBooleanValue("defect") == args.getBooleanValue(3)
                        && (args.getIntValue(4) == 0 || row.getIntValue("batch_id") == args.getIntValue(4))) {
                    num += row.getIntValue("stock_num");
                }
            }
            return num;
        };
        s.handle("wms.StockSpec.getDetailStock", positionStock);
        s.handle("goods.GoodsSpec.getPositionStockNum", positionStock);
        // purchase returns: a provider's open returns (0: all), then as the other kinds
        s.handle("wms.stockout.PurchaseReturn.getPurchaseReturnOrders", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : openOrders(d, "purchase_return_orders", args.getIntValue(0))) {
                JSONObject order = orderById(d, "purchase_return_orders", "return_id", o.getIntValue("return_id"));
                if (args.getIntValue(1) == 0 || args.getIntValue(1) == order.getIntValue("provider_id")) {
                    o.put("provider_name", order.getString("provider_name"));
                    o.put("stockout_status", o.remove("status"));
                    out.add(o);
                }
            }
            return out;
        });
        s.handle("wms.stockout.PurchaseReturn.fetchPickDataByReturnNo", (args, session) -> pickData(d, "purchase_return_orders", args.getIntValue(0), args.getIntValue(1), args.getString(2)));
        s.handle("wms.stockout.PurchaseReturn.purchaseReturnDownGoods", (args, session) -> downGoods(d, "purchase_return_orders", args.getIntValue(0), args.getIntValue(1), args.getJSONArray(2)));
        s.handle("wms.stockout.PurchaseReturn.checkStockoutOrder", (args, session) -> finishStockout(d, "purchase_return_orders", args.getIntValue(0)));
        // JIT stock-out: the open JIT orders of every warehouse (the app keeps its own), then as the other kinds
        s.handle("wms.stockout.JitOrder.getJitOrders", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : ErpStubServer.rows(d.getJSONArray("jit_orders"))) {
                if (o.getIntValue("status") < STOCKED_OUT) {
                    JSONObject row = new JSONObject();
                    row.put("order_no", o.get("order_no"));
                    row.put("warehouse_id", o.get("from_warehouse_id"));
                    row.put("jit_warehouse_name", o.get("jit_warehouse_name"));
                    row.put("po_no_list", o.get("po_no_list"));
                    row.put("stockout_status", o.getIntValue("stockout_id") == 0 ? 1 : 2);
                    out.add(row);
                }
            }
            return out;
        });
        s.handle("wms.stockout.JitOrder.fetchJitPickData", (args, session) -> pickData(d, "jit_orders", args.getIntValue(0), args.getIntValue(1), args.getString(2)));
        s.handle("wms.stockout.Sales.getPickDataForType27", (args, session) -> pickData(d, "jit_orders", args.getIntValue(0), args.getIntValue(1), args.getString(2)));
        s.handle("wms.stockout.Sales.submitPickDownGoods", (args, session) -> downGoods(d, "jit_orders", args.getIntValue(0), args.getIntValue(1), args.getJSONArray(2)));
        s.handle("wms.stockout.Sales.finishStockoutForType27", (args, session) -> finishStockout(d, "jit_orders", args.getIntValue(0)));
        // purchase stock-in: a warehouse's purchase orders not fully received (of a provider, 0: all), one order's goods,
        // the goods received
        s.handle("wms.stockin.Purchase.queryNoneFullInPurchaseOrderV2", (args, session) -> {
            JSONObject query = args.getJSONObject(0);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : ErpStubServer.rows(d.getJSONArray("purchase_orders"))) {
                if (o.getIntValue("warehouse_id") == query.getIntValue("warehouse_id") && !received(o, "num", "arrive_num")
                        && (query.getIntValue("provider_id") == 0 || query.getIntValue("provider_id") == o.getIntValue("provider_id"))) {
                    JSONObject row = new JSONObject();
                    row.put("purchase_no", o.get("purchase_no"));
                    row.put("provider_name", o.get("provider_name"));
                    row.put("remark", o.getString("remark"));
                    row.put("stockin_status", 1);
                    out.add(row);
                }
            }
            return out;
        });
        s.handle("purchase.PurchaseOrder.fetchPurchaseByNo", (args, session) ->
                purchaseOrder(d, ErpStubServer.find(d.getJSONArray("purchase_orders"), "purchase_no", args.getString(0)), args.getIntValue(1)));
        // appointment stock-in: an appointment (pre-order) announces the delivery of a purchase order's goods
        s.handle("wms.stockin.Purchase.queryNoneFullInPreOrder", (args, session) -> {
            JSONObject query = args.getJSONObject(0);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject pre : ErpStubServer.rows(d.getJSONArray("pre_orders"))) {
                JSONObject o = ErpStubServer.find(d.getJSONArray("purchase_orders"), "purchase_id", pre.get("purchase_id"));
                if (o.getIntValue("warehouse_id") == query.getIntValue("warehouse_id") && !received(o, "num", "arrive_num")) {
                    JSONObject row = new JSONObject();
                    row.put("pre_order_no", pre.get("pre_order_no"));
                    row.put("purchase_no", o.get("purchase_no"));
                    row.put("provider_name", o.get("provider_name"));
                    row.put("stockin_status", 1);
                    out.add(row);
                }
            }
            return out;
        });
        s.handle("purchase.PurchaseOrder.fetchPreOrderByNo", (args, session) -> {
            JSONObject pre = ErpStubServer.find(d.getJSONArray("pre_orders"), "pre_order_no", args.getString(0));
            JSONObject out = purchaseOrder(d, ErpStubServer.find(d.getJSONArray("purchase_orders"), "purchase_id", pre.get("purchase_id")), args.getIntValue(1));
            out.put("pre_order_id", pre.get("pre_order_id"));
            out.put("pre_order_no", pre.get("pre_order_no"));
            return out;
        });
        s.handle("wms.stockin.Base.submitStockin", (args, session) -> {
            JSONObject head = args.getJSONObject(0);
            JSONObject o = ErpStubServer.find(d.getJSONArray("purchase_orders"), "purchase_id", head.get("src_order_id"));
            if (head.containsKey("pre_order_id")) {
                ErpStubServer.find(d.getJSONArray("pre_orders"), "pre_order_id", head.get("pre_order_id")).put("status", "received");
            }
            int warehouseId = head.getIntValue("warehouse_id");
            int temp = ErpStubServer.find(d.getJSONArray("temp_positions"), "warehouse_id", warehouseId).getIntValue("position_id");
            for (JSONObject g : ErpStubServer.rows(args.getJSONArray(1))) {
                JSONObject detail = ErpStubServer.find(o.getJSONArray("details"), "spec_id", g.get("spec_id"));
                detail.put("arrive_num", detail.getIntValue("arrive_num") + g.getIntValue("num"));
                JSONObject row = ErpStubStockRequests.stockRow(d, warehouseId, g.getIntValue("spec_id"), temp, true);
                row.put("stock_num", row.getIntValue("stock_num") + g.getIntValue("num"));
            }
            JSONArray stockins = d.getJSONArray("stockin_orders");
            JSONObject stockin = new JSONObject();
            stockin.put("stockin_id", 40001 + stockins.size());
            stockin.put("warehouse_id", warehouseId);
            stockin.put("src_order_id", o.get("purchase_id"));
            stockin.put("details", args.getJSONArray(1));
            stockins.add(stockin);
            return stockin.getIntValue("stockin_id");
        });
        // purchase stock-in shelved while received (stock-in setting: shelve): {src_order_id, warehouse_id}, goods each with its
        // position: the order's goods arrive, straight onto their positions
        s.handle("wms.stockin.Purchase.submitPurchaseStockin", (args, session) -> {
            JSONObject head = args.getJSONObject(0);
            JSONObject o = ErpStubServer.find(d.getJSONArray("purchase_orders"), "purchase_id", head.get("src_order_id"));
            int warehouseId = head.getIntValue("warehouse_id");
            for (JSONObject g : ErpStubServer.rows(args.getJSONArray(1))) {
                JSONObject detail = ErpStubServer.find(o.getJSONArray("details"), "spec_id", g.get("spec_id"));
                if (detail.getIntValue("arrive_num") + g.getIntValue("num") > detail.getIntValue("num")) {
                    throw new IllegalArgumentException("超出采购数量: " + g.get("spec_id"));
                }
                detail.put("arrive_num", detail.getIntValue("arrive_num") + g.getIntValue("num"));
                ErpStubStockRequests.positionById(d, g.getIntValue("position_id"));
                JSONObject row = ErpStubStockRequests.stockRow(d, warehouseId, g.getIntValue("spec_id"), g.getIntValue("position_id"), true);
                row.put("stock_num", row.getIntValue("stock_num") + g.getIntValue("num"));
            }
            return null;
        });
        // purchase stock-in shelving more batches (stock-in setting 2): {src_order_id, src_order_no, warehouse_id, remark}, batches
        // each with its position, ...: the order's goods arrive onto their positions; with several orders (batch purchase
        // stock-in, {purchase_ids, warehouse_id, ...}) shelving while receiving (1, merged) or more batches (2), the numbers go
        // to the orders in turn
        s.handle("wms.stockin.Base.submitStockinOrder", (args, session) -> purchaseOnto(d, args.getJSONObject(0).getString("src_order_id"), args.getJSONObject(0).getIntValue("warehouse_id"), args.getJSONArray(1)));
        s.handle("wms.stockin.Purchase.submitMergedPurchaseStockin", (args, session) -> purchaseOnto(d, args.getJSONObject(0).getString("purchase_ids"), args.getJSONObject(0).getIntValue("warehouse_id"), args.getJSONArray(1)));
        s.handle("wms.stockin.Purchase.submitPurchaseOrdersStockin", (args, session) -> purchaseOnto(d, args.getJSONObject(0).getString("purchase_ids"), args.getJSONObject(0).getIntValue("warehouse_id"), args.getJSONArray(1)));
        // (the shelving pages' spec no. queries, goods.GoodsSpec.queryForPDA and goods.GoodsSpec.searchGoodsBySpecNo, are answered by
        // the stock and no-order parts)
        // batch purchase stock-in: several purchase orders received as one (their goods summed), the numbers given back to
        // the orders in turn
        s.handle("purchase.PurchaseOrder.fetchPurchaseByNos", (args, session) -> {
            java.util.Map<Integer, JSONObject> bySpec = new java.util.LinkedHashMap<>();
            List<String> ids = new ArrayList<>();
            for (Object no : args.getJSONArray(0)) {
                JSONObject o = ErpStubServer.find(d.getJSONArray("purchase_orders"), "purchase_no", no);
                if (o.getIntValue("warehouse_id") != args.getIntValue(1)) {
                    throw new IllegalArgumentException("采购单不可入库: " + no);
                }
                ids.add(o.getString("purchase_id"));
                for (JSONObject detail : ErpStubServer.rows(o.getJSONArray("details"))) {
                    JSONObject row = bySpec.get(detail.getIntValue("spec_id"));
                    if (row == null) {
                        row = new JSONObject();
                        row.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", detail.get("spec_id")));
                        row.put("rec_id", detail.get("spec_id"));
                        row.put("expect_num", 0);
                        row.put("contain_num", 1);
                        row.put("main_contain_num", 1);
                        row.put("position", positions(d, args.getIntValue(1), detail.getIntValue("spec_id")));
                        bySpec.put(detail.getIntValue("spec_id"), row);
                    }
                    row.put("expect_num", row.getIntValue("expect_num") + detail.getIntValue("num") - detail.getIntValue("arrive_num"));
                }
            }
            JSONObject out = new JSONObject();
            out.put("purchase_ids", String.join(",", ids));
            out.put("goods_list", new ArrayList<>(bySpec.values()));
            return out;
        });
        s.handle("wms.stockin.Purchase.submitPurchase", (args, session) -> {
            JSONObject head = args.getJSONObject(0);
            int warehouseId = head.getIntValue("warehouse_id");
            int temp = ErpStubServer.find(d.getJSONArray("temp_positions"), "warehouse_id", warehouseId).getIntValue("position_id");
            for (JSONObject g : ErpStubServer.rows(args.getJSONArray(1))) {
                arrive(d, head.getString("purchase_ids"), g);
                JSONObject row = ErpStubStockRequests.stockRow(d, warehouseId, g.getIntValue("spec_id"), temp, true);
                row.put("stock_num", row.getIntValue("stock_num") + g.getIntValue("num"));
            }
            JSONArray stockins = d.getJSONArray("stockin_orders");
            JSONObject stockin = new JSONObject();
            stockin.put("stockin_id", 40001 + stockins.size());
            stockin.put("warehouse_id", warehouseId);
            stockin.put("src_order_id", head.getString("purchase_ids"));
            stockin.put("details", args.getJSONArray(1));
            stockins.add(stockin);
            return stockin.getIntValue("stockin_id");
        });
        // quick production: the process order's stage (materials out, producing, products in), each stage as above
        s.handle("process.Process.getProcessOrderInfo", (args, session) -> {
            JSONObject o = ErpStubServer.find(d.getJSONArray("process_orders"), "process_no", args.getString(0));
            if (o.getIntValue("from_warehouse_id") != args.getIntValue(1)) {
                throw new IllegalArgumentException("加工单不属于本仓库: " + args.getString(0));
            }
            int status = o.getIntValue("status");
            JSONObject out = new JSONObject();
            out.put("process_id", o.get("process_id"));
            out.put("process_no", o.get("process_no"));
            out.put("now_status", status < STOCKED_OUT ? "stockout" : status == STOCKED_OUT ? "producing" : "stockin");
            return out;
        });
        s.handle("wms.stockout.Sales.getPickData", (args, session) -> pickData(d, "process_orders", args.getIntValue(0), args.getIntValue(1), args.getString(2)));
        // the open process orders of a warehouse that an employee (args warehouse id, employee id) processes (processer_id)
        s.handle("process.Process.getProcessOrderListByEmployee", (args, session) -> {
            ErpStubServer.find(d.getJSONArray("employees"), "employee_id", args.get(1));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : ErpStubServer.rows(d.getJSONArray("process_orders"))) {
                if (o.getIntValue("from_warehouse_id") == args.getIntValue(0) && o.getIntValue("processer_id") == args.getIntValue(1) && o.getIntValue("status") < 70) {
                    JSONObject row = new JSONObject();
                    row.put("process_id", o.get("process_id"));
                    row.put("process_no", o.get("process_no"));
                    row.put("operator_id", o.get("processer_id"));
                    row.put("now_status", o.getIntValue("status") < STOCKED_OUT ? "stockout" : o.getIntValue("status") == STOCKED_OUT ? "producing" : "stockin");
                    out.add(row);
                }
            }
            return out;
        });
        // the batch choice of the products' stock-in (batch setting on): a goods' batches in a warehouse ({spec_id, warehouse_id}),
        // a batch by its number
        s.handle("wms.StockSpec.getBatchList", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : ErpStubServer.rows(d.getJSONArray("batches"))) {
                if (b.getIntValue("spec_id") == args.getJSONObject(0).getIntValue("spec_id") && b.getIntValue("warehouse_id") == args.getJSONObject(0).getIntValue("warehouse_id")) {
                    out.add(b);
                }
            }
            return out;
        });
        s.handle("wms.StockSpec.getBatchByNo", (args, session) -> {
            for (JSONObject b : ErpStubServer.rows(d.getJSONArray("batches"))) {
                if (b.getString("batch_no").equalsIgnoreCase(args.getString(0))) {
                    return b;
                }
            }
            throw new IllegalArgumentException("批次不存在: " + args.getString(0));
        });

        s.handle("wms.stockin.Base.getStockinOrder", (args, session) -> processProducts(d, args.getString(0)));
        s.handle("wms.stockin.Base.fetchStockinOrder", (args, session) -> processProducts(d, args.getString(0)));
        // the quick production's stock-in page reloads the products still to come in after a part of them was received
        // (args process number, 1: products)
        s.handle("wms.stockin.Base.getStockinOrderGoodsDetailByOrderNo", (args, session) -> processProducts(d, args.getString(0)));
        s.handle("wms.stockin.Base.submitProductInfoToServer", (args, session) -> {
            JSONObject head = args.getJSONObject(0);
            JSONObject o = ErpStubServer.find(d.getJSONArray("process_orders"), "process_id", head.get("src_order_id"));
            JSONObject lines = new JSONObject();
            lines.put("process_id", o.get("process_id"));
            lines.put("details", processStockin(o, 1));
            int id = receive(d, lines, "process_id", head.getIntValue("warehouse_id"), args.getJSONArray(1), "expected");
            for (JSONObject row : ErpStubServer.rows(lines.getJSONArray("details"))) {
                ErpStubServer.find(o.getJSONArray("products"), "spec_id", row.get("spec_id")).put("in_num", row.get("in_num"));
            }
            if (received(lines, "expected")) {
                o.put("status", 70);
            }
            return id;
        });
        // stock-in by order: a transfer that left its warehouse is received into the warehouse it goes to
        s.handle("wms.stockin.Transfer.queryTransferOrders", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : ErpStubServer.rows(d.getJSONArray("transfer_orders"))) {
                if (o.getIntValue("to_warehouse_id") == args.getIntValue(0) && o.getIntValue("status") == STOCKED_OUT) {
                    JSONObject row = new JSONObject();
                    row.put("transfer_id", o.get("transfer_id"));
                    row.put("transfer_no", o.get("transfer_no"));
                    row.put("remark", o.getString("remark"));
                    row.put("status", o.get("status"));
                    out.add(row);
                }
            }
            return out;
        });
        s.handle("wms.stockin.Transfer.fetchDetailByTransferNo", (args, session) -> {
            JSONObject order = null;
            for (JSONObject o : ErpStubServer.rows(d.getJSONArray("transfer_orders"))) {
                if (o.getString("transfer_no").equalsIgnoreCase(args.getString(1)) && o.getIntValue("to_warehouse_id") == args.getIntValue(0)) {
                    order = o;
                }
            }
            if (order == null || order.getIntValue("status") != STOCKED_OUT) {
                throw new IllegalArgumentException("调拨单不存在或不可入库: " + args.getString(1));
            }
            return stockinOrder(d, order, "transfer_id", "transfer_no", "out_num");
        });
        s.handle("wms.stockin.Transfer.submitTransferStockin", (args, session) -> {
            JSONObject order = ErpStubServer.find(d.getJSONArray("transfer_orders"), "transfer_id", args.getJSONObject(0).get("src_order_id"));
            int id = receive(d, order, "transfer_id", args.getJSONObject(0).getIntValue("warehouse_id"), args.getJSONArray(1), "out_num");
            if (received(order, "out_num")) {
                order.put("status", 70);
            }
            return id;
        });
        // stock-in by order shelved while received (transfer and other kinds, stock-in setting: shelve): {src_order_id,
        // src_order_no, warehouse_id, remark}, goods each with its position; do_to_putaway 2: the stock-in checked at once,
        // the order's goods onto their positions; 1: the stock-in kept to be checked
        java.util.function.BiFunction<JSONArray, Boolean, Object> orderStockin = (args, checked) -> {
            JSONObject head = args.getJSONObject(0);
            String no = head.getString("src_order_no");
            JSONObject order = null;
            for (JSONObject o : ErpStubServer.rows(d.getJSONArray("transfer_orders"))) {
                if (o.getString("transfer_no").equals(no)) {
                    order = o;
                }
            }
            boolean transfer = order != null;
            if (!transfer) {
                order = ErpStubServer.find(d.getJSONArray("other_stockin_orders"), "other_in_no", no);
            }
            String expected = transfer ? "out_num" : "num";
            for (JSONObject g : ErpStubServer.rows(args.getJSONArray(1))) {
                JSONObject detail = ErpStubServer.find(order.getJSONArray("details"), "spec_id", g.get("spec_id"));
                int num = g.getIntValue("num");
                if (detail.getIntValue("in_num") + num > detail.getIntValue(expected)) {
                    throw new IllegalArgumentException("超出单据数量: " + g.get("spec_id"));
                }
                ErpStubStockRequests.positionById(d, g.getIntValue("position_id"));
                if (checked) {
                    detail.put("in_num", detail.getIntValue("in_num") + num);
                    JSONObject row = ErpStubStockRequests.stockRow(d, head.getIntValue("warehouse_id"), g.getIntValue("spec_id"), g.getIntValue("position_id"), true);
                    row.put("stock_num", row.getIntValue("stock_num") + num);
                }
            }
            if (transfer && received(order, "out_num")) {
                order.put("status", 70);
            }
            JSONArray stockins = d.getJSONArray("stockin_orders");
            JSONObject stockin = new JSONObject();
            stockin.put("stockin_id", 40001 + stockins.size());
            stockin.put("warehouse_id", head.get("warehouse_id"));
            stockin.put("src_order_no", no);
            stockin.put("status", checked ? "checked" : "to_check");
            stockin.put("details", args.getJSONArray(1));
            stockins.add(stockin);
            return null;
        };
        s.handle("wms.stockin.Base.submitOrderStockin", (args, session) -> orderStockin.apply(args, args.getIntValue(4) == 2));
        // the multi-batch shelving page (stock-in setting: shelve more batches): the same head, each batch a row with its
        // position; stocked in and shelved at once (args[4] tells only whether barcodes are printed)
        s.handle("wms.stockin.Base.submitStockinShelve", (args, session) -> orderStockin.apply(args, true));
        // other stock-in: received into the temporary position; goods that carry their position (stock-in setting: shelve)
        // go as the order stock-in above (action 2: checked at once, onto their positions)
        s.handle("wms.stockin.Other.submitOtherStockin", (args, session) -> {
            if (ErpStubServer.rows(args.getJSONArray(1)).stream().anyMatch(g -> g.containsKey("position_id"))) {
                return orderStockin.apply(args, args.getIntValue(4) == 2);
            }
            JSONObject o = ErpStubServer.find(d.getJSONArray("other_stockin_orders"), "rec_id", args.getJSONObject(0).get("src_order_id"));
            return receive(d, o, "rec_id", args.getJSONObject(0).getIntValue("warehouse_id"), args.getJSONArray(1), "num");
        });
        s.handle("wms.stockin.Other.submitOtherStockinShelve", (args, session) -> orderStockin.apply(args, true));
        // a stock-in page left with counts not submitted: what the server holds under the page's request id (the quick consign's
        // stock-in and the trades it holds) is dropped
        s.handle("wms.stockin.Purchase.deleteStockinOrderInfo", (args, session) -> {
            d.getJSONArray("stockin_orders").removeIf(o -> args.getString(0).equals(((JSONObject) o).getString("request_id")) && "held".equals(((JSONObject) o).getString("status")));
            for (JSONObject t : ErpStubServer.rows(d.getJSONArray("consign_trades"))) {
                if ("held".equals(t.getString("status")) && args.getString(0).equals(t.getString("request_id"))) {
                    t.put("status", "waiting");
                    t.remove("request_id");
                }
            }
            return null;
        });
        // purchase stock-in with quick consign (setting purchase_stockin_quick_consign): the counts so far ({src_order_id, ...,
        // warehouse_id}, rows {spec_id, num, batch_id, expire_date}, ..., request id) hold as many trades waiting for each goods
        // (consign_trades) for the request, under a held stock-in; answered per row with the stock-outs of its trades. Then the
        // print of those stock-outs (request id, stock-out ids) consigns the trades
        java.util.function.BiFunction<JSONArray, JSONObject, Object> holdTrades = (args, session) -> {
            String request = args.getString(3);
            int warehouseId = args.getJSONObject(0).getIntValue("warehouse_id");
            JSONArray stockins = d.getJSONArray("stockin_orders");
            JSONObject held = null;
            for (JSONObject o : ErpStubServer.rows(stockins)) {
                if (request.equals(o.getString("request_id")) && "held".equals(o.getString("status"))) {
                    held = o;
                }
            }
            if (held == null) {
                held = new JSONObject();
                held.put("stockin_id", 40001 + stockins.size());
                held.put("warehouse_id", warehouseId);
                held.put("src_order_id", args.getJSONObject(0).get("src_order_id"));
                held.put("request_id", request);
                held.put("status", "held");
                stockins.add(held);
            }
            held.put("details", args.getJSONArray(1));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubServer.rows(args.getJSONArray(1))) {
                List<Integer> stockouts = new ArrayList<>();
                for (JSONObject t : ErpStubServer.rows(d.getJSONArray("consign_trades"))) {
                    boolean mine = "held".equals(t.getString("status")) && request.equals(t.getString("request_id"));
                    if (t.getIntValue("spec_id") == g.getIntValue("spec_id") && t.getIntValue("warehouse_id") == warehouseId
                            && (mine || "waiting".equals(t.getString("status"))) && stockouts.size() < g.getIntValue("num")) {
                        t.put("status", "held");
                        t.put("request_id", request);
                        stockouts.add(t.getIntValue("stockout_id"));
                    }
                }
                JSONObject row = new JSONObject();
                row.put("stockin_id", held.get("stockin_id"));
                row.put("stockin_detail_id", held.getIntValue("stockin_id") * 100 + out.size() + 1);
                row.put("spec_id", g.get("spec_id"));
                row.put("batch_id", g.getIntValue("batch_id"));
                row.put("expire_date", g.getString("expire_date") == null || g.getString("expire_date").isEmpty() ? "0000-00-00" : g.getString("expire_date"));
                row.put("provider_id", g.getIntValue("provider_id"));
                row.put("defect", g.getBooleanValue("defect"));
                row.put("stockout_id_list", stockouts);
                out.add(row);
            }
            return out;
        };
        s.handle("wms.stockin.Base.submitConsign", holdTrades);
        // the same on the smart purchase stock-in (setting purchase_stockin_quick_consign; {warehouse_id}, rows {spec_id, num,
        // provider_id, ...}, the goods sold, request id); with the print setting 0 the stock-outs are let go after the stock-in
        // (request id, stock-out ids): their trades wait again
        s.handle("wms.stockin.Base.createConsignOrder", holdTrades);
        // with the print setting 1 or 2 the smart purchase stock-in's print page: the print services to choose (args warehouse id,
        // kind: the names of the warehouse's server printers) for the stock-outs' waybills (system.Service.printLogistics)
        s.handle("system.Service.getLogisticsList", (args, session) -> {
            List<String> out = new ArrayList<>();
            for (JSONObject p : ErpStubStockPrintRequests.printers(d, args.getIntValue(0))) {
                out.add(p.getString("name"));
            }
            return out;
        });
        s.handle("wms.stockin.Base.cancelConsignOrder", (args, session) -> {
            for (Object id : args.getJSONArray(1)) {
                JSONObject t = ErpStubServer.find(d.getJSONArray("consign_trades"), "stockout_id", id);
                if ("held".equals(t.getString("status")) && args.getString(0).equals(t.getString("request_id"))) {
                    t.put("status", "waiting");
                    t.remove("request_id");
                }
            }
            d.getJSONArray("stockin_orders").removeIf(o -> args.getString(0).equals(((JSONObject) o).getString("request_id")) && "held".equals(((JSONObject) o).getString("status")));
            return null;
        });
        // the same stock-outs printed and consigned on the page that lists them (setting 1 or 2): the logistics names to choose
        // from, the print by the server with the one chosen (warehouse id, logistics name, stock-out ids, ...; the smart purchase
        // page: stock-out ids, ""), the consign, the print marked done (request id, stock-out ids); a stock-out its stock-in
        // doesn't hold is answered as an error of that order
        s.handle("wms.stockout.Sales.getLogisticsNames", (args, session) -> {
            List<String> out = new ArrayList<>();
            for (JSONObject l : ErpStubServer.rows(d.getJSONArray("logistics"))) {
                out.add(l.getString("logistics_name"));
            }
            return out;
        });
        s.handle("wms.stockout.Sales.printAndConsign", (args, session) -> {
            boolean titled = args.size() == 6;
            return consignTrades(d, args.getJSONArray(titled ? 2 : 0), "printed", titled ? args.getString(1) : "");
        });
        s.handle("wms.stockout.Sales.consign", (args, session) -> consignTrades(d, args.getJSONArray(0), "consigned", null));
        // args: source order no., stock-out ids: the trades marked printed by the page (kept apart from the prints the print handlers record)
        s.handle("wms.stockin.Base.updatePrintStatus", (args, session) -> {
            for (Object id : args.getJSONArray(1)) {
                ErpStubServer.find(d.getJSONArray("consign_trades"), "stockout_id", id).put("print_status", "printed");
            }
            return null;
        });
        s.handle("wms.stockin.Base.submitPrint", (args, session) -> {
            for (Object id : args.getJSONArray(1)) {
                JSONObject t = ErpStubServer.find(d.getJSONArray("consign_trades"), "stockout_id", id);
                if (!"held".equals(t.getString("status")) || !args.getString(0).equals(t.getString("request_id"))) {
                    throw new IllegalArgumentException("出库单不可发货: " + id);
                }
                t.put("status", "consigned");
            }
            for (JSONObject o : ErpStubServer.rows(d.getJSONArray("stockin_orders"))) {
                if (args.getString(0).equals(o.getString("request_id")) && "held".equals(o.getString("status"))) {
                    o.put("status", "consigned");
                }
            }
            return null;
        });
        // smart purchase stock-in: a barcode's goods with the providers that supply them (provider_goods; of the provider
        // given, 0: all), num what their open purchase orders in the warehouse still wait for; then the goods received
        // into the warehouse's temporary position, the purchase orders' arrived numbers raised in turn
        s.handle("wms.stockin.Base.searchGoodsByBarcode", (args, session) -> purchaseGoods(d, args.getIntValue(0), args.getIntValue(1), args.getString(2)));
        // the same with the shelving pages (received straight onto positions): the goods of the provider chosen, received onto
        // each detail's position
        java.util.function.BiFunction<JSONArray, JSONObject, Object> providerGoods = (args, session) -> {
            List<JSONObject> out = purchaseGoods(d, args.getIntValue(0), args.getIntValue(1), args.getString(2));
            if (out.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + args.getString(2));
            }
            for (JSONObject g : out) {
                JSONObject provider = g.getJSONArray("provider_list").isEmpty() ? null : g.getJSONArray("provider_list").getJSONObject(0);
                g.put("provider_id", provider == null ? 0 : provider.get("provider_id"));
                g.put("provider_name", provider == null ? "" : provider.get("provider_name"));
                g.put("num", provider == null ? 0 : provider.get("num"));
                g.put("main_contain_num", 1);
            }
            return out;
        };
        s.handle("wms.stockin.Purchase.queryPurchaseGoodsByBarcode", providerGoods);
        s.handle("wms.stockin.Purchase.getPurchaseGoodsByBarcode", providerGoods);
        // the same pages' keyword query (warehouse id, provider id, text, defect, ...): the goods whose name, goods no., spec no. or
        // barcode holds the text, as their barcode lookup answers them; none: an empty list (the page says so)
        java.util.function.BiFunction<JSONArray, JSONObject, Object> keywordGoods = (args, session) -> {
            String text = args.getString(2).toLowerCase();
            java.util.Map<Integer, JSONObject> out = new java.util.LinkedHashMap<>();
            for (JSONObject g : ErpStubServer.rows(d.getJSONArray("goods"))) {
                for (String key : new String[]{"goods_name", "goods_no", "spec_no", "barcode"}) {
                    if (g.getString(key) != null && g.getString(key).toLowerCase().contains(text)) {
                        JSONArray lookup = new JSONArray();
                        lookup.add(args.get(0));
                        lookup.add(args.get(1));
                        lookup.add(g.getString("barcode"));
                        for (Object found : (List<?>) providerGoods.apply(lookup, session)) {
                            out.put(((JSONObject) found).getIntValue("spec_id"), (JSONObject) found);
                        }
                    }
                }
            }
            return new ArrayList<>(out.values());
        };
        s.handle("wms.stockin.Base.searchGoodsByKeyword", keywordGoods);
        s.handle("wms.stockin.Purchase.queryPurchaseGoodsByKeyword", keywordGoods);
        s.handle("wms.stockin.Purchase.searchPurchaseGoods", keywordGoods);
        // args: warehouse id, barcode, kind, flag: the goods with its stock per position (the positions recommended for shelving)
        s.handle("wms.StockSpec.queryStockSpecByBarcode", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubStockRequests.goodsByBarcode(d, args.getString(1))) {
                JSONObject info = ErpStubStockShelveRequests.stockSpec(d, args.getIntValue(0), g);
                for (JSONObject at : ErpStubServer.rows(info.getJSONArray("details"))) {
                    at.put("max_capacity", at.getIntValue("position_id") > 0 ? ErpStubStockRequests.positionById(d, at.getIntValue("position_id")).getIntValue("max_capacity") : 0);
                }
                out.add(info);
            }
            if (out.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + args.getString(1));
            }
            return out;
        });
        s.handle("wms.stockin.Purchase.submitQuickPurchaseStockin", (args, session) -> quickStockin(d, args, true));
        // the same sent from the list of the goods shelved on recommended positions (order, details, ..., 2: a new order, ..., request id)
        s.handle("wms.stockin.Purchase.quickPurchaseStockin", (args, session) -> quickStockin(d, args, true));
        s.handle("wms.stockin.Base.submitQuickStockin", (args, session) -> quickStockin(d, args, false));
        // smart purchase stock-in, a suite scanned (args suite spec id, provider id (0: any), warehouse id): its goods (num a suite
        // holds), each with the providers that supply it (num what their open purchase orders wait for); the suite's providers
        // those that supply all of its goods
        s.handle("wms.stockin.Base.getSuiteDetail", (args, session) -> {
            JSONObject suite = ErpStubServer.find(d.getJSONArray("suites"), "spec_id", args.getIntValue(0));
            JSONObject out = new JSONObject();
            out.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", suite.get("spec_id")));
            JSONArray parts = new JSONArray();
            java.util.Map<Integer, JSONObject> common = null;
            for (JSONObject part : ErpStubServer.rows(suite.getJSONArray("goods"))) {
                JSONObject g = new JSONObject();
                g.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", part.get("spec_id")));
                JSONArray providers = new JSONArray();
                java.util.Map<Integer, JSONObject> supplying = new java.util.LinkedHashMap<>();
                for (JSONObject pg : ErpStubServer.rows(d.getJSONArray("provider_goods"))) {
                    if (pg.getIntValue("spec_id") == part.getIntValue("spec_id") && (args.getIntValue(1) == 0 || args.getIntValue(1) == pg.getIntValue("provider_id"))) {
                        JSONObject provider = new JSONObject();
                        provider.put("provider_id", pg.get("provider_id"));
                        provider.put("provider_name", ErpStubServer.find(d.getJSONArray("providers"), "provider_id", pg.get("provider_id")).get("provider_name"));
                        provider.put("num", waiting(d, args.getIntValue(2), pg.getIntValue("provider_id"), part.getIntValue("spec_id"), 0));
                        providers.add(provider);
                        supplying.put(pg.getIntValue("provider_id"), provider);
                    }
                }
                if (common == null) {
                    common = supplying;
                } else {
                    common.keySet().retainAll(supplying.keySet());
                }
                g.put("num", part.get("num"));
                g.put("batch_id", 0);
                g.put("expire_date", "0000-00-00");
                g.put("provider_list", providers);
                parts.add(g);
            }
            out.put("suite_details", parts);
            out.put("provider_list", common == null ? new JSONArray() : new ArrayList<>(common.values()));
            return out;
        });
        // smart purchase stock-in with box codes printed (a print type chosen): box codes for the goods shelved (args warehouse id,
        // rows {spec_id, position_id, box_num, num, provider_id, ...}, server printer id; 0: none, the codes printed by Bluetooth),
        // box_num codes of num each per row, sent to the printer when one is given; answered per row with its codes
        java.util.function.BiFunction<JSONArray, JSONObject, Object> packCodes = (args, session) -> packCodes(d, args.getIntValue(0), args.getJSONArray(1), args.getIntValue(2));
        s.handle("wms.StockShelve.getBoxCodes", packCodes);
        s.handle("wms.GoodsPack.batchCreatePackByPda", packCodes);
        // the list of the goods shelved, a row with codes cleared or edited: its box codes dropped (args box codes)
        s.handle("wms.GoodsPack.deleteByNo", (args, session) -> {
            for (Object no : args.getJSONArray(0)) {
                d.getJSONArray("pack_boxes").remove(ErpStubServer.find(d.getJSONArray("pack_boxes"), "pack_no", no));
            }
            return null;
        });
        // smart purchase stock-in with quick consign (极速直发): sales trades waiting for goods (consign_trades). Each unit scanned
        // asks for one (args spec id, warehouse id): the first waiting trade of the goods is reserved for it and answered with
        // its match type (1: consigned at once, 2: matched), none: trade 0, type 0 (the unit goes to stock); a row deleted gives
        // its trades back (trade ids); the stock-in as submitQuickStockin, its trades consigned or matched, answered per goods
        s.handle("wms.stockout.SalesPick.queryConsignInfo", (args, session) -> {
            JSONObject out = new JSONObject();
            out.put("trade_id", 0);
            out.put("match_type", 0);
            for (JSONObject t : ErpStubServer.rows(d.getJSONArray("consign_trades"))) {
                if (t.getIntValue("spec_id") == args.getIntValue(0) && t.getIntValue("warehouse_id") == args.getIntValue(1) && "waiting".equals(t.getString("status"))) {
                    t.put("status", "reserved");
                    out.put("trade_id", t.get("trade_id"));
                    out.put("match_type", t.get("match_type"));
                    break;
                }
            }
            return out;
        });
        s.handle("sales.TradeQuery.cancelSmartConsignTrade", (args, session) -> {
            for (Object id : args.getJSONArray(0)) {
                ErpStubServer.find(d.getJSONArray("consign_trades"), "trade_id", id).put("status", "waiting");
            }
            return null;
        });
        s.handle("wms.stockin.Base.submitQuickConsignStockin", (args, session) -> {
            for (JSONObject g : ErpStubServer.rows(args.getJSONArray(1))) {
                for (Object id : g.getJSONArray("trade_id_list")) {
                    if (!"reserved".equals(ErpStubServer.find(d.getJSONArray("consign_trades"), "trade_id", id).getString("status"))) {
                        throw new IllegalArgumentException("订单不可直发: " + id);
                    }
                }
            }
            quickStockin(d, args, false);
            java.util.Map<Integer, JSONObject> bySpec = new java.util.LinkedHashMap<>();
            for (JSONObject g : ErpStubServer.rows(args.getJSONArray(1))) {
                JSONObject info = bySpec.get(g.getIntValue("spec_id"));
                if (info == null) {
                    info = new JSONObject();
                    info.put("goods_spec_info", ErpStubServer.find(d.getJSONArray("goods"), "spec_id", g.get("spec_id")));
                    info.put("check_num", 0);
                    info.put("reserve_num", 0);
                    info.put("no_match_num", 0);
                    bySpec.put(g.getIntValue("spec_id"), info);
                }
                for (Object id : g.getJSONArray("trade_id_list")) {
                    JSONObject t = ErpStubServer.find(d.getJSONArray("consign_trades"), "trade_id", id);
                    t.put("status", t.getIntValue("match_type") == 1 ? "consigned" : "matched");
                    String key = t.getIntValue("match_type") == 1 ? "check_num" : "reserve_num";
                    info.put(key, info.getIntValue(key) + 1);
                }
                info.put("no_match_num", info.getIntValue("no_match_num") + g.getIntValue("num") - g.getJSONArray("trade_id_list").size());
            }
            return new ArrayList<>(bySpec.values());
        });

    }

    /**
     * What a provider's open purchase orders in a warehouse still wait for of a goods; with arrived above 0, that many
     * are marked arrived on the orders in turn (as far as they wait).
     */
    static int waiting(JSONObject d, int warehouseId, int providerId, int specId, int arrived) {
        int total = 0;
        for (JSONObject o : ErpStubServer.rows(d.getJSONArray("purchase_orders"))) {
            if (o.getIntValue("warehouse_id") != warehouseId || o.getIntValue("provider_id") != providerId) {
                continue;
            }
            for (JSONObject detail : ErpStubServer.rows(o.getJSONArray("details"))) {
                if (detail.getIntValue("spec_id") == specId) {
                    int left = detail.getIntValue("num") - detail.getIntValue("arrive_num");
                    int take = Math.min(Math.max(left, 0), arrived);
                    detail.put("arrive_num", detail.getIntValue("arrive_num") + take);
                    arrived -= take;
                    total += Math.max(left, 0);
                }
            }
        }
        return total;
    }

    static List<JSONObject> smartGoods(JSONObject d, int warehouseId, String barcode) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : ErpStubStockRequests.goodsByBarcode(d, barcode)) {
            JSONArray details = new JSONArray();
            int total = 0;
            for (JSONObject row : ErpStubStockRequests.stockRows(d, warehouseId, g.getIntValue("spec_id"))) {
                if (row.getIntValue("stock_num") > 0 && row.getIntValue("position_id") > 0) { // not the goods waiting at a source (-2, -5 ...)
                    JSONObject p = ErpStubStockRequests.positionById(d, row.getIntValue("position_id"));
                    JSONObject detail = new JSONObject();
                    detail.put("spec_id", row.get("spec_id"));
                    detail.put("position_id", p.get("position_id"));
                    detail.put("position_no", p.get("position_no"));
                    detail.put("stock_num", row.get("stock_num"));
                    details.add(detail);
                    total += row.getIntValue("stock_num");
                }
            }
            g.put("main_contain_num", 1);
            g.put("stock_num", total);
            g.put("stock_num_for_defect", 0);
            g.put("details", details);
            out.add(g);
        }
        if (out.isEmpty()) {
            throw new IllegalArgumentException("条码不存在: " + barcode);
        }
        return out;
    }

    /** Takes num of a spec out of a warehouse: from the position given, or (0) from its positions in turn. */
    static void takeOut(JSONObject d, int warehouseId, int specId, int positionId, int num) {
        int left = num;
        for (JSONObject row : ErpStubStockRequests.stockRows(d, warehouseId, specId)) {
            if (left > 0 && (positionId == 0 || row.getIntValue("position_id") == positionId)) {
                int take = Math.min(left, row.getIntValue("stock_num"));
                if (take > 0) {
                    row.put("stock_num", row.getIntValue("stock_num") - take);
                    left -= take;
                }
            }
        }
        if (left > 0) {
            throw new IllegalArgumentException("库存不足: " + specId);
        }
    }

    static int quickTransfer(JSONObject d, JSONObject order, JSONArray items) {
        int from = order.getIntValue("from_warehouse_id");
        int to = order.getIntValue("to_warehouse_id");
        ErpStubServer.find(d.getJSONArray("warehouses"), "warehouse_id", to);
        JSONArray transfers = d.getJSONArray("transfer_orders");
        int id = 20001 + transfers.size();
        JSONArray details = new JSONArray();
        for (JSONObject item : ErpStubServer.rows(items)) {
            takeOut(d, from, item.getIntValue("spec_id"), item.getIntValue("from_position_id"), item.getIntValue("num"));
            JSONObject detail = new JSONObject();
            detail.put("spec_id", item.get("spec_id"));
            detail.put("num", item.get("num"));
            detail.put("out_num", item.get("num"));
            detail.put("in_num", 0);
            detail.put("defect", item.getBooleanValue("defect"));
            details.add(detail);
        }
        JSONObject transfer = new JSONObject();
        transfer.put("transfer_id", id);
        transfer.put("transfer_no", "TF" + id);
        transfer.put("from_warehouse_id", from);
        transfer.put("to_warehouse_id", to);
        transfer.put("mode", order.get("mode"));
        transfer.put("remark", order.getString("remark"));
        transfer.put("status", STOCKED_OUT);
        transfer.put("details", details);
        transfers.add(transfer);
        return id;
    }

    /**
     * Goods of purchase orders (ids, comma separated) received straight onto each row's position: each row's num goes to the
     * orders' arrived numbers in turn, as far as they wait.
     */
    static Object purchaseOnto(JSONObject d, String purchaseIds, int warehouseId, JSONArray goods) {
        for (JSONObject g : ErpStubServer.rows(goods)) {
            arrive(d, purchaseIds, g);
            ErpStubStockRequests.positionById(d, g.getIntValue("position_id"));
            JSONObject row = ErpStubStockRequests.stockRow(d, warehouseId, g.getIntValue("spec_id"), g.getIntValue("position_id"), true);
            row.put("stock_num", row.getIntValue("stock_num") + g.getIntValue("num"));
        }
        return null;
    }

    /** A goods row's num goes to the purchase orders' (ids, comma separated) arrived numbers in turn, as far as they wait. */
    private static void arrive(JSONObject d, String purchaseIds, JSONObject g) {
        int left = g.getIntValue("num");
        for (String id : purchaseIds.split(",")) {
            for (JSONObject detail : ErpStubServer.rows(ErpStubServer.find(d.getJSONArray("purchase_orders"), "purchase_id", id.trim()).getJSONArray("details"))) {
                if (detail.getIntValue("spec_id") == g.getIntValue("spec_id") && left > 0) {
                    int take = Math.min(left, detail.getIntValue("num") - detail.getIntValue("arrive_num"));
                    detail.put("arrive_num", detail.getIntValue("arrive_num") + take);
                    left -= take;
                }
            }
        }
        if (left > 0) {
            throw new IllegalArgumentException("超出采购数量: " + g.get("spec_id"));
        }
    }

    /**
     * Quick consign trades by their stock-outs, held for a stock-in or printed: moved to the status given (a logistics name kept
     * when given); the others answered as errors of their order.
     */
    static List<JSONObject> consignTrades(JSONObject d, JSONArray stockoutIds, String status, String logistics) {
        List<JSONObject> errors = new ArrayList<>();
        for (Object id : stockoutIds) {
            JSONObject trade = null;
            for (JSONObject t : ErpStubServer.rows(d.getJSONArray("consign_trades"))) {
                if (String.valueOf(id).equals(t.getString("stockout_id")) && ("held".equals(t.getString("status")) || "printed".equals(t.getString("status")))) {
                    trade = t;
                }
            }
            if (trade == null) {
                JSONObject error = new JSONObject();
                error.put("order_id", id);
                error.put("error_message", "出库单不可发货: " + id);
                errors.add(error);
                continue;
            }
            trade.put("status", status);
            if (logistics != null) {
                trade.put("logistics_name", logistics);
            }
        }
        return errors;
    }

    /** A quick transfer whose goods are shelved at once onto each row's to_position_id of the target warehouse (received, 70). */
    static int shelvedTransfer(JSONObject d, JSONObject order, JSONArray items) {
        int to = order.getIntValue("to_warehouse_id");
        for (JSONObject item : ErpStubServer.rows(items)) {
            JSONObject p = ErpStubStockRequests.positionById(d, item.getIntValue("to_position_id"));
            if (p.getIntValue("warehouse_id") != to) {
                throw new IllegalArgumentException("货位不属于调入仓库: " + p.getString("position_no"));
            }
        }
        int id = quickTransfer(d, order, items);
        for (JSONObject item : ErpStubServer.rows(items)) {
            JSONObject row = ErpStubStockRequests.stockRow(d, to, item.getIntValue("spec_id"), item.getIntValue("to_position_id"), item.getIntValue("defect") == 1, true);
            row.put("stock_num", row.getIntValue("stock_num") + item.getIntValue("num"));
        }
        JSONObject transfer = ErpStubServer.find(d.getJSONArray("transfer_orders"), "transfer_id", id);
        for (JSONObject detail : ErpStubServer.rows(transfer.getJSONArray("details"))) {
            detail.put("in_num", detail.get("num"));
        }
        transfer.put("status", 70);
        return id;
    }

    static final int OPEN = 20;
    static final int STOCKED_OUT = 50;
    static final int PRODUCED = 60;

    /** The keys of an order's number and id in a kind's list, as the app reads them. */
    static String noKey(String list) {
        switch (list) {
            case "other_stockout_orders":
                return "other_out_no";
            case "purchase_return_orders":
                return "return_no";
            case "jit_orders":
                return "order_no";
            default:
                return list.substring(0, list.indexOf("_orders")).concat("_no");
        }
    }

    static String idKey(String list) {
        switch (list) {
            case "other_stockout_orders":
                return "rec_id";
            case "purchase_return_orders":
                return "return_id";
            case "jit_orders":
                return "jit_id";
            default:
                return list.substring(0, list.indexOf("_orders")).concat("_id");
        }
    }

    static JSONObject orderByNo(JSONObject d, String list, int warehouseId, String no) {
        for (JSONObject o : ErpStubServer.rows(d.getJSONArray(list))) {
            if (no.equalsIgnoreCase(o.getString(noKey(list))) && o.getIntValue("from_warehouse_id") == warehouseId) {
                return o;
            }
        }
        throw new IllegalArgumentException("单据不存在: " + no);
    }

    static JSONObject orderById(JSONObject d, String list, String key, int id) {
        return ErpStubServer.find(d.getJSONArray(list), key, id);
    }

    static List<JSONObject> openOrders(JSONObject d, String list, int warehouseId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : ErpStubServer.rows(d.getJSONArray(list))) {
            if (o.getIntValue("from_warehouse_id") == warehouseId && o.getIntValue("status") < STOCKED_OUT) {
                JSONObject row = new JSONObject();
                row.put(idKey(list), o.get(idKey(list)));
                row.put(noKey(list), o.get(noKey(list)));
                row.put("remark", o.getString("remark"));
                row.put("status", o.get("status"));
                row.put("operator_name", o.getString("operator_name"));
                row.put("process_operator_name", o.getString("process_operator_name"));
                out.add(row);
            }
        }
        return out;
    }

    /** The goods an order still lacks, each at the positions (of the zone, if one is given) that hold it. */
    static JSONObject pickData(JSONObject d, String list, int warehouseId, int zoneId, String no) {
        JSONObject order = orderByNo(d, list, warehouseId, no);
        if (order.getIntValue("status") >= STOCKED_OUT) {
            throw new IllegalArgumentException("单据已出库: " + no);
        }
        JSONArray goods = new JSONArray();
        for (JSONObject detail : ErpStubServer.rows(order.getJSONArray("details"))) {
            int left = detail.getIntValue("num") - detail.getIntValue("out_num");
            if (left <= 0) {
                continue;
            }
            JSONObject row = new JSONObject();
            row.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", detail.get("spec_id")));
            row.put("num", left);
            row.put("contain_num", 1);
            row.put("unit_ratio", 1);
            row.put("batch_id", 0);
            row.put("batch_no", "");
            row.put("expire_date", "");
            JSONArray positions = new JSONArray();
            for (JSONObject stock : ErpStubStockRequests.stockRows(d, warehouseId, detail.getIntValue("spec_id"))) {
                if (stock.getIntValue("stock_num") > 0) {
                    JSONObject p = ErpStubStockRequests.positionById(d, stock.getIntValue("position_id"));
                    if (zoneId > 0 && p.getIntValue("zone_id") != zoneId) {
                        continue;
                    }
                    JSONObject batch = new JSONObject();
                    batch.put("batch_id", 0);
                    batch.put("batch_no", "");
                    batch.put("expire_date", "");
                    batch.put("stock_num", stock.get("stock_num"));
                    batch.put("position_available_num", stock.get("stock_num"));
                    JSONObject position = new JSONObject();
                    position.put("position_id", p.get("position_id"));
                    position.put("position_no", p.get("position_no"));
                    position.put("sort_no", p.get("position_no"));
                    position.put("zone_id", p.get("zone_id"));
                    position.put("stock_num", stock.get("stock_num"));
                    position.put("position_available_num", stock.get("stock_num"));
                    position.put("stock_detail_list", java.util.Collections.singletonList(batch));
                    positions.add(position);
                }
            }
            if (positions.isEmpty()) {
                throw new IllegalArgumentException("库存不足: " + row.getString("spec_no"));
            }
            row.put("position_data", positions.remove(0));
            row.put("position_list", positions);
            goods.add(row);
        }
        JSONObject out = new JSONObject();
        out.put("pick_no", no);
        out.put("src_order_id", order.get(idKey(list)));
        out.put("stockout_id", order.getIntValue("stockout_id"));
        out.put("pick_goods_data_list", goods);
        return out;
    }

    /** Takes the goods down from their positions for the order; its stock-out (made at the first) gets its id back. */
    static int downGoods(JSONObject d, String list, int warehouseId, int orderId, JSONArray goods) {
        JSONObject order = orderById(d, list, idKey(list), orderId);
        for (JSONObject g : ErpStubServer.rows(goods)) {
            JSONObject detail = ErpStubServer.find(order.getJSONArray("details"), "spec_id", g.get("spec_id"));
            int num = g.getIntValue("num");
            if (detail.getIntValue("out_num") + num > detail.getIntValue("num")) {
                throw new IllegalArgumentException("超出单据数量: " + g.get("spec_id"));
            }
            takeOut(d, warehouseId, g.getIntValue("spec_id"), g.getIntValue("from_position_id"), num);
            detail.put("out_num", detail.getIntValue("out_num") + num);
        }
        if (order.getIntValue("stockout_id") == 0) {
            order.put("stockout_id", 30000 + orderId % 10000);
        }
        return order.getIntValue("stockout_id");
    }

    static Object finishStockout(JSONObject d, String list, int stockoutId) {
        JSONObject order = orderById(d, list, "stockout_id", stockoutId);
        order.put("status", STOCKED_OUT);
        return null;
    }

    /**
     * What a process order has to come in: its products made (type 1), or the materials taken out and not used (type 0),
     * as rows of {spec_id, expected, in_num}.
     */
    static JSONArray processStockin(JSONObject order, int type) {
        JSONArray out = new JSONArray();
        if (order.getIntValue("status") < PRODUCED) {
            return out;
        }
        for (JSONObject line : ErpStubServer.rows(order.getJSONArray(type == 1 ? "products" : "details"))) {
            JSONObject row = new JSONObject();
            row.put("spec_id", line.get("spec_id"));
            row.put("expected", type == 1 ? line.getIntValue("num")
                    : line.getIntValue("out_num") - line.getIntValue("once_num") * order.getIntValue("reality_count"));
            row.put("in_num", line.getIntValue("in_num"));
            out.add(row);
        }
        return out;
    }

    /**
     * An order as the stock-in page reads it: its goods with the number still to come in (of `expected`). Their `num` is
     * left 0: the pages hold in it the number of a box scanned and not yet counted (added to the stock-in number on submit).
     */
    static JSONObject stockinOrder(JSONObject d, JSONObject order, String idKey, String noKey, String expected) {
        JSONArray goods = new JSONArray();
        for (JSONObject detail : ErpStubServer.rows(order.getJSONArray("details"))) {
            int left = detail.getIntValue(expected) - detail.getIntValue("in_num");
            if (left <= 0) {
                continue;
            }
            JSONObject row = new JSONObject();
            row.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", detail.get("spec_id")));
            row.put("rec_id", detail.get("spec_id"));
            row.put("expect_num", left);
            row.put("contain_num", 1);
            row.put("main_contain_num", 1);
            goods.add(row);
        }
        JSONObject out = new JSONObject();
        out.put("src_order_id", order.get(idKey));
        out.put("src_order_no", order.get(noKey));
        out.put("remark", order.getString("remark"));
        out.put("goods_list", goods);
        return out;
    }

    /** Receives goods of an order into the warehouse's temporary position (to be shelved); gives the stock-in's id. */
    static int receive(JSONObject d, JSONObject order, String idKey, int warehouseId, JSONArray goods, String expected) {
        int temp = ErpStubServer.find(d.getJSONArray("temp_positions"), "warehouse_id", warehouseId).getIntValue("position_id");
        for (JSONObject g : ErpStubServer.rows(goods)) {
            JSONObject detail = ErpStubServer.find(order.getJSONArray("details"), "spec_id", g.get("spec_id"));
            int num = g.getIntValue("num");
            if (detail.getIntValue("in_num") + num > detail.getIntValue(expected)) {
                throw new IllegalArgumentException("超出单据数量: " + g.get("spec_id"));
            }
            detail.put("in_num", detail.getIntValue("in_num") + num);
            JSONObject row = ErpStubStockRequests.stockRow(d, warehouseId, g.getIntValue("spec_id"), temp, true);
            row.put("stock_num", row.getIntValue("stock_num") + num);
        }
        JSONArray stockins = d.getJSONArray("stockin_orders");
        JSONObject stockin = new JSONObject();
        stockin.put("stockin_id", 40001 + stockins.size());
        stockin.put("warehouse_id", warehouseId);
        stockin.put("src_order_id", order.get(idKey));
        stockin.put("details", goods);
        stockins.add(stockin);
        return stockin.getIntValue("stockin_id");
    }

    static boolean received(JSONObject order, String expected) {
        return received(order, expected, "in_num");
    }

    static boolean received(JSONObject order, String expected, String in) {
        for (JSONObject detail : ErpStubServer.rows(order.getJSONArray("details"))) {
            if (detail.getIntValue(in) < detail.getIntValue(expected)) {
                return false;
            }
        }
        return true;
    }

    /** A process order as the production page reads it: head, materials (with how often the stock allows) and products. */
    static JSONObject processOrder(JSONObject d, JSONObject order) {
        JSONObject head = new JSONObject();
        head.put("process_id", order.get("process_id"));
        head.put("process_no", order.get("process_no"));
        head.put("status", order.get("status"));
        head.put("loss_fee", 0);
        head.put("reality_count", order.get("plan_count"));
        JSONObject out = new JSONObject();
        out.put("process", head);
        out.put("material_list", processGoods(d, order.getJSONArray("details"), false, order.getIntValue("plan_count")));
        out.put("product_list", processGoods(d, order.getJSONArray("products"), true, order.getIntValue("plan_count")));
        return out;
    }

    static JSONArray processGoods(JSONObject d, JSONArray lines, boolean product, int planCount) {
        JSONArray out = new JSONArray();
        for (JSONObject line : ErpStubServer.rows(lines)) {
            JSONObject row = new JSONObject();
            row.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", line.get("spec_id")));
            row.put("rec_id", line.get("rec_id"));
            row.put("is_product", product);
            row.put("once_num", line.get("once_num"));
            row.put("plan_num", line.getIntValue("once_num") * planCount);
            row.put("out_num", line.getIntValue("out_num"));
            row.put("stock_num", product ? 0 : line.getIntValue("out_num"));
            out.add(row);
        }
        return out;
    }

    /** A barcode's goods with the providers that supply them (of the provider given, 0: all), num what their open purchase orders wait for. */
    static List<JSONObject> purchaseGoods(JSONObject d, int warehouseId, int providerId, String barcode) {
        List<JSONObject> out = smartGoods(d, warehouseId, barcode);
        for (JSONObject g : out) {
            JSONArray providers = new JSONArray();
            for (JSONObject pg : ErpStubServer.rows(d.getJSONArray("provider_goods"))) {
                if (pg.getIntValue("spec_id") == g.getIntValue("spec_id") && (providerId == 0 || providerId == pg.getIntValue("provider_id"))) {
                    JSONObject provider = new JSONObject();
                    provider.put("provider_id", pg.get("provider_id"));
                    provider.put("provider_name", ErpStubServer.find(d.getJSONArray("providers"), "provider_id", pg.get("provider_id")).get("provider_name"));
                    provider.put("num", waiting(d, warehouseId, pg.getIntValue("provider_id"), g.getIntValue("spec_id"), 0));
                    providers.add(provider);
                }
            }
            g.put("contain_num", 1);
            g.put("expire_date", "0000-00-00"); // no expiry date (the pages match box codes to their rows by it)
            g.put("provider_list", providers);
        }
        return out;
    }

    /**
     * Quick purchase stock-in: order, details, ..., operate type (1: only against purchase orders; 2: the rest without an order), ..., request id;
     * received into the temporary position, or (toPositions) onto each detail's position.
     */
    static Object quickStockin(JSONObject d, JSONArray args, boolean toPositions) {
        JSONObject order = args.getJSONObject(0);
        int warehouseId = order.getIntValue("warehouse_id");
        JSONArray stockins = d.getJSONArray("stockin_orders");
        for (JSONObject done : ErpStubServer.rows(stockins)) {
            if (args.getString(5).equals(done.getString("request_id")) && !"held".equals(done.getString("status"))) { // held: the quick consign's, not submitted
                throw new IllegalArgumentException("重复提交");
            }
        }
        int temp = ErpStubServer.find(d.getJSONArray("temp_positions"), "warehouse_id", warehouseId).getIntValue("position_id");
        for (JSONObject g : ErpStubServer.rows(args.getJSONArray(1))) {
            ErpStubServer.find(d.getJSONArray("goods"), "spec_id", g.get("spec_id"));
            // operate type 1: only against purchase orders; 2: the rest without an order
            if (g.getIntValue("num") <= 0 || args.getIntValue(3) != 2
                    && waiting(d, warehouseId, g.getIntValue("provider_id"), g.getIntValue("spec_id"), 0) < g.getIntValue("num")) {
                throw new IllegalArgumentException("入库数量无效: " + g.get("spec_id"));
            }
        }
        for (JSONObject g : ErpStubServer.rows(args.getJSONArray(1))) {
            waiting(d, warehouseId, g.getIntValue("provider_id"), g.getIntValue("spec_id"), g.getIntValue("num"));
            JSONObject row = ErpStubStockRequests.stockRow(d, warehouseId, g.getIntValue("spec_id"), toPositions && g.getIntValue("position_id") > 0 ? g.getIntValue("position_id") : temp, g.getBooleanValue("defect"), true);
            row.put("stock_num", row.getIntValue("stock_num") + g.getIntValue("num"));
        }
        JSONObject stockin = new JSONObject();
        stockin.put("stockin_id", 40001 + stockins.size());
        stockin.put("warehouse_id", warehouseId);
        stockin.put("provider_id", order.get("provider_id"));
        stockin.put("remark", order.getString("remark"));
        stockin.put("request_id", args.getString(5));
        stockin.put("details", args.getJSONArray(1));
        stockins.add(stockin);
        // the shelving page reads back the details received
        return toPositions ? args.getJSONArray(1) : java.util.Collections.singletonList(stockin.getString("stockin_id"));
    }

    /** A purchase order as the stock-in pages read it: its goods with the number still to come. */
    static JSONObject purchaseOrder(JSONObject d, JSONObject o, int warehouseId) {
        if (o.getIntValue("warehouse_id") != warehouseId || received(o, "num", "arrive_num")) {
            throw new IllegalArgumentException("采购单不可入库: " + o.getString("purchase_no"));
        }
        JSONArray goods = new JSONArray();
        for (JSONObject detail : ErpStubServer.rows(o.getJSONArray("details"))) {
            JSONObject row = new JSONObject();
            row.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", detail.get("spec_id")));
            row.put("rec_id", detail.get("spec_id"));
            row.put("expect_num", detail.getIntValue("num") - detail.getIntValue("arrive_num"));
            row.put("contain_num", 1);
            row.put("main_contain_num", 1);
            row.put("position", positions(d, warehouseId, detail.getIntValue("spec_id")));
            goods.add(row);
        }
        JSONObject out = new JSONObject();
        out.put("purchase_id", o.get("purchase_id"));
        out.put("purchase_no", o.get("purchase_no"));
        out.put("remark", o.getString("remark"));
        out.put("goods_list", goods);
        return out;
    }

    /** The positions holding a goods in a warehouse (the shelve-while-receiving pages show them). */
    static JSONArray positions(JSONObject d, int warehouseId, int specId) {
        JSONArray positions = new JSONArray();
        for (JSONObject st : ErpStubStockRequests.stockRows(d, warehouseId, specId)) {
            if (st.getIntValue("position_id") > 0 && st.getIntValue("stock_num") > 0 && !st.getBooleanValue("defect")) {
                JSONObject p = ErpStubStockRequests.positionById(d, st.getIntValue("position_id"));
                JSONObject at = new JSONObject();
                at.put("position_id", p.get("position_id"));
                at.put("position_no", p.get("position_no"));
                at.put("zone_id", p.get("zone_id"));
                at.put("stock_num", st.get("stock_num"));
                at.put("max_capacity", p.getIntValue("max_capacity"));
                positions.add(at);
            }
        }
        return positions;
    }

    /** The products a process order has made and not yet received, as the stock-in page reads them. */
    /** Box codes for rows {spec_id, position_id, box_num, num, provider_id, batch_id, expire_date}, printed on the printer given (0: none). */
    static List<JSONObject> packCodes(JSONObject d, int warehouseId, JSONArray rows, int printerId) {
        JSONObject printer = printerId == 0 ? null : ErpStubServer.find(d.getJSONArray("printers"), "id", printerId);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : ErpStubServer.rows(rows)) {
            ErpStubServer.find(d.getJSONArray("goods"), "spec_id", row.get("spec_id"));
            if (row.getIntValue("box_num") <= 0 || row.getIntValue("num") <= 0) {
                throw new IllegalArgumentException("箱数或每箱数量错误: " + row.get("box_num") + " " + row.get("num"));
            }
            JSONArray codes = new JSONArray();
            for (int i = 0; i < row.getIntValue("box_num"); i++) {
                JSONObject box = new JSONObject();
                box.put("pack_no", String.format("BX%d%04d", warehouseId, d.getJSONArray("pack_boxes").size() + 1));
                box.put("warehouse_id", warehouseId);
                box.put("spec_id", row.get("spec_id"));
                box.put("num", row.get("num"));
                box.put("box_id", 0);
                box.put("position_id", row.getIntValue("position_id"));
                box.put("position_no", row.getIntValue("position_id") == 0 ? "" : ErpStubStockRequests.positionById(d, row.getIntValue("position_id")).get("position_no"));
                d.getJSONArray("pack_boxes").add(box);
                JSONObject code = new JSONObject();
                code.put("pack_no", box.get("pack_no"));
                code.put("num", box.get("num"));
                codes.add(code);
                if (printer != null) {
                    JSONObject label = new JSONObject();
                    label.put("printer_id", printer.get("id"));
                    label.put("pack_no", box.get("pack_no"));
                    d.getJSONArray("printed_labels").add(label);
                }
            }
            JSONObject info = new JSONObject();
            for (String key : new String[]{"spec_id", "position_id", "provider_id", "batch_id"}) {
                info.put(key, row.getIntValue(key));
            }
            info.put("expire_date", row.getString("expire_date") == null ? "0000-00-00" : row.getString("expire_date")); // none sent: no expiry date
            info.put("pack_no_num_list", codes);
            out.add(info);
        }
        return out;
    }

    static JSONObject processProducts(JSONObject d, String processNo) {
        JSONObject o = ErpStubServer.find(d.getJSONArray("process_orders"), "process_no", processNo);
        JSONObject lines = new JSONObject();
        lines.put("process_id", o.get("process_id"));
        lines.put("process_no", o.get("process_no"));
        lines.put("details", processStockin(o, 1));
        JSONObject out = stockinOrder(d, lines, "process_id", "process_no", "expected");
        out.put("process_id", o.get("process_id"));
        return out;
    }
}
