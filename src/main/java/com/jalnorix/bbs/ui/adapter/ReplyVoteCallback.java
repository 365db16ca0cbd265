/*
 * Applies the result of an agree or gag vote on one reply. On success it copies the vote flags and
 * counts from the response into the stored reply and into the row's buttons and counters. It then
 * rebinds both buttons with the new state. A null response shows a toast, and a response with Ok
 * false changes nothing. Position and holder are fixed when the row is bound, so the result always
 * goes to the reply that sat at that position then.
 */
package com.jalnorix.bbs.ui.adapter;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.response.AgreeResponse;
import com.jalnorix.bbs.ui.VoteCallback;
import com.jalnorix.bbs.ui.ForumInfoActivity2;
import com.jalnorix.bbs.util.Navigator;

class ReplyVoteCallback implements VoteCallback {
    final ReplyAdapter adapter;
    int position;
    ReplyHolder holder;

    public ReplyVoteCallback(ReplyAdapter adapter, int position, ReplyHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onAgreeResult(AgreeResponse response) {
        if (response == null)
            Navigator.showToast(adapter.context, "操作失败");
        else if (response.Ok) {
            // The stored reply is updated as well, so a later getView for this position shows the
            // new flags and counts, not the pre-vote ones.
            adapter.replies.get(position).UserVoteGood = response.Result.UserVoteGood;
            adapter.replies.get(position).UserVoteBad = response.Result.UserVoteBad;
            adapter.replies.get(position).VoteBadCount = response.Result.VoteBadCount;
            adapter.replies.get(position).VoteGoodCount = response.Result.VoteGoodCount;
            // Button icons follow the returned flags, so a vote that clears the user's agree also
            // restores the plain agree icon.
            holder.agreeButton.setBackgroundResource(response.Result.UserVoteGood ? R.drawable.icon_is_agree : R.drawable.icon_agree);
            holder.gagButton.setBackgroundResource(response.Result.UserVoteBad ? R.drawable.icon_is_down : R.drawable.icon_down);
            holder.agreeCount.setText("" + response.Result.VoteGoodCount);
            holder.gagCount.setText("" + response.Result.VoteBadCount);
            // the next tap sends the vote that follows from this state
            String id = adapter.replies.get(position).Id;
            ((ForumInfoActivity2) adapter.context).bindAgreeButton(id, response.Result.UserVoteGood, holder.agreeButton, this);
            ((ForumInfoActivity2) adapter.context).bindGagButton(id, response.Result.UserVoteBad, holder.gagButton, this);
        }
    }
}
