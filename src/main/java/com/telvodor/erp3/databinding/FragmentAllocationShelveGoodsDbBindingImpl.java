/*
 * Binds the shelve-goods allocation screen to its view model. It observes the view model's state
 * LiveData and the goods spec object held in that state, and on each rebind copies texts, spinner
 * zones, visibility, enabled flags and an image URL into the views. Changes are tracked as bits in
 * mDirtyFlags: 0x1 for the state LiveData, 0x2 for the goods spec object, 0x4 for a replaced view
 * model and 0x8 for a full invalidate. executeBindings consumes and clears these bits. Input flows
 * the other way through the search field's text watcher, which writes into the state, and through
 * five relays that route clicks and spinner selections to view model methods by source id.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.AllocationSubmitGoodsVO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.AllocationShelveGoodsViewModel;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.TextInputHelper;

import java.util.List;

/**
 * The class receives the relayed callbacks itself: each relay built in the constructor carries a
 * source id, and onViewClick and onItemSelected switch on that id to pick the view model method.
 */
public class FragmentAllocationShelveGoodsDbBindingImpl extends FragmentAllocationShelveGoodsDbBinding implements com.telvodor.erp3.listeners.ItemSelectRelay.ItemSelectHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding expression; mapBindings puts them at fixed slots
     * 16 to 19 of the 20-slot bindings array, after the bound views in slots 0 to 15.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 16);
        sViewsWithIds.put(R.id.tv_title, 17);
        sViewsWithIds.put(R.id.recy_view_order_info, 18);
        sViewsWithIds.put(R.id.tv_empty_list, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * These views are held only by this class; executeBindings shows mboundView3 and hides
     * mboundView4 when the state has no goods spec, and writes the stock number into mboundView8.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // listeners
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemSelectedCallback mCallback78;
    /**
     * The listener fields are final and are created once in the constructor, so the same instances
     * are reused on every rebind.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback76;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback77;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback75;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback79;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener goodsSearchEdittextAndroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on each text change once setTextWatcher has installed this listener during a full
        // rebind. It walks the chain of view model, state LiveData and current value; if any of
        // them is null, the typed text is discarded instead of stored.
        @Override
        public void onChange() {
            // Writes the edited search text back into the view model state
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(goodsSearchEdittext);
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.AllocationShelveGoodsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null ? viewModel.getState() : null
            androidx.lifecycle.LiveData viewModelState = null;
            // viewModel.getState().getValue()
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.AllocationShelveGoodsViewModel.AllocationShelveGoodsState viewModelStateGetValue = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelState = viewModel.getState();

                viewModelJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The LiveData is raw-typed here, so its value has to be cast to the state
                    // type before the setter can be called.
                    viewModelStateGetValue = (AllocationShelveGoodsViewModel.AllocationShelveGoodsState) viewModelState.getValue();

                    viewModelJavaLangObjectNull = (viewModelStateGetValue) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelStateGetValue.setGoodsSearchText(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    /**
     * Public entry point: mapBindings walks the inflated root and fills a 20-slot array with the
     * tagged views and the id-only views from sViewsWithIds.
     */
    public FragmentAllocationShelveGoodsDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentAllocationShelveGoodsDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: slot 0 holds the state LiveData and slot 1 the goods
        // spec object, matching the ids used in onFieldChange and executeBindings.
        super(bindingComponent, root, 2
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[13]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[10]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.Spinner) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.telvodor.erp3.ui.widget.AutoFitTextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags that mapBindings used to locate each bound view.
        this.confirmButton.setTag(null);
        this.goodsSearchEdittext.setTag(null);
        this.shelveEdit.setTag(null);
        this.scanButton.setTag(null);
        this.selectNextButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.shelveSpinner.setTag(null);
        this.specNumTitle.setTag(null);
        this.specVolumeTitle.setTag(null);
        this.specWeightTitle.setTag(null);
        this.summaryText.setTag(null);
        this.tipButton.setTag(null);
        this.tvEmptyList.setTag(null);
        // Attaches this binding to the root view so that it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback78 = new com.telvodor.erp3.listeners.ItemSelectRelay(this, 1);
        // Source ids fixed here are used by the handlers: 1 is the zone spinner, 2 the spec count
        // title, 3 the tip button, 4 the confirm button and 5 the next button.
        mCallback76 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 4);
        mCallback77 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 2);
        mCallback75 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 5);
        mCallback79 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 3);
        // invalidateAll sets only the 0x8 bit, replacing the all-ones initial value of
        // mDirtyFlags, and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes every mask in executeBindings (0xf and 0xd), and it is the only bit
                // that attaches the click listeners and the text watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits set after the last binding pass took
            // its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the variable id this binding uses for its view model; any other id returns false,
        // so the caller can tell that the variable does not belong here.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.AllocationShelveGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.AllocationShelveGoodsViewModel ViewModel) {
        // The click and text callbacks read mViewModel when they fire, so a new view model takes
        // effect for them without re-attaching any listener; the 0x4 bit then refreshes the
        // displayed values.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that the view model variable changed, and only then
        // schedules executeBindings.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 is the state LiveData registered through
        // updateLiveDataRegistration, and 1 is the goods spec object registered through
        // updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.AllocationShelveGoodsViewModel.AllocationShelveGoodsState>) object, fieldId);
            case 1 :
                return onChangeViewModelStateInfo((com.telvodor.erp3.api.dto.StockSpecInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.AllocationShelveGoodsViewModel.AllocationShelveGoodsState> ViewModelState, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, marks the binding dirty; a change
        // reported for a single property returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateInfo(com.telvodor.erp3.api.dto.StockSpecInfo ViewModelStateInfo, int fieldId) {
        // The goods spec is watched for whole-object notifications only; a notification for any
        // single property id is ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 lies outside the 0xd mask, so a goods spec notification on its own
                    // re-runs only the 0xf-gated work: stock number, visibility, serial-type
                    // flags, image and tip button.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the dirty bits and clears them under the lock, so any change that
        // arrives while views are being updated sets fresh bits and is handled by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AllocationShelveGoodsViewModel viewModel = mViewModel;
        TextInputHelper viewModelStateGoodsSearchHelper;
        TextInputHelper viewModelStateShelveCodeHelper;
        java.lang.String viewModelStateIsDefectLabel;
        StockSpecInfo stateInfo;
        boolean stateInfoSnTypeNot0;
        boolean stateInfoSnTypeNot1;
        int summaryTextVisibility;
        List<NewZone> viewModelStateZoneList;
        java.lang.String viewModelStateUnitText;
        java.lang.String viewModelStateGoodsItemsSizeText;
        java.lang.String viewModelStateGoodsSearchText;
        java.lang.String tipButtonText;
        boolean viewModelStateIsDefectBoolean;
        int viewModelStateCurrentZoneIndex;
        java.lang.String viewModelStateDetailPositionNo;
        java.lang.String stateInfoGetImgUrl;
        int stateInfoVisibility;
        int noStateInfoVisibility;

        // Any of the four change bits (0xf) requires the state to be read again; the values
        // computed here feed all three update blocks at the end.
        if ((dirtyFlags & 0xfL) != 0) {
            LiveData viewModelState = null;
            AllocationShelveGoodsViewModel.AllocationShelveGoodsState viewModelStateValue = null;
            if (viewModel != null) {
                // The state is reached two ways: getState() gives the LiveData, which is observed
                // and supplies most values, while getStateValue() supplies only the isDefect flag
                // that chooses between the two stock numbers.
                viewModelState = viewModel.getState();
                viewModelStateValue = (AllocationShelveGoodsViewModel.AllocationShelveGoodsState) viewModel.getStateValue();
            }
            // Registering slot 0 on every pass moves the observer to whatever LiveData getState()
            // returns now; passing null drops the observation when there is no view model.
            updateLiveDataRegistration(0, viewModelState);
            AllocationShelveGoodsViewModel.AllocationShelveGoodsState viewModelState1 = null;
            if (viewModelState != null) {
                viewModelState1 = (AllocationShelveGoodsViewModel.AllocationShelveGoodsState) viewModelState.getValue();
            }
            // A missing state value counts as not defect, so the normal stock number is shown.
            viewModelStateIsDefectBoolean = viewModelStateValue != null ? viewModelStateValue.isDefect() : false;

            if ((dirtyFlags & 0xfL) != 0) {
                // Marks which stock number string to build further down: 0x80 selects the defect
                // count and 0x40 the normal count, and only the marked one is formatted.
                if(viewModelStateIsDefectBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // 0xd covers state LiveData, view model and full rebinds but not the goods spec bit,
            // so the fields read from the state are refreshed only when the state itself may have
            // changed.
            if ((dirtyFlags & 0xdL) != 0) {
                List<AllocationSubmitGoodsVO> viewModelStateGoodsItems = null;
                StockDetail viewModelStateDetail = null;
                boolean viewModelStateIsDefect = false;
                NewZone viewModelStateSelectedZone = null;
                viewModelStateGoodsSearchText = null;
                viewModelStateUnitText = null;
                viewModelStateGoodsSearchHelper = null;
                viewModelStateShelveCodeHelper = null;
                viewModelStateZoneList = null;
                // With no state value, every field stays null and the list size is taken as 0.
                if(viewModelState1 != null) {
                    viewModelStateGoodsItems = viewModelState1.getShelvedGoods();
                    viewModelStateGoodsSearchText = viewModelState1.getGoodsSearchText();
                    viewModelStateUnitText = viewModelState1.getQuantityText();
                    viewModelStateDetail = viewModelState1.getPosition();
                    viewModelStateIsDefect = viewModelState1.isDefect();
                    viewModelStateGoodsSearchHelper = viewModelState1.goodsInput;
                    viewModelStateShelveCodeHelper = viewModelState1.positionInput;
                    viewModelStateZoneList = viewModelState1.getZones();
                    viewModelStateSelectedZone = viewModelState1.getZone();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= viewModelStateIsDefect ? 0x800L : 0x400L;
                }
                // A null goods list counts as empty, so the count text becomes "0" and the summary
                // is hidden.
                int viewModelStateGoodsItemsSize = viewModelStateGoodsItems != null ? viewModelStateGoodsItems.size() : 0;
                viewModelStateDetailPositionNo = viewModelStateDetail != null ? viewModelStateDetail.getPositionNo() : null;
                // The empty-list label is one of two string resources, chosen by isDefect as read
                // from the LiveData value rather than from getStateValue().
                viewModelStateIsDefectLabel = viewModelStateIsDefect ? this.tvEmptyList.getResources().getString(2131820986) : this.tvEmptyList.getResources().getString(2131820605);
                // The spinner position is the selected zone's index in the zone list. With zones
                // [A, B, C] and B selected, it gives 1. A selected zone that is not in the list,
                // including null when the list has no null entry, gives -1. No list at all gives
                // 0.
                viewModelStateCurrentZoneIndex = viewModelStateZoneList != null ? viewModelStateZoneList.indexOf(viewModelStateSelectedZone) : 0;
                boolean viewModelStateGoodsItemsEmpty = viewModelStateGoodsItemsSize == 0;
                viewModelStateGoodsItemsSizeText = java.lang.String.valueOf(viewModelStateGoodsItemsSize);
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= viewModelStateGoodsItemsEmpty ? 0x200L : 0x100L;
                }
                // the goods count is hidden while the list is empty
                summaryTextVisibility = viewModelStateGoodsItemsEmpty ? View.GONE : View.VISIBLE;
            } else {
                viewModelStateIsDefectLabel = null;
                viewModelStateCurrentZoneIndex = 0;
                summaryTextVisibility = 0;
                viewModelStateGoodsItemsSizeText = null;
                viewModelStateDetailPositionNo = null;
                viewModelStateGoodsSearchHelper = null;
                viewModelStateShelveCodeHelper = null;
                viewModelStateZoneList = null;
                viewModelStateGoodsSearchText = null;
                viewModelStateUnitText = null;
            }
            // The goods spec is read from the state on every 0xf pass and registered again in slot
            // 1, so its whole-object notifications set bit 0x2; a null spec removes the
            // registration.
            stateInfo = viewModelState1 != null ? viewModelState1.getGoods() : null;
            updateRegistration(1, stateInfo);
            // Without a goods spec, the serial type defaults to 0 and the image URL to null.
            int stateInfoSnType = 0;
            stateInfoGetImgUrl = null;
            if (stateInfo != null) {
                stateInfoSnType = stateInfo.getSnType();
                stateInfoGetImgUrl = stateInfo.getImgUrl();
            }
            boolean stateInfoIsNull = stateInfo == null;
            if ((dirtyFlags & 0xfL) != 0) {
                if(stateInfoIsNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000L;
                }
            }
            // The serial type drives three flags. Type 0 gives not0 false and not1 true, so the
            // search field stays focusable, hidex is off and the tip button is disabled. Type 1
            // gives the reverse: the field is not focusable, the spec count title is disabled and
            // the tip button is enabled. Any other value, say 2, makes both flags true.
            stateInfoSnTypeNot0 = stateInfoSnType != 0;
            stateInfoSnTypeNot1 = stateInfoSnType != 1;
            boolean stateInfoSnType1 = stateInfoSnType == 1;
            // With no goods spec, mboundView3 and specVolumeTitle are shown and mboundView4 is
            // hidden; with a spec, the reverse holds.
            noStateInfoVisibility = stateInfoIsNull ? View.VISIBLE : View.GONE;
            stateInfoVisibility = stateInfoIsNull ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= stateInfoSnType1 ? 0x2000L : 0x1000L;
            }
            // Serial type 1 picks one string resource for the tip button; every other type,
            // including the default 0 when there is no spec, picks the other.
            tipButtonText = stateInfoSnType1 ? this.tipButton.getResources().getString(2131822026) : this.tipButton.getResources().getString(2131822027);
        } else {
            // When no bit in 0xf is set, every update block below is skipped, so these defaults
            // only satisfy definite assignment.
            viewModelStateIsDefectBoolean = false;
            viewModelStateUnitText = null;
            summaryTextVisibility = 0;
            viewModelStateIsDefectLabel = null;
            viewModelStateDetailPositionNo = null;
            viewModelStateZoneList = null;
            stateInfo = null;
            viewModelStateGoodsSearchText = null;
            viewModelStateCurrentZoneIndex = 0;
            viewModelStateGoodsSearchHelper = null;
            viewModelStateShelveCodeHelper = null;
            viewModelStateGoodsItemsSizeText = null;
            stateInfoGetImgUrl = null;
            stateInfoSnTypeNot0 = false;
            stateInfoSnTypeNot1 = false;
            stateInfoVisibility = 0;
            tipButtonText = null;
            noStateInfoVisibility = 0;
        }
        // Only the string marked by 0x80 or 0x40 is built, and a missing spec shows "0". For
        // example, isDefect true with a defect stock of 12 puts "12" into mboundView8.
        java.lang.String stockNumForDefectText = (dirtyFlags & 0x80L) != 0 ? java.lang.String.valueOf(stateInfo != null ? stateInfo.getStockNumForDefect() : 0) : null;
        java.lang.String stockNumText = (dirtyFlags & 0x40L) != 0 ? java.lang.String.valueOf(stateInfo != null ? stateInfo.getStockNum() : 0) : null;
        java.lang.String stockNumDisplayText;
        if ((dirtyFlags & 0xfL) != 0) {
            stockNumDisplayText = viewModelStateIsDefectBoolean ? stockNumForDefectText : stockNumText;
        } else {
            stockNumDisplayText = null;
        }

        // Click listeners and the text watcher are attached only on a full rebind (0x8); they look
        // up mViewModel when clicked, so a later view model swap needs no re-attach.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.bindViewClick(this.confirmButton, mCallback76, null);
            // Installs the inverse listener as the text-changed hook so that edits flow back into
            // the state; the before, on and after watchers are left null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.goodsSearchEdittext, null, null, null, goodsSearchEdittextAndroidTextAttrChanged);
            BindingAdapters.bindViewClick(this.selectNextButton, mCallback75, null);
            BindingAdapters.bindViewClick(this.specNumTitle, mCallback77, null);
            BindingAdapters.bindViewClick(this.tipButton, mCallback79, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindFocusNode(this.goodsSearchEdittext, viewModelStateGoodsSearchHelper);
            // TextViewBindingAdapter.setText leaves the view alone when its text is already equal,
            // so writing back the value the watcher just stored does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsSearchEdittext, viewModelStateGoodsSearchText);

            com.telvodor.erp3.utils.BindingAdapters.bindFocusNode(this.shelveEdit, viewModelStateShelveCodeHelper);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shelveEdit, viewModelStateDetailPositionNo);

            // Binds the zone list using the platform's simple list item layout, reports selections
            // through mCallback78 and preselects the index computed above.
            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.shelveSpinner, viewModelStateZoneList, android.R.layout.simple_list_item_1, mCallback78, viewModelStateCurrentZoneIndex, false, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specWeightTitle, viewModelStateUnitText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, viewModelStateGoodsItemsSizeText);
            this.summaryText.setVisibility(summaryTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmptyList, viewModelStateIsDefectLabel);
        }
        // These updates depend on the goods spec and its serial type, so they also run for a
        // spec-only notification (0x2).
        if ((dirtyFlags & 0xfL) != 0) {
            this.goodsSearchEdittext.setFocusable(stateInfoSnTypeNot1);
            this.goodsSearchEdittext.setHidex(stateInfoSnTypeNot0);
            BindingAdapters.bindImageUrl(this.scanButton, stateInfoGetImgUrl, false);
            this.mboundView3.setVisibility(noStateInfoVisibility);
            this.mboundView4.setVisibility(stateInfoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, stockNumDisplayText);
            BindingAdapters.setViewEnabled(this.specNumTitle, stateInfoSnTypeNot1);
            this.specVolumeTitle.setVisibility(noStateInfoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipButton, tipButtonText);
            BindingAdapters.setViewEnabled(this.tipButton, stateInfoSnTypeNot0);
        }
    }
    // callback impls
    @Override
    public final void onItemSelected(int sourceId , int position) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.AllocationShelveGoodsViewModel viewModel = mViewModel;



        // The spinner relay is the only item-select source, so sourceId is not checked; with no
        // view model, the selection is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.selectItem(position);
        }
    }
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.AllocationShelveGoodsViewModel viewModel = mViewModel;



        // Each case matches a source id given to a ViewClickRelay in the constructor; an id with
        // no case does nothing, and with no view model the click is dropped.
        switch(sourceId) {
            case 5: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNextClick();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onHintClick();
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTipClick();
                }
                break;
            }
            case 4: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onConfirmClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
