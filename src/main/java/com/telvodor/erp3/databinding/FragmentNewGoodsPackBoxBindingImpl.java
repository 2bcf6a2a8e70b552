/*
 * Keeps a goods pack-box screen in step with a NewGoodsPackBoxViewModel. It shows the selected
 * goods' name, codes, barcode, spec fields, capacities and image, the chosen pack box and printer,
 * and it wires two edit controllers and the page scaffold. Setters and observer callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later snapshots those bits, reads the
 * state LiveData and its goods info, re-registers observers on them and rewrites only the views
 * those bits cover. Button, menu, back-press, scan and page-call events come back through relay
 * objects tagged with source ids and go to the view model, and they do nothing while the model is
 * null.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box.NewGoodsPackBoxState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box.NewGoodsPackBoxViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

/**
 * Implements every relay handler interface so one binding object receives all its view events.
 * Each relay created in the constructor passes its source id back, so the handler knows which view
 * fired.
 */
public class FragmentNewGoodsPackBoxBindingImpl extends FragmentNewGoodsPackBoxBinding implements BackPressRelay.BackPressHandler, ClickRelay.ClickHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings resolves every view from this layout
        // itself.
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. These twelve views are
        // found by id alone and fill slots 27 to 38 of the 39 slots allocated.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297229, 27);
        sViewsWithIds.put(2131298573, 28);
        sViewsWithIds.put(2131296876, 29);
        sViewsWithIds.put(2131297193, 30);
        sViewsWithIds.put(2131298575, 31);
        sViewsWithIds.put(2131296878, 32);
        sViewsWithIds.put(2131298576, 33);
        sViewsWithIds.put(2131298420, 34);
        sViewsWithIds.put(2131296879, 35);
        sViewsWithIds.put(2131297122, 36);
        sViewsWithIds.put(2131297912, 37);
        sViewsWithIds.put(2131297194, 38);
    }
    /**
     * The single printer click listener is created lazily in executeBindings and reused across
     * rebinds, with its view model swapped through setValue.
     */
    private ViewModelClickListener mListener;
    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    /**
     * The relay callbacks are built once in the constructor. The digit in each name is the source
     * id the relay hands back, and onClick and the other handlers switch on it.
     */
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final RouteUtils.ScanListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final Scaffold.PageLifecycleListener mCallback4;
    @Nullable
    private final Scaffold.OnBackPressListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback5;
    // binding flags
    private long mDirtyFlags = -1L;

    public FragmentNewGoodsPackBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 39 slots, indices 0 to 38, matching the highest slot used by the view-id map
        // and by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private FragmentNewGoodsPackBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: the state LiveData, the state object and
        // the goods info. executeBindings registers them under ids 0, 1 and 2, and onFieldChange
        // dispatches on those ids.
        super(bindingComponent, root, 3
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[22]
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[25]
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[26]
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[24]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TableLayout) bindings[37]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            );
        // Clears the layout tags that mapBindings used to locate these views, so each view's tag
        // is free afterwards.
        this.btnResetPackCount.setTag(null);
        this.btnSubmitPrint.setTag(null);
        this.btnExit.setTag(null);
        this.btnLoadPackNos.setTag(null);
        this.ivGoods.setTag(null);
        this.llBarcode.setTag(null);
        this.llGoodsName.setTag(null);
        this.llGoodsNo.setTag(null);
        this.llSpecCode.setTag(null);
        this.llSpecName.setTag(null);
        this.llSpecNo.setTag(null);
        this.rlReferenceZone.setTag(null);
        // The root Scaffold comes from slot 0, and executeBindings configures it through
        // Scaffold.scaffoldSetting.
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.scaffold.setTag(null);
        this.tvAdviceCapacity.setTag(null);
        this.tvBarcode.setTag(null);
        this.tvBoxCapacity.setTag(null);
        this.etBox.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvGoodsNo.setTag(null);
        this.tvMaxCapacity.setTag(null);
        this.tvMinCapacity.setTag(null);
        this.etPack.setTag(null);
        this.tvPackBox.setTag(null);
        this.tvPrinter.setTag(null);
        this.tvSpecCode.setTag(null);
        this.tvSpecName.setTag(null);
        this.tvSpecNo.setTag(null);
        // Tags the root so this binding can be found again from the root view.
        setRootTag(root);
        // listeners
        mCallback9 = new ClickRelay(this, 9);
        // Ids 5 to 9 are click relays for the buttons and the pack-box text wired in
        // executeBindings. Id 1 serves the scaffold's back press, 2 its scan listener, 3 its menu
        // and 4 its page call.
        mCallback6 = new ClickRelay(this, 6);
        mCallback2 = new StringRelay(this, 2);
        mCallback7 = new ClickRelay(this, 7);
        mCallback3 = new MenuItemClickRelay(this, 3);
        mCallback8 = new ClickRelay(this, 8);
        mCallback4 = new PageCallRelay(this, 4);
        mCallback1 = new BackPressRelay(this, 1);
        mCallback5 = new ClickRelay(this, 5);
        // Forces the first full bind and replaces the all-ones starting value of mDirtyFlags with
        // just the invalidate bit.
        invalidateAll();
    }

    /**
     * Sets only bit 0x10, which passes every mask test in executeBindings (0x1f, 0x1b, 0x18 and
     * 0x10). So a full invalidate attaches the fixed listeners and rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bits set earlier are dropped because 0x10
                // already covers every branch.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set. executeBindings clears all of them at its
     * start.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 177 is accepted, which is the id setViewModel also announces. Any other id
     * returns false, telling the caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box.NewGoodsPackBoxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model and marks bit 0x8. The next pass then re-reads getState, moves the
     * LiveData observer to the new model's LiveData and rebuilds the printer click listener.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box.NewGoodsPackBoxViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies this binding's observers under id 177 before scheduling the rebind.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that was given to updateLiveDataRegistration or updateRegistration.
     * Unknown slots return false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box.NewGoodsPackBoxState>) object, fieldId);
            case 1 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box.NewGoodsPackBoxState) object, fieldId);
            case 2 :
                return onGoodsInfoChanged((com.telvodor.erp3.api.dto.pack.GoodsPackInfo) object, fieldId);
        }
        return false;
    }
    // field id 0 means that any property of the observed object changed
    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box.NewGoodsPackBoxState> StateLiveData, int fieldId) {
        // Sets bit 0x1, so the next pass re-reads the state value and everything derived from it.
        // Other ids return false and leave the views alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box.NewGoodsPackBoxState State, int fieldId) {
        // Sets bit 0x2. Like 0x1, this bit falls inside mask 0x1b, so visibilities, controllers,
        // texts and the scaffold are all rebuilt.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onGoodsInfoChanged(com.telvodor.erp3.api.dto.pack.GoodsPackInfo GoodsInfo, int fieldId) {
        // Sets bit 0x4, which lies outside 0x1b but inside 0x1f. Goods texts and the image are
        // rewritten, while visibilities and scaffold settings are skipped.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bits 0x1 to 0x10 record why a pass runs: 0x1 is a new state value, 0x2 a state property
     * change, 0x4 a goods info change, 0x8 a new view model and 0x10 a full invalidate. Higher
     * bits are set on the local copy during the pass to record which side of each visibility or
     * name choice was taken, and later steps read some of them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a change that arrives while views are being written
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once into a local, so a concurrent setViewModel cannot swap it in the
        // middle of the pass.
        NewGoodsPackBoxViewModel model = viewModel;
        String printerName;
        int showMask;
        GoodsPackInfo goodsInfo;
        boolean useShortName;
        boolean showGoodsNameByMask;
        ViewModelClickListener printerClickListener;
        String adviceCapacityText;
        EditTextController boxController;
        EditTextController packController;
        int imageVisibility;
        String packBoxName;
        String specNo;
        String boxCapacityText;
        String specCode;
        String minCapacityText;
        String specName;
        String maxCapacityText;
        String imgUrl;
        String barcode;
        String goodsNo;
        int specNameVisibility;
        int specNoVisibility;
        int barcodeVisibility;
        int specCodeVisibility;
        int goodsNoVisibility;
        List<Scaffold.MenuItem> menuItemList;
        int referenceZoneVisibility;

        // Any of the five cause bits means the state and goods info must be re-read and their
        // observers re-registered.
        if ((dirtyFlags & 0x1fL) != 0) {
            LiveData stateLiveData;
            if (model != null) {
                stateLiveData = model.getState();
            } else {
                stateLiveData = null;
            }
            // Slot 0 observes the model's state LiveData. Passing null, as happens when the model
            // is null, drops the previous observer.
            updateLiveDataRegistration(0, stateLiveData);
            NewGoodsPackBoxState state;
            if (stateLiveData != null) {
                state = (NewGoodsPackBoxState) stateLiveData.getValue();
            } else {
                state = null;
            }
            // Slot 1 observes the state object itself for property changes and replaces whatever
            // state was observed before.
            updateRegistration(1, state);
            // Mask 0x1b excludes the goods info bit. When only goods info changed, the state-level
            // values below stay at defaults and are not written to views.
            long stateDirtyFlags = dirtyFlags & 0x1bL;
            if (stateDirtyFlags != 0) {
                Printer printer;
                boolean showReferenceZoneState;
                PackBox packBox;
                int adviceCapacity;
                boolean showImageState;
                // A null state yields null texts and controllers, zero advice capacity, and a
                // hidden reference zone and image.
                if (state != null) {
                    menuItemList = state.getMenuItemList();
                    printer = state.getPrinter();
                    boxController = state.getBoxController();
                    packController = state.getPackController();
                    showReferenceZoneState = state.isShowReferenceZoneState();
                    packBox = state.getPackBox();
                    adviceCapacity = state.getAdviceCapacity();
                    showImageState = state.isShowImageState();
                } else {
                    menuItemList = null;
                    printer = null;
                    boxController = null;
                    packController = null;
                    packBox = null;
                    showReferenceZoneState = false;
                    adviceCapacity = 0;
                    showImageState = false;
                }
                if (stateDirtyFlags != 0) {
                    dirtyFlags |= showReferenceZoneState ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= showImageState ? 0x40000L : 0x20000L;
                }
                referenceZoneVisibility = showReferenceZoneState ? android.view.View.VISIBLE : android.view.View.GONE;
                // A missing state gives adviceCapacity 0, so the advice field shows "0" rather
                // than staying empty.
                adviceCapacityText = String.valueOf(adviceCapacity);
                imageVisibility = showImageState ? android.view.View.VISIBLE : android.view.View.GONE;
                // The printer and pack-box names stay null when nothing is chosen, which clears
                // those text views.
                printerName = printer != null ? printer.getName() : null;
                packBoxName = packBox != null ? packBox.getName() : null;
            } else {
                menuItemList = null;
                printerName = null;
                adviceCapacityText = null;
                boxController = null;
                packController = null;
                packBoxName = null;
                referenceZoneVisibility = 0;
                imageVisibility = 0;
            }
            // Goods info and the display mask are read even when only goods info changed, because
            // both feed the text block.
            if (state != null) {
                goodsInfo = state.getGoodsInfo();
                showMask = state.getShowMask();
            } else {
                goodsInfo = null;
                showMask = 0;
            }
            // Slot 2 observes the goods info, so its property changes set bit 0x4.
            updateRegistration(2, goodsInfo);
            Integer boxCapacity;
            Integer minCapacity;
            Integer maxCapacity;
            if (goodsInfo != null) {
                specNo = goodsInfo.getSpecNo();
                boxCapacity = goodsInfo.getBoxCapacity();
                specCode = goodsInfo.getSpecCode();
                minCapacity = goodsInfo.getMinCapacity();
                specName = goodsInfo.getSpecName();
                maxCapacity = goodsInfo.getMaxCapacity();
                imgUrl = goodsInfo.getImgUrl();
                barcode = goodsInfo.getBarcode();
                goodsNo = goodsInfo.getGoodsNo();
            } else {
                specNo = null;
                boxCapacity = null;
                specCode = null;
                minCapacity = null;
                specName = null;
                maxCapacity = null;
                imgUrl = null;
                barcode = null;
                goodsNo = null;
            }
            // safeUnbox turns a null Integer into 0, so absent capacities display as "0". For
            // example, boxCapacity null and maxCapacity 24 show "0" and "24".
            int boxCapacityValue = ViewDataBinding.safeUnbox(boxCapacity);
            int minCapacityValue = ViewDataBinding.safeUnbox(minCapacity);
            int maxCapacityValue = ViewDataBinding.safeUnbox(maxCapacity);
            // bit 2 of the mask selects the short name instead of the goods name
            useShortName = (showMask & 2) != 0;
            // Bit 0x400000 lets the short name be fetched later and 0x200000 the full goods name,
            // so only one of the two is read per pass.
            if ((dirtyFlags & 0x1fL) != 0) {
                dirtyFlags |= useShortName ? 0x400000L : 0x200000L;
            }
            boxCapacityText = String.valueOf(boxCapacityValue);
            minCapacityText = String.valueOf(minCapacityValue);
            maxCapacityText = String.valueOf(maxCapacityValue);
            // The display mask is decoded only when the state or model changed. A goods-info-only
            // pass keeps the current row visibilities.
            long maskDirtyFlags = dirtyFlags & 0x1bL;
            if (maskDirtyFlags != 0) {
                // Each mask bit shows one row: 0x1 goods name, 0x4 goods no, 0x8 spec no, 0x10
                // spec name, 0x20 spec code and 0x40 barcode. For mask 0x15, the goods name, goods
                // no and spec name rows are visible and the other three are GONE.
                boolean showSpecName = (showMask & 0x10) != 0;
                boolean showSpecNo = (showMask & 8) != 0;
                boolean showBarcode = (showMask & 0x40) != 0;
                boolean showSpecCode = (showMask & 0x20) != 0;
                boolean showGoodsNo = (showMask & 4) != 0;
                showGoodsNameByMask = (showMask & 1) != 0;
                if (maskDirtyFlags != 0) {
                    dirtyFlags |= showSpecName ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= showSpecNo ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= showBarcode ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= showSpecCode ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= showGoodsNo ? 0x1000000L : 0x800000L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    // When bit 0x1 is clear, bit 0x80000 is set, so mask bit 0x2 can still show
                    // the goods name row further down.
                    dirtyFlags |= showGoodsNameByMask ? 0x100000L : 0x80000L;
                }
                specNameVisibility = showSpecName ? android.view.View.VISIBLE : android.view.View.GONE;
                specNoVisibility = showSpecNo ? android.view.View.VISIBLE : android.view.View.GONE;
                barcodeVisibility = showBarcode ? android.view.View.VISIBLE : android.view.View.GONE;
                specCodeVisibility = showSpecCode ? android.view.View.VISIBLE : android.view.View.GONE;
                goodsNoVisibility = showGoodsNo ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                specNameVisibility = 0;
                specNoVisibility = 0;
                barcodeVisibility = 0;
                specCodeVisibility = 0;
                goodsNoVisibility = 0;
                showGoodsNameByMask = false;
            }
            // The printer listener is rebuilt only for a new model or a full invalidate. With a
            // null model it stays null, and the printer view loses its listener.
            if ((dirtyFlags & 0x18L) != 0 && model != null) {
                ViewModelClickListener listener = mListener;
                if (listener == null) {
                    listener = new ViewModelClickListener();
                    mListener = listener;
                }
                // setValue returns null for a null model; otherwise it returns the shared
                // listener, now pointing at this model.
                printerClickListener = listener.setValue(model);
            } else {
                printerClickListener = null;
            }
        } else {
            printerClickListener = null;
            goodsInfo = null;
            adviceCapacityText = null;
            printerName = null;
            menuItemList = null;
            boxController = null;
            packController = null;
            packBoxName = null;
            specNo = null;
            boxCapacityText = null;
            specCode = null;
            minCapacityText = null;
            specName = null;
            maxCapacityText = null;
            imgUrl = null;
            barcode = null;
            goodsNo = null;
            showMask = 0;
            referenceZoneVisibility = 0;
            useShortName = false;
            showGoodsNameByMask = false;
            imageVisibility = 0;
            specNameVisibility = 0;
            specNoVisibility = 0;
            barcodeVisibility = 0;
            specCodeVisibility = 0;
            goodsNoVisibility = 0;
        }
        // The goods name row shows when mask bit 0x1 or 0x2 is set. With mask 2,
        // showGoodsNameByMask is false, so 0x80000 was set and this line yields true. Mask 1 sets
        // the flag true at the next step, and mask 0 leaves the row GONE.
        boolean showGoodsName = (dirtyFlags & 0x80000L) != 0 && (showMask & 2) != 0;
        // Only the name chosen by useShortName is fetched. A null goods info yields a null name,
        // which clears the text.
        String shortName = (dirtyFlags & 0x400000L) != 0 && goodsInfo != null ? goodsInfo.getShortName() : null;
        String goodsName = (dirtyFlags & 0x200000L) != 0 && goodsInfo != null ? goodsInfo.getGoodsName() : null;
        long visibilityDirtyFlags = dirtyFlags & 0x1bL;
        int goodsNameVisibility;
        if (visibilityDirtyFlags != 0) {
            if (showGoodsNameByMask) {
                showGoodsName = true;
            }
            if (visibilityDirtyFlags != 0) {
                dirtyFlags |= showGoodsName ? 0x100L : 0x80L;
            }
            goodsNameVisibility = showGoodsName ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            goodsNameVisibility = 0;
        }
        long textDirtyFlags = dirtyFlags & 0x1fL;
        // With mask bit 2 set, the text is the short name; otherwise it is the full goods name.
        String goodsNameText = textDirtyFlags != 0 ? (useShortName ? shortName : goodsName) : null;
        // Bit 0x10 only comes from invalidateAll, so these fixed relays are attached on the first
        // pass and whenever a full rebind is forced.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnResetPackCount.setOnClickListener(mCallback6);
            this.btnSubmitPrint.setOnClickListener(mCallback8);
            this.btnExit.setOnClickListener(mCallback9);
            this.btnLoadPackNos.setOnClickListener(mCallback7);
            this.tvPackBox.setOnClickListener(mCallback5);
        }
        // The state or model changed, so this block rewrites visibilities, the scaffold setup, the
        // controllers, the advice capacity and the pack-box and printer names.
        if ((dirtyFlags & 0x1bL) != 0) {
            this.ivGoods.setVisibility(imageVisibility);
            this.llBarcode.setVisibility(barcodeVisibility);
            this.llGoodsName.setVisibility(goodsNameVisibility);
            this.llGoodsNo.setVisibility(goodsNoVisibility);
            this.llSpecCode.setVisibility(specCodeVisibility);
            this.llSpecName.setVisibility(specNameVisibility);
            this.llSpecNo.setVisibility(specNoVisibility);
            this.rlReferenceZone.setVisibility(referenceZoneVisibility);
            // The title comes from a string resource, and the back-press, menu, page-call and scan
            // relays are handed over. The menu list comes from state, and the remaining hooks are
            // passed as null.
            Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131820689), mCallback1, mCallback3, null, menuItemList,
                    null, mCallback4, null, null, mCallback2);
            TextViewBindingAdapter.setText(this.tvAdviceCapacity, adviceCapacityText);
            // Each edit field is bound to the controller held by the current state, or to null
            // when there is no state.
            EditTextController.bindController(this.etBox, boxController);
            EditTextController.bindController(this.etPack, packController);
            TextViewBindingAdapter.setText(this.tvPackBox, packBoxName);
            TextViewBindingAdapter.setText(this.tvPrinter, printerName);
        }
        // Any cause bit, including a goods-info-only change, refreshes the image and every goods
        // text.
        if (textDirtyFlags != 0) {
            BindingAdapters.bindImageUrl(this.ivGoods, imgUrl, false);
            TextViewBindingAdapter.setText(this.tvBarcode, barcode);
            TextViewBindingAdapter.setText(this.tvBoxCapacity, boxCapacityText);
            TextViewBindingAdapter.setText(this.tvGoodsName, goodsNameText);
            TextViewBindingAdapter.setText(this.tvGoodsNo, goodsNo);
            TextViewBindingAdapter.setText(this.tvMaxCapacity, maxCapacityText);
            TextViewBindingAdapter.setText(this.tvMinCapacity, minCapacityText);
            TextViewBindingAdapter.setText(this.tvSpecCode, specCode);
            TextViewBindingAdapter.setText(this.tvSpecName, specName);
            TextViewBindingAdapter.setText(this.tvSpecNo, specNo);
        }
        // Applied only on a model change or a full invalidate, matching the condition under which
        // printerClickListener was computed.
        if ((dirtyFlags & 0x18L) != 0) {
            this.tvPrinter.setOnClickListener(printerClickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View view) {
        // Source ids match the ClickRelay ids from the constructor: 5 pack-box text, 6 reset pack
        // count, 7 load pack nos, 8 submit print and 9 exit. Each does nothing while no view model
        // is set.
        switch (sourceId) {
            case 5: {
                NewGoodsPackBoxViewModel model = viewModel;
                if (model != null) {
                    model.openSelectBox();
                }
                break;
            }
            case 6: {
                NewGoodsPackBoxViewModel model = viewModel;
                if (model != null) {
                    model.resetPackCount();
                }
                break;
            }
            case 7: {
                NewGoodsPackBoxViewModel model = viewModel;
                if (model != null) {
                    model.loadPackNos();
                }
                break;
            }
            case 8: {
                NewGoodsPackBoxViewModel model = viewModel;
                if (model != null) {
                    model.submitPrint();
                }
                break;
            }
            case 9: {
                NewGoodsPackBoxViewModel model = viewModel;
                if (model != null) {
                    model.closeAndExit();
                }
                break;
            }
            default:
                break;
        }
    }
    @Override
    public final boolean onMenuItemClick(int sourceId , int callbackArg_1) {
        NewGoodsPackBoxViewModel model = viewModel;
        return model != null ? model.onMenuItemSelected(callbackArg_1) : false;
    }
    @Override
    public final boolean handleBackPress(int sourceId) {
        NewGoodsPackBoxViewModel model = viewModel;
        return model != null ? model.onExitRequested() : false;
    }
    @Override
    public final void onRouteChanged(int sourceId , String callbackArg_0) {
        NewGoodsPackBoxViewModel model = viewModel;
        if (model != null) {
            model.onScanBarcode(callbackArg_0);
        }
    }
    @Override
    public final void onPageCall(int sourceId ) {
        RouteFragment.RouteViewModel model = viewModel;
        if (model != null) {
            LiveData state = model.getState();
            if (state != null) {
                NewGoodsPackBoxState value = (NewGoodsPackBoxState) state.getValue();
                if (value != null) {
                    value.refreshGoodsMask();
                }
            }
        }
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        /**
         * The model that the shared printer listener forwards to, replaced on each setValue call.
         */
        private com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box.NewGoodsPackBoxViewModel value;
        public ViewModelClickListener setValue(com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box.NewGoodsPackBoxViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This listener is only attached after setValue returned it, which happens only for a
            // non-null model. It forwards the clicked view to onPrintClick.
            this.value.onPrintClick(arg0); 
        }
    }
}
