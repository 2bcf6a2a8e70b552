/*
 * Stand-in part: the requests of the sales-order check screens, answered by the ERP stand-in (see ErpStubServer) from and into its data set, in the form
 * the app's DTOs read (snake_case).
 */
package erpstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ErpStubOrderCheckRequests {

    private ErpStubOrderCheckRequests() {
    }

    static void register(ErpStubServer s) {
        JSONObject d = s.data;
        // box check (装箱验货): args: scanned order no., warehouse id; the order with its boxes and what is left to pack
        s.handle("wms.stockout.Sales.getBoxCheckOrder", (args, session) -> boxCheckOrder(d, stockoutByNo(d, args.getString(0), args.getIntValue(1))));
        s.handle("wms.stockout.Sales.queryBoxCheckOrder", (args, session) -> boxCheckOrder(d, stockoutByNo(d, args.getString(0), args.getIntValue(1))));
        // args: box {rec_id, stockout_id, logistics_order_id}, box lines [{spec_id, num, ...}], stock-out ids: packs one box of the order
        s.handle("wms.stockout.Pack.createPack", (args, session) -> {
            JSONObject box = args.getJSONObject(0);
            JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", box.getIntValue("stockout_id"));
            JSONArray lines = args.getJSONArray(1);
            for (JSONObject line : ErpStubServer.rows(lines)) {
                int left = orderedNum(d, so, line.getIntValue("spec_id")) - packedNum(so, line.getIntValue("spec_id"));
                if (line.getIntValue("num") <= 0 || line.getIntValue("num") > left) {
                    throw new IllegalArgumentException("spec " + line.get("spec_id") + ": " + line.get("num") + " exceeds the " + left + " left to pack");
                }
            }
            JSONArray boxes = list(so, "boxes");
            JSONObject packed = new JSONObject();
            packed.put("rec_id", so.getIntValue("stockout_id") * 100 + boxes.size() + 1);
            packed.put("logistics_order_id", box.get("logistics_order_id"));
            packed.put("goods", lines);
            boxes.add(packed);
            return null;
        });
        // args: stock-out ids, lines [{stockout_id, spec_id, num, ...}], picker, scan type, ...: the boxed order checked
        s.handle("wms.stockout.Sales.checkGoods", (args, session) -> {
            for (Object id : args.getJSONArray(0)) {
                examine(d, ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", id), args.getJSONArray(1), session);
            }
            return new ArrayList<>();
        });
        // args: printer id, box rec ids, copies: the packing lists of those boxes go to the printer
        s.handle("system.Service.printBoxList", (args, session) -> {
            JSONObject printer = ErpStubServer.find(d.getJSONArray("printers"), "id", args.get(0));
            for (Object recId : args.getJSONArray(1)) {
                JSONObject box = null;
                for (JSONObject so : ErpStubServer.rows(d.getJSONArray("sales_stockouts"))) {
                    for (JSONObject b : ErpStubServer.rows(list(so, "boxes"))) {
                        if (b.getIntValue("rec_id") == ((Number) recId).intValue()) {
                            box = b;
                        }
                    }
                }
                if (box == null) {
                    throw new IllegalArgumentException("box " + recId + " not found");
                }
                JSONObject printed = new JSONObject();
                printed.put("printer_id", printer.get("id"));
                printed.put("copies", args.get(2));
                list(box, "printed").add(printed);
            }
            return null;
        });
        // wave check (波次验货): args: scanned pick no.; the pick list with its counts of checked and unchecked orders
        s.handle("wms.stockout.Sales.getPickCheckOrder", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_no", args.getString(0));
            int examined = 0;
            JSONArray trades = pick.getJSONArray("trade_ids");
            for (Object tradeId : trades) {
                examined += stockoutOfTrade(d, tradeId).getBooleanValue("examined") ? 1 : 0;
            }
            JSONObject out = new JSONObject();
            out.put("pick_order_id", pick.get("pick_id"));
            out.put("pick_order_no", pick.get("pick_no"));
            out.put("total_num", trades.size());
            out.put("examined_num", examined);
            out.put("not_examine_num", trades.size() - examined);
            return out;
        });
        // args: pick id, scanned goods barcode, record-scan flag: the first unchecked order of the pick list holding those goods
        s.handle("wms.stockout.Sales.findTradeAndDetaiInPickOrderByGoods", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.getIntValue(0));
            for (Object tradeId : pick.getJSONArray("trade_ids")) {
                JSONObject so = stockoutOfTrade(d, tradeId);
                if (so.getBooleanValue("examined")) {
                    continue;
                }
                for (JSONObject detail : ErpStubServer.rows(tradeOf(d, so).getJSONArray("details"))) {
                    if (args.getString(1).equalsIgnoreCase(goods(d, detail.get("spec_id")).getString("barcode"))) {
                        return tradeDetail(d, so);
                    }
                }
            }
            throw new IllegalArgumentException("no unchecked order of pick list " + pick.getString("pick_no") + " holds goods " + args.getString(1));
        });
        // args: stock-out ids, lines [{stockout_id, spec_id, num, scan_type, barcode_list}], picker, scan type, table no., package, ...:
        // the orders are checked when the lines hold every ordered goods in full; answers the orders that were not
        s.handle("wms.stockout.Sales.submitCheckGoods", (args, session) -> {
            for (Object id : args.getJSONArray(0)) {
                examine(d, ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", id), args.getJSONArray(1), session);
            }
            return new ArrayList<>();
        });
        // args: warehouse id, printer, stock-out ids, ..., print type (1 consign note, 2 waybill, 3 both): the documents are printed;
        // an intercepted order's are not, it comes back with code 106
        s.handle("system.Service.printTrades", (args, session) -> {
            List<JSONObject> errors = new ArrayList<>();
            for (Object id : args.getJSONArray(2)) {
                JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", id);
                if (so.getIntValue("block") == 1) {
                    JSONObject error = new JSONObject();
                    error.put("order_id", so.get("stockout_id"));
                    error.put("order_no", so.get("stockout_no"));
                    error.put("order_name", so.get("stockout_no"));
                    error.put("error_code", "106");
                    error.put("error", "intercepted");
                    errors.add(error);
                    continue;
                }
                JSONObject printed = new JSONObject();
                printed.put("printer", args.getString(1));
                printed.put("print_type", args.getIntValue(5));
                list(so, "printed").add(printed);
            }
            return errors;
        });
        // normal check (普通验货): args: scanned order, logistics or stock-out no., flags: the order with its goods to check
        s.handle("wms.stockout.Sales.getTradeAndDetailForExamine", (args, session) -> {
            JSONObject so = stockoutByNo(d, args.getString(0), -1);
            if (so.getBooleanValue("examined")) {
                throw new IllegalArgumentException("order " + args.getString(0) + " is already checked");
            }
            JSONObject detail = tradeDetail(d, so);
            if (args.size() == 3 && args.getBooleanValue(2)) {
                // hot-selling batch (爆款验货): every unchecked order of the same pick list with the same goods is checked with it
                detail.put("stockout_id_list", sameGoodsBatch(d, so));
            }
            return detail;
        });
        // args: warehouse id, scanned barcode or serial number, ...: the goods of that code, one unit a scan
        s.handle("wms.StockSpec.smartScanInEx", (args, session) -> {
            List<JSONObject> out = goodsByCode(d, args.getIntValue(0), args.getString(1));
            out.forEach(g -> g.put("target_id", g.get("spec_id"))); // the goods' id as the pages match it
            return out;
        });
        // the check, consign and weigh settings: the electronic scales the ERP knows, and how one's readings are parsed (args: its type)
        s.handle("setting.EScale.all", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject scale : ErpStubServer.rows(d.getJSONArray("scales"))) {
                JSONObject info = new JSONObject();
                info.put("type", scale.get("type"));
                info.put("name", scale.get("name"));
                out.add(info);
            }
            return out;
        });
        s.handle("setting.EScale.get", (args, session) -> ErpStubServer.find(d.getJSONArray("scales"), "type", args.get(0)));
        // with waybill numbers reused (setting stockout_reuse_logistics_no), args: scanned number, flag: the orders sharing that waybill
        // number for the user to choose from; none when it names one order, which the page then loads by the number
        s.handle("wms.stockout.Sales.checkLogisticsNo", (args, session) -> sharedWaybill(d, args.getString(0)));
        s.handle("wms.stockout.Sales.fetchOrderList", (args, session) -> sharedWaybill(d, args.getString(0)));
        s.handle("wms.stockout.Sales.checkReusableLogistics", (args, session) -> sharedWaybill(d, args.getString(0)));
        s.handle("wms.stockout.Sales.checkReuseLogisticsNo", (args, session) -> sharedWaybill(d, args.getString(0)));
        // args: warehouse id, scanned barcode: the goods of that barcode (none for an unknown one), as the pages match them
        s.handle("wms.StockSpec.searchSmartGoods", (args, session) -> {
            List<JSONObject> out = ErpStubStockRequests.goodsByBarcode(d, args.getString(1));
            out.forEach(g -> g.put("target_id", g.get("spec_id")));
            return out;
        });
        // args: stock-out ids, lines [{stockout_id, spec_id, num, scan_type, barcode_list, sn_list}], picker, scan mode, table no., package, ...:
        // the orders are checked when the lines hold every ordered goods in full; answers the orders that were not
        // quantity check (数量验货): the same, after the quantity typed matched the order's
        s.handle("wms.stockout.Sales.examineGoods", (args, session) -> {
            for (Object id : args.getJSONArray(0)) {
                examine(d, ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", id), args.getJSONArray(1), session);
            }
            return new ArrayList<>();
        });
        // args: stock-out ids, lines [{spec_id, defect, num}]: the orders' check stops at the counts checked so far: a goods line given
        // up (普通验货), marked defective (爆款验货, 分筐验货), registered as picked (数量验货, 波次验货)
        s.handle("wms.stockout.Sales.giveUpExamine", (args, session) -> keepLines(d, args.getJSONArray(0), "examine_given_up", args.getJSONArray(1)));
        s.handle("wms.stockout.Sales.markDefect", (args, session) -> keepLines(d, args.getJSONArray(0), "defect_marked", args.getJSONArray(1)));
        s.handle("wms.stockout.Sales.submitDefectGoods", (args, session) -> keepLines(d, args.getJSONArray(0), "defect_marked", args.getJSONArray(1)));
        s.handle("wms.stockout.Sales.pickGoods", (args, session) -> keepLines(d, args.getJSONArray(0), "pick_registered", args.getJSONArray(1)));
        s.handle("wms.stockout.Sales.submitPickGoods", (args, session) -> keepLines(d, args.getJSONArray(0), "pick_registered", args.getJSONArray(1)));
        // args: stock-out id, lines [{spec_id, scan_type, check_num, barcode_list}]: the check's progress kept for later (波次验货)
        s.handle("wms.stockout.Sales.submitPickCheckResult", (args, session) -> keepLines(d, args.subList(0, 1), "examine_progress", args.getJSONArray(1)));
        // args: stock-out id, lines [{spec_id, defect, num}]: the counts checked so far registered, the rest as short picked (波次验货)
        s.handle("wms.stockout.Sales.submitCheckedGoods", (args, session) -> keepLines(d, args.subList(0, 1), "pick_lack_registered", args.getJSONArray(1)));
        // args: stock-out id, lines [{spec_id, defect, num}]: the order's goods submitted with the counts checked so far (普通验货)
        s.handle("wms.stockout.Sales.submitOrderGoods", (args, session) -> keepLines(d, args.subList(0, 1), "goods_submitted", args.getJSONArray(1)));
        // args: employee id: the employee (the order's picker)
        s.handle("setting.Employee.getSimpleAdapter", (args, session) ->
                ErpStubOrderShipRequests.employee(ErpStubServer.find(d.getJSONArray("employees"), "employee_id", args.get(0))));
        // args: warehouse id, printer, stock-out ids, copies, reprint, ...: each order's waybill printed again on that printer; answers
        // the orders that failed
        s.handle("system.Service.batchPrintByService", (args, session) -> {
            for (Object id : args.getJSONArray(2)) {
                JSONObject printed = new JSONObject();
                printed.put("printer", args.getString(1));
                printed.put("reprint", args.getBooleanValue(4));
                list(ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", id), "printed").add(printed);
            }
            return new ArrayList<>();
        });
        // quick check (快速验货): args: stock-out ids, lines, picker, print waybill (1), table no., package mode, ...: the whole order
        // checked as loaded, its waybill printed when asked
        s.handle("wms.stockout.Sales.submitStockout", (args, session) -> {
            for (Object id : args.getJSONArray(0)) {
                JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", id);
                examine(d, so, args.getJSONArray(1), session);
                if (args.getIntValue(3) == 1) {
                    JSONObject printed = new JSONObject();
                    printed.put("print_type", "waybill");
                    list(so, "printed").add(printed);
                }
            }
            return new ArrayList<>();
        });
        s.handle("wms.stockout.Sales.batchExamine", (args, session) -> {
            for (Object id : args.getJSONArray(0)) {
                examine(d, ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", id), args.getJSONArray(1), session);
            }
            return new ArrayList<>();
        });
        // one order one item (一单一货验货): args: warehouse id, scanned pick no., take-away flag: the pick list of single-item orders
        s.handle("wms.stockout.Sales.fetchSingleGoodsPickOrderForExamine", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_no", args.getString(1));
            if (pick.getIntValue("warehouse_id") != args.getIntValue(0)) {
                throw new IllegalArgumentException("pick list " + args.getString(1) + " not in this warehouse");
            }
            int examined = 0;
            for (Object tradeId : pick.getJSONArray("trade_ids")) {
                examined += stockoutOfTrade(d, tradeId).getBooleanValue("examined") ? 1 : 0;
            }
            JSONObject out = new JSONObject();
            out.put("pick_id", pick.get("pick_id"));
            out.put("pick_no", pick.get("pick_no"));
            out.put("status", pick.getIntValue("status"));
            out.put("total_num", pick.getJSONArray("trade_ids").size());
            out.put("examined_num", examined);
            return out;
        });
        // args: pick id, scanned barcode: the goods of that barcode that the pick list's orders hold
        s.handle("wms.stockout.Base.scanGoodsInPickOrder", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.getIntValue(0));
            for (Object tradeId : pick.getJSONArray("trade_ids")) {
                for (JSONObject detail : ErpStubServer.rows(ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", tradeId).getJSONArray("details"))) {
                    JSONObject g = goods(d, detail.get("spec_id"));
                    if (args.getString(1).equalsIgnoreCase(g.getString("barcode"))) {
                        g.put("target_id", g.get("spec_id"));
                        g.put("contain_num", 1);
                        return java.util.Collections.singletonList(g);
                    }
                }
            }
            throw new IllegalArgumentException("goods " + args.getString(1) + " not in pick list " + pick.getString("pick_no"));
        });
        // args: pick id, {spec_id, barcode}, examine type, copies to print, ship at once, packager, printer: the next unchecked order
        // of the pick list holding just that goods is checked and its waybill printed
        s.handle("wms.stockout.Sales.examineSingleGoodsInPickOrder", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.getIntValue(0));
            int specId = args.getJSONObject(1).getIntValue("spec_id");
            JSONObject so = null;
            int unexamined = 0;
            for (Object tradeId : pick.getJSONArray("trade_ids")) {
                JSONObject other = stockoutOfTrade(d, tradeId);
                if (!other.getBooleanValue("examined")) {
                    unexamined++;
                    if (so == null && tradeOf(d, other).getJSONArray("details").getJSONObject(0).getIntValue("spec_id") == specId) {
                        so = other;
                    }
                }
            }
            if (so == null) {
                throw new IllegalArgumentException("no unchecked order of pick list " + pick.getString("pick_no") + " holds spec " + specId);
            }
            JSONObject line = new JSONObject();
            line.put("stockout_id", so.get("stockout_id"));
            line.put("spec_id", specId);
            line.put("num", tradeOf(d, so).getJSONArray("details").getJSONObject(0).get("num"));
            JSONArray lines = new JSONArray();
            lines.add(line);
            examine(d, so, lines, session);
            JSONObject printed = new JSONObject();
            printed.put("printer", args.getString(6));
            printed.put("copies", args.getIntValue(3));
            printed.put("packager_id", args.getIntValue(5));
            list(so, "printed").add(printed);
            JSONObject detail = goods(d, specId);
            detail.put("stockout_id", so.get("stockout_id"));
            detail.put("stockout_no", so.get("stockout_no"));
            detail.put("logistics_no", so.get("logistics_no"));
            detail.put("target_num", line.get("num"));
            JSONObject order = new JSONObject();
            order.put("stockout_id", so.get("stockout_id"));
            order.put("stockout_no", so.get("stockout_no"));
            JSONObject out = new JSONObject();
            out.put("detail_info", detail);
            out.put("stockout_ids", java.util.Collections.singletonList(so.get("stockout_id")));
            out.put("order_no_list", java.util.Collections.singletonList(order));
            out.put("error_list", new ArrayList<>());
            // the pick list's counts before this check: the app moves the checked orders (stockout_ids) over itself
            out.put("examined_num", String.valueOf(pick.getJSONArray("trade_ids").size() - unexamined));
            out.put("unexamine_num", String.valueOf(unexamined));
            return out;
        });
        // args: pick id: the pick list's unchecked orders with their one goods (the wait-check list)
        s.handle("wms.stockout.Sales.getSingleExamineOrderDetail", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.get(0));
            List<JSONObject> out = new ArrayList<>();
            for (Object tradeId : pick.getJSONArray("trade_ids")) {
                JSONObject so = stockoutOfTrade(d, tradeId);
                if (!so.getBooleanValue("examined")) {
                    JSONObject order = goods(d, tradeOf(d, so).getJSONArray("details").getJSONObject(0).get("spec_id"));
                    order.put("stockout_id", so.get("stockout_id"));
                    order.put("logistics_no", so.get("logistics_no"));
                    order.put("logistics_name", so.get("logistics_name"));
                    out.add(order);
                }
            }
            return out;
        });
        // args: pick id, stock-out ids, ship at once, packager, printer: those orders of the pick list checked whole, their waybills printed
        s.handle("wms.stockout.Sales.examineSingleGoodsPickOrder", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.get(0));
            for (Object id : args.getJSONArray(1)) {
                JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", id);
                if (!pick.getJSONArray("trade_ids").contains(so.get("trade_id"))) {
                    throw new IllegalArgumentException("order " + so.getString("stockout_no") + " not in pick list " + pick.getString("pick_no"));
                }
                examine(d, so, tradeOf(d, so).getJSONArray("details"), session);
                JSONObject printed = new JSONObject();
                printed.put("printer", args.getString(4));
                printed.put("packager_id", args.getIntValue(3));
                list(so, "printed").add(printed);
            }
            return null;
        });
        // args: pick id: the pick list's check is closed
        s.handle("wms.stockout.Sales.completeSingleGoodsExamine", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.getIntValue(0));
            pick.put("examine_completed", true);
            return pick.getString("pick_no");
        });
        // with packages registered (setting_check_goods_register_package), args: pick id, {spec_id, barcode}, copies: the next
        // unchecked order of the pick list holding just that goods, to be checked once its package is scanned; nothing changes
        s.handle("wms.stockout.Sales.matchAndFetchSingleGoodsInPickOrder", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.getIntValue(0));
            int specId = args.getJSONObject(1).getIntValue("spec_id");
            for (Object tradeId : pick.getJSONArray("trade_ids")) {
                JSONObject so = stockoutOfTrade(d, tradeId);
                if (!so.getBooleanValue("examined") && tradeOf(d, so).getJSONArray("details").getJSONObject(0).getIntValue("spec_id") == specId) {
                    return singleExamined(d, pick, java.util.Collections.singletonList(so));
                }
            }
            throw new IllegalArgumentException("no unchecked order of pick list " + pick.getString("pick_no") + " holds spec " + specId);
        });
        // args: pick id, stock-out ids, the package's spec id, packager, printer, ship at once: those orders checked whole with the
        // package registered, their waybills printed
        s.handle("wms.stockout.Sales.examineAndRegisterSingleGoodsInPickOrder", (args, session) -> {
            JSONObject pick = ErpStubServer.find(d.getJSONArray("sales_pick_orders"), "pick_id", args.getIntValue(0));
            JSONObject pack = ErpStubServer.find(d.getJSONArray("goods"), "spec_id", args.getIntValue(2));
            if (pack.getIntValue("is_package") != 1) {
                throw new IllegalArgumentException(pack.getString("goods_name") + " is no package");
            }
            List<JSONObject> sos = new ArrayList<>();
            for (Object id : args.getJSONArray(1)) {
                JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", id);
                if (!pick.getJSONArray("trade_ids").contains(so.get("trade_id"))) {
                    throw new IllegalArgumentException("order " + so.getString("stockout_no") + " not in pick list " + pick.getString("pick_no"));
                }
                sos.add(so);
            }
            JSONObject out = singleExamined(d, pick, sos);
            for (JSONObject so : sos) {
                examine(d, so, tradeOf(d, so).getJSONArray("details"), session);
                so.put("package_spec_id", pack.get("spec_id"));
                JSONObject printed = new JSONObject();
                printed.put("printer", args.getString(4));
                printed.put("packager_id", args.getIntValue(3));
                list(so, "printed").add(printed);
            }
            return out;
        });
        // scan once (setting_check_scan_once), args: scanned order, waybill or stock-out no.: the order's goods, checked whole by the page
        s.handle("wms.stockout.Sales.fetchCheckInfo", (args, session) -> {
            JSONObject so = stockoutByNo(d, args.getString(0), -1);
            if (so.getBooleanValue("examined")) {
                throw new IllegalArgumentException("order " + args.getString(0) + " is already checked");
            }
            List<JSONObject> lines = new ArrayList<>();
            for (JSONObject detail : ErpStubServer.rows(tradeOf(d, so).getJSONArray("details"))) {
                JSONObject line = goods(d, detail.get("spec_id"));
                line.put("num", detail.get("num"));
                line.put("stockout_id", so.get("stockout_id"));
                line.put("picker_id", so.getIntValue("picker_id"));
                lines.add(line);
            }
            JSONObject out = new JSONObject();
            out.put("spec_list", lines);
            out.put("stockout_id_list", java.util.Collections.singletonList(so.get("stockout_id")));
            return out;
        });
        // weak serial numbers (goods sn_type 2, 普通验货), args: entered serial number, spec id, stock-out id: the serial number with
        // whether a platform has it registered (platform_out) when it is one of that goods' (goods_sns); an empty one otherwise
        s.handle("goods.GoodsSN.checkWeakSn", (args, session) -> {
            JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", args.getIntValue(2));
            if (orderedNum(d, so, args.getIntValue(1)) == 0) {
                throw new IllegalArgumentException("order " + so.getString("stockout_no") + " holds no spec " + args.get(1));
            }
            JSONObject out = new JSONObject();
            out.put("sn", "");
            for (JSONObject sn : ErpStubServer.rows(d.getJSONArray("goods_sns"))) {
                if (sn.getString("sn").equals(args.getString(0)) && sn.getIntValue("spec_id") == args.getIntValue(1)) {
                    out.put("sn", sn.get("sn"));
                    out.put("platform_out", sn.getIntValue("platform_out"));
                }
            }
            return out;
        });
        // strong serial numbers read by a montage rule (setting open_strong_sn_montage_identify_rule), args: warehouse id, spec id,
        // defect, scanned code, rule (1 a pallet's code, 2 a box's): the serial numbers of that goods in the pallet or box (snList)
        s.handle("goods.GoodsSN.getSnListByRule", (args, session) -> {
            String key = args.getIntValue(4) == 1 ? "pallet_no" : args.getIntValue(4) == 2 ? "box_no" : null;
            if (key == null) {
                throw new IllegalArgumentException("no serial number rule " + args.get(4));
            }
            List<Object> sns = new ArrayList<>();
            for (JSONObject sn : ErpStubServer.rows(d.getJSONArray("goods_sns"))) {
                if (args.getString(3).equals(sn.getString(key)) && sn.getIntValue("warehouse_id") == args.getIntValue(0)
                        && sn.getIntValue("spec_id") == args.getIntValue(1) && sn.getBooleanValue("defect") == args.getBooleanValue(2)) {
                    sns.add(sn.get("sn"));
                }
            }
            JSONObject out = new JSONObject();
            out.put("snList", sns);
            return out;
        });
    }

    /**
     * The answer of a one order one item check (SingleExamineGoodsInPickOrderInfo) for the orders {@code sos} of the pick list: the
     * goods of the first, the orders, the pick list's counts before they are checked.
     */
    private static JSONObject singleExamined(JSONObject d, JSONObject pick, List<JSONObject> sos) {
        int unexamined = 0;
        for (Object tradeId : pick.getJSONArray("trade_ids")) {
            unexamined += stockoutOfTrade(d, tradeId).getBooleanValue("examined") ? 0 : 1;
        }
        JSONObject first = tradeOf(d, sos.get(0)).getJSONArray("details").getJSONObject(0);
        JSONObject detail = goods(d, first.get("spec_id"));
        detail.put("stockout_id", sos.get(0).get("stockout_id"));
        detail.put("stockout_no", sos.get(0).get("stockout_no"));
        detail.put("logistics_no", sos.get(0).get("logistics_no"));
        detail.put("target_num", first.get("num"));
        List<Object> ids = new ArrayList<>();
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject so : sos) {
            ids.add(so.get("stockout_id"));
            JSONObject order = new JSONObject();
            order.put("stockout_id", so.get("stockout_id"));
            order.put("stockout_no", so.get("stockout_no"));
            orders.add(order);
        }
        JSONObject out = new JSONObject();
        out.put("detail_info", detail);
        out.put("stockout_ids", ids);
        out.put("order_no_list", orders);
        out.put("error_list", new ArrayList<>());
        out.put("examined_num", String.valueOf(pick.getJSONArray("trade_ids").size() - unexamined));
        out.put("unexamine_num", String.valueOf(unexamined));
        return out;
    }

    /**
     * The goods of a barcode; for none, the goods of a strong serial number (sn_type 1, goods_sns) that warehouse {@code warehouseId}
     * holds and no checked order used, with that number (sn_no). None for an unknown or used number.
     */
    static List<JSONObject> goodsByCode(JSONObject d, int warehouseId, String code) {
        List<JSONObject> out = ErpStubStockRequests.goodsByBarcode(d, code);
        for (JSONObject sn : ErpStubServer.rows(d.getJSONArray("goods_sns"))) {
            JSONObject g = out.isEmpty() && code.equals(sn.getString("sn")) ? goods(d, sn.get("spec_id")) : null;
            if (g != null && g.getIntValue("sn_type") == 1 && sn.getIntValue("warehouse_id") == warehouseId && !sn.containsKey("stockout_id")) {
                g.put("sn_no", sn.get("sn"));
                g.put("platform_out", sn.getIntValue("platform_out"));
                g.put("contain_num", 1);
                out.add(g);
            }
        }
        return out;
    }

    /** The stock-out of warehouse {@code warehouseId} (below 0: any) whose logistics no., stock-out no. or order no. is {@code no}. */
    static JSONObject stockoutByNo(JSONObject d, String no, int warehouseId) {
        for (JSONObject so : ErpStubServer.rows(d.getJSONArray("sales_stockouts"))) {
            JSONObject trade = null;
            for (JSONObject t : ErpStubServer.rows(d.getJSONArray("sales_orders"))) {
                if (t.getIntValue("trade_id") == so.getIntValue("trade_id")) {
                    trade = t;
                }
            }
            if (trade != null && (warehouseId < 0 || trade.getIntValue("warehouse_id") == warehouseId)
                    && (no.equals(so.getString("logistics_no")) || no.equals(so.getString("stockout_no")) || no.equals(trade.getString("trade_no")))) {
                return so;
            }
        }
        throw new IllegalArgumentException("order " + no + " not found");
    }

    static JSONObject stockoutOfTrade(JSONObject d, Object tradeId) {
        return ErpStubServer.find(d.getJSONArray("sales_stockouts"), "trade_id", tradeId);
    }

    /** The order of a stock-out with its goods to check (TradeDetailInfo). */
    static JSONObject tradeDetail(JSONObject d, JSONObject so) {
        JSONObject trade = tradeOf(d, so);
        JSONObject out = new JSONObject();
        out.put("stockout_id", so.get("stockout_id"));
        out.put("stockout_no", so.get("stockout_no"));
        out.put("trade_no", trade.get("trade_no"));
        out.put("logistics_no", so.get("logistics_no"));
        out.put("stockout_id_list", java.util.Collections.singletonList(so.get("stockout_id")));
        List<JSONObject> details = new ArrayList<>();
        for (JSONObject detail : ErpStubServer.rows(trade.getJSONArray("details"))) {
            JSONObject line = goods(d, detail.get("spec_id"));
            line.put("num", detail.get("num"));
            line.put("stockout_id", so.get("stockout_id"));
            line.put("position_no", ErpStubServer.find(d.getJSONArray("positions"), "position_id", detail.get("position_id")).get("position_no"));
            details.add(line);
        }
        out.put("details", details);
        out.put("suite_list", new ArrayList<>());
        out.put("operator_info", new ArrayList<>());
        out.put("examiner", so.getBooleanValue("examined") ? "checked" : "");
        out.put("picker_id", so.getIntValue("picker_id"));
        return out;
    }

    /**
     * Checks a stock-out with the checked lines (spec_id and num; lines of other stock-outs are skipped): every ordered goods must be
     * there in full, each serial number of a line's sn_list held (goods_sns) and unused. Marks the stock-out examined, its serial
     * numbers used (stockout_id), and keeps the lines and who checked.
     */
    static void examine(JSONObject d, JSONObject so, JSONArray lines, JSONObject session) {
        if (so.getBooleanValue("examined")) {
            throw new IllegalArgumentException("order " + so.getString("stockout_no") + " is already checked");
        }
        List<JSONObject> own = new ArrayList<>();
        for (JSONObject line : ErpStubServer.rows(lines)) {
            if (!line.containsKey("stockout_id") || line.getIntValue("stockout_id") == so.getIntValue("stockout_id")) {
                own.add(line);
            }
        }
        for (JSONObject detail : ErpStubServer.rows(tradeOf(d, so).getJSONArray("details"))) {
            int checked = 0;
            for (JSONObject line : own) {
                if (line.getIntValue("spec_id") == detail.getIntValue("spec_id")) {
                    checked += line.getIntValue("num");
                }
            }
            if (checked != detail.getIntValue("num")) {
                throw new IllegalArgumentException("order " + so.getString("stockout_no") + ": spec " + detail.get("spec_id") + " checked "
                        + checked + " of " + detail.get("num"));
            }
        }
        List<JSONObject> used = new ArrayList<>();
        for (JSONObject line : own) {
            for (Object no : line.getJSONArray("sn_list") == null ? new JSONArray() : line.getJSONArray("sn_list")) {
                JSONObject sn = null;
                for (JSONObject row : ErpStubServer.rows(d.getJSONArray("goods_sns"))) {
                    sn = no.equals(row.getString("sn")) && row.getIntValue("spec_id") == line.getIntValue("spec_id") ? row : sn;
                }
                if (sn == null || sn.containsKey("stockout_id")) {
                    throw new IllegalArgumentException("serial number " + no + " of spec " + line.get("spec_id") + " is not in stock");
                }
                used.add(sn);
            }
        }
        used.forEach(sn -> sn.put("stockout_id", so.get("stockout_id"))); // the serial numbers leave with the order
        so.put("examined", true);
        so.put("examined_goods", own);
        so.put("examiner_id", session.get("uid"));
        tradeOf(d, so).put("status", "checked");
    }

    /** The unchecked orders whose stock-outs share the waybill number {@code no}, when more than one does (ErrorMessage). */
    static List<JSONObject> sharedWaybill(JSONObject d, String no) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject so : ErpStubServer.rows(d.getJSONArray("sales_stockouts"))) {
            if (no.equals(so.getString("logistics_no")) && !so.getBooleanValue("examined")) {
                JSONObject order = new JSONObject();
                order.put("order_id", so.get("stockout_id"));
                order.put("order_no", so.get("stockout_no"));
                order.put("error", so.get("stockout_no"));
                out.add(order);
            }
        }
        return out.size() > 1 ? out : new ArrayList<>();
    }

    /**
     * Keeps the lines (spec_id and its count) of a check that stops short under {@code key} of each stock-out: they must be unchecked
     * and hold the lines' goods.
     */
    static Object keepLines(JSONObject d, List<Object> stockoutIds, String key, JSONArray lines) {
        for (Object id : stockoutIds) {
            JSONObject so = ErpStubServer.find(d.getJSONArray("sales_stockouts"), "stockout_id", id);
            if (so.getBooleanValue("examined")) {
                throw new IllegalArgumentException("order " + so.getString("stockout_no") + " is already checked");
            }
            for (JSONObject line : ErpStubServer.rows(lines)) {
                if (orderedNum(d, so, line.getIntValue("spec_id")) == 0) {
                    throw new IllegalArgumentException("order " + so.getString("stockout_no") + " holds no spec " + line.get("spec_id"));
                }
            }
            so.put(key, lines);
        }
        return null;
    }

    /** The unchecked stock-outs of the pick list holding {@code so} whose orders hold the same goods, {@code so} first. */
    static List<Object> sameGoodsBatch(JSONObject d, JSONObject so) {
        List<Object> ids = new ArrayList<>();
        ids.add(so.get("stockout_id"));
        for (JSONObject pick : ErpStubServer.rows(d.getJSONArray("sales_pick_orders"))) {
            JSONArray trades = pick.getJSONArray("trade_ids");
            if (!trades.contains(so.get("trade_id"))) {
                continue;
            }
            for (Object tradeId : trades) {
                JSONObject other = stockoutOfTrade(d, tradeId);
                if (!ids.contains(other.get("stockout_id")) && !other.getBooleanValue("examined")
                        && goodsOf(d, other).equals(goodsOf(d, so))) {
                    ids.add(other.get("stockout_id"));
                }
            }
        }
        return ids;
    }

    private static java.util.Map<Integer, Integer> goodsOf(JSONObject d, JSONObject so) {
        java.util.Map<Integer, Integer> goods = new java.util.TreeMap<>();
        for (JSONObject detail : ErpStubServer.rows(tradeOf(d, so).getJSONArray("details"))) {
            goods.merge(detail.getIntValue("spec_id"), detail.getIntValue("num"), Integer::sum);
        }
        return goods;
    }

    /** The list {@code key} of a row, made empty on first use. */
    static JSONArray list(JSONObject row, String key) {
        if (row.getJSONArray(key) == null) {
            row.put(key, new JSONArray());
        }
        return row.getJSONArray(key);
    }

    static JSONObject tradeOf(JSONObject d, JSONObject so) {
        return ErpStubServer.find(d.getJSONArray("sales_orders"), "trade_id", so.get("trade_id"));
    }

    /** A goods row of the data set with the fields of GoodsInfo. */
    static JSONObject goods(JSONObject d, Object specId) {
        JSONObject g = new JSONObject();
        g.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", specId));
        return g;
    }

    private static int orderedNum(JSONObject d, JSONObject so, int specId) {
        int n = 0;
        for (JSONObject detail : ErpStubServer.rows(tradeOf(d, so).getJSONArray("details"))) {
            if (detail.getIntValue("spec_id") == specId) {
                n += detail.getIntValue("num");
            }
        }
        return n;
    }

    private static int packedNum(JSONObject so, int specId) {
        int n = 0;
        for (JSONObject box : ErpStubServer.rows(list(so, "boxes"))) {
            for (JSONObject line : ErpStubServer.rows(box.getJSONArray("goods"))) {
                if (line.getIntValue("spec_id") == specId) {
                    n += line.getIntValue("num");
                }
            }
        }
        return n;
    }

    private static JSONObject boxCheckOrder(JSONObject d, JSONObject so) {
        JSONObject out = new JSONObject();
        out.put("stockout_id", so.get("stockout_id"));
        out.put("stockout_logistics_order_id", so.get("logistics_order_rec_id"));
        List<JSONObject> diff = new ArrayList<>();
        for (JSONObject detail : ErpStubServer.rows(tradeOf(d, so).getJSONArray("details"))) {
            JSONObject line = goods(d, detail.get("spec_id"));
            int packed = packedNum(so, detail.getIntValue("spec_id"));
            line.put("num", detail.get("num"));
            line.put("pack_num", packed);
            line.put("diff_num", detail.getIntValue("num") - packed);
            diff.add(line);
        }
        out.put("stockout_pack_diff", diff);
        List<JSONObject> boxes = new ArrayList<>();
        for (JSONObject box : ErpStubServer.rows(list(so, "boxes"))) {
            JSONObject b = new JSONObject();
            b.put("rec_id", box.get("rec_id"));
            b.put("logistics_order_id", box.get("logistics_order_id"));
            b.put("stockout_id", so.get("stockout_id"));
            b.put("logistics_no", so.get("logistics_no"));
            b.put("order_no", so.get("stockout_no"));
            int count = 0;
            for (JSONObject line : ErpStubServer.rows(box.getJSONArray("goods"))) {
                count += line.getIntValue("num");
            }
            b.put("goods_count", count);
            b.put("goods_type_count", box.getJSONArray("goods").size());
            boxes.add(b);
        }
        out.put("stockout_logistics_order_box", boxes);
        return out;
    }
}
