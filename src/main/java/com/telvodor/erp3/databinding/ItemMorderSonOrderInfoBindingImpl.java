/*
 * Binds one row that shows a son or mother goods entry. executeBindings reads a
 * SonMotherGoodsDetail and the query view model's state LiveData, then writes the image, the row
 * background colour, the logistics number, the volume, the weight, the hint visibility and a
 * goods-info line into the views. Setters and change callbacks only OR bits into mDirtyFlags under
 * the object lock and request a rebind. executeBindings takes a copy of those bits, clears them,
 * and tests masks to decide which views to rewrite. Listener slot 1 follows the state LiveData and
 * slot 0 follows the state object it holds, and both are re-pointed on every pass that recomputes
 * the goods-info line.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMorderSonOrderInfoBindingImpl extends ItemMorderSonOrderInfoBinding {

    /**
     * Both tables stay null because this layout has no included layouts and no views found by id
     * alone, so mapBindings locates every view through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This text view shows the logistics number, and showOrderNo decides whether it is visible.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemMorderSonOrderInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 7 tagged views from root into an array indexed by tag number; index
        // 0 is the root layout and index 1 is the logistics-number text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMorderSonOrderInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of listener slots: slot 0 for the state object and slot 1 for its
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing each tag once the view is captured leaves no binding tag behind on the views.
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tradeVolumeView.setTag(null);
        this.goodsInfoView.setTag(null);
        this.weightView.setTag(null);
        this.motherHintView.setTag(null);
        setRootTag(root);
        // The initial field value has every bit set, and invalidateAll replaces it with 0x20 so
        // the first pass rewrites every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; 0x20 alone passes both the 0x3f test and the 0x24
                // test in executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x20 from invalidateAll, means a binding pass is still owed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 34 and 177 route to the two setters; any other id returns false, telling the caller
        // this layout has no such variable.
        boolean variableSet = true;
        if (34 == variableId) {
            setGoodsDetail((com.telvodor.erp3.api.dto.stockout.SonMotherGoodsDetail) variable);
        }
        else if (177 == variableId) {
            setQueryViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsDetail(@Nullable com.telvodor.erp3.api.dto.stockout.SonMotherGoodsDetail GoodsDetail) {
        // The field is stored before the flag is set, so the pass that requestRebind schedules
        // reads the new object; 0x4 falls inside both 0x24 and 0x3f, so all goods views and the
        // goods-info line are rewritten.
        this.mGoodsDetail = GoodsDetail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setQueryViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryViewModel QueryViewModel) {
        // 0x8 falls inside 0x3f but not 0x24, so a new view model only reloads the state LiveData
        // and the goods-info line, not the image, colour or texts taken from goodsDetail.
        this.mQueryViewModel = QueryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration (0) or updateLiveDataRegistration
        // (1) in executeBindings; returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryState) object, fieldId);
            case 1 :
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryState>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryState State, int fieldId) {
        // fieldId 0 means the whole state changed and sets 0x1, while 68 is a single property and
        // sets 0x10; both bits miss 0x24, so only the goods-info line is recomputed, and any other
        // field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryState> State, int fieldId) {
        // A LiveData emission arrives with fieldId 0; 0x2 makes the next pass read the new value
        // and register on it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.api.dto.stockout.SonMotherGoodsDetail goodsDetail = mGoodsDetail;
        java.lang.String goodsDetailLogisticsNo = null;
        com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel queryViewModel = mQueryViewModel;
        java.lang.String goodsInfo = null;
        androidx.lifecycle.LiveData queryViewModelState = null;
        boolean goodsDetailShowOrderNo = false;
        java.lang.String goodsDetailImgUrl = null;
        boolean goodsDetailIsMother = false;
        java.lang.String goodsInfoText = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryState queryViewModelStateGetValue = null;
        boolean motherHintVisible = false;
        int goodsDetailIsMotherBackgroundColor = 0;
        double goodsDetailTradeVolumeWeight = 0.0;
        double goodsDetailWeight = 0.0;
        java.lang.String tradeVolumeText = null;
        java.lang.String weightText = null;


        // 0x3f covers flags 0 through 5, so any input change or invalidateAll enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {

            // When goodsDetail is null the defaults stay: isMother false (hint visible), volume
            // and weight 0.0, strings null, and showOrderNo false.
            if ((dirtyFlags & 0x24L) != 0) {

                if (goodsDetail != null) {
                    // read goodsDetail.tradeVolumeWeight
                    goodsDetailTradeVolumeWeight = goodsDetail.getTradeVolumeWeight();
                    // read goodsDetail.isMother
                    goodsDetailIsMother = goodsDetail.isMother();
                    // read goodsDetail.logisticsNo
                    goodsDetailLogisticsNo = goodsDetail.getLogisticsNo();
                    // read goodsDetail.imgUrl
                    goodsDetailImgUrl = goodsDetail.getImgUrl();
                    // read goodsDetail.showOrderNo
                    goodsDetailShowOrderNo = goodsDetail.isShowOrderNo();
                    // read goodsDetail.weight
                    goodsDetailWeight = goodsDetail.getWeight();
                }
                // The 0x40 and 0x80 bits mark which isMother branch applied in the local copy
                // only; no mask tested below includes them.
                if ((dirtyFlags & 0x24L) != 0) {
                    if(goodsDetailIsMother) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // the mother hint is shown for son orders only
                motherHintVisible = !goodsDetailIsMother;
                // The colour resource is chosen by isMother; the int is converted to a drawable
                // when it is applied to the root row.
                goodsDetailIsMotherBackgroundColor = goodsDetailIsMother ? getColorFromResource(mboundView0, 2131099993) : getColorFromResource(mboundView0, 2131099916);
                // String.valueOf prints the double in Java's default form, so a volume of 2.0
                // inserts "2.0" and 1.25 inserts "1.25" into the format string.
                tradeVolumeText = java.lang.String.format(tradeVolumeView.getResources().getString(2131821324), java.lang.String.valueOf(goodsDetailTradeVolumeWeight));
                weightText = java.lang.String.format(weightView.getResources().getString(2131821331), java.lang.String.valueOf(goodsDetailWeight));
            }

                // The view model is read on every 0x3f pass, so a replaced view model or a
                // different LiveData is picked up.
                if (queryViewModel != null) {
                    // read queryViewModel.state
                    queryViewModelState = queryViewModel.getState();
                }


                // Slot 1 must be re-pointed before the value is read, so later emissions from this
                // LiveData reach onStateLiveDataChanged.
                updateLiveDataRegistration(1, queryViewModelState);


            if (queryViewModelState != null) {
                // read queryViewModel.state.value
                queryViewModelStateGetValue = (com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryState) queryViewModelState.getValue();
            }


                // Slot 0 follows whichever state object the LiveData holds now, so property
                // changes on it reach onStateChanged.
                updateRegistration(0, queryViewModelStateGetValue);


                // Without a state the mask passed is 0; goodsDetail is passed as is, even when
                // null.
                goodsInfo = com.telvodor.erp3.ui.helper.GoodsInfoUtils.getInfo(queryViewModelStateGetValue != null ? queryViewModelStateGetValue.getMask() : 0, goodsDetail);
                goodsInfoText = java.lang.String.format(goodsInfoView.getResources().getString(2131821013), goodsInfo);
        }
        // Goods-only views are written just for 0x4 or 0x20; a state change (0x1, 0x2 or 0x10)
        // leaves them untouched.
        if ((dirtyFlags & 0x24L) != 0) {

                com.telvodor.erp3.utils.BindingAdapters.bindImageUrl(this.imageView, goodsDetailImgUrl, false);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(goodsDetailIsMotherBackgroundColor));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, goodsDetailLogisticsNo);
                com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.mboundView1, goodsDetailShowOrderNo);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tradeVolumeView, tradeVolumeText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightView, weightText);
                com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.motherHintView, motherHintVisible);
        }
        // The goods-info line depends on both goodsDetail and the state, so it uses the wider
        // mask.
        if ((dirtyFlags & 0x3fL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsInfoView, goodsInfoText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): queryViewModel.state.value
        flag 1 (0x2L): queryViewModel.state
        flag 2 (0x4L): goodsDetail
        flag 3 (0x8L): queryViewModel
        flag 4 (0x10L): state property 68
        flag 5 (0x20L): null
        flag 6 (0x40L): goodsDetail.isMother false
        flag 7 (0x80L): goodsDetail.isMother true
    flag mapping end*/
}
