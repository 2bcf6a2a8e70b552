/*
 * Binds the views of the stock query layout to fields of StockQueryFragment, wires their clicks to
 * its handlers and forwards barcode scan broadcasts to onScanBarcode. In onCreate this instance is
 * registered with its own notifier and the app instance and the scan action are set up.
 * onCreateView keeps the root view, and onViewCreated fires the notifier, which runs onViewChanged
 * to look up views, attach listeners and call onInitUI. The scan receiver is registered only
 * between onResume and onPause, and onDestroyView drops every view reference.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockQueryFragment_
    extends StockQueryFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_; notifyViewChanged in onViewCreated calls
     * onViewChanged on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view used for lookups; null before onCreateView and again after onDestroyView.
     */
    private View contentView_;
    /**
     * Gets its single action in init_ and is reused by every registration in onResume.
     */
    private final IntentFilter intentFilter_ = new IntentFilter();

    /**
     * A broadcast with no extras gets an empty Bundle, so getString returns null rather than
     * throwing, and onScanBarcode receives null.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            String barcode = extras.getString(VALUE_EXTRA);
            StockQueryFragment_.this.onScanBarcode(barcode);
        }
    }
    ;

    public StockQueryFragment_() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration inside init_ land on
        // onViewChangedNotifier_; the earlier notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app is already set when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Builds through FragmentBuilder_, which puts its collected arguments on a new
     * StockQueryFragment_.
     */
    public static StockQueryFragment_.FragmentBuilder_ builder() {
        return new StockQueryFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no root view every lookup yields null, so onViewChanged leaves fields null and
        // attaches no listeners.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent wins; otherwise the layout is inflated without
        // attaching, leaving attachment to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_stock_query, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing these stops the fragment from holding a destroyed view hierarchy while it
        // outlives its view; the next onViewChanged finds them again.
        super.onDestroyView();
        contentView_ = null;
        mTvGoodsName = null;
        mTvTotalStock = null;
        mListView = null;
        mGoodsImage = null;
        mTvGoodsQuery = null;
        mTvPositionQuery = null;
        mTvBoxQuery = null;
        mLlGoodsPosition = null;
        mLlPositionGoods = null;
        mTvCurrentPosition = null;
        mLvGoodslist = null;
        mTvGoodsEmpty = null;
        mTvPositionEmpty = null;
        mRelaView = null;
        mTvLine = null;
        mTvLine1 = null;
        mLlBoxQuery = null;
        mTvBoxName = null;
        mTvBoxSpec = null;
        mTvBoxPosition = null;
        mTvBoxGoodsNum = null;
        mBoxGoodsImg = null;
        mTvBoxNum = null;
        mRlBoxGoods = null;
        mTvLine2 = null;
        mTvBoxEmpty = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Goes to whichever notifier onCreate installed, which is onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        intentFilter_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated and triggers onViewChanged with this fragment as
        // the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is not in the inflated layout; the casts assume the
        // widget types in that layout.
        mTvGoodsName = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        mTvTotalStock = ((TextView) hasViews.internalFindViewById(R.id.tv_total_stock));
        mListView = ((ListView) hasViews.internalFindViewById(R.id.lv_stock_detail_list));
        mGoodsImage = ((ImageView) hasViews.internalFindViewById(R.id.goods_img));
        mTvGoodsQuery = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_query));
        mTvPositionQuery = ((TextView) hasViews.internalFindViewById(R.id.tv_position_query));
        mTvBoxQuery = ((TextView) hasViews.internalFindViewById(R.id.tv_box_query));
        mLlGoodsPosition = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_position));
        mLlPositionGoods = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_position_goods));
        mTvCurrentPosition = ((TextView) hasViews.internalFindViewById(R.id.tv_current_position));
        mLvGoodslist = ((ListView) hasViews.internalFindViewById(R.id.lv_goods_list));
        mTvGoodsEmpty = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_empty));
        mTvPositionEmpty = ((TextView) hasViews.internalFindViewById(R.id.tv_position_empty));
        mRelaView = ((RelativeLayout) hasViews.internalFindViewById(R.id.rela_view));
        mTvLine = ((TextView) hasViews.internalFindViewById(R.id.tv_line));
        mTvLine1 = ((TextView) hasViews.internalFindViewById(R.id.tv_line1));
        mLlBoxQuery = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_box_query));
        mTvBoxName = ((TextView) hasViews.internalFindViewById(R.id.tv_box_name));
        mTvBoxSpec = ((TextView) hasViews.internalFindViewById(R.id.tv_box_spec));
        mTvBoxPosition = ((TextView) hasViews.internalFindViewById(R.id.tv_box_position));
        mTvBoxGoodsNum = ((TextView) hasViews.internalFindViewById(R.id.tv_box_goods_name));
        mBoxGoodsImg = ((ImageView) hasViews.internalFindViewById(R.id.box_goods_img));
        mTvBoxNum = ((TextView) hasViews.internalFindViewById(R.id.tv_box_num));
        mRlBoxGoods = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_box_goods));
        mTvLine2 = ((TextView) hasViews.internalFindViewById(R.id.tv_line2));
        mTvBoxEmpty = ((TextView) hasViews.internalFindViewById(R.id.tv_box_empty));
        // A missing view is skipped, so only the views present get click handlers.
        if (mTvGoodsQuery != null) {
            mTvGoodsQuery.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StockQueryFragment_.this.onClickGoodsQuery();
                }

            }
            );
        }
        if (mTvPositionQuery != null) {
            mTvPositionQuery.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StockQueryFragment_.this.onClickPositionQuery();
                }

            }
            );
        }
        if (mTvBoxQuery != null) {
            mTvBoxQuery.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StockQueryFragment_.this.onClickBoxQuery();
                }

            }
            );
        }
        if (mGoodsImage != null) {
            mGoodsImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StockQueryFragment_.this.showGoodsImg();
                }

            }
            );
        }
        if (mRlBoxGoods != null) {
            mRlBoxGoods.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StockQueryFragment_.this.getGoodsInfo();
                }

            }
            );
        }
        // Called last, so onInitUI sees every field bound and every listener attached.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scans are delivered only while resumed; LocalBroadcastManager passes only broadcasts
        // sent through it in this process.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, so no scan reaches the fragment once pausing starts.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 18 calls onGoodsShowSet whatever the result code or data; other codes do
        // nothing beyond the parent's handling.
        switch (requestCode) {
            case 18:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<StockQueryFragment_.FragmentBuilder_, StockQueryFragment>
    {


        @Override
        public StockQueryFragment build() {
            StockQueryFragment_ fragment_ = new StockQueryFragment_();
            // args is the bundle filled through the inherited FragmentBuilder methods before build
            // is called.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
