package ws.garretia.android.worldcup;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A server of the test's own on 127.0.0.1, reached as the app reaches its servers here: as the
 * JVM's HTTP proxy (requests keep their real host) and as the YouTube address. It answers each
 * path with what the test set, else 404, and keeps the requests it saw.
 */
public final class TestServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public TestServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            Object[] answer = answers.getOrDefault(exchange.getRequestURI().getPath(), new Object[] {404, "{}"});
            byte[] body = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type",
                    body.length > 0 && body[0] == '<' ? "text/html; charset=utf-8" : "application/json");
            exchange.sendResponseHeaders((Integer) answer[0], body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        pointAt(String.valueOf(server.getAddress().getPort()));
    }

    /** Points the app's servers at this port of 127.0.0.1; port 9 has no server, so every request fails. */
    public static void pointAt(String port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("youtube.baseUrl", "http://127.0.0.1:" + port + "/youtube/v3/");
    }

    /** Answers requests for this path with the status and body. */
    public TestServer answer(String path, int status, String body) {
        answers.put(path, new Object[] {status, body});
        return this;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
