/*
 * Shifts a yyyy-MM-dd date by a number of days, months or years and returns it in the same format,
 * with an extra one-day correction controlled by an application setting.
 */
package com.telvodor.erp3.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.telvodor.erp3.Erp3Application;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateShiftUtil {

    /**
     * Returns '0000-00-00' for empty, 'null' or unparseable input. When negative is true shiftNum
     * is added, otherwise it is subtracted.
     */
    @SuppressLint("SimpleDateFormat")
    public static String shiftDate(String dateIn, int shiftNum, int shiftGran, boolean negative) {
        // shiftGran   0-Day, 1-Month, 2-Year
        if (TextUtils.isEmpty(dateIn) || "null".equalsIgnoreCase(dateIn))
            return "0000-00-00";

        Erp3Application app = Erp3Application.getInstance();
        // A setting value of 0 turns on the one-day correction; any other value leaves the plain
        // shift.
        int expireProdDateType = app.getIntParsed("expire_production_date_type",0);
        int optType = 0;
        if (expireProdDateType == 0)
            optType = 1;

        String pattern = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date base;
        try {
            base = format.parse(dateIn);
        } catch (ParseException e) {
            return "0000-00-00";
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(base);
        // A shiftGran outside 0..2 leaves the date unshifted.
        switch (shiftGran) {
            case 0:
                calendar.add(Calendar.DAY_OF_YEAR, (negative) ? shiftNum : -shiftNum);
                break;
            case 1:
                calendar.add(Calendar.MONTH, (negative) ? shiftNum : -shiftNum);
                break;
            case 2:
                calendar.add(Calendar.YEAR, (negative) ? shiftNum : -shiftNum);
                break;
        }
        // with expire_production_date_type 0, day and month shifts are moved back by one day
        if(optType != 0) {
            // The correction steps one day back toward the base date. From the 10th, a 5-day shift
            // with negative false lands on the 5th and ends on the 6th. Year shifts are exempt,
            // but an unknown shiftGran still gets the single day.
            if(shiftGran != 2) {
                if (negative)
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                else
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        }
        Date newValue = calendar.getTime();
        return format.format(newValue);
    }
}
