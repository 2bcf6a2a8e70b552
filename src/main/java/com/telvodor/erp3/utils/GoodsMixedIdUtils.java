/*
 * Packs a goods type, a defect flag and a 32-bit id into one long. The high word holds type << 1
 * with the flag in bit 0, and the low word holds the id.
 */
package com.telvodor.erp3.utils;

public class GoodsMixedIdUtils {
    public static final byte TYPE_GOODS_SPEC = 1;
    public static final byte TYPE_GOODS_SUITE = 2;

    public static boolean isGoodsSpec(long mixedId) {
        return toType(mixedId) == TYPE_GOODS_SPEC;
    }

    public static int toTargetId(long mixedId) {
        return (int) (mixedId & 0xffffffff);
    }

    public static byte toType(long mixedId) {
        return (byte) ((int) (mixedId >> 32) >> 1);
    }

    public static boolean toDefect(long mixedId) {
        return ((int) (mixedId >> 32) & 0x01) != 0;
    }

    public static int toSpecId(long mixedId) {
        int specId = (int) (mixedId & 0xffffffff);
        byte type = (byte) ((int) (mixedId >> 32) >> 1);
        if (type != TYPE_GOODS_SPEC)
            throw new IllegalArgumentException("mixed_id is not spec");
        return specId;
    }

    /**
     * Like toSpecId, but returns 0 instead of throwing for ids that are not specs.
     */
    public static int toSpecIdSlient(long mixedId) {
        int specId = (int) (mixedId & 0xffffffff);
        byte type = (byte) ((int) (mixedId >> 32) >> 1);
        if (type != TYPE_GOODS_SPEC)
            return 0;
        return specId;
    }

    /**
     * Example: type 1, id 100, defect true gives high word 3, so 3 << 32 | 100 = 12884901988;
     * toType then returns 1 and toDefect returns true.
     */
    public static long toMixedId(byte type, int target_id, boolean defect) {
        int typehi = (type << 1) | (defect ? 0x01 : 0x00);
        return (long) typehi << 32 | target_id;
    }
}
