/*
 * Runs a GET on an already built URL, logs the raw response, stores it under the cache key when
 * one is given, and returns it parsed into the given type.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.http.callback.Task;
import com.jalnorix.lib.util.HttpRequester;
import com.jalnorix.lib.util.JsonUtil;
import com.jalnorix.lib.util.StringUtils;
import com.jalnorix.lib.util.ToastUtil;

class GetTask implements Task {
	final String url;
	final String cacheKey;
	final BaseApi api;
	final Class type;

	GetTask(BaseApi api, String url, String cacheKey, Class type) {
		this.url = url;
		this.cacheKey = cacheKey;
		this.api = api;
		this.type = type;
	}

	@Override
	public Object execute() {
		byte[] json = (new HttpRequester(url)).get();
		
		if (json == null) {
			return null;
		}
		
		ToastUtil.log(api.networkTag, "请求结果：" + new String(json));
		if (!StringUtils.isEmpty(cacheKey)) {
			JsonUtil.saveCache(api.context, cacheKey, new String(json));
		}
		// With a null type the response is still cached, but the result stays null.
		Object result = null;
		if (type != null) {
			result = JsonUtil.parse(json, type);
		}
		return result;
	}
}
