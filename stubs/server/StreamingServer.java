package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the streaming server (https://streaming.example), which can't be had. It serves
 * /config/config.php from config.json, and /config/favorite.php (device, limit, page from 1, with 0
 * also the first) and /config/search.php (q) from movies.tsv and favorites.tsv, all in stubs/server.
 * It listens on 127.0.0.1:443 with the key pair in the javax.net.ssl.trustStore file; the app
 * reaches it through -Djdk.net.hosts.file mapping streaming.example to 127.0.0.1.
 */
public final class StreamingServer {

    private static final File DATA = new File("stubs/server");
    private static HttpsServer server;

    private StreamingServer() {
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/config/config.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, read("config.json"));
            }
        });
        server.createContext("/config/favorite.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = query(exchange);
                List<JSONObject> favorites = new ArrayList<>();
                Map<String, JSONObject> movies = movies();
                for (String line : read("favorites.tsv").split("\n")) {
                    String[] fields = line.split("\t");
                    if (fields[0].equals(query.get("device"))) {
                        for (String id : fields[1].split(",")) {
                            favorites.add(movies.get(id));
                        }
                    }
                }
                int limit = Integer.parseInt(query.get("limit"));
                int from = (Math.max(1, Integer.parseInt(query.get("page"))) - 1) * limit;
                boolean inRange = from < favorites.size();
                send(exchange, answer(inRange ? favorites.subList(from, Math.min(from + limit, favorites.size()))
                        : new ArrayList<JSONObject>()));
            }
        });
        server.createContext("/config/search.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String words = query(exchange).get("q").toLowerCase(Locale.ROOT);
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject movie : movies().values()) {
                    if (movie.optString("title").toLowerCase(Locale.ROOT).contains(words)) {
                        found.add(movie);
                    }
                }
                send(exchange, answer(found));
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
    }

    /** movies.tsv (postid, type, quality, title) by postid, in file order. */
    private static Map<String, JSONObject> movies() throws IOException {
        Map<String, JSONObject> movies = new LinkedHashMap<>();
        for (String line : read("movies.tsv").split("\n")) {
            String[] fields = line.split("\t");
            try {
                movies.put(fields[0], new JSONObject().put("postid", fields[0]).put("title", fields[3])
                        .put("type", fields[1]).put("quality", fields[2])
                        .put("banner", "https://streaming.example/images/banner/" + fields[0] + ".jpg")
                        .put("poster", "https://streaming.example/images/poster/" + fields[0] + ".jpg"));
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        return movies;
    }

    private static String answer(List<JSONObject> posts) throws IOException {
        try {
            return new JSONObject().put("count", posts.size()).put("posts", new JSONArray(posts)).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
