/*
 * Wires the position-check management screen onto its base fragment: it inflates the layout, binds
 * the view fields, attaches click and spinner handlers that forward to base-class methods, and
 * relays scanner broadcasts and activity results. Control runs from onCreate through init_, which
 * registers this fragment as a view listener, fetches the application and sets the scan filter,
 * then onCreateView, then onViewCreated, whose notification drives onViewChanged. onViewChanged
 * ends by calling onInitUi once every field is bound. The scan receiver is live only between
 * onResume and onPause, and onDestroyView clears each bound view so no reference outlives the
 * layout.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PositionCheckManageFragment_
    extends PositionCheckManageFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view returned from onCreateView. It is null before that call and after onDestroyView,
     * so internalFindViewById returns null during those periods.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds only the scan-result action added in init_. The receiver below is registered against
     * it while the fragment is resumed.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        public static final String VALUE_EXTRA = "value";

        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            // A broadcast without extras is treated as an empty bundle, so getString yields null
            // and onScanBarcode is called with null instead of the lookup failing.
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String barcode = extras_.getString(VALUE_EXTRA);
            PositionCheckManageFragment_.this.onScanBarcode(barcode);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's own notifier is active while init_ registers the fragment as its
        // listener. The previous notifier is restored afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that app and the intent filter are ready before any
        // base-class creation logic uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The unchecked cast lets callers assign the result to any View subtype, so pairing an id with
     * the wrong type fails with ClassCastException at the assignment.
     */
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class takes priority, and the layout is inflated only when the base
        // returns null. attachToRoot is false because the framework attaches the returned view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_position_check_management, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing each bound field after super.onDestroyView stops the fragment from holding the
        // old hierarchy while it has no view.
        contentView_ = null;
        llSearchCondition = null;
        tvKindName = null;
        rlFilter = null;
        edtMin = null;
        edtMax = null;
        mLvCheckGoodsList = null;
        mBtSelectAll = null;
        mSpSelectType = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PositionCheckManageFragment_.FragmentBuilder_ builder() {
        return new PositionCheckManageFragment_.FragmentBuilder_();
    }

    /**
     * Each lookup returns null when the layout lacks that id. Handlers are attached only to views
     * that were found, while the typed fields simply stay null.
     */
    public void onViewChanged(HasViews hasViews) {
        llSearchCondition = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_search_condition));
        tvKindName = ((TextView) hasViews.internalFindViewById(R.id.tv_kind_name));
        rlFilter = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_filer));
        edtMin = ((ClearEditView) hasViews.internalFindViewById(R.id.edt_min));
        edtMax = ((ClearEditView) hasViews.internalFindViewById(R.id.edt_max));
        mLvCheckGoodsList = ((ListView) hasViews.internalFindViewById(R.id.check_goods_list));
        mBtSelectAll = ((Button) hasViews.internalFindViewById(R.id.select_all));
        mSpSelectType = ((Spinner) hasViews.internalFindViewById(R.id.sp_select_type));
        View view_check_button = hasViews.internalFindViewById(R.id.check_button);
        View view_ll_open_filter = hasViews.internalFindViewById(R.id.ll_open_filter);
        View view_tv_confirm = hasViews.internalFindViewById(R.id.tv_confirm);

        if (view_check_button!= null) {
            view_check_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PositionCheckManageFragment_.this.goToCheck();
                }

            }
            );
        }
        if (mBtSelectAll!= null) {
            mBtSelectAll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PositionCheckManageFragment_.this.selectAll();
                }

            }
            );
        }
        if (view_ll_open_filter!= null) {
            view_ll_open_filter.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PositionCheckManageFragment_.this.openFilter();
                }

            }
            );
        }
        if (view_tv_confirm!= null) {
            view_tv_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PositionCheckManageFragment_.this.loadCheckGoodsList();
                }

            }
            );
        }
        if (mSpSelectType!= null) {
            mSpSelectType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                // No selection is reported as false with index -1, so onItemSelect can tell it
                // apart from a real position, which starts at 0.
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    PositionCheckManageFragment_.this.onItemSelect(false, -1);
                }

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    PositionCheckManageFragment_.this.onItemSelect(true, i);
                }
            }
            );
        }
        // Called last so the base setup runs with every field bound and every handler in place.
        onInitUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered with the local manager, so only in-process broadcasts sent through
        // LocalBroadcastManager reach the receiver, and only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, mirroring onResume, so no scan reaches a paused
        // fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the goods display setting request is handled. resultCode and data are ignored, so
        // onGoodsShowSet runs even when that screen was cancelled.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PositionCheckManageFragment_.FragmentBuilder_, PositionCheckManageFragment>
    {


        @Override
        public PositionCheckManageFragment build() {
            // Builds the subclass instead of PositionCheckManageFragment so the lifecycle wiring
            // above applies. args is handed over as is, because this builder adds no argument
            // setters.
            PositionCheckManageFragment_ fragment_ = new PositionCheckManageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
