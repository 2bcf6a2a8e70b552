/*
 * Shows the goods already picked in a batch pick, one at a time, and lets the user step back and
 * forth through them with the prev and next buttons. The list comes from a JSON extra. initViews
 * reads display settings from the application store, and refreshView then redraws every widget for
 * currentIndex. Depending on showType, that redraw includes a distribution grid or a per-order
 * wall grid. When printing is enabled, a default print template is fetched up front, and the print
 * button opens one dialog where the user sets a stock count. The confirmed value is merged with
 * the goods fields and the warehouse name and sent to the Bluetooth printer.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_picked_goods;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.PrintTemplate;
import com.telvodor.erp3.api.dto.base.PrintTemplateBody;
import com.telvodor.erp3.function.Transformer;
import com.telvodor.erp3.print.PrintTemplateFiller;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewWarehouse_Table;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.NewDistributeAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_and_sort.SalesPickOrSortAdapter;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.MGridView;
import com.telvodor.erp3.utils.BluetoothManager;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

@SuppressLint("NonConstantResourceId")
@EActivity(R.layout.activity_picked_goods)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class PickedGoodsActivity extends BaseActivity {
    /**
     * JSON array of PickedGoodsDetail. When this is null or empty the list stays empty, and
     * refreshView needs at least one entry.
     */
    @Extra
    String pickedGoodsListStr;
    /**
     * Number of orders in the batch. It sets how many cells the wall grid shows and the valid
     * range of each stockout index, 1 to orderCount.
     */
    @Extra
    int orderCount;
    /**
     * -1 means no extra was passed, and initViews then falls back to the stored
     * sales_pick_sort_wall setting. In refreshView, 0 and 2 show the distribution grid, 1 shows
     * the wall, and 3 hides both.
     */
    @Extra
    int showType = -1;
    /**
     * Controls the print button and print layout, and whether the Bluetooth manager is fetched and
     * the template loaded.
     */
    @Extra
    boolean isPrint;

    @ViewById(R.id.tv_pre_goods)
    TextView prevGoodsText;
    @ViewById(R.id.image_prev)
    ImageView prevButton;
    @ViewById(R.id.image_next)
    ImageView nextButton;
    @ViewById(R.id.goods_image)
    ImageView goodsImage;
    @ViewById(R.id.tv_goods_name)
    TextView goodsNameText;
    @ViewById(R.id.tv_position)
    TextView positionText;
    @ViewById(R.id.gv_wall_goods)
    MGridView salesGrid;
    @ViewById(R.id.tv_goods_property)
    TextView goodsPropertyText;
    @ViewById(R.id.gv_new_distribute_list)
    MGridView distributeGrid;
    @ViewById(R.id.tv_picked_num)
    TextView pickedNumText;
    @ViewById(R.id.print_button)
    TextView printButton;
    @ViewById(R.id.print_layout)
    RelativeLayout printLayout;
    @ViewById(R.id.tv_stock)
    TextView stockText;

    /**
     * Set only when isPrint is true; onPrintConfirm gets the printer from it.
     */
    BluetoothManager bluetoothManager;

    List<PickedGoodsDetail> pickedGoodsList = new ArrayList<>();
    private PickedGoodsDetail detail;
    /**
     * Index into pickedGoodsList that refreshView draws; the prev and next handlers keep it
     * between 0 and size minus 1.
     */
    private int currentIndex;
    private boolean showImage;
    /**
     * Stays null until a template with at least one node loads; onPrintClick treats null as the
     * signal to fetch again instead of opening the dialog.
     */
    private PrintTemplateBody printTemplateBody;
    private int goodsInfoType;
    private SalesPickOrSortAdapter salesAdapter;
    private NewDistributeAdapter distributeAdapter;
    /**
     * Assigned in initViews before refreshView runs; buildPrintData reads the current warehouse id
     * from it.
     */
    Erp3Application app;
    private String orderTitle;
    /**
     * Non-null while a dialog from showDialog is open, which blocks a second one until dismissal
     * clears it.
     */
    protected Dialog dialog3;
    protected int showCustomProperty;

    @Click(R.id.ib_back)
    public void onBackClick() {
        finish();
    }

    @Click(R.id.print_button)
    public void onPrintClick() {
        // 模板尚未加载时重新拉取
        if (printTemplateBody == null) {
            // The fetch is asynchronous, so this tap never prints; the user taps again once
            // onTemplateLoaded has stored a body.
            loadPrintTemplate();
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast10));
        } else {
            showPrintDialog();
        }
    }

    @AfterViews
    void initViews() {
        initToolbar();
        setTitle("批量拣货（已拣货品）");
        if (StringUtils.isNotEmpty(pickedGoodsListStr)) {
            pickedGoodsList = JSON.parseArray(pickedGoodsListStr, PickedGoodsDetail.class);
        }
        // Starts on the last entry of the list; prev walks back toward index 0.
        currentIndex = pickedGoodsList.size() - 1;
        Erp3Application app = Erp3Application.getInstance();
        // Stored settings fall back to these defaults when unset: info format 18, custom
        // properties off (0) and four wall columns.
        goodsInfoType = app.getInt("goods_info", 18);
        showCustomProperty = app.getInt("switch_show_custom_property", 0);
        int num = app.getInt("columns", 4);
        if (showType == -1) {
            showType = app.getInt("sales_pick_sort_wall", 1);
        }
        printButton.setVisibility(isPrint ? View.VISIBLE : View.GONE);
        if (isPrint) {
            bluetoothManager = BluetoothManager.getInstance();
            loadPrintTemplate();
        }
        this.app = Erp3Application.getInstance();
        showImage = this.app.getBoolean("show_image", true);
        salesGrid.setNumColumns(num);
        refreshView();


    }

    @Click(R.id.goods_image)
    public void showImagePreview() {
        if (detail != null) {
            ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(this);
            imagePreviewDialog.setImage(goodsImage, detail.getImgUrl());
            imagePreviewDialog.show();
        }
    }

    protected Promise<AlertDialog, Object, Double> showDialog(Transformer<AlertDialog.Builder, AlertDialog> dialogTransformer) {
        // Returns null instead of opening a second dialog while one is still open.
        if (dialog3 != null) return null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        dialog3 = dialogTransformer.apply(builder);
        Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        // Dismissal resolves the promise with the dialog and frees dialog3, so cancel() from
        // either dialog button lets showDialog run again.
        dialog3.setOnDismissListener(dialog -> onDialogDismissed(deferred, dialog));
        Promise<AlertDialog, Object, Double> promise = deferred.promise();
        return promise;
    }

    private void onDialogDismissed(Deferred<AlertDialog, Object, Double> deferred, DialogInterface dialog) {
        deferred.resolve((AlertDialog) dialog3);
        dialog3 = null;
    }


    @Click(R.id.image_prev)
    public void onPrevClick() {
        if (currentIndex > 0) {
            currentIndex--;
            refreshView();
        }
    }

    @Click(R.id.image_next)
    public void onNextClick() {
        if (currentIndex < pickedGoodsList.size() - 1) {
            currentIndex++;
            refreshView();
        }
    }

    public void showPrintDialog() {
        showDialog(this::showStockEditDialog);
    }

    private AlertDialog showStockEditDialog(AlertDialog.Builder builder) {
        // Captures the item on screen when the dialog opens; that item is what the dialog labels
        // and prints.
        PickedGoodsDetail changePrintDetail = pickedGoodsList.get(currentIndex);
        View printSelectView = LayoutInflater.from(this).inflate(R.layout.dialog_edit_print, null);
        AlertDialog dialog = builder
                .setCancelable(true)
                .create();
        dialog.setView(printSelectView);
        ((TextView) printSelectView.findViewById(R.id.tv_print_order_title)).setText(orderTitle);
        ((TextView) printSelectView.findViewById(R.id.tv_print_goods_name)).setText(String.format(ResourceUtils.getString2(R.string.order_print_stock), GoodsInfoUtils.getInfo(goodsInfoType, changePrintDetail)));
        ((TextView) printSelectView.findViewById(R.id.tv_stock)).setText("剩余库存" + (changePrintDetail.getStockNum() - changePrintDetail.getPickedNum()));
        ClearEditView printStockNum = printSelectView.findViewById(R.id.et_print_stock);
        // Prefilled with the remaining stock; for example, stock 10 with 3 picked gives 7.
        printStockNum.setText((changePrintDetail.getStockNum() - changePrintDetail.getPickedNum()) + "");
        printSelectView.findViewById(R.id.close_button).setOnClickListener(v -> dialog.cancel());  //关闭
        printSelectView.findViewById(R.id.create_button).setOnClickListener(view -> onPrintConfirm(printStockNum, changePrintDetail, dialog, view));
        dialog.show();
        return dialog;
    }

    private void onPrintConfirm(ClearEditView printStockNum, PickedGoodsDetail changePrintDetail, AlertDialog dialog, View view) {
        // A parsed value of 0 blocks printing. The raw text, not the parsed number, is what goes
        // into stock_num.
        if (NumberParser.parseInt(printStockNum.getText()) == 0) {
            ToastUtils.showToastAndReport("请输入货品打印库存");
        } else {
            PrintTemplateFiller printTemplateFiller = new PrintTemplateFiller();
            printTemplateFiller.print(bluetoothManager.getPrinter(), printTemplateBody, buildPrintData(changePrintDetail, printStockNum.getText().toString()));
            // cancel() also fires the dismiss listener, which clears dialog3.
            dialog.cancel();
        }
    }

    private void refreshView() {
        // currentIndex must be a valid index here. The detail field set here is also what
        // showImagePreview reads.
        detail = pickedGoodsList.get(currentIndex);
        // The name line gets only the name fields and the property line below gets only the code
        // fields, so the two lines split one goodsInfoType format between them.
        String goodsTitle = GoodsInfoUtils.getInfo(goodsInfoType, detail.getGoodsName(), detail.getShortName(), null, null, null, null, null);
        goodsNameText.setText(goodsTitle);
        goodsNameText.setVisibility(TextUtils.isEmpty(goodsTitle) ? View.GONE : View.VISIBLE);


        String goodsPropertyInfo = GoodsInfoUtils.getInfo(goodsInfoType, null, null, detail.getGoodsNo(), detail.getSpecNo(), detail.getSpecName(), detail.getSpecCode(), detail.getBarcode());
        String propertyResult = GoodsInfoUtils.bindGoodsProperty(goodsPropertyInfo, showCustomProperty, detail.getGoodsSpecProp1(), detail.getGoodsSpecProp2(),
                detail.getGoodsSpecProp3(), detail.getGoodsSpecProp4(), detail.getGoodsSpecProp5(), detail.getGoodsSpecProp6());
        goodsPropertyText.setText(propertyResult);

        printLayout.setVisibility(isPrint ? View.VISIBLE : View.GONE);
        goodsImage.setVisibility(showImage ? View.VISIBLE : View.GONE);
        ImageLoadUtils.loadImage(this, detail.getImgUrl(), goodsImage);
        positionText.setText(detail.getPositionNo());
        pickedNumText.setText(String.valueOf(detail.getPickedNum()));
        // Remaining stock is stockNum minus pickedNum, the same figure the print dialog prefills.
        stockText.setText(String.valueOf(detail.getStockNum() - detail.getPickedNum()));

        String prevGoodsTitle = "暂无上一货品";
        // The preview line shows the full info of the item before the current one; at index 0 the
        // placeholder text stays.
        if (pickedGoodsList.size() != 1 && currentIndex != 0) {
            PickedGoodsDetail prevDetail = pickedGoodsList.get(currentIndex - 1);
            String prevGoodsInfo = GoodsInfoUtils.getInfo(goodsInfoType, prevDetail.getGoodsName(), prevDetail.getShortName(), prevDetail.getGoodsNo(), prevDetail.getSpecNo(), prevDetail.getSpecName(), prevDetail.getSpecCode(), prevDetail.getBarcode());
            prevGoodsTitle = GoodsInfoUtils.bindGoodsProperty(prevGoodsInfo, showCustomProperty, prevDetail.getGoodsSpecProp1(),
                    prevDetail.getGoodsSpecProp2(), prevDetail.getGoodsSpecProp3(), prevDetail.getGoodsSpecProp4(), prevDetail.getGoodsSpecProp5(), prevDetail.getGoodsSpecProp6());
        }
        prevGoodsText.setText(prevGoodsTitle);
        // Hiding the arrows at the ends matches the bounds checks in onPrevClick and onNextClick.
        prevButton.setVisibility(currentIndex == 0 ? View.GONE : View.VISIBLE);
        nextButton.setVisibility(currentIndex == pickedGoodsList.size() - 1 ? View.GONE : View.VISIBLE);

        switch (showType) {
            case 0:
            case 2:
                // 显示分配明细
                distributeAdapter = new NewDistributeAdapter(this, detail.getStockoutList());
                distributeGrid.setAdapter(distributeAdapter);
                distributeGrid.setVisibility(View.VISIBLE);
                break;
            case 1:   //显示电子墙
                salesGrid.setVisibility(View.VISIBLE);
                if (detail.getPickedNum() == 0) {    //已拣为 0 时，隐藏电子墙
                    salesGrid.setVisibility(View.GONE);
                    return;
                }
                // Both lists have orderCount entries, so cell i pairs order number i+1 with the
                // quantity picked for that order. The casts hold because both builders return an
                // ArrayList.
                List<String> flagArray = buildPickedStatusList(detail);
                List<String> numberArray = buildNumberList();
                salesAdapter = new SalesPickOrSortAdapter(this, (ArrayList<String>) flagArray, (ArrayList<String>) numberArray);
                salesGrid.setAdapter(salesAdapter);
                break;
            case 3:
                salesGrid.setVisibility(View.GONE);
                distributeGrid.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Labels "1" through orderCount; the list is empty when orderCount is 0.
     */
    private List<String> buildNumberList() {
        List<String> number = new ArrayList<>();
        for (int i = 0; i < orderCount; i++) {
            number.add(String.valueOf(i + 1));
        }
        return number;
    }

    /**
     * 生成状态数字表
     */
    private List<String> buildPickedStatusList(PickedGoodsDetail goods) {
        // Every order starts at "0", and each stockout entry then overwrites the slot for its
        // 1-based index. For example, orderCount 4 and one entry with index 2 and num 3 give [0,
        // 3, 0, 0]. An index outside 1 to orderCount throws, and a repeated index keeps the later
        // entry's num.
        List<String> numberList = new ArrayList<>();
        for (int i = 0; i < orderCount; i++) {
            numberList.add("0");
        }
        for (int i = 0; i < goods.getStockoutList().size(); i++) {
            int location = goods.getStockoutList().get(i).getIndex() - 1;
            // Removing and then adding at the same position replaces the slot without shifting the
            // other entries.
            numberList.remove(location);
            numberList.add(location, String.valueOf(goods.getStockoutList().get(i).getNum()));
        }
        return numberList;


    }

    public Map<String, Object> buildPrintData(PickedGoodsDetail changePrintDetail, String realPrintNum) {
        Map<String, Object> data = new HashMap<>();
        // The map converted from the detail replaces the empty HashMap. The three puts below then
        // add or override keys on top of the detail's own fields.
        data = ObjectConverter.toMap(changePrintDetail);
        // A local NewWarehouse row for the app's current warehouse id must exist, since its name
        // is read directly.
        NewWarehouse warehouse = SQLite.select()
                .from(NewWarehouse.class)
                .where(NewWarehouse_Table.warehouseId.is(app.getWarehouseId()))
                .querySingle();// 仓库名称
        data.put("warehouse_name", warehouse.getName());
        data.put("position_no", changePrintDetail.getPositionNo()); //货位
        data.put("stock_num", realPrintNum);
        return data;
    }

    /**
     * 拉取模板信息
     */
    public void loadPrintTemplate() {
        LoadingDialog.setLoading(true);
        // Requests the default template of type stock_spec; onTemplateLoaded turns the loading
        // indicator off again.
        getApiService().base().getDefaultPrintTemplate("stock_spec").done(this::onTemplateLoaded);
    }

    private void onTemplateLoaded(PrintTemplate template) {
        LoadingDialog.setLoading(false);
        if (null == template) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast11));
        } else {
            printTemplateBody = template.getJson();
            // A template with no nodes is treated as missing, so printTemplateBody stays null and
            // the next print tap fetches again.
            if (printTemplateBody.getNodes().size() == 0) {
                printTemplateBody = null;
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast2));
            }
        }
    }
}
