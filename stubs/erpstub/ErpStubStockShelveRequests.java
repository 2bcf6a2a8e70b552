/*
 * Stand-in part: the requests of the shelving screens, answered by the ERP stand-in (see ErpStubServer) from and into its data set, in the form
 * the app's DTOs read (snake_case).
 */
package erpstub;

import com.alibaba.fastjson.JSONObject;

final class ErpStubStockShelveRequests {

    private ErpStubStockShelveRequests() {
    }

    static void register(ErpStubServer s) {
        JSONObject d = s.data;
    }
}
