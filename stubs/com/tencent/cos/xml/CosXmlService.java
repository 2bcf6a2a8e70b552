// Stand-in for Tencent COS's CosXmlService (cloud storage SDK, not served): the storage is a local
// folder, the system property "cos.dir" or else <files dir>/cos, with one sub-folder per region and
// bucket.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.io.File;

public class CosXmlService {
    private final File root;

    public CosXmlService(Context context, CosXmlServiceConfig config, ShortTimeCredentialProvider credentialProvider) {
        String dir = System.getProperty("cos.dir");
        root = new File(dir != null ? new File(dir) : new File(context.getFilesDir(), "cos"),
                String.valueOf(config.getRegion()));
    }

    public File getObjectFile(String bucket, String cosPath) {
        return new File(new File(root, bucket), cosPath);
    }
}
