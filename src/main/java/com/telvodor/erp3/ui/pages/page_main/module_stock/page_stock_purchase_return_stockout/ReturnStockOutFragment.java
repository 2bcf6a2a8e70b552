/*
 * Collects the header of a purchase-return stock-out (provider, return flag, logistics, fees,
 * contact, shelf and submit options) and hands it to ReturnStockOutGoodsFragment for goods entry.
 * On view setup it restores two saved options, fills the shelf spinner and starts a chained load
 * of flags, then providers, then logistics, each handler triggering the next. The three loaded
 * lists are the shared state. Submit refuses to proceed until all three are present, then builds
 * the order from the selected spinner indexes, saves the options and clears the lists after
 * navigating.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_purchase_return_stockout;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PurchaseStockoutOrder;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Flag;
import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.widget.MyAutoCompleteTextView;
import com.telvodor.erp3.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_purchase_stockout)
public class ReturnStockOutFragment extends BaseGoodsFragment implements AdapterView.OnItemClickListener {

    @App
    Erp3Application mApp;

    /**
     * These stay null until their loads complete, and submitClick checks all three. Each list gets
     * a prepended entry so that index 0 matches the spinner's first row.
     */
    List<ProviderInfo> mProviderList;
    List<Logistics> mLogisticsList;
    List<Flag> mFlagList;

    @ViewById(R.id.edt_provider)
    MyAutoCompleteTextView edtProvider;
    @ViewById(R.id.sp_flag)
    Spinner spFlag;
    @ViewById(R.id.sp_logistics)
    Spinner spLogistics;
    @ViewById(R.id.rb_chooseFirst)
    RadioButton rbChooseFirst;
    @ViewById(R.id.rb_chooseEvery)
    RadioButton rbChooseEvery;
    @ViewById(R.id.rb_submit_check)
    RadioButton rbSubmitAndCheck;
    @ViewById(R.id.rb_submit_nocheck)
    RadioButton rbSubmitNoCheck;
    @ViewById(R.id.et_remarks)
    EditText etRemarks;
    //补充信息
    @ViewById(R.id.ll_other_info)
    LinearLayout llOtherInfo;
    @ViewById(R.id.et_logistics_no)
    EditText etLogisticsNo;
    @ViewById(R.id.et_post_fee)
    EditText etPostFee;
    @ViewById(R.id.et_other_fee)
    EditText etOtherFee;
    @ViewById(R.id.et_mobile)
    EditText etMobile;
    @ViewById(R.id.cl_contact)
    EditText clContact;
    @ViewById(R.id.cl_address)
    EditText clAddress;
    @ViewById(R.id.cb_defect)
    CheckBox cbDefect;
    @ViewById(R.id.sp_stockout_position)
    Spinner spStockoutPosition;
    @ViewById(R.id.cb_by_position_mode)
    CheckBox cbByPositionMode;
    @ViewById(R.id.cb_create_purchase)
    CheckBox cbCreatePurchase;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.title_DRs_stockout));

        // Both radio buttons read the one saved value (default true), so exactly one of them
        // starts checked.
        rbSubmitAndCheck.setChecked(mApp.getBoolean("purchase_stockout_check", true));
        rbSubmitNoCheck.setChecked(!mApp.getBoolean("purchase_stockout_check", true));

        cbCreatePurchase.setChecked(mApp.getBoolean("CreatePurchase", false));

        // Entry order matters because setStockoutPosition maps these indexes to position ids.
        List<String> list = new ArrayList<>();
        list.add(getStringRes(R.string.main_shelf));
        list.add(getStringRes(R.string.defect_shelf));
        list.add(getStringRes(R.string.half_product_shelf));
        list.add(getStringRes(R.string.chaiji_shelf));
        spStockoutPosition.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list));
        spStockoutPosition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the first shelf allows by-position mode; any other selection unchecks and
                // hides the box, so byPositionMode is passed as false.
                if (position == 0) {
                    cbByPositionMode.setVisibility(View.VISIBLE);
                } else {
                    cbByPositionMode.setChecked(false);
                    cbByPositionMode.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Starts with an empty adapter so the provider field works before providers load.
        setProviderAdapter(new ArrayList<>());

        getInfo();
    }

    public void getInfo() {
        // Turned off in setFlagList once the flags arrive.
        LoadingDialog.setLoading(true);
        // Starts the load chain; setFlagList then requests providers.
        api().base().queryFlagsByName("return").done(objects -> setFlagList(objects));
    }

    @CheckedChange(R.id.cb_showmore)
    void showmoreCheck(boolean isCheck) {
        llOtherInfo.setVisibility(isCheck ? View.VISIBLE : View.GONE);
    }

    /**
     * Registered only between resume and pause; a scan result fills the logistics number field.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String value) {
        etLogisticsNo.setText(value);
    }

    @Click(R.id.btn_goto_detail)
    void submitClick() {
        // Blocks navigation while another service request is still in flight.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(R.string.error_has_pending_request));
            return;
        }

        // A null list means the chained load has not finished or a previous submit cleared it.
        if (mProviderList == null || mLogisticsList == null || mFlagList == null) {
            showAndSpeak(getStringRes(R.string.error_info_not_complete));
            return;
        }
        // Empty provider text is replaced by a fixed default name before matching; if no loaded
        // provider has that exact name, the error below is shown.
        String sendProviderName = StringUtils.isEmpty(edtProvider.getText().toString()) ?
                "无":edtProvider.getText().toString();
        // Matches the name exactly and case-sensitively; if names repeat, the first match wins.
        ProviderInfo provider = StreamSupport.stream(mProviderList)
                .filter(item -> item.getProviderName().equals(sendProviderName))
                .findFirst()
                .orElse(null);
        if (null == provider) {
            showAndSpeak(getStringRes(R.string.provider_info_error));
            return;
        }
        int providerId = provider.getProviderId();
        // The options are saved only after validation passes; onInitUI restores them.
        mApp.putConfig("purchase_stockout_check", rbSubmitAndCheck.isChecked());
        mApp.putConfig("CreatePurchase", cbCreatePurchase.isChecked());

        PurchaseStockoutOrder purchaseStockoutOrder = new PurchaseStockoutOrder();
        purchaseStockoutOrder.setProviderId(providerId);
        // Spinner indexes map straight into the lists because each spinner's adapter was built
        // from the same list, leading entry included; index 0 gives flag id 0.
        purchaseStockoutOrder.setFlagId(mFlagList.get(spFlag.getSelectedItemPosition()).getFlagId());
        purchaseStockoutOrder.setLogisticsId(mLogisticsList.get(spLogistics.getSelectedItemPosition()).getLogisticsId());
        purchaseStockoutOrder.setReceiveAddress(TextUtils.isEmpty(clAddress.getText()) ? "" : String.valueOf(clAddress.getText()));
        purchaseStockoutOrder.setTelno(TextUtils.isEmpty(etMobile.getText()) ? "" : String.valueOf(etMobile.getText()));
        purchaseStockoutOrder.setContact(TextUtils.isEmpty(clContact.getText()) ? "" : String.valueOf(clContact.getText()));
        // Blank fees become 0. Other text goes through Double.parseDouble, which throws
        // NumberFormatException on non-numeric input.
        purchaseStockoutOrder.setPostFee(TextUtils.isEmpty(etPostFee.getText()) ? 0 : Double.parseDouble(String.valueOf(etPostFee.getText())));
        purchaseStockoutOrder.setOtherFee(TextUtils.isEmpty(etOtherFee.getText()) ? 0 : Double.parseDouble(String.valueOf(etOtherFee.getText())));
        purchaseStockoutOrder.setLogisticsNo(TextUtils.isEmpty(etLogisticsNo.getText()) ? "" : String.valueOf(etLogisticsNo.getText()));
        purchaseStockoutOrder.setRemark(TextUtils.isEmpty(etRemarks.getText()) ? "" : String.valueOf(etRemarks.getText()));
        purchaseStockoutOrder.setWarehouseId(mApp.getWarehouseId());

        // The provider text is cleared before leaving, so the field starts empty if this page is
        // shown again.
        edtProvider.setText("");//恢复初始赋值

        // The order and options are passed as arguments through the AndroidAnnotations-generated
        // builder.
        ReturnStockOutGoodsFragment fragment = ReturnStockOutGoodsFragment_.builder()
                .stockoutOrder(purchaseStockoutOrder)
                .stockoutPositionId(setStockoutPosition())
                .submitAndCheck(rbSubmitAndCheck.isChecked())
                .chooseEvery(rbChooseEvery.isChecked())
                .isDefect(cbDefect.isChecked())
                .byPositionMode(cbByPositionMode.isChecked())
                .isCreatePurchase(cbCreatePurchase.isChecked())
                .build();

        getContainer().replaceFragment(fragment);

        // Cleared so that another submit is rejected by the null check until the lists load again.
        mProviderList = null;
        mLogisticsList = null;
        mFlagList = null;
    }

    /**
     * Maps the spinner index to a stock-out position id: 0 to 0, 1 to -2, 2 to -6 and 3 to -5.
     * E.g. selecting the third entry sends -6, and any other index falls back to 0.
     */
    private int setStockoutPosition() {
        int position = spStockoutPosition.getSelectedItemPosition();
        switch (position) {
            case 0:
                return 0;
            case 1:
                return -2;
            case 2:
                return -6;
            case 3:
                return -5;
            default://shouldn't happen
                return 0;
        }
    }

    /**
     * Any selection other than index 0 disables both choose buttons; index 0 enables them again.
     */
    @ItemSelect(2131297518)
    void onPoviderSelectChanged(boolean selected, int position) {
        //判断界面可编辑状态
        if (position != 0) {
            rbChooseEvery.setEnabled(false);
            rbChooseFirst.setEnabled(false);
        } else {
            rbChooseEvery.setEnabled(true);
            rbChooseFirst.setEnabled(true);
        }
    }

    /**
     * 获取快递信息
     */
    public void getLogisticsInfo() {
        api().base().getLogisticsList().done(objects -> setLogisticsList(objects));
    }

    public void getProviderInfo() {
        api().base().listProviders().done(objects -> setProviderList(objects));
    }

    /**
     * 设置快递平台
     */
    private void setLogisticsList(List o) {
        // An entry with id 0 goes at index 0, so spinner index 0 means no logistics choice; with a
        // null or empty result it is the only entry.
        Logistics l = new Logistics();
        l.setLogisticsId((short) 0);
        l.setLogisticsName(getStringRes(R.string.choose_irrelevant));
        if (o != null && o.size() != 0) {
            // The returned list is kept and changed in place.
            mLogisticsList = o;
            mLogisticsList.add(0, l);
        } else {
            List<Logistics> list = new ArrayList<>();
            list.add(l);
            mLogisticsList = list;
        }
        spLogistics.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, mLogisticsList));
    }

    private void setProviderList(List o) {
        // Requested first, so logistics loading starts before the providers are shown.
        getLogisticsInfo();//载入完毕后，获取发货物流信息
        // Two fixed entries lead the list, id 0 at index 0 and id -1 at index 1, ahead of the
        // loaded providers; submitClick can match them by name like any provider.
        ProviderInfo info = new ProviderInfo();
        info.setProviderId(0);
        info.setProviderName(getStringRes(R.string.choose_irrelevant));
        ProviderInfo noPurchaseInfo = new ProviderInfo();
        noPurchaseInfo.setProviderId(-1);
        noPurchaseInfo.setProviderName(getStringRes(R.string.noneed_purchase));

        if (null != o && o.size() != 0) {
            mProviderList = o;
            mProviderList.add(0, info);
            mProviderList.add(1, noPurchaseInfo);
            setProviderAdapter(mProviderList);
        } else {
            List<ProviderInfo> list = new ArrayList<>();
            list.add(0, info);
            list.add(1, noPurchaseInfo);
            mProviderList = list;
            setProviderAdapter(mProviderList);
        }
    }

    private void setProviderAdapter(List<ProviderInfo> mProviderList) {
        // The dropdown row layout is given by a raw resource id; ArrayAdapter shows each
        // ProviderInfo by its toString.
        edtProvider.setAdapter(new ArrayAdapter<>(getContext(), 2131493507, mProviderList));
        // Tapping the field opens the full list without any typing.
        edtProvider.setOnClickListener(this::showProviderDropDown);
        edtProvider.setOnItemClickListener(this);
    }

    private void showProviderDropDown(View view) {
        edtProvider.showDropDown();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hideKeyboard();
    }

    /**
     * 设置退货标签
     */
    private void setFlagList(List o) {
        // The loading indicator ends when the flags arrive, and the provider and logistics loads
        // continue without it.
        LoadingDialog.setLoading(false);
        getProviderInfo();//载入完毕后，获取供应商信息
        Flag l = new Flag();
        l.setFlagId(0);
        l.setFlagName(getStringRes(2131821638));
        // A non-empty result gets the id-0 entry, named by a raw string resource id, at index 0;
        // otherwise the list holds only that entry.
        if (o != null && o.size() > 0) {
            mFlagList = o;
            mFlagList.add(0, l);
        } else {
            mFlagList = Collections.singletonList(l);
        }
        spFlag.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, mFlagList));
    }
}
