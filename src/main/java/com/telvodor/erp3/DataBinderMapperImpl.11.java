package com.telvodor.erp3;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Generated data binding mapper for this module. The only state shown is a lookup table, kept in a
 * nested holder class so it is built lazily rather than when this class loads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout tags to their layout resource ids.
    private static class LayoutIdHolder {
        /**
         * The map is built only when LayoutIdHolder is first touched. The JVM runs a class
         * initializer exactly once, and its writes are visible to every thread that uses the class
         * afterwards. The static block below is the only code shown that writes to the map; final
         * fixes only the reference, not the contents. The capacity argument does not prevent
         * growth. For 417, HashMap rounds the table up to 512 buckets with a resize threshold of
         * 512 * 0.75 = 384. The 385th put therefore doubles the table to 1024 buckets once while
         * this block runs. Adding more layouts costs nothing beyond that until the count passes
         * 768.
         */
        static final HashMap<String, Integer> layoutIdByTag = new HashMap<>(417);
        static {
            // Each key is "layout/" + the layout file name + "_0", and each value is the matching
            // R.layout id (autoboxed to Integer). The string and the R field both come from the
            // same file name, so renaming a layout means changing both together. Keys must stay
            // unique, because a second put with the same tag silently replaces the earlier id.
            // Entries are kept in alphabetical order. Order has no effect on lookup, but sorting
            // puts any duplicate next to its twin. HashMap.get on a tag that is not listed returns
            // null rather than throwing, so a caller that unboxes the Integer has to check for
            // null first.
            layoutIdByTag.put("layout/activity_camera_scan_db_0", R.layout.activity_camera_scan_db);
            layoutIdByTag.put("layout/activity_check_weak_sn_db_0", R.layout.activity_check_weak_sn_db);
            layoutIdByTag.put("layout/activity_dispatch_setting_dialog_db_0", R.layout.activity_dispatch_setting_dialog_db);
            layoutIdByTag.put("layout/activity_empty_position_db_0", R.layout.activity_empty_position_db);
            layoutIdByTag.put("layout/activity_goods_pack_box_vm_db_0", R.layout.activity_goods_pack_box_vm_db);
            layoutIdByTag.put("layout/activity_make_order_add_gift_db_0", R.layout.activity_make_order_add_gift_db);
            layoutIdByTag.put("layout/activity_register_setting_vm_0", R.layout.activity_register_setting_vm);
            layoutIdByTag.put("layout/activity_select_pack_box_vm_db_0", R.layout.activity_select_pack_box_vm_db);
            layoutIdByTag.put("layout/activity_show_pick_order_db_0", R.layout.activity_show_pick_order_db);
            // Not every entry follows the activity_/dialog_/fragment_/item_ prefixes. The key is
            // just the file name with the suffix added. This one and the fragment_ entry further
            // down share the rest of the name but are separate layouts with separate ids.
            layoutIdByTag.put("layout/adapter_lack_goods_reorganization_wave_setting_order_show_0", R.layout.adapter_lack_goods_reorganization_wave_setting_order_show);
            // Keys must match the layout file name character for character, however it reads.
            // Respelling the string here alone makes the real file's tag miss the map and return
            // null, and respelling the R field alone stops it compiling.
            layoutIdByTag.put("layout/adapter_purchase_sotck_in_only_select_batch_no_history_0", R.layout.adapter_purchase_sotck_in_only_select_batch_no_history);
            // Names ending in _vm, _db, _bd or nothing are just part of the file name. This table
            // treats all of them the same way.
            layoutIdByTag.put("layout/batch_consign_item_vm_0", R.layout.batch_consign_item_vm);
            layoutIdByTag.put("layout/batch_dialog_activity_0", R.layout.batch_dialog_activity);
            layoutIdByTag.put("layout/common_prompt_dialog_0", R.layout.common_prompt_dialog);
            layoutIdByTag.put("layout/component_allocation_shelve_select_goods_0", R.layout.component_allocation_shelve_select_goods);
            layoutIdByTag.put("layout/component_collect_down_goods_db_0", R.layout.component_collect_down_goods_db);
            layoutIdByTag.put("layout/component_collect_down_select_goods_0", R.layout.component_collect_down_select_goods);
            layoutIdByTag.put("layout/component_collect_up_goods_db_0", R.layout.component_collect_up_goods_db);
            layoutIdByTag.put("layout/component_collect_up_select_goods_0", R.layout.component_collect_up_select_goods);
            layoutIdByTag.put("layout/component_print_and_consign_show_error_db_0", R.layout.component_print_and_consign_show_error_db);
            layoutIdByTag.put("layout/component_purchase_stockin_only_submit_dialog_0", R.layout.component_purchase_stockin_only_submit_dialog);
            layoutIdByTag.put("layout/component_purchase_stockin_setting_db_0", R.layout.component_purchase_stockin_setting_db);
            layoutIdByTag.put("layout/component_quick_print_and_consign_show_error_0", R.layout.component_quick_print_and_consign_show_error);
            layoutIdByTag.put("layout/component_sales_return_shelve_db_0", R.layout.component_sales_return_shelve_db);
            layoutIdByTag.put("layout/component_sales_return_shelve_select_goods_db_0", R.layout.component_sales_return_shelve_select_goods_db);
            layoutIdByTag.put("layout/component_sales_up_shelve_db_0", R.layout.component_sales_up_shelve_db);
            layoutIdByTag.put("layout/component_sales_up_shelve_select_goods_db_0", R.layout.component_sales_up_shelve_select_goods_db);
            layoutIdByTag.put("layout/component_stockin_shelve_select_goods_db_0", R.layout.component_stockin_shelve_select_goods_db);
            layoutIdByTag.put("layout/dialog_add_goods_0", R.layout.dialog_add_goods);
            layoutIdByTag.put("layout/dialog_bottom_select_batch_0", R.layout.dialog_bottom_select_batch);
            layoutIdByTag.put("layout/dialog_box_list_0", R.layout.dialog_box_list);
            layoutIdByTag.put("layout/dialog_case_goods_error_0", R.layout.dialog_case_goods_error);
            layoutIdByTag.put("layout/dialog_change_num_0", R.layout.dialog_change_num);
            layoutIdByTag.put("layout/dialog_check_goods_setting_0", R.layout.dialog_check_goods_setting);
            layoutIdByTag.put("layout/dialog_countdown_0", R.layout.dialog_countdown);
            layoutIdByTag.put("layout/dialog_create_order_query_0", R.layout.dialog_create_order_query);
            layoutIdByTag.put("layout/dialog_edit_0", R.layout.dialog_edit);
            layoutIdByTag.put("layout/dialog_goods_info_input_0", R.layout.dialog_goods_info_input);
            layoutIdByTag.put("layout/dialog_goods_stock_pd_0", R.layout.dialog_goods_stock_pd);
            layoutIdByTag.put("layout/dialog_group_list_db_0", R.layout.dialog_group_list_db);
            layoutIdByTag.put("layout/dialog_history_print_0", R.layout.dialog_history_print);
            layoutIdByTag.put("layout/dialog_input_goods_num_0", R.layout.dialog_input_goods_num);
            layoutIdByTag.put("layout/dialog_input_goods_num_aux_0", R.layout.dialog_input_goods_num_aux);
            layoutIdByTag.put("layout/dialog_input_new_goods_position_0", R.layout.dialog_input_new_goods_position);
            layoutIdByTag.put("layout/dialog_input_position_0", R.layout.dialog_input_position);
            layoutIdByTag.put("layout/dialog_inventory_stock_db_0", R.layout.dialog_inventory_stock_db);
            layoutIdByTag.put("layout/dialog_list_item_select_0", R.layout.dialog_list_item_select);
            layoutIdByTag.put("layout/dialog_message_0", R.layout.dialog_message);
            layoutIdByTag.put("layout/dialog_move_goods_error_0", R.layout.dialog_move_goods_error);
            layoutIdByTag.put("layout/dialog_multiple_goods_choose_0", R.layout.dialog_multiple_goods_choose);
            layoutIdByTag.put("layout/dialog_multiple_goods_select_0", R.layout.dialog_multiple_goods_select);
            layoutIdByTag.put("layout/dialog_notice_only_confirm_0", R.layout.dialog_notice_only_confirm);
            layoutIdByTag.put("layout/dialog_order_consign_0", R.layout.dialog_order_consign);
            layoutIdByTag.put("layout/dialog_pick_jump_goods_0", R.layout.dialog_pick_jump_goods);
            layoutIdByTag.put("layout/dialog_position_associate_db_0", R.layout.dialog_position_associate_db);
            layoutIdByTag.put("layout/dialog_position_check_detail_0", R.layout.dialog_position_check_detail);
            layoutIdByTag.put("layout/dialog_position_check_new_0", R.layout.dialog_position_check_new);
            layoutIdByTag.put("layout/dialog_purchase_order_0", R.layout.dialog_purchase_order);
            layoutIdByTag.put("layout/dialog_refund_batch_list_0", R.layout.dialog_refund_batch_list);
            layoutIdByTag.put("layout/dialog_sales_by_order_vm_0", R.layout.dialog_sales_by_order_vm);
            layoutIdByTag.put("layout/dialog_scan_sn_or_input_num_0", R.layout.dialog_scan_sn_or_input_num);
            layoutIdByTag.put("layout/dialog_search_scan_list_db_0", R.layout.dialog_search_scan_list_db);
            layoutIdByTag.put("layout/dialog_select_0", R.layout.dialog_select);
            layoutIdByTag.put("layout/dialog_select_batch_no_0", R.layout.dialog_select_batch_no);
            layoutIdByTag.put("layout/dialog_select_error_message_0", R.layout.dialog_select_error_message);
            layoutIdByTag.put("layout/dialog_select_zancun_position_0", R.layout.dialog_select_zancun_position);
            layoutIdByTag.put("layout/dialog_sell_waiting_list_0", R.layout.dialog_sell_waiting_list);
            layoutIdByTag.put("layout/dialog_shelve_input_0", R.layout.dialog_shelve_input);
            layoutIdByTag.put("layout/dialog_shelve_setting_0", R.layout.dialog_shelve_setting);
            layoutIdByTag.put("layout/dialog_show_list_0", R.layout.dialog_show_list);
            layoutIdByTag.put("layout/dialog_sn_code_0", R.layout.dialog_sn_code);
            layoutIdByTag.put("layout/dialog_special_position_0", R.layout.dialog_special_position);
            layoutIdByTag.put("layout/dialog_stall_wall_setting_0", R.layout.dialog_stall_wall_setting);
            layoutIdByTag.put("layout/dialog_stock_in_setting_0", R.layout.dialog_stock_in_setting);
            layoutIdByTag.put("layout/dialog_stockin_shelve_0", R.layout.dialog_stockin_shelve);
            layoutIdByTag.put("layout/dialog_suit_message_0", R.layout.dialog_suit_message);
            // The "fragmen_" prefix is taken as is from the file name. Aligning it with the other
            // fragment_ keys would break the lookup unless the file itself is renamed.
            layoutIdByTag.put("layout/fragmen_new_position_check_detail_0", R.layout.fragmen_new_position_check_detail);
            layoutIdByTag.put("layout/fragment_add_case_goods_new_0", R.layout.fragment_add_case_goods_new);
            layoutIdByTag.put("layout/fragment_allocation_select_warehouse_0", R.layout.fragment_allocation_select_warehouse);
            layoutIdByTag.put("layout/fragment_allocation_shelve_goods_db_0", R.layout.fragment_allocation_shelve_goods_db);
            layoutIdByTag.put("layout/fragment_allocation_shelve_list_db_0", R.layout.fragment_allocation_shelve_list_db);
            layoutIdByTag.put("layout/fragment_archive_list_db_0", R.layout.fragment_archive_list_db);
            layoutIdByTag.put("layout/fragment_archive_list_pick_archive_db_0", R.layout.fragment_archive_list_pick_archive_db);
            layoutIdByTag.put("layout/fragment_archive_sc_code_list_0", R.layout.fragment_archive_sc_code_list);
            layoutIdByTag.put("layout/fragment_barcode_maintenances_db_0", R.layout.fragment_barcode_maintenances_db);
            layoutIdByTag.put("layout/fragment_barcode_tag_db_0", R.layout.fragment_barcode_tag_db);
            layoutIdByTag.put("layout/fragment_barcode_tag_print_db_0", R.layout.fragment_barcode_tag_print_db);
            // A layout whose name already ends in a word like _db still gets "_0" appended after
            // it, so "..._db" becomes "..._db_0".
            layoutIdByTag.put("layout/fragment_batch_check_vm_db_0", R.layout.fragment_batch_check_vm_db);
            layoutIdByTag.put("layout/fragment_batch_consign_vm_0", R.layout.fragment_batch_consign_vm);
            layoutIdByTag.put("layout/fragment_batch_entry_0", R.layout.fragment_batch_entry);
            layoutIdByTag.put("layout/fragment_batch_stockin_choose_order_0", R.layout.fragment_batch_stockin_choose_order);
            layoutIdByTag.put("layout/fragment_blue_tooth_choose_0", R.layout.fragment_blue_tooth_choose);
            layoutIdByTag.put("layout/fragment_box_check_add_goods_0", R.layout.fragment_box_check_add_goods);
            layoutIdByTag.put("layout/fragment_box_check_show_box_0", R.layout.fragment_box_check_show_box);
            layoutIdByTag.put("layout/fragment_box_check_show_goods_0", R.layout.fragment_box_check_show_goods);
            layoutIdByTag.put("layout/fragment_box_info_refresh_db_0", R.layout.fragment_box_info_refresh_db);
            layoutIdByTag.put("layout/fragment_box_query_0", R.layout.fragment_box_query);
            layoutIdByTag.put("layout/fragment_box_quick_move_0", R.layout.fragment_box_quick_move);
            layoutIdByTag.put("layout/fragment_box_shelve_0", R.layout.fragment_box_shelve);
            layoutIdByTag.put("layout/fragment_case_goods_0", R.layout.fragment_case_goods);
            layoutIdByTag.put("layout/fragment_case_goods_more_0", R.layout.fragment_case_goods_more);
            layoutIdByTag.put("layout/fragment_case_manager_0", R.layout.fragment_case_manager);
            layoutIdByTag.put("layout/fragment_change_batch_goods_0", R.layout.fragment_change_batch_goods);
            layoutIdByTag.put("layout/fragment_choose_allocation_kind_0", R.layout.fragment_choose_allocation_kind);
            layoutIdByTag.put("layout/fragment_collection_down_goods_list_db_0", R.layout.fragment_collection_down_goods_list_db);
            layoutIdByTag.put("layout/fragment_collection_up_goods_list_db_0", R.layout.fragment_collection_up_goods_list_db);
            layoutIdByTag.put("layout/fragment_combination_package_0", R.layout.fragment_combination_package);
            layoutIdByTag.put("layout/fragment_convert_goods_status_0", R.layout.fragment_convert_goods_status);
            layoutIdByTag.put("layout/fragment_convert_goods_status_base_0", R.layout.fragment_convert_goods_status_base);
            layoutIdByTag.put("layout/fragment_delay_supply_goods_0", R.layout.fragment_delay_supply_goods);
            layoutIdByTag.put("layout/fragment_detail_allocation_goods_0", R.layout.fragment_detail_allocation_goods);
            layoutIdByTag.put("layout/fragment_detail_allocation_list_0", R.layout.fragment_detail_allocation_list);
            layoutIdByTag.put("layout/fragment_dispatch_case_add_goods_0", R.layout.fragment_dispatch_case_add_goods);
            layoutIdByTag.put("layout/fragment_dispatch_case_select_0", R.layout.fragment_dispatch_case_select);
            layoutIdByTag.put("layout/fragment_dispatch_goods_db_0", R.layout.fragment_dispatch_goods_db);
            layoutIdByTag.put("layout/fragment_dispatch_show_details_0", R.layout.fragment_dispatch_show_details);
            layoutIdByTag.put("layout/fragment_empty_position_0", R.layout.fragment_empty_position);
            layoutIdByTag.put("layout/fragment_empty_print_db_0", R.layout.fragment_empty_print_db);
            layoutIdByTag.put("layout/fragment_exchange_case_0", R.layout.fragment_exchange_case);
            layoutIdByTag.put("layout/fragment_fetch_case_0", R.layout.fragment_fetch_case);
            layoutIdByTag.put("layout/fragment_goods_info_select_0", R.layout.fragment_goods_info_select);
            layoutIdByTag.put("layout/fragment_goods_pack_box_vm_db_0", R.layout.fragment_goods_pack_box_vm_db);
            // The "ponits" spelling here and the "points" spelling in the item_ entries are
            // different files. Each key follows its own file, so the two are not meant to agree.
            layoutIdByTag.put("layout/fragment_goods_ponits_basket_0", R.layout.fragment_goods_ponits_basket);
            layoutIdByTag.put("layout/fragment_goods_ponits_basket_add_0", R.layout.fragment_goods_ponits_basket_add);
            layoutIdByTag.put("layout/fragment_goods_query_by_barcode_0", R.layout.fragment_goods_query_by_barcode);
            layoutIdByTag.put("layout/fragment_goods_query_by_no_0", R.layout.fragment_goods_query_by_no);
            layoutIdByTag.put("layout/fragment_goods_query_by_position_0", R.layout.fragment_goods_query_by_position);
            layoutIdByTag.put("layout/fragment_jump_goods_0", R.layout.fragment_jump_goods);
            layoutIdByTag.put("layout/fragment_kind_select_0", R.layout.fragment_kind_select);
            layoutIdByTag.put("layout/fragment_lack_goods_list_route_0", R.layout.fragment_lack_goods_list_route);
            layoutIdByTag.put("layout/fragment_lack_goods_reorganization_wave_0", R.layout.fragment_lack_goods_reorganization_wave);
            layoutIdByTag.put("layout/fragment_lack_goods_reorganization_wave_setting_0", R.layout.fragment_lack_goods_reorganization_wave_setting);
            layoutIdByTag.put("layout/fragment_lack_goods_reorganization_wave_setting_order_show_0", R.layout.fragment_lack_goods_reorganization_wave_setting_order_show);
            layoutIdByTag.put("layout/fragment_manual_opt_quick_allocation_0", R.layout.fragment_manual_opt_quick_allocation);
            layoutIdByTag.put("layout/fragment_move_by_box_no_0", R.layout.fragment_move_by_box_no);
            layoutIdByTag.put("layout/fragment_move_by_goods_no_db_0", R.layout.fragment_move_by_goods_no_db);
            layoutIdByTag.put("layout/fragment_move_by_position_db_0", R.layout.fragment_move_by_position_db);
            layoutIdByTag.put("layout/fragment_move_by_spec_db_0", R.layout.fragment_move_by_spec_db);
            layoutIdByTag.put("layout/fragment_move_goods_db_0", R.layout.fragment_move_goods_db);
            layoutIdByTag.put("layout/fragment_new_goods_pack_box_0", R.layout.fragment_new_goods_pack_box);
            layoutIdByTag.put("layout/fragment_new_order_reprint_0", R.layout.fragment_new_order_reprint);
            layoutIdByTag.put("layout/fragment_new_pack_box_print_0", R.layout.fragment_new_pack_box_print);
            layoutIdByTag.put("layout/fragment_new_pack_box_reprint_0", R.layout.fragment_new_pack_box_reprint);
            layoutIdByTag.put("layout/fragment_new_position_check_manage_0", R.layout.fragment_new_position_check_manage);
            layoutIdByTag.put("layout/fragment_new_position_check_submit_0", R.layout.fragment_new_position_check_submit);
            layoutIdByTag.put("layout/fragment_new_select_pack_box_0", R.layout.fragment_new_select_pack_box);
            layoutIdByTag.put("layout/fragment_new_select_print_type_0", R.layout.fragment_new_select_print_type);
            layoutIdByTag.put("layout/fragment_new_select_warehouse_0", R.layout.fragment_new_select_warehouse);
            layoutIdByTag.put("layout/fragment_new_select_zone_0", R.layout.fragment_new_select_zone);
            layoutIdByTag.put("layout/fragment_normal_check_vm_0", R.layout.fragment_normal_check_vm);
            layoutIdByTag.put("layout/fragment_one_case_check_vm_db_0", R.layout.fragment_one_case_check_vm_db);
            layoutIdByTag.put("layout/fragment_order_query_0", R.layout.fragment_order_query);
            layoutIdByTag.put("layout/fragment_order_show_setting_0", R.layout.fragment_order_show_setting);
            layoutIdByTag.put("layout/fragment_other_more_batch_stock_in_shelve_0", R.layout.fragment_other_more_batch_stock_in_shelve);
            layoutIdByTag.put("layout/fragment_other_stock_in_goods_area_0", R.layout.fragment_other_stock_in_goods_area);
            layoutIdByTag.put("layout/fragment_other_stock_in_shelve_0", R.layout.fragment_other_stock_in_shelve);
            layoutIdByTag.put("layout/fragment_other_stock_in_way_0", R.layout.fragment_other_stock_in_way);
            layoutIdByTag.put("layout/fragment_pick_check_0", R.layout.fragment_pick_check);
            layoutIdByTag.put("layout/fragment_plan_shelve_choose_new_0", R.layout.fragment_plan_shelve_choose_new);
            layoutIdByTag.put("layout/fragment_plan_shelve_goods_0", R.layout.fragment_plan_shelve_goods);
            layoutIdByTag.put("layout/fragment_position_capacity_0", R.layout.fragment_position_capacity);
            layoutIdByTag.put("layout/fragment_pre_select_customer_db_0", R.layout.fragment_pre_select_customer_db);
            layoutIdByTag.put("layout/fragment_pre_select_logistics_db_0", R.layout.fragment_pre_select_logistics_db);
            layoutIdByTag.put("layout/fragment_pre_shelve_route_0", R.layout.fragment_pre_shelve_route);
            layoutIdByTag.put("layout/fragment_pre_stock_in_goods_db_0", R.layout.fragment_pre_stock_in_goods_db);
            layoutIdByTag.put("layout/fragment_pre_stock_in_order_db_0", R.layout.fragment_pre_stock_in_order_db);
            layoutIdByTag.put("layout/fragment_purchase_batch_shelve_0", R.layout.fragment_purchase_batch_shelve);
            layoutIdByTag.put("layout/fragment_purchase_more_batch_stock_in_shelve_0", R.layout.fragment_purchase_more_batch_stock_in_shelve);
            layoutIdByTag.put("layout/fragment_purchase_stock_in_shelve_0", R.layout.fragment_purchase_stock_in_shelve);
            // The digit inside "only2" belongs to the file name. It is unrelated to the trailing
            // "_0" suffix that every key in this table carries.
            layoutIdByTag.put("layout/fragment_purchase_stockin_only2_0", R.layout.fragment_purchase_stockin_only2);
            layoutIdByTag.put("layout/fragment_quantity_check_goods_db_0", R.layout.fragment_quantity_check_goods_db);
            layoutIdByTag.put("layout/fragment_quick_check_vm_0", R.layout.fragment_quick_check_vm);
            layoutIdByTag.put("layout/fragment_quick_match_consign_0", R.layout.fragment_quick_match_consign);
            layoutIdByTag.put("layout/fragment_quick_move_options_db_0", R.layout.fragment_quick_move_options_db);
            layoutIdByTag.put("layout/fragment_quick_purchase_only_stockin_0", R.layout.fragment_quick_purchase_only_stockin);
            layoutIdByTag.put("layout/fragment_quick_purchase_shelve_0", R.layout.fragment_quick_purchase_shelve);
            layoutIdByTag.put("layout/fragment_quick_purchase_show_print_order_db_0", R.layout.fragment_quick_purchase_show_print_order_db);
            layoutIdByTag.put("layout/fragment_quick_purchase_stockin_order_0", R.layout.fragment_quick_purchase_stockin_order);
            layoutIdByTag.put("layout/fragment_quick_stock_in_type_0", R.layout.fragment_quick_stock_in_type);
            layoutIdByTag.put("layout/fragment_quick_stock_out_one_0", R.layout.fragment_quick_stock_out_one);
            layoutIdByTag.put("layout/fragment_quick_stockin_shelve_0", R.layout.fragment_quick_stockin_shelve);
            layoutIdByTag.put("layout/fragment_quick_stockin_shelve_show_list_0", R.layout.fragment_quick_stockin_shelve_show_list);
            layoutIdByTag.put("layout/fragment_quick_stockout_input_info_0", R.layout.fragment_quick_stockout_input_info);
            layoutIdByTag.put("layout/fragment_refresh_box_goods_db_0", R.layout.fragment_refresh_box_goods_db);
            layoutIdByTag.put("layout/fragment_register_picker_0", R.layout.fragment_register_picker);
            layoutIdByTag.put("layout/fragment_replace_update_goods_volume_0", R.layout.fragment_replace_update_goods_volume);
            layoutIdByTag.put("layout/fragment_return_order_register_db_0", R.layout.fragment_return_order_register_db);
            layoutIdByTag.put("layout/fragment_sales_return_shelve_db_0", R.layout.fragment_sales_return_shelve_db);
            layoutIdByTag.put("layout/fragment_sales_up_shelve_list_db_0", R.layout.fragment_sales_up_shelve_list_db);
            layoutIdByTag.put("layout/fragment_sales_up_shelve_more_position_db_0", R.layout.fragment_sales_up_shelve_more_position_db);
            layoutIdByTag.put("layout/fragment_sc_code_query_db_0", R.layout.fragment_sc_code_query_db);
            layoutIdByTag.put("layout/fragment_sc_code_sort_detail_db_0", R.layout.fragment_sc_code_sort_detail_db);
            layoutIdByTag.put("layout/fragment_sc_code_stock_out_0", R.layout.fragment_sc_code_stock_out);
            layoutIdByTag.put("layout/fragment_sc_code_stockin_db_0", R.layout.fragment_sc_code_stockin_db);
            layoutIdByTag.put("layout/fragment_sc_code_stockout_list_0", R.layout.fragment_sc_code_stockout_list);
            layoutIdByTag.put("layout/fragment_sc_code_up_wall_0", R.layout.fragment_sc_code_up_wall);
            layoutIdByTag.put("layout/fragment_sc_fetch_order_0", R.layout.fragment_sc_fetch_order);
            layoutIdByTag.put("layout/fragment_sc_goods_query_0", R.layout.fragment_sc_goods_query);
            layoutIdByTag.put("layout/fragment_sc_wall_select_0", R.layout.fragment_sc_wall_select);
            layoutIdByTag.put("layout/fragment_select_box_check_order_0", R.layout.fragment_select_box_check_order);
            layoutIdByTag.put("layout/fragment_select_collection_order_db_0", R.layout.fragment_select_collection_order_db);
            layoutIdByTag.put("layout/fragment_select_up_collection_order_db_0", R.layout.fragment_select_up_collection_order_db);
            layoutIdByTag.put("layout/fragment_show_pick_detail_0", R.layout.fragment_show_pick_detail);
            layoutIdByTag.put("layout/fragment_show_pick_list_0", R.layout.fragment_show_pick_list);
            layoutIdByTag.put("layout/fragment_show_print_order_db_0", R.layout.fragment_show_print_order_db);
            layoutIdByTag.put("layout/fragment_single_check_vm_0", R.layout.fragment_single_check_vm);
            layoutIdByTag.put("layout/fragment_smart_return_order_db_0", R.layout.fragment_smart_return_order_db);
            layoutIdByTag.put("layout/fragment_smart_stockin_shelve_show_list_0", R.layout.fragment_smart_stockin_shelve_show_list);
            layoutIdByTag.put("layout/fragment_stall_pick_scan_db_0", R.layout.fragment_stall_pick_scan_db);
            layoutIdByTag.put("layout/fragment_stall_pick_wall_show_0", R.layout.fragment_stall_pick_wall_show);
            layoutIdByTag.put("layout/fragment_stay_shelve_goods_list_0", R.layout.fragment_stay_shelve_goods_list);
            layoutIdByTag.put("layout/fragment_step_allocation_add_goods_0", R.layout.fragment_step_allocation_add_goods);
            layoutIdByTag.put("layout/fragment_step_allocation_order_db_0", R.layout.fragment_step_allocation_order_db);
            layoutIdByTag.put("layout/fragment_step_shelve_down_0", R.layout.fragment_step_shelve_down);
            layoutIdByTag.put("layout/fragment_step_shelve_up_0", R.layout.fragment_step_shelve_up);
            layoutIdByTag.put("layout/fragment_step_shelve_up_select_db_0", R.layout.fragment_step_shelve_up_select_db);
            layoutIdByTag.put("layout/fragment_step_stockin_0", R.layout.fragment_step_stockin);
            layoutIdByTag.put("layout/fragment_step_stockin_order_0", R.layout.fragment_step_stockin_order);
            layoutIdByTag.put("layout/fragment_stock_detail_already_inventory_0", R.layout.fragment_stock_detail_already_inventory);
            layoutIdByTag.put("layout/fragment_stock_detail_inventory_0", R.layout.fragment_stock_detail_inventory);
            layoutIdByTag.put("layout/fragment_stock_goods_inventory_0", R.layout.fragment_stock_goods_inventory);
            layoutIdByTag.put("layout/fragment_stock_inventory_select_bill_0", R.layout.fragment_stock_inventory_select_bill);
            layoutIdByTag.put("layout/fragment_stock_position_inventory_0", R.layout.fragment_stock_position_inventory);
            layoutIdByTag.put("layout/fragment_stock_query_base_0", R.layout.fragment_stock_query_base);
            layoutIdByTag.put("layout/fragment_stock_tag_print_goods_0", R.layout.fragment_stock_tag_print_goods);
            layoutIdByTag.put("layout/fragment_stock_tag_print_select_position_0", R.layout.fragment_stock_tag_print_select_position);
            layoutIdByTag.put("layout/fragment_stockin_list_0", R.layout.fragment_stockin_list);
            layoutIdByTag.put("layout/fragment_stockin_order_kind_db_0", R.layout.fragment_stockin_order_kind_db);
            layoutIdByTag.put("layout/fragment_stockin_quick_consign_0", R.layout.fragment_stockin_quick_consign);
            layoutIdByTag.put("layout/fragment_stockin_select_order_db_0", R.layout.fragment_stockin_select_order_db);
            // Kept exactly as the resource is named, including the repeated letters. Lookups
            // compare the whole string.
            layoutIdByTag.put("layout/fragment_stockout_chooose_order_info_0", R.layout.fragment_stockout_chooose_order_info);
            layoutIdByTag.put("layout/fragment_truck_shelve_down_zone_db_0", R.layout.fragment_truck_shelve_down_zone_db);
            layoutIdByTag.put("layout/fragment_truck_shelve_up_zone_db_0", R.layout.fragment_truck_shelve_up_zone_db);
            layoutIdByTag.put("layout/fragment_tuning_tally_down_shelves_0", R.layout.fragment_tuning_tally_down_shelves);
            layoutIdByTag.put("layout/fragment_tuning_tally_list_0", R.layout.fragment_tuning_tally_list);
            layoutIdByTag.put("layout/fragment_tuning_tally_order_list_0", R.layout.fragment_tuning_tally_order_list);
            layoutIdByTag.put("layout/fragment_tuning_tally_up_shelves_0", R.layout.fragment_tuning_tally_up_shelves);
            layoutIdByTag.put("layout/fragment_vm_goods_weight_0", R.layout.fragment_vm_goods_weight);
            layoutIdByTag.put("layout/fragment_vm_single_goods_shelve_0", R.layout.fragment_vm_single_goods_shelve);
            layoutIdByTag.put("layout/item_add_case_goods_0", R.layout.item_add_case_goods);
            layoutIdByTag.put("layout/item_allocation_shelve_goods_db_0", R.layout.item_allocation_shelve_goods_db);
            layoutIdByTag.put("layout/item_allocation_shelve_show_position_db_0", R.layout.item_allocation_shelve_show_position_db);
            layoutIdByTag.put("layout/item_archive_list_db_0", R.layout.item_archive_list_db);
            layoutIdByTag.put("layout/item_archive_sc_code_list_0", R.layout.item_archive_sc_code_list);
            layoutIdByTag.put("layout/item_barcode_tag_db_0", R.layout.item_barcode_tag_db);
            layoutIdByTag.put("layout/item_barcode_tag_print_db_0", R.layout.item_barcode_tag_print_db);
            layoutIdByTag.put("layout/item_batch_check_vm_db_0", R.layout.item_batch_check_vm_db);
            layoutIdByTag.put("layout/item_batch_history_layout_0", R.layout.item_batch_history_layout);
            // Spelled as the file is named, alongside the title layout on the next line. Both keys
            // must stay distinct.
            layoutIdByTag.put("layout/item_blue_tooth_nomal_layout_0", R.layout.item_blue_tooth_nomal_layout);
            layoutIdByTag.put("layout/item_blue_tooth_title_layout_0", R.layout.item_blue_tooth_title_layout);
            layoutIdByTag.put("layout/item_bottom_select_batch_layout_0", R.layout.item_bottom_select_batch_layout);
            layoutIdByTag.put("layout/item_box_check_add_goods_0", R.layout.item_box_check_add_goods);
            layoutIdByTag.put("layout/item_box_check_show_box_0", R.layout.item_box_check_show_box);
            layoutIdByTag.put("layout/item_box_check_show_goods_0", R.layout.item_box_check_show_goods);
            layoutIdByTag.put("layout/item_box_info_0", R.layout.item_box_info);
            layoutIdByTag.put("layout/item_box_query_by_position_0", R.layout.item_box_query_by_position);
            layoutIdByTag.put("layout/item_box_quick_move_0", R.layout.item_box_quick_move);
            layoutIdByTag.put("layout/item_box_shelve_info_0", R.layout.item_box_shelve_info);
            layoutIdByTag.put("layout/item_case_error_goods_0", R.layout.item_case_error_goods);
            layoutIdByTag.put("layout/item_case_goods_0", R.layout.item_case_goods);
            layoutIdByTag.put("layout/item_case_goods_more_0", R.layout.item_case_goods_more);
            layoutIdByTag.put("layout/item_case_manager_0", R.layout.item_case_manager);
            layoutIdByTag.put("layout/item_change_batch_goods_0", R.layout.item_change_batch_goods);
            layoutIdByTag.put("layout/item_check_combination_img_0", R.layout.item_check_combination_img);
            layoutIdByTag.put("layout/item_check_goods_bd_0", R.layout.item_check_goods_bd);
            layoutIdByTag.put("layout/item_collection_down_goods_db_0", R.layout.item_collection_down_goods_db);
            layoutIdByTag.put("layout/item_collection_up_goods_db_0", R.layout.item_collection_up_goods_db);
            layoutIdByTag.put("layout/item_combination_package_dialog_0", R.layout.item_combination_package_dialog);
            layoutIdByTag.put("layout/item_convert_goods_status_layout_0", R.layout.item_convert_goods_status_layout);
            layoutIdByTag.put("layout/item_delay_supply_goods_0", R.layout.item_delay_supply_goods);
            layoutIdByTag.put("layout/item_detail_allocation_goods_0", R.layout.item_detail_allocation_goods);
            layoutIdByTag.put("layout/item_detail_allocation_list_0", R.layout.item_detail_allocation_list);
            layoutIdByTag.put("layout/item_dialog_select_0", R.layout.item_dialog_select);
            layoutIdByTag.put("layout/item_dispatch_all_wall_db_0", R.layout.item_dispatch_all_wall_db);
            layoutIdByTag.put("layout/item_dispatch_available_db_0", R.layout.item_dispatch_available_db);
            layoutIdByTag.put("layout/item_dispatch_case_details_0", R.layout.item_dispatch_case_details);
            layoutIdByTag.put("layout/item_dispatch_case_goods_0", R.layout.item_dispatch_case_goods);
            layoutIdByTag.put("layout/item_dispatch_case_select_case_0", R.layout.item_dispatch_case_select_case);
            layoutIdByTag.put("layout/item_dispatch_dynamic_db_0", R.layout.item_dispatch_dynamic_db);
            layoutIdByTag.put("layout/item_empty_position_db_0", R.layout.item_empty_position_db);
            layoutIdByTag.put("layout/item_first_other_more_batch_stockin_shelve_0", R.layout.item_first_other_more_batch_stockin_shelve);
            layoutIdByTag.put("layout/item_first_purchase_more_batch_stockin_shelve_0", R.layout.item_first_purchase_more_batch_stockin_shelve);
            layoutIdByTag.put("layout/item_goods_info_normal_0", R.layout.item_goods_info_normal);
            layoutIdByTag.put("layout/item_goods_info_title_0", R.layout.item_goods_info_title);
            layoutIdByTag.put("layout/item_goods_points_basket_add_layout_0", R.layout.item_goods_points_basket_add_layout);
            layoutIdByTag.put("layout/item_goods_points_basket_layout_0", R.layout.item_goods_points_basket_layout);
            layoutIdByTag.put("layout/item_goods_query_by_barcode_0", R.layout.item_goods_query_by_barcode);
            layoutIdByTag.put("layout/item_goods_query_by_no_0", R.layout.item_goods_query_by_no);
            layoutIdByTag.put("layout/item_goods_query_by_position_0", R.layout.item_goods_query_by_position);
            layoutIdByTag.put("layout/item_group_list_select_dialog_0", R.layout.item_group_list_select_dialog);
            layoutIdByTag.put("layout/item_history_print_goods_info_layout_0", R.layout.item_history_print_goods_info_layout);
            layoutIdByTag.put("layout/item_inspect_goods_sn_0", R.layout.item_inspect_goods_sn);
            layoutIdByTag.put("layout/item_jump_goods_0", R.layout.item_jump_goods);
            layoutIdByTag.put("layout/item_kind_select_menu_0", R.layout.item_kind_select_menu);
            layoutIdByTag.put("layout/item_lack_goods_reorganization_wave_0", R.layout.item_lack_goods_reorganization_wave);
            layoutIdByTag.put("layout/item_lack_order_db_0", R.layout.item_lack_order_db);
            layoutIdByTag.put("layout/item_manual_opt_quick_allocation_0", R.layout.item_manual_opt_quick_allocation);
            layoutIdByTag.put("layout/item_morder_son_order_info_0", R.layout.item_morder_son_order_info);
            layoutIdByTag.put("layout/item_move_by_box_no_0", R.layout.item_move_by_box_no);
            layoutIdByTag.put("layout/item_move_by_goods_no_db_0", R.layout.item_move_by_goods_no_db);
            layoutIdByTag.put("layout/item_move_by_position_db_0", R.layout.item_move_by_position_db);
            layoutIdByTag.put("layout/item_move_goods_db_0", R.layout.item_move_goods_db);
            layoutIdByTag.put("layout/item_move_goods_error_0", R.layout.item_move_goods_error);
            layoutIdByTag.put("layout/item_multiple_goods_choose_dialog_0", R.layout.item_multiple_goods_choose_dialog);
            layoutIdByTag.put("layout/item_multiple_goods_select_dialog_0", R.layout.item_multiple_goods_select_dialog);
            layoutIdByTag.put("layout/item_new_position_check_detail_0", R.layout.item_new_position_check_detail);
            layoutIdByTag.put("layout/item_new_position_check_manage_0", R.layout.item_new_position_check_manage);
            layoutIdByTag.put("layout/item_new_position_check_submit_0", R.layout.item_new_position_check_submit);
            layoutIdByTag.put("layout/item_new_select_pack_box_0", R.layout.item_new_select_pack_box);
            layoutIdByTag.put("layout/item_new_select_warehouse_0", R.layout.item_new_select_warehouse);
            layoutIdByTag.put("layout/item_new_select_zone_0", R.layout.item_new_select_zone);
            layoutIdByTag.put("layout/item_old_empty_position_db_0", R.layout.item_old_empty_position_db);
            layoutIdByTag.put("layout/item_one_case_check_vm_db_0", R.layout.item_one_case_check_vm_db);
            layoutIdByTag.put("layout/item_order_list_db_0", R.layout.item_order_list_db);
            layoutIdByTag.put("layout/item_order_list_preview_0", R.layout.item_order_list_preview);
            layoutIdByTag.put("layout/item_order_query_layout_0", R.layout.item_order_query_layout);
            layoutIdByTag.put("layout/item_order_show_setting_0", R.layout.item_order_show_setting);
            // The "sheleve" spelling also appears in several other item_ keys. Each entry mirrors
            // its own file, so changing one does not require changing the others.
            layoutIdByTag.put("layout/item_other_batch_stockin_sheleve_0", R.layout.item_other_batch_stockin_sheleve);
            layoutIdByTag.put("layout/item_other_in_goods_0", R.layout.item_other_in_goods);
            layoutIdByTag.put("layout/item_other_more_batch_show_position_0", R.layout.item_other_more_batch_show_position);
            layoutIdByTag.put("layout/item_other_purchase_stockin_shelve_0", R.layout.item_other_purchase_stockin_shelve);
            layoutIdByTag.put("layout/item_other_show_position_db_0", R.layout.item_other_show_position_db);
            layoutIdByTag.put("layout/item_other_stockin_shelve_db_0", R.layout.item_other_stockin_shelve_db);
            layoutIdByTag.put("layout/item_pick_archive_list_db_0", R.layout.item_pick_archive_list_db);
            layoutIdByTag.put("layout/item_pick_check_0", R.layout.item_pick_check);
            layoutIdByTag.put("layout/item_pick_detail_0", R.layout.item_pick_detail);
            layoutIdByTag.put("layout/item_pick_list_show_0", R.layout.item_pick_list_show);
            layoutIdByTag.put("layout/item_plan_shelve_choose_0", R.layout.item_plan_shelve_choose);
            layoutIdByTag.put("layout/item_plan_shelve_goods_0", R.layout.item_plan_shelve_goods);
            layoutIdByTag.put("layout/item_position_associate_db_0", R.layout.item_position_associate_db);
            layoutIdByTag.put("layout/item_position_check_box_list_0", R.layout.item_position_check_box_list);
            layoutIdByTag.put("layout/item_position_list_db_0", R.layout.item_position_list_db);
            layoutIdByTag.put("layout/item_pre_logistics_list_db_0", R.layout.item_pre_logistics_list_db);
            layoutIdByTag.put("layout/item_pre_stock_in_choose_customer_db_0", R.layout.item_pre_stock_in_choose_customer_db);
            layoutIdByTag.put("layout/item_pre_stock_in_goods_db_0", R.layout.item_pre_stock_in_goods_db);
            // This key and the next differ only by "_db". The "_0" suffix goes after the full
            // name, so they cannot collide. Removing either one drops a layout, not a duplicate.
            layoutIdByTag.put("layout/item_purcahse_stockin_order_0", R.layout.item_purcahse_stockin_order);
            layoutIdByTag.put("layout/item_purcahse_stockin_order_db_0", R.layout.item_purcahse_stockin_order_db);
            layoutIdByTag.put("layout/item_purchase_batch_shelve_0", R.layout.item_purchase_batch_shelve);
            layoutIdByTag.put("layout/item_purchase_batch_stockin_sheleve_0", R.layout.item_purchase_batch_stockin_sheleve);
            layoutIdByTag.put("layout/item_purchase_more_batch_show_position_0", R.layout.item_purchase_more_batch_show_position);
            layoutIdByTag.put("layout/item_purchase_return_order_0", R.layout.item_purchase_return_order);
            layoutIdByTag.put("layout/item_purchase_show_position_db_0", R.layout.item_purchase_show_position_db);
            layoutIdByTag.put("layout/item_purchase_stockin_only_0", R.layout.item_purchase_stockin_only);
            layoutIdByTag.put("layout/item_quantity_check_db_0", R.layout.item_quantity_check_db);
            // Spelled as the file is named. A nearby entry spelled "check" is a different layout.
            layoutIdByTag.put("layout/item_quick_ckeck_bd_0", R.layout.item_quick_ckeck_bd);
            layoutIdByTag.put("layout/item_quick_match_consign_0", R.layout.item_quick_match_consign);
            layoutIdByTag.put("layout/item_quick_move_by_spec_db_0", R.layout.item_quick_move_by_spec_db);
            layoutIdByTag.put("layout/item_quick_purchase_only_stock_in_0", R.layout.item_quick_purchase_only_stock_in);
            layoutIdByTag.put("layout/item_quick_purchase_show_print_order_db_0", R.layout.item_quick_purchase_show_print_order_db);
            layoutIdByTag.put("layout/item_quick_stock_in_sc_code_0", R.layout.item_quick_stock_in_sc_code);
            layoutIdByTag.put("layout/item_quick_stock_out_one_0", R.layout.item_quick_stock_out_one);
            layoutIdByTag.put("layout/item_quick_stockin_shelve_0", R.layout.item_quick_stockin_shelve);
            layoutIdByTag.put("layout/item_quick_stockin_shelve_list_0", R.layout.item_quick_stockin_shelve_list);
            layoutIdByTag.put("layout/item_refund_batch_detail_0", R.layout.item_refund_batch_detail);
            layoutIdByTag.put("layout/item_return_goods_position_db_0", R.layout.item_return_goods_position_db);
            layoutIdByTag.put("layout/item_sales_return_shelve_goods_db_0", R.layout.item_sales_return_shelve_goods_db);
            layoutIdByTag.put("layout/item_sales_shelve_up_recommend_position_db_0", R.layout.item_sales_shelve_up_recommend_position_db);
            layoutIdByTag.put("layout/item_sales_up_shelve_list_db_0", R.layout.item_sales_up_shelve_list_db);
            layoutIdByTag.put("layout/item_sales_up_shelve_more_position_db_0", R.layout.item_sales_up_shelve_more_position_db);
            layoutIdByTag.put("layout/item_sales_waiting_goods_0", R.layout.item_sales_waiting_goods);
            layoutIdByTag.put("layout/item_sales_waiting_order_0", R.layout.item_sales_waiting_order);
            layoutIdByTag.put("layout/item_sc_code_no_list_0", R.layout.item_sc_code_no_list);
            layoutIdByTag.put("layout/item_sc_code_order_details_list_0", R.layout.item_sc_code_order_details_list);
            layoutIdByTag.put("layout/item_sc_code_stock_out_0", R.layout.item_sc_code_stock_out);
            layoutIdByTag.put("layout/item_sc_code_stockout_show_list_0", R.layout.item_sc_code_stockout_show_list);
            layoutIdByTag.put("layout/item_sc_goods_detail_0", R.layout.item_sc_goods_detail);
            layoutIdByTag.put("layout/item_search_scan_db_0", R.layout.item_search_scan_db);
            layoutIdByTag.put("layout/item_second_other_stockin_shelve_0", R.layout.item_second_other_stockin_shelve);
            layoutIdByTag.put("layout/item_select_allocation_shelve_goods_db_0", R.layout.item_select_allocation_shelve_goods_db);
            layoutIdByTag.put("layout/item_select_collect_down_goods_db_0", R.layout.item_select_collect_down_goods_db);
            layoutIdByTag.put("layout/item_select_collect_up_goods_db_0", R.layout.item_select_collect_up_goods_db);
            layoutIdByTag.put("layout/item_select_error_message_0", R.layout.item_select_error_message);
            layoutIdByTag.put("layout/item_select_sales_return_shelve_goods_db_0", R.layout.item_select_sales_return_shelve_goods_db);
            layoutIdByTag.put("layout/item_select_sales_up_shelve_goods_db_0", R.layout.item_select_sales_up_shelve_goods_db);
            layoutIdByTag.put("layout/item_select_stockin_shelve_db_0", R.layout.item_select_stockin_shelve_db);
            layoutIdByTag.put("layout/item_select_zancun_position_0", R.layout.item_select_zancun_position);
            layoutIdByTag.put("layout/item_show_other_batch_stockin_sheleve_0", R.layout.item_show_other_batch_stockin_sheleve);
            layoutIdByTag.put("layout/item_show_print_order_db_0", R.layout.item_show_print_order_db);
            layoutIdByTag.put("layout/item_show_purchase_batch_stockin_sheleve_0", R.layout.item_show_purchase_batch_stockin_sheleve);
            layoutIdByTag.put("layout/item_single_shelve_position_bd_0", R.layout.item_single_shelve_position_bd);
            layoutIdByTag.put("layout/item_smart_purchase_shelve_position_0", R.layout.item_smart_purchase_shelve_position);
            layoutIdByTag.put("layout/item_smart_return_order_goods_0", R.layout.item_smart_return_order_goods);
            layoutIdByTag.put("layout/item_smart_stockin_shelve_show_list_0", R.layout.item_smart_stockin_shelve_show_list);
            layoutIdByTag.put("layout/item_sn_code_0", R.layout.item_sn_code);
            layoutIdByTag.put("layout/item_sn_no_db_0", R.layout.item_sn_no_db);
            layoutIdByTag.put("layout/item_stall_goods_detail_db_0", R.layout.item_stall_goods_detail_db);
            layoutIdByTag.put("layout/item_stall_order_list_0", R.layout.item_stall_order_list);
            layoutIdByTag.put("layout/item_stall_pick_wall_0", R.layout.item_stall_pick_wall);
            layoutIdByTag.put("layout/item_stay_shelves_goods_list_layout_0", R.layout.item_stay_shelves_goods_list_layout);
            layoutIdByTag.put("layout/item_step_allocation_goods_0", R.layout.item_step_allocation_goods);
            layoutIdByTag.put("layout/item_step_shelve_down_db_0", R.layout.item_step_shelve_down_db);
            layoutIdByTag.put("layout/item_step_shelve_up_db_0", R.layout.item_step_shelve_up_db);
            layoutIdByTag.put("layout/item_step_shelve_up_select_db_0", R.layout.item_step_shelve_up_select_db);
            layoutIdByTag.put("layout/item_step_stockin_layout_0", R.layout.item_step_stockin_layout);
            layoutIdByTag.put("layout/item_stock_detail_already_inventory_0", R.layout.item_stock_detail_already_inventory);
            // Spelled "inventroy" to match its file, while the neighbouring entries use
            // "inventory". Both kinds of keys are correct for their own files.
            layoutIdByTag.put("layout/item_stock_detail_inventroy_0", R.layout.item_stock_detail_inventroy);
            layoutIdByTag.put("layout/item_stock_goods_inventory_0", R.layout.item_stock_goods_inventory);
            layoutIdByTag.put("layout/item_stock_in_list_layout_0", R.layout.item_stock_in_list_layout);
            layoutIdByTag.put("layout/item_stock_in_select_menu_0", R.layout.item_stock_in_select_menu);
            layoutIdByTag.put("layout/item_stock_inventory_select_bill_0", R.layout.item_stock_inventory_select_bill);
            layoutIdByTag.put("layout/item_stock_position_inventory_0", R.layout.item_stock_position_inventory);
            layoutIdByTag.put("layout/item_stockin_quick_consign_0", R.layout.item_stockin_quick_consign);
            layoutIdByTag.put("layout/item_stockin_shelve_db_0", R.layout.item_stockin_shelve_db);
            layoutIdByTag.put("layout/item_stockout_jit_order_0", R.layout.item_stockout_jit_order);
            // As with the pair above, "item_string_list" and "item_string_list_layout" are two
            // separate layouts. The shorter name is not a prefix match for the longer one, because
            // keys are compared whole.
            layoutIdByTag.put("layout/item_string_list_0", R.layout.item_string_list);
            layoutIdByTag.put("layout/item_string_list_layout_0", R.layout.item_string_list_layout);
            layoutIdByTag.put("layout/item_suit_message_goods_0", R.layout.item_suit_message_goods);
            layoutIdByTag.put("layout/item_truck_shelve_down_zone_db_0", R.layout.item_truck_shelve_down_zone_db);
            layoutIdByTag.put("layout/item_truck_shelve_up_zone_db_0", R.layout.item_truck_shelve_up_zone_db);
            layoutIdByTag.put("layout/item_tuning_tally_down_shelves_0", R.layout.item_tuning_tally_down_shelves);
            layoutIdByTag.put("layout/item_tuning_tally_list_layout_0", R.layout.item_tuning_tally_list_layout);
            layoutIdByTag.put("layout/item_tuning_tally_order_list_layout_0", R.layout.item_tuning_tally_order_list_layout);
            layoutIdByTag.put("layout/item_tuning_tally_up_shelves_0", R.layout.item_tuning_tally_up_shelves);
            layoutIdByTag.put("layout/item_view_down_list_0", R.layout.item_view_down_list);
            layoutIdByTag.put("layout/item_warehouse_layout_0", R.layout.item_warehouse_layout);
            // The pop_ prefix is another file-name convention that the table passes through
            // unchanged.
            layoutIdByTag.put("layout/pop_show_view_down_list_0", R.layout.pop_show_view_down_list);
            // Last entry. There are 417 puts in this block, the same number passed as the initial
            // capacity. Adding or removing a layout does not require changing that number for
            // correctness, only for sizing.
            layoutIdByTag.put("layout/pop_show_view_up_list_0", R.layout.pop_show_view_up_list);
        }
    }
}
