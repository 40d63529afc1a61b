/*
 * Turns a leaderboard response into rows. Each entry becomes an ActionRow with no action, showing
 * rank and name as title and count as subtitle, with a string resource replacing a null name. The
 * entry with enabled set decides the scroll position. An empty response yields a single not-ranked
 * TextRow, and open is then posted to the UI thread.
 */
package com.landarel.settings;

import java.util.ArrayList;

import com.landarel.R;
import com.landarel.game.Entry;
import com.landarel.game.EntryListMessage;

class LeaderboardLoadCallback
  implements com.net.connection.ResponseCallback
{
  final LeaderboardPage page;

  LeaderboardLoadCallback(LeaderboardPage paramLeaderboardPage)
  {
    this.page = paramLeaderboardPage;
  }

  @Override
  public void onResponse(com.net.connection.Request2 paramResponse)
  {
    this.page.items = new ArrayList();
    Entry[] arrayOfEntry = ((EntryListMessage)paramResponse).entries;
    int i = arrayOfEntry.length;
    int j = 0;
    int k = 0;
    while (j < i)
    {
      Entry localEntry = arrayOfEntry[j];
      // With several enabled entries the last one is applied; with none, no position is set here.
      if (localEntry.enabled)
        this.page.setScrollPosition(k);
      String str = localEntry.name;
      if (str == null)
        str = this.page.app.getString(R.string.anonymous_player);
      // Entry id 3, name "Max" and count 120 give the title "3.\tMax" and the subtitle "120"; the
      // null action leaves the row without a click listener.
      this.page.items.add(new ActionRow(this.page, this.page.app, localEntry.id + ".\t" + str, "" + localEntry.count, null));
      j++;
      k++;
    }
    // Shows a placeholder row when the list is empty.
    if (this.page.items.size() == 0)
      this.page.items.add(new TextRow(this.page.app, this.page, R.string.menu_highscores_notRanked));
    // open is handed to runOnUiThread, so the page's views are touched only on the UI thread.
    this.page.app.runOnUiThread(new LeaderboardRefreshAction(this));
  }
}
