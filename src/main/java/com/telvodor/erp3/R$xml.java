/*
 * Ids for the app's xml resources under type byte 0x14; the eight names sit in ASCII order at
 * entries 0 through 7, each id unique within this type.
 */
package com.telvodor.erp3;

public final class R$xml {
  public static final int network_config = 0x7f140000;

  public static final int standalone_badge = 0x7f140001;

  public static final int standalone_badge_gravity_bottom_end = 0x7f140002;

  public static final int standalone_badge_gravity_bottom_start = 0x7f140003;

  public static final int standalone_badge_gravity_top_start = 0x7f140004;

  public static final int standalone_badge_offset = 0x7f140005;

  public static final int update_file_paths = 0x7f140006;

  public static final int xutil_provider_paths = 0x7f140007;

  private R$xml() {}
}
