/*
 * Subclass of StepStockinOrderFragment that binds its views and listeners across the fragment
 * lifecycle. onCreate registers this object with a per-instance notifier and fetches the
 * application object before super.onCreate. onCreateView keeps the root view, and onViewCreated
 * has the notifier call onViewChanged. onViewChanged looks up the spinners, the remark field and
 * the layouts, connects the start button and the warehouse and task spinners to parent handlers,
 * then calls onInitUI. onDestroyView clears those references, and FragmentBuilder_ builds an
 * instance with an argument bundle but offers no argument setters.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.MyAutoCompleteTextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StepStockinOrderFragment_
        extends StepStockinOrderFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Set only between onCreateView and onDestroyView; outside that window internalFindViewById
     * returns null for every id.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ registers the listener, then puts the
        // earlier one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null) ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is inflated only when the parent supplies no view; attachToRoot is false
            // because the fragment manager attaches it.
            contentView_ = inflater.inflate(R.layout.fragment_other_strockin_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Inherited view fields are cleared too; the parent's async callbacks test stockinZone or
        // mTaskList for null before touching views.
        stockinWarehouse = null;
        stockinZone = null;
        orderRemark = null;
        taskInfo = null;
        mTaskList = null;
        lineRemark = null;
    }

    private void init_(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // No fragment arguments are read here, unlike StepStockInFragment_.
        app = Erp3Application_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, and contentView_ is already set, so the lookups in
        // onViewChanged can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        stockinWarehouse = (Spinner) hasViews.internalFindViewById(R.id.stockin_warehouse);
        stockinZone = (Spinner) hasViews.internalFindViewById(R.id.stockin_zone);
        orderRemark = (MyAutoCompleteTextView) hasViews.internalFindViewById(R.id.order_remark);
        taskInfo = (LinearLayout) hasViews.internalFindViewById(R.id.task_info);
        mTaskList = (Spinner) hasViews.internalFindViewById(R.id.task_list);
        lineRemark = (LinearLayout) hasViews.internalFindViewById(R.id.line_remark);
        {
            View view = hasViews.internalFindViewById(R.id.start_stockin);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap runs startStockin, which itself returns early when a request is
                        // pending or a list is missing.
                        StepStockinOrderFragment_.this.startStockin();
                    }
                });
            }
        }
        {
            Spinner spinner = (Spinner) hasViews.internalFindViewById(R.id.stockin_warehouse);
            if (spinner!= null) {
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // A selection passes true and the new position to onWarehouseChanged,
                        // while onNothingSelected below passes false and -1.
                        StepStockinOrderFragment_.this.onWarehouseChanged(true, i);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        StepStockinOrderFragment_.this.onWarehouseChanged(false, -1);
                    }
                });
            }
        }
        {
            Spinner spinner = (Spinner) hasViews.internalFindViewById(R.id.task_list);
            if (spinner!= null) {
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Forwards the task position to onTaskSelected, which shows or hides the
                        // remark row.
                        StepStockinOrderFragment_.this.onTaskSelected(true, i);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        StepStockinOrderFragment_.this.onTaskSelected(false, -1);
                    }
                });
            }
        }
        // onInitUI runs only after every view field and listener is in place.
        onInitUI();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, StepStockinOrderFragment> {

        @Override
        public StepStockinOrderFragment build() {
            // build returns the subclass so the binding above runs; args comes from the
            // FragmentBuilder base class.
            StepStockinOrderFragment_ fragment_ = new StepStockinOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
