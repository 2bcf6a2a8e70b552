/*
 * Subclass of BatchAllocationFragment that binds its views, wires the start button and calls
 * onInitUI once the view exists. onCreate registers this fragment on its own
 * OnViewChangedNotifier, and onViewCreated fires it. onViewChanged then looks up the two spinners
 * and the remark field. builder() returns a FragmentBuilder_ that creates this subclass with the
 * collected arguments.
 */
package com.telvodor.erp3.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BatchAllocationFragment_
        extends BatchAllocationFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration in init_ goes to it, then restores
        // the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback when the base class supplies no view; the layout is not attached here
            // because the container attaches it.
            contentView_ = inflater.inflate(R.layout.fragment_batch_allocation, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view and its bound fields are dropped together; onViewChanged sets them again for
        // the next view.
        contentView_ = null;
        toWarehouse = null;
        fromWarehouse = null;
        orderRemark = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so the application object is available to base-class
        // code from then on.
        app = Erp3Application_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toWarehouse = (Spinner) hasViews.internalFindViewById(R.id.to_warehouse);
        fromWarehouse = (Spinner) hasViews.internalFindViewById(R.id.from_warehouse);
        orderRemark = (EditText) hasViews.internalFindViewById(R.id.order_remark);
        View view_start_allocation = hasViews.internalFindViewById(R.id.start_allocation);
        // No listener is set when the layout lacks the button.
        if (view_start_allocation != null) {
            view_start_allocation.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    startAllocation();
                }
            });
        }
        // Called after the fields are bound, because the warehouse load fills the spinners.
        onInitUI();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, BatchAllocationFragment> {

        @Override
        public BatchAllocationFragment build() {
            BatchAllocationFragment_ fragment_ = new BatchAllocationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
