/*
 * Subclass that connects the annotated fragment to Android. During creation it copies bundle
 * arguments into fields, sets app, and registers itself for view-change callbacks. Once the view
 * exists it finds views, attaches the click and long-click listeners, then runs onInitUI. It also
 * registers a local receiver for scan broadcasts between onResume and onPause, and routes the
 * settings activity result to onGoodsShowSet. The nested builder creates instances with arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PositionCheckDetailFragment_
        extends PositionCheckDetailFragment
        implements HasViews, OnViewChangedListener {

    public static final String CHECK_TYPE_ARG = "checkType";
    public static final String JSON_CHECK_LIST_ARG = "jsonCheckList";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras become an empty bundle, so a null barcode is passed on.
            Bundle extras_ = (intent.getExtras() == null) ? new Bundle() : intent.getExtras();
            String barcode = extras_.getString("value");
            PositionCheckDetailFragment_.this.onScanBarcode(barcode);
        }
    };
    private View contentView_;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ is bound here, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only if super returns no view, and is not attached, since the
        // container attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_position_check_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops view references once the view is destroyed; onViewChanged binds them again on the
        // next view.
        contentView_ = null;
        lvCheckList = null;
        tvCurrentPosition = null;
        llCurrentPosition = null;
        sortButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the view exists; it triggers onViewChanged and so onInitUI, which
        // reruns, with its request, each time the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lvCheckList = ((ListView) hasViews.internalFindViewById(R.id.lv_check_details));
        tvCurrentPosition = ((TextView) hasViews.internalFindViewById(R.id.current_position));
        llCurrentPosition = ((LinearLayout) hasViews.internalFindViewById(R.id.line_current_position));
        sortButton = ((Button) hasViews.internalFindViewById(R.id.goods_sort));
        View view_pos_cancel = hasViews.internalFindViewById(R.id.pos_cancel);
        if (sortButton != null) {
            sortButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PositionCheckDetailFragment_.this.goodsSort();
                }
            });
        }
        if (view_pos_cancel != null) {
            view_pos_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PositionCheckDetailFragment_.this.clickPosCancel();
                }
            });
        }
        if (lvCheckList != null) {
            lvCheckList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    PositionCheckDetailFragment_.this.onItemLongClick(position);
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }
        // onInitUI runs last, after every view and listener is bound.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Missing keys leave the defaults, null for jsonCheckList and 0 for checkType.
        if (args != null) {
            if (args.containsKey(JSON_CHECK_LIST_ARG)) {
                jsonCheckList = args.getString(JSON_CHECK_LIST_ARG);
            }
            if (args.containsKey(CHECK_TYPE_ARG)) {
                checkType = args.getInt(CHECK_TYPE_ARG);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is active only while resumed, so scans while paused are not delivered.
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
        // resultCode is ignored, so preferences are reread even when the settings screen is
        // cancelled.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, PositionCheckDetailFragment> {

        @Override
        public PositionCheckDetailFragment build() {
            // Builds this subclass so argument injection and view wiring take place.
            PositionCheckDetailFragment_ fragment_ = new PositionCheckDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ jsonCheckList(String jsonCheckList) {
            args.putString(JSON_CHECK_LIST_ARG, jsonCheckList);
            return this;
        }

        public FragmentBuilder_ checkType(int checkType) {
            args.putInt(CHECK_TYPE_ARG, checkType);
            return this;
        }
    }
}
