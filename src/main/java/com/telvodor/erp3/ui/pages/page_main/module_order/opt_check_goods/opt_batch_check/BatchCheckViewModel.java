/*
 * Drives a batch goods-check screen: a scanned logistics number loads a trade, its goods lines are
 * counted off by later barcode scans, and the counts are sent as one batch examine request. In
 * order mode a scan goes to the server, optionally through a reusable-logistics check and a
 * selection dialog, and a loaded trade switches the view model to goods mode unless the
 * consignment bit is set. In goods mode each scan fills one line, and the batch is submitted
 * automatically once no line is short. The submit result resets everything to order mode and draws
 * a new batch id. Settings-driven LiveData feed the view, and an optional Bluetooth scale pushes
 * weights through a parser into the state's weight text on the main thread.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_batch_check;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.dto_pure.base.ScalesDetail;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.PickGoodsDataVo;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.RefreshLiveData;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.BluetoothManager2;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.WeightStreamParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import java8.util.stream.StreamSupport;

/**
 * Implements two listeners: onCallback receives scale connection events from BluetoothManager2,
 * and readWeight receives parsed readings from WeightStreamParser.
 */
public class BatchCheckViewModel extends BaseViewModel<BatchCheckViewModel.State> implements BluetoothManager2.Callback, WeightStreamParser.WeightListener {
	/**
	 * Most LiveData fields start null and are built on first call to their getter, and some
	 * getters also seed them from a stored setting.
	 */
	private MutableLiveData<Boolean> registerTable;
	private MutableLiveData<Boolean> recommendPackage;
	private MutableLiveData<Boolean> registerPackage;
	private MutableLiveData<Boolean> registerPacker;
	private MutableLiveData<String> packageName;
	private MutableLiveData<String> weight;
	private MutableLiveData<SpannableString> countText;
	private MutableLiveData<SpannableString> nameCountText;
	private MutableLiveData<String> remark;
	private MutableLiveData<Boolean> submitEnabled;
	private MutableLiveData<List<PickGoodsDataVo>> pickGoods;
	private MutableLiveData<List<ErrorMessage>> errorMessages;
	private MutableLiveData<List<EmployeeDTO>> packagerList;
	private MutableLiveData<PackageGoodsInfo> packageGoods;
	private MutableLiveData<List<PackageGoodsInfo>> packageGoodsList;
	private MutableLiveData<List<SmartGoodsInfo>> smartGoods;
	private MutableLiveData<Integer> selectedRow;
	private MutableLiveData<Boolean> logisticsFlag = new MutableLiveData<>();
	/**
	 * Only the lowest bit is read. When it is set, every line is filled at load, the mode stays
	 * order mode, and manual row selection is ignored.
	 */
	private int consignStatus;  // 用于记录代销状态
	/**
	 * pickRefresh fires after a reset or a scale toggle; tableRefresh and packageRefresh fire when
	 * submit stops for a missing remark or package weight.
	 */
	private RefreshLiveData pickRefresh = new RefreshLiveData();
	private RefreshLiveData tableRefresh = new RefreshLiveData();
	private RefreshLiveData packageRefresh = new RefreshLiveData();
	private MutableLiveData<Integer> packagerIndex;
	Fragment fragment;
	/**
	 * Set from outside via setPackageId; submit forces it to -1 when package registration is off.
	 */
	private int packageId;
	private boolean showImage;
	private int goodsInfoSize;
	/**
	 * Taken from the loaded trade, sent with the submit, and zeroed by resetState.
	 */
	private int pickerId;
	/**
	 * Sent with every batchExamine call and replaced after each submit result, so each submission
	 * round carries its own id.
	 */
	private String batchId;

	/**
	 * When enabled, scanning this barcode in goods mode submits at once without matching any line.
	 */
	private boolean universalBarcodeEnabled = false;
	private String universalBarcode;

	/**
	 * Replaced by the trade's stockout list on load and cleared after a submit or defect result;
	 * submit sends one row per stockout per goods line.
	 */
	private List<Integer> stockoutIds = new ArrayList<>();
	private OperateType operateType;

	/**
	 * A barcode enters here only after a server search resolved it to exactly one spec in the
	 * list; only then does a later scan match locally.
	 */
	private Set<String> scannedBarcodes = new HashSet<>();
	/**
	 * Null between orders; isAllPicked and submit return early when it is null.
	 */
	private List<PickGoodsDataVo> pickGoodsList;

	/**
	 * When true, resetState keeps the chosen package goods for the next order.
	 */
	private boolean fixPackage = true;  // 固定包装

	private final List<EmployeeDTO> packagers = new ArrayList<>();
	/**
	 * Index into packagers; it moves to the current user on load, or to the trade's packager when
	 * the trade names one.
	 */
	private int packagerPosition = 0;

	BluetoothManager2 scaleManager; //蓝牙称
	/**
	 * Last scale reading, scaled and truncated to two decimals; cleared by every connection
	 * callback and applied later on the main thread.
	 */
	BigDecimal pendingWeight;
	WeightStreamParser scaleReader;
	ScalesDetail scalesDetail;
	boolean scaleConnected;
	Handler uiHandler = new Handler(Looper.getMainLooper());

	private SoundEffectPlayer feedback;

	@Override
	protected State initState(Bundle args) {
		State state = new State();
		state.buyerMessageEnabled = mApp.getBoolean("setting_check_goods_buyer_message", false);
		state.remarkEnabled = mApp.getBoolean("setting_check_goods_remark", false);
		state.registerWeight = mApp.getBoolean("setting_check_goods_register_weight", false);
		state.startEndLogistics = mApp.getBoolean("setting_check_scan_start_end_logistics", false);
		//读取标志蓝牙称赋值
		state.readWeightFromScale = mApp.getBoolean("batch_check_read_weight_from_scale", false);
		new EditTextController();
		state.scaleStatusText = ResourceUtils.getString2(R.string.scale_disconnect);
		if (state.readWeightFromScale) {
			scaleManager = new BluetoothManager2(this);
			initScale();
		}
		// Mirrors startEndLogistics so the view can show the start/end logistics inputs.
		getLogisticsFlag().setValue(state.startEndLogistics);
		return state;
	}

	@Override
	public void initModelEvent() {
		operateType = OperateType.operate_order;
		feedback = SoundEffectPlayer.getInstance(mContext);
		batchId = UUID.randomUUID().toString();
		getStateValue().checkSubmitControl = PreferenceStore.getInstance().getBooleanWithDefault("check_submit_control", false);
		getStateValue().goodsSort = mApp.getBoolean("setting_check_goods_goods_sort", false);
		// Disconnects any scale manager that initState created before the remaining setup runs.
		if (scaleManager != null) {
			scaleManager.disconnect();
		}
		loadPackagers();
		loadUniversalBarcode();
	}

	public void releaseScale() {
		if (scaleManager != null) {
			scaleManager.disconnect();
		}
	}

	public void loadPackagers() {
		// Skips the fetch only when more than one packager is already held; an empty list or a
		// single entry is cleared and fetched again.
		if (packagers.size() > 1) {
			return;
		}
		packagers.clear();
		api()
				.base()
				.getEmployeesByRole("packager")
				.done((employeeList) -> onPackagersLoaded(employeeList));
	}

	private void onPackagersLoaded(List<EmployeeDTO> effectivePackagers) {
		// On an empty result the list stays empty, so a submit with packer registration on stops
		// at the packager check. Otherwise the current user's entry becomes the default selection
		// if present.
		if (effectivePackagers == null || effectivePackagers.size() == 0) {
			showAndSpeak(ResourceUtils.getString2(R.string.toast_no_packager));
			return;
		}

		packagers.addAll(effectivePackagers);
		EmployeeDTO employee = StreamSupport.stream(packagers)
				.filter(value -> ErpServiceClient.getUid() == value.getEmployeeId())
				.findAny()
				.orElse(null);
		if (employee != null)
			packagerPosition = packagers.indexOf(employee);
		packagerList.setValue(packagers);
	}

	private boolean matchesBarcode(String barcode, PickGoodsDataVo goods) {
		// The barcode comparison ignores case, but the set lookup does not. If the set holds
		// "ab1", scanning "AB1" fails the lookup and goes to the server again.
		return barcode.equalsIgnoreCase(goods.getBarcode()) && scannedBarcodes.contains(barcode);
	}

	public void onBarcodeScanned(String barcode) {
		// In order mode the code is read as a logistics number; in goods mode it is read as a
		// goods barcode.
		switch (operateType) {
			case operate_order:
				if (mApp.getBooleanParsed("stockout_reuse_logistics_no", false)) {
					queryReusableLogistics(barcode);
				} else {
					queryTrade(barcode);
				}
				break;
			case operate_goods:
				handleGoodsBarcode(barcode);
				break;
		}
	}

	private void handleGoodsBarcode(String barcode) {
		// Submits with type 0 whatever the counts are.
		if (universalBarcodeEnabled && barcode.equals(universalBarcode)) {
			submit(0);
			return;
		}
		PickGoodsDataVo goods = StreamSupport.stream(pickGoodsList)
				.filter(value -> matchesBarcode(barcode, value))
				.findFirst()
				.orElse(null);
		// No confirmed local match, so the server is asked, and the answer arrives in
		// onBarcodeSearched.
		if (goods == null) {
			LoadingDialog.setLoading(true);
			api()
					.goods()
					.searchGoodsByBarcode(mApp.getWarehouseId(), barcode)
					.done((smartGoodsInfoList) -> onBarcodeSearched(barcode, smartGoodsInfoList));
			return;
		}

		if (goods.getPickNum() == goods.getNum()) {
			showAndSpeak(getStringRes(R.string.toast_already_picked));
			return;
		}
		// 得到音效，验货成功
		feedback.playSound(1);
		// scanOnce fills the whole line in one scan; otherwise each scan adds one.
		if (getStateValue().scanOnce) {
			goods.setPickNum(goods.getNum());
		} else {
			goods.setPickNum(goods.getPickNum() + 1);
		}
		// Finished lines move to the end and get status 1. For example, [A,B,C] becomes [A,C,B]
		// when B is complete.
		if (goods.getNum() == goods.getPickNum()) {
			pickGoodsList.remove(goods);
			pickGoodsList.add(goods);

			goods.setPickStatus(1);
		}
		getPickGoods().setValue(pickGoodsList);
		// With goodsSort on, a finished line selects row 0; otherwise the line's current index is
		// selected.
		if (getStateValue().goodsSort && goods.getPickStatus() == 1) {
			getSelectedRow().setValue(0);
		} else {
			getSelectedRow().setValue(pickGoodsList.indexOf(goods));
		}
		if (isAllPicked()) {
			submit(0);
		}
	}

	private void removeUnmatchedSmart(List<SmartGoodsInfo> smartGoodsInfoList) {
		// Keeps only results whose spec id occurs in the current list. It walks backwards so
		// removing by index does not skip an entry; for example, specs [10,20,30] against a list
		// holding 20 leave [20].
		if (smartGoodsInfoList == null || smartGoodsInfoList.size() == 0) {
			return;
		}

		for (int i = smartGoodsInfoList.size() - 1; i >= 0; i--) {
			int specId = smartGoodsInfoList.get(i).getSpecId();
			long count = StreamSupport.stream(pickGoodsList)
					.filter((pgd) -> pgd.getSpecId() == specId)
					.count();
			if (count == 0)
				smartGoodsInfoList.remove(i);
		}
	}

	private void onBarcodeSearched(String barcode, List<SmartGoodsInfo> smartGoodsInfoList) {
		// After filtering, no result means not found and several results go to smartGoods for a
		// choice. A single result is counted and its barcode is remembered, even when the line was
		// already full.
		LoadingDialog.setLoading(false);

		removeUnmatchedSmart(smartGoodsInfoList);
		if (smartGoodsInfoList == null || smartGoodsInfoList.size() == 0) {
			showAndSpeak(getStringRes(R.string.toast_goods_not_found));
		} else if (smartGoodsInfoList.size() > 1) {
			getSmartGoods().setValue(smartGoodsInfoList);
		} else {
			pickBySpecId(smartGoodsInfoList.get(0).getSpecId());
			if (!scannedBarcodes.contains(barcode)) {
				scannedBarcodes.add(barcode);
			}
		}
	}

	private void queryReusableLogistics(String iosNumber) {
		// The result goes to onLogisticsQueried.
		LoadingDialog.setLoading(true);
		api()
				.stockout()
				.checkReusableLogistics(iosNumber, false)
				.done((checkGoodsInfoList) -> onLogisticsQueried(iosNumber, checkGoodsInfoList));
	}

	private void onLogisticsQueried(String iosNumber, List<ErrorMessage> checkGoodsInfoList) {
		// Null means the query failed. An empty list is treated as an ordinary logistics number;
		// otherwise the user picks an entry, whose "result_info" string goes to queryTrade through
		// onScanResult.
		LoadingDialog.setLoading(false);
		if (checkGoodsInfoList == null) {
			// 发生异常
			showAndSpeak(getStringRes(R.string.toast_logistics_not_found));
			return;
		}

		// 根据可复用物流单列表大小决策
		if (checkGoodsInfoList.size() == 0) {
			// 大小为0，当做正常物流单流程
			queryTrade(iosNumber);
		} else {
			// 显示列表，并进行操作
			showErrorMessageDialog(checkGoodsInfoList);
		}
	}

	private void showErrorMessageDialog(List<ErrorMessage> checkGoodsInfoList) {
		new SelectErrorMessageDialog().show(checkGoodsInfoList)
				.done(this::onScanResult);
	}

	public boolean isAllPicked() {
		// Also refreshes the count texts as a side effect. It returns true when no line has num
		// above pickNum, which includes an empty list.
		if (pickGoodsList == null) {
			return false;
		}

		updateCountText();
		return StreamSupport.stream(pickGoodsList)
				.filter((pgd) -> pgd.getNum() > pgd.getPickNum())
				.findFirst()
				.orElse(null) == null;
	}

	private void queryTrade(String logisticsNo) {
		LoadingDialog.setLoading(true);
		api()
				.stockout()
				.getTradeAndDetailForExamine(logisticsNo, false, true)
				.done((detail) -> onTradeLoaded(detail));
	}

	private void onTradeLoaded(TradeDetailInfo detailInfo2) {
		// Rejects a trade with no detail lines. It then stores the trade, stockouts, picker and
		// consignment status and builds the pick list, which is filled and sorted before the
		// counts are shown.
		LoadingDialog.setLoading(false);
		if (detailInfo2 == null || detailInfo2.getDetails() == null || detailInfo2.getDetails().size() == 0) {
			showAndSpeak(getStringRes(R.string.toast_order_not_found));
		} else {
			// With the start/end check on, the trade's start number must equal startLogisticsNo
			// and the last picklist number must equal endLogisticsNo, ignoring case.
			if (getStateValue().startEndLogistics && (
				!getStateValue().startLogisticsNo.equalsIgnoreCase(detailInfo2.getStartLogisticsNo()) ||
				!getStateValue().endLogisticsNo.equalsIgnoreCase(detailInfo2.getPicklistLogisticsNoSeq().get(detailInfo2.getPicklistLogisticsNoSeq().size() - 1))
			)) {
				showAndSpeak(getStringRes(R.string.toast_start_end_not_match));
				return;
			}
			DCDBHelper.getInstants(mContext, mApp).addOp("640");
			setState(state -> {
				state.tradeInfo = detailInfo2;
				state.stockoutCount = detailInfo2.getStockoutIdList().size();
				return state;
			});
			stockoutIds = detailInfo2.getStockoutIdList();
			pickerId = detailInfo2.getPickerId();
			consignStatus = detailInfo2.getConsignStatus(); // 初始化代销状态
			getPackageName().setValue(detailInfo2.getPackageName());
			pickGoodsList = ObjectConverter.convertList(detailInfo2.getDetails(), _source -> new PickGoodsDataVo());
			getPickGoods().setValue(pickGoodsList);

			// A trade naming a packager selects that packager. If that packager is not in the
			// list, the previous index is published again.
			if (detailInfo2.getPackagerId() > 0) {
				EmployeeDTO employee = StreamSupport.stream(packagers)
						.filter(value -> detailInfo2.getPackagerId() == value.getEmployeeId())
						.findAny()
						.orElse(null);
				if (employee != null)
					packagerPosition = packagers.indexOf(employee);
				getPackagerIndex().setValue(packagerPosition);
			}

			// Lines flagged in mask bit 1 start full, and sortPickGoods then moves them to the
			// end.
			autoFillPickNum();
			sortPickGoods();

			// 默认显示商品数/总数及商品种数
			updateCountText();

			// 代销逻辑处理
			if ((consignStatus & 1) == 1) {
				// 处理代销订单：自动填充拣货数量
				StreamSupport.stream(pickGoodsList)
						.forEach(item -> item.setPickNum(item.getNum()));

				sortPickGoods();
				updateCountText();
				showAndSpeak(getStringRes(R.string.toast_commission_order_detected));
			} else {
				// Only non-consignment trades switch to goods mode; a consignment trade leaves the
				// next scan to be read as a new logistics number.
				operateType = OperateType.operate_goods;
			}
		}
	}

	private void updateCountText() {
		// Sums the required and picked counts and colours each number tail by computing its start
		// as the total length minus the tail length. For example, 3 picked of 5 ends in "3/5", and
		// the name text ends in the line count plus the consignment suffix.
		int totalNum = 0;
		int totalPickNum = 0;
		for (PickGoodsData goods : pickGoodsList) {
			totalNum += goods.getNum();
			totalPickNum += goods.getPickNum();
		}

		String consignFlag = "";
		if ((consignStatus & 1) == 1) {
			consignFlag = "（" + getStringRes(R.string.order_commission) + "）";
		}

		SpannableString countStr = new SpannableString(getStringRes(R.string.text_goods_count) + " " + totalPickNum + "/" + totalNum);
		SpannableString nameCountStr = new SpannableString(getStringRes(R.string.text_goods_name_count) + " " + pickGoodsList.size() + consignFlag);
		countStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_info)), countStr.length() - String.valueOf(totalPickNum + "/" + totalNum).length(), countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		nameCountStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_info)), nameCountStr.length() - String.valueOf(pickGoodsList.size() + consignFlag).length(), nameCountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getNameCountText().setValue(nameCountStr);
		getCountText().setValue(countStr);
	}

	private void onPackageGoodsFound(String barcode, List<PackageGoodsInfo> packageGoodsInfoList) {
		// A single package match is stamped with the scanned barcode and published as the chosen
		// package goods; several matches are published for a choice.
		LoadingDialog.setLoading(false);
		if (packageGoodsInfoList == null || packageGoodsInfoList.size() == 0) {
			showAndSpeak(getStringRes(R.string.toast_no_packages));
		} else if (packageGoodsInfoList.size() == 1) {
			packageGoodsInfoList.get(0).setBarcode(barcode);
			getPackageGoods().setValue(packageGoodsInfoList.get(0));
		} else {
			getPackageGoodsList().setValue(packageGoodsInfoList);
		}
	}

	public void resetState() {
		// Returns to order mode with no pick list and a fresh barcode set. It leaves stockoutIds
		// alone; both result handlers clear that list before calling here.
		setState(state -> {
			state.tradeInfo = null;
			state.stockoutCount = 0;
			state.weightText = "";
			return state;
		});
		scannedBarcodes = new HashSet<>();
		pickerId = 0;
		operateType = OperateType.operate_order;

		pickGoodsList = null;

		if (!fixPackage) {
			getPackageGoods().setValue(null);
		}
		if (Boolean.TRUE.equals(getRecommendPackage().getValue())) {
			getPackageName().setValue("");
		}
		getPickGoods().setValue(pickGoodsList);
		getPickRefresh().refresh();
	}

	public void submitGoodsCheck(PickGoodsData data) {
		// Sends each line's picked count, not its required count, with defect false, for the
		// stockouts in stockoutIds.
		List<Map<String, Object>> pickGoodsInfo = new ArrayList<>();
		for (PickGoodsData goods : pickGoodsList) {
			Map<String, Object> skuInfo = new HashMap<>();
			skuInfo.put("spec_id", goods.getSpecId());
			skuInfo.put("defect", false);
			skuInfo.put("num", goods.getPickNum());
			pickGoodsInfo.add(skuInfo);
		}

		LoadingDialog.setLoading(true);
		api()
				.stockout()
				.markDefect(stockoutIds, pickGoodsInfo)
				.done((result) -> onDefectMarked(data, result));
	}

	private void onDefectMarked(PickGoodsData data, Void result) {
		LoadingDialog.setLoading(false);
		// The passed item gets status -1 before the screen resets for the next order.
		data.setPickStatus(-1);
		ImageToast.show(getStringRes(R.string.toast_defect_marked), R.drawable.ic_pick_success);
		ttsUtil.speak(getStringRes(R.string.toast_defect_marked));
		stockoutIds.clear();
		operateType = OperateType.operate_order;
		resetState();
	}

	public void onItemSelected(int position) {
		// position must index pickGoodsList. Serial-number goods (snType 1 or 2) are refused, and
		// consignment orders return without action.
		if (pickGoodsList == null || pickGoodsList.size() == 0) return;

		PickGoodsData pickedGoods = pickGoodsList.get(position);
		if (pickedGoods.getSnType() == 1 || pickedGoods.getSnType() == 2) {
			showAndSpeak(getStringRes(R.string.toast_cannot_custom_num_for_sn_goods));
			return;
		}

		// 代销模式下，取消所有手动干预行为，直接退出
		if ((consignStatus & 1) == 1) {
			return;
		}

		// 判断是否已全部验完
		if (isAllPicked()) {
			submit(0);
		}
	}

	public boolean isShowBasicUnit() {
		return mApp.getBoolean("show_basic_unit", false);
	}

	public void submit(int submitType) {
		// Checks run in this order: table remark, package weight text, then a nonzero registered
		// weight. Each failure stops the submit with a spoken prompt.
		if (getRegisterTable().getValue() && TextUtils.isEmpty(getRemark().getValue())) {
			showAndSpeak(getStringRes(R.string.toast_input_table_remark));
			getTableRefresh().refresh();
			return;
		}
		if (getRegisterPackage().getValue() && TextUtils.isEmpty(getWeight().getValue())) {
			showAndSpeak(getStringRes(R.string.toast_input_package_weight));
			getPackageRefresh().refresh();
			return;
		}
		if (getStateValue().registerWeight && NumberParser.parseFloat(getStateValue().weightText) == 0) {
			showAndSpeak(getStringRes(R.string.toast_package_weight_not_legal));
			return;
		}

		// 检查 pickGoodsList 是否为空，防止空指针异常
		if (pickGoodsList == null) {
			return;
		}

		List<Map<String, Object>> pickGoodsInfo = new ArrayList<>();

		// 遍历所有订单及其商品，构建提交数据
		for (Integer stockoutId : stockoutIds) {
			for (PickGoodsDataVo goods : pickGoodsList) {
				Map<String, Object> skuInfo = new HashMap<>();
				skuInfo.put("stockout_id", stockoutId);
				skuInfo.put("spec_id", goods.getSpecId());
				skuInfo.put("defect", false);
				skuInfo.put("num", goods.getNum());
				// 根据商品状态设置扫描类型
				if (goods.isNotNeedExamine()) {
					skuInfo.put("scan_type", 4);  // 免检
				} else if (goods.isChecked()) {
					skuInfo.put("scan_type", 2);
					submitType = 3;
				} else {
					skuInfo.put("scan_type", 1);  // 普通
				}
				skuInfo.put("sn_list", null);
				pickGoodsInfo.add(skuInfo);
			}
		}
		if (!getRegisterPackage().getValue()) {
			packageId = -1;
		}
		String tableRemark = getRegisterTable().getValue() ? getRemark().getValue() : null;
		// With packer registration on, an empty packager list fails here because position 0 is not
		// below size 0.
		if (getRegisterPacker().getValue() && packagerPosition >= packagers.size()) {
			showAndSpeak(ResourceUtils.getString2(R.string.toast_no_packager));
			return;
		}
		int packagerId = getRegisterPacker().getValue() ? packagers.get(packagerPosition).getEmployeeId() : 0;

		LoadingDialog.setLoading(true);
		// The weight argument is the parsed weight text when weight registration is on, otherwise
		// -1; the response goes to onSubmitResult.
		api().stockout().batchExamine(
			stockoutIds,
			pickGoodsInfo,
			pickerId,
			submitType,
			tableRemark,
			packageId,
			true,
			getStateValue().registerWeight ? NumberParser.parseFloat(getStateValue().weightText) : -1,
			packagerId,
			batchId
		)
			.done(this::onSubmitResult);
	}

	private void onSubmitResult(List<ErrorMessage> result) {
		LoadingDialog.setLoading(false);
		// A new batch id is drawn whether the submit succeeded or returned errors.
		batchId = UUID.randomUUID().toString();
		// Null or empty means success; otherwise the error list is published for the view.
		if (result == null || result.size() == 0) {
			ImageToast.show(getStringRes(R.string.toast_submit_success), R.drawable.ic_pick_success);
			ttsUtil.speak(getStringRes(R.string.toast_submit_success));
		} else {
			ttsUtil.speak(getStringRes(R.string.toast_submit_log));
			getErrorMessages().setValue(result);
		}
		stockoutIds.clear();
		operateType = OperateType.operate_order;

		getStateValue().stockoutCount = 0;
		getStateValue().weightText = "";
		resetState();
	}

	public MutableLiveData<PackageGoodsInfo> getPackageGoods() {
		if (packageGoods == null) {
			packageGoods = new MutableLiveData<>();
		}
		return packageGoods;
	}

	/**
	 * Starts true; sortPickGoods also reads it, through the getSorted alias, to choose descending
	 * position order.
	 */
	public MutableLiveData<Boolean> getSubmitEnabled() {
		if (submitEnabled == null) {
			submitEnabled = new MutableLiveData<>();
			submitEnabled.setValue(true);
		}
		return submitEnabled;
	}

	public MutableLiveData<String> getRemark() {
		if (remark == null) {
			remark = new MutableLiveData<>();
		}
		return remark;
	}

	public RefreshLiveData getPickRefresh() {
		return pickRefresh;
	}

	public MutableLiveData<String> getPackageName() {
		if (packageName == null) {
			packageName = new MutableLiveData<>();
		}
		return packageName;
	}

	public MutableLiveData<List<PackageGoodsInfo>> getPackageGoodsList() {
		if (packageGoodsList == null) {
			packageGoodsList = new MutableLiveData<>();
		}
		return packageGoodsList;
	}

	/**
	 * Seeded from its stored setting once on creation; loadSettings does not refresh it.
	 */
	public MutableLiveData<Boolean> getRegisterPacker() {
		if (registerPacker == null) {
			registerPacker = new MutableLiveData<>();
			registerPacker.setValue(mApp.getBoolean("setting_register_packer", false));
		}
		return registerPacker;
	}

	public MutableLiveData<Boolean> getRegisterPackage() {
		if (registerPackage == null) {
			registerPackage = new MutableLiveData<>();
			registerPackage.setValue(mApp.getBoolean("setting_check_goods_register_package", false));
		}
		return registerPackage;
	}

	public RefreshLiveData getTableRefresh() {
		return tableRefresh;
	}

	public RefreshLiveData getPackageRefresh() {
		return packageRefresh;
	}

	public MutableLiveData<Boolean> getRecommendPackage() {
		if (recommendPackage == null) {
			recommendPackage = new MutableLiveData<>();
			recommendPackage.setValue(mApp.getBoolean("setting_check_goods_recommend_package", false));
		}
		return recommendPackage;
	}

	public MutableLiveData<Boolean> getRegisterTable() {
		if (registerTable == null) {
			registerTable = new MutableLiveData<>();
			registerTable.setValue(mApp.getBoolean("setting_check_goods_register_table", false));
		}
		return registerTable;
	}

	public MutableLiveData<Integer> getPackagerIndex() {
		if (packagerIndex == null)
			packagerIndex = new MutableLiveData<>();
		return packagerIndex;
	}

	public MutableLiveData<List<SmartGoodsInfo>> getSmartGoods() {
		if (smartGoods == null) {
			smartGoods = new MutableLiveData<>();
		}
		return smartGoods;
	}

	private void autoFillPickNum() {
		// Lines with mask bit 1 set are counted as fully picked.
		for (PickGoodsData goods : pickGoodsList) {
			if ((goods.getMask() & 1) == 1) {
				goods.setPickNum(goods.getNum());
			}
		}
	}

	public void enablePackageRegister() {
		// Changes the state in place and calls setState(null), the pattern this class uses for
		// every in-place state change.
		getStateValue().packageRegisterOpen = true;
		setState(null);
	}

	public void disablePackageRegister() {
		getStateValue().packageRegisterOpen = false;
		setState(null);
	}

	public void loadSettings() {
		// Re-reads the check settings; scanOnce and fixPackage are loaded only here.
		getStateValue().buyerMessageEnabled = mApp.getBoolean("setting_check_goods_buyer_message", false);
		getStateValue().remarkEnabled = mApp.getBoolean("setting_check_goods_remark", false);
		getStateValue().registerWeight = mApp.getBoolean("setting_check_goods_register_weight", false);
		getStateValue().scanOnce = mApp.getBoolean("setting_check_scan_once", false);
		getStateValue().startEndLogistics = mApp.getBoolean("setting_check_scan_start_end_logistics", false);
		getStateValue().goodsSort = mApp.getBoolean("setting_check_goods_goods_sort", false);

		fixPackage = mApp.getBoolean("setting_check_goods_fix_package", true);
		getLogisticsFlag().setValue(getStateValue().startEndLogistics);
		setState(null);
	}

	public MutableLiveData<List<EmployeeDTO>> getPackagerList() {
		if (packagerList == null) {
			packagerList = new MutableLiveData<>();
		}
		return packagerList;
	}

	public MutableLiveData<List<ErrorMessage>> getErrorMessages() {
		if (errorMessages == null) {
			errorMessages = new MutableLiveData<>();
		}
		return errorMessages;
	}

	public MutableLiveData<List<PickGoodsDataVo>> getPickGoods() {
		if (pickGoods == null) {
			pickGoods = new MutableLiveData<>();
		}
		return pickGoods;
	}

	public MutableLiveData<SpannableString> getNameCountText() {
		if (nameCountText == null) {
			nameCountText = new MutableLiveData<>();
		}
		return nameCountText;
	}

	public MutableLiveData<SpannableString> getCountText() {
		if (countText == null) {
			countText = new MutableLiveData<>();
		}
		return countText;
	}

	/**
	 * These aliases return the same LiveData objects under other names, so getSorted is
	 * submitEnabled and getSearchText is weight.
	 */
	public MutableLiveData<Boolean> getSorted() {
		return getSubmitEnabled();
	}

	public MutableLiveData<Boolean> getShowPackagerEntry() {
		return getRegisterPacker();
	}

	public MutableLiveData<Boolean> getShowFirstOptionalRow() {
		return getRegisterTable();
	}

	public MutableLiveData<Boolean> getShowSecondOptionalRow() {
		return getRegisterPackage();
	}

	public MutableLiveData<Boolean> getShowThirdOptionalRow() {
		return getRecommendPackage();
	}

	public MutableLiveData<String> getSearchText() {
		return getWeight();
	}

	public MutableLiveData<SpannableString> getSummaryText() {
		return getCountText();
	}

	public MutableLiveData<SpannableString> getNameText() {
		return getNameCountText();
	}

	public MutableLiveData<String> getWeight() {
		if (weight == null) {
			weight = new MutableLiveData<>();
		}
		return weight;
	}

	public boolean isShowImage() {
		// Reads the setting again on every call; the default is true.
		showImage = mApp.getBoolean("show_image", true);
		return showImage;
	}

	public int getGoodsInfoSize() {
		// Reads the setting again on every call; the default is 18.
		goodsInfoSize = mApp.getInt("goods_info", 18);
		return goodsInfoSize;
	}

	public void sortPickGoods() {
		// Forces exempt or full lines to full with status 1, then sorts all lines by positionNo
		// and moves those lines to the end in their earlier order. For example, ascending
		// [A(2,full),B(1),C(3)] sorts to [B,A,C] and ends as [B,C,A].
		List<PickGoodsDataVo> pickGoodsDataList = new ArrayList<>();
		Iterator<PickGoodsDataVo> iterator = pickGoodsList.iterator();
		while(iterator.hasNext()) {
			PickGoodsDataVo goods = iterator.next();
			if (goods.isNotNeedExamine() || goods.getPickNum() == goods.getNum()) {
				goods.setPickNum(goods.getNum());
				goods.setPickStatus(1);
				pickGoodsDataList.add(goods);
			}
		}
		if (getSubmitEnabled().getValue() == true) {
			Collections.sort(pickGoodsList, (o1, o2) -> o2.getPositionNo().compareTo(o1.getPositionNo()));
		} else {
			Collections.sort(pickGoodsList, (o1, o2) -> o1.getPositionNo().compareTo(o2.getPositionNo()));
		}
		if (pickGoodsDataList.size() > 0) {
			for (PickGoodsDataVo pickGoodsData : pickGoodsDataList) {
				pickGoodsList.remove(pickGoodsData);
			}
			pickGoodsList.addAll(pickGoodsDataList);
		}
		getPickGoods().setValue(pickGoodsList);
	}

	private void applyPendingWeight() {
		// Runs on the main thread; a reading cleared by a connection callback in the meantime is
		// dropped.
		if (pendingWeight == null)
			return;

		getStateValue().weightText = String.valueOf(pendingWeight);
		setState(null);
	}

	@Override
	public void onCallback(int type, String mac) {
		pendingWeight = null;
		switch (type) {
			case 2:
				getStateValue().scaleStatusText = ResourceUtils.getString2(2131822375);
				break;
			case 3:
				getStateValue().scaleStatusText = ResourceUtils.getString2(2131822376);
				break;
			case 5:
				getStateValue().scaleStatusText = ResourceUtils.getString2(2131822372);
				break;
			case 11:
				// 选中设备后记住其地址
				mApp.putConfig("bluetooth_scal_mac", mac);
				break;
			case 15:
				scaleConnected = true;
				getStateValue().scaleStatusText = ResourceUtils.getString2(R.string.scale_connected);
				break;
			default:
				getStateValue().scaleStatusText = ResourceUtils.getString2(2131822374);
				break;
		}

		setState(null);
	}

	public void pickBySpecId(int specId) {
		// Counts a line the same way handleGoodsBarcode does, but matches by spec id, not barcode.
		PickGoodsDataVo data = StreamSupport.stream(pickGoodsList)
				.filter(by -> specId == by.getSpecId())
				.findFirst()
				.orElse(null);

		if (data == null) {
			showAndSpeak(getStringRes(R.string.toast_goods_not_found));
			return;
		}
		if (data.getPickNum() == data.getNum()) {
			showAndSpeak(getStringRes(R.string.toast_already_picked));
			return;
		}

		// 得到音效，验货成功
		feedback.playSound(1);
		if (getStateValue().scanOnce) {
			data.setPickNum(data.getNum());
		} else {
			data.setPickNum(data.getPickNum() + 1);
		}
		if (data.getNum() == data.getPickNum()) {
			pickGoodsList.remove(data);
			pickGoodsList.add(data);

			data.setPickStatus(1);
		}
		getPickGoods().setValue(pickGoodsList);

		if (getStateValue().goodsSort && data.getPickStatus() == 1) {
			getSelectedRow().setValue(0);
		} else {
			getSelectedRow().setValue(pickGoodsList.indexOf(data));
		}
		if (isAllPicked()) {
			submit(0);
		}
	}

	public MutableLiveData<Integer> getSelectedRow() {
		if (selectedRow == null) {
			selectedRow = new MutableLiveData<>();
		}
		return selectedRow;
	}

	public MutableLiveData<Boolean> getLogisticsFlag() {
		if (logisticsFlag == null) {
			logisticsFlag = new MutableLiveData<>();
		}
		return logisticsFlag;
	}

	private void onScanResult(Bundle checkInfoBundle) {
		// Does nothing when no bundle comes back from the dialog.
		if (checkInfoBundle != null) {
			queryTrade(checkInfoBundle.getString("result_info"));
		}
	}

	public boolean hasCheckRight() {
		// Returns false when the cached right list is empty or fails to parse; otherwise returns
		// true only if some entry carries the batch examine check code.
		String rightJson = mApp.getStringCached("fragment_use_right", "");
		if (TextUtils.isEmpty(rightJson)) return false;
		List<Right> rightList = new ArrayList<>();
		try {
			rightList = JSON.parseArray(rightJson, Right.class);
		} catch (Exception e) {
			return false;
		}
		// 验货权限
		boolean right = StreamSupport.stream(rightList)
				.filter(by -> by.getRightCode().equals("pda_sales_stockout_batch_examine_check_examine"))
				.findAny()
				.orElse(null) != null;
		return right;
	}

	public int getConsignStatus() {
		return consignStatus;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public void setPackagerPosition(int packagerPosition) {
		this.packagerPosition = packagerPosition;
	}

	public int getPackagerPosition() {
		return packagerPosition;
	}

	public void searchPackageGoods(String barcode) {
		LoadingDialog.setLoading(true);
		api().packaging().getBarcodePackages(barcode)
				.done((packageGoodsInfoList) -> onPackageGoodsFound(barcode, packageGoodsInfoList));
	}

	public static class State {
		public boolean buyerMessageEnabled;

		public boolean remarkEnabled;

		public boolean registerWeight;

		public boolean scanOnce;

		/**
		 * Starts true; toggled by enablePackageRegister and disablePackageRegister.
		 */
		public boolean packageRegisterOpen = true;

		public TradeDetailInfo tradeInfo;

		public int stockoutCount;

		public String weightText;

		public boolean checkSubmitControl;

		public boolean startEndLogistics;

		/**
		 * Compared against the loaded trade when startEndLogistics is on.
		 */
		public String startLogisticsNo;
		public String endLogisticsNo;

		public boolean readWeightFromScale;

		public String scaleStatusText;

		public boolean goodsSort;//商品排序

		public int unitRatio = 1;
	}

	public void startScaleScan() {
		// Needs both a scale manager, which exists only once reading from the scale is on, and a
		// fragment set through setFragment.
		scaleManager.showDeviceChooser(fragment.getContext());
	}

	private void loadUniversalBarcode() {
		// Read once from settings in initModelEvent.
		universalBarcodeEnabled = mApp.getBooleanParsed("stockout_open_universal_barcode", false);
		universalBarcode = mApp.getStringCached("stockout_universal_barcode", "");
	}

	/*
	*
	* 是否从蓝牙称读取重量
	* */
	public void setReadWeightFromScale(boolean readWeightFromScale) {
		// Persists the choice. Enabling builds a new manager and parser, while disabling
		// disconnects and resets the connected flag and status text.
		getStateValue().readWeightFromScale = readWeightFromScale;
		mApp.putConfig("batch_check_read_weight_from_scale", readWeightFromScale);
		if (readWeightFromScale) {
			scaleManager = new BluetoothManager2(this);
			initScale();
		}
		if (!readWeightFromScale && scaleManager != null) {
			scaleManager.disconnect();
			scaleConnected = false;
			getStateValue().scaleStatusText = ResourceUtils.getString2(R.string.scale_disconnect);
		}
		setState(null);
		getPickRefresh().refresh();
	}

	private void initScale() {
		String scaleStr = mApp.getStringCached("bluetooth_scale", "");
		// Without a stored profile, a default one is built: value from capture group 2, sign from
		// group 1, "-" for negative, ratio 1000. It is stored as JSON so later calls parse it
		// back.
		if (TextUtils.isEmpty(scaleStr)) {
			//这个设置默认值 坤宏蓝牙秤是:("([\\+\\-])\\s*([\\d\\.]+)\\s*kg\\r\\n");
			scalesDetail = new ScalesDetail();
			scalesDetail.setName("坤宏");
			scalesDetail.setCaptureId(2);
			scalesDetail.setSignId(1);
			scalesDetail.setPattern("([\\+\\-])\\s*([\\d\\.]+)\\s*kg\\r\\n");
			scalesDetail.setNegativeVal("-");
			scalesDetail.setRatio(1000.0);
			scalesDetail.setReversed(0);
			mApp.putConfig("bluetooth_scale", JSON.toJSONString(scalesDetail));
		} else {
			scalesDetail = JSON.parseObject(scaleStr, ScalesDetail.class);
		}
		scaleReader = new WeightStreamParser(scalesDetail);
		scaleReader.setListener(this);
		String macAddress = mApp.getStringCached("bluetooth_scal_mac", "");
		// An already connected scale keeps its link and shows connected; otherwise the remembered
		// address, if any, is dialled.
		if (scaleConnected) {
			getStateValue().scaleStatusText = ResourceUtils.getString2(R.string.scale_connected);
		}
		scaleManager.setDataReader(scaleReader);
		if (!TextUtils.isEmpty(macAddress) && !scaleConnected) {
			scaleManager.connect(macAddress);
		}
	}

	@Override
	public void readWeight(int weight) {
		// Divides by 1000 and truncates to two decimals toward zero, so 1239 becomes 1.23 and
		// -1239 becomes -1.23.
		pendingWeight = BigDecimal.valueOf(weight).divide(
				BigDecimal.valueOf(1000),
				2, RoundingMode.DOWN
		);
		// 切回主线程更新界面
		uiHandler.post(() -> applyPendingWeight());
	}

	/**
	 * 操作类型:通过物流单,通过商品
	 */
	enum OperateType {
		/**
		 * operate_order reads the next scan as a logistics number, and operate_goods reads it as a
		 * goods barcode.
		 */
		operate_order,
		operate_goods,
	}
}
