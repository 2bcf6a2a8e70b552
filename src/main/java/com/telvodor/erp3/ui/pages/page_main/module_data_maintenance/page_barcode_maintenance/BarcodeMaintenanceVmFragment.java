/*
 * Runs a barcode maintenance screen in two steps: a scan or typed key in edtInput is sent to the
 * view model as a search, then the chosen goods' details and picture are shown and a new barcode
 * is entered in edtNewBarcode before confirm submits it. The view model's LiveData states drive
 * the UI through the observers registered in initBindingEvent. The search state reveals the goods
 * panel, and the submit state hides it again and refocuses the search field. A published goods
 * list opens a picker dialog. mBuilder holds the dialog that is open, and onDispatchBarcode routes
 * each scan by dialog state, field focus and whether goods are waiting.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.goods.BarcodeMaintenanceGoodsInfo;
import com.telvodor.erp3.databinding.FragmentBarcodeMaintenancesDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * 条码插入
 */

public class BarcodeMaintenanceVmFragment extends BaseVMFragment<BarcodeMaintenanceViewModel, FragmentBarcodeMaintenancesDbBinding> {

    /**
     * Holds whichever dialog was opened last, either the goods picker or the picture;
     * onDispatchBarcode drops scans while it is showing.
     */
    private AlertDialog mBuilder;

    /**
     * Each call builds a new picker dialog and overwrites mBuilder. Touches outside do not close
     * it, so the user must pick a row or tap the cancel icon.
     */
    public void showGoodsListDialog(List<BarcodeMaintenanceGoodsInfo> goodslist) {
        mBuilder = new AlertDialog.Builder(getActivity()).create();
        mBuilder.show();
        Window window = mBuilder.getWindow();
        mBuilder.setCanceledOnTouchOutside(false);
        if (null != window) {
            window.setBackgroundDrawableResource(R.color.color_transparent);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets this dialog's window interact with the input
            // method.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setContentView(R.layout.dialog_goods_list);
            ImageView ivCancel = window.findViewById(R.id.iv_cancel_remark);
            RecyclerView rcvGoodsList = window.findViewById(R.id.rcvGoodsList);

            ivCancel.setOnClickListener(view -> {
                // Clearing the waiting goods sends the next scan back to searching instead of into
                // the new barcode field.
                mViewModel.getGoodsOfWaitingForInsertBarcodeState().setValue(null);
                mBuilder.dismiss();
            });
            rcvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter reads the display mask and the show_image preference (default true) only
            // once, when the dialog is built. No fragment is passed, so images load without one.
            GoodsBarcodeMaintenanceGoodsAdapter adapter = new GoodsBarcodeMaintenanceGoodsAdapter(goodslist,
                    getContext(), mViewModel.getGoodsShowMaskState().getValue(), Erp3Application.getInstance().getBoolean("show_image", true), null);
            adapter.setOnItemClickListener(detailInfo -> {
                mViewModel.showGoodsInformationView(detailInfo);
                mBuilder.dismiss();
            });
            rcvGoodsList.setAdapter(adapter);
        }
    }

    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    /**
     * Registers the observers once, against this fragment's lifecycle.
     */
    @Override
    protected void initBindingEvent() {
        // A finished search opens the entry step; clearing and focusing edtNewBarcode lets the
        // next scan land there through onDispatchBarcode.
        mViewModel.getSearchState().observe(this, integer -> {
            mBinding.llGoodsInfo.setVisibility(View.VISIBLE);
            mBinding.llBottom.setVisibility(View.VISIBLE);
            mBinding.edtNewBarcode.setVisibility(View.VISIBLE);
            mBinding.edtNewBarcode.requestFocus();
            mBinding.edtNewBarcode.setText("");
        });

        // A finished submit resets to the search step with an empty, focused edtInput, ready for
        // the next item.
        mViewModel.getSubmitState().observe(this, integer -> {
            mBinding.llBottom.setVisibility(View.GONE);
            mBinding.llGoodsInfo.setVisibility(View.GONE);
            mBinding.edtNewBarcode.setVisibility(View.GONE);
            mBinding.edtInput.requestFocus();
            mBinding.edtInput.setText("");
        });

        // Shows only rows whose mask shares a bit with the display mask; with display mask 18
        // (binary 10010), rows with mask 2 or 16 stay and a row with mask 4 is dropped.
        mViewModel.getGoodsInformationKeyAndValueListState().observe(this , list->{
            int mask = mViewModel.getGoodsShowMaskState().getValue();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            mBinding.rvGoodsInformation.setLayoutManager(layoutManager);
            mBinding.rvGoodsInformation.setAdapter(new InsertNewBarcodeGoodsInforAdapter(
                    getContext(),
                    mask,
                    StreamSupport.stream(list).filter(it->(mask & it.getMask()) != 0).collect(Collectors.toList()))
            );
        });

        mViewModel.getGoodsOfWaitingForInsertBarcodeState().observe(this , info->{
            // Cancelling the picker sets null, so there is nothing to draw.
            if(null == info){
                return;
            }
            if (Erp3Application.getInstance().getBoolean("show_image", true)) {
                mBinding.ivGoods.setVisibility(View.VISIBLE);
                ImageUtils.load(getContext(),info.getImgUrl(),mBinding.ivGoods);
            }else{
                mBinding.ivGoods.setVisibility(View.GONE);
            }
        });

        // Every new goods list opens a fresh picker dialog.
        mViewModel.getGoodsListState().observe(this , ((List<BarcodeMaintenanceGoodsInfo> list)->this.showGoodsListDialog(list)));
    }

    @Override
    protected void initViewEvent(View rootView, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.barcode_maintenance_f_title));
        // The listener is attached before check(), so the initial selection already sets the view
        // model's search way to "spec_no".
        mBinding.rgChooseWay.setOnCheckedChangeListener((RadioGroup group, int checkedId)-> chooseSearchWay(group, checkedId));
        mBinding.rgChooseWay.check(R.id.rb_spec_no);
        mBinding.nestedScrollView.setNestedScrollingEnabled(false);
        // Typed text takes the scan path; focusing edtInput first makes onDispatchBarcode treat it
        // as a search, and empty input does nothing.
        mBinding.tvSearch.setOnClickListener((View view) ->{
            if (!TextUtils.isEmpty(mViewModel.getInputSearchState().getValue())) {
                mBinding.edtInput.requestFocus();
                onDispatchBarcode(mViewModel.getInputSearchState().getValue());
            }
        });
        mBinding.tvConfirm.setOnClickListener((View view)->{
            hideKeyboard();
            mViewModel.submitBarcode();
        });

        mBinding.ivGoods.setOnClickListener(v -> showPic());
    }

    /**
     * Maps the checked radio button to the search key the view model uses; an unmatched id leaves
     * the key unchanged.
     */
    public void chooseSearchWay(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_goods_name:
                mViewModel.setSearchWay("goods_name");
                break;
            case R.id.rb_goods_no:
                mViewModel.setSearchWay("goods_no");
                break;
            case R.id.rb_position_way:
                mViewModel.setSearchWay("position");
                break;
            case R.id.rb_spec_no:
                mViewModel.setSearchWay("spec_no");
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        // Item id 1 is the one onOptionsItemSelected opens the display settings for.
        final MenuItem item = menu.add(Menu.NONE, 1,
                Menu.NONE, getStringRes(R.string.goods_f_goods_display));
        item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == 1) {
            // Request code 18 is what onActivityResult checks to reload display settings.
            GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(18);
        }
        // Reports every item as handled, including ids other than 1.
        return true;
    }

    @Override
    protected int initView() {
        return R.layout.fragment_barcode_maintenances_db;
    }

    /**
     * Routes a scan: input that is blank after trimming, or any scan while a dialog shows, is
     * dropped; focus on edtInput searches; focus on edtNewBarcode fills it; with neither focused,
     * it searches if no goods are waiting and otherwise fills the new barcode field.
     */
    @Override
    public void onDispatchBarcode(String barcode) {
        super.onDispatchBarcode(barcode);
        if (TextUtils.isEmpty(barcode.trim())) {
            return;
        }
        if (null != mBuilder && mBuilder.isShowing()) {
            return;
        } else{
            if(mBinding.edtInput.hasFocus()){
                mViewModel.scanBarcode(barcode.trim());
                hideKeyboard();
            }else if(mBinding.edtNewBarcode.hasFocus()){
                mBinding.edtNewBarcode.setText(barcode.trim());
            }else{
                if(null == mViewModel.getGoodsOfWaitingForInsertBarcodeState().getValue()){
                    mBinding.edtInput.requestFocus();
                    hideKeyboard();
                    mViewModel.scanBarcode(barcode.trim());
                }else{
                    mBinding.edtNewBarcode.requestFocus();
                    mBinding.edtNewBarcode.setText(barcode.trim());
                }
            }
        }
    }

    /**
     * Shows the waiting goods' picture, and does nothing when none is set. It reuses mBuilder, so
     * scans are ignored while it is open.
     */
    public void showPic() {
        if (null == mViewModel.getGoodsOfWaitingForInsertBarcodeState().getValue()) {
            return;
        }
        // Replaces the picker reference, so after this opens the scan gate follows the picture
        // dialog instead.
        mBuilder = new AlertDialog.Builder(getActivity()).create();
        mBuilder.show();
        Window window = mBuilder.getWindow();
        mBuilder.setCanceledOnTouchOutside(true);
        mBuilder.setCancelable(true);

        if (null != window) {
            window.setBackgroundDrawableResource(R.color.color_transparent);
            // System resources give the default display's full-screen metrics, not this window's.
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();

            // Only positive sizes are applied; height is 80% by integer math, so 1999 px tall
            // gives 1999*80/100 = 1599.
            if (dm.widthPixels > 0) {
                params.width = dm.widthPixels;
            }
            if (dm.heightPixels * 80 / 100 > 0) {
                params.height = dm.heightPixels * 80 / 100;
            }
            window.setAttributes((WindowManager.LayoutParams) params);
            ImageView iv = new ImageView(window.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            window.setContentView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageUtils.load(window.getContext() , mViewModel.getGoodsOfWaitingForInsertBarcodeState().getValue().getImgUrl() , iv);
            // 设置显示图片，缩放类型
            iv.setOnClickListener(v -> {
                mBuilder.dismiss();
            });
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 18) {
            // Reloads the display mask from the "goods_info" setting, falling back to 18.
            mViewModel.getGoodsShowMaskState().setValue(Erp3Application.getInstance().getInt("goods_info", 18));
            boolean is_show_image = Erp3Application.getInstance().getBoolean(
                    "show_image", true);

            int mask = mViewModel.getGoodsShowMaskState().getValue();
            // Redraws only while goods are shown; otherwise the next search picks up the new mask
            // through the observer in initBindingEvent.
            if (null != mViewModel.getGoodsOfWaitingForInsertBarcodeState().getValue() && mBinding.llGoodsInfo.getVisibility() == View.VISIBLE) {
                mBinding.rvGoodsInformation.setAdapter(new InsertNewBarcodeGoodsInforAdapter(
                        getContext(),
                        mask,
                        StreamSupport.stream(mViewModel.getGoodsInformationKeyAndValueListState().getValue()).filter(it-> (mask & it.getMask()) != 0).collect(Collectors.toList()))
                );
                if (is_show_image) {
                    mBinding.ivGoods.setVisibility(View.VISIBLE);
                    ImageUtils.load(getContext(),mViewModel.getGoodsOfWaitingForInsertBarcodeState().getValue().getImgUrl(),mBinding.ivGoods);
                }else{
                    mBinding.ivGoods.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * With goods waiting, the base class handles back; otherwise this fragment is popped from its
     * container and the press is consumed.
     */
    @Override
    public boolean onBackPressed() {
        if(null != mViewModel.getGoodsOfWaitingForInsertBarcodeState().getValue()){
            return super.onBackPressed();
        }else {
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.popupFragment();
            }
            return true;
        }
    }
}
