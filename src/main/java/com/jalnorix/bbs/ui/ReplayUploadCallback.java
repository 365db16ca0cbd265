/*
 * Second step of posting a reply with images. On a successful upload it joins the returned
 * attachment ids and creates the post through the activity's imageUploader, handing the outcome to
 * ReplayCallback. On error it runs the base handling and then shows a failure toast.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.EmptyApiCallback;
import com.jalnorix.bbs.http.response.UploadImageResponse;
import com.jalnorix.bbs.util.Navigator;

class ReplayUploadCallback extends EmptyApiCallback {
    final ForumInfoActivity activity;
    final String content;

     ReplayUploadCallback(ForumInfoActivity activity, String content) {
         this.activity = activity;
         this.content = content;
     }

     public void onSuccess(Object result)
    {
      UploadImageResponse response = (UploadImageResponse)result;
      String attachIds = "";
      // Joins the ids with commas and no trailing comma: ids 11, 12 and 13 give "11,12,13", and an
      // empty list gives "", with the post still created. The exit test comes first, so the post
      // is created once, after all ids.
      for (int i = 0; ; i++)
      {
        if (i >= response.List.size())
        {
          Navigator.log("imgs --- " + attachIds);
          this.activity.imageUploader.createPost(this.activity.articleId, this.content, attachIds, new ReplayCallback(this));
          return;
        }
        if (i == response.List.size() - 1)
          attachIds = attachIds + response.List.get(i).Id;
        else
          attachIds = attachIds + response.List.get(i).Id + ",";
      }
    }

     public void onError(Throwable e, String result)
    {
      super.onError(e, result);
      Navigator.showToast(this.activity.getApplicationContext(), "回帖失败");
    }
}
