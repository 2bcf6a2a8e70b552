/*
 * Stand-in part: the requests of transfers, stock-in and stock-out by order and production, answered by the ERP stand-in (see ErpStubServer) from and into its data set, in the form
 * the app's DTOs read (snake_case).
 */
package erpstub;

import com.alibaba.fastjson.JSONObject;

final class ErpStubStockTransferRequests {

    private ErpStubStockTransferRequests() {
    }

    static void register(ErpStubServer s) {
        JSONObject d = s.data;
    }
}
