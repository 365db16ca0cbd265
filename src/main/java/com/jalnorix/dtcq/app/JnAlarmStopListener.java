package com.jalnorix.dtcq.app;

import android.view.View;

class JnAlarmStopListener implements View.OnClickListener
{
  final JnAlarmService service;

  JnAlarmStopListener(JnAlarmService service)
  {
    this.service = service;
  }

  public void onClick(View view)
  {
    // Stops the sound, releases the wake lock, hides the overlay, then stops the service, whose
    // onDestroy releases the player and removes the overlay.
    service.mediaPlayer.stop();
    service.wakeLock.release();
    service.overlayView.setVisibility(View.GONE);
    service.stopSelf();
  }
}
