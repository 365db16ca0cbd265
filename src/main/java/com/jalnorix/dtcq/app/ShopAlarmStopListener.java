package com.jalnorix.dtcq.app;

import android.view.View;

class ShopAlarmStopListener implements View.OnClickListener {
	final ShopRefreshAlarmService service;

	ShopAlarmStopListener(ShopRefreshAlarmService service) {
		this.service = service;
	}

	/**
	 * The sound is stopped and the wake lock released before the overlay is hidden. The service
	 * stops itself last; its onDestroy releases the player and removes the overlay.
	 */
	public void onClick(View view) {
		service.player.stop();
		service.wakeLock.release();
		service.overlayView.setVisibility(View.GONE);
		service.stopSelf();
	}
}
