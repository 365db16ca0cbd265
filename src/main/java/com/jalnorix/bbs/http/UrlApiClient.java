/*
 * GET-based counterpart of BaseApiClient. send starts a UrlApiTask for the current
 * UrlAwareRequest, and the optional cache file name and cache key make that task save the raw
 * reply text. Only one task runs per client, because send cancels any earlier one.
 */
package com.jalnorix.bbs.http;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class UrlApiClient<REQUEST extends UrlAwareRequest, RESPONSE extends BaseResponse> {

	protected Context context;

	REQUEST request;

	protected RESPONSE response;

	UrlApiTask task;

	boolean cancelled = false;

	protected Class<RESPONSE> responseClass;
    /**
     * Both are one-shot: UrlApiTask clears each one after saving under it or after a failure. They
     * must be set again before every send that should cache.
     */
    String cacheFileName=null;
    String cacheKey=null;

	public UrlApiClient(Context context) {
		this.context = context;

		Type sType = getClass().getGenericSuperclass(); // 取到父类的类型
		// The response class comes from the direct superclass's second type argument, so
		// subclasses must name concrete types directly.
		Type[] generics = ((ParameterizedType) sType).getActualTypeArguments();
		responseClass = (Class<RESPONSE>) generics[1];
	}

	protected abstract void onRequestStart(int type, REQUEST request);

	/**
	 * 请求成功并得到返回结果
	 */
	protected abstract void onSuccess(int type, REQUEST request,
			RESPONSE response);

	protected void send(int type, ApiCallback apiCallback) {
		if (task != null) {
			task.cancel(true);
			response = null;
			Log.w("网络访问", request.getClass().getSimpleName() + " 前一个任务被取消");
		}

		task = new UrlApiTask(this, type, apiCallback);
		task.execute("");
	}

	protected void setRequest(REQUEST request) {
		this.request = request;
	}

    public void setCacheFileName(String cacheFileName){
        this.cacheFileName=cacheFileName;
    }

    public void setCacheKey(String cacheKey){
        this.cacheKey=cacheKey;
    }


}
