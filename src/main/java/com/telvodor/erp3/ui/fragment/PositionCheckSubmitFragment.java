/*
 * Submits count results for the goods chosen on the previous screen. It reuses the manage layout,
 * hides the filter row and relabels the two buttons as confirm and remark. The goods arrive as a
 * JSON argument, and their spec_id/defect pairs are requeried so the list reflects current server
 * data. Confirming sends the checked rows, or after a prompt all rows, with the remark. A full
 * submission pops back to the "STOCK_POSITION_CHECK" entry, and a partial one drops the sent rows
 * and stays. A long press shows the selected goods' stock per position in a dialog.
 */
package com.telvodor.erp3.ui.fragment;

import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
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
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.PositionCheckManageAdapter;
import com.telvodor.erp3.ui.dialog.ShowPositionDialog;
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
    @App
    Erp3Application app;
    @ViewById(R.id.check_goods_list)
    ListView lvCheckGoodsList;
    @ViewById(R.id.ll_type)
    LinearLayout mLlType;
    @ViewById(R.id.check_button)
    Button btConfirm;
    @ViewById(R.id.select_all)
    Button mBtSelectAll;

    /**
     * JSON array of goods set through the fragment builder and parsed once in onInitUi.
     */
    @FragmentArg
    String jsonConfirmGoods;

    /**
     * Starts as the parsed argument and is replaced by the server result; ListView positions index
     * into it, and submitted rows are removed from it in place.
     */
    List<PositionCheckGoodsDetail> confirmGoodList;
    PositionCheckManageAdapter mAdapter;

    /**
     * Sent with every submission; stays empty until the remark dialog sets it.
     */
    String remark = "";

    @AfterViews
    public void onInitUi() {
        setHasOptionsMenu(true);
        setTitle("清点处理");

        goodsShowMask = app.getInt("goods_info", 18);

        btConfirm.setText("确认清点");
        mBtSelectAll.setText("备注");
        // Hides the filter row, which this screen does not use.
        mLlType.setVisibility(View.GONE);

        confirmGoodList = JSON.parseArray(jsonConfirmGoods, PositionCheckGoodsDetail.class);

        getConfirmGoodsList();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
        menu.add(Menu.NONE, 1, 0, "货品显示")
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(18);
        }
        return true;
    }


    @OnActivityResult(18)
    void onGoodsShowSet() {
        goodsShowMask = app.getInt("goods_info", 18);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(goodsShowMask);
            mAdapter.setShowImg(app.getBoolean("showImage", true));
        }
    }

    @Click(R.id.select_all)
    public void inputRemark() {
        final ContainsEmojiEditText editText = new ContainsEmojiEditText(getActivity());
        editText.setText(remark);
        editText.setHint("请输入备注");
        editText.setHintTextColor(Color.parseColor("#FFAFB3AF"));
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        new AlertDialog.Builder(getActivity())
                .setTitle("备注")
                .setView(editText)
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    // Empty input leaves the previous remark unchanged, so the dialog can replace
                    // a remark but never clear it.
                    if(!TextUtils.isEmpty(editText.getText())) {
                        remark = String.valueOf(editText.getText());
                    }
                })
                .show();
    }

    private void getConfirmGoodsList() {
        List<Map<String, Object>> pairList = new ArrayList<>();
        // Each goods becomes a map with "spec_id" and "defect"; submitCheckInfo builds the same
        // shape.
        for (PositionCheckGoodsDetail goodsDetail : confirmGoodList) {
            Map<String, Object> map = new HashMap<>();
            map.put("spec_id", goodsDetail.getSpecId());
            map.put("defect", goodsDetail.isDefect());
            pairList.add(map);
        }

        api().stock().queryQcResultByGoods(app.getWarehouseId(), pairList).done(manageGoodsList -> {
            // An empty result is only announced; no adapter is set, so no rows appear.
            if (manageGoodsList == null || manageGoodsList.size() == 0) {
                showAndSpeak("选择货品已全部清点完毕。");
            } else {
                // The server list replaces the parsed one, and the adapter wraps this same
                // instance so later removals show after notifyDataSetChanged.
                confirmGoodList = manageGoodsList;
                mAdapter = new PositionCheckManageAdapter(confirmGoodList, goodsShowMask);
                mAdapter.setShowImg(app.getBoolean("showImage", true));

                lvCheckGoodsList.setAdapter(mAdapter);
            }
        });
    }

    @Click(R.id.check_button)
    public void goToCheck() {
        SparseBooleanArray checkedItems = lvCheckGoodsList.getCheckedItemPositions();

        List<PositionCheckGoodsDetail> withConfirmGoodList = new ArrayList<>();

        int count = checkedItems.size();
        for (int i = 0; i < count; ++i) {
            int pos = checkedItems.keyAt(i);
            // Positions mapped to false (unchecked after being checked) are skipped.
            if (checkedItems.get(pos)) {
                withConfirmGoodList.add(confirmGoodList.get(pos));
            }
        }

        // Nothing selected: offer to submit every listed goods
        if (withConfirmGoodList.size() == 0) {
            // Only a positive answer submits the whole list; cancelling sends nothing.
            alert("全部提交清零盘点？", true, isOK -> {
                if (isOK) {
                    submitCheckInfo(confirmGoodList);
                }
            });
        } else {
            submitCheckInfo(withConfirmGoodList);
        }
    }

    @ItemLongClick(R.id.check_goods_list)
    void showPositionInfo(final int position) {
        // The long-pressed position indexes confirmGoodList, whose spec id and defect flag select
        // the stock query.
        final PositionCheckGoodsDetail goodsDetail = confirmGoodList.get(position);
        api().stock().queryPositionStockBySpecId(app.getWarehouseId(), goodsDetail.getSpecId(), goodsDetail.isDefect())
                .done(info -> showPositionDialog(info));
    }

    private void showPositionDialog(CheckGoodsPositionInfo info) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dialog takes 80% of each screen dimension, for example 864 by 1536 pixels on a 1080
        // by 1920 display.
        int w = (int) (dm.widthPixels * 0.8);
        int h = (int) (dm.heightPixels * 0.8);
        ShowPositionDialog dialog = new ShowPositionDialog(getContext(), w, h, info.getPositionList());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void submitCheckInfo(final List<PositionCheckGoodsDetail> tempList) {
        List<Map<String, Object>> pairList = new ArrayList<>();
        for (PositionCheckGoodsDetail goodsDetail : tempList) {
            Map<String, Object> map = new HashMap<>();
            map.put("spec_id", goodsDetail.getSpecId());
            map.put("defect", goodsDetail.isDefect());
            pairList.add(map);
        }
        // Results are only applied when the returned count is non-zero; a zero count changes
        // nothing on screen.
        api().stock().comfirmQcResult(app.getWarehouseId(), pairList, remark).done(count -> {
            if (count != 0) {
                // Equal sizes mean every row was sent, for example all 5 checked out of 5, or the
                // whole list after the prompt, so the screen pops back to the
                // "STOCK_POSITION_CHECK" entry.
                if (tempList.size() == confirmGoodList.size()) {
                    FragmentContainerActivity container = getContainer();
                    if (container != null) {
                        container.popupFragment("STOCK_POSITION_CHECK", 0);
                    }
                } else {
                    // Removes each sent row from the list by object match and empties tempList in
                    // the process; for example 2 checked of 5 leaves 3 rows.
                    while (tempList.size() > 0) {
                        confirmGoodList.remove(tempList.get(0));
                        tempList.remove(0);
                    }

                    // Clears choices because the removals shift positions, so old checked indices
                    // would now point at other rows.
                    lvCheckGoodsList.clearChoices();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Back always pops to the "STOCK_POSITION_CHECK" entry instead of the manage screen, and
        // returning true reports the press as handled.
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.popupFragment("STOCK_POSITION_CHECK", 0);
        }
        return true;
    }
}
