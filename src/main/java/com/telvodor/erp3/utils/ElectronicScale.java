/*
 * Parses weight readings from a scale's character stream using the regex and group settings in a
 * ScalesDetail, and passes each reading to a ReadListener. readWeight takes a 64-character sample.
 * For each pattern match it extracts the capture group, optionally reverses it, multiplies it by
 * the ratio, applies the sign and reports an int. Set the listener first; without one, readings
 * are parsed and dropped.
 */
package com.telvodor.erp3.utils;

import com.telvodor.erp3.api.dto_pure.base.ScalesDetail;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ElectronicScale {
    /**
     * 数据读取监听接口
     */
    ReadListener readListener;

    /**
     * Per-device parse settings; readWeight dereferences it on every call, so it must not be null.
     */
    ScalesDetail scales;

    public ElectronicScale(ScalesDetail scales) {
        this.scales = scales;
    }

    /**
     * Returns this so the listener can be set while chaining off the constructor.
     */
    public ElectronicScale setReadListener(ReadListener readListener) {
        this.readListener = readListener;
        return this;
    }

    /**
     * 传入stream 读取数据
     */
    public void readWeight(InputStream inputStream) throws IOException {
        // Only the first 64 slots are filled, one char per byte read; the rest stay NUL, so the
        // pattern sees 64 stream characters followed by padding. read blocks until data arrives,
        // and a -1 at end of stream is stored as the char 0xFFFF.
        char[] buf = new char[4096];
        for (int i = 0; i < 64; i++) {
            buf[i] = (char) inputStream.read();
        }
        // A malformed pattern throws here, outside the per-match catch, and leaves the method.
        Pattern pattern = Pattern.compile(scales.getPattern());
        Matcher matcher = pattern.matcher(String.valueOf(buf));
        while (matcher.find()) {
            // A capture group that took no part in the match yields the text "null", which fails
            // to parse, so the match is skipped. A group index beyond the pattern's groups throws
            // out of the method.
            String attachHex = String.valueOf(matcher.group(scales.getCaptureId()));
            boolean negative = false;
            // A negative signId turns sign detection off; otherwise the value is negated only when
            // the sign group matched and equals getNegativeVal.
            if (attachHex.length() > 0 && scales.getSignId() >= 0
                    && matcher.group(scales.getSignId()) != null
                    && matcher.group(scales.getSignId()).equals(scales.getNegativeVal())) {
                negative = true;
            }
            // NumberFormatException, or anything the listener throws, skips only this match and
            // the loop goes on.
            try {
                if (scales.getReversed() == 1) {
                    attachHex = String.valueOf(changePosition(attachHex.toCharArray()));
                }
                // Example: "0152" with ratio 10 gives 1520.0. The int cast below truncates toward
                // zero, so 15.7 reports 15 and -15.7 reports -15.
                double v = Double.parseDouble(attachHex) * scales.getRatio();
                if (negative) {
                    v = -v;
                }
                if (readListener != null) {
                    readListener.readWeight((int) v);
                }
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * 判断重量是否为0
     */
    private boolean checkGetZero(byte[] ge) {
        int count = 0;
        for (int i = 0; i < ge.length; i++) {
            if (ge[i] == 0x2E || ge[i] == 0x6B || ge[i] == 0x67) {
                count++;
            }
        }
        byte[] geInt = new byte[ge.length - count];
        int ii = 0;
        for (int i = 0; i < ge.length; i++) {
            if (ge[i] == 0x2E || ge[i] == 0x6B || ge[i] == 0x67) {
            } else {
                geInt[ii] = ge[i];
                ii++;
            }
        }
        boolean isZero = false;
        for (int i = 0; i < geInt.length; i++) {
            if (geInt[i] != 0x30 && geInt[i] != 0x00) {
                isZero = true;
            }
        }
        return isZero;
    }

    /**
     * 重量转kg
     */
    private String convertToKg(byte[] ge, int geLen) {
        byte[] geTemp = new byte[16];
        int tempLen = 0;
        int k = geLen;
        if (geLen <= 4) {
            geTemp[tempLen++] = 0x30;
            geTemp[tempLen++] = 0x2E;
            for (int m = 0; m < geLen; m++) {
                geTemp[tempLen++] = ge[m];
            }
        } else {
            for (int i = 0; i <= geLen; i++) {
                if (i < 4) {
                    geTemp[k] = ge[k - 1];
                } else if (i == 4) {
                    geTemp[k] = 0x2E;
                } else {
                    geTemp[k] = ge[k];
                }
                k--;
            }
        }
        return new String(geTemp);
    }

    /**
     * 重量字符串反向
     */
    private char[] changePosition(char[] ge) {
        // Reverses the array in place and returns it. Swaps happen only while i <= newIndex, so
        // each pair swaps once; for example, 2510 becomes 0152.
        int newIndex;
        for (int i = 0; i < ge.length; i++) {
            newIndex = ge.length - 1 - i;
            if (i <= newIndex) {
                char ge_temp = ge[i];
                ge[i] = ge[newIndex];
                ge[newIndex] = ge_temp;
            }
        }
        return ge;
    }

    /**
     * 去除数组中的"k"和"g"
     */
    private byte[] deleteElement(byte[] ge) {
        int delLen = 0;
        for (int i = 0; i < ge.length; i++) {
            if (ge[i] == 0x6B || ge[i] == 0x67) {
                delLen++;
            }
        }
        byte[] geresult = new byte[ge.length - delLen];
        int j = 0;
        for (int i = 0; i < ge.length; i++) {
            if (ge[i] == 0x6B || ge[i] == 0x67) {
            } else {
                geresult[j++] = ge[i];
            }
        }
        return geresult;
    }

    /**
     * 补 .
     */
    private byte[] addDecimalPoint(byte[] ge, int geLen) {
        byte[] geTemp = new byte[ge.length + 2];
        if (geLen <= 4) {
            geTemp[0] = 0x30;
            geTemp[1] = 0x2E;
            for (int i = 0; i < geLen - 1; i++) {
                geTemp[i + 2] = ge[i + (ge.length - geLen + 1)];
            }
        } else {
            for (int i = 0; i < geLen; i++) {
                if (i > 3) {
                    geTemp[geLen - 1 - i] = ge[ge.length - i];
                } else if (i == 3) {
                    geTemp[geLen - 1 - i] = 0x2E;
                } else {
                    geTemp[geLen - 1 - i] = ge[ge.length - 1 - i];
                }
            }
        }
        return geTemp;
    }

    public interface ReadListener {
        void readWeight(int weight);
    }
}
