package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.EmptyApiCallback;
import com.jalnorix.bbs.http.response.UploadImageResponse;
import com.jalnorix.bbs.util.Navigator;

/**
 * Holds the reply text until the upload finishes, then submits it along with the uploaded image
 * ids.
 */
class ReplayUploadCallback extends EmptyApiCallback {
    final ForumInfoActivity activity;
    final String content;

     ReplayUploadCallback(ForumInfoActivity paramForumInfoActivity, String paramString) {
         this.activity = paramForumInfoActivity;
         this.content = paramString;
     }

     public void onSuccess(Object result)
    {
      UploadImageResponse localUploadImgResult = (UploadImageResponse)result;
      // Builds a comma-joined id list with no trailing comma: ids 3, 7, 9 give "3,7,9", and an
      // empty list gives "".
      String str = "";
      for (int i = 0; ; i++)
      {
        if (i >= localUploadImgResult.List.size())
        {
          Navigator.log("imgs --- " + str);
          // Sent from the loop's exit branch, so the joined string is complete.
          this.activity.imageUploader.createPost(this.activity.articleId, this.content, str, new ReplayCallback(this));
          return;
        }
        if (i == localUploadImgResult.List.size() - 1)
          str = str + localUploadImgResult.List.get(i).Id;
        else
          str = str + localUploadImgResult.List.get(i).Id + ",";
      }
    }

     public void onError(Throwable e, String result)
    {
      super.onError(e, result);
      Navigator.showToast(this.activity.getApplicationContext(), "回帖失败");
    }
}
