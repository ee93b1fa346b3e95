/*
 * Stand-in for the two servers the app reaches: https://images-api.example (the JSON API and its
 * uploads) and https://wallpapers.example (the collections' list files). It serves both on one
 * loopback port and computes every answer from the data files in stubs/server/data; images are
 * small solid-colour PNG files. The app reaches it through the server_url setting.
 */
package app.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {
    private static final String[] COLOURS = {"red", "green", "blue", "orange"};
    private static final String[] LISTS = {"general", "collection", "boys"};

    private final HttpServer server;
    private final File dataDir;
    private final JsonArray categories;
    private final List<JsonObject> wallpapers;
    private final Map<String, List<JsonObject>> lists = new HashMap<>();

    private StubServer(HttpServer server, File dataDir) throws IOException {
        this.server = server;
        this.dataDir = dataDir;
        categories = JsonParser.parseString(read("categories.json")).getAsJsonArray();
        wallpapers = lines("api.jsonl");
        for (String list : LISTS) lists.put(list, lines(list + ".jsonl"));
    }

    /** Starts on the loopback address 127.0.0.1 at the port (0 takes a free one), serving dataDir. */
    public static StubServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer stub = new StubServer(http, dataDir);
        http.createContext("/", stub::handle);
        http.start();
        return stub;
    }

    /** Starts with the data files under stubs/server/data of the working directory. */
    public static StubServer start(int port) throws IOException {
        return start(port, new File("stubs/server/data"));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's server_url setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Usage: StubServer [port], 0 or none for a free port; prints the port it listens on. */
    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(stub.port());
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private List<JsonObject> lines(String name) throws IOException {
        List<JsonObject> result = new ArrayList<>();
        for (String line : read(name).split("\n")) {
            if (!line.isBlank()) result.add(JsonParser.parseString(line).getAsJsonObject());
        }
        return result;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        byte[] body = null;
        String type = "application/json";
        try {
            String[] parts = path.split("/");
            if (path.equals("/api/categories")) {
                body = categories.toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/api/wallpapers/") && parts.length == 5) {
                body = page(Integer.parseInt(parts[3]), Integer.parseInt(parts[4]), query)
                        .getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/uploads/") && parts.length == 3) {
                body = image(uploadColour(parts[2].replaceFirst("^thumb_", "")));
                type = "image/png";
            } else if (parts.length == 3 && lists.containsKey(parts[1])) {
                if (parts[2].equals("db.json")) {
                    JsonArray array = new JsonArray();
                    lists.get(parts[1]).forEach(array::add);
                    JsonObject root = new JsonObject();
                    root.add("Wallpapers", array);
                    body = root.toString().getBytes(StandardCharsets.UTF_8);
                } else {
                    body = image(listColour(lists.get(parts[1]), path));
                    type = "image/png";
                }
            }
        } catch (NumberFormatException e) {
            // a malformed offset or count is answered like an unknown path
        }
        int status = body == null ? 404 : 200;
        if (body == null) body = "not found".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? type : "text/plain");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Newest (highest id) first, or most used first with sort=used; category=ID filters. */
    private String page(int offset, int count, Map<String, String> query) {
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject wallpaper : wallpapers) {
            String category = query.get("category");
            if (category == null || wallpaper.get("category").getAsString().equals(category)) selected.add(wallpaper);
        }
        String key = "used".equals(query.get("sort")) ? "used" : "id";
        selected.sort(Comparator.comparingInt((JsonObject w) -> w.get(key).getAsInt()).reversed());
        JsonArray array = new JsonArray();
        for (int i = offset; i < Math.min(selected.size(), offset + count); i++) array.add(selected.get(i));
        return array.toString();
    }

    /** API images take the colour of their category; category pictures that of their id. */
    private String uploadColour(String name) {
        for (JsonObject wallpaper : wallpapers) {
            if (name.equals(bare(wallpaper))) return COLOURS[wallpaper.get("category").getAsInt() % COLOURS.length];
        }
        for (int i = 0; i < categories.size(); i++) {
            JsonObject category = categories.get(i).getAsJsonObject();
            if (name.equals(bare(category))) return COLOURS[category.get("id").getAsInt() % COLOURS.length];
        }
        return null;
    }

    private static String bare(JsonObject item) {
        return item.get("image").getAsString().replace("[\"", "").replace("\"]", "");
    }

    private static String listColour(List<JsonObject> list, String path) {
        for (JsonObject item : list) {
            if (URI.create(item.get("wallpaper_url").getAsString()).getPath().equals(path)) {
                return COLOURS[item.get("wallpaper_index").getAsInt() % COLOURS.length];
            }
        }
        return null;
    }

    private byte[] image(String colour) throws IOException {
        return colour == null ? null : Files.readAllBytes(new File(dataDir, "images/" + colour + ".png").toPath());
    }
}
