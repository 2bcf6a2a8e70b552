/*
 * Maps each mipmap resource name in the app package to the int id that Android resource lookups
 * use, so code can write R$mipmap.back_icon instead of a raw number. Each id follows the standard
 * Android layout 0xPPTTEEEE: package byte 0x7f, type byte 0x0e shared by every constant here, and
 * a 16-bit entry index. The 308 names appear in ASCII order and the entry indexes run from 0x0000
 * to 0x0133 with no gaps, so a name's position in the list equals its entry index. The class holds
 * no state and only supplies constants.
 */
package com.telvodor.erp3;

/**
 * Holds only compile-time int constants; because each field is static final with a constant
 * initializer, javac copies the value into every class that reads it, so a changed value here does
 * not reach a caller until that caller is recompiled as well.
 */
public final class R$mipmap {
  /**
   * First name in ASCII order, so its entry index is zero: 0x7f0e0000 splits into package 0x7f,
   * type 0x0e and entry 0x0000.
   */
  public static final int adck = 0x7f0e0000;

  public static final int add = 0x7f0e0001;

  public static final int add_black = 0x7f0e0002;

  public static final int addselect = 0x7f0e0003;

  public static final int adjh_new = 0x7f0e0004;

  public static final int adrk = 0x7f0e0005;

  public static final int adyb_new = 0x7f0e0006;

  /**
   * Ids must stay distinct within the type; arrow_down and arrow_up share package and type bytes
   * and differ only in the entry index, 0x07 against 0x08, which is all that keeps the two lookups
   * apart.
   */
  public static final int arrow_down = 0x7f0e0007;

  public static final int arrow_up = 0x7f0e0008;

  public static final int arrows_nav = 0x7f0e0009;

  public static final int attention = 0x7f0e000a;

  public static final int back_icon = 0x7f0e000b;

  public static final int back_press = 0x7f0e000c;

  public static final int bcbcfh_new = 0x7f0e000d;

  public static final int bcbcjh_new = 0x7f0e000e;

  /**
   * bg_a through bg_e sit on five consecutive indexes, 0x0f to 0x13, only because their names sort
   * next to each other; nothing in the class ties these values together beyond that order, so the
   * ids are labels and carry no meaning under arithmetic.
   */
  public static final int bg_a = 0x7f0e000f;

  public static final int bg_b = 0x7f0e0010;

  public static final int bg_c = 0x7f0e0011;

  public static final int bg_d = 0x7f0e0012;

  public static final int bg_e = 0x7f0e0013;

  /**
   * A name that is a prefix of another sorts first, so bhsj takes 0x14 and bhsj_new the next index
   * 0x15; the two are separate resources with separate ids.
   */
  public static final int bhsj = 0x7f0e0014;

  public static final int bhsj_new = 0x7f0e0015;

  public static final int bkyh_new = 0x7f0e0016;

  /**
   * The colored circle names come in plain and _checked pairs, and each pair holds consecutive ids
   * because the plain name is a prefix of the checked one, for example 0x17 here and 0x18 for
   * blue_circle_checked.
   */
  public static final int blue_circle = 0x7f0e0017;

  public static final int blue_circle_checked = 0x7f0e0018;

  public static final int blue_dui = 0x7f0e0019;

  public static final int blue_more = 0x7f0e001a;

  public static final int blue_tooth_dark = 0x7f0e001b;

  public static final int blue_tooth_light = 0x7f0e001c;

  public static final int box_check = 0x7f0e001d;

  public static final int box_you = 0x7f0e001e;

  public static final int box_zuo = 0x7f0e001f;

  public static final int bqqd_new = 0x7f0e0020;

  public static final int camera = 0x7f0e0021;

  public static final int case_no = 0x7f0e0022;

  public static final int cgkt_new = 0x7f0e0023;

  public static final int cgrk_new = 0x7f0e0024;

  public static final int cgthck_new = 0x7f0e0025;

  public static final int cgyw_new = 0x7f0e0026;

  public static final int cha = 0x7f0e0027;

  public static final int ckxl = 0x7f0e0028;

  public static final int ckyh_new = 0x7f0e0029;

  public static final int ckzx_new = 0x7f0e002a;

  public static final int clear_icon = 0x7f0e002b;

  public static final int clrk_new = 0x7f0e002c;

  public static final int cprk_new = 0x7f0e002d;

  public static final int cpsj_new = 0x7f0e002e;

  /**
   * Two-letter names are ordinary entries placed by the same ASCII ordering; cz lands at 0x2f,
   * after cpsj_new and before czbc_new, since 'p' sorts before 'z'.
   */
  public static final int cz = 0x7f0e002f;

  public static final int czbc_new = 0x7f0e0030;

  public static final int czdj_new = 0x7f0e0031;

  public static final int czfh_new = 0x7f0e0032;

  public static final int czz_new = 0x7f0e0033;

  public static final int db = 0x7f0e0034;

  public static final int dbck_new = 0x7f0e0035;

  public static final int dbdj = 0x7f0e0036;

  public static final int dbdj_new = 0x7f0e0037;

  public static final int dbrk_new = 0x7f0e0038;

  public static final int ddfh = 0x7f0e0039;

  public static final int ddfh_new = 0x7f0e003a;

  public static final int dialog_close = 0x7f0e003b;

  public static final int djcd = 0x7f0e003c;

  public static final int djcd_new = 0x7f0e003d;

  public static final int djcx_new = 0x7f0e003e;

  public static final int dk_new = 0x7f0e003f;

  /**
   * down follows dk_new because 'o' comes after 'k' in the second character, so names sharing a
   * first letter are ordered by the full string, not grouped by length or suffix.
   */
  public static final int down = 0x7f0e0040;

  public static final int down_arrow = 0x7f0e0041;

  public static final int down_arrow_black = 0x7f0e0042;

  public static final int dpsj_new = 0x7f0e0043;

  public static final int dui = 0x7f0e0044;

  public static final int dwsj_new = 0x7f0e0045;

  public static final int dycl_new = 0x7f0e0046;

  public static final int dzbj_new = 0x7f0e0047;

  public static final int dzfjd = 0x7f0e0048;

  public static final int edit = 0x7f0e0049;

  public static final int fbdb_new = 0x7f0e004a;

  public static final int fbqtrk_new = 0x7f0e004b;

  public static final int fbsc_new = 0x7f0e004c;

  public static final int fh_new = 0x7f0e004d;

  public static final int fjqcx_new = 0x7f0e004e;

  public static final int fk_new = 0x7f0e004f;

  public static final int fz = 0x7f0e0050;

  public static final int fzdm_new = 0x7f0e0051;

  public static final int garbage = 0x7f0e0052;

  public static final int ghsj_new = 0x7f0e0053;

  public static final int gift = 0x7f0e0054;

  public static final int gjsj_new = 0x7f0e0055;

  public static final int gjxj_new = 0x7f0e0056;

  public static final int goujia = 0x7f0e0057;

  public static final int goujian = 0x7f0e0058;

  public static final int gray_circle = 0x7f0e0059;

  public static final int gray_circle_checked = 0x7f0e005a;

  public static final int gray_more = 0x7f0e005b;

  public static final int green_circle = 0x7f0e005c;

  public static final int green_circle_checked = 0x7f0e005d;

  public static final int gy_new = 0x7f0e005e;

  public static final int header = 0x7f0e005f;

  public static final int hpcz = 0x7f0e0060;

  public static final int hpcz_new = 0x7f0e0061;

  public static final int hpdb = 0x7f0e0062;

  public static final int hpdb_new = 0x7f0e0063;

  public static final int hpsc_new = 0x7f0e0064;

  public static final int hpsj = 0x7f0e0065;

  public static final int hpsj_new = 0x7f0e0066;

  public static final int hpxj = 0x7f0e0067;

  public static final int hpxj_new = 0x7f0e0068;

  public static final int hwqd = 0x7f0e0069;

  /**
   * The ic_ names start here and run through ic_unlock_status at 0x8a; they all sort ahead of the
   * icon_ names because the underscore (0x5f) is lower in ASCII than 'o' (0x6f).
   */
  public static final int ic_cancel = 0x7f0e006a;

  public static final int ic_check_box = 0x7f0e006b;

  public static final int ic_check_box_no = 0x7f0e006c;

  public static final int ic_check_mark = 0x7f0e006d;

  public static final int ic_common_check_goods = 0x7f0e006e;

  public static final int ic_company = 0x7f0e006f;

  public static final int ic_copy = 0x7f0e0070;

  public static final int ic_delete = 0x7f0e0071;

  public static final int ic_detail_allocation = 0x7f0e0072;

  public static final int ic_launcher = 0x7f0e0073;

  public static final int ic_lock = 0x7f0e0074;

  public static final int ic_number_check_goods = 0x7f0e0075;

  public static final int ic_order = 0x7f0e0076;

  public static final int ic_quick_allocation = 0x7f0e0077;

  public static final int ic_quick_check_goods = 0x7f0e0078;

  public static final int ic_rectangle_setting = 0x7f0e0079;

  public static final int ic_register_exam = 0x7f0e007a;

  public static final int ic_register_operate = 0x7f0e007b;

  public static final int ic_register_pack = 0x7f0e007c;

  public static final int ic_register_pick = 0x7f0e007d;

  public static final int ic_reset = 0x7f0e007e;

  public static final int ic_reverse_order = 0x7f0e007f;

  public static final int ic_scan_bg = 0x7f0e0080;

  public static final int ic_search = 0x7f0e0081;

  public static final int ic_setting = 0x7f0e0082;

  public static final int ic_setting_check = 0x7f0e0083;

  public static final int ic_single_order_check = 0x7f0e0084;

  public static final int ic_skip = 0x7f0e0085;

  public static final int ic_step_allocation = 0x7f0e0086;

  public static final int ic_submit_down_right = 0x7f0e0087;

  public static final int ic_tm_rectangle = 0x7f0e0088;

  public static final int ic_unique_code_check = 0x7f0e0089;

  public static final int ic_unlock_status = 0x7f0e008a;

  /**
   * First of the icon_ group at 0x8b, directly after the last ic_ entry, which confirms the
   * underscore-before-letter ordering described above.
   */
  public static final int icon_check_box_checked = 0x7f0e008b;

  public static final int icon_check_box_unchecked = 0x7f0e008c;

  public static final int icon_checked = 0x7f0e008d;

  public static final int icon_filter = 0x7f0e008e;

  public static final int icon_header = 0x7f0e008f;

  public static final int icon_refresh = 0x7f0e0090;

  public static final int icon_to_defect = 0x7f0e0091;

  public static final int icon_to_qualified = 0x7f0e0092;

  public static final int icon_to_right = 0x7f0e0093;

  public static final int introduc_f = 0x7f0e0094;

  public static final int jclj = 0x7f0e0095;

  public static final int jclj_new = 0x7f0e0096;

  public static final int jh_new = 0x7f0e0097;

  public static final int jhdj_new = 0x7f0e0098;

  public static final int jhfh_new = 0x7f0e0099;

  public static final int jhhw = 0x7f0e009a;

  public static final int ji = 0x7f0e009b;

  public static final int jiaji = 0x7f0e009c;

  public static final int jiaoji = 0x7f0e009d;

  public static final int jinji = 0x7f0e009e;

  public static final int jitck_new = 0x7f0e009f;

  public static final int jk_new = 0x7f0e00a0;

  public static final int jsjh = 0x7f0e00a1;

  public static final int jsmj_new = 0x7f0e00a2;

  public static final int jszf = 0x7f0e00a3;

  /**
   * jszf_old falls between jszf and jt9: jszf is its prefix and so sorts first, and 's' precedes
   * 't' in the second character, giving the run 0xa3, 0xa4, 0xa5.
   */
  public static final int jszf_old = 0x7f0e00a4;

  public static final int jt9 = 0x7f0e00a5;

  public static final int jxdj_new = 0x7f0e00a6;

  public static final int kccx = 0x7f0e00a7;

  public static final int kccx_new = 0x7f0e00a8;

  public static final int kcpd = 0x7f0e00a9;

  public static final int kcpd_new = 0x7f0e00aa;

  public static final int kcqd_new = 0x7f0e00ab;

  public static final int kjsj_new = 0x7f0e00ac;

  public static final int ksck_new = 0x7f0e00ad;

  public static final int ksdpdb_new = 0x7f0e00ae;

  public static final int ksmxdb_new = 0x7f0e00af;

  public static final int ksqtrk_new = 0x7f0e00b0;

  public static final int kssc_new = 0x7f0e00b1;

  public static final int ksyh_new = 0x7f0e00b2;

  public static final int ksyw = 0x7f0e00b3;

  public static final int ksyw_new = 0x7f0e00b4;

  public static final int kxdy_new = 0x7f0e00b5;

  public static final int lk_new = 0x7f0e00b6;

  public static final int loading = 0x7f0e00b7;

  public static final int loading_icon = 0x7f0e00b8;

  public static final int login_bg = 0x7f0e00b9;

  public static final int login_icon = 0x7f0e00ba;

  public static final int main_menu_title_bg = 0x7f0e00bb;

  /**
   * menu is a prefix of every menu_ name, so it sorts first at 0xbc and the menu_ entries follow
   * without a gap from 0xbd up to menu_warehouse at 0xcf.
   */
  public static final int menu = 0x7f0e00bc;

  public static final int menu_about = 0x7f0e00bd;

  public static final int menu_add = 0x7f0e00be;

  public static final int menu_added = 0x7f0e00bf;

  public static final int menu_close = 0x7f0e00c0;

  public static final int menu_common_functions = 0x7f0e00c1;

  public static final int menu_del = 0x7f0e00c2;

  public static final int menu_down = 0x7f0e00c3;

  public static final int menu_expend = 0x7f0e00c4;

  public static final int menu_feed_back = 0x7f0e00c5;

  public static final int menu_img = 0x7f0e00c6;

  public static final int menu_information_maintenance = 0x7f0e00c7;

  public static final int menu_inventory = 0x7f0e00c8;

  public static final int menu_logout = 0x7f0e00c9;

  public static final int menu_order = 0x7f0e00ca;

  public static final int menu_right = 0x7f0e00cb;

  public static final int menu_setting_icon = 0x7f0e00cc;

  public static final int menu_supply_chain = 0x7f0e00cd;

  public static final int menu_up = 0x7f0e00ce;

  public static final int menu_warehouse = 0x7f0e00cf;

  public static final int morenhuowei = 0x7f0e00d0;

  public static final int move = 0x7f0e00d1;

  public static final int mrhw_new = 0x7f0e00d2;

  public static final int net_loading = 0x7f0e00d3;

  public static final int order = 0x7f0e00d4;

  public static final int plcgrk_new = 0x7f0e00d5;

  public static final int plfj_new = 0x7f0e00d6;

  public static final int pljh = 0x7f0e00d7;

  public static final int ptyh_new = 0x7f0e00d8;

  public static final int purple_circle = 0x7f0e00d9;

  public static final int purple_circle_checked = 0x7f0e00da;

  public static final int qdcl = 0x7f0e00db;

  public static final int qdcl_new = 0x7f0e00dc;

  public static final int qhbj = 0x7f0e00dd;

  public static final int qhbj_new = 0x7f0e00de;

  public static final int qtck_new = 0x7f0e00df;

  public static final int qtcrk_new = 0x7f0e00e0;

  /**
   * qtrk1 sorts before qtrk_new because the digit '1' (0x31) is lower in ASCII than '_' (0x5f),
   * which gives 0xe1 here and 0xe2 on the next entry.
   */
  public static final int qtrk1 = 0x7f0e00e1;

  public static final int qtrk_new = 0x7f0e00e2;

  public static final int red_circle = 0x7f0e00e3;

  public static final int red_circle_checked = 0x7f0e00e4;

  public static final int red_delete = 0x7f0e00e5;

  public static final int refresh = 0x7f0e00e6;

  public static final int rksj = 0x7f0e00e7;

  /**
   * sc sorts ahead of its sc_ names at 0xe8 through 0xee, and scan then follows at 0xef because
   * '_' (0x5f) is lower than 'a' (0x61).
   */
  public static final int sc = 0x7f0e00e8;

  public static final int sc_code_pick = 0x7f0e00e9;

  public static final int sc_code_query = 0x7f0e00ea;

  public static final int sc_code_stockin = 0x7f0e00eb;

  public static final int sc_order_pick = 0x7f0e00ec;

  public static final int sc_order_sort = 0x7f0e00ed;

  public static final int sc_wall_query = 0x7f0e00ee;

  public static final int scan = 0x7f0e00ef;

  public static final int scck_new = 0x7f0e00f0;

  public static final int second_menu = 0x7f0e00f1;

  public static final int shelve_delete = 0x7f0e00f2;

  public static final int shelve_delete_right = 0x7f0e00f3;

  public static final int shuaxin = 0x7f0e00f4;

  public static final int sjbh_new = 0x7f0e00f5;

  public static final int sjkgl_new = 0x7f0e00f6;

  public static final int slide_left = 0x7f0e00f7;

  public static final int slyh_new = 0x7f0e00f8;

  public static final int sub = 0x7f0e00f9;

  public static final int sz_new = 0x7f0e00fa;

  public static final int thck = 0x7f0e00fb;

  public static final int thdj_new = 0x7f0e00fc;

  public static final int tjgn = 0x7f0e00fd;

  public static final int tjwh = 0x7f0e00fe;

  /**
   * tjwh_new holds 0xff, the last index that fits in one byte; the next entry carries over to
   * 0x0100, which still lies inside the 16-bit entry field, so the type byte 0x0e stays untouched.
   */
  public static final int tjwh_new = 0x7f0e00ff;

  public static final int tmdp_new = 0x7f0e0100;

  public static final int tmwh_new = 0x7f0e0101;

  public static final int toast_icon_right = 0x7f0e0102;

  public static final int ts = 0x7f0e0103;

  public static final int turn_right = 0x7f0e0104;

  public static final int tylh = 0x7f0e0105;

  public static final int tylh_new = 0x7f0e0106;

  public static final int tysj_new = 0x7f0e0107;

  public static final int tyxj_new = 0x7f0e0108;

  public static final int un_checked = 0x7f0e0109;

  public static final int up = 0x7f0e010a;

  public static final int up_arrow_black = 0x7f0e010b;

  public static final int update = 0x7f0e010c;

  public static final int visibility_off = 0x7f0e010d;

  public static final int visibility_on = 0x7f0e010e;

  public static final int wx_login_cancel = 0x7f0e010f;

  public static final int wymck_new = 0x7f0e0110;

  public static final int wymcx_new = 0x7f0e0111;

  public static final int wymfj_new = 0x7f0e0112;

  public static final int wymrk_new = 0x7f0e0113;

  /**
   * x and x2 are distinct entries; x is a prefix of x2 and sorts first, so they take 0x114 and
   * 0x115, and xcbh_new follows because '2' (0x32) is lower than 'c' (0x63).
   */
  public static final int x = 0x7f0e0114;

  public static final int x2 = 0x7f0e0115;

  public static final int xcbh_new = 0x7f0e0116;

  public static final int xhkd_new = 0x7f0e0117;

  public static final int xmbd_new = 0x7f0e0118;

  public static final int xmgx_new = 0x7f0e0119;

  public static final int xsth_new = 0x7f0e011a;

  public static final int xtrk = 0x7f0e011b;

  public static final int xtzj_new = 0x7f0e011c;

  public static final int xxwh = 0x7f0e011d;

  public static final int ybxj_new = 0x7f0e011e;

  public static final int ydyhyh_new = 0x7f0e011f;

  public static final int ydyj = 0x7f0e0120;

  public static final int yellow_circle = 0x7f0e0121;

  public static final int yellow_circle_checked = 0x7f0e0122;

  public static final int yhdj_new = 0x7f0e0123;

  public static final int yjfk_new = 0x7f0e0124;

  public static final int you = 0x7f0e0125;

  public static final int yrkd_new = 0x7f0e0126;

  public static final int yz = 0x7f0e0127;

  public static final int zczh = 0x7f0e0128;

  public static final int zczh_new = 0x7f0e0129;

  public static final int zhu = 0x7f0e012a;

  public static final int zjwl = 0x7f0e012b;

  public static final int zjwl_new = 0x7f0e012c;

  public static final int zncgrk_new = 0x7f0e012d;

  public static final int znth = 0x7f0e012e;

  public static final int znth_new = 0x7f0e012f;

  public static final int zuo = 0x7f0e0130;

  public static final int zw = 0x7f0e0131;

  public static final int zyyb_new = 0x7f0e0132;

  /**
   * Last name in ASCII order; its entry index 0x133 is 307, and counting from zero that gives 308
   * constants in the class.
   */
  public static final int zzc_new = 0x7f0e0133;

  /**
   * The only constructor is private, so no instance can be created outside the class, which serves
   * purely as a namespace for the constants above.
   */
  private R$mipmap() {}
}
