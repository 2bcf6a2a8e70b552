/*
 * Connects the other-stock-in fragment's views, arguments and scanner input to
 * BaseOtherStockinFragment. onCreate registers this object as a view-change listener and copies
 * the arguments into fields before the parent's onCreate runs. Once the view exists, onViewCreated
 * fires onViewChanged, which looks up each view field, hooks the position edit box to
 * afterTextChange and then calls onInitUI. A local broadcast receiver passes scan results to
 * onScanBarcode while the fragment is resumed. onActivityResult routes batch and display-setting
 * results, and FragmentBuilder_ packs warehouse, zone and remark into the arguments that
 * injectFragmentArguments_ reads back.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseOtherStockinFragment_ extends BaseOtherStockinFragment implements HasViews, OnViewChangedListener
{
    /**
     * The two _EXTRA keys are read from a result Intent's extras in onActivityResult. The three
     * _ARG keys are fragment argument keys that FragmentBuilder_ writes.
     */
    public static final String BATCH_ID_EXTRA = "batchId";
    public static final String BATCH_NO_EXTRA = "batchNo";
    public static final String ORDER_REMARK_ARG = "orderRemark";
    public static final String STOCKIN_WAREHOUSE_ARG = "stockinWarehouse";
    public static final String STOCKIN_ZONE_ARG = "stockinZone";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Swapping in this fragment's notifier makes the registerOnViewChangedListener call inside
        // init_ land on onViewChangedNotifier_. The previous notifier is put back afterwards, so
        // other objects being set up are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        // Returns null before onCreateView and after onDestroyView, so view lookups made at those
        // times give null fields.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Uses the parent's view when it provides one; otherwise the fragment_other_stockin layout
        // is inflated here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null)
        {
            contentView_ = inflater.inflate(R.layout.fragment_other_stockin, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Dropping the view references lets the old view hierarchy go while the fragment lives on.
        // They are bound again by the next onViewChanged.
        contentView_ = null;
        rvGoodsList = null;
        rbScanGoods = null;
        rbScanPos = null;
        positionEdit = null;
        mEmptyView = null;
        goodsCount = null;
        numCount = null;
        linePos = null;
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected before super.onCreate, so the parent's onCreate already sees
        // stockinWarehouse, stockinZone and orderRemark.
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // The filter only gets its action here; registering it with the receiver happens in
        // onResume.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment as the view source, now that contentView_ is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        rvGoodsList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_goods_list);
        rbScanGoods = (RadioButton) hasViews.internalFindViewById(R.id.rb_scanGoods);
        rbScanPos = (RadioButton) hasViews.internalFindViewById(R.id.rb_scanPos);
        positionEdit = (ClearEditView) hasViews.internalFindViewById(R.id.stock_in_position_edit);
        mEmptyView = (TextView) hasViews.internalFindViewById(R.id.empty_view);
        goodsCount = (TextView) hasViews.internalFindViewById(R.id.goods_count);
        numCount = (TextView) hasViews.internalFindViewById(R.id.num_count);
        linePos = (LinearLayout) hasViews.internalFindViewById(R.id.pos_line);
        {
            View view = hasViews.internalFindViewById(R.id.stock_in_position_edit);
            if (view!= null)
            {
                {
                    TextView textView = (TextView) view;
                    textView.addTextChangedListener(new TextWatcher()
                    {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count)
                        {
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after)
                        {
                        }

                        @Override
                        public void afterTextChanged(Editable s)
                        {
                            afterTextChange();
                        }
                    });
                }
            }
        }
        // Runs last, so every view field is already bound (or null if absent from the layout)
        // before UI setup starts.
        onInitUI();
    }

    private void injectFragmentArguments_()
    {
        Bundle args = getArguments();
        if (args != null)
        {
            if (args.containsKey(STOCKIN_WAREHOUSE_ARG))
            {
                // Read with getShort to match FragmentBuilder_.stockinWarehouse, which stores a
                // short.
                stockinWarehouse = args.getShort(STOCKIN_WAREHOUSE_ARG);
            }
            if (args.containsKey(STOCKIN_ZONE_ARG))
            {
                stockinZone = args.getInt(STOCKIN_ZONE_ARG);
            }
            if (args.containsKey(ORDER_REMARK_ARG))
            {
                orderRemark = args.getString(ORDER_REMARK_ARG);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Scan broadcasts arrive only between onResume and onPause; scans sent while paused do not
        // reach this fragment.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause()
    {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // A missing result Intent or missing extras fall back to an empty Bundle. batchNo then
            // becomes null and batchId 0, and onAddGiftResult still gets the resultCode.
            case 52 : {

                    Bundle localBundle;
                    if ((data != null) && (data.getExtras() != null))
                    {
                        localBundle = data.getExtras();
                    }
                    else
                    {
                        localBundle = new Bundle();
                    }
                    String batchNo = localBundle.getString(BATCH_NO_EXTRA);
                    int batchId= localBundle.getInt(BATCH_ID_EXTRA);
                    onAddGiftResult(resultCode, batchNo, batchId);
                }
                break;
            case Pref.REQUEST_GOODS_SHOW_SETTING: {
                onGoodsShowSet();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * A field initialiser runs when the object is built, before onCreate, so init_ can add its
     * action even though the field is declared further down.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver()
    {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent)
        {
            Bundle extras;
            if (intent.getExtras() != null)
            {
                extras = intent.getExtras();
            }
            else
            {
                extras = new Bundle();
            }
            // Missing extras give a null value, which is still passed on to onScanBarcode.
            String value = extras.getString(VALUE_EXTRA);
            BaseOtherStockinFragment_.this.onScanBarcode(value);
        }
    };

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, BaseOtherStockinFragment>
    {


        @Override
        public BaseOtherStockinFragment build()
        {
            BaseOtherStockinFragment_ fragment_ = new BaseOtherStockinFragment_();
            // args holds whatever the chained setters stored, and it becomes the fragment's
            // arguments that injectFragmentArguments_ reads.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ stockinWarehouse(short stockinWarehouse)
        {
            args.putShort(BaseOtherStockinFragment_.STOCKIN_WAREHOUSE_ARG, stockinWarehouse);
            return this;
        }

        public FragmentBuilder_ stockinZone(int stockinZone)
        {
            args.putInt(BaseOtherStockinFragment_.STOCKIN_ZONE_ARG, stockinZone);
            return this;
        }

        public FragmentBuilder_ orderRemark(String orderRemark)
        {
            args.putString(BaseOtherStockinFragment_.ORDER_REMARK_ARG, orderRemark);
            return this;
        }
    }

}
