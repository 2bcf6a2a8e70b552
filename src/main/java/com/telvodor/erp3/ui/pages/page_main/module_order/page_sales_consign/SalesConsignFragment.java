/*
 * Drives a sales consignment screen. Scanning a logistics or order number loads its pick info and
 * lists its goods, and the consignment is then submitted with a weight, a packager and,
 * optionally, a packaging material. Scans arrive through a local broadcast receiver and are routed
 * by focus: to packager selection when the spinner is open, to a packaging barcode when
 * registration is on and that field has focus, and otherwise to an order number. Weight is either
 * typed in or read from a Bluetooth scale, whose readings come back through readWeight and are
 * posted to the main thread. Shared state includes the packager list (index 0 is a placeholder),
 * mPackageSpecId (0 means none chosen yet) and mStockoutList from the last loaded order.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign;

import android.app.Instrumentation;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.SellingConsignPickInfo;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto_pure.base.ScalesDetail;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.GoodsWeightSettingFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.GoodsWeightSettingFragment_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_common.CheckGoodsChoosePackageAdapter;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.CustomSpinner;
import com.telvodor.erp3.ui.widget.ExpandListView;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.BluetoothManager2;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ThreadPoolHelper;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.WeightStreamParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

/**
 * Implements the scale status callback and the weight listener, so the Bluetooth manager and the
 * parser both report straight back into this fragment.
 */
@EFragment(R.layout.consign_f_sales_consign)
public class SalesConsignFragment extends BaseGoodsFragment implements BluetoothManager2.Callback, WeightStreamParser.WeightListener {
    /**
     * Divisor that turns raw integer scale readings into the two-decimal value shown in the weight
     * field.
     */
    private static final BigDecimal THOUSAND = BigDecimal.valueOf(1000);
    /**
     * Bound to the main looper, so weight readings are always applied to the view on the UI
     * thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    @ViewById(R.id.cb_read_scale)
    CheckBox ckReadSacale;
    @ViewById(R.id.ll_connect_info)
    LinearLayout llConnectInfo;
    @ViewById(R.id.et_weight)
    EditText etWeight;
    @ViewById(R.id.tv_weight_equipment)
    TextView tvWeightEquipment;
    @ViewById(R.id.rl_order_weight)
    RelativeLayout rlOrderWeight;
    @ViewById(R.id.lv_sales_list)
    ExpandListView lvSalesList;
    @ViewById(R.id.edt_input_order_no)
    ClearEditView edtInputOrderNo;
    @ViewById(R.id.edt_package_info)
    ClearEditView edtPackageInfo;
    @ViewById(R.id.sp_packager)
    CustomSpinner spPackager;
    @ViewById(R.id.ll_input_order_no)
    LinearLayout llInputOrderNo;
    @ViewById(R.id.ll_package_info)
    LinearLayout llPackageInfo;
    @ViewById(R.id.ll_sales_info)
    LinearLayout llSalesInfo;
    @ViewById(R.id.iv_packager)
    ImageView ivPackager;
    @ViewById(R.id.iv_packager_lock_status)
    ImageView ivPackagerLockStatus;
    @ViewById(R.id.bt_sales_submit)
    Button btSalesSubmit;
    @ViewById(R.id.tv_pick_logistics)
    TextView tvPickLogistics;
    @ViewById(R.id.tv_sales_info)
    TextView tvSalesInfo;
    @App
    Erp3Application mApp;
    /**
     * When set, the number is loaded at once in onInitUI. After a successful submit, or after the
     * error dialog is cancelled, two routes are popped.
     */
    @FragmentArg
    String logisticsNo;

    /**
     * Created anew each time scale reading is switched on, or when a pick is declined while it is
     * on. It stays null until then, which is why most uses check for null first.
     */
    BluetoothManager2 mManager;
    /**
     * Latest scale reading. It is reset to null on every status callback, so a reading from before
     * a status change is not shown.
     */
    BigDecimal mReadWeight;
    ScalesDetail mCurrentScale;
    WeightStreamParser mElectronicScale;
    /**
     * Set true only by status 15. Statuses 5 and 11 leave it unchanged, and every other status
     * clears it.
     */
    boolean mIsConnect;
    /**
     * Stockout ids of the last loaded pick info. saleSubmitInfo submits all of them together.
     */
    List<Integer> mStockoutList;
    /**
     * Backing list of the spinner. After getPackagerList runs, index 0 is always a "select"
     * placeholder with employee id 0.
     */
    List<EmployeeDTO> mPackagerList;
    SalesConsignGoodsAdapter mAdapter;
    boolean mGoodsShowImage;
    /**
     * Used at submit time only while the packager is locked. Otherwise the spinner's current
     * selection is read instead.
     */
    EmployeeDTO mCurrentPackager;
    /**
     * Kept so that a second error list is not opened while one is already showing.
     */
    SalesConsignErrorListDialog mDialog;

    //确认打包员后，锁定打包员不能再修改了。
    private boolean mIsPackagerLocked;

    /**
     * 是否注册包材
     */
    private boolean mRegisterPackage;

    /**
     * 包材dialog
     */
    private AlertDialog mBuilder;

    /**
     * 包材规格id
     */
    private int mPackageSpecId;

    /**
     * Created lazily by onBackPress and shut down in onDestroy.
     */
    private ThreadPoolHelper threadPool;



    /**
     * Runs after the exit alert. mManager is non-null here because the alert is raised only while
     * scale reading is checked, and checking it creates the manager.
     */
    private void onExitConfirmed(Boolean choice) {
        if (choice) {
            mManager.disconnect();
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.goBack();
            }
        }
    }


    private void onWeightFocusChange(View v, boolean hasFocus) {
        if (etWeight == null) {
            return;
        }
        if (hasFocus) {
            // Posted with a short delay rather than run at once, so the cursor is moved after the
            // focus change has been handled.
            etWeight.postDelayed(() -> moveCursorToEnd(), 10);
        }
    }

    private void onOrderNoFocusChange(View v, boolean hasFocus) {
        if (llInputOrderNo == null) {
            return;
        }
        if (hasFocus) {
            // A focused field gets the edit background, and an unfocused one returns to the plain
            // theme colour.
            llInputOrderNo.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dark_edit_bg));
        } else {
            llInputOrderNo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.kDarkThemePrimary));
        }
    }

    private void onPackageFocusChange(View v, boolean hasFocus) {
        if (llPackageInfo == null) {
            return;
        }
        if (hasFocus) {
            llPackageInfo.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dark_edit_bg));
        } else {
            llPackageInfo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.kDarkThemePrimary));
        }
    }

    //<editor-fold desc="#重量模块">
    private void moveCursorToEnd() {
        // StringUtils.length gives 0 for null text, so the selection index is valid even for an
        // empty field.
        etWeight.setSelection(StringUtils.length(etWeight.getText()));
    }

    /**
     * Maps status codes from the Bluetooth manager onto the equipment label. While the fragment is
     * paused (isFinish), callbacks are ignored entirely. Code 11 carries the device address in
     * message, and initScales later reuses it to reconnect automatically.
     */
    @Override
    public void onCallback(int what, String message) {
        if (isFinish) {
            return;
        }
        // Any status change discards the last reading, so showReadWeight does nothing until a new
        // reading arrives.
        mReadWeight = null;
        switch (what) {
            case 2:
                mIsConnect = false;
                tvWeightEquipment.setText(getString(R.string.info_status_disconnect));
                break;
            case 3:
                mIsConnect = false;
                tvWeightEquipment.setText(getString(R.string.info_status_disconnected));
                break;
            case 5:
                tvWeightEquipment.setText(getString(2131822372));
                break;
            case 11:
                mApp.putConfig("bluetooth_scal_mac", message);
                break;
            case 15:
                mIsConnect = true;
                tvWeightEquipment.setText(getString(R.string.info_status_connected));
                // Only the connected state sets the OK colour. The other states change the text
                // and keep whatever colour was last set.
                tvWeightEquipment.setTextColor(ContextCompat.getColor(getContext(), R.color.colorConnectOk));
                break;
            default:
                mIsConnect = false;
                tvWeightEquipment.setText(getString(R.string.info_status_connecting));
                break;
        }
    }

    @Override
    public void readWeight(int weight) {
        // The raw value is treated as thousandths and truncated toward zero to two decimals. For
        // example, 1239 becomes 1.23 and -1239 becomes -1.23.
        mReadWeight = BigDecimal.valueOf(weight).divide(THOUSAND, 2, RoundingMode.DOWN);
        mHandler.post(this::showReadWeight);
    }

    /**
     * Reads mReadWeight when the post runs, not when it was queued, so it shows the latest value
     * or nothing if a status callback cleared it meanwhile.
     */
    private void showReadWeight() {
        if (etWeight != null && mReadWeight != null) {
            etWeight.setText(String.valueOf(mReadWeight));
        }
    }

    @CheckedChange(R.id.cb_read_scale)
    public void onCheckBoxChanged() {
        // Checking creates a new manager, shows the connection area and locks the weight field to
        // the scale. Unchecking disconnects and re-enables manual typing.
        if (ckReadSacale.isChecked()) {
            mManager = new BluetoothManager2(this);
            llConnectInfo.setVisibility(View.VISIBLE);
            etWeight.setEnabled(false);
            initScales();
        } else {
            if (mManager != null) {
                mManager.disconnect();
                mIsConnect = false;
            }
            llConnectInfo.setVisibility(View.GONE);
            etWeight.setEnabled(true);
        }
    }

    @Click(R.id.tv_weight_equipment)
    public void connectionScales() {
        // Relies on mManager having been created by switching scale reading on.
        mManager.showDeviceChooser(getContext());
    }


    /**
     * Loads the scale description from config, or stores a default one on first use. It then wraps
     * the description in a parser that reports back through readWeight and connects to the last
     * saved address. It must run after mManager is created, because it sets the parser as the
     * manager's data reader.
     */
    private void initScales() {
        String mac = "";
        String scaleJson = mApp.getStringCached("bluetooth_scale", "");
        if (TextUtils.isEmpty(scaleJson)) {
            mCurrentScale = new ScalesDetail();
            mCurrentScale.setName("坤宏");
            mCurrentScale.setCaptureId(2);
            mCurrentScale.setSignId(1);
            // Capture id 2 and sign id 1 refer to the pattern's number group and sign group.
            mCurrentScale.setPattern("([\\+\\-])\\s*([\\d\\.]+)\\s*kg\\r\\n");
            mCurrentScale.setNegativeVal("-");
            mCurrentScale.setRatio(1000d);
            mCurrentScale.setReversed(0);

            // Persisted so that later calls build the parser from the same description.
            mApp.putConfig("bluetooth_scale", JSON.toJSONString(mCurrentScale));
        } else {
            mCurrentScale = JSON.parseObject(scaleJson, ScalesDetail.class);
        }
        mElectronicScale = new WeightStreamParser(mCurrentScale);
        mElectronicScale.setListener(this);
        String savedMac = mApp.getStringCached("bluetooth_scal_mac", "");
        // A saved value equal to the connected-status text is cleared instead of being used as an
        // address.
        if (savedMac.equals(getString(R.string.info_status_connected))) {
            mApp.putConfig("bluetooth_scal_mac", "");
        } else {
            mac = savedMac;
        }
        // Shows an existing connection on the label without reconnecting.
        if (mIsConnect) {
            tvWeightEquipment.setText(getString(R.string.info_status_connected));
            tvWeightEquipment.setTextColor(ContextCompat.getColor(getContext(), R.color.colorConnectOk));
        }
        mManager.setDataReader(mElectronicScale);
        // Connects only when an address is known and no connection is up.
        if (!TextUtils.isEmpty(mac) && !mIsConnect) {
            mManager.connect(mac);
        }
    }
    //</editor-fold>

    //<editor-fold desc="#包材模块">
    @Click(R.id.ll_packager_label)
    public void getPackagerList() {
        // Loads packagers only once. Once the list holds more than the placeholder, this returns
        // at once. If a load came back empty, the list keeps only the placeholder, so the next
        // call tries again.
        if (mPackagerList.size() > 1) {
            return;
        }
        mPackagerList.clear();
        EmployeeDTO employeeSelect = new EmployeeDTO();
        employeeSelect.setEmployeeId(0);
        employeeSelect.setShortName(getString(R.string.select));
        employeeSelect.setEmployeeNo(getString(R.string.select));
        // The placeholder is shown right away, so the spinner is not empty while the request runs.
        mPackagerList.add(0, employeeSelect);
        //默认先显示个提示文字
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(),R.layout.simple_spinner_item,mPackagerList);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spPackager.setAdapter(adapter);
        // Called on label click, when the fragment becomes visible and when a trade detail
        // arrives.
        api().base().getEmployeesByRole("packager").done(this::onPackagerListLoaded);
    }

    private void onPackagerListLoaded(List<EmployeeDTO> packagers) {
        // Skips the work if the spinner view field is null when the response arrives.
        if (spPackager == null) {
            return;
        }
        if (packagers == null || packagers.size() == 0) {
            showAndSpeak(getString(R.string.error_empty_packager));
            return;
        }
        // Appended after the placeholder, so index 0 stays "select" and spinner positions match
        // list indices.
        mPackagerList.addAll(packagers);
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(),R.layout.simple_spinner_item,mPackagerList);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spPackager.setAdapter(adapter);
        reloadLastPackager();
    }

    @Click(R.id.iv_packager_lock_status)
    public void confirmPackager() {
        // Locks the current selection for the rest of the fragment's life; nothing in this class
        // re-enables the spinner or the lock icon. The id is saved as "sales_packager", so
        // reloadLastPackager selects the same packager next time. If the placeholder is selected,
        // id 0 is saved.
        mIsPackagerLocked = true;
        mCurrentPackager = mPackagerList.get(spPackager.getSelectedItemPosition());
        spPackager.setEnabled(false);
        ivPackagerLockStatus.setEnabled(false);
        ivPackagerLockStatus.setImageResource(R.drawable.tng_checkbox_down_36px);
        ivPackager.setVisibility(View.GONE);
        mApp.putConfig("sales_packager", mCurrentPackager.getEmployeeId());
    }

    private void reloadLastPackager() {
        // Selects the entry whose id equals the saved one. With nothing saved, the default 0
        // matches the placeholder itself, so the placeholder is chosen.
        mCurrentPackager = StreamSupport.stream(mPackagerList)
                .filter(this::isLastPackager)
                .findAny()
                .orElse(null);
        if (mCurrentPackager != null) {
            spPackager.setSelection(mPackagerList.indexOf(mCurrentPackager));
        } else {
            // Falls back to the placeholder when the saved id is not in the loaded list.
            mCurrentPackager = mPackagerList.get(0);
        }

    }

    /**
     * 是否为上次选中的打包员
     */
    private boolean isLastPackager(EmployeeDTO packager) {
        return packager.getEmployeeId() == mApp.getInt("sales_packager", 0);
    }
    //</editor-fold>

    //<editor-fold desc="#销售发货">
    public void getSalesInfo(String orderNo) {
        // Refuses to start while another request is still pending, so two scans cannot overlap.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.warning_last_request_not_finished));
            return;
        }
        // When "stockout_reuse_logistics_no" is on, the number is checked first, and the user may
        // have to pick one of several matches. Otherwise the detail is loaded directly.
        boolean reuseLogisticsNo = mApp.getBooleanParsed("stockout_reuse_logistics_no", false);
        if (reuseLogisticsNo) {
            checkOrderInfo(orderNo);
        } else {
            getTradeDetail(orderNo);
        }
    }

    private void checkOrderInfo(String orderNo) {
        LoadingDialog.setLoading(true);

        api().sales().checkLogisticsNo(orderNo, false).done(trades -> onOrderCheckResult(orderNo, trades));
    }

    private void onOrderCheckResult(String orderNo, List<ErrorMessage> messages) {
        LoadingDialog.setLoading(false);
        // A null result is reported as empty info. An empty list loads the detail for the scanned
        // number, and a non-empty list lets the user choose.
        if (messages == null) {
            showAndSpeak(getStringRes(R.string.error_normal_empty_info));
            return;
        }

        if (messages.size() == 0) {
            getTradeDetail(orderNo);
        } else {
            showSelectList(messages);
        }
    }

    private void getTradeDetail(String orderNo) {
        LoadingDialog.setLoading(true);
        api().sales().getConsignPickInfo(mApp.getWarehouseId(), orderNo, 1)
                .done(detail -> onTradeDetailLoaded(detail));
    }

    private void showSelectList(List<ErrorMessage> tradeList) {
        new SelectErrorMessageDialog()
                .show(tradeList)
                .done(data -> onErrorMessageSelected(data));
    }

    //错误处理弹窗
    private void onErrorMessageSelected(Bundle data) {
        // The chosen entry's "result_info" is loaded as the number. A null bundle does nothing.
        if (data != null) {
            getTradeDetail(data.getString("result_info"));
        }
    }

    private void onTradeDetailLoaded(SellingConsignPickInfo detail) {
        LoadingDialog.setLoading(false);
        // Refreshes packagers before validation, so this happens even when the result is empty.
        if (mIsVisibleToUser) {
            getPackagerList();
        }

        if (detail == null || detail.getSpecList().size() == 0) {
            showAndSpeak(getString(R.string.tip_error_sales_empty));
            return;
        }
        DCDBHelper.getInstants(getContext(), mApp).addOp("512");
        // Status below 30 needs a confirmation first, and the list is shown only if the user
        // agrees.
        if (detail.getStatus() < 30) {
            String message = getString(R.string.warning_need_pick_sure);
            String speak = getString(R.string.tip_warning_need_pick_sure);
            alertForPick(message, speak,
                    isConfirmed -> onPickConfirmed(detail, isConfirmed));
            return;
        }
        // The adapter gets the current display mask and image flag. Later changes reach it through
        // onGoodsShowSet.
        mAdapter = new SalesConsignGoodsAdapter(detail.getSpecList(), mGoodsShowMask, mGoodsShowImage, this);
        lvSalesList.setAdapter(mAdapter);
        mStockoutList = detail.getStockoutIdList();
        //开启隐藏信息列表
        llSalesInfo.setVisibility(View.VISIBLE);
        btSalesSubmit.setVisibility(View.VISIBLE);
        rlOrderWeight.setVisibility(View.VISIBLE);
        // For example, 3 orders with 5 specs give "3", the order unit, three spaces and "5种/单".
        String text = detail.getOrderCount() + getString(R.string.order_count_unit)
                + "   " + detail.getSpecList().size() + "种/单";
        tvSalesInfo.setText(text);
    }

    private void onPickConfirmed(SellingConsignPickInfo detail, Boolean isConfirmed) {
        // Confirming shows the list exactly as the normal path does.
        if (isConfirmed) {
            mAdapter = new SalesConsignGoodsAdapter(detail.getSpecList(), mGoodsShowMask, mGoodsShowImage, this);
            mStockoutList = detail.getStockoutIdList();
            lvSalesList.setAdapter(mAdapter);
            llSalesInfo.setVisibility(View.VISIBLE);
            btSalesSubmit.setVisibility(View.VISIBLE);
            rlOrderWeight.setVisibility(View.VISIBLE);

            String text = detail.getOrderCount() + getString(R.string.order_count_unit)
                    + "   " + detail.getSpecList().size() + "种/单";
            tvSalesInfo.setText(text);
        } else {
            // When the pick is declined with scale reading on, the scale link is rebuilt from
            // scratch: the old manager is disconnected, a new one is created and initScales
            // reconnects. The goods list is not shown, but the weight area is.
            if (ckReadSacale.isChecked()) {
                if (mManager != null) {
                    mManager.disconnect();
                    mIsConnect = false;
                }
                mManager = new BluetoothManager2(this);
                initScales();
            }
            rlOrderWeight.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.bt_sales_submit)
    public void saleSubmitInfo() {
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.warning_last_request_not_finished));
            return;
        }
        // When unlocked, the spinner selection is read now, so a packager chosen but not locked is
        // still used. The placeholder gives id 0.
        int employeeId = mIsPackagerLocked ? mCurrentPackager.getEmployeeId()
                : mPackagerList.get(spPackager.getSelectedItemPosition()).getEmployeeId();
        double weight = NumberUtils2.parseDouble(etWeight.getText());
        // Rejects weights above 999. For example, 999.5 is refused while 999 is accepted.
        if (weight > 999) {
            showAndSpeak(getString(R.string.error_order_weight_tip));
            return;
        }

        //是否需要注册包材
        if(mRegisterPackage&&mPackageSpecId==0){
            showAndSpeak(getStringRes(R.string.goods_packaging));
            return;
        }
        if(!mRegisterPackage){
            // With registration off, -1 is sent as the package id. onGoodsShowSet resets it to 0
            // if registration is later switched on.
            mPackageSpecId=-1;
        }
        // The first attempt is sent with an empty password. A password is added only when
        // resubmitting from the error dialog.
        submitInfo(mStockoutList, weight, employeeId, "");
    }

    /**
     * Shared by the first submit and by password resubmission. mPackageSpecId is read when the
     * call is made, not when the dialog opened.
     */
    public void submitInfo(List<Integer> stockoutIdList, double weight, int employeeId, String password) {
        LoadingDialog.setLoading(true);
        api().sales().pickListConsign(stockoutIdList, weight, mPackageSpecId,employeeId, null, false, password)
                .done(errors -> onSubmitResult(weight, employeeId, errors));
    }

    private void onSubmitResult(double weight, int employeeId, List<ErrorMessage> errors) {
        LoadingDialog.setLoading(false);
        // A null or empty error list counts as success.
        if (errors == null || errors.size() == 0) {
            showAndSpeak(getString(R.string.submit_success));
            llSalesInfo.setVisibility(View.GONE);
            btSalesSubmit.setVisibility(View.GONE);
            edtInputOrderNo.requestFocus();
            //提交成功需要将清空订单列表
            if (mAdapter != null) {
                mAdapter.clear();
            }

            if (logisticsNo != null) {
                //提交完后，需要回退2次页面
                RouteUtils.pop();
                RouteUtils.pop();
            }
        } else {
            //这里打开alertdialog
            edtInputOrderNo.requestFocus();
            // Carries the same weight and packager into the dialog for resubmission.
            showErrorList(errors, weight, employeeId);
        }
    }

    private void showErrorList(List<ErrorMessage> errors, double weight, int employeeId) {
        // Skips the work while an error dialog is already open, so repeated failures do not stack
        // dialogs.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        // Groups the errors by their error text, so the dialog lists the orders under each reason.
        Map errorMap = StreamSupport.stream(errors).collect(Collectors.groupingBy(ErrorMessage::getError));
        DisplayMetrics display = getResources().getDisplayMetrics();
        // The dialog is 80% of the screen width. For example, 1080 px gives 864.
        int width = (int) ((double) display.widthPixels * 0.8);
        mDialog = new SalesConsignErrorListDialog(getContext(), width);
        mDialog.showErrors(errorMap);
        // Entering a password resubmits only the failed orders, and cancelling clears the screen.
        mDialog.setPasswordListener(password -> submitWithErrors(errors, weight, employeeId, password));
        mDialog.setCancelListener(this::resetSalesView);
        mDialog.show();
    }

    private void submitWithErrors(List<ErrorMessage> errors, double weight, int employeeId, String password) {
        List<Integer> errorOrderIds = new ArrayList<>();
        // Adds one id per error entry, so an order that appears in several errors is sent more
        // than once.
        for (ErrorMessage error : errors) {
            errorOrderIds.add(error.getOrderId());
        }
        submitInfo(errorOrderIds, weight, employeeId, password);
    }

    /**
     * Same cleanup as the success path, but it neither speaks nor moves focus.
     */
    private void resetSalesView() {
        llSalesInfo.setVisibility(View.GONE);
        btSalesSubmit.setVisibility(View.GONE);
        //提交成功需要将清空订单列表
        if (mAdapter != null) {
            mAdapter.clear();
        }
        if (logisticsNo != null) {
            //提交完后，需要回退2次页面
            RouteUtils.pop();
            RouteUtils.pop();
        }
    }


    @Override
    public boolean onBackPressed() {
        // While scale reading is checked, back asks for confirmation so the Bluetooth link is
        // dropped before leaving. Returning true consumes the event.
        if (ckReadSacale.isChecked()) {
            alert(getString(R.string.notice_exit), true,
                    this::onExitConfirmed);
            return true;
        }
        return super.onBackPressed();
    }
    //</editor-fold>

    //<editor-fold desc="#Lifecycle">


    @Override
    public void onResume() {
        super.onResume();
        // Together with onPause, this gates onCallback so status updates do not touch the views
        // while paused.
        isFinish = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFinish = true;
    }

    @Override
    public void onDestroy() {
        // Stops the pool thread and the scale link before the fragment is torn down.
        if (threadPool != null) {
            threadPool.shutdown();
        }
        if (mManager != null) {
            mManager.disconnect();
        }
        super.onDestroy();
    }


    /**
     * Sends a back key press from a pool thread, because Instrumentation's synchronous key sending
     * cannot run on the main thread. It is used after a scanned packager is selected. Failures are
     * only logged.
     */
    public void onBackPress() {
        if (threadPool == null) {
            threadPool = new ThreadPoolHelper();
        }
        threadPool.execute(() -> {
            try {
                Instrumentation inst = new Instrumentation();
                inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
            } catch (Exception e) {
                Log.e("Exception when onBack", e.toString());
            }
        });

    }
    //</editor-fold>

    //<editor-fold desc="#Android">
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onScanTrade and onInitUI read this flag, so scans and packager loading happen only while
        // the page is shown.
        mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && getView() != null) {
            getPackagerList();
            // Focuses the package field while a package is still required, and the order field
            // otherwise.
            if(mRegisterPackage&&mPackageSpecId==0){
                edtPackageInfo.requestFocus();
            }else {
                edtInputOrderNo.requestFocus();
            }
        }
    }

    /**
     * Registered only between resume and pause, so scans never reach a paused fragment.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanTrade(@Receiver.Extra("value") String orderNo) {
        // Ignores scans while the page is hidden or a dialog is showing.
        if (!mIsVisibleToUser || isDialogShown()) {
            return;
        }

        if (StringUtils.isEmpty(orderNo)) {
            return;
        }
        hideKeyboard();
        //选择打包员
        if (spPackager.isOpened()) {
            // While the spinner is open, the scan is matched against employee numbers. The first
            // match is selected, the popup is closed and a back key is sent.
            EmployeeDTO selected = StreamSupport.stream(mPackagerList)
                    .filter(dto -> dto.getEmployeeNo().equals(orderNo))
                    .findFirst()
                    .orElse(null);
            if (selected == null) {
                ToastUtils.showToastAndReport(getString(2131820992));
                return;
            }

            mCurrentPackager = selected;
            spPackager.setSelection(mPackagerList.indexOf(selected));
            spPackager.performClosedEvent();
            onBackPress();
            return;
        }

        // When a package is still required and neither input has focus, the scan is redirected to
        // the package field.
        if (!edtInputOrderNo.hasFocus()&&!edtPackageInfo.hasFocus() && mPackageSpecId==0 && mRegisterPackage) {
            edtPackageInfo.setFocusable(true);
            edtPackageInfo.setFocusableInTouchMode(true);
            edtPackageInfo.requestFocus();
        }

        // Only the order path trims the scanned value; a package barcode is passed on as scanned.
        if(mRegisterPackage&&edtPackageInfo.hasFocus()){
            //输入的是包材条码
            searchPackageBarcode(orderNo);
        }else {
            //输入的是快递单号
            getSalesInfo(orderNo.trim());
        }
    }



    //overrides
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item 1 opens the goods display settings for a result, and item 2 replaces this fragment
        // with the weight settings. Any item returns true, so the event is always consumed.
        int itemId = item.getItemId();
        switch (itemId) {
            case 1:
                GoodsShowSettingActivity_
                        .intent(this)
                        .showImage(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                GoodsWeightSettingFragment fragment = GoodsWeightSettingFragment_.builder().build();
                getContainer().replaceFragment(fragment);
                break;
        }
        return true;
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Reloads the display mask and image flag and pushes them into an existing adapter.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsShowImage = mApp.getBoolean("show_image", true);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(mGoodsShowMask);
            mAdapter.setShowImage(mGoodsShowImage);
            mAdapter.notifyDataSetChanged();
        }

        //注册包材属性.
        mRegisterPackage = KVCache.getInstance().getBooleanWithDefault("consign_f_sales_consign_register_package", false);

        if(!mRegisterPackage){
            //不注册包材
            mPackageSpecId=0;
            llPackageInfo.setVisibility(View.GONE);
            edtPackageInfo.setText("");
        }else {
            // A -1 left over from a submit without registration becomes 0, so a package is
            // required again.
            if (mPackageSpecId < 0) {
                mPackageSpecId = 0;
            }
            llPackageInfo.setVisibility(View.VISIBLE);
        }

        if(mRegisterPackage&&mPackageSpecId==0){
            edtPackageInfo.setFocusable(true);
            edtPackageInfo.setFocusableInTouchMode(true);
            edtPackageInfo.requestFocus();
            edtPackageInfo.setGravity(Gravity.CENTER_VERTICAL);
        }

    }

    @AfterViews
    void onInitUI() {
        // Created first, because getSalesInfo and getPackagerList below both use it.
        mPackagerList = new ArrayList();
        if (logisticsNo != null) {
            // Opened with a number, so that number is loaded at once. Packagers then load through
            // onTradeDetailLoaded.
            getSalesInfo(logisticsNo.trim());
        } else {
            if (mIsVisibleToUser) {
                getPackagerList();
            }
        }
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsShowImage = mApp.getBoolean("show_image", true);

        // Starts at "0", so a submit with no scale reading and nothing typed parses to weight 0.
        etWeight.setText("0");

        // The order input area acts as the list's empty view, so it shows whenever no goods are
        // listed.
        lvSalesList.setEmptyView(llInputOrderNo);

        etWeight.setOnFocusChangeListener(this::onWeightFocusChange);
        edtInputOrderNo.setOnFocusChangeListener(this::onOrderNoFocusChange);
        edtPackageInfo.setOnFocusChangeListener(this::onPackageFocusChange);
        // Clearing the package field forgets the chosen package through resetPackageInput.
        edtPackageInfo.setOnClearListener(this::resetPackageInput);

        mRegisterPackage = KVCache.getInstance().getBooleanWithDefault("consign_f_sales_consign_register_package", false);
        // The initial focus decides where the first scan goes: to the package field when
        // registration is on, otherwise to the order field.
        if (mRegisterPackage) {
            edtPackageInfo.requestFocus();
        }else {
            edtInputOrderNo.requestFocus();
        }

        llPackageInfo.setVisibility(mRegisterPackage?View.VISIBLE:View.GONE);

    }



    private void onPackageSearchResult(List<PackageGoodsInfo> packages) {
        LoadingDialog.setLoading(false);
        // No match is reported aloud. Several matches open a chooser, and exactly one is taken
        // directly.
        if (packages == null || packages.size() == 0) {
            showAndSpeak(getString(R.string.tip_package_empty));
            return;
        }
        if (packages.size() != 1) {
            showPackageGoodsDialog(packages);
        } else if (packages.size() == 1) {
            // Same steps as onPackageSelected: store the id, show "name / barcode", lock the field
            // and move focus to the order input.
            mPackageSpecId = packages.get(0).getTargetId();
            edtPackageInfo.setText(packages.get(0).getGoodsName() + " / " + packages.get(0).getBarcode());
            edtPackageInfo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            edtPackageInfo.setFocusable(false);
            edtPackageInfo.setFocusableInTouchMode(false);
            edtPackageInfo.clearFocus();
            edtInputOrderNo.requestFocus();
        }
    }

    public void showPackageGoodsDialog(List<PackageGoodsInfo> packageGoodsInfoList) {
        // The dialog is shown first, and its window is then filled with a custom layout.
        mBuilder = new AlertDialog.Builder(getActivity()).create();
        mBuilder.show();

        Window window = mBuilder.getWindow();
        mBuilder.setCanceledOnTouchOutside(false);
        if (window != null) {
            window.setBackgroundDrawableResource(2131099809);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            DisplayMetrics d = Resources.getSystem().getDisplayMetrics();
            // The dialog is 96% of the screen width, with integer division. For example, 1080 px
            // gives 1036.
            if (d.widthPixels > 0) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = d.widthPixels * 96 / 100;
                window.setAttributes(params);
            }

            window.setContentView(R.layout.layout_dialog_basic_customview);

            // 设置数据源
            ImageView close = (ImageView) window.findViewById(R.id.iv_close);
            RecyclerView modeList = (RecyclerView) window.findViewById(R.id.rv_mode_content);
            TextView title = (TextView) window.findViewById(R.id.tv_dialog_title);

            title.setText(getString(R.string.goods_packaging));

            close.setOnClickListener(this::dismissPackageDialog);
            modeList.setLayoutManager(new LinearLayoutManager(getContext()));
            CheckGoodsChoosePackageAdapter adapter = new CheckGoodsChoosePackageAdapter(packageGoodsInfoList, getContext(), mGoodsShowMask);
            // Selecting a row calls onPackageSelected, which also dismisses the dialog.
            adapter.setOnPackageClickListener(this::onPackageSelected);

            modeList.setAdapter(adapter);

        }
    }

    private void dismissPackageDialog(View view) {
        mBuilder.dismiss();
    }

    /**
     * The field is made non-focusable, so later scans go to the order number until the field is
     * cleared.
     */
    private void onPackageSelected(PackageGoodsInfo packageGoodsInfo) {
        mPackageSpecId = packageGoodsInfo.getTargetId();
        edtPackageInfo.setText(packageGoodsInfo.getGoodsName() + " / " + packageGoodsInfo.getBarcode());
        edtPackageInfo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        edtPackageInfo.setFocusable(false);
        edtPackageInfo.setFocusableInTouchMode(false);
        edtPackageInfo.clearFocus();
        edtInputOrderNo.requestFocus();
        mBuilder.dismiss();
    }


    private void searchPackageBarcode(String codeBar) {

        LoadingDialog.setLoading(true);
        // Looks up packaging goods by the scanned barcode, and the loading dialog stays up until
        // the result arrives.
        api().goods().getBarcodePackages(codeBar).done(packages -> onPackageSearchResult(packages));
    }


    private void resetPackageInput() {
        // The package is forgotten (0) and the field becomes focusable and focused again, so the
        // next scan is routed to it.
        mPackageSpecId = 0;
        edtPackageInfo.setFocusable(true);
        edtPackageInfo.setFocusableInTouchMode(true);
        edtPackageInfo.requestFocus();
        edtPackageInfo.setGravity(Gravity.CENTER_VERTICAL);
    }
    //</editor-fold>

    boolean mIsVisibleToUser = false;
    /**
     * Set true on pause and false on resume. onCallback drops status updates while it is true.
     */
    boolean isFinish=false;

    // 点击箭头图标时展开打包员下拉框
    @Click(R.id.iv_packager)
    public void simulateSpinnerArrow() {
        // Opens the spinner from the arrow icon. confirmPackager hides this icon once the packager
        // is locked.
        spPackager.performClick();
    }
}
