/*
 * Binds the reprint-order screen layout to a NewOrderReprintViewModel. The constructor takes
 * fifteen views from mapBindings, builds relay listeners that each carry a source id, and
 * schedules a first full rebind. When the view model, its state LiveData or the state object
 * changes, dirty bits are set. executeBindings then reads the current NewOrderReprintState and
 * fills the six order-detail rows, the error text, the print-service label and the edit
 * controller. When no order detail exists, the rows show a placeholder string in a second colour.
 * User input flows back through onCheckChanged, onClick and onRouteChanged, which dispatch by
 * source id to view-model methods.
 */
package com.telvodor.erp3.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto_pure.stockout.TradInfoDTO;
import com.telvodor.erp3.listeners.CheckedChangeRelay;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_order_reprint.NewOrderReprintState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_order_reprint.NewOrderReprintViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RouteUtils;

/**
 * One instance handles all three relay handler interfaces, so every checkbox, click and scan
 * callback comes back here, told apart only by the int source id given to each relay.
 */
public class FragmentNewOrderReprintBindingImpl extends FragmentNewOrderReprintBinding implements CheckedChangeRelay.CheckedChangeHandler, ClickRelay.ClickHandler, StringRelay.StringHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /*
     * Dirty flags: 0x1 state, 0x2 state LiveData, 0x4 view model, 0x8 one-time bindings;
     * higher bits record which branch the order-detail and print-service conditions took.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final Scaffold scaffold;
    @NonNull
    private final CheckBox checkBoxOne;
    @NonNull
    private final CheckBox checkBoxTwo;
    @NonNull
    private final TextView errorText;
    @NonNull
    private final AutoLogButton primaryButton;
    @NonNull
    private final AutoLogButton secondaryButton;
    @NonNull
    private final TextView printServiceText;
    @NonNull
    private final ClearEditView qcController;
    @NonNull
    private final TextView tradeNoText;
    @NonNull
    private final TextView logisticsNameText;
    @NonNull
    private final TextView logisticsNoText;
    @NonNull
    private final TextView receiverNameText;
    @NonNull
    private final TextView receiverAreaText;
    @NonNull
    private final TextView receiverAddressText;
    /**
     * The six relay listeners are built once in the constructor and attached only in the one-time
     * branch of executeBindings.
     */
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCheckedChangeAutoReprintCheckedChangeListenerImpl;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCheckedChangeAutoPrintCheckedChangeListenerImpl;
    @Nullable
    private final View.OnClickListener mPrimaryButtonClickListener;
    @Nullable
    private final RouteUtils.ScanListener mScanListener;
    @Nullable
    private final View.OnClickListener mSecondaryButtonClickListener;
    @Nullable
    private final View.OnClickListener mPrintServiceClickListener;

    /**
     * mapBindings walks the inflated root and returns a 15-slot array; the count must match the
     * indices the private constructor reads, from 0 to 14.
     */
    public FragmentNewOrderReprintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentNewOrderReprintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: slot 0 observes the state object and slot 1 the state
        // LiveData, the same numbers onFieldChange switches on.
        super(bindingComponent, root, 2);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Each setTag(null) clears the marker tag the binding layout placed on the view once the
        // view has been mapped into a field.
        this.rootLayout.setTag(null);
        this.scaffold = (Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.checkBoxOne = (CheckBox) bindings[10];
        this.checkBoxOne.setTag(null);
        this.checkBoxTwo = (CheckBox) bindings[11];
        this.checkBoxTwo.setTag(null);
        this.errorText = (TextView) bindings[12];
        this.errorText.setTag(null);
        this.primaryButton = (AutoLogButton) bindings[13];
        this.primaryButton.setTag(null);
        this.secondaryButton = (AutoLogButton) bindings[14];
        this.secondaryButton.setTag(null);
        this.printServiceText = (TextView) bindings[2];
        this.printServiceText.setTag(null);
        this.qcController = (ClearEditView) bindings[3];
        this.qcController.setTag(null);
        this.tradeNoText = (TextView) bindings[4];
        this.tradeNoText.setTag(null);
        this.logisticsNameText = (TextView) bindings[5];
        this.logisticsNameText.setTag(null);
        this.logisticsNoText = (TextView) bindings[6];
        this.logisticsNoText.setTag(null);
        this.receiverNameText = (TextView) bindings[7];
        this.receiverNameText.setTag(null);
        this.receiverAreaText = (TextView) bindings[8];
        this.receiverAreaText.setTag(null);
        this.receiverAddressText = (TextView) bindings[9];
        this.receiverAddressText.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCheckedChangeAutoReprintCheckedChangeListenerImpl = new CheckedChangeRelay(this, 3);
        // Source ids 1 to 6 are unique across the relays, and the handler methods at the bottom
        // switch on the same numbers, so any renumbering here must be mirrored there.
        mCheckedChangeAutoPrintCheckedChangeListenerImpl = new CheckedChangeRelay(this, 4);
        mPrimaryButtonClickListener = new ClickRelay(this, 5);
        mScanListener = new StringRelay(this, 1);
        mSecondaryButtonClickListener = new ClickRelay(this, 6);
        mPrintServiceClickListener = new ClickRelay(this, 2);
        // The first rebind is requested only after every listener exists, because the one-time
        // pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but stateFlags masks 0xf, so this single bit also forces the
                // state block and one call rebuilds both the one-time and the state-driven
                // bindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including branch bits, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the variable id this binding maps to setViewModel; any other id returns false to
        // signal that the variable is not handled here.
        if (177 == variableId) {
            setViewModel((NewOrderReprintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable NewOrderReprintViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x4 makes the next pass call getState on the new model and re-register its
            // LiveData.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that the view-model property changed, then schedules
        // the rebind.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings; returning true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((NewOrderReprintState) object, fieldId);
            case 1 :
                return onChangeStateLiveData((MutableLiveData<NewOrderReprintState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(NewOrderReprintState State, int fieldId) {
        // fieldId 0 is the whole-object change id; changes reported for specific properties are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLiveData(MutableLiveData<NewOrderReprintState> StateLiveData, int fieldId) {
        // For a LiveData slot, id 0 is what arrives when the held value is replaced.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving mid-pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local so that a concurrent setViewModel cannot swap it
        // during the pass.
        RouteFragment.RouteViewModel viewModel = mViewModel;
        // Any of the four low bits means the state must be re-read; for example, a LiveData update
        // sets 0x2, so stateFlags is 0x2.
        long stateFlags = dirtyFlags & 0xfL;
        boolean orderMissing = false;
        boolean printServiceEmpty = false;
        TradInfoDTO orderDetail = null;
        String errorMessage = null;
        String currentPrintService = null;
        EditTextController controller = null;
        int receiverAddressColor = 0;
        int logisticsNameColor = 0;
        int receiverNameColor = 0;
        int receiverAreaColor = 0;
        int tradeNoColor = 0;
        int logisticsNoColor = 0;

        if (stateFlags != 0L) {
            // Registration is refreshed on each pass so a new model's LiveData replaces the old
            // observer; a null model unregisters slot 1.
            LiveData<?> stateLiveData = viewModel != null ? viewModel.getState() : null;
            updateLiveDataRegistration(1, stateLiveData);
            NewOrderReprintState state = stateLiveData != null ? (NewOrderReprintState) stateLiveData.getValue() : null;
            // Observing the state object itself means changes it reports trigger a rebind even
            // when the LiveData still holds the same instance.
            updateRegistration(0, state);
            // A null state leaves all four values null, so orderMissing and printServiceEmpty both
            // end up true.
            if (state != null) {
                orderDetail = state.getOrderDetail();
                errorMessage = state.getErrorMessage();
                currentPrintService = state.getCurrentPrintService();
                controller = state.getController();
            }
            if (orderDetail == null) {
                orderMissing = true;
            }
            // TextUtils.isEmpty treats null and "" alike, so either one falls back to the default
            // label below.
            printServiceEmpty = TextUtils.isEmpty(currentPrintService);
            if (stateFlags != 0L) {
                if (orderMissing) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x200L | 0x800L | 0x8000L | 0x20000L | 0x80000L
                            | 0x200000L | 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L;
                } else {
                    // These bits record the present-order branch; the detail reads below test
                    // them, so no getter on orderDetail is reached when it is missing.
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L | 0x100L | 0x400L | 0x4000L | 0x10000L | 0x40000L
                            | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0L) {
                // Records the print-service branch: 0x2000 for empty and 0x1000 for present.
                dirtyFlags |= printServiceEmpty ? 0x2000L : 0x1000L;
            }
            // missing order detail greys out the detail rows
            receiverAddressColor = orderMissing ? getColorFromResource(receiverAddressText, 2131099802)
                    : getColorFromResource(receiverAddressText, 2131099791);
            // Each row picks one of two colour resources by orderMissing, resolved against that
            // row's own view.
            logisticsNameColor = orderMissing ? getColorFromResource(logisticsNameText, 2131099802)
                    : getColorFromResource(logisticsNameText, 2131099791);
            receiverNameColor = orderMissing ? getColorFromResource(receiverNameText, 2131099802)
                    : getColorFromResource(receiverNameText, 2131099791);
            receiverAreaColor = orderMissing ? getColorFromResource(receiverAreaText, 2131099802)
                    : getColorFromResource(receiverAreaText, 2131099791);
            tradeNoColor = orderMissing ? getColorFromResource(tradeNoText, 2131099802)
                    : getColorFromResource(tradeNoText, 2131099791);
            logisticsNoColor = orderMissing ? getColorFromResource(logisticsNoText, 2131099802)
                    : getColorFromResource(logisticsNoText, 2131099791);
        }

        // Each detail string is read only when its present-order bit is set and orderDetail is
        // non-null; for example, with an order present 0x400000 is set, so tradeNo gets
        // getTradeNo().
        String tradeNo = (dirtyFlags & 0x400000L) != 0L && orderDetail != null ? orderDetail.getTradeNo() : null;
        String receiverArea = (dirtyFlags & 0x400L) != 0L && orderDetail != null ? orderDetail.getReceiverArea() : null;
        // An empty print service shows a string resource and a present one shows
        // currentPrintService itself; outside a state pass the label is null and goes unused.
        String printServiceLabel = stateFlags != 0L
                ? (printServiceEmpty ? printServiceText.getResources().getString(2131820871) : currentPrintService)
                : null;
        String logisticsNo = (dirtyFlags & 0x4000L) != 0L && orderDetail != null ? orderDetail.getLogisticsNo() : null;
        String receiverAddress = (dirtyFlags & 0x100000L) != 0L && orderDetail != null ? orderDetail.getReceiverAddress() : null;
        String receiverName = (dirtyFlags & 0x10000000L) != 0L && orderDetail != null ? orderDetail.getReceiverName() : null;
        String logisticsName = (dirtyFlags & 0x10000L) != 0L && orderDetail != null ? orderDetail.getLogisticsName() : null;

        if (stateFlags != 0L) {
            if (orderMissing) {
                // A missing order overrides the six detail texts with one shared placeholder
                // string resource.
                receiverArea = receiverAreaText.getResources().getString(2131821532);
                logisticsNo = logisticsNoText.getResources().getString(2131821532);
                logisticsName = logisticsNameText.getResources().getString(2131821532);
                receiverAddress = receiverAddressText.getResources().getString(2131821532);
                tradeNo = tradeNoText.getResources().getString(2131821532);
                receiverName = receiverNameText.getResources().getString(2131821532);
            }
        } else {
            // With no state bits the detail values are nulled, and the state block below does not
            // apply them either.
            logisticsNo = null;
            logisticsName = null;
            receiverArea = null;
            receiverName = null;
            tradeNo = null;
            receiverAddress = null;
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only after invalidateAll. It sets the scaffold title from a string resource
            // with mScanListener as its scan listener, and wires both checkboxes and the three
            // clickable views; later passes never re-attach them.
            Scaffold.scaffoldSetting(this.scaffold, scaffold.getResources().getString(2131821800), null, null, null, null, null, null, null, null, mScanListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBoxOne, mCheckedChangeAutoReprintCheckedChangeListenerImpl, null);
            CompoundButtonBindingAdapter.setListeners(this.checkBoxTwo, mCheckedChangeAutoPrintCheckedChangeListenerImpl, null);
            this.primaryButton.setOnClickListener(mPrimaryButtonClickListener);
            this.secondaryButton.setOnClickListener(mSecondaryButtonClickListener);
            this.printServiceText.setOnClickListener(mPrintServiceClickListener);
        }
        if (stateFlags != 0L) {
            // Every state-driven view is rewritten whenever any state bit is set, even if only one
            // value changed.
            TextViewBindingAdapter.setText(this.errorText, errorMessage);
            TextViewBindingAdapter.setText(this.printServiceText, printServiceLabel);
            // Hands the state's controller to the edit view; it is null when the state is null.
            EditTextController.bindController(this.qcController, controller);
            TextViewBindingAdapter.setText(this.tradeNoText, tradeNo);
            this.tradeNoText.setTextColor(tradeNoColor);
            TextViewBindingAdapter.setText(this.logisticsNameText, logisticsName);
            this.logisticsNameText.setTextColor(logisticsNameColor);
            TextViewBindingAdapter.setText(this.logisticsNoText, logisticsNo);
            this.logisticsNoText.setTextColor(logisticsNoColor);
            TextViewBindingAdapter.setText(this.receiverNameText, receiverName);
            this.receiverNameText.setTextColor(receiverNameColor);
            TextViewBindingAdapter.setText(this.receiverAreaText, receiverArea);
            this.receiverAreaText.setTextColor(receiverAreaColor);
            TextViewBindingAdapter.setText(this.receiverAddressText, receiverAddress);
            this.receiverAddressText.setTextColor(receiverAddressColor);
        }
    }
    // Listener Stub Implementations
        @Override
        public final void onCheckChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
            // localize variables for thread safety
            // viewModel
            NewOrderReprintViewModel ViewModel = mViewModel;
            // viewModel != null
            boolean ViewModelJavaLangObjectNull = false;

            // Id 3 is the checkBoxOne relay and id 4 the checkBoxTwo relay; neither the button nor
            // the new checked value is forwarded to the view model.
            switch(sourceId) {
                case 3: {

                    // With no view model, the event is dropped.
                    ViewModelJavaLangObjectNull = (ViewModel) != (null);
                    if (ViewModelJavaLangObjectNull) {
                        ViewModel.onAutoReprintChanged();
                    }
                    break;
                }
                case 4: {

                    ViewModelJavaLangObjectNull = (ViewModel) != (null);
                    if (ViewModelJavaLangObjectNull) {
                        ViewModel.onAutoPrintChanged();
                    }
                    break;
                }
            }
        }
        @Override
        public final void onClick(int sourceId , View callbackArg_0) {
            // localize variables for thread safety
            // viewModel
            NewOrderReprintViewModel ViewModel = mViewModel;
            // viewModel != null
            boolean ViewModelJavaLangObjectNull = false;

            // Id 2 is printServiceText, id 5 is primaryButton and id 6 is secondaryButton; both
            // buttons reach onPrintClick, with 2 and 1 respectively.
            switch(sourceId) {
                case 2: {

                    ViewModelJavaLangObjectNull = (ViewModel) != (null);
                    if (ViewModelJavaLangObjectNull) {
                        ViewModel.onPrintServiceClick();
                    }
                    break;
                }
                case 5: {

                    ViewModelJavaLangObjectNull = (ViewModel) != (null);
                    if (ViewModelJavaLangObjectNull) {
                        ViewModel.onPrintClick(2);
                    }
                    break;
                }
                case 6: {

                    ViewModelJavaLangObjectNull = (ViewModel) != (null);
                    if (ViewModelJavaLangObjectNull) {
                        ViewModel.onPrintClick(1);
                    }
                    break;
                }
            }
        }
        /**
         * Reached through the StringRelay with id 1 that the scaffold holds as its scan listener.
         * sourceId is not checked because only one StringRelay exists, and the scanned string goes
         * to onScanBarcode when a view model is set.
         */
        @Override
        public final void onRouteChanged(int sourceId , String callbackArg_0) {
            // localize variables for thread safety
            // viewModel
            NewOrderReprintViewModel ViewModel = mViewModel;
            // viewModel != null
            boolean ViewModelJavaLangObjectNull = false;

            // viewModel != null
            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {

                ViewModel.onScanBarcode(callbackArg_0);
            }
        }
}
