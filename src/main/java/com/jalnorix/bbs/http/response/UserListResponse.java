package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.Contact;
import com.jalnorix.bbs.http.BaseResponse;

import java.util.List;

public class UserListResponse extends BaseResponse {
    /**
     * Contacts arrive under Data, as in MessageInfoListResponse.
     */
    public List<Contact> Data;
}
