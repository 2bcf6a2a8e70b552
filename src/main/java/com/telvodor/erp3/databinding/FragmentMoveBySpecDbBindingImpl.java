/*
 * Binds a move-by-spec screen to a MoveBySpecViewModel. It watches the view model's state LiveData
 * and the MoveBySpecState value inside it. On each rebind it copies the goods name, unit, picture,
 * label names, total stock and position-stock list into the views. Changes arrive through
 * setViewModel, onFieldChange and invalidateAll; each ORs a bit into mDirtyFlags and asks for a
 * rebind, and executeBindings later takes and clears those bits under the same lock. Button clicks
 * and list item clicks come back through relay objects into onClick and onItemClick, which forward
 * to submitMove and toggleCheck when a view model is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto_pure.stock.GoodsStockSpec;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.QuickMoveGoodsPositionStockVo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.utils.RecyclerViewController;

import java.util.List;

/**
 * Implements both relay handler interfaces, so the ClickRelay and ItemClickRelay built in the
 * constructor call back into onClick and onItemClick on this same instance.
 */
public class FragmentMoveBySpecDbBindingImpl extends FragmentMoveBySpecDbBinding implements com.telvodor.erp3.listeners.ClickRelay.ClickHandler, com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits: 0x1 means a MoveBySpecState property changed, 0x2 the state LiveData
     * emitted, 0x4 the view model was replaced, and 0x8 a full invalidation. The -1 start value
     * lasts only until the constructor calls invalidateAll, which overwrites it with 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback adapterListener;

    static {
        sIncludes = null;
        // Two view ids map to binding slots 12 and 13. These are the two LinearLayouts that are
        // found by id rather than by tag, and executeBindings never touches them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297122, 12);
        sViewsWithIds.put(2131297322, 13);
    }

    public FragmentMoveBySpecDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 14 slots, index 0 to 13, which the private constructor casts to the
        // typed view fields; slot 0 is the root RelativeLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentMoveBySpecDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                2,
                (AutoLogButton) bindings[11],
                (ImageView) bindings[3],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[13],
                (RelativeLayout) bindings[2],
                (RecyclerView) bindings[10],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[8],
                (TextView) bindings[1],
                (TextView) bindings[9]);
        // Clears the tag each bound view carried in the layout, now that mapBindings has located
        // it.
        this.btnNext.setTag(null);
        this.ivGoods.setTag(null);
        this.goodsUnitLayout.setTag(null);
        this.tagLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlGoods.setTag(null);
        this.rvGoods.setTag(null);
        this.goodsUnitText.setTag(null);
        this.goodsNameText.setTag(null);
        this.goodsLabelText.setTag(null);
        this.tvInformScanGoods.setTag(null);
        this.totalStockText.setTag(null);
        setRootTag(root);
        // Listeners are created once and reused by every rebind: executeBindings attaches
        // clickListener to btnNext and passes adapterListener to the list adapter.
        this.clickListener = new com.telvodor.erp3.listeners.ClickRelay(this, 2);
        this.adapterListener = new com.telvodor.erp3.listeners.ItemClickRelay(this, 1);
        // Called last, after the listeners exist, so the first executeBindings sees bit 0x8 and
        // attaches the click listener along with every other value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough here. Any bit in 0xf makes executeBindings
            // recompute every view, and 0x8 additionally attaches the click listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is waiting for executeBindings, which is the only place
            // that zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 177: id of the viewModel variable
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecViewModel) variable);
        } else {
            // Any other variable id is left unset and reported back as false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 makes the next executeBindings re-read the state LiveData from the new view
            // model and move the observer registrations to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the MoveBySpecState registered by updateRegistration(0, ...) and slot 1 is the
        // LiveData registered by updateLiveDataRegistration(1, ...). A true return schedules a
        // rebind; false ignores the event.
        switch (localFieldId) {
            case 0:
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecState) object, fieldId);
            case 1:
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecState>) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecState State, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Property ids other than 0 return false, so a change reported for one named property of
        // the state does not schedule a rebind here.
        return false;
    }

    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecState> StateLiveData, int fieldId) {
        // Sets bit 0x2 when the LiveData reports field 0; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and zeroed inside the lock, so a change that arrives while the views
            // are being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoveBySpecViewModel viewModel = mViewModel;
        String stateSpecTotalStock = null;
        String stateGoodsUnit = null;
        boolean stateIsShowGoodsTag = false;
        List<QuickMoveGoodsPositionStockVo> stateGoodsPositionStockVoList = null;
        RecyclerViewController stateRefreshController = null;
        String stateGoodsPicUrl = null;
        String stateGoodsName = null;
        String stateGoodsLabelNames = null;
        int stateIsGoodsShowImageViewVISIBLEViewGONE = 0;
        int stateIsGoodsShowUnitViewVISIBLEViewGONE = 0;
        int stateGoodsStockSpecViewVISIBLEViewGONE = 0;
        int specEmptyViewVISIBLEViewGONE = 0;
        int positionListViewVISIBLEViewGONE = 0;

        // Mask 0xf covers all four source bits, so any kind of change recomputes every
        // state-derived value together.
        if ((dirtyFlags & 0xfL) != 0) {
            androidx.lifecycle.LiveData<MoveBySpecState> StateLiveData = null;
            MoveBySpecState State = null;
            GoodsStockSpec stateGoodsStockSpec = null;
            boolean stateIsGoodsShowImage = false;
            boolean stateIsGoodsShowUnit = false;

            if (viewModel != null) {
                // read viewModel.state
                StateLiveData = viewModel.getState();
            }
            // Registration is redone on every pass: first the LiveData, then its current value.
            // The observers therefore follow whatever view model and state object are current, and
            // passing null drops the earlier observer for that slot.
            updateLiveDataRegistration(1, StateLiveData);

            if (StateLiveData != null) {
                // read viewModel.state.getValue()
                State = StateLiveData.getValue();
            }
            updateRegistration(0, State);

            // With no view model, no LiveData or no value, every field below keeps its default:
            // null texts, false flags and a list size of 0.
            if (State != null) {
                stateSpecTotalStock = State.getTotalStock();
                stateGoodsStockSpec = State.getGoodsStockSpec();
                stateGoodsUnit = State.getGoodsUnit();
                stateIsShowGoodsTag = State.isShowGoodsTag();
                stateGoodsPositionStockVoList = State.getGoodsPositionStockVoList();
                stateRefreshController = State.refreshController;
                stateGoodsPicUrl = State.getGoodsPicUrl();
                stateGoodsName = State.getGoodsName();
                stateIsGoodsShowImage = State.isGoodsShowImage();
                stateIsGoodsShowUnit = State.isGoodsShowUnit();
            }

            if ((dirtyFlags & 0xfL) != 0) {
                if (stateIsGoodsShowImage) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            if ((dirtyFlags & 0xfL) != 0) {
                if (stateIsGoodsShowUnit) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            // Spec presence drives two opposite sets of views. With a spec, btnNext and rlGoods
            // show; without one, only tvInformScanGoods shows.
            boolean hasGoodsStockSpec = stateGoodsStockSpec != null;
            boolean noGoodsStockSpec = stateGoodsStockSpec == null;
            stateIsGoodsShowImageViewVISIBLEViewGONE = stateIsGoodsShowImage ? View.VISIBLE : View.GONE;
            stateIsGoodsShowUnitViewVISIBLEViewGONE = stateIsGoodsShowUnit ? View.VISIBLE : View.GONE;

            if ((dirtyFlags & 0xfL) != 0) {
                if (hasGoodsStockSpec) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            if ((dirtyFlags & 0xfL) != 0) {
                if (noGoodsStockSpec) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            if (stateGoodsStockSpec != null) {
                stateGoodsLabelNames = stateGoodsStockSpec.getGoodsLabelNames();
            }

            // A null list counts as size 0. For example, 3 position entries give size 3, so
            // rvGoods is VISIBLE; an empty or null list gives GONE.
            int goodsPositionStockVoListSize = 0;
            if (stateGoodsPositionStockVoList != null) {
                goodsPositionStockVoListSize = stateGoodsPositionStockVoList.size();
            }
            stateGoodsStockSpecViewVISIBLEViewGONE = hasGoodsStockSpec ? View.VISIBLE : View.GONE;
            specEmptyViewVISIBLEViewGONE = noGoodsStockSpec ? View.VISIBLE : View.GONE;
            boolean hasGoodsPositionStock = goodsPositionStockVoListSize > 0;

            if ((dirtyFlags & 0xfL) != 0) {
                if (hasGoodsPositionStock) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            positionListViewVISIBLEViewGONE = hasGoodsPositionStock ? View.VISIBLE : View.GONE;
        }

        // Bit 0x8 comes only from invalidateAll, so the click listener is attached at construction
        // and after later full invalidations, not on every state change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnNext.setOnClickListener(this.clickListener);
        }
        // Example with no view model set: btnNext, rlGoods, ivGoods, goodsUnitLayout and rvGoods
        // are all GONE, and tvInformScanGoods is VISIBLE.
        if ((dirtyFlags & 0xfL) != 0) {
            this.btnNext.setVisibility(stateGoodsStockSpecViewVISIBLEViewGONE);
            this.ivGoods.setVisibility(stateIsGoodsShowImageViewVISIBLEViewGONE);
            com.telvodor.erp3.utils.BindingAdapters.bindImageUrl(this.ivGoods, stateGoodsPicUrl, true);
            this.goodsUnitLayout.setVisibility(stateIsGoodsShowUnitViewVISIBLEViewGONE);
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.tagLayout, stateIsShowGoodsTag);
            this.rlGoods.setVisibility(stateGoodsStockSpecViewVISIBLEViewGONE);
            this.rvGoods.setVisibility(positionListViewVISIBLEViewGONE);
            // The list adapter receives the position list, adapterListener for item clicks, the
            // view model and the state's refreshController.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.rvGoods, 2131493504, stateGoodsPositionStockVoList, this.adapterListener, null, viewModel, null, null, stateRefreshController, null, 0, 0, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsUnitText, stateGoodsUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNameText, stateGoodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsLabelText, stateGoodsLabelNames);
            this.tvInformScanGoods.setVisibility(specEmptyViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalStockText, stateSpecTotalStock);
        }
    }

    @Override
    public final void onItemClick(int __internalArrayIndex, int posForItemFromAdapter) {
        // localize variables for thread safety
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;

        // When no view model is set, the item click does nothing; otherwise the adapter position
        // is forwarded to toggleCheck.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.toggleCheck(posForItemFromAdapter);
        }
    }

    @Override
    public final void onClick(int __internalArrayIndex, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // With a view model, the next button starts submitMove; without one, the click is
            // dropped.
            viewModel.submitMove();
        }
    }
}
