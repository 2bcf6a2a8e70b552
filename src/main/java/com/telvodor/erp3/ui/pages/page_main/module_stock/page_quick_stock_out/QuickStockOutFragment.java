/*
 * Runs a two-step scanning flow for a quick stock-out. The first scan is looked up as a warehouse
 * position, and later scans are looked up as goods on that position. Each goods line starts at
 * quantity 1 and grows by one per repeat scan, never going past the stock held at that position.
 * mGoodsList is the shared state: the adapter draws it, the two totals are summed from it, and
 * submission turns it into request maps. mScanType and mCurrentPosition decide how the next scan
 * is read. Submission goes through a remark dialog, sends the order once, then closes the page.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stock_out;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.common.Function;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stock_out.QuickStockOutGoodsAdapter.TransferGoodsInfo;
import com.telvodor.erp3.ui.widget.ContainsEmojiEditText;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

@EFragment(R.layout.fragment_quick_stock_out)
public class QuickStockOutFragment extends BaseGoodsFragment {
    private ABarcodeMultiProductDialog multiProductDialog;
    /**
     * Scan modes: in position mode a barcode is looked up as a position, in goods mode as goods.
     */
    private final int SCAN_TYPE_POSITION = 0;
    private final int SCAN_TYPE_GOODS = 1;
    private List<TransferGoodsInfo> mGoodsList;
    private QuickStockOutGoodsAdapter mAdapter;

    /**
     * Starts in position mode. getPositionInfo switches it to goods mode, and
     * onClickPositionCancel switches it back.
     */
    private int mScanType = SCAN_TYPE_POSITION;

    /**
     * Null until a position scan succeeds. Goods lookups dereference it and run only in goods
     * mode, which is set at the same time this is assigned.
     */
    private PositionInfo mCurrentPosition;

    @ViewById(R.id.lv_goods)
    ListView lvGoods;

    @ViewById(R.id.tv_empty_view)
    TextView tvEmptyView;

    @ViewById(R.id.tv_goods_count)
    TextView tvGoodsCount;

    @ViewById(R.id.tv_num_count)
    TextView tvNumCount;

    @ViewById(R.id.tv_current_position)
    TextView tvCurrentPosition;

    @ViewById(R.id.ll_current_position)
    LinearLayout llCurrentPosition;

    @App
    Erp3Application mApp;

    /**
     * Created once per page and replaced only after a successful submission, so a retried
     * submission sends the same id.
     */
    private String mRequestId;

    /**
     * Barcodes whose server query returned exactly one spec. Only these barcodes can be matched
     * against existing lines without another network query.
     */
    private Set<String> mOneToOneBarocdeSet = new HashSet<>();

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.stock_out_f_quick_stock_out));

        mGoodsList = new ArrayList<>();
        // When no "goods_info" setting is stored, the display mask defaults to 18.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mAdapter = new QuickStockOutGoodsAdapter(mGoodsList, mGoodsShowMask);
        lvGoods.setAdapter(mAdapter);
        lvGoods.setEmptyView(tvEmptyView);

        setAdapterListener();
        mRequestId = UUID.randomUUID().toString();

        llCurrentPosition.setVisibility(View.VISIBLE);
        tvCurrentPosition.setText(getStringRes(R.string.scan_f_scan_position));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, 1, 0, getStringRes(R.string.goods_f_goods_display))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        inflater.inflate(R.menu.menu_submit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // Refuses to submit while another dialog is open, so dialogs do not stack.
            if (isDialogShown()) return false;

            if (ErpServiceClient.hasPendingRequest()) {
                showMessage(getStringRes(R.string.net_busying));
                return false;
            }

            if (mGoodsList.size() == 0) {
                showAndSpeak(getStringRes(R.string.goods_f_please_add_goods));
                return false;
            }
            // markLackDialog does nothing while the remark dialog is already open. The first
            // button submits without review (isExamine 1) and the second submits with review
            // (isExamine 2); both pass the typed remark.
            markLackDialog(builder -> {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_remark, null);

                ContainsEmojiEditText remarks = view.findViewById(R.id.remarks);
                AlertDialog alertDialog = builder.create();
                alertDialog.setView(view);
                Button ok = view.findViewById(R.id.cancel);
                Button cancel = view.findViewById(R.id.submits);
                ok.setText(getStringRes(R.string.stock_out_f_submit_out_order));
                cancel.setText(getStringRes(R.string.submit_and_examine));

                ok.setOnClickListener(v -> submitTransfer(false, String.valueOf(remarks.getText())));
                cancel.setOnClickListener(v -> submitTransfer(true, String.valueOf(remarks.getText())));

                alertDialog.show();

                return alertDialog;
            });
        }
        // Item id 1 is the goods-display entry added in onCreateOptionsMenu.
        if (item.getItemId() == 1) {
            // The request code must match @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING).
            GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        // Returns false for every item, including the two handled above.
        return false;
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(mGoodsShowMask);
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", registerAt = Receiver.RegisterAt.OnResumeOnPause, local = true)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are dropped while any dialog or the remark dialog is open. This stops a scan from
        // changing the list under an open prompt.
        if (isDialogShown() || mMarkLackDialog != null) return;

        if (mScanType == SCAN_TYPE_POSITION) {
            getPositionInfo(barcode);
        } else {
            getGoodsInfo(barcode);
        }
    }

    @ItemLongClick(R.id.lv_goods)
    public void onItemLongClick(final int position) {
        alert(builder -> {
            AlertDialog alertDialog = builder
                    .setMessage(getStringRes(R.string.goods_f_confirm_delete_this_goods))
                    .setPositiveButton(getStringRes(R.string.confirm), (dialog, which) -> deleteGoods(position))
                    .setNegativeButton(getStringRes(R.string.cancel), null)
                    .show();
            return alertDialog;
        });
    }

    /**
     * After removing the line, clears its checked state and recomputes both totals so the footer
     * matches the list.
     */
    private void deleteGoods(int position) {
        mGoodsList.remove(position);
        lvGoods.setItemChecked(position, false);
        mAdapter.notifyDataSetChanged();
        setNumInfo();
    }

    /**
     * Shows the number of lines as kinds and the sum of their nums as the total. For example,
     * lines with nums 3 and 2 give 2 kinds and a total of 5.
     */
    private void setNumInfo() {
        tvGoodsCount.setText(String.format(getStringRes(R.string.goods_f_kind_text), mGoodsList.size()));
        int totalNum = 0;
        for (int i = 0; i < mGoodsList.size(); i++) {
            totalNum += mGoodsList.get(i).getNum();
        }
        tvNumCount.setText(String.format(getStringRes(R.string.goods_f_total_num_text), totalNum));
    }

    /**
     * Handles quantities typed in the list. Empty input is ignored. A value above the line's stock
     * is clamped to that stock and the list is redrawn so the field shows the clamped value; for
     * example, stock 5 with 8 typed becomes 5. Any other value is stored, and only the totals are
     * refreshed.
     */
    private void setAdapterListener() {
        mAdapter.setModifyListener((position, newNum) -> {
            if (TextUtils.isEmpty(newNum)) return;

            int num = Integer.parseInt(newNum);

            if (num > mGoodsList.get(position).getStockNum()) {
                showAndSpeak(getStringRes(R.string.stock_out_f_out_num_can_not_greater_than_stock_num));
                mGoodsList.get(position).setNum(mGoodsList.get(position).getStockNum());
                mAdapter.notifyDataSetChanged();
                setNumInfo();
            } else {
                mGoodsList.get(position).setNum(Integer.parseInt(newNum));
                setNumInfo();
            }
        });
    }

    /**
     * Sends the warehouse and remark as the order header and one map per line as its goods.
     * mRequestId goes with the request so the server can tell repeated sends apart.
     */
    private void submitTransfer(boolean needExamine, String remark) {
        Map<String, Object> trade = new HashMap<>();
        trade.put("warehouse_id", mApp.getWarehouseId());
        trade.put("remark", remark);

        List<Map<String, Object>> goodslist = getSubGoodsList();

        int isExamine = needExamine ? 2 : 1;

        showNetworkRequestDialog(true);

        api().stockout().createOtherStockoutOther(trade, goodslist, isExamine, mRequestId)
                .done(result -> {
                    showNetworkRequestDialog(false);
                    if (mMarkLackDialog != null) {
                        mMarkLackDialog.dismiss();
                    }
                    DCDBHelper.getInstants(getContext(), mApp).addOp("451");
                    showAndSpeak(getStringRes(R.string.stock_out_f_stock_out_success));
                    mRequestId = UUID.randomUUID().toString();

                    FragmentContainerActivity activity = getContainer();
                    if (activity != null) {
                        activity.popupFragment();
                    }
                });
    }

    /**
     * Maps each list line to one request entry. defect and expect_num are always sent as 0.
     */
    private List<Map<String, Object>> getSubGoodsList() {
        List<Map<String, Object>> goodslist = new ArrayList<>();
        for (int i = 0; i < mGoodsList.size(); i++) {
            TransferGoodsInfo goodsInfo = mGoodsList.get(i);
            Map<String, Object> subGoods = new HashMap<>();
            subGoods.put("spec_id", goodsInfo.getSpecId());
            subGoods.put("defect", 0);
            subGoods.put("num", goodsInfo.getNum());
            subGoods.put("position_id", goodsInfo.getPositionId());
            subGoods.put("batch_id", goodsInfo.getBatchId());
            subGoods.put("expire_date", goodsInfo.getExpireDate());
            subGoods.put("expect_num", 0);
            goodslist.add(subGoods);
        }
        return goodslist;
    }

    /**
     * Looks up the position by its number within the current warehouse. On success it stores the
     * position, shows its number and switches to goods mode.
     */
    private void getPositionInfo(String barcode) {
        showNetworkRequestDialog(true);
        api().base().getPositionByNo(mApp.getWarehouseId(), barcode)
                .done(position -> {
                    showNetworkRequestDialog(false);

                    mCurrentPosition = position;
                    tvCurrentPosition.setText(String.format(getStringRes(R.string.stock_out_f_current_position), mCurrentPosition.getPositionNo()));
                    mScanType = SCAN_TYPE_GOODS;
                });
    }

    private void getGoodsInfo(String barcode) {
        // A local match needs three things: the same barcode ignoring case, the same position, and
        // a barcode already known to map to one spec. On a match, only the quantity is raised and
        // no query is sent.
        TransferGoodsInfo tempGoodsInfo = StreamSupport.stream(mGoodsList).filter(
                goodsInfo -> barcode.equalsIgnoreCase(goodsInfo.getBarcode()) && mCurrentPosition.getRecId() == goodsInfo.getPositionId() && mOneToOneBarocdeSet.contains(barcode))
                .findAny().orElse(null);
        if (tempGoodsInfo != null) {
            checkGoodsNum(tempGoodsInfo);
        } else {
            showNetworkRequestDialog(true);
            //获取商品信息
            api().stock().queryGoodsSpec(mApp.getWarehouseId(), barcode, false, true)
                    .done(results -> {
                        showNetworkRequestDialog(false);
                        // When no spec is found, the scan is dropped silently once the progress
                        // dialog is hidden.
                        if (results == null || results.size() == 0) {
                            return;
                        } else if (results.size() > 1) {
                            //多个商品
                            multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this,
                                    mGoodsShowMask, mApp.getBoolean("show_image", true), results, null);
                            // With several specs the user picks one from the dialog. The barcode
                            // is not remembered, so scanning it again queries the server again.
                            multiProductDialog.setOnClickListener(specId -> solveGoodsInfo(StreamSupport.stream(results)
                                    .filter(specInfo -> specInfo.getSpecId() == specId).findFirst().orElse(null)));
                            multiProductDialog.show();
                        } else {
                            StockSpecInfo stockSpecInfo = results.get(0);
                            solveGoodsInfo(stockSpecInfo);

                            // A single result marks the barcode as one-to-one, so later scans at
                            // the same position are matched locally.
                            if (!mOneToOneBarocdeSet.contains(barcode)) {
                                mOneToOneBarocdeSet.add(barcode);
                            }
                        }
                    });
        }
    }

    /**
     * Merges a chosen spec into the list. An existing line with the same spec and position gets
     * +1. Otherwise a new line is created only if the spec has a stock detail for the current
     * position with nonzero stock. A missing detail or zero stock both give the zero-stock
     * message.
     */
    private void solveGoodsInfo(StockSpecInfo stockSpecInfo) {
        if (stockSpecInfo == null) return;

        TransferGoodsInfo transferGoodsInfo = StreamSupport.stream(mGoodsList).filter(
                goodsInfo -> stockSpecInfo.getSpecId() == goodsInfo.getSpecId() && mCurrentPosition.getRecId() == goodsInfo.getPositionId())
                .findAny().orElse(null);

        if (transferGoodsInfo != null) {
            checkGoodsNum(transferGoodsInfo);
        } else {

            StockDetail tempStockDetail = StreamSupport.stream(stockSpecInfo.getDetails())
                    .filter(stockDetail -> mCurrentPosition.getRecId() == stockDetail.getPositionId()).findAny().orElse(null);
            if (tempStockDetail != null && tempStockDetail.getStockNum() != 0) {
                TransferGoodsInfo goodsInfo = new TransferGoodsInfo();
                // Fills the new line from the spec's data. The stock count, quantity and position
                // are set afterwards, so the values taken from the current position's detail are
                // the ones that remain.
                BeanUtils.copy(stockSpecInfo, goodsInfo);
                goodsInfo.setStockNum(tempStockDetail.getStockNum());
                goodsInfo.setNum(1);
                goodsInfo.setPositionNo(mCurrentPosition.getPositionNo());
                goodsInfo.setPositionId(mCurrentPosition.getRecId());

                mGoodsList.add(goodsInfo);

                refreshList(goodsInfo);
            } else {
                showAndSpeak(getStringRes(R.string.stock_out_f_can_not_stock_out_due_to_zero_stock));
            }
        }
    }

    /**
     * Returns to position mode. Lines already added keep the position they were scanned at.
     */
    @Click(R.id.tv_pos_cancel)
    public void onClickPositionCancel() {
        mScanType = SCAN_TYPE_POSITION;
        mCurrentPosition = null;
        tvCurrentPosition.setText(getStringRes(R.string.scan_f_scan_position));
    }

    /**
     * Adds one only if the result stays within stock. For example, num 4 with stock 5 becomes 5,
     * and the next scan (5+1 > 5) is refused with a spoken message.
     */
    private void checkGoodsNum(TransferGoodsInfo transferGoodsInfo) {
        if (transferGoodsInfo.getNum() + 1 > transferGoodsInfo.getStockNum()) {
            showAndSpeak(getStringRes(R.string.stock_out_f_allocation_num_can_not_greater_than_stock_num));
        } else {
            transferGoodsInfo.setNum(transferGoodsInfo.getNum() + 1);
            mAdapter.notifyDataSetChanged();
            setNumInfo();
        }
    }


    /**
     * 页面数据发生变化，需要更新页面
     */
    public void refreshList(GoodsInfo goodsInfo) {
        // Totals are updated first, then the list is redrawn, then the given goods line is brought
        // into view.
        setNumInfo();
        // 更新界面
        mAdapter.notifyDataSetChanged();

        // 定位
        if (goodsInfo != null) {
            scrollToGoods(goodsInfo);
        }
    }

    private void scrollToGoods(GoodsInfo goodsInfo) {
        // Finds the line in the adapter's data by equality. The line is then checked and scrolled
        // to.
        final int position = mAdapter.getData().indexOf(goodsInfo);

        // 选中当前商品
        lvGoods.setItemChecked(position, true);
        // 滚动到指定位置
        lvGoods.smoothScrollToPosition(position);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean onBackPressed() {
        if (mGoodsList.size() != 0) {
            alert(builder -> {
                AlertDialog alertDialog = builder.setMessage(String.format(getStringRes(R.string.stock_out_f_ask_about_exit), mGoodsList.size()))
                        .setPositiveButton(getStringRes(R.string.confirm), (dialog, which) -> {
                            FragmentContainerActivity fragmentContainerActivity = getContainer();
                            if (fragmentContainerActivity != null) {
                                fragmentContainerActivity.popupFragment();
                            }
                        })
                        .setNegativeButton(getStringRes(R.string.cancel), null)
                        .show();
                return alertDialog;
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Non-null only while the remark dialog is open. Scan handling and markLackDialog both check
     * it to block input and prevent a second dialog.
     */
    public Dialog mMarkLackDialog;

    /**
     * @param dialog_builder 对话框配置函数，直接返回配置好的对话框
     * @return Promise<AlertDialog, Object, Double> 对话框关闭状态
     */
    protected Promise<AlertDialog, Object, Double> markLackDialog(Function<AlertDialog.Builder, AlertDialog> dialog_builder) {
        if (mMarkLackDialog != null) {
            return null;
        }
        mMarkLackDialog = dialog_builder.apply(new AlertDialog.Builder(getActivity()));

        Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        mMarkLackDialog.setOnDismissListener(dialog -> {
            deferred.resolve((AlertDialog) mMarkLackDialog);
            mMarkLackDialog = null;
        });
        return deferred.promise();
    }
}
