/*
 * Runs a two-step scanning flow for putting goods onto a warehouse position: the first scan looks
 * up a position, and later scans look up goods or packs and add them to that position's list. A
 * goods barcode is resolved to one spec (directly, by reusing a spec already on the list, or
 * through a selection dialog), then to one batch row for the chosen source position, which
 * setScanGoods adds to or merges into mCurrentStockInGoodsList. Closed packs are kept in
 * boxGoodsList, while each row holds its open pack in its own fields. Submitting sends one move
 * detail per row plus the pack records, then resets for the next position.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_position_shelve;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsDetailDTO;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stock.StockGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.PositionStockInGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionActivity;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.StockinShelveListAdapter;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;
import com.telvodor.erp3.ui.widget.DropDownMenuView;
import com.telvodor.erp3.ui.widget.EmptyPageScanView;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.DensityUtils2;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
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
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_goods_to_position_stockin)
public class GoodsPositionStockInFragment extends BaseGoodsFragment {
    /**
     * Rows for the current position; the adapter is built on this same list, so changes to it
     * appear after notifyDataSetChanged.
     */
    private List<PositionStockInGoodsInfo> mCurrentStockInGoodsList;
    @App
    Erp3Application app;
    /**
     * Image preview dialog from showPic; onScanBarcode ignores scans while it is showing.
     */
    AlertDialog builder;
    @ViewById(R.id.tv_inform)
    TextView mTvInform;
    @ViewById(R.id.rv_stock_in_goods)
    RecyclerView mRvStockInGoods;
    @ViewById(R.id.btn_next_position)
    Button mBtnNextPosition;
    @ViewById(R.id.btn_submit)
    Button mBtnSubmit;
    @ViewById(R.id.dm_menu)
    DropDownMenuView downMenuView;
    @ViewById(R.id.ll_bottom_choose)
    LinearLayout mLlBottomChoose;
    @ViewById(R.id.on_empty)
    EmptyPageScanView emptyView;
    private List<String> typeList;
    private PositionInfo mCurrentPositionInfo;
    /**
     * Starts at SCAN_POSITION; handlePositionInfo moves it to SCAN_GOODS and onClickNextPosition's
     * reset branch moves it back, which decides where onScanBarcode sends a barcode.
     */
    private ScanStep scanStep = ScanStep.SCAN_POSITION;
    private GoodsPositionStockInAdapter mGoodsPositionStockInAdapter;
    private boolean mShowAssistNum;

    /**
     * Index into typeList, turned into a source position id by getFromPositionId and saved as
     * "stockin_type" on submit.
     */
    private int type;
    private short warehouseId;
    /**
     * Set to a new UUID in initView and after each successful submit, so every submit before a
     * success sends the same id.
     */
    private String requestId;
    /**
     * Closed pack records (spec id, pack number, quantity); a row's open pack lives in its
     * currentPackNo and currentStockInNum until a later scan closes it or submit copies it.
     */
    private List<BoxGoodsDetailDTO> boxGoodsList = new ArrayList<>();

    /**
     * which is the index clicked in the batch list built from the same list, so it picks the
     * matching detail; the dialog is dismissed before the row is added.
     */
    private void onChooseBatchItem(List list, String barcode, DialogInterface dialogInterface, int which) {
        dismissDialog();
        setScanGoods((ShelveGoodsDetail) list.get(which), barcode);
    }

    /**
     * The chosen index is bounds-checked. The entry at that index is the one used.
     */
    private void onMultipleGoodsSelected(List list, String barcode, Bundle bundle) {
        int i;
        // A bundle without "index" gives 0 from getInt, so the first entry is used.
        if (bundle != null && (i = bundle.getInt("index")) < list.size()) {
            SmartGoodsInfo smartGoodsInfo = (SmartGoodsInfo) list.get(i);
            getUpGoodsInfo(smartGoodsInfo, barcode);
        }
    }

    private void onBackConfirmed(Boolean aBoolean) {
        // True only when the user confirmed leaving with unsubmitted rows.
        if (aBoolean) {
            FragmentContainerActivity containerActivity = getContainer();
            if (containerActivity != null) {
                containerActivity.goBack();
            }
        }
    }

    private void onNextPositionConfirmed(Bundle bundle) {
        // The list is cleared first so onClickNextPosition takes its reset branch instead of
        // asking again.
        if (bundle != null && bundle.getBoolean("ensure")) {
            mCurrentStockInGoodsList.clear();
            onClickNextPosition();
        }
    }

    private void onSourceTypeChosen(Bundle bundle) {
        if (bundle != null) {
            int idx = bundle.getInt("index");
            // Out-of-range indexes are ignored; a valid one becomes the new source and the stock
            // numbers are reloaded for it.
            if (idx >= 0 && idx < typeList.size()) {
                this.type = idx;
                downMenuView.setSelectContent(typeList.get(idx));
                onGoodsSourceSelect();
            }
        }
    }

    /**
     * Pairs results with rows by index, the i-th detail giving the i-th row's stock number, so the
     * result must be at least as long as mCurrentStockInGoodsList and in the same order.
     */
    private void applyStockNums(List list) {
        LoadingDialog.setLoading(false);
        int index = 0;
        for (PositionStockInGoodsInfo info : mCurrentStockInGoodsList) {
            info.setStockNum(((ShelveGoodsDetail) list.get(index)).getStockNum());
            index++;
        }
        refreshRecyclerView(false, null);
    }

    /**
     * Deleting a row also drops every closed pack record with the same spec id, so submit sends no
     * packs for a row that is gone.
     */
    private void onDeleteConfirmed(PositionStockInGoodsInfo goods, Bundle bundle) {
        if (bundle != null && bundle.getBoolean("ensure")) {
            this.mCurrentStockInGoodsList.remove(goods);
            List<BoxGoodsDetailDTO> toRemove = (List) StreamSupport.stream(this.boxGoodsList).filter(boxGoods -> goods.getSpecId() == boxGoods.getSpecId()).collect(Collectors.toList());
            this.boxGoodsList.removeAll(toRemove);
            refreshRecyclerView(false, null);
        }
    }

    /**
     * Lists the candidate batches with the current display settings; clicking one goes to
     * onChooseBatchItem with the same list and barcode.
     */
    private Dialog createBatchChooseDialog(List goods, String barcode) {
        StockinShelveListAdapter stockinShelveListAdapter = new StockinShelveListAdapter(goods);
        stockinShelveListAdapter.setSetting(mGoodsShowMask, app.getBoolean("show_image", true), true, getFlag(app), app.getBoolean("product_key", false), false);
        return new androidx.appcompat.app.AlertDialog.Builder(getActivity()).setTitle(getStringRes(R.string.title_choose_batch)).setAdapter(stockinShelveListAdapter, (dialogInterface, i) -> onChooseBatchItem(goods, barcode, dialogInterface, i)).create();
    }

    private void onInputDialogResult(Bundle bundle) {
        // Typed text goes into the same path as a hardware scan, after a 500 ms delay on the main
        // looper; onScanBarcode drops scans while a dialog is showing.
        if (bundle.getBoolean("ensure")) {
            String barcode = bundle.getString("text");
            if (!TextUtils.isEmpty(barcode)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> rescanBarcode(barcode), 500);
            }
        }
    }

    private void dismissPicDialog(View view) {
        builder.dismiss();
    }

    /**
     * Hands out a new requestId so the next submit is a new request, and clears the rows before
     * onClickNextPosition so the reset runs without asking.
     */
    private void onSubmitSucceeded(Void aVoid) {
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(getContext(), this.app).addOp("491");
        requestId = UUID.randomUUID().toString();
        showAndSpeak(getStringRes(R.string.text_submit_success));
        mCurrentStockInGoodsList.clear();
        onClickNextPosition();
    }

    /**
     * 根据不同来源得到库位ID
     *
     * @return 库位ID
     */
    private int getFromPositionId() {
        // Maps the typeList index to a source position id, in the order loadSourcePosition adds
        // entries; for example type 4 gives -3, and any index outside 0 to 8 gives 0.
        switch (type) {
            case 0:
                return -2;
            case 1:
                return -6;
            case 2:
                return -9;
            case 3:
                return -11;
            case 4:
                return -3;
            case 5:
                return -7;
            case 6:
                return -8;
            case 7:
                return -12;
            case 8:
                return -5;
        }
        return 0;
    }

    /**
     * Relies on mCurrentPositionInfo being set, which holds because goods scans are only handled
     * after handlePositionInfo stored a position.
     */
    private void getUpGoodsInfo(SmartGoodsInfo goods, String barcode) {
        LoadingDialog.setLoading(true);
        api().shelve().getShelveGoodsDetails(warehouseId, mCurrentPositionInfo.getZoneId(), goods.getSpecId(), getFromPositionId())
                .done(result -> handleGoodsDetails(goods, barcode, result));
    }

    /**
     * 根据条码获取商品信息
     *
     * @param barcode 条码
     */
    private void loadGoodsData(String barcode) {
        emptyView.setVisibility(View.GONE);
        PositionStockInGoodsInfo info = StreamSupport.stream(mCurrentStockInGoodsList).filter(goods -> goods.getBarcode().equals(barcode) && goods.isOneToOneBarcode()).findFirst().orElse(null);

        // A pack number counts as a duplicate only when it matches a closed pack in boxGoodsList,
        // ignoring case ("ab12" matches a stored "AB12"); open packs held on rows are not checked.
        final String upperPackNo = barcode.toUpperCase();
        BoxGoodsDetailDTO boxGoodsDetailDTO = StreamSupport.stream(boxGoodsList)
                .filter(boxGoodsDetail -> upperPackNo.equalsIgnoreCase(boxGoodsDetail.getPackNo()))
                .findAny().orElse(null);
        if (boxGoodsDetailDTO != null) {
            showAndSpeak(getStringRes(R.string.text_pack_already_exists));
            return;
        }
        LoadingDialog.setLoading(true);
        api().goods().getGoodsByBarcode(warehouseId, barcode)
                .done(result -> handleGoodsList(barcode, result));
    }

    /**
     * The scanned text is used as the position number; handlePositionInfo handles the result.
     */
    private void loadPositionData(String barcode) {
        LoadingDialog.setLoading(true);
        api().position().getPositionByNo(this.warehouseId, barcode)
                .done(this::handlePositionInfo);
    }

    /**
     * The list order must match the cases in getFromPositionId; the ninth entry is added only when
     * "stockin_sales_inspect" is off.
     */
    private void loadSourcePosition() {
        typeList = new ArrayList();
        typeList.add(getStringRes(R.string.text_purchase));
        typeList.add(getStringRes(R.string.text_return));
        typeList.add(getStringRes(R.string.text_manufactor));
        typeList.add(getStringRes(R.string.text_after_sales));
        typeList.add(getStringRes(R.string.text_print_return));
        typeList.add(getStringRes(R.string.text_print_half_finished));
        typeList.add(getStringRes(R.string.text_print_copy));
        typeList.add(getStringRes(R.string.text_print_remake));
        if (!app.getBooleanParsed("stockin_sales_inspect", false)) {
            typeList.add(getStringRes(R.string.text_defective));
        }
        this.type = app.getInt("stockin_type", 0);
        // A saved index past the end is reset to 0, for example a saved 8 when only eight entries
        // exist because the ninth was left out.
        if (type >= typeList.size()) {
            type = 0;
        }
        String sel = typeList.get(type);
        downMenuView.setSelectContent(sel);
        onGoodsSourceSelect();
    }

    private void handleGoodsDetails(SmartGoodsInfo goods, String barcode, List result) {
        LoadingDialog.setLoading(false);
        if (result == null || result.size() == 0) {
            showAndSpeak(getStringRes(R.string.no_data_exists));
            return;
        }
        // Every detail gets the spec's one-to-one barcode flag before any branch uses it.
        for (ShelveGoodsDetail goodsDetail : (List<ShelveGoodsDetail>) result) {
            goodsDetail.setOneToOneBarcode(goods.isOneToOneBarcode());
        }
        // A single batch needs no choice: it takes the spec's contain number and scan type and is
        // added at once.
        if (result.size() == 1) {
            ((ShelveGoodsDetail) result.get(0)).setContainNum(goods.getContainNum());
            ((ShelveGoodsDetail) result.get(0)).setScanType(goods.getScanType());
            setScanGoods((ShelveGoodsDetail) result.get(0), barcode);
            return;
        }

        // With several batches, the first row on the list (in list order) whose spec id, batch id
        // and expire date all match a returned detail decides the batch, so repeated scans keep
        // adding to that batch.
        ShelveGoodsDetail currentGoodsDetail = null;
        if (mCurrentStockInGoodsList != null) {
            for (int i = 0; i < mCurrentStockInGoodsList.size(); i++) {
                PositionStockInGoodsInfo stockInfo = mCurrentStockInGoodsList.get(i);
                currentGoodsDetail = StreamSupport.stream((List<ShelveGoodsDetail>) result).filter(
                        shelveGoodsDetail -> (shelveGoodsDetail.getSpecId() == stockInfo.getSpecId())
                                && (shelveGoodsDetail.getBatchId() == stockInfo.getBatchId())
                                && (shelveGoodsDetail.getExpireDate().equals(stockInfo.getExpireDate())))
                        .findFirst().orElse(null);
                if (currentGoodsDetail != null) {
                    break;
                }
            }
        }

        // No matching row: every candidate gets the contain number and scan type, so whichever
        // batch the user picks carries them.
        if (currentGoodsDetail == null) {
            for (StockGoodsInfo info : (List<ShelveGoodsDetail>) result) {
                info.setContainNum(goods.getContainNum());
                info.setScanType(goods.getScanType());
            }
            showGoodsChooseBatchDialog(result, barcode);
        } else {
            currentGoodsDetail.setContainNum(goods.getContainNum());
            currentGoodsDetail.setScanType(goods.getScanType());
            setScanGoods(currentGoodsDetail, barcode);
        }
    }

    /**
     * The adapter is created once and bound to mCurrentStockInGoodsList; loadSetting re-reads the
     * display preferences into it, and a non-null info makes the list scroll to that row.
     */
    private void refreshRecyclerView(boolean loadSetting, PositionStockInGoodsInfo info) {
        if (mGoodsPositionStockInAdapter == null) {
            mGoodsPositionStockInAdapter = new GoodsPositionStockInAdapter(mCurrentStockInGoodsList, getContext(), this);
            mGoodsPositionStockInAdapter.setDisplayOptions(mGoodsShowMask, mShowImage, mShowAssistNum, app.getBoolean("showGoodsTag", false));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            mGoodsPositionStockInAdapter.setEditFlags(getFlag(app));
            mGoodsPositionStockInAdapter.setExpireEnabled(app.getBoolean("product_key", false));
            mRvStockInGoods.setLayoutManager(layoutManager);
            mRvStockInGoods.setAdapter(mGoodsPositionStockInAdapter);
            mGoodsPositionStockInAdapter.setListener(new GoodsPositionStockInAdapter.StockInListener() {
                @Override
                public void onImagePreview(String picUrl) {
                    showPic(picUrl);
                }

                @Override
                public void onTotalReset(PositionStockInGoodsInfo goods) {
                    // A full reset drops every closed pack record for the spec and clears the
                    // row's open pack number.
                    List<BoxGoodsDetailDTO> toRemove = (List) StreamSupport.stream(GoodsPositionStockInFragment.this.boxGoodsList).filter(boxGoods -> goods.getSpecId() == boxGoods.getSpecId()).collect(Collectors.toList());
                    GoodsPositionStockInFragment.this.boxGoodsList.removeAll(toRemove);
                    goods.setCurrentPackNo(null);
                }

                @Override
                public void onCurrentReset(PositionStockInGoodsInfo goods) {
                    // A current-count reset drops only a pack record whose number matches the
                    // row's open pack (ignoring case) and then clears that pack number.
                    BoxGoodsDetailDTO toRemove = StreamSupport.stream(GoodsPositionStockInFragment.this.boxGoodsList).filter(boxGoods -> goods.getSpecId() == boxGoods.getSpecId() && goods.getCurrentPackNo() != null && goods.getCurrentPackNo().equalsIgnoreCase(boxGoods.getPackNo())).findAny().orElse(null);
                    if (toRemove != null) {
                        GoodsPositionStockInFragment.this.boxGoodsList.remove(toRemove);
                    }
                    goods.setCurrentPackNo(null);
                }

                @Override
                public void onItemSelected(PositionStockInGoodsInfo goods) {
                    showDeleteGoodsDialog(goods);
                }
            });

        }
        // Only the settings-screen return passes true, since those preferences can change there.
        if (loadSetting) {
            mGoodsShowMask = app.getInt("goods_info", 18);
            mShowImage = app.getBoolean("show_image", true);
            mShowAssistNum = app.getBoolean("use_assist_unit", false);
            mGoodsPositionStockInAdapter.setDisplayOptions(mGoodsShowMask, mShowImage, mShowAssistNum, app.getBoolean("showGoodsTag", false));
            mGoodsPositionStockInAdapter.setEditFlags(getFlag(app));
            mGoodsPositionStockInAdapter.setExpireEnabled(app.getBoolean("product_key", false));
        }
        if (info != null) {
            int pos = mCurrentStockInGoodsList.indexOf(info);
            mRvStockInGoods.smoothScrollToPosition(pos);
        }
        mGoodsPositionStockInAdapter.notifyDataSetChanged();
    }

    /**
     * Handles a pack scan: num is the pack's contain number. Example: a row with total 10 and
     * current 6 in open pack "P1" gets pack "p2" with 12, which adds record (spec, P1, 6) and
     * leaves total 16, current 12 and open pack "P2".
     */
    private void resolveScanBox(PositionStockInGoodsInfo goods, int num, String packNo) {
        PositionStockInGoodsInfo scannedGoods = goods;
        PositionStockInGoodsInfo targetGoods = StreamSupport.stream(mCurrentStockInGoodsList).filter(
                list -> list.getSpecId() == scannedGoods.getSpecId())
                .findFirst().orElse(null);
        // New spec: the row is added, and any quantity it already carries is recorded as a closed
        // pack under the scanned pack number.
        if (targetGoods == null) {
            mCurrentStockInGoodsList.add(goods);
            if (goods.getCurrentStockInNum() > 0) {
                BoxGoodsDetailDTO detailDto = new BoxGoodsDetailDTO();
                detailDto.setSpecId(goods.getSpecId());
                detailDto.setPackNo(packNo.toUpperCase());
                detailDto.setNum(goods.getCurrentStockInNum());
                this.boxGoodsList.add(detailDto);
            }
            // The new row's current count becomes the pack quantity.
            goods.setCurrentStockInNum(num);
        } else {
            if (targetGoods.getCurrentStockInNum() > 0) {
                BoxGoodsDetailDTO detailDto = new BoxGoodsDetailDTO();
                detailDto.setSpecId(targetGoods.getSpecId());
                detailDto.setPackNo(targetGoods.getCurrentPackNo());
                detailDto.setNum(targetGoods.getCurrentStockInNum());
                this.boxGoodsList.add(detailDto);
            }
            // The open pack's count moves into the total before the new pack becomes current.
            targetGoods.setTotalStockInNum(targetGoods.getTotalStockInNum() + targetGoods.getCurrentStockInNum());
            targetGoods.setCurrentStockInNum(num);
            goods = targetGoods;
        }
        // Pack numbers are stored upper-cased, matching the duplicate check in loadGoodsData.
        goods.setCurrentPackNo(packNo.toUpperCase());
        refreshRecyclerView(false, goods);
    }

    /**
     * Adds num units of a single-item scan; with merge the scan joins the existing row for the
     * same spec, otherwise the passed row is used as is.
     */
    private void resolveScanGoods(PositionStockInGoodsInfo goods, int num, boolean merge, String barcode) {
        if (merge) {
            PositionStockInGoodsInfo scannedGoods = goods;
            PositionStockInGoodsInfo targetGoods = StreamSupport.stream(mCurrentStockInGoodsList).filter(
                    list -> list.getSpecId() == scannedGoods.getSpecId()).findFirst().orElse(null);
            if (targetGoods == null) {
                mCurrentStockInGoodsList.add(goods);
            } else {
                goods = targetGoods;
            }
        }
        // A row with an open pack closes it first: the pack is recorded, its count moves into the
        // total and num starts a new loose count, for example current 12 in "P2" plus 1 gives a
        // record (spec, P2, 12), total +12 and current 1.
        if (goods.getCurrentPackNo() != null) {
            if (goods.getCurrentStockInNum() > 0) {
                BoxGoodsDetailDTO boxGoodsDetailDTO = new BoxGoodsDetailDTO();
                boxGoodsDetailDTO.setSpecId(goods.getSpecId());
                boxGoodsDetailDTO.setPackNo(goods.getCurrentPackNo());
                boxGoodsDetailDTO.setNum(goods.getCurrentStockInNum());
                this.boxGoodsList.add(boxGoodsDetailDTO);
            }
            goods.setTotalStockInNum(goods.getTotalStockInNum() + goods.getCurrentStockInNum());
            goods.setCurrentStockInNum(num);
            goods.setCurrentPackNo(null);
        } else {
            // With no open pack the units just add up, for example current 3 plus 1 gives 4.
            goods.setCurrentStockInNum(goods.getCurrentStockInNum() + num);
        }
        refreshRecyclerView(false, goods);
    }

    /**
     * The shelve detail is copied into a new row, and its scan type picks the path: 1 is a pack, 2
     * only gives a spoken message and adds nothing, and 4 and every other value add single units.
     */
    private void setScanGoods(ShelveGoodsDetail goods, String barcode) {
        PositionStockInGoodsInfo stockInGoods = new PositionStockInGoodsInfo();
        ObjectConverter.copyProperties(goods, stockInGoods);
        switch (goods.getScanType()) {
            case 1:
                resolveScanBox(stockInGoods, goods.getContainNum(), barcode);
                break;
            case 2:
                showAndSpeak(getStringRes(R.string.text_bind_position));
                break;
            case 4:
                resolveScanGoods(stockInGoods, stockInGoods.getContainNum(), true, barcode);
                break;
            default:
                resolveScanGoods(stockInGoods, goods.getContainNum(), true, barcode);
                break;
        }
    }

    private void showDeleteGoodsDialog(PositionStockInGoodsInfo goods) {
        new MessageDialog().show(ResourceUtils.getString2(R.string.text_delete), ResourceUtils.getString2(R.string.s_sure), ResourceUtils.getString2(R.string.s_cancel))
                .done(bundle -> onDeleteConfirmed(goods, bundle));
    }

    private void showGoodsChooseBatchDialog(List<ShelveGoodsDetail> goods, String barcode) {
        for (ShelveGoodsDetail detail : goods) {
            // Each batch shows its stock number as its quantity in the choose dialog.
            detail.setNum(detail.getStockNum());
        }
        showDialog(() -> createBatchChooseDialog(goods, barcode));
    }

    private void showInputDialog() {
        new EditDialog().show(false, ResourceUtils.getString2(R.string.title_goods_barcode_input), ResourceUtils.getString2(R.string.text_barcode), ResourceUtils.getString2(R.string.s_sure), ResourceUtils.getString2(R.string.s_cancel), true, true)
                .done(bundle -> onInputDialogResult(bundle));
    }

    /**
     * Shows the image at full screen width and 80 percent of the screen height, for example 1536
     * pixels on a 1920-pixel screen; tapping the image closes it.
     */
    private void showPic(String strUrl) {
        builder = new AlertDialog.Builder(getContext()).create();
        builder.show();
        Window window = builder.getWindow();
        builder.setCanceledOnTouchOutside(true);
        builder.setCancelable(true);
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            WindowManager.LayoutParams layParams = window.getAttributes();
            // Each size is applied only when it is positive, otherwise the window keeps its
            // default.
            if (displayMetrics.widthPixels > 0) {
                layParams.width = displayMetrics.widthPixels;
            }
            int maxHeight = displayMetrics.heightPixels * 80 / 100;
            if (maxHeight > 0) {
                layParams.height = maxHeight;
            }
            window.setAttributes(layParams);
            ImageView imageView = new ImageView(window.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            window.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoadUtils.loadImageLegacy(window.getContext(), strUrl, imageView,this,null);
            imageView.setOnClickListener(this::dismissPicDialog);
        }
    }

    /**
     * Builds one move detail per row, from the chosen source to the current position, and sends
     * the closed packs plus each row's open pack.
     */
    private void submitPositionStockInGoods() {
        List goods = new ArrayList<>();
        // Open packs are added to a copy, so boxGoodsList stays unchanged if the request does not
        // succeed.
        List<BoxGoodsDetailDTO> submitBoxGoodsList = new ArrayList<>(this.boxGoodsList);
        for (PositionStockInGoodsInfo goodsInfo : mCurrentStockInGoodsList) {
            MoveOrderDetail detail = new MoveOrderDetail();
            detail.setFromPositionId(getFromPositionId());
            detail.setToPositionId(mCurrentPositionInfo.getRecId());
            // The quantity is total plus current, for example total 16 and current 12 move 28
            // units, with (spec, P2, 12) added when P2 is the open pack.
            detail.setNum(goodsInfo.getTotalStockInNum() + goodsInfo.getCurrentStockInNum());
            detail.setSpecId(goodsInfo.getSpecId());
            goods.add(detail);
            detail.setBatchId(goodsInfo.getBatchId());
            detail.setExpireDate(goodsInfo.getExpireDate());
            if (goodsInfo.getCurrentPackNo() != null && goodsInfo.getCurrentStockInNum() > 0) {
                BoxGoodsDetailDTO boxGoodsDetailDTO = new BoxGoodsDetailDTO();
                boxGoodsDetailDTO.setSpecId(goodsInfo.getSpecId());
                boxGoodsDetailDTO.setPackNo(goodsInfo.getCurrentPackNo());
                boxGoodsDetailDTO.setNum(goodsInfo.getCurrentStockInNum());
                submitBoxGoodsList.add(boxGoodsDetailDTO);
            }
        }
        Map params = new HashMap<>();
        params.put("warehouse_id", this.warehouseId);
        LoadingDialog.setLoading(true);
        api().stockin().submitPositionStockIn(params, goods, submitBoxGoodsList, this.requestId)
                .done(this::onSubmitSucceeded);
    }


    /**
     * No spec shows a message; one spec is marked as a one-to-one barcode and used; several specs
     * prefer one already on the list, and otherwise the user picks in a dialog.
     */
    private void handleGoodsList(String barcode, List list) {
        LoadingDialog.setLoading(false);
        switch (list.size()) {
            case 0:
                showAndSpeak(getStringRes(R.string.text_goods_not_found));
                break;
            case 1:
                ((SmartGoodsInfo) list.get(0)).setOneToOneBarcode(true);
                getUpGoodsInfo((SmartGoodsInfo) list.get(0), barcode);
                break;
            default:
                SmartGoodsInfo currentGoodsInfo = null;
                if (mCurrentStockInGoodsList != null) {
                    // The first row on the list that matches any result decides the spec.
                    for (int i = 0; i < mCurrentStockInGoodsList.size(); i++) {
                        PositionStockInGoodsInfo stockInfo = mCurrentStockInGoodsList.get(i);
                        currentGoodsInfo = StreamSupport.stream((List<SmartGoodsInfo>) list)
                                .filter(goods -> goods.getSpecId() == stockInfo.getSpecId())
                                .findFirst().orElse(null);
                        if (currentGoodsInfo != null) {
                            break;
                        }
                    }
                }
                if (currentGoodsInfo == null) {
                    new MultipleGoodsSelectDialog().show(list, mGoodsShowMask, false, false)
                            .done(bundle -> onMultipleGoodsSelected(list, barcode, (Bundle) bundle));
                } else {
                    getUpGoodsInfo(currentGoodsInfo, barcode);
                }
                break;
        }
    }

    /**
     * A found position is stored and shown, and the flow moves on to scanning goods.
     */
    private void handlePositionInfo(PositionInfo owner) {
        LoadingDialog.setLoading(false);
        if (owner == null) {
            showAndSpeak(getStringRes(R.string.no_data_exists));
            return;
        }
        mCurrentPositionInfo = owner;
        mTvInform.setText(owner.getPositionNo());
        scanStep = ScanStep.SCAN_GOODS;
        mLlBottomChoose.setVisibility(View.VISIBLE);
        emptyView.setNoticeContent(ResourceUtils.getString2(R.string.scan_goods));
    }

    private void rescanBarcode(String barcode) {
        this.onScanBarcode(barcode);
    }

    @AfterViews
    public void initView() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.title_goods_to_position_stockin));
        emptyView.setNoticeContent(ResourceUtils.getString2(R.string.scan_position));
        requestId = UUID.randomUUID().toString();
        warehouseId = this.app.getWarehouseId();
        mCurrentStockInGoodsList = new ArrayList<PositionStockInGoodsInfo>();
        mGoodsShowMask = app.getInt("goods_info", 18);
        mShowImage = app.getBoolean("show_image", true);
        mShowAssistNum = app.getBoolean("use_assist_unit", false);
        loadSourcePosition();
        // 添加space
        if (mRvStockInGoods.getItemDecorationCount() == 0) {
            mRvStockInGoods.addItemDecoration(new CustomItemDecoration(DensityUtils2.dpToPx(Erp3Application.getInstance(), 13)));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press to the default handling; with rows on the list it
        // asks before leaving.
        if (mCurrentStockInGoodsList.size() == 0) {
            return false;
        }
        alert(getStringRes(R.string.msg_context_stockin), true, aBoolean -> onBackConfirmed(aBoolean));
        return true;
    }

    @Click(R.id.btn_next_position)
    public void onClickNextPosition() {
        // With rows on the list the user must confirm first, and onNextPositionConfirmed clears
        // them and calls back here.
        if (mCurrentStockInGoodsList.size() != 0) {
            new MessageDialog().show(getStringRes(R.string.text_next_position_tip), getStringRes(R.string.s_sure), getStringRes(R.string.s_cancel))
                    .done(bundle -> onNextPositionConfirmed(bundle));
            return;
        }
        // Reset: clears rows and pack records, forgets the position and returns to the
        // position-scanning step.
        mCurrentStockInGoodsList.clear();
        if (mGoodsPositionStockInAdapter != null) {
            mGoodsPositionStockInAdapter.notifyDataSetChanged();
        }
        boxGoodsList.clear();
        mCurrentPositionInfo = null;
        scanStep = ScanStep.SCAN_POSITION;
        mLlBottomChoose.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setNoticeContent(ResourceUtils.getString2(R.string.scan_position));
        mTvInform.setText(getStringRes(R.string.text_need_input_position));
    }

    @Click(R.id.btn_submit)
    public void onClickSubmit() {
        // The source is saved even when there is nothing to submit.
        app.putConfig("stockin_type", type);
        if (mCurrentStockInGoodsList == null || mCurrentStockInGoodsList.size() == 0) {
            showAndSpeak(getStringRes(R.string.msg_stockin_goods_first));
            return;
        }
        submitPositionStockInGoods();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Item ids 1 to 3 are the ones onOptionsItemSelected handles.
        menu.add(0, 1, 0, getStringRes(R.string.title_goods_show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, getStringRes(R.string.title_empty_position)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 3, 0, getStringRes(R.string.title_goods_barcode_input)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Click(R.id.dm_menu)
    public void onDropDownMenuClick() {
        // Opens the picker only when typeList is loaded and type is a valid index, with the
        // current source selected.
        if (typeList != null && !typeList.isEmpty() && type < typeList.size()) {
            new BottomListSingleSelectDialog().showOptions(ResourceUtils.getString2(R.string.title_goods_source), typeList, type)
                    .done(bundle -> onSourceTypeChosen(bundle));
        }
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    public void onGoodsShowSetting() {
        if (mGoodsPositionStockInAdapter != null) {
            refreshRecyclerView(true, null);
        }
    }

    /**
     * Reloads the stock numbers of every row's spec for the chosen source; it does nothing before
     * a position is scanned or while the list is empty.
     */
    public void onGoodsSourceSelect() {
        if (mCurrentPositionInfo == null || mCurrentStockInGoodsList.size() == 0) {
            return;
        }
        List<Integer> specIds = new ArrayList<>();
        for (PositionStockInGoodsInfo goodsInfo : mCurrentStockInGoodsList) {
            specIds.add(goodsInfo.getSpecId());
        }
        LoadingDialog.setLoading(true);
        api().shelve().getShelveGoodsStock(warehouseId, mCurrentPositionInfo.getZoneId(), getFromPositionId(), specIds)
                .done(this::applyStockNums);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 1: {
                GoodsShowSettingActivity_.intent(this)
                        .showImage(true)
                        .useAssistUnit(true)
                        .showGoodsTag(true)
                        .showProduct(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            }
            case 2: {
                Intent intent = new Intent(getActivity(), EmptyPositionActivity.class);
                startActivity(intent);
                break;
            }
            case 3: {
                showInputDialog();
                break;
            }
        }
        return true;
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", registerAt = Receiver.RegisterAt.OnResumeOnPause, local = true)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (builder != null && builder.isShowing()) {
            return;
        }
        if (isDialogShown()) {
            return;
        }
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(R.string.msg_request_processing));
            return;
        }
        if (scanStep == ScanStep.SCAN_POSITION) {
            loadPositionData(barcode);
        } else {
            loadGoodsData(barcode);
        }
    }

    /**
     * The two stages of the scan flow, held in scanStep.
     */
    enum ScanStep {
        SCAN_POSITION, SCAN_GOODS;
    }
}
