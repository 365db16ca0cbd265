/*
 * Fetches one activity's details by id with a background GET and passes the parsed LiBaoInfo, or
 * null, to the callback.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.db.entity.LiBaoInfo;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.util.AppConfig;

public class LiBaoApi extends BaseApi {
    private final String liBaoPathFormat = AppConfig.kaBaseUrl+"/Activity/%d";

    public LiBaoApi(Context context) {
        super(context);
    }

    public void loadLiBao(int activityId, ResultCallback callback) {

        fetchAsync(buildUrl(liBaoPathFormat, activityId), LiBaoInfo.class, callback);
    }
}
