/*
 * Lays out and prints an order receipt on a CPCL label printer from a print template. prepare
 * stores the app, printer, template, trade and customer, and turns each goods item into a field
 * map. print then sizes the page with computeHeight, which also gives every template node a top
 * and left position and every goods row a current_top, so it must run before any drawing. Each
 * template node is then dispatched by its field: SingleRow nodes go to drawRow, and details tables
 * and plain fields go to drawNode. Their text comes from resolveValue or formatCell, and the
 * result is true only when the printer answers "Ok".
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import com.qr.print.PrintPP_CPCL;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.base.PrintTableInfo;
import com.telvodor.erp3.api.dto.base.PrintTemplateBody;
import com.telvodor.erp3.api.dto.base.PrintTemplateNode;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.utils.ObjectConverter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description: 制单打印
 * @Packages: com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order
 */
public class MakeOrderPrinter {
    /**
     * printer, template, tradeInfo, customer, orderType and app are all set by prepare and read
     * during print, so print fails on unset fields if prepare has not run.
     */
    private PrintPP_CPCL printer;
    private PrintTemplateBody template;
    private TradeInfoVo tradeInfo;
    private CustomerDto customer;
    /**
     * Holds the trade as a map, rebuilt on each print call after the trade number is set;
     * resolveValue falls back to it for keys it does not handle itself.
     */
    Map<String, Object> tradeFields;
    /**
     * One map per goods item, in the trade's goods order; computeHeight adds a current_top entry
     * to each, and drawNode reads it back.
     */
    List<Map<String, Object>> goodsRows;
    private int orderType;
    private Erp3Application app;

    /**
     * Running total of the total_retail_price cells formatted so far, starting at zero when the
     * object is created; goods_amount prints it, so it covers only rows drawn before that field in
     * template order.
     */
    BigDecimal goodsAmount = new BigDecimal(0);


    /**
     * 获取商品格式化信息
     *
     * @param row  商品信息
     * @param node 信息node节点
     * @return 信息字符串
     */
    private String formatCell(Map<String, Object> row, PrintTableInfo node) {
        // show_price and retail_price must be boxed Doubles and sale_num a boxed Integer in the
        // row map, or the casts throw. Example: show_price 12.5 and sale_num 3 give total_price
        // "37.5".
        switch (node.getField()) {
            case "total_price":
                return String.valueOf(BigDecimal.valueOf((double) row.get("show_price")).multiply(BigDecimal.valueOf((int) row.get("sale_num"))));
            case "total_retail_price":
                BigDecimal retail = BigDecimal.valueOf((double) row.get("retail_price")).multiply(BigDecimal.valueOf((int) row.get("sale_num")));
                // Only this column feeds goodsAmount, which grows once per row each time a details
                // table with this column is drawn.
                goodsAmount = goodsAmount.add(retail);
                return String.valueOf(retail);
            case "order_price":
                return String.valueOf((double) row.get("show_price"));
            case "price":
                return String.valueOf((double) row.get("retail_price"));
            case "num":
                return String.valueOf(row.get("sale_num"));
            default:
                // An absent key or null value becomes an empty string.
                String value = row.get(node.getField()) == null ? "" : String.valueOf(row.get(node.getField()));
                return StringUtils.isEmpty(value) ? "" : value;
        }
    }


    /**
     * 计算打印纸长度
     */
    private int computeHeight() {
        // Walks nodes in template order, giving each a top and a fixed left of 20 and adding its
        // height; the result is the page length passed to pageSetup.
        int currentTop = 20;
        for (PrintTemplateNode node : template.getNodes()) {
            node.setCurrentTop(currentTop);
            node.setCurrentLeft(20);
            if ("details".equals(node.getField())) {
                int rowHeight = node.getFontUnit() + 8;
                // 商品详情，增加头高度 + header高度 + 内容高度
                if (node.getCols() != null && node.getCols().size() > 0) {
                    // Columns whose hide is not 0 are dropped, and the rest split the table width
                    // evenly; a node width of 0 means the template width minus 10.
                    List<PrintTableInfo> cols = StreamSupport.stream(node.getCols()).filter(c -> c.getHide() == 0).collect(Collectors.toList());
                    int colWidth = (node.getWidth() == 0 ? template.getWidth() - 10 : node.getWidth()) / cols.size();
                    // Without the header flag the table adds no height and its rows get no
                    // current_top; drawNode skips such tables as well.
                    if (node.getHeader() == 1) {
                        int lineNum = 1;
                        for (PrintTableInfo col : cols) {
                            // The division is integer before rint, so the count is rounded down.
                            // Example: colWidth 140 and font unit 24 give 138 / 24 = 5 chars per
                            // line, so a 12-char title needs ceil(12 / 5) = 3 lines.
                            int charNumPerLine = (int) Math.rint((colWidth - 2) / node.getFontUnit());
                            double lN = Math.ceil((double) col.getTitle().length() / charNumPerLine);
                            if (lineNum < lN) {
                                lineNum = (int) lN;
                            }
                        }
                        // The header band is as tall as its tallest title.
                        currentTop += lineNum * rowHeight;
                        for (Map<String, Object> row : goodsRows) {
                            row.put("current_top", currentTop);
                            int maxLineNum = 1;
                            for (PrintTableInfo col : cols) {
                                int charNumPerLine = (int) Math.rint((colWidth - 2) / node.getFontUnit());
                                // The line count measures the raw value stored under the column
                                // field in the row map, not the text formatCell prints; a missing
                                // value is measured as the 4-char "null".
                                double lN = Math.ceil((double) String.valueOf(row.get(col.getField())).length() / charNumPerLine);
                                if (maxLineNum < lN) {
                                    maxLineNum = (int) lN;
                                }
                            }
                            currentTop += maxLineNum * rowHeight;
                        }
                    }
                }
            } else {
                // Every other node, whatever its kind, reserves one line of font unit plus 8.
                currentTop += (node.getFontUnit() + 8);
            }
        }
        // 加一个50的MarginBottom
        currentTop += 50;
        return currentTop;
    }


    /**
     * 处理 非商品信息
     *
     * @return 信息字符串
     */
    private String resolveValue(String key) {
        // Maps a template field name to display text from the trade, the customer, the session
        // user or cached app strings; any other key is looked up in tradeFields, which print must
        // have filled.
        switch (key) {
            case "trade_no":
                return tradeInfo.getTradeNo();
            case "shop_name":
                // orderType 0 picks the offline cached names and any other value picks the online
                // ones; both default to empty.
                return orderType == 0 ? app.getStringCached("make_order_offline_shop_name", "") : app.getStringCached("make_order_online_shop_name", "");
            case "warehouse_name":
                return orderType == 0 ? app.getStringCached("make_order_offline_warehouse_name", "") : app.getStringCached("make_order_online_warehouse_name", "");
            case "receiver_telno":
                return "";
            case "receiver_mobile":
                return customer.getMobile();
            case "buyer_nick":
                return customer.getNickname();
            case "receivable":
            // Both keys print receivable plus post amount. Example: 100.00 plus 8.0 gives
            // "108.00", keeping the wider scale of the two.
            case "receive_amount":
                return String.valueOf(tradeInfo.getReceivable().add(BigDecimal.valueOf(tradeInfo.getPostAmount())));
            case "buyer_message":
                return tradeInfo.getRemark();
            case "receiver_name":
                return customer.getName();
            case "receiver_area":
                return customer.getArea();
            case "receiver_address":
                return customer.getAddress();
            case "salesman_name":
                return ErpServiceClient.getUname();
            case "account_name":
                return app.getStringCached("make_order_account_type_name", "");
            case "goods_amount":
                return String.valueOf(goodsAmount);
            case "goods_count":
                int goodsCount = 0;
                // Sums sale quantities over the trade's goods list rather than goodsRows, so it
                // does not depend on any details table being drawn.
                for (MakeOrderGoodsInfo goodsInfo : tradeInfo.getGoodsList()) {
                    goodsCount += goodsInfo.getSaleNum();
                }
                return String.valueOf(goodsCount);
            default:
                // A missing key or null value prints as an empty string.
                String value = tradeFields.get(key) == null ? "" : String.valueOf(tradeFields.get(key));
                return StringUtils.isEmpty(value) ? "" : value;
        }
    }

    /**
     * 处理多列
     */
    private void drawRow(PrintTemplateNode node) {
        // A SingleRow node lays its child nodes out left to right; a node with no children draws
        // nothing.
        if (node.getNodes() == null || node.getNodes().size() == 0) {
            return;
        }
        int currentLeft = node.getCurrentLeft();
        // Items with width 0 share what is left of the template width minus 10, divided by the
        // count of items not yet placed.
        int remaining = template.getWidth() - 10;
        int cols = node.getNodes().size();
        for (PrintTemplateNode item : node.getNodes()) {
            String val = resolveValue(item.getField());
            int width = item.getWidth() == 0 ? remaining / cols : item.getWidth();
            // Child tops are ignored and every item uses the row node's top; the text is the
            // item's caption followed by its resolved value.
            printer.drawText(currentLeft, node.getCurrentTop(), item.getWidth() == 0 ? remaining / cols : item.getWidth(), item.getHeight(), item.getText() + val, item.getFontSize(), 0, item.getFontWeight(), item.getTextDecoration(), false);
            // Example: template 570 with three width-0 items gives a first item 186 wide.
            // remaining then drops to 371 and the next item is 185 wide.
            remaining -= (width + 3);
            // A 3-wide gap separates items, and fixed-width items also shrink remaining, which
            // leaves less for later width-0 items.
            currentLeft += (width + 3);
            cols--;
        }
    }


    /**
     * 处理单个字段或商品明细
     */
    private void drawNode(PrintTemplateNode node) {
        // Any field other than details is drawn as one line as wide as the template, with the
        // caption followed by the resolved value at the node's position.
        if (!"details".equals(node.getField())) {
            String val = resolveValue(node.getField());
            printer.drawText(node.getCurrentLeft(), node.getCurrentTop(), template.getWidth(), node.getHeight(), node.getText() + val, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
            return;
        }
        // 商品详情，增加 header 高度 + 内容高度
        int rowHeight = node.getFontUnit() + 8;
        // A table with no columns draws nothing.
        if (node.getCols() == null || node.getCols().size() <= 0) {
            return;
        }
        List<PrintTableInfo> cols = StreamSupport.stream(node.getCols())
                .filter(c -> c.getHide() == 0).collect(Collectors.toList());
        // This uses the same column width as computeHeight.
        int colWidth = (node.getWidth() == 0 ? template.getWidth() - 10 : node.getWidth()) / cols.size();
        // Only tables with the header flag are drawn, matching computeHeight, which gives rows a
        // current_top only in that case.
        if (node.getHeader() == 1) {
            int index = 0;
            int lineNum = 1;
            for (PrintTableInfo col : cols) {
                // Header cells sit side by side from the node's left, each colWidth wide, using
                // the column's header font size when set and the node's otherwise.
                printer.drawText(node.getCurrentLeft() + index * colWidth, node.getCurrentTop(), colWidth, rowHeight, col.getTitle(), col.getHfont() == null ? node.getFontSize() : col.getHfont().getFont_size(), 0, 0, false, true);
                int charNumPerLine = (int) Math.rint(colWidth / node.getFontUnit());
                double lN = Math.ceil((double) col.getTitle().length() / charNumPerLine);
                lineNum = lineNum < lN ? (int) lN : lineNum;
                index++;
            }
            for (Map<String, Object> row : goodsRows) {
                // current_top comes from computeHeight and already includes the header band, so
                // rows start below the titles.
                int currentTop = (int) row.get("current_top");
                int colIndex = 0;
                for (PrintTableInfo col : cols) {
                    if (col.getField().equals("seq")) {
                        // seq prints the row's 1-based position in goodsRows.
                        printer.drawText(node.getCurrentLeft() + colIndex * colWidth, currentTop, colWidth, rowHeight, String.valueOf(goodsRows.indexOf(row) + 1), col.getVfont() == null ? node.getFontSize() : col.getVfont().getFont_size(), 0, 0, false, false);
                    } else {
                        // Other cells go through formatCell and use the column's value font size
                        // when set.
                        printer.drawText(node.getCurrentLeft() + colIndex * colWidth, currentTop, colWidth, rowHeight, formatCell(row, col), col.getVfont() == null ? node.getFontSize() : col.getVfont().getFont_size(), 0, 0, false, false);
                    }
                    colIndex++;
                }
            }
        }
    }

    /**
     * 订单详情打印准备
     */
    public void prepare(Erp3Application app, PrintPP_CPCL printer, PrintTemplateBody template, TradeInfoVo tradeInfo, int orderType, CustomerDto customer) {
        // Must run before print; it replaces every collaborator and rebuilds goodsRows from the
        // trade's goods list, so rows follow that list's order.
        this.app = app;
        this.printer = printer;
        this.template = template;
        this.tradeInfo = tradeInfo;
        this.orderType = orderType;
        this.customer = customer;
        goodsRows = new ArrayList<>();
        for (MakeOrderGoodsInfo item : this.tradeInfo.getGoodsList()) {
            goodsRows.add(ObjectConverter.toMap(item));
        }
    }

    /**
     * 按模板打印订单，打印机返回 "Ok" 时为成功
     */
    public boolean print(String tradeNo) {
        printer.pageSetup(template.getWidth(), computeHeight());
        // The trade number is set before the map is built so that tradeFields carries it too.
        tradeInfo.setTradeNo(tradeNo);
        tradeFields = ObjectConverter.toMap(tradeInfo);
        for (PrintTemplateNode node : template.getNodes()) {
            switch (node.getField()) {
                // Nothing is drawn for these kinds, so the line computeHeight reserved for each
                // stays blank.
                case "PageBlock":
                case "image":
                case "Rectangle":
                case "Vertical":
                case "Horizontal":
                case "PageIndex":
                case "PageCount":
                case "PagePosition":
                case "MultipleRow":
                    break;

                case "PrintTime":
                    // The time is the device's local time at the moment print runs.
                    String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    printer.drawText(node.getCurrentLeft(), node.getCurrentTop(), template.getWidth(), node.getHeight(), node.getText() + currentTime, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
                    break;
                case "StaticText":
                    // Static text prints the node's stored value with no caption prefix.
                    printer.drawText(node.getCurrentLeft(), node.getCurrentTop(), template.getWidth(), node.getHeight(), node.getValue(), node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
                    break;
                case "SingleRow":
                    drawRow(node);
                    break;
                // 列表
                default:
                    drawNode(node);
                    break;
            }
        }
        // Any reply other than exactly "Ok", including null, counts as failure.
        return "Ok".equals(printer.print(0, 0));
    }

}
