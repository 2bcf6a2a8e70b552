/*
 * Binds the fragment_move_position_bd layout to a MovePositionViewModel and keeps the toPosition
 * edit field and the model's strToPosition LiveData in step in both directions. Each kind of
 * change sets a bit in mDirtyFlags: a new model from setData, a LiveData change reported through
 * onFieldChange, or invalidateAll. requestRebind then leads to executeBindings, which takes and
 * clears the bits under the lock and pushes the current string into the field. Text the user types
 * flows back through the inverse listener into strToPosition. Instances come from the inflate and
 * bind factories, which check the root view's layout tag first.
 */
package com.telvodor.erp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move.MovePositionViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public class FragmentMovePositionBdBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view that only has an id to its slot in the bindings array. Slots 0 and 1 hold the
     * root and toPosition, which are not listed here and whose tags the constructor clears after
     * mapping.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.line_layout, 2);
        sViewsWithIds.put(R.id.goods_info, 3);
        sViewsWithIds.put(R.id.position_list, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
    }

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final TextView goodsInfo;

    @NonNull
    public final LinearLayout lineLayout;
    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    public final RecyclerView positionList;

    @NonNull
    public final ClearEditView toPosition;
    /**
     * Inverse half of the two-way binding, invoked by the text watcher that executeBindings
     * installs. It copies the field's current text into data.strToPosition. If mData or its
     * strToPosition is null, the edit is dropped without error.
     */
    private InverseBindingListener toPositionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.strToPosition
            String toPositionandroidTextAttrChanged = TextViewBindingAdapter.getTextString(toPosition);
            // localize variables for thread safety
            // data != null
            boolean dataStrToPositionJavaLangObjectNull = false;
            // data
            MovePositionViewModel data = mData;

            dataStrToPositionJavaLangObjectNull = (data) != (null);
            if (dataStrToPositionJavaLangObjectNull) {

                // data.strToPosition != null
                boolean dataStrToPositionAndroidArchLifecycleMutableLiveDataNull = false;
                // data.strToPosition
                androidx.lifecycle.MutableLiveData<String> dataStrToPosition = data.strToPosition;

                dataStrToPositionAndroidArchLifecycleMutableLiveDataNull = ((dataStrToPosition) != (null));
                if (dataStrToPositionAndroidArchLifecycleMutableLiveDataNull) {

                    // MutableLiveData.setValue must be called on the main thread, which is where
                    // text watcher callbacks run.
                    dataStrToPosition.setValue(((String) (toPositionandroidTextAttrChanged)));
                }
            }
        }
    };
    /**
     * Pending-change bits, as listed in the mapping at the end of the class. The field starts at
     * -1, with every bit set, until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private MovePositionViewModel mData;

    public FragmentMovePositionBdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed fields; only strToPosition is observed, under local
        // field id 0.
        super(bindingComponent, root, 1);
        // 6 is the number of view slots, indices 0 to 5, which matches the highest slot in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[5];
        this.goodsInfo = (TextView) bindings[3];
        this.lineLayout = (LinearLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The binding tag on a bound view is only needed while mapBindings locates it, so it is
        // cleared once the view is captured.
        this.mboundView0.setTag(null);
        this.positionList = (RecyclerView) bindings[4];
        this.toPosition = (ClearEditView) bindings[1];
        this.toPosition.setTag(null);
        setRootTag(root);
        // Sets only 0x4, which matches every mask in executeBindings, so the first pass both reads
        // the model and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment cannot lose pending 0x1 or 0x2 work, because 0x4 alone passes every
            // test in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 is the same variable id that setData passes to notifyPropertyChanged. Any other id
        // returns false and leaves mData unchanged.
        if (7 == variableId) {
            setData((MovePositionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable MovePositionViewModel Data) {
        // The reference is written outside the lock; only the dirty bit is synchronized. A null
        // model is accepted and leads the next pass to bind a null text.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public MovePositionViewModel getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot given to updateLiveDataRegistration for strToPosition.
        // Returning true tells the base class the change needs a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDataStrToPosition((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDataStrToPosition(androidx.lifecycle.MutableLiveData<String> DataStrToPosition, int fieldId) {
        // Only field id 0, the whole-value change, marks the 0x1 bit; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing the flags under the lock means a change arriving mid-pass sets
        // fresh bits and schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // data.strToPosition
        androidx.lifecycle.MutableLiveData<String> dataStrToPosition = null;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data.strToPosition != null
        boolean dataStrToPositionJavaLangObjectNull = false;
        // data.strToPosition.getValue()
        java.lang.String dataStrToPositionGetValue = null;
        // data
        MovePositionViewModel data = mData;
        // data.strToPosition.getValue()
        java.lang.String dataStrToPositionGetValueJavaLangObjectNullStrDataStrToPositionGetValue = null;

        // 0x7 matches any of the three bits, so every pass refetches strToPosition.
        // updateLiveDataRegistration(0, ...) moves the observer to the current LiveData, or drops
        // it when data or the field is null.
        if ((dirtyFlags & 0x7L) != 0) {

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {

                dataStrToPosition = data.strToPosition;
            }
            updateLiveDataRegistration(0, dataStrToPosition);

            dataStrToPositionJavaLangObjectNull = (dataStrToPosition) != (null);
            if (dataStrToPositionJavaLangObjectNull) {

                dataStrToPositionGetValue = dataStrToPosition.getValue();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // read data.strToPosition.getValue()
            dataStrToPositionGetValueJavaLangObjectNullStrDataStrToPositionGetValue = (dataStrToPositionJavaLangObjectNull) ? (dataStrToPositionGetValue) : (null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter's setText skips the write when the text is unchanged. This keeps the
            // cursor in place and stops the inverse listener from looping back into setValue.
            TextViewBindingAdapter.setText(this.toPosition, dataStrToPositionGetValueJavaLangObjectNullStrDataStrToPositionGetValue);
        }
        // Only a full invalidation (0x4) attaches the watcher, so value changes alone do not
        // re-install it. Its after-change hook calls the inverse listener above.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.toPosition, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, toPositionandroidTextAttrChanged);
        }
    }

    @NonNull
    public static FragmentMovePositionBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMovePositionBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMovePositionBdBinding) DataBindingUtil.<FragmentMovePositionBdBinding>inflate(inflater, R.layout.fragment_move_position_bd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMovePositionBdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMovePositionBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent means the root's layout params are not applied until a caller
        // adds the view somewhere.
        return bind(inflater.inflate(R.layout.fragment_move_position_bd, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMovePositionBdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMovePositionBdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, such as a view from another
        // layout, and throws a RuntimeException naming the tag found.
        if (!"layout/fragment_move_position_bd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMovePositionBdBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data.strToPosition
        flag 1 (0x2L): data
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
