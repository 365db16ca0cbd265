package com.liux.app.data;

import com.liux.app.json.ArticleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles a search found.
 */
public class SearchArticleList {
	protected List<ArticleInfo> items = new ArrayList<ArticleInfo>();

	public int getCount() {
		return items.size();
	}

	public ArticleInfo getItem(int position) {
		return items.get(position);
	}
}
