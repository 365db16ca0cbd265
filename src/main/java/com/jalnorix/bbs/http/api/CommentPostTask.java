/*
 * Sends a comment as a form POST to "/Comment/<id>" with the session keys appended, and returns
 * the parsed ResultResponse, or null when the request returns nothing.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.http.callback.Task;
import com.jalnorix.bbs.http.response.ResultResponse;
import com.jalnorix.lib.util.HttpRequester;
import com.jalnorix.lib.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

class CommentPostTask implements Task {
    final String id;
    final String body;
    final String replyCommentId;
    final CommentApi api;

    CommentPostTask(CommentApi api, String id, String body, String replyCommentId) {
        this.api = api;
        this.id = id;
        this.body = body;
        this.replyCommentId = replyCommentId;
    }

    @Override
    public Object execute() {
        String url = api.buildUrl(api.commentPathFormat, id);

        Map<String, Object> keys = new HashMap<String, Object>();
        keys.put("Body", body);
        // replyCommentId is stored as given, null included, and the map goes to HttpRequester
        // unchanged.
        keys.put("ReplyCommentId", replyCommentId);
        HttpRequester client = new HttpRequester();
        byte[] json = client.post(url, keys);

        if (json == null) return null;
        else {
            return JsonUtil.parse(json, ResultResponse.class);
        }
    }
}
