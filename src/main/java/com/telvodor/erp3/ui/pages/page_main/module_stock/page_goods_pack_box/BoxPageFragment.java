/*
 * Menu screen for box printing that reuses the four-row step layout and relabels its rows as box
 * print, box-number reprint, empty-box print and box info sync. After the views are bound,
 * onInitUI sets the title, enables the options menu, writes the four labels and makes the third
 * and fourth rows visible. Each row's click handler swaps a new instance of the matching screen
 * into the container from getContainer(). The view fields and click methods are wired by the
 * BoxPageFragment_ subclass, which calls onInitUI only after binding them.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_reprint.PackBoxReprintVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_pack_box_print.PackBoxPrintVMFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_step_shelve)
public class BoxPageFragment extends BaseGoodsFragment {

    public enum PrintType {
        PACK_BOX_PRINT, // 整箱打印
        PACK_BOX_REPRINT,
        EMPTY_BOX_PRINT, // 空箱打印
        BOX_INFO_REFRESH // 箱子同步
    }

    /**
     * The view ids keep the step-shelve names because the layout is shared; only their text
     * changes here.
     */
    @ViewById(R.id.tv_down_shelve)
    TextView tvDownShelve;
    @ViewById(R.id.tv_up_shelve)
    TextView tvUpShelve;
    @ViewById(R.id.tv_three_type)
    TextView tvThreeType;
    @ViewById(R.id.tv_fourth_type)
    TextView tvFourthType;
    @ViewById(R.id.rl_third_type)
    RelativeLayout rlThirdType;
    @ViewById(R.id.rl_fourth_type)
    RelativeLayout rlFourthType;

    /**
     * Runs after view binding, so the fields below are already assigned.
     */
    @AfterViews
    void onInitUI() {
        setTitle(getString(R.string.box_print_f_box_print_title));
        setHasOptionsMenu(true);
        tvDownShelve.setText(getString(R.string.box_print_f_box_print_title));
        tvUpShelve.setText(getString(R.string.box_print_f_box_no_reprint));
        tvThreeType.setText(getString(R.string.box_print_f_empty_box_print));
        tvFourthType.setText(getString(R.string.box_print_f_box_info_refresh));

        // Both rows are set visible here so all four choices show, without relying on their
        // visibility in the layout.
        rlThirdType.setVisibility(View.VISIBLE);
        rlFourthType.setVisibility(View.VISIBLE);
    }

    /**
     * Each click builds a fresh screen and replaces the current one, so no state carries over
     * between visits.
     */
    @Click(R.id.rl_first_type)
    public void boxPrintClick() {
        getContainer().replaceFragment(new PackBoxPrintVMFragment());
    }

    @Click(R.id.rl_second_type)
    public void boxReprintClick() {
        getContainer().replaceFragment(new PackBoxReprintVmFragment());
    }

    @Click(R.id.rl_third_type)
    public void emptyBoxPrintClick() {
        getContainer().replaceFragment(new EmptyBoxPrintVmFragment());
    }

    @Click(R.id.rl_fourth_type)
    public void boxInfoRefresh() {
        getContainer().replaceFragment(new BoxInfoRefreshVmFragment());
    }
}
