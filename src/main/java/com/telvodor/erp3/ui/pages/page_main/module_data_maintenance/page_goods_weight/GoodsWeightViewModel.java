/*
 * Backs the goods-weight page. A scanned barcode is looked up through the API: one match becomes
 * the current goods and fills the weight field, while several matches are published for a picker.
 * The weight field is either typed by hand or filled from a Bluetooth scale, whose manager is
 * created, bound and closed according to the read-scale flag, with connection progress shown in a
 * status text. Submitting checks the rules for the current mode, then sends the parsed weight for
 * the current spec and clears the form on success. The getters create the LiveData objects lazily,
 * so they must run before the setters and callbacks that use those fields directly.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight;

import androidx.lifecycle.MutableLiveData;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto_pure.base.ScalesDetail;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.BluetoothManagerForWeigh;
import com.telvodor.erp3.utils.ElectronicScale;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GoodsWeightViewModel extends BaseViewModel {

    /**
     * Divisor that turns the scale's integer reading into the weight value, e.g. 1500 becomes
     * 1.5000.
     */
    private static final BigDecimal THOUSAND = BigDecimal.valueOf(1000);
    /**
     * 商品展示内容状态
     */
    private MutableLiveData<Integer> mGoodsShowMask;
    private MutableLiveData<Boolean> mGoodsShowImage;

    /**
     * 显示商品状态不为空时,拉起商品
     */
    private MutableLiveData<List<GoodsInfo>> showGoodsListState;
    /**
     * 当前商品状态
     */
    private MutableLiveData<GoodsInfo> mCurrentGoodsState;
    /**
     * 输入框商品重量
     */
    private MutableLiveData<String> etGoodsWeight;
    /**
     * 电子秤连接提示
     */
    private MutableLiveData<String> tvWeightEquipment;
    /**
     * 电子秤管理器
     */
    private MutableLiveData<BluetoothManagerForWeigh> mManager;
    /**
     * 是否读取电子秤
     */
    private boolean mIsReadScale;
    /**
     * 电子秤是否已连接
     */
    private boolean mIsConnect = false;
    /**
     * 读取到的重量
     */
    BigDecimal mReadWeight = BigDecimal.ZERO;
    /**
     * Runs on the main looper because LiveData.setValue must be called on the main thread, and
     * readWeight may be called from any thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void initModelEvent() {
        // Loads the display mask and the image flag from the stored config into their LiveData.
        getGoodsShowMask();
        getGoodsShowImage();
    }

    /**
     * 是否读取电子秤
     */
    public void isReadScale(boolean isReadScale) {
        mIsReadScale = isReadScale;
        // Turning reading on makes getManager create a manager before initScales uses it. Turning
        // it off goes through getManager, which itself closes the manager, resets mIsConnect and
        // clears the value.
        if(isReadScale){
            getManager();
            initScales();
        }else {
            if(getManager().getValue() != null){
                mIsConnect = false;
                getManager().getValue().close();
            }
        }
    }
    /**
     * 初始化电子秤
     */
    private void initScales() {

        ScalesDetail scalesDetail;
        // Scale profile stored as JSON. When it is empty, a default profile is built and saved, so
        // later calls parse the same settings.
        String scalesStr = Erp3Application.app.getStringCached("bluetooth_scale","");
        if(TextUtils.isEmpty(scalesStr)) {
            scalesDetail = new ScalesDetail();
            scalesDetail.setName("坤宏");
            scalesDetail.setCaptureId(2);
            scalesDetail.setSignId(1);
            scalesDetail.setPattern("([\\+\\-])\\s*([\\d\\.]+)\\s*kg\\r\\n");
            scalesDetail.setNegativeVal("-");
            scalesDetail.setRatio(1000d);
            scalesDetail.setReversed(0);
            Erp3Application.app.putConfig("bluetooth_scale", JSON.toJSONString(scalesDetail));
        }else {
            scalesDetail = JSON.parseObject(scalesStr,ScalesDetail.class);
        }
        ElectronicScale scale = new ElectronicScale(scalesDetail);
        scale.setReadListener(this::readWeight);
        // Remembered device address, which onCallback writes for type 11. When already connected,
        // the address is blanked so the device is not bound again, and the status text shows
        // success instead.
        String mac = Erp3Application.app.getStringCached("bluetooth_scal_mac","");
        if(mIsConnect){
            mac = "";
            tvWeightEquipment.setValue(getStringRes(R.string.weight_f_connected_success));
        }
        // Needs a manager value, which getManager has already created because mIsReadScale is true
        // on this path.
        mManager.getValue().setScale(scale);
        if(!TextUtils.isEmpty(mac) && !mIsConnect){
            mManager.getValue().bindDevice(mac);
        }
    }

    public MutableLiveData<BluetoothManagerForWeigh> getManager() {
        // Each call makes the manager match mIsReadScale. With reading on, a manager is created
        // once and then reused. With reading off, any existing manager is closed, the connection
        // flag is reset and the value is set to null.
        if(mManager == null) {
            mManager = new MutableLiveData<>();
        }
        if(mIsReadScale){
            if(mManager.getValue() == null){
                mManager.setValue(new BluetoothManagerForWeigh(this::onCallback));
            }
        }else {
            if(mManager.getValue() != null){
                mIsConnect = false;
                mManager.getValue().close();
            }
            mManager.setValue(null);
        }
        return mManager;
    }

    public void setCurrentGoodsState(GoodsInfo goods) {
        // Selecting goods also copies its stored weight into the input. Passing null clears the
        // goods but leaves the weight text as it was.
        mCurrentGoodsState.setValue(goods);
        if (goods != null) {
            etGoodsWeight.setValue(goods.getWeight());
        }
    }

    /* Get */
    public MutableLiveData<GoodsInfo> getCurrentGoodsState() {
        if (mCurrentGoodsState == null) {
            mCurrentGoodsState = new MutableLiveData<>();
            mCurrentGoodsState.setValue(null);
        }
        return mCurrentGoodsState;
    }

    public MutableLiveData<String> getEtGoodsWeight() {
        if (etGoodsWeight == null) {
            etGoodsWeight = new MutableLiveData<>();
            etGoodsWeight.setValue(String.valueOf(BigDecimal.ZERO));
        }
        return etGoodsWeight;
    }

    public MutableLiveData<String> getTvWeightEquipment() {
        if (tvWeightEquipment == null) {
            tvWeightEquipment = new MutableLiveData<>();
            tvWeightEquipment.setValue(getStringRes(R.string.click_to_choose));
        }
        return tvWeightEquipment;
    }

    public MutableLiveData<Boolean> getGoodsShowImage() {
        if (mGoodsShowImage == null) {
            mGoodsShowImage = new MutableLiveData<>();
        }
        // Reread from config on every call, so the next call picks up a changed display setting.
        mGoodsShowImage.setValue(Erp3Application.app.getBoolean("show_image", true));
        return mGoodsShowImage;
    }

    public MutableLiveData<List<GoodsInfo>> getShowGoodsListState() {
        if (showGoodsListState == null) {
            showGoodsListState = new MutableLiveData<>();
        }
        return showGoodsListState;
    }

    public MutableLiveData<Integer> getGoodsShowMask() {
        if (mGoodsShowMask == null) {
            mGoodsShowMask = new MutableLiveData<>();
        }
        // Also reread on every call; the "goods_info" mask defaults to 18 when it is unset.
        mGoodsShowMask.setValue(Erp3Application.app.getInt("goods_info", 18));
        return mGoodsShowMask;
    }

    /* 数据请求 */

    public void onScanGoods(String barcode) {
        showNetworkRequestDialog(true);
        api()
            .base()
            .scanGoodsSpecs(barcode)
            .done(goodsInfos -> {
                showNetworkRequestDialog(false);
                // A null or empty result gives a spoken error; more than one match publishes the
                // list; exactly one becomes the current goods.
                if (goodsInfos == null || goodsInfos.size() == 0) {
                    showAndSpeak(getStringRes(R.string.goods_f_error_goods));
                } else if (goodsInfos.size() > 1) { // 有多个商品时，拉起对话框
                    showGoodsListState.setValue(goodsInfos);
                } else { // 填入当前商品
                    setCurrentGoodsState(goodsInfos.get(0));
                    etGoodsWeight.setValue(goodsInfos.get(0).getWeight());
                }
            }).fail(error -> setCurrentGoodsState(null));
    }


    /**
     * 更新商品重量
     */
    public void submitGoodsWeight() {
        // Scale mode needs a connected scale and a positive last reading; manual mode only needs
        // non-empty text. In both modes the value sent is parsed from the weight text, which
        // readWeight fills in scale mode.
        if(mIsReadScale){
            if(!mIsConnect){
                showAndSpeak(getStringRes(R.string.weight_f_choose_and_connect_escale));
                return;
            }
            if(mReadWeight.compareTo(BigDecimal.ZERO) <= 0){
                showAndSpeak(getStringRes(R.string.weight_f_weight_error));
                return;
            }
        }else {
            if (StringUtils.isEmpty(etGoodsWeight.getValue())) {
                showAndSpeak(getStringRes(R.string.weight_f_weight_error_re_input));
                return;
            }
        }

        if (mCurrentGoodsState.getValue() == null) {
            showAndSpeak(getStringRes(R.string.goods_f_error_goods));
            return;
        }
        BigDecimal weight;
        // Text that is not a decimal number, e.g. "1..2", gets the re-input prompt instead of
        // reaching the API.
        try {
            weight = new BigDecimal(etGoodsWeight.getValue());
        } catch (NumberFormatException e) {
            showAndSpeak(getStringRes(R.string.weight_f_weight_error_re_input));
            return;
        }
        showNetworkRequestDialog(true);
        api()
            .goods()
            .updateWeighingSpec(mCurrentGoodsState.getValue().getSpecId(), weight)
            .done(success-> {
                showNetworkRequestDialog(false);

                // Clearing the goods and the text means the next item must be scanned before
                // another submit passes the goods check.
                mCurrentGoodsState.setValue(null);
                showAndSpeak(getStringRes(R.string.submit_success));
                etGoodsWeight.setValue(null);
            });

    }

    /**
     * 扫描电子秤的回调 接口实现
     */
    public void onCallback(int type, String macaddress){
        // Turns manager status codes into the equipment text. Type 11 only saves the device
        // address, which initScales later uses to rebind. Type 15 also sets the mIsConnect flag
        // that submitGoodsWeight checks. Any code not listed shows the read-failure text.
        switch (type){
            case 2:
                tvWeightEquipment.setValue(getStringRes(R.string.weight_f_device_abnormal));
                break;
            case 3:
                tvWeightEquipment.setValue(getStringRes(R.string.weight_f_device_connecting));
                break;
            case 5:
                tvWeightEquipment.setValue(getStringRes(R.string.weight_f_connect_memory_device));
                break;
            case 11:
                // 记住已连接设备的地址
                Erp3Application.app.putConfig("bluetooth_scal_mac",macaddress);
                break;
            case 15:
                mIsConnect = true;
                tvWeightEquipment.setValue(getStringRes(R.string.weight_f_connected_success));
                break;
            default:
                tvWeightEquipment.setValue(getStringRes(R.string.weight_f_data_read_fail));
                break;
        }
    }

    public void readWeight(int weight) {
        // Divides the integer reading by 1000 to four places, rounding toward zero: 1234 gives
        // 1.2340 and -1234 gives -1.2340, which then fails the positive check on submit.
        mReadWeight = BigDecimal.valueOf(weight).divide(THOUSAND, 4,RoundingMode.DOWN);

        handler.post(()->{
            etGoodsWeight.setValue(String.valueOf(mReadWeight));
        });

    }
}
