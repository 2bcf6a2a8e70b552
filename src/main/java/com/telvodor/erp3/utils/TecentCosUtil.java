/*
 * Builds signed download details for a file in object storage. Settings for the app id, secret id
 * and key, bucket and host are read once from application preferences, and getTentcentCos turns
 * them into a host name, a plain http URL and an authorization string. The signature follows a
 * q-sign-* scheme: sorted, lowercased header and parameter lists, a key derived by HMAC-SHA1 over
 * a 60-second time window, and a second HMAC-SHA1 over a digest of the request text. A missing
 * setting turns checkTencentState off and records a message, after which every call returns an
 * empty map.
 */
package com.telvodor.erp3.utils;

import com.telvodor.erp3.Erp3Application;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.codec.digest.HmacUtils;
import org.apache.commons.lang3.StringUtils;

public class TecentCosUtil {
    private static volatile TecentCosUtil mUtil;

    /**
     * Starts true; setTencentStateErrorInfo is the only place that changes it, and nothing here
     * sets it back to true.
     */
    private boolean checkTencentState = true;
    private String TencentStateErrorInfo;
    /**
     * Filled by initTencentCosConfig on first use; once it is non-empty, the settings are not read
     * again even if preferences change.
     */
    private Map<String, String> tencentConfigmap = new HashMap<>();

    private final static String Q_SIGN_ALGORITHM_KEY = "q-sign-algorithm";
    private final static String Q_AK = "q-ak";
    private final static String Q_SIGN_TIME = "q-sign-time";
    private final static String Q_KEY_TIME = "q-key-time";
    private final static String Q_HEADER_LIST = "q-header-list";
    private final static String Q_URL_PARAM_LIST = "q-url-param-list";
    private final static String Q_SIGNATURE = "q-signature";
    private final static String Q_SIGN_ALGORITHM_VALUE = "sha1";
    private final static String LINE_SEPARATOR = "\n";

    private TecentCosUtil() {

    }

    public static TecentCosUtil getInstance() {
        if (mUtil == null) {
            synchronized (TecentCosUtil.class) {
                if (mUtil == null) {
                    mUtil = new TecentCosUtil();
                }
            }
        }
        return mUtil;
    }

    /**
     * Every setting is checked, so when several are empty only the message from the last failing
     * check is kept; values are stored even when they are empty.
     */
    public void initTencentCosConfig() {
        String app_id = Erp3Application.app.getStringValue("app_id", "").trim();
        String secret_id = Erp3Application.app.getStringValue("secret_id", "").trim();
        String secret_key = Erp3Application.app.getStringValue("secret_key", "").trim();
        String bucket = Erp3Application.app.getStringValue("base_bucket", "").trim();
        String host_url = Erp3Application.app.getStringValue("base_host", "").trim();
        if (StringUtils.isEmpty(app_id)) {
            setTencentStateErrorInfo("未设置对象存储 服务APPID");
        }
        if (StringUtils.isEmpty(secret_id)) {
            setTencentStateErrorInfo("未设置对象存储 服务密钥");
        }
        if (StringUtils.isEmpty(secret_key)) {
            setTencentStateErrorInfo("未设置对象存储 服务密钥");
        }
        if (StringUtils.isEmpty(bucket)) {
            setTencentStateErrorInfo("未设置对象存储 服务Bucket");
        }
        if (StringUtils.isEmpty(host_url)) {
            setTencentStateErrorInfo("未设置对象存储 服务匹配");
        }
        tencentConfigmap.put("app_id", app_id);
        tencentConfigmap.put("secret_id", secret_id);
        tencentConfigmap.put("secret_key", secret_key);
        tencentConfigmap.put("base_bucket", bucket);
        tencentConfigmap.put("base_host", host_url);
    }

    public Map<String, String> getTentcentCos(String filename) {
        if (tencentConfigmap.size() == 0) {
            initTencentCosConfig();
        }
        Map<String, String> map = new HashMap<>();
        if (!checkTencentState) {
            return map;
        }
        String app_id = tencentConfigmap.get("app_id");
        String secret_id = tencentConfigmap.get("secret_id");
        String secret_key = tencentConfigmap.get("secret_key");
        // The host is bucket-appid.base_host, so bucket "b", app id "1" and base host "h" give
        // "b-1.h". The same string is signed and used in the URL, so the two always match.
        String host = tencentConfigmap.get("base_bucket")+"-"+app_id
                +"."+tencentConfigmap.get("base_host");
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("host", host);
        // Signs a GET of /filename with only the host header and no URL parameters.
        String auth = buildAuthorizationStr("get", "/" + filename, headerMap, null, secret_id, secret_key);
        String url = "http://" + host + "/" + filename;
        map.put("file", filename);
        map.put("host", host);
        map.put("url", url);
        map.put("auth", auth);
        return map;
    }

    private String buildAuthorizationStr(String method, String uri, Map<String, String> headerMap,
                                         Map<String, String> params, String secretId,
                                         String secretKey) {
        Map<String, String> headers = buildSignHeaders(headerMap);
        // TreeMap sorts the keys so that the key lists and the key=value text below name the
        // entries in the same order.
        headers = new TreeMap<String, String>(headers);
        Map<String, String> sortedParams = new TreeMap<String, String>();
        if (params != null) {
            sortedParams.putAll(params);
        }
        params = sortedParams;
        String qHeaderList = buildSignMemberStr(headers);
        String qUrlParamList = buildSignMemberStr(params);
        // One time window serves as both the sign time and the key time.
        String signTime = buildTimeStr();
        // The signing key is the hex HMAC-SHA1 of the time window, keyed with the secret key.
        String signKey = new String(
                Hex.encodeHex(HmacUtils.hmacSha1(secretKey, signTime)));
        // For a GET of /a.jpg with no parameters this is "get\n/a.jpg\n\nhost=<encoded host>\n";
        // the empty third line stands for the parameters.
        String formatString = method + LINE_SEPARATOR + uri + LINE_SEPARATOR
                + formatMapToStr(params) + LINE_SEPARATOR
                + formatMapToStr(headers) + LINE_SEPARATOR;
        String stringToSign = Q_SIGN_ALGORITHM_VALUE + LINE_SEPARATOR + signTime + LINE_SEPARATOR
                + new String(Hex.encodeHex(DigestUtils.sha1(formatString)))
                + LINE_SEPARATOR;
        // The final signature is the hex HMAC-SHA1 of stringToSign, keyed with the hex signing-key
        // string rather than the raw secret.
        String signature = new String(
                Hex.encodeHex(HmacUtils.hmacSha1(signKey, stringToSign)));
        StringBuilder authorizationStr = new StringBuilder();
        // The result looks like q-sign-algorithm=sha1&q-ak=<secret
        // id>&q-sign-time=T&q-key-time=T&q-header-list=host&q-url-param-list=&q-signature=<hex>;
        // the parameter list is empty when no parameters are given.
        authorizationStr.append(Q_SIGN_ALGORITHM_KEY).append("=").append(Q_SIGN_ALGORITHM_VALUE)
                .append("&").append(Q_AK).append("=").append(secretId).append("&")
                .append(Q_SIGN_TIME).append("=").append(signTime).append("&")
                .append(Q_KEY_TIME).append("=").append(signTime).append("&")
                .append(Q_HEADER_LIST).append("=").append(qHeaderList).append("&")
                .append(Q_URL_PARAM_LIST).append("=").append(qUrlParamList).append("&")
                .append(Q_SIGNATURE).append("=").append(signature);
        return authorizationStr.toString();
    }

    /**
     * Joins the lowercased keys with ";" in the map's iteration order; an empty map gives an empty
     * string.
     */
    private String buildSignMemberStr(Map<String, String> params) {
        StringBuilder qParamList = new StringBuilder();
        boolean needSplit = false;
        for (String key : params.keySet()) {
            if (!needSplit) {
                needSplit = true;
            } else {
                qParamList.append(";");
            }
            qParamList.append(key.toLowerCase());
        }
        return qParamList.toString();
    }

    /**
     * Keeps only host, content-type and keys starting with x or X, with their names lowercased;
     * every other header is left out of the signature.
     */
    private Map<String, String> buildSignHeaders(Map<String, String> headerMap) {
        Map<String, String> headers = new HashMap<String, String>();
        for (String key : headerMap.keySet()) {
            if (key.equalsIgnoreCase("host")
                    || key.equalsIgnoreCase("content-type")
                    || key.startsWith("x") || key.startsWith("X")) {
                headers.put(key.toLowerCase(), headerMap.get(key));
            }
        }
        return headers;
    }

    /**
     * Seconds since the epoch, valid for 60 seconds: a start of 1000 gives "1000;1060".
     */
    private String buildTimeStr() {
        long start = System.currentTimeMillis() / 1000;
        long expired = start + 60;
        String timeStr = start + ";" + expired;
        return timeStr;
    }

    /**
     * Produces key=value pairs joined by "&", with the key lowercased and both parts URL-encoded;
     * a null value becomes an empty value.
     */
    private String formatMapToStr(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        boolean needSplit = false;
        for (String key : map.keySet()) {
            String lowerKey = urlEncode(key.toLowerCase());
            String value = "";
            if (map.get(key) != null) {
                value = urlEncode(map.get(key));
            }
            if (!needSplit) {
                needSplit = true;
            } else {
                builder.append("&");
            }
            builder.append(lowerKey).append("=").append(value);
        }
        return builder.toString();
    }


    public String getTencentStateErrorInfo() {
        return TencentStateErrorInfo;
    }

    /**
     * Any call, from inside or outside the class, disables signing for the life of the instance.
     */
    public void setTencentStateErrorInfo(String tencentStateErrorInfo) {
        TencentStateErrorInfo = tencentStateErrorInfo;
        checkTencentState = false;
    }

    /**
     * Turns form encoding into percent encoding. URLEncoder writes spaces as + and ~ as %7E and
     * leaves * as is, so "a b*~" becomes "a%20b%2A~". A literal + was already encoded as %2B and
     * is left alone.
     */
    private String urlEncode(String val) {
        try {
            val = URLEncoder.encode(val, "UTF-8");
            val = val.replace("+", "%20");
            val = val.replace("*", "%2A");
            val = val.replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            // Reached only if UTF-8 were unsupported, which the Java platform does not allow.
            return null;
        }
        return val;
    }
}
