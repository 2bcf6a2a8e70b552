/*
 * Stand-in part: the requests of the supply-chain (SC code) screens, answered by the ERP stand-in (see ErpStubServer) from and into its data set, in the form
 * the app's DTOs read (snake_case).
 */
package erpstub;

import com.alibaba.fastjson.JSONObject;

final class ErpStubSupplyChainRequests {

    private ErpStubSupplyChainRequests() {
    }

    static void register(ErpStubServer s) {
        JSONObject d = s.data;
    }
}
