/*
 * Stand-in part: the requests of replenishment, patrol, lack count and the sales-return screens, answered by the ERP stand-in (see ErpStubServer) from and into its data set, in the form
 * the app's DTOs read (snake_case).
 */
package erpstub;

import com.alibaba.fastjson.JSONObject;

final class ErpStubOrderSupplyRequests {

    private ErpStubOrderSupplyRequests() {
    }

    static void register(ErpStubServer s) {
        JSONObject d = s.data;
    }
}
