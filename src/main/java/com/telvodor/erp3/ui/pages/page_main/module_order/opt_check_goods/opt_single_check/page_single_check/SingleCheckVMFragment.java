/*
 * Drives the single-order goods check screen: the fragment watches LiveData from its
 * SingleCheckViewModel and answers each change by toggling views, opening dialogs or starting
 * activities for a result. Scanned barcodes come in through onDispatchBarcode. While the employee
 * spinner is open they pick an employee; otherwise they go to the view model once a printer is
 * chosen. Activity results come back through onActivityResult, keyed by request code, and are
 * handed to the view model. loadSettings reads PreferenceStore flags into the view model's shared
 * state object and view visibility. onViewReady must set the fragment and restore the pick number
 * before settings are loaded.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.api.dto_pure.pick.SingleGoodsDetail;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.databinding.FragmentSingleCheckVmBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.PrinterListActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.QrCodeDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_old_pick_order.OldPickOrderActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_old_pick_order.OldPickOrderInfoListBean;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.checkGoodsDialog.CheckGoodsSettingDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_wait_check.WaitCheckOrderActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_common.CheckGoodsChoosePackageAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_print_fail.PrintErrorListBean;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_print_fail.PrintFailListActivity_;
import com.telvodor.erp3.utils.ThreadPoolHelper;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.PreferenceStore;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

/**
 * Shares state with the view model in both directions: it reads and writes fields of
 * getStateValue() and sets values on the model's LiveData, and the model gets this fragment
 * through setFragment.
 */
public class SingleCheckVMFragment extends BaseVMFragment<SingleCheckViewModel, FragmentSingleCheckVmBinding> {

    /**
     * Read from preferences in loadSettings, passed to the wait-check screen as the consign flag
     * and copied into shipImmediatelyLiveData; it stays false until loadSettings runs.
     */
    private boolean shipImmediately;
    /**
     * Rebuilt on every package list emission; the close icon and picking a package both dismiss
     * it, so it is null until the first list arrives.
     */
    private AlertDialog packageGoodsDialog;
    /**
     * Only read in onActivityResult, guarded by a null check, to push new display settings into
     * the adapter.
     */
    SingleCheckGoodsAdapter goodsAdapter;
    /**
     * Created lazily by onBackPress and shut down in onDestroy.
     */
    private ThreadPoolHelper backKeyHelper;

    @Override
    protected int initView() {
        // Layout resource backing the FragmentSingleCheckVmBinding used throughout this class.
        return R.layout.fragment_single_check_vm;
    }


    @Override
    protected void setupViews() {
        // Every observer uses this fragment as lifecycle owner; the Integer-state handlers below
        // act only on non-null, non-zero values, so an emitted 0 does nothing.
        viewModel.employeeListLiveData().observe(this, this::setEmployeeAdapter);
        viewModel.selectedEmployeeIndexLiveData().observe(this, this::selectEmployee);
        viewModel.getPickInfoRefresh().observe(this, this::updateSearchState);
        viewModel.getShowCoverState().observe(this, this::showOverlay);
        viewModel.getHideCoverState().observe(this, this::hideOverlay);
        viewModel.goodsListLiveData().observe(this, this::showCheckGoodsDialog);
        viewModel.goodsDetailLiveData().observe(this, this::showGoodsDetail);
        viewModel.getPickNoRefresh().observe(this, this::closeContainerOnChange);
        viewModel.errorLiveData().observe(this, this::showConfirmDialog);
        viewModel.printErrorLiveData().observe(this, this::openPrintFailList);
        viewModel.oldPickOrderLiveData().observe(this, this::openOldPickOrder);
        viewModel.printersLiveData().observe(this, this::showPrinterList);
    }

    @Override
    protected void beforeBinding() {
        // Gives the layout's data-binding expressions access to the view model.
        binding.setViewModel(viewModel);
    }

    /**
     * The raw list is copied into a String[], so every element must be a String. Request code 40
     * is handled by the case 40 branch of onActivityResult, which stores the chosen printer.
     */
    private void showPrinterList(List list) {
        PrinterListActivity_.
                createIntentBuilder(this).
                withPrinterList((String[])list.toArray(new String[list.size()])).
                startForResult(40);
    }

    /**
     * A non-zero state swaps the start panel for the scan hint; hideOverlay reverses this.
     */
    private void updateSearchState(Integer state) {
        if(null != state && 0 != state) {
            binding.llStart.setVisibility(View.GONE);
            binding.tvScanHint.setVisibility(View.VISIBLE);
        }
    }

    private void showOverlay(Integer state) {
        if(null != state && 0 != state) {
            // The cover view belongs to the host activity's layout, not this binding, so it is
            // found through getActivity().
            getActivity().findViewById(R.id.tv_cover).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Undoes both showOverlay and updateSearchState, and also hides any shown goods detail,
     * returning the screen to its start state.
     */
    private void hideOverlay(Integer state) {
        if(null != state && 0 != state) {
            getActivity().findViewById(R.id.tv_cover).setVisibility(View.GONE);
            binding.llStart.setVisibility(View.VISIBLE);
            binding.tvScanHint.setVisibility(View.GONE);
            binding.llGoodsDetail.setVisibility(View.GONE);
        }
    }

    private void showCheckGoodsDialog(List goodsBeans) {
        if(null != goodsBeans) {
            // dialogManager is an inherited field replaced on each list; the index the user picks
            // goes to applyCheckIndex.
            dialogManager = new BarcodeMultiProductDialog(
                    getContext(), viewModel.getGoodsInfoCount(), viewModel.isShowImage(), goodsBeans);
            dialogManager.setSelectListener(this::applyCheckIndex);
            dialogManager.show2();
        }
    }

    /**
     * A non-zero pick-number refresh closes this page through the container; with no container
     * nothing happens.
     */
    private void closeContainerOnChange(Integer state) {
        if(null != state && 0 != state) {
            FragmentContainerActivity container = getContainer();
            if(null != container) {
                container.goBack();
            }
        }
    }

    private void showConfirmDialog(RequestError requestError) {
        // The message is the error detail, a comma, then the cancel-continue prompt and a question
        // mark; the answer goes to onConfirmResult.
        alert(requestError.getDetail() + ","  +
                        getStringRes(R.string.cancel_continue) + "?",
                true, this::onConfirmResult);
    }

    private void onShowSwitchClick(View v) {
        // A tap on the activity's cover view asks the view model to turn the cover off.
        viewModel.setShowCover(false);
    }

    private void onRefreshClick(View v) {
        viewModel.loadPackagers();
    }

    /**
     * The spinner position indexes the same list the adapter was built from in setEmployeeAdapter,
     * so positions and list indices match. After confirming, the spinner and both employee icons
     * are locked so the packager cannot change mid-check.
     */
    private void onConfirmEmployeeClick(View v) {
        List<EmployeeDTO> employees = viewModel.employeeListLiveData().getValue();
        if(null == employees || employees.size() == 0) {
            showAndSpeak(getString(R.string.no_employee_available));
            return;
        }

        int index = binding.spEmployee.getSelectedItemPosition();
        viewModel.setSelectedEmployee(employees.get(index));
        binding.spEmployee.setEnabled(false);
        binding.ivChooseEmployee.setVisibility(View.GONE);
        binding.ivConfirmEmployee.setImageResource(2131624052);
        binding.ivConfirmEmployee.setEnabled(false);
    }

    private void onEmployeeSpinnerClick(View v) {
        // The choose icon just opens the spinner's dropdown.
        binding.spEmployee.performClick();
    }

    private void onStartClick(View v) {
        viewModel.showOverlay();
    }

    /**
     * registerPackage is set by loadSettings; when package registration is off, package picks
     * leave the screen unchanged.
     */
    private void showPackageGoodsInfo(PackageGoodsInfo packageGoodsInfo) {
        if(!viewModel.getStateValue().registerPackage) {
            // 包材不可用就不需要做任何改变
            return;
        }

        if(null == packageGoodsInfo) {
            binding.tvPackageGoods.setText("");
            return;
        }

        // Shown as name and barcode joined by a slash, e.g. "Box A / 6901234", and then the view
        // model runs examine with the package now set.
        binding.tvPackageGoods.setText(packageGoodsInfo.getGoodsName() + " / " + packageGoodsInfo.getBarcode());

        viewModel.examine();
    }

    private void applyCheckIndex(int chooseIndex) {
        // Re-checks the current scan code, using the row the user chose in the multi-product
        // dialog to settle which product was meant.
        viewModel.examineGoods(viewModel.getScanCode(), chooseIndex);
    }

    /**
     * The answer is unboxed, so the dialog must deliver a non-null Boolean: true finishes the pick
     * and false resets it.
     */
    private void onConfirmResult(Boolean result) {
        if(result)
            viewModel.finishPick();
        else
            viewModel.resetPick();
    }

    /**
     * Cancel action of the back-press dialog; it asks the view model to check whether the pick is
     * done instead of leaving.
     */
    private void onBackConfirmed() {
        viewModel.checkPickDone();
    }

    private void onContainerClose() {
        FragmentContainerActivity container = getContainer();
        if(null != container) {
            container.goBack();
        }
    }

    /**
     * checkType 0 opens the setting dialog in package-change mode; its result bundle goes to
     * onSettingCallback.
     */
    private void showSettingDialog(View v) {
        new CheckGoodsSettingDialog()
                .showForChangePackage(viewModel.getStateValue().checkType == 0)
                .done(this::onSettingCallback);
    }

    private void onPopupFirstClick(PopupWindow popupWindow, View v) {
        // Dismisses the popup first, so the error list opens with the window dimming already
        // cleared.
        popupWindow.dismiss();
        viewModel.showRecentErrors();
    }

    /**
     * Called from the popup and from the back-press dialog. It requires a real printer value (not
     * empty and not the placeholder prompt), a non-zero pick id and a loaded employee list before
     * opening the wait-check screen. The result returns under REQUEST_WAIT_CHECK_ORDER.
     */
    private void onWaitCheckClick() {
        if(TextUtils.isEmpty(viewModel.printerLiveData().getValue())
                || getStringRes(R.string.please_choose_pick_no).equals(viewModel.printerLiveData().getValue())){
            showAndSpeak(getStringRes(R.string.please_choose_pick_no));
            return;
        }
        if(viewModel.getPickId() == 0) {
            showAndSpeak(getStringRes(R.string.no_choose_shipping));
            return;
        }
        List<EmployeeDTO> employees = viewModel.employeeListLiveData().getValue();
        if(null == employees) {
            return;
        }

        int employeeId = viewModel.getSelectedEmployee().getEmployeeId();
        WaitCheckOrderActivity_.builder(this).
                withPickOrderId(viewModel.getPickId()).
                withConsign(shipImmediately).
                withPrinterName(viewModel.printerLiveData().getValue()).
                withPackagerId(employeeId).
                startForResult(Pref.REQUEST_WAIT_CHECK_ORDER);
    }

    private void onPopupSecondClick(PopupWindow popupWindow, View v) {
        // Clears the selected employee through the view model.
        popupWindow.dismiss();
        viewModel.setSelectedEmployee(null);
    }

    private void onPopupWaitCheckClick(PopupWindow popupWindow, View v)
    {
        // The popup is dismissed even when a check in onWaitCheckClick stops the launch.
        onWaitCheckClick();
        popupWindow.dismiss();
    }

    private void onSettingCallback(Bundle bundle) {
        if(null != bundle) {
            // Type 1 reloads preferences and type 3 opens the goods display settings; other types
            // and a null bundle are ignored.
            switch (bundle.getInt("callBackType")) {
                case 1:
                    loadSettings();
                    break;
                case 3:
                    GoodsShowSettingActivity_.
                            intent(SingleCheckVMFragment.this).
                            startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                    break;
            }
        }
    }

    private void restoreWindowAlpha() {
        // Set as the more-popup's dismiss listener to undo the 0.5 dimming applied in
        // showMorePopup.
        setWindowAlpha(1f);
    }

    private void setEmployeeAdapter(List<EmployeeDTO> employeeDTOS) {
        // A null or empty list keeps the current adapter, so the spinner is never emptied by a
        // failed load.
        if(null == employeeDTOS || employeeDTOS.size() == 0) {
            return;
        }

        // The adapter wraps the same list held by employeeListLiveData, which keeps spinner
        // positions equal to list indices for onConfirmEmployeeClick and onDispatchBarcode.
        ArrayAdapter<EmployeeDTO> employeeAdapter = new ArrayAdapter<>(
                getActivity(), R.layout.support_simple_spinner_dropdown_item, employeeDTOS);
        employeeAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);

        binding.spEmployee.setAdapter(employeeAdapter);
        // Runs only after the adapter is set, so an index from selectedEmployeeIndexLiveData can
        // be applied to the spinner by selectEmployee.
        viewModel.initEmployee();
    }

    private void onDismissPackageDialogClick(View v) {
        packageGoodsDialog.dismiss();
    }

    private void showPackageGoodsDialog(List<PackageGoodsInfo> packageGoodsInfos) {
        // The dialog is shown before its window is changed, and the custom layout is then set
        // straight on the window in place of the alert content.
        packageGoodsDialog = new AlertDialog.Builder(getActivity()).create();
        packageGoodsDialog.show();
        Window window = packageGoodsDialog.getWindow();
        packageGoodsDialog.setCanceledOnTouchOutside(false);
        if(null != window) {
            window.setBackgroundDrawableResource(2131099809);
            // Clearing this flag lets the soft keyboard appear for views inside the dialog.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            if (displayMetrics.widthPixels > 0) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Width is 96% of the system screen width, multiplied before dividing so integer
                // math keeps precision: 1080 px gives 1080*96/100 = 1036 px.
                layoutParams.width = displayMetrics.widthPixels * 96 / 100;
                window.setAttributes(layoutParams);
            }

            window.setContentView(R.layout.dialog_choose_package);

            ImageView ivClose = (ImageView) window.findViewById(R.id.image_close);
            RecyclerView packageList = (RecyclerView) window.findViewById(R.id.list_packages);
            TextView tvTitle =(TextView) window.findViewById(R.id.text_title);

            tvTitle.setText(getString(R.string.title_select_wrap));
            ivClose.setOnClickListener(this::onDismissPackageDialogClick);
            packageList.setLayoutManager(new LinearLayoutManager(getContext()));
            // Each package row is drawn with the same goods info mask as the rest of the screen; a
            // tap goes to onPackageGoodsPicked.
            CheckGoodsChoosePackageAdapter adapter = new CheckGoodsChoosePackageAdapter(
                    packageGoodsInfos, getContext(), viewModel.getGoodsInfoCount());
            adapter.setOnPackageClickListener(this::onPackageGoodsPicked);
            packageList.setAdapter(adapter);
        }
    }

    private void showSettingGuide() {
        // One-time guide: the flag is stored as true before the dialog opens, so the QR code
        // dialog appears only on the first visit.
        if(!Erp3Application.getInstance().getBoolean("check_goods_f_single_goods", false)) {
            Erp3Application.getInstance().putConfig("check_goods_f_single_goods", Boolean.TRUE);
            new QrCodeDialog(getContext()).show();
        }
    }

    private void selectEmployee(Integer index) {
        if(null != index) {
            // Setting the selection also fires the spinner's item-selected listener set in
            // onViewReady, which updates the view model's employee.
            binding.spEmployee.setSelection(index);
        }
    }

    private void onPackageGoodsPicked(PackageGoodsInfo packageGoodsInfo) {
        // Setting this value triggers the showPackageGoodsInfo observer registered in onViewReady,
        // which shows the package and may run examine.
        viewModel.packageGoodsLiveData().setValue(packageGoodsInfo);
        packageGoodsDialog.dismiss();
    }

    private void openPrintFailList(PrintErrorListBean printErrorListBean) {
        PrintFailListActivity_.
                builder(this).
                printErrorListBean(printErrorListBean).
                startForResult(Pref.REQUEST_CHECK_PRINT_FAIL_LIST);
    }

    private void openOldPickOrder(OldPickOrderInfoListBean bean) {
        OldPickOrderActivity_.
                intentBuilder(this).
                orderListBean(bean).
                startForResult(Pref.REQUEST_CHECK_OLD_ORDER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case Pref.REQUEST_CHECK_OLD_ORDER:
                if(Activity.RESULT_OK == resultCode) {
                    // The old-order screen returns an order number, which is looked up as if it
                    // had been scanned.
                    viewModel.lookupBarcode(data.getStringExtra("order_no"));
                }
                break;
            case Pref.REQUEST_CHECK_PRINT_FAIL_LIST:
                if(Activity.RESULT_OK == resultCode) {
                    // The print-fail screen returns the errors to retry under this extra; the bean
                    // is handed to the view model as pending work.
                    PrintErrorListBean printErrorListBean = (PrintErrorListBean) data.getSerializableExtra("print_stock_out_id_list_bean");
                    viewModel.setPendingFromErrors(printErrorListBean);
                }
                break;
            case Pref.REQUEST_WAIT_CHECK_ORDER:
                if(Activity.RESULT_OK == resultCode) {
                    // Remaining unchecked count from the wait-check screen; it defaults to 0 when
                    // the extra is missing.
                    viewModel.onUnexaminedChanged(data.getIntExtra("order_left", 0));
                }
                break;
            // Runs whatever the result code, since the settings screen writes its choices itself;
            // the adapter and any visible detail are redrawn with the current mask and image flag.
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                if (goodsAdapter != null) {
                    goodsAdapter.setGoodsShowMask(viewModel.getGoodsInfoCount());
                    goodsAdapter.setShowImage(viewModel.isShowImage());

                }
                if (binding.llGoodsDetail.getVisibility() == View.VISIBLE) {
                    showGoodsDetail(viewModel.getDetail());
                }
                break;
            case 40:
                if(Activity.RESULT_OK == resultCode) {
                    String printer = data.getStringExtra("printer");
                    viewModel.printerLiveData().setValue(printer);
                    // The chosen printer is also saved under "pick_current_printer" in app config.
                    Erp3Application.getInstance().putConfig("pick_current_printer", printer);
                }
                break;
        }
    }


    @Override
    public void onDispatchBarcode(final String barcode) {
        // While the employee dropdown is open, a scan is read as an employee number; the employee
        // list must be loaded here, since it is streamed directly.
        if (binding.spEmployee.isOpened()) {
            EmployeeDTO targetEmployee = StreamSupport.stream(viewModel.employeeListLiveData().getValue()).
                    filter(v -> v.getEmployeeNo().equals(barcode)).findFirst().orElse(null);
            if (targetEmployee == null) {
                ToastUtils.showToastAndReport(getString(R.string.invalid_barcode));
            } else {
                binding.spEmployee.
                        setSelection(viewModel.employeeListLiveData().getValue().indexOf(targetEmployee));
                // After selecting the matching employee, the spinner is closed and a back key is
                // injected through onBackPress.
                binding.spEmployee.performClosedEvent();
                onBackPress();
            }
        } else {
            // Goods scans need the same printer checks as onWaitCheckClick before the view model
            // sees them.
            if(!TextUtils.isEmpty(viewModel.printerLiveData().getValue())
                    && !getStringRes(R.string.please_choose_pick_no).equals(viewModel.printerLiveData().getValue())) {
                hideKeyboard();
                viewModel.onScanBarcode(barcode);
            } else {
                showAndSpeak(getString(R.string.please_choose_pick_no));
            }
        }
    }

    public void showMorePopup(View v) {
        // Builds the more-actions popup on each call, with three items: create print error, change
        // employee and wait-check.
        View popupWindow_view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_pick_more, null);
        PopupWindow popupWindow = new PopupWindow(getActivity());
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupWindow_view);

        popupWindow_view.findViewById(R.id.tv_create_print_error).setOnClickListener(v1 -> onPopupFirstClick(popupWindow, v1));

        popupWindow_view.findViewById(R.id.tv_change_emp).setOnClickListener(v1 -> onPopupSecondClick(popupWindow, v1));

        popupWindow_view.findViewById(R.id.tv_wait_check).setVisibility(View.VISIBLE);
        popupWindow_view.findViewById(R.id.tv_wait_check).setOnClickListener(v1 -> onPopupWaitCheckClick(popupWindow,v1));

        // The activity window is dimmed to half alpha while the popup is open; the dismiss
        // listener restores it.
        setWindowAlpha(0.5f);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), 2131099809));
        popupWindow.setFocusable(true);

        ImageView ivMore = getActivity().findViewById(R.id.ib_pick_more);
        // measure(0, 0) uses unspecified size specs, so the popup's natural width is known before
        // it is shown.
        popupWindow.getContentView().measure(0, 0);
        int left = popupWindow.getContentView().getMeasuredWidth();
        int padding = 10;
        int alignMargin = 10;
        Rect rect = new Rect();
        ivMore.getGlobalVisibleRect(rect);
        int finalWidth = rect.right - rect.left;

        // The x offset moves the popup left so its right edge sits 10 px inside the anchor's right
        // edge: with a 300 px popup and a 60 px anchor the offset is -(300-60+10) = -250, so the
        // popup spans from 250 px left of the anchor to 50 px past its left edge.
        popupWindow.showAsDropDown(ivMore, -(left-finalWidth + alignMargin), padding);
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);
    }

    /**
     * Sets the alpha of the whole activity window; with no activity attached it does nothing.
     */
    public void setWindowAlpha(float bgAlpha) {
        if (getActivity() == null){
            return;
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * goodsShowMask bits pick the lines to show: 1 name, 2 short name, 4 goods no, 8 spec no, 0x10
     * spec name, 0x20 spec code, 0x40 barcode. A blank field hides its line even when its bit is
     * set. For example, mask 0x45 = 1+4+0x40 shows name, goods no and barcode. The scan hint stays
     * visible only when there is no detail.
     */
    public void showGoodsDetail(SingleGoodsDetail goodsDetail) {
        int goodsShowMask = viewModel.getGoodsInfoCount();
        binding.tvScanHint.setVisibility(View.VISIBLE);
        if (goodsDetail == null) {
            binding.llGoodsDetail.setVisibility(View.GONE);
        } else {
            binding.llGoodsDetail.setVisibility(View.VISIBLE);
            binding.tvScanHint.setVisibility(View.GONE);
            binding.ivGoodsImage.setVisibility(viewModel.isShowImage() ? View.VISIBLE : View.GONE);
            // The name line prefers the full name under bit 1. Otherwise, under bit 2, it shows
            // the short name and falls back to the full name when the short name is blank. With
            // neither bit set it is hidden.
            if ((1 & goodsShowMask) != 0
                    && StringUtils.isNotBlank(goodsDetail.getGoodsName())) {
                binding.tvGoodsName.setVisibility(View.VISIBLE);
                binding.tvGoodsName.setText(goodsDetail.getGoodsName());
            } else {
                if ((2 & goodsShowMask) != 0) {
                    if (StringUtils.isNotBlank(goodsDetail.getShortName())) {
                        binding.tvGoodsName.setVisibility(View.VISIBLE);
                        binding.tvGoodsName.setText(goodsDetail.getShortName());
                    } else {
                        binding.tvGoodsName.setVisibility(View.VISIBLE);
                        binding.tvGoodsName.setText(goodsDetail.getGoodsName());
                    }
                } else {
                    binding.tvGoodsName.setVisibility(View.GONE);
                }
            }
            if ((4 & goodsShowMask) != 0
                    && StringUtils.isNotBlank(goodsDetail.getGoodsNo())) {
                binding.tvGoodsNo.setVisibility(View.VISIBLE);
                binding.tvGoodsNo.setText(String.format(getString(R.string.front_no_str), goodsDetail.getGoodsNo()));
            } else {
                binding.tvGoodsNo.setVisibility(View.GONE);
            }

            if ((8 & goodsShowMask) != 0
                    && StringUtils.isNotBlank(goodsDetail.getSpecNo())) {
                binding.tvSpecNo.setVisibility(View.VISIBLE);
                binding.tvSpecNo.setText(String.format(getString(R.string.spec_no_str), goodsDetail.getSpecNo()));
            } else {
                binding.tvSpecNo.setVisibility(View.GONE);
            }

            if ((0x10 & goodsShowMask) != 0
                    && StringUtils.isNotBlank(goodsDetail.getSpecName())) {
                binding.tvSpecName.setVisibility(View.VISIBLE);
                binding.tvSpecName.setText(String.format(getString(R.string.spec_name_str), goodsDetail.getSpecName()));
            } else {
                binding.tvSpecName.setVisibility(View.GONE);
            }

            if ((0x20 & goodsShowMask) != 0
                    && StringUtils.isNotBlank(goodsDetail.getSpecCode())) {
                binding.tvSpecCode.setVisibility(View.VISIBLE);
                binding.tvSpecCode.setText(String.format(getString(R.string.spec_code_str), goodsDetail.getSpecCode()));
            } else {
                binding.tvSpecCode.setVisibility(View.GONE);
            }

            if ((0x40 & goodsShowMask) != 0
                    && StringUtils.isNotBlank(goodsDetail.getBarcode())) {
                binding.tvBarcode.setVisibility(View.VISIBLE);
                binding.tvBarcode.setText(String.format(getString(R.string.stock_barcode), goodsDetail.getBarcode()));
            } else {
                binding.tvBarcode.setVisibility(View.GONE);
            }
            // The image is loaded even when the image view was hidden above.
            ImageLoadUtils.loadImage(getContext(), goodsDetail.getImgUrl(), binding.ivGoodsImage);
        }
    }

    /**
     * Wires the host activity's toolbar buttons and cover, then sets the fragment, restores the
     * pick number, prepares the printer and shows the one-time guide. loadSettings runs last,
     * after all observers and listeners are in place.
     */
    @Override
    protected void onViewReady(View rootView, @Nullable Bundle savedInstanceState) {

        setTitle(getString(R.string.worker_order_check));
        getActivity().findViewById(R.id.image_left).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.ib_pick_more).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.image_left).setOnClickListener(v->showSettingDialog(v));
        getActivity().findViewById(R.id.ib_pick_more).setOnClickListener(this::showMorePopup);
        getActivity().findViewById(R.id.tv_cover).setOnClickListener(this::onShowSwitchClick);
        binding.focusView.requestFocus();

        viewModel.setFragment(this);
        viewModel.restorePickNo(getArguments());
        viewModel.initPrinter();
        showSettingGuide();

        binding.tvRefresh.setOnClickListener(this::onRefreshClick);
        binding.ivConfirmEmployee.setOnClickListener(this::onConfirmEmployeeClick);
        binding.ivChooseEmployee.setOnClickListener(this::onEmployeeSpinnerClick);
        binding.btnStart.setOnClickListener(this::onStartClick);
        viewModel.packageGoodsListLiveData().observe(this, this::showPackageGoodsDialog);

        // Fires for user picks and for programmatic setSelection calls in loadSettings and
        // selectEmployee, so the view model's employee always follows the spinner.
        binding.spEmployee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setSelectedEmployee((EmployeeDTO) parent.getAdapter().getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        viewModel.packageGoodsLiveData().observe(this, this::showPackageGoodsInfo);

        loadSettings();

    }

    /**
     * Also called from the setting dialog with type 1. Defaults: staff login on, ship immediately
     * off, continuous print off, package registration off.
     */
    public void loadSettings() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        boolean loginPackager = preferenceStore.getBooleanWithDefault("login_staff", true);
        shipImmediately = preferenceStore.getBooleanWithDefault("setting_check_ship_immediately", false);
        boolean printContinuous = preferenceStore.getBooleanWithDefault("setting_check_goods_print_continue", false);

        // qtyVisible in the shared state follows the continuous print setting.
        viewModel.getStateValue().qtyVisible = printContinuous;
        binding.tvPrintContinue.setVisibility(printContinuous? View.VISIBLE : View.GONE);

        List<EmployeeDTO> employees = viewModel.employeeListLiveData().getValue();
        // Without staff login the first employee is chosen automatically. With it, the saved
        // "sales_packager" id is matched. If there is no match, position 0 is selected, and the
        // spinner listener then makes that employee current.
        if(!loginPackager) {
            if(null != employees && !employees.isEmpty()) {
                viewModel.setSelectedEmployee(employees.get(0));
            }
        } else {
            if (null != employees && !employees.isEmpty()) {
                int packagerId = Erp3Application.getInstance().getInt("sales_packager", 0);
                EmployeeDTO targetEmp = StreamSupport.stream(employees).
                        filter(t -> t.getEmployeeId() ==  packagerId).
                        findAny().
                        orElse(null);

                int pos = 0;
                if (null != targetEmp) {
                    viewModel.setSelectedEmployee(targetEmp);
                    pos = employees.indexOf(targetEmp);
                }
                binding.spEmployee.setSelection(pos);
            }
        }

        // The refresh button appears only when staff login is on and the state allows refresh.
        binding.tvRefresh.setVisibility(loginPackager && viewModel.getStateValue().canRefresh ? View.VISIBLE : View.GONE);

        // 包材
        boolean usePackage = preferenceStore.getBooleanWithDefault("setting_check_goods_register_package", false);
        // showPackageGoodsInfo reads this flag, so package picks are ignored once it turns off.
        viewModel.getStateValue().registerPackage = usePackage;

        binding.llPackage.setVisibility(usePackage ? View.VISIBLE : View.GONE);
        viewModel.shipImmediatelyLiveData().setValue(shipImmediately);
    }

    @Override
    public boolean onBackPressed() {
        // Despite the local names, the dialog is shown while the examined count is below the
        // total: total 5 with 3 examined shows 2 waiting, and true consumes the back press.
        int orderCount = viewModel.getTotalNum();
        int uncompletedCount = viewModel.getExaminedNum();

        if (orderCount > 0 && orderCount > uncompletedCount) {
            SingleCheckDialog singleCheckDialog = new SingleCheckDialog(getContext(), getString(R.string.wait_count, orderCount - uncompletedCount));
            // Cancel re-checks the pick, confirm leaves the page and detail opens the wait-check
            // screen.
            singleCheckDialog.setCancelListener(this::onBackConfirmed);
            singleCheckDialog.setConfirmListener(this::onContainerClose);
            singleCheckDialog.setDetailListener(this::onWaitCheckClick);
            singleCheckDialog.show5();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Injects a BACK key press from a worker thread, since Instrumentation's synchronous key
     * methods may not be called on the main thread; failures are only logged.
     */
    public void onBackPress() {
        if (backKeyHelper == null) {
            backKeyHelper = new ThreadPoolHelper();
        }
        backKeyHelper.execute(() -> {
            try{
                Instrumentation instrumentation = new Instrumentation();
                instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
            }catch (Exception e){
                Log.e("Exception when onBack", e.toString());
            }
        });

    }
    /**
     * Shuts down the key-injection executor before the fragment is torn down.
     */
    @Override
    public void onDestroy() {
        //关闭工作线程
        if (backKeyHelper != null) {
            backKeyHelper.shutdown();
        }

        super.onDestroy();
    }
}
