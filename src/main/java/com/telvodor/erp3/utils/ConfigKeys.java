/*
 * Defines the setting keys as string constants, each with a value that is exactly its own name,
 * and two arrays that group them. settingKeys lists every constant declared here, 60 in all, each
 * one once. batchSettingKeys is a 12-entry list that reuses nine of those constants and adds three
 * keys written only as bare literals. The class does not read or store any setting. It only names
 * keys, so the quoted strings are what callers and any stored settings depend on.
 */
package com.telvodor.erp3.utils;

/**
 * Holds static members only. Each field is a constant variable, so the compiler copies its string
 * into every class that references it. If a value changes, those classes must be recompiled as
 * well, or they keep the old key.
 */
public class ConfigKeys {

    /**
     * The keys in this first group open settingKeys, in the same order as they are declared here.
     * Renaming a field is harmless, but editing the quoted text changes the key itself.
     */
    public static final String stock_goods_pick_default_position = "stock_goods_pick_default_position";
    public static final String stockout_open_universal_barcode = "stockout_open_universal_barcode";
    public static final String stockout_universal_barcode = "stockout_universal_barcode";
    public static final String stockout_pick_putback_mode = "stockout_pick_putback_mode";
    public static final String stockin_sales_inspect = "stockin_sales_inspect";
    public static final String smart_stockin_manage_batch_expire_date = "smart_stockin_manage_batch_expire_date";
    public static final String stockin_sales_noneed_scan_case = "stockin_sales_noneed_scan_case";
    public static final String sales_return_upload_flag_id = "sales_return_upload_flag_id";
    public static final String sales_return_upload_remark_content = "sales_return_upload_remark_content";
    public static final String sales_return_upload_remark = "sales_return_upload_remark";
    public static final String smart_stockin_open_remote_picking = "smart_stockin_open_remote_picking";
    public static final String smart_stockin_save = "smart_stockin_save";
    public static final String smart_stockin_filter_logistics_keywords = "smart_stockin_filter_logistics_keywords";

    /**
     * The keys in this second group are all in settingKeys, but not strictly in declaration order.
     * For example, stockout_examine_barcode_forbid_auto_select_goods is placed after
     * stockout_strong_batch_pick_type there.
     */
    public static final String gbl_amount_precision = "gbl_amount_precision";
    public static final String stockout_transfer_check_num = "stockout_transfer_check_num";
    public static final String stockout_examine_register_picker = "stockout_examine_register_picker";
    public static final String pda_position_must_be_scanned = "pda_position_must_be_scanned";
    public static final String sales_stock_supply_goods_by_zone = "sales_stock_supply_goods_by_zone";
    public static final String stock_pd_hidestock = "stock_pd_hidestock";
    public static final String stockout_reuse_logistics_no = "stockout_reuse_logistics_no";
    public static final String purchase_is_exceed_return_amount = "purchase_is_exceed_return_amount";
    /**
     * This key is also in batchSettingKeys, as are pda_cancel_order_not_pick,
     * stockout_order_allocation_position_mode, stockout_open_batch and the others named in that
     * array. The two arrays are separate, so adding or removing such a key means editing both.
     */
    public static final String stockout_consign_after_sort_pick = "stockout_consign_after_sort_pick";
    public static final String pda_cancel_order_not_pick = "pda_cancel_order_not_pick";
    public static final String stockout_order_allocation_position_mode = "stockout_order_allocation_position_mode";
    public static final String purchase_stockin_quick_consign = "purchase_stockin_quick_consign";
    public static final String stockin_auto_print_logistics_and_consign = "stockin_auto_print_logistics_and_consign";
    public static final String stockin_purchase_check_purchase_goods = "stockin_purchase_check_purchase_goods";
    public static final String purchase_order_stockin_support_use_pre_order = "purchase_order_stockin_support_use_pre_order";
    /**
     * This key and stockin_purchase_check_num_warehouse_id below share a prefix but are two
     * different strings. Each has its own entry in settingKeys.
     */
    public static final String stockin_purchase_check_num = "stockin_purchase_check_num";
    public static final String stockout_pick_revert_move_special_inspect_sales_unconsign = "stockout_pick_revert_move_special_inspect_sales_unconsign";
    public static final String stockin_forbid_mixing = "stockin_forbid_mixing";
    public static final String sku_switch_barcode = "sku_switch_barcode";
    public static final String purchase_order_new_strong_controll = "purchase_order_new_strong_controll";
    public static final String stockin_purchase_force_batch_expire = "stockin_purchase_force_batch_expire";
    public static final String stockout_allow_weight_zero = "stockout_allow_weight_zero";
    public static final String stock_pd_check_batch_expire = "stock_pd_check_batch_expire";
    /**
     * This is a separate key from stock_pd_check_batch_expire above, not a variant of the same
     * entry. The two sit side by side in settingKeys.
     */
    public static final String stock_pd_check_batch_expire_type = "stock_pd_check_batch_expire_type";
    public static final String stockout_examine_barcode_auto_select_one_goods = "stockout_examine_barcode_auto_select_one_goods";
    public static final String stockout_examine_barcode_forbid_auto_select_goods = "stockout_examine_barcode_forbid_auto_select_goods";
    public static final String stock_spec_position_can_pick_lack_lower_limit = "stock_spec_position_can_pick_lack_lower_limit";
    public static final String not_check_strong_sn_auto_wms_and_daifa = "not_check_strong_sn_auto_wms_and_daifa";
    public static final String sing_goods_pick_dynamically_refreshes_stock = "sing_goods_pick_dynamically_refreshes_stock";
    public static final String open_strong_sn_montage_identify_rule = "open_strong_sn_montage_identify_rule";
    public static final String pda_stockout_dispatch_barcode_auto_select_one_goods = "pda_stockout_dispatch_barcode_auto_select_one_goods";
    public static final String stockout_open_batch = "stockout_open_batch";
    public static final String stockout_strong_batch_pick_type = "stockout_strong_batch_pick_type";
    /**
     * The three other_stockin_must_batch_expire_date keys differ only by suffix (none, _select and
     * _type). Each is a separate settingKeys entry, and none of them is in batchSettingKeys.
     */
    public static final String other_stockin_must_batch_expire_date = "other_stockin_must_batch_expire_date";
    public static final String other_stockin_must_batch_expire_date_select = "other_stockin_must_batch_expire_date_select";
    public static final String other_stockin_must_batch_expire_date_type = "other_stockin_must_batch_expire_date_type";
    public static final String expire_production_date_type = "expire_production_date_type";
    public static final String pda_mark_lack_without_scan_position = "pda_mark_lack_without_scan_position";
    public static final String stockout_weight_accumulation_no = "stockout_weight_accumulation_no";
    public static final String stockin_smart_refund_position = "stockin_smart_refund_position";
    /**
     * This is the only key in this block that appears in both arrays. In batchSettingKeys it sits
     * between the strong_bk_allow_for_over_pick and print_wait_constant_time literals.
     */
    public static final String stock_print_logistics_tags = "stock_print_logistics_tags";
    public static final String enable_stock_no_sc_code = "enable_stock_no_sc_code";
    public static final String pda_supply_type = "pda_supply_type";
    public static final String supply_order_size = "supply_order_size";

    /**
     * This is the last group. Its three keys close settingKeys in this same order, and none of
     * them appears in batchSettingKeys.
     */
    public static final String smart_match_consign_open = "smart_match_consign_open";
    public static final String smart_match_consign_temp_position_type = "smart_match_consign_temp_position_type";
    /**
     * This key pairs by prefix with stockin_purchase_check_num but is stored under its own full
     * string.
     */
    public static final String stockin_purchase_check_num_warehouse_id = "stockin_purchase_check_num_warehouse_id";

    // 设置项列表
    public static final String settingKeys[] = {
            stock_goods_pick_default_position
            , stockout_open_universal_barcode
            , stockout_universal_barcode
            , stockout_pick_putback_mode
            , stockin_sales_inspect
            , smart_stockin_manage_batch_expire_date
            , stockin_sales_noneed_scan_case
            , sales_return_upload_flag_id
            , sales_return_upload_remark_content
            , sales_return_upload_remark
            , smart_stockin_open_remote_picking
            , smart_stockin_save
            , smart_stockin_filter_logistics_keywords
            , gbl_amount_precision
            , stockout_transfer_check_num
            , stockout_examine_register_picker
            , pda_position_must_be_scanned
            , sales_stock_supply_goods_by_zone
            , stock_pd_hidestock
            , stockout_reuse_logistics_no
            , purchase_is_exceed_return_amount
            , stockout_consign_after_sort_pick
            , pda_cancel_order_not_pick
            , stockout_order_allocation_position_mode
            , purchase_stockin_quick_consign
            , stockin_auto_print_logistics_and_consign
            , stockin_purchase_check_purchase_goods
            , purchase_order_stockin_support_use_pre_order
            , stockin_purchase_check_num
            , stockout_pick_revert_move_special_inspect_sales_unconsign
            , stockin_forbid_mixing
            , sku_switch_barcode
            , purchase_order_new_strong_controll
            , stockin_purchase_force_batch_expire
            , stockout_allow_weight_zero
            , stock_pd_check_batch_expire
            , stock_pd_check_batch_expire_type
            , stockout_examine_barcode_auto_select_one_goods
            , pda_stockout_dispatch_barcode_auto_select_one_goods
            , stockout_open_batch
            , stockout_strong_batch_pick_type
            , stockout_examine_barcode_forbid_auto_select_goods
            , not_check_strong_sn_auto_wms_and_daifa
            , sing_goods_pick_dynamically_refreshes_stock
            , open_strong_sn_montage_identify_rule
            , stock_spec_position_can_pick_lack_lower_limit
            , other_stockin_must_batch_expire_date
            , other_stockin_must_batch_expire_date_select
            , other_stockin_must_batch_expire_date_type
            , expire_production_date_type
            , pda_mark_lack_without_scan_position
            , stockout_weight_accumulation_no
            , stockin_smart_refund_position
            , stock_print_logistics_tags
            , enable_stock_no_sc_code
            , pda_supply_type
            , supply_order_size
            , smart_match_consign_open
            , smart_match_consign_temp_position_type
            , stockin_purchase_check_num_warehouse_id
    };

    /**
     * Holds twelve keys. Nine reuse the constants above, and all nine are also in settingKeys. The
     * other three, strong_bk_allow_for_over_pick, print_wait_constant_time and
     * print_wait_order_offset_time, exist only as literals here. The compiler therefore cannot
     * check their spelling against a declared key, and they are not part of settingKeys.
     */
    public static final String batchSettingKeys[] = {
            stockout_consign_after_sort_pick
            , pda_cancel_order_not_pick
            , stockout_order_allocation_position_mode
            , pda_stockout_dispatch_barcode_auto_select_one_goods
            , stockout_open_batch
            , stockout_strong_batch_pick_type
            , stock_spec_position_can_pick_lack_lower_limit
            , pda_mark_lack_without_scan_position
            , "strong_bk_allow_for_over_pick"
            , stock_print_logistics_tags
            , "print_wait_constant_time"
            , "print_wait_order_offset_time"};
}
