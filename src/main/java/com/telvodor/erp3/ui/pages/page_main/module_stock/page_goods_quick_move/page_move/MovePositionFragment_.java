/*
 * Subclass that connects MovePositionFragment's annotated members to the Android lifecycle. It
 * reads the fragment arguments, injects the application, binds the four views and then runs
 * onInitUI once the view exists. It registers the scan broadcast receiver locally between onResume
 * and onPause, and passes activity results by request code to the handlers in the base class.
 * FragmentBuilder_ stores the arguments under the same keys that the injection step reads, so a
 * fragment built through it starts with its spec and barcode set.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsStockSpecVo;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MovePositionFragment_ extends MovePositionFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument and extra keys; they must match the keys written by the builder and by the screens
     * that return results.
     */
    public final static String M_GOODS_STOCK_SPEC_ARG = "mGoodsStockSpec";
    public final static String M_CURRENT_BARCODE_ARG = "mCurrentBarcode";
    public final static String POSITION_NO_EXTRA = "position_no";
    private View contentView_;
    /**
     * Notifier owned by this fragment; listeners registered during onCreate attach to it and are
     * called once the view is created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own while init_ runs, so
        // registerOnViewChangedListener attaches here; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because contentView_ is set
        // only in between.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may already supply a view; the move layout is inflated only when it
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_move_position, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The view references are dropped together with the view, so the fragment keeps no widget
        // from a destroyed view.
        super.onDestroyView();
        contentView_ = null;
        edtToPosition = null;
        tvGoodsInfo = null;
        lvPositionList = null;
        btnSubmit = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = ((Erp3Application_) Erp3Application_.getInstance());
        // Only the scan action is filtered, matching the action named on the @Receiver of
        // onScanBarcode.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here runs onViewChanged, which binds the views and calls onInitUI; the views
        // exist only from this point on.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids match the @ViewById fields in the base class, and onInitUI has to run after
        // these lookups because it uses all four views.
        edtToPosition = ((ClearEditView) hasViews.internalFindViewById(R.id.to_position));
        tvGoodsInfo = ((TextView) hasViews.internalFindViewById(R.id.goods_info));
        lvPositionList = ((ListView) hasViews.internalFindViewById(R.id.position_list));
        btnSubmit = ((Button) hasViews.internalFindViewById(R.id.btn_submit));
        onInitUI();
    }

    private void injectFragmentArguments_() {
        // Missing arguments or missing keys leave the fields null.
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(M_GOODS_STOCK_SPEC_ARG)) {
                mGoodsStockSpec = ((QuickMoveGoodsStockSpecVo) args.getSerializable(M_GOODS_STOCK_SPEC_ARG));
            }
            if (args.containsKey(M_CURRENT_BARCODE_ARG)) {
                mCurrentBarcode = args.getString(M_CURRENT_BARCODE_ARG);
            }
        }
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();

    @Override
    public void onResume() {
        super.onResume();
        // Registered with the local broadcast manager, so the receiver only gets broadcasts sent
        // through it inside the app, and only while the page is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras gets an empty bundle, so the barcode becomes null instead
            // of the lookup throwing.
            Bundle extras_ = intent.getExtras();
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String barcode = extras_.getString(VALUE_EXTRA);
            MovePositionFragment_.this.onScanBarcode(barcode);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is dispatched here; a position association result without data yields a
        // null number, which onScanByNearbyPositionResult ignores.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            case Pref.REQUEST_POSITION_ASSOCIATE:
                Bundle extras_ = null;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    extras_ = data.getExtras();
                } else {
                    extras_ = new Bundle();
                }
                String positionNo = extras_.getString(POSITION_NO_EXTRA);
                MovePositionFragment_.this.onScanByNearbyPositionResult(positionNo);
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MovePositionFragment>
    {


        @Override
        public MovePositionFragment build() {
            // Creates the subclass, not the base class, so the lifecycle wiring above applies to
            // the built fragment.
            MovePositionFragment_ fragment_ = new MovePositionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mGoodsStockSpec(QuickMoveGoodsStockSpecVo mGoodsStockSpec) {
            args.putSerializable("mGoodsStockSpec", mGoodsStockSpec);
            return this;
        }

        public FragmentBuilder_ mCurrentBarcode(String mCurrentBarcode) {
            args.putString("mCurrentBarcode", mCurrentBarcode);
            return this;
        }

    }

}
