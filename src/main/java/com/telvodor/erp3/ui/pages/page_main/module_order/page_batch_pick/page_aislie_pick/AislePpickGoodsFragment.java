/*
 * Runs aisle picking for one pick order. Each scanned barcode is sent to the server with the
 * stockout shown last, and the reply replaces the list with that order's goods: one row per
 * storage position, sorted by position sort number. Progress counts orders from the waiting list.
 * A long press opens a mark-lack dialog; while it is open, the next scan must match the selected
 * goods' position before lack is reported. The done item sends an empty barcode, which ends
 * picking and returns to the order-fetch screen.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_aislie_pick;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.common.Function;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

@EFragment(R.layout.fragment_sales_by_printed_order)
public class AislePpickGoodsFragment extends BaseGoodsFragment {

    //区域Id
    @FragmentArg
    int currentZoneId;
    @FragmentArg
    SalesPickData salesPickOrder;

    @ViewById(R.id.lv_big_order_detail)
    ListView lvOrderDetails;
    @ViewById(R.id.tv_empty_view)
    TextView tvEmptyView;
    @ViewById(R.id.tv_order_info)
    TextView tvOrderInfo;

    @App
    Erp3Application mApp;

    private Menu mMenu;
    private AislePickGoodsAdapter mAdapter;
    private SalesPickGoodsData mCurrentGoods;
    private String mRequestId;
    private Dialog mMarkLackDialog;
    private int mPickOrderId;
    private SoundPlayer mSounds;
    private String mCurrentOrderNo;
    /**
     * Maps each waiting stockout id to whether it is already counted in the progress text; ids
     * outside this map are never counted.
     */
    private Map<Integer, Boolean> mRevertStockOutMap;
    private int mCurrentIndex;
    /**
     * Id of the stockout shown last, sent with the next request; 0 means none yet, or that it was
     * reverted.
     */
    private int mPreStockOutId;
    private List<SalesPickGoodsData> lvGoodsList;


    /**
     * Runs once the views are injected. It reads the display mask and image flag from app config,
     * attaches an empty adapter that getPickOrder later fills, and marks each waiting stockout as
     * not yet counted. salesPickOrder must be supplied as an argument, since its pick id and
     * waiting list are read here. Duplicate waiting ids collapse into one map entry.
     */
    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.pick_f_channel_pick_goods));
        mPreStockOutId = 0;
        mGoodsShowMask = mApp.getInt("goods_info", 0x12);
        lvOrderDetails.setEmptyView(tvEmptyView);
        mAdapter = new AislePickGoodsAdapter(null, this);
        mAdapter.setGoodsShowMask(mGoodsShowMask);
        mAdapter.setShowImage(mApp.getBoolean("show_image", true));
        lvOrderDetails.setAdapter(mAdapter);
        mSounds = SoundPlayer.getInstance(getActivity());
        mPickOrderId = salesPickOrder.getPickId();//拣货单ID
        List<Integer> waitPickOrderList = salesPickOrder.getWaitPickOrderList();

        mRevertStockOutMap = new HashMap<>();
        for (Integer waitPickOrder : waitPickOrderList) {
            mRevertStockOutMap.put(waitPickOrder, false);
        }

        mRequestId = UUID.randomUUID().toString();
        //开始拣货
        DCDBHelper.getInstants(getContext(), mApp).addOp("471");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        mMenu = menu;
        // Items 1 and 2 are added in code, so onOptionsItemSelected matches them by these literal
        // ids alongside the done item's resource id.
        menu.add(0, 1, 0, getStringRes(R.string.goods_show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, getStringRes(R.string.scan_f_input_barcode)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.findItem(R.id.action_done).setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                //设置货品显示
                GoodsShowSettingActivity_
                        .intent(this)
                        .showImage(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;

            // An empty barcode is the completion signal: getPickOrder then pops back instead of
            // loading a list.
            case R.id.action_done:
                //全部拣完
                getPickOrder("");
                break;

            case 2:
                //手动录入
                showInputDialog();
                break;
        }
        return true;
    }

    @OnActivityResult(0x12)
    void onGoodsShowSet() {
        // Re-reads what the display-settings screen saved; the default 18 equals the 0x12 used in
        // onInitUI.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mAdapter.setGoodsShowMask(mGoodsShowMask);
        mAdapter.setShowImage(mApp.getBoolean("show_image", true));
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", registerAt = Receiver.RegisterAt.OnResumeOnPause, local = true)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (isDialogShown()) return;

        // While the mark-lack dialog is open, a scan is a position check. It must equal the
        // selected goods' position number, ignoring case. A match reports the lack and dismisses
        // the dialog, whose dismiss listener clears mMarkLackDialog.
        if (mMarkLackDialog != null) {
            if (!barcode.equalsIgnoreCase(mCurrentGoods.getPositionData().getPositionNo())) {
                showAndSpeak(getStringRes(R.string.position_f_positon_error));
                return;
            }

            markGoodsLack();
            mMarkLackDialog.dismiss();
            return;
        }

        mApp.putConfig("big_order_pick_zone", currentZoneId);
        getPickOrder(barcode);
    }

    private void getPickOrder(String barcode) {
        showNetworkRequestDialog(true);
        // The previous stockout id travels with the barcode, and the reply's stockout id becomes
        // the new previous id, so each request carries the one displayed before it.
        api().pick().markStockoutPickedAndFetch(mApp.getWarehouseId(), currentZoneId, mPickOrderId, mPreStockOutId, barcode)
            .done(data -> {
                showNetworkRequestDialog(false);
                if (TextUtils.isEmpty(barcode)) {
                    //拣货完成
                    showAndSpeak(getStringRes(R.string.pick_f_pick_completed));
                    FragmentContainerActivity container = getContainer();
                    if (container != null) {
                        container.popupFragment("SalesPickFetchOrderFragment", 0);
                    }
                    return;
                }

                if (data == null || data.getPickGoodsDataList() == null) {
                    showAndSpeak(getStringRes(R.string.order_error));
                    return;
                }

                // Must be set before checkPickEnd, which formats the order number into the
                // progress text.
                mCurrentOrderNo = barcode;

                // No success sound on the first scan, when there is no previous stockout yet.
                if (mPreStockOutId != 0) {
                    mSounds.play(SoundPlayer.SOUND_EXAM_SUCCESS);
                }
                // Runs before mPreStockOutId is overwritten, and counts the newly returned
                // stockout once if it is in the waiting list.
                checkPickEnd(data.getStockoutId());
                mPreStockOutId = data.getStockoutId();

                lvGoodsList = showAllPositionGoodsList(data.getPickGoodsDataList());
                mAdapter.setData(lvGoodsList);
                mAdapter.notifyDataSetChanged();
            }).fail(e -> {
            if (e.getMessage() == null) {
                return;
            }
            String code = e.getMessage();
            // A message such as "wms.pick.order-reverted:57" yields stockout 57. If that is the
            // stockout shown last, the previous id is reset to 0, so the next request sends none
            // and plays no success sound. Any other reverted id is counted toward progress.
            if (code.startsWith("wms.pick.order-reverted:")) {
                int stockoutId = Integer.parseInt(code.substring("wms.pick.order-reverted:".length()));

                if (stockoutId == mPreStockOutId) {
                    mPreStockOutId = 0;
                    return;
                }

                checkPickEnd(stockoutId);
            }
        });
    }

    @ItemLongClick(R.id.lv_big_order_detail)
    public void markGoodsLackDialog(final int position) {
        // Opens the lack dialog for the long-pressed row, which also becomes mCurrentGoods so the
        // next scan is checked against its position. The dialog cannot be cancelled by touch or
        // the back key, only by its cancel icon, and cancelling dismisses it, which resets
        // mMarkLackDialog.
        markLackDialog(builder -> {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_elecpick_nobarcode_lack, null);
            view.findViewById(R.id.btn_no_barcode).setVisibility(View.GONE);
            view.findViewById(R.id.ck_contain_current_goods).setVisibility(View.GONE);
            AlertDialog dialog = builder.setCancelable(false).create();
            mCurrentGoods = lvGoodsList.get(position);
            dialog.setView(view);
            String info = String.format(
                    getStringRes(R.string.pick_f_goods_details_text),
                    GoodsInfoUtils.getInfo(mGoodsShowMask, mCurrentGoods.getGoodsName(), mCurrentGoods.getShortName(),
                            mCurrentGoods.getGoodsNo(), mCurrentGoods.getSpecNo(), mCurrentGoods.getSpecName(),
                            mCurrentGoods.getSpecCode(), mCurrentGoods.getBarcode())
            );
            ((TextView) view.findViewById(R.id.tv_goods_info)).setText(info);
            view.findViewById(R.id.iv_cancel_remark).setOnClickListener(view1 -> dialog.cancel());
            dialog.show();

            return dialog;
        });
    }

    private void markGoodsLack() {
        mRequestId = UUID.randomUUID().toString();
        showNetworkRequestDialog(true);
        api().pick()
            .markGoodsPicked(mPickOrderId, mCurrentGoods.getMixedId(), mCurrentGoods.getPositionData().getPositionId(), 0, null, 0, false, null, null, mRequestId)
            .done(result -> {
                showNetworkRequestDialog(false);
                // A pick status of -1 makes the adapter paint this row in the lack colour on the
                // redraw below.
                mCurrentGoods.setPickStatus(-1);
                mAdapter.notifyDataSetChanged();
            }).fail(e -> {
            // Only a failure whose message contains the order-not-picking text leaves the screen;
            // other failures keep the list.
            if (e.getMessage() != null && e.getMessage().indexOf(getString(R.string.order_not_picking)) != -1) {
                FragmentContainerActivity container = getContainer();
                if (container != null) {
                    container.popupFragment("SalesPickFetchOrderFragment", 0);
                }
            }
        });
    }

    /**
     * Allows one dialog at a time: returns null when one is already open. Otherwise it stores the
     * built dialog and returns a promise that resolves with it on dismissal. The builder function
     * must create and show the dialog itself, since this method only attaches the dismiss
     * listener.
     */
    protected Promise<AlertDialog, Object, Double> markLackDialog(Function<AlertDialog.Builder, AlertDialog> dialogBuilder) {
        if (mMarkLackDialog != null) return null;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        mMarkLackDialog = dialogBuilder.apply(builder);

        final Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        mMarkLackDialog.setOnDismissListener(dialog -> {
            // Cleared after resolving, so the next long press or scan sees no open dialog.
            deferred.resolve((AlertDialog) mMarkLackDialog);
            mMarkLackDialog = null;
        });

        return deferred.promise();
    }

    // 手动录入货号 dialog
    private void showInputDialog() {
        // Typed barcodes go through onScanBarcode, so they pass the same lack-dialog check as
        // scans.
        inputBarcode()
                .done(barcode -> onScanBarcode(barcode));
    }

    @Override
    public boolean onBackPressed() {
        // Leaving is blocked while a request is pending. The back press is always consumed, and
        // only a confirmed exit pops the fragment.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(R.string.pick_f_order_is_submitting_and_wait));
            return true;
        }

        alert(getStringRes(R.string.exit_query), true, confirmed -> {
            if (confirmed) {
                FragmentContainerActivity container = getContainer();
                if (container != null) {
                    container.popupFragment("SalesPickFetchOrderFragment", 0);
                }
            }
        });
        return true;
    }

    /**
     * 刷新列表
     */
    public void refreshList(SalesPickGoodsData currentGoods) {
        mAdapter.notifyDataSetChanged();
        //滚动到当前商品
        if (currentGoods != null) {
            scrollToGoods(currentGoods);
        }
    }

    /**
     * 滚动到当前商品的位置
     */
    public void scrollToGoods(SalesPickGoodsData data) {

        // The row is found with indexOf, so matching relies on SalesPickGoodsData.equals.
        List<SalesPickGoodsData> datas = mAdapter.getData();
        int index = datas.indexOf(data);
        lvOrderDetails.setItemChecked(index, true);
        lvOrderDetails.smoothScrollToPosition(index);
    }


    /**
     * Expands each goods into one row per storage position, then sorts. For example, goods A at
     * position P1 with positionList [P2, P3] gives three rows: A at P1, then clones at P2 and P3.
     */
    private List<SalesPickGoodsData> showAllPositionGoodsList(List<SalesPickGoodsData> list) {
        List<SalesPickGoodsData> expandedRows = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SalesPickGoodsData data = list.get(i);
            expandedRows.add(data);
            if (data.getPositionList() == null) {
                continue;
            }
            // Each pass adds a clone for the head position and removes that head through the
            // clone's list. The condition reads the original's list, so the loop ends only when
            // both refer to the same list.
            while (data.getPositionList().size() > 0) {
                SalesPickGoodsData newData = data.clone();
                //给新的data设置PositionData，排序，最后展
                newData.setPositionData(data.getPositionList().get(0).clone());
                expandedRows.add(newData);
                newData.getPositionList().remove(0);
            }
        }
        for (SalesPickGoodsData data : expandedRows) {
            // Rows at the temporary position get sort number "z", which compares after digits and
            // capital letters, so they sit behind such sort numbers.
            if (data.getPositionData().getPositionId() == PositionInfo.SPECIAL_PD_TEMP) {
                data.getPositionData().setSortNo("z");
            }
        }
        // Collections.sort is stable, so rows with equal sort numbers keep their expansion order.
        Collections.sort(expandedRows, (o1, o2) -> {
            return o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo());
        });
        return expandedRows;
    }

    /**
     * Counts a stockout at most once, and only if it was in the waiting list, then shows the order
     * number, the count and the total. With three waiting stockouts, the first new one makes the
     * count 1 against a total of 3; a repeated id changes nothing.
     */
    private void checkPickEnd(int stockOutId) {
        if (!mRevertStockOutMap.containsKey(stockOutId)) {
            return;
        }
        if (!mRevertStockOutMap.get(stockOutId)) {
            mRevertStockOutMap.put(stockOutId, true);
            mCurrentIndex++;
            tvOrderInfo.setText(
                    String.format(
                            getStringRes(R.string.pick_f_logistics_no_and_pick_progress),
                            mCurrentOrderNo,
                            mCurrentIndex,
                            salesPickOrder.getWaitPickOrderList().size()
                    )
            );
        }
    }

}
