/*
 * Binds one row of a barcode tag print list: goods name, image, quantity edit field and a
 * background that marks the focused row. The row's own data comes from printInfo and its index.
 * The shared page data comes from the view model's LiveData state, which holds one
 * EditTextController per row plus the focused position. Three observed sources are registered: the
 * state value (slot 0), the state LiveData (slot 1) and printInfo (slot 2). A change in any of
 * them sets a dirty bit and triggers a rebind, and executeBindings uses bit masks to recompute
 * only the views that depend on the changed bits.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.stockin.BarcodeTagPrintInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintViewModel;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

public class ItemBarcodeTagPrintDbBindingImpl extends ItemBarcodeTagPrintDbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout selectLayout;
    @NonNull
    private final android.widget.ImageView tagImageView;
    @NonNull
    private final android.widget.TextView goodsNameView;
    /**
     * Receives both the row's quantity controller and, separately, the printInfo quantity as text.
     */
    @NonNull
    private final com.telvodor.erp3.ui.widget.ClearEditView numberEditView;

    public ItemBarcodeTagPrintDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped; the constructor reads slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBarcodeTagPrintDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed sources, matching the three cases of onFieldChange.
        super(bindingComponent, root, 3
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectLayout = (android.widget.LinearLayout) bindings[1];
        this.selectLayout.setTag(null);
        this.tagImageView = (android.widget.ImageView) bindings[2];
        this.tagImageView.setTag(null);
        this.goodsNameView = (android.widget.TextView) bindings[3];
        this.goodsNameView.setTag(null);
        this.numberEditView = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[4];
        this.numberEditView.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to the single 0x20 bit, which every mask tests, so
        // the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask (0x3f, 0x3b, 0x33, 0x24, 0x37), so every view is
                // rewritten.
                mDirtyFlags = 0x20L;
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
        if (59 == variableId) {
            setIndex((int) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintViewModel) variable);
        }
        else if (34 == variableId) {
            setPrintInfo((com.telvodor.erp3.api.dto.stockin.BarcodeTagPrintInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is tested only by the 0x3b mask, so a new index updates the background color and the
     * bound controller but not the image or texts.
     */
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    public void setPrintInfo(@Nullable com.telvodor.erp3.api.dto.stockin.BarcodeTagPrintInfo PrintInfo) {
        // Registering before storing moves the change listener from the previous printInfo to this
        // one, so edits in the new object reach onPrintInfoChanged through slot 2.
        updateRegistration(2, PrintInfo);
        this.mPrintInfo = PrintInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintState) object, fieldId);
            case 1 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintState>) object, fieldId);
            case 2 :
                return onPrintInfoChanged((com.telvodor.erp3.api.dto.stockin.BarcodeTagPrintInfo) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintState> LiveData, int fieldId) {
        // Only fieldId 0, the data binding id for a whole-object change, sets the bit; any other
        // property id is ignored and returns false.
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
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintState State, int fieldId) {
        // Sets 0x1 for a whole-object change in the state value; this bit is in masks 0x3f, 0x3b,
        // 0x33 and 0x37, so every state-derived view is redone.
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
    private boolean onPrintInfoChanged(com.telvodor.erp3.api.dto.stockin.BarcodeTagPrintInfo PrintInfo, int fieldId) {
        // Sets 0x4, which masks 0x24 and 0x37 test, so the image, quantity text and goods name are
        // redone.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = mIndex;
        BarcodeTagPrintViewModel viewModel = mViewModel;
        BarcodeTagPrintInfo printInfo = mPrintInfo;
        int printInfoNum = 0;
        java.lang.String printInfoImgUrl = null;
        java.lang.String printInfoNumJavaLangObjectToString = null;
        java.lang.String stateGetName = null;
        int viewModelCurrentFocus = 0;
        boolean stateIsImageMask = false;
        int selectBgColor = 0;
        int tagImageVisibility = 0;
        BarcodeTagPrintState state = null;
        EditTextController stateGetNumControllersIndex = null;
        List<EditTextController> stateNumControllers = null;
        MutableLiveData<BarcodeTagPrintState> viewModelState = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Re-registered on every pass, even when null, so a view model swap moves the observer
            // to the new LiveData.
            updateLiveDataRegistration(1, viewModelState);

            if (viewModelState != null) {
                // read viewModel.state.value
                state = viewModelState.getValue();
            }
            // Observes the current state value, so a whole-object change in it sets 0x1 through
            // onStateChanged.
            updateRegistration(0, state);

            if ((dirtyFlags & 0x3bL) != 0) {
                if (state != null) {
                    // read viewModel.state.value.numControllers
                    stateNumControllers = state.getNumControllers();
                    // read viewModel.state.value.currentFocus
                    viewModelCurrentFocus = state.getCurrentFocus();
                }

                // read viewModel.state.value.numControllers.get(index)
                if (stateNumControllers != null) {
                    // List.get throws IndexOutOfBoundsException when index is outside the
                    // controller list, so the list must hold an entry for every row index bound
                    // here.
                    stateGetNumControllersIndex = stateNumControllers.get(index);
                }

                // focused row and other rows get different background colors
                selectBgColor = ViewDataBinding.getColorFromResource(selectLayout, (viewModelCurrentFocus == index) ? 2131099686 : 2131099993);
            }
            if ((dirtyFlags & 0x33L) != 0) {
                if (state != null) {
                    // read viewModel.state.value.imageMask
                    stateIsImageMask = state.isImageMask();
                }

                // read (viewModel.state.value.isImageMask) ? View.VISIBLE : View.GONE
                tagImageVisibility = stateIsImageMask ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x37L) != 0) {
            // The printInfo values depend only on bits 0x4 and 0x20, so state or index changes do
            // not recompute them.
            if ((dirtyFlags & 0x24L) != 0) {
                if (printInfo != null) {
                    // read printInfo.num
                    printInfoNum = printInfo.getNum();
                    // read printInfo.imgUrl
                    printInfoImgUrl = printInfo.getImgUrl();
                }

                // read String.valueOf(printInfo.num)
                printInfoNumJavaLangObjectToString = java.lang.String.valueOf(printInfoNum);
            }

            // The goods name needs both state and printInfo; without a state the name view
            // receives null.
            if (state != null) {
                // read state.getGoodsName(printInfo)
                stateGetName = state.getGoodsName(printInfo);
            }
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            ViewBindingAdapter.setBackground(this.selectLayout, Converters.convertColorToDrawable(selectBgColor));
            // The controller is rebound before the quantity text is set, on the same passes where
            // the index or state changes.
            EditTextController.bindController(this.numberEditView, stateGetNumControllersIndex);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            this.tagImageView.setVisibility(tagImageVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // printInfo changes reload the image even when the 0x33 visibility block has left it
            // hidden.
            BindingAdapters.bindImageUrl(this.tagImageView, printInfoImgUrl, false);
            TextViewBindingAdapter.setText(this.numberEditView, printInfoNumJavaLangObjectToString);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            TextViewBindingAdapter.setText(this.goodsNameView, stateGetName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state.value
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): printInfo
        flag 3 (0x8L): index
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
