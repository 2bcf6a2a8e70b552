/*
 * Shows a process order's raw materials and finished products in two lists, lets the user set a
 * bad quantity on any row, and submits a production run. setViewInfo sets the run ceiling from the
 * order's reality count and gives each product a quantity of runs times its per-run amount. Each
 * accepted bad-quantity edit reruns changeMaxProcessNum, which resets the ceiling and the product
 * quantities and refreshes both adapters. Saving checks the entered run count against the ceiling
 * before submitProcessInfo builds the request. With operateType 26 the run count is locked, bad
 * edits are refused, a stock-in list follows submission, and Back asks first.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.page_quick_process_scan_order_no.page_process_goods;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ProcessGoodsDetail;
import com.telvodor.erp3.api.dto.ProcessOrder;
import com.telvodor.erp3.api.dto.ProcessOrderDetail;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BaseDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.OldStockinListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.OldStockinListFragment_;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.erp_process_activity_process_goods)
public class ProcessGoodsFragment extends BaseGoodsFragment {

    /**
     * Order passed in by the caller. setViewInfo reads its detail and two lists, and the fragment
     * and both adapters then share those list objects while editing and submitting.
     */
    @FragmentArg
    ProcessOrder processOrder;
    /**
     * Mode flag. The value 26 locks the run count, refuses bad edits, fetches stock-in after
     * submit and prompts on Back.
     */
    @FragmentArg
    int operateType;
    @App
    Erp3Application mApp;

    @ViewById(R.id.tv_process_no)
    TextView tvProcessNo;
    @ViewById(R.id.lv_material_list)
    ListView lvMaterialList;
    @ViewById(R.id.lv_product_list)
    ListView lvProductList;
    @ViewById(R.id.edt_process_count)
    ClearEditView edtProcessNum;

    private List<ProcessGoodsDetail> mMaterialList;
    private List<ProcessGoodsDetail> mProductList;

    private ProcessOrderDetail mOrderDetail;
    private ProcessMaterialAdapter mMaterialAdapter;
    private ProcessProductAdapter mProductAdapter;
    private BaseDialog mBaseDialog;

    /**
     * Upper bound for the run count. It is first set from the order's reality count, then reset
     * from the smallest material process time after each bad edit.
     */
    private int mMaxTimes = 0;

    @AfterViews
    void onInitUI() {
        this.setHasOptionsMenu(true);
        this.setTitle(getStringRes(R.string.process_document));
        this.setViewInfo();
    }

    /**
     * Runs when the display-settings screen returns. It re-reads the goods info mask and image
     * flag from app settings and pushes them into both adapters, and it skips the adapters while
     * both are still null.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        if (mMaterialAdapter == null && mProductAdapter == null) {
            return;
        }
        mMaterialAdapter.setGoodsShowMask(mGoodsShowMask);
        mProductAdapter.setGoodsShowMask(mGoodsShowMask);
        mMaterialAdapter.setShowImage(mApp.getBoolean("show_image", true));
        mProductAdapter.setShowImage(mApp.getBoolean("show_image", true));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // 通知包装Activity的Menu创建此Fragment的Menu,Menu加载在Activity的ActionBar中
        MenuItem menuItem = menu.add(Menu.NONE, 1, 0, getStringRes(R.string.show_setting));
        menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Id 1 is the show-settings entry added in onCreateOptionsMenu, and its result comes back
        // to onGoodsShowSet.
        if (itemId == 1) {
            GoodsShowSettingActivity_.intent(this)
                    .showImage(true)
                    .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        return true;
    }

    private void setViewInfo() {

        mOrderDetail = processOrder.getProcess();
        mMaterialList = processOrder.getMaterialList();
        mProductList = processOrder.getProductList();
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        tvProcessNo.setText(mOrderDetail.getProcessNo());

        // Example: a reality count of 5 puts 5 in the field, and a product with a per-run amount
        // of 2 then gets a process quantity of 10.
        mMaxTimes = mOrderDetail.getRealityCount();
        edtProcessNum.setText(String.valueOf(mMaxTimes));

        // In mode 26 the user cannot edit the run count field.
        if(operateType == 26) {
            edtProcessNum.setEnabled(false);
        }

        // 根据最大生产数量计算加工品数量
        for (ProcessGoodsDetail detail : mProductList) {
            detail.setProcessNum(mMaxTimes * detail.getOnceNum());
        }

        // 初始化适配器
        mMaterialAdapter = new ProcessMaterialAdapter(mMaterialList, mGoodsShowMask, this);
        mProductAdapter = new ProcessProductAdapter(mProductList, mGoodsShowMask, this);
        lvMaterialList.setAdapter(mMaterialAdapter);
        lvProductList.setAdapter(mProductAdapter);
        mMaterialAdapter.setShowImage(mApp.getBoolean("show_image", true));
        mProductAdapter.setShowImage(mApp.getBoolean("show_image", true));
    }

    /**
     * Both item handlers refuse bad edits in mode 26 and otherwise open the bad-quantity dialog
     * for the tapped row. The boolean tells applyBadNum which limit applies.
     */
    @ItemClick(R.id.lv_product_list)
    public void onProductItemClick(int position) {
        if(operateType == 26) {
            showAndSpeak(getStringRes(R.string.no_set_bad));
            return;
        }
        ProcessGoodsDetail detail = mProductAdapter.getData().get(position);
        showSetBadDialog(detail, true);
    }

    @ItemClick(R.id.lv_material_list)
    public void onMaterialItemClick(int position) {
        if(operateType == 26) {
            showAndSpeak(getStringRes(R.string.no_set_bad));
            return;
        }
        ProcessGoodsDetail detail = mMaterialAdapter.getData().get(position);
        showSetBadDialog(detail, false);
    }

    private void showSetBadDialog(final ProcessGoodsDetail detail, final boolean isProduct) {
        // 获得屏幕宽度
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The dialog is 80% of the screen width, e.g. 864 px on a screen 1080 px wide.
        mBaseDialog = new BaseDialog(getActivity(), (int) (screenWidth * 0.8));
        // 得到格式化显示的商品信息
        String goodsInfo = GoodsInfoUtils.getInfo(mGoodsShowMask, detail.getGoodsName(), detail.getShortName(), detail.getGoodsNo(),
                detail.getSpecNo(), detail.getSpecName(), detail.getSpecCode(), detail.getBarcode());
        mBaseDialog.setContent(getStringRes(R.string.batch_order_set_bad),
                detail.getBadNum(),
                goodsInfo,
                getStringRes(R.string.bad_reason),
                true);
        // The confirm callback receives the entered text, and dismissal drops the reference held
        // in mBaseDialog.
        mBaseDialog.setListener(newBadNum -> applyBadNum(isProduct, detail, newBadNum))
                .setOnDismissListener(dialog -> onBadDialogDismissed(dialog));
        mBaseDialog.show();
    }

    private void applyBadNum(boolean isProduct, ProcessGoodsDetail detail, String newBadNum) {
        // An empty entry leaves the bad quantity unchanged. Products are capped by their process
        // quantity and materials by their stock quantity, so a material with stock 8 rejects 9 and
        // accepts 8.
        if (!newBadNum.isEmpty()) {
            if (isProduct ? NumberParser.parseInt(newBadNum) > detail.getProcessNum()
                    : NumberParser.parseInt(newBadNum) > detail.getStockNum()) {
                showAndSpeak(getStringRes(R.string.must_less_or_equal_num));
                return;
            }
            detail.setBadNum(NumberParser.parseInt(newBadNum));
            // Recomputes the run ceiling and the product quantities after the change.
            changeMaxProcessNum();
        }
    }

    private void onBadDialogDismissed(DialogInterface dialog) {
        mBaseDialog = null;
    }

    private void changeMaxProcessNum() {
        // 找到原料列表的最大加工次数
        ProcessGoodsDetail detail = StreamSupport.stream(mMaterialList)
                .min((o1, o2) -> {
                    long first = o1.getProcessTime();
                    long second = o2.getProcessTime();
                    return first < second ? -1 : (first == second ? 0 : 1);
                }).orElse(null);
        if (detail != null) {
            mMaxTimes = detail.getProcessTime();
        }
        // 根据最大加工次数重新计算加工品最大加工数量
        for (ProcessGoodsDetail productDetail : mProductList) {
            // Example: a ceiling of 3 and a per-run amount of 2 give 6. The field is then
            // overwritten with the ceiling, which discards any run count the user had typed.
            productDetail.setProcessNum(mMaxTimes * productDetail.getOnceNum());
        }
        edtProcessNum.setText(String.valueOf(mMaxTimes));
        mMaterialAdapter.notifyDataSetChanged();
        mProductAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the request from the order header plus one entry per material and per product, with
     * quantities scaled by the chosen run count.
     */
    private void submitProcessInfo(int times) {
        Map<String, Object> generateParams = new HashMap<>();
        generateParams.put("process_id", mOrderDetail.getProcessId());
        generateParams.put("status", mOrderDetail.getStatus());
        generateParams.put("loss_fee", mOrderDetail.getLossFee());
        generateParams.put("reality_count", times);

        List<Map<String, Object>> goods = new ArrayList<>();

        for (ProcessGoodsDetail detail : mMaterialList) {
            Map<String, Object> detailMap = new HashMap<>();
            detailMap.put("rec_id", detail.getRecId());
            detailMap.put("is_product", detail.isProduct());
            detailMap.put("stock_num", detail.getStockNum());
            detailMap.put("bad_num", detail.getBadNum());
            // Material quantity is per-run amount times runs, e.g. 2 x 3 = 6. Its bad quantity is
            // sent separately and is not subtracted.
            detailMap.put("num", detail.getOnceNum() * times);
            goods.add(detailMap);
        }

        for (ProcessGoodsDetail detail : mProductList) {
            Map<String, Object> detailMap = new HashMap<>();
            detailMap.put("rec_id", detail.getRecId());
            detailMap.put("is_product", detail.isProduct());
            detailMap.put("stock_num", detail.getStockNum());
            detailMap.put("bad_num", detail.getBadNum());
            // Product quantity is per-run amount times runs minus bad, e.g. 2 x 3 - 1 = 5. A
            // negative result, such as bad 7, shows a message and returns before the loading
            // dialog and the request, so nothing is sent.
            if (detail.getOnceNum() * times - detail.getBadNum() < 0) {
                showAndSpeak(getStringRes(R.string.bad_num_must_less_than_num));
                return;
            }
            detailMap.put("num", detail.getOnceNum() * times - detail.getBadNum());
            goods.add(detailMap);
        }

        // Loading stays on until onProcessSubmitted clears it, and only the done path is attached
        // here.
        LoadingDialog.setLoading(true);
        api().process()
            .submitProducing(generateParams, goods)
            .done(this::onProcessSubmitted);
    }

    @Click(R.id.btn_save)
    public void processGoods() {

        // In mode 26 an empty field is refilled with the ceiling before validation.
        if (operateType == 26 && StringUtils.isEmpty(edtProcessNum.getText())) {
            edtProcessNum.setText(String.valueOf(mMaxTimes));
        }

        // Empty, zero or negative run counts are rejected, then anything above the ceiling. With a
        // ceiling of 5, a count of 6 is refused and 5 is submitted.
        if (StringUtils.isEmpty(edtProcessNum.getText()) ||
                NumberParser.parseInt(edtProcessNum.getText()) <= 0) {
            showAndSpeak(getStringRes(R.string.must_have_single_process));
            return;
        }

        try {
            int processTimes = NumberParser.parseInt(edtProcessNum.getText());
            if (processTimes > mMaxTimes) {
                showAndSpeak(getStringRes(R.string.setting_process_num_must_less_than_max));
                return;
            }

            submitProcessInfo(processTimes);
        } catch (NumberFormatException ex) {
            showAndSpeak(getStringRes(R.string.illegal_input));
        }
    }

    private void onProcessSubmitted(Void Nothing) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.submit_success));
        // In mode 26 the stock-in order for the same process number is fetched next, with the
        // loading dialog kept up until openStockinList runs. Otherwise the container goes back one
        // step.
        if (operateType == 26) {
            LoadingDialog.setLoading(true);
            api().stockin().getStockinOrder(mOrderDetail.getProcessNo(), 1)
                    .done(this::openStockinList);
        } else {
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.goBack();
            }
        }


    }

    private void openStockinList(StockinOrder stockinOrder) {
        LoadingDialog.setLoading(false);
        // A null order only clears the loading dialog and shows nothing.
        if (stockinOrder == null) {
            return;
        }
        if (stockinOrder.getGoodsList() == null || stockinOrder.getGoodsList().size() == 0) {
            showAndSpeak(getStringRes(R.string.no_package_to_stockin));
        } else {
            // Opens the stock-in list with the process number as its source order number and the
            // order's own process id as its source id, replacing this fragment in the container.
            stockinOrder.setSrcOrderNo(mOrderDetail.getProcessNo());
            stockinOrder.setSrcOrderId(stockinOrder.getProcessId());
            OldStockinListFragment fragment = OldStockinListFragment_.builder()
                    .setStockinOrder(stockinOrder)
                    .setOrderNo(mOrderDetail.getProcessNo())
                    .setOperateType("quick_process_stockin")
                    .build();
            getContainer().replaceFragment(fragment, "StockinListFragment", null);
        }
    }

    @Override
    public boolean onBackPressed() {
        // In mode 26 Back is consumed and the user is asked to confirm. A positive answer opens
        // the quick process stock-out route, and any other answer leaves the page open.
        if(operateType == 26) {
            alert(getStringRes(R.string.process_finish_warning), true, this::openStockoutPage);
            return true;
        }
        return super.onBackPressed();
    }

    private void openStockoutPage(Boolean isGotoStockoutPage) {
        if (isGotoStockoutPage) {
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("QuickProcessStockoutFragment", 0);
            }
        }
    }
}
