/*
 * Wraps AttachmentUploader behind the app's ResultCallback interface; one uploader is built per
 * request object, from its Context, and reused by every uploadImages call.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.EmptyApiCallback;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.service.AttachmentUploader;

/**
 * Uploads images through AttachmentUploader and hands its answer to a ResultCallback: the
 * UploadImageResponse, or null when the upload failed.
 */
public class AttachmentRequest {
    private final AttachmentUploader uploader;

    public AttachmentRequest(Context context) {
        uploader = new AttachmentUploader(context);
    }

    /** gid: the topic the images go to (or the forum, for a new topic). */
    public void uploadImages(String gid, String[] paths, final ResultCallback callback) {
        // The error's exception and message are dropped here; callers see a failed upload only as
        // a null result.
        uploader.upload(gid, paths, new EmptyApiCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onResult(result);
            }

            @Override
            public void onError(Throwable e, String msg) {
                callback.onResult(null);
            }
        });
    }
}
