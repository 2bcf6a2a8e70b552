/*
 * Declares the abstract binding base for a case row with an index text, a case number text, a
 * clickable image and a root layout. It holds the bindable view model, case info and row index
 * that a concrete binding fills in. The four views are exposed as final fields that the
 * constructor sets once.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case.DispatchCaseSelectCaseViewModel;

public abstract class ItemDispatchCaseSelectCaseBinding extends ViewDataBinding {

    @Bindable
    protected DispatchCaseSelectCaseViewModel mViewModel;
    @Bindable
    protected CaseShelveInfo mCaseShelveInfo;
    /**
     * The row position, set separately from the case info's own index. The subclass reads it when
     * the image is clicked.
     */
    @Bindable
    protected int mIndex;
    @NonNull
    public final TextView indexText;
    @NonNull
    public final TextView caseNoText;
    @NonNull
    public final ImageView selectImage;
    @NonNull
    public final LinearLayout rootLayout;

    protected ItemDispatchCaseSelectCaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView indexText, TextView caseNoText, ImageView selectImage, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indexText = indexText;
        this.caseNoText = caseNoText;
        this.selectImage = selectImage;
        this.rootLayout = rootLayout;
    }
}
