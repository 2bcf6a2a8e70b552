/*
 * Subclass of FeedBackActivity that binds its annotated views and click handler and supplies the
 * intent builder used to start it. During onCreate it installs its own view-change notifier, so
 * setting the content view triggers onViewChanged. onViewChanged looks up each view, attaches the
 * submit listener and then runs setupViews. The class also keeps a per-class bean map and sends
 * result-expecting starts through a support fragment, a platform fragment or an activity context.
 */
package com.telvodor.erp3.ui.pages.page_feed_back;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.app.ActivityCompat;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackActivity_
        extends FeedBackActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    public static FeedBackActivity_.IntentBuilder intentBuilder(Context context) {
        return new FeedBackActivity_.IntentBuilder(context);
    }

    public static FeedBackActivity_.IntentBuilder intent(Context context) {
        return intentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so the listener registration lands on this
        // activity's notifier; the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which is what binds the views, so nothing is
        // bound before this line.
        setContentView(R.layout.activity_feed_back);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Erp3Application_.getInstance();
        // Window features must be requested before any content view is set, which is why this runs
        // in init_, ahead of setContentView.
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The view fields are assigned before setupViews runs because setupViews reads dateSpinner
        // and fills its adapter.
        feedbackEdit = ((EditText) hasViews.internalFindViewById(R.id.feedback_edit));
        contactEdit = ((AutoHideXClearEditView) hasViews.internalFindViewById(R.id.et_contact));
        dateSpinner = ((Spinner) hasViews.internalFindViewById(R.id.spinner_date));
        includeLogCheck = ((CheckBox) hasViews.internalFindViewById(R.id.check_include_log));
        View view_feedback = hasViews.internalFindViewById(R.id.feedback);
        // If the layout has no feedback view, submission is simply left unwired.
        if (view_feedback != null) {
            view_feedback.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FeedBackActivity_.this.submitFeedback();
                }

            });
        }
        setupViews();
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the content is in place, so any later
        // content change rebinds the fields and runs setupViews again.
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

    @Override
    public <T > T getBean(Class<T> beanClass) {
        // The cast is unchecked, and a class that was never put returns null.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T > void putBean(Class<T> beanClass, T bean) {
        // Putting a second bean for the same class replaces the first one.
        beans_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<FeedBackActivity_.IntentBuilder>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, FeedBackActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries a support fragment first, then a platform fragment, then an Activity context,
            // so the result goes back to the first one that is set. A plain context starts the
            // activity without a result and ignores requestCode. Only the support-fragment path
            // leaves out lastOptions.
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

    }

}
