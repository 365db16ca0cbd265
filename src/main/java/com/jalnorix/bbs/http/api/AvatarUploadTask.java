/*
 * Created by UserRequest.uploadAvatar and run through its background runner; execute makes one
 * multipart post and one JSON parse.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.http.callback.Task;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.lib.util.HttpPostUtil;
import com.jalnorix.lib.util.JsonUtil;
import com.jalnorix.lib.util.ToastUtil;

import java.io.File;
import java.io.IOException;

/**
 * Uploads the avatar picture as a multipart file; the result is the user's info with the new
 * Avatar, or null when the upload failed.
 */
class AvatarUploadTask implements Task {
    final String url;
    final File file;

    AvatarUploadTask(String url, File file) {
        this.url = url;
        this.file = file;
    }

    @Override
    public Object execute() {
        try {
            return JsonUtil.parse(HttpPostUtil.post(url, new File[]{file}), UserInfoResponse.class);
        } catch (IOException e) {
            ToastUtil.log("网络访问", "头像上传失败：" + e);
            return null;
        }
    }
}
