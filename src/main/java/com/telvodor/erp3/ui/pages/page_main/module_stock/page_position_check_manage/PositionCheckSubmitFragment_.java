/*
 * Connects PositionCheckSubmitFragment to the Android lifecycle. builder() stores the goods JSON
 * and check type in the arguments bundle, and init_ copies them into the fields during onCreate.
 * onViewCreated then triggers onViewChanged, which binds the four view fields, attaches the
 * remark, confirm and long-press handlers, and finally calls onInitUi. onActivityResult routes
 * request code 18 to onGoodsShowSet, and onDestroyView drops every view reference.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PositionCheckSubmitFragment_
    extends PositionCheckSubmitFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys written by the builder setters and read back by injectFragmentArguments_.
     */
    public static final String JSON_CONFIRM_GOODS_ARG = "jsonConfirmGoods";

    public static final String CHECK_TYPE_ARG = "checkType";

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is active while init_ registers the fragment as its listener,
        // and the caller's notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments and app are set before super.onCreate, so they are ready before any base
        // creation logic runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view when it returns one, and otherwise inflates the layout named
        // on PositionCheckSubmitFragment.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_position_check_manage, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields after the base tears down, so later callbacks see null instead of
        // detached views.
        contentView_ = null;
        lvCheckGoodsList = null;
        btConfirm = null;
        mBtSelectAll = null;
        mLlType = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PositionCheckSubmitFragment_.FragmentBuilder_ builder() {
        return new PositionCheckSubmitFragment_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        lvCheckGoodsList = ((ListView) hasViews.internalFindViewById(R.id.check_goods_list));
        btConfirm = ((Button) hasViews.internalFindViewById(R.id.check_button));
        mBtSelectAll = ((Button) hasViews.internalFindViewById(R.id.select_all));
        mLlType = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_type));
        // select_all and check_button are looked up twice, once typed for the field and once as a
        // plain View for its handler. Both lookups return the same view.
        View view_select_all = hasViews.internalFindViewById(R.id.select_all);
        View view_check_button = hasViews.internalFindViewById(R.id.check_button);
        AdapterView view_check_goods_list = (AdapterView) hasViews.internalFindViewById(R.id.check_goods_list);

        if (view_select_all!= null) {
            view_select_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PositionCheckSubmitFragment_.this.inputRemark();
                }

            }
            );
        }
        if (view_check_button!= null) {
            view_check_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PositionCheckSubmitFragment_.this.goToCheck();
                }

            }
            );
        }
        if (view_check_goods_list!= null) {
            view_check_goods_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView adapterView, View view, int i, long l) {
                    // Returning true marks the long press as handled, so no ordinary item click
                    // follows it.
                    PositionCheckSubmitFragment_.this.showPositionInfo(i);
                    return true;
                }

            }
            );
        }
        // Runs after binding so onInitUi can use every field. It also relies on
        // injectFragmentArguments_ having filled jsonConfirmGoods during onCreate.
        onInitUi();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A missing bundle or key leaves the field at its default, so jsonConfirmGoods stays null
        // and checkType stays 0.
        if (args!= null) {
            if (args.containsKey(JSON_CONFIRM_GOODS_ARG)) {
                jsonConfirmGoods = args.getString(JSON_CONFIRM_GOODS_ARG);
            }
            if (args.containsKey(CHECK_TYPE_ARG)) {
                checkType = args.getInt(CHECK_TYPE_ARG);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches startForResult(18) in onOptionsItemSelected. resultCode is ignored.
            case 18:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PositionCheckSubmitFragment_.FragmentBuilder_, PositionCheckSubmitFragment>
    {


        @Override
        public PositionCheckSubmitFragment build() {
            // Creates the subclass so that the argument injection and view binding above take
            // effect.
            PositionCheckSubmitFragment_ fragment_ = new PositionCheckSubmitFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes into args and returns the builder for chaining, as in
         * builder().jsonConfirmGoods(json).checkType(type).build().
         */
        public PositionCheckSubmitFragment_.FragmentBuilder_ jsonConfirmGoods(String jsonConfirmGoods) {
            args.putString(JSON_CONFIRM_GOODS_ARG, jsonConfirmGoods);
            return this;
        }

        public PositionCheckSubmitFragment_.FragmentBuilder_ checkType(int checkType) {
            args.putInt(CHECK_TYPE_ARG, checkType);
            return this;
        }

    }

}
