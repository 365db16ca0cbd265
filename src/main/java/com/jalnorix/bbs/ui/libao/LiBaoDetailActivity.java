/*
 * Shows the details of one gift package and the action button for it. onCreate reads the package
 * id from the intent, builds the image options and then calls initViews. initViews binds the
 * views, attaches the back and share listeners, and starts loading the package when the id is
 * nonzero. LiBaoInfoCallback fills the views and calls updateFootButton, which sets the button's
 * label and look from the status, stores the info as the button's tag and attaches
 * BuyClickListener. The listeners and callbacks read and change this activity's package-visible
 * fields directly.
 */
package com.jalnorix.bbs.ui.libao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.LiBaoInfo;
import com.jalnorix.bbs.http.api.LiBaoApi;
import com.jalnorix.bbs.http.callback.ResultCallback;

public class LiBaoDetailActivity extends Activity {

	/**
	 * Built in onCreate and read by LiBaoInfoCallback when it loads the game icon.
	 */
	DisplayImageOptions imageOptions;
	/**
	 * Set to this activity in onCreate before initViews runs, because initViews hands it to
	 * LiBaoApi.
	 */
	Context context;
	/**
	 * 0 means the intent carried no id; in that case initViews sends no load request.
	 */
	int libaoId = 0;
	LiBaoApi liBaoApi;
	/**
	 * Null until the info callback receives a package; ShareClickListener checks for null before
	 * sharing.
	 */
	LiBaoInfo libaoInfo;
	
	TextView titleView;
    ProgressBar progressBar;
    TextView progressTextView;
    ImageView iconView;
    TextView gameNameView;
    TextView infoView;
    TextView pointsView;
    TextView bindPhoneView;
    /**
     * Made visible, labelled and tagged by updateFootButton; ClaimResultCallback also relabels it
     * after a successful claim.
     */
    Button footButton;
    //载入中
    RelativeLayout loadLayout;
    RelativeLayout loadProgressLayout;
    TextView loadMsgView;
    //内容
    LinearLayout contentLayout;
    ImageView backButton;
    ImageView shareButton;
    
    /**
     * Created when the activity object is constructed, so it already exists when initViews passes
     * it to loadLiBao.
     */
    ResultCallback libaoInfoCallback = new LiBaoInfoCallback(this);
    
    private void initViews(){
    	//头部按钮
    	backButton = (ImageView) findViewById(R.id.img_libaoinfo_back);
		backButton.setOnClickListener(new BackClickListener(this));
    	loadLayout = (RelativeLayout) findViewById(R.id.loadview);
    	loadProgressLayout = (RelativeLayout) findViewById(R.id.loadview_progress);
    	loadMsgView = (TextView) findViewById(R.id.loadview_msg);
    	contentLayout = (LinearLayout) findViewById(R.id.layout_libaoinfo);
        titleView = (TextView) findViewById(R.id.txt_libaoinfo_title);
        progressBar = (ProgressBar) findViewById(R.id.ProgressBar_libaoinfo);
        progressTextView = (TextView) findViewById(R.id.ProgressBarNum_libaoinfo);
        //礼包
        iconView = (ImageView) findViewById(R.id.img_libaoinfo_icon);
        gameNameView = (TextView) findViewById(R.id.text_libaoinfo_name);
        infoView = (TextView) findViewById(R.id.text_libaoinfo_info);
        pointsView = (TextView) findViewById(R.id.text_libaoinfo_jifen);
        bindPhoneView = (TextView) findViewById(R.id.text_libaoinfo_needbindphone);
       
       

        footButton = (Button) findViewById(R.id.btn_libao_foot);

        // Created here rather than as a field, because context is only set in onCreate.
        liBaoApi = new LiBaoApi(context);
        //加载礼包数据
        if(libaoId !=0){
        	liBaoApi.loadLiBao(libaoId, libaoInfoCallback);
        }
        //分享
        shareButton = (ImageView) findViewById(R.id.libao_headview_share);
        shareButton.setOnClickListener(new ShareClickListener(this));
    
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views by id.
        setContentView(R.layout.activity_libaoinfo_view);
        context = this;
        //礼包id
        libaoId = getIntent().getIntExtra("LIBAO_ID", 0);
    
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        // Runs after imageOptions is built, because the info callback passes them when it loads the
        // icon.
        initViews();
    }
    
    /**
     * Maps status 0 to 5 to the button's label and background. An unknown status keeps the
     * previous text and background, but the button is still shown, tagged and given its listener.
     */
    final void updateFootButton(LiBaoInfo libaoInf) {
        footButton.setVisibility(View.VISIBLE);
        switch (libaoInf.StatusCode) {
            case 0://0,未开始 1,预定 2,领取 3,等待淘号 4,淘号 5,已结束
                footButton.setText("未开始");
                footButton.setBackgroundColor(getResources().getColor(R.color.gray_color));
                break;
            case 1:
            	// Status 1 stays clickable even after reserving, and BuyClickListener answers a
            	// repeat click with a toast.
            	footButton.setText(libaoInf.HasJoined ? "已预定" : "预定");
                footButton.setBackgroundResource(R.drawable.main_btn_bg);
                break;
            case 2:
            	if (libaoInf.HasJoined) {
                    if (libaoInf.CanJoineAgain) {
                        footButton.setText("再次领取");
                        footButton.setBackgroundResource(R.drawable.main_btn_bg);

                    } else {
                        footButton.setText("已领取");
                        footButton.setBackgroundColor(getResources().getColor(R.color.gray_color));
                    }
                }
                else {
                    footButton.setText("领取");
                    footButton.setBackgroundResource(R.drawable.main_btn_bg);
                }
                break;
            case 3:
            	  footButton.setText("等待淘号");
                  footButton.setBackgroundColor(getResources().getColor(R.color.gray_color));
                break;
            case 4:
                footButton.setText("淘号");
                footButton.setBackgroundResource(R.drawable.main_btn_bg);
                break;
            case 5:
            	  footButton.setText("已结束");
                  footButton.setBackgroundColor(getResources().getColor(R.color.gray_color));
                break;
        }
        // The tag is set before the listener so BuyClickListener always finds the info when it
        // calls getTag.
        footButton.setTag(libaoInf);
        footButton.setOnClickListener(buyClickListener);
    }
    
    /**
     * Field initializers run when the activity is constructed, before onCreate, so this listener
     * and the callbacks below exist before any view or request uses them.
     */
    private View.OnClickListener buyClickListener = new BuyClickListener(this);
    
    /**
     * 领取回调
     */
    ResultCallback claimCallback = new ClaimResultCallback(this);
    /**
     * 预定回调
     */
    ResultCallback reserveCallback = new OperationResultCallback(this);
    /**
     * 淘号
     */
    ResultCallback codesCallback = new CodesResultCallback(this);

}
