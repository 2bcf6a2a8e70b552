/*
 * Drives the position-check submit page: on start it turns the JSON goods list from the route
 * arguments into spec and defect keys, asks the stock service for their details and stores them in
 * the state. The user toggles rows, edits a remark and submits. Only checked rows are sent, or the
 * whole list after a confirmation when none are checked. Requests go through the lifecycle-bound
 * service API created in initStateEvent, and each one turns the shared loading dialog on before
 * the call and off in its callback.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.ContainsEmojiEditText;
import com.telvodor.erp3.ui.widget.MessageDialogFactory;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewPositionCheckSubmitViewModel extends RouteFragment.RouteViewModel<NewPositionCheckSubmitState> {
    private ErpServiceApi serviceApi;

    public String getExpireDateText(PositionCheckGoodsDetail detail) {
        // The placeholder date "0000-00-00" is returned unchanged, and other dates are only
        // shifted by the validity days and type when the product display preference is on.
        if (!"0000-00-00".equals(detail.getExpireDate()) && getStateValue().isShowProduct()) {
            return DateShiftUtil.shiftDate(detail.getExpireDate(), detail.getValidityDays(), detail.getValidityType(), false);
        } else {
            return detail.getExpireDate();
        }
    }

    public CharSequence getDiffLabel(int diffNum) {
        // A positive difference is drawn red with the [亏] tag and anything else green with [盈],
        // both as the absolute value: 3 gives red "[亏] 3", -2 gives green "[盈] 2" and 0 gives
        // green "[盈] 0".
        return diffNum > 0 ? Html.fromHtml("<font color='#ff0000'>[亏] " + Math.abs(diffNum) + "</font>")
                : Html.fromHtml("<font color='#00ff00'>[盈] " + Math.abs(diffNum) + "</font>");
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API is tied to the page lifecycle and tagged with this instance's hash, and it must
        // exist before loadSavedCheckList fires its request.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        loadSavedCheckList();
    }

    public boolean handleBackPress() {
        // Pops two route entries and returns true so the back press is consumed here.
        RouteUtils.pop();
        RouteUtils.pop();
        return true;
    }

    public void onSubmitClick() {
        List<PositionCheckGoodsDetail> confirmGoodsList = new ArrayList<>();
        for (PositionCheckGoodsDetail positionCheckGoodsDetail :
                getStateValue().getConfirmGoodsList()) {
            if (positionCheckGoodsDetail.isChecked()) {
                confirmGoodsList.add(positionCheckGoodsDetail);
            }
        }

        // With nothing checked, confirming the dialog submits the entire list; otherwise only the
        // checked rows go out.
        if (confirmGoodsList.size() == 0)
            MessageDialogFactory.show(mFragment.requireContext(), MessageDialogFactory.Style.style1, "",
                    ResourceUtils.getString2(R.string.warning_submit_all_list), "确定", "取消")
                    .done(this::submitAllConfirmGoods);
        else
            submitGoods(confirmGoodsList);
    }

    public boolean onMenuItemSelected(int index) {
        // Id 1 is the only menu item the state adds; it opens the goods display settings with
        // image, batch/expiry and product options, for a result under REQUEST_GOODS_SHOW_SETTING.
        // Every id returns true.
        if (index == 1) {
            GoodsShowSettingActivity_
                    .intent(mFragment)
                    .showImage(true)
                    .showBatchExpire(true)
                    .showProduct(true)
                    .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }

        return true;
    }

    public void showRemarkDialog() {
        ContainsEmojiEditText editText = new ContainsEmojiEditText(mFragment.requireContext());
        // The field is prefilled with the current remark, which reads as empty text when none is
        // set.
        editText.setText(getStateValue().getRemark());
        editText.setHint(ResourceUtils.getString2(R.string.number));
        editText.setHintTextColor(Color.parseColor("#FFAFB3AF"));
        editText.setInputType(EditorInfo.TYPE_CLASS_TEXT);

        new AlertDialog.Builder(mFragment.requireContext())
                .setTitle(ResourceUtils.getString2(R.string.remark_input))
                .setView(editText)
                .setPositiveButton(ResourceUtils.getString2(R.string.determine), (dialog, which) -> {
                    onRemarkEntered(editText, dialog, which);
                })
                .show();
    }

    public void toggleGoodsChecked(int position) {
        // Flips the checked flag of the row at position; the index must be within the state list.
        getStateValue().getConfirmGoodsList().get(position).setChecked(!getStateValue().getConfirmGoodsList().get(position).isChecked());
        getStateValue().onRefresh();
    }

    private void loadSavedCheckList() {
        // Nothing is requested when the arguments held no JSON or it parsed to an empty list,
        // which leaves the goods list empty.
        if (!TextUtils.isEmpty(getStateValue().getJsonCheckList())) {
            List<PositionCheckGoodsDetail> goods_list = JSON.parseArray(getStateValue().getJsonCheckList(), PositionCheckGoodsDetail.class);
            if (goods_list != null && goods_list.size() > 0) {
                List<Map<String, Object>> list_param = new ArrayList<>();
                for (PositionCheckGoodsDetail goods :
                        goods_list) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("spec_id", goods.getSpecId());
                    param.put("defect", goods.isDefect());
                    list_param.add(param);
                }

                fetchGoodsDetails(list_param);
            }
        }
    }

    private void submitAllConfirmGoods(String s) {
        submitGoods(getStateValue().getConfirmGoodsList());
    }

    private void onRemarkEntered(ContainsEmojiEditText editText, DialogInterface dialog, int which) {
        // Empty input leaves the previous remark in place, so the dialog cannot clear it.
        if (!TextUtils.isEmpty(editText.getText())) {
            getStateValue().setRemark(String.valueOf(editText.getText()));
        }
    }

    private void onGoodsListLoaded(List<PositionCheckGoodsDetail> goodsList) {

        LoadingDialog.setLoading(false);

        // A null result keeps whatever list the state already had and reports the load error.
        if (goodsList != null) {
            getStateValue().setConfirmGoodsList(goodsList);
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.err_load_goods));
        }
    }

    private void onSubmitResult(List<PositionCheckGoodsDetail> confirmGoodsList, Integer err) {
        LoadingDialog.setLoading(false);
        // An operation code is recorded for every submit result, whatever err holds.
        DCDBHelper.getInstants(mFragment.requireContext(), Erp3Application.getInstance()).addOp("501");
        if (err != 0) {
            // When the sent list is as long as the whole state list, as in the submit-all path
            // where it is that very list, the page returns to the position-check manage page.
            if (confirmGoodsList.size() == getStateValue().getConfirmGoodsList().size()) {
                RouteUtils.popTo(RouteUtils.Page.POSITION_CHECK_MANAGE);
            } else {
                int size = confirmGoodsList.size();
                // Otherwise each submitted row is removed from the state list by equality,
                // draining confirmGoodsList from the front: with 5 rows and 2 sent, 3 remain and
                // confirmGoodsList ends empty.
                while (size > 0) {
                    getStateValue().getConfirmGoodsList().remove(confirmGoodsList.get(0));
                    confirmGoodsList.remove(0);
                    size--;
                }
            }

            getStateValue().refresh();
        }
    }

    private void fetchGoodsDetails(List<Map<String, Object>> list) {
        LoadingDialog.setLoading(true);

        serviceApi.getStock().queryPositionCheckGoods(
                getStateValue().getWarehouseId(),
                list,
                (byte) getStateValue().getCheckType()
        ).done(this::onGoodsListLoaded);
    }

    private void submitGoods(List<PositionCheckGoodsDetail> submitList) {
        List<Map<String, Object>> confirmList = new ArrayList<>();
        for (PositionCheckGoodsDetail goods :
                submitList) {
            Map<String, Object> param = new HashMap<>();
            param.put("spec_id", goods.getSpecId());
            param.put("defect", goods.isDefect());
            // Submission adds batch and expiry to the spec and defect keys used for the detail
            // query; getRemark supplies an empty string when no remark was entered.
            param.put("batch_id", goods.getBatchId());
            param.put("expire_date", goods.getExpireDate());
            confirmList.add(param);
        }

        LoadingDialog.setLoading(true);

        serviceApi.getStock().submitPositionCheck(
                getStateValue().getWarehouseId(),
                confirmList,
                getStateValue().getRemark(),
                (byte) getStateValue().getCheckType()
        ).done(err -> onSubmitResult(submitList, err));
    }
}
