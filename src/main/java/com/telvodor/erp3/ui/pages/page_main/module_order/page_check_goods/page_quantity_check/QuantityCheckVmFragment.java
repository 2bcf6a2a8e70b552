/*
 * Runs the order quantity-check screen. The operator can scan a table barcode and a package
 * barcode if those settings are on, then an order barcode, and then checks the goods count or
 * opens the goods list. Each view-model LiveData state has an observer here that changes
 * visibility, focus, dialogs and speech. The integer "inform" states act as one-shot triggers, and
 * a value of 0 is ignored. onDispatchBarcode sends each scan to a step based on which input has
 * focus, so every step ends by moving focus to the next field in the order table, package, order
 * number.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_quantity_check;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.databinding.FragmentQuantityCheckGoodsDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.GuideSettingDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.InformDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsChoosePackageAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsErrorDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsSettingActivity_;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the quantity-check layout and the view model, which BaseVMFragment supplies as mBinding
 * and mViewModel.
 */
public class QuantityCheckVmFragment extends BaseVMFragment<QuantityCheckViewModel, FragmentQuantityCheckGoodsDbBinding> {

    /**
     * Created in initViewEvent, which the mask observer allows for by checking for null before
     * using it.
     */
    private QuantityCheckVmAdapter mAdapter;
    /**
     * Package picker dialog; while it is showing, onDispatchBarcode drops every scan.
     */
    private AlertDialog mBuilder;
    /**
     * Check-failure dialog; while it is showing, scans are dropped in the same way.
     */
    private CheckGoodsErrorDialog mDialog;

    @Override
    protected void setVMData() {
        // Gives the layout's binding expressions direct access to the view model's state.
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void initBindingEvent() {
        // Re-reads the "show_image" config (default true) along with the new mask, so changes made
        // on the settings screen reach the list.
        mViewModel.getGoodsShowMaskState().observe(this, info -> {
                    if (mAdapter != null) {
                        mAdapter.setGoodsShowMask(info);
                        mAdapter.setShowImage(Erp3Application.getInstance().getBoolean("show_image",true));
                    }
                }
        );
        mViewModel.getPackageState().observe(this, info -> {
            // Runs when a package is chosen in the picker dialog; it stores the package id and
            // barcode.
            mViewModel.setPackageSpceId(info.getTargetId());
            mViewModel.getInputPackState().setValue(info.getBarcode());
            // Making the package field non-focusable locks it, so the next scan cannot land there
            // and goes to the order number field instead.
            mBinding.edtInputPackBarcode.setFocusable(false);
            mBinding.edtInputPackBarcode.setFocusableInTouchMode(false);
            mBinding.edtInputPackBarcode.clearFocus();
            mBinding.edtInputOrderNo.requestFocus();
        });

        // Fires when a package search matches goods that need a choice, and shows the picker.
        mViewModel.getPackageListState().observe(this, this::showPackageGoodsDialog);

        mViewModel.getInformInputPackState().observe(this, integer -> {
            // Zero means no event, so a reset or initial value never prompts the operator.
            if (integer == 0) return;
            showAndSpeak(getString(R.string.scan_pack_barcode));
            mBinding.edtInputPackBarcode.setFocusable(true);
            mBinding.edtInputPackBarcode.setFocusableInTouchMode(true);
            mBinding.edtInputPackBarcode.requestFocus();
        });

        mViewModel.getInformInputTableState().observe(this, integer -> {
            if (integer == 0) return;
            showAndSpeak(getStringRes(R.string.check_f_please_input_pack_table));
            mBinding.edtInputTable.setFocusable(true);
            mBinding.edtInputTable.setFocusableInTouchMode(true);
            mBinding.edtInputTable.requestFocus();
        });

        // Replaces the list rows with the view model's latest goods list.
        mViewModel.getCheckGoodsListState().observe(this, list -> mAdapter.setDataSrc(list));

        // Toggled by the two sort controls; updates the label and icon, then re-sorts the list in
        // the view model.
        mViewModel.getPosSortState().observe(this, aBoolean -> {
            mBinding.tvPositionOrder.setText(getString(aBoolean ? R.string.check_f_sort_positive : R.string.check_f_sort_reverse));
            mBinding.ivPositionOrder.setImageResource(aBoolean ? R.mipmap.ic_order : R.mipmap.ic_reverse_order);
            mViewModel.sortGoodsList();
        });


        mViewModel.getInformRefreshView().observe(this, integer -> {
            if (integer == 0) return;
            // Returns the screen to the order-input stage: hides the count panel, goods list,
            // bottom bar and counts, and clears the typed quantity.
            mBinding.llInputOrderNo.setVisibility(View.VISIBLE);
            mBinding.rlNumberInfo.setVisibility(View.GONE);
            mBinding.rvCheckList.setVisibility(View.GONE);
            mBinding.rlQuantityCheck.setVisibility(View.GONE);
            mBinding.rlBottom.setVisibility(View.GONE);
            mBinding.rlNumberInfo.setVisibility(View.GONE);
            mBinding.tvInputNum.setText("");
        });

        mViewModel.getInformSearchOrderDoneState().observe(this, integer -> {
            if (integer == 0) return;
            // An order was found, so the quantity panel is shown; the goods list stays hidden
            // until the show-details link appears after a wrong count.
            mBinding.rlQuantityCheck.setVisibility(View.VISIBLE);
            mBinding.rlBottom.setVisibility(View.VISIBLE);
            mBinding.tvShowDetails.setVisibility(View.GONE);
            mBinding.llInputOrderNo.setVisibility(View.GONE);
            mBinding.rvCheckList.setVisibility(View.GONE);
            mBinding.tvInputNum.requestFocus();
        });

        mViewModel.getShowSubmitDialogState().observe(this, integer -> {
            if (integer == 0) return;
            showSubmitDialog();
        });

        mViewModel.getErrorListState().observe(this, list -> {
            ttsUtil.speak(getStringRes(R.string.check_f_check_fail));
            DisplayMetrics outMetrics = getResources().getDisplayMetrics();
            // The dialog takes 96% of the screen width, truncated to int; for example 1080 px
            // gives 1036.8, which becomes 1036.
            mDialog = new CheckGoodsErrorDialog(getContext(),(int) (outMetrics.widthPixels * 0.96));
            // The dialog is kept in mDialog so onDispatchBarcode can tell that it is open.
            mDialog.init(list);
            mDialog.show();

        });

        mViewModel.getInformInputGoodsNumState().observe(this, integer -> {
            if (integer == 0) return;
            showAndSpeak(getString(R.string.check_f_input_check_num));
            mBinding.tvInputNum.requestFocus();
        });

        mViewModel.getInformInputGoodsNumErrorState().observe(this, integer -> {
            if (integer == 0) return;
            showAndSpeak(getString(R.string.check_f_check_num_error));
            // After a wrong count, reveals the show-details link and clears the entered number so
            // the operator can enter it again.
            mBinding.tvShowDetails.setVisibility(View.VISIBLE);
            mViewModel.getInputGoodsNumState().setValue("");
        });

    }


    @Override
    protected void initViewEvent(View view, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(false);
        setTitle(getString(R.string.check_f_quantity_check_title));
        // The settings icon belongs to the host activity, so this fragment shows it and handles
        // its clicks.
        getActivity().findViewById(R.id.iv_function_setting).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.iv_function_setting).setOnClickListener(this::onShowFunctionSetting);

        // Unboxes the view model's Boolean states directly, so they must already hold a value when
        // this runs.
        mBinding.llRegisterPack.setVisibility(mViewModel.getIsShowRegisterPackState().getValue() ? View.VISIBLE : View.GONE);
        mBinding.llRegisterTable.setVisibility(mViewModel.getIsRegisterTableState().getValue() ? View.VISIBLE : View.GONE);
        mBinding.rlNumberInfo.setVisibility(View.GONE);
        // Built with the current mask and image setting; the empty list lets the RecyclerView draw
        // before the first list arrives.
        mAdapter = new QuantityCheckVmAdapter(getContext(),mViewModel.getGoodsShowMaskState().getValue(),
                Erp3Application.getInstance().getBoolean("show_image",true));
        mAdapter.setDataSrc(new ArrayList<>());
        mBinding.rvCheckList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvCheckList.setAdapter(mAdapter);
        // A long press on a row passes its position to registerGoods.
        mAdapter.setLongClickGoods(this::registerGoods);

        // Clearing the field undoes the lock applied after a scan and makes the field the scan
        // target again.
        mBinding.edtInputPackBarcode.setOnClearListener(() -> {
            mBinding.edtInputPackBarcode.setText("");
            mBinding.edtInputPackBarcode.setFocusable(true);
            mBinding.edtInputPackBarcode.setFocusableInTouchMode(true);
            mBinding.edtInputPackBarcode.requestFocus();
        });

        mBinding.edtInputTable.setOnClearListener(() -> {
            mBinding.edtInputTable.setText("");
            mBinding.edtInputTable.setFocusable(true);
            mBinding.edtInputTable.setFocusableInTouchMode(true);
            mBinding.edtInputTable.requestFocus();
        });

        //初始界面
        mBinding.rlBottom.setVisibility(View.GONE);
        mBinding.llInputOrderNo.setVisibility(View.VISIBLE);

        // Each input field highlights its row with a blue border while it has focus and turns it
        // white when focus leaves.
        mBinding.edtInputOrderNo.setOnFocusChangeListener((v, hasFocus) -> {
            if(mBinding.llInputOrderNo == null) return;
            if (hasFocus) {
                mBinding.llInputOrderNo.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue_border_edittext));
            } else {
                mBinding.llInputOrderNo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        });

        mBinding.edtInputPackBarcode.setOnFocusChangeListener((v, hasFocus) -> {
            if(mBinding.llRegisterPack == null) return;
            if (hasFocus) {
                mBinding.llRegisterPack.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue_border_edittext));
            } else {
                mBinding.llRegisterPack.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        });

        mBinding.edtInputTable.setOnFocusChangeListener((v, hasFocus) -> {
            if(mBinding.llRegisterTable == null) return;
            if (hasFocus) {
                mBinding.llRegisterTable.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue_border_edittext));
            } else {
                mBinding.llRegisterTable.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        });

        // Initial focus follows the same priority as the scan flow: table first, then package,
        // then order number.
        if (mViewModel.getIsRegisterTableState().getValue()) {
            mBinding.edtInputTable.requestFocus();
        } else if (mViewModel.getIsShowRegisterPackState().getValue()) {
            mBinding.edtInputPackBarcode.requestFocus();
        } else {
            mBinding.edtInputOrderNo.requestFocus();
        }

        showSettingGuide();

        // Swaps the quantity panel for the goods list and count, and tells the view model the
        // details are now visible.
        mBinding.tvShowDetails.setOnClickListener(v -> {
            mBinding.rvCheckList.setVisibility(View.VISIBLE);
            mBinding.rlNumberInfo.setVisibility(View.VISIBLE);
            mBinding.tvGoodsCount.setText(String.valueOf(mViewModel.getOrderGoodsCount()));
            mBinding.rlBottom.setVisibility(View.VISIBLE);
            mBinding.rlQuantityCheck.setVisibility(View.GONE);
            mViewModel.setOrderDetailIsVisible(true);
        });

        // Flipping the Boolean fires the sort observer, which updates the label and re-sorts the
        // list.
        mBinding.tvPositionOrder.setOnClickListener(v -> mViewModel.getPosSortState().setValue(!mViewModel.getPosSortState().getValue()));
        mBinding.ivPositionOrder.setOnClickListener(v -> mViewModel.getPosSortState().setValue(!mViewModel.getPosSortState().getValue()));
        // Both the next-order and ship controls go through getNextOrder's confirmation.
        mBinding.ivNextOrder.setOnClickListener(v -> getNextOrder());
        mBinding.tvShip.setOnClickListener(v -> getNextOrder());
        mBinding.btnComplete.setOnClickListener(v -> mViewModel.onClickComplete());
    }

    private void showSubmitDialog() {
        // Cancelling does nothing; confirming submits the check info to the view model with
        // argument 0.
        new InformDialog(getContext(), null, getString(R.string.check_f_confirm_submit_check_info),
                () -> { }, () -> mViewModel.submitCheckInfo(0)).showDialog();
    }

    /**
     * Looks up the long-pressed row in the current list. Rows with pick status 1 or -1 are refused
     * with a spoken notice. Any other row goes through a confirmation alert before the view model
     * registers a pick error for it.
     */
    public void registerGoods(int position) {
        PickGoodsData itemData = mViewModel.getCheckGoodsListState().getValue().get(position);
        if (itemData.getPickStatus() == 1 || itemData.getPickStatus() == -1) {
            showAndSpeak(getString(R.string.check_f_order_checked_or_marked));
            return;
        }

        final String alertMsg = getString(R.string.check_f_mark_pick_error);

        alert(alertMsg, true, confirmed -> {
            if (confirmed) mViewModel.registerPickError(itemData);
        });
    }

    public void getNextOrder() {
        // If neither the quantity panel nor the goods list is visible, no order is in progress, so
        // the data is refreshed at once. Otherwise the operator must confirm, because the current
        // check would be dropped.
        if (mBinding.rlQuantityCheck.getVisibility() != View.VISIBLE && mBinding.rvCheckList.getVisibility() != View.VISIBLE) {
            mViewModel.refreshData();
            return;
        }
        new InformDialog(getContext(), null, getString(R.string.check_f_cancel_check_order),
                () -> {
                },
                () -> mViewModel.refreshData()
        ).showDialog();
    }

    public void onShowFunctionSetting(View v) {
        // Request code 37 is the one onActivityResult checks before reloading settings.
        CheckGoodsSettingActivity_.intent(this).showRegisterPackTable(true).startForResult(37);
    }

    private void showSettingGuide() {
        // The flag is saved before the dialog is shown, so the guide appears only on the first
        // visit.
        boolean isShow = Erp3Application.getInstance().getBoolean("check_goods_f_number", false);
        if (!isShow) {
            Erp3Application.getInstance().putConfig("check_goods_f_number", true);
            GuideSettingDialog dialog = new GuideSettingDialog(getContext());
            dialog.showDialog();
        }

    }

    @Override
    public void onDispatchBarcode(String barcode) {
        // Scans are dropped while the package picker or the error dialog is open.
        if (mBuilder != null && mBuilder.isShowing()) return;
        if (mDialog != null && mDialog.isShowing()) return;
        hideKeyboard();
        //输入栈台
        if (mViewModel.getIsRegisterTableState().getValue() && mBinding.edtInputTable.hasFocus()
                && TextUtils.isEmpty(mViewModel.getInputTableState().getValue())) {
            // Stores the first scan as the table, locks the table field, then moves focus to the
            // package field if that setting is on and empty, or else to the order number field.
            mViewModel.getInputTableState().setValue(barcode);
            mBinding.edtInputTable.setFocusable(false);
            mBinding.edtInputTable.setFocusableInTouchMode(false);
            mBinding.edtInputTable.clearFocus();

            if (mViewModel.getIsShowRegisterPackState().getValue()
                    && TextUtils.isEmpty(mViewModel.getInputPackState().getValue())) {
                mBinding.edtInputPackBarcode.setFocusable(true);
                mBinding.edtInputPackBarcode.setFocusableInTouchMode(true);
                mBinding.edtInputPackBarcode.requestFocus();
            } else {
                mBinding.edtInputOrderNo.requestFocus();
            }
            return;
        }
        //输入栈台
        if (mViewModel.getIsRegisterTableState().getValue() && mBinding.edtInputTable.hasFocus()) {
            // The table is already filled, so the field is locked and focus moves on. The same
            // barcode is then dispatched again to be handled as a package or order scan. The table
            // field has lost focus, so neither table branch matches on that second call and the
            // recursion stops.
            mBinding.edtInputTable.setFocusable(false);
            mBinding.edtInputTable.setFocusableInTouchMode(false);
            mBinding.edtInputTable.clearFocus();

            if (mViewModel.getIsShowRegisterPackState().getValue()
                    && TextUtils.isEmpty(mViewModel.getInputPackState().getValue())) {
                mBinding.edtInputPackBarcode.setFocusable(true);
                mBinding.edtInputPackBarcode.setFocusableInTouchMode(true);
                mBinding.edtInputPackBarcode.requestFocus();
                onDispatchBarcode(barcode);
            } else {
                mBinding.edtInputOrderNo.requestFocus();
                onDispatchBarcode(barcode);
            }
            return;
        }
        //输入箱码
        if (mViewModel.getIsShowRegisterPackState().getValue() && mBinding.edtInputPackBarcode.hasFocus()) {
            // The result arrives through the package or package-list observers.
            mViewModel.searchPackageBarcode(barcode);
            return;
        }

        //输入订单条码或商品条码
        if (mBinding.rlQuantityCheck.getVisibility() != View.VISIBLE && mBinding.rvCheckList.getVisibility() != View.VISIBLE) {
            mViewModel.getGoodsDetails(barcode);
            return;
        }
    }

    public void showPackageGoodsDialog(List<PackageGoodsInfo> list) {
        mBuilder = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown before its window is styled and given content, because
        // setContentView on the window replaces the empty AlertDialog layout.
        mBuilder.show();
        Window window = mBuilder.getWindow();
        mBuilder.setCanceledOnTouchOutside(false);
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.color_transparent);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets views in this window bring up the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            if (dm.widthPixels > 0) {
                WindowManager.LayoutParams lp = window.getAttributes();
                //宽度设为屏幕宽度的96%
                lp.width = dm.widthPixels * 96 / 100;
                window.setAttributes(lp);
            }
            window.setContentView(R.layout.dialog_goods_list);

            ImageView img = window.findViewById(R.id.iv_cancel_remark);
            RecyclerView rc = window.findViewById(R.id.rcvGoodsList);
            TextView tv = window.findViewById(R.id.tv_title);
            tv.setText(getString(R.string.scan_pack_barcode));
            img.setOnClickListener(v -> mBuilder.dismiss()
            );
            rc.setLayoutManager(new LinearLayoutManager(getContext()));
            CheckGoodsChoosePackageAdapter adapter = new CheckGoodsChoosePackageAdapter(list, getContext(),mViewModel.getGoodsShowMaskState().getValue());
            adapter.setOnItemClickListener((info) -> {
                // Setting the package state fires the package observer, which stores the id and
                // barcode and moves focus to the order number field.
                mViewModel.getPackageState().setValue(info);
                mBuilder.dismiss();
            });
            rc.setAdapter(adapter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 37) {
            // The mask is re-read with a default of 18 whenever the settings screen returns,
            // whatever its result code.
            mViewModel.getGoodsShowMaskState().setValue(Erp3Application.getInstance().getInt("goods_info", 18));
            // If the package setting changed, the stored package id and barcode are cleared so no
            // stale package carries over; the table setting is handled the same way.
            if (mViewModel.getIsShowRegisterPackState().getValue() != Erp3Application.getInstance().getBoolean("setting_check_goods_register_package", false)) {
                mViewModel.setPackageSpceId(0);
                mViewModel.getInputPackState().setValue("");
            }
            if (mViewModel.getIsRegisterTableState().getValue() != Erp3Application.getInstance().getBoolean("setting_check_goods_register_table", false)) {
                mViewModel.getInputTableState().setValue("");
            }
            mViewModel.getIsShowRegisterPackState().setValue(Erp3Application.getInstance().getBoolean("setting_check_goods_register_package", false));
            mViewModel.getIsRegisterTableState().setValue(Erp3Application.getInstance().getBoolean("setting_check_goods_register_table", false));

            if (mViewModel.getIsShowRegisterPackState().getValue() && TextUtils.isEmpty(mViewModel.getInputPackState().getValue())) {
                mBinding.edtInputPackBarcode.setFocusable(true);
                mBinding.edtInputPackBarcode.setFocusableInTouchMode(true);
                mBinding.edtInputPackBarcode.requestFocus();
            }

            // The table check comes after the package check, so when both need input the table
            // takes focus, the same priority as the initial focus.
            if (mViewModel.getIsRegisterTableState().getValue() && TextUtils.isEmpty(mViewModel.getInputTableState().getValue())) {
                mBinding.edtInputTable.setFocusable(true);
                mBinding.edtInputTable.setFocusableInTouchMode(true);
                mBinding.edtInputTable.requestFocus();
            }
        }
    }

    @Override
    protected int initView() {
        return R.layout.fragment_quantity_check_goods_db;
    }
}
