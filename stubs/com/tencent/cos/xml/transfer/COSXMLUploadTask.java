// Stand-in for Tencent COS's COSXMLUploadTask (cloud storage SDK, not served): copies the source
// file to its place in the local storage folder.
package com.tencent.cos.xml.transfer;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class COSXMLUploadTask implements Runnable {
    private final String srcPath;
    private final File target;

    COSXMLUploadTask(String srcPath, File target) {
        this.srcPath = srcPath;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            target.getParentFile().mkdirs();
            Files.copy(Paths.get(srcPath), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Log.e("COSXMLUploadTask", "Upload of " + srcPath + " failed", e);
        }
    }
}
