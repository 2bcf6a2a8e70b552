/*
 * Sends a feedback or error text to a fixed upload URL as a multipart POST, optionally with one
 * day's log attached as a text file. feedback does the work on a new thread: it reads the log,
 * calls upload, and reports the outcome through Callback. upload builds the whole body in memory,
 * adds the session id and user name from ErpServiceClient, and always returns a Response, even on
 * failure.
 */
package com.telvodor.erp3.dc;

import android.content.Context;

import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends feedback and error reports, with the chosen day's log, to the upload service.
 */
public class ErrorHandlingUtil {
    private static final String UPLOAD_URL = "https://upload.example/pda/upload_file.php";
    private static final String BOUNDARY = "-------------FeedBackInfo------------------------";

    /**
     * Both methods run on the upload thread, not the main thread, so UI work inside them must be
     * posted back.
     */
    public interface Callback {
        void onError(Response errorResponse);

        void onSuccess(Response response);
    }

    /**
     * code is the HTTP status, or -1 when an exception stopped the upload; message is then the
     * response body or the exception text.
     */
    public static class Response {
        public int code;
        public String message;

        Response(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static void feedback(Context context, String contact, String feedback, String logDate,
                                boolean includeLog, Callback callback) {
        new Thread(() -> {
            // The log is read on the background thread with a size limit of 3,145,728 and the
            // given date; without includeLog an empty string is sent as the file content.
            String log = includeLog ? JournalLogger.getInstance().readLog(3 * 1024 * 1024, logDate) : "";
            Response response = upload(feedback, contact, logDate, log);
            if (callback == null) {
                return;
            }
            // Only status 200 counts as success; any other status, or -1 from an exception, goes
            // to onError.
            if (response.code == HttpURLConnection.HTTP_OK) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
        }).start();
    }

    /**
     * Sends with the log attached, no contact, a null date (so the file is named log.txt) and no
     * callback, so the result is discarded.
     */
    public static void uploadErrorInfo(String errorInfo, Context context) {
        feedback(context, "", errorInfo, null, true, null);
    }

    /**
     * Same as uploadErrorInfo, but without reading the log.
     */
    public static void uploadNetErrorInfo(String errorInfo, Context context) {
        feedback(context, "", errorInfo, null, false, null);
    }

    private static Response upload(String question, String contact, String logDate, String log) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            StringBuilder body = new StringBuilder();
            // The file part comes first; its filename is logDate plus .txt, or log.txt when
            // logDate is null.
            body.append("--").append(BOUNDARY).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"upload_file\";filename=\"")
                    .append(logDate == null ? "log" : logDate).append(".txt\"\r\n")
                    .append("Content-Type: text/plain\r\n\r\n").append(log).append("\r\n");
            appendField(body, "question", question);
            appendField(body, "contact", contact);
            appendField(body, "sid", ErpServiceClient.getSid());
            appendField(body, "user", ErpServiceClient.getUname());
            // A trailing "--" after the boundary closes the multipart body.
            body.append("--").append(BOUNDARY).append("--\r\n");
            dos.write(body.toString().getBytes("utf-8"));
            dos.flush();
            dos.close();
            int code = connection.getResponseCode();
            // Statuses from 400 up carry their body on the error stream, which can be null, hence
            // the null checks while reading.
            InputStream is = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while (is != null && (len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            if (is != null) {
                is.close();
            }
            return new Response(code, out.toString("utf-8"));
        } catch (Exception e) {
            JournalLogger.logTagged("ErrorHandlingUtil", e.toString());
            return new Response(-1, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * StringBuilder writes a null value as the text "null", so a missing sid or user is sent that
     * way.
     */
    private static void appendField(StringBuilder body, String name, String value) {
        body.append("--").append(BOUNDARY).append("\r\n")
                .append("Content-Disposition: form-data;name=\"").append(name).append("\"\r\n\r\n")
                .append(value).append("\r\n");
    }
}
