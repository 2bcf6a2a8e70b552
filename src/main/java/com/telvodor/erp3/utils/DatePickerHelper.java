/*
 * Shows a wheel date picker preset from a yyyy-MM-dd string and hands the chosen date back in the
 * same format. The range spans 50 years on each side of the preset, and a custom layout supplies
 * the title and the confirm and cancel buttons.
 */
package com.telvodor.erp3.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telvodor.erp3.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 封装选择时间的工具类
 */
public class DatePickerHelper {

    /**
     * Static so that the layout's button listeners, created while the builder runs, reach the
     * picker once build has stored it; each call replaces it.
     */
    private static TimePickerView pickerView;

    /**
     * 显示时间选择器
     *
     * @param activity  上下文
     * @param dateStr   默认选择的日期
     * @param isStart   是否是开始时间
     * @param listener  回调
     */
    public static void showDatePicker(Activity activity, String dateStr, boolean isStart,
                                      final DateSelectListener listener) {
        final Calendar calendar = Calendar.getInstance();
        // An empty string or "0000-00-00" keeps today. Anything else must be three dash-separated
        // integers, or parsing throws before any picker is shown. A month of "03" becomes index 2,
        // because Calendar months count from zero.
        if (!TextUtils.isEmpty(dateStr) && !"0000-00-00".equals(dateStr)) {
            String[] dates = dateStr.split("-");
            calendar.set(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1,
                    Integer.parseInt(dates[2]));
        }
        Calendar startDate = Calendar.getInstance();
        // Month and day are kept, so a preset year Y gives a range from Y-50 to Y+50 on the same
        // month and day.
        startDate.set(calendar.get(Calendar.YEAR) - 50, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        endDate.set(calendar.get(Calendar.YEAR) + 50, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        pickerView = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
                if (listener != null) {
                    listener.onDateSelected(dateStr);
                }
            }
        }).setDate(calendar).setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.date_selector_layout, v -> {
                    TextView textView = v.findViewById(R.id.picker_title);
                    textView.setText(isStart ? "开始日期" : "结束日期");
                    final TextView ivSubmit = v.findViewById(R.id.confirm_select);
                    final ImageView ivCancel = v.findViewById(R.id.cancel_select);
                    ivSubmit.setOnClickListener(v12 -> {
                        // returnData fires onTimeSelect with the wheel's current date and then the
                        // picker is closed; cancel only closes it, so the listener is not called.
                        pickerView.returnData();
                        pickerView.dismiss();
                    });
                    ivCancel.setOnClickListener(v1 -> pickerView.dismiss());
                })
                .setContentTextSize(19)
                .setLineSpacingMultiplier(2.0f)
                .setItemVisibleCount(7)
                .setTextColorCenter(ResourceUtils.getColor(R.color.text_primary))
                .setTextColorOut(ResourceUtils.getColor(R.color.text_secondary))
                .setDividerColor(ResourceUtils.getColor(R.color.cursor_dark))
                .build();
        pickerView.show();
    }

    public interface DateSelectListener {
        void onDateSelected(String date);
    }
}
