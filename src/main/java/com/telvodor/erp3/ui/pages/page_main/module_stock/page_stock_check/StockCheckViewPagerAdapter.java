/*
 * Pager adapter that serves a fixed list of fragments by position, with the list size as the page
 * count. The list is kept by reference, so changing it requires notifying the pager as ViewPager
 * expects.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class StockCheckViewPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> mFragmentList;

    public StockCheckViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
