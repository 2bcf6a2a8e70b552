/*
 * Base type for a barcode tag print row, holding its bindable row position, view model and print
 * info. The subclass writes these fields in its setters and reads them in executeBindings.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.stockin.BarcodeTagPrintInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintViewModel;

public abstract class ItemBarcodeTagPrintDbBinding extends ViewDataBinding {
    /**
     * Position of this row; the subclass uses it to pick the row's quantity controller and to
     * decide the focus highlight.
     */
    @Bindable
    protected int mIndex;

    @Bindable
    protected BarcodeTagPrintViewModel mViewModel;

    @Bindable
    protected BarcodeTagPrintInfo mPrintInfo;

    protected ItemBarcodeTagPrintDbBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
