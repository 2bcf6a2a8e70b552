/*
 * Offers three ways to start an order, each tied to a type number. Type 0 replaces this screen
 * with goods selection and passes the type as an argument. Types 1 and 2 open address selection
 * with the type set. No screen change happens for any other value.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_select_type)
public class MakeOrderSelectTypeFragment extends BaseGoodsFragment {

    @Click(R.id.fl_sales)
    public void getShopSales() {
        setType(0);
    }

    @Click(R.id.fl_logistics)
    public void getLogisticsTransport() {
        setType(1);
    }

    @Click(R.id.fl_like_pc)
    public void makeOrderLikePC() {
        setType(2);
    }

    @AfterViews
    void onInitUI() {
        // Enabling the options menu lets this fragment add menu items to the host.
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.make_order));
    }

    private void setType(int type) {
        // The three click handlers only pass 0, 1 or 2, and any other value falls to default and
        // does nothing.
        switch (type) {
            case 0:
                MakeOrderSelectGoodsFragment_.GoodsFragmentBuilder builder = MakeOrderSelectGoodsFragment_.builder();
                builder.type(type);
                MakeOrderSelectGoodsFragment goodsFragment = builder.build();
                // The class name is used as the fragment tag.
                getContainer().replaceFragment(goodsFragment, MakeOrderSelectGoodsFragment.class.getName(), null);
                break;
            case 1:
            case 2:
                MakeOrderSelectAdressFragment_.MakeOrderSelectAdressFragmentBuilder addressBuilder = MakeOrderSelectAdressFragment_.builder();
                addressBuilder.setType(type);
                MakeOrderSelectAdressFragment adressFragment = addressBuilder.build();
                getContainer().replaceFragment(adressFragment, MakeOrderSelectAdressFragment.class.getName(), null);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
