/*
 * Uploads files as attachments of one owner id and maps the reply to UploadImageResponse. Its
 * start and success hooks are empty, so it keeps no state of its own from a reply.
 */
package com.jalnorix.bbs.http.service;

import android.content.Context;

import com.jalnorix.bbs.http.ApiCallback;
import com.jalnorix.bbs.http.BaseApiClient;
import com.jalnorix.bbs.http.response.UploadImageResponse;

/**
 * 上传图片附件
 */
public class AttachmentUploader extends BaseApiClient<AttachmentRequest, UploadImageResponse> {

    public AttachmentUploader(Context context) {
        super(context);
    }


    public void upload(String gid, String[] files, ApiCallback callback) {
        AttachmentRequest req = new AttachmentRequest();
        req.ownerId = gid;
        // The inherited uploadFiles is set before setRequest and send so that the send works on
        // this call's files; each upload overwrites it.
        uploadFiles = req.toFiles(files);
        super.setRequest(req);
        send(-1, callback);
    }

    @Override
    protected void onRequestStart(int apiTag, AttachmentRequest request) {

    }

    @Override
    protected void onSuccess(int apiTag, AttachmentRequest request, UploadImageResponse response) {

    }
}
