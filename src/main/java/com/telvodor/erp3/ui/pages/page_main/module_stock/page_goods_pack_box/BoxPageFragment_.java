/*
 * Subclass of BoxPageFragment that keeps the inflated root view, binds the annotated view fields
 * to it and attaches the row click handlers. The order is onCreate registering this object as a
 * view listener, then onCreateView storing the root, then onViewCreated firing onViewChanged,
 * which binds views and finally calls onInitUI. onDestroyView clears every stored view, so lookups
 * return null until the next onCreateView. The nested builder always creates this subclass, so the
 * wiring applies to fragments built through it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BoxPageFragment_
    extends BoxPageFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier holding this object as its only registered listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view used for lookups; it is null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped in so init_ registers this object on its own notifier,
        // then the previous notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups before the view exists or after it is destroyed yield null rather than failing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; only when it returns null is the fixed layout inflated.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_step_shelve, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references lets destroyed views be released while the fragment itself lives
        // on.
        contentView_ = null;
        tvDownShelve = null;
        tvUpShelve = null;
        tvThreeType = null;
        tvFourthType = null;
        rlThirdType = null;
        rlFourthType = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying only after the view exists means onViewChanged always sees a non-null root.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BoxPageFragment_ .FragmentBuilder_ builder() {
        return new BoxPageFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvDownShelve = hasViews.internalFindViewById(R.id.tv_down_shelve);
        tvUpShelve = hasViews.internalFindViewById(R.id.tv_up_shelve);
        tvThreeType = hasViews.internalFindViewById(R.id.tv_three_type);
        tvFourthType = hasViews.internalFindViewById(R.id.tv_fourth_type);
        rlThirdType = hasViews.internalFindViewById(R.id.rl_third_type);
        rlFourthType = hasViews.internalFindViewById(R.id.rl_fourth_type);
        // The first two rows have no fields, so they are looked up only to attach listeners.
        View view_first_type = hasViews.internalFindViewById(R.id.rl_first_type);
        View view_second_type = hasViews.internalFindViewById(R.id.rl_second_type);
        // Each listener is attached only if its id exists in the inflated layout.
        if (view_first_type!= null) {
            view_first_type.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BoxPageFragment_.this.boxPrintClick();
                }

            });
        }
        if (view_second_type!= null) {
            view_second_type.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BoxPageFragment_.this.boxReprintClick();
                }

            });
        }
        if (rlThirdType!= null) {
            rlThirdType.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BoxPageFragment_.this.emptyBoxPrintClick();
                }

            });
        }
        if (rlFourthType!= null) {
            rlFourthType.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BoxPageFragment_.this.boxInfoRefresh();
                }

            });
        }
        // onInitUI runs last because it reads the fields bound above.
        onInitUI();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, BoxPageFragment>
    {


        @Override
        public BoxPageFragment build() {
            // The args collected by the builder are set before the fragment is returned.
            BoxPageFragment_ fragment_ = new BoxPageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
