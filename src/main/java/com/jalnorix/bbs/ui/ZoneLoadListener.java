/*
 * After the zone load succeeds, copies the loader's cached zones into the fragment and refreshes
 * the list. It then sends the BbsInitDataFinish broadcast, copies the topic sliders and refreshes
 * the banner. It reads the loader's cachedResponse rather than the result argument.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.EmptyApiCallback;
import com.jalnorix.bbs.util.Navigator;

class ZoneLoadListener extends EmptyApiCallback {
    final MainForumFragment fragment;

     ZoneLoadListener(MainForumFragment fragment) {
         this.fragment = fragment;
     }

     public void onSuccess(Object result)
    {
      super.onSuccess(result);
      this.fragment.zones = this.fragment.zoneLoader.cachedResponse.Zones;
      this.fragment.refreshZones();
      Navigator.sendBroadcast(this.fragment.context, "com.jalnorix.bbs.action.BbsInitDataFinish");
      this.fragment.topicSliders = this.fragment.zoneLoader.cachedResponse.TopicSliders;
      this.fragment.refreshBanner();
    }
}
