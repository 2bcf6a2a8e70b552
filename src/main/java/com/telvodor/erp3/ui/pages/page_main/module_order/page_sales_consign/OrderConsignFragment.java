/*
 * Ships a scanned trade: the trade number goes to the server with the chosen logistics id and
 * packager, and the returned shipment details are shown and spoken. A scan enters onScanTrade.
 * Then orderConsign clears the detail views and either calls consignOrder directly or, with the
 * stockout_reuse_logistics_no setting on, first runs checkOrderInfo, whose warnings open a dialog
 * that leads back to consignOrder. Packagers load when the page becomes visible, after a
 * placeholder entry of id 0. While the packager spinner is open, a scan picks a packager by
 * employee number instead of shipping.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.stock.TradeConsignInfo;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.CustomSpinner;
import com.telvodor.erp3.ui.widget.ExpandListView;
import com.telvodor.erp3.ui.widget.noticeOnlyConfirmDialog.NoticeOnlyConfirmDialog;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.BluetoothManager2;
import com.telvodor.erp3.utils.ThreadPoolHelper;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_sales_consign)
public class OrderConsignFragment extends BaseGoodsFragment {
    /**
     * Request code for the logistics picker; its result arrives in onLogisticsSelected.
     */
    private static final int REQUEST_SELECT_LOGISTICS = 1;
    @App
    Erp3Application mApp;
    BluetoothManager2 mManager;
    @ViewById(R.id.tv_logistics_view)
    TextView tvLogisticsView;
    @ViewById(R.id.tv_logisticsNo_view)
    TextView tvLogisticsNoView;
    @ViewById(R.id.tv_tradeNo_view)
    TextView tvTradeNoView;
    @ViewById(R.id.tv_receiverName_view)
    TextView tvReceiverNameView;
    @ViewById(R.id.tv_receiverArea_view)
    TextView tvReceiverAreaView;
    @ViewById(R.id.tv_receiverAddress_view)
    TextView tvReceiverAddressView;
    @ViewById(R.id.tv_orderWeight)
    TextView tvOrderWeight;
    @ViewById(R.id.ll_orderInfo)
    LinearLayout llOrderInfo;
    @ViewById(R.id.elst_sales_list)
    ExpandListView lvSalesList;
    @ViewById(R.id.sp_packager)
    CustomSpinner spPackager;
    /**
     * Backs the packager spinner; index 0 is the placeholder added by getPackagerList, so spinner
     * positions map directly onto this list.
     */
    List<EmployeeDTO> mPackagerList;
    /**
     * Packager used while mIsPacagerLocked is set; it is restored by reloadLastPackager or picked
     * by scanning an employee number.
     */
    EmployeeDTO mCurrentPackager;
    @ViewById(R.id.iv_packager)
    ImageView ivPackager;
    @ViewById(R.id.iv_lock_packager)
    ImageView ivLockPackager;


    /**
     * Set by confirmPackager and never cleared in this class; while true, consignOrder ignores the
     * spinner selection.
     */
    private boolean mIsPacagerLocked;
    /**
     * Mirrors setUserVisibleHint; scans are ignored while it is false, and onInitUI loads
     * packagers only if it is already true.
     */
    private boolean mIsVisibleToUser = false;
    /**
     * Logistics id sent with every consignment; it stays 0 until a logistics entry is picked with
     * RESULT_OK.
     */
    private short mLogisticsId;
    private ThreadPoolHelper threadPool;

    /**
     * True when the employee id equals the stored sales_packager id, which defaults to 0, so with
     * nothing stored the placeholder (id 0) matches.
     */
    private boolean isSavedPackager(EmployeeDTO dto) {
        return dto.getEmployeeId() == mApp.getInt("sales_packager", 0);
    }

    /**
     * Callback of the warning selection dialog; a null bundle consigns nothing, otherwise the
     * result_info string is used as the trade number.
     */
    private void consignFromResult(Bundle bundle) {
        if (bundle != null) {
            consignOrder(bundle.getString("result_info"));
        }
    }

    /**
     * Asks the server for warnings on the trade before shipping; the loading indicator is cleared
     * again in onOrderCheckResult.
     */
    private void checkOrderInfo(String tradeNo) {
        LoadingDialog.setLoading(true);
        api().order().checkConsignOrder(tradeNo, false)
                .done(list -> onOrderCheckResult(tradeNo, list));
    }

    /**
     * The packager id comes from mCurrentPackager when locked, else from the spinner's current
     * row, which is the placeholder's id 0 if the user never chose one.
     */
    private void consignOrder(String tradeNo) {
        int packagerId = mIsPacagerLocked ? mCurrentPackager.getEmployeeId()
                : mPackagerList.get(spPackager.getSelectedItemPosition()).getEmployeeId();
        LoadingDialog.setLoading(true);
        api().stock().consignTrade(tradeNo, mLogisticsId, packagerId, false)
                .done(info -> showConsignInfo(info))
                .fail(error -> {
                    // On failure, the server detail is shown in a confirm dialog only when the
                    // consign_f_sales_intercept_order preference is true.
                    PreferenceStore store = PreferenceStore.getInstance();
                    boolean isIntercept = store.getBooleanWithDefault("consign_f_sales_intercept_order", false);
                    if (isIntercept) {
                        String message = error.getDetail();
                        NoticeOnlyConfirmDialog dialog = new NoticeOnlyConfirmDialog();
                        dialog.show(message, false);
                    }
                });
    }

    /**
     * Three outcomes: null means the check failed and is announced, an empty list means no
     * warnings so the trade ships at once, and any entries are listed for the user to choose from.
     */
    private void onOrderCheckResult(String tradeNo, List list) {
        LoadingDialog.setLoading(false);
        if (list == null) {
            showAndSpeak(getStringRes(R.string.voice_check_order_failed));
        } else if (list.size() == 0) {
            consignOrder(tradeNo);
        } else {
            showSelectList(list);
        }
    }

    private void showConsignInfo(TradeConsignInfo info) {
        LoadingDialog.setLoading(false);
        // Records an operation code through the local helper before the views are filled.
        DCDBHelper.getInstants(getContext(), mApp).addOp("511");
        tvLogisticsNoView.setText(info.getLogisticsNo());
        tvTradeNoView.setText(info.getTradeNo());
        tvReceiverNameView.setText(info.getReceiverName());
        tvReceiverAreaView.setText(info.getReceiverArea());
        tvReceiverAddressView.setText(info.getReceiverAddress());
        tvOrderWeight.setText(String.valueOf(info.getWeight()));

        // Switches the fields from the grey placeholder color set in orderConsign to the normal
        // dark text color.
        tvLogisticsNoView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_333333));
        tvTradeNoView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_333333));
        tvReceiverNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_333333));
        tvReceiverAreaView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_333333));
        tvReceiverAddressView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_333333));
        tvOrderWeight.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_333333));

        showAndSpeak(getString(R.string.voice_consign_success));
    }

    /**
     * Selects the packager whose id confirmPackager saved. Example: saved id 17 with list
     * [placeholder 0, A 12, B 17] selects index 2; with nothing saved, the placeholder's id 0
     * matches index 0. If nothing matches, mCurrentPackager falls back to index 0 without moving
     * the spinner.
     */
    private void reloadLastPackager() {
        mCurrentPackager = StreamSupport.stream(mPackagerList).filter(dto -> isSavedPackager(dto)).findAny().orElse(null);
        if (mCurrentPackager != null) {
            spPackager.setSelection(mPackagerList.indexOf(mCurrentPackager));
        } else {
            mCurrentPackager = mPackagerList.get(0);
        }
    }

    /**
     * Runs once the views are bound; the list is created here, so getPackagerList must not run
     * before this point.
     */
    @AfterViews
    void onInitUI() {
        mPackagerList = new ArrayList<>();
        if (mIsVisibleToUser) {
            getPackagerList();
        }
    }

    /**
     * The dialog's promise resolves with a bundle that consignFromResult turns into a consignment.
     */
    private void showSelectList(List<ErrorMessage> list) {
        List<ErrorMessage> errorInfos = list;
        SelectErrorMessageDialog dialog = new SelectErrorMessageDialog();
        dialog.show(errorInfos).done(bundle -> consignFromResult(bundle));
    }

    /**
     * Appends the loaded employees after the placeholder; on a null or empty result only the
     * placeholder remains, so a later getPackagerList call fetches again.
     */
    private void onPackagersLoaded(List list) {
        if (list == null || list.size() == 0) {
            showAndSpeak(getString(R.string.toast_network_no_packager_failed));
        } else {
            mPackagerList.addAll(list);
            ArrayAdapter<EmployeeDTO> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_dropdown, mPackagerList);
            adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            spPackager.setAdapter(adapter);
            reloadLastPackager();
        }
    }

    /**
     * Only a confirmed exit disconnects the Bluetooth manager and leaves the page.
     */
    private void onExitConfirmed(Boolean confirmed) {
        if (confirmed) {
            if (mManager != null) {
                mManager.disconnect();
            }
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.goBack();
            }
        }
    }

    /**
     * Freezes the current spinner choice: it disables the spinner and the lock icon, hides the
     * dropdown icon and saves the employee id under sales_packager so that reloadLastPackager
     * restores it next time.
     */
    @Click(R.id.iv_lock_packager)
    public void confirmPackager() {
        mIsPacagerLocked = true;
        mCurrentPackager = mPackagerList.get(spPackager.getSelectedItemPosition());
        spPackager.setEnabled(false);
        ivLockPackager.setEnabled(false);
        ivLockPackager.setImageResource(R.drawable.icon_confirm_selected);
        ivPackager.setVisibility(View.GONE);
        mApp.putConfig("sales_packager", mCurrentPackager.getEmployeeId());
    }

    /**
     * Returns early when more than one entry exists, meaning employees are already loaded;
     * otherwise it rebuilds the list with only the placeholder, shows it at once and requests
     * employees with the packager role.
     */
    @Click(R.id.rl_packager_list)
    public void getPackagerList() {
        if (mPackagerList.size() > 1) {
            return;
        }

        mPackagerList.clear();

        EmployeeDTO dto = new EmployeeDTO();
        dto.setEmployeeId(0);
        dto.setShortName(getString(R.string.report_packager));
        dto.setEmployeeNo(getString(R.string.report_packager));
        mPackagerList.add(0, dto);

        ArrayAdapter<EmployeeDTO> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_dropdown, mPackagerList);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spPackager.setAdapter(adapter);

        api().base().getEmployeesByRole("packager")
                .done(list -> onPackagersLoaded(list));
    }

    /**
     * Sends a back key on a pool thread, because Instrumentation's synchronous key injection may
     * not run on the main thread; used after a scan has picked a packager.
     */
    public void onBackPress() {
        if (threadPool == null) {
            threadPool = new ThreadPoolHelper();
        }
        threadPool.execute(() -> {
            try {
                final Instrumentation inst = new Instrumentation();
                inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
            } catch (Exception e) {
                Log.e("Exception when onBack", e.toString());
            }
        });
    }

    /**
     * Always consumes the back press and asks for confirmation; the page is left only in
     * onExitConfirmed.
     */
    @Override
    public boolean onBackPressed() {
        alert(getString(R.string.dialog_content_sales_consign_exit), true, confirmed -> onExitConfirmed(confirmed));
        return true;
    }

    @Click(R.id.ll_select_logistics)
    void onClickSelectLogistics() {
        SelectLogisticsActivity_.builder(OrderConsignFragment.this).startForResult(REQUEST_SELECT_LOGISTICS);
    }

    /**
     * Stops the pool used by onBackPress and disconnects before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (threadPool != null) {
            threadPool.shutdown();
        }
        if (mManager != null) {
            mManager.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Cancelled picks are ignored, so the previous logistics id and name stay in place.
     */
    @OnActivityResult(REQUEST_SELECT_LOGISTICS)
    void onLogisticsSelected(int resultCode, @OnActivityResult.Extra("logistics_id") short logisticsId, @OnActivityResult.Extra("logistics_name") String logisticsName) {
        if (resultCode != Activity.RESULT_OK)
            return;
        mLogisticsId = logisticsId;
        tvLogisticsView.setText(logisticsName);
    }

    /**
     * Scan broadcast handler, registered only between onResume and onPause.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanTrade(@Receiver.Extra("value") String tradeNo) {
        // Drops scans while the page is hidden or a dialog is open, so a scan cannot start a
        // second consignment while a dialog waits for the user.
        if (!mIsVisibleToUser || isDialogShown()) {
            return;
        }

        if (StringUtils.isEmpty(tradeNo)) {
            return;
        }

        // With the spinner open, the untrimmed scan is matched exactly against employee numbers,
        // so the scan selects a packager rather than an order.
        if (spPackager.isOpened()) {
            EmployeeDTO dto = StreamSupport.stream(mPackagerList).filter(packager -> packager.getEmployeeNo().equals(tradeNo)).findFirst().orElse(null);
            if (dto == null) {
                ToastUtils.showToastAndReport(getString(R.string.toast_network_packager_not_exsit));
            } else {
                mCurrentPackager = dto;
                spPackager.setSelection(mPackagerList.indexOf(mCurrentPackager));
                spPackager.performClosedEvent();
                onBackPress();
            }
        } else {
            orderConsign(tradeNo.trim());
        }
    }

    /**
     * Resets the detail views to placeholder text in grey before any request, so a failed request
     * leaves no details from the previous trade.
     */
    public void orderConsign(String tradeNo) {

        tvLogisticsNoView.setText(getStringRes(R.string.bluetooth_printers_stockin_report_num));
        tvTradeNoView.setText(getStringRes(R.string.bluetooth_printers_stockin_report_num));
        tvReceiverNameView.setText(getStringRes(R.string.bluetooth_printers_stockin_report_num));
        tvReceiverAreaView.setText(getStringRes(R.string.bluetooth_printers_stockin_report_num));
        tvReceiverAddressView.setText(getStringRes(R.string.bluetooth_printers_stockin_report_num));
        tvOrderWeight.setText(getStringRes(R.string.bluetooth_printers_stockin_report_num));
        tvLogisticsNoView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_BABABA));
        tvTradeNoView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_BABABA));
        tvReceiverNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_BABABA));
        tvReceiverAreaView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_BABABA));
        tvReceiverAddressView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_BABABA));
        tvOrderWeight.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_BABABA));
        // A null trade number only clears the views.
        if (tradeNo == null) {
            return;
        }
        // With the reuse setting on, the server check runs first; otherwise the trade ships
        // directly.
        if (mApp.getBooleanParsed("stockout_reuse_logistics_no", false)) {
            checkOrderInfo(tradeNo);
        } else {
            consignOrder(tradeNo);
        }

    }

    /**
     * Records visibility and loads packagers when the page is shown after its views exist; before
     * that point, onInitUI handles the load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && getView() != null) {
            getPackagerList();
        }
    }

    /**
     * The icon opens the spinner as if the spinner itself had been tapped.
     */
    @Click(R.id.iv_packager)
    public void simulateSpinner() {
        spPackager.performClick();
    }
}
