package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_normal_check;

import androidx.lifecycle.MutableLiveData;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.InformDialog;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.RefreshLiveData;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

/**
 * View model for normal stockout examination. It works in two phases: a scan first loads an order,
 * then later scans count its goods until everything is examined and submitted. Results reach the
 * page through LiveData.
 */
public class NormalCheckViewModel extends BaseViewModel {

    public static final int MASK_SCAN_EXAMINE = 0; //扫描单品验货
    public static final int MASK_UNIVERSAL_BARCODE_EXAMINE = 2; //通用码验货
    public static final int MASK_CLICK_EXAMINE = 3; //点击验货

    enum OperateType{
        operate_order,
        operate_goods
    }

    private boolean mIsOpenUniversalBarcode = false; //是否开启通用码验货
    private OperateType mOperateType;
    private String mUniversalBarcode; //通用码内容
    private List<EmployeeDTO> mPickerList = new ArrayList<>(); //理货员集合
    private List<Integer> mStockOutIdList = new ArrayList<>(); //出库单ID集合
    /**
     * Scanned SN codes, grouped by spec id. Repeat scans are rejected, and each group is sent as
     * sn_list on submit. Cleared by refresh().
     */
    private Map<Integer, Set<String>> mSpecIdToSnNoSet = new HashMap<>(); //SN类商品ID - 多个SN号k-v集合

    /**
     * Barcodes already resolved by the server to a single non-SN item. Only these are counted
     * locally, so the first scan of any barcode always makes a server lookup.
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>(); //一对一商品条形码

    private MutableLiveData<List<EmployeeDTO>> mPickerListState; //理货员集合状态
    private MutableLiveData<Boolean> mIsRegisterTableState; //是否显示登记筐号
    private MutableLiveData<Boolean> mIsShowRegisterPackState; //是否显示登录包装单号
    private MutableLiveData<String> mInputTableState; //输入筐号状态
    private MutableLiveData<String> mInputPackState; //输入包装单号状态
    private MutableLiveData<String> mInputOrderNoState; //输入单号状态
    private MutableLiveData<Boolean> mPosSortState; //货位排序状态，默认倒序
    private MutableLiveData<List<PackageGoodsInfo>> mPackageListState; //包装信息列表状态
    private MutableLiveData<PackageGoodsInfo> mPackageState; //包装信息状态
    private MutableLiveData<Integer> mGoodsShowMaskState; //验货商品信息显示状态
    private RefreshLiveData mSubmitCheckState; //提交验货数据状态
    private RefreshLiveData mInformScanPackState; //通知单号页面提示扫描包装单
    private RefreshLiveData mInformScanTableState; //通知单号页面提示扫描筐
    private boolean isCheckAllAlready; //是否全部商品已验货
    private MutableLiveData<List<ErrorMessage>> mErrorListState;

    private MutableLiveData<List<PickGoodsDataVo>> mCheckGoodsListState; //验货商品数据集合状态
    private MutableLiveData<Integer> mRlBottomVisibleState; //底部RelativeLayout可见性状态
    private MutableLiveData<SpannableString> mKindScheduleState; //种类进度状态
    private MutableLiveData<SpannableString> mNumScheduleState; //数量进度状态
    private RefreshLiveData mClickSubmitState; //点击提交状态
    private MutableLiveData<List<SmartGoodsInfo>> mABarcodeMultiGoodsState; //一个条码多商品状态
    private List<PickGoodsDataVo> mCheckGoodsList; //验货商品数据集合
    private int mSelectPickItem; //选中的理货员位置
    private SoundPlayer mSounds; //声音播放器
    private String mCurrentBarcode; //当前条码
    private boolean mIsNeedModifyPicker;  //是否需要修改理货员
    private int mOrderStatus; //订单状态
    private int mStockoutId; //出库单ID
    private int mPickerId; //理货员ID
    private int mPackageSpceId; //包装单ID
    /**
     * Set to 2 by the universal barcode and raised from 0 to 3 when a row is checked at submit
     * time. refresh() sets it back to 0.
     */
    private int mExamineMask = 0; //验货类型掩码 0-扫描单品验货 2-通用码验货 3-点击验货

    @Override
    public void initModelEvent() {
        mOperateType = OperateType.operate_order;
        // When this config is 1, the user must choose a picker before submitting. Otherwise the
        // order's own picker is used and only shown in row 0.
        mIsNeedModifyPicker = mApp.getIntParsed("stockout_examine_register_picker", 0) == 1;
        initPickerList();
        getPosSortState().setValue(true);
        mSounds = SoundPlayer.getInstance(mContext);
        loadUniversalBarcodeSetting();
    }

    private void initPickerList() {
        EmployeeDTO employee = new EmployeeDTO();
        // Row 0 is always a placeholder with id -1. submitCheckInfo() treats selection 0 as "no
        // picker chosen", and setPickerName() and refresh() rewrite its label.
        employee.setEmployeeId(-1);
        if(mIsNeedModifyPicker){
            employee.setShortName("无");
        }else{
            employee.setShortName("- - - - - - - - - - - - - - - - -");
        }

        mPickerList.add(employee);
        mPickerListState.setValue(mPickerList);

        getPicker();
    }

    public OperateType getOperateType() {
        // Treats an unset mode as order mode.
        return mOperateType == null ? OperateType.operate_order : mOperateType;
    }

    /**
     * 获取验货理货员列表
     * */
    public void getPicker(){
        // More than the placeholder row means the pickers are already loaded, so the request runs
        // only once.
        if(mPickerList.size()>1){
            return;
        }
        api().base().getEmployeesByRole("picker").done(employees -> {
            if(employees==null || employees.size()==0){
                return;
            }
            mPickerList.addAll(employees);
            mPickerListState.setValue(mPickerList);
        });
    }

    /**
     * 选中某个理货员
     * @param position 理货员在列表中的位置
     * */
    public void setSelectPickItem(int position) {
        this.mSelectPickItem = position;
    }

    /**
     * 扫描商品或者单号
     * @param content 商品或者单号
     * */
    public void onScanGoodsOrOrder(String content) {
        // The mode decides what the scanned text means: an order number in order mode, a goods or
        // SN code in goods mode.
        switch (mOperateType) {
            case operate_order:
                getGoodsDetails(content);
                break;
            case operate_goods:
                checkGoods(content);
                break;
            default:
                break;
        }
    }

    /**
     * 获取订单信息
     * @param tradeNo 待验货订单号
     * */
    private void getGoodsDetails(String tradeNo) {
        showNetworkRequestDialog(true);

        api().stockout()
                .getTradeAndDetailForExamine(tradeNo, false, false)
                .done(tradeDetailInfo -> {

                    showNetworkRequestDialog(false);

                    if(tradeDetailInfo == null || tradeDetailInfo.getDetails()==null || tradeDetailInfo.getDetails().size() == 0){
                        showAndSpeak(mContext.getString(R.string.check_f_order_error));
                        return;
                    }

                    DCDBHelper.getInstants(mContext, mApp).addOp("515");

                    mStockoutId = tradeDetailInfo.getStockoutId();
                    mStockOutIdList = tradeDetailInfo.getStockoutIdList();
                    mPickerId = tradeDetailInfo.getPickerId();
                    setPickerName(mPickerId);
                    mOrderStatus = tradeDetailInfo.getConsignStatus();

                    // solveExaminedGoods() must run before sortGoodsList(). Rows it fills to their
                    // full count are then treated as complete and moved to the bottom.
                    mCheckGoodsList = BeanUtils.copyList(tradeDetailInfo.getDetails(), pickGoodsData -> new PickGoodsDataVo());
                    solveExaminedGoods();
                    getPosSortState().setValue(true);
                    sortGoodsList();
                    setSchedule();

                    //判断订单是否全局验货过
                    if((mOrderStatus&0x0001)==1){
                        StreamSupport.stream(mCheckGoodsList).forEach(pickGoodsDataVo ->
                                pickGoodsDataVo.setPickNum(pickGoodsDataVo.getNum()));
                        sortGoodsList();
                        setSchedule();
                        showAndSpeak(mContext.getString(R.string.check_f_order_checked_dialog));
                        return;
                    }else{
                        // Only orders not yet examined enter goods mode and show the bottom bar.
                        mOperateType = OperateType.operate_goods;
                        mRlBottomVisibleState.setValue(View.VISIBLE);
                    }
                });
    }

    /**
     * 扫描商品
     * @param goodsCode 商品编码
     * */
    private void checkGoods(String goodsCode) {
        //如果开启通用吗验货,且是通用码模式，通用码扫描时，判断全部SN类商品是否验货完成
        if(mIsOpenUniversalBarcode && goodsCode.equals(mUniversalBarcode)){
            // The universal barcode submits the whole order at once. SN goods still need their own
            // codes scanned, so it is refused while any SN row is short.
            if(!checkSnGoodsChecked()){
                showAndSpeak(getStringRes(R.string.check_f_sn_no_goods_wait_check));
                return;
            }

            //通用码提交
            mExamineMask = MASK_UNIVERSAL_BARCODE_EXAMINE;
            submitCheckInfo();
            return;
        }

        // Matches barcodes case-insensitively, and only for non-SN rows whose barcode is already
        // in mOneToOneBarcodeSet. Any other code goes to smartScanin.
        PickGoodsDataVo pickGoodsDataVo = StreamSupport.stream(mCheckGoodsList).filter(pickGoodsData ->
                goodsCode.equalsIgnoreCase(pickGoodsData.getBarcode()) && pickGoodsData.getSnType()!=1 && mOneToOneBarcodeSet.contains(goodsCode)
        ).findFirst().orElse(null);

        //列表没有该商品，则智能商品查询,并过滤掉列表中不存在的商品
        if(pickGoodsDataVo == null){
            showNetworkRequestDialog(true);
            api().stock().smartScanIn(mApp.getWarehouseId(), goodsCode).done(smartGoodsInfoList -> {
                showNetworkRequestDialog(false);
                // Drops results whose spec is not in the order. The empty and multi-result checks
                // below therefore see only goods from this order. With several matches the user
                // picks one, and that choice comes back through checkScanGoods().
                filterGoodsInList(smartGoodsInfoList);

                if(smartGoodsInfoList==null || smartGoodsInfoList.size()==0){
                    showAndSpeak(mContext.getString(R.string.goods_f_error_goods));
                    return;
                }
                if(smartGoodsInfoList.size() > 1){
                    getABarcodeMultiGoodsState().setValue(smartGoodsInfoList);
                    return;
                }

                checkScanGoods(smartGoodsInfoList.get(0), goodsCode);

                // Caches the code so later scans are counted locally. SN codes are never cached
                // because each scan carries its own serial.
                if(!mOneToOneBarcodeSet.contains(goodsCode) && smartGoodsInfoList.get(0).getSnType()!=1){
                    mOneToOneBarcodeSet.add(goodsCode);
                }
            });
        }else if(pickGoodsDataVo.getPickNum() == pickGoodsDataVo.getNum()){
            showAndSpeak(mContext.getString(R.string.check_f_current_goods_check_complete));
        }else{
            //有则增加对应商品的验货数量
            mSounds.play(SoundPlayer.SOUND_NORMAL);
            // A row that reaches its target moves to the end of the list with status 1, keeping
            // finished rows below pending ones.
            pickGoodsDataVo.setPickNum(pickGoodsDataVo.getPickNum() + 1);

            if(pickGoodsDataVo.getNum() == pickGoodsDataVo.getPickNum()){
                mCheckGoodsList.remove(pickGoodsDataVo);
                mCheckGoodsList.add(pickGoodsDataVo);
                pickGoodsDataVo.setPickStatus(1);
            }

            getCheckGoodsListState().setValue(mCheckGoodsList);
            // Submits automatically once every row's pick count has reached its num.
            checkIsComplete();
        }
    }

    /**
     * 过滤掉订单中不包含的商品
     * @param smartGoodsInfoList 扫描查询商品
     * */
    private void filterGoodsInList(List<SmartGoodsInfo> smartGoodsInfoList) {
        if(smartGoodsInfoList==null || smartGoodsInfoList.size()==0){
            return;
        }

        // Walks backwards so that removing an index does not shift the items still to be visited.
        for (int i = smartGoodsInfoList.size()-1; i >= 0 ; i--) {
            int specId = smartGoodsInfoList.get(i).getSpecId();
            long count = StreamSupport.stream(mCheckGoodsList).filter(pickGoodsData -> pickGoodsData.getSpecId() == specId).count();
            if (count == 0) {
                smartGoodsInfoList.remove(i);
            }
        }
    }

    /**
     * 验货商品或选择一物多商品列表后的验货一个商品
     * */
    public void checkScanGoods(SmartGoodsInfo smartGoodsInfo, String goodsCode){
        int specId = smartGoodsInfo.getSpecId();
        PickGoodsDataVo pickGoodsDataVo = StreamSupport.stream(mCheckGoodsList).filter(pickGoodsData -> specId == pickGoodsData.getSpecId()).findFirst().orElse(null);

        if(pickGoodsDataVo == null){
            showAndSpeak(mContext.getString(R.string.goods_f_error_goods));
        }else if(pickGoodsDataVo.getPickNum() == pickGoodsDataVo.getNum()){
            showAndSpeak(mContext.getString(R.string.check_f_current_goods_check_complete));
        }else{
            // For SN goods the scanned code itself is the key stored per spec, not getSnNo(). The
            // same code cannot count twice for one spec.
            if(smartGoodsInfo.getSnType()==1){
                if(StringUtils.isEmpty(smartGoodsInfo.getSnNo())){
                    showAndSpeak(getStringRes(R.string.check_f_please_scan_sn_no));
                    return;
                }

                if(mSpecIdToSnNoSet.get(specId) == null){
                    mSpecIdToSnNoSet.put(specId, new HashSet<>());
                }

                if(mSpecIdToSnNoSet.get(specId).contains(goodsCode)){
                    showAndSpeak(getStringRes(R.string.check_f_sn_no_scanned));
                    return;
                }
                mSpecIdToSnNoSet.get(specId).add(goodsCode);
            }

            //有则增加对应商品的验货数量
            mSounds.play(SoundPlayer.SOUND_NORMAL);
            pickGoodsDataVo.setPickNum(pickGoodsDataVo.getPickNum() + 1);

            if(pickGoodsDataVo.getNum() == pickGoodsDataVo.getPickNum()){
                mCheckGoodsList.remove(pickGoodsDataVo);
                mCheckGoodsList.add(pickGoodsDataVo);
                pickGoodsDataVo.setPickStatus(1);
            }

            getCheckGoodsListState().setValue(mCheckGoodsList);
            checkIsComplete();
        }
    }

    /**
     * 点击验货按钮
     * @param position
     * */
    public void onClickCheck(int position){
        // SN goods can only be examined by scanning, and rows of an already examined order are
        // left unchanged.
        if(mCheckGoodsList.get(position).getSnType()==1){
            showAndSpeak(getStringRes(R.string.check_f_forbid_click_check_sn_goods));
            return;
        }

        //已验货订单不再验货
        if((mOrderStatus&0x0001) == 1){
            return;
        }

        // Only recomputes progress here, which may trigger the automatic submit.
        checkIsComplete();
    }

    /**
     * 验货完成
     * */
    private void checkIsComplete() {
        setSchedule();

        // Finds the first row still short of its num. If there is none, the order is complete.
        PickGoodsDataVo goodsDetail = StreamSupport.stream(mCheckGoodsList).filter(pickGoodsData ->
                pickGoodsData.getNum() > pickGoodsData.getPickNum()
        ).findFirst().orElse(null);

        if(goodsDetail == null){
            submitCheckInfo();
        }
    }

    /**
     * 排序商品货位
     * */
    private void sortGoodsList() {
        List<PickGoodsDataVo> completeList = new ArrayList<>();
        for (PickGoodsDataVo pickGoodsDataVo : mCheckGoodsList) {
            // Rows that are complete or marked as not needing examination are forced to full count
            // and status 1. They are appended after the sort, so only pending rows are ordered by
            // position. Example, descending: pending with complete B-02 gives A-03,
            // A-01, B-02.
            if(!pickGoodsDataVo.isNotNeedExamine() && pickGoodsDataVo.getPickNum() != pickGoodsDataVo.getNum()){
                continue;
            }

            pickGoodsDataVo.setPickNum(pickGoodsDataVo.getNum());
            pickGoodsDataVo.setPickStatus(1);
            completeList.add(pickGoodsDataVo);
        }

        // true means descending. Callers set this before the first sort because the LiveData
        // starts with no value.
        boolean isPosSort = getPosSortState().getValue();
        if(isPosSort){
            //倒序
            Collections.sort(mCheckGoodsList, (o1,o2) -> o2.getPositionNo().compareTo(o1.getPositionNo()));
        }else{
            //正序
            Collections.sort(mCheckGoodsList, (o1,o2) -> o1.getPositionNo().compareTo(o2.getPositionNo()));
        }

        if(completeList.size()>0){
            for (PickGoodsDataVo pickGoodsDataVo: completeList){
                mCheckGoodsList.remove(pickGoodsDataVo);
            }
            mCheckGoodsList.addAll(completeList);
        }

        getCheckGoodsListState().setValue(mCheckGoodsList);
    }

    /**
     * 处理部分验货数据
     * */
    private void solveExaminedGoods() {
        for (PickGoodsDataVo pickGoodsDataVo : mCheckGoodsList) {
            //部分验货，默认全部勾选
            if((pickGoodsDataVo.getMask()&0x0001)==1){
                pickGoodsDataVo.setPickNum(pickGoodsDataVo.getNum());
            }
        }
    }

    /**
     * 设置验货进度
     * */
    private void setSchedule() {
        // Example: rows with num 2 and 3 and pick counts 1 and 3 show "4/5". The kind figure is
        // the row count, not the number of finished kinds.
        int totalCount = 0;
        int pickedCount = 0;
        for (PickGoodsDataVo pickGoodsDataVo : mCheckGoodsList) {
            totalCount += pickGoodsDataVo.getNum();
            pickedCount += pickGoodsDataVo.getPickNum();
        }

        String state = "";
        if((mOrderStatus&0x0001)==1){
            state = "（" + mContext.getString(R.string.check_f_order_already_check_prompt) + "）";
        }

        SpannableString numScheduleText = new SpannableString(mContext.getString(R.string.check_f_check_num) + " " + pickedCount + "/" + totalCount);
        SpannableString kindScheduleText = new SpannableString(mContext.getString(R.string.check_f_check_kind) + " " + mCheckGoodsList.size() + state);

        // Colours only the trailing figures. For "4/5" that is the last 3 characters. The kind
        // span also covers the already-examined suffix.
        numScheduleText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.border_line)), numScheduleText.length() - (pickedCount + "/" + totalCount).length(), numScheduleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        kindScheduleText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.border_line)), kindScheduleText.length() - (mCheckGoodsList.size() + state).length(), kindScheduleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mKindScheduleState.setValue(kindScheduleText);
        mNumScheduleState.setValue(numScheduleText);
    }

    /**
     * 设置理货员名字,默认选中已选择的理货员
     * */
    private void setPickerName(int pickerId) {
        // Applies only when the picker is fixed. Row 0 then shows the order's picker, or dashes if
        // that id is not in the list.
        if(!mIsNeedModifyPicker){
            EmployeeDTO employee = StreamSupport.stream(mPickerList)
                    .filter(pickerOption -> pickerOption.getEmployeeId() == pickerId)
                    .findFirst().orElse(null);

            if (employee == null)
                mPickerList.get(0).setShortName("- - - - - - - - - - - - - - - - -");
            else
                mPickerList.get(0).setShortName(employee.getShortName());

            mPickerListState.setValue(mPickerList);
        }
    }

    /**
     * 查询包装商品信息
     * @param packageCode 包装条码
     * */
    public void searchPackageBarcode(String packageCode) {
        showNetworkRequestDialog(true);
        api().goods().getBarcodePackages(packageCode).done(packageGoodsInfoList -> {
            showNetworkRequestDialog(false);
            // No result shows an error, several results go to a chooser, and exactly one is
            // applied directly.
            if (packageGoodsInfoList == null || packageGoodsInfoList.size() == 0) {
                showAndSpeak(mContext.getString(R.string.check_f_goods_not_package));
            } else if(packageGoodsInfoList.size() != 1){
                getPackageListState().setValue(packageGoodsInfoList);
            }else if(packageGoodsInfoList.size() == 1){
                getPackageState().setValue(packageGoodsInfoList.get(0));
            }
        });
    }

    /**
     * 点击完成按钮
     * */
    public void onClickCompleteButton(){
        // Checks run in this order: SN rows first, then the basket number, then the package
        // number. Each failure focuses the matching input on the order page instead of submitting.
        if(!checkSnGoodsChecked()){
            showAndSpeak(getStringRes(R.string.check_f_sn_no_goods_wait_check));
            return;
        }

        //有需要扫描筐号通知单号页面聚焦
        if(getIsRegisterTableState().getValue() && TextUtils.isEmpty(getInputTableState().getValue())){
            showAndSpeak(getStringRes(R.string.check_f_please_input_pack_table));
            getInformScanTable().refresh();
            return;
        }

        //有需要扫描包装单号则通知单号页面聚焦
        if(getIsShowRegisterPackState().getValue() && TextUtils.isEmpty(getInputPackState().getValue())){
            showAndSpeak(mContext.getString(R.string.scan_pack_barcode));
            getInformScanPack().refresh();
            return;
        }

        getClickSubmitState().refresh();
    }

    /**
     * 检测SN类商品是否全部验货
     * */
    private boolean checkSnGoodsChecked() {
        long count = StreamSupport.stream(mCheckGoodsList).filter(pickGoodsData ->
                pickGoodsData.getSnType()==1 && pickGoodsData.getPickNum() != pickGoodsData.getNum()
        ).count();

        return count==0;
    }
    

    /**
     * 提交验货信息
     * */
    public void submitCheckInfo() {
        // Set before the early returns, so the page can tell a submit was attempted even when it
        // stops for a missing basket or package number. Each server callback sets it back to
        // false.
        isCheckAllAlready = true;

        //有需要扫描筐号则通知单号页面聚焦
        if(getIsRegisterTableState().getValue() && TextUtils.isEmpty(getInputTableState().getValue())){
            showAndSpeak(getStringRes(R.string.check_f_please_input_pack_table));
            getInformScanTable().refresh();
            return;
        }

        //有需要扫描包装单号则通知单号页面聚焦
        if(getIsShowRegisterPackState().getValue() && TextUtils.isEmpty(getInputPackState().getValue())){
            showAndSpeak(mContext.getString(R.string.scan_pack_barcode));
            getInformScanPack().refresh();
            return;
        }

        // Without a loaded order there is nothing to submit.
        if(mCheckGoodsList == null) return;

        //若当前是单品验货，mask = 0,但是用户选中了某商品，则更新验货掩码为点击验货
        if(mExamineMask == 0 && StreamSupport.stream(mCheckGoodsList).anyMatch(PickGoodsDataVo::isChecked)){
            mExamineMask = MASK_CLICK_EXAMINE;
        }

        List<Map<String, Object>> itemList = new ArrayList<>();
        for (PickGoodsDataVo pickGoodsDataVo : mCheckGoodsList) {
            Map<String, Object> map = new HashMap<>();
            map.put("stockout_id", mStockoutId);
            map.put("spec_id", pickGoodsDataVo.getSpecId());
            map.put("defect", false);
            // Each row is sent with its full num, not the scanned count. sn_list is null when no
            // SN was scanned for that spec.
            map.put("num", pickGoodsDataVo.getNum());
            map.put("scan_type", 1);
            Set<String> snNoSet = mSpecIdToSnNoSet.get(pickGoodsDataVo.getSpecId());
            map.put("sn_list", (snNoSet==null || snNoSet.size()==0) ? null : new ArrayList<>(snNoSet));
            itemList.add(map);
        }

        if(!getIsShowRegisterPackState().getValue()){
            // -1 means no package is registered when package registration is off.
            mPackageSpceId = -1;
        }

        String tableNo = null;
        if(getIsRegisterTableState().getValue()){
            tableNo = getInputTableState().getValue();
        }

        // The picker check comes after the item list is built, and it still blocks the request.
        // Index 0 is the placeholder.
        if(mIsNeedModifyPicker){
            if(mSelectPickItem==0){
                showAndSpeak(mContext.getString(R.string.check_f_choose_picker));
                return;
            }
            mPickerId = mPickerList.get(mSelectPickItem).getEmployeeId();
        }

        showNetworkRequestDialog(true);
        api().stockout().batchExamine(mStockOutIdList, itemList, mPickerId, mExamineMask, tableNo, mPackageSpceId).done(errorMessageList -> {
            showNetworkRequestDialog(false);
            if (errorMessageList == null || errorMessageList.size()==0) {
                ImageToast.show(mContext.getString(R.string.check_f_check_complete), R.mipmap.ic_check_mark);
                ttsUtil.speak(mContext.getString(R.string.check_f_check_complete));
            } else {
                getErrorListState().setValue(errorMessageList);
            }

            // Runs after the server responds, whether the examine succeeded or returned errors.
            // The page goes back to order mode and all per-order state is cleared.
            isCheckAllAlready = false;
            mOperateType = OperateType.operate_order;
            mStockOutIdList.clear();
            refresh();
        });
    }

    /**
     * 登记拣货缺货
     * */
    public void onClickPickLack() {
        if(mCheckGoodsList == null) return;

        List<Map<String, Object>> pickItems = new ArrayList<>();
        for (PickGoodsDataVo pickGoodsDataVo : mCheckGoodsList) {
            Map<String, Object> map = new HashMap<>();
            map.put("spec_id", pickGoodsDataVo.getSpecId());
            map.put("defect", false);
            // Pick lack sends the counts actually scanned, unlike submitCheckInfo(), which sends
            // num.
            map.put("num", pickGoodsDataVo.getPickNum());
            pickItems.add(map);
        }

        showNetworkRequestDialog(true);
        api().stockout().examineRegisterPickLack(mStockoutId, pickItems).done(value -> {
            showNetworkRequestDialog(false);
            ImageToast.show(mContext.getString(R.string.check_f_register_pick_lack_success), R.mipmap.ic_check_mark);
            ttsUtil.speak(mContext.getString(R.string.check_f_register_pick_lack_success));

            isCheckAllAlready = false;
            mOperateType = OperateType.operate_order;
            mStockOutIdList.clear();
            refresh();
        });
    }

    /**
     * 标残
     * */
    public void registerGoodsPickError(int position) {
        PickGoodsDataVo pickGoodsDataVo = mCheckGoodsList.get(position);

        // Status 1 means complete and -1 means marked. Either one blocks marking again.
        if(pickGoodsDataVo.getPickStatus()==1 || pickGoodsDataVo.getPickStatus()==-1){
            showAndSpeak(mContext.getString(R.string.check_f_order_checked_or_marked));
            return ;
        }

        new InformDialog(mContext, R.string.check_f_exception, mContext.getString(R.string.check_f_mark_pick_error), () -> {
        }, () -> registerPickError(pickGoodsDataVo)).showDialog();
    }

    private void registerPickError(PickGoodsDataVo pickGoodsDataVo){
        showNetworkRequestDialog(true);
        // The mark is registered against the whole stockout id. The row passed in only changes its
        // displayed status.
        api().stockout().registerPickError(Arrays.asList(mStockoutId)).done(value -> {
            showNetworkRequestDialog(false);

            pickGoodsDataVo.setPickStatus(-1);
            ImageToast.show(mContext.getString(R.string.check_f_goods_marked_success), R.mipmap.ic_check_mark);
            ttsUtil.speak(mContext.getString(R.string.check_f_goods_marked_success));

            isCheckAllAlready = false;
            mOperateType = OperateType.operate_order;
            mStockOutIdList.clear();
            refresh();
        });
    }

    /**
     * 挂单
     * */
    public void hangOrder() {
        if(mCheckGoodsList == null) return;

        // Orders with SN goods cannot be put on hold.
        if(StreamSupport.stream(mCheckGoodsList).anyMatch(goods -> goods.getSnType() == 1)){
            showAndSpeak(getStringRes(R.string.check_f_contain_sn_type_goods_can_not_hang));
            return ;
        }

        List<Map<String, Object>> pickItems = new ArrayList<>();
        for (PickGoodsDataVo pickGoodsDataVo : mCheckGoodsList) {
            // Only fully counted rows are sent, with scan_type 0.
            if(pickGoodsDataVo.getNum() == pickGoodsDataVo.getPickNum()){
                Map<String, Object> map = new HashMap<>();
                map.put("spec_id", pickGoodsDataVo.getSpecId());
                map.put("scan_type", 0);
                pickItems.add(map);
            }
        }

        showNetworkRequestDialog(true);
        api().stockout().examineHang(mStockoutId,pickItems).done(value -> {
            showNetworkRequestDialog(false);
            showAndSpeak(getStringRes(R.string.check_f_hang_successfully));
            refresh();
        });
    }

    /**
     * 点击排序规则
     * */
    public void onClickSortButton() {
        // Toggling does nothing until an order is loaded.
        if(mCheckGoodsList==null || mCheckGoodsList.size() == 0) return;

        getPosSortState().setValue(!getPosSortState().getValue());
        sortGoodsList();
    }

    /**
     * 判断用户是否有手动验货权限
     * */
    public boolean isClickCheck() {
        String userJson = mApp.getStringCached("fragment_use_right", "");
        if (TextUtils.isEmpty(userJson)) {
            return false;
        }
        List<Right> rightList = new ArrayList<>();
        try {
            rightList = JSON.parseArray(userJson, Right.class);
        } catch (Exception e) {
            return false;
        }

        // The right is granted only when its code is present. An empty or unparsable stored value
        // denies it.
        Right right = StreamSupport.stream(rightList).filter(It -> It.getRightCode().equals("pda_sales_stockout_normal_examine_check_examine"))
                .findAny().orElse(null);
        if (right == null) {
            return false;
        }
        return true;
    }

    /**
     * 加载通用码设置
     * */
    private void loadUniversalBarcodeSetting(){
        // Turned off by default, with an empty code. checkGoods() compares scans to this code
        // exactly.
        mIsOpenUniversalBarcode = mApp.getBooleanParsed("stockout_open_universal_barcode", false);
        mUniversalBarcode = mApp.getStringValue("stockout_universal_barcode", "");
    }

    public void refresh(){
        // Resets everything tied to the current order. The picker list and selection are kept, and
        // row 0's label is reset only when the picker is fixed.
        mExamineMask = 0;
        mOneToOneBarcodeSet = new HashSet<>();
        mSpecIdToSnNoSet = new HashMap<>();
        mStockoutId = 0;
        mPickerId = 0;
        mOperateType = OperateType.operate_order;
        mCheckGoodsList = null;
        getCheckGoodsListState().setValue(null);

        if(!getIsNeedModifyPicker()){
            mPickerList.get(0).setShortName("- - - - - - - - - - - - - - - - -");
            getPickerListState().setValue(mPickerList);
        }
        // Notifies the page that the order was cleared.
        getSubmitCheckState().refresh();
    }

    public MutableLiveData<Integer> getGoodsShowMaskState() {
        if (mGoodsShowMaskState == null) {
            mGoodsShowMaskState = new MutableLiveData<>();
            mGoodsShowMaskState.setValue(mApp.getInt("goods_info", 18));
        }
        return mGoodsShowMaskState;
    }

    public boolean getIsNeedModifyPicker(){
        return mIsNeedModifyPicker;
    }

    public MutableLiveData<Boolean> getIsRegisterTableState() {
        if (mIsRegisterTableState == null) {
            mIsRegisterTableState = new MutableLiveData<>();
            mIsRegisterTableState.setValue(mApp.getBoolean("setting_check_goods_register_table", false));
        }
        return mIsRegisterTableState;
    }

    public MutableLiveData<Boolean> getIsShowRegisterPackState() {
        if (mIsShowRegisterPackState == null) {
            mIsShowRegisterPackState = new MutableLiveData<>();
            mIsShowRegisterPackState.setValue(mApp.getBoolean("setting_check_goods_register_package", false));
        }
        return mIsShowRegisterPackState;
    }

    public MutableLiveData<List<EmployeeDTO>> getPickerListState() {
        if(mPickerListState == null){
            mPickerListState = new MutableLiveData<>();
        }
        return mPickerListState;
    }

    public MutableLiveData<String> getInputTableState() {
        if (mInputTableState == null) {
            mInputTableState = new MutableLiveData<>();
            mInputTableState.setValue("");
        }
        return mInputTableState;
    }

    public MutableLiveData<String> getInputPackState() {
        if (mInputPackState == null) {
            mInputPackState = new MutableLiveData<>();
            mInputPackState.setValue("");
        }
        return mInputPackState;
    }

    public MutableLiveData<String> getInputOrderNoState() {
        if (mInputOrderNoState == null) {
            mInputOrderNoState = new MutableLiveData<>();
            mInputOrderNoState.setValue("");
        }
        return mInputOrderNoState;
    }

    public MutableLiveData<Boolean> getPosSortState() {
        if(mPosSortState == null){
            mPosSortState = new MutableLiveData<>();
        }
        return mPosSortState;
    }

    public MutableLiveData<List<PackageGoodsInfo>> getPackageListState() {
        if(mPackageListState == null){
            mPackageListState = new MutableLiveData<>();
        }
        return mPackageListState;
    }

    public void setPackageSpceId(int packageSpceId) {
        this.mPackageSpceId = packageSpceId;
    }

    public boolean isCheckAllAlready() {
        return isCheckAllAlready;
    }

    public MutableLiveData<PackageGoodsInfo> getPackageState() {
        if(mPackageState == null){
            mPackageState = new MutableLiveData<>();
        }
        return mPackageState;
    }

    public RefreshLiveData getSubmitCheckState() {
        if(mSubmitCheckState == null){
            mSubmitCheckState = new RefreshLiveData();
        }
        return mSubmitCheckState;
    }

    public MutableLiveData<List<ErrorMessage>> getErrorListState() {
        if(mErrorListState == null){
            mErrorListState = new MutableLiveData<>();
        }
        return mErrorListState;
    }

    public RefreshLiveData getInformScanPack() {
        if(mInformScanPackState == null){
            mInformScanPackState = new RefreshLiveData();
        }
        return mInformScanPackState;
    }

    public RefreshLiveData getInformScanTable() {
        if(mInformScanTableState == null){
            mInformScanTableState = new RefreshLiveData();
        }
        return mInformScanTableState;
    }

    public MutableLiveData<List<PickGoodsDataVo>> getCheckGoodsListState() {
        if(mCheckGoodsListState == null){
            mCheckGoodsListState = new MutableLiveData<>();
        }
        return mCheckGoodsListState;
    }

    public MutableLiveData<Integer> getRlBottomVisibleState() {
        if(mRlBottomVisibleState == null){
            mRlBottomVisibleState = new MutableLiveData<>();
            mRlBottomVisibleState.setValue(View.GONE);
        }
        return mRlBottomVisibleState;
    }

    public MutableLiveData<SpannableString> getKindScheduleState() {
        if(mKindScheduleState == null){
            mKindScheduleState = new MutableLiveData<>();
            mKindScheduleState.setValue(new SpannableString(""));
        }
        return mKindScheduleState;
    }

    public MutableLiveData<SpannableString> getNumScheduleState() {
        if(mNumScheduleState == null){
            mNumScheduleState = new MutableLiveData<>();
            mNumScheduleState.setValue(new SpannableString(""));
        }
        return mNumScheduleState;
    }

    public RefreshLiveData getClickSubmitState() {
        if(mClickSubmitState == null){
            mClickSubmitState = new RefreshLiveData();
        }
        return mClickSubmitState;
    }

    public MutableLiveData<List<SmartGoodsInfo>> getABarcodeMultiGoodsState() {
        if(mABarcodeMultiGoodsState == null){
            mABarcodeMultiGoodsState = new MutableLiveData<>();
        }
        return mABarcodeMultiGoodsState;
    }

    public String getCurrentBarcode() {
        return mCurrentBarcode;
    }

    public void setCurrentBarcode(String currentBarcode) {
        this.mCurrentBarcode = currentBarcode;
    }
}
