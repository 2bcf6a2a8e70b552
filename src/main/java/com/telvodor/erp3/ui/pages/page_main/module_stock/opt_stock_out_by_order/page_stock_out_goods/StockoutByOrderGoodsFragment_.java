/*
 * Subclass of StockoutByOrderGoodsFragment that wires the parent's hooks to the Android lifecycle.
 * onCreate reads the arguments and prepares the scan filter. onViewCreated binds the views and
 * click listeners and then calls onInitUI, and onDestroyView drops those view references. While
 * the fragment is resumed, a local broadcast receiver passes scanned barcodes to
 * onScanGoodsBarcode. onActivityResult unpacks result extras into onGoodsShowSet, onQcSuccess or
 * onInputGoodsNumResult by request code, and FragmentBuilder_ creates instances with their
 * arguments set.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_stock_out_goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickData;
import com.telvodor.erp3.ui.widget.DropDownMenuView;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockoutByOrderGoodsFragment_
    extends StockoutByOrderGoodsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The argument keys must match the literals in injectFragmentArguments_ and FragmentBuilder_.
     * The extra keys must match those read in onActivityResult.
     */
    public static final String CURRENT_ZONE_ID_ARG = "currentZoneId";
    public static final String NUM_EXTRA = "num";
    public static final String OPERATE_TYPE_ARG = "operateType";
    public static final String PACK_MAP_EXTRA = "pack_map";
    public static final String RETURN_ORDER_ARG = "returnOrder";
    public static final String SN_GOODS_LIST_STR_EXTRA = "sn_goods_list_str";
    public static final String SPEC_ID_EXTRA = "spec_id";
    private View contentView_;
    /**
     * Collects the listeners registered in init_ and fires them from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are stored by class, and getBean returns null for a class never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // With no extras an empty Bundle is used, so onScanGoodsBarcode then receives null.
            Bundle extras_ = ((intent.getExtras()!= null)?intent.getExtras():new Bundle());
            String value = extras_.getString("value");
            StockoutByOrderGoodsFragment_.this.onScanGoodsBarcode(value);
        }

    }
    ;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends Object> T getBean(Class<T> beanClass) {
        // The cast is unchecked, so a bean stored under a mismatched class fails only where the
        // result is used.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view. Lookups then return null,
        // and onViewChanged skips the listeners.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // onCreate has already swapped in this fragment's notifier, so the registration lands
        // there.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    /**
     * A missing key leaves the field at the value the parent class gives it.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("returnOrder")) {
                returnOrder = ((PickData) args_.getSerializable("returnOrder"));
            }
            if (args_.containsKey("operateType")) {
                operateType = args_.getInt("operateType");
            }
            if (args_.containsKey("currentZoneId")) {
                currentZoneId = args_.getInt("currentZoneId");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            case  Pref.REQUEST_GOODS_QINGDIAN:
                {
                    // Without result data every lookup hits an empty Bundle, and getInt gives 0.
                    // So a REQUEST_GOODS_QINGDIAN result with no data calls onQcSuccess(0, 0).
                    Bundle extras_ = ((data!= null)?data.getExtras():null);
                    Bundle bundle = ((extras_ == null)?new Bundle():extras_);
                    int specId = bundle.getInt(("spec_id"));
                    int num = bundle.getInt(("num"));
                    onQcSuccess(specId, num);
                }
                break;
            case  Pref.REQUEST_INPUT_GOODS_NUM:
                {
                    Bundle extras_ = ((data!= null)?data.getExtras():null);
                    Bundle bundle = ((extras_ == null)?new Bundle():extras_);
                    // The map is unchecked, and it is null when the extra is absent, as is the
                    // string below.
                    @SuppressWarnings("unchecked")
                    HashMap package2Nums = ((HashMap) bundle.getSerializable(("pack_map")));
                    String snGoodsHashStr = bundle.getString(("sn_goods_list_str"));
                    int num = bundle.getInt(("num"));
                    onInputGoodsNumResult(num, package2Nums, snGoodsHashStr);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_ so that its listener registration goes to
        // onViewChangedNotifier_. Restoring the previous notifier afterwards leaves any outer one
        // as it was.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept if it made one; otherwise the page layout is inflated here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_stockout_by_order_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the destroyed view tree be freed. onViewChanged binds
        // them again when a new view is made.
        contentView_ = null;
        lvGoods = null;
        tvScanPosition = null;
        tvSelectZone = null;
        tvPosCancel = null;
        tvNumCount = null;
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with onResume, so scans reach the fragment only while it is
        // resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lvGoods = ((ListView) hasViews.internalFindViewById(R.id.lv_goods));
        tvScanPosition = ((TextView) hasViews.internalFindViewById(R.id.tv_scan_position));
        tvSelectZone = ((DropDownMenuView) hasViews.internalFindViewById(R.id.tv_select_zone));
        tvPosCancel = ((TextView) hasViews.internalFindViewById(R.id.tv_pos_cancel));
        tvNumCount = ((TextView) hasViews.internalFindViewById(R.id.tv_num_count));
        // Listeners are attached only to views that exist in the layout.
        if (tvPosCancel!= null) {
            tvPosCancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StockoutByOrderGoodsFragment_.this.onClickPositionCancel();
                }

            }
            );
        }
        if (tvSelectZone!= null) {
            tvSelectZone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StockoutByOrderGoodsFragment_.this.onClickSelectZone();
                }

            }
            );
        }
        // Runs last so the parent's setup sees every view field bound.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when onCreateView has already set contentView_, so
        // internalFindViewById can resolve views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builds the fragment and puts its arguments.
     */

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, StockoutByOrderGoodsFragment>
    {


        @Override
        public StockoutByOrderGoodsFragment build() {
            // Builds this subclass rather than the parent, so the argument and view wiring above
            // takes effect.
            StockoutByOrderGoodsFragment_ fragment_ = new StockoutByOrderGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ setReturnOrder(PickData returnOrder) {
            // The order is stored as Serializable and read back with getSerializable in
            // injectFragmentArguments_.
            args.putSerializable("returnOrder", returnOrder);
            return this;
        }

        public FragmentBuilder_ setOperateType(int operateType) {
            args.putInt("operateType", operateType);
            return this;
        }

        public FragmentBuilder_ setCurrentZoneId(int currentZoneId) {
            args.putInt("currentZoneId", currentZoneId);
            return this;
        }

    }

}
