package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.http.callback.Task;
import com.jalnorix.bbs.http.response.AgreeResponse;
import com.jalnorix.lib.util.HttpRequester;
import com.jalnorix.lib.util.JsonUtil;
import com.jalnorix.lib.util.ToastUtil;

/**
 * Posts for one topic and user in the background. The result is the parsed AgreeResponse, or null
 * when the request returns nothing.
 */
class AgreeTask implements Task {
	final String topicId;
	final String userId;
	final PostRequest api;

	AgreeTask(PostRequest postRequest, String topicId, String userId) {
		this.api = postRequest;
		this.topicId = topicId;
		this.userId = userId;
	}

	@Override
	public Object execute() {
		String url = api.buildUrl(api.postUrl, topicId, userId);
		byte[] json = (new HttpRequester()).post(url);

		if (json == null) {
			return null;
		}
		AgreeResponse responese = (AgreeResponse) JsonUtil.parse(json,
				AgreeResponse.class);
		ToastUtil.log("赞 -- " + " " + new String(json));
		return responese;

	}
}
