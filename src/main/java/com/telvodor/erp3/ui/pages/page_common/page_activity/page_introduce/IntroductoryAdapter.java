/*
 * Pages a fixed list of ready-made views. Each position adds its view to the pager's container,
 * and destroying the page removes that same view, so views are reused rather than rebuilt.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity.page_introduce;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Shows the given views as the pages of the introduction.
 */
public class IntroductoryAdapter extends PagerAdapter {
    private final List<View> pages;

    public IntroductoryAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removal is needed before the same view can be added again, since a view can have only
        // one parent.
        container.removeView((View) object);
    }
}
