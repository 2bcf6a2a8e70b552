/*
 * Holds 1887 int constants, one per name, whose hexadecimal values start at 0x7f110000 and rise by
 * exactly one from each field to the next, ending at 0x7f11075e. The names are in character-code
 * order: an uppercase letter sorts ahead of any lowercase one, a digit ahead of any letter, and an
 * underscore ahead of any lowercase letter. As a result, name order and value order agree, so a
 * field's position in the list equals its value minus 0x7f110000. There is no mutable state and no
 * instance.
 */
package com.telvodor.erp3;

/**
 * Declared final with only a private constructor, so the class can be neither subclassed nor
 * instantiated, and its whole use is reading the static fields below. Every field is a static
 * final int with a literal initializer, which makes it a compile-time constant. A read such as
 * R$string.app_name is therefore replaced by the literal inside the reading class, and that read
 * does not trigger initialization of this class. A class compiled against an older copy keeps the
 * old number until it is recompiled.
 */
public final class R$string {
  /**
   * First field and base of the run. Any field's position is its value minus this value,
   * 0x7f110000. It sorts ahead of abc_action_bar_home_description because at the second character
   * an underscore (code 95) compares below 'b' (code 98).
   */
  public static final int a_barcode_multi_product_f_title = 0x7f110000;

  /**
   * Start of 27 abc_ entries that end with abc_toolbar_collapse_description at 0x7f11001b, since
   * 0x1b − 0x01 + 1 = 27. Because values only ever climb, no two names anywhere in the class share
   * a number, even when their prefixes match.
   */
  public static final int abc_action_bar_home_description = 0x7f110001;

  public static final int abc_action_bar_up_description = 0x7f110002;

  public static final int abc_action_menu_overflow_description = 0x7f110003;

  public static final int abc_action_mode_done = 0x7f110004;

  public static final int abc_activity_chooser_view_see_all = 0x7f110005;

  public static final int abc_activitychooserview_choose_application = 0x7f110006;

  /**
   * abc_capital_off and abc_capital_on differ only in their last letters, where 'f' (102) compares
   * below 'n' (110). So off takes 0x7f110007 and on takes 0x7f110008.
   */
  public static final int abc_capital_off = 0x7f110007;

  public static final int abc_capital_on = 0x7f110008;

  /**
   * The nine abc_menu_*_shortcut_label names follow the letter order of their middle word: alt,
   * ctrl, delete, enter, function, meta, shift, space, sym. That is why their values run from
   * 0x7f110009 to 0x7f110011 in that sequence and not in any grouping by meaning.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f110009;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f11000a;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000b;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000c;

  public static final int abc_menu_function_shortcut_label = 0x7f11000d;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000e;

  public static final int abc_menu_shift_shortcut_label = 0x7f11000f;

  public static final int abc_menu_space_shortcut_label = 0x7f110010;

  public static final int abc_menu_sym_shortcut_label = 0x7f110011;

  public static final int abc_prepend_shortcut_label = 0x7f110012;

  public static final int abc_search_hint = 0x7f110013;

  /**
   * The five abc_searchview_description_* suffixes clear, query, search, submit and voice hold
   * 0x7f110014 to 0x7f110018. Keeping both the name order and the one-step run means a new suffix
   * placed between them would push every later value in the class up by one.
   */
  public static final int abc_searchview_description_clear = 0x7f110014;

  public static final int abc_searchview_description_query = 0x7f110015;

  public static final int abc_searchview_description_search = 0x7f110016;

  public static final int abc_searchview_description_submit = 0x7f110017;

  public static final int abc_searchview_description_voice = 0x7f110018;

  public static final int abc_shareactionprovider_share_with = 0x7f110019;

  public static final int abc_shareactionprovider_share_with_application = 0x7f11001a;

  public static final int abc_toolbar_collapse_description = 0x7f11001b;

  /**
   * able_consign_goods_order_nums comes after every abc_ name because at the third character 'c'
   * (99) sorts below 'l' (108). Its value, 0x7f11001c, is 28 above the base, which makes it the
   * 29th field.
   */
  public static final int able_consign_goods_order_nums = 0x7f11001c;

  public static final int able_stockin = 0x7f11001d;

  /**
   * account_info and account_info_tag show the prefix rule: a name that is the start of another
   * sorts first. So the shorter name takes 0x7f11001e and the _tag variant the next value,
   * 0x7f11001f.
   */
  public static final int account_info = 0x7f11001e;

  public static final int account_info_tag = 0x7f11001f;

  /**
   * The bare add at 0x7f110020 precedes add_goods and every add_logistics_f_ name for the same
   * reason. Any name that extends another follows it directly unless a third name falls between
   * them by spelling.
   */
  public static final int add = 0x7f110020;

  public static final int add_goods = 0x7f110021;

  /**
   * Opens 17 add_logistics_f_ entries, 0x7f110022 to 0x7f110032 inclusive (0x32 − 0x22 + 1 = 17).
   * add_success lands after all of them because, after the shared add_, 'l' sorts below 's'.
   */
  public static final int add_logistics_f_add_logistics_title = 0x7f110022;

  public static final int add_logistics_f_choose_print_service = 0x7f110023;

  public static final int add_logistics_f_create_success = 0x7f110024;

  public static final int add_logistics_f_delete_consign = 0x7f110025;

  public static final int add_logistics_f_delete_success = 0x7f110026;

  public static final int add_logistics_f_input_add_logistics_num = 0x7f110027;

  public static final int add_logistics_f_logistics_is_null = 0x7f110028;

  public static final int add_logistics_f_logistics_printed = 0x7f110029;

  public static final int add_logistics_f_main_logistics_not_delete = 0x7f11002a;

  public static final int add_logistics_f_order_status_error = 0x7f11002b;

  public static final int add_logistics_f_print_status_none = 0x7f11002c;

  public static final int add_logistics_f_print_status_printed = 0x7f11002d;

  public static final int add_logistics_f_print_success = 0x7f11002e;

  public static final int add_logistics_f_reload_logistics_info = 0x7f11002f;

  public static final int add_logistics_f_set_main_order = 0x7f110030;

  public static final int add_logistics_f_set_main_order_notice = 0x7f110031;

  public static final int add_logistics_f_warehouse_error = 0x7f110032;

  public static final int add_success = 0x7f110033;

  public static final int all = 0x7f110034;

  /**
   * Opens 40 allocation_f_ entries, from 0x7f110035 up to allocation_f_sum_count at 0x7f11005c
   * (0x5c − 0x35 + 1 = 40). It is the largest block up to this point.
   */
  public static final int allocation_f_add_list_size = 0x7f110035;

  public static final int allocation_f_allocation_and_shelve = 0x7f110036;

  public static final int allocation_f_allocation_from_position = 0x7f110037;

  public static final int allocation_f_allocation_goods = 0x7f110038;

  public static final int allocation_f_allocation_goods_setting = 0x7f110039;

  public static final int allocation_f_allocation_had_data_back = 0x7f11003a;

  public static final int allocation_f_allocation_num = 0x7f11003b;

  /**
   * Length plays no part in ordering. allocation_f_allocation_num_can_not_greater_than_stock_num
   * sits directly after allocation_f_allocation_num because it extends that name, so it takes
   * 0x7f11003c right after 0x7f11003b.
   */
  public static final int allocation_f_allocation_num_can_not_greater_than_stock_num = 0x7f11003c;

  public static final int allocation_f_allocation_stock_num = 0x7f11003d;

  public static final int allocation_f_allocation_success = 0x7f11003e;

  public static final int allocation_f_allocation_to_position = 0x7f11003f;

  /**
   * allocation_f_can_not_allocation_due_to_position_zero_stock precedes the _due_to_zero_stock
   * name. After due_to_ the letters 'p' and 'z' are compared, and 'p' is lower, giving 0x7f110040
   * before 0x7f110041.
   */
  public static final int allocation_f_can_not_allocation_due_to_position_zero_stock = 0x7f110040;

  public static final int allocation_f_can_not_allocation_due_to_zero_stock = 0x7f110041;

  public static final int allocation_f_change_defect_allocation = 0x7f110042;

  public static final int allocation_f_change_goods_allocation = 0x7f110043;

  public static final int allocation_f_confirm_submit_current_data = 0x7f110044;

  public static final int allocation_f_current_position = 0x7f110045;

  public static final int allocation_f_current_position_tag = 0x7f110046;

  public static final int allocation_f_detail_allocation = 0x7f110047;

  public static final int allocation_f_detail_count = 0x7f110048;

  public static final int allocation_f_in_warehouse = 0x7f110049;

  public static final int allocation_f_not_change_prompt = 0x7f11004a;

  public static final int allocation_f_out_warehouse = 0x7f11004b;

  public static final int allocation_f_please_choose_goods_first = 0x7f11004c;

  public static final int allocation_f_position_not_equal_query = 0x7f11004d;

  public static final int allocation_f_quick_allocation = 0x7f11004e;

  public static final int allocation_f_quick_allocation_and_shelve = 0x7f11004f;

  public static final int allocation_f_quick_allocation_scan_position = 0x7f110050;

  public static final int allocation_f_scan_sort_setting = 0x7f110051;

  public static final int allocation_f_sku_count = 0x7f110052;

  public static final int allocation_f_source_warehouse_can_not_equal_to_target_warehouse = 0x7f110053;

  public static final int allocation_f_start_allocate = 0x7f110054;

  public static final int allocation_f_step_allocation = 0x7f110055;

  public static final int allocation_f_step_allocation_remark_too_long = 0x7f110056;

  public static final int allocation_f_step_allocation_scan_position = 0x7f110057;

  public static final int allocation_f_step_allocation_submit_only = 0x7f110058;

  public static final int allocation_f_stockin_recommend_positon = 0x7f110059;

  public static final int allocation_f_submit_allocation_order = 0x7f11005a;

  public static final int allocation_f_submit_and_verify = 0x7f11005b;

  public static final int allocation_f_sum_count = 0x7f11005c;

  public static final int already_be_common_function = 0x7f11005d;

  /**
   * app_name at 0x7f11005e is 0x5e, or 94, steps above the base, so it is the 95th field.
   * appbar_scrolling_view_behavior follows it because the underscore after app sorts below 'b'.
   */
  public static final int app_name = 0x7f11005e;

  public static final int appbar_scrolling_view_behavior = 0x7f11005f;

  /**
   * asc here and dese further down are separate fields, at 0x7f110060 and 0x7f110175. Nothing in
   * this class links them beyond their names, and their distance comes only from spelling.
   */
  public static final int asc = 0x7f110060;

  public static final int ban_delete_primary_order = 0x7f110061;

  /**
   * Four barcode_maintenance_f_ entries fill 0x7f110062 to 0x7f110065. ban_delete_primary_order
   * sits just before them because at the third letter 'n' sorts below 'r'.
   */
  public static final int barcode_maintenance_f_input_barcode_contain_num = 0x7f110062;

  public static final int barcode_maintenance_f_no_goods_in_position = 0x7f110063;

  public static final int barcode_maintenance_f_please_scan_input_new_barcode = 0x7f110064;

  public static final int barcode_maintenance_f_title = 0x7f110065;

  /**
   * batch_entry follows the barcode_ block because at the third letter 'r' (114) is compared with
   * 't' (116).
   */
  public static final int batch_entry = 0x7f110066;

  /**
   * Fifteen blind_pick_f_ entries run from 0x7f110067 to 0x7f110075, then five block_picking_f_
   * entries run to 0x7f11007a. At the third letter 'i' sorts below 'o', which puts blind ahead of
   * block.
   */
  public static final int blind_pick_f_available_pick_order_tag = 0x7f110067;

  public static final int blind_pick_f_choose_tag = 0x7f110068;

  public static final int blind_pick_f_choose_zone_and_position = 0x7f110069;

  public static final int blind_pick_f_function_title = 0x7f11006a;

  public static final int blind_pick_f_goods_no_order = 0x7f11006b;

  public static final int blind_pick_f_goods_source_tag = 0x7f11006c;

  public static final int blind_pick_f_input_pick_num = 0x7f11006d;

  public static final int blind_pick_f_logistics_no_tag = 0x7f11006e;

  public static final int blind_pick_f_order_logistics_confirm = 0x7f11006f;

  public static final int blind_pick_f_pick_list = 0x7f110070;

  public static final int blind_pick_f_pick_num_more_than_order = 0x7f110071;

  public static final int blind_pick_f_pick_num_tag = 0x7f110072;

  public static final int blind_pick_f_pick_submit_query = 0x7f110073;

  public static final int blind_pick_f_pick_zone_tag = 0x7f110074;

  public static final int blind_pick_f_submit_unfinished_order = 0x7f110075;

  public static final int block_picking_f_express_no_tag = 0x7f110076;

  public static final int block_picking_f_go_shelve = 0x7f110077;

  public static final int block_picking_f_opt_success = 0x7f110078;

  public static final int block_picking_f_stockout_no_tag = 0x7f110079;

  public static final int block_picking_f_title = 0x7f11007a;

  /**
   * bottom_sheet_behavior precedes bottomsheet_action_expand_halfway because, right after bottom,
   * an underscore (95) compares below 's' (115).
   */
  public static final int bottom_sheet_behavior = 0x7f11007b;

  public static final int bottomsheet_action_expand_halfway = 0x7f11007c;

  /**
   * Three box_check_f_ entries, 0x7f11007d to 0x7f11007f, come before every box_print_ name since
   * 'c' sorts below 'p'.
   */
  public static final int box_check_f_have_boxing = 0x7f11007d;

  public static final int box_check_f_opt_title = 0x7f11007e;

  public static final int box_check_f_should_boxing = 0x7f11007f;

  /**
   * Starts 77 box_print_ entries that run to 0x7f1100cc. box_print_box_num and box_print_box_nums
   * differ only by a trailing s, and the shorter name takes the lower value: 0x7f110080 against
   * 0x7f110081.
   */
  public static final int box_print_box_num = 0x7f110080;

  public static final int box_print_box_nums = 0x7f110081;

  public static final int box_print_create = 0x7f110082;

  /**
   * The 67 box_print_f_ entries span 0x7f110083 to 0x7f1100c5. box_print_create sits just before
   * them because 'c' sorts below 'f'. That gives 3 + 67 + 7 = 77 for the whole box_print_ block.
   */
  public static final int box_print_f_barcode_tag_print = 0x7f110083;

  public static final int box_print_f_barcode_tag_print_barcode = 0x7f110084;

  public static final int box_print_f_barcode_tag_print_mode = 0x7f110085;

  public static final int box_print_f_barcode_tag_print_tag = 0x7f110086;

  public static final int box_print_f_box = 0x7f110087;

  public static final int box_print_f_box_advance_num_tag = 0x7f110088;

  public static final int box_print_f_box_capacity_tag = 0x7f110089;

  public static final int box_print_f_box_count = 0x7f11008a;

  public static final int box_print_f_box_have_no_goods = 0x7f11008b;

  public static final int box_print_f_box_info_refresh = 0x7f11008c;

  public static final int box_print_f_box_no_reprint = 0x7f11008d;

  public static final int box_print_f_box_num = 0x7f11008e;

  public static final int box_print_f_box_print = 0x7f11008f;

  public static final int box_print_f_box_print_tag = 0x7f110090;

  public static final int box_print_f_box_print_title = 0x7f110091;

  public static final int box_print_f_box_spec_tag = 0x7f110092;

  public static final int box_print_f_box_tag = 0x7f110093;

  public static final int box_print_f_change_success = 0x7f110094;

  public static final int box_print_f_choose_box = 0x7f110095;

  public static final int box_print_f_choose_pack_box = 0x7f110096;

  public static final int box_print_f_choose_print_box = 0x7f110097;

  public static final int box_print_f_choose_printer = 0x7f110098;

  public static final int box_print_f_choose_warehouse = 0x7f110099;

  public static final int box_print_f_choose_warehouse_and_zone = 0x7f11009a;

  public static final int box_print_f_connect_printer_firstly = 0x7f11009b;

  public static final int box_print_f_empty_box = 0x7f11009c;

  public static final int box_print_f_empty_box_print = 0x7f11009d;

  public static final int box_print_f_fail_to_print_and_check_printer = 0x7f11009e;

  public static final int box_print_f_forbid_pack_zero_goods = 0x7f11009f;

  public static final int box_print_f_goods_in_box_number_tag = 0x7f1100a0;

  public static final int box_print_f_goods_in_box_refresh = 0x7f1100a1;

  public static final int box_print_f_input_barcode_num_printed = 0x7f1100a2;

  public static final int box_print_f_input_box_no = 0x7f1100a3;

  public static final int box_print_f_input_capacity = 0x7f1100a4;

  public static final int box_print_f_input_goods_num = 0x7f1100a5;

  public static final int box_print_f_input_print_num = 0x7f1100a6;

  public static final int box_print_f_input_refresh_goods_num = 0x7f1100a7;

  public static final int box_print_f_min_position_capacity_tag = 0x7f1100a8;

  public static final int box_print_f_modify_box_capacity = 0x7f1100a9;

  public static final int box_print_f_need_pack = 0x7f1100aa;

  public static final int box_print_f_no_pack_box = 0x7f1100ab;

  public static final int box_print_f_no_print = 0x7f1100ac;

  public static final int box_print_f_null_template = 0x7f1100ad;

  public static final int box_print_f_num_refresh = 0x7f1100ae;

  public static final int box_print_f_pack_box_free = 0x7f1100af;

  public static final int box_print_f_please_choose_printer = 0x7f1100b0;

  public static final int box_print_f_please_input_order_no = 0x7f1100b1;

  public static final int box_print_f_please_open_print_service = 0x7f1100b2;

  public static final int box_print_f_position_capacity_tag = 0x7f1100b3;

  public static final int box_print_f_print_deal_title = 0x7f1100b4;

  public static final int box_print_f_print_fail = 0x7f1100b5;

  public static final int box_print_f_print_part_tag = 0x7f1100b6;

  public static final int box_print_f_print_type = 0x7f1100b7;

  /**
   * The print_type trio bluetooth, pc and tag follows the bare box_print_f_print_type at
   * 0x7f1100b7 in the letter order of the suffix, taking 0x7f1100b8, 0x7f1100b9 and 0x7f1100ba.
   */
  public static final int box_print_f_print_type_bluetooth = 0x7f1100b8;

  public static final int box_print_f_print_type_pc = 0x7f1100b9;

  public static final int box_print_f_print_type_tag = 0x7f1100ba;

  public static final int box_print_f_printer = 0x7f1100bb;

  public static final int box_print_f_printer_tag = 0x7f1100bc;

  public static final int box_print_f_reference_zone = 0x7f1100bd;

  public static final int box_print_f_reference_zone_tag = 0x7f1100be;

  public static final int box_print_f_refresh = 0x7f1100bf;

  public static final int box_print_f_send_information_success = 0x7f1100c0;

  public static final int box_print_f_stock_have_no_goods_in_order = 0x7f1100c1;

  public static final int box_print_f_stockin_position = 0x7f1100c2;

  public static final int box_print_f_template_not_set = 0x7f1100c3;

  public static final int box_print_f_wait_for_loading_template = 0x7f1100c4;

  public static final int box_print_f_warehouse_have_no_zone = 0x7f1100c5;

  /**
   * box_print_history opens the seven box_print_ names that lack the f_ segment and come after the
   * f_ block, ending with box_print_select_blue_tooth_print at 0x7f1100cc. They land here because
   * 'h' and every later letter sort above 'f'.
   */
  public static final int box_print_history = 0x7f1100c6;

  public static final int box_print_no_pack_print_notice = 0x7f1100c7;

  public static final int box_print_num_add_notice = 0x7f1100c8;

  public static final int box_print_pack_box_num = 0x7f1100c9;

  public static final int box_print_pack_box_nums = 0x7f1100ca;

  public static final int box_print_print_all_notice = 0x7f1100cb;

  public static final int box_print_select_blue_tooth_print = 0x7f1100cc;

  public static final int buyer_nick = 0x7f1100cd;

  /**
   * cancel at 0x7f1100ce is a different field from mtrl_picker_cancel (0x7f1102d1) and
   * pickerview_cancel (0x7f1103d4). Each of the three has its own number, so comparing one against
   * another never matches.
   */
  public static final int cancel = 0x7f1100ce;

  /**
   * cant_full_purchase_goods_num and cant_stock_in_no_purchase_goods follow cancel. After the
   * shared can, 'c' is compared with 't', and 'c' is lower.
   */
  public static final int cant_full_purchase_goods_num = 0x7f1100cf;

  public static final int cant_stock_in_no_purchase_goods = 0x7f1100d0;

  /**
   * Three character_counter_ names take 0x7f1100d1 to 0x7f1100d3. _content_description precedes
   * _overflowed_content_description because 'c' sorts below 'o', and _pattern comes last because
   * 'p' sorts above both.
   */
  public static final int character_counter_content_description = 0x7f1100d1;

  public static final int character_counter_overflowed_content_description = 0x7f1100d2;

  public static final int character_counter_pattern = 0x7f1100d3;

  /**
   * Start of 108 check_f_ entries, from check_f_basket_index at 0x7f1100d4 to
   * check_f_weak_sn_already_scan at 0x7f11013f (0x13f − 0xd4 + 1 = 319 − 212 + 1 = 108). It is the
   * largest block up to this point.
   */
  public static final int check_f_basket_index = 0x7f1100d4;

  public static final int check_f_basket_order_count = 0x7f1100d5;

  public static final int check_f_buyer_message = 0x7f1100d6;

  public static final int check_f_cancel_check_order = 0x7f1100d7;

  public static final int check_f_cart_no_or_pick_no = 0x7f1100d8;

  public static final int check_f_check = 0x7f1100d9;

  public static final int check_f_check_complete = 0x7f1100da;

  public static final int check_f_check_fail = 0x7f1100db;

  public static final int check_f_check_goods_and_consign = 0x7f1100dc;

  /**
   * check_f_check_goods_continue and check_f_check_goods_count split at the third letter of the
   * last word, where cont meets coun and 'n' sorts below 'u'. That fixes 0x7f1100dd before
   * 0x7f1100de.
   */
  public static final int check_f_check_goods_continue = 0x7f1100dd;

  public static final int check_f_check_goods_count = 0x7f1100de;

  public static final int check_f_check_kind = 0x7f1100df;

  public static final int check_f_check_num = 0x7f1100e0;

  /**
   * check_f_check_num, check_f_check_num_error and check_f_check_num_tag apply the prefix rule
   * once and letter order once. The bare name takes 0x7f1100e0, then _error takes 0x7f1100e1 ahead
   * of _tag at 0x7f1100e2 because 'e' sorts below 't'.
   */
  public static final int check_f_check_num_error = 0x7f1100e1;

  public static final int check_f_check_num_tag = 0x7f1100e2;

  public static final int check_f_check_schedule = 0x7f1100e3;

  public static final int check_f_check_success = 0x7f1100e4;

  public static final int check_f_check_type_title = 0x7f1100e5;

  public static final int check_f_checked = 0x7f1100e6;

  public static final int check_f_choose_package = 0x7f1100e7;

  public static final int check_f_choose_picker = 0x7f1100e8;

  public static final int check_f_choose_print_service = 0x7f1100e9;

  public static final int check_f_click_empty_to_cancel = 0x7f1100ea;

  public static final int check_f_confirm_submit_check_info = 0x7f1100eb;

  /**
   * The two check_f_contain_sn_type_goods_can_not_* names split at their last words, hang against
   * mark_pick_lack. Since 'h' sorts below 'm', they take 0x7f1100ec and 0x7f1100ed in that order.
   */
  public static final int check_f_contain_sn_type_goods_can_not_hang = 0x7f1100ec;

  public static final int check_f_contain_sn_type_goods_can_not_mark_pick_lack = 0x7f1100ed;

  public static final int check_f_current_goods_check_complete = 0x7f1100ee;

  public static final int check_f_end_batch = 0x7f1100ef;

  public static final int check_f_exception = 0x7f1100f0;

  public static final int check_f_exist_same_sn_or_barcode_conflict = 0x7f1100f1;

  public static final int check_f_fix_package_tag = 0x7f1100f2;

  public static final int check_f_forbid_click_check_sn_goods = 0x7f1100f3;

  public static final int check_f_go_to_wait_check_order = 0x7f1100f4;

  public static final int check_f_goods_error_or_all_picked = 0x7f1100f5;

  /**
   * check_f_goods_f_spec_code, _spec_name and _spec_no hold 0x7f1100f6 to 0x7f1100f8.
   * check_f_goods_error_or_all_picked precedes them because 'e' sorts below 'f'. These are not the
   * goods_f_spec_* fields further down, which have their own values.
   */
  public static final int check_f_goods_f_spec_code = 0x7f1100f6;

  public static final int check_f_goods_f_spec_name = 0x7f1100f7;

  public static final int check_f_goods_f_spec_no = 0x7f1100f8;

  public static final int check_f_goods_marked_success = 0x7f1100f9;

  public static final int check_f_goods_not_package = 0x7f1100fa;

  public static final int check_f_goods_setting = 0x7f1100fb;

  public static final int check_f_hang_successfully = 0x7f1100fc;

  public static final int check_f_have_no_reprint_order = 0x7f1100fd;

  public static final int check_f_input_check_num = 0x7f1100fe;

  public static final int check_f_input_goods_num = 0x7f1100ff;

  public static final int check_f_is_retry = 0x7f110100;

  public static final int check_f_login_pack_staff = 0x7f110101;

  public static final int check_f_logistics_name = 0x7f110102;

  public static final int check_f_logistics_number = 0x7f110103;

  public static final int check_f_mark_pick_error = 0x7f110104;

  public static final int check_f_no_check_goods_count = 0x7f110105;

  public static final int check_f_no_wait_check_order = 0x7f110106;

  public static final int check_f_normal_check_title = 0x7f110107;

  public static final int check_f_not_complete_the_batch_and_finish_it = 0x7f110108;

  public static final int check_f_not_have_old_pick_list = 0x7f110109;

  public static final int check_f_not_package = 0x7f11010a;

  /**
   * check_f_old_pick_list follows check_f_not_package because 'n' sorts below 'o'.
   * check_f_not_have_old_pick_list stays in the not_ group, two places earlier.
   */
  public static final int check_f_old_pick_list = 0x7f11010b;

  public static final int check_f_one_case_check = 0x7f11010c;

  public static final int check_f_open_print_service = 0x7f11010d;

  public static final int check_f_order_already_check_prompt = 0x7f11010e;

  public static final int check_f_order_checked_dialog = 0x7f11010f;

  public static final int check_f_order_checked_or_marked = 0x7f110110;

  public static final int check_f_order_count = 0x7f110111;

  public static final int check_f_order_error = 0x7f110112;

  public static final int check_f_order_remark = 0x7f110113;

  public static final int check_f_order_solved_by_examiner_and_continue_or_not = 0x7f110114;

  public static final int check_f_pack_staff_tag = 0x7f110115;

  public static final int check_f_package_barcode_tag = 0x7f110116;

  public static final int check_f_package_table = 0x7f110117;

  public static final int check_f_pick_check = 0x7f110118;

  public static final int check_f_pick_lack = 0x7f110119;

  public static final int check_f_pick_list_checkd_success = 0x7f11011a;

  public static final int check_f_please_input_pack_table = 0x7f11011b;

  public static final int check_f_please_scan_cart_no_or_pick_no = 0x7f11011c;

  public static final int check_f_please_scan_sn = 0x7f11011d;

  public static final int check_f_please_scan_sn_no = 0x7f11011e;

  /**
   * check_f_position_sort_reverse, check_f_sort_positive and check_f_sort_reverse hold the
   * unrelated values 0x7f11011f, 0x7f110136 and 0x7f110137. Sorting by the full name scatters
   * them, so similar wording does not mean neighbouring numbers.
   */
  public static final int check_f_position_sort_reverse = 0x7f11011f;

  public static final int check_f_print_by_hand = 0x7f110120;

  public static final int check_f_print_continue = 0x7f110121;

  public static final int check_f_quantity_check_title = 0x7f110122;

  public static final int check_f_quick_check_title = 0x7f110123;

  public static final int check_f_recommend_package_tag = 0x7f110124;

  public static final int check_f_register_pack_after_check = 0x7f110125;

  public static final int check_f_register_package_tag = 0x7f110126;

  public static final int check_f_register_pick_lack_success = 0x7f110127;

  public static final int check_f_register_table = 0x7f110128;

  public static final int check_f_reprint_button = 0x7f110129;

  public static final int check_f_reprint_order = 0x7f11012a;

  public static final int check_f_request_record_check_history = 0x7f11012b;

  public static final int check_f_sales_check = 0x7f11012c;

  public static final int check_f_scan_car_or_pick_order = 0x7f11012d;

  public static final int check_f_scan_start_end_logistics = 0x7f11012e;

  /**
   * check_f_short_goods_barcode and check_f_short_goods_no differ at their final word, where 'b'
   * is compared with 'n'. That places them at 0x7f11012f and 0x7f110130.
   */
  public static final int check_f_short_goods_barcode = 0x7f11012f;

  public static final int check_f_short_goods_no = 0x7f110130;

  public static final int check_f_single_check_title = 0x7f110131;

  public static final int check_f_skip = 0x7f110132;

  public static final int check_f_sn_no_goods_wait_check = 0x7f110133;

  public static final int check_f_sn_no_scanned = 0x7f110134;

  public static final int check_f_sn_no_tag = 0x7f110135;

  public static final int check_f_sort_positive = 0x7f110136;

  public static final int check_f_sort_reverse = 0x7f110137;

  public static final int check_f_start_check_goods = 0x7f110138;

  public static final int check_f_submit = 0x7f110139;

  public static final int check_f_submit_check = 0x7f11013a;

  public static final int check_f_temporary_leave = 0x7f11013b;

  public static final int check_f_unique_no_check_title = 0x7f11013c;

  public static final int check_f_wait_check_order = 0x7f11013d;

  public static final int check_f_wait_check_order_schedule = 0x7f11013e;

  /**
   * Last of the check_f_ block, at 0x7f11013f. chip_text follows at 0x7f110140 because, after the
   * shared ch, 'e' sorts below 'i'. Between those two values the low digits pass 0x13f to 0x140
   * with no gap.
   */
  public static final int check_f_weak_sn_already_scan = 0x7f11013f;

  public static final int chip_text = 0x7f110140;

  /**
   * choose_print_logistics_service, choose_print_service and choose_print_tag_service all come
   * before choose_printer. Each has an underscore right after print, and the underscore (95) sorts
   * below the 'e' (101) of printer.
   */
  public static final int choose_print_logistics_service = 0x7f110141;

  public static final int choose_print_service = 0x7f110142;

  public static final int choose_print_tag_service = 0x7f110143;

  public static final int choose_printer = 0x7f110144;

  /**
   * clean precedes clear_text_end_icon_content_description because at the fifth letter 'n' sorts
   * below 'r'.
   */
  public static final int clean = 0x7f110145;

  public static final int clear_text_end_icon_content_description = 0x7f110146;

  public static final int click_to_choose = 0x7f110147;

  /**
   * close at 0x7f110148 is followed by its three longer close_* variants up to 0x7f11014b. A
   * shorter name always takes the lower value when another name begins with it.
   */
  public static final int close = 0x7f110148;

  public static final int close_barcode_print = 0x7f110149;

  public static final int close_default_defect = 0x7f11014a;

  public static final int close_scan_weak_sn = 0x7f11014b;

  /**
   * commit_then_examine sits before common_functions because at the fifth letter 'i' sorts below
   * 'o'. Their values are 0x7f11014c and 0x7f11014d.
   */
  public static final int commit_then_examine = 0x7f11014c;

  public static final int common_functions = 0x7f11014d;

  /**
   * confirm, confirm_exit, confirm_submit_current_data and confirm_to_exit run from 0x7f11014e to
   * 0x7f110151. confirm_submit_current_data here and allocation_f_confirm_submit_current_data
   * earlier are two distinct fields with different values.
   */
  public static final int confirm = 0x7f11014e;

  public static final int confirm_exit = 0x7f11014f;

  public static final int confirm_submit_current_data = 0x7f110150;

  public static final int confirm_to_exit = 0x7f110151;

  /**
   * Opens 26 consign_f_ entries, 0x7f110152 to 0x7f11016b (0x16b − 0x152 + 1 = 363 − 338 + 1 =
   * 26).
   */
  public static final int consign_f_auto_read_weight = 0x7f110152;

  public static final int consign_f_batch_consign = 0x7f110153;

  public static final int consign_f_choose_consign_orders = 0x7f110154;

  public static final int consign_f_consign = 0x7f110155;

  public static final int consign_f_consign_fail_list = 0x7f110156;

  public static final int consign_f_continue_delivery = 0x7f110157;

  public static final int consign_f_force_consign = 0x7f110158;

  public static final int consign_f_logistics = 0x7f110159;

  /**
   * consign_f_logistics, consign_f_logistics_no and consign_f_logistics_unlimited: the bare name
   * comes first, then _no before _unlimited because 'n' sorts below 'u'. Together they occupy
   * 0x7f110159 to 0x7f11015b.
   */
  public static final int consign_f_logistics_no = 0x7f11015a;

  public static final int consign_f_logistics_unlimited = 0x7f11015b;

  public static final int consign_f_order_consign_fail = 0x7f11015c;

  public static final int consign_f_order_consign_success = 0x7f11015d;

  public static final int consign_f_order_consign_title = 0x7f11015e;

  public static final int consign_f_order_info = 0x7f11015f;

  public static final int consign_f_order_no = 0x7f110160;

  public static final int consign_f_order_num = 0x7f110161;

  public static final int consign_f_order_state_error = 0x7f110162;

  public static final int consign_f_order_unit = 0x7f110163;

  /**
   * consign_f_pick_list_seq and its _tag extension follow the prefix rule, taking 0x7f110164 and
   * then 0x7f110165.
   */
  public static final int consign_f_pick_list_seq = 0x7f110164;

  public static final int consign_f_pick_list_seq_tag = 0x7f110165;

  public static final int consign_f_pick_order_state_error_dialog = 0x7f110166;

  public static final int consign_f_receiver_address = 0x7f110167;

  public static final int consign_f_receiver_area = 0x7f110168;

  public static final int consign_f_receiver_name = 0x7f110169;

  public static final int consign_f_sales_consign_register_package = 0x7f11016a;

  public static final int consign_f_sales_consign_title = 0x7f11016b;

  public static final int continue_add = 0x7f11016c;

  public static final int copy = 0x7f11016d;

  public static final int current_position = 0x7f11016e;

  /**
   * The two datetime_change_regex_* fields differ only at the end, year_month against
   * year_month_day. The shorter name comes first with 0x7f11016f.
   */
  public static final int datetime_change_regex_year_month = 0x7f11016f;

  public static final int datetime_change_regex_year_month_day = 0x7f110170;

  public static final int default_tag = 0x7f110171;

  public static final int delete = 0x7f110172;

  public static final int delete_goods_confirm = 0x7f110173;

  public static final int delete_success = 0x7f110174;

  /**
   * dese at 0x7f110175 follows delete_success because at the third letter 'l' sorts below 's'.
   */
  public static final int dese = 0x7f110175;

  public static final int different_goods_notice = 0x7f110176;

  public static final int done_successfully = 0x7f110177;

  public static final int download = 0x7f110178;

  public static final int edit = 0x7f110179;

  /**
   * effect_order_num and effect_order_num_tag take 0x7f11017a and 0x7f11017b, the shorter name
   * first.
   */
  public static final int effect_order_num = 0x7f11017a;

  public static final int effect_order_num_tag = 0x7f11017b;

  public static final int emergency_down = 0x7f11017c;

  public static final int emergency_expire_batch = 0x7f11017d;

  public static final int end_order_no_tag = 0x7f11017e;

  public static final int error_icon_content_description = 0x7f11017f;

  public static final int every_time_choose = 0x7f110180;

  public static final int exit_query = 0x7f110181;

  public static final int exposed_dropdown_menu_content_description = 0x7f110182;

  public static final int fab_transformation_scrim_behavior = 0x7f110183;

  public static final int fab_transformation_sheet_behavior = 0x7f110184;

  public static final int fetch = 0x7f110185;

  public static final int filling = 0x7f110186;

  public static final int finish = 0x7f110187;

  public static final int first_time_choose = 0x7f110188;

  public static final int force_stockout_check_pwd_hint = 0x7f110189;

  /**
   * fourteen_sales at 0x7f11018a and seven_sales at 0x7f11054c are 962 steps apart (0x54c −
   * 0x18a). Order follows the spelling of the leading word, not any quantity the words describe.
   */
  public static final int fourteen_sales = 0x7f11018a;

  /**
   * Fourteen goods_convert_status_ entries fill 0x7f11018b to 0x7f110198. The three names with _f_
   * after status sit between _can_not_is_zero and _goods_sum_tag because 'f' falls between 'c' and
   * 'g'.
   */
  public static final int goods_convert_status_back = 0x7f11018b;

  public static final int goods_convert_status_can_not_greater_than_stock_num = 0x7f11018c;

  public static final int goods_convert_status_can_not_is_zero = 0x7f11018d;

  public static final int goods_convert_status_f_defect_to_qualified = 0x7f11018e;

  public static final int goods_convert_status_f_qualified_to_defect = 0x7f11018f;

  public static final int goods_convert_status_f_title = 0x7f110190;

  public static final int goods_convert_status_goods_sum_tag = 0x7f110191;

  public static final int goods_convert_status_item_name = 0x7f110192;

  public static final int goods_convert_status_item_sum_tag = 0x7f110193;

  public static final int goods_convert_status_ok = 0x7f110194;

  public static final int goods_convert_status_only_submit = 0x7f110195;

  public static final int goods_convert_status_position_no_goods = 0x7f110196;

  public static final int goods_convert_status_submit_and_check = 0x7f110197;

  public static final int goods_convert_status_tips = 0x7f110198;

  /**
   * Start of the largest block in the class: 177 goods_f_ entries, from 0x7f110199 to
   * goods_f_weight at 0x7f110249 (0x249 − 0x199 + 1 = 585 − 409 + 1 = 177).
   */
  public static final int goods_f_able_shelve_number = 0x7f110199;

  public static final int goods_f_above_onbarcode_num = 0x7f11019a;

  public static final int goods_f_add_goods = 0x7f11019b;

  public static final int goods_f_arg_info = 0x7f11019c;

  public static final int goods_f_available_shelve = 0x7f11019d;

  public static final int goods_f_available_stock = 0x7f11019e;

  public static final int goods_f_available_stock_num = 0x7f11019f;

  public static final int goods_f_available_stock_out = 0x7f1101a0;

  /**
   * goods_f_barcode takes 0x7f1101a1, then goods_f_barcode_input and goods_f_barcode_tag follow.
   * The bare name leads, and 'i' sorts below 't'.
   */
  public static final int goods_f_barcode = 0x7f1101a1;

  public static final int goods_f_barcode_input = 0x7f1101a2;

  public static final int goods_f_barcode_tag = 0x7f1101a3;

  public static final int goods_f_basic_unit_string = 0x7f1101a4;

  public static final int goods_f_basic_unit_tag = 0x7f1101a5;

  /**
   * goods_f_batch_no, _tag and _text: after the shared batch_no_, 'a' sorts below 'e', so tag
   * takes 0x7f1101a7 and text takes 0x7f1101a8.
   */
  public static final int goods_f_batch_no = 0x7f1101a6;

  public static final int goods_f_batch_no_tag = 0x7f1101a7;

  public static final int goods_f_batch_no_text = 0x7f1101a8;

  public static final int goods_f_box_arg_check_it = 0x7f1101a9;

  public static final int goods_f_box_arg_error = 0x7f1101aa;

  public static final int goods_f_box_empty = 0x7f1101ab;

  public static final int goods_f_box_info_err = 0x7f1101ac;

  public static final int goods_f_box_no = 0x7f1101ad;

  public static final int goods_f_box_no_not_stock_in = 0x7f1101ae;

  public static final int goods_f_box_no_repeat = 0x7f1101af;

  public static final int goods_f_box_no_tag = 0x7f1101b0;

  /**
   * goods_f_box_num_tag precedes goods_f_box_num_w_tag because after box_num_ the letter 't' sorts
   * below 'w'. They get 0x7f1101b1 and 0x7f1101b2.
   */
  public static final int goods_f_box_num_tag = 0x7f1101b1;

  public static final int goods_f_box_num_w_tag = 0x7f1101b2;

  public static final int goods_f_cannot_scan_box_after_num_fixed = 0x7f1101b3;

  public static final int goods_f_change_batch = 0x7f1101b4;

  public static final int goods_f_choose_goods = 0x7f1101b5;

  public static final int goods_f_commit_goods_empty = 0x7f1101b6;

  public static final int goods_f_confirm_delete_this_goods = 0x7f1101b7;

  public static final int goods_f_cur_position_tag = 0x7f1101b8;

  public static final int goods_f_defect_goods = 0x7f1101b9;

  public static final int goods_f_defect_num = 0x7f1101ba;

  public static final int goods_f_defect_stock_string = 0x7f1101bb;

  public static final int goods_f_defect_tag = 0x7f1101bc;

  public static final int goods_f_delete_cur_goods = 0x7f1101bd;

  public static final int goods_f_deliverable_stock_string = 0x7f1101be;

  public static final int goods_f_empty_position = 0x7f1101bf;

  public static final int goods_f_error_barcode = 0x7f1101c0;

  public static final int goods_f_error_goods = 0x7f1101c1;

  public static final int goods_f_error_list = 0x7f1101c2;

  public static final int goods_f_exceed = 0x7f1101c3;

  /**
   * Six expire_date names show how digits and letters interleave. goods_f_expire_date comes first.
   * Then comes _1, because '1' (49) is below every letter. Then _end_tag, _tag, _tag_1 and
   * _tag_1_text follow, reaching 0x7f1101c9.
   */
  public static final int goods_f_expire_date = 0x7f1101c4;

  public static final int goods_f_expire_date_1 = 0x7f1101c5;

  public static final int goods_f_expire_date_end_tag = 0x7f1101c6;

  public static final int goods_f_expire_date_tag = 0x7f1101c7;

  public static final int goods_f_expire_date_tag_1 = 0x7f1101c8;

  public static final int goods_f_expire_date_tag_1_text = 0x7f1101c9;

  /**
   * goods_f_goods opens a run of goods_f_goods* names that continues to
   * goods_f_goods_unit_relevance at 0x7f1101eb. That is 0x1eb − 0x1ca + 1 = 34 fields inside the
   * larger goods_f_ block.
   */
  public static final int goods_f_goods = 0x7f1101ca;

  public static final int goods_f_goods_barcode = 0x7f1101cb;

  public static final int goods_f_goods_barcode_tag = 0x7f1101cc;

  public static final int goods_f_goods_brand = 0x7f1101cd;

  public static final int goods_f_goods_check_num_text = 0x7f1101ce;

  public static final int goods_f_goods_display = 0x7f1101cf;

  public static final int goods_f_goods_grouping = 0x7f1101d0;

  public static final int goods_f_goods_kind_text = 0x7f1101d1;

  public static final int goods_f_goods_kind_text_tag = 0x7f1101d2;

  public static final int goods_f_goods_name = 0x7f1101d3;

  public static final int goods_f_goods_name_tag = 0x7f1101d4;

  public static final int goods_f_goods_name_text = 0x7f1101d5;

  public static final int goods_f_goods_no = 0x7f1101d6;

  public static final int goods_f_goods_no_short = 0x7f1101d7;

  public static final int goods_f_goods_no_tag = 0x7f1101d8;

  public static final int goods_f_goods_not_in_list = 0x7f1101d9;

  public static final int goods_f_goods_not_include_in_order = 0x7f1101da;

  public static final int goods_f_goods_num = 0x7f1101db;

  public static final int goods_f_goods_num_tag = 0x7f1101dc;

  public static final int goods_f_goods_position_tag = 0x7f1101dd;

  public static final int goods_f_goods_supplier = 0x7f1101de;

  public static final int goods_f_goods_supplier_tag = 0x7f1101df;

  public static final int goods_f_goods_supplier_text = 0x7f1101e0;

  public static final int goods_f_goods_tag = 0x7f1101e1;

  public static final int goods_f_goods_text = 0x7f1101e2;

  public static final int goods_f_goods_total_num_tag = 0x7f1101e3;

  public static final int goods_f_goods_total_num_text = 0x7f1101e4;

  public static final int goods_f_goods_unit_num = 0x7f1101e5;

  public static final int goods_f_goods_unit_picked = 0x7f1101e6;

  /**
   * goods_f_goods_unit_ratio_String comes before _num and _tag because uppercase 'S' (83) compares
   * below lowercase 'n' (110) and 't' (116). With the bare name at 0x7f1101e7, the String variant
   * takes 0x7f1101e8 and _num takes 0x7f1101e9.
   */
  public static final int goods_f_goods_unit_ratio = 0x7f1101e7;

  public static final int goods_f_goods_unit_ratio_String = 0x7f1101e8;

  public static final int goods_f_goods_unit_ratio_num = 0x7f1101e9;

  public static final int goods_f_goods_unit_ratio_tag = 0x7f1101ea;

  public static final int goods_f_goods_unit_relevance = 0x7f1101eb;

  public static final int goods_f_has_picked = 0x7f1101ec;

  public static final int goods_f_has_picked_tag = 0x7f1101ed;

  public static final int goods_f_incomplete = 0x7f1101ee;

  public static final int goods_f_incomplete_tag = 0x7f1101ef;

  public static final int goods_f_input_barcode = 0x7f1101f0;

  public static final int goods_f_input_goods_contain_num = 0x7f1101f1;

  public static final int goods_f_input_goods_name = 0x7f1101f2;

  public static final int goods_f_kind_text = 0x7f1101f3;

  public static final int goods_f_least_choose_one = 0x7f1101f4;

  public static final int goods_f_mark_goods_lack = 0x7f1101f5;

  public static final int goods_f_mark_lack_num = 0x7f1101f6;

  public static final int goods_f_name_tag = 0x7f1101f7;

  public static final int goods_f_need_number = 0x7f1101f8;

  public static final int goods_f_next_goods = 0x7f1101f9;

  /**
   * goods_f_no_qd_right and goods_f_no_supplier come before goods_f_none_goods_in_case because the
   * underscore after no sorts below 'e'. They run from 0x7f1101fa to 0x7f1101fc.
   */
  public static final int goods_f_no_qd_right = 0x7f1101fa;

  public static final int goods_f_no_supplier = 0x7f1101fb;

  public static final int goods_f_none_goods_in_case = 0x7f1101fc;

  public static final int goods_f_not_among_down_num = 0x7f1101fd;

  public static final int goods_f_not_found = 0x7f1101fe;

  public static final int goods_f_num = 0x7f1101ff;

  public static final int goods_f_num_modify = 0x7f110200;

  public static final int goods_f_num_tag = 0x7f110201;

  public static final int goods_f_num_text = 0x7f110202;

  public static final int goods_f_operation = 0x7f110203;

  public static final int goods_f_operator_name = 0x7f110204;

  public static final int goods_f_order_occupy_stock_string = 0x7f110205;

  /**
   * goods_f_outStrip lands after goods_f_order_occupy_stock_string because 'r' (114) sorts below
   * 'u' (117). The capital S inside the name plays no part, since the comparison is already
   * settled at the second letter.
   */
  public static final int goods_f_outStrip = 0x7f110206;

  public static final int goods_f_pick_tag = 0x7f110207;

  public static final int goods_f_please_add_goods = 0x7f110208;

  public static final int goods_f_please_choose_goods = 0x7f110209;

  public static final int goods_f_please_input_goods_name = 0x7f11020a;

  public static final int goods_f_please_input_spec_no = 0x7f11020b;

  public static final int goods_f_position = 0x7f11020c;

  /**
   * goods_f_position heads five extensions: _available, _barcode, _stock_lack,
   * _stock_lack_and_check and _tag, running from 0x7f11020c to 0x7f110211. _stock_lack_and_check
   * follows _stock_lack as its extension.
   */
  public static final int goods_f_position_available = 0x7f11020d;

  public static final int goods_f_position_barcode = 0x7f11020e;

  public static final int goods_f_position_stock_lack = 0x7f11020f;

  public static final int goods_f_position_stock_lack_and_check = 0x7f110210;

  public static final int goods_f_position_tag = 0x7f110211;

  public static final int goods_f_produce_date = 0x7f110212;

  public static final int goods_f_produce_date_tag = 0x7f110213;

  public static final int goods_f_producer_text = 0x7f110214;

  public static final int goods_f_puchase_price_tag = 0x7f110215;

  public static final int goods_f_put_appoint_box_tag = 0x7f110216;

  public static final int goods_f_quality_attr = 0x7f110217;

  public static final int goods_f_quality_stock_string = 0x7f110218;

  public static final int goods_f_real_num = 0x7f110219;

  public static final int goods_f_regular = 0x7f11021a;

  public static final int goods_f_regular_goods = 0x7f11021b;

  public static final int goods_f_regular_tag = 0x7f11021c;

  public static final int goods_f_remain = 0x7f11021d;

  public static final int goods_f_remark = 0x7f11021e;

  public static final int goods_f_remark_tag = 0x7f11021f;

  public static final int goods_f_remark_text = 0x7f110220;

  public static final int goods_f_sales_price_tag = 0x7f110221;

  /**
   * goods_f_scan_boxno_cannot_scan_goodsbarcode at 0x7f110222 sits between _sales_price_tag and
   * _select_supplier. At the second letter of the word, 'c' falls between 'a' and 'e'.
   */
  public static final int goods_f_scan_boxno_cannot_scan_goodsbarcode = 0x7f110222;

  public static final int goods_f_select_supplier = 0x7f110223;

  public static final int goods_f_shelve_up_num = 0x7f110224;

  public static final int goods_f_shelve_up_position = 0x7f110225;

  public static final int goods_f_shelves_person = 0x7f110226;

  public static final int goods_f_short_name_tag = 0x7f110227;

  public static final int goods_f_should_pick = 0x7f110228;

  public static final int goods_f_should_pick_tag = 0x7f110229;

  public static final int goods_f_show_goods_unit = 0x7f11022a;

  public static final int goods_f_sort_with_remark = 0x7f11022b;

  public static final int goods_f_spec_code = 0x7f11022c;

  public static final int goods_f_spec_code_tag = 0x7f11022d;

  public static final int goods_f_spec_name = 0x7f11022e;

  public static final int goods_f_spec_name_tag = 0x7f11022f;

  public static final int goods_f_spec_no = 0x7f110230;

  public static final int goods_f_spec_no_tag = 0x7f110231;

  public static final int goods_f_special_position = 0x7f110232;

  /**
   * goods_f_stock_num with _tag, _text and _title: after _t, the letters 'a', 'e' and 'i' settle
   * the order at 0x7f110234, 0x7f110235 and 0x7f110236.
   */
  public static final int goods_f_stock_num = 0x7f110233;

  public static final int goods_f_stock_num_tag = 0x7f110234;

  public static final int goods_f_stock_num_text = 0x7f110235;

  public static final int goods_f_stock_num_title = 0x7f110236;

  public static final int goods_f_stock_prepare_tag = 0x7f110237;

  public static final int goods_f_strong_sn_disable_notify = 0x7f110238;

  public static final int goods_f_suit_goods = 0x7f110239;

  public static final int goods_f_supplier_choose_setting_tag = 0x7f11023a;

  public static final int goods_f_supply_effect_order = 0x7f11023b;

  public static final int goods_f_system_num = 0x7f11023c;

  public static final int goods_f_target_position_tag = 0x7f11023d;

  public static final int goods_f_temp_position = 0x7f11023e;

  public static final int goods_f_total_check_num_text = 0x7f11023f;

  public static final int goods_f_total_num_tag = 0x7f110240;

  public static final int goods_f_total_num_text = 0x7f110241;

  public static final int goods_f_total_number = 0x7f110242;

  public static final int goods_f_total_stock = 0x7f110243;

  public static final int goods_f_total_stock_tag = 0x7f110244;

  public static final int goods_f_unit = 0x7f110245;

  public static final int goods_f_unit_name = 0x7f110246;

  /**
   * goods_f_unit_ratio_num_String is a different field from goods_f_goods_unit_ratio_String and
   * goods_f_goods_unit_ratio_num. Its value is 0x7f110247, against 0x7f1101e8 and 0x7f1101e9.
   */
  public static final int goods_f_unit_ratio_num_String = 0x7f110247;

  public static final int goods_f_validity_days_String = 0x7f110248;

  /**
   * goods_f_weight closes the goods_f_ block at 0x7f110249. goods_info_base follows at 0x7f11024a
   * because, after goods_, 'f' sorts below 'i'.
   */
  public static final int goods_f_weight = 0x7f110249;

  public static final int goods_info_base = 0x7f11024a;

  public static final int goods_info_other = 0x7f11024b;

  public static final int goods_info_show_setting = 0x7f11024c;

  /**
   * goods_position_down and goods_position_up, followed by goods_show_setting, sit outside the
   * goods_f_ block. They are not the goods_f_position* fields, and up follows down because 'd'
   * sorts below 'u'.
   */
  public static final int goods_position_down = 0x7f11024d;

  public static final int goods_position_up = 0x7f11024e;

  public static final int goods_show_setting = 0x7f11024f;

  /**
   * goods_tag, goods_tag_name and goods_tag_string occupy 0x7f110250 to 0x7f110252. They are
   * distinct from goods_f_goods_tag at 0x7f1101e1.
   */
  public static final int goods_tag = 0x7f110250;

  public static final int goods_tag_name = 0x7f110251;

  public static final int goods_tag_string = 0x7f110252;

  /**
   * Nine goods_volume_f_ entries fill 0x7f110253 to 0x7f11025b. The please_input_* names sit
   * between length and scan_inout_barcode because 'p' falls between 'l' and 's'. width comes last.
   */
  public static final int goods_volume_f_height = 0x7f110253;

  public static final int goods_volume_f_length = 0x7f110254;

  public static final int goods_volume_f_please_input_height = 0x7f110255;

  public static final int goods_volume_f_please_input_length = 0x7f110256;

  public static final int goods_volume_f_please_input_width = 0x7f110257;

  public static final int goods_volume_f_scan_inout_barcode = 0x7f110258;

  public static final int goods_volume_f_update_success = 0x7f110259;

  public static final int goods_volume_f_update_volume = 0x7f11025a;

  public static final int goods_volume_f_width = 0x7f11025b;

  public static final int guide_f_click_this_button_to_get_setting_switch = 0x7f11025c;

  public static final int guide_f_i_get_it = 0x7f11025d;

  public static final int has_finished = 0x7f11025e;

  public static final int hello_blank_fragment = 0x7f11025f;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f110260;

  public static final int icon_content_description = 0x7f110261;

  public static final int index = 0x7f110262;

  public static final int input_effect_info_toast = 0x7f110263;

  /**
   * input_num, input_num_cant_zero and input_remark apply both rules. The bare input_num comes
   * first, its extension next, and remark last because 'n' sorts below 'r'.
   */
  public static final int input_num = 0x7f110264;

  public static final int input_num_cant_zero = 0x7f110265;

  public static final int input_remark = 0x7f110266;

  /**
   * Twenty-two intelligent_return_f_ entries run from 0x7f110267 to 0x7f11027c (0x27c − 0x267 + 1
   * = 22).
   */
  public static final int intelligent_return_f_add_remark = 0x7f110267;

  public static final int intelligent_return_f_copy_refund_num = 0x7f110268;

  public static final int intelligent_return_f_current_refund_num = 0x7f110269;

  public static final int intelligent_return_f_defect_position_tag = 0x7f11026a;

  public static final int intelligent_return_f_exist_zero_num_goods_and_continue = 0x7f11026b;

  /**
   * intelligent_return_f_expect_num and _expect_num_tag sit after
   * _exist_zero_num_goods_and_continue. At the third letter, exist against expect compares 'i'
   * with 'p'.
   */
  public static final int intelligent_return_f_expect_num = 0x7f11026c;

  public static final int intelligent_return_f_expect_num_tag = 0x7f11026d;

  public static final int intelligent_return_f_goods_position_tag = 0x7f11026e;

  /**
   * intelligent_return_f_have_expect_query precedes _have_zero_and_expect_query because 'e' sorts
   * below 'z'. They take 0x7f11026f and 0x7f110270.
   */
  public static final int intelligent_return_f_have_expect_query = 0x7f11026f;

  public static final int intelligent_return_f_have_zero_and_expect_query = 0x7f110270;

  public static final int intelligent_return_f_intelligent_return_title = 0x7f110271;

  public static final int intelligent_return_f_logistics_order_no_goods = 0x7f110272;

  public static final int intelligent_return_f_order_not_contain_the_goods = 0x7f110273;

  public static final int intelligent_return_f_over_expect_num = 0x7f110274;

  public static final int intelligent_return_f_recommend_position = 0x7f110275;

  public static final int intelligent_return_f_refund_num = 0x7f110276;

  public static final int intelligent_return_f_return_kind_code = 0x7f110277;

  public static final int intelligent_return_f_return_reason = 0x7f110278;

  public static final int intelligent_return_f_stock_in_back_order_remark_tag = 0x7f110279;

  public static final int intelligent_return_f_stock_in_order_remark_tag = 0x7f11027a;

  public static final int intelligent_return_f_stock_in_remark = 0x7f11027b;

  public static final int intelligent_return_f_submit_flag = 0x7f11027c;

  public static final int item_view_role_description = 0x7f11027d;

  /**
   * jdeferred is the only name starting with j. Its value, 0x7f11027e, sits between
   * item_view_role_description and lack_goods purely because of its spelling.
   */
  public static final int jdeferred = 0x7f11027e;

  public static final int lack_goods = 0x7f11027f;

  public static final int loading = 0x7f110280;

  /**
   * Seven login_ entries run from 0x7f110281 to 0x7f110287. There are three login_check_* names,
   * two login_judge_speech_* names, then login_opt_failed and login_opt_success, ordered by the
   * word after login_.
   */
  public static final int login_check_pwd = 0x7f110281;

  public static final int login_check_sid = 0x7f110282;

  public static final int login_check_uid = 0x7f110283;

  public static final int login_judge_speech_body = 0x7f110284;

  public static final int login_judge_speech_title = 0x7f110285;

  public static final int login_opt_failed = 0x7f110286;

  public static final int login_opt_success = 0x7f110287;

  /**
   * logistics_list, logistics_order_no and logistics_order_no_tag occupy 0x7f110288 to 0x7f11028a.
   * They are separate from consign_f_logistics_no and the other prefixed logistics names.
   */
  public static final int logistics_list = 0x7f110288;

  public static final int logistics_order_no = 0x7f110289;

  public static final int logistics_order_no_tag = 0x7f11028a;

  /**
   * Eight main_ names, from main_logout to main_soft_about, take 0x7f11028b to 0x7f110292.
   */
  public static final int main_logout = 0x7f11028b;

  public static final int main_logout_action_alter = 0x7f11028c;

  public static final int main_logout_alter_body = 0x7f11028d;

  public static final int main_menu_data_maintenance = 0x7f11028e;

  public static final int main_menu_order = 0x7f11028f;

  public static final int main_menu_stock = 0x7f110290;

  public static final int main_menu_supply_chain = 0x7f110291;

  public static final int main_soft_about = 0x7f110292;

  /**
   * Thirty-three make_order_f_ entries run from 0x7f110293 to 0x7f1102b3 (0x2b3 − 0x293 + 1 = 691
   * − 659 + 1 = 33).
   */
  public static final int make_order_f_add_customer = 0x7f110293;

  public static final int make_order_f_add_gift = 0x7f110294;

  /**
   * make_order_f_choose_customer precedes make_order_f_choose_or_select_warehouse because, after
   * choose_, 'c' sorts below 'o'. _choose_price_type follows because 'o' sorts below 'p'.
   */
  public static final int make_order_f_choose_customer = 0x7f110295;

  public static final int make_order_f_choose_or_select_warehouse = 0x7f110296;

  public static final int make_order_f_choose_price_type = 0x7f110297;

  public static final int make_order_f_customer_make_order = 0x7f110298;

  public static final int make_order_f_customer_name = 0x7f110299;

  public static final int make_order_f_customer_telphone = 0x7f11029a;

  public static final int make_order_f_customer_type = 0x7f11029b;

  public static final int make_order_f_data_getting_waite = 0x7f11029c;

  public static final int make_order_f_forbid_zero_sales_goods = 0x7f11029d;

  public static final int make_order_f_function_title = 0x7f11029e;

  public static final int make_order_f_get_goods_in_shop = 0x7f11029f;

  public static final int make_order_f_get_price_type = 0x7f1102a0;

  public static final int make_order_f_input_customer_info = 0x7f1102a1;

  public static final int make_order_f_input_name_tag = 0x7f1102a2;

  public static final int make_order_f_input_phone_num_hint = 0x7f1102a3;

  public static final int make_order_f_logistics_info_title = 0x7f1102a4;

  public static final int make_order_f_logistics_transport = 0x7f1102a5;

  public static final int make_order_f_no_info_customer = 0x7f1102a6;

  public static final int make_order_f_please_choose_shop = 0x7f1102a7;

  public static final int make_order_f_price_type = 0x7f1102a8;

  public static final int make_order_f_print_cash = 0x7f1102a9;

  /**
   * make_order_f_scan_or_input takes 0x7f1102aa, ahead of the eight make_order_f_select_ names
   * that run to 0x7f1102b2. At the second letter, 'c' sorts below 'e'.
   */
  public static final int make_order_f_scan_or_input = 0x7f1102aa;

  public static final int make_order_f_select_account_info = 0x7f1102ab;

  public static final int make_order_f_select_customer_hint = 0x7f1102ac;

  public static final int make_order_f_select_customer_name = 0x7f1102ad;

  public static final int make_order_f_select_customer_phone = 0x7f1102ae;

  public static final int make_order_f_select_get_goods_type = 0x7f1102af;

  public static final int make_order_f_select_goods = 0x7f1102b0;

  public static final int make_order_f_select_page_tag = 0x7f1102b1;

  public static final int make_order_f_select_shop_title = 0x7f1102b2;

  public static final int make_order_f_submit_success = 0x7f1102b3;

  public static final int mark_success = 0x7f1102b4;

  /**
   * Fifteen material_ entries run from 0x7f1102b5 to 0x7f1102c3.
   */
  public static final int material_clock_display_divider = 0x7f1102b5;

  public static final int material_clock_toggle_content_description = 0x7f1102b6;

  public static final int material_hour_selection = 0x7f1102b7;

  public static final int material_hour_suffix = 0x7f1102b8;

  public static final int material_minute_selection = 0x7f1102b9;

  public static final int material_minute_suffix = 0x7f1102ba;

  public static final int material_slider_range_end = 0x7f1102bb;

  public static final int material_slider_range_start = 0x7f1102bc;

  /**
   * material_timepicker_am and material_timepicker_pm are separated by the clock_mode, hour and
   * minute names. 'a' sorts below 'c', 'h' and 'm', and 'p' above them.
   */
  public static final int material_timepicker_am = 0x7f1102bd;

  public static final int material_timepicker_clock_mode_description = 0x7f1102be;

  public static final int material_timepicker_hour = 0x7f1102bf;

  public static final int material_timepicker_minute = 0x7f1102c0;

  public static final int material_timepicker_pm = 0x7f1102c1;

  public static final int material_timepicker_select_time = 0x7f1102c2;

  public static final int material_timepicker_text_input_mode_description = 0x7f1102c3;

  public static final int message_tip = 0x7f1102c4;

  /**
   * Five move_f_ entries occupy 0x7f1102c5 to 0x7f1102c9. They are far from the quick_move_f_*
   * names near 0x7f110499, because order uses the first letters of the full name.
   */
  public static final int move_f_move_num = 0x7f1102c5;

  public static final int move_f_move_num_not_allow_stock_num = 0x7f1102c6;

  public static final int move_f_quick_move = 0x7f1102c7;

  public static final int move_f_scan_position_firstly = 0x7f1102c8;

  public static final int move_f_success = 0x7f1102c9;

  /**
   * Thirty-five mtrl_ entries run from 0x7f1102ca to 0x7f1102ec. The 31 mtrl_picker_ names among
   * them, 0x7f1102ce to 0x7f1102ec, are ordered by their remaining words.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f1102ca;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1102cb;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1102cc;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1102cd;

  public static final int mtrl_picker_a11y_next_month = 0x7f1102ce;

  public static final int mtrl_picker_a11y_prev_month = 0x7f1102cf;

  public static final int mtrl_picker_announce_current_selection = 0x7f1102d0;

  public static final int mtrl_picker_cancel = 0x7f1102d1;

  public static final int mtrl_picker_confirm = 0x7f1102d2;

  public static final int mtrl_picker_date_header_selected = 0x7f1102d3;

  public static final int mtrl_picker_date_header_title = 0x7f1102d4;

  public static final int mtrl_picker_date_header_unselected = 0x7f1102d5;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f1102d6;

  public static final int mtrl_picker_invalid_format = 0x7f1102d7;

  public static final int mtrl_picker_invalid_format_example = 0x7f1102d8;

  public static final int mtrl_picker_invalid_format_use = 0x7f1102d9;

  /**
   * mtrl_picker_invalid_range follows the three invalid_format names because 'f' sorts below 'r'.
   * The format names themselves run bare, then _example, then _use.
   */
  public static final int mtrl_picker_invalid_range = 0x7f1102da;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f1102db;

  public static final int mtrl_picker_out_of_range = 0x7f1102dc;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1102dd;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1102de;

  public static final int mtrl_picker_range_header_selected = 0x7f1102df;

  public static final int mtrl_picker_range_header_title = 0x7f1102e0;

  public static final int mtrl_picker_range_header_unselected = 0x7f1102e1;

  public static final int mtrl_picker_save = 0x7f1102e2;

  public static final int mtrl_picker_text_input_date_hint = 0x7f1102e3;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1102e4;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1102e5;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f1102e6;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f1102e7;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f1102e8;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1102e9;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1102ea;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1102eb;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1102ec;

  /**
   * need_down_num_desc and need_stockout_order_num take 0x7f1102ed and 0x7f1102ee because 'd'
   * sorts below 's'.
   */
  public static final int need_down_num_desc = 0x7f1102ed;

  public static final int need_stockout_order_num = 0x7f1102ee;

  /**
   * Five net_ entries fill 0x7f1102ef to 0x7f1102f3. net_err_reget and net_err_retry precede
   * net_error because the underscore after err sorts below 'o'.
   */
  public static final int net_busy = 0x7f1102ef;

  public static final int net_busying = 0x7f1102f0;

  public static final int net_err_reget = 0x7f1102f1;

  public static final int net_err_retry = 0x7f1102f2;

  public static final int net_error = 0x7f1102f3;

  public static final int new_task = 0x7f1102f4;

  public static final int next_step = 0x7f1102f5;

  /**
   * not_finished and not_start_or_end_order come before nothing because the underscore after not
   * is lower than 'h'. notice_no_batch then follows, since 'h' sorts below 'i'.
   */
  public static final int not_finished = 0x7f1102f6;

  public static final int not_start_or_end_order = 0x7f1102f7;

  public static final int nothing = 0x7f1102f8;

  public static final int notice_no_batch = 0x7f1102f9;

  public static final int number_format_exception = 0x7f1102fa;

  /**
   * open and its three open_* extensions match close and its three close_* names in shape but hold
   * separate values: 0x7f1102fb to 0x7f1102fe against 0x7f110148 to 0x7f11014b.
   */
  public static final int open = 0x7f1102fb;

  public static final int open_barcode_print = 0x7f1102fc;

  public static final int open_default_defect = 0x7f1102fd;

  public static final int open_scan_weak_sn = 0x7f1102fe;

  /**
   * order at 0x7f1102ff heads order_down, order_error, order_f_pick_no, order_no,
   * order_not_picking and order_query. order_no precedes order_not_picking because it is the
   * shorter prefix.
   */
  public static final int order = 0x7f1102ff;

  public static final int order_down = 0x7f110300;

  public static final int order_error = 0x7f110301;

  public static final int order_f_pick_no = 0x7f110302;

  public static final int order_no = 0x7f110303;

  public static final int order_not_picking = 0x7f110304;

  public static final int order_query = 0x7f110305;

  /**
   * Twenty-seven order_query names run from the bare order_query at 0x7f110305 to
   * order_query_stock_out_no_tag at 0x7f11031f (0x31f − 0x305 + 1 = 27).
   */
  public static final int order_query_buyer_remark_tag = 0x7f110306;

  public static final int order_query_goods_amount = 0x7f110307;

  public static final int order_query_goods_amount_tag = 0x7f110308;

  public static final int order_query_intercept_reason = 0x7f110309;

  public static final int order_query_intercept_reason_tag = 0x7f11030a;

  public static final int order_query_logistic_no_tag = 0x7f11030b;

  public static final int order_query_order_actual_weight = 0x7f11030c;

  public static final int order_query_order_checker_tag = 0x7f11030d;

  public static final int order_query_order_deviant = 0x7f11030e;

  public static final int order_query_order_mother_order_no = 0x7f11030f;

  public static final int order_query_order_no_tag = 0x7f110310;

  public static final int order_query_order_packer_tag = 0x7f110311;

  public static final int order_query_order_picker_tag = 0x7f110312;

  public static final int order_query_order_predict_weight = 0x7f110313;

  public static final int order_query_order_show_setting = 0x7f110314;

  public static final int order_query_order_son_order_no = 0x7f110315;

  public static final int order_query_order_state = 0x7f110316;

  public static final int order_query_order_state_tag = 0x7f110317;

  public static final int order_query_order_weight_sum = 0x7f110318;

  public static final int order_query_original_order = 0x7f110319;

  public static final int order_query_refund_state = 0x7f11031a;

  public static final int order_query_refund_state_tag = 0x7f11031b;

  public static final int order_query_service_note_tag = 0x7f11031c;

  public static final int order_query_setting_toast = 0x7f11031d;

  public static final int order_query_src_order_tag = 0x7f11031e;

  public static final int order_query_stock_out_no_tag = 0x7f11031f;

  /**
   * orverflow_check_goods_num lands at 0x7f110320, after every order_ name, because at the third
   * letter 'd' sorts below 'v'. other_setting follows it since 'r' sorts below 't'.
   */
  public static final int orverflow_check_goods_num = 0x7f110320;

  public static final int other_setting = 0x7f110321;

  /**
   * password_toggle_content_description precedes the four path_password* names because at the
   * third letter 's' sorts below 't'.
   */
  public static final int password_toggle_content_description = 0x7f110322;

  public static final int path_password_eye = 0x7f110323;

  public static final int path_password_eye_mask_strike_through = 0x7f110324;

  public static final int path_password_eye_mask_visible = 0x7f110325;

  public static final int path_password_strike_through = 0x7f110326;

  /**
   * Five permissionx_ entries occupy 0x7f110327 to 0x7f11032b.
   */
  public static final int permissionx_access_background_location = 0x7f110327;

  public static final int permissionx_manage_external_storage = 0x7f110328;

  public static final int permissionx_request_install_packages = 0x7f110329;

  public static final int permissionx_system_alert_window = 0x7f11032a;

  public static final int permissionx_write_settings = 0x7f11032b;

  /**
   * pick_complete, pick_complete_to_check and pick_complete_to_dispatch take 0x7f11032c to
   * 0x7f11032e. check comes before dispatch because 'c' sorts below 'd'.
   */
  public static final int pick_complete = 0x7f11032c;

  public static final int pick_complete_to_check = 0x7f11032d;

  public static final int pick_complete_to_dispatch = 0x7f11032e;

  /**
   * Opens 135 pick_f_ entries, the second largest block, from 0x7f11032f to
   * pick_f_submit_pick_goods at 0x7f1103b5 (0x3b5 − 0x32f + 1 = 949 − 815 + 1 = 135).
   */
  public static final int pick_f_already_mark_lack = 0x7f11032f;

  public static final int pick_f_among_box_num = 0x7f110330;

  public static final int pick_f_batch_pick = 0x7f110331;

  public static final int pick_f_batch_pick_submit = 0x7f110332;

  public static final int pick_f_box_tag = 0x7f110333;

  public static final int pick_f_can_must_scan_one_by_one_when_using_unique_code = 0x7f110334;

  public static final int pick_f_can_not_more_than_should_pick_num = 0x7f110335;

  public static final int pick_f_case_no = 0x7f110336;

  public static final int pick_f_case_no_with_unit = 0x7f110337;

  public static final int pick_f_change_cart_after_pick = 0x7f110338;

  public static final int pick_f_channel_pick_goods = 0x7f110339;

  public static final int pick_f_choose_zone = 0x7f11033a;

  public static final int pick_f_close_complete_auto_submit = 0x7f11033b;

  /**
   * Seven pick_f_complete_pick_* names sit together from 0x7f11033c to 0x7f110342, ordered by
   * their tails. _please_submit precedes _please_submit_by_hand as its prefix, and the but_ name
   * comes last because 'a' sorts below 'b'.
   */
  public static final int pick_f_complete_pick_and_confirm_submit = 0x7f11033c;

  public static final int pick_f_complete_pick_and_go_to_print = 0x7f11033d;

  public static final int pick_f_complete_pick_and_please_back_out_before_submit = 0x7f11033e;

  public static final int pick_f_complete_pick_and_please_print = 0x7f11033f;

  public static final int pick_f_complete_pick_and_please_submit = 0x7f110340;

  public static final int pick_f_complete_pick_and_please_submit_by_hand = 0x7f110341;

  public static final int pick_f_complete_pick_but_fail_to_save_data = 0x7f110342;

  public static final int pick_f_confirm_modify_zone_or_not = 0x7f110343;

  public static final int pick_f_confirm_pause_or_not = 0x7f110344;

  public static final int pick_f_confirm_pick_state = 0x7f110345;

  public static final int pick_f_confirm_picked_or_not = 0x7f110346;

  public static final int pick_f_confirm_shelve_up = 0x7f110347;

  public static final int pick_f_consign_error_goods_list = 0x7f110348;

  public static final int pick_f_cur_goods_not_in_pick_order = 0x7f110349;

  public static final int pick_f_cur_goods_pick_empty = 0x7f11034a;

  public static final int pick_f_current_box_tag = 0x7f11034b;

  public static final int pick_f_data_save_fail_please_retry = 0x7f11034c;

  public static final int pick_f_desc_pick = 0x7f11034d;

  public static final int pick_f_dispatch_barcode_goods_complete = 0x7f11034e;

  public static final int pick_f_dispatch_goods_title = 0x7f11034f;

  public static final int pick_f_dispatch_mode = 0x7f110350;

  public static final int pick_f_dispatch_not_success_quit_query = 0x7f110351;

  public static final int pick_f_dispatch_schedule_tag = 0x7f110352;

  public static final int pick_f_dispatch_setting = 0x7f110353;

  public static final int pick_f_dispatch_style = 0x7f110354;

  public static final int pick_f_dispatch_success = 0x7f110355;

  public static final int pick_f_dispatched_num_tag = 0x7f110356;

  public static final int pick_f_do_you_confirm_to_reject_the_order = 0x7f110357;

  public static final int pick_f_dynamic_sorting = 0x7f110358;

  /**
   * pick_f_electric_submit_query and its _title extension come before pick_f_electronic_title.
   * After electr, 'i' sorts below 'o', so both electric names take lower values.
   */
  public static final int pick_f_electric_submit_query = 0x7f110359;

  public static final int pick_f_electric_submit_query_title = 0x7f11035a;

  public static final int pick_f_electronic_title = 0x7f11035b;

  public static final int pick_f_equal_string_scan_by_goods = 0x7f11035c;

  public static final int pick_f_exist_unusual_order = 0x7f11035d;

  public static final int pick_f_fail_to_submit_and_error_information = 0x7f11035e;

  public static final int pick_f_full_car_submit = 0x7f11035f;

  public static final int pick_f_goods_case_info = 0x7f110360;

  public static final int pick_f_goods_details = 0x7f110361;

  public static final int pick_f_goods_details_text = 0x7f110362;

  public static final int pick_f_goods_dispatched = 0x7f110363;

  public static final int pick_f_goods_have_picked = 0x7f110364;

  public static final int pick_f_goods_pick_empty = 0x7f110365;

  public static final int pick_f_goods_picked = 0x7f110366;

  public static final int pick_f_goods_picked_or_tag_lack = 0x7f110367;

  public static final int pick_f_input_current_dispatch_num = 0x7f110368;

  public static final int pick_f_input_error = 0x7f110369;

  public static final int pick_f_jump_goods = 0x7f11036a;

  public static final int pick_f_lack_goods_and_pick_again_title = 0x7f11036b;

  public static final int pick_f_lack_goods_list = 0x7f11036c;

  public static final int pick_f_logistics_picked_and_print = 0x7f11036d;

  public static final int pick_f_mark_lack_goods_num = 0x7f11036e;

  public static final int pick_f_mark_lack_goods_position_log = 0x7f11036f;

  public static final int pick_f_mid_pick_save_incorrectly = 0x7f110370;

  public static final int pick_f_more_zone_pick_mark_lack_goods = 0x7f110371;

  public static final int pick_f_more_zone_pick_title = 0x7f110372;

  /**
   * pick_f_more_zone_position_and_stock comes before pick_f_more_zone_position_stock_num because
   * 'a' sorts below 's'. Both follow the more_zone_pick_ names, since 'i' sorts below 'o'.
   */
  public static final int pick_f_more_zone_position_and_stock = 0x7f110373;

  public static final int pick_f_more_zone_position_stock_num = 0x7f110374;

  public static final int pick_f_need_pick_num = 0x7f110375;

  public static final int pick_f_need_pick_order = 0x7f110376;

  /**
   * pick_f_no_barcode, pick_f_no_barcode_pick, pick_f_no_box_use and pick_f_no_goods_lack: within
   * no_, barcode precedes box ('a' below 'o'), and goods comes after both.
   */
  public static final int pick_f_no_barcode = 0x7f110377;

  public static final int pick_f_no_barcode_pick = 0x7f110378;

  public static final int pick_f_no_box_use = 0x7f110379;

  public static final int pick_f_no_goods_lack = 0x7f11037a;

  public static final int pick_f_no_sell_waiting_order = 0x7f11037b;

  public static final int pick_f_no_this_goods = 0x7f11037c;

  public static final int pick_f_normal_sorting = 0x7f11037d;

  public static final int pick_f_open_complete_auto_submit = 0x7f11037e;

  public static final int pick_f_order_contain_no_goods = 0x7f11037f;

  public static final int pick_f_order_total_num = 0x7f110380;

  public static final int pick_f_pick_and_consign = 0x7f110381;

  public static final int pick_f_pick_car = 0x7f110382;

  public static final int pick_f_pick_car_no = 0x7f110383;

  public static final int pick_f_pick_car_tag = 0x7f110384;

  public static final int pick_f_pick_complete_print_order_confirm = 0x7f110385;

  public static final int pick_f_pick_completed = 0x7f110386;

  public static final int pick_f_pick_finish_goto_consign_tag = 0x7f110387;

  public static final int pick_f_pick_finish_goto_print_tag = 0x7f110388;

  public static final int pick_f_pick_next_goods = 0x7f110389;

  public static final int pick_f_pick_only_repeat_prompt = 0x7f11038a;

  public static final int pick_f_pick_order_have_no_goods = 0x7f11038b;

  public static final int pick_f_pick_order_info = 0x7f11038c;

  public static final int pick_f_pick_order_zone_differ_to_choose_zone_and_change_or_not = 0x7f11038d;

  public static final int pick_f_pick_position_options = 0x7f11038e;

  public static final int pick_f_pick_speed_of_progress_tag = 0x7f11038f;

  public static final int pick_f_pick_type_dispatch_goods = 0x7f110390;

  public static final int pick_f_pick_type_pick_goods = 0x7f110391;

  /**
   * pick_f_pick_wall_rows at 0x7f110392 and pick_f_set_wall_columns at 0x7f1103ab are 25 steps
   * apart. The words before wall decide their places.
   */
  public static final int pick_f_pick_wall_rows = 0x7f110392;

  public static final int pick_f_pick_zone_tag = 0x7f110393;

  public static final int pick_f_picked_but_save_incorrectly = 0x7f110394;

  public static final int pick_f_please_choose_order_that_need_print_again = 0x7f110395;

  public static final int pick_f_please_continue_to_pick_goods = 0x7f110396;

  public static final int pick_f_please_finish_pick_current_goods = 0x7f110397;

  public static final int pick_f_please_input_picked_num = 0x7f110398;

  public static final int pick_f_point_next_position_information = 0x7f110399;

  public static final int pick_f_position_options = 0x7f11039a;

  public static final int pick_f_print_error_goods_list = 0x7f11039b;

  public static final int pick_f_print_order_title = 0x7f11039c;

  public static final int pick_f_print_service_tag = 0x7f11039d;

  public static final int pick_f_progress_tag = 0x7f11039e;

  public static final int pick_f_reject_successfully = 0x7f11039f;

  public static final int pick_f_sales_deal_current_goods = 0x7f1103a0;

  public static final int pick_f_sales_selling_goods_title = 0x7f1103a1;

  public static final int pick_f_sales_waiting_list = 0x7f1103a2;

  /**
   * pick_f_scan_by_box and pick_f_scan_by_goods come before pick_f_scan_every_one and
   * pick_f_scan_once because 'b' sorts below 'e' and 'o'.
   */
  public static final int pick_f_scan_by_box = 0x7f1103a3;

  public static final int pick_f_scan_by_goods = 0x7f1103a4;

  public static final int pick_f_scan_every_one = 0x7f1103a5;

  public static final int pick_f_scan_once = 0x7f1103a6;

  public static final int pick_f_sell_qc_dialog_remark = 0x7f1103a7;

  public static final int pick_f_selling_goods_pause_success = 0x7f1103a8;

  public static final int pick_f_selling_not_over_pick = 0x7f1103a9;

  public static final int pick_f_set_table_info = 0x7f1103aa;

  public static final int pick_f_set_wall_columns = 0x7f1103ab;

  public static final int pick_f_should_dispatch_num_tag = 0x7f1103ac;

  public static final int pick_f_should_pick_num = 0x7f1103ad;

  public static final int pick_f_should_position = 0x7f1103ae;

  public static final int pick_f_show_lack_goods_list_confirm = 0x7f1103af;

  public static final int pick_f_show_style = 0x7f1103b0;

  /**
   * The three pick_f_show_type_*_wall names, for all, available and no, take 0x7f1103b1 to
   * 0x7f1103b3. all comes before available because the underscore after all sorts below 'a'.
   */
  public static final int pick_f_show_type_all_wall = 0x7f1103b1;

  public static final int pick_f_show_type_available_wall = 0x7f1103b2;

  public static final int pick_f_show_type_no_wall = 0x7f1103b3;

  public static final int pick_f_submit_cut_finish_print_ask = 0x7f1103b4;

  public static final int pick_f_submit_pick_goods = 0x7f1103b5;

  /**
   * Eleven pick_position_f_ entries occupy 0x7f1103b6 to 0x7f1103c0. They follow every pick_f_
   * name because, after pick_, 'f' sorts below 'p'.
   */
  public static final int pick_position_f_check_num = 0x7f1103b6;

  public static final int pick_position_f_force_replace_default_position = 0x7f1103b7;

  public static final int pick_position_f_force_replace_goods = 0x7f1103b8;

  public static final int pick_position_f_input_capacity = 0x7f1103b9;

  public static final int pick_position_f_input_stock_in_inform_num = 0x7f1103ba;

  public static final int pick_position_f_position_max_capacity_tag = 0x7f1103bb;

  public static final int pick_position_f_position_not_in_cur_area = 0x7f1103bc;

  public static final int pick_position_f_position_size_tag = 0x7f1103bd;

  public static final int pick_position_f_position_warn_capacity = 0x7f1103be;

  public static final int pick_position_f_set_default_position = 0x7f1103bf;

  public static final int pick_position_f_set_success = 0x7f1103c0;

  /**
   * Fourteen pick_return_f_ entries occupy 0x7f1103c1 to 0x7f1103ce. Since 'p' sorts below 'r',
   * they follow pick_position_f_.
   */
  public static final int pick_return_f_confirm = 0x7f1103c1;

  public static final int pick_return_f_please_input_shelve_num = 0x7f1103c2;

  public static final int pick_return_f_please_scan_shelve_position = 0x7f1103c3;

  public static final int pick_return_f_recommend_position = 0x7f1103c4;

  public static final int pick_return_f_return = 0x7f1103c5;

  public static final int pick_return_f_return_finish = 0x7f1103c6;

  public static final int pick_return_f_return_type_tag = 0x7f1103c7;

  public static final int pick_return_f_shelve_num = 0x7f1103c8;

  public static final int pick_return_f_shelve_num_no_more_than_case_num = 0x7f1103c9;

  public static final int pick_return_f_shelve_position = 0x7f1103ca;

  public static final int pick_return_f_shelve_success = 0x7f1103cb;

  public static final int pick_return_f_title = 0x7f1103cc;

  public static final int pick_return_f_type_pick = 0x7f1103cd;

  public static final int pick_return_f_type_sales = 0x7f1103ce;

  /**
   * The pickby_order_f_ names come after every pick_ name because the underscore (95) sorts below
   * 'b' (98). Five of them fill 0x7f1103cf to 0x7f1103d3.
   */
  public static final int pickby_order_f_goods_lack = 0x7f1103cf;

  public static final int pickby_order_f_no_goods_to_pick_and_please_switch_zone = 0x7f1103d0;

  public static final int pickby_order_f_pick_total_num = 0x7f1103d1;

  public static final int pickby_order_f_please_confirm_to_submit = 0x7f1103d2;

  public static final int pickby_order_f_title = 0x7f1103d3;

  /**
   * Eight pickerview_ names, 0x7f1103d4 to 0x7f1103db, follow pickby_ because 'b' sorts below 'e'.
   * pickerview_cancel is separate from cancel and mtrl_picker_cancel.
   */
  public static final int pickerview_cancel = 0x7f1103d4;

  public static final int pickerview_day = 0x7f1103d5;

  public static final int pickerview_hours = 0x7f1103d6;

  public static final int pickerview_minutes = 0x7f1103d7;

  public static final int pickerview_month = 0x7f1103d8;

  public static final int pickerview_seconds = 0x7f1103d9;

  public static final int pickerview_submit = 0x7f1103da;

  public static final int pickerview_year = 0x7f1103db;

  /**
   * place_holder_text at 0x7f1103dc and short_place_holder at 0x7f1105c2 are different fields.
   * Their shared words do not bring them together.
   */
  public static final int place_holder_text = 0x7f1103dc;

  /**
   * please_choose, please_choose_supplier, please_pull_supplier_list_again and please_try_again:
   * the shorter prefix comes first, then the names follow in the order 'c', 'p', 't'.
   */
  public static final int please_choose = 0x7f1103dd;

  public static final int please_choose_supplier = 0x7f1103de;

  public static final int please_pull_supplier_list_again = 0x7f1103df;

  public static final int please_try_again = 0x7f1103e0;

  public static final int position_associate_input = 0x7f1103e1;

  /**
   * Fifteen position_check_f_ entries occupy 0x7f1103e2 to 0x7f1103f0. They follow
   * position_associate_input because 'a' sorts below 'c'.
   */
  public static final int position_check_f_all_submit_clear_check_tag = 0x7f1103e2;

  public static final int position_check_f_choose_goods_finished = 0x7f1103e3;

  public static final int position_check_f_exit_query = 0x7f1103e4;

  public static final int position_check_f_filer = 0x7f1103e5;

  public static final int position_check_f_inspect_inventory_loss = 0x7f1103e6;

  public static final int position_check_f_inventory_loss = 0x7f1103e7;

  public static final int position_check_f_kind_tag = 0x7f1103e8;

  public static final int position_check_f_min_num_on_more_than_max_num = 0x7f1103e9;

  public static final int position_check_f_no_goods_lack = 0x7f1103ea;

  public static final int position_check_f_no_operations_notice = 0x7f1103eb;

  public static final int position_check_f_not_need_check_deal_goods = 0x7f1103ec;

  public static final int position_check_f_number_is_too_big = 0x7f1103ed;

  public static final int position_check_f_success = 0x7f1103ee;

  public static final int position_check_f_sure = 0x7f1103ef;

  public static final int position_check_f_title = 0x7f1103f0;

  /**
   * Opens 39 position_f_ entries, 0x7f1103f1 to 0x7f110417 (0x417 − 0x3f1 + 1 = 1047 − 1009 + 1 =
   * 39).
   */
  public static final int position_f_available_num = 0x7f1103f1;

  public static final int position_f_available_num_tag = 0x7f1103f2;

  public static final int position_f_bind_goods_position = 0x7f1103f3;

  public static final int position_f_choose_position = 0x7f1103f4;

  public static final int position_f_choose_zone = 0x7f1103f5;

  public static final int position_f_current_position = 0x7f1103f6;

  public static final int position_f_default_position = 0x7f1103f7;

  public static final int position_f_mark_lack_position_tag = 0x7f1103f8;

  public static final int position_f_max_capacity = 0x7f1103f9;

  public static final int position_f_min_capacity = 0x7f1103fa;

  public static final int position_f_model = 0x7f1103fb;

  public static final int position_f_nearby_empty_position = 0x7f1103fc;

  public static final int position_f_next_position = 0x7f1103fd;

  public static final int position_f_none_empty_position = 0x7f1103fe;

  /**
   * position_f_not_exist at 0x7f1103ff is followed by position_f_order_consign at 0x7f110400. The
   * low byte carries past ff there, and the values stay exactly one apart across the carry.
   */
  public static final int position_f_not_exist = 0x7f1103ff;

  public static final int position_f_order_consign = 0x7f110400;

  public static final int position_f_other_position = 0x7f110401;

  public static final int position_f_other_store = 0x7f110402;

  public static final int position_f_other_temporary_storage = 0x7f110403;

  public static final int position_f_please_scan_nearby_position_to_search_empty_position = 0x7f110404;

  public static final int position_f_please_scan_position = 0x7f110405;

  public static final int position_f_position_no_tag = 0x7f110406;

  public static final int position_f_position_right = 0x7f110407;

  public static final int position_f_position_sort = 0x7f110408;

  /**
   * position_f_positon_error sorts after position_f_position_sort. At the sixth letter of the
   * word, 'i' is below 'o', so the spelling alone gives it 0x7f110409.
   */
  public static final int position_f_positon_error = 0x7f110409;

  public static final int position_f_purchase_store = 0x7f11040a;

  public static final int position_f_purchase_temporary_storage = 0x7f11040b;

  public static final int position_f_replenishment_tmp = 0x7f11040c;

  public static final int position_f_return_goods_temporary_storage = 0x7f11040d;

  public static final int position_f_return_position_tag = 0x7f11040e;

  public static final int position_f_return_wait_inspect = 0x7f11040f;

  public static final int position_f_shelve_down_temporary_storage = 0x7f110410;

  public static final int position_f_shelve_down_tmp = 0x7f110411;

  public static final int position_f_shipment_temporary_storage = 0x7f110412;

  /**
   * position_f_shipment_temporary_storage_need_return directly follows
   * position_f_shipment_temporary_storage as its extension, taking 0x7f110413 after 0x7f110412.
   */
  public static final int position_f_shipment_temporary_storage_need_return = 0x7f110413;

  public static final int position_f_stock_num_tag = 0x7f110414;

  public static final int position_f_stockout_position = 0x7f110415;

  public static final int position_f_supply_temporary_storage = 0x7f110416;

  public static final int position_f_target_area_tag = 0x7f110417;

  /**
   * Six print_ entries run 0x7f110418 to 0x7f11041d: print_f_print, its _and_to_pick extension,
   * print_lable_service, print_logistics_service, print_service and print_success. lable precedes
   * logistics because 'a' sorts below 'o'.
   */
  public static final int print_f_print = 0x7f110418;

  public static final int print_f_print_and_to_pick = 0x7f110419;

  public static final int print_lable_service = 0x7f11041a;

  public static final int print_logistics_service = 0x7f11041b;

  public static final int print_service = 0x7f11041c;

  public static final int print_success = 0x7f11041d;

  /**
   * Twenty-one process_f_ entries occupy 0x7f11041e to 0x7f110432.
   */
  public static final int process_f_complete_process = 0x7f11041e;

  public static final int process_f_defect_goods_tag = 0x7f11041f;

  public static final int process_f_defect_number_not_more_than_total_output = 0x7f110420;

  /**
   * process_f_excessive_lost precedes process_f_load_processor_failed because 'e' sorts below 'l'.
   * process_f_process_excessive_number sits later in the run, so similar words do not sit
   * together.
   */
  public static final int process_f_excessive_lost = 0x7f110421;

  public static final int process_f_load_processor_failed = 0x7f110422;

  public static final int process_f_loss_tag = 0x7f110423;

  public static final int process_f_lost_number_tag = 0x7f110424;

  public static final int process_f_nothing_can_stock_in = 0x7f110425;

  public static final int process_f_please_choose_stock_out_zone = 0x7f110426;

  public static final int process_f_please_input_process_number = 0x7f110427;

  public static final int process_f_please_scan_process_order_no = 0x7f110428;

  public static final int process_f_process = 0x7f110429;

  public static final int process_f_process_by_step = 0x7f11042a;

  public static final int process_f_process_excessive_number = 0x7f11042b;

  public static final int process_f_process_goods = 0x7f11042c;

  public static final int process_f_process_lost = 0x7f11042d;

  public static final int process_f_process_number_tag = 0x7f11042e;

  public static final int process_f_process_order_error_and_try_again = 0x7f11042f;

  public static final int process_f_quick_process = 0x7f110430;

  public static final int process_f_quick_process_not_record_lost = 0x7f110431;

  public static final int process_f_total_output_number_tag = 0x7f110432;

  /**
   * purcahse_stockout_f_choose_first_time precedes purchase_f_dimension_choose because at the
   * fifth letter 'a' sorts below 'h'.
   */
  public static final int purcahse_stockout_f_choose_first_time = 0x7f110433;

  public static final int purchase_f_dimension_choose = 0x7f110434;

  public static final int purchase_f_supplier_choose = 0x7f110435;

  /**
   * Thirty-seven purchase_stockout_f_ entries occupy 0x7f110436 to 0x7f11045a (0x45a − 0x436 + 1 =
   * 37).
   */
  public static final int purchase_stockout_f_add_more_info_tag = 0x7f110436;

  public static final int purchase_stockout_f_add_remark = 0x7f110437;

  public static final int purchase_stockout_f_address_tag = 0x7f110438;

  public static final int purchase_stockout_f_all_warehouse = 0x7f110439;

  public static final int purchase_stockout_f_choose_every_time = 0x7f11043a;

  public static final int purchase_stockout_f_contact_tag = 0x7f11043b;

  public static final int purchase_stockout_f_create_order_success = 0x7f11043c;

  public static final int purchase_stockout_f_defect_goods_need_sn = 0x7f11043d;

  public static final int purchase_stockout_f_defect_tag = 0x7f11043e;

  public static final int purchase_stockout_f_flag_name_tag = 0x7f11043f;

  public static final int purchase_stockout_f_function_title = 0x7f110440;

  public static final int purchase_stockout_f_goods_have_no_supplier = 0x7f110441;

  /**
   * The _tag and _tag1 pairs for logistics_company and logistics_no each put the shorter name
   * first. That gives 0x7f110442 and 0x7f110443, then 0x7f110444 and 0x7f110445.
   */
  public static final int purchase_stockout_f_logistics_company_tag = 0x7f110442;

  public static final int purchase_stockout_f_logistics_company_tag1 = 0x7f110443;

  public static final int purchase_stockout_f_logistics_no_tag = 0x7f110444;

  public static final int purchase_stockout_f_logistics_no_tag1 = 0x7f110445;

  public static final int purchase_stockout_f_no_flag = 0x7f110446;

  public static final int purchase_stockout_f_order_submit_setting_tag = 0x7f110447;

  public static final int purchase_stockout_f_other_fee_tag = 0x7f110448;

  public static final int purchase_stockout_f_other_temporary_storage = 0x7f110449;

  public static final int purchase_stockout_f_post_fee_tag = 0x7f11044a;

  public static final int purchase_stockout_f_purchase_temporary_storage = 0x7f11044b;

  public static final int purchase_stockout_f_quite_query = 0x7f11044c;

  public static final int purchase_stockout_f_remark_info_tag = 0x7f11044d;

  public static final int purchase_stockout_f_same_as_first_scan = 0x7f11044e;

  public static final int purchase_stockout_f_stockout_by_position_tag = 0x7f11044f;

  /**
   * Three stockout_num names, _can_not_order, _error and _error_zero, take 0x7f110450 to
   * 0x7f110452. 'c' sorts below 'e', and _error is the prefix of _error_zero.
   */
  public static final int purchase_stockout_f_stockout_num_can_not_order = 0x7f110450;

  public static final int purchase_stockout_f_stockout_num_error = 0x7f110451;

  public static final int purchase_stockout_f_stockout_num_error_zero = 0x7f110452;

  public static final int purchase_stockout_f_stockout_position_tag = 0x7f110453;

  public static final int purchase_stockout_f_submit_question = 0x7f110454;

  public static final int purchase_stockout_f_supplier = 0x7f110455;

  public static final int purchase_stockout_f_supplier_choose = 0x7f110456;

  public static final int purchase_stockout_f_supplier_not_have_this_goods = 0x7f110457;

  public static final int purchase_stockout_f_supplier_tag = 0x7f110458;

  public static final int purchase_stockout_f_telephone_tag = 0x7f110459;

  public static final int purchase_stockout_f_zero_stock_num = 0x7f11045a;

  /**
   * Sixty quality_inspect_ entries run from 0x7f11045b to 0x7f110496.
   * quality_inspect_complete_shelve leads because 'c' sorts below 'f', and
   * quality_inspect_no_goods_put_in_case trails because 'n' sorts above 'f'.
   */
  public static final int quality_inspect_complete_shelve = 0x7f11045b;

  /**
   * Fifty-eight quality_inspect_f_ entries occupy 0x7f11045c to 0x7f110495. Adding the one name on
   * each side gives the 60 of the wider block.
   */
  public static final int quality_inspect_f_above_num_tag = 0x7f11045c;

  public static final int quality_inspect_f_add_basket = 0x7f11045d;

  public static final int quality_inspect_f_beyond_case_goods = 0x7f11045e;

  public static final int quality_inspect_f_can_not_scan_pick_put_back_basket = 0x7f11045f;

  public static final int quality_inspect_f_case_error_goods_detail = 0x7f110460;

  public static final int quality_inspect_f_case_goods = 0x7f110461;

  public static final int quality_inspect_f_case_number_and_position_prefix = 0x7f110462;

  public static final int quality_inspect_f_clear_case_goods_notify = 0x7f110463;

  public static final int quality_inspect_f_complete_inspect = 0x7f110464;

  public static final int quality_inspect_f_complete_inspect_the_goods = 0x7f110465;

  public static final int quality_inspect_f_confirm_delete_the_basket = 0x7f110466;

  public static final int quality_inspect_f_current_num_tag = 0x7f110467;

  public static final int quality_inspect_f_error_case_index = 0x7f110468;

  public static final int quality_inspect_f_error_goods_toast = 0x7f110469;

  public static final int quality_inspect_f_exchange_basket = 0x7f11046a;

  public static final int quality_inspect_f_exchange_basket_successfully = 0x7f11046b;

  public static final int quality_inspect_f_fetch_basket = 0x7f11046c;

  public static final int quality_inspect_f_fetch_successfully = 0x7f11046d;

  public static final int quality_inspect_f_goods_count_in_basket_please_confirm = 0x7f11046e;

  public static final int quality_inspect_f_goods_in_case = 0x7f11046f;

  public static final int quality_inspect_f_goods_separate_basket = 0x7f110470;

  public static final int quality_inspect_f_handle_goods_in_basket_first = 0x7f110471;

  public static final int quality_inspect_f_have_goods_in_inspect_case_and_please_choose = 0x7f110472;

  /**
   * quality_inspect_f_have_no_right_to_inspect follows
   * _have_goods_in_inspect_case_and_please_choose because 'g' sorts below 'n'.
   */
  public static final int quality_inspect_f_have_no_right_to_inspect = 0x7f110473;

  public static final int quality_inspect_f_inspect_basket = 0x7f110474;

  public static final int quality_inspect_f_inspect_basket_no = 0x7f110475;

  public static final int quality_inspect_f_inspect_case = 0x7f110476;

  public static final int quality_inspect_f_inspecter = 0x7f110477;

  public static final int quality_inspect_f_little_basket_error_status = 0x7f110478;

  public static final int quality_inspect_f_little_basket_not_exist = 0x7f110479;

  public static final int quality_inspect_f_next_step_add_goods = 0x7f11047a;

  public static final int quality_inspect_f_no_has_case = 0x7f11047b;

  public static final int quality_inspect_f_no_such_inspector = 0x7f11047c;

  public static final int quality_inspect_f_no_such_operator = 0x7f11047d;

  public static final int quality_inspect_f_no_the_goods_in_inspect_case = 0x7f11047e;

  public static final int quality_inspect_f_not_inspector_no = 0x7f11047f;

  public static final int quality_inspect_f_number_case = 0x7f110480;

  public static final int quality_inspect_f_operate = 0x7f110481;

  public static final int quality_inspect_f_please_choose_goods_kind = 0x7f110482;

  public static final int quality_inspect_f_please_choose_zone = 0x7f110483;

  public static final int quality_inspect_f_please_scan_operator_no = 0x7f110484;

  public static final int quality_inspect_f_please_set_into = 0x7f110485;

  public static final int quality_inspect_f_position_prefix = 0x7f110486;

  public static final int quality_inspect_f_put_goods_to_the_case = 0x7f110487;

  public static final int quality_inspect_f_quality_inspect_title = 0x7f110488;

  /**
   * Seven quality_inspect_f_scan_* names run from 0x7f110489 to 0x7f11048f. inspect_basket_needed
   * precedes inspector_information because the underscore after inspect sorts below 'o'.
   */
  public static final int quality_inspect_f_scan_basket_no = 0x7f110489;

  public static final int quality_inspect_f_scan_basket_no_to_add_basket = 0x7f11048a;

  public static final int quality_inspect_f_scan_inspect_basket_needed = 0x7f11048b;

  public static final int quality_inspect_f_scan_inspector_information = 0x7f11048c;

  public static final int quality_inspect_f_scan_operator_no = 0x7f11048d;

  public static final int quality_inspect_f_scan_target_basket_no = 0x7f11048e;

  public static final int quality_inspect_f_scan_to_basket_no = 0x7f11048f;

  public static final int quality_inspect_f_separate_basket = 0x7f110490;

  public static final int quality_inspect_f_set_after_scan_goods = 0x7f110491;

  public static final int quality_inspect_f_shelve_case_manage = 0x7f110492;

  public static final int quality_inspect_f_shelves_case_manager = 0x7f110493;

  public static final int quality_inspect_f_the_basket_added = 0x7f110494;

  public static final int quality_inspect_f_to_basket = 0x7f110495;

  public static final int quality_inspect_no_goods_put_in_case = 0x7f110496;

  /**
   * Twenty-three quick_move_ entries occupy 0x7f110497 to 0x7f1104ad. The quick_move_f_ names sit
   * between the box_no names and quick_move_goods_no, since 'b' < 'f' < 'g'.
   */
  public static final int quick_move_box_no = 0x7f110497;

  public static final int quick_move_box_no_tag = 0x7f110498;

  public static final int quick_move_f_already_move = 0x7f110499;

  public static final int quick_move_f_can_not_move = 0x7f11049a;

  public static final int quick_move_f_exist_zero_allocation_num = 0x7f11049b;

  public static final int quick_move_f_exist_zero_move_num = 0x7f11049c;

  public static final int quick_move_f_exit_move_task = 0x7f11049d;

  public static final int quick_move_f_form_position_tag = 0x7f11049e;

  public static final int quick_move_f_input_move_num = 0x7f11049f;

  public static final int quick_move_f_move = 0x7f1104a0;

  public static final int quick_move_f_move_box_success = 0x7f1104a1;

  public static final int quick_move_f_please_scan_position = 0x7f1104a2;

  public static final int quick_move_f_position = 0x7f1104a3;

  public static final int quick_move_f_position_tag = 0x7f1104a4;

  public static final int quick_move_f_scan_target_position = 0x7f1104a5;

  public static final int quick_move_f_spec_goods = 0x7f1104a6;

  public static final int quick_move_f_target_position = 0x7f1104a7;

  public static final int quick_move_f_target_position_tag = 0x7f1104a8;

  public static final int quick_move_goods_no = 0x7f1104a9;

  public static final int quick_move_input_box_no = 0x7f1104aa;

  public static final int quick_move_input_goods_no = 0x7f1104ab;

  public static final int quick_move_no_stock = 0x7f1104ac;

  public static final int quick_move_total_stock = 0x7f1104ad;

  /**
   * refresh at 0x7f1104ae precedes every register_ name because at the third letter 'f' sorts
   * below 'g'.
   */
  public static final int refresh = 0x7f1104ae;

  /**
   * Fifty register_f_ entries occupy 0x7f1104af to 0x7f1104e0 (0x4e0 − 0x4af + 1 = 1248 − 1199 + 1
   * = 50).
   */
  public static final int register_f_allow_override_checker = 0x7f1104af;

  public static final int register_f_allow_override_operator = 0x7f1104b0;

  public static final int register_f_allow_override_packer = 0x7f1104b1;

  public static final int register_f_allow_override_picker = 0x7f1104b2;

  public static final int register_f_batch_register = 0x7f1104b3;

  public static final int register_f_case_register = 0x7f1104b4;

  /**
   * register_f_checker, _checker_loading_failed and _checker_title take three adjacent values. The
   * same three-name shape repeats for packer and picker further down, each with its own values.
   */
  public static final int register_f_checker = 0x7f1104b5;

  public static final int register_f_checker_loading_failed = 0x7f1104b6;

  public static final int register_f_checker_title = 0x7f1104b7;

  public static final int register_f_choose_packer = 0x7f1104b8;

  public static final int register_f_consign = 0x7f1104b9;

  public static final int register_f_consign_after_check = 0x7f1104ba;

  public static final int register_f_consign_after_pick = 0x7f1104bb;

  public static final int register_f_logistic_no_or_pick_batch = 0x7f1104bc;

  public static final int register_f_multiple_packages = 0x7f1104bd;

  public static final int register_f_operate_table = 0x7f1104be;

  public static final int register_f_operator = 0x7f1104bf;

  public static final int register_f_order_no = 0x7f1104c0;

  public static final int register_f_order_no_or_batch = 0x7f1104c1;

  public static final int register_f_pack_no = 0x7f1104c2;

  public static final int register_f_packages_added = 0x7f1104c3;

  public static final int register_f_packed_order_number = 0x7f1104c4;

  public static final int register_f_packer = 0x7f1104c5;

  public static final int register_f_packer_loading_failed = 0x7f1104c6;

  public static final int register_f_packer_title = 0x7f1104c7;

  public static final int register_f_permanent_package = 0x7f1104c8;

  public static final int register_f_picker = 0x7f1104c9;

  public static final int register_f_picker_loading_failed = 0x7f1104ca;

  public static final int register_f_picker_title = 0x7f1104cb;

  public static final int register_f_please_choose_operator = 0x7f1104cc;

  public static final int register_f_please_choose_task_type = 0x7f1104cd;

  public static final int register_f_please_input_operate_table_no = 0x7f1104ce;

  public static final int register_f_register = 0x7f1104cf;

  public static final int register_f_register_fail = 0x7f1104d0;

  public static final int register_f_register_operator = 0x7f1104d1;

  public static final int register_f_register_pack_table = 0x7f1104d2;

  public static final int register_f_register_packer_table = 0x7f1104d3;

  public static final int register_f_register_success = 0x7f1104d4;

  public static final int register_f_reset = 0x7f1104d5;

  public static final int register_f_reset_packed_order_num = 0x7f1104d6;

  public static final int register_f_reseted_goods_count = 0x7f1104d7;

  public static final int register_f_reseted_order_count = 0x7f1104d8;

  public static final int register_f_scan_end_logistics_no = 0x7f1104d9;

  public static final int register_f_scan_pack_no = 0x7f1104da;

  public static final int register_f_scan_packer = 0x7f1104db;

  public static final int register_f_scan_start_logistics_no = 0x7f1104dc;

  public static final int register_f_scan_write_logistics_no = 0x7f1104dd;

  /**
   * register_f_scan_write_logistics_no and its _pick_batch_no extension take 0x7f1104dd and
   * 0x7f1104de.
   */
  public static final int register_f_scan_write_logistics_no_pick_batch_no = 0x7f1104de;

  public static final int register_f_split_part = 0x7f1104df;

  public static final int register_f_task_type = 0x7f1104e0;

  /**
   * register_staff_perfromance_title sits after every register_f_ name because, after register_,
   * 'f' sorts below 's'.
   */
  public static final int register_staff_perfromance_title = 0x7f1104e1;

  public static final int reject = 0x7f1104e2;

  public static final int remark = 0x7f1104e3;

  public static final int repertory_tag = 0x7f1104e4;

  /**
   * Nine reprint_f_ entries occupy 0x7f1104e5 to 0x7f1104ed.
   */
  public static final int reprint_f_auto_print_logistics = 0x7f1104e5;

  public static final int reprint_f_auto_print_sales_order = 0x7f1104e6;

  public static final int reprint_f_logistics_type = 0x7f1104e7;

  public static final int reprint_f_order_reprint_title = 0x7f1104e8;

  public static final int reprint_f_please_open_print_service = 0x7f1104e9;

  public static final int reprint_f_print_logistics = 0x7f1104ea;

  public static final int reprint_f_print_sales_order = 0x7f1104eb;

  public static final int reprint_f_receiver_name = 0x7f1104ec;

  public static final int reprint_f_stock_out_no = 0x7f1104ed;

  public static final int rights_no_right = 0x7f1104ee;

  public static final int sales_goods_pause = 0x7f1104ef;

  /**
   * Twenty-six sales_return_f_ entries occupy 0x7f1104f0 to 0x7f110509. They sit between
   * sales_goods_pause and sales_selling_goods_pause because 'g' < 'r' < 's'.
   */
  public static final int sales_return_f_auto_submit = 0x7f1104f0;

  public static final int sales_return_f_back_goods_register_num = 0x7f1104f1;

  public static final int sales_return_f_box_hint_notice = 0x7f1104f2;

  public static final int sales_return_f_check_kind = 0x7f1104f3;

  public static final int sales_return_f_check_num = 0x7f1104f4;

  public static final int sales_return_f_choose_customer = 0x7f1104f5;

  public static final int sales_return_f_choose_logistics = 0x7f1104f6;

  public static final int sales_return_f_choose_logistics_prompt = 0x7f1104f7;

  public static final int sales_return_f_choose_warehouse = 0x7f1104f8;

  public static final int sales_return_f_customer_name = 0x7f1104f9;

  public static final int sales_return_f_customer_nick_name = 0x7f1104fa;

  public static final int sales_return_f_customer_not_found = 0x7f1104fb;

  public static final int sales_return_f_expire_date = 0x7f1104fc;

  public static final int sales_return_f_flag = 0x7f1104fd;

  public static final int sales_return_f_logistics_company = 0x7f1104fe;

  public static final int sales_return_f_pack_num = 0x7f1104ff;

  public static final int sales_return_f_phone_number = 0x7f110500;

  public static final int sales_return_f_please_input = 0x7f110501;

  public static final int sales_return_f_pre_return = 0x7f110502;

  public static final int sales_return_f_return_register = 0x7f110503;

  public static final int sales_return_f_sales_return = 0x7f110504;

  public static final int sales_return_f_scan_order_input = 0x7f110505;

  public static final int sales_return_f_stock_in_num = 0x7f110506;

  public static final int sales_return_f_stock_in_remark = 0x7f110507;

  /**
   * sales_return_f_warehouse and its _tag extension close the block at 0x7f110508 and 0x7f110509.
   */
  public static final int sales_return_f_warehouse = 0x7f110508;

  public static final int sales_return_f_warehouse_tag = 0x7f110509;

  public static final int sales_selling_goods_pause = 0x7f11050a;

  public static final int save = 0x7f11050b;

  public static final int scan = 0x7f11050c;

  public static final int scan_cart_no = 0x7f11050d;

  /**
   * Forty-four scan_f_ entries run from 0x7f11050e to 0x7f110539. scan and scan_cart_no sit before
   * them by the prefix rule and because 'c' sorts below 'f'.
   */
  public static final int scan_f_barcode_not_exist = 0x7f11050e;

  public static final int scan_f_barcode_not_support = 0x7f11050f;

  public static final int scan_f_barcode_scanned = 0x7f110510;

  /**
   * scan_f_box_no_scaned and scan_f_unicode_scaned share a final word but take 0x7f110511 and
   * 0x7f110538, since only the leading words decide placement.
   */
  public static final int scan_f_box_no_scaned = 0x7f110511;

  public static final int scan_f_cannot_boxno_sn = 0x7f110512;

  public static final int scan_f_goods_or_position = 0x7f110513;

  public static final int scan_f_goods_shelves_notice = 0x7f110514;

  public static final int scan_f_input_barcode = 0x7f110515;

  public static final int scan_f_input_scan_box_info = 0x7f110516;

  public static final int scan_f_invalid_barcode = 0x7f110517;

  public static final int scan_f_not_allow_on_barcode_more_goods = 0x7f110518;

  public static final int scan_f_not_supported_barcode_type = 0x7f110519;

  public static final int scan_f_please_input_barcode = 0x7f11051a;

  public static final int scan_f_please_input_goods_no = 0x7f11051b;

  public static final int scan_f_please_scan_box_barcode = 0x7f11051c;

  public static final int scan_f_please_scan_goods_barcode_to_add_goods = 0x7f11051d;

  public static final int scan_f_please_scan_position_tag = 0x7f11051e;

  public static final int scan_f_please_scan_unique_no = 0x7f11051f;

  public static final int scan_f_position_and_goods = 0x7f110520;

  public static final int scan_f_scan_box = 0x7f110521;

  public static final int scan_f_scan_box_barcode = 0x7f110522;

  public static final int scan_f_scan_box_no = 0x7f110523;

  public static final int scan_f_scan_box_num = 0x7f110524;

  public static final int scan_f_scan_cur_goods = 0x7f110525;

  public static final int scan_f_scan_cur_position = 0x7f110526;

  public static final int scan_f_scan_goods = 0x7f110527;

  public static final int scan_f_scan_goods_barcode = 0x7f110528;

  public static final int scan_f_scan_goods_title = 0x7f110529;

  public static final int scan_f_scan_goods_to_check_goods = 0x7f11052a;

  public static final int scan_f_scan_input = 0x7f11052b;

  public static final int scan_f_scan_input_barcode = 0x7f11052c;

  public static final int scan_f_scan_input_box_info = 0x7f11052d;

  public static final int scan_f_scan_normal_position_barcode = 0x7f11052e;

  public static final int scan_f_scan_or_input_goods_barcode = 0x7f11052f;

  public static final int scan_f_scan_or_input_position = 0x7f110530;

  public static final int scan_f_scan_order_logistic = 0x7f110531;

  public static final int scan_f_scan_please_scan_logistics_no = 0x7f110532;

  public static final int scan_f_scan_position = 0x7f110533;

  /**
   * scan_f_scan_position heads _firstly, _only, _then_scan_goods and _title, running 0x7f110533 to
   * 0x7f110537 in plain letter order of the suffixes.
   */
  public static final int scan_f_scan_position_firstly = 0x7f110534;

  public static final int scan_f_scan_position_only = 0x7f110535;

  public static final int scan_f_scan_position_then_scan_goods = 0x7f110536;

  public static final int scan_f_scan_position_title = 0x7f110537;

  public static final int scan_f_unicode_scaned = 0x7f110538;

  public static final int scan_f_unkown_barcode = 0x7f110539;

  public static final int scan_goods_barcode = 0x7f11053a;

  public static final int scan_goods_or_position = 0x7f11053b;

  public static final int scan_logistics_no = 0x7f11053c;

  /**
   * scan_or_input and scan_or_input_logistics precede scan_order because the underscore after
   * scan_or sorts below 'd'.
   */
  public static final int scan_or_input = 0x7f11053d;

  public static final int scan_or_input_logistics = 0x7f11053e;

  public static final int scan_order = 0x7f11053f;

  public static final int scan_pack_barcode = 0x7f110540;

  public static final int scan_position_or_goods = 0x7f110541;

  public static final int search = 0x7f110542;

  public static final int search_menu_title = 0x7f110543;

  /**
   * select_all, select_by_goods, select_by_goods_sku, select_name,
   * select_please_input_search_condition and select_warehouse take 0x7f110544 to 0x7f110549.
   */
  public static final int select_all = 0x7f110544;

  public static final int select_by_goods = 0x7f110545;

  public static final int select_by_goods_sku = 0x7f110546;

  public static final int select_name = 0x7f110547;

  public static final int select_please_input_search_condition = 0x7f110548;

  public static final int select_warehouse = 0x7f110549;

  public static final int set_as_common_function = 0x7f11054a;

  public static final int setting = 0x7f11054b;

  public static final int seven_sales = 0x7f11054c;

  /**
   * The shelve_by_truck_f_ names precede every shelve_down_ name because 'b' sorts below 'd'.
   */
  public static final int shelve_by_truck_f_down_title_down = 0x7f11054d;

  public static final int shelve_by_truck_f_up_title_up = 0x7f11054e;

  /**
   * The shelve_down_F_ names, with a capital F, come before every shelve_down_f_ name because 'F'
   * (70) sorts below 'f' (102). These three take 0x7f11054f to 0x7f110551, and the 34 lowercase
   * ones follow through 0x7f110573.
   */
  public static final int shelve_down_F_down_to_position = 0x7f11054f;

  public static final int shelve_down_F_down_up_position_same = 0x7f110550;

  public static final int shelve_down_F_goods_offshelve = 0x7f110551;

  public static final int shelve_down_f_already_down_tag = 0x7f110552;

  public static final int shelve_down_f_cannot_replenishment = 0x7f110553;

  public static final int shelve_down_f_chose_pick_zone = 0x7f110554;

  public static final int shelve_down_f_chose_replenishment_zone = 0x7f110555;

  public static final int shelve_down_f_collection_down = 0x7f110556;

  public static final int shelve_down_f_complete_order_and_exit = 0x7f110557;

  public static final int shelve_down_f_current_position_tag = 0x7f110558;

  public static final int shelve_down_f_down_move = 0x7f110559;

  public static final int shelve_down_f_down_not_success_up_query = 0x7f11055a;

  /**
   * shelve_down_f_down_num and shelve_down_f_down_num_tag take 0x7f11055b and 0x7f11055c,
   * following shelve_down_f_down_move because 'm' sorts below 'n'.
   */
  public static final int shelve_down_f_down_num = 0x7f11055b;

  public static final int shelve_down_f_down_num_tag = 0x7f11055c;

  public static final int shelve_down_f_down_shelve_success = 0x7f11055d;

  public static final int shelve_down_f_down_success_to_up_query = 0x7f11055e;

  public static final int shelve_down_f_down_type_title = 0x7f11055f;

  public static final int shelve_down_f_finish_forecast_supply = 0x7f110560;

  public static final int shelve_down_f_finish_order_and_exit = 0x7f110561;

  public static final int shelve_down_f_forecast_supply_shelve_down = 0x7f110562;

  public static final int shelve_down_f_goto_upshelve = 0x7f110563;

  public static final int shelve_down_f_input_or_scan_collect_order = 0x7f110564;

  public static final int shelve_down_f_list = 0x7f110565;

  public static final int shelve_down_f_move = 0x7f110566;

  public static final int shelve_down_f_next_position = 0x7f110567;

  public static final int shelve_down_f_no_goods_to_shelve_down = 0x7f110568;

  public static final int shelve_down_f_no_goods_to_shelve_down_and_switch_zone = 0x7f110569;

  public static final int shelve_down_f_not_need_goods_chose_other_zone = 0x7f11056a;

  public static final int shelve_down_f_pick_zone = 0x7f11056b;

  public static final int shelve_down_f_please_shelve_down_current_goods = 0x7f11056c;

  public static final int shelve_down_f_pre_replenishment_title = 0x7f11056d;

  /**
   * shelve_down_f_should_down_tag and shelve_down_f_should_down_tag_f share a stem but are
   * different fields, 0x7f11056f and 0x7f110570.
   */
  public static final int shelve_down_f_should_down_num = 0x7f11056e;

  public static final int shelve_down_f_should_down_tag = 0x7f11056f;

  public static final int shelve_down_f_should_down_tag_f = 0x7f110570;

  public static final int shelve_down_f_start_now = 0x7f110571;

  public static final int shelve_down_f_success = 0x7f110572;

  public static final int shelve_down_f_wait_minute = 0x7f110573;

  /**
   * Seventy-eight shelve_up_f_ entries occupy 0x7f110574 to 0x7f1105c1 (0x5c1 − 0x574 + 1 = 1473 −
   * 1396 + 1 = 78).
   */
  public static final int shelve_up_f_already_up_tag = 0x7f110574;

  public static final int shelve_up_f_assist_num = 0x7f110575;

  public static final int shelve_up_f_beyond_maximum = 0x7f110576;

  public static final int shelve_up_f_box_shelve_up = 0x7f110577;

  public static final int shelve_up_f_case_notice = 0x7f110578;

  public static final int shelve_up_f_check_goods_notice = 0x7f110579;

  public static final int shelve_up_f_check_goods_num = 0x7f11057a;

  public static final int shelve_up_f_choose_check_right_tag = 0x7f11057b;

  public static final int shelve_up_f_choose_goods_first = 0x7f11057c;

  public static final int shelve_up_f_choose_success = 0x7f11057d;

  /**
   * shelve_up_f_choose_up_batch and choose_up_goods come before choose_zone_notice because, after
   * choose_, 'u' sorts below 'z'.
   */
  public static final int shelve_up_f_choose_up_batch = 0x7f11057e;

  public static final int shelve_up_f_choose_up_goods = 0x7f11057f;

  public static final int shelve_up_f_choose_zone_notice = 0x7f110580;

  public static final int shelve_up_f_collection_shelve_title = 0x7f110581;

  public static final int shelve_up_f_complete_order_and_exit = 0x7f110582;

  public static final int shelve_up_f_confirm_submit = 0x7f110583;

  public static final int shelve_up_f_conversion_unit = 0x7f110584;

  public static final int shelve_up_f_defect_goods_shelve_up = 0x7f110585;

  public static final int shelve_up_f_dismiss_goods = 0x7f110586;

  public static final int shelve_up_f_enter_next_position_clear_cur = 0x7f110587;

  public static final int shelve_up_f_exceed_position_space_confirm = 0x7f110588;

  public static final int shelve_up_f_exceed_stock_num_query_confirm = 0x7f110589;

  public static final int shelve_up_f_exceed_stock_num_to_check = 0x7f11058a;

  public static final int shelve_up_f_exit_cur_page_tag = 0x7f11058b;

  public static final int shelve_up_f_fetch_supply_task = 0x7f11058c;

  public static final int shelve_up_f_filter = 0x7f11058d;

  public static final int shelve_up_f_from_goods_position_tag = 0x7f11058e;

  public static final int shelve_up_f_get_zone_error = 0x7f11058f;

  public static final int shelve_up_f_get_zone_error_need_leave = 0x7f110590;

  public static final int shelve_up_f_goods_dispatch_case = 0x7f110591;

  public static final int shelve_up_f_have_no_shelve_goods = 0x7f110592;

  public static final int shelve_up_f_input_max_capacity = 0x7f110593;

  public static final int shelve_up_f_input_min_capacity = 0x7f110594;

  public static final int shelve_up_f_input_order_tag = 0x7f110595;

  public static final int shelve_up_f_load_zone_and_please_wait = 0x7f110596;

  public static final int shelve_up_f_max_capacity_need_more_than_min = 0x7f110597;

  public static final int shelve_up_f_no_stock_num_shelve = 0x7f110598;

  public static final int shelve_up_f_not_support_unique_no = 0x7f110599;

  public static final int shelve_up_f_other_stock_in = 0x7f11059a;

  public static final int shelve_up_f_other_stock_in_shelve = 0x7f11059b;

  public static final int shelve_up_f_outstrip_need_query_confirm = 0x7f11059c;

  public static final int shelve_up_f_plan_shelve_title = 0x7f11059d;

  public static final int shelve_up_f_please_input_right_info = 0x7f11059e;

  public static final int shelve_up_f_position_not_in_shelve_list = 0x7f11059f;

  public static final int shelve_up_f_position_not_in_this_pick_zone = 0x7f1105a0;

  public static final int shelve_up_f_position_not_normal_position = 0x7f1105a1;

  public static final int shelve_up_f_position_shelveup_title = 0x7f1105a2;

  public static final int shelve_up_f_pre_shelve_by_free = 0x7f1105a3;

  public static final int shelve_up_f_pre_shelve_by_order = 0x7f1105a4;

  public static final int shelve_up_f_purchase_stock_in = 0x7f1105a5;

  public static final int shelve_up_f_quick_shelve_title = 0x7f1105a6;

  public static final int shelve_up_f_scan_goods = 0x7f1105a7;

  public static final int shelve_up_f_scan_or_input_input_order = 0x7f1105a8;

  public static final int shelve_up_f_scan_or_input_up_number = 0x7f1105a9;

  public static final int shelve_up_f_shelve_by_case = 0x7f1105aa;

  public static final int shelve_up_f_shelve_type = 0x7f1105ab;

  public static final int shelve_up_f_shelve_up_case = 0x7f1105ac;

  public static final int shelve_up_f_shelve_up_successfully = 0x7f1105ad;

  public static final int shelve_up_f_shelve_up_type_tag = 0x7f1105ae;

  public static final int shelve_up_f_shelve_up_zone = 0x7f1105af;

  public static final int shelve_up_f_shelve_up_zone_tag = 0x7f1105b0;

  public static final int shelve_up_f_should_up_tag = 0x7f1105b1;

  public static final int shelve_up_f_show_goods = 0x7f1105b2;

  public static final int shelve_up_f_single_goods_shelve_up = 0x7f1105b3;

  public static final int shelve_up_f_stay_goods = 0x7f1105b4;

  /**
   * shelve_up_f_step_choose_goods_type and its _close and _open extensions occupy 0x7f1105b5 to
   * 0x7f1105b7. close comes before open because 'c' sorts below 'o'.
   */
  public static final int shelve_up_f_step_choose_goods_type = 0x7f1105b5;

  public static final int shelve_up_f_step_choose_goods_type_close = 0x7f1105b6;

  public static final int shelve_up_f_step_choose_goods_type_open = 0x7f1105b7;

  public static final int shelve_up_f_success = 0x7f1105b8;

  public static final int shelve_up_f_supply_shelve_title = 0x7f1105b9;

  public static final int shelve_up_f_tuning_tally_goods_position_tag = 0x7f1105ba;

  public static final int shelve_up_f_up_list = 0x7f1105bb;

  public static final int shelve_up_f_up_num_num_tag = 0x7f1105bc;

  public static final int shelve_up_f_up_number_not_more_than_stock_num = 0x7f1105bd;

  public static final int shelve_up_f_use_input_order = 0x7f1105be;

  public static final int shelve_up_f_use_shelve_complete = 0x7f1105bf;

  public static final int shelve_up_f_use_unit_ratio = 0x7f1105c0;

  public static final int shelve_up_f_zone_have_no_aisle = 0x7f1105c1;

  /**
   * short_place_holder precedes show_date_middle and show_order_remark because at the fourth
   * letter 'r' sorts below 'w'.
   */
  public static final int short_place_holder = 0x7f1105c2;

  public static final int show_date_middle = 0x7f1105c3;

  public static final int show_order_remark = 0x7f1105c4;

  /**
   * Seven sn_f_ entries occupy 0x7f1105c5 to 0x7f1105cb. strong_sn_tag precedes weak_sn_tag, since
   * 's' sorts below 'w'.
   */
  public static final int sn_f_code_error_or_scaned = 0x7f1105c5;

  public static final int sn_f_delete_code_first = 0x7f1105c6;

  public static final int sn_f_scan_add_sn_code = 0x7f1105c7;

  public static final int sn_f_status_error = 0x7f1105c8;

  public static final int sn_f_stockin_submit_check = 0x7f1105c9;

  public static final int sn_f_strong_sn_tag = 0x7f1105ca;

  public static final int sn_f_weak_sn_tag = 0x7f1105cb;

  /**
   * Thirty-nine stall_f_ entries occupy 0x7f1105cc to 0x7f1105f2 (0x5f2 − 0x5cc + 1 = 39).
   */
  public static final int stall_f_complete_order_num_tag = 0x7f1105cc;

  public static final int stall_f_create_add_batch_order = 0x7f1105cd;

  public static final int stall_f_create_new_pick_order = 0x7f1105ce;

  public static final int stall_f_goods_type_normal = 0x7f1105cf;

  public static final int stall_f_goods_type_stall = 0x7f1105d0;

  public static final int stall_f_no_zone_choose = 0x7f1105d1;

  public static final int stall_f_not_scan_stall_sc_code = 0x7f1105d2;

  public static final int stall_f_not_stall_data = 0x7f1105d3;

  public static final int stall_f_order_goods_complete = 0x7f1105d4;

  public static final int stall_f_pick_order_not_up_wall = 0x7f1105d5;

  public static final int stall_f_pick_order_zone_tag = 0x7f1105d6;

  public static final int stall_f_pick_wall_different = 0x7f1105d7;

  public static final int stall_f_pick_wall_show = 0x7f1105d8;

  public static final int stall_f_pick_wall_tag = 0x7f1105d9;

  public static final int stall_f_please_choose_wall = 0x7f1105da;

  public static final int stall_f_receive_goods_list = 0x7f1105db;

  public static final int stall_f_receive_goods_num_tag = 0x7f1105dc;

  public static final int stall_f_receive_tag = 0x7f1105dd;

  public static final int stall_f_release_pick_wall = 0x7f1105de;

  public static final int stall_f_reset_success = 0x7f1105df;

  public static final int stall_f_reset_wall_query = 0x7f1105e0;

  /**
   * stall_f_sc_code_pick_and_sort comes first, then _sc_code_stockout_list_title, then
   * _sc_code_stockout_title. 'l' sorts below 't', so the list title comes first.
   */
  public static final int stall_f_sc_code_pick_and_sort = 0x7f1105e1;

  public static final int stall_f_sc_code_stockout_list_title = 0x7f1105e2;

  public static final int stall_f_sc_code_stockout_title = 0x7f1105e3;

  public static final int stall_f_sc_order_pick = 0x7f1105e4;

  public static final int stall_f_sc_pick_order_sort = 0x7f1105e5;

  public static final int stall_f_scan_or_input_sc_cart = 0x7f1105e6;

  public static final int stall_f_should_goods_num_tag = 0x7f1105e7;

  public static final int stall_f_should_order_num_tag = 0x7f1105e8;

  public static final int stall_f_should_receive_tag = 0x7f1105e9;

  public static final int stall_f_stock_in_tag = 0x7f1105ea;

  public static final int stall_f_unique_no = 0x7f1105eb;

  public static final int stall_f_unique_no_tag = 0x7f1105ec;

  public static final int stall_f_wall_query_title = 0x7f1105ed;

  public static final int stall_f_wall_show_all_wall = 0x7f1105ee;

  public static final int stall_f_wall_show_order_list = 0x7f1105ef;

  public static final int stall_f_wall_speed_show_title = 0x7f1105f0;

  public static final int stall_f_watch_complete_order = 0x7f1105f1;

  public static final int stall_f_watch_wall_progress = 0x7f1105f2;

  /**
   * start_order_no_tag at 0x7f1105f3 resembles end_order_no_tag at 0x7f11017e in wording. Their
   * first letters put them 1141 steps apart.
   */
  public static final int start_order_no_tag = 0x7f1105f3;

  public static final int status_bar_notification_info_overflow = 0x7f1105f4;

  /**
   * step_supply_goods and its _down_zone and _up_zone extensions match truck_supply_goods and its
   * two extensions in shape. Each set holds its own three values.
   */
  public static final int step_supply_goods = 0x7f1105f5;

  public static final int step_supply_goods_down_zone = 0x7f1105f6;

  public static final int step_supply_goods_up_zone = 0x7f1105f7;

  /**
   * Twenty-six stock_check_f_ entries occupy 0x7f1105f8 to 0x7f110611.
   */
  public static final int stock_check_f_ask_add_goods_when_no_goods_in_position = 0x7f1105f8;

  public static final int stock_check_f_ask_go_to_next_position = 0x7f1105f9;

  public static final int stock_check_f_can_not_check_virtual_position = 0x7f1105fa;

  public static final int stock_check_f_check = 0x7f1105fb;

  public static final int stock_check_f_check_success = 0x7f1105fc;

  public static final int stock_check_f_close_goods_check = 0x7f1105fd;

  /**
   * Three stock_check_f_contain_unedit_* names, brantch, brantch_or_expiredate and expiredate, sit
   * at 0x7f1105fe to 0x7f110600. The shorter brantch name leads.
   */
  public static final int stock_check_f_contain_unedit_brantch_goods = 0x7f1105fe;

  public static final int stock_check_f_contain_unedit_brantch_or_expiredate_goods = 0x7f1105ff;

  public static final int stock_check_f_contain_unedit_expiredate_goods = 0x7f110600;

  public static final int stock_check_f_current_position_can_not_check = 0x7f110601;

  public static final int stock_check_f_dialog_warning = 0x7f110602;

  public static final int stock_check_f_goods_check = 0x7f110603;

  public static final int stock_check_f_goods_check_success = 0x7f110604;

  public static final int stock_check_f_inform_cat_not_modify_show_zero_setting_when_checking_goods = 0x7f110605;

  public static final int stock_check_f_next_position = 0x7f110606;

  public static final int stock_check_f_no_goods_in_position = 0x7f110607;

  public static final int stock_check_f_no_permission_to_see = 0x7f110608;

  public static final int stock_check_f_num_not_smaller_box_no = 0x7f110609;

  public static final int stock_check_f_open_goods_check = 0x7f11060a;

  public static final int stock_check_f_operation_inform = 0x7f11060b;

  public static final int stock_check_f_position_check = 0x7f11060c;

  public static final int stock_check_f_real_num_tag = 0x7f11060d;

  public static final int stock_check_f_reset_confirm_query = 0x7f11060e;

  public static final int stock_check_f_show_zero_stock_goods = 0x7f11060f;

  public static final int stock_check_f_stock_check = 0x7f110610;

  public static final int stock_check_f_system_num_tag = 0x7f110611;

  /**
   * Twelve stock_in_ names occupy 0x7f110612 to 0x7f11061d, including six stock_in_status_ ones
   * from excess to stopwait.
   */
  public static final int stock_in_f_click_to_choose = 0x7f110612;

  public static final int stock_in_f_to_choose = 0x7f110613;

  public static final int stock_in_normal = 0x7f110614;

  public static final int stock_in_normal_short = 0x7f110615;

  public static final int stock_in_num_notice = 0x7f110616;

  public static final int stock_in_status_excess = 0x7f110617;

  public static final int stock_in_status_full = 0x7f110618;

  public static final int stock_in_status_none = 0x7f110619;

  public static final int stock_in_status_part = 0x7f11061a;

  public static final int stock_in_status_part_and_excess = 0x7f11061b;

  public static final int stock_in_status_stopwait = 0x7f11061c;

  public static final int stock_in_stock_list_tag = 0x7f11061d;

  /**
   * Thirty stock_out_f_ entries occupy 0x7f11061e to 0x7f11063b. stock_out_num_notice follows at
   * 0x7f11063c because 'f' sorts below 'n'.
   */
  public static final int stock_out_f_allocation_num_can_not_greater_than_stock_num = 0x7f11061e;

  public static final int stock_out_f_allocation_out = 0x7f11061f;

  public static final int stock_out_f_already_pick_tag = 0x7f110620;

  public static final int stock_out_f_ask_about_exit = 0x7f110621;

  public static final int stock_out_f_can_not_stock_out_due_to_zero_stock = 0x7f110622;

  public static final int stock_out_f_close_by_current_position_stockout = 0x7f110623;

  public static final int stock_out_f_close_scan_every = 0x7f110624;

  public static final int stock_out_f_confirm_submit_data_and_modify_zone = 0x7f110625;

  public static final int stock_out_f_have_no_stock_out_goods_and_please_stock_out_first = 0x7f110626;

  public static final int stock_out_f_have_on_return_order_of_the_supplier = 0x7f110627;

  public static final int stock_out_f_jit_out = 0x7f110628;

  public static final int stock_out_f_need_pick_tag = 0x7f110629;

  public static final int stock_out_f_only_submit = 0x7f11062a;

  public static final int stock_out_f_open_by_current_position_stockout = 0x7f11062b;

  public static final int stock_out_f_open_scan_every = 0x7f11062c;

  public static final int stock_out_f_other_out = 0x7f11062d;

  public static final int stock_out_f_out_num_not_more_than_should = 0x7f11062e;

  public static final int stock_out_f_position_not_in_current_zone = 0x7f11062f;

  public static final int stock_out_f_produce_out = 0x7f110630;

  public static final int stock_out_f_purchase_return_out = 0x7f110631;

  public static final int stock_out_f_quick_stock_out = 0x7f110632;

  public static final int stock_out_f_sc_code_status_error = 0x7f110633;

  public static final int stock_out_f_stock_out_by_order = 0x7f110634;

  public static final int stock_out_f_stock_out_success = 0x7f110635;

  public static final int stock_out_f_stock_out_zone_tag = 0x7f110636;

  public static final int stock_out_f_submit_out_order = 0x7f110637;

  public static final int stock_out_f_this_warehouse_no_zone = 0x7f110638;

  public static final int stock_out_f_zero_stock_not_allow_down = 0x7f110639;

  public static final int stock_out_f_zero_stock_position = 0x7f11063a;

  public static final int stock_out_f_zone_error = 0x7f11063b;

  public static final int stock_out_num_notice = 0x7f11063c;

  /**
   * Twenty-five stock_query_f_ entries occupy 0x7f11063d to 0x7f110655.
   */
  public static final int stock_query_f_box_spec_code_tag = 0x7f11063d;

  public static final int stock_query_f_brand_text = 0x7f11063e;

  public static final int stock_query_f_camera_scan = 0x7f11063f;

  public static final int stock_query_f_change_warehouse = 0x7f110640;

  public static final int stock_query_f_consign_fail = 0x7f110641;

  public static final int stock_query_f_consign_success = 0x7f110642;

  public static final int stock_query_f_custom_property_text = 0x7f110643;

  public static final int stock_query_f_free_boxing = 0x7f110644;

  public static final int stock_query_f_goods_no_not_exist = 0x7f110645;

  public static final int stock_query_f_inform_open_camera_right = 0x7f110646;

  public static final int stock_query_f_input_or_scan_goods_no = 0x7f110647;

  public static final int stock_query_f_please_input_sc_code = 0x7f110648;

  public static final int stock_query_f_position_no_box = 0x7f110649;

  public static final int stock_query_f_position_tag = 0x7f11064a;

  public static final int stock_query_f_query_box_no = 0x7f11064b;

  public static final int stock_query_f_query_by_goods_name = 0x7f11064c;

  public static final int stock_query_f_query_goods_no = 0x7f11064d;

  public static final int stock_query_f_query_goods_spec = 0x7f11064e;

  public static final int stock_query_f_query_position = 0x7f11064f;

  public static final int stock_query_f_query_sc_code_no = 0x7f110650;

  public static final int stock_query_f_query_spec_no = 0x7f110651;

  public static final int stock_query_f_quick_consign = 0x7f110652;

  public static final int stock_query_f_sc_code = 0x7f110653;

  public static final int stock_query_f_sc_code_stockin_state = 0x7f110654;

  public static final int stock_query_f_type_text = 0x7f110655;

  /**
   * stock_tag_print and stock_tag_print_stock_tag take 0x7f110656 and 0x7f110657, after
   * stock_query_ because 'q' sorts below 't'.
   */
  public static final int stock_tag_print = 0x7f110656;

  public static final int stock_tag_print_stock_tag = 0x7f110657;

  /**
   * The stockin_ names follow every stock_ name because, after stock, the underscore sorts below
   * 'i'. The 86 stockin_f_ entries run from 0x7f110658 to 0x7f1106ad.
   */
  public static final int stockin_f_add_remark = 0x7f110658;

  public static final int stockin_f_allow_create_order = 0x7f110659;

  public static final int stockin_f_amount_order_num_qus = 0x7f11065a;

  public static final int stockin_f_ask_commit_stockin_order = 0x7f11065b;

  public static final int stockin_f_batch_select_position = 0x7f11065c;

  public static final int stockin_f_by_order_stockin = 0x7f11065d;

  public static final int stockin_f_cannot_bigger_than_purchase_order = 0x7f11065e;

  public static final int stockin_f_cant_stockin = 0x7f11065f;

  public static final int stockin_f_change_goods_tag = 0x7f110660;

  public static final int stockin_f_check_order_not_commit_if_exit = 0x7f110661;

  public static final int stockin_f_choose_success = 0x7f110662;

  public static final int stockin_f_commit_examine = 0x7f110663;

  public static final int stockin_f_commit_stockin_or_continue = 0x7f110664;

  public static final int stockin_f_commit_stockin_order = 0x7f110665;

  public static final int stockin_f_complete_stock_in_order_before_back = 0x7f110666;

  public static final int stockin_f_consign_order_list = 0x7f110667;

  public static final int stockin_f_create_stockin_order_without_boxno_retry = 0x7f110668;

  public static final int stockin_f_current_provider_no_same = 0x7f110669;

  public static final int stockin_f_defect_goods_no_stock_in = 0x7f11066a;

  public static final int stockin_f_goods_no_order = 0x7f11066b;

  public static final int stockin_f_goods_sc_code_state_error = 0x7f11066c;

  public static final int stockin_f_goods_select_order_notice = 0x7f11066d;

  public static final int stockin_f_goods_type = 0x7f11066e;

  /**
   * stockin_f_goods_type at 0x7f11066e is followed by eleven extensions, 0x7f11066f to 0x7f110679.
   * These run from _current_sc_code_tag to _sc_code_title, in letter order of their suffixes.
   */
  public static final int stockin_f_goods_type_current_sc_code_tag = 0x7f11066f;

  public static final int stockin_f_goods_type_find_sc_code = 0x7f110670;

  public static final int stockin_f_goods_type_input_sc_code = 0x7f110671;

  public static final int stockin_f_goods_type_normal = 0x7f110672;

  public static final int stockin_f_goods_type_sc_code = 0x7f110673;

  public static final int stockin_f_goods_type_sc_code_archive_list = 0x7f110674;

  public static final int stockin_f_goods_type_sc_code_cancel = 0x7f110675;

  public static final int stockin_f_goods_type_sc_code_delete = 0x7f110676;

  public static final int stockin_f_goods_type_sc_code_goods_delete = 0x7f110677;

  public static final int stockin_f_goods_type_sc_code_list = 0x7f110678;

  public static final int stockin_f_goods_type_sc_code_title = 0x7f110679;

  public static final int stockin_f_have_no_print_box = 0x7f11067a;

  public static final int stockin_f_history_batch_choose = 0x7f11067b;

  public static final int stockin_f_history_batch_info = 0x7f11067c;

  public static final int stockin_f_insert_or_scan = 0x7f11067d;

  public static final int stockin_f_insert_select_batch = 0x7f11067e;

  public static final int stockin_f_more_batch_stockin_and_shelve = 0x7f11067f;

  public static final int stockin_f_no_goods_for_stockin = 0x7f110680;

  public static final int stockin_f_no_match_purchase_order = 0x7f110681;

  public static final int stockin_f_no_purchase_order = 0x7f110682;

  public static final int stockin_f_no_stockin_goods = 0x7f110683;

  public static final int stockin_f_open_quick_consign_match = 0x7f110684;

  public static final int stockin_f_order_no_tag = 0x7f110685;

  public static final int stockin_f_orver_scan_box_notice = 0x7f110686;

  public static final int stockin_f_other_stockin_title = 0x7f110687;

  public static final int stockin_f_pre_purchase_stockin_title = 0x7f110688;

  public static final int stockin_f_purchase_order = 0x7f110689;

  public static final int stockin_f_purchase_stockin_title = 0x7f11068a;

  public static final int stockin_f_quick_purchase_stockin_tag = 0x7f11068b;

  public static final int stockin_f_recommend_position = 0x7f11068c;

  public static final int stockin_f_search_provider = 0x7f11068d;

  public static final int stockin_f_shelve_type = 0x7f11068e;

  public static final int stockin_f_start_stockin = 0x7f11068f;

  public static final int stockin_f_stock_and_available = 0x7f110690;

  public static final int stockin_f_stock_and_available_short = 0x7f110691;

  /**
   * stockin_f_stock_can_put and _can_puts, and stockin_f_stock_now_num and _now_nums, each differ
   * by a trailing s. The shorter name of each pair comes first.
   */
  public static final int stockin_f_stock_can_put = 0x7f110692;

  public static final int stockin_f_stock_can_puts = 0x7f110693;

  public static final int stockin_f_stock_in_now = 0x7f110694;

  public static final int stockin_f_stock_now_num = 0x7f110695;

  public static final int stockin_f_stock_now_nums = 0x7f110696;

  /**
   * stockin_f_stock_tag at 0x7f110697 precedes stockin_f_stockin_and_shelve because after stock
   * the underscore sorts below 'i'.
   */
  public static final int stockin_f_stock_tag = 0x7f110697;

  public static final int stockin_f_stockin_and_shelve = 0x7f110698;

  public static final int stockin_f_stockin_num_bigger_than_order_include = 0x7f110699;

  public static final int stockin_f_stockin_only = 0x7f11069a;

  public static final int stockin_f_stockin_other_title = 0x7f11069b;

  public static final int stockin_f_stockin_quick_consign = 0x7f11069c;

  public static final int stockin_f_stockin_quick_purchase = 0x7f11069d;

  public static final int stockin_f_stockin_reason_tag = 0x7f11069e;

  public static final int stockin_f_stockin_setting = 0x7f11069f;

  public static final int stockin_f_stockin_sn_on_pc = 0x7f1106a0;

  public static final int stockin_f_stockin_step_other_title = 0x7f1106a1;

  public static final int stockin_f_stockin_stock = 0x7f1106a2;

  public static final int stockin_f_stockin_stock_tag = 0x7f1106a3;

  public static final int stockin_f_stockin_success = 0x7f1106a4;

  public static final int stockin_f_stockin_type_tag = 0x7f1106a5;

  public static final int stockin_f_stockin_type_title = 0x7f1106a6;

  public static final int stockin_f_stockin_zone = 0x7f1106a7;

  public static final int stockin_f_stockin_zone_tag = 0x7f1106a8;

  public static final int stockin_f_strong_code_commit_examine = 0x7f1106a9;

  public static final int stockin_f_submit_notice_toast = 0x7f1106aa;

  public static final int stockin_f_supply_fuzzy_query = 0x7f1106ab;

  public static final int stockin_f_to_print = 0x7f1106ac;

  public static final int stockin_f_warn_remark_too_long = 0x7f1106ad;

  /**
   * Eight stockin_shelve_f_ entries occupy 0x7f1106ae to 0x7f1106b5.
   */
  public static final int stockin_shelve_f_continue_scan_unique = 0x7f1106ae;

  public static final int stockin_shelve_f_current_position_is_not_default = 0x7f1106af;

  public static final int stockin_shelve_f_scan_goods_first = 0x7f1106b0;

  public static final int stockin_shelve_f_scan_position_first = 0x7f1106b1;

  public static final int stockin_shelve_f_scan_setting = 0x7f1106b2;

  public static final int stockin_shelve_f_shelve_setting = 0x7f1106b3;

  public static final int stockin_shelve_f_shelve_sort = 0x7f1106b4;

  public static final int stockin_shelve_f_up_num_not_zero = 0x7f1106b5;

  /**
   * Thirty-four stockout_boxing_ entries run from 0x7f1106b6 to 0x7f1106d7. The _f_ names sit
   * among plain ones by letter order: feature_title follows f_wph_pack because the underscore
   * sorts below 'e'.
   */
  public static final int stockout_boxing_boxing_success = 0x7f1106b6;

  public static final int stockout_boxing_choose_box_info = 0x7f1106b7;

  public static final int stockout_boxing_f_box_no = 0x7f1106b8;

  public static final int stockout_boxing_f_index = 0x7f1106b9;

  public static final int stockout_boxing_f_index_info = 0x7f1106ba;

  public static final int stockout_boxing_f_jit_pick_order = 0x7f1106bb;

  public static final int stockout_boxing_f_jit_stockout_status = 0x7f1106bc;

  public static final int stockout_boxing_f_num = 0x7f1106bd;

  public static final int stockout_boxing_f_order_goods_num = 0x7f1106be;

  public static final int stockout_boxing_f_pack_box = 0x7f1106bf;

  public static final int stockout_boxing_f_pack_progress = 0x7f1106c0;

  public static final int stockout_boxing_f_packed_box_detailed_list = 0x7f1106c1;

  public static final int stockout_boxing_f_packed_info = 0x7f1106c2;

  public static final int stockout_boxing_f_packed_num = 0x7f1106c3;

  public static final int stockout_boxing_f_po_no = 0x7f1106c4;

  public static final int stockout_boxing_f_receive_warehouse = 0x7f1106c5;

  public static final int stockout_boxing_f_repack = 0x7f1106c6;

  public static final int stockout_boxing_f_reset = 0x7f1106c7;

  public static final int stockout_boxing_f_the_box_packed_num = 0x7f1106c8;

  public static final int stockout_boxing_f_wph_pack = 0x7f1106c9;

  public static final int stockout_boxing_feature_title = 0x7f1106ca;

  public static final int stockout_boxing_goods_have_boxed = 0x7f1106cb;

  public static final int stockout_boxing_have_boxing_tag = 0x7f1106cc;

  public static final int stockout_boxing_have_no_boxed = 0x7f1106cd;

  public static final int stockout_boxing_order_error_need_confirm = 0x7f1106ce;

  public static final int stockout_boxing_pick_order_no_tag = 0x7f1106cf;

  public static final int stockout_boxing_print_box_info = 0x7f1106d0;

  public static final int stockout_boxing_print_goods_list = 0x7f1106d1;

  public static final int stockout_boxing_reset_confirm = 0x7f1106d2;

  public static final int stockout_boxing_return_box_confirm = 0x7f1106d3;

  public static final int stockout_boxing_return_box_success = 0x7f1106d4;

  public static final int stockout_boxing_scan_or_input_pick_order = 0x7f1106d5;

  public static final int stockout_boxing_should_boxing_tag = 0x7f1106d6;

  public static final int stockout_boxing_submit_box_info = 0x7f1106d7;

  /**
   * stockout_f_start_stockout, stockout_f_stockout_reason_tag and stockout_f_stockout_stock_tag
   * are separate from the stock_out_f_ block.
   */
  public static final int stockout_f_start_stockout = 0x7f1106d8;

  public static final int stockout_f_stockout_reason_tag = 0x7f1106d9;

  public static final int stockout_f_stockout_stock_tag = 0x7f1106da;

  /**
   * string_no and string_yes take 0x7f1106db and 0x7f1106dc. Their order comes only from 'n'
   * sorting below 'y'.
   */
  public static final int string_no = 0x7f1106db;

  public static final int string_yes = 0x7f1106dc;

  /**
   * submit at 0x7f1106dd heads submit_and_continue, submit_and_examine, submit_and_exchange,
   * submit_same_again and submit_success, with the shorter name first throughout.
   */
  public static final int submit = 0x7f1106dd;

  public static final int submit_and_continue = 0x7f1106de;

  public static final int submit_and_examine = 0x7f1106df;

  public static final int submit_and_exchange = 0x7f1106e0;

  public static final int submit_same_again = 0x7f1106e1;

  public static final int submit_success = 0x7f1106e2;

  public static final int success = 0x7f1106e3;

  /**
   * Thirty-eight supply_goods_f_ entries occupy 0x7f1106e4 to 0x7f110709 (0x709 − 0x6e4 + 1 = 38).
   */
  public static final int supply_goods_f_able_shelve_goods_num = 0x7f1106e4;

  public static final int supply_goods_f_choose_goods_give_up = 0x7f1106e5;

  public static final int supply_goods_f_choose_picking_area = 0x7f1106e6;

  public static final int supply_goods_f_choose_stocking_area = 0x7f1106e7;

  public static final int supply_goods_f_down_not_be_zero = 0x7f1106e8;

  public static final int supply_goods_f_down_number_not_more_than_stock_num = 0x7f1106e9;

  public static final int supply_goods_f_down_shelve_tag = 0x7f1106ea;

  public static final int supply_goods_f_down_shelve_title = 0x7f1106eb;

  public static final int supply_goods_f_give_up_shelve = 0x7f1106ec;

  public static final int supply_goods_f_go_shelve_tag = 0x7f1106ed;

  public static final int supply_goods_f_go_supplementary = 0x7f1106ee;

  public static final int supply_goods_f_goods_been_had = 0x7f1106ef;

  public static final int supply_goods_f_goods_been_modified = 0x7f1106f0;

  public static final int supply_goods_f_goods_been_registered = 0x7f1106f1;

  public static final int supply_goods_f_long_click_or_scan_check = 0x7f1106f2;

  public static final int supply_goods_f_mark_lack_check = 0x7f1106f3;

  public static final int supply_goods_f_no_delay_goods = 0x7f1106f4;

  public static final int supply_goods_f_no_goods_down = 0x7f1106f5;

  public static final int supply_goods_f_not_need_supply = 0x7f1106f6;

  public static final int supply_goods_f_num_not_more_than_down_num = 0x7f1106f7;

  public static final int supply_goods_f_patrol_select_goods_title = 0x7f1106f8;

  public static final int supply_goods_f_patrol_supply_goods_title = 0x7f1106f9;

  public static final int supply_goods_f_picking_area_tag = 0x7f1106fa;

  public static final int supply_goods_f_position_not_belong_current_zone = 0x7f1106fb;

  public static final int supply_goods_f_position_options_tag = 0x7f1106fc;

  public static final int supply_goods_f_recomment_num = 0x7f1106fd;

  public static final int supply_goods_f_return_complete = 0x7f1106fe;

  public static final int supply_goods_f_return_goods_title = 0x7f1106ff;

  public static final int supply_goods_f_return_success = 0x7f110700;

  public static final int supply_goods_f_stock_num_tag = 0x7f110701;

  public static final int supply_goods_f_stocking_area_tag = 0x7f110702;

  public static final int supply_goods_f_supply_success = 0x7f110703;

  public static final int supply_goods_f_unfinished_order_remind = 0x7f110704;

  public static final int supply_goods_f_up_cant_change_mode = 0x7f110705;

  public static final int supply_goods_f_up_cant_on_mode = 0x7f110706;

  public static final int supply_goods_f_up_order_no_goods = 0x7f110707;

  public static final int supply_goods_f_up_shelve_select_goods_title = 0x7f110708;

  public static final int supply_goods_f_up_shelve_title = 0x7f110709;

  /**
   * tag_info, task_tag and toast_recover: at the third letter 'g' sorts below 's', and 'o' sorts
   * above 'a'.
   */
  public static final int tag_info = 0x7f11070a;

  public static final int task_tag = 0x7f11070b;

  public static final int toast_recover = 0x7f11070c;

  /**
   * truck_supply_goods and its _down_zone and _up_zone extensions occupy 0x7f11070d to 0x7f11070f,
   * with 'd' before 'u'.
   */
  public static final int truck_supply_goods = 0x7f11070d;

  public static final int truck_supply_goods_down_zone = 0x7f11070e;

  public static final int truck_supply_goods_up_zone = 0x7f11070f;

  public static final int try_again = 0x7f110710;

  /**
   * Thirteen tuning_tally names occupy 0x7f110711 to 0x7f11071d. The words after the prefix run
   * down, no, order, position, up.
   */
  public static final int tuning_tally = 0x7f110711;

  public static final int tuning_tally_down_shelves = 0x7f110712;

  public static final int tuning_tally_down_shelves_all_commit_notice = 0x7f110713;

  public static final int tuning_tally_down_shelves_commit_notice = 0x7f110714;

  public static final int tuning_tally_down_shelves_notice = 0x7f110715;

  public static final int tuning_tally_no_order_notice = 0x7f110716;

  public static final int tuning_tally_order_input_notice = 0x7f110717;

  public static final int tuning_tally_order_tag = 0x7f110718;

  public static final int tuning_tally_position = 0x7f110719;

  public static final int tuning_tally_up_shelves = 0x7f11071a;

  public static final int tuning_tally_up_shelves_all_commit_notice = 0x7f11071b;

  public static final int tuning_tally_up_shelves_commit_notice = 0x7f11071c;

  public static final int tuning_tally_up_shelves_notice = 0x7f11071d;

  public static final int user_info_tag = 0x7f11071e;

  /**
   * Thirty-one weight_f_ entries occupy 0x7f11071f to 0x7f11073d.
   */
  public static final int weight_f_account_weight = 0x7f11071f;

  public static final int weight_f_all_pack_weight = 0x7f110720;

  public static final int weight_f_choose_and_connect_escale = 0x7f110721;

  public static final int weight_f_connect_info = 0x7f110722;

  public static final int weight_f_connect_info_tag = 0x7f110723;

  public static final int weight_f_connect_memory_device = 0x7f110724;

  public static final int weight_f_connected_success = 0x7f110725;

  public static final int weight_f_data_read_fail = 0x7f110726;

  public static final int weight_f_device_abnormal = 0x7f110727;

  public static final int weight_f_device_connecting = 0x7f110728;

  public static final int weight_f_escale_connect_error = 0x7f110729;

  public static final int weight_f_escale_setting = 0x7f11072a;

  public static final int weight_f_escale_type_tag = 0x7f11072b;

  public static final int weight_f_get_escale_info_error = 0x7f11072c;

  public static final int weight_f_goods_weight_tag = 0x7f11072d;

  public static final int weight_f_goods_weight_title = 0x7f11072e;

  public static final int weight_f_order = 0x7f11072f;

  public static final int weight_f_pack_barcode = 0x7f110730;

  public static final int weight_f_pack_weight = 0x7f110731;

  public static final int weight_f_packer = 0x7f110732;

  public static final int weight_f_please_choose_speak_info = 0x7f110733;

  public static final int weight_f_please_scan_input_pack_barcode = 0x7f110734;

  public static final int weight_f_sales_weight_title = 0x7f110735;

  /**
   * weight_f_speak_sales_logistics and _sales_weight come first, because 'l' sorts below 'w'. Then
   * _submit_info and _type_info follow, because sa < su < t.
   */
  public static final int weight_f_speak_sales_logistics = 0x7f110736;

  public static final int weight_f_speak_sales_weight = 0x7f110737;

  public static final int weight_f_speak_submit_info = 0x7f110738;

  public static final int weight_f_speak_type_info = 0x7f110739;

  public static final int weight_f_submit_force_toast = 0x7f11073a;

  /**
   * weight_f_weight_error, its _re_input extension and weight_f_weight_not_be_zero occupy
   * 0x7f11073b to 0x7f11073d, closing the block.
   */
  public static final int weight_f_weight_error = 0x7f11073b;

  public static final int weight_f_weight_error_re_input = 0x7f11073c;

  public static final int weight_f_weight_not_be_zero = 0x7f11073d;

  /**
   * Twenty-six xupdate_ entries occupy 0x7f11073e to 0x7f110757. The fourteen xupdate_error_ names
   * sit between download_complete and the lab_ names, since 'd' < 'e' < 'l'.
   */
  public static final int xupdate_connecting_service = 0x7f11073e;

  public static final int xupdate_download_complete = 0x7f11073f;

  public static final int xupdate_error_check_apk_cache_dir_empty = 0x7f110740;

  public static final int xupdate_error_check_ignored_version = 0x7f110741;

  public static final int xupdate_error_check_json_empty = 0x7f110742;

  public static final int xupdate_error_check_net_request = 0x7f110743;

  public static final int xupdate_error_check_no_network = 0x7f110744;

  public static final int xupdate_error_check_no_new_version = 0x7f110745;

  public static final int xupdate_error_check_no_wifi = 0x7f110746;

  public static final int xupdate_error_check_parse = 0x7f110747;

  public static final int xupdate_error_check_updating = 0x7f110748;

  public static final int xupdate_error_download_failed = 0x7f110749;

  public static final int xupdate_error_download_permission_denied = 0x7f11074a;

  public static final int xupdate_error_install_failed = 0x7f11074b;

  public static final int xupdate_error_prompt_activity_destroy = 0x7f11074c;

  public static final int xupdate_error_prompt_unknown = 0x7f11074d;

  public static final int xupdate_lab_background_update = 0x7f11074e;

  public static final int xupdate_lab_downloading = 0x7f11074f;

  public static final int xupdate_lab_ignore = 0x7f110750;

  public static final int xupdate_lab_install = 0x7f110751;

  public static final int xupdate_lab_new_version_size = 0x7f110752;

  public static final int xupdate_lab_ready_update = 0x7f110753;

  public static final int xupdate_lab_update = 0x7f110754;

  public static final int xupdate_start_download = 0x7f110755;

  public static final int xupdate_tip_download_url_error = 0x7f110756;

  public static final int xupdate_tip_permissions_reject = 0x7f110757;

  /**
   * Four xutil_ entries occupy 0x7f110758 to 0x7f11075b. xutil_ follows xupdate_ because 'p' sorts
   * below 't'.
   */
  public static final int xutil_tip_close_wifi_success = 0x7f110758;

  public static final int xutil_tip_close_wifiap_success = 0x7f110759;

  public static final int xutil_tip_open_wifiap_failed = 0x7f11075a;

  public static final int xutil_tip_open_wifiap_success = 0x7f11075b;

  /**
   * zone_select, zone_select_tag and zone_tag end the run. The bare zone_select leads, and its
   * _tag extension comes before zone_tag because 's' sorts below 't'.
   */
  public static final int zone_select = 0x7f11075c;

  public static final int zone_select_tag = 0x7f11075d;

  /**
   * Last field: 0x7f11075e − 0x7f110000 = 0x75e = 1886, so the class holds 1887 fields with no
   * gaps. The value is still below Integer.MAX_VALUE (0x7fffffff), so every field is a positive
   * int and signed comparisons keep their order.
   */
  public static final int zone_tag = 0x7f11075e;

  /**
   * Private, so no instance can be made. The class holds no instance state, and reading the
   * constants never calls this constructor.
   */
  private R$string() {}
}
