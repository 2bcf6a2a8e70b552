/*
 * Runs a sales weighing screen: a weight comes either from a Bluetooth scale, whose byte stream
 * BluetoothManager2 hands to a WeightStreamParser that calls back readWeight, or from manual
 * entry, chosen by the auto-weight switch. Scanned barcodes arrive as a local broadcast and fill
 * the order and pack fields, pick a packer, or add to a running total in accumulate mode.
 * submitGoodsWeight validates the weight and fields, then submitInfo optionally checks the order
 * number before packWeight sends the sales-weight request; success resets the fields, and an
 * out-of-range failure offers a forced retry. The callbacks share mReadWeight, auto_weight,
 * mIsConnect, mForce and mCurrentPacker, and onInitUI must run first because it creates the
 * manager, the packager list and the parser.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_weight;

import android.app.Instrumentation;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto_pure.base.ScalesDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.CustomSpinner;
import com.telvodor.erp3.ui.widget.PermissionBg;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.BluetoothManager2;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.PermissionDialogs;
import com.telvodor.erp3.utils.PermissionUtils;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.TextChangeListener;
import com.telvodor.erp3.utils.ThreadPoolHelper;
import com.telvodor.erp3.utils.ThrottledValueDispatcher;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.WeightStreamParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * Fragment that also serves as the Bluetooth connection callback and the parsed-weight listener
 * for its own scale manager.
 */
@EFragment(R.layout.fragment_sales_weight)
public class SalesWeightFragment extends BaseGoodsFragment implements BluetoothManager2.Callback, WeightStreamParser.WeightListener {
    /**
     * Divisor that turns the integer from the parser into a decimal weight, e.g. 1234 becomes
     * 1.2340.
     */
    private static final BigDecimal THOUSAND = BigDecimal.valueOf(1000);
    /**
     * Packer used for submission when the spinner is locked, and compared against new picks in
     * accumulate mode to decide when to zero the total.
     */
    EmployeeDTO mCurrentPacker;
    /**
     * Set only by connection callbacks (true on code 15, false on 5 and unknown codes);
     * auto-weight submission is refused while it is false.
     */
    boolean mIsConnect;

    @ViewById(R.id.et_all_pack_weight)
    ClearEditView ceAllPackWeight;
    @ViewById(R.id.sp_packager)
    CustomSpinner spPackager;
    @ViewById(R.id.tv_order_info)
    AutoHideXClearEditView tvOrderInfo;
    @ViewById(R.id.tv_pack_info)
    AutoHideXClearEditView tvPackInfo;
    @ViewById(R.id.tv_pack_weight)
    EditText tvPackWeight;
    @ViewById(R.id.tv_weigt_eqipment)
    TextView tvWeigtEqipment;
    @ViewById(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @ViewById(R.id.ll_pack_info)
    LinearLayout llPackInfo;
    @ViewById(R.id.ll_pack_account_weight)
    LinearLayout llPackAccountWeight;
    @ViewById(R.id.switch_auto_weight)
    Switch swAutoWeight;
    @ViewById(R.id.iv_packager)
    ImageView ivPackager;
    @ViewById(R.id.iv_packager_lock_status)
    ImageView ivPackagerLockStatus;
    @App
    Erp3Application mApp;
    List<EmployeeDTO> mPackagerList;
    /**
     * Latest scale reading, written only in auto mode; it is reset to zero by every manager
     * callback in auto mode and after each successful pack.
     */
    BigDecimal mReadWeight;

    // 强制提交标志位
    boolean mForce = false;
    BluetoothManager2 mManager;
    ScalesDetail mCurrentScale;
    /**
     * Parser built from mCurrentScale and given to mManager as its data reader; it is reconfigured
     * in place when settings change.
     */
    WeightStreamParser mElectronicScale;
    /**
     * Created lazily on the first reading and released in onDestroy.
     */
    private ThrottledValueDispatcher scaleDataManager;
    private boolean auto_weight;
    /**
     * Barcode that, in accumulate mode, adds the current weight to the total; it is compared
     * case-insensitively.
     */
    private String accumulationNo;
    /**
     * When true, a pack number is required and is sent with each request; otherwise an empty
     * string is sent.
     */
    private boolean mIsRegisterPack;
    private boolean mIsAccountWeight;
    /**
     * Set by confirmPackager; while true packWeight uses mCurrentPacker instead of the spinner
     * position.
     */
    private boolean mIsPackagerLocked;
    private PermissionBg permissionBg;
    private ThreadPoolHelper threadPool;
    /**
     * Pack number of the last request, kept so a forced retry resends the same number even when it
     * came from the error-selection dialog.
     */
    private String mLastPackNo;
    /**
     * Original label colors, captured once before the label turns green so the failure and default
     * cases can restore them.
     */
    private ColorStateList mEquipmentTextColors;
    // 允许称重为0标志位 1-允许 0-不允许
    private int zeroWeightControl = 0;

    /**
     * Bound to the main looper so parser callbacks can update views on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Switching to manual mode clears and focuses the weight field for typing; the choice is
     * stored under the key that onInitUI reads with a default of true.
     */
    private void onAutoWeightChanged(CompoundButton compoundButton, boolean isChecked) {
        auto_weight = isChecked;
        tvPackWeight.setEnabled(!isChecked);
        if (isChecked) {
            tvPackWeight.clearFocus();
        } else {
            tvPackWeight.setText("");
            tvPackWeight.requestFocus();
        }
        KVCache.getInstance().put("autoWeight", isChecked);
    }

    /**
     * Called when the order field is cleared, so a new order starts its accumulated total from
     * zero.
     */
    private void resetAllPackWeight() {
        ceAllPackWeight.setText("0");
    }

    /**
     * A null result map counts as a failure. On success the reading, weight, order and pack fields
     * are cleared and focus returns to the order field, so the next scan starts a new order;
     * mForce is cleared so later submissions are not forced.
     */
    private void onPackSuccess(BigDecimal weight, Map resultMap) {
        LoadingDialog.setLoading(false);
        if (resultMap == null) {
            showAndSpeak(getString(R.string.pack_failed));
            return;
        }
        DCDBHelper.getInstants(getContext(), mApp).addOp("513");
        String packSuccessInfo = getString(R.string.pack_success);
        speakChooseInfo(packSuccessInfo, (String) resultMap.get("logistics_name"), weight);
        mReadWeight = BigDecimal.ZERO;
        tvPackWeight.setText("0");
        tvOrderInfo.setText("");
        tvPackInfo.setText("");
        tvOrderInfo.requestFocus();
        mForce = false;
    }

    /**
     * Runs after the loading state set in packWeight; mForce is cleared first so any retry must be
     * confirmed again.
     */
    private void onPackFailed(BigDecimal mWeight, RequestError requestError) {
        mForce = false;
        if (requestError == null) {
            return;
        }

        // Only the exceed-range error asks for a forced retry; the dialog result goes to
        // onForceConfirm with the same weight.
        if (!TextUtils.isEmpty(requestError.getMessage()) && "wms.stockout.sales.weight.exceedRange".equals(requestError.getMessage())) {
            alert(requestError.getDetail() + getString(R.string.retry_force), true, confirmed -> onForceConfirm(mWeight, confirmed));
        }
    }

    /**
     * Skips work if the field is unbound or there is no reading. The dispatcher is created on
     * first use, and its listener writes the value into the weight field.
     */
    private void refreshWeightDisplay() {
        if (tvPackWeight != null && mReadWeight != null) {
            if (scaleDataManager == null) {
                scaleDataManager = new ThrottledValueDispatcher();
                scaleDataManager.setListener(weight -> showReadWeight(weight));
            }
            scaleDataManager.postValue(mReadWeight);
        }
    }

    /**
     * Matches the packer id saved by confirmPackager; if none was saved, the current user's id is
     * used as the default.
     */
    private boolean isLastPackager(EmployeeDTO item) {
        return item.getEmployeeId() == mApp.getInt("sales_packager", ErpServiceClient.getUid());
    }

    /**
     * Returns early when the layout is not bound, then swaps the order row between the focus
     * drawable and the divider color.
     */
    private void onOrderInfoFocusChanged(View view, boolean hasFocus) {
        if (llOrderInfo == null) {
            return;
        }

        if (hasFocus) {
            llOrderInfo.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_light_focus_et));
        } else {
            llOrderInfo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dividLine));
        }
    }

    private void onPackInfoFocusChanged(View view, boolean hasFocus) {
        if (llPackInfo == null) {
            return;
        }

        if (hasFocus) {
            llPackInfo.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_light_focus_et));
        } else {
            llPackInfo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dividLine));
        }
    }

    /**
     * A null bundle, from a dismissed dialog, sends nothing; otherwise the chosen entry's
     * result_info is used as the pack number.
     */
    private void onErrorMessageSelected(BigDecimal weight, Bundle bundle) {
        if (bundle != null) {
            String result_info = bundle.getString("result_info");
            packWeight(result_info, weight);
        }
    }

    /**
     * Sends the order number for a reuse check; the loading state is cleared in
     * onOrderCheckResult.
     */
    private void checkOrderInfo(BigDecimal weight) {
        LoadingDialog.setLoading(true);
        api().stockout().checkLogisticsNo(tvOrderInfo.getText().toString(), false)
                .done(resultList -> onOrderCheckResult(weight, resultList));
    }

    private void goToSettingActivity(View view) {
        SalesWeightSettingActivity_.intent(this).startForResult(Pref.RESQUEST_FUNCTION_SETTING);
    }

    /**
     * Loads the scale description from config, builds the parser around it, and connects to the
     * stored MAC only when not already connected.
     */
    private void initScales() {
        // 获取Scale信息
        String mDefaultMac = "";
        String strScale = mApp.getStringCached("bluetooth_scale", "");
        // With no stored description, a default one is built and saved as JSON, so later loads and
        // onSettingActivityResult read the same config.
        if (TextUtils.isEmpty(strScale)) {
            mCurrentScale = new ScalesDetail();
            mCurrentScale.setName("坤宏");
            mCurrentScale.setCaptureId(2);
            mCurrentScale.setSignId(1);
            mCurrentScale.setPattern("([\\+\\-])\\s*([\\d\\.]+)\\s*kg\\r\\n");
            mCurrentScale.setNegativeVal("-");
            mCurrentScale.setRatio(1000.0);
            mCurrentScale.setReversed(0);
            mApp.putConfig("bluetooth_scale", JSON.toJSONString(mCurrentScale));
        } else {
            mCurrentScale = JSON.parseObject(strScale, ScalesDetail.class);
        }
        mElectronicScale = new WeightStreamParser(mCurrentScale);
        mElectronicScale.setListener(this);

        String mScalMac = mApp.getStringCached("bluetooth_scal_mac", "");
        // A stored MAC equal to the work_ok text is treated as invalid and cleared both locally
        // and in config.
        if (mScalMac.equals(getString(R.string.work_ok))) {
            mScalMac = "";
            mApp.putConfig("bluetooth_scal_mac", "");
        }

        // When already connected the empty default is chosen, so the check below skips
        // reconnecting and only the green status label is restored.
        String connectMac = mIsConnect ? mDefaultMac : mScalMac;
        if (mIsConnect) {
            tvWeigtEqipment.setText(getString(R.string.work_ok));
            tvWeigtEqipment.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
        }

        // The parser must be attached before connect so the first bytes after connecting are
        // parsed.
        mManager.setDataReader(mElectronicScale);
        if (!TextUtils.isEmpty(connectMac) && !mIsConnect) {
            mManager.connect(connectMac);
        }
    }

    /**
     * Null means the check failed; an empty list means the order number can be used as it is;
     * otherwise the user picks from the returned messages.
     */
    private void onOrderCheckResult(BigDecimal weight, List<ErrorMessage> resultList) {
        LoadingDialog.setLoading(false);
        if (resultList == null) {
            showAndSpeak(getStringRes(R.string.check_logisitc_no_fail));
            return;
        }

        if (resultList.size() == 0) {
            packWeight(tvOrderInfo.getText().toString(), weight);
            return;
        }

        showSelectList(resultList, weight);
    }

    /**
     * The packer comes from mCurrentPacker when locked, else from the spinner's selected row, so
     * mPackagerList must be loaded. Success and failure are handled with the same weight so a
     * forced retry can resend it.
     */
    private void packWeight(String packNo, BigDecimal weight) {
        mLastPackNo = packNo;
        int packagerId;
        if (mIsPackagerLocked) {
            packagerId = mCurrentPacker.getEmployeeId();
        } else {
            packagerId = mPackagerList.get(spPackager.getSelectedItemPosition()).getEmployeeId();
        }
        LoadingDialog.setLoading(true);
        // The pack number field is sent only when pack registration is on; mForce carries the
        // user's override after an exceed-range error.
        api().stockout().salesWeight(packNo, mIsRegisterPack ? tvPackInfo.getText().toString() : "", weight, packagerId, mForce)
                .done(resultMap -> onPackSuccess(weight, resultMap))
                .fail(requestError -> onPackFailed(weight, requestError));
    }

    /**
     * Selects the saved packer in the spinner if it is in the list. Otherwise the first entry
     * becomes current and the spinner is left as it is.
     */
    private void reloadLastPackager() {
        mCurrentPacker = StreamSupport.stream(mPackagerList)
                .filter(this::isLastPackager)
                .findAny()
                .orElse(null);

        if (mCurrentPacker != null) {
            spPackager.setSelection(mPackagerList.indexOf(mCurrentPacker));
        } else {
            mCurrentPacker = mPackagerList.get(0);
        }
    }

    /**
     * An empty or null response is announced and mPackagerList is left unchanged; otherwise the
     * spinner is rebound to the new list before the saved packer is restored.
     */
    private void onPackagerListLoaded(List<EmployeeDTO> employeeList) {
        if (employeeList == null || employeeList.size() == 0) {
            showAndSpeak(getString(R.string.empty_packager_list));
            return;
        }

        mPackagerList = employeeList;

        ArrayAdapter<EmployeeDTO> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_sale_spinner, mPackagerList);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spPackager.setAdapter(adapter);

        reloadLastPackager();
    }

    /**
     * The chosen bundle is passed to onErrorMessageSelected together with the weight being
     * submitted.
     */
    private void showSelectList(List<ErrorMessage> resultList, BigDecimal weight) {
        new SelectErrorMessageDialog()
                .show(resultList)
                .done(bundle -> onErrorMessageSelected(weight, bundle));
    }

    /**
     * The mask defaults to 1. Bit 1 adds the result text, bit 2 the weight with the kilogram unit,
     * and bit 4 the logistics name, joined by commas; e.g. mask 3 with weight 1.25 gives the
     * result text followed by ",1.25" and the unit.
     */
    private void speakChooseInfo(String result, String logisticsName, BigDecimal weight) {
        int mSpeakMask = mApp.getInt("sales_weight_speak_mask", 1);
        StringBuffer sb = new StringBuffer();

        if ((mSpeakMask & 1) != 0) sb.append(result);
        if ((mSpeakMask & 2) != 0) {
            sb.append((sb.length() > 0) ? "," : "");
            sb.append(weight).append("千克");
        }
        if ((mSpeakMask & 4) != 0) {
            sb.append((sb.length() > 0) ? "," : "");
            sb.append(logisticsName);
        }

        showAndSpeak(sb.toString());
    }

    private void showReadWeight(BigDecimal weight) {
        tvPackWeight.setText(String.valueOf(mReadWeight));
    }

    /**
     * A confirmed dialog sets mForce and resends the last pack number with the same weight; mForce
     * is cleared again by onPackSuccess or onPackFailed.
     */
    private void onForceConfirm(BigDecimal mWeight, Boolean confirmed) {
        if (confirmed) {
            mForce = true;
            packWeight(mLastPackNo, mWeight);
        }
    }

    /**
     * Only a bundle with ensure set to true disconnects the scale and leaves the screen.
     */
    private void onExitConfirmed(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            mManager.disconnect();
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.goBack();
            }
        }
    }

    /**
     * Refuses when no packers are loaded. Otherwise it fixes the current spinner row as the
     * packer, disables the spinner and lock icon, and saves the id so reloadLastPackager picks it
     * next time.
     */
    @Click(R.id.iv_packager_lock_status)
    public void confirmPackager() {
        if (mPackagerList == null || mPackagerList.size() == 0) {
            showAndSpeak(getString(R.string.empty_packager_list));
            return;
        }

        mCurrentPacker = mPackagerList.get(spPackager.getSelectedItemPosition());
        spPackager.setEnabled(false);
        ivPackagerLockStatus.setEnabled(false);
        ivPackagerLockStatus.setImageResource(R.mipmap.ic_lock);
        ivPackager.setVisibility(View.GONE);
        mIsPackagerLocked = true;
        mApp.putConfig("sales_packager", mCurrentPacker.getEmployeeId());
    }

    /**
     * Opens the manager's device chooser; scans are ignored while it is showing.
     */
    @Click(R.id.tv_weigt_eqipment)
    public void connectionScales() {
        mManager.showDeviceChooser(getContext());
    }

    /**
     * Fetches only while the list is empty, so mPackagerList must already be non-null, as onInitUI
     * ensures. The spinner is bound to the empty list until onPackagerListLoaded replaces the
     * adapter.
     */
    @Click(R.id.rl_packager)
    public void getPackagerList() {
        if (mPackagerList.size() != 0) {
            return;
        }

        ArrayAdapter<EmployeeDTO> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_sale_spinner, mPackagerList);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spPackager.setAdapter(adapter);
        api().base().getEmployeesByRole("packager")
                .done(this::onPackagerListLoaded);
    }

    /**
     * Injects a back key event from a pooled worker thread, because Instrumentation's synchronous
     * key injection cannot run on the main thread. It is used after a scan picks a packer.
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

    /**
     * Leaving the screen happens only through the dialog result in onExitConfirmed, which
     * disconnects the scale first.
     */
    @Override
    public boolean onBackPressed() {
        new MessageDialog()
                .show(ResourceUtils.getString2(R.string.tip),
                        ResourceUtils.getString2(R.string.is_sure_to_exit),
                        ResourceUtils.getString2(R.string.cancel))
                .done(this::onExitConfirmed);
        return true;
    }

    @Override
    public void onCallback(int what, String msg) {
        // In auto mode every connection event zeroes the reading, so a value read before a state
        // change is not submitted.
        if (auto_weight) {
            mReadWeight = BigDecimal.ZERO;
        }
        if (tvWeigtEqipment == null) {
            return;
        }
        // Code 15 marks the scale connected and turns the label green; 5 and any unlisted code
        // mark it disconnected; 11 stores msg as the scale MAC for the next initScales.
        switch (what) {
            case 2:
                tvWeigtEqipment.setText(getString(R.string.connecting));
                break;
            case 3:
                tvWeigtEqipment.setText(getString(R.string.connect_success));
                break;
            case 5:
                mIsConnect = false;
                tvWeigtEqipment.setText(getString(R.string.connect_fail));
                if (mEquipmentTextColors != null) {
                    tvWeigtEqipment.setTextColor(mEquipmentTextColors);
                }
                break;
            case 11:
                mApp.putConfig("bluetooth_scal_mac", msg);
                break;
            case 15:
                mIsConnect = true;
                if (mEquipmentTextColors == null) {
                    mEquipmentTextColors = tvWeigtEqipment.getTextColors();
                }
                tvWeigtEqipment.setText(getString(R.string.work_ok));
                tvWeigtEqipment.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                break;
            default:
                mIsConnect = false;
                tvWeigtEqipment.setText(getString(R.string.connect_weight_equipment));
                if (mEquipmentTextColors != null) {
                    tvWeigtEqipment.setTextColor(mEquipmentTextColors);
                }
                break;
        }
    }

    /**
     * Stops the worker pool, releases the dispatcher and disconnects the scale before the base
     * teardown.
     */
    @Override
    public void onDestroy() {
        if (threadPool != null) {
            threadPool.shutdown();
        }
        if (scaleDataManager != null) {
            scaleDataManager.release();
        }
        if (mManager != null) {
            mManager.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Runs once the views are bound. Order matters: the manager exists before initScales, the list
     * exists before getPackagerList, and the listeners are set before stored values are applied.
     */
    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);

        setTitle(getString(R.string.sales_weight));

        // 设置按钮
        getActivity().findViewById(R.id.toolbar_setting).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.toolbar_setting).setOnClickListener(view -> goToSettingActivity(view));

        // Drops any manager left from an earlier view setup before creating a fresh one bound to
        // this fragment.
        mIsConnect = false;
        if (mManager != null) {
            mManager.disconnect();
        }
        mManager = new BluetoothManager2(this);

        // Defaults to auto weighing when nothing has been stored.
        auto_weight = KVCache.getInstance().getBooleanWithDefault("autoWeight", true);
        tvPackWeight.setEnabled(!auto_weight);
        swAutoWeight.setOnCheckedChangeListener((compoundButton, checked) -> onAutoWeightChanged(compoundButton, checked));

        //控制最大称重值为999
        tvPackWeight.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // If typed text goes above 999 it is replaced with 999 formatted; e.g. "1200"
                // becomes 999. The replacement fires this listener again but does not exceed the
                // limit, so it stops.
                double weight = NumberUtils2.parseDouble(text);
                if (weight > 999) {
                    tvPackWeight.setText(NumberUtils2.format2(999.0));
                    showAndSpeak("称重数量过大，请重新输入");
                }
            }
        });
        // Applied after the listener is attached, so a change from the layout's initial state also
        // runs onAutoWeightChanged.
        swAutoWeight.setChecked(auto_weight);

        // 货品展示信息Mask
        mGoodsShowMask = mApp.getInt("goods_info", 18);

        // 记录使用变量
        mIsRegisterPack = mApp.getBoolean("setting_remember_sales_weight_register_pack", false);
        mIsAccountWeight = mApp.getBoolean("setting_remember_sales_weight_account_weight", false);
        accumulationNo = mApp.getStringValue("stockout_weight_accumulation_no", "");
        llPackInfo.setVisibility(mIsRegisterPack ? View.VISIBLE : View.GONE);
        llPackAccountWeight.setVisibility(mIsAccountWeight ? View.VISIBLE : View.GONE);
        tvPackWeight.setText("0");
        // 加载打包员列表
        mPackagerList = new ArrayList<>();
        // The list was just emptied, so the size check in getPackagerList passes and the request
        // is sent.
        getPackagerList();
        mReadWeight = BigDecimal.ZERO;
        initScales();

        setFocusChangeListener();
        SpannableString hintText = new SpannableString(getStringRes(R.string.pack_state_auto));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.edittext_small_hint_text_size));
        hintText.setSpan(ass, 0, hintText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPackInfo.setHint(new SpannedString(hintText));
        // 读取是否允许称重为0
        zeroWeightControl = mApp.getIntParsed("stockout_allow_weight_zero", 0);

        // Clearing the order field resets the accumulated total.
        tvOrderInfo.setOnClearListener(() -> resetAllPackWeight());
        // When the request call returns false, an overlay explaining the Bluetooth and location
        // use is shown; onRequestPermissionsResult hides it.
        if (!PermissionUtils.requestFragmentPermissions(this, Arrays.asList(PermissionUtils.BLUETOOTH_PERMISSIONS))) {
            permissionBg = new PermissionBg(getActivity());
            permissionBg.show("请允许示例应用使用”蓝牙“和”定位“权限",
                    "该权限用于连接蓝牙，连接蓝牙电子秤和蓝牙打印机使用，如果不同意此权限将不能使用该功能，请同意此权限。");
        }
    }

    /**
     * In accumulate mode, switching to a different packer zeroes the total so weights of two
     * packers are never summed.
     */
    @ItemSelect(R.id.sp_packager)
    public void onPackedSelected(boolean selected, EmployeeDTO item) {
        if (mIsAccountWeight && mCurrentPacker.getEmployeeId() != item.getEmployeeId()) {
            ceAllPackWeight.setText("0");
        }
        mCurrentPacker = item;
    }

    /**
     * Hides the explanation overlay, then directs still-missing permissions to the settings dialog
     * if they are permanently denied, or to the rationale dialog otherwise.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionBg != null) {
            permissionBg.hide();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (!PermissionUtils.hasPermissions(getActivity(), permissions)) {
            if (PermissionUtils.isPermanentlyDenied(getActivity(), permissions)) {
                PermissionDialogs.showSettingsDialog(getActivity(), null);
            } else {
                PermissionDialogs.showRationaleDialog(getActivity(), Arrays.asList(permissions), "", null);
            }
        }
    }

    /**
     * Receives scanner results while the fragment is resumed.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String value) {
        // Scans are ignored while the device chooser or any dialog is on screen, so they cannot
        // fill fields behind it.
        if (mManager.isChooserShowing()) {
            return;
        }
        if (isDialogShown()) {
            return;
        }

        // With the packer dropdown open, the scan is matched against employee numbers. A match
        // becomes the current packer, the dropdown is closed and a back key is injected; no match
        // shows a toast.
        if (spPackager.isOpened()) {
            EmployeeDTO employeeDTO = StreamSupport.stream(mPackagerList).filter(employee ->
                    employee.getEmployeeNo().equals(value)).findFirst().orElse(null);
            if (employeeDTO == null) {
                ToastUtils.showToastAndReport(getString(R.string.packager_code_fail));
            } else {
                if (mIsAccountWeight && mCurrentPacker.getEmployeeId() != employeeDTO.getEmployeeId()) {
                    ceAllPackWeight.setText("0");
                }
                mCurrentPacker = employeeDTO;
                spPackager.setSelection(mPackagerList.indexOf(mCurrentPacker));
                spPackager.performClosedEvent();
                onBackPress();
            }
            return;
        }

        // In accumulate mode, a focused pack field takes the scan and focus returns to the order
        // field; an empty order field takes the scan; after that only the accumulation barcode is
        // accepted and it adds the current weight to the total.
        if (mIsAccountWeight) { // 累计称重模式
            if (tvPackInfo.hasFocus()) {
                tvPackInfo.setText(value);
                tvOrderInfo.requestFocus();
            } else {
                if (TextUtils.isEmpty(tvOrderInfo.getText())) {
                    tvOrderInfo.setText(value);
                } else {
                    //判断是否是装车标签
                    if (!value.equalsIgnoreCase(accumulationNo)) {
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.support_load_barcode_scan_tips));
                        return;
                    }

                    // An empty total is written as "0" first so the BigDecimal parse below
                    // succeeds.
                    if (TextUtils.isEmpty(ceAllPackWeight.getText())) {
                        ceAllPackWeight.setText("0");
                    }
                    BigDecimal allWeight = new BigDecimal(ceAllPackWeight.getText().toString());

                    String packWeightText = tvPackWeight.getText().toString().trim();
                    // Auto mode adds the scale reading and manual mode adds the typed value, with
                    // blank counted as zero; e.g. total 2.5 plus 1.2 shows 3.7.
                    BigDecimal current = auto_weight ? mReadWeight
                            : (TextUtils.isEmpty(packWeightText) ? BigDecimal.ZERO : new BigDecimal(packWeightText));
                    BigDecimal add = allWeight.add(current);
                    ceAllPackWeight.setText(String.valueOf(add));
                }
            }
        } else {
            // In normal mode the first scan fills the order field. With pack registration, focus
            // moves to the pack field and the second scan fills it and submits; without it,
            // submission follows after 500 ms.
            if (TextUtils.isEmpty(tvOrderInfo.getText())) {
                tvOrderInfo.setText(value);
                if (mIsRegisterPack)
                    tvPackInfo.requestFocus();
                else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 进行称重确认操作
                            submitGoodsWeight();
                        }
                    }, 500);
                }
            } else {
                if (mIsRegisterPack) {
                    tvPackInfo.setText(value);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 进行称重确认操作
                            submitGoodsWeight();
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * Runs when the settings screen returns: the flags are reread, and in some cases the
     * accumulated total is zeroed and its row shown or hidden.
     */
    @OnActivityResult(value = 37)
    void onSettingActivityResult() {
        mIsRegisterPack = mApp.getBoolean("setting_remember_sales_weight_register_pack", false);

        if (!(mIsAccountWeight & mApp.getBoolean("setting_remember_sales_weight_account_weight", false))) {
            mIsAccountWeight = mApp.getBoolean("setting_remember_sales_weight_account_weight", false);
            ceAllPackWeight.setText("0");
            llPackAccountWeight.setVisibility(mIsAccountWeight ? View.VISIBLE : View.GONE);
        }

        llPackInfo.setVisibility(mIsRegisterPack ? View.VISIBLE : View.GONE);
        String mScaleStr = mApp.getStringCached("bluetooth_scale", "");
        // A non-empty stored description is reparsed and pushed into the existing parser, so the
        // new settings apply without reconnecting.
        if (!TextUtils.isEmpty(mScaleStr)) {
            mCurrentScale = JSON.parseObject(mScaleStr, ScalesDetail.class);
            if (mElectronicScale != null) {
                mElectronicScale.setScalesDetail(mCurrentScale);
            }
        }
    }

    /**
     * Parser callback; ignored in manual mode so typed weights are not overwritten.
     */
    @Override
    public void readWeight(int value) {
        if (auto_weight) {
            // Truncates to four decimals, e.g. 1500 gives 1.5000, then posts to the main-looper
            // handler so the view update runs on the UI thread whichever thread delivers the
            // reading.
            mReadWeight = BigDecimal.valueOf(value).divide(THOUSAND, 4, RoundingMode.DOWN);
            handler.post(() -> refreshWeightDisplay());
        }
    }

    /**
     * Both fields highlight their row while focused and fall back to the divider color otherwise.
     */
    public void setFocusChangeListener() {
        tvOrderInfo.setOnFocusChangeListener((view, hasFocus) ->
                onOrderInfoFocusChanged(view, hasFocus));
        tvPackInfo.setOnFocusChangeListener((view, hasFocus) ->
                onPackInfoFocusChanged(view, hasFocus));
    }

    /**
     * The icon opens the spinner dropdown as if it had been tapped.
     */
    @Click(R.id.iv_packager)
    public void simulatePackagerSpinner() {
        spPackager.performClick();
    }

    /**
     * Checks run in a fixed order: scale connected, reading present, zero reading, manual range,
     * zero total, order number, pack number, packers loaded, maximum reading. The first failure is
     * announced and stops submission.
     */
    @Click(R.id.btn_confirm)
    public void submitGoodsWeight() {
        if (auto_weight && !mIsConnect) {
            showAndSpeak(getString(R.string.check_scale_fail));
            return;
        }

        if (auto_weight && mReadWeight == null) { //获取不到重量
            showAndSpeak(getString(R.string.cannot_get_weight));
            return;
        }

        // The zero check on a single reading is skipped in accumulate mode, where the summed total
        // is checked below instead; a zero-weight setting of 1 disables both checks.
        if (auto_weight && !mIsAccountWeight && zeroWeightControl == 0 && mReadWeight.compareTo(BigDecimal.ZERO) <= 0) {
            showAndSpeak(getString(R.string.weight_is_zero));
            return;
        }

        // 手填重量须大于0且不能大于999
        if (!auto_weight) {
            String str = tvPackWeight.getText().toString().trim();
            double weight = NumberUtils2.parseDouble(str);
            if (weight <= 0) {
                showAndSpeak(getString(R.string.weight_is_zero));
                return;
            } else if (weight > 999) {
                showAndSpeak("称重数量过大，请重新输入");
                return;
            }
        }

        // A blank total counts as "0"; e.g. a total of 1.2 plus a typed 0.8 gives 2.0.
        String allPackWeight = TextUtils.isEmpty(ceAllPackWeight.getText().toString().trim()) ? "0" : ceAllPackWeight.getText().toString().trim();
        BigDecimal weight = new BigDecimal(allPackWeight).add(auto_weight ? mReadWeight :
                new BigDecimal(tvPackWeight.getText().toString()));
        // In accumulate mode a reading of 0 still passes if the earlier total is positive, e.g.
        // 2.5 + 0 submits 2.5.
        if (auto_weight && mIsAccountWeight && zeroWeightControl == 0 && weight.compareTo(BigDecimal.ZERO) <= 0) {
            showAndSpeak(getString(R.string.weight_is_zero));
            return;
        }

        if (TextUtils.isEmpty(tvOrderInfo.getText())) {
            showAndSpeak(getString(R.string.order_info_is_empty));
            return;
        }

        if (mIsRegisterPack && TextUtils.isEmpty(tvPackInfo.getText())) {
            showAndSpeak(getString(R.string.pack_info_is_empty));
            return;
        }

        if (mPackagerList == null || mPackagerList.size() == 0) {
            showAndSpeak("打包员为空，请重新获取");
            return;
        }

        // Auto readings above 999 are refused, matching the limit applied to typed weights.
        if (auto_weight && (999.0 <
                mReadWeight.doubleValue())) {
            showAndSpeak(getString(R.string.weight_so_big));
            return;
        }
        // Accumulate mode submits the summed total; otherwise only the current reading or typed
        // weight is sent.
        BigDecimal submitWeight = auto_weight ? mReadWeight : new BigDecimal(tvPackWeight.getText().toString());
        submitInfo(mIsAccountWeight ? weight : submitWeight);
    }

    /**
     * A null weight sends nothing.
     */
    public void submitInfo(BigDecimal weight) {
        if (weight == null) {
            return;
        }

        // With order-number reuse on, the number is checked first and may be replaced by a dialog
        // choice; otherwise it is sent as it is.
        if (mApp.getBooleanParsed("stockout_reuse_logistics_no", false)) {
            checkOrderInfo(weight);
        } else {
            packWeight(tvOrderInfo.getText().toString(), weight);
        }
    }
}
