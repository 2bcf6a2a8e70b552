/*
 * Connects a SalesSellingGoodsFragment to the Android lifecycle. It copies the pick order and car
 * number from the arguments, looks up views, attaches click, long-click and spinner handlers, and
 * passes scan broadcasts and activity results to the base class's handler methods. onCreate
 * registers this object for view-change notices; onViewCreated fires them, so onViewChanged binds
 * the views and then calls onInitUI, and onDestroyView drops those references again. The scan
 * receiver is registered only between onResume and onPause, and Builder creates instances with
 * their arguments set.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sales_selling;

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
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.ui.widget.ScrollingTextView;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesSellingGoodsFragment_
    extends SalesSellingGoodsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys shared by injectFragmentArguments_ and Builder, so a value written by one is
     * found by the other.
     */
    public final static String CAR_NO_ARG = "carNo";
    public final static String PICK_ORDER_ARG = "pickOrder";
    /**
     * Extra keys read from activity results in onActivityResult.
     */
    public final static String NUM_EXTRA = "num";
    public final static String SPEC_ID_EXTRA = "spec_id";
    public final static String PACK_MAP_EXTRA = "pack_map";
    /**
     * Root view returned by onCreateView. It is null before that and after onDestroyView, and
     * internalFindViewById returns null in those periods.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean instances keyed by class, written by putBean and read by getBean; a class never put
     * returns null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Given the scan action in init_ and used when the receiver is registered in onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras is read through an empty Bundle, so value is then null
            // and onScanBarcode receives null.
            Bundle bundle = ((intent.getExtras() != null)?intent.getExtras(): new Bundle());
            String value = bundle.getString("value");

            SalesSellingGoodsFragment_.this.onScanBarcode(value);
        }

    }
    ;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Registration goes to whichever notifier onCreate has just installed, which is the fragment's
     * own.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // The application instance is set before super.onCreate runs, because onCreate calls init_
        // first.
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    /**
     * Only keys present in the arguments overwrite the fields; an absent key leaves its field
     * unchanged.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(PICK_ORDER_ARG)) {
                pickOrder = ((SalesPickData) args.getSerializable(PICK_ORDER_ARG));
            }
            if (args.containsKey(CAR_NO_ARG)) {
                carNo = args.getString(CAR_NO_ARG);
            }
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public<T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code goes to its own handler. An unmatched code does nothing beyond the
        // superclass call.
        switch (requestCode) {
            case  Pref.REQUEST_GOODS_QINGDIAN:
                // Missing data or extras become an empty Bundle, so the spec id and num arrive as
                // 0.
                Bundle bundle = ((data!= null && data.getExtras() != null)?data.getExtras(): new Bundle());
                onQcSuccess(bundle.getInt(SPEC_ID_EXTRA), bundle.getInt(NUM_EXTRA));
                break;
            case  Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            case  Pref.REQUEST_INPUT_GOODS_NUM:
                Bundle bundle0 = ((data!= null && data.getExtras() != null)?data.getExtras(): new Bundle());
                // Without extras, num arrives as 0 and the pack map is passed as null.
                onInputNumResult(bundle0.getInt(NUM_EXTRA), ((HashMap) bundle0.getSerializable(PACK_MAP_EXTRA)));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is installed only around init_ and super.onCreate, and the
        // previous one is restored afterwards, so later registrations go back to the earlier
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view if it made one. Otherwise it inflates fragment_page_operation
        // without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_page_operation, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root and every bound view, so no reference outlives the destroyed view
        // hierarchy.
        contentView_ = null;
        spPickZone = null;
        lvOrderDetails = null;
        tvEmptyView = null;
        llPosition = null;
        tvCurrentPosition = null;
        tvSeparatePickSort = null;
        llZoneSelect = null;
        tvShowMore = null;
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, so no scan is handled while the fragment is paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered after super.onResume and paired with the unregister in onPause, listening for
        // the scan action set in init_.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup yields null if its id is absent from the layout; listeners are attached only
        // to views that were found.
        spPickZone = ((Spinner) hasViews.internalFindViewById(R.id.sp_pick_page_operation_zone));
        lvOrderDetails = ((ListView) hasViews.internalFindViewById(R.id.lv_pick_page_operation));
        tvEmptyView = ((TextView) hasViews.internalFindViewById(R.id.tv_pick_page_operation_empty));
        llPosition = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_common_order_head_position_info));
        tvCurrentPosition = ((TextView) hasViews.internalFindViewById(R.id.tv_common_order_head_position_goods_info));
        tvSeparatePickSort = ((ScrollingTextView) hasViews.internalFindViewById(R.id.tv_page_operation_separate_pick));
        llZoneSelect = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_common_order_head_zone_select));
        tvShowMore = ((TextView) hasViews.internalFindViewById(R.id.tv_pick_order_head_bottom_show_more));
        View view_position_cancel = hasViews.internalFindViewById(R.id.img_common_order_head_position_cancel);
        if (llZoneSelect!= null) {
            llZoneSelect.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesSellingGoodsFragment_.this.onLineClick();
                }

            }
            );
        }
        if (view_position_cancel!= null) {
            view_position_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesSellingGoodsFragment_.this.onPositionCancelClick();
                }

            }
            );
        }
        if (tvShowMore!= null) {
            tvShowMore.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesSellingGoodsFragment_.this.showMorePosition();
                }

            }
            );
        }
        if (spPickZone!= null) {
            spPickZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    SalesSellingGoodsFragment_.this.onChooseZone(true, i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // When the spinner loses its selection, the base handler gets false and index
                    // -1.
                    SalesSellingGoodsFragment_.this.onChooseZone(false, (- 1));
                }

            }
            );
        }
        if (lvOrderDetails!= null) {
            lvOrderDetails.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    SalesSellingGoodsFragment_.this.onItemLongClick(i);
                    // Returning true consumes the long press, so the list treats it as handled.
                    return true;
                }

            }
            );
        }
        // Runs only after all views and listeners above are bound.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the view exists, because all lookups go through
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Collects arguments through the with methods and builds the fragment.
     */
    public static class Builder
        extends FragmentBuilder<Builder, SalesSellingGoodsFragment>
    {


        @Override
        public SalesSellingGoodsFragment build() {
            // Creates this subclass, so the lifecycle wiring above applies, and attaches the
            // collected arguments.
            SalesSellingGoodsFragment_ fragment_ = new SalesSellingGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Builder withCarNo(String carNo) {
            args.putString(CAR_NO_ARG, carNo);
            return this;
        }

        public Builder withPickOrder(SalesPickData pickOrder) {
            args.putSerializable(PICK_ORDER_ARG, pickOrder);
            return this;
        }

    }

}
