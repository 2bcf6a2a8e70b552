/*
 * Subclass of GoodsWeightSettingFragment that adds view lookup, layout inflation, the application
 * reference and the listeners for the scale spinner and save button. onCreate registers the
 * instance with its own notifier. onCreateView keeps the root view, and onViewCreated fires the
 * notifier. That calls onViewChanged, which binds mChooseScales, attaches the listeners and ends
 * with onInitUI. builder() is how instances carrying arguments are made.
 */
package com.telvodor.erp3.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsWeightSettingFragment_
    extends GoodsWeightSettingFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Owned by this instance; only listeners registered while it is the current notifier get the
     * onViewChanged callback.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in so that init_ registers on it, and the previous
        // one is restored afterwards so later registrations elsewhere do not land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run or after onDestroyView; the cast is unchecked,
        // so a wrong view type only fails where the caller uses the result.
        return ((T)((contentView_ == null)?null:contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the fixed layout when the parent class supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_goods_weight_setting, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Drops the spinner reference so the destroyed view hierarchy is not kept reachable.
        mChooseScales = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after onCreateView, because the lookups in onViewChanged search contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null if the layout has no such id; the listener setup below is guarded for that case.
        mChooseScales = ((Spinner) hasViews.internalFindViewById(R.id.scales_type));
        View view_save_scale = hasViews.internalFindViewById(R.id.save_scale);
        if (view_save_scale!= null) {
            view_save_scale.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsWeightSettingFragment_.this.onClickSaveScale();
                }

            }
            );
        }
        if (mChooseScales!= null) {
            mChooseScales.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // With nothing selected, false and -1 are passed in place of a real position.
                    GoodsWeightSettingFragment_.this.onSelectScales(false, -1);
                }

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    GoodsWeightSettingFragment_.this.onSelectScales(true, position);
                }

            }
            );
        }
        // Runs last, so onInitUI can rely on mChooseScales and both listeners already being in
        // place.
        onInitUI();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, GoodsWeightSettingFragment>
    {


        @Override
        public GoodsWeightSettingFragment build() {
            GoodsWeightSettingFragment_ fragment_ = new GoodsWeightSettingFragment_();
            // args is the Bundle collected by FragmentBuilder and becomes the fragment's
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
