/*
 * Builds JSON records with fastjson and hands them to LogInside: a device and version header, and
 * one record per page visit. writePageHead starts a PageDetail on the instance, and writePageEnd
 * completes it with stay time and API records and logs it. Once the log file reports more than 20
 * KB, it then starts an upload through UpLoadUserActionUtils and clears the static writeLog flag.
 */
package com.telvodor.erp3.dc;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.dc.bean.APIInfo;
import com.telvodor.erp3.dc.bean.BaseInfo;
import com.telvodor.erp3.dc.bean.PageDetail;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteInfo {

	/**
	 * Set false here when an upload is started, and set true again here on failure and by
	 * UpLoadUtils when its upload ends.
	 */
	public static boolean writeLog = true;

	private Context context;

	public WriteInfo(Context context) {
		this.context = context;
	}

	private PageDetail pageDetail;

	/**
	 * Writes the header only while the file reports at most 100 bytes (80 writes, 500 does not). A
	 * missing file throws and also writes, so a fresh log begins with it.
	 */
	public static void writeBaseInfo() {
		File logFile = new File(Environment.getExternalStorageDirectory(), "Android/log/" + "dcpda_dc.txt");
		try {
			if (100 >= Long.valueOf(availableSize(logFile))) {
				BaseInfo baseInfo = new BaseInfo();
				baseInfo.deviceInfo = getDeviceInfo();
				baseInfo.deviceVersion = Build.VERSION.SDK_INT + "";
				baseInfo.softVersion = DCUtils.versionName;
				LogInside.log(toJSON(baseInfo));
			}
		} catch (Exception e) {
			BaseInfo baseInfo = new BaseInfo();
			baseInfo.deviceInfo = getDeviceInfo();
			baseInfo.deviceVersion = Build.VERSION.SDK_INT + "";
			baseInfo.softVersion = DCUtils.versionName;

			LogInside.log(toJSON(baseInfo));
		}
	}

	/**
	 * Returns what available() reports on a newly opened stream; throws if the file cannot be
	 * opened, and always closes the stream.
	 */
	static long availableSize(File file) throws IOException {
		FileInputStream in = new FileInputStream(file);
		try {
			return in.available();
		} finally {
			in.close();
		}
	}

	/**
	 * Keeps only the DEVICE and MODEL fields of Build, as "NAME:value" lines in getFields order;
	 * returns null on any exception.
	 */
	private static String getDeviceInfo() {
		try {
			StringBuilder sb = new StringBuilder();
			Field[] fields = Build.class.getFields();
			for (Field field : fields) {
				field.setAccessible(true);
				if ("DEVICE".equals(field.getName()) || "MODEL".equals(field.getName())) {
					sb.append(field.getName());
					sb.append(":");
					sb.append(field.get(null).toString());
					sb.append("\n");
				}
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}

	public static String toJSON(Object o) {
		return JSON.toJSONString(o);
	}

	/**
	 * Open time is stored as a millisecond string so writePageEnd can subtract it.
	 */
	public void writePageHead(String pageName, String pageId) {
		pageDetail = new PageDetail();
		pageDetail.pageName = pageName;
		pageDetail.openTime = System.currentTimeMillis() + "";
	}

	/**
	 * writePageHead must run first on this instance. Stay time is now minus open time; for
	 * example, opened at 1000 and ended at 4500 gives "3500".
	 */
	public void writePageEnd(Map<String, APIInfo> map) {
		List<APIInfo> actionList = new ArrayList<APIInfo>();
		for (Map.Entry<String, APIInfo> entry : map.entrySet()) {
			actionList.add(entry.getValue());
		}
		pageDetail.stayTime = System.currentTimeMillis() - Long.parseLong(pageDetail.openTime) + "";
		pageDetail.pageAction = actionList;
		LogInside.log(toJSON(pageDetail));

		File logFile = new File(Environment.getExternalStorageDirectory(), "Android/log/" + "dcpda_dc.txt");
		try {
			// 20 * 1024 is 20480 bytes. Any exception, such as a missing file, sets writeLog back
			// to true.
			if (Long.valueOf(availableSize(logFile)) > 20 * 1024) {
				UpLoadUserActionUtils.getInstant(context).checkDCSize().uploadFile();
				writeLog = false;
			}
		} catch (Exception e) {
			writeLog = true;
		}
	}

}
