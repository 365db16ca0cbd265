/*
 * Receives one request's lifecycle: onStart, then onSuccess or onError, then onFinish.
 */
package com.jalnorix.bbs.http;

public interface ApiCallback {
	/**
	 * 请求开始
	 */
	void onStart();
	/**
	 * 请求成功
	 */
	void onSuccess(Object result);
	/**
	 * 请求失败
	 */
	void onError(Throwable e, String msg);
	/**
	 * 请求完成
	 */
	void onFinish();
}
