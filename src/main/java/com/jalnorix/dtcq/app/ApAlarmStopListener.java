package com.jalnorix.dtcq.app;

import android.view.View;

class ApAlarmStopListener implements View.OnClickListener
{
  final ApAlarmService service;

  ApAlarmStopListener(ApAlarmService service)
  {
    this.service = service;
  }

  /**
   * Stops the sound, releases the wake lock, hides the overlay, then stops the service, whose
   * onDestroy releases the player and removes the overlay.
   */
  public void onClick(View view)
  {
    service.mediaPlayer.stop();
    service.wakeLock.release();
    service.overlayView.setVisibility(View.GONE);
    service.stopSelf();
  }
}
