/*
 * Pages through a forum's topic list. The query values live in one mutable ForumListParams that
 * loadPage and loadForumList change before starting a ForumListTask, which reads them when it runs
 * on its thread, not when it is started. Page 0 of each forum is cached by the task and can be
 * read back synchronously with loadCachedForumList.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.db.entity.Article;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.lib.util.JsonUtil;

import java.util.List;

/**
 * 帖子列表Api
 */
public class ForumListApi extends BaseApi {
    /**
     * The forum id is appended to form each key, e.g. forum "12" uses
     * "forum_infolist_page0_data12".
     */
    public String forumListCacheKey = "forum_infolist_page0_data";

    String topicListPathFormat = "/TopicList/%s?type=%d&filter=%s&order=%s&page=%d&pl=%d";
    ForumListParams params = new ForumListParams();

    public ForumListApi(Context context, String forumId) {
        super(context);
        params.forumId = forumId;
        params.type = 0;
        params.filter = "";
        params.order = "create";
        params.page = 0;
        params.pageLength = 20;
    }

    private void requestForumList(ResultCallback callback) {
        super.runInBackground(new ForumListTask(this), callback);
    }

    public List<Article> loadCachedForumList() {
        ForumInfoListResponse response = (ForumInfoListResponse) JsonUtil.loadCache(context, forumListCacheKey + params.forumId,
                ForumInfoListResponse.class);
        return response != null ? response.List : null;
    }

    /**
     * Only the page changes; forum id and type stay as last set.
     */
    public void loadPage(int pageNo, ResultCallback callback) {
        params.page = pageNo;
        requestForumList(callback);
    }

    /**
     * @param forumId   板块ID
     * @param type      类型
     * @see ForumInfoListResponse
     */
    public void loadForumList(String forumId, int type, ResultCallback callback) {
        // page is not reset here, so it keeps the value from the last loadPage call.
        params.forumId = forumId;
        params.type = type;

        requestForumList(callback);
    }
}
