/*
 * Subclass of GoodsDownShelveKindFragment that binds its views and click handlers through the
 * AndroidAnnotations notifier API. onCreate registers it on its own OnViewChangedNotifier, and
 * onCreateView keeps the content view. onViewCreated then fires the notifier, so onViewChanged
 * finds the two option rows, attaches their click handlers and finally calls onInitView.
 * internalFindViewById searches only the kept content view, so lookups return null before
 * onCreateView and after onDestroyView. FragmentBuilder_ creates instances of this subclass that
 * carry the builder's arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsDownShelveKindFragment_
    extends GoodsDownShelveKindFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one, so the registration
        // inside init_ attaches to it. Restoring the previous notifier after super.onCreate keeps
        // other components from binding here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass supplies no view, the layout given here is inflated without
        // attaching it to the container, because the fragment manager adds the returned view
        // itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(2131493142, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes later internalFindViewById calls return null instead of
        // searching a destroyed hierarchy.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GoodsDownShelveKindFragment_.FragmentBuilder_ builder() {
        return new GoodsDownShelveKindFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_ll_goods_down_shelve = hasViews.internalFindViewById(R.id.ll_goods_down_shelve);
        View view_ll_presupplyment_down_shelve = hasViews.internalFindViewById(R.id.ll_presupplyment_down_shelve);

        // Each row is optional; a row missing from the layout simply gets no handler.
        if (view_ll_goods_down_shelve!= null) {
            view_ll_goods_down_shelve.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsDownShelveKindFragment_.this.onClickGoodsDownShelve();
                }
            }
            );
        }
        if (view_ll_presupplyment_down_shelve!= null) {
            view_ll_presupplyment_down_shelve.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsDownShelveKindFragment_.this.onClickPreSupplymentDownShelve();
                }
            }
            );
        }
        // onInitView runs only after both listeners are set.
        onInitView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<GoodsDownShelveKindFragment_.FragmentBuilder_, GoodsDownShelveKindFragment>
    {

        @Override
        public GoodsDownShelveKindFragment build() {
            GoodsDownShelveKindFragment_ fragment_ = new GoodsDownShelveKindFragment_();
            // args holds the values collected by the builder. They become the fragment arguments,
            // which Android restores when it recreates the fragment.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
