/*
 * Shows warehouse stock in three tabs: stock by goods barcode, goods by position barcode, and
 * goods in a box by box barcode. A barcode comes from a local scan broadcast, the barcode dialog,
 * or a goods-name search, and operateScanGoods sends it to one of three stock API queries. Each
 * query's done callback stores its result in a field, fills the views and adapters, and calls
 * onGoodsShowSet. onGoodsShowSet redraws the stored results from the display settings saved in the
 * application, and it also runs when the settings screen returns. While a text-input dialog is
 * open, the builder field is non-null, and scan broadcasts are ignored.
 */
package com.telvodor.erp3.ui.fragment;

import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.WrongBarcode;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.PositionGoodsInfoAdapter;
import com.telvodor.erp3.ui.adapter.QuickMoveAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.dialog.ShowGoodsSelectDialog;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_stock_query)
public class StockQueryFragment extends BaseGoodsFragment implements ShowGoodsSelectDialog.GoodsSelectListener {
    @App
    Erp3Application app;

    @ViewById(R.id.tv_total_stock)
    TextView mTvTotalStock;
    @ViewById(R.id.goods_img)
    ImageView mGoodsImage;
    @ViewById(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @ViewById(R.id.lv_stock_detail_list)
    ListView mListView;
    @ViewById(R.id.lv_goods_list)
    ListView mLvGoodslist;
    @ViewById(R.id.tv_box_name)
    TextView mTvBoxName;
    @ViewById(R.id.tv_box_goods_name)
    TextView mTvBoxGoodsNum;
    @ViewById(R.id.tv_box_num)
    TextView mTvBoxNum;
    @ViewById(R.id.tv_box_spec)
    TextView mTvBoxSpec;
    @ViewById(R.id.box_goods_img)
    ImageView mBoxGoodsImg;
    @ViewById(R.id.tv_current_position)
    TextView mTvCurrentPosition;
    @ViewById(R.id.tv_box_position)
    TextView mTvBoxPosition;
    @ViewById(R.id.tv_goods_empty)
    TextView mTvGoodsEmpty;
    @ViewById(R.id.tv_position_empty)
    TextView mTvPositionEmpty;
    @ViewById(R.id.tv_box_empty)
    TextView mTvBoxEmpty;
    @ViewById(R.id.ll_goods_position)
    LinearLayout mLlGoodsPosition;
    @ViewById(R.id.ll_position_goods)
    LinearLayout mLlPositionGoods;
    @ViewById(R.id.ll_box_query)
    LinearLayout mLlBoxQuery;
    @ViewById(R.id.tv_goods_query)
    TextView mTvGoodsQuery;
    @ViewById(R.id.tv_position_query)
    TextView mTvPositionQuery;
    @ViewById(R.id.tv_box_query)
    TextView mTvBoxQuery;
    @ViewById(R.id.rela_view)
    RelativeLayout mRelaView;
    @ViewById(R.id.rl_box_goods)
    RelativeLayout mRlBoxGoods;
    @ViewById(R.id.tv_line)
    TextView mTvLine;
    @ViewById(R.id.tv_line1)
    TextView mTvLine1;
    @ViewById(R.id.tv_line2)
    TextView mTvLine2;

    /**
     * Tab modes held in operateScanGoods. They are final with constant initializers, so the switch
     * statements can use them as case labels.
     */
    public final int SCAN_GOODS = 0;
    public final int SCAN_POSITION = 1;
    public final int SCAN_BOX = 2;

    /**
     * Non-null only while the barcode or goods-name dialog is open: each dialog sets it before
     * show() and clears it on dismiss. onScanBarcode drops scans while it is set.
     */
    AlertDialog.Builder builder;

    QuickMoveAdapter mGoodsAdapter;
    PositionGoodsInfoAdapter mPositionAdapter;
    /**
     * The latest box and goods query results are kept so that onGoodsShowSet can redraw them after
     * the display settings change.
     */
    BoxGoodsInfo mBoxGoodsInfo;
    StockSpecInfo mStockSpecInfo;
    /**
     * The barcode that produced mStockSpecInfo; it is passed to GoodsInfoUtils.getInfo so the
     * goods line can include it.
     */
    String currentBarcode;

    /**
     * Read once in onInitUI and used by every stock query. signWrongBarcode reads the warehouse id
     * from the application again instead.
     */
    private short warehouseId;
    boolean goodsShowImage;

    /**
     * The selected tab: it decides which query a barcode goes to and which stored result
     * onGoodsShowSet redraws.
     */
    int operateScanGoods;


    /**
     * Starts on the goods tab with the result header hidden; the first successful goods query
     * shows it.
     */
    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("库存查询");

        warehouseId = app.getWarehouseId();
        // The mask and image flag are read from the same keys and defaults as in onGoodsShowSet,
        // so both places agree before any settings change.
        goodsShowMask = app.getInt("goods_info", 18);
        operateScanGoods = SCAN_GOODS;
        mListView.setChoiceMode(ListView.CHOICE_MODE_NONE);

        goodsShowImage = app.getBoolean("showImage", true);
        mRelaView.setVisibility(View.GONE);
        mTvLine.setVisibility(View.GONE);
        if (goodsShowImage) {
            mGoodsImage.setVisibility(View.VISIBLE);
        } else {
            mGoodsImage.setVisibility(View.GONE);
        }
        // Each list shows its empty-text view while its adapter has no rows or no adapter is set.
        mListView.setEmptyView(mTvGoodsEmpty);
        mLvGoodslist.setEmptyView(mTvPositionEmpty);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
        // Item ids 1 to 3 are matched by the switch in onOptionsItemSelected.
        menu.add(Menu.NONE, 1, Menu.NONE, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, Menu.NONE, "条码输入").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 3, Menu.NONE, "品名查询").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Request code 18 matches @OnActivityResult(18), so onGoodsShowSet runs when the
                // settings screen returns.
                GoodsShowSettingActivity_
                        .intent(this)
                        .showBatchExipre(true)
                        .showImage(true)
                        .startForResult(18);
                break;
            case 2:
                showInputDialog();
                break;
            case 3:
                goodsNameInputDialog();
                break;
        }
        // Returns true for every item, including those inflated from menu_title, so every
        // selection is treated as consumed here.
        return true;
    }

    /**
     * Each tab handler returns early when its tab is already selected, so a repeat tap keeps the
     * results shown. Switching to this tab clears the goods rows and header text, but
     * mStockSpecInfo stays set.
     */
    @Click(R.id.tv_goods_query)
    public void onClickGoodsQuery() {
        if (operateScanGoods == SCAN_GOODS) {
            return;
        }
        operateScanGoods = SCAN_GOODS;
        if (mGoodsAdapter != null)
            mGoodsAdapter.clear();
        mRelaView.setVisibility(View.GONE);
        mTvLine.setVisibility(View.GONE);
        mTvGoodsName.setText("");
        mTvTotalStock.setText("");
        setTabView();
    }

    /**
     * Clears the previous position rows and hides the position header until a new position query
     * succeeds.
     */
    @Click(R.id.tv_position_query)
    public void onClickPositionQuery() {
        if (operateScanGoods == SCAN_POSITION) {
            return;
        }
        if (mPositionAdapter != null)
            mPositionAdapter.clear();
        mTvCurrentPosition.setVisibility(View.GONE);
        mTvLine1.setVisibility(View.GONE);
        operateScanGoods = SCAN_POSITION;
        setTabView();
    }

    /**
     * Hides all box detail views and shows the empty text. mBoxGoodsInfo is kept, so getGoodsInfo
     * and onGoodsShowSet can still use it.
     */
    @Click(R.id.tv_box_query)
    public void onClickBoxQuery() {
        if (operateScanGoods == SCAN_BOX) {
            return;
        }
        mTvBoxName.setVisibility(View.GONE);
        mTvBoxSpec.setVisibility(View.GONE);
        mTvBoxPosition.setVisibility(View.GONE);
        mRlBoxGoods.setVisibility(View.GONE);
        mTvLine2.setVisibility(View.GONE);
        mTvBoxEmpty.setVisibility(View.VISIBLE);
        operateScanGoods = SCAN_BOX;
        setTabView();
    }

    /**
     * Opens a preview only on the goods tab and only after a goods query has set mStockSpecInfo.
     */
    @Click(R.id.goods_img)
    public void showGoodsImg() {
        if (operateScanGoods == SCAN_GOODS) {
            if (mStockSpecInfo != null) {
                //图片预览Dialog
                ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(getContext());
                imagePreviewDialog.setTargetView(mGoodsImage, mStockSpecInfo.getImgUrl());
                imagePreviewDialog.show();
            }
        }
    }

    /**
     * Highlights the selected tab and shows only its content panel. Callers must set
     * operateScanGoods first, because this method only reads it.
     */
    private void setTabView() {
        switch (operateScanGoods) {
            case SCAN_GOODS:
                mTvGoodsQuery.setBackgroundResource(R.drawable.left_background);
                mTvGoodsQuery.setTextColor(Color.WHITE);
                mTvPositionQuery.setBackgroundResource(R.drawable.stock_query_body);
                mTvPositionQuery.setTextColor(getResources().getColor(R.color.borderColor));
                mTvBoxQuery.setBackgroundResource(R.color.white);
                mTvBoxQuery.setTextColor(getResources().getColor(R.color.borderColor));
                mLlGoodsPosition.setVisibility(View.VISIBLE);
                mLlPositionGoods.setVisibility(View.GONE);
                mLlBoxQuery.setVisibility(View.GONE);
                break;
            case SCAN_POSITION:
                mTvGoodsQuery.setBackgroundResource(R.color.white);
                mTvGoodsQuery.setTextColor(getResources().getColor(R.color.borderColor));
                mTvPositionQuery.setBackgroundResource(R.color.borderColor);
                mTvPositionQuery.setTextColor(Color.WHITE);
                mTvBoxQuery.setBackgroundResource(R.color.white);
                mTvBoxQuery.setTextColor(getResources().getColor(R.color.borderColor));
                mLlGoodsPosition.setVisibility(View.GONE);
                mLlPositionGoods.setVisibility(View.VISIBLE);
                mLlBoxQuery.setVisibility(View.GONE);
                break;
            case SCAN_BOX:
                mTvGoodsQuery.setBackgroundResource(R.color.white);
                mTvGoodsQuery.setTextColor(getResources().getColor(R.color.borderColor));
                mTvPositionQuery.setBackgroundResource(R.drawable.stock_query_body);
                mTvPositionQuery.setTextColor(getResources().getColor(R.color.borderColor));
                mTvBoxQuery.setBackgroundResource(R.drawable.right_background);
                mTvBoxQuery.setTextColor(Color.WHITE);
                mLlGoodsPosition.setVisibility(View.GONE);
                mLlPositionGoods.setVisibility(View.GONE);
                mLlBoxQuery.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Reloads the display settings and redraws the stored result for the current tab. In the box
     * tab, the batch/expiry flag goes to the position adapter. If the current tab has no stored
     * result, for example the goods tab before any goods query, the last branch updates the
     * position adapter instead. The goods and box queries also call this method to draw their
     * goods line and image.
     */
    @OnActivityResult(18)
    void onGoodsShowSet() {
        goodsShowMask = app.getInt("goods_info", 18);
        goodsShowImage = app.getBoolean("showImage", true);
        setBatchAndExipreFlag(app, operateScanGoods == SCAN_GOODS ? mGoodsAdapter : mPositionAdapter);

        if (operateScanGoods == SCAN_GOODS && mStockSpecInfo != null) {
            String info = GoodsInfoUtils.getInfo(goodsShowMask, mStockSpecInfo.getGoodsName(), mStockSpecInfo.getShortName(),
                    mStockSpecInfo.getGoodsNo(), mStockSpecInfo.getSpecNo(), mStockSpecInfo.getSpecName(),
                    mStockSpecInfo.getSpecCode(), currentBarcode);
            mTvGoodsName.setText(info);
            if (goodsShowImage) {
                ImageUtils.load(getContext(), mStockSpecInfo.getImgUrl(), mGoodsImage);
                mGoodsImage.setVisibility(View.VISIBLE);
            } else {
                mGoodsImage.setVisibility(View.GONE);
            }
        } else if (operateScanGoods == SCAN_BOX && mBoxGoodsInfo != null) {
            String info = GoodsInfoUtils.getInfo(goodsShowMask, mBoxGoodsInfo.getGoodsName(), mBoxGoodsInfo.getShortName(),
                    mBoxGoodsInfo.getGoodsNo(), mBoxGoodsInfo.getSpecNo(), mBoxGoodsInfo.getSpecName(),
                    mBoxGoodsInfo.getSpecCode(), mBoxGoodsInfo.getBarcode());
            mTvBoxGoodsNum.setText(info);
            if (goodsShowImage) {
                ImageUtils.load(getContext(), mBoxGoodsInfo.getImgUrl(), mBoxGoodsImg);
                mBoxGoodsImg.setVisibility(View.VISIBLE);
            } else {
                mBoxGoodsImg.setVisibility(View.GONE);
            }
        } else if (mPositionAdapter != null) {
            mPositionAdapter.setGoodsShowMask(goodsShowMask);
            mPositionAdapter.setShowImg(goodsShowImage);
            mPositionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Registered between onResume and onPause and fed from the "value" extra. Empty values are
     * dropped, and the barcode is trimmed before dispatch.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (builder != null) {
            return;
        }
        if (TextUtils.isEmpty(barcode)) {
            return;
        }
        scanBarcode(barcode.trim(), false);
    }

    /**
     * isInput matters only in the goods tab, where it marks a barcode typed into the dialog.
     * Position and box queries ignore it.
     */
    private void scanBarcode(String barcode, boolean isInput) {
        switch (operateScanGoods) {
            case SCAN_GOODS:
                getGoodsPositionInfo(barcode, isInput);
                break;
            case SCAN_POSITION:
                getPositionGoodsInfo(barcode);
                break;
            case SCAN_BOX:
                getBoxGoodsInfo(barcode);
                break;
            default:
                return;
        }
    }

    /**
     * Nothing in the view changes until the query succeeds. currentBarcode and mStockSpecInfo must
     * be set before onGoodsShowSet runs, because it reads both to draw the name and image.
     */
    private void getGoodsPositionInfo(final String barcode, final boolean isInput) {
        api().stock().queryStockSpec(warehouseId, barcode)
                .done(specInfo -> {
                    currentBarcode = barcode;
                    mStockSpecInfo = specInfo;
                    onGoodsShowSet();

                    mTvTotalStock.setText(Integer.toString(specInfo.getStockNum()));
                    List<StockDetail> list = specInfo.getDetails();

                    mRelaView.setVisibility(View.VISIBLE);
                    mTvLine.setVisibility(View.VISIBLE);

                    // A new adapter is built on every successful query rather than refilling the
                    // old one. It uses the flag field as it stands at this point.
                    mGoodsAdapter = new QuickMoveAdapter(list, flag, 0);
                    mListView.setAdapter(mGoodsAdapter);

                    //标记错误条码
                    if (isInput) {
                        signWrongBarcode(barcode, specInfo.getSpecId());
                    }
                });
    }

    /**
     * The scanned barcode itself becomes the position header. The detail list is reordered before
     * it reaches the adapter.
     */
    private void getPositionGoodsInfo(final String barcode) {
        api().stock().queryStockDetailByPosition(warehouseId, barcode).done(positionStockInfo -> {
            mTvCurrentPosition.setText(barcode);
            mTvLine1.setVisibility(View.VISIBLE);
            mTvCurrentPosition.setVisibility(View.VISIBLE);
            //保证默认货位sku显示在列表的第一位
            List<PositionStockDetail> positionStockDetailList = changeDefaultGoodsPosition(positionStockInfo.getDetails());
            mPositionAdapter = new PositionGoodsInfoAdapter(positionStockDetailList, goodsShowMask);
            mPositionAdapter.setShowImg(goodsShowImage);
            setBatchAndExipreFlag(app, mPositionAdapter);
            mLvGoodslist.setAdapter(mPositionAdapter);
        });
    }

    /**
     * mBoxGoodsInfo is set before onGoodsShowSet runs. Because the tab is SCAN_BOX here, that call
     * draws the box goods line and image.
     */
    private void getBoxGoodsInfo(String barcode) {
        api().stock().scanBoxBarcode(warehouseId, barcode).done(info -> {
            mBoxGoodsInfo = info;
            mTvBoxName.setVisibility(View.VISIBLE);
            mTvBoxSpec.setVisibility(View.VISIBLE);
            mTvBoxPosition.setVisibility(View.VISIBLE);
            mRlBoxGoods.setVisibility(View.VISIBLE);
            mTvLine2.setVisibility(View.VISIBLE);
            mTvBoxEmpty.setVisibility(View.GONE);
            onGoodsShowSet();
            mTvBoxNum.setText(String.valueOf(mBoxGoodsInfo.getNum()));
            mTvBoxName.setText("箱码：" + mBoxGoodsInfo.getPackNo());
            mTvBoxSpec.setText("规格：" + mBoxGoodsInfo.getBoxSpecName());
            // An empty position number is overwritten in the stored object itself. Any later
            // reader of mBoxGoodsInfo sees the placeholder text, not an empty value.
            if (TextUtils.isEmpty(mBoxGoodsInfo.getPositionNo())) {
               mBoxGoodsInfo.setPositionNo("该箱未入库");
            }
            mTvBoxPosition.setText("货位：" + mBoxGoodsInfo.getPositionNo());
        });
    }

    /**
     * Jumps from a box result to the goods tab and queries the box's goods barcode. A box query
     * must have succeeded first, because mBoxGoodsInfo is dereferenced without a check. Unlike
     * onClickGoodsQuery, this does not clear the previous goods rows first.
     */
    @Click(R.id.tv_position_goods)
    public void getGoodsInfo() {
        operateScanGoods = SCAN_GOODS;
        setTabView();

        getGoodsPositionInfo(mBoxGoodsInfo.getBarcode(), false);
    }

    /**
     * 保证默认货位的sku显示在第一个位置
     */
    private List<PositionStockDetail> changeDefaultGoodsPosition(List<PositionStockDetail> positionStockDetails) {
        // Works in place and returns the same list, so the list must be mutable. Example: with [A,
        // B*, C], at i = 1 B* is inserted at 0, giving [B*, A, B*, C]; the old copy, now at index
        // 2, is removed, leaving [B*, A, C]. A default already at index 0 leaves the list
        // unchanged. With several defaults, the last one found ends up first: [A, B*, C*] becomes
        // [C*, B*, A]. An empty list is returned as is.
        for (int i = 0; i < positionStockDetails.size(); i++) {
            PositionStockDetail positionStockDetail = positionStockDetails.get(i);
            if (positionStockDetail.getDefaultRecId() > 0) {
                positionStockDetails.add(0, positionStockDetail);
                positionStockDetails.remove(i + 1);
            }
        }
        return positionStockDetails;
    }

    /**
     * Sends the typed barcode with the matched spec id, using the fixed value 20 that is passed as
     * it stands. The returned result is not observed.
     */
    private void signWrongBarcode(String barcode, int specId) {
        WrongBarcode wrongBarcode = new WrongBarcode();
        wrongBarcode.setBarcode(barcode);
        wrongBarcode.setSpecId(specId);
        api().pick().registerWrongBarcode(app.getWarehouseId(), 20, wrongBarcode);
    }

    /**
     * The input is not trimmed, unlike broadcast scans, and it is passed with isInput true so a
     * successful goods query reports it. Setting builder before show() blocks scans until the
     * dialog is dismissed.
     */
    private void showInputDialog() {
        final EditText editText = new EditText(getActivity());
        editText.setHint("请输入条形码");
        editText.setHintTextColor(Color.parseColor("#FFAFB3AF"));
        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("条形码输入").setView(editText)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (!TextUtils.isEmpty(editText.getText())) {
                        scanBarcode(String.valueOf(editText.getText()), true);
                    }
                }).setOnDismissListener(dialog -> builder = null)
                .show();
    }

    /**
     * 货品名称输入dialog
     */
    private void goodsNameInputDialog() {
        final EditText editText = new EditText(getActivity());
        editText.setHint("请输入货品名称");
        editText.setHintTextColor(Color.parseColor("#FFAFB3AF"));
        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("货品名称输入")
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (!TextUtils.isEmpty(editText.getText())) {
                        selectGoodsByGoodsName(String.valueOf(editText.getText()));
                    }
                })
                .setOnDismissListener(dialog -> builder = null)
                .show();
    }

    /**
     * 根据货品名称查找
     */
    private void selectGoodsByGoodsName(String goodsName) {
        onClickGoodsQuery();
        api().base().queryGoodsByName(goodsName).done(goodsInfoList -> {
            if (goodsInfoList == null || goodsInfoList.size() == 0) {
                showAndSpeak("货品错误");
                return;
            }
            if (goodsInfoList.size() == 1) {
                scanBarcode(goodsInfoList.get(0).getBarcode(), false);
                return;
            }
            showSelectDialog(goodsInfoList);
        });

    }

    /**
     * 货品选择dialog
     */
    private void showSelectDialog(List<GoodsInfo> goodsInfoList) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = (int) (displayMetrics.widthPixels * 0.8);
        int height = (int) (displayMetrics.heightPixels * 0.8);
        ShowGoodsSelectDialog dialog = new ShowGoodsSelectDialog(getContext(), width,
                height, goodsShowMask, goodsInfoList, this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * A goods item without a barcode cannot be looked up, so it is rejected here. Otherwise the
     * barcode goes through onScanBarcode like a scan: it is trimmed, and it is dropped if builder
     * is still set.
     */
    @Override
    public void onGoodsSelect(GoodsInfo goodsInfo) {
        if (TextUtils.isEmpty(goodsInfo.getBarcode())) {
            showAndSpeak("货品无条码，无法查询。");
            return;
        }
        onScanBarcode(goodsInfo.getBarcode());
    }

    /**
     * Returns false on every back press and takes no other action.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
