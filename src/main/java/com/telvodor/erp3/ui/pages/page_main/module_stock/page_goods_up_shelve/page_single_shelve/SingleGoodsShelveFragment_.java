/*
 * Subclass of SingleGoodsShelveFragment that supplies its view lookups, click and text listeners,
 * a scan-result receiver and a bean map. onCreate registers the fragment with its own
 * OnViewChangedNotifier, and onCreateView keeps the root view in contentView_. onViewCreated then
 * fires the notifier, so onViewChanged assigns each view field from that root, attaches the
 * listeners and finally calls onInitUI. While the fragment is resumed, a local broadcast with the
 * scan-result action passes its "value" extra to onScanBarcode. onDestroyView clears the root and
 * the view fields, and the next view creation assigns them again.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.ui.widget.AutoAdaptTextView;
import com.telvodor.erp3.ui.widget.AutoGridView;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.EmptyPageScanView;
import com.telvodor.erp3.ui.widget.SelectTextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingleGoodsShelveFragment_
    extends SingleGoodsShelveFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The fragment's own notifier: onCreate makes it the current one so the listener registration
     * in init_ is made on it, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned from onCreateView; internalFindViewById searches only under it and
     * returns null while it is null.
     */
    private View contentView_;
    /**
     * Holds one object per class key; putBean replaces any earlier value stored for the same
     * class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    /**
     * init_ adds one action to this filter, and onResume registers the receiver with it, so the
     * receiver only hears broadcasts carrying that action.
     */
    private final IntentFilter intentFilter_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extras bundle is replaced with an empty one, so getString returns null
            // instead of throwing, and onScanBarcode can then receive a null code.
            Bundle data = ((intent.getExtras() == null)?(new Bundle()):intent.getExtras());

            String code = data.getString("value");
            onScanBarcode(code);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces. The fragment's own notifier stays
        // current through init_ and super.onCreate, and the previous one is put back afterwards so
        // later registrations made elsewhere do not land on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mApp and the intent filter are already set when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        intentFilter_ .addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent may supply its own view; only when it returns null is the fixed layout
        // inflated, without being attached to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(2131493273, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come after super.onViewCreated and relies on contentView_ from onCreateView,
        // because onViewChanged reaches every view through internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The builder's build() creates this subclass rather than the parent type, so the view wiring
     * defined here is in place.
     */
    public static GoodsShelveFragmentBuilder_ builder() {
        return new GoodsShelveFragmentBuilder_();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the destroyed view tree be released; onViewChanged
        // assigns the fields again when a new view is created.
        contentView_ = null;
        tvFromPosition = null;
        tvToZone = null;
        tvRecommendPos = null;
        tvGoodsName = null;
        tvAvailableNum = null;
        spGoodsSource = null;
        spStockInZone = null;
        llAssistNum = null;
        llUnitRatio = null;
        tvUnitRatio = null;
        edtNum = null;
        edtAssistNum = null;
        ivGoods = null;
        gvPositionInfo = null;
        nestScrollView = null;
        btnSubmitShelve = null;
        flBtn = null;
        tvEmptyView = null;
        edtPackNum = null;
        llBatchNo = null;
        llExpireDate = null;
        tvBatchNo = null;
        tvExpireDate = null;
        tvDateTag = null;
        cbBindGoodsPosition = null;
        llMaxCapacity = null;
        llMinCapacity = null;
        tvMaxCapacity = null;
        tvMinCapacity = null;
        tvGoodsTag = null;
        llGoodsTag = null;
        llBindPosition = null;
        viewLine = null;
        btnSubmitDefect = null;
        tvScanOnce = null;
        llInputNumber = null;
        tvCopyButton = null;
        tvNeedOutOrder = null;
        llStockoutOrderNum = null;
        tvToOther = null;
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, so no scan reaches the fragment once it leaves the
        // resumed state; broadcasts sent while it is paused are not delivered later.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered after super.onResume, as the counterpart of the unregister in onPause, so
        // scans are handled only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter_);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null for a class that was never stored with putBean.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view that is not found leaves its field null, and the matching listener block further
        // down is skipped.
        tvFromPosition = ((SelectTextView) hasViews.internalFindViewById(2131298157));
        tvToZone = ((SelectTextView) hasViews.internalFindViewById(2131298600));
        tvRecommendPos = ((ClearEditView) hasViews.internalFindViewById(2131298416));
        tvGoodsName = ((AutoAdaptTextView) hasViews.internalFindViewById(2131298177));
        tvAvailableNum = ((TextView) hasViews.internalFindViewById(2131298006));
        spGoodsSource = ((Spinner) hasViews.internalFindViewById(2131297832));
        spStockInZone = ((Spinner) hasViews.internalFindViewById(2131297857));
        llAssistNum = ((LinearLayout) hasViews.internalFindViewById(2131297050));
        llUnitRatio = ((LinearLayout) hasViews.internalFindViewById(2131297049));
        tvUnitRatio = ((TextView) hasViews.internalFindViewById(2131298619));
        edtNum = ((ClearEditView) hasViews.internalFindViewById(2131298275));
        edtAssistNum = ((ClearEditView) hasViews.internalFindViewById(2131296689));
        ivGoods = ((ImageView) hasViews.internalFindViewById(2131296918));
        gvPositionInfo = ((AutoGridView) hasViews.internalFindViewById(2131296833));
        nestScrollView = ((NestedScrollView) hasViews.internalFindViewById(2131297444));
        btnSubmitShelve = ((Button) hasViews.internalFindViewById(2131296456));
        flBtn = ((LinearLayout) hasViews.internalFindViewById(2131296794));
        tvEmptyView = ((EmptyPageScanView) hasViews.internalFindViewById(2131298132));
        edtPackNum = ((ClearEditView) hasViews.internalFindViewById(2131298310));
        llBatchNo = ((LinearLayout) hasViews.internalFindViewById(2131297063));
        llExpireDate = ((LinearLayout) hasViews.internalFindViewById(2131297113));
        tvBatchNo = ((TextView) hasViews.internalFindViewById(2131298019));
        tvExpireDate = ((TextView) hasViews.internalFindViewById(2131298145));
        tvDateTag = ((TextView) hasViews.internalFindViewById(2131298106));
        cbBindGoodsPosition = ((CheckBox) hasViews.internalFindViewById(2131296579));
        llMaxCapacity = ((LinearLayout) hasViews.internalFindViewById(2131297156));
        llMinCapacity = ((LinearLayout) hasViews.internalFindViewById(2131297157));
        tvMaxCapacity = ((TextView) hasViews.internalFindViewById(2131298242));
        tvMinCapacity = ((TextView) hasViews.internalFindViewById(2131298246));
        tvGoodsTag = ((TextView) hasViews.internalFindViewById(2131298192));
        llGoodsTag = ((LinearLayout) hasViews.internalFindViewById(2131297131));
        llBindPosition = ((LinearLayout) hasViews.internalFindViewById(2131297065));
        viewLine = hasViews.internalFindViewById(2131298649);
        btnSubmitDefect = hasViews.internalFindViewById(2131296455);
        tvScanOnce = ((TextView) hasViews.internalFindViewById(2131298462));
        llInputNumber = ((LinearLayout) hasViews.internalFindViewById(2131297146));
        tvCopyButton = ((TextView) hasViews.internalFindViewById(2131298088));
        tvNeedOutOrder = ((TextView) hasViews.internalFindViewById(2131298255));
        llStockoutOrderNum = ((LinearLayout) hasViews.internalFindViewById(2131297300));
        tvToOther = ((TextView) hasViews.internalFindViewById(2131298596));
        {
            // Each block below looks up a view by the same id as one of the fields above and
            // attaches a listener only if the view exists; this id is btnSubmitShelve's, so that
            // button runs submitShelveGoods.
            View view = hasViews.internalFindViewById(2131296456);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SingleGoodsShelveFragment_.this.submitShelveGoods();
                    }

                }
                );
            }
        }
        {
            // Same id as tvScanOnce.
            View view = hasViews.internalFindViewById(2131298462);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SingleGoodsShelveFragment_.this.onClickScanOnce();
                    }

                }
                );
            }
        }
        {
            // Same id as tvToOther.
            View view = hasViews.internalFindViewById(2131298596);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SingleGoodsShelveFragment_.this.routToOtherShelve();
                    }

                }
                );
            }
        }
        {
            // Same id as tvFromPosition.
            View view = hasViews.internalFindViewById(2131298157);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SingleGoodsShelveFragment_.this.onFromPositionClick();
                    }

                }
                );
            }
        }
        {
            // Same id as tvToZone.
            View view = hasViews.internalFindViewById(2131298600);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SingleGoodsShelveFragment_.this.onToZoneClick();
                    }

                }
                );
            }
        }
        {
            // Same id as tvCopyButton.
            View view = hasViews.internalFindViewById(2131298088);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SingleGoodsShelveFragment_.this.clickCopyButton();
                    }

                }
                );
            }
        }
        {
            // Same id as btnSubmitDefect, though the handler it calls is submitAndChange.
            View view = hasViews.internalFindViewById(2131296455);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SingleGoodsShelveFragment_.this.submitAndChange();
                    }

                }
                );
            }
        }
        {
            // Same id as cbBindGoodsPosition; the new checked state b is not passed on, so
            // onBindGoodsChange receives no argument describing it.
            CompoundButton view = ((CompoundButton) hasViews.internalFindViewById(2131296579));
            if (view!= null) {
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        SingleGoodsShelveFragment_.this.onBindGoodsChange();
                    }

                }
                );
            }
        }
        {
            // Same id as tvRecommendPos; afterTextChanged fires on every change, including text
            // set from code, and passes both the edited text and the view to onClearPosition.
            final TextView view = ((TextView) hasViews.internalFindViewById(2131298416));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        SingleGoodsShelveFragment_.this.onClearPosition(editable, view);
                    }

                }
                );
            }
        }
        {
            // Same id as edtNum; each change to the quantity text reaches afterNumChange together
            // with the new text and the view.
            final TextView view = ((TextView) hasViews.internalFindViewById(2131298275));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        SingleGoodsShelveFragment_.this.afterNumChange(editable, view);
                    }

                }
                );
            }
        }
        {
            // Same id as edtAssistNum; this watcher passes nothing, so setTextChangeListener runs
            // after each change without receiving the text.
            TextView view = ((TextView) hasViews.internalFindViewById(2131296689));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        SingleGoodsShelveFragment_.this.setTextChangeListener();
                    }

                }
                );
            }
        }
        // Called last, after every view field and listener above has been set, so onInitUI can use
        // them.
        onInitUI();
    }

    public static class GoodsShelveFragmentBuilder_
        extends FragmentBuilder<GoodsShelveFragmentBuilder_, SingleGoodsShelveFragment>
    {


        @Override
        public SingleGoodsShelveFragment build() {
            // args is inherited from FragmentBuilder and becomes the new fragment's arguments.
            SingleGoodsShelveFragment_ fragment_ = new SingleGoodsShelveFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 18 calls onGoodsShowSet whatever the result code or data are; other codes
        // get no handling beyond the parent's.
        switch (requestCode) {
            case  18:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

}
