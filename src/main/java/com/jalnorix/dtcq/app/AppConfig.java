/*
 * Sets the shared configuration fields for this game's helper app: its key, directories, host,
 * article screen class and broadcast actions.
 */
package com.jalnorix.dtcq.app;

import com.liux.app.ArticleActivity2;

import java.io.File;

/**
 * App configs
 */
public class AppConfig extends com.liux.app.util.BaseConfig {

	public static void initConfig() {
		appKey = "dtcq";
		dataDir = "gamesite_helpers/dtcq";
		host = "dtcq.gamesite.example";
		shareDir = dataDir + "/share";
		// dataPath is built from rootPath, so rootPath must already hold its value when initConfig
		// runs.
		com.liux.app.util.StoragePaths.dataPath = com.liux.app.util.StoragePaths.rootPath + File.separator + dataDir;
		com.liux.app.AppGlobals.articleActivityClass = ArticleActivity2.class;

		// configs
		channelRefreshAction = "com.jalnorix.dtcq.app.action.ChannelView_Refresh";
		commentRefreshAction = "com.jalnorix.dtcq.app.action.CommentView_Refresh";


	}
}
