package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.http.callback.Task;
import com.jalnorix.bbs.http.response.AgreeResponse;
import com.jalnorix.lib.util.HttpRequester;
import com.jalnorix.lib.util.JsonUtil;
import com.jalnorix.lib.util.ToastUtil;

/**
 * Posts a vote on one post in the background. The result is the parsed AgreeResponse, or null
 * when the request returns nothing.
 */
class AgreeTask implements Task {
	final String postId;
	final String voteType;
	final PostRequest api;

	AgreeTask(PostRequest postRequest, String postId, String voteType) {
		this.api = postRequest;
		this.postId = postId;
		this.voteType = voteType;
	}

	@Override
	public Object execute() {
		String url = api.buildUrl(api.votePathFormat, postId, voteType);
		byte[] json = (new HttpRequester()).post(url);

		if (json == null) {
			return null;
		}
		AgreeResponse response = (AgreeResponse) JsonUtil.parse(json,
				AgreeResponse.class);
		ToastUtil.log("赞 -- " + " " + new String(json));
		return response;

	}
}
