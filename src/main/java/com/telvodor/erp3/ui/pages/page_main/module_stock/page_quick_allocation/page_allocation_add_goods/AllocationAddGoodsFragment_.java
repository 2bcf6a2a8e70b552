/*
 * Adds argument handling, view binding and barcode-scan listening to AllocationAddGoodsFragment. A
 * caller builds it with AllocationAddGoodsFragmentBuilder, which stores the two warehouse ids and
 * the order remark in the arguments bundle. onCreate reads those arguments back into the base
 * class fields. Once the view exists, onViewChanged finds the widgets, attaches click handlers and
 * calls onInitUI. While the fragment is resumed, a local broadcast receiver passes each scanned
 * value to onScanBarcode.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_allocation_add_goods;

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
import android.widget.LinearLayout;
import android.widget.ListView;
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

@SuppressLint("NonConstantResourceId")
public final class AllocationAddGoodsFragment_
    extends AllocationAddGoodsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_, so both sides must
     * keep using these constants.
     */
    public final static String M_FROM_WAREHOUSE_ID_ARG = "mFromWarehouseId";
    public final static String M_TO_WAREHOUSE_ID_ARG = "mToWarehouseId";
    public final static String M_ORDER_REMARK_ARG = "mOrderRemark";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Registered only between onResume and onPause, so scans that arrive while the fragment is
     * paused are not delivered to it.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle intentExtra = intent.getExtras();
            // With no extras, an empty bundle stands in, so onScanBarcode receives null instead of
            // the receiver throwing.
            if (intentExtra == null) {
                intentExtra = new Bundle();
            }
            String value = intentExtra.getString("value");
            AllocationAddGoodsFragment_.this.onScanBarcode(value);
        }

    }
    ;

    public static AllocationAddGoodsFragment_.AllocationAddGoodsFragmentBuilder builder() {
        return new AllocationAddGoodsFragment_.AllocationAddGoodsFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        // Runs while onCreate has installed this fragment's own notifier, so the listener attaches
        // to that notifier and not to whichever was active before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        // Only this action is matched, and only through LocalBroadcastManager, so broadcasts sent
        // to the system are not received here.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Keys that are absent leave the base class fields at their existing values, so a fragment
        // built without setters keeps its defaults.
        if (args!= null) {
            if (args.containsKey(M_FROM_WAREHOUSE_ID_ARG)) {
                // Read as a short to match setFromWarehouseId's putShort; a value stored under
                // this key as another type would come back as the default 0.
                mFromWarehouseId = args.getShort(M_FROM_WAREHOUSE_ID_ARG);
            }
            if (args.containsKey(M_TO_WAREHOUSE_ID_ARG)) {
                mToWarehouseId = args.getInt(M_TO_WAREHOUSE_ID_ARG);
            }
            if (args.containsKey(M_ORDER_REMARK_ARG)) {
                mOrderRemark = args.getString(M_ORDER_REMARK_ARG);
            }
        }
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        // Unchecked cast; an unregistered class returns null.
        return((T)beans_.get(clazz));
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so every lookup yields
        // null.
        if (contentView_ == null) {
            return null;
        }
        return(T) contentView_.findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 18 refreshes the goods display whatever the resultCode; other codes are
        // ignored.
        switch (requestCode) {
            case 18:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate so that registrations made by
        // other instances are not redirected to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class wins; the layout is inflated only as a fallback, with
        // attachToRoot false because the framework attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.erp3_fragment_allocation_add_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed view so stale widgets are not used; onViewChanged
        // assigns them again when a new view is created.
        contentView_ = null;
        lvGoods = null;
        tvEmptyView = null;
        tvTagInfo = null;
        tvGoodsCount = null;
        tvNumCount = null;
        tvCurrentPosition = null;
        llCurrentPosition = null;
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with the registration in onResume, so the receiver is never
        // registered twice.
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
        // Any id missing from the layout leaves its field null, which is why listeners below are
        // attached only after a null check.
        lvGoods = hasViews.internalFindViewById(R.id.lv_goods);
        tvEmptyView = hasViews.internalFindViewById(R.id.tv_empty_view);
        tvTagInfo = hasViews.internalFindViewById(R.id.tv_tag_info);
        tvGoodsCount = hasViews.internalFindViewById(R.id.tv_goods_count);
        tvNumCount = hasViews.internalFindViewById(R.id.tv_num_count);
        tvCurrentPosition = hasViews.internalFindViewById(R.id.tv_current_position);
        llCurrentPosition = hasViews.internalFindViewById(R.id.ll_current_position);
        View view_clear_position = hasViews.internalFindViewById(R.id.view_clear_position);
        if (view_clear_position!= null) {
            view_clear_position.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AllocationAddGoodsFragment_.this.onClickPositionCancel();
                }

            }
            );
        }
        if (lvGoods!= null) {
            lvGoods.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    AllocationAddGoodsFragment_.this.onItemLongClick(i);
                    // Returning true consumes the long press, so the list does no further handling
                    // of it.
                    return true;
                }

            }
            );
        }
        // Called last, so onInitUI can rely on every view field above already being assigned.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, when contentView_ has already been set by onCreateView,
        // so internalFindViewById can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public static class AllocationAddGoodsFragmentBuilder
        extends FragmentBuilder<AllocationAddGoodsFragment_.AllocationAddGoodsFragmentBuilder, AllocationAddGoodsFragment>
    {


        @Override
        public AllocationAddGoodsFragment build() {
            AllocationAddGoodsFragment_ fragment_ = new AllocationAddGoodsFragment_();
            // args is the bundle filled by the chained setters below; each setter returns this so
            // calls can be chained.
            fragment_.setArguments(args);
            return fragment_;
        }

        public AllocationAddGoodsFragment_.AllocationAddGoodsFragmentBuilder setFromWarehouseId(short mFromWarehouseId) {
            // Stored as a short because injectFragmentArguments_ reads this key with getShort.
            args.putShort(M_FROM_WAREHOUSE_ID_ARG, mFromWarehouseId);
            return this;
        }

        public AllocationAddGoodsFragment_.AllocationAddGoodsFragmentBuilder setOrderRemark(String mOrderRemark) {
            args.putString(M_ORDER_REMARK_ARG, mOrderRemark);
            return this;
        }

        public AllocationAddGoodsFragment_.AllocationAddGoodsFragmentBuilder setToWarehouseId(int mToWarehouseId) {
            args.putInt(M_TO_WAREHOUSE_ID_ARG, mToWarehouseId);
            return this;
        }

    }

}
