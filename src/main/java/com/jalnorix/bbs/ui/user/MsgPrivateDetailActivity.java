/*
 * One-to-one chat screen. onCreate requires AppConfig.loggedIn; without it, the screen shows a
 * message, opens login and finishes. Otherwise it reads the other party from the "toUser" extra,
 * which may be a Contact or a UserInfoResponse, builds the views, and requests the first page of
 * messages. Sending appends a MessageInfo to the shared messages list, refreshes the ChatAdapter,
 * sends the message through MessageApi and clears the input. The face button toggles the
 * expression panel that writes into the input field.
 */
package com.jalnorix.bbs.ui.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Contact;
import com.jalnorix.bbs.db.entity.MessageInfo;
import com.jalnorix.bbs.http.api.MessageApi;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.ui.adapter.ChatAdapter;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.util.Navigator;
import com.jalnorix.bbs.widget.ExpressionLayout;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;

import java.io.Serializable;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class MsgPrivateDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private MyHeaderChildLayout header;
	/**
	 * Passed to ChatAdapter so the other party's messages show this avatar.
	 */
	String toUserAvatar;
	private String toUserName;
	private ExpressionLayout expressionLayout;
	PullToRefreshListView refreshListView;
	ListView messageListView;
	MessageApi messageApi;
	EditText inputEdit;
	/**
	 * This list is shared with chatAdapter. sendMessage appends to it directly, so it must be
	 * non-null before a send.
	 */
	List<MessageInfo> messages;
	ChatAdapter chatAdapter;
	/**
	 * Paging parameters that loadMessages resets for the first request.
	 */
	int startIndex;
	int pageSize;
	int pageType;
	String toUserId;
	private Button sendButton;

	private void initViews() {
		this.header = (MyHeaderChildLayout) findViewById(R.id.header);
		this.header.setTitleText(toUserName);
		this.header
				.setBtnBackOnClickListener(new MsgPrivateDetailBackClickListener(
						this));
		this.refreshListView = (PullToRefreshListView) findViewById(R.id.ptrlv);
		this.refreshListView
				.setOnRefreshListener(new LoadMoreListener(this));

		messageListView = (ListView) this.refreshListView.getRefreshableView();
		messageListView.setDivider(null);
		messageListView.setDividerHeight(0);
		messageListView.setCacheColorHint(0);
		messageListView.setSelector(R.drawable.selector_transport);
		messageListView.setOnScrollListener(new MessageScrollListener(this));

		this.sendButton = ((Button) findViewById(R.id.btn_send));
		this.inputEdit = ((EditText) findViewById(R.id.et_sendmessage));
		this.expressionLayout = ((ExpressionLayout) findViewById(R.id.myexpression));
		// The expression panel inserts its choices into inputEdit.
		this.expressionLayout.setInputEditText(inputEdit);

		findViewById(R.id.iv_face).setOnClickListener(this);
		this.sendButton.setOnClickListener(this);
	}

	private void loadMessages() {
		// Always starts from index 0 with 10 items and type 0. InitialMessagesCallback handles the
		// reply.
		this.startIndex = 0;
		this.pageSize = 10;
		this.pageType = 0;
		messageApi.loadPrivateMessages(toUserId, startIndex, pageSize,
				pageType, new InitialMessagesCallback(this));
	}

	private void sendMessage() {
		String text = this.inputEdit.getText().toString();
		// Only empty text is rejected. Nothing is trimmed, so text made only of spaces is still
		// sent.
		if (text.length() > 0) {
			MessageInfo message = new MessageInfo();
			// The sender ID is the current user's numeric ID turned into a string. ContentType "0"
			// marks a plain text body.
			message.UserID = ("" + AppConfig.currentUser.Id);
			message.ToUserID = this.toUserId;
			message.ContentType = "0";
			message.Body = text;
			this.messages.add(message);
			// The adapter is created only if none exists yet. Because it shares the messages list,
			// notifyDataSetChanged shows the new entry either way.
			if (this.chatAdapter == null) {
				this.chatAdapter = new ChatAdapter(this.context,
						"" + AppConfig.currentUser.Id, this.toUserAvatar,
						this.messages);
				this.messageListView.setAdapter(this.chatAdapter);
			}
			this.chatAdapter.notifyDataSetChanged();
			// The message is shown locally before the request goes out, without waiting for the
			// server's reply.
			this.messageApi.sendMessage(message,
					new NoopMessageCallback(this));
			this.inputEdit.setText("");
			// Scrolls to the last row, where the new message was just added.
			this.messageListView.setSelection(this.messageListView.getCount() - 1);
		}
	}

	public void onClick(View view) {
		
		//判断是发送button还是表情button，发送则直接发送，表情的话则判断显示与隐藏
		if (view.getId() == R.id.btn_send)
			sendMessage();
		else if (view.getId() == R.id.iv_face) {
			// Any other visibility state is left unchanged.
			if (this.expressionLayout.getVisibility() == View.GONE) {
				this.expressionLayout.setVisibility(View.VISIBLE);
				Navigator.showKeyboard(context, inputEdit);
			} else if (this.expressionLayout.getVisibility() == View.VISIBLE) {
				this.expressionLayout.setVisibility(View.GONE);
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!AppConfig.loggedIn) {
			Navigator.showMessage(context, "请先登录");
			Navigator.openLogin(context);
			// This branch finishes without calling setContentView, so no views or requests are set
			// up.
			finish();
		} else {
			setContentView(R.layout.msg_private_detail_view);
			Serializable toUser = getIntent().getSerializableExtra("toUser");
			// If the extra is neither a Contact nor a UserInfoResponse, toUserId, toUserName and
			// toUserAvatar stay null.
			if ((toUser instanceof Contact)) {
				toUserId = (((Contact) toUser).UserID);
				toUserName = (((Contact) toUser).UserName);
				toUserAvatar = (((Contact) toUser).UserAvatar);
			} else if ((toUser instanceof UserInfoResponse)) {
				// The numeric user ID is turned into a string to match the string ID stored for a
				// Contact.
				toUserId = ("" + ((UserInfoResponse) toUser).Id);
				toUserName = (((UserInfoResponse) toUser).Nickname);
				toUserAvatar = (((UserInfoResponse) toUser).Avatar);
			}
			this.messageApi = new MessageApi(context);
			initViews();
			loadMessages();
		}
	}
}
