package com.telvodor.erp3.api;

import com.telvodor.erp3.annotation.Api;
import com.telvodor.erp3.api.dto.StockPositionInfoDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.api.dto.stock.GoodsPackInfo;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.api.dto.stock.PositionStockInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.dto.stock.StockGoodsInfo;
import com.telvodor.erp3.api.dto.stock.StockGoodsInfoByGoodsNo;
import com.telvodor.erp3.api.dto_pure.base.EmptyPositionInfo;
import com.telvodor.erp3.api.dto_pure.stock.GoodsStockSpec;
import com.telvodor.erp3.api.dto_pure.stock.PositionLastQcRecord;
import com.telvodor.erp3.api.impl.SimplePromise;

import java.util.List;
import java.util.Map;

@Api("wms.StockSpec")
public interface Stock {
    @Api(".querySpec")
    SimplePromise<List<StockSpecInfo>> querySpec(short stockType, String barcode, int isGoodsNo, boolean ifInitSort);

    @Api(".querySpecByGoodsNo")
    SimplePromise<List<StockSpecInfo>> querySpecByGoodsNo(short stockType, Map<String, Object> goods, boolean ifInitSort, boolean needWarning);

    @Api(".querySpecBySpecUp")
    SimplePromise<List<StockSpecInfo>> querySpecBySpecUp(short stockType, String barcode, int isNos, boolean ifInitSort);

    /**
     * The remote name is spelled Contails and must keep that spelling. Only the Java name reads
     * Contains, and the same applies to queryDetailByPositionContainsZeroStock.
     */
    @Api(".querySpecContailsZeroStock")
    SimplePromise<List<StockSpecInfo>> querySpecContainsZeroStock(short stockType, String specCodeOrId, int isSpecNo, boolean isExcludeSuits);

    @Api(".querySpecContailsZeroStockAndPick")
    SimplePromise<List<StockSpecInfo>> querySpecContainsZeroStockAndPick(short stockType, String barcode, int isNo, boolean isExcludeSuits, int off);

    /**
     * off is the second argument here but the last one in querySpecContainsZeroStockAndPick.
     * Callers switching between the two must reorder their arguments.
     */
    @Api(".querySpecContainZeroStockBySpecId")
    SimplePromise<List<StockSpecInfo>> querySpecContainZeroStockBySpecId(short stockType, int off, String specCodeOrId, int isSpecNo, boolean isExcludeSuits);

    /**
     * This uses the same remote name and the same parameters as querySpec, and only the reply type
     * differs. A change to that call's arguments has to be made in both methods.
     */
    @Api(".querySpec")
    SimplePromise<List<GoodsStockSpec>> querySpecOfGoods(short stockType, String barcode, int isGoodsNo, boolean ifInitSort);

    @Api(".querySpecListByGoods")
    SimplePromise<StockGoodsInfoByGoodsNo> querySpecListByGoods(Map<String, Object> goods);

    @Api(".queryStockSpec")
    SimplePromise<List<SmartGoodsInfo>> queryStockSpec(short stockType, int positionId, List<Integer> specIds);

    @Api(".queryDetailByPosition")
    SimplePromise<PositionStockInfo> queryDetailByPosition(short stockType, String positionCode);

    @Api(".queryDetailByPositionContailsZeroStock")
    SimplePromise<PositionStockInfo> queryDetailByPositionContainsZeroStock(short stockType, String positionCodeOrId);

    /**
     * This call names the wms.StockPd service in full even though it is declared in this
     * interface.
     */
    @Api("wms.StockPd.queryLastQcRecord")
    SimplePromise<List<PositionLastQcRecord>> queryLastQcRecord(short stockType, int positionId);

    @Api(".recentEmptyPosition")
    SimplePromise<List<EmptyPositionInfo>> recentEmptyPosition(short stockType, String prepositionCode);

    @Api(".smartScanInPositionInfo")
    SimplePromise<List<SmartGoodsInfo>> smartScanInPositionInfo(short stockType, String positioinCode);

    @Api(".smartScanIn")
    SimplePromise<List<SmartGoodsInfo>> smartScanIn(short stockType, String barcode);

    @Api(".smartScanInEx")
    SimplePromise<List<SmartGoodsInfoEx>> smartScanInEx(short stockType, String barcode, int shopId, int sourceOrderId);

    @Api(".smartScanInNoStock")
    SimplePromise<List<SmartGoodsInfo>> smartScanInNoStock(short stockType, String barcode);

    @Api(".smartScanForStockin")
    SimplePromise<List<SmartGoodsInfo>> smartScanForStockin(short stockType, String barcode);

    @Api(".smartScanForStockinEx")
    SimplePromise<List<StockGoodsInfo>> smartScanForStockinEx(short stockType, String barcode, boolean hasUnfinishOrder, int sourceOrderId);

    @Api("wms.GoodsPack.scan")
    SimplePromise<GoodsPackInfo> scanGoodsPack(short stockType, String barcode);

    /**
     * This has the same remote name as scanGoodsPack, but the reply is read as BoxGoodsInfo. Here
     * stockType is a boxed Short, so unlike every other method in this interface a null can be
     * passed.
     */
    @Api("wms.GoodsPack.scan")
    SimplePromise<BoxGoodsInfo> scanBoxGoods(Short stockType, String barcode);

    @Api("wms.GoodsPack.queryPackNoByPosition")
    SimplePromise<List<BoxGoodsInfo>> queryPackNoByPosition(short stockType, String positionCode);

    @Api(".getDetailStock")
    SimplePromise<Integer> getDetailStock(short stockType, int specId, int positionId, boolean needCheckWarning, int sourceOrderId, String value);

    @Api(".getAllPositionStock")
    SimplePromise<List<PickPositionData>> getAllPositionStock(short stockType, int specId, boolean needCheckWarning);

    @Api(".getStockDetailUsing")
    SimplePromise<List<PickPositionData>> getStockDetailUsing(short stockType, int specId, boolean needCheckWarning);

    /**
     * Unlike the other queries here, this one takes no stockType.
     */
    @Api(".queryPositionSpec")
    SimplePromise<List<StockPositionInfoDetail>> queryPositionSpec(int positionId, int isOnly, String specCodeOrId, boolean isExcludeSuits);

    /**
    根据库位ID，库位类型和规格条码获取规格
     * @param queryParam 查询参数
     */
    @Api("wms.StockPd.getPositionNumBySpec")
    SimplePromise<List<PositionCheckGoodsDetail>> getPositionNumBySpec(short stockType, List<Map<String, Object>> queryParam);

    /**
     * 库位批量库存盘点
     * @param stockType 仓库类型
     * @param queryParam 查询参数 {
     *                  spec_nos:被盘点的商品spec_no,
     *                  quality_nos:商品品质,
     *                  productdate_begin:商品有效期开始时间,
     *                  productdate_end：商品有效期结束时间,
     *                  expire_begin:商品生产日期开始时间,
     *                  expire_end:商品生产日期结束时间,
     *                  lot_num：批号，
     *                  mutipe_barcodes: 多码
     *      }
     * @param areaId 仓库ID
     */
    @Api("wms.StockPd.queryQcResultByGoods")
    SimplePromise<List<PositionCheckGoodsDetail>> queryQcResultByGoods(short stockType, List<Map<String, Object>> queryParam, byte areaId);

    /**
     * 规格盘点
     * @param stockType 仓库类型
     * @param areaId 库位ID
     * @param spec_nos 待盘点的规格编号
     * @param hasDetail 是否返回详细数据
     * @param remark 盘点备注：确认盘点时，用户填写的备注
     */
    @Api("wms.StockPd.queryTopQcResult")
    SimplePromise<List<PositionCheckGoodsDetail>> queryTopQcResult(short stockType, boolean hasDetail, int areaId, String spec_nos, String remark);

    /**
     * 盘点结果最终确认
     * @param stockType 仓库类型
     * @param qcResultTop 库位编号和库位ID的list
     * @param remark 备注
     */
    @Api("wms.StockPd.comfirmQcResult")
    SimplePromise<Integer> comfirmQcResult(short stockType, List<Map<String, Object>> qcResultTop, String remark, byte areaId);

    /**
     * 取消PDA操作
     */
    @Api("wms.StockPd.pdaCancelOperator")
    SimplePromise<Void> pdaCancelOperator(int cancelId);

    /**
     * 批量获取规格sn
     */
    @Api(".batchCheckAndPickMoreResult")
    SimplePromise<Map<String, Integer>> batchCheckAndPickMoreResult(short stockType, int specId, int positionId);
}
