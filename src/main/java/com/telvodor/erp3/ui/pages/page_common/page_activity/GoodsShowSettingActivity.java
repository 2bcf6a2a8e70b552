/*
 * Lets the user pick which goods fields and related options a calling screen shows, and saves
 * those picks to application config when the user confirms. Each boolean extra from the caller
 * turns on one row. buildItems turns those extras and the stored config into SettingItem rows kept
 * in the shared items list, which the adapter displays. Rows load on a background thread the first
 * time the window gains focus, after an optional request for custom property names. On confirm,
 * each row's mapper turns its checked state into the value written under its key, and the activity
 * returns RESULT_OK unless goods_info ends up as 0.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.GoodsPropertyMap;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.jetbrains.annotations.NotNull;

/**
 * The layout supplies a progress bar, a list and a confirm button; the list and the button stay
 * hidden until the rows are built.
 */
@SuppressLint("NonConstantResourceId")
@EActivity(R.layout.activity_goods_show_setting)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class GoodsShowSettingActivity extends BaseActivity {

    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;

    @ViewById(R.id.confirm)
    Button confirmButton;

    @ViewById(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Read only when showBatchExpire is true; it then drops the batch row and keeps only the
     * expiry row.
     */
    @Extra("showExpireOnly")
    boolean showExpireOnly;

    @Extra("showBatchExipre")
    boolean showBatchExpire;

    /**
     * Also read only inside the showBatchExpire branch, where it adds a production-date row.
     */
    @Extra("showProduct")
    boolean showProduct;

    @Extra("showValidityDays")
    boolean showValidityDays;

    @Extra("showNextButton")
    boolean showNextButton;

    @Extra("showPickSetting")
    boolean showPickSetting;

    @Extra("showImage")
    boolean showImage;

    @Extra("orderOccupyNum")
    boolean orderOccupyNum;

    @Extra("positionAvailableNum")
    boolean positionAvailableNum;

    @Extra("showPositionAndGoodsInfo")
    boolean showPositionAndGoodsInfo;

    @Extra("showStockNum")
    boolean showStockNum;

    @Extra("show_basic_unit")
    boolean showBasicUnit;

    /**
     * Turns on a spinner row whose selected index, not a boolean, is saved under
     * stock_query_sort_type.
     */
    @Extra("goods_show_setting_stock_query_sort")
    boolean stockQuerySortEnabled;

    /**
     * Works like the extra above for single_shelve_sort_type, with three options instead of four.
     */
    @Extra("single_shelve_position_sort_type")
    boolean singleShelveSortEnabled;

    /**
     * With no explicit name, AndroidAnnotations reads this extra under the field's own name, and
     * the other unnamed extras below work the same way. When true, it also triggers the
     * property-name request and the custom property rows.
     */
    @Extra
    boolean showPropInfo;

    @Extra
    boolean showSupplier;

    @Extra
    boolean printImmediately;

    @Extra
    boolean showRemark;

    @Extra("use_assist_unit")
    boolean useAssistUnit;

    @Extra
    boolean showRepertoryTag;

    @Extra
    boolean showGoodsTag;

    @Extra("show_brand")
    boolean showBrand;

    @Extra("show_type")
    boolean showType;

    @Extra("showTuningTallyPosition")
    boolean showTuningTallyPosition;

    @Extra("show_recommend_position")
    boolean showRecommendPosition;

    @Extra("sales_pick_shelve_show_occupy_num")
    boolean salesPickShelveShowOccupyNum;

    @Extra
    boolean showPreOccupy;

    @Extra("showSevenSales")
    boolean showSevenSales;

    @Extra("showFourteenSales")
    boolean showFourteenSales;

    @Extra("showGoodsUnitInfo")
    boolean showGoodsUnitInfo;

    @Extra("showUnitPicked")
    boolean showUnitPicked;

    @Extra("showUnitNum")
    boolean showUnitNum;

    @Extra("showNeedOutOrder")
    boolean showNeedOutOrder;

    @Extra("sales_by_order_use_box_prompt")
    boolean salesByOrderUseBoxPrompt;


    /**
     * Stays null until the property request succeeds. While it is null, buildItems adds no custom
     * property rows, and each call to loadProperties with showPropInfo set asks for it again.
     */
    GoodsPropertyMap propertyMap;


    /**
     * One list is shared by buildItems, the adapter and the confirm handler; buildItems clears and
     * refills it, so the adapter must be notified after every rebuild.
     */
    private final List<SettingItem> items = new ArrayList<>();

    /**
     * Created along with the activity, so the runnables it receives run on the main thread, where
     * view changes must happen.
     */
    private final Handler handler = new Handler();

    private GoodsShowSettingAdapter adapter;


    /**
     * Runs once after view injection, before any rows exist, and leaves only the progress bar
     * visible until onWindowFocusChanged fills the list.
     */
    @AfterViews
    void setupViews() {
        initToolbar();
        setTitle("货品显示设置");

        Erp3Application app = Erp3Application.getInstance();

        // 兼容处理货品伪简称问题配置
        int oldSetting = app.getInt("goods_info", 1);

        // This check runs on every open until goods_info_key_change is stored. If both the name
        // bit (1) and the short-name bit (2) are on, bit 1 is cleared, so 3 becomes 2 and 7
        // becomes 6.
        if (!PreferenceStore.getInstance()
                .getBooleanWithDefault("goods_info_key_change", false)
        ) {
            if ((oldSetting & 1) != 0 && ((oldSetting) & 2) != 0) {
                app.putConfig("goods_info", oldSetting & (~1));
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GoodsShowSettingAdapter(this, items);
        recyclerView.setAdapter(adapter);

        confirmButton.setOnClickListener(v -> {
            // Captured before the loop below rewrites goods_info, so it can be put back if the
            // user ends up selecting nothing.
            int flags = app.getInt("goods_info", 1);

            // Order matters for rows that share a key: each goods_info mapper reads the value the
            // previous row just wrote and changes only its own bit. Example: stored 5, with name
            // and short name checked and everything else unchecked, gives 5|1=5, then 5|2=7, then
            // 7&~4=3, and clearing bits 8 to 64 leaves 3.
            for (SettingItem item : items) {
                // The two spinner rows have no mapper, so they must take the else branch and store
                // their selectedIndex instead.
                if (!item.key.equals("stock_query_sort_type") && !item.key.equals("single_shelve_sort_type")) {
                    Erp3Application.getInstance().putConfig(item.key, item.mapper.toValue(item.checked));
                } else {
                    Erp3Application.getInstance().putConfig(item.key, item.selectedIndex);
                }
            }

            int afterSetting = app.getInt("goods_info", 1);
            // Once the user saves with both bits 1 and 2 on, the flag is stored and the check in
            // setupViews no longer clears bit 1.
            if ((afterSetting & 1) != 0 && ((afterSetting) & 2) != 0) {
                PreferenceStore.getInstance().put("goods_info_key_change", true);
            }

            // nothing selected: restore the previous goods info setting
            if (afterSetting == 0) {
                // Only goods_info is rewritten here, and the activity stays open so the user can
                // choose again.
                app.putConfig("goods_info", flags);
                showAndSpeak("请至少选择一个");
                return;
            }

            // The result carries no data; the new settings exist only in the config written by the
            // loop above.
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        });

        progressBar.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Builds the rows on the first gain of focus; the empty-list check stops later focus changes
     * from starting another load. The work runs on a new thread, and the switch from loading views
     * to the list is posted back through handler.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && items.size() == 0) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    loadProperties();
                    // If the activity is no longer at least RESUMED when loading ends, nothing is
                    // posted and the loading views stay as they are.
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        handler.post(() -> refreshList());
                    }
                }

                private void refreshList() {
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    confirmButton.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }.start();
        }
    }


    /**
     * With showPropInfo set and no map yet, it sends the property-map request with argument 2 and
     * returns without waiting, so applyPropertyMap or onLoadFailed builds the rows later.
     * Otherwise it builds them on the calling thread. The refresh posted by onWindowFocusChanged
     * does not wait for the request, which is why both callbacks notify the adapter themselves.
     */
    public void loadProperties() {
        if (showPropInfo && propertyMap == null) {
            getApiService().getGoodsApi().getPropertyMap(2)
                    .done(this::applyPropertyMap)
                    .fail(this::onLoadFailed);
        } else {
           buildItems();
        }
    }

    private void applyPropertyMap(GoodsPropertyMap propertyMap) {
        this.propertyMap = propertyMap;
        buildItems();
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed request still builds the standard rows; only the custom property rows are left out,
     * because propertyMap stays null.
     */
    private void onLoadFailed(RequestError requestError) {
        buildItems();
        adapter.notifyDataSetChanged();
    }

    /**
     * Rows come in a fixed order: seven goods_info bit rows, up to six custom property rows, then
     * one optional row per enabled extra. Each row reads its checked state from config in its
     * constructor, so a rebuild rereads the stored values and drops toggles the user has not
     * saved.
     */
    public void buildItems() {
        Erp3Application app = Erp3Application.getInstance();

        items.clear();

        // Each goods_info row tests one bit (1, 2, 4 up to 64) of the stored int, read with
        // default 1. Its mapper sets or clears only that bit in the value currently stored. The
        // mapper's getInt default differs per row, but it only matters while the key is absent.
        items.add(new SettingItem<>("货品名称", "goods_info", (Object o) -> (((int) o & 1)) != 0, (boolean check) -> {
            int flags = app.getInt("goods_info", 1);
            return check ? flags | 1 : flags & (~1);
        }, 1));
        items.add(new SettingItem<>("货品简称", "goods_info", (Object o) -> (((int) o & 2)) != 0, (boolean check) -> {
            int flags = app.getInt("goods_info", 2);
            return check ? flags | 2 : flags & (~2);
        }, 1));
        items.add(new SettingItem<>("货品编号", "goods_info", (Object o) -> (((int) o & 4)) != 0, (boolean check) -> {
            int flags = app.getInt("goods_info", 4);
            return check ? flags | 4 : flags & (~4);
        }, 1));
        items.add(new SettingItem<>("商家编码", "goods_info", (Object o) -> (((int) o & 8)) != 0, (boolean check) -> {
            int flags = app.getInt("goods_info", 8);
            return check ? flags | 8 : flags & (~8);
        }, 1));
        items.add(new SettingItem<>("规格名", "goods_info", (Object o) -> (((int)o & 16)) != 0, (boolean check) -> {
            int flags = app.getInt("goods_info", 16);
            return check ? flags | 16 : flags & (~16);
        }, 1));
        items.add(new SettingItem<>("规格码", "goods_info", (Object o) -> (((int)o & 32)) != 0, (boolean check) -> {
            int flags = app.getInt("goods_info", 32);
            return check ? flags | 32 : flags & (~32);
        }, 1));
        items.add(new SettingItem<>("条码", "goods_info", (Object o) -> (((int)o & 64)) != 0, (boolean check) -> {
            int flags = app.getInt("goods_info", 64);
            return check ? flags | 64 : flags & (~64);
        }, 1));

        // Custom property rows use bits 1 to 32 of switch_show_custom_property, with default 0. A
        // slot appears only when its property name is non-empty, and confirm leaves the bit of a
        // hidden slot unchanged.
        if (showPropInfo && propertyMap != null) {
            if (!TextUtils.isEmpty(propertyMap.getProp1())) {
                items.add(new SettingItem<>(propertyMap.getProp1(), "switch_show_custom_property", (Object o) -> ((int) o & 1) != 0, (boolean check) -> {
                    int flags = app.getInt("switch_show_custom_property", 0);
                    return check ? flags | 1 : flags & (~1);
                }, 0));
            }
            if (!TextUtils.isEmpty(propertyMap.getProp2())) {
                items.add(new SettingItem<>(propertyMap.getProp2(), "switch_show_custom_property", (Object o) -> ((int) o & 2) != 0, (boolean check) -> {
                    int flags = app.getInt("switch_show_custom_property", 0);
                    return check ? flags | 2 : flags & (~2);
                }, 0));
            }
            if (!TextUtils.isEmpty(propertyMap.getProp3())) {
                items.add(new SettingItem<>(propertyMap.getProp3(), "switch_show_custom_property", (Object o) -> ((int) o & 4) != 0, (boolean check) -> {
                    int flags = app.getInt("switch_show_custom_property", 0);
                    return check ? flags | 4 : flags & (~4);
                }, 0));
            }
            if (!TextUtils.isEmpty(propertyMap.getProp4())) {
                items.add(new SettingItem<>(propertyMap.getProp4(), "switch_show_custom_property", (Object o) -> ((int) o & 8) != 0, (boolean check) -> {
                    int flags = app.getInt("switch_show_custom_property", 0);
                    return check ? flags | 8 : flags & (~8);
                }, 0));
            }
            if (!TextUtils.isEmpty(propertyMap.getProp5())) {
                items.add(new SettingItem<>(propertyMap.getProp5(), "switch_show_custom_property", (Object o) -> ((int) o & 16) != 0, (boolean check) -> {
                    int flags = app.getInt("switch_show_custom_property", 0);
                    return check ? flags | 16 : flags & (~16);
                }, 0));
            }
            if (!TextUtils.isEmpty(propertyMap.getProp6())) {
                items.add(new SettingItem<>(propertyMap.getProp6(), "switch_show_custom_property", (Object o) -> ((int) o & 32) != 0, (boolean check) -> {
                    int flags = app.getInt("switch_show_custom_property", 0);
                    return check ? flags | 32 : flags & (~32);
                }, 0));
            }

        }

        // From here on, rows use the Boolean-default constructor: the stored value is a boolean,
        // the predicate passes it through and the mapper stores checked as it is. The third
        // argument is the default when the key is missing.
        if (showBasicUnit) {
            items.add(new SettingItem<>("基本单位", "show_basic_unit", true));
        }

        if (showValidityDays) {
            items.add(new SettingItem<>("保质期", "validity_days", false));
        }

        if (showBrand) {
            items.add(new SettingItem<>("品牌", "show_brand", false));
        }

        if (showType) {
            items.add(new SettingItem<>("分类", "show_type", false));
        }

        if (showNextButton) {
            items.add(new SettingItem<>("手动进入下一货品", "show_next_goods_btn", true));
        }
        if (showImage) {
            items.add(new SettingItem<>("显示图片", "show_image", true));
        }
        if (showStockNum) {
            items.add(new SettingItem<>("货位库存", "show_stock_num", false));
        }
        // For example, showBatchExpire true, showExpireOnly false and showProduct true give three
        // rows: batch, expiry and production date.
        if (showBatchExpire) {
            if (showExpireOnly) {
                items.add(new SettingItem<>("显示有效期", "expire_key", false));
            } else {
                items.add(new SettingItem<>("显示批次", "batch_key", false));
                items.add(new SettingItem<>("显示有效期", "expire_key", false));
            }
            if (showProduct) {
                items.add(new SettingItem<>("显示生产日期", "product_key", false));
            }
        }
        if (orderOccupyNum) {
            items.add(new SettingItem<>("订单占用量", "goods_f_order_occupy_num", false));
        }
        if (positionAvailableNum) {
            items.add(new SettingItem<>("货位库存可用量", "goods_f_position_available_num", false));
        }

        // This row is checked when the stored string is "left", which is also the default. On
        // confirm it saves "left" when checked and "right" otherwise.
        if (showPickSetting) {
            items.add(new MultipleChoiceItem<>("拣货习惯", "pick_habit", "left",
                    new ChoiceOption("左手扫码", "left"),
                    new ChoiceOption("右手扫码", "right")
            ));
        }
        // The saved value is a position in this list, so reordering or inserting entries changes
        // what stored indices mean.
        if (stockQuerySortEnabled) {
            String[] sortTypes = new String[]{
                    "货位",
                    "有效期",
                    "库存正序",
                    "库存倒序",
            };
            ArrayList<String> sortTypesList = new ArrayList<>(Arrays.asList(sortTypes));
            items.add(new MultipleSpinnerItem<>("排序方式", "stock_query_sort_type", sortTypesList));
        }
        // Indices here share the same rule, but this list has no expiry entry, so index 1 means a
        // different sort than it does for stock_query_sort_type.
        if (singleShelveSortEnabled ) {
            String[] sortTypes = new String[]{
                    "货位",
                    "库存正序",
                    "库存倒序",
            };
            ArrayList<String> sortTypesList = new ArrayList<>(Arrays.asList(sortTypes));
            items.add(new MultipleSpinnerItem<>("排序方式", "single_shelve_sort_type", sortTypesList));
        }

        if (showSupplier) {
            items.add(new SettingItem<>("显示供应商", "showSupplier", false));
        }

        if (showRemark){
            items.add(new SettingItem<>("备注", "switch_show_remark", false));
        }

        if (showPositionAndGoodsInfo){
            items.add(new SettingItem<>("显示货位信息", "showPosition", true));
            items.add(new SettingItem<>("显示货品信息", "showGoodsInfo", true));
        }

        if (printImmediately){
            items.add(new SettingItem<>("装箱后立即打印", "printImmediately", false));
        }

        if (salesByOrderUseBoxPrompt){
            items.add(new SettingItem<>("开启辅助数量提示", "sales_by_order_use_box_prompt", false));
        }

        if (useAssistUnit){
            items.add(new SettingItem<>("使用辅助单位", "use_assist_unit", false));
        }

        if (salesPickShelveShowOccupyNum){
            items.add(new SettingItem<>("残品数量", "intelligent_return_f_defect_num", false));
        }

        if (showRecommendPosition){
            items.add(new SettingItem<>("显示推荐货位", "show_recommend_position", false));
        }

        if (showPreOccupy){
            items.add(new SettingItem<>("显示预占用量", "sales_pick_shelve_show_occupy_num", false));
        }

        if (showSevenSales){
            items.add(new SettingItem<>("7天销量", "showSevenSales", false));
        }

        if (showFourteenSales){
            items.add(new SettingItem<>("14天销量", "showFourteenSales", false));
        }

        if (showRepertoryTag){
            items.add(new SettingItem<>("库存标记", "showRepertoryTag", false));
        }

        if (showGoodsTag){
            items.add(new SettingItem<>(ResourceUtils.getString2(R.string.setting_goods_tag), "showGoodsTag", false));
        }

        if (showTuningTallyPosition){
            items.add(new SettingItem<>(ResourceUtils.getString2(R.string.setting_tunning_tally_position), "tuningTallyPosition", false));
        }

        if (showGoodsUnitInfo) {
            items.add(new SettingItem<>(ResourceUtils.getString2(R.string.setting_sales_delivery_show_goods_unit_info), "sales_selling_show_unit_info", false));
        }

        if (showUnitPicked) {
            items.add(new SettingItem<>(ResourceUtils.getString2(R.string.setting_sales_delivery_show_goods_unit_picked), "sales_selling_show_goods_unit_picked", false));
        }

        if (showUnitNum) {
            items.add(new SettingItem<>(ResourceUtils.getString2(R.string.setting_sales_delivery_show_goods_unit_num), "sales_selling_show_goods_unit_num", false));
        }

        if (showNeedOutOrder){
            items.add(new SettingItem<>(ResourceUtils.getString2(R.string.setting_need_stockout_order_num), "setting_need_stockout_order_num", true));
        }
    }

    /**
     * One row holds a title, a config key, the current checked state, and a predicate and mapper
     * that convert between the stored value and checked. The runtime type of the default decides
     * whether the config is read as a boolean or an int; any other type leaves checked false.
     */
    public static class SettingItem<T> extends BaseObservable {
        public SettingItem(String title, String key, BitPredicate predicate, BoolToValue conversion, T defVal) {
            this.title = title;
            this.key = key;

            this.predicate = predicate;
            this.mapper = conversion;

            if (defVal instanceof Boolean) {
                checked = predicate.get(Erp3Application.getInstance()
                        .getBoolean(key, (Boolean) defVal)
                );
            } else if (defVal instanceof Integer) {
                checked = predicate.get(Erp3Application.getInstance()
                        .getInt(key, (Integer) defVal)
                );
            }
        }

        /**
         * Supplies pass-through converters for keys stored as booleans.
         */
        private SettingItem(String title, String key, T defVal) {
            this(title, key, t -> (boolean) t, b -> b, defVal);
        }

        /**
         * Same as the Boolean-default constructor, but it also records a flag that isFlagged
         * returns.
         */
        public SettingItem(String title, String key, T defVal, boolean flag) {
            this(title, key, t -> (boolean) t, b -> b, defVal);
            this.flag = flag;
        }

        /**
         * Used by spinner rows. It sets no predicate and no mapper, so checked stays false and
         * only selectedIndex carries state.
         */
        public SettingItem(String title, String key, List<String> options) {
            this.title = title;
            this.key = key;
            this.options = options;
        }

        public String title;
        public String key;

        @Bindable
        public boolean isChecked() {
            return checked;
        }

        public boolean isFlagged() {
            return flag;
        }

        private boolean flag;
        public boolean checked;
        public int selectedIndex;
        public BitPredicate predicate;
        public BoolToValue mapper;
        public List<String> options;

        /**
         * Fires notifyPropertyChanged with the fixed id 20, so observers listening for that id see
         * the change.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
            notifyPropertyChanged(20);
        }
    }

    /**
     * Converts a stored config value into a row's checked state.
     */
    public interface BitPredicate {
        boolean get(Object data);
    }

    /**
     * Converts a checked state into the value written back under the row's key.
     */
    public interface BoolToValue {
        Object toValue(boolean checked);
    }

    /**
     * Reads the saved index with default 0. An index past the end of options, such as 5 with four
     * options, is reset to 0.
     */
    public static class MultipleSpinnerItem<T> extends SettingItem<T> {
        public MultipleSpinnerItem(String title, String key, List<String> options) {
            super(title, key, options);
            this.options = options;

            selectedIndex = Erp3Application.getInstance().getInt(key, 0);
            if ( selectedIndex > options.size() - 1) {
                selectedIndex = 0;
            }
        }
    }

    /**
     * Pairs a display label with the string that is stored; toString returns the label, so
     * anything that renders options by toString shows the label.
     */
    public static class ChoiceOption {
        public String label;
        public String value;

        private ChoiceOption(String label, String value) {
            this.label = label;
            this.value = value;
        }

        @NotNull
        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Needs at least two options, because the mapper reads entries 0 and 1.
     */
    public static class MultipleChoiceItem<T> extends SettingItem<T> {
        public List<ChoiceOption> options2;

        private MultipleChoiceItem(String title, String key, T defVal, ChoiceOption... options) {
            // The String default passed to super matches neither branch in SettingItem, so nothing
            // is read there and no cast to boolean happens.
            super(title, key, defVal);
            this.options2 = new ArrayList<>();
            this.options2.addAll(Arrays.asList(options));

            // Replaces the inherited converters: the row is checked when the stored value equals
            // the first option's value, and the mapper writes the first value when checked and the
            // second otherwise.
            predicate = o -> options2.get(0).value.equals(o.toString());
            mapper = b -> b ? options2.get(0).value : options2.get(1).value;

            if (defVal instanceof Boolean) {
                checked = predicate.get( Erp3Application.getInstance()
                        .getBoolean(key, (Boolean) defVal));
            } else if (defVal instanceof Integer) {
                checked = predicate.get( Erp3Application.getInstance()
                        .getInt(key, (Integer) defVal));
            } else {
                // String defaults reach this branch and are read with getStringCached; for the
                // pick-habit row, a missing key gives "left", which counts as checked.
                checked = predicate.get( Erp3Application.getInstance()
                        .getStringCached(key, (String) defVal));
            }
        }
    }

}
