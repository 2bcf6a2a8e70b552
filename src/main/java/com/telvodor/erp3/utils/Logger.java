/*
 * Static logging facade over one private singleton. Each message goes to Android's log and is
 * appended, with a time line, to a per-day text file on external storage. The file and writer open
 * lazily: the first write fails on a null file, calls init and retries once. setLogRunType decides
 * whether output goes to logcat and the file, or only to standard output.
 */
package com.telvodor.erp3.utils;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class Logger {
    private static String TAG = "wdterp30";
    private static final Logger mInstance = new Logger();
    private File mLogFile;
    private RunType mRunType = RunType.NORMAL;
    private String mLogFilePath = "Android/log30/";
    private BufferedWriter mWriter = null;
    /**
     * When the folder holds this many entries, init trims it to one fewer.
     */
    private int mMaxLogFile = 30;
    /**
     * Set during a retry so saveToFile recurses at most once.
     */
    private boolean mRetrying = false;

    private Logger() {
    }


    public void setLogFilePath(String filePath) {
        mLogFilePath = filePath;
    }

    public static void setLogRunType(RunType runType) {
        getInstance().mRunType = runType;
    }

    private void deleteOldJournal(String parentDir) {
        Log.i(TAG, "deleteOldJournal: " + parentDir);
        File parent = new File(parentDir);
        if (!parent.exists())
            return;

        File[] journals = parent.listFiles();
        if (journals == null || journals.length < 1
                || journals.length < mMaxLogFile)
            return;

        // Daily yyyy-MM-dd names sort oldest first.
        Arrays.sort(journals, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        // Keeps mMaxLogFile - 1 entries: with 30 files, 30 - 30 + 1 = 1 oldest file is deleted.
        // Today's file already exists at this point because the writer has opened it.
        int deleteSize = journals.length - mMaxLogFile + 1;
        for (int i = 0; i < deleteSize; ++i) {
            journals[i].delete();
        }
    }

    private static Logger getInstance() {
        return mInstance;
    }

    private void init() {
        // If storage is not mounted nothing opens, mLogFile can stay null, and file writes keep
        // failing without a retry.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String logFileName = new SimpleDateFormat("yyy-MM-dd").format(
                    new Date(System.currentTimeMillis())) + ".txt";
            try {
                mLogFile = new File(Environment.getExternalStorageDirectory(), mLogFilePath + logFileName);
                File dir = mLogFile.getParentFile();
                if (!dir.exists())
                    dir.mkdirs();
                // Closes the old writer, such as the previous day's, so only one handle stays
                // open.
                if (mWriter != null) {
                    try {
                        mWriter.close();
                    } catch (Exception ignored) {
                    }
                    mWriter = null;
                }
                // Append mode keeps earlier entries when the same day's file is reopened.
                mWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mLogFile, true), Charset.forName("UTF-8")));
            } catch (Exception e) {
                Log.e("logger", "init:" + e);
            }
            deleteOldJournal(mLogFile.getParent());
        }
    }

    public static void i(String tag, String content) {
        getInstance().log2(tag, content);
    }

    public static void log(String content) {
        getInstance().log2(TAG, content);
    }

    public static void log(String tag, String content) {
        getInstance().log2(tag, content);
    }

    private void log2(String tag, String content) {
        if (content == null)
            return;

        // NORMAL, RELEASE and DEBUG act alike; UNIT_TEST skips logcat and the file.
        switch (mRunType) {
            case NORMAL:
                Log.i(tag, content);
                saveToFile(content);
                break;
            case UNIT_TEST:
                System.out.println(content);
                break;
            case RELEASE:
                Log.i(tag, content);
                saveToFile(content);
                break;
            case DEBUG:
                Log.i(tag, content);
                saveToFile(content);
                break;
        }
    }

    private void saveToFile(String log) {
        try {
            // Before the first init mLogFile is null, so this throws NullPointerException, which
            // triggers init and one retry.
            if (!mLogFile.exists()) {
                throw new FileNotFoundException("找不到日志文件!");
            }

            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyy-MM-dd");
            Date now = new Date(System.currentTimeMillis());
            // After midnight the name stops matching and init opens the new day's file. Because
            // this is a FileNotFoundException, the message that triggered it is not retried and is
            // lost.
            if (!(sDateFormat.format(now) + ".txt").equals(mLogFile.getName())) {
                throw new FileNotFoundException("切换日志文件!");
            }

            sDateFormat.applyLocalizedPattern("HH:mm:ss");
            String time = sDateFormat.format(now) + "\r\n";

            if (mWriter == null) {
                init();
            }

            if (mWriter != null) {
                mWriter.write(time + log + "\r\n\r\n");
                mWriter.flush();
            }
        } catch (Exception e) {
            init();

            Log.i("Logger", "write log to file faild!" + e.toString());
            // 存储不可用时日志文件仍未创建，不再重试
            if (!(e instanceof FileNotFoundException) && mLogFile != null && !mRetrying) {
                mRetrying = true;
                try {
                    saveToFile(log);
                } finally {
                    mRetrying = false;
                }
            }
        }
    }
}
