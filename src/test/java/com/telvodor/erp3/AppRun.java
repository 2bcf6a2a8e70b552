package com.telvodor.erp3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.pages.page_main.new_main.NewMainActivity;
import com.telvodor.erp3.ui.pages.page_main.new_main.SecondMenuItem;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.PreferenceStore;

import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import erpstub.ErpStubServer;
import erpstub.LiveSocketServer;
import erpstub.UpdateServer;

/** Runs the app as Android does, under Robolectric: the manifest's application and launcher, with the stand-ins. */
public final class AppRun {

    private static ErpStubServer erp;
    private static String erpHost;
    private static boolean liveSocket;
    private static UpdateServer update;

    private AppRun() {
    }

    /** The ERP stand-in on a free port. */
    public static synchronized ErpStubServer standIns() throws Exception {
        if (erp == null) {
            erp = new ErpStubServer(new File("stubs/erpstub"));
            erpHost = "127.0.0.1:" + erp.start(0);
        }
        return erp;
    }

    /** The QR-login websocket stand-in too, on 443 (its host name: src/test/resources/hosts). */
    public static synchronized ErpStubServer withLiveSocket() throws Exception {
        standIns();
        if (!liveSocket) {
            new LiveSocketServer(erp, erpHost).start(443);
            liveSocket = true;
        }
        return erp;
    }

    /** The update server stand-in too, on 80 (its host name: src/test/resources/hosts). */
    public static synchronized UpdateServer withUpdateServer() throws Exception {
        standIns();
        if (update == null) {
            update = new UpdateServer(erp);
            update.start(80);
        }
        return update;
    }

    /** host:port of the ERP stand-in, as a session names it. */
    public static String erpHost() throws Exception {
        standIns();
        return erpHost;
    }

    /** Logs the app in with a session of the ERP stand-in, as the QR login does. */
    public static void logIn(String account) throws Exception {
        ErpServiceClient.restoreSession(RuntimeEnvironment.getApplication(), "nonce-" + account,
                standIns().newSession("wdtpda30", account, erpHost));
    }

    /**
     * The main menu of a user who has logged in (session from the ERP stand-in), chosen the first device model and
     * warehouse 1 before: the app started from its launcher, with the rights and settings loaded from the stand-in.
     */
    public static NewMainActivity mainMenu(String account) throws Exception {
        Activity main = firstScreen(account);
        if (!(main instanceof NewMainActivity)) {
            main.finish(); // the first-run introduction
            main = returnResult(main);
        }
        settle(); // the client refuses a request while one is pending: the menu's own requests end first
        return (NewMainActivity) main;
    }

    /** The screen that such a user sees first: the first-run introduction over the main menu. */
    public static Activity firstScreen(String account) throws Exception {
        freshProcess();
        logIn(account);
        Erp3Application app = (Erp3Application) RuntimeEnvironment.getApplication();
        app.putConfig("equipment_barcode_info", erp.data.getJSONArray("pda_devices").getJSONObject(0).toJSONString());
        storeWarehouse((short) 1, "Main warehouse");
        app.setWarehouseId((short) 1);
        Activity main = launch(false);
        waitFor(() -> "setting.SysSetting.getConfig".equals(lastRequest()));
        return main;
    }

    /** Taps a main-menu item (by its tag, as NewMainActivity builds it) and returns the page it opens. */
    public static Activity openMenu(NewMainActivity main, String tag) {
        try {
            Field items = NewMainActivity.class.getDeclaredField("menuItemMap");
            items.setAccessible(true);
            main.openMenuItem((SecondMenuItem) ((Map<?, ?>) items.get(main)).get(tag));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the next frame lays out what the tap changed
        return follow(main);
    }

    /** The method name of the last request the stand-in received. */
    public static String lastRequest() {
        return erp.calls.isEmpty() ? null : erp.calls.get(erp.calls.size() - 1).getString("method");
    }

    /**
     * What a new process gives the app: Robolectric keeps static singletons between the tests of one run, so the
     * key-value store, the event bus, the local broadcasts, the loading dialog's screen and the open dialog that DialogUtils
     * counts (pages drop scans while it is set) are dropped and the application starts again on this test's files.
     */
    public static void freshProcess() {
        try {
            for (Class<?> type : new Class<?>[]{PreferenceStore.class, KVCache.class}) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field local = LocalBroadcastManager.class.getDeclaredField("mInstance");
            local.setAccessible(true);
            local.set(null, null);
            Field store = MMKV.class.getDeclaredField("defaultInstance");
            store.setAccessible(true);
            store.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        File files = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mmkv");
        for (File f : files.exists() ? files.listFiles() : new File[0]) {
            f.delete();
        }
        try {
            Field cache = Erp3Application.class.getDeclaredField("configCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(RuntimeEnvironment.getApplication())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        LoadingDialog.setContext(null);
        com.telvodor.erp3.ui.helper.DialogUtils.mDialog = null;
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Starts the launcher activity of the manifest and follows the screens it opens; returns the last one. */
    public static Activity launch() {
        return launch(true);
    }

    private static Activity launch(boolean fresh) {
        if (fresh) {
            freshProcess();
        }
        Application app = RuntimeEnvironment.getApplication();
        intents.clear();
        starters.clear();
        return follow(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
    }

    /** The screens started so far, each with the intent that started it and the screen that started it. */
    private static final Map<Activity, Intent> intents = new HashMap<>();
    private static final Map<Activity, Activity> starters = new HashMap<>();

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            intents.put(activity, intent);
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activities each screen starts, in turn, until one starts none. */
    public static Activity follow(Activity activity) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            Activity started = start(next);
            starters.put(started, activity);
            activity = started;
        }
        return activity;
    }

    /** Hands a finished screen's result to the screen that started it, as Android does, and follows what that starts. */
    public static Activity returnResult(Activity child) {
        Activity parent = starters.get(child);
        shadowOf(parent).receiveResult(intents.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
        return follow(parent);
    }

    /** What a user does before the first login: ticks the privacy consent and grants the permissions asked for. */
    public static void consentAndGrantPermissions(Activity login) {
        ((android.widget.CheckBox) login.findViewById(R.id.activity_login_privacy_checkbox)).setChecked(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
        idle();
    }

    /**
     * Lets the requests of a test end before the next test starts the app again: a late answer would count down
     * the pending requests of the next test's client.
     */
    public static void settle() {
        waitFor(() -> !ErpServiceClient.hasPendingRequest());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the last toast, also when the toast shows its own view. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }

    /** A warehouse row in the app's local store, as the warehouse page keeps the warehouses the server lists. */
    public static void storeWarehouse(short id, String name) {
        NewWarehouse warehouse = new NewWarehouse();
        warehouse.setWarehouseId(id);
        warehouse.setName(name);
        FlowManager.getModelAdapter(NewWarehouse.class).saveAll(java.util.Collections.singletonList(warehouse));
    }

    /** The stand-in's row of a data list whose key has that value. */
    public static JSONObject row(String list, String key, Object value) {
        return erp.data.getJSONArray(list).stream().map(JSONObject.class::cast)
                .filter(r -> String.valueOf(value).equals(r.getString(key))).findFirst()
                .orElseThrow(() -> new AssertionError(list + " " + key + " " + value));
    }

    /** The stand-in's stock of a goods at a position of warehouse 1, good goods. */
    public static int stock(int specId, int positionId) {
        return stock(1, specId, positionId, false);
    }

    /** The stand-in's stock of a goods at a position of a warehouse, good or defective. */
    public static int stock(int warehouseId, int specId, int positionId, boolean defect) {
        return erp.data.getJSONArray("stock").stream().map(JSONObject.class::cast)
                .filter(r -> r.getIntValue("warehouse_id") == warehouseId && r.getIntValue("spec_id") == specId
                        && r.getIntValue("position_id") == positionId && r.getBooleanValue("defect") == defect)
                .mapToInt(r -> r.getIntValue("stock_num")).sum();
    }

    /**
     * A scan of the chosen device model (the first of the stand-in's pda_devices): the scanner's broadcast, once the
     * page's pending requests have ended, as a user waits for the page to load (the client drops a request while
     * another is pending: "Net busy").
     */
    public static void scan(String barcode) {
        settle();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.SCANRESULT").putExtra("value", barcode));
        idle();
    }

    /**
     * waitFor, with the main looper's clock moving on (the pages' state refreshes are posted late); tells on a timeout
     * what the stand-in received and the last toast.
     */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                List<String> methods = new ArrayList<>();
                erp.calls.forEach(call -> methods.add(call.getString("method")));
                throw new AssertionError("timed out; requests " + methods + "; toast " + toastText());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the stand-in has answered the request after its first `since` calls; returns the last one's arguments. */
    public static JSONArray answered(String method, int since) {
        until(() -> erp.calls.stream().skip(since).anyMatch(c -> method.equals(c.getString("method"))));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the bound views redraw on the next frame
        return lastCall(method).getJSONArray("args");
    }

    /** The last request of that name the stand-in received. */
    public static JSONObject lastCall(String method) {
        for (int i = erp.calls.size() - 1; i >= 0; i--) {
            if (method.equals(erp.calls.get(i).getString("method"))) {
                return erp.calls.get(i);
            }
        }
        throw new AssertionError("no request " + method);
    }

    /**
     * A tap, a second after the last one (the app drops a second tap on a view within a second) and once the page's
     * pending requests have ended. It refuses a view that a user couldn't tap: not shown, or, in a window that
     * Robolectric lays out, with no width or height, or lying below the window's bottom or right of its right edge
     * with nothing to scroll it into view. (In a window that Robolectric leaves unlaid, as it may an AlertDialog's own,
     * nothing has a size: there only "shown" is checked.) It also refuses a view that shows nothing: no words,
     * hint or picture of its own or in a shown child.
     */
    public static void tap(View button) throws InterruptedException {
        Thread.sleep(1100);
        settle();
        String why = unreachable(button);
        if (why != null) {
            throw new AssertionError("a user can't tap " + describe(button) + ": " + why);
        }
        button.performClick();
        idle();
    }

    /** Why a user couldn't tap the view, or null. */
    private static String unreachable(View view) {
        if (!view.isShown()) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.getVisibility() != View.VISIBLE) {
                    return "not shown (" + (v == view ? "it" : describe(v)) + " is " + (v.getVisibility() == View.GONE ? "gone" : "invisible") + ")";
                }
            }
            return "not shown (not in a window)";
        }
        if (!showsSomething(view)) {
            return "it shows nothing (no words, hint or picture of its own or in a shown child)";
        }
        View window = view.getRootView();
        if (window.getWidth() == 0 || window.getHeight() == 0) {
            return null; // a window that Robolectric leaves unlaid: nothing has a size there
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return "no size (" + view.getWidth() + "x" + view.getHeight() + " px)";
        }
        if (scrolls(view)) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (at[1] >= window.getHeight()) {
            return "below the window (top " + at[1] + " px, window " + window.getHeight() + " px high) with nothing to scroll it in";
        }
        if (at[0] >= window.getWidth()) {
            return "right of the window (left " + at[0] + " px, window " + window.getWidth() + " px wide) with nothing to scroll it in";
        }
        return null;
    }

    /** The row a list lays out for its item at that position, scrolled to as a user scrolls the list. */
    public static View listRow(RecyclerView list, int position) {
        settle();
        list.scrollToPosition(position);
        until(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Whether a user sees the view by something of its own or of a shown child: words, a hint, a picture (an edit
     * field, check box, radio, spinner or list shows itself), as ../shared/tools/Reach.java counts them.
     */
    private static boolean showsSomething(View view) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof EditText || view instanceof CompoundButton || view instanceof AdapterView || view instanceof RecyclerView) {
            return true;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().toString().trim().length() > 0 || (text.getHint() != null && text.getHint().length() > 0)) {
                return true;
            }
            for (android.graphics.drawable.Drawable picture : text.getCompoundDrawables()) {
                if (picture != null) {
                    return true;
                }
            }
            return false;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsSomething(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a parent can scroll the view into sight (as ../shared/tools/Reach.java counts them). */
    private static boolean scrolls(View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof RecyclerView || p instanceof AbsListView
                    || p instanceof ViewPager || p instanceof HorizontalScrollView) {
                return true;
            }
        }
        return false;
    }

    /** The view as the refusal names it: class, id name, text. */
    private static String describe(View view) {
        StringBuilder s = new StringBuilder(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                s.append(' ').append(view.getResources().getResourceEntryName(view.getId()));
            } catch (android.content.res.Resources.NotFoundException e) {
                s.append(" #").append(Integer.toHexString(view.getId()));
            }
        } else if (view.getParent() instanceof ViewGroup) {
            s.append(" (child ").append(((ViewGroup) view.getParent()).indexOfChild(view)).append(" of ").append(describe((View) view.getParent())).append(')');
        }
        if (view instanceof TextView) {
            s.append(" \"").append(((TextView) view).getText()).append('"');
        }
        return s.toString();
    }

    /** The fragment a container screen shows. */
    public static Fragment page(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The screen's fragment of that type, also one nested in another. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
            if (all.get(i).isAdded()) {
                all.addAll(all.get(i).getChildFragmentManager().getFragments());
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + all);
    }

    /** Whether the screen has a resumed fragment of that type (the page in front). */
    public static boolean shows(Activity activity, Class<? extends Fragment> type) {
        try {
            return fragment(activity, type).isResumed();
        } catch (AssertionError e) {
            return false;
        }
    }

    /** Whether the screen has a fragment of that type with its view made (a dialog or page shown, resumed or not). */
    public static boolean showing(Activity activity, Class<? extends Fragment> type) {
        try {
            return fragment(activity, type).getView() != null;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** A fragment's data binding (its field binding or mBinding). */
    @SuppressWarnings("unchecked")
    public static <T> T binding(Fragment page) throws ReflectiveOperationException {
        for (Class<?> c = page.getClass(); c != null; c = c.getSuperclass()) {
            for (String name : new String[]{"binding", "mBinding"}) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    if (f.get(page) != null) {
                        return (T) f.get(page);
                    }
                } catch (NoSuchFieldException e) {
                    // next
                }
            }
        }
        throw new AssertionError("no binding in " + page);
    }

    /**
     * The rows that a list (a RecyclerView, ListView or other view group) lays out on the screen, each the texts it
     * shows: none when the list gets no height or lies below the window's bottom.
     */
    public static List<String> shownRows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.isShown() && row.getGlobalVisibleRect(new android.graphics.Rect())) {
                rows.add(texts(row));
            }
        }
        return rows;
    }

    /** Every text the screen shows, a line each. */
    public static String screen(Activity page) {
        return texts(page.getWindow().getDecorView());
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
