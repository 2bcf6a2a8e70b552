/*
 * Subclass that performs the wiring the annotations on PositionCheckDetailFragment describe.
 * onCreate injects the application and the jsonCheckList argument and registers this fragment as
 * its own view listener. onViewCreated then binds the four views and the click and long-click
 * handlers, and calls onInitUI. The scan receiver is registered on resume and removed on pause,
 * and the nested builder creates instances with their arguments.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PositionCheckDetailFragment_ extends PositionCheckDetailFragment
    implements HasViews, OnViewChangedListener
{

    public final static String JSON_CHECK_LIST_ARG = "jsonCheckList";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so the registration inside it attaches
        // this fragment to its own notifier. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created and after it is destroyed.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the fragment's layout when the parent class supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_position_check_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference so the destroyed view tree is not held; onViewChanged binds
        // them again when a new view is created.
        contentView_ = null;
        lvCheckList = null;
        tvCurrentPosition = null;
        llCurrentPosition = null;
        sortButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // The receiver is later registered with this filter, so only this action reaches
        // onScanBarcode.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so binding and onInitUI run again each time the view is
        // recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lvCheckList = ((ListView) hasViews.internalFindViewById(R.id.lv_check_details));
        tvCurrentPosition = ((TextView) hasViews.internalFindViewById(R.id.current_position));
        llCurrentPosition = ((LinearLayout) hasViews.internalFindViewById(R.id.line_current_position));
        sortButton = ((Button) hasViews.internalFindViewById(R.id.goods_sort));
        View view_pos_cancel = hasViews.internalFindViewById(R.id.pos_cancel);
        // Each listener is attached only when its view exists in the layout.
        if (sortButton!= null) {
            sortButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PositionCheckDetailFragment_.this.goodsSort();
                }

            });
        }
        if (view_pos_cancel!= null) {
            view_pos_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PositionCheckDetailFragment_.this.clickPosCancel();
                }

            });
        }
        if (lvCheckList!= null) {
            lvCheckList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
                    PositionCheckDetailFragment_.this.onItemLongClick(pos);
                    // Returning true consumes the long click, so no ordinary click follows it.
                    return true;
                }

            });
        }
        // Runs last, after every view field is bound, because onInitUI uses them.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // When the key is missing the field keeps its current value, which is null on a new
            // instance.
            if (args_.containsKey(JSON_CHECK_LIST_ARG)) {
                jsonCheckList = args_.getString(JSON_CHECK_LIST_ARG);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 18 is handled here; other codes go no further than the superclass.
        switch (requestCode) {
            case  18 :
                onGoodsShowSet();
                break;
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<PositionCheckDetailFragment_.FragmentBuilder_, PositionCheckDetailFragment> {


        @Override
        public PositionCheckDetailFragment build() {
            // Builds this subclass so that all the wiring above applies, with the builder's
            // argument bundle attached.
            PositionCheckDetailFragment_ fragment_ = new PositionCheckDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PositionCheckDetailFragment_.FragmentBuilder_ jsonCheckList(String jsonCheckList) {
            // Stored under the same key that injectFragmentArguments_ reads back.
            args.putString(JSON_CHECK_LIST_ARG, jsonCheckList);
            return this;
        }

    }

    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // A broadcast without extras yields an empty bundle, so the value arrives as null.
            Bundle extras1 = ((extras == null)?new Bundle(): extras);
            String currentPosition = extras1 .getString(VALUE_EXTRA);
            PositionCheckDetailFragment_.this.onScanBarcode(currentPosition);
        }

    }
    ;

    @Override
    public void onResume() {
        super.onResume();
        // Scans are received only between resume and pause, while the fragment is in the
        // foreground.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, so no scan is delivered during or after pausing.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

}
