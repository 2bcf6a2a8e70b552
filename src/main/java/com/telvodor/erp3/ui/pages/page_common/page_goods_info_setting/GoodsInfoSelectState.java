/*
 * Builds the list of goods display options for a settings screen and holds the flags that decide
 * which options appear. initState reads the feature flags from the launch Bundle. initInfo then
 * assembles goodsInfoList: a title string, the fixed "king kong" items taken from a string array,
 * and, when any flexible item exists, a second title followed by those items. When custom property
 * display is requested, the list is not built in initState; it waits until a property map arrives
 * through setPropertyMap and initInfo runs again. Each fixed item tests and sets one bit of an
 * integer config value, so several items share one key.
 */
package com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.GoodsPropertyMap;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsInfoSelectState extends BaseState {

	/**
	 * Bundle keys read by initState; the caller sets these booleans to choose which flexible items
	 * the screen offers.
	 */
	public static final String SHOW_IMAGE = "show_image";
	public static final String SHOW_BATCH_EXPIRE = "show_batch_expire";
	public static final String SHOW_EXPIRE_ONLY = "show_expire_only";
	public static final String SHOW_PRODUCT = "show_product";
	public static final String USE_ASSIST_UNIT = "use_assist_unit";
	public static final String SHOW_RECOMMEND_POSITION = "show_recommend_position";
	public static final String SHOW_GOODS_TAG = "show_goods_tag";
	public static final String PURCHASE_SHOW_DELIVER_NUM = "show_deliver_num";
	public static final String SHOW_ORDER_OCCUPY_NUM = "show_order_occupy_num";
	public static final String SHOW_POSITION_AVAILABLE_NUM = "show_position_available_num";
	public static final String SALES_RETURN_SHOW_DEFECT = "sales_return_show_defect"; // 智能退货残品
	public static final String SALES_RETURN_SHOW_BATCH_ERPIRE = "sales_return_show_batch_expire"; // 智能退货批次与效期
	public static final String SHOW_PROP_INFO = "show_prop_info";
	public static final String SHOW_BASIC_UNIT = "show_basic_unit";
	public static final String SHOW_REMARK_GOODS_TOTAL_NUM = "show_remark_goods_total_num";

	/**
	 * Toolbar entries; initState adds a single save item with id 1, which the view model's
	 * onMenuItemClick matches.
	 */
	public List<Scaffold.MenuItem> menuItems = new ArrayList<>();

	//图片
	private boolean showImage;
	//批次
	private boolean showBatchExpire;
	//仅显示有效期
	private boolean showExpireOnly;
	//生产日期
	private boolean showProduct;
	//使用辅助单位
	private boolean useAssistUnit;
	//显示推荐货位
	private boolean showRecommendPosition;

	private boolean showGoodsTag;

	private boolean showDeliverNum;

	private boolean showOrderOccupyNum;

	private boolean showPositionAvailable;

	private boolean salesReturnShowDefect;

	private boolean salesReturnShowBatch;

	private boolean salesReturnShowExpire;

	private boolean showPropInfo;

	private boolean showBasicUnit;

	private boolean showRemarkAndGoodsTotalNum;

	/**
	 * Mixed list handed to the view: String entries act as section titles and SettingItem entries
	 * as toggles, so consumers must check each element's type.
	 */
	private List<Object> goodsInfoList = new ArrayList<>();
	/**
	 * Rebuilt on each addKingKongGoodsInfo call and copied into goodsInfoList; kept apart so the
	 * fixed section can be placed before the optional second title.
	 */
	private List<GoodsShowSettingActivity.SettingItem> kingKongGoodsInfoList = new ArrayList<>();
	private List<GoodsShowSettingActivity.SettingItem> flexibleGoodsInfoList = new ArrayList<>();
	private GoodsPropertyMap mPropertyMap;

	/**
	 * Recreates an empty list if setGoodsInfoList was given null, so callers such as the save
	 * handler can iterate without a null check.
	 */
	@Bindable
	public List<Object> getGoodsInfoList() {
		if (goodsInfoList == null) {
			goodsInfoList = new ArrayList<>();
		}
		return goodsInfoList;
	}

	/**
	 * Replaces the reference and fires the binding notification; initInfo passes the same instance
	 * it just refilled, which is how the view learns of the later rebuild.
	 */
	public void setGoodsInfoList(List<Object> goodsInfoList) {
		this.goodsInfoList = goodsInfoList;
		notifyPropertyChanged(BR.goodsInfoList);
	}

	public GoodsPropertyMap getPropertyMap() {
		return mPropertyMap;
	}

	/**
	 * Plain store with no notification; initInfo must run afterwards for the custom property items
	 * to appear.
	 */
	public void setPropertyMap(GoodsPropertyMap propertyMap) {
		mPropertyMap = propertyMap;
	}

	public boolean getShowPropInfo() {
		return showPropInfo;
	}

	@Override
	protected void initState(Bundle bundle) {
		// With a null Bundle every flag keeps its field default of false, so the list shows only
		// the title and the fixed items.
		if (bundle != null) {
			// Image display is the only flag that defaults to true when its key is absent from a
			// non-null Bundle.
			showImage = bundle.getBoolean(SHOW_IMAGE, true);
			showBatchExpire = bundle.getBoolean(SHOW_BATCH_EXPIRE, false);
			showExpireOnly = bundle.getBoolean(SHOW_EXPIRE_ONLY, false);
			showProduct = bundle.getBoolean(SHOW_PRODUCT, false);
			useAssistUnit = bundle.getBoolean(USE_ASSIST_UNIT, false);
			showRecommendPosition = bundle.getBoolean(SHOW_RECOMMEND_POSITION, false);
			showGoodsTag = bundle.getBoolean(SHOW_GOODS_TAG, false);
			showDeliverNum = bundle.getBoolean(PURCHASE_SHOW_DELIVER_NUM, false);
			showPositionAvailable = bundle.getBoolean(SHOW_POSITION_AVAILABLE_NUM, false);
			showOrderOccupyNum = bundle.getBoolean(SHOW_ORDER_OCCUPY_NUM, false);
			salesReturnShowDefect = bundle.getBoolean(SALES_RETURN_SHOW_DEFECT, false);
			salesReturnShowBatch = bundle.getBoolean(SALES_RETURN_SHOW_BATCH_ERPIRE, false);
			salesReturnShowExpire = bundle.getBoolean(SALES_RETURN_SHOW_BATCH_ERPIRE, false);
			showPropInfo = bundle.getBoolean(SHOW_PROP_INFO, false);
			showBasicUnit = bundle.getBoolean(SHOW_BASIC_UNIT, false);
			showRemarkAndGoodsTotalNum = bundle.getBoolean(SHOW_REMARK_GOODS_TOTAL_NUM, false);
		}
		// Custom property items need the property map, which arrives later, so the build is
		// deferred in that mode; otherwise the list is filled here, into the same instance the
		// getter returns.
		if (!showPropInfo) {
			initInfo();
		}
		menuItems.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.btn_save), true));
	}

	/**
	 * Called from initState and again after the property map arrives; it clears and rebuilds both
	 * sub-lists, so repeated calls do not duplicate entries.
	 */
	public void initInfo() {
		//添加金刚区域的货品显示
		addKingKongGoodsInfo(Erp3Application.getInstance(),
							 Arrays.asList(Erp3Application.getInstance().getResources()
									 					   .getStringArray(R.array.goods_info_city_name)));
		//添加灵活区域的货品显示
		addFlexibleGoodsInfo();

		// Clearing and refilling in place keeps the list reference the binding may already hold.
		goodsInfoList.clear();
		goodsInfoList.add(ResourceUtils.getString2(R.string.goods_show_set_title_tv));
		goodsInfoList.addAll(kingKongGoodsInfoList);
		// The second title appears only with at least one flexible item; with every flexible flag
		// false the list is just the first title followed by the fixed items.
		if (!flexibleGoodsInfoList.isEmpty()) {
			goodsInfoList.add(ResourceUtils.getString2(R.string.goods_show_set_more_title));
			goodsInfoList.addAll(flexibleGoodsInfoList);
		}
		// Only the deferred path notifies the binding; in the synchronous path the list is
		// complete before initState returns.
		if (showPropInfo) {
			setGoodsInfoList(goodsInfoList);
		}
	}

	/**
	 * Items appear in the order of the supplied string array, not the order of the cases, and any
	 * name without a case is skipped silently.
	 */
	private void addKingKongGoodsInfo(Erp3Application application, List<String> goodsInfos) {
		kingKongGoodsInfoList.clear();
		for (String goodsInfo : goodsInfos) {
			switch (goodsInfo) {
				case "货品名称":
					// The first lambda treats a stored value as an Integer and checks one bit. The
					// second reads the current goods_info integer (0x01 when unset) and sets or
					// clears that bit. The bits are name 0x01, short name 0x02, number 0x04,
					// merchant code 0x08, spec name 0x10, spec code 0x20 and barcode 0x40. For
					// example, a stored 0x05 with the number item unchecked gives 0x05 & ~0x04 =
					// 0x01.
					kingKongGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem(goodsInfo, "goods_info", value -> ((Integer) value & 0x01) != 0, value -> {
						int goodsInfoFlag = application.getInt("goods_info", 0x01);
						return value ? goodsInfoFlag | 0x01 : goodsInfoFlag & (~0x01);
					}, 0x01));
					break;
				case "货品简称":
					// Checking the short name while the stored value is 0x01 gives 0x01 | 0x02 =
					// 0x03, the combination the view model looks for after saving.
					kingKongGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem(goodsInfo, "goods_info", value -> ((Integer) value & 0x02) != 0, value -> {
						int goodsInfoFlag = application.getInt("goods_info", 0x01);
						return value ? goodsInfoFlag | 0x02 : goodsInfoFlag & (~0x02);
					}, 0x01));
					break;
				case "货品编号":
					kingKongGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("货品编号", "goods_info", value -> ((Integer) value & 0x04) != 0, value -> {
						int goodsInfoFlag = application.getInt("goods_info", 0x01);
						return value ? goodsInfoFlag | 0x04 : goodsInfoFlag & (~0x04);
					}, 0x01));
					break;
				case "商家编码":
					kingKongGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("商家编码", "goods_info", value -> ((Integer) value & 0x08) != 0, value -> {
						int goodsInfoFlag = application.getInt("goods_info", 0x01);
						return value ? goodsInfoFlag | 0x08 : goodsInfoFlag & (~0x08);
					}, 0x01));
					break;
				case "规格码":
					kingKongGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("规格码", "goods_info", value -> ((Integer) value & 0x20) != 0, value -> {
						int goodsInfoFlag = application.getInt("goods_info", 0x01);
						return value ? goodsInfoFlag | 0x20 : goodsInfoFlag & (~0x20);
					}, 0x01));
					break;
				case "条码":
					kingKongGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("条码", "goods_info", value -> ((Integer) value & 0x40) != 0, value -> {
						int goodsInfoFlag = application.getInt("goods_info", 0x01);
						return value ? goodsInfoFlag | 0x40 : goodsInfoFlag & (~0x40);
					}, 0x01));
					break;
				case "规格名":
					kingKongGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("规格名", "goods_info", value -> ((Integer) value & 0x10) != 0, value -> {
						int goodsInfoFlag = application.getInt("goods_info", 0x01);
						return value ? goodsInfoFlag | 0x10 : goodsInfoFlag & (~0x10);
					}, 0x01));
					break;
				default:
					break;
			}
		}
		// Custom properties use a separate integer key whose default is 0x00, so none are on until
		// switched on. A property whose name is empty gets no item, and its bit (0x01 through 0x20
		// for properties 1 to 6) is left as stored.
		if (showPropInfo && mPropertyMap != null) {
			if (!TextUtils.isEmpty(mPropertyMap.getProp1())) {
				kingKongGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem(mPropertyMap.getProp1(), "switch_show_custom_property", value -> ((Integer) value & 0x01) != 0, value -> {
					int goodsPrpoerty = application.getInt("switch_show_custom_property", 0x00);
					return value ? goodsPrpoerty | 0x01 : goodsPrpoerty & (~0x01);
				}, 0x00));
			}
			if (!TextUtils.isEmpty(mPropertyMap.getProp2())) {
				kingKongGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem(mPropertyMap.getProp2(), "switch_show_custom_property", value -> ((Integer) value & 0x02) != 0, value -> {
					int goodsPrpoerty = application.getInt("switch_show_custom_property", 0x00);
					return value ? goodsPrpoerty | 0x02 : goodsPrpoerty & (~0x02);
				}, 0x00));
			}
			if (!TextUtils.isEmpty(mPropertyMap.getProp3())) {
				kingKongGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem(mPropertyMap.getProp3(), "switch_show_custom_property", value -> ((Integer) value & 0x04) != 0, value -> {
					int goodsPrpoerty = application.getInt("switch_show_custom_property", 0x00);
					return value ? goodsPrpoerty | 0x04 : goodsPrpoerty & (~0x04);
				}, 0x00));
			}
			if (!TextUtils.isEmpty(mPropertyMap.getProp4())) {
				kingKongGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem(mPropertyMap.getProp4(), "switch_show_custom_property", value -> ((Integer) value & 0x08) != 0, value -> {
					int goodsPrpoerty = application.getInt("switch_show_custom_property", 0x00);
					return value ? goodsPrpoerty | 0x08 : goodsPrpoerty & (~0x08);
				}, 0x00));
			}
			if (!TextUtils.isEmpty(mPropertyMap.getProp5())) {
				kingKongGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem(mPropertyMap.getProp5(), "switch_show_custom_property", value -> ((Integer) value & 0x10) != 0, value -> {
					int goodsPrpoerty = application.getInt("switch_show_custom_property", 0x00);
					return value ? goodsPrpoerty | 0x10 : goodsPrpoerty & (~0x10);
				}, 0x00));
			}
			if (!TextUtils.isEmpty(mPropertyMap.getProp6())) {
				kingKongGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem(mPropertyMap.getProp6(), "switch_show_custom_property", value -> ((Integer) value & 0x20) != 0, value -> {
					int goodsPrpoerty = application.getInt("switch_show_custom_property", 0x00);
					return value ? goodsPrpoerty | 0x20 : goodsPrpoerty & (~0x20);
				}, 0x00));
			}
		}
	}

	private void addFlexibleGoodsInfo() {
		flexibleGoodsInfoList.clear();
		if (showImage) {
			flexibleGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("显示图片",
																			"show_image",
																			true,
																			true));
		}

		//是否开启批次
		if (showBatchExpire) {
			//是否仅显示有效期
			if (showExpireOnly) {
				// With only expiry display enabled, the batch item is left out and a single expiry
				// item is added under the same key the full branch uses.
				flexibleGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("显示有效期",
																				"expire_key",
																				false,
																				true));
			} else { //显示批次并且显示有效期
				flexibleGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("显示批次",
																				"batch_key",
																				false,
																				true));
				flexibleGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("显示有效期",
																				"expire_key",
																				false,
																				true));
			}
			//是否开启生产日期
			if (showProduct) {
				// Production date is nested inside the batch check, so showProduct has no effect
				// unless showBatchExpire is also true.
				flexibleGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("显示生产日期",
																				"product_key",
																				false,
																				true));
			}
		}

		//是否使用辅助单位
		if (useAssistUnit) {
			flexibleGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("使用辅助单位",
																			"use_assist_unit",
																			false,
																			true));
		}

		//是否显示推荐货位
		if (showRecommendPosition) {
			flexibleGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("显示推荐货位",
																			"show_recommend_position",
																			false,
																			true));
		}
		//智能退货残品 是否显示
		if (salesReturnShowDefect) {
			flexibleGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("残品数量",
																			"intelligent_return_f_defect_num",
																			false,
																			true));
		}
		//智能退货批次 是否显示
		if (salesReturnShowBatch) {
			// These use their own keys, apart from batch_key and expire_key above, so the return
			// screen's choices are stored separately from the general batch settings.
			flexibleGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("显示批次",
																			"sales_return_show_batch",
																			false,
																			true));
		}

		//智能退货有效期 是否显示
		if (salesReturnShowExpire) {
			flexibleGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("显示效期",
																			"sales_return_show_expire",
																			false,
																			true));
		}


		//显示规格标签
		if (showGoodsTag) {
			// The label comes from resources rather than a literal, unlike the neighbouring items.
			flexibleGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem(ResourceUtils.getString2(R.string.goods_tag),
																			"showGoodsTag",
																			false,
																			true));
		}

		//协同发货
		if (showDeliverNum) {
			flexibleGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("协同发货量",
																			"purchaseDeliverNum",
																			false,
																			true));
		}

		if (showOrderOccupyNum) {
			flexibleGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("订单占用量",
																			"goods_f_order_occupy_num",
																			false,
																			true));
		}

		if (showPositionAvailable) {
			flexibleGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("货位库存可用量",
																			"goods_f_position_available_num",
																			false,
																			true));
		}

		if (showBasicUnit) {
			flexibleGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("显示基本单位",
																			"show_basic_unit",
																			false,
																			true));
		}

		// One flag adds four items at once, each under its own key.
		if (showRemarkAndGoodsTotalNum) {
			flexibleGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("订单备注",
																			"smart_return_goods_order_remark",
																			true,
																			true));
			flexibleGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("退换备注",
																			"smart_return_goods_return_remark",
																			true,
																			true));
			flexibleGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("货品总数",
																			"smart_return_goods_total_num",
																			true,
																			true));
			flexibleGoodsInfoList.add(new GoodsShowSettingActivity.SettingItem("入库备注",
																			"smart_return_goods_stockin_remark",
																			true,
																			true));
		}
	}
}
