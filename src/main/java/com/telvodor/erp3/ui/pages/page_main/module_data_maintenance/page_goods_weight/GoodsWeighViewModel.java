/*
 * Drives the goods-weighing screen: looks goods up by barcode, shows the chosen goods, reads
 * weights from a Bluetooth scale and submits the weight for the goods spec. A scan or confirm
 * calls queryGoods; one result goes to applyGoodsInfo, several open a choice dialog that feeds
 * selectGoodsBySpecId. applyGoodsInfo stores the goods in the state before refreshGoodsDisplay
 * sets the visibility flags. Scale data flows from the Bluetooth manager through a
 * WeightStreamParser to readWeight, and the shared scaleReady and weight fields gate submission
 * when reading from the scale.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto_pure.base.ScalesDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.GoodsWeightSettingFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.GoodsWeightSettingFragment_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.BluetoothManager2;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.WeightStreamParser;
import com.telvodor.erp3.utils.logging.JournalLogger;
import com.telvodor.erp3.vo.WeightInfoMessage;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsWeighViewModel extends RouteFragment.RouteViewModel<GoodsWeighState> {
    private Fragment fragment;

    private Activity activity;

    private static final BigDecimal KILO_DIVISOR = BigDecimal.valueOf(1000);

    private ErpServiceApi serviceApi;

    private final Handler handler = new Handler(Looper.getMainLooper());  // 主线程handler
    BigDecimal weight = BigDecimal.ZERO;  // 重量就是我称重的结果
    /**
     * Set true only by callback code 15 and false only in updateScaleConnection(false);
     * submitWeigh and connectScale both read it.
     */
    private boolean scaleReady = false;

    public void onResume() {
        // EventBus throws if an already registered subscriber registers again, so the check lets
        // onResume run many times.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    public void attachFragment(Fragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    // 根据条码查询商品信息
    public void queryGoods(String barcode) {
        LoadingDialog.setLoading(true);
        serviceApi.getBase().queryGoodsByBarcode(barcode).done(this::onGoodsQueryResult).fail(this::onGoodsQueryFailed);
    }

    // 根据保存的条码查询商品信息
    public void onConfirmClick() {
        if (TextUtils.isEmpty(getStateValue().getGoodsBarcode())) return;
        ActivityHolder.dismissDialog();
        queryGoods(String.valueOf(getStateValue().getGoodsBarcode()));
    }

    public void onScanBarcode(String barcode) {
        ActivityHolder.dismissDialog();
        queryGoods(barcode);
    }

    public boolean onMenuClick(int id) {
        // Ids match getMenuList in the state; every id, known or not, returns true.
        switch (id) {
            case 1:
                GoodsShowSettingActivity_.intent(fragment)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                return true;
            case 2:
                // The local fragment shadows the field only inside this case; nothing is replaced
                // unless the activity is a FragmentContainerActivity.
                GoodsWeightSettingFragment fragment = GoodsWeightSettingFragment_.builder().build();
                if (activity instanceof FragmentContainerActivity) {
                    ((FragmentContainerActivity) activity).replaceFragment(fragment);
                }
                return true;
            default:
                return true;
        }
    }

    // 更新显示信息
    public void refreshGoodsDisplay(GoodsInfo goodsInfo) {
        // Only the argument's nullness matters; the setShow calls read the state's current goods,
        // so callers must store it first, as applyGoodsInfo does. The mask is reread each time so
        // a changed display setting applies on the next refresh.
        GoodsWeighState state = getStateValue();
        state.setGoodsShowMask(Erp3Application.instance.getInt("goods_info", 18));  //获取文字偏好设置
        if (goodsInfo == null) {
            state.setShowGoodsInfo(false);
            state.onRefresh();
            return;
        }

        state.setShowGoodsInfo(true);
        state.setGoodsShowName();
        state.setShowGoodsNo();
        state.setShowMerchantNo();
        state.setShowSpecName();
        state.setShowSpecCode();
        state.setShowBarcode();
        // With manual entry the weight box gets focus so the user can type.
        if (!state.isReadScale()) {
            state.setWeighFocus(true);
        }
        state.onRefresh();
    }


    // 更新货品重量
    public void submitWeigh() {
        // With scale reading on, a connected scale and a positive last reading are required; a
        // reading of 0 or below stops here with a toast. The value sent, though, is the input
        // text, not the weight field.
        if (getStateValue().isReadScale()) {
            if (!this.scaleReady) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822369));
                return;
            }
            if (weight.compareTo(BigDecimal.ZERO) <= 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822395));
                return;
            }
        }

        if (StringUtils.isEmpty(getStateValue().getWeigh())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822396));
            return;
        }

        GoodsInfo goodsInfo = getStateValue().getCurrentGoodsInfo();
        if (goodsInfo == null) {
            return;
        }

        BigDecimal weighValue;
        try {
            // The text comes from the input box, so a value like "1.2.3" throws and is reported
            // the same way as an empty one.
            weighValue = new BigDecimal(getStateValue().getWeigh());
        } catch (NumberFormatException e) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822396));
            return;
        }

        LoadingDialog.setLoading(true);
        // The spec id and parsed weight are sent; onSubmitWeighDone clears the loading flag and
        // the screen.
        serviceApi.getGoods()
                .updateWeighingSpec(goodsInfo.getSpecId(), weighValue)
                .done(this::onSubmitWeighDone);
    }

    // 打开蓝牙
    public void enableBluetooth() {
        BluetoothManager2 bluetoothManager = getStateValue().getBluetoothManager();
        if (bluetoothManager == null) {
            return;
        }
        bluetoothManager.showDeviceChooser(activity);
    }

    /**
     * Sticky, so a message posted before registration is delivered as soon as onResume registers;
     * it only logs and re-applies the current read-scale choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getWeightInfo(WeightInfoMessage message) {
        JournalLogger.logTagged("eventBus", message.getWeightInfo());
        // 调用上次选择电子秤连接
        updateScaleConnection(getStateValue().isReadScale());
    }
    // 更新蓝牙电子秤连接
    public void updateScaleConnection(boolean enable) {
        // Enabling makes the manager if needed before connectScale uses it; disabling clears
        // scaleReady so submitWeigh and connectScale treat the scale as not connected.
        if (enable) {
            getStateValue().createBluetoothManager(this::onCallback);
            connectScale();
        } else {
            if (getStateValue().getBluetoothManager() != null) {
                scaleReady = false;
                getStateValue().getBluetoothManager().disconnect();
            }
        }
    }

    public GoodsWeighState getState2(){
        return getStateValue();
    }
    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);

        // The service client is tied to the lifecycle and keyed by this object's hash code.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");

        updateScaleConnection(getStateValue().isReadScale());

        // 称重输入框数字变化响应
        getStateValue().weighController.setTextListener(this::applyWeighText);
    }

    // 在选择退出的时候，弹窗确认退出
    public boolean showExitConfirm() {
        // Returns true at once; leaving happens later in onEnsureDialogResult, and only when the
        // user confirms.
        new MessageDialog().show(ResourceUtils.getString2(2131820929),
                ResourceUtils.getString2(2131820878),
                ResourceUtils.getString2(2131820750))
                .done(this::onEnsureDialogResult);
        return true;
    }


    public void toggleReadScale(boolean enabled) {
        // The choice is saved first so the next initState restores it.
        Erp3Application.instance.putConfig("goods_weight_read_scale", enabled);
        updateScaleConnection(enabled);
        GoodsWeighState state = getStateValue();
        state.setReadScale(enabled);
        if (enabled) {
            state.setShowConnectInfo(true);
            state.setWeighFocus(false);
        } else {
            state.setShowConnectInfo(false);
            state.setWeighFocus(true);  // 让焦点在重量输入框上
            state.weighController.requestFocus();
        }
    }

    // 更新商品信息
    private void applyGoodsInfo(GoodsInfo goodsInfo) {
        if (goodsInfo == null) {
            getStateValue().setShowGoodsInfo(false);  // 这个没有显示的话，商品信息都不会显示
            getStateValue().setCurrentGoodsInfo(null);
            return;
        }

        // The goods is stored before its spec id is checked and before refreshGoodsDisplay, which
        // reads it from the state.
        getStateValue().setCurrentGoodsInfo(goodsInfo);
        DCDBHelper.getInstants(activity, Erp3Application.instance).addOp("532");
        // The input box is prefilled with the goods' stored weight, or emptied when it has none.
        getStateValue().weighController.setText(goodsInfo.getWeight() != null ?
                goodsInfo.getWeight() : "");
        // A spec id of 0 keeps the goods stored but hides the info and clears the typed barcode.
        if (goodsInfo.getSpecId() == 0) {
            getStateValue().setShowGoodsInfo(false);
            getStateValue().setGoodsBarcode("");
            return;
        }
        refreshGoodsDisplay(goodsInfo);
    }

    // 根据商品id选择商品
    private void selectGoodsBySpecId(List<GoodsInfo> resultList, int specId) {
        // If no goods has the chosen spec id, a new empty GoodsInfo is applied instead of null.
        GoodsInfo goodsInfo = StreamSupport.stream(resultList)
                .filter(goods -> goods.getSpecId() == specId).findFirst().orElse(new GoodsInfo());
        applyGoodsInfo(goodsInfo);

    }

    // 确认退出时断开电子秤并返回
    private void onEnsureDialogResult(Bundle bundle) {
        // Without ensure true the screen stays. Disconnecting and clearing the handler stop scale
        // updates and pending weight text posts before the page is popped.
        if (bundle.getBoolean("ensure")) {
            if (getStateValue().getBluetoothManager() != null) {
                getStateValue().getBluetoothManager().disconnect();
            }

            if (handler != null) {
                handler.removeMessages(0);
                handler.removeCallbacksAndMessages(null);
            }
            RouteUtils.pop();
        }
    }


    // 扫码查询商品的结果
    private void onGoodsQueryResult(List<GoodsInfo> resultList) {
        LoadingDialog.setLoading(false);

        // An empty or null list toasts; more than one result asks the user to choose; exactly one
        // is applied.
        if (resultList == null || resultList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
            return;
        }

        if (resultList.size() > 1) {
            showGoodsChoice(resultList);
            return;
        }
        GoodsInfo goodsInfo = resultList.get(0);
        applyGoodsInfo(goodsInfo);
    }

    // 扫码查询失败
    private void onGoodsQueryFailed(RequestError error) {
        applyGoodsInfo(null);
    }


    private void onSubmitWeighDone(Void v) {
        LoadingDialog.setLoading(false);
        // The state's goods is cleared before refreshGoodsDisplay(null), so the next scan starts
        // empty.
        getStateValue().setCurrentGoodsInfo(null);
        refreshGoodsDisplay(null);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822306));
        getStateValue().weighController.setText("");
    }

    // 显示商品的选择窗
    private void showGoodsChoice(List<GoodsInfo> resultList) {
        if (resultList == null) return;
        GoodsWeighState state = getStateValue();
        BarcodeMultiProductDialog dialog = new BarcodeMultiProductDialog(activity, state.getGoodsShowMask(),
                state.isGoodsShowImage(), resultList);
        // The dialog only reports a spec id; the goods is looked up again in the same result list.
        dialog.setSelectListener(specId -> selectGoodsBySpecId(resultList, specId));
        dialog.show2();
    }

    // 称重的重量靠这个接口串接
    private void applyWeighText(String weighText) {
        // Keeps the state's weigh text in step with the input, which submitWeigh parses.
        getStateValue().setWeigh(weighText);
    }


    // 电子秤连接
    private void connectScale() {
        // With no saved configuration a default is built and saved as JSON, so the next call
        // parses it instead.
        String scaleModelString = Erp3Application.instance.getStringCached("bluetooth_scale", "");
        ScalesDetail scalesDetail;

        if (TextUtils.isEmpty(scaleModelString)) {  // 没有保存的电子秤配置时使用默认配置
            scalesDetail = new ScalesDetail();
            scalesDetail.setName("坤宏");
            scalesDetail.setCaptureId(2);
            scalesDetail.setSignId(1);
            // The pattern captures a sign and a run of digits and dots, followed by kg and a line
            // break.
            scalesDetail.setPattern("([\\+\\-])\\s*([\\d\\.]+)\\s*kg\\r\\n");
            scalesDetail.setNegativeVal("-");
            scalesDetail.setRatio(1000.0);
            scalesDetail.setReversed(0);
            Erp3Application.instance.putConfig("bluetooth_scale", JSON.toJSONString(scalesDetail));
        } else {
            scalesDetail = JSON.parseObject(scaleModelString, ScalesDetail.class);
        }

        WeightStreamParser weightStreamParser = new WeightStreamParser(scalesDetail);
        weightStreamParser.setListener(this::readWeight);
        String old_mac = Erp3Application.instance.getStringCached("bluetooth_scal_mac", "");
        String mac = "";
        // When the scale is already ready only the label changes and mac stays empty, so no new
        // connection is made.
        if (scaleReady) {
            getStateValue().setTvWeightEquipment(ResourceUtils.getString2(2131822373));
        } else {
            mac = old_mac;
        }

        // The parser is set as reader on every call; the manager must already exist, which
        // updateScaleConnection ensures.
        getStateValue().getBluetoothManager().setDataReader(weightStreamParser);
        if (!TextUtils.isEmpty(mac) && !this.scaleReady) {
            if (getStateValue().getBluetoothManager() != null) {
                getStateValue().getBluetoothManager().connect(mac);
            }
        }
    }

    // 蓝牙重量读取并显示
    public void readWeight(int weight) {
        // Four decimals, rounded toward zero: 1234 gives 1.2340 and -5 gives -0.0050.
        this.weight = BigDecimal.valueOf(weight).divide(KILO_DIVISOR, 4, RoundingMode.DOWN);  // 除以一千，就变成了kg单位
        // The text update is posted to the main-thread handler, which onEnsureDialogResult clears
        // on exit.
        handler.post(this::refreshWeightText);
    }

    // 蓝牙状态回调
    public void onCallback(int what, String data) {
        GoodsWeighState state = getStateValue();
        // Codes 2, 3, 5 and 15 set their own label and any unlisted code a shared one; code 11
        // stores data as the MAC connectScale reconnects to, and 15 also sets scaleReady. No code
        // here clears scaleReady.
        switch (what) {
            case 2:
                state.setTvWeightEquipment(ResourceUtils.getString2(2131822375));
                break;
            case 3:
                state.setTvWeightEquipment(ResourceUtils.getString2(2131822376));
                break;
            case 5:
                state.setTvWeightEquipment(ResourceUtils.getString2(2131822372));
                break;
            case 11:
                Erp3Application.instance.putConfig("bluetooth_scal_mac", data);
                break;
            case 15:
                scaleReady = true;
                state.setTvWeightEquipment(ResourceUtils.getString2(2131822373));
                break;
            default:
                state.setTvWeightEquipment(ResourceUtils.getString2(2131822374));
                break;
        }
    }

    private void refreshWeightText() {
        // Shows the last reading, e.g. "1.2340" for a raw 1234.
        getStateValue().weighController.setText(String.valueOf(weight));
    }
}
