/*
 * Runs its parent's creation, then calls checkFloatViewState once that is done.
 */
package com.jalnorix.dtcq.app;

import android.os.Bundle;

public class MainGeDtcqActivity extends FloatViewSettingsActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		checkFloatViewState();
	}


	
}
