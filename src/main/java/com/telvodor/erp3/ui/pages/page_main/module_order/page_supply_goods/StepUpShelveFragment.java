/*
 * Runs one up-shelve step: it builds a list of goods with quantities to move from source zone -7
 * into a chosen target zone and submits that list. With the
 * "sales_pick_shelve_step_choose_goods_type" setting on (mIsShowGoods), the server supplies the
 * candidate goods in mGoodsList, and scans pick rows from it. With the setting off, each scan
 * looks the goods up on the server and builds a new row. In both modes a scan or tap sets
 * currentGoods and opens a quantity dialog (request 13); its result writes downNum and fills
 * upShelveList, which toUpShelve sends. On start and after a zone change, an already open
 * up-shelve order for the zone is offered first.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.pages.page_common.page_activity.ZoneSelectActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.SalesPickShelveListAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.UpShelveNumDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.widget.ShowViewUpListPop;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.supply_choose_goods_fragment)
public class StepUpShelveFragment extends BaseGoodsFragment {

    @App
    Erp3Application app;

    /**
     * Distribution number of the target zone, cached in app config and shown in brackets after the
     * zone name; also sent when the candidate goods are loaded.
     */
    private String distributNo;

    /**
     * Set to 80% of the screen width in onInitUI, for example 1080 px gives 864.
     */
    int   screenWidth;
    @ViewById(R.id.tv_from_zone)
    TextView  fromZone;
    @ViewById(R.id.tv_to_zone)
    TextView  toZone;
    @ViewById(R.id.ivChooseGoods)
    ImageView ivChooseGoods;

    @ViewById(R.id.btn_sort)
    Button   sortButton;
    @ViewById(R.id.lvUpShleve)
    ListView lvUpShleve;

    /**
     * Created once in setAdapter and bound to mGoodsList in show mode or to upShelveList
     * otherwise; later code re-points those fields at getData() after setData or clear so the list
     * and the field stay the same object.
     */
    private StepUpShelveShowListAdapter mChooseGoodsAdapter;

    /**
     * Rows the user has given a quantity (downNum) for; this is the list toUpShelve submits and
     * the delete, back and setting actions check.
     */
    List<SalesSupplyOrderDetail> upShelveList = new ArrayList<>();
    /**
     * Show-mode candidates from getUpShelveGoods; each row's stockNum holds the server's quantity
     * to shelve and its downNum the entered count.
     */
    List<SalesSupplyOrderDetail> mGoodsList   = new ArrayList<>();

    /**
     * Row being edited; set before inputShelveNum and read again when the quantity dialog returns
     * in onGoodsNumResponse.
     */
    SalesSupplyOrderDetail currentGoods;

    /**
     * Taken from app.getWarehouseId() in onInitUI; zero makes onZoneSelected ignore a zone choice.
     */
    private short              warehouseId;
    private boolean            mIsShowGoods;
    /**
     * Holds the chosen sort type under "replenishment_order_way" plus the class name, so each
     * fragment class keeps its own order.
     */
    private PreferenceStore    mKVCache = PreferenceStore.getInstance();
    private ChooseGoodsDialog  mChooseGoodsDialog;

    /**
     * Called from the alert about an open order: only a true answer replaces this fragment with
     * the up-shelve list of that existing order.
     */
    private void openUpPickShelveList(SalesSupplyOrder supplyOrder, Boolean aBoolean) {
        if (aBoolean) {
            SalesUpPickShelveListFragment_.SalesUpPickShelveListFragmentBuilder builder =
                    SalesUpPickShelveListFragment_.builder();
            builder.withSupplyStep(SalesPickShelveListAdapter.SupplyStep.STEP_UP);
            builder.withUpShelveOrder(supplyOrder);
            SalesUpPickShelveListFragment fragment = builder.build();
            getContainer().replaceFragment(fragment, "SalesUpPickShelveListFragment", null);
        }
    }

    private void onSmartGoodsChosen(String barcode, List list, DialogInterface dialog, int which) {
        dismissDialog();
        solveSupplyScanGoods(barcode, (SmartGoodsInfo) list.get(which));
    }

    /**
     * Offered when a barcode matches several supply goods; rows are shown by batch and expiry, and
     * tapping one dismisses the dialog and continues with that entry.
     */
    private Dialog createGoodsSelectDialog(List list, String barcode) {
        return (new AlertDialog.Builder(getActivity())).setTitle("选择商品").setAdapter(
                        new ShelveSelectGoodsByBatchExpireAdapter(list, this, mGoodsShowMask, app.getBoolean("product_key", false)),
                        (dialog, which) -> onSmartGoodsChosen(barcode, list, dialog, which))
                .create();
    }

    /**
     * Goods rows are identified by spec id, batch id and expiry date together; two rows with the
     * same spec but another batch or date count as different goods.
     */
    private boolean matchesCurrentGoods(SalesSupplyOrderDetail it) {
        return it.getSpecId() == this.currentGoods.getSpecId() && this.currentGoods.getBatchId() == it
                .getBatchId() && currentGoods.getExpireDate()
                .equals(it.getExpireDate());
    }

    private boolean matchesCurrentGoodsKey(SalesSupplyOrderDetail it) {
        return this.currentGoods.getSpecId() == it.getSpecId() && this.currentGoods.getBatchId() == it
                .getBatchId() && currentGoods.getExpireDate()
                .equals(it.getExpireDate());
    }

    /**
     * Result of searchSupplyGoods: one hit continues at once, several open a selection dialog, and
     * an empty or null list only hides the loading indicator.
     */
    private void onBarcodeQueryResult(String barcode, List list) {
        LoadingDialog.setLoading(false);
        if (list != null && list.size() != 0) {
            if (list.size() == 1) {
                solveSupplyScanGoods(barcode, (SmartGoodsInfo) list.get(0));
            } else {
                showDialog(() -> createGoodsSelectDialog(list, barcode));
            }
        }
    }

    /**
     * Result of a spec-number search: a single hit is re-fed as a scan of its barcode, several
     * open a multi-select dialog, none gives a wrong-barcode toast.
     */
    private void onGoodsInfoListLoaded(List list) {
        LoadingDialog.setLoading(false);
        if (list != null && list.size() != 0) {
            if (list.size() == 1) {
                onScanBarcode(((GoodsInfo) list.get(0)).getBarcode());
            } else {
                showSelectDialog(list);
            }
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.hint_wrong_barcode));
        }
    }

    /**
     * Looks up the chosen entry in mGoodsList by spec, batch and expiry and opens the quantity
     * dialog for it.
     */
    private void onGoodsChosenInList(GoodsInfo it) {
        this.currentGoods = StreamSupport
                .stream(this.mGoodsList)
                .filter(detail -> detail.getSpecId() == it.getSpecId() && detail.getBatchId() == it
                        .getBatchId() && it.getExpireDate()
                        .equals(detail.getExpireDate()))
                .findFirst()
                .orElse(null);
        this.inputShelveNum((String) null);
    }

    /**
     * Only a confirmed, non-empty input is used; it is handled 500 ms later on the main thread
     * through dispatchInputResult.
     */
    private void onInputDialogResult(int action, Bundle it) {
        if (it.getBoolean("ensure")) {
            String input = it.getString("text");
            if (!TextUtils.isEmpty((CharSequence) input)) {
                (new Handler(Looper.getMainLooper()))
                        .postDelayed(new Runnable() {
                            public final void run() {
                                dispatchInputResult(action, input);
                            }
                        }, 500L);
            }
        }
    }

    /**
     * The barcode of the chosen goods goes through the same path as a scan: the local list in show
     * mode, the server otherwise.
     */
    private void onMultipleGoodsSelected(Bundle it) {
        GoodsInfo goodsInfo = (GoodsInfo) it.getSerializable("goods");
        if (this.mIsShowGoods) {
            this.selectGoodsInList(goodsInfo.getBarcode());
        } else {
            this.selectGoodsByBarcode(goodsInfo.getBarcode());
        }
    }

    /**
     * Sorts whichever list the adapter shows, in the current mode, and redraws it.
     */
    private void onGoodsOrderChanged(int it) {
        goodsListOrder(this.mIsShowGoods ? mGoodsList : upShelveList, it);
        this.mChooseGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Result of submitting the up-shelve list: with goods in the returned order the fragment is
     * replaced by that order's shelve list, otherwise a spoken hint follows.
     */
    private void onUpShelveOrderLoaded(SalesSupplyOrder it) {
        LoadingDialog.setLoading(false);
        if (it == null || it.getGoodsList() == null || it.getGoodsList()
                .size() == 0) {
            showAndSpeak(getString(R.string.no_get_up_shelve_list));
            // In both branches the adapter is cleared and upShelveList is re-pointed at the
            // adapter's data, so the submitted rows are dropped.
            this.mChooseGoodsAdapter.clear();
            this.upShelveList = (List) this.mChooseGoodsAdapter.getData();
            this.mChooseGoodsAdapter.notifyDataSetChanged();
        } else {
            SalesUpPickShelveListFragment_.SalesUpPickShelveListFragmentBuilder builder =
                    SalesUpPickShelveListFragment_.builder();
            builder.withUpShelveOrder(it);
            builder.withSupplyStep(SalesPickShelveListAdapter.SupplyStep.STEP_UP);
            SalesUpPickShelveListFragment fragmentY = builder.build();
            this.getContainer()
                    .replaceFragment(fragmentY, "SalesUpPickShelveListFragment", null);
            this.mChooseGoodsAdapter.clear();
            this.upShelveList = (List) this.mChooseGoodsAdapter.getData();
            this.mChooseGoodsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Removes by list position, so the position must come from the list bound to the adapter,
     * which is upShelveList in the mode where deletion is allowed.
     */
    private void deleteGoods(int pos) {
        upShelveList.remove(pos);
        mChooseGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the server for an up-shelve order already open for this warehouse and target zone; the
     * answer goes to onExitOrderLoaded.
     */
    private void fetchExitShelveOrder() {
        LoadingDialog.setLoading(true);
        this.api()
                .supply()
                .getExistUpShelveOrder(this.app.getWarehouseId(), this.toZoneId)
                .done(order -> onExitOrderLoaded(order));
    }

    /**
     * Loads the candidate goods that go from source zone -7 to the target zone and distribution
     * number; only the show mode calls this.
     */
    private void getShelveGoods() {
        LoadingDialog.setLoading(true);
        this.api()
                .supply()
                .getUpShelveGoods(this.warehouseId, -7, this.toZoneId, this.distributNo)
                .done(list -> onShelveGoodsLoaded(list));
    }

    /**
     * Type 2 sorts by supply level and type 3 by effective order count, both descending, for
     * example levels 1, 3, 2 become 3, 2, 1; the type is then saved for the next start. Any other
     * type leaves the list, the button text and the saved value unchanged.
     */
    private void goodsListOrder(List<SalesSupplyOrderDetail> goodsList, int type) {
        switch (type) {
            case 2:
                sortButton.setText(ResourceUtils.getString2(R.string.supply_order));
                Collections.sort(goodsList, (a, b) ->
                        Integer.valueOf(b.getSupplyLevel()).compareTo(a.getSupplyLevel()));
                mKVCache.put("replenishment_order_way" + getClass().getName(), type);
                break;
            case 3:
                sortButton.setText(ResourceUtils.getString2(R.string.supply_order_count));
                Collections.sort(goodsList, (a, b) ->
                        Integer.valueOf(b.getEffectOrderCount()).compareTo(a.getEffectOrderCount()));
                mKVCache.put("replenishment_order_way" + getClass().getName(), type);
                break;
            default:
        }
    }

    private List<SalesSupplyOrderDetail> groupGoodsList(List<SalesSupplyOrderDetail> goodsList) {
        for (SalesSupplyOrderDetail goods : goodsList) {
            goods.setStockNum(goods.getDownNum());
            goods.setDownNum(0);
        }

        return goodsList;
    }

    /**
     * Fills the dialog's stock info from currentGoods, which must be set; expect is stockNum.
     * Outside show mode sourceStockNum is first set to stockNum, so available equals the expected
     * count.
     */
    private void inputShelveNum(String barcode) {
        GoodsNumDialogActivity.GoodsStockNumInfo goodsInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        ObjectConverter.copyProperties(this.currentGoods, goodsInfo);
        goodsInfo.setExpect(this.currentGoods.getStockNum());
        if (!this.mIsShowGoods) {
            this.currentGoods.setSourceStockNum(this.currentGoods.getStockNum());
        }
        goodsInfo.setAvailable(this.currentGoods.getSourceStockNum());
        // Preset quantity: in show mode a row with no entered count starts at its full stockNum,
        // for example 12; otherwise the current downNum is shown, such as the contained count set
        // by a scan.
        goodsInfo.setNum(this.mIsShowGoods && this.currentGoods.getDownNum() == 0 ? this.currentGoods.getStockNum() : this.currentGoods.getDownNum());
        goodsInfo.setIgnoreAvailable(true);
        UpShelveNumDialogActivity_.intentBuilder(this)
                .warehouseId(warehouseId)
                .stockInfo(goodsInfo)
                .goodsShowMask(this.mGoodsShowMask)
                .currentBarcode(barcode)
                .unitRatio(this.currentGoods.getUnitRatio())
                .startForResult(13);
    }

    private android.app.AlertDialog showDeleteGoodsConfirm(final int position, android.app.AlertDialog.Builder builder) {
        return builder.setMessage(getString(R.string.are_you_sure_delete))
                .setPositiveButton(getString(R.string.sure), (dialog, which) -> confirmDeleteGoods(position, dialog, which))
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    /**
     * With no open order, show mode loads the candidate goods if nothing has been chosen yet. An
     * open order with goods triggers an alert whose answer decides whether to switch to it.
     */
    private void onExitOrderLoaded(SalesSupplyOrder exitOrder) {
        LoadingDialog.setLoading(false);
        if (exitOrder == null) {
            if (this.mIsShowGoods && this.upShelveList.size() == 0) {
                this.getShelveGoods();
                return;
            }
            return;
        }
        if (exitOrder.getGoodsList() != null && exitOrder.getGoodsList()
                .size() > 0) {

            alert(this.getString(R.string.have_opened_up_shelve_orders),
                    this.getString(R.string.sure),
                    (b) -> this.openUpPickShelveList(exitOrder, b));
        }
    }

    /**
     * Checks and scrolls to the row by object identity in the adapter list; in show mode that is
     * the mGoodsList row just edited.
     */
    private void scrollToGoods(SalesSupplyOrderDetail currentGoods) {
        final int index = mChooseGoodsAdapter.getData()
                .indexOf(currentGoods);
        lvUpShleve.setItemChecked(index, true);
        lvUpShleve.smoothScrollToPosition(index);
        mChooseGoodsAdapter.notifyDataSetChanged();
    }

    private void selectGoodsByBarcode(String barcode) {
        LoadingDialog.setLoading(true);
        this.api()
                .supply()
                .searchSupplyGoods(this.warehouseId, barcode)
                .done(list -> onBarcodeQueryResult(barcode, list));
    }

    /**
     * Searches goods by spec number with fixed defect false and sort pattern 0; the result is
     * handled by onGoodsInfoListLoaded.
     */
    private void selectGoodsBySpecNo(String barcode) {
        Map params = new HashMap();
        params.put("spec_no", barcode);
        params.put("defect", false);
        params.put("sort_pattern", Integer.valueOf(0));
        LoadingDialog.setLoading(true);
        this.api()
                .goods()
                .searchGoods(params)
                .done(list -> onGoodsInfoListLoaded(list));
    }

    /**
     * Matches the barcode case-insensitively against mGoodsList. No match falls back to the server
     * lookup, one match opens the quantity dialog, and several open a chooser.
     */
    private void selectGoodsInList(String barcode) {
        List list = (List) StreamSupport
                .stream(this.mGoodsList)
                .filter(detail -> barcode.equalsIgnoreCase(detail.getBarcode()))
                .collect(Collectors.toList());

        int len = list.size();
        if (len != 0) {
            if (len != 1) {
                (this.mChooseGoodsDialog = new ChooseGoodsDialog(
                        this.getContext(),
                        this,
                        this.mGoodsShowMask,
                        list)).setListener((info) -> onGoodsChosenInList(info));

                this.mChooseGoodsDialog.show6();
            } else {
                this.currentGoods = (SalesSupplyOrderDetail) list.get(0);
                this.inputShelveNum((String) null);
            }

        } else {
            this.selectGoodsByBarcode(barcode);
        }
    }

    /**
     * The saved sort order is applied before the adapter is created so the first draw is already
     * sorted; a second call only rebinds the existing adapter.
     */
    private void setAdapter() {
        if (this.mChooseGoodsAdapter == null) {
            int orderWay = mKVCache.getIntWithDefault("replenishment_order_way" + getClass().getName(), -1);
            if (orderWay != -1) {
                goodsListOrder(this.mIsShowGoods ? mGoodsList : upShelveList, orderWay);
            }

            this.mChooseGoodsAdapter = new StepUpShelveShowListAdapter(this.mIsShowGoods ? this.mGoodsList : this.upShelveList);
            this.mChooseGoodsAdapter.setFlag(this.getFlag(this.app));
            this.mChooseGoodsAdapter.setSetting(this.mGoodsShowMask, this.app.getBoolean("product_key", false), this.app.getBoolean("show_image", true), this.app.getBoolean("showGoodsTag", false));
        }

        this.lvUpShleve.setAdapter(this.mChooseGoodsAdapter);

    }

    /**
     * Type 1 asks for a barcode and type 2 for a spec number; the type is carried through to
     * dispatchInputResult.
     */
    private void showInputDialog(int operateType) {
        String title = ResourceUtils.getString2(R.string.input_barcode);
        String hint = ResourceUtils.getString2(R.string.input_goods_barcode);
        switch (operateType) {
            case 1:
                title = ResourceUtils.getString2(R.string.input_barcode);
                hint = ResourceUtils.getString2(R.string.input_goods_barcode);
                break;
            case 2:
                title = ResourceUtils.getString2(R.string.input_spec_no);
                hint = ResourceUtils.getString2(R.string.hint_input_spec_no);
                break;
            default:
        }

        new EditDialog()
                .show(false, title, hint, ResourceUtils.getString2(R.string.sure),
                        ResourceUtils.getString2(R.string.cancel), true, true)
                .done(bundle -> onInputDialogResult(operateType, bundle));
    }

    private void showSelectDialog(List<GoodsInfo> goodsList) {
        int mask = app.getInt("goods_info", 18);
        new MultipleGoodsSelectDialog()
                .show(goodsList, mask)
                .done(bundle -> onMultipleGoodsSelected(bundle));
    }

    /**
     * Scan type 1 presets the contained count and passes the barcode on; type 4 presets the
     * contained count without the barcode; any other type starts at 0.
     */
    private void solveSupplyScanGoods(String barcode, SmartGoodsInfo supplyGoods) {
        byte scanType = supplyGoods.getScanType();
        int pickNum = 0;

        // the barcode is only passed on for scan type 1; type 4 also carries a contained quantity
        String realBarcode = barcode;
        if (scanType == 1) {
            pickNum = supplyGoods.getContainNum();
        } else {
            pickNum = scanType == 4 ? supplyGoods.getContainNum() : 0;
            realBarcode = null;
        }

        // Show mode only accepts goods already in mGoodsList, matched by spec, batch and expiry;
        // otherwise a new row is copied from the scan result.
        if (this.mIsShowGoods) {
            this.currentGoods = StreamSupport.stream(mGoodsList)
                    .filter(detail -> supplyGoods.getSpecId() == detail.getSpecId() && supplyGoods.getBatchId() == detail.getBatchId() && supplyGoods.getExpireDate().equals(detail.getExpireDate()))
                    .findAny().orElse(null);
            if (this.currentGoods == null) {
                showAndSpeak(getString(R.string.hint_wrong_barcode));
                return;
            }
        } else {
            this.currentGoods = new SalesSupplyOrderDetail();
            ObjectConverter.copyProperties(supplyGoods, this.currentGoods);
        }

        this.currentGoods.setDownNum(pickNum);
        this.inputShelveNum(realBarcode);
    }

    /**
     * Turns server rows into candidates: the server's downNum becomes stockNum, the quantity to
     * shelve, and downNum is reset to 0 for the user's count, then the saved sort order is
     * applied.
     */
    private void onShelveGoodsLoaded(List shelveGoods) {
        LoadingDialog.setLoading(false);
        if (shelveGoods != null && shelveGoods.size() != 0) {
            for (SalesSupplyOrderDetail detail : (List<SalesSupplyOrderDetail>) shelveGoods) {
                detail.setStockNum(detail.getDownNum());
                detail.setDownNum(0);
            }
            int orderWay = mKVCache.getIntWithDefault("replenishment_order_way" + getClass().getName(), -1);
            if (orderWay != -1) {
                goodsListOrder(shelveGoods, orderWay);
            }
            mChooseGoodsAdapter.setData(shelveGoods);
            // mGoodsList is replaced by the adapter's list so later edits change the rows that are
            // shown.
            this.mGoodsList = mChooseGoodsAdapter.getData();
            this.mChooseGoodsAdapter.notifyDataSetChanged();
        } else {
            this.showAndSpeak(this.getString(R.string.no_get_up_shelve_list));
        }
    }

    /**
     * Action 1 is a typed barcode and runs through onScanBarcode; any other action is a spec
     * number search.
     */
    private void dispatchInputResult(int action, String input) {
        if (action == 1) {
            onScanBarcode(input);
        } else {
            selectGoodsBySpecNo(input);
        }
    }

    private void confirmDeleteGoods(int position, DialogInterface dialog, int which) {
        deleteGoods(position);
    }

    /**
     * Deletion by long press is only offered outside show mode, where the adapter shows
     * upShelveList, so the position matches that list.
     */
    @ItemLongClick(R.id.lvUpShleve)
    public void deleteShelveGoods(final int position) {
        if (this.mIsShowGoods) {
            return;
        }
        alert(builder -> showDeleteGoodsConfirm(position, builder));
    }

    private int toZoneId;

    /**
     * Reads the saved target zone id (0 if none) and looks it up in the local zone table. If it is
     * not found, the zone picker opens; if found, the label shows it with the distribution number,
     * for example zone name plus "(A)", and open orders are checked.
     */
    public void loadZones() {
        toZoneId = app.getInt("sales_pick_shelve_to_zone_id", 0);
        List<NewZone> toZoneList = SQLite.select()
                .from(NewZone.class)
                .where(NewZone_Table.zoneId.is(toZoneId))
                .queryList();

        fromZone.setText(getString(R.string.move));
        if (toZoneList.isEmpty()) {
            onClickSelectToZone();
        } else {
            distributNo = app.getStringCached("sales_pick_shelve_to_zone_distribute", "");
            toZone.setText(String.format(getString(R.string.to_), toZoneList.get(0).toString() +
                    (!StringUtils.isEmpty(distributNo) ? "(" + distributNo + ")" : "")));
            fetchExitShelveOrder();
        }
    }

    /**
     * With nothing chosen the base class is not asked and false is returned; otherwise the base
     * class decides.
     */
    @Override
    public boolean onBackPressed() {
        return upShelveList == null || upShelveList.isEmpty() ? false : super.onBackPressed();
    }

    /**
     * Picks the target zone; the result comes back in onZoneSelected.
     */
    @Click(R.id.tv_to_zone)
    void onClickSelectToZone() {
        ZoneSelectActivity_.intent(this).distributeNo((byte) 2).startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items 1 and 2 are added by code and handled in onOptionsItemSelected as barcode and
        // spec-number input.
        inflater.inflate(R.menu.menu_pick_shelve, menu);

        menu.add(0, 1, 0, ResourceUtils.getString2(R.string.input_barcode)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, ResourceUtils.getString2(R.string.input_spec_no)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    /**
     * Quantity dialog result; a zero or negative count, or no current goods, is ignored.
     */
    @OnActivityResult(13)
    void onGoodsNumResponse(@OnActivityResult.Extra("num") int pickNum) {
        if (pickNum > 0 && this.currentGoods != null) {

            // The goods are looked up in the shown list; an existing row is reused, so scanning
            // goods again replaces their count instead of adding to it.
            SalesSupplyOrderDetail goods = StreamSupport.stream(mIsShowGoods ? mGoodsList : upShelveList)
                    .filter(t -> matchesCurrentGoods(t))
                    .findFirst().orElse(null);

            if (goods == null) {
                if (mIsShowGoods) {
                    showAndSpeak(getString(R.string.hint_not_upshelve_this_goods));
                    return;
                }
                this.upShelveList.add(this.currentGoods);
            } else {
                this.currentGoods = goods;
            }
            this.currentGoods.setDownNum(pickNum);

            this.mChooseGoodsAdapter.notifyDataSetChanged();
            // In show mode the edited mGoodsList row is added to upShelveList once, keyed by spec,
            // batch and expiry; an existing entry only gets the new count.
            if (this.mIsShowGoods) {
                SalesSupplyOrderDetail tmp = StreamSupport.stream(this.upShelveList)
                        .filter(t -> this.matchesCurrentGoodsKey(t))
                        .findAny().orElse(null);
                if (tmp == null) {
                    this.upShelveList.add(this.currentGoods);
                } else {
                    tmp.setDownNum(currentGoods.getDownNum());
                }
                this.scrollToGoods(this.currentGoods);
            }
        }
    }

    /**
     * Re-reads the display mask and mode after the settings page; switching into show mode with no
     * candidates starts a fresh upShelveList and loads the goods.
     */
    @OnActivityResult(Pref.RESQUEST_FUNCTION_SETTING)
    void onGoodsShowSet() {
        this.mGoodsShowMask = this.app.getInt("goods_info", 18);
        this.mIsShowGoods = this.app.getBoolean("sales_pick_shelve_step_choose_goods_type", false);
        if (this.mChooseGoodsAdapter != null) {
            this.mChooseGoodsAdapter.setFlag(this.getFlag(this.app));

            this.mChooseGoodsAdapter
                    .setSetting(
                            this.mGoodsShowMask,
                            this.app.getBoolean("product_key", false),
                            this.app.getBoolean("show_image", true),
                            this.app.getBoolean("showGoodsTag", false)
                    );
        }

        if (this.mIsShowGoods) {
            this.ivChooseGoods.setVisibility(View.VISIBLE);
            if (this.mGoodsList.size() == 0) {
                this.upShelveList = new ArrayList(0);
                this.getShelveGoods();

            }

        } else {
            this.ivChooseGoods.setVisibility(View.GONE);
        }

    }

    /**
     * The adapter is set up before loadZones, because the zone check can lead to
     * onShelveGoodsLoaded, which uses the adapter.
     */
    @AfterViews
    void onInitUI() {
        this.setTitle("选货上架");
        this.setHasOptionsMenu(true);
        DisplayMetrics displayMetrics = this.getResources()
                .getDisplayMetrics();
        this.screenWidth = (int) ((double) displayMetrics.widthPixels * 0.8D);
        this.mGoodsShowMask = this.app.getInt("goods_info", 18);
        this.mIsShowGoods = this.app.getBoolean("sales_pick_shelve_step_choose_goods_type", false);
        this.warehouseId = this.app.getWarehouseId();
        if (this.mIsShowGoods) {
            this.ivChooseGoods.setVisibility(View.VISIBLE);
        }
        this.setAdapter();
        this.loadZones();
    }

    /**
     * Returns true for every item, including ones not listed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 2:
                showInputDialog(2);
                break;
            case 1:
                showInputDialog(1);
                break;
            case R.id.action_refresh:
                this.refreshList();
                break;
            case R.id.action_setting:
                // The settings page gets chooseRight true only while no goods have been chosen.
                StepUpShelveSettingActivity_
                        .builder(this)
                        .chooseRight(this.upShelveList.size() == 0)
                        .startForResult(Pref.RESQUEST_FUNCTION_SETTING);
                break;
            default:
        }
        return true;
    }

    @OnActivityResult(Pref.REQUEST_STEP_UP_SHELVE_SHOW_GOODS)
    void onRequestShowList(final int resultCode, @OnActivityResult.Extra("supplyOrder") SupplyOrder supplyOrder) {
        // On RESULT_OK the review page's list replaces upShelveList, and every row in
        // mGoodsList is reset and then refilled from it. Rows are matched by spec id only, so with
        // several batches of one spec the last match wins.
        switch (resultCode) {
            // Rows in mGoodsList with no matching spec in the returned list end up with downNum 0.
            case Activity.RESULT_OK:
                this.upShelveList = supplyOrder.getGoodsList();

                for (SalesSupplyOrderDetail goods : this.mGoodsList) {
                    goods.setDownNum(0);

                    for (SalesSupplyOrderDetail shelveGoods : this.upShelveList) {
                        if (goods.getSpecId() == shelveGoods.getSpecId()) {
                            goods.setDownNum(shelveGoods.getDownNum());
                        }
                    }
                }

                this.mChooseGoodsAdapter.notifyDataSetChanged();
                return;
            // The review page asked to submit its list straight away.
            case Activity.RESULT_FIRST_USER:
                this.upShelveList = supplyOrder.getGoodsList();
                this.toUpShelve();
                return;
            default:
        }
    }

    /**
     * Outside show mode the saved order is reapplied to upShelveList and the adapter is rebound to
     * it before the base class resumes.
     */
    @Override
    public void onResume() {
        if (!this.mIsShowGoods && mChooseGoodsAdapter != null) {
            int orderWay = mKVCache.getIntWithDefault("replenishment_order_way" + getClass()
                    .getName(), -1);
            if (orderWay != -1) {
                goodsListOrder(this.upShelveList, orderWay);
            }
            mChooseGoodsAdapter.setData(upShelveList);
        }
        super.onResume();
    }

    /**
     * Scanner results arrive as a local broadcast, registered only while the fragment is resumed;
     * the barcode is read from the "value" extra.
     */
    @Receiver(
            actions = {"android.intent.action.SCANRESULT"},
            registerAt = Receiver.RegisterAt.OnResumeOnPause,
            local = true
    )
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are dropped while a dialog is shown, so a scan cannot start a second lookup on top
        // of a chooser or quantity prompt.
        if (this.isDialogShown()) {
            return;
        }
        if (this.mIsShowGoods) {
            this.selectGoodsInList(barcode);
        } else {
            this.selectGoodsByBarcode(barcode);
        }
    }

    /**
     * Same as the setting menu item: chooseRight is true only when no goods have been chosen yet.
     */
    public void onShowFunctionSetting(View view) {
        StepUpShelveSettingActivity_.builder(this).chooseRight(this.upShelveList.size() == 0).startForResult(Pref.RESQUEST_FUNCTION_SETTING);
    }

    /**
     * Only RESULT_OK counts. The choice is ignored without a warehouse. A null distribution
     * number is stored as an empty string.
     */
    @OnActivityResult(Pref.REQUEST_SELECT_ZONE)
    void onZoneSelected(int resultCode, @OnActivityResult.Extra("zone_id") int zoneId, @OnActivityResult.Extra("zone_no") String zoneNo, @OnActivityResult.Extra("type") Byte type, @OnActivityResult.Extra("aisle") String distribute) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (warehouseId == 0) {
            return;
        }
        app.putConfig("sales_pick_shelve_to_zone_id", zoneId);
        app.putConfig("sales_pick_shelve_to_zone_distribute", distribute == null ? "" : distribute);
        this.toZoneId = zoneId;
        this.distributNo = distribute;
        toZone.setText(String.format(getString(R.string.to_),
                zoneNo + (!StringUtils.isEmpty(distribute) ? "(" + distribute + ")" : "")));

        // The id is read back from the config just written, so this branch is taken when the
        // picker returned zone id 0; the picker then opens again.
        int fromZoneId = app.getInt("sales_pick_shelve_to_zone_id", 0);
        if (fromZoneId == 0) {
            showAndSpeak("请选择拣货区");
            onClickSelectToZone();
            return;
        }
        fetchExitShelveOrder();
    }

    /**
     * Only show mode reloads, and only while no goods have been chosen, so entered counts are not
     * lost.
     */
    public void refreshList() {
        if (this.mIsShowGoods) {
            if (this.upShelveList.size() == 0) {
                this.getShelveGoods();
            }
        }
    }

    /**
     * Tapping a row only edits it in show mode, where the rows are candidates from mGoodsList.
     */
    @ItemClick(R.id.lvUpShleve)
    public void setShelveNum(final int position) {
        if (!this.mIsShowGoods) {
            return;
        }
        this.currentGoods = this.mChooseGoodsAdapter.getData()
                .get(position);
        this.inputShelveNum((String) null);
    }

    /**
     * Opens a review page over the chosen rows; its answer is handled in onRequestShowList.
     */
    @Click(R.id.ivChooseGoods)
    public void showSelectGoods() {
        if (this.upShelveList.size() == 0) {
            showAndSpeak(this.getString(R.string.hint_empty_upshelve));
            return;
        }
        SupplyOrder supplyOrder = new SupplyOrder();
        supplyOrder.setGoodsList(this.upShelveList);
        StepUpShelveShowUpGoodsActivity_.builder(this)
                .supplyOrder(supplyOrder)
                .startForResult(Pref.REQUEST_STEP_UP_SHELVE_SHOW_GOODS);
    }

    /**
     * The popup reports the chosen sort type, which onGoodsOrderChanged applies to the shown list.
     */
    @Click(R.id.btn_sort)
    public void sortButton() {
        ShowViewUpListPop pop = new ShowViewUpListPop(getActivity(), false, true);
        pop.showAsViewUp(sortButton);

        pop.setOrderCallBack(mode -> onGoodsOrderChanged(mode));
    }

    /**
     * Needs at least one chosen row and a target zone; without a zone the zone setup runs again
     * instead of submitting.
     */
    @Click(R.id.tvToShelve)
    public void toUpShelve() {

        if (this.upShelveList.isEmpty()) {
            showAndSpeak(this.getString(R.string.hint_empty_upshelve));
            return;
        }
        if (toZoneId == 0) {
            showAndSpeak(getString(R.string.hint_select_to_zone));
            loadZones();
            return;
        }
        // Source zone -7 matches the zone used when loading candidates; each chosen row becomes
        // one map of spec id, down num, batch id and expiry date, so two rows send two maps.
        Map params = new HashMap();
        params.put("warehouse_id", this.warehouseId);
        params.put("from_zone_id", -7);
        params.put("to_zone_id", toZoneId);
        List goods = new ArrayList();
        for (SalesSupplyOrderDetail detail : this.upShelveList) {
            Map detailItem = new HashMap();
            detailItem.put("spec_id", detail.getSpecId());
            detailItem.put("down_num", detail.getDownNum());
            detailItem.put("batch_id", detail.getBatchId());
            detailItem.put("expire_date", detail.getExpireDate());
            goods.add(detailItem);
        }

        LoadingDialog.setLoading(true);
        this.api()
                .supply()
                .submitUpShelve(params, goods)
                .done(salesSupplyOrder -> onUpShelveOrderLoaded(salesSupplyOrder));
    }
}
