/*
 * Connects the purchase-return form's layout to its parent class over the fragment lifecycle.
 * onCreate installs a private notifier, registers this object with it and sets the application
 * field before the parent's onCreate runs. After onViewCreated, the notifier calls onViewChanged.
 * That method reads each form view into its parent field from the layout kept by onCreateView,
 * wires the show-more checkbox to showmoreCheck, and then runs onInitUI. onDestroyView clears
 * every view reference so the fields never point into a destroyed layout. The nested builder
 * creates instances that carry an argument bundle.
 */
package com.telvodor.erp3.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BasePurchaseStockoutFragment_
    extends BasePurchaseStockoutFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one is installed
        // first, and the previous one is put back once onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no layout yet, or after it is destroyed, lookups return null instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The form layout is inflated only when the parent supplies no view, and it is not
        // attached to container here.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_return_goods_out_select, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every field that onViewChanged sets is reset to null here, so a later view creation
        // binds fresh views.
        contentView_ = null;
        mProvider = null;
        mFlag = null;
        mLogistics = null;
        mContact = null;
        mMobile = null;
        mAddress = null;
        mPostFee = null;
        mOtherFee = null;
        mRemarks = null;
        mOtherMOreView = null;
        isDefect = null;
        mLogisticsNo = null;
        chooseEvery = null;
        mRbChooseFirst = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is set before super.onCreate, so the parent's onCreate can already use it.
        app = Erp3Application_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding runs only after the parent has handled onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BasePurchaseStockoutFragment_.FragmentBuilder_ builder() {
        return new BasePurchaseStockoutFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mProvider = ((Spinner) hasViews.internalFindViewById(R.id.provider));
        mFlag = ((Spinner) hasViews.internalFindViewById(R.id.flag));
        mLogistics = ((Spinner) hasViews.internalFindViewById(R.id.logistics));
        mContact = ((EditText) hasViews.internalFindViewById(R.id.contact));
        mMobile = ((EditText) hasViews.internalFindViewById(R.id.mobile));
        mAddress = ((EditText) hasViews.internalFindViewById(R.id.address));
        mPostFee = ((EditText) hasViews.internalFindViewById(R.id.post_fee));
        mOtherFee = ((EditText) hasViews.internalFindViewById(R.id.other_fee));
        mRemarks = ((EditText) hasViews.internalFindViewById(R.id.remarks));
        mOtherMOreView = hasViews.internalFindViewById(R.id.other_info);
        isDefect = ((CheckBox) hasViews.internalFindViewById(R.id.defect));
        mLogisticsNo = ((EditText) hasViews.internalFindViewById(R.id.logistics_no));
        chooseEvery = ((RadioButton) hasViews.internalFindViewById(R.id.choose_every));
        mRbChooseFirst = ((RadioButton) hasViews.internalFindViewById(R.id.choose_first));
        {
            // show_more is not stored in a field; only its checked-change callback is wired, and
            // that callback forwards to showmoreCheck.
            CompoundButton view = ((CompoundButton) hasViews.internalFindViewById(R.id.show_more));
            if (view != null) {
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        BasePurchaseStockoutFragment_.this.showmoreCheck(isChecked);
                    }

                }
                );
            }
        }
        // Runs last, after every field and listener is set, because onInitUI starts the getInfo
        // chain that fills the flag and provider spinners.
        onInitUI();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<BasePurchaseStockoutFragment_.FragmentBuilder_, BasePurchaseStockoutFragment>
    {


        @Override
        public BasePurchaseStockoutFragment build() {
            BasePurchaseStockoutFragment_ fragment_ = new BasePurchaseStockoutFragment_();
            // The builder's argument bundle becomes the new fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
