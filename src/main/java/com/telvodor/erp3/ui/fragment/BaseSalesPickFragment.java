/*
 * Drives a batch picking screen that walks through goodsDetailList one item at a time, with
 * currentGoodsIndex marking the current item and complete set once the index passes the end. Scan
 * broadcasts, the no-barcode button and the mark-lack dialog all first check noticeUnablePick and
 * then act on the current item. Success, lack and no-barcode picks are handed to the hooks
 * scanBarcodeSuccess, markGoodsLack and noBarcodePickGoods, which do nothing here. mGoodsShowMask,
 * read from app config, decides which goods fields are shown on screen and which are spoken. At
 * most one lack dialog exists at a time, held in markLackDialog until it is dismissed.
 */
package com.telvodor.erp3.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.common.Function;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.SoundPlayer;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

@EFragment(R.layout.fragment_sales_pick_or_sort)
public class BaseSalesPickFragment extends BaseGoodsFragment {
    /**
     * Config key that stores the scan-once checkbox state across sessions.
     */
    public static final String SALESBATCHPICKSCANONCE = "sales_batch_pick_scan_once";

    @App
    Erp3Application app;
    @ViewById(R.id.line_spec_name)
    LinearLayout lineSpecName;
    @ViewById(R.id.line_spec_no)
    LinearLayout lineSpecNo;
    @ViewById(R.id.line_spec_code)
    LinearLayout lineSpecCode;
    @ViewById(R.id.line_barcode)
    LinearLayout lineBarcode;
    @ViewById(R.id.bt_next)
    TextView nextButton;
    @ViewById(R.id.tv_position_no)
    TextView positionNoView;
    @ViewById(R.id.line_goods_name)
    LinearLayout lineGoodsName;
    @ViewById(R.id.tv_goods_name)
    TextView goodsNameView;
    @ViewById(R.id.pick_goods_list)
    ListView mPickList;
    @ViewById(R.id.tv_goods_num)
    TextView goodsNumView;
    @ViewById(R.id.tv_goods_sum)
    TextView goodsSumView;
    @ViewById(R.id.text_goods_num)
    TextView textNum;
    @ViewById(R.id.tv_spec_name)
    TextView mSpecName;
    @ViewById(R.id.tv_spec_no)
    TextView mSpecNo;
    @ViewById(R.id.tv_spec_code)
    TextView mSpecCode;
    @ViewById(R.id.tv_barcode)
    TextView mBarcode;
    @ViewById(R.id.line_goods_no)
    LinearLayout lineGoodsNo;
    @ViewById(R.id.tv_goods_no)
    TextView mGoodsNo;
    @ViewById(R.id.bt_lack_goods)
    TextView markLackGoods;
    @ViewById(R.id.tv_separate_pick_sort)
    TextView separatePickSortView;
    @ViewById(R.id.line1)
    LinearLayout lineInfo;
    @ViewById(R.id.chk_scan_once)
    CheckBox scanOnce;
    /**
     * Non-null only while a lack dialog is open, and while it is set scans are read as position
     * confirmations. It is cleared by the dismiss listener installed in markLackDialog(Function).
     */
    public Dialog markLackDialog;
    SoundPlayer sounds;
    /**
     * Points into goodsDetailList. Values at or beyond its size mean every item is done.
     */
    public int currentGoodsIndex = 0;
    public boolean complete = false;
    /**
     * Must be set before any scan or button handler runs, since every one of them reads its size.
     */
    List<PickGoodsData> goodsDetailList;
    /**
     * Receives each record built by addProgress.
     */
    List<StockoutPickProgress> lostProgressList;

    @AfterViews
    void onInitUI() {
        setTitle("批量拣货");
        setHasOptionsMenu(true);
        // Reloads the display mask from config, using the default when no value is stored.
        // onGoodsShowSet repeats this read after the settings screen returns.
        mGoodsShowMask = app.getInt("goods_info", 18);
        boolean scanCount = app.getBoolean(SALESBATCHPICKSCANONCE, false);
        // Restores the last saved checkbox state; onScanOnceChange writes later changes back under
        // the same key.
        scanOnce.setChecked(scanCount);
        sounds = SoundPlayer.getInstance(getActivity());
        lostProgressList = new ArrayList<>();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);

        // Item id 1 is the one handled in onOptionsItemSelected; it never shows as a toolbar
        // action.
        MenuItem picklistMenu =  menu.add(Menu.NONE, 1, Menu.NONE, "货品显示");
        picklistMenu.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Opens the goods display settings for a result, which is routed to
                // onGoodsShowSet.
                GoodsShowSettingActivity_.intent(BaseSalesPickFragment.this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                return true;
            default:
                // Other ids report unhandled so that other handlers can take them.
                return false;
        }
    }

    @CheckedChange(R.id.chk_scan_once)
    void onScanOnceChange(boolean checked) {
        app.putConfig(SALESBATCHPICKSCANONCE, checked);
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = app.getInt("goods_info", 18);
    }

    public void setGoodsName(PickGoodsData goodsData) {
        // The name line prefers the full name when its mask bit is set and the name is non-blank.
        // Otherwise, if the short-name bit is set, it shows the short name, falling back to the
        // full name when the short name is blank. If neither applies, the line is hidden.
        if ((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0 && StringUtils.isNotBlank(goodsData.getGoodsName())) {
            lineGoodsName.setVisibility(View.VISIBLE);
            goodsNameView.setText(String.valueOf(goodsData.getGoodsName()));
        } else if ((mGoodsShowMask & GoodsInfoUtils.MASK_SHORT_NAME) != 0) {
            if (StringUtils.isNotBlank(goodsData.getShortName())) {
                lineGoodsName.setVisibility(View.VISIBLE);
                goodsNameView.setText(String.valueOf(goodsData.getShortName()));
            } else {
                lineGoodsName.setVisibility(View.VISIBLE);
                goodsNameView.setText(String.valueOf(goodsData.getGoodsName()));
            }
        } else {
            lineGoodsName.setVisibility(View.GONE);
        }
        // Each remaining field line is shown only when its mask bit is set and the value is
        // non-blank; otherwise it is hidden, not left with stale text.
        if ((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NO) != 0 && StringUtils.isNotBlank(goodsData.getGoodsNo())) {
            lineGoodsNo.setVisibility(View.VISIBLE);
            mGoodsNo.setText(String.valueOf(goodsData.getGoodsNo()));
        } else {
            lineGoodsNo.setVisibility(View.GONE);
        }
        if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_NO) != 0 && StringUtils.isNotBlank(goodsData.getSpecNo())) {
            lineSpecNo.setVisibility(View.VISIBLE);
            mSpecNo.setText(String.valueOf(goodsData.getSpecNo()));
        } else {
            lineSpecNo.setVisibility(View.GONE);
        }
        if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_NAME) != 0 && StringUtils.isNotBlank(goodsData.getSpecName())) {
            lineSpecName.setVisibility(View.VISIBLE);
            mSpecName.setText(String.valueOf(goodsData.getSpecName()));
        } else {
            lineSpecName.setVisibility(View.GONE);
        }
        if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_CODE) != 0 && StringUtils.isNotBlank(goodsData.getSpecCode())) {
            lineSpecCode.setVisibility(View.VISIBLE);
            mSpecCode.setText(String.valueOf(goodsData.getSpecCode()));
        } else {
            lineSpecCode.setVisibility(View.GONE);
        }
        if ((mGoodsShowMask & GoodsInfoUtils.MASK_BARCODE) != 0 && StringUtils.isNotBlank(goodsData.getBarcode())) {
            lineBarcode.setVisibility(View.VISIBLE);
            mBarcode.setText(String.valueOf(goodsData.getBarcode()));
        } else {
            lineBarcode.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true, and marks the pick complete, only once the index has run past the list; it
     * returns false while items remain.
     */
    boolean showGoodsInfo() {
        if (currentGoodsIndex >= goodsDetailList.size()) {
            pickComplete();
            return true;
        }
        return false;
    }

    /**
     * Registered on resume and unregistered on pause, so scans arriving while the fragment is
     * paused are never handled.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") final String barcode) {
        // 已经完成了, 忽略扫描事件
        if (complete) {
            return;
        }
        // 若不可拣货, 忽略.(一般是没有待拣货商品)
        if (noticeUnablePick()) {
            return;
        }
        if (isDialogShown()) {
            return;
        }
        if (currentGoodsIndex >= goodsDetailList.size()) {
            pickComplete();
            return;
        }
        // While the lack dialog is open, the scan must equal the current item's position number,
        // compared ignoring case. A match confirms the lack and closes the dialog; any other scan
        // is rejected.
        if (markLackDialog != null) {
            String positionNo = goodsDetailList.get(currentGoodsIndex).getPositionData().getPositionNo();
            if (!barcode.equalsIgnoreCase(positionNo)) {
                showAndSpeak("货位错误。");
            } else {
                markGoodsLack();
                markLackDialog.dismiss();
            }
            return;
        }

        final PickGoodsData goodsData = goodsDetailList.get(currentGoodsIndex);
        // A direct barcode match, ignoring surrounding spaces on the stored barcode and ignoring
        // case, succeeds without a server call.
        if (goodsData.getBarcode().trim().equalsIgnoreCase(barcode)) {
            scanBarcodeSuccess();
            return;
        }
        // Taken before the asynchronous lookup so that the result is checked against the item that
        // was current at scan time.
        final int currentSpecId = goodsData.getSpecId();

        api().base().scanGoodsSpecs(barcode).done(result -> {
            // 若条码与当前货品不同
            if (result.isEmpty() || result.get(0).getSpecId() != currentSpecId) {
                showAndSpeak("货品错误");
                return;
            }

            scanBarcodeSuccess();
        });


    }

    @Click(R.id.bt_lack_goods)
    void onMarkLackButtonClicked() {
        markLackGoodsDialog(false);
    }


    @Click(R.id.bt_no_barcode)
    void onNoBarcodePickButtonClick() {
        if (noticeUnablePick()) {
            return;
        }
        // Asks for confirmation first, and noBarcodePickGoods runs only on the positive button.
        alert(builder ->
                builder
                        .setMessage("是否确定已拣?").setCancelable(false)
                        .setPositiveButton("确定", (dialog, which) -> {
                            noBarcodePickGoods();
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.cancel();
                        }).show()
        );
    }

    /**
     * The flag only decides whether the contain-current-goods checkbox is visible. That checkbox's
     * state is saved to config as soon as it changes and restored each time the dialog opens.
     */
    public void markLackGoodsDialog(boolean isContainInCurrentTask) {
        if (noticeUnablePick()) {
            return;
        }
        markLackDialog(builder -> {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_elecpick_nobarcode_lack, null);
            view.findViewById(R.id.bt_no_barcode).setVisibility(View.GONE);
            final CheckBox containCurrentLack = (CheckBox) view.findViewById(R.id.ck_contain_current_goods);
            containCurrentLack.setOnCheckedChangeListener((buttonView, isChecked) -> {
                app.putConfig("pick_mark_current_lack", containCurrentLack.isChecked());
            });
            containCurrentLack.setVisibility(
                    isContainInCurrentTask ? View.VISIBLE : View.GONE);

            boolean containInTask = app.getBoolean("pick_mark_current_lack", false);
            containCurrentLack.setChecked(containInTask);


            // This local dialog shadows the field. The cancel button acts on it directly, while
            // the lack button closes the field, which markLackDialog(Function) sets to this same
            // dialog.
            final AlertDialog markLackDialog = builder.setCancelable(false).create();
            // Reads the current item, so noticeUnablePick above must have confirmed the index is
            // in range.
            PickGoodsData goodsData = goodsDetailList.get(currentGoodsIndex);
            markLackDialog.setView(view);
            String goods_info = GoodsInfoUtils.getInfo(mGoodsShowMask,
                    goodsData.getGoodsName(),
                    goodsData.getShortName(),
                    goodsData.getGoodsNo(),
                    goodsData.getSpecNo(),
                    goodsData.getSpecName(),
                    goodsData.getSpecCode(),
                    goodsData.getBarcode()
            );
            ((TextView) view.findViewById(R.id.tv_goods_info)).setText(new StringBuilder().
                    append("货品").append(" ").append(goods_info).toString());

            view.findViewById(R.id.bt_cancel).setOnClickListener((v) -> {
                markLackDialog.cancel();
            });

            view.findViewById(R.id.bt_lack_goods).setOnClickListener((v) -> {
                markGoodsLack();
                BaseSalesPickFragment.this.markLackDialog.dismiss();
            });

            markLackDialog.show();
            return markLackDialog;
        });

    }



    /**
     * Only sets the flag, after which scans and button actions are ignored and back press is no
     * longer intercepted.
     */
    public void pickComplete() {
        complete = true;
    }

    /**
     * Returns true when picking cannot continue, either because it is already complete or because
     * the index has passed the list. The second case also marks the pick complete.
     */
    public boolean noticeUnablePick() {
        if (complete) {
            return true;
        }
        if (currentGoodsIndex >= goodsDetailList.size()) {
            pickComplete();
            return true;
        }
        return false;
    }

    /**
     * Builds a record from the current item's spec, defect flag, position id and position pick
     * number, then appends it to lostProgressList. The index must be in range.
     */
    public StockoutPickProgress addProgress() {
        PickGoodsData pickGoods = goodsDetailList.get(currentGoodsIndex);
        StockoutPickProgress progress = new StockoutPickProgress();
        progress.setSpecId(pickGoods.getSpecId());
        progress.setDefect(pickGoods.getDefect());
        progress.setPositionId(pickGoods.getPositionData().getPositionId());
        progress.setNum(pickGoods.getPositionData().getPickNum());
        lostProgressList.add(progress);
        return progress;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller when nothing has been picked yet or
        // picking is finished.
        if (currentGoodsIndex == 0
                || complete)
            return false;
        // An open dialog consumes back without asking to exit.
        if (isDialogShown()) return true;

        alert("确认退出拣货？", true, confirmed -> {
            if (confirmed) {
                FragmentContainerActivity containerActivity = getContainer();
                // With no container the confirmation does nothing, and the fragment stays.
                if (containerActivity == null) return;
                containerActivity.popupFragment();
            }
        });
        return true;
    }

    /**
     * Empty here; it is called by both the lack-dialog button and the position-confirming scan.
     */
    void markGoodsLack() {

    }

    /**
     * Empty here; it is called on a direct barcode match or a server-confirmed spec match.
     */
    public void scanBarcodeSuccess() {

    }

    /**
     * Empty here; it is called after the no-barcode confirmation.
     */
    public void noBarcodePickGoods() {
    }

    protected Promise<AlertDialog, Object, Double> markLackDialog(
            Function<AlertDialog.Builder, AlertDialog> builderFun) {

        // Returns null without building anything if a lack dialog is already open, so a second
        // request shows no second dialog.
        if (markLackDialog != null) return null;

        // The builder function must create and return the dialog. The dismiss listener is attached
        // only afterwards, replacing any listener set on it before.
        markLackDialog = builderFun.apply(new AlertDialog.Builder(getActivity()));
        Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        // Cancel also ends in dismiss, so the promise resolves and the field is cleared however
        // the dialog closes.
        markLackDialog.setOnDismissListener((dialog) -> {
            deferred.resolve((AlertDialog) markLackDialog);
            markLackDialog = null;
        });
        return deferred.promise();
    }

    public List<PickGoodsData> setPositionSortNo(List<PickGoodsData> goodsDetailList) {
        for (PickGoodsData goodsData : goodsDetailList) {
            // Positions with a negative id get the fixed sort key "zzz". The list is changed in
            // place and the same list is returned.
            if (goodsData.getPositionData().getPositionId() < 0) {
                goodsData.getPositionData().setSortNo("zzz");
            }
        }
        return goodsDetailList;
    }

    public void speakInfo(PickGoodsData goodsData, String info) {
        String goods_info = GoodsInfoUtils.getInfo(mGoodsShowMask,
                goodsData.getGoodsName(),
                goodsData.getShortName(),
                goodsData.getGoodsNo(),
                goodsData.getSpecNo(),
                goodsData.getSpecName(),
                goodsData.getSpecCode(),
                goodsData.getBarcode()
        );
        StringBuffer message = new StringBuffer();
        // With the speak-goods-name option on, the message is the goods info, a comma and then
        // info; otherwise it is info alone.
        if (app.getBoolean("pick_speak_goods_name", false)) {
            message.append(goods_info).append("，").append(info);
        } else {
            message.append(info);
        }
        showAndSpeak(message.toString());
    }

}
