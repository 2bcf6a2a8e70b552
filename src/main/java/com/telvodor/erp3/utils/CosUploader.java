/*
 * Produces COS request credentials and upload tasks from storage settings read from the
 * application. Settings are loaded once into the config map, and any blank setting switches the
 * shared instance off, so getUploadAuth returns an empty map and upload2 returns null.
 * getUploadAuth signs a GET of one object key with the sha1 scheme that buildAuthorization
 * assembles from its helpers. upload2 builds an SDK client and hands the file to a
 * TransferManager. upload2 reads the config map, so loadConfig or getUploadAuth must run before
 * it.
 */
package com.telvodor.erp3.utils;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.telvodor.erp3.Erp3Application;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.codec.digest.HmacUtils;
import org.apache.commons.lang3.StringUtils;

public class CosUploader{

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile CosUploader instance;
    CosXmlService cosService;
    Context context;

    /**
     * Filled only by loadConfig; after the first load it holds all five keys, even blank ones.
     */
    private Map<String, String> config = new HashMap<>();
    private boolean enabled = true;

    private CosUploader() {
    }

    // builds the COS "q-sign-algorithm=sha1" authorization string
    private String buildAuthorization(String method, String uri, Map<String, String> headerMap, Map<String,String> paramMap, String tmpSecretId, String tmpSecretKey){
        // Only host, content-type and keys starting with x survive, lower-cased. The TreeMap
        // copies then give the sorted key order that the key lists and the encoded strings must
        // share.
        headerMap = filterHeaders(headerMap);
        Map<String,String> sortedHeaders = new TreeMap<String, String>();
        Map<String,String> sortedParams = new TreeMap<String, String>();
        sortedHeaders.putAll(headerMap);
        if (null != paramMap) sortedParams.putAll(paramMap);

        // Both lists are lower-cased keys joined by ';', so headers {host} give 'host'; with
        // paramMap null the parameter list is empty.
        String headerList = joinHeaderKeys(sortedHeaders);
        String UrlParamList = joinHeaderKeys(sortedParams);
        // One 'start;end' window in epoch seconds serves as both q-sign-time and q-key-time.
        String signTime = buildTimeRange();
        // The signing key is the hex HMAC-SHA1 of the time window under the secret key, and it is
        // then used as a string key in the next HMAC.
        String SignKey = new String(Hex.encodeHex(HmacUtils.hmacSha1(tmpSecretKey, signTime)));

        // Four newline-terminated parts: method, path, encoded sorted parameters and encoded
        // sorted headers, e.g. 'get\n/a.jpg\n\nhost=b-1.h\n' for one host header and no
        // parameters.
        String FormatString = method + "\n"
                + uri + "\n" + buildParamString(sortedParams) + "\n"
                + buildParamString(sortedHeaders) + "\n";

        // The string to sign embeds the hex SHA-1 of the format string, so any change in header or
        // parameter encoding changes the signature.
        String HttpString = "sha1" +"\n"
                + signTime +"\n"
                + new String(Hex.encodeHex(DigestUtils.sha1(FormatString))) + "\n";
        String Signature = new String(Hex.encodeHex(HmacUtils.hmacSha1(SignKey, HttpString)));

        // Fields are joined with '&' in a fixed order, and the header and parameter lists come
        // from the same sorted maps that were signed.
        String authorization = "q-sign-algorithm=" + "sha1"
                + "&q-ak=" + tmpSecretId
                + "&q-sign-time=" + signTime
                + "&q-key-time=" + signTime
                + "&q-header-list=" + headerList
                + "&q-url-param-list=" + UrlParamList
                + "&q-signature=" + Signature;
        return authorization;
    }
    /**
     * Keys match case-insensitively and are stored lower-cased, so 'Host' and 'host' collapse into
     * one entry, and the one iterated later wins.
     */
    private Map<String, String> filterHeaders(Map<String, String> headerMap) {
        Map<String,String> filtered = new HashMap<String, String>();
        for (String key : headerMap.keySet()) {
            if (key.equalsIgnoreCase("host")
                    ||key.equalsIgnoreCase("content-type")
                    ||key.startsWith("x")||key.startsWith("X"))
                filtered.put(key.toLowerCase(),headerMap.get(key));
        }
        return filtered;
    }
    /**
     * Returns the keys lower-cased and ';'-separated in map order, or '' for an empty map; it
     * serves both the header list and the parameter list.
     */
    private String joinHeaderKeys(Map<String, String> headerMap) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String key : headerMap.keySet()) {
            if (first)
                first = false;
            else sb.append(";");
            sb.append(key.toLowerCase());
        }
        return sb.toString();
    }
    /**
     * The window starts now and lasts 60 seconds, so a start of 1000 gives '1000;1060'.
     */
    private String buildTimeRange() {
        long start = System.currentTimeMillis()/1000;
        long end = start+60;
        return start+";"+end;
    }

    /**
     * Builds key=value pairs joined by '&', with lower-cased, URL-encoded keys; a null value
     * encodes as empty, so {k=null} gives 'k='.
     */
    private String buildParamString(Map<String, String> paramMap) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String key : paramMap.keySet()) {
            String encodedKey = urlEncode(key.toLowerCase());
            String encodedVal = paramMap.get(key) != null ? urlEncode(paramMap.get(key)) : "";
            if (first)
                first = false;
            else sb.append("&");
            sb.append(encodedKey).append("=").append(encodedVal);
        }
        return sb.toString();
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static CosUploader getInstance() {
        if (instance == null)
            synchronized (CosUploader.class) {
                if (instance == null)
                    instance = new CosUploader();
            }
        return instance;
    }

    /**
     * Divides by 1024 while the value exceeds 1000, stopping at PB, and prints up to two decimals
     * with grouping. For example, 1500 gives '1.46KB', while exactly 1000 stays '1,000B'.
     */
    public static String formatSize(long value) {
        String[] unitArr = new String[]{"B", "KB", "MB", "GB", "TB", "PB"};
        float srcsize = (float) value;
        int index = 0;
        while (srcsize > 1000 && index < 5) {
            srcsize = srcsize / 1024;
            index++;
        }
        DecimalFormat df = new DecimalFormat("###,###,###.##");
        return String.format(Locale.ENGLISH, "%s%s", df.format(srcsize), unitArr[index]);
    }

    /**
     * URLEncoder does form encoding; the replacements give percent encoding with a space as %20,
     * '*' as %2A and '~' left literal, so 'a b*' gives 'a%20b%2A'. An unsupported charset yields
     * null.
     */
    private String urlEncode(String s) {
        try {
            s = URLEncoder.encode(s, "UTF-8");
            s = s.replace("+", "%20")
                    .replace("*", "%2A");
            s = s.replace("%7E", "~");
            return s;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public Map<String, String> getUploadAuth(String filename) {
    	// config is empty only before the first load, so the settings are read once.
    	if(config.size() == 0) loadConfig();
        // A disabled uploader returns an empty map rather than throwing.
        if(!enabled) return new HashMap<>();

        String appid = config.get("app_id");
        String secretId = config.get("secret_id");
        String secretKey = config.get("secret_key");
        // The host is bucket-appid.base_host, so bucket b, app id 1 and host h give 'b-1.h'; it is
        // both the signed host header and the URL host.
        String baseHost = config.get("base_bucket") + "-" + appid + "." + config.get("base_host");

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("host", baseHost);
        // Signs a GET of '/'+filename with only the host header and no query parameters.
        String authorization = buildAuthorization("get", "/" + filename, headerMap, null, secretId, secretKey);

        String fileUrl = "http://" + baseHost + "/" + filename;
        Map<String, String> map = new HashMap<>();
        map.put("file", filename);
        map.put("host", baseHost);
        map.put("url", fileUrl);
        map.put("auth", authorization);
        return map;
    }

    /**
     * Reads and trims five stored settings. Any blank one disables the uploader, but all five are
     * still stored.
     */
    public void loadConfig() {
        String appid = Erp3Application.instance.getStringValue("app_id", "").trim();
        String secretId = Erp3Application.instance.getStringValue("secret_id", "").trim();
        String secretKey = Erp3Application.instance.getStringValue("secret_key", "").trim();
        String baseBucket = Erp3Application.instance.getStringValue("base_bucket", "").trim();
        String baseHost = Erp3Application.instance.getStringValue("base_host", "").trim();
        if(StringUtils.isEmpty(appid)) disable("未设置对象存储 服务APPID");
        if(StringUtils.isEmpty(secretId)) disable("未设置对象存储 服务密钥");
        if(StringUtils.isEmpty(secretKey)) disable("未设置对象存储 服务密钥");
        if(StringUtils.isEmpty(baseBucket)) disable("未设置对象存储 服务Bucket");
        if(StringUtils.isEmpty(baseHost)) disable("未设置对象存储 服务匹配");

        config.put("app_id", appid);
        config.put("secret_id", secretId);
        config.put("secret_key", secretKey);
        config.put("base_bucket", baseBucket);
        config.put("base_host", baseHost);
    }

    /**
     * Nothing sets enabled back to true, so once disabled the singleton stays off for the rest of
     * the process.
     */
    public void disable(String message) {
        enabled = false;
    }

    /**
     * Returns the SDK upload task for the local file path, stored under the object key
     * storagePath, or null when disabled.
     */
    public COSXMLUploadTask upload2(Context context, String path, String storagePath) {
        if(!enabled) return null;

        // The region is the second dot-separated part of base_host, so 'x.r1.y' gives 'r1'; a host
        // without a dot throws ArrayIndexOutOfBoundsException.
        String region = config.get("base_host").split("\\.")[1];
        this.context = context;
        // Short-lived credentials are signed from the stored key pair with a 300-second duration.
        ShortTimeCredentialProvider credentialProvider =
                new ShortTimeCredentialProvider(config.get("secret_id"),
                        config.get("secret_key"),
                        300);
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求
                .builder();
        // Each call creates a new service and TransferManager and overwrites cosService.
        cosService = new CosXmlService(this.context, serviceConfig, credentialProvider);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosService, transferConfig);

        // The bucket name is base_bucket-app_id, storagePath is the object key and path is the
        // local file; a null upload id starts a fresh upload.
        COSXMLUploadTask task = transferManager.upload(config.get("base_bucket") + "-" + config.get("app_id"), storagePath, path, null);
        return task;
    }

}
