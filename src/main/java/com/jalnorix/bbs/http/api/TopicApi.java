/*
 * Publishes a topic by running PublishTopicTask in the background; the task builds its form
 * through buildTopicParams here and posts to topicPath.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class TopicApi extends BaseApi {
    final String topicPath = "/Topic";

    public TopicApi(Context context) {
        super(context);
    }

    /**
     * Maps the arguments to the form fields ForumId, PostTypeId, Title, Body and AttachmentIds;
     * attachmentIds is the comma-joined string made by the task.
     */
    Map<String, Object> buildTopicParams(String forumId, String typeId, String title,
                                         String content, String attachmentIds) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ForumId", forumId);
        params.put("PostTypeId", typeId);
        params.put("Title", title);
        params.put("Body", content);
        params.put("AttachmentIds", attachmentIds);
        return params;
    }

    public void publishTopic(String forumId, String typeId, String title,
                             String content, int[] attachIds, ResultCallback callback) {
        super.runInBackground(
                new PublishTopicTask(this, attachIds, forumId, typeId, title, content),
                callback
        );
    }
}
