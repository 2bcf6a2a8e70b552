/*
 * Subclass of PositionCheckSubmitFragment that connects it to its views, its argument and the
 * application instance. onCreate runs init_, which injects the jsonConfirmGoods argument and the
 * app. onCreateView supplies fragment_position_check_manage when the parent returns no view.
 * onViewCreated then triggers onViewChanged, which looks up four views, attaches click and
 * long-click handlers and finally calls onInitUi. onDestroyView clears every view reference tied
 * to contentView_. FragmentBuilder_ creates instances with their argument Bundle, and
 * onActivityResult adds handling for request code 18.
 */
package com.telvodor.erp3.ui.fragment;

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

public final class PositionCheckSubmitFragment_ extends PositionCheckSubmitFragment implements HasViews,
        OnViewChangedListener {
    /**
     * Names the argument key that the builder writes and injectFragmentArguments_ reads; both of
     * those places spell out the same literal.
     */
    public static final String JSON_CONFIRM_GOODS_ARG = "jsonConfirmGoods";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PositionCheckSubmitFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is made the current one while init_ runs, so
        // registerOnViewChangedListener attaches this fragment to it. The notifier that was
        // current before is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks every lookup for null.
        return this.contentView_ == null ? null : (T) this.contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; the layout is inflated only when that is null, with
        // attachToRoot false because the framework adds the returned view to container itself.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.fragment_position_check_manage, container, false);
        }

        return this.contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references with the view keeps the fragment from holding widgets of a
        // destroyed layout; onViewChanged sets them again for the next view.
        this.contentView_ = null;
        this.lvCheckGoodsList = null;
        this.btConfirm = null;
        this.mBtSelectAll = null;
        this.mLlType = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.injectFragmentArguments_();
        this.app = Erp3Application_.getInstance();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged with this fragment as the view source, once super has finished its
        // own view setup.
        this.onViewChangedNotifier_.notifyViewChanged((HasViews)this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        this.lvCheckGoodsList = (ListView)hasViews.internalFindViewById(R.id.check_goods_list);
        this.btConfirm = (Button)hasViews.internalFindViewById(R.id.check_button);
        this.mBtSelectAll = (Button)hasViews.internalFindViewById(R.id.select_all);
        this.mLlType = (LinearLayout)hasViews.internalFindViewById(R.id.ll_type);
        if (this.mBtSelectAll != null) {
            this.mBtSelectAll.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Tapping the select_all button calls inputRemark.
                    PositionCheckSubmitFragment_.this.inputRemark();
                }
            });
        }

        if (this.btConfirm != null) {
            this.btConfirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    PositionCheckSubmitFragment_.this.goToCheck();
                }
            });
        }

        if (this.lvCheckGoodsList != null) {
            this.lvCheckGoodsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Returning true consumes the long press, so no ordinary item click follows
                    // it.
                    PositionCheckSubmitFragment_.this.showPositionInfo(position);
                    return true;
                }
            });
        }

        // onInitUi runs last, after every view field and listener above is set; a view absent from
        // the layout stays null.
        this.onInitUi();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = this.getArguments();
        // Without arguments or without the key, jsonConfirmGoods keeps its current value.
        if (args_ != null && args_.containsKey("jsonConfirmGoods")) {
            this.jsonConfirmGoods = args_.getString("jsonConfirmGoods");
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super always runs first; only request code 18 gets extra handling, and any other code
        // does nothing more.
        switch(requestCode) {
            case 18:
                this.onGoodsShowSet();
                return;
            default:
        }
    }


    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PositionCheckSubmitFragment> {
        public FragmentBuilder_() {
        }

        public PositionCheckSubmitFragment build() {
            PositionCheckSubmitFragment_ fragment_ = new PositionCheckSubmitFragment_();
            // args is the builder's Bundle, filled by jsonConfirmGoods(), and becomes the
            // fragment's arguments, which injectFragmentArguments_ reads back in onCreate.
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public FragmentBuilder_ jsonConfirmGoods(String jsonConfirmGoods) {
            this.args.putString("jsonConfirmGoods", jsonConfirmGoods);
            return this;
        }
    }
}
