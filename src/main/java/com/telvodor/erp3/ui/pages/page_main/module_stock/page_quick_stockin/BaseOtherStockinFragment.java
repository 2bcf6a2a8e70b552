/*
 * Drives a quick stock-in screen in which scans build a list of goods rows, optionally tied to
 * storage positions, before the rows are submitted. Scan broadcasts and typed barcodes enter
 * through onScanBarcode, which either resolves a position or passes the barcode to a local row
 * match or a server lookup. checkScanGoods then adds a new row or increases the focused row of the
 * same spec. stockinGoodsList is shared with the adapter, and currentPosition, uniqueNoSet,
 * mOneToOneBarcodeSet and each row's focus flag are shared by all these paths. Rows of one spec
 * are kept next to each other, which the focus search and the kind count rely on.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stock.StockGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateTimePickDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.BatchSelectVmDialogActivity;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.DateUtils;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.Logger;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.SoundPlayer;
import com.telvodor.erp3.utils.UniqueNoSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_other_stockin)
public class  BaseOtherStockinFragment extends BaseGoodsFragment implements OtherStockinAdapter.ChangeDateListener {
    /**
     * Holds the latest picker shown when a barcode matches more than one spec; each such lookup
     * replaces it.
     */
    private ABarcodeMultiProductDialog multiProductDialog;

    public static final String TAG = "BaseOtherStockinFragment：";
    /**
     * Warehouse passed to the position lookup and to smartScanForStockinEx; addGoods uses
     * app.getWarehouseId() instead.
     */
    @FragmentArg
    public short stockinWarehouse;
    /**
     * A value of 0 selects position mode: the position line is shown, rows are keyed by spec plus
     * position, and unmatched barcodes go to addGoods. Any other value keys rows by spec alone and
     * sends unmatched barcodes to getDefaultPosition.
     */
    @FragmentArg
    public int stockinZone;
    @FragmentArg
    public String orderRemark;
    @App
    public Erp3Application app;
    @ViewById(R.id.goods_count)
    public TextView goodsCount;
    @ViewById(R.id.num_count)
    public TextView numCount;
    @ViewById(R.id.pos_line)
    public LinearLayout linePos;
    @ViewById(R.id.stock_in_position_edit)
    public ClearEditView positionEdit;
    @ViewById(R.id.rb_scanPos)
    public RadioButton rbScanPos;
    @ViewById(R.id.rb_scanGoods)
    public RadioButton rbScanGoods;
    @ViewById(R.id.rv_goods_list)
    public RecyclerView rvGoodsList;
    @ViewById(R.id.empty_view)
    public TextView mEmptyView;

    /**
     * Registry of scanned unique numbers for each spec across all rows. Its add method returns a
     * non-null message when a number is refused, and callers speak that message and stop. Each row
     * also keeps its own uppercase copies of its numbers so that deleting or clearing the row can
     * release them here.
     */
    public UniqueNoSet uniqueNoSet = new UniqueNoSet();
    /**
     * Row whose batch is being chosen. changeBatch sets it and onAddGiftResult writes the picked
     * batch into it.
     */
    OtherStockinAdapter.StockinGoodsInfo mCurrentGoods;
    /**
     * Barcodes the server resolved to exactly one spec. Only these barcodes are matched against
     * local rows by text; a barcode that matched several specs always goes back to the server so
     * the user can pick again.
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>();
    public OtherStockinAdapter mAdapter;
    /**
     * The same list instance is given to the adapter, so changing it and then calling
     * notifyDataSetChanged redraws the rows.
     */
    public List<OtherStockinAdapter.StockinGoodsInfo> stockinGoodsList;
    /**
     * An empty PositionInfo means no position is chosen. A position scan replaces it, clearing the
     * position field resets it, and getDefaultPosition fills it in place.
     */
    public PositionInfo currentPosition;
    public SoundPlayer sounds;

    @AfterViews
    public void onInitUI() {
        this.setHasOptionsMenu(true);

        rbScanPos.setChecked(true);
        stockinGoodsList = new ArrayList<>();
        // The display mask and the expiry and batch flags come from app settings. onGoodsShowSet
        // rereads the same keys after the settings screen returns.
        mGoodsShowMask = app.getInt("goods_info", 18);
        mAdapter = new OtherStockinAdapter(stockinGoodsList, mGoodsShowMask);
        mAdapter.setShowExpireAndBatch(app.getBoolean("expire_key", false), app.getBoolean("batch_key", false));
        rvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGoodsList.setAdapter(mAdapter);
        mAdapter.setChangeDateListener(this);
        // Shows zero kinds and zero total while the list is still empty.
        setNumInfo();
        setAdapterListener();

        mAdapter.setDeleteItemLister(this::onDeleteItem);

        // The position line is hidden unless stockinZone is 0. onScanBarcode checks its visibility
        // to decide whether a scan can be a position.
        linePos.setVisibility(View.GONE);
        currentPosition = new PositionInfo();
        if (stockinZone == 0) {
            Logger.log(TAG + "分布其他入库(需扫描货位)");
            linePos.setVisibility(View.VISIBLE);
        }

        sounds = SoundPlayer.getInstance(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is added at runtime next to the inflated submit menu and opens the goods
        // display settings.
        inflater.inflate(R.menu.menu_submit, menu);
        menu.add(0, 1, 0, getStringRes((R.string.goods_f_goods_display))).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The boolean from showSubmitDialog is ignored here.
        if (item.getItemId() == R.id.action_done) {
            showSubmitDialog();
        }

        // Asks the settings screen to offer batch and expiry options; the result returns to
        // onGoodsShowSet.
        if (item.getItemId() == 1) {
            GoodsShowSettingActivity_.intent(this).
                    showBatchExpire(true).
                    startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }

        if(item.getItemId() == 2) {
            showInputDialog();
        }

        // Returning false in every case lets normal menu processing continue.
        return false;
    }

    /**
     * Typed barcodes go through onScanBarcode, so they face the same busy and open-dialog checks
     * as hardware scans.
     */
    private void showInputDialog() {
        final EditText inputBarcode = new EditText(getActivity());
        inputBarcode.setHint(getStringRes(R.string.scan_f_please_input_barcode));
        inputBarcode.setHintTextColor(ContextCompat.getColor(getContext(), R.color.edit_text_hint_color));

        new AlertDialog.Builder(getActivity())
                .setTitle(getStringRes(R.string.scan_f_input_barcode))
                .setView(inputBarcode)
                .setPositiveButton(getStringRes(R.string.confirm), (di, i) -> {
                    // An empty entry is dropped without a lookup.
                    if(!TextUtils.isEmpty(inputBarcode.getText())) {
                        onScanBarcode(String.valueOf(inputBarcode.getText()));
                    }
                })
                .setOnDismissListener(di -> {
                    ;
                })
                .show();
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    public void onGoodsShowSet() {
        mGoodsShowMask = app.getInt("goods_info", 18);
        // Guards against a result arriving before onInitUI has created the adapter.
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(mGoodsShowMask);
            mAdapter.setShowExpireAndBatch(app.getBoolean("expire_key", false), app.getBoolean("batch_key", false));
        }
    }

    /**
     * The receiver is registered only between onResume and onPause, so scans arrive only while the
     * screen is in the foreground.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    public void onScanBarcode(@Receiver.Extra("value") String value) {
        // Scans are dropped while a request is pending or a dialog is open, so rapid scans cannot
        // start overlapping lookups or act behind a picker.
        if (ErpServiceClient.hasPendingRequest()) {
            return;
        }

        if (isDialogShown() == true) {
            return;
        }

        // Position mode needs both the visible position line and the position radio checked. After
        // a successful lookup the radio switches to goods, so the next scan adds goods at that
        // position.
        if (linePos.getVisibility() == View.VISIBLE && rbScanPos.isChecked()) {
            showNetworkRequestDialog(true);
            api().base().getPositionByNo(stockinWarehouse, value).done(positionInfo -> {
                showNetworkRequestDialog(false);
                currentPosition = positionInfo;
                positionEdit.setText(currentPosition.getPositionNo());
                rbScanGoods.setChecked(true);
            });
            return;
        }

        if (stockinZone == 0) {
            checkScanPositionGoods(value);
        } else {
            // A local match needs the barcode in mOneToOneBarcodeSet and a row barcode equal to
            // it, ignoring case and outer spaces.
            OtherStockinAdapter.StockinGoodsInfo localGoods = StreamSupport.stream(stockinGoodsList).filter(g -> {
                return mOneToOneBarcodeSet.contains(value) && g.getBarcode().trim().equalsIgnoreCase(value.trim());
            }).findFirst().orElse(null);
            if (localGoods == null) {
                // A fresh object is needed because getDefaultPosition writes the server's default
                // position into currentPosition in place.
                currentPosition = new PositionInfo();
                getDefaultPosition(value.trim());
            } else {
                Logger.log((TAG + "匹配本地货品条码成功：" + value));
                // The quantity goes to the focused row of that spec, which may be a split date row
                // rather than localGoods itself.
                onScanGoodsBarcode(stockinGoodsList.get(getHasFocusLineGoods(localGoods.getSpecId())));
            }
        }
    }

    private void onScanGoodsBarcode(OtherStockinAdapter.StockinGoodsInfo goods) {
        // A plain barcode adds 1 only to rows without box numbers; rows filled by box scans refuse
        // it.
        if (goods.getGoodsPackNoMap() == null || goods.getGoodsPackNoMap().size() == 0) {
            goods.setNum(goods.getNum() + 1);
            sounds.play(SoundPlayer.SOUND_NORMAL);
            // In position mode the row is stamped again with the current position.
            if(stockinZone == 0 && currentPosition != null) {
                goods.setPositionId(currentPosition.getRecId());
                goods.setPositionNo(currentPosition.getPositionNo());
            }
            refreshGoodsInfo(goods);
        } else {
            showAndSpeak("已扫过箱码,不可再扫货品条码");
        }
    }

    // 获取焦点行货品的索引
    private int getHasFocusLineGoods(int specId) {
        // Finds the first row with the spec (and, when stockinZone is 0, the current position),
        // then walks the adjacent run of matching rows and keeps the last one flagged as focused,
        // or the first of the run if none is. Example: specs [A, B, B*, B] with the star on the
        // focused row and spec B give i=1, and j finds focus at 2, so 2 is returned. If no row
        // matches, index 0 is used. The chosen row also becomes the only focused row.
        int firstSetFocus = 0;
        int len = stockinGoodsList.size();
        for (int i = 0; i < len; i++) {
            if (specId == stockinGoodsList.get(i).getSpecId() &&
                    (stockinZone != 0 || currentPosition.getRecId() == stockinGoodsList.get(i).getPositionId())) {
                firstSetFocus = i;
                for (int j = i; j < len; j++) {
                    if (specId == stockinGoodsList.get(j).getSpecId() &&
                            (stockinZone != 0 || currentPosition.getRecId() == stockinGoodsList.get(j).getPositionId())) {
                        if (stockinGoodsList.get(j).isHasFocus()) {
                            firstSetFocus = j;
                        }
                    } else {
                        break;
                    }
                }
                break;
            }
        }
        setFocusLine(firstSetFocus);
        return firstSetFocus;
    }

    // 设置某一行获得焦点
    private void setFocusLine(int focusLines) {
        // Clears every flag and then sets one, so exactly one row is focused afterwards. The index
        // must be inside the list.
        StreamSupport.stream(stockinGoodsList).forEach(g -> g.setHasFocus(false));
        stockinGoodsList.get(focusLines).setHasFocus(true);
    }

    @AfterTextChange(R.id.stock_in_position_edit)
    public void afterTextChange() {
        // Once the field is emptied, later goods scans stop using the previous position.
        if (TextUtils.isEmpty(positionEdit.getText())) {
            currentPosition = new PositionInfo();
        }
    }

    public void onDeleteItem(int postion) {
        alert(builder -> {
            return builder.setMessage(getStringRes(R.string.goods_f_confirm_delete_this_goods))
                    .setPositiveButton(getStringRes(R.string.confirm), (di, which) -> deleteGoods(postion))
                    .setNegativeButton(getStringRes(R.string.cancel), null)
                    .show();
        });
    }

    public void deleteGoods(int position) {
        OtherStockinAdapter.StockinGoodsInfo goods = stockinGoodsList.get(position);
        // Only the unique numbers held by the removed rows are released. Other rows of this spec
        // keep theirs.
        Logger.log(TAG + "删除货品：" + goods.getBarcode());
        // Removes every row sharing both the spec and the position id of the tapped row, not just
        // that line. It walks backwards so each removal leaves the indexes still to be visited
        // unchanged. Example: rows 2 and 3 hold the same spec at the same position, so tapping row
        // 2 removes both.
        int specId = goods.getSpecId();
        int id = goods.getPositionId();
        for (int i = stockinGoodsList.size() - 1; i >= 0; i--) {
            if (stockinGoodsList.get(i).getSpecId() == specId &&
                    stockinGoodsList.get(i).getPositionId() == id) {
                OtherStockinAdapter.StockinGoodsInfo removedGoods = stockinGoodsList.remove(i);
                if (uniqueNoSet.getUniqueNoMap().get(specId) != null) {
                    for (String uniqueNO : removedGoods.getUniqueNoSet()) {
                        uniqueNoSet.getUniqueNoMap().get(specId).remove(uniqueNO);
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();

        // The empty view comes back with the last row; checkScanGoods hides it again when a row is
        // added.
        if (stockinGoodsList.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        setNumInfo();
    }

    /**
     * Returns true when submission must not go on: a dialog is open, a request is pending (with a
     * message), or the list is empty. False means the caller may proceed.
     */
    public boolean showSubmitDialog() {
        if (isDialogShown() == true) {
            return true;
        }

        if (ErpServiceClient.hasPendingRequest() == true) {
            showMessage(getStringRes(R.string.net_busying));
            return true;
        }

        if (stockinGoodsList.size() == 0) {
            return true;
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key other than menu is passed on. The menu key is consumed in both modes, but it
        // swaps between position scanning and goods scanning only when stockinZone is 0.
        if (keyCode != KeyEvent.KEYCODE_MENU) {
            return false;
        }
        if (stockinZone == 0) {
            boolean checked = rbScanGoods.isChecked();
            rbScanPos.setChecked(checked);
            rbScanGoods.setChecked(!checked);
        }
        return true;
    }

    public void setAdapterListener() {
        mAdapter.setModifyListener((position, value) -> {
            // A stale index just redraws the list.
            if (position >= stockinGoodsList.size()) {
                mAdapter.notifyDataSetChanged();
                return;
            }
            OtherStockinAdapter.StockinGoodsInfo goods = stockinGoodsList.get(position);
            // Emptying the field zeroes the row and releases its unique numbers from the shared
            // registry. It also clears the row's own unique and box numbers, so the row can be
            // filled again by any kind of scan.
            if (TextUtils.isEmpty(value)) {
                goods.setNum(0);
                Set<String> mUniqueSet = goods.getUniqueNoSet();
                if (mUniqueSet.size() != 0 && uniqueNoSet.getUniqueNoMap().get(goods.getSpecId()) != null) {
                    for (String uniqueNO : mUniqueSet) {
                        if (uniqueNoSet.getUniqueNoMap().get(goods.getSpecId()).contains(uniqueNO)) {
                            uniqueNoSet.getUniqueNoMap().get(goods.getSpecId()).remove(uniqueNO);
                        }
                    }
                }
                goods.getUniqueNoSet().clear();
                stockinGoodsList.get(position).getGoodsPackNoMap().clear();
                setNumInfo();
            } else {
                // A typed quantity leaves any recorded unique or box numbers in place.
                goods.setNum(Integer.parseInt(value));
                setNumInfo();
            }
        });

        // 添加生产日期
        mAdapter.setAddExpireDateListener((position) -> {
            // Splits a row for another date: the copy is inserted just after the source with the
            // same spec and position but zero quantity, its own empty box and unique collections,
            // placeholder dates and no batch. It takes the focus, so the next matching scan fills
            // it.
            OtherStockinAdapter.StockinGoodsInfo propItem = new OtherStockinAdapter.StockinGoodsInfo();
            BeanUtils.copy(stockinGoodsList.get(position), propItem);
            propItem.setNum(0);
            propItem.setGoodsPackNoMap(new HashMap<>());
            propItem.setUniqueNoSet(new HashSet<>());
            propItem.setExpireDate("0000-00-00");
            propItem.setProduceDate("0000-00-00");

            propItem.setBatchNo("");
            propItem.setBatchId(0);

            stockinGoodsList.add(position + 1, propItem);
            setFocusLine(position + 1);
            mAdapter.notifyDataSetChanged();
            rvGoodsList.scrollToPosition(position + 1);
        });

        mAdapter.setChangeBatchInfoListener(this::changeBatch);
    }

    private void changeBatch(int position) {
        // The row is remembered because the batch picker's result arrives later with request code
        // 52.
        mCurrentGoods = stockinGoodsList.get(position);
        Intent batchSelect = new Intent(getContext(), BatchSelectVmDialogActivity.class);
        batchSelect.putExtra("specId", mCurrentGoods.getSpecId());
        startActivityForResult(batchSelect, 52);
    }

    @OnActivityResult(52)
    public void onAddGiftResult(int resultCode,
                                @OnActivityResult.Extra("batchNo") String batchNo,
                                @OnActivityResult.Extra("batchId") int batchId) {
        // Cancelling the picker leaves the batch unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        mCurrentGoods.setBatchId(batchId);
        mCurrentGoods.setBatchNo(batchNo);
        mAdapter.notifyDataSetChanged();
    }

    public void addGoods(String barcode) {
        showNetworkRequestDialog(true);
        // Looks up the barcode in the app's warehouse. An empty result only closes the progress
        // dialog. When several specs match, the user picks one and the barcode is not recorded as
        // one-to-one, so later scans of it return to the server.
        api().stock().smartScanForStockin(app.getWarehouseId(), barcode).done(smartGoodsList -> {
            showNetworkRequestDialog(false);
            if (smartGoodsList == null || smartGoodsList.size() == 0) {
                return;
            }

            if (smartGoodsList.size() > 1) {
                multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this, mGoodsShowMask, app.getBoolean("show_image", true), smartGoodsList, null);
                multiProductDialog.setOnClickListener((goodsId) -> {
                    SmartGoodsInfo goods = StreamSupport.stream(smartGoodsList).filter(g -> g.getSpecId() == goodsId).findFirst().orElse(null);
                    checkScanGoods(goods, barcode);
                });
                multiProductDialog.show();
            } else {
                // A single match marks the barcode as one-to-one, so later scans can match local
                // rows by text.
                if (!mOneToOneBarcodeSet.contains(barcode)) {
                    mOneToOneBarcodeSet.add(barcode);
                }
                checkScanGoods(smartGoodsList.get(0), barcode);
            }
        });
    }

    public void checkScanGoods(SmartGoodsInfo goodsInfo, String barcode) {

        // Goods with a non-zero sn type are refused here with a spoken message.
        if (goodsInfo.getSnType() != 0) {
            showAndSpeak(getStringRes(R.string.stockin_f_stockin_sn_on_pc));
            return;
        }

        int num = 1;
        int specId = goodsInfo.getSpecId();
        byte scanType = goodsInfo.getScanType();

        OtherStockinAdapter.StockinGoodsInfo localGoods = null;

        // The existing row is searched by spec and position when stockinZone is 0, and by spec
        // only otherwise.
        if (stockinZone == 0) {
            localGoods = StreamSupport.stream(stockinGoodsList).
                    filter(g -> specId == g.getSpecId() && currentPosition.getRecId() == g.getPositionId()).findAny().orElse(null);
        } else {
            localGoods = StreamSupport.stream(stockinGoodsList).
                    filter(g -> g.getSpecId() == specId).findAny().orElse(null);
        }

        if (localGoods == null) {
            OtherStockinAdapter.StockinGoodsInfo purInGoods = new OtherStockinAdapter.StockinGoodsInfo();
            BeanUtils.copy(goodsInfo, purInGoods);
            // Sets the starting quantity by scan type: 2 registers the barcode as a unique number
            // (stopping on refusal) and counts 1, 4 counts getContainNum, and 1 counts
            // getContainNum after the box check and records box number to contained count. Other
            // types count 1.
            if (scanType == 2) {
                String msg = uniqueNoSet.add(specId, barcode);
                if (msg != null) {
                    showAndSpeak(msg);
                    return;
                } else {
                    purInGoods.getUniqueNoSet().add(barcode.toUpperCase());
                }
            } else if (scanType == 4) {
                num = goodsInfo.getContainNum();
            } else if (scanType == 1) {
                String boxNo = barcode.toUpperCase();
                num = goodsInfo.getContainNum();
                if (!checkGoodsPackNo(boxNo, purInGoods)) {
                    return;
                }
                purInGoods.getGoodsPackNoMap().put(boxNo, goodsInfo.getContainNum());
            }
            // Without a current position the row gets id 0 and a fixed placeholder label.
            if (currentPosition == null) {
                purInGoods.setPositionNo("无");
                purInGoods.setPositionId(0);
            } else {
                purInGoods.setPositionNo(currentPosition.getPositionNo());
                purInGoods.setPositionId(currentPosition.getRecId());
            }

            purInGoods.setNum(num);
            purInGoods.setRemark("");
            // Inserts after the last row of the same spec, or at the end, keeping each spec's rows
            // together. Example: [A at p1, B] plus A at p2 gives [A at p1, A at p2, B].
            int insertIndex = stockinGoodsList.size();
            for (int i = stockinGoodsList.size() - 1; i >= 0; i--) {
                if (stockinGoodsList.get(i).getSpecId() == specId) {
                    insertIndex = i + 1;
                    break;
                }
            }
            stockinGoodsList.add(insertIndex, purInGoods);
            setFocusLine(insertIndex);
            sounds.play(SoundPlayer.SOUND_NORMAL);
            Logger.log(TAG + "添加新货品：" + barcode + "\t数量：" + num);
            refreshGoodsInfo(purInGoods);
            mEmptyView.setVisibility(View.GONE);
        } else {
            // 要判断焦点行是否本地扫描货品
            OtherStockinAdapter.StockinGoodsInfo currentGoods = stockinGoodsList.get(getHasFocusLineGoods(localGoods.getSpecId()));
            // A box scan goes to the focused row of the spec, and the box must pass
            // checkGoodsPackNo before its contained count is added and its number recorded.
            if (scanType == 1) {
                String boxNo = barcode.toUpperCase();
                num = goodsInfo.getContainNum();
                if(checkGoodsPackNo(boxNo, currentGoods)) {
                    addGoodsNum(currentGoods, num);
                    currentGoods.getGoodsPackNoMap().put(boxNo, goodsInfo.getContainNum());
                }
            } else {
                // A row that already holds boxes refuses any non-box scan.
                if(currentGoods.getGoodsPackNoMap().size() != 0) {
                    showAndSpeak(getStringRes(R.string.goods_f_scan_boxno_cannot_scan_goodsbarcode));
                    return;
                }
                if (scanType == 2) {
                    String msg = uniqueNoSet.add(specId, barcode);
                    if (msg != null) {
                        showAndSpeak(msg);
                        return;
                    }
                    currentGoods.getUniqueNoSet().add(barcode.toUpperCase());
                }
                // Type 4 adds the contained count, for example +12 when getContainNum is 12; other
                // types add 1.
                addGoodsNum(currentGoods, scanType == 4 ? goodsInfo.getContainNum() : 1);
            }
        }
    }

    private void addGoodsNum(OtherStockinAdapter.StockinGoodsInfo currentGoods, int num) {
        currentGoods.setNum(currentGoods.getNum() + num);
        sounds.play(SoundPlayer.SOUND_NORMAL);
        refreshGoodsInfo(currentGoods);
    }

    private boolean checkGoodsPackNo(String boxNo, OtherStockinAdapter.StockinGoodsInfo currentGoods){
        // Refuses a box when the row already has a quantity from non-box scans or manual entry,
        // for example num 3 with no boxes. It also refuses an uppercase box number already
        // recorded on any row.
        if (currentGoods.getNum() > 0 && currentGoods.getGoodsPackNoMap().size() == 0) {
            showAndSpeak(getStringRes(R.string.goods_f_cannot_scan_box_after_num_fixed));
            return false;
        }

        if(StreamSupport.stream(stockinGoodsList).filter(goods -> goods.getGoodsPackNoMap().containsKey(boxNo)).count() != 0) {
            showAndSpeak(getStringRes(R.string.goods_f_box_no_repeat));
            return false;
        }
        return true;
    }

    private void getDefaultPosition(String barcode) {
        showNetworkRequestDialog(true);
        // Used when stockinZone is non-zero. The server returns goods with their default position,
        // which is copied into currentPosition in place before checkScanGoods, so the new row gets
        // that position.
        api().stock().smartScanForStockinEx(stockinWarehouse, barcode, false, stockinZone).done(providerGoodsInfos -> {
            showNetworkRequestDialog(false);
            if (providerGoodsInfos != null && providerGoodsInfos.size() != 0) {
                if (providerGoodsInfos.size() > 1) {
                    multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this, mGoodsShowMask, app.getBoolean("show_image", true), providerGoodsInfos, null);
                    multiProductDialog.setOnClickListener((goodsID) -> {
                        StockGoodsInfo goods = StreamSupport.stream(providerGoodsInfos).filter((e) -> e.getSpecId() == goodsID).findFirst().orElse(null);
                        SmartGoodsInfo supplierGoodsInfo = new SmartGoodsInfo();
                        BeanUtils.copy(goods, supplierGoodsInfo);
                        this.currentPosition.setRecId(goods.getPositionId());
                        this.currentPosition.setPositionNo(goods.getPositionNo());
                        checkScanGoods(supplierGoodsInfo, barcode);
                    });
                    multiProductDialog.show();
                } else {
                    if (!mOneToOneBarcodeSet.contains(barcode)) {
                        mOneToOneBarcodeSet.add(barcode);
                    }
                    SmartGoodsInfo supplierGoodsInfo = new SmartGoodsInfo();
                    BeanUtils.copy(providerGoodsInfos.get(0), supplierGoodsInfo);
                    this.currentPosition.setRecId(providerGoodsInfos.get(0).getPositionId());
                    this.currentPosition.setPositionNo(providerGoodsInfos.get(0).getPositionNo());
                    checkScanGoods(supplierGoodsInfo, barcode);
                }

            } else {
                // No match is reported aloud as an unknown goods error.
                showAndSpeak(getStringRes(R.string.goods_f_error_goods));
            }
        });
    }

    public void setNumInfo() {

        // Returns early if the views are not bound yet.
        if (goodsCount == null)
            return;

        int goodsKindCount = 0;
        int goodsTotalCount = 0;
        // Kinds are counted as spec changes between adjacent rows, which is only a true distinct
        // count because rows of a spec stay together. Example: specs [A, A, B] with quantities 2,
        // 3, 1 give 2 kinds and a total of 6.
        for (int i = 0; i < stockinGoodsList.size(); i++) {
            if (i == 0) {
                goodsKindCount = 1;
            } else {
                if (stockinGoodsList.get(i).getSpecId() != stockinGoodsList.get(i - 1).getSpecId()) {
                    goodsKindCount += 1;
                }
            }
            goodsTotalCount += stockinGoodsList.get(i).getNum();
        }
        goodsCount.setText(String.format(getStringRes(R.string.goods_f_kind_text), goodsKindCount));
        numCount.setText(String.format(getStringRes(R.string.goods_f_total_num_text), goodsTotalCount));
    }

    public void refreshGoodsInfo(OtherStockinAdapter.StockinGoodsInfo changeGoods) {
        setNumInfo();
        // Speaks the row's position number when it has one, so the user hears where to put the
        // goods.
        if (!TextUtils.isEmpty(changeGoods.getPositionNo())) {
            showAndSpeak(changeGoods.getPositionNo());
        }
        int index = stockinGoodsList.indexOf(changeGoods);
        mAdapter.notifyDataSetChanged();
        rvGoodsList.smoothScrollToPosition(index);
    }

    @Override
    public boolean onBackPressed() {
        // An empty list returns false and lets default back handling run. Otherwise a confirmation
        // showing the row count is displayed, and the key is consumed.
        if (this.stockinGoodsList.size() == 0)
            return false;

        alert(builder -> {
            return builder.setMessage(String.format(getStringRes(R.string.stock_out_f_ask_about_exit), stockinGoodsList.size()))
                    .setPositiveButton(getStringRes(R.string.confirm), (di, i) -> {
                        FragmentContainerActivity activity = getContainer();
                        if (activity != null) {
                            activity.popupFragment();
                        }
                    })
                    .setNegativeButton(getStringRes(R.string.cancel), null)
                    .show();
        });
        return true;
    }

    @Override
    public void changeDate(int position, int t) {
        showDateDialog(position, t);
    }

    public DateTimePickDialog dateTimePicKDialog;

    private void showDateDialog(int position, int t) {
        // Skips opening a second picker while one is showing. When t is 0 the production date is
        // edited, otherwise the expiry date, and the picker starts from that row value.
        if (dateTimePicKDialog == null || !dateTimePicKDialog.isShowing()) {
            dateTimePicKDialog = new DateTimePickDialog(getActivity(), t == 0 ? stockinGoodsList.get(position).getProduceDate() : stockinGoodsList.get(position).getExpireDate());
            dateTimePicKDialog.dateTimePicKDialog();
            dateTimePicKDialog.setOnDateListener((result) -> changeDateInfo(result, stockinGoodsList.get(position), t));
        }
    }

    public void changeDateInfo(String date, OtherStockinAdapter.StockinGoodsInfo modifyGoods, int t) {
        // Replaces the resource-defined year and month separators with dashes and removes the
        // trailing day marker, turning picker text into a dashed date. The other date is then
        // computed by DateUtils.dataCom from this date and the row's validity days, passing true
        // when starting from the production date and false when starting from the expiry date.
        String changeDate = date.replaceAll(getStringRes(R.string.datetime_change_regex_year_month), "-").replaceAll(getStringRes(R.string.datetime_change_regex_year_month_day), "");
        int validityDays = modifyGoods.getValidityDays();
        if (t == 0) {
            modifyGoods.setProduceDate(changeDate);
            modifyGoods.setExpireDate(DateUtils.dataCom(changeDate, validityDays, true));
        } else {
            modifyGoods.setExpireDate(changeDate);
            modifyGoods.setProduceDate(DateUtils.dataCom(changeDate, validityDays, false));
        }
        mAdapter.notifyDataSetChanged();
    }

    public void checkScanPositionGoods(String barcode) {
        // A local match in position mode needs a one-to-one barcode, a case-insensitive barcode
        // match and a row at the current position; anything else goes to the server through
        // addGoods.
        OtherStockinAdapter.StockinGoodsInfo scanGoods = StreamSupport.stream(stockinGoodsList).filter((e) ->
                mOneToOneBarcodeSet.contains(barcode) && e.getBarcode().equalsIgnoreCase(barcode) && e.getPositionId() == currentPosition.getRecId())
                .findAny().orElse(null);

        if (scanGoods != null) {
            Logger.log(TAG + "匹配本地货品条码成功：" + barcode);
            onScanGoodsBarcode(stockinGoodsList.get(getHasFocusLineGoods(scanGoods.getSpecId())));
            return;
        } else {
            addGoods(barcode);
        }
    }

    /**
     * Keeps recent remarks in KVCache as a JSON array of strings, newest first. A blank value is
     * ignored.
     */
    protected void updateHistoryRemark(String value) {
        if (value == null || TextUtils.isEmpty(value.trim())) {
            return;
        }

        String data = value.trim();

        String oldData = KVCache.getInstance().getString("quick_other_stock_in_remark");

        // A missing or non-array stored value starts a fresh empty list.
        if(TextUtils.isEmpty(oldData) || !oldData.startsWith("[") || !oldData.endsWith("]")){
            oldData = "[]";
        }

        List<String> list;

        try {
            list = JSONArray.parseArray(oldData, String.class);
            if (list == null) {
                list = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }

        long count = StreamSupport.stream(list).filter((item) ->
                data.equals(item)
        ).count();

        // An existing copy is removed first, so the remark appears once, at the front.
        if(count == 1)  {
            list.remove(data);
        }
        list.add(0, data);

        // Caps the history at six entries. Example: six stored plus one new makes seven, and index
        // 6, the oldest, is dropped.
        if(list.size() > 6) {
            list.remove(6);
        }

        KVCache.getInstance().put("quick_other_stock_in_remark", JSONArray.toJSONString(list));
    }
}
