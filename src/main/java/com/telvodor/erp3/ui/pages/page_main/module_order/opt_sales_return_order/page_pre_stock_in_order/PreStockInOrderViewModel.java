/*
 * Drives the pre stock-in form. On start it builds the API client and loads the remark flags,
 * showing a single "none" flag until the server reply replaces the list. Picker pages for
 * logistics, customer and warehouse return bundles that are copied into the state. submitOrder
 * checks the remark length, packs the form into a parameter map, and opens the goods page with it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Flag;
import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_customer.PreSelectCustomerVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_logistics.PreSelectLogisticsVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.CustomerDto;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreStockInOrderViewModel extends RouteFragment.RouteViewModel<PreStockInOrderState> {


    private ErpServiceApi api;

    /**
     * 去掉过滤字段
     */
    private String removeFilterKeywords(String logisticsNo) {
        // With no keywords set, the number is returned unchanged.
        if (!TextUtils.isEmpty(getStateValue().getReturnFilerLogisticsNo())) {
            String[] keywords = getStateValue().getReturnFilerLogisticsNo().split(",");
            int beforeLength = logisticsNo.length();

            // Only the first matching keyword is removed, trying prefix before suffix: with
            // keywords "AB,XY", "AB123XY" becomes "123XY", and "123XY" becomes "123".
            for (String word : keywords) {
                if (logisticsNo.startsWith(word)) {
                    return logisticsNo.substring(word.length());
                } else if (logisticsNo.endsWith(word)) {
                    return logisticsNo.substring(0, beforeLength - word.length());
                }
            }
        }
        return logisticsNo;
    }


/*  ---------------------------------获取选单备注--------------------------------- */

    private void initFlags() {
        loadFlagList();
    }

    private void addFlagToList(Flag no_flag, List<Flag> flags) {
        if (null == flags) {
            flags = new ArrayList<>();
        }
        // The "none" flag is always put at index 0, so spinner position 0 means no flag.
        flags.add(0, no_flag);

        getStateValue().setFlagList(flags);
    }

    private void applyLogisticsFromBundle(Bundle bundle) {
        // Expects a "logistics" entry in the result bundle; only the name and id are copied, not
        // the number.
        Logistics serializable = (Logistics) bundle.getSerializable("logistics");
        getStateValue().setLogisticsName(serializable.getLogisticsName());
        getStateValue().setLogisticsId(serializable.getLogisticsId());
    }

    private void applyCustomerFromBundle(Bundle bundle) {
        CustomerDto customerDto = (CustomerDto) bundle.getSerializable("customer");
        getStateValue().setCustomerDto(customerDto);
        getStateValue().setCustomerName(customerDto.getName());
        getStateValue().setCustomerNickname(customerDto.getNickname());
        getStateValue().setCustomerMobile(customerDto.getMobile());
        // The input shows the nickname, while the full name is kept separately for sender_name.
        getStateValue().getCustomerTextController().setText(getStateValue().getCustomerNickname());
    }

    private void applyWarehouseFromBundle(Bundle bundle) {
        // Returns without change when the warehouse picker gives back no bundle.
        if (null == bundle) {
            return;
        }

        NewWarehouse serializable = (NewWarehouse) bundle.getSerializable("warehouse");

        // A new warehouse resets the cached zone to id 0 and an empty number, and the delete below
        // clears every locally stored zone row, since zones from the old warehouse no longer
        // apply.
        getKVCache().put("pack_box_warehouse_id", serializable.getWarehouseId());
        getKVCache().put("pack_box_zone_id", 0);
        getKVCache().put("pack_box_zone_NO", "");

        getStateValue().setWarehouseId(serializable.getWarehouseId());
        getStateValue().setWarehouseName(serializable.getName());

        // update db
        SQLite.delete(NewZone.class).execute();
    }

    private void loadFlagList() {
        Flag no_flag = new Flag();
        no_flag.setFlagId(0);
        no_flag.setFlagName("无");
        no_flag.setBgColor("#ffffff");
        no_flag.setFontColor("#000000");
        List<Flag> flags = new ArrayList<>();
        // The reply arrives asynchronously; addFlagToList then puts the same "none" flag in front
        // and replaces the whole list.
        api.getBase().queryFlagsByName("stockin")
                .done(data -> addFlagToList(no_flag, data));

        // Until that reply arrives, the spinner shows only the "none" flag.
        flags.add(0, no_flag);
        getStateValue().setFlagList(flags);

    }

    public void selectFlag(int position) {
        // Throws if the position is outside the current flag list.
        getStateValue().setCurrentFlag(getStateValue().getFlagList().get(position));
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is created before initFlags, because loadFlagList calls it at once; it is
        // tied to the lifecycle and keyed by this instance's hash.
        api = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        Erp3Application.getInstance();
        initFlags();
    }

    public void bindFragment(Fragment fragment) {
    }

    /**
     * 点击了扫码的事件
     *
     * @param barcode 扫描结果
     */
    public void onScanBarcode(String barcode) {
        // Writes both the visible input and mLogisticsNo, but submit reads only the input's text.
        getStateValue().getLogisticsTextController().setText(barcode);
        getStateValue().setLogisticsNo(barcode);
    }

    public void pickLogistics() {
        RouteUtils.startFragment(new PreSelectLogisticsVMFragment())
                .done(this::applyLogisticsFromBundle);
    }

    public void pickCustomer() {
        RouteUtils.startFragment(new PreSelectCustomerVMFragment())
                .done(this::applyCustomerFromBundle);
    }

    public void pickWarehouse() {
        Bundle args = new Bundle();
        // Asks the warehouse picker not to persist the choice; this page keeps it in the state and
        // the KV cache instead.
        args.putBoolean("persist", false);

        RouteUtils.startPageWithArgs(RouteUtils.Page.SELECT_WAREHOUSE, args)
                .done(this::applyWarehouseFromBundle);
    }

    // 组装入库单信息并跳转到选商品页面
    public void submitOrder() {
        // Rejects remarks of 256 characters or more, so at most 255 are accepted, and nothing is
        // sent.
        if (getStateValue().getRemarkTextController().getText().length() >= 256) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.remark_is_too_long));
            return;
        }

        Bundle bundle = new Bundle();
        Map<String, Object> params = new HashMap<>();

        params.put("warehouse_id", getStateValue().getWarehouseId());
        // With no spinner choice yet this is the blank flag's id, since mCurrentFlag starts as a
        // new Flag.
        params.put("flag_id", getStateValue().getCurrentFlag().getFlagId());
        params.put("stockin_id", 0);

        // The number is trimmed first, then stripped of one filter keyword.
        params.put("logistics_no", this.removeFilterKeywords(getStateValue().getLogisticsTextController().getText().trim()));
        params.put("src_order_id", 0);
        params.put("src_order_type", 22);

        // 基本字段
        params.put("phone_from_id", null == getStateValue().getCustomerDto() ? 0 : getStateValue().getCustomerDto().getCustomerId());
        params.put("sender_name", getStateValue().getCustomerName());
        params.put("remark", getStateValue().getRemarkTextController().getText().trim());

        params.put("sender_mobile", getStateValue().getCustomerMobile());
        params.put("version_id", 0);
        params.put("logistics_id", getStateValue().getLogisticsId());

        params.put("buyer_nick", getStateValue().getCustomerNickname());
        // "customer" is sent only when a customer was picked; otherwise the value is empty and
        // both customer ids are 0.
        params.put("phone_from", null == getStateValue().getCustomerDto() ? "" : "customer");
        params.put("customer_id", null == getStateValue().getCustomerDto() ? 0 : getStateValue().getCustomerDto().getCustomerId());

        // The cast works because params was built as a HashMap, which is Serializable and can be
        // put into a Bundle.
        bundle.putSerializable("orderInfo", (HashMap) params);

        this.onSubmitDone();

        // 跳转到选商品页面
        RouteUtils.startFragmentWithArgs(new PreStockInGoodsVMFragment(), bundle)
                .done(data -> {
                });

    }

    private void onSubmitDone() {
    }
}
