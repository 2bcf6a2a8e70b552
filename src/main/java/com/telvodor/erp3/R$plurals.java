/*
 * Holds the single plurals resource id: type byte 0x0f, entry zero.
 */
package com.telvodor.erp3;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0f0000;

  private R$plurals() {}
}
