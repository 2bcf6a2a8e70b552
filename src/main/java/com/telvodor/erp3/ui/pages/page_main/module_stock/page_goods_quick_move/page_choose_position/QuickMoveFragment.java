/*
 * Looks up a barcode's stock across warehouse positions, lets the user tick the positions to move
 * from, and hands them to MovePositionFragment. A scanner broadcast or the typed-barcode dialog
 * feeds the private onScanBarcode. That method queries the server, asks the user to pick a product
 * when several specs match, and passes one spec to solveScanResult. solveScanResult rebuilds
 * mCurrentBarcode, mGoodsStockSpec, mPositionStockList and the adapter together, and row clicks
 * and the submit button work on that shared list. onResume queries the last barcode again, so the
 * list is reloaded whenever the page returns to the front.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_position;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.WrongBarcode;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto_pure.stock.GoodsStockSpec;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsPositionStockVo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsStockSpecVo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move.MovePositionFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move.MovePositionFragment_;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.ImageUtils;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_quick_move)
public class QuickMoveFragment extends BaseGoodsFragment {
    /**
     * Built anew for each scan that matches more than one spec; its click listener maps the chosen
     * spec id back to the query result.
     */
    private ABarcodeMultiProductDialog multiProductDialog;
    @ViewById(R.id.tv_goods_name)
    TextView tvGoodsName;
    @ViewById(R.id.tv_total_stock)
    TextView tvTotalStock;
    @ViewById(R.id.lv_stock_detail_list)
    ListView lvStock;
    @ViewById(R.id.btn_submit)
    Button btnSubmit;
    @ViewById(R.id.iv_goods)
    ImageView ivGoods;

    @App
    Erp3Application mApp;

    /**
     * Read once in onInitUI and used for every stock query; signWrongBarcode reads the warehouse
     * from mApp again instead.
     */
    private short mWarehouseId;
    /**
     * Non-null only while the typed-barcode dialog is open, and cleared by its dismiss listener;
     * scanner broadcasts are dropped while it is set.
     */
    AlertDialog.Builder mBuilder;

    /**
     * Barcode whose result is on screen, set only in solveScanResult; it appears in the goods name
     * text, is passed to the move page, and is queried again in onResume.
     */
    String mCurrentBarcode;

    /**
     * Stays null until the first scan resolves to a spec; onBackPressed and onGoodsShowSet test it
     * before touching goods data.
     */
    QuickMoveGoodsStockSpecVo mGoodsStockSpec;
    QuickMoveStockListAdapter mAdapter;


    /**
     * The same list the adapter shows, so a ListView position is also an index into this list.
     */
    List<QuickMoveGoodsPositionStockVo> mPositionStockList;

    public static final int OPERATE_TYPE = 3;


    /**
     * Reread from settings in setGoodsInfo, so a change made on the display-settings screen
     * applies at the next redraw.
     */
    boolean mGoodsShowImage;

    /**
     * Runs after the views are bound. mGoodsShowMask is inherited and falls back to 18 when no
     * goods_info value is stored. Multiple-choice mode makes the ListView keep its own checked
     * set, which onSubmitClick reads.
     */
    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.move_f_quick_move));
        mWarehouseId = mApp.getWarehouseId();
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        lvStock.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        //是否显示商品图片,默认显示
        mGoodsShowImage = mApp.getBoolean("show_image", true);
        if (mGoodsShowImage){
            ivGoods.setVisibility(View.VISIBLE);
        }else{
            ivGoods.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both entries go to the overflow menu rather than the action bar.
        menu.add(Menu.NONE, 1, 0, getStringRes(R.string.goods_f_goods_display)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, 0, getStringRes(R.string.scan_f_input_barcode)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item ids 1 and 2 match those added in onCreateOptionsMenu. Request code 18 must match
        // @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING).
        if (item.getItemId() == 1){
            GoodsShowSettingActivity_.intent(this).showBatchExpire(true)
                    .showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        if (item.getItemId() == 2){
            showInputDialog();
        }
        // Every item is reported as handled, including ids other than 1 and 2.
        return true;
    }

    /**
     * Collects the positions to move from. The selection comes from the ListView's own checked
     * state, which the ListView toggles on every click, even for rows that onItemClick rejects, so
     * the row rules are checked again here.
     */
    @Click(R.id.btn_submit)
    void onSubmitClick() {
        List<QuickMoveGoodsPositionStockVo> goodsPosList = new ArrayList<>();
        // A row that is unticked stays in this array with a false value, so each key's value must
        // be tested and not just its presence.
        SparseBooleanArray checkArray = lvStock.getCheckedItemPositions();
        int length = checkArray.size();
        for (int i = 0; i < length; i++) {
            int key = checkArray.keyAt(i);
            QuickMoveGoodsPositionStockVo quickMoveGoodsPositionStockVo = mPositionStockList.get(key);
            // Rows with negative stock are dropped, as onItemClick never marks them. && binds
            // tighter than ||, so any other positive position id qualifies, id -4 qualifies
            // only with stock above zero, and other negative ids are dropped.
            if (checkArray.get(key) && quickMoveGoodsPositionStockVo.getStockNum() >= 0
                    && (quickMoveGoodsPositionStockVo.getPositionId() > 0 ||(quickMoveGoodsPositionStockVo.getPositionId() == PositionInfo.SPECIAL_PD_TEMP)
                    && quickMoveGoodsPositionStockVo.getStockNum()>0)) {
                goodsPosList.add(mPositionStockList.get(key));
            }
        }

        // When nothing valid is ticked, the user gets a spoken prompt and the page stays where it
        // is.
        if (goodsPosList.size() < 1) {
            showAndSpeak(getStringRes(R.string.goods_f_please_choose_goods));
            return;
        }
        // The chosen rows travel on the spec object itself, which is handed to the move page along
        // with the barcode.
        mGoodsStockSpec.setMovePositionList(goodsPosList);

        MovePositionFragment fragment = MovePositionFragment_.builder().mGoodsStockSpec(mGoodsStockSpec).mCurrentBarcode(mCurrentBarcode).build();
        getContainer().replaceFragment(fragment);
    }

    /**
     * Runs for request code 18 whatever the result code and rereads the display mask. The goods
     * line is redrawn only when a goods is loaded, because setGoodsInfo reads mGoodsStockSpec.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet(){
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        if (mGoodsStockSpec!=null){
            setGoodsInfo();
        }
    }


    /**
     * Toggles a row's check flag, which the adapter paints in the selected colour. Rows with
     * negative stock, or with a negative position id other than SPECIAL_PD_TEMP, are ignored. A
     * SPECIAL_PD_TEMP row with stock 0 can still be toggled here, but onSubmitClick drops it.
     */
    @ItemClick(R.id.lv_stock_detail_list)
    public void onItemClick(int position) {
        if(mPositionStockList.get(position).getPositionId() < 0
                && mPositionStockList.get(position).getPositionId() != PositionInfo.SPECIAL_PD_TEMP ||
                mPositionStockList.get(position).getStockNum() < 0) {
            return;
        }
        mPositionStockList.get(position).setCheck(!mPositionStockList.get(position).isCheck());
        // Triggers a redraw so the adapter repaints the row's background from the new flag.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Receives local scanner broadcasts only between onResume and onPause. Scans are dropped while
     * the typed-barcode dialog is open or isDialogShown() reports a dialog, and empty text is
     * ignored. Otherwise the trimmed barcode is looked up without marking it wrong.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcodeText) {
        if(mBuilder != null || isDialogShown()) {
            return;
        }
        if(TextUtils.isEmpty(barcodeText)) {
            return;
        }

        onScanBarcode(barcodeText.trim(), false);
    }
    /**
     * Queries stock for the barcode in the current warehouse and resolves the reply to one spec. A
     * null or empty reply does nothing, so the previous goods stays on screen.
     */
    private void onScanBarcode(String barcode, boolean signWrong) {
        //473 快速移位查询条码
        DCDBHelper.getInstants(getContext(), mApp).addOp("473");
        api().stock().queryGoodsStockSpec(mWarehouseId, barcode, false, true).done(spec -> {
            if (spec == null || spec.size()==0){
                return;
            }
            // Recorded only once the query has returned at least one spec.
            DCDBHelper.getInstants(getContext(), mApp).addOp("445");
            //有多个商品
            if (spec.size() != 1) {
                // Each spec is copied into a GoodsInfo for the product-choice dialog, which
                // reports back only a spec id.
                List<GoodsInfo> parList = StreamSupport.stream(spec).map(goodsStockSpec -> {
                    GoodsInfo goodsInfo = new GoodsInfo();
                    BeanUtils.copy(goodsStockSpec,goodsInfo);
                    return goodsInfo;
                }).collect(Collectors.toList());

                multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this, mGoodsShowMask, mGoodsShowImage,parList, null);
                multiProductDialog.setOnClickListener(specId -> {
                    GoodsStockSpec par;
                    // The id is matched against the original query result. The first spec with
                    // that id wins, and no match gives null, which solveScanResult ignores.
                    par = StreamSupport.stream(spec).filter(goodsStockSpec -> goodsStockSpec.getSpecId() == specId).findFirst().orElse(null);
                    solveScanResult(barcode, signWrong,par);
                });
                multiProductDialog.show();
            }else{
                GoodsStockSpec par;
                par = spec.get(0);
                solveScanResult(barcode, signWrong,par);
            }
        });
    }

    /**
     * Replaces all per-goods state with the chosen spec and redraws the page. The steps run in
     * this order because setGoodsInfo reads mCurrentBarcode and mGoodsStockSpec, and the adapter
     * needs mPositionStockList.
     */
    private void solveScanResult(String barcode, boolean signWrong, GoodsStockSpec parStockSpec) {
        if(parStockSpec == null) {
            return;
        }

        mCurrentBarcode = barcode;
        mGoodsStockSpec = new QuickMoveGoodsStockSpecVo();
        BeanUtils.copy(parStockSpec, mGoodsStockSpec);
        setGoodsInfo();
        tvTotalStock.setText(String.valueOf(parStockSpec.getStockNum()));
        // A spec without details gives an empty list, so the adapter and onSubmitClick still have
        // a list to read.
        if (mGoodsStockSpec.getDetails() == null) {
            mPositionStockList = new ArrayList<>();
        } else {
            // Each detail gets a new QuickMoveGoodsPositionStockVo, so the rows are separate
            // objects from the spec's details.
            mPositionStockList = BeanUtils.copyList(mGoodsStockSpec.getDetails(),
                    goodsPositionStock -> new QuickMoveGoodsPositionStockVo());
        }

        setBatchAndExpireFlag(mApp, mAdapter);

        // The new adapter takes the inherited flag, which decides whether its rows show the batch
        // column, the expiry column, both or neither.
        mAdapter = new QuickMoveStockListAdapter(mPositionStockList, getContext(),flag);
        lvStock.setAdapter(mAdapter);
        btnSubmit.setVisibility(View.VISIBLE);

        // Only barcodes typed into the input dialog arrive with signWrong set, so scanned barcodes
        // are never registered here.
        if (signWrong) {
            signWrongBarcode(barcode, parStockSpec.getSpecId());
        }
    }

    /**
     * Reports the barcode as belonging to the chosen spec. The call is not waited on, and its
     * result is not handled here.
     */
    private void signWrongBarcode(String barcode, int parSpecId) {
        WrongBarcode wrongBarcode = new WrongBarcode();
        wrongBarcode.setBarcode(barcode);
        wrongBarcode.setSpecId(parSpecId);
        api().pick().registerWrongBarcode(mApp.getWarehouseId(), 20, wrongBarcode);
    }

    /**
     * Lets the user type a barcode. While the dialog is up, mBuilder is non-null and scanner
     * broadcasts are dropped; dismissing the dialog clears mBuilder. Typed text is not trimmed and
     * is looked up with signWrong true, and empty text does nothing.
     */
    private void showInputDialog() {
        final EditText editText = new EditText(getActivity());
        editText.setHint(getStringRes(R.string.scan_f_please_input_barcode));
        editText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.edit_text_hint_color));
        mBuilder = new AlertDialog.Builder(getActivity());

        mBuilder.setTitle(getStringRes(R.string.scan_f_input_barcode))
                .setView(editText)
                .setPositiveButton(getStringRes(R.string.confirm), (dialog, which) -> {
                    if(!TextUtils.isEmpty(editText.getText())) {
                        String barcode = String.valueOf(editText.getText());
                        onScanBarcode(barcode, true);
                    }
                })
                .setOnDismissListener(dialog -> mBuilder = null)
                .show();
    }

    /**
     * Needs a non-null mGoodsStockSpec, which both callers ensure. The goods line is built from
     * the display mask. The image setting is reread each time, so the image is loaded and shown
     * only while that setting is on.
     */
    private void setGoodsInfo() {
        tvGoodsName.setText(GoodsInfoUtils.getInfo(mGoodsShowMask, mGoodsStockSpec.getGoodsName(),
                mGoodsStockSpec.getShortName(), mGoodsStockSpec.getGoodsNo(), mGoodsStockSpec.getSpecNo(),
                mGoodsStockSpec.getSpecName(), mGoodsStockSpec.getSpecCode(), mCurrentBarcode));
        setBatchAndExpireFlag(mApp, mAdapter);

        mGoodsShowImage = mApp.getBoolean("show_image", true);
        if (mGoodsShowImage){
            ImageUtils.load(getContext(),mGoodsStockSpec.getImgUrl(),ivGoods,QuickMoveFragment.this,null);
            ivGoods.setVisibility(View.VISIBLE);
        }else{
            ivGoods.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        if(mGoodsStockSpec == null) {
            return false;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Looks the last barcode up again each time the page resumes. It goes through the public
     * overload, so the same dialog guards apply and the barcode is never marked wrong. Before the
     * first successful scan it does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(mCurrentBarcode == null) {
            return;
        }

        onScanBarcode(mCurrentBarcode);
    }
}
