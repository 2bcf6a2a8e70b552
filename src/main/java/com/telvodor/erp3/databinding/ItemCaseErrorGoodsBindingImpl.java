/*
 * Binds one case-error goods row. An AboveNumDetail gives the case index, num and above-num texts,
 * and the view model's state turns that detail into the goods info text. Setters and observers OR
 * bits into mDirtyFlags (0x1 state object, 0x2 state LiveData, 0x4 view model, 0x8 detail, 0x10
 * full refresh) and request a rebind; executeBindings takes and clears those bits and rewrites
 * only the affected texts. Each pass re-registers the current state LiveData and state value so
 * their changes come back through onFieldChange.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorViewModel;

public class ItemCaseErrorGoodsBindingImpl extends ItemCaseErrorGoodsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView mNumText;
    @NonNull
    private final TextView mAboveNumText;
    @NonNull
    private final TextView mGoodsInfoText;
    private long mDirtyFlags = -1L;
    public ItemCaseErrorGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 (the root layout) and 1 (the case index text) go to the base
        // class, while 2 to 4 are held here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCaseErrorGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for the state object and 1 for the state LiveData.
        super(bindingComponent, root, 2
        , (LinearLayout) bindings[0]
        , (TextView) bindings[1]
        );
        // Layout tags were only needed to find the views, so each one is cleared.
        this.mRootLayout.setTag(null);
        this.mNumText = (TextView) bindings[2];
        this.mNumText.setTag(null);
        this.mAboveNumText = (TextView) bindings[3];
        this.mAboveNumText.setTag(null);
        this.mGoodsInfoText = (TextView) bindings[4];
        this.mGoodsInfoText.setTag(null);
        this.mCaseIndexText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside both masks used in executeBindings, so a full refresh writes
                // all four texts.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 177 is the view model and 34 the detail; other ids return false.
        if (177 == variableId) {
            setViewModel((CaseGoodsErrorViewModel) variable);
        }
        else if (34 == variableId) {
            setAboveNumDetail((CaseGoodsErrorState.AboveNumDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 passes both 0x18 and 0x1f, so the three number texts and the goods info text are all
     * rebuilt.
     */
    public void setAboveNumDetail(@Nullable CaseGoodsErrorState.AboveNumDetail AboveNumDetail) {
        this.mAboveNumDetail = AboveNumDetail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Bit 0x4 passes only 0x1f: the state is re-read and the goods info text rebuilt, but the
     * number texts stay as they are.
     */
    public void setViewModel(@Nullable CaseGoodsErrorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state object and slot 1 the state LiveData, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((CaseGoodsErrorState) object, fieldId);
            case 1 :
                return onViewModelState((MutableLiveData<CaseGoodsErrorState>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(CaseGoodsErrorState State, int fieldId) {
        // Only field id 0 marks bit 0x1; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelState(MutableLiveData<CaseGoodsErrorState> ViewModelState, int fieldId) {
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
            // Taking and clearing under the lock lets changes made during this pass set bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String aboveNumDetailNumString = null;
        java.lang.String aboveNumDetailAboveNumStringValueOfTvAboveNum = null;
        java.lang.String aboveNumDetailCaseIndexStringValueOfTvCaseIndex = null;
        CaseGoodsErrorViewModel viewModel = this.mViewModel;
        CaseGoodsErrorState viewModelStateValue = null;
        java.lang.String viewModelStateGetGoodsShowInfoAboveNumDetail = null;
        int aboveNumDetailNum = 0;
        int aboveNumDetailAboveNum = 0;
        int aboveNumDetailCaseIndex = 0;
        CaseGoodsErrorState.AboveNumDetail aboveNumDetail = this.mAboveNumDetail;

        // 0x1f is every bit, so the state lookup and the goods info text run on any change.
        if ((dirtyFlags & 0x1fL) != 0) {

                // read viewModel.state
                LiveData viewModelState = viewModel != null ? viewModel.getState() : null;
            updateLiveDataRegistration(1, viewModelState);
                if (viewModelState != null) {
                    viewModelStateValue = (CaseGoodsErrorState) viewModelState.getValue();
                }
            updateRegistration(0, viewModelStateValue);

                // With no state the goods info text stays null, even when a detail is set.
                if (viewModelStateValue != null) {
                    // read viewModel.state.getGoodsShowInfo(aboveNumDetail)
                    viewModelStateGetGoodsShowInfoAboveNumDetail = viewModelStateValue.getGoodsShowInfo(aboveNumDetail);
                }
                // The number texts depend only on the detail. Example: a LiveData change gives
                // 0x2, which passes 0x1f but not 0x18, so only the goods info text is rewritten.
                if ((dirtyFlags & 0x18L) != 0) {

                        // A null detail leaves all three numbers at 0, so num reads "0" and both
                        // formatted texts are built from 0.
                        if (aboveNumDetail != null) {
                            // read aboveNumDetail.caseIndex
                            aboveNumDetailCaseIndex = aboveNumDetail.getCaseIndex();
                            // read aboveNumDetail.num
                            aboveNumDetailNum = aboveNumDetail.getNum();
                            // read aboveNumDetail.aboveNum
                            aboveNumDetailAboveNum = aboveNumDetail.getAboveNum();
                        }

                        // The case index is inserted into a format string read from resources; for
                        // example, caseIndex 2 fills that pattern with 2.
                        aboveNumDetailCaseIndexStringValueOfTvCaseIndex = java.lang.String.format(mCaseIndexText.getResources().getString(2131821672), aboveNumDetailCaseIndex);
                        // read String.valueOf(aboveNumDetail.num)
                        aboveNumDetailNumString = java.lang.String.valueOf(aboveNumDetailNum);
                        aboveNumDetailAboveNumStringValueOfTvAboveNum = java.lang.String.format(mAboveNumText.getResources().getString(2131821660), aboveNumDetailAboveNum);
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.mNumText, aboveNumDetailNumString);
            TextViewBindingAdapter.setText(this.mAboveNumText, aboveNumDetailAboveNumStringValueOfTvAboveNum);
            TextViewBindingAdapter.setText(this.mCaseIndexText, aboveNumDetailCaseIndexStringValueOfTvCaseIndex);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            TextViewBindingAdapter.setText(this.mGoodsInfoText, viewModelStateGetGoodsShowInfoAboveNumDetail);
        }
    }
}
