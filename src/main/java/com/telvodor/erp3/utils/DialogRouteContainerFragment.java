/*
 * Hosts a content fragment as a dialog-like overlay. onCreateView puts the content into a frame.
 * onViewCreated then sizes and positions that frame inside a full-size container, colours the
 * container and, when cancelable, makes a tap outside the frame pop the route. The setters take
 * effect only if called before the view is created, since their values are read in onViewCreated.
 */
package com.telvodor.erp3.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telvodor.erp3.R;

public class DialogRouteContainerFragment extends Fragment {
    private RouteUtils.DialogGravity gravity = RouteUtils.DialogGravity.CENTER;
    /**
     * Static, so it is shared by every instance. The latest constructor given a fragment
     * overwrites it, and the no-argument constructor shows whichever fragment it holds at that
     * moment.
     */
    public static Fragment contentFragment;

    private RelativeLayout container;
    private FrameLayout frame;
    private boolean cancelable = true;
    private boolean bottomAligned;
    private int width, height;
    private int backgroundColor;

    /**
     * Used on recreation: width takes the default, and backgroundColor stays 0 unless its setter is called.
     */
    public DialogRouteContainerFragment() {
        // Height stays 0 here and becomes WRAP_CONTENT when the layout parameters are built.
        this.width = ScreenMetrics.getInstance().scaleWidth(0.8);
    }

    public DialogRouteContainerFragment(Fragment fragment) {
        contentFragment = fragment;
        this.width = ScreenMetrics.getInstance().scaleWidth(0.8);
        backgroundColor = ResourceUtils.getColor(R.color.colorTransparentBackground);
    }

    public void clearContent() {
        contentFragment = null;
    }

    public boolean hasContent() {
        // False both when no content is set and when the content is not currently visible.
        return (contentFragment != null && contentFragment.isVisible());
    }

    public void setBottomAligned(boolean bottomAligned) {
        this.bottomAligned = bottomAligned;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setGravity(RouteUtils.DialogGravity gravity) {
        this.gravity = gravity;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_container, container, false);
        this.container = view.findViewById(R.id.container);
        RelativeLayout contentContainer = view.findViewById(R.id.content_container);
        this.frame = view.findViewById(R.id.frame);

        // contentFragment is read here rather than in the constructor. commitAllowingStateLoss
        // lets the transaction commit even after the host state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.frame, contentFragment).commitAllowingStateLoss();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScreenMetrics.getInstance().getHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                width,
                height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);

        // bottomAligned chooses between bottom and centre placement, and gravity then adds one
        // more RelativeLayout rule on top of that.
        if (bottomAligned)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        else
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        params.addRule(gravity.getGravity(), RelativeLayout.TRUE);

        container.setBackgroundColor(backgroundColor);
        frame.setLayoutParams(params);
        // Setting a listener, even null, makes the frame clickable. Taps on the content are
        // consumed by the frame and never reach the container's dismiss listener.
        frame.setOnClickListener(null);
        if (cancelable)
            container.setOnClickListener(v -> RouteUtils.pop());
    }

}
