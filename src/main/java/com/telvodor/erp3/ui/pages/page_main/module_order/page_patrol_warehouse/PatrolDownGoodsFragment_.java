/*
 * Adds the AndroidAnnotations wiring around PatrolDownGoodsFragment. onCreate reads the
 * "mFixedOrder" argument and the application reference, registers for view changes, and prepares a
 * filter for the scan-result action. Between onResume and onPause, a LocalBroadcastManager
 * receiver passes each scanned "value" to onScanBarcode. Once the view exists, onViewChanged binds
 * the goods list, zone texts, sort buttons and empty view, attaches the click and item handlers,
 * then calls onInitUI; onDestroyView drops those references again. onActivityResult sends four
 * request codes to their handlers, with defaults for missing extras. FragmentBuilder_ creates
 * instances that carry a SupplyOrder argument.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_patrol_warehouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SupplyOrder;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("deprecation")
public final class PatrolDownGoodsFragment_
    extends PatrolDownGoodsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keys for result extras and the argument; the literal keys read in onActivityResult and
     * injectFragmentArguments_ have the same values.
     */
    public final static String TYPE_EXTRA = "type";
    public final static String PACK_MAP_EXTRA = "pack_map";
    public final static String NUM_EXTRA = "num";
    public final static String SPEC_ID_EXTRA = "spec_id";
    public final static String ZONE_NO_EXTRA = "zone_no";
    public final static String ZONE_ID_EXTRA = "zone_id";
    public final static String M_FIXED_ORDER_ARG = "mFixedOrder";
    private View contentView_;
    /**
     * Filled once in init_ with the scan action and reused at each onResume registration.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Turns a local scan broadcast into an onScanBarcode call on this fragment.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            Bundle data_ = null;
            if (extras_!= null) {
                data_ = intent.getExtras();
            }
            // Without extras an empty bundle is used, so onScanBarcode then receives null.
            if (data_ == null) {
                data_ = new Bundle();
            }
            String barcode = data_.getString("value");
            PatrolDownGoodsFragment_.this.onScanBarcode(barcode);
        }
    }
    ;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @SuppressWarnings("unused")
    private Map<Class<?> , Object> beans_ = new HashMap();

    /**
     * Entry point for creating the fragment with its argument.
     */
    public static PatrolDownGoodsFragment_ .FragmentBuilder_ builder() {
        return new PatrolDownGoodsFragment_ .FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as an activity: listeners registered in init_ attach to this
        // fragment's notifier, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected before super.onCreate, so mFixedOrder is already set when the
        // base class's onCreate runs.
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        // Only broadcasts with exactly this action reach onScanBarcodeReceiver_.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered only while the fragment is resumed, so scans sent while it is
        // paused are not delivered. This call and the unregister in onPause must stay paired.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause, keeping it symmetric with the registration after
        // super.onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a view from the base class if it supplies one, or else inflates the default layout.
        // attachToRoot is false because the fragment manager adds the view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_patrol_down_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View binding waits until here, when contentView_ is set and internalFindViewById can
        // find children.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these drops references to the destroyed view; internalFindViewById returns null
        // until a new view is created.
        contentView_ = null;
        lvGoodsList = null;
        tvToZone = null;
        tvFromZone = null;
        tvSupplyUp = null;
        tvCurrentPosition = null;
        llCurrentPosition = null;
        btnSort = null;
        btnGoodsSort = null;
        tvEmptyView = null;
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so the result is
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lvGoodsList = ((ListView) hasViews.internalFindViewById(R.id.lv_goods_list));
        tvToZone = ((TextView) hasViews.internalFindViewById(R.id.tv_to_zone));
        tvFromZone = ((TextView) hasViews.internalFindViewById(R.id.tv_pre_down_zone));
        tvSupplyUp = ((TextView) hasViews.internalFindViewById(R.id.tv_supply_up));
        tvCurrentPosition = ((TextView) hasViews.internalFindViewById(R.id.tv_current_position));
        llCurrentPosition = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_current_position));
        btnSort = ((Button) hasViews.internalFindViewById(R.id.btn_sort));
        btnGoodsSort = ((Button) hasViews.internalFindViewById(R.id.btn_goods_sort));
        tvEmptyView = ((TextView) hasViews.internalFindViewById(R.id.tv_empty_list));
        View view_position_cancel_btn = hasViews.internalFindViewById(R.id.ll_position_cancel);
        // The same goods list is found again as an AdapterView to take item taps.
        AdapterView list_item = ((AdapterView) hasViews.internalFindViewById(R.id.lv_goods_list));
        if (tvFromZone!= null) {
            tvFromZone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PatrolDownGoodsFragment_.this.onClickSelectFromZone();
                }
            });
        }
        if (view_position_cancel_btn!= null) {
            view_position_cancel_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PatrolDownGoodsFragment_.this.onPositionCancelClick();
                }
            });
        }
        if (btnSort!= null) {
            btnSort.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PatrolDownGoodsFragment_.this.onSortClick();
                }
            });
        }
        if (btnGoodsSort!= null) {
            btnGoodsSort.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PatrolDownGoodsFragment_.this.getSortByGoods();
                }
            });
        }
        if (tvSupplyUp!= null) {
            tvSupplyUp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PatrolDownGoodsFragment_.this.getUpGoodsList();
                }
            });
        }
        if (list_item!= null) {
            // A tap forwards only the position, not the view or id.
            list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent,View view, int position,long id) {
                    PatrolDownGoodsFragment_.this.onItemClick(position);
                }
            });
        }
        if (lvGoodsList!= null) {
            lvGoodsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent,View view, int position,long id) {
                    PatrolDownGoodsFragment_.this.onItemLongClick(position);
                    // Returning true consumes the long press, so no item click follows it.
                    return true;
                }
            });
        }
        // Called only after every reference and listener above is set.
        onInitUI();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // mFixedOrder is only assigned when the argument key is present.
            if (args_.containsKey("mFixedOrder")) {
                mFixedOrder = ((SupplyOrder) args_.getSerializable("mFixedOrder"));
            }
        }
    }

    @Deprecated
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 18 ignores both resultCode and data; the other three unpack extras from
        // data.
        switch (requestCode) {
            case  18 :
                onGoodsShowSet();
                break;
            case  3 :
                Bundle options_ = null;
                if (data!= null) {
                    if (data!= null) {
                        if (data.getExtras()!= null) {
                            options_ = data.getExtras();
                        }
                    }
                }
                // With no result data the defaults apply, so this becomes
                // onZoneSelected(resultCode, 0, null, 0).
                if (options_ == null) {
                    options_ = new Bundle();
                }
                onZoneSelected(resultCode, options_.getInt("zone_id"), options_.getString("zone_no"), options_.getByte("type"));
                break;
            case  13 :
                Bundle options_1 = null;
                if (data!= null) {
                    if (data!= null) {
                        if (data.getExtras()!= null) {
                            options_1 = data.getExtras();
                        }
                    }
                }
                if (options_1 == null) {
                    options_1 = new Bundle();
                }
                // With no data, num is 0 and the pack map is null; resultCode is not passed on.
                onInputGoodsNumResult(options_1.getInt("num"), ((HashMap<String, Integer>) options_1.getSerializable("pack_map")));
                break;
            case  30 :
                Bundle options_2 = null;
                if (data!= null) {
                    if (data!= null) {
                        if (data.getExtras()!= null) {
                            options_2 = data.getExtras();
                        }
                    }
                }
                if (options_2 == null) {
                    options_2 = new Bundle();
                }
                // spec_id and num default to 0 when missing; resultCode is not passed to
                // onQcSuccess.
                onQcSuccess(options_2.getInt("spec_id"), options_2.getInt("num"));
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PatrolDownGoodsFragment_ .FragmentBuilder_, PatrolDownGoodsFragment>
    {



        @Override
        public PatrolDownGoodsFragment build() {
            // Builds this subclass so the wiring above applies, and hands it the arguments
            // collected by mFixedOrder.
            PatrolDownGoodsFragment_ fragment_ = new PatrolDownGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PatrolDownGoodsFragment_ .FragmentBuilder_ mFixedOrder(SupplyOrder mFixedOrder) {
            // Written under the key that injectFragmentArguments_ reads, so both strings must stay
            // equal.
            args.putSerializable("mFixedOrder", mFixedOrder);
            return this;
        }

    }

}
