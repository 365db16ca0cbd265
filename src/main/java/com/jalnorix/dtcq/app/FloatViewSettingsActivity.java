/*
 * Shows a settings screen for the floating view, from which the user can open the system
 * app-details page, flip the stored show_float_view_settings flag, or close the screen. onCreate
 * only builds the views through initViews. checkFloatViewState later decides whether to attach
 * them or finish, from FloatViewHelper.canShowFloatView and the flag, so it needs initViews to
 * have run first. The click listeners reach back into this activity for prefs, floatViewImage,
 * openAppDetailSettings and finish.
 */
package com.jalnorix.dtcq.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class FloatViewSettingsActivity extends Activity {
	private Button cancelButton;
	private ImageView backButton;
	private View floatToggleRow;
	private Button openSettingsButton;
	SharedPreferences prefs;
	ImageView floatViewImage;
private View settingsView;
	/**
	 * Builds a package: URI from getPackageName so the system opens this app's own details page.
	 */
	final void openAppDetailSettings() {
		Intent i = new Intent(
				"android.settings.APPLICATION_DETAILS_SETTINGS");

		i.setData(Uri.fromParts("package", getPackageName(), null));
		startActivity(i);
	}
public void initViews() {
		// Mode 0 is private; FloatViewToggleListener reads and writes this same preferences file.
		prefs=getSharedPreferences("settings", 0);
		 // The layout is inflated but not attached; only checkFloatViewState calls setContentView.
		 settingsView = LayoutInflater.from(FloatViewSettingsActivity.this).inflate(R.layout.activity_floatview_settings, null);
		backButton = (ImageView) settingsView.findViewById(R.id.back_button);
		backButton.setOnClickListener(new BackClickListener(this));

		floatToggleRow = settingsView
				.findViewById(R.id.float_toggle_row);
		floatToggleRow.setOnClickListener(new FloatViewToggleListener(this));
		
		floatViewImage = (ImageView) settingsView
				.findViewById(R.id.float_toggle);
		
		openSettingsButton = (Button) settingsView
				.findViewById(R.id.open_settings);
		openSettingsButton.setOnClickListener(new OpenSettingsClickListener(this));

		cancelButton = (Button) settingsView.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new CancelClickListener(this));

		
		// The image shows checked exactly when the flag reads false, and an absent key reads as
		// false; FloatViewToggleListener keeps the same mapping.
		if (!prefs.getBoolean("show_float_view_settings",false)) {
			floatViewImage.setBackgroundResource(R.drawable.checked);
		} else {
			floatViewImage.setBackgroundResource(R.drawable.unchecked);
		}


	}
/**
 * When the float view cannot be shown, the screen appears if the flag is absent or true, and
 * otherwise the activity finishes. On the first visit the key is absent, so the screen shows and
 * false is stored; a later call then finishes unless the user has toggled the flag to true. When
 * the float view can be shown, the activity always finishes.
 */
public void checkFloatViewState(){
	if(!FloatViewHelper.canShowFloatView()){
		if(prefs!=null&&(!prefs.contains("show_float_view_settings") || prefs.
				getBoolean("show_float_view_settings",false))){
				if (settingsView!=null) {
					setContentView(settingsView);
				}
			}else {
				finish();
		}
		// Writing false on the first visit is what turns later visits into an immediate finish.
		if (!prefs.contains("show_float_view_settings")) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("show_float_view_settings", false);
			editor.commit();
		}
	}else {
		finish();
	}
	
}
	@Override
	protected void onCreate (Bundle savedInstanceState ){
		super .onCreate(savedInstanceState);
		initViews();
	} 

	@Override
	public void onDestroy () {
		super .onDestroy();

		
	}
	@Override
	public void onPause() {
		super.onPause();
	
	}
	@Override
	public void onResume()
	{
		super.onResume();

	}
}
