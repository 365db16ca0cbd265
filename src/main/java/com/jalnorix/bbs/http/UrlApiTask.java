/*
 * Runs one GET request for a UrlApiClient in the background and reports it to an ApiCallback on
 * the main thread. The URL comes from the owner's request. The reply text is optionally saved to a
 * file cache and a keyed cache, then parsed as JSON into the owner's response class before the
 * owner's onSuccess hook runs. Exceptions are returned rather than thrown, and onResult maps them
 * to callback calls. The task shares cancelled, task, request, response and both cache names with
 * the client through its package fields.
 */
package com.jalnorix.bbs.http;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.jalnorix.lib.util.FileCacheUtil;
import com.jalnorix.lib.util.HttpGetUtil;
import com.jalnorix.lib.util.JsonUtil;
import com.jalnorix.lib.util.ToastUtil;

import java.net.SocketTimeoutException;

import org.apache.http.conn.HttpHostConnectException;

class UrlApiTask extends AsyncTask<String, Void, Exception> {

	final UrlApiClient owner;
	private int requestCode;
	private ApiCallback callback;

	UrlApiTask(UrlApiClient owner, int requestCode, ApiCallback apiCallback) {
		this.owner = owner;
		this.requestCode = requestCode;
		this.callback = apiCallback;
	}

	@Override
	protected void onPreExecute() {
		callback.onStart();
	}

	@Override
	protected Exception doInBackground(String... params) {
		try {

			owner.cancelled = false;
			long t1 = 0;
			long t2 = 0;
			long t3 = 0;
			long t4 = 0;
			
			t1 = System.currentTimeMillis();
			owner.onRequestStart(requestCode, owner.request);
			
			// An empty path makes buildUrl throw; the exception reaches onError through the catch
			// below.
			String path = owner.request.buildUrl();
			ToastUtil.log("网络访问", owner.request.getClass().getSimpleName() + " 请求路径："
					+ path);
			
			t2 = System.currentTimeMillis();
			ToastUtil.log("网络访问", owner.request.getClass().getSimpleName() + " 请求耗时：--" + (t2 - t1) + "ms--");
			
			// No body is posted here; the reply arrives as text, so no charset decoding step is
			// needed.
			String s = HttpGetUtil.get(path);
			
			t3 = System.currentTimeMillis();
			ToastUtil.log("网络访问", owner.request.getClass().getSimpleName() + " 网络耗时：--" + (t3 - t2) + "ms--");
			ToastUtil.log("网络访问", owner.request.getClass().getSimpleName() + " 响应内容：" + s);

            // The raw text is saved before parsing and before the cancellation check. A reply that
            // later fails to parse, or that arrives after a cancel, is therefore still cached.
            if(this.owner.cacheFileName != null && !this.owner.cacheFileName.equals("")){
                FileCacheUtil.save(this.owner.context,this.owner.cacheFileName,s);
                this.owner.cacheFileName =null;
            }

            if(this.owner.cacheKey != null && !this.owner.cacheKey.equals("")){
                ToastUtil.saveCache(this.owner.cacheKey,s);
                this.owner.cacheKey =null;
            }

			// After a cancel by send, parsing is skipped, and AsyncTask calls onCancelled instead
			// of onPostExecute.
			if (!isCancelled()) {
				owner.response = (BaseResponse) JsonUtil.getParser().fromJson(s,
						owner.responseClass);
				
				t4 = System.currentTimeMillis();
				ToastUtil.log("网络访问", owner.request.getClass().getSimpleName() + " 解析耗时：--" + (t4 - t3) + "ms--");

				// The owner's hook runs on the background thread, before the callback receives the
				// response.
				owner.onSuccess(requestCode, owner.request, owner.response);
				
				long t5 = System.currentTimeMillis();
				ToastUtil.log("网络访问", owner.request.getClass().getSimpleName() + " 响应耗时：--" + (t5 - t4) + "ms--");
				ToastUtil.log("网络访问", owner.request.getClass().getSimpleName() + " 总耗时：--" + (t5 - t1) + "ms--");
			}
		} catch (Exception e) 
        {
			ToastUtil.log("网络访问", "请求发送异常 -- " + e.getMessage());
			if (e != null) {
				
				if (owner.request != null) {
					Log.e("网络访问", owner.request.getClass().getSimpleName()
							+ " 发生错误：" + e.getMessage());
				}
				owner.response = null;
				// the cache names were this request's: a later request is not saved under them
				owner.cacheFileName = null;
				owner.cacheKey = null;
				e.printStackTrace();
			}
			// Returned as the task result so that onResult, on the main thread, can report it.
			return e;
		}finally{
			// a later send has put its own task and request here: they stay
			if (owner.task == this) {
				owner.task = null;
				// With request cleared after each run, setRequest must be called again before the
				// next send.
				owner.request=null;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Exception result) {
		onResult(result);
	}

	/** A later send cancelled this one: its callback still ends. */
	@Override
	protected void onCancelled(Exception result) {
		// Neither onSuccess nor onError is called for a cancelled task.
		callback.onFinish();
	}
	
	protected  void onResult(Exception result){

		// While cancelled is true, not even onFinish is called. doInBackground resets it at the
		// start of every run.
		if (!owner.cancelled) {
			if (result == null) {
				callback.onSuccess(owner.response);
			} else {
				// Only timeouts and refused connections show a toast; every error still goes to
				// onError, followed by onFinish.
				if (result instanceof SocketTimeoutException) {
					Toast.makeText(owner.context, "网络连接超时", Toast.LENGTH_LONG).show();
				} else if (result instanceof HttpHostConnectException) {
					Toast.makeText(owner.context, "网络无法连接", Toast.LENGTH_LONG).show();
				}
				callback.onError(result, result.getLocalizedMessage());
			}

			callback.onFinish();
		}
	}
}
