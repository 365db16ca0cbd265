/*
 * Applies the response to an agree or disagree tap on the article shown in ForumInfoActivity2. The
 * main post's vote flags and counts are copied from the response, and both icons and count labels
 * are redrawn. Both buttons are then rebound with this same handler, so later taps report back
 * here. A non-null response that is not Ok changes nothing and shows no message; only a null
 * response shows the failure toast.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.response.AgreeResponse;
import com.jalnorix.bbs.util.Navigator;

class VoteResultHandler implements VoteCallback {

    final ForumInfoActivity2 forumActivity;

    VoteResultHandler(ForumInfoActivity2 forumInfoActivity2) {
        forumActivity = forumInfoActivity2;
    }

    @Override
    public void onAgreeResult(AgreeResponse result) {
        if (result != null) {
            if (result.Ok) {
                // The values are stored on MainPost as well as in the views, so the model and the
                // labels match.
                forumActivity.articleInfo.MainPost.UserVoteGood = result.Result.UserVoteGood;
                forumActivity.articleInfo.MainPost.UserVoteBad = result.Result.UserVoteBad;
                forumActivity.articleInfo.MainPost.VoteBadCount = result.Result.VoteBadCount;
                forumActivity.articleInfo.MainPost.VoteGoodCount = result.Result.VoteGoodCount;
                // 更新赞/踩 UI
                forumActivity.agreeImage.setBackgroundResource(result.Result.UserVoteGood ? R.drawable.icon_is_agree : R.drawable.icon_agree);
                forumActivity.gagImage.setBackgroundResource(result.Result.UserVoteBad ? R.drawable.icon_is_down : R.drawable.icon_down);
                forumActivity.agreeCountView.setText("" + result.Result.VoteGoodCount);
                forumActivity.gagCountView.setText("" + result.Result.VoteBadCount);
                // the next tap sends the vote that follows from this state
                forumActivity.bindAgreeButton(forumActivity.articleInfo.MainPost.Id, result.Result.UserVoteGood, forumActivity.agreeImage, this);
                forumActivity.bindGagButton(forumActivity.articleInfo.MainPost.Id, result.Result.UserVoteBad, forumActivity.gagImage, this);
            }
        } else {
            Navigator.showToast(forumActivity.context, "操作失败");
        }
    }
}
