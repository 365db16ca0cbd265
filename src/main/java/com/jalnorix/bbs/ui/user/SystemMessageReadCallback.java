/*
 * Handles the reply to a mark-read request. When the reply text parses as JSON whose Ok field
 * reads "true", it flags the tapped message as read, refreshes the system list and broadcasts a
 * read count of 1. A null reply is only logged, and a parse failure is only logged with its stack
 * trace.
 */
package com.jalnorix.bbs.ui.user;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.util.Navigator;

class SystemMessageReadCallback implements ResultCallback {

    final SystemMessageItemClickListener clickListener;
    final int position;

    SystemMessageReadCallback(SystemMessageItemClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public void onResult(Object result) {
        if (result == null) {
            System.out.println("obj == null");
        } else {
            try {
                JSONObject json = new JSONObject(result.toString());
                // A reply with no Ok field makes getString throw JSONException, which lands in the
                // catch, so nothing is marked.
                System.out.println("obj" + result.toString() + "...." + json.getString("Ok"));
                if ("true".equals(json.getString("Ok"))) {
                    // Uses the position captured at tap time, with the same minus-one mapping the
                    // click listener used.
                    clickListener.response.List.get(position - 1).HasRead = "true";
                    clickListener.outerCallback.activity.systemAdapter.notifyDataSetChanged();
                    // reducedCount is put as an Integer here; the broadcast helper sends every
                    // extra as text, which MessageReadReceiver reads.
                    Map<String, Object> extra = new HashMap<String, Object>();
                    extra.put("reducedCount", 1);
                    Navigator.sendBroadcast(clickListener.outerCallback.activity.context, "com.jalnorix.bbs.action.UserMsgRead", extra);
                }
            } catch (JSONException e) {
                System.out.println("json 解析出错...");
                e.printStackTrace();
            }
        }
    }
}
