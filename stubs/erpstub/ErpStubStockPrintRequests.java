/*
 * Stand-in part: the requests of the box-code and label printing screens, answered by the ERP stand-in (see ErpStubServer) from and into its data set, in the form
 * the app's DTOs read (snake_case).
 */
package erpstub;

import com.alibaba.fastjson.JSONObject;

final class ErpStubStockPrintRequests {

    private ErpStubStockPrintRequests() {
    }

    static void register(ErpStubServer s) {
        JSONObject d = s.data;
    }
}
