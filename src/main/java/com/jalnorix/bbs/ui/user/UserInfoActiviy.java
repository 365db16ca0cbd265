package com.jalnorix.bbs.ui.user;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;

public class UserInfoActiviy extends BaseActivity {

    private FragmentManager fragmentManager;
    private MyHeaderChildLayout headerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run first so that R.id.header and R.id.frame_user_info exist in the
        // view tree.
        setContentView(R.layout.forum_userinfo);
        headerLayout = (MyHeaderChildLayout) findViewById(R.id.header);
        headerLayout.setBtnBackOnClickListener(new UserInfoBackListener(this));

        fragmentManager = getSupportFragmentManager();
        // A new UserInfoFragment is created for R.id.frame_user_info on the first onCreate; a
        // recreated screen keeps the one restored from its saved state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.frame_user_info, new UserInfoFragment());
            transaction.commit();
        }
    }

}
