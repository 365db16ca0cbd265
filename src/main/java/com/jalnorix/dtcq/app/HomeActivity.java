/*
 * Home screen. It builds a sliding side menu, a content layout that animates over it, an action
 * button and gesture handling, then starts background tasks for initialisation, channel and ads,
 * and the two image lists. Data goes into shared static state: channelManager is created here and
 * read by other views, the image lists are filled by the load methods, and loadConfig copies
 * settings into the MainApp singleton. Every touch passes first through a fling detector that can
 * slide the content back in. The Back and Menu keys drive the sliding menu, and analytics sessions
 * follow onResume and onPause.
 */
package com.jalnorix.dtcq.app;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.liux.app.BaseActivity;
import com.liux.app.DrawerContainer;
import com.liux.app.MainApp;
import com.liux.app.MenuFragment;
import com.liux.app.data.AdLoader;
import com.liux.app.data.ChannelLoader;
import com.liux.app.data.ConfigLoader;
import com.liux.app.json.AdInfo;
import com.liux.app.json.BannerInfo;
import com.liux.app.json.ChannelInfo;
import com.liux.app.util.FileUtil;
import com.liux.app.widget.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {
	ImageView titleImage, menuButton;
	Button actionButton;

	/**
	 * Static and shared, these lists are filled by loadHuangjinImages and loadZuanshiImages.
	 */
	public static ArrayList<ImageInfo> huangjinImages = new ArrayList<ImageInfo>();
	public static ArrayList<ImageInfo> zuanshiImages = new ArrayList<ImageInfo>();
	//频道管理
	public static ChannelLoader channelManager;
	private String huangjinFile = "huangjin_imgs.xml";
	private String zuanshiFile = "zuanshi_imgs.xml";
	private ImageJson imageJson;
	
	RelativeLayout contentLayout;
	GestureDetector gestureDetector;
	/**
	 * onKeyDown sets this true when it hides the sliding menu and false when it shows it.
	 */
	public static boolean menuOpen=true;
	SlidingMenu slidingMenu;
	DrawerContainer drawerContainer;
	HomeFragment homeFragment;
	MenuFragment menuFragment;
	AdLoader adLoader;
	List<BannerInfo> banners;
	AdInfo adInfo;
	DisplayMetrics displayMetrics;
	/**
	 * Both slide methods return at once while this is false.
	 */
	boolean sidebarVisible = false;
	
	public void openMenu(){
		slidingMenu.showMenu();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.home);
		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
		titleImage = (ImageView) findViewById(R.id.home_title);
		menuButton = (ImageView) findViewById(R.id.home_menu);
		menuButton.setOnClickListener(new MenuButtonClickListener(this));
		MainApp.adjustView(this, menuButton, 0, 0);
		slidingMenu = (SlidingMenu) findViewById(R.id.sliding_menu);
		slidingMenu.setLeftView(getLayoutInflater().inflate(
				R.layout.side_panel_left, null));
		slidingMenu.setRightView(getLayoutInflater().inflate(
				R.layout.side_panel_right, null));
		slidingMenu.setCenterView(getLayoutInflater().inflate(
				R.layout.side_panel_center, null));
		slidingMenu.getSlidingView().setSideEnable(false);
		slidingMenu.setOnClickListener(new HomeDrawerClickListener(this));
		new HomeInitTask(this).execute();
		initCommon();
		BaseActivity.register(this);
		initGestureDetector();
		displayMetrics = getResources().getDisplayMetrics();
		contentLayout.setOnTouchListener(new HomeTouchConsumer(this));

		// action
		actionButton = (Button) findViewById(R.id.action_button);
		actionButton.setOnClickListener(new HomeActionClickListener(this));

		// init channel
		this.initChannel();
		
		
		//加载多种大图
		new HuangjinImagesTask(this).execute(huangjinFile);
		new ZuanshiImagesTask(this).execute(zuanshiFile);
		FileUtil.copyAssets(this, "assets", Environment.getExternalStorageDirectory()+"/gamesite_helpers/assets/");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A gesture recognised by the fling listener slides the content in and consumes the event.
		// Every other event first tries to slide the content out and then dispatches normally; the
		// guards in slideOutMenu make that a no-op unless the content is shown and the sidebar is
		// enabled.
		if (gestureDetector.onTouchEvent(ev)) {
			slideInMenu();
			return true;
		} else {
			slideOutMenu();
		}
		return super.dispatchTouchEvent(ev);
	}

	private void initChannel(){
		ChannelInfo channelInfo = new ChannelInfo();
		channelInfo.id = 10000;
		channelInfo.url = AppConfig.channelUrl;
		channelManager = new ChannelLoader(this, channelInfo);
		loadAds();
	}
	
	private void loadAds() {
		new HomeDataLoadTask(this)
				.execute();
	}

	final void loadRemoteData() {
		new HomeLoginCheckTask(this).execute();
	}

	/*
	 * Close menu.
	 */
	final void slideOutMenu() {
		if (!contentLayout.isShown()) {
			return;
		}
		if (!sidebarVisible) {
			return;
		}
		// The animation moves the content from its place to one full screen width to the left, for
		// example 0 to -1080 px on a 1080 px wide screen, over 300 ms.
		TranslateAnimation animation = new TranslateAnimation(0.0F, -1.0F * displayMetrics.widthPixels, 0.0F, 0.0F);
		animation.setDuration(300L);
	    animation.setAnimationListener(new HomeFadeOutListener(this));
	    contentLayout.startAnimation(animation);
	}

	/*
	 * Open menu.
	 */
    private void slideInMenu(){
		if (contentLayout.isShown()) {
			return;
		}
		if(!sidebarVisible){
			return;
		}
		TranslateAnimation animation = new TranslateAnimation(-1.0F * displayMetrics.widthPixels, 0.0F, 0.0F, 0.0F);
		animation.setDuration(300L);
		animation.setAnimationListener(new HomeFadeInListener(this));
		// The layout is made visible before the animation starts, so the slide from -width back to
		// 0 is actually drawn.
		contentLayout.setVisibility(View.VISIBLE);
		contentLayout.startAnimation(animation);
    }
    

    
	/**
	 * Makes sure a local config file exists, then loads it. With a network, it starts a background
	 * fetch thread and, if the first local read failed, reads the local file again without waiting
	 * for that thread. The loaded fields are then copied into MainApp. The return value reports
	 * network availability, not whether loading succeeded.
	 */
	final boolean loadConfig() {
		ConfigLoader configLoader = new ConfigLoader(this);

		if (!configLoader.hasLocalFile()) {
			try {
				configLoader.createLocalFile();
			} catch (IOException e) {
				// A failure to create the file is only logged, and loading still goes ahead.
				e.printStackTrace();
			}
		}

		boolean hasNetwork = this.isNetworkAvailable();

		boolean hasLocalConfig = configLoader.loadLocal();

		if (hasNetwork) {
			new HomeFetchThread(this, configLoader).start();
			if (!hasLocalConfig) {
				configLoader.loadLocal();
			}
		}

		MainApp.getInstance().pages = configLoader.config.pages;
		MainApp.getInstance().bgcolors = configLoader.config.bgcolors;
		MainApp.getInstance().indexImgSize = configLoader.config.indeximgsize;
		MainApp.getInstance().listImgSize = configLoader.config.listimgsize;
		MainApp.getInstance().searchUrl = configLoader.config.search_url;
		MainApp.getInstance().familyTitle = configLoader.config.family_title;
		MainApp.getInstance().family = configLoader.config.family;
		return hasNetwork;
	}

	private void initGestureDetector(){
		gestureDetector = new GestureDetector(this, new HomeFlingListener(
				this));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
    public boolean isChannelReady() {
        if (!channelManager.canLoad())
          return false;
        // Returns false when the loader refuses to load; otherwise returns the result of the load
        // itself.
        return channelManager.load();
    }
    
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// Returns false with no active network or one that isn't connected. Every connected
		// network counts as available, roaming included.
		if ((info == null) || !info.isConnected()) {
			return false;
		}
		if (info.isRoaming()) {
			return true;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back while the content is hidden either closes the open sliding menu or slides the
			// content back, and consumes the key. Back while the content is shown goes on to the
			// default handling.
			if (!contentLayout.isShown()) {
				if (slidingMenu.isMenuShowing()) {
					slidingMenu.hideMenu();
					menuOpen = true;
				} else {
					slideInMenu();
				}
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Menu toggles the sliding menu, and the key is still passed on to the default
			// handling.
			if (slidingMenu.isMenuShowing()) {
				menuOpen = true;
				slidingMenu.hideMenu();
			} else {
				menuOpen = false;
				slidingMenu.showMenu();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void startSync() {
		new DataLoadThread(this, new BannerHandler(this)).start();
	}

	public void copyAssetFile(String fileName) throws IOException {
		String savePath = FileUtil.getLocalPath(fileName);
		File saveFile = new File(savePath);
		// An existing file is never overwritten, so the asset is copied at most once per target
		// path.
		if (saveFile.exists()) {
			return;
		}
		OutputStream out = new FileOutputStream(savePath);
		byte[] buffer = new byte[1024];
		int readLen = 0;
		InputStream in = this.getAssets().open(fileName);
		// Copies in chunks of up to 1024 bytes until read returns -1.
		while ((readLen = in.read(buffer)) != -1) {
			out.write(buffer, 0, readLen);
		}
		out.flush();
		in.close();
		out.close();
	}
	
	
	public boolean loadHuangjinImages(String fileName) {
		String json = FileUtil.readFile(fileName);
		if ("" == json) {
			return false;
		}
		// imageJson is shared with loadZuanshiImages and holds whichever file was parsed last. A
		// null parse result leaves the list untouched.
		imageJson = (ImageJson) FileUtil.parseJson(json, ImageJson.class);
		if (imageJson == null) {
			return false;
		}
		// The list is cleared before adding, so its contents are fully replaced by this file's
		// answers rather than appended to.
		huangjinImages.clear();
		huangjinImages.addAll(imageJson.answers);
		return true;
	}
	
	public boolean loadZuanshiImages(String fileName) {
		String json = FileUtil.readFile(fileName);
		if ("" == json) {
			return false;
		}
		imageJson = (ImageJson) FileUtil.parseJson(json, ImageJson.class);
		if (imageJson == null) {
			return false;
		}
		zuanshiImages.clear();
		zuanshiImages.addAll(imageJson.answers);
		return true;
	}

}
