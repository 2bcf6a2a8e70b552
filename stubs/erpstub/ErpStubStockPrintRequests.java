/*
 * Stand-in part: the requests of the box-code and label printing screens, answered by the ERP stand-in (see ErpStubServer) from and into its data set, in the form
 * the app's DTOs read (snake_case).
 */
package erpstub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ErpStubStockPrintRequests {

    private ErpStubStockPrintRequests() {
    }

    static void register(ErpStubServer s) {
        JSONObject d = s.data;
        // no args: the box materials a box code can be made of (queryPackBoxList: the same, on the pack-box page of stock-in)
        for (String name : new String[]{"goods.Goods.allPackBox", "goods.Barcode.queryPackBoxList"}) {
            s.handle(name, (args, session) -> ErpStubServer.rows(d.getJSONArray("pack_box_specs")));
        }
        // args: warehouse id, box code: the box with its goods (spec id 0 for an empty box), count, box material and position
        s.handle("wms.StockSpec.queryBoxGoodsInfo", (args, session) -> boxInfo(d, args.getIntValue(0), args.getString(1)));
        // args: box code or goods barcode, warehouse id, zone id, box material id: the goods it names, with its box capacity
        s.handle("wms.GoodsPack.queryGoodsPackInfo", (args, session) -> {
            String code = args.getString(0);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject box : ErpStubServer.rows(d.getJSONArray("pack_boxes"))) {
                if (box.getIntValue("warehouse_id") == args.getIntValue(1) && box.getString("pack_no").equalsIgnoreCase(code) && box.getIntValue("spec_id") != 0) {
                    JSONObject info = new JSONObject();
                    info.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", box.get("spec_id")));
                    info.put("box_capacity", box.get("num"));
                    out.add(info);
                }
            }
            if (out.isEmpty()) {
                out.addAll(ErpStubStockRequests.goodsByBarcode(d, code));
            }
            if (out.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + code);
            }
            return out;
        });
        // args: warehouse id, barcode, kind, flag: the goods the barcode names, with the warehouse's stock of each
        s.handle("wms.StockSpec.querySpecsByBarcode", (args, session) -> {
            List<JSONObject> out = ErpStubStockRequests.goodsByBarcode(d, args.getString(1));
            if (out.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + args.getString(1));
            }
            for (JSONObject g : out) {
                int stock = 0;
                for (JSONObject row : ErpStubStockRequests.stockRows(d, args.getIntValue(0), g.getIntValue("spec_id"))) {
                    stock += row.getIntValue("stock_num");
                }
                g.put("stock_num", stock);
                g.put("avaliable_num", stock);
            }
            return out;
        });
        // args: warehouse id, box code, spec id, new count, box material id, position id: the box now holds that count of that goods
        s.handle("wms.GoodsSN.updateBoxGoodsNum", (args, session) -> {
            JSONObject box = box(d, args.getIntValue(0), args.getString(1));
            if (args.getIntValue(2) != 0) {
                ErpStubServer.find(d.getJSONArray("goods"), "spec_id", args.get(2));
            }
            if (args.getIntValue(3) < 0) {
                throw new IllegalArgumentException("数量错误: " + args.get(3));
            }
            box.put("spec_id", args.getIntValue(2));
            box.put("num", args.getIntValue(3));
            return null;
        });
        // args: warehouse id, spec id, ?, box material id, ?, ?, count, server printer id (null: printed by Bluetooth): that many new
        // empty box codes, each sent to the printer when one is given
        s.handle("wms.StockSpec.createEmptyBoxes", (args, session) -> {
            int warehouseId = args.getIntValue(0);
            int boxId = args.getIntValue(3);
            if (boxId != 0) {
                ErpStubServer.find(d.getJSONArray("pack_box_specs"), "spec_id", boxId);
            }
            int count = args.getIntValue(6);
            if (count <= 0) {
                throw new IllegalArgumentException("数量错误: " + count);
            }
            JSONObject printer = args.get(7) == null ? null : ErpStubServer.find(d.getJSONArray("printers"), "id", args.get(7));
            List<String> codes = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                JSONObject box = new JSONObject();
                box.put("pack_no", String.format("BX%d%04d", warehouseId, d.getJSONArray("pack_boxes").size() + 1));
                box.put("warehouse_id", warehouseId);
                box.put("spec_id", 0);
                box.put("num", 0);
                box.put("box_id", boxId);
                box.put("position_id", 0);
                box.put("position_no", "");
                d.getJSONArray("pack_boxes").add(box);
                codes.add(box.getString("pack_no"));
                if (printer != null) {
                    JSONObject label = new JSONObject();
                    label.put("printer_id", printer.get("id"));
                    label.put("pack_no", box.get("pack_no"));
                    d.getJSONArray("printed_labels").add(label);
                }
            }
            return codes;
        });
        // args: warehouse id, box code, spec id, count, box material id (0: none chosen), position id: the box is packed again
        // with that count of that goods (box info update, an empty box given its goods)
        s.handle("wms.GoodsPack.refreshBoxGoods", (args, session) -> {
            JSONObject box = box(d, args.getIntValue(0), args.getString(1));
            ErpStubServer.find(d.getJSONArray("goods"), "spec_id", args.get(2));
            if (args.getIntValue(3) < 0) {
                throw new IllegalArgumentException("数量错误: " + args.get(3));
            }
            if (args.getIntValue(4) != 0) {
                ErpStubServer.find(d.getJSONArray("pack_box_specs"), "spec_id", args.get(4));
                box.put("box_id", args.getIntValue(4));
            }
            box.put("spec_id", args.getIntValue(2));
            box.put("num", args.getIntValue(3));
            box.put("position_id", args.getIntValue(5));
            return null;
        });
        registerPackBox(s);
        registerReprint(s);
        registerTags(s);
        registerTagOrders(s);
        // args: warehouse id, position code: the position with the goods it holds (stock labels); or warehouse id, position id,
        // barcode, flag: the rows of the position holding that goods
        s.handle("wms.StockSpec.getPositionStock", (args, session) -> {
            if (args.size() == 2) {
                return ErpStubStockRequests.positionStock(d, args.getIntValue(0), args.getString(1));
            }
            return positionGoods(d, args.getIntValue(0), args.getIntValue(1), args.getString(2));
        });
        // args: warehouse id, position id, barcode, defective: the rows of the position holding the goods of that barcode
        // (stock labels: a goods scanned on the print page); args: warehouse id, barcode: the goods it names (barcode or
        // spec no.; the order query's goods check matches them to the order's lines)
        s.handle("wms.StockSpec.getGoodsByBarcode", (args, session) -> {
            if (args.size() == 2) {
                return ErpStubStockRequests.goodsByBarcode(d, args.getString(1));
            }
            List<Object> out = positionGoods(d, args.getIntValue(0), args.getIntValue(1), args.getString(2));
            if (out.isEmpty()) {
                throw new IllegalArgumentException("货位上无此货品: " + args.getString(2));
            }
            return out;
        });
        // args: warehouse id, kind: the warehouse's server printers (queryPrinterList: the same, on the pack-box page of stock-in)
        for (String name : new String[]{"system.Service.queryPrinters", "system.Service.queryPrinterList"}) {
            s.handle(name, (args, session) -> printers(d, args.getIntValue(0)));
        }
        // args: warehouse id, kind: the names of the warehouse's print services (its server printers)
        s.handle("system.Service.queryPrintServices", (args, session) -> {
            List<Object> out = new ArrayList<>();
            for (JSONObject p : printers(d, args.getIntValue(0))) {
                out.add(p.get("name"));
            }
            return out;
        });
        // args: warehouse id, box codes: each box's label data, printed on the Bluetooth printer by the app (pack and print,
        // reprint, empty boxes, the pack-box page of stock-in, the smart purchase stock-in's list of the goods shelved)
        for (String name : new String[]{"wms.GoodsPack.getPackBoxPrintInfo", "wms.GoodsPack.queryPackBoxPrintData", "wms.StockSpec.getBoxPrintData",
                "wms.StockSpec.getPackPrintData", "wms.GoodsPack.getPackCodePrintData"}) {
            s.handle(name, (args, session) -> {
                List<JSONObject> out = new ArrayList<>();
                for (int i = 0; i < args.getJSONArray(1).size(); i++) {
                    out.add(boxInfo(d, args.getIntValue(0), args.getJSONArray(1).getString(i)));
                }
                return out;
            });
        }
    }

    /** The warehouse's server printers. */
    static List<JSONObject> printers(JSONObject d, int warehouseId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : ErpStubServer.rows(d.getJSONArray("printers"))) {
            if (p.getIntValue("warehouse_id") == warehouseId) {
                out.add(p);
            }
        }
        return out;
    }

    /** The stock rows of the position (by id) holding the goods of that barcode. */
    static List<Object> positionGoods(JSONObject d, int warehouseId, int positionId, String barcode) {
        JSONObject p = ErpStubStockRequests.positionById(d, positionId);
        List<Object> out = new ArrayList<>();
        for (Object row : ErpStubStockRequests.positionStock(d, warehouseId, p.getString("position_no")).getJSONArray("details")) {
            if (barcode.equalsIgnoreCase(((JSONObject) row).getString("barcode"))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Handlers of barcode hang-tags (BarcodeTagVmFragment, BarcodeTagPrintVmFragment). */
    static void registerTags(ErpStubServer s) {
        JSONObject d = s.data;
        // args: warehouse id, barcode, kind, flag: the goods the barcode names
        s.handle("wms.StockSpec.queryGoodsByBarcode", (args, session) -> {
            List<JSONObject> out = ErpStubStockRequests.goodsByBarcode(d, args.getString(1));
            if (out.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + args.getString(1));
            }
            return out;
        });
        // args: server printer id, goods [{spec_id, print_count, zone_id?, provider_id?}], copies: a hang-tag per goods and count
        // goes to the printer's queue
        s.handle("system.Service.printBarcodeTags", (args, session) -> {
            JSONObject printer = ErpStubServer.find(d.getJSONArray("printers"), "id", args.get(0));
            for (JSONObject g : ErpStubServer.rows(args.getJSONArray(1))) {
                ErpStubServer.find(d.getJSONArray("goods"), "spec_id", g.get("spec_id"));
                if (g.getIntValue("print_count") <= 0) {
                    throw new IllegalArgumentException("数量错误: " + g.get("print_count"));
                }
                JSONObject label = new JSONObject();
                label.put("printer_id", printer.get("id"));
                label.put("spec_id", g.get("spec_id"));
                label.put("print_count", g.get("print_count"));
                d.getJSONArray("printed_labels").add(label);
            }
            return null;
        });
        // args: warehouse id, print service (a server printer's name), goods [{spec_id, num, zone_id?, provider_id?}]: that
        // many tags of each goods go to the service's printer (tag mode)
        s.handle("system.Service.printGoodsTags", (args, session) -> {
            JSONObject printer = ErpStubServer.find(d.getJSONArray("printers"), "name", args.get(1));
            for (JSONObject g : ErpStubServer.rows(args.getJSONArray(2))) {
                ErpStubServer.find(d.getJSONArray("goods"), "spec_id", g.get("spec_id"));
                if (g.getIntValue("num") <= 0) {
                    throw new IllegalArgumentException("数量错误: " + g.get("num"));
                }
                JSONObject label = new JSONObject();
                label.put("printer_id", printer.get("id"));
                label.put("spec_id", g.get("spec_id"));
                label.put("print_count", g.get("num"));
                d.getJSONArray("printed_labels").add(label);
            }
            return new ArrayList<>();
        });
    }

    /** Handlers of the hang-tag searches by order and by goods no. (BarcodeTagVmFragment, BarcodeTagPrintVmFragment). */
    static void registerTagOrders(ErpStubServer s) {
        JSONObject d = s.data;
        // args: warehouse id, search type (0: all): the warehouse's purchase orders
        s.handle("purchase.PurchaseOrder.queryPurchaseOrder", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : ErpStubServer.rows(d.getJSONArray("purchase_orders"))) {
                if (o.getIntValue("warehouse_id") == args.getIntValue(0)) {
                    JSONObject row = new JSONObject();
                    row.put("purchase_no", o.get("purchase_no"));
                    row.put("provider_name", o.get("provider_name"));
                    row.put("remark", o.getString("remark"));
                    out.add(row);
                }
            }
            return out;
        });
        // args: warehouse id, ?: the warehouse's numbered stock-ins
        s.handle("wms.stockin.Base.getStockinOrderList", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : ErpStubServer.rows(d.getJSONArray("stockin_orders"))) {
                if (o.getIntValue("warehouse_id") == args.getIntValue(0) && o.getString("stockin_no") != null) {
                    JSONObject row = new JSONObject();
                    row.put("stockin_no", o.get("stockin_no"));
                    row.put("purchase_no", o.get("purchase_no"));
                    row.put("provider_name", o.get("provider_name"));
                    out.add(row);
                }
            }
            return out;
        });
        // args: order no., warehouse id, zone id, type (3: a purchase order, 4: a stock-in): the order's goods, a label per piece
        s.handle("wms.StockBarcode.getPrintData", (args, session) -> {
            JSONObject o = tagOrder(d, args.getIntValue(3) == 3, args.getString(0));
            if (o.getIntValue("warehouse_id") != args.getIntValue(1)) {
                throw new IllegalArgumentException("单号不存在: " + args.getString(0));
            }
            return tagGoods(d, o, "print_count");
        });
        // args: order nos., type (4: purchase orders, 6: stock-ins): the orders' goods, a tag per piece
        s.handle("wms.stockout.Sales.queryTagsPrintDetail", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            for (int i = 0; i < args.getJSONArray(0).size(); i++) {
                out.addAll(tagGoods(d, tagOrder(d, args.getIntValue(1) == 4, args.getJSONArray(0).getString(i)), "num"));
            }
            return out;
        });
    }

    /** The purchase order or the stock-in of that number. */
    static JSONObject tagOrder(JSONObject d, boolean purchase, String no) {
        for (JSONObject o : ErpStubServer.rows(d.getJSONArray(purchase ? "purchase_orders" : "stockin_orders"))) {
            if (no.equalsIgnoreCase(o.getString(purchase ? "purchase_no" : "stockin_no"))) {
                return o;
            }
        }
        throw new IllegalArgumentException("单号不存在: " + no);
    }

    /** The goods of the order's lines, each with the order's provider and the line's count under that key. */
    static List<JSONObject> tagGoods(JSONObject d, JSONObject order, String countKey) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject line : ErpStubServer.rows(order.getJSONArray("details"))) {
            JSONObject row = new JSONObject();
            row.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", line.get("spec_id")));
            row.put("provider_id", order.getIntValue("provider_id"));
            row.put(countKey, line.getIntValue("num"));
            out.add(row);
        }
        return out;
    }

    /** Handlers of box code reprint (NewPackBoxReprintFragment). */
    static void registerReprint(ErpStubServer s) {
        JSONObject d = s.data;
        // args: warehouse id, box code: the box with its goods, as queryBoxGoodsInfo gives it
        s.handle("wms.StockSpec.queryBoxGoods", (args, session) -> boxInfo(d, args.getIntValue(0), args.getString(1)));
        // args: warehouse id, spec id: the warehouse's box codes holding that goods, a row {pack_no, num} each
        // (getGoodsPackNos, queryPackHistory: the same, on the pack and print page and the pack-box page of stock-in)
        for (String name : new String[]{"wms.GoodsPack.queryPackNosBySpec", "wms.GoodsPack.getGoodsPackNos", "wms.StockSpec.queryPackHistory"}) s.handle(name, (args, session) -> {
            ErpStubServer.find(d.getJSONArray("goods"), "spec_id", args.get(1));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject box : ErpStubServer.rows(d.getJSONArray("pack_boxes"))) {
                if (box.getIntValue("warehouse_id") == args.getIntValue(0) && box.getIntValue("spec_id") == args.getIntValue(1)) {
                    JSONObject row = new JSONObject();
                    row.put("pack_no", box.get("pack_no"));
                    row.put("num", box.get("num"));
                    out.add(row);
                }
            }
            return out;
        });
        // args: server printer id, box codes, copies: a label per box code goes to the printer's queue (printPackNos: the same,
        // on the pack and print page; remotePrint: the pack-box page of stock-in)
        for (String name : new String[]{"system.Service.printPackBoxLabels", "system.Service.printPackNos", "system.Service.remotePrint"}) s.handle(name, (args, session) -> {
            JSONObject printer = ErpStubServer.find(d.getJSONArray("printers"), "id", args.get(0));
            for (int i = 0; i < args.getJSONArray(1).size(); i++) {
                JSONObject box = null;
                for (JSONObject b : ErpStubServer.rows(d.getJSONArray("pack_boxes"))) {
                    if (b.getString("pack_no").equals(args.getJSONArray(1).getString(i))) {
                        box = b;
                    }
                }
                if (box == null) {
                    throw new IllegalArgumentException("箱码不存在: " + args.getJSONArray(1).getString(i));
                }
                JSONObject label = new JSONObject();
                label.put("printer_id", printer.get("id"));
                label.put("pack_no", box.get("pack_no"));
                label.put("copies", args.get(2));
                d.getJSONArray("printed_labels").add(label);
            }
            return null;
        });
    }

    /** Handlers of pack and print (NewPackBoxPrintFragment, NewGoodsPackBoxFragment). */
    static void registerPackBox(ErpStubServer s) {
        JSONObject d = s.data;
        // args: goods barcode, warehouse id, zone id, box material id: the goods, with how many go into a box of that material
        s.handle("wms.StockShelve.getStall", (args, session) -> {
            List<JSONObject> out = ErpStubStockRequests.goodsByBarcode(d, args.getString(0));
            if (out.isEmpty()) {
                throw new IllegalArgumentException("条码不存在: " + args.getString(0));
            }
            for (JSONObject g : out) {
                capacity(d, g, args.getIntValue(1), args.getIntValue(3));
            }
            return out;
        });
        // args: spec id, warehouse id, zone id, box material id (0: none chosen): the goods with how many go into a box of that material
        s.handle("wms.GoodsPack.getGoodsPackInfo", (args, session) -> {
            JSONObject g = new JSONObject();
            g.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", args.get(0)));
            if (args.getIntValue(3) != 0) {
                ErpStubServer.find(d.getJSONArray("pack_box_specs"), "spec_id", args.get(3));
            }
            return capacity(d, g, args.getIntValue(1), args.getIntValue(3));
        });
        // args: warehouse id, spec id, goods per box, box material id, position id, ?, box count, server printer id (null: printed by
        // Bluetooth): that many new box codes, each holding that many of the goods, each sent to the printer when one is given
        // (packBox: the same, on the pack-box page of stock-in)
        for (String name : new String[]{"wms.GoodsPack.submitPackBox", "wms.StockSpec.packBox"}) s.handle(name, (args, session) -> {
            int warehouseId = args.getIntValue(0);
            ErpStubServer.find(d.getJSONArray("goods"), "spec_id", args.get(1));
            if (args.getIntValue(2) <= 0 || args.getIntValue(6) <= 0) {
                throw new IllegalArgumentException("数量错误: " + args.get(2) + " x " + args.get(6));
            }
            if (args.getIntValue(3) != 0) {
                ErpStubServer.find(d.getJSONArray("pack_box_specs"), "spec_id", args.get(3));
            }
            JSONObject printer = args.get(7) == null ? null : ErpStubServer.find(d.getJSONArray("printers"), "id", args.get(7));
            List<String> codes = new ArrayList<>();
            for (int i = 0; i < args.getIntValue(6); i++) {
                JSONObject box = new JSONObject();
                box.put("pack_no", String.format("BX%d%04d", warehouseId, d.getJSONArray("pack_boxes").size() + 1));
                box.put("warehouse_id", warehouseId);
                box.put("spec_id", args.getIntValue(1));
                box.put("num", args.getIntValue(2));
                box.put("box_id", args.getIntValue(3));
                box.put("position_id", args.getIntValue(4));
                box.put("position_no", "");
                d.getJSONArray("pack_boxes").add(box);
                codes.add(box.getString("pack_no"));
                if (printer != null) {
                    JSONObject label = new JSONObject();
                    label.put("printer_id", printer.get("id"));
                    label.put("pack_no", box.get("pack_no"));
                    d.getJSONArray("printed_labels").add(label);
                }
            }
            return codes;
        });
    }

    /** The goods with its box capacity, most and least in a box of that material in the warehouse (0 when none is set). */
    static JSONObject capacity(JSONObject d, JSONObject g, int warehouseId, int boxId) {
        g.put("box_capacity", 0);
        g.put("max_capacity", 0);
        g.put("min_capacity", 0);
        for (JSONObject c : ErpStubServer.rows(d.getJSONArray("goods_pack"))) {
            if (c.getIntValue("warehouse_id") == warehouseId && c.getIntValue("spec_id") == g.getIntValue("spec_id")
                    && c.getIntValue("box_id") == boxId) {
                g.put("box_capacity", c.get("box_capacity"));
                g.put("max_capacity", c.get("max_capacity"));
                g.put("min_capacity", c.get("min_capacity"));
            }
        }
        return g;
    }

    /** The box of that code in the warehouse, with its goods (spec id 0 for an empty box), count, box material and position. */
    static JSONObject boxInfo(JSONObject d, int warehouseId, String packNo) {
        JSONObject box = box(d, warehouseId, packNo);
        JSONObject info = new JSONObject();
        if (box.getIntValue("spec_id") != 0) {
            info.putAll(ErpStubServer.find(d.getJSONArray("goods"), "spec_id", box.get("spec_id")));
        }
        info.put("spec_id", box.getIntValue("spec_id"));
        info.put("pack_no", box.get("pack_no"));
        info.put("pack_id", box.get("pack_no"));
        info.put("num", box.get("num"));
        info.put("box_id", box.get("box_id"));
        if (box.getIntValue("box_id") != 0) {
            info.put("box_spec_name", ErpStubServer.find(d.getJSONArray("pack_box_specs"), "spec_id", box.get("box_id")).get("name"));
        }
        info.put("position_id", box.get("position_id"));
        info.put("position_no", box.get("position_no"));
        return info;
    }

    /** The box of that code in the warehouse. */
    static JSONObject box(JSONObject d, int warehouseId, String packNo) {
        for (JSONObject box : ErpStubServer.rows(d.getJSONArray("pack_boxes"))) {
            if (box.getIntValue("warehouse_id") == warehouseId && box.getString("pack_no").equalsIgnoreCase(packNo)) {
                return box;
            }
        }
        throw new IllegalArgumentException("箱码不存在: " + packNo);
    }
}
