/*
 * Every account action fills accountPathFormat with its name ("login" gives /User?a=login) and
 * posts a form through FormPostTask in the background; reads go through fetchAsync, or through
 * fetchWithParam, which returns the kept copy at once and refreshes it. The signed-in user's info
 * lives under userInfoCacheKey: getCachedUserInfo keeps it, logout blanks it, and
 * loadUserInfoCache reads it only while an AccessKey preference is set.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.db.entity.OpenLogin;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.bbs.http.response.GeneralResponse;
import com.jalnorix.bbs.http.response.UserForumResponse;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.lib.util.JsonUtil;
import com.jalnorix.lib.util.PreferenceUtil;
import com.jalnorix.lib.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's account: login, register, profile, check-in, password and mobile, and a user's
 * topics, replies and forums. Account calls answer with ResultCode 0 when done and
 * ResultDescripts saying why when not. User id 0 means the signed-in user.
 */
public class UserRequest extends BaseApi {
    /** Where the signed-in user's info is kept between runs. */
    static final String userInfoCacheKey = "user_info";

    /**
     * The %s takes the action name; all postAction calls and uploadAvatar build their URL from it.
     */
    final String accountPathFormat = "/User?a=%s";
    final String userPathFormat = "/User/%d";
    /**
     * Page length is fixed at 20 in all three user lists; only the user id and page vary, so user
     * 7, page 2 gives /User/7/Topics?page=2&pl=20.
     */
    final String userArticlesPathFormat = "/User/%d/Topics?page=%d&pl=20";
    final String userCommentsPathFormat = "/User/%d/Replies?page=%d&pl=20";
    final String userForumsPathFormat = "/User/%d/Forums?page=%d&pl=20";
    /** The lucky-draw / check-in page: dk and ak go into the path, channel gets the app id. */
    final String checkinPagePath = "/Lottery/dk/ak?from=app&channel=";

    public UserRequest(Context context) {
        super(context);
    }

    /**
     * The signed-in user's info kept by the last getCachedUserInfo, or null; null too when the
     * login kept no access key (自动登录 unchecked), so that the next start is signed out.
     */
    public static UserInfoResponse loadUserInfoCache(Context context) {
        // The preference is checked first, so the cache file is not read at all when the key is
        // empty; the "" default covers a key that was never set.
        if (StringUtils.isEmpty(PreferenceUtil.getInstance(context).getString("AccessKey", "")))
            return null;
        // loadCache is given the class to parse into and its result is cast back; a null result
        // passes through the cast.
        return (UserInfoResponse) JsonUtil.loadCache(context, userInfoCacheKey, UserInfoResponse.class);
    }

    /**
     * Only builds the lucky-draw page URL through buildSecureUrl rather than buildUrl; no request
     * is made.
     */
    public String buildCheckinUrl() {
        return buildSecureUrl(checkinPagePath);
    }

    /**
     * Shared path of every account action: the action fills accountPathFormat, FormPostTask posts
     * the form, and the parsed answer of the given type reaches the callback through
     * runInBackground.
     */
    private void postAction(String action, Map<String, Object> form, Class<?> type, ResultCallback callback) {
        runInBackground(new FormPostTask(buildUrl(accountPathFormat, action), form, type), callback);
    }

    /**
     * Turns alternating keys and values into a map: form("A", 1, "B", 2) gives {A=1, B=2}. An odd
     * count throws ArrayIndexOutOfBoundsException, a non-String key throws ClassCastException, a
     * repeated key keeps its last value, and no arguments give an empty map.
     */
    private static Map<String, Object> form(Object... keyValues) {
        Map<String, Object> form = new HashMap<String, Object>();
        for (int i = 0; i < keyValues.length; i += 2)
            form.put((String) keyValues[i], keyValues[i + 1]);
        return form;
    }

    /** The callback receives a UserInfoResponse carrying the new AccessKey, or null. */
    public void login(String userName, String password, boolean autoLogin, ResultCallback callback) {
        // The form keys are sent exactly as written: login("user1", "pw", ...) posts
        // UserName=user1 and Password=pw to /User?a=login.
        postAction("login", form("UserName", userName, "Password", password), UserInfoResponse.class, callback);
    }

    /** Login with another site's account; the callback receives a UserInfoResponse, or null. */
    public void login(OpenLogin login, boolean autoLogin, ResultCallback callback) {
        // A null login throws NullPointerException when its fields are read, before any request is
        // made.
        postAction("openlogin", form("Channel", login.Channel, "ChannelId", login.ChannelId, "Token1", login.Token1,
                "ExpireTime", login.ExpireTime), UserInfoResponse.class, callback);
    }

    public void register(String nickname, String password, ResultCallback callback) {
        // Registers with a nickname rather than a user name, and reads the answer as a
        // UserInfoResponse, as login does.
        postAction("register", form("Nickname", nickname, "Password", password), UserInfoResponse.class, callback);
    }

    /** Forgets the kept user info and ends the session on the server. */
    public void logout(ResultCallback callback) {
        // The kept info is blanked before the server call, so it is gone locally even if the
        // request then fails or never returns.
        JsonUtil.saveCache(context, userInfoCacheKey, "");
        // form() with no arguments sends an empty form.
        postAction("logout", form(), UserInfoResponse.class, callback);
    }

    public void checkin(ResultCallback callback) {
        // Check-in is an account action with an empty form; its answer is parsed as
        // UserInfoResponse.
        postAction("checkin", form(), UserInfoResponse.class, callback);
    }

    /**
     * Returns the kept copy of the signed-in user's info at once (null when none), and fetches it
     * afresh for the callback, keeping the new copy.
     */
    public UserInfoResponse getCachedUserInfo(ResultCallback callback) {
        // Uses the bare /User path and the fixed key, so among these reads only this one refreshes
        // the kept signed-in info.
        return (UserInfoResponse) fetchWithParam(buildUrl("/User"), userInfoCacheKey, UserInfoResponse.class, callback);
    }

    public void getUserInfo(int userId, ResultCallback callback) {
        // Nothing is kept here: each call fetches /User/{userId} afresh and only the callback gets
        // the result.
        fetchAsync(buildUrl(userPathFormat, userId), UserInfoResponse.class, callback);
    }

    /** gender: 1 male, 2 female. */
    public void updateProfile(String nickname, int gender, String phone, String email, ResultCallback callback) {
        // Gender goes into the form as an Integer; phone and email are put in the map as given,
        // null included.
        postAction("profile", form("Nickname", nickname, "Gender", gender, "Phone", phone, "Email", email),
                UserInfoResponse.class, callback);
    }

    public void uploadAvatar(File picture, ResultCallback callback) {
        // Unlike the other account calls, this is not a form post: AvatarUploadTask sends the file
        // to /User?a=avatar as multipart, and its failures become null.
        runInBackground(new AvatarUploadTask(buildUrl(accountPathFormat, "avatar"), picture), callback);
    }

    /** The callback receives a UserInfoResponse carrying the new AccessKey, or null. */
    public void changePassword(String oldPassword, String newPassword, ResultCallback callback) {
        // Takes the same route as the other account actions; only the two field names differ.
        postAction("password", form("OldPassword", oldPassword, "NewPassword", newPassword),
                UserInfoResponse.class, callback);
    }

    /** Has a code sent to the mobile; the callback receives a GeneralResponse, or null. */
    public void sendPhoneCode(String mobile, ResultCallback callback) {
        // Unlike login, the answer is read as GeneralResponse, so the caller checks its
        // ResultCode.
        postAction("sendcode", form("Mobile", mobile), GeneralResponse.class, callback);
    }

    /** Binds the mobile with the code sent to it; the callback receives a GeneralResponse, or null. */
    public void bindPhone(String mobile, String code, ResultCallback callback) {
        // Also answered with a GeneralResponse; the mobile sent must match the one given to
        // sendPhoneCode for the code to fit it.
        postAction("bindphone", form("Mobile", mobile, "Code", code), GeneralResponse.class, callback);
    }

    /** The topics a user wrote: returns the kept copy of the page now, the fresh one to the callback. */
    public ForumInfoListResponse listArticles(int userId, int page, ResultCallback callback) {
        // Each user and page gets its own cache key, so user 7, page 2 is kept under
        // "user_topics_7_2" and pages do not overwrite each other.
        return (ForumInfoListResponse) fetchWithParam(buildUrl(userArticlesPathFormat, userId, page),
                "user_topics_" + userId + "_" + page, ForumInfoListResponse.class, callback);
    }

    /** The topics a user replied to, as listArticles. */
    public ForumInfoListResponse listComments(int userId, int page, ResultCallback callback) {
        // Keys use the prefix user_replies_, so they stay apart from listArticles' keys for the
        // same user and page.
        return (ForumInfoListResponse) fetchWithParam(buildUrl(userCommentsPathFormat, userId, page),
                "user_replies_" + userId + "_" + page, ForumInfoListResponse.class, callback);
    }

    /** The forums a user resides in, as listArticles. */
    public UserForumResponse listForums(int userId, int page, ResultCallback callback) {
        // Same key scheme with the prefix user_forums_; the result is cast to UserForumResponse,
        // whose List may be null.
        return (UserForumResponse) fetchWithParam(buildUrl(userForumsPathFormat, userId, page),
                "user_forums_" + userId + "_" + page, UserForumResponse.class, callback);
    }
}
