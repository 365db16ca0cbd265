/*
 * Hosts a single ForumInfoFragment, which is added to the frame_content container of the
 * forum_info layout when the activity is created.
 */
package com.jalnorix.bbs.ui;

import android.os.Bundle;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalnorix.bbs.R;

public class ForumListActivity extends BaseActivity {
	private FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forum_info);

		fragmentManager = getSupportFragmentManager();

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.frame_content, new ForumInfoFragment());
		transaction.commit();
	}

}
