/*
 * Entry page for staff performance registration, with four tiles (pick, pack, check, operate).
 * Each tile opens its own register fragment if the user holds the matching first-level right. The
 * user's rights are kept as a JSON string in the right field, seeded from app config when the
 * views are set up. If that string is empty, a click first fetches the current rights from the
 * server, caches them in config and in the field, and then runs the same check.
 * RegisterSettingViewModel reads the same cached config value for the override rights.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_checker.RegisterCheckerFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_operator.RegisterOperatorFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_packer.RegisterPackerFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_picker.RegisterPickerFragment_;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_staff_perfromance_register)
public class StaffPerfromanceRegisterFragment extends BaseFragment {


    /**
     * Override right codes, looked up per register type by RegisterSettingViewModel.
     */
    public final static String PDA_SALES_REGISTER_PICKER_OVER = "pda_sales_register_picker_over";
    public final static String PDA_SALES_RESGITER_PACKER_OVER = "pda_sales_register_packer_over";
    public final static String PDA_SALES_REGISTER_EXAMINER_OVER = "pda_sales_register_examiner_over";
    public final static String PDA_SALES_REGISTER_OPERATOR_OVER = "pda_sales_register_operator_over";

    public final static String PDA_SALES_REGISTER_BATCH_REGISTER = "stock_salesout_reg_packager_reg_batch";



    @App
    Erp3Application app;

    private String right;

    private ImageView ivFunctionSetting;

    @Click(R.id.llayout_register_check)
    public void onClickRegisterCheck() {
        // An empty right string means rights were never loaded here, so the check waits for the
        // server reply; otherwise it runs at once from the cached JSON.
        if (TextUtils.isEmpty(right)) {
            loadRightData("pda_sales_register_examiner_first");
        } else {
            checkRight("pda_sales_register_examiner_first");
        }
    }

    @Click(R.id.llayout_register_operator)
    public void onClickRegisterOperator() {
        if (TextUtils.isEmpty(right)) {
            loadRightData("pda_sales_register_operator_first");
        } else {
            checkRight("pda_sales_register_operator_first");
        }
    }


    @Click(R.id.llayout_register_pack)
    public void onClickRegisterPack() {
        if (TextUtils.isEmpty(right)) {
            loadRightData("pda_sales_register_packer_first");
        } else {
            checkRight("pda_sales_register_packer_first");
        }
    }

    @Click(R.id.llayout_register_pick)
    public void onClickRegisterPick() {
        if (TextUtils.isEmpty(right)) {
            loadRightData("pda_sales_register_picker_first");
        } else {
            checkRight("pda_sales_register_picker_first");
        }
    }

    /**
     * Parses the cached rights on each call and looks for the exact code. Without it, the user
     * sees and hears a no-right message; with it, the matching register page replaces this one.
     * The examiner code has no case of its own and takes the default, which opens the checker
     * page.
     */
    private void checkRight(String rightCode) {
        Right result = StreamSupport.stream(JSON.parseArray(right, Right.class))
                .filter(item -> item.getRightCode().equals(rightCode))
                .findAny()
                .orElse(null);

        if (result == null) {
            showAndSpeak(getStringRes(R.string.str_sale_register_no_right));
        } else {
            switch (rightCode) {
                case "pda_sales_register_picker_first":
                    getContainer().replaceFragment(RegisterPickerFragment_.builder().build());
                    break;
                case "pda_sales_register_operator_first":
                    getContainer().replaceFragment(RegisterOperatorFragment_.builder().build());
                    break;
                case "pda_sales_register_packer_first":
                    getContainer().replaceFragment(RegisterPackerFragment_.builder().build());
                    break;
                default:
                    getContainer().replaceFragment(RegisterCheckerFragment_.builder().build());
                    break;
            }
        }
    }

    private void onRightLoaded(String rightCode,List<Right> result) {
        // Stored in the field, so later clicks skip the request, and in config, so the next visit
        // and the settings screen see the same rights.
        right = JSON.toJSONString(result);
        app.putConfig("fragment_use_right", right);
        checkRight(rightCode);
    }

    private void loadRightData(String rightCode) {
        api().base().listCurrentRights().done(result ->onRightLoaded(rightCode,result));
    }

    @AfterViews
    public void onInitView() {
        setTitle(getStringRes(R.string.str_order_title_perfromance));
        setHasOptionsMenu(true);

        right = app.getStringCached("fragment_use_right", "");
        // The settings icon belongs to the host activity's layout, not to this fragment's view, so
        // it is looked up through getActivity.
        ivFunctionSetting = getActivity().findViewById(R.id.iv_function_setting);
    }

    @Override
    public void onResume() {
        // Relies on onInitView having set ivFunctionSetting; it hides the activity's settings icon
        // each time this page resumes.
        ivFunctionSetting.setVisibility(View.GONE);
        super.onResume();
    }


}
