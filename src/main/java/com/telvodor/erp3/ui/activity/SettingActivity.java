/*
 * Settings screen that shows stored boolean options as check boxes and writes them back on save.
 * onInitUI runs once the views are bound: it loads each key from the application config with its
 * own default and shows the chosen device model from a cached JSON string. Tapping the device
 * label opens SelectEquipmentActivity with request code 20, and the result handler re-reads the
 * cache and refreshes the label. Saving writes each box to the key it was loaded from, speaks a
 * confirmation and closes with RESULT_OK.
 */
package com.telvodor.erp3.ui.activity;

import android.text.TextUtils;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.PdaDevice;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_setting)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class SettingActivity extends BaseActivity{

	@ViewById(R.id.epicklist_sort_speak)
	CheckBox epicklistSortSpeak;

	@ViewById(R.id.show_goods_info)
	CheckBox showGoodsInfo;

	@ViewById(R.id.position_check_sort)
	CheckBox positionCheckSort;

	@ViewById(R.id.chk_position_stock_check)
	CheckBox mPositionStockCheck;

	@ViewById(R.id.receive_basket_scan)
	CheckBox mReceiveBasketScan;	//是否启用收货筐扫描校验

	@ViewById(R.id.quality_scan)
	CheckBox mQualityScan;	//是否启用入残品框扫描

	@ViewById(R.id.ck_exchange_basket_scan)
	CheckBox mExcahngeBasketScan;	//是否启用换框框扫描

	@ViewById(R.id.ck_add_basket_scan)
	CheckBox mAddBasketScan;	//是否启用加单筐扫描

	@ViewById(R.id.tv_equipment_select)
	TextView mTvEpuipmentInfo;

	@ViewById(R.id.ck_speak_goods_name)
	CheckBox mCkSpeakGoodsName;	//播报商品名称

	@App
	Erp3Application app;

	@AfterViews
	void onInitUI() {
		initToolbar();
		setTitle("系统设置");
		initView();
	}

	private void initView() {
		// Defaults apply when a key was never saved: five options start checked and four
		// unchecked. Saving stores whatever is shown, so an untouched default becomes an explicit
		// stored value.
		showGoodsInfo.setChecked(app.getBoolean("pick_show_goods_info", false));
		epicklistSortSpeak.setChecked(app.getBoolean("pick_electrict_sort_speak", false));
		positionCheckSort.setChecked(app.getBoolean("position_check_sort", true));
		mPositionStockCheck.setChecked(app.getBoolean("position_stock_check", false));
		mReceiveBasketScan.setChecked(app.getBoolean("receive_basket_scan", true));
		// mQualityScan is paired with the key return_stockin_scan, both here and in onSaveSetting.
		mQualityScan.setChecked(app.getBoolean("return_stockin_scan", true));
		mExcahngeBasketScan.setChecked(app.getBoolean("exchange_basket_scan", true));
		mAddBasketScan.setChecked(app.getBoolean("add_basket_scan", true));
		mCkSpeakGoodsName.setChecked(app.getBoolean("pick_speak_goods_name", false));

		String equipmentInfo = app.getStringCached("equipment_barcode_info", "");
		// With no cached device the label keeps its layout text. Otherwise it reads 设备型号选择(X) when
		// the model is X, or just the bare prefix when the model is empty.
		if (!TextUtils.isEmpty(equipmentInfo)) {
			PdaDevice device = JSON.parseObject(equipmentInfo, PdaDevice.class);
			mTvEpuipmentInfo.setText("设备型号选择" + (TextUtils.isEmpty(device.getMobileType()) ? "" : ("(" + device.getMobileType() + ")")));
		}
	}

	@Click(R.id.tv_equipment_select)
	void onEquipmentSelected() {
		// Request code 20 must match the @OnActivityResult value below, or the label will not
		// refresh.
		SelectEquipmentActivity_.intent(this).startForResult(20);
	}

	@OnActivityResult(20)
	public void onSelectedEquipment() {
		String equipmentInfo = app.getStringCached("equipment_barcode_info", "");
		if (!TextUtils.isEmpty(equipmentInfo)) {
			PdaDevice device = JSON.parseObject(equipmentInfo, PdaDevice.class);
			mTvEpuipmentInfo.setText("设备型号选择" + (TextUtils.isEmpty(device.getMobileType()) ? "" : ("(" + device.getMobileType() + ")")));
		}
	}

	@Click(R.id.bt_save)
	void onSaveSetting() {
		app.putConfig("pick_electrict_sort_speak", epicklistSortSpeak.isChecked());
		app.putConfig("pick_show_goods_info", showGoodsInfo.isChecked());
		app.putConfig("position_check_sort", positionCheckSort.isChecked());
		app.putConfig("position_stock_check", mPositionStockCheck.isChecked());
		app.putConfig("receive_basket_scan", mReceiveBasketScan.isChecked());
		app.putConfig("return_stockin_scan", mQualityScan.isChecked());
		app.putConfig("exchange_basket_scan", mExcahngeBasketScan.isChecked());
		app.putConfig("add_basket_scan", mAddBasketScan.isChecked());
		app.putConfig("pick_speak_goods_name", mCkSpeakGoodsName.isChecked());

		showAndSpeak(app, "保存成功");
		// Returns RESULT_OK to any caller that started this screen for a result.
		setResult(RESULT_OK);
		finish();
	}
}
