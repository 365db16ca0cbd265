/*
 * Second step of an image reply: joins the uploaded attachment ids with commas and posts the reply
 * text with them to the article, passing the result to ReplySubmitCallback. A null upload result
 * ends the chain here.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.UploadImageResponse;

class UploadResponseCallback implements ResultCallback {
    final ImageUploadCallback parent;

    UploadResponseCallback(ImageUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result) {
        if (result != null) {
            UploadImageResponse response = (UploadImageResponse) result;
            // 拼接图片id，以逗号分隔
            String attachIds = "";
            for (int i = 0; i < response.List.size(); i++) {
                // The last id gets no trailing comma: ids 5, 8 and 9 give "5,8,9", and an empty
                // list gives an empty string.
                if (i == response.List.size() - 1) {
                    attachIds = attachIds + response.List.get(i).Id;
                } else {
                    attachIds = attachIds + response.List.get(i).Id + ",";
                }
            }
            parent.activity.replyService.createPost(parent.activity.articleId, parent.content, attachIds, new ReplySubmitCallback(this));
        }

    }
}
