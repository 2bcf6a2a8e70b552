/*
 * Converts dp to pixels by screen density, rounding to nearest: 3 dp at density 1.5 gives 4.5 +
 * 0.5 = 5 px.
 */
package com.telvodor.erp3.utils;

import android.content.Context;

public class DensityUtils2 {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
