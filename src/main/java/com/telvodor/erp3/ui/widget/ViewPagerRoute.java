/*
 * A tab bar over a ViewPager2 whose pages and tab titles come from an ordered name-to-fragment
 * map. initViewPagerRoute stores the map, and init copies it into two index-aligned lists. init
 * then installs a FragmentStateAdapter owned by the parent fragment, links tabs to pages with a
 * TabLayoutMediator and reports page selections through PagerCallBack. Calling init again detaches
 * the previous mediator and unregisters the previous page callback before attaching new ones.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telvodor.erp3.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ViewPagerRoute extends LinearLayout {

    /**
     * Index-aligned with mTabNameList: entry i is the page whose tab shows name i.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mTabNameList = new ArrayList<>();
    private PagerCallBack pagerCallBack;
    private final ViewPager2 mViewPager;
    private final TabLayout mTabLayout;
    /**
     * The insertion order of this map sets the order of pages and tabs.
     */
    private LinkedHashMap<String, Fragment> mNameFragmentMap;
    private TabLayoutMediator mMediator;
    private ViewPager2.OnPageChangeCallback mPageChangeCallback;

    public ViewPagerRoute(Context context) {
        this(context, null);
    }

    public ViewPagerRoute(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerRoute(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this view; it must contain view_pager and tab_layout.
        inflate(context, R.layout.layout_viewpager_route, this);

        mViewPager = findViewById(R.id.view_pager);
        mTabLayout = findViewById(R.id.tab_layout);
    }

    private void setTabText(TabLayout.Tab tab, int position) {
        tab.setText(mTabNameList.get(position));
    }

    private void init(Fragment parentFragment) {

        // Cleared first so a repeated init rebuilds the lists instead of appending to them.
        mFragmentList.clear();
        mTabNameList.clear();

        Set<String> tabNames = mNameFragmentMap.keySet();
        for (String name : tabNames) {
            mFragmentList.add(mNameFragmentMap.get(name));
            mTabNameList.add(name);
        }

        mViewPager.setAdapter(new FragmentStateAdapter(parentFragment) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the stored fragment instances from the map rather than creating new
                // ones.
                return mFragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragmentList.size();
            }
        });

        // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, which leaves offscreen pages to
        // RecyclerView caching.
        mViewPager.setOffscreenPageLimit(-1);

        if (mMediator != null)
            mMediator.detach();
        // With autoRefresh true, the tabs are rebuilt when the adapter's data changes, and each
        // tab's text is read from mTabNameList by position.
        TabLayoutMediator mediator = new TabLayoutMediator(mTabLayout, mViewPager, true, (tab, position) ->
                setTabText(tab, position));
        mediator.attach();
        mMediator = mediator;

        if (mPageChangeCallback != null)
            mViewPager.unregisterOnPageChangeCallback(mPageChangeCallback);
        mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 获取当前页面的位置
                if (pagerCallBack != null)
                    pagerCallBack.getCurrentPosition(position);
            }
        };
        mViewPager.registerOnPageChangeCallback(mPageChangeCallback);
    }

    public LinkedHashMap<String, Fragment> getNameFragmentMap() {
        return mNameFragmentMap;
    }

    /**
     * 主页面初始化，根据自定义的集合及顺序添加fragment以及对应的顶部标签名
     *
     * @param nameFragmentMap 用来添加fragment及其顶部标签名的有序集合
     * @param parentFragment fragment所依附的parentFragment
     */
    public void initViewPagerRoute(LinkedHashMap<String, Fragment> nameFragmentMap, Fragment parentFragment) {
        // The map is kept for getNameFragmentMap, and setCurrentItem has no effect until this has
        // filled the page list.
        mNameFragmentMap = nameFragmentMap;
        init(parentFragment);
    }

    public void setCurrentItem(int currentPosition) {
        // Positions at or past the page count are ignored, and false switches pages without a
        // smooth scroll.
        if (currentPosition < mFragmentList.size())
            mViewPager.setCurrentItem(currentPosition, false);
    }

    /**
     * 当页面切换时回调当前页面的位置
     *
     * @param pagerCallBack 切换接口
     */
    public void setPagerCallBack(PagerCallBack pagerCallBack) {
        this.pagerCallBack = pagerCallBack;
    }

    /**
     * Receives the position of each newly selected page.
     */
    public interface PagerCallBack {
        void getCurrentPosition(int position);
    }
}
