/*
 * Declares the base binding for the archive-picking list layout. It exposes the action button and
 * the archive RecyclerView as public final fields set once by the constructor, and keeps the
 * PickArchiveListViewModel in a @Bindable protected field for a concrete binding to assign and
 * read during its binding pass.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list.PickArchiveListViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentArchiveListPickArchiveDbBinding extends ViewDataBinding {

    @NonNull
    public final AutoLogButton actionButton;
    @NonNull
    public final RecyclerView archiveList;

    protected FragmentArchiveListPickArchiveDbBinding(Object bindingComponent, View root, int localFieldCount
        , AutoLogButton actionButton
        , RecyclerView archiveList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.archiveList = archiveList;
    }
    @Bindable
    protected PickArchiveListViewModel mViewModel;

}
