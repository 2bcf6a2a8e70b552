/*
 * Binds a dispatch-settings dialog layout to a DispatchSettings object and a
 * DispatchGoodsSettingViewModel. Setting either variable marks a bit in mDirtyFlags and requests a
 * rebind, and executeBindings then reads mode, show type, scan type, row and column from the
 * settings to restyle the option texts and decide which layouts are visible. Edits to the column
 * and row fields flow back into the settings through two inverse listeners. Taps on the option
 * texts and the confirm button go through ViewClickRelay instances into onViewClick, which passes
 * a fixed value to the view model. Text watchers and click handlers are attached only on a full
 * invalidation, which the constructor triggers.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_setting.DispatchGoodsSettingViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Implements ViewClickHandler so that each ViewClickRelay built in the constructor calls back into
 * onViewClick with its own source id.
 */
public class ActivityDispatchSettingDialogDbBindingImpl extends ActivityDispatchSettingDialogDbBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Values are slots in the bindings array that mapBindings fills for views found by id.
        // They run 17–25, so the array size passed in the constructor (26) must stay one past the
        // highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_status_0, 17);
        sViewsWithIds.put(R.id.tv_title_2, 18);
        sViewsWithIds.put(R.id.iv_spinner, 19);
        sViewsWithIds.put(R.id.sl_spinner, 20);
        sViewsWithIds.put(R.id.spinner, 21);
        sViewsWithIds.put(R.id.layout_status_1, 22);
        sViewsWithIds.put(R.id.btn_scan_0, 23);
        sViewsWithIds.put(R.id.btn_scan_1, 24);
        sViewsWithIds.put(R.id.btn_confirm, 25);
    }

    /**
     * Views kept only by this class, taken from fixed slots of the bindings array, with the root
     * in slot 0; the others sit in slots 5, 9, 10, 11, 13 and 15.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final LinearLayout firstOptionLayout;
    @NonNull
    private final TextView secondStatusText;
    @NonNull
    private final LinearLayout secondOptionLayout;
    @NonNull
    private final LinearLayout thirdOptionLayout;
    @NonNull
    private final LinearLayout fourthOptionLayout;
    /**
     * Click relays, one for each source id from 1 to 9; the number in a field name does not match
     * its source id, so the pairing is set in the constructor.
     */
    @Nullable
    private final OnViewClickListener clickListener1;
    @Nullable
    private final OnViewClickListener clickListener2;
    @Nullable
    private final OnViewClickListener clickListener3;
    @Nullable
    private final OnViewClickListener clickListener4;
    @Nullable
    private final OnViewClickListener clickListener5;
    @Nullable
    private final OnViewClickListener clickListener6;
    @Nullable
    private final OnViewClickListener clickListener7;
    @Nullable
    private final OnViewClickListener clickListener8;
    @Nullable
    private final OnViewClickListener clickListener9;
    /**
     * Inverse binding for the column field: on each text change it copies the field's current text
     * into settings through setColumn, and when no settings object is set the edit is not stored
     * anywhere.
     */
    private InverseBindingListener firstFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue1 = TextViewBindingAdapter.getTextString(etColumn);
            DispatchGoodsSettingViewModel.DispatchSettings settings1 = settings;
            boolean settingsJavaLangObjectNull1 = (settings1) != (null);
            if (settingsJavaLangObjectNull1) {
                settings1.setColumn(textValue1);
            }
        }
    };
    /**
     * Same as the column listener, but reads the row field and writes the text through setRow; it
     * is also skipped when settings is null.
     */
    private InverseBindingListener secondFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue1 = TextViewBindingAdapter.getTextString(etRow);
            DispatchGoodsSettingViewModel.DispatchSettings settings1 = settings;
            boolean settingsJavaLangObjectNull1 = (settings1) != (null);
            if (settingsJavaLangObjectNull1) {
                settings1.setRow(textValue1);
            }
        }
    };
    /**
     * Pending-work bits: 1 means settings changed, 2 means viewModel changed and 4 means full
     * invalidation. The field starts at -1, with every bit set, until the constructor's
     * invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    public ActivityDispatchSettingDialogDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: 0 is the root, 1–16 are the other captured views, and 17–25 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludedLayouts, sViewsWithIds));
    }

    /**
     * Casts each slot to its view type and hands the views to the base class, so each slot number
     * must hold a view of the cast type or construction throws ClassCastException.
     */
    private ActivityDispatchSettingDialogDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.Button) bindings[23], (android.widget.Button) bindings[24], (com.telvodor.erp3.ui.widget.ClearEditView) bindings[12], (com.telvodor.erp3.ui.widget.ClearEditView) bindings[14], (android.widget.ImageView) bindings[19], (android.widget.ImageView) bindings[16], (android.widget.LinearLayout) bindings[22], (android.widget.RelativeLayout) bindings[17], (androidx.core.widget.NestedScrollView) bindings[20], (android.widget.Spinner) bindings[21], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.Button) bindings[25]);
        // Clears the tag each bound view carried in the layout, which mapBindings used to find it.
        this.etColumn.setTag(null);
        this.etRow.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[10];
        this.statusText.setTag(null);
        this.firstOptionLayout = (android.widget.LinearLayout) bindings[11];
        this.firstOptionLayout.setTag(null);
        this.secondStatusText = (android.widget.TextView) bindings[13];
        this.secondStatusText.setTag(null);
        this.secondOptionLayout = (android.widget.LinearLayout) bindings[15];
        this.secondOptionLayout.setTag(null);
        this.thirdOptionLayout = (android.widget.LinearLayout) bindings[5];
        this.thirdOptionLayout.setTag(null);
        this.fourthOptionLayout = (android.widget.LinearLayout) bindings[9];
        this.fourthOptionLayout.setTag(null);
        this.stateText0.setTag(null);
        this.stateText1Text.setTag(null);
        this.scanType1Text.setTag(null);
        this.scanType2Text.setTag(null);
        this.scanType0Text.setTag(null);
        this.showTypeText0.setTag(null);
        this.showTypeText1.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        clickListener1 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 5);
        // Source ids: 1 and 2 select mode 0 and 1, 3 to 5 select scan type 0 to 2, 6 to 8 select
        // show type 0 to 2, and 9 confirms (see onViewClick).
        clickListener2 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        clickListener3 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 6);
        clickListener4 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 3);
        clickListener5 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 4);
        clickListener6 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 9);
        clickListener7 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 2);
        clickListener8 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 7);
        clickListener9 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 8);
        // Comes last so the relays above already exist when the requested rebind attaches them; it
        // sets bit 4 alone, which passes both the 0x5 and the 0x4 checks in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by the single
            // full-invalidation bit.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 before the constructor
            // finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 154 and 177 are the only variable ids this layout takes; any other id returns false so
        // the caller knows nothing was bound, and a value of the wrong type throws from the cast.
        if (154 == variableId) {
            setSettings((DispatchGoodsSettingViewModel.DispatchSettings) variable);
        } else if (177 == variableId) {
            setViewModel((DispatchGoodsSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed to the base class is
        // 0), so there is no field change to react to.
        return false;
    }

    @Override
    public void setSettings(@Nullable DispatchGoodsSettingViewModel.DispatchSettings Settings) {
        // The field is written before the flag, so the rebind that follows sees the new settings;
        // bit 1 passes the 0x5 check that restyles the views.
        this.settings = Settings;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DispatchGoodsSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 2 is never tested in executeBindings, so a new view model restyles nothing; the
            // view model is read only when a click arrives.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter that runs while binding is in
        // progress marks new work for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one settings object even if setSettings
        // runs in between.
        DispatchGoodsSettingViewModel.DispatchSettings state = settings;
        String stateColumn = null;
        String stateRow = null;
        int statusTextColor = 0;
        Drawable statusTextBackground = null;
        int showTypeVisibility = 0;
        int firstOptionVisibility = 0;
        int rowVisibility = 0;
        int secondOptionVisibility = 0;
        int optionLayoutVisibility = 0;
        Drawable stateText0Background = null;
        int stateText0Color = 0;
        Drawable stateText1Background = null;
        int stateText1Color = 0;
        Drawable scanType1Background = null;
        int scanType1Color = 0;
        Drawable scanType2Background = null;
        int scanType2Color = 0;
        Drawable scanType0Background = null;
        int scanType0Color = 0;
        Drawable showTypeText0Background = null;
        int showTypeText0Color = 0;
        Drawable showTypeText1Background = null;
        int showTypeText1Color = 0;

        if ((dirtyFlags & 0x5L) != 0) {

            int showTypeValue = 0;
            int modeValue = 0;
            int scanTypeValue = 0;
            // With no settings, all three values stay 0 and row and column stay null, so mode 0,
            // show type 0 and scan type 0 are drawn as selected and both fields are emptied.
            if (state != null) {
                showTypeValue = state.getShowType();
                modeValue = state.getMode();
                scanTypeValue = state.getScanType();
                stateRow = state.getRow();
                stateColumn = state.getColumn();
            }

            boolean showTypeIs1 = showTypeValue == 1;
            boolean showTypeIs0 = showTypeValue == 0;
            boolean showTypeIs2 = showTypeValue == 2;
            boolean modeIs1 = modeValue == 1;
            boolean modeIs0 = modeValue == 0;
            boolean scanTypeIs1 = scanTypeValue == 1;
            boolean scanTypeIs2 = scanTypeValue == 2;
            boolean scanTypeIs0 = scanTypeValue == 0;

            if ((dirtyFlags & 0x5L) != 0) {
                if (showTypeIs1) {
                    dirtyFlags |= 0x100000L | 17592186044416L;
                } else {
                    dirtyFlags |= 0x80000L | 8796093022208L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (showTypeIs0) {
                    dirtyFlags |= 0x40L | 0x400L | 268435456L;
                } else {
                    dirtyFlags |= 0x20L | 0x200L | 134217728L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (showTypeIs2) {
                    dirtyFlags |= 0x400000L | 4398046511104L;
                } else {
                    dirtyFlags |= 0x200000L | 2199023255552L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modeIs1) {
                    dirtyFlags |= 0x1000000L | 274877906944L;
                } else {
                    dirtyFlags |= 0x800000L | 137438953472L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modeIs0) {
                    dirtyFlags |= 0x100L | 0x1000L | 0x10000L | 0x40000L | 0x400000000L | 68719476736L;
                } else {
                    dirtyFlags |= 0x80L | 0x800L | 0x8000L | 0x20000L | 0x200000000L | 34359738368L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (scanTypeIs1) {
                    dirtyFlags |= 0x4000000L | 4294967296L;
                } else {
                    dirtyFlags |= 0x2000000L | 2147483648L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (scanTypeIs2) {
                    dirtyFlags |= 0x10L | 16384L;
                } else {
                    dirtyFlags |= 8L | 8192L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (scanTypeIs0) {
                    dirtyFlags |= 0x40000000L | 1099511627776L;
                } else {
                    dirtyFlags |= 0x20000000L | 549755813888L;
                }
            }

            // Each option text takes the first colour and drawable id when its value matches and
            // the second otherwise, so at most one option per group is highlighted; a value
            // outside the group's range highlights none.
            showTypeText1Color = getColorFromResource(showTypeText1, showTypeIs1 ? 2131099685 : 2131099794);
            showTypeText1Background = AppCompatResources.getDrawable(showTypeText1.getContext(), showTypeIs1 ? 2131230808 : 2131230817);
            showTypeText0Color = getColorFromResource(showTypeText0, showTypeIs0 ? 2131099685 : 2131099794);
            // The first option layout follows show type alone (shown only for 0), even when mode 0
            // hides the show-type texts.
            firstOptionVisibility = showTypeIs0 ? View.VISIBLE : View.GONE;
            showTypeText0Background = AppCompatResources.getDrawable(showTypeText0.getContext(), showTypeIs0 ? 2131230808 : 2131230817);
            statusTextColor = getColorFromResource(statusText, showTypeIs2 ? 2131099685 : 2131099794);
            statusTextBackground = AppCompatResources.getDrawable(statusText.getContext(), showTypeIs2 ? 2131230808 : 2131230817);
            stateText1Background = AppCompatResources.getDrawable(stateText1Text.getContext(), modeIs1 ? 2131230808 : 2131230817);
            stateText1Color = getColorFromResource(stateText1Text, modeIs1 ? 2131099685 : 2131099794);
            // Example: mode 0 makes the row field, the second status text and the second option
            // layout VISIBLE, hides the third and fourth option layouts with GONE, and makes
            // statusText and showTypeText1 INVISIBLE; mode 1 reverses each of these.
            rowVisibility = modeIs0 ? View.VISIBLE : View.INVISIBLE;
            optionLayoutVisibility = modeIs0 ? View.GONE : View.VISIBLE;
            secondOptionVisibility = modeIs0 ? View.VISIBLE : View.GONE;
            stateText0Background = AppCompatResources.getDrawable(stateText0.getContext(), modeIs0 ? 2131230808 : 2131230817);
            stateText0Color = getColorFromResource(stateText0, modeIs0 ? 2131099685 : 2131099794);
            showTypeVisibility = modeIs0 ? View.INVISIBLE : View.VISIBLE;
            scanType1Color = getColorFromResource(scanType1Text, scanTypeIs1 ? 2131099685 : 2131099794);
            scanType1Background = AppCompatResources.getDrawable(scanType1Text.getContext(), scanTypeIs1 ? 2131230808 : 2131230817);
            scanType2Background = AppCompatResources.getDrawable(scanType2Text.getContext(), scanTypeIs2 ? 2131230808 : 2131230817);
            scanType2Color = getColorFromResource(scanType2Text, scanTypeIs2 ? 2131099685 : 2131099794);
            scanType0Background = AppCompatResources.getDrawable(scanType0Text.getContext(), scanTypeIs0 ? 2131230808 : 2131230817);
            scanType0Color = getColorFromResource(scanType0Text, scanTypeIs0 ? 2131099685 : 2131099794);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Writing the text back into the fields would fire the watchers attached below; the
            // adapter's setText returns early when the text is unchanged, which stops a loop with
            // the inverse listeners.
            TextViewBindingAdapter.setText(etColumn, stateColumn);
            TextViewBindingAdapter.setText(this.etRow, stateRow);
            // INVISIBLE rather than GONE keeps the row field's space in the layout when mode is
            // not 0.
            this.etRow.setVisibility(rowVisibility);
            ViewBindingAdapter.setBackground(this.statusText, statusTextBackground);
            this.statusText.setTextColor(statusTextColor);
            this.statusText.setVisibility(showTypeVisibility);
            this.firstOptionLayout.setVisibility(firstOptionVisibility);
            this.secondStatusText.setVisibility(rowVisibility);
            this.secondOptionLayout.setVisibility(secondOptionVisibility);
            this.thirdOptionLayout.setVisibility(optionLayoutVisibility);
            this.fourthOptionLayout.setVisibility(optionLayoutVisibility);
            ViewBindingAdapter.setBackground(this.stateText0, stateText0Background);
            this.stateText0.setTextColor(stateText0Color);
            ViewBindingAdapter.setBackground(stateText1Text, stateText1Background);
            stateText1Text.setTextColor(stateText1Color);
            ViewBindingAdapter.setBackground(scanType1Text, scanType1Background);
            scanType1Text.setTextColor(scanType1Color);
            ViewBindingAdapter.setBackground(this.scanType2Text, scanType2Background);
            this.scanType2Text.setTextColor(scanType2Color);
            ViewBindingAdapter.setBackground(scanType0Text, scanType0Background);
            scanType0Text.setTextColor(scanType0Color);
            ViewBindingAdapter.setBackground(showTypeText0, showTypeText0Background);
            showTypeText0.setTextColor(showTypeText0Color);
            ViewBindingAdapter.setBackground(this.showTypeText1, showTypeText1Background);
            this.showTypeText1.setTextColor(showTypeText1Color);
            this.showTypeText1.setVisibility(showTypeVisibility);
        }
        // Only a full invalidation (bit 4) attaches watchers and click handlers, so a settings
        // change alone never adds another watcher to the fields.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(etColumn, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.etRow, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondFieldListener);
            // Pairs views with source ids: confirm with 9, statusText with 8 (show type 2),
            // stateText0 and stateText1Text with 1 and 2, scan texts 0, 1 and 2 with 3, 4 and 5,
            // and showTypeText0 and showTypeText1 with 6 and 7.
            BindingAdapters.bindViewClick(confirmButton, clickListener6, null);
            BindingAdapters.bindViewClick(this.statusText, clickListener9, null);
            BindingAdapters.bindViewClick(this.stateText0, clickListener2, null);
            BindingAdapters.bindViewClick(stateText1Text, clickListener7, null);
            BindingAdapters.bindViewClick(scanType1Text, clickListener5, null);
            BindingAdapters.bindViewClick(this.scanType2Text, clickListener1, null);
            BindingAdapters.bindViewClick(scanType0Text, clickListener4, null);
            BindingAdapters.bindViewClick(showTypeText0, clickListener3, null);
            BindingAdapters.bindViewClick(this.showTypeText1, clickListener8, null);
        }
    }

    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_1) {
        // Each case reads viewModel at click time and does nothing when none is set, so clicks
        // that arrive before setViewModel are ignored; unknown ids fall through to default and
        // also do nothing.
        switch (sourceId) {
            case 1: {
                DispatchGoodsSettingViewModel vm = viewModel;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onModeChanged(0);
                }
                break;
            }
            case 2: {
                DispatchGoodsSettingViewModel vm = viewModel;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onModeChanged(1);
                }
                break;
            }
            case 3: {
                DispatchGoodsSettingViewModel vm = viewModel;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onScanTypeChanged(0);
                }
                break;
            }
            case 4: {
                DispatchGoodsSettingViewModel vm = viewModel;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onScanTypeChanged(1);
                }
                break;
            }
            case 5: {
                DispatchGoodsSettingViewModel vm = viewModel;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onScanTypeChanged(2);
                }
                break;
            }
            // Nothing is restyled here; the highlight moves only when a later rebind reads a new
            // value from settings.
            case 6: {
                DispatchGoodsSettingViewModel vm = viewModel;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onShowTypeChanged(0);
                }
                break;
            }
            case 7: {
                DispatchGoodsSettingViewModel vm = viewModel;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onShowTypeChanged(1);
                }
                break;
            }
            case 8: {
                DispatchGoodsSettingViewModel vm = viewModel;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onShowTypeChanged(2);
                }
                break;
            }
            case 9: {
                DispatchGoodsSettingViewModel vm = viewModel;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onConfirmClick();
                }
                break;
            }
            default:
                break;
        }
    }
}
