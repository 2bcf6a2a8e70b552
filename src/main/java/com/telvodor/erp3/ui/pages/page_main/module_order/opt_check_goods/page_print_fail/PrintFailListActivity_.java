/*
 * Subclass that fills in PrintFailListActivity's annotated views, extra and click handlers.
 * onCreate reads the extra and then sets the layout. Each setContentView overload fires
 * onViewChangedNotifier_, which calls onViewChanged. onViewChanged looks up the four views,
 * attaches the button listeners and finally runs afterViews. beans_ is a class-keyed map behind
 * getBean/putBean. FragmentIntentBuilder lets a support Fragment put the bean under the matching
 * key and start this screen for a result.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_print_fail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrintFailListActivity_
        extends PrintFailListActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in before init_ so that the listener registration inside init_
        // lands on it. The previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after injectExtras_ has run. The overridden setContentView then
        // triggers onViewChanged and afterViews with printErrorListBean already assigned.
        setContentView(2131492928);
    }

    private void init_(Bundle savedInstanceState) {
        // The static register call targets whichever notifier is current, which here is
        // onViewChangedNotifier_ because of the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // The field is assigned only when extras exist and contain the key. Otherwise it keeps
        // whatever value it held.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mPrintErrorListBean")) {
                // This key has to match the @Extra name and the key written by
                // FragmentIntentBuilder.printErrorListBean.
                this.printErrorListBean = ((PrintErrorListBean)(extras_.getSerializable("mPrintErrorListBean")));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up here rather than earlier because they exist only once a content view
        // is set.
        listView = hasViews.internalFindViewById(R.id.listView);
        checkAllBox = hasViews.internalFindViewById(R.id.checkAllBox);
        confirmButton = hasViews.internalFindViewById(R.id.confirmButton);
        cancelButton = hasViews.internalFindViewById(R.id.cancelButton);
        // A listener is attached only if the layout actually has that id. A missing button is
        // simply left unwired.
        if (cancelButton!= null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PrintFailListActivity_.this.onCancel();
                }

            }
            );
        }
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PrintFailListActivity_.this.onConfirm();
                }

            }
            );
        }
        // afterViews runs after all four fields are assigned, because it uses listView and
        // checkAllBox.
        afterViews();
    }

    public static FragmentIntentBuilder builder(Fragment supportFragment) {
        return new FragmentIntentBuilder(supportFragment);
    }

    /**
     * Every overload notifies, so view binding happens no matter which form of setContentView is
     * called.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent re-reads the extra into the field. afterViews is not run again, so an
        // adapter built earlier keeps the list it was given.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public <T> T getBean(Class<T> className) {
        // Looks up by exact class key; a class never passed to putBean yields null. The cast is
        // unchecked.
        return ((T) beans_.get(className));
    }

    @Override
    public <T>
            void putBean(Class<T> className, T bean) {
        beans_.put(className, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class FragmentIntentBuilder
            extends ActivityIntentBuilder<PrintFailListActivity_ .FragmentIntentBuilder>
    {

        private android.app.Fragment frameworkFragment;
        private Fragment supportFragment;

        public FragmentIntentBuilder(Fragment fragment) {
            // The context is the fragment's host activity at the moment the builder is created.
            // The fragment itself is kept so the result can be routed back to it.
            super(fragment.getActivity(), PrintFailListActivity_ .class);
            this.supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment!= null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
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

        public PrintFailListActivity_ .FragmentIntentBuilder printErrorListBean(PrintErrorListBean printErrorListBean) {
            // Writes the bean under "mPrintErrorListBean", the key injectExtras_ reads.
            return super.extra("mPrintErrorListBean", printErrorListBean);
        }

    }

}
