/*
 * Binds the add-goods screen to its view model. It watches three things: the view model's state
 * LiveData, the state object held in that LiveData, and a second state object returned by
 * getStateValue. Each change is recorded as a bit in a dirty mask, and on the next rebind only the
 * affected values are pushed into the views. Counts go to three text views, and the goods list
 * with its scroll and refresh controllers goes to a recycler. Emptiness drives an image and a text
 * view, and menu items go to the scaffold. Clicks, menu selections and barcode input return
 * through relay objects to the handlers at the end, which forward to the view model only when one
 * is set.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsState;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RouteUtils;

/**
 * Implements all three relay handler interfaces, so the relays built in the constructor can all
 * point back at this one instance.
 */
public class FragmentBoxCheckAddGoodsBindingImpl extends FragmentBoxCheckAddGoodsBinding implements MenuItemClickRelay.MenuItemClickHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps two layout ids to slots 12 and 13 of the bindings array, for views that mapBindings
     * locates by id. Both slots are handed to the superclass and no expression here writes to
     * them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback18;
    @Nullable
    private final OnViewClickListener mCallback19;
    @Nullable
    private final OnViewClickListener mCallback20;
    @Nullable
    private final RouteUtils.ScanListener mCallback17;
    @Nullable
    private final OnViewClickListener mCallback15;
    @Nullable
    private final OnViewClickListener mCallback16;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final Scaffold mboundView1;
    /**
     * Bits of pending work, guarded by this object's lock. 0x1 means the LiveData's value changed
     * as a whole and 0x2 that the LiveData changed. 0x4 means the getStateValue object changed as
     * a whole and 0x8 that a new view model was set. 0x10 is state field id 52, 0x20 is state
     * field id 24 and 0x40 is a full invalidate. Starting at -1 marks everything dirty until the
     * constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;


    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.table_boxInfo, 12);
        sViewsWithIds.put(2131297077, 13);
    }


    /**
     * mapBindings walks the inflated root and fills a 14-slot array, indices 0 to 13. The private
     * constructor then casts each slot to its view type.
     */
    public FragmentBoxCheckAddGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentBoxCheckAddGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, one for each case in onFieldChange. The view
        // arguments come from slots 3, 13, 2, 12, 9, 5, 11, 6, 7, 8 and 10, in the superclass
        // parameter order.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TableLayout) bindings[12]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
        );
        // Clears the tags mapBindings used to find each view. Only the root keeps a tag, through
        // setRootTag.
        this.emptyImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.goodsRecycler.setTag(null);
        this.currentCountText.setTag(null);
        this.loadOrderOneText.setTag(null);
        this.submitText.setTag(null);
        this.loadOrderTwoText.setTag(null);
        this.sumCountText.setTag(null);
        this.packedCountText.setTag(null);
        this.resetText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new MenuItemClickRelay(this, 2);
        // The number given to each view-click relay matches a case in onViewClick: 3 loads order
        // 1, 4 loads order 2, 5 resets the list and 6 submits. The menu relay and the string relay
        // each have their own handler method, and neither handler looks at sourceId.
        mCallback19 = new ViewClickRelay(this, 6);
        mCallback15 = new ViewClickRelay(this, 3);
        mCallback20 = new ViewClickRelay(this, 4);
        mCallback17 = new StringRelay(this, 1);
        mCallback16 = new ViewClickRelay(this, 5);
        // Leaves only bit 0x40 set, so the first executeBindings recomputes every value and also
        // attaches the click listeners, which are bound only on that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing still covers all other work, because every mask
                // tested in executeBindings includes 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Any set bit counts as pending, including a full invalidate that has not run yet.
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 177 is accepted, the same id passed to notifyPropertyChanged in
        // setViewModel. Any other id leaves the binding untouched and returns false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of every state-read mask and of the scaffold mask 0x4c. A new view
            // model therefore re-reads its LiveData and re-registers observers. With null, all
            // read values fall back to null or false, so the list shows as empty and texts and
            // menu get null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used in executeBindings. Slot 0 is the LiveData's
        // current value, slot 1 is the LiveData itself and slot 2 is the getStateValue object.
        // Returning true means a bit was set and a rebind is requested; unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeState((BoxAddGoodsState) object, fieldId);
            case 1 :
                return onChangeStateLiveData((MutableLiveData<BoxAddGoodsState>) object, fieldId);
            case 2 :
                return onChangeStateCount((BoxAddGoodsState) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all marks the whole value as changed. Field id 52 sets 0x10, which only masks 0x7b and
     * 0x5b test, so it refreshes just the list and emptiness. Field id 24 sets 0x20, tested only
     * by 0x7b and 0x6b, so it refreshes just the current-count text.
     */
    private boolean onChangeState(BoxAddGoodsState State, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Any other field id of this object is ignored and causes no rebind.
        return false;
    }
    /**
     * Bit 0x2 is in every state-read mask, so a new LiveData value is read again and registered in
     * slot 0. Field id 52 maps to the same 0x10 bit as in onChangeState.
     */
    private boolean onChangeStateLiveData(MutableLiveData<BoxAddGoodsState> StateLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change is watched here. Bit 0x4 is tested only by mask 0x4c, so it
     * refreshes the scaffold and nothing else; for example, 0x4 & 0x7b is 0.
     */
    private boolean onChangeStateCount(BoxAddGoodsState StateCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the mask under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateCountPackedCount = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsViewModel viewModel = this.viewModel;
        java.lang.String stateCountCurrentCount = null;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsState> stateLiveData = null;
        BoxAddGoodsState stateCount = null;
        RecyclerSelectionHolder stateScrollController = null;
        java.util.List<com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckGoodsInfo> stateGoodsList = null;
        boolean stateEmpty = false;
        java.lang.String stateCountSumCount = null;
        BoxAddGoodsState stateCurrentCount = null;
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> stateMenuItems = null;
        RecyclerViewController stateRefreshController = null;

        // 0x7f covers all seven bits, so this block runs on any change. Each read block and its
        // view block below share one mask, so a view is only written when its value was actually
        // read in this pass.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x7b is every bit except 0x4. The LiveData is read and registered in slot 1 first,
            // then its value is read and registered in slot 0, so field changes inside the value
            // reach onChangeState. Registering null when there is no view model releases whatever
            // that slot observed before.
            if ((dirtyFlags & 0x7bL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.state
                        stateLiveData = viewModel.getState();
                    }
                    updateLiveDataRegistration(1, stateLiveData);


                    if (stateLiveData != null) {
                        // read viewModel.state.getValue()
                        stateCount = stateLiveData.getValue();
                    }
                    updateRegistration(0, stateCount);

                // Sum and packed counts refresh on 0x4b: full invalidate, new view model, a
                // LiveData change or a whole-value change, but not on field id 52 or 24 alone.
                if ((dirtyFlags & 0x4bL) != 0) {



                        if (stateCount != null) {
                            // read viewModel.state.getValue().packedCount
                            stateCountPackedCount = stateCount.getPackedCount();
                            // read viewModel.state.getValue().sumCount
                            stateCountSumCount = stateCount.getSumCount();
                    }
                }
                // 0x5b adds bit 0x10 to the same set. A null list counts as size 0, so a missing
                // state or an empty list gives stateEmpty true, while a list of 3 gives false.
                if ((dirtyFlags & 0x5bL) != 0) {



                        if (stateCount != null) {
                            // read viewModel.state.getValue().goodsList
                            stateGoodsList = stateCount.getGoodsList();
                            // read viewModel.state.getValue().refreshController
                            stateRefreshController = stateCount.getRefreshController();
                            // read viewModel.state.getValue().scrollController
                            stateScrollController = stateCount.getScrollController();
                    }
                        // viewModel.state.getValue().goodsList is empty
                        stateEmpty = (stateGoodsList != null ? stateGoodsList.size() : 0) == 0;
                }
                // The current count alone also reacts to bit 0x20, field id 24.
                if ((dirtyFlags & 0x6bL) != 0) {



                        if (stateCount != null) {
                            // read viewModel.state.getValue().currentCount
                            stateCountCurrentCount = stateCount.getCurrentCount();
                    }
                }
            }
            // Mask 0x4c covers full invalidate, new view model and bit 0x4. This path reads a
            // separate object through getStateValue, casts it and registers it in slot 2, so its
            // whole-object changes refresh the menu items.
            if ((dirtyFlags & 0x4cL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.state.getValue()
                            stateCurrentCount = (BoxAddGoodsState) viewModel.getStateValue();
                    }
                    updateRegistration(2, stateCurrentCount);


                        if (stateCurrentCount != null) {
                            // read viewModel.state.getValue().menuItems
                            stateMenuItems = stateCurrentCount.menuItems;
                    }
                }
            }
            // batch finished
            if ((dirtyFlags & 0x5bL) != 0) {

                // emptyImage and the text view in slot 4 take the same flag, so bindVisibility
                // always switches them together.
                com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.emptyImage, stateEmpty);
                com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.mboundView4, stateEmpty);
                // The list, the view model and both controllers go to recyclerViewAdapter in one
                // call, with a numeric item layout id, so a change to any of them is applied in
                // the same pass.
                com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.goodsRecycler, 2131493350, stateGoodsList, null, null, viewModel, stateScrollController, null, stateRefreshController, null, 0, 0, null);
            }
            if ((dirtyFlags & 0x4cL) != 0) {

                // The scaffold gets a title from a numeric string resource, the menu relay, the
                // current menu items and, in the last position, the barcode relay. Menu clicks and
                // barcode input therefore both come back to this binding. The scaffold is rebuilt
                // only under mask 0x4c.
                Scaffold.scaffoldSetting(this.mboundView1,
                                this.mboundView1.getResources().getString(2131820670),
                                null,
                                mCallback18,
                                null,
                                stateMenuItems,
                                null,
                                null, null, null, mCallback17);
            }
            if ((dirtyFlags & 0x6bL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentCountText, stateCountCurrentCount);
            }
            if ((dirtyFlags & 0x40L) != 0) {

                // Click relays are attached only on a full invalidate. The handlers read
                // this.viewModel at click time, so a later setViewModel does not need to attach
                // them again.
                com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.loadOrderOneText, mCallback15, null);
                com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.submitText, mCallback19, null);
                com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.loadOrderTwoText, mCallback20, null);
                com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.resetText, mCallback16, null);
            }
            if ((dirtyFlags & 0x4bL) != 0) {

                // When there is no state, both strings stay null and setText receives null.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sumCountText, stateCountSumCount);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packedCountText, stateCountPackedCount);
            }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String barcode) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The barcode is dropped when no view model is set. sourceId is not checked, since there
        // is only one string relay.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onBarcodeInput(barcode);
        }
    }
    /**
     * Returns whatever onMenuSelected returns, or false when no view model is set.
     */
    @Override
    public final boolean onMenuItemClick(int sourceId , int itemId) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onMenuSelected(itemId)
        boolean viewModelOnMenuSelectedItemId = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelOnMenuSelectedItemId = viewModel.onMenuSelected(itemId);
        }
        return viewModelOnMenuSelectedItemId;
    }
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId selects the action. Any number without a case does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Cases 3 and 4 differ only in the argument, 1 or 2, passed to loadOrder.
                    viewModel.loadOrder(1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.loadOrder(2);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.state.getValue() != null
                boolean stateBoxAddGoodsStateJavaLangObjectNull = false;
                // viewModel.state
                androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsState> stateBoxAddGoodsState = null;
                // viewModel.state.getValue()
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsState stateBoxAddGoodsStateValue = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The reset is called on the current state value rather than on the view model. It
                // is skipped if the view model, its LiveData or the value is null.
                if (viewModelJavaLangObjectNull) {


                    stateBoxAddGoodsState = viewModel.getState();

                    stateBoxAddGoodsStateJavaLangObjectNull = (stateBoxAddGoodsState) != (null);
                    if (stateBoxAddGoodsStateJavaLangObjectNull) {




                        stateBoxAddGoodsStateValue = stateBoxAddGoodsState.getValue();

                        if ((stateBoxAddGoodsStateValue) != (null)) {


                            stateBoxAddGoodsStateValue.resetList();
                        }
                    }
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.submitPack();
                }
                break;
            }
        }
    }
}
