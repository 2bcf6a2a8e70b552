/*
 * Subclass that wires up AddCaseGoodsFragment. It injects the application, binds the view fields
 * and the select-case click once the view exists, and then runs onInitUI. It listens for local
 * scan broadcasts only between onResume and onPause and routes request 18 to onGoodsShowSet. It
 * clears view references when the view is destroyed. A builder creates instances with arguments
 * attached.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddCaseGoodsFragment_ extends AddCaseGoodsFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Missing extras are replaced by an empty Bundle, so getString returns null rather than
     * failing on the Bundle.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle value_ = intent.getExtras();
            if (value_ == null) {
                value_ = new Bundle();
            }
            String value = value_.getString("value");
            AddCaseGoodsFragment_.this.onScanBarcode(value);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ registers the listener, then restores
        // the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the superclass supplies no view, the fragment_add_case_goods layout is inflated
        // instead.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_add_case_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so that destroyed views are not held while the fragment lives
        // on.
        contentView_ = null;
        mAddGoodsList = null;
        mQualityInspector = null;
        btReturnGoods = null;
        mLineSelectView = null;
        mTvCaseInfo = null;
        mTvEmptyView = null;
        mTvGoodsCount = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the fields and then runs onInitUI each time a view
        // is created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed and removed in onPause, so scans arriving in the
        // background are not handled.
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
        // Only request 18 is handled, whatever the resultCode, so the display settings reload even
        // when the settings screen was cancelled.
        switch (requestCode) {
            case  18 :
                onGoodsShowSet();
                break;
            default:
            break;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mAddGoodsList = ((ListView) hasViews.internalFindViewById(R.id.add_goods_list));
        mQualityInspector = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_quality_inspector));
        btReturnGoods = ((Button) hasViews.internalFindViewById(R.id.return_goods));
        mLineSelectView = ((LinearLayout) hasViews.internalFindViewById(R.id.line_select_view));
        mTvCaseInfo = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_case_info));
        mTvEmptyView = ((TextView) hasViews.internalFindViewById(R.id.tv_empty_view));
        mTvGoodsCount = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_count));
        View view_bt_select_case = hasViews.internalFindViewById(R.id.bt_select_case);
        // The click is bound only if the layout contains the button.
        if (view_bt_select_case!= null) {
            view_bt_select_case.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCaseGoodsFragment_.this.selectCase();
                }

            }
            );
        }
        onInitUI();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, AddCaseGoodsFragment>
    {


        @Override
        public AddCaseGoodsFragment build() {
            // Creates the wiring subclass, not the base class, so the bindings and receiver are
            // present.
            AddCaseGoodsFragment_ fragment_ = new AddCaseGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
