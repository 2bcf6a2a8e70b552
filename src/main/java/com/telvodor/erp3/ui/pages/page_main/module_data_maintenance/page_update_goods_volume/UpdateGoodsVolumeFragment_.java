/*
 * Subclass that connects UpdateGoodsVolumeFragment to Android. It inflates the layout, binds the
 * annotated views and the two buttons, registers the scan receiver between resume and pause, and
 * sends activity results to onGoodsShowSet. During onCreate its own notifier is installed so that
 * init_ registers this fragment as a view listener. onViewCreated then fires onViewChanged, which
 * looks up each view and finally calls initView. onDestroyView drops the view references, and they
 * are bound again the next time the view is created.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_update_goods_volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpdateGoodsVolumeFragment_
    extends UpdateGoodsVolumeFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Reads the "value" extra and uses an empty Bundle when the intent has no extras. A missing
     * extra therefore reaches onScanBarcode as a null barcode.
     */
    private final BroadcastReceiver BroadcastReceiver = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = (intent.getExtras()!= null)?intent.getExtras():new Bundle();
            String value = extras_.getString("value");
            UpdateGoodsVolumeFragment_.this.onScanBarcode(value);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in only around init_ and super.onCreate, so the listener
        // registration in init_ lands on it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists and after onDestroyView. onViewChanged then stores
        // null views, and the click null checks skip wiring.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the parent's view if it gives one. Otherwise the layout is inflated without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_update_goods_volume, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view reference together with the root, so nothing refers to a destroyed
        // view until onViewChanged binds them again.
        contentView_ = null;
        edtGoodsBarcode = null;
        llGoodsInfo = null;
        llGoodsName = null;
        tvGoodsName = null;
        llGoodsNo = null;
        tvGoodsNo = null;
        llSpecNo = null;
        tvSpecNo = null;
        llSpecCode = null;
        tvSpecCode = null;
        llSpecName = null;
        tvSpecName = null;
        llBarcode = null;
        tvBarcode = null;
        edtLength = null;
        edtWidth = null;
        edtHeight = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the @App field from the application singleton before any lifecycle code reads
        // mApp.
        mApp = Erp3Application_.getInstance();
        // Same action as the @Receiver declaration. The filter is used each time onResume
        // registers the receiver.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come after super so the view returned from onCreateView is in place when the
        // lookups run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Creates a builder whose build() returns this subclass, not the bare
     * UpdateGoodsVolumeFragment.
     */
    public static UpdateGoodsVolumeFragment_.FragmentBuilder_ builder() {
        return new UpdateGoodsVolumeFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds each field from the root view. Button listeners are set only when their view
        // exists, and initView runs last, after all bindings.
        edtGoodsBarcode = ((ClearEditView) hasViews.internalFindViewById(R.id.edt_goods_barcode));
        llGoodsInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_info));
        llGoodsName = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_name));
        tvGoodsName = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        llGoodsNo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_no));
        tvGoodsNo = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_no));
        llSpecNo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_spec_no));
        tvSpecNo = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_no));
        llSpecCode = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_spec_code));
        tvSpecCode = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_code));
        llSpecName = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_spec_name));
        tvSpecName = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_name));
        llBarcode = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_barcode));
        tvBarcode = ((TextView) hasViews.internalFindViewById(R.id.tv_barcode));
        edtLength = ((ClearEditView) hasViews.internalFindViewById(R.id.edt_length));
        edtWidth = ((ClearEditView) hasViews.internalFindViewById(R.id.edt_width));
        edtHeight = ((ClearEditView) hasViews.internalFindViewById(R.id.edt_height));
        View view_btn_search = hasViews.internalFindViewById(R.id.btn_search);
        View view_btn_submit = hasViews.internalFindViewById(R.id.btn_submit);
        if (view_btn_search!= null) {
            view_btn_search.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UpdateGoodsVolumeFragment_.this.searchGoodsByBarcode();
                }

            });
        }
        if (view_btn_submit!= null) {
            view_btn_submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UpdateGoodsVolumeFragment_.this.submit();
                }

            });
        }
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration pairs with the unregister in onPause, matching the resume-to-pause window
        // declared on onScanBarcode.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(BroadcastReceiver, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause, so no scan is delivered once pausing begins.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(BroadcastReceiver);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored, so onGoodsShowSet runs whether the settings screen was
        // confirmed or cancelled.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<UpdateGoodsVolumeFragment_.FragmentBuilder_, UpdateGoodsVolumeFragment>
    {


        @Override
        public UpdateGoodsVolumeFragment build() {
            // Arguments set on the builder are attached to the new instance before it is returned.
            UpdateGoodsVolumeFragment_ fragment_ = new UpdateGoodsVolumeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
