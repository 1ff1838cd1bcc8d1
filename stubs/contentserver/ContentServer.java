/*
 * Stand-in for the app's content server, which cannot be had. It serves every call of
 * HttpRequestClient on 127.0.0.1: GET /check (the version check named by the manifest meta-data
 * lanrirel.check.key), GET v2/guida, v2/update, v2/griglia, v2/articoli, v2/calciatori,
 * v2/squadre, v2/calendario and PUT v2/devices, in the BaseResponse envelope; GET img/... serves
 * the image files under the data directory's img folder (the dashboard banners).
 *
 * Every answer is computed on each request from the JSON files of the data directory (read anew
 * each time, so a test may edit a copy) and from the request's date_refresh header: a table
 * whose file date_refresh is not newer than the header gives no rows and update false.
 * In squadre.json the player lists (Rigoristi, Punizioni, ProbabiliCalciatori, Arrivi, Partenze,
 * Ballottaggi player_a/player_b) hold player Ids; they are served as the full players of
 * calciatori.json. In check.json "{base}" stands for this server's base URL.
 *
 * Start (the README's command): mvn -q compile exec:java -Dexec.mainClass=contentserver.ContentServer
 * It serves on 8089 with stubs/contentserver/data until killed.
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ContentServer implements HttpHandler {

    private static final String[] TABLES = {"articoli", "squadre", "calciatori", "calendario"};
    private static final String[] PLAYER_LISTS = {"Rigoristi", "Punizioni", "ProbabiliCalciatori", "Arrivi", "Partenze"};

    private final int port;
    private final File dataDir;
    private HttpServer server;
    /** Registered devices by device_id, as sent to PUT v2/devices. */
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();

    public ContentServer(int port, File dataDir) {
        this.port = port;
        this.dataDir = dataDir;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** "http://127.0.0.1:<port>/", the value served as the config entry host. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized Map<String, JsonObject> getDevices() {
        return new LinkedHashMap<>(devices);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        File image = new File(dataDir, path);
        if (path.startsWith("/img/") && image.isFile()) {
            byte[] bytes = Files.readAllBytes(image.toPath());
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            return;
        }
        String header = exchange.getRequestHeaders().getFirst("date_refresh");
        long since = header == null || header.isEmpty() ? 0 : Long.parseLong(header.trim());
        int status = 200;
        JsonObject body;
        try {
            if (path.equals("/check") && method.equals("GET")) {
                String text = read("check").replace("{base}", getBaseUrl());
                body = envelope(0, false, new JsonParser().parse(text));
            } else if (path.equals("/v2/devices") && method.equals("PUT")) {
                body = registerDevice(exchange.getRequestBody());
            } else if (path.startsWith("/v2/") && method.equals("GET")) {
                body = answer(path.substring(4), since);
            } else {
                body = null;
            }
            if (body == null) {
                status = 404;
                body = error("404", "Not found: " + method + " " + path);
            }
        } catch (Exception e) {
            status = 500;
            body = error("500", e.toString());
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Answers a GET v2/<name>, or null for an unknown name. */
    private JsonObject answer(String name, long since) throws IOException {
        JsonObject data = new JsonObject();
        if (name.equals("guida")) {
            // The whole guide: every table when any is newer (the loading screen clears all four
            // tables before saving), else empty lists.
            long date = 0;
            for (String t : TABLES) {
                date = Math.max(date, dateOf(table(t)));
            }
            boolean newer = date > since;
            for (String t : TABLES) {
                data.add(t, newer ? rows(t, table(t)) : new JsonArray());
            }
            return envelope(date, newer, data);
        }
        if (name.equals("update")) {
            long date = 0;
            for (String t : new String[]{"calciatori", "calendario", "griglia", "articoli", "squadre"}) {
                long d = dateOf(table(t));
                data.addProperty("date_refresh_" + t, d);
                date = Math.max(date, d);
            }
            return envelope(date, date > since, data);
        }
        if (name.equals("griglia")) {
            JsonObject t = table(name);
            boolean newer = dateOf(t) > since;
            data.add("griglia", newer ? t.get("griglia") : new JsonArray());
            data.addProperty("refresh", newer);
            return envelope(dateOf(t), newer, data);
        }
        for (String n : TABLES) {
            if (n.equals(name)) {
                JsonObject t = table(name);
                boolean newer = dateOf(t) > since;
                data.add(name, newer ? rows(name, t) : new JsonArray());
                if (t.has("ids_del")) {
                    data.add("ids_del", newer ? t.get("ids_del") : new JsonPrimitive(""));
                }
                return envelope(dateOf(t), newer, data);
            }
        }
        return null;
    }

    /** The rows of a table; teams get their player Ids replaced by the players. */
    private JsonArray rows(String name, JsonObject table) throws IOException {
        JsonArray rows = table.getAsJsonArray(name);
        if (!name.equals("squadre")) {
            return rows;
        }
        Map<Integer, JsonElement> players = new HashMap<>();
        for (JsonElement p : table("calciatori").getAsJsonArray("calciatori")) {
            players.put(p.getAsJsonObject().get("Id").getAsInt(), p);
        }
        for (JsonElement row : rows) {
            JsonObject team = row.getAsJsonObject();
            for (String list : PLAYER_LISTS) {
                team.add(list, players(team.getAsJsonArray(list), players));
            }
            for (JsonElement b : team.getAsJsonArray("Ballottaggi")) {
                JsonObject pair = b.getAsJsonObject();
                pair.add("player_a", player(pair.get("player_a"), players));
                pair.add("player_b", player(pair.get("player_b"), players));
            }
        }
        return rows;
    }

    private static JsonArray players(JsonArray ids, Map<Integer, JsonElement> players) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            list.add(player(id, players));
        }
        return list;
    }

    /** The player with this Id; an unknown Id is served as a bare {"Id": id}. */
    private static JsonElement player(JsonElement id, Map<Integer, JsonElement> players) {
        JsonElement p = players.get(id.getAsInt());
        if (p == null) {
            JsonObject bare = new JsonObject();
            bare.add("Id", id);
            return bare;
        }
        return p;
    }

    private synchronized JsonObject registerDevice(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        // The unregister call sends no body: nothing to store.
        if (!text.isEmpty()) {
            JsonObject device = new JsonParser().parse(text).getAsJsonObject();
            devices.put(device.get("device_id").getAsString(), device);
        }
        return envelope(0, false, JsonNull.INSTANCE);
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name + ".json").toPath()), StandardCharsets.UTF_8);
    }

    private JsonObject table(String name) throws IOException {
        return new JsonParser().parse(read(name)).getAsJsonObject();
    }

    private static long dateOf(JsonObject table) {
        return table.get("date_refresh").getAsLong();
    }

    private static JsonObject envelope(long dateRefresh, boolean update, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("date_refresh", dateRefresh);
        o.addProperty("update", update);
        o.add("error_code", JsonNull.INSTANCE);
        o.add("error_msg", JsonNull.INSTANCE);
        o.add("data", data);
        return o;
    }

    private static JsonObject error(String code, String message) {
        JsonObject o = envelope(0, false, JsonNull.INSTANCE);
        o.addProperty("success", false);
        o.addProperty("error_code", code);
        JsonObject msg = new JsonObject();
        msg.addProperty("id", code);
        msg.addProperty("descrizione", message);
        JsonArray list = new JsonArray();
        list.add(msg);
        o.add("error_msg", list);
        return o;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dir = new File(args.length > 1 ? args[1] : "stubs/contentserver/data");
        ContentServer server = new ContentServer(port, dir);
        server.start();
        System.out.println("Content server at " + server.getBaseUrl() + " (data " + dir.getAbsolutePath() + "), check URL "
                + server.getBaseUrl() + "check");
        Thread.currentThread().join();
    }
}
