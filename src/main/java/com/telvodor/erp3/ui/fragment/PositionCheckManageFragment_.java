/*
 * Subclass of PositionCheckManageFragment that wires its annotated members at runtime. During
 * onCreate it registers itself on a private notifier, resolves the application instance and
 * prepares the scan intent filter. Once the view exists, onViewChanged looks up the three views,
 * attaches the click and spinner listeners, then calls onInitUi. The scan receiver is registered
 * with LocalBroadcastManager only between onResume and onPause. Activity result 18 is routed to
 * onGoodsShowSet, and FragmentBuilder_ is the way callers construct instances with arguments.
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
import android.widget.ListView;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PositionCheckManageFragment_
    extends PositionCheckManageFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Private notifier that carries this fragment's view-binding callback.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Filled with the scan action in init_ and used when the receiver is registered.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Forwards the "value" extra of each local scan broadcast to onScanBarcode.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            // A broadcast without extras is given an empty Bundle so getString has an object to
            // read from.
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String value = extras_.getString("value");
            PositionCheckManageFragment_.this.onScanBarcode(value);
        }

        public final static String VALUE_EXTRA = "value";

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier so the registration in init_ attaches here, then
        // restores the previous notifier after super.onCreate.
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
        // Returns null until onCreateView has stored a view and again after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps any view the superclass supplies and inflates the manage layout only when it
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_position_check_manage, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops the view and the bound widgets so they are not held after the view is destroyed;
        // they are rebound by the next onViewChanged.
        super.onDestroyView();
        contentView_ = null;
        mLvCheckGoodsList = null;
        mBtSelectAll = null;
        mSpSelectType = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whatever notifier is current, which onCreate has set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds views and runs onInitUi each time the view is
        // created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLvCheckGoodsList = ((ListView) hasViews.internalFindViewById(R.id.check_goods_list));
        mBtSelectAll = ((Button) hasViews.internalFindViewById(R.id.select_all));
        mSpSelectType = ((Spinner) hasViews.internalFindViewById(R.id.sp_select_type));
        // The check button has no field, so it is looked up only to attach goToCheck.
        View view_check_button = hasViews.internalFindViewById(R.id.check_button);
        if (view_check_button!= null) {
            view_check_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PositionCheckManageFragment_.this.goToCheck();
                }

            }
            );
        }
        if (mBtSelectAll!= null) {
            mBtSelectAll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PositionCheckManageFragment_.this.selectAll();
                }

            }
            );
        }
        if (mSpSelectType!= null) {
            // Both selection callbacks reach onItemSelect, so a spinner with nothing selected
            // still reloads the list.
            mSpSelectType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    PositionCheckManageFragment_.this.onItemSelect(false, -1);
                }

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    PositionCheckManageFragment_.this.onItemSelect(true, position);
                }

            }
            );
        }
        // Runs after every view and listener is bound, because onInitUi reads the spinner and
        // button directly.
        onInitUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scans reach the fragment only while it is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause, which runs the parent's spinner reset.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatch depends only on the request code; resultCode and data are not checked.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 18:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, PositionCheckManageFragment>
    {


        @Override
        public PositionCheckManageFragment build() {
            // Builds the subclass so the wiring above applies, attaching the builder's argument
            // bundle.
            PositionCheckManageFragment_ fragment_ = new PositionCheckManageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
