/*
 * Base for POST API clients. A subclass sets a request and optionally one payload field, then send
 * starts an ApiTask that fills response and calls the subclass hooks. At most one task runs per
 * client, because send cancels the one before it.
 */
package com.jalnorix.bbs.http;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class BaseApiClient<REQUEST extends BaseRequest, RESPONSE extends BaseResponse> {

	protected Context context;

	REQUEST request;

	protected RESPONSE response;

	ApiTask task;
	public byte[] postBody = null;
	public Map<String, InputStream> streamParams = null;
	public File[] uploadFiles = null;
	boolean cancelled = false;

	Class<RESPONSE> responseClass;

	public BaseApiClient(Context context) {
		this.context = context;

		Type sType = getClass().getGenericSuperclass(); // 取到父类的类型
		// The response class is read from the direct superclass's second type argument. A subclass
		// must therefore name concrete types directly, as in extends BaseApiClient<XRequest,
		// XResponse>, or this cast fails.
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
			// The cancelled task's callback then gets only onFinish, and its reply is not parsed.
			task.cancel(true);
			response = null;
			Log.w("网络访问", request.getClass().getSimpleName() + " 前一个任务被取消");
		}

		task = new ApiTask(this, type, apiCallback);
		task.execute("");
	}

	protected void setRequest(REQUEST request) {
		this.request = request;
	}

}
