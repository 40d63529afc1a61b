/*
 * Runs after the satellite toggle has flipped its stored preference and reapplies the map settings
 * through the app.
 */
package com.landarel.settings;

class SatelliteAction
  implements Runnable
{
  final MapSettingsPage settings;

  SatelliteAction(MapSettingsPage paramMapSettingsPage)
  {
    this.settings = paramMapSettingsPage;
  }

  @Override
  public void run()
  {
    this.settings.app.applyMapSettings();
  }
}
