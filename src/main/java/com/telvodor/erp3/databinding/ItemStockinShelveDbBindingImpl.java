/*
 * Binds one row of a stock-in shelving list. Three inputs come in through setters: a
 * PurchaseGoodDetail, the row's Integer position and a PurchaseStockinShelveViewModel. Each setter
 * marks a bit in mDirtyFlags and requests a rebind, and executeBindings later reads those bits to
 * decide which values to recompute and which views to write. The view model's state LiveData, the
 * state object inside it and the detail are also observed, so their changes take the same path
 * through onFieldChange. Row 0 gets its own background, the position list and, if the detail is
 * not marked changed, an editable position field. Delete, clear and hint taps reach the view model
 * through relay objects.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.listeners.ClearRelay;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

public class ItemStockinShelveDbBindingImpl extends ItemStockinShelveDbBinding implements ClearRelay.ClearHandler, ClickRelay.ClickHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps two view ids to slots 19 and 20 of the bindings array so mapBindings can place
        // those views by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.telvodor.erp3.R.id.section_layout, 19);
        sViewsWithIds.put(com.telvodor.erp3.R.id.tip_layout_b, 20);
    }

    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final OnViewClickListener mCallback7;
    @Nullable
    private final ClearEditView.OnClearListener mCallback4;
    /**
     * Bit 0x1 marks the state object, 0x2 the state LiveData, 0x4 the detail, 0x8 the position,
     * 0x10 the view model and 0x20 a full rebind. Higher bits are set only on the local copy
     * inside executeBindings, to record which side of a condition was taken. The initial -1 sets
     * every bit until the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ItemStockinShelveDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 21 views into an array indexed by slot, which the
        // private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ItemStockinShelveDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching registration ids 0 to 2 used
        // below.
        super(bindingComponent, root, 3
                , (ClearEditView) bindings[14]
                , (ClearEditView) bindings[12]
                , (ClearEditView) bindings[17]
                , (ImageView) bindings[8]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[4]
                , (RelativeLayout) bindings[13]
                , (RecyclerView) bindings[18]
                , (TextView) bindings[2]
                , (TextView) bindings[10]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[15]
                , (TextView) bindings[20]
                , (TextView) bindings[7]
        );
        // Clears the tags that were used to locate each view while mapping, so the views carry no
        // binding tag afterwards.
        this.stockinNumEdit.setTag(null);
        this.numEdit.setTag(null);
        this.positionEdit.setTag(null);
        this.deleteIcon.setTag(null);
        this.goodsImage.setTag(null);
        this.changeLayout.setTag(null);
        this.backgroundLayout.setTag(null);
        this.changeTipLayout.setTag(null);
        this.leftLayout.setTag(null);
        this.tipLayoutA.setTag(null);
        this.tipLayoutB.setTag(null);
        this.sectionLayout.setTag(null);
        this.positionList.setTag(null);
        this.infoText.setTag(null);
        this.positionNoText.setTag(null);
        this.expectNumText.setTag(null);
        this.numText.setTag(null);
        this.hintText.setTag(null);
        this.stockText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClearRelay(this, 3);
        mCallback2 = new ClickRelay(this, 1);
        mCallback7 = new ViewClickRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask that tests the six input bits, so the next pass
            // recomputes and writes everything. That pass also includes the listener wiring that
            // happens only under this bit.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including only the full-rebind bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each variable id is matched to its setter. An unknown id returns false so the caller can
        // tell the variable is not used here. A value of the wrong type fails its cast with
        // ClassCastException.
        if (34 == variableId) {
            setGoodDetail((PurchaseGoodDetail) variable);
        }
        else if (59 == variableId) {
            setPosition((Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((PurchaseStockinShelveViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGoodDetail(@Nullable PurchaseGoodDetail GoodDetail) {
        // Registering the new detail under local id 2 makes changes it later reports arrive at
        // onFieldChange, where they mark the same 0x4 bit this setter sets.
        updateRegistration(2, GoodDetail);
        this.mGoodDetail = GoodDetail;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        // The position is not observed, so only this setter marks bit 0x8.
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setViewModel(@Nullable PurchaseStockinShelveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registrations: 0 is the state object, 1 the state LiveData and 2 the
        // detail. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((PurchaseStockinShelveState) object, fieldId);
            case 1 :
                return onChangeViewModelStateLiveData((MutableLiveData<PurchaseStockinShelveState>) object, fieldId);
            case 2 :
                return onChangeGoodDetail((PurchaseGoodDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(PurchaseStockinShelveState ViewModelState, int fieldId) {
        // Only a change reported with field id 0 marks the state dirty; other field ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateLiveData(MutableLiveData<PurchaseStockinShelveState> ViewModelStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodDetail(PurchaseGoodDetail GoodDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter running during this pass
        // therefore starts a fresh set of bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PurchaseGoodDetail goodDetail = mGoodDetail;
        Integer position = mPosition;
        PurchaseStockinShelveViewModel viewModel = mViewModel;
        String goodDetailImgUrl;
        boolean goodDetailSnTypeOne;
        String goodDetailNumString;
        int hintVisibility;
        String totalNumString;
        String goodDetailPositionNo;
        String expectNumString;
        String stockinNumString;
        List<StockDetail> goodDetailPosition;
        goodDetailValues:
        {
            // 0x34 means detail, view model or full rebind. The position list is read whenever any
            // of these changes, because the RecyclerView adapter call at the end is guarded by the
            // same mask.
            if ((dirtyFlags & 0x34L) != 0L) {
                if (goodDetail != null) {
                    goodDetailPosition = goodDetail.getPosition();
                } else {
                    goodDetailPosition = null;
                }
                // 0x24 means detail or full rebind; only then are the text, image and hint values
                // read from the detail.
                long goodDetailDirty = dirtyFlags & 0x24L;
                if (goodDetailDirty != 0L) {
                    int stockinNum;
                    int expectNum;
                    int snType;
                    int num;
                    if (goodDetail != null) {
                        goodDetailImgUrl = goodDetail.getImgUrl();
                        stockinNum = goodDetail.getStockinNum();
                        snType = goodDetail.getSnType();
                        num = goodDetail.getNum();
                        goodDetailPositionNo = goodDetail.getPositionNo();
                        expectNum = goodDetail.getExpectNum();
                    } else {
                        goodDetailImgUrl = null;
                        snType = 0;
                        num = 0;
                        stockinNum = 0;
                        goodDetailPositionNo = null;
                        expectNum = 0;
                    }
                    stockinNumString = String.valueOf(stockinNum);
                    goodDetailSnTypeOne = snType == 1;
                    // For example stockinNum 3 and num 2 give numText "5", while the stock-in and
                    // count edit fields show "3" and "2". A null detail gives "0" for every number
                    // text.
                    int totalNum = stockinNum + num;
                    goodDetailNumString = String.valueOf(num);
                    expectNumString = String.valueOf(expectNum);
                    if (goodDetailDirty != 0L) {
                        if (goodDetailSnTypeOne) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                        } else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                    // The hint text shows only for snType 1, and the same flag later goes to
                    // setHidex on the stock-in field.
                    hintVisibility = goodDetailSnTypeOne ? View.VISIBLE : View.GONE;
                    totalNumString = String.valueOf(totalNum);
                    // Leaving the labeled block here keeps the values just computed. Falling out
                    // of it instead resets them to the defaults below, for example when only the
                    // view model changed. In that case goodDetailPosition is still kept.
                    break goodDetailValues;
                }
            } else {
                goodDetailPosition = null;
            }
            // These defaults never reach a view: each later write is guarded by the same mask
            // under which its real value is computed.
            goodDetailImgUrl = null;
            goodDetailSnTypeOne = false;
            goodDetailNumString = null;
            hintVisibility = 0;
            totalNumString = null;
            goodDetailPositionNo = null;
            expectNumString = null;
            stockinNumString = null;
        }

        boolean firstPosition;
        Drawable backgroundDrawable;
        EditTextController boxNumController;
        EditTextController stockinNumController;
        EditTextController positionController;
        int goodsImageVisibility;
        String goodsInfo;
        int firstVisibility;
        int otherVisibility;
        String stockTextValue;
        if ((dirtyFlags & 0x3fL) != 0L) {
            // A null position unboxes to 0, so a row whose position was never set is handled as
            // the first row.
            int safePosition = ViewDataBinding.safeUnbox(position);
            if ((dirtyFlags & 0x2cL) != 0L) {
                firstPosition = safePosition == 0;
                // The bits set here record the firstPosition branch, so later blocks can test it
                // with masks. Bits 0x80000 and 0x800000, set only on row 0, are what later allow
                // position editing and the section layout.
                if ((dirtyFlags & 0x28L) != 0L) {
                    if (firstPosition) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x2cL) != 0L) {
                    if (firstPosition) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x28L) != 0L) {
                    // The background resource is chosen by whether this is row 0 and resolved with
                    // the background layout's own context.
                    backgroundDrawable = AppCompatResources.getDrawable(backgroundLayout.getContext(), firstPosition ? 2131230978 : 2131230983);
                    firstVisibility = firstPosition ? View.VISIBLE : View.GONE;
                    otherVisibility = firstPosition ? View.GONE : View.VISIBLE;
                } else {
                    backgroundDrawable = null;
                    firstVisibility = 0;
                    otherVisibility = 0;
                }
            } else {
                backgroundDrawable = null;
                firstVisibility = 0;
                firstPosition = false;
                otherVisibility = 0;
            }
            // The stock text comes from the view model given the current detail, which may be
            // null. Without a view model the text is null.
            if ((dirtyFlags & 0x34L) != 0L && viewModel != null) {
                stockTextValue = viewModel.getStockText(goodDetail);
            } else {
                stockTextValue = null;
            }
            if ((dirtyFlags & 0x3bL) != 0L) {
                LiveData viewModelState;
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                } else {
                    viewModelState = null;
                }
                // Registering under local id 1 moves observation to the current view model's state
                // LiveData, so a new value there marks bit 0x2 through onFieldChange.
                updateLiveDataRegistration(1, viewModelState);
                PurchaseStockinShelveState viewModelStateValue;
                if (viewModelState != null) {
                    viewModelStateValue = (PurchaseStockinShelveState) viewModelState.getValue();
                } else {
                    viewModelStateValue = null;
                }
                // The state object itself is registered under local id 0, so changes it reports
                // mark bit 0x1.
                updateRegistration(0, viewModelStateValue);
                List<EditTextController> viewModelBoxNumControllers;
                List<EditTextController> viewModelStockinNumControllers;
                List<EditTextController> viewModelPositionControllers;
                if (viewModelStateValue != null) {
                    viewModelBoxNumControllers = viewModelStateValue.getBoxNumControllers();
                    viewModelStockinNumControllers = viewModelStateValue.getStockinNumControllers();
                    viewModelPositionControllers = viewModelStateValue.getPositionControllers();
                    goodsInfo = viewModelStateValue.goodsInfo(safePosition);
                } else {
                    viewModelStockinNumControllers = null;
                    viewModelPositionControllers = null;
                    viewModelBoxNumControllers = null;
                    goodsInfo = null;
                }
                // Each controller list is indexed by the row position, so any non-null list must
                // hold an entry at that index.
                boxNumController = viewModelBoxNumControllers != null ? viewModelBoxNumControllers.get(safePosition) : null;
                stockinNumController = viewModelStockinNumControllers != null ? viewModelStockinNumControllers.get(safePosition) : null;
                positionController = viewModelPositionControllers != null ? viewModelPositionControllers.get(safePosition) : null;
                // 0x33 means state, state LiveData, view model or full rebind; a position change
                // alone does not recompute the image visibility.
                long showImageDirty = dirtyFlags & 0x33L;
                if (showImageDirty != 0L) {
                    boolean viewModelIsGoodsShowImage;
                    if (viewModelStateValue != null) {
                        viewModelIsGoodsShowImage = viewModelStateValue.isGoodsShowImage();
                    } else {
                        viewModelIsGoodsShowImage = false;
                    }
                    if (showImageDirty != 0L) {
                        dirtyFlags |= viewModelIsGoodsShowImage ? 0x20000L : 0x10000L;
                    }
                    goodsImageVisibility = viewModelIsGoodsShowImage ? View.VISIBLE : View.GONE;
                } else {
                    goodsImageVisibility = 0;
                }
            } else {
                stockinNumController = null;
                positionController = null;
                goodsImageVisibility = 0;
                boxNumController = null;
                goodsInfo = null;
            }
        } else {
            stockinNumController = null;
            positionController = null;
            goodsImageVisibility = 0;
            otherVisibility = 0;
            boxNumController = null;
            backgroundDrawable = null;
            goodsInfo = null;
            firstVisibility = 0;
            firstPosition = false;
            stockTextValue = null;
        }

        boolean goodDetailChange;
        boolean showSection;
        boolean positionFocusable;
        // 0x882000 tests only the row-0 branch bits set earlier. On any other row none of them is
        // set, so focusability, the change flag and the section flag all stay false.
        if ((dirtyFlags & 0x882000L) != 0L) {
            // Example: on row 0 with isChange() false, the position field becomes focusable and
            // the section shows. With isChange() true, the field is locked and the change layouts
            // show instead.
            positionFocusable = (dirtyFlags & 0x80000L) != 0L ? !(goodDetail != null ? goodDetail.isChange() : false) : false;
            if ((dirtyFlags & 0x802000L) != 0L) {
                if (goodDetail != null) {
                    goodDetailChange = goodDetail.isChange();
                } else {
                    goodDetailChange = false;
                }
                if ((dirtyFlags & 0x800000L) != 0L) {
                    showSection = !goodDetailChange;
                } else {
                    showSection = false;
                }
            } else {
                goodDetailChange = false;
                showSection = false;
            }
        } else {
            goodDetailChange = false;
            showSection = false;
            positionFocusable = false;
        }
        // 0x2c means detail, position or full rebind, which are the inputs of every value in this
        // block.
        long positionDirty = dirtyFlags & 0x2cL;
        int sectionVisibility;
        int changeVisibility;
        if (positionDirty != 0L) {
            // only the first item may show the change state and edit its position
            if (!firstPosition) {
                goodDetailChange = false;
                positionFocusable = false;
                showSection = false;
            }
            if (positionDirty != 0L) {
                dirtyFlags |= goodDetailChange ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x2cL) != 0L) {
                dirtyFlags |= showSection ? 0x200000L : 0x100000L;
            }
            sectionVisibility = showSection ? View.VISIBLE : View.GONE;
            changeVisibility = goodDetailChange ? View.VISIBLE : View.GONE;
        } else {
            positionFocusable = false;
            sectionVisibility = 0;
            changeVisibility = 0;
        }

        // The controllers and the goods info text all come from the state, so they are written
        // together whenever the 0x3b mask is hit.
        if ((dirtyFlags & 0x3bL) != 0L) {
            EditTextController.bindController(this.stockinNumEdit, stockinNumController);
            EditTextController.bindController(this.numEdit, boxNumController);
            EditTextController.bindController(this.positionEdit, positionController);
            TextViewBindingAdapter.setText(this.infoText, goodsInfo);
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            TextViewBindingAdapter.setText(this.stockinNumEdit, stockinNumString);
            // setHidex gets true exactly when snType is 1, the same case in which hintText is made
            // visible.
            this.stockinNumEdit.setHidex(goodDetailSnTypeOne);
            TextViewBindingAdapter.setText(this.numEdit, goodDetailNumString);
            TextViewBindingAdapter.setText(this.positionEdit, goodDetailPositionNo);
            BindingAdapters.bindImageUrl(this.goodsImage, goodDetailImgUrl, true);
            TextViewBindingAdapter.setText(this.positionNoText, goodDetailPositionNo);
            TextViewBindingAdapter.setText(this.expectNumText, expectNumString);
            TextViewBindingAdapter.setText(this.numText, totalNumString);
            this.hintText.setVisibility(hintVisibility);
        }
        // Listeners are attached only under the full-rebind bit, such as on the pass the
        // constructor requests. The relays stay fixed and read the current position and view model
        // when tapped.
        if ((dirtyFlags & 0x20L) != 0L) {
            BindingAdapters.bindClearEditView(this.positionEdit, mCallback4);
            this.deleteIcon.setOnClickListener(mCallback2);
            BindingAdapters.bindViewClick(this.hintText, mCallback7, null);
        }
        if ((dirtyFlags & 0x2cL) != 0L) {
            // Both focus flags get the same value, so the position field accepts focus by keyboard
            // and by touch only on row 0 with an unchanged detail.
            this.positionEdit.setFocusable(positionFocusable);
            this.positionEdit.setFocusableInTouchMode(positionFocusable);
            this.changeLayout.setVisibility(changeVisibility);
            this.changeTipLayout.setVisibility(changeVisibility);
            this.sectionLayout.setVisibility(sectionVisibility);
        }
        if ((dirtyFlags & 0x33L) != 0L) {
            this.goodsImage.setVisibility(goodsImageVisibility);
        }
        // Row 0 shows the left layout and the position list; every other row shows the two tip
        // layouts instead.
        if ((dirtyFlags & 0x28L) != 0L) {
            ViewBindingAdapter.setBackground(this.backgroundLayout, backgroundDrawable);
            this.leftLayout.setVisibility(firstVisibility);
            this.tipLayoutA.setVisibility(otherVisibility);
            this.tipLayoutB.setVisibility(otherVisibility);
            this.positionList.setVisibility(firstVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // The detail's StockDetail list feeds the position RecyclerView, and the view model is
            // passed on to its rows. The list is null when there is no detail.
            UniversalBindingAdapter.recyclerViewAdapter(this.positionList, 2131493496, goodDetailPosition, null, null, viewModel, null, null, null, null,
                    0, 0, null);
            TextViewBindingAdapter.setText(this.stockText, stockTextValue);
        }
    }

    @Override
    public final void onViewClick(int flag, View callbackArg_0) {
        // localize variables for thread safety
        PurchaseStockinShelveViewModel viewModel = mViewModel;
        // The flag is not used, and with no view model set a hint tap does nothing.
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onHintClick();
        }
    }
    @Override
    public final void onClear(int flag) {
        // localize variables for thread safety
        Integer position = mPosition;
        // onPositionClear gets the position as stored, which is null if setPosition was never
        // called. This differs from executeBindings, which unboxes null to 0.
        PurchaseStockinShelveViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onPositionClear(position);
        }
    }
    @Override
    public final void onClick(int flag, View callbackArg_0) {
        // localize variables for thread safety
        Integer position = mPosition;
        // A delete tap passes the same stored row position to onDeleteClick, and does nothing
        // without a view model.
        PurchaseStockinShelveViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onDeleteClick(position);
        }
    }
}
