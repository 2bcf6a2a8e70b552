/*
 * Keeps the pick-check screen state. This covers the trade or pick order shown, the goods lines
 * with required and checked counts, printer choice, display preferences and two flags taken from
 * cached user rights. initState builds the menu, the list controllers and the default printer
 * label, then initSetting loads preferences and rights. After a scan, refreshList updates each
 * line's status, moves a finished line to the end of the list and schedules a scroll to it. Only
 * setCurrentPrinter, setPrinterList and setTradeInfo notify data binding; the other setters just
 * store values.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.databinding.Bindable;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class PickCheckState extends BaseState {

    /**
     * 「分拣验货」校验「拣货法验货」
     */
    public static final String PICK_LIST_CHECK_EXAMINE = "pda_sales_pick_list_check_examine";
    /**
     * 「分拣验货」校验「首次扫描即验货」
     */
    public static final String PICK_LIST_SCAN_ONCE_EXAMINE = "pda_sales_pick_list_scan_once_examine";

    private TradeDetailInfo tradeInfo;

    private PickCheckOrderInfo pickOrderInfo;

    /**
     * Starts as an empty list so counting and refreshList work before setDetails is called;
     * setDetails may later replace it with null, which getScheduleInfo guards against.
     */
    private List<PickGoodsData> details = new ArrayList<>();

    private List<Scaffold.MenuItem> menuItems;

    /**
     * Bit mask handed to GoodsInfoUtils.getInfo to choose which goods fields are shown;
     * initSetting loads it with default 18.
     */
    private int goodsShowMask;

    private boolean goodsShowImg;

    private RecyclerViewController refreshController;

    private RecyclerSelectionHolder scrollController;

    private List<Printer> printerList;

    private String currentPrinter;

    /**
     * 首次扫描即验货
     */
    private boolean scanOnce;

    /**
     * 拣货法验货，可点击“验货”
     */
    private boolean clickCheckAble;

    private boolean showBatch;

    private boolean showExpire;

    private boolean showBaseUnit;

    private String orderInfoStr;

    private String examinedNumStr;

    private String notExamineNumStr;

    /**
     * 权限配置
     */
    private void setCheckRight(Erp3Application app) {

        // An empty cached rights string, or one that fails to parse, returns early and leaves
        // scanOnce and clickCheckAble as they were (false on a first call).
        String string = app.getStringCached("fragment_use_right", "");
        if (TextUtils.isEmpty(string)) {
            return;
        }
        List<Right> list = new ArrayList<>();
        try {
            list = JSON.parseArray(string, Right.class);
        } catch (Exception e) {
            return;
        }

        // Only the presence of a right with the matching code matters; its other fields are not
        // read.
        Right scanOnceRight = StreamSupport.stream(list).filter(e -> e.getRightCode().equals(PICK_LIST_SCAN_ONCE_EXAMINE)).findAny().orElse(null);
        Right checkRight = StreamSupport.stream(list).filter(e -> e.getRightCode().equals(PICK_LIST_CHECK_EXAMINE)).findAny().orElse(null);

        this.scanOnce = scanOnceRight != null;
        this.clickCheckAble = checkRight != null;
    }

    private void scrollToGoods(PickGoodsData goods) {
        // The selection index is the line's current position in details, so this must run after
        // any reordering in refreshList.
        getScrollController().notifySelected(details.indexOf(goods));
    }

    public boolean checkOrderComplete() {
        // The order is complete when no line still needs more checks than it has; an empty list
        // therefore counts as complete.
        PickGoodsData fdm = StreamSupport.stream(details).filter(e -> e.getNum() > e.getCheckNum()).findFirst().orElse(null);
        return fdm == null;
    }

    public boolean checkPickComplete() {
        // Requires pickOrderInfo to be set; for example, 5 examined of 5 total returns true.
        return pickOrderInfo.getExaminedNum() == pickOrderInfo.getTotalNum();
    }

    @Bindable
    public String getCurrentPrinter() {
        return currentPrinter;
    }

    public List<PickGoodsData> getDetails() {
        return details;
    }

    public String getExaminedNumStr() {
        return examinedNumStr;
    }

    public String getGoodsInfo(PickGoodsData bean) {
        return GoodsInfoUtils.getInfo(goodsShowMask, bean);
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public List<Scaffold.MenuItem> getMenuItems() {
        return menuItems;
    }

    public String getNotExamineNumStr() {
        return notExamineNumStr;
    }

    public String getOrderInfoStr() {
        return orderInfoStr;
    }

    public PickCheckOrderInfo getPickOrderInfo() {
        return pickOrderInfo;
    }

    @Bindable
    public List<Printer> getPrinterList() {
        return printerList;
    }

    public RecyclerViewController getRefreshController() {
        return refreshController;
    }

    public String getScheduleInfo() {
        // Summing runs over every line. Lines of 3 needed/1 checked and 2 needed/2 checked give "…
        // 3/5" and an item count of 2.
        if (details == null) {
            return "";
        }

        int checkNum = 0;
        int num = 0;
        for (PickGoodsData goods : details) {
            num += goods.getNum();
            checkNum += goods.getCheckNum();
        }
        SpannableString spanCheckNum = new SpannableString(ResourceUtils.getString2(R.string.check_num_label) + " " + checkNum + "/" + num);
        SpannableString spanItemNum = new SpannableString(ResourceUtils.getString2(R.string.tv_item_count_label) + " " + details.size());

        // The span starts at the total length minus the length of the "checked/needed" suffix, so
        // only the numbers get the gray_dark colour.
        spanCheckNum.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.gray_dark)),
                spanCheckNum.length() - (checkNum + "/" + num).length(),
                spanCheckNum.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanItemNum.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.gray_dark)),
                spanItemNum.length() - String.valueOf(details.size()).length(),
                spanItemNum.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The result is plain text built with toString, so the colour spans are not carried in the
        // returned value.
        return spanCheckNum.toString() + spanItemNum.toString();
    }

    public RecyclerSelectionHolder getScrollController() {
        return scrollController;
    }

    @Bindable
    public TradeDetailInfo getTradeInfo() {
        return tradeInfo;
    }

    public String getTvOrderInfo() {
        // A trade number takes priority over the pick order number; with neither set the label is
        // empty.
        String strinfo = "";
        if (tradeInfo != null) {
            strinfo = "订单号：" + tradeInfo.getTradeNo();
        } else if (pickOrderInfo != null) {
            strinfo = "波次号：" + pickOrderInfo.getPickOrderNo();
        }
        return strinfo;
    }

    public void initSetting() {
        Erp3Application app = Erp3Application.getInstance();
        // Each preference falls back to the given default when it is unset.
        goodsShowMask = app.getInt("goods_info", 18);
        goodsShowImg = app.getBoolean("show_image", true);
        showBatch = app.getBoolean("batch_key", false);
        showExpire = app.getBoolean("expire_key", false);
        showBaseUnit = app.getBoolean("show_basic_unit", false);
        // Rights are read last and reloaded on each call, so calling initSetting again picks up
        // changed preferences and rights.
        setCheckRight(app);
    }

    @Override
    protected void initState(Bundle savedInstanceState) {

        // Menu items carry ids 1, 2 and 4, which identify the item chosen.
        menuItems = new ArrayList<>();
        menuItems.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.printer_choose)));
        menuItems.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(R.string.print_less)));
        menuItems.add(new Scaffold.MenuItem(4, "设置", R.drawable.ic_more, true));

        refreshController = new RecyclerViewController();
        scrollController = new RecyclerSelectionHolder();
        currentPrinter = ResourceUtils.getString2(R.string.printer_bluetooth_extra);

        initSetting();
    }

    public boolean isClickCheckAble() {
        return clickCheckAble;
    }

    public boolean isGoodsShowImg() {
        return goodsShowImg;
    }

    public boolean isScanOnce() {
        return scanOnce;
    }

    public boolean isShowBaseUnit() {
        return showBaseUnit;
    }

    public boolean isShowBatch() {
        return showBatch;
    }

    public boolean isShowExpire() {
        return showExpire;
    }

    public void refreshList(PickGoodsData bean) {

        // Lines with status 1 or -1 are left alone. Every other line gets -2 if it shares the
        // scanned spec id, otherwise 0.
        for (int i = 0; i < getDetails().size(); i++) {
            PickGoodsData pickGoodsData = getDetails().get(i);
            if (pickGoodsData.getPickStatus() == 1 || pickGoodsData.getPickStatus() == -1) {
                continue;
            }
            if (pickGoodsData.getSpecId() == bean.getSpecId()) {
                pickGoodsData.setPickStatus(-2);
            } else {
                pickGoodsData.setPickStatus(0);
            }
        }

        // A fully checked line is moved to the end and marked 1. For example, [A, B, C] with B
        // done becomes [A, C, B].
        if (bean.getNum() == bean.getCheckNum()) {
            getDetails().remove(bean);
            getDetails().add(bean);
            bean.setPickStatus(1);
        }
        getScheduleInfo();
        setDetails(details);

        // The scroll is posted to the main thread 100 ms later and only when the scanned line is
        // in the list.
        if (getDetails().contains(bean)) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> scrollToGoods(bean), 100);
        }
    }

    public void setCurrentPrinter(String currentPrinter) {
        this.currentPrinter = currentPrinter;
        // Notifying BR.currentPrinter lets bound views update the printer label.
        notifyPropertyChanged(BR.currentPrinter);
    }

    /**
     * Stores the given list reference itself and does not notify bindings.
     */
    public void setDetails(List<PickGoodsData> pickDetailList) {
        this.details = pickDetailList;
    }

    public void setExaminedNumStr(String examinedNumStr) {
        this.examinedNumStr = examinedNumStr;
    }

    public void setInfo() {
        // With no pick order the labels keep their previous text. Otherwise 3 examined and 2
        // unexamined give "已验3单" and "未验2单".
        if (pickOrderInfo == null) {
            return;
        }
        setExaminedNumStr("已验" + pickOrderInfo.getExaminedNum() + "单");
        setNotExamineNumStr("未验" + pickOrderInfo.getNotExamineNum() + "单");
    }

    public void setMenuItems(List<Scaffold.MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public void setNotExamineNumStr(String notExamineNumStr) {
        this.notExamineNumStr = notExamineNumStr;
    }

    public void setOrderInfoStr(String orderInfoStr) {
        this.orderInfoStr = orderInfoStr;
    }

    public void setPickOrderInfo(PickCheckOrderInfo pickOrderInfo) {
        // The counter labels are rebuilt from the new info right away, so callers need not call
        // setInfo themselves.
        this.pickOrderInfo = pickOrderInfo;
        getTvOrderInfo();
        setInfo();
    }

    public void setPrinterList(List<Printer> printerList) {
        this.printerList = printerList;
        // Notifying BR.printerList refreshes views bound to the printer choices.
        notifyPropertyChanged(BR.printerList);
    }

    public void setRefreshController(RecyclerViewController refreshController) {
        this.refreshController = refreshController;
    }

    public void setScrollController(RecyclerSelectionHolder scrollController) {
        this.scrollController = scrollController;
    }

    public void setTradeInfo(TradeDetailInfo tradeInfo) {
        this.tradeInfo = tradeInfo;
        // Notifying BR.tradeInfo refreshes views bound to the trade.
        notifyPropertyChanged(BR.tradeInfo);
    }
}
