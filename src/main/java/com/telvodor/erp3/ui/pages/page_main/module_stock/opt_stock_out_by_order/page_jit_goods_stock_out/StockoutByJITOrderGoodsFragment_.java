/*
 * Subclass of StockoutByJITOrderGoodsFragment that feeds arguments, views, activity results and
 * scan broadcasts into the parent's fields and methods. In onCreate, init_ registers the
 * view-change listener, copies the arguments into fields, sets app and adds the scan action to the
 * filter, all before the parent's onCreate runs. onCreateView supplies the root view, and
 * onViewCreated triggers onViewChanged, which binds the views and click handlers and then calls
 * onInitUI. onActivityResult unpacks each result's extras into the matching parent callback. A
 * local broadcast receiver, active only between onResume and onPause, passes scanned barcodes to
 * onScanGoodsBarcode.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_jit_goods_stock_out;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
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

public final class StockoutByJITOrderGoodsFragment_
        extends StockoutByJITOrderGoodsFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * These keys name the extras that onActivityResult reads from returned intents.
     */
    public final static String POSITION_ID_EXTRA = "position_id";
    public final static String NUM_EXTRA = "num";
    public final static String PACK_MAP_EXTRA = "pack_map";
    public final static String NEW_STOCK_NUM_EXTRA = "new_stock_num";
    public final static String POSITION_NO_EXTRA = "position_no";
    public final static String SPEC_ID_EXTRA = "spec_id";
    public final static String POSITION_INFO_EXTRA = "position_info";
    /**
     * Request code for the goods-source result; the codes 30 and 6 are handled as literals in the
     * switch.
     */
    private final static int REQUEST_GOODS_SOURCE = 15;
    /**
     * These argument keys are shared by the builder and injectFragmentArguments_, so the two must
     * stay in step.
     */
    public final static String RETURN_ORDER_ARG = "returnOrder";
    public final static String OPERATE_TYPE_ARG = "operateType";
    public final static String CURRENT_ZONE_ID_ARG = "currentZoneId";
    /**
     * Holds this fragment as a listener once init_ registers it while this notifier is the current
     * one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance store behind getBean and putBean, keyed by class, with at most one bean per
     * class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * The root view is null before onCreateView and after onDestroyView; internalFindViewById
     * returns null for every id during those times.
     */
    private View contentView_;

    /**
     * The fragment builder for the {@link StockoutByJITOrderGoodsFragment} fragment.
     */
    @SuppressWarnings({"WeakerAccess", "UnusedReturnValue"})
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, StockoutByJITOrderGoodsFragment> {


        @Override
        public StockoutByJITOrderGoodsFragment build() {
            // The builder creates this subclass rather than the parent, because only this class
            // copies the arguments into fields.
            StockoutByJITOrderGoodsFragment_ fragment_ = new StockoutByJITOrderGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ setCurrentZoneId(int currentZoneId) {
            args.putInt(CURRENT_ZONE_ID_ARG, currentZoneId);
            return this;
        }

        public FragmentBuilder_ setOperateType(int operateType) {
            args.putInt(OPERATE_TYPE_ARG, operateType);
            return this;
        }

        public FragmentBuilder_ setReturnOrder(PickData returnOrderSerializable) {
            args.putSerializable(RETURN_ORDER_ARG, returnOrderSerializable);
            return this;
        }

    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registration in init_ lands there.
        // The previous notifier is restored afterwards, so an enclosing notifier is left as it
        // was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so returnOrder, operateType and currentZoneId are already
        // set when the parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // intentFilter1_ is declared further down, but field initializers run before any method,
        // so it already exists here.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent supplies no view, the fragment inflates its own layout as a fallback.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_stockout_by_order_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged, which binds the views and then calls onInitUI.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference so nothing from the destroyed view is reached before the next
        // onCreateView.
        contentView_ = null;
        mListView = null;
        mCurrentPosition = null;
        tvPosCancel = null;
        mLineCurrentPosition = null;
        tvSelectZone = null;
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Only keys that are present overwrite fields, so a missing key or null arguments leave the
     * field's current value in place.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(RETURN_ORDER_ARG)) {
                returnOrder = (PickData) args.getSerializable(RETURN_ORDER_ARG);
            }
            if (args.containsKey(OPERATE_TYPE_ARG)) {
                operateType = args.getInt(OPERATE_TYPE_ARG);
            }
            if (args.containsKey(CURRENT_ZONE_ID_ARG)) {
                currentZoneId = args.getInt(CURRENT_ZONE_ID_ARG);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks that id, and click handlers are attached only
        // to views that were found.
        mListView = ((ListView) hasViews.internalFindViewById(R.id.lv_goods_info));
        mCurrentPosition = ((TextView) hasViews.internalFindViewById(R.id.tv_current_position_no));
        tvPosCancel = ((TextView) hasViews.internalFindViewById(R.id.tv_cancel_position_txt));
        mLineCurrentPosition = ((RelativeLayout) hasViews.internalFindViewById(R.id.line_current_position));
        tvSelectZone = ((DropDownMenuView) hasViews.internalFindViewById(R.id.ddmv_select_zone));
        if (tvPosCancel != null) {
            tvPosCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickPositionCancel();
                }
            });
        }
        if (tvSelectZone != null) {
            tvSelectZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSelectZone();
                }
            });
        }
        // Runs only after every view field has been assigned.
        onInitUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_GOODS_SOURCE:
                Bundle bundle;
                if (((data != null
                        && (data.getExtras() != null)))) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }
                goodsSourceResponse(((PositionInfo) bundle.getSerializable(POSITION_INFO_EXTRA)));
                break;
            case 30:
                Bundle bundle2;
                if (((data != null
                        && (data.getExtras() != null)))) {
                    bundle2 = data.getExtras();
                } else {
                    bundle2 = new Bundle();
                }
                onQcSuccess(bundle2.getInt(SPEC_ID_EXTRA), bundle2.getInt(NUM_EXTRA));
                break;
            // This case reads no extras.
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            case Pref.REQUEST_STOCKOUT_OUT_BY_ORDER_POSITION:
                Bundle bundle3;
                if (((data != null
                        && (data.getExtras() != null)))) {
                    bundle3 = data.getExtras();
                } else {
                    bundle3 = new Bundle();
                }
                // Only this callback also receives resultCode.
                onInputGoodsNumResultWithPosition(resultCode, bundle3.getString(POSITION_NO_EXTRA), bundle3.getInt(POSITION_ID_EXTRA), bundle3.getInt(NUM_EXTRA), ((HashMap<String, Integer>) bundle3.getSerializable(PACK_MAP_EXTRA)), bundle3.getInt(NEW_STOCK_NUM_EXTRA));
                break;
            case Pref.REQUEST_INPUT_GOODS_NUM:
                Bundle bundle4;
                if (((data != null
                        && (data.getExtras() != null)))) {
                    bundle4 = data.getExtras();
                } else {
                    bundle4 = new Bundle();
                }
                onInputGoodsNumResult(bundle4.getInt(NUM_EXTRA), ((HashMap<String, Integer>) bundle4.getSerializable(PACK_MAP_EXTRA)));
                break;
            // Request 6 ignores the returned data entirely.
            case 6:
                cleanButton();
                break;
        }
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Passes the "value" extra to onScanGoodsBarcode; the barcode is null if the broadcast has no
     * such extra.
     */
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent_) {
            final String barcode;
            Bundle data = ((intent_.getExtras() != null) ? intent_.getExtras() : (new Bundle()));
            barcode = data.getString("value");
            onScanGoodsBarcode(barcode);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered in onResume and removed in onPause, so scans reach the
        // fragment only while it is resumed; the two calls must stay paired.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

}
