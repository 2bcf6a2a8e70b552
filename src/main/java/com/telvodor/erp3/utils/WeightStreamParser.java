/*
 * Turns raw scale output into integer weights. A fixed block of characters is read from the stream
 * and matched against the ScalesDetail pattern. Each match is signed, optionally reversed, scaled
 * and passed to the listener. The chained setters swap the scale settings and the listener.
 */
package com.telvodor.erp3.utils;

import com.telvodor.erp3.api.dto_pure.base.ScalesDetail;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeightStreamParser {
    ScalesDetail scalesDetail;
    WeightListener listener;

    public WeightStreamParser(ScalesDetail scalesDetail) {
        this.scalesDetail = scalesDetail;
    }

    /**
     * Swaps only while i <= j, so each pair is exchanged once and the array is reversed in place:
     * '0521' becomes '1250'.
     */
    private char[] reverseChars(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int j = chars.length - 1 - i;
            if (i <= j) {
                char tmp = chars[i];
                chars[i] = chars[j];
                chars[j] = tmp;
            }
        }
        return chars;
    }

    public void parseStream(InputStream inputStream) throws IOException {
        char[] buffer = new char[1024*4];
        // Exactly 64 characters are read, one per read call, which waits for data. The rest of the
        // 4096-char buffer stays zero chars and is part of the matched string.
        for (int i = 0; i < 64; i++)
            buffer[i] = (char)inputStream.read();

        String str = String.valueOf(buffer);
        Pattern pattern = Pattern.compile(scalesDetail.getPattern());
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            String captured = matcher.group(scalesDetail.getCaptureId());
            // A group that did not take part in the match becomes the text 'null'.
            captured = String.valueOf(captured);
            boolean isNegative = false;
            // The sign group is consulted only when something was captured and signId is 0 or
            // more.
            if (captured.length() > 0 && scalesDetail.getSignId() >= 0) {
                String signed = matcher.group(scalesDetail.getSignId());
                if (signed != null && signed.equals(scalesDetail.getNegativeVal()))
                    isNegative = true;
            }
            if (scalesDetail.getReversed() == 1) {
                char[] revResult = captured.toCharArray();
                reverseChars(revResult);
                captured = String.valueOf(revResult);
            }

            // The parsed number is multiplied by ratio and then truncated toward zero by the int
            // cast, so 0.5219 with ratio 1000 gives 521.
            double result = NumberParser.parseDouble(captured) * scalesDetail.getRatio();
            if(isNegative) {
                result = -result;
            }
            // Without a listener, matches are parsed and discarded.
            if (listener != null) {
                listener.readWeight((int) (result));
            }
        }
    }

    public WeightStreamParser setListener(WeightListener listener) {
        this.listener = listener;
        return this;
    }

    public WeightStreamParser setScalesDetail(ScalesDetail scalesDetail) {
        this.scalesDetail = scalesDetail;
        return this;
    }

    public interface WeightListener {
        void readWeight(int weight);
    }
}
