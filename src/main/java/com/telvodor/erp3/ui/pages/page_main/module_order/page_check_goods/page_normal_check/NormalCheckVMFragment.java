/*
 * Drives an order goods-check screen: the view model publishes observable states, and this
 * fragment reacts to each one by updating the goods list adapter, the focus of the three input
 * fields (box number, package material, order number), and a set of dialogs. Scanned barcodes
 * enter through onDispatchBarcode, which routes each one by the field that has focus: the
 * box-number field, the package field, or the default goods-or-order scan in the view model. The
 * settings screen is opened with request code 37. When it returns, the display mask and both
 * registration flags are reloaded from application config. Focus moves between fields by switching
 * their focusable flags, so a locked field stays out of reach until some handler makes it
 * focusable again.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_normal_check;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.databinding.FragmentNormalCheckVmBinding;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.GuideSettingDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.InformDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsChoosePackageAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsErrorDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsSettingActivity_;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class NormalCheckVMFragment extends BaseVMFragment<NormalCheckViewModel, FragmentNormalCheckVmBinding> {

    /**
     * Created in initViewEvent. The mask observer and refreshView skip their adapter work while
     * this is still null.
     */
    private CheckGoodsVmAdapter mAdapter;
    /**
     * Replaced each time a new error list arrives. While it is showing, onDispatchBarcode stores
     * each scanned barcode but does nothing else with it.
     */
    private CheckGoodsErrorDialog mDialog;
    /**
     * Package-choice dialog, rebuilt for each package list. It is dismissed by its close icon or
     * when an item is chosen.
     */
    private AlertDialog mBuilder;

    @Override
    protected void setVMData() {
        // Hands the view model to the generated binding so that layout expressions can read its
        // states.
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void initBindingEvent() {
        // Every observer is registered with this fragment as lifecycle owner, so LiveData delivers
        // values only while the fragment is active.
        mViewModel.getPickerListState().observe(this, this::setPickerSpinner);
        mViewModel.getGoodsShowMaskState().observe(this, integer -> {
            if (mAdapter != null) {
                // Reads the "show_image" setting again (default true) on every mask change, so a
                // value changed on the settings screen reaches the adapter here.
                mAdapter.setShowImage(Erp3Application.getInstance().getBoolean("show_image", true));
                mAdapter.setGoodsShowMask(integer);
            }
        });
        mViewModel.getPackageListState().observe(this, this::showPackageGoodsDialog);
        mViewModel.getPackageState().observe(this, info -> {
            // A package has been chosen. Its target id is stored, its barcode is shown, and the
            // field is locked so that later scans skip the package branch of onDispatchBarcode.
            // Focus then moves to the order number field.
            mViewModel.setPackageSpceId(info.getTargetId());
            mBinding.edtInputPackBarcode.setText(info.getBarcode());
            mBinding.edtInputPackBarcode.setFocusable(false);
            mBinding.edtInputPackBarcode.setFocusableInTouchMode(false);
            mBinding.edtInputPackBarcode.clearFocus();
            mBinding.edtInputOrderNo.requestFocus();
            // If every goods line is already checked, the package was the last missing piece, so
            // submission starts without waiting for the complete button.
            if (mViewModel.isCheckAllAlready()) {
                mViewModel.submitCheckInfo();
            }
        });
        mViewModel.getErrorListState().observe(this, list -> {
            ttsUtil.speak(getStringRes(R.string.check_f_check_fail));
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // The dialog is 96% of the screen width. For example, 1080 px gives 1036.8, which the
            // int cast truncates to 1036.
            mDialog = new CheckGoodsErrorDialog(getContext(), (int) (dm.widthPixels * .96));
            mDialog.init(list);
            mDialog.show();
        });
        //提交盘点信息后刷新界面
        mViewModel.getSubmitCheckState().observe(this, integer -> refreshView());
        mViewModel.getInformScanPack().observe(this, integer -> {
            // A value of 0 means no request. Any other value makes the package field focusable and
            // focuses it. The box-number and submit observers below follow the same rule.
            if (integer == 0) {
                return;
            }
            mBinding.edtInputPackBarcode.setFocusable(true);
            mBinding.edtInputPackBarcode.setFocusableInTouchMode(true);
            mBinding.edtInputPackBarcode.requestFocus();
        });
        mViewModel.getInformScanTable().observe(this, integer -> {
            if (integer == 0) {
                return;
            }
            mBinding.edtInputTable.setFocusable(true);
            mBinding.edtInputTable.setFocusableInTouchMode(true);
            mBinding.edtInputTable.requestFocus();
        });
        mViewModel.getCheckGoodsListState().observe(this, list -> {
            // A null list is shown as an empty list. The order-number entry row is then swapped
            // for the info panel.
            if (list == null) {
                mAdapter.setDataSrc(new ArrayList<>());
            } else {
                mAdapter.setDataSrc(list);
            }
            mBinding.llInputOrderNo.setVisibility(View.GONE);
            mBinding.rlInfo.setVisibility(View.VISIBLE);
        });
        mViewModel.getClickSubmitState().observe(this, integer -> {
            if (integer == 0) {
                return;
            }
            // Asks for confirmation before submitting. Only the second callback submits; the first
            // does nothing.
            new InformDialog(getContext(), null, getString(R.string.check_f_confirm_submit_check_info),
                    () -> {
                        // do nothing
                    },
                    () -> mViewModel.submitCheckInfo()).showDialog();
        });
        mViewModel.getPosSortState().observe(this, b -> {
            // true selects the positive-order icon and label, false the reverse ones.
            mBinding.ivPositionOrder.setImageResource(b? R.mipmap.ic_order : R.mipmap.ic_reverse_order);
            mBinding.tvPositionOrder.setText(b? R.string.check_f_sort_positive : R.string.check_f_sort_reverse);
        });

        mViewModel.getABarcodeMultiGoodsState().observe(this, infos -> {
            // One barcode matched several goods, so the user picks one from this dialog. The
            // picked spec id is matched against infos, taking the first match or null. It is
            // passed together with the barcode stored by onDispatchBarcode.
            multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this,
                    mViewModel.getGoodsShowMaskState().getValue(),
                    Erp3Application.getInstance().getBoolean("show_image", true), infos, null);
            multiProductDialog.setOnClickListener(spceId -> mViewModel.checkScanGoods(StreamSupport.stream(infos)
                    .filter(info -> info.getSpecId() == spceId)
                    .findFirst()
                    .orElse(null), mViewModel.getCurrentBarcode()));
            multiProductDialog.show();
        });
    }

    @Override
    protected int initView() {
        return R.layout.fragment_normal_check_vm;
    }

    @Override
    protected void initViewEvent(View view, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(false);   //隐藏标题栏菜单
        setTitle(getString(R.string.check_f_normal_check_title));
        // The settings icon belongs to the host activity. It is shown here and opens the settings
        // screen.
        getActivity().findViewById(R.id.iv_function_setting).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.iv_function_setting).setOnClickListener(this::onShowFunctionSetting);

        // The adapter starts with the current mask value and the "show_image" setting. Later
        // changes arrive through the mask observer.
        mAdapter = new CheckGoodsVmAdapter(getContext(), mViewModel.getGoodsShowMaskState().getValue(),
                Erp3Application.getInstance().getBoolean("show_image", true));
        mAdapter.setClickCheck(mViewModel.isClickCheck());
        mBinding.rvCheckList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvCheckList.setAdapter(mAdapter);
        // Row actions (register pick error, click check) are forwarded to the view model and are
        // not handled here.
        mAdapter.setOnRegisterPickErrorListener(pos -> mViewModel.registerGoodsPickError(pos));
        mAdapter.setOnClickCheckListener(mViewModel::onClickCheck);

        SpannableString content = new SpannableString(getStringRes(R.string.check_f_pick_lack));
        // Underlines the whole pick-lack label, from index 0 to its full length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvPickLack.setText(content);
        mBinding.llPicker.setVisibility(View.VISIBLE);
        // The picker icon is shown, and the spinner enabled, only when the view model allows the
        // picker to be changed.
        mBinding.ivPicker.setVisibility(mViewModel.getIsNeedModifyPicker() ? View.VISIBLE : View.GONE);
        mBinding.spPicker.setEnabled(mViewModel.getIsNeedModifyPicker());

        // Tapping the picker row asks the view model for pickers. The list comes back through
        // getPickerListState into setPickerSpinner.
        mBinding.llPicker.setOnClickListener(v -> mViewModel.getPicker());
        mBinding.ivPicker.setOnClickListener(v -> mBinding.spPicker.performClick());
        mBinding.spPicker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is the index into the array given to setPickerSpinner.
                mViewModel.setSelectPickItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }
        });
        mBinding.ivPositionOrder.setOnClickListener(v -> mViewModel.onClickSortButton());
        mBinding.tvPositionOrder.setOnClickListener(v -> mViewModel.onClickSortButton());
        mBinding.btnComplete.setOnClickListener(v -> mViewModel.onClickCompleteButton());
        mBinding.tvPickLack.setOnClickListener(v -> mViewModel.onClickPickLack());
        mBinding.ivNextOrder.setOnClickListener(v -> goNextOrder());
        mBinding.tvShip.setOnClickListener(v -> goNextOrder());

        /* 设置“包装验货登记包材”输入框和“登记箱号”输入框的清空监听 */
        mBinding.edtInputPackBarcode.setOnClearListener(() -> {
            // Clearing empties the field and makes it focusable again, so a new package barcode
            // can be scanned into it.
            mBinding.edtInputPackBarcode.setText("");
            mBinding.edtInputPackBarcode.setFocusable(true);
            mBinding.edtInputPackBarcode.setFocusableInTouchMode(true);
            mBinding.edtInputPackBarcode.requestFocus();
        });
        mBinding.edtInputTable.setOnClearListener(() -> {
            // Same unlock-and-focus sequence as the package field, for the box number.
            mBinding.edtInputTable.setText("");
            mBinding.edtInputTable.setFocusable(true);
            mBinding.edtInputTable.setFocusableInTouchMode(true);
            mBinding.edtInputTable.requestFocus();
        });
        mBinding.edtInputOrderNo.setOnFocusChangeListener((v, hasFocus) -> {
            // Each focus listener gives its container a blue border while the field has focus and
            // a white background otherwise.
            if (mBinding.llInputOrderNo == null) {
                return;
            }
            if (hasFocus) {
                mBinding.llInputOrderNo.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue_border_edittext));
            } else {
                mBinding.llInputOrderNo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        });
        mBinding.edtInputPackBarcode.setOnFocusChangeListener((v, hasFocus) -> {
            if (mBinding.llRegisterPack == null) {
                return;
            }
            if (hasFocus) {
                mBinding.llRegisterPack.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue_border_edittext));
            } else {
                mBinding.llRegisterPack.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        });
        mBinding.edtInputTable.setOnFocusChangeListener((v, hasFocus) -> {
            if (mBinding.llRegisterTable == null) {
                return;
            }
            if (hasFocus) {
                mBinding.llRegisterTable.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue_border_edittext));
            } else {
                mBinding.llRegisterTable.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        });

        // Picks the initial focus: the box number field if box registration is on, else the
        // package field if package registration is on, else the order number field.
        if (mViewModel.getIsRegisterTableState().getValue()) {
            /* 若需登记箱号则给箱号输入框获取焦点 */
            mBinding.edtInputTable.setFocusable(true);
            mBinding.edtInputTable.setFocusableInTouchMode(true);
            mBinding.edtInputTable.requestFocus();
        } else if (mViewModel.getIsShowRegisterPackState().getValue()) {
            /* 若需登记包材则给包材输入框获取焦点 */
            mBinding.edtInputPackBarcode.setFocusable(true);
            mBinding.edtInputPackBarcode.setFocusableInTouchMode(true);
            mBinding.edtInputPackBarcode.requestFocus();
        } else {
            /* 默认订单输入框获取焦点 */
            mBinding.edtInputOrderNo.setFocusable(true);
            mBinding.edtInputOrderNo.setFocusableInTouchMode(true);
            mBinding.edtInputOrderNo.requestFocus();
        }

        //引导
        showSettingGuide();
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        // The barcode is stored before any early return, so the multi-goods dialog can reuse it
        // later.
        mViewModel.setCurrentBarcode(barcode);
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        // Hides the soft keyboard before the barcode is routed.
        hideKeyboard();
        /* 如果设置登记箱号，且光标在箱号输入框 */
        if (mViewModel.getIsRegisterTableState().getValue() && mBinding.edtInputTable.hasFocus()
                && TextUtils.isEmpty(mViewModel.getInputTableState().getValue())) {
            // Box registration is on, the box field has focus and no box number is set yet. The
            // scan becomes the box number and the field is locked. Focus goes to the package field
            // if package registration is on and still empty, otherwise to the order field. The
            // scan is consumed here.
            mBinding.edtInputTable.setText(barcode);
            mBinding.edtInputTable.setFocusable(false);
            mBinding.edtInputTable.setFocusableInTouchMode(false);
            mBinding.edtInputTable.clearFocus();
            if (mViewModel.getIsShowRegisterPackState().getValue() && TextUtils.isEmpty(mViewModel.getInputPackState().getValue())) {
                mBinding.edtInputPackBarcode.setFocusable(true);
                mBinding.edtInputPackBarcode.setFocusableInTouchMode(true);
                mBinding.edtInputPackBarcode.requestFocus();
            } else {
                mBinding.edtInputOrderNo.requestFocus();
            }
            return;
        }
        /* 如果设置登记箱号，且已填写箱号，且光标在箱号输入框 */
        if (mViewModel.getIsRegisterTableState().getValue() && mBinding.edtInputTable.hasFocus()) {
            // The box number is already filled but the box field still has focus. The field is
            // locked and focus is moved. The same barcode is then dispatched again; because the
            // box field is no longer focusable, the repeat cannot match either box branch. For
            // example, with package registration on and empty, the repeat reaches the package
            // branch.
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
        /* 如果设置了登记包材并且对包材进行登记 */
        if (mViewModel.getIsShowRegisterPackState().getValue() && mBinding.edtInputPackBarcode.hasFocus()) {
            // Package registration is on and the package field has focus, so the barcode is passed
            // to the view model as a package barcode.
            mViewModel.searchPackageBarcode(barcode);
            return;
        }

        /* 默认普通盘货时条码扫描 */
        mViewModel.onScanGoodsOrOrder(barcode);
    }

    /**
     * 首次进入时显示功能设置引导
     */
    private void showSettingGuide() {
        // The "check_goods_f_normal" flag (default false) is set to true before the guide is
        // shown, so the guide appears only once.
        if (!Erp3Application.getInstance().getBoolean("check_goods_f_normal", false)) {
            Erp3Application.getInstance().putConfig("check_goods_f_normal", true);
            GuideSettingDialog dialog = new GuideSettingDialog(getContext());
            dialog.showDialog();
        }
    }

    /**
     * 显示功能设置界面
     *
     * @param view 设置按钮
     */
    public void onShowFunctionSetting(View view) {
        // Request code 37 must match the check in onActivityResult.
        CheckGoodsSettingActivity_.intent(this)
                .showRegisterPackTable(true)
                .startForResult(37);
    }

    /**
     * 给拣货员选择器设值
     *
     * @param array 拣货员数组
     */
    private void setPickerSpinner(List<EmployeeDTO> array) {
        // Gray-text layout when the picker cannot be changed. The dropdown rows use the platform
        // simple list item.
        ArrayAdapter<EmployeeDTO> spinnerAdapter = new ArrayAdapter<>(getActivity(), mViewModel.getIsNeedModifyPicker() ? R.layout.item_spinner_right_alignment: R.layout.item_spinner_right_alignment_gray_text, array);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        mBinding.spPicker.setAdapter(spinnerAdapter);
    }

    /**
     * 显示下一单的盘点页面
     */
    public void goNextOrder () {
        //列表可见时询问是否挂单
        if (mBinding.rvCheckList.getVisibility() == View.VISIBLE) {
            // Negative choice refreshes the screen; positive choice hangs the order first.
            CheckGoodsInformHangDialog hangDialog = new CheckGoodsInformHangDialog(getContext());
            hangDialog.setNegativeListener(mViewModel::refresh);
            hangDialog.setPositiveListener(mViewModel::hangOrder);
            hangDialog.showDialog();
        } else {
            // With the list hidden there is no check in progress, so the screen refreshes
            // directly.
            mViewModel.refresh();
        }
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        // Returns the screen to order entry: the order input is shown, and the info panel and
        // bottom bar are hidden.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        mBinding.llInputOrderNo.setVisibility(View.VISIBLE);
        mBinding.rlInfo.setVisibility(View.GONE);
        mBinding.rlBottom.setVisibility(View.GONE);
    }

    /**
     * 展示包材选择弹窗
     *
     * @param packages 包材
     */
    private void showPackageGoodsDialog(List<PackageGoodsInfo> packages) {
        // The window is only read after show(). If it is null, the dialog stays shown with default
        // styling and no content.
        mBuilder = new AlertDialog.Builder(getActivity()).create();
        mBuilder.show();
        Window window = mBuilder.getWindow();
        mBuilder.setCanceledOnTouchOutside(false);
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.color.color_transparent);
        // Clears the flag that blocks the input method, so the soft keyboard can work inside the
        // dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Width is 96% of the system screen width, in integer math. For example, 720 * 96 / 100 =
        // 691.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        if (dm.widthPixels > 0) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dm.widthPixels * 96 / 100;
            window.setAttributes(lp);
        }
        window.setContentView(R.layout.dialog_goods_list);
        ImageView cancelRemark = window.findViewById(R.id.iv_cancel_remark);
        RecyclerView rcvGoodsList = window.findViewById(R.id.rcvGoodsList);
        TextView tv_title = window.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.scan_pack_barcode));
        cancelRemark.setOnClickListener(v -> mBuilder.dismiss());
        rcvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        CheckGoodsChoosePackageAdapter packageAdapter = new CheckGoodsChoosePackageAdapter(packages, getContext(), mViewModel.getGoodsShowMaskState().getValue());
        packageAdapter.setOnItemClickListener(packageGoodsInfo -> {
            // Setting packageState runs the package observer in initBindingEvent, which stores the
            // id, fills the field and may submit.
            mViewModel.getPackageState().setValue(packageGoodsInfo);
            mBuilder.dismiss();
        });
        rcvGoodsList.setAdapter(packageAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so this runs whatever result the settings screen
        // returns.
        if (requestCode == 37) {
            // Reloads the display mask from the "goods_info" setting.
            mViewModel.getGoodsShowMaskState().setValue(Erp3Application.getInstance().getInt("goods_info", 18));
            // The input is cleared, and the flag updated, only when the stored flag differs from
            // the config value. This keeps an entered package or box number while its setting is
            // unchanged.
            if (mViewModel.getIsShowRegisterPackState().getValue() != Erp3Application.getInstance().getBoolean("setting_check_goods_register_package", false)) {
                mViewModel.getInputPackState().setValue("");
                mViewModel.getIsShowRegisterPackState().setValue(Erp3Application.getInstance().getBoolean("setting_check_goods_register_package", false));
            }
            if (mViewModel.getIsRegisterTableState().getValue() != Erp3Application.getInstance().getBoolean("setting_check_goods_register_table", false)) {
                mViewModel.getInputTableState().setValue("");
                mViewModel.getIsRegisterTableState().setValue(Erp3Application.getInstance().getBoolean("setting_check_goods_register_table", false));
            }
            // Order field first, then the package field, then the box field. Each later request
            // overrides the earlier one, so an empty box field wins when both registrations still
            // need input.
            mBinding.edtInputOrderNo.requestFocus();
            /* 页面显示登记包材，则使包材输入框获得焦点 */
            if (mViewModel.getIsShowRegisterPackState().getValue() && TextUtils.isEmpty(mBinding.edtInputPackBarcode.getText())) {
                mBinding.edtInputPackBarcode.setFocusable(true);
                mBinding.edtInputPackBarcode.setFocusableInTouchMode(true);
                mBinding.edtInputPackBarcode.requestFocus();
            }
            /* 页面显示登记箱号，则使箱号输入框获得焦点 */
            if (mViewModel.getIsRegisterTableState().getValue() && TextUtils.isEmpty(mBinding.edtInputTable.getText())) {
                mBinding.edtInputTable.setFocusable(true);
                mBinding.edtInputTable.setFocusableInTouchMode(true);
                mBinding.edtInputTable.requestFocus();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // A non-empty goods list means a check is in progress. Back then asks for confirmation and
        // returns true to consume the press. The fragment is popped only if the user confirms and
        // the container exists. Otherwise false leaves back handling to the caller.
        if (mViewModel.getCheckGoodsListState().getValue() != null && mViewModel.getCheckGoodsListState().getValue().size() != 0) {
            alert(getString(R.string.exit_query), true,
                    confirmed -> {
                        if (confirmed) {
                            FragmentContainerActivity fragmentContainerActivity = getContainer();
                            if (fragmentContainerActivity != null) {
                                fragmentContainerActivity.popupFragment();
                            }
                        }
                    });
            return true;
        }
        return false;
    }
}
