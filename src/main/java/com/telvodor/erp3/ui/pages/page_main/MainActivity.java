/*
 * Runs the main drawer-and-grid menu screen. Unless the "main_menu_use_last" preference is true,
 * it hands over to NewMainActivity and finishes. Otherwise it builds a drawer list: an account
 * header, then menu beans taken from one of two id, title and icon sets, chosen by the no-SC-code
 * setting. The grid shows the operations that OperationDefinition holds for the selected drawer
 * menu. Login, equipment and warehouse selection are chained through activity results. Rights
 * fetched from the server are cached as JSON under "fragment_use_right" and checked before any
 * operation starts, from a grid cell or an F6–F9 key.
 */
package com.telvodor.erp3.ui.pages.page_main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.City;
import com.telvodor.erp3.local.District;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewWarehouse_Table;
import com.telvodor.erp3.local.Province;
import com.telvodor.erp3.ui.pages.page_common.page_about.AgreementDialog;
import com.telvodor.erp3.ui.adapter.MenuAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SelectWarehouseActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.page_introduce.IntroductoryActivity;
import com.telvodor.erp3.ui.pages.page_feed_back.FeedBackActivity_;
import com.telvodor.erp3.ui.pages.page_login.LoginActivity_;
import com.telvodor.erp3.ui.pages.page_main.OperationDefinition.MenuEntry;
import com.telvodor.erp3.ui.pages.page_main.OperationDefinition.Operation;
import com.telvodor.erp3.ui.pages.page_main.main_menu.MainMenuAdapter;
import com.telvodor.erp3.ui.pages.page_main.main_menu.MainMenuBean;
import com.telvodor.erp3.ui.pages.page_main.main_menu.MainMenuTitle;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPickFetchOrderFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_picker.RegisterPickerFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseFragment;
import com.telvodor.erp3.ui.pages.page_main.new_main.NewMainActivity_;
import com.telvodor.erp3.ui.pages.page_main.new_main.SecondMenuItem;
import com.telvodor.erp3.ui.pages.page_setting.SelectEquipmentActivity_;
import com.telvodor.erp3.ui.pages.page_setting.SettingActivity_;
import com.telvodor.erp3.ui.widget.PermissionBg;
import com.telvodor.erp3.utils.ConfigKeys;
import com.telvodor.erp3.utils.PermissionDialogs;
import com.telvodor.erp3.utils.PermissionUtils;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ThreadPoolHelper;
import com.telvodor.erp3.utils.CosUploader;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.apache.commons.lang3.StringUtils;

/**
 * Main Menu Activity.
 */
@SuppressLint("NonConstantResourceId")
@WindowFeature(Window.FEATURE_NO_TITLE)
@EActivity(2131492913)
public class MainActivity extends BaseActivity {

    /**
     * The grid click and long-press handlers use the grid position as an index into
     * OperationDefinition's entries for currentMenuId, so grid order must match entry order.
     */
    @ViewById(2131296827)
    GridView gridMenu;
    @ViewById(2131297971)
    Toolbar toolbar;
    @ViewById(2131296682)
    DrawerLayout drawerLayout;
    @ViewById(2131297749)
    RecyclerView menuRecycler;

    @App
    Erp3Application app;

    /**
     * Runs the first request of loadUserRights' call chain off the UI thread.
     */
    ThreadPoolHelper taskRunner = new ThreadPoolHelper();

    private PermissionBg storagePermissionDialog;
    /**
     * Set only by handleBackPress on a quick second press; onDestroy kills the process only when
     * this is true.
     */
    public boolean exitRequested = false;
    private MainMenuAdapter menuAdapter;
    /**
     * Backing list of the drawer adapter, handed over once through setItems in initViews. Index 0
     * is the MainMenuTitle header and menuBeans follow it; buildMenuItems refills this same list
     * object in place.
     */
    private List<Object> menuItems = new ArrayList<>();
    private List<MainMenuBean> menuBeans = new ArrayList<>();
    /**
     * Static, so the two-press timing is kept across instances of this activity in the same
     * process.
     */
    private static long lastBackPressTime;
    private MenuAdapter gridAdapter;
    /**
     * Drawer menu whose operations fill the grid. It is 0 until initViews selects a menu, is set
     * by selectMenu only when that menu has ids and names, and is reset in onSettingsFetched.
     */
    private int currentMenuId = 0;
    /**
     * Parallel to menuIcons and to the title array that buildMenuItems picks when the no-SC-code
     * mode is off: index i gives the id, title and icon of one drawer bean. Each array needs at
     * least as many entries as that title array.
     */
    private int[] menuIds = {
            2131296331, 2131296328, 2131296326, 2131296852, 2131296313, 2131296327, 2131296318, 2131296320, 2131296305
    };
    /**
     * Same ids as menuIds, with 2131296329 inserted at index 3; menuIconsWithScCode inserts an
     * icon at the same index so id, title and icon stay aligned.
     */
    private int[] menuIdsWithScCode = {
            2131296331, 2131296328, 2131296326, 2131296329, 2131296852, 2131296313, 2131296327, 2131296318, 2131296320, 2131296305
    };
    /**
     * Icon for menuIds[i], at the same index.
     */
    private int[] menuIcons = {
            2131624143, 2131624136, 2131624138, 2131624135, 2131624129, 2131624140, 2131624133, 2131624137, 2131624125
    };
    /**
     * Icon for menuIdsWithScCode[i], at the same index.
     */
    private int[] menuIconsWithScCode = {
            2131624143, 2131624136, 2131624138, 2131624141, 2131624135, 2131624129, 2131624140, 2131624133, 2131624137, 2131624125
    };

    /**
     * Chains three server calls, each started from the previous call's done callback: the rights
     * list, then the batch settings for the current warehouse, then the config. Rights are cached
     * before settings are requested, so grid clicks and key shortcuts can use them as soon as the
     * first call completes.
     */
    private void loadUserRights() {
        // 加载用户的功能列表
        // 加载 全局设置中的启用“无SC码模式”，和 所有设置参数，并且刷新UI
        taskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // run only sends the first request; the rest of the chain continues inside the
                // callbacks below.
                getApiService().base().listCurrentRights().done(rightList -> onRightsFetched(rightList));
            }

            private void onRightsFetched(List<Right> rightList) {
                // Stored as a JSON string; hasRight and onGridItemClick parse it back with
                // JSON.parseArray.
                app.putConfig("fragment_use_right", JSON.toJSONString(rightList));
                // 获取启用“无SC码模式”，和 所有设置参数，并且刷新UI
                getApiService().base().getBatchSettings(ConfigKeys.settingKeys, app.getWarehouseId())
                        .done(settingKv -> onSettingsFetched(settingKv));
            }

            // Reads the no-SC-code flag before and after the new settings are saved. The drawer is
            // rebuilt only when the flag flips; for example, false before and true after gives ten
            // beans instead of nine.
            private void onSettingsFetched(Map<String, String> settingKv) {
                // 先判断是否启用“无sc码模式”
                boolean isEnabledPre = app.getBooleanParsed("enable_stock_no_sc_code", false); // 先记录当前的无SC码模式是否启用
                app.saveConfigMap(settingKv);
                boolean isEnabledNow = app.getBooleanParsed("enable_stock_no_sc_code", false); // 记录现在的无SC码模式是否启用
                if (isEnabledPre != isEnabledNow) { // 无sc码模式 的启用或禁用发生改变。需要刷新UI
                    // buildMenuItems creates fresh beans, so the warehouse title, header account
                    // text and selection flag are lost; the calls that follow set them again.
                    buildMenuItems();

                    updateWarehouseName();
                    refreshAccountInfo();
                    if (menuAdapter != null) menuAdapter.notifyDataSetChanged();

                    // 在未启用无SC码模式下：如果当前选中的是仅该模式才有的菜单，则需要把标题 和菜单都置为 默认菜单
                    boolean ScCodeIsEnabled = app.getBooleanParsed("enable_stock_no_sc_code", false); // 无SC码模式是否启用
                    // 2131296329 exists only in the with-ScCode id set. When the mode is turned
                    // off while that menu is selected, the selection and title fall back to
                    // 2131296326.
                    if (!ScCodeIsEnabled && (currentMenuId == 2131296329)) {
                        currentMenuId = 2131296326;
                        updateTitle(currentMenuId);
                        selectMenu(currentMenuId);
                        drawerLayout.invalidate();
                    } else {
                        // Re-marks the selected bean on the newly built bean objects.
                        selectMenu(currentMenuId);
                    }
                }

                // Requested whether or not the mode changed; the untyped result is cast to a
                // string map before it is saved.
                getApiService().configApi().getConfig().done(config -> onBarcodeConfigSaved((Map<String, String>) config));
            }

            // 保存配置参数，并重新加载上传配置
            private void onBarcodeConfigSaved(Map<String, String> kv) {
                // Saved before loadConfig so that the uploader reads the new values.
                app.saveConfigMap(kv);
                CosUploader.getInstance().loadConfig();
            }
        });
    }


    /**
     * 监听菜单长按  添加到常用 / 从常用移出
     */
    private void setupGridLongClick() {
        // showItemPopup always returns true, which consumes the long press.
        gridMenu.setOnItemLongClickListener((parent, view, position, id) -> showItemPopup(parent, view, position, id));
    }

    private void buildMenuItems() {
        // One flag picks both the title array resource and the id and icon arrays, keeping index i
        // of the titles matched to index i of the chosen arrays.
        boolean useNoScCodeItem = app.getBooleanParsed("enable_stock_no_sc_code", false);
        String[] strTitles = getResources().getStringArray(useNoScCodeItem ? 2130903042 : 2130903041);
        // Both lists are cleared before refilling, so repeated calls do not duplicate entries.
        menuItems.clear();
        menuBeans.clear();
        menuItems.add(new MainMenuTitle());
        for (int i = 0; i < strTitles.length; i++) {
            if (useNoScCodeItem) {
                menuBeans.add(new MainMenuBean(menuIdsWithScCode[i], strTitles[i], menuIconsWithScCode[i]));
            } else {
                menuBeans.add(new MainMenuBean(menuIds[i], strTitles[i], menuIcons[i]));
            }
        }
        menuItems.addAll(menuBeans);
    }

    /**
     * 长按菜单项，弹出【添加到常用】，在常用分类（2131296313）下弹出【从常用移除】
     */
    private boolean showItemPopup(AdapterView parent, View view, int position, long id) {
        // The popup is created focusable and is dismissed by a touch outside it. Its single label
        // reads as remove when the grid shows menu 2131296313, and as add otherwise.
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        View viewPop = inflater.inflate(2131493603, parent, false);
        final PopupWindow popupWindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(view.getContext(), 2131099799));

        TextView txt_manage = viewPop.findViewById(2131298204);

        if (currentMenuId == 2131296313) {
            txt_manage.setText(getStringRes(2131820914));
        } else {
            txt_manage.setText(getStringRes(2131821898));
        }
        // position is captured here; toggleCommonFunction uses it as an index into the current
        // menu's entry list.
        txt_manage.setOnClickListener(v -> toggleCommonFunction(popupWindow, position, v));

        // A negative offset moves the popup above the anchor when the pressed cell is near the
        // bottom of the screen.
        int offsetY = calcPopupYOffset(view, viewPop);
        popupWindow.showAsDropDown(view, 0, offsetY);

        return true;
    }

    /**
     * Keeps four things in step: the operation list persisted under "menu_common_functions", and
     * OperationDefinition's entries, ids and names for menu 2131296313. Removal happens at the
     * same position in all three OperationDefinition lists, and an addition appends to all of
     * them, so grid positions keep mapping to the same entry.
     */
    private void toggleCommonFunction(PopupWindow popupWindow, int position, View v) {
        String commonFunctionStr = PreferenceStore.getInstance().getString("menu_common_functions");
        // A missing or empty preference is treated as an empty JSON array, so parseArray yields an
        // empty list.
        if (TextUtils.isEmpty(commonFunctionStr)) {
            commonFunctionStr = "[]";
        }
        List<Operation> operations = JSON.parseArray(commonFunctionStr, Operation.class);
        List<MenuEntry> menuEntryList = OperationDefinition.getEntriesByMenu().get(2131296313);
        // With no entry list for 2131296313 there is nothing to update, so the popup just closes.
        if (menuEntryList == null) {
            popupWindow.dismiss();
            return;
        }
        if (currentMenuId == 2131296313) {
            // Removal from the stored list matches by Operation equality, while the three
            // OperationDefinition lists are trimmed by the grid position.
            operations.remove(menuEntryList.get(position).getOperation());
            menuEntryList.remove(position);

            OperationDefinition.getIdsForMenu(2131296313).remove(position);
            OperationDefinition.getNamesForMenu(2131296313).remove(position);

            showAndSpeak(getStringRes(2131820916));
        } else {
            // The entry list for the current menu must exist before the pressed entry can be read.
            if (OperationDefinition.getEntriesByMenu().get(currentMenuId) == null || OperationDefinition.getEntriesByMenu().get(currentMenuId).get(position) == null) {
                popupWindow.dismiss();
                return;
            }
            MenuEntry entry = OperationDefinition.getEntriesByMenu().get(currentMenuId).get(position);
            // An operation already in the list is not added again; a message is shown and nothing
            // is persisted.
            if (operations.contains(entry.getOperation())) {
                showAndSpeak(getStringRes(2131820637));
                popupWindow.dismiss();
                return;
            }
            // Appended at the end of every list, so the new item appears as the last cell of menu
            // 2131296313.
            operations.add(entry.getOperation());
            menuEntryList.add(entry);

            OperationDefinition.getIdsForMenu(2131296313).add(entry.getTitleResId());
            OperationDefinition.getNamesForMenu(2131296313).add(entry.getTitle());

            showAndSpeak(getStringRes(2131820595));
        }
        // Refreshes the grid so the change shows when the grid is displaying menu 2131296313.
        gridAdapter.notifyDataSetChanged();
        // Reached only after an add or a remove; each early return above skips persisting.
        PreferenceStore.getInstance().put("menu_common_functions", JSON.toJSONString(operations));
        popupWindow.dismiss();
    }

    /**
     * Used when no rights were cached at grid-click time; it caches them, then runs the same check
     * as the cached path.
     */
    private void onRightsLoadedForOperation(MenuEntry menuEntry, Operation operation, List<Right> response) {
        // 1.保存用户的功能权限
        app.putConfig("fragment_use_right", JSON.toJSONString(response));

        // 2.判断某项功能是否有权限操作
        startOperationIfAllowed(response, menuEntry, operation);
    }

    /**
     * The position counts the header at index 0; a click on the MainMenuTitle header is ignored.
     */
    private void onMenuItemClick(int position) {
        Object object = menuItems.get(position);
        if (object instanceof MainMenuBean) {
            MainMenuBean menuItem = (MainMenuBean) object;
            handleMenuBean(menuItem);
        }
    }

    private void logout(Boolean aBoolean) {
        // Callback from the confirm dialog; false means cancelled and nothing changes.
        if (!aBoolean) return;
        // 清除身份认证信息
        ErpServiceClient.clearSecret(app);
        // 禁用自动登陆
        PreferenceStore preferences = PreferenceStore.getInstance();
        // The auto-login flag is turned off and the stored password emptied before the login
        // screen opens; its result arrives in onLoginResult.
        preferences.put("auto_login", false);
        preferences.put("password", "");
        // 前往重新登录
        LoginActivity_.intent(this)
                .startForResult(Pref.REQUEST_CODE_LOGIN);
    }

    /**
     * Does two things. For the five drawer ids listed, it marks the bean with that id as selected
     * and clears the rest. Then, if OperationDefinition has both ids and names for the id, it
     * shows them in the grid, records currentMenuId and returns true. A false return tells
     * handleMenuBean to treat the id as an action in its switch.
     */
    private boolean selectMenu(int id) {
        if (id == 2131296328 || id == 2131296326 || id == 2131296329 || id == 2131296852 || id == 2131296313) {
            // The map step exists only for its setSelect side effect; toList makes the lazy stream
            // actually run.
            StreamSupport.stream(menuItems)
                    .map(item -> {
                        // 标记当前选中的菜单项
                        if (item instanceof MainMenuBean) {
                            MainMenuBean bean = (MainMenuBean) item;
                            bean.setSelect(bean.getId() == id);
                        }
                        return item;
                    })
                    .toList();
            // menuAdapter is created in initViews before its first selectMenu call.
            menuAdapter.notifyDataSetChanged();
        }
        List<Integer> ids = OperationDefinition.getIdsForMenu(id);
        List<String> names = OperationDefinition.getNamesForMenu(id);
        if (ids != null && names != null) {
            currentMenuId = id;
            // The first call creates and attaches the adapter, and initViews sets the title
            // itself; later calls swap the data and update the title here.
            if (gridAdapter == null) {
                gridAdapter = new MenuAdapter(names, ids);
                gridMenu.setAdapter(gridAdapter);
            } else {
                gridAdapter.setDataSource(names, ids);
                updateTitle(id);
            }
            return true;
        }

        return false;
    }

    private void updateWarehouseName() {
        // Takes the name of the first local NewWarehouse row matching the current warehouse id, or
        // an empty string if none matches. It becomes the title of drawer bean 2131296331; if that
        // bean is absent, nothing changes.
        String warehouseName = "";
        List<NewWarehouse> warehouses = SQLite.select()
                .from(NewWarehouse.class).where(NewWarehouse_Table.warehouseId.is(app.getWarehouseId())).queryList();
        if (!warehouses.isEmpty()) {
            warehouseName = warehouses.get(0).getName();
        }
        Object item = StreamSupport.stream(menuItems)
                .filter(object -> object instanceof MainMenuBean && ((MainMenuBean) object).getId() == 2131296331)
                .findFirst()
                .orElse(null);
        if (item != null && item instanceof MainMenuBean) {
            ((MainMenuBean) item).setTitle(warehouseName);
            menuAdapter.notifyDataSetChanged();
        }

    }

    private void updateTitle(int id) {
        // Ids without a case leave the current title unchanged.
        switch (id) {
            case 2131296326:
                setTitle(getString(2131821199));
                break;
            case 2131296329:
                setTitle(2131821201);
                break;
            case 2131296328:
                setTitle(2131821200);
                break;
            case 2131296852:
                setTitle(2131821198);
                break;
            case 2131296313:
                setTitle(getStringRes(2131820877));
                break;
        }
    }

    private void openSelectWarehouse() {
        SelectWarehouseActivity_.intent(this)
                .startForResult(Pref.REQUEST_SELECT_WAREHOUSE);
    }

    private void openAboutPage() {
        new AgreementDialog(this);
    }

    private void startOperationIfAllowed(List<Right> resRights, MenuEntry menuEntry, Operation operation) {
        // Allowed when any cached right code equals the entry's route name; otherwise a message is
        // shown and nothing starts.
        String operationRouteName = menuEntry.getRouteName();
        boolean allowed = StreamSupport.stream(resRights)
                .anyMatch(right -> right.getRightCode().equals(operationRouteName));
        if (!allowed) {
            showAndSpeak(getStringRes(2131821806));
            return;
        }

        FragmentContainerActivity_.intent(this)
                .operation(operation)
                .start();
    }

    //region Event Handlers
    @ItemClick(2131296827)
    void onGridItemClick(int position) {
        // Cached rights are used when present. Only an empty cache triggers a fetch, which then
        // continues in onRightsLoadedForOperation. Entries without an operation are ignored.
        JournalLogger.logMessage("MainActivity onClick grid item " + position);
        if (OperationDefinition.getEntriesByMenu().get(currentMenuId) == null || OperationDefinition.getEntriesByMenu().get(currentMenuId).get(position) == null) {
            return;
        }
        MenuEntry menuEntry = OperationDefinition.getEntriesByMenu().get(currentMenuId).get(position);
        Operation operation = menuEntry.getOperation();
        if (operation == null) return;
        String rightString = app.getStringCached("fragment_use_right", "");
        if (!StringUtils.isEmpty(rightString)) {
            List<Right> res = JSON.parseArray(rightString, Right.class);
            startOperationIfAllowed(res, menuEntry, operation);
        } else {
            getApiService().base().listCurrentRights()
                    .done(response -> MainActivity.this.onRightsLoadedForOperation(menuEntry, operation, response));
        }
    }

    @OnActivityResult(56)
    void onIntroductoryResult(int resultCode) {
        // 56 is the request code refreshAccountInfo uses for IntroductoryActivity. After the
        // intro, the screen switches to the new main screen unless the preference keeps this one;
        // the result code is not checked.
        if (!PreferenceStore.getInstance().getBooleanWithDefault("main_menu_use_last", false)) {
            NewMainActivity_.createIntentBuilder(this).start();
            finish();
        }
    }

    @OnActivityResult(Pref.REQUEST_SELECT_EQUIPMENT)
    void onEquipmentResult(int resultCode) {
        if (resultCode != RESULT_OK) return;

        // Warehouse id 0 means none is chosen, so warehouse selection comes next.
        if (app.getWarehouseId() == 0) {
            // 如果没有选择仓库，前往选择仓库
            openSelectWarehouse();
        } else {
            updateWarehouseName();
            refreshAccountInfo();
        }
    }

    /**
     * 意见反馈 result
     */
    @OnActivityResult(Pref.RESULT_FEED_BACK)
    void onFeedbackResult(int resultCode) {
        // After feedback, the header and the rights and settings are refreshed.
        if (resultCode != RESULT_OK) return;
        refreshAccountInfo();
    }

    @AfterViews
    void initViews() {
        // This redirect check comes first and returns before any view setup. The steps that follow
        // keep this order: buildMenuItems before setItems, and menuAdapter before selectMenu,
        // because selectMenu notifies it.
        if (!PreferenceStore.getInstance().getBooleanWithDefault("main_menu_use_last", false)) {
            NewMainActivity_.createIntentBuilder(this).start();
            finish();
            return;
        }
        // 初始化工具栏
        setSupportActionBar(toolbar);

        // 初始化抽屉
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar,
                2131821307, 2131820872);
        // The drawer toggle is synced and registered, then its navigation icon is replaced with a
        // custom one.
        toggle.syncState();
        drawerLayout.addDrawerListener(toggle);
        toolbar.setNavigationIcon(2131624124);

        // 构造菜单项
        buildMenuItems();

        // 设置列表.
        menuRecycler.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new MainMenuAdapter();
        menuRecycler.setAdapter(menuAdapter);
        menuAdapter.setItems(menuItems);
        menuAdapter.setOnItemClickListener(position -> onMenuItemClick(position));


        // 设置表格.
        int menuCode = app.getInt("main_menu_id", 2131296326); // 默认选择库存.
        // If the saved menu is 2131296313 but its entry list is empty, for instance after every
        // item was removed, both the stored choice and the shown menu fall back to 2131296326.
        if (menuCode == 2131296313 && OperationDefinition.getEntriesByMenu() != null
                && OperationDefinition.getEntriesByMenu().get(2131296313) != null
                && OperationDefinition.getEntriesByMenu().get(2131296313).size() == 0) {
            app.putConfig("main_menu_id", 2131296326);

            menuCode = 2131296326;
        }
        // The title is set explicitly because the first selectMenu call only creates the grid
        // adapter.
        updateTitle(menuCode);
        selectMenu(menuCode);
        if (app.getWarehouseId() != 0) {
            updateWarehouseName();
        }
        setupGridLongClick();

        // Without a login, the flow continues in onLoginResult; otherwise the header, and when
        // setup is complete the rights, are refreshed now.
        if (!ErpServiceClient.isLoggedIn()) {
            startLogin();
        } else {
            refreshAccountInfo();
        }

        // Empties three local region tables on every start. A SQLiteException is ignored so
        // startup continues, but any deletes after the failing one are skipped.
        try {
            SQLite.delete(Province.class).execute();
            SQLite.delete(City.class).execute();
            SQLite.delete(District.class).execute();
        } catch (SQLiteException ignore) {

        }
    }
    //endregion

    @OnActivityResult(Pref.REQUEST_CODE_LOGIN)
    void onLoginResult(int resultCode) {
        // Setup after login goes in order: equipment first when "equipment_barcode_info" is empty,
        // then the warehouse when the id is 0, otherwise just the warehouse name. Each step's
        // result handler continues the chain.
        if (resultCode != RESULT_OK) return;
        refreshAccountInfo();

        if (TextUtils.isEmpty(app.getStringCached("equipment_barcode_info", ""))) {
            // 如果没设置设备信息，必须设置设备信息
            openSelectEquipment();
        } else if (app.getWarehouseId() == 0) {
            // 如果没有选择仓库，前往选择仓库
            openSelectWarehouse();
        } else {
            updateWarehouseName();
        }
    }

    void handleMenuBean(MainMenuBean menuBean) {
        drawerLayout.closeDrawers();
        if (menuBean == null) return;
        int id = menuBean.getId();
        // Menus with a grid are selected and saved under "main_menu_id" so initViews restores them
        // on the next start; all other ids are actions.
        if (selectMenu(id)) {
            app.putConfig("main_menu_id", id);
            return;
        }
        switch (menuBean.getId()) {
            case 2131296331:
                drawerLayout.closeDrawers();
                openSelectWarehouse();
                break;
            case 2131296327:
                SettingActivity_
                        .intent(this)
                        .startForResult(Pref.RESULT_SETTING);
                break;
            case 2131296318:
                // Feedback needs a login and storage permission. If requestPermissions returns
                // false, an explanation dialog is shown, and the flow continues in
                // onRequestPermissionsResult, which handles request code 100.
                if (!ErpServiceClient.isLoggedIn()) {
                    startLogin();
                    return;
                }
                if (!PermissionUtils.requestPermissions(this, Arrays.asList(PermissionUtils.STORAGE_PERMISSIONS))) {
                    storagePermissionDialog = new PermissionBg(this);
                    storagePermissionDialog.show("请示例应用允许“读写”权限", "该权限用于保存反馈信息，请同意此权限。");
                    return;
                }
                drawerLayout.closeDrawers();
                FeedBackActivity_.intentBuilder(this).startForResult(Pref.RESULT_FEED_BACK);
                break;
            case 2131296305:
                openAboutPage();
                break;
            case 2131296320:
                // The confirmation result is passed to logout.
                showConfirmDialog(getStringRes(2131821197), true, this::logout);
                break;
        }
    }

    @OnActivityResult(Pref.RESULT_SETTING)
    void onSettingResult(int resultCode) {
        if (resultCode != RESULT_OK) return;
        // Settings may have turned "main_menu_use_last" off; in that case the screen hands over to
        // the new main screen.
        if (!PreferenceStore.getInstance().getBooleanWithDefault("main_menu_use_last", false)) {
            NewMainActivity_.createIntentBuilder(this).start();
            finish();
            return;
        }
        refreshAccountInfo();
    }

    @OnActivityResult(Pref.REQUEST_SELECT_WAREHOUSE)
    void onWarehouseResult(int resultCode) {
        // Cancelling, or returning with no warehouse id, leaves the drawer as it is.
        if (resultCode != RESULT_OK) return;
        if (app.getWarehouseId() == 0) {
            return;
        }
        updateWarehouseName();
        refreshAccountInfo();
    }

    void openSelectEquipment() {
        SelectEquipmentActivity_.intent(this)
                .startForResult(Pref.REQUEST_SELECT_EQUIPMENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    //region Reset Menu
    void refreshAccountInfo() {
        // 更新用户名
        String sid = ErpServiceClient.getSid();
        String uname = ErpServiceClient.getUname();
        // The header at index 0 is updated in place, and only that row is redrawn.
        if (!menuItems.isEmpty() && menuItems.get(0) instanceof MainMenuTitle) {
            MainMenuTitle menuTitle = (MainMenuTitle) menuItems.get(0);
            menuTitle.setAccount(sid);
            menuTitle.setUserName(uname);
            menuAdapter.notifyItemChanged(0);
        }

        // Rights and settings are loaded only once equipment and a warehouse are set; until then
        // only the header is updated.
        if (TextUtils.isEmpty(app.getStringCached("equipment_barcode_info", ""))) {
            // 如果没设置设备信息 不显示首页演示
            return;
        }
        if (app.getWarehouseId() == 0) {
            // 如果没有选择仓库 不显示首页演示
            return;
        }
        loadUserRights();
        SharedPreferences sharedPreferences = getSharedPreferences("name", MODE_PRIVATE);
        // "ok" in the "name" preferences file defaults to true, so the first complete setup opens
        // the intro. It is written false with apply, so later calls skip it; the intro's result
        // returns to onIntroductoryResult through code 56.
        Boolean sign = sharedPreferences.getBoolean("ok", true);
        //判断sp的值，进行首次安装的判断
        if (sign) {
            //改写sp的值
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("ok", false);
            editor.apply();
            //进行首次启动应用要完成的逻辑操作，第一次安装走这是
            Intent intent = new Intent(this, IntroductoryActivity.class);
            startActivityForResult(intent, 56);
        }
    }


    public int calcPopupYOffset(View anchor, View popup) {
        // measure(0, 0) uses unspecified specs, so the popup reports its wrap-content height
        // before it is shown.
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        // 先测量popup高度
        popup.measure(0, 0);
        int popupHeight = popup.getMeasuredHeight();

        // anchor底部在屏幕中的位置
        double anchorBottom = loc[1] + anchor.getHeight();
        double screenHeight = getResources().getDisplayMetrics().heightPixels;

        // 如果anchor底部超过屏幕高度的70%，就向上弹出
        if (anchorBottom > screenHeight * 0.7) {
            return -(anchor.getHeight() + popupHeight);
        }

        // 否则向下弹出
        return 0;
    }
    //endregion

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 100 is the storage request from the feedback item. If granted, feedback opens; if
        // permanently denied, the settings dialog is shown; otherwise a rationale dialog.
        if (requestCode == 100) {
            if (storagePermissionDialog != null) {
                storagePermissionDialog.hide();
            }

            if (PermissionUtils.isAllGranted(grantResults)) {
                FeedBackActivity_.intentBuilder(this).startForResult(Pref.RESULT_FEED_BACK);
            } else {
                if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                    PermissionDialogs.showSettingsDialog(this, null);
                } else {
                    PermissionDialogs.showRationaleDialog(this, Arrays.asList(permissions), "", null);
                }
            }
        }
    }

    //region Repeat Back press to exit
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and ends the whole process, only after a double-back exit.
        if (exitRequested) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is handled here and returns false, so super.onKeyDown never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }
        SecondMenuItem item = null;
        // F6 to F9 build a SecondMenuItem for a fixed fragment and right code; any other key
        // leaves item null and falls through to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_F9:
                item = new SecondMenuItem(2131624104,
                        "库存查询", "query_service_stock_query", "pda_stock_query_sub",
                        StockQueryBaseFragment.class, 1);
                break;
            case KeyEvent.KEYCODE_F8:
                item = new SecondMenuItem(2131624088
                        , "拣货登记", "sales_register_picker", "pda_sales_register_picker_first",
                        RegisterPickerFragment_.class);
                break;
            case KeyEvent.KEYCODE_F7:
                item = new SecondMenuItem(2131624152
                        , "普通验货",
                        "sales_stockout_check_normal", "pda_sales_stockout_normal_examine_first",
                        NormalCheckVMFragment.class, 1);
                break;
            case KeyEvent.KEYCODE_F6:
                item = new SecondMenuItem(2131624087
                        , "拣货", "sales_pick_pick",
                        "pda_sales_batch_pick_pick",
                        SalesPickFetchOrderFragment_.class);
                break;

        }
        if (item != null) {
            if (!ErpServiceClient.isLoggedIn()) {
                startLogin();
                return false;
            }
            // Only cached rights are checked; with no cache yet, hasRight returns false and the
            // shortcut is refused.
            if (!hasRight(item.getRightCode())) {
                showAndSpeak(getStringRes(2131821806));
                return false;
            }
            FragmentContainerActivity_.intent(this).menuItem(item).start();
        }
        // Also reached after a shortcut starts, so super still handles that key.
        return super.onKeyDown(keyCode, event);
    }

    public void handleBackPress() {
        // A first press, or one more than 2000 ms after the last, shows a toast and records the
        // time; a second press within 2000 ms exits. For example, presses at 0 and 1500 ms exit,
        // while presses at 0 and 2500 ms only show the toast twice.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this, 2131821196, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            exitRequested = true;
            finish();
        }
    }
    //endregion

    @Override
    protected void onResume() {
        super.onResume();
    }

    public boolean hasRight(String code) {
        // Returns true when any cached right code equals code. An empty cache, unparseable JSON or
        // any exception raised while parsing or matching leaves the result false.
        String rightString = Erp3Application.getInstance().getStringCached("fragment_use_right", "");
        boolean hasRight = false;
        try {
            hasRight = StreamSupport.stream(JSON.parseArray(rightString, Right.class))
                    .anyMatch(right -> right.getRightCode().equals(code));
        } catch (Exception e) {

        }
        return hasRight;
    }
}
