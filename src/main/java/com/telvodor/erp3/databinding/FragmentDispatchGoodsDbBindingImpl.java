/*
 * Connects the dispatch-goods screen's views to a DispatchGoodsViewModel and the
 * SalesPickGoodsData currently being picked. Setters and observed changes only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later reads those bits, pulls fresh values
 * from the goods object, the view model and its two LiveData fields, and updates only the views
 * whose inputs changed. Clicks on the submit button, the easy-scan layout and the finished layout
 * go through ViewClickRelay instances into onViewClick, which forwards them to the view model.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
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

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main.DispatchGoodsViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class FragmentDispatchGoodsDbBindingImpl extends FragmentDispatchGoodsDbBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression sit at positions 16 to 20 of the
        // bindings array, so the constructor can still pick them out by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dispatch_detail_header, 16);
        sViewsWithIds.put(R.id.dispatch_spinner, 17);
        sViewsWithIds.put(R.id.dispatch_event, 18);
        sViewsWithIds.put(R.id.dispatch_sound_spinner, 19);
        sViewsWithIds.put(R.id.dispatch_goods_list, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout headerLayout;
    @NonNull
    private final android.widget.TextView headerTitle;
    @NonNull
    private final android.widget.LinearLayout footerLayout;
    @NonNull
    private final android.widget.TextView footerTitle;
    // listeners
    @Nullable
    private final OnViewClickListener mCallback1;
    @Nullable
    private final OnViewClickListener mCallback2;
    @Nullable
    private final OnViewClickListener mCallback3;

    public FragmentDispatchGoodsDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 21 slots, covering every index the constructor reads, from 0
        // through 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentDispatchGoodsDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots: 0 is the goods-prop LiveData, 1 is the state
        // LiveData and 2 is the current goods object. The cases in onFieldChange use the same
        // numbers.
        super(bindingComponent, root, 3
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            );
        // The tags are cleared so that the layout's binding tags do not stay on views the binding
        // now holds directly.
        this.btnSubmit.setTag(null);
        this.easyScanCb.setTag(null);
        this.easyScanLayout.setTag(null);
        this.layoutFinished.setTag(null);
        this.layoutSorting.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.headerTitle = (android.widget.TextView) bindings[1];
        this.headerTitle.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[15];
        this.footerLayout.setTag(null);
        this.footerTitle = (android.widget.TextView) bindings[2];
        this.footerTitle.setTag(null);
        this.rvDispatch.setTag(null);
        this.hintCaseName.setTag(null);
        this.orderId.setTag(null);
        this.orderNum.setTag(null);
        this.tip.setTag(null);
        this.titleLayout.setTag(null);
        this.hintLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickRelay(this, 3);
        mCallback2 = new ViewClickRelay(this, 1);
        mCallback3 = new ViewClickRelay(this, 2);
        // Sets the full-rebind bit so that the first executeBindings pass writes every view and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means "rebind everything". Every mask tested in executeBindings
                // includes it, so this one bit turns on every branch there.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit at all, from a setter, an observed change or invalidateAll, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ids 25 and 177 are accepted. Any other id returns false so the caller
        // knows this layout has no such variable.
        if (25 == variableId) {
            setCurrentGoods((com.telvodor.erp3.api.dto.pick.SalesPickGoodsData) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main.DispatchGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentGoods(@Nullable com.telvodor.erp3.api.dto.pick.SalesPickGoodsData CurrentGoods) {
        // Registering the goods object in slot 2 makes its later change notifications reach
        // onCurrentGoodsChanged and set bit 0x4, just as calling this setter again would.
        updateRegistration(2, CurrentGoods);
        this.mCurrentGoods = CurrentGoods;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main.DispatchGoodsViewModel ViewModel) {
        // The view model itself is not observed. Its LiveData fields are registered inside
        // executeBindings once bit 0x8 shows it has changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onStateChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main.DispatchGoodsViewModel.DispatchState>) object, fieldId);
            case 2 :
                return onCurrentGoodsChanged((com.telvodor.erp3.api.dto.pick.SalesPickGoodsData) object, fieldId);
        }
        return false;
    }
    private boolean onTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGoodsPropLive, int fieldId) {
        // Only fieldId 0, meaning the whole value changed, marks the view dirty. Other field ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main.DispatchGoodsViewModel.DispatchState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCurrentGoodsChanged(com.telvodor.erp3.api.dto.pick.SalesPickGoodsData CurrentGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.api.dto.pick.SalesPickGoodsData currentGoods = mCurrentGoods;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main.DispatchGoodsViewModel viewModel = mViewModel;
        java.lang.String pickNumText;
        java.lang.String numText;
        // Mask 0x14 is current goods or full rebind. For example, setCurrentGoods sets 0x4, so
        // only this block and the orderId and titleLayout text run.
        if ((dirtyFlags & 0x14L) != 0) {
            int pickNum;
            int num;
            if (currentGoods != null) {
                pickNum = currentGoods.getPickNum();
                num = currentGoods.getNum();
            } else {
                // With no current goods both counters show the text "0".
                num = 0;
                pickNum = 0;
            }
            pickNumText = java.lang.String.valueOf(pickNum);
            numText = java.lang.String.valueOf(num);
        } else {
            numText = null;
            pickNumText = null;
        }
        boolean highlighted = true;
        java.lang.String goodsProp;
        boolean goodsPropNull;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main.DispatchGoodsViewModel.DispatchState stateValue;
        java.lang.String hint;
        int count;
        boolean countZero;
        boolean statusMatches;
        boolean hintEmpty;
        boolean buttonTextEmpty;
        int logisticsVisibility;
        int caseVisibility;
        java.lang.String totalText;
        java.lang.String tipText;
        java.lang.String footerText;
        java.lang.String buttonText;
        int easyScanVisibility;
        int buttonVisibility;
        // besides the dirty bits, higher bits record which side of each conditional was taken
        if ((dirtyFlags & 0x1bL) != 0) {
            long goodsPropDirty = dirtyFlags & 0x19L;
            if (goodsPropDirty != 0) {
                LiveData goodsPropLive;
                if (viewModel != null) {
                    goodsPropLive = viewModel.getGoodsPropLive();
                } else {
                    goodsPropLive = null;
                }
                // Re-registering on every pass moves the observer to whatever LiveData the current
                // view model returns, or drops it when the view model is null.
                updateLiveDataRegistration(0, goodsPropLive);
                if (goodsPropLive != null) {
                    goodsProp = (java.lang.String) goodsPropLive.getValue();
                } else {
                    goodsProp = null;
                }
                goodsPropNull = goodsProp == null;
                if (goodsPropDirty != 0) {
                    // The chosen branch bit is recorded here. Further down, a null goods prop is
                    // replaced by a string resource.
                    dirtyFlags |= goodsPropNull ? 0x100000L : 0x80000L;
                }
            } else {
                goodsProp = null;
                goodsPropNull = false;
            }
            // Mask 0x1a is the state LiveData, the view model or a full rebind. The whole block of
            // state-derived views is recomputed together.
            long stateDirty = dirtyFlags & 0x1aL;
            if (stateDirty != 0) {
                LiveData viewModelState;
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                } else {
                    viewModelState = null;
                }
                updateLiveDataRegistration(1, viewModelState);
                if (viewModelState != null) {
                    stateValue = (com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main.DispatchGoodsViewModel.DispatchState) viewModelState.getValue();
                } else {
                    stateValue = null;
                }
                int total;
                java.lang.String status;
                if (stateValue != null) {
                    total = stateValue.getTotal();
                    status = stateValue.getStatus();
                    tipText = stateValue.getTipText();
                    footerText = stateValue.getFooterText();
                    hint = stateValue.getHint();
                    buttonText = stateValue.getButtonText();
                    count = stateValue.getCount();
                } else {
                    status = null;
                    total = 0;
                    tipText = null;
                    footerText = null;
                    hint = null;
                    buttonText = null;
                    count = 0;
                }
                totalText = java.lang.String.valueOf(total);
                countZero = count == 0;
                if (stateDirty != 0) {
                    if (countZero) {
                        // A count of zero turns on bit 0x40, which is the only route into the
                        // loadShowType check further down. A non-zero count turns on 0x800, which
                        // is the only route into the isActive read.
                        dirtyFlags |= 0x40L | 0x1000L | 0x1000000L;
                    } else {
                        dirtyFlags |= 0x20L | 0x800L | 0x800000L;
                    }
                }
                if (status != null) {
                    // The status is compared with a string resource from hintCaseName. A null
                    // status never matches.
                    statusMatches = status.equals(this.hintCaseName.getResources().getString(2131821404));
                } else {
                    statusMatches = false;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    dirtyFlags |= statusMatches ? 0x4000000L : 0x2000000L;
                }
                if (hint != null) {
                    // A null hint is not treated as empty, so it is passed through as null rather
                    // than replaced by the fallback resource.
                    hintEmpty = hint.isEmpty();
                } else {
                    hintEmpty = false;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    dirtyFlags |= hintEmpty ? 0x400000L : 0x200000L;
                }
                if (buttonText != null) {
                    // Null button text counts as non-empty, so the submit button stays visible and
                    // the footer cannot be hidden by a selection.
                    buttonTextEmpty = buttonText.isEmpty();
                } else {
                    buttonTextEmpty = false;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (buttonTextEmpty) {
                        dirtyFlags |= 0x40000L | 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x20000L | 0x800000000L;
                    }
                }
                // For example, a count of 0 hides easyScanCb, and a count of 2 shows it.
                easyScanVisibility = countZero ? View.GONE : View.VISIBLE;
                buttonVisibility = buttonTextEmpty ? View.GONE : View.VISIBLE;
            } else {
                statusMatches = false;
                stateValue = null;
                hintEmpty = false;
                buttonTextEmpty = false;
                totalText = null;
                tipText = null;
                footerText = null;
                hint = null;
                buttonText = null;
                count = 0;
                countZero = false;
                easyScanVisibility = 0;
                buttonVisibility = 0;
            }
            // Mask 0x18 means the view model changed or a full rebind. The print flags are plain
            // reads with no LiveData, so only these two bits refresh them.
            long viewModelDirty = dirtyFlags & 0x18L;
            if (viewModelDirty != 0) {
                boolean noPrint;
                boolean logisticsTagPrint;
                if (viewModel != null) {
                    noPrint = viewModel.isNoPrint();
                    logisticsTagPrint = viewModel.logisticsTagPrint;
                } else {
                    logisticsTagPrint = false;
                    noPrint = false;
                }
                if (viewModelDirty != 0) {
                    dirtyFlags |= noPrint ? 0x10000000L : 0x8000000L;
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    dirtyFlags |= logisticsTagPrint ? 0x400000000L : 0x200000000L;
                }
                // layoutFinished is visible only when logisticsTagPrint is true, while
                // layoutSorting is hidden only when noPrint is true.
                logisticsVisibility = logisticsTagPrint ? View.VISIBLE : View.GONE;
                caseVisibility = noPrint ? View.GONE : View.VISIBLE;
            } else {
                logisticsVisibility = 0;
                caseVisibility = 0;
            }
        } else {
            goodsProp = null;
            goodsPropNull = false;
            statusMatches = false;
            stateValue = null;
            hintEmpty = false;
            buttonTextEmpty = false;
            logisticsVisibility = 0;
            hint = null;
            count = 0;
            countZero = false;
            caseVisibility = 0;
            totalText = null;
            tipText = null;
            footerText = null;
            buttonText = null;
            easyScanVisibility = 0;
            buttonVisibility = 0;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // When the goods-prop LiveData is null or holds null, orderNum shows a fixed string
            // resource instead.
            if (goodsPropNull) {
                goodsProp = this.orderNum.getResources().getString(2131821863);
            }
        } else {
            goodsProp = null;
        }
        long stateDirty = dirtyFlags & 0x1aL;
        // Empty hint text is replaced by a string resource. Any other hint, including null, is
        // shown as is.
        java.lang.String hintText = stateDirty != 0 ? (hintEmpty ? this.hintLabel.getResources().getString(2131820866) : hint) : null;
        boolean hasSelection;
        // Bit 0x1000000000 is set only when the button text is empty. The selection list matters
        // only in that case, and a null list counts as size 0.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            java.util.List<java.lang.Integer> selectedIds;
            if (stateValue != null) {
                selectedIds = stateValue.getSelectedIds();
            } else {
                selectedIds = null;
            }
            hasSelection = (selectedIds != null ? selectedIds.size() : 0) > 0;
        } else {
            hasSelection = false;
        }
        // isActive is read only when the count is non-zero, through bit 0x800.
        boolean stateActive = (dirtyFlags & 0x800L) != 0 && stateValue != null ? stateValue.isActive() : false;
        boolean hideGroupLogistic;
        if ((dirtyFlags & 0x40L) != 0) {
            java.lang.String loadShowType;
            if (viewModel != null) {
                loadShowType = viewModel.getLoadShowType();
            } else {
                loadShowType = null;
            }
            // The recycler is hidden only when the count is zero and loadShowType is not
            // "DISPATCH_F_SHOW_PREVIEW". A null view model or a null show type also hides it.
            hideGroupLogistic = !(loadShowType != null ? loadShowType.equals("DISPATCH_F_SHOW_PREVIEW") : false);
        } else {
            hideGroupLogistic = false;
        }
        // The count label is hidden only when the status matches the resource string and the count
        // is above 0.
        boolean hideCountLabel = (dirtyFlags & 0x4000000L) != 0 && count > 0;
        int groupLogisticVisibility;
        int countLabelColor;
        Drawable countLabelBackground;
        int countLabelVisibility;
        int footerVisibility;
        if (stateDirty != 0) {
            // These overrides undo the defaults set above for the other side of each condition. A
            // non-zero count always shows the recycler, and highlighted then follows isActive.
            // Zero keeps highlighted true.
            if (!countZero) {
                hideGroupLogistic = false;
            }
            if (!countZero) {
                highlighted = stateActive;
            }
            // Without a status match the label stays visible, whatever the count.
            if (!statusMatches) {
                hideCountLabel = false;
            }
            // With non-empty button text the footer always shows, whatever the selections.
            if (!buttonTextEmpty) {
                hasSelection = false;
            }
            if (stateDirty != 0) {
                dirtyFlags |= hideGroupLogistic ? 0x40000000L : 0x20000000L;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (highlighted) {
                    dirtyFlags |= 0x400L | 0x10000L | 0x100000000L;
                } else {
                    dirtyFlags |= 0x200L | 0x8000L | 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                dirtyFlags |= hideCountLabel ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                dirtyFlags |= hasSelection ? 0x100L : 0x80L;
            }
            groupLogisticVisibility = hideGroupLogistic ? View.GONE : View.VISIBLE;
            // The highlighted flag picks both the text color and the background drawable, each
            // from a pair of resources.
            countLabelColor = getColorFromResource(this.hintCaseName, highlighted ? 2131099794 : 2131099685);
            countLabelBackground = AppCompatResources.getDrawable(this.hintCaseName.getContext(), highlighted ? 2131230816 : 2131230808);
            countLabelVisibility = hideCountLabel ? View.GONE : View.VISIBLE;
            footerVisibility = hasSelection ? View.GONE : View.VISIBLE;
        } else {
            groupLogisticVisibility = 0;
            footerVisibility = 0;
            countLabelColor = 0;
            countLabelVisibility = 0;
            countLabelBackground = null;
            highlighted = false;
        }
        // For example, count 3 with isActive false shows "3" in the plain style. Count 3 with
        // isActive true, or count 0, shows a fixed string resource in the highlighted style.
        java.lang.String countText = (dirtyFlags & 0x8000L) != 0 ? java.lang.String.valueOf(count) : null;
        long bindStateDirty = dirtyFlags & 0x1aL;
        if (bindStateDirty != 0) {
            if (highlighted) {
                countText = this.hintCaseName.getResources().getString(2131822018);
            }
        } else {
            countText = null;
        }

        // All state-driven views are written together, so they never show values from two
        // different state snapshots.
        if (bindStateDirty != 0) {
            TextViewBindingAdapter.setText(this.btnSubmit, buttonText);
            this.btnSubmit.setVisibility(buttonVisibility);
            this.easyScanCb.setVisibility(easyScanVisibility);
            TextViewBindingAdapter.setText(this.headerTitle, totalText);
            this.footerLayout.setVisibility(footerVisibility);
            TextViewBindingAdapter.setText(this.footerTitle, footerText);
            this.rvDispatch.setVisibility(groupLogisticVisibility);
            ViewBindingAdapter.setBackground(this.hintCaseName, countLabelBackground);
            TextViewBindingAdapter.setText(this.hintCaseName, countText);
            this.hintCaseName.setTextColor(countLabelColor);
            this.hintCaseName.setVisibility(countLabelVisibility);
            TextViewBindingAdapter.setText(this.tip, tipText);
            TextViewBindingAdapter.setText(this.hintLabel, hintText);
        }
        // Click listeners depend on no data, so they are attached only on a full rebind and not on
        // each data change.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.bindViewClick(this.btnSubmit, mCallback1, null);
            BindingAdapters.bindViewClick(this.easyScanLayout, mCallback2, null);
            BindingAdapters.bindViewClick(this.layoutFinished, mCallback3, null);
        }
        // Both visibilities come from the print flags read in the view-model block above.
        if ((dirtyFlags & 0x18L) != 0) {
            this.layoutSorting.setVisibility(caseVisibility);
            this.layoutFinished.setVisibility(logisticsVisibility);
        }
        // The counters shown in orderId and titleLayout come only from the current goods object.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.orderId, pickNumText);
            TextViewBindingAdapter.setText(this.titleLayout, numText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.orderNum, goodsProp);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main.DispatchGoodsViewModel viewModel = mViewModel;

        // The view model is read once at entry. A click that arrives while it is null does
        // nothing. Sources 1 and 2 both call loadPrinters, and source 3 calls printLogistics.
        switch(sourceId) {
            case 2:
            {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.loadPrinters();
                }
                break;
            }
            case 1:
            {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.loadPrinters();
                }
                break;
            }
            case 3:
            {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.printLogistics();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
