// Stand-in for Android-PickerView's TimePickerView (library not served): a dialog with the custom
// layout over Android's DatePicker; returnData hands the picked date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Places the inflated custom layout above Android's DatePicker in a plain Dialog instead of the
 * library's wheel view. returnData reads only year, month and day, so the listener gets midnight
 * of that day, and it gets the custom layout as its view, or null when none was given.
 */
public class TimePickerView {
    private final OnTimeSelectListener listener;
    private final DatePicker datePicker;
    private final Dialog dialog;
    private View layout;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, int layoutRes, CustomListener customListener) {
        this.listener = listener;
        datePicker = new DatePicker(context);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        Calendar initial = date != null ? date : Calendar.getInstance();
        datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (layoutRes != 0) {
            layout = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(layout);
            if (customListener != null) {
                customListener.customLayout(layout);
            }
        }
        root.addView(datePicker);
        dialog = new Dialog(context);
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        listener.onTimeSelect(picked.getTime(), layout);
    }
}
