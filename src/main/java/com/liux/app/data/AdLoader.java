/*
 * Holds the last home index read, either from the server or from a file kept on the device whose
 * name comes from the url's hash. load and loadBanners both replace that index and return its
 * banners. loadAdInfo reads the ad from whichever of them ran last, so it is null until one has
 * succeeded.
 */
package com.liux.app.data;

import android.content.Context;

import com.liux.app.json.AdInfo;
import com.liux.app.json.BannerInfo;
import com.liux.app.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The home index: the banners and the cover's ad. load reads the copy kept on the device (no
 * network, so it may run on the UI thread); loadBanners fetches the index and keeps it.
 */
public class AdLoader {
	private final String url;
	private Index index;

	/** The index as the server sends it. */
	static class Index {
		List<BannerInfo> banners;
		AdInfo ad;
	}

	public AdLoader(Context context, String url) {
		this.url = url;
	}

	/** The banners of the kept copy; empty when there is none. */
	public List<BannerInfo> load() {
		// A missing or unreadable file leaves the previous index in place.
		Index kept = (Index) FileUtil.parseJson(FileUtil.readFile(fileName()), Index.class);
		if (kept != null)
			index = kept;
		return banners();
	}

	/** Fetches the index; its banners, or those kept when it can't be had. */
	public List<BannerInfo> loadBanners() {
		String json = DataLoader.get(url);
		Index fetched = json == null ? null : (Index) FileUtil.parseJson(json, Index.class);
		// When the fetch fails, the kept copy answers instead.
		if (fetched == null)
			return load();
		index = fetched;
		// The raw body is saved only after it has parsed, so the kept file holds only bodies that
		// parsed.
		FileUtil.writeFile(fileName(), json);
		return banners();
	}

	/** The ad of the index last read, or null. */
	public AdInfo loadAdInfo() {
		return index == null ? null : index.ad;
	}

	private List<BannerInfo> banners() {
		// Gives a new empty list each time there is nothing to return.
		return index == null || index.banners == null ? new ArrayList<BannerInfo>() : index.banners;
	}

	private String fileName() {
		// One file per url.
		return "index_" + Integer.toHexString(url.hashCode()) + ".json";
	}
}
