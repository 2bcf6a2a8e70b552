/*
 * Writes log messages to logcat and, encrypted, to a daily journal file on external storage, and
 * reads them back. The static log methods go through the singleton into logInternal or logWithTag,
 * which pass the file text to writeLine. writeLine opens the file through openLogFile when needed,
 * reopens it when the date changes and retries on failure. openLogFile also prunes old journals.
 * Each entry is the time plus the text, encrypted by AesUtil and followed by a blank line; readLog
 * splits on that separator and decrypts the entries.
 */
package com.telvodor.erp3.utils.logging;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.PermissionUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class JournalLogger {

    private static final JournalLogger INSTANCE = new JournalLogger();
    /**
     * Shared by openLogFile and writeLine. It stays null until a file has been opened.
     */
    private BufferedWriter writer = null;
    /**
     * The current journal file. Its name is the date, which writeLine compares with today's date.
     */
    private File logFile;
    private Context context;

    // keeps at most the six newest journal files in the directory
    private void deleteOldJournals(String logPath) {
        Log.i("wdterp30", "deleteOldJournal: " + logPath);
        File logDir = new File(logPath);
        if (!logDir.exists()) {
            return;
        }

        File[] files = logDir.listFiles();
        if (files == null) {
            return;
        }

        if (files.length < 7) {
            return;
        }

        // Names are dates in year-month-day form, so name order puts the oldest first and those
        // are the ones deleted.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        // With 9 files this deletes 9 - 7 + 1 = 3 of them.
        int deleteCount = files.length - 7 + 1;

        for(int i = 0; i < deleteCount; ++i) {
            files[i].delete();
        }
    }

    public static JournalLogger getInstance() {
        return INSTANCE;
    }

    public static void logTagged(String tag, String msg) {
        getInstance().logInternal(tag, msg);
    }

    private void openLogFile() {
        // Nothing is opened unless both storage permissions are granted, a context is set and
        // external storage is mounted. In every other case writer stays as it was.
        if (PermissionUtils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (context == null) {
                return;
            }

            KVCache.getInstance().getStringWithDefault("sid", "");

            if (Environment.getExternalStorageState().equals("mounted")) {
                SimpleDateFormat journalTimeFormat = new SimpleDateFormat("yyy-MM-dd", Locale.CHINA);
                String dateName = journalTimeFormat.format(new Date(System.currentTimeMillis())) + ".txt";

                try {
                    // Journals live under Android/log30 in external storage, one file per day,
                    // named by the date plus ".txt".
                    logFile = new File(Environment.getExternalStorageDirectory(), "Android/log30/" + dateName);
                    File parentDir = logFile.getParentFile();

                    if (!parentDir.exists()) {
                        parentDir.mkdirs();
                    }

                    // The earlier writer is closed before it is replaced, so switching days leaves
                    // only one stream open.
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (Exception closeError) {
                            Log.e("logger", "close:" + closeError);
                        }
                        writer = null;
                    }

                    // The file is opened in append mode, so reopening the same day's file keeps
                    // its earlier entries.
                    writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile, true), Charset.forName("UTF-8")));
                } catch (Exception e) {
                    Log.e("logger", "init:" + e);
                }

                // Pruning runs even when opening the writer failed, as long as logFile was
                // assigned.
                deleteOldJournals(logFile.getParent());
            }
        }

    }

    public static void logMessage(String message) {
        getInstance().logInternal("wdterp30", message);
    }

    public static void logPair(String tag, String msg) {
        getInstance().logInternal(tag, msg);
    }

    public static void logWithDetail(String tag, String message, String detail) {
        getInstance().logWithTag(tag, message, detail);
    }

    /**
     * A null message is logged as an empty string, both to logcat and to the file.
     */
    private void logInternal(String tag, String content) {
        if (content == null) {
            content = "";
        }

        Log.i(tag, content);
        writeLine(content, 0);
    }

    /**
     * logcat gets message, while the file gets only detail.
     */
    private void logWithTag(String tag, String message, String detail) {
        Log.i(tag, message);
        writeLine(detail, 0);
    }

    /**
     * Any failure falls into the catch block, including logFile still being null on the first
     * call. That block reopens the file and calls this method again. retryCount runs from 0
     * through 3, so there are at most four attempts before the entry is dropped.
     */
    private void writeLine(String content, int retryCount) {
        try {
            if (!logFile.exists()) {
                throw new FileNotFoundException("找不到日志文件!");
            }

            SimpleDateFormat shortTimeFormat = new SimpleDateFormat("yyy-MM-dd");
            Date now = new Date(System.currentTimeMillis());
            String newFileName = shortTimeFormat.format(now) + ".txt";
            // A name that no longer matches today's date throws on purpose, so the catch path
            // opens a file for the new day.
            if (!newFileName.equals(logFile.getName())) {
                throw new FileNotFoundException("切换日志文件!");
            }

            // Reuses the same formatter for the time-of-day line that starts each entry.
            shortTimeFormat.applyLocalizedPattern("HH:mm:ss");
            String entryText = shortTimeFormat.format(now) + "\r\n";
            if (writer == null) {
                openLogFile();
            }

            if (writer != null) {
                // each entry is encrypted on its own and followed by a blank line
                entryText = entryText + content;
                String encryptEntry = AesUtil.encrypt(entryText, "wdterp30-yyds");
                writer.write(encryptEntry + "\r\n\r\n");
                writer.flush();
            }
        } catch (Exception e) {
            if (retryCount > 2) {
                return;
            }

            openLogFile();
            Log.i("Logger", "write log to file faild!" + e.toString());
            writeLine(content, retryCount + 1);
        }

    }

    /**
     * Reads one day's journal, today's when dateSuffix is null, and returns its decrypted entries,
     * each followed by a blank line. A missing file gives "" and a read error gives a message
     * string. It uses a local File rather than the field, so the writer is not touched.
     */
    public String readLog(int byteLimit, String dateSuffix) {
        String fileName;
        if (dateSuffix == null) {
            SimpleDateFormat datePattern = new SimpleDateFormat("yyy-MM-dd", Locale.CHINA);
            String todayDate = datePattern.format(new Date(System.currentTimeMillis()));
            fileName = todayDate + ".txt";
        } else {
            fileName = dateSuffix + ".txt";
        }

        File logFile = new File(Environment.getExternalStorageDirectory(), "Android/log30/" + fileName);
        if (!logFile.exists()) {
            return "";
        } else {
            try {
                FileInputStream inputStream = new FileInputStream(logFile);
                boolean isTruncated = false;
                // available() serves as the file size. With byteLimit 1000 and a 5000-byte file,
                // the first 4000 bytes are skipped and only the tail is read.
                int fileSize = inputStream.available();
                if (byteLimit > 0 && fileSize > byteLimit) {
                    inputStream.skip(fileSize - byteLimit);
                    isTruncated = true;
                }

                byte[] buffer = new byte[1024];
                StringBuilder contentBuilder = new StringBuilder();

                while (true) {
                    int bytesRead = inputStream.read(buffer);
                    if (bytesRead == -1) {
                        inputStream.close();
                        String[] logEntries = contentBuilder.toString().split("\r\n\r\n");
                        StringBuilder resultBuilder = new StringBuilder();
                        String[] entries = logEntries;
                        int count = logEntries.length;

                        for(int i = 0; i < count; ++i) {
                            String entry = entries[i];
                            // after skipping, the first entry is cut off and is dropped
                            if (isTruncated) {
                                isTruncated = false;
                            } else {
                                // decryptLogEntries decrypts the entry and ends it with "\r\n". An
                                // entry that fails to decrypt adds only the blank-line separator.
                                resultBuilder.append(AesUtil.decryptLogEntries(entry, "wdterp30-yyds"));
                                resultBuilder.append("\r\n\r\n");
                            }
                        }

                        return resultBuilder.toString();
                    }

                    contentBuilder.append(new String(buffer, 0, bytesRead));
                }
            } catch (Exception e) {
                return "getLog error:" + e.toString();
            }
        }
    }

    /**
     * Must be set before anything can be written to a file, because openLogFile does nothing while
     * context is null.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
