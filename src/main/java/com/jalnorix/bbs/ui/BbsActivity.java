/*
 * Hosts the main forum screen: it sets up the header from the "isOther" extra and adds a
 * MainForumFragment into frame_content. While the "isInitBbsData" preference (default true) holds,
 * each window focus gain shows a loading dialog and registers InitDataReceiver for the
 * BbsInitDataFinish broadcast. Destroying the screen sends that same broadcast.
 */
package com.jalnorix.bbs.ui;

import android.os.Bundle;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.bbs.widget.MyHeaderLayout;
import com.jalnorix.lib.util.PreferenceUtil;
import com.jalnorix.lib.util.ToastUtil;

public class BbsActivity extends BaseActivity {
    private android.support.v4.app.FragmentManager fragmentManager;
    private MyHeaderLayout headerLayout;
    boolean initBbsData=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_main);
        headerLayout= (MyHeaderLayout) findViewById(R.id.header);
        // With "isOther" true the header shows the forum title and a back button bound to
        // FinishClickListener; otherwise the forum-specific header is shown.
        boolean isZhuFragemnt=getIntent().getBooleanExtra("isOther",false);
        initBbsData= PreferenceUtil.getInstance(context).getBoolean("isInitBbsData",true);
        if(isZhuFragemnt){
            headerLayout.setTitleText(context.getString(R.string.forum_name));
            headerLayout.setBtnBackOnClickListener(new FinishClickListener(this));
        }else{
            headerLayout.showForumHeader();
        }

        fragmentManager = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frame_content, new MainForumFragment());
        transaction.commit();
    }
    @Override
    protected void onDestroy() {
        ToastUtil.sendBroadcast(context,"com.jalnorix.bbs.action.BbsInitDataFinish");
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This block runs on every focus gain, not only the first, as long as initBbsData is true;
        // the flag is read once in onCreate.
        if(hasFocus&&initBbsData&&headerLayout!=null ){
            LoadingDialog.show(context, "加载数据中", "获取数据失败，请检查是否网络原因");
            // 等待论坛数据初始化完成的广播
            ToastUtil.registerReceiver(context, "com.jalnorix.bbs.action.BbsInitDataFinish", new InitDataReceiver(this));
        }
    }
}
