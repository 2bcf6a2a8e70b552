/*
 * Saves a warehouse row and selects its id, then calls the application's onCreate again on the
 * same object to act as a restart. The selection comes back while the DBFlow row exists and is
 * reset to 0 once the table is emptied.
 */
package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.utils.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    /** The chosen warehouse (kept in MMKV) survives a restart only while its row stands in the DBFlow table; else it is cleared. */
    @Test
    public void theChosenWarehouseIsKeptAcrossARestartWhileItsRowIsStored() {
        Erp3Application app = (Erp3Application) RuntimeEnvironment.getApplication();
        AppRun.storeWarehouse((short) 2, "East warehouse");
        app.setWarehouseId((short) 2);

        app.onCreate();
        assertEquals(2, app.getWarehouseId());
        assertEquals("East warehouse", SQLite.select().from(NewWarehouse.class).querySingle().getName());

        // Rows are deleted before the second onCreate. The expected 0, rather than the -1 default,
        // shows the app rewrites warehouse_id as 0 and does not drop the key.
        SQLite.delete(NewWarehouse.class).execute();
        app.onCreate();
        assertEquals(0, PreferenceStore.getInstance().getIntWithDefault("warehouse_id", -1));
        assertEquals(0, app.getWarehouseId());
    }
}
