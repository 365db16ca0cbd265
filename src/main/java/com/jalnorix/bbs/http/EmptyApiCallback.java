/*
 * No-op ApiCallback, for callers that rely only on the client's own onSuccess hook.
 */
package com.jalnorix.bbs.http;

public class EmptyApiCallback implements ApiCallback {

	@Override
	public void onStart() {
	
	}

	@Override
	public void onSuccess(Object result) {
	
	}

	@Override
	public void onError(Throwable e, String msg) {

	}

	@Override
	public void onFinish() {
		
	}

}
