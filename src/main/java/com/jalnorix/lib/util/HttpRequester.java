/*
 * Thin front over HttpConnections.exchange that logs every failure and turns it into null. The
 * no-argument get and post use the URL given to the constructor; the others take their own. Form
 * posts are urlencoded UTF-8, and JSON posts send JSONObject.toString().
 */
package com.jalnorix.lib.util;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * GET and POST for the forum's tasks. Each call returns the answer's body, or null when the
 * request failed (no connection, time-out, a status other than 2xx).
 */
public class HttpRequester {
    private final String url;

    public HttpRequester() {
        // With no URL, get() and post() pass null. new URL(null) then throws an IOException, which
        // send logs and turns into null.
        this(null);
    }

    public HttpRequester(String url) {
        this.url = url;
    }

    public byte[] get() {
        return get(url);
    }

    public byte[] get(String url) {
        return send(url, "GET", null, null);
    }

    /** A POST with no body. */
    public byte[] post() {
        return post(url);
    }

    public byte[] post(String url) {
        // The empty array still opens the output stream, so the request carries a zero-length body
        // with the form Content-Type.
        return send(url, "POST", "application/x-www-form-urlencoded", new byte[0]);
    }

    /** Posts the fields as a UTF-8 urlencoded form. */
    public byte[] post(String url, Map<String, Object> form) {
        StringBuilder body = new StringBuilder();
        // Fields follow the map's iteration order, which a LinkedHashMap keeps as inserted.
        // Example: {a=1, b=null} becomes "a=1&b=".
        for (Map.Entry<String, Object> e : form.entrySet()) {
            if (body.length() > 0)
                body.append('&');
            body.append(UrlHelper.encode(e.getKey())).append('=')
                    .append(UrlHelper.encode(e.getValue() == null ? "" : String.valueOf(e.getValue())));
        }
        return send(url, "POST", "application/x-www-form-urlencoded", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    public byte[] postJson(String url, JSONObject json) {
        return send(url, "POST", "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * RuntimeExceptions are caught too, so any failure inside exchange reaches the caller as null.
     */
    private byte[] send(String url, String method, String contentType, final byte[] body) {
        try {
            // GET passes a null body and so sends no output.
            return HttpConnections.exchange(url, method, contentType, body == null ? null : new HttpConnections.Body() {
                @Override
                public void write(OutputStream out) throws IOException {
                    out.write(body);
                }
            });
        } catch (IOException | RuntimeException e) {
            ToastUtil.log("网络访问", "请求失败：" + url + " " + e);
            return null;
        }
    }
}
