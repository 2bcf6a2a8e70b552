/*
 * Binds the stock-in order fragment's views and click and selection handlers to its parent class's
 * fields and methods over the fragment lifecycle. onCreate installs a private notifier and
 * registers this object with it. When onViewCreated fires, that notifier calls onViewChanged,
 * which looks up the warehouse and zone spinners, the remark field and the start button in the
 * layout kept by onCreateView. Button clicks go to startStockin and warehouse selections go to
 * onWarehouseChanged, both in the parent. onDestroyView drops every view reference, and the nested
 * builder creates instances that carry an argument bundle.
 */
package com.telvodor.erp3.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseOtherStockinOrderFragment_
    extends BaseOtherStockinOrderFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier must be current while init_ registers the listener, and the previous one
        // is restored afterwards so the swap does not last beyond this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no layout, so every lookup returns
        // null and onViewChanged leaves those fields null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A view from the parent takes priority; the stock-in layout is inflated only when the
        // parent returns null, and it is not attached to container here.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_other_strockin_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these stops the fragment from holding views of a destroyed layout;
        // onViewChanged fills them again when the next view is created.
        contentView_ = null;
        stockinWarehouse = null;
        stockinZone = null;
        orderRemark = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so the fields are bound only once the layout
        // exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BaseOtherStockinOrderFragment_.FragmentBuilder_ builder() {
        return new BaseOtherStockinOrderFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        stockinWarehouse = ((Spinner) hasViews.internalFindViewById(R.id.stockin_warehouse));
        stockinZone = ((Spinner) hasViews.internalFindViewById(R.id.stockin_zone));
        orderRemark = ((EditText) hasViews.internalFindViewById(R.id.order_remark));
        View view_start_stockin = hasViews.internalFindViewById(R.id.start_stockin);
        if (view_start_stockin!= null) {
            view_start_stockin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BaseOtherStockinOrderFragment_.this.startStockin();
                }

            }
            );
        }
        if (stockinWarehouse!= null) {
            stockinWarehouse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // With no selection the handler receives false and position -1; a real
                    // selection passes true and the zero-based item position.
                    BaseOtherStockinOrderFragment_.this.onWarehouseChanged(false, (-1));
                }

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    BaseOtherStockinOrderFragment_.this.onWarehouseChanged(true, i);
                }

            }
            );
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<BaseOtherStockinOrderFragment_.FragmentBuilder_, BaseOtherStockinOrderFragment>
    {


        @Override
        public BaseOtherStockinOrderFragment build() {
            BaseOtherStockinOrderFragment_ fragment_ = new BaseOtherStockinOrderFragment_();
            // args is the builder's argument bundle, so anything set on the builder reaches the
            // fragment as its arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
