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
                for (JSONObject row : stockRows(d, args.getIntValue(0), g.getIntValue("spec_id"))) {
                    if (row.getIntValue("stock_num") != 0) {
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
        // quick move by position: args warehouse id, position no.
        s.handle("wms.StockSpec.queryPositionStock", (args, session) -> positionStock(d, args.getIntValue(0), args.getString(1)));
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
        tallyOptimize(s, d);
        collect(s, d);
        stockQuery(s, d);
        stockCheck(s, d);
        positionChecks(s, d);
        stockTake(s, d);
        packMove(s, d);
        suites(s, d);
        positionAssociate(s, d);
        // stock query by goods no.: args (warehouse_id, goods_no): its specs with their stock in the warehouse
        s.handle("wms.StockSpec.queryByGoodsNo", (args, session) -> {
            JSONObject q = args.getJSONObject(0);
            JSONArray specs = new JSONArray();
            for (JSONObject g : ErpStubServer.rows(d.getJSONArray("goods"))) {
                if (g.getString("goods_no").equalsIgnoreCase(q.getString("goods_no"))) {
                    JSONObject spec = new JSONObject();
                    spec.putAll(g);
                    int total = 0;
                    for (JSONObject row : stockRows(d, q.getIntValue("warehouse_id"), g.getIntValue("spec_id"))) {
                        total += row.getIntValue("stock_num");
                    }
                    spec.put("stock_num", total);
                    specs.add(spec);
                }
            }
            if (specs.isEmpty()) {
                throw new IllegalArgumentException("货品编号不存在: " + q.getString("goods_no"));
            }
            JSONObject out = new JSONObject();
            out.put("spec_list", specs);
            return out;
        });
        // stock query by box: args warehouse id, box code: the box with its goods
        s.handle("wms.StockSpec.queryBoxByBoxNo", (args, session) -> ErpStubStockPrintRequests.boxInfo(d, args.getIntValue(0), args.getString(1)));
        // args: warehouse id, goods barcode: the boxes holding that goods
        s.handle("wms.StockSpec.queryBoxListByBarcode", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : goodsByBarcode(d, args.getString(1))) {
                for (JSONObject box : ErpStubServer.rows(d.getJSONArray("pack_boxes"))) {
                    if (box.getIntValue("warehouse_id") == args.getIntValue(0) && box.getIntValue("spec_id") == g.getIntValue("spec_id")) {
                        out.add(ErpStubStockPrintRequests.boxInfo(d, args.getIntValue(0), box.getString("pack_no")));
                    }
                }
            }
            return out;
        });
    }

    /**
     * Suites (suites): a goods of type 2 made of other goods, each with its number in one suite. Args of both: the suite's
     * spec id: its goods with that number (no batch); an unknown suite is refused.
     */
    private static void suites(ErpStubServer s, JSONObject d) {
        java.util.function.BiFunction<JSONArray, JSONObject, Object> suiteGoods = (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject part : ErpStubServer.rows(ErpStubServer.find(d.getJSONArray("suites"), "spec_id", args.get(0)).getJSONArray("goods"))) {
                JSONObject g = new JSONObject();
                g.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", part.get("spec_id")));
                g.put("num", part.get("num"));
                g.put("contain_num", 1);
                g.put("batch_id", 0);
                g.put("expire_date", "0000-00-00");
                g.put("produce_date", "0000-00-00");
                out.add(g);
            }
            return out;
        };
        s.handle("goods.Suite.getDetail", suiteGoods);
        s.handle("goods.Suite.fetchSuitDetail", suiteGoods);
    }

    /**
     * The position association dialog (PositionAssociateDialog: the stock check's menu, quick move's move page): the positions whose number
     * holds a scanned text, then the one chosen is recorded as a barcode that was read wrong (wrong_barcodes).
     */
    private static void positionAssociate(ErpStubServer s, JSONObject d) {
        // args: warehouse id, text, most: the numbers of the warehouse's positions that hold the text, in order
        s.handle("setting.WarehousePosition.searchPositions", (args, session) -> {
            List<String> out = new ArrayList<>();
            for (JSONObject p : ErpStubServer.rows(d.getJSONArray("positions"))) {
                if (p.getIntValue("warehouse_id") == args.getIntValue(0)
                        && p.getString("position_no").toUpperCase().contains(args.getString(1).toUpperCase())) {
                    out.add(p.getString("position_no"));
                }
            }
            if (out.isEmpty()) {
                throw new IllegalArgumentException("货位不存在: " + args.getString(1));
            }
            java.util.Collections.sort(out);
            return out.subList(0, Math.min(out.size(), args.getIntValue(2)));
        });
        // args: warehouse id, kind (1 a position, 20 a goods barcode), the barcode (barcode, spec_id ...): it is recorded
        s.handle("wms.StockBarcode.registerWrongBarcode", (args, session) -> {
            if (args.getIntValue(1) == 1) {
                position(d, args.getIntValue(0), args.getJSONObject(2).getString("barcode"));
            }
            JSONObject wrong = new JSONObject();
            wrong.putAll(args.getJSONObject(2));
            wrong.put("warehouse_id", args.getIntValue(0));
            wrong.put("type", args.getIntValue(1));
            wrong.put("employee_id", session.get("uid"));
            d.getJSONArray("wrong_barcodes").add(wrong);
            return null;
        });
    }

    /** Quick move by box: boxes (pack_boxes) of goods on a position, moved whole to another position. */
    private static void packMove(ErpStubServer s, JSONObject d) {
        // args: warehouse id, box code: the box with its goods, count, position and that position's stock of the goods
        s.handle("wms.GoodsPack.scan", (args, session) -> {
            JSONObject box = ErpStubStockPrintRequests.box(d, args.getIntValue(0), args.getString(1));
            JSONObject info = new JSONObject();
            info.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", box.get("spec_id")));
            info.put("pack_no", box.get("pack_no"));
            info.put("num", box.get("num"));
            info.put("position_no", box.getIntValue("position_id") == 0 ? "" : positionById(d, box.getIntValue("position_id")).get("position_no"));
            JSONObject stock = stockRow(d, args.getIntValue(0), box.getIntValue("spec_id"), box.getIntValue("position_id"), false);
            info.put("position_stock_num", stock == null ? 0 : stock.getIntValue("stock_num"));
            return info;
        });
        // args: (warehouse_id), box codes, target position id, flag: each box and its goods go to the position; the number moved
        s.handle("wms.MoveOrder.fullPackMove", (args, session) -> {
            int warehouseId = args.getJSONObject(0).getIntValue("warehouse_id");
            JSONObject to = positionById(d, args.getIntValue(2));
            for (int i = 0; i < args.getJSONArray(1).size(); i++) {
                JSONObject box = ErpStubStockPrintRequests.box(d, warehouseId, args.getJSONArray(1).getString(i));
                moveStock(d, warehouseId, box.getIntValue("spec_id"), box.getIntValue("position_id"), to.getIntValue("position_id"), box.getIntValue("num"));
                box.put("position_id", to.get("position_id"));
                box.put("position_no", to.get("position_no"));
            }
            return args.getJSONArray(1).size();
        });
    }

    /**
     * Check results (position_checks): goods of positions a check flagged (type 1 fast, 2 sync) with the number it
     * counted (check_num), open (status 0) until a manager submits them (status 1).
     */
    private static void positionChecks(ErpStubServer s, JSONObject d) {
        // args: warehouse id, sort by position no., type (0 all), least and most difference ("" none): the open checks
        s.handle("wms.StockSpec.queryPositionCheckList", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : openChecks(d, args.getIntValue(0), null, args.getIntValue(2))) {
                JSONObject row = checkResult(d, c);
                String least = args.getString(3);
                String most = args.getString(4);
                if ((least == null || least.isEmpty() || row.getIntValue("stock_num") >= Integer.parseInt(least))
                        && (most == null || most.isEmpty() || row.getIntValue("stock_num") <= Integer.parseInt(most))) {
                    out.add(row);
                }
            }
            if (args.getBooleanValue(1)) {
                out.sort((a, b) -> a.getString("position_no").compareTo(b.getString("position_no")));
            }
            return out;
        });
        // args: warehouse id, goods (spec_id, defect): their stock at every position, to count again
        s.handle("wms.StockSpec.queryCheckGoodsDetails", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubServer.rows(args.getJSONArray(1))) {
                for (JSONObject row : stockRows(d, args.getIntValue(0), g.getIntValue("spec_id"))) {
                    if (row.getBooleanValue("defect") == g.getBooleanValue("defect") && row.getIntValue("stock_num") != 0) {
                        out.add(checkRow(d, args.getIntValue(0), row.getIntValue("spec_id"), row.getIntValue("position_id"), row.getBooleanValue("defect")));
                    }
                }
            }
            return out;
        });
        // args: warehouse id, goods (spec_id, defect), type: their open checks with the difference
        s.handle("wms.StockSpec.queryPositionCheckGoods", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : openChecks(d, args.getIntValue(0), args.getJSONArray(1), args.getIntValue(2))) {
                out.add(checkResult(d, c));
            }
            return out;
        });
        // args: warehouse id, goods (spec_id, defect, ...), remark, type: their open checks are handled; the number handled
        s.handle("wms.StockSpec.submitPositionCheck", (args, session) -> {
            List<JSONObject> checks = openChecks(d, args.getIntValue(0), args.getJSONArray(1), args.getIntValue(3));
            if (checks.isEmpty()) {
                throw new IllegalArgumentException("没有待处理的清点");
            }
            for (JSONObject c : checks) {
                c.put("status", 1);
                c.put("remark", args.getString(2));
                c.put("handled_by", session.get("uid"));
            }
            return checks.size();
        });
    }

    /** The open checks of a warehouse, of the given type (0 any) and, if given, goods (spec_id, defect). */
    private static List<JSONObject> openChecks(JSONObject d, int warehouseId, JSONArray goods, int type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : ErpStubServer.rows(d.getJSONArray("position_checks"))) {
            boolean listed = goods == null;
            for (int i = 0; goods != null && i < goods.size(); i++) {
                listed |= goods.getJSONObject(i).getIntValue("spec_id") == c.getIntValue("spec_id")
                        && goods.getJSONObject(i).getBooleanValue("defect") == c.getBooleanValue("defect");
            }
            if (listed && c.getIntValue("warehouse_id") == warehouseId && c.getIntValue("status") == 0
                    && (type == 0 || c.getIntValue("type") == type)) {
                out.add(c);
            }
        }
        return out;
    }

    /** A check's goods at its position with the difference in stock_num: the stock less the check's count (above 0 a loss). */
    private static JSONObject checkResult(JSONObject d, JSONObject check) {
        JSONObject row = checkRow(d, check.getIntValue("warehouse_id"), check.getIntValue("spec_id"), check.getIntValue("position_id"), check.getBooleanValue("defect"));
        row.put("stock_num", row.getIntValue("stock_num") - check.getIntValue("check_num"));
        return row;
    }

    /** A goods at a position with its stock, as the check pages read it. */
    private static JSONObject checkRow(JSONObject d, int warehouseId, int specId, int positionId, boolean defect) {
        JSONObject row = new JSONObject();
        row.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", specId));
        JSONObject stock = stockRow(d, warehouseId, specId, positionId, defect, false);
        row.put("stock_num", stock == null ? 0 : stock.getIntValue("stock_num"));
        row.put("position_id", positionId);
        row.put("position_no", positionById(d, positionId).get("position_no"));
        row.put("defect", defect);
        row.put("batch_id", 0);
        row.put("expire_date", "0000-00-00");
        return row;
    }

    /**
     * Stock-take bills (pd_orders): status 30 new, 31 counting; mode 0 by goods, 1/3 by position, 2 by detail. Each
     * detail (rec_id) is a goods (at a position) whose count (new_num, serial numbers in pd_sns) is saved from the device.
     */
    private static void stockTake(ErpStubServer s, JSONObject d) {
        // args: the filter as JSON (status "30,31", warehouse_id): the bills
        s.handle("wms.StockPd.query", (args, session) -> {
            JSONObject filter = JSONObject.parseObject(args.getString(0));
            List<String> statuses = java.util.Arrays.asList(filter.getString("status").split(","));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : ErpStubServer.rows(d.getJSONArray("pd_orders"))) {
                if (o.getIntValue("warehouse_id") == filter.getIntValue("warehouse_id") && statuses.contains(o.getString("status"))) {
                    JSONObject bill = new JSONObject();
                    bill.put("pd_no", o.get("pd_no"));
                    bill.put("mode", o.get("mode"));
                    bill.put("status", o.get("status"));
                    out.add(bill);
                }
            }
            return out;
        });
        // args: bill no., warehouse id: its goods, saved counts first
        s.handle("wms.StockPd.getPdOrderDetail", (args, session) -> {
            JSONObject o = null;
            for (JSONObject b : ErpStubServer.rows(d.getJSONArray("pd_orders"))) {
                if (b.getString("pd_no").equalsIgnoreCase(args.getString(0)) && b.getIntValue("warehouse_id") == args.getIntValue(1)) {
                    o = b;
                }
            }
            if (o == null) {
                throw new IllegalArgumentException("盘点单不存在: " + args.getString(0));
            }
            JSONArray saved = new JSONArray();
            JSONArray unsaved = new JSONArray();
            List<String> positions = new ArrayList<>();
            JSONObject byPosition = new JSONObject(true);
            for (JSONObject detail : ErpStubServer.rows(o.getJSONArray("details"))) {
                JSONObject goods = new JSONObject();
                goods.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", detail.get("spec_id")));
                goods.putAll(detail);
                goods.put("contain_num", 1);
                JSONObject sns = new JSONObject();
                for (JSONObject sn : ErpStubServer.rows(d.getJSONArray("pd_sns"))) {
                    if (sn.getIntValue("rec_id") == detail.getIntValue("rec_id")) {
                        sns.put(sn.getString("sn"), sn.get("id"));
                    }
                }
                goods.put("sn_info", sns);
                if (detail.getIntValue("position_id") != 0) {
                    goods.put("position_no", positionById(d, detail.getIntValue("position_id")).get("position_no"));
                    if (!positions.contains(goods.getString("position_no"))) {
                        positions.add(goods.getString("position_no"));
                        byPosition.put(goods.getString("position_no"), new JSONArray());
                    }
                    byPosition.getJSONArray(goods.getString("position_no")).add(goods);
                }
                (detail.getBooleanValue("saved") ? saved : unsaved).add(goods);
            }
            JSONObject out = new JSONObject();
            out.put("pd_id", o.get("pd_id"));
            out.put("pd_no", o.get("pd_no"));
            out.put("mode", o.get("mode"));
            out.put("position_list", positions);
            out.put("position_map", byPosition);
            out.put("save_list", saved);
            out.put("unsave_list", unsaved);
            return out;
        });
        // args: detail id, serial number: the serial number is counted for the detail; its id
        s.handle("wms.StockPd.insertSNDetail", (args, session) -> {
            pdDetail(d, args.getIntValue(0));
            JSONArray sns = d.getJSONArray("pd_sns");
            for (JSONObject sn : ErpStubServer.rows(sns)) {
                if (sn.getString("sn").equals(args.getString(1))) {
                    throw new IllegalArgumentException("序列号已盘点: " + args.getString(1));
                }
            }
            JSONObject sn = new JSONObject();
            sn.put("id", 19990 + sns.size() + 1);
            sn.put("rec_id", args.getIntValue(0));
            sn.put("sn", args.getString(1));
            sns.add(sn);
            return sn.get("id");
        });
        // args: serial number ids (insertSNDetail's): those serial numbers are no longer counted
        s.handle("wms.StockPd.deleteSNDetail", (args, session) -> {
            for (Object id : args.getJSONArray(0)) {
                d.getJSONArray("pd_sns").remove(ErpStubServer.find(d.getJSONArray("pd_sns"), "id", id));
            }
            return null;
        });
        // args: bill id: the device leaves the bill without saving (the data set keeps no claim of a device on a bill)
        s.handle("wms.StockPd.pdaCancelOperator", (args, session) -> {
            ErpStubServer.find(d.getJSONArray("pd_orders"), "pd_id", args.getIntValue(0));
            return null;
        });
        // args: warehouse id, barcode (or a keyword): a goods the bill lacks, with its stock
        s.handle("wms.StockSpec.queryGoods", (args, session) -> ErpStubStockTransferRequests.smartGoods(d, args.getIntValue(0), args.getString(1)));
        s.handle("wms.StockSpec.getSmartGoodsInfo", (args, session) -> ErpStubStockTransferRequests.smartGoods(d, args.getIntValue(0), args.getString(1)));
        // batches (batches) of a counted goods: one by its number; a goods' batches in a warehouse
        s.handle("wms.GoodsBatch.getBatchInfo", (args, session) -> ErpStubServer.find(d.getJSONArray("batches"), "batch_no", args.getString(0)));
        s.handle("wms.GoodsBatch.getHistoryBatchList", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : ErpStubServer.rows(d.getJSONArray("batches"))) {
                if (b.getIntValue("spec_id") == args.getJSONObject(0).getIntValue("spec_id")
                        && b.getIntValue("warehouse_id") == args.getJSONObject(0).getIntValue("warehouse_id")) {
                    out.add(b);
                }
            }
            return out;
        });
        // args: bill id, counts as JSON (rec_id, new_num, remark), request id: the counts are saved, the bill is counting
        s.handle("wms.StockPd.savePdEntry", (args, session) -> {
            saveCounts(ErpStubServer.find(d.getJSONArray("pd_orders"), "pd_id", args.getIntValue(0)), args.getString(1), false);
            return null;
        });
        // args: bill id, counted details as JSON (rec_id, position_id, new_num, remark), request id: the detail count is saved
        s.handle("wms.StockPd.submitPdDetail", (args, session) -> {
            JSONObject o = null;
            for (JSONObject b : ErpStubServer.rows(d.getJSONArray("pd_orders"))) {
                if (b.getIntValue("pd_id") == args.getIntValue(0)) {
                    o = b;
                }
            }
            if (o == null) {
                throw new IllegalArgumentException("盘点单不存在: " + args.getString(0));
            }
            saveCounts(o, args.getString(1), true);
            return null;
        });
    }

    /** A bill's counts saved from JSON (rec_id, new_num, remark; and position_id, counted by detail): the bill is counting. */
    private static void saveCounts(JSONObject o, String counts, boolean withPositions) {
        for (JSONObject entry : ErpStubServer.rows(JSONArray.parseArray(counts))) {
            JSONObject detail = ErpStubServer.find(o.getJSONArray("details"), "rec_id", entry.getIntValue("rec_id"));
            if (withPositions) {
                detail.put("position_id", entry.getIntValue("position_id"));
            }
            detail.put("new_num", entry.getIntValue("new_num"));
            detail.put("remark", entry.getString("remark"));
            detail.put("saved", true);
        }
        o.put("status", 31);
    }

    private static JSONObject pdDetail(JSONObject d, int recId) {
        for (JSONObject o : ErpStubServer.rows(d.getJSONArray("pd_orders"))) {
            for (JSONObject detail : ErpStubServer.rows(o.getJSONArray("details"))) {
                if (detail.getIntValue("rec_id") == recId) {
                    return detail;
                }
            }
        }
        throw new IllegalArgumentException("盘点明细不存在: " + recId);
    }

    /** Stock check of a position: its stock, goods by barcode, and the check order that books the counted numbers. */
    private static void stockCheck(ErpStubServer s, JSONObject d) {
        // args: warehouse id, employee id: the positions that employee checked last
        s.handle("wms.StockPd.queryLastQcRecord", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : ErpStubServer.rows(d.getJSONArray("stock_qc_orders"))) {
                if (o.getIntValue("warehouse_id") == args.getIntValue(0) && o.getIntValue("employee_id") == args.getIntValue(1)) {
                    JSONObject record = new JSONObject();
                    record.put("position_no", positionById(d, o.getIntValue("position_id")).get("position_no"));
                    out.add(record);
                }
            }
            return out;
        });
        // args: warehouse id, position no.: the position's goods with their stock
        s.handle("wms.StockSpec.getPositionStockInfo", (args, session) -> {
            JSONObject p = position(d, args.getIntValue(0), args.getString(1));
            JSONArray details = new JSONArray();
            for (JSONObject row : ErpStubServer.rows(d.getJSONArray("stock"))) {
                if (row.getIntValue("warehouse_id") == args.getIntValue(0) && row.getIntValue("position_id") == p.getIntValue("position_id")) {
                    JSONObject detail = new JSONObject();
                    detail.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", row.get("spec_id")));
                    detail.put("stock_num", row.get("stock_num"));
                    detail.put("avaliable_num", row.get("stock_num"));
                    detail.put("defect", row.getBooleanValue("defect"));
                    detail.put("batch_id", 0);
                    detail.put("expire_date", "");
                    details.add(detail);
                }
            }
            JSONObject out = new JSONObject();
            out.put("position_id", p.get("position_id"));
            out.put("details", details);
            return out;
        });
        // args: order (warehouse_id, position_id), details (spec_id, defect, new_num), ...: the counted numbers become the stock
        s.handle("wms.StockPd.makeQcMoveOrder", (args, session) -> qcOrder(d, args, session));
        // the quick count of a goods at a position (FastQcDialogActivity: a long press on a goods in the stock check or in the down-shelving list)
        // args: warehouse id, scanned code: a box of the goods (pack_boxes) with its number, or the goods of a barcode or spec no.
        s.handle("goods.GoodsSpec.scanSmartGoods", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject box : ErpStubServer.rows(d.getJSONArray("pack_boxes"))) {
                if (box.getIntValue("warehouse_id") == args.getIntValue(0) && box.getString("pack_no").equalsIgnoreCase(args.getString(1))) {
                    JSONObject info = new JSONObject();
                    info.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", box.get("spec_id")));
                    info.put("scan_type", 1);
                    info.put("contain_num", box.get("num"));
                    out.add(info);
                }
            }
            if (out.isEmpty()) {
                out.addAll(goodsByBarcode(d, args.getString(1)));
            }
            if (out.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + args.getString(1));
            }
            return out;
        });
        // args: order (warehouse_id, position_id), details (spec_id, defect, new_num, pack_num_map), ...: the counted number
        // becomes the stock; answers the count's id
        s.handle("wms.StockSpec.submitQc", (args, session) -> qcOrder(d, args, session));
    }

    /** A check order of a position (args: order, details, ...): the counted numbers become the stock; answers its id. */
    static Object qcOrder(JSONObject d, JSONArray args, JSONObject session) {
        JSONObject order = args.getJSONObject(0);
        int warehouseId = order.getIntValue("warehouse_id");
        positionById(d, order.getIntValue("position_id"));
        for (JSONObject m : ErpStubServer.rows(args.getJSONArray(1))) {
            ErpStubServer.find(d.getJSONArray("goods"), "spec_id", m.get("spec_id"));
            JSONObject row = stockRow(d, warehouseId, m.getIntValue("spec_id"), order.getIntValue("position_id"), m.getBooleanValue("defect"), true);
            row.put("stock_num", m.getIntValue("new_num"));
        }
        JSONArray orders = d.getJSONArray("stock_qc_orders");
        JSONObject saved = new JSONObject();
        saved.put("qc_id", 19800 + orders.size() + 1);
        saved.put("warehouse_id", warehouseId);
        saved.put("position_id", order.get("position_id"));
        saved.put("employee_id", session.get("uid"));
        saved.put("details", args.getJSONArray(1));
        orders.add(saved);
        return saved.get("qc_id");
    }

    /** Stock query by barcode and its quick count (fastPd) of a goods' positions. */
    private static void stockQuery(ErpStubServer s, JSONObject d) {
        // args: warehouse id, barcode, -1, true: the goods of that barcode with their stock per position
        s.handle("wms.StockSpec.getStockDetails", (args, session) -> stockDetails(d, args.getIntValue(0), args.getString(1), 0));
        // args: warehouse id, spec id, barcode, -1, true: that goods of the barcode with its stock per position
        s.handle("wms.StockSpec.getStockDetailsBySpec", (args, session) -> stockDetails(d, args.getIntValue(0), args.getString(2), args.getIntValue(1)));
        // stock query, a search by keyword: args (spec_no, defect, sort_pattern): the goods whose spec no. holds the text
        s.handle("goods.GoodsSpec.queryForPDA", (args, session) -> {
            String text = args.getJSONObject(0).getString("spec_no").toLowerCase();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubServer.rows(d.getJSONArray("goods"))) {
                if (g.getString("spec_no").toLowerCase().contains(text)) {
                    out.add(g);
                }
            }
            return out;
        });
        // quick move, a typed barcode: args barcode: its goods
        s.handle("setting.GoodsSpec.queryGoodsByCode", (args, session) -> goodsByBarcode(d, args.getString(0)));
        // quick move by goods no.: args warehouse id, {goods_no}, false, true: its specs with their good stock per position
        s.handle("wms.StockSpec.searchStockSpecs", (args, session) -> {
            String goodsNo = args.getJSONObject(1).getString("goods_no");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : ErpStubServer.rows(d.getJSONArray("goods"))) {
                if (g.getString("goods_no").equalsIgnoreCase(goodsNo)) {
                    JSONObject spec = new JSONObject();
                    spec.putAll(g);
                    JSONArray details = new JSONArray();
                    int total = 0;
                    for (JSONObject row : stockRows(d, args.getIntValue(0), g.getIntValue("spec_id"))) {
                        if (!row.getBooleanValue("defect") && row.getIntValue("stock_num") > 0) {
                            details.add(positionDetail(d, row));
                            total += row.getIntValue("stock_num");
                        }
                    }
                    spec.put("stock_num", total);
                    spec.put("details", details);
                    out.add(spec);
                }
            }
            if (out.isEmpty()) {
                throw new IllegalArgumentException("货品编号不存在: " + goodsNo);
            }
            return out;
        });
        // stock check with goods check: args (warehouse_id, ...), details (spec_id, position_id, defect, new_num): the
        // counted numbers become the stock
        s.handle("wms.StockPd.fastPdMutiple", (args, session) -> {
            JSONObject param = args.getJSONObject(0);
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(1))) {
                ErpStubServer.find(d.getJSONArray("goods"), "spec_id", m.get("spec_id"));
                positionById(d, m.getIntValue("position_id"));
                stockRow(d, param.getIntValue("warehouse_id"), m.getIntValue("spec_id"), m.getIntValue("position_id"), m.getBooleanValue("defect"), true)
                        .put("stock_num", m.getIntValue("new_num"));
            }
            quickCount(d, param, args.getJSONArray(1));
            return null;
        });
        // args: (spec_id, warehouse_id), details (position_id, defect, new_num): the counted numbers become the stock
        s.handle("wms.StockPd.fastPd", (args, session) -> {
            JSONObject param = args.getJSONObject(0);
            int warehouseId = param.getIntValue("warehouse_id");
            int specId = param.getIntValue("spec_id");
            ErpStubServer.find(d.getJSONArray("goods"), "spec_id", specId);
            for (JSONObject m : ErpStubServer.rows(args.getJSONArray(1))) {
                positionById(d, m.getIntValue("position_id"));
                JSONObject row = stockRow(d, warehouseId, specId, m.getIntValue("position_id"), m.getBooleanValue("defect"), true);
                row.put("stock_num", m.getIntValue("new_num"));
            }
            return quickCount(d, param, args.getJSONArray(1)).get("pd_id");
        });
    }

    /** A stock row as a detail of its goods: the position, its zone, the stock (all available), no batch. */
    private static JSONObject positionDetail(JSONObject d, JSONObject row) {
        JSONObject p = positionById(d, row.getIntValue("position_id"));
        JSONObject detail = new JSONObject();
        detail.put("position_id", p.get("position_id"));
        detail.put("position_no", p.get("position_no"));
        detail.put("zone_id", p.get("zone_id"));
        detail.put("stock_num", row.get("stock_num"));
        detail.put("avaliable_num", row.get("stock_num"));
        detail.put("defect", row.getBooleanValue("defect"));
        detail.put("batch_id", 0);
        detail.put("expire_date", "");
        return detail;
    }

    /** The goods of a barcode (only the spec, if given) with their stock per position in the warehouse. */
    private static List<JSONObject> stockDetails(JSONObject d, int warehouseId, String barcode, int specId) {
        List<JSONObject> out = goodsByBarcode(d, barcode);
        out.removeIf(g -> specId != 0 && g.getIntValue("spec_id") != specId);
        if (out.isEmpty()) {
            throw new IllegalArgumentException("条码不存在: " + barcode);
        }
        for (JSONObject g : out) {
            JSONArray details = new JSONArray();
            int total = 0;
            for (JSONObject row : stockRows(d, warehouseId, g.getIntValue("spec_id"))) {
                details.add(positionDetail(d, row));
                total += row.getIntValue("stock_num");
            }
            g.put("stock_num", total);
            g.put("avaliable_num", total);
            g.put("details", details);
        }
        return out;
    }

    /** A quick count's record (stock_pd_orders): its parameters and counted details. */
    private static JSONObject quickCount(JSONObject d, JSONObject param, JSONArray details) {
        JSONArray pds = d.getJSONArray("stock_pd_orders");
        JSONObject pd = new JSONObject();
        pd.put("pd_id", 19700 + pds.size() + 1);
        pd.put("param", param);
        pd.put("details", details);
        pds.add(pd);
        return pd;
    }

    /**
     * Collection orders (collect_orders): goods of several positions are taken down (down_num, to the warehouse's
     * temporary position) and put up together on one position (up_num).
     */
    private static void collect(ErpStubServer s, JSONObject d) {
        // args: warehouse id, collection order no.: its details with goods and positions
        s.handle("wms.StockCollect.getCollectGoodsList", (args, session) -> collectItems(d, collectOrder(d, args.getIntValue(0), args.getString(1)), false));
        // args: warehouse id, collection order no.: its details taken down and not all put up yet (to put up next)
        s.handle("wms.StockCollect.getCollectUpGoodsList", (args, session) -> collectItems(d, collectOrder(d, args.getIntValue(0), args.getString(1)), true));
        // args: warehouse id, barcode (and the scan's kind): the goods of a barcode that the collection list lacks
        s.handle("goods.GoodsSpec.scanGoods", (args, session) -> ErpStubStockTransferRequests.smartGoods(d, args.getIntValue(0), args.getString(1)));
        s.handle("goods.GoodsSpec.searchGoodsInfo", (args, session) -> ErpStubStockTransferRequests.smartGoods(d, args.getIntValue(0), args.getString(1)));
        // args: warehouse id, detail (spec_id, from_position_id, down_num): taken down to the temporary position
        s.handle("wms.StockCollect.downCollectGoods", (args, session) -> {
            JSONObject m = args.getJSONObject(1);
            JSONObject detail = collectDetail(d, args.getIntValue(0), m.getIntValue("spec_id"), m.getIntValue("from_position_id"), true, 0);
            int num = m.getIntValue("down_num");
            if (detail.getIntValue("down_num") + num > detail.getIntValue("recommend_down_num")) {
                throw new IllegalArgumentException("超出归集数量");
            }
            moveStock(d, args.getIntValue(0), detail.getIntValue("spec_id"), detail.getIntValue("from_position_id"), tempPosition(d, args.getIntValue(0)), num);
            detail.put("down_num", detail.getIntValue("down_num") + num);
            return null;
        });
        // args: warehouse id, detail (spec_id, from_position_id, to_position_id, actual_position_id, up_num): put up from the temporary position
        s.handle("wms.StockCollect.upCollectGoods", (args, session) -> {
            JSONObject m = args.getJSONObject(1);
            JSONObject detail = collectDetail(d, args.getIntValue(0), m.getIntValue("spec_id"), m.getIntValue("to_position_id"), false, m.getIntValue("from_position_id"));
            int num = m.getIntValue("up_num");
            if (detail.getIntValue("up_num") + num > detail.getIntValue("down_num")) {
                throw new IllegalArgumentException("超出下架数量");
            }
            int to = m.getIntValue("actual_position_id") != 0 ? m.getIntValue("actual_position_id") : detail.getIntValue("to_position_id");
            positionById(d, to);
            moveStock(d, args.getIntValue(0), detail.getIntValue("spec_id"), tempPosition(d, args.getIntValue(0)), to, num);
            detail.put("up_num", detail.getIntValue("up_num") + num);
            return null;
        });
    }

    /** The details of a collection order with their goods and positions; to put up: only those with goods down to put up. */
    private static List<JSONObject> collectItems(JSONObject d, JSONObject o, boolean toPutUp) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : ErpStubServer.rows(o.getJSONArray("details"))) {
            if (toPutUp && m.getIntValue("down_num") <= m.getIntValue("up_num")) {
                continue;
            }
            JSONObject item = new JSONObject();
            item.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", m.get("spec_id")));
            item.putAll(m);
            item.put("collect_id", o.get("collect_id"));
            item.put("from_position_no", positionById(d, m.getIntValue("from_position_id")).get("position_no"));
            item.put("to_position_no", positionById(d, m.getIntValue("to_position_id")).get("position_no"));
            item.put("contain_num", 1);
            item.put("main_contain_num", 1);
            out.add(item);
        }
        return out;
    }

    private static JSONObject collectOrder(JSONObject d, int warehouseId, String no) {
        for (JSONObject o : ErpStubServer.rows(d.getJSONArray("collect_orders"))) {
            if (o.getIntValue("warehouse_id") == warehouseId && o.getString("collect_no").equalsIgnoreCase(no)) {
                return o;
            }
        }
        throw new IllegalArgumentException("归集单不存在: " + no);
    }

    /**
     * The detail of an open collection order of the warehouse for that goods and position (from or to); putting up,
     * also of the position it was taken down from (0 any).
     */
    private static JSONObject collectDetail(JSONObject d, int warehouseId, int specId, int positionId, boolean from, int downFrom) {
        for (JSONObject o : ErpStubServer.rows(d.getJSONArray("collect_orders"))) {
            if (o.getIntValue("warehouse_id") == warehouseId) {
                for (JSONObject m : ErpStubServer.rows(o.getJSONArray("details"))) {
                    if (m.getIntValue("spec_id") == specId && m.getIntValue(from ? "from_position_id" : "to_position_id") == positionId
                            && (downFrom == 0 || m.getIntValue("from_position_id") == downFrom)
                            && (from ? m.getIntValue("down_num") < m.getIntValue("recommend_down_num") : m.getIntValue("up_num") < m.getIntValue("down_num"))) {
                        return m;
                    }
                }
            }
        }
        throw new IllegalArgumentException("归集明细不存在: " + specId + "@" + positionId);
    }

    /**
     * Tally optimisation orders (tally_orders): each detail moves a goods from one position to another, first taken
     * down to the warehouse's temporary position ("down"), then put up on its new position ("up").
     */
    private static void tallyOptimize(ErpStubServer s, JSONObject d) {
        // args: warehouse id, 1 for orders with goods to put up, 0 for orders with goods to take down
        s.handle("wms.PositionOptimize.queryNoneFullFinishOptimizeOrder", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : ErpStubServer.rows(d.getJSONArray("tally_orders"))) {
                if (o.getIntValue("warehouse_id") == args.getIntValue(0) && !tallyDetails(d, o, args.getIntValue(1) == 1).isEmpty()) {
                    JSONObject item = new JSONObject();
                    item.put("optimize_no", o.get("optimize_no"));
                    item.put("status", o.get("status"));
                    item.put("remark", o.get("remark"));
                    out.add(item);
                }
            }
            return out;
        });
        s.handle("wms.PositionOptimize.getDownOptimizeDetails", (args, session) -> tallyDetails(d, tallyOrder(d, args.getIntValue(0), args.getString(1)), false));
        s.handle("wms.PositionOptimize.getTuningTallyPositionList", (args, session) -> tallyDetails(d, tallyOrder(d, args.getIntValue(0), args.getString(1)), true));
        // args: warehouse id, detail (rec_id, optimize_id, from_position_id, spec_id, from_stock_num)
        s.handle("wms.PositionOptimize.submitTuningTallyDown", (args, session) -> {
            JSONObject m = args.getJSONObject(1);
            JSONObject o = tallyOrderById(d, args.getIntValue(0), m.getIntValue("optimize_id"));
            JSONObject detail = tallyDetail(o, m.getIntValue("rec_id"));
            if (detail.getBooleanValue("down")) {
                throw new IllegalArgumentException("已下架: " + m.get("rec_id"));
            }
            moveStock(d, args.getIntValue(0), detail.getIntValue("spec_id"), m.getIntValue("from_position_id"), tempPosition(d, args.getIntValue(0)), m.getIntValue("from_stock_num"));
            detail.put("down", true);
            o.put("status", 40);
            return tallyDetails(d, o, false);
        });
        // args: warehouse id, detail (rec_id, optimize_id, to_position_id, spec_id, to_up_num)
        s.handle("wms.PositionOptimize.submitTuningTallyPosition", (args, session) -> {
            JSONObject m = args.getJSONObject(1);
            JSONObject o = tallyOrderById(d, args.getIntValue(0), m.getIntValue("optimize_id"));
            JSONObject detail = tallyDetail(o, m.getIntValue("rec_id"));
            if (!detail.getBooleanValue("down") || detail.getBooleanValue("up")) {
                throw new IllegalArgumentException("不可上架: " + m.get("rec_id"));
            }
            moveStock(d, args.getIntValue(0), detail.getIntValue("spec_id"), tempPosition(d, args.getIntValue(0)), m.getIntValue("to_position_id"), m.getIntValue("to_up_num"));
            detail.put("up", true);
            if (tallyDetails(d, o, false).isEmpty() && tallyDetails(d, o, true).isEmpty()) {
                o.put("status", 50);
            }
            return tallyDetails(d, o, true);
        });
    }

    private static JSONObject tallyOrder(JSONObject d, int warehouseId, String no) {
        for (JSONObject o : ErpStubServer.rows(d.getJSONArray("tally_orders"))) {
            if (o.getIntValue("warehouse_id") == warehouseId && o.getString("optimize_no").equalsIgnoreCase(no)) {
                return o;
            }
        }
        throw new IllegalArgumentException("理货单不存在: " + no);
    }

    private static JSONObject tallyOrderById(JSONObject d, int warehouseId, int id) {
        JSONObject o = ErpStubServer.find(d.getJSONArray("tally_orders"), "optimize_id", id);
        if (o.getIntValue("warehouse_id") != warehouseId) {
            throw new IllegalArgumentException("理货单不存在: " + id);
        }
        return o;
    }

    private static JSONObject tallyDetail(JSONObject o, int recId) {
        return ErpStubServer.find(o.getJSONArray("details"), "rec_id", recId);
    }

    /** The order's details still to take down (up false) or to put up (up true), with goods and positions. */
    private static List<JSONObject> tallyDetails(JSONObject d, JSONObject o, boolean up) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : ErpStubServer.rows(o.getJSONArray("details"))) {
            if (up ? m.getBooleanValue("down") && !m.getBooleanValue("up") : !m.getBooleanValue("down")) {
                JSONObject item = new JSONObject();
                item.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", m.get("spec_id")));
                item.put("rec_id", m.get("rec_id"));
                item.put("optimize_id", o.get("optimize_id"));
                item.put("from_position_id", m.get("from_position_id"));
                item.put("from_position_no", positionById(d, m.getIntValue("from_position_id")).get("position_no"));
                item.put("to_position_id", m.get("to_position_id"));
                item.put("to_position_no", positionById(d, m.getIntValue("to_position_id")).get("position_no"));
                item.put("from_stock_num", m.get("num"));
                item.put("to_up_num", m.get("num"));
                item.put("status", 0);
                out.add(item);
            }
        }
        return out;
    }

    static int tempPosition(JSONObject d, int warehouseId) {
        return ErpStubServer.find(d.getJSONArray("temp_positions"), "warehouse_id", warehouseId).getIntValue("position_id");
    }

    /** Moves good stock of a goods between two positions; short stock is an error. */
    static void moveStock(JSONObject d, int warehouseId, int specId, int fromPositionId, int toPositionId, int num) {
        JSONObject from = stockRow(d, warehouseId, specId, fromPositionId, false);
        if (from == null || from.getIntValue("stock_num") < num) {
            throw new IllegalArgumentException("库存不足");
        }
        from.put("stock_num", from.getIntValue("stock_num") - num);
        JSONObject to = stockRow(d, warehouseId, specId, toPositionId, true);
        to.put("stock_num", to.getIntValue("stock_num") + num);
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
                    throw new ErpStubServer.CodedError("wms.stockout.sales.defaultPosition.allocOtherPosition",
                            "货品已有默认货位 " + positionById(d, c.getIntValue("position_id")).getString("position_no"));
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
                detail.put("main_contain_num", 1);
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

    /** The stock rows of a goods in a warehouse: every position, good and defective goods. */
    static List<JSONObject> stockRows(JSONObject d, int warehouseId, int specId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : ErpStubServer.rows(d.getJSONArray("stock"))) {
            if (row.getIntValue("warehouse_id") == warehouseId && row.getIntValue("spec_id") == specId) {
                out.add(row);
            }
        }
        return out;
    }

    /** The stock row of a goods at a position, of good (defect false) or defective goods; added when asked and missing. */
    static JSONObject stockRow(JSONObject d, int warehouseId, int specId, int positionId, boolean defect, boolean add) {
        for (JSONObject row : stockRows(d, warehouseId, specId)) {
            if (row.getIntValue("position_id") == positionId && row.getBooleanValue("defect") == defect) {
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
