/*
 * Sends an action for one activity as a background POST and passes the parsed LingTaoResultJson,
 * or null, to the callback.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.db.entity.LingTaoResultJson;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.util.AppConfig;

public class LingTaoApi extends BaseApi {
    /**
     * Fills activity id then action, e.g. 4 and "x" give "/Activity/4?a=x", and the keys follow
     * with "&".
     */
    private final String lingTaoPathFormat = AppConfig.kaBaseUrl+"/Activity/%d?a=%s";

    public LingTaoApi(Context context) {
        super(context);
    }

    public void loadLingTao(int activityId, String action, ResultCallback callback) {
        postAsync(buildUrl(lingTaoPathFormat, activityId, action), LingTaoResultJson.class, callback);
    }
}
