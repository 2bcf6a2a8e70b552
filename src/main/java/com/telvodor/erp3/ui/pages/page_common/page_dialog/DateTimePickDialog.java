/*
 * Shows a date picker in an AlertDialog whose title follows the picked date, and reports the
 * choice through OnDateListener when confirmed. dateTimePicKDialog inflates the layout, and init
 * seeds the picker from a "yyyy-MM-dd" start string or today's date. Then the dialog is shown and
 * onDateChanged runs once to set dateTime and the title. Every later picker change runs
 * onDateChanged again, which reads the picker rather than its arguments. spliteString is a
 * separate static helper that cuts a string at a separator.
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

public class DateTimePickDialog implements DatePicker.OnDateChangedListener {
	private DatePicker datePicker;
	private AlertDialog ad;
	private String dateTime;
	private String initDateTime;
	private Context activity;

	public DateTimePickDialog(Context activity, String dateTime) {
		this.activity = activity;
		initDateTime = dateTime;
	}

	public boolean isShowing() {
		return ad != null && ad.isShowing();
	}

	public void setOnDateListener(OnDateListener onDateListener) {
		this.onDateListener = onDateListener;
	}

	public void init(DatePicker datePicker) {
		Calendar calendar = Calendar.getInstance();
		// A null or empty start value, or "0000-00-00", keeps today's date in the calendar.
		if (!TextUtils.isEmpty(initDateTime) && !"0000-00-00".equals(initDateTime)) {
			calendar = getCalendarByInintData(initDateTime);
		} else {
			initDateTime = calendar.get(Calendar.YEAR) + "年" + calendar.get(Calendar.MONTH) + "月"
					+ calendar.get(Calendar.DAY_OF_MONTH) + "日" + " ";
		}
		// Passing this as the listener makes every user change call onDateChanged.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				this);
	}

	public AlertDialog dateTimePicKDialog() {
		LinearLayout dateTimeLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_common_datetime, null);
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		init(datePicker);
		ad = new AlertDialog.Builder(activity).setTitle(initDateTime).setView(dateTimeLayout).setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// Passes the last formatted dateTime: the year, then a two-digit month and
						// a two-digit day, each followed by its Chinese unit character.
						onDateListener.timeChange(dateTime);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).show();

		// Dummy arguments are enough because onDateChanged reads the picker directly. This call
		// must come after ad is assigned, since it sets ad's title.
		onDateChanged(null, 0, 0, 0);
		return ad;
	}

	OnDateListener onDateListener;

	public interface OnDateListener {
		public void timeChange(String time);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// The picker's month is zero-based, like the month Calendar.set takes, so no adjustment is
		// needed.
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		SimpleDateFormat sfd = new SimpleDateFormat("yyyy年MM月dd日");
		dateTime = sfd.format(calendar.getTime());
		ad.setTitle(dateTime);

	}

	private Calendar getCalendarByInintData(String initDateTime) {
		Calendar calendar = Calendar.getInstance();

		// expects "yyyy-MM-dd"
		String[] parts = initDateTime.split("-");
		// Subtracting one converts the text month to Calendar's zero-based month, so "07" becomes
		// 6. Fewer than three parts or non-numeric parts throw.
		calendar.set(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]) - 1, Integer.valueOf(parts[2]));
		return calendar;
	}

	/**
	 * "index" finds the first match of spitStr and any other flag the last; "front" returns the
	 * text before it and any other flag the text from one character after its start. For "a-b-c"
	 * and "-": index with front gives "a", and last with back gives "c". No match returns "".
	 */
	public static String spliteString(String srcStr, String spitStr, String interceptFlag, String spitFlag) {
		String tempSplit = "";
		int beginIndex = 0;
		if (interceptFlag.equalsIgnoreCase("index")) {
			beginIndex = srcStr.indexOf(spitStr);
		} else {
			beginIndex = srcStr.lastIndexOf(spitStr);
		}
		if (spitFlag.equalsIgnoreCase("front")) {
			if (beginIndex != -1) {
				tempSplit = srcStr.substring(0, beginIndex);
			}
		} else {
			if (beginIndex != -1) {
				tempSplit = srcStr.substring(beginIndex + 1, srcStr.length());
			}
		}
		return tempSplit;
	}
}
