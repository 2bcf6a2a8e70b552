/*
 * Robolectric tests of the generated data-binding classes and of two pages that use them. A row
 * layout must inflate to its generated Impl class and show a variable set by number. The zone
 * shelving archive list, opened through RouteUtils inside FragmentContainerActivity_, must show
 * its goods and then publish no state while idle. The return-shelve page's confirm button must
 * call only startPutbackAll on the view model bound to it.
 */
package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.databinding.FragmentArchiveListDbBinding;
import com.telvodor.erp3.databinding.FragmentSalesReturnShelveDbBinding;
import com.telvodor.erp3.databinding.ItemStringListBinding;
import com.telvodor.erp3.databinding.ItemStringListBindingImpl;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListVmFragment;
import com.telvodor.erp3.utils.RouteUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void aBindingLayoutInflatesThroughTheMapperAndShowsItsVariable() {
        ItemStringListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.item_string_list, null, false);
        // Checks the concrete class to prove DataBindingUtil resolved the layout through the
        // generated mapper rather than returning some other binding.
        assertTrue(binding instanceof ItemStringListBindingImpl);
        // 34: the row item, as UniversalBindingAdapter sets it on every row
        binding.setVariable(34, "A-01-01");
        // Bindings apply variables lazily; without this call the text view would still be empty
        // when it is read.
        binding.executePendingBindings();
        assertEquals("A-01-01", binding.textView.getText().toString());
    }

    @Test
    public void theArchiveListOfZoneShelvingShowsItsGoodsAndThenRestsUntilSomethingChanges() throws Exception {
        // Starts from a fresh process state before the host activity is created, since the page
        // opens through the app-wide RouteUtils.
        AppRun.freshProcess();
        Activity host = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity_.class));
        List<SalesSupplyOrderDetail> goods = new ArrayList<>();
        for (String name : new String[]{"Socks", "Gloves"}) {
            SalesSupplyOrderDetail detail = new SalesSupplyOrderDetail();
            detail.setShortName(name); // the default goods mask shows the short and the spec name
            detail.setSpecName("Grey");
            goods.add(detail);
        }
        ArchiveListInfo info = new ArchiveListInfo();
        info.setGoodsInfoList(goods);
        Bundle args = new Bundle();
        args.putSerializable(ArchiveListVmFragment.archiveListInfoKey, info);
        RouteUtils.startPageWithArgs(RouteUtils.Page.STEP_SHELVE_UP_ZONE_ARCHIVE_LIST, args); // as the zone up-shelving page opens it
        // Gives the routed fragment transaction and the first list layout 200 ms of looper time to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ArchiveListVmFragment page = AppRun.fragment(host, ArchiveListVmFragment.class);
        RecyclerView list = AppRun.<FragmentArchiveListDbBinding>binding(page).recyclerView;
        // A row joins the short and the spec name with a slash, so the second goods reads
        // "Gloves/Grey"; the message prints every shown row when it fails.
        assertTrue(AppRun.shownRows(list).toString(), AppRun.shownRows(list).toString().contains("Gloves/Grey"));

        // shown rows read their goods name: no read may count as a change of the page's state
        int[] published = {0};
        // LiveData.observeForever hands the current value to a new observer at once, which is why
        // the counter is reset right after registering.
        page.getViewModel().getState().observeForever(state -> published[0]++);
        published[0] = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A whole second of looper time with no input must pass without a single new state
        // reaching the observer.
        assertEquals(0, published[0]);
    }

    @Test
    public void theReturnShelvePagesConfirmButtonPutsTheWholeOrderBack() throws InterruptedException {
        FragmentSalesReturnShelveDbBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.fragment_sales_return_shelve_db, null, false);
        List<String> called = new ArrayList<>();
        // An anonymous subclass records which view-model methods the button reaches, replacing
        // their real work.
        binding.setViewModel(new SalesReturnShelveMorePositionViewModel() {
            @Override
            public void startPutbackAll() {
                called.add("startPutbackAll");
            }

            @Override
            public void clearState() {
                called.add("clearState");
            }
        });
        binding.executePendingBindings();
        // The label comes through the binding, so it is compared with the confirm_button string
        // only after executePendingBindings.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.confirm_button), binding.confirmButton.getText().toString());
        Thread.sleep(1100); // a tap on a view without id within a second of the last one is dropped
        binding.confirmButton.performClick();
        // Exactly one call is expected: startPutbackAll is reached and clearState is not.
        assertEquals(List.of("startPutbackAll"), called);
    }
}
