/*
 * Performs one HTTP request per call. It writes an optional body through the Body callback and
 * reads the whole answer into memory. The connection is disconnected in finally on every path.
 * readAll is also used by FileCacheUtil and HttpPostUtil to drain streams.
 */
package com.jalnorix.lib.util;

import org.apache.http.HttpHost;
import org.apache.http.conn.HttpHostConnectException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The HTTP exchange under HttpRequester, HttpGetUtil, HttpPostUtil and HttpLoader, over
 * HttpURLConnection (so the JVM's proxy settings apply). A refused connection is raised as the
 * HttpHostConnectException that the forum's tasks look for.
 */
class HttpConnections {
    /**
     * Milliseconds: 15 s to connect and 30 s of silence allowed between reads.
     */
    static final int CONNECT_TIMEOUT = 15000, READ_TIMEOUT = 30000;

    /** Writes the body of a request. */
    interface Body {
        void write(OutputStream out) throws IOException;
    }

    /**
     * Sends the request (a POST when contentType is not null) and returns the body of a 2xx
     * answer; any other status is an IOException.
     */
    static byte[] exchange(String url, String method, String contentType, Body body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setRequestMethod(method);
        try {
            // A null body writes no output, which is how GETs are made. A non-null body, even an
            // empty one, still opens the output stream.
            if (body != null) {
                conn.setDoOutput(true);
                // Only requests with a body can get a Content-Type, and a null type sends the body
                // without one.
                if (contentType != null)
                    conn.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = conn.getOutputStream()) {
                    body.write(out);
                }
            }
            // getResponseCode sends the request if it has not gone out yet and waits for the
            // status line.
            int status = conn.getResponseCode();
            // Example: a 304 and a 404 both throw, so callers only ever get bodies of 2xx answers.
            if (status < 200 || status >= 300)
                throw new IOException("HTTP " + status + " " + url);
            try (InputStream in = conn.getInputStream()) {
                return readAll(in);
            }
        } catch (ConnectException e) {
            // Only a refused connect is rewrapped; time-outs and other IOExceptions pass through
            // unchanged. getPort is -1 when the URL names no port.
            URL address = new URL(url);
            throw new HttpHostConnectException(e, new HttpHost(address.getHost(), address.getPort(), address.getProtocol()));
        } finally {
            conn.disconnect();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Stops at end of stream, when read returns -1.
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }
}
