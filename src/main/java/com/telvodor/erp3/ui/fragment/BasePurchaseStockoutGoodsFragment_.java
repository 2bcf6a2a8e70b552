/*
 * Sets up a BasePurchaseStockoutGoodsFragment instance around its lifecycle: during onCreate it
 * copies the chooseEvery and isDefect arguments into fields and takes the application instance.
 * After the view is created it binds four views and a list long-click handler, then calls
 * onInitUI. The view comes from the parent class's onCreateView, or from fragment_return_goods_out
 * if the parent returns none. View references are cleared again in onDestroyView, and
 * FragmentBuilder_ creates instances with their arguments already attached.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("ALL")
public final class BasePurchaseStockoutGoodsFragment_
        extends BasePurchaseStockoutGoodsFragment
        implements HasViews, OnViewChangedListener
{

    public final static String CHOOSE_EVERY_ARG = "chooseEvery";
    public final static String IS_DEFECT_ARG = "isDefect";
    private View contentView_;
    /**
     * Collects the listeners registered in init_ and fires them from onViewCreated, once the
     * content view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier so that the registerOnViewChangedListener call in
        // init_ lands on it. The previous notifier is restored afterwards, so any outer setup in
        // progress is left unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that the argument fields and app are already set when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so view lookups outside that
        // window yield null.
        return ((contentView_ == null)?null:((T)(contentView_.findViewById(id))));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent class takes priority; the fixed layout is inflated only
        // when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_return_goods_out, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references stops the fragment from holding a destroyed view hierarchy
        // while the instance itself stays alive.
        contentView_ = null;
        tipMessage = null;
        listView = null;
        goodsCount = null;
        numCount = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views; it must run after super so that
        // contentView_ is already set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tipMessage = ((TextView) hasViews.internalFindViewById(R.id.tip_message));
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        goodsCount = ((TextView) hasViews.internalFindViewById(R.id.goods_count));
        numCount = ((TextView) hasViews.internalFindViewById(R.id.num_count));
        // Guards layouts without list_view; the long-click hook is then simply not installed.
        if (listView!= null) {
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    BasePurchaseStockoutGoodsFragment_.this.onItemLongClick(position);
                    // Returning true consumes the long press, so it is not treated as any further
                    // click.
                    return true;
                }

            }
            );
        }
        // onInitUI runs only after all four view fields have been assigned.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Missing arguments or missing keys leave the fields at their existing values.
        if (args!= null) {
            if (args.containsKey(CHOOSE_EVERY_ARG)) {
                chooseEvery = args.getBoolean(CHOOSE_EVERY_ARG);
            }
            if (args.containsKey(IS_DEFECT_ARG)) {
                isDefect = args.getBoolean(IS_DEFECT_ARG);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 18 reruns onGoodsShowSet; every other code is passed only to super.
            case  18 :
                onGoodsShowSet();
            default:
                break;
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, BasePurchaseStockoutGoodsFragment>
    {


        @Override
        public BasePurchaseStockoutGoodsFragment build() {
            BasePurchaseStockoutGoodsFragment_ fragment_ = new BasePurchaseStockoutGoodsFragment_();
            // The args filled in by chooseEvery and isDefect become the fragment's arguments and
            // are read back at onCreate. For example, builder().chooseEvery(true).build() yields
            // chooseEvery true and leaves isDefect unset.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ chooseEvery(boolean chooseEvery) {
            args.putBoolean(CHOOSE_EVERY_ARG, chooseEvery);
            return this;
        }

        public FragmentBuilder_ isDefect(boolean isDefect) {
            args.putBoolean(IS_DEFECT_ARG, isDefect);
            return this;
        }

    }

}
