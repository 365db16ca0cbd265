/*
 * POSTs to "/Forum/<id>?a=<action>" and returns the parsed JoinClockResponse, or null when nothing
 * comes back.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.http.callback.Task;
import com.jalnorix.bbs.http.response.JoinClockResponse;
import com.jalnorix.lib.util.HttpRequester;
import com.jalnorix.lib.util.JsonUtil;
import com.jalnorix.lib.util.ToastUtil;

class JoinClockTask implements Task {
    final String forumId;
    final String action;
    final JoinClockApi api;

    JoinClockTask(JoinClockApi api, String forumId, String action) {
        this.api = api;
        this.forumId = forumId;
        this.action = action;
    }

    @Override
    public Object execute() {
        // The template already has a "?", so buildUrl appends the keys with "&", e.g.
        // "/Forum/3?a=x&dk=…&ak=…".
        String url = api.buildUrl(api.joinClockPathFormat, forumId, action);
        HttpRequester client = new HttpRequester();
        byte[] json = client.post(url);

        if (json == null) return null;
        else {
            JoinClockResponse response = (JoinClockResponse) JsonUtil.parse(json, JoinClockResponse.class);
            // The raw response is logged without the network tag.
            ToastUtil.log("打卡 ---  " + new String(json));
            return response;
        }

    }
}
