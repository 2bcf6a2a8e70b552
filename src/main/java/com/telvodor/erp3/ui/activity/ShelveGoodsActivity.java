/*
 * Shows a list of supply order details and lets the user pick one, by tapping a row or scanning a
 * barcode, then returns it to the caller as the result. A scan first matches the barcode against
 * the list. If nothing matches, it asks the stock API to resolve the barcode in the given
 * warehouse and matches the returned spec id instead. The chosen detail goes back under
 * shelve_goods, with a down quantity set by the match path and a pack number in only one case.
 */
package com.telvodor.erp3.ui.activity;

import android.content.Intent;
import android.view.Window;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.ui.adapter.ShelveGoodsAdapter;

import java.util.ArrayList;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_shelve_goods)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class ShelveGoodsActivity extends BaseActivity {

	@ViewById(R.id.shelve_list)
	ListView mShelveList;

	@Extra
	short warehouseId;

	@Extra
	ArrayList<SalesSupplyOrderDetail> shelveGoodsList;

	@Extra
	int goodsShowMask;

	ShelveGoodsAdapter mAdapter;

	@App
	Erp3Application app;

	@AfterViews
	void onInitUI(){
		ActivityUtils.setWidth(this, 0.8);

		// On a repeat call the existing adapter is reused instead of creating another, and the
		// display settings are reapplied either way.
		if (mAdapter == null) {
			mAdapter = new ShelveGoodsAdapter(shelveGoodsList);
		} else {
			mAdapter.clear();
		}
		mAdapter.setGoodsShowMask(goodsShowMask);
		mAdapter.setShowImage(app.getBoolean("showImage", true));
		mShelveList.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Listens only between onResume and onPause, so scans made while the screen is hidden are not
	 * handled here.
	 */
	@Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
	void onScanBarcode(@Receiver.Extra("value") String barcode) {
		SalesSupplyOrderDetail detail = StreamSupport.stream(shelveGoodsList).filter(salesSupplyOrderDetail -> barcode.equals(salesSupplyOrderDetail
				.getBarcode())).findAny().orElse(null);
		if (detail != null) {
			// A direct barcode match returns the row with down count 0 and no pack number.
			detail.setDownNum(0);
			finish(detail, null);
			return ;
		}
		api().stock().smartScanIn(warehouseId, barcode)
				.done(list -> {
					// Uses the first returned entry. Its spec id must belong to a listed row;
					// otherwise an error is spoken and the screen stays open.
					SmartGoodsInfo smartGoodsInfo = list.get(0);
					int specId = smartGoodsInfo.getSpecId();
					SalesSupplyOrderDetail salesSupplyOrderDetail = StreamSupport.stream(shelveGoodsList).filter(deit -> deit.getSpecId() == specId)
							.findAny().orElse(null);
					if (salesSupplyOrderDetail == null) {
						showAndSpeak("错误货品");
					} else {
						byte type = smartGoodsInfo.getScanType();
						// Scan type 1 returns the contained quantity plus the scanned barcode as
						// pack_no. Type 4 returns the quantity without a pack number, and any
						// other type returns 0.
						if (type == 1) {
							salesSupplyOrderDetail.setDownNum(smartGoodsInfo.getContainNum());
							finish(salesSupplyOrderDetail, barcode);
						} else if (type == 4) {
							salesSupplyOrderDetail.setDownNum(smartGoodsInfo.getContainNum());
							finish(salesSupplyOrderDetail, null);
						} else {
							salesSupplyOrderDetail.setDownNum(0);
							finish(salesSupplyOrderDetail, null);
						}
					}
				});
	}

	private void finish(SalesSupplyOrderDetail detail, String packNo) {
		Intent intent = new Intent();
		intent.putExtra("shelve_goods", detail);
		// pack_no is null except for scan type 1.
		intent.putExtra("pack_no", packNo);
		setResult(RESULT_OK, intent);
		finish();
	}

	@ItemClick(R.id.shelve_list)
	public void onItemClick(final int position) {
		// Returns the tapped row unchanged, with no down count set and no pack number.
		finish(shelveGoodsList.get(position), null);
	}
}
