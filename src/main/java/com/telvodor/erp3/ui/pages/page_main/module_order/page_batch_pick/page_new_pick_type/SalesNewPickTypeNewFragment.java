/*
 * Drives a batch pick screen that walks the picker through the order's goods one storage position
 * at a time and reports each finished row to the server. onInitUI builds mShowList from the
 * order's lines, splitting a line across its alternative positions whenever the first position's
 * stock is short. It then sorts the rows by position sort number, and setDistribute gives each row
 * a slice of the stockout orders. Scans, no-barcode confirmations and lack marks move
 * mCurrentIndex and mCurrentStockOutIndex forward, and each finished row becomes a
 * StockoutPickProgress that submitCurrentGoods sends, while mLostProgressList holds records not
 * yet confirmed. A shortage moves the unpicked quantity onto later rows of the same goods through
 * changeGoodsList, and the commit button sends the whole pick list before returning or opening
 * printing.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_new_pick_type;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.pick.LackGoodsOrder;
import com.telvodor.erp3.api.dto.pick.PickBatchExpireInfo;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.common.Function;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.DialogUtils;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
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
import com.telvodor.erp3.utils.ImageUtils;
import com.telvodor.erp3.utils.Logger;
import com.telvodor.erp3.utils.Pref;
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
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Picking state is the pair mCurrentIndex and mCurrentStockOutIndex. When rlNextButton is visible,
 * mCurrentIndex has already moved past a finished row whose progress onScanSuccess sends on the
 * next scan.
 */
@EFragment(R.layout.fragment_new_pick)
public class SalesNewPickTypeNewFragment extends BaseGoodsFragment {
    @ViewById(R.id.ll_goods_unit)
    LinearLayout llGoodsUnit;
    @ViewById(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
    @ViewById(R.id.tv_next_pick_num)
    TextView tvNextPickNum;
    @ViewById(R.id.ll_next_Info)
    LinearLayout llNextInfo;
    @ViewById(R.id.ll_current_position)
    LinearLayout llCurrentPosition;
    /**
     * The order being picked, passed as a fragment argument; its lines, scan type, print type and
     * exception orders drive the whole screen.
     */
    @FragmentArg
    SalesPickData salesPickOrder;
    @ViewById(R.id.tv_type_schedule)
    TextView tvTypeSchedule;

    @ViewById(R.id.tv_goods_info)
    TextView tvGoodsInfo;
    @ViewById(R.id.iv_goods_img)
    ImageView ivGoods;
    @ViewById(R.id.tv_should_pick)
    TextView tvShouldPick;
    @ViewById(R.id.tv_next_goods_info)
    TextView tvNextGoodsInfo;
    @ViewById(R.id.iv_next_goods_img)
    ImageView ivNextGoods;
    @ViewById(R.id.rl_current_goods_info)
    RelativeLayout rlCurrentGoodsInfo;
    @ViewById(R.id.tv_cur_position)
    TextView tvCurPosition;
    @ViewById(R.id.gv_new_distribute)
    MGridView gvNewDistribute;
    @ViewById(R.id.tv_stock_num)
    TextView tvStockNum;
    @ViewById(R.id.ll_stock_num)
    LinearLayout llStockNum;
    @ViewById(R.id.btn_commit)
    Button btnCommit;
    @ViewById(R.id.rl_next_button)
    RelativeLayout rlNextButton;
    @ViewById(R.id.tv_next_position)
    TextView tvNextPosition;
    public String TAG = "SALES_PICK_GOODS：";
    /**
     * Set while a lack dialog from markLackDialog is open; onScanGoodsBarcode then treats each
     * scan as a position confirmation instead of a goods scan.
     */
    public Dialog mMarkLackDialog;
    /**
     * True when the lack dialog targets the row before mCurrentIndex, because the current row had
     * already been completed when the dialog opened.
     */
    private boolean mIsPacked;
    /**
     * Request id of the latest markGoodsPicked call; submitCurrentGoods2 passes it back in on a
     * retry.
     */
    private String mRequestId;
    /**
     * Picked quantity as typed in the lack dialog, parsed only when the position is scanned, and
     * reset to empty when the dialog closes.
     */
    private String mLackNum;
    @App
    Erp3Application mApp;

    /**
     * May reach mShowList.size() once every row is done, so readers check that bound before
     * indexing mShowList.
     */
    private int mCurrentIndex = 0;      // 当前拣货商品位置
    /**
     * Reset to 0 whenever the row changes.
     */
    private int mCurrentStockOutIndex = 0;  //当前等待拣货的商品的 出库单的位置
    /**
     * Lines as received, never split; setDistribute reads each goods' full stockout quantities
     * from the first line with the same mixed id.
     */
    private List<SalesPickGoodsData> mGoodsDetailList;
    /**
     * Rows actually shown and picked, one per goods and position, resorted by position sort number
     * after every split.
     */
    private List<SalesPickGoodsData> mShowList = new ArrayList<>();
    /**
     * Progress records created but not yet confirmed by the server; each successful submit removes
     * its own record, and submitPickInfo sends whatever remains.
     */
    private List<StockoutPickProgress> mLostProgressList;
    /**
     * Rebuilt in showGoodsInfo for each row, so it always lists that row's stockout orders.
     */
    private NewDistributeAdapter mNewDisAdapter;
    @FragmentArg
    String cartNo;

    /**
     * Maps each scanned unique code to the stockout id it was counted for. It is created on the
     * first unique code, sent with every pick submit and cleared after a success.
     */
    private Map<String, Integer> mUniqueNo2OrderMap;
    /**
     * Unique codes used in this session, passed to the shared scan check; submitCurrentGoods2
     * removes a submitted goods' spec id and submitPickInfo clears the set.
     */
    private UniqueNoSet mUniqueNoSet = new UniqueNoSet();

    /**
     * Row at mCurrentIndex. After a row finishes it already points at the next row, even while
     * that row's details stay hidden.
     */
    private SalesPickGoodsData mCurrentGoods;

    private ImagePreviewDialog mImageShowDialog;

    /**
     * How one matching scan counts toward the current stockout order.
     */
    public enum ScanTypes {
        SCAN_EVERY,                 //分配后按商品, 扫一次加一次
        SCAN_ANY,                   //分配后按商品, 扫描就 全部拣取
        SCAN_ONCE;                  //扫一次把所有拣完
    }

    /**
     * True when the row whose progress is sent next was confirmed without a barcode; passed to
     * markGoodsPicked and reset after submitCurrentGoods2 succeeds.
     */
    private boolean mCurrentNoBarcode = false;
    private ScanTypes mScanType;

    /**
     * Set while the lack dialog for the upcoming row is open, so a matching position scan goes to
     * markNextGoodsLack.
     */
    private boolean mIsNext = false;

    /**
     * Warehouse passed to the server-side barcode lookup.
     */
    private short mWarehouseId = 0;

    /**
     * Order matters here. Sort keys are patched before rows are copied so the copies inherit them,
     * the scan type is fixed before any scan can arrive, and rows must exist before showGoodsInfo
     * reads mShowList.
     */
    @AfterViews
    void onInitUI() {
        setTitle(StringUtils.isEmpty(salesPickOrder.getTitle()) ? getStringRes(R.string.pick_f_batch_pick)
                : salesPickOrder.getTitle());
        setHasOptionsMenu(true);

        DCDBHelper.getInstants(getContext(), mApp).addOp("472");

        // Bit mask telling GoodsInfoUtils which goods fields to show; it is reread after the
        // settings screen returns.
        mGoodsShowMask = mApp.getInt("goods_info", 18);

        // Each submit replaces this id, so the value set here only lasts until the first one.
        mRequestId = UUID.randomUUID().toString();

        mWarehouseId = mApp.getWarehouseId();
        mGoodsDetailList = setPositionSortNo(salesPickOrder.getPickGoodsDataList());
        mLostProgressList = new ArrayList<>();

        // One preview dialog is reused for both the current and the next goods image.
        mImageShowDialog = new ImagePreviewDialog(getActivity(), this, null);

        setScanType();

        setGoodsList();
        // Draws row 0 and speaks its position, since showGoodsInfo only announces at index 0.
        showGoodsInfo();

        setGestureListener();

        // Opens the exception order list on top of the picking screen when the order arrives with
        // any.
        if (salesPickOrder.getExceptionOrderList() != null && salesPickOrder.getExceptionOrderList().size() > 0) {
            showAndSpeak(getStringRes(R.string.pick_f_exist_unusual_order));
            PickExceptionOrderDialogActivity_
                    .intentBuilder(this)
                    .pickData(salesPickOrder)
                    .startForResult(Pref.REQUEST_PICK_EXCEPTION_ORDER);
        }
    }

    /**
     * Builds mShowList in two passes: it first copies every line with pick counts cleared, then
     * walks the list while it grows. A row asking more than its position's stock keeps only that
     * stock, and a row for the rest is appended on the next alternative position. That row is
     * visited later in the same loop, so it can split again. Example: a quantity of 10 with stocks
     * 6, 3 and 5 gives rows of 6, 3 and 1.
     */
    private void setGoodsList() {
        for (SalesPickGoodsData goods : mGoodsDetailList) {
            SalesPickGoodsData goodsCopy = copyGoods(goods, false);

            mShowList.add(goodsCopy);
        }

        // The size is read on every pass because rows are appended inside the loop.
        for (int i = 0; i < mShowList.size(); i++) {

            SalesPickGoodsData salesPickGoodsData = mShowList.get(i);

            if (salesPickGoodsData.getNum() > salesPickGoodsData.getPositionData().getStockNum()) {

                if (salesPickGoodsData.getPositionList() != null && salesPickGoodsData.getPositionList().size() > 0) {
                    salesPickGoodsData.setStockPickNum(salesPickGoodsData.getPositionData().getStockNum());

                    SalesPickGoodsData nextRow = copyGoods(salesPickGoodsData, true);
                    // The new row asks only for the remainder, here 10 minus 6, leaving 4.
                    nextRow.setNum(salesPickGoodsData.getNum() - salesPickGoodsData.getPositionData().getStockNum());
                    mShowList.add(nextRow);
                } else {
                    // With no alternative position left, the row takes the whole quantity even
                    // beyond its stock.
                    salesPickGoodsData.setStockPickNum(salesPickGoodsData.getNum());
                }
            } else {
                salesPickGoodsData.setStockPickNum(salesPickGoodsData.getNum());
            }

            // A row's stockout share depends on the rows before it, and at this point the list is
            // still in creation order.
            setDistribute(salesPickGoodsData);
        }

        // Sorting happens only after distribution, so a goods' later positions may end up before
        // or after other goods.
        Collections.sort(mShowList, (o1, o2) -> o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));

    }

    /**
     * Builds a row with fresh PickPositionData, stock detail and stockout objects filled by
     * BeanUtils, so later quantity setters act on these new objects. Its pick count starts at 0
     * and its position stock is recomputed from the batch details. With sor set, the copy moves to
     * the first alternative position and drops it from its own list, which is how successive
     * splits step through the positions.
     */
    private SalesPickGoodsData copyGoods(SalesPickGoodsData salesPickGoodsData, boolean sor) {
        SalesPickGoodsData copy = new SalesPickGoodsData();
        BeanUtils.copy(salesPickGoodsData, copy);
        copy.setPickNum(0);
        PickPositionData positionData = new PickPositionData();
        BeanUtils.copy(salesPickGoodsData.getPositionData(), positionData);
        copy.setPositionData(positionData);
        int stockNum = 0;
        // Stock is the sum over batch details; for example, batches of 2 and 5 give 7.
        for (PickBatchExpireInfo pickBatchExpireInfo : copy.getPositionData().getStockDetailList()) {
            stockNum += pickBatchExpireInfo.getStockNum();
        }
        copy.getPositionData().setStockNum(stockNum);

        if (copy.getPositionData().getStockDetailList() != null) {
            List<PickBatchExpireInfo> stockDetails = copy.getPositionData().getStockDetailList();
            copy.getPositionData().setStockDetailList(BeanUtils.copyList(stockDetails, info -> new PickBatchExpireInfo()));
        }

        if (salesPickGoodsData.getPositionList() != null && salesPickGoodsData.getPositionList().size() > 0) {
            copy.setPositionList(BeanUtils.copyList(salesPickGoodsData.getPositionList(), p -> new PickPositionData()));

            for (PickPositionData pickPositionData : copy.getPositionList()) {
                if (pickPositionData.getStockDetailList() != null) {
                    pickPositionData.setStockDetailList(BeanUtils.copyList(pickPositionData.getStockDetailList(), info -> new PickBatchExpireInfo()));
                }
            }

            // For a split row, the first alternative becomes the row's position, its stock is
            // recomputed from its batches, and it is removed from the row's remaining
            // alternatives.
            if (sor) {
                int nextPositionStockNum = 0;
                PickPositionData nextPosition = new PickPositionData();
                BeanUtils.copy(copy.getPositionList().get(0), nextPosition);
                copy.setPositionData(nextPosition);
                copy.getPositionList().remove(0);
                for (PickBatchExpireInfo pickBatchExpireInfo : copy.getPositionData().getStockDetailList()) {
                    nextPositionStockNum += pickBatchExpireInfo.getStockNum();
                }
                copy.getPositionData().setStockNum(nextPositionStockNum);
            }
        }
        if (salesPickGoodsData.getStockoutList() != null) {
            copy.setStockoutList(BeanUtils.copyList(salesPickGoodsData.getStockoutList(), o -> new PickStockoutOrderData()));
        }
        return copy;
    }

    /**
     * Gives the row its slice of the goods' stockout orders. It sums what earlier rows of the same
     * goods take, starts from the full order quantities of the first original line, and skips that
     * sum in list order. It then fills orders up to the row's stockPickNum and drops orders left
     * at 0. Example: with orders of 3, 4 and 5, earlier rows taking 5 and this row taking 6, the
     * first order is used up, the second keeps 2 and the third gets 4, leaving 2 and 4.
     */
    private void setDistribute(SalesPickGoodsData salesPickGoodsData) {
        int stockPickNum = salesPickGoodsData.getStockPickNum();
        int num = 0;
        // Only rows ahead of this one in mShowList count, so the result depends on the current
        // list order.
        for (int i = 0; i < mShowList.indexOf(salesPickGoodsData); i++) {
            SalesPickGoodsData earlierRow = mShowList.get(i);
            if (salesPickGoodsData.getMixedId() == earlierRow.getMixedId()) {
                num += earlierRow.getStockPickNum();
            }
        }
        SalesPickGoodsData salesPickGoodsData_f = StreamSupport.stream(mGoodsDetailList)
                .filter(s -> salesPickGoodsData.getMixedId() == s.getMixedId())
                .findFirst().orElse(null);

        // Each call starts again from the original quantities, so a repeated call on a row
        // recomputes its share rather than subtracting twice.
        salesPickGoodsData.setStockoutList(BeanUtils.copyList(salesPickGoodsData_f.getStockoutList(), o -> new PickStockoutOrderData()));
        for (PickStockoutOrderData pickStockoutOrderData : salesPickGoodsData.getStockoutList()) {
            if (pickStockoutOrderData.getNum() <= num) {
                num = num - pickStockoutOrderData.getNum();
                pickStockoutOrderData.setNum(0);
            } else {
                // Enough is left for the rest of this order: the row takes it and the skip count
                // is cleared.
                if (stockPickNum >= pickStockoutOrderData.getNum() - num) {
                    pickStockoutOrderData.setNum(pickStockoutOrderData.getNum() - num);
                    stockPickNum = stockPickNum - pickStockoutOrderData.getNum();
                    num = 0;
                } else {
                    // Not enough is left, so the order gets what remains and every later order
                    // gets 0.
                    pickStockoutOrderData.setNum(stockPickNum);
                    stockPickNum = 0;
                }
            }
        }
        // Steps back after each removal so the element that slid into slot i is also checked.
        for (int i = 0; i < salesPickGoodsData.getStockoutList().size(); i++) {
            PickStockoutOrderData pickStockoutOrderData = salesPickGoodsData.getStockoutList().get(i);
            if (pickStockoutOrderData.getNum() == 0) {
                salesPickGoodsData.getStockoutList().remove(pickStockoutOrderData);
                i--;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item ids 1, 2 and 4 are the ones matched in onOptionsItemSelected.
        menu.add(0, 1, 0, getStringRes(R.string.goods_show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, getStringRes(R.string.pick_f_group_goods)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 4, 0, getString(R.string.pick_f_pick_order_info)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Rereads the display mask after the settings screen returns and redraws the current row
        // with it.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        showGoodsInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long i = 0;
        int id = item.getItemId();
        switch (id) {
            case 1:
                // goods show set
                if (mCurrentIndex >= mShowList.size()) {
                    showAndSpeak(getString(R.string.pick_f_goods_have_picked));
                    return false;
                }
                // Settings only open while the current row's details show, not while the next-row
                // panel is up.
                if (rlNextButton.getVisibility() == View.GONE) {
                    GoodsShowSettingActivity_.intent(this)
                            .showStockNum(true)
                            .showBasicUnit(true)
                            .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                }
                return true;
            case 2:
                if (mCurrentIndex >= mShowList.size()) {
                    showAndSpeak(getString(R.string.pick_f_goods_have_picked));
                    return false;
                }
                if (mCurrentGoods == null) {
                    showAndSpeak(getStringRes(R.string.pick_f_no_goods_now));
                    return true;
                }
                // Shows the suite detail for the current goods with this row's quantity.
                DialogUtils.showSuiteDetailDialog((BaseActivity) getActivity(), GoodsMixedIdUtils.toTargetId(mCurrentGoods.getMixedId()), mCurrentGoods.getStockPickNum(), mGoodsShowMask);
                return true;
            case 4:
                if (mCurrentIndex >= mShowList.size()) {
                    return false;
                }
                // The previous goods id stays 0 on the first row.
                if (mCurrentIndex > 0) {
                    i = mShowList.get(mCurrentIndex - 1).getMixedId();
                }

                ShowPickOrderInfoActivity_.intentBuilder(this)
                        .withPickId(salesPickOrder.getPickId())
                        .withCurrentGoodsId(mShowList.get(mCurrentIndex).getMixedId())
                        .withPreviousGoodsId(i)
                        .startForResult(0);
                return true;
            default:
                break;
        }
        return false;
    }

    @Click(R.id.btn_commit)
    void OnClickCommit() {
        // Refused while any request is pending. Otherwise the last row is recorded and the whole
        // pick list is sent.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.net_busy));
            return;
        }
        // addProgress reads the row before mCurrentIndex; by now the index is at or past the end,
        // so it records the last row.
        addProgress();  //加一条进度

        submitPickInfo();
    }

    /**
     * An order scan type of 1 forces one-by-one counting. Otherwise the stored pick_scan_type
     * setting decides, and unknown values fall back to SCAN_EVERY.
     */
    private void setScanType() {
        if (salesPickOrder.getScanType() == 1) {
            mScanType = ScanTypes.SCAN_EVERY;
            return;
        }


        String mScanTypeString;
        try {
            mScanTypeString = mApp.getStringCached("pick_scan_type", "scan_every");
        } catch (Exception e) {
            mApp.putConfig("pick_scan_type", "scan_every");
        }
        mScanTypeString = mApp.getStringCached("pick_scan_type", "scan_every");


        switch (mScanTypeString) {
            case "scan_every":
                mScanType = ScanTypes.SCAN_EVERY;
                break;
            case "scan_any":
                mScanType = ScanTypes.SCAN_ANY;
                break;
            case "scan_once":
                mScanType = ScanTypes.SCAN_ONCE;
                break;
            default:
                mScanType = ScanTypes.SCAN_EVERY;
                break;
        }



    }

    /**
     * Redraws the row at mCurrentIndex and the preview of the row after it, and does nothing once
     * every row is done. It also sets mCurrentGoods and replaces the distribution adapter, so
     * callers that advance mCurrentIndex call it to resync.
     */
    private void showGoodsInfo() {
        if (mCurrentIndex >= mShowList.size()) {
            return;
        }
        rlCurrentGoodsInfo.setVisibility(View.VISIBLE);
        llCurrentPosition.setVisibility(View.VISIBLE);
        llStockNum.setVisibility(mApp.getBoolean("show_stock_num", false) ? View.VISIBLE : View.GONE);

        SpannableString spannableString = new SpannableString(
                String.format(getStringRes(R.string.pick_f_pick_speed_of_progress_tag),
                        mCurrentIndex + 1, mShowList.size()));

        // Colours the current row number, taking it to start at character 3 of the formatted text;
        // the span follows the number's digit count, so row 12 covers characters 3 to 5.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.pick_f_pick_progress)), 3, String.valueOf(mCurrentIndex + 1).length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tvTypeSchedule.setText(spannableString);
        mCurrentGoods = mShowList.get(mCurrentIndex);

        tvGoodsInfo.setText(GoodsInfoUtils.getInfo(
                mGoodsShowMask, mCurrentGoods.getGoodsName(),
                mCurrentGoods.getShortName(), mCurrentGoods.getGoodsNo(),
                mCurrentGoods.getSpecNo(), mCurrentGoods.getSpecName(),
                mCurrentGoods.getSpecCode(), mCurrentGoods.getBarcode()));

        tvCurPosition.setText(mCurrentGoods.getPositionData().getPositionNo());

        boolean showBasicUnit = mApp.getBoolean("show_basic_unit", false);
        //设置辅单位
        llGoodsUnit.setVisibility(showBasicUnit ? View.VISIBLE : View.GONE);
        int basicNum = mCurrentGoods.getStockPickNum();
        int auxNum;
        // Splits the row quantity into auxiliary and basic units, so 25 with a ratio of 12 shows 2
        // aux and 1 basic. With a ratio of 0 the whole count is shown as basic units.
        if (mCurrentGoods.getUnitRatio() != 0) {
            auxNum = (int) (mCurrentGoods.getStockPickNum() / mCurrentGoods.getUnitRatio());
            basicNum = (int) (mCurrentGoods.getStockPickNum() % mCurrentGoods.getUnitRatio());     //主单位个数
        } else {
            auxNum = 0;
        }
        String aux_unit = mCurrentGoods.getAuxName();
        String basicUnit = mCurrentGoods.getUnitName();

        tvGoodsUnit.setText(auxNum + " [" + aux_unit + "] " + basicNum + " [" + basicUnit + "] ");
        // Stock is recomputed from the batch details each time the row is shown.
        int stockNum = 0;
        for (PickBatchExpireInfo pickBatchExpireInfo : mCurrentGoods.getPositionData().getStockDetailList()) {
            stockNum += pickBatchExpireInfo.getStockNum();
        }
        mCurrentGoods.getPositionData().setStockNum(stockNum);
        tvStockNum.setText(String.valueOf(mCurrentGoods.getPositionData().getStockNum()));     //实时库存总数


        tvShouldPick.setText(String.valueOf(mCurrentGoods.getStockPickNum()));
        ImageUtils.load(getContext(), mCurrentGoods.getImgUrl(), ivGoods);

        // May collapse the stockout list before the adapter is built from it.
        getIndexList();

        //设置 实时商品的分配信息
        mNewDisAdapter = new NewDistributeAdapter(getActivity(), mCurrentGoods.getStockoutList());
        gvNewDistribute.setAdapter(mNewDisAdapter);

        //第一条商品时播报
        if (mCurrentIndex == 0) {
            // Later rows are announced where the index advances, so only row 0 speaks here.
            speakInfo();
        }

        // On the last row there is no next row to preview.
        if (mCurrentIndex + 1 == mShowList.size()) {
            llNextInfo.setVisibility(View.GONE);
            rlNextButton.setVisibility(View.GONE);
            return;
        }

        SalesPickGoodsData salesPickGoodsData = mShowList.get(mCurrentIndex + 1);
        tvNextGoodsInfo.setText(GoodsInfoUtils.getInfo(mGoodsShowMask, salesPickGoodsData.getGoodsName(), salesPickGoodsData.getShortName(), salesPickGoodsData.getGoodsNo(),
                salesPickGoodsData.getSpecNo(), salesPickGoodsData.getSpecName(), salesPickGoodsData.getSpecCode(), salesPickGoodsData.getBarcode()) + (showBasicUnit ? "  " + salesPickGoodsData.getUnitName() : ""));
        tvNextPosition.setText(String.format(getStringRes(R.string.pick_f_point_next_position_information), salesPickGoodsData.getPositionData().getPositionNo()));
        tvNextPickNum.setText(getString(R.string.goods_f_num_tag) + salesPickGoodsData.getStockPickNum());

        ImageUtils.load(getContext(), salesPickGoodsData.getImgUrl(), ivNextGoods, this, null);

        // The next-row panel stays hidden until the current row is finished.
        rlNextButton.setVisibility(View.GONE);
    }

    /**
     * Handles every scan broadcast while the fragment is resumed. With a lack dialog open, the
     * scan must equal the target row's position number and then applies the lack. Otherwise it is
     * matched against the current goods, first by barcode and then through a server lookup.
     */
    @Receiver(actions = {"android.intent.action.SCANRESULT"}, local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") String barcode) {
        if (mMarkLackDialog != null) {
            SalesPickGoodsData salesPickGoodsData = new SalesPickGoodsData();
            // A packed lack targets the row just finished, one before mCurrentIndex; a next-row
            // lack or a plain lack targets the row at mCurrentIndex.
            if (mIsPacked && !mIsNext) {
                salesPickGoodsData = mShowList.get(mCurrentIndex - 1);
            } else {
                salesPickGoodsData = mShowList.get(mCurrentIndex);
            }
            if (!barcode.equalsIgnoreCase(salesPickGoodsData.getPositionData().getPositionNo())) {
                showAndSpeak(getStringRes(R.string.position_f_positon_error));
                return;
            } else {
                Logger.log(String.format(getStringRes(R.string.pick_f_mark_lack_goods_position_log), TAG, barcode));
            }
            if (mIsNext) {
                markNextGoodsLack();
                mMarkLackDialog.dismiss();
                return;
            }
            // The typed quantity must be present, an integer, and no more than the row's quantity;
            // 3 is accepted for a row of 5, 6 is not.
            if (StringUtils.isEmpty(mLackNum)) {
                showAndSpeak(getStringRes(R.string.pick_f_please_input_picked_num));
                return;
            } else {
                try {
                    if (Integer.parseInt(mLackNum) > salesPickGoodsData.getStockPickNum()) {
                        showAndSpeak(getStringRes(R.string.pick_f_can_not_more_than_should_pick_num));
                        return;
                    }

                    // The pick count is replaced by the typed value, so markGoodsLack moves only
                    // the rest to later rows.
                    salesPickGoodsData.setPickNum(Integer.parseInt(mLackNum));
                    markGoodsLack(mIsPacked);
                    mMarkLackDialog.dismiss();
                    return;
                } catch (NumberFormatException e) {
                    showAndSpeak(getStringRes(R.string.number_format_exception));
                    return;
                }
            }
        }

        // Scans are dropped while another dialog shows or a request is pending, and once every row
        // is done.
        if (isDialogShown() || ErpServiceClient.hasPendingRequest()) {
            return;
        }

        if (mCurrentIndex >= mShowList.size()) {
            return;
        }

        // A direct barcode match counts without a unique code.
        if (barcode.equalsIgnoreCase(mCurrentGoods.getBarcode())) {
            onScanSuccess(null, false);
            return;
        }


        // Captured before the async call so the result is matched against the goods that was
        // current when the scan arrived.
        long currentMixedId = mCurrentGoods.getMixedId();
        showNetworkRequestDialog(true);
        api().stock().smartScanInEx(mWarehouseId, barcode, 6)
                .done(result -> {
                    showNetworkRequestDialog(false);
                    if (result == null || result.size() == 0) {
                        return;
                    }

                    SmartGoodsInfoEx smartGoodsInfo = null;
                    // The lookup can return several goods for one barcode, and only one whose
                    // mixed id equals the current goods is accepted.
                    for (SmartGoodsInfoEx info : result) {
                        if (GoodsMixedIdUtils.toMixedId(info.getType(), info.getTargetId(), false) == currentMixedId) {
                            smartGoodsInfo = info;
                            break;
                        }
                    }

                    if (smartGoodsInfo == null) {
                        showAndSpeak(getString(R.string.goods_f_error_goods));
                        return;
                    }

                    checkGoods(smartGoodsInfo, barcode);
                });
    }

    /**
     * Runs the shared down-shelf check first. For goods with scan type 2 it then keeps the
     * upper-cased code, so that onScanSuccess can tie it to a stockout order.
     */
    private void checkGoods(SmartGoodsInfoEx smartGoodsInfo, String barcode) {
        if (!DialogUtils.salesDownCheckGoods(this, smartGoodsInfo, mUniqueNoSet, barcode)) {
            return;
        }

        String uniqueNo = null;
        if (smartGoodsInfo.getScanType() == 2) {
            // Outside SCAN_EVERY, a unique code is refused unless bit 0x20 of the WMS process mask
            // is set.
            if (mScanType != ScanTypes.SCAN_EVERY && (smartGoodsInfo.getWmsProcessMask() & 0x20) == 0) {
                showAndSpeak(getStringRes(R.string.pick_f_can_must_scan_one_by_one_when_using_unique_code));
                return;
            }

            // A unique code already sitting at PositionInfo.SPECIAL_SALES_UNCONSIGN is refused.
            if (smartGoodsInfo.getPositionId() == PositionInfo.SPECIAL_SALES_UNCONSIGN) {
                showAndSpeak(getStringRes(R.string.pick_f_unique_code_shelved_down));
                return;
            }

            uniqueNo = barcode.toUpperCase();
        }

        onScanSuccess(uniqueNo, false);
    }

    @Click(R.id.btn_current_no_barcode)
    public void currentGoodsNoBarcode() {
        // Only allowed while the current row is still being picked, not when the next-row panel or
        // the commit button shows.
        if (rlNextButton.getVisibility() == View.VISIBLE || btnCommit.getVisibility() == View.VISIBLE) {
            return;
        }

        alert(builder ->
                builder.setMessage(getStringRes(R.string.pick_f_confirm_picked_or_not))
                        .setCancelable(false)
                        .setPositiveButton(getStringRes(R.string.confirm), (dialog1, which) -> {
                            mCurrentNoBarcode = true;
                            onScanSuccess(null, true);
                        })
                        .setNegativeButton(getStringRes(R.string.cancel), (dialog12, which) -> dialog12.cancel())
                        .show()
        );
    }

    @Click(R.id.btn_down)
    public void getJhcInfo() {
        showAndSpeak(String.format(getStringRes(R.string.pick_f_pick_car_no), cartNo));
    }

    /**
     * If the current row is already done, shown by the next-row panel or the commit button, the
     * lack goes on the row before mCurrentIndex, and mIsPacked records that choice for the scan
     * handler.
     */
    @Click(R.id.btn_current_mark_lack)
    public void currentGoodsMarkLack() {
        if (rlNextButton.getVisibility() == View.VISIBLE || btnCommit.getVisibility() == View.VISIBLE) {
            mIsPacked = true;
            markLackGoodsDialog(mShowList.get(mCurrentIndex - 1), true);
            return;
        }

        mIsPacked = false;
        markLackGoodsDialog(mCurrentGoods, false);
    }

    /**
     * Opens the lack dialog for the upcoming row, the one at mCurrentIndex; the lack only takes
     * effect once its position is scanned.
     */
    @Click(R.id.btn_next_mark_lack)
    public void nextGoodsMarkLack() {
        markLackDialog(builder -> {
            // Set inside the builder callback, so nothing changes when a lack dialog is already
            // open and the callback never runs.
            mIsNext = true;
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_elecpick_nobarcode_lack, null);

            view.findViewById(R.id.btn_no_barcode).setVisibility(View.GONE);
            CheckBox cbContain = (CheckBox) view.findViewById(R.id.ck_contain_current_goods);
            // The checkbox is hidden but still writes its state to the pick_mark_current_lack
            // setting.
            cbContain.setOnCheckedChangeListener((vt, isChecked) -> {
                mApp.putConfig("pick_mark_current_lack", cbContain.isChecked());
            });
            cbContain.setVisibility(View.GONE);
            cbContain.setChecked(mApp.getBoolean("pick_mark_current_lack", false));

            AlertDialog dialog = builder.setCancelable(false).create();

            SalesPickGoodsData salesPickGoodsData = mShowList.get(mCurrentIndex);
            dialog.setView(view);
            String info = String.format(getStringRes(R.string.pick_f_goods_details), GoodsInfoUtils.getInfo(
                    mGoodsShowMask, salesPickGoodsData.getGoodsName(), salesPickGoodsData.getShortName(), salesPickGoodsData.getGoodsNo(),
                    salesPickGoodsData.getSpecNo(), salesPickGoodsData.getSpecName(),
                    salesPickGoodsData.getSpecCode(), salesPickGoodsData.getBarcode()));

            TextView goodsInfo = (TextView) view.findViewById(R.id.tv_goods_info);
            goodsInfo.setText(info);
            view.findViewById(R.id.iv_cancel_remark).setOnClickListener(v -> dialog.cancel());

            dialog.show();

            return dialog;
        });
    }

    /**
     * Skips the row at mCurrentIndex. It records progress for the row before it, pushes the
     * skipped row's unpicked quantity onto later rows, advances, and records the skipped row with
     * whatever it picked. Both records are then sent in order through submitCurrentGoods2.
     */
    private void markNextGoodsLack() {
        StockoutPickProgress progress = addProgress();      //新增当前进度

        // Must run before the index moves, since changeGoodsList decides by mCurrentIndex which
        // rows count as behind.
        changeGoodsList(mShowList.get(mCurrentIndex));

        mCurrentIndex++;        //更新当前进度
        StockoutPickProgress nextProgress = addProgress();

        // The skipped row was the last one. The index steps back so showGoodsInfo can draw it, the
        // second record leaves mLostProgressList, and only the first is sent. The index then goes
        // past the end again so commit is offered.
        if (mCurrentIndex >= mShowList.size()) {
            mCurrentIndex--;
            showGoodsInfo();
            showAndSpeak(getStringRes(R.string.pick_f_complete_pick_and_please_submit));
            btnCommit.setVisibility(View.VISIBLE);

            //去掉当前进度
            mLostProgressList.remove(nextProgress);

            //提交 当前进度 同时mCurrentIndex + 1, 显示主界面, 允许提交 , 不再允许showGoodsInfo方法
            submitCurrentGoods(progress, mCurrentNoBarcode);
            mCurrentIndex++;
            return;
        }

        speakInfo();
        showGoodsInfo();

        // 要把中间的商品提交了
        submitCurrentGoods2(progress, nextProgress, null);
    }

    /**
     * Sends the first progress record and, only after it succeeds, the second through
     * submitCurrentGoods, so the two arrive in order. A fresh request id is made unless a retry
     * passes the previous one back in.
     */
    private void submitCurrentGoods2(StockoutPickProgress progress, StockoutPickProgress nextProgress, String requestId) {
        if (requestId != null) {
            mRequestId = requestId;
        } else {
            mRequestId = UUID.randomUUID().toString();
        }

        long mixedId = progress.getMixedId();
        api().pick().markGoodsPicked(
                salesPickOrder.getPickId(),
                mixedId, progress.getPositionId(), 0, null, progress.getNum(),
                mCurrentNoBarcode, null, mUniqueNo2OrderMap, mRequestId)
                .done(v -> {
                    mLostProgressList.remove(progress);
                    // Frees the goods' spec id from the unique code set once its row is confirmed.
                    mUniqueNoSet.remove(GoodsMixedIdUtils.toSpecIdSlient(mixedId));

                    if (mUniqueNo2OrderMap != null) {
                        mUniqueNo2OrderMap.clear();
                    }
                    mCurrentNoBarcode = false;
                    // The second record is only sent while rows remain.
                    if (mCurrentIndex < mShowList.size()) {
                        submitCurrentGoods(nextProgress, mCurrentNoBarcode);      //提交第二条进度
                    }
                })
                .fail(e -> {
                    // A failure whose message contains the order_not_picking text closes this
                    // screen back to the fetch-order fragment.
                    if (e.getMessage() != null && e.getMessage().indexOf(getString(R.string.order_not_picking)) != -1) {
                        FragmentContainerActivity container = getContainer();
                        if (container != null) {
                            container.popupFragment("SalesPickFetchOrderFragment", 0);
                        }
                        return;
                    }
                    // With unique codes pending, the picker gets a retry prompt that resends with
                    // the same request id; otherwise the error is only spoken.
                    if (mUniqueNo2OrderMap != null && !mUniqueNo2OrderMap.isEmpty()) {
                        alert(e.getMessage(), () ->
                                submitCurrentGoods2(progress, nextProgress, mRequestId)
                        );
                    } else {
                        showAndSpeak(e.getMessage());
                    }
                });
    }

    @Click(R.id.btn_next_no_barcode)
    public void nextGoodsNoBarcode() {
        alert(builder ->
                builder
                        .setMessage(getStringRes(R.string.pick_f_confirm_picked_or_not))
                        .setCancelable(false)
                        .setPositiveButton(getStringRes(R.string.confirm), (dialog1, which) -> {
                            // If the next-row panel is up, onScanSuccess first sends the finished
                            // row before counting this one.
                            onScanSuccess(null, true);
                        })
                        .setNegativeButton(getStringRes(R.string.cancel), (dialog12, which) -> dialog12.cancel())
                        .show()
        );
    }

    @Click(R.id.tv_show_last_goods)
    public void showGoodsAndPositionInfo() {
        // Restores the current row's details, which are hidden after each scan.
        rlCurrentGoodsInfo.setVisibility(View.VISIBLE);
        llCurrentPosition.setVisibility(View.VISIBLE);
        llStockNum.setVisibility(mApp.getBoolean("show_stock_num", false) ? View.VISIBLE : View.GONE);

    }

    /**
     * Chooses which row's image to show: the last row once everything is done, the previous row
     * while the next panel and its preview are up, and otherwise the current row.
     */
    @Click(R.id.iv_goods_img)
    public void showCurrentGoodsImage() {
        int currentPosition = mCurrentIndex;

        if (currentPosition >= mShowList.size()) {
            currentPosition--;
        } else if (rlNextButton.getVisibility() == View.VISIBLE && llNextInfo.getVisibility() == View.VISIBLE) {
            currentPosition--;
        }

        SalesPickGoodsData salesPickGoodsData = mShowList.get(currentPosition);
        mImageShowDialog.setTargetView(ivGoods, salesPickGoodsData.getImgUrl());
        mImageShowDialog.show();

    }

    @Click(R.id.iv_next_goods_img)
    public void showNextGoodsImage() {
        int currentPosition = mCurrentIndex;

        // While the next panel is hidden the preview shows mCurrentIndex + 1; once the panel
        // shows, mCurrentIndex already points at that row.
        if (rlNextButton.getVisibility() == View.GONE) {
            currentPosition++;
        }

        SalesPickGoodsData salesPickGoodsData = mShowList.get(currentPosition);
        mImageShowDialog.setTargetView(ivNextGoods, salesPickGoodsData.getImgUrl());
        mImageShowDialog.show();
    }


    /**
     * Counts one accepted scan or confirmation against the current row's current stockout order
     * and advances the indexes. If the next panel is up, the previous row is finished but unsent,
     * so its progress goes first with its own no-barcode flag, and the screen is redrawn for the
     * row at mCurrentIndex.
     */
    private void onScanSuccess(String uniqueNo, boolean noBarcode) {
        StockoutPickProgress currentProgress = null;
        if (rlNextButton.getVisibility() == View.VISIBLE) {
            // 第二件商品,第一件商品就不显示, 就提交

            currentProgress = addProgress();

            submitCurrentGoods(currentProgress, mCurrentNoBarcode);

            showGoodsInfo();
        }
        // Set after the pending submit so the previous row keeps its own flag.
        mCurrentNoBarcode = noBarcode;

        rlCurrentGoodsInfo.setVisibility(View.GONE);       //扫后隐藏详细
        llCurrentPosition.setVisibility(View.GONE);
        llStockNum.setVisibility(View.GONE);

        PickStockoutOrderData orderData = mCurrentGoods.getStockoutList().get(mCurrentStockOutIndex);
        // The highlight position is the order's index minus one.
        mNewDisAdapter.setSelection(orderData.getIndex() - 1, false);

        mNewDisAdapter.notifyDataSetChanged();
        switch (mScanType) {
            case SCAN_EVERY:        //扫一个 数量+1
                orderData.setPickNum(orderData.getPickNum() + 1);
                mCurrentGoods.setPickNum(mCurrentGoods.getPickNum() + 1);
                //提示 。。。 号
                //当前序列号
                showAndSpeak(String.format(getStringRes(R.string.pick_f_case_no), orderData.getIndex()));
                // An order of 3 needs three scans, and the third moves on to the next order.
                if (orderData.getPickNum() == orderData.getNum()) {
                    mCurrentStockOutIndex++;
                }
                // Ties the unique code to the stockout order it was counted for; the map goes out
                // with the next submit.
                if (StringUtils.isNotEmpty(uniqueNo)) {
                    if (mUniqueNo2OrderMap == null) {
                        mUniqueNo2OrderMap = new HashMap<>();
                    }

                    //唯一码 通过出库号进行改变
                    mUniqueNo2OrderMap.put(uniqueNo, orderData.getStockoutId());
                }
                break;
            case SCAN_ANY:      //扫任意多数量
                // One scan fills the whole current order, so an order of 4 adds 4 to the row
                // count.
                orderData.setPickNum(orderData.getNum());
                mCurrentGoods.setPickNum(mCurrentGoods.getPickNum() + orderData.getNum());
                //提示 请拣起多少多少个
                if (StringUtils.isEmpty(mCurrentGoods.getUnitName())) {
                    mCurrentGoods.setUnitName(getString(R.string.goods_f_unit_name));
                }
                showAndSpeak(String.format(getStringRes(R.string.pick_f_case_no_with_unit),
                        orderData.getIndex(),
                        orderData.getNum(),
                        mCurrentGoods.getUnitName()));
                mCurrentStockOutIndex++;
                break;
            case SCAN_ONCE:
                // One scan finishes the whole row: the count jumps to the row's full quantity and
                // the index advances here, leaving mCurrentStockOutIndex unchanged.
                mCurrentGoods.setPickNum(mCurrentGoods.getStockPickNum());
                //所有行变色
                mNewDisAdapter.setSelection(mCurrentGoods.getStockoutList().get(mCurrentGoods.getStockoutList().size() - 1).getIndex(), false);
                mNewDisAdapter.notifyDataSetChanged();
                // A default unit name is filled before speaking; a single order is announced with
                // its number, several only as total and unit.
                if (StringUtils.isEmpty(mCurrentGoods.getUnitName())) {
                    mCurrentGoods.setUnitName("个");
                }
                //提示 拣起多少个
                showAndSpeak(mCurrentGoods.getStockoutList().size() == 1 ?
                        String.format(getStringRes(R.string.pick_f_case_no_with_unit),
                                mCurrentGoods.getStockoutList().get(0).getIndex(),
                                mCurrentGoods.getStockPickNum(),
                                mCurrentGoods.getUnitName()) : mCurrentGoods.getStockPickNum() + mCurrentGoods.getUnitName());

                //显示下一件商品
                mCurrentIndex++;
                // Past the end no next row is set, and the check below offers commit.
                if (mCurrentIndex < mShowList.size()) {
                    rlNextButton.setVisibility(View.VISIBLE);
                    mCurrentGoods = mShowList.get(mCurrentIndex);
                    speakInfo();
                }
                break;
        }

        // On a finished row the next one becomes mCurrentGoods and the next panel shows, but its
        // details appear only after the next scan or a swipe.
        if (mCurrentStockOutIndex >= mCurrentGoods.getStockoutList().size()) {   //拣货完毕了
            mCurrentIndex++;
            mCurrentStockOutIndex = 0;
            if (mCurrentIndex < mShowList.size()) {
                rlNextButton.setVisibility(View.VISIBLE);
                mCurrentGoods = mShowList.get(mCurrentIndex);
                speakInfo();
            }
        }

        // All rows are done here; for this path the last row's progress is left for OnClickCommit
        // to record.
        if (mCurrentIndex >= mShowList.size()) {
            showAndSpeak(getStringRes(R.string.pick_f_complete_pick_and_please_submit));
            btnCommit.setVisibility(View.VISIBLE);
            return;
        }
    }


    /**
     * Sends one progress record with a new request id stored on the record and removes the record
     * from mLostProgressList on success; records whose submit fails stay there for submitPickInfo.
     * Each retry makes a new request id.
     */
    private void submitCurrentGoods(StockoutPickProgress progress, boolean noBarcode) {
        mRequestId = UUID.randomUUID().toString();
        progress.setRequestId(mRequestId);
        api().pick().markGoodsPicked(
                salesPickOrder.getPickId(),
                progress.getMixedId(), progress.getPositionId(), 0, null, progress.getNum(),
                noBarcode, null, mUniqueNo2OrderMap, progress.getRequestId())
                .done(v -> {
                    mLostProgressList.remove(progress);

                    if (mUniqueNo2OrderMap != null) {
                        mUniqueNo2OrderMap.clear();
                    }
                })
                .fail(e -> {
                    if (e.getMessage() != null && e.getMessage().indexOf(getString(R.string.order_not_picking)) != -1) {
                        FragmentContainerActivity container = getContainer();
                        if (container != null) {
                            container.popupFragment("SalesPickFetchOrderFragment", 0);
                        }
                        return;
                    }
                    // Only failures with pending unique codes offer a retry.
                    if (mUniqueNo2OrderMap != null && !mUniqueNo2OrderMap.isEmpty()) {
                        alert(e.getMessage(), () ->
                                submitCurrentGoods(progress, noBarcode)
                        );
                    } else {
                        showAndSpeak(e.getMessage());
                    }
                });
    }

    /**
     * Marks the whole pick list as picked, sending leftover progress and the unique code map, and
     * hands the server's lack list to showPrintDialog. On failure the picker may retry, which
     * repeats the same call.
     */
    private void submitPickInfo() {
        showNetworkRequestDialog(true);

        api().pick().markPickListPicked(salesPickOrder.getPickId(), false, mLostProgressList, mUniqueNo2OrderMap)
                .done(lacks -> {
                    showNetworkRequestDialog(false);
                    // The session's unique code state is cleared once the pick is saved.
                    mUniqueNoSet.clear();
                    if (mUniqueNo2OrderMap != null) {
                        mUniqueNo2OrderMap.clear();
                    }
                    LackGoodsOrder lackGoodsOrder = new LackGoodsOrder();
                    lackGoodsOrder.setLackList(lacks);

                    showPrintDialog(lackGoodsOrder);
                })
                .fail(e -> {
                    alert(String.format(getStringRes(R.string.pick_f_complete_pick_but_fail_to_save_data), e.getMessage()),
                            getStringRes(R.string.try_again),
                            retry -> {
                                if (retry) {
                                    submitPickInfo();
                                }
                            });
                });
    }

    public void showPrintDialog(LackGoodsOrder lackGoodsOrder) {
        // Print type 0 ends here by speaking and popping back; any other value opens the print
        // fragment with the lack list.
        if (salesPickOrder.getPrintType() == 0) {
            ttsUtil.speak(getStringRes(R.string.pick_complete));
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.popupFragment();
            }
        } else {
            printOrderInfo(lackGoodsOrder);
        }
    }

    private void printOrderInfo(LackGoodsOrder lackGoodsOrder) {
        ttsUtil.speak(getStringRes(R.string.pick_f_complete_pick_and_please_print));
        // Replaces this fragment with the print fragment in pick type 1, carrying the order and
        // its lacks.
        SalesPrintFragment printFragment = SalesPrintFragment_.builder()
                .lackGoodsOrder(lackGoodsOrder)
                .pickType(1)
                .pickOrder(salesPickOrder)
                .build();

        getContainer().replaceFragment(printFragment, "SalesPrintFragment", null);
    }

    /**
     * Gives lines with a negative position id the sort key "zzz", so the sorts in setGoodsList and
     * changeGoodsList place them after keys that compare lower, such as ones starting with a
     * digit. Lines change in place and the same list is returned.
     */
    public List<SalesPickGoodsData> setPositionSortNo(List<SalesPickGoodsData> salesPickGoodsDataList) {
        for (SalesPickGoodsData data : salesPickGoodsDataList) {
            if (data.getPositionData().getPositionId() < 0) {
                data.getPositionData().setSortNo("zzz");
            }
        }
        return salesPickGoodsDataList;
    }

    /**
     * Records the pick count of the row before mCurrentIndex, which callers have already advanced
     * past. An index beyond the list is first clamped to its size so the last row is recorded,
     * while at index 0 there is no previous row to read.
     */
    public StockoutPickProgress addProgress() {
        // 记录上一条商品的拣货进度
        if (mCurrentIndex > mShowList.size()) {
            mCurrentIndex = mShowList.size();
        }
        SalesPickGoodsData salesPickGoodsData = mShowList.get(mCurrentIndex - 1);

        StockoutPickProgress progress = new StockoutPickProgress();
        progress.setMixedId(salesPickGoodsData.getMixedId());
        progress.setPositionId(salesPickGoodsData.getPositionData().getPositionId());
        progress.setNum(salesPickGoodsData.getPickNum());
        // Kept until a submit confirms it.
        mLostProgressList.add(progress);
        return progress;
    }

    /**
     * Opens at most one lack dialog: while one is open it returns null without calling the
     * callback. The callback must build, show and return the dialog. On dismiss the typed quantity
     * and the next-row flag are reset and the promise resolves.
     */
    protected Promise<AlertDialog, Object, Double> markLackDialog(Function<AlertDialog.Builder, AlertDialog> callback) {
        if (this.mMarkLackDialog != null) {
            return null;
        }
        mMarkLackDialog = callback.apply(new AlertDialog.Builder(getActivity()));

        Deferred<AlertDialog, Object, Double> deferredObject = new DeferredObject<>();
        mMarkLackDialog.setOnDismissListener(dialog -> {
            deferredObject.resolve((AlertDialog) this.mMarkLackDialog);
            mLackNum = "";
            mIsNext = false;
            // Clearing the field lets the next dialog open and sends scans back to goods matching.
            mMarkLackDialog = null;
        });
        return deferredObject.promise();
    }

    /**
     * Shows the lack dialog for a row, pre-filled with its current pick count, which also stays as
     * mLackNum if the picker does not edit it.
     */
    public void markLackGoodsDialog(SalesPickGoodsData salesPickGoodsData, boolean packed) {
        markLackDialog(builder -> {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_new_mark_lack, null);
            TextView tv_pickNum = (TextView) view.findViewById(R.id.tv_pick_num);
            tv_pickNum.setText(String.valueOf(salesPickGoodsData.getPickNum()));
            mLackNum = String.valueOf(salesPickGoodsData.getPickNum());

            AlertDialog dialog = builder.setCancelable(false).create();
            dialog.setView(view);
            String info = String.format(getStringRes(R.string.pick_f_goods_details), GoodsInfoUtils.getInfo(
                    mGoodsShowMask, salesPickGoodsData.getGoodsName(), salesPickGoodsData.getShortName(), salesPickGoodsData.getGoodsNo(),
                    salesPickGoodsData.getSpecNo(), salesPickGoodsData.getSpecName(),
                    salesPickGoodsData.getSpecCode(), salesPickGoodsData.getBarcode()));

            TextView goodsInfo = (TextView) view.findViewById(R.id.tv_goods_info);
            goodsInfo.setText(info);
            view.findViewById(R.id.iv_cancel_remark).setOnClickListener(v -> dialog.cancel());

            // A watcher kept in the tag from an earlier setup is removed before the new one is
            // added, so only one watcher updates mLackNum.
            tv_pickNum.removeTextChangedListener((TextWatcher) tv_pickNum.getTag());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps the raw text; it is checked only when the position is scanned.
                    mLackNum = String.valueOf(s);
                }
            };
            tv_pickNum.setTag(watcher);
            tv_pickNum.addTextChangedListener(watcher);
            dialog.show();
            return dialog;
        });
    }

    /**
     * Applies a confirmed lack. A packed lack moves the previous row's shortfall onto later rows
     * and restores the index; a plain lack moves the current row's shortfall only if it picked
     * less than its quantity. The index then stands past the lacked row, so addProgress records
     * it, and the new current row is shown and announced; if no rows remain, commit is offered
     * instead.
     */
    private void markGoodsLack(boolean packed) {
        if (packed) {
            // Points briefly at the packed row, because changeGoodsList decides by mCurrentIndex
            // which rows are behind.
            mCurrentIndex--;
            changeGoodsList(mShowList.get(mCurrentIndex));
            mCurrentIndex++;
            if (mCurrentIndex >= mShowList.size()) {
                showAndSpeak(getStringRes(R.string.pick_f_complete_pick_and_please_submit));
                btnCommit.setVisibility(View.VISIBLE);
                return;
            }
            submitCurrentGoods(addProgress(), mCurrentNoBarcode);
            // The next row starts at its first stockout order.
            mCurrentStockOutIndex = 0;
            speakInfo();
            showGoodsInfo();

            return;
        }

        if (mCurrentGoods.getPickNum() < mCurrentGoods.getStockPickNum()) {     //当前商品的拣货数量少, 则要把之后剩下的商品连在一起
            changeGoodsList(mCurrentGoods);
        }

        mCurrentIndex++;
        if (mCurrentIndex >= mShowList.size()) {
            showAndSpeak(getStringRes(R.string.pick_f_complete_pick_and_please_submit));
            btnCommit.setVisibility(View.VISIBLE);
            return;
        }
        submitCurrentGoods(addProgress(), mCurrentNoBarcode);
        mCurrentStockOutIndex = 0;
        speakInfo();
        showGoodsInfo();
    }

    /**
     * Detects a downward swipe over the scroll view by comparing the Y at press with the last move
     * on release. A move of more than 10 pixels down shows the current row's details again. The
     * event still goes to the scroll view so it keeps scrolling.
     */
    private void setGestureListener() {
        ScrollView mScrollView = (ScrollView) getView().findViewById(R.id.scroll_view);
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            float mPosY = 0;
            float mCurPosY = 0;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosY = event.getY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        mCurPosY = event.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        // 下滑时重新显示当前商品详细
                        if (mCurPosY - mPosY > 0 && Math.abs(mCurPosY - mPosY) > 10) {

                            rlCurrentGoodsInfo.setVisibility(View.VISIBLE);
                            llCurrentPosition.setVisibility(View.VISIBLE);
                            llStockNum.setVisibility(mApp.getBoolean("show_stock_num",
                                    false) ? View.VISIBLE : View.GONE);
                        }
                        break;
                }
                return mScrollView.onTouchEvent(event);
            }
        });
    }

    /**
     * Speaks the position number of the row at mCurrentIndex, followed by the goods info when
     * pick_speak_goods_name is on.
     */
    public void speakInfo() {      //播报拣货信息
        SalesPickGoodsData currentGoods = mShowList.get(mCurrentIndex);
        StringBuffer sb = new StringBuffer();

        if (mApp.getBoolean("pick_speak_goods_name", false)) {
            String info = GoodsInfoUtils.getInfo(mGoodsShowMask, currentGoods.getGoodsName(), currentGoods.getShortName(), currentGoods.getGoodsNo(),
                    currentGoods.getSpecNo(), currentGoods.getSpecName(), currentGoods.getSpecCode(), currentGoods.getBarcode());

            sb.append(currentGoods.getPositionData().getPositionNo() + "，");
            sb.append(info);
        } else {
            sb.append(currentGoods.getPositionData().getPositionNo());
        }
        ttsUtil.speak(sb.toString());
    }

    /**
     * Moves a row's shortfall, its quantity minus what it picked, onto other rows of the same
     * goods and then resorts; the row itself keeps only what was picked. Rows of that goods at or
     * before mCurrentIndex are skipped except the last one. Reaching the row at mCurrentIndex
     * creates new rows from its remaining positions; otherwise each later row takes as much as its
     * position stock allows and passes the rest on.
     */
    public void changeGoodsList(SalesPickGoodsData salesPickGoodsData) {
        int num = salesPickGoodsData.getStockPickNum() - salesPickGoodsData.getPickNum();
        salesPickGoodsData.setStockPickNum(salesPickGoodsData.getPickNum());

        // These are the rows of the same goods, in current list order.
        List<SalesPickGoodsData> tempList = StreamSupport.stream(mShowList).filter(s -> salesPickGoodsData.getMixedId() == s.getMixedId()).collect(Collectors.toList());
        for (int i = 0; i < tempList.size(); i++) {
            // The last match is still handled, so the shortfall can land on it.
            if (mShowList.indexOf(tempList.get(i)) <= mCurrentIndex && i != tempList.size() - 1) {
                continue;
            }
            if (tempList.get(i).equals(mShowList.get(mCurrentIndex))) {      //就用实时的
                if (tempList.get(i).getPositionList() != null && tempList.get(i).getPositionList().size() > 0) {
                    addDataToList(tempList.get(i), num);    //使用实时的position 商品信息
                }
                break;
            }

            // A shortfall of 4 onto a row taking 5 with stock 10 gives 9 and stops; with stock 6
            // the row takes 6 and 3 carries on.
            int total = tempList.get(i).getStockPickNum() + num;
            if (total <= tempList.get(i).getPositionData().getStockNum()) {
                tempList.get(i).setStockPickNum(total);
                setDistribute(tempList.get(i));
                break;
            } else {
                tempList.get(i).setStockPickNum(tempList.get(i).getPositionData().getStockNum());
                num = total - tempList.get(i).getStockPickNum();     //还剩下的应该拣取的商品数
                setDistribute(tempList.get(i));
                // On the last matching row the rest goes to new rows on its remaining positions,
                // or stays on this row beyond its stock if it has none.
                if (i == tempList.size() - 1) {
                    if (tempList.get(i).getPositionList().size() > 0) {     //剩下的商品要重新创建
                        addDataToList(tempList.get(i), num);
                    } else {        //没有库位, 就直接加在这个商品上
                        tempList.get(i).setStockPickNum(total);
                        setDistribute(tempList.get(i));
                    }
                }
            }
        }
        // New rows were appended at the end, so the list is resorted by position sort number.
        Collections.sort(mShowList, (o1, o2) -> o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));
    }

    /**
     * Appends a row on the next alternative position of the given row and gives it the quantity,
     * recursing while that position's stock is short and more positions remain. The last position
     * takes whatever is left, even beyond its stock. Example: 8 left with stocks 5 and 4 gives
     * rows of 5 and 3.
     */
    private void addDataToList(SalesPickGoodsData salesPickGoodsData, int num) {

        SalesPickGoodsData nextRow = copyGoods(salesPickGoodsData, true);
        mShowList.add(nextRow);

        if (nextRow.getPositionData().getStockNum() >= num) {
            nextRow.setStockPickNum(num);
            setDistribute(nextRow);
            return;
        } else {
            if (nextRow.getPositionList().size() > 0) {
                nextRow.setStockPickNum(nextRow.getPositionData().getStockNum());
                setDistribute(nextRow);

                addDataToList(nextRow, num - nextRow.getPositionData().getStockNum());    //多个位置的商品相加才够此商品的数量
            } else {
                nextRow.setStockPickNum(num);
                setDistribute(nextRow);
            }
        }
    }

    /**
     * When the first two stockout entries share the same index, the row's list is replaced by a
     * single entry with that index and the row's whole quantity, so it is shown and counted as one
     * order. A list with one entry is left as it is.
     */
    private void getIndexList() {
        if (mCurrentGoods.getStockoutList().size() == 1) {
            return;
        }

        if (mCurrentGoods.getStockoutList().get(0).getIndex() == mCurrentGoods.getStockoutList().get(1).getIndex()) {
            List<PickStockoutOrderData> list = new ArrayList<>();
            PickStockoutOrderData tempData = new PickStockoutOrderData();
            tempData.setNum(mCurrentGoods.getStockPickNum());
            tempData.setIndex(mCurrentGoods.getStockoutList().get(0).getIndex());
            list.add(tempData);
            mCurrentGoods.setStockoutList(list);
        }
    }
}
