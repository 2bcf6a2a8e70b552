/*
 * Drives the position-check management screen. It loads the warehouse's check list from the stock
 * service and lets the user tick rows, select all, filter by a quantity range, and scan or type
 * barcodes, then opens the detail page with the ticked goods. A barcode first matches loaded rows
 * that have one-to-one barcodes; failing that, it is looked up on the server, and the hit or hits
 * are mapped back to loaded rows by spec id. Every path that finds goods ends in submitChecked,
 * which collects ticked rows, clears the range inputs, removes duplicates and passes them on as
 * JSON. The state object holds all screen state; the fragment is kept only as a dialog Context.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.widget.MessageDialogFactory;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

public class NewPositionCheckManageViewModel extends RouteFragment.RouteViewModel<NewPositionCheckManageState> {

    private ErpServiceApi api;
    private Fragment fragment;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API is tied to this lifecycle and tagged with this object's hash code. The list
        // loads right away, using the default spinner index 0 and whatever the range inputs hold.
        api = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        loadCheckList();
    }

    /**
     * Returns false when no goods are loaded, so the caller may leave directly. Otherwise it asks
     * first, pops the route only on confirm, and returns true. It needs bindFragment to have run,
     * which the fragment does on each resume.
     */
    public boolean confirmExit(){
        if(getStateValue().getCheckManageGoodsList().isEmpty()){
            return false;
        }
        MessageDialogFactory.show(fragment.requireContext(), MessageDialogFactory.Style.style1,
                "", ResourceUtils.getString2(R.string.msg_exit_warning), "确定" , "取消")
                .done(confirm -> RouteUtils.pop());
        return true;
    }

    /**
     * If validation fails, the filter stays open. On success the filter flag is cleared, the
     * dialog is dismissed and the list reloads; loadCheckList validates again with its own map, so
     * this map only serves the check here.
     */
    public void onFilterConfirm(){
        //数量范围的校验
        Map<String, String> map = new HashMap<>();
        if(validateNumberRange(map)) return;
        getStateValue().setFilterStatus(false);
        ActivityHolder.dismissDialog();
        loadCheckList();
    }

    /**
     * The ids match the menu items built in the state. Id 1 opens goods-info settings with the
     * image, batch/expire, production and tag options enabled; id 2 opens the barcode input
     * dialog. The click is always reported as handled.
     */
    public boolean onMenuItemClick(int id){
        switch (id) {
            case 1:
                GoodsInfoSelectFragment fragment = new GoodsInfoSelectFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("show_image", true);
                bundle.putBoolean("show_batch_expire", true);
                bundle.putBoolean("show_product", true);
                bundle.putBoolean("show_goods_tag", true);
                RouteUtils.startFragmentWithArgs(fragment, bundle)
                        .done(result -> onFilterResult(result));
                break;
            case 2:
                showBarcodeInputDialog();
                break;
        }
        return true;
    }

    public void onFilterShown() {
        getStateValue().setFilterStatus(true);
    }

    /**
     * Flips one row and redraws only that row; position must be a valid index in the loaded list.
     */
    public void toggleChecked(int position){
        getStateValue().getCheckManageGoodsList().get(position).setChecked(!getStateValue().getCheckManageGoodsList().get(position).isChecked());
        getStateValue().getRefreshController().refreshItem2(position);
    }

    /**
     * setAllChecked always resets the select-all flag to false, so the flag must be written after
     * it. Starting from true, the first call checks every row and leaves the flag false; the next
     * call unchecks all rows and leaves it true.
     */
    public void toggleSelectAll(){
        if(getStateValue().getCheckManageGoodsList() == null) {
            return;
        }
        if(getStateValue().isSelectAllStatus()){
            setAllChecked(true);
            getStateValue().setSelectAllStatus(false);
        } else {
            setAllChecked(false);
            getStateValue().setSelectAllStatus(true);
        }
    }

    /**
     * Does nothing on an empty list, and with no row ticked it shows a hint and stops. Because the
     * min and max inputs are cleared before navigating, the next reload fetches without a range.
     */
    public void submitChecked(){
        if(getStateValue().getCheckManageGoodsList().size() == 0) {
            return;
        }
        List<PositionCheckGoodsDetail> selectedGoodsList = new ArrayList<>();
        for (PositionCheckGoodsDetail goods : getStateValue().getCheckManageGoodsList()) {
            if (goods.isChecked()) {
                selectedGoodsList.add(goods);
            }
        }
        if (selectedGoodsList.size() < 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.hint_please_choose_position));
            return;
        }
        getStateValue().getMinController().setText("");
        getStateValue().getMaxController().setText("");
        openCheckDetail(selectedGoodsList);
    }

    public void onSpinnerSelected(int position){
        getStateValue().setSpinnerSelectIndex(position);
        loadCheckList();
    }

    /**
     * Only rows flagged with a one-to-one barcode can match locally, and the comparison ignores
     * case. A match ticks every row that shares its spec id, such as the same spec stored in
     * several positions, and then submits. No match falls back to a server lookup.
     */
    public void onScanBarcode(String barcode){
        if(getStateValue().getCheckManageGoodsList().isEmpty()){
            return;
        }
        PositionCheckGoodsDetail goods  = StreamSupport.stream(getStateValue().getCheckManageGoodsList())
                .filter(x -> {
                    if(x.isOneToOneBarcode() && barcode.equalsIgnoreCase(x.getBarcode())){
                        return true;
                    }
                    return false;
                }).findAny().orElse(null);
        if(goods != null) {
            for (PositionCheckGoodsDetail d : getStateValue().getCheckManageGoodsList()) {
                if(d.getSpecId() == goods.getSpecId()){
                    d.setChecked(true);
                }
            }
            submitChecked();
        }else{
            searchGoodsByBarcode(barcode);
        }
    }

    /**
     * Shows the loading indicator, which onGoodsQueried hides.
     */
    private void searchGoodsByBarcode(String text) {
        LoadingDialog.setLoading(true);
        api.getBase().queryGoodsByBarcode(text).done(list -> onGoodsQueried(list));
    }

    private void showBarcodeInputDialog() {
        new EditDialog().show(false, ResourceUtils.getString2(R.string.label_multiple_input)
                , ResourceUtils.getString2(R.string.hint1),
                ResourceUtils.getString2(R.string.label_input_confirm), ResourceUtils.getString2(R.string.btn_cancel), true, true)
                .done(dialogResult -> onBarcodeDialogResult(dialogResult));
    }

    public void bindFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only a result bundle with save set to true rereads the display preferences; a null result,
     * or one without save, changes nothing.
     */
    private void onFilterResult(Bundle bundle) {
        if (bundle != null && bundle.getBoolean("save")){
            getStateValue().refresh();
        }
    }

    /**
     * Removes later duplicates in place, walking i backwards so that a removal never shifts
     * indices still to be visited. With spec ids [5, 7, 5] all normal, i=2 finds j=0 equal and
     * drops the last entry, so the first occurrence survives. The list is then sent as JSON along
     * with the check type index, and all rows are unticked afterwards.
     */
    private void openCheckDetail(List<PositionCheckGoodsDetail> selectedGoodsList){
        //去重,相同规格id并且残次状态相同则剔除
        for (int i = selectedGoodsList.size()-1; i >=1; i--) {
            for (int j = i-1; j >=0; j--) {
                if(selectedGoodsList.get(i).getSpecId() == selectedGoodsList.get(j).getSpecId() && selectedGoodsList.get(i).isDefect() == selectedGoodsList.get(j).isDefect()){
                    selectedGoodsList.remove(i);
                    break;
                }
            }
        }
        String json = JSON.toJSONString(selectedGoodsList);
        Bundle extras = new Bundle();
        extras.putInt("type", getStateValue().getSpinnerSelectIndex());
        extras.putString("json_check_list", json);
        RouteUtils.startPageWithArgs(RouteUtils.Page.POSITION_CHECK_DETAIL, extras);
        setAllChecked(false);
    }

    /**
     * Also leaves the select-all flag false, so the next toggleSelectAll takes its uncheck branch.
     */
    public void setAllChecked(boolean checked){
        for (PositionCheckGoodsDetail goods : getStateValue().getCheckManageGoodsList()) {
            goods.setChecked(checked);
        }
        getStateValue().setSelectAllStatus(false);
    }

    /**
     * A null or empty result shows the not-found hint. Several hits open a picker built from the
     * loaded check list with the current show mask. A single hit is flagged one-to-one and then
     * matched to the loaded rows.
     */
    private void onGoodsQueried(List<GoodsInfo> list) {
        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.hint1_11));
            return;
        }
        if (list.size() > 1) {
            new MultipleGoodsSelectDialog().show(getStateValue().getCheckManageGoodsList(), getStateValue().getGoodsShowMask())
                    .done(bundle -> onGoodsSelected(bundle));
        } else {
            list.get(0).setOneToOneBarcode(true);
            markScannedGoods(list.get(0));
        }
    }

    private void onGoodsSelected(Bundle bundle){
        // The picker returns the chosen row under the key goods.
        PositionCheckGoodsDetail detail = (PositionCheckGoodsDetail) bundle.getSerializable("goods");
        markScannedGoods(detail);
    }

    /**
     * Takes any loaded row with the scanned spec id, copies the one-to-one flag onto it, and ticks
     * every row with that spec before submitting. If no row matches, it shows the not-found hint.
     */
    private void markScannedGoods(GoodsInfo goods) {
        int specId = goods.getSpecId();
        PositionCheckGoodsDetail goodsItem = StreamSupport.stream(getStateValue().getCheckManageGoodsList())
                .filter(x -> x.getSpecId() == specId).findAny().orElse(null);
        if (goodsItem != null) {
            goodsItem.setOneToOneBarcode(goods.isOneToOneBarcode());
            for (PositionCheckGoodsDetail data : getStateValue().getCheckManageGoodsList()) {
                if(data.getSpecId() == goodsItem.getSpecId()){
                    data.setChecked(true);
                }
            }
            submitChecked();
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.hint1_11));
        }
    }

    /**
     * Only a confirmed, non-empty entry is handled; it runs through the scan path on the main
     * thread half a second later.
     */
    private void onBarcodeDialogResult(Bundle bundle) {
        boolean isOk = bundle.getBoolean("ensure");
        if (isOk) {
            String barcode = bundle.getString("text");
            if (!TextUtils.isEmpty(barcode)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> onBarcodeInput(barcode), 500);
            }
        }
    }

    private void onBarcodeInput(String barcode) {
        onScanBarcode(barcode);
    }

    /**
     * An invalid range stops here, before any request or loading indicator. A blank bound, or one
     * holding only a minus sign, is sent as an empty string, and the sort preference defaults to
     * true.
     */
    private void loadCheckList(){
        //数量范围的校验
        Map<String, String> map = new HashMap<>();
        if(validateNumberRange(map)) return;
        LoadingDialog.setLoading(true);
        api.getStock().queryPositionCheckList(getStateValue().getWarehouseId(), Erp3Application.getInstance().getBoolean("position_check_sort", true),
                getStateValue().getSpinnerSelectIndex(), map.get("left_num"), map.get("right_num")).done(list -> onListLoaded(list));
    }

    /**
     * Returns true, after showing a hint, when the input is invalid. A blank bound keeps its
     * extreme default, so only two filled bounds can clash: min 10 with max 5 gives 10 > 5 and
     * fails, while min 10 with a blank max passes. A NumberFormatException during parsing shows
     * the integer hint instead.
     */
    private boolean validateNumberRange(Map<String, String> map) {
        try {
            int left_int = Integer.MIN_VALUE;
            int right_int = Integer.MAX_VALUE;
            if(TextUtils.isEmpty(getStateValue().getMinController().getText()) || "-".equals(getStateValue().getMinController().getText().toString())){
                map.put("left_num","");
            } else {
                left_int = NumberUtils2.parseInt(getStateValue().getMinController().getText());
                map.put("left_num",String.valueOf(left_int));
            }
            if(TextUtils.isEmpty(getStateValue().getMaxController().getText()) || "-".equals(getStateValue().getMaxController().getText().toString())){
                map.put("right_num","");
            } else {
                right_int = NumberUtils2.parseInt(getStateValue().getMaxController().getText());
                map.put("right_num",String.valueOf(right_int));
            }
                if(left_int > right_int){
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.hint_number_range_error));
                    return true;
                }
        }catch (NumberFormatException e){
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.hint_right_integer));
            return true;
        }
        return false;
    }

    private void onListLoaded(List<PositionCheckGoodsDetail> list){
        LoadingDialog.setLoading(false);
        // An empty result clears the current list and shows a message by check type: indices 0 and
        // 1 share one message, and index 2 has its own.
        if(list == null || list.size() == 0) {
            getStateValue().getCheckManageGoodsList().clear();
            getStateValue().onRefresh();
            switch (getStateValue().getSpinnerSelectIndex()){
                case 0:
                case 1:
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.msg_position_check_finished));
                    break;
                case 2:
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.msg_no_more_position));
                    break;
            }
            return;
        }
        // Rows are sorted by ascending spec id so rows of the same spec sit together, and the
        // sorted list then replaces the old one.
        Collections.sort(list, (o1, o2) -> o1.getSpecId() - o2.getSpecId());
        getStateValue().setCheckManageGoodsList(list);
    }

    /**
     * Follows the same rule as the adapter's date cell: production mode with a date other than
     * 0000-00-00 gives the DateShiftUtil result, and any other case gives the stored string.
     */
    public String getExpireDateText(PositionCheckGoodsDetail detail){
        if (!"0000-00-00".equals(detail.getExpireDate()) && getStateValue().isShowProduct()) {
            return DateShiftUtil.shiftDate(detail.getExpireDate()
                    , detail.getValidityDays(), detail.getValidityType(), false);
        } else {
            return detail.getExpireDate();
        }
    }

    /**
     * A positive value is shown in red with one tag, and anything else in green with the other.
     * Both show the absolute amount, so -3 and 3 both display 3.
     */
    public CharSequence getDiffText(int profiteOrLoss){
        return profiteOrLoss>0 ? Html.fromHtml("<font color='#ff0000'>[亏] " + Math.abs(profiteOrLoss) + "</font>") : Html.fromHtml("<font color='#00ff00'>[盈] " + Math.abs(profiteOrLoss) + "</font>");
    }
}
