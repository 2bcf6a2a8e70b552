/*
 * Handles uncaught exceptions. The stack trace is written to the journal and uploaded through
 * ErrorHandlingUtil, and then a new thread with its own Looper shows a non-cancelable dialog on
 * the current activity. Confirming the dialog clears ActivityStack and kills the process. If there
 * is no activity, or the dialog fails, the process is killed at once.
 */
package com.telvodor.erp3.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;

import androidx.appcompat.app.AlertDialog;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.dc.ErrorHandlingUtil;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * 捕获全部异常日志，并上传服务器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Erp3Application app;

    public CrashHandler(Erp3Application app) {
        this.app = app;
    }

    /**
     * Failures while collecting or uploading are only logged, so the dialog step still follows.
     */
    private void saveCrashLog(Throwable throwable) {
        try {
            // 读取错误堆栈，写入日志
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            String errorInfo = writer.toString();
            printWriter.close();
            writer.close();
            JournalLogger.logMessage(errorInfo);
            // 上传服务器
            ErrorHandlingUtil.uploadErrorInfo(errorInfo, app.getBaseContext());
        } catch (Exception collectionEx) {
            JournalLogger.logTagged("CrashHandler", "collectionExceptionInfo: " + collectionEx);
        }
    }

    private void exitApp() {
        ActivityStack.getInstance().clear();
        Process.killProcess(Process.myPid());
    }

    private void onDialogConfirm(DialogInterface dialog, int which) {
        exitApp();
    }

    /**
     * The dialog needs a Looper on its thread, so this thread prepares one and then loops; the
     * loop blocks until the process is killed.
     */
    private void showDialogOnLooper() {
        // 在后台线程中弹窗通知用户
        Looper.prepare();
        showErrorDialog();
        Looper.loop();
    }

    private void showErrorDialog() {
        try {
            Activity activity = app.getCurrentActivity();
            // Falls back to the top of ActivityStack. With no activity, no dialog is shown and the
            // process is killed here.
            if (activity == null) {
                activity = ActivityStack.getInstance().top();
                if (activity == null) {
                    Process.killProcess(Process.myPid());
                    return;
                }
            }
            // Cancel is disabled, so the button is the only way out, and it exits the app.
            new AlertDialog.Builder(activity)
                    .setMessage("数据处理异常，请退出后再重新使用！")
                    .setPositiveButton("确定", (dialog, which) -> onDialogConfirm(dialog, which))
                    .setCancelable(false)
                    .show();
        } catch (Exception ex) {
            JournalLogger.logPair("CrashHandler", "show dialog:" + ex.toString());
            Process.killProcess(Process.myPid());// 弹窗失败则直接杀死当前进程
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (e == null)
            return;
        // The log is saved on the crashing thread before the dialog thread is started.
        saveCrashLog(e);
        new Thread(this::showDialogOnLooper).start();
    }
}
