/*
 * Stores favourites in one SQLite table keyed by article id, together with the channel id and name
 * they were added under and an added time. Adds and removals touch single rows. Lookups by article
 * or by channel close their cursors before returning. list builds a channel filter and returns the
 * rows newest first.
 */
package com.liux.app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.liux.app.json.FavoriteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite articles kept on the device (SQLite), each with the channel it was added from.
 */
public class FavoriteDb extends SQLiteOpenHelper {

	public FavoriteDb(Context context) {
		super(context, "favorite.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is the primary key, so an article is stored once, whatever channel it was added from.
		db.execSQL("CREATE TABLE favorite (id INTEGER PRIMARY KEY, title TEXT, url TEXT, img TEXT,"
				+ " author TEXT, posttime TEXT, comment TEXT, videourl TEXT, channel_id INTEGER,"
				+ " channel_name TEXT, added INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean isFavorite(int id) {
		return getChannelId(id) != -1;
	}

	/** The channel the article was added from, or -1 when it is not a favourite. */
	public int getChannelId(int articleId) {
		Cursor c = getReadableDatabase().rawQuery("SELECT channel_id FROM favorite WHERE id = ?",
				new String[] { String.valueOf(articleId) });
		try {
			// The finally block releases the cursor even if reading fails.
			return c.moveToFirst() ? c.getInt(0) : -1;
		} finally {
			c.close();
		}
	}

	/** The name a favourite of that channel was added under, or null. */
	public String getChannelName(int channelId) {
		// LIMIT 1 returns the name from just one of the channel's rows.
		Cursor c = getReadableDatabase().rawQuery("SELECT channel_name FROM favorite WHERE channel_id = ? LIMIT 1",
				new String[] { String.valueOf(channelId) });
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	public boolean addFavorite(FavoriteInfo f) {
		ContentValues v = new ContentValues();
		v.put("id", f.id);
		v.put("title", f.title);
		v.put("url", f.url);
		v.put("img", f.img);
		v.put("author", f.author);
		v.put("posttime", f.posttime);
		v.put("comment", f.comment);
		v.put("videourl", f.videourl);
		v.put("channel_id", f.channelId);
		v.put("channel_name", f.channelName);
		// Set on each insert, so it decides the order of list.
		v.put("added", System.currentTimeMillis());
		// A row with the same id is replaced, taking the new fields and a new added time, which
		// moves it to the front of list.
		return getWritableDatabase().insertWithOnConflict("favorite", null, v, SQLiteDatabase.CONFLICT_REPLACE) != -1;
	}

	public boolean removeFavorite(FavoriteInfo f) {
		// True only when there was a row to delete.
		return getWritableDatabase().delete("favorite", "id = ?", new String[] { String.valueOf(f.id) }) > 0;
	}

	/** The favourites of the given channels, the latest added first. */
	List<FavoriteInfo> list(int[] channelIds) {
		StringBuilder in = new StringBuilder();
		String[] args = new String[channelIds.length];
		for (int i = 0; i < channelIds.length; i++) {
			// One placeholder per channel: ids {3, 7} give "?,?" and the arguments "3" and "7".
			in.append(i == 0 ? "?" : ",?");
			args[i] = String.valueOf(channelIds[i]);
		}
		List<FavoriteInfo> list = new ArrayList<FavoriteInfo>();
		Cursor c = getReadableDatabase().rawQuery("SELECT id, title, url, img, author, posttime, comment, videourl,"
				+ " channel_id, channel_name FROM favorite WHERE channel_id IN (" + in + ") ORDER BY added DESC", args);
		try {
			while (c.moveToNext()) {
				FavoriteInfo f = new FavoriteInfo();
				// Column indexes follow the order of the SELECT.
				f.id = c.getInt(0);
				f.title = c.getString(1);
				f.url = c.getString(2);
				f.img = c.getString(3);
				f.author = c.getString(4);
				f.posttime = c.getString(5);
				f.comment = c.getString(6);
				f.videourl = c.getString(7);
				f.channelId = c.getInt(8);
				f.channelName = c.getString(9);
				list.add(f);
			}
		} finally {
			c.close();
		}
		return list;
	}
}
