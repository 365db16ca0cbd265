/*
 * Keeps the app config in a local file and reads it into config. On a first start, createLocalFile
 * seeds the file from the shipped asset. load replaces the file from the server when a valid
 * config comes; loadLocal must then be called for config to change.
 */
package com.liux.app.data;

import android.content.Context;

import com.liux.app.json.ConfigInfo;
import com.liux.app.util.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * The app's config: fetched from the config server into a local file, read from that file.
 */
public class ConfigLoader extends DataLoader {
	static final String URL = "http://www.apphost.example/api/gg/config/?g=\u5200\u5854\u4f20\u5947";
	static final String FILE = "config.json";

	/** The config last read; empty until a file is read. */
	public ConfigInfo config = new ConfigInfo();

	private final Context context;

	public ConfigLoader(Context context) {
		this.context = context;
	}

	public boolean hasLocalFile() {
		return new File(FileUtil.getLocalPath(FILE)).exists();
	}

	/** Writes the config the app ships (its asset of the same name) as the local file. */
	public void createLocalFile() throws IOException {
		String shipped;
		try {
			// A missing or unreadable asset gives an empty JSON object instead.
			shipped = new String(FileUtil.readAll(context.getAssets().open(FILE)), "UTF-8");
		} catch (IOException e) {
			shipped = "{}";
		}
		// Unlike a missing asset, a failed write is reported to the caller.
		if (!FileUtil.writeFile(FILE, shipped))
			throw new IOException("cannot write " + FileUtil.getLocalPath(FILE));
	}

	/** Reads the local file; false, and the config kept, when it is missing or not a config. */
	public boolean loadLocal() {
		ConfigInfo read = (ConfigInfo) FileUtil.parseJson(FileUtil.readFile(FILE), ConfigInfo.class);
		// The previous config stays.
		if (read == null)
			return false;
		config = read;
		return true;
	}

	/** Fetches the config and keeps it as the local file. */
	@Override
	public boolean load() {
		String json = get(URL);
		// The body is saved only when it parses as a config; config itself is left unchanged here.
		return json != null && FileUtil.parseJson(json, ConfigInfo.class) != null && FileUtil.writeFile(FILE, json);
	}
}
