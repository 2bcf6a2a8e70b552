/*
 * Stand-in part of the ERP stand-in (see ErpStubServer): the goods master-data requests of the data-maintenance
 * pages (goods weight, barcode, volume), looked up and changed in the data set's goods.
 */
package erpstub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ErpStubDataRequests {

    private ErpStubDataRequests() {
    }

    static void register(ErpStubServer s) {
        JSONObject d = s.data;
        // args: barcode, or warehouse/shop id, barcode (and two flags)
        s.handle("goods.Barcode.searchGoodsByBarcode", (args, session) -> byBarcode(d, args.getString(args.size() == 1 ? 0 : 1)));
        s.handle("setting.GoodsSpec.queryGoodsByBarcode", (args, session) -> byBarcode(d, args.getString(0)));
        s.handle("goods.Weighing.updateSpec", (args, session) -> {
            ErpStubServer.find(d.getJSONArray("goods"), "spec_id", args.getIntValue(0)).put("weight", args.getString(1));
            return null;
        });
        // args: the goods' fields to match ({key: value}), or warehouse id, barcode (and two flags): the goods of that barcode
        s.handle("goods.GoodsSpec.searchGoods", (args, session) -> {
            if (!(args.get(0) instanceof JSONObject)) {
                List<JSONObject> found = ErpStubStockRequests.goodsByBarcode(d, args.getString(1));
                if (found.isEmpty()) {
                    throw new IllegalArgumentException("条码不存在: " + args.getString(1));
                }
                return found;
            }
            JSONObject keys = args.getJSONObject(0);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject goods : ErpStubServer.rows(d.getJSONArray("goods"))) {
                for (String key : keys.keySet()) {
                    if (keys.getString(key).equals(goods.getString(key))) {
                        out.add(goods);
                        break;
                    }
                }
            }
            return out;
        });
        s.handle("goods.Barcode.insert", (args, session) -> {
            JSONObject barcode = new JSONObject();
            barcode.putAll(args.getJSONObject(0));
            d.getJSONArray("goods_barcodes").add(barcode);
            return null;
        });
        s.handle("goods.Weighing.updateGoodsVolume", (args, session) -> {
            JSONObject goods = ErpStubServer.find(d.getJSONArray("goods"), "spec_id", args.getIntValue(1));
            JSONObject sizes = args.getJSONObject(2);
            for (String side : new String[]{"length", "width", "height"}) {
                goods.put(side, sizes.getString("new_" + side));
            }
            return null;
        });
    }

    static List<JSONObject> byBarcode(JSONObject d, String barcode) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject goods : ErpStubServer.rows(d.getJSONArray("goods"))) {
            if (barcode.equals(goods.getString("barcode"))) {
                out.add(goods);
            }
        }
        return out;
    }
}
