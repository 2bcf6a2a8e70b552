/*
 * Adds lifecycle wiring to StockinShelveFragment. Before super.onCreate runs, it copies the
 * optional mLockSourcePosition argument into a field, gets the application instance and registers
 * the fragment for view binding. Once the view exists it finds the list, the empty view, the two
 * selectors and two layouts, routes clicks and item long clicks to the superclass's handlers, then
 * calls onInitUI. Scan broadcasts are accepted only while the fragment is resumed. Two request
 * codes are routed from onActivityResult. StockinShelveBuilder sets the argument that onCreate
 * reads back.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_quick_shelve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.EmptyPageScanView;
import com.telvodor.erp3.ui.widget.SelectTextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockinShelveFragment_ extends StockinShelveFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by the builder, which writes it, and injectFragmentArguments_, which reads
     * it.
     */
    public static final String M_LOCK_SOURCE_POSITION_ARG = "mLockSourcePosition";
    /**
     * Extra keys read from the result Intent for request 53.
     */
    public static final String RESULT_TYPE_EXTRA = "result_type";

    public static final String RESULT_STRING_EXTRA = "result_string";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static StockinShelveBuilder builder() {
        return new StockinShelveBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The default layout is inflated only when the superclass returns no view of its own.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_stockin_shelve, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, which init_ registered on this notifier during
        // onCreate.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected before super.onCreate, so the superclass's onCreate already sees
        // mLockSourcePosition.
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();

    @Override
    public void onResume() {
        super.onResume();
        // Registered after super.onResume and removed before super.onPause, so onScanBarcode is
        // called only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            // A missing extras bundle is replaced with an empty one, so value is null and
            // onScanBarcode receives null.
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String value = extras_.getString("value");
            StockinShelveFragment_.this.onScanBarcode(value);
        }
    };

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Returns null while there is no view, and every bound field then becomes null.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier only for the duration of init_ and super.onCreate,
        // then restores the one that was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes on request code alone, and resultCode is never checked; other codes are ignored.
        switch(requestCode) {
            case 18:
                onGoodsShowSet();
                break;
            case 53:
                // Null data or missing extras fall back to an empty bundle. For example, null data
                // gives type 0 from getInt and barcode null, so onGoodsShowSet(0, null) is called.
                Bundle extras_ = ((data != null)&&(data.getExtras() != null))?data.getExtras():new Bundle();
                int type = extras_.getInt(RESULT_TYPE_EXTRA);
                String barcode = extras_.getString(RESULT_STRING_EXTRA);
                onGoodsShowSet(type, barcode);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references so they can be bound again on the next view creation.
        contentView_ = null;
        lvShelveListView = null;
        tvEmptyView = null;
        tvGoodsSource = null;
        tvToZone = null;
        llShelveUpTip = null;
        llStayShelvesShow = null;
    }

    @SuppressWarnings("unchecked")
    private Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> void putBean(Class<T> clazz, T result) {
        beans_.put(clazz, result);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may be null if the layout lacks the id; the four views that get listeners
        // are null-checked first.
        lvShelveListView = (ListView) hasViews.internalFindViewById(R.id.lv_listView);
        tvEmptyView = (EmptyPageScanView) hasViews.internalFindViewById(R.id.empty_view);
        tvGoodsSource = (SelectTextView) hasViews.internalFindViewById(R.id.tv_goods_source);
        tvToZone = (SelectTextView) hasViews.internalFindViewById(R.id.tv_to_position);
        llShelveUpTip = (LinearLayout) hasViews.internalFindViewById(R.id.ll_leave_shelve_tip);
        llStayShelvesShow = (LinearLayout) hasViews.internalFindViewById(R.id.ll_stay_shelves_show);
        if (llStayShelvesShow != null) {
            llStayShelvesShow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StockinShelveFragment_.this.onStayShelvesShow();
                }
            });
        }
        if (tvToZone != null) {
            tvToZone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StockinShelveFragment_.this.onZoneSelect();
                }
            });
        }
        if (tvGoodsSource != null) {
            tvGoodsSource.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StockinShelveFragment_.this.getGoodsSource();
                }
            });
        }
        if (lvShelveListView != null) {
            lvShelveListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Passes only the row position, and returning true marks the long click as
                    // consumed.
                    StockinShelveFragment_.this.onGoodsItemLongClick(i);
                    return true;
                }
            });
        }
        // Called after all view fields and listeners are in place.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // When there are no arguments, or the key is absent, mLockSourcePosition keeps whatever
        // value it already had.
        if (args != null) {
            if (args.containsKey(M_LOCK_SOURCE_POSITION_ARG)) {
                mLockSourcePosition = args.getInt(M_LOCK_SOURCE_POSITION_ARG);
            }
        }
    }

    public static class StockinShelveBuilder extends FragmentBuilder<StockinShelveBuilder, StockinShelveFragment> {

        public StockinShelveBuilder withLockSourcePosition(int mLockSourcePosition) {
            // Stored under the same key that injectFragmentArguments_ reads when the fragment is
            // created.
            args.putInt(M_LOCK_SOURCE_POSITION_ARG, mLockSourcePosition);
            return this;
        }

        @Override
        public StockinShelveFragment build() {
            // Returns this subclass so argument injection and view binding happen, with the
            // builder's args attached as the fragment's arguments.
            StockinShelveFragment_ fragment_ = new StockinShelveFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
