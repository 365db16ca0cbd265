/*
 * Builds POST bodies for HttpConnections.exchange: two multipart forms that share one fixed
 * boundary, and a raw octet-stream post. Each part's content is read fully into memory, then
 * written between a header and a CRLF. The form is closed by the final boundary line.
 */
package com.jalnorix.lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * POSTs of files (multipart, each as a part named "file"), of named streams (multipart, one part
 * a name) or of raw bytes. Failures are thrown to the caller.
 */
public class HttpPostUtil {
    /**
     * The same boundary is named in the Content-Type and written before each part, so the two must
     * stay identical.
     */
    private static final String BOUNDARY = "----jalnorixFormBoundary7MA4YWxk";

    public static byte[] post(String url, final File[] files) throws IOException {
        return HttpConnections.exchange(url, "POST", "multipart/form-data; boundary=" + BOUNDARY,
                new HttpConnections.Body() {
                    @Override
                    public void write(OutputStream out) throws IOException {
                        // Files go in array order, each opened and closed in turn. A missing file
                        // throws FileNotFoundException and aborts the request.
                        for (File f : files)
                            try (InputStream in = new FileInputStream(f)) {
                                writePart(out, "file", f.getName(), in);
                            }
                        end(out);
                    }
                });
    }

    public static byte[] post(String url, final Map<String, InputStream> streams) throws IOException {
        return HttpConnections.exchange(url, "POST", "multipart/form-data; boundary=" + BOUNDARY,
                new HttpConnections.Body() {
                    @Override
                    public void write(OutputStream out) throws IOException {
                        // The map key is both the part name and the filename. The streams are read
                        // to the end but not closed here, so the caller still owns them.
                        for (Map.Entry<String, InputStream> e : streams.entrySet())
                            writePart(out, e.getKey(), e.getKey(), e.getValue());
                        end(out);
                    }
                });
    }

    /** Posts the bytes as they are; null posts an empty body. */
    public static byte[] post(String url, final byte[] body) throws IOException {
        return HttpConnections.exchange(url, "POST", "application/octet-stream", new HttpConnections.Body() {
            @Override
            public void write(OutputStream out) throws IOException {
                if (body != null)
                    out.write(body);
            }
        });
    }

    /**
     * Example part: "--" and the boundary, a Content-Disposition line with name and filename, a
     * Content-Type line, a blank line, the bytes, then CRLF.
     */
    private static void writePart(OutputStream out, String name, String fileName, InputStream in) throws IOException {
        String head = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
                + fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(HttpConnections.readAll(in));
        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }

    private static void end(OutputStream out) throws IOException {
        // Two extra dashes after the boundary mark the last part; without this line the form never
        // ends.
        out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }
}
