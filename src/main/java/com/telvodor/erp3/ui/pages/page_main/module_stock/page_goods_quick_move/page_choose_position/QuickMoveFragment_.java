/*
 * Connects QuickMoveFragment to its views and events. After the view is created it binds the view
 * fields, attaches the submit-click and list-item-click handlers, and then calls onInitUI. It
 * keeps the scan broadcast receiver registered between onResume and onPause and dispatches
 * activity results by request code. FragmentBuilder_ creates instances of this subclass.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_position;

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
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuickMoveFragment_
    extends QuickMoveFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in for the duration of init_, so registerOnViewChangedListener
        // attaches this fragment to its own notifier; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, when there is no content view to
     * search.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class view is kept when the base class returns one; otherwise the layout is
        // inflated here.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_quick_move, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The view fields are cleared so the fragment holds no references into a destroyed view
        // hierarchy.
        super.onDestroyView();
        contentView_ = null;
        tvGoodsName = null;
        tvTotalStock = null;
        lvStock = null;
        btnSubmit = null;
        ivGoods = null;
    }

    /**
     * The receiver's filter gets its action here, before onResume first registers it.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Fields are bound and listeners attached first; onInitUI runs last because it uses lvStock
     * and ivGoods.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tvGoodsName = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        tvTotalStock = ((TextView) hasViews.internalFindViewById(R.id.tv_total_stock));
        lvStock = ((ListView) hasViews.internalFindViewById(R.id.lv_stock_detail_list));
        btnSubmit = ((Button) hasViews.internalFindViewById(R.id.btn_submit));
        ivGoods = ((ImageView) hasViews.internalFindViewById(R.id.iv_goods));
        {
            View view = hasViews.internalFindViewById(R.id.btn_submit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        QuickMoveFragment_.this.onSubmitClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.lv_stock_detail_list);
            if (view!= null) {
                ((AdapterView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        QuickMoveFragment_.this.onItemClick(i);
                    }

                }
                );
            }
        }
        onInitUI();
    }

    @Override
    public void onResume() {
        // The base onResume, which may query the last barcode again, runs before the receiver is
        // registered.
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // The receiver is unregistered before the base pause, so no scan is delivered once the
        // page leaves the front.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(
            int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on request code alone, so onGoodsShowSet runs for any result code, including
        // a cancelled settings screen.
        switch (requestCode) {
            case  (18):
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the "value" extra to the public onScanBarcode overload. Missing extras become an
     * empty Bundle, which gives a null barcode, and that method returns on its empty check.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            if ( extras_ == null) {
                extras_ = new Bundle();
            }
            String barcodeText = extras_.getString(VALUE_EXTRA);
            QuickMoveFragment_.this.onScanBarcode(barcodeText);
        }

    }
    ;

    /**
     * build() creates this subclass, so callers get the fragment with its views and events
     * connected rather than a bare QuickMoveFragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, QuickMoveFragment>
    {


        @Override
        public QuickMoveFragment build() {
            QuickMoveFragment_ fragment_ = new QuickMoveFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
