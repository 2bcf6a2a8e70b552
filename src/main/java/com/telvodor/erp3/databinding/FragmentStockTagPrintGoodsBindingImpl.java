/*
 * Binds a screen that selects goods for stock tag printing: the Scaffold, goods name, image, batch
 * and expiry texts, stock number field and printer name are filled from a
 * StockTagPrintSelectGoodsState in the view model's LiveData, and from the current
 * PositionStockDetail inside that state. Three objects are observed, in slot 0 the state, slot 1
 * the LiveData and slot 2 the current goods, and each change sets its own bit in dirtyFlags.
 * executeBindings tests bit masks so each group of widgets is redone only when bits it depends on
 * are set. Edits to the stock number field go back into the state through an inverse binding
 * listener, while button, menu, scan and page events pass through relay objects to the handlers
 * here and then to the view model. When no goods is selected, the goods detail layouts are hidden
 * and a placeholder text is shown.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_print_info.StockTagPrintSelectGoodsState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_print_info.StockTagPrintSelectGoodsViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

@SuppressWarnings("unchecked")
public class FragmentStockTagPrintGoodsBindingImpl
        extends FragmentStockTagPrintGoodsBinding implements ClickRelay.ClickHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * goods_content has no binding tag, so it is looked up by id and placed at bindings[14].
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.goods_content, 14);
    }

    @NonNull
    private final Scaffold scaffold;
    @NonNull
    private final TextView placeholderText;
    @Nullable
    private final RouteUtils.ScanListener routeCallback;
    @Nullable
    private final Scaffold.OnMenuItemClickListener menuItemClickListener;
    @Nullable
    private final View.OnClickListener primaryClickListener;
    @Nullable
    private final View.OnClickListener secondaryClickListener;
    @Nullable
    private final Scaffold.PageLifecycleListener pageLifecycleListener;
    /**
     * Installed on stockNumEdit by executeBindings; on each text change it walks view model,
     * LiveData and current value and calls setStockNumStr on that value. If any link in the chain
     * is null the edit is not stored.
     */
    private InverseBindingListener textInverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited stock number back into the state
            String callbackArg_0 = TextViewBindingAdapter.getTextString(stockNumEdit);
            // localize variables for thread safety
            RouteFragment.RouteViewModel viewModel = mViewModel;
            // state
            LiveData state = null;
            // state.value
            StockTagPrintSelectGoodsState stateValue = null;
            // state != null
            boolean stateJavaLangObjectNull = false;
            // state.value != null
            boolean stateValueJavaLangObjectNull = false;

            if (viewModel != null) {
                // state
                state = viewModel.getState();

                stateJavaLangObjectNull = (state) != (null);
                if (stateJavaLangObjectNull) {


                    // state.value
                    stateValue = (StockTagPrintSelectGoodsState) state.getValue();

                    stateValueJavaLangObjectNull = (stateValue) != (null);
                    if (stateValueJavaLangObjectNull) {


                        // state.value.setStockNumStr(callbackArg_0)
                        stateValue.setStockNumStr(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    // dirty bits: 0x1 state, 0x2 state LiveData, 0x4 currentGoods, 0x8 viewModel, 0x10 everything
    private long dirtyFlags = -1L;

    /**
     * The dirty flags start at -1L, so every bit is set and the first pass updates all widgets.
     */
    public FragmentStockTagPrintGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array; indexes 0 to 14 are read by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts,
                viewIdMap));
    }

    /**
     * Only fieldId 0, a whole-object change, sets bit 0x2; other field ids return false and no
     * rebind is asked for.
     */
    private boolean onLiveDataChanged(MutableLiveData<StockTagPrintSelectGoodsState> liveState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-object change of the current goods sets bit 0x4, which, below, refreshes only the
     * goods-dependent widgets.
     */
    private boolean onCurrentGoodsChanged(PositionStockDetail currentGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-object change of the state sets bit 0x1.
     */
    private boolean onStateChanged(StockTagPrintSelectGoodsState state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int source_index, View v) {
        // Source index 4 is the primary button relay and 5 the secondary one; any other index is
        // ignored, and nothing happens while no view model is bound.
        switch (source_index) {
            case 4: {
                // localize variables for thread safety
                StockTagPrintSelectGoodsViewModel viewModel = mViewModel;

                if ((viewModel) != (null)) {
                    viewModel.onPrimaryButtonClick();
                }

                break;
            }
            case 5: {
                // localize variables for thread safety
                StockTagPrintSelectGoodsViewModel viewModel = mViewModel;

                if ((viewModel) != (null)) {
                    viewModel.onSecondaryButtonClick();
                }

                break;
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(int source_index, int menuId) {
        // localize variables for thread safety
        StockTagPrintSelectGoodsViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Reached through the MenuItemClickRelay with source index 3; without a view model the
        // click is reported as not handled.
        if (viewModelJavaLangObjectNull) {


            return viewModel.onMenuItemSelected(menuId);
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change made during this pass sets
        // a new bit and leads to another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        RouteFragment.RouteViewModel viewModel = mViewModel;
        boolean isShowBatch = false;
        boolean isShowExpireDate = false;
        String stateGetGoodsNameText = null;
        int goodsImageVisibility = 0;
        boolean currentGoodsJavaLangObjectNull = false;
        boolean currentGoodsJavaLangObjectNotNull = false;
        String currentGoodsExpireDateText = null;
        String currentGoodsBatchText = null;
        List<Scaffold.MenuItem> stateGetMenuItemList = null;
        String currentGoodsGetImgUrl = null;
        String stateGetStockNumStr = null;
        String stateGetPrinterName = null;

        // 0x1f covers all five bits, so any change rereads the chain from view model to state.
        if ((dirtyFlags & 0x1fL) != 0) {
            LiveData state = null;
            StockTagPrintSelectGoodsState stateValue = null;

            if (viewModel != null) {
                // read viewModel.state
                state = viewModel.getState();
            }
            // Slot 1 follows the current LiveData; passing null drops the old registration.
            updateLiveDataRegistration(1, state);

            if (state != null) {
                // read state.getValue()
                stateValue = (StockTagPrintSelectGoodsState) state.getValue();
            }
            // Slot 0 follows the state object itself, so its own change notices reach
            // onStateChanged.
            updateRegistration(0, stateValue);

            // 0x1b is 0x10 | 0x8 | 0x2 | 0x1, which leaves out 0x4. A change inside the current
            // goods alone (flags 0x4) skips rereading the state fields and the widgets that use
            // them.
            if ((dirtyFlags & 0x1bL) != 0) {
                String stateGetGoodsName = null;
                Boolean stateGetShowImage = null;

                if (stateValue != null) {
                    isShowBatch = stateValue.isShowBatch();
                    stateGetMenuItemList = stateValue.getMenuItemList();
                    stateGetGoodsName = stateValue.getGoodsName();
                    stateGetStockNumStr = stateValue.getStockNumStr();
                    stateGetShowImage = stateValue.getShowImage();
                    isShowExpireDate = stateValue.isShowExpireDate();
                    stateGetPrinterName = stateValue.getPrinterName();
                }

                // The text is formatted even without a state, in which case a null goods name is
                // passed to the format.
                stateGetGoodsNameText = java.lang.String.format(
                        this.goodsNameText.getResources().getString(2131821013), stateGetGoodsName);
                // safeUnbox turns a null Boolean into false, so a missing flag gives View.GONE for
                // the image.
                boolean showImage = ViewDataBinding.safeUnbox(stateGetShowImage);
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= showImage ? 0x40L : 0x20L;
                }
                goodsImageVisibility = showImage ? View.VISIBLE : View.GONE;
            }

            // The current goods is read outside the 0x1b block so that a 0x4-only pass still gets
            // it from the current state.
            PositionStockDetail currentGoods = null;
            if (stateValue != null) {
                // read state.value.getCurrentGoods()
                currentGoods = stateValue.getCurrentGoods();
            }
            // Slot 2 is moved to whatever goods object the state now holds, or dropped when it is
            // null.
            updateRegistration(2, currentGoods);

            String currentGoodsGetExpireDate = null;
            String currentGoodsGetBatchNo = null;
            if (currentGoods != null) {
                currentGoodsGetExpireDate = currentGoods.getExpireDate();
                currentGoodsGetBatchNo = currentGoods.getBatchNo();
                currentGoodsGetImgUrl = currentGoods.getImgUrl();
            }

            // The two flags are opposites, so the goods layouts and the placeholder text are never
            // shown together.
            currentGoodsJavaLangObjectNull = (currentGoods) == (null);
            currentGoodsJavaLangObjectNotNull = (currentGoods) != (null);
            // The batch and expiry texts are formatted even when no goods is selected, with null
            // values passed to the format.
            currentGoodsExpireDateText = java.lang.String.format(
                    this.expireDateText.getResources().getString(2131821001), currentGoodsGetExpireDate);
            currentGoodsBatchText = java.lang.String.format(
                    this.batchText.getResources().getString(2131820968), currentGoodsGetBatchNo);
        }
        // Bit 0x10 is set only by invalidateAll (or the initial -1L), so listeners and the text
        // watcher are installed once per full invalidation, not on every pass.
        if ((dirtyFlags & 0x10L) != 0) {
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
            // The last argument makes each edit of stockNumEdit call the inverse listener that
            // writes the text back into the state.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.stockNumEdit, null, null, null, textInverseBindingListener);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.goodsImage.setVisibility(goodsImageVisibility);
            com.telvodor.erp3.ui.widget.Scaffold scaffoldView = this.scaffold;
            // The title comes from a fixed string resource, not from the state; the menu relay,
            // menu items, page lifecycle relay and scan relay are passed, the rest null.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(scaffoldView, scaffoldView.getResources().getString(2131822166), null,
                    this.menuItemClickListener, null, stateGetMenuItemList, null, this.pageLifecycleListener, null, null,
                    this.routeCallback);
            BindingAdapters.bindVisibility(this.batchText, isShowBatch);
            BindingAdapters.bindVisibility(this.expireDateText, isShowExpireDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNameText, stateGetGoodsNameText);
            // Setting the text here after a user edit writes back the value the inverse listener
            // just stored in the state.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockNumEdit, stateGetStockNumStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.printerNameText, stateGetPrinterName);
        }
        // These widgets depend on the current goods, which can change under any of the five bits,
        // so they are redone on every pass.
        if ((dirtyFlags & 0x1fL) != 0) {
            // With no goods the image URL is null and is passed on to bindImageUrl as is.
            BindingAdapters.bindImageUrl(this.goodsImage, currentGoodsGetImgUrl, false);
            BindingAdapters.bindVisibility(this.batchLayout, currentGoodsJavaLangObjectNotNull);
            BindingAdapters.bindVisibility(this.expireDateLayout, currentGoodsJavaLangObjectNotNull);
            BindingAdapters.bindVisibility(this.goodsInfoLayout, currentGoodsJavaLangObjectNotNull);
            BindingAdapters.bindVisibility(this.placeholderText, currentGoodsJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batchText, currentGoodsBatchText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expireDateText, currentGoodsExpireDateText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the one used when bits are set, so a bit set on another thread is seen
        // here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // 0x10 alone passes every mask check below, so replacing the flags is enough for a full
        // rebind.
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reached through the StringRelay with source index 2; the scanned code goes to onScanBarcode
     * when a view model is bound.
     */
    @Override
    public final void onRouteChanged(int source_index, String barcode) {
        // localize variables for thread safety
        StockTagPrintSelectGoodsViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onScanBarcode(barcode);
        }
    }

    /**
     * Reached through the PageCallRelay with source index 1, which the Scaffold gets as its page
     * lifecycle listener; it calls refreshGoodsMask on the current state when view model, LiveData
     * and value are all present.
     */
    @Override
    public final void onPageCall(int source_index) {
        // localize variables for thread safety
        // state
        LiveData<StockTagPrintSelectGoodsState> state = null;
        // state.value
        StockTagPrintSelectGoodsState stateValue = null;
        // state.value != null
        boolean stateValueJavaLangObjectNull = false;
        RouteFragment.RouteViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.state
            state = viewModel.getState();

            // state != null
            boolean stateJavaLangObjectNull = (state) != (null);
            if (stateJavaLangObjectNull) {


                // state.value
                stateValue = state.getValue();

                stateValueJavaLangObjectNull = (stateValue) != (null);
                if (stateValueJavaLangObjectNull) {


                    // state.value.refreshGoodsMask()
                    stateValue.refreshGoodsMask();
                }
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration: 0 state, 1 LiveData, 2 current goods;
        // other slots are ignored.
        switch (localFieldId) {
            case 0:
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_print_info.StockTagPrintSelectGoodsState) object, fieldId);
            case 1:
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_print_info.StockTagPrintSelectGoodsState>) object, fieldId);
            case 2:
                return onCurrentGoodsChanged((com.telvodor.erp3.api.dto.stock.PositionStockDetail) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 177 is taken, as the view model; an object of another type under that id throws
        // ClassCastException, and other ids return false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_print_info.StockTagPrintSelectGoodsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable StockTagPrintSelectGoodsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 makes the next pass read the state from the new view model and move all
            // three registrations to its objects.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    private FragmentStockTagPrintGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed slots (state, LiveData, current goods); the remaining
        // views are handed to the superclass by position from the bindings array.
        super(bindingComponent, root, 3
                // primaryButton
                , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[11]
                // secondaryButton
                , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[12]
                // goodsContent
                , (android.widget.LinearLayout) bindings[14]
                // goodsImage
                , (android.widget.ImageView) bindings[4]
                // stockLayout
                , (android.widget.RelativeLayout) bindings[0]
                // batchLayout
                , (android.widget.LinearLayout) bindings[10]
                // expireDateLayout
                , (android.widget.LinearLayout) bindings[3]
                // goodsInfoLayout
                , (android.widget.LinearLayout) bindings[8]
                // batchText
                , (android.widget.TextView) bindings[6]
                // expireDateText
                , (android.widget.TextView) bindings[7]
                // goodsNameText
                , (android.widget.TextView) bindings[5]
                // stockNumEdit
                , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[9]
                // printerNameText
                , (android.widget.TextView) bindings[2]
        );
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.goodsImage.setTag(null);
        this.stockLayout.setTag(null);
        this.batchLayout.setTag(null);
        this.expireDateLayout.setTag(null);
        this.goodsInfoLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        // The placeholder text is kept here because the superclass takes no field for it; its
        // visibility is the opposite of the goods layouts.
        this.placeholderText = (android.widget.TextView) bindings[13];
        this.placeholderText.setTag(null);
        this.batchText.setTag(null);
        this.expireDateText.setTag(null);
        this.goodsNameText.setTag(null);
        this.stockNumEdit.setTag(null);
        this.printerNameText.setTag(null);
        setRootTag(root);
        // listeners
        this.routeCallback = new StringRelay(this, 2);
        this.menuItemClickListener = new MenuItemClickRelay(this, 3);
        this.primaryClickListener = new ClickRelay(this, 4);
        this.secondaryClickListener = new ClickRelay(this, 5);
        this.pageLifecycleListener = new PageCallRelay(this, 1);
        // runs render code
        invalidateAll();
    }

}
