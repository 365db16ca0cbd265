/*
 * Generic form POST used by UserRequest.postAction for every account action; it keeps no state
 * beyond the three values it is built with.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.http.callback.Task;
import com.jalnorix.lib.util.HttpRequester;
import com.jalnorix.lib.util.JsonUtil;

import java.util.Map;

/**
 * Posts form fields to a built URL and parses the answer into type; null when there is no answer.
 */
class FormPostTask implements Task {
    final String url;
    final Map<String, Object> form;
    final Class<?> type;

    FormPostTask(String url, Map<String, Object> form, Class<?> type) {
        this.url = url;
        this.form = form;
        this.type = type;
    }

    @Override
    public Object execute() {
        byte[] json = new HttpRequester().post(url, form);
        // type goes straight to JsonUtil.parse; unlike PostTask there is no separate path for a
        // null type.
        return json == null ? null : JsonUtil.parse(json, type);
    }
}
