package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.telvodor.erp3.databinding.FragmentBoxInfoRefreshDbBinding;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshVmFragment;
import com.telvodor.erp3.ui.pages.page_main.new_main.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import erpstub.ErpStubServer;

/** Printing jobs of module_stock (menu 打印处理) from the main menu against the ERP stand-in: box codes and labels. */
@RunWith(RobolectricTestRunner.class)
public class StockPrintJobsTest {

    private ErpStubServer erp;

    @Before
    public void standIns() throws Exception {
        erp = AppRun.standIns();
    }

    @After
    public void settle() {
        AppRun.settle();
    }

    private JSONObject box(String packNo) {
        return erp.data.getJSONArray("pack_boxes").stream().map(JSONObject.class::cast)
                .filter(b -> packNo.equals(b.getString("pack_no"))).findFirst().get();
    }

    @Test
    public void boxUpdateCountsTheScannedGoodsIntoTheScannedBox() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "query_service_print_deal_update");
        BoxInfoRefreshVmFragment fragment = AppRun.fragment(page, BoxInfoRefreshVmFragment.class);
        BoxInfoRefreshViewModel model = fragment.getViewModel();
        int calls = erp.calls.size();

        AppRun.scan("BX23001");
        assertEquals("[1,\"BX23001\"]", AppRun.answered("wms.StockSpec.queryBoxGoodsInfo", calls).toJSONString());
        AppRun.answered("wms.GoodsPack.queryGoodsPackInfo", calls);
        FragmentBoxInfoRefreshDbBinding view = AppRun.binding(fragment);
        assertTrue(AppRun.screen(page), AppRun.screen(page).contains("箱码：BX23001"));
        assertEquals("5", model.getStateValue().getInputUpdateNum());
        AppRun.scan("6902301000019");
        AppRun.answered("wms.StockSpec.querySpecsByBarcode", calls);
        int second = erp.calls.size();
        AppRun.scan("6902301000019");
        AppRun.answered("wms.StockSpec.querySpecsByBarcode", second);
        assertEquals("15", model.getStateValue().getInputUpdateNum());
        AppRun.tap(view.submitButton);

        assertEquals("[1,\"BX23001\",2301,15,2390,0]", AppRun.answered("wms.GoodsSN.updateBoxGoodsNum", calls).toJSONString());
        assertEquals(15, box("BX23001").getIntValue("num"));
        assertFalse(model.getStateValue().isScannedBoxBarCode());
        assertEquals("Change success", AppRun.toastText());
    }

    @Test
    public void boxUpdateShowsTheServersMessageForAnUnknownBoxCode() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.openMenu(main, "query_service_print_deal_update");
        int calls = erp.calls.size();

        AppRun.scan("BX23999");
        AppRun.answered("wms.StockSpec.queryBoxGoodsInfo", calls);
        assertEquals("箱码不存在: BX23999", AppRun.toastText());
    }
}
