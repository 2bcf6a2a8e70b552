/*
 * Runs a combined pick-and-sort screen: positions are visited in sort order, each scanned item is
 * counted, and the screen shows which numbered box, one per order, it goes into. The incoming
 * goods are expanded into mShowList, one entry per goods and position; stock a position cannot
 * cover is split onto the goods' other positions, and each entry gets its own per-order
 * quantities. mCurrentGoodsIndex and mCurrentStockoutIndex mark the active entry and box, and
 * scans, buttons and dialogs advance them through pickNextCase and pickNextGoods. Finished entries
 * become progress records submitted one by one, and the ones still pending are sent by
 * pickComplete, which leads to the print prompt.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_and_sort;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.pick.PickBatchExpireInfo;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.common.Function;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.DialogUtils;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BaseDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.NewDistributeAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickExceptionOrderDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.ShowPickOrderInfoActivity_;
import com.telvodor.erp3.ui.widget.MGridView;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.GoodsMixedIdUtils;
import com.telvodor.erp3.utils.Logger;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.SoundPlayer;
import com.telvodor.erp3.utils.UniqueNoSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * 摘要：销售拣货播种合一
 */
@EFragment(R.layout.fragment_sales_pick_and_sort)
public class SalesPickAndSortNewFragment extends BaseGoodsFragment {
    /**
     * Application object that holds every stored setting read and written here through getInt,
     * getBoolean, getStringCached and putConfig, and that supplies the warehouse id.
     */
    @App
    Erp3Application mApp;

    /**
     * Collection cart number; it is only spoken back when the cart info view is tapped.
     */
    @FragmentArg
    String mCartNo;
    /**
     * The batch being picked. It supplies the goods list, the order count used as the box count,
     * the title, the scan type, the print type and the pick id sent with every server call.
     */
    @FragmentArg
    SalesPickData mSalesPickOrder;

    /**
     * Classic wall grid, filled by SalesPickOrSortAdapter with one quantity string per box; its
     * column count comes from the "columns" setting and can be changed from the menu.
     */
    @ViewById(R.id.gv_separate_distribute)
    MGridView gvDistribute; // 配货
    /**
     * New-style wall grid, fed directly with the active entry's stockout list through
     * NewDistributeAdapter.
     */
    @ViewById(R.id.gv_new_distribute)
    MGridView gvNewDistribute; // 新版配货
    @ViewById(R.id.tv_position_no)
    TextView tvPositionNo; // 货位号
    @ViewById(R.id.ll_goods_pack_info)
    LinearLayout llGoodsPackInfo; // 包装信息
    @ViewById(R.id.ll_goods_unit)
    LinearLayout llGoodsUnit; // 基本单位
    @ViewById(R.id.ll_stock_num)
    LinearLayout llStockNum; // 库存
    @ViewById(R.id.tl_pick_info)
    TableLayout tlPickInfo; // 拣货信息
    /**
     * When checked, one scan fills the current box with its whole quantity instead of counting one
     * piece per scan.
     */
    @ViewById(R.id.chk_scan_once)
    CheckBox chkScanOnce; // 一件一扫
    @ViewById(R.id.tv_sum)
    TextView tvSum; // 拣货总数
    @ViewById(R.id.tv_should)
    TextView tvShould; // 应拣
    @ViewById(R.id.tv_have)
    TextView tvHave; // 已拣
    @ViewById(R.id.tv_box)
    TextView tvBox; // 箱子编号
    @ViewById(R.id.tv_goods_sum)
    TextView tvGoodsSum; // 商品拣货总数
    @ViewById(R.id.tv_box_id)
    TextView tvBoxId; // 商品拣货位箱子编号
    @ViewById(R.id.tv_goods_num)
    TextView tvGoodsNum; //商品本箱拣货数
    /**
     * tvLackGoods and tvNextGoods swap roles with the pick habit: when mPickHabit is true,
     * setPickHabit labels tvLackGoods as next and tvNextGoods as mark lack, and the click handlers
     * follow those labels.
     */
    @ViewById(R.id.tv_lack_goods)
    TextView tvLackGoods; // 标记缺货
    @ViewById(R.id.tv_next)
    TextView tvNextGoods; // 下一件
    @ViewById(R.id.tv_stock_num)
    TextView tvStockNum; //库位库存
    @ViewById(R.id.tv_goods_unit)
    TextView tvGoodsUnit; // 基本单位
    /**
     * Spinner positions 0, 1 and 2 map to the cases in setSortWallShow.
     */
    @ViewById(R.id.sp_sort_wall)
    Spinner spSortWall; // 分拣墙下拉显示
    @ViewById(R.id.tv_separate_pick_sort)
    TextView tvSeparatePickSortView; // 标题
    @ViewById(R.id.sv_full_view)
    ScrollView svFullView;
    @ViewById(R.id.tv_spec_name)
    TextView specName;   // 规格名称
    @ViewById(R.id.ll_goods_name)
    LinearLayout llGoodsName; // 商品名称
    @ViewById(R.id.tv_goods_name)
    TextView tvGoodsName; // 商品名称
    @ViewById(R.id.ll_goods_no)
    LinearLayout llGoodsNo; // 商品编码
    @ViewById(R.id.tv_goods_no)
    TextView tvGoodsNo; // 商品编码
    @ViewById(R.id.ll_spec_no)
    LinearLayout llSpecNo;
    @ViewById(R.id.tv_spec_no)
    TextView tvSpecNo; // 商家编码
    @ViewById(R.id.ll_spec_name)
    LinearLayout llSpecName; // 规格名称
    @ViewById(R.id.ll_spec_code)
    LinearLayout llSpecCode;
    @ViewById(R.id.tv_spec_code)
    TextView tvSpecCode; // 商品条码
    @ViewById(R.id.ll_barcode)
    LinearLayout llBarcode;
    @ViewById(R.id.tv_barcode)
    TextView tvBarcode; // 国际条码

    /**
     * Rebuilt whenever showGoodsDistributeTable receives data; calls with null data only move the
     * selection on the existing adapters, so a data call must come first.
     */
    private SalesPickOrSortAdapter mAdapter;
    private NewDistributeAdapter mNewDisAdapter; // 新分拣墙适配器
    /**
     * True when the "pick_habit" setting is "left"; it decides which of the two buttons acts as
     * next and which as mark lack.
     */
    private boolean mPickHabit;

    /**
     * 当前拣货的单据索引
     */
    protected int mCurrentGoodsIndex = 0;

    /**
     * 仓库
     */
    protected short mWarehouseId = 0;

    /**
     * Handed to DialogUtils.salesDownCheckGoods on each server-matched scan; a successful submit
     * removes one spec id from it and completion clears it.
     */
    protected UniqueNoSet mUniqueNoSet = new UniqueNoSet();

    /**
     * Set by pickComplete before its server call, so later scans only reopen the print prompt and
     * menu items 1 to 3 refuse to act; the print dialog buttons also set it.
     */
    protected boolean mComplete = false;

    public String TAG = "SALES_PICK_GOODS：";

    /**
     * Index into the active entry's stockout list. It can equal the list size when every box is
     * done, or be -1 when pickNextGoods finds no unfinished order.
     */
    private int mCurrentStockoutIndex = 0;
    /**
     * Progress records the server has not yet confirmed. addProgress and markGoodsLack add to it,
     * a successful submitPickProgress removes the record, and pickComplete sends whatever is left.
     */
    protected List<StockoutPickProgress> mLostProgressList;

    /**
     * Created on the first unique-code scan; maps the upper-cased code to the stockout id of the
     * box it went into. It is sent with every submit and cleared when one succeeds.
     */
    private Map<String, Integer> mUniqueNo2OrderMap;

    /**
     * Non-null only while the lack dialog is open; the scan handler then treats the scanned value
     * as a position code.
     */
    protected Dialog markLackDialog;

    /**
     * The unsplit goods from the batch; setDistribute always takes each goods' full order list
     * from here, never from mShowList.
     */
    protected List<SalesPickGoodsData> mGoodsDetailList;//原始订单数据
    /**
     * Working list of entries, one per goods and position. It can grow during picking through
     * addDataToList and is re-sorted by position sortNo after every split.
     */
    List<SalesPickGoodsData> mShowList = new ArrayList<>(); // 商品显示列表
    /**
     * Number of boxes on the wall, equal to the batch order count; order index values are 1-based
     * slots on this wall.
     */
    private int mTableSize; // 分拣墙最大的格口数量
    /**
     * True between onPause and onResume; showPrintDialog does nothing while it is set.
     */
    boolean isFinish = false;

    SoundPlayer mSounds;
    /**
     * Reads the settings first, then builds the working list and shows the first entry. The order
     * matters: setPositionSortNo must run before setGoodsList, whose sort reads sortNo, and
     * showGoodsInfo needs mShowList already built.
     */
    @AfterViews
    void onInitUI() {
        setTitle(getString(R.string.pick_f_batch_pick));
        setHasOptionsMenu(true);
        DCDBHelper.getInstants(getContext(), mApp).addOp("502");
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        // 获取仓库
        mWarehouseId = mApp.getWarehouseId();
        boolean scanOnce = mApp.getBoolean("sales_batch_pick_scan_once", false);
        chkScanOnce.setChecked(scanOnce);
        // For scan type 1 the checkbox is hidden and forced off; onScanOnceChange returns early
        // for this type, so the setChecked(false) call does not overwrite the saved preference.
        if (mSalesPickOrder.getScanType() == 1){
            chkScanOnce.setVisibility(View.GONE);
            chkScanOnce.setChecked(false);
        }
        mSounds = SoundPlayer.getInstance(getActivity());
        mLostProgressList = new ArrayList<>();
        // 分拣墙设置
        initSortWall(mApp.getInt("sales_pick_sort_wall", 0));
        tvSeparatePickSortView.setText(mSalesPickOrder.getTitle());
        // 商品列表
        mGoodsDetailList = mSalesPickOrder.getPickGoodsDataList();
        // Positions with a negative id get a sort key that places them after the other codes once
        // setGoodsList sorts the list.
        setPositionSortNo(mGoodsDetailList);
        // Each order gets one box, so the order count sizes both the quantity list and the box
        // labels.
        mTableSize = mSalesPickOrder.getOrderCount();
        int columns = mApp.getInt("columns", 4);
        gvDistribute.setNumColumns(columns);
        // 获取拣货习惯设置 点缺货和下一件的做法
        mPickHabit = mApp.getStringCached("pick_habit", "left").equals("left");
        setGoodsList();
        // 显示商品信息
        showGoodsInfo();
        // 异常订单提醒
        if (mSalesPickOrder.getExceptionOrderList() != null && mSalesPickOrder.getExceptionOrderList().size() > 0) {
            showAndSpeak(getString(R.string.pick_f_exist_unusual_order));
            PickExceptionOrderDialogActivity_.intentBuilder(this).pickData(mSalesPickOrder).startForResult(Pref.REQUEST_PICK_EXCEPTION_ORDER);
        }
    }

    /**
     * Copies each goods into mShowList and splits any entry whose position cannot cover its
     * quantity. Example: 10 wanted, position stock 4, alternatives P2 with stock 3 and P3 with
     * stock 5. The first entry picks 4, a copy at P2 is appended with 6; that one picks 3 and
     * appends a copy at P3 with 3, which fits.
     */
    private void setGoodsList() {
        for (SalesPickGoodsData goodsData : mGoodsDetailList) {
            mShowList.add(copyGoods(goodsData,false));
        }
        // 库位库存不足时，剩余数量拆分到其他库位
        for (int i = 0; i < mShowList.size(); i++) {
            SalesPickGoodsData goods = mShowList.get(i);
            // The loop bound is read again on every pass, so the copies appended below are
            // processed too and can split further.
            if (goods.getNum() > goods.getPositionData().getStockNum()) {
                if (goods.getPositionList()!=null && goods.getPositionList().size() > 0){
                    // 先拣选库位库存数
                    goods.setStockPickNum(goods.getPositionData().getStockNum());
                    SalesPickGoodsData newGoods = copyGoods(goods, true);
                    newGoods.setNum(goods.getNum() - goods.getPositionData().getStockNum()); // 库位剩下的拣货数量
                    mShowList.add(newGoods);
                }else {
                    goods.setStockPickNum(goods.getNum());
                }

            } else {
                goods.setStockPickNum(goods.getNum());
            }
            // setDistribute counts only same-goods entries earlier in the list, so it runs here in
            // insertion order, before the sort.
            setDistribute(goods);
        }
        // Sorts by sortNo with String.compareTo, so the walking order follows the position codes,
        // including the ones setPositionSortNo moved to the end.
        Collections.sort(mShowList, (o1, o2) -> o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));
    }
    /**
     * Builds a fresh entry from the one passed as to and returns it as from, with pickNum reset to
     * 0. With addPositionList the copy moves to the first alternative position and drops it from
     * its own list, so repeated copies walk the positions in list order.
     */
    private SalesPickGoodsData copyGoods(SalesPickGoodsData to, boolean addPositionList){
        int stockNum=0;
        SalesPickGoodsData from = new SalesPickGoodsData();
        BeanUtils.copy(to,from);
        from.setPickNum(0);
        PickPositionData positionData=new PickPositionData();
        BeanUtils.copy(to.getPositionData(),positionData);
        from.setPositionData(positionData);
        // When a batch list exists, the position stock is recomputed as the sum of its batch
        // stock numbers, replacing the copied stockNum, and the batch list is then copied.
        if (from.getPositionData().getStockDetailList()!=null){
            for(PickBatchExpireInfo pickBatchExpireInfo:from.getPositionData().getStockDetailList()){
                stockNum+=pickBatchExpireInfo.getStockNum();
            }
            from.getPositionData().setStockNum(stockNum);
            from.getPositionData().setStockDetailList(BeanUtils.copyList(from.getPositionData().getStockDetailList(), p -> new PickBatchExpireInfo()));
        }
        // Positions and their batch lists are rebuilt through BeanUtils.copyList before the
        // remove(0) below trims the copy's list.
        if (to.getPositionList()!=null && to.getPositionList().size()>0){
            // 库位信息
            from.setPositionList(BeanUtils.copyList(to.getPositionList(), p -> new PickPositionData()));
            // 深拷贝库位里面的 库存批次列表
            for (PickPositionData p1:from.getPositionList()){
                if (p1.getStockDetailList()!=null){
                    p1.setStockDetailList(BeanUtils.copyList(p1.getStockDetailList(), p2 -> new PickBatchExpireInfo()));
                }
            }
            // Example: a source at A with alternatives [B, C] gives a copy at B with [C]; copying
            // that copy lands on C with an empty list, which stops further splitting.
            if (addPositionList){
                // 切换到下一个库位
                    PickPositionData pickPositionData = new PickPositionData();
                    BeanUtils.copy(from.getPositionList().get(0),pickPositionData);
                    from.setPositionData(pickPositionData);
                    from.getPositionList().remove(0);
                    // The new position's stock is also recomputed as the sum of its batch stock
                    // whenever a batch list is present.
                    if (from.getPositionData().getStockDetailList()!=null){
                        int stockNumber=0;
                        for (PickBatchExpireInfo pickBatchExpireInfo:from.getPositionData().getStockDetailList()){
                            stockNumber+=pickBatchExpireInfo.getStockNum();
                        }
                        from.getPositionData().setStockNum(stockNumber);
                    }
            }
        }
        if (to.getStockoutList()!=null){
            from.setStockoutList(BeanUtils.copyList(to.getStockoutList(), p -> new PickStockoutOrderData()));
        }
        return from;
    }



    /**
     * Gives this entry its share of each order, counting orders already covered by earlier
     * same-goods entries as done. Example: orders need 3, 4 and 5; earlier entries took 5 and this
     * one may pick 6. The first order is fully covered (5 becomes 2 left over), the second needs
     * 2, and the third gets the remaining 4, giving [2, 4].
     */
    private void setDistribute(SalesPickGoodsData goods) {
        // 库存数
        int stockNum = goods.getStockPickNum();
        // 之前库位已分配的同一商品数量
        int goodsNum = 0;
        // Earlier means an earlier index in mShowList as found by indexOf, which depends on
        // SalesPickGoodsData equality.
        for (int i = 0; i < mShowList.indexOf(goods); i++) {
            SalesPickGoodsData tempGoods = mShowList.get(i);
            if (goods.getMixedId() == tempGoods.getMixedId()) {
                goodsNum += tempGoods.getStockPickNum();
            }
        }
        // 订单列表深拷贝
        SalesPickGoodsData data = StreamSupport.stream(mGoodsDetailList).filter(v -> goods.getMixedId() == v.getMixedId()).findFirst().orElse(null);
        List<PickStockoutOrderData> stockoutList = BeanUtils.copyList(data.getStockoutList(),o -> new PickStockoutOrderData());
        goods.setStockoutList(stockoutList);
        for (PickStockoutOrderData o : goods.getStockoutList()) {
            // 订单商品数小于全局商品数， 跳过该订单
            if (o.getNum() <= goodsNum) {
                goodsNum -= o.getNum();
                o.setNum(0);
            } else {
                // 订单中的商品数减去之前库位已分配的商品数
                if (stockNum >= o.getNum() - goodsNum) {
                    o.setNum(o.getNum() - goodsNum);
                    goodsNum = 0;
                    stockNum -= o.getNum();
                } else {
                    o.setNum(stockNum);
                    stockNum = 0;
                }
            }
        }
        // 删除订单商品数为0的数据
        for (int i = 0; i < goods.getStockoutList().size(); i++) {
            PickStockoutOrderData o = goods.getStockoutList().get(i);
            if (o.getNum() == 0) {
                goods.getStockoutList().remove(o);
                i--;
            }
        }
    }

    /**
     * 获取集货车信息
     */
    @Click(R.id.tv_jhc_info)
    public void getJhcInfo() {
        showAndSpeak(getString(R.string.pick_f_pick_car_tag) + mCartNo);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        chkScanOnce = (CheckBox) v.findViewById(R.id.chk_scan_once);
        super.onViewCreated(v, savedInstanceState);
    }

    /**
     * Adds four overflow items with ids 1 to 4, which onOptionsItemSelected matches by number.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // 【商品显示设置】
        menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.goods_show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        // 【显示套装详细信息】
        menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.pick_f_show_suit_goods_info)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        // 【设置分拣墙列数】
        menu.add(Menu.NONE, 3, Menu.NONE, getString(R.string.pick_f_set_wall_columns)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        // 【拣货单信息】
        menu.add(Menu.NONE, 4, Menu.NONE, getString(R.string.pick_f_pick_order_info)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    /**
     * Items 1 to 3 refuse and return false once picking is complete or the index is past the list;
     * item 4 checks only the index.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            // 商品显示设置
            case 1:
                if (mComplete || mCurrentGoodsIndex >= mShowList.size()) {
                    showAndSpeak(getString(R.string.pick_f_goods_have_picked));
                    return false;
                }
                GoodsShowSettingActivity_.intent(this).showNextButton(true).showBasicUnit(true).showPickSetting(true).showStockNum(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                ret = true;
                break;
            // 显示套装详细信息
            case 2:
                if (mComplete || mCurrentGoodsIndex >= mShowList.size()) {
                    showAndSpeak(getString(R.string.pick_f_goods_have_picked));
                    return false;
                }
                SalesPickGoodsData goods = mShowList.get(mCurrentGoodsIndex);
                if (goods == null) {
                    showAndSpeak(getString(R.string.pick_f_no_goods_now));
                    return true;
                }
                // Suite details take the target id derived from the mixed id and this entry's num,
                // not the batch total.
                DialogUtils.showSuiteDetailDialog((BaseActivity) getActivity(), GoodsMixedIdUtils.toTargetId(goods.getMixedId()), goods.getNum(), mGoodsShowMask);
                ret = true;
                break;
            // 设置分拣墙列数
            case 3:
                if (mComplete || mCurrentGoodsIndex >= mShowList.size()) {
                    showAndSpeak(getString(R.string.pick_f_goods_have_picked));
                    return false;
                }
                modifyTableDialog();
                ret = true;
                break;
            case 4:
                if (mCurrentGoodsIndex >= mShowList.size()) {
                    return false;
                }
                // Stays 0 when the first entry is active, meaning there is no previous goods.
                long previousGoodsId = 0;
                if (mCurrentGoodsIndex > 0) {
                    previousGoodsId = mShowList.get(mCurrentGoodsIndex - 1).getMixedId();
                }
                // Opened with request code 0 and the current and previous mixed ids.
                ShowPickOrderInfoActivity_.intentBuilder(this)
                        .withPickId(mSalesPickOrder.getPickId()).withCurrentGoodsId(mShowList.get(mCurrentGoodsIndex).getMixedId())
                        .withPreviousGoodsId(previousGoodsId).startForResult(0);
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    /**
     * 设置分拣墙的样式
     *
     */
    public void initSortWall(int type) {
        // The list order must match the cases in setSortWallShow; setSelection below fires that
        // handler with the stored type.
        List<String> data = new ArrayList<>();
        data.add(getStringRes(R.string.pick_f_show_type_no_wall)); // 不显示
        data.add(getStringRes(R.string.pick_f_show_type_all_wall)); // 全部
        data.add(getStringRes(R.string.pick_f_show_type_available_wall)); // 部分
        spSortWall.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_pick_select, data));
        spSortWall.setSelection(type);
    }

    /**
     * 扫描事件处理
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") String barCode) {
        // The checks run in a fixed order: a finished batch only reopens the print prompt, a busy
        // or blocked screen ignores the scan, an exhausted list triggers completion, and an open
        // lack dialog takes the scan as a position code.
        if (mComplete) {
            showPrintDialog();
            return;
        }

        // noticeUnablePick also starts completion when the list is exhausted.
        if (noticeUnablePick() || isDialogShown()) {
            return;
        }
        // 商品已全部拣完
        if (mCurrentGoodsIndex >= mShowList.size()) {
            pickComplete();
            return;
        }
        // 标记缺货对话框显示中，扫描货位确认缺货
        if (markLackDialog != null) {
            // 比对拣货位置 错误提示音
            if (!barCode.equalsIgnoreCase(mShowList.get(mCurrentGoodsIndex).getPositionData().getPositionNo())) {
                showAndSpeak(getStringRes(R.string.position_f_positon_error));
                return;
            }
            // A matching position code confirms the lack just like the dialog's lack button;
            // dismiss then runs the listener that clears markLackDialog.
            Logger.log(TAG + "拣货标记缺货，扫描货位" + barCode);
            markGoodsLack();
            markLackDialog.dismiss();
            return;
        }
        // The stored barcode is trimmed and compared case-insensitively; a direct match proceeds
        // with no unique code.
        SalesPickGoodsData tempGoods = mShowList.get(mCurrentGoodsIndex);
        // 比对条码
        if (tempGoods.getBarcode().trim().equalsIgnoreCase(barCode)) {
            Logger.log(TAG + "条码比对成功" + barCode);
            scanBarcodeSuccess(null);
            return;
        }

        // The mixed id is captured before the asynchronous lookup, so the result is checked
        // against the entry that was active when the scan arrived.
        final long mixedId = tempGoods.getMixedId();
        Logger.log(TAG + "条码不匹配，调用接口查询" + barCode);
        showNetworkRequestDialog(true);
        // Server lookup for barcodes that did not match directly. Items are matched by rebuilding
        // each one's mixed id. An empty result just closes the progress dialog; results without a
        // match report a wrong goods.
        api().stock().smartScanInEx(mWarehouseId, barCode, 6)
                .done(result -> {
                    showNetworkRequestDialog(false);
                    //未获取到商品
                    if (result == null || result.size() == 0) {
                        return;
                    }
                    SmartGoodsInfoEx goodsInfoEx = null;
                    //查找与当前货品匹配的商品
                    for (SmartGoodsInfoEx item : result) {
                        if (GoodsMixedIdUtils.toMixedId(item.getType(), item.getTargetId(), false) == mixedId) {
                            goodsInfoEx = item;
                            break;
                        }
                    }

                    if (goodsInfoEx == null) {
                        showAndSpeak(getStringRes(R.string.goods_f_error_goods));
                    } else {
                        checkScanGoods(goodsInfoEx,barCode);
                    }
                });
    }

    /**
     * Validates a server-matched scan before counting it. Scan type 2 is a unique code: the code
     * is upper-cased so map keys stay consistent, while salesDownCheckGoods receives the barcode
     * as scanned.
     */
    private void checkScanGoods(SmartGoodsInfoEx goodsInfoEx,String barCode) {
        String uniqueNo = null;// 记录的序列号
        if (goodsInfoEx.getScanType() == 2) {
            // In scan-once mode scanBarcodeSuccess never records a unique code, so when bit 0x20
            // of wmsProcessMask is clear the mode is switched off and this scan is refused.
            if (chkScanOnce.isChecked() && (goodsInfoEx.getWmsProcessMask() & 0x20) == 0) {
                showAndSpeak(getStringRes(R.string.pick_f_can_must_scan_one_by_one_when_using_unique_code));
                chkScanOnce.setChecked(false);
                return;
            }
            // Codes at the SPECIAL_SALES_UNCONSIGN position cannot be picked.
            if (goodsInfoEx.getPositionId() == PositionInfo.SPECIAL_SALES_UNCONSIGN) {//下位的码没有办法拣货
                showAndSpeak(getString(R.string.pick_f_unique_code_shelved_down));
                return;
            }
            uniqueNo = barCode.toUpperCase();
        }

        // salesDownCheckGoods can reject the scan, in which case nothing is counted.
        if (!DialogUtils.salesDownCheckGoods(this, goodsInfoEx, mUniqueNoSet, barCode)) {
            return;
        }
        scanBarcodeSuccess(uniqueNo);
    }

    /**
     * Unchecking hides the button that plays the next role under the current habit: tvLackGoods
     * when mPickHabit is true, otherwise tvNextGoods. The new state is saved either way.
     */
    @CheckedChange(R.id.chk_scan_once)
    void onScanOnceChange(boolean isChecked) {
        if (mSalesPickOrder.getScanType() == 1){  // 按条码拣货以扫码为准，不可设置
            return;
        }
        if (!isChecked){
            if (mPickHabit){
                tvLackGoods.setVisibility(View.INVISIBLE);
            }else {
                tvNextGoods.setVisibility(View.INVISIBLE);
            }
        }
        mApp.putConfig("sales_batch_pick_scan_once", isChecked);
    }

    /**
     * 处理分拣墙大小
     */
    private void modifyTableDialog() {
        // Offers the stored column count as the starting value. Empty input or 0 is rejected;
        // other values are saved and applied through onChangeTableLayout, which touches only the
        // classic wall grid.
        BaseDialog dialog = new BaseDialog(getActivity(), screenWidth);
        final int columns = mApp.getInt("columns", 4);
        dialog.setContent(getString(R.string.pick_f_set_table_info), columns, "", getString(R.string.pick_f_pick_wall_rows), false).setListener(num -> {
            hideKeyboard();
            if (TextUtils.isEmpty(num) || Integer.parseInt(num) == 0) {
                showAndSpeak(getString(R.string.pick_f_input_error));
            } else {
                onChangeTableLayout(Integer.parseInt(num));
            }
        }).show();
    }

    /**
     * 重新布局分拣墙
     *
     * @param columns 分拣墙列数
     */
    private void onChangeTableLayout(int columns) {
        // Ignored once picking is complete, so the stored column count stays unchanged after the
        // batch ends.
        if (mComplete) {
            return;
        }
        mApp.putConfig("columns", columns);
        gvDistribute.setNumColumns(columns);
    }

    /**
     * 商品显示设置回调
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // After the settings activity returns, the display mask and pick habit are re-read, then
        // the buttons and the current entry are redrawn.
        if (mComplete) {
            return;
        }
        // 更新页面显示
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        // 更新拣货习惯设置
        mPickHabit = mApp.getStringCached("pick_habit", "left").equals("left");
        setPickHabit();
        showGoodsInfo();
    }

    /**
     * 更新标记缺货和下一件按钮的显示
     */
    private void setPickHabit() {
        // With mPickHabit true, tvNextGoods carries the mark-lack label and stays visible, while
        // tvLackGoods carries the next label and stays hidden until pickNextCase or
        // nextGoodsControl shows it. The other habit mirrors this.
        if (mPickHabit) {
            tvNextGoods.setText(getString(R.string.goods_f_mark_goods_lack));
            tvLackGoods.setText(getString(R.string.goods_f_next_goods));
            tvNextGoods.setBackgroundResource(R.drawable.shap_cur_mark_lack_border);
            tvNextGoods.setTextColor(getResources().getColor(R.color.red));
            tvLackGoods.setBackgroundResource(R.color.gray);
            tvLackGoods.setTextColor(getResources().getColor(R.color.black));
            tvLackGoods.setVisibility(View.INVISIBLE);
            tvNextGoods.setVisibility(View.VISIBLE);
        } else {
            tvLackGoods.setText(R.string.goods_f_mark_goods_lack);
            tvNextGoods.setText(R.string.goods_f_next_goods);
            tvNextGoods.setVisibility(View.INVISIBLE);
            tvLackGoods.setVisibility(View.VISIBLE);
            tvLackGoods.setBackgroundResource(R.drawable.shap_cur_mark_lack_border);
            tvLackGoods.setTextColor(getResources().getColor(R.color.red));
            tvNextGoods.setBackgroundResource(R.color.gray);
            tvNextGoods.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * 展示分拣墙的样式 0 无； 1 有格口 ；2 新的有数字显示
     */
    @ItemSelect(R.id.sp_sort_wall)
    public void setSortWallShow(boolean selected, int i) {
        // The choice is saved before it is applied, so initSortWall restores it next time. Case 0
        // shows the pack info only, case 1 the classic wall with the table, and case 2 the new
        // wall with the table; other values leave the views as they are.
        mApp.putConfig("sales_pick_sort_wall", i);
        switch (i) {
            case 0: // 不显示
                llGoodsPackInfo.setVisibility(View.VISIBLE);
                gvDistribute.setVisibility(View.GONE);
                gvNewDistribute.setVisibility(View.GONE);
                tlPickInfo.setVisibility(View.GONE);
                break;
            case 1: // 全部
                gvDistribute.setVisibility(View.VISIBLE);
                gvNewDistribute.setVisibility(View.GONE);
                tlPickInfo.setVisibility(View.VISIBLE);
                llGoodsPackInfo.setVisibility(View.GONE);
                break;
            case 2: // 新的有色块
                gvDistribute.setVisibility(View.GONE);
                gvNewDistribute.setVisibility(View.VISIBLE);
                tlPickInfo.setVisibility(View.VISIBLE);
                llGoodsPackInfo.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 显示商品详情
     */
    boolean showGoodsInfo() {
        // 是否已经拣完商品
        if (mCurrentGoodsIndex >= mShowList.size()) {
            pickComplete();
            return true;
        }

        if (mComplete) {
            return false;
        }
        SalesPickGoodsData goods = mShowList.get(mCurrentGoodsIndex);
        // 判断是否有的货物是服务，不需要拣货，如果有则跳过这条数据
        if (goods.isNotNeedPick()) {
            goods.getPositionData().setPickNum(goods.getNum());
            StockoutPickProgress goodsProgress = addProgress();
            Logger.log("pickAndSort", "无需拣货货品：" + goods.getMixedId());
            pickNextGoods(goodsProgress);
            return true;
        }
        // 更新拣货习惯设置  在次获取，防止更改习惯，上次拣货的逻辑错乱
        setPickHabit();
        // 设置商品属性
        setGoodsName(goods);

        // Position stock is shown only when the "show_stock_num" setting is on.
        llStockNum.setVisibility(mApp.getBoolean("show_stock_num", false) ? View.VISIBLE : View.GONE);
        tvStockNum.setText(String.valueOf(goods.getPositionData().getStockNum()));
        // 第一个未拣完的订单作为提示箱子
        PickStockoutOrderData orderList = StreamSupport.stream(goods.getStockoutList()).filter(o -> o.getPickNum() < o.getNum()).findFirst().orElse(null);
        // 全部拣完
        if (orderList == null) {
            // With every box already done, including an empty stockout list, the index is set past
            // the end and whichever handler plays next under the current habit is called, which
            // records progress and moves on.
            mCurrentStockoutIndex = goods.getStockoutList().size();
            if (mPickHabit) {
                onMarkLackButtonClicked();
            } else {
                onNextButtonClick();
            }
            return false;
        }
        // The first unfinished order becomes the current box.
        mCurrentStockoutIndex = goods.getStockoutList().indexOf(orderList);
        // 显示打单个数和拣货总数
        tvPositionNo.setText(goods.getPositionData().getPositionNo());
        if (mCurrentStockoutIndex >= goods.getStockoutList().size()) {
            mCurrentStockoutIndex = goods.getStockoutList().size() - 1;
        }
        // Updates the counters, then rebuilds both walls; because the data is non-null, the
        // current slot passed as index minus 1 is not applied on this path.
        setTableShow(goods, goods.getStockoutList().get(mCurrentStockoutIndex));
        List<String> data = getGoodsCountInBox(mShowList.get(mCurrentGoodsIndex));
        List<String> boxId = getBoxNo();
        showGoodsDistributeTable(data, boxId, orderList.getIndex() - 1);
        speakInfo(goods, goods.getPositionData().getPositionNo());
        return true;
    }

    /**
     * Appends a pending record for the active entry using its position pickNum as the quantity;
     * most callers then overwrite num with their own figure.
     */
    protected StockoutPickProgress addProgress() {
        SalesPickGoodsData goods = mShowList.get(mCurrentGoodsIndex);
        StockoutPickProgress progress = new StockoutPickProgress();
        progress.setMixedId(goods.getMixedId());
        progress.setPositionId(goods.getPositionData().getPositionId());
        progress.setNum(goods.getPositionData().getPickNum());
        mLostProgressList.add(progress);
        return progress;
    }

    /**
     * 获取每个格口的商品数量
     */
    private List<String> getGoodsCountInBox(SalesPickGoodsData goods) {
        // 初始化每个格口的商品数量均为0
        List<String> data = new ArrayList<>();
        // Builds one string per box, 0 by default, then writes each order's quantity into its
        // 0-based slot. Example: 4 boxes with orders at index 2 needing 3 and index 4 needing 1
        // give ["0", "3", "0", "1"].
        for (int k = 0; k < mTableSize; k++) {
            data.add("0");
        }
        // 获取当前商品在指定格口中的拣货数量
        for (int k = 0; k < goods.getStockoutList().size(); k++) {
            // Order index values are 1-based box numbers.
            int index = goods.getStockoutList().get(k).getIndex() - 1;
            data.remove(index);
            data.add(index, String.valueOf(goods.getStockoutList().get(k).getNum()));
        }
        return data;
    }

    /**
     * 获取箱子列表
     */
    private List<String> getBoxNo() {
        // 对于每个箱子
        List<String> data = new ArrayList<>();
        // Labels the boxes 1 to mTableSize.
        for (int k = 0; k < mTableSize; k++) {
            data.add(String.valueOf(k + 1));
        }
        return data;
    }

    /**
     * 显示商品配货的表格
     */
    public void showGoodsDistributeTable(List<String> data, List<String> boxNo, int currentIndex) {
        // Non-null data rebuilds both adapters from the lists; null data only marks currentIndex
        // as selected on the existing adapters and refreshes them.
        if (data != null) {
            mAdapter = new SalesPickOrSortAdapter(getActivity(), (ArrayList<String>) data, (ArrayList<String>) boxNo);
            gvDistribute.setAdapter(mAdapter);
            // 新版本配色
            mNewDisAdapter = new NewDistributeAdapter(getActivity(), mShowList.get(mCurrentGoodsIndex).getStockoutList());
            gvNewDistribute.setAdapter(mNewDisAdapter);
        } else {
            mAdapter.setSelection(currentIndex, true);
            mAdapter.notifyDataSetChanged();
            // 新的配色
            mNewDisAdapter.setSelection(currentIndex, true);
            mNewDisAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 扫描条码成功处理
     */
    protected void scanBarcodeSuccess(String uniqueNo) {
        svFullView.fullScroll(ScrollView.FOCUS_DOWN);
        SalesPickGoodsData goods = mShowList.get(mCurrentGoodsIndex);
        List<PickStockoutOrderData> stockout = goods.getStockoutList();
        // When every box of this entry is done, the picker is told to go to the next goods and the
        // scan is not counted.
        if (mCurrentStockoutIndex >= stockout.size()) {
            showAndSpeak(getString(R.string.pick_f_pick_next_goods));
            return;
        }

        PickStockoutOrderData orders = stockout.get(mCurrentStockoutIndex);
        // 一件一扫
        if (chkScanOnce.isChecked()) {
            // Scan-once fills the box with its whole quantity. The entry's pickNum is re-summed
            // over all boxes rather than incremented, so the total stays consistent; the unique
            // code is not recorded and the position pickNum is not changed on this path.
            showAndSpeak(getString(R.string.pick_f_goods_case_info, orders.getIndex()) + orders.getNum() + goods.getUnitName());
            orders.setPickNum(orders.getNum());
            // 计算当前商品的已拣数量
            int sum = 0;
            for (PickStockoutOrderData pickStockoutOrder : stockout) {
                sum += pickStockoutOrder.getPickNum();
            }
            goods.setPickNum(sum);
            setTableShow(goods, orders);
            showGoodsDistributeTable(null, null, orders.getIndex() - 1);
            pickNextCase(stockout, mShowList, false);
            return;
        }

        // The spoken text gets "1" plus the unit only when the unit name is not empty.
        String msg = getString(R.string.pick_f_goods_case_info, orders.getIndex());
        String unitName = goods.getUnitName();
        if (StringUtils.isNotEmpty(unitName)) {
            msg = msg + "1" + unitName;
        }
        showAndSpeak(msg);
        // A single scan advances three counters together: the box, the entry and the position
        // pickNum.
        orders.setPickNum(orders.getPickNum() + 1);
        showGoodsDistributeTable(null, null, orders.getIndex() - 1);
        // 订单上商品已拣数
        goods.setPickNum(goods.getPickNum() + 1);
        // 当前位置商品已拣数
        goods.getPositionData().setPickNum(goods.getPositionData().getPickNum() + 1);

        // The unique code is tied to this box's stockout id so the server can attribute it to the
        // right order.
        if (StringUtils.isNotEmpty(uniqueNo)) {
            if (mUniqueNo2OrderMap == null) {
                mUniqueNo2OrderMap = new HashMap<>();
            }
            mUniqueNo2OrderMap.put(uniqueNo, orders.getStockoutId());
        }

        // A full box moves on to the next box; otherwise only the counters are refreshed.
        if (orders.getPickNum() == orders.getNum()) {
            setTableShow(goods, orders);
            pickNextCase(stockout, mShowList, false);
        } else {
            setTableShow(goods, orders);
        }
    }

    /**
     * The goods totals are measured against stockPickNum, this position's share, not the order
     * quantity.
     */
    private void setTableShow(SalesPickGoodsData goods, PickStockoutOrderData orders) {
        tvHave.setText(String.valueOf(goods.getPickNum())); // 已拣商品个数
        tvBoxId.setText(String.valueOf(orders.getIndex())); // 商品拣货位箱子编号
        tvGoodsNum.setText(orders.getPickNum() + " / " + orders.getNum()); //商品本箱拣货数
        tvGoodsSum.setText(goods.getPickNum() + " / " + goods.getStockPickNum()); // 商品拣货总数
        tvBox.setText(String.valueOf(orders.getIndex())); // 箱子编号
        tvShould.setText(String.valueOf(orders.getNum())); // 应拣商品
        tvSum.setText(goods.getPickNum() + " / " + goods.getStockPickNum()); // 拣货总数
    }

    /**
     * 标记缺货
     */
    @Click(R.id.tv_lack_goods)
    void onMarkLackButtonClicked() {
        // 拣货完成
        if (mCurrentGoodsIndex == mShowList.size()) {
            pickComplete();
            return;
        }
        // With mPickHabit true this button carries the next label and acts as next; otherwise it
        // opens the lack dialog.
        if (mPickHabit) {
            List<PickStockoutOrderData> stockoutList = mShowList.get(mCurrentGoodsIndex).getStockoutList();
            Logger.log(TAG + "点击下一货品按钮" + mShowList.get(mCurrentGoodsIndex).getMixedId());
            // 一件一扫且当前商品还有未拣的订单时，先确认
            if (chkScanOnce.isChecked() && stockoutList.size() > 1 && mCurrentStockoutIndex != 0 && mCurrentStockoutIndex <= stockoutList.size() - 1) {
                // Confirmation is needed when scan-once is on, the entry has more than one box,
                // and the current box is the second or a later one still inside the list.
                showConfirmDialog(tvLackGoods);
                return;
            }
            // The quantity sent is pickNum minus oldNum.
            StockoutPickProgress progress = addProgress();
            SalesPickGoodsData goods = mShowList.get(mCurrentGoodsIndex);
            progress.setNum(goods.getPickNum() - goods.getOldNum());
            pickNextGoods(progress);
            tvLackGoods.setVisibility(View.INVISIBLE);
        } else {
            markLackGoodsDialog(true);
        }
    }

    /**
     * 拣选下一个箱子
     */
    void pickNextCase(List<PickStockoutOrderData> stockout, List<SalesPickGoodsData> orders, boolean isNobarcode) {
        // Moves to the next box; past the last one it ends the entry. Progress is recorded there
        // only when the next button is off or this is the last entry, because otherwise the button
        // handler creates its own record later.
        StockoutPickProgress progress = null;
        mCurrentStockoutIndex++;
        // 当前商品的所有订单都已拣完
        if (mCurrentStockoutIndex >= stockout.size()) {
            // The no-barcode and lack paths have already built their record, so the entry just
            // advances without a new one.
            if (isNobarcode) {
                pickNextGoods(null);
                return;
            }
            // 不显示下一件按钮或已是最后一个商品时，记录拣货进度
            if (!mApp.getBoolean("show_next_goods_btn", true) || !(mCurrentGoodsIndex + 1 < orders.size())) {
                // On the last entry this record stays in mLostProgressList and is sent by
                // pickComplete.
                progress = addProgress();
                progress.setNum(orders.get(mCurrentGoodsIndex).getPickNum());
            }
            if (mCurrentGoodsIndex + 1 >= orders.size()) {
                pickComplete();
                return;
            }
            // progress is null when the next button is enabled; nextGoodsControl then waits for a
            // tap instead of advancing.
            nextGoodsControl(progress);

        } else {
            // 一件一扫时显示下一件按钮
            if (chkScanOnce.isChecked()){
                if (mPickHabit){
                    tvLackGoods.setVisibility(View.VISIBLE);
                }else {
                    tvNextGoods.setVisibility(View.VISIBLE);
                }
            }
            // The counters switch to the next box of the same entry.
            setTableShow(orders.get(mCurrentGoodsIndex), stockout.get(mCurrentStockoutIndex));
        }
    }

    /**
     * 拣选下一个货品
     */
    private void pickNextGoods(StockoutPickProgress mProgress) {
        // Advances to the next entry. Any record passed in is submitted before that entry is
        // shown; on the last entry it stays pending for pickComplete.
        mCurrentGoodsIndex++;
        if (mCurrentGoodsIndex >= mShowList.size()) {
            pickComplete();
        } else {
            if (mProgress != null) {
                submitPickProgress(mProgress, false);
            }
            showGoodsInfo();
            // showGoodsInfo may itself finish the batch or skip more entries, so the index is
            // checked again before use.
            if (mCurrentGoodsIndex >= mShowList.size()) {
                return;
            }
            // 标记下一个商品的第一个未拣完的订单
            PickStockoutOrderData orderList = StreamSupport.stream(mShowList.get(mCurrentGoodsIndex).getStockoutList()).filter(o -> o.getPickNum() < o.getNum()).findFirst().orElse(null);
            // indexOf gives -1 when no order is left unfinished, because orderList is then null.
            mCurrentStockoutIndex = mShowList.get(mCurrentGoodsIndex).getStockoutList().indexOf(orderList);
        }
    }

    /**
     * 提交数据 商品拣货成功
     *
     * @param mProgress 拣货进度
     * @param isNobarcode 是否无码拣货
     */
    public void submitPickProgress(final StockoutPickProgress mProgress, final boolean isNobarcode) {
        // Each call, including a retry, gets a new request id.
        mProgress.setRequestId(UUID.randomUUID().toString());
        final long mixedId = mProgress.getMixedId();
        api().pick().markGoodsPicked(mSalesPickOrder.getPickId(), mixedId, mProgress.getPositionId(), 0, null,
                        mProgress.getNum(), isNobarcode, null, mUniqueNo2OrderMap, mProgress.getRequestId())
                .done(v -> {
                    // On success the record leaves the pending list and the unique-code map is
                    // cleared, since its codes went with this request.
                    mLostProgressList.remove(mProgress);
                    mUniqueNoSet.remove(GoodsMixedIdUtils.toSpecIdSlient(mixedId));
                    if (mUniqueNo2OrderMap != null) {
                        mUniqueNo2OrderMap.clear();
                    }
                })
                .fail(e -> {
                    // A failure whose message contains the order_not_picking text returns to the
                    // fragment named SalesPickFetchOrderFragment.
                    int ret = e.getMessage() == null ? -1 : e.getMessage().indexOf(getString(R.string.order_not_picking));
                    if (ret != -1) {
                        FragmentContainerActivity activity = getContainer();
                        if (activity != null) {
                            activity.popupFragment("SalesPickFetchOrderFragment", 0);
                        }
                    } else {
                        // Other failures prompt a retry only when unique codes were sent;
                        // otherwise the record stays in mLostProgressList for pickComplete.
                        if (mUniqueNo2OrderMap == null || mUniqueNo2OrderMap.isEmpty()) {
                            return;
                        }
                        alert(e.getMessage(), () -> submitPickProgress(mProgress, isNobarcode));
                    }
                });
    }

    /**
     * 下一件
     */
    @Click({R.id.tv_next})
    void onNextButtonClick() {
        // 拣货习惯为左手时，此按钮为标记缺货
        if (mPickHabit) {
            // Mirrors onMarkLackButtonClicked: with mPickHabit true this button carries the
            // mark-lack label, and otherwise it acts as next with the same confirmation rule.
            markLackGoodsDialog(true);
        } else {
            List<PickStockoutOrderData> stockoutList = mShowList.get(mCurrentGoodsIndex).getStockoutList();
            // 提示还有下一件，是否要标记为已拣 并指示拣下一个商品
            if (chkScanOnce.isChecked() && stockoutList.size() > 1 && mCurrentStockoutIndex != 0 && mCurrentStockoutIndex <= stockoutList.size() - 1) { // 提示
                showConfirmDialog(tvNextGoods);
                return;
            }
            StockoutPickProgress progress = addProgress();
            SalesPickGoodsData goods = mShowList.get(mCurrentGoodsIndex);
            progress.setNum(goods.getPickNum() - goods.getOldNum());
            pickNextGoods(progress);
            tvNextGoods.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 下一件提示对话框
     */
    private void showConfirmDialog(TextView tv) {
        // On confirm the entry's pickNum is forced to its full num, so unscanned boxes count as
        // picked. Example: num 6, 2 scanned, oldNum 0 gives a record of 6.
        alert(builder -> builder.setMessage(getString(R.string.pick_f_show_next_goods_confirm)).setCancelable(false).setPositiveButton(getString(R.string.confirm), (dialog1, which) -> {
            StockoutPickProgress progress = addProgress();
            SalesPickGoodsData goods = mShowList.get(mCurrentGoodsIndex);
            goods.setPickNum(goods.getNum());
            progress.setNum(goods.getPickNum() - goods.getOldNum());
            pickNextGoods(progress);
            tv.setVisibility(View.INVISIBLE);
        }).setNegativeButton(getString(R.string.cancel), (dialog1, which) -> dialog1.cancel()).show());
    }

    private void nextGoodsControl(StockoutPickProgress progress) {
        // With the "show_next_goods_btn" setting on, which is the default, the role-matching
        // button is shown and a finish sound plays; otherwise the entry advances at once.
        if (mApp.getBoolean("show_next_goods_btn", true)) {
            if (mPickHabit){
                tvLackGoods.setVisibility(View.VISIBLE);
            }else {
                tvNextGoods.setVisibility(View.VISIBLE);
            }
            mSounds.play(SoundPlayer.SOUND_FINISH_GOODS);
        } else {
            pickNextGoods(progress);
        }
    }

    /**
     * 点击无码拣货按钮
     */
    @Click(R.id.btn_no_barcode_pick)
    void onNoBarcodePickButtonClick() {
        if (noticeUnablePick()) {
            return;
        }

        // noticeUnablePick has already handled an exhausted list, so the index is valid here.
        SalesPickGoodsData goods = mShowList.get(mCurrentGoodsIndex);
        //拣选完成
        if (mCurrentStockoutIndex >= goods.getStockoutList().size()) {
            return;
        }
        //按钮点击确认
        alert(builder -> builder.setMessage(getString(R.string.pick_f_confirm_picked_or_not)).setCancelable(false).setPositiveButton(getString(R.string.confirm), (dialog1, which) -> {
            noBarcodePickGoods();
        }).setNegativeButton(getString(R.string.cancel), (dialog1, which) -> dialog1.cancel()).show());
    }

    /**
     * 无码拣货处理
     */
    public void noBarcodePickGoods() {
        // Fills the current box without scanning and re-sums the entry's pickNum over all boxes.
        SalesPickGoodsData goods = mShowList.get(mCurrentGoodsIndex);
        Logger.log("边拣边分点击无码拣货" + goods.getMixedId() + "  barcode:" + goods.getBarcode());
        List<PickStockoutOrderData> stockout = goods.getStockoutList();
        PickStockoutOrderData orders = stockout.get(mCurrentStockoutIndex);
        showAndSpeak(getString(R.string.pick_f_goods_case_info, orders.getIndex()) + orders.getNum() + goods.getUnitName());
        orders.setPickNum(orders.getNum());
        // 计算当前商品的已拣数量
        int sum = 0;
        for (PickStockoutOrderData pickStockoutOrder : stockout) {
            sum += pickStockoutOrder.getPickNum();
        }
        goods.setPickNum(sum);
        // 是否是最后一个订单，如果是就提交拣货
        if (mCurrentStockoutIndex == stockout.size() - 1) {
            // On the last box a record is built; it is submitted now unless this is the last
            // entry, where it stays pending. pickNextCase with the no-barcode flag then skips its
            // own record, and past the last entry leads to pickComplete.
            StockoutPickProgress goodsProgress = addProgress();
            goodsProgress.setNum(mShowList.get(mCurrentGoodsIndex).getPickNum());
            // 不是最后一个商品时提交拣货
            if (mCurrentGoodsIndex + 1 < mShowList.size()) {
                submitPickProgress(goodsProgress, true);
            }
        }
        showGoodsDistributeTable(null, null, orders.getIndex() - 1);
        pickNextCase(stockout, mShowList, true);
    }

    /**
     * 标记货品缺货
     */
    void markGoodsLack() {
        // Closes the entry with what was actually picked, moves the shortfall elsewhere and
        // advances.
        SalesPickGoodsData goods = mShowList.get(mCurrentGoodsIndex);
        boolean isContain = mApp.getBoolean("pick_mark_current_lack", false);
        List<PickStockoutOrderData> stockout = goods.getStockoutList();
        // 提交整个商品当前的拣货数量
        StockoutPickProgress progress = new StockoutPickProgress();
        progress.setMixedId(goods.getMixedId());
        progress.setPositionId(goods.getPositionData().getPositionId());
        if (isContain) {
            // 当前订单已拣过或为第一个订单时扣除当前订单的已拣数，否则扣除上一个订单的已拣数
            if (mCurrentStockoutIndex < stockout.size() && stockout.get(mCurrentStockoutIndex).getPickNum() != 0 || mCurrentStockoutIndex == 0) {
                // With the pick_mark_current_lack setting on, the last counted box is excluded.
                // Because && binds tighter than ||, the current box is used when it has a count or
                // is the first box; otherwise the previous one is. Example: boxes [2, 1], current
                // the second, pickNum 3 gives 2.
                goods.setPickNum(goods.getPickNum() - stockout.get(mCurrentStockoutIndex).getPickNum());
            } else {
                goods.setPickNum(goods.getPickNum() - stockout.get(mCurrentStockoutIndex - 1).getPickNum());
            }
        }
        progress.setNum(goods.getPickNum()); // 提交的拣货数应该是除去当前这件后的总数
        // The record goes straight into the pending list, since addProgress is not used here.
        mLostProgressList.add(progress);

        if (mCurrentGoodsIndex >= mShowList.size()) {
            pickComplete();
            return;
        }
        // 拆数据
        changeGoodsList(goods);
        // The size is read after changeGoodsList, so entries it appended count; the last entry
        // leaves its record for pickComplete.
        if (mCurrentGoodsIndex < mShowList.size() - 1) {
            submitPickProgress(progress, false); // 提交拣货,防止预拣货修改stockPickNum的值， 导致少拣
        }
        // Pointing at the last box makes pickNextCase step past the end and, through the
        // no-barcode flag, move to the next entry.
        mCurrentStockoutIndex = stockout.size() - 1;
        pickNextCase(stockout, mShowList, true);
    }

    /**
     * 完成拣货
     */
    public void pickComplete() {
        // mComplete is set before the request, so scans and buttons stop counting while it runs.
        // The request carries every pending record and the unique-code map.
        mComplete = true;
        showNetworkRequestDialog(true);
        api().pick().markPickListPicked(mSalesPickOrder.getPickId(), false, mLostProgressList, mUniqueNo2OrderMap)
                .done(v -> {
                    showNetworkRequestDialog(false);
                    mUniqueNoSet.clear();
                    if (mUniqueNo2OrderMap != null) {
                        mUniqueNo2OrderMap.clear();
                    }
                    ttsUtil.speak(getString(R.string.pick_complete));
                    showPrintDialog();
                })
                .fail(e -> {
                    // A failure offers a retry, which repeats the whole completion call.
                    alert(getString(R.string.pick_f_picked_but_save_incorrectly, e.getMessage()), getString(R.string.try_again), retry -> {
                        if (retry) {
                            pickComplete();
                        }
                    });

                });
    }

    /**
     * 是否需要打印
     */
    public void showPrintDialog() {
        // Skipped while the fragment is paused. Print type 0 only confirms completion; otherwise
        // the prompt can open the print screen.
        if (isFinish) {
            return;
        }
        // 不打印
        if (mSalesPickOrder.getPrintType() == 0) {
            alert(builder -> builder.setMessage(getString(R.string.pick_complete)).setNegativeButton(getString(R.string.confirm), (dialog, which) -> {
                mComplete = true;
            }).setCancelable(false).show());
        } else {
            // The print screen replaces this fragment; isFinish is checked again because the tap
            // can arrive after a pause.
            alert(builder -> builder.setMessage(getString(R.string.pick_f_pick_complete_print_order_confirm)).setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                if (isFinish) {
                    return;
                }
                printOrderInfo();
            }).setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                mComplete = true;
            }).setCancelable(false).show());
        }
    }

    /**
     * 打印
     */
    private void printOrderInfo() {
        // 详单打印
        SalesPrintFragment fragment = SalesPrintFragment_.builder().lackGoodsOrder(null).pickType(1).pickOrder(mSalesPickOrder).build();
        // Builds the print fragment with pick type 1, no lack order and this batch, and swaps it
        // in through the container.
        getContainer().replaceFragment(fragment);
    }

    // 判断当前是否无法拣货
    public boolean noticeUnablePick() {
        // Returns true when picking is already complete, or when the list is exhausted, in which
        // case completion starts here. Otherwise picking can continue.
        if (mComplete) {
            return true;
        }
        // 是否拣完
        if (mCurrentGoodsIndex >= mShowList.size()) {
            pickComplete();
            return true;
        }
        if (chkScanOnce.isChecked() && mCurrentStockoutIndex != 0 && mCurrentStockoutIndex < mShowList.get(mCurrentGoodsIndex).getStockoutList().size()) {
            return false;
        }
        return false;
    }

    /**
     * 标记缺货后重新分配剩余的拣货数量
     */
    public void changeGoodsList(SalesPickGoodsData goods) {
        // Shrinks the current entry's target to what was picked and moves the shortfall onto later
        // entries of the same goods. Example: target 5, picked 3 leaves 2; a later entry with
        // target 3 and stock 4 takes 4, and the remaining 1 goes to new positions if this was the
        // last entry.
        int lastStockPickNum = goods.getStockPickNum() - goods.getPickNum(); // 更改拣货数量后剩余库存
        goods.setStockPickNum(goods.getPickNum()); // 当前商品分配出的库存，减少应拣商品数
        // 获取mShowList副本，因为setDistribute要使用mShowList，过滤后还会用到goodsList， 解决同时修改一个列表的矛盾
        List<SalesPickGoodsData> goodsList = StreamSupport.stream(mShowList).filter(g -> goods.getMixedId() == g.getMixedId()).collect(Collectors.toList());
        // 遍历同一商品的所有数据
        for (int i = 0; i < goodsList.size(); i++) {
            // The filtered list keeps the original mShowList order, while mShowList itself can
            // grow during the loop.
            SalesPickGoodsData tempGoods = goodsList.get(i);
            // 当前位置之后的商品以及最后一条数据
            if (mShowList.indexOf(tempGoods) > mCurrentGoodsIndex || i == goodsList.size() - 1) { // 处理当前货品
                // 进行库存分配
                if (tempGoods.equals(mShowList.get(mCurrentGoodsIndex))) {
                    // The current entry is reached here only as the last entry of its goods; its
                    // shortfall goes to new positions when alternatives remain, and otherwise
                    // nothing is reassigned.
                    if (tempGoods.getPositionList()!=null && tempGoods.getPositionList().size()>0){
                        addDataToList(tempGoods, lastStockPickNum);
                    }
                    break;
                } else { // 后续商品进行库存分配
                    // A later entry first tries to absorb the whole shortfall within its position
                    // stock; anything beyond that is carried on.
                    int stockPickNum = tempGoods.getStockPickNum() + lastStockPickNum;
                    if (stockPickNum <= tempGoods.getPositionData().getStockNum()) {
                        tempGoods.setStockPickNum(stockPickNum);
                        setDistribute(tempGoods);
                        break;
                    } else {
                        tempGoods.setStockPickNum(tempGoods.getPositionData().getStockNum());
                        lastStockPickNum = stockPickNum - tempGoods.getStockPickNum();
                        setDistribute(tempGoods);
                        // 最后一条数据时处理剩余未分配的数量
                        if (i == goodsList.size() - 1) {
                            if (tempGoods.getPositionList()!=null && tempGoods.getPositionList().size()>0){
                                addDataToList(tempGoods, lastStockPickNum);
                            }else {
                                // With no position left, the last entry takes the uncapped total
                                // even though it exceeds the stock.
                                tempGoods.setStockPickNum(stockPickNum);
                                setDistribute(tempGoods);
                            }
                            break;
                        }
                    }
                }
            }
        }
        // New entries were appended at the end, so the list is sorted again by sortNo.
        Collections.sort(mShowList,(o1, o2)-> o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));
    }

    /**
     * 将当前缺货数量新建到下一个库位中
     * @param tempGoods 缺货的商品
     * @param lastStockPickNum 剩余需拣数量
     */
    private void addDataToList(SalesPickGoodsData tempGoods, int lastStockPickNum) {
        // Appends an entry at the next alternative position for the remaining quantity. Example: 5
        // remaining and a next position with stock 2 and more alternatives left: the new entry
        // takes 2 and the call repeats for the other 3.
        SalesPickGoodsData newGoodsData = copyGoods(tempGoods, true);
        mShowList.add(newGoodsData);
        if (newGoodsData.getPositionData().getStockNum() >= lastStockPickNum){ // 下一个库位库存充足，正常拣货
            newGoodsData.setStockPickNum(lastStockPickNum);
            setDistribute(newGoodsData);
        }else {
            if (newGoodsData.getPositionList()!=null && newGoodsData.getPositionList().size()>0){ // 下一个库位的库存不够
                newGoodsData.setStockPickNum(newGoodsData.getPositionData().getStockNum());
                setDistribute(newGoodsData);
                addDataToList(newGoodsData, lastStockPickNum - newGoodsData.getPositionData().getStockNum());
            }else { // 没有其他库位
                // Without alternatives the entry takes the full remainder and keeps the order list
                // it got from copyGoods, since setDistribute is not called here.
                newGoodsData.setStockPickNum(lastStockPickNum);
            }
        }
    }

    /**
     * 商品拣货位编码排序 拣货位id小于0的排最后面 字符串排序
     * @param mGoodsDetailList 商品列表
     */
    public List<SalesPickGoodsData> setPositionSortNo(List<SalesPickGoodsData> mGoodsDetailList){
        // Changes the list in place and returns it. Negative position ids get "zzz", so they
        // compare after any code that String.compareTo puts below it.
        for (SalesPickGoodsData goodsData : mGoodsDetailList){
            if (goodsData.getPositionData().getPositionId() < 0){
                goodsData.getPositionData().setSortNo("zzz");
            }
        }
        return mGoodsDetailList;
    }

    /**
     * 设置显示的名称减少判断
     */
    public void setGoodsName(SalesPickGoodsData goods) {
        // 优先查看是否显示货品正常名称
        if ((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0 && StringUtils.isNotBlank(goods.getGoodsName())) {
            // The full name wins when its mask bit is set and it is not blank. Otherwise a set
            // short-name bit shows the short name, or the full name when the short one is blank;
            // with neither bit the row is hidden.
            llGoodsName.setVisibility(View.VISIBLE);
            tvGoodsName.setText(String.valueOf(goods.getGoodsName()));
            // 未勾选优先显示正常货品名称，判断显示简称
        } else if ((mGoodsShowMask & GoodsInfoUtils.MASK_SHORT_NAME) != 0) {
            if (StringUtils.isNotBlank(goods.getShortName())) {
                llGoodsName.setVisibility(View.VISIBLE);
                tvGoodsName.setText(String.valueOf(goods.getShortName()));
            } else {
                llGoodsName.setVisibility(View.VISIBLE);
                tvGoodsName.setText(String.valueOf(goods.getGoodsName()));
            }
            // 都未勾选，隐藏货品名称
        } else {
            llGoodsName.setVisibility(View.GONE);
        }
        // Each of the remaining fields shows only when its mask bit is set and its value is not
        // blank.
        if ((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NO) != 0 && StringUtils.isNotBlank(goods.getGoodsNo())) {
            llGoodsNo.setVisibility(View.VISIBLE);
            tvGoodsNo.setText(String.valueOf(goods.getGoodsNo()));
        } else {
            llGoodsNo.setVisibility(View.GONE);
        }

        if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_NO) != 0 && StringUtils.isNotBlank(goods.getSpecNo())) {
            llSpecNo.setVisibility(View.VISIBLE);
            tvSpecNo.setText(String.valueOf(goods.getSpecNo()));
        } else {
            llSpecNo.setVisibility(View.GONE);
        }

        if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_NAME) != 0 && StringUtils.isNotBlank(goods.getSpecName())) {
            llSpecName.setVisibility(View.VISIBLE);
            specName.setText(String.valueOf(goods.getSpecName()));
        } else {
            llSpecName.setVisibility(View.GONE);
        }

        if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_CODE) != 0 && StringUtils.isNotBlank(goods.getSpecCode())) {
            llSpecCode.setVisibility(View.VISIBLE);
            tvSpecCode.setText(String.valueOf(goods.getSpecCode()));
        } else {
            llSpecCode.setVisibility(View.GONE);
        }

        if ((mGoodsShowMask & GoodsInfoUtils.MASK_BARCODE) != 0 && StringUtils.isNotBlank(goods.getBarcode())) {
            llBarcode.setVisibility(View.VISIBLE);
            tvBarcode.setText(String.valueOf(goods.getBarcode()));
        } else {
            llBarcode.setVisibility(View.GONE);
        }
        // 是否显示基本单位
        boolean mShowBasicUnit = mApp.getBoolean("show_basic_unit", false);
        llGoodsUnit.setVisibility(mShowBasicUnit ? View.VISIBLE : View.GONE);
        // Splits this position's share into auxiliary and base units. Example: 25 with ratio 12
        // shows 2 auxiliary and 1 base. A ratio of 0 shows 0 auxiliary and the entry's num as
        // base.
        int auxNum = 0;
        int baseNum = goods.getNum();
        if (goods.getUnitRatio() != 0) {
            auxNum = (int) (goods.getStockPickNum() / goods.getUnitRatio());
            baseNum = (int) (goods.getStockPickNum() % goods.getUnitRatio());
        }
        String auxUnitName = goods.getAuxName();
        String unitName = goods.getUnitName();
        tvGoodsUnit.setText(auxNum + " [" + auxUnitName + "] " + baseNum + " [" + unitName + "] ");
    }

    /**
     * 读出配置要求读出的内容
     *
     * @param goods 当前商品
     * @param strPositionNo 货位号
     */
    public void speakInfo(SalesPickGoodsData goods, String strPositionNo) {
        // Speaks the position number alone, or followed by the goods text when the
        // pick_speak_goods_name setting is on.
        String goodsInfo = GoodsInfoUtils.getInfo(mGoodsShowMask, goods.getGoodsName(), goods.getShortName(),
                goods.getGoodsNo(), goods.getSpecNo(), goods.getSpecName(), goods.getSpecCode(), goods.getBarcode());
        StringBuffer sb = new StringBuffer();
        if (mApp.getBoolean("pick_speak_goods_name", false)) {
            sb.append(strPositionNo + "，");
            sb.append(goodsInfo);
        } else {
            sb.append(strPositionNo);
        }

        ttsUtil.speak(sb.toString());
    }

    /**
     * 标记拣货商品缺货
     */
    public void markLackGoodsDialog(boolean isContain) {
        // 判断是否可以拣货
        if (noticeUnablePick()) {
            return;
        }

        // The lack button is visible only when the position id is 0 or less; for other positions
        // the lack is confirmed by scanning the position code while this dialog is open.
        markLackDialog(builder -> {
            SalesPickGoodsData goods = mShowList.get(mCurrentGoodsIndex);
            // 导入布局
            LayoutInflater factory = LayoutInflater.from(getActivity());
            final View dialog_view = factory.inflate(R.layout.dialog_elecpick_nobarcode_lack, null);
            // 无码缺货
            final Button btn_no_barcode_lack_goods = (Button) dialog_view.findViewById(R.id.btn_lack_goods);
            btn_no_barcode_lack_goods.setVisibility(goods.getPositionData().getPositionId() <= 0 ? View.VISIBLE : View.GONE);
            // 无码拣货
            dialog_view.findViewById(R.id.btn_no_barcode).setVisibility(View.GONE);
            // 标记当前货品缺货
            final CheckBox ck_contain_current_goods = (CheckBox) dialog_view.findViewById(R.id.ck_contain_current_goods);
            // The listener saves every change, so the setChecked call after it writes the stored
            // value back unchanged.
            ck_contain_current_goods.setOnCheckedChangeListener((buttonView, isChecked) -> {
                mApp.putConfig("pick_mark_current_lack", ck_contain_current_goods.isChecked());
            });
            ck_contain_current_goods.setVisibility(isContain ? View.VISIBLE : View.GONE);
            // 数据保存
            ck_contain_current_goods.setChecked(mApp.getBoolean("pick_mark_current_lack", false));
            // The dialog is not cancelable, so it closes only through the cancel icon, the lack
            // button or a matching position scan.
            AlertDialog dialog = builder.setCancelable(false).create();
            dialog.setView(dialog_view);
            // 设置
            String goodsInfo = GoodsInfoUtils.getInfo(mGoodsShowMask, goods.getGoodsName(), goods.getShortName(),
                    goods.getGoodsNo(), goods.getSpecNo(), goods.getSpecName(), goods.getSpecCode(), goods.getBarcode());
            final TextView tv_goods_info = (TextView) dialog_view.findViewById(R.id.tv_goods_info);
            String txtGoodsDetails = getString(R.string.pick_f_goods_details_text, goodsInfo);
            tv_goods_info.setText(txtGoodsDetails);
            // 取消
            dialog_view.findViewById(R.id.iv_cancel_remark).setOnClickListener(view -> {
                dialog.cancel();
            });

            // 缺货
            btn_no_barcode_lack_goods.setOnClickListener(view -> {
                markGoodsLack();
                dialog.cancel();
            });

            // The factory must show the dialog and return it, because markLackDialog stores the
            // result and attaches the dismiss listener to it.
            dialog.show();
            return dialog;
        });
    }

    protected Promise<AlertDialog, Object, Double> markLackDialog(Function<AlertDialog.Builder, AlertDialog> factory) {
        // Only one lack dialog may be open at a time; a second request returns null and builds
        // nothing.
        if (markLackDialog != null) {
            return null;
        }
        markLackDialog = factory.apply(new AlertDialog.Builder(getActivity()));
        final Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        // cancel() also ends in dismiss, so every way of closing resolves the promise and clears
        // the field the scan handler checks.
        markLackDialog.setOnDismissListener(dialog -> {
            deferred.resolve((AlertDialog) markLackDialog);
            markLackDialog = null;
        });
        return deferred.promise();
    }

    @Override
    public boolean onBackPressed() {
        Logger.log(TAG + "调用 onBackPressed");
        // On the first box of the first entry it returns false without consulting the superclass;
        // an open dialog consumes the press.
        if (mCurrentGoodsIndex == 0 && mCurrentStockoutIndex == 0) {
            return false;
        }

        if (isDialogShown()) {
            return true;
        }
        return super.onBackPressed();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag lets showPrintDialog work again after the fragment returns.
        isFinish = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the flag is set, showPrintDialog and its print button do nothing.
        isFinish = true;
    }
}
