/*
 * Keeps the goods-by-barcode screen's views in step with its view model's state, and passes the
 * screen's user events back to that model. Changes seen on the state LiveData, on the state object
 * and on the current spec's goods set bits in mDirtyFlags. A rebind then runs executeBindings,
 * which snapshots and clears those bits, recomputes texts and visibilities from the state and its
 * current spec, and writes only the view groups whose bits were set. Four relay objects turn
 * check-box, view-click, list item-click and list position callbacks into calls on this class.
 * Those calls go to whichever view model is set when the event fires.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.listeners.CheckedChangeRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.GoodsQueryByBarcodeState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.GoodsQueryByBarcodeViewModel;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

/**
 * Implements the four relay handler interfaces so the relays built in the constructor can call
 * back into this object; only one relay of each kind exists, so every handler ignores its
 * sourceId.
 */
public class FragmentGoodsQueryByBarcodeBindingImpl extends FragmentGoodsQueryByBarcodeBinding implements ItemClickRelay.ItemClickHandler, ItemPositionRelay.ItemPositionHandler, CheckedChangeRelay.CheckedChangeHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only one view is found by its id rather than by a binding tag; it lands in slot 22 of
        // the 23-slot bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298503, 22);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final RecyclerView mboundView20;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * The four relays are created once in the constructor and reused on every rebind, so the same
     * listener instances stay attached to the views.
     */
    @Nullable
    private final BindingAdapters.ItemClickCallback androidxDatabindingViewDataBindingSafeUnboxUniversalitemClickCallback;
    @Nullable
    private final BindingAdapters.IndexCallback androidxDatabindingViewDataBindingSafeUnboxUniversalitemLongClickCallback;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener comZsxjErp3ListenersCheckedChangeRelayCheckedChangeHandler;
    @Nullable
    private final OnViewClickListener comZsxjErp3ListenersViewClickRelayViewClickHandler;
    /**
     * Bits 0x1, 0x2 and 0x4 mark changes in observed slots 0, 1 and 2 (state LiveData, current
     * spec goods, state object), 0x8 marks a new view model and 0x10 a full invalidate. Starts
     * with every bit set until the constructor's invalidateAll replaces it with 0x10. Always read
     * and written under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentGoodsQueryByBarcodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout under root and fills a 23-slot array, indices 0 to 22, that
        // the private constructor below casts slot by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentGoodsQueryByBarcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the three cases in onFieldChange.
        // The check box and the two text views go to the superclass, which exposes them as fields.
        super(bindingComponent, root, 3, (CheckBox) bindings[1], (TextView) bindings[21], (TextView) bindings[22]);
        // Each setTag(null) clears the layout tag that mapBindings matched on; the view itself
        // stays where it is in the layout.
        checkBox.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView10 = (TextView) bindings[10];
        mboundView10.setTag(null);
        mboundView11 = (TextView) bindings[11];
        mboundView11.setTag(null);
        mboundView12 = (TextView) bindings[12];
        mboundView12.setTag(null);
        mboundView13 = (TextView) bindings[13];
        mboundView13.setTag(null);
        mboundView14 = (TextView) bindings[14];
        mboundView14.setTag(null);
        mboundView15 = (TextView) bindings[15];
        mboundView15.setTag(null);
        mboundView16 = (TextView) bindings[16];
        mboundView16.setTag(null);
        mboundView17 = (TextView) bindings[17];
        mboundView17.setTag(null);
        mboundView18 = (TextView) bindings[18];
        mboundView18.setTag(null);
        mboundView19 = (TextView) bindings[19];
        mboundView19.setTag(null);
        mboundView2 = (LinearLayout) bindings[2];
        mboundView2.setTag(null);
        mboundView20 = (RecyclerView) bindings[20];
        mboundView20.setTag(null);
        mboundView3 = (ImageView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (TextView) bindings[6];
        mboundView6.setTag(null);
        mboundView7 = (TextView) bindings[7];
        mboundView7.setTag(null);
        mboundView8 = (TextView) bindings[8];
        mboundView8.setTag(null);
        mboundView9 = (TextView) bindings[9];
        mboundView9.setTag(null);
        emptyText.setTag(null);
        // Links the root view back to this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // The numbers given to each relay come back as sourceId in the callbacks below, where they
        // are not read.
        androidxDatabindingViewDataBindingSafeUnboxUniversalitemClickCallback = new ItemClickRelay(this, 3);
        androidxDatabindingViewDataBindingSafeUnboxUniversalitemLongClickCallback = new ItemPositionRelay(this, 4);
        comZsxjErp3ListenersCheckedChangeRelayCheckedChangeHandler = new CheckedChangeRelay(this, 1);
        comZsxjErp3ListenersViewClickRelayViewClickHandler = new ViewClickRelay(this, 2);
        // Must come after the relays are built: it schedules the first full bind, and that pass
        // hands the relays to the views.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change reported while this pass runs sets fresh
        // bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Read once so the whole pass works with a single model even if setViewModel runs
        // meanwhile.
        RouteFragment.RouteViewModel viewModel = mViewModel;
        List<StockDetail> positionList = null;
        boolean showRatioNum = false;
        boolean repertoryTag = false;
        boolean orderOccupyNum = false;
        boolean showBasicUnit = false;
        boolean showType = false;
        boolean showBrand = false;
        boolean showPositionList = false;
        String orderOccupyText = null;
        int detailVisibility = 0;
        String brandText = null;
        String num14daysText = null;
        int emptyVisibility = 0;
        int imageVisibility = 0;
        String num7daysText = null;
        boolean showZeroGoods = false;
        String unitNameText = null;
        String stockFlagText = null;
        String providerText = null;
        String imgUrl = null;
        String goodsNameText = null;
        int supplierVisibility = 0;
        boolean showSevenSales = false;
        boolean showFourteenSales = false;
        boolean hasSpec = false;
        String ratioNumText = null;
        boolean showUnitRatio = false;
        boolean showGoodsTag = false;
        StockSpecInfo currentSpecGoods = null;
        int validityDaysVisibility = 0;
        String validityDaysText = null;
        String defectNumText = null;
        String auxUnitText = null;
        String stockNumText = null;
        String goodsLabelText = null;
        String availableNumText = null;
        String goodsClassText = null;

        // 0x1f covers every bit that outside changes can set, so any change re-reads the state and
        // the current spec.
        if ((dirtyFlags & 0x1fL) != 0L) {
            LiveData state = null;
            if (viewModel != null) {
                state = viewModel.getState();
            }
            // Registering before reading makes later LiveData updates reach onFieldChange through
            // slot 0; if the model or its LiveData was replaced, the slot follows the new object.
            updateLiveDataRegistration(0, state);
            GoodsQueryByBarcodeState value = null;
            if (state != null) {
                value = (GoodsQueryByBarcodeState) state.getValue();
            }
            // Slot 2 watches the state object itself, so a notification from it sets 0x4 even when
            // the LiveData holds the same instance.
            updateRegistration(2, value);

            // 0x1d is 0x1f without 0x2. If only the current spec's goods changed (flags 0x2, and
            // 0x2 & 0x1d is 0), the state's own switches are not re-read. The writes that use them
            // are skipped too, so the default false values left here are never applied.
            if ((dirtyFlags & 0x1dL) != 0L) {
                String goodsName = null;
                String ratioNum = null;
                boolean showValidityDays = false;
                boolean showSupplier = false;
                boolean goodsShowImage = false;
                if (value != null) {
                    showGoodsTag = value.isShowGoodsTag();
                    showUnitRatio = value.isShowUnitRatio();
                    showSevenSales = value.isShowSevenSales();
                    goodsName = value.getGoodsName();
                    ratioNum = value.getRatioNum();
                    positionList = value.getPositionList();
                    showFourteenSales = value.isShowFourteenSales();
                    showValidityDays = value.isShowValidityDays();
                    showRatioNum = value.isShowRatioNum();
                    repertoryTag = value.isRepertoryTag();
                    showSupplier = value.isShowSupplier();
                    orderOccupyNum = value.isOrderOccupyNum();
                    showBasicUnit = value.isShowBasicUnit();
                    showZeroGoods = value.isShowZeroGoods();
                    showType = value.isShowType();
                    showBrand = value.isShowBrand();
                    goodsShowImage = value.isGoodsShowImage();
                }
                // The branch bits ORed in here go only into the local copy of the flags and last
                // for this pass alone.
                if ((dirtyFlags & 0x1dL) != 0L) {
                    dirtyFlags |= showValidityDays ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x1dL) != 0L) {
                    dirtyFlags |= showSupplier ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x1dL) != 0L) {
                    dirtyFlags |= goodsShowImage ? 0x4000L : 0x2000L;
                }
                // Each text is a resource format string filled with one value, looked up through
                // the resources of the view that shows it.
                goodsNameText = String.format(mboundView4.getResources().getString(2131821026), goodsName);
                ratioNumText = String.format(mboundView13.getResources().getString(2131821127), ratioNum);
                validityDaysVisibility = showValidityDays ? View.VISIBLE : View.GONE;
                supplierVisibility = showSupplier ? View.VISIBLE : View.GONE;
                imageVisibility = goodsShowImage ? View.VISIBLE : View.GONE;
            }

            // With no state value, currentSpecGoods stays null and slot 1 is registered with null,
            // so nothing is observed there.
            if (value != null) {
                currentSpecGoods = value.getCurrentSpecGoods();
            }
            updateRegistration(1, currentSpecGoods);

            int num14days = 0;
            int stockNum = 0;
            String auxUnitName = null;
            int stockNumForDefect = 0;
            int validityDays = 0;
            String brandName = null;
            int sendingNum = 0;
            String goodsLabelNames = null;
            int specId = 0;
            String unitName = null;
            int orderNum = 0;
            int avaliableNum = 0;
            String stockFlagName = null;
            String providerName = null;
            String goodsClass = null;
            int num7days = 0;
            // With no current spec, every number stays 0 and every name null, so the texts below
            // are formatted from those defaults and specId 0 marks the spec as absent.
            if (currentSpecGoods != null) {
                num14days = currentSpecGoods.getNum14days();
                stockNum = currentSpecGoods.getStockNum();
                auxUnitName = currentSpecGoods.getAuxUnitName();
                stockNumForDefect = currentSpecGoods.getStockNumForDefect();
                validityDays = currentSpecGoods.getValidityDays();
                brandName = currentSpecGoods.getBrandName();
                sendingNum = currentSpecGoods.getSendingNum();
                goodsLabelNames = currentSpecGoods.getGoodsLabelNames();
                specId = currentSpecGoods.getSpecId();
                unitName = currentSpecGoods.getUnitName();
                orderNum = currentSpecGoods.getOrderNum();
                imgUrl = currentSpecGoods.getImgUrl();
                avaliableNum = currentSpecGoods.getAvaliableNum();
                stockFlagName = currentSpecGoods.getStockFlagName();
                providerName = currentSpecGoods.getProviderName();
                goodsClass = currentSpecGoods.getGoodsClass();
                num7days = currentSpecGoods.getNum7days();
            }
            num14daysText = String.format(mboundView17.getResources().getString(2131820938), Integer.valueOf(num14days));
            stockNumText = String.format(mboundView7.getResources().getString(2131821080), Integer.valueOf(stockNum));
            auxUnitText = String.format(mboundView12.getResources().getString(2131821032), auxUnitName);
            defectNumText = String.format(mboundView9.getResources().getString(2131820987), Integer.valueOf(stockNumForDefect));
            validityDaysText = String.format(mboundView14.getResources().getString(2131821128), Integer.valueOf(validityDays));
            brandText = String.format(mboundView5.getResources().getString(2131822142), brandName);
            goodsLabelText = String.format(mboundView19.getResources().getString(2131821136), goodsLabelNames);
            // specId gives three cases. Above 0 shows the detail and may show the list. Exactly 0
            // hides the detail and shows the empty text. Below 0, for example -1, makes both flags
            // false, so the detail stays visible while the empty text and the list are hidden.
            hasSpec = specId > 0;
            boolean noSpec = specId == 0;
            unitNameText = String.format(mboundView11.getResources().getString(2131820964), unitName);
            // Example: 3 units being sent plus 5 on order gives 8 in the order-occupied text.
            int orderOccupyTotal = sendingNum + orderNum;
            availableNumText = String.format(mboundView8.getResources().getString(2131820990), Integer.valueOf(avaliableNum));
            stockFlagText = String.format(mboundView18.getResources().getString(2131821796), stockFlagName);
            providerText = String.format(mboundView15.getResources().getString(2131821024), providerName);
            goodsClassText = String.format(mboundView6.getResources().getString(2131822165), goodsClass);
            num7daysText = String.format(mboundView16.getResources().getString(2131821900), Integer.valueOf(num7days));
            if ((dirtyFlags & 0x1fL) != 0L) {
                // Bit 0x1000, set only when hasSpec is true, is the one branch bit read later, by
                // noMatchOrder, so it must be set before that check.
                dirtyFlags |= hasSpec ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x1fL) != 0L) {
                dirtyFlags |= noSpec ? 0x40L | 0x10000L : 0x20L | 0x8000L;
            }
            detailVisibility = noSpec ? View.GONE : View.VISIBLE;
            emptyVisibility = noSpec ? View.VISIBLE : View.GONE;
            orderOccupyText = String.format(mboundView10.getResources().getString(2131821061), Integer.valueOf(orderOccupyTotal));
        }

        // the position list is only shown for a spec without matching orders
        boolean noMatchOrder = (dirtyFlags & 0x1000L) != 0L
                && (currentSpecGoods != null ? currentSpecGoods.getMatchOrderCount() : 0) == 0;
        // Example: specId 12 with a match-order count of 0 sets 0x1000 and shows the list, while a
        // count of 2 hides it. If the pass carries none of the 0x1f bits, the flag stays false,
        // but the write that uses it is skipped anyway.
        if ((dirtyFlags & 0x1fL) != 0L) {
            showPositionList = hasSpec ? noMatchOrder : false;
        }

        // Only invalidateAll sets 0x10, so listeners are attached on the first bind and after
        // later full invalidations. The handlers read mViewModel when an event fires, so a new
        // view model needs no re-attachment.
        if ((dirtyFlags & 0x10L) != 0L) {
            BindingAdapters.bindCheckedChangeListener(checkBox, comZsxjErp3ListenersCheckedChangeRelayCheckedChangeHandler);
            BindingAdapters.bindViewClick(mboundView2, comZsxjErp3ListenersViewClickRelayViewClickHandler, null);
        }
        if ((dirtyFlags & 0x1dL) != 0L) {
            // CompoundButtonBindingAdapter.setChecked leaves the box alone when it already matches
            // showZeroGoods.
            CompoundButtonBindingAdapter.setChecked(checkBox, showZeroGoods);
            BindingAdapters.bindVisibility(mboundView10, orderOccupyNum);
            BindingAdapters.bindVisibility(mboundView11, showBasicUnit);
            BindingAdapters.bindVisibility(mboundView12, showUnitRatio);
            TextViewBindingAdapter.setText(mboundView13, ratioNumText);
            BindingAdapters.bindVisibility(mboundView13, showRatioNum);
            mboundView14.setVisibility(validityDaysVisibility);
            mboundView15.setVisibility(supplierVisibility);
            BindingAdapters.bindVisibility(mboundView16, showSevenSales);
            BindingAdapters.bindVisibility(mboundView17, showFourteenSales);
            BindingAdapters.bindVisibility(mboundView18, repertoryTag);
            BindingAdapters.bindVisibility(mboundView19, showGoodsTag);
            // The list's item clicks go through the ItemClickRelay to onItemClick. Its position
            // callback goes through the ItemPositionRelay to onPositionChanged. A null
            // positionList, for example when there is no state value, is passed on as it is.
            UniversalBindingAdapter.recyclerViewAdapter(mboundView20, 2131493405, positionList,
                    androidxDatabindingViewDataBindingSafeUnboxUniversalitemClickCallback,
                    androidxDatabindingViewDataBindingSafeUnboxUniversalitemLongClickCallback, viewModel, null, null, null,
                    null, 0, 0, null);
            mboundView3.setVisibility(imageVisibility);
            TextViewBindingAdapter.setText(mboundView4, goodsNameText);
            BindingAdapters.bindVisibility(mboundView5, showBrand);
            BindingAdapters.bindVisibility(mboundView6, showType);
        }
        // These writes depend on the current spec, so they run for every change, including a
        // change to 0x2 alone.
        if ((dirtyFlags & 0x1fL) != 0L) {
            TextViewBindingAdapter.setText(mboundView10, orderOccupyText);
            TextViewBindingAdapter.setText(mboundView11, unitNameText);
            TextViewBindingAdapter.setText(mboundView12, auxUnitText);
            TextViewBindingAdapter.setText(mboundView14, validityDaysText);
            TextViewBindingAdapter.setText(mboundView15, providerText);
            TextViewBindingAdapter.setText(mboundView16, num7daysText);
            TextViewBindingAdapter.setText(mboundView17, num14daysText);
            TextViewBindingAdapter.setText(mboundView18, stockFlagText);
            TextViewBindingAdapter.setText(mboundView19, goodsLabelText);
            mboundView2.setVisibility(detailVisibility);
            BindingAdapters.bindVisibility(mboundView20, showPositionList);
            BindingAdapters.bindImageUrl(mboundView3, imgUrl, true);
            TextViewBindingAdapter.setText(mboundView5, brandText);
            TextViewBindingAdapter.setText(mboundView6, goodsClassText);
            TextViewBindingAdapter.setText(mboundView7, stockNumText);
            TextViewBindingAdapter.setText(mboundView8, availableNumText);
            TextViewBindingAdapter.setText(mboundView9, defectNumText);
            emptyText.setVisibility(emptyVisibility);
        }
    }

    /**
     * A list item click asks the model for position action 1 at that row; with no model set, the
     * click is dropped.
     */
    @Override
    public final void onItemClick(int sourceId, int position) {
        GoodsQueryByBarcodeViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onPositionAction(1, position);
        }
    }

    /**
     * Also true straight after construction, because invalidateAll leaves 0x10 set until the first
     * executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs. 0x10 falls inside both 0x1d and 0x1f, so the next pass rewrites
     * every group, and it is the only bit that attaches the listeners.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Only id 177, the same id setViewModel notifies with, is accepted; any other id returns false
     * so the caller knows nothing was set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (177 == variableId) {
            setViewModel((GoodsQueryByBarcodeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x8 lies inside both 0x1d and 0x1f, so the next pass re-reads the state and spec through the
     * new model and re-points the slot registrations at its objects.
     */
    public void setViewModel(@Nullable GoodsQueryByBarcodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration or updateRegistration: 0 is the
     * state LiveData, 1 the current spec goods and 2 the state object. Returning true asks for a
     * rebind, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelstate((MutableLiveData<GoodsQueryByBarcodeState>) object, fieldId);
            case 1:
                return onChangeViewModelcurrentSubGoodsList((StockSpecInfo) object, fieldId);
            case 2:
                return onChangeViewModelstateGet((GoodsQueryByBarcodeState) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-object change id, so only wholesale changes mark 0x1; changes to
     * single properties are ignored.
     */
    private boolean onChangeViewModelstate(MutableLiveData<GoodsQueryByBarcodeState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for slot 1. Its bit 0x2 is outside 0x1d, so only the spec-dependent texts and
     * visibilities are redone.
     */
    private boolean onChangeViewModelcurrentSubGoodsList(StockSpecInfo currentSpecGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for slot 2. Its bit 0x4 lies in both masks, so every group is redone.
     */
    private boolean onChangeViewModelstateGet(GoodsQueryByBarcodeState state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached through the list's position callback; asks the model to show the entry at that
     * position.
     */
    @Override
    public final void onPositionChanged(int sourceId, int position) {
        GoodsQueryByBarcodeViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.showPositionPd(position);
        }
    }

    /**
     * Reached when the detail container is clicked; the view argument is ignored and the model
     * gets position action 0 with position 0.
     */
    @Override
    public final void onViewClick(int sourceId, View view) {
        GoodsQueryByBarcodeViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onPositionAction(0, 0);
        }
    }

    /**
     * Reached when the check box is toggled; hands the new checked state to the model.
     */
    @Override
    public final void onCheckChanged(int sourceId, CompoundButton view, boolean checked) {
        GoodsQueryByBarcodeViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.toggleZeroGoods(checked);
        }
    }
}
