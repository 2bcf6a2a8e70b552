/*
 * Drives the stock tag print screen: it fetches the default "stock_spec" print template, resolves
 * scanned barcodes into the goods to label, and prints that label on the CPCL printer held in the
 * state. On init the API client is built and the template is requested. A scan queries goods for
 * the current position and asks the user to pick one when several match. The primary button checks
 * the printer, template and stock count; buildPrintData then gathers field values, and printLabel
 * walks the template nodes, drawing lines, time, user name, static text or data fields before
 * sending the page.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_print_info;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.qr.print.PrintPP_CPCL;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.base.PrintTemplate;
import com.telvodor.erp3.api.dto.base.PrintTemplateNode;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewWarehouse_Table;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockTagPrintSelectGoodsViewModel extends RouteFragment.RouteViewModel<StockTagPrintSelectGoodsState> {

    private ErpServiceApi erpApi;

    public void onFragmentResumed(Fragment fragment) {
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is tied to this lifecycle and tagged with this object's hash code.
        erpApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(this.hashCode()));
        // Requested at once so printing can use it; if it is still missing at print time,
        // onPrimaryButtonClick requests it again.
        loadTemplate();
    }

    public void loadTemplate() {
        LoadingDialog.setLoading(true);
        // Only the done callback is registered, and the loading indicator is cleared inside
        // applyTemplate.
        erpApi.getBase().getDefaultPrintTemplate("stock_spec")
                .done(printTemplate -> applyTemplate(printTemplate));
    }

    private void applyTemplate(PrintTemplate printTemplate) {
        LoadingDialog.setLoading(false);
        // A null template leaves any previously stored body unchanged and only reports an error.
        if (printTemplate == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.server_error_template_exception));
        } else {
            getStateValue().setPrintTemplateBody(printTemplate.getJson());
            // A template with zero nodes is discarded, so onPrimaryButtonClick treats it as
            // missing and reloads.
            if (getStateValue().getPrintTemplateBody().getNodes().size() == 0) {
                getStateValue().setPrintTemplateBody(null);
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.server_error_template_format));
            }
        }
    }

    /**
     * Positions match the MenuItem ids built in the state, and true is returned for every
     * position.
     */
    public boolean onMenuItemSelected(int position) {
        if (position == 1) {
            GoodsInfoSelectFragment goodsInfoFragment = new GoodsInfoSelectFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("show_image", true);
            bundle.putBoolean("show_batch_expire", true);
            RouteUtils.startFragmentWithArgs(goodsInfoFragment, bundle).done(res -> onGoodsInfoResult(res));
        }
        if (position == 2) {
            loadTemplate();
        }
        return true;
    }

    private void onGoodsInfoResult(Bundle res) {
        // Only an explicit "save" flag rereads preferences; a null result or a missing flag
        // changes nothing.
        if (res != null && res.getBoolean("save")) {
            getStateValue().refreshGoodsMask();
        }
    }

    public void onScanBarcode(String barcode) {
        LoadingDialog.setLoading(true);
        // Goods are looked up within the current position's warehouse id and record id.
        erpApi.getStock().getGoodsByBarcode(getStateValue().getCurrentPosition().getWarehouseId(),
                getStateValue().getCurrentPosition().getRecId(), barcode, false)
                .done(stockGoodsList -> onScanResult(stockGoodsList));
    }

    private void onScanResult(List stockGoodsList) {
        LoadingDialog.setLoading(false);
        // Zero matches show an error, and one match is copied into a fresh PositionStockDetail.
        // Several matches open a picker that uses the screen's display mask and batch and expiry
        // settings.
        if (stockGoodsList == null || stockGoodsList.size() == 0) {
            ToastUtils.showToastAndReport("货品错误");
        } else if (stockGoodsList.size() == 1) {
            PositionStockDetail stock = new PositionStockDetail();
            ObjectConverter.copyProperties(stockGoodsList.get(0), stock);
            getStateValue().setCurrentGoods(stock);
        } else if (stockGoodsList.size() > 1) {
            new MultipleGoodsSelectDialog().show(stockGoodsList, getStateValue().getGoodsShowMask(),
                    getStateValue().isShowBatch(), getStateValue().isShowExpireDate()).done(res -> onGoodsSelected(stockGoodsList, (Bundle) res));
        }
    }

    /**
     * A null result leaves the current goods unchanged; otherwise "index" selects from the list
     * the picker showed, so index 2 of three matches copies the third.
     */
    private void onGoodsSelected(List stockGoodsList, Bundle result) {
        if (result == null) return;
        int index = result.getInt("index");
        PositionStockDetail stock = new PositionStockDetail();
        ObjectConverter.copyProperties(stockGoodsList.get(index), stock);
        getStateValue().setCurrentGoods(stock);
    }

    public void onSecondaryButtonClick() {
        RouteUtils.pop();
    }

    public void onPrimaryButtonClick() {
        // Checks run in order: printer connected, template loaded, count not zero. Each failure
        // shows a toast and stops before anything is drawn.
        if (getStateValue().getPrintPPCpcl() != null && getStateValue().getPrintPPCpcl().isConnected()) {
            if (getStateValue().getPrintTemplateBody() == null) {
                loadTemplate();
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.server_error_template_not_found));
                return;
            }
            if (NumberParser.parseInt(getStateValue().getStockNumStr()) == 0) {
                ToastUtils.showToastAndReport("请输入货品打印库存");
                return;
            }
            printLabel(buildPrintData());
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.print_bluetooth_tip));
        }
    }

    /**
     * Sets the page size from the template, queues drawing for each node by its field, then
     * prints. Returns true only when the printer answers "Ok".
     */
    boolean printLabel(Map<String, Object> data) {
        String userName = ErpServiceClient.getUname();
        PrintPP_CPCL printPPCPCL = getStateValue().getPrintPPCpcl();
        printPPCPCL.pageSetup(getStateValue().getPrintTemplateBody().getWidth(), getStateValue().getPrintTemplateBody().getHeight());
        // 画标签内容
        for (PrintTemplateNode entry : getStateValue().getPrintTemplateBody().getNodes()) {
            switch (entry.getField()) {
                case "Horizontal":    // 画横线
                    // Example: a node at left 10, top 20, width 100 draws from (10, 20) to (110,
                    // 20).
                    printPPCPCL.drawLine(2, entry.getLeft(), entry.getTop(), entry.getLeft() + entry.getWidth(), entry.getTop(), true);
                    break;
                case "Vertical":       // 画竖线
                    printPPCPCL.drawLine(2, entry.getLeft(), entry.getTop(), entry.getLeft(), entry.getTop() + entry.getHeight(), true);
                    break;
                case "PrintTime":   // 本机时间
                    // Local device time, appended after the node's own text label.
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String nowTime = formatter.format(new Date());
                    printPPCPCL.drawText(entry.getLeft(), entry.getTop(), entry.getWidth(), entry.getHeight(),
                            entry.getText() + nowTime, entry.getFontSize(), 0,
                            entry.getFontWeight(), entry.getTextDecoration(), false);
                    break;
                case "operator_name":   //  当前用户
                case "PrintOperator":   //  当前用户
                    printPPCPCL.drawText(entry.getLeft(), entry.getTop(), entry.getWidth(), entry.getHeight(),
                            entry.getText() + userName, entry.getFontSize(), 0,
                            entry.getFontWeight(), entry.getTextDecoration(), false);
                    break;
                // Static text prints the node's value, not its text label.
                case "StaticText":
                    printPPCPCL.drawText(entry.getLeft(), entry.getTop(), entry.getWidth(), entry.getHeight(), entry.getValue(), entry.getFontSize(), 0, entry.getFontWeight(), entry.getTextDecoration(), false);
                    break;
                default:    // 读取 data 数据展示
                    drawNodeField(entry, data);
                    break;
            }
        }
        String res = printPPCPCL.print(0, 0);
        if ("Ok".equals(res)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.print_success));
            return true;
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.print_failed));
            return false;
        }
    }

    private void drawNodeField(PrintTemplateNode entry, Map<String, Object> data) {
        Object fieldValue = data.get(entry.getField());    //根据 key 获得 value
        if (fieldValue instanceof BigDecimal) {
            // FLOOR rounds toward negative infinity, so 12.349 becomes 12.34 and -1.005 becomes
            // -1.01. The stock count from buildPrintData is a String, so it is never rounded here.
            fieldValue = ((BigDecimal) fieldValue).setScale(2, RoundingMode.FLOOR);
        }
        String text = fieldValue == null ? "" : fieldValue.toString();//把 value 都转成字符创；
        drawNodeText(entry, text);
    }

    private void drawNodeText(PrintTemplateNode entry, String text) {
        // A positive show mode draws a barcode; zero or below draws plain text prefixed with the
        // node's label.
        if (entry.getShowMode() > 0) {
            if (entry.getBcNotext() != 0) {
                // 不显示 文本内容
            } else {
                // 画文本内容
                int top = entry.getTop() + entry.getHeight() - 4 - 36;
                // The caption sits near the bottom of the node box: top 100 and height 80 give 100
                // + 80 - 4 - 36 = 140.
                getStateValue().getPrintPPCpcl().drawText(entry.getLeft(), top, text,
                        entry.getFontSize(), 0, entry.getFontWeight(), entry.getTextDecoration(), false);
            }
            // Barcode height is bcHeight minus 44, so 120 gives 76; the barcode is drawn whether
            // or not the caption is.
            getStateValue().getPrintPPCpcl().drawBarCode(entry.getLeft(), entry.getTop(), text, entry.getPrintType(), 0, 2, entry.getBcHeight() - 44);
        } else {
            getStateValue().getPrintPPCpcl().drawText(entry.getLeft(), entry.getTop(), entry.getWidth(), entry.getHeight(),
                    entry.getText() + text, entry.getFontSize(), 0,
                    entry.getFontWeight(), entry.getTextDecoration(), false);
        }
    }

    /**
     * Builds the field map from the current goods' properties and adds warehouse_name, position_no
     * and stock_num for nodes with those fields. The typed count replaces any stock_num the goods
     * map already had.
     */
    public Map<String, Object> buildPrintData() {
        Map<String, Object> result = new HashMap<>();
        Map<String, Object> goodsAndPosition = ObjectConverter.toMap(getStateValue().getCurrentGoods());
        // querySingle returns null when no row matches, so the position's warehouse must exist in
        // the local warehouse table before printing.
        NewWarehouse currWarehouse = SQLite.select()
                .from(NewWarehouse.class)
                .where(NewWarehouse_Table.warehouseId
                        .is((short) getStateValue().getCurrentPosition().getWarehouseId()))
                .querySingle();
        goodsAndPosition.put("warehouse_name", currWarehouse.getName());
        goodsAndPosition.put("position_no", getStateValue().getCurrentPosition().getPositionNo());
        goodsAndPosition.put("stock_num", getStateValue().getStockNumStr());
        return goodsAndPosition;
    }
}
