/*
 * Adds the view binding, click wiring, scan receiver and activity-result handling for
 * AddCaseGoodsFragment. onCreate puts this instance's notifier in place so that init_ registers
 * the fragment as a view listener. After onCreateView supplies the layout, onViewCreated fires
 * onViewChanged, which looks up every view field, attaches the select-case click handler and then
 * calls onInitUI. Scan broadcasts reach onScanBarcode only between onResume and onPause, and
 * onDestroyView drops the view references until the next view is built.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_basket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddCaseGoodsFragment_
        extends AddCaseGoodsFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate; it is notified once each time a view is
     * created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the current view; it is null before onCreateView and after onDestroyView, and while
     * null internalFindViewById returns null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier so that the registration in init_
        // lands on this instance's notifier; putting the previous one back afterwards leaves other
        // fragments' wiring untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException at the
        // caller's assignment rather than here.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; fragment_add_case_goods is inflated only when it
        // returns null, and it is not attached to container because the framework adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_add_case_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view, so these references are cleared;
        // onViewChanged assigns them again for the next view.
        contentView_ = null;
        this.lvAddGoods = null;
        this.edtQualityInspector = null;
        this.llSelectView = null;
        this.edtCaseInfo = null;
        this.tvEmptyView = null;
        this.tvGoodsCount = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mApp is assigned before super.onCreate runs, so it is already set for the rest of the
        // lifecycle.
        mApp = Erp3Application_.getInstance();
        // The filter is filled once here and then reused on every onResume registration.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so that contentView_ is set and the lookups in
        // onViewChanged can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is absent from the layout, and that field is then
        // left null.
        lvAddGoods = (ListView) hasViews.internalFindViewById(R.id.add_goods_list);
        edtQualityInspector = (ClearEditView) hasViews.internalFindViewById(R.id.tv_quality_inspector);
        llSelectView = (LinearLayout) hasViews.internalFindViewById(R.id.line_select_view);
        edtCaseInfo = (ClearEditView) hasViews.internalFindViewById(R.id.tv_case_info);
        tvEmptyView = (TextView) hasViews.internalFindViewById(R.id.tv_empty_view);
        tvGoodsCount = (TextView) hasViews.internalFindViewById(R.id.tv_goods_count);
        {
            View view = hasViews.internalFindViewById(R.id.btn_select_case);
            // The click handler is attached only if the layout actually contains the button.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AddCaseGoodsFragment_.this.selectCase();
                    }
                });
            }
        }
        // onInitUI comes last, so every field above is already assigned when it runs.
        onInitUI();
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no extras gets an empty Bundle, so getString yields null instead of
            // throwing, and onScanBarcode can receive a null barcode.
            final Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String value = extras.getString(VALUE_EXTRA);
            AddCaseGoodsFragment_.this.onScanBarcode(value);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister call in onPause, so the receiver is registered at most once
        // and only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_GOODS_SHOW_SETTING calls onGoodsShowSet, whatever the resultCode; every
        // other request code goes to super alone.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING: {
                onGoodsShowSet();
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, AddCaseGoodsFragment> {

        @Override
        public AddCaseGoodsFragment build() {
            // The builder creates this subclass rather than the base class, so the wiring above is
            // applied to the fragment it returns.
            AddCaseGoodsFragment_ fragment_ = new AddCaseGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
