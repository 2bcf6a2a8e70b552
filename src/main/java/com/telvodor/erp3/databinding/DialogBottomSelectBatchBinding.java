/*
 * Abstract base for the batch selection bottom sheet binding. It exposes four views of the layout
 * as public final fields so callers can reach them without lookups, and holds the bindable
 * BottomSelectBatchViewModel for an implementation to read. The constructor hands the component,
 * root and observed-slot count to ViewDataBinding and stores the views it keeps.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.widget.bottom_select_batch_dialog.BottomSelectBatchViewModel;

public abstract class DialogBottomSelectBatchBinding extends ViewDataBinding {
      @NonNull
    public final android.widget.ImageView closeImage;
      @NonNull
    public final android.widget.ImageView backImage;
      @NonNull
    public final androidx.recyclerview.widget.RecyclerView batchList;
      @NonNull
    public final com.telvodor.erp3.ui.widget.AutoAdaptTextView titleText;
    @Bindable
    protected BottomSelectBatchViewModel mViewModel;

    protected DialogBottomSelectBatchBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Barrier bottom, android.widget.ImageView closeImage, android.widget.ImageView backImage, androidx.recyclerview.widget.RecyclerView batchList, com.telvodor.erp3.ui.widget.AutoAdaptTextView titleText, android.widget.TextView topDivide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.backImage = backImage;
        this.batchList = batchList;
        this.titleText = titleText;
    }
}
