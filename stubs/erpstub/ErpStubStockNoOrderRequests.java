/*
 * Stand-in part: the requests of stock-in and stock-out without an order and of the return QC baskets, answered by the ERP stand-in (see ErpStubServer) from and into its data set, in the form
 * the app's DTOs read (snake_case).
 */
package erpstub;

import com.alibaba.fastjson.JSONObject;

final class ErpStubStockNoOrderRequests {

    private ErpStubStockNoOrderRequests() {
    }

    static void register(ErpStubServer s) {
        JSONObject d = s.data;
    }
}
