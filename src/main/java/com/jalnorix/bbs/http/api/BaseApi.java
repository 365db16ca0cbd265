/*
 * Builds request URLs from path templates and session keys, and runs a Task on a new RequestThread
 * whose result is posted back to a ResultCallback through a CallbackHandler. Subclasses build a
 * URL with buildUrl or buildSecureUrl, then call fetchAsync, postAsync or runInBackground. The
 * device and access keys are copied from AppConfig in the constructor and are used by every URL
 * built afterwards, so a later change in AppConfig is not seen by an existing instance.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.callback.Task;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.lib.util.JsonUtil;
import com.jalnorix.lib.util.StringUtils;
import com.jalnorix.lib.util.ToastUtil;

public abstract class BaseApi {
    protected Context context;
    protected String deviceKey;
    protected String accessKey;

    final protected String networkTag = "网络访问";

    public BaseApi(Context context) {
        this.context = context;
        this.deviceKey = AppConfig.deviceKey;
        this.accessKey = AppConfig.sessionToken;
    }

    /**
     * Every "%d" becomes "%s" first, so both mark a slot, and only the leftmost slot is filled;
     * e.g. "/Forum/%s?a=%s" with "12" gives "/Forum/12?a=%s". Callers must pass no more values
     * than there are slots.
     */
    private String fillPlaceholder(String url, String s) {
        url = url.replace("%d", "%s");
        int index = 0;
        if (url.indexOf("%s") != -1) {
            index = url.indexOf("%s");
        } else {
            new Exception("字符串格式转换错误");
        }
        String before = url.substring(0, index);
        String after = url.substring(index + 2, url.length());
        url = before + s + after;
        return url;
    }

    // Keeps the access key out of the log
    String maskAccessKey(String url) {
        // Without this guard, replace with an empty target would insert "***" between every
        // character.
        if (accessKey == null || accessKey.length() == 0) {
            return url;
        }
        return url.replace(accessKey, "***");
    }

    public Object fetchObject(String key, Class<?> clazz) {
        return JsonUtil.loadCache(context, key, clazz);
    }

    /**
     * The GET starts on its own thread, so the value returned here is whatever was cached under
     * key before this call; the fresh result reaches only the callback.
     */
    public Object fetchWithParam(String url, String key, Class<?> clazz, ResultCallback callback) {
        this.runInBackground(new GetTask(this, url, key, clazz), callback);
        if (StringUtils.isEmpty(key)) return null;
        return fetchObject(key, clazz);
    }

    /**
     * Values fill slots left to right, then dk and ak follow after "?" or "&", depending on
     * whether a query exists; e.g. "/Topic/%s" with "8" gives "/Topic/8?dk=…&ak=…", prefixed with
     * apiBaseUrl.
     */
    public String buildUrl(String path, Object... strings) {
        String url = path;
        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                url = fillPlaceholder(url, strings[i] + "");
            }
        }

        String apiUrl = "";
        if (url.indexOf("?") == -1) {
            apiUrl = url + "?";
        } else {
            apiUrl = url + "&";
        }
        apiUrl = apiUrl + "dk=" + deviceKey + "&ak=" + accessKey;

        if (apiUrl.indexOf("http://") == -1) {
            apiUrl = AppConfig.apiBaseUrl + apiUrl;
        }

        ToastUtil.log(networkTag, "请求URL：" + maskAccessKey(apiUrl));

        return apiUrl;
    }

    /**
     * The Handler is created on the calling thread, so that thread needs a Looper and the callback
     * runs there.
     */
    public void runInBackground(Task task, ResultCallback callback) {
        CallbackHandler handler = new CallbackHandler(this, callback);
        Thread thread = new RequestThread(this, task, handler);
        thread.start();
    }

    public void fetchAsync(String url, Class<?> clazz, ResultCallback callback) {
        fetchWithParam(url, "", clazz, callback);
    }

    /**
     * Keys go into path segments instead: "/dk/" is replaced, then only the first match of "/dk?",
     * "/ak?" or "/ak"; appId follows "&channel=", slots are filled, and tqBaseUrl is the base.
     */
    public String buildSecureUrl(String url, Object... params) {
        url = url.indexOf("/dk/") != -1 ? url.replace("/dk/", "/" + deviceKey + "/") : url;
        if (url.indexOf("/dk?") != -1) {
            url = url.replace("/dk?", "/" + deviceKey + "?");
        } else if (url.indexOf("/ak?") != -1) {
            url = url.replace("/ak?", "/" + accessKey + "?");
        } else if (url.indexOf("/ak") != -1) {
            url = url.replace("/ak", "/" + accessKey);
        }
        url = url.indexOf("&channel=") != -1 ? url.replaceFirst("&channel=", "&channel=" + AppConfig.appId) : url;

        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                url = fillPlaceholder(url, params[i] + "");
            }
        }
        if (url.indexOf("http://") == -1) {
            url = AppConfig.tqBaseUrl + url;
        }
        ToastUtil.log(networkTag, "请求URL：" + maskAccessKey(url));
        return url;
    }

    public void postAsync(String url, Class<?> clazz, ResultCallback callback) {
        postWithParam(url, "", clazz, callback);
    }

    public void postWithParam(String url, String key, Class<?> clazz, ResultCallback callback) {

        this.runInBackground(new PostTask(this, url, key, clazz), callback);
    }
}
