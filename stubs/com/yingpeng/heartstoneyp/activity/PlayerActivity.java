/*
 * Stand-in for the video player: playing a video of the third-party video site can't be had here.
 * This plain screen takes the player's extras (acId, videoEpisode, islive) and shows them.
 */
package com.yingpeng.heartstoneyp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("acId: " + getIntent().getStringExtra("acId") + "\nvideoEpisode: "
				+ getIntent().getStringExtra("videoEpisode") + "\nislive: "
				+ getIntent().getBooleanExtra("islive", false));
		setContentView(text);
	}
}
