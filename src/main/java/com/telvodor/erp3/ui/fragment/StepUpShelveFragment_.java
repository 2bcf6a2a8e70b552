/*
 * Subclass of StepUpShelveFragment that binds its views, click handlers, barcode-scan broadcasts
 * and activity results to handler methods of the superclass. onCreate runs init_, which registers
 * this fragment with a notifier, sets app and prepares the broadcast filter. onCreateView supplies
 * the content view, and onViewCreated fires the notifier so that onViewChanged looks up views,
 * attaches listeners and finally calls onInitUI. The scan receiver is registered in onResume and
 * removed in onPause, and onActivityResult routes each request code to its own handler.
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
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StepUpShelveFragment_
        extends StepUpShelveFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate; it is fired only from onViewCreated, once
     * the content view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras gets an empty Bundle, so getString returns null and
            // onScanBarcode receives null instead of the call failing.
            Bundle extras_ = ((intent.getExtras() != null) ? intent.getExtras() : new Bundle());
            String value = extras_.getString(VALUE_EXTRA);
            onScanBarcode(value);
        }
    };
    public static final String TYPE_EXTRA = "type";
    public static final String ZONE_NO_EXTRA = "zone_no";
    public static final String NUM_EXTRA = "num";
    public static final String ZONE_ID_EXTRA = "zone_id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier so the registration in init_ attaches to it; the
        // previous notifier is restored afterwards. init_ must run before super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why every lookup in
        // onViewChanged is null-checked.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; the layout is inflated only when the
        // superclass returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_step_up_shelve, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment holds no destroyed views; they are bound again
        // on the next onViewCreated.
        contentView_ = null;
        mUpshelveList = null;
        toZone = null;
        fromZone = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment, because init_ registered it with this notifier.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null, and the listener for that view is
        // skipped.
        mUpshelveList = ((ListView) hasViews.internalFindViewById(R.id.upshelve_list));
        toZone = ((TextView) hasViews.internalFindViewById(R.id.to_zone));
        fromZone = ((TextView) hasViews.internalFindViewById(R.id.from_zone));
        View view_to_up_shelve = hasViews.internalFindViewById(R.id.to_up_shelve);
        if (view_to_up_shelve!= null) {
            view_to_up_shelve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toUpShelve();
                }
            });
        }
        if (toZone!= null) {
            toZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSelectToZone();
                }
            });
        }
        if (fromZone!= null) {
            fromZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSelectFromZone();
                }
            });
        }
        if (mUpshelveList!= null) {
            mUpshelveList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    deleteShelveGoods(i);
                    // Returning true consumes the long press, so it does not also count as a
                    // normal item click.
                    return true;
                }
            });
        }
        // Runs only after all fields and listeners are bound, so onInitUI can rely on them.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scans are delivered only while the fragment is resumed; broadcasts sent while paused are
        // not received.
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
        // Only request codes 3, 13 and 18 are handled; others go only to the superclass. For
        // example, code 13 returning no data yields an empty Bundle, getInt gives 0, and
        // onGoodsNumResponse(0) is called.
        switch (requestCode) {
            case 3:
                Bundle extras_ = (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle());
                // A missing zone id gives 0, while a missing zone number or type gives null;
                // resultCode is forwarded only in this case.
                onZoneSelected(resultCode, extras_.getInt(ZONE_ID_EXTRA), extras_.getString(ZONE_NO_EXTRA), ((Byte) extras_.getSerializable(TYPE_EXTRA)));
                break;
            case 13:
                Bundle extras__ = (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle());
                onGoodsNumResponse(extras__.getInt(NUM_EXTRA));
                break;
            case 18:
                onGoodsShowSet();
                break;
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, StepUpShelveFragment> {


        @Override
        public StepUpShelveFragment build() {
            // Builds this subclass rather than the base class so that the wiring above takes
            // effect, and applies the arguments collected by the builder.
            StepUpShelveFragment_ fragment_ = new StepUpShelveFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
