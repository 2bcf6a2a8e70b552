/*
 * Stand-in for the vendor's update server (http://erp.erp-vendor.example/mobile/, not part of the app): GET
 * update.php?version=<v> answers {code, message, url} with the download address of that release of the data set's
 * "app_releases" (data-shell.json), code 1 for a version it doesn't hold; GET /mobile/<apk> serves that release's
 * package. The ERP stand-in asks demandedVersion for each request: when the client's version ("v") is a release
 * marked outdated, it answers status 8 with the newest release's version, as the ERP does for a client too old.
 * Every request is recorded (calls). The host resolves to this machine through -Djdk.net.hosts.file.
 */
package erpstub;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UpdateServer {

    /** Every request's path and query. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final ErpStubServer erp;
    private HttpServer http;

    public UpdateServer(ErpStubServer erp) {
        this.erp = erp;
    }

    /** The version a client of version v must update to, or null when v is not marked outdated. */
    static String demandedVersion(JSONObject data, String v) {
        List<JSONObject> releases = ErpStubServer.rows(data.getJSONArray("app_releases"));
        for (JSONObject release : releases) {
            if (release.getString("version").equals(v) && release.getBooleanValue("outdated")) {
                return releases.get(releases.size() - 1).getString("version");
            }
        }
        return null;
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/mobile/", this::serve);
        http.start();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery();
        calls.add(path + (query == null ? "" : "?" + query));
        String version = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("version=")) {
                version = pair.substring("version=".length());
            }
        }
        JSONObject answer = new JSONObject();
        for (JSONObject release : ErpStubServer.rows(erp.data.getJSONArray("app_releases"))) {
            if (path.equals("/mobile/" + release.getString("apk"))) {
                reply(ex, 200, "application/vnd.android.package-archive", ("PK erp3 " + release.getString("version")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/mobile/update.php") && release.getString("version").equals(version)) {
                answer.put("code", 0);
                answer.put("url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/mobile/" + release.getString("apk"));
            }
        }
        if (!path.equals("/mobile/update.php")) {
            reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (answer.isEmpty()) {
            answer.put("code", 1);
            answer.put("message", "no release " + version);
        }
        reply(ex, 200, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
