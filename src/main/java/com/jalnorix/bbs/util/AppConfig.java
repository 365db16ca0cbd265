/*
 * Process-wide mutable settings held in static fields: server base addresses, session and device
 * identity, version data, title colours and registered receivers. The static block chooses the
 * active addresses by copying fixed ones into apiBaseUrl, mcBaseUrl, tqBaseUrl, webBaseUrl and
 * kaBaseUrl. BaseRequest and UrlAwareRequest copy apiBaseUrl into a final field when they are
 * first loaded, so later changes to it do not reach them.
 */
package com.jalnorix.bbs.util;

import android.content.BroadcastReceiver;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.ui.helper.ActivityHelper;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {
	public static boolean debugMode = false;
	public static int maxUploadCount=8,maxRetryCount=3;

	public static UserInfoResponse currentUser;

	public static String apiBaseUrl = "", webBaseUrl = "", mcBaseUrl = "", tqBaseUrl = "", kaBaseUrl = "",
    bbsApiUrl = "http://api.bbs.gamebbs.example", tqApiUrl = "http://tqapi.tech.gamebbs.example", mcApiUrl = "http://api.mc.gamebbs.example",
    mcTechApiUrl = "http://mcapi.tech.gamebbs.example", tqWebUrl = "http://tq.gamebbs.example", tqTechWebUrl = "http://tq.tech.gamebbs.example",
    bbsAlphaUrl = "http://bbs.alpha.gamebbs.example", bbsWebUrl = "http://bbs.gamebbs.example",
    kaApiUrl = "http://api.ka.gamebbs.example", kaTechApiUrl = "http://api.ka.tech.gamebbs.example";

    // 选定当前使用的地址
    static {
	    // Static initializers run in textual order, so the fixed addresses declared above are
	    // already set when this block copies them.
	    apiBaseUrl = AppConfig.bbsApiUrl;
	    mcBaseUrl = AppConfig.mcApiUrl;
	    tqBaseUrl = AppConfig.tqWebUrl;
	    webBaseUrl = AppConfig.bbsWebUrl;
	    kaBaseUrl = kaApiUrl;
    }

	public static String sessionToken = "", deviceKey = "", userAgent = "";
	public static boolean cachedUserLoaded = false;
	public static boolean loggedIn = false;

	public static ActivityHelper activityHelper = new ActivityHelper();

	public static String versionName = "";
	public static int versionCode = 0;
	public static String deviceId = "", appId = "1000001", productId = "tq2.1";

	/**
	 * Resource ids of five title background colours, in order.
	 */
	public static final int[] titleColors = new int[] { R.color.main_title_bg1, R.color.main_title_bg2,
            R.color.main_title_bg3, R.color.main_title_bg4, R.color.main_title_bg5 };

	public static Map<String,BroadcastReceiver> receiverMap = new HashMap<String,BroadcastReceiver>();

	public static String wechatAppId = "YOUR_WECHAT_APP_ID";

	public static int sortOrder = 0;
}
