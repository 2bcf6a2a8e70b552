/*
 * Day-level helpers for yyyy-MM-dd strings: shifting a date by a count of days, counting the days
 * between two dates, and trimming a date-time string to its date part.
 */
package com.telvodor.erp3.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     *
     * @param dateStr 传入的时间字符串
     * @param number  传入的时间与到期时间之间的时间差值
     * @param flag    true为加 false为减
     * @return 返回时间值
     */
    @SuppressLint("SimpleDateFormat")
    public static String dataCom(String dateStr, int number, boolean flag) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // A positive number is reduced by one, so number 1 returns the same day and number 3 moves
        // the date by 2 days. Zero and negative values are used as given.
        if (number > 0) {
            number--;
        }
        Date date = null;
        try {
            // An unparsable dateStr is only logged, which leaves date null when getTime is called
            // below.
            date = df.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (flag) {
            // The L suffixes make the product long, so large day counts cannot overflow int
            // milliseconds.
            Date resultDate = new Date(date.getTime() + number * 24L * 60L * 60L * 1000L);
            return new SimpleDateFormat("yyyy-MM-dd").format(resultDate);
        } else {
            Date resultDate = new Date(date.getTime() - number * 24L * 60L * 60L * 1000L);
            return new SimpleDateFormat("yyyy-MM-dd").format(resultDate);
        }
    }

    /**
     * 计算两个日期之间相差的天数
     * @param bigDate
     * @param smallDate
     * @return
     * @throws ParseException
     */
    @SuppressLint("SimpleDateFormat")
    public static int dataSubtract(String bigDate, String smallDate) throws ParseException {
        // Zero-padded yyyy-MM-dd strings sort in date order, so this swap keeps the result
        // non-negative whatever order the arguments arrive in.
        if (bigDate.compareTo(smallDate) < 0) {
            String tempDate = smallDate;
            smallDate = bigDate;
            bigDate = tempDate;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date big = sdf.parse(bigDate);//大的时间
        Date small = sdf.parse(smallDate);//小的时间
        long dif = (big.getTime() - small.getTime()) / (1000 * 60 * 60 * 24);
        return (int) dif;
    }

    public static String subStrDate(String strDate) {
        if (TextUtils.isEmpty(strDate)) {
            return "0000-00-00";
        } else if (strDate.length() > 10) {
            return strDate.substring(0, 10);
        } else {
            return strDate;
        }
    }
}
