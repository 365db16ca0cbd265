/*
 * Static helpers that open the app's screens by building explicit Intents carrying the extras each
 * target activity reads. Overloads funnel into a few builders. openUrl and openUrlWithTitle go to
 * openWebPage, openChildForum goes through openForumListDefaultType into openForumList, and
 * openHome goes to openBbsHome. The newTask flag starts the screen in a new task and, from API
 * level 11 on, also clears that task, so the opened screen becomes the only one in it. Every
 * helper calls startActivity on the given context, so a non-activity context needs newTask set.
 */
package com.jalnorix.bbs.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.jalnorix.bbs.http.api.UserRequest;
import com.jalnorix.bbs.ui.BbsActivity;
import com.jalnorix.bbs.ui.ForumListActivity;
import com.jalnorix.bbs.ui.user.CenterWebCenterActivity;
import com.jalnorix.bbs.ui.user.ForumLoginActivity;
import com.jalnorix.bbs.ui.user.UserInfoActiviy;
import com.jalnorix.lib.util.ToastUtil;

public class Navigator extends ToastUtil {

    public static void openLogin(Context context) {
        // The redirect extra is still put, with a null value.
        openLogin(context, null);
    }

    /** A sign-in there sends redirectUrl back to the page that asked (tq.redirect_url). */
    public static void openLogin(Context context, String redirectUrl) {
        Intent intent = new Intent(context, ForumLoginActivity.class);
        intent.putExtra("redirect_url", redirectUrl);
        context.startActivity(intent);
    }

    public static void openUserInfo(Context context, int user_id) {
        Intent intent = new Intent(context, UserInfoActiviy.class);
        Bundle bundle = new Bundle();
        // putSerializable stores user_id boxed as an Integer under "userid".
        bundle.putSerializable("userid", user_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        openWebPage(context, url, null, false);
    }

    public static void openUrlWithTitle(Context context, String url, String title) {
        openWebPage(context, url, title, false);
    }

    public static void openForumList(Context context, String id, String child_id,
                                     String title, String child_title, boolean newTask, int typeId, boolean isFromHome) {
        Intent intent = new Intent(context, ForumListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("typeId", typeId);
        // child_id and child_title are put only when non-null, so the receiver finds them absent
        // rather than null. id, title, typeId and isFromHome are always put.
        if (child_id != null)
            intent.putExtra("child_id", child_id);
        if (child_title != null)
            intent.putExtra("child_title", child_title);
        intent.putExtra("isFromHome", isFromHome);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    public static void openForumListDefaultType(Context context, String id,
                                                String title, String child_id, String child_title, boolean newTask, boolean isFromHome) {
        // The argument order differs: openForumListDefaultType takes title before child_id, and
        // this call rearranges them into openForumList's id, child_id, title order, with typeId
        // fixed at 0.
        openForumList(context, id, child_id, title, child_title, newTask, 0, isFromHome);
    }

    public static void openChildForum(Context context, String id, String title, boolean newTask) {
        // A child forum opens as a top-level list with no child id or child title, typeId 0 and
        // isFromHome false.
        openForumListDefaultType(context, id, title, null, null, newTask, false);
    }

    public static void openBbsHome(Context ctx, boolean newTask) {
        Intent intent = new Intent(ctx, BbsActivity.class);
        // Every home launch from here is marked with isOther set to true.
        intent.putExtra("isOther", true);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        ctx.startActivity(intent);
    }

    public static void openHome(Context ctx) {
        openBbsHome(ctx, false);
    }

    public static void openWebPage(Context ctx, String url, String title, boolean newTask) {
        Intent intent = new Intent(ctx, CenterWebCenterActivity.class);
        // A given url goes into redirect_url with url_type -1, plus a title if one is given. A
        // null url leaves out all three extras.
        if (url != null) {
            intent.putExtra("url_type", -1);
            intent.putExtra("redirect_url", url);
            if (title != null)
                intent.putExtra("title", title);
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        ctx.startActivity(intent);
    }

    public static void openLuckyDraw(Context ctx) {
        // Builds the check-in address from a fresh UserRequest and opens it in the web page screen
        // titled 试手气, without a new task.
        openUrlWithTitle(ctx, new UserRequest(ctx).buildCheckinUrl(), "试手气");
    }
}
