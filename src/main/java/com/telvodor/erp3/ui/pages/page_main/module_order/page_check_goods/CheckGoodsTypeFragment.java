/*
 * Shows the list of check-goods modes and opens the chosen one in the page container. onInitUI
 * labels the two fixed rows and the three extra rows, picks up the activity's function, rectangle
 * and submit icons, and reads the cached rights string. onResume hides those icons each time the
 * page returns. Every click handler first calls checkRight with its rights code and returns
 * without navigating if the check fails; otherwise it replaces the current page with a new
 * instance of that mode.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_batch_check.BatchCheckGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_batch_check.BatchCheckGoodsFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_normal_check.NormalCheckVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_quantity_check.QuantityCheckVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_quick_check.QuickCheckVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_single_check.SingleCheckFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_single_check.SingleCheckFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_unique_no_check.UniqueNoCheckFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_unique_no_check.UniqueNoCheckFragment_;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 验货类型列表
 */
@EFragment(R.layout.fragment_check_goods_type)
public class CheckGoodsTypeFragment extends BaseFragment {

    /**
     * Bound to down_shelve but opens normal check; the label shown is the text set in onInitUI.
     */
    @ViewById(R.id.down_shelve)
    TextView mOtherStockin;
    @ViewById(R.id.up_shelve)
    TextView mStepStockin;
    @ViewById(R.id.ll_third_type)
    RelativeLayout mLlThirdType;
    @ViewById(R.id.ll_fourth_type)
    RelativeLayout mLlFourthType;
    @ViewById(R.id.ll_fifth_type)
    RelativeLayout mLlFifthType;
    @ViewById(R.id.tv_three_type)
    TextView mTvThreeType;
    @ViewById(R.id.tv_fourth_type)
    TextView mTvFourthType;
    @ViewById(R.id.tv_fifth_type)
    TextView mTvFifthType;

    @AfterViews
    void onInitUI() {
        setTitle(getString(R.string.check_f_check_type_title));
        setHasOptionsMenu(true);

        mOtherStockin.setText(getString(R.string.check_f_normal_check_title));
        mStepStockin.setText(getString(R.string.check_f_quick_check_title));

        // These three rows are made visible here, which replaces whatever visibility the layout
        // gives them.
        mLlThirdType.setVisibility(View.VISIBLE);
        mLlFourthType.setVisibility(View.VISIBLE);
        mLlFifthType.setVisibility(View.VISIBLE);
        mTvThreeType.setText(getString(R.string.check_f_quantity_check_title));
        mTvFourthType.setText(getString(R.string.check_f_unique_no_check_title));
        mTvFifthType.setText(getString(R.string.check_f_single_check_title));

        // These ids must exist in the host activity's layout, not this fragment's, because
        // onResume dereferences the fields without a check.
        ivFunctionSetting = getActivity().findViewById(R.id.iv_function_setting);
        ivRectangleSetting = getActivity().findViewById(R.id.iv_rectangle_setting);
        ivSubmit = getActivity().findViewById(R.id.iv_submit);

        // Read each time onInitUI runs, so rights cached later are seen only after the view is
        // rebuilt.
        right = mApp.getStringCached("fragment_use_right", "");
    }

    @Click(R.id.down_shelve)
    public void toNormalCheck() {
        // A failed check has already shown and spoken the no-right message, so the handler just
        // returns.
        if (!checkRight(PDA_SALES_STOCKOUT_NORMAL_EXAMINE)) {
            return;
        }

        // A new page is created on every click, so no state carries over from an earlier visit.
        getContainer().replaceFragment(new NormalCheckVMFragment());
    }

    @Click(R.id.up_shelve)
    public void toQuickCheck() {
        if (!checkRight(PDA_SALES_STOCKOUT_FAST_EXAMINE)) {
            return;
        }
        getContainer().replaceFragment(new QuickCheckVmFragment());
    }

    @Click(R.id.ll_third_type)
    public void toQuantityCheck() {
        if (!checkRight(PDA_SALES_STOCKOUT_NUM_EXAMINE)) {
            return;
        }
        getContainer().replaceFragment(new QuantityCheckVmFragment());
    }

    @Click(R.id.ll_fourth_type)
    public void toUniqueNoCheck() {
        if (!checkRight(PDA_SALES_STOCKOUT_UNIQUENO_EXAMINE)) {
            return;
        }

        UniqueNoCheckFragment fragment = UniqueNoCheckFragment_.builder().build();
        getContainer().replaceFragment(fragment);
    }

    @Click(R.id.ll_fifth_type)
    public void toSingleCheck() {
        if (!checkRight(PDA_SALES_STOCKOUT_SINGLE_EXAMINE)) {
            return;
        }

        SingleCheckFragment fragment = SingleCheckFragment_.builder().build();
        getContainer().replaceFragment(fragment);
    }

    @Click(R.id.ll_batch_check)
    public void toBatchCheck() {
        if (!checkRight(PDA_SALES_STOCKOUT_BATCH_EXAMINE)) {
            return;
        }
        BatchCheckGoodsFragment fragment = BatchCheckGoodsFragment_.builder().build();
        getContainer().replaceFragment(fragment);
    }

    /**
     * Returns true only when the cached rights JSON parses into a list that holds an entry whose
     * code equals the given one exactly. An empty string, a parse error and a missing code all
     * return false after the same no-right message. Example: if the list holds only an entry with
     * PDA_SALES_STOCKOUT_FAST_EXAMINE, toQuickCheck proceeds while toNormalCheck is stopped.
     */
    private boolean checkRight(String code) {
        if (TextUtils.isEmpty(right)) {
            showAndSpeak(getStringRes(R.string.rights_no_right));
            return false;
        }

        List<Right> rightList = new ArrayList<>();
        try {
            // The string is parsed again on every check; no parsed list is kept between clicks.
            rightList = JSON.parseArray(right, Right.class);
        } catch (Exception e) {
            showAndSpeak(getStringRes(R.string.rights_no_right));
            return false;
        }

        // Inside the lambda, right is the list element and shadows the field of the same name. The
        // match is case-sensitive, and duplicate entries change nothing because any one match is
        // enough.
        Right r = StreamSupport.stream(rightList)
                .filter(right -> right.getRightCode().equals(code))
                .findAny()
                .orElse(null);
        if (r == null) {
            showAndSpeak(getStringRes(R.string.rights_no_right));
            return false;
        }

        return true;
    }

    /**
     * 系统 权限字符串
     */
    private String right;
    /**
     * Host-activity icons set in onInitUI and hidden in onResume.
     */
    ImageView ivFunctionSetting;
    ImageView ivRectangleSetting;
    ImageView ivSubmit;
    @App
    Erp3Application mApp;

    /**
     * Rights codes matched exactly against the cached list; each click handler passes one of them
     * to checkRight.
     */
    public static final String PDA_SALES_STOCKOUT_NORMAL_EXAMINE = "pda_sales_stockout_normal_examine_first"; // 普通验货
    public static final String PDA_SALES_STOCKOUT_FAST_EXAMINE = "pda_sales_stockout_fast_examine"; // 快速验货
    public static final String PDA_SALES_STOCKOUT_NUM_EXAMINE = "pda_sales_stockout_num_examine"; // 数量验货
    public static final String PDA_SALES_STOCKOUT_UNIQUENO_EXAMINE = "pda_sales_stockout_uniqueno_examine"; // 唯一验货
    public static final String PDA_SALES_STOCKOUT_SINGLE_EXAMINE = "pda_sales_stockout_single_examine"; // 单件验货
    public static final String PDA_SALES_STOCKOUT_NORMAL_EXAMINE_CHECK_EXAMINE = "pda_sales_stockout_normal_examine_check_examine"; // 普通验货－验货验证权限
    public static final String PDA_SALES_STOCKOUT_BATCH_EXAMINE = "pda_sales_stockout_batch_examine";//批量验货

    @Override
    public void onResume() {
        // onViewCreated runs before onResume, so onInitUI has already set these fields by the time
        // they are hidden here.
        ivFunctionSetting.setVisibility(View.GONE);
        ivRectangleSetting.setVisibility(View.GONE);
        ivSubmit.setVisibility(View.GONE);
        super.onResume();
    }
}
