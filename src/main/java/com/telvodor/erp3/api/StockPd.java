package com.telvodor.erp3.api;

import com.telvodor.erp3.annotation.Api;
import com.telvodor.erp3.annotation.TimeOut;
import com.telvodor.erp3.api.dto.PdOrder;
import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.api.impl.SimplePromise;

import java.util.List;
import java.util.Map;

@Api("wms.StockPd")
public interface StockPd {

    @Api(".query")
    SimplePromise<List<PdOrder>> queryPdOrders(String code);

    /**
     * 存储盘点SN
     *
     * @param id   盘点单id
     * @param code sn
     */
    @Api(".insertSNDetail")
    SimplePromise<Integer> insertSNDetail(int id, String code);

    /**
     * 删除SN
     *
     * @param ids SN的id
     */
    @Api(".deleteSNDetail")
    SimplePromise<Void> deleteSNDetail(List<Integer> ids);

    /**
     * 通过盘点单条码或id获取详情
     *
     * @param doc_code_no 盘点单条码
     * @param doc_code_id 盘点单id
     */
    @Api(".getPdaEntryDetail")
    SimplePromise<PdOrderDetail> getPdaEntryDetail(String doc_code_no,
                                                   short doc_code_id);

    /**
     * 盘点单保存等号记录的备注
     *
     * @param spec_id  规格id
     * @param stock_id 盘点单id
     * @param remarks  备注
     */
    @Api(".savePdEntry")
    SimplePromise<Void> savePdEntry(int spec_id,
                                    String stock_id,
                                    String remarks);

    /**
     * 盘点单确认提交
     *
     * @param param 参数
     */
    @Api(".fastPd")
    SimplePromise<Integer> fastPd(Map<String, Object> param,
                                  List<Map<String, Object>> pdPosition);

    /**
     * 多盘点订单上传
     *
     * @param param          滤镜条件 value和keys
     * @param pdPosition     位置和数量
     */
    @Api(".fastPdMutiple")
    @TimeOut(120 * 1000)
    SimplePromise<Void> fastPdMultiple(Map<String, Object> param,
                                       List<Map<String, Object>> pdPosition);

    @Api(".getPdOrderDetail")
    SimplePromise<PdOrderDetail> getPdOrderDetail(String pdNo, short warehouseId);

    @Api(".submitPdDetail")
    SimplePromise<Void> submitPdDetail(int pdId, String details, String requestId);
}
