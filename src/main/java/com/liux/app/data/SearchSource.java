/*
 * Runs keyword searches against the server and shows the articles found. The last keyword is kept
 * so that refreshData can run the search again.
 */
package com.liux.app.data;

import android.content.Context;

import com.liux.app.json.ArticleInfo;
import com.liux.app.util.FileUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Searches articles by keyword: the keyword is appended to baseUrl, which ends in its query name.
 */
public class SearchSource extends SearchArticleList {
	private final String baseUrl;
	private String keyword;

	/** A result as the server sends it. */
	static class Result {
		List<ArticleInfo> list;
	}

	public SearchSource(Context context, String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/** Shows the articles found for the keyword; false when the server gave no answer. */
	public boolean searchArticles(String keyword) {
		// The keyword is kept even when the search fails, so refreshData retries it.
		this.keyword = keyword;
		String json;
		try {
			// The keyword is form-encoded: "two words" becomes "two+words".
			json = DataLoader.get(baseUrl + URLEncoder.encode(keyword, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			return false;
		}
		Result result = json == null ? null : (Result) FileUtil.parseJson(json, Result.class);
		if (result == null || result.list == null)
			return false;
		show(result.list);
		return true;
	}

	/** Searches the last keyword again. */
	public boolean refreshData() {
		// False when no search has run yet.
		return keyword != null && searchArticles(keyword);
	}
}
