// Stand-in for Tencent COS's TransferConfig (cloud storage SDK, not served).
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    public static class Builder {

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
