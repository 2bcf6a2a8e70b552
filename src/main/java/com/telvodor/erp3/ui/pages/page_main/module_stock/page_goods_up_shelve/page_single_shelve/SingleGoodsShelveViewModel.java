/*
 * Holds the state of a single-item shelving screen in lazily created LiveData holders and sends
 * the shelving request. At init it fetches the zones for the current warehouse, then selects the
 * remembered zone or else the first one. The observing fragment supplies the scanned spec, the
 * target position and the source type. updateDetails narrows the spec's stock details to the
 * selected zone for display. submitShelve turns spec, source and target into one move line, and a
 * success clears specInfo, which the fragment treats as a reset.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.stock.ShelveOptions;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class SingleGoodsShelveViewModel extends BaseViewModel {
    private MutableLiveData<StockSpecInfo> specInfo;
    private MutableLiveData<List<StockDetail>> details;
    private MutableLiveData<PositionCapacityInfo> position;
    private MutableLiveData<String> hint;
    private MutableLiveData<Integer> goodsInfoSize;
    private MutableLiveData<Boolean> showImage;
    private MutableLiveData<Integer> sourceType;
    private MutableLiveData<List<StockSpecInfo>> specList;
    private MutableLiveData<Boolean> positionFocused;
    /**
     * Key sent with every shelve request; it is created in initModelEvent and replaced only after
     * a failure with code 100, so other submissions reuse it.
     */
    private String requestId;

    private MutableLiveData<List<NewZone>> zones;
    private MutableLiveData<NewZone> zone;

    Erp3Application app = Erp3Application.instance;

    private short warehouseId;
    private Map<String, Integer> filterCache = new HashMap<>();

    private boolean isInCurrentZone(StockDetail stockDetail) {
        // Compares with the selected zone, so zone must already hold a value when this is used as
        // a filter.
        return stockDetail.getZoneId() == zone.getValue().getZoneId();
    }

    private void onShelveSuccess(Void v) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.shelve_success));
        // The null is what resets the screen: the fragment's specInfo observer receives it and
        // clears the form.
        getSpecInfo().setValue(null);
    }

    /**
     * Only code 100 rotates requestId for the next attempt. When the message is "1123", the detail
     * is parsed as a JSON array of ErrorMessage and just the first entry's text is toasted.
     */
    private void onShelveError(RequestError error) {
        // 重新生成新的requestId
        if (error.getCode() == 100) {
            requestId = UUID.randomUUID().toString();
        }
        if ("1123".equals(error.getMessage())) {
            List<ErrorMessage> errorMessages = JSON.parseArray(error.getDetail(), ErrorMessage.class);
            ErrorMessage errorMessage = errorMessages.get(0);
            ToastUtils.showToast(errorMessage.getErrorMessage());
        }
    }

    private void onZonesLoaded(List data) {
        if (data == null) {
            showAndSpeak(mContext.getString(R.string.get_zones_failed));
            return;
        }
        // Published before zone, so the spinner already has its adapter when the zone observer
        // looks up the selection index.
        zones.setValue(data);
        // 获取zoneID
        int zoneId = mKVCache.getIntWithDefault("stockin_shelve_zone", 0);
        // Reuses the zone id saved by selectZone (0 when none was saved); if no loaded zone has
        // that id, the first zone in the list is chosen.
        NewZone newZone = StreamSupport.stream((List<NewZone>) data)
                .filter(z -> z.getZoneId() == zoneId)
                .findAny()
                .orElse(((List<NewZone>) data).get(0));
        zone.setValue(newZone);
    }

    public void fetchZones() {
        api().warehouse().getZoneList(warehouseId, -1)
                .done(data -> onZonesLoaded((List) data));
    }

    public void setSpecInfo(MutableLiveData<StockSpecInfo> specInfo) {
        // Replaces the holder itself, so observers registered on the previous holder keep watching
        // that one.
        this.specInfo = specInfo;
    }

    public void updateDetails() {
        List<StockDetail> data = StreamSupport.stream(specInfo.getValue().getDetails())
                .filter(this::isInCurrentZone)
                .collect(Collectors.toList());
        Collections.sort(data, (p1, p2) -> p2.getStockNum() - p1.getStockNum());
        // Each detail with a positive defaultRecId moves to the front: add(0) shifts the original
        // to i + 1, which remove(i + 1) drops. For [A, B, C] with only C flagged, i = 2 gives [C,
        // A, B, C], then [C, A, B]; with several flagged, the last one scanned ends up first.
        for (int i = 0; i < data.size(); ++i) {
            if (data.get(i).getDefaultRecId() > 0) {
                data.add(0, data.get(i));
                data.remove(i + 1);
            }
        }
        details.setValue(data);
    }

    public void selectZone(int selectedPosition) {
        zone.setValue(zones.getValue().get(selectedPosition));
        // Saved so onZonesLoaded reselects this zone next time.
        mKVCache.put("stockin_shelve_zone", zone.getValue().getZoneId());
    }

    public void submitShelve(ShelveOptions options) {
        MoveOrderDetail detail = new MoveOrderDetail();
        detail.setSpecId(specInfo.getValue().getSpecId());
        detail.setNum(specInfo.getValue().getShelveNum());
        // The source id comes from the spinner index via getSourcePositionId, and the target comes
        // from the position the fragment resolved.
        detail.setFromPositionId(getSourcePositionId());
        detail.setToPositionId(position.getValue().getPositionId());
        detail.setExpireDate(specInfo.getValue().getExpireDate());
        detail.setBatchId(specInfo.getValue().getBatchId());
        DCDBHelper.getInstants(mContext, app).addOp("476");
        List<MoveOrderDetail> details = Arrays.asList(detail);

        LoadingDialog.setLoading(true);
        // The loading dialog raised just before this call is lowered in onShelveSuccess.
        api().stock().shelveGoods(warehouseId, zone.getValue().getZoneId(), details, null, options, requestId)
                .done(this::onShelveSuccess)
                .fail(this::onShelveError);
    }

    @Override
    public void initModelEvent() {
        warehouseId = app.getWarehouseId();
        requestId = UUID.randomUUID().toString();
        fetchZones();
    }

    public void clearFilterCache() {
        filterCache.clear();
    }

    public MutableLiveData<StockSpecInfo> getSpecInfo() {
        if (specInfo == null) {
            specInfo = new MutableLiveData<>();
        }
        return specInfo;
    }

    public MutableLiveData<List<StockDetail>> getDetails2() {
        if (details == null) {
            details = new MutableLiveData<>();
        }
        return details;
    }


    public MutableLiveData<PositionCapacityInfo> getPosition() {
        if (position == null) {
            position = new MutableLiveData<>();
        }
        return position;
    }

    /**
     * Maps the source spinner index, in the order built by the fragment's loadSourcePosition, to a
     * fixed negative position id; e.g. index 1 gives -6 and index 3 gives -3. Any index outside
     * 0..6 yields 0.
     */
    public int getSourcePositionId() {
        switch (sourceType.getValue()) {
            case 0:
                return -2;
            case 1:
                return -6;
            case 2:
                return -9;
            case 3:
                return -3;
            case 4:
                return -7;
            case 5:
                return -8;
            case 6:
                return -5;
        }
        return 0;
    }

    public MutableLiveData<Boolean> getShowImage() {
        if (showImage == null) {
            showImage = new MutableLiveData<>();
        }
        // Re-reads the preference (default true) on each call, so callers get the current setting.
        showImage.setValue(Erp3Application.instance.getBoolean("show_image", true));
        return showImage;
    }

    public MutableLiveData<Integer> getGoodsInfoSize() {
        if (goodsInfoSize == null) {
            goodsInfoSize = new MutableLiveData<>();
        }
        // Same pattern for the text size, default 18.
        goodsInfoSize.setValue(Erp3Application.instance.getInt("goods_info", 18));
        return goodsInfoSize;
    }

    public MutableLiveData<Integer> getSourceType() {
        if (sourceType == null) {
            sourceType = new MutableLiveData<>();
        }
        return sourceType;
    }

    public MutableLiveData<List<StockSpecInfo>> getSpecList() {
        if (specList == null) {
            specList = new MutableLiveData<>();
        }
        return specList;
    }

    public MutableLiveData<String> getHint() {
        if (hint == null) {
            hint = new MutableLiveData<>();
        }
        return hint;
    }

    public MutableLiveData<Boolean> getPositionFocused() {
        if (positionFocused == null) {
            positionFocused = new MutableLiveData<>();
        }
        return positionFocused;
    }

    public MutableLiveData<NewZone> getZone() {
        if (zone == null) {
            zone = new MutableLiveData<>();
        }
        return zone;
    }

    public MutableLiveData<List<NewZone>> getZones() {
        if (zones == null) {
            zones = new MutableLiveData<>();
        }
        return zones;
    }
}
