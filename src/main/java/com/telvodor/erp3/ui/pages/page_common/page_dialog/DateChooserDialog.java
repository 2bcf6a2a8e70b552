/*
 * Shows a date picker in an alert dialog and reports the chosen date to a listener as a formatted
 * string. show3 inflates the layout, starts the picker from the initial date or from today, builds
 * the dialog, then seeds selectedDate. Each picker change rewrites selectedDate and the dialog
 * title, and the positive button passes selectedDate to the listener.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.telvodor.erp3.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateChooserDialog implements DatePicker.OnDateChangedListener {

    private Context context;
    private AlertDialog dialog;
    private String initialDate;
    private String selectedDate;
    private DatePicker picker;
    /**
     * Must be set before the positive button is pressed, because onPositiveClick calls it without
     * a null check.
     */
    DateSelectListener dateListener;

    public DateChooserDialog(Context context, String initialDate) {
        this.context = context;
        this.initialDate = initialDate;
    }

    /**
     * Expects year, month and day separated by hyphens. The month is reduced by one because
     * Calendar months start at 0, so a month field of 5 becomes index 4. Fewer than three parts or
     * a non-numeric part throws. The time of day stays at the current time.
     */
    private Calendar parseDate(String initialDate) {

        Calendar calendar = Calendar.getInstance();
        String[] split = initialDate.split("-");
        calendar.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
        return calendar;
    }

    private void onPositiveClick(DialogInterface dialogInterface, int i) {
        dateListener.onDateSelected(selectedDate);
    }

    public AlertDialog show3() {
        LinearLayout dateView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.date_chooser_dialog, null);
        picker = dateView.findViewById(R.id.date_chooser_picker);
        initPicker(picker);
        dialog = new AlertDialog.Builder(context)
                .setTitle(initialDate)
                .setView(dateView)
                .setCancelable(false)
                .setPositiveButton("确定", this::onPositiveClick)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
        // onDateChanged ignores its arguments and reads the picker, so this call fills
        // selectedDate and the title before any change. It must follow show() because it calls
        // dialog.setTitle.
        onDateChanged(null, 0, 0, 0);
        return dialog;
    }

    public void initPicker(DatePicker picker) {

        Calendar instance = Calendar.getInstance();
        // An empty value or the all-zero placeholder makes the picker start at today; any other
        // value is parsed.
        if (!TextUtils.isEmpty(initialDate) && !"0000-00-00".equals(initialDate)) {
            instance = parseDate(initialDate);
        } else {
            initialDate = instance.get(Calendar.YEAR) + "年" + instance.get(Calendar.MONTH) + "月" + instance.get(Calendar.DAY_OF_MONTH) + "日 ";
        }
        picker.init(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH),
                this);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setDateListener(DateSelectListener dateListener) {
        this.dateListener = dateListener;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar instance = Calendar.getInstance();
        // Reads the picker's current values instead of the parameters, which lets the null-view
        // seed call in show3 work.
        instance.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        // A new formatter using the default locale is built on each change. The listener receives
        // this formatted text, not the hyphenated form the input used.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        selectedDate = format.format(instance.getTime());
        dialog.setTitle(selectedDate);
    }

    public interface DateSelectListener {
        void onDateSelected(String date);
    }
}
