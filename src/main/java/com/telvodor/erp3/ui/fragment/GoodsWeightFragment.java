/*
 * Lets a user weigh a goods item on a Bluetooth scale and submit the weight against its spec. The
 * item can come from a scanned barcode or a typed one. onInitUI opens a fresh Bluetooth manager
 * and builds the scale parser from the config saved under "bluetooth_scale", then binds the last
 * saved device address if there is one. Barcodes from the search button or a local scan broadcast
 * are looked up and shown through setGoodsName, filtered by the goodsShowMask bits. Readings
 * arrive through readWeight and connection messages through onCallback, and submitGoodsWeight
 * needs a connection, a positive weight and a looked-up item.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.Scales;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.BluetoothManagerForWeigh;
import com.telvodor.erp3.utils.ElectronicScale;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_goods_weight)
public class GoodsWeightFragment extends BaseGoodsFragment implements BluetoothManagerForWeigh.BluetoothCallback, ElectronicScale.ReadListener {

	private static final BigDecimal THOUSAND = BigDecimal.valueOf(1000);

	@App
	Erp3Application app;

	BluetoothManagerForWeigh manager;

	@ViewById(R.id.weight_equipment)
	TextView mWeigtEqipment;
	@ViewById(R.id.tv_goods_barcode)
	ClearEditView mGoodsBarcode;
	@ViewById(R.id.bt_search)
	Button mBtSearch;

	@ViewById(R.id.goods_info)
	LinearLayout lineGoodsInfo;

	@ViewById(R.id.line_goods_no)
	LinearLayout lineGoodsNo;
	@ViewById(R.id.tv_goods_no)
	TextView mGoodsNo;

	@ViewById(R.id.line_spec_code)
	LinearLayout lineSpecCode;
	@ViewById(R.id.tv_spec_code)
	TextView mSpecCode;

	@ViewById(R.id.line_spec_name)
	LinearLayout lineSpecName;
	@ViewById(R.id.tv_spec_name)
	TextView mSpecName;

	@ViewById(R.id.line_spec_no)
	LinearLayout lineSpecNo;
	@ViewById(R.id.tv_spec_no)
	TextView mSpecNo;

	@ViewById(R.id.line_barcode)
	LinearLayout lineBarcode;
	@ViewById(R.id.tv_barcode)
	TextView mBarcode;

	@ViewById(R.id.line_goods_name)
	LinearLayout lineGoodsName;
	@ViewById(R.id.tv_goods_name)
	TextView mGoodsName;
	@ViewById(R.id.tv_goods_weight)
	TextView mGoodsWeight;

	/**
	 * Last reading from the scale divided by 1000. It is reset to zero after each successful
	 * submit, so no weight can be sent for the next item until a new reading arrives.
	 */
	BigDecimal readWeight;
	/**
	 * Set only by onCallback code 15 and cleared in onInitUI; submitGoodsWeight refuses to send
	 * while it is false.
	 */
	boolean isConnect;
	Scales currentScale;
	GoodsInfo currentGoods;
	/**
	 * Main-looper handler, so readWeight can update the weight TextView on the UI thread whatever
	 * thread calls it.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	ElectronicScale electronicScale;

	@AfterViews
	void onInitUI() {
		setHasOptionsMenu(true);
		setTitle("货品称重");
		isConnect = false;
		// onInitUI runs again each time the view is recreated, so any previous manager is closed
		// before a new one replaces it.
		if (manager != null) {
			manager.close();
		}
		manager = new BluetoothManagerForWeigh(this);
		lineGoodsInfo.setVisibility(View.GONE);
		// Default mask 18 is bits 2 and 0x10, which show the short name (falling back to the full
		// name) and the spec name, as decoded in setGoodsName.
		goodsShowMask = app.getInt("goods_info", 18);
		readWeight = BigDecimal.ZERO;

		initScales();
	}

	private void initScales() {
		String jsonStr = app.getStringCached("bluetooth_scale", "");
		// With no saved config, a default scale is built and persisted, so later reads of
		// "bluetooth_scale" here and in GoodsWeightSettingFragment find it.
		if (TextUtils.isEmpty(jsonStr)) {
			currentScale = new Scales();
			currentScale.setType(10);
			currentScale.setName("坤宏");
			currentScale.setCaptureId(2);
			currentScale.setSignId(1);
			currentScale.setPattern("([\\+\\-])\\s*([\\d\\.]+)\\s*kg\\r\\n");
			currentScale.setNegativeVal("-");
			currentScale.setRatio(1000.0);
			currentScale.setReversed(0);
			app.putConfig("bluetooth_scale", JSON.toJSONString(currentScale));
		} else {
			currentScale = JSON.parseObject(jsonStr, Scales.class);
		}

		electronicScale = new ElectronicScale(currentScale);
		electronicScale.setReadListener(this);

		// This is the address saved by onCallback code 11. An empty value skips binding and leaves
		// the user to pick a device via connectionScales.
		String device = app.getStringCached("bluetooth_scal_mac", "");
		if (isConnect) {
			device = "";
			mWeigtEqipment.setText("连接成功");
		}
		manager.setScale(electronicScale);
		if (!TextUtils.isEmpty(device) && !isConnect) {
			manager.bindDevice(device);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_title, menu);
		menu.add(0, 1, 0, "货品显示").setShowAsActionFlags(0);
		menu.add(0, 2, 0, "电子秤设置").setShowAsActionFlags(0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Ids 1 and 2 are the items added in onCreateOptionsMenu, and every id, handled or not, is
		// reported as consumed.
		switch (item.getItemId()) {
			case 1:
				// Request code 18 is matched by the @OnActivityResult(18) handler onGoodsShowSet.
				GoodsShowSettingActivity_.intent(this).startForResult(18);
				return true;
			case 2:
				GoodsWeightSettingFragment fragment = GoodsWeightSettingFragment_.builder().build();
				FragmentContainerActivity container = getContainer();
				container.replaceFragment(fragment, "GoodsWeightSettingFragment", null);
				return true;
			default:
				break;
		}
		return true;
	}

	@OnActivityResult(18)
	void onGoodsShowSet() {
		// Re-reads the mask and redraws the current item. setGoodsName ignores a null item, so
		// nothing appears before a lookup.
		goodsShowMask = app.getInt("goods_info", 18);
		setGoodsName(currentGoods);
	}

	@Click(R.id.weight_equipment)
	public void connectionScales() {
		manager.showSearchDeviceDialog(getContext());
	}

	@Click(R.id.next_goods)
	public void submitGoodsWeight() {

		// Checks run in order: connection, then a positive weight, then a looked-up item. The last
		// one fails silently with no spoken prompt.
		if (!isConnect) {
			showAndSpeak("请选择并连接蓝牙电子秤。");
			return;
		} else if (readWeight.compareTo(BigDecimal.ZERO) <= 0) {
			showAndSpeak("重量错误，请重新称重。");
			return;
		} else if (currentGoods == null) {
			return;
		}

		// On success all per-item state is cleared, so the next item starts with zero weight,
		// empty fields and a hidden info panel.
		api().other().updateGoodsWeight(currentGoods.getSpecId(), readWeight)
				.done(aVoid -> {
					showAndSpeak("提交成功。");
					lineGoodsInfo.setVisibility(View.GONE);
					currentGoods = null;
					readWeight = BigDecimal.ZERO;
					mGoodsBarcode.setText("");
					mGoodsWeight.setText("");
				});
	}

	@Click(R.id.bt_search)
	public void searchGoods() {
		if (TextUtils.isEmpty(mGoodsBarcode.getText())) {
			return;
		}

		// Sends typed text through the same lookup as a broadcast scan, then hides the keyboard
		// using the weight view's window token.
		onScanBarcode(String.valueOf(mGoodsBarcode.getText()));
		InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mGoodsWeight.getWindowToken(), 0);
	}

	@Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
	void onScanBarcode(@Receiver.Extra("value") String barcode) {
		// The query uses the trimmed barcode, but the untrimmed text is stored on the result and
		// shown in the barcode row.
		api().base().scanGoodsSpecs(barcode.trim())
				.done(goodsInfo -> {
					currentGoods = goodsInfo;
					currentGoods.setBarcode(barcode);
					setGoodsName(currentGoods);
				});
	}

	@Override
	public void onCallback(int code, String msg) {
		switch (code) {
			// Code 11 persists msg as the device address for the next initScales and does not
			// update the label.
			case 11:
				app.putConfig("bluetooth_scal_mac", msg);
				break;
			case 15:
				// Code 15 marks the scale usable for submit and then, like every other code, shows
				// msg. The null check covers callbacks that arrive after onDestroyView cleared the
				// views.
				isConnect = true;
				// falls through to show the message
			default:
				if (mWeigtEqipment != null) mWeigtEqipment.setText(msg);
				break;
		}
	}

	@Override
	public boolean onBackPressed() {
		// Back is always consumed; the manager is closed and the fragment popped only when the
		// user confirms.
		alert("退出当前界面？", true, b -> {
			if (b) {
				manager.close();
				FragmentContainerActivity container = getContainer();
				if (container != null) {
					container.popupFragment();
				}
			}
		});
		return true;
	}

	@Override
	public void onDestroy() {
		if (manager != null) {
			manager.close();
		}
		super.onDestroy();
	}

	@Override
	public void readWeight(int weight) {
		// For example, 1234 becomes 1.2340 and -500 becomes -0.5000. An int divided by 1000 has at
		// most three decimals, so the four-place result is exact. Zero or negative results are
		// later rejected by submitGoodsWeight.
		readWeight = BigDecimal.valueOf(weight).divide(THOUSAND, 4, RoundingMode.DOWN);

		// The field is set at once, but the label update is posted to the main looper. The null
		// check skips updates that land after onDestroyView.
		handler.post(() -> {
			if (mGoodsWeight == null) return;
			mGoodsWeight.setText(String.valueOf(readWeight));
		});
	}

	/**
	 * Each goodsShowMask bit shows one row when it is set and its value is not blank: 1 full name,
	 * 2 short name, 4 goods no, 8 spec no, 0x10 spec name, 0x20 spec code, 0x40 barcode.
	 */
	public void setGoodsName(GoodsInfo goodsInfo) {
		if (null == goodsInfo) {
			return;
		}

		lineGoodsInfo.setVisibility(View.VISIBLE);

		// Bit 1 wins over bit 2. If bit 1 is set but the full name is blank, bit 2 is still tried,
		// and under bit 2 a blank short name falls back to the full name even if that is blank
		// too.
		if ((goodsShowMask & 1) != 0 && StringUtils.isNotBlank(goodsInfo.getGoodsName())) {
			lineGoodsName.setVisibility(View.VISIBLE);
			mGoodsName.setText(String.valueOf(goodsInfo.getGoodsName()));
		} else if ((goodsShowMask & 2) != 0) {
			if (StringUtils.isNotBlank(goodsInfo.getShortName())) {
				lineGoodsName.setVisibility(View.VISIBLE);
				mGoodsName.setText(String.valueOf(goodsInfo.getShortName()));
			} else {
				lineGoodsName.setVisibility(View.VISIBLE);
				mGoodsName.setText(String.valueOf(goodsInfo.getGoodsName()));
			}
		} else {
			lineGoodsName.setVisibility(View.GONE);
		}

		if ((goodsShowMask & 4) != 0 && StringUtils.isNotBlank(goodsInfo.getGoodsNo())) {
			lineGoodsNo.setVisibility(View.VISIBLE);
			mGoodsNo.setText(String.valueOf(goodsInfo.getGoodsNo()));
		} else {
			lineGoodsNo.setVisibility(View.GONE);
		}
		if ((goodsShowMask & 8) != 0 && StringUtils.isNotBlank(goodsInfo.getSpecNo())) {
			lineSpecNo.setVisibility(View.VISIBLE);
			mSpecNo.setText(String.valueOf(goodsInfo.getSpecNo()));
		} else {
			lineSpecNo.setVisibility(View.GONE);
		}
		if ((goodsShowMask & 0x10) != 0 && StringUtils.isNotBlank(goodsInfo.getSpecName())) {
			lineSpecName.setVisibility(View.VISIBLE);
			mSpecName.setText(String.valueOf(goodsInfo.getSpecName()));
		} else {
			lineSpecName.setVisibility(View.GONE);
		}
		if ((goodsShowMask & 0x20) != 0 && StringUtils.isNotBlank(goodsInfo.getSpecCode())) {
			lineSpecCode.setVisibility(View.VISIBLE);
			mSpecCode.setText(String.valueOf(goodsInfo.getSpecCode()));
		} else {
			lineSpecCode.setVisibility(View.GONE);
		}
		if ((goodsShowMask & 0x40) != 0 && StringUtils.isNotBlank(goodsInfo.getBarcode())) {
			lineBarcode.setVisibility(View.VISIBLE);
			mBarcode.setText(String.valueOf(goodsInfo.getBarcode()));
		} else {
			lineBarcode.setVisibility(View.GONE);
		}

	}
}
