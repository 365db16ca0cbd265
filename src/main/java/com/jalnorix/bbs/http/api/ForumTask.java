/*
 * Fetches one forum's information with a GET to "/Forum/<id>" plus session keys and returns the
 * parsed ForumInfoResponse, or null when nothing comes back; nothing is cached.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.http.callback.Task;
import com.jalnorix.bbs.http.response.ForumInfoResponse;
import com.jalnorix.lib.util.HttpRequester;
import com.jalnorix.lib.util.JsonUtil;

class ForumTask implements Task {
    final String forumId;
    final ForumApi api;

    ForumTask(ForumApi api, String forumId) {
        this.api = api;
        this.forumId = forumId;
    }

    @Override
    public Object execute() {
        String url = api.buildUrl(api.forumPathFormat, forumId);
        HttpRequester client = new HttpRequester();
        byte[] json = client.get(url);

        if (json == null) return null;
        else {
            return JsonUtil.parse(json, ForumInfoResponse.class);
        }
    }
}
