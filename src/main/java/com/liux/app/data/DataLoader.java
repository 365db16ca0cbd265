/*
 * Base of the loaders, with the shared HTTP GET they all use.
 */
package com.liux.app.data;

import com.liux.app.util.FileUtil;

import java.io.IOException;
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
			// The URI pass percent-encodes non-ASCII characters; a string that is not a valid URI
			// yields null through the catch.
			connection = (HttpURLConnection) new URL(new URI(url).toASCIIString()).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(15000);
			// Any status other than 200 yields null.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			return new String(FileUtil.readAll(connection.getInputStream()), StandardCharsets.UTF_8);
		} catch (IOException | java.net.URISyntaxException | RuntimeException e) {
			// Network, syntax and runtime failures all yield null.
			return null;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
