/*
 * Runs after the "gpsStatus" toggle has flipped and reapplies the map settings through the app.
 */
package com.landarel.settings;

class LocationRefreshAction
  implements Runnable
{
  final LocationPage owner;

  LocationRefreshAction(LocationPage paramLocationPage)
  {
    this.owner = paramLocationPage;
  }

  @Override
  public void run()
  {
    this.owner.app.applyMapSettings();
  }
}
