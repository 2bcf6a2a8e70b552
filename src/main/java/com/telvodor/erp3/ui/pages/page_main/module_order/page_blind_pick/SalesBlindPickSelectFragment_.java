/*
 * Wires the logistics selection screen to SalesBlindPickSelectFragment. It binds the spinner,
 * cart-code field and pick button, attaches their listeners, and forwards scanner broadcasts to
 * onScanGoodsBarcode. onCreate installs this fragment's notifier while init_ registers the
 * listener and sets mApp. onViewCreated then fires that notifier, so onViewChanged binds the views
 * and calls onInitUI. The scan receiver stays registered with the local broadcast manager only
 * between onResume and onPause, and views are released in onDestroyView.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_blind_pick;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesBlindPickSelectFragment_
        extends SalesBlindPickSelectFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects this fragment as listener during onCreate and calls it back from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for BeanHolder; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Root view used by internalFindViewById; null before onCreateView and after onDestroyView.
     */
    private View contentView_;
    /**
     * Receives the scan action in init_, before onResume uses it to register the receiver.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras become an empty Bundle, giving a null code that onScanGoodsBarcode
            // drops as empty.
            Bundle intentExtras = ((intent.getExtras() == null) ? new Bundle() : intent.getExtras());
            String inScanGoodsBarcode = intentExtras.getString("value");
            onScanGoodsBarcode(inScanGoodsBarcode);
        }
    };

    public static BlindPickSelectFragmentBuilder builder() {
        return new BlindPickSelectFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only the registration done in
        // init_ targets this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mApp is set when the base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates the selection layout when the base class returns no view.
            contentView_ = inflater.inflate(R.layout.go_blind_pick_select, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged only now, since onInitUI loads the logistics list into the spinner
        // and the views must exist.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references lets the old hierarchy be released; a new view gets fresh
        // bindings in onViewChanged.
        contentView_ = null;
        spLogisticsNo = null;
        tvCartNo = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no content view exists, which makes every lookup in onViewChanged
        // null and skips the listener wiring.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only broadcasts sent through LocalBroadcastManager in this app reach the receiver;
        // paired with the unregister in onPause.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        spLogisticsNo = (Spinner) hasViews.internalFindViewById(R.id.sp_logistics_no);
        tvCartNo = (TextView) hasViews.internalFindViewById(R.id.tv_cart_no);
        // The pick button is not kept in a field; its click listener is attached directly.
        View view_btn_pick = hasViews.internalFindViewById(R.id.btn_pick);
        if (view_btn_pick != null) {
            view_btn_pick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickPickButton();
                }
            });
        }
        if (spLogisticsNo != null) {
            spLogisticsNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                    // The position is passed straight to onItemSelect, which uses it as an index
                    // into mLogisticsList.
                    onItemSelect(true, i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    onItemSelect(false, -1);
                }
            });
        }
        // Called last, after the fields and listeners are set.
        onInitUI();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    public static class BlindPickSelectFragmentBuilder
            extends FragmentBuilder<BlindPickSelectFragmentBuilder, SalesBlindPickSelectFragment> {

        @Override
        public SalesBlindPickSelectFragment build() {
            // Creates the subclass so the view binding and receiver setup above apply; args holds
            // whatever was added through the builder.
            SalesBlindPickSelectFragment_ fragment_ = new SalesBlindPickSelectFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
