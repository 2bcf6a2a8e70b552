/*
 * Subclass that makes the annotated fragment work at runtime. It inflates the layout, looks up and
 * binds the widgets and click handlers, and then calls initView. It also listens for local scan
 * broadcasts only between onResume and onPause, and sends the goods-display setting result to
 * displayGoodsInformation. showGoodsListDialog is overridden to run on the UI thread, so the
 * network callbacks in scanBarcode can call it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.goods.BarcodeMaintenanceGoodsInfo;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Pref;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsBarcodeMaintenanceFragment_
    extends GoodsBarcodeMaintenanceFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's own notifier current while init_ registers the listener, then
        // restores the previous one so other objects built later are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups at those times find
        // nothing.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is inflated here only when the parent class supplied no view.
            contentView_ = inflater.inflate(R.layout.fragment_goods_information_maintenance, container, false);
        }
        return contentView_;
    }

    /**
     * Drops every widget reference once the view is destroyed; a later onViewChanged binds them
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        editInput = null;
        tvSearch = null;
        rgChooseWay = null;
        llGoodsInfo = null;
        ivGoods = null;
        rvGoodsInformation = null;
        edtNewBarCode = null;
        llBottom = null;
        nestedScrollView = null;
        rlLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        // The filter is a field initialised at construction, so it already exists here even though
        // it is declared further down.
        intentFilter_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GoodsBarcodeMaintenanceFragment_.FragmentBuilder_ builder() {
        return new GoodsBarcodeMaintenanceFragment_.FragmentBuilder_();
    }

    /**
     * Looks up each widget and attaches the three click handlers, skipping any view that is
     * absent. initView runs last because it uses the bound fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        editInput = ((ClearEditView) hasViews.internalFindViewById(R.id.edt_input));
        tvSearch = ((TextView) hasViews.internalFindViewById(R.id.tv_search));
        rgChooseWay = ((RadioGroup) hasViews.internalFindViewById(R.id.rg_choose_way));
        llGoodsInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_info));
        ivGoods = ((ImageView) hasViews.internalFindViewById(R.id.iv_goods));
        rvGoodsInformation = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_goods_information));
        edtNewBarCode = ((ClearEditView) hasViews.internalFindViewById(R.id.et_new_barcode));
        llBottom = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_bottom));
        nestedScrollView = ((NestedScrollView) hasViews.internalFindViewById(R.id.nested_scroll_view));
        rlLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_layout));
        View internalFindViewById = hasViews.internalFindViewById(R.id.tv_confirm);
        if (tvSearch!= null) {
            tvSearch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsBarcodeMaintenanceFragment_.this.onClickSearch();
                }

            }
            );
        }
        if (internalFindViewById!= null) {
            internalFindViewById.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsBarcodeMaintenanceFragment_.this.onClickConfirm();
                }

            }
            );
        }
        if (ivGoods!= null) {
            ivGoods.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsBarcodeMaintenanceFragment_.this.showPic();
                }

            }
            );
        }
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on resume and unregistering on pause means scans arriving while the screen
        // is in the background are not delivered to it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    /**
     * Sends only the display-setting request code on; the result code and data are not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                displayGoodsInformation();
                break;
            default:
                break;
        }
    }

    private final IntentFilter intentFilter_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            String valueExtra = "value";
            // An empty Bundle stands in when the intent has no extras, so the lookup itself never
            // throws; the value is then null.
            Bundle extras_ = ((intent.getExtras() == null)?new Bundle():intent.getExtras());
            String extraValue = extras_.getString(valueExtra);
            GoodsBarcodeMaintenanceFragment_.this.onScanBarcode(extraValue);
        }

    }
    ;

    public static class FragmentBuilder_
        extends FragmentBuilder<GoodsBarcodeMaintenanceFragment_.FragmentBuilder_, GoodsBarcodeMaintenanceFragment>
    {


        @Override
        public GoodsBarcodeMaintenanceFragment build() {
            // The builder creates this subclass so the bindings above are present, and attaches
            // any accumulated arguments.
            GoodsBarcodeMaintenanceFragment_ fragment_ = new GoodsBarcodeMaintenanceFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void showGoodsListDialog(final List<BarcodeMaintenanceGoodsInfo> goodsList) {
        // A zero delay with an empty id posts the dialog to the main thread, or runs it at once if
        // already on it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GoodsBarcodeMaintenanceFragment_.super.showGoodsListDialog(goodsList);
            }

        }
        , 0L);
    }

}
