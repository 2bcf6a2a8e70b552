/*
 * Subclass of StockQueryFragment that supplies its view lookups, click wiring and scan-broadcast
 * handling. onCreate installs this instance's OnViewChangedNotifier while init_ registers the
 * fragment and prepares the scan filter. onCreateView keeps the inflated root, and onViewCreated
 * fires the notifier, so onViewChanged finds each view, attaches listeners that call into the
 * parent class, and then calls onInitUI. Scan results arrive through a local broadcast receiver
 * that is registered only between onResume and onPause. onDestroyView drops every view reference,
 * and builder() creates instances of this subclass carrying the builder's arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_query;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.HorizontalListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockQueryFragment_
        extends StockQueryFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate and notifies them once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView, null before it and again after onDestroyView.
     */
    private View contentView_;

    /**
     * Gets its single action in init_, before onResume registers the receiver with it.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Reads the scanned text from the "value" extra and hands it to onScanBarcode.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras is treated as an empty bundle. getString then yields
            // null, and onScanBarcode receives null instead of the receiver throwing.
            Bundle bundle = (intent.getExtras() != null ? intent.getExtras() : new Bundle());
            String barcode = bundle.getString(VALUE_EXTRA);
            StockQueryFragment_.this.onScanBarcode(barcode);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets init_ and super.onCreate, so the static registration in init_
        // attaches this fragment to its own notifier. Whatever notifier was current before is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so mApp is already set while the parent's onCreate
        // executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when there is no root view. That is why each listener in onViewChanged is
        // attached only after a null check.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view from the parent class takes precedence. fragment_stock_query is inflated
        // only when the parent returns null, and it is not attached to the container, since the
        // fragment system adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_stock_query, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Every field cleared here is one assigned in onViewChanged, so the fragment keeps no
        // reference into the destroyed hierarchy. A view field added there needs clearing here
        // too.
        super.onDestroyView();
        contentView_ = null;
        tvGoodsName = null;
        tvTotalStock = null;
        lvStockDetail = null;
        ivGoodsImage = null;
        llGoodsPosition = null;
        llPositionGoods = null;
        tvCurrentPosition = null;
        lvGoodsList = null;
        tvGoodsEmpty = null;
        tvPositionEmpty = null;
        rlView = null;
        tvLine = null;
        tvLine1 = null;
        llBoxQuery = null;
        llBasicUnit = null;
        tvBasicUnit = null;
        llSupplier = null;
        tvSupplier = null;
        tvAvailableStock = null;
        llAvailableStock = null;
        tvBoxName = null;
        tvBoxSpec = null;
        tvBoxPosition = null;
        tvBoxGoodsNum = null;
        ivBoxGoodsImg = null;
        tvBoxNum = null;
        rlBoxGoods = null;
        tvLine2 = null;
        tvBoxEmpty = null;
        lvTabMessage = null;
        llGoodsNoQuery = null;
        edtGoodsNo = null;
        tvGoodsNoEmpty = null;
        lvGoodsNoList = null;
        tvMatchGoodsNoStockNum = null;
        viewGoodsNoGapLine = null;
        llBrandInfo = null;
        tvBrandName = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();

        // The receiver reacts only to this action.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated means onViewChanged, and with it onInitUI, runs once
        // the root view is in place.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder whose build creates this subclass, so the view and listener wiring applies
     * to the fragment.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is filled from the current root; an id missing from the layout leaves its
        // field null.
        tvGoodsName = (TextView) hasViews.internalFindViewById(R.id.tv_goods_name);
        tvTotalStock = (TextView) hasViews.internalFindViewById(R.id.tv_total_stock);
        lvStockDetail = (ListView) hasViews.internalFindViewById(R.id.lv_stock_detail_list);
        ivGoodsImage = (ImageView) hasViews.internalFindViewById(R.id.goods_img);
        llGoodsPosition = (LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_position);
        llPositionGoods = (LinearLayout) hasViews.internalFindViewById(R.id.ll_position_goods);
        tvCurrentPosition = (TextView) hasViews.internalFindViewById(R.id.tv_current_position);
        lvGoodsList = (ListView) hasViews.internalFindViewById(R.id.lv_goods_list);
        tvGoodsEmpty = (TextView) hasViews.internalFindViewById(R.id.tv_goods_empty);
        tvPositionEmpty = (TextView) hasViews.internalFindViewById(R.id.tv_position_empty);
        rlView = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_view);
        tvLine = (TextView) hasViews.internalFindViewById(R.id.tv_line);
        tvLine1 = (TextView) hasViews.internalFindViewById(R.id.tv_line1);
        llBoxQuery = (LinearLayout) hasViews.internalFindViewById(R.id.ll_box_query);
        llBasicUnit = (LinearLayout) hasViews.internalFindViewById(R.id.ll_basic_unit);
        tvBasicUnit = (TextView) hasViews.internalFindViewById(R.id.tv_basic_unit);
        llSupplier = (LinearLayout) hasViews.internalFindViewById(R.id.ll_supplier);
        tvSupplier = (TextView) hasViews.internalFindViewById(R.id.tv_supplier);
        tvAvailableStock = (TextView) hasViews.internalFindViewById(R.id.tv_available_stock);
        llAvailableStock = (LinearLayout) hasViews.internalFindViewById(R.id.ll_available_stock);
        tvBoxName = (TextView) hasViews.internalFindViewById(R.id.tv_box_name);
        tvBoxSpec = (TextView) hasViews.internalFindViewById(R.id.tv_box_spec);
        tvBoxPosition = (TextView) hasViews.internalFindViewById(R.id.tv_box_position);
        tvBoxGoodsNum = (TextView) hasViews.internalFindViewById(R.id.tv_box_goods_name);
        ivBoxGoodsImg = (ImageView) hasViews.internalFindViewById(R.id.box_goods_img);
        tvBoxNum = (TextView) hasViews.internalFindViewById(R.id.tv_box_num);
        rlBoxGoods = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_box_goods);
        tvLine2 = (TextView) hasViews.internalFindViewById(R.id.tv_line2);
        tvBoxEmpty = (TextView) hasViews.internalFindViewById(R.id.tv_box_empty);
        lvTabMessage = (HorizontalListView) hasViews.internalFindViewById(R.id.ll_tab_message);
        llGoodsNoQuery = (LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_no_query);
        edtGoodsNo = (ClearEditView) hasViews.internalFindViewById(R.id.cl_goods_no);
        tvGoodsNoEmpty = (TextView) hasViews.internalFindViewById(R.id.tv_goods_no_empty);
        lvGoodsNoList = (ListView) hasViews.internalFindViewById(R.id.lv_goods_no_list);
        tvMatchGoodsNoStockNum = (TextView) hasViews.internalFindViewById(R.id.tv_match_goods_no_stock_num);
        // Kept as a plain View, with no cast.
        viewGoodsNoGapLine = hasViews.internalFindViewById(R.id.view_goods_no_gap_line);
        llBrandInfo = (LinearLayout) hasViews.internalFindViewById(R.id.ll_brand_info);
        tvBrandName = (TextView) hasViews.internalFindViewById(R.id.tv_brand_name);
        // This button gets a click listener but is not kept in a field.
        View view_btn_select_goods = hasViews.internalFindViewById(R.id.btn_select_goods);
        if (ivGoodsImage != null) {
            ivGoodsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockQueryFragment_.this.showGoodsImg();
                }
            });
        }
        if (view_btn_select_goods != null) {
            view_btn_select_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockQueryFragment_.this.getGoodsByGoodsNo();
                }
            });
        }
        if (rlBoxGoods != null) {
            rlBoxGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockQueryFragment_.this.getGoodsInfo();
                }
            });
        }
        if (rlView != null) {
            rlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockQueryFragment_.this.getGoodsListByGoodsNo();
                }
            });
        }
        // Each item listener forwards only the tapped index i to a parent-class method; the view
        // and row id are dropped.
        if (lvGoodsNoList != null) {
            lvGoodsNoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    StockQueryFragment_.this.getGoodsInfoFromGoodsNo(i);
                }
            });
        }
        if (lvStockDetail != null) {
            lvStockDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    StockQueryFragment_.this.getGoodsListByPosition(i);
                }
            });
        }
        if (lvGoodsList != null) {
            lvGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    StockQueryFragment_.this.getPositionListByGoodsBarcode(i);
                }
            });
        }
        if (lvTabMessage != null) {
            lvTabMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    StockQueryFragment_.this.onClick(i);
                }
            });
        }
        // onInitUI runs last, after every view field is set and each listener that could be
        // attached is attached.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The registration in onResume and the removal in onPause limit scan handling to while the
        // fragment is resumed. The receiver is local, so only broadcasts sent through
        // LocalBroadcastManager in this process reach it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Each pause removes the registration that the preceding resume added.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 18 is handled here, by calling onGoodsShowSet regardless of the result
        // code. Every call still reaches the parent's onActivityResult above.
        switch (requestCode) {
            case 18:
                onGoodsShowSet();
                break;
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, StockQueryFragment> {
        @Override
        public StockQueryFragment build() {
            // Builds this subclass, not the bare parent, and sets the builder's accumulated
            // arguments on it.
            StockQueryFragment_ fragment_ = new StockQueryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
