/*
 * Built with the PostApi that supplies the path format and URL building; execute builds the URL,
 * fills a two-field form and posts it with a new HttpRequester.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.http.callback.Task;
import com.jalnorix.bbs.http.response.ReplayResponse;
import com.jalnorix.lib.util.HttpRequester;
import com.jalnorix.lib.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts a reply to "/Post/{topicId}" as the form fields Body and AttachmentIds (comma-separated,
 * or empty). It returns the parsed ReplayResponse, or null when there is no response.
 */
class CreatePostTask implements Task {
    final PostApi api;
    final String topicId;
    final String content;
    final String attachIds;

    CreatePostTask(PostApi api, String topicId, String content, String attachIds) {
        this.api = api;
        this.topicId = topicId;
        this.content = content;
        this.attachIds = attachIds;
    }

    @Override
    public Object execute() {
        // postPathFormat comes from PostApi and topicId fills its placeholder, so topic 123 yields
        // a URL ending in /Post/123.
        String url = api.buildUrl(api.postPathFormat, topicId);
        Map<String, Object> form = new HashMap<String, Object>();
        form.put("Body", content);
        form.put("AttachmentIds", attachIds);
        byte[] json = new HttpRequester().post(url, form);
        // Only a null byte array short-circuits; anything else goes to JsonUtil.parse and its
        // result is returned unchecked.
        return json == null ? null : JsonUtil.parse(json, ReplayResponse.class);
    }
}
