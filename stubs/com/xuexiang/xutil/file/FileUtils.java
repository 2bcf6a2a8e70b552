// Stand-in for XUtil's FileUtils (library not served).
package com.xuexiang.xutil.file;

import java.io.File;

public class FileUtils {

    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }
}
