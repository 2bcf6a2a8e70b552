/*
 * Uploads a feedback report as a multipart POST: today's log file, cut to its newest fileSize
 * bytes, followed by question, contact, sid and user text fields. submitFeedBackInfo stores the
 * text, resolves the log file and hands uploadRun to a ThreadPool. uploadFile depends on
 * getLogFileInfo having set mLogFile and mFileName first. The outcome goes through mHandler to the
 * callback as 0 on success or 1 on any exception.
 */
package com.telvodor.erp3.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUploadUtils {
    private FileUploadCallback mCallback;

    int returnInfo;
    private String sid, uName, feedBack, personInfo;
    private File mLogFile;
    private String mLogFilePath = "Android/log30/";
    private String mFileName;

    /**
     * Byte limit on the log excerpt; each constructor replaces this starting value.
     */
    private int fileSize = 100 * 1024;
    /**
     * The no-argument Handler binds to the creating thread's Looper, so instances must be built on
     * a thread that has one. The callback then runs on that thread, not on the upload thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mCallback != null) {
                mCallback.onCallback(msg.what);
            }
        }
    };
    Runnable uploadRun = new Runnable() {

        @Override
        public void run() {
            uploadFile();
        }
    };

    public interface FileUploadCallback {
        void onCallback(int result);
    }

    public FileUploadUtils(FileUploadCallback callback) {
        super();
        this.mCallback = callback;
        // With the 3 MB limit, a 5 MB log has its first 2 MB skipped.
        fileSize = 3 * 1024 * 1024;
    }

    /**
     * Without a callback the 0 or 1 result is dropped; the server reply or error still goes to
     * Logger.
     */
    public FileUploadUtils() {
        super();
        fileSize = 100 * 1024;
    }

    // 反馈信息上传
    public int submitFeedBackInfo(String sid, String uName, String feedBack,
                                  String personInfo, ThreadPool threadPool) {
        this.sid = sid;
        this.uName = uName;
        this.feedBack = feedBack;
        this.personInfo = personInfo;
        getLogFileInfo();
        // A null pool is replaced by a new ThreadPool for this call.
        if (threadPool == null) {
            threadPool = new ThreadPool();
        }
        threadPool.run(uploadRun);
        return returnInfo;
    }

    public void getLogFileInfo() {
        // Uses the same "yyy-MM-dd" name and default directory as Logger, so this targets the file
        // Logger appends to today; "yyy" prints the full year.
        mFileName = new SimpleDateFormat("yyy-MM-dd").format(new Date(System
                .currentTimeMillis())) + ".txt";
        // 在SD中给自己日志放个位置
        mLogFile = new File(Environment.getExternalStorageDirectory(),
                mLogFilePath + mFileName);
        if (mLogFile == null) {

            return;
        }
    }

    public void uploadFile() {

        String BOUNDARY = "-------------FeedBackInfo------------------------";
        String strurl = "https://upload.example/pda/upload_file.php";
        try {
            URL url = new URL(strurl);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);// 是否使用输入流
            connection.setUseCaches(false);// 是否进行缓存
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset",
                    "UTF-8");
            connection.setRequestProperty("Content-Type",
                    "multipart/form-data;" + "boundary=" + BOUNDARY);
            DataOutputStream dos = new DataOutputStream(
                    connection.getOutputStream());
            // writeBytes keeps only the low byte of each char, which suits these ASCII headers.
            dos.writeBytes("--" + BOUNDARY + "\r\n");
            dos.writeBytes("Content-Disposition: form-data; "
                    + "name=\"upload_file\";filename=\"" + mFileName + "\"\r\n");// 建立upload_file成员字段
            dos.writeBytes("Content-Type: text/plain" + "\r\n");
            dos.writeBytes("\r\n");

            // 读取日志文件
            FileInputStream inStream;
            inStream = new FileInputStream(mLogFile);
            try {
            // available() serves as the file length. Above fileSize the head is skipped: a 150 KB
            // log with the 100 KB limit skips 50 KB and sends the last 100 KB.
            Long fileLength = (long) inStream.available();
            int currentLength = 0;
            byte[] buffer = new byte[1024];
            if (fileLength > fileSize) {//如果日志大小大于文件大小，跳过；
                inStream.skip(fileLength - fileSize);
            }
            while ((currentLength = inStream.read(buffer)) != -1) {
                dos.write(buffer, 0, currentLength);
            }
            // Closes the file part. The text parts below go out as UTF-8 bytes, so non-ASCII
            // feedback is kept whole.
            dos.writeBytes("\r\n");
            // 开始准备发送文字信息

            String FileString = "--" + BOUNDARY + "\r\n";
            FileString += "Content-Disposition: form-data;name=\"question\"\r\n\r\n";// 建立文字成员字段
            FileString += feedBack + "\r\n";// 问题信息

            FileString += "--" + BOUNDARY + "\r\n";
            FileString += "Content-Disposition: form-data;name=\"contact\"\r\n\r\n";// 建立文字成员字段
            FileString += personInfo + "\r\n";// 联系人信息

            FileString += "--" + BOUNDARY + "\r\n";
            FileString += "Content-Disposition: form-data;name=\"sid\"\r\n\r\n";
            FileString += sid + "\r\n";// sid

            FileString += "--" + BOUNDARY + "\r\n";
            FileString += "Content-Disposition: form-data;name=\"user\"\r\n\r\n";
            FileString += uName + "\r\n";// 用户名

            FileString += "--" + BOUNDARY + "--" + "\r\n";
            FileString += "\r\n";
            dos.write(FileString.getBytes("utf-8"));
            } finally {
                inStream.close();
            }

            dos.flush();
            // Reading the response completes the request; an HTTP error status throws here and is
            // reported as a failure.
            InputStream is = connection.getInputStream();
            // 读返回数据
            StringBuffer b = new StringBuffer();
            int iread;
            while ((iread = is.read()) != -1) {
                b.append((char) iread);
            }
            Logger.log("feedbackpresenter", b.toString());
            mHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            // Any failure, including a missing log file, ends as message 1.
            e.printStackTrace();
            System.out.println(e.getMessage());
            Logger.log("feedbackpresenter", e.getMessage());
            mHandler.sendEmptyMessage(1);
        }

    }

}
