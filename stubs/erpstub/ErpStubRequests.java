/*
 * The request names the ERP stand-in answers (part of the stand-in, see ErpStubServer): each looks up or changes
 * the data set from the arguments, in the form the app's DTOs read (snake_case).
 */
package erpstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ErpStubRequests {

    private ErpStubRequests() {
    }

    static void register(ErpStubServer s) {
        JSONObject d = s.data;
        s.handle("setting.PdaAdapted.all", (args, session) -> d.getJSONArray("pda_devices"));
        s.handle("setting.Warehouse.mine", (args, session) -> {
            JSONArray mine = employee(d, session).getJSONArray("warehouses");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject w : ErpStubServer.rows(d.getJSONArray("warehouses"))) {
                if (mine.contains(w.getIntValue("warehouse_id"))) {
                    out.add(w);
                }
            }
            return out;
        });
        s.handle("setting.EmployeeRights.currentPDA", (args, session) -> {
            List<JSONObject> out = new ArrayList<>();
            JSONArray codes = employee(d, session).getJSONArray("rights");
            for (int i = 0; i < codes.size(); i++) {
                JSONObject right = new JSONObject();
                right.put("rec_id", i + 1);
                right.put("right_code", codes.getString(i));
                out.add(right);
            }
            return out;
        });
        s.handle("setting.SysSetting.getBatchByPda", (args, session) -> values(d, args.getJSONArray(0), args.get(1)));
        s.handle("setting.SysSetting.queryConfig", (args, session) -> values(d, args.getJSONArray(0), args.get(1)));
        s.handle("setting.SysSetting.getConfig", (args, session) -> d.getJSONObject("config"));
        s.handle("setting.Logistics.getLogisticsList", (args, session) -> d.getJSONArray("logistics"));
        s.handle("setting.PurchaseProvider.listByRight", (args, session) -> d.getJSONArray("providers"));
        ErpStubStockRequests.register(s);
        ErpStubDataRequests.register(s);
        ErpStubOrderRequests.register(s);
        ErpStubOrderCheckRequests.register(s);
        ErpStubOrderShipRequests.register(s);
        ErpStubOrderSupplyRequests.register(s);
        ErpStubStockTransferRequests.register(s);
        ErpStubStockShelveRequests.register(s);
        ErpStubStockNoOrderRequests.register(s);
        ErpStubStockPrintRequests.register(s);
        ErpStubSupplyChainRequests.register(s);
    }

    /** The values of the given keys, from the warehouse's settings over the seller's config. */
    static JSONObject values(JSONObject d, JSONArray keys, Object warehouseId) {
        JSONObject all = new JSONObject();
        all.putAll(d.getJSONObject("config"));
        JSONObject settings = d.getJSONObject("settings").getJSONObject(String.valueOf(warehouseId));
        if (settings != null) {
            all.putAll(settings);
        }
        if (keys == null) {
            return all;
        }
        JSONObject out = new JSONObject();
        for (int i = 0; i < keys.size(); i++) {
            if (all.containsKey(keys.getString(i))) {
                out.put(keys.getString(i), all.get(keys.getString(i)));
            }
        }
        return out;
    }

    static JSONObject employee(JSONObject d, JSONObject session) {
        return ErpStubServer.find(d.getJSONArray("employees"), "employee_id", session.getIntValue("uid"));
    }
}
