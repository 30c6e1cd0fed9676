package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the ad server, which cannot be had: an HTTP server on 127.0.0.1 answering
 * GET /ad?auid=... with {"transactionState": "...", "creatives": ["html", ...]} for the ad units
 * its caller gives it (a new transaction state each answer, 404 for an unknown unit), and
 * counting GET /impression?transactionState=....
 */
public class AdServer {

    private final HttpServer mServer;
    private final Map<String, List<String>> mAdUnits = new HashMap<>();
    private final AtomicInteger mImpressions = new AtomicInteger();
    private volatile String mLastAdQuery;

    /** Port 0 takes any free port. */
    public AdServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/ad", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                mLastAdQuery = exchange.getRequestURI().getRawQuery();
                List<String> creatives = mAdUnits.get(queryValue(exchange, "auid"));
                if (creatives == null) {
                    answer(exchange, 404, "unknown ad unit");
                    return;
                }
                try {
                    JSONObject json = new JSONObject()
                            .put("transactionState", UUID.randomUUID().toString())
                            .put("creatives", new JSONArray(creatives));
                    answer(exchange, 200, json.toString());
                } catch (JSONException e) {
                    answer(exchange, 500, e.getMessage());
                }
            }
        });
        mServer.createContext("/impression", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                mImpressions.incrementAndGet();
                answer(exchange, 200, "");
            }
        });
        mServer.start();
    }

    public void addAdUnit(String auid, List<String> creativeHtml) {
        mAdUnits.put(auid, creativeHtml);
    }

    /** host:port, as a banner's domain. */
    public String domain() {
        return "127.0.0.1:" + mServer.getAddress().getPort();
    }

    public int impressions() {
        return mImpressions.get();
    }

    /** The raw query of the last ad request. */
    public String lastAdQuery() {
        return mLastAdQuery;
    }

    public void stop() {
        mServer.stop(0);
    }

    private static String queryValue(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
