/*
 * Keeps a channel's article list, which is replaced whole each time a page is fetched or read from
 * the device. refresh fetches page 1, counts ids not already in the list and saves the page with
 * its fetch time. loadMore appends the next page, and load reads the saved page back. Every change
 * goes through show, which swaps the list on the main thread and records the page number, page
 * count and activity count for hasMore and for subclasses.
 */
package com.liux.app.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.liux.app.json.ArticleListInfo;
import com.liux.app.json.ChannelInfo;
import com.liux.app.util.FileUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The articles of a channel, fetched page by page from the channel's url (with a page query
 * value). The first page is kept on the device, so that load can show it before a refresh.
 */
public class ArticleDataSource {
	/** A kept first page older than this needs a refresh. */
	static final long MAX_AGE = 10 * 60 * 1000L;

	protected final Context context;
	protected final ChannelInfo channel;
	private final boolean search;
	/**
	 * A published list is never changed afterwards; each change builds a new list, so a reader on
	 * the main thread always holds a whole list.
	 */
	private volatile List<ArticleListInfo> items = new ArrayList<ArticleListInfo>();
	/**
	 * Both are 0 before any page arrives, so hasMore is false until one does.
	 */
	private int page, pages;
	/**
	 * When the shown page was fetched; it is 0 before any fetch, which makes needsRefresh true.
	 */
	private long time;
	/** The number of activities the server counts, as the last page said. */
	protected int activities;
	/** The number of articles the last refresh brought that were not in the list before. */
	public volatile int newCount;

	/** A page as the server sends it. */
	static class Page {
		int page, pages, activities;
		long time;
		List<ArticleListInfo> list;
	}

	/** With search set, nothing is kept on the device. */
	public ArticleDataSource(Context context, ChannelInfo channel, boolean search) {
		this.context = context;
		this.channel = channel;
		this.search = search;
	}

	public int getSize() {
		return items.size();
	}

	public ArticleListInfo getItem(int position) {
		return items.get(position);
	}

	public ChannelInfo getChannel() {
		return channel;
	}

	/** Whether a first page is kept on the device. */
	public boolean canLoad() {
		return !search && new java.io.File(FileUtil.getLocalPath(fileName())).exists();
	}

	/** Shows the kept first page; false when there is none. */
	public boolean load() {
		Page kept = search ? null : (Page) FileUtil.parseJson(FileUtil.readFile(fileName()), Page.class);
		if (kept == null || kept.list == null)
			return false;
		// A page read from the device keeps the earlier count of new articles.
		show(kept, kept.list, newCount);
		// The saved time is used, so needsRefresh measures age from the fetch that saved the page.
		time = kept.time;
		return true;
	}

	/** Fetches the first page, or else shows the kept one. */
	public void loadData() {
		if (!refresh())
			load();
	}

	/** True when the list is empty or was last refreshed long ago. */
	public boolean needsRefresh() {
		return items.isEmpty() || System.currentTimeMillis() - time > MAX_AGE;
	}

	/** Fetches the first page in place of the list and counts the new articles. */
	public boolean refresh() {
		Page first = fetch(1);
		if (first == null)
			return false;
		// For example, a list with ids 5, 4, 3 and a new page with 6, 5, 4 give a count of 1.
		Set<Integer> known = new HashSet<Integer>();
		for (ArticleListInfo article : items)
			known.add(article.id);
		int count = 0;
		for (ArticleListInfo article : first.list)
			if (!known.contains(article.id))
				count++;
		show(first, first.list, count);
		// The time is stamped into the page too, so the saved copy carries its fetch time.
		time = first.time = System.currentTimeMillis();
		if (!search)
			FileUtil.writeFile(fileName(), new com.google.gson.Gson().toJson(first));
		return true;
	}

	public boolean hasMore() {
		return page < pages;
	}

	/** Fetches the next page onto the end of the list. */
	public boolean loadMore() {
		Page next = fetch(page + 1);
		if (next == null)
			return false;
		// A copy with the next page added, so the published list never changes in place.
		List<ArticleListInfo> all = new ArrayList<ArticleListInfo>(items);
		all.addAll(next.list);
		show(next, all, newCount);
		return true;
	}

	/**
	 * A list made on another thread reaches the views' thread, with its count of new articles,
	 * through its queue, ahead of the redraw the caller asks for, so that a list view never sees
	 * it change unannounced.
	 */
	private void show(Page from, final List<ArticleListInfo> list, final int count) {
		Runnable publish = new Runnable() {
			@Override
			public void run() {
				items = list;
				newCount = count;
			}
		};
		// On the main thread the swap happens at once; from any other thread it is posted to the
		// main looper and takes effect later.
		if (Looper.myLooper() == Looper.getMainLooper())
			publish.run();
		else
			new Handler(Looper.getMainLooper()).post(publish);
		// These fields are set at once, on the calling thread.
		page = from.page;
		pages = from.pages;
		activities = from.activities;
	}

	private Page fetch(int number) {
		if (channel.url == null)
			return null;
		// Adds the page as the first query value or a further one: "list?c=2" becomes
		// "list?c=2&page=3".
		String json = DataLoader.get(channel.url + (channel.url.contains("?") ? "&" : "?") + "page=" + number);
		Page fetched = json == null ? null : (Page) FileUtil.parseJson(json, Page.class);
		// A page without a list counts as no answer, so callers can rely on list being set.
		return fetched == null || fetched.list == null ? null : fetched;
	}

	private String fileName() {
		// One saved file per channel id.
		return "channel_" + channel.id + ".json";
	}
}
