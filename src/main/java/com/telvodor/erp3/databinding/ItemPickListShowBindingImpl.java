/*
 * Binds one pick-list row: the info text shows PickListInfo.toString(), the root background
 * follows its selected flag, and a detail icon opens that row's detail through the view model.
 * Setters OR bits into mDirtyFlags (0x1 view model, 0x2 pick list info, 0x4 full invalidation) and
 * request a rebind. executeBindings drains those bits and updates only the dependent views. Icon
 * clicks arrive in onViewClick through a ViewClickRelay. No object is observed for changes, so the
 * local field count is 0 and onFieldChange always returns false.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_pick_list.ShowPickListViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemPickListShowBindingImpl extends ItemPickListShowBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view without a binding expression needs a slot, so mapBindings fills only the three
        // tagged views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ImageView detailIcon;
    // listeners
    @Nullable
    private final OnViewClickListener detailClickListener;

    public ItemPickListShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots hold the root layout, the info text and the detail icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPickListShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        // detailIcon lives only in this class, because nothing outside it needs the icon beyond
        // attaching the click listener.
        this.detailIcon = (ImageView) bindings[2];
        this.detailIcon.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        // The relay is built once with source id 1. Since this row has a single listener,
        // onViewClick does not check the id.
        detailClickListener = new ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x6 and 0x4 checks, so the first pass sets the background
                // and text and also attaches the click listener.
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
        if (177 == variableId) {
            setViewModel((ShowPickListViewModel) variable);
        }
        else if (34 == variableId) {
            setPickListInfo((com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickListInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is tested by no check in executeBindings, so a new view model rebinds no view.
     * onViewClick reads mViewModel at click time, so the new model still receives the next click.
     */
    public void setViewModel(@Nullable ShowPickListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    /**
     * PickListInfo is not registered as an observable, so changing isSelected on the same object
     * does not redraw the row until setPickListInfo or invalidateAll is called again.
     */
    public void setPickListInfo(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickListInfo PickListInfo) {
        this.mPickListInfo = PickListInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickListInfo pickListInfo = mPickListInfo;
        java.lang.String pickListInfoToString = null;
        boolean pickListInfoIsSelected = false;
        Drawable rootLayoutBackground = null;

        // With a null pickListInfo, isSelected stays false and the text stays null, so the row
        // gets the unselected background and a null text.
        if ((dirtyFlags & 0x6L) != 0) {

                if (pickListInfo != null) {
                    // read pickListInfo.isSelected
                    pickListInfoIsSelected = pickListInfo.isSelected();
                }
                if (pickListInfo != null) {
                    // read pickListInfo.toString()
                    pickListInfoToString = pickListInfo.toString();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(pickListInfoIsSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // background drawable depends on the selection state
                rootLayoutBackground = AppCompatResources.getDrawable(this.rootLayout.getContext(), pickListInfoIsSelected ? 2131230978 : 2131230983);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutBackground);
            TextViewBindingAdapter.setText(this.infoText, pickListInfoToString);
        }
        // The listener never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.bindViewClick(this.detailIcon, detailClickListener, null);
        }
    }

    @Override
    public final void onViewClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        ShowPickListViewModel viewModel = mViewModel;
        // pickListInfo is passed on even when null, while a click with no view model set does
        // nothing.
        com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickListInfo pickListInfo = mPickListInfo;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openPickDetail(pickListInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): pickListInfo
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
