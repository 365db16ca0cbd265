/*
 * Groups the private and system message requests: list and conversation loads go through
 * fetchAsync as uncached GETs, while sending a private message and marking a system message read
 * run their own tasks. URLs are absolute, built from webBaseUrl or mcBaseUrl; each gets the
 * session keys from buildUrl except privateMessageSendUrl, which PrivateMessageTask uses as it
 * stands.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.db.entity.MessageInfo;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.MessageInfoListResponse;
import com.jalnorix.bbs.http.response.SystemMessageListResponse;
import com.jalnorix.bbs.http.response.UserListResponse;
import com.jalnorix.bbs.util.AppConfig;

public class MessageApi extends BaseApi {
    public final String privateMessageUrl = AppConfig.webBaseUrl+"/pmsgapi/privatemsg";
    public final String systemMessageUrl = AppConfig.mcBaseUrl+"/SystemMessage?pl=%d";
    public final String moreSystemMessagesUrl = AppConfig.mcBaseUrl+"/SystemMessage?fid=%d&pl=%d";
    public final String conversationUrl = AppConfig.webBaseUrl+"/pmsgapi/privatemsg?touserid=%d&clientMsgID=%d&msgCount=%d&getType=%d";
    public final String privateMessageSendUrl = AppConfig.webBaseUrl+"/pmsgapi/privatemsg";
    public final String markSystemMessageReadUrl = AppConfig.mcBaseUrl+"/SystemMessage/%d?a=yd";

    public MessageApi(Context context) {
        super(context);
    }

    public void loadSystemMessages(int pageLength, ResultCallback callback) {
        super.fetchAsync(buildUrl(systemMessageUrl, pageLength), SystemMessageListResponse.class, callback);
    }

    public void sendMessage(MessageInfo info, ResultCallback callback) {
        super.runInBackground(new PrivateMessageTask(this, info), callback);
    }

    /**
     * privateMessageUrl has no slots and no query, so the keys follow a "?".
     */
    public void loadUserList(ResultCallback callback) {
        super.fetchAsync(buildUrl(privateMessageUrl), UserListResponse.class, callback);
    }

    /**
     * userId is a String in a "%d" slot; fillPlaceholder turns every "%d" into "%s", so text is
     * accepted, e.g. "7", 0, 20, 1 gives "touserid=7&clientMsgID=0&msgCount=20&getType=1".
     */
    public void loadPrivateMessages(String userId, int clientMsgId, int msgCount, int getType, ResultCallback callback){
        super.fetchAsync(buildUrl(conversationUrl, userId, clientMsgId, msgCount, getType), MessageInfoListResponse.class, callback);
    }

    public void loadMoreSystemMessages(String lastMessageId, int pageLength, ResultCallback callback) {
        // lastMessageId goes into the first "%d" slot as text.
        super.fetchAsync(buildUrl(moreSystemMessagesUrl, lastMessageId, pageLength), SystemMessageListResponse.class, callback);
    }

    public void markSystemMessageRead(String messageId, ResultCallback callback) {
        super.runInBackground(new SystemMessageReadTask(this, messageId), callback);
    }


}
