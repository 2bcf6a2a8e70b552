/*
 * Binds the quantity-check goods screen to a QuantityCheckViewModel. Eleven LiveData values from
 * the view model are each observed in a numbered slot: text inputs, panel and option visibility, a
 * mode flag, tip and summary text, and a state object with trade details. A change in any slot
 * sets one bit in a shared dirty mask and asks for a rebind. executeBindings then takes and clears
 * that mask, rereads only the dirty slots, and pushes their values into the views. Edits typed
 * into four edit views are written back through inverse listeners, and taps on seven views are
 * routed through numbered relays to view-model actions in onViewClick.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quantity_check.QuantityCheckViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Implements ViewClickHandler so the ViewClickRelay objects built in the constructor can hand
 * clicks back to onViewClick.
 */
public class FragmentQuantityCheckGoodsDbBindingImpl extends FragmentQuantityCheckGoodsDbBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Relay number 4, attached to ivModeOn during a full rebind.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback24;
    /**
     * Relay number 5, attached to ivModeOff.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback25;
    /**
     * Relay number 2, attached to ivCollapse.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback22;
    /**
     * Relay number 3, attached to layoutTable.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback23;
    /**
     * Relay number 1, attached to ivExpand.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback20;
    /**
     * Relay number 6, attached to tvMode.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback26;
    /**
     * Relay number 7, attached to btnBack; onViewClick maps 7 to confirm().
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback21;
    /**
     * Fires after the text in etGoodsScan changes. The view model is read once into a local, so
     * a concurrent setViewModel cannot swap it between the null check and the write. If there is
     * no view model, or getFourthInput() is null, the edit is dropped. The write marks slot 9 (bit
     * 0x200) dirty. The rebind that follows sets the same text back, and
     * TextViewBindingAdapter.setText leaves the view alone when the text is already equal, so the
     * round trip stops there.
     */
    private InverseBindingListener fourthInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getFourthInput()
            String callbackArg0 = TextViewBindingAdapter.getTextString(etGoodsScan);
            // localize variables for thread safety
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFourthInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            QuantityCheckViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFourthInput = viewModel.getFourthInput();

                boolean viewModelFourthInputJavaLangObjectNull = false;
                viewModelFourthInputJavaLangObjectNull = (viewModelFourthInput) != (null);
                if (viewModelFourthInputJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread. Because the binding
                    // observes this LiveData in slot 9, the call leads back into onFieldChange,
                    // which sets the dirty bit and schedules the rebind.
                    viewModelFourthInput.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same pattern for etPackage. Its write lands in slot 5, dirty bit 0x20.
     */
    private InverseBindingListener secondInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getSecondInput()
            String callbackArg0 = TextViewBindingAdapter.getTextString(etPackage);
            // localize variables for thread safety
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            QuantityCheckViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSecondInput = viewModel.getSecondInput();

                boolean viewModelSecondInputJavaLangObjectNull = false;
                viewModelSecondInputJavaLangObjectNull = (viewModelSecondInput) != (null);
                if (viewModelSecondInputJavaLangObjectNull) {




                    viewModelSecondInput.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same pattern for etScanCode. Its write lands in slot 2, dirty bit 0x4.
     */
    private InverseBindingListener firstInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getFirstInput()
            String callbackArg0 = TextViewBindingAdapter.getTextString(etScanCode);
            // localize variables for thread safety
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            QuantityCheckViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFirstInput = viewModel.getFirstInput();

                boolean viewModelFirstInputJavaLangObjectNull = false;
                viewModelFirstInputJavaLangObjectNull = (viewModelFirstInput) != (null);
                if (viewModelFirstInputJavaLangObjectNull) {




                    viewModelFirstInput.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same pattern for etTable. Its write lands in slot 8, dirty bit 0x100.
     */
    private InverseBindingListener thirdInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getThirdInput()
            String callbackArg0 = TextViewBindingAdapter.getTextString(etTable);
            // localize variables for thread safety
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelThirdInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            QuantityCheckViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelThirdInput = viewModel.getThirdInput();

                boolean viewModelThirdInputJavaLangObjectNull = false;
                viewModelThirdInputJavaLangObjectNull = (viewModelThirdInput) != (null);
                if (viewModelThirdInputJavaLangObjectNull) {




                    viewModelThirdInput.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

    static {
        // Maps view ids to the bindings array indices 19 to 32 so that mapBindings can also place
        // views that carry an id but no binding expression.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_front_ids, 19);
        sViewsWithIds.put(R.id.iv_info, 20);
        sViewsWithIds.put(R.id.rl_pro_info, 21);
        sViewsWithIds.put(R.id.ll_info, 22);
        sViewsWithIds.put(R.id.tv_sku_volume, 23);
        sViewsWithIds.put(R.id.tv_goods_weight, 24);
        sViewsWithIds.put(R.id.rl_content, 25);
        sViewsWithIds.put(R.id.tv_total_sku, 26);
        sViewsWithIds.put(R.id.rv_mix_sku, 27);
        sViewsWithIds.put(R.id.ll_mix_sku, 28);
        sViewsWithIds.put(R.id.btn_mix_scan, 29);
        sViewsWithIds.put(R.id.rl_scan, 30);
        sViewsWithIds.put(R.id.iv_clear, 31);
        sViewsWithIds.put(R.id.tv_current_sku, 32);
    }

    /**
     * The layout's root, taken from bindings[0] and not passed to the superclass constructor.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bits 0x1 to 0x400 mark dirty slots 0 to 10, 0x800 marks a new view model, and 0x1000 marks a
     * full rebind. The starting value of -1 is replaced by invalidateAll when the constructor
     * ends.
     */
    private long mDirtyFlags = -1L;
    public FragmentQuantityCheckGoodsDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the size of the bindings array, which holds index 0 for the root and indices up to
        // 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private FragmentQuantityCheckGoodsDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 passed here is the number of observed slots, which matches cases 0 to 10 in
        // onFieldChange and the slot arguments given to updateLiveDataRegistration.
        super(bindingComponent, root, 11
                , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[18]
                , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[29]
                , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[17]
                , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[8]
                , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[30]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[27]
                , (com.telvodor.erp3.ui.widget.CustomSpinner) bindings[19]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[13]
                , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[23]
        );
        // Once mapBindings has found the bound views, the tags that the layout used to mark them
        // are cleared.
        this.btnBack.setTag(null);
        this.etGoodsScan.setTag(null);
        this.etPackage.setTag(null);
        this.etScanCode.setTag(null);
        this.ivExpand.setTag(null);
        this.ivCollapse.setTag(null);
        this.ivModeOn.setTag(null);
        this.ivModeOff.setTag(null);
        this.layoutTable.setTag(null);
        this.layoutPackage.setTag(null);
        this.layoutScanCode.setTag(null);
        // The root is kept in a field of this class because it isn't among the views handed to the
        // superclass.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlDetail.setTag(null);
        this.tvBuyerMessage.setTag(null);
        this.tvSummary.setTag(null);
        this.etTable.setTag(null);
        this.tvTip.setTag(null);
        this.tvMode.setTag(null);
        this.tvCsRemark.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback24 = new ViewClickRelay(this, 4);
        mCallback25 = new ViewClickRelay(this, 5);
        mCallback22 = new ViewClickRelay(this, 2);
        mCallback23 = new ViewClickRelay(this, 3);
        mCallback20 = new ViewClickRelay(this, 1);
        mCallback26 = new ViewClickRelay(this, 6);
        mCallback21 = new ViewClickRelay(this, 7);
        // Schedules the first bind with only the 0x1000 bit set, so every block in executeBindings
        // runs, including the one-time listener setup.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable QuantityCheckViewModel viewModel) {
        // The field is assigned outside the lock. Only the dirty bit is set under synchronization,
        // and that bit makes the next executeBindings reread all eleven slots from the new view
        // model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        // 177 is the same variable id that setVariable accepts.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means work is pending, including a slot change that the rebind has not
        // yet handled.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 177 belongs to this layout. Other ids return false so the caller can tell the
        // variable wasn't taken. A null variable clears the view model, while an object of another
        // type makes the cast throw.
        if (177 == variableId) {
            setViewModel((QuantityCheckViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one given to updateLiveDataRegistration in executeBindings.
        // Returning true tells the base class to schedule a rebind, and an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeD0BusyChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeD1StateChanged((androidx.lifecycle.MutableLiveData<QuantityCheckViewModel.CheckState>) object, fieldId);
            case 2:
                return onChangeD2QuantityTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeD3FlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeD4VisibleFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangeD5CountTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6:
                return onChangeD6SecondaryTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7:
                return onChangeD7EnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8:
                return onChangeD8HintTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9:
                return onChangeD9ValueTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10:
                return onChangeD10LabelTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds viewModel.getOptionVisible(). A LiveData change arrives with field id 0, which
     * sets bit 0x1, and any other field id is ignored with a false return. Every handler below
     * follows this pattern with its own bit.
     */
    private boolean onChangeD0BusyChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> D0Busy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds viewModel.getState(). Bit 0x2 reruns the detail, buyer-message and remark
     * block.
     */
    private boolean onChangeD1StateChanged(androidx.lifecycle.MutableLiveData<QuantityCheckViewModel.CheckState> D1State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds viewModel.getFirstInput(), shown in etScanCode.
     */
    private boolean onChangeD2QuantityTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> D2QuantityText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds viewModel.getSecondPanelVisible(), which drives layoutPackage.
     */
    private boolean onChangeD3FlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> D3Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds viewModel.getModeOn(), which drives both mode icons and the tvMode text.
     */
    private boolean onChangeD4VisibleFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> D4VisibleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds viewModel.getSecondInput(), shown in etPackage.
     */
    private boolean onChangeD5CountTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> D5CountText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds viewModel.getTipText(), shown in tvTip.
     */
    private boolean onChangeD6SecondaryTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> D6SecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds viewModel.getFirstPanelVisible(), which drives layoutScanCode.
     */
    private boolean onChangeD7EnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> D7Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds viewModel.getThirdInput(), shown in etTable.
     */
    private boolean onChangeD8HintTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> D8HintText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds viewModel.getFourthInput(), shown in etGoodsScan.
     */
    private boolean onChangeD9ValueTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> D9ValueText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 holds viewModel.getSummaryText(), shown in tvSummary.
     */
    private boolean onChangeD10LabelTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> D10LabelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onViewClick(int __methodId, View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        QuantityCheckViewModel viewModel = mViewModel;
        // If there is no view model, a click does nothing, and so does a number outside 1 to 7.
        // Numbers 4, 5 and 6 (ivModeOn, ivModeOff and tvMode) all call toggleMode, so tapping any
        // of the three flips the same mode.
        switch (__methodId) {

            case 1: {
                // viewModel != null

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.expandDetail();

                }
                break;
            }

            case 2: {
                // viewModel != null

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.collapseDetail();

                }
                break;
            }

            case 3: {
                // viewModel != null

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onOptionClick();

                }
                break;
            }

            case 4: {
                // viewModel != null

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleMode();

                }
                break;
            }

            case 5: {
                // viewModel != null

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleMode();

                }
                break;
            }

            case 6: {
                // viewModel != null

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleMode();

                }
                break;
            }

            case 7: {
                // viewModel != null

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.confirm();

                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A slot change during this pass then sets
        // a fresh bit and causes another pass, and isn't lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        QuantityCheckViewModel viewModel = mViewModel;
        // These defaults only reach views whose slot bits are set. The apply blocks below test the
        // same masks as the blocks that compute the values, so a default is never written over a
        // value that wasn't reread.
        int expandIconVisibility = 0;
        boolean csRemarkIsNull = false;
        String firstInputText = null;
        String fourthInputText = null;
        String buyerMessage = null;
        String tipText = null;
        String summaryText = null;
        int csRemarkVisibility = 0;
        int detailVisibility = 0;
        String csRemark = null;
        int buyerMessageVisibility = 0;
        boolean buyerMessageIsNull = false;
        int firstPanelVisibility = 0;
        String thirdInputText = null;
        int modeOnVisibility = 0;
        String secondInputText = null;
        int secondPanelVisibility = 0;
        int optionVisibility = 0;
        String modeText = null;
        int modeOffVisibility = 0;

        // 0x1fff covers the eleven slot bits plus 0x800 and 0x1000. Each block below tests its own
        // slot bit together with 0x1800, so a new view model or a full rebind reruns all of them.
        // For example, a secondInput change sets only 0x20. Since 0x1820 & 0x20 is nonzero, only
        // the second input is reread and only etPackage gets new text.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Slot 0 sets the option layout's visibility. A null LiveData or a null value unboxes
            // to false, which gives View.GONE.
            if ((dirtyFlags & 0x1801L) != 0) {
                LiveData<Boolean> viewModelOptionVisible = null;
                if (viewModel != null) {
                    viewModelOptionVisible = viewModel.getOptionVisible();
                }
                // Each call points its slot at the LiveData the current view model returns. After
                // a view-model swap, the old LiveData stops driving this binding, and a null
                // argument leaves the slot with nothing observed.
                updateLiveDataRegistration(0, viewModelOptionVisible);
                boolean optionVisible = ViewDataBinding.safeUnbox(viewModelOptionVisible != null ? viewModelOptionVisible.getValue() : null);
                if ((dirtyFlags & 0x1801L) != 0) {
                    dirtyFlags |= optionVisible ? 0x4000L : 0x2000L;
                }
                optionVisibility = optionVisible ? View.VISIBLE : View.GONE;
            }
            // When the state or its tradeInfo is null, every flag stays false and both texts stay
            // null. The result is that the expand icon shows while the detail area, the collapse
            // icon, the buyer message and the remark are all GONE.
            if ((dirtyFlags & 0x1802L) != 0) {
                LiveData<QuantityCheckViewModel.CheckState> viewModelState = null;
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                }
                updateLiveDataRegistration(1, viewModelState);
                QuantityCheckViewModel.CheckState state = null;
                if (viewModelState != null) {
                    state = viewModelState.getValue();
                }
                boolean showCsRemark = false;
                boolean showBuyerMessage = false;
                boolean detailExpanded = false;
                TradeDetailInfo tradeInfo = null;
                if (state != null) {
                    showCsRemark = state.showCsRemark;
                    showBuyerMessage = state.showBuyerMessage;
                    detailExpanded = state.detailExpanded;
                    tradeInfo = state.tradeInfo;
                }
                if ((dirtyFlags & 0x1802L) != 0) {
                    dirtyFlags |= showCsRemark ? 0x4000000L : 0x2000000L;
                }
                if ((dirtyFlags & 0x1802L) != 0) {
                    dirtyFlags |= showBuyerMessage ? 0x1000000000L : 0x800000000L;
                }
                if ((dirtyFlags & 0x1802L) != 0) {
                    dirtyFlags |= detailExpanded ? 0x10000L : 0x8000L;
                }
                // detailExpanded picks one of two states: true shows rlDetail and ivCollapse and
                // hides ivExpand, while false does the reverse through detailCollapsed.
                csRemarkVisibility = showCsRemark ? View.VISIBLE : View.GONE;
                buyerMessageVisibility = showBuyerMessage ? View.VISIBLE : View.GONE;
                detailVisibility = detailExpanded ? View.VISIBLE : View.GONE;
                boolean detailCollapsed = !detailExpanded;
                if ((dirtyFlags & 0x1802L) != 0) {
                    dirtyFlags |= detailCollapsed ? 0x10000000L : 0x8000000L;
                }
                if (tradeInfo != null) {
                    buyerMessage = tradeInfo.getBuyerMessage();
                    csRemark = tradeInfo.getCsRemark();
                }
                expandIconVisibility = detailCollapsed ? View.VISIBLE : View.GONE;
                // These null checks feed the texts built after this block, so a null message or
                // remark becomes an empty string and not the word null.
                buyerMessageIsNull = buyerMessage == null;
                csRemarkIsNull = csRemark == null;
                if ((dirtyFlags & 0x1802L) != 0) {
                    dirtyFlags |= buyerMessageIsNull ? 0x40000000L : 0x20000000L;
                }
                if ((dirtyFlags & 0x1802L) != 0) {
                    dirtyFlags |= csRemarkIsNull ? 0x100000000L : 0x80000000L;
                }
            }
            // A text slot copies its current value, which may be null. A null view model leaves
            // the text null, and setText then shows an empty view.
            if ((dirtyFlags & 0x1804L) != 0) {
                LiveData<String> viewModelFirstInput = null;
                if (viewModel != null) {
                    viewModelFirstInput = viewModel.getFirstInput();
                }
                updateLiveDataRegistration(2, viewModelFirstInput);
                if (viewModelFirstInput != null) {
                    firstInputText = viewModelFirstInput.getValue();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                LiveData<Boolean> viewModelSecondPanelVisible = null;
                if (viewModel != null) {
                    viewModelSecondPanelVisible = viewModel.getSecondPanelVisible();
                }
                updateLiveDataRegistration(3, viewModelSecondPanelVisible);
                // Slot 3 works the same way as slot 0, with layoutPackage as its target.
                boolean secondPanelVisible = ViewDataBinding.safeUnbox(viewModelSecondPanelVisible != null ? viewModelSecondPanelVisible.getValue() : null);
                if ((dirtyFlags & 0x1808L) != 0) {
                    dirtyFlags |= secondPanelVisible ? 0x1000000L : 0x800000L;
                }
                secondPanelVisibility = secondPanelVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                LiveData<Boolean> viewModelModeOn = null;
                if (viewModel != null) {
                    viewModelModeOn = viewModel.getModeOn();
                }
                updateLiveDataRegistration(4, viewModelModeOn);
                // When modeOn is true, ivModeOn is VISIBLE and ivModeOff is GONE, and a false or
                // null value swaps them. tvMode gets one of two string resources picked by the
                // same flag and looked up through tvMode's own resources.
                boolean modeOn = ViewDataBinding.safeUnbox(viewModelModeOn != null ? viewModelModeOn.getValue() : null);
                if ((dirtyFlags & 0x1810L) != 0) {
                    if (modeOn) {
                        dirtyFlags |= 0x40000L | 0x100000L | 0x400000L;
                    } else {
                        dirtyFlags |= 0x20000L | 0x80000L | 0x200000L;
                    }
                }
                modeOnVisibility = modeOn ? View.VISIBLE : View.GONE;
                modeText = tvMode.getResources().getString(modeOn ? 2131820854 : 2131820855);
                modeOffVisibility = modeOn ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                LiveData<String> viewModelSecondInput = null;
                if (viewModel != null) {
                    viewModelSecondInput = viewModel.getSecondInput();
                }
                updateLiveDataRegistration(5, viewModelSecondInput);
                if (viewModelSecondInput != null) {
                    secondInputText = viewModelSecondInput.getValue();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                LiveData<String> viewModelTipText = null;
                if (viewModel != null) {
                    viewModelTipText = viewModel.getTipText();
                }
                updateLiveDataRegistration(6, viewModelTipText);
                if (viewModelTipText != null) {
                    tipText = viewModelTipText.getValue();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                LiveData<Boolean> viewModelFirstPanelVisible = null;
                if (viewModel != null) {
                    viewModelFirstPanelVisible = viewModel.getFirstPanelVisible();
                }
                updateLiveDataRegistration(7, viewModelFirstPanelVisible);
                // Slot 7 works the same way as slot 0, with layoutScanCode as its target.
                boolean firstPanelVisible = ViewDataBinding.safeUnbox(viewModelFirstPanelVisible != null ? viewModelFirstPanelVisible.getValue() : null);
                if ((dirtyFlags & 0x1880L) != 0) {
                    dirtyFlags |= firstPanelVisible ? 0x400000000L : 0x200000000L;
                }
                firstPanelVisibility = firstPanelVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                LiveData<String> viewModelThirdInput = null;
                if (viewModel != null) {
                    viewModelThirdInput = viewModel.getThirdInput();
                }
                updateLiveDataRegistration(8, viewModelThirdInput);
                if (viewModelThirdInput != null) {
                    thirdInputText = viewModelThirdInput.getValue();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                LiveData<String> viewModelFourthInput = null;
                if (viewModel != null) {
                    viewModelFourthInput = viewModel.getFourthInput();
                }
                updateLiveDataRegistration(9, viewModelFourthInput);
                if (viewModelFourthInput != null) {
                    fourthInputText = viewModelFourthInput.getValue();
                }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                LiveData<String> viewModelSummaryText = null;
                if (viewModel != null) {
                    viewModelSummaryText = viewModel.getSummaryText();
                }
                updateLiveDataRegistration(10, viewModelSummaryText);
                if (viewModelSummaryText != null) {
                    summaryText = viewModelSummaryText.getValue();
                }
            }
        }
        String buyerMessageText = null;
        String csRemarkText = null;
        // These texts are built only when slot 1 or the view-model bits are dirty. Each is a fixed
        // prefix followed by the message or remark, or by an empty string when that value is null.
        if ((dirtyFlags & 0x1802L) != 0) {
            String csRemarkOrEmpty = csRemarkIsNull ? "" : csRemark;
            buyerMessageText = "\u4e70\u5bb6\u7559\u8a00\uff1a" + (buyerMessageIsNull ? "" : buyerMessage);
            csRemarkText = "\u5ba2\u670d\u5907\u6ce8\uff1a" + csRemarkOrEmpty;
        }
        // Only a full rebind (0x1000) installs the click relays, the text watchers and the detail
        // dialogs. For example, setViewModel sets 0x800, and 0x800 & 0x1000 is 0, so the listeners
        // are kept and not attached again.
        if ((dirtyFlags & 0x1000L) != 0) {
            // The back button is wired to relay 7, which onViewClick maps to viewModel.confirm().
            BindingAdapters.bindViewClick(btnBack, mCallback21, null);
            // Each watcher's after-change callback is an inverse listener that writes the typed
            // text back to the matching view-model input.
            TextViewBindingAdapter.setTextWatcher(etGoodsScan, null, null, null, fourthInputListener);
            TextViewBindingAdapter.setTextWatcher(etPackage, null, null, null, secondInputListener);
            TextViewBindingAdapter.setTextWatcher(etScanCode, null, null, null, firstInputListener);
            BindingAdapters.bindViewClick(ivExpand, mCallback20, null);
            BindingAdapters.bindViewClick(ivCollapse, mCallback22, null);
            BindingAdapters.bindViewClick(ivModeOn, mCallback24, null);
            BindingAdapters.bindViewClick(ivModeOff, mCallback25, null);
            // The table row is wired to relay 3, which calls onOptionClick.
            BindingAdapters.bindViewClick(layoutTable, mCallback23, null);
            BindingAdapters.bindTextViewDetailDialog(tvBuyerMessage, true);
            TextViewBindingAdapter.setTextWatcher(etTable, null, null, null, thirdInputListener);
            BindingAdapters.bindViewClick(tvMode, mCallback26, null);
            BindingAdapters.bindTextViewDetailDialog(tvCsRemark, true);
        }
        // Applying a text slot pushes the view-model value into its edit view, which completes the
        // two-way loop that the inverse listener starts.
        if ((dirtyFlags & 0x1a00L) != 0) {
            TextViewBindingAdapter.setText(etGoodsScan, fourthInputText);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            TextViewBindingAdapter.setText(etPackage, secondInputText);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(etScanCode, firstInputText);
        }
        // Every view driven by the state object is updated together, so the expand icon, the
        // collapse icon and the detail area always match the same detailExpanded value.
        if ((dirtyFlags & 0x1802L) != 0) {
            ivExpand.setVisibility(expandIconVisibility);
            ivCollapse.setVisibility(detailVisibility);
            rlDetail.setVisibility(detailVisibility);
            TextViewBindingAdapter.setText(tvBuyerMessage, buyerMessageText);
            tvBuyerMessage.setVisibility(buyerMessageVisibility);
            TextViewBindingAdapter.setText(tvCsRemark, csRemarkText);
            tvCsRemark.setVisibility(csRemarkVisibility);
        }
        // Both mode icons and the mode label come from one modeOn read, so exactly one icon is
        // visible after each pass.
        if ((dirtyFlags & 0x1810L) != 0) {
            ivModeOn.setVisibility(modeOnVisibility);
            ivModeOff.setVisibility(modeOffVisibility);
            TextViewBindingAdapter.setText(tvMode, modeText);
        }
        // A panel's visibility is set only when its own slot or the view-model bits are dirty.
        if ((dirtyFlags & 0x1801L) != 0) {
            layoutTable.setVisibility(optionVisibility);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            layoutPackage.setVisibility(secondPanelVisibility);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            layoutScanCode.setVisibility(firstPanelVisibility);
        }
        // Summary and tip are display-only, so a null value clears the text.
        if ((dirtyFlags & 0x1c00L) != 0) {
            TextViewBindingAdapter.setText(tvSummary, summaryText);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            TextViewBindingAdapter.setText(etTable, thirdInputText);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            TextViewBindingAdapter.setText(tvTip, tipText);
        }
    }
}
