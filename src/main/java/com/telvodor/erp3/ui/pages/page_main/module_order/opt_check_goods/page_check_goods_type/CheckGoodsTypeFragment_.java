/*
 * Subclass that supplies the runtime wiring that the AndroidAnnotations annotations on
 * CheckGoodsTypeFragment ask for. It injects the application in onCreate, inflates the annotated
 * layout, binds the view fields and click handlers, and then calls onInitUI. View binding runs
 * through OnViewChangedNotifier: onCreate registers this fragment with its own notifier, and
 * onViewCreated fires that notifier, which calls onViewChanged. contentView_ holds the inflated
 * root between onCreateView and onDestroyView, and internalFindViewById searches only inside it.
 * Instances come from builder(), which returns this subclass typed as the base fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_check_goods_type;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("NonConstantResourceId")
public final class CheckGoodsTypeFragment_
        extends CheckGoodsTypeFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier for this instance only. onCreate makes it the current notifier while init_
     * registers, so only this fragment is called back when its views appear.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by class through putBean; getBean returns null for a class that was never
     * stored, since HashMap.get does so.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    public static CheckGoodsTypeFragmentBuilder builder() {
        return new CheckGoodsTypeFragmentBuilder();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Returns null before onCreateView and after onDestroyView, when no root view is held.
        return view == null ? null : (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps in this fragment's notifier and returns the old one, which is put
        // back after init_ and super.onCreate have run.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the @App field here in onCreate, before onInitUI reads mApp.
        mApp = Erp3Application_.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A null root from super means the base class supplied no layout, so the layout named in
        // @EFragment is inflated without attaching it to container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_stock_module_check_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are released when the view hierarchy goes away, and onViewChanged looks them
        // up again the next time a view is created.
        contentView_ = null;
        mOtherStockin = null;
        mStepStockin = null;
        mLlThirdType = null;
        mTvThreeType = null;
        mLlFourthType = null;
        mLlFifthType = null;
        mTvFifthType = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mOtherStockin = hasViews.internalFindViewById(R.id.check_goods_type_fragment_textview_other_stockin);
        mStepStockin = hasViews.internalFindViewById(R.id.check_goods_type_fragment_textview_step_stock_in);
        mLlThirdType = hasViews.internalFindViewById(R.id.three_check_layout);
        mTvThreeType = hasViews.internalFindViewById(R.id.check_goods_type_fragment_textview_three_stock_type);
        mLlFourthType = hasViews.internalFindViewById(R.id.three_check_layout_title);
        mLlFifthType = hasViews.internalFindViewById(R.id.five_check_layout);
        mTvFifthType = hasViews.internalFindViewById(R.id.check_goods_type_fragment_textview_five_stock_type);
        // These three views only receive click listeners, so they are kept as locals rather than
        // fields.
        View view_batch_check = hasViews.internalFindViewById(R.id.check_goods_type_fragment_textview_batch_check);
        View view_single_check = hasViews.internalFindViewById(R.id.check_goods_type_fragment_textview_single_check);
        View view_pick_list_check = hasViews.internalFindViewById(R.id.check_goods_type_fragment_textview_pick_list_check);
        // Each listener is attached only when its view exists in the layout; a missing id leaves
        // that action unbound instead of throwing.
        if (mOtherStockin != null) {
            mOtherStockin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckGoodsTypeFragment_.this.toNormalCheck();
                }
            });
        }
        if (mStepStockin != null) {
            mStepStockin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckGoodsTypeFragment_.this.toQuickCheck();
                }
            });
        }
        if (mLlThirdType != null) {
            mLlThirdType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckGoodsTypeFragment_.this.toQuantityCheck();
                }
            });
        }
        if (mLlFifthType != null) {
            mLlFifthType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckGoodsTypeFragment_.this.toSingleCheck();
                }
            });
        }
        if (view_batch_check != null) {
            view_batch_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckGoodsTypeFragment_.this.toBatchCheck();
                }
            });
        }
        if (view_single_check != null) {
            view_single_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckGoodsTypeFragment_.this.toOneCaseCheck();
                }
            });
        }
        if (view_pick_list_check != null) {
            view_pick_list_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckGoodsTypeFragment_.this.toPickCheck();
                }
            });
        }
        // Called last, so every @ViewById field above is set before onInitUI uses it.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged after super.onViewCreated, once the root from onCreateView is
        // stored in contentView_ for lookups.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class CheckGoodsTypeFragmentBuilder extends FragmentBuilder<CheckGoodsTypeFragmentBuilder, CheckGoodsTypeFragment> {

        @Override
        public CheckGoodsTypeFragment build() {
            // Returns the subclass so that the injection and wiring above apply; the args
            // collected by the builder become the fragment's arguments.
            CheckGoodsTypeFragment_ fragment_ = new CheckGoodsTypeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
