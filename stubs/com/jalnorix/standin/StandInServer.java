/*
 * Stand-in for the servers the app calls (content hosts under *.example and the forum hosts).
 * Not the real services: one small HTTP server on 127.0.0.1 that does their work from a data
 * folder given at start. The app reaches it unchanged through the JVM's http.proxyHost and
 * http.proxyPort settings: every request arrives with its absolute URL and its Host header,
 * and the server dispatches on that host to the site that serves it.
 */
package com.jalnorix.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every request goes through serve, which takes the Host header (or the URL's host when that
 * header is absent), strips any port, lowercases it and looks up the site mounted on it. An
 * unknown host or a null reply becomes a 404, and a RuntimeException becomes a 500 carrying its
 * text. Query parameters and a urlencoded body are merged into one map, with the body's value
 * winning on a repeated name. Only the first value of each header is kept, under a lowercased
 * name. In parseForm a repeated name keeps its last value, and a pair with a bad escape is kept
 * undecoded.
 */
public class StandInServer {

    /** One stand-in site: answers the requests of the hosts it is mounted on. */
    public interface Site {
        Reply handle(Request request) throws IOException;
    }

    /** What a site sees of a request. */
    public static class Request {
        public final String method, host, path, query;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String host, String path, String query, Map<String, String> params,
                Map<String, String> headers, byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    /** A site's answer. */
    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(String json) {
            return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply notFound() {
            return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer server;
    private final Map<String, Site> sites = new HashMap<String, Site>();
    public final File dataDir;

    /** Starts on 127.0.0.1 (a free port) with the sites that read their data from dataDir. */
    public StandInServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the stand-in with every site mounted, and points this JVM's HTTP at it. */
    public static StandInServer startAll(File dataDir) throws IOException {
        StandInServer server = new StandInServer(dataDir);
        // each site mounts itself here, one line a site
        server.mount(new CommunitySite(dataDir), "tq.apphost.example");
        server.mount(new PortalSite(dataDir), "www.portal.example");
        server.mount(new ContentSite(dataDir), "www.gamesite.example", "www.apphost.example", "www.videosite.example");
        server.mount(new ForumSite(dataDir), "api.bbs.gamebbs.example", "api.mc.gamebbs.example", "bbs.gamebbs.example", "tq.gamebbs.example", "api.ka.gamebbs.example", "tqapi.tech.gamebbs.example", "mcapi.tech.gamebbs.example", "tq.tech.gamebbs.example", "bbs.alpha.gamebbs.example", "api.ka.tech.gamebbs.example");
        server.useAsProxy();
        return server;
    }

    /** Mounts a site on the given hosts. */
    public void mount(Site site, String... hosts) {
        for (String host : hosts)
            sites.put(host.toLowerCase(), site);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Points every HttpURLConnection of this JVM at the stand-in. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
    }

    /**
     * Stops serving. The proxy setting stays: a request made after the stop is refused here at
     * once instead of going out to look up the real hosts.
     */
    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null)
                host = exchange.getRequestURI().getHost();
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            byte[] body = readAll(exchange.getRequestBody());
            String query = exchange.getRequestURI().getRawQuery();
            Map<String, String> params = parseForm(query);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            Map<String, String> headers = new HashMap<String, String>();
            for (Map.Entry<String, java.util.List<String>> h : exchange.getRequestHeaders().entrySet())
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            Site site = sites.get(host);
            Request request = new Request(exchange.getRequestMethod(), host, exchange.getRequestURI().getPath(),
                    query, params, headers, body);
            reply = site == null ? Reply.notFound() : site.handle(request);
            if (reply == null)
                reply = Reply.notFound();
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The JSON object a data file holds, or an empty one when there is no such file. */
    static JsonObject readJson(File file) throws IOException {
        return file.isFile() ? JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject() : new JsonObject();
    }

    /** A member's text, or "" when it is missing or null. */
    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Decodes a query string or a urlencoded form. */
    public static Map<String, String> parseForm(String form) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (form == null || form.isEmpty())
            return map;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                map.put(key, value);
            }
        }
        return map;
    }
}
