// Stand-in for Tencent COS's ShortTimeCredentialProvider (cloud storage SDK, not served): the
// local-folder storage stand-in signs nothing, so the key pair is not kept.
package com.tencent.qcloud.core.auth;

public class ShortTimeCredentialProvider {

    public ShortTimeCredentialProvider(String secretId, String secretKey, long duration) {
    }
}
