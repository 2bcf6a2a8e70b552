/*
 * Subclass that binds StepStockinOrderFragment's views and listeners. onCreate registers it on its
 * own notifier, and onViewCreated fires that notifier, which calls onViewChanged. onViewChanged
 * looks up every view, attaches the start button, warehouse spinner and task spinner handlers, and
 * then runs onInitUI. onDestroyView nulls the content view and every bound view, so pending
 * callbacks that check for null views do nothing. The builder returns this subclass so that this
 * wiring is in place.
 */
package com.telvodor.erp3.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StepStockinOrderFragment_
        extends StepStockinOrderFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate and notifies them once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init_ attach to it; the
        // previous notifier is restored afterwards, so nesting does not leak registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so every lookup result may be
        // null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    private View contentView_;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent class wins; the layout is inflated only when none is
        // returned.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_other_strockin_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references lets async callbacks such as getTask and getZones see null
        // views and return early instead of touching a dead layout.
        contentView_ = null;
        this.stockinWarehouse = null;
        this.stockinZone = null;
        this.orderRemark = null;
        this.taskInfo = null;
        this.mTaskList = null;
        this.lineRemark = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application singleton is assigned here, before onCreate and well before any callback
        // reads app.
        app = Erp3Application_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated means contentView_ is set, so the lookups in
        // onViewChanged can find views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id gives null here; listeners below are attached only to views that exist.
        stockinWarehouse = ((Spinner) hasViews.internalFindViewById(R.id.stockin_warehouse));
        stockinZone = ((Spinner) hasViews.internalFindViewById(R.id.stockin_zone));
        orderRemark = ((EditText) hasViews.internalFindViewById(R.id.order_remark));
        taskInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.task_info));
        mTaskList = ((Spinner) hasViews.internalFindViewById(R.id.task_list));
        lineRemark = ((LinearLayout) hasViews.internalFindViewById(R.id.line_remark));
        View view_start_stockin = hasViews.internalFindViewById(R.id.start_stockin);
        if (view_start_stockin!= null) {
            view_start_stockin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StepStockinOrderFragment_.this.startStockin();
                }
            });
        }
        if (stockinWarehouse!= null) {
            stockinWarehouse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // No selection is reported as position -1, which both handlers must tolerate.
                    StepStockinOrderFragment_.this.onWarehouseChanged(false, -1);
                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    StepStockinOrderFragment_.this.onWarehouseChanged(true, pos);
                }

            });
        }
        if (mTaskList!= null) {
            mTaskList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    StepStockinOrderFragment_.this.onTaskSelected(false, -1);
                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    StepStockinOrderFragment_.this.onTaskSelected(true, pos);
                }

            });
        }
        // Runs last, so every view field and listener is bound before onInitUI uses them.
        onInitUI();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder< FragmentBuilder_, StepStockinOrderFragment >
    {


        @Override
        public StepStockinOrderFragment build() {
            StepStockinOrderFragment_ fragment_ = new StepStockinOrderFragment_();
            // Arguments gathered by the builder are attached before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
