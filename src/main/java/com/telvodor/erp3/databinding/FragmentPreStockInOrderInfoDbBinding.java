/*
 * Connects the pre stock-in order info layout to a PreStockInOrderInfoViewModel, keeping seven
 * MutableLiveData<String> values and their text views in step. Five editable fields are two-way:
 * the view model's values are written into them, and their text watchers push typed text back into
 * the same LiveData. The warehouse and logistics company TextViews are one-way and only display
 * values. setViewModel, invalidateAll and the LiveData callbacks record pending work as bits in
 * mDirtyFlags, and executeBindings reads and clears those bits under the instance lock before
 * writing the views. Instances come from the static inflate and bind methods, and until
 * setViewModel supplies a view model every bound field is given null text.
 */
package com.telvodor.erp3.databinding;

import androidx.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in.PreStockInOrderInfoViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public class FragmentPreStockInOrderInfoDbBinding extends ViewDataBinding {
    /**
     * Stays null because the layout includes no other binding layouts, so mapBindings has no
     * included bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have an id but no binding expression to their slots, 8 through
     * 18, in the array returned by mapBindings; the bound views in slots 0 through 7 are located
     * without this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnNextStep;
    @NonNull
    public final ClearEditView edtCustomerName;
    @NonNull
    public final ClearEditView edtCustomerPhone;
    @NonNull
    public final ClearEditView edtLogisticsNo;
    @NonNull
    public final ClearEditView edtNickName;
    @NonNull
    public final EditText edtRemark;
    @NonNull
    public final ImageView ivCustomer;
    @NonNull
    public final ImageView ivFlag;
    @NonNull
    public final LinearLayout llCustomerName;
    @NonNull
    public final LinearLayout llCustomerPhone;
    @NonNull
    public final LinearLayout llLogisticsCompany;
    @NonNull
    public final LinearLayout llLogisticsNo;
    @NonNull
    public final LinearLayout llNickName;
    @NonNull
    public final LinearLayout llRemark;
    @NonNull
    public final LinearLayout llWarehouse;
    /**
     * Read by executeBindings and, at the moment each text change fires, by the five inverse
     * listeners, so replacing it sends later typing to the new view model without re-attaching any
     * watcher.
     */
    @Nullable
    private PreStockInOrderInfoViewModel mViewModel;
    /**
     * The layout root, held in slot 0 of the mapped views.
     */
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    public final Spinner spFlag;
    @NonNull
    public final TextView tvLogisticsCompany;
    @NonNull
    public final TextView tvWarehouse;
    /**
     * Each of these five listeners is the inverse callback of one editable field's text watcher;
     * on a text change it copies the field's current text into the matching LiveData of the
     * current view model.
     */
    private final InverseBindingListener edtCustomerNameandroidTextAttrChanged;

    private final InverseBindingListener edtCustomerPhoneandroidTextAttrChanged;

    private final InverseBindingListener edtLogisticsNoandroidTextAttrChanged;

    private final InverseBindingListener edtNickNameandroidTextAttrChanged;

    private final InverseBindingListener edtRemarkandroidTextAttrChanged;

    /**
     * Bits: 1 nickname, 2 warehouse name, 4 mobile, 8 customer name, 16 logistics number, 32
     * logistics name, 64 remark, 128 view model replaced, 256 full refresh. Every write happens
     * inside synchronized(this).
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_warehouse, 8);
        sViewsWithIds.put(R.id.ll_logistics_company, 9);
        sViewsWithIds.put(R.id.ll_logistics_no, 10);
        sViewsWithIds.put(R.id.ll_nick_name, 11);
        sViewsWithIds.put(R.id.iv_customer, 12);
        sViewsWithIds.put(R.id.ll_customer_name, 13);
        sViewsWithIds.put(R.id.ll_customer_phone, 14);
        sViewsWithIds.put(R.id.sp_flag, 15);
        sViewsWithIds.put(R.id.iv_flag, 16);
        sViewsWithIds.put(R.id.ll_remark, 17);
        sViewsWithIds.put(R.id.btn_next_step, 18);
    }


    public FragmentPreStockInOrderInfoDbBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the number of observed local fields; slots 0 to 6 are the ids used with
        // updateLiveDataRegistration and received in onFieldChange.
        super(bindingComponent, root, 7);
        this.edtCustomerNameandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg0 = TextViewBindingAdapter.getTextString(edtCustomerName);
                // Copying the field into a local keeps the null check and the getter call on one
                // instance even if setViewModel runs between them.
                PreStockInOrderInfoViewModel viewModel = mViewModel;
                // With no view model, or when the LiveData below is null, the typed text is
                // dropped and nothing else happens.
                if ((viewModel != null ? 1 : 0) != 0) {
                    MutableLiveData<String> customerNameState = viewModel.getCustomerNameState();
                    if ((customerNameState != null ? 1 : 0) != 0) {
                        customerNameState.setValue(callbackArg0);
                    }
                }
            }
        };
        this.edtCustomerPhoneandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg0 = TextViewBindingAdapter.getTextString(edtCustomerPhone);
                PreStockInOrderInfoViewModel viewModel = mViewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    MutableLiveData<String> customerMobileState = viewModel.getCustomerMobileState();
                    if ((customerMobileState != null ? 1 : 0) != 0) {
                        customerMobileState.setValue(callbackArg0);
                    }
                }
            }
        };
        this.edtLogisticsNoandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg0 = TextViewBindingAdapter.getTextString(edtLogisticsNo);
                PreStockInOrderInfoViewModel viewModel = mViewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    MutableLiveData<String> logisticsNoState = viewModel.getLogisticsNoState();
                    if ((logisticsNoState != null ? 1 : 0) != 0) {
                        logisticsNoState.setValue(callbackArg0);
                    }
                }
            }
        };
        this.edtNickNameandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg0 = TextViewBindingAdapter.getTextString(edtNickName);
                PreStockInOrderInfoViewModel viewModel = mViewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    MutableLiveData<String> customerNicknameState = viewModel.getCustomerNicknameState();
                    if ((customerNicknameState != null ? 1 : 0) != 0) {
                        customerNicknameState.setValue(callbackArg0);
                    }
                }
            }
        };
        this.edtRemarkandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg0 = TextViewBindingAdapter.getTextString(edtRemark);
                PreStockInOrderInfoViewModel viewModel = mViewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    MutableLiveData<String> remarkState = viewModel.getRemarkState();
                    if ((remarkState != null ? 1 : 0) != 0) {
                        remarkState.setValue(callbackArg0);
                    }
                }
            }
        };
        // All bits set marks everything dirty until invalidateAll at the end of the constructor
        // replaces the value with 256.
        this.mDirtyFlags = -1;
        // Walks the inflated tree once and returns 19 views: 0 is the root, 1 to 7 are the bound
        // text views, 8 to 18 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btnNextStep = (Button) bindings[18];
        this.edtCustomerName = (ClearEditView) bindings[5];
        // The bound views carry a marker tag used by mapBindings to find them; it is cleared once
        // the view is stored in its field.
        this.edtCustomerName.setTag(null);
        this.edtCustomerPhone = (ClearEditView) bindings[6];
        this.edtCustomerPhone.setTag(null);
        this.edtLogisticsNo = (ClearEditView) bindings[3];
        this.edtLogisticsNo.setTag(null);
        this.edtNickName = (ClearEditView) bindings[4];
        this.edtNickName.setTag(null);
        this.edtRemark = (EditText) bindings[7];
        this.edtRemark.setTag(null);
        this.ivCustomer = (ImageView) bindings[12];
        this.ivFlag = (ImageView) bindings[16];
        this.llCustomerName = (LinearLayout) bindings[13];
        this.llCustomerPhone = (LinearLayout) bindings[14];
        this.llLogisticsCompany = (LinearLayout) bindings[9];
        this.llLogisticsNo = (LinearLayout) bindings[10];
        this.llNickName = (LinearLayout) bindings[11];
        this.llRemark = (LinearLayout) bindings[17];
        this.llWarehouse = (LinearLayout) bindings[8];
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.spFlag = (Spinner) bindings[15];
        this.tvLogisticsCompany = (TextView) bindings[2];
        this.tvLogisticsCompany.setTag(null);
        this.tvWarehouse = (TextView) bindings[1];
        this.tvWarehouse.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find the same binding again
        // from that view.
        setRootTag(root);
        // The first pass therefore runs with bit 256 set, which attaches every text watcher and
        // writes every field.
        invalidateAll();
    }

    /**
     * Replacing the flags instead of OR-ing drops any pending bits, yet nothing is lost because
     * 256 is part of every mask tested in executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    /**
     * True while a change is queued and executeBindings has not yet taken and cleared the bits.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only the view model's variable id is accepted; any other id returns false so the caller
     * knows this layout has no such variable. A value of the wrong type makes the cast throw
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (32 == variableId) {
            setViewModel((PreStockInOrderInfoViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 128 makes the next executeBindings fetch all seven LiveData objects from the new
     * instance and move the observers to them; notifyPropertyChanged with the same id tells
     * listeners of this binding that the variable changed.
     */
    public void setViewModel(@Nullable PreStockInOrderInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Nullable
    public PreStockInOrderInfoViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Called when a registered LiveData emits; localFieldId is the slot given to
     * updateLiveDataRegistration, so 0 nickname, 1 warehouse, 2 mobile, 3 customer name, 4
     * logistics number, 5 logistics name, 6 remark. A true result asks for a rebind, and an
     * unknown slot returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCustomerNicknameState((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelWarehouseNameState((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelCustomerMobileState((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelCustomerNameState((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelLogisticsNoState((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelLogisticsNameState((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelRemarkState((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelCustomerNicknameState(MutableLiveData<String> viewModelCustomerNicknameState, int fieldId) {
        // Only fieldId 0, the whole value changing, marks bit 1; any other id returns false and
        // requests no rebind. The six methods below follow the same rule with their own bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Marks bit 2, read back with mask 386 to refresh the warehouse text.
     */
    private boolean onChangeViewModelWarehouseNameState(MutableLiveData<String> viewModelWarehouseNameState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Marks bit 4, read back with mask 388 to refresh the phone field.
     */
    private boolean onChangeViewModelCustomerMobileState(MutableLiveData<String> viewModelCustomerMobileState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Marks bit 8, read back with mask 392 to refresh the customer name field.
     */
    private boolean onChangeViewModelCustomerNameState(MutableLiveData<String> viewModelCustomerNameState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Marks bit 16, read back with mask 400 to refresh the logistics number field.
     */
    private boolean onChangeViewModelLogisticsNoState(MutableLiveData<String> viewModelLogisticsNoState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Marks bit 32, read back with mask 416 to refresh the logistics company text.
     */
    private boolean onChangeViewModelLogisticsNameState(MutableLiveData<String> viewModelLogisticsNameState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Marks bit 64, read back with mask 448 to refresh the remark field.
     */
    private boolean onChangeViewModelRemarkState(MutableLiveData<String> viewModelRemarkState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Applies all pending changes in one pass: each LiveData whose bit, 128 or 256 is set is
     * fetched, re-registered and read, then each matching view gets its text.
     */
    protected void executeBindings() {
        String viewModelCustomerMobileStateGet;
        String viewModelWarehouseNameStateGet;
        String viewModelLogisticsNoStateGet;
        String viewModelCustomerNicknameStateGet;
        String viewModelRemarkStateGet;
        String viewModelLogisticsNameStateGet;
        String viewModelCustomerNameStateGet;
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change that arrives while this pass
        // runs sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PreStockInOrderInfoViewModel viewModel = this.mViewModel;
        // 511 is all nine bits; when none is set, every value stays null and no setText below
        // runs.
        if ((511 & dirtyFlags) != 0) {
            // Each block's mask is its own bit plus 128 and 256, here 385 = 1 + 128 + 256, so a
            // new view model or a full refresh re-reads every value while one LiveData emission
            // re-reads only its own.
            if ((385 & dirtyFlags) != 0) {
                MutableLiveData<String> customerNicknameState;
                if (viewModel != null) {
                    customerNicknameState = viewModel.getCustomerNicknameState();
                } else {
                    customerNicknameState = null;
                }
                // Moves this slot's observer to the LiveData just fetched, or removes it when that
                // is null, so emissions from a replaced view model's LiveData no longer mark this
                // binding dirty.
                updateLiveDataRegistration(0, customerNicknameState);
                if (customerNicknameState != null) {
                    // The LiveData may still hold null if never set; the null then reaches setText
                    // below.
                    viewModelCustomerNicknameStateGet = customerNicknameState.getValue();
                } else {
                    viewModelCustomerNicknameStateGet = null;
                }
            } else {
                // Set to null only to give the variable a value; the setText using it is guarded
                // by the same mask, so it is never applied in this case.
                viewModelCustomerNicknameStateGet = null;
            }
            // 386 = 2 + 128 + 256, for the warehouse name in slot 1.
            if ((386 & dirtyFlags) != 0) {
                MutableLiveData<String> warehouseNameState;
                if (viewModel != null) {
                    warehouseNameState = viewModel.getWarehouseNameState();
                } else {
                    warehouseNameState = null;
                }
                updateLiveDataRegistration(1, warehouseNameState);
                if (warehouseNameState != null) {
                    viewModelWarehouseNameStateGet = warehouseNameState.getValue();
                } else {
                    viewModelWarehouseNameStateGet = null;
                }
            } else {
                viewModelWarehouseNameStateGet = null;
            }
            // 388 = 4 + 128 + 256, for the mobile number in slot 2.
            if ((388 & dirtyFlags) != 0) {
                MutableLiveData<String> customerMobileState;
                if (viewModel != null) {
                    customerMobileState = viewModel.getCustomerMobileState();
                } else {
                    customerMobileState = null;
                }
                updateLiveDataRegistration(2, customerMobileState);
                if (customerMobileState != null) {
                    viewModelCustomerMobileStateGet = customerMobileState.getValue();
                } else {
                    viewModelCustomerMobileStateGet = null;
                }
            } else {
                viewModelCustomerMobileStateGet = null;
            }
            // 392 = 8 + 128 + 256, for the customer name in slot 3.
            if ((392 & dirtyFlags) != 0) {
                MutableLiveData<String> customerNameState;
                if (viewModel != null) {
                    customerNameState = viewModel.getCustomerNameState();
                } else {
                    customerNameState = null;
                }
                updateLiveDataRegistration(3, customerNameState);
                if (customerNameState != null) {
                    viewModelCustomerNameStateGet = customerNameState.getValue();
                } else {
                    viewModelCustomerNameStateGet = null;
                }
            } else {
                viewModelCustomerNameStateGet = null;
            }
            // 400 = 16 + 128 + 256, for the logistics number in slot 4.
            if ((400 & dirtyFlags) != 0) {
                MutableLiveData<String> logisticsNoState;
                if (viewModel != null) {
                    logisticsNoState = viewModel.getLogisticsNoState();
                } else {
                    logisticsNoState = null;
                }
                updateLiveDataRegistration(4, logisticsNoState);
                if (logisticsNoState != null) {
                    viewModelLogisticsNoStateGet = logisticsNoState.getValue();
                } else {
                    viewModelLogisticsNoStateGet = null;
                }
            } else {
                viewModelLogisticsNoStateGet = null;
            }
            // 416 = 32 + 128 + 256, for the logistics name in slot 5.
            if ((416 & dirtyFlags) != 0) {
                MutableLiveData<String> logisticsNameState;
                if (viewModel != null) {
                    logisticsNameState = viewModel.getLogisticsNameState();
                } else {
                    logisticsNameState = null;
                }
                updateLiveDataRegistration(5, logisticsNameState);
                if (logisticsNameState != null) {
                    viewModelLogisticsNameStateGet = logisticsNameState.getValue();
                } else {
                    viewModelLogisticsNameStateGet = null;
                }
            } else {
                viewModelLogisticsNameStateGet = null;
            }
            // 448 = 64 + 128 + 256, for the remark in slot 6.
            if ((448 & dirtyFlags) != 0) {
                MutableLiveData<String> remarkState;
                if (viewModel != null) {
                    remarkState = viewModel.getRemarkState();
                } else {
                    remarkState = null;
                }
                updateLiveDataRegistration(6, remarkState);
                if (remarkState != null) {
                    viewModelRemarkStateGet = remarkState.getValue();
                } else {
                    viewModelRemarkStateGet = null;
                }
            } else {
                viewModelRemarkStateGet = null;
            }
        } else {
            // None of these are used, since every setText below tests a mask inside 511 and would
            // be false here.
            viewModelLogisticsNoStateGet = null;
            viewModelCustomerNicknameStateGet = null;
            viewModelWarehouseNameStateGet = null;
            viewModelCustomerMobileStateGet = null;
            viewModelCustomerNameStateGet = null;
            viewModelRemarkStateGet = null;
            viewModelLogisticsNameStateGet = null;
        }
        // Example: if only the customer name LiveData emitted, dirtyFlags is 8; 392 & 8 is 8, so
        // the value read above is written here, while 385 & 8 is 0 and the other fields keep their
        // text.
        if ((392 & dirtyFlags) != 0) {
            // The adapter's setText skips text equal to what the view already shows, so a value
            // the inverse listener just wrote back does not rewrite the field.
            TextViewBindingAdapter.setText(this.edtCustomerName, viewModelCustomerNameStateGet);
        }
        // Watchers are attached only on a full refresh, the first pass or after invalidateAll, not
        // on a view model change, because the listeners look up mViewModel each time they fire.
        if ((256 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.edtCustomerName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.edtCustomerNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtCustomerPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.edtCustomerPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtLogisticsNo, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.edtLogisticsNoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtNickName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.edtNickNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtRemark, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.edtRemarkandroidTextAttrChanged);
        }
        if ((388 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.edtCustomerPhone, viewModelCustomerMobileStateGet);
        }
        if ((400 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.edtLogisticsNo, viewModelLogisticsNoStateGet);
        }
        if ((385 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.edtNickName, viewModelCustomerNicknameStateGet);
        }
        if ((448 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.edtRemark, viewModelRemarkStateGet);
        }
        if ((416 & dirtyFlags) != 0) {
            // One-way: this TextView has no inverse listener, so only the view model changes its
            // text.
            TextViewBindingAdapter.setText(this.tvLogisticsCompany, viewModelLogisticsNameStateGet);
        }
        if ((386 & dirtyFlags) != 0) {
            // One-way like the logistics company text; edits to the view never reach the view
            // model.
            TextViewBindingAdapter.setText(this.tvWarehouse, viewModelWarehouseNameStateGet);
        }
    }

    @NonNull
    public static FragmentPreStockInOrderInfoDbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPreStockInOrderInfoDbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns this binding, hence the cast.
        return (FragmentPreStockInOrderInfoDbBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pre_stock_in_order_info_db, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPreStockInOrderInfoDbBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form below with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPreStockInOrderInfoDbBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the new root through bind.
        return bind(inflater.inflate(R.layout.fragment_pre_stock_in_order_info_db, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPreStockInOrderInfoDbBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPreStockInOrderInfoDbBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout root carries this tag; any other view, including the root of a different
        // layout, fails fast with RuntimeException instead of mapping the wrong views.
        if ("layout/fragment_pre_stock_in_order_info_db_0".equals(view.getTag())) {
            return new FragmentPreStockInOrderInfoDbBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
