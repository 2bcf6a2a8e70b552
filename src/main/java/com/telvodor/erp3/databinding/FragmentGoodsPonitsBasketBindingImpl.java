/*
 * Binds a basket page to a GoodsPointsBasketViewModel and its observed state: a Scaffold with a
 * menu, two alternating view groups, a case list and two labels. A new view model, invalidateAll,
 * a whole-state change and five state field ids each set their own bit in mDirtyFlags.
 * executeBindings then rebinds only the views whose mask contains a set bit, so a single field
 * change touches a single view. Four relays carry menu clicks, back presses, scanned barcodes and
 * list item positions to handler methods that call the view model only when one is set.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xupdate.R;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve.page_goods_points_basket.GoodsPointsBasketState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve.page_goods_points_basket.GoodsPointsBasketViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentGoodsPonitsBasketBindingImpl extends FragmentGoodsPonitsBasketBinding implements MenuItemClickRelay.MenuItemClickHandler, BackPressRelay.BackPressHandler, ItemPositionRelay.ItemPositionHandler, StringRelay.StringHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Puts four views into slots 7 to 10 of the bindings array by id. The constructor casts
        // those slots to the ImageView, the show-mode TextView, the Barrier and the top
        // LinearLayout.
        viewIdMap.put(2131296966, 7);
        viewIdMap.put(2131298455, 8);
        viewIdMap.put(2131296354, 9);
        viewIdMap.put(R.id.ll_top, 10);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final Scaffold mboundView1;
    @NonNull
    private final Group mboundView2;
    @NonNull
    private final Group mboundView5;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback1;
    @Nullable
    private final Scaffold.OnBackPressListener mCallback3;
    @Nullable
    private final BindingAdapters.IndexCallback mCallback6;
    @Nullable
    private final RouteUtils.ScanListener mCallback7;

    public FragmentGoodsPonitsBasketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eleven slots, 0 to 10: slots 0 to 6 are the views whose tags the
        // constructor clears, and slots 7 to 10 come from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }
    private FragmentGoodsPonitsBasketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix which slot feeds each base-class view; for example, slot 4 becomes tvMask
        // and slot 3 becomes tvSkuCount.
        super(bindingComponent, root, 1
            , (Barrier) bindings[9]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[10]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the view, and this is repeated for each
        // of slots 0 to 6.
        this.mboundView0.setTag(null);
        this.mboundView1 = (Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Group) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (Group) bindings[5];
        this.mboundView5.setTag(null);
        this.rlCase.setTag(null);
        this.tvMask.setTag(null);
        this.tvSkuCount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new MenuItemClickRelay(this, 3);
        mCallback3 = new BackPressRelay(this, 1);
        mCallback6 = new ItemPositionRelay(this, 4);
        mCallback7 = new StringRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x40. Every branch mask in executeBindings
                // includes 0x40, so this one bit makes the next pass bind all views.
                mDirtyFlags = 0x40L;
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
        // 177 is the id accepted for the view model; any other id is left unset and reported with
        // false.
        if (177 == variableId) {
            setViewModel((GoodsPointsBasketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GoodsPointsBasketViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in every branch mask, so a new view model rebinds all views and
            // re-registers its state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the state registered in executeBindings; no other local field
                // exists, so any other id returns false.
                return onChangeViewModelState((GoodsPointsBasketState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(GoodsPointsBasketState ViewModelState, int fieldId) {
        // Notification ids map to bits: 0 (the whole object) to 0x1, 133 to 0x4, 28 to 0x8, 56 to
        // 0x10 and 14 to 0x20. Unlisted ids return false. Each single-field bit appears in exactly
        // one branch mask; for example, field 28 sets 0x8, which matches only 0x4b, so only
        // tvSkuCount is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are snapshotted and cleared under the lock, so notifications arriving during
            // the pass set new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<Scaffold.MenuItem> viewModelStateMenuItems = null;
        int viewModelStateGoodsShowMask = 0;
        String viewModelGetGoodsInfoTextViewModelStateGoodsShowMask = null;
        boolean viewModelStateIsShowGoodsInfoInt0 = false;
        boolean viewModelStateIsShowGoodsInfo = false;
        List<CaseShelveInfo> viewModelStateCaseList = null;
        RecyclerSelectionHolder viewModelScrollHelper = null;
        int viewModelStateCurrentIndex = 0;
        String stateCurrentIndexViewModelStateCurrentIndexInt0 = null;
        GoodsPointsBasketViewModel viewModel = mViewModel;
        GoodsPointsBasketState viewModelState = null;
        String maskText = null;

        // 0x7f covers all seven bits. On any pass the state is reread and re-registered, while
        // each value below is read only when its own mask matches.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x63 combines 0x40, 0x20, 0x2 and 0x1. The scroll helper and case list are reread on
            // a full pass, a new view model, a whole-state change or a field 14 change.
            if ((dirtyFlags & 0x63L) != 0) {
                if (viewModel != null) {
                    // read viewModel.scrollHelper
                    viewModelScrollHelper = viewModel.scrollHelper;
                }
            }



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getStateValue();
                }
                // Keeps the observer on whichever state object the view model currently returns,
                // so replacing the state moves notifications to the new object.
                updateRegistration(0, viewModelState);


            // 0x4b is 0x43 plus field 28's bit 0x8.
            if ((dirtyFlags & 0x4bL) != 0) {

                    // A null state leaves currentIndex at 0, so the label text becomes "0", and an
                    // index of 12 becomes "12".
                    if (viewModelState != null) {
                        // read viewModel.state.currentIndex
                        viewModelStateCurrentIndex = viewModelState.getCurrentIndex();
                    }
                // read viewModel.state.currentIndex + ""
                stateCurrentIndexViewModelStateCurrentIndexInt0 = (viewModelStateCurrentIndex) + ("");
            }
            // Menu items have no field bit of their own, so 0x43 matches only a full pass, a new
            // view model or a whole-state change.
            if ((dirtyFlags & 0x43L) != 0) {
                if (viewModelState != null) {
                    // read viewModel.state.menuItems
                    viewModelStateMenuItems = viewModelState.menuItems;
                }
            }
            // 0x53 is 0x43 plus field 56's bit 0x10, and the mask value is passed to
            // getGoodsInfoText to build the label argument.
            if ((dirtyFlags & 0x53L) != 0) {
                if (viewModelState != null) {
                    // read viewModel.state.goodsShowMask
                    viewModelStateGoodsShowMask = viewModelState.getGoodsShowMask();
                }
                // With no view model the info text stays null and is still passed to
                // String.format.
                if (viewModel != null) {
                    // read viewModel.getGoodsInfoText(viewModel.state.goodsShowMask)
                    viewModelGetGoodsInfoTextViewModelStateGoodsShowMask = viewModel.getGoodsInfoText(viewModelStateGoodsShowMask);
                }


                // fill the goods info text into the mask label format
                maskText = String.format(this.tvMask.getResources().getString(2131821013), viewModelGetGoodsInfoTextViewModelStateGoodsShowMask);
            }
            // 0x47 is 0x43 plus field 133's bit 0x4, and the flag and its negation are computed
            // together so the two groups always receive opposite values.
            if ((dirtyFlags & 0x47L) != 0) {
                if (viewModelState != null) {
                    // read viewModel.state.isShowGoodsInfo
                    viewModelStateIsShowGoodsInfo = viewModelState.isShowGoodsInfo();
                }


                // read !viewModel.state.isShowGoodsInfo
                viewModelStateIsShowGoodsInfoInt0 = !viewModelStateIsShowGoodsInfo;
            }
            if ((dirtyFlags & 0x63L) != 0) {
                if (viewModelState != null) {
                    // read viewModel.state.caseList
                    viewModelStateCaseList = viewModelState.getCaseList();
                }
            }
        }

        if ((dirtyFlags & 0x43L) != 0) {
            // The Scaffold receives the title, the back-press and menu listeners, the state's menu
            // items (null when the state is null) and the scan listener.
            Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(2131821969), this.mCallback3, this.mCallback1, null, viewModelStateMenuItems, null, null, null, null, this.mCallback7);
        }
        if ((dirtyFlags & 0x47L) != 0) {
            // mboundView2 gets !isShowGoodsInfo and mboundView5 gets isShowGoodsInfo; with a null
            // state the flag is false, so only mboundView2 receives true.
            BindingAdapters.bindVisibility(this.mboundView2, viewModelStateIsShowGoodsInfoInt0);
            BindingAdapters.bindVisibility(this.mboundView5, viewModelStateIsShowGoodsInfo);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            // The list adapter gets the item layout id, the case list, the item position callback,
            // the view model and the scroll helper, and a change to field 14 alone rebinds only
            // this list.
            UniversalBindingAdapter.recyclerViewAdapter(this.rlCase, 2131493403, viewModelStateCaseList, null, mCallback6, viewModel, viewModelScrollHelper, null, null, null, 0, 0, null);
        }
        if ((dirtyFlags & 0x53L) != 0) {
            TextViewBindingAdapter.setText(this.tvMask, maskText);
        }
        if ((dirtyFlags & 0x4bL) != 0) {
            // tvSkuCount shows the current index as text, not the list size.
            TextViewBindingAdapter.setText(this.tvSkuCount, stateCurrentIndexViewModelStateCurrentIndexInt0);
        }
    }

    /**
     * Menu clicks from the Scaffold return the view model's onMenuItemClick result, or false when
     * no view model is set.
     */
    @Override
    public final boolean onMenuItemClick(int sourceId, int menuId) {
        GoodsPointsBasketViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelOnMenuItemClickInt = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // read viewModel.onMenuItemClick(menuId)
            viewModelOnMenuItemClickInt = viewModel.onMenuItemClick(menuId);
            return viewModelOnMenuItemClickInt;
        }
        return false;
    }

    /**
     * Scanned barcodes go to onDispatchBarcode and are dropped when no view model is set.
     */
    @Override
    public final void onRouteChanged(int sourceId, java.lang.String barcode) {
        GoodsPointsBasketViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onDispatchBarcode(barcode);
        }
    }

    /**
     * A back press returns confirmExit's result, or false when no view model is set.
     */
    @Override
    public final boolean handleBackPress(int sourceId) {
        GoodsPointsBasketViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelConfirmExitInt = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // read viewModel.confirmExit()
            viewModelConfirmExitInt = viewModel.confirmExit();
            return viewModelConfirmExitInt;
        }
        return false;
    }

    /**
     * An item position from the case list goes to confirmSubmit, unlike the add page's handler,
     * which calls askRemoveCase; it is ignored when no view model is set.
     */
    @Override
    public final void onPositionChanged(int sourceId, int position) {
        GoodsPointsBasketViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.confirmSubmit(position);
        }
    }
    /**
     * This is an all-ones start value, which the constructor's invalidateAll overwrites with 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
