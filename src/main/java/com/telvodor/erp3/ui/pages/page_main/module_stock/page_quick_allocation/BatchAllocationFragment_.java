/*
 * Subclass of BatchAllocationFragment that supplies its view wiring. onCreate sets mApp and
 * registers for view-change callbacks, onCreateView inflates fragment_batch_allocation when the
 * parent gives no view, and onViewCreated triggers onViewChanged. That callback finds the two
 * warehouse spinners, the remark field, the two checkboxes and the number-add row by id. It then
 * attaches the click handler that starts the allocation and calls onInitUI. onDestroyView clears
 * those fields so the fragment stops referencing the destroyed hierarchy.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BatchAllocationFragment_
    extends BatchAllocationFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Installed as the current notifier only during onCreate, so init_ registers this fragment on
     * its own notifier and not on another component's.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Per-class store: putBean overwrites any object stored under the same class, and getBean
     * returns null for a class never stored.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Runs inside onCreate while onViewChangedNotifier_ is installed; calling it elsewhere would
     * attach the listener to whatever notifier is current.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // With no view yet, or after onDestroyView, lookups return null, so any field bound in
        // onViewChanged at that time would be null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap notifiers around init_ and the parent's onCreate, then restore the previous one so
        // later registrations are not attached to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the default layout only when the parent supplied no view, with attachToRoot
        // false so the container is left unchanged.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_batch_allocation, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clears every field that onViewChanged binds; they are bound again when a new view is
        // created and onViewCreated runs.
        spToWarehouse = null;
        spFromWarehouse = null;
        edtOrderRemark = null;
        swAllocationShelve = null;
        cbNumAdd = null;
        rlNumAdd = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        spToWarehouse = ((Spinner) hasViews.internalFindViewById(R.id.sp_to_warehouse));
        spFromWarehouse = ((Spinner) hasViews.internalFindViewById(R.id.sp_from_warehouse));
        edtOrderRemark = ((EditText) hasViews.internalFindViewById(R.id.edt_order_memo));
        swAllocationShelve = ((CheckBox) hasViews.internalFindViewById(R.id.sw_allocation_shelve));
        cbNumAdd = ((CheckBox) hasViews.internalFindViewById(R.id.cb_num_add));
        rlNumAdd = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_num_add));
        // The allocation button is looked up only to attach a listener. If the layout has no such
        // id, no listener is set and startAllocation is never reached by a click.
        View view_plus = hasViews.internalFindViewById(R.id.tv_allocation_order);
        if (view_plus!= null) {
            view_plus.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BatchAllocationFragment_ .this.startAllocation();
                }

            }
            );
        }
        // Called last so onInitUI sees all the view fields already bound and the click handler
        // attached.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when contentView_ from onCreateView is in place, so the
        // lookups in onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, BatchAllocationFragment>
    {


        @Override
        public BatchAllocationFragment build() {
            // Builds this subclass so the wiring above applies, and sets the arguments collected
            // by the builder on it.
            BatchAllocationFragment_ fragment_ = new BatchAllocationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
