/*
 * Runnable posted to the UI thread by BadgesLoadCallback; it opens the badge page once the rows
 * are built.
 */
package com.landarel.settings;

class BadgesRefreshAction
  implements Runnable
{
  final BadgesLoadCallback callback;

  BadgesRefreshAction(BadgesLoadCallback paramBadgesLoadCallback)
  {
    this.callback = paramBadgesLoadCallback;
  }

  @Override
  public void run()
  {
    this.callback.page.open();
  }
}
