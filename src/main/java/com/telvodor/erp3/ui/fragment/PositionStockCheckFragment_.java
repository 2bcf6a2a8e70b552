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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PositionStockCheckFragment_
        extends PositionStockCheckFragment
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanPositionReceiver_ = new BroadcastReceiver() {

        public final static String VALUE_EXTRA = "value";

        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = ((intent.getExtras()!= null)?intent.getExtras():new Bundle());
            String value = extras_.getString(VALUE_EXTRA);
            PositionStockCheckFragment_.this.onScanPosition(value);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_position_stock_check, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        listView = null;
        submitButton = null;
        mEmptyView = null;
        mBtNextPosition = null;
        mTvGoodsCheck = null;
        mTvPositionCheck = null;
        mRlPositionCheck = null;
        mTvGoodsName = null;
        mTvTotalStock = null;
        mLlStockQuery = null;
        mRelaView = null;
        mTvLine = null;
        mGoodsImg = null;
        mLvStockDetail = null;
        mTvGoodsEmpty = null;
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

    public static PositionStockCheckFragment_.FragmentBuilder_ builder() {
        return new PositionStockCheckFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        this.submitButton = ((Button) hasViews.internalFindViewById(R.id.bt_submit));
        this.mEmptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        this.mBtNextPosition = ((Button) hasViews.internalFindViewById(R.id.bt_next_position));
        this.mTvGoodsCheck = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_check));
        this.mTvPositionCheck = ((TextView) hasViews.internalFindViewById(R.id.tv_position_check));
        this.mRlPositionCheck = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_position_check));
        this.mTvGoodsName = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        this.mTvTotalStock = ((TextView) hasViews.internalFindViewById(R.id.tv_total_stock));
        this.mLlStockQuery = ((RelativeLayout) hasViews.internalFindViewById(R.id.ll_stock_query));
        this.mRelaView = ((RelativeLayout) hasViews.internalFindViewById(R.id.rela_view));
        this.mTvLine = ((TextView) hasViews.internalFindViewById(R.id.tv_line));
        this.mGoodsImg = ((ImageView) hasViews.internalFindViewById(R.id.goods_img));
        this.mLvStockDetail = ((ListView) hasViews.internalFindViewById(R.id.lv_stock_detail_list));
        this.mTvGoodsEmpty = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_empty));
        View view_tv_position_check = hasViews.internalFindViewById(R.id.tv_position_check);
        if (view_tv_position_check!= null) {
            view_tv_position_check.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PositionStockCheckFragment_.this.onClickGoodsQuery();
                }

            }
            );
        }
        View view_tv_goods_check = hasViews.internalFindViewById(R.id.tv_goods_check);
        if (view_tv_goods_check!= null) {
            view_tv_goods_check.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PositionStockCheckFragment_.this.onClickPositionQuery();
                }

            }
            );
        }
        View view_bt_submit = hasViews.internalFindViewById(R.id.bt_submit);
        if (view_bt_submit!= null) {
            view_bt_submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PositionStockCheckFragment_.this.onSubmit();
                }

            }
            );
        }
        View view_bt_next_position = hasViews.internalFindViewById(R.id.bt_next_position);
        if (view_bt_next_position!= null) {
            view_bt_next_position.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PositionStockCheckFragment_.this.goToNextPosition();
                }

            }
            );
        }
        if (this.mLvStockDetail!= null) {
            this.mLvStockDetail.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    PositionStockCheckFragment_.this.checkGoodsStock(position);
                    return true;
                }

            }
            );
        }
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(onScanPositionReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(onScanPositionReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 30:
                {
                    Bundle extras_ = (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle());
                    int specId = extras_.getInt("spec_id");
                    int num = extras_.getInt("num");
                    PositionStockCheckFragment_.this.onQcSuccess(specId, num);
                    break;
                }
            case 11:
                {
                    Bundle extras_ = (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle());
                    String positionNo = extras_.getString("position_no");
                    PositionStockCheckFragment_.this.onScanByNearbyPositionResult(positionNo);
                    break;
                }
            case 18:
                PositionStockCheckFragment_.this.onGoodsShowSet();
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PositionStockCheckFragment_.FragmentBuilder_, PositionStockCheckFragment>
    {

        @Override
        public PositionStockCheckFragment build() {
            PositionStockCheckFragment_ fragment_ = new PositionStockCheckFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
