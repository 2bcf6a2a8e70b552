/*
 * Subclass of PrintFailListActivity that performs the wiring its annotations ask for. onCreate
 * routes listener registration to this activity's notifier, injects the mPrintErrorListBean extra,
 * runs the superclass, then sets the layout. setContentView triggers onViewChanged, which binds
 * the list, the select-all box and two buttons, attaches the cancel and print click handlers, and
 * finally calls onInitUI. IntentBuilder_ puts the bean into the launching intent as a serializable
 * extra and starts the activity, for a result where the caller can receive one.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_single_check;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_print_fail.PrintErrorListBean;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.telvodor.erp3.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrintFailListActivity_
    extends PrintFailListActivity
    implements HasViews, OnViewChangedListener
{

    public final static String M_PRINT_ERROR_LIST_BEAN_EXTRA = "mPrintErrorListBean";
    /**
     * Holds the listener registered in init_ and is notified after each content view change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is swapped in, registerOnViewChangedListener adds this activity to
        // it. The previous notifier is put back after superclass onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the extras are injected, so onInitUI finds the bean already
        // in place.
        setContentView(R.layout.activity_print_fail_list);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because every overload notifies, a later content change binds the views again and reruns
        // onInitUI, which builds a new adapter.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PrintFailListActivity_.IntentBuilder_ intent(Context context) {
        return new PrintFailListActivity_.IntentBuilder_(context);
    }

    public static PrintFailListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PrintFailListActivity_.IntentBuilder_(fragment);
    }

    public static PrintFailListActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new PrintFailListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lvPrintFail = ((ListView) hasViews.internalFindViewById(R.id.lv_print_fail));
        cbSelectAll = ((CheckBox) hasViews.internalFindViewById(R.id.ck_select_all));
        btnPrintList = ((Button) hasViews.internalFindViewById(R.id.btn_print_list));
        btnCancel = ((Button) hasViews.internalFindViewById(R.id.btn_cancle));
        {
            // Each button is looked up again here for its click handler. The null check lets a
            // layout without that button still load, leaving the click unhandled.
            View view = hasViews.internalFindViewById(R.id.btn_cancle);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onClickCancel();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_print_list);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onClickPrintList();
                    }

                }
                );
            }
        }
        // Runs last, once every view field and both click handlers are in place.
        onInitUI();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without this key the field keeps its previous value, which is null on first
            // creation. onInitUI reads the list from it, so callers must supply the extra.
            if (extras_.containsKey(M_PRINT_ERROR_LIST_BEAN_EXTRA)) {
                mPrintErrorListBean = ((PrintErrorListBean) extras_.getSerializable(M_PRINT_ERROR_LIST_BEAN_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PrintFailListActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PrintFailListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PrintFailListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PrintFailListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Writes the bean under mPrintErrorListBean, the key that injectExtras_ reads.
         */
        public PrintFailListActivity_.IntentBuilder_ mPrintErrorListBean(PrintErrorListBean mPrintErrorListBean) {
            return super.extra(M_PRINT_ERROR_LIST_BEAN_EXTRA, mPrintErrorListBean);
        }

    }

}
