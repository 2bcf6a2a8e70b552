/*
 * Stand-in for the ERP server (not the vendor's server, not part of the app): speaks what
 * api.impl.ErpServiceClient sends. POST /pda?<query> with a JSON array of arguments in the body, answered
 * {status, message, data} in snake_case (a failed request: status 1 and its message, and the error code the app
 * tells apart in code when the handler throws a CodedError); GET /cert. It keeps a small warehouse data set (data*.json beside this
 * file), answers each request name it knows by looking up and changing that data from the arguments, answers an
 * unknown name with status 1, checks each request's signature against the session the QR login gave out, and
 * records every call (calls, or GET /calls). Start: java -cp target/classes:<fastjson> erpstub.ErpStubServer
 * [http port] [live websocket port] (see README).
 */
package erpstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

public class ErpStubServer {

    /** Every request received: {method, args, sid, uid}. */
    public final List<JSONObject> calls = new CopyOnWriteArrayList<>();
    public final JSONObject data;
    private final Map<String, byte[]> secrets = new HashMap<>();
    private final Map<String, BiFunction<JSONArray, JSONObject, Object>> handlers = new HashMap<>();
    private HttpServer http;

    /**
     * Loads data.json and any data-*.json beside it: their top-level keys are added to the data set, the rows of a
     * list that several files hold are joined, and so are the keys of an object (settings per warehouse) that several
     * files hold.
     */
    public ErpStubServer(File folder) throws IOException {
        data = new JSONObject();
        File[] files = folder.listFiles((dir, name) -> name.startsWith("data") && name.endsWith(".json"));
        java.util.Arrays.sort(files);
        for (File file : files) {
            merge(data, JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        }
        ErpStubRequests.register(this);
    }

    private static void merge(JSONObject into, JSONObject from) {
        for (Map.Entry<String, Object> e : from.entrySet()) {
            Object have = into.get(e.getKey());
            if (have instanceof JSONArray && e.getValue() instanceof JSONArray) {
                ((JSONArray) have).addAll((JSONArray) e.getValue());
            } else if (have instanceof JSONObject && e.getValue() instanceof JSONObject) {
                merge((JSONObject) have, (JSONObject) e.getValue());
            } else {
                into.put(e.getKey(), e.getValue());
            }
        }
    }

    /** Registers the handler of a request name; a name has one handler, in the file of the module that sends it. */
    public void handle(String method, BiFunction<JSONArray, JSONObject, Object> handler) {
        if (handlers.put(method, handler) != null) {
            throw new IllegalStateException("two handlers for " + method);
        }
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/pda", this::onPda);
        http.createContext("/cert", this::onCert);
        http.createContext("/calls", ex -> reply(ex, JSON.toJSONString(calls)));
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** Gives out a session for an employee of a seller, as the ERP does when a logged-in client approves a QR login. */
    public JSONObject newSession(String sid, String account, String host) {
        JSONObject employee = find(data.getJSONArray("employees"), "account", account);
        byte[] secret = randomBytes(16);
        JSONObject session = new JSONObject();
        session.put("sid", sid);
        session.put("uid", employee.getIntValue("employee_id"));
        session.put("uname", employee.getString("account"));
        session.put("secret", hex(secret));
        session.put("host", host);
        session.put("timestamp", (int) (java.lang.System.currentTimeMillis() / 1000));
        synchronized (secrets) {
            secrets.put(sid + "/" + session.getIntValue("uid"), secret);
        }
        return session;
    }

    /**
     * A certificate in the form the client reads (length, body, signature). The stand-in holds no vendor key, so
     * its signature cannot verify: password login stops at the client's certificate check.
     */
    private void onCert(HttpExchange ex) throws IOException {
        byte[] body = randomBytes(64);
        byte[] signature = randomBytes(128);
        ByteBuffer cert = ByteBuffer.allocate(4 + body.length + signature.length);
        cert.putInt(body.length).put(body).put(signature);
        reply(ex, "{\"status\":0,\"timestamp\":" + java.lang.System.currentTimeMillis() / 1000 + ",\"cert\":\"" + hex(cert.array()) + "\"}");
    }

    private void onPda(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        TreeMap<String, String> query = new TreeMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String method = query.get("method");
        JSONArray args = JSON.parseArray(body.isEmpty() ? "[]" : body);
        JSONObject call = new JSONObject();
        call.put("method", method);
        call.put("args", args);
        call.put("sid", query.get("sid"));
        call.put("uid", query.get("uid"));
        calls.add(call);
        JSONObject res = new JSONObject();
        byte[] secret;
        synchronized (secrets) {
            secret = secrets.get(query.get("sid") + "/" + query.get("uid"));
        }
        BiFunction<JSONArray, JSONObject, Object> handler = handlers.get(method);
        String update = UpdateServer.demandedVersion(data, query.get("v"));
        if (secret == null) {
            res.put("status", 2);
            res.put("message", "not logged in");
        } else if (!sign(secret, query, body).equals(query.get("sign"))) {
            res.put("status", 2);
            res.put("message", "bad signature");
        } else if (update != null) { // the client's version is marked outdated: it must update to the newest (status 8)
            res.put("status", 8);
            res.put("message", update);
        } else if (handler == null) {
            res.put("status", 1);
            res.put("message", "unknown request " + method);
        } else {
            try {
                JSONObject session = new JSONObject();
                session.put("sid", query.get("sid"));
                session.put("uid", Integer.parseInt(query.get("uid")));
                Object result = handler.apply(args, session);
                res.put("status", 0);
                res.put("data", result);
            } catch (RuntimeException e) {
                res.put("status", 1);
                res.put("message", e.getMessage());
                if (e instanceof CodedError) {
                    res.put("code", ((CodedError) e).code);
                }
            }
        }
        reply(ex, JSON.toJSONString(res, SerializerFeature.DisableCircularReferenceDetect));
    }

    private static String sign(byte[] secret, TreeMap<String, String> query, String body) {
        try {
            TreeMap<String, String> params = new TreeMap<>(query);
            params.remove("sign");
            params.put("body", body);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(secret);
            for (Map.Entry<String, String> e : params.entrySet()) {
                md5.update(e.getKey().getBytes(StandardCharsets.UTF_8));
                md5.update(e.getValue().getBytes(StandardCharsets.UTF_8));
            }
            md5.update(secret);
            return hex(md5.digest());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange ex, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A failed request whose error code the app compares (ErpServiceClient reads it from the answer's code). */
    static class CodedError extends IllegalArgumentException {
        final String code;

        CodedError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static JSONObject find(JSONArray rows, String key, Object value) {
        for (JSONObject row : rows(rows)) {
            if (String.valueOf(value).equals(row.getString(key))) {
                return row;
            }
        }
        throw new IllegalArgumentException(key + " " + value + " not found");
    }

    static List<JSONObject> rows(JSONArray rows) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            list.add(rows.getJSONObject(i));
        }
        return list;
    }

    static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        new SecureRandom().nextBytes(b);
        return b;
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        int livePort = args.length > 1 ? Integer.parseInt(args[1]) : 8443;
        ErpStubServer server = new ErpStubServer(new File("stubs/erpstub"));
        port = server.start(port);
        LiveSocketServer live = new LiveSocketServer(server, "127.0.0.1:" + port);
        live.start(livePort);
        java.lang.System.out.println("ERP stand-in on http://127.0.0.1:" + port + "/, QR-login websocket on wss://127.0.0.1:" + live.port() + "/live");
    }
}
