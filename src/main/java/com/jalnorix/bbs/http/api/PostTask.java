/*
 * Posts with an HttpRequester built on the URL, logs and prints the raw reply, caches it under
 * cacheKey when one is given, then parses it into type.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.http.callback.Task;
import com.jalnorix.lib.util.HttpRequester;
import com.jalnorix.lib.util.JsonUtil;
import com.jalnorix.lib.util.StringUtils;
import com.jalnorix.lib.util.ToastUtil;

/**
 * Same steps as GetTask, but sends a POST and also prints the body to standard output. It returns
 * null when there is no response or when type is null.
 */
class PostTask implements Task {
	final String url;
	final String cacheKey;
	final BaseApi api;
	final Class type;

	PostTask(BaseApi api, String url, String cacheKey, Class type) {
		this.url = url;
		this.cacheKey = cacheKey;
		this.api = api;
		this.type = type;
	}

	@Override
	public Object execute() {
		byte[] json = (new HttpRequester(url)).post();
		if (json == null) {
			return null;
		}

		ToastUtil.log(api.networkTag, "请求结果：" + new String(json));
		System.out.println("请求结果："+new String(json));
		// The raw text is cached before parsing, so a reply that fails to parse is still kept
		// under cacheKey.
		if (!StringUtils.isEmpty(cacheKey)) {
			JsonUtil.saveCache(api.context, cacheKey, new String(json));
		}
		Object result = null;
		// With a null type the reply is still logged and cached, but the callback gets null, just
		// as on failure.
		if (type != null) {
			result = JsonUtil.parse(json, type);
		}
		return result;
	}
}
