/*
 * Drives the quick goods-check screen. It sends each scanned barcode to one of three places,
 * chosen by which optional register steps are on and which input has focus: the table field, a
 * package lookup, or a goods-detail lookup. It also observes the view model's LiveData to redraw
 * the sort toggle, build the goods list, open the package-choice and error dialogs, and move focus
 * between the inputs. When the settings screen returns, it reloads the display mask and the
 * register flags from app config. Scans are ignored while the error dialog is showing.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_quick_check;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.databinding.FragmentQuickCheckDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.GuideSettingDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsChoosePackageAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsErrorDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsSettingActivity_;
import com.telvodor.erp3.utils.Pref;

import java.util.List;

public class QuickCheckVmFragment extends BaseVMFragment<QuickCheckViewModel, FragmentQuickCheckDbBinding> {

    /**
     * Null until the first error list arrives; while it is showing, onDispatchBarcode drops every
     * scan.
     */
    private CheckGoodsErrorDialog mDialog;
    /**
     * Null until the first goods list arrives, so the mask observer does nothing before then; a
     * new adapter replaces it on each list.
     */
    private QuickCheckVmAdapter mAdapter;
    /**
     * Holds the package-choice dialog so its cancel button and item click can dismiss it; a new
     * one is created for each package list.
     */
    private AlertDialog mBuilder;

    @Override
    protected int initView() {
        return R.layout.fragment_quick_check_db;
    }

    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void initBindingEvent() {
        // Re-reads the "show_image" config along with the new mask, so images switched in settings
        // also take effect without rebuilding the list.
        mViewModel.getGoodsShowMaskState().observe(this, (mask) -> {
            if (mAdapter != null) {
                mAdapter.setShowImage(Erp3Application.getInstance().getBoolean("show_image", true));
                mAdapter.setGoodsShowMask(mask);
            }
        });

        // true shows the positive sort text and icon; false shows the reverse ones.
        mViewModel.getPosSortState().observe(this, (isPositive)->{
            mBinding.tvPositionOrder.setText(isPositive? getString(R.string.check_f_sort_positive): getString(R.string.check_f_sort_reverse));
            mBinding.ivPositionOrder.setImageResource(isPositive? R.mipmap.ic_order: R.mipmap.ic_reverse_order);
        });

        mViewModel.getPackageListState().observe(this, (infos) -> {
            showPackageGoodsDialog(infos);
        });

        // The chosen package fills the pack field and sets the spec id. The pack field is then
        // made unfocusable, so later scans fail the pack-focus check in onDispatchBarcode and go
        // to the goods lookup. Focus then moves to the order-number field before auto-submit is
        // tried.
        mViewModel.getPackageState().observe(this, (info) -> {
            mViewModel.getInputPackState().setValue(info.getBarcode());
            mViewModel.setPackageSpceId(info.getTargetId());
            mBinding.edtInputPackBarcode.setFocusable(false);
            mBinding.edtInputPackBarcode.setFocusableInTouchMode(false);
            mBinding.edtInputPackBarcode.clearFocus();

            //重新获得软键盘焦点
            mBinding.edtInputOrderNo.requestFocus();
            mViewModel.tryAutoSubmit();

        });

        // 0 means no prompt. Any other value speaks the prompt and makes the pack field focusable
        // again, so the next scan is routed to searchPackageBarcode.
        mViewModel.getInformPackState().observe(this, (state) -> {
            if (state == 0) {
                return;
            }
            showAndSpeak(getString(R.string.scan_pack_barcode));
            mBinding.edtInputPackBarcode.setFocusable(true);
            mBinding.edtInputPackBarcode.setFocusableInTouchMode(true);
            mBinding.edtInputPackBarcode.requestFocus();
        });

        // Same pattern as the pack prompt: a non-zero value reopens the table field, so the next
        // scan takes the table-registration branch.
        mViewModel.getInformTableState().observe(this, (state) -> {
            if (state == 0) {
                return;
            }
            //播放提示语并弹出Toast
            showAndSpeak(getStringRes(R.string.check_f_please_input_pack_table));
            mBinding.edtInputTable.setFocusable(true);
            mBinding.edtInputTable.setFocusableInTouchMode(true);
            mBinding.edtInputTable.requestFocus();
        });

        // Builds a new adapter with the current mask and image flag, then swaps the order-number
        // input for the info area.
        mViewModel.getCheckGoodsListState().observe(this, goodsDetail -> {
            mAdapter = new QuickCheckVmAdapter(getContext(), mViewModel.getGoodsShowMaskState().getValue(), Erp3Application.getInstance().getBoolean("show_image", true));
            mBinding.rvCheckList.setLayoutManager(new LinearLayoutManager(getContext()));
            mBinding.rvCheckList.setAdapter(mAdapter);
            mAdapter.setDataSrc(goodsDetail);

            mBinding.llInputOrderNo.setVisibility(View.GONE);
            mBinding.rlInfo.setVisibility(View.VISIBLE);
        });

        mViewModel.getCheckGoodsErrorListState().observe(this, errorInfos -> {
            showErrorListDialog(errorInfos);
        });
    }

    @Override
    protected void initViewEvent(View view, @Nullable Bundle savedInstanceState) {
        // The settings icon sits in the host activity, not in this fragment's layout.
        getActivity().findViewById(R.id.iv_function_setting).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.iv_function_setting).setOnClickListener(this::onShowFunctionSetting);
        setHasOptionsMenu(false);
        setTitle(getString(R.string.check_f_quick_check_title));
        // The info area stays hidden until a goods list arrives and the list observer shows it.
        mBinding.rlInfo.setVisibility(View.GONE);
        mBinding.tvPickScheduleNum.setVisibility(View.INVISIBLE);
        mBinding.tvPickScheduleKind.setVisibility(View.INVISIBLE);
        // Clearing the pack field also resets the spec id to 0 and gives the field focus back, so
        // the next scan counts as a package barcode.
        mBinding.edtInputPackBarcode.setOnClearListener(() -> {
            mViewModel.setPackageSpceId(0);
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

        // Each input's container gets a blue border while the input has focus and a white
        // background otherwise.
        mBinding.edtInputOrderNo.setOnFocusChangeListener((view1, b) -> {
            if (mBinding.llInputOrderNo == null) {
                return;
            }
            if (b) {
                mBinding.llInputOrderNo.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue_border_edittext));
            } else {
                mBinding.llInputOrderNo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        });

        mBinding.edtInputPackBarcode.setOnFocusChangeListener((view1, b) -> {
            if (mBinding.llRegisterPack == null) {
                return;
            }

            if (b) {
                mBinding.llRegisterPack.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue_border_edittext));
            } else {
                mBinding.llRegisterPack.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        });

        mBinding.edtInputTable.setOnFocusChangeListener((view1, b) -> {
            if (mBinding.llRegisterTable == null) {
                return;
            }
            if (b) {
                mBinding.llRegisterTable.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue_border_edittext));
            } else {
                mBinding.llRegisterTable.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        });

        // Starting focus goes to the table field first, then the pack field, then the order
        // number. The Boolean values are unboxed here, so both states must hold a value before
        // this runs.
        if (mViewModel.getIsRegisterTableState().getValue()) {
            mBinding.edtInputTable.requestFocus();
        } else if (mViewModel.getIsShowRegisterPackState().getValue()) {
            mBinding.edtInputPackBarcode.requestFocus();
        } else {
            mBinding.edtInputOrderNo.requestFocus();
        }

        //新手教程
        showSettingGuide();

        mBinding.ivPositionOrder.setOnClickListener((v) -> mViewModel.onClickSortButton());
        mBinding.tvPositionOrder.setOnClickListener((v)-> mViewModel.onClickSortButton());
    }

    public void onShowFunctionSetting(View v) {
        // The request code is matched in onActivityResult, which reloads the settings chosen
        // there.
        CheckGoodsSettingActivity_.intent(this).showRegisterPackTable(true).startForResult(Pref.RESQUEST_FUNCTION_SETTING);
    }


    private void showSettingGuide() {
        // The flag is saved before the guide opens, so the guide shows at most once per install
        // config.
        if (!Erp3Application.getInstance().getBoolean("check_goods_f_quick", false)) {
            Erp3Application.getInstance().putConfig("check_goods_f_quick", true);
            GuideSettingDialog guideSettingDialog = new GuideSettingDialog(getContext());
            guideSettingDialog.showDialog();
        }
    }

    /**
     * The order of the checks matters: table first, then package, then goods, because each branch
     * depends on which field holds focus.
     */
    @Override
    public void onDispatchBarcode(String barcode) {

        if (mDialog != null && mDialog.isShowing()) {
            return;
        } else {
            // Case one: table registration is on, the table field has focus and is still empty, so
            // this scan becomes the table number.
            hideKeyboard();
            //登记台号
            if (mViewModel.getIsRegisterTableState().getValue()
                    && mBinding.edtInputTable.hasFocus()
                    && TextUtils.isEmpty(mViewModel.getInputTableState().getValue())) {
                //登记台号
                mBinding.edtInputTable.setText(barcode);
                mBinding.edtInputTable.setFocusable(false);
                mBinding.edtInputTable.setFocusableInTouchMode(false);
                mBinding.edtInputTable.clearFocus();
                // After the table, focus goes to the pack field if package registration is on and
                // no pack is set yet; otherwise it goes to the order-number field.
                if (mViewModel.getIsShowRegisterPackState().getValue() && TextUtils.isEmpty(mViewModel.getInputPackState().getValue())) {
                    mBinding.edtInputPackBarcode.setFocusable(true);
                    mBinding.edtInputPackBarcode.setFocusableInTouchMode(true);
                    mBinding.edtInputPackBarcode.requestFocus();
                } else {
                    mBinding.edtInputOrderNo.requestFocus();
                }
                return;
            }

            //登记台号（清除焦点）
            if (mViewModel.getIsRegisterTableState().getValue() && mBinding.edtInputTable.hasFocus()) {
                mBinding.edtInputTable.setFocusable(false);
                mBinding.edtInputTable.setFocusableInTouchMode(false);
                mBinding.edtInputTable.clearFocus();
                if (mViewModel.getIsShowRegisterPackState().getValue() && TextUtils.isEmpty(mViewModel.getInputPackState().getValue())) {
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

            //登记包装
            if (mViewModel.getIsShowRegisterPackState().getValue() && mBinding.edtInputPackBarcode.hasFocus()) {
                mViewModel.searchPackageBarcode(barcode);
            } else {
                mViewModel.getGoodsDetails(barcode);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whatever the result code, so cancelling out of settings still reloads every value.
        if (requestCode == Pref.RESQUEST_FUNCTION_SETTING) {
            // 0x12 is the default mask when no "goods_info" config is stored.
            mViewModel.getGoodsShowMaskState().setValue(Erp3Application.getInstance().getInt("goods_info", 0x12));

            // Only a changed package-register flag clears the spec id and pack input. An unchanged
            // flag keeps any package already chosen.
            if (mViewModel.getIsShowRegisterPackState().getValue() != Erp3Application.getInstance().getBoolean("setting_check_goods_register_package"
                    , false)) {
                mViewModel.setPackageSpceId(0);
                mViewModel.getInputPackState().setValue("");
                mViewModel.getIsShowRegisterPackState().setValue(Erp3Application.getInstance().getBoolean("setting_check_goods_register_package"
                        , false));
            }

            // A changed table-register flag clears the table input too, so a stale table number is
            // not kept.
            if (mViewModel.getIsRegisterTableState().getValue() != Erp3Application.getInstance().getBoolean("setting_check_goods_register_table"
                    , false)) {
                mViewModel.getInputTableState().setValue("");
                mViewModel.getIsRegisterTableState().setValue(Erp3Application.getInstance().getBoolean("setting_check_goods_register_table"
                        , false));
            }

            //如果勾选了登记包装
            if (mViewModel.getIsShowRegisterPackState().getValue() && TextUtils.isEmpty(mViewModel.getInputPackState().getValue())) {
                mBinding.edtInputPackBarcode.setFocusable(true);
                mBinding.edtInputPackBarcode.setFocusableInTouchMode(true);
                mBinding.edtInputPackBarcode.requestFocus();
            }

            if (mViewModel.getIsRegisterTableState().getValue() && TextUtils.isEmpty(mViewModel.getInputTableState().getValue())) {
                mBinding.edtInputTable.setFocusable(true);
                mBinding.edtInputTable.setFocusableInTouchMode(true);
                mBinding.edtInputTable.requestFocus();
            }

        }


    }

    /**
     * Shows a dialog listing the packages that match a scanned package barcode. Picking one sets
     * getPackageState, and the package observer then fills the pack field and tries auto-submit.
     */
    public void showPackageGoodsDialog(List<PackageGoodsInfo> infos) {

        mBuilder = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown before its window is configured, and the content is set on the
        // window afterwards.
        mBuilder.show();

        Window window = mBuilder.getWindow();

        mBuilder.setCanceledOnTouchOutside(false);

        if (window != null) {
            window.setBackgroundDrawableResource(R.color.color_transparent);
            // Clearing this flag lets the dialog window take input-method focus.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            //为获取屏幕宽、高
            if (dm.widthPixels > 0) {
                WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
                // The width is 96% of the screen width in integer math; for example, 1080 px gives
                // 103680 / 100 = 1036 px.
                p.width = (dm.widthPixels * 96) / 100;
                window.setAttributes(p);
            }
            window.setContentView(R.layout.dialog_goods_list);
            ImageView mCancelView = window.findViewById(R.id.iv_cancel_remark);
            RecyclerView mListView = window.findViewById(R.id.rcvGoodsList);
            TextView tvTitle = window.findViewById(R.id.tv_title);
            tvTitle.setText(getStringRes(R.string.check_f_choose_package));

            mCancelView.setOnClickListener((v) -> {
                mBuilder.dismiss();
            });

            mListView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The current mask is passed in so the package rows show the same goods fields as the
            // main list.
            CheckGoodsChoosePackageAdapter adapter = new CheckGoodsChoosePackageAdapter(infos,getContext(),mViewModel.getGoodsShowMaskState().getValue());
            adapter.setOnItemClickListener((info) -> {
                mViewModel.getPackageState().setValue(info);
                mBuilder.dismiss();
            });

            mListView.setAdapter(adapter);
        }
    }

    /**
     * Each call replaces mDialog. Its width is 96% of the display width, truncated by the cast;
     * for example, 720 px gives 691 px.
     */
    private void showErrorListDialog(List<ErrorMessage> messages) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        mDialog = new CheckGoodsErrorDialog(getContext(), (int) (displayMetrics.widthPixels * 0.96));
        mDialog.init(messages);
        mDialog.show();
    }
}
