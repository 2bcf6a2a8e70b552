/*
 * Extends MoreZonePickListFragment and connects it to Android. It reads the fragment arguments
 * into the superclass fields, binds views and listeners, and routes scanner broadcasts and
 * activity results to the superclass's handler methods. The order is: onCreate runs init_,
 * onCreateView inflates the layout, and onViewCreated triggers onViewChanged, which binds views
 * and then calls onInitUI. The scan receiver is registered only between onResume and onPause.
 * ArgsBuilder writes the argument keys that injectFragmentArguments_ reads.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_more_zone_pick;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreZonePickListFragment_
        extends com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_more_zone_pick.MoreZonePickListFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * The first three are argument keys shared by ArgsBuilder and injectFragmentArguments_. The
     * *_EXTRA keys name values in activity results, and PickAllPositionActivity uses
     * POSITION_DETAIL_EXTRA.
     */
    public static final String CART_NO_ARG = "cartNo";
    public static final String PICK_SORT_ARG = "pickSort";
    public static final String SALES_PICK_ORDER_ARG = "salesPickOrder";
    public static final String NUM_EXTRA = "num";
    public static final String PACK_MAP_EXTRA = "pack_map";
    public static final String POSITION_DETAIL_EXTRA = "position_detail";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no extras gets an empty Bundle, so onScanBarcode then receives null
            // instead of causing a crash here.
            Bundle bundle;
            if (intent.getExtras() != null) {
                bundle = intent.getExtras();
            } else {
                bundle = new Bundle();
            }
            String value = bundle.getString("value");
            MoreZonePickListFragment_.this.onScanBarcode(value);
        }
    };

    public static MoreZonePickListFragment_.ArgsBuilder builder() {
        return new MoreZonePickListFragment_.ArgsBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        // This registers on whichever notifier is current. onCreate makes that this fragment's own
        // notifier before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Only keys that are present overwrite fields, so a missing argument leaves the
        // superclass's default value.
        if (args_ != null) {
            if (args_.containsKey("salesPickOrder")) {
                salesPickOrder = ((SalesPickData) args_.getSerializable("salesPickOrder"));
            }
            if (args_.containsKey("cartNo")) {
                cartNo = args_.getString("cartNo");
            }
            if (args_.containsKey("pickSort")) {
                pickSort = args_.getBoolean("pickSort");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class never stored with putBean. The cast is unchecked.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups made then
        // return null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are dispatched by request code, and resultCode is passed on so handlers can tell
        // a cancel from a success. Unknown codes are ignored.
        switch (requestCode) {
            case Pref.REQUEST_INPUT_GOODS_NUM:
                Bundle extras_result;
                if (data != null && data.getExtras() != null) {
                    extras_result = data.getExtras();
                } else {
                    extras_result = new Bundle();
                }
                // If the result carries no data, Bundle.getInt gives 0 and pack_map is null. For
                // example, a cancelled input screen delivers num 0 and a null map.
                Integer num = extras_result.getInt("num");
                HashMap<String, Integer> packMap = ((HashMap<String, Integer>) extras_result.getSerializable("pack_map"));
                MoreZonePickListFragment_.this.onInputGoodsNumResult(resultCode, num, packMap);
                break;
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                MoreZonePickListFragment_.this.onGoodsShowSet();
                break;
            case Pref.REQUEST_PICK_SELECT_ALL_PICK_POSITION:
                Bundle extras_result1;
                if (data != null && data.getExtras() != null) {
                    extras_result1 = data.getExtras();
                } else {
                    extras_result1 = new Bundle();
                }
                // This holds the PickPositionData that PickAllPositionActivity returns, or null if
                // no data came back.
                PickPositionData detail = ((PickPositionData) extras_result1.getSerializable("position_detail"));
                MoreZonePickListFragment_.this.onScanByNearbyPositionResult(resultCode, detail);
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is swapped in only while init_ registers this listener, and the
        // previous one is restored afterwards. Without the restore, later registrations elsewhere
        // would attach to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The fallback inflation passes false for attachToRoot, because the fragment manager
            // adds the returned view to the container.
            contentView_ = inflater.inflate(R.layout.fragment_more_zone_pick_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view fields stops the fragment holding a destroyed view hierarchy while it
        // is kept in the back stack.
        contentView_ = null;
        lvGoods = null;
        tvSeparatePickSort = null;
        spPickZone = null;
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause means scans stop reaching the fragment once it leaves
        // the foreground.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only local broadcasts with the SCANRESULT action added in init_ are received.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up through contentView_. Any id missing from the layout leaves its
        // field null, and the null checks below skip its listener.
        lvGoods = ((ListView) hasViews.internalFindViewById(R.id.lv_goods));
        tvSeparatePickSort = ((TextView) hasViews.internalFindViewById(R.id.tv_separate_pick_sort));
        spPickZone = ((Spinner) hasViews.internalFindViewById(R.id.sp_pick_zone));
        if (spPickZone != null) {
            spPickZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A selection passes true with the row index. Losing the selection passes
                    // false and -1.
                    MoreZonePickListFragment_.this.onChooseZone(true, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    MoreZonePickListFragment_.this.onChooseZone(false, -1);
                }

            });
        }
        if (lvGoods != null) {
            lvGoods.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    MoreZonePickListFragment_.this.onGoodsItemLongClick(position);
                    // Returning true consumes the long press, so no regular item click fires after
                    // it.
                    return true;
                }

            });
        }
        // onInitUI runs only after the view fields and listeners above are set.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calling this after super.onViewCreated is what runs onViewChanged, once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static class ArgsBuilder
            extends FragmentBuilder<MoreZonePickListFragment_.ArgsBuilder, MoreZonePickListFragment> {


        @Override
        public MoreZonePickListFragment build() {
            // Builds this subclass rather than the base fragment, so the argument injection and
            // view binding above take effect.
            MoreZonePickListFragment_ fragment_ = new MoreZonePickListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MoreZonePickListFragment_.ArgsBuilder cartNo(String cartNo) {
            args.putString("cartNo", cartNo);
            return this;
        }

        public MoreZonePickListFragment_.ArgsBuilder pickSort(boolean pickSort) {
            args.putBoolean("pickSort", pickSort);
            return this;
        }

        public MoreZonePickListFragment_.ArgsBuilder salesPickOrder(SalesPickData salesPickOrder) {
            args.putSerializable("salesPickOrder", salesPickOrder);
            return this;
        }

    }
}
