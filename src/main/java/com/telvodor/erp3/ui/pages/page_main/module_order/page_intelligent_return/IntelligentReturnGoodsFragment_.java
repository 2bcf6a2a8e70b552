/*
 * Connects the return-goods screen's views, click handlers and scanner broadcasts to the
 * IntelligentReturnGoodsFragment base class, using the AndroidAnnotations HasViews and
 * OnViewChangedListener pattern. onCreate uses init_ to register this fragment on its own
 * notifier, and onCreateView keeps the root view. onViewCreated then fires onViewChanged, which
 * looks up every view field, attaches the click handlers and finally calls initView. Scan results
 * arrive as local broadcasts only while the fragment is resumed, and they are passed to
 * onScanBarcode. onDestroyView clears the root and all view fields, and they are looked up again
 * the next time the view is created.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntelligentReturnGoodsFragment_ extends IntelligentReturnGoodsFragment
        implements HasViews, OnViewChangedListener {


    /**
     * Root view searched by internalFindViewById. It is null before onCreateView and after
     * onDestroyView.
     */
    private View contentView_;

    /**
     * Holds the listener registered in init_ and notifies it once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The intent filter the receiver is registered for.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    /**
     * The broadcast receiver that is registered.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        // Extra key that holds the scanned code.
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            // Missing extras are replaced by an empty bundle, so the lookup returns null instead
            // of throwing, and onScanBarcode receives null.
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String value = extras_.getString(VALUE_EXTRA);
            IntelligentReturnGoodsFragment_.this.onScanBarcode(value);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while init_ runs, so registerOnViewChangedListener attaches
        // this fragment to it. Afterwards the notifier that was current before is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mApp and the scan filter action are set before the base
        // class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view is held, so onViewChanged leaves fields null instead of
        // failing.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_intelligent_return_goods only when the base class returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_intelligent_return_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the destroyed view hierarchy go. onViewChanged fills them
        // again for the next view.
        contentView_ = null;
        btnSearch = null;
        rlRoot = null;
        edtLogistics = null;
        rvGoods = null;
        llRecommendPosition = null;
        tvRecommendPosition = null;
        ivShowMorePosition = null;
        rvExistPosition = null;
        llReturnFlag = null;
        tvSubmitFlag = null;
        rgChoosFlag = null;
        rbGrayFlag = null;
        rbRedFlag = null;
        rbYellowFlag = null;
        rbGreenFlag = null;
        rbBlueFlag = null;
        rbPurpleFlag = null;
        llReturnSeason = null;
        llReturnRemark = null;
        edtReturnReason = null;
        edtReturnRemark = null;
        btnSubmitGoods = null;
        edtCommonInput = null;
        vShadowAll = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        // Only broadcasts with this action reach onScanBarcodeReceiver_.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so the view fields are still unset while super.onViewCreated
        // runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btnSearch = hasViews.internalFindViewById(R.id.btn_search);
        rlRoot = hasViews.internalFindViewById(R.id.rl_root);
        edtLogistics = hasViews.internalFindViewById(R.id.edt_logistics);
        rvGoods = hasViews.internalFindViewById(R.id.rv_goods);
        llRecommendPosition = hasViews.internalFindViewById(R.id.ll_recommend_position);
        tvRecommendPosition = hasViews.internalFindViewById(R.id.tv_recommend_position);
        ivShowMorePosition = hasViews.internalFindViewById(R.id.iv_show_more_position);
        rvExistPosition = hasViews.internalFindViewById(R.id.rv_exist_position);
        llReturnFlag = hasViews.internalFindViewById(R.id.ll_return_flag);
        tvSubmitFlag = hasViews.internalFindViewById(R.id.tv_submit_flag);
        rgChoosFlag = hasViews.internalFindViewById(R.id.rg_choose_flag);
        rbGrayFlag = hasViews.internalFindViewById(R.id.rb_gray_flag);
        rbRedFlag = hasViews.internalFindViewById(R.id.rb_red_flag);
        rbYellowFlag = hasViews.internalFindViewById(R.id.rb_yellow_flag);
        rbGreenFlag = hasViews.internalFindViewById(R.id.rb_green_flag);
        rbBlueFlag = hasViews.internalFindViewById(R.id.rb_blue_flag);
        rbPurpleFlag = hasViews.internalFindViewById(R.id.rb_purple_flag);
        llReturnSeason = hasViews.internalFindViewById(R.id.ll_return_reason);
        llReturnRemark = hasViews.internalFindViewById(R.id.ll_return_remark);
        edtReturnReason = hasViews.internalFindViewById(R.id.edt_return_reason);
        edtReturnRemark = hasViews.internalFindViewById(R.id.edt_return_remark);
        btnSubmitGoods = hasViews.internalFindViewById(R.id.btn_submit_goods);
        edtCommonInput = hasViews.internalFindViewById(R.id.edt_common_input);
        vShadowAll = hasViews.internalFindViewById(R.id.v_shadow_all);

        // Each handler is attached only if its view exists in the layout, so a missing id leaves
        // that action unbound instead of throwing.
        if (btnSubmitGoods != null) {
            btnSubmitGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntelligentReturnGoodsFragment_.this.submitReturnGoods();
                }
            });
        }

        if (btnSearch != null) {
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntelligentReturnGoodsFragment_.this.onClickSearchLogisticNo();
                }
            });
        }

        if (ivShowMorePosition != null) {
            ivShowMorePosition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntelligentReturnGoodsFragment_.this.onShowMorePosition();
                }
            });
        }

        if (vShadowAll != null) {
            vShadowAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntelligentReturnGoodsFragment_.this.onClickShadowAll();
                }
            });
        }

        // Runs last, after every view field and click handler is in place.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered here and removed in onPause, so scans are handled only while
        // the fragment is in the foreground. LocalBroadcastManager delivers only broadcasts sent
        // through it inside this app.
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
        // Other request codes are ignored once the base class has handled them.
        switch (requestCode) {
            // goods display settings returned
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, IntelligentReturnGoodsFragment> {

        @Override
        public IntelligentReturnGoodsFragment build() {
            IntelligentReturnGoodsFragment_ fragment_ = new IntelligentReturnGoodsFragment_();
            // Passes the builder's argument bundle on to the new fragment instance.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
