/*
 * Binds a two-page pack-box reprint screen to its view model. The view fields hold views from the
 * inflated layout. Relay objects forward clicks, menu items, back presses, page calls and scanned
 * strings to one handler method each, keyed by a numeric source id, and that method calls the view
 * model. Three observed slots set bits in dirtyFlags: the view model's LiveData, the state it
 * holds and that state's goods info. executeBindings takes and clears those bits and rewrites only
 * the view groups they cover. The constructor ends with invalidateAll, so the first pass rewrites
 * every view and attaches the fixed click listeners.
 */
package com.telvodor.erp3.databinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_reprint.NewPackBoxReprintState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_reprint.NewPackBoxReprintViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentNewPackBoxReprintBindingImpl extends FragmentNewPackBoxReprintBinding implements BackPressRelay.BackPressHandler, ClickRelay.ClickHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to array slots 31 to 50 for views that are only looked up, not bound; slots
     * 0 to 30 hold the views this class writes to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 31);
        sViewsWithIds.put(R.id.left_label, 32);
        sViewsWithIds.put(R.id.labelPrintBtn, 33);
        sViewsWithIds.put(R.id.center_label, 34);
        sViewsWithIds.put(R.id.labelNumBtn, 35);
        sViewsWithIds.put(R.id.right_label, 36);
        sViewsWithIds.put(R.id.pageIndexBtn, 37);
        sViewsWithIds.put(R.id.right_label_2, 38);
        sViewsWithIds.put(R.id.pageBoxPrintBtn, 39);
        sViewsWithIds.put(R.id.layout_content1, 40);
        sViewsWithIds.put(R.id.layout_content2, 41);
        sViewsWithIds.put(R.id.left_label_2, 42);
        sViewsWithIds.put(R.id.labelNumBtn_2, 43);
        sViewsWithIds.put(R.id.center_label_2, 44);
        sViewsWithIds.put(R.id.pageIndexBtn_2, 45);
        sViewsWithIds.put(R.id.layout_footer, 46);
        sViewsWithIds.put(R.id.right_label_3, 47);
        sViewsWithIds.put(R.id.pageIndexBtn_3, 48);
        sViewsWithIds.put(R.id.layout_page_content, 49);
        sViewsWithIds.put(R.id.text_title, 50);
    }

    /**
     * Reused across passes so a model change only repoints the same listener object instead of
     * allocating a new one.
     */
    private ViewModelClickListener clickListenerCache;
    // 0x1: state LiveData, 0x2: state, 0x4: goods info, 0x8: view model, 0x10: full rebind
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView firstPageTab;
    @NonNull
    private final RelativeLayout pageBoxLayout;
    @NonNull
    private final TextView secondPageTab;
    @NonNull
    private final LinearLayout goodsInfoLayout;
    @NonNull
    private final TextView goodsNameText;
    @NonNull
    private final TextView goodsNoText;
    @NonNull
    private final TextView specNoText;
    @NonNull
    private final TextView boxSpecNameText;
    @NonNull
    private final TextView goodsNumText;
    @NonNull
    private final NestedScrollView contentScrollView;
    @NonNull
    private final Scaffold scaffold;
    /**
     * Each relay field below is created in the constructor with a source id that picks the branch
     * in the matching handler method.
     */
    @Nullable
    private final View.OnClickListener zoneClickListener;
    @Nullable
    private final View.OnClickListener packBoxClickListener;
    @Nullable
    private final View.OnClickListener printTypeClickListener;
    @Nullable
    private final OnViewClickListener switchPageOneListener;
    @Nullable
    private final Scaffold.PageLifecycleListener pageCallListener;
    @Nullable
    private final View.OnClickListener warehouseRowListener;
    @Nullable
    private final View.OnClickListener warehouseButtonListener;
    @Nullable
    private final RouteUtils.ScanListener scanListener;
    @Nullable
    private final OnViewClickListener switchPageZeroListener;
    @Nullable
    private final Scaffold.OnMenuItemClickListener menuItemListener;
    @Nullable
    private final View.OnClickListener printTypeRowListener;
    @Nullable
    private final OnViewClickListener printBoxListener;
    @Nullable
    private final View.OnClickListener searchListener;
    @Nullable
    private final OnViewClickListener boxBarcodeSubmitListener;
    @Nullable
    private final Scaffold.OnBackPressListener backPressListener;

    public FragmentNewPackBoxReprintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 51-entry array, indices 0 to 50, which the private constructor casts
        // into typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    private FragmentNewPackBoxReprintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed slots executeBindings uses: 0 for the LiveData, 1 for
        // the state and 2 for the goods info. The cast order must match the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 3
                , (TextView) bindings[23]
                , (AutoLogButton) bindings[30]
                , (AutoLogButton) bindings[15]
                , (ClearEditView) bindings[22]
                , (ClearEditView) bindings[13]
                , (ClearEditView) bindings[14]
                , (ImageView) bindings[33]
                , (ImageView) bindings[43]
                , (ImageView) bindings[35]
                , (ImageView) bindings[39]
                , (ImageView) bindings[37]
                , (ImageView) bindings[45]
                , (ImageView) bindings[48]
                , (LinearLayout) bindings[41]
                , (RelativeLayout) bindings[49]
                , (LinearLayout) bindings[40]
                , (RelativeLayout) bindings[46]
                , (LinearLayout) bindings[31]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[17]
                , (TextView) bindings[50]
                , (TextView) bindings[10]
                , (TextView) bindings[21]
                , (TextView) bindings[12]
                , (TextView) bindings[20]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[18]
                , (TextView) bindings[32]
                , (TextView) bindings[42]
                , (TextView) bindings[34]
                , (TextView) bindings[38]
                , (TextView) bindings[36]
                , (TextView) bindings[44]
                , (TextView) bindings[47]
        );
        // Views mapped from the layout have their tags cleared once they are found; the id-only
        // views from sViewsWithIds are not touched here.
        this.printBoxText.setTag(null);
        this.boxSubmitButton.setTag(null);
        this.searchButton.setTag(null);
        this.boxBarcodeEdit.setTag(null);
        this.positionEdit.setTag(null);
        this.goodsEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstPageTab = (TextView) bindings[1];
        this.firstPageTab.setTag(null);
        this.pageBoxLayout = (RelativeLayout) bindings[16];
        this.pageBoxLayout.setTag(null);
        this.secondPageTab = (TextView) bindings[2];
        this.secondPageTab.setTag(null);
        this.goodsInfoLayout = (LinearLayout) bindings[24];
        this.goodsInfoLayout.setTag(null);
        this.goodsNameText = (TextView) bindings[25];
        this.goodsNameText.setTag(null);
        this.goodsNoText = (TextView) bindings[26];
        this.goodsNoText.setTag(null);
        this.specNoText = (TextView) bindings[27];
        this.specNoText.setTag(null);
        this.boxSpecNameText = (TextView) bindings[28];
        this.boxSpecNameText.setTag(null);
        this.goodsNumText = (TextView) bindings[29];
        this.goodsNumText.setTag(null);
        this.contentScrollView = (NestedScrollView) bindings[3];
        this.contentScrollView.setTag(null);
        this.scaffold = (Scaffold) bindings[4];
        this.scaffold.setTag(null);
        this.packBoxRow.setTag(null);
        this.printTypeRow.setTag(null);
        this.boxPagePrintTypeRow.setTag(null);
        this.zoneRow.setTag(null);
        this.warehouseRow.setTag(null);
        this.boxPageWarehouseRow.setTag(null);
        this.packBoxText.setTag(null);
        this.printerNameText.setTag(null);
        this.printTypeText.setTag(null);
        this.boxPagePrintTypeText.setTag(null);
        this.zoneText.setTag(null);
        this.warehouseText.setTag(null);
        this.boxPageWarehouseText.setTag(null);
        // Links this binding to the root view, so the binding can be found again from that view.
        setRootTag(root);
        // Source ids route back here. 7 and 12 both end in selectWarehouse, and 10 and 13 both end
        // in selectPrintType. 1, 2, 14 and 15 go to onViewClick, 3 to handleBackPress, 4 to
        // onRouteChanged, 5 to onMenuItemClick and 6 to onPageCall.
        this.zoneClickListener = new ClickRelay(this, 8);
        this.packBoxClickListener = new ClickRelay(this, 9);
        this.printTypeClickListener = new ClickRelay(this, 13);
        this.switchPageOneListener = new ViewClickRelay(this, 2);
        this.pageCallListener = new PageCallRelay(this, 6);
        this.warehouseRowListener = new ClickRelay(this, 7);
        this.warehouseButtonListener = new ClickRelay(this, 12);
        this.scanListener = new StringRelay(this, 4);
        this.switchPageZeroListener = new ViewClickRelay(this, 1);
        this.menuItemListener = new MenuItemClickRelay(this, 5);
        this.printTypeRowListener = new ClickRelay(this, 10);
        this.printBoxListener = new ViewClickRelay(this, 14);
        this.searchListener = new ClickRelay(this, 11);
        this.boxBarcodeSubmitListener = new ViewClickRelay(this, 15);
        this.backPressListener = new BackPressRelay(this, 3);
        // Forces the first executeBindings to run every view group, including the one-time
        // listener wiring under bit 0x10.
        invalidateAll();
    }

    /**
     * Only fieldId 0, a change of the whole object, marks bit 0x1. Any other id returns false, so
     * it does not trigger a rebind.
     */
    private boolean onViewModelDataChanged(MutableLiveData<NewPackBoxReprintState> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as for the LiveData, but it marks bit 0x2 for a change signalled by the state
     * object itself.
     */
    private boolean onStateChanged(NewPackBoxReprintState object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x4. Alone, that bit refreshes only the goods-info views and skips the
     * state-derived group.
     */
    private boolean onGoodsInfoChanged(BoxGoodsInfo object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves the ClickRelay ids 7 to 13. If no view model is set, the click is dropped, and
     * unknown ids fall through to default with no effect.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 7: {
                NewPackBoxReprintViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.selectWarehouse();
                }
                break;
            }
            case 8: {
                NewPackBoxReprintViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.selectZone();
                }
                break;
            }
            case 9: {
                NewPackBoxReprintViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.selectPackBox();
                }
                break;
            }
            case 10: {
                NewPackBoxReprintViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.selectPrintType();
                }
                break;
            }
            case 11: {
                NewPackBoxReprintViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.search();
                }
                break;
            }
            case 12: {
                NewPackBoxReprintViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.selectWarehouse();
                }
                break;
            }
            case 13: {
                NewPackBoxReprintViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.selectPrintType();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final boolean onMenuItemClick(int sourceId, int callbackArg) {
        NewPackBoxReprintViewModel viewModel = this.viewModel;
        return viewModel != null ? viewModel.onMenuItemClick(callbackArg) : false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean handleBackPress(int sourceId) {
        NewPackBoxReprintViewModel viewModel = this.viewModel;
        return viewModel != null ? viewModel.onBackPressed() : false;
    }

    @Override
    public final void onRouteChanged(int sourceId, String callbackArg) {
        NewPackBoxReprintViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onScanBarcode(callbackArg);
        }
    }

    @Override
    public final void onPageCall(int sourceId) {
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LiveData state = viewModel.getState();
            if (state != null) {
                NewPackBoxReprintState value = (NewPackBoxReprintState) state.getValue();
                if (value != null) {
                    value.resetShowSetting();
                }
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelDataChanged((MutableLiveData<NewPackBoxReprintState>) object, fieldId);
            case 1 :
                return onStateChanged((NewPackBoxReprintState) object, fieldId);
            case 2 :
                return onGoodsInfoChanged((BoxGoodsInfo) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onViewClick(int sourceId, View callbackArg) {
        if (sourceId == 1) {
            NewPackBoxReprintViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.switchPage(0);
            }
        } else if (sourceId == 2) {
            NewPackBoxReprintViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.switchPage(1);
            }
        } else if (sourceId == 14) {
            NewPackBoxReprintViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.printBox();
            }
        } else if (sourceId == 15) {
            NewPackBoxReprintViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.submitBoxBarcode();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (177 == variableId) {
            setViewModel((NewPackBoxReprintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable NewPackBoxReprintViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 lies inside masks 0x1f, 0x1b and 0x18. A new model therefore re-registers
            // observers, rewrites the state views and replaces the printer-name listener.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means bits set by observers during this pass are kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NewPackBoxReprintViewModel viewModel = this.viewModel;
        int currentSwitchPage = 0;
        NewZone zone;
        String boxPagePrintTypeString;
        String printTypeString;
        String packBoxName;
        String warehouseName;
        int firstPageTabColor;
        int contentScrollViewVisibility;
        boolean packBoxNameEmpty;
        boolean warehouseNameEmpty;
        boolean zoneTextEmpty;
        int secondPageTabColor;
        List<Scaffold.MenuItem> menuItemList;
        String printerName;
        int pageBoxLayoutVisibility;
        String boxSpecName;
        String goodsNo;
        ViewModelClickListener printerClickListener;
        String goodsNumString;
        String specNo;
        EditTextController positionController;
        EditTextController goodsController;
        EditTextController boxPageBoxBarcodeController;
        String goodsName;
        int goodsInfoLayoutVisibility;

        // 0x1f covers all five bits, so any change re-reads the model's LiveData, its state and
        // the goods info.
        if ((dirtyFlags & 0x1fL) != 0L) {
            LiveData viewModelData = null;
            if (viewModel != null) {
                viewModelData = viewModel.getState();
            }
            // Re-registering each pass makes slot 0 follow whichever LiveData the current model
            // exposes; with no model, null is passed.
            updateLiveDataRegistration(0, viewModelData);

            NewPackBoxReprintState state = null;
            if (viewModelData != null) {
                state = (NewPackBoxReprintState) viewModelData.getValue();
            }
            // Slot 1 follows the state currently held in the LiveData, so changes inside a
            // replaced state object are observed too.
            updateRegistration(1, state);

            // 0x1b is every bit except 0x4. A goods-only change (flags 0x4) gives zero here and
            // leaves the state views alone.
            long stateFlags = dirtyFlags & 0x1bL;
            goodsInfoLayoutVisibility = View.GONE;
            if (stateFlags != 0L) {
                boolean printByBluetooth;
                PackBox packBox;
                NewWarehouse warehouse;
                if (state != null) {
                    menuItemList = state.getMenuItemList();
                    printerName = state.getPrinterName();
                    printByBluetooth = state.isPrintByBluetooth();
                    positionController = state.getPositionController();
                    packBox = state.getPackBox();
                    // An int page index: 0 selects the first page and 1 the second.
                    currentSwitchPage = state.isCurrentSwitchPage();
                    warehouse = state.getWarehouse();
                    goodsController = state.getGoodsController();
                    boxPageBoxBarcodeController = state.getBoxPageBoxBarcodeController();
                    zone = state.getZone();
                } else {
                    menuItemList = null;
                    printerName = null;
                    printByBluetooth = false;
                    positionController = null;
                    packBox = null;
                    warehouse = null;
                    goodsController = null;
                    boxPageBoxBarcodeController = null;
                    zone = null;
                }
                // The higher bits set from here on record which branch each value took. Within
                // this method, only 0x800 is read again, at the zone number lookup.
                if (stateFlags != 0L) {
                    if (printByBluetooth) {
                        dirtyFlags |= 0x4000L | 0x40000L;
                    } else {
                        dirtyFlags |= 0x2000L | 0x20000L;
                    }
                }
                Resources resources = boxPagePrintTypeText.getResources();
                // Both print-type texts use the same pair of string resources, chosen by
                // printByBluetooth.
                boxPagePrintTypeString = printByBluetooth ? resources.getString(2131820728) : resources.getString(2131820729);
                printTypeString = printByBluetooth ? printTypeText.getResources().getString(2131820728) : printTypeText.getResources().getString(2131820729);
                // Example: with currentSwitchPage 1, firstPage is false and secondPage is true.
                // The scroll view goes GONE, pageBoxLayout becomes VISIBLE and the two tab colours
                // swap. A value other than 0 or 1 hides both pages.
                boolean firstPage = currentSwitchPage == 0;
                boolean secondPage = currentSwitchPage == 1;
                if ((dirtyFlags & 0x1bL) != 0L) {
                    if (firstPage) {
                        dirtyFlags |= 0x40L | 0x400000L;
                    } else {
                        dirtyFlags |= 0x20L | 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x1bL) != 0L) {
                    if (secondPage) {
                        dirtyFlags |= 0x400L | 0x4000000L;
                    } else {
                        dirtyFlags |= 0x200L | 0x2000000L;
                    }
                }
                if (packBox != null) {
                    packBoxName = packBox.getName();
                } else {
                    packBoxName = null;
                }
                if (warehouse != null) {
                    warehouseName = warehouse.getName();
                } else {
                    warehouseName = null;
                }
                // The zone's toString result is used only to test for emptiness; the text shown
                // comes from getZoneNo further down.
                String zoneString = zone != null ? zone.toString() : null;
                firstPageTabColor = firstPage ? ViewDataBinding.getColorFromResource(firstPageTab, 2131099690)
                        : ViewDataBinding.getColorFromResource(firstPageTab, 2131099993);
                contentScrollViewVisibility = firstPage ? View.VISIBLE : View.GONE;
                pageBoxLayoutVisibility = secondPage ? View.VISIBLE : View.GONE;
                secondPageTabColor = secondPage ? ViewDataBinding.getColorFromResource(secondPageTab, 2131099690)
                        : ViewDataBinding.getColorFromResource(secondPageTab, 2131099993);
                // TextUtils.isEmpty is true for both null and "", so a missing pack box, warehouse
                // or zone all count as empty.
                packBoxNameEmpty = TextUtils.isEmpty(packBoxName);
                warehouseNameEmpty = TextUtils.isEmpty(warehouseName);
                zoneTextEmpty = TextUtils.isEmpty(zoneString);
                if ((dirtyFlags & 0x1bL) != 0L) {
                    dirtyFlags |= packBoxNameEmpty ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x1bL) != 0L) {
                    if (warehouseNameEmpty) {
                        dirtyFlags |= 0x10000L | 0x100000L;
                    } else {
                        dirtyFlags |= 0x8000L | 0x80000L;
                    }
                }
                // 0x800 marks a zone with non-empty text. It later lets the zone number be read.
                if ((dirtyFlags & 0x1bL) != 0L) {
                    if (zoneTextEmpty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                // Reached only when the pass was triggered by 0x4 alone. These defaults are never
                // applied, because the writes to state views check the same stateFlags.
                printTypeString = null;
                boxPagePrintTypeString = null;
                secondPageTabColor = 0;
                packBoxNameEmpty = false;
                contentScrollViewVisibility = 0;
                warehouseNameEmpty = false;
                firstPageTabColor = 0;
                packBoxName = null;
                menuItemList = null;
                printerName = null;
                warehouseName = null;
                positionController = null;
                zoneTextEmpty = false;
                goodsController = null;
                boxPageBoxBarcodeController = null;
                zone = null;
                pageBoxLayoutVisibility = 0;
            }

            // Goods info is read even when the state group is skipped, so a goods-only change can
            // still refresh its views.
            BoxGoodsInfo goodsInfo = null;
            if (state != null) {
                goodsInfo = state.getGoodsInfo();
            }
            // Slot 2 follows the goods info object currently held by the state.
            updateRegistration(2, goodsInfo);
            int goodsNum;
            if (goodsInfo != null) {
                specNo = goodsInfo.getSpecNo();
                boxSpecName = goodsInfo.getBoxSpecName();
                goodsNum = goodsInfo.getNum();
                goodsNo = goodsInfo.getGoodsNo();
            } else {
                specNo = null;
                boxSpecName = null;
                goodsNo = null;
                goodsNum = 0;
            }
            // The displayed goods name comes from the state, not from the goods info object
            // directly.
            goodsName = state != null ? state.getGoodsName(goodsInfo) : null;
            boolean hasGoodsInfo = goodsInfo != null;
            if ((dirtyFlags & 0x1fL) != 0L) {
                dirtyFlags |= hasGoodsInfo ? 0x1000000L : 0x800000L;
            }
            // Example: a count of 12 becomes "12 ". With no goods info it becomes "0 ", but the
            // layout is GONE then.
            goodsNumString = goodsNum + " ";
            if (hasGoodsInfo) {
                goodsInfoLayoutVisibility = View.VISIBLE;
            }
            // 0x18 means the model changed or a full rebind is under way. The cached listener is
            // repointed at the current non-null model.
            if ((dirtyFlags & 0x18L) != 0L && viewModel != null) {
                ViewModelClickListener clickListenerCache = this.clickListenerCache;
                if (clickListenerCache == null) {
                    clickListenerCache = new ViewModelClickListener();
                    this.clickListenerCache = clickListenerCache;
                }
                printerClickListener = clickListenerCache.setValue(viewModel);
            } else {
                printerClickListener = null;
            }
        } else {
            positionController = null;
            goodsController = null;
            pageBoxLayoutVisibility = 0;
            printTypeString = null;
            boxPagePrintTypeString = null;
            goodsName = null;
            goodsInfoLayoutVisibility = 0;
            packBoxNameEmpty = false;
            contentScrollViewVisibility = 0;
            warehouseNameEmpty = false;
            firstPageTabColor = 0;
            printerName = null;
            boxPageBoxBarcodeController = null;
            packBoxName = null;
            printerClickListener = null;
            goodsNumString = null;
            specNo = null;
            warehouseName = null;
            zoneTextEmpty = false;
            secondPageTabColor = 0;
            zone = null;
            menuItemList = null;
            boxSpecName = null;
            goodsNo = null;
        }

        // Recomputed from the local copy. The bits added during the pass lie outside 0x1b, so the
        // result is unchanged.
        long stateFlags = dirtyFlags & 0x1bL;
        String warehouseDisplayName;
        String packBoxDisplayName;
        String boxPageWarehouseDisplayName;
        if (stateFlags != 0L) {
            // An empty name is replaced by the same string resource for the pack box, both
            // warehouse texts and the zone.
            packBoxDisplayName = packBoxNameEmpty ? packBoxText.getResources().getString(2131820871) : packBoxName;
            warehouseDisplayName = warehouseNameEmpty ? warehouseText.getResources().getString(2131820871) : warehouseName;
            boxPageWarehouseDisplayName = warehouseNameEmpty ? boxPageWarehouseText.getResources().getString(2131820871) : warehouseName;
        } else {
            warehouseDisplayName = null;
            packBoxDisplayName = null;
            boxPageWarehouseDisplayName = null;
        }
        // The zone number is read only when 0x800 is set, that is, when the zone's string form is
        // non-empty.
        String zoneNo = (dirtyFlags & 0x800L) != 0L && zone != null ? zone.getZoneNo() : null;
        String zoneDisplayText;
        if (stateFlags != 0L) {
            zoneDisplayText = zoneTextEmpty ? zoneText.getResources().getString(2131820871) : zoneNo;
        } else {
            zoneDisplayText = null;
        }

        // 0x10 comes only from invalidateAll. The relays are final fields, so they are attached
        // once per full rebind, not on every state change.
        if ((dirtyFlags & 0x10L) != 0L) {
            BindingAdapters.bindViewClick(printBoxText, printBoxListener, null);
            BindingAdapters.bindViewClick(boxSubmitButton, boxBarcodeSubmitListener, null);
            searchButton.setOnClickListener(searchListener);
            BindingAdapters.bindViewClick(firstPageTab, switchPageZeroListener, null);
            BindingAdapters.bindViewClick(secondPageTab, switchPageOneListener, null);
            packBoxRow.setOnClickListener(packBoxClickListener);
            printTypeRow.setOnClickListener(printTypeRowListener);
            boxPagePrintTypeRow.setOnClickListener(printTypeClickListener);
            zoneRow.setOnClickListener(zoneClickListener);
            warehouseRow.setOnClickListener(warehouseRowListener);
            boxPageWarehouseRow.setOnClickListener(warehouseButtonListener);
        }
        // State group: edit-field controllers, page visibility, tab colours, Scaffold setup and
        // the selection texts.
        if (stateFlags != 0L) {
            EditTextController.bindController(boxBarcodeEdit, boxPageBoxBarcodeController);
            EditTextController.bindController(positionEdit, positionController);
            EditTextController.bindController(goodsEdit, goodsController);
            ViewBindingAdapter.setBackground(firstPageTab, Converters.convertColorToDrawable(firstPageTabColor));
            pageBoxLayout.setVisibility(pageBoxLayoutVisibility);
            ViewBindingAdapter.setBackground(secondPageTab, Converters.convertColorToDrawable(secondPageTabColor));
            contentScrollView.setVisibility(contentScrollViewVisibility);
            Scaffold scaffold = this.scaffold;
            // The Scaffold receives the title resource, the back, menu, page-call and scan relays,
            // and the state's menu list on every state pass.
            Scaffold.scaffoldSetting(scaffold, scaffold.getResources().getString(2131820685), backPressListener, menuItemListener, null, menuItemList,
                    null, pageCallListener, null, null, scanListener);
            TextViewBindingAdapter.setText(packBoxText, packBoxDisplayName);
            TextViewBindingAdapter.setText(printerNameText, printerName);
            TextViewBindingAdapter.setText(printTypeText, printTypeString);
            TextViewBindingAdapter.setText(boxPagePrintTypeText, boxPagePrintTypeString);
            TextViewBindingAdapter.setText(zoneText, zoneDisplayText);
            TextViewBindingAdapter.setText(warehouseText, warehouseDisplayName);
            TextViewBindingAdapter.setText(boxPageWarehouseText, boxPageWarehouseDisplayName);
        }
        // Runs on any bit, since a new model or state can carry different goods info, even though
        // goods info has its own bit 0x4.
        if ((dirtyFlags & 0x1fL) != 0L) {
            goodsInfoLayout.setVisibility(goodsInfoLayoutVisibility);
            TextViewBindingAdapter.setText(goodsNameText, goodsName);
            TextViewBindingAdapter.setText(goodsNoText, goodsNo);
            TextViewBindingAdapter.setText(specNoText, specNo);
            TextViewBindingAdapter.setText(boxSpecNameText, boxSpecName);
            TextViewBindingAdapter.setText(goodsNumText, goodsNumString);
        }
        // With no model, printerClickListener is null, which removes any listener set on an
        // earlier pass.
        if ((dirtyFlags & 0x18L) != 0L) {
            printerNameText.setOnClickListener(printerClickListener);
        }
    }

    /**
     * A single reusable listener that calls onPrintClicked on the model. setValue returns null for
     * a null model, so a listener is installed only when there is a model to call. onClick itself
     * does no null check.
     */
    public static class ViewModelClickListener implements View.OnClickListener {
        private NewPackBoxReprintViewModel viewModel;

        public ViewModelClickListener setValue(NewPackBoxReprintViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onPrintClicked(arg0);
        }
    }
}
