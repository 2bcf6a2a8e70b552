/*
 * Binds SalesByOrderFragment to its views, activity results and scanner broadcasts. onCreate swaps
 * in its own view-change notifier around init_, so the application instance and the scan intent
 * filter are set before super.onCreate runs. onViewCreated then triggers onViewChanged, which
 * looks up the view fields, attaches the click, selection and long-click listeners and calls
 * onInitUI. The scan receiver is registered on the local broadcast manager from onResume until
 * onPause and passes the "value" extra to onScanBarcode. The nested builder produces this subclass
 * with the builder's arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order;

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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesByOrderFragment_
    extends SalesByOrderFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are read from result intents in onActivityResult.
     */
    public static final String NUM_EXTRA = "num";
    public static final String PACK_MAP_EXTRA = "pack_map";
    public static final String SPEC_ID_EXTRA = "spec_id";
    public static final String POSITION_ID_EXTRA = "position_id";
    public static final String POSITION_NO_EXTRA = "position_no";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Filled by putBean and read by getBean; a class that was never put yields null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // With no extras an empty bundle is used, so the value passed on is null.
            Bundle extrasBundle = intent.getExtras() != null ? intent.getExtras(): new Bundle();
            String value = extrasBundle.getString("value");
            SalesByOrderFragment_.this.onScanBarcode(value);
        }

    }
    ;

    public static SalesByOrderFragmentBuilder builder() {
        return new SalesByOrderFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ because
        // onCreate swapped it in before calling this.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public <T >T getBean(Class<T> clazz) {
        // The cast is unchecked, so a wrong type surfaces as a ClassCastException where the result
        // is used.
        return((T) beans_.get(clazz));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View > T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return((T)(contentView_ == null?null:contentView_.findViewById(id)));
    }

    /**
     * Each branch reads from an empty bundle when the intent or its extras are missing, so getInt
     * yields 0 and getSerializable yields null for absent keys; request code 6 and the
     * show-setting request ignore the data entirely.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data) ;
        switch (requestCode) {
            case  6:
                cleanButton();
                break;
            case  13:
                Bundle extrasBundle12 = data != null &&data.getExtras() != null ? data.getExtras(): new Bundle();
                onInputGoodsNumResult(resultCode, extrasBundle12 .getInt(NUM_EXTRA), (HashMap<String,Integer> ) extrasBundle12 .getSerializable(PACK_MAP_EXTRA));
                break;
            case  Pref.REQUEST_GOODS_QINGDIAN:
                Bundle extrasBundle13 = data != null &&data.getExtras() != null ? data.getExtras(): new Bundle();
                onQcSuccess(extrasBundle13 .getInt(SPEC_ID_EXTRA), extrasBundle13 .getInt(NUM_EXTRA));
                break;
            case  Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            case  34:
                Bundle extrasBundle14 = data != null &&data.getExtras() != null ? data.getExtras(): new Bundle();
                onRequestSetNum(resultCode, extrasBundle14 .getInt(NUM_EXTRA), (HashMap<String,Integer> ) extrasBundle14 .getSerializable(PACK_MAP_EXTRA), extrasBundle14 .getInt(POSITION_ID_EXTRA), extrasBundle14 .getString(POSITION_NO_EXTRA));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the swap affects only this
        // fragment's setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(2131493241, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references after the view is destroyed makes internalFindViewById
        // return null until a new view is created.
        contentView_ = null;
        llZoneSelect = null;
        mPickZone = null;
        mOrderDetailsView = null;
        mEmptyView = null;
        mLinePosition = null;
        mTvCurrentPosition = null;
        mCancelButton = null;
        mTipMessage = null;
        mTvLogisticsNo = null;
    }

    @Override
    public void onPause() {
        // Unregistered before the pause completes, so scans are not handled while the fragment is
        // in the background.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered after super.onResume, pairing with the unregister in onPause.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is read from the current content view, so this must run after onCreateView.
        llZoneSelect = hasViews.internalFindViewById(R.id.ll_zone_select);
        mPickZone = ((Spinner) hasViews.internalFindViewById(R.id.pick_zone));
        mOrderDetailsView = ((ListView) hasViews.internalFindViewById(R.id.lv_goods_info));
        mEmptyView = ((TextView) hasViews.internalFindViewById(R.id.tv_sales_order_by_order_empty_view));
        mLinePosition = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_position));
        mTvCurrentPosition = ((TextView) hasViews.internalFindViewById(R.id.tv_current_position));
        mCancelButton = ((TextView) hasViews.internalFindViewById(R.id.tv_cancel));
        mTipMessage = ((TextView) hasViews.internalFindViewById(R.id.diaog_tip));
        mTvLogisticsNo = ((TextView) hasViews.internalFindViewById(R.id.tv_logistics_no));
        {
            LinearLayout view = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_zone_select));
            // A listener is attached only when the layout contains that view.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SalesByOrderFragment_.this.onLineClick();
                    }

                }
                );
            }
        }
        {
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.tv_cancel));
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SalesByOrderFragment_.this.onPositionCancelClick();
                    }

                }
                );
            }
        }
        {
            Spinner view = ((Spinner) hasViews.internalFindViewById(R.id.pick_zone));
            if (view!= null) {
                view.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {


                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // A selection passes true with its index, while an empty selection passes
                        // false and -1.
                        SalesByOrderFragment_.this.onChooseZone(true, position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        SalesByOrderFragment_.this.onChooseZone(false, -1);
                    }

                }
                );
            }
        }
        {
            ListView view = ((ListView) hasViews.internalFindViewById(R.id.lv_goods_info));
            if (view!= null) {
                view.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        SalesByOrderFragment_.this.onItemLongClick(position);
                        // Returning true consumes the long press, so no ordinary item click
                        // follows it.
                        return true;
                    }

                }
                );
            }
        }
        // Runs last, once every field and listener is in place.
        this.onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated so the content view already exists for the lookups.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public static class SalesByOrderFragmentBuilder
        extends FragmentBuilder<SalesByOrderFragmentBuilder, SalesByOrderFragment>
    {


        @Override
        public SalesByOrderFragment build() {
            SalesByOrderFragment_ fragment_ = new SalesByOrderFragment_();
            // The arguments collected by the builder become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
