/*
 * Decides whether the collected log file is large enough to upload and, if so, hands the upload to
 * UpLoadUtils. checkDCSize must run before uploadFile because it sets the flag that uploadFile
 * reads. It returns this so the two calls can be chained.
 */
package com.telvodor.erp3.dc;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;

public class UpLoadUserActionUtils {

    private Context mContext;
    private static UpLoadUserActionUtils mActionUtils;
    /**
     * Path and name are joined with no separator, giving the same file LogInside writes by
     * default.
     */
    private String mLogFilePath = "Android/log/dc";
    private String dcFileName = "pda_dc.txt";
    private File mLogFile;
    private boolean upLoadNow = false;

    public UpLoadUserActionUtils(Context context) {
        mContext = context;
        if (mLogFile == null) {
            mLogFile = new File(Environment.getExternalStorageDirectory(), mLogFilePath + dcFileName);
        }
    }


    /**
     * Keeps the first context it is given; later calls return the same instance whatever context
     * they pass.
     */
    public static UpLoadUserActionUtils getInstant(Context context) {
        if (mActionUtils == null) {
            mActionUtils = new UpLoadUserActionUtils(context);
        }
        return mActionUtils;
    }

    /**
     * 检查DC的大小，
     */
    public UpLoadUserActionUtils checkDCSize() {
        Long waitUpFileSize = 0L;
        try {
            waitUpFileSize = WriteInfo.availableSize(mLogFile);
            // The threshold is 20480 bytes: a size of 20481 sets the flag, while exactly 20480
            // does not. A missing file clears the flag.
            if (waitUpFileSize > 20480L) {//20k==20480byte
                upLoadNow = true;
            } else {
                upLoadNow = false;
            }
        } catch (FileNotFoundException e) {
            upLoadNow = false;
            e.printStackTrace();

        } finally {
            return this;

        }
    }

    /**
     * 上传dc文件
     */
    public void uploadFile() {
        // Uses the result of the last checkDCSize; if none has run, the flag is false and nothing
        // is sent.
        if (upLoadNow)
            UpLoadUtils.getInstance().uploadFile(mContext);
    }
}
