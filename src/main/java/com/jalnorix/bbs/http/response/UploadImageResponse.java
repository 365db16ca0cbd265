/*
 * Wraps the ImageInfo list that an upload returns; AttachmentUploader uses it as its response
 * type.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.ImageInfo;
import com.jalnorix.bbs.http.BaseResponse;

import java.util.List;

public class UploadImageResponse extends BaseResponse {
    public List<ImageInfo> List;
}
