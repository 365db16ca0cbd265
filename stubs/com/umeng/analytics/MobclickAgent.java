/* Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): an analytics service
 * is not rebuilt; these calls record nothing and send nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
