/*
 * Ids for the app's raw resources under type byte 0x10; the eight names sit in ASCII order at
 * entries 0 through 7.
 */
package com.telvodor.erp3;

public final class R$raw {
  public static final int beep = 0x7f100000;

  public static final int dd = 0x7f100001;

  public static final int error = 0x7f100002;

  public static final int examsuccess = 0x7f100003;

  public static final int fail = 0x7f100004;

  public static final int finish_goods = 0x7f100005;

  public static final int finish_position = 0x7f100006;

  public static final int normal = 0x7f100007;

  private R$raw() {}
}
