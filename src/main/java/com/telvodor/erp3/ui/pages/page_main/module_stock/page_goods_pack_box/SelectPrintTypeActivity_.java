/*
 * Subclass of SelectPrintTypeActivity that requests the no-title window, sets the list layout and
 * binds the list view. The list is bound and given its item listener, and onInitUI runs, every
 * time content is set through any setContentView overload. The nested intent builder launches this
 * subclass from a Context, an androidx Fragment or a support Fragment. It picks how to start for a
 * result based on which one it was built from.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box;

import android.app.Activity;
import androidx.fragment.app.Fragment;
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectPrintTypeActivity_
    extends SelectPrintTypeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to this activity's own notifier while it is swapped in; the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content after super.onCreate triggers onViewChanged through the override
        // below.
        setContentView(R.layout.activity_object_select);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // The window feature must be requested before any content view is set, which this ordering
        // guarantees.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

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

    public static SelectPrintTypeActivity_ .IntentBuilder_ intent(Context context) {
        return new SelectPrintTypeActivity_ .IntentBuilder_(context);
    }

    public static SelectPrintTypeActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new SelectPrintTypeActivity_ .IntentBuilder_(fragment);
    }

    public static SelectPrintTypeActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SelectPrintTypeActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast assumes the view with this id is a ListView.
        mListView = ((ListView) hasViews.internalFindViewById(R.id.listview));
        if (mListView!= null) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped row's adapter item is cast to String, matching the string list
                    // the adapter holds.
                    SelectPrintTypeActivity_.this.onSelectPrintType(((String) parent.getAdapter().getItem(position)));
                }

            });
        }
        // onInitUI follows listener setup so the list it fills is already clickable.
        onInitUI();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SelectPrintTypeActivity_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SelectPrintTypeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SelectPrintTypeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SelectPrintTypeActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The support fragment is tried first, then the androidx fragment, then an Activity
         * context. A plain context starts the screen without a result, so onSelectPrintType's
         * result is never received there. The support-fragment path does not pass lastOptions.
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
                        ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context, not the fragment.
            return new PostActivityStarter(context);
        }

    }

}
