/*
 * Shows a small list of three fixed goods sources and returns the user's pick to the caller as a
 * PositionInfo. Tapping a row builds a PositionInfo whose recId is a special constant chosen by
 * the row index. A scanned barcode is instead looked up in the current warehouse through the API.
 * Both paths end in finishChoose, which returns RESULT_OK with the info under "position_info" and
 * closes the screen. When showPositionInput is true, the position input row is hidden and scans
 * are ignored.
 */
package com.telvodor.erp3.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.ui.widget.ClearEditView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_goods_source)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class GoodsSourceActivity extends BaseActivity {

	@App
	Erp3Application app;
	
	@ViewById(R.id.list_view)
	ListView mListView;
	
	@ViewById(R.id.position_no)
	ClearEditView mPosition;
	
	@Extra("showPositionInput")
	boolean showPositionInput ;
	
	@ViewById(R.id.position_input)
	LinearLayout positionInput;
	
	List<String> goodsSource;
	
	@AfterViews
	public void onInit() {
		ActivityUtils.setWidth(this, 0.8);
		mPosition.setText("");
		// The order of these entries matters, because onItemClick maps list index 0, 1 and 2 to
		// its matching recId constants.
		goodsSource = new ArrayList<String>();
		goodsSource.add("销退暂存");
		goodsSource.add("其他未上架");
		goodsSource.add("采购未上架");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_string, goodsSource);
		mListView.setAdapter(adapter);
		//是否显示输入货位
		if(showPositionInput){
			positionInput.setVisibility(View.GONE);
		}
	}
	
	@ItemClick(R.id.list_view)
	public void onItemClick(int position) {
		PositionInfo info = new PositionInfo();
		// The chosen row's label becomes positionNo, so the caller receives the text that was
		// shown.
		info.setPositionNo(goodsSource.get(position));
		// For example, tapping the second row (position 1) sets recId to SPECIAL_OTHER_OFFSHELF.
		switch(position){
		case 0:
			info.setRecId(PositionInfo.SPECIAL_REFUND_OFFSHELF);
			break;
		case 1:
			info.setRecId(PositionInfo.SPECIAL_OTHER_OFFSHELF);
			break;
		case 2:
			info.setRecId(PositionInfo.SPECIAL_PURCHASE_OFFSHELF);
			break;
		case 3:
			info.setRecId(0);
			break;
		}
		finishChoose(info);
	}

	@Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt=Receiver.RegisterAt.OnResumeOnPause)
	void onScanBarcode(@Receiver.Extra("value") String barcode){
		// Scans are dropped while the input row is hidden by the same flag.
		if(showPositionInput){
			 return;
		 }
		// Only a successful lookup is handled; if it does not succeed, the screen stays open and
		// nothing is returned.
		api().base().getPositionByNo(app.getWarehouseId(), barcode)
		.done(p -> {
				mPosition.setText(p.getPositionNo());
				finishChoose(p);
				});
	}
	
	private void finishChoose(PositionInfo p) {
		Intent data = new Intent();
		// putExtra accepts this only because PositionInfo is Parcelable or Serializable. Callers
		// read it back under the "position_info" key.
		data.putExtra("position_info", p);
		setResult(RESULT_OK, data);
		finish();
	}
	
	
	
}
