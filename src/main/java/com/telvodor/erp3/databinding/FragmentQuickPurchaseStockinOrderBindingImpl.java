/*
 * Binds the views of a purchase stock-in order form to a view model and sends the user's input
 * back to it. The constructor takes views from a 43-slot array built by mapBindings and then calls
 * invalidateAll. Three sources are watched: the LiveData from getState in slot 0, the state object
 * from getStateValue in slot 1, and the LiveData's current value in slot 2. Their change callbacks
 * OR bits into dirtyFlags, and executeBindings then refreshes only the views whose masks match.
 * Checkbox changes are written back through two inverse listeners, and radio and click events go
 * through relays to view model methods.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.RadioCheckRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.QuickPurchaseStockInOrderState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.QuickPurchaseStockInOrderViewModel;
import com.telvodor.erp3.ui.widget.BottomArrowView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextBinder;

import java.util.List;

public class FragmentQuickPurchaseStockinOrderBindingImpl
        extends FragmentQuickPurchaseStockinOrderBinding implements ClickRelay.ClickHandler, RadioCheckRelay.RadioCheckHandler, ViewClickRelay.ViewClickHandler {

    /**
     * Null here means mapBindings is told the layout has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdsSparse;

    static {
        // Maps the ids of views that have no binding expressions to their slots in the bindings
        // array, so mapBindings can find them by id.
        viewIdsSparse = new SparseIntArray();
        viewIdsSparse.put(R.id.autolog_button, 39);
        viewIdsSparse.put(R.id.linearLayout_submit, 40);
        viewIdsSparse.put(R.id.spinner_auto_close, 41);
        viewIdsSparse.put(R.id.tv_auto_close_info, 42);
    }

    @NonNull
    private final ScrollView rootScrollView;
    @NonNull
    private final Scaffold scaffold;
    @NonNull
    private final BottomArrowView warehouseArrowView;
    @NonNull
    private final RadioGroup purchaseWayGroup;
    @NonNull
    private final RadioGroup goodsTypeGroup;
    @NonNull
    private final RadioGroup printTypeGroup;
    @NonNull
    private final BottomArrowView zoneArrowView;
    @NonNull
    private final BottomArrowView printTypeArrowView;
    @NonNull
    private final RadioGroup chooseWayGroup;
    @Nullable
    private final RadioGroup.OnCheckedChangeListener stockInWayListener;
    @Nullable
    private final RadioGroup.OnCheckedChangeListener purchaseWayListener;
    @Nullable
    private final RadioGroup.OnCheckedChangeListener chooseWayListener;
    @Nullable
    private final View.OnClickListener warehouseClickListener;
    @Nullable
    private final RadioGroup.OnCheckedChangeListener goodsTypeListener;
    @Nullable
    private final View.OnClickListener zoneClickListener;
    @Nullable
    private final View.OnClickListener providerClickListener;
    @Nullable
    private final View.OnClickListener printTypeClickListener;
    @Nullable
    private final RadioGroup.OnCheckedChangeListener remarkGroupListener;
    @Nullable
    private final OnViewClickListener viewClickListener;
    @Nullable
    private final RadioGroup.OnCheckedChangeListener printGroupListener;
    @Nullable
    private final RadioGroup.OnCheckedChangeListener goodsTypeGroupListener;
    /**
     * Two-way half of the no-purchase-order checkbox: reads the box and pushes the value into the
     * state object, so user toggles reach the state without a view model method.
     */
    private InverseBindingListener noPurchaseOrderListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of stateValue.checkNoPurchaseOrder
            boolean checkNoPurchaseOrderState = cbNoPurchaseOrder.isChecked();
            // Copies the shared field once, so the null check and the use see the same reference;
            // if the model or its state is null, the change is dropped.
            RouteFragment.RouteViewModel model = viewModel;
            if (model != null) {
                QuickPurchaseStockInOrderState stateGetValue = (QuickPurchaseStockInOrderState) model.getStateValue();
                if (stateGetValue != null) {
                    stateGetValue.setCheckNoPurchaseOrder(checkNoPurchaseOrderState);
                }
            }
        }
    };
    /**
     * Same write-back as above, for the quick consign match checkbox and setOpenQuickConsignMatch.
     */
    private InverseBindingListener quickConsignMatchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of stateValue.openQuickConsignMatch
            boolean openQuickConsignMatchState = cbQuickConsignMatch.isChecked();
            RouteFragment.RouteViewModel model = viewModel;
            if (model != null) {
                QuickPurchaseStockInOrderState stateGetValue = (QuickPurchaseStockInOrderState) model.getStateValue();
                if (stateGetValue != null) {
                    stateGetValue.setOpenQuickConsignMatch(openQuickConsignMatchState);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the single
     * full-refresh bit 0x100000.
     */
    private long dirtyFlags = -1;

    public FragmentQuickPurchaseStockinOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the bindings array size: slots 0 to 42 are filled either from view tags or from
        // the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, includedLayouts, viewIdsSparse));
    }

    private FragmentQuickPurchaseStockinOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed slots (0, 1 and 2) that onFieldChange dispatches on; the
        // array casts hand the superclass its view references.
        super(bindingComponent, root, 3
                , (android.widget.CheckBox) bindings[33]
                , (android.widget.CheckBox) bindings[35]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[15]
                , (com.telvodor.erp3.ui.widget.MyAutoCompleteTextView) bindings[37]
                , (com.telvodor.erp3.ui.widget.BottomArrowView) bindings[4]
                , (android.widget.RadioButton) bindings[18]
                , (android.widget.RadioButton) bindings[29]
                , (android.widget.RadioButton) bindings[21]
                , (android.widget.RadioButton) bindings[11]
                , (android.widget.RadioButton) bindings[22]
                , (android.widget.RadioButton) bindings[25]
                , (android.widget.RadioButton) bindings[26]
                , (android.widget.RadioButton) bindings[6]
                , (android.widget.RadioButton) bindings[7]
                , (android.widget.RadioButton) bindings[28]
                , (android.widget.RadioButton) bindings[10]
                , (android.widget.RadioButton) bindings[17]
                , (android.widget.RadioButton) bindings[14]
                , (android.widget.RadioButton) bindings[13]
                , (android.widget.RadioButton) bindings[30]
                , (android.widget.RadioGroup) bindings[5]
                , (android.widget.RadioGroup) bindings[16]
                , (android.widget.RadioGroup) bindings[12]
                , (android.widget.RelativeLayout) bindings[34]
                , (android.widget.RelativeLayout) bindings[32]
                , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[38]
                , (android.widget.LinearLayout) bindings[39]
                , (android.widget.Spinner) bindings[40]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[41]
        );
        // mapBindings locates views by their tags, so the tags are cleared once the references are
        // held.
        this.cbNoPurchaseOrder.setTag(null);
        this.cbQuickConsignMatch.setTag(null);
        this.layoutRemark.setTag(null);
        this.layoutByGoodsSku.setTag(null);
        this.layoutChooseWay.setTag(null);
        this.layoutGoodsField.setTag(null);
        this.layoutUpWay.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.warehouseArrowView = (com.telvodor.erp3.ui.widget.BottomArrowView) bindings[2];
        this.warehouseArrowView.setTag(null);
        this.purchaseWayGroup = (android.widget.RadioGroup) bindings[20];
        this.purchaseWayGroup.setTag(null);
        this.goodsTypeGroup = (android.widget.RadioGroup) bindings[24];
        this.goodsTypeGroup.setTag(null);
        this.printTypeGroup = (android.widget.RadioGroup) bindings[27];
        this.printTypeGroup.setTag(null);
        this.zoneArrowView = (com.telvodor.erp3.ui.widget.BottomArrowView) bindings[3];
        this.zoneArrowView.setTag(null);
        this.printTypeArrowView = (com.telvodor.erp3.ui.widget.BottomArrowView) bindings[31];
        this.printTypeArrowView.setTag(null);
        this.chooseWayGroup = (android.widget.RadioGroup) bindings[9];
        this.chooseWayGroup.setTag(null);
        this.etRemark.setTag(null);
        this.providerArrowView.setTag(null);
        this.rbUpWay.setTag(null);
        this.rbPrintType1.setTag(null);
        this.rbNotChooseWay.setTag(null);
        this.rbGoodsField.setTag(null);
        this.rbChooseWay.setTag(null);
        this.rbByGoodsSku.setTag(null);
        this.rbNotByGoodsSku.setTag(null);
        this.rbNotGoodsType.setTag(null);
        this.rbGoodsType.setTag(null);
        this.rbPrintType0.setTag(null);
        this.rbNotGoodsField.setTag(null);
        this.rbNotUpWay.setTag(null);
        this.rbStockInWay.setTag(null);
        this.rbNotStockInWay.setTag(null);
        this.rbPrintType2.setTag(null);
        this.rgGoodsType.setTag(null);
        this.rgUpWay.setTag(null);
        this.rgStockInWay.setTag(null);
        this.layoutQuickConsignMatch.setTag(null);
        this.layoutNoPurchaseOrder.setTag(null);
        this.btnSubmit.setTag(null);
        // Ties this binding to the root view so it can later be fetched from that view.
        setRootTag(root);
        // listeners
        this.stockInWayListener = new RadioCheckRelay(this, 7);
        this.purchaseWayListener = new RadioCheckRelay(this, 8);
        this.chooseWayListener = new RadioCheckRelay(this, 5);
        this.warehouseClickListener = new ClickRelay(this, 1);
        this.goodsTypeListener = new RadioCheckRelay(this, 6);
        this.zoneClickListener = new ClickRelay(this, 2);
        this.providerClickListener = new ClickRelay(this, 3);
        this.printTypeClickListener = new ClickRelay(this, 11);
        this.remarkGroupListener = new RadioCheckRelay(this, 4);
        this.viewClickListener = new ViewClickRelay(this, 12);
        this.printGroupListener = new RadioCheckRelay(this, 9);
        this.goodsTypeGroupListener = new RadioCheckRelay(this, 10);
        // Runs last, after all listener fields exist, because the full refresh it requests
        // attaches them to the views.
        invalidateAll();
    }

    /**
     * Sets only 0x100000. Every mask in executeBindings includes that bit, so the next pass
     * refreshes all views and also runs the one-time block that attaches listeners and sets the
     * title.
     */
    @Override
    public void invalidateAll() {
        // The flags are written by observer callbacks and by setViewModel and are read and cleared
        // in executeBindings, so every access takes the same lock.
        synchronized (this) {
            dirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 177 is accepted and routed to setViewModel; for any other id this returns
     * false and nothing changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.QuickPurchaseStockInOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x8, which every per-view mask in executeBindings contains. Swapping the model
     * therefore refreshes all bound values, but the listener block is left alone because it needs
     * 0x100000.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.QuickPurchaseStockInOrderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding that property 177 changed, then schedules the rebind.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Dispatches on the slot the source was registered under: 0 for the LiveData, 1 for the
     * getStateValue object and 2 for the LiveData's value. Returning true marks the binding dirty
     * so a rebind follows; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLiveDataChanged((MutableLiveData<QuickPurchaseStockInOrderState>) object, fieldId);
            case 1:
                return onViewStatePropertyChanged((QuickPurchaseStockInOrderState) object, fieldId);
            case 2:
                return onStatePropertyChanged((QuickPurchaseStockInOrderState) object, fieldId);
        }
        return false;
    }

    /**
     * A LiveData reports only field 0, meaning it emitted a new value; bit 0x1 then makes
     * executeBindings fetch that value again and re-register slot 2.
     */
    private boolean onLiveDataChanged(MutableLiveData<QuickPurchaseStockInOrderState> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Maps each state property id to its own dirty bit. Field 0 means the whole object changed and
     * sets 0x2. Among the others, 57 goes to 0x10, 178 to 0x20, 181 to 0x40, 95 to 0x80, 47 to
     * 0x100, 161 (stockInWay) to 0x200 and 176 to 0x400. Then 38 (goneProviderChoose) goes to
     * 0x800, 21 to 0x1000, 12 to 0x2000, 89 to 0x4000, 90 to 0x8000, 17 to 0x10000, 75 to 0x20000
     * and 106 to 0x40000. Changing a bit here means changing every mask in executeBindings that
     * tests it.
     */
    private boolean onViewStatePropertyChanged(QuickPurchaseStockInOrderState object, int fieldId) {
        switch (fieldId) {
            // Because 0x2 is in every per-view mask, a whole-object change on the state refreshes
            // every view fed from it.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 57: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 178: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 181: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 95: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 47: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
            case 161: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
            case 176: {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
            case 38: {
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
            case 21: {
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 12: {
                synchronized (this) {
                    dirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 89: {
                synchronized (this) {
                    dirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 90: {
                synchronized (this) {
                    dirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 17: {
                synchronized (this) {
                    dirtyFlags |= 0x10000L;
                }
                return true;
            }
            case 75: {
                synchronized (this) {
                    dirtyFlags |= 0x20000L;
                }
                return true;
            }
            case 106: {
                synchronized (this) {
                    dirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Watches the LiveData's value. Field 0 sets 0x4, which only the masks ending in f test:
     * sysConfig, goods type, print-type visibility and quick consign visibility. Property 75 sets
     * 0x80000, which appears only in 0x18011f and 0x18031f, so a change to it re-evaluates
     * print-type visibility.
     */
    private boolean onStatePropertyChanged(QuickPurchaseStockInOrderState object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 75: {
                synchronized (this) {
                    dirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Pushes state into the views in three steps. First it reads every value whose mask matches
     * the dirty bits. Then it combines those values into visibility flags, ORing extra branch bits
     * above bit 20 into the local copy. Last, it applies each value to its views. The branch bits
     * exist only in this method and record which side of a condition was taken, so later steps
     * know which values they must read again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing in one locked step means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A single snapshot of the model is used for the whole pass, so a setViewModel call in the
        // middle cannot mix two models.
        RouteFragment.RouteViewModel model = viewModel;
        LiveData state;
        QuickPurchaseStockInOrderState value;
        QuickPurchaseStockInOrderState stateValue;
        boolean goneProviderChoose;
        boolean printTypeZero;
        boolean printTypeTwo;
        boolean chooseWay;
        EditTextBinder editRemarkListener;
        String printTypeName;
        boolean upWay;
        boolean notUpWay;
        boolean openQuickConsignMatch;
        boolean checkNoPurchaseOrder;
        boolean printTypeOne;
        String providerName;
        boolean goodsType;
        boolean notGoodsType;
        String wareHouseName;
        boolean byGoodsSku;
        boolean notByGoodsSku;
        boolean notChooseWay;
        List<String> remarkList;
        boolean sysConfig;
        String zoneName;
        boolean stockInWay;
        boolean notStockInWay;
        boolean goodsField;
        boolean notGoodsField;
        // 0x1fffff covers bit 0x100000 and every source bit below it; when none is set, the else
        // branch below resets all locals to their defaults.
        if ((0x1fffffL & dirtyFlags) != 0L) {
            // Covers the LiveData, both whole-object bits, the model bit and properties 57, 47 and
            // 161. The sysConfig read feeds quick consign visibility, which also depends on those
            // properties.
            long sysConfigFlags = dirtyFlags & 0x10031fL;
            if (sysConfigFlags != 0L) {
                if (model != null) {
                    state = model.getState();
                } else {
                    state = null;
                }
                // Registering again on each pass moves slot 0 to the current LiveData, or clears
                // it when the model or its state is null.
                updateLiveDataRegistration(0, state);
                if (state != null) {
                    value = (QuickPurchaseStockInOrderState) state.getValue();
                } else {
                    value = null;
                }
                updateRegistration(2, value);
                if (value != null) {
                    sysConfig = value.getSysConfig();
                } else {
                    sysConfig = false;
                }
                if (sysConfigFlags != 0L) {
                    // Records which side sysConfig took: 0x40000000 for true, 0x20000000 for
                    // false. Only 0x40000000 is tested later, at the stockInWay re-read.
                    if (sysConfig) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                state = null;
                value = null;
                sysConfig = false;
            }
            // This object is separate from the LiveData value above. Its properties drive almost
            // every view, and it is observed in slot 1.
            if (model != null) {
                stateValue = (QuickPurchaseStockInOrderState) model.getStateValue();
            } else {
                stateValue = null;
            }
            updateRegistration(1, stateValue);
            // For example, with only 0x8000 dirty (property 90), the mask 0x10800a matches and
            // just the print type name is read; every other read below is skipped.
            if ((dirtyFlags & 0x10800aL) != 0L && stateValue != null) {
                printTypeName = stateValue.getPrintTypeName();
            } else {
                printTypeName = null;
            }
            if ((dirtyFlags & 0x10040aL) != 0L) {
                if (stateValue != null) {
                    upWay = stateValue.isUpWay();
                } else {
                    upWay = false;
                }
                notUpWay = !upWay;
            } else {
                upWay = false;
                notUpWay = false;
            }
            zoneName = (dirtyFlags & 0x10004aL) != 0L && stateValue != null ? stateValue.getZoneName() : null;
            // Includes 0x1000 (property 21) as well as 0x800, because showByGoodsSku combines
            // goneProviderChoose with the choose-way value.
            long providerChooseFlags = dirtyFlags & 0x10180aL;
            if (providerChooseFlags != 0L) {
                if (stateValue != null) {
                    goneProviderChoose = stateValue.isGoneProviderChoose();
                } else {
                    goneProviderChoose = false;
                }
                if (providerChooseFlags != 0L) {
                    // 0x4000000 tells the chooseWayChecked step below to read isChooseWay again,
                    // because when the provider choice is gone the sku layout depends on it.
                    if (goneProviderChoose) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            } else {
                goneProviderChoose = false;
            }
            if ((dirtyFlags & 0x12000aL) != 0L && stateValue != null) {
                openQuickConsignMatch = stateValue.isOpenQuickConsignMatch();
            } else {
                openQuickConsignMatch = false;
            }
            if ((dirtyFlags & 0x11000aL) != 0L && stateValue != null) {
                checkNoPurchaseOrder = stateValue.isCheckNoPurchaseOrder();
            } else {
                checkNoPurchaseOrder = false;
            }
            // One int is turned into three exclusive radio states; a value other than 0, 1 or 2
            // leaves all three unchecked, and a null state yields 0.
            if ((dirtyFlags & 0x10400aL) != 0L) {
                int printType;
                if (stateValue != null) {
                    printType = stateValue.getPrintType();
                } else {
                    printType = 0;
                }
                printTypeZero = printType == 0;
                printTypeOne = printType == 1;
                printTypeTwo = printType == 2;
            } else {
                printTypeTwo = false;
                printTypeZero = false;
                printTypeOne = false;
            }
            if ((dirtyFlags & 0x10008aL) != 0L && stateValue != null) {
                providerName = stateValue.getProviderName();
            } else {
                providerName = null;
            }
            // Uses the widest mask because notGoodsType feeds the goods type radios, several
            // visibilities, the print type condition and the up-way condition.
            if ((dirtyFlags & 0x18031fL) != 0L) {
                if (stateValue != null) {
                    goodsType = stateValue.isGoodsType();
                } else {
                    goodsType = false;
                }
                notGoodsType = !goodsType;
                // 0x10000000 marks that notGoodsType is true, so the goods field value must be
                // read again for the combined print type condition.
                if ((dirtyFlags & 0x18011fL) != 0L) {
                    if (notGoodsType) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // Branch bit for the up-way path: 0x100000000 when notGoodsType is true. It is
                // part of the 0x140000000 test that re-reads stockInWay.
                if ((dirtyFlags & 0x10021aL) != 0L) {
                    dirtyFlags |= notGoodsType ? 0x100000000L : 0x80000000L;
                }
            } else {
                goodsType = false;
                notGoodsType = false;
            }
            if ((dirtyFlags & 0x10002aL) != 0L && stateValue != null) {
                wareHouseName = stateValue.getWareHouseName();
            } else {
                wareHouseName = null;
            }
            if ((dirtyFlags & 0x10200aL) != 0L) {
                if (stateValue != null) {
                    byGoodsSku = stateValue.isByGoodsSku();
                } else {
                    byGoodsSku = false;
                }
                notByGoodsSku = !byGoodsSku;
            } else {
                byGoodsSku = false;
                notByGoodsSku = false;
            }
            if ((dirtyFlags & 0x10100aL) != 0L) {
                if (stateValue != null) {
                    chooseWay = stateValue.isChooseWay();
                } else {
                    chooseWay = false;
                }
                notChooseWay = !chooseWay;
            } else {
                chooseWay = false;
                notChooseWay = false;
            }
            // editRemarkListener is a plain field, not an observable property, so it is read only
            // on a full refresh, a model change or a whole-object change.
            editRemarkListener = (dirtyFlags & 0x10000aL) != 0L && stateValue != null ? stateValue.editRemarkListener : null;
            if ((dirtyFlags & 0x10020aL) != 0L) {
                if (stateValue != null) {
                    stockInWay = stateValue.isStockInWay();
                } else {
                    stockInWay = false;
                }
                notStockInWay = !stockInWay;
            } else {
                stockInWay = false;
                notStockInWay = false;
            }
            if ((dirtyFlags & 0x10010aL) != 0L) {
                if (stateValue != null) {
                    goodsField = stateValue.isGoodsField();
                } else {
                    goodsField = false;
                }
                notGoodsField = !goodsField;
            } else {
                goodsField = false;
                notGoodsField = false;
            }
            if ((dirtyFlags & 0x14000aL) != 0L && stateValue != null) {
                remarkList = stateValue.getRemarkList();
            } else {
                remarkList = null;
            }
        } else {
            stateValue = null;
            wareHouseName = null;
            notGoodsType = false;
            state = null;
            value = null;
            printTypeTwo = false;
            printTypeZero = false;
            editRemarkListener = null;
            zoneName = null;
            stockInWay = false;
            sysConfig = false;
            goneProviderChoose = false;
            chooseWay = false;
            notStockInWay = false;
            goodsField = false;
            notGoodsField = false;
            printTypeName = null;
            checkNoPurchaseOrder = false;
            openQuickConsignMatch = false;
            goodsType = false;
            upWay = false;
            notUpWay = false;
            printTypeOne = false;
            providerName = null;
            byGoodsSku = false;
            notByGoodsSku = false;
            notChooseWay = false;
            remarkList = null;
        }
        // When goneProviderChoose was true in this pass, isChooseWay is read directly, even if bit
        // 0x1000 was not dirty; otherwise the earlier chooseWay value is used, which stays false
        // when its mask did not match.
        boolean chooseWayChecked = (dirtyFlags & 0x4000000L) != 0L && stateValue != null ? stateValue.isChooseWay() : chooseWay;
        // Either branch bit (notGoodsType true, or sysConfig true) means a later condition needs
        // stockInWay. It is read again so those conditions do not use a false default from a
        // skipped read.
        if ((dirtyFlags & 0x140000000L) != 0L) {
            if (stateValue != null) {
                stockInWay = stateValue.isStockInWay();
            }
            if ((dirtyFlags & 0x40000000L) != 0L) {
                notStockInWay = !stockInWay;
            }
        }
        if ((dirtyFlags & 0x10000000L) != 0L) {
            if (stateValue != null) {
                goodsField = stateValue.isGoodsField();
            }
            notGoodsField = !goodsField;
        }
        // showByGoodsSku is true only when the provider choice is gone and choose way is checked.
        // Example: goneProviderChoose true and isChooseWay true make it true; goneProviderChoose
        // false makes it false whatever choose way is.
        boolean showByGoodsSku = (dirtyFlags & 0x10180aL) != 0L && goneProviderChoose ? chooseWayChecked : false;
        long goodsFieldFlags = dirtyFlags & 0x18011fL;
        boolean notGoodsTypeAndNotGoodsField;
        // Combines notGoodsType and notGoodsField. The result decides, through 0x400000000,
        // whether the LiveData value must be consulted for print type visibility.
        if (goodsFieldFlags != 0L) {
            if (notGoodsType) {
                notGoodsTypeAndNotGoodsField = notGoodsField;
            } else {
                notGoodsTypeAndNotGoodsField = false;
            }
            if (goodsFieldFlags != 0L) {
                if (notGoodsTypeAndNotGoodsField) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
        } else {
            notGoodsTypeAndNotGoodsField = false;
        }
        long sysConfigStockInFlags = dirtyFlags & 0x10031fL;
        boolean sysConfigNotStockInWay;
        // True only when sysConfig is on and stock-in way is off. Bit 0x400000 then forces a fresh
        // goods field read for the quick consign check.
        if (sysConfigStockInFlags != 0L) {
            if (sysConfig) {
                sysConfigNotStockInWay = notStockInWay;
            } else {
                sysConfigNotStockInWay = false;
            }
            if (sysConfigStockInFlags != 0L) {
                if (sysConfigNotStockInWay) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        } else {
            sysConfigNotStockInWay = false;
        }
        // Up-way layout shows only for non-goods-type orders in stock-in way. Example: goodsType
        // false and stockInWay true give true; goodsType true gives false.
        boolean showUpWay = (dirtyFlags & 0x10021aL) != 0L && notGoodsType ? stockInWay : false;
        boolean showPrintType;
        // Only on the branch where both goods type and goods field are off is the LiveData value
        // fetched again and re-registered, since just its quick consign flag matters here.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            if (model != null) {
                state = model.getState();
            }
            updateLiveDataRegistration(0, state);
            if (state != null) {
                value = (QuickPurchaseStockInOrderState) state.getValue();
            }
            updateRegistration(2, value);
            // A null LiveData value counts as quick consign off, so the print type arrow may show.
            showPrintType = !(value != null ? value.isOpenQuickConsignMatch() : false);
        } else {
            showPrintType = false;
        }
        if ((dirtyFlags & 0x400000L) != 0L) {
            if (stateValue != null) {
                goodsField = stateValue.isGoodsField();
            }
            notGoodsField = !goodsField;
        }
        long quickConsignFlags = dirtyFlags & 0x10031fL;
        boolean quickConsignCondition;
        // quickConsignCondition is sysConfig, not stockInWay and not goodsField combined; the
        // branch bits it ORs in are not tested later in this method.
        if (quickConsignFlags != 0L) {
            if (sysConfigNotStockInWay) {
                quickConsignCondition = notGoodsField;
            } else {
                quickConsignCondition = false;
            }
            if (quickConsignFlags != 0L) {
                dirtyFlags |= quickConsignCondition ? 0x1000000L : 0x800000L;
            }
        } else {
            quickConsignCondition = false;
        }
        long printTypeVisibleFlags = dirtyFlags & 0x18011fL;
        // Forces print type visibility off unless both goods type and goods field are off. Overall
        // the arrow shows only when goodsType, goodsField and the LiveData value's quick consign
        // flag are all false.
        if (printTypeVisibleFlags == 0L || !notGoodsTypeAndNotGoodsField) {
            showPrintType = false;
        }
        long quickConsignVisibleFlags = dirtyFlags & 0x10031fL;
        // Example: sysConfig true, stockInWay false, goodsField false and goodsType false make the
        // quick consign layout visible; any one of them flipped hides it.
        boolean showQuickConsignMatch = quickConsignVisibleFlags != 0L && quickConsignCondition ? notGoodsType : false;
        if ((dirtyFlags & 0x11000aL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.cbNoPurchaseOrder, checkNoPurchaseOrder);
        }
        // Listeners and the page title are set only on a full refresh, so a model change alone
        // never re-attaches them.
        if ((dirtyFlags & 0x100000L) != 0) {

            // The inverse listener is attached with no plain checked-change listener, so a user
            // toggle only writes the state through the inverse listeners above.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbNoPurchaseOrder, (android.widget.CompoundButton.OnCheckedChangeListener)null, noPurchaseOrderListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbQuickConsignMatch, (android.widget.CompoundButton.OnCheckedChangeListener)null, quickConsignMatchListener);

            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, scaffold.getResources().getString(R.string.page_title_quick_received_purchase_stockin), null, null, null, null, null, null, null, null, null);
            this.warehouseArrowView.setOnClickListener(warehouseClickListener);
            // Each radio relay ends in onOptionChanged(checkedId), so the view model tells groups
            // apart by the checked button id, not by which relay fired.
            com.telvodor.erp3.utils.BindingAdapters.bindRadioGroupChange(this.purchaseWayGroup, purchaseWayListener);
            com.telvodor.erp3.utils.BindingAdapters.bindRadioGroupChange(this.goodsTypeGroup, printGroupListener);
            com.telvodor.erp3.utils.BindingAdapters.bindRadioGroupChange(this.printTypeGroup, goodsTypeGroupListener);
            this.zoneArrowView.setOnClickListener(zoneClickListener);
            this.printTypeArrowView.setOnClickListener(printTypeClickListener);
            com.telvodor.erp3.utils.BindingAdapters.bindRadioGroupChange(this.chooseWayGroup, chooseWayListener);
            this.providerArrowView.setOnClickListener(providerClickListener);
            com.telvodor.erp3.utils.BindingAdapters.bindRadioGroupChange(this.rgGoodsType, remarkGroupListener);
            com.telvodor.erp3.utils.BindingAdapters.bindRadioGroupChange(this.rgUpWay, stockInWayListener);
            com.telvodor.erp3.utils.BindingAdapters.bindRadioGroupChange(this.rgStockInWay, goodsTypeListener);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.btnSubmit, viewClickListener, null);
        }
        if ((dirtyFlags & 0x12000aL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.cbQuickConsignMatch, openQuickConsignMatch);
        }
        // Driven by property 57 plus the model and whole-state bits. Remark, goods field, the
        // three arrows, the stock-in-way radio and the no-purchase-order row all take their
        // visibility from notGoodsType.
        if ((dirtyFlags & 0x10001aL) != 0L) {
            BindingAdapters.bindVisibility(this.layoutRemark, notGoodsType);
            BindingAdapters.bindVisibility(this.layoutGoodsField, notGoodsType);
            BindingAdapters.bindVisibility(this.warehouseArrowView, notGoodsType);
            BindingAdapters.bindVisibility(this.zoneArrowView, notGoodsType);
            BindingAdapters.bindVisibility(this.providerArrowView, notGoodsType);
            CompoundButtonBindingAdapter.setChecked(this.rbNotGoodsType, notGoodsType);
            CompoundButtonBindingAdapter.setChecked(this.rbGoodsType, goodsType);
            BindingAdapters.bindVisibility(this.rbStockInWay, notGoodsType);
            BindingAdapters.bindVisibility(this.layoutNoPurchaseOrder, notGoodsType);
        }
        if ((dirtyFlags & 0x10180aL) != 0L) {
            BindingAdapters.bindVisibility(this.layoutByGoodsSku, showByGoodsSku);
        }
        if ((dirtyFlags & 0x10080aL) != 0L) {
            // The choose-way row's visibility follows goneProviderChoose directly, and it
            // refreshes on the same bits that were used to read it.
            BindingAdapters.bindVisibility(this.layoutChooseWay, goneProviderChoose);
        }
        if ((dirtyFlags & 0x10021aL) != 0L) {
            BindingAdapters.bindVisibility(this.layoutUpWay, showUpWay);
        }
        if ((dirtyFlags & 0x10002aL) != 0L) {
            com.telvodor.erp3.utils.BindingAdapters.bindBottomArrow(this.warehouseArrowView, warehouseArrowView.getResources().getString(R.string.ware_house_label), wareHouseName, false, null);
        }
        if ((dirtyFlags & 0x10004aL) != 0L) {
            com.telvodor.erp3.utils.BindingAdapters.bindBottomArrow(this.zoneArrowView, zoneArrowView.getResources().getString(R.string.label_zone), zoneName, false, null);
        }
        // Reuses the mask taken after the branch bits were added, so it runs on exactly the passes
        // that computed showPrintType.
        if (printTypeVisibleFlags != 0L) {
            BindingAdapters.bindVisibility(this.printTypeArrowView, showPrintType);
        }
        if ((dirtyFlags & 0x10800aL) != 0L) {
            com.telvodor.erp3.utils.BindingAdapters.bindBottomArrow(this.printTypeArrowView, printTypeArrowView.getResources().getString(R.string.goods_print_way_choose), printTypeName, false, null);
        }
        if ((dirtyFlags & 0x10000aL) != 0L) {
            // The remark field gets both a listener from the state and a suggestion list; the two
            // refresh on different bits, 0x10000a and 0x14000a.
            com.telvodor.erp3.utils.EditTextBinder.bindEditTextListener(this.etRemark, editRemarkListener);
        }
        if ((dirtyFlags & 0x14000aL) != 0L) {
            com.telvodor.erp3.utils.BindingAdapters.bindAutoCompleteTextView(this.etRemark, remarkList, null);
        }
        if ((dirtyFlags & 0x10008aL) != 0L) {
            com.telvodor.erp3.utils.BindingAdapters.bindBottomArrow(this.providerArrowView, providerArrowView.getResources().getString(R.string.provider_label), providerName, false, null);
        }
        if ((dirtyFlags & 0x10040aL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.rbUpWay, upWay);
            CompoundButtonBindingAdapter.setChecked(this.rbNotUpWay, notUpWay);
        }
        if ((dirtyFlags & 0x10400aL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.rbPrintType1, printTypeOne);
            CompoundButtonBindingAdapter.setChecked(this.rbPrintType0, printTypeZero);
            CompoundButtonBindingAdapter.setChecked(this.rbPrintType2, printTypeTwo);
        }
        if ((dirtyFlags & 0x10100aL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.rbNotChooseWay, notChooseWay);
            // Uses chooseWayChecked rather than chooseWay, so the re-read taken when the provider
            // choice is gone also reaches this radio.
            CompoundButtonBindingAdapter.setChecked(this.rbChooseWay, chooseWayChecked);
        }
        if ((dirtyFlags & 0x10010aL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.rbGoodsField, goodsField);
            CompoundButtonBindingAdapter.setChecked(this.rbNotGoodsField, notGoodsField);
        }
        if ((dirtyFlags & 0x10200aL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.rbByGoodsSku, byGoodsSku);
            CompoundButtonBindingAdapter.setChecked(this.rbNotByGoodsSku, notByGoodsSku);
        }
        if ((dirtyFlags & 0x10020aL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.rbStockInWay, stockInWay);
            CompoundButtonBindingAdapter.setChecked(this.rbNotStockInWay, notStockInWay);
        }
        if (quickConsignVisibleFlags != 0L) {
            BindingAdapters.bindVisibility(this.layoutQuickConsignMatch, showQuickConsignMatch);
        }
    }

    /**
     * Every radio source id from 4 to 10 runs the same call with the checked button id; with no
     * model bound, the event is ignored. An unknown id does nothing.
     */
    @Override
    public final void onRadioChanged(int sourceId, android.widget.RadioGroup view, int checkedId){
        switch(sourceId) {
            case 7: {
                    QuickPurchaseStockInOrderViewModel viewModel = this.viewModel;
                    boolean viewModelNotNull = (viewModel) != (null);
                if(viewModelNotNull) {

                    viewModel.onOptionChanged(checkedId);
                }
                break;
            }
            case 8: {
                    QuickPurchaseStockInOrderViewModel viewModel = this.viewModel;
                    boolean viewModelNotNull = (viewModel) != (null);
                if(viewModelNotNull) {

                    viewModel.onOptionChanged(checkedId);
                }
                break;
            }
            case 5: {
                    QuickPurchaseStockInOrderViewModel viewModel = this.viewModel;
                    boolean viewModelNotNull = (viewModel) != (null);
                if(viewModelNotNull) {

                    viewModel.onOptionChanged(checkedId);
                }
                break;
            }
            case 6: {
                    QuickPurchaseStockInOrderViewModel viewModel = this.viewModel;
                    boolean viewModelNotNull = (viewModel) != (null);
                if(viewModelNotNull) {

                    viewModel.onOptionChanged(checkedId);
                }
                break;
            }
            case 4: {
                    QuickPurchaseStockInOrderViewModel viewModel = this.viewModel;
                    boolean viewModelNotNull = (viewModel) != (null);
                if(viewModelNotNull) {

                    viewModel.onOptionChanged(checkedId);
                }
                break;
            }
            case 9: {
                    QuickPurchaseStockInOrderViewModel viewModel = this.viewModel;
                    boolean viewModelNotNull = (viewModel) != (null);
                if(viewModelNotNull) {

                    viewModel.onOptionChanged(checkedId);
                }
                break;
            }
            case 10: {
                    QuickPurchaseStockInOrderViewModel viewModel = this.viewModel;
                    boolean viewModelNotNull = (viewModel) != (null);
                if(viewModelNotNull) {

                    viewModel.onOptionChanged(checkedId);
                }
                break;
            }
        }
    }
    /**
     * Maps click sources to dialogs: 1 is warehouse, 2 is zone, 3 is provider and 11 is print
     * type. Clicks while no model is bound are dropped.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0){
        switch(sourceId) {
            case 1: {
                    QuickPurchaseStockInOrderViewModel viewModel = this.viewModel;
                    boolean viewModelNotNull = (viewModel) != (null);
                if(viewModelNotNull) {

                    viewModel.showWarehouseDialog();
                }
                break;
            }
            case 2: {
                    QuickPurchaseStockInOrderViewModel viewModel = this.viewModel;
                    boolean viewModelNotNull = (viewModel) != (null);
                if(viewModelNotNull) {

                    viewModel.showZoneDialog();
                }
                break;
            }
            case 3: {
                    QuickPurchaseStockInOrderViewModel viewModel = this.viewModel;
                    boolean viewModelNotNull = (viewModel) != (null);
                if(viewModelNotNull) {

                    viewModel.showProviderDialog();
                }
                break;
            }
            case 11: {
                    QuickPurchaseStockInOrderViewModel viewModel = this.viewModel;
                    boolean viewModelNotNull = (viewModel) != (null);
                if(viewModelNotNull) {

                    viewModel.showPrintTypeDialog();
                }
                break;
            }
        }
    }
    /**
     * Submits for any source id; only the button relay with id 12 reaches this method here.
     */
    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0){
        QuickPurchaseStockInOrderViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = (viewModel) != (null);
        if(viewModelNotNull) {

            viewModel.submit();
        }
    }
}
