/*
 * Lets a user look up a product spec by scanned or typed barcode, list its stock per position, and
 * forward the chosen positions to MovePositionFragment. A scan or a dialog entry calls
 * queryStockSpec, whose result fills mStockSpecInfo, mPositionList and a new QuickMoveAdapter, and
 * reveals the submit button. Submit gathers the qualifying checked rows into mMovePositionList,
 * stores that list on mStockSpecInfo and replaces this fragment. currentBarcode is kept so
 * onResume can repeat the lookup. While the input dialog is open the builder field is non-null,
 * and scanner broadcasts are ignored.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.WrongBarcode;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.QuickMoveAdapter;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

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
     * Operation code handed to every new QuickMoveAdapter.
     */
    public static final int OPERATETYPE = 3;
    @ViewById(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @ViewById(R.id.tv_total_stock)
    TextView mTvTotalStock;
    @ViewById(R.id.lv_stock_detail_list)
    ListView mListView;
    @ViewById(R.id.bt_submit)
    Button mBtSubmit;
    @ViewById(R.id.goods_img)
    ImageView mGoodsImage;

    /**
     * Read from the "showImage" setting with default true, and decides whether the goods image
     * view is shown.
     */
    boolean goodsShowImage;

    QuickMoveAdapter mAdapter;
    @App
    Erp3Application app;
    List<StockDetail> mPositionList;
    /**
     * Read once in onInitUI and sent with every stock spec lookup.
     */
    private short warehouseId;
    /**
     * Barcode of the last successful lookup; it stays null until one succeeds, and onResume
     * repeats the lookup only when it is set.
     */
    String currentBarcode;

    /**
     * Non-null only while the barcode input dialog is showing: set in showInputDialog and cleared
     * on dismiss.
     */
    AlertDialog.Builder builder;
    @AfterViews
    void onInitUI() {

        // Without this the host never calls onCreateOptionsMenu, so the display-settings and
        // barcode-input items would not appear.
        setHasOptionsMenu(true);
        setTitle("快速移位");
        warehouseId = app.getWarehouseId();
        // 18 is the default mask when "goods_info" was never saved; the mask chooses which name
        // and code fields setGoodsInfo shows.
        goodsShowMask = app.getInt("goods_info", 18);
        mMovePositionList = new ArrayList<>();
        // Multiple choice lets getCheckedItemPositions in onSubmitClick report every checked row.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        goodsShowImage = app.getBoolean("showImage", true);
        if(goodsShowImage){
            mGoodsImage.setVisibility(View.VISIBLE);
        }else {
            mGoodsImage.setVisibility(View.GONE);
        }

    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
        // Item ids 1 and 2 are matched in onOptionsItemSelected, and SHOW_AS_ACTION_NEVER keeps
        // both in the overflow menu.
        MenuItem menuItem=menu.add(0, 1, 0, "货品显示");
        menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        MenuItem menuItem2=menu.add(0,2,0,"条码输入");
        menuItem2.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Request code 18 routes the settings result back to onGoodsShowSet.
        if(menuItem.getItemId()==1){
            GoodsShowSettingActivity_
                    .intent(this)
                    .showBatchExipre(true)
                    .showImage(true)
                    .startForResult(18);
        }

        if(menuItem.getItemId()==2){
            showInputDialog();
        }
        // Returns true for every item, including those inflated from menu_title, so each selection
        // counts as handled here.
        return true;
    }


    /**
     * Collects the rows chosen on submit; it is created in onInitUI and appended to on each
     * submit.
     */
    List<StockDetail> mMovePositionList;
    SparseBooleanArray checked;
   @Click(R.id.bt_submit)
   void onSubmitClick() {
       if (mMovePositionList == null) {
           mMovePositionList = new ArrayList<>();
       }
       // Keys are list positions, and an entry can be false for a row checked and then unchecked,
       // which is why checked.get(key) is tested below.
       checked = mListView.getCheckedItemPositions();
       int size = checked.size();
       for (int i = 0; i < size; i++) {
           int key = checked.keyAt(i);
           // The key indexes mPositionList, so the list shown must be the one from the last
           // lookup.
           StockDetail stockDetail = mPositionList.get(key);
           if (checked.get(key)) {
               // Positions with an id above 0 qualify unless stock is negative; id -4 only with stock
               // above 0; all other ids are left out even when checked.
               if ((stockDetail.getPositionId() > 0 && stockDetail.getStockNum() >= 0)||((stockDetail.getPositionId() == -4) && (stockDetail.getStockNum() > 0))) {
                   mMovePositionList.add(mPositionList.get(key));
               }
           }
       }
       // If no checked row passed the filter, the user is told to choose goods and nothing moves
       // on.
       if (mMovePositionList.size() < 1) {
           showAndSpeak("请选择货品。");
           return;
       }
       goFragment();
   }
    public void goFragment() {
        // The chosen positions travel inside mStockSpecInfo, together with currentBarcode, to
        // MovePositionFragment, which then replaces this fragment in the container.
        mStockSpecInfo.setMovePositionList(mMovePositionList);
        MovePositionFragment fragment = MovePositionFragment_
                .builder()
                .stockSpecInfo(mStockSpecInfo)
                .currentBarcode(currentBarcode)
                .build();
        getContainer().replaceFragment(fragment, "MovePositionFragment", null);
    }
    @OnActivityResult(18)
    void onGoodsShowSet() {
        // Re-reads the mask after the settings screen closes; the goods line is redrawn only once
        // a lookup has filled mStockSpecInfo, since setGoodsInfo reads it.
        goodsShowMask = app.getInt("goods_info", 18);
        if(mStockSpecInfo!=null) {
            setGoodsInfo();
        }
    }

    StockSpecInfo mStockSpecInfo;

   @ItemClick(R.id.lv_stock_detail_list)
   public void onItemClick(int position) {
       // A row toggles only when its position id is 0 or above, or -4, and its stock is not
       // negative. For example, id -4 with stock 0 toggles here, yet onSubmitClick still leaves it
       // out.
       if ((mPositionList.get(position).getPositionId() >= 0) || (mPositionList.get(position).getPositionId() == -4)) {
           if (mPositionList.get(position).getStockNum() >= 0) {
               // Flips the row's flag in place and asks the adapter to redraw.
               mPositionList.get(position).setFlag(!mPositionList.get(position).isFlag());
               mAdapter.notifyDataSetChanged();
           }
       }
   }


   @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // While the manual input dialog is open, scanner results are dropped so they cannot race
        // the typed barcode.
        if(builder!=null){
            return;
        }
        if (TextUtils.isEmpty(barcode)) {
            return;
        }

        // Scanned codes are trimmed and are never reported as wrong barcodes, unlike typed ones.
        onScanBarcode(barcode.trim(),false);
    }

    /**
     * signWrong is true only for barcodes typed in the dialog; after a successful lookup such a
     * barcode is registered against the returned spec id.
     */
    private void onScanBarcode(final String barcode,final boolean signWrong) {
        api().stock().queryStockSpec(warehouseId, barcode).done(sp -> {
            // currentBarcode and mStockSpecInfo must be set before setGoodsInfo, which reads both.
            currentBarcode=barcode;
            mStockSpecInfo = sp;
            setGoodsInfo();
            mTvTotalStock.setText(Integer.toString(sp.getStockNum()));
            mPositionList = sp.getDetails();
            setBatchAndExipreFlag(app,mAdapter);
            // Rebuilt over the new details list with the current flag and OPERATETYPE; the submit
            // button becomes visible only here, once a list exists.
            mAdapter = new QuickMoveAdapter(mPositionList,flag, OPERATETYPE);
            mListView.setAdapter(mAdapter);
            mBtSubmit.setVisibility(View.VISIBLE);


            if(signWrong){
                signWrongBarcode(barcode,sp.getSpecId());
            }
        });
    }

    private void signWrongBarcode(String barcode, int specId) {
        WrongBarcode wrongBarcode=new WrongBarcode();
        wrongBarcode.setBarcode(barcode);
        wrongBarcode.setSpecId(specId);
        // The warehouse id and the code 20 are sent with the barcode and spec id, and no done
        // callback is attached.
        api().pick().registerWrongBarcode(app.getWarehouseId(),20,wrongBarcode);
    }

    private void showInputDialog() {
        final EditText editText=new EditText(getActivity());
        editText.setHint("请输入条形码");
        editText.setHintTextColor(Color.parseColor("#FFAFB3AF"));
        builder=new AlertDialog.Builder(getActivity());
        builder.setTitle("条形码输入").setView(editText).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Empty input is ignored; typed text is not trimmed and goes through the signWrong
                // path.
                if(!TextUtils.isEmpty(editText.getText())){//手动输入条码
                 onScanBarcode(String.valueOf(editText.getText()),true);
                }
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the builder on any dismissal, confirm or cancel, lets scanner
                // broadcasts through again.
                builder=null;
            }
        }).show();
    }

    private void setGoodsInfo() {
        mTvGoodsName.setText(GoodsInfoUtils.getInfo(goodsShowMask, mStockSpecInfo.getGoodsName(), mStockSpecInfo.getShortName(),
                mStockSpecInfo.getGoodsNo(), mStockSpecInfo.getSpecNo(),
                mStockSpecInfo.getSpecName(), mStockSpecInfo.getSpecCode(), currentBarcode));
        setBatchAndExipreFlag(app,mAdapter);
        // Re-read on each redraw, so a change made on the settings screen applies at once; the
        // image is loaded only when it is shown.
        goodsShowImage = app.getBoolean("showImage", true);
        if(goodsShowImage){
            ImageUtils.load(getContext(),mStockSpecInfo.getImgUrl(),mGoodsImage);
            mGoodsImage.setVisibility(View.VISIBLE);
        }else {
            mGoodsImage.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Before any successful lookup, false is returned without calling the base handler.
        if (mStockSpecInfo != null) {
            return super.onBackPressed();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
         // Repeats the last lookup on each resume so stock numbers are current; it goes through
         // the receiver entry point, so it is skipped while the dialog is open and never registers
         // a wrong barcode.
         if(currentBarcode==null) {
             return;
         }
         onScanBarcode(currentBarcode);
    }
}
