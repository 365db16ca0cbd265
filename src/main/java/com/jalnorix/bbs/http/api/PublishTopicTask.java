/*
 * Publishes a new topic: joins the attachment ids into one string, POSTs the topic fields as a
 * form from TopicApi.buildTopicParams, and returns the parsed ReleaseArticleResponse, or null when
 * nothing comes back.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.http.callback.Task;
import com.jalnorix.bbs.http.response.ReleaseArticleResponse;
import com.jalnorix.lib.util.HttpRequester;
import com.jalnorix.lib.util.JsonUtil;
import com.jalnorix.lib.util.ToastUtil;

class PublishTopicTask implements Task {
    final String forumId;
    final String typeId;
    final String title;
    final String content;
    final int[] attachIds;
    final TopicApi api;

    PublishTopicTask(TopicApi api, int[] attachIds, String forumId,
                     String typeId, String title, String content) {
        this.api = api;
        this.attachIds = attachIds;
        this.forumId = forumId;
        this.typeId = typeId;
        this.title = title;
        this.content = content;
    }

    @Override
    public Object execute() {
        // "/Topic" has no slots, so only the keys are added: "/Topic?dk=…&ak=…".
        String url = api.buildUrl(api.topicPath);

        HttpRequester client = new HttpRequester();
        String attachmentIds = "";
        // Ids are joined with commas and no trailing comma, e.g. {3, 7, 9} gives "3,7,9"; a null
        // or empty array leaves the empty string.
        for (int i = 0; attachIds != null && i < attachIds.length; ++i) {
            if (i == attachIds.length - 1) {
                attachmentIds = attachmentIds + attachIds[i];
            } else {
                attachmentIds = attachmentIds + attachIds[i] + ",";
            }
        }
        byte[] json = client.post(
                url,
                api.buildTopicParams(forumId, typeId, title, content, attachmentIds)
        );
        if (json == null) return null;
        else {
            ToastUtil.log(api.networkTag, "请求结果：" + new String(json));
            return JsonUtil.parse(json, ReleaseArticleResponse.class);
        }
    }
}
