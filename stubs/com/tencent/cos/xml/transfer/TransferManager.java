// Stand-in for Tencent COS's TransferManager (cloud storage SDK, not served): an upload copies the
// file into the service's local folder on a background thread.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(srcPath, service.getObjectFile(bucket, cosPath));
        new Thread(task, "cos-upload").start();
        return task;
    }
}
