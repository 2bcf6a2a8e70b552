/*
 * Adds view wiring to StaffPerfromanceRegisterFragment. onCreate makes this instance's notifier
 * current while init_ registers the fragment as a view listener and sets app, then restores the
 * previous notifier. onCreateView keeps the parent's view or inflates
 * fragment_staff_perfromance_register. onViewCreated then fires the notifier, which runs
 * onViewChanged: the four register rows get click handlers that call the parent's onClickRegister
 * methods, and then onInitView runs. builder() creates this subclass, so a fragment made through
 * it always has this wiring.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StaffPerfromanceRegisterFragment_ extends StaffPerfromanceRegisterFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ adds the listener to whichever notifier is
        // current, so the swap must enclose init_. Restoring the previous notifier afterwards
        // keeps later registrations by other objects off this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs first so that app is already set when the parent's onCreate executes.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView. The cast is unchecked, so a
        // wrong T fails only where the caller uses the result.
        return ((contentView_ == null) ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A null from the parent means it supplies no view, so the layout is inflated here.
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_staff_perfromance_register, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes lookups return null until a new view exists, instead of
        // reaching into the destroyed one.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout yields null, and that row is simply left without a click
        // handler.
        View view_llayout_register_check = hasViews.internalFindViewById(R.id.llayout_register_check);
        View view_llayout_register_operator = hasViews.internalFindViewById(R.id.llayout_register_operator);
        View view_llayout_register_pack = hasViews.internalFindViewById(R.id.llayout_register_pack);
        View view_llayout_register_pick = hasViews.internalFindViewById(R.id.llayout_register_pick);
        if (view_llayout_register_check != null) {
            view_llayout_register_check.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StaffPerfromanceRegisterFragment_.this.onClickRegisterCheck();
                }
            });
        }
        if (view_llayout_register_operator != null) {
            view_llayout_register_operator.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StaffPerfromanceRegisterFragment_.this.onClickRegisterOperator();
                }
            });
        }
        if (view_llayout_register_pack != null) {
            view_llayout_register_pack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StaffPerfromanceRegisterFragment_.this.onClickRegisterPack();
                }
            });
        }
        if (view_llayout_register_pick != null) {
            view_llayout_register_pick.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StaffPerfromanceRegisterFragment_.this.onClickRegisterPick();
                }
            });
        }
        // Runs after the handlers are set. It runs again on every view recreation, since each
        // onViewCreated fires the notifier.
        onInitView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, StaffPerfromanceRegisterFragment> {

        @Override
        public StaffPerfromanceRegisterFragment build() {
            StaffPerfromanceRegisterFragment_ fragment_ = new StaffPerfromanceRegisterFragment_();
            // args holds whatever the base builder collected; this builder adds no setters of its
            // own.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
