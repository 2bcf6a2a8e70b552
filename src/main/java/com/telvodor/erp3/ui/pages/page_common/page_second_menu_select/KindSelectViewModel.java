/*
 * Drives the second-level menu page by pushing its title and item list into the shared state and
 * turning a tap into a route to the item's target page. Before routing, a tap must pass two gates:
 * the item's right code and the sales-inspect setting. When the target page returns a result
 * bundle, that result can chain a follow-up page.
 */
package com.telvodor.erp3.ui.pages.page_common.page_second_menu_select;

import android.text.TextUtils;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

public class KindSelectViewModel extends RouteFragment.RouteViewModel<KindSelectState> {

    /**
     * Pops the current route and always returns true.
     */
    public boolean handleBack() {
        RouteUtils.pop();
        return true;
    }

    /**
     * viewId is used directly as an index into the state's menu list, so it must equal the item's
     * position in that list.
     */
    public void onItemClick(int viewId) {
        SecondMenuInfoVO secondMenuInfoVO = getStateValue().getMenuInfoList().get(viewId);
        // An empty right code, which the constructors without one leave behind, skips the
        // permission check entirely.
        if (!TextUtils.isEmpty(secondMenuInfoVO.getRightCode())
                && checkUserRight(secondMenuInfoVO.getRightCode()) == false) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_rights_desc));
            return;
        }

        // The stockin_sales_inspect application setting defaults to false, so unless it parses as
        // true the inspect-add page is refused with a message.
        boolean sales_inspect = Erp3Application.getInstance().getBooleanParsed("stockin_sales_inspect", false);
        if (!sales_inspect && secondMenuInfoVO.getToFragment().equals(RouteUtils.Page.INSPECT_ADD_CASE)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.is_handle_quality_issue));
            return;
        }

        // Items carrying a bundle open with those arguments and ignore any result; the others wait
        // for the bundle the target page hands back.
        if (secondMenuInfoVO.getBundleParam() != null) {
            RouteUtils.startPageWithArgs(getStateValue().getMenuInfoList().get(viewId).getToFragment(), secondMenuInfoVO.getBundleParam());
        } else {
            RouteUtils.startPage(getStateValue().getMenuInfoList().get(viewId).getToFragment())
                    .done(bundle -> {
                        // getBoolean gives false for a missing key, and specialZonePush takes
                        // priority when both flags are set.
                        if (bundle.getBoolean("specialZonePush")) {
                            RouteUtils.startPage(RouteUtils.Page.STEP_SHELVE_UP_ZONE_SELECT);
                        } else if (bundle.getBoolean("submitFinishRePush")) {
                            RouteUtils.startPage(RouteUtils.Page.SALE_SMART_RETURN_ORDER);
                        }
                    });
        }
    }

    public void setPageTitle(String title) {
        getStateValue().setTitle(title);
    }

    public void setMenuList(List<SecondMenuInfoVO> menuList) {
        getStateValue().setMenuInfoList(menuList);
    }
}
