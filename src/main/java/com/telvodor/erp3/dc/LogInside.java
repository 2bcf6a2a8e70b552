/*
 * Appends data-collection log lines to a UTF-8 text file on external storage through one writer
 * held by a single static instance. Every static entry point goes through log2, which always
 * echoes to logcat. log2 writes to the file only when the stored preference and both global
 * switches allow it. getInit must supply a context before the first log call. The file is opened
 * on the first write, and reopened with one retry whenever a write fails.
 */
package com.telvodor.erp3.dc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/**
 * log:在sd卡中存储数据采集日志，文件为 mLogFilePath + pda_dc.txt
 */

public class LogInside {
    private static final LogInside M_INSTANCE = new LogInside();
    private static String TAG = "wdt30_dc";
    /**
     * Read by log2 for the identity preferences; it stays null until getInit is called, and a log
     * call made before that throws.
     */
    private static Context mContext;
    /**
     * init appends "pda_dc.txt" with no separator, so the default path is
     * "Android/log/dcpda_dc.txt" under external storage, the file WriteInfo and the uploaders read.
     */
    private String mLogFilePath = "Android/log/dc";
    /**
     * Entry count at which deleteOldJournal clears the directory.
     */
    private int mMaxLogFile = 21;
    private BufferedWriter mWriter = null;
    private File mLogFile;
    // Set while init runs, so a write failing inside writeBaseInfo does not start init again.
    private boolean mInInit = false;

    private LogInside() {

    }

    /**
     * Takes effect only on the next init, which builds the file from this path. pda_dc.txt is
     * appended directly, so a directory path needs a trailing separator.
     */
    public void setLogFilePath(String path) {
        this.mLogFilePath = path;
    }

    private static LogInside getInstance() {
        return M_INSTANCE;
    }

    /**
     * 日志文件数量达到上限时删除目录下所有日志文件
     */
    private void deleteOldJournal(String logPath) {
        Log.i(TAG, "deleteOldJournal: " + logPath);
        File logDir = new File(logPath);
        // Returns when the directory is missing or holds fewer than mMaxLogFile entries. At 21 or
        // more, every entry is deleted, not only the oldest.
        if (!logDir.exists()) return;

        File[] files = logDir.listFiles();
        if (files.length < mMaxLogFile) return;

        for (int i = 0; i < files.length; i++) {
            files[i].delete();
        }
    }

    private void init() {
        if (mInInit) {
            return;
        }
        mInInit = true;
        // Closes any previous writer first so a reopen does not leave the old stream open; errors
        // from closing are ignored.
        if (mWriter != null) {
            try {
                mWriter.close();
            } catch (Exception ignored) {
            }
            mWriter = null;
        }
        // Without mounted external storage the writer stays null, and later writes are skipped
        // without error.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                mLogFile = new File(Environment.getExternalStorageDirectory(), mLogFilePath + "pda_dc.txt");
                File dirLog = mLogFile.getParentFile();
                if (!dirLog.exists()) {
                    dirLog.mkdirs();
                }

                // Opened in append mode, so earlier lines survive each reopen. Missing parent
                // directories are created just before.
                mWriter = new BufferedWriter(
                        new OutputStreamWriter(new FileOutputStream(mLogFile, true), Charset.forName("UTF-8")));

                WriteInfo.writeBaseInfo();
            } catch (Exception e) {
                Log.e("logger", "init:" + e);
            }
        }
        mInInit = false;
    }

    public static void getInit(Context mContext) {
        LogInside.mContext = mContext;
    }

    /**
     * log:打印日志data
     */
    public static void i(String TAG, String msg) {
        LogInside.getInstance().log2(TAG, msg);
    }

    public static void log(String msg) {
        LogInside.getInstance().log2(TAG, msg);
    }

    public static void log(String TAG, String msg) {
        LogInside.getInstance().log2(TAG, msg);
    }

    private void log2(String TAG, String msg) {
        Log.i(TAG, msg);
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("identity", Context.MODE_PRIVATE);
        // The file write needs three switches: the identity preference user_database_cache (true
        // when unset), WriteInfo.writeLog and DCUtils.mDc.
        boolean isRequireDC = sharedPreferences.getBoolean("user_database_cache", true);
        if (isRequireDC) {
            if (WriteInfo.writeLog && DCUtils.mDc) {
                saveToFile(msg);
            }
        }
    }

    private void saveToFile(String text) {
        try {
            // On the first write mLogFile is still null, so exists() throws NullPointerException.
            // The catch below handles it by running init and retrying. A deleted file takes the
            // same path and is recreated.
            if (!mLogFile.exists()) throw new FileNotFoundException("找不到日志文件!");
            if (mWriter == null) {
                init();
            }
            if (mWriter != null) {
                // Each line ends with CRLF and is flushed at once, so no lines wait in the buffer.
                mWriter.write(text + "\r\n");
                mWriter.flush();
            }
        } catch (Exception e) {
            // Reopens the file and tries the write once more.
            init();
            Log.i("Logger", "write log to file faild!" + e.toString());
            try {
                if (mWriter != null) {
                    mWriter.write(text + "\r\n");
                    mWriter.flush();
                }
            } catch (Exception e2) {
                Log.i("Logger", "write log to file faild!" + e2.toString());
            }
        }
    }


}
