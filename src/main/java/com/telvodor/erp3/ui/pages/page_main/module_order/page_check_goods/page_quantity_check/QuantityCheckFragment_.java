/*
 * Subclass of QuantityCheckFragment that supplies view lookup, layout inflation, click wiring and
 * scanner broadcast handling for the quantity check screen. onCreate installs this fragment's own
 * notifier while init_ registers the fragment as its listener, sets mApp and adds the scan action
 * to the intent filter. onCreateView produces the content view, and onViewCreated fires the
 * notifier, which calls onViewChanged to bind the view fields, attach listeners and finally call
 * onInitUI. Between onResume and onPause a local broadcast receiver hands the "value" extra of
 * each scan intent to onScanBarcode. onDestroyView drops every bound view, and FragmentBuilder_
 * creates instances carrying arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_quantity_check;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuantityCheckFragment_ extends QuantityCheckFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    /**
     * Private to this fragment, so notifyViewChanged in onViewCreated reaches only the listeners
     * registered while it was the current notifier in onCreate, that is this fragment itself.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the current notifier, so the registerOnViewChangedListener call
        // inside init_ attaches this fragment to onViewChangedNotifier_. The previous notifier is
        // restored afterwards, so init_ must stay between the swap and the restore.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so mApp and the scan action filter are already set
        // when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, which is why every
        // lookup in onViewChanged is null-checked before a listener is attached. The cast to T is
        // unchecked, so a wrong view type fails only where the result is assigned.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may build its own view; the fragment_quantity_check_goods layout is inflated
        // only when it returns null. attachToRoot is false because the fragment manager adds the
        // returned view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_quantity_check_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the content view and every field bound in onViewChanged, so the fragment keeps no
        // references into a view hierarchy that has been destroyed. A new view gets them bound
        // again on the next onViewCreated.
        contentView_ = null;
        llRegisterTable = null;
        edtInputTable = null;
        llInputOrderNo = null;
        edtInputOrderNo = null;
        lvCheckList = null;
        rlQuantityCheck = null;
        tvInputNum = null;
        tvOrderInfo = null;
        tvShowDetails = null;
        llRegisterPack = null;
        edtInputPackBarcode = null;
        rlNumberInfo = null;
        tvGoodsCount = null;
        ivPositionOrder = null;
        tvPositionOrder = null;
        rlBottom = null;
        btnComplete = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        // The receiver below fires only for intents with this action, and the filter is used when
        // registering in onResume.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and calls onViewChanged on this fragment, the only
        // listener registered on this notifier.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the inflated layout lacks that id; the listener wiring
        // below checks for null before use.
        llRegisterTable = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_register_table));
        edtInputTable = ((AutoHideXClearEditView) hasViews.internalFindViewById(R.id.edt_input_table));
        llInputOrderNo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_input_order_no));
        edtInputOrderNo = ((AutoHideXClearEditView) hasViews.internalFindViewById(R.id.edt_input_order_no));
        lvCheckList = ((ListView) hasViews.internalFindViewById(R.id.lv_check_list));
        rlQuantityCheck = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_quantity_check));
        tvInputNum = ((TextView) hasViews.internalFindViewById(R.id.tv_input_num));
        tvOrderInfo = ((TextView) hasViews.internalFindViewById(R.id.tv_order_info));
        tvShowDetails = ((TextView) hasViews.internalFindViewById(R.id.tv_show_details));
        llRegisterPack = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_register_pack));
        edtInputPackBarcode = ((AutoHideXClearEditView) hasViews.internalFindViewById(R.id.edt_input_pack_barcode));
        rlNumberInfo = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_number_info));
        tvGoodsCount = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_count));
        ivPositionOrder = ((ImageView) hasViews.internalFindViewById(R.id.iv_position_order));
        tvPositionOrder = ((TextView) hasViews.internalFindViewById(R.id.tv_position_order));
        rlBottom = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_bottom));
        btnComplete = ((Button) hasViews.internalFindViewById(R.id.btn_complete));
        // These two views are not stored in fields and both route to getNextOrder, as do neither
        // of the sort views, which share onClickSortButton.
        View view_next_order = hasViews.internalFindViewById(R.id.iv_next_order);
        View view_ship = hasViews.internalFindViewById(R.id.tv_ship);
        if (btnComplete != null) {
            btnComplete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    QuantityCheckFragment_.this.onClickComplete();
                }
            });
        }
        if (ivPositionOrder != null) {
            ivPositionOrder.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    QuantityCheckFragment_.this.onClickSortButton();
                }
            });
        }
        if (tvPositionOrder != null) {
            tvPositionOrder.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    QuantityCheckFragment_.this.onClickSortButton();
                }
            });
        }
        if (tvShowDetails != null) {
            tvShowDetails.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    QuantityCheckFragment_.this.showCheckList();
                }
            });
        }
        if (view_next_order != null) {
            view_next_order.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    QuantityCheckFragment_.this.getNextOrder();
                }
            });
        }
        if (view_ship != null) {
            view_ship.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    QuantityCheckFragment_.this.getNextOrder();
                }
            });
        }
        if (edtInputPackBarcode != null) {
            edtInputPackBarcode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    QuantityCheckFragment_.this.onClickInputEditText();
                }
            });
        }
        if (lvCheckList != null) {
            lvCheckList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    QuantityCheckFragment_.this.registerGoods(position);
                    // Returning true consumes the long press, so the list does not also deliver a
                    // normal item click for the same touch.
                    return true;
                }
            });
        }
        // Called last, after every field is bound and every listener is attached, so onInitUI can
        // rely on the views being in place.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scans are delivered only while the fragment is resumed; this registration and the
        // unregister in onPause must stay paired on the same receiver and filter.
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
        // Only the function setting request is handled, by reapplying the goods display settings;
        // any other request code is left to super.
        switch(requestCode) {
            case Pref.RESQUEST_FUNCTION_SETTING:
                onGoodsShowSet();
                break;
        }
    }

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without extras is given an empty Bundle, so getString returns null and
            // onScanBarcode receives null rather than the call failing.
            String result = null;
            Bundle extras = intent.getExtras();
            if (extras != null) {
                extras = intent.getExtras();
            } else {
                extras = new Bundle();
            }
            result = extras.getString(VALUE_EXTRA);
            QuantityCheckFragment_.this.onScanBarcode(result);
        }
    };

    private final IntentFilter intentFilter1_ = new IntentFilter();

    /**
     * Builder returned by builder(); build creates this subclass rather than the plain parent, so
     * the view wiring above applies, and hands it the arguments collected by FragmentBuilder.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, QuantityCheckFragment> {


        @Override
        public QuantityCheckFragment build() {
            QuantityCheckFragment_ fragment_ = new QuantityCheckFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
