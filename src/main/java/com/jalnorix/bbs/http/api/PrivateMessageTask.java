/*
 * Sends a private message as a JSON POST and returns the raw response text, not a parsed object,
 * or null on no response or any exception.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.db.entity.MessageInfo;
import com.jalnorix.bbs.http.callback.Task;
import com.jalnorix.lib.util.HttpRequester;
import com.jalnorix.lib.util.ToastUtil;

import org.json.JSONObject;

class PrivateMessageTask implements Task {
    final MessageInfo info;
    final MessageApi api;

    PrivateMessageTask(MessageApi api, MessageInfo info) {
        this.api = api;
        this.info = info;
    }

    @Override
    public Object execute() {
        // The URL skips buildUrl, so no keys are appended; MessageJsonBody carries them instead,
        // and the logged URL contains no access key.
        final String url = api.privateMessageSendUrl;
        ToastUtil.log(api.networkTag, "请求URL：" + url);

        try {
            JSONObject json = new MessageJsonBody(this);

            HttpRequester client = new HttpRequester();
            byte[] bytes = client.postJson(url, json);
            if (bytes != null) {
                ToastUtil.log(api.networkTag, "请求结果：" + new String(bytes));
                return new String(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
