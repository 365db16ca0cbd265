/*
 * Lists the stored favourites of the chosen channels and can merge in the server's copy for this
 * device. refresh fetches that copy keyed by the device's Android id and adds the favourites the
 * store lacks. It records how many were added and reloads the list from the store.
 */
package com.liux.app.data;

import android.content.Context;
import android.provider.Settings;

import com.liux.app.json.FavoriteInfo;
import com.liux.app.util.FileUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * The favourites of the channels set by setTypes, as the favourites screen lists them. refresh
 * brings in the favourites the server keeps for this device that the device lacks.
 */
public class CollectData extends FavoriteList {
	/**
	 * The encoded device id is appended to this.
	 */
	static final String SYNC_URL = "http://www.apphost.example/api/gg/fav/?g=\u5200\u5854\u4f20\u5947&uid=";
	private final Context context;
	private final FavoriteDb db;
	/**
	 * Empty until setTypes runs.
	 */
	private int[] types = new int[0];
	/** The number of favourites the last refresh brought in. */
	public int newCount;

	/** The favourites as the server sends them. */
	static class Result {
		List<FavoriteInfo> list;
	}

	public CollectData(Context context, FavoriteDb db) {
		this.context = context;
		this.db = db;
	}

	/** The channels whose favourites are listed. */
	public void setTypes(int... types) {
		this.types = types;
	}

	/** Lists the favourites kept on the device. */
	public void loadLocal() {
		show(db.list(types));
	}

	public boolean refresh() {
		String json;
		try {
			String uid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			// A missing device id is sent as an empty value.
			json = DataLoader.get(SYNC_URL + URLEncoder.encode(uid == null ? "" : uid, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			return false;
		}
		Result result = json == null ? null : (Result) FileUtil.parseJson(json, Result.class);
		if (result == null || result.list == null)
			return false;
		int count = 0;
		// Favourites already stored are skipped, so the server's copy never overwrites a local
		// entry.
		for (FavoriteInfo favorite : result.list)
			if (!db.isFavorite(favorite.id) && db.addFavorite(favorite))
				count++;
		newCount = count;
		// The reload makes the list show the new rows in newest-added-first order.
		loadLocal();
		return true;
	}
}
