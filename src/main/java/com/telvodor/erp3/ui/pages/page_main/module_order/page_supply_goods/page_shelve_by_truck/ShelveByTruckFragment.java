/*
 * Entry screen for shelving by cart. After views are injected, it sets the title and the labels of
 * its two options. Each option replaces the current fragment in the container with the down-shelve
 * or up-shelve fragment, built through its generated builder.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_by_truck;

import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(2131493285)
public class ShelveByTruckFragment extends BaseFragment {
    @ViewById(R.id.tv_up_shelve)
    TextView tvUpShelve;
    @ViewById(R.id.tv_down_shelve)
    TextView tvDownShelve;

    @AfterViews
    void onInitUI() {
        setTitle("补货上架");
        setHasOptionsMenu(true);
        tvDownShelve.setText(getString(2131821901));
        tvUpShelve.setText(getString(2131821902));
    }

    @Click(R.id.tv_down_shelve)
    public void toDoneShelve(){
        // Built through the generated builder so the returned instance has its views and listeners
        // wired.
        DownShelveByTruckFragment fragment = DownShelveByTruckFragment_.builder().build();
        getContainer().replaceFragment(fragment, "DownShelveByTruckFragment", null);
    }

    @Click(R.id.tv_up_shelve)
    public void toUpShelve(){
        UpShelveByTruckFragment fragment = UpShelveByTruckFragment_.builder().build();
        getContainer().replaceFragment(fragment, "UpShelveByTruckFragment", null);
    }

}
