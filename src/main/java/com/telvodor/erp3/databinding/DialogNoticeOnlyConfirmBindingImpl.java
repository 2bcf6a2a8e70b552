/*
 * Binds a notice dialog that shows one description and a confirm button. The description comes
 * from viewModel.getStateValue().des, and that state object is observed in slot 0 (bit 0x1).
 * setViewModel sets 0x2 and invalidateAll sets 0x4, and executeBindings reads the state again
 * whenever any bit in 0x7 is set. The confirm click goes through mCallback22 to onClick, which
 * calls RouteUtils.pop without touching the view model.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ClickRelay;

public class DialogNoticeOnlyConfirmBindingImpl extends DialogNoticeOnlyConfirmBinding implements ClickRelay.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id: tvLabel goes into slot 3 and viewLine into slot 4, which the
        // constructor hands to the base class.
        sViewsWithIds.put(R.id.tvLabel, 3);
        sViewsWithIds.put(R.id.viewLine, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * confirmButton is kept here rather than in the base class and only receives the click
     * listener.
     */
    @NonNull
    private final android.widget.TextView confirmButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    // 0x1: viewModel state, 0x2: viewModel, 0x4: one-time bindings
    private long mDirtyFlags = -1L;

	public DialogNoticeOnlyConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Five slots: the tagged root, desView and confirmButton take 0 to 2, and the id-mapped
		// views take 3 and 4.
		this(bindingComponent, root, (androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)));
	}
	private DialogNoticeOnlyConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One observer slot, for the state object returned by getStateValue.
		super(bindingComponent, root, 1
			, (android.widget.TextView) bindings[1]
			, (android.widget.TextView) bindings[3]
			, (android.view.View) bindings[4]
			);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmButton = (android.widget.TextView) bindings[2];
        this.confirmButton.setTag(null);
        this.desView.setTag(null);
		setRootTag(root);
        // listeners
        mCallback22 = new ClickRelay(this, 1);
		// mDirtyFlags starts at -1L, but invalidateAll resets it to 0x4, which passes both the 0x4
		// and 0x7 checks on the first pass.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 177 is the only one accepted; other ids return false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.widget.noticeOnlyConfirmDialog.NoticeOnlyConfirmViewModel) variable);
        }
        else  {
            variableSet = false;
        }
        return variableSet;
	}

    public void setViewModel(@Nullable com.telvodor.erp3.ui.widget.noticeOnlyConfirmDialog.NoticeOnlyConfirmViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot 0 is the only registration; any other slot returns false.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelState((com.telvodor.erp3.ui.widget.noticeOnlyConfirmDialog.NoticeOnlyConfirmState) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelState(com.telvodor.erp3.ui.widget.noticeOnlyConfirmDialog.NoticeOnlyConfirmState ViewModelState, int fieldId) {
		// Only field id 0, the all-properties notification from the state object, sets 0x1.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
        // viewModel
        com.telvodor.erp3.ui.widget.noticeOnlyConfirmDialog.NoticeOnlyConfirmViewModel viewModel = mViewModel;
        // viewModel.getStateValue()
        com.telvodor.erp3.ui.widget.noticeOnlyConfirmDialog.NoticeOnlyConfirmState viewModelViewModelGetStateValue = null;
        // viewModel.getStateValue().des
        java.lang.String viewModelViewModelGetStateValueDes = null;

        // Example: setViewModel leaves 0x2, and 0x2 & 0x7 is 2, so getStateValue is called again
        // and the description rebound, while the click listener is not attached again.
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.getStateValue()
                viewModelViewModelGetStateValue = ((viewModel != null) ? viewModel.getStateValue() : null);
                // The state returned on this pass is registered in slot 0, replacing any earlier
                // one, so its later notifications rebind the view.
                updateRegistration(0, viewModelViewModelGetStateValue);

                if (viewModelViewModelGetStateValue != null) {

                    // read viewModel.getStateValue().des
                    viewModelViewModelGetStateValueDes = viewModelViewModelGetStateValue.getDes();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only when 0x4 is present, so the listener is attached once per invalidateAll.
            this.confirmButton.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or state leaves des null, so the description text is cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desView, viewModelViewModelGetStateValueDes);
        }
	}

	/**
	 * sourceId and the clicked view are not used; the click always ends in RouteUtils.pop, even
	 * when no view model is set.
	 */
	@Override
	public final void onClick(int sourceId, android.view.View callbackArg_0) {
		com.telvodor.erp3.utils.RouteUtils.pop();
	}
}
