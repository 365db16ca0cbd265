/*
 * Runs one Task on its own thread and sends the result, null included, to the handler as a
 * Message.
 */
package com.jalnorix.bbs.http.api;

import android.os.Handler;
import android.os.Message;

import com.jalnorix.bbs.http.callback.Task;

class RequestThread extends Thread {
    final Task task;
    final Handler handler;
    final BaseApi api;

    RequestThread(BaseApi api, Task task, Handler handler) {
        this.api = api;
        this.task = task;
        this.handler = handler;
    }

    @Override
    public void run() {
        // If execute throws, the thread ends before sendMessage and the callback is never called.
        Object result = task.execute();
        Message msg = new Message();
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
