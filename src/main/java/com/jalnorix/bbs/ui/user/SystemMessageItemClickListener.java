/*
 * Handles a tap on a system message. An unread message is sent to markSystemMessageRead along with
 * a SystemMessageReadCallback for the same position. The message is then opened as a web page if
 * it has a Url, or shown in a dialog if it has none. The response list it reads is the same list
 * that SystemMessageListCallback gave to the adapter.
 */
package com.jalnorix.bbs.ui.user;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.bbs.http.response.SystemMessageListResponse;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.lib.util.StringUtils;

class SystemMessageItemClickListener implements AdapterView.OnItemClickListener {

    final SystemMessageListCallback outerCallback;
    final SystemMessageListResponse response;

    SystemMessageItemClickListener(SystemMessageListCallback outerCallback, SystemMessageListResponse response) {
        this.outerCallback = outerCallback;
        this.response = response;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        //未读则调接口标记为已读；有url则打开网页，否则弹框显示
        if (!"true".equals(response.List.get(position - 1).HasRead)) {
            // HasRead is not changed here; SystemMessageReadCallback sets it on success. A second
            // tap before that reply therefore sends the request again.
            outerCallback.activity.messageApi.markSystemMessageRead(response.List.get(position - 1).Id, new SystemMessageReadCallback(this, position));
        }
        // A non-empty Url opens the web view; otherwise Body is shown in a dialog.
        if (!StringUtils.isEmpty(response.List.get(position - 1).Url)) {
            Navigator.openUrlWithTitle(outerCallback.activity.context, response.List.get(position - 1).Url, "系统消息");
        } else {
            // The dialog has a title and the message Body but no buttons.
            new AlertDialog.Builder(outerCallback.activity.context).setTitle("系统消息")
                    .setMessage(response.List.get(position - 1).Body).show();
        }
    }
}
