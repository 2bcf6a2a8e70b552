/*
 * Drives a barcode maintenance screen: the user picks a search field, enters or scans a value,
 * chooses one goods record, types or scans a new barcode and confirms. The fragment only renders
 * and routes input, while GoodsViewmodel holds the search field, the selected goods and the server
 * calls. The view model reports results through LiveData that initStateBinding observes: a single
 * match opens the info panel directly, several matches open a picker dialog, and the confirm and
 * spec-list counters trigger the reset methods. The view model needs initViewModel to have run in
 * onViewCreated before any search or confirm.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.replaceWithLifeData;

import android.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.SingleGoodsInfoKeyAnaValue;
import com.telvodor.erp3.api.dto_pure.goods.BarcodeMaintenanceGoodsInfo;
import com.telvodor.erp3.databinding.FragmentTestDatabindingBinding;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.GoodsBarcodeMaintenanceGoodsAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.InsertNewBarcodeGoodsInforAdapter;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class GoodsBarcodeMaintenanceTestFragment extends BaseFragment {

    /**
     * These four keys must match the strings in GoodsViewmodel, because the view model sends them
     * unchanged as the request parameter name and compares against "position" to choose the
     * stock-by-position query.
     */
    private static final String GOODS_NO = "goods_no";
    private static final String SPEC_NO = "spec_no";
    private static final String GOODS_NAME = "goods_name";
    private static final String POSITION_WAY = "position";
    FragmentTestDatabindingBinding mBinding;
    GoodsViewmodel mViewModel;
    /**
     * Rebuilt on every showGoodsInformationView call; holds all seven rows before the display-mask
     * filter.
     */
    private List<SingleGoodsInfoKeyAnaValue> mGoodsInformationKeyAndValueList;
    /**
     * The goods picker dialog; onScanBarcode checks it so that scans are ignored while the picker
     * is open.
     */
    private AlertDialog mBuilder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewModel = ViewModelProviders.of(this).get(GoodsViewmodel.class);

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_test_databinding, container, false);
        mBinding.setData(mViewModel);
        // The lifecycle owner lets LiveData-bound expressions in the layout refresh themselves.
        mBinding.setLifecycleOwner(this);
        initStateBinding();
        return mBinding.getRoot();
    }

    /**
     * Confirm and spec-list state start at 0, and LiveData hands a new observer its current value,
     * so postConfirm and postSpecList also run once when observation starts and the panel begins
     * hidden.
     */
    public void initStateBinding(){
        mViewModel.getShowGoodsListState().observe(getViewLifecycleOwner(),goodsInfoList ->{
            showGoodsListDialog(goodsInfoList);
        });
        mViewModel.getShowGoodsInfoViewState().observe(getViewLifecycleOwner(),goodsInfo -> {
            showGoodsInformationView(goodsInfo);
        });
        mViewModel.getConfirmState().observe(getViewLifecycleOwner(), integer -> {
            postConfirm();
        });
        mViewModel.getSpecListState().observe(getViewLifecycleOwner(), integer -> {
            postSpecList();
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.barcode_maintenance_f_title));
        mViewModel.initViewModel(api(), getContext());
        // The listener is attached before check() so that the initial selection reaches the view
        // model through chooseSearchWay.
        mBinding.rgChooseWay.setOnCheckedChangeListener(this::chooseSearchWay);
        mBinding.tvSearch.setOnClickListener(this::onClickSearch);
        mBinding.tvConfirm.setOnClickListener(this::onClickConfirm);
        mBinding.rgChooseWay.check(R.id.rb_spec_no);
    }

    /**
     * Maps the checked radio button to the search key; an id not listed here leaves the previous
     * key in place.
     */
    public void chooseSearchWay(RadioGroup radioGroup, int checkId) {
        switch (checkId) {
            case R.id.rb_spec_no:
                mViewModel.setSearchWay(SPEC_NO);
                break;

            case R.id.rb_goods_no:
                mViewModel.setSearchWay(GOODS_NO);
                break;

            case R.id.rb_position_way:
                mViewModel.setSearchWay(POSITION_WAY);
                break;

            case R.id.rb_goods_name:
                mViewModel.setSearchWay(GOODS_NAME);
                break;
        }
    }

    /**
     * Giving focus to the search field first makes onScanBarcode take its search branch instead of
     * filling the new-barcode field.
     */
    public void onClickSearch(@Nullable View view) {
        if (!TextUtils.isEmpty(mBinding.edtInput.getText().toString().trim())) {
            mBinding.edtInput.requestFocus();
            onScanBarcode(mBinding.edtInput.getText().toString().trim());
        }
    }

    /**
     * Routes a scanned value by which field has focus: the search field starts a lookup, and the
     * new-barcode field receives the text. With neither focused, the choice depends on whether a
     * goods record is already waiting for a barcode.
     */
    void onScanBarcode(String barcode) {
        if (TextUtils.isEmpty(barcode.trim())) return;
        if(null!=mBuilder&&mBuilder.isShowing()) return;

        if (mBinding.edtInput.hasFocus()) { //search input
            mViewModel.scanBarcode(barcode.trim());
            hideKeyboard();
        } else if (mBinding.etNewBarcode.hasFocus()) { //add barcode
            mBinding.etNewBarcode.setText(barcode.trim());
        } else {  //other
            if (mViewModel.getGoodsOfWaitingForInsertBarcode() == null) {      //no goods selected yet: search
                mBinding.edtInput.requestFocus();
                hideKeyboard();
                mViewModel.scanBarcode(barcode.trim());
            } else {      //goods selected: fill in the new barcode
                mBinding.etNewBarcode.requestFocus();
                mBinding.etNewBarcode.setText(barcode.trim());
            }
        }
    }

    /**
     * The dialog is shown before its window is configured, because setContentView and findViewById
     * run on the window that show() has created.
     */
    public void showGoodsListDialog(List<BarcodeMaintenanceGoodsInfo> goodsInfoList) {
        mBuilder = new AlertDialog.Builder(getActivity()).create();
        mBuilder.show();
        Window window = mBuilder.getWindow();
        mBuilder.setCanceledOnTouchOutside(false);
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.color_transparent);
            // Clearing this flag lets the dialog window take the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setContentView(R.layout.dialog_goods_list);
            ImageView ivCancel = window.findViewById(R.id.iv_cancel_remark);
            RecyclerView rcvGoodsList = window.findViewById(R.id.rcvGoodsList);
            ivCancel.setOnClickListener(v -> {
                // Cancelling drops any pending selection, so the next scan with no field focused
                // starts a new search.
                mViewModel.setGoodsOfWaitingForInsertBarcode(null);
                mBuilder.dismiss();
            });
            rcvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));

            GoodsBarcodeMaintenanceGoodsAdapter goodsAdapter = new GoodsBarcodeMaintenanceGoodsAdapter(goodsInfoList, getContext(), mViewModel.getGoodsShowMask().getValue(), mViewModel.getGoodsShowImage().getValue(),this);

            // Choosing a row does the same as a single-result search: show the panel, remember the
            // goods for onConfirm, close the picker.
            goodsAdapter.setOnItemClickListener(goodsInfo -> {
                showGoodsInformationView(goodsInfo);
                mViewModel.setGoodsOfWaitingForInsertBarcode(goodsInfo);
                mBuilder.dismiss();
            });

            rcvGoodsList.setAdapter(goodsAdapter);
        }
    }

    /**
     * Each row carries one bit (1, 2, 4 … 64), and only rows whose bit is set in the show mask are
     * kept. With the default mask 0b10010 (18 = 2 + 16), only the short-name and spec-name rows
     * appear.
     */
    public void showGoodsInformationView(BarcodeMaintenanceGoodsInfo goodsInfo) {
        mBinding.llGoodsInfo.setVisibility(View.VISIBLE);
        mBinding.llBottom.setVisibility(View.VISIBLE);
        mBinding.etNewBarcode.setVisibility(View.VISIBLE);
        mBinding.etNewBarcode.requestFocus();

        mGoodsInformationKeyAndValueList = new ArrayList<>();
        mGoodsInformationKeyAndValueList.add(new SingleGoodsInfoKeyAnaValue(getStringRes(R.string.goods_f_goods), goodsInfo.getGoodsName(), 1));
        mGoodsInformationKeyAndValueList.add(new SingleGoodsInfoKeyAnaValue(getStringRes(R.string.goods_f_short_name_tag), goodsInfo.getShortName(), 2));
        mGoodsInformationKeyAndValueList.add(new SingleGoodsInfoKeyAnaValue(getStringRes(R.string.goods_f_goods_no_tag), goodsInfo.getGoodsNo(), 4));
        mGoodsInformationKeyAndValueList.add(new SingleGoodsInfoKeyAnaValue(getStringRes(R.string.goods_f_spec_no_tag), goodsInfo.getSpecNo(), 8));
        mGoodsInformationKeyAndValueList.add(new SingleGoodsInfoKeyAnaValue(getStringRes(R.string.goods_f_spec_name_tag), goodsInfo.getSpecName(), 16));
        mGoodsInformationKeyAndValueList.add(new SingleGoodsInfoKeyAnaValue(getStringRes(R.string.goods_f_spec_code_tag), goodsInfo.getSpecCode(), 32));

        mGoodsInformationKeyAndValueList.add(new SingleGoodsInfoKeyAnaValue(getStringRes(R.string.goods_f_barcode_tag), goodsInfo.getBarcode(), 64));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBinding.rvGoodsInformation.setLayoutManager(layoutManager);
        mBinding.rvGoodsInformation.setAdapter(new InsertNewBarcodeGoodsInforAdapter(getContext(), mViewModel.getGoodsShowMask().getValue(),
                StreamSupport.stream(mGoodsInformationKeyAndValueList).filter(it -> {
                    int mask = mViewModel.getGoodsShowMask().getValue();
                    return 0 != (it.getMask() & mask);
                }).collect(Collectors.toList())));
        // The image flag is unboxed directly; its getter always seeds it from settings, so it is
        // not null here.
        if (mViewModel.getGoodsShowImage().getValue()) {
            mBinding.ivGoods.setVisibility(View.VISIBLE);
            ImageUtils.load(getContext(), goodsInfo.getImgUrl(), mBinding.ivGoods, this, null);
        } else {
            mBinding.ivGoods.setVisibility(View.GONE);
        }
    }

    public void onClickConfirm(View v) {
        hideKeyboard();
        mViewModel.onConfirm();
        //キーボードを消す
    }

    /**
     * Runs after each successful barcode insert: it hides the goods panel and clears and refocuses
     * the search field for the next scan.
     */
    public void postConfirm() {
        mBinding.llBottom.setVisibility(View.GONE);
        mBinding.llGoodsInfo.setVisibility(View.GONE);
        mBinding.etNewBarcode.setVisibility(View.GONE);
        mBinding.edtInput.requestFocus();
        mBinding.edtInput.setText("");
    }

    /**
     * Runs at the start of each successful non-position search result, before the view model posts
     * the new goods, so the old panel and any typed barcode are cleared first.
     */
    public void postSpecList() {
        mBinding.llBottom.setVisibility(View.GONE);
        mBinding.llGoodsInfo.setVisibility(View.GONE);
        mBinding.etNewBarcode.setVisibility(View.GONE);
        mBinding.etNewBarcode.setText("");
    }

}
