/*
 * Runnable posted to the UI thread by LeaderboardLoadCallback; it opens the leaderboard page after
 * its rows have been replaced.
 */
package com.landarel.settings;

class LeaderboardRefreshAction
  implements Runnable
{
  final LeaderboardLoadCallback owner;

  LeaderboardRefreshAction(LeaderboardLoadCallback paramLeaderboardLoadCallback)
  {
    this.owner = paramLeaderboardLoadCallback;
  }

  @Override
  public void run()
  {
    this.owner.page.open();
  }
}
