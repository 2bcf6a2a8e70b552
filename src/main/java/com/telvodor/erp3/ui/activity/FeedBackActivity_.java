/*
 * Extends FeedBackActivity and wires its views through the AndroidAnnotations view-change
 * notifier. It also supplies intent builders that start it from a context or a fragment. onCreate
 * runs init_ while this activity's notifier is installed, then loads the activity_feedback layout.
 * Each setContentView variant fires onViewChanged, which binds the two input fields, hooks up the
 * submit click and calls onInitUI.
 */
package com.telvodor.erp3.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackActivity_
        extends FeedBackActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier so that the registration in init_ goes to it. The
        // previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after init_, so the listener is registered and the no-title feature is requested
        // before content is set, as Android requires.
        setContentView(R.layout.activity_feedback);
    }

    /**
     * The cast is unchecked; a wrong T only fails with ClassCastException where the caller uses
     * the result.
     */
    @SuppressWarnings({
            "unchecked", "TypeParameterUnusedInFormals"})
    public <T
            extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Each setContentView override notifies after the view tree exists, so findViewById in
     * onViewChanged can find the views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static FeedBackActivity_.IntentBuilder_ intent(Context context) {
        return new FeedBackActivity_.IntentBuilder_(context);
    }

    /**
     * The fragment overloads take the context from fragment.getActivity(), so the fragment must be
     * attached.
     */
    public static FeedBackActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FeedBackActivity_.IntentBuilder_(fragment);
    }

    public static FeedBackActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FeedBackActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        eFeedBack = ((EditText) hasViews.internalFindViewById(R.id.feedback));
        mPersonInfo = ((ClearEditView) hasViews.internalFindViewById(R.id.person_info));
        // Looked up by raw numeric id; if the layout lacks the view, no submit handler is
        // attached.
        View view_2131165714 = hasViews.internalFindViewById(2131165714);

        if (view_2131165714 != null) {
            view_2131165714.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FeedBackActivity_.this.onSubmitBtnClick();
                }

            });
        }
        // Called last, after both fields are bound and the click handler is set.
        onInitUI();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<FeedBackActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FeedBackActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FeedBackActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FeedBackActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment, then an Activity context. A
         * context that is not an Activity falls back to plain startActivity, which delivers no
         * result for requestCode.
         */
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

    }

}
