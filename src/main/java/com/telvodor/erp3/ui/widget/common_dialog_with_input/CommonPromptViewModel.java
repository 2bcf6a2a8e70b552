/*
 * Turns prompt dialog actions into results: confirm and cancel pop the route with a Bundle whose
 * ensure flag tells them apart and which may carry input_info, while scanBarcode feeds scanned
 * codes into the input text depending on the extra info tag.
 */
package com.telvodor.erp3.ui.widget.common_dialog_with_input;

import android.os.Bundle;
import android.text.TextUtils;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import org.apache.commons.lang3.StringUtils;

public class CommonPromptViewModel extends RouteFragment.RouteViewModel<CommonPromptState> {

    public void scanBarcode(String mBarcode) {
        if (!getStateValue().isCanScan()){
            return;
        }

        // For use_order, scans accumulate as a comma-separated list with a trailing comma: input
        // "A1" and scan "B2" give "A1,B2,", and null input gives "B2,".
        if ("use_order".equals(getStateValue().getExtraInfo())){
            StringBuilder sb = new StringBuilder();
            String inputInfo = getStateValue().getInputInfo();
            boolean isJudge = !TextUtils.isEmpty(inputInfo) && !inputInfo.endsWith(",");
            sb.append(inputInfo == null ? "" : inputInfo)
                    .append(isJudge ? "," : "").append(mBarcode).append(",");
            getStateValue().setInputInfo(sb.toString());

            return;
        }

        final String shelveGoods = "shelve_case";
        // For shelve_case the scan replaces the input and confirms at once; other tags ignore
        // scans.
        if (shelveGoods.equals(getStateValue().getExtraInfo())){
            getStateValue().setInputInfo(mBarcode);
            onClickEnsure();
        }
    }

    public void onClickEnsure() {
        String input = getStateValue().getInputInfo();

        Bundle bundle = new Bundle();
        bundle.putBoolean(CommonPromptDialog.ENSURE, true);
        if (getStateValue().isShowInput()){ //需要输入信息
            // With checking on, empty input keeps the dialog open with a toast instead of
            // returning.
            if(getStateValue().isCheckInputEmpty() && StringUtils.isEmpty(input)){
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821155));
                return;
            }
           bundle.putString("input_info", input);
        }
        ActivityHolder.dismissDialog();
        RouteUtils.popWithBundle(bundle);
    }

    public void onClickCancel() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(CommonPromptDialog.ENSURE, false);
        // Cancel returns the typed text only when the input is shown and emptiness is not checked.
        if (getStateValue().isShowInput() && !getStateValue().isCheckInputEmpty()){
            bundle.putString("input_info", getStateValue().getInputInfo());
        }

        RouteUtils.popWithBundle(bundle);
    }
}
