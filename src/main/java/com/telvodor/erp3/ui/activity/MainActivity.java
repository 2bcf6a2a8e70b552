/*
 * Home screen: a navigation drawer picks a menu whose operations fill a grid, and tapping a cell
 * opens FragmentContainerActivity only when the cached or freshly fetched rights list contains
 * that operation's right code. On start it restores the last menu and the stored warehouse name,
 * then either starts login or refreshes the user data. Login, equipment, warehouse, settings and
 * feedback screens are started for results 1, 20, 2, 4 and 12, and the handlers chain on: after
 * login, equipment is chosen if none is stored, then a warehouse if its id is 0. Config values are
 * written with putConfig and read back with getStringCached.
 */
package com.telvodor.erp3.ui.activity;

import android.os.Process;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.orm.SugarRecord;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Warehouse;
import com.telvodor.erp3.ui.OperationDefinition;
import com.telvodor.erp3.ui.OperationDefinition.Operation;
import com.telvodor.erp3.ui.OperationDefinition.OperationDesc;
import com.telvodor.erp3.ui.adapter.MenuAdapter;
import com.telvodor.erp3.ui.pages.page_login.LoginActivity_;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.apache.commons.lang3.StringUtils;

@EActivity(R.layout.activity_main)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class MainActivity extends BaseActivity {


    @ViewById(R.id.toolbar)
    Toolbar mToolbar;
    private MenuAdapter mAdapter;
    /**
     * Id of the drawer menu item whose operations are in the grid; onClickGridView combines it
     * with the cell position to find the operation.
     */
    private int currentMenuId = 0;
    /**
     * Static, so it lasts for the life of the process. It starts at 0, so the first back press
     * always shows the hint.
     */
    private static long exitTime;

    @ViewById(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    @ViewById(R.id.grid_view)
    GridView mGridView;
    @ViewById(R.id.nav_view)
    NavigationView navigationView;
    TextView navTitle;
    TextView navTitleName;

    /**
     * Assigned in loadOperationsInMenu, which onInitUI calls before loadWarehouseInfo writes the
     * warehouse name into it.
     */
    private MenuItem warehouseMenuItem;

    @App
    Erp3Application app;


    @AfterViews
    void onInitUI() {
        setSupportActionBar(mToolbar);

        navigationView.setNavigationItemSelectedListener(item -> onSelectNavgateItem(item));

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawerLayout, mToolbar, R.string.open, R.string.close);
        toggle.syncState();
        drawerLayout.addDrawerListener(toggle);

        mToolbar.setNavigationIcon(R.mipmap.menu);

        View headView = navigationView.getHeaderView(0);
        navTitle = (TextView) headView.findViewById(R.id.nav_title);
        navTitleName = (TextView) headView.findViewById(R.id.nav_title_name);

        // Falls back to the sales menu when nothing was saved; onSelectNavgateItem stores the id
        // under the same key.
        int menuId = app.getInt("main_menu_id", R.id.action_sales);
        onLoadMenuTitle(menuId);
        loadOperationsInMenu(menuId);
        // A warehouse id of 0 means none is chosen, so the warehouse item keeps its layout title.
        if (app.getWarehouseId() != 0) {
            loadWarehouseInfo();
        }

        if (!ErpServiceClient.isLoggedIn()) {
            tryLogin();
        } else {
            extractUserData();


        }
    }

    /**
     * Shows sid and user name in the drawer header. Then, only when equipment info is stored and
     * the warehouse id is nonzero, it fetches three values in order: the pda_supply_type field,
     * the current rights (cached as JSON for onClickGridView) and the barcode_split_code setting.
     * Each request starts inside the previous one's done callback, so a failure stops the rest of
     * the chain.
     */
    void extractUserData() {

        String sid = ErpServiceClient.getSid();
        String username = ErpServiceClient.getUname();
        navTitle.setText(sid);
        navTitleName.setText(username);

        String equipment_barcode_info = app.getStringCached("equipment_barcode_info", "");
        if (TextUtils.isEmpty(equipment_barcode_info)) {
            return;
        }

        short warehouseId = app.getWarehouseId();
        if (warehouseId == 0) {
            return;
        }

        api().base().getSpecialField(warehouseId, "pda_supply_type").done(setting -> {
            app.putConfig("pda_supply_type", setting.getPdaSupplyType());

            api().base().listCurrentRights().done(rights -> {
                app.putConfig("fragment_use_right", JSON.toJSONString(rights));

                //获取组合拆分编码设置
                api().base().getSetting("barcode_split_code").done(barcode_split_code -> {
                    app.putConfig("barcode_split_code", barcode_split_code);
                });
            });
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_title, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @ItemClick(R.id.grid_view)
    void onClickGridView(int position) {
        // Operations are keyed by menu id times 100 plus grid position; for example, cell 3 in a
        // menu with id M looks up M*100+3. An unknown key does nothing.
        final Operation operation = OperationDefinition.getOperationByPosition(currentMenuId * 100 + position);
        if (operation == null) {
            return;
        }
        OperationDesc desc = OperationDefinition.getDesc(operation);

        final String fragmentUseRight = app.getStringCached("fragment_use_right", "");

        // Uses the cached rights JSON when present; otherwise it fetches the rights, caches them
        // and then checks, so only the first tap waits on the network.
        if (!StringUtils.isEmpty(fragmentUseRight)) {
            List<Right> rights = JSON.parseArray(fragmentUseRight, Right.class);
            checkRight(rights, desc, operation);
            return;
        }

        api().base().listCurrentRights().done(rights -> {

            app.putConfig("fragment_use_right", JSON.toJSONString(rights));
            checkRight(rights, desc, operation);

        });

    }

    private void checkRight(List<Right> rights, OperationDesc desc, Operation operation) {


        // Access is granted when any right has the same right code as the operation. With no
        // match, 无该功能权限 is spoken and nothing opens.
        Right right = StreamSupport.stream(rights).filter(r -> r.getRightCode().equals(desc.getRightCode())).findAny().orElse(null);

        if (right == null) {
            this.showAndSpeak(app, "无该功能权限");
            return;
        }

        FragmentContainerActivity_.intent(MainActivity.this).operation(operation).start();


    }

    /**
     * Items that have an operation list switch the grid and are saved under main_menu_id; all
     * other items fall through to the switch. Every branch returns true, so the selection always
     * counts as handled.
     */
    boolean onSelectNavgateItem(MenuItem item) {


        drawerLayout.closeDrawers();
        int itemId = item.getItemId();
        if (loadOperationsInMenu(itemId)) {
            app.putConfig("main_menu_id", itemId);
            return true;
        }

        switch (item.getItemId()) {
            case R.id.action_warehouse:
                drawerLayout.closeDrawers();
                selectWarehouse();
                break;
            case R.id.action_setting:
                // These request codes must match the @OnActivityResult handlers below: 4 for
                // settings, 12 for feedback and 1 for login.
                SettingActivity_.intent(this).startForResult(4);
                break;
            case R.id.action_feed_back:
                if (!ErpServiceClient.isLoggedIn()) {
                    tryLogin();
                    return true;
                }
                drawerLayout.closeDrawers();
                FeedBackActivity_.intent(this).startForResult(12);
                // 意见反馈
                break;
            case R.id.action_about:
                alert("旺店通旗舰版\n当前版本号: " + ErpServiceClient.getAppVersion(), false, null);
                break;
            case R.id.action_logout:
                // Logout clears the stored secret and opens login for result 1, so onLoginResult
                // repeats the post-login steps.
                alert("确定要退出登录吗?", true, isConfirmed -> {
                    if (!isConfirmed) {
                        return;
                    }

                    ErpServiceClient.clearSecret(app);
                    LoginActivity_.intent(this).startForResult(1);
                });
                break;
            default:
                return true;
        }
        return true;
    }

    /**
     * 加载主界面菜单title
     */
    private void onLoadMenuTitle(int menuId) {
        // Only the sales and stock menus set a title; any other id leaves the current title as it
        // is.
        if (menuId == R.id.action_sales) {
            setTitle("订单");
        }
        if (menuId == R.id.action_stock) {
            setTitle("库存");

        }
    }


    /**
     * 更新左侧菜单按钮
     *
     * @param currentMenuId 菜单id
     * @return 是否更新成功
     */
    private boolean loadOperationsInMenu(int currentMenuId) {
        // An id not found in the drawer falls back to the sales menu, and items in the setting,
        // about and feedback groups are not checked. It returns false when OperationDefinition has
        // no icon or text list for the id, which is how onSelectNavgateItem tells menu switches
        // from actions; the grid and currentMenuId then stay as they were. The first call only
        // creates the adapter, and onInitUI sets that title itself.
        Menu menu = navigationView.getMenu();
        MenuItem item = menu.findItem(currentMenuId);

        warehouseMenuItem = menu.findItem(R.id.action_warehouse);

        if (item == null) {
            item = menu.findItem(R.id.action_sales);
            currentMenuId = R.id.action_sales;
        }
        if (item.getGroupId() != R.id.setting && item.getGroupId() != R.id.about && item.getGroupId() != R.id.feed_back) {
            item.setChecked(true);
        }

        List<Integer> operationIconList = OperationDefinition.getIconList(currentMenuId);
        List<String> operationTextList = OperationDefinition.getTextList(currentMenuId);
        if (operationIconList == null || operationTextList == null) {
            return false;
        }

        this.currentMenuId = currentMenuId;
        if (mAdapter == null) {
            mAdapter = new MenuAdapter(operationTextList, operationIconList);
            mGridView.setAdapter(mAdapter);
        } else {
            mAdapter.setDataSource(operationTextList, operationIconList);
            onLoadMenuTitle(currentMenuId);
        }

        return true;
    }

    //请求代码为1
    @OnActivityResult(1)
    void onLoginResult(int resultCode) {
        // After a successful login it refreshes the user data, then asks for equipment if none is
        // stored; otherwise it asks for a warehouse when the id is 0 or shows the stored warehouse
        // name.
        if (resultCode != RESULT_OK) {
            return;
        }
        //更新数据
        extractUserData();
        String equipment_barcode_info = app.getStringCached("equipment_barcode_info", "");
        if (TextUtils.isEmpty(equipment_barcode_info)) {
            selectEquipment();
            return;
        }
        if (app.getWarehouseId() == 0) {
            selectWarehouse();
        } else {
            loadWarehouseInfo();
        }
    }

    //选择设备
    void selectEquipment() {
        SelectEquipmentActivity_.intent(MainActivity.this).startForResult(20);
    }

    @OnActivityResult(20)
    void onEquipmentSelected(int resultCode) {
        if (resultCode != RESULT_OK) {
            return;
        }

        // Equipment is in place, so the warehouse decides the next step: pick one if the id is 0,
        // or show it and refresh the dependent data.
        if (app.getWarehouseId() == 0) {
            selectWarehouse();
        } else {
            loadWarehouseInfo();
            extractUserData();
        }
    }

    @OnActivityResult(2)
    void onWarehouseSelected(int resultCode) {
        if (resultCode != RESULT_OK) {
            return;
        }

        // A success result whose warehouse id is still 0 changes nothing.
        if (app.getWarehouseId() == 0) {
            return;
        }

        loadWarehouseInfo();
        extractUserData();
    }

    @OnActivityResult(12)
    void onFeedBackResult(int resultCode) {
        if (resultCode != RESULT_OK) {
            return;
        }
        //更新数据
        extractUserData();
    }

    @OnActivityResult(4)
    void onSettingResult(int resultCode) {
        if (resultCode != RESULT_OK) {
            return;
        }
        //更新数据
        extractUserData();
    }

    /**
     * 查找该 逻辑仓的信息  设置title
     */
    private void loadWarehouseInfo() {
        // Looks up the local Sugar record whose warehouse_id matches; when none matches, the
        // warehouse item is shown without a name.
        short myWarehouseId = app.getWarehouseId();
        List<Warehouse> warehouses = SugarRecord.find(Warehouse.class, "warehouse_id=" + myWarehouseId);
        String warehouseName = "";
        if (!warehouses.isEmpty()) {
            Warehouse warehouse = warehouses.get(0);
            warehouseName = warehouse.getName();
        }
        warehouseMenuItem.setTitle(warehouseName);
    }


    private void selectWarehouse() {
        SelectWarehouseActivity_.intent(MainActivity.this).startForResult(2);
    }


    //双击退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for back, so the key never closes the screen directly; exit()
        // decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {
        // Two presses within 2000 ms finish the activity. For example, a press at time t stores t;
        // a second press at t+1500 finishes, while one at t+2500 shows the hint again and stores
        // the new time.
        if ((System.currentTimeMillis() - exitTime) > 2000) {  //System.currentTimeMillis()无论何时调用，肯定大于2000
            Toast.makeText(MainActivity.this,
                    "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Kills the whole process right after this activity is destroyed, so nothing else running
        // in the app's process outlives the home screen.
        Process.killProcess(Process.myPid());
    }
}
