/*
 * Binds a box-query screen's views to a BoxQueryViewModel. executeBindings follows the view
 * model's LiveData to its current BoxQueryState and that state's current box, registers observers
 * on all three, and writes texts, checked states, visibility and the box list into the views.
 * Changes reported through onFieldChange and setViewModel set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the instance lock, so only the
 * affected groups of views are rewritten. User input comes back through relay listeners that call
 * onViewClick, onItemClick and onRadioChanged with a source id, and through scanInfoListener,
 * which copies the scan field's text into the state.
 */
package com.telvodor.erp3.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.RadioCheckRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_box_query.BoxQueryState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_box_query.BoxQueryViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

/**
 * Implements the three relay handler interfaces so that each relay created in the constructor
 * calls back into this instance with its own source id.
 */
public class FragmentBoxQueryBindingImpl extends FragmentBoxQueryBinding implements ItemClickRelay.ItemClickHandler, RadioCheckRelay.RadioCheckHandler, ViewClickRelay.ViewClickHandler {

    /**
     * Both lookup tables are null, so mapBindings finds the 17 views only by their binding tags,
     * with no included layouts and no views located by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Two-way path for the scan field: on each text change it writes the field's text into the
     * current BoxQueryState through setScanInfo. It does nothing when the view model, its LiveData
     * or the LiveData's value is null. It is attached to the field only in the 0x10 pass of
     * executeBindings.
     */
    private InverseBindingListener scanInfoListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.state.scanInfo
            String s = TextViewBindingAdapter.getTextString(FragmentBoxQueryBindingImpl.this.scanEdit);
            // viewModel
            RouteFragment.RouteViewModel viewModel = FragmentBoxQueryBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.state
            LiveData state = null;
            // viewModel.state.getValue()
            BoxQueryState stateGetValue = null;
            // viewModel.state != null
            boolean stateJavaLangObjectNull = false;
            // viewModel.state.getValue() != null
            boolean stateGetValueJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                state = viewModel.getState();

                stateJavaLangObjectNull = (state) != (null);
                if (stateJavaLangObjectNull) {


                    stateGetValue = (BoxQueryState) state.getValue();

                    stateGetValueJavaLangObjectNull = (stateGetValue) != (null);
                    if (stateGetValueJavaLangObjectNull) {




                        stateGetValue.setScanInfo(s);
                    }
                }
            }
        }
    };
    /**
     * Pending-change bits: 0x1 state object, 0x2 state LiveData, 0x4 current box, 0x8 view model,
     * 0x10 full invalidate. The field starts at -1 (every bit set) until the constructor's
     * invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RecyclerView boxRecycler;
    @NonNull
    private final ClearEditView scanEdit;
    @NonNull
    private final TextView hintText;
    /**
     * Relay listeners are built once in the constructor. The number given to each relay comes back
     * as sourceId, which is how onViewClick tells the hint-text click (2) from the scan-layout
     * click (3).
     */
    @Nullable
    private final OnViewClickListener textClickListener;
    @Nullable
    private final OnViewClickListener radioClickListener;
    @Nullable
    private final BindingAdapters.ItemClickCallback recyclerItemListener;
    @Nullable
    private final RadioGroup.OnCheckedChangeListener checkedChangeListener;

    /**
     * mapBindings collects 17 views into an array indexed by binding slot, and the private
     * constructor unpacks that array.
     */
    public FragmentBoxQueryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentBoxQueryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots used by updateLiveDataRegistration and
        // updateRegistration: 0 for the state, 1 for the LiveData, 2 for the current box. The
        // array indexes decide which view each superclass field refers to.
        super(bindingComponent, root, 3
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[10]
                , (RadioButton) bindings[2]
                , (RadioButton) bindings[3]
                , (RadioGroup) bindings[1]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[15]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[9]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
        );
        // Each mapped view's tag is cleared once the view has been collected; setRootTag then
        // marks the root view.
        this.goodsImage.setTag(null);
        this.boxInfoLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.boxRecycler = (RecyclerView) bindings[16];
        this.boxRecycler.setTag(null);
        this.scanEdit = (ClearEditView) bindings[4];
        this.scanEdit.setTag(null);
        this.hintText = (TextView) bindings[5];
        this.hintText.setTag(null);
        this.radioScanBox.setTag(null);
        this.radioScanPosition.setTag(null);
        this.radioGroup.setTag(null);
        this.scanLayout.setTag(null);
        this.tipView.setTag(null);
        this.goodsName.setTag(null);
        this.boxNoText.setTag(null);
        this.boxNumText.setTag(null);
        this.boxPositionText.setTag(null);
        this.boxSpecText.setTag(null);
        this.boxPromptText.setTag(null);
        setRootTag(root);
        // listeners
        this.textClickListener = new ViewClickRelay(this, 2);
        this.radioClickListener = new ViewClickRelay(this, 3);
        this.recyclerItemListener = new ItemClickRelay(this, 4);
        this.checkedChangeListener = new RadioCheckRelay(this, 1);
        // invalidateAll must run after the relays exist, because the first executeBindings pass
        // (flag 0x10) attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR: 0x10 lies inside every mask that
            // executeBindings tests (0x1f, 0x1b and 0x10 itself), so this single bit forces a full
            // rewrite and the listener setup.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with executeBindings, which reads and zeroes the flags in one
        // synchronized step. A bit set by a change callback is therefore either seen by the
        // pending pass or left for the next one.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 177 is the only variable id accepted, and it routes to setViewModel. Any other id
        // returns false, so the caller can tell the variable was not set.
        if (177 == variableId) {
            setViewModel((BoxQueryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BoxQueryViewModel viewModel) {
        // A new view model marks 0x8, which falls in both 0x1f and 0x1b. The next executeBindings
        // pass therefore re-reads the new model's state and re-registers its observers.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * This is the slot 1 callback, called when the LiveData holding the state emits. Only fieldId
     * 0 marks 0x2; any other id returns false and schedules nothing.
     */
    private boolean onChangeStateLiveData(MutableLiveData<BoxQueryState> stateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * This is the slot 2 callback. It marks 0x4, which lies outside 0x1b, so executeBindings
     * recomputes only the visibility flags and the position prompt, not the texts, image or list.
     */
    private boolean onChangeCurrentBox(BoxGoodsInfo currentBox, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * This is the slot 0 callback. A fieldId of 0 on the state marks 0x1, which causes every
     * state-driven view to be rewritten.
     */
    private boolean onChangeState(BoxQueryState state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateRegistration or updateLiveDataRegistration
        // in executeBindings; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeState((BoxQueryState) object, fieldId);
            case 1:
                return onChangeStateLiveData((MutableLiveData<BoxQueryState>) object, fieldId);
            case 2:
                return onChangeCurrentBox((BoxGoodsInfo) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onViewClick(int sourceId, View view) {

        // Source 2 is the hint-text click. It submits the state's current scan text through
        // onDispatchBarcode, and it is ignored when the view model, its LiveData or the state
        // value is null.
        switch (sourceId) {
            case 2: {
                BoxQueryViewModel viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    LiveData state = viewModel.getState();
                    if (state != null) {
                        BoxQueryState stateGetValue = (BoxQueryState) state.getValue();
                        if (stateGetValue != null) {
                            viewModel.onDispatchBarcode(stateGetValue.getScanInfo());
                        }
                    }
                }
                break;
            }
            // Source 3 is the scan-layout click. It opens the barcode stock query with true and
            // position 0, unlike onItemClick, which passes false and the tapped position.
            case 3: {
                BoxQueryViewModel viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    viewModel.openBarcodeStockQuery(true, 0);
                }
                break;
            }
        }
    }

    @Override
    public final void onItemClick(int sourceId, int position) {
        // localize variables for thread safety
        // viewModel
        BoxQueryViewModel viewModel = this.viewModel;

        if ((viewModel) != (null)) {
            viewModel.openBarcodeStockQuery(false, position);
        }
    }

    @Override
    public final void onRadioChanged(int sourceId, RadioGroup group, int checkId) {
        BoxQueryViewModel viewModel = this.viewModel;
        if ((viewModel) != (null)) {
            viewModel.onScanTypeChanged(checkId);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are taken and reset in one step. Changes that arrive during this pass
        // set fresh bits and lead to another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass uses one view model even if
        // setViewModel runs meanwhile.
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        BoxQueryState state;
        String stateBoxGoodsImage;
        boolean stateGoodsShowImage;
        BoxGoodsInfo currentBox;
        boolean scanBoxWithoutCurrentBox;
        String scanHint;
        String stateScanInfo;
        String stateBoxGoodsName;
        String stateBoxNum;
        String stateBoxPosition;
        boolean stateScanBoxNo;
        String stateBoxSpec;
        String stateBoxNo;
        String tipText;
        List<BoxGoodsInfo> stateBoxList;
        boolean scanPosition;
        String positionPrompt;

        // 0x1f means any bit at all. In that case the state chain is re-read and the three
        // observers are re-registered, so they follow whichever LiveData, state and current box
        // are current now.
        if ((dirtyFlags & 0x1fL) != 0) {
            LiveData viewModelState;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            } else {
                viewModelState = null;
            }
            updateLiveDataRegistration(1, viewModelState);
            if (viewModelState != null) {
                state = (BoxQueryState) viewModelState.getValue();
            } else {
                state = null;
            }
            updateRegistration(0, state);

            // 0x1b is every bit except 0x4. A change to the current box alone leaves the text,
            // image, list and radio values unread, and the later block gated by 0x1b is skipped.
            long stateDirtyFlags = dirtyFlags & 0x1bL;
            if (stateDirtyFlags != 0 && state != null) {
                stateBoxGoodsImage = state.getBoxGoodsImage();
                stateBoxNo = state.getBoxNo();
                stateBoxSpec = state.getBoxSpec();
                stateScanInfo = state.getScanInfo();
                stateBoxGoodsName = state.getBoxGoodsName();
                stateBoxNum = state.getBoxNum();
                stateGoodsShowImage = state.isGoodsShowImage();
                stateBoxPosition = state.getBoxPosition();
                stateBoxList = state.getBoxList();
            } else {
                stateBoxGoodsImage = null;
                stateBoxNo = null;
                stateBoxSpec = null;
                stateScanInfo = null;
                stateBoxGoodsName = null;
                stateBoxNum = null;
                stateGoodsShowImage = false;
                stateBoxPosition = null;
                stateBoxList = null;
            }

            // These are read whenever the state exists, even when only the current box changed,
            // because the visibility and prompt computations below depend on both.
            if (state != null) {
                currentBox = state.getCurrentBox();
                stateScanBoxNo = state.isScanBoxNo();
            } else {
                currentBox = null;
                stateScanBoxNo = false;
            }
            updateRegistration(2, currentBox);

            // Bits above 0x10 are branch markers in this local copy only; mDirtyFlags never holds
            // them. Of these, 0x100 gates hasCurrentBox and 0x200 gates the empty-list check.
            if (stateDirtyFlags != 0) {
                if (stateScanBoxNo) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                }
            }
            // 0x100 is set in scan-box mode and 0x80 otherwise, so hasCurrentBox can be true only
            // in scan-box mode.
            if ((dirtyFlags & 0x1fL) != 0) {
                if (stateScanBoxNo) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // The prompt is rebuilt on any change, using the current box's position number, or
            // null when there is no current box.
            String currentBoxPositionNo = currentBox != null ? currentBox.getPositionNo() : null;
            boolean currentBoxJavaLangObjectNull = currentBox == null;
            positionPrompt = String.format(boxPromptText.getResources().getString(2131822154), currentBoxPositionNo);
            // This is a non-short-circuit & on two booleans. It is true only in scan-box mode with
            // no current box, which is one of the two cases that show the tip.
            scanBoxWithoutCurrentBox = stateScanBoxNo & currentBoxJavaLangObjectNull;
            if ((dirtyFlags & 0x1fL) != 0) {
                // 0x400 is set when the no-box tip already applies and 0x200 otherwise; only 0x200
                // leads to the empty-list check.
                dirtyFlags |= scanBoxWithoutCurrentBox ? 0x400L : 0x200L;
            }

            if ((dirtyFlags & 0x1bL) != 0) {
                Resources resources = scanEdit.getResources();
                // The hint and the tip share one pair of resource strings chosen by the scan mode.
                // scanPosition is simply the opposite mode, so exactly one of the two radio
                // buttons gets checked.
                scanHint = stateScanBoxNo ? resources.getString(2131821852) : resources.getString(2131821872);
                scanPosition = !stateScanBoxNo;
                tipText = stateScanBoxNo ? tipView.getResources().getString(2131821852) : tipView.getResources().getString(2131821872);
            } else {
                scanHint = null;
                tipText = null;
                scanPosition = false;
            }
        } else {
            // When no flag is set, every value is cleared, and the later blocks, all gated by the
            // same bits, write nothing.
            scanHint = null;
            state = null;
            stateBoxGoodsImage = null;
            stateBoxSpec = null;
            currentBox = null;
            tipText = null;
            stateBoxNo = null;
            stateScanBoxNo = false;
            scanBoxWithoutCurrentBox = false;
            positionPrompt = null;
            stateGoodsShowImage = false;
            stateBoxList = null;
            scanPosition = false;
            stateScanInfo = null;
            stateBoxGoodsName = null;
            stateBoxNum = null;
            stateBoxPosition = null;
        }

        // Example: scan-box mode with a current box sets 0x100 and gives true. Position mode never
        // sets 0x100, so this is false even if a current box remains in the state.
        boolean hasCurrentBox = (dirtyFlags & 0x100L) != 0 && currentBox != null;
        // in position mode the tip is also shown while the box list is empty
        boolean emptyPositionList;
        // scanPosition and the list are re-read here because a change to the current box alone
        // (0x4) left them false and null. Without the re-read, position mode with an empty list
        // would lose its tip in that pass.
        if ((dirtyFlags & 0x200L) != 0) {
            scanPosition = !stateScanBoxNo;
            if (state != null) {
                stateBoxList = state.getBoxList();
            }
            // A null list counts as size 0, so position mode with no list yet also shows the tip.
            emptyPositionList = scanPosition & ((stateBoxList != null ? stateBoxList.size() : 0) == 0);
        } else {
            emptyPositionList = false;
        }

        long allDirtyFlags = dirtyFlags & 0x1fL;
        boolean boxInfoVisible;
        boolean tipVisible;
        if (allDirtyFlags != 0) {
            // Example: scan-box mode with a box shows the box info and hides the tip. Scan-box
            // mode without a box does the reverse. Position mode hides the box info and shows the
            // tip only for an empty list.
            boxInfoVisible = !stateScanBoxNo ? false : hasCurrentBox;
            tipVisible = scanBoxWithoutCurrentBox ? true : emptyPositionList;
        } else {
            tipVisible = false;
            boxInfoVisible = false;
        }

        // These views are written only when something other than the current box changed, since
        // they depend on state fields alone.
        if ((dirtyFlags & 0x1bL) != 0) {
            BindingAdapters.bindVisibility(this.goodsImage, stateGoodsShowImage);
            BindingAdapters.bindImageUrl(this.goodsImage, stateBoxGoodsImage, false);
            BindingAdapters.bindVisibility(this.boxRecycler, scanPosition);
            // The adapter helper gets the box list, the item-click relay that ends in onItemClick,
            // and the view model; the remaining arguments are null or 0.
            UniversalBindingAdapter.recyclerViewAdapter(this.boxRecycler, 2131493354, stateBoxList, recyclerItemListener, null, viewModel, null, null, null, null, 0, 0, null);
            this.scanEdit.setHint(scanHint);
            TextViewBindingAdapter.setText(this.scanEdit, stateScanInfo);
            CompoundButtonBindingAdapter.setChecked(this.radioScanBox, stateScanBoxNo);
            CompoundButtonBindingAdapter.setChecked(this.radioScanPosition, scanPosition);
            TextViewBindingAdapter.setText(this.tipView, tipText);
            TextViewBindingAdapter.setText(this.goodsName, stateBoxGoodsName);
            TextViewBindingAdapter.setText(this.boxNoText, stateBoxNo);
            TextViewBindingAdapter.setText(this.boxNumText, stateBoxNum);
            TextViewBindingAdapter.setText(this.boxPositionText, stateBoxPosition);
            TextViewBindingAdapter.setText(this.boxSpecText, stateBoxSpec);
        }
        if (allDirtyFlags != 0) {
            // The box info and the scan layout share one visibility, so the click target that ends
            // in onViewClick case 3 is visible only together with the box info.
            BindingAdapters.bindVisibility(this.boxInfoLayout, boxInfoVisible);
            BindingAdapters.bindVisibility(this.scanLayout, boxInfoVisible);
            BindingAdapters.bindVisibility(this.tipView, tipVisible);
            TextViewBindingAdapter.setText(this.boxPromptText, positionPrompt);
        }
        // Only invalidateAll sets 0x10, so the listeners and the text watcher are attached once
        // per full invalidation rather than on every state change.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.scanEdit, null, null, null, scanInfoListener);
            BindingAdapters.bindViewClick(this.hintText, textClickListener, null);
            BindingAdapters.bindRadioGroupChange(this.radioGroup, checkedChangeListener);
            BindingAdapters.bindViewClick(this.scanLayout, radioClickListener, null);
        }
    }
}
