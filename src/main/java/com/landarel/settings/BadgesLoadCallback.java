/*
 * Handles the badge-list response by replacing the page's badge list with one BadgeRow per
 * returned Zone. It sets the scroll position at the zone whose id matches the current value of
 * scoreState. It then posts BadgesRefreshAction so the page opens with the new rows.
 */
package com.landarel.settings;

import java.util.ArrayList;

import com.landarel.game.PathMessage;
import com.landarel.game.model.Zone;

class BadgesLoadCallback
  implements com.net.connection.ResponseCallback
{
  final BadgesPage page;

  BadgesLoadCallback(BadgesPage paramBadgesPage)
  {
    this.page = paramBadgesPage;
  }

  @Override
  public void onResponse(com.net.connection.Request2 paramResponse)
  {
    // A new list on each response, so a repeated load replaces the rows rather than appending
    // duplicates.
    this.page.badges = new ArrayList();
    Zone localZone1 = (Zone)this.page.app.getLandaRel().scoreState.getValue();
    Zone[] arrayOfZone = ((PathMessage)paramResponse).paths;
    int i = arrayOfZone.length;
    int j = 0;
    // k counts rows added and stays equal to j; a match at the third zone calls
    // setScrollPosition(2). With several matches the last one is applied; with none, no position
    // is set here.
    int k = 0;
    while (j < i)
    {
      Zone localZone2 = arrayOfZone[j];
      if ((localZone1 != null) && (localZone1.zoneId == localZone2.zoneId))
        this.page.setScrollPosition(k);
      this.page.badges.add(new BadgeRow(this.page, this.page.app, localZone2));
      j++;
      k++;
    }
    // open is handed to runOnUiThread, so the page's views are touched only on the UI thread.
    this.page.app.runOnUiThread(new BadgesRefreshAction(this));
  }
}
