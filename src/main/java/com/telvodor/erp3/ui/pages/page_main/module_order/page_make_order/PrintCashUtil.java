/*
 * Prints a sales receipt on a CPCL printer from a template of nodes. Each node is drawn as static
 * text, the print time, a row of fields, a goods table, or a single value looked up by field name.
 * init must be called first. printCash then runs getPageHeight, which pins every node to left 20,
 * assigns each its top, builds the goods row maps and stamps each with a current_top, all before
 * any drawing reads those positions. Values come from the trade bean turned into a map, from
 * cached shop settings on the application and from the logged-in user name.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import com.qr.print.PrintPP_CPCL;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.base.PrintTableInfo;
import com.telvodor.erp3.api.dto.base.PrintTemplateBody;
import com.telvodor.erp3.api.dto.base.PrintTemplateNode;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.utils.BeanUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class PrintCashUtil {
    private PrintPP_CPCL mPrintPPCpcl;
    private Erp3Application mApp;
    private PrintTemplateBody mPrintTemplateBody;
    private TradeInfoVo mTradeInfo;
    private int mSalesType;
    /**
     * The trade bean as a field-name map, built in printCash after the page height is computed;
     * getValue's default case reads it.
     */
    Map<String,Object> mTradeInfoMap;
    /**
     * One map per goods item, built only when the template has a details node with columns;
     * otherwise it stays null and goods_amount prints 0.
     */
    List<Map<String,Object>> mGoodsListMap;

    /**
     * Only stores references. A salesType of 0 selects the offline shop and warehouse names in
     * getValue, and any other value selects the online ones.
     */
    public void init(Erp3Application application, PrintPP_CPCL pPrint, PrintTemplateBody printTemplateBody, TradeInfoVo tradeInfo, int salesType){
        mApp = application;
        mPrintPPCpcl = pPrint;
        mPrintTemplateBody = printTemplateBody;
        mTradeInfo = tradeInfo;
        mSalesType = salesType;
    }

    /**
     * Returns true only when the printer's print call answers exactly "Ok".
     */
    public boolean printCash(){
        //初始化打印页属性
        mPrintPPCpcl.pageSetup(mPrintTemplateBody.getWidth(), getPageHeight());

        // Built after getPageHeight has run as the pageSetup argument; no node is drawn before
        // this, since getValue's default case depends on it.
        mTradeInfoMap = BeanUtils.beanToMap(mTradeInfo);

        for(PrintTemplateNode node : mPrintTemplateBody.getNodes()){

            //打印文本
            switch (node.getField()){
                case "StaticText":
                    mPrintPPCpcl.drawText(node.getCurrentLeft(), node.getCurrentTop(), mPrintTemplateBody.getWidth(), node.getHeight(), node.getValue()
                            , node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
                    break;
                case "PrintTime":
                    // Uses the device's local time at the moment of printing, appended after the
                    // node's label text.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = simpleDateFormat.format(new Date());
                    mPrintPPCpcl.drawText(node.getCurrentLeft(), node.getCurrentTop(), mPrintTemplateBody.getWidth(), node.getHeight(), node.getText() + time
                            , node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
                    break;
                case "SingleRow":
                    printSingleRow(node);
                    break;
                // These node kinds draw nothing here, yet each still advanced the layout by one
                // line in getPageHeight.
                case "PagePosition":
                case "PageBlock":
                case "PageCount":
                case "PageIndex":
                case "MultipleRow":
                case "Rectangle":
                case "image":
                case "Vertical":
                case "Horizontal":
                    break;
                default:
                    // Every other field, the details table included, is handled by printTradeInfo.
                    printTradeInfo(node);
                    break;
            }
        }

        return "Ok".equals(mPrintPPCpcl.print(0,0));
    }

    private void printSingleRow(PrintTemplateNode node) {
        // A row without children draws nothing but has still been given one line of height in
        // getPageHeight.
        if(node.getNodes() == null || node.getNodes().size() == 0){
            return;
        }

        int currentLeft = node.getCurrentLeft() ;
        int rectWidth = mPrintTemplateBody.getWidth() - 10;
        int itemLength = node.getNodes().size();
        for(PrintTemplateNode item : node.getNodes()){
            String text = getValue(item.getField());
            // A zero width shares rectWidth by the count of items left. Page width 400 gives rectWidth 390, so
            // the first of 3 items is 130 wide at left 20, and the next starts at 20 + 133.
            int width = item.getWidth() == 0 ? rectWidth / itemLength : item.getWidth();
            mPrintPPCpcl.drawText(currentLeft, node.getCurrentTop(), item.getWidth() == 0 ? rectWidth / itemLength : item.getWidth()
                    , item.getHeight(), item.getText() + text
                    , item.getFontSize(), 0, item.getFontWeight(), item.getTextDecoration(), false);
            rectWidth -= (width - 3);
            // All items share the parent's top, so the whole row prints on one line.
            currentLeft += (width + 3);
            itemLength--;
        }
    }

    private void printTradeInfo(PrintTemplateNode node) {

        if("details".equals(node.getField())){
            // Each table line is fontUnit+8 high, the same step getPageHeight uses; for example,
            // fontUnit 16 gives 24.
            int rectHeight = node.getFontUnit() + 8;
            if(node.getCols() != null && node.getCols().size() > 0){
                //去除已隐藏列
                List<PrintTableInfo>  colsInfo = StreamSupport.stream(node.getCols()).filter(col -> col.getHide() == 0)
                        .collect(Collectors.toList());
                // A zero template width splits the page width less 10 among the visible columns.
                // With page width 400 and 3 visible columns each is 130 wide, so the columns start
                // at left, left+130 and left+260.
                int width =  node.getWidth() == 0 ? (mPrintTemplateBody.getWidth() - 10) / colsInfo.size() : node.getWidth() / colsInfo.size();
                //打印表头
                if(node.getHeader() == 1){
                    // These values estimate how many lines each title wraps to; the header's
                    // height on the page was already reserved by getPageHeight.
                    int charNum;
                    int rowHide = 1;
                    int col = 0;
                    for(PrintTableInfo colInfo : colsInfo){
                        mPrintPPCpcl.drawText(node.getCurrentLeft() + width*col, node.getCurrentTop(), width, rectHeight
                                , colInfo.getTitle(), node.getFontSize(), 0, 0, false, true);
                        charNum = (int) Math.rint(width / node.getFontUnit());
                        int hide = (int) Math.ceil(colInfo.getTitle().length() / (double)charNum);
                        rowHide = rowHide < hide ? hide : rowHide;
                        col++;
                    }
                }
                //打印表格内容
                for(Map<String,Object> mapGoods : mGoodsListMap){
                    // Each row is drawn at the current_top stored in its map by getPageHeight, so
                    // row positions never depend on the order of drawing.
                    int col = 0;
                    for(PrintTableInfo colInfo : colsInfo){
                        // The seq column shows the row's 1-based position in the goods list rather
                        // than a bean field.
                        if(colInfo.getField().equals("seq")){
                            mPrintPPCpcl.drawText(node.getCurrentLeft() + width*col, (int)mapGoods.get("current_top"), width, rectHeight, String.valueOf(mGoodsListMap.indexOf(mapGoods)+1)
                                    , node.getFontSize(), 0, 0, false, false);
                        }else {
                            mPrintPPCpcl.drawText(node.getCurrentLeft() + width*col, (int)mapGoods.get("current_top"), width, rectHeight, getColsValue(mapGoods, colInfo)
                                    , node.getFontSize(), 0, 0, false, false);
                        }
                        col++;
                    }

                }
            }
        }else {
            // A plain field prints its label text followed by the looked-up value across the full
            // page width.
            String value = getValue(node.getField());
            mPrintPPCpcl.drawText(node.getCurrentLeft(), node.getCurrentTop(), mPrintTemplateBody.getWidth(), node.getHeight(), node.getText() + value
                    , node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
        }
    }

    /**
     * Resolves a template field name. A few names are read from cached settings, the session user
     * or the trade bean, or are computed as sums; all others fall back to the bean map.
     */
    private String getValue(String field){
        switch (field){
            case "shop_name":
                //销售点名称
                return mSalesType == 0 ? mApp.getStringCached("make_order_offline_shop_name", "") : mApp.getStringCached("make_order_online_shop_name", "");
            case "salesman_name":
                //营业员
                return ErpServiceClient.getUname();
            case "warehouse_name":
                //发货仓库
                return mSalesType == 0 ? mApp.getStringCached("make_order_offline_warehouse_name", "") : mApp.getStringCached("make_order_online_warehouse_name", "");
            case "account_name":
                //账户类型
                return mApp.getStringCached("make_order_account_type_name","");
            case "buyer_message":
                //买家留言
                return mTradeInfo.getRemark();
            case "receivable":
            case "receive_amount":
                //现金实收
                return String.valueOf(mTradeInfo.getGoodsAmount().add(BigDecimal.valueOf(mTradeInfo.getPostAmount())));
            case "goods_count":
                //商品总数量
                int count = 0;
                // Sums sale counts straight from the bean list, so it works whether or not a goods
                // table was laid out.
                for(MakeOrderGoodsInfo goods : mTradeInfo.getGoodsList()){
                    count += goods.getSaleNum();
                }
                return String.valueOf(count);
            case "goods_amount":
                //商品零售总价
                BigDecimal goodsAmount = new BigDecimal(0);
                if(mGoodsListMap != null){
                    for(Map<String,Object> mapGoods : mGoodsListMap){
                        // The casts require retail_price to be held as a Double and sale_num as an
                        // Integer in each map. A price of 12.5 with a count of 2 adds 25.0.
                        goodsAmount = goodsAmount.add(BigDecimal.valueOf((double)mapGoods.get("retail_price")).multiply(BigDecimal.valueOf((int)mapGoods.get("sale_num"))));
                    }
                }
                return String.valueOf(goodsAmount);
            default:
                // A missing or null field gives an empty value.
                String value = mTradeInfoMap.get(field) == null ? "" : String.valueOf(mTradeInfoMap.get(field));
                return StringUtils.isEmpty(value) ? "" : value;
        }
    }

    /**
     * Builds the cell text for one goods row. The price columns cast map values to double and
     * sale_num to int, so those entries must hold Double and Integer.
     */
    private String getColsValue(Map<String, Object> map, PrintTableInfo colInfo) {
        switch (colInfo.getField()){
            case "price":
                //商品零售价
                return String.valueOf((double)map.get("retail_price"));
            case "order_price":
                //商品显示价
                return String.valueOf((double)map.get("show_price"));
            case "num":
                //购买数量
                return String.valueOf(map.get("sale_num"));
            case "total_price":
                //商品小计 单价*数量
                BigDecimal price = BigDecimal.valueOf((double)map.get("show_price"));
                BigDecimal num = BigDecimal.valueOf((int)map.get("sale_num"));
                return String.valueOf(price.multiply(num));
            case "total_retail_price":
                //商品零售小计 零售价*数量
                BigDecimal retail_price = BigDecimal.valueOf((double)map.get("retail_price"));
                BigDecimal retail_num = BigDecimal.valueOf((int)map.get("sale_num"));
                BigDecimal retail_total_price = retail_price.multiply(retail_num);
                return String.valueOf(retail_total_price);
            default:
                String value = String.valueOf(map.get(colInfo.getField()));
                return StringUtils.isEmpty(value) ? "" : value;
        }
    }

    /**
     * 预计算页面高度,保证打印与实际相符
     */
    private int getPageHeight(){
        // Layout starts 20 units down, and every node is pinned to left 20, which each draw call
        // uses as its left edge.
        int currentTop = 20;
        for(PrintTemplateNode node : mPrintTemplateBody.getNodes()){
            node.setCurrentTop(currentTop);
            node.setCurrentLeft(20);
            // Every non-table node, including ones that draw nothing, advances the layout by one
            // line of fontUnit+8.
            if(!"details".equals(node.getField())){
                currentTop += (node.getFontUnit()+8);
            }else {
                List<MakeOrderGoodsInfo> goodsList = mTradeInfo.getGoodsList();
                int rectHeight = node.getFontUnit() + 8;
                // A details node without columns adds no height and leaves mGoodsListMap unbuilt.
                if(node.getCols() != null && node.getCols().size() > 0){
                    //去除已隐藏列
                    List<PrintTableInfo>  colsInfo = StreamSupport.stream(node.getCols()).filter(col -> col.getHide() == 0)
                            .collect(Collectors.toList());
                    int width =  node.getWidth() == 0 ? (mPrintTemplateBody.getWidth() - 10) / colsInfo.size() : node.getWidth() / colsInfo.size();
                    //表头高度
                    if(node.getHeader() == 1){
                        int height = 1;
                        for(PrintTableInfo colInfo : colsInfo){
                            // Characters per line are (width-2)/fontUnit, and the title length
                            // over that, rounded up, gives the header's line count. Width 130 and
                            // fontUnit 16 fit 8 characters, so a 12-character title takes 2 lines,
                            // which is 48 units at a rect height of 24.
                            int hide = (int) Math.ceil(colInfo.getTitle().length() / (double) (int)Math.rint((width - 2) / node.getFontUnit()));
                            height = height < hide ? hide : height;
                        }
                        currentTop += height*rectHeight;
                    }
                    // Rebuilt on every call, so each print starts from fresh row maps taken from
                    // the current goods list.
                    mGoodsListMap = new ArrayList<>();
                    for(MakeOrderGoodsInfo goodsInfo : goodsList){
                        mGoodsListMap.add(BeanUtils.beanToMap(goodsInfo));
                    }

                    //表格内容高度
                    for(Map<String,Object> mapGoods : mGoodsListMap){
                        // The row's top is stored in its own map, and printTradeInfo reads it from
                        // there when drawing.
                        mapGoods.put("current_top", currentTop);
                        int height = 1;
                        for(PrintTableInfo colInfo : colsInfo){
                            // A row is as tall as its longest cell wraps, using the same
                            // characters-per-line rule as the header.
                            int hide = (int) Math.ceil(String.valueOf(mapGoods.get(colInfo.getField())).length() / (double) (int)Math.rint((width - 2) / node.getFontUnit()));
                            height = height < hide ? hide : height;
                        }
                        currentTop +=(height*rectHeight);
                    }
                }
            }
        }

        // Adds 50 units of bottom margin. For example, three plain nodes with fontUnit 24 give 20
        // + 3*32 + 50 = 166.
        return currentTop + 50;
    }
}
