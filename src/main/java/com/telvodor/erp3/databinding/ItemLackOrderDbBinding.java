/*
 * Base type for the lack-order list item binding. It holds the index text and the two layouts
 * passed in by the concrete subclass constructor, and the dispatch order that
 * ItemLackOrderDbBindingImpl writes into them.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.DispatchOrderVO;

public abstract class ItemLackOrderDbBinding extends ViewDataBinding {
    public final LinearLayout layoutIndex;

    /**
     * Set by setDispatchOrder in the subclass and read once per binding pass in executeBindings.
     */
    @Bindable
    protected DispatchOrderVO mDispatchOrder;
    @NonNull
    public final TextView indexText;
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final LinearLayout layoutContent;

    /**
     * Receives views already found by the subclass. vc is the number of observed local fields
     * passed on to ViewDataBinding.
     */
    protected ItemLackOrderDbBinding(Object object, View root, int vc
            , TextView indexText
            , LinearLayout layoutRoot
            , LinearLayout layoutContent
    ) {
        super(object, root, vc
        );
        this.layoutIndex = layoutContent;
        this.indexText = indexText;
        this.layoutRoot = layoutRoot;
        this.layoutContent = layoutContent;
    }
}
