/*
 * Subclass of SelectPackBoxActivity that binds the box list, sends taps to onSelectPackBox and
 * builds intents for opening the screen. The parent's onCreate runs while this instance's notifier
 * is current; after the previous notifier is restored, the shared selection layout is set, and
 * every setContentView overload then notifies onViewChanged. onViewChanged finds the list,
 * attaches the tap handler and calls onInitUI. IntentBuilder_ starts the activity from whichever
 * of a support fragment, framework fragment or context it was built with.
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
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pack.PackBox;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectPackBoxActivity_
        extends SelectPackBoxActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The notifier for this instance alone; the listener registered in init_ is added to it
     * because it is current at that moment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so init_'s registration targets this instance's notifier, then swapped back
        // once super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so the parent's onCreate cannot yet see mListView; this
        // call fires onViewChanged.
        setContentView(R.layout.activity_object_select);
    }

    @SuppressWarnings({
            "unchecked", "TypeParameterUnusedInFormals"})
    public <T
            extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked, so a mismatched type fails where the caller assigns the
        // result.
        return ((T)(findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // Must precede any setContentView, which in onCreate happens only after this.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // onViewChanged runs after the new content is attached, so lookups by id find the new
        // views.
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

    public static SelectPackBoxActivity_.IntentBuilder_ intent(Context context) {
        return new SelectPackBoxActivity_.IntentBuilder_(context);
    }

    public static SelectPackBoxActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SelectPackBoxActivity_.IntentBuilder_(fragment);
    }

    public static SelectPackBoxActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SelectPackBoxActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // With no listview id in the layout this is null, no tap handler is attached, and onInitUI
        // is still called.
        mListView = ((ListView) hasViews.internalFindViewById(R.id.listview));
        if (mListView!= null) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    // The tapped row's adapter item is cast to PackBox, so the adapter must hold
                    // PackBox objects.
                    SelectPackBoxActivity_.this.onSelectPackBox(((PackBox) parent.getAdapter().getItem(pos)));
                }

            });
        }
        // Called after each content change, so onInitUI can run more than once per activity.
        onInitUI();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<SelectPackBoxActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectPackBoxActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SelectPackBoxActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SelectPackBoxActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment wins over a framework fragment, which wins over the context, so a
            // fragment that built the intent gets onActivityResult; the support-fragment call
            // passes no options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Without an Activity there is nowhere to deliver a result, so requestCode
                        // is not used and a plain start is made.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
