/*
 * Binds a list screen to its layout and routes its events into methods of the parent class. It
 * inflates a fallback layout when needed and finds the list, the stock-out number and empty-view
 * text fields, and two buttons. Clicks, scan broadcasts and activity results are then forwarded to
 * the parent. Setup runs in a fixed order: onCreate registers this object for view callbacks,
 * onViewCreated fires them, and onViewChanged binds the views before calling onInitUI. The scan
 * receiver listens through the local broadcast manager only between onResume and onPause.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods;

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
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LackGoodsListFragment_
    extends LackGoodsListFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Holds the listeners registered during onCreate and fires them each time a new content view
     * is created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Starts with no actions; init_ adds the scan action before the first onResume registers the
     * receiver with it.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
		public static final String VALUE_EXTRA = "value";

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.os.Bundle extras = intent.getExtras();
			// Missing extras become an empty bundle, so getString returns null instead of the
			// lookup failing, and onScanBarcode must accept a null value.
			if (extras == null) {
				extras = new android.os.Bundle();
			}
			java.lang.String value = extras.getString(VALUE_EXTRA);
			onScanBarcode(value);
		}
	}
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current means the registration inside init_ lands on this fragment;
        // restoring the previous one afterwards keeps later registrations from landing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, so any view lookup
        // made then yields null.
        return ((T)((contentView_ == null)?null:contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent's own view wins; the layout is inflated only when the parent returns none,
        // without attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_lock_goods_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view reference so none outlives the destroyed view; onViewChanged assigns
        // them again for the next view.
        contentView_ = null;
        lvGoods = null;
        tvStockOutNo = null;
        tvEmptyView = null;
        btnSubmit = null;
        btnReturn = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the content view is stored, so lookups in onViewChanged find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LackGoodsListFragment_ .FragmentBuilder_ builder() {
        return new LackGoodsListFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lvGoods = ((ListView) hasViews.internalFindViewById(R.id.lock_listView));
        tvStockOutNo = ((TextView) hasViews.internalFindViewById(R.id.tv_stock_out_no));
        tvEmptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        btnSubmit = ((Button) hasViews.internalFindViewById(R.id.btn_submit));
        btnReturn = ((Button) hasViews.internalFindViewById(R.id.btn_return));
        // A button missing from the layout stays null and simply gets no listener.
        if (btnSubmit!= null) {
            btnSubmit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LackGoodsListFragment_.this.clickButton();
                }

            }
            );
        }
        if (btnReturn!= null) {
            btnReturn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LackGoodsListFragment_.this.returnButton();
                }

            }
            );
        }
        // Called last so that onInitUI sees every view field already bound and both listeners set.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and removed on pause, so scans are delivered only while the screen
        // is in the foreground.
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
        // Only the goods display setting request is handled, and it is handled whatever the result
        // code or data.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LackGoodsListFragment_ .FragmentBuilder_, LackGoodsListFragment>
    {


        @Override
        public LackGoodsListFragment build() {
            // Carries over the arguments collected by the builder before the fragment is returned.
            LackGoodsListFragment_ fragment_ = new LackGoodsListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
