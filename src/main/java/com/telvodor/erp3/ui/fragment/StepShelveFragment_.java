/*
 * Subclass of StepShelveFragment that supplies lifecycle wiring through the AndroidAnnotations
 * runtime API. onCreate registers the fragment on a per-instance notifier and onCreateView
 * supplies the layout. onViewCreated then fires that notifier, so onViewChanged attaches the two
 * button click handlers and runs onInitUI. builder() creates instances with their arguments.
 */
package com.telvodor.erp3.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StepShelveFragment_ extends StepShelveFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier makes init_ register this fragment on its own notifier; the
        // previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup gives null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout only if the superclass did not return a view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_step_shelve, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root so later lookups return null instead of views from the destroyed
        // hierarchy.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StepShelveFragment_ .FragmentBuilder_ builder() {
        return new StepShelveFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_down = hasViews.internalFindViewById(R.id.down_shelve);
        View view_up = hasViews.internalFindViewById(R.id.up_shelve);
        // A missing button id leaves that action unbound instead of throwing.
        if (view_up!= null) {
            view_up.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StepShelveFragment_.this.toUpShelve();
                }

            }
            );
        }
        if (view_down!= null) {
            view_down.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StepShelveFragment_.this.toDoneShelve();
                }

            }
            );
        }
        // Runs after the listeners are set, so the title and menu setup happen once for each
        // created view.
        onInitUI();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<StepShelveFragment_.FragmentBuilder_, StepShelveFragment>
    {


        @Override
        public StepShelveFragment build() {
            // The builder's args bundle becomes the fragment's arguments; this builder adds no
            // argument setters.
            StepShelveFragment_ fragment_ = new StepShelveFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
