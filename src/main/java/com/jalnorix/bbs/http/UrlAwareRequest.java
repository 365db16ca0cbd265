package com.jalnorix.bbs.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.lib.util.JsonUtil;
import com.jalnorix.lib.util.ToastUtil;

public abstract class UrlAwareRequest {

	protected static final String baseUrl = AppConfig.apiBaseUrl;
	private static final Gson jsonParser = JsonUtil.getParser();

	public String buildUrl() {
		String path = buildPath();
		// A null or empty path is rejected before parameters are built.
		if (TextUtils.isEmpty(path))
			throw new RuntimeException("访问路径不能为空！");

		try {
			String strParam = buildParams();

			ToastUtil.log("网络访问", getClass().getSimpleName() + " 请求参数:" + strParam);
			if(path.contains("http://")){
				return  path + strParam;
			}
			else{
				return baseUrl + path + strParam;
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Failures in buildParams are rethrown unchecked and end up in the task's onError.
			throw new RuntimeException(e);
		}

	}

	/**
	 * 构建请求地址，非www开始
	 */
	protected abstract String buildPath();

	/**
	 * 构建参数
	 */
	protected abstract String buildParams();

}
