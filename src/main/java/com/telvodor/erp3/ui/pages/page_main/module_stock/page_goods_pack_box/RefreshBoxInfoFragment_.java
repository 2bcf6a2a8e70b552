/*
 * Binds the annotated members of RefreshBoxInfoFragment: it reads fragment arguments, looks up
 * views, attaches click handlers, delivers scan broadcasts and routes activity results to the
 * parent's handlers. The lifecycle fixes the order. onCreate injects arguments and the app,
 * onCreateView inflates the layout, and onViewCreated triggers onViewChanged, which binds every
 * view and ends with onInitUI. onResume and onPause register and unregister the scan receiver,
 * onDestroyView drops the view references, and FragmentBuilder_ packs the arguments that
 * injectFragmentArguments_ reads back.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box;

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
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RefreshBoxInfoFragment_
    extends RefreshBoxInfoFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys read from the box picker's result intent.
     */
    public final static String BOX_ID_EXTRA = "box_id";
    public final static String BOX_NAME_EXTRA = "box_name";
    /**
     * Argument keys; the builder and injectFragmentArguments_ use the same literal strings.
     */
    public final static String WAREHOUSE_ID_ARG = "warehouseId";
    public final static String GOODS_INFO_ARG = "goodsInfo";
    public final static String BOX_GOODS_INFO_ARG = "boxGoodsInfo";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current while init_ runs, so the listener registration
        // there lands on it. The previous notifier is restored afterwards for other code that uses
        // the shared current notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // There is no view before onCreateView or after onDestroyView, so lookups return null and
        // the null checks in onViewChanged skip listener wiring.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent class wins; the fragment's layout is inflated only when the
        // parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_refresh_box_info, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the view fields after super lets the destroyed hierarchy be released while the
        // fragment itself lives on, e.g. on the back stack.
        super.onDestroyView();
        contentView_ = null;
        lineGoodsName = null;
        mGoodsName = null;
        lineGoodsNo = null;
        mGoodsNo = null;
        lineSpecCode = null;
        mSpecCode = null;
        lineSpecName = null;
        mSpecName = null;
        lineSpecNo = null;
        mSpecNo = null;
        lineBarcode = null;
        mBarcode = null;
        mTvAdviceNum = null;
        mTvNumPerBox = null;
        mImageView = null;
        mTvMaxCapacity = null;
        mTvMinCapacity = null;
        mTvBoxCapacity = null;
        mTvBoxName = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier installed by onCreate, so onViewCreated later reaches
        // onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // The application singleton fills the app field before any UI code runs.
        app = Erp3Application_.getInstance();
        // The filter gets its action here; the receiver is registered against it only in onResume.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, and that call finishes with onInitUI.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RefreshBoxInfoFragment_.FragmentBuilder_ builder() {
        return new RefreshBoxInfoFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every view is looked up before any listener is attached and before onInitUI, which reads
        // several of them.
        lineGoodsName = ((LinearLayout) hasViews.internalFindViewById(R.id.line_goods_name));
        mGoodsName = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        lineGoodsNo = ((LinearLayout) hasViews.internalFindViewById(R.id.line_goods_no));
        mGoodsNo = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_no));
        lineSpecCode = ((LinearLayout) hasViews.internalFindViewById(R.id.line_spec_code));
        mSpecCode = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_code));
        lineSpecName = ((LinearLayout) hasViews.internalFindViewById(R.id.line_spec_name));
        mSpecName = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_name));
        lineSpecNo = ((LinearLayout) hasViews.internalFindViewById(R.id.line_spec_no));
        mSpecNo = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_no));
        lineBarcode = ((LinearLayout) hasViews.internalFindViewById(R.id.line_barcode));
        mBarcode = ((TextView) hasViews.internalFindViewById(R.id.tv_barcode));
        mTvAdviceNum = ((TextView) hasViews.internalFindViewById(R.id.tv_advice_num));
        mTvNumPerBox = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_num_per_box));
        mImageView = ((ImageView) hasViews.internalFindViewById(R.id.image_view));
        mTvMaxCapacity = ((TextView) hasViews.internalFindViewById(R.id.tv_max_capacity));
        mTvMinCapacity = ((TextView) hasViews.internalFindViewById(R.id.tv_min_capacity));
        mTvBoxCapacity = ((TextView) hasViews.internalFindViewById(R.id.tv_box_capacity));
        mTvBoxName = ((TextView) hasViews.internalFindViewById(R.id.tv_pack_box));
        View view_btn_create_box = hasViews.internalFindViewById(R.id.btn_create_box);
        // Each listener is attached only if its view exists in the layout.
        if (mImageView!= null) {
            mImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RefreshBoxInfoFragment_.this.showImage();
                }

            }
            );
        }
        if (view_btn_create_box!= null) {
            view_btn_create_box.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RefreshBoxInfoFragment_.this.refreshBoxInfo();
                }

            }
            );
        }
        if (mTvBoxName!= null) {
            mTvBoxName.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RefreshBoxInfoFragment_.this.onSelectPackBox();
                }

            }
            );
        }
        if (mTvBoxCapacity!= null) {
            mTvBoxCapacity.setOnLongClickListener(new View.OnLongClickListener() {


                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press, so no click follows it.
                    RefreshBoxInfoFragment_.this.onLongClickBoxCapacity();
                    return true;
                }

            }
            );
        }
        // onInitUI runs last, when every view field is bound, and it runs again for each new view
        // created after onDestroyView.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        // A missing key leaves its field at the default, 0 or null. warehouseId is read as a short
        // to match the builder.
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("warehouseId")) {
                warehouseId = args.getShort("warehouseId");
            }
            if (args.containsKey("goodsInfo")) {
                goodsInfo = ((GoodsPackInfo) args.getSerializable("goodsInfo"));
            }
            if (args.containsKey("boxGoodsInfo")) {
                boxGoodsInfo = ((BoxGoodsInfo) args.getSerializable("boxGoodsInfo"));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scans reach onScanBarcode only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered first, which ends scan delivery as the fragment pauses.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  5 :
                Bundle extras;
                // Missing data falls back to an empty Bundle, so the box id reads as 0 and the
                // name as null. onSelectPackBoxResult still returns early unless the result is OK.
                if ((data!= null)&&(data.getExtras()!= null)) {
                    extras = data.getExtras();
                } else {
                    extras = new Bundle();
                }
                onSelectPackBoxResult(resultCode, extras.getInt(BOX_ID_EXTRA), extras.getString(BOX_NAME_EXTRA));
                break;
            // The settings result is handled whatever the result code.
            case  Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
        }
    }

    /**
     * Created with the fragment, before init_ adds the scan action to it.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    public static class FragmentBuilder_
        extends FragmentBuilder<RefreshBoxInfoFragment_.FragmentBuilder_, RefreshBoxInfoFragment>
    {


        @Override
        public RefreshBoxInfoFragment build() {
            // Builds this subclass so that argument injection and view binding take place, and
            // attaches the builder's arguments.
            RefreshBoxInfoFragment_ fragment_ = new RefreshBoxInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores its value under the key that injectFragmentArguments_ looks for, and
         * a repeated call overwrites the earlier value.
         */
        public RefreshBoxInfoFragment_.FragmentBuilder_ warehouseId(short warehouseId) {
            args.putShort("warehouseId", warehouseId);
            return this;
        }

        public RefreshBoxInfoFragment_.FragmentBuilder_ goodsInfo(GoodsPackInfo goodsInfo) {
            args.putSerializable("goodsInfo", goodsInfo);
            return this;
        }

        public RefreshBoxInfoFragment_.FragmentBuilder_ boxGoodsInfo(BoxGoodsInfo boxGoodsInfo) {
            args.putSerializable("boxGoodsInfo", boxGoodsInfo);
            return this;
        }

    }

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras;
            // An intent without extras gives an empty Bundle, so the handler then gets a null
            // barcode.
            if (intent.getExtras()!= null) {
                extras = intent.getExtras();
            } else {
                extras = new Bundle();
            }
            RefreshBoxInfoFragment_.this.onScanBarcode(extras.getString(VALUE_EXTRA));
        }

    };

}
