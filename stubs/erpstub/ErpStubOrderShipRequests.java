/*
 * Stand-in part: the requests of consigning, counter sale, weighing, staff registering and extra waybills, answered by the ERP stand-in (see ErpStubServer) from and into its data set, in the form
 * the app's DTOs read (snake_case).
 */
package erpstub;

import com.alibaba.fastjson.JSONObject;

final class ErpStubOrderShipRequests {

    private ErpStubOrderShipRequests() {
    }

    static void register(ErpStubServer s) {
        JSONObject d = s.data;
    }
}
