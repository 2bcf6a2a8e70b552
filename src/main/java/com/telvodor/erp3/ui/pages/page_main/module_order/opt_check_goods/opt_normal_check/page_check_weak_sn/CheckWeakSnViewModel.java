/*
 * Holds the serial-number list for one goods line during a picking check and decides whether each
 * scanned or typed serial may join it. Input arrives through submitInput or checkAndAddSn. With a
 * rule id set, the server returns a batch of serials; otherwise the code checks for duplicates and
 * the quantity cap locally, then asks the server to validate the serial. Accepted serials go to
 * the front of the list, after which snListRefresh fires and snCount is reset to the list size.
 * loadIntent must run before any scan, because goodsData and the list value are set only there.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.page_check_weak_sn;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseVMActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.PickGoodsDataVo;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.RefreshLiveData;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class CheckWeakSnViewModel extends BaseViewModel {

    /**
     * Fired after every in-place change to the list. Adding to the same list object does not call
     * setValue, so observers of snList alone would not see these edits.
     */
    private RefreshLiveData snListRefresh = new RefreshLiveData();
    private MutableLiveData<List<String>> snList;
    private MutableLiveData<String> snInput;
    private RefreshLiveData checkRefresh = new RefreshLiveData();
    private PickGoodsDataVo goodsData;
    /**
     * Serials already assigned to other specs of the same order, pooled in loadIntent. A serial
     * found here is refused for this spec as well.
     */
    private List<String> otherSpecSns = new ArrayList<>();
    private MutableLiveData<Integer> snCount;
    private MutableLiveData<String> goodsName;
    public List<String> packOptions = new ArrayList<>();
    public BaseVMActivity activity;
    /**
     * Read from the intent in loadIntent, with 0 when absent, and passed to both server checks.
     */
    public int orderStockoutId = 0;
    /**
     * When above zero, checkAndAddSn skips every local check and fetches serials by rule instead.
     */
    public int ruleId;

    @Override
    public void initModelEvent() {
        packOptions.add("精确");
        packOptions.add("整托");
        packOptions.add("整箱");
    }

    public void submitInput() {
        String input = getSnInput().getValue();
        if (TextUtils.isEmpty(input)) {
            return;
        }

        // The box is cleared before the check, so the next scan starts empty even when this one is
        // rejected.
        getSnInput().setValue("");

        checkAndAddSn(input);
    }

    /**
     * Checks run in this order: rule lookup, duplicate in this list, duplicate in other specs,
     * quantity cap, then a server check chosen by SN type. Each failing check speaks its message
     * and returns, so one scan produces at most one message.
     */
    public void checkAndAddSn(String sn) {
        if (ruleId > 0) {
            // The reply goes to addSnListFromResult, which may add several serials at once. The
            // method returns right after, so the checks below do not run for rule lookups.
            api().goods().getSnListByRule(mApp.getWarehouseId(), goodsData.getSpecId(), goodsData.getDefect(), sn, ruleId)
                    .done(data -> addSnListFromResult(data));
            return;
        }

        // Exact string match against serials already in this list.
        if (StreamSupport.stream(getSnList().getValue()).anyMatch(item -> item.equals(sn))) {
            showAndSpeak(BaseViewModel.getStringRes(R.string.sn_already_exist));
            return;
        }

        if (StreamSupport.stream(otherSpecSns).anyMatch(item -> item.equals(sn))) {
            showAndSpeak(BaseViewModel.getStringRes(R.string.sn_already_exist));
            return;
        }

        // The scan is rejected when the list already holds getNum() entries or more, so the list
        // never grows past getNum().
        if (goodsData.getNum() <= getSnList().getValue().size()) {
            showAndSpeak(mContext.getString(R.string.num_error));
            return;
        }

        // SN type 1 is looked up as a strong SN, others are checked as weak SNs
        if (goodsData.getSnType() == 1) {
            // The original scan text goes to checkSnResult so it can be compared with the serial
            // the server returns.
            api().stock().searchGoods(mApp.getWarehouseId(), sn, 6, orderStockoutId)
                            .done(data -> checkSnResult(sn, data));
        } else {
            api().goods().checkWeakSn(sn, goodsData.getSpecId(), orderStockoutId)
                            .done(data -> checkSnMap(data));
        }
    }

    /**
     * Accepts only a single match for this spec that carries a serial. If the serial is already
     * registered on the platform, a dialog decides. Otherwise it is added only when it equals the
     * scanned text exactly, and a mismatch is dropped without any message.
     */
    private void checkSnResult(String sn, List<SmartGoodsInfoEx> data) {
        // An empty reply, more than one match, or a match for another spec counts as a wrong
        // serial.
        if (data == null || data.size() == 0 || data.size() > 1 || data.get(0).getSpecId() != goodsData.getSpecId()) {
            showAndSpeak(mContext.getString(R.string.sn_not_correct));
            return;
        }

        if (StringUtils.isEmpty(data.get(0).getSnNo())) {
            showAndSpeak(BaseViewModel.getStringRes(R.string.no_sn_goods));
            return;
        }
        // A platform_out of 1 defers the add to onSnConfirmed.
        if (data.get(0).getPlatformOut() == 1) {
            activity.showConfirmDialog("此序列号在此平台已登记", "继续登记", "取消登记", true, (v) -> onSnConfirmed(data, v));
            return;
        }

        if (sn.equals(data.get(0).getSnNo())) {
            getSnList().getValue().add(0, sn);
            getSnListRefresh().refresh();
            getSnCount().setValue(getSnList().getValue().size());
        }
    }

    /**
     * When the dialog reports true, the server's serial, not the scanned text, goes to the front
     * of the list and the count is updated.
     */
    private void onSnConfirmed(List<SmartGoodsInfoEx> data, Object v) {
        if ((Boolean) v) {
            getSnList().getValue().add(0, data.get(0).getSnNo());
            getSnListRefresh().refresh();
            getSnCount().setValue(getSnList().getValue().size());
        }
    }

    /**
     * The weak-SN reply is a map. A non-empty "sn" value means the serial is valid, and that
     * value, not the scan, is what gets stored.
     */
    private void checkSnMap(Map<String, Object> data) {
        if (!TextUtils.isEmpty((String) data.get("sn"))) {
            if (((Integer) data.get("platform_out")) == 1) {
                activity.showConfirmDialog("此序列号在此平台已登记", "继续登记", "取消登记", true, (v) -> onSnConfirmedFromMap(data, v));
            } else {
                getSnList().getValue().add(0, (String) data.get("sn"));
                getSnListRefresh().refresh();
                getSnCount().setValue(getSnList().getValue().size());
            }
        } else {
            showAndSpeak(BaseViewModel.getStringRes(R.string.sn_format_incorrect));
        }
    }

    private void onSnConfirmedFromMap(Map<String, Object> data, Object v) {
        if ((Boolean) v) {
            getSnList().getValue().add(0, (String) data.get("sn"));
            getSnListRefresh().refresh();
            getSnCount().setValue(getSnList().getValue().size());
        }
    }

    /**
     * Each returned serial that is in neither this list nor otherSpecSns is inserted at the front,
     * so the reply's order is reversed. For example, a reply of [A, B] on an empty list gives [B,
     * A]. The refresh and the count update happen once, after the loop.
     */
    private void addSnListFromResult(Map<String, Object> data) {
        List<String> snList = (List<String>) data.get("snList");
        if (snList != null && snList.size() != 0) {
            for (String sn : snList) {
                if (getSnList().getValue().indexOf(sn) < 0 && otherSpecSns.indexOf(sn) < 0) {
                    getSnList().getValue().add(0, sn);
                }
            }
            getSnListRefresh().refresh();
            getSnCount().setValue(getSnList().getValue().size());
        } else {
            ToastUtils.showToastAndReport("无可用sn码");
        }
    }

    /**
     * List.remove(Object) drops only the first equal entry. An absent serial leaves the list
     * unchanged but still triggers a refresh.
     */
    public void removeSn(String sn) {
        getSnList().getValue().remove(sn);
        getSnListRefresh().refresh();
        getSnCount().setValue(getSnList().getValue().size());
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setActivity(BaseVMActivity activity) {
        this.activity = activity;
    }

    /**
     * True only for SN type 1 with the app setting enabled. false is passed as the fallback when
     * the setting is unset.
     */
    public boolean isSnMontageRuleOpen() {
        return goodsData.getSnType() == 1 && mApp.getBooleanParsed("open_strong_sn_montage_identify_rule", false);
    }

    /**
     * The intent carries a map from spec id to serials. This spec's list object is stored directly
     * as snList, and the other specs' lists are pooled into otherSpecSns. A null intent leaves
     * everything unset.
     */
    public void loadIntent(Intent intent) {
        if (intent != null) {
            goodsData = (PickGoodsDataVo) intent.getSerializableExtra("GOODS");
            orderStockoutId = intent.getIntExtra("order_stockout_id", 0);
            HashMap<Integer, List<String>> specSnMap = (HashMap<Integer, List<String>>) intent.getSerializableExtra("goods_spec_id_to_sn_map");

            List<String> specSn = specSnMap.get(goodsData.getSpecId());
            if (specSn != null && specSn.size() != 0) {
                getSnList().setValue(specSn);
            } else {
                getSnList().setValue(new ArrayList<>());
            }

            // Removing this spec first keeps its own serials out of otherSpecSns, so they stay
            // list entries instead of becoming blocked duplicates.
            specSnMap.remove(goodsData.getSpecId());
            for (List<String> list : specSnMap.values()) {
                otherSpecSns.addAll(list);
            }

            getGoodsName().setValue(goodsData.getGoodsName());
            getSnCount().setValue(getSnList().getValue().size());
        }
    }

    /**
     * This refuses a list longer than getNum(). Passing it fires checkRefresh, which the
     * activity treats as the signal to return the list.
     */
    public void refreshCheck() {
        // For example, with getNum() at 5, a list of 5 passes and a list of 6 is refused. Single
        // scans stop at getNum(), so a longer list can come only from loadIntent or a rule batch.
        if (goodsData.getNum() < getSnList().getValue().size()) {
            showAndSpeak(mContext.getString(R.string.num_error));
            return;
        }
        getCheckRefresh().refresh();
    }

    public RefreshLiveData getCheckRefresh() {
        return checkRefresh;
    }

    /**
     * Returns the same LiveData as getGoodsName, so the hint shows the goods name.
     */
    public MutableLiveData<String> getHintList() {
        return getGoodsName();
    }

    public MutableLiveData<String> getGoodsName() {
        if (goodsName == null) {
            goodsName = new MutableLiveData<>();
            goodsName.setValue("");
        }
        return goodsName;
    }

    /**
     * Created lazily with 0, so observers never see null before loadIntent.
     */
    public MutableLiveData<Integer> getSnCount() {
        if (snCount == null) {
            snCount = new MutableLiveData<>();
            snCount.setValue(0);
        }
        return snCount;
    }

    public MutableLiveData<String> getSnInput() {
        if (snInput == null) {
            snInput = new MutableLiveData<>();
            snInput.setValue("");
        }
        return snInput;
    }

    public RefreshLiveData getSnListRefresh() {
        return snListRefresh;
    }

    /**
     * Unlike the other lazy getters, this one leaves the value null until loadIntent sets it, so
     * code that reads getValue() needs loadIntent to have run first.
     */
    public MutableLiveData<List<String>> getSnList() {
        if (snList == null) {
            snList = new MutableLiveData<>();
        }
        return snList;
    }
}
