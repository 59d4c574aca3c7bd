// Stand-in for the app's config server (its real address is never called): a small HTTP server on
// 127.0.0.1 that answers api/queryConfigByKey and api/getPolicyInfo from the data file
// config.json in its folder, and serves the policy pages that file names by pageUrl.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Paths are under "/m/", as in the app's base url. The data file is read on every request, so a
 * change to it shows at once. Data file:
 * <pre>
 * { "configs":  { KEY: {closeAd, vacation, msg, obj: {..}, code (200 if left out)}, ... },
 *   "policies": [ {privUid, channelId, pageUrl, ...PolicyInfoObjModel fields}, ... ] }
 * </pre>
 * A key that has no config is answered with code 0; an umengid/channelId pair that matches no
 * policy (privUid/channelId) with code 0. Any other path is served as a page only if some policy
 * names it as pageUrl, else 404.
 */
public final class ConfigServer {

    public static final int DEFAULT_PORT = 8090;
    private static final String BASE_PATH = "/m/";

    private final HttpServer server;
    private final File dir;

    private ConfigServer(File dir, int port) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE_PATH, this::handle);
        server.start();
    }

    /**
     * Serves the data file and pages of dir on 127.0.0.1:port (0 picks a free port).
     */
    public static ConfigServer start(File dir, int port) throws IOException {
        return new ConfigServer(dir, port);
    }

    /**
     * The data in stubs/server (relative to the working folder) on a free port.
     */
    public static ConfigServer start() throws IOException {
        return start(new File("stubs/server"), 0);
    }

    /**
     * The base url to put in ApiConfig.baseUrl, e.g. http://127.0.0.1:8090/m/
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Usage: ConfigServer [port [dataFolder]]
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server");
        System.out.println("config server at " + start(dir, port).getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonObject data;
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(dir, "config.json").toPath()), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        if (path.equals("api/queryConfigByKey")) {
            String key = query.get("key");
            JsonElement config = key == null ? null : data.getAsJsonObject("configs").get(key);
            JsonObject answer;
            if (config != null) {
                answer = config.getAsJsonObject().deepCopy();
                if (!answer.has("code")) {
                    answer.addProperty("code", 200);
                }
            } else {
                answer = new JsonObject();
                answer.addProperty("code", 0);
                answer.addProperty("msg", "no config for key " + key);
            }
            send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonArray policies = data.getAsJsonArray("policies");
        if (path.equals("api/getPolicyInfo")) {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("msg", "no policy for umengid " + query.get("umengid") + " channelId " + query.get("channelId"));
            for (JsonElement policy : policies) {
                JsonObject obj = policy.getAsJsonObject();
                if (obj.get("privUid").getAsString().equals(query.get("umengid"))
                        && obj.get("channelId").getAsString().equals(query.get("channelId"))) {
                    answer.addProperty("code", 200);
                    answer.addProperty("msg", "success");
                    answer.add("obj", obj);
                    break;
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
            return;
        }
        for (JsonElement policy : policies) {
            if (path.equals(policy.getAsJsonObject().get("pageUrl").getAsString())) {
                send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(new File(dir, path).toPath()));
                return;
            }
        }
        send(exchange, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : null);
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
