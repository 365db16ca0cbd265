/*
 * Builds the /Forum request with query values dk, ak and page, where page is pageNumber as text
 * (for example, 3 becomes "3"); pageNumber defaults to 0.
 */
package com.jalnorix.bbs.http.service;

import com.jalnorix.bbs.http.UrlAwareRequest;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.lib.util.RequestParams;
import com.jalnorix.lib.util.UrlHelper;

class ForumPlateRequest extends UrlAwareRequest {

    public int pageNumber = 0;

    @Override
    protected String buildParams() {
        RequestParams params = new RequestParams();
        params.put("dk", AppConfig.deviceKey);
        params.put("ak", AppConfig.sessionToken);
        params.put("page", "" + pageNumber);
        return UrlHelper.buildUrl("", params);
    }

    @Override
    protected String buildPath() {
        return "/Forum";
    }
}
