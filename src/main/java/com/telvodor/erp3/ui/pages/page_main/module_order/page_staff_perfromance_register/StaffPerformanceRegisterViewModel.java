/*
 * Decides whether the current user may open each staff-performance register screen. The user's
 * rights are kept as a JSON array string, read from the application config cache under
 * fragment_use_right. When that string is empty, the rights are fetched from the server and
 * written back under the same key. A tap handler looks in the list for one right code. If the code
 * is found, it posts the code to a LiveData that the menu fragment observes for navigation;
 * otherwise it shows and speaks a no-right message.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register;

import androidx.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java8.util.stream.StreamSupport;

public class StaffPerformanceRegisterViewModel extends BaseViewModel {
    /**
     * Right codes compared against Right.getRightCode. The menu uses the picker, packer, operator
     * and examiner first codes, and the operator screen looks for the operator over code.
     */
    public static final String PDA_SALES_REGISTER_PICKER = "pda_sales_register_picker_first";
    public static final String PDA_SALES_REGISTER_PICKER_OVER = "pda_sales_register_picker_over";
    public static final String PDA_SALES_REGISTER_PACKER = "pda_sales_register_packer_first";
    public static final String PDA_SALES_RESGITER_PACKER_OVER = "pda_sales_register_packer_over";
    public static final String PDA_SALES_REGISTER_BATCH_REGISTER = "stock_salesout_packager_reg_batch";
    public static final String PDA_SALES_REGISTER_EXAMINER_FIRST = "pda_sales_register_examiner_first";
    public static final String PDA_SALES_REGISTER_EXAMINER_OVER = "pda_sales_register_examiner_over";
    public static final String PDA_SALES_REGISTER_OPERATOR_FIRST = "pda_sales_register_operator_first";
    public static final String PDA_SALES_REGISTER_OPERATOR_OVER = "pda_sales_register_operator_over";


    /**
     * JSON text of the rights list; it stays empty until loaded from the cache or the server.
     */
    private String right;

    private MutableLiveData<String> mRightCodeState;

    @Override
    public void initModelEvent() {
        right = Erp3Application.getInstance().getStringCached("fragment_use_right", "");
    }

    /**
     * Each tap handler follows the same path. With no cached rights it fetches them first, and
     * checkRight then runs in the fetch callback; otherwise it checks the cached list at once.
     */
    public void onClickRegisterPick() {
        if (TextUtils.isEmpty(right)) {
            loadRightData(StaffPerformanceRegisterViewModel.PDA_SALES_REGISTER_PICKER);
        } else {
            checkRight(StaffPerformanceRegisterViewModel.PDA_SALES_REGISTER_PICKER);
        }
    }

    public void onClickRegisterPack() {
        if (TextUtils.isEmpty(right)) {
            loadRightData(StaffPerformanceRegisterViewModel.PDA_SALES_REGISTER_PACKER);
        } else {
            checkRight(StaffPerformanceRegisterViewModel.PDA_SALES_REGISTER_PACKER);
        }
    }

    public void onClickRegisterCheck() {
        if (TextUtils.isEmpty(right)) {
            loadRightData(StaffPerformanceRegisterViewModel.PDA_SALES_REGISTER_EXAMINER_FIRST);
        } else {
            checkRight(StaffPerformanceRegisterViewModel.PDA_SALES_REGISTER_EXAMINER_FIRST);
        }
    }

    public void onClickRegisterOperator() {
        if (TextUtils.isEmpty(right)) {
            loadRightData(StaffPerformanceRegisterViewModel.PDA_SALES_REGISTER_OPERATOR_FIRST);
        } else {
            checkRight(StaffPerformanceRegisterViewModel.PDA_SALES_REGISTER_OPERATOR_FIRST);
        }
    }

    private void loadRightData(String rightCode) {
        api().base().listCurrentRights().done(rights -> {
            // Caching the serialized list lets later taps, and
            // RegisterOperatorViewModel.checkOverrideRight, read the rights without another
            // request.
            right = JSON.toJSONString(rights);
            Erp3Application.getInstance().putConfig("fragment_use_right", right);
            checkRight(rightCode);
        });
    }

    private void checkRight(String rightCode) {
        // The JSON is parsed again on every check. Example: tapping pack while the cached list
        // contains pda_sales_register_packer_first posts that code, and the fragment opens the
        // packer screen.
        Right pick_right = StreamSupport.stream(JSON.parseArray(right, Right.class))
                .filter(right -> right.getRightCode().equals(rightCode))
                .findAny()
                .orElse(null);

        if (pick_right == null) {
            showAndSpeak(getStringRes(R.string.rights_no_right));
            return;
        }
        getRightCodeState().setValue(rightCode);
    }

    /**
     * Created lazily, so the fragment and this class share one instance from the first call on.
     */
    public MutableLiveData<String> getRightCodeState() {
        if (mRightCodeState == null) {
            mRightCodeState = new MutableLiveData<>();
        }
        return mRightCodeState;
    }
}
