/*
 * Adds view binding, lifecycle wiring and barcode-scan delivery to BlockPickingFragment. During
 * onCreate it swaps in its own view-change notifier, so the registration in init_ attaches this
 * instance to it. onCreateView keeps the root view, and onViewCreated fires the notifier, which
 * calls onViewChanged. That callback looks up the views, attaches the submit and cart-switch
 * listeners, then runs onInitUI. While the fragment is resumed, a local broadcast receiver passes
 * the "value" extra of each SCANRESULT intent to onScanBarcode.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_block_picking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BlockPickingFragment_
    extends BlockPickingFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view set in onCreateView and cleared in onDestroyView. While it is null,
     * internalFindViewById returns null for every id.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Registered with the local broadcast manager only between onResume and onPause, so scans
     * arriving while paused are not delivered.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras
                == null)
            {
                // An intent without extras gets an empty Bundle, so getString yields null instead
                // of throwing; onScanBarcode can therefore receive a null barcode.
                extras = new Bundle();
            }
            String barcode = extras.getString("value");
            onScanBarcode(barcode);
        }

    }
    ;
    /**
     * Per-instance store keyed by class. getBean returns null for a class never put, and putBean
     * replaces any earlier bean for the same class.
     */
    private final Map<Class<?> , Object> beans_ = ((Map) new HashMap());

    public static BlockPickingFragmentBuilder builder() {
        return new BlockPickingFragmentBuilder();
    }

    /**
     * Runs inside onCreate while onViewChangedNotifier_ is the current notifier, which is why the
     * static register call binds this fragment to its own notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previously current notifier so it can be restored after super.onCreate;
        // otherwise registrations made later elsewhere would land on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence. The layout is inflated only when
        // that is null, with attachToRoot false because the fragment manager attaches the view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_block_picking, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references into the destroyed hierarchy so the fragment instance does not keep old
        // views alive if it outlives its view.
        contentView_ = null;
        inputBarcode = null;
        mCaseInfo = null;
        lineCaseInfo = null;
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_,intentFilter1_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null when the id is absent from the layout, so these fields may be null,
        // and the listeners below are attached only when their view exists.
        inputBarcode = ((ClearEditView) hasViews.internalFindViewById(R.id.bar_code_input));
        mCaseInfo = ((ClearEditView) hasViews.internalFindViewById(R.id.label_block_goods_count));
        lineCaseInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.line_goods_info));
        View view_btn_blockpicking_submit = hasViews.internalFindViewById(R.id.btn_blockpicking_submit);
        CompoundButton view_switch_cart = ((CompoundButton) hasViews.internalFindViewById(R.id.switch_cart));
        if (view_btn_blockpicking_submit!= null) {
            view_btn_blockpicking_submit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BlockPickingFragment_.this.onClickSubmit();
                }

            }
            );
        }
        if (view_switch_cart!= null) {
            view_switch_cart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    BlockPickingFragment_.this.onPointCartChange(isChecked);
                }

            }
            );
        }
        // Called last, so onInitUI sees every bound field and listener already in place.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated; contentView_ is already set from onCreateView, so the
        // lookups in onViewChanged resolve.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * build creates the subclass rather than BlockPickingFragment so all of the wiring above
     * applies, and passes the builder's argument bundle as the fragment arguments.
     */
    public static class BlockPickingFragmentBuilder
        extends FragmentBuilder<BlockPickingFragmentBuilder, BlockPickingFragment>
    {


        @Override
        public BlockPickingFragment build() {
            BlockPickingFragment_ fragment_ = new BlockPickingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
