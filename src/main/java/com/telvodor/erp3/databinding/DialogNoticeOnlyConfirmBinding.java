/*
 * Base binding for the notice dialog. It exposes desView as a public field and holds the bindable
 * mViewModel that the implementation reads. The constructor receives three mapped views and stores
 * desView.
 */
package com.telvodor.erp3.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class DialogNoticeOnlyConfirmBinding extends  androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView desView;
    @Bindable
    protected com.telvodor.erp3.ui.widget.noticeOnlyConfirmDialog.NoticeOnlyConfirmViewModel mViewModel;
    protected DialogNoticeOnlyConfirmBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView desView
        , android.widget.TextView tvLabel
        , android.view.View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.desView = desView;
    }
}
