/*
 * Lets the user review goods chosen for a position check, add a remark and submit the results to
 * the stock API. onInitUi relabels the shared management layout, decodes the goods JSON argument
 * and asks the server which goods still need confirming. That reply becomes both confirmGoodList
 * and the adapter's data. goToCheck sends the ticked goods, or all goods after a prompt, through
 * submitCheckInfo, which either closes the screen or removes the submitted rows. A long press
 * fetches the per-position stock for a row and shows it in ShowPositionDialog.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage;

import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.CheckGoodsPositionInfo;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.ContainsEmojiEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_position_check_manage)
public class PositionCheckSubmitFragment extends BaseGoodsFragment {

    @App Erp3Application app;

    /**
     * JSON array of PositionCheckGoodsDetail supplied through the builder and parsed once in
     * onInitUi.
     */
    @FragmentArg String jsonConfirmGoods;
    /**
     * Narrowed to a byte for both stock calls, so only its low 8 bits reach the API.
     */
    @FragmentArg int checkType;

    @ViewById(R.id.check_goods_list) ListView lvCheckGoodsList;
    @ViewById(R.id.check_button) Button btConfirm;
    @ViewById(R.id.select_all) Button mBtSelectAll;
    @ViewById(R.id.ll_type) LinearLayout mLlType;

    /**
     * After a non-empty query reply this is the same list object the adapter displays. List
     * positions therefore index it directly, and removals made here appear after
     * notifyDataSetChanged.
     */
    List<PositionCheckGoodsDetail> confirmGoodList;
    /**
     * Stays null until a non-empty reply arrives, which is why onGoodsShowSet checks it.
     */
    PositionCheckManageAdapter mAdapter;
    /**
     * Sent with every submission. It starts empty and changes only through inputRemark.
     */
    String remark = "";

    @AfterViews
    public void onInitUi() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.position_check_f_title));
        // The mask is read from the app settings with 18 as the fallback, and onGoodsShowSet
        // repeats the same read.
        mGoodsShowMask = app.getInt("goods_info", 18);
        // The check and select-all buttons of the shared layout become confirm and remark, and the
        // type row is hidden.
        btConfirm.setText(getStringRes(R.string.position_check_f_sure));
        mBtSelectAll.setText(getStringRes(R.string.remark));
        mLlType.setVisibility(View.GONE);

        // Must be parsed before getConfirmGoodsList runs, because that method builds its request
        // from this list.
        confirmGoodList = JSON.parseArray(jsonConfirmGoods, PositionCheckGoodsDetail.class);
        getConfirmGoodsList();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item_show = menu.add(0, 1, 0, getStringRes(R.string.goods_f_goods_display));
        item_show.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 is the single item added in onCreateOptionsMenu. Request code 18 matches
        // @OnActivityResult(18) below, so the return lands in onGoodsShowSet. True is returned for
        // every item, so none reaches another handler.
        if (item.getItemId() == 1) {
            GoodsShowSettingActivity_
                    .intent(this)
                    .showImage(true)
                    .showBatchExpire(true)
                    .startForResult(18);
        }
        return true;
    }
    @OnActivityResult(18)
    void onGoodsShowSet(){
        // Rereads every display setting. Without an adapter only the mask is stored, and
        // getConfirmGoodsList applies it when it creates the adapter.
        mGoodsShowMask = app.getInt("goods_info", 18);
        if(mAdapter != null){
            mAdapter.showBatchAndExpire(
                    app.getBoolean("batch_key", true),
                    app.getBoolean("expire_key", true));
            mAdapter.setShowImg(app.getBoolean("show_image", true));
            mAdapter.setGoodsShowMask(mGoodsShowMask);
        }
    }

    @Click(R.id.select_all)
    public void inputRemark(){
        final ContainsEmojiEditText et = new ContainsEmojiEditText(getActivity());
        et.setText(remark);
        et.setHint(getStringRes(R.string.input_remark));
        et.setHintTextColor(Color.parseColor("#FFAFB3AF"));
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getStringRes(R.string.remark)).setView(et).setPositiveButton(getStringRes(R.string.confirm), (dialog, which) -> {
            // Empty input keeps the previous remark, so once a remark is set this dialog cannot
            // clear it back to empty.
            if (!TextUtils.isEmpty(et.getText())) {
                remark = String.valueOf(et.getText());
            }
        });
        builder.show();
    }

    private void getConfirmGoodsList(){
        // The query identifies each good only by spec id and defect flag. Batch and expiry are
        // added only when submitting.
        final List<Map<String, Object>> paramList = new ArrayList<>();
        for (PositionCheckGoodsDetail good : confirmGoodList) {
            Map<String, Object> param = new HashMap<>();
            param.put("spec_id", good.getSpecId());
            param.put("defect", good.isDefect());
            paramList.add(param);
        }

        showNetworkRequestDialog(true);
        // The lambda parameter shadows the field, so the server's reply, not the parsed argument,
        // becomes the displayed list.
        api().stock().queryQcResultByGoods(app.getWarehouseId(), paramList, (byte)checkType).done(confirmGoodList -> {
            showNetworkRequestDialog(false);
            // A null or empty reply leaves the parsed list in the field, sets no adapter and tells
            // the user aloud that choosing is finished.
            if(confirmGoodList == null || confirmGoodList.size() == 0)
                showAndSpeak(getStringRes(R.string.position_check_f_choose_goods_finished));
            else{
                this.confirmGoodList = confirmGoodList;
                mAdapter = new PositionCheckManageAdapter(this.confirmGoodList, mGoodsShowMask, PositionCheckSubmitFragment.this);
                mAdapter.setShowImg(app.getBoolean("show_image", true));
                mAdapter.showBatchAndExpire(app.getBoolean("batch_key", true),
                        app.getBoolean("expire_key", true));
                lvCheckGoodsList.setAdapter(mAdapter);
            }
        });
    }

    @Click(R.id.check_button)
    public void goToCheck(){
        List<PositionCheckGoodsDetail> checkedGoodList = new ArrayList<>();
        for (PositionCheckGoodsDetail good : confirmGoodList) {
            if(good.isChecked())
                checkedGoodList.add(good);
        }
        // When nothing is ticked, the user is asked whether to submit everything, and declining
        // sends nothing.
        if(checkedGoodList.size() == 0){
            alert(getStringRes(R.string.position_check_f_all_submit_clear_check_tag), true, isSure -> {
                if (isSure)
                    submitCheckInfo(confirmGoodList);
            });
        }
        else
            submitCheckInfo(checkedGoodList);
    }

    @ItemLongClick(R.id.check_goods_list)
    void showPositionInfo(int position){
        // The list position indexes confirmGoodList directly, which holds because the adapter
        // shows that same list.
        PositionCheckGoodsDetail positionCheckGoodsDetail = confirmGoodList.get(position);
        // The progress dialog is hidden in showPositionDialog once the reply arrives.
        showNetworkRequestDialog(true);
        api().stock().queryPositionStockBySpecId(app.getWarehouseId(), positionCheckGoodsDetail.getSpecId(), positionCheckGoodsDetail.isDefect())
                .done(checkGoodsPositionInfo -> showPositionDialog(checkGoodsPositionInfo));
    }

    private void showPositionDialog(CheckGoodsPositionInfo checkGoodsPositionInfo){
        showNetworkRequestDialog(false);
        DisplayMetrics d = getResources().getDisplayMetrics();
        // The dialog takes 80% of each screen dimension; for example, 1080×1920 pixels gives
        // 864×1536.
        int screenWidth = (int)(d.widthPixels * 0.8); //设置宽度
        int screenHeight = (int)(d.heightPixels * 0.8); //设置高度
        ShowPositionDialog inputDialog = new ShowPositionDialog(getContext(), screenWidth, screenHeight, checkGoodsPositionInfo.getPositionList());
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.show();
    }

    private void submitCheckInfo(List<PositionCheckGoodsDetail> checkGoodList){
        final List<Map<String, Object>> paramList = new ArrayList<>();
        for (PositionCheckGoodsDetail good : checkGoodList) {
            Map<String, Object> param = new HashMap<>();
            param.put("spec_id", good.getSpecId());
            param.put("defect", good.isDefect());
            // Unlike the query, each submitted good also carries its batch id and expiry date.
            param.put("batch_id", good.getBatchId());
            param.put("expire_date", good.getExpireDate());
            paramList.add(param);
        }

        showNetworkRequestDialog(true);
        api().stock().comfirmQcResult(app.getWarehouseId(), paramList, remark, (byte)checkType).done(result -> {
            showNetworkRequestDialog(false);
            // Runs before the result check, so addOp receives "501" for every completed call,
            // including one whose result is 0.
            DCDBHelper.getInstants(getContext(), app).addOp("501");
            // A result of 0 leaves the list untouched. Otherwise, if every row was sent, the
            // screen pops back to the STOCK_POSITION_CHECK entry. This branch also covers the
            // no-tick case, where checkGoodList is the same object as confirmGoodList.
            if(result.intValue() != 0){
                if(checkGoodList.size() == confirmGoodList.size()){
                    FragmentContainerActivity container = getContainer();
                    if (container != null) {
                        container.popupFragment("STOCK_POSITION_CHECK",0);
                    }
                }
                else{
                    // Removes each submitted row from confirmGoodList by equality and empties
                    // checkGoodList as it goes. For example, with 5 rows and rows 2 and 4
                    // submitted, 3 rows remain and the adapter redraws them.
                    while(checkGoodList.size() > 0){
                        confirmGoodList.remove(checkGoodList.get(0));
                        checkGoodList.remove(0);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Back always pops to the STOCK_POSITION_CHECK entry and reports the press as handled,
        // even when no container is found.
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.popupFragment("STOCK_POSITION_CHECK",0);
        }
        return true;
    }
}
