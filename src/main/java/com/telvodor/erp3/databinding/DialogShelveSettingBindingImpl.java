/*
 * Binds a shelve-setting dialog layout to a ShelveSettingDialogViewModel. It observes the view
 * model's state LiveData and the state object inside it, and records pending work as bits in
 * mDirtyFlags. executeBindings turns the state's booleans into row visibility and into a selected
 * or unselected background and text color for each pair of option views. Clicks go the other way:
 * each clickable view gets a ViewClickRelay carrying a source id, and onViewClick maps that id to
 * a setter on the current state value or to the view model's cancel and ensure handlers. Setting
 * the view model, a state change or invalidateAll marks bits and requests a rebind, and
 * executeBindings clears the bits before it applies them.
 */
package com.telvodor.erp3.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.ui.widget.shelve_setting_dialog.message_dialog.ShelveSettingDialogState;
import com.telvodor.erp3.ui.widget.shelve_setting_dialog.message_dialog.ShelveSettingDialogViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Concrete binding whose views all come from one mapBindings pass; it is also the click handler
 * that every ViewClickRelay it creates calls back into.
 */
public class DialogShelveSettingBindingImpl extends DialogShelveSettingBinding implements ViewClickRelay.ViewClickHandler {

    /**
     * With no included layouts and no id-only views, mapBindings collects only the tagged views of
     * this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * View at bindings[11], shown only while the state's showAutoCheck is true; mboundView11
     * (bindings[12]) follows the same flag.
     */
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final LinearLayout mboundView11;
    /**
     * bindings[3], together with mboundView4 (bindings[4]), is visible only when scanPositionFirst
     * and showAutoAdd are both true.
     */
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * bindings[7], together with mboundView8 (bindings[8]), follows showPositionSelect.
     */
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    // listeners
    @Nullable
    private final OnViewClickListener mCallback8;
    /**
     * The number in each relay field's name is the source id it reports to onViewClick; for
     * example, mCallback1 reports 1, which sets scanPositionFirst to true.
     */
    @Nullable
    private final OnViewClickListener mCallback1;
    @Nullable
    private final OnViewClickListener mCallback9;
    @Nullable
    private final OnViewClickListener mCallback6;
    @Nullable
    private final OnViewClickListener mCallback7;
    @Nullable
    private final OnViewClickListener mCallback4;
    @Nullable
    private final OnViewClickListener mCallback5;
    @Nullable
    private final OnViewClickListener mCallback2;
    @Nullable
    private final OnViewClickListener mCallback10;
    @Nullable
    private final OnViewClickListener mCallback3;

    /**
     * mapBindings gathers the 17 tagged views of the root into an array that the private
     * constructor reads by slot, so each slot index must match the tag the layout gives that view.
     */
    public DialogShelveSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogShelveSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2: slot 0 is the state LiveData and slot 1 is the state value,
        // matching the registrations in executeBindings and the dispatch in onFieldChange.
        super(bindingComponent, root, 2
            , (AutoLogButton) bindings[15]
            , (AutoLogButton) bindings[16]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, which leaves the
        // tag free for other code.
        this.cancelButton.setTag(null);
        this.ensureButton.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[11];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[12];
        this.mboundView11.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvAutoAddEnable.setTag(null);
        this.tvAutoCheckEnable.setTag(null);
        this.tvAutoCheckNotEnable.setTag(null);
        this.tvPositionNotChoose.setTag(null);
        this.tvPositionNotEnable.setTag(null);
        this.tvScanFirst.setTag(null);
        this.tvScanSecond.setTag(null);
        this.tvSelectNew.setTag(null);
        // Stores this binding on the root so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback8 = new ViewClickRelay(this, 8);
        mCallback1 = new ViewClickRelay(this, 1);
        mCallback9 = new ViewClickRelay(this, 9);
        mCallback6 = new ViewClickRelay(this, 6);
        mCallback7 = new ViewClickRelay(this, 7);
        mCallback4 = new ViewClickRelay(this, 4);
        mCallback5 = new ViewClickRelay(this, 5);
        mCallback2 = new ViewClickRelay(this, 2);
        mCallback10 = new ViewClickRelay(this, 10);
        mCallback3 = new ViewClickRelay(this, 3);
        // Schedules the first full bind; until it runs, the views show the layout's own defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setViewModel, field change or invalidateAll until executeBindings
            // takes its snapshot and clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the view model variable is accepted; any other id returns false, so the caller
        // knows this layout has no such variable.
        boolean variableSet = true;
        // 177: id of the viewModel variable
        if (177 == variableId) {
            setViewModel((ShelveSettingDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ShelveSettingDialogViewModel ViewModel) {
        // Bit 0x4 is in every state mask, so the next pass calls getState() again and moves both
        // observations onto the new view model's objects. Click listeners are not re-bound,
        // because each click reads mViewModel at the moment it happens.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Lets anything observing this binding see that the view model variable changed.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observed object by its registration slot. A true result tells
        // the base binding to schedule a rebind; false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelStateValue((ShelveSettingDialogState) object, fieldId);
            default :
                return false;
        }
    }
    private boolean onChangeViewModelState(MutableLiveData<ShelveSettingDialogState> ViewModelState, int fieldId) {
        // A change reported on the LiveData slot. Id 0 sets 0x1, which every group tests. Ids 86
        // and 5 set the same narrow bits as the state value does.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 86: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 5: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelStateValue(ShelveSettingDialogState ViewModelStateValue, int fieldId) {
        // A change reported by the state object. Id 0, the id data binding uses when every
        // property may have changed, sets 0x2 and refreshes all groups. Id 86 sets 0x8, which only
        // the position group tests, and id 5 sets 0x10, which only the auto-check group tests. Any
        // other id returns false, so no rebind follows.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 86: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 5: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 LiveData changed, 0x2 whole state changed, 0x4 view model replaced, 0x8
        // property 86, 0x10 property 5, 0x20 full invalidation. Masks per group: 0x37 for the
        // auto-check pair, 0x27 for the auto-add pair, scan-order pair and row visibility, 0x2f
        // for the position pair, and 0x20 alone for the click listeners.
        long dirtyFlags;
        synchronized(this) {
            // Takes a snapshot and clears the bits under the lock, so a change that arrives while
            // the views are being updated sets fresh bits and gets its own pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ShelveSettingDialogViewModel viewModel = mViewModel;
        boolean showPositionSelect;
        boolean showAutoAdd;
        Drawable positionNotEnableDrawable;
        boolean showAutoCheck;
        int positionNotEnableColor;
        int scanSecondColor;
        int autoCheckEnableColor;
        int scanFirstColor;
        int positionNotChooseColor;
        Drawable scanFirstDrawable;
        Drawable autoAddEnableDrawable;
        Drawable scanSecondDrawable;
        int selectNewColor;
        Drawable autoCheckEnableDrawable;
        int autoAddEnableColor;
        Drawable selectNewDrawable;
        boolean scanPositionFirst;
        Drawable positionNotChooseDrawable;
        int autoCheckNotEnableColor;
        Drawable autoCheckNotEnableDrawable;
        // Every bit this class sets lies inside 0x3f, so the else branch runs only when no bit is
        // set, and then no view is touched below.
        if ((0x3fL & dirtyFlags) != 0L) {
            LiveData state;
            // A null view model gives a null LiveData and a null value, so every flag reads false.
            // Each "enable" option then shows the unselected style and its opposite option the
            // selected one.
            if (viewModel != null) {
                state = viewModel.getState();
            } else {
                state = null;
            }
            // Registering again on each pass follows a replaced view model or LiveData; a null
            // argument drops the old observer.
            updateLiveDataRegistration(0, state);
            ShelveSettingDialogState value;
            if (state != null) {
                value = (ShelveSettingDialogState) state.getValue();
            } else {
                value = null;
            }
            // The state object is observed as well, so setter calls from onViewClick that notify a
            // property change reach onChangeViewModelStateValue without a new LiveData value.
            updateRegistration(1, value);
            long autoCheckFlags = dirtyFlags & 0x37L;
            int checkedColorRes = 2131099738;
            // Auto-check pair: the flag gives each of the two views either the first drawable and
            // color (2131230808, 2131099738) or the second pair, and the two views always get
            // opposite pairs. Example: autoCheck true gives tvAutoCheckEnable the first pair and
            // tvAutoCheckNotEnable the second.
            if (autoCheckFlags != 0L) {
                boolean autoCheck;
                if (value != null) {
                    autoCheck = value.isAutoCheck();
                } else {
                    autoCheck = false;
                }
                if (autoCheckFlags != 0L) {
                    if (autoCheck) {
                        dirtyFlags = dirtyFlags | 0x200L | 524288L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100L | 262144L;
                    }
                }
                Context autoCheckEnableContext = this.tvAutoCheckEnable.getContext();
                autoCheckEnableDrawable = autoCheck ? AppCompatResources.getDrawable(autoCheckEnableContext, 2131230808)
                        : AppCompatResources.getDrawable(autoCheckEnableContext, 2131230855);
                TextView autoCheckEnableView = this.tvAutoCheckEnable;
                if (autoCheck) {
                    autoCheckEnableColor = getColorFromResource(autoCheckEnableView, 2131099738);
                } else {
                    autoCheckEnableColor = getColorFromResource(autoCheckEnableView, 2131099791);
                }
                boolean autoCheckOff = !autoCheck;
                if ((dirtyFlags & 0x37L) != 0L) {
                    if (autoCheckOff) {
                        dirtyFlags = dirtyFlags | 0x800L | 34359738368L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400L | 17179869184L;
                    }
                }
                TextView autoCheckNotEnableView = this.tvAutoCheckNotEnable;
                if (autoCheckOff) {
                    autoCheckNotEnableColor = getColorFromResource(autoCheckNotEnableView, 2131099738);
                } else {
                    autoCheckNotEnableColor = getColorFromResource(autoCheckNotEnableView, 2131099791);
                }
                autoCheckNotEnableDrawable = autoCheckOff ? AppCompatResources.getDrawable(this.tvAutoCheckNotEnable.getContext(), 2131230808)
                        : AppCompatResources.getDrawable(this.tvAutoCheckNotEnable.getContext(), 2131230855);
            } else {
                autoCheckNotEnableDrawable = null;
                autoCheckNotEnableColor = 0;
                autoCheckEnableDrawable = null;
                autoCheckEnableColor = 0;
            }
            // Auto-add, scan order and visibility are recomputed only for LiveData, whole-state,
            // view-model or full changes, never for property 86 or 5 alone.
            long stateFlags = dirtyFlags & 0x27L;
            if (stateFlags != 0L) {
                boolean autoAdd;
                if (value != null) {
                    showAutoCheck = value.isShowAutoCheck();
                    autoAdd = value.isAutoAdd();
                    scanPositionFirst = value.isScanPositionFirst();
                    showAutoAdd = value.isShowAutoAdd();
                    showPositionSelect = value.isShowPositionSelect();
                } else {
                    showAutoCheck = false;
                    autoAdd = false;
                    scanPositionFirst = false;
                    showAutoAdd = false;
                    showPositionSelect = false;
                }
                if (stateFlags != 0L) {
                    if (autoAdd) {
                        dirtyFlags = dirtyFlags | 0x8000L | 131072L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4000L | 65536L;
                    }
                }
                if ((dirtyFlags & 0x27L) != 0L) {
                    if (scanPositionFirst) {
                        dirtyFlags = dirtyFlags | 0x2000L | 8589934592L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000L | 4294967296L;
                    }
                }
                if ((dirtyFlags & 0x27L) != 0L) {
                    dirtyFlags |= showAutoAdd ? 2097152L : 1048576L;
                }
                TextView autoAddEnableView = this.tvAutoAddEnable;
                // Same two pairs as above: tvAutoAddEnable gets the first pair when autoAdd is
                // true, and tvSelectNew gets it when autoAdd is false.
                autoAddEnableColor = autoAdd ? getColorFromResource(autoAddEnableView, 2131099738)
                        : getColorFromResource(autoAddEnableView, 2131099791);
                Context autoAddEnableContext = this.tvAutoAddEnable.getContext();
                autoAddEnableDrawable = autoAdd ? AppCompatResources.getDrawable(autoAddEnableContext, 2131230808)
                        : AppCompatResources.getDrawable(autoAddEnableContext, 2131230855);
                boolean autoAddOff = !autoAdd;
                Context scanSecondContext = this.tvScanSecond.getContext();
                scanSecondDrawable = scanPositionFirst ? AppCompatResources.getDrawable(scanSecondContext, 2131230808)
                        : AppCompatResources.getDrawable(scanSecondContext, 2131230855);
                // The test is inverted but gives the same choice as the drawable above:
                // scanPositionFirst true picks the first color.
                scanSecondColor = getColorFromResource(this.tvScanSecond, !scanPositionFirst ? 2131099791 : checkedColorRes);
                boolean scanPositionNotFirst = !scanPositionFirst;
                if ((dirtyFlags & 0x27L) != 0L) {
                    if (autoAddOff) {
                        dirtyFlags = dirtyFlags | 0x80L | 33554432L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40L | 16777216L;
                    }
                }
                if ((dirtyFlags & 0x27L) != 0L) {
                    if (scanPositionNotFirst) {
                        dirtyFlags = dirtyFlags | 0x800000L | 536870912L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400000L | 268435456L;
                    }
                }
                Context selectNewContext = this.tvSelectNew.getContext();
                selectNewDrawable = autoAddOff ? AppCompatResources.getDrawable(selectNewContext, 2131230808)
                        : AppCompatResources.getDrawable(selectNewContext, 2131230855);
                selectNewColor = autoAddOff ? getColorFromResource(this.tvSelectNew, 2131099738)
                        : getColorFromResource(this.tvSelectNew, 2131099791);
                // tvScanFirst gets the first pair when scanPositionFirst is false, so exactly one
                // of the two scan-order views looks selected.
                scanFirstColor = scanPositionNotFirst ? getColorFromResource(this.tvScanFirst, 2131099738)
                        : getColorFromResource(this.tvScanFirst, 2131099791);
                scanFirstDrawable = AppCompatResources.getDrawable(this.tvScanFirst.getContext(), scanPositionNotFirst ? 2131230808 : 2131230855);
            } else {
                // Defaults for a pass where this group is not dirty; they are never applied,
                // because the apply step tests the same mask.
                selectNewDrawable = null;
                selectNewColor = 0;
                autoAddEnableColor = 0;
                autoAddEnableDrawable = null;
                scanFirstDrawable = null;
                scanSecondColor = 0;
                showAutoCheck = false;
                scanSecondDrawable = null;
                scanFirstColor = 0;
                scanPositionFirst = false;
                showAutoAdd = false;
                showPositionSelect = false;
            }
            // Position pair, which also reacts to property 86: tvPositionNotEnable gets the first
            // pair when positionChooseAble is true, and tvPositionNotChoose gets it when it is
            // false.
            long positionFlags = dirtyFlags & 0x2fL;
            if (positionFlags != 0L) {
                boolean positionChooseAble;
                if (value != null) {
                    positionChooseAble = value.isPositionChooseAble();
                } else {
                    positionChooseAble = false;
                }
                if (positionFlags != 0L) {
                    if (positionChooseAble) {
                        dirtyFlags = dirtyFlags | 0x8000000L | 549755813888L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4000000L | 274877906944L;
                    }
                }
                boolean positionNotChooseAble = !positionChooseAble;
                Context positionNotEnableContext;
                int positionNotEnableDrawableRes;
                if (positionChooseAble) {
                    positionNotEnableContext = this.tvPositionNotEnable.getContext();
                    positionNotEnableDrawableRes = 2131230808;
                } else {
                    positionNotEnableContext = this.tvPositionNotEnable.getContext();
                    positionNotEnableDrawableRes = 2131230855;
                }
                positionNotEnableDrawable = AppCompatResources.getDrawable(positionNotEnableContext, positionNotEnableDrawableRes);
                TextView positionNotEnableView;
                int positionNotEnableColorRes;
                if (positionChooseAble) {
                    positionNotEnableView = this.tvPositionNotEnable;
                    positionNotEnableColorRes = 2131099738;
                } else {
                    positionNotEnableView = this.tvPositionNotEnable;
                    positionNotEnableColorRes = 2131099791;
                }
                positionNotEnableColor = getColorFromResource(positionNotEnableView, positionNotEnableColorRes);
                if ((dirtyFlags & 0x2fL) != 0L) {
                    if (positionNotChooseAble) {
                        dirtyFlags = dirtyFlags | 0x80000000L | 137438953472L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40000000L | 68719476736L;
                    }
                }
                if (positionNotChooseAble) {
                    positionNotChooseDrawable = AppCompatResources.getDrawable(this.tvPositionNotChoose.getContext(), 2131230808);
                } else {
                    positionNotChooseDrawable = AppCompatResources.getDrawable(this.tvPositionNotChoose.getContext(), 2131230855);
                }
                if (positionNotChooseAble) {
                    positionNotChooseColor = getColorFromResource(this.tvPositionNotChoose, 2131099738);
                } else {
                    positionNotChooseColor = getColorFromResource(this.tvPositionNotChoose, 2131099791);
                }
            } else {
                positionNotChooseDrawable = null;
                positionNotEnableColor = 0;
                positionNotEnableDrawable = null;
                positionNotChooseColor = 0;
            }
        } else {
            // No bit is set: only defaults are filled in here, and nothing below is applied.
            positionNotChooseDrawable = null;
            scanFirstColor = 0;
            autoCheckEnableColor = 0;
            selectNewDrawable = null;
            scanSecondDrawable = null;
            selectNewColor = 0;
            autoAddEnableColor = 0;
            autoAddEnableDrawable = null;
            scanFirstDrawable = null;
            autoCheckNotEnableDrawable = null;
            autoCheckNotEnableColor = 0;
            scanSecondColor = 0;
            autoCheckEnableDrawable = null;
            positionNotEnableColor = 0;
            showAutoCheck = false;
            positionNotEnableDrawable = null;
            positionNotChooseColor = 0;
            scanPositionFirst = false;
            showAutoAdd = false;
            showPositionSelect = false;
        }
        long stateFlags = dirtyFlags & 0x27L;
        // the scan order rows are only shown when auto add is shown
        if (stateFlags == 0L || !showAutoAdd) {
            scanPositionFirst = false;
        }
        // Listeners are attached only on a full invalidation and need no refresh on state changes,
        // because each relay looks up mViewModel when clicked.
        if ((dirtyFlags & 0x20L) != 0L) {
            BindingAdapters.bindViewClick(this.cancelButton, mCallback9, null);
            BindingAdapters.bindViewClick(this.ensureButton, mCallback10, null);
            BindingAdapters.bindViewClick(this.tvAutoAddEnable, mCallback3, null);
            BindingAdapters.bindViewClick(this.tvAutoCheckEnable, mCallback7, null);
            BindingAdapters.bindViewClick(this.tvAutoCheckNotEnable, mCallback8, null);
            BindingAdapters.bindViewClick(this.tvPositionNotChoose, mCallback6, null);
            BindingAdapters.bindViewClick(this.tvPositionNotEnable, mCallback5, null);
            BindingAdapters.bindViewClick(this.tvScanFirst, mCallback2, null);
            BindingAdapters.bindViewClick(this.tvScanSecond, mCallback1, null);
            BindingAdapters.bindViewClick(this.tvSelectNew, mCallback4, null);
        }
        // Visibility and the auto-add and scan-order styles share mask 0x27, so property 86 or 5
        // alone never refreshes them.
        if (stateFlags != 0L) {
            BindingAdapters.bindVisibility(this.mboundView10, showAutoCheck);
            BindingAdapters.bindVisibility(this.mboundView11, showAutoCheck);
            BindingAdapters.bindVisibility(this.mboundView3, scanPositionFirst);
            BindingAdapters.bindVisibility(this.mboundView4, scanPositionFirst);
            BindingAdapters.bindVisibility(this.mboundView7, showPositionSelect);
            BindingAdapters.bindVisibility(this.mboundView8, showPositionSelect);
            ViewBindingAdapter.setBackground(this.tvAutoAddEnable, autoAddEnableDrawable);
            this.tvAutoAddEnable.setTextColor(autoAddEnableColor);
            ViewBindingAdapter.setBackground(this.tvScanFirst, scanFirstDrawable);
            this.tvScanFirst.setTextColor(scanFirstColor);
            ViewBindingAdapter.setBackground(this.tvScanSecond, scanSecondDrawable);
            this.tvScanSecond.setTextColor(scanSecondColor);
            ViewBindingAdapter.setBackground(this.tvSelectNew, selectNewDrawable);
            this.tvSelectNew.setTextColor(selectNewColor);
        }
        // The auto-check pair is applied for whole changes and for property 5.
        if ((0x37L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(this.tvAutoCheckEnable, autoCheckEnableDrawable);
            this.tvAutoCheckEnable.setTextColor(autoCheckEnableColor);
            ViewBindingAdapter.setBackground(this.tvAutoCheckNotEnable, autoCheckNotEnableDrawable);
            this.tvAutoCheckNotEnable.setTextColor(autoCheckNotEnableColor);
        }
        // The position pair is applied for whole changes and for property 86.
        if ((0x2fL & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(this.tvPositionNotChoose, positionNotChooseDrawable);
            this.tvPositionNotChoose.setTextColor(positionNotChooseColor);
            ViewBindingAdapter.setBackground(this.tvPositionNotEnable, positionNotEnableDrawable);
            this.tvPositionNotEnable.setTextColor(positionNotEnableColor);
        }
    }

    // callback impls
    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        // Ids 1 to 8 read the current state value and call one setter on it; if the view model,
        // LiveData or value is null, they do nothing. The views then update through the state
        // observations, not from here.
        switch (sourceId) {
            // From tvScanSecond; id 2 from tvScanFirst sets the opposite value.
            case 1: {
                ShelveSettingDialogViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    LiveData viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        ShelveSettingDialogState viewModelStateValue = (ShelveSettingDialogState) viewModelState.getValue();
                        if (viewModelStateValue != null) {
                            viewModelStateValue.setScanPositionFirst(true);
                        }
                    }
                }
                break;
            }
            case 2: {
                ShelveSettingDialogViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    LiveData viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        ShelveSettingDialogState viewModelStateValue = (ShelveSettingDialogState) viewModelState.getValue();
                        if (viewModelStateValue != null) {
                            viewModelStateValue.setScanPositionFirst(false);
                        }
                    }
                }
                break;
            }
            // From tvAutoAddEnable; id 4 from tvSelectNew clears autoAdd. Ids 5 and 6 do the same
            // for positionChooseAble, and ids 7 and 8 for autoCheck.
            case 3: {
                ShelveSettingDialogViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    LiveData viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        ShelveSettingDialogState viewModelStateValue = (ShelveSettingDialogState) viewModelState.getValue();
                        if (viewModelStateValue != null) {
                            viewModelStateValue.setAutoAdd(true);
                        }
                    }
                }
                break;
            }
            case 4: {
                ShelveSettingDialogViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    LiveData viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        ShelveSettingDialogState viewModelStateValue = (ShelveSettingDialogState) viewModelState.getValue();
                        if (viewModelStateValue != null) {
                            viewModelStateValue.setAutoAdd(false);
                        }
                    }
                }
                break;
            }
            case 5: {
                ShelveSettingDialogViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    LiveData viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        ShelveSettingDialogState viewModelStateValue = (ShelveSettingDialogState) viewModelState.getValue();
                        if (viewModelStateValue != null) {
                            viewModelStateValue.setPositionChooseAble(true);
                        }
                    }
                }
                break;
            }
            case 6: {
                ShelveSettingDialogViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    LiveData viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        ShelveSettingDialogState viewModelStateValue = (ShelveSettingDialogState) viewModelState.getValue();
                        if (viewModelStateValue != null) {
                            viewModelStateValue.setPositionChooseAble(false);
                        }
                    }
                }
                break;
            }
            case 7: {
                ShelveSettingDialogViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    LiveData viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        ShelveSettingDialogState viewModelStateValue = (ShelveSettingDialogState) viewModelState.getValue();
                        if (viewModelStateValue != null) {
                            viewModelStateValue.setAutoCheck(true);
                        }
                    }
                }
                break;
            }
            case 8: {
                ShelveSettingDialogViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    LiveData viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        ShelveSettingDialogState viewModelStateValue = (ShelveSettingDialogState) viewModelState.getValue();
                        if (viewModelStateValue != null) {
                            viewModelStateValue.setAutoCheck(false);
                        }
                    }
                }
                break;
            }
            // Cancel and ensure need only the view model, not the state, so a null state value
            // does not block them.
            case 9: {
                ShelveSettingDialogViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickCancel();
                }
                break;
            }
            case 10: {
                ShelveSettingDialogViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickEnsure();
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
