/*
 * JSON body of a private message: recipient, content type and text from the owning task's
 * MessageInfo, plus the device key and session token read from AppConfig when it is built.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.util.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

class MessageJsonBody extends JSONObject {
    final PrivateMessageTask owner;

    MessageJsonBody(PrivateMessageTask owner) throws JSONException {
        this.owner = owner;
        put("ToUserID", owner.info.ToUserID);
        put("ContentType", owner.info.ContentType);
        put("Body", owner.info.Body);
        put("DeviceKey", AppConfig.deviceKey);
        put("AccessKey", AppConfig.sessionToken);
    }
}
