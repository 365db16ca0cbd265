/*
 * Marks one system message read with a POST and returns the response decoded as UTF-8, or null on
 * no response or any exception.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.http.callback.Task;
import com.jalnorix.lib.util.HttpRequester;
import com.jalnorix.lib.util.ToastUtil;

class SystemMessageReadTask implements Task {
    final String messageId;
    final MessageApi api;

    SystemMessageReadTask(MessageApi api, String messageId) {
        this.api = api;
        this.messageId = messageId;
    }

    @Override
    public Object execute() {

        // Spaces are stripped from the whole URL, including any in the message id; the cleaned URL
        // is logged again, masked.
        String url = api.buildUrl(api.markSystemMessageReadUrl, messageId).replace(" ", "");
        ToastUtil.log(api.networkTag, "请求URL：" + api.maskAccessKey(url));

        try {
            HttpRequester client = new HttpRequester();
            byte[] bytes = client.post(url);
            if (bytes != null) {
                ToastUtil.log(api.networkTag, "标记系统消息已读请求结果：" + new String(bytes));

                return new String(bytes, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
