/*
 * Takes the file ids picked for a reply, uploads them as attachments to the article and keeps the
 * reply text for the next step.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.api.AttachmentRequest;
import com.jalnorix.bbs.http.callback.ArrayCallback;

class ImageUploadCallback implements ArrayCallback {
    final ForumInfoActivity2 activity;
    final String content;

    ImageUploadCallback(ForumInfoActivity2 activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onArrayResult(String[] fileIds) {
        // 先上传图片，成功后再提交回复
        AttachmentRequest service = new AttachmentRequest(activity.context);
        // UploadResponseCallback continues the chain and reaches activity and content back through
        // its parent field.
        service.uploadImages(activity.articleId, fileIds, new UploadResponseCallback(this));
    }
}
