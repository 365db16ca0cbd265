/*
 * Builds the attachment upload request: the path /Attachment with query values g (the owner id),
 * ak and dk, plus a helper that turns path strings into File objects.
 */
package com.jalnorix.bbs.http.service;

import com.jalnorix.bbs.http.BaseRequest;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.lib.util.RequestParams;
import com.jalnorix.lib.util.UrlHelper;

import java.io.File;

class AttachmentRequest extends BaseRequest {
    private final String path = "/Attachment";
    public String ownerId;

    /**
     * Wraps each path in a File without checking that it exists; a null array or a null entry
     * throws NullPointerException.
     */
    public File[] toFiles(String[] files) {
        File[] fs = new File[files.length];
        for (int i = 0; i < files.length; i++) {
            fs[i] = new File(files[i]);
        }
        return fs;
    }

    @Override
    protected String buildParams() {
        RequestParams params = new RequestParams();
        params.put("g", ownerId);
        params.put("ak", AppConfig.sessionToken);
        params.put("dk", AppConfig.deviceKey);
        return UrlHelper.buildUrl("", params);
    }

    @Override
    protected String buildPath() {
        return path;
    }
}
