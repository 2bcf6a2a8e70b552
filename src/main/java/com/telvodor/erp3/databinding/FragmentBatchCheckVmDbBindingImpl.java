/*
 * Binds the batch check fragment's view tree to a BatchCheckViewModel and keeps the two in step in
 * both directions. Eleven LiveData values on the view model each own one observer slot and one
 * dirty bit. A change marks its bit, and executeBindings later reads each marked value and pushes
 * it into the views: visibilities, texts, a checkbox and a text colour. Clicks, the checkbox and
 * four text fields send input back through relays and text watchers to view model methods or
 * LiveData setters. All pending work sits in the mDirtyFlags bit set, which every change sets and
 * executeBindings reads and clears under the object lock.
 */
package com.telvodor.erp3.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.listeners.CheckedChangeRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_batch_check.BatchCheckViewModel;
import com.telvodor.erp3.ui.widget.CustomSpinner;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Implements both relay handler interfaces, so every click relay and the single checked-change
 * relay built in the constructor call back into this object with an integer source id that picks
 * the action.
 */
public class FragmentBatchCheckVmDbBindingImpl extends FragmentBatchCheckVmDbBinding implements CheckedChangeRelay.CheckedChangeHandler, ViewClickRelay.ViewClickHandler {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no nested
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding array slots 24 to 40, for views that mapBindings finds by id rather
     * than by a binding tag; slots below 24 are found by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry is a resource id paired with a slot index; the slot is the position the view
        // takes in the bindings array passed to the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297842, 24);
        sViewsWithIds.put(2131296949, 25);
        sViewsWithIds.put(2131297659, 26);
        sViewsWithIds.put(2131297198, 27);
        sViewsWithIds.put(2131297651, 28);
        sViewsWithIds.put(2131297732, 29);
        sViewsWithIds.put(2131297149, 30);
        sViewsWithIds.put(2131296709, 31);
        sViewsWithIds.put(2131297711, 32);
        sViewsWithIds.put(2131298530, 33);
        sViewsWithIds.put(2131296733, 34);
        sViewsWithIds.put(2131298133, 35);
        sViewsWithIds.put(2131296697, 36);
        sViewsWithIds.put(2131297616, 37);
        sViewsWithIds.put(2131296939, 38);
        sViewsWithIds.put(2131298485, 39);
        sViewsWithIds.put(2131296392, 40);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Taken from slot 23 and shows the stockout count text built from the State in
     * executeBindings.
     */
    @NonNull
    private final TextView countTextView;

    /**
     * Bits 0x1 to 0x400 mark LiveData slots 0 to 10 (bit 1 << slot id), 0x800 marks a new view
     * model, and 0x1000 marks a full rebind; the -1 start value is replaced by invalidateAll at
     * the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view tree once and fills a 43-slot array, using tags for the
     * tagged views and sViewsWithIds for the rest, before the private constructor distributes the
     * slots.
     */
    public FragmentBatchCheckVmDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    private FragmentBatchCheckVmDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 passed to the base class is the number of observer slots, matching cases 0 to 10
        // in onFieldChange and the slot ids given to updateLiveDataRegistration.
        super(bindingComponent, root, 11
                , (android.widget.Button) bindings[40]
                , (android.widget.Button) bindings[41]
                , (android.widget.Button) bindings[42]
                , (android.widget.CheckBox) bindings[12]
                , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[36]
                , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[31]
                , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[8]
                , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[15]
                , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[6]
                , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[34]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[37]
                , (android.widget.RelativeLayout) bindings[28]
                , (android.widget.RelativeLayout) bindings[26]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[32]
                , (androidx.recyclerview.widget.RecyclerView) bindings[29]
                , (CustomSpinner) bindings[24]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[14]
        );
        // Clears the binding tag that mapBindings used to find each view, so the tag is free again
        // once the view is held in a field.
        this.checkBox.setTag(null);
        this.etPickId.setTag(null);
        this.etStockoutWeight.setTag(null);
        this.etTable.setTag(null);
        this.ivEnableRegister.setTag(null);
        this.ivDisableRegister.setTag(null);
        this.ivSorted.setTag(null);
        this.ivUnsorted.setTag(null);
        this.layoutBottom.setTag(null);
        this.layoutPackage.setTag(null);
        this.layoutPacker.setTag(null);
        this.layoutTable.setTag(null);
        this.layoutTagScan.setTag(null);
        this.registerWeightRow.setTag(null);
        // Slot 0 is the layout root; it is kept here as a field and its tag cleared like the other
        // mapped views.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countTextView = (TextView) bindings[23];
        this.countTextView.setTag(null);
        this.packageRegisterRow.setTag(null);
        this.messageText.setTag(null);
        this.summaryText.setTag(null);
        this.nameText.setTag(null);
        this.titleText.setTag(null);
        this.tvCount.setTag(null);
        this.tvStockoutRemark.setTag(null);
        this.tvStockoutState.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        clickListener5 = new ViewClickRelay(this, 5);
        // Each click relay carries a fixed source id that onViewClick switches on: 1 and 2 toggle
        // the package register, 3 loads packagers, 5 starts a scale scan, and 6, 7 and 8 sort the
        // pick goods.
        clickListener1 = new ViewClickRelay(this, 1);
        clickListener6 = new ViewClickRelay(this, 6);
        clickListener2 = new ViewClickRelay(this, 2);
        clickListener7 = new ViewClickRelay(this, 7);
        clickListener3 = new ViewClickRelay(this, 3);
        clickListener8 = new ViewClickRelay(this, 8);
        // Source id 4 belongs to the only checked-change relay, so onCheckChanged does not need to
        // read its id.
        checkedChangeListener = new CheckedChangeRelay(this, 4);
        // Sets the full-rebind bit and schedules the first executeBindings, which also attaches
        // all listeners, since they are bound only when bit 0x1000 is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called by the base class when an observed LiveData in slot localFieldId changes; each
        // case casts to that slot's value type and marks the slot's dirty bit, and returning true
        // asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onSortedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onShowPackagerEntryChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onStateChanged((MutableLiveData<BatchCheckViewModel.State>) object, fieldId);
            case 3:
                return onShowFirstOptionalRowChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onPackageNameChanged((MutableLiveData<String>) object, fieldId);
            case 5:
                return onRemarkChanged((MutableLiveData<String>) object, fieldId);
            case 6:
                return onShowSecondOptionalRowChanged((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onSearchTextChanged((MutableLiveData<String>) object, fieldId);
            case 8:
                return onSummaryTextChanged((MutableLiveData<SpannableString>) object, fieldId);
            case 9:
                return onShowThirdOptionalRowChanged((MutableLiveData<Boolean>) object, fieldId);
            case 10:
                return onNameTextChanged((MutableLiveData<SpannableString>) object, fieldId);
        }
        // Any unknown slot id reports no change, so no rebind is requested.
        return false;
    }

    /**
     * LiveData changes arrive with field id 0, so only that id sets bit 0x400 for the name text;
     * other ids are ignored and return false.
     */
    private boolean onNameTextChanged(MutableLiveData<SpannableString> nameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, bit 0x1: a sorted change redraws the two sort icons and the title text.
     */
    private boolean onSortedChanged(MutableLiveData<Boolean> sorted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onPackageNameChanged(MutableLiveData<String> packageName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, bit 0x4: a State change recomputes every value taken from the State object, from
     * register visibilities to scale status colour.
     */
    private boolean onStateChanged(MutableLiveData<BatchCheckViewModel.State> state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSearchTextChanged(MutableLiveData<String> searchText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onRemarkChanged(MutableLiveData<String> remark, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowThirdOptionalRowChanged(MutableLiveData<Boolean> showThirdOptionalRow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowFirstOptionalRowChanged(MutableLiveData<Boolean> showFirstOptionalRow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowSecondOptionalRowChanged(MutableLiveData<Boolean> showSecondOptionalRow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2: controls only the visibility of layoutPackage.
     */
    private boolean onShowPackagerEntryChanged(MutableLiveData<Boolean> showPackagerEntry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSummaryTextChanged(MutableLiveData<SpannableString> summaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but nothing is lost because 0x1000 is part of every mask
            // tested in executeBindings, so each section recomputes.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the -1 start value, counts as pending; there are no child
            // bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 177 is the only variable id this binding accepts, routed to setViewModel; any other id
        // returns false so the caller knows it was not applied.
        if (177 == variableId) {
            setViewModel((BatchCheckViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BatchCheckViewModel viewModel) {
        // Sets bit 0x800, which is part of every section mask, so the next executeBindings reads
        // all eleven LiveData fields again from the new model and moves each observer slot over to
        // them.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies observers of this binding itself that the view model variable changed, before
        // the rebind is requested.
        notifyPropertyChanged(177);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a change that
            // arrives during binding sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BatchCheckViewModel viewModel = this.viewModel;
        boolean readWeightFromScale;
        int scaleRowVisibility;
        boolean csRemarkNull;
        boolean buyerMessageNull;
        int packagerEntryVisibility;
        int firstOptionalRowVisibility;
        String packageNameValue;
        int registerWeightVisibility;
        int secondOptionalRowVisibility;
        int thirdOptionalRowVisibility;
        int registerOpenVisibility;
        int sortedVisibility;
        String stockoutCountText;
        int unsortedVisibility;
        String weightText;
        SpannableString nameTextValue;
        String sortTitle;
        int registerClosedVisibility;
        SpannableString summaryTextValue;
        int remarkVisibility;
        String buyerMessage;
        String csRemark;
        int buyerMessageVisibility;
        String remarkValue;
        String searchTextValue;
        int scaleStatusColor;
        String scaleStatusText;

        // 0x1fff covers all eleven slot bits plus the model and full-rebind bits; if none is set,
        // every local keeps a default and no view is touched below.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each section masks with 0x1800 plus its own slot bit, so it runs when the model
            // changed, on a full rebind, or when its own LiveData changed; for example a sorted
            // change gives 0x1 & 0x1801 = 0x1.
            long sortedDirty = dirtyFlags & 0x1801L;
            if (sortedDirty != 0) {
                MutableLiveData<Boolean> sorted = viewModel != null ? viewModel.getSorted() : null;
                // Registers slot 0's observer on the current LiveData, replacing the one watched
                // before; a null (no view model) removes the observer.
                updateLiveDataRegistration(0, sorted);
                // safeUnbox turns a null Boolean into false, so with no model or no value the
                // unsorted icon shows and the sorted icon is hidden.
                boolean isSorted = ViewDataBinding.safeUnbox(sorted != null ? sorted.getValue() : null);
                if (sortedDirty != 0) {
                    if (isSorted) {
                        dirtyFlags = dirtyFlags | 0x10000000L | 0x100000000L | 17592186044416L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000000L | 0x80000000L | 8796093022208L;
                    }
                }
                // The two sort icons always take opposite visibilities, so exactly one is shown.
                unsortedVisibility = isSorted ? View.GONE : View.VISIBLE;
                // The title is one of two string resources chosen by the sorted flag.
                sortTitle = this.titleText.getResources().getString(isSorted ? 2131820854 : 2131820855);
                sortedVisibility = !isSorted ? View.GONE : View.VISIBLE;
            } else {
                // These defaults are never applied, because the apply block for these views uses
                // the same 0x1801 mask as this computing block.
                unsortedVisibility = 0;
                sortTitle = null;
                sortedVisibility = 0;
            }

            long packagerEntryDirty = dirtyFlags & 0x1802L;
            if (packagerEntryDirty != 0) {
                MutableLiveData<Boolean> showPackagerEntry = viewModel != null ? viewModel.getShowPackagerEntry() : null;
                updateLiveDataRegistration(1, showPackagerEntry);
                // A null view model or value unboxes to false, which hides layoutPackage.
                boolean show = ViewDataBinding.safeUnbox(showPackagerEntry != null ? showPackagerEntry.getValue() : null);
                if (packagerEntryDirty != 0) {
                    dirtyFlags |= show ? 16384L : 8192L;
                }
                packagerEntryVisibility = !show ? View.GONE : View.VISIBLE;
            } else {
                packagerEntryVisibility = 0;
            }

            long stateDirty = dirtyFlags & 0x1804L;
            if (stateDirty != 0) {
                // The State getter returns a raw LiveData, so its value is cast to
                // BatchCheckViewModel.State here.
                LiveData state = viewModel != null ? viewModel.getState() : null;
                updateLiveDataRegistration(2, state);
                BatchCheckViewModel.State stateValue = state != null ? (BatchCheckViewModel.State) state.getValue() : null;
                boolean remarkEnabled;
                boolean buyerMessageEnabled;
                int stockoutCount;
                boolean registerWeight;
                boolean packageRegisterOpen;
                TradeDetailInfo tradeInfo;
                // Copies every State field once into locals; a null State yields false flags, a
                // zero count and null texts, so the register is treated as closed and the optional
                // rows are hidden.
                if (stateValue != null) {
                    scaleStatusText = stateValue.scaleStatusText;
                    remarkEnabled = stateValue.remarkEnabled;
                    readWeightFromScale = stateValue.readWeightFromScale;
                    buyerMessageEnabled = stateValue.buyerMessageEnabled;
                    stockoutCount = stateValue.stockoutCount;
                    weightText = stateValue.weightText;
                    registerWeight = stateValue.registerWeight;
                    packageRegisterOpen = stateValue.packageRegisterOpen;
                    tradeInfo = stateValue.tradeInfo;
                } else {
                    packageRegisterOpen = false;
                    registerWeight = false;
                    stockoutCount = 0;
                    buyerMessageEnabled = false;
                    tradeInfo = null;
                    scaleStatusText = null;
                    remarkEnabled = false;
                    readWeightFromScale = false;
                    weightText = null;
                }
                if (stateDirty != 0) {
                    dirtyFlags |= remarkEnabled ? 16777216L : 8388608L;
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                    dirtyFlags |= readWeightFromScale ? 262144L : 131072L;
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                    dirtyFlags |= buyerMessageEnabled ? 1099511627776L : 549755813888L;
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                    dirtyFlags |= registerWeight ? 4398046511104L : 2199023255552L;
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                    dirtyFlags |= packageRegisterOpen ? 65536L : 32768L;
                }
                boolean scaleStatusMatches;
                if (scaleStatusText != null) {
                    // scaleStatusMatches is true only when the status text equals one string
                    // resource exactly; a null status text counts as no match.
                    scaleStatusMatches = scaleStatusText.equals(this.tvStockoutState.getResources().getString(2131822373));
                } else {
                    scaleStatusMatches = false;
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                    dirtyFlags |= scaleStatusMatches ? 1073741824L : 536870912L;
                }
                // readWeightFromScale drives both this row's visibility and, further down, the
                // checked state of checkBox.
                scaleRowVisibility = readWeightFromScale ? View.VISIBLE : View.GONE;
                remarkVisibility = remarkEnabled ? View.VISIBLE : View.GONE;
                buyerMessageVisibility = buyerMessageEnabled ? View.VISIBLE : View.GONE;
                // The count is inserted into a format string resource; with a null State the count
                // is 0, so the text still shows the format with 0.
                stockoutCountText = String.format(this.countTextView.getResources().getString(2131820817), Integer.valueOf(stockoutCount));
                registerWeightVisibility = registerWeight ? View.VISIBLE : View.GONE;
                // The open flag shows ivDisableRegister and packageRegisterRow, while
                // registerClosed below shows ivEnableRegister, so exactly one of the two register
                // icons is visible.
                registerOpenVisibility = packageRegisterOpen ? View.VISIBLE : View.GONE;
                boolean registerClosed = !packageRegisterOpen;
                if ((dirtyFlags & 0x1804L) != 0) {
                    dirtyFlags |= registerClosed ? 67108864L : 33554432L;
                }
                // With a null tradeInfo both texts are null, and the null checks below turn them
                // into empty suffixes.
                if (tradeInfo != null) {
                    buyerMessage = tradeInfo.getBuyerMessage();
                    csRemark = tradeInfo.getCsRemark();
                } else {
                    buyerMessage = null;
                    csRemark = null;
                }
                // Picks one of two colour resources: the first when the status text matches the
                // string resource, the second otherwise, including when the text is null.
                scaleStatusColor = ViewDataBinding.getColorFromResource(this.tvStockoutState, scaleStatusMatches ? 2131099791 : 2131099685);
                registerClosedVisibility = registerClosed ? View.VISIBLE : View.GONE;
                // Saved as booleans so the concatenation after this block can substitute an empty
                // string for a null value.
                buyerMessageNull = buyerMessage == null;
                csRemarkNull = csRemark == null;
                if ((dirtyFlags & 0x1804L) != 0) {
                    dirtyFlags |= buyerMessageNull ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                    dirtyFlags |= csRemarkNull ? 68719476736L : 34359738368L;
                }
            } else {
                // As in the sorted section, these defaults never reach the views, since the state
                // apply block tests the same 0x1804 mask.
                registerClosedVisibility = 0;
                registerWeightVisibility = 0;
                scaleStatusColor = 0;
                stockoutCountText = null;
                registerOpenVisibility = 0;
                buyerMessageNull = false;
                buyerMessage = null;
                csRemark = null;
                scaleStatusText = null;
                scaleRowVisibility = 0;
                readWeightFromScale = false;
                weightText = null;
                remarkVisibility = 0;
                buyerMessageVisibility = 0;
                csRemarkNull = false;
            }

            // Slot 3 controls layoutPacker; as with the other show flags, null unboxes to false
            // and the view is hidden.
            long firstOptionalRowDirty = dirtyFlags & 0x1808L;
            if (firstOptionalRowDirty != 0) {
                MutableLiveData<Boolean> showFirstOptionalRow = viewModel != null ? viewModel.getShowFirstOptionalRow() : null;
                updateLiveDataRegistration(3, showFirstOptionalRow);
                boolean show = ViewDataBinding.safeUnbox(showFirstOptionalRow != null ? showFirstOptionalRow.getValue() : null);
                if (firstOptionalRowDirty != 0) {
                    dirtyFlags |= show ? 4194304L : 2097152L;
                }
                firstOptionalRowVisibility = !show ? View.GONE : View.VISIBLE;
            } else {
                firstOptionalRowVisibility = 0;
            }

            // Slot 4's value is pushed into tvCount and read back from it by orderNoTextListener.
            if ((dirtyFlags & 0x1810L) != 0) {
                MutableLiveData<String> packageName = viewModel != null ? viewModel.getPackageName() : null;
                updateLiveDataRegistration(4, packageName);
                packageNameValue = packageName != null ? packageName.getValue() : null;
            } else {
                packageNameValue = null;
            }

            // Slot 5's value is pushed into etTable and read back by barcodeTextListener.
            if ((dirtyFlags & 0x1820L) != 0) {
                MutableLiveData<String> remark = viewModel != null ? viewModel.getRemark() : null;
                updateLiveDataRegistration(5, remark);
                remarkValue = remark != null ? remark.getValue() : null;
            } else {
                remarkValue = null;
            }

            // Slot 6 controls layoutTable.
            long secondOptionalRowDirty = dirtyFlags & 0x1840L;
            if (secondOptionalRowDirty != 0) {
                MutableLiveData<Boolean> showSecondOptionalRow = viewModel != null ? viewModel.getShowSecondOptionalRow() : null;
                updateLiveDataRegistration(6, showSecondOptionalRow);
                boolean show = ViewDataBinding.safeUnbox(showSecondOptionalRow != null ? showSecondOptionalRow.getValue() : null);
                if (secondOptionalRowDirty != 0) {
                    dirtyFlags |= show ? 1048576L : 524288L;
                }
                secondOptionalRowVisibility = !show ? View.GONE : View.VISIBLE;
            } else {
                secondOptionalRowVisibility = 0;
            }

            // Slot 7's value is pushed into etPickId and read back by searchTextListener.
            if ((dirtyFlags & 0x1880L) != 0) {
                MutableLiveData<String> searchText = viewModel != null ? viewModel.getSearchText() : null;
                updateLiveDataRegistration(7, searchText);
                searchTextValue = searchText != null ? searchText.getValue() : null;
            } else {
                searchTextValue = null;
            }

            // Slot 8 holds styled text shown in summaryText.
            if ((dirtyFlags & 0x1900L) != 0) {
                MutableLiveData<SpannableString> summaryText = viewModel != null ? viewModel.getSummaryText() : null;
                updateLiveDataRegistration(8, summaryText);
                summaryTextValue = summaryText != null ? summaryText.getValue() : null;
            } else {
                summaryTextValue = null;
            }

            // Slot 9 controls layoutTagScan; mask 0x1a00 is 0x1800 plus the slot bit 0x200.
            long thirdOptionalRowDirty = dirtyFlags & 0x1a00L;
            if (thirdOptionalRowDirty != 0) {
                MutableLiveData<Boolean> showThirdOptionalRow = viewModel != null ? viewModel.getShowThirdOptionalRow() : null;
                updateLiveDataRegistration(9, showThirdOptionalRow);
                boolean show = ViewDataBinding.safeUnbox(showThirdOptionalRow != null ? showThirdOptionalRow.getValue() : null);
                if (thirdOptionalRowDirty != 0) {
                    dirtyFlags |= show ? 274877906944L : 137438953472L;
                }
                thirdOptionalRowVisibility = show ? View.VISIBLE : View.GONE;
            } else {
                thirdOptionalRowVisibility = 0;
            }

            // Slot 10 holds styled text shown in nameText; mask 0x1c00 is 0x1800 plus 0x400.
            if ((dirtyFlags & 0x1c00L) != 0) {
                MutableLiveData<SpannableString> nameText = viewModel != null ? viewModel.getNameText() : null;
                updateLiveDataRegistration(10, nameText);
                nameTextValue = nameText != null ? nameText.getValue() : null;
            } else {
                nameTextValue = null;
            }
        } else {
            // Nothing is dirty in this branch, so every local gets a placeholder value only to
            // satisfy definite assignment; the apply blocks below all stay closed.
            registerClosedVisibility = 0;
            remarkValue = null;
            searchTextValue = null;
            remarkVisibility = 0;
            weightText = null;
            stockoutCountText = null;
            scaleStatusText = null;
            scaleStatusColor = 0;
            registerOpenVisibility = 0;
            buyerMessageVisibility = 0;
            registerWeightVisibility = 0;
            scaleRowVisibility = 0;
            readWeightFromScale = false;
            packageNameValue = null;
            nameTextValue = null;
            summaryTextValue = null;
            buyerMessageNull = false;
            sortTitle = null;
            buyerMessage = null;
            csRemark = null;
            unsortedVisibility = 0;
            csRemarkNull = false;
            sortedVisibility = 0;
            packagerEntryVisibility = 0;
            firstOptionalRowVisibility = 0;
            secondOptionalRowVisibility = 0;
            thirdOptionalRowVisibility = 0;
        }

        // Recomputed from the flag snapshot so the label texts are built only when the State
        // section ran above.
        long stateDirty = dirtyFlags & 0x1804L;
        String buyerMessageText;
        String csRemarkText;
        if (stateDirty != 0) {
            // Java concatenation would turn a null into the text "null", so a missing remark or
            // message becomes an empty suffix after the fixed prefix literal.
            String csRemarkPart = csRemarkNull ? "" : csRemark;
            buyerMessageText = "\u4e70\u5bb6\u7559\u8a00\uff1a" + (buyerMessageNull ? "" : buyerMessage);
            csRemarkText = "\u5ba2\u670d\u5907\u6ce8\uff1a" + csRemarkPart;
        } else {
            buyerMessageText = null;
            csRemarkText = null;
        }

        // Listeners and text watchers are attached only on a full rebind, which happens once from
        // the constructor; they read this.viewModel when they fire, so a later setViewModel needs
        // no rewiring.
        if ((dirtyFlags & 0x1000L) != 0) {
            BindingAdapters.bindCheckedChangeListener(this.checkBox, checkedChangeListener);
            // Each text watcher calls an inverse listener after every edit, which writes the
            // field's text back to its LiveData; etPickId pairs with searchText, etTable with
            // remark, tvCount with packageName.
            TextViewBindingAdapter.setTextWatcher(this.etPickId, null, null, null, searchTextListener);
            // The weight field's watcher writes into the current State object's weightText rather
            // than into a LiveData.
            TextViewBindingAdapter.setTextWatcher(this.etStockoutWeight, null, null, null, stateRemarkListener);
            TextViewBindingAdapter.setTextWatcher(this.etTable, null, null, null, barcodeTextListener);
            // Each click relay is bound to one view here: relays 1 and 2 to the register icons, 6
            // and 7 to the sort icons, 3 to layoutPackage, 8 to titleText and 5 to
            // tvStockoutState.
            BindingAdapters.bindViewClick(this.ivEnableRegister, clickListener1, null);
            BindingAdapters.bindViewClick(this.ivDisableRegister, clickListener2, null);
            BindingAdapters.bindViewClick(this.ivSorted, clickListener6, null);
            BindingAdapters.bindViewClick(this.ivUnsorted, clickListener7, null);
            BindingAdapters.bindViewClick(this.layoutPackage, clickListener3, null);
            BindingAdapters.bindTextViewDetailDialog(this.messageText, true);
            BindingAdapters.bindViewClick(this.titleText, clickListener8, null);
            TextViewBindingAdapter.setTextWatcher(this.tvCount, null, null, null, orderNoTextListener);
            BindingAdapters.bindTextViewDetailDialog(this.tvStockoutRemark, true);
            BindingAdapters.bindViewClick(this.tvStockoutState, clickListener5, null);
        }
        // Every view fed by the State is updated together under the 0x1804 mask, so their values
        // always come from the same State snapshot.
        if (stateDirty != 0) {
            // Setting the checked state can fire the checked-change relay, which writes the same
            // value back through setReadWeightFromScale.
            BindingAdapters.bindCheckBoxChecked(this.checkBox, readWeightFromScale);
            // TextViewBindingAdapter.setText skips text equal to what is already shown, which
            // stops the two-way loop of setText, watcher, LiveData and rebind from repeating.
            TextViewBindingAdapter.setText(this.etStockoutWeight, weightText);
            this.ivEnableRegister.setVisibility(registerClosedVisibility);
            this.ivDisableRegister.setVisibility(registerOpenVisibility);
            this.layoutBottom.setVisibility(scaleRowVisibility);
            this.registerWeightRow.setVisibility(registerWeightVisibility);
            TextViewBindingAdapter.setText(this.countTextView, stockoutCountText);
            this.packageRegisterRow.setVisibility(registerOpenVisibility);
            TextViewBindingAdapter.setText(this.messageText, buyerMessageText);
            this.messageText.setVisibility(buyerMessageVisibility);
            TextViewBindingAdapter.setText(this.tvStockoutRemark, csRemarkText);
            this.tvStockoutRemark.setVisibility(remarkVisibility);
            // The status text and its colour both come from scaleStatusText in the same pass, so
            // the colour always matches the text shown.
            TextViewBindingAdapter.setText(this.tvStockoutState, scaleStatusText);
            this.tvStockoutState.setTextColor(scaleStatusColor);
        }
        // The search text is pushed only when slot 7, the model or a full rebind is dirty; with no
        // model this sets the field to null.
        if ((dirtyFlags & 0x1880L) != 0) {
            TextViewBindingAdapter.setText(this.etPickId, searchTextValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            TextViewBindingAdapter.setText(this.etTable, remarkValue);
        }
        // Both sort icons and the title update together, keeping the icons and title in step with
        // the same sorted value.
        if ((dirtyFlags & 0x1801L) != 0) {
            this.ivSorted.setVisibility(sortedVisibility);
            this.ivUnsorted.setVisibility(unsortedVisibility);
            TextViewBindingAdapter.setText(this.titleText, sortTitle);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            this.layoutPackage.setVisibility(packagerEntryVisibility);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.layoutPacker.setVisibility(firstOptionalRowVisibility);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            this.layoutTable.setVisibility(secondOptionalRowVisibility);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.layoutTagScan.setVisibility(thirdOptionalRowVisibility);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, summaryTextValue);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameTextValue);
        }
        // tvCount shows the packageName value; with no model it is set to null.
        if ((dirtyFlags & 0x1810L) != 0) {
            TextViewBindingAdapter.setText(this.tvCount, packageNameValue);
        }
    }

    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the relays built in the constructor; id 4 never arrives here because it
        // belongs to the checked-change relay, and every case does nothing when no view model is
        // set.
        switch(sourceId) {
            case 1: {
                BatchCheckViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Relay 1 is bound to ivEnableRegister, which is shown only while the package
                    // register is closed.
                    viewModel.enablePackageRegister();
                }
                break;
            }
            case 2: {
                BatchCheckViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Relay 2 is bound to ivDisableRegister, which is shown only while the
                    // register is open.
                    viewModel.disablePackageRegister();
                }
                break;
            }
            case 3: {
                BatchCheckViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.loadPackagers();
                }
                break;
            }
            case 5: {
                BatchCheckViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Relay 5 is bound to tvStockoutState, the view showing the scale status text.
                    viewModel.startScaleScan();
                }
                break;
            }
            // Sources 6, 7 and 8 (ivSorted, ivUnsorted and titleText) all trigger the same sort
            // call, so the user can tap either icon or the title.
            case 6: {
                BatchCheckViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sortPickGoods();
                }
                break;
            }
            case 7: {
                BatchCheckViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sortPickGoods();
                }
                break;
            }
            case 8: {
                BatchCheckViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sortPickGoods();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onCheckChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Passes the new checked state of checkBox to the view model; it does nothing when no view
        // model is set.
        BatchCheckViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.setReadWeightFromScale(callbackArg_1);
        }
    }

    // Inverse Binding Event Handlers
    private InverseBindingListener searchTextListener = new InverseBindingListener() {
        // Reads the edited etPickId text and sets it on searchText; that LiveData change marks bit
        // 0x80 and leads to a rebind, which leaves the field alone because its text is unchanged.
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText.getValue()
            java.lang.String searchTextGet = TextViewBindingAdapter.getTextString(etPickId);
            BatchCheckViewModel viewModel = FragmentBatchCheckVmDbBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelSearchText = viewModel.getSearchText();
                if (viewModelSearchText != null) {
                    viewModelSearchText.setValue(searchTextGet);
                }
            }
        }
    };
    /**
     * Handles edits to etStockoutWeight.
     */
    private InverseBindingListener stateRemarkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.state.getValue().weightText
            java.lang.String weightTextGet = TextViewBindingAdapter.getTextString(etStockoutWeight);
            // The model is read through its BaseViewModel type here, and getState is called on
            // that type.
            BaseViewModel viewModel = FragmentBatchCheckVmDbBindingImpl.this.viewModel;
            if (viewModel != null) {
                LiveData viewModelState = viewModel.getState();
                if (viewModelState != null) {
                    BatchCheckViewModel.State viewModelStateGetValue = (BatchCheckViewModel.State) viewModelState.getValue();
                    if (viewModelStateGetValue != null) {
                        // Assigns the edited text to weightText on the current State object in
                        // place; the state LiveData itself is not set, so no observer is notified
                        // and no rebind follows.
                        viewModelStateGetValue.weightText = weightTextGet;
                    }
                }
            }
        }
    };
    /**
     * Handles edits to etTable, writing them to the remark LiveData, which marks bit 0x20 and
     * rebinds etTable with the same text.
     */
    private InverseBindingListener barcodeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.remark.getValue()
            java.lang.String remarkTextGet = TextViewBindingAdapter.getTextString(etTable);
            BatchCheckViewModel viewModel = FragmentBatchCheckVmDbBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelRemark = viewModel.getRemark();
                if (viewModelRemark != null) {
                    viewModelRemark.setValue(remarkTextGet);
                }
            }
        }
    };
    /**
     * Handles edits to tvCount, writing them to the packageName LiveData, which marks bit 0x10.
     */
    private InverseBindingListener orderNoTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.packageName.getValue()
            java.lang.String packageNameTextGet = TextViewBindingAdapter.getTextString(tvCount);
            BatchCheckViewModel viewModel = FragmentBatchCheckVmDbBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelPackageName = viewModel.getPackageName();
                if (viewModelPackageName != null) {
                    viewModelPackageName.setValue(packageNameTextGet);
                }
            }
        }
    };
    // Listeners
    @Nullable
    private final OnViewClickListener clickListener5;
    /**
     * All relay fields are final and assigned in the constructor body, after the super call, and
     * are bound to views only when the first full rebind runs.
     */
    @Nullable
    private final OnViewClickListener clickListener1;
    @Nullable
    private final OnViewClickListener clickListener6;
    @Nullable
    private final OnViewClickListener clickListener2;
    @Nullable
    private final OnViewClickListener clickListener7;
    @Nullable
    private final OnViewClickListener clickListener3;
    @Nullable
    private final OnViewClickListener clickListener8;
    /**
     * The checked-change relay attached to checkBox, which reports the new checked state to
     * onCheckChanged.
     */
    @Nullable
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;

}
