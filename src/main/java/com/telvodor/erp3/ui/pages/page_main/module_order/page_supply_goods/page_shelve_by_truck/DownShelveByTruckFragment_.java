/*
 * Connects DownShelveByTruckFragment to its layout and lifecycle in the AndroidAnnotations
 * pattern. onCreate swaps in its own OnViewChangedNotifier around init_, onCreateView inflates a
 * fallback layout, and onViewCreated fires onViewChanged, which looks up views by id, attaches
 * click handlers and then calls onInitUI. Activity results are routed by request code to typed
 * callbacks with defaulted extras. A local broadcast receiver for scan results is registered only
 * between onResume and onPause, and onDestroyView nulls the view fields. Instances come from
 * builder(), which attaches the argument bundle.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_by_truck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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

public final class DownShelveByTruckFragment_
    extends DownShelveByTruckFragment
    implements HasViews, OnViewChangedListener , BeanHolder
{


    private View contentView_;
    /**
     * Collects the listeners registered during init_, and onViewCreated fires it once the view
     * hierarchy exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-fragment bean map for BeanHolder; getBean returns null for any class never given to
     * putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>() ;

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, and onCreate has just made that
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // The filter needs its action before onResume registers the receiver with it.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Object> T getBean(final Class<T> beanClass) {
        // Unchecked cast: the value is whatever putBean stored under that class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no hierarchy, so lookups return
        // null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    /**
     * Extra keys matching the literals read in onActivityResult.
     */
    public final static String PACK_MAP_EXTRA = "pack_map";
    public final static String NUM_EXTRA = "num";
    public final static String ZONE_ID_EXTRA = "zone_id";
    public final static String ZONE_NO_EXTRA = "zone_no";
    public final static String TYPE_EXTRA = "type";
    public final static String AISLE_EXTRA = "aisle";
    public final static String SPEC_ID_EXTRA = "spec_id";

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            // Request 30: a missing intent or missing extras become an empty Bundle, so spec_id
            // and num arrive as 0. Only request 3 forwards resultCode; the other cases call their
            // handler whatever the result code.
            case 30: {
                Bundle bundle;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }
                this.onQcSuccess(bundle.getInt("spec_id", 0), bundle.getInt("num", 0));
                break;
            }
            case 18: {
                this.onGoodsShowSet();
                break;
            }
            case 13: {
                Bundle bundle;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }
                // pack_map arrives as null when absent, and the raw HashMap cast passes it on
                // unchecked.
                this.onInputGoodsNumResult(bundle.getInt("num", 0), ((HashMap) bundle.getSerializable("pack_map")));
                break;
            }
            case 3: {
                Bundle bundle;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }
                // type defaults to byte 0 and zone_id to 0, while zone_no and aisle are null when
                // absent.
                this.onZoneSelected(resultCode, bundle.getInt("zone_id", 0), bundle.getString("zone_no"), bundle.getByte("type", ((byte) 0)), bundle.getString("aisle"));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap brackets init_ and super.onCreate so that listener registration lands on this
        // fragment's notifier; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is kept; otherwise the layout is inflated without
        // attaching, because the framework attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(2131493194, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, so the superclass teardown still sees these views.
        contentView_ = null;
        rcvShelveList = null;
        tvToZone = null;
        tvFromZone = null;
        btnSupplyUp = null;
        tvCurrentPosition = null;
        llCurrentPosition = null;
        btnSortButton = null;
        btnGoodsSort = null;
        tvEmptyView = null;
        llButton = null;
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, mirroring registration after super.onResume, so scans
        // are delivered only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and the listener blocks below check
        // for that.
        rcvShelveList = hasViews.internalFindViewById(R.id.rcv_shelve_list);
        tvToZone = hasViews.internalFindViewById(R.id.tv_to_zone);
        tvFromZone = hasViews.internalFindViewById(R.id.tv_from_zone);
        btnSupplyUp = hasViews.internalFindViewById(R.id.btn_supply_up);
        tvCurrentPosition = hasViews.internalFindViewById(R.id.tv_current_position);
        llCurrentPosition = hasViews.internalFindViewById(R.id.ll_current_position);
        btnSortButton = hasViews.internalFindViewById(R.id.btn_sort);
        btnGoodsSort = hasViews.internalFindViewById(R.id.btn_goods_sort);
        tvEmptyView = hasViews.internalFindViewById(R.id.tv_empty_view);
        llButton = hasViews.internalFindViewById(R.id.ll_button);

        // Shared handler, attached only to the close icon.
        View.OnClickListener onClickListener = new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                DownShelveByTruckFragment_.this.onPositionCancelClick();
            }

        }
        ;
        View view_close = hasViews.internalFindViewById(R.id.iv_close);
        if (tvToZone != null) {
            tvToZone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DownShelveByTruckFragment_.this.onClickSelectToZone();
                }

            }
            );
        }
        if (tvFromZone != null) {
            tvFromZone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DownShelveByTruckFragment_.this.onClickSelectFromZone();
                }

            }
            );
        }
        if (view_close!= null) {
            view_close.setOnClickListener(onClickListener);
        }
        // Copied to a local so that the null check and setOnClickListener use the same reference.
        Button btnSortButton_ = this.btnSortButton;
        if (btnSortButton_ != null) {
            btnSortButton_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DownShelveByTruckFragment_.this.onSortClick();
                }

            }
            );
        }
        View btnGoodsSort_ = this.btnGoodsSort;
        if (btnGoodsSort_ != null) {
            btnGoodsSort_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DownShelveByTruckFragment_.this.getSortByGoods();
                }

            }
            );
        }
        if (btnSupplyUp!= null) {
            btnSupplyUp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DownShelveByTruckFragment_.this.getUpGoodsList();
                }

            }
            );
        }
        // onInitUI runs last, after every view field and listener is in place.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, when contentView_ is already set, so
        // internalFindViewById can find the ids.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle_1;
            // A broadcast without extras passes a null value to onScanBarcode.
            if (intent.getExtras() != null) {
                bundle_1 = intent.getExtras();
            } else {
                bundle_1 = new Bundle();
            }
            String arg = bundle_1 .getString("value");
            DownShelveByTruckFragment_.this.onScanBarcode(arg);
        }

    }
    ;

    @Override
    public <T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static DownShelveByTruckFragmentBuilder builder() {
        return new DownShelveByTruckFragmentBuilder();
    }

    /**
     * build always returns this subclass and not the bare base fragment, so the wiring above
     * applies.
     */
    public static class DownShelveByTruckFragmentBuilder
        extends FragmentBuilder<DownShelveByTruckFragmentBuilder, DownShelveByTruckFragment>
    {


        @Override
        public DownShelveByTruckFragment build() {
            DownShelveByTruckFragment_ fragment = new DownShelveByTruckFragment_();
            // args is the bundle filled by the builder's setters.
            fragment.setArguments(args);
            return fragment;
        }

    }

}
