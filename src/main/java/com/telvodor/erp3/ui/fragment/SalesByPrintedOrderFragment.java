/*
 * Fragment for picking a batch order by order. Each scanned order number calls
 * markStockoutPickedAndFetch with the zone, pick id and previous stockout id, and the returned
 * goods are expanded into one row per position, sorted by position sort number. prevStockoutId
 * carries the last fetched stockout from one call to the next. revertStockoutMap, seeded from the
 * batch's waiting order list, makes sure each stockout is counted only once toward the progress
 * shown in mTvOrderInfo. Long-pressing a row opens a single lack dialog; while it is open, a scan
 * confirms the lack only if it matches that row's position number, and the done menu item sends an
 * empty order number to finish the batch.
 */
package com.telvodor.erp3.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.common.Function;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.SalesByOrderAdapter;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.SoundPlayer;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

/**
 * 通道拣货
 */
@EFragment(R.layout.fragment_sales_by_printed_order)
public class SalesByPrintedOrderFragment extends BaseGoodsFragment {
	/**
	 * Holds the configuration read and written here (goods_info mask, showImage flag, saved zone)
	 * and supplies the warehouse id.
	 */
	@App
	Erp3Application app;

	@ViewById(R.id.sp_pick_zone)
	Spinner mPickZone;
	@ViewById(R.id.lv_big_order_detail)
	ListView mOrderDetailsView;
	@ViewById(R.id.tv_empty_view)
	TextView mEmptyView;
	@ViewById(R.id.tv_order_info)
	TextView mTvOrderInfo;

	/**
	 * The batch being picked. Its pick id and waiting order list are read in onInitUI, so it must
	 * be set before the view is created.
	 */
	@FragmentArg
	SalesPickData salesBatchPickOrder;
	/**
	 * Sent with every fetch and saved as big_order_pick_zone on each order scan.
	 */
	@FragmentArg
	int currentZoneId;

	SalesByOrderAdapter mAdapter;

	Menu menu;

	/**
	 * Stockout fetched by the last successful order scan. It is 0 before the first one and after a
	 * revert error names it, and it is sent with the next fetch.
	 */
	int prevStockoutId;
	int pickOrderId;

	SoundPlayer sounds;
    /**
     * Non-null only while the lack dialog is open; onScanBarcode relies on this to route scans to
     * lack confirmation.
     */
    public Dialog markLackDialog;
	/**
	 * Row chosen by the latest long press; markGoodsLack and the position check in onScanBarcode
	 * both act on it.
	 */
	SalesPickGoodsData currentGoods;

	/**
	 * Number of stockouts counted by checkPickEnd, shown as the numerator of the progress text.
	 */
	int currentIndex;
	String currentOrderNo;

	/**
	 * Each waiting order id maps to false until its stockout is first counted and to true
	 * afterwards, so each id raises currentIndex at most once.
	 */
	Map<Integer, Boolean> revertStockoutMap;

	/**
	 * Expanded and sorted list that backs the adapter; long-press positions index into it.
	 */
	List<SalesPickGoodsData> goodsList;

	@AfterViews
	void onInitUI() {
		setHasOptionsMenu(true);
		setTitle("通道拣货");

		prevStockoutId = 0;
		mGoodsShowMask = app.getInt("goods_info", 18);

		mOrderDetailsView.setEmptyView(mEmptyView);
		// The adapter starts with no data, so rows appear only after the first order scan sets
		// goodsList.
		mAdapter = new SalesByOrderAdapter(null, getActivity());
		mAdapter.setGoodsShowMask(mGoodsShowMask);
		mAdapter.setShowImage(app.getBoolean("showImage", true));
		mOrderDetailsView.setAdapter(mAdapter);

		sounds = SoundPlayer.getInstance(getActivity());

		pickOrderId = salesBatchPickOrder.getPickId();
		List<Integer> pickOrderIdList = salesBatchPickOrder.getWaitPickOrderList();
		revertStockoutMap = new HashMap<>();
		// Duplicate ids in the waiting list collapse into a single key, while the progress total
		// still uses the full list size.
		for (Integer id : pickOrderIdList) {
			revertStockoutMap.put(id, false);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_submit, menu);
		this.menu = menu;
		// Item ids 1 and 2 are the literal cases handled in onOptionsItemSelected, next to
		// action_done.
		menu.add(0, 1, 0, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
		menu.add(0, 2, 0, "条码输入").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
		menu.findItem(R.id.action_done).setVisible(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
            case 1:
                GoodsShowSettingActivity_.intent(SalesByPrintedOrderFragment.this).showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case R.id.action_done:
                // An empty order number makes getPickOrder finish the batch instead of loading
                // another order.
                getPickOrder("");
                break;
            case 2:
                showInputDialog();
                break;
        }
		// Every item is reported as handled, including ids that match no case.
		return true;
	}

	@OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
	void onGoodsShowSet() {
		mGoodsShowMask = app.getInt("goods_info", 18);
		mAdapter.setGoodsShowMask(mGoodsShowMask);
		mAdapter.setShowImage(app.getBoolean("showImage", true));
	}

	@Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
	void onScanBarcode(@Receiver.Extra("value") String barcode) {
	    // Scans are dropped entirely while isDialogShown reports an open dialog.
	    if(isDialogShown())
	        return;
		if(markLackDialog != null) {
		    String barcode_position = currentGoods.getPositionData().getPositionNo();
		    // The scan is compared with the selected row's position number, ignoring case. For
		    // example, scanning "a-01" for position "A-01" confirms the lack.
		    if(!barcode.equalsIgnoreCase(barcode_position)) {
                showAndSpeak("货位错误。");
                return;
            }
            // Dismissing the dialog fires the listener set in markLackDialog(Function), which
            // clears the field so later scans go back to order lookup.
            markGoodsLack();
		    markLackDialog.dismiss();
		    return;
        }

		// The zone is stored before fetching, whether or not the scan turns out to be a valid
		// order.
		app.putConfig("big_order_pick_zone", currentZoneId);
		getPickOrder(barcode);
	}

	private void getPickOrder(String orderNo) {
		api().pick().markStockoutPickedAndFetch(app.getWarehouseId(), currentZoneId, pickOrderId, prevStockoutId, orderNo)
				.done(pickStockoutData -> {
					// On success with an empty number the batch is finished: the list is left
					// unchanged and the container pops back to SALES_BATCH_PICK.
					if(TextUtils.isEmpty(orderNo)) {
						showAndSpeak("拣货完成。");
						FragmentContainerActivity container = getContainer();
						if(container != null)
							container.popupFragment("SALES_BATCH_PICK", 0);
					} else {
						// A null result or a null goods list leaves currentOrderNo, prevStockoutId
						// and the list untouched.
						if (pickStockoutData == null || pickStockoutData.getPickGoodsDataList() == null) {
							showAndSpeak("单据错误");
							return;
						}
						// This is set before checkPickEnd so that the progress text shows the
						// newly scanned order number.
						currentOrderNo = orderNo;

						// The success sound plays only when a previous stockout exists, so it is
						// silent for the first order.
						if(prevStockoutId != 0)
							sounds.play(SoundPlayer.SOUND_EXAM_SUCCESS);
						// Runs before prevStockoutId is overwritten. It counts the newly fetched
						// stockout if that stockout is in the waiting list and has not been
						// counted yet.
						checkPickEnd(pickStockoutData.getStockoutId());

						prevStockoutId = pickStockoutData.getStockoutId();
						goodsList = showAllPositionGoodsList(pickStockoutData.getPickGoodsDataList());
						mAdapter.setData(goodsList);
						mAdapter.notifyDataSetChanged();
					}
				})
				.fail(apiError -> {
					// A message of the form "wms.pick.order-reverted:<id>" is handled here. If the id
					// equals prevStockoutId, that value is reset to 0 so it is not sent again.
					// Otherwise the id is counted as ended.
					if(apiError.getMessage() != null && apiError.getMessage().startsWith("wms.pick.order-reverted:")) {
						String sPrevId = apiError.getMessage().substring("wms.pick.order-reverted:".length());
                        // The suffix must be a plain integer; otherwise parseInt throws
                        // NumberFormatException.
                        int prevId = Integer.parseInt(sPrevId);
                        if(prevId == prevStockoutId)
                            prevStockoutId = 0;
                        else
						checkPickEnd(prevId);
					}
				});
	}

	@ItemLongClick(R.id.lv_big_order_detail)
	public void markGoodsLackDialog(final int pos) {
		// markLackDialog returns null without calling this lambda when a dialog is already open,
		// so repeated long presses are ignored.
		markLackDialog(builder -> {
			// 缺货弹出框
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_elecpick_nobarcode_lack, null);
			view.findViewById(R.id.bt_no_barcode).setVisibility(View.GONE);//隐藏 无条码按钮
			// This local variable shadows the field; the field receives this same dialog as the
			// lambda's return value.
			final AlertDialog markLackDialog = builder.setCancelable(false).create();
			// pos indexes goodsList, which is the same list handed to the adapter in getPickOrder.
			currentGoods = goodsList.get(pos);
			markLackDialog.setView(view);
			String strInfo = "货品 " + GoodsInfoUtils.getInfo(mGoodsShowMask, currentGoods.getGoodsName(), currentGoods.getShortName(),
					currentGoods.getGoodsNo(), currentGoods.getSpecNo(), currentGoods.getSpecName(), currentGoods.getSpecCode(), currentGoods.getBarcode());
			TextView tvInfo = (TextView) view.findViewById(R.id.tv_goods_info);
			tvInfo.setText(strInfo);
			// cancel() also dismisses the dialog, so the dismiss listener clears the field
			// whichever button closes it.
			view.findViewById(R.id.bt_cancel).setOnClickListener(view1 -> markLackDialog.cancel());
			view.findViewById(R.id.bt_lack_goods).setOnClickListener(v -> {
				markGoodsLack();
				markLackDialog.dismiss();
			});

			markLackDialog.show();

			return markLackDialog;
		});
	}

	private void markGoodsLack() {
        // Sends the selected row's spec id, its defect flag as 1 or 0, and its position id under
        // the batch's pick id.
        api().pick().markSpecPicked(pickOrderId, currentGoods.getSpecId(), currentGoods.isDefect()?1:0,
                currentGoods.getPositionData().getPositionId(), 0, false, null)
                .done(aVoid -> {
                    // The row status is set to -1 only after the server call succeeds, and the
                    // list is then redrawn.
                    currentGoods.setPickStatus(-1);
                    mAdapter.notifyDataSetChanged();
                });
    }

	protected Promise<AlertDialog, Object, Double> markLackDialog(Function<AlertDialog.Builder, AlertDialog> dialogFunc) {
		// This guard keeps at most one lack dialog open; callers receive null instead of a
		// promise.
		if(markLackDialog != null)
			return null;

		markLackDialog = dialogFunc.apply(new AlertDialog.Builder(getActivity()));

		final Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
		// The promise resolves on dismiss, and the field is then cleared so the next long press
		// can open a new dialog.
		markLackDialog.setOnDismissListener(dialog -> {
			deferred.resolve((AlertDialog) markLackDialog);
			markLackDialog = null;
		});
		return deferred.promise();
	}

	private void showInputDialog() {
		// Typed barcodes follow the same path as scanned ones, including the lack-dialog check.
		inputBarcode().done(barcode -> onScanBarcode(barcode));
	}

	@Override
	public boolean onBackPressed() {
		// While a request is pending, the back press is consumed without asking the user anything.
		if (ErpServiceClient.hasPendingRequest()) {
			showAndSpeak("订单提交中，请稍后");
			return true;
		}
		alert("退出当前界面？", true, confirmed -> {
			if (confirmed) {
				FragmentContainerActivity container = getContainer();
				if (container != null) {
					container.popupFragment("SALES_BATCH_PICK", 0);
				}
			}
		});
		// Back is always consumed here; the screen is left only through the confirmation callback.
		return true;
	}
	public void refreshList(SalesPickGoodsData goodsData) {
		mAdapter.notifyDataSetChanged();
		if (goodsData != null) {
			scrollToGoods(goodsData);
		}
	}

	public void scrollToGoods(SalesPickGoodsData goodsData) {
		// Finds the row by equals in the adapter data, then marks it checked and scrolls to it.
		int index = mAdapter.getData().indexOf(goodsData);

		mOrderDetailsView.setItemChecked(index, true);
		mOrderDetailsView.smoothScrollToPosition(index);
	}

	/**
	 * Each goods entry is kept as its own row. While the entry's position list is non-empty, a
	 * clone is added whose position data is a clone of the first list entry, and that entry is
	 * then removed from the clone's list.
	 */
	private List<SalesPickGoodsData> showAllPositionGoodsList(List<SalesPickGoodsData> goodsList) {
		List<SalesPickGoodsData> tempGoodsList = new ArrayList<>();
		for (int i = 0; i < goodsList.size(); i++) {
			SalesPickGoodsData goodsData = goodsList.get(i);
			tempGoodsList.add(goodsData);
			if (goodsData.getPositionList() == null) {
				continue;
			}
			while (goodsData.getPositionList().size() > 0) {
				SalesPickGoodsData copyGoodsData = goodsData.clone();
				copyGoodsData.setPositionData(goodsData.getPositionList().get(0).clone());
				tempGoodsList.add(copyGoodsData);
				copyGoodsData.getPositionList().remove(0);
			}
		}
		for (SalesPickGoodsData goodsData : tempGoodsList) {
			// Rows at the special temporary position get the sort number "z", which places them
			// after any sort numbers that compare lower as strings, such as those starting with a
			// digit or an uppercase letter.
			if(goodsData.getPositionData().getPositionId() == PositionInfo.SPECIAL_PD_TEMP) {
				goodsData.getPositionData().setSortNo("z");
			}
		}
		// This is a plain string comparison, so "10" sorts before "9".
		Collections.sort(tempGoodsList, (lhs, rhs) -> lhs.getPositionData().getSortNo().compareTo(rhs.getPositionData().getSortNo()));
		return tempGoodsList;
	}

	private void checkPickEnd(int stockoutId) {
        // Ids that are not in the waiting list, including 0, are ignored.
        if(!revertStockoutMap.containsKey(stockoutId))
            return;
		boolean isEnd = revertStockoutMap.get(stockoutId);
		if(!isEnd) {
			revertStockoutMap.put(stockoutId, true);
			currentIndex++;
			// Shows the order number followed by count / total, where total is the waiting list
			// size. For example, with 5 waiting orders the second counted stockout shows 2 / 5.
			mTvOrderInfo.setText(currentOrderNo + "    （" + currentIndex + " / " + salesBatchPickOrder.getWaitPickOrderList().size() + "）");
		}
	}

}
