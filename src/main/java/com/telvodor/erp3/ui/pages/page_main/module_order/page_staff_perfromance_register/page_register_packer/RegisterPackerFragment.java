/*
 * Registers which employee packed an order. The operator picks or scans a packer, may fill in a
 * pick-table number and package codes, then scans or types a logistics number (or a start and end
 * number), and the screen sends it to one of four registration calls. Scans arrive through
 * onScanTrade and button taps through onClickRdgister; both run much the same checks and end in
 * registerPackager or registerStartAndEndOrder, whose done callbacks update the running counters
 * and call refreshFocus to ready the next scan. Three mode switches kept in PreferenceStore choose
 * the call, while the pick-table and package inputs follow flags in the app config. onInitUI loads
 * the rights list before reading the mode switches, and onViewSet re-reads every flag when the
 * settings screen returns.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_packer;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.RegisterCheckInfo;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ConfirmDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.QrCodeDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.MaxLimitRecyclerView;
import com.telvodor.erp3.ui.widget.SelectSpinner;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_register_pack)
public class RegisterPackerFragment extends BaseFragment {

    /**
     * Application object used here as a config store (getBoolean, getInt, putConfig) and as the
     * source of the cached rights list.
     */
    @App
    Erp3Application app;
    @ViewById(R.id.edt_order_no)
    AutoHideXClearEditView edtOrderNo;//物流单号输入框
    @ViewById(R.id.rl_logistics_number)
    RelativeLayout rlStartEndLogistics;
    @ViewById(R.id.edt_start_logistics)
    AutoHideXClearEditView edtStartLogistics;//起始物流单号输入框
    @ViewById(R.id.edt_end_logistics)
    AutoHideXClearEditView edtEndLogistics;//结束物流单号输入框
    @ViewById(R.id.sp_packager)
    SelectSpinner spPackager;//配货员选择下拉框
    @ViewById(R.id.iv_more_sales)
    ImageView ivMorePacker;//更换配货员按钮
    @ViewById(R.id.iv_lock_sales)
    ImageView ivLockPacker;//锁定配货员按钮
    @ViewById(R.id.tv_pack_number)
    TextView tvPackOrderNum;//配货单数
    @ViewById(R.id.tv_register_order_num)
    TextView tvRegisterOrder;//登记订单数
    @ViewById(R.id.tv_register_goods_num)
    TextView tvRegisterGoods;//登记货品数

    @ViewById(R.id.edt_pick_table)
    AutoHideXClearEditView edtPickTable;
    @ViewById(R.id.ll_pick_table)
    LinearLayout llPickTable;
    @ViewById(R.id.edt_package_num_input)
    AutoHideXClearEditView edtPackInfo;
    @ViewById(R.id.ll_package_num_input)
    LinearLayout llPackInfo;
    @ViewById(R.id.rv_packages)
    MaxLimitRecyclerView rvPackages;
    @ViewById(R.id.ll_register_pack_count)
    LinearLayout llPackOrderNum;

    @ViewById(R.id.ll_input_order_no)
    LinearLayout llInputOrderNo;

    /**
     * Adapter for rvPackages; it is handed the packages list after every change and reports row
     * removals back through removePackage.
     */
    private PackageListAdapter adapter;
    /**
     * Packer sent with a registration while mIsLockPacker is set; new selections are compared with
     * it so the counters reset only when the packer really changes.
     */
    EmployeeDTO mCurrentPacker;//当前的配货员
    /**
     * Set by confirmPackager; once true, the spinner is disabled and getPackagerList no longer
     * reloads the list while it holds entries.
     */
    boolean mIsLockPacker = false;//是否锁定配货员
    /**
     * Backing list for the spinner adapter; list indexes equal spinner positions, which
     * registerPackager relies on when reading the selected item.
     */
    List<EmployeeDTO> mPackagerList;
    /**
     * Rights parsed from cached JSON in onInitUI; with the default empty array no right code
     * matches, so override and the batch-style modes stay off.
     */
    List<Right> rightList;
    /**
     * Holds the three registration-mode switches that getBatchRegisterRight and onViewSet read.
     */
    PreferenceStore mCatch;
    /**
     * Error dialog for the latest batch, case or range result; a new one is built each time errors
     * come back.
     */
    BatchRegisterErrorDialog mDialog;

    /**
     * Orders registered since the last reset across every mode; a single call adds one, while
     * batch-style calls add the count the server returns.
     */
    private int registerOrderCount = 0;
    /**
     * Goods registered since the last reset, added from goods_count or from the batch result.
     */
    private int registerGoodsCount = 0;
    /**
     * Package codes with their counts in multi-package mode, newest first because new entries are
     * inserted at index 0.
     */
    private List<PackerInfo> packages = new ArrayList<>();
    /**
     * Copied from register_pack_multiple_packages only while register_picker_pickinfo is on;
     * otherwise it keeps its last value.
     */
    private boolean isMultiplePackage;//判断是否为多包装、单包装

    /**
     * True only when the user holds the override right and register_picker_override is not
     * switched off; it is sent with every registration call.
     */
    private boolean mIsOverridePackager;
    /**
     * Batch mode, sent through batchRegisterPackager; it is checked before case mode, so it wins
     * when both are on.
     */
    private boolean mBatchRegisterPack;
    /**
     * Passed to every registration call; it also selects the consign wording of the success
     * message.
     */
    private boolean mIsConsign;
    /**
     * Case mode, used only when batch mode is off.
     */
    private boolean mCaseRegisterPack;
    /**
     * Range mode hides the single-number row and uses the start and end rows; onClickRdgister and
     * onScanTrade branch on it before registerPackager is reached, so it takes priority over batch
     * and case mode.
     */
    private boolean mSplitPartRegisterPack;
    /**
     * Shown in the pack-number panel; only onSingleRegisterDone raises it, and the panel is hidden
     * whenever any of the three modes is on.
     */
    private int mPackedOrderNumber;


    @AfterViews
    void onInitUI() {
        setTitle(getString(R.string.title_register_pack));
        setHasOptionsMenu(true);
        // The activity's shared right-menu button is shown and pointed at the settings screen each
        // time the views are bound.
        getActivity().findViewById(R.id.btn_right_menu).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.btn_right_menu).setOnClickListener(this::onClickFunctionButton);

        // The pick-info and pick-table rows stay hidden unless their config flags are set; both
        // flags default to off.
        llPackInfo.setVisibility(app.getBoolean("register_picker_pickinfo", false) ? View.VISIBLE : View.GONE);
        llPickTable.setVisibility(app.getBoolean("register_picker_picktable", false) ? View.VISIBLE : View.GONE);
        mCatch = PreferenceStore.getInstance();
        mIsConsign = app.getBoolean("register_picker_consign", false);
        mPackagerList = new ArrayList<>();
        // Must run before checkOverrideRight and getBatchRegisterRight, which both filter this
        // list.
        rightList = JSON.parseArray(app.getStringCached("fragment_use_right", "[]"), Right.class);
        rvPackages.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PackageListAdapter();
        // A delete in a package row calls removePackage with that row's position.
        adapter.setListener(this::removePackage);
        rvPackages.setAdapter(adapter);
        // The right checks set the flags and panel visibility before the packer list is requested
        // and the input listeners are attached.
        checkOverrideRight();
        getBatchRegisterRight();
        getPackagerList();
        showSettingGuide();
        setEditViewListener();

        // Initial focus goes to the first input the operator must fill: the package code, then the
        // pick table, else the logistics number; multi-package mode is read here only when pick
        // info is on.
        if (app.getBoolean("register_picker_pickinfo", false)) {
            isMultiplePackage = app.getBoolean("register_pack_multiple_packages", false);
            rvPackages.setVisibility(isMultiplePackage ? View.VISIBLE : View.GONE);
            edtPackInfo.requestFocus();
        } else if (app.getBoolean("register_picker_picktable", false)) {
            edtPickTable.requestFocus();
        } else {
            edtOrderNo.requestFocus();
        }

    }

    /**
     * 监测是否有更换配货员权限
     */
    private void checkOverrideRight() {
        // Only whether some right carries this code matters; without it mIsOverridePackager keeps
        // its current value, which is false on the first call.
        Right result = StreamSupport.stream(rightList).filter(right -> right.getRightCode().equals("pda_sales_register_packer_over")).findAny().orElse(null);
        if (result != null) {
            // The config defaults to true, so holding the right turns override on unless the user
            // has switched it off.
            mIsOverridePackager = app.getBoolean("register_picker_override", true);
        }

    }

    /**
     * 获取批量登记权限并刷新界面
     */
    private void getBatchRegisterRight() {
        // Same lookup as checkOverrideRight, here for the batch-registration right.
        Right right = StreamSupport.stream(rightList).filter(item -> item.getRightCode().equals("stock_salesout_reg_packager_reg_batch")).findAny().orElse(null);
        if (right != null) {
            // Each switch reads as off when it was never stored.
            mBatchRegisterPack = mCatch.getBooleanWithDefault("register_picker_batch_register", false);
            mCaseRegisterPack = mCatch.getBooleanWithDefault("register_picker_case_register", false);
            mSplitPartRegisterPack = mCatch.getBooleanWithDefault("register_picker_split_part", false);

        } else {
            // Without the right, the stored switches are written as false, so onViewSet, which
            // compares against PreferenceStore, also sees them off.
            mBatchRegisterPack = false;
            mCatch.put("register_picker_batch_register", false);
            mCatch.put("register_picker_case_register", false);
            mCatch.put("register_picker_split_part", false);
        }
        // The pack-number panel is hidden in any batch-style mode; otherwise it is shown and reset
        // to 0.
        if (mBatchRegisterPack || mCaseRegisterPack || mSplitPartRegisterPack) {
            llPackOrderNum.setVisibility(View.GONE);
        } else {
            mPackedOrderNumber = 0;
            llPackOrderNum.setVisibility(View.VISIBLE);
            tvPackOrderNum.setText(String.valueOf(mPackedOrderNumber));
        }
        // Range mode swaps the single logistics-number row for the start/end row.
        llInputOrderNo.setVisibility(mSplitPartRegisterPack ? View.GONE : View.VISIBLE);
        rlStartEndLogistics.setVisibility(mSplitPartRegisterPack ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the three on-screen counters; it runs when the packer changes, when a mode switch
     * changes and from resetPackCount.
     */
    private void resetRegisterCount() {
        mPackedOrderNumber = 0;
        tvPackOrderNum.setText(String.valueOf(0));
        registerOrderCount = 0;
        registerGoodsCount = 0;
        tvRegisterOrder.setText(ResourceUtils.getStringWithIntArg(R.string.tip_register_order_count, 0));
        tvRegisterGoods.setText(ResourceUtils.getStringWithIntArg(R.string.tip_register_goods_count, registerGoodsCount));

    }

    /**
     * 获取配货员列表
     */
    public void getPackagerList() {
        // Reloads only when the list is still empty or the packer is not locked; a locked packer
        // with a loaded list keeps the current spinner content.
        if (mPackagerList.size() == 0 || !mIsLockPacker) {
            // An adapter over the current list is set at once so the spinner has one while the
            // employee request runs; onPackagerListLoaded sets a fresh adapter when the data
            // arrives.
            ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.item_spinner, mPackagerList);
            adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            spPackager.setAdapter(adapter);
            spPackager.setTitle(ResourceUtils.getString(R.string.title_select_pack_employee));

            // Asynchronous; only a done handler is attached here, with no fail handler.
            api().base().getEmployeesByRole("packager")
                    .done(this::onPackagerListLoaded);
        }
    }

    /**
     * 如果配货员列表为空，报错返回，否则显示在下拉框
     */
    private void onPackagerListLoaded(List<EmployeeDTO> packagerList) {
        // On a null or empty reply the error is spoken and mCurrentPacker stays unset, so later
        // registrations stop at the select-packer check.
        if (packagerList == null || packagerList.size() == 0) {
            showAndSpeak(getString(R.string.tip_pack_employee_empty));
            return;
        }
        // Appends to the shared list, so spinner positions map straight to list indexes.
        mPackagerList.addAll(packagerList);
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.item_spinner, mPackagerList);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spPackager.setAdapter(adapter);
        // Runs after setAdapter so the selection applies to the new adapter.
        reloadLastPackager();
    }

    /**
     * 自动设置上一次使用的配货员
     */
    private void reloadLastPackager() {
        // Picks the employee whose id matches the saved sales_packager config, or the logged-in
        // user's id when nothing was saved.
        EmployeeDTO lastUsed = StreamSupport.stream(mPackagerList).filter(this::isSalesPackager).findAny().orElse(null);
        if (lastUsed != null) {
            mCurrentPacker = lastUsed;
            spPackager.setSelection(mPackagerList.indexOf(lastUsed));
        } else {
            // With no match the first employee is used; the list is never empty here because
            // onPackagerListLoaded returns early on an empty reply.
            mCurrentPacker = mPackagerList.get(0);
            spPackager.setSelection(0);
        }
    }

    /**
     * 第一次提示去设置界面
     */
    private void showSettingGuide() {
        // The register_f_packer flag is set before the dialog opens, so the guide appears only on
        // the first visit.
        if (!app.getBoolean("register_f_packer", false)) {
            app.putConfig("register_f_packer", true);
            new QrCodeDialog(getContext()).show();
        }
    }

    /**
     * 判断是否为上次保存的配货员（未保存时默认为当前登录用户）
     */
    private boolean isSalesPackager(EmployeeDTO dto) {
        // The stored id falls back to ErpServiceClient.getUid() when sales_packager was never
        // saved.
        return dto.getEmployeeId() == app.getInt("sales_packager", ErpServiceClient.getUid());
    }


    /**
     * 确认选择配货员按钮
     */
    @Click(R.id.iv_lock_sales)
    public void confirmPackager() {
        // Locking reads the spinner position, hides the change button, disables the lock button
        // and the spinner, and saves the id so reloadLastPackager selects the same employee next
        // time.
        if (mPackagerList != null && mPackagerList.size() != 0) {
            mCurrentPacker = mPackagerList.get(spPackager.getSelectedItemPosition());
            ivMorePacker.setVisibility(View.GONE);
            ivLockPacker.setEnabled(false);
            ivLockPacker.setImageResource(R.mipmap.ic_lock_pink);
            spPackager.setEnabled(false);
            mIsLockPacker = true;
            app.putConfig("sales_packager", mCurrentPacker.getEmployeeId());
        } else {
            showAndSpeak(getString(R.string.tip_sales_employee_empty));
        }
    }

    /**
     * 配货登记，判断输入框的值进行上传
     */
    @Click(R.id.btn_register_pack)
    public void onClickRdgister() {
        // Checks run in order: package input, range fields, open dialog, pending request, pick
        // table, packer, then the number itself; the first check that fails speaks a tip and
        // stops.
        if (app.getBoolean("register_picker_pickinfo", false)) {
            if (isMultiplePackage) {
                // In multi-package mode, codes must be confirmed into the list; text still in the
                // box without Enter gets the unconfirmed-input message instead of the empty-input
                // one.
                if (packages == null || packages.isEmpty()) {
                    if (TextUtils.isEmpty(edtPackInfo.getText())) {
                        showAndSpeak(getString(R.string.tip_input_package_num));
                    } else {
                        showAndSpeak("包装码输入未确认");
                    }
                    return;
                }

            } else {
                if (TextUtils.isEmpty(edtPackInfo.getText())) {
                    showAndSpeak(getString(R.string.tip_input_package_num));
                    return;
                }
            }
        }
        if (mSplitPartRegisterPack) {
            // Range mode needs both a start and an end number; if either is empty, the
            // logistics-number tip is spoken and the method stops.
            if (TextUtils.isEmpty(edtStartLogistics.getText()) || TextUtils.isEmpty(edtEndLogistics.getText())) {
                showAndSpeak(getString(R.string.tip_input_logistics_no));
                return;
            }
        }
        // An open dialog, such as the batch error list, blocks a new registration.
        if (isDialogShown()) {
            return;
        }
        // Only one server request runs at a time; a tap while one is pending is refused.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.tip_last_request_not_response));
            return;
        }


        // When the pick-table row is enabled, an empty table number stops the registration and
        // moves focus there.
        if (app.getBoolean("register_picker_picktable", false) && TextUtils.isEmpty(edtPickTable.getText())) {
            showAndSpeak(getString(R.string.tip_scan_pick_table_no));
            edtPickTable.requestFocus();
            return;
        }
        if (mCurrentPacker == null) {
            showAndSpeak(getString(R.string.tip_select_packager_first));
            return;
        }
        if (mSplitPartRegisterPack) {

            if (TextUtils.isEmpty(edtStartLogistics.getText())) {
                showAndSpeak(getString(R.string.tip_scan_start_logistics_no));
                edtStartLogistics.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(edtEndLogistics.getText())) {
                showAndSpeak(getString(R.string.tip_scan_end_logistics_no));
                edtEndLogistics.requestFocus();
                return;
            }
            registerStartAndEndOrder(edtStartLogistics.getText().toString(), edtEndLogistics.getText().toString());

        } else {
            if (TextUtils.isEmpty(edtOrderNo.getText())) {
                showAndSpeak(getString(R.string.tip_input_logistics_no));
                edtOrderNo.requestFocus();
                return;
            }
            String orderNo = mSplitPartRegisterPack ? "" : String.valueOf(edtOrderNo.getText());
            // When stockout_reuse_logistics_no is on, one logistics number may match several
            // orders, so the server is asked first and the user may have to choose one.
            if (app.getBooleanParsed("stockout_reuse_logistics_no", false)) {
                checkLogisticsNo(orderNo);

            } else {
                registerPackager(orderNo);
            }

        }

    }

    /**
     * 使用物流单号来拉取单号列表
     */
    private void checkLogisticsNo(String logisticsNo) {
        // The loading dialog stays up until onLogisticsNoChecked runs.
        LoadingDialog.setLoading(true);
        api().sales().queryOrdersByLogisticsNo(logisticsNo, false).done(errorMessages -> onLogisticsNoChecked(logisticsNo, errorMessages));

    }

    private void onLogisticsNoChecked(String logisticsNo, List<ErrorMessage> errorMessages) {
        LoadingDialog.setLoading(false);
        // A null reply is treated as a network failure; an empty list means there is nothing to
        // choose, so the number is registered as typed.
        if (errorMessages == null) {
            showAndSpeak(getStringRes(R.string.tip_network_error_retry));
            return;
        }
        if (errorMessages.size() == 0) {
            registerPackager(logisticsNo);
        } else {
            // For example, a reply with two messages opens the picker with both entries, and the
            // chosen entry's result_info is registered in place of the typed number.
            showSelectList(errorMessages);
        }
    }

    /**
     * 显示select_errormessage_dialog中的对话框，用于选择订单号
     */
    private void showSelectList(List<ErrorMessage> list) {
        // SelectErrorMessageDialog returns a Bundle; onPackagerResult reads result_info from it.
        new SelectErrorMessageDialog().show(list)
                .done(bundle -> onPackagerResult(bundle));
    }

    /**
     * 选择errorMessage后的回调结果
     */
    private void onPackagerResult(Bundle bundle) {
        // A null bundle registers nothing.
        if (bundle != null) {
            registerPackager(bundle.getString("result_info"));
        }
    }

    /**
     * 按单号登记配货员
     */
    private void registerPackager(String logisticNo) {
        // The packer id comes from the locked packer, or else from the item at the spinner's
        // current position in mPackagerList.
        int packerId = mIsLockPacker ? mCurrentPacker.getEmployeeId() : mPackagerList.get(spPackager.getSelectedItemPosition()).getEmployeeId();
        // Single-package mode sends the code text in pack_info with an empty list; multi-package
        // mode sends an empty pack_info and one map per code.
        String pack_info = "";
        List<Map<String, Object>> package_infos = new ArrayList<>();

        // The package checks are repeated here because onScanTrade and onLogisticsNoChecked reach
        // this method without going through onClickRdgister.
        if (app.getBoolean("register_picker_pickinfo", false)) {
            if (!isMultiplePackage) {
                if (TextUtils.isEmpty(edtPackInfo.getText())) {
                    showAndSpeak(getString(R.string.tip_input_package_num));
                    return;
                }
                pack_info = String.valueOf(edtPackInfo.getText());
            } else {//多包装
                if (packages == null || packages.isEmpty()) {
                    if (TextUtils.isEmpty(edtPackInfo.getText())) {
                        showAndSpeak(getString(R.string.tip_input_package_num));
                    } else {
                        showAndSpeak("包装码输入未确认");
                    }
                    return;
                }

                // Example: packages [B×1, A×2] becomes [{barcode:B,num:1},{barcode:A,num:2}],
                // keeping newest-first order.
                for (int i = 0; i < packages.size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("barcode", packages.get(i).getText());
                    map.put("num", packages.get(i).getCount());
                    package_infos.add(map);
                }

            }
        }
        LoadingDialog.setLoading(true);
        // Batch is tried first, then case, else the stockout single call, which alone replies with
        // a Map handled by onSingleRegisterDone.
        if (mBatchRegisterPack) {
            api().sales().batchRegisterPackager(logisticNo, pack_info, packerId, String.valueOf(edtPickTable.getText()), mIsOverridePackager, mIsConsign, package_infos).done(this::onBatchRegisterDone);
        } else if (mCaseRegisterPack) {
            api().sales().caseRegisterPackager(logisticNo, pack_info, packerId, String.valueOf(edtPickTable.getText()), mIsOverridePackager, mIsConsign, package_infos).done(this::onCaseRegisterDone);
        } else {
            // The single call takes the pick table after the override flag, an argument order that
            // differs from the sales calls.
            api().stockout().registerPackager(logisticNo, pack_info, packerId, mIsOverridePackager, String.valueOf(edtPickTable.getText()), mIsConsign, package_infos).done(this::onSingleRegisterDone);
        }
    }

    /**
     * 按起止物流单号范围登记
     */
    private void registerStartAndEndOrder(String startNumber, String endNumber) {
        // Same packer and package rules as registerPackager, but both ends of the range go to
        // rangeRegisterPackager.
        int packerId = mIsLockPacker ? mCurrentPacker.getEmployeeId() : mPackagerList.get(spPackager.getSelectedItemPosition()).getEmployeeId();
        String pack_info = "";
        List<Map<String, Object>> package_infos = new ArrayList<>();

        if (app.getBoolean("register_picker_pickinfo", false)) {
            if (!isMultiplePackage) {
                if (TextUtils.isEmpty(edtPackInfo.getText())) {
                    showAndSpeak(getString(R.string.tip_input_package_num));
                    return;
                }
                pack_info = String.valueOf(edtPackInfo.getText());
            } else {//多包装
                if (packages == null || packages.isEmpty()) {
                    if (TextUtils.isEmpty(edtPackInfo.getText())) {
                        showAndSpeak(getString(R.string.tip_input_package_num));
                    } else {
                        showAndSpeak("包装码输入未确认");
                    }
                    return;
                }
                for (int i = 0; i < packages.size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("barcode", packages.get(i).getText());
                    map.put("num", packages.get(i).getCount());
                    package_infos.add(map);
                }
            }
        }

        LoadingDialog.setLoading(true);
        // Unlike the other calls, this one has a fail handler, which clears both range inputs so
        // the operator can rescan them.
        api().sales().rangeRegisterPackager(startNumber, endNumber, pack_info, packerId,
                String.valueOf(edtPickTable.getText()), //配货台号
                mIsOverridePackager, mIsConsign, package_infos).done(this::onStartEndRegisterDone).fail(this::onStartEndRegisterFailed);
    }


    /**
     * 批量登记完成回调
     */
    private void onBatchRegisterDone(RegisterCheckInfo registerCheckInfo) {
        // Batch and case results share afterBatchRegister because both return a RegisterCheckInfo.
        afterBatchRegister(registerCheckInfo);
    }

    /**
     * 按箱登记完成回调
     */
    private void onCaseRegisterDone(RegisterCheckInfo registerCheckInfo) {
        afterBatchRegister(registerCheckInfo);
    }

    /**
     * 范围登记完成回调
     */
    private void onStartEndRegisterDone(RegisterCheckInfo registerCheckInfo) {
        LoadingDialog.setLoading(false);
        afterBatchRegister(registerCheckInfo);

    }

    /**
     * 范围登记失败回调：清空起止物流单号输入框
     */
    private void onStartEndRegisterFailed(RequestError error) {
        // Only the two range inputs are cleared; the packer, pick table and package inputs keep
        // their values.
        edtStartLogistics.setText("");
        edtEndLogistics.setText("");
    }

    /**
     * 批量登记完成后的统一处理：有登记失败的订单时显示错误列表对话框，否则提示登记成功
     */
    private void afterBatchRegister(RegisterCheckInfo registerCheckInfo) {
        // Hides the loading dialog, records the operation through DCDBHelper, then adds the
        // server's counts; for example, 3 orders and 10 goods so far plus a result of 2 orders and
        // 5 goods shows 5 and 15.
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(getContext(), app).addOp("522");
        registerOrderCount += registerCheckInfo.getOrderCount();
        registerGoodsCount += registerCheckInfo.getGoodsCount();

        tvRegisterOrder.setText(ResourceUtils.getStringWithIntArg(R.string.tip_register_order_count, registerOrderCount));
        tvRegisterGoods.setText(ResourceUtils.getStringWithIntArg(R.string.tip_register_goods_count, registerGoodsCount));
        // Any error entries open the error dialog instead of the success message, and refreshFocus
        // is skipped, so the inputs keep their values.
        if (registerCheckInfo.getOrderErrorList() != null && registerCheckInfo.getOrderErrorList().size() != 0) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

            // The dialog width is 96% of the screen width, truncated by the int cast; a 1080-pixel
            // screen gives 1036.
            mDialog = new BatchRegisterErrorDialog(getContext(), (int) (displayMetrics.widthPixels * 0.96));
            mDialog.setErrors(registerCheckInfo.getOrderErrorList());
            mDialog.show();
        } else {
            // The consign flag chooses which success text is both spoken and shown as a toast.
            if (mIsConsign) {
                ttsUtil.speak(getString(R.string.tip_register_order_consign_success));
                ImageToast.show(getString(R.string.tip_register_order_consign_success), R.mipmap.ic_picker_manage);
            } else {
                ttsUtil.speak(getString(R.string.tip_register_success));
                ImageToast.show(getString(R.string.tip_register_success), R.mipmap.ic_picker_manage);
            }
            refreshFocus();
        }
    }

    /**
     * 刷新聚焦：保留包装信息时聚焦单号输入框，不保留时清空包装信息并聚焦包装输入框；最后清空单号
     */
    private void refreshFocus() {
        // When package info is kept (register_pack_permanent_package, default true), only the
        // logistics number is cleared; otherwise the package list or code box is emptied and focus
        // returns to it for the next order.
        if (app.getBoolean("register_picker_pickinfo", false)) {
            if (app.getBoolean("register_pack_permanent_package", true)) {
                //保留
                edtOrderNo.requestFocus();
            } else {
                //不保留时
                if (isMultiplePackage) {
                    packages.clear();
                    adapter.clearData();
                } else {
                    edtPackInfo.setText("");
                }
                edtPackInfo.requestFocus();
            }

        } else {
            edtOrderNo.requestFocus();
        }
        // The logistics number is always cleared; in range mode both ends are cleared too, and
        // focus moves to the start field, overriding the focus set above.
        edtOrderNo.setText("");
        if (mSplitPartRegisterPack) {
            edtStartLogistics.setText("");
            edtEndLogistics.setText("");
            edtStartLogistics.requestFocus();
        }
    }

    /**
     * 右上角菜单按钮：打开登记设置界面
     */
    public void onClickFunctionButton(View view) {
        // The request code 37 must match the @OnActivityResult(Pref.RESQUEST_FUNCTION_SETTING) handler, or the settings are
        // not reloaded on return.
        RegisterPackSettingActivity_.builder(this).withType(RegisterPackSettingActivity.REGISTER_TYPE.PACK).startForResult(Pref.RESQUEST_FUNCTION_SETTING);
    }

    /**
     * 重置按钮的回调函数
     */
    @Click(R.id.btn_reset)
    public void onClickReset() {
        // The first callback is empty; only the second one resets the counts.
        new ConfirmDialog(getContext(), null, getStringRes(R.string.tip_register_count_reset), () -> {
        }, () -> {
            resetPackCount();
        }).showDialog();
    }

    /**
     * 选择配货员后的调用
     */
    @ItemSelect(R.id.sp_packager)
    public void selectPackager(boolean selected, EmployeeDTO employeeDTO) {
        // Reselecting the same packer keeps the counts; a different packer zeroes them before it
        // becomes current.
        if (employeeDTO.getEmployeeId() != this.mCurrentPacker.getEmployeeId()) {
            resetRegisterCount();
            mCurrentPacker = employeeDTO;
        }
    }

    /**
     * Zeroes the pack-number panel, then the shared counters through resetRegisterCount.
     */
    private void resetPackCount() {
        mPackedOrderNumber = 0;
        tvPackOrderNum.setText(String.valueOf(0));
        resetRegisterCount();
    }

    /**
     * 使用barcode接受扫码进行条码校验
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanTrade(@Receiver.Extra("value") String barcode) {
        // Scans are ignored while a dialog is open.
        if (isDialogShown()) {
            return;
        }
        // While the spinner's search dialog is open, a scan is read as an employee number and
        // selects that packer instead of registering anything.
        if (spPackager.getSearchDialog().getDialog() != null) {
            // Takes the first employee whose employee number equals the barcode.
            EmployeeDTO employeeDTO = StreamSupport.stream(mPackagerList).filter(dto -> dto.getEmployeeNo().equals(barcode)).findFirst().orElse(null);
            if (employeeDTO == null) {
                ToastUtils.showToastAndReport(getString(R.string.tip_error_packager_no));
                return;
            }
            if (employeeDTO.getEmployeeId() != mCurrentPacker.getEmployeeId()) {
                resetRegisterCount();
            }
            mCurrentPacker = employeeDTO;
            // setSelection updates the spinner, and onSearchableItemClicked passes the choice to
            // the search dialog as a tap would.
            spPackager.setSelection(mPackagerList.indexOf(employeeDTO));
            spPackager.onSearchableItemClicked(mCurrentPacker, mPackagerList.indexOf(employeeDTO));
            return;
        }
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.tip_last_request_not_response));
            return;
        }

        // In pick-info mode, a scan may be a package code rather than a logistics number,
        // depending on the focus and the package mode.
        if (app.getBoolean("register_picker_pickinfo", false) && !TextUtils.isEmpty(barcode)) {
            // In multi-package mode, a scan counts as a package code while the code box or any
            // row's input has focus; scanning A, B, A yields [B×1, A×2].
            if (isMultiplePackage && (!areAllItemsUnfocused(rvPackages) || edtPackInfo.hasFocus())) {
                boolean exist = false;
                for (PackerInfo packerInfo : packages) {
                    if (packerInfo.getText().equals(barcode)) {
                        exist = true;
                        packerInfo.setCount(packerInfo.getCount() + 1);//数量递增
                        break;
                    }
                }

                if (!exist) {
                    PackerInfo packerInfo = new PackerInfo();
                    packerInfo.setText(barcode);
                    packerInfo.setCount(1);
                    packages.add(0, packerInfo);
                }
                edtPackInfo.setText("");
                adapter.setData(packages);
                edtPackInfo.requestFocus();
                return;
            }
            // In single-package mode, the first scan fills an empty code box and moves focus to
            // the logistics number; later scans fall through and register.
            if (!isMultiplePackage && TextUtils.isEmpty(edtPackInfo.getText())) {
                edtPackInfo.setText(barcode);
                edtOrderNo.requestFocus();
                return;
            }
        }
        if (app.getBoolean("register_picker_picktable", false) && TextUtils.isEmpty(edtPickTable.getText())) {
            showAndSpeak(getString(R.string.tip_scan_pick_table_no));
            edtPickTable.requestFocus();
            return;
        }

        if (mCurrentPacker == null) {
            showAndSpeak(getString(R.string.tip_select_packager_first));
            return;
        }

        // Range mode fills whichever end is empty, start first. Scanning X with both empty puts X
        // in start and focuses end; scanning Y then fills end and sends X..Y. With both already
        // filled, the scan is not stored and the existing range is sent.
        if (mSplitPartRegisterPack) {

            if (TextUtils.isEmpty(edtStartLogistics.getText())) {
                edtStartLogistics.setText(barcode);
                if (TextUtils.isEmpty(edtEndLogistics.getText())) {
                    edtEndLogistics.requestFocus();
                    return;
                }
                registerStartAndEndOrder(edtStartLogistics.getText().toString(), edtEndLogistics.getText().toString());
                return;
            }
            if (TextUtils.isEmpty(edtEndLogistics.getText())) {
                edtEndLogistics.setText(barcode);
                if (TextUtils.isEmpty(edtStartLogistics.getText())) {
                    edtStartLogistics.requestFocus();
                    return;
                }
                registerStartAndEndOrder(edtStartLogistics.getText().toString(), edtEndLogistics.getText().toString());
                return;
            }
            registerStartAndEndOrder(edtStartLogistics.getText().toString(), edtEndLogistics.getText().toString());
            return;

        } else {
            // The scan is placed in the box so the operator sees it; the empty check below stops
            // an empty barcode.
            edtOrderNo.setText(barcode);
            edtOrderNo.requestFocus();

            if (TextUtils.isEmpty(edtOrderNo.getText())) {
                showAndSpeak(getString(R.string.tip_input_logistics_no));
                return;
            }
            if (app.getBooleanParsed("stockout_reuse_logistics_no", false)) {
                checkLogisticsNo(barcode);
            } else {
                registerPackager(barcode);
            }
        }
    }


    /**
     * 设置界面返回后，根据新的配置刷新界面
     */
    @OnActivityResult(Pref.RESQUEST_FUNCTION_SETTING)
    void onViewSet() {
        // Re-reads override; checkOverrideRight writes only when the right exists, so otherwise
        // the earlier value stays.
        checkOverrideRight();
        mIsConsign = app.getBoolean("register_picker_consign", false);
        if (app.getBoolean("register_picker_picktable", false)) {
            llPickTable.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(edtPickTable.getText())) {
                edtPickTable.requestFocus();
            }
        } else {
            llPickTable.setVisibility(View.GONE);
            edtPickTable.setText("");
        }

        if (app.getBoolean("register_picker_pickinfo", false)) {
            llPackInfo.setVisibility(View.VISIBLE);
            // Switching between single and multi-package mode clears both the code box and the
            // list, so entries from one mode do not carry into the other.
            if (isMultiplePackage != app.getBoolean("register_pack_multiple_packages", false)) {
                edtPackInfo.setText("");
                packages.clear();
                adapter.setData(packages);
            }
            isMultiplePackage = app.getBoolean("register_pack_multiple_packages", false);
            rvPackages.setVisibility(isMultiplePackage ? View.VISIBLE : View.GONE);
        } else {
            llPackInfo.setVisibility(View.GONE);
            edtPackInfo.setText("");
        }
        // If any mode switch changed, the counters reset before the new switches are stored, so
        // the totals never mix results from two modes.
        if (mBatchRegisterPack != mCatch.getBooleanWithDefault("register_picker_batch_register", false)
                || mCaseRegisterPack != mCatch.getBooleanWithDefault("register_picker_case_register", false)
                || mSplitPartRegisterPack != mCatch.getBooleanWithDefault("register_picker_split_part", false)) {
            mPackedOrderNumber = 0;
            tvPackOrderNum.setText(String.valueOf(0));
            resetRegisterCount();

            mBatchRegisterPack = mCatch.getBooleanWithDefault("register_picker_batch_register", false);
            mCaseRegisterPack = mCatch.getBooleanWithDefault("register_picker_case_register", false);
            mSplitPartRegisterPack = mCatch.getBooleanWithDefault("register_picker_split_part", false);
        }
        // Panel and row visibility are recomputed every time, even when no switch changed.
        llPackOrderNum.setVisibility((mBatchRegisterPack || mCaseRegisterPack || mSplitPartRegisterPack) ? View.GONE : View.VISIBLE);
        llInputOrderNo.setVisibility(mSplitPartRegisterPack ? View.GONE : View.VISIBLE);
        rlStartEndLogistics.setVisibility(mSplitPartRegisterPack ? View.VISIBLE : View.GONE);
    }

    /**
     * 单个登记完成后的回调函数
     */
    private void onSingleRegisterDone(Map map) {
        // The loading dialog is hidden before the null check, so a null reply also clears it.
        LoadingDialog.setLoading(false);
        if (map == null) {
            ToastUtils.showToastAndReport("单据错误");
            return;
        }
        DCDBHelper.getInstants(getContext(), app).addOp("522");
        mPackedOrderNumber++;
        tvPackOrderNum.setText(String.valueOf(mPackedOrderNumber));
        registerOrderCount++;
        // goods_count from the reply is cast to int; with 5 goods so far, goods_count 3 shows 8,
        // and the order count rises by one.
        registerGoodsCount += (int) map.get("goods_count");
        tvRegisterOrder.setText(ResourceUtils.getStringWithIntArg(R.string.tip_register_order_count, registerOrderCount));
        tvRegisterGoods.setText(ResourceUtils.getStringWithIntArg(R.string.tip_register_goods_count, registerGoodsCount));
        if (mIsConsign) {
            ttsUtil.speak(getString(R.string.tip_register_order_consign_success));
            ImageToast.show(getString(R.string.tip_register_order_consign_success), R.mipmap.ic_picker_manage);
        } else {
            ttsUtil.speak(getString(R.string.tip_register_success));
            ImageToast.show(getString(R.string.tip_register_success), R.mipmap.ic_picker_manage);
        }
        refreshFocus();
    }

    /**
     * 判断recyclerView中的item的输入框是否聚焦
     */
    public boolean areAllItemsUnfocused(RecyclerView recyclerView) {
        // 获取RecyclerView的适配器
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        // With no adapter or no items, no row input can hold focus.
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        }

        // Only rows currently attached as child views are checked.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View itemView = recyclerView.getChildAt(i);

            // 检查itemView中的每个输入框，并判断是否聚焦
            ClearEditView editText = itemView.findViewById(R.id.edt_item_package_num);
            if (editText != null && editText.isFocused()) {
                return false; // 如果发现一个已聚焦的输入框，返回 false
            }
        }

        return true; // 如果所有输入框都未聚焦，返回 true
    }

    /**
     * 设置输入框的焦点、按键和输入法动作监听
     */
    public void setEditViewListener() {
        // The focus listeners only restyle each row's background; the key and editor listeners on
        // the code box confirm codes.
        edtOrderNo.setOnFocusChangeListener((v, hasFocus) -> onInputOrderNoFocusChanged(v, hasFocus));
        edtPickTable.setOnFocusChangeListener((v, hasFocus) -> onPickTableFocusChanged(v, hasFocus));
        edtPackInfo.setOnFocusChangeListener((v, hasFocus) -> onPackInfoFocusChanged(v, hasFocus));
        edtPackInfo.setOnKeyListener((v, keyCode, event) -> onPackInfoKey(v, keyCode, event));
        edtPackInfo.setOnEditorActionListener((v, actionId, event) -> onPackInfoEditorAction(v, actionId, event));
    }

    /**
     * Highlights the row with the focused drawable and restores the plain line colour when focus
     * leaves; it returns early if the row view is null.
     */
    private void onInputOrderNoFocusChanged(View v, boolean hasFocus) {
        if (llInputOrderNo == null) {
            return;
        }
        if (hasFocus) {
            llInputOrderNo.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.order_no_btn_default));
        } else
            llInputOrderNo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.whiteLine));
    }

    private void onPickTableFocusChanged(View v, boolean hasFocus) {
        if (llPickTable == null) {
            return;
        }
        if (hasFocus) {
            llPickTable.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.order_no_btn_default));
        } else
            llPickTable.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.whiteLine));
    }

    private void onPackInfoFocusChanged(View v, boolean hasFocus) {
        if (llPackInfo == null) {
            return;
        }
        if (hasFocus) {
            llPackInfo.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.order_no_btn_default));
        } else
            llPackInfo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.whiteLine));
    }

    /**
     * Enter confirms the typed code. In multi-package mode it is merged into packages (count +1 on
     * a repeat, new entries at the top) and the box is cleared; in single-package mode focus moves
     * to the logistics number. Every Enter is consumed by returning true, even when the box is
     * empty.
     */
    private boolean onPackInfoKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            boolean isExsitPack = false;
            if (isMultiplePackage && edtPackInfo.hasFocus()) {
                if (!TextUtils.isEmpty(edtPackInfo.getText())) {
                    rvPackages.setVisibility(View.VISIBLE);
                    for (PackerInfo packerInfo : packages) {
                        if (packerInfo.getText().equals(edtPackInfo.getText().toString())) {
                            isExsitPack = true;
                            packerInfo.setCount(packerInfo.getCount() + 1);//数量递增
                            break;
                        }
                    }

                    if (!isExsitPack) {
                        PackerInfo packerInfo = new PackerInfo();
                        packerInfo.setText(edtPackInfo.getText().toString());
                        packerInfo.setCount(1);
                        packages.add(0, packerInfo);
                    }
                    edtPackInfo.setText("");
                    adapter.setData(packages);
                    edtPackInfo.requestFocus();
                    return true;
                }
            } else if (!isMultiplePackage && edtPackInfo.hasFocus()) {
                rvPackages.setVisibility(View.GONE);
                edtOrderNo.requestFocus();
            }
            return true;
        }
        return false;
    }

    /**
     * Same confirm logic as onPackInfoKey, triggered by the soft keyboard's Done, Next or Go
     * action or by a hardware Enter key-down; other actions return false and are left to default
     * handling.
     */
    private boolean onPackInfoEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_GO
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {

            boolean isExsitPack = false;
            if (isMultiplePackage && edtPackInfo.hasFocus()) {
                if (!TextUtils.isEmpty(edtPackInfo.getText())) {
                    rvPackages.setVisibility(View.VISIBLE);
                    for (PackerInfo packerInfo : packages) {
                        if (packerInfo.getText().equals(edtPackInfo.getText().toString())) {
                            isExsitPack = true;
                            packerInfo.setCount(packerInfo.getCount() + 1);//数量递增
                            break;
                        }
                    }

                    if (!isExsitPack) {
                        PackerInfo packerInfo = new PackerInfo();
                        packerInfo.setText(edtPackInfo.getText().toString());
                        packerInfo.setCount(1);
                        packages.add(0, packerInfo);
                    }
                    edtPackInfo.setText("");
                    adapter.setData(packages);
                    edtPackInfo.requestFocus();
                    return true;
                }
            } else if (!isMultiplePackage && edtPackInfo.hasFocus()) {
                edtOrderNo.requestFocus();
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * 包装列表删除条目后的回调函数
     */
    private void removePackage(int position) {
        // Out-of-range positions are ignored, so a stale row index cannot throw.
        if (position < 0 || position >= packages.size()) {
            return;
        }
        packages.remove(position);
        adapter.setData(packages);
        // When the last code is removed, the input box is cleared as well.
        if (packages != null && packages.isEmpty()) {
            edtPackInfo.setText("");
        }
    }

}
