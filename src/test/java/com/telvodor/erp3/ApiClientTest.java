package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.local.NewWarehouse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private ErpServiceApi api;

    @Before
    public void logIn() throws Exception {
        AppRun.logIn("zhang");
        // One-element array so the owner lambda can return the registry that is only built from
        // that owner on the next line.
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        // Resumed so requests bound to this lifecycle are not held back or dropped.
        registry[0].setCurrentState(Lifecycle.State.RESUMED);
        api = ErpServiceClient.createApi(registry[0], null, "test");
    }

    @After
    public void settle() {
        // Leaves no request pending when the next test starts the app again.
        AppRun.settle();
    }

    @Test
    public void aCallGoesToTheServerByItsRequestNameAndComesBackTyped() {
        List<List<NewWarehouse>> answers = new ArrayList<>();
        api.base().listMyWarehouses().done(answers::add);
        // Runs the main looper until the answer is delivered, failing after 15 seconds.
        AppRun.waitFor(() -> !answers.isEmpty());
        assertEquals("setting.Warehouse.mine", AppRun.lastRequest());
        List<NewWarehouse> warehouses = answers.get(0);
        assertEquals(2, warehouses.size());
        assertEquals(2, warehouses.get(1).getWarehouseId());
        assertEquals("East warehouse", warehouses.get(1).getName());
    }

    @Test
    public void aRequestTheServerRefusesFailsWithItsStatusAndMessage() {
        List<RequestError> errors = new ArrayList<>();
        api.base().listMyShops().fail(errors::add);
        AppRun.waitFor(() -> !errors.isEmpty());
        assertEquals(1, errors.get(0).getCode());
        // The failure detail names the refused method, which shows in the message if the assertion
        // fails.
        assertTrue(errors.get(0).getDetail(), errors.get(0).getDetail().contains("setting.Shop.mine"));
    }
}
