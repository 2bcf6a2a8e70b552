/*
 * Hosts three consignment pages in a swipeable pager with a tab indicator: order, sales and batch.
 * onInitUI shows the host activity's settings button, builds the pages and opens the last page
 * stored in PreferenceStore, or the sales page in salesMode. onBackPressed stores the current page
 * and asks for confirmation before leaving. Activity results, including those from the settings
 * screen, are forwarded to each child page.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign.page_batch_consign.BatchConsignVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.StockCheckViewPagerAdapter;
import com.telvodor.erp3.ui.widget.ViewPagerIndicator;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sales_consignv2)
public class ConsignPageFragment extends BaseGoodsFragment {

    @ViewById(R.id.vp_content)
    ViewPager viewPager;
    @ViewById(R.id.view_pager_indicator)
    ViewPagerIndicator vpIndicator;

    @FragmentArg
    boolean salesMode;

    @FragmentArg
    String logisticsNo;
    private StockCheckViewPagerAdapter mViewPagerAdapter;
    private List<Fragment> mFragmentList;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded in page order; a null entry stops forwarding for itself and all
        // later pages.
        if (null != mFragmentList) {
            for (Fragment f : mFragmentList) {
                if (f == null) {
                    return;
                }
                f.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public boolean onBackPressed() {
        // Saved before the exit prompt, so the page is remembered even if the user cancels.
        PreferenceStore.getInstance().put("consign_f_consign_kind", viewPager.getCurrentItem());
        alert(getString(R.string.tip_alert_exit), true, this::onAlertConfirmed);
        // Returning true consumes the back press; the screen is left only through
        // onAlertConfirmed.
        return true;
    }

    private void onAlertConfirmed(Boolean ok){
        if (ok){
            FragmentContainerActivity container = getContainer();
            if (null != container){
                container.goBack();
            }
            // In salesMode a confirmed exit also pops a route, in addition to going back in the
            // container.
            if(salesMode){
                RouteUtils.pop();
            }
        }
    }

    @AfterViews
    void onInitUI(){
        setTitle(getString(R.string.consign));
        getActivity().findViewById(R.id.tv_setting).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.tv_setting).setOnClickListener(this::goToSettingActivity);

        int currentPos = PreferenceStore.getInstance().getIntWithDefault("consign_f_consign_kind", 0);
        // Only indices 0 to 2 match the three pages, so any other stored value falls back to the
        // first page.
        if(currentPos >= 3 || currentPos < 0){
            currentPos = 0;
        }

        mFragmentList = new ArrayList<>();
        mFragmentList.add(OrderConsignFragment_.builder().build());//订单出库
        if(salesMode){
            mFragmentList.add(SalesConsignFragment_.builder().withLogisticsNo(logisticsNo).build());//销售出库
            // salesMode ignores the stored index, opens page 1 (the sales page) and passes
            // logisticsNo to it.
            currentPos = 1;
        }else {
            mFragmentList.add(SalesConsignFragment_.builder().build());//销售出库
        }
        mFragmentList.add(new BatchConsignVmFragment());//批次出库
        // A limit of 2 keeps all three pages alive, because from any page the other two are within
        // two positions.
        viewPager.setOffscreenPageLimit(2);
        mViewPagerAdapter = new StockCheckViewPagerAdapter(getChildFragmentManager(), mFragmentList);
        // The title order must match the order of mFragmentList.
        vpIndicator.setTabItemTitles(Arrays.asList(getStringRes(R.string.consign), getStringRes(R.string.sales_consign), getStringRes(R.string.batch)));
        viewPager.setAdapter(mViewPagerAdapter);
        vpIndicator.setViewPager(viewPager, currentPos);
    }

    private void goToSettingActivity(View v){
        // Started for a result from this fragment, so the result reaches this fragment's
        // onActivityResult, which passes it on to the child pages.
        ConSignSettingActivity_.builder(this).startForResult(18);

    }
}
