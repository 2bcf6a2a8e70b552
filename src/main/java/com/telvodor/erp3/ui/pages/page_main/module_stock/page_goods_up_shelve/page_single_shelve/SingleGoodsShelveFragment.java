/*
 * Drives a warehouse screen that puts away one goods item at a time: it moves a quantity from a
 * special source position to a scanned target position in the chosen zone. The path runs from zone
 * loading in onInitUI to the source label list. A goods barcode is then resolved, and a stock
 * detail or batch is picked for the source position. A target position is scanned for its
 * capacity, a quantity is entered, and submitGoodsInfo sends a single move order. mCurrentZone,
 * mCurrentGoods, mCurrentPositionId, mPackNoMap and mRequestId are shared by the scan callbacks. A
 * zone must exist before any scan, and goods must be chosen before a position scan.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.DefectChangeOrder;
import com.telvodor.erp3.api.dto.DefectChangeOrderDetail;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.stock.ShelveOptions;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionActivity;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.StockinShelveListAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveFragment;
import com.telvodor.erp3.ui.widget.AutoAdaptTextView;
import com.telvodor.erp3.ui.widget.AutoGridView;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.EmptyPageScanView;
import com.telvodor.erp3.ui.widget.SelectTextView;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.shelve_setting_dialog.message_dialog.ShelveSettingDialog;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastHelper;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_single_goods_stockin_shelve)
public class SingleGoodsShelveFragment
		extends BaseGoodsFragment
{
	/**
	 * Sort modes stored under "single_shelve_sort_type" and switched on in sortPosition; 1 sorts
	 * by ascending stock and 2 by descending stock.
	 */
	private static final int SORT_TYPE_DEFAULT = 0;
	private static final int SORT_TYPE_STOCK_NUM_DESC = 2;
	private static final int SORT_TYPE_STOCK_NUM_ASC = 1;
	@App
	Erp3Application mApp;
	@ViewById(R.id.ll_input_number)
	LinearLayout llInputNumber;
	@ViewById(R.id.ll_unit_ratio)
	LinearLayout llUnitRatio;
	@ViewById(R.id.ll_assist_num)
	LinearLayout llAssistNum;
	// 上架位置信息
	@ViewById(R.id.gv_position_info)
	AutoGridView gvPositionInfo;
	@ViewById(R.id.tv_need_out_order)
	TextView tvNeedOutOrder;
	@ViewById(R.id.tv_max_capacity)
	TextView tvMaxCapacity;
	@ViewById(R.id.tv_min_capacity)
	TextView tvMinCapacity;
	@ViewById(R.id.tv_available_num)
	TextView tvAvailableNum;
	@ViewById(R.id.tv_scan_once)
	TextView tvScanOnce;
	@ViewById(R.id.cb_bind_goods_position)
	CheckBox cbBindGoodsPosition;
	// 转到其它入库上架
	@ViewById(R.id.tv_to_other)
	TextView tvToOther;
	// 默认货位
	private String mDefaultInfo;
	@ViewById(R.id.btn_submit_defect)
	View btnSubmitDefect;
	@ViewById(R.id.spin_goods_source)
	Spinner spGoodsSource;
	/**
	 * Source labels shown in tvFromPosition; the selected label's text is what getFromPositionId
	 * maps to a source position.
	 */
	private List<String> typeList;
	@ViewById(R.id.ll_goods_tag)
	LinearLayout llGoodsTag;
	@ViewById(R.id.tv_goods_tag)
	TextView tvGoodsTag;
	// 仓库ID
	private short mWarehouseId;
	/**
	 * Index into typeList, persisted as "stockin_type" and clamped to 0 by loadSourcePosition when
	 * out of range.
	 */
	private int type;
	/**
	 * Result of checkZoneBindPosition for the current zone; when true the bind-position row stays
	 * hidden.
	 */
	private boolean isBindPosition = false;
	@ViewById(R.id.ll_batch_no)
	LinearLayout llBatchNo;
	@ViewById(R.id.tv_batch_no)
	TextView tvBatchNo;
	@ViewById(R.id.tv_date_tag)
	TextView tvDateTag;
	@ViewById(R.id.view_line)
	View viewLine;
	@ViewById(R.id.fl_btn)
	LinearLayout flBtn;
	@ViewById(R.id.ll_stockout_order_num)
	LinearLayout llStockoutOrderNum;
	// 商品图片
	@ViewById(R.id.iv_goods)
	ImageView ivGoods;
	@ViewById(R.id.edt_num)
	ClearEditView edtNum;
	@ViewById(R.id.ll_max_capacity)
	LinearLayout llMaxCapacity;
	@ViewById(R.id.ll_min_capacity)
	LinearLayout llMinCapacity;
	@ViewById(R.id.ll_bind_position)
	LinearLayout llBindPosition;
	@ViewById(R.id.edt_pack_num)
	ClearEditView edtPackNum;
	@ViewById(R.id.tv_copy_btn)
	TextView tvCopyButton;
	@ViewById(R.id.tv_goods_name)
	AutoAdaptTextView tvGoodsName;
	@ViewById(R.id.ll_expire_date)
	LinearLayout llExpireDate;
	@ViewById(R.id.tv_expire_date)
	TextView tvExpireDate;
	@ViewById(R.id.nested_scroll_view)
	NestedScrollView nestScrollView;
	@ViewById(R.id.edt_assist_num)
	ClearEditView edtAssistNum;
	@ViewById(R.id.tv_unit_ratio)
	TextView tvUnitRatio;
	@ViewById(R.id.btn_submit_shelve)
	Button btnSubmitShelve;
	@ViewById(R.id.tv_empty_view)
	EmptyPageScanView tvEmptyView;





	/**
	 * Assigned only when a non-empty zone list arrives, so it stays null until then.
	 */
	private List<NewZone> zoneList;
	/**
	 * Null until zones load; onScanBarcode refuses every scan while it is null, which lets later
	 * code dereference it.
	 */
	private NewZone mCurrentZone;

	/**
	 * Upper-cased package barcode mapped to its counted quantity; it rejects a second scan of the
	 * same package until the map is cleared by the copy button or refreshView.
	 */
	private Map<String, Integer> mPackNoMap = new HashMap<>();
	/**
	 * Package whose count is still pending in edtPackNum and not yet added to the shelve quantity.
	 */
	private String mPackNo = null;

	/**
	 * Main-to-assist unit ratio taken from the goods; afterNumChange and setTextChangeListener
	 * convert through it.
	 */
	private double mUnitRatio = 1;

	/**
	 * Target position chosen by a position scan; 0 means none, and submitGoodsInfo refuses to send
	 * while it is 0.
	 */
	private int mCurrentPositionId;
	@ViewById(R.id.tv_recommend_pos)
	ClearEditView tvRecommendPos;
	@ViewById(R.id.spin_stockin_zone)
	Spinner spStockInZone;
	@ViewById(R.id.tv_from_position)
	SelectTextView tvFromPosition;
	@ViewById(R.id.tv_to_zone)
	SelectTextView tvToZone;
	/**
	 * Rebuilt by every setPositionInfo call; applyShelveSettings and onGoodsShowSet update it only
	 * if it exists.
	 */
	private ShelvePositionAdapter mShowPositionAdapter;
	/**
	 * 当前上架商品（含所选批次/效期）
	 */
	private StockSpecInfo mCurrentGoods;
	/**
	 * 请求ID
	 */
	private String mRequestId;

	private boolean mShowGoodsImage;

	/**
	 * Loaded only in onGoodsShowSet, which setShelveGoodsInfo calls before setPositionInfo sorts,
	 * so the stored mode is in place before the first sort.
	 */
	private int mSortType;
	private boolean mShowNeedOutOrder;

	/**
	 * 扫描货位优先
	 */
	private boolean scanPositionFirst = true;
	/**
	 * 自动补数
	 */
	private boolean autoAdd = false;

	/**
	 * Also sets the position grid width: 2 columns when positions can be chosen, 3 otherwise.
	 */
	private boolean positionChooseAble = true;

	/**
	 * Scan-once mode, persisted as "shelve_scan_once"; a position scan then submits a quantity of
	 * 1 with no number entry.
	 */
	private boolean openScanOnce = false;

	/**
	 * Used by the multi-product dialog; an unknown spec yields null, which selectShelveGoods
	 * ignores.
	 */
	private void selectGoodsBySpecId(List<StockSpecInfo> goods, int specId) {
		StockSpecInfo goodsInfo = StreamSupport.stream(goods).
				filter(g -> g.getSpecId() == specId).findFirst().orElse(null);
		selectShelveGoods(goodsInfo);
	}

	/**
	 * An index outside typeList is ignored, so the previous source stays selected.
	 */
	private void onSourceTypeResult(Bundle data) {
		if (data != null) {
			int index = data.getInt("index");
			if (index >= 0 && index < typeList.size()) {
				type = index;
				tvFromPosition.setText(typeList.get(index));
				onGoodsSourceSelect();
			}
		}
	}

	/**
	 * Rereads the three shelve preferences from PreferenceStore and pushes the choose/must-scan
	 * flags and the column count into the existing position grid.
	 */
	private void applyShelveSettings(Bundle data) {

		scanPositionFirst = PreferenceStore.init(getContext()).getBooleanWithDefault("single_shelve_scan_position_first", true);
		autoAdd = PreferenceStore.init(getContext()).getBooleanWithDefault("single_shelve_auto_add", false);
		positionChooseAble = PreferenceStore.getInstance().getBooleanWithDefault("single_shelve_position_choose_able", true);
		gvPositionInfo.setNumColumns(positionChooseAble? 2 : 3);
		if (mShowPositionAdapter != null){
			mShowPositionAdapter.setMustScanPosition(masterScanPosition, positionChooseAble);
			mShowPositionAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * A null or empty result only clears the loading state; exactly one match is taken directly,
	 * and several open a chooser.
	 */
	private void onGoodsListResult(List<StockSpecInfo> goodsList) {
		LoadingDialog.setLoading(false);
		if (goodsList != null && goodsList.size() != 0) {
			if (goodsList.size() == 1) {
				selectShelveGoods(goodsList.get(0));
			} else {

				multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, mShowGoodsImage, goodsList);
				multiProductDialog.setSelectListener(specId -> selectGoodsBySpecId(goodsList, specId));
				multiProductDialog.show2();
			}
		}

	}

	/**
	 * Callback for a position scan; the scanned code becomes the target only after the capacity
	 * lookup answers.
	 */
	private void onPositionScanned(String pos, PositionCapacityInfo data) {
		LoadingDialog.setLoading(false);

		// The position ID is set before checkBindNormalPosition, because that method resets the
		// bind checkbox for the newly scanned position.
		mCurrentPositionId = data.getPositionId();
		// 检查绑定商品绑定位置
		checkBindNormalPosition();

		tvMinCapacity.setText(String.valueOf(data.getMinCapacity()));
		tvMaxCapacity.setText(String.valueOf(data.getMaxCapacity()));
		tvRecommendPos.setText(pos);
		// 与默认货位不一致时提示
		if (mDefaultInfo != null && !pos.equalsIgnoreCase(mDefaultInfo)) {
			// mDefaultInfo comes from sortPosition in default sort mode; a mismatch only warns and
			// does not block the shelve.
			showAndSpeak(getStringRes(R.string.default_position_not_correct));
		}
		// Scan-once mode submits right after the position scan with a fixed quantity of 1 and
		// skips the number field.
		if(openScanOnce){
			mCurrentGoods.setShelveNum(1);
			submitGoodsInfo();
			return;
		}

		llInputNumber.setVisibility(View.VISIBLE);
		// With position-first, the quantity comes next, so focus moves to edtNum; otherwise the
		// quantity was entered before the scan, so the scan submits at once.
		if (scanPositionFirst){
			edtNum.setFocusable(true);
			edtNum.requestFocus();
		} else {
			submitGoodsInfo();
		}
	}

	/**
	 * Handles a barcode that differs from the current goods' main barcode, after the server
	 * resolved it to specs and pack types.
	 */
	private void onSmartGoodsResult(String barcode, List<SmartGoodsInfo> infos) {

		LoadingDialog.setLoading(false);
		if (null == infos || infos.size() == 0) {
			return;
		}
		// Only a result whose spec equals the current goods counts; a barcode of other goods never
		// changes the current selection.
		SmartGoodsInfo mSmartGoodsInfo = StreamSupport.stream(infos).filter(this::isSameSpec).findFirst().orElse(null);
		if (mSmartGoodsInfo == null) {
			// In position-first plus auto-add mode, an unmatched scan acts as a submit trigger for
			// the quantity already entered instead of raising an error.
			if (scanPositionFirst && autoAdd){
				submitGoodsInfo();
			} else {
				showAndSpeak(getStringRes(R.string.barcode_does_not_match_goods));
			}
			return;
		}
		// Scan type 1 is treated as a package code: its upper-cased barcode is the key in
		// mPackNoMap, so rescanning it is refused.
		byte mPackageType = mSmartGoodsInfo.getScanType();
		int mPackageNum = mSmartGoodsInfo.getContainNum();
		String packNo = null;
		if (mPackageType == 1) {
			packNo = barcode.toUpperCase();
			if (mPackNoMap.containsKey(packNo)) {
				showAndSpeak(getStringRes(R.string.contain_package_has_been_scanned));
				return;
			}
		}
		// 商品匹配
		if (mSmartGoodsInfo.getSpecId() == mCurrentGoods.getSpecId()) {
			// packNo stays null for other scan types, so setGoodsNum adds mPackageNum straight to
			// the shelve quantity.
			setGoodsNum(packNo, mPackageNum);
		} else {
			showAndSpeak(getStringRes(R.string.barcode_does_not_match_goods));
		}
	}

	/**
	 * Requires mCurrentGoods to be set; onScanBarcode reaches this path only after goods are
	 * chosen.
	 */
	private boolean isSameSpec(SmartGoodsInfo mSmartGoodsInfo) {
		return mSmartGoodsInfo.getSpecId() == mCurrentGoods.getSpecId();
	}


	/**
	 * The shelve quantity always follows the field, but the assist field is rewritten only while
	 * edtNum has focus, so programmatic writes such as a scan do not start a loop with
	 * setTextChangeListener. For example, 12 with a ratio of 6 gives 2.0.
	 */
	@AfterTextChange(R.id.edt_num)
	public void afterNumChange(Editable s, TextView edtNum){
		if (mCurrentGoods == null){
			return;
		}
		mCurrentGoods.setShelveNum(NumberParser.parseInt(s.toString()));
		if(!edtNum.isFocused()) return;

		double assistNum = NumberParser.parseDouble(s.toString());
		// A ratio of 0 is replaced by 1 before dividing, so the assist value never becomes
		// infinite.
		if (mUnitRatio == 0){
			mUnitRatio = 1;
		}

		edtAssistNum.setText(String.valueOf(assistNum/ mUnitRatio));
	}

	/**
	 * Discards package counts and fills edtNum with the available source stock; because edtNum is
	 * focused first, afterNumChange also updates the assist number.
	 */
	@Click(R.id.tv_copy_btn)
	public void clickCopyButton() {
		mPackNoMap.clear();
		edtNum.requestFocus();
		edtNum.setText(tvAvailableNum.getText());
	}

	/**
	 * Reads the cached rights JSON and looks for the bind-position right; a parse failure leaves
	 * the result false.
	 */
	public boolean getHasRight() {
		String rights = Erp3Application.getInstance().getStringCached("fragment_use_right", "");
		boolean mHasBindRight = false;
		try {
			mHasBindRight = StreamSupport.stream(JSON.parseArray(rights, Right.class)).anyMatch(item -> item.getRightCode().equals("pda_stock_stockin_shelve_bind_position"));
		} catch (Exception ignored) {

		}

		return mHasBindRight;
	}

	/**
	 * Saves the scan-once flag so onInitUI restores it the next time the screen opens.
	 */
	@Override
	public boolean onBackPressed() {
		PreferenceStore.getInstance().put("shelve_scan_once", openScanOnce);
		return super.onBackPressed();
	}

	/**
	 * The capacity rows are shown only while the checkbox is ticked, and submitGoodsInfo reads the
	 * capacities only in that state.
	 */
	@CheckedChange(R.id.cb_bind_goods_position)
	public void onBindGoodsChange() {
		llMinCapacity.setVisibility(cbBindGoodsPosition.isChecked() ? View.VISIBLE : View.GONE);
		llMaxCapacity.setVisibility(cbBindGoodsPosition.isChecked() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Clearing the position field drops the chosen target, so a submit is refused until a position
	 * is scanned again.
	 */
	@AfterTextChange(R.id.tv_recommend_pos)
	public void onClearPosition(Editable s, TextView tv) {
		// 清空了该展示框，也就否定了之前选的货位
		if (TextUtils.isEmpty(s)) {
			mCurrentPositionId = 0;
		}
	}

	/**
	 * Toggles scan-once mode. Leaving it shows number entry again with a quantity of 1. Entering
	 * it clears the current goods through refreshView and hides number entry.
	 */
	@Click(R.id.tv_scan_once)
	public void onClickScanOnce(){
		if (openScanOnce){
			openScanOnce = false;
			tvScanOnce.setBackground(ResourceUtils.getDrawable(R.drawable.zhuangtaikuang_2));
			tvCopyButton.setVisibility(View.VISIBLE);
			// initRatioView hides the assist-unit rows whenever scan-once is on, so it runs after
			// every flag change.
			initRatioView();

			if (mCurrentGoods != null){
				llInputNumber.setVisibility(View.VISIBLE);
				edtNum.setText("1");
				mCurrentGoods.setShelveNum(1);
				if (!scanPositionFirst){
					edtNum.requestFocus();
				}
			}

		} else {
			openScanOnce = true;
			tvCopyButton.setVisibility(View.GONE);
			initRatioView();
			if (mCurrentGoods != null){
				// refreshView drops the goods, so after switching on, the next scan starts a fresh
				// selection.
				refreshView();
			}

			tvScanOnce.setBackground(ResourceUtils.getDrawable(R.drawable.zhuangtaikuang_3));
			llInputNumber.setVisibility(View.GONE);
		}
		PreferenceStore.getInstance().put("shelve_scan_once", openScanOnce);
	}



	/**
	 * Item IDs 1 to 4 are the ones onOptionsItemSelected switches on.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_goods_show, menu);

		MenuItem settingItem = menu.add(0, 1, 0, getStringRes(R.string.goods_settings));
		// 标记为子菜单，收进右上角的菜单中
		settingItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
		MenuItem localZone = menu.add(0, 2, 0, getStringRes(R.string.empty_position_query));
		localZone.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

		MenuItem note = menu.add(0, 3, 0, getStringRes(R.string.manual_input));
		note.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

		// 上架设置
		MenuItem shelveSetting = menu.add(0, 4, 0, getStringRes(R.string.shelve_settings));
		shelveSetting.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

	}

	/**
	 * Does nothing until loadSourcePosition has built the list, which happens after zones load.
	 */
	@Click(R.id.tv_from_position)
	public void onFromPositionClick() {
		if (typeList == null || typeList.isEmpty()) {
			return;
		}

		new BottomListSingleSelectDialog().
				showOptions(
						ResourceUtils.getString2(R.string.stockin_source),
						typeList,
						type)
				.done(this::onSourceTypeResult);
	}

	/**
	 * Runs as the result for request code 18, which matches startForResult(18) in
	 * onOptionsItemSelected, and also directly from setShelveGoodsInfo. It reloads the display
	 * settings and redraws the current goods.
	 */
	@OnActivityResult(18)
	void onGoodsShowSet() {
		mGoodsShowMask = mApp.getInt("goods_info", 0x12);
		mShowGoodsImage = mApp.getBoolean("show_image", true);
		mShowNeedOutOrder = mApp.getBoolean("setting_need_stockout_order_num", true);
		mSortType = mApp.getInt("single_shelve_sort_type", SORT_TYPE_DEFAULT);
		if (mCurrentGoods == null){
			return;
		}

		tvGoodsName.setText(GoodsInfoUtils.getInfo(mGoodsShowMask,
				mCurrentGoods.getGoodsName(),
				mCurrentGoods.getShortName(),
				mCurrentGoods.getGoodsNo(),
				mCurrentGoods.getSpecNo(),
				mCurrentGoods.getSpecName(),
				mCurrentGoods.getSpecCode(),
				mCurrentGoods.getBarcode()));

		if (mShowGoodsImage) {
			ivGoods.setVisibility(View.VISIBLE);
			ImageLoadUtils.loadImageLegacy(getContext(), mCurrentGoods.getImgUrl(), ivGoods, this, null);
		} else {
			ivGoods.setVisibility(View.GONE);
		}
		llStockoutOrderNum.setVisibility(mShowNeedOutOrder ? View.VISIBLE : View.GONE);
		llGoodsTag.setVisibility(mApp.getBoolean("showGoodsTag", false)?View.VISIBLE:View.GONE);
		setBatchExpireShow();

		initRatioView();

		if (mShowPositionAdapter != null) {
			// sortPosition reorders the adapter's own list in place and recomputes mDefaultInfo
			// for the new sort mode.
			sortPosition(mShowPositionAdapter.getData());
			mShowPositionAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sets up the screen once its views are bound, then loads zones; the source list is built only
	 * when the zone list answers.
	 */
	@AfterViews
	void onInitUI() {
		setHasOptionsMenu(true);
		setTitle(getStringRes(R.string.single_goods_up_shelve));

		mWarehouseId = mApp.getWarehouseId();
		mGoodsShowMask = mApp.getInt("goods_info", 0x12);
		mShowGoodsImage = mApp.getBoolean("show_image", true);
		mShowNeedOutOrder = mApp.getBoolean("setting_need_stockout_order_num", true);
		openScanOnce = PreferenceStore.getInstance().getBooleanWithDefault("shelve_scan_once", false);
		if (openScanOnce) {
			tvScanOnce.setBackground(ResourceUtils.getDrawable(R.drawable.zhuangtaikuang_3));
		} else {
			tvScanOnce.setBackground(ResourceUtils.getDrawable(R.drawable.zhuangtaikuang_2));
		}
		// A fresh ID for this screen; retries reuse it, while success, refreshView and error code
		// 100 replace it.
		mRequestId = UUID.randomUUID().toString();
		tvCopyButton.setVisibility(openScanOnce ?
				View.GONE : View.VISIBLE);

		// 缺货商品显示，隐藏
		llStockoutOrderNum.setVisibility(mShowNeedOutOrder ? View.VISIBLE : View.GONE);
		btnSubmitDefect.setVisibility(checkUserRight("pda_stock_stockin_shelve_defect_change_defect") ? View.VISIBLE : View.GONE);
		// 读取配置
		scanPositionFirst = PreferenceStore.init(getContext()).getBooleanWithDefault("single_shelve_scan_position_first", true);
		autoAdd = PreferenceStore.init(getContext()).getBooleanWithDefault("single_shelve_auto_add", false);
		positionChooseAble = PreferenceStore.init(getContext()).getBooleanWithDefault("single_shelve_position_choose_able", true);
		// Only bit 0x4 of the parsed "pda_position_must_be_scanned" value sets masterScanPosition,
		// which is passed to the position adapter.
		masterScanPosition = (mApp.getIntParsed("pda_position_must_be_scanned", 0) & 0x4) != 0;
		loadZoneList();

	}

	/**
	 * Every item returns true, including IDs this switch does not handle.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case 1:
				GoodsShowSettingActivity_.intent(this).showImage(true).showBatchExpire(true)
						.showProduct(true).showGoodsTag(true).showNeedOutOrder(true).singleShelvePositionSortType(true)
						.startForResult(18);
				break;
			case 2:
				startActivity(new Intent(getActivity(), EmptyPositionActivity.class));
				break;
			case 3:
				showInputDialog();
				break;
			case 4:
				// The settings dialog keyed "stockin_shelve" saves preferences, and
				// applyShelveSettings then reloads them.
				new ShelveSettingDialog().show("stockin_shelve").done(this::applyShelveSettings);
				break;
			case R.id.action_refresh:
				// 刷新
				refreshView();
		}
		return true;
	}


	/**
	 * Dispatches every scanned code and is registered only between resume and pause. The checks
	 * run in this order: blank input or an open dialog, a pending request, a missing zone, missing
	 * goods, and then whether the position field has focus.
	 */
	@Receiver(actions = {"android.intent.action.SCANRESULT"}, local = true, registerAt
			= Receiver.RegisterAt.OnResumeOnPause)
	void onScanBarcode(@Receiver.Extra("value") String barcode) {
		if (TextUtils.isEmpty(barcode) || isDialogShown()) {
			return;
		}
		if (ErpServiceClient.hasPendingRequest()) {
			showAndSpeak(getStringRes(R.string.last_request_not_finished));
			return;
		}

		if (mCurrentZone == null) {
			showAndSpeak(getStringRes(R.string.should_select_stock_in_zone));
			// Retries the zone load so a failed or empty first load can recover.
			loadZoneList();
			return;
		}

		// With no goods chosen, any code is looked up as a goods barcode for this warehouse.
		if (mCurrentGoods == null) {

			LoadingDialog.setLoading(true);
			api().goods()
					.getStockSpecByBarcode(mWarehouseId, barcode, 0, false)
					.done(this::onGoodsListResult);

			return;
		}
		// Focus decides the meaning of the code: the position field makes it a target position for
		// the current spec in the current zone, and any other focus makes it a goods barcode.
		if (tvRecommendPos.isFocused()) {
			LoadingDialog.setLoading(true);
			api().stock().
					getPositionCapacity(mApp.getWarehouseId(),
							mCurrentZone.getZoneId(),
							mCurrentGoods.getSpecId(),
							barcode)
					.done(posInfo -> onPositionScanned(barcode, posInfo));

		} else {
			onScanGoodsBarcode(barcode);
		}
	}

	/**
	 * A rescan of the current main barcode first commits a pending package count, then adds
	 * getMainContainNum. For example, a quantity of 5 with 10 pending and a main contain number of
	 * 1 gives 5 + 10 = 15, then 16.
	 */
	private void onScanGoodsBarcode(String barcode) {
		if (barcode.equalsIgnoreCase(mCurrentGoods.getBarcode())) {
			if (edtPackNum.getVisibility() == View.VISIBLE) {

				// An emptied package field drops that package from the map, so it can be scanned
				// again.
				if (TextUtils.isEmpty(edtPackNum.getText())) {
					mPackNoMap.remove(mPackNo);
				} else {
					try {
						mPackNoMap.put(mPackNo, NumberParser.parseInt(edtPackNum.getText()));
						mCurrentGoods.setShelveNum(mCurrentGoods.getShelveNum() + NumberParser
								.parseInt(edtPackNum.getText()));
					} catch (NumberFormatException e) {
						showAndSpeak(getStringRes(R.string.number_format_error));
					}
				}
			}

			edtPackNum.setVisibility(View.GONE);
			int sum = mCurrentGoods.getShelveNum()
					+ mCurrentGoods.getMainContainNum();
			mCurrentGoods.setShelveNum(sum);
			edtNum.setFocusable(true);
			edtNum.requestFocus();
			edtNum.setText(String.valueOf(mCurrentGoods.getShelveNum()));

		} else {
			// Other barcodes may be packages or auxiliary codes, so the server resolves them and
			// onSmartGoodsResult continues.
			LoadingDialog.setLoading(true);
			api().goods()
					.getSmartGoodsByBarcode(mWarehouseId, barcode)
					.done(infos -> onSmartGoodsResult(barcode, infos));
		}
	}



	@Click(R.id.tv_to_zone)
	public void onToZoneClick() {
		if (zoneList == null || zoneList.size() == 0) {
			return;
		}
		// Options are the zones' toString labels, preselected at the current zone's index.
		List<String> zones = StreamSupport.stream(zoneList).map(NewZone::toString).toList();
		new BottomListSingleSelectDialog().
				showOptions(ResourceUtils.getString2(R.string.stockin_source),
						zones, zoneList.indexOf(mCurrentZone)).done(this::onZoneSelected);

	}

	/**
	 * Switching zones invalidates the chosen target, refocuses the position field, refilters the
	 * position grid to the new zone, remembers the zone and rechecks whether it is bound.
	 */
	private void onZoneSelected(Bundle data) {
		if (data != null) {
			int index = data.getInt("index");
			if (index >= 0 && index < zoneList.size()) {
				this.mCurrentZone = zoneList.get(index);
				tvToZone.setText(mCurrentZone.toString());
				if (mCurrentGoods != null) {
					tvRecommendPos.setText("");
					mCurrentPositionId = 0;
					tvRecommendPos.requestFocus();
					checkBindNormalPosition();
					setPositionInfo();
				}
				// Read back by setRemeberZone the next time zones load.
				mApp.putConfig("stockin_shelve_zone", mCurrentZone.getZoneId());
				api().base().checkZoneBindPosition(mCurrentZone.getZoneId()).done(this::onBindRightResult);
			}
		}
	}

	/**
	 * Needs both rights. The current goods, which may be null, and the warehouse go to the other
	 * shelve screen, along with the scan-once state under that screen's own key; on return this
	 * screen is reset.
	 */
	@Click(R.id.tv_to_other)
	public void routToOtherShelve(){
		if (checkUserRight("pda_stock_stockin_shelve_spec_shelve_to_other") && checkUserRight("pda_stock_quick_stockin_other_stockin")){
			Bundle bundle = new Bundle();
			bundle.putSerializable("shelve_goods", mCurrentGoods);
			bundle.putShort("warehouse_Id", mWarehouseId);
			PreferenceStore.getInstance().put("other_stockin_scan_once", openScanOnce);
			RouteUtils.startFragmentWithArgs(new QuickStockinShelveFragment(), bundle).done(this::onReturnFromOtherShelve);
		} else {
			showAndSpeak("无该功能权限");
		}
	}

	private void onReturnFromOtherShelve(Bundle bundle){
		refreshView();
	}

	/**
	 * Compares against the ID derived from the selected source label, so it changes whenever the
	 * source selection changes.
	 */
	private boolean matchesFromPosition(StockDetail stockDetail) {
		return stockDetail.getPositionId() == getFromPositionId();
	}

	/**
	 * Keeps only stock details that lie in the selected zone, for the position grid.
	 */
	private boolean matchesCurrentZone(StockDetail stockDetail) {
		return stockDetail.getZoneId() == mCurrentZone.getZoneId();
	}

	/**
	 * Callback from the position adapter: focusing the position field first makes onScanBarcode
	 * treat the code as a position scan.
	 */
	private void onAddPosition(String pos) {
		tvRecommendPos.setFocusable(true);
		tvRecommendPos.requestFocus();
		onScanBarcode(pos);
		showAndSpeak(getStringRes(R.string.add_local_position_success));
	}

	private boolean masterScanPosition;
	/**
	 * Callback for the initial zone's bind check; unlike onBindRightResult, it changes no views.
	 */
	private void setBindPosition(Boolean isBindPosition) {
		this.isBindPosition = isBindPosition;
	}

	/**
	 * Copies the chosen batch row into a StockDetail, so setShelveGoodsInfo takes its batch,
	 * expiry and stock from that row.
	 */
	private void onBatchItemSelected(List<ShelveGoodsDetail> details, DialogInterface dialog, int which) {
		dismissDialog();
		StockDetail detail = new StockDetail();
		ObjectConverter.copyProperties(details.get(which), detail);
		setShelveGoodsInfo(detail);
	}

	private void onBatchDialogDismissed(DialogInterface dialog) {
		dismissDialog();
	}

	/**
	 * Zones of type 2 show the bind row when the user has the right and the zone is not already
	 * bound. The checkbox is unticked on every path, so stale capacities are never sent.
	 */
	private void checkBindNormalPosition() {
		if (mCurrentZone.getType() == 2) {
			if (getHasRight()) {
				if(!isBindPosition) {
					llBindPosition.setVisibility(View.VISIBLE);
					viewLine.setVisibility(View.VISIBLE);
				}
			}
			cbBindGoodsPosition.setChecked(false);
		} else {
			cbBindGoodsPosition.setChecked(false);
			llBindPosition.setVisibility(View.GONE);
			viewLine.setVisibility(View.GONE);
		}
	}

	/**
	 * Manual text takes the same dispatch path as a scan, so focus still decides whether it is a
	 * position or goods. onScanBarcode ignores input while isDialogShown() is true, so the text is
	 * replayed 500 ms later on the main thread.
	 */
	private void onInputDialogResult(Bundle data) {
		if (data.getBoolean("ensure")) {
			String barcode = data.getString("text");
			if (!TextUtils.isEmpty(barcode)) {
				new Handler(Looper.getMainLooper()).postDelayed(() -> rescanBarcode(barcode), 500);
			}
		}
	}

	/**
	 * Maps the exact label text to a special source position constant; any label not listed yields
	 * 0.
	 */
	private int getFromPositionId() {
		int fromPositionId = 0;
		switch (tvFromPosition.getText().toString()) {
			case "采购直发":
				fromPositionId = PositionInfo.SPECIAL_PURCHASE_CONSIGN;
				break;
			case "其它直发":
				fromPositionId = PositionInfo.SPECIAL_OTHER_CONSIGN;
				break;
			case "采购入库":
				fromPositionId = PositionInfo.SPECIAL_PURCHASE_OFFSHELF;
				break;
			case "补货暂存":
				fromPositionId = PositionInfo.SPECIAL_SUPPLY_OFFSHELF;
				break;
			case "销退暂存":
				fromPositionId = PositionInfo.SPECIAL_REFUND_OFFSHELF;
				break;
			case "发货暂存":
				fromPositionId = PositionInfo.SPECIAL_SALES_UNCONSIGN;
				break;
			case "下架暂存":
				fromPositionId = PositionInfo.SPECIAL_DOWN_GOODS;
				break;
			case "直发暂存":
				fromPositionId = PositionInfo.SPECIAL_ORDER_CONSIGN;
				break;
			case "其它入库":
				fromPositionId = PositionInfo.SPECIAL_OTHER_OFFSHELF;
				break;
			case "发货暂存待放回":
				fromPositionId = PositionInfo.SPECIAL_SALES_UNCOSIGN_RETURN;
				break;
			case "销退直发":
				fromPositionId = PositionInfo.SPECIAL_SMART_RETURN_CONSIGN;
				break;
			case "销退质检":
				fromPositionId = PositionInfo.SPECIAL_REFUND_INSPECT;
				break;
			case "直发匹配待上架":
				fromPositionId = PositionInfo.SPECIAL_SMART_ALL_ORDER_CONSIGN;
			default:
				break;
		}
		return fromPositionId;
	}

	/**
	 * Stores the source detail's stock as the available quantity and copies its batch and expiry
	 * onto the goods, so submitGoodsInfo sends them.
	 */
	private void getFromPositionStock(StockDetail stockDetail){
		tvAvailableNum.setText(String.valueOf(stockDetail.getStockNum()));
		mCurrentGoods.setBatchId(stockDetail.getBatchId());
		mCurrentGoods.setBatchNo(stockDetail.getBatchNo());
		mCurrentGoods.setExpireDate(stockDetail.getExpireDate());
	}

	/**
	 * The assist-unit rows appear only when "use_assist_unit" is set and scan-once is off.
	 */
	private void initRatioView(){
		llUnitRatio.setVisibility(mApp.getBoolean("use_assist_unit", false) && !openScanOnce ? View.VISIBLE : View.GONE);
		llAssistNum.setVisibility(mApp.getBoolean("use_assist_unit", false) && !openScanOnce ? View.VISIBLE : View.GONE);
		tvUnitRatio.setText(String.valueOf(mUnitRatio));
	}

	private void onDefectSubmitSuccess(Void aVoid) {
		LoadingDialog.setLoading(false);
		showAndSpeak(getStringRes(R.string.success_submit));
		refreshView();
	}

	/**
	 * Only code 100 replaces the request ID; other failures keep it for the next attempt.
	 */
	private void onDefectSubmitError(RequestError error) {
		if (error.getCode() == 100) {
			mRequestId = UUID.randomUUID().toString();
		}
	}

	/**
	 * The list length depends on settings: 8 fixed labels, plus one when "stockin_sales_inspect"
	 * is false, plus 3 or 1 direct labels, so 9 to 12 entries. A saved index of 10 with 9 entries
	 * falls back to 0.
	 */
	private void loadSourcePosition() {
		typeList = new ArrayList<>();
		typeList.add(getStringRes(R.string.purchase));
		typeList.add(getStringRes(R.string.distribution));
		typeList.add(getStringRes(R.string.sales));
		typeList.add(getStringRes(R.string.replenishment));
		typeList.add(getStringRes(R.string.nshelve));
		typeList.add(getStringRes(R.string.direct_shelve));
		typeList.add(getStringRes(R.string.other_stockin));
		typeList.add(getStringRes(R.string.distribution_wait_back));
		if (!mApp.getBooleanParsed("stockin_sales_inspect", false)) {
			typeList.add(getStringRes(R.string.sales_inspect));
		}

		if (mApp.getIntParsed("smart_match_consign_temp_position_type", 1) == 1 ){
			typeList.add("采购直发");
			typeList.add("其它直发");
			typeList.add("销退直发");
		} else {
			typeList.add("直发匹配待上架");
		}
		type = mApp.getInt("stockin_type", 0);
		if (type >= typeList.size()) {
			type = 0;
		}
		tvFromPosition.setText(typeList.get(type));

	}

	/**
	 * Results go to onZonesLoaded.
	 */
	private void loadZoneList() {
		api().base().getZoneList(mWarehouseId, -1)
				.done(this::onZonesLoaded);
	}

	/**
	 * refreshView clears the form and issues a new request ID, so the next shelve is a separate
	 * request.
	 */
	private void onShelveSuccess(Void data) {
		LoadingDialog.setLoading(false);
		showAndSpeak(getStringRes(R.string.success_submit));
		refreshView();
	}

	/**
	 * For message "1123", the detail holds a JSON array of ErrorMessage, and its first entry's
	 * text replaces the detail before the retry prompt appears.
	 */
	private void onShelveError(RequestError error) {

		if (error.getCode() == 100) {
			mRequestId = UUID.randomUUID().toString();
		}

		if ("1123".equals(error.getMessage())) {
			List<ErrorMessage> errorList = JSON.parseArray(error.getDetail(), ErrorMessage.class);
			error.setDetail(errorList.get(0).getErrorMessage());
		}

		// The retry resubmits with the same mRequestId unless code 100 replaced it above.
		alertForPick(error.getDetail(), getStringRes(R.string.retry), this::onRetryConfirmed);
	}

	/**
	 * The source list is built only after zones arrive, so onFromPositionClick stays inactive
	 * until then.
	 */
	private void onZonesLoaded(List<NewZone> zones) {

		setRemeberZone(zones);
		loadSourcePosition();
	}

	private void onShelveConfirmed(Boolean ensure) {
		if (ensure) {
			submitGoodsInfo();
		}
	}

	/**
	 * Returns to the empty scan state and forgets goods, target, packages and entered numbers; a
	 * new request ID follows.
	 */
	private void refreshView() {
		if (mShowPositionAdapter != null) {
			mShowPositionAdapter.clear();
		}
		nestScrollView.setVisibility(View.GONE);
		flBtn.setVisibility(View.GONE);
		tvEmptyView.setVisibility(View.VISIBLE);
		viewLine.setVisibility(View.GONE);
		llBindPosition.setVisibility(View.GONE);
		llMaxCapacity.setVisibility(View.GONE);
		llMinCapacity.setVisibility(View.GONE);
		mCurrentGoods = null;
		mCurrentPositionId = 0;
		mPackNoMap.clear();
		tvRecommendPos.setText("");
		edtNum.setText("");
		edtPackNum.setText("");
		edtPackNum.setVisibility(View.GONE);
		edtAssistNum.setText("");
		mRequestId = UUID.randomUUID().toString();
	}

	private void rescanBarcode(String barcode) {
		onScanBarcode(barcode);
	}

	/**
	 * Filters the goods' stock details by source position. Several matches open a batch chooser,
	 * one is used directly, and none gives a stock of 0. Goods with no details are copied into a
	 * StockDetail as they are.
	 */
	private void selectShelveGoods(StockSpecInfo goods) {
		if (goods == null) {
			return;
		}
		mCurrentGoods = goods;
		// no detail
		if (mCurrentGoods.getDetails() == null || mCurrentGoods.getDetails().size() == 0) {
			StockDetail stockDetail = new StockDetail();
			ObjectConverter.copyProperties(mCurrentGoods, stockDetail);
			setShelveGoodsInfo(stockDetail);
			checkBindNormalPosition();
			return;
		}
		// 按来源货位筛选库存明细
		List<StockDetail> matchedDetails = StreamSupport.stream(mCurrentGoods.getDetails())
				.filter(this::matchesFromPosition)
				.collect(Collectors.toList());

		// With several batches, the bind row is checked now, but setShelveGoodsInfo runs only
		// after a pick in the dialog.
		if (matchedDetails.size() > 1) {

			List<ShelveGoodsDetail> details = new ArrayList<>();
			for (StockDetail stockDetail : matchedDetails) {
				ShelveGoodsDetail shelveGoodsDetail = new ShelveGoodsDetail();
				ObjectConverter.copyProperties(mCurrentGoods, shelveGoodsDetail);
				shelveGoodsDetail.setBatchId(stockDetail.getBatchId());
				shelveGoodsDetail.setBatchNo(stockDetail.getBatchNo());
				shelveGoodsDetail.setExpireDate(stockDetail.getExpireDate());
				shelveGoodsDetail.setStockNum(stockDetail.getStockNum());
				shelveGoodsDetail.setNum(stockDetail.getStockNum());
				details.add(shelveGoodsDetail);
			}
			showGoodsChooseBatchDialog(details);
			checkBindNormalPosition();
		} else if (matchedDetails.size() == 1) {
			setShelveGoodsInfo(matchedDetails.get(0));
			checkBindNormalPosition();
		} else {
			StockDetail stockDetail = new StockDetail();
			ObjectConverter.copyProperties(mCurrentGoods, stockDetail);
			// 来源货位无库存
			stockDetail.setStockNum(0);
			// An available quantity of 0 makes submitGoodsInfo reject any positive quantity as
			// larger than stock.
			setShelveGoodsInfo(stockDetail);
			checkBindNormalPosition();
		}
	}

	/**
	 * flag packs the batch setting as bit 0 and the expiry setting as bit 1, so batch only gives 1
	 * and both give 3. With "product_key", the date row shows a production date, passed through
	 * DateShiftUtil.shiftDate with the goods' validity days and type.
	 */
	private void setBatchExpireShow() {
		JournalLogger.logMessage("执行了吗？");
		boolean key_product= mApp.getBoolean("product_key", false);
		// bit0: 显示批次, bit1: 显示有效期
		flag = (mApp.getBoolean("batch_key", false) ? 1 : 0) + ((mApp.getBoolean("expire_key", false) ? 1 : 0) << 1);
		if ((flag & 0x1) != 0) {
			llBatchNo.setVisibility(View.VISIBLE);
			tvBatchNo.setText(mCurrentGoods.getBatchNo());
		} else {
			llBatchNo.setVisibility(View.GONE);
		}
		if ((flag & 0x2) != 0 || key_product){
			llExpireDate.setVisibility(View.VISIBLE);
			if (!"0000-00-00".equals(mCurrentGoods.getExpireDate()) && key_product) {
				JournalLogger.logMessage("执行了吧？");
				String expireDateValue = DateShiftUtil.shiftDate(mCurrentGoods.getExpireDate(), mCurrentGoods.getValidityDays(), mCurrentGoods.getValidityType(), false);
				JournalLogger.logMessage("执行了:"+expireDateValue);
				tvExpireDate.setText(expireDateValue);
			} else {
				tvExpireDate.setText(mCurrentGoods.getExpireDate());
				JournalLogger.logMessage("执行了吧-有效期？");
				JournalLogger.logMessage("执行了d :"+mCurrentGoods.getExpireDate());
			}
			tvDateTag.setText(getStringRes(key_product ? R.string.produce_date: R.string.expire_date));
		} else {
			llExpireDate.setVisibility(View.GONE);
		}
		JournalLogger.logMessage("执行了呀！");
	}

	/**
	 * Commits any pending package field first. A new package then shows its count for editing and
	 * is recorded, but is not added to the quantity until the next commit; other scans add packNum
	 * at once. For example, at 4 a package of 12 leaves edtNum at 4 with 12 pending.
	 */
	private void setGoodsNum(String packNo, int packNum) {

		if (edtPackNum.getVisibility() == View.VISIBLE) {

			if (TextUtils.isEmpty(edtPackNum.getText())) {
				mPackNoMap.remove(mPackNo);

			} else {
				try {

					mCurrentGoods.setShelveNum(mCurrentGoods.getShelveNum() + NumberParser
							.parseInt(edtPackNum.getText()));
                    mPackNoMap.put(mPackNo, NumberParser.parseInt(edtPackNum.getText()));
				} catch (NumberFormatException e) {
					showAndSpeak(getStringRes(R.string.number_format_error));
				}
			}
		}
		edtPackNum.setVisibility(View.GONE);

		edtNum.setFocusable(true);
		edtNum.requestFocus();

		// 包件扫描
		if (packNo != null) {
			edtPackNum.setVisibility(View.VISIBLE);
			edtPackNum.setText(String.valueOf(packNum));
			edtPackNum.requestFocus();
			// 包件缓存
			mPackNoMap.put(packNo, packNum);
			edtNum.setText(String.valueOf(mCurrentGoods.getShelveNum()));

			mPackNo = packNo;


		} else {

			// 普通商品条码扫描增加主条码包装
			mCurrentGoods.setShelveNum(mCurrentGoods.getShelveNum() + packNum);

			edtNum.setText(String.valueOf(mCurrentGoods.getShelveNum()));
		}


	}


	/**
	 * The grid lists every stock detail of the current zone, whatever the batch, sorted by
	 * mSortType; in default mode the default position found by sortPosition is also shown and
	 * spoken.
	 */
	private void setPositionInfo() {

		List<StockDetail> stockDetails = mCurrentGoods.getDetails() == null ? new ArrayList<StockDetail>() : StreamSupport.stream(mCurrentGoods.getDetails())
				.filter(this::matchesCurrentZone)
				.collect(Collectors.toList());
		sortPosition(stockDetails);
		if (mSortType == SORT_TYPE_DEFAULT && mDefaultInfo != null) {
			showMessage(mDefaultInfo);
			ttsUtil.speak(ToastHelper.spaceOut(mDefaultInfo));
		}
		mShowPositionAdapter = new ShelvePositionAdapter(stockDetails, getContext());
		mShowPositionAdapter.setMustScanPosition(masterScanPosition, positionChooseAble);
		mShowPositionAdapter.setAddPositionListener(this::onAddPosition);
		if (positionChooseAble){
			gvPositionInfo.setNumColumns(2);
		} else {
			gvPositionInfo.setNumColumns(3);
		}

		gvPositionInfo.setAdapter(mShowPositionAdapter);

	}

	/**
	 * An empty list leaves zoneList and mCurrentZone null, so scans keep asking for a zone.
	 * Otherwise the remembered zone ID is used, or the first zone if it is not found.
	 */
	private void setRemeberZone(List<NewZone> zones) {
		if (!zones.isEmpty()) {
			zoneList = zones;
			int rememberedZoneId = mApp.getInt("stockin_shelve_zone", 0);
			NewZone zone = StreamSupport.stream(zones).filter(z -> z.getZoneId() == rememberedZoneId).findAny().orElse(null);
			if (zone != null) {
				mCurrentZone = zones.get(zones.indexOf(zone));
				tvToZone.setText(mCurrentZone.toString());
			} else {
				mCurrentZone = zones.get(0);
				tvToZone.setText(zones.get(0).toString());
			}
			api().base().checkZoneBindPosition(mCurrentZone.getZoneId()).done(this::setBindPosition);
		}
	}

	/**
	 * The order matters: the ratio is set before initRatioView, and getFromPositionStock copies
	 * the batch and expiry before onGoodsShowSet reads them. onGoodsShowSet also loads mSortType
	 * before setPositionInfo sorts.
	 */
	private void setShelveGoodsInfo(StockDetail stockDetail) {

		mUnitRatio = mCurrentGoods.getUnitRatio();
		initRatioView();
		nestScrollView.setVisibility(View.VISIBLE);
		flBtn.setVisibility(View.VISIBLE);
		llGoodsTag.setVisibility(mApp.getBoolean("showGoodsTag", false)?View.VISIBLE:View.GONE);
		tvGoodsTag.setText(mCurrentGoods.getGoodsLabelNames());
		tvEmptyView.setVisibility(View.GONE);
		tvNeedOutOrder.setText(String.valueOf(mCurrentGoods.getTradeReserveNum()));
		getFromPositionStock(stockDetail);
		onGoodsShowSet();
		setPositionInfo();
		llInputNumber.setVisibility(View.VISIBLE);
		if (openScanOnce){
			llInputNumber.setVisibility(View.GONE);
			mCurrentGoods.setShelveNum(1);
			tvRecommendPos.requestFocus();
		} else if (scanPositionFirst){
			tvRecommendPos.requestFocus();
		} else {
			// In goods-first mode, the quantity starts at the goods' contain number and can be
			// edited before the position scan submits.
			edtNum.setText(String.valueOf(mCurrentGoods.getContainNum()));
			mCurrentGoods.setShelveNum(mCurrentGoods.getContainNum());
			edtNum.setFocusable(true);
			edtNum.requestFocus();
		}

	}

	/**
	 * Lists the candidate batches with batch and expiry display settings; dismissing the dialog,
	 * chosen or not, clears it through dismissDialog.
	 */
	private void showGoodsChooseBatchDialog(List<ShelveGoodsDetail> details) {
		StockinShelveListAdapter adapter = new StockinShelveListAdapter(details);

		adapter.setSetting(mGoodsShowMask,
				mApp.getBoolean("show_image", true),
				true, getFlag(mApp),
				mApp.getBoolean("product_key", false),
				false);

		dialog = new AlertDialog.Builder(getActivity())
				.setTitle(getStringRes(R.string.select_goods_product_date))
				.setAdapter(adapter, (dialog, which) -> onBatchItemSelected(details, dialog, which))
				.setCancelable(true)
				.setOnDismissListener(this::onBatchDialogDismissed)
				.create();
		dialog.show();
	}

	private void showInputDialog() {
		new EditDialog().show(false, ResourceUtils.getString2(R.string.manual_input), ResourceUtils
				.getString2(R.string.input_position), ResourceUtils.getString2(R.string.ensure),
				ResourceUtils.getString2(R.string.cancel), true, true).done(this::onInputDialogResult);
	}

	/**
	 * Resets mDefaultInfo, and only the default mode sets it again. Default mode sorts by sortNo,
	 * then moves each entry with defaultRecId > 0 to the front: [A, B*, C] becomes [B*, A, B*, C]
	 * after the insert and [B*, A, C] after removing index 2.
	 */
	private void sortPosition(List<StockDetail> data) {
		mDefaultInfo = null;
		switch (mSortType) {
			case SORT_TYPE_DEFAULT:
				Collections.sort(data, (o1, o2) -> o1.getSortNo().compareTo(o2.getSortNo()));
				// find default position
				for (int i = 0; i < data.size(); i++) {
					if (data.get(i).getDefaultRecId() > 0) {
						mDefaultInfo = data.get(i).getPositionNo();
						data.add(0, data.get(i));
						data.remove(i + 1);
					}
				}
				break;
			case SORT_TYPE_STOCK_NUM_DESC:
				// The stock comparators subtract the two stock numbers: 2 puts the largest stock
				// first, 1 the smallest.
				Collections.sort(data, (o1, o2) -> o2.getStockNum() - o1.getStockNum());
				break;
			case SORT_TYPE_STOCK_NUM_ASC:
				Collections.sort(data, (o1, o2) -> o1.getStockNum() - o2.getStockNum());
				break;
			default:
				break;
		}
	}

	/**
	 * Checks run in order: no pending request, goods chosen, target chosen. A pending package
	 * count is then folded into the quantity before it is checked against the available source
	 * stock; available 10 with quantity 12 is refused.
	 */
	private void submitGoodsInfo() {

		if (ErpServiceClient.hasPendingRequest()) {
			showAndSpeak(getStringRes(R.string.last_request_not_finished));
			return;
		}
		if (mCurrentGoods == null) {
			return;
		}
		if (mCurrentPositionId == 0) {
			showAndSpeak(getStringRes(R.string.should_select_stock_in_postion));
			return;
		}

		if (edtPackNum.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(edtPackNum.getText())) {
			mPackNoMap.put(mPackNo, NumberParser.parseInt(edtPackNum.getText()));
			mCurrentGoods.setShelveNum(mCurrentGoods.getShelveNum() + NumberParser.parseInt(edtPackNum.getText()));
			edtPackNum.setVisibility(View.GONE);
			edtNum.setText(String.valueOf(mCurrentGoods.getShelveNum()));
		}

		try {
			if (mCurrentGoods.getShelveNum() == 0 && TextUtils.isEmpty(edtPackNum.getText())) {
				showAndSpeak(getStringRes(R.string.goods_num_should_bigger_than_zero));
				return;
			} else if (mCurrentGoods.getShelveNum() > NumberParser.parseInt(tvAvailableNum.getText())) {
				showAndSpeak(getStringRes(R.string.number_can_not_large_than_stock));
				return;
			}
		} catch (NumberFormatException e) {
			showAndSpeak(getStringRes(R.string.number_format_error));
		}
		ShelveOptions shelveOptions = null;

		// Capacities go to the server only when the bind checkbox is ticked, with save mode 1.
		if (cbBindGoodsPosition.isChecked()) {
			shelveOptions = new ShelveOptions();
			shelveOptions.setSaveGoodsPositionMode((byte) 1);
			int maxCapacity = NumberParser.parseInt(tvMaxCapacity.getText());
			int minCapacity = NumberParser.parseInt(tvMinCapacity.getText());
			shelveOptions.setMaxCapacity(maxCapacity);
			shelveOptions.setMinCapacity(minCapacity);
		}
		// A single move line from the source special position to the scanned target, carrying the
		// batch and expiry chosen earlier.
		MoveOrderDetail moveOrderDetail = new MoveOrderDetail();
		moveOrderDetail.setSpecId(mCurrentGoods.getSpecId());
		moveOrderDetail.setNum(mCurrentGoods.getShelveNum());
		moveOrderDetail.setFromPositionId(getFromPositionId());
		moveOrderDetail.setToPositionId(mCurrentPositionId);
		moveOrderDetail.setExpireDate(mCurrentGoods.getExpireDate());
		moveOrderDetail.setBatchId(mCurrentGoods.getBatchId());
		LoadingDialog.setLoading(true);
		// Logs operation code "476" through DCDBHelper before the request is sent.
		DCDBHelper.getInstants(getContext(), mApp).addOp("476");
		api().stock()
				.shelveGoods(mWarehouseId, mCurrentZone.getZoneId(), Arrays.asList(moveOrderDetail), null, shelveOptions, mRequestId)
				.done(this::onShelveSuccess).fail(this::onShelveError);

	}
	private void onRetryConfirmed(Boolean ensure) {
		if (ensure) {
			submitGoodsInfo();
		}
	}
	/**
	 * Runs after a zone change; the bind row appears only when the user has the right and the zone
	 * is not already bound, and the checkbox is unticked on both paths.
	 */
	private void onBindRightResult(Boolean isBind) {
		this.isBindPosition = isBind;
		if (getHasRight() && !isBindPosition) {
			llBindPosition.setVisibility(View.VISIBLE);
			viewLine.setVisibility(View.VISIBLE);
			cbBindGoodsPosition.setChecked(false);
		} else {
			llBindPosition.setVisibility(View.GONE);
			viewLine.setVisibility(View.GONE);
			cbBindGoodsPosition.setChecked(false);
		}
	}

	/**
	 * Asks for confirmation and does nothing while another dialog is open; onShelveConfirmed then
	 * runs the same checks as a scan-triggered submit.
	 */
	@Click({R.id.btn_submit_shelve})
	public void submitShelveGoods() {
		if (isDialogShown()) {
			return;
		}
		alert(getStringRes(R.string.ensure_submit), true, this::onShelveConfirmed);
	}



	/**
	 * Builds a defect change from the source position to the current position for the current
	 * quantity (with a box count still pending in its field, as submitGoodsInfo adds it), under the
	 * same request ID as shelving.
	 */
	@Click(R.id.btn_submit_defect)
	public void submitAndChange() {
		if (mCurrentGoods == null) {
			return;
		}
		DefectChangeOrder order = new DefectChangeOrder();
		order.setChangeNo("");
		// The record ID also takes the source position ID derived from the selected label.
		order.setRecId(getFromPositionId());
		order.setWarehouseId(Erp3Application.getInstance().getWarehouseId());
		order.setType(false);
		List<DefectChangeOrderDetail> details = new ArrayList<>();
		DefectChangeOrderDetail detail = new DefectChangeOrderDetail();
		detail.setSpecId(mCurrentGoods.getSpecId());
		detail.setUnitRatio(mCurrentGoods.getUnitRatio());
		detail.setDefect(false);
		// A visible package field is parsed and added here, without changing the stored shelve
		// quantity.
		detail.setNum(mCurrentGoods.getShelveNum() + (edtPackNum.getVisibility() == View.VISIBLE ? NumberParser.parseInt(edtPackNum.getText()) : 0));
		detail.setFromPositionId(getFromPositionId());
		detail.setToPositionId(mCurrentPositionId);
		detail.setExpireDate(mCurrentGoods.getExpireDate());
		detail.setBatchId(mCurrentGoods.getBatchId());
		details.add(detail);
		LoadingDialog.setLoading(true);
		api().stock()
				.submitDefectChange(order, details, mRequestId)
				.done(this::onDefectSubmitSuccess).fail(this::onDefectSubmitError);

	}

	/**
	 * Reselects the current goods so their details are refiltered for the new source, which may
	 * reopen the batch chooser; the index is then saved.
	 */
	public void onGoodsSourceSelect() {
		if (mCurrentGoods != null) {
			selectShelveGoods(mCurrentGoods);
		}
		mApp.putConfig("stockin_type", type);
	}

	/**
	 * Converts assist units back to main units, truncating toward zero: 2.5 × 6 gives 15, and 1.3
	 * × 4 = 5.2 gives 5. The focus check keeps this and afterNumChange from rewriting each other.
	 */
	@AfterTextChange(R.id.edt_assist_num)
	public void setTextChangeListener(){
		if (StringUtils.isEmpty(edtAssistNum.getText())){
			return;
		}
		if(!edtAssistNum.isFocused()) return;

		double assistNum = NumberParser.parseDouble(edtAssistNum.getText().toString());
		double num = assistNum * mUnitRatio;
		edtNum.setText(String.valueOf((int)num));
	}
}
