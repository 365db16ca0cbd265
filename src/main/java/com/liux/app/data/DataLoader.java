package com.liux.app.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Loads data from the app's servers.
 */
public abstract class DataLoader {

	/** Fetches the data; true when it came. */
	public abstract boolean load();

	/** The body of a GET of url, or null when the server can't be reached or refuses. */
	public static String get(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(new URI(url).toASCIIString()).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(15000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; )
				out.write(buffer, 0, n);
			in.close();
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException | java.net.URISyntaxException | RuntimeException e) {
			return null;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
