/*
 * Wires CaseGoodsListFragment into the Android fragment lifecycle: it reads the caseShelveInfo
 * argument, sets the app instance, inflates fragment_possess_list, binds the list view and its
 * long-press handler, and then runs onInitUI. A local broadcast receiver for scan results is
 * registered in onResume and removed in onPause, so scans reach scanGoodsBarcode only while the
 * fragment is resumed. onActivityResult routes each request code to its handler, and the nested
 * builder creates the fragment with its argument bundle.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsData;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("NonConstantResourceId")
public final class CaseGoodsListFragment_ extends CaseGoodsListFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Key under which the shelve screen puts the updated goods in its result Intent and from which
     * onActivityResult reads it back.
     */
    public static final String CASE_GOODS_EXTRA = "case_goods";
    public static final String CASE_SHELVE_INFO_ARG = "caseShelveInfo";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    private final IntentFilter intentFilter1_ = new IntentFilter();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null once onDestroyView has cleared contentView_, so lookups never reach a
        // destroyed layout.
        return (contentView_ == null? null: (T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current while init_ runs, so the listener registration
        // inside init_ lands on onViewChangedNotifier_; the previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected before super.onCreate, so caseShelveInfo is set before any later
        // lifecycle step reads it.
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass supplies no view, the layout is inflated here without attaching it
        // to the container, which the fragment manager does itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_possess_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged once the view exists, which binds the list view and then calls
        // onInitUI.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CaseGoodsListFragmentBuilder builder() {
        return new CaseGoodsListFragmentBuilder();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered after super.onResume and removed before super.onPause, giving one
        // registration and one removal per resume.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(scanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case Pref.REQUEST_CASE_GOODS_SHELVE:
                // When the shelve screen returns no Intent or no extras, the empty Bundle yields a
                // null goods and the handler returns without changes.
                onScanByNearbyPositionResult((CaseGoodsData)((((data != null)) && ((data.getExtras() != null))? data.getExtras(): (new Bundle())).getSerializable(CASE_GOODS_EXTRA)));
                break;
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are dropped along with the view hierarchy so the fragment keeps no reference to
        // destroyed views.
        contentView_ = null;
        mlistView = null;
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(scanGoodsBarcodeReceiver_);
        super.onPause();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // Uses the same key that the builder's setShelveInfo writes.
            if (args.containsKey("caseShelveInfo")) {
                caseShelveInfo = ((CaseShelveInfo) args.getSerializable("caseShelveInfo"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mlistView = hasViews.internalFindViewById(R.id.main_list_display);
        if (mlistView != null) {
            // Long-pressing a row shelves it; returning true consumes the press so no ordinary
            // click follows.
            mlistView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    CaseGoodsListFragment_.this.shelveGoods(position);
                    return true;
                }
            });
        }
        // The list and adapter are set up again each time the view is created, after the list view
        // is assigned.
        onInitUI();
    }

    private final BroadcastReceiver scanGoodsBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras reads from an empty Bundle and so passes a null barcode.
            Bundle extras_ = ((intent.getExtras() != null)? intent.getExtras(): (new Bundle()));
            String barcode = extras_ .getString("value");
            CaseGoodsListFragment_.this.scanGoodsBarcode(barcode);
        }
    };

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public static class CaseGoodsListFragmentBuilder
            extends FragmentBuilder<CaseGoodsListFragment_.CaseGoodsListFragmentBuilder, CaseGoodsListFragment> {

        @Override
        public CaseGoodsListFragment build() {
            // The fragment built is always CaseGoodsListFragment_, so the lifecycle wiring above
            // applies to it.
            CaseGoodsListFragment_ fragment_ = new CaseGoodsListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CaseGoodsListFragment_.CaseGoodsListFragmentBuilder setShelveInfo(CaseShelveInfo shelveInfo) {
            args.putSerializable("caseShelveInfo", shelveInfo);
            return this;
        }
    }
}
